/*
 * Shows the cart's staff list as a grid in a modal dialog and reports the chosen waiter back to
 * the target fragment through onActivityResult. onCreate injects the cart, and onViewCreated
 * starts a main-thread coroutine that builds the grid. The adapter calls back into onSelectedUser
 * through a weak reference to this fragment. Picking a waiter sends result code -1 with the user
 * under "selectedwaiter", while the close button sends 9999 with an empty intent. onStart scales
 * the window to fractions of the screen read from dimension resources.
 */
package com.telnoria.mpos.view.fragment

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.WaiterDetailAdapter
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.UserSelectionListener
import com.telnoria.mpos.misc.AutoFitGridLayoutManager
import com.telnoria.mpos.misc.MposCartImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import javax.inject.Inject

class WaiterListDialogFragment:DialogFragment(),UserSelectionListener {

    @Inject
    lateinit var mposCart: MposCartImpl
    private  val TAG:String="WaiterDialogFragment"

    private var dbJob: Job?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.wiaterlist_dialog_fragment, container, false)
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // Back presses do not dismiss the dialog, so it closes only through the close button or a
        // selection, and each of those first delivers a result to the target fragment.
        dialog!!.setCancelable(false)
        return rootView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(false)

        getStaffDetail()

        view.findViewById<TextView>(R.id.btn_close).setOnClickListener{
            targetFragment!!.onActivityResult(targetRequestCode, 9999,Intent())
            dismiss()
        }
    }

    private fun getStaffDetail() {
        // The job is kept so onDestroy can cancel it. Launching on Main defers the grid setup to a
        // later main-thread pass, and that code still needs view and activity to be non-null when
        // it runs.
        dbJob=GlobalScope.launch(Dispatchers.Main) {
            val staffDetail = mposCart.staffList
            view!!.findViewById<RecyclerView>(R.id.recycleViewWaiter).layoutManager = AutoFitGridLayoutManager(activity!!, "waiterDetailAdapter")
            // The weak reference is to this fragment as its UserSelectionListener, so a tapped
            // waiter reaches onSelectedUser.
            view!!.findViewById<RecyclerView>(R.id.recycleViewWaiter).adapter = WaiterDetailAdapter(activity!!, staffDetail, WeakReference(this@WaiterListDialogFragment))
        }
    }

    override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val size = Point()
        val display = window!!.windowManager.defaultDisplay
        display.getSize(size)
        val width = size.x
        val hight = size.y
        val value = TypedValue()
        // Both dimension resources are read as raw floats and used as screen fractions. For a
        // 1920x1080 display and fractions of 0.5, the window becomes 960x540.
        resources.getValue(R.dimen.waiterdetail_dialog_width, value, true)
        val width_dim = value.float
        resources.getValue(R.dimen.waiterdetail_dialog_height, value, true)
        val hight_dim = value.float
        window.setLayout((width * width_dim).toInt(), (hight * hight_dim).toInt())
        window.setGravity(Gravity.CENTER)

    }

    override fun onSelectedUser(selectedUser: User, position: Int) {
       val localIntent =Intent()
        // The cast throws at runtime if User does not implement Parcelable.
        localIntent.putExtra("selectedwaiter",selectedUser as Parcelable)
        targetFragment!!.onActivityResult(targetRequestCode, -1,localIntent)
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        dbJob?.cancel()
    }
}
