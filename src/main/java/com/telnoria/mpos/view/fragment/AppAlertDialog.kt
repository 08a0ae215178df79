/*
 * A DialogFragment with a single OK button, whose title, message and request type come from its
 * fragment arguments. The listener is attached through setUserConfirmationListener and held
 * weakly. onStart resizes the dialog window every time the fragment starts. Tapping OK reports
 * requestType with a fresh empty Bundle and true to the listener, if it still exists, and then
 * dismisses the dialog.
 */
package com.telnoria.mpos.view.fragment

import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import java.lang.ref.WeakReference

class AppAlertDialog () : DialogFragment(), View.OnClickListener {

    private var userConfirmationListener: WeakReference<UserConfirmationAlertListener>? = null
    private var requestType: Int? = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?):View? {
        val rootView = inflater.inflate(R.layout.app_alert_dialog, container, false)
        rootView.systemUiVisibility =  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.alert_ok).setOnClickListener(this)
        // Touches outside the dialog do not close it.
        dialog!!.setCanceledOnTouchOutside(false)
        val (title, msg) = fetchDataFromArguments()
        view.findViewById<TextView>(R.id.alert_title).text = title
        view.findViewById<TextView>(R.id.alert_message).text = msg
    }

    fun fetchDataFromArguments(): Pair<String, String> {
        val title = arguments?.getString("title")
        val msg = arguments?.getString("message")
        // When arguments is null this becomes null, not 0.
        requestType = arguments?.getInt("requesttype")
        if (title == null && msg == null) {
            dismiss()
            return Pair("", "")
        }
        return Pair(title ?: "", msg ?: "")
    }

    fun setUserConfirmationListener(userConfirmationListener:WeakReference<UserConfirmationAlertListener>) {
        this.userConfirmationListener=userConfirmationListener

    }

    override fun onClick(view: View?) {
        // The weak reference is checked here and read again inside updateListerer, which also
        // tolerates it being cleared in between.
        if (userConfirmationListener?.get() != null) {
            updateListerer()
        }
        dismiss()
    }

    private fun updateListerer() {
        val tmpListener = userConfirmationListener!!.get()
        if (tmpListener != null)
            // Passes a new empty Bundle rather than the arguments, unlike AlertWindow.
            tmpListener.onUserConfirmationAlertListener(requestType!!, Bundle(), true)
    }

    /**
     * Sized in onStart because the dialog's window exists by then.
     */
    override fun onStart() {
        super.onStart()
        makeDialogSize()
    }

    fun makeDialogSize() {
        val window: Window = dialog!!.window!!
        val windowManager: WindowManager = window.windowManager
        val display: Display = windowManager.getDefaultDisplay()
        val size: Point = Point()
        display.getSize(size)
        // For example, a 1280x800 display gives a 640x240 window.
        window.setLayout((size.x * 0.5).toInt(), (size.y * 0.3).toInt())
        window.setGravity(Gravity.CENTER)
    }

}
