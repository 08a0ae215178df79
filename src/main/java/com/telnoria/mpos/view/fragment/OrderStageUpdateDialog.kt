/*
 * Shows a dialog where the user picks the next stage for one order and reports that choice to a
 * listener. onViewCreated reads the order id, current stage and list position from the arguments.
 * It builds the candidate stages with provideStages and binds them to a StageListAdapter that
 * calls back into onSelectedStage. That callback keeps a single highlighted row. The OK button
 * turns the chosen stage id into a call to updateStage on the weakly held listener and then
 * dismisses, so setStageUpdatListener has to run before OK for the choice to reach anyone.
 */
package com.telnoria.mpos.view.fragment

import android.graphics.Point
import android.os.Bundle
import android.util.Log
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
import com.telnoria.mpos.adapter.StageListAdapter
import com.telnoria.mpos.interfaces.StageSelectionListener
import com.telnoria.mpos.interfaces.StageUpdateListener
import com.telnoria.mpos.utils.StageMaster

import java.lang.ref.WeakReference

class OrderStageUpdateDialog : DialogFragment(), StageSelectionListener {
    var stagListAdapter: StageListAdapter? = null
    /**
     * Adapter position of the highlighted row; -1 means nothing is selected yet, so
     * onSelectedStage has no earlier row to clear.
     */
    var selectedPosition = -1
    var selectedStage: StageMaster? = null
    var orderId = -1
    var selectedOrderPosition = -1
    /**
     * The listener is held weakly, so the dialog does not keep it alive; if it has been collected,
     * OK still dismisses but no update is sent.
     */
    var stageUpdateListenerWeakReference: WeakReference<StageUpdateListener>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.order_stage_change_layout, container, false)
        // Hides the navigation and status bars in sticky immersive mode for this dialog's view.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key yields -1 and triggers the dismiss below, but null arguments yield 0
        // through the elvis, which is not caught by that check.
        orderId = arguments?.getInt("selected_order", -1) ?: 0
        val stageId= arguments?.getInt("selected_stage_type", 0) ?: 0

        selectedOrderPosition=arguments?.getInt("selected_order_position", -1) ?: -1
        // dismiss() does not return from this method, so the title and stage list below are still
        // set up.
        if (orderId == -1) {
            dismiss()
        }

        val title = getString(R.string.hmd_order_id_text)+" : "+ orderId
        requireView().findViewById<TextView>(R.id.txt_title).text = title

        // The current stage id decides which next stages are offered; a missing argument gives 0,
        // which falls into provideStages' else branch.
        val stageList=provideStages(stageId)

        stagListAdapter = StageListAdapter(stageList, this)
        requireView().findViewById<RecyclerView>(R.id.stage_list).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.stage_list).adapter = stagListAdapter
        requireView().findViewById<Button>(R.id.bttn_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.bttn_ok).setOnClickListener {

            // With no row chosen, the hint message is shown and the dialog stays open.
            if(selectedStage==null){
                requireView().findViewById<TextView>(R.id.tv_message).visibility = View.VISIBLE
            }else {
                // The third updateStage argument depends on the stage: 1 for 2, -1 for 3, 7 and 8,
                // and 0 for 4, 5 and 6. Every id that provideStages can produce has a branch here.
                when (selectedStage!!.stageId) {
                    2 -> {
                        // Ready
                        stageUpdateListenerWeakReference?.get()?.updateStage(selectedStage!!.stageId, orderId, 1, selectedOrderPosition)
                    }
                    3 -> {
                        // With Driver
                        stageUpdateListenerWeakReference?.get()?.updateStage(selectedStage!!.stageId, orderId, -1, selectedOrderPosition)
                    }
                    4 -> {
                        // Edit
                        stageUpdateListenerWeakReference?.get()?.updateStage(selectedStage!!.stageId, orderId, 0, selectedOrderPosition)
                    }
                    5 -> {
                        // Cancel
                        stageUpdateListenerWeakReference?.get()?.updateStage(selectedStage!!.stageId, orderId, 0, selectedOrderPosition)
                    }
                    6 -> {
                        // Settle
                        stageUpdateListenerWeakReference?.get()?.updateStage(selectedStage!!.stageId, orderId, 0, selectedOrderPosition)
                    }
                    7 -> {
                        // Driver Reassign
                        stageUpdateListenerWeakReference?.get()?.updateStage(selectedStage!!.stageId, orderId, -1, selectedOrderPosition)
                    }
                    8 -> {
                        // Discount
                        stageUpdateListenerWeakReference?.get()?.updateStage(selectedStage!!.stageId, orderId, -1, selectedOrderPosition)
                    }
                    else -> {
                        //Not implemented
                        Log.v("Test","Not implemented")
                    }
                }
                // Reached for any non-null selection, including the else branch, so the dialog
                // closes even when nothing was sent.
                dismiss()
            }
        }
    }

    fun setStageUpdatListener(stageUpdateListener: StageUpdateListener){
        stageUpdateListenerWeakReference=WeakReference(stageUpdateListener)
    }

    override fun onStart() {
        super.onStart()

        // Sizing is done in onStart because the dialog window exists by then. The window takes 40%
        // of the display width and 70% of its height; on a 1920x1080 display that gives 768x756,
        // centred.
        dialog!!.window!!.apply {
            val display=windowManager.defaultDisplay
            val point=Point()

            display.getSize(point)
            this.setLayout((point.x*0.4).toInt(), (point.y*0.7).toInt())
            this.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Returns the stages that may follow stageID: 1 offers 2,3,4,5; 2 offers 3,4,5; 3 offers
     * 8,7,5,6; any other value offers 4,5,6. The list is rebuilt on each call, so each StageMaster
     * starts unselected.
     */
    fun provideStages(stageID:Int): List<StageMaster> {
        val list:MutableList<StageMaster> = arrayListOf()
        when(stageID){
            1->{
                list.add(StageMaster(2,"Ready","Order is ready for delivery"))
                list.add(StageMaster(3, "With Driver", "Order is out for delivery"))
                list.add(StageMaster(4, "Edit", "Edit current order"))
                list.add(StageMaster(5, "Cancel", "Cancel current order"))
            }
            2->{
                list.add(StageMaster(3, "With Driver", "Order is out for delivery"))
                list.add(StageMaster(4, "Edit", "Edit current order"))
                list.add(StageMaster(5, "Cancel", "Cancel current order"))
            }
            3->{
                list.add(StageMaster(8, "Discount", "Discount"))
                list.add(StageMaster(7, "Driver Reassign", "Driver Reassign"))
                list.add(StageMaster(5, "Cancel", "Cancel current order"))
                list.add(StageMaster(6, "Settle", "Settle Order"))
            }
            else->{
                list.add(StageMaster(4, "Edit", "Edit current order"))
                list.add(StageMaster(5, "Cancel", "Cancel current order"))
                list.add(StageMaster(6, "Settle", "Settle Order"))
            }
        }
        return list
    }

    /**
     * Keeps at most one row marked: the previous stage's isSelected is cleared and its row redrawn
     * before the new one is marked.
     */
    override fun onSelectedStage(stageMaster: StageMaster, position: Int) {

        // Any selection hides the "nothing selected" message that OK may have shown.
        requireView().findViewById<TextView>(R.id.tv_message).visibility=View.GONE

        if(selectedPosition>=0){
            selectedStage?.isSelected = false
            stagListAdapter?.notifyItemChanged(selectedPosition)
        }
        selectedPosition=position
        selectedStage=stageMaster
        selectedStage?.isSelected=true
        // A negative position is still stored but triggers no redraw.
        if(position>=0) {
            stagListAdapter?.notifyItemChanged(selectedPosition)
        }

    }
}
