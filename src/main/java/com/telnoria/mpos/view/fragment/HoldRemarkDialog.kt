/*
 * Shows a small dialog where the user types a remark and sends it back to the fragment that opened
 * it. A remark passed in the "holdremark" argument is stored by setArguments, then written into
 * the text field with the soft keyboard raised once the view exists. Apply checks for non-blank
 * text: blank text shows a nested alert and keeps the dialog open, while valid text goes to the
 * target fragment's onActivityResult with RESULT_OK before the dialog closes.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.R

class HoldRemarkDialog : DialogFragment(), View.OnClickListener {
    private val TAG = "RemarkDialog"
    private lateinit var rootView: View
    /**
     * Starts empty, so the field is prefilled only when an argument supplied non-blank text.
     */
    private var holdRemark = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.remark_dialog, container, false)
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN); // immersive full screen
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping outside must not close the dialog; only the two buttons end it.
        dialog!!.setCanceledOnTouchOutside(false)
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_apply).setOnClickListener(this)

        // Whitespace-only remarks count as empty, so nothing is prefilled and the keyboard stays
        // hidden.
        if (holdRemark.trim().length > 0) {
            requireView().findViewById<EditText>(R.id.etxt_remark).setText(holdRemark)
            requireView().findViewById<EditText>(R.id.etxt_remark).requestFocus()
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.showSoftInput(
                requireView().findViewById<EditText>(R.id.etxt_remark),
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }

    override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()

        val dialog: Dialog? = dialog
        val window: Window = dialog!!.window!!
        val display: Display = window.windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        val w: Int = point.x
        val h = point.y
        // Width is 40% of the display width, truncated: a 1920 px wide screen gives 768 px, while
        // height follows the content.
        window.setLayout((w * 0.4).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Needs a non-null bundle; if the key is missing, the earlier remark is kept.
        if (args!!.containsKey("holdremark")) {
            holdRemark = args.getString("holdremark")!!
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_apply -> {
                holdCart()
            }


            R.id.btn_cancel -> {
                dismiss()
            }
        }
    }

    private fun holdCart() {
        val remarkTV = requireView()!!.findViewById<EditText>(R.id.etxt_remark)
        val remark = remarkTV.text
        // Trimmed length decides validity, so "   " is rejected like an empty field.
        if (remark.toString().trim().length == 0) {
            val reqField = getString(R.string.pleaseenterremark)
            alert(reqField)
        } else {
            // Without a target fragment the text is not delivered anywhere, but the dialog still
            // dismisses below.
            val target = targetFragment
            if (target != null) {
                val i = Intent()
                i.putExtra(
                    "holdremark",
                    requireView()!!.findViewById<EditText>(R.id.etxt_remark).text.toString()
                )
                // The result is delivered by calling the target directly, reusing the request code
                // it registered, with the remark under the same "holdremark" key used for input.
                target.onActivityResult(targetRequestCode, Activity.RESULT_OK, i)
            }
            dismiss()
        }
    }

    private fun alert(msg:String)
    {
        val df = AppAlertDialog()
        val args = Bundle()
        val title = getString(R.string.message_title)
        args.putString("title", title)
        args.putString("message", msg)
        df.setArguments(args)
        // Uses the child manager so the alert sits above this dialog, which stays open for the
        // user to fix the remark.
        df.show(childFragmentManager, "AlertDialog")
    }
}
