/*
 * Shows a progress dialog for report work that is driven entirely by local broadcasts.
 * onViewCreated resets the bar to zero and registers broadCastReceiver for two actions. Progress
 * broadcasts update the bar and its percentage text. A status broadcast passes its report code and
 * success flag to progressMessage, which replaces the progress widgets with a result message and
 * an OK button that dismisses the dialog. onStart sizes the window each time the dialog becomes
 * visible, and onDestroy unregisters the receiver.
 */
package com.telnoria.mpos.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.telnoria.mpos.R

class ProgressbarDialog : DialogFragment() {
    private val TAG = "ProgressDialog"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.progressbar_window, container, false)

        // Hides the navigation and status bars; with IMMERSIVE_STICKY a swipe shows them briefly
        // and they then hide again.
        view.systemUiVisibility =  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touches outside the dialog no longer dismiss it; btnOk, which appears once a status
        // arrives, calls dismiss.
        dialog!!.setCanceledOnTouchOutside(false)

        val txt = getString(R.string.processing) + " 0 %"
        requireView().findViewById<TextView>(R.id.txtValue).text = txt
        requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0

        val filter = IntentFilter()
        filter.addAction("ACTION_INVENTORY_MENU")
        filter.addAction("BROADCAST_REPORTSTATUS")
        // The receiver is registered here and removed only in onDestroy, so a broadcast can arrive
        // after onDestroyView while no view exists; the try block in onReceive catches the
        // resulting requireView failure.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(broadCastReceiver, filter)

        requireView().findViewById<Button>(R.id.btnOk).setOnClickListener(object : View.OnClickListener{
            override fun onClick(clickedView: View?) {
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        makeDialogSize()
    }

    /**
     * Sizes the window to half the display width and a quarter of its height, centred; a 1080x1920
     * display gives 540x480. It needs the dialog's window, so onStart calls it rather than an
     * earlier callback.
     */
    fun makeDialogSize(){
        val w =dialog!!.window!!
        val wm = w.windowManager
        val d = wm.defaultDisplay
        val size = Point()
        d.getSize(size)

        val dw = size.x
        val dh = size.y

        var width = (dw * 0.5).toInt()
        var height = (dh * 0.25).toInt()

        w.setLayout(width, height)
        w.setGravity(Gravity.CENTER)
    }



    /**
     * Switches from the progress state to the result state: the bar and percentage text are
     * hidden, and the message, divider and OK button are shown. Codes 1022 to 1025 choose a
     * success or failure string. For 9048, or for any other code such as the default 0, the
     * visibility change still happens but txtMsg keeps its previous text.
     */
    private fun progressMessage(reportViewType : Int, status : Boolean){
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtValue).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.txtMsg).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.divider).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btnOk).visibility = View.VISIBLE

        when(reportViewType){
            // PDF file created
            1022 ->{
                val msg = if(status) getString(R.string.pdf_file_created_successfully)
                    else getString(R.string.failed_to_create_pdf_file)
                requireView().findViewById<TextView>(R.id.txtMsg).text = msg
            }

            // PDF file sent
            1023 ->{
                val msg = if(status) getString(R.string.pdf_file_successfully_sent)
                    else getString(R.string.failed_to_sent_pdf_file)
                requireView().findViewById<TextView>(R.id.txtMsg).text = msg
            }

            // CSV file created
            1024 ->{
                val msg = if(status) getString(R.string.csv_file_created_successfully)
                    else getString(R.string.failed_to_create_csv_file)
                requireView().findViewById<TextView>(R.id.txtMsg).text = msg
            }

            // CSV file sent
            1025 ->{
                val msg = if(status) getString(R.string.csv_file_successfully_sent)
                else getString(R.string.failed_to_sent_csv_file)
                requireView().findViewById<TextView>(R.id.txtMsg).text = msg
            }

            // no message for this type
            9048 ->{

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(broadCastReceiver)
    }

    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context, intent: Intent) {
            try {
                // This is read before the action is checked, but only the status branch uses it; a
                // missing extra gives 0.
                val reportViewOption = intent.getIntExtra("reportViewOption", 0)
                val action = intent.action
                if (action != null) {
                    when (action) {
                        "ACTION_INVENTORY_MENU" -> {
                            val progressValue = intent.getDoubleExtra("PROGRESS_PRECENTAGE", 0.0)
                            // The percentage arrives as a double and is truncated, so 37.9 shows
                            // as 37 on the bar and in the text.
                            requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = progressValue.toInt()
                            val txt = "${getString(R.string.processing)} : ${progressValue.toInt()}% "
                            requireView().findViewById<TextView>(R.id.txtValue).text = txt
                        }
                        "BROADCAST_REPORTSTATUS" -> {
                            val status = intent.getBooleanExtra("reportstatus", false)
                            progressMessage(reportViewOption, status)

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
