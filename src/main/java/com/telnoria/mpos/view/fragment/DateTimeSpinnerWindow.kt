/*
 * Shows a popup with a date tab and a time tab over one picker area. In date mode a DatePicker,
 * limited to the seven days before salesDate, edits selectedDate. In time mode a 12-hour
 * TimePicker rewrites the hour and minute labels, while the AM and PM buttons set
 * selectedTimePeriod. picker chooses the starting mode, and switching tabs hides and detaches one
 * picker before it binds and shows the other. The date is kept as a formatted string and the time
 * as label text plus a period string. Apply passes both strings to a weakly held
 * PopupWindowListener and dismisses; Cancel only dismisses.
 */
package com.telnoria.mpos.view.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.telnoria.mpos.R
import com.telnoria.mpos.datetimepicker.widget.DatePicker
import com.telnoria.mpos.datetimepicker.widget.TimePicker
import com.telnoria.mpos.interfaces.PopupWindowListener
import com.telnoria.mpos.misc.AppDataFormatter

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * DATE_PICKER and TIME_PICKER are the values expected for picker. The TIMER_* values are the
 * styling states timerViewBg accepts, written there as the same literal numbers.
 */
const val DATE_PICKER = 1001
const val TIME_PICKER = 1002
const val TIMER_DISABLE = 1003
const val TIMER_HOUR_ENABLE = 1004
const val TIMER_MINUTE_ENABLE = 1005
const val TIMER_ENABLE = 1006

/**
 * If picker is neither 1001 nor 1002, neither picker is set up and no tab is highlighted.
 */
class DateTimeSpinnerWindow(val context: Context,
                            val picker: Int, //Is the date/time enabled?
                            private var selectedDateTime1: Date,
                            private val salesDate: Long, private val listenerWeakRef: WeakReference<PopupWindowListener>)
    : PopupWindow(context), DialogInterface.OnClickListener, DatePicker.OnDateChangedListener,DatePickerDialog.OnDateSetListener, TimePicker.OnTimeChangedListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {

    private val TAG = "DateTimeSpinnerWindow"
    lateinit var parentView:View
    private lateinit var txtDate: TextView
    private lateinit var timeViewLayout: LinearLayout
    private lateinit var timePm: TextView
    private lateinit var timeAm: TextView
    private lateinit var timeMm: TextView
    private lateinit var timeDivider1: TextView
    private lateinit var timeHr: TextView
    /**
     * A formatted date string, parsed back with formatSalesDate whenever date mode opens, so its
     * format must round-trip.
     */
    private lateinit var selectedDate: String
    private lateinit var selectedTime: String
    private lateinit var selectedTimePeriod:String
    private var datePicker: DatePicker? = null
    private var timePicker: TimePicker? = null

    init {
        /*create a view instance from the layout*/
        val layoutInflator: LayoutInflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout params of the root are not applied. The code
        // instead sets explicit params on the inner contentView.
        parentView = layoutInflator.inflate(R.layout.date_time_spinner_window, null)

        parentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        contentView = parentView
        isOutsideTouchable = true
        /*Set the view and parent layout params*/

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            800)
        val parentLayout: ConstraintLayout = parentView.findViewById(R.id.contentView)
        parentLayout.setLayoutParams(params)
        /*View Initialisation*/
        val txtCancel: TextView = parentView.findViewById(R.id.txtCancel)
        val txtApply: TextView = parentView.findViewById(R.id.txtApply)
        timeAm = parentView.findViewById(R.id.timeAm)
        timePm = parentView.findViewById(R.id.timePm)
        txtDate = parentView.findViewById(R.id.txtDate)
        timeViewLayout = parentView.findViewById(R.id.timeViewLayout)
        timeHr = parentView.findViewById(R.id.timeHr)
        timeDivider1 = parentView.findViewById(R.id.divider1)
        timeMm = parentView.findViewById(R.id.timeMm)

        /*Click Listener Assigning*/
        txtCancel.setOnClickListener(this)
        txtApply.setOnClickListener(this)
        timeViewLayout.setOnClickListener(this)
        txtDate.setOnClickListener(this)
        timeHr.setOnClickListener(this)
        timeMm.setOnClickListener(this)
        timeAm.setOnClickListener(this)
        timePm.setOnClickListener(this)

        //assign date and time
        selectedDate = AppDataFormatter.formatSalesDate(selectedDateTime1)
        // The time string must split on ':' into at least three parts, read as hour, minute and
        // period. With fewer parts, time[2] throws.
        selectedTime = AppDataFormatter.getInventoryTime(selectedDateTime1)

        val time = selectedTime.split(":")
        selectedTimePeriod = time[2]

        timeHr.text = time[0]
        timeMm.text = time[1]
        //assign view and calender component according to selection
        when(picker)
        {
            // Date mode first. Whitening the time tab through setBackgroundColor also gives it the
            // ColorDrawable that enableTimePicker's cast and white check rely on later.
            1001 ->
            {
                timeViewLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
                txtDate.setBackgroundColor(getSelectedBg())
                txtDate.setTextColor(ContextCompat.getColor(context, R.color.white))

                datePickerMode()

            }
            // Time mode first. Both tabs get a ColorDrawable background here for the same reason.
            1002 ->
            {
                txtDate.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
                txtDate.setTextColor(ContextCompat.getColor(context, R.color.black))
                timeViewLayout.setBackgroundColor(getSelectedBg())
                timerPickerMode()
            }
        }

        //Window Close
        setOnDismissListener {
            val intent = Intent()
            intent.action = "DATE_TIME_DROP_DOWN_PICKER_WINDOW_CLOSE"
        }
    }

    //Date Picker Mode
    private fun datePickerMode() {
        // Remove time picker
        if (timePicker != null) {
            // Detaching the listener before dropping the reference stops any further spinner
            // movement from rewriting the hour and minute labels.
            val timePickerLayout: RelativeLayout = parentView.findViewById(R.id.timePickerLayout)
            timePickerLayout.visibility = View.GONE
            timePicker!!.setOnTimeChangedListener(null)
            timePicker = null
        }
        /*Update the date tab and the calendar view*/
        datePicker = parentView.findViewById(R.id.datePicker)
        datePicker?.visibility = View.VISIBLE
        val calendar = Calendar.getInstance()
        // Bounds are recomputed every time: seven days before salesDate up to salesDate itself.
        datePicker?.minDate = getMinDate()
        datePicker?.maxDate = salesDate
        calendar.time = AppDataFormatter.formatSalesDate(selectedDate)
        datePicker?.init(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], this)
        txtDate.text = selectedDate
        datePicker?.setValidationCallback(mValidationCallback)
    }

    /**
     * Steps back seven calendar days from salesDate and keeps its time of day. For example, 14:30
     * on the 10th gives 14:30 on the 3rd, and Calendar.add rolls the month or year when needed.
     */
    private fun getMinDate():Long
    {
        val weekAgoWithCurrentTimeInHr:Calendar = Calendar.getInstance()
        weekAgoWithCurrentTimeInHr.time = Date(salesDate)//Assign sales date time stamp value
        weekAgoWithCurrentTimeInHr.add(Calendar.DAY_OF_YEAR, -7)
        val day: Date = weekAgoWithCurrentTimeInHr.time
        return day.time
    }
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Log.d(TAG,"onClick()")
    }

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        Log.d(TAG,"onDateChanged() : year = $year :: monthOfYear = $monthOfYear :: dayOfMonth = $dayOfMonth")
        val formattedDate = Calendar.getInstance()
        // The indexed set is Calendar.set(year, month, day); the month is zero-based.
        formattedDate[year, monthOfYear] = dayOfMonth
        selectedDate = AppDataFormatter.formatSalesDate(formattedDate.time)
        txtDate.text = selectedDate
    }

    override fun onDateSet(view: android.widget.DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        Log.d(TAG,"onDateSet()")
    }

    //Time Picker mode
    private fun timerPickerMode() {
        Log.d(TAG,"timerPickerMode()")
        /*Remove date picker*/
        if (datePicker != null) {
            datePicker?.visibility = View.GONE
            datePicker?.setValidationCallback(null)
            datePicker = null
        }
        // Reads hour and minute from selectedTime, which must still be colon-separated at this
        // point. enableDatePicker rebuilds it in that form before the next switch back to time
        // mode.
        val time = selectedTime.split(":")
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            650)
        val calendar = Calendar.getInstance()
        val timePickerLayout: RelativeLayout = parentView.findViewById(R.id.timePickerLayout)
        timePickerLayout.visibility = View.VISIBLE
        timePicker = parentView.findViewById(R.id.timePicker)
        timePicker?.layoutParams = layoutParams
        timePicker?.setIs24HourView(false)
        // The labels hold 12-hour text, so "03" sets currentHour to 3 whatever the period.
        // Integer.valueOf throws on text that is not numeric.
        timePicker?.currentHour = Integer.valueOf(time[0])
        timePicker?.currentMinute = Integer.valueOf(time[1])
        timePicker?.hourSelection()
        timePicker?.setOnTimeChangedListener(this)
        // Restyles the AM and PM buttons to match the period read at construction or set by a
        // later tap.
        changeTimePeriod()
    }

    /**
     * Turns a 24-hour value into a 12-hour label: 13 gives 1, 0 gives 12, and 12 and 9 stay as
     * they are. A minute of 5 is shown as "05". The period is not derived here; only the AM and PM
     * taps change it.
     */
    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        Log.d(TAG,"onTimeChanged() hourOfDay = $hourOfDay :: minute = $minute")
        var hr = hourOfDay
        if (hr > 12) {
            hr -= 12
        } else if (hr == 0) {
            hr = 12
        }
        Log.d(TAG,"onTimeChanged() hourOfDay = $hr :: minute = $minute")
        /*Hr*/
        val sHr = String.format(Locale.US, "%02d", hr)
        timeHr.text = sHr
        /*min*/
        val sMin = String.format(Locale.US, "%02d", minute)
        timeMm.text = sMin
    }

    /**
     * A resource value of 1 switches the label styling to the minute-highlight state. Any other
     * value changes nothing.
     */
    override fun onViewChange(resource: Int) {
        Log.d(TAG,"onViewChange()")
        if (resource == 1) timerViewBg(1005)
    }

    override fun onTimeSet(view: android.widget.TimePicker?, hourOfDay: Int, minute: Int) {
        Log.d(TAG,"onTimeSet()")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtDate -> {
                enableDatePicker()
            }
            R.id.timeViewLayout -> {
                enableTimePicker()
            }
            R.id.timeHr -> {
                showHourSelection()
            }
            R.id.timeMm -> {
                showMinuteSelection()
            }
            R.id.timeAm -> {
                selectedTimePeriod = context.getString(R.string.am)
                changeTimePeriod()
            }
            R.id.timePm -> {
                selectedTimePeriod = context.getString(R.string.pm)
                changeTimePeriod()
            }
            R.id.txtApply -> {
                // Builds "<hour>:<minute> <period>" with a space before the period. For example,
                // labels "03" and "05" give "03:05 " followed by the period text.
                selectedTime = String.format(Locale.US,"%s:%s %s",timeHr.text.toString(),timeMm.text.toString(),selectedTimePeriod)
                val intent = Intent()
                intent.action = "DATE_TIME_DROP_DOWN_PICKER_WINDOW_APPLY"

                intent.putExtra("PREF_DATE",selectedDate)
                intent.putExtra("PREF_TIME",selectedTime)

                val listener = listenerWeakRef.get()
                listener?.onPopupWindowDismiss(intent)
                dismiss()
            }
            R.id.txtCancel -> dismiss()
        }
    }

    //Utility
    private fun getSelectedBg():Int
    {
        var colorId = 0
        val theme = context.theme
        val typedValue = TypedValue()
        if (theme
                .resolveAttribute(R.attr.color_normal, typedValue, true)) {
            colorId = typedValue.data
        }
        return colorId
    }

    /**
     * 1003 clears the time tab to white with black text. 1004 highlights the hour, 1005 highlights
     * the minute, and 1006 selects the tab and highlights the hour. Other values do nothing.
     */
    private fun timerViewBg(view: Int) {
        when (view) {
            1003 -> {
                timeViewLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
                timeHr.setTextColor(ContextCompat.getColor(context,R.color.black))
                timeDivider1.setTextColor(ContextCompat.getColor(context,R.color.black))
                timeMm.setTextColor(ContextCompat.getColor(context,R.color.black))
            }
            1004 -> {
                timeHr.setTextColor(ContextCompat.getColor(context,R.color.white))
                timeDivider1.setTextColor(ContextCompat.getColor(context,R.color.white))
                timeMm.setTextColor(ContextCompat.getColor(context,android.R.color.darker_gray))
            }
            1005 -> {
                timeHr.setTextColor(ContextCompat.getColor(context,android.R.color.darker_gray))
                timeDivider1.setTextColor(ContextCompat.getColor(context,R.color.white))
                timeMm.setTextColor(ContextCompat.getColor(context,R.color.white))
            }
            1006 -> {
                timeViewLayout.setBackgroundColor(getSelectedBg())
                timeHr.setTextColor(ContextCompat.getColor(context,R.color.white))
                timeDivider1.setTextColor(ContextCompat.getColor(context,R.color.white))
                timeMm.setTextColor(ContextCompat.getColor(context,android.R.color.darker_gray))
            }
        }
    }

    //Click Events
    private fun enableTimePicker() {
        // Acts only when the time tab is white, that is, not yet selected. The cast requires a
        // ColorDrawable background.
        if ((timeViewLayout.background as ColorDrawable).color == ContextCompat.getColor(context,R.color.white)) {
            txtDate.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
            txtDate.setTextColor(ContextCompat.getColor(context,R.color.black))
            timerViewBg(1006)
            timerPickerMode()
        }
    }

    private fun enableDatePicker() {
        // Acts only when the date tab is white. Tapping the date tab while it is already active
        // does nothing.
        if ((txtDate.background as ColorDrawable).color == ContextCompat.getColor(context,R.color.white)) {
            timerViewBg(1003)
            txtDate.setBackgroundColor(getSelectedBg())
            txtDate.setTextColor(ContextCompat.getColor(context, R.color.white))

            datePickerMode()

            // Saves the current labels back in colon form so that timerPickerMode's split(':')
            // later finds hour and minute at positions 0 and 1.
            selectedTime = String.format(Locale.US,"%s:%s:%s",timeHr.text.toString(),timeMm.text.toString(),selectedTimePeriod)
        }
    }


    private fun showHourSelection() {
        // If the time tab is not highlighted, this first switches to time mode, which already
        // applies the hour-highlight state. Otherwise it moves the spinner to hour selection and
        // restyles.
        if ((timeViewLayout.background as ColorDrawable).color != getSelectedBg()) {
            enableTimePicker()
        } else {
            if (timePicker != null) timePicker!!.hourSelection()
            timerViewBg(1004)
        }
    }

    private fun showMinuteSelection() {
        if ((timeViewLayout.background as ColorDrawable).color != getSelectedBg()) {
            enableTimePicker()
        } else {
            if (timePicker != null) timePicker!!.minuteSelection()
            timerViewBg(1005)
        }
    }

    private fun changeTimePeriod() {
        // Compares against the string resources. If selectedTimePeriod matches neither, as can
        // happen with the period parsed at construction, both buttons keep their current look.
        if (selectedTimePeriod == context.getString(R.string.am)) {
            timeAm.setBackgroundResource(R.drawable.time_identify_circle)
            timeAm.setTextColor(ContextCompat.getColor(context,R.color.white))
            timePm.setBackgroundColor(ContextCompat.getColor(context,R.color.card_white))
            timePm.setTextColor(ContextCompat.getColor(context,R.color.black))

        } else if (selectedTimePeriod == context.getString(R.string.pm)) {
            timePm.setBackgroundResource(R.drawable.time_identify_circle)
            timePm.setTextColor(ContextCompat.getColor(context,R.color.white))
            timeAm.setBackgroundColor(ContextCompat.getColor(context,R.color.card_white))
            timeAm.setTextColor(ContextCompat.getColor(context,R.color.black))
        }
    }

    //ValidationCallback
    private val mValidationCallback: DatePicker.ValidationCallback get() = object: DatePicker.ValidationCallback
    {
        override fun onValidationChanged(isValid: Boolean) {
            Log.d(TAG,"onValidationChanged()")
        }

    }

}
