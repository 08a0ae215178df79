/*
 * Shows a dialog that asks the user to confirm an action, then switches to a progress view, and
 * finally shows the result, which arrives as a local broadcast. Tapping OK registers a receiver
 * for the "CONFIRMATIONPROGESS" action, hides the confirmation controls, shows the spinner and
 * then calls the listener with true. Cancel calls the listener with false and dismisses. The
 * receiver reads a ReceiverType and a success flag, and visibleSuccessState turns them into a
 * result message with its own OK button. The receiver is unregistered in onDestroy.
 */
package com.telnoria.mpos.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener

import kotlinx.android.synthetic.main.confirmation_progress_fragment.view.*

import java.lang.ref.WeakReference

class ConfirmationProgressFragment:DialogFragment(),View.OnClickListener {
    /**
     * Through the WeakReference the dialog does not keep the listener reachable; once it is
     * collected, get() returns null and the button taps notify nobody.
     */
    private var userConfirmationListener: WeakReference<UserConfirmationAlertListener>? =null
    /**
     * Filled from the "requesttype" argument, which is 0 when the key is absent, and handed back
     * unchanged to the listener on OK or cancel.
     */
    private var requestType:Int?=0
    private val TAG = "ConfirmationPrgFragment"
    /**
     * Sent as the serializable extra "RECEIVERTYPE". REPORTPRINT has no branch here, so a
     * broadcast carrying it leaves the progress view in place.
     */
    enum class ReceiverType {
        PDFFILECREATION,EXCELFILECREATION,PDFFILESENDTOMAIL,EXCELFILESENDTOMAIL,REPORTPRINT,REPORHTML
    }

    private val broadCastReceiver = object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent) {
            try {
                Log.d(TAG,"broadCastReceiver")
                // The cast throws if the extra is missing or of another type; the catch below only
                // prints it, and the spinner stays visible. A missing "SUCESSSTATE" extra counts
                // as a failure.
                val receiverType = intent.getSerializableExtra("RECEIVERTYPE") as ReceiverType
                val successState = intent.getBooleanExtra("SUCESSSTATE",false)
                // Every handled branch passes the same arguments. The message is chosen in
                // visibleSuccessState, which ignores the empty msg argument.
                when (receiverType) {
                    ReceiverType.PDFFILECREATION -> {
                        visibleSuccessState(successState,receiverType,"")
                    }
                    ReceiverType.EXCELFILECREATION -> {
                        visibleSuccessState(successState,receiverType,"")
                    }
                    ReceiverType.PDFFILESENDTOMAIL ->{
                        visibleSuccessState(successState,receiverType,"")
                    }
                    ReceiverType.EXCELFILESENDTOMAIL ->{
                        visibleSuccessState(successState,receiverType,"")
                    }
                    ReceiverType.REPORHTML ->{
                        visibleSuccessState(successState,receiverType,"")
                    }
                    else -> {}
                }
            }catch (exception: Exception){
                exception.printStackTrace()
            }
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.confirmation_progress_fragment, container, false)
        // Hides the status and navigation bars while this view is shown.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user can close the dialog only with one of the buttons.
        dialog!!.setCanceledOnTouchOutside(false)
        view.alert_ok.setOnClickListener(this)
        view.alert_cancel.setOnClickListener(this)
        view.alert_ok1.setOnClickListener(this)

        val fetchedData: Pair<String, String> = fetchDataFromArguments()
        view.findViewById<TextView>(R.id.alert_title).text = fetchedData.first
        view.findViewById<TextView>(R.id.alert_message).text= fetchedData.second
    }

    private fun fetchDataFromArguments(): Pair<String, String> {
        val bundleTitle: String? = arguments?.getString("title")
        val bundleMessage: String? = arguments?.getString("message")
        requestType = arguments?.getInt("requesttype")

        // The dialog dismisses itself only when both strings are missing. If only the title is
        // given, for example, the result is (title, "") and the message stays blank.
        return if (bundleTitle != null || bundleMessage != null) {
            Pair(bundleTitle ?: "", bundleMessage ?: "")
        } else {
            dismiss()
            Pair("", "")
        }
    }

    fun setUserConfirmationListener(userConfirmationListener: WeakReference<UserConfirmationAlertListener>){
        this.userConfirmationListener=userConfirmationListener
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.alert_ok->{
                // The receiver is registered before the listener is called, so a result broadcast
                // sent from inside that callback is not missed. After this tap the OK button is
                // gone, so it cannot register twice.
                LocalBroadcastManager.getInstance(activity!!).registerReceiver(broadCastReceiver,
                    IntentFilter("CONFIRMATIONPROGESS"
                    ))
                // Clears the question and its buttons and shows the spinner before the listener
                // starts its work.
                invisibleConfirmationState()
                visibleProgressState()
                userConfirmationListener?.get()?.onUserConfirmationAlertListener(requestType!!, Bundle(),true)
            }
            R.id.alert_cancel->{
                // The listener learns of the refusal before the dialog closes.
                userConfirmationListener?.get()?.onUserConfirmationAlertListener(requestType!!, Bundle(),false)
                dismiss()
            }
            R.id.alert_ok1->{
                // alert_ok1 becomes visible only in invisibleProgressState, so this closes the
                // result view.
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets the size here because the dialog's window is available once the dialog starts.
        makeDialogSize()
    }

    private fun invisibleConfirmationState() {
        requireView().alert_ok.visibility= View.GONE
        requireView().alert_cancel.visibility=View.GONE
        requireView().view12.visibility=View.GONE
        requireView().alert_message.visibility=View.GONE
    }
    private fun visibleProgressState(){
        requireView().progress.visibility=View.VISIBLE
        requireView().txt_progressMsg.visibility=View.VISIBLE

    }
    /**
     * Replaces the spinner with the outcome: alert_message is shown again with the result text,
     * and the second OK button appears.
     */
    private fun invisibleProgressState(msg: String){
        requireView().progress.visibility=View.GONE
        requireView().txt_progressMsg.visibility=View.GONE
        requireView().alert_message.visibility=View.VISIBLE
        requireView().alert_message.text=msg
        requireView().alert_ok1.visibility=View.VISIBLE
    }
    /**
     * Picks a string resource from the type and the flag. For example, EXCELFILESENDTOMAIL with
     * false shows failed_to_sent_csv_file. A successful REPORHTML closes the dialog without a
     * message.
     */
    private fun visibleSuccessState(successState: Boolean, receiverType: ReceiverType, msg: String) {
        when (receiverType) {
            ReceiverType.PDFFILECREATION -> {
                if(successState){
                    invisibleProgressState(getString(R.string.pdf_file_created_successfully))
                }else{
                    invisibleProgressState(getString(R.string.failed_to_create_pdf_file))
                }
            }
            ReceiverType.EXCELFILECREATION -> {
                if (successState){
                    invisibleProgressState(getString(R.string.csv_file_created_successfully))
                }else{
                    invisibleProgressState(getString(R.string.failed_to_create_csv_file))
                }
            }
            ReceiverType.PDFFILESENDTOMAIL ->{
                if(successState){
                    invisibleProgressState(getString(R.string.pdf_file_successfully_sent))
                }else{
                    invisibleProgressState(getString(R.string.failed_to_sent_pdf_file))
                }
            }
            ReceiverType.EXCELFILESENDTOMAIL ->{
                if(successState){
                    invisibleProgressState(getString(R.string.csv_file_successfully_sent))
                }else{
                    invisibleProgressState(getString(R.string.failed_to_sent_csv_file))
                }
            }
            ReceiverType.REPORHTML ->{
                 if(successState){
                    dismiss()
                }else{
                    invisibleProgressState(getString(R.string.failed_to_view_file))

                }
            }
            else -> {}
        }


    }
    // Sizes the dialog to half the screen width and 30% of its height, centered
    private fun makeDialogSize() {
        val window = dialog!!.window!!
        val windowManager = window.windowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        val percentWidth = 0.5
        val percentHeight = 0.3
        // On a 1280x800 display this gives a 640x240 window.
        window.setLayout((width * percentWidth).toInt(), (height * percentHeight).toInt())
        window.setGravity(Gravity.CENTER)
    }

    override fun onDestroy() {
        // Stops broadcasts from reaching a destroyed view. If the activity is already gone,
        // nothing is unregistered.
        activity?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(broadCastReceiver) }
        super.onDestroy()
    }
}
