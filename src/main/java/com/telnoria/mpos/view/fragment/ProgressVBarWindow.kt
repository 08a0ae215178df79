/*
 * A PopupWindow, half the screen wide and a fifth of it tall, that shows a progress panel until
 * the caller ends it. The caller either closes it at once with dismissWin or calls the
 * three-argument dismiss. That call replaces the panel with a success or failure message and keeps
 * the popup open until OK is tapped. Views are looked up from parentView on each call, so no
 * separate binding step is needed.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.telnoria.mpos.R
import java.lang.ref.WeakReference

class ProgressVBarWindow(private val contextRef: WeakReference<Context?>) : PopupWindow(contextRef.get()) {

    private lateinit var btnOk: Button
    private lateinit var divider: View
    private lateinit var progressBar: ProgressBar
    private lateinit var txtMsg: TextView
    private lateinit var txtValue: TextView
    private lateinit var context: Context
    private lateinit var parentView: View
    init {
        // Throws if the weak reference has already been cleared.
        context = contextRef.get()!!
        val displayMetrics = DisplayMetrics()
        (contextRef.get()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            .getMetrics(displayMetrics)
        // For example, a 1080x2340 display gives 540x468.
        val width = (displayMetrics.widthPixels * 0.5).toInt()
        val height = (displayMetrics.heightPixels * 0.2).toInt()

        val mLayoutInflater = context!!
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        parentView = mLayoutInflater.inflate(R.layout.progress_vbar_window, null)
        parentView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        setWidth(width)
        setHeight(height)
        setContentView(parentView)
        // Not focusable, so key events stay with the underlying window.
        setFocusable(false);

    }

    /**
     * Doesn't close the popup. It shows the result state, with status choosing between successMsg
     * and failureMsg.
     */
    fun dismiss(status:Boolean,successMsg: String, failureMsg: String) {
        val layput = parentView.findViewById<RelativeLayout>(R.id.progress_layout)
        val divider = parentView.findViewById<View>(R.id.divider)
        val message = parentView.findViewById<TextView>(R.id.txtMsg)
        val btnOk = parentView.findViewById<Button>(R.id.btnOk)
        // GONE removes the progress panel from the layout so the message can take its space.
        layput.visibility = View.GONE
        divider.visibility = View.VISIBLE
        message.visibility = View.VISIBLE
        btnOk.visibility = View.VISIBLE
        if (status)message.text = successMsg
        else message.text = failureMsg
        btnOk.setOnClickListener {
            // With no arguments, this resolves to PopupWindow.dismiss rather than this overload,
            // so tapping OK closes the popup.
            dismiss()
        }
    }

    /**
     * Closes the popup straight away without showing a result message.
     */
    fun dismissWin() {
        dismiss()
    }

}
