/*
 * Shows a numeric keypad dialog that collects an integer user id and hands it back to whoever
 * opened it. setArguments stores viewType before the view exists. onViewCreated wires the
 * EditText's InputConnection and registers this dialog as the click handler for every key. onClick
 * types digits through that connection, and on OK parses the text and chooses a destination: when
 * the target request code is 8057 the id goes to the target fragment's onActivityResult, otherwise
 * to the weakly held listener. onStart sizes the window to a fraction of the screen width.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.UserAuthenticationIdListener
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Fragment class to launch user authentication dialog.
 *
 */
class UserAuthenticationDialog : DialogFragment(), View.OnClickListener {
    /**
     * Holds the typed digits; getUserId parses its text and the keypad writes into it through
     * inputConnection.
     */
    var etMisc: EditText? = null
    /**
     * Held weakly so the dialog does not keep the listener alive; if the listener has been
     * collected, OK still dismisses but reports nothing.
     */
    private var userAuthenticationIdListener: WeakReference<UserAuthenticationIdListener>? =
        null
    /**
     * Assigned in onViewCreated only when etMisc was found; every key press in onClick goes
     * through it.
     */
    lateinit var inputConnection: InputConnection
    /**
     * Taken from the "viewType" argument in setArguments; when it is null, OK only dismisses and
     * no id is reported.
     */
    var viewType: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.user_authentication_layout,
            container,
            false
        )
        // Hides the status and navigation bars while the dialog is shown.
        view.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog can only be closed through the onClick paths, not by tapping outside it.
        dialog!!.setCanceledOnTouchOutside(false)
        etMisc = view.findViewById<View>(R.id.etMisc) as EditText
        etMisc?.let {
            // Lets the keypad buttons insert and delete at the cursor the way a soft keyboard
            // would.
            inputConnection = it.onCreateInputConnection(EditorInfo())
        }
        // All keys, including exit and OK, share the single onClick handler; a button missing from
        // the layout is skipped by the safe call.
        requireView().findViewById<Button>(R.id.bttn_key1)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key00)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key02)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key03)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key04)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key05)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key06)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key07)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key08)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key09)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key_clear)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key0)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key_exit)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bttn_key_ok)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.back_space)?.setOnClickListener(this)

        val preference = activity?.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
        preference?.getBoolean("msr_reader", false)

    }

    /**
     * Method works to set the UserAuthenticationIdListener
     * */
    fun setUserAuthenticationIdListerner(
        userAuthenticationIdListener: WeakReference<UserAuthenticationIdListener>
    ) {
        this.userAuthenticationIdListener = userAuthenticationIdListener
    }

    /**
     * When both title and message are absent, the dialog dismisses itself and empty strings are
     * returned.
     */
    private fun fetchDataFromArguments(): Pair<String, String> {
        val title = arguments?.getString("title")
        val message = arguments?.getString("message")

        if (title == null && message == null) {
            dismiss()
            return Pair("", "")
        }
        return Pair(title!!, message!!)
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.back_space -> {
                // With no selection, one character before the cursor is deleted; with a selection,
                // committing empty text replaces it.
                if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                    inputConnection.deleteSurroundingText(1, 0)
                } else {
                    inputConnection.commitText("", 1)
                }
            }
            R.id.bttn_key1 -> {
                inputConnection.commitText("1", 1)
            }
            R.id.bttn_key02 -> {

                inputConnection.commitText("2", 1)

            }
            R.id.bttn_key03 -> {
                inputConnection.commitText("3", 1)

            }
            R.id.bttn_key04 -> {
                inputConnection.commitText("4", 1)

            }
            R.id.bttn_key05 -> {
                inputConnection.commitText("5", 1)

            }
            R.id.bttn_key06 -> {
                inputConnection.commitText("6", 1)

            }
            R.id.bttn_key07 -> {
                inputConnection.commitText("7", 1)

            }
            R.id.bttn_key08 -> {
                inputConnection.commitText("8", 1)

            }
            R.id.bttn_key09 -> {
                inputConnection.commitText("9", 1)

            }
            R.id.bttn_key0 -> {
                inputConnection.commitText("0", 1)

            }
            R.id.bttn_key00 -> {
                // Inserts two zeros in one press, so "12" becomes "1200".
                inputConnection.commitText("00", 1)

            }
            R.id.bttn_key_clear -> {
                // Clears the field directly rather than through the input connection.
                etMisc?.setText("")
            }
            R.id.bttn_key_ok -> {

                if (viewType!=null) {
                    // getUserId returns -1 for text that is not an integer; in that case nothing
                    // happens and the dialog stays open so the user can correct it.
                    val userId = getUserId()
                    if (userId != -1) {
                        // 8057: request code of the void transaction flow
                        if (targetRequestCode == 8057) {
                            val intent = Intent()
                            intent.putExtra("admin@12345", userId)
                            // getInt returns 0 when "VOIDTYPE" is absent, so a value is always
                            // put.
                            intent.putExtra("VOIDTYPE", arguments?.getInt("VOIDTYPE") as Serializable?)
                            // The result is delivered straight to the target fragment with
                            // RESULT_OK, bypassing the activity.
                            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                            dismiss()
                        } else {
                            // The listener receives the id together with the full arguments bundle
                            // and viewType.
                            userAuthenticationIdListener?.run {
                                get()?.onUserAuthenticationIdListener(
                                    userId,
                                    arguments!!,
                                    viewType!!
                                )
                            }
                            dismiss()
                        }
                    }

                } else {
                    dismiss()
                }
            }
            else -> {
                // Any other key, such as exit, closes the dialog without reporting an id.
                dismiss()
            }

        }

    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // viewType changes only when the key is present, so a bundle without it keeps the earlier
        // value.
        if (args!!.containsKey("viewType")) {
            viewType = args.getString("viewType")
        }
    }

    private fun getUserId(): Int {
        return try {
            // For example "0042" gives 42; empty text or a value beyond Int range such as
            // "99999999999" throws and falls through to -1.
            etMisc?.text.toString().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done here because the dialog's window exists by onStart.
        makeDialogSize()
    }

    /**
     * prepare the dialog to make the appropriate size based on the screen metrics
     * */
    fun makeDialogSize() {
        val dialog = requireDialog()
        val window = dialog.window!!
        val display = window.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        // Width is 35% of the display, for example 448 px on a 1280 px wide screen; height wraps
        // the content.
        window.setLayout((width * 0.35).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
