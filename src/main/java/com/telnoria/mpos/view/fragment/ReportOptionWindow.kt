/*
 * Shows a popup menu of report actions and turns each radio choice into an Intent for a
 * PopupWindowListener. The constructor sizes and inflates the popup once. initializeView must then
 * run before use: it binds the lateinit views, picks which option section is visible from the
 * previous report code, and attaches the single onCheckedChanged handler to all three radio
 * groups. A choice that selects a report code sends an Intent with action reportViewOption and a
 * viewType extra to the listener. disableRbOption then clears one group without triggering the
 * handler, and section buttons only change which holder is visible.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.PopupWindowListener

import java.lang.ref.WeakReference

/**
 * The context and the listener are both held weakly, and each use dereferences them with !!, so
 * both must still be reachable while the popup is in use.
 */
class ReportOptionWindow(
    private val contextRef: WeakReference<Context>,
    private val popupWindowListenerRef: WeakReference<PopupWindowListener>
) : PopupWindow(contextRef.get()), RadioGroup.OnCheckedChangeListener {

    private lateinit var context: Context
    private lateinit var parentView: View
    private lateinit var exportOptionHolder: RelativeLayout
    private lateinit var emailOptionHolder: RelativeLayout

    private lateinit var rb_print: AppCompatRadioButton
    private lateinit var rb_view: AppCompatRadioButton
    private lateinit var rb_emailPDF: AppCompatRadioButton
    private lateinit var rb_eamilExcel: AppCompatRadioButton

    init {
        context = contextRef.get()!!
        val metrics = DisplayMetrics()
        val wm = contextRef.get()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)

        // The popup covers 60% of the display width and 45% of its height; a 1280x800 screen gives
        // 768x360.
        val width = (metrics.widthPixels * 0.6).toInt()
        val height = (metrics.heightPixels * 0.45).toInt()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        parentView = inflater.inflate(R.layout.report_option_window, null)
        parentView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        this.width = width
        this.height = height
        // The popup is neither focusable nor outside-touchable, so touches outside it do not close
        // it; txt_close is the control that dismisses it.
        this.isFocusable = false
        this.isOutsideTouchable = false
        contentView = parentView
    }

    /**
     * Call this after construction and before the user can pick anything. It assigns the lateinit
     * holders and buttons that onCheckedChanged and disableRbOption use, and no group has a
     * listener until it runs.
     */
    fun initializeView(prevViewType : Int){
        emailOptionHolder = parentView.findViewById(R.id.emailOptionHolder)
        exportOptionHolder = parentView.findViewById(R.id.exportOptionHolder)
        rb_print = parentView.findViewById(R.id.rb_print)
        rb_view = parentView.findViewById(R.id.rb_view)
        rb_emailPDF = parentView.findViewById(R.id.rb_emailPDF)
        rb_eamilExcel = parentView.findViewById(R.id.rb_eamilExcel)

        parentView.findViewById<TextView>(R.id.txt_close).setOnClickListener { dismiss() }
        val fileOptionRG = parentView.findViewById<RadioGroup>(R.id.rg)
        val emailOptionRG = parentView.findViewById<RadioGroup>(R.id.rg1)
        val viewOptionRG = parentView.findViewById<RadioGroup>(R.id.rg2)

        // Uses the same report codes that ProgressbarDialog shows results for. After a file is
        // created (1022, 1024) the export section is shown, and after a file is sent (1023, 1025)
        // the email section is shown. Any other code leaves both holders as the layout sets them.
        when(prevViewType){
            // PDF / CSV file creation
            1022, 1024 ->{
                exportOptionHolder.visibility = View.VISIBLE
                emailOptionHolder.visibility = View.GONE
            }

            // PDF / CSV file sending
            1023, 1025 ->{
                exportOptionHolder.visibility = View.GONE
                emailOptionHolder.visibility = View.VISIBLE
            }

            else ->{

            }
        }

        fileOptionRG.setOnCheckedChangeListener(this)
        emailOptionRG.setOnCheckedChangeListener(this)
        viewOptionRG.setOnCheckedChangeListener(this)

        // Print stays hidden after setup, so the user cannot reach the 1020 branch of
        // onCheckedChanged through this button.
        rb_print.visibility = View.GONE
    }

    /**
     * All three groups share this handler, so it dispatches on the checked button id alone. The
     * action buttons map to codes: view 1021, email PDF 1023, email Excel 1025, PDF 1022 and Excel
     * 1024. rb_email and rb_export only switch sections. A checkedId of -1, sent when a group is
     * cleared while its listener is attached, falls to else and does nothing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val intent = Intent().apply { action = "reportViewOption" }
        when(checkedId){
            R.id.rb_print ->{
                intent.putExtra("viewType", 1020)
                // The popup itself stays open after this call, despite the callback's name.
                popupWindowListenerRef.get()!!.onPopupWindowDismiss(intent)
            }

            R.id.rb_view ->{
                exportOptionHolder.visibility = View.GONE
                emailOptionHolder.visibility = View.GONE

                intent.putExtra("viewType", 1021)
                popupWindowListenerRef.get()!!.onPopupWindowDismiss(intent)
                disableRbOption(R.id.rb_view)
            }

            R.id.rb_email ->{
                exportOptionHolder.visibility = View.GONE
                emailOptionHolder.visibility = View.VISIBLE
            }

            R.id.rb_emailPDF ->{
                intent.putExtra("viewType", 1023)
                popupWindowListenerRef.get()!!.onPopupWindowDismiss(intent)
                disableRbOption(R.id.rb_emailPDF)
            }

            R.id.rb_eamilExcel ->{
                intent.putExtra("viewType", 1025)
                popupWindowListenerRef.get()!!.onPopupWindowDismiss(intent)
                disableRbOption(R.id.rb_eamilExcel)
            }

            R.id.rb_export ->{
                exportOptionHolder.visibility = View.VISIBLE
                emailOptionHolder.visibility = View.GONE
            }

            R.id.rb_pdf ->{
                intent.putExtra("viewType", 1022)
                popupWindowListenerRef.get()!!.onPopupWindowDismiss(intent)
                disableRbOption(R.id.rb_pdf)
            }

            R.id.rb_excel ->{
                intent.putExtra("viewType", 1024)
                popupWindowListenerRef.get()!!.onPopupWindowDismiss(intent)
                disableRbOption(R.id.rb_excel)
            }

            else ->{

            }
        }
    }

    /**
     * Each action button clears one fixed group: rb_view clears rg, rb_pdf and rb_excel clear rg2,
     * and the two email buttons clear rg1. A cleared group has no checked button, so tapping any
     * of its buttons again sends a new change event.
     */
    private fun disableRbOption(resource : Int){
        val fileOptionRG = parentView.findViewById<RadioGroup>(R.id.rg)
        val viewOptionRG = parentView.findViewById<RadioGroup>(R.id.rg2)
        val emailOptionRG = parentView.findViewById<RadioGroup>(R.id.rg1)

        // Clear the selection without re-triggering onCheckedChanged
        when(resource){
            R.id.rb_view ->{
                // The listener is removed first so that clearCheck does not deliver a -1 change to
                // onCheckedChanged, and it is attached again right after.
                fileOptionRG.setOnCheckedChangeListener(null)
                fileOptionRG.clearCheck()
                fileOptionRG.setOnCheckedChangeListener(this)
            }

            R.id.rb_pdf, R.id.rb_excel ->{
                viewOptionRG.setOnCheckedChangeListener(null)
                viewOptionRG.clearCheck()
                viewOptionRG.setOnCheckedChangeListener(this)
            }

            R.id.rb_emailPDF, R.id.rb_eamilExcel ->{
                emailOptionRG.setOnCheckedChangeListener(null)
                emailOptionRG.clearCheck()
                emailOptionRG.setOnCheckedChangeListener(this)
            }

            else ->{

            }
        }
    }
}
