/*
 * A DialogFragment that first shows a progress panel with an optional message, then either closes
 * itself or swaps the panel for a list of messages and an OK button. onViewCreated sets the
 * waiting state and onStart sizes the window. The owner then calls onProgressFinish when the work
 * ends. That call needs the view to exist, because it finds every widget through requireView.
 */
package com.telnoria.mpos.view.fragment

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.R

class ProgressDialog : DialogFragment() {
    private val TAG="ProgressDialog"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View =
            inflater.inflate(R.layout.progress_dialog, container, false)
        // Immersive flags hide the status and navigation bars while the dialog content is on
        // screen.
        v.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps don't close the dialog. It closes through onProgressFinish with an empty
        // list or through the OK button.
        dialog!!.setCanceledOnTouchOutside(false);
        // The "progressmsg" argument is optional. Without it, the layout's own text in
        // txtProgressMsg stays.
        val args = getArguments()
        if (args != null) {
            if (args.containsKey("progressmsg")) {
                val txtProgMsg =
                    requireView().findViewById<TextView>(R.id.txtProgressMsg)
                txtProgMsg.text = args.getString("progressmsg")
            }
        }
        // Waiting state: the progress panel is visible, and the message, OK button and divider are
        // INVISIBLE, so they still keep their space in the layout.
        val layout = requireView().findViewById<RelativeLayout>(R.id.progress_layout)
        layout.visibility = View.VISIBLE
        val msg = requireView().findViewById<TextView>(R.id.txtMsg)
        msg.visibility = View.INVISIBLE
        val btnOk = requireView().findViewById<Button>(R.id.alert_ok)
        btnOk.visibility = View.INVISIBLE
        val divider = requireView().findViewById<View>(R.id.view12)
        divider.visibility = View.INVISIBLE
        // OK only dismisses. It can be tapped only after onProgressFinish has made it visible.
        requireView().findViewById<Button>(R.id.alert_ok).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing runs in onStart because the dialog's window exists by then.
        makeDialogSize()
    }

    /**
     * Sizes the window to half the display width and 30% of its height, centred. For example, a
     * 1920x1080 display gives a 960x324 dialog, since toInt truncates.
     */
    fun makeDialogSize() {
        val window = dialog!!.window!!
        val wm =
            window.windowManager
        val d = wm.defaultDisplay
        val size = Point()
        d.getSize(size)
        val width = size.x
        val height = size.y

        window.setLayout(
                (width * .5).toInt(),
                (height * .3).toInt()
        );
        window.setGravity(Gravity.CENTER);
    }

    fun onProgressFinish(msgs: ArrayList<String>) {
        // An empty list means there is nothing to report, so the dialog simply closes.
        if (msgs.size == 0) {
            dismiss()
        } else {
            val layout = requireView().findViewById<RelativeLayout>(R.id.progress_layout)
            // The panel becomes GONE so that the message area takes its place.
            layout.visibility = View.GONE
            val msg = requireView().findViewById<TextView>(R.id.txtMsg)
            msg.visibility = View.VISIBLE
            val btnOk = requireView().findViewById<Button>(R.id.alert_ok)
            btnOk.visibility = View.VISIBLE
            val divider = requireView().findViewById<View>(R.id.view12)
            divider.visibility = View.VISIBLE
            var err = ""
            // Each message is followed by a newline, so ["A","B"] ends as "A\nB\n". The text is
            // reset on every pass, so the last pass leaves the full joined string.
            for (msg in msgs) {
                err = err + msg + "\n"
                val txtProgMsg = requireView().findViewById<TextView>(R.id.txtMsg)
                txtProgMsg.text = err
            }
        }
    }
}
