/*
 * A PopupWindow, half the screen wide and a fifth of it tall, that tracks a percentage sent by
 * local broadcast and then shows a report outcome with an OK button. The constructor inflates the
 * layout and sets the size. initialize() must follow, because onReceive and progressMessage read
 * lateinit view fields that only it assigns. The receiver stays registered until the popup is
 * dismissed, whether by OK or by the caller.
 */
package com.telnoria.mpos.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.R
import java.lang.ref.WeakReference

/**
 * The weak reference is dereferenced with !! in init, so the Context must still be reachable when
 * the popup is built. After that it is also held in the context field.
 */
class ProgressHBarWindow(private val contextRef: WeakReference<Context?>) : PopupWindow(contextRef.get()),
    View.OnClickListener {

    private lateinit var btnOk: Button
    private lateinit var divider: View
    private lateinit var progressBar: ProgressBar
    private lateinit var txtMsg: TextView
    private lateinit var txtValue: TextView
    private lateinit var context: Context
    private lateinit var parentView: View
    /**
     * Handles two actions: progress updates and a final report status. Any exception, such as one
     * from an unassigned lateinit view, is printed and does not leave onReceive.
     */
    private val broadCastReceiver:BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(contxt: Context, intent: Intent) {
            try {
                // Read for both actions but used only by the status branch. The default of 0
                // matches no case in progressMessage.
                val reportViewOption= intent.getIntExtra(  "reportViewOption", 0)
                when(intent.action){
                    "ACTION_INVENTORY_MENU"->{
                        val precentage = intent.getDoubleExtra("PROGRESS_PRECENTAGE", 0.0);
                        // Values above 100 are ignored. For example, 42.7 sets the bar to 42 and
                        // the text to "<processing> : 42% ", because toInt truncates.
                        if (precentage <= 100) {
                            progressBar.progress = precentage.toInt()
                            var progressText = "${context.getString(R.string.processing)} : ${precentage.toInt()}% "
                            txtValue.setText(progressText)
                        }
                    }
                    "BROADCAST_REPORTSTATUS"->{
                        // A missing extra is treated as failure.
                        val reportStatus= intent.getBooleanExtra("reportstatus",false)
                        progressMessage(reportViewOption, reportStatus)
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }
    init {
        // Throws if the referent has already been cleared.
        context = contextRef.get()!!
        val displayMetrics = DisplayMetrics()
        (contextRef.get()!!
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            .getMetrics(displayMetrics)
        // For example, a 1080x2340 display gives a popup of 540x468 pixels.
        val width = (displayMetrics.widthPixels * 0.5).toInt()
        val height = (displayMetrics.heightPixels * 0.2).toInt()

        val mLayoutInflater = context!!
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // No parent is passed, because the popup sets its own width and height below.
        parentView = mLayoutInflater.inflate(R.layout.progressbar_window, null)
        parentView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        setWidth(width)
        setHeight(height)
        setContentView(parentView)
        // Not focusable, so the popup doesn't receive key events.
        setFocusable(false);

    }

    /**
     * Must run before the popup can react to broadcasts or clicks. It binds the views and
     * registers the receiver for both actions until the popup is dismissed.
     */
    fun initialize() {
        txtValue = parentView.findViewById<TextView>(R.id.txtValue)
        txtMsg = parentView.findViewById<TextView>(R.id.txtMsg)
        progressBar = parentView.findViewById<ProgressBar>(R.id.progress_bar)
        divider = parentView.findViewById<View>(R.id.divider)
        btnOk = parentView.findViewById<Button>(R.id.btnOk)
        btnOk.setOnClickListener(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_INVENTORY_MENU");
        intentFilter.addAction("BROADCAST_REPORTSTATUS");
        LocalBroadcastManager.getInstance(context!!).registerReceiver(broadCastReceiver, intentFilter);
        setOnDismissListener { LocalBroadcastManager.getInstance(context).unregisterReceiver(broadCastReceiver) }
    }

    /**
     * Switches to the result state: the bar and percentage become GONE, and the message, divider
     * and OK button are shown. The option code picks which success/failure string pair appears.
     * Any other code leaves the message text as the layout had it.
     */
    private fun progressMessage(reportViewOption: Int,reportstatus:Boolean) {
        progressBar.setVisibility(View.GONE);
        txtValue.setVisibility(View.GONE);
        txtMsg.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        btnOk.setVisibility(View.VISIBLE);
        when (reportViewOption) {
            1022 -> {
                txtMsg.setText(if (reportstatus) context.getString(R.string.pdf_file_created_successfully) else context.getString(
                    R.string.failed_to_create_pdf_file
                ))
            }
            1023 -> {
                txtMsg.setText(if (reportstatus) context.getString(R.string.pdf_file_successfully_sent) else context.getString(
                    R.string.failed_to_sent_pdf_file
                ))
            }
            1024 -> {
                txtMsg.setText(if (reportstatus) context.getString(R.string.csv_file_created_successfully) else context.getString(
                    R.string.failed_to_create_csv_file
                ))
            }
            1025->{
                txtMsg.setText(if (reportstatus) context.getString(R.string.csv_file_successfully_sent) else context.getString(
                    R.string.failed_to_sent_csv_file
                ))
            }

        }
    }

    /**
     * Only btnOk is given this listener. Dismissing fires the dismiss listener set in initialize,
     * which unregisters the receiver.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnOk->{
                dismiss()
            }
        }
    }

}
