/*
 * Shows an alert with a title and message from the arguments and reports the user's answer to a
 * weakly held listener, tagged with a request type, then always dismisses. onViewCreated first
 * calls fetchDataFromArguments, which also loads requestType, so the 8068 yes/no relabelling
 * depends on that order. The "isAlertType" argument chooses between a single OK button and an
 * OK/Cancel pair. onClick maps OK-style buttons to true and cancel to false. onStart sizes the
 * window from the screen dimensions.
 */
package com.telnoria.mpos.view.fragment

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import java.lang.ref.WeakReference

class UserConfirmationAlert : DialogFragment(),View.OnClickListener{
    private var userConfirmationListener: WeakReference<UserConfirmationAlertListener>? = null
    /**
     * Overwritten from the "requesttype" argument in fetchDataFromArguments; getInt gives 0 when
     * that key is missing.
     */
    private var  requestType:Int?=0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.user_confirmation_alert, container, false)
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(false)
        // Must run before the requestType check below, since this call is what loads requestType.
        val pair = fetchDataFromArguments()

        view.findViewById<TextView>(R.id.alert_title).text = pair.first
        view.findViewById<TextView>(R.id.alert_message).text = pair.second
        requestType?.let {
            // 8068: request code that asks a yes/no question
            if(requestType==8068){
                view.findViewById<Button>(R.id.alert_ok).text=getString(R.string.yes)
                view.findViewById<Button>(R.id.alert_cancel).text=getString(R.string.no)
            }
        }
        // containsKey yields false rather than null when the key is absent, so the block still
        // runs; getBoolean then returns false and the two-button branch is taken.
        arguments?.containsKey("isAlertType")?.let {
            if (arguments!!.getBoolean("isAlertType")){
                requireView().findViewById<Button>(R.id.appAlertOk).visibility=View.VISIBLE
                // INVISIBLE keeps the hidden buttons' space in the layout; only appAlertOk gets a
                // click listener in this mode.
                requireView().findViewById<Button>(R.id.alert_ok).visibility=View.INVISIBLE
                requireView().findViewById<Button>(R.id.alert_cancel).visibility=View.INVISIBLE
                view.findViewById<Button>(R.id.appAlertOk).setOnClickListener(this)
            }else{
                view.findViewById<Button>(R.id.alert_ok).setOnClickListener(this)
                view.findViewById<Button>(R.id.alert_cancel).setOnClickListener(this)
            }
        }



    }

    private fun fetchDataFromArguments(): Pair<String, String> {
        val title = arguments?.getString("title")
        val message = arguments?.getString("message")
        requestType=arguments?.getInt("requesttype")

        if (title == null && message == null) {
            dismiss()
            return Pair("", "")
        }
        // Whichever of title or message is missing is shown as an empty string.
        return Pair(title ?: "", message ?: "")
    }
    fun setUserConfirmationListener(
        userConfirmationListener: WeakReference<UserConfirmationAlertListener>
    ) {
        this.userConfirmationListener = userConfirmationListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // alert_ok and appAlertOk both report true; alert_cancel reports false.
            R.id.alert_ok -> {
                userConfirmationListener?.run {
                    get()?.onUserConfirmationAlertListener(
                        requestType!!,
                        arguments!!,
                        true
                    )
                }
            }
            R.id.alert_cancel -> {
                userConfirmationListener?.run {
                    get()?.onUserConfirmationAlertListener(
                        requestType!!,
                        arguments!!,
                        false
                    )
                }
            }
            R.id.appAlertOk ->{
                userConfirmationListener?.run {
                    get()?.onUserConfirmationAlertListener(
                        requestType!!,
                        arguments!!,
                        true
                    )
                }
            }
        }

        // Runs after every click, whether or not a listener was still reachable.
        dismiss()
    }
    override fun onStart() {
        super.onStart()
        makeDialogSize()
    }

    /**
     * prepare the dialog to make the appropriate size based on the screen metrics
     * */
    private fun makeDialogSize() {

        val dialog = requireDialog()
        val window = dialog.window!!
        val display = window.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        // Half the width and 30% of the height, for example 640 x 240 px on a 1280 x 800 px
        // display.
        window.setLayout((width * 0.5).toInt(), (height * 0.3).toInt())
        window.setGravity(Gravity.CENTER)

    }
}
