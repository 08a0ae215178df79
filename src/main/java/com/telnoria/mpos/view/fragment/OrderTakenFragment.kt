/*
 * Hosts the new-order screen as a child NewOrderDelivery and handles the exit button.
 * onViewCreated copies the optional menuItemId and selected_tran_type arguments into fields.
 * attachNewOrderFragment then passes each one on only when it was set. Exit opens a
 * UserConfirmationAlert with request type 3, and a confirmed answer is forwarded to the host
 * activity, which must implement UserConfirmationAlertListener.
 */
package com.telnoria.mpos.view.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener

import java.lang.ref.WeakReference

class OrderTakenFragment() : Fragment(), UserConfirmationAlertListener {
    private var tranTypeMaster: TranTypeMaster? = null
    /**
     * -1 marks that no menu item was given; attachNewOrderFragment then leaves the key out.
     */
    private var menuItem = -1
    private val TAG="OrderTakenFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.order_taken_fragment, container, false)
    }

    /**
     * Only logs the codes; no result is acted on here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG,"requestCode = "+requestCode+" : resultCode = "+resultCode)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        if (requireArguments().containsKey("menuItemId"))
            menuItem = requireArguments().getInt("menuItemId")

        if (requireArguments().containsKey("selected_tran_type"))
            tranTypeMaster = requireArguments().getParcelable("selected_tran_type")

        attachNewOrderFragment()
        // btn_exit is looked up in the activity's view, not this fragment's layout.
        requireActivity().findViewById<TextView>(R.id.btn_exit).setOnClickListener {
            alertConfirmation(getString(R.string.exit_title), getString(R.string.exit_message), 3, false)
        }
    }

    private fun attachNewOrderFragment() {
        val newOrderFragment =NewOrderDelivery()
        val transaction = childFragmentManager.beginTransaction()
        val bundle = Bundle()
        if (menuItem != -1)
            bundle.putInt("menuItemId", menuItem)
        if (tranTypeMaster != null)
            bundle.putParcelable("selected_tran_type", tranTypeMaster)
        newOrderFragment.arguments = bundle
        // replace swaps out any child already in order_container, so a recreated view does not
        // stack a second NewOrderDelivery.
        transaction.replace(R.id.order_container, newOrderFragment).commit()

    }

    private fun alertConfirmation(title: String, msg: String, requestType: Int, isAlertType: Boolean) {
        // The alert gets only a weak reference to this fragment, so answers arrive only while the
        // fragment is still referenced elsewhere.
        val newFragment: DialogFragment = UserConfirmationAlert()
        (newFragment as UserConfirmationAlert).setUserConfirmationListener(WeakReference(this))
        val bundle = Bundle()
        // A title that is empty after trimming characters up to the space character falls back to
        // the message_title string.
        bundle.putString("title", if (title.trim { it <= ' ' }.length != 0) title else getString(R.string.message_title))
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestType)
        bundle.putBoolean("isAlertType", isAlertType)
        newFragment.setArguments(bundle)
        newFragment.show(childFragmentManager, "AlertDialog")

    }

    /**
     * Only request type 3 with a positive answer is forwarded; a cancel, or any other request
     * type, is ignored. The cast throws ClassCastException if the activity does not implement the
     * listener.
     */
    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        if (requestType == 3) {
            if (userConfirmation) {
                (requireActivity() as UserConfirmationAlertListener).onUserConfirmationAlertListener(3, bundle, true)
            }
        }

    }
}
