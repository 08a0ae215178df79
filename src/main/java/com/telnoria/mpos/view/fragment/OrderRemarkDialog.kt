/*
 * Shows a modal remark editor and hands the entered text back to its target fragment. The remark
 * arrives through setArguments under "order_remark" and is prefilled in onViewCreated. The cancel
 * button's label, Close or Clear, is the state that decides what tapping it does. Apply accepts
 * only non-blank text and otherwise shows an alert. Close sends an empty remark. Both results
 * reach the target fragment's onActivityResult with RESULT_OK before the dialog is dismissed.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.telnoria.mpos.R

/**
 * Serves as the click listener for both buttons itself; onClick routes by view id to the apply and
 * cancel handlers.
 */
class OrderRemarkDialog : DialogFragment(), View.OnClickListener {
    private val TAG = "RemarkDialog"
    private var rootView: View? = null;
    /**
     * Stays empty unless setArguments received the key, and only a non-empty value is copied into
     * the field.
     */
    private var orderRemark = "";

    /**
     * The label follows the field's whole text after each edit: Close when it is empty or
     * whitespace only, Clear otherwise.
     */
    internal var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            Log.d(TAG, "count = $count")
            if (s.toString().trim().isEmpty()) {
                requireView().findViewById<Button>(R.id.btn_cancel).text = getString(R.string.close)
            }else {
                requireView().findViewById<Button>(R.id.btn_cancel).text =
                    getString(R.string.txt_clear)
            }
        }
        override fun afterTextChanged(s: Editable) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        // Uses a no-title style with the Holo light dialog theme, so the layout supplies its own
        // heading if any.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.order_remark_dialog, container, false)
        this.rootView = rootView
        // Hides the status and navigation bars on the dialog's root view; sticky immersive mode
        // shows them only briefly after a swipe.
        this.rootView!!.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        )
        return rootView
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps are ignored, so only the two buttons can close the dialog.
        dialog!!.setCanceledOnTouchOutside(false)
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_apply).setOnClickListener(this)

        if (orderRemark.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.etxt_remark).setText(orderRemark)
        }

        requireView().findViewById<EditText>(R.id.etxt_remark).requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireView().findViewById<EditText>(R.id.etxt_remark), InputMethodManager.SHOW_IMPLICIT)

        // The watcher is attached after the prefill, so setText above does not trigger it; the
        // block below therefore sets the initial label and gravity by hand.
        requireView().findViewById<EditText>(R.id.etxt_remark).addTextChangedListener(textWatcher)
        val txtString = requireView().findViewById<EditText>(R.id.etxt_remark).text.toString()
        if (txtString.trim().isNotEmpty()) {
            requireView().findViewById<Button>(R.id.btn_cancel).text = getString(R.string.txt_clear)
            requireView().findViewById<EditText>(R.id.etxt_remark).gravity = Gravity.START
        }else {
            val txtStringLength = requireView().findViewById<EditText>(R.id.etxt_remark).text.toString()
            if (txtStringLength.trim().isEmpty()) {
                requireView().findViewById<Button>(R.id.btn_cancel).text = getString(R.string.close)
            }
        }
    }

    override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()

        val dialog = dialog!!

        val win: Window = dialog.window!!
        // Set the width of the dialog proportional to 40% of the screen width
        val wm: WindowManager = win.windowManager
        val display: Display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        // Width is 40% of the display width in pixels, truncated: a 1280-pixel-wide display gives
        // 512, while height wraps the content.
        win.setLayout((width * 0.4).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        win.setGravity(Gravity.CENTER)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // args must be non-null or the !! throws; a present key mapped to null also throws at the
        // next line.
        if (args!!.containsKey("order_remark")) {
            val orderRemark = args.getString("order_remark")
            this.orderRemark = orderRemark!!
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_apply -> {
                applyRemark()
            }
            R.id.btn_cancel -> {
                dismissDialog()
            }
        }
    }

    private fun applyRemark() {
        // Whitespace-only text counts as empty and keeps the dialog open behind an alert.
        if (requireView().findViewById<EditText>(R.id.etxt_remark).text.toString().trim().isEmpty()) {
            alert(requireActivity().getString(R.string.pleaseenterremark))
        }else {
            sendOrderRemark()
            dismiss()
        }
    }

    private fun dismissDialog() {
        // With Clear, a tap only empties the field and resets the label, leaving the dialog open;
        // with Close, it sends an empty remark and dismisses. Any other label does nothing.
        if (requireView().findViewById<Button>(R.id.btn_cancel).text.toString() == getString(R.string.txt_clear)) {
            requireView().findViewById<EditText>(R.id.etxt_remark).text.clear()
            requireView().findViewById<Button>(R.id.btn_cancel).text = getString(R.string.close)
        }else if (requireView().findViewById<Button>(R.id.btn_cancel).text.toString() == getString(R.string.close)) {
            requireView().findViewById<EditText>(R.id.etxt_remark).text.clear()
            sendOrderRemark()
            dismiss()
        }

    }

    private fun sendOrderRemark() {
        val targetFragment: Fragment? = targetFragment
        // Without a target fragment nothing is sent, and the keyboard is not hidden here either.
        if (targetFragment != null) {
            var orderRemark = requireView().findViewById<EditText>(R.id.etxt_remark).text.toString()
            if (orderRemark.isEmpty()) {
                orderRemark = ""
            }
            hideKeyBoard()
            val data = Intent()
            data.putExtra("order_remark", orderRemark)
            // Calls the target's onActivityResult directly with its request code; the text is sent
            // untrimmed, so applied text keeps its surrounding spaces.
            targetFragment.onActivityResult(
                targetRequestCode, Activity.RESULT_OK, data
            )
        }
    }


    private fun alert(msg: String) {
        val dialog = AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        // Passes the title and message under the keys "title" and "message", and the alert belongs
        // to this dialog's child fragment manager.
        dialog.setArguments(bundle)
        dialog.show(childFragmentManager, "AlertDialog")
    }


    override fun onStop() {
        super.onStop()
    }

    private fun hideKeyBoard() {
        // Any exception while hiding the keyboard is printed and ignored, so sending the result
        // still goes ahead.
        try {
            val activity: Activity = requireActivity()
            val inputMethodManager =
                activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.etxt_remark).windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
