/*
 * Shows a popup alert, either confirm/cancel or a single OK, taking its title, message and request
 * type from the given Bundle. The constructor inflates the layout and sizes the window.
 * initializeView must then run before the popup is used: it stores the listener, fills in the text
 * and wires the buttons. A click reports requestType, the same bundle and a yes/no flag to the
 * listener, then dismisses the popup. The listener is held weakly, so a collected listener gets no
 * callback, but the popup still closes.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import java.lang.ref.WeakReference

class AlertWindow(
    private val contextRef: WeakReference<Context>,
    private val bundle: Bundle
) : PopupWindow(contextRef.get()), View.OnClickListener {

    /**
     * Read once from the weak reference and force-unwrapped, so building this with an
     * already-cleared reference throws here.
     */
    private var context: Context = contextRef.get()!!;

    private var userConfirmationListener: WeakReference<UserConfirmationAlertListener>? = null
    /**
     * Overwritten from the bundle's "requesttype" in fetchDataFromArguments; getInt gives 0 when
     * the key is absent.
     */
    private var requestType: Int? = 0

    private lateinit var alertOk: Button
    private lateinit var alertCancel: Button
    private lateinit var appAlertOk: Button
    private lateinit var parentView: View

    init {
        requestType = 0
        val displayMetrics = DisplayMetrics()
        val windowManager =
            contextRef.get()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, a 1920x1080 display gives a 960x324 popup.
        val width = (displayMetrics.widthPixels * 0.50).toInt()
        val height = (displayMetrics.heightPixels * 0.30).toInt()
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        parentView = inflater.inflate(R.layout.user_confirmation_alert, null)
        // Immersive flags hide the status and navigation bars while this content is shown.
        parentView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        this.width = width
        this.height = height
        contentView = parentView
        // Not focusable, so the popup does not take input focus from the window beneath it.
        isFocusable = false

    }

    /**
     * The buttons are lateinit and are assigned only here.
     */
    fun initializeView(userConfirmationListener: WeakReference<UserConfirmationAlertListener>) {
        this.userConfirmationListener = userConfirmationListener
        val (title, msg) = fetchDataFromArguments()
        parentView.findViewById<TextView>(R.id.alert_title).text = title
        parentView.findViewById<TextView>(R.id.alert_message).text = msg
        appAlertOk = parentView.findViewById(R.id.appAlertOk)
        alertOk = parentView.findViewById(R.id.alert_ok)
        alertCancel = parentView.findViewById(R.id.alert_cancel)
        // Alert mode wires only appAlertOk. INVISIBLE keeps the hidden buttons' layout space.
        // Otherwise only the OK and cancel buttons get this listener.
        if (bundle.getBoolean("isAlertType", false)) {
            appAlertOk.setOnClickListener(this)
            appAlertOk.visibility = View.VISIBLE
            alertOk.visibility = View.INVISIBLE
            alertCancel.visibility = View.INVISIBLE
        } else {
            alertOk.setOnClickListener(this)
            alertCancel.setOnClickListener(this)
        }
    }

    /**
     * OK-style buttons report true and cancel-style buttons report false. The popup is dismissed
     * after any click, whether or not a listener was called.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.alert_ok -> userConfirmationListener?.get()
                ?.onUserConfirmationAlertListener(requestType!!, bundle, true)
            R.id.alert_cancel -> userConfirmationListener?.get()
                ?.onUserConfirmationAlertListener(requestType!!, bundle, false)
            R.id.appAlertOk -> userConfirmationListener?.get()
                ?.onUserConfirmationAlertListener(requestType!!, bundle, true)
            R.id.btnOption1 -> userConfirmationListener?.get()
                ?.onUserConfirmationAlertListener(requestType!!, bundle, true)
            R.id.btnOption2 -> userConfirmationListener?.get()
                ?.onUserConfirmationAlertListener(requestType!!, bundle, false)
        }
        dismiss()
    }

    /**
     * Also stores requestType as a side effect. If only one text is missing it becomes "". If both
     * are missing, the popup is dismissed and two empty strings are returned.
     */
    private fun fetchDataFromArguments(): Pair<String, String> {
        val title = bundle.getString("title")
        val msg = bundle.getString("message")
        requestType = bundle.getInt("requesttype")
        if (title == null && msg == null) {
            dismiss()
            return Pair("", "")
        }
        return Pair(title ?: "", msg ?: "")
    }
}
