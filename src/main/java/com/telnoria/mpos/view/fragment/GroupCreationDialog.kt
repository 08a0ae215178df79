/*
 * Creates a new Group1 record or edits an existing one through a DAO session from the injected
 * DaoMaster, then notifies a weakly held save listener and starts FirebaseService for the saved
 * group id. Edit mode comes from the arguments: onViewCreated prefills the fields from a
 * parcelable "selected_item" and sets isUpdate. The Save button validates both names before
 * anything is written. onDestroy clears the selected item and the listener, and onStart sizes the
 * window to half the screen in each dimension.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.Group1Dao
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.misc.CommonItemType
import com.telnoria.mpos.summaryReport.FirebaseService
import com.google.android.material.textfield.TextInputEditText
import java.lang.ref.WeakReference
import javax.inject.Inject

class GroupCreationDialog: DialogFragment() {

    /**
     * Weakly held; the database write sits inside a null check on this reference, and a collected
     * referent still lets the write happen but skips the callback.
     */
    var masterItemSaveListener: WeakReference<MasterItemSaveListener<CommonItemType>>? = null

    var selectedGroup1: Group1? = null
    /**
     * isUpdate is set only when the arguments carried a non-null selected_item; selectedPosition
     * stays -1 for new groups and is passed back to the listener only on update.
     */
    var isUpdate = false
    var selectedPosition = -1

    @Inject
    lateinit var master: DaoMaster

    /**
     * Injection must run here, before any save, because master is lateinit and saveGroup reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mInflater = inflater.inflate(R.layout.group_master_layout, container, false)
        mInflater.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return mInflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edit mode needs the "selected_position" key; a position without a parcelable
        // "selected_item" leaves the dialog in create mode.
        if (arguments != null && requireArguments().containsKey("selected_position")) {
            selectedPosition = requireArguments().getInt("selected_position")
            selectedGroup1 = requireArguments().getParcelable("selected_item")
            selectedGroup1?.let {
                requireView().findViewById<TextInputEditText>(R.id.group_en_name).setText(it.group1Ename)
                requireView().findViewById<TextInputEditText>(R.id.group_ar_name).setText(it.group1Aname)
                // A null activeStatus is shown as active.
                requireView().findViewById<CheckBox>(R.id.active_status).isChecked = it.activeStatus ?: true
                isUpdate = true
            }
        }

        requireView().findViewById<Button>(R.id.button_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.button_save).setOnClickListener {
            val groupEName = requireView().findViewById<TextInputEditText>(R.id.group_en_name)
                .text.toString()
            val groupAName =
                requireView().findViewById<TextInputEditText>(R.id.group_ar_name).text.toString()
            saveGroup(groupEName, groupAName)
        }

    }

    /**
     * Starts FirebaseService with action "3" and the group id widened to Long under "TABLEAUTOID";
     * it is called after each database write and listener callback.
     */
    private fun updateFirebase(autoId: Int) {
        val intent = Intent(context, FirebaseService::class.java)
        intent.action = 3.toString()
        intent.putExtra("TABLEAUTOID", autoId.toLong())
        requireContext().startService(intent)
    }

    fun saveGroup(groupEName: String, groupAName: String) {
        // Checks run in order, so an empty English name is flagged first and the Arabic field is
        // checked only once English is filled; either error stops the save and keeps the dialog
        // open.
        when {
            groupEName.isEmpty() -> {
                requireView().findViewById<TextInputEditText>(R.id.group_en_name).apply {
                    error = getString(R.string.hmd_invalid_input)
                }
            }

            groupAName.isEmpty() -> {
                requireView().findViewById<TextInputEditText>(R.id.group_ar_name).apply {
                    error = getString(R.string.hmd_invalid_input)
                }
            }

            else -> {
                val activeStatus =
                    requireView().findViewById<CheckBox>(R.id.active_status).isChecked
                Log.v("test", "Save to Db")

                masterItemSaveListener?.let {
                    val session = master.newSession()
                    val group1Dao = session.group1Dao
                    if (isUpdate) {
                        selectedGroup1?.group1Ename = groupEName
                        selectedGroup1?.group1Aname = groupAName
                        selectedGroup1?.activeStatus = activeStatus
                        group1Dao.update(selectedGroup1)
                        it.get()?.masterItemSaved(selectedGroup1, selectedPosition, "", true)
                        updateFirebase(selectedGroup1!!.group1id)
                    } else {
                        // The row is inserted first so it has an Id, then given its group id and
                        // written again.
                        val newGroup = Group1(groupAName, groupEName, activeStatus)
                        group1Dao.insert(newGroup)
                        // The new row comes first; its group id follows the previous row's
                        val list = group1Dao.queryBuilder().orderDesc(Group1Dao.Properties.Id).limit(2).list()
                        // For example, if the previous row's group id is 7, the new group gets 8;
                        // with no previous row, getOrNull(1) is null and the id becomes 1.
                        newGroup.group1id = (list.getOrNull(1)?.group1id?.toInt() ?: 0) + 1
                        group1Dao.update(newGroup)
                        // New groups are reported at position 1 with the flag false, while updates
                        // pass selectedPosition with true.
                        it.get()?.masterItemSaved(newGroup, 1, "", false)
                        updateFirebase(newGroup.group1id)
                    }
                    dismiss()
                }
            }
        }
    }

    fun Context.hideKeyboard(view: View?) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v: View? = dialog?.currentFocus
        imm.hideSoftInputFromWindow(v?.windowToken, 0)
    }

    fun Fragment.hideKeyboard() {
        activity?.let { it.hideKeyboard(view) }
    }

    override fun onDestroy() {
        super.onDestroy()
        selectedGroup1 = null
        // The listener is dropped on destroy. A new dialog needs registerSaveListener again
        // before Save writes anything.
        unregisterSaveListener()
    }

    fun registerSaveListener(listener: MasterItemSaveListener<CommonItemType>) {
        masterItemSaveListener = WeakReference(listener)
    }

    /**
     * Clearing and then nulling the reference makes a second call a no-op.
     */
    fun unregisterSaveListener() {
        masterItemSaveListener?.let {
            it.clear()
            masterItemSaveListener = null
        }
    }

    override fun onStart() {
        super.onStart()
        makeDialogSize()
    }

    /**
     * On a 1920x1080 display the dialog becomes 960x540 and is centered; it runs from onStart,
     * where the dialog's window exists as the !! calls assume.
     */
    fun makeDialogSize() {
        val window = dialog!!.window!!
        val size = Point()
        val display = window.windowManager.defaultDisplay
        display.getSize(size)
        val width = size.x
        val height = size.y
        window.setLayout((width * 0.5).toInt(), (height * 0.5).toInt())
        window.setGravity(Gravity.CENTER)
    }
}
