/*
 * Each test drives DatePicker or TimePicker directly. It collects every listener call into a list
 * and compares the list as text, so both the values and the number of calls are checked. The date
 * test moves past its range and then swaps the range. The time test turns the hour wheel of a
 * 12-hour view by hand.
 */
package com.telnoria.mpos.datetimepicker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The pickers as DateRangeWindow and DateTimeSpinnerWindow drive them: a date range with a date
 * outside it, an empty range, and a 12-hour time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerTest {

    /**
     * Fixed at 14:00 on the given day; seconds and milliseconds keep the current clock's values,
     * since this set call does not clear them.
     */
    private static long day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth, 14, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void dateStaysInsideItsRange() {
        DatePicker picker = new DatePicker(RuntimeEnvironment.getApplication());
        List<String> changes = new ArrayList<>();
        picker.setMinDate(day(2024, Calendar.MARCH, 1));
        picker.setMaxDate(day(2024, Calendar.MARCH, 8));
        picker.init(2024, Calendar.MARCH, 5, (view, y, m, d) -> changes.add(y + "-" + m + "-" + d));
        // init reports nothing; only later changes reach the listener.
        assertEquals(0, changes.size());

        picker.updateDate(2024, Calendar.APRIL, 20);
        // 20 April is past the 8 March limit, so the date is held at the maximum. The month is
        // zero-based, so March prints as 2.
        assertEquals("[2024-2-8]", changes.toString());

        // With the range now 1 to 10 February, the held 8 March lies after it and moves to the
        // range's end, 10 February.
        picker.updateAdapter(new Date(day(2024, Calendar.FEBRUARY, 1)), new Date(day(2024, Calendar.FEBRUARY, 10)));
        assertEquals(Calendar.FEBRUARY, picker.getMonth());
        assertEquals(10, picker.getDayOfMonth());
    }

    @Test
    public void emptyRangeIsReportedInvalid() {
        DatePicker picker = new DatePicker(RuntimeEnvironment.getApplication());
        List<Boolean> validity = new ArrayList<>();
        picker.setValidationCallback(validity::add);
        // The start lies after the end, so the first validation call must be false.
        picker.updateAdapter(new Date(day(2024, Calendar.MARCH, 9)), new Date(day(2024, Calendar.MARCH, 2)));
        assertFalse(validity.get(0));
    }

    @Test
    public void hourWheelKeepsTheHalfOfTheDay() {
        TimePicker picker = new TimePicker(RuntimeEnvironment.getApplication());
        List<String> times = new ArrayList<>();
        picker.setIs24HourView(false);
        // In the 12-hour view, 17:00 shows as 5 on the hour wheel, the first child.
        picker.setCurrentHour(17);
        picker.setCurrentMinute(30);
        picker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                times.add(hourOfDay + ":" + minute);
            }

            @Override
            public void onViewChange(int resource) {
                times.add("view " + resource);
            }
        });
        NumberPicker hours = (NumberPicker) picker.getChildAt(0);
        assertEquals(5, hours.getValue());
        // Turning the wheel from 5 to 6 keeps the afternoon, giving 18:30. The idle scroll then
        // reports view 1.
        picker.onValueChange(hours, 5, 6);
        picker.onScrollStateChange(hours, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("[18:30, view 1]", times.toString());
        // The second child must be visible once the hour has been chosen.
        assertEquals(View.VISIBLE, picker.getChildAt(1).getVisibility());
    }
}
