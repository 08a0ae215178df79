/*
 * Composite date picker: three NumberPickers side by side for day, month and year, backed by the
 * Calendar current and bounded by minDate and maxDate. Every change goes through setDate, whether
 * it comes from a wheel, init, updateDate or a new bound. setDate rebuilds current, clamps the day
 * to the month length and the date into the range, then calls updatePickers to narrow each wheel.
 * Only wheel changes and a differing updateDate reach OnDateChangedListener. A bound change
 * reports to ValidationCallback whether min is not after max.
 */
package com.telnoria.mpos.datetimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Day / month / year picker made of three NumberPickers. The selectable range runs from the
 * minimum to the maximum date (compared by day only); a date outside it is moved to the nearest
 * bound. User changes are reported through OnDateChangedListener, range changes through
 * ValidationCallback.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public interface ValidationCallback {
        void onValidationChanged(boolean valid);
    }

    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    /**
     * Short month names for the default locale, indexed by the 0-based Calendar month;
     * updatePickers shows a slice of this array.
     */
    private final String[] monthNames = new DateFormatSymbols().getShortMonths();
    /**
     * getInstance starts current and both bounds at the present moment. The constructor changes
     * only the bounds' date fields, so their time of day remains; dayKey ignores it.
     */
    private final Calendar current = Calendar.getInstance();
    private final Calendar minDate = Calendar.getInstance();
    private final Calendar maxDate = Calendar.getInstance();
    private OnDateChangedListener onDateChangedListener;
    private ValidationCallback validationCallback;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Default range runs from 1 January 1900 to 31 December 2100.
        minDate.set(1900, Calendar.JANUARY, 1);
        maxDate.set(2100, Calendar.DECEMBER, 31);
        // The order of the addPicker calls is the on-screen order: day, month, year.
        dayPicker = addPicker(context);
        monthPicker = addPicker(context);
        yearPicker = addPicker(context);
        // current still holds the creation moment here and is not clamped; updatePickers only
        // configures the wheels around it.
        updatePickers();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Without wrapping, scrolling stops at a bound instead of jumping from the last value to
        // the first.
        picker.setWrapSelectorWheel(false);
        // Keeps focus off the picker's inner edit text, so values change by scrolling rather than
        // by typing.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        // Width 0 with weight 1 gives each of the three pickers an equal share of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Sets the date and the listener without reporting the change.
     */
    public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener listener) {
        // setDate never notifies, so init reports nothing even with a listener set.
        onDateChangedListener = listener;
        setDate(year, monthOfYear, dayOfMonth);
    }

    /**
     * Sets the date and reports it when it differs from the current one.
     */
    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        // Month is 0-based, as in Calendar. An unchanged date returns early with no callback.
        if (year == getYear() && monthOfYear == getMonth() && dayOfMonth == getDayOfMonth()) {
            return;
        }
        // The reported date is the one after clamping, which can differ from the arguments.
        setDate(year, monthOfYear, dayOfMonth);
        notifyDateChanged();
    }

    public int getYear() {
        return current.get(Calendar.YEAR);
    }

    public int getMonth() {
        return current.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return current.get(Calendar.DAY_OF_MONTH);
    }

    public long getMinDate() {
        return minDate.getTimeInMillis();
    }

    public void setMinDate(long minDate) {
        // Takes effect at once: current is re-clamped to the new range unless that range is empty.
        this.minDate.setTimeInMillis(minDate);
        rangeChanged();
    }

    public long getMaxDate() {
        return maxDate.getTimeInMillis();
    }

    public void setMaxDate(long maxDate) {
        this.maxDate.setTimeInMillis(maxDate);
        rangeChanged();
    }

    /**
     * Replaces both bounds at once, so the range is checked only against the new pair.
     */
    public void updateAdapter(Date minDate, Date maxDate) {
        this.minDate.setTime(minDate);
        this.maxDate.setTime(maxDate);
        rangeChanged();
    }

    public void setValidationCallback(ValidationCallback callback) {
        validationCallback = callback;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int year = getYear();
        int month = getMonth();
        int day = getDayOfMonth();
        // The picker's identity decides which field changes; any picker that is not the day or
        // month picker is taken as the year.
        if (picker == dayPicker) {
            day = newVal;
        } else if (picker == monthPicker) {
            month = newVal;
        } else {
            year = newVal;
        }
        // Example: on 31 March, picking February in a non-leap year calls setDate(y, 1, 31), which
        // lands on 28 February.
        setDate(year, month, day);
        notifyDateChanged();
    }

    private void setDate(int year, int month, int day) {
        // clear() drops the time fields and the previous date, so current ends at the start of the
        // chosen day.
        current.clear();
        // Starting on day 1 makes getActualMaximum refer to the target month. Setting day 31 in a
        // 30-day month would roll over into the next month.
        current.set(year, month, 1);
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Example: with min 10 March 2020, a request for 5 March 2020 becomes 10 March 2020.
        if (dayKey(current) < dayKey(minDate)) {
            current.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
        } else if (dayKey(current) > dayKey(maxDate)) {
            current.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
        }
        updatePickers();
    }

    private void rangeChanged() {
        // An empty range, min after max, leaves current and the wheels as they are and only
        // reports false.
        boolean valid = dayKey(minDate) <= dayKey(maxDate);
        if (valid) {
            // Re-running setDate with the present values applies the new bounds to current and to
            // the wheels.
            setDate(getYear(), getMonth(), getDayOfMonth());
        }
        if (validationCallback != null) {
            validationCallback.onValidationChanged(valid);
        }
    }

    private void updatePickers() {
        int year = getYear();
        int month = getMonth();
        // Being in the min or max year narrows the month wheel; being in that month as well
        // narrows the day wheel.
        boolean minYear = year == minDate.get(Calendar.YEAR);
        boolean maxYear = year == maxDate.get(Calendar.YEAR);
        // Bounds are set before setValue, because NumberPicker clamps a value to its current
        // bounds.
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        yearPicker.setValue(year);

        // Example: min 10 March 2020 and current June 2020 give months 2 to 11. The day wheel
        // keeps 1 to 30, since June is not the min month.
        int firstMonth = minYear ? minDate.get(Calendar.MONTH) : Calendar.JANUARY;
        int lastMonth = maxYear ? maxDate.get(Calendar.MONTH) : Calendar.DECEMBER;
        // Displayed values must be cleared before the bounds change, or their count no longer
        // matches the range.
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(firstMonth);
        monthPicker.setMaxValue(lastMonth);
        // The slice holds lastMonth - firstMonth + 1 names, the same count as the values in the
        // new range, which the picker requires.
        monthPicker.setDisplayedValues(Arrays.copyOfRange(monthNames, firstMonth, lastMonth + 1));
        monthPicker.setValue(month);

        boolean minMonth = minYear && month == minDate.get(Calendar.MONTH);
        boolean maxMonth = maxYear && month == maxDate.get(Calendar.MONTH);
        dayPicker.setMinValue(minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1);
        // Outside the max month, the top day is the length of current's month, for example 29 for
        // February 2024.
        dayPicker.setMaxValue(maxMonth ? maxDate.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(getDayOfMonth());
    }

    private void notifyDateChanged() {
        if (onDateChangedListener != null) {
            // Reports the date after clamping, with a 0-based month.
            onDateChangedListener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }

    private static int dayKey(Calendar calendar) {
        // Packs a date into one comparable int and ignores the time. Example: 15 March 2024 gives
        // 2024*10000 + 2*100 + 15 = 20240215. Month and day both stay under 100, so numeric order
        // matches date order.
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
