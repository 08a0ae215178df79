/*
 * Shows a list of drivers passed in the fragment arguments and reports the chosen one for an order
 * through a StageUpdateListener. onViewCreated reads the order id, stage type, order position and
 * driver list from the arguments. It then builds a UsersListAdapter that calls back into
 * onSelectedUser, which keeps one row marked at a time through the User isSelected flag. The OK
 * button sends the selection to the listener held by setStageUpdatListener and closes the dialog.
 * That listener must be set before OK is tapped, or the choice is dropped. onStart sizes the
 * window to a fraction of the display.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.UsersListAdapter
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.StageUpdateListener
import com.telnoria.mpos.interfaces.UserSelectionListener

import java.lang.ref.WeakReference

class OrderDriverSelectionDialog : DialogFragment(),
    UserSelectionListener {

    /**
     * The driver currently marked in the list; it stays null until onSelectedUser runs, and OK
     * will not proceed while it is null.
     */
    var selectedUser: User? = null
    var stagListAdapter: UsersListAdapter? = null
    var stageId: Int = 0
    /**
     * The listener is held weakly, so the dialog does not keep it alive; if it has been collected,
     * OK only dismisses without reporting anything.
     */
    var stageUpdateListenerWeakReference: WeakReference<StageUpdateListener>? = null
    /**
     * -1 means no row is marked yet; onSelectedUser checks this to decide whether an earlier row
     * must be cleared and redrawn.
     */
    var selectedPosition = -1
    var orderId: Int = -1
    var selectedOrderPosition: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.order_stage_change_layout, container, false)
        rootView.systemUiVisibility=View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        orderId = arguments?.getInt("selected_order", -1) ?: 0
        stageId = arguments?.getInt("selected_stage_type", 0) ?: 0
        selectedOrderPosition = arguments?.getInt("selected_order_position", -1) ?: -1
        val driverList: List<User>? = arguments?.getParcelableArrayList("drivers")

        if (orderId == -1)
            dismiss()

        // For example, an order id of 42 gives the select-driver string followed by " : 42".
        val titleText = getString(R.string.hmd_select_driver_for_delivery) + " : " + orderId
        requireView().findViewById<TextView>(R.id.txt_title).text = titleText
        stagListAdapter = UsersListAdapter(driverList, this)

        requireView().findViewById<TextView>(R.id.tv_message).text = getString(R.string.hmd_select_driver_msg)
        requireView().findViewById<RecyclerView>(R.id.stage_list).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.stage_list).adapter = stagListAdapter

        requireView().findViewById<Button>(R.id.bttn_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.bttn_ok).setOnClickListener {

            // With nothing chosen, the message view is shown again as a prompt instead of closing
            // the dialog.
            if (null == selectedUser)
                requireView().findViewById<TextView>(R.id.tv_message).visibility = View.VISIBLE
            else {

                // The user id is passed on its own and again inside the full User, together with
                // the stage type and the order's list position taken from the arguments.
                stageUpdateListenerWeakReference?.get()?.updateStage(
                    stageId,
                    orderId,
                    selectedUser!!.userID,
                    selectedOrderPosition,
                    selectedUser!!
                )
                dismiss()
            }

        }

    }

    fun setStageUpdatListener(stageUpdateListener: StageUpdateListener) {
        stageUpdateListenerWeakReference = WeakReference(stageUpdateListener)
    }


    override fun onStart() {
        super.onStart()

        val dialog = getDialog()!!
        val display = dialog.window!!.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Worked example: on a 1920x1080 display the dialog becomes 768 wide and 756 tall,
        // centred.
        val width = (size.x * 0.4).toInt()
        val height = (size.y * 0.7).toInt()
        dialog.window!!.setLayout(width, height)
        dialog.window!!.setGravity(Gravity.CENTER)
    }


    /**
     * Called by the adapter when a row is tapped, and makes the list single-choice. If row 2 is
     * marked and row 5 is tapped, row 2's user is unflagged and redrawn, then row 5 is flagged and
     * redrawn, and selectedPosition becomes 5.
     */
    override fun onSelectedUser(selectedUser: User, position: Int) {
        requireView().findViewById<TextView>(R.id.tv_message).visibility = View.GONE
        if (selectedPosition >= 0) {
            // At this point this.selectedUser is still the previous choice, because it is only
            // reassigned below.
            this.selectedUser?.isSelected = false
            stagListAdapter?.notifyItemChanged(selectedPosition)
        }
        selectedPosition = position
        this.selectedUser = selectedUser
        this.selectedUser?.isSelected = true
        if (position >= 0)
            stagListAdapter?.notifyItemChanged(selectedPosition)
    }

}
