/*
 * Keeps an hour (0-23) and a minute and shows them on two NumberPicker wheels stacked in the same
 * frame, with only one visible at a time. User changes arrive in onValueChange, which updates the
 * stored time and reports it to the listener. When a scroll settles on the hour wheel after such a
 * change, the picker switches to the minute wheel. The setters change the stored values and the
 * wheels directly, and updateHourPicker rebuilds the hour range whenever the 12/24-hour mode or
 * the hour changes.
 */
package com.telnoria.mpos.datetimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Hour / minute picker that shows one wheel at a time: hourSelection shows the hours,
 * minuteSelection the minutes. Once an hour has been picked the minutes are shown and the
 * listener's onViewChange gets 1. The hour is kept as 0-23; in 12-hour view the wheel shows 1-12
 * and keeps the current half of the day.
 */
public class TimePicker extends FrameLayout implements NumberPicker.OnValueChangeListener,
        NumberPicker.OnScrollListener {

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hourOfDay, int minute);

        void onViewChange(int resource);
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private boolean is24HourView = true;
    /**
     * Set by a user change on the hour wheel and cleared when that wheel goes idle, so only a real
     * pick moves on to the minutes; a scroll that ends on the starting value never sets it.
     */
    private boolean hourPicked;
    private int currentHour;
    private int currentMinute;
    private OnTimeChangedListener onTimeChangedListener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hourPicker = addPicker(context);
        minutePicker = addPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // Pads minutes to two digits, so 5 shows as 05.
        minutePicker.setFormatter(value -> String.format(Locale.US, "%02d", value));
        // Runs while currentHour is still 0 and the view is 24-hour, so the hour wheel starts at
        // 0.
        updateHourPicker();
        hourSelection();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        picker.setOnScrollListener(this);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return picker;
    }

    public void setIs24HourView(boolean is24HourView) {
        this.is24HourView = is24HourView;
        updateHourPicker();
    }

    public boolean is24HourView() {
        return is24HourView;
    }

    public Integer getCurrentHour() {
        return currentHour;
    }

    public void setCurrentHour(Integer currentHour) {
        // Wraps hours of 24 and above, so 25 becomes 1. NumberPicker.setValue does not call
        // onValueChange, so the listener is not told.
        this.currentHour = currentHour % 24;
        updateHourPicker();
    }

    public Integer getCurrentMinute() {
        return currentMinute;
    }

    public void setCurrentMinute(Integer currentMinute) {
        this.currentMinute = currentMinute % 60;
        minutePicker.setValue(this.currentMinute);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        onTimeChangedListener = listener;
    }

    public void hourSelection() {
        hourPicker.setVisibility(VISIBLE);
        minutePicker.setVisibility(GONE);
    }

    public void minuteSelection() {
        hourPicker.setVisibility(GONE);
        minutePicker.setVisibility(VISIBLE);
    }

    private void updateHourPicker() {
        if (is24HourView) {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(currentHour);
        } else {
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
            // Maps 0 and 12 to 12 and every other hour to hour mod 12, so 15 shows as 3 and 0
            // shows as 12.
            hourPicker.setValue(currentHour % 12 == 0 ? 12 : currentHour % 12);
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == hourPicker) {
            // In 12-hour view the wheel value is put back into the stored half of the day. With
            // currentHour 15, picking 12 gives 0 + 12 = 12 and picking 4 gives 16; with
            // currentHour 9, picking 12 gives 0.
            currentHour = is24HourView ? newVal : newVal % 12 + (currentHour >= 12 ? 12 : 0);
            hourPicked = true;
        } else {
            currentMinute = newVal;
        }
        if (onTimeChangedListener != null) {
            onTimeChangedListener.onTimeChanged(this, currentHour, currentMinute);
        }
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // A settled hour wheel hands over to the minutes.
        if (view == hourPicker && scrollState == SCROLL_STATE_IDLE && hourPicked) {
            hourPicked = false;
            minuteSelection();
            if (onTimeChangedListener != null) {
                onTimeChangedListener.onViewChange(1);
            }
        }
    }
}
