/*
 * Shows a popup for choosing a from/to date range. Two tappable tabs decide which end the single
 * embedded DatePicker edits, and each change from the picker is written into fromDate or toDate
 * and that end's label. All bounds derive from salesDate: the earliest day is minDaysCount days
 * before it and the latest is salesDate itself, with the from side ending at toDate and the to
 * side starting at fromDate. isFromDateViewEnable is the shared state that decides which end a
 * change lands on. Apply hands both values, as epoch milliseconds, to a weakly held
 * PopupWindowListener and closes the window; Cancel only closes it.
 */
package com.telnoria.mpos.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.telnoria.mpos.R
import com.telnoria.mpos.datetimepicker.widget.DatePicker
import com.telnoria.mpos.interfaces.PopupWindowListener
import com.telnoria.mpos.misc.AppDataFormatter

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

class DateRangeWindow(context: Context,
                      fromDate:Long,
                      toDate:Long,
                      salesDate:Long,
                      minDaysCount:Int,
                      listenerWeakRef: WeakReference<PopupWindowListener>): PopupWindow(context),
    View.OnClickListener, DatePicker.OnDateChangedListener, DatePickerDialog.OnDateSetListener {
    private var parentView: View
    private val TAG= "DateRangeWindow"
    val context: Context
    private lateinit var fromDateLayout: LinearLayout
    private lateinit var toDateLayout: LinearLayout
    private lateinit var lblFromDate: TextView
    private lateinit var lblToDate: TextView
    private lateinit var txtFromDate: TextView
    private lateinit var txtToDate: TextView
    /**
     * True while the from tab is active. enableFromDateLayout and enableToDateLayout set it before
     * calling setViewDetail, and setDate reads it to pick the end to update.
     */
    private var isFromDateViewEnable = false
    private var datePicker: DatePicker?=null
    private val minDaysCount = minDaysCount

    private var fromDate: Long = fromDate
    private var toDate: Long = toDate
    private val salesDate: Long = salesDate
    /**
     * Held weakly so the popup does not keep the listener alive. If the listener has been
     * collected, Apply delivers nothing but still dismisses.
     */
    private val listenerWeakRef: WeakReference<PopupWindowListener>

    init {
        this.context = context
        this.listenerWeakRef = listenerWeakRef

        this.parentView = LayoutInflater.from(this.context).inflate(R.layout.date_range_window, null)

        this.parentView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        contentView = this.parentView
        this.isOutsideTouchable = true


        // Fixes the content area at full parent width and 600 raw pixels high, not 600 dp.
        val lpContentView = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            600)

        val contentView = this.parentView.findViewById<ConstraintLayout>(R.id.contentView)
        contentView.layoutParams = lpContentView

        fromDateLayout = this.parentView.findViewById(R.id.fromDateLayout)
        toDateLayout = this.parentView.findViewById(R.id.toDateLayout)
        lblFromDate = this.parentView.findViewById(R.id.lblFromDate)
        lblToDate = this.parentView.findViewById(R.id.lblToDate)
        txtFromDate = this.parentView.findViewById(R.id.txtFromDate)
        txtToDate = this.parentView.findViewById(R.id.txtToDate)
        datePicker = this.parentView.findViewById(R.id.datePicker)


        var btnApply:TextView = this.parentView.findViewById(R.id.txtApply)
        var btnCancel:TextView = this.parentView.findViewById(R.id.txtCancel)

        fromDateLayout.setOnClickListener(this)
        toDateLayout.setOnClickListener(this)
        btnApply.setOnClickListener(this)
        btnCancel.setOnClickListener(this)


        // Must come after every view lookup above, because initial() writes to the date labels and
        // restyles the tabs.
        initial()

    }


    /**
     * A getter, so each access builds a new callback object. That callback only logs.
     */
    private val mValidationCallback: DatePicker.ValidationCallback get() =
        object : DatePicker.ValidationCallback {
            override fun onValidationChanged(valid: Boolean) {
                Log.d(TAG, "onValidationChanged()")

            }

        }

    /**
     * Sets the picker's outer bounds from getMinDate() to salesDate, opens it on fromDate, fills
     * both labels, and then makes the from tab the active one.
     */
    private fun initial(){
        val sFromDate = AppDataFormatter.formatSalesDate( Date(fromDate))
        val sToDate = AppDataFormatter.formatSalesDate(Date(toDate))

        val value = Calendar.getInstance()

        if (datePicker != null) {
            datePicker?.setMinDate(getMinDate())
        }

        if (datePicker != null) {
            datePicker?.setMaxDate(salesDate)
        }


        value.time = Date(fromDate)



        if (datePicker != null) {
            // Registers this window as the change listener, so later picker moves reach
            // onDateChanged and then setDate.
            datePicker?.init(value.get(Calendar.YEAR),
                value[Calendar.MONTH],
                value[Calendar.DATE],
                this)
        }

        txtFromDate.text = sFromDate
        txtToDate.text = sToDate



        if (datePicker != null) {
            datePicker?.setValidationCallback(mValidationCallback)
        }

        // Set before enableFromDateLayout, so setDate targets the from end even if that call finds
        // the tab already highlighted and does nothing.
        this.isFromDateViewEnable = true
        enableFromDateLayout()

    }

    private fun enableFromDatePicker(){
        var dFrom = Date(fromDate)
        val sFromDate = AppDataFormatter.formatSalesDate(dFrom)
        txtFromDate.text = sFromDate

        if (datePicker != null) {
            // Hands updateAdapter the span from getMinDate() to the current toDate, so the from
            // side is offered days no later than the chosen to date.
            datePicker?.updateAdapter(Date(getMinDate()), Date(toDate))
        }

        val value = Calendar.getInstance()
        value.time = dFrom

        if (datePicker != null) {
            datePicker?.updateDate(value.get(Calendar.YEAR),
                value[Calendar.MONTH],
                value[Calendar.DATE])
        }

    }

    private fun enableToDatePicker(){
        var dTo = Date(toDate)
        val sToDate = AppDataFormatter.formatSalesDate(dTo)
        txtToDate.text = sToDate

        if (datePicker != null) {
            // The to side is given the span from the current fromDate to salesDate, keeping the to
            // date no earlier than the from date.
            datePicker?.updateAdapter(Date(fromDate), Date(salesDate))
        }

        val value = Calendar.getInstance()
        value.time = dTo

        if (datePicker != null) {
            datePicker?.updateDate(value.get(Calendar.YEAR),
                value[Calendar.MONTH],
                value[Calendar.DATE])
        }
    }

    /**
     * Stores the picked milliseconds in whichever end isFromDateViewEnable names and refreshes
     * only that end's label.
     */
    private fun setDate(selectedDate: Long){
        if(isFromDateViewEnable){
            fromDate = selectedDate
            var dFrom = Date(fromDate)
            val sFromDate = AppDataFormatter.formatSalesDate(dFrom)
            txtFromDate.text = sFromDate
        } else {
            toDate = selectedDate
            var dTo = Date(toDate)
            val sToDate = AppDataFormatter.formatSalesDate(dTo)
            txtToDate.text = sToDate
        }
    }
    private fun enableFromDateLayout(){
        // The cast requires the tab background to be a ColorDrawable. A white background means
        // "not selected", so tapping the tab that is already active changes nothing.
        val cd = fromDateLayout.background as ColorDrawable
        val  color = cd.color

        if(color == ContextCompat.getColor(context, R.color.white)) {
            fromDateLayout.setBackgroundColor(getSelectedBg())
            this.isFromDateViewEnable = true
            lblFromDate.setTextColor(ContextCompat.getColor(context, R.color.white))
            txtFromDate.setTextColor(ContextCompat.getColor(context, R.color.white))

            setViewDetail()
            enableFromDatePicker()
        }
    }

    private fun enableToDateLayout(){
        var cd: ColorDrawable = this.toDateLayout.background as ColorDrawable
        var color = cd.color

        if(color == ContextCompat.getColor(context, R.color.white)) {
            toDateLayout.setBackgroundColor(getSelectedBg())
            // Cleared before setViewDetail, so that call resets the from tab rather than the to
            // tab.
            this.isFromDateViewEnable = false

            lblToDate.setTextColor(ContextCompat.getColor(context, R.color.white))
            txtToDate.setTextColor(ContextCompat.getColor(context, R.color.white))

            setViewDetail()

            enableToDatePicker()

        }
    }

    /**
     * Resolves the theme attribute color_normal to a color int and returns 0 if the theme does not
     * define it.
     */
    private fun getSelectedBg():Int {
        var bgColor = 0

        val theme: Resources.Theme = context.getTheme()
        val value = TypedValue()
        if (theme.resolveAttribute(R.attr.color_normal, value, true)) {
            bgColor = value.data
        }

        return bgColor
    }

    /**
     * Resets the tab that is not active to a white background with black text. Which tab that is
     * follows from isFromDateViewEnable, so that flag must already hold the new state.
     */
    private fun setViewDetail(){
        if(isFromDateViewEnable) {
            toDateLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

            lblToDate.setTextColor(ContextCompat.getColor(context, R.color.black))
            txtToDate.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            fromDateLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

            lblFromDate.setTextColor(ContextCompat.getColor(context, R.color.black))
            txtFromDate.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

    override fun onClick(v: View?) {
        var id = v?.id

        when(id){

            R.id.fromDateLayout -> {
                enableFromDateLayout()
            }

            R.id.toDateLayout -> {
                enableToDateLayout()
            }

            // Sends the action with "fromdate" and "todate" as Long extras in epoch milliseconds.
            // The window dismisses whether or not a listener received them.
            R.id.txtApply ->{
                val intent = Intent()
                intent.action = "DATE_TIME_DROP_DOWN_PICKER_WINDOW_APPLY"
                intent.putExtra( "fromdate", fromDate)
                intent.putExtra( "todate", toDate)

                var listener: PopupWindowListener? = this.listenerWeakRef.get()
                listener?.onPopupWindowDismiss(intent)
                dismiss()
            }

            R.id.txtCancel ->{
                dismiss()
            }
        }
    }

    /**
     * Steps back minDaysCount calendar days from salesDate and keeps its time of day. For example,
     * 30 gives the same clock time 30 days earlier, and 0 gives salesDate itself; Calendar.add
     * handles month and year rollover.
     */
    private fun getMinDate():Long{
        var calender = Calendar.getInstance()
        val value = Date(salesDate)
        calender.time = value
        calender.add(Calendar.DAY_OF_YEAR, -minDaysCount)

        val minValue: Date = calender.time

        return minValue.time
    }

    /**
     * Calendar.getInstance() starts at the current moment and set() changes only year, month and
     * day. The stored value therefore carries the current clock time, seconds and milliseconds,
     * not midnight.
     */
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val dNewDate = Calendar.getInstance()
        dNewDate.set(year, monthOfYear, dayOfMonth)
        var d = dNewDate.time
        setDate(d.time)
    }

    /**
     * Required by DatePickerDialog.OnDateSetListener. The range is tracked through onDateChanged
     * instead.
     */
    override fun onDateSet(view: android.widget.DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

    }

}
