/*
 * Shows a date picker whose allowed range depends on the target request code, and returns the
 * picked date to the target fragment. onCreateDialog preselects today, then for codes 1019, 1020
 * and 1021 sets limits from the "salesdate", "fromdate" and "todate" arguments. The set listener
 * formats the choice and hands it to the target's onActivityResult before dismissing.
 */
package com.telnoria.mpos.view.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.telnoria.mpos.misc.AppDataFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment{

    private DatePickerDialog datePickerDialog;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        // Changes the process-wide default locale, not just this dialog's, before the picker is
        // built.
        Locale.setDefault(Locale.US);
        // dateSetListener is set by a field initializer, so it is already non-null here even
        // though it is declared further down.
        datePickerDialog = new CustomDatePicker(getActivity(), dateSetListener, yy, mm, dd);
        switch (getTargetRequestCode()){
            case 1019:
                Date currentDate = AppDataFormatter.formatSalesDate(getArguments().getString("salesdate"));
                // The lower bound is 365 days before the sales date, and the sales date itself is
                // the upper bound.
                Date oneYearAgoDate = getMinDate(currentDate);
                Log.d("JAN", "JAN : "+oneYearAgoDate.getTime());
                datePickerDialog.getDatePicker().setMinDate(oneYearAgoDate.getTime());
                datePickerDialog.getDatePicker().setMaxDate(currentDate.getTime());
                Calendar cal = Calendar.getInstance();
                cal.setTime(currentDate); // sets calendar time/date
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int date = cal.get(Calendar.DATE);
                // Moves the selection to the sales date's year, zero-based month and day instead
                // of today.
                datePickerDialog.onDateChanged(datePickerDialog.getDatePicker(),year, month, date);
                break;
            case 1020:
                currentDate = AppDataFormatter.formatSalesDate(getArguments().getString("salesdate"));
                Date fromDate = AppDataFormatter.formatSalesDate(getArguments().getString("fromdate"));
                oneYearAgoDate = getMinDate(currentDate);
                datePickerDialog.getDatePicker().setMinDate(oneYearAgoDate.getTime());
                // Here the upper bound is the "fromdate" argument rather than the sales date,
                // while the selection still moves to the sales date.
                datePickerDialog.getDatePicker().setMaxDate(fromDate.getTime());
                cal = Calendar.getInstance();
                cal.setTime(currentDate); // sets calendar time/date
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                date = cal.get(Calendar.DATE);
                datePickerDialog.onDateChanged(datePickerDialog.getDatePicker(),year, month, date);
                break;
            case 1021:
                Date maxDate = AppDataFormatter.formatSalesDate(getArguments().getString("todate"));
                currentDate = AppDataFormatter.formatSalesDate(getArguments().getString("salesdate"));
                // The "todate" argument becomes the lower bound and the sales date the upper
                // bound; the selection stays on today.
                datePickerDialog.getDatePicker().setMinDate(maxDate.getTime());
                datePickerDialog.getDatePicker().setMaxDate(currentDate.getTime());
                break;

        }
        return datePickerDialog;
    }


    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar calDate = Calendar.getInstance();
            // Only year, month and day are replaced, so the current hour, minute and second carry
            // over into selectedDate.
            calDate.set(year, monthOfYear, dayOfMonth);
            Date selectedDate = calDate.getTime();
            setFragmentResult(AppDataFormatter.formatSalesDate(selectedDate));
        }
    };

    /**
     * Needs a target fragment. The result travels under the key "salesdate" with the original
     * request code and RESULT_OK.
     */
    private void setFragmentResult(String selectedDate) {
        Intent intent = new Intent();
        intent.putExtra("salesdate", selectedDate);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the status and navigation bars on the dialog window using sticky immersive mode.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void getCalender(Date date){
    }

    /**
     * Goes back 365 days, not one calendar year. From a date just after a leap day, this lands one
     * day later than the same date a year before.
     */
    private Date getMinDate(Date currentDate){
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        cal.add(Calendar.DATE, -365); // minus number would decrement the days
        return cal.getTime();
    }

    private Date getMaxDate(Date currentDate){
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        cal.add(Calendar.DATE, 365);
        return cal.getTime();
    }
}
