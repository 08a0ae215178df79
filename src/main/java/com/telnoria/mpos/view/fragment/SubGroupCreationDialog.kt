/*
 * Shows a dialog for creating or editing a Group2 sub-group under a Group1 parent and saves it to
 * the local database. onCreate injects the preferences, cart and DaoMaster. onViewCreated loads
 * the Group1 list and reads the fragment arguments to prefill edit mode. It also wires the Cancel
 * and Save buttons and the parent drop-down. saveSubGroup checks both names, then inserts or
 * updates through a new DAO session, notifies the weakly held listener, starts FirebaseService
 * with the row id and dismisses. selectedGroup1, selectedSubGroup, isUpdate and selectedPosition
 * are set during view setup or by the drop-down and read at save time.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.Group2
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.CommonItemType
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.summaryReport.FirebaseService
import com.telnoria.mpos.utils.CustomPopupWindow
import com.google.android.material.textfield.TextInputEditText

import java.lang.ref.WeakReference

import javax.inject.Inject

class SubGroupCreationDialog : DialogFragment(), UserConfirmationAlertListener {
    /**
     * Parent group for the sub-group, set from the "selected_item" argument or the drop-down;
     * while it is null, Save stores nothing and the dialog stays open.
     */
    var selectedGroup1: Group1? = null
    /**
     * Sub-group being edited; when it arrives through the "selected_subgroup" argument,
     * onViewCreated switches the dialog to update mode.
     */
    var selectedSubGroup: Group2? = null

    private val groupList = mutableListOf<Group1>()
    /**
     * List position handed back to the save listener; saveSubGroup replaces it with -1 when the
     * parent group differs from the sub-group's stored parent.
     */
    var selectedPosition = -1

    /**
     * Held weakly so the dialog does not keep the caller alive; if the caller is gone, the save
     * still goes to the database but nobody is notified.
     */
    var masterItemSaveListener: WeakReference<MasterItemSaveListener<CommonItemType>>? = null
    private var isConceptEnabled: Boolean = false
    /**
     * Concept filter passed to group1List; in this class it is only ever 0.
     */
    private var selectedConceptId: Int = 0

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var mposCart: MposCartImpl

    @Inject
    lateinit var master: DaoMaster

    /**
     * Becomes true only when a sub-group is passed in the arguments, and selects the update branch
     * in saveSubGroup.
     */
    var isUpdate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run here, before onViewCreated reads preferences and mposCart; the cast
        // assumes the application object is MposApp.
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.subgroup_master_layout, container, false)
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
        return view
    }

    /**
     * Checks the English name first, so if both fields are blank only the English field shows an
     * error; a save goes ahead only when both are non-empty.
     */
    fun saveSubGroup(subGroupEName: String, subGroupAName: String) {

        if (subGroupEName.isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.group_en_name).error =
                getString(R.string.hmd_invalid_input)

        } else if (subGroupAName.isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.group_ar_name).error =
                getString(R.string.hmd_invalid_input)
        } else {
            val isActive = requireView().findViewById<CheckBox>(R.id.active_status).isChecked
            selectedGroup1?.let {

                val group2Dao = master.newSession().group2Dao
                // Compared before the update below overwrites group1id. When creating
                // (selectedSubGroup null, parent id 5) this is 5 != null, so true, and the
                // listener gets position -1.
                val isGroup1Chnaged = selectedGroup1?.group1id != selectedSubGroup?.group1id
                val subGroup = selectedSubGroup
                // Updating needs both the flag and an actual sub-group; otherwise a new row is
                // inserted.
                if (isUpdate && subGroup != null) {

                    subGroup.activeStatus = isActive
                    subGroup.group2Aname = subGroupAName
                    subGroup.group2Ename = subGroupEName
                    subGroup.group1id = selectedGroup1?.group1id
                    // The same object is then passed to the listener, so the caller receives the
                    // changed values.
                    group2Dao.update(selectedSubGroup)
                    val selectedItemName = selectedGroup1!!.group1Ename
                    // position -1 when the sub group moved to another group
                    val position = if (isGroup1Chnaged) -1 else selectedPosition

                    masterItemSaveListener?.get()?.masterItemSaved(
                        selectedSubGroup,
                        position,
                        selectedItemName,
                        true
                    )

                    updateFirebase(selectedSubGroup?.group2id!!)
                } else {
                    val selectedGroup =
                        Group2(it.group1id!!, subGroupAName, subGroupEName, isActive)
                    // The row id returned by insert is copied into group2id and the row is written
                    // again, so the listener and the Firebase call both see the id.
                    val autoId = group2Dao.insert(selectedGroup)
                    selectedGroup.group2id = autoId.toInt()
                    group2Dao.update(selectedGroup)

                    val selectedItemName = selectedGroup1!!.group1Ename
                    val position = if (isGroup1Chnaged) -1 else selectedPosition
                    masterItemSaveListener?.get()?.masterItemSaved(
                        selectedGroup,
                        position,
                        selectedItemName,
                        false
                    )

                    updateFirebase(selectedGroup.group2id!!)
                }

                // Reached only after one of the save paths runs; a failed check leaves the dialog
                // open.
                dismiss()
            }
        }
    }

    private fun userConfirmationAlert(msg: String, requestType: Int) {
        val message = msg
        val fm = UserConfirmationAlert()
        fm.setUserConfirmationListener(WeakReference(this))
        val args = Bundle()
        args.putString("title", getString(R.string.message_title))
        args.putString("message", message)
        args.putInt("requesttype", requestType)
        fm.arguments = args
        fm.show(fragmentManager!!, "UserConfirmationAlert")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isConceptEnabled = preferences.getBoolean("concept_enabled", false)
        if (!isConceptEnabled) selectedConceptId = 0

        // This same list feeds the popup adapter, so a popup position indexes straight into it.
        val list = mposCart.group1List(false, selectedConceptId)

        groupList.addAll(list)

        // The other keys are read only when "selected_position" is present; without it the dialog
        // opens empty, in create mode.
        arguments?.let {
            if (it.containsKey("selected_position")) {
                selectedPosition = it.getInt("selected_position")
                selectedGroup1 = it.getParcelable("selected_item")
                selectedSubGroup = it.getParcelable("selected_subgroup")
                selectedGroup1?.let { selectedItem ->
                    (requireView().findViewById<TextView>(R.id.group_selection)).text =
                        selectedItem.group1Ename
                }

                selectedSubGroup?.let { selectedItem ->
                    isUpdate = true
                    (requireView().findViewById<TextInputEditText>(R.id.group_en_name)).setText(
                        selectedItem.group2Ename
                    )
                    (requireView().findViewById<TextInputEditText>(R.id.group_ar_name)).setText(
                        selectedItem.group2Aname
                    )
                    (requireView().findViewById<CheckBox>(R.id.active_status)).isChecked =
                        selectedItem.activeStatus ?: true

                }
            }

        }

        requireView().findViewById<Button>(R.id.button_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.button_save).setOnClickListener {

            // The field text is read at the moment of the click, so edits made after opening are
            // saved.
            saveSubGroup(
                (requireView().findViewById<TextInputEditText>(R.id.group_en_name)).text.toString(),
                (requireView().findViewById<TextInputEditText>(R.id.group_ar_name)).text.toString()
            )

        }

        requireView().findViewById<TextView>(R.id.group_selection).setOnClickListener {
            hideKeyboard()

            // The popup is anchored under the group field and given the field's width, so the
            // drop-down lines up with it.
            val popUpWindow =
                CustomPopupWindow(context!!, 2131362411)
            popUpWindow.setAdapter(list, false)
            val width = requireView().findViewById<TextView>(R.id.group_selection).width
            popUpWindow.width = width
            popUpWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popUpWindow.showAsDropDown(
                requireView().findViewById<TextView>(R.id.group_selection),
                0,
                0
            )
            popUpWindow.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                override fun onSpinnerItemSelected(
                    spinnerId: Int, position: Int, spinnerType: SpinnerType
                ) {

                    // Only changes the chosen parent in memory; nothing is stored until Save,
                    // where the change turns the returned position into -1.
                    selectedGroup1 = list[position] as Group1
                    (requireView().findViewById<TextView>(R.id.group_selection)).text =
                        (list[position] as Group1).group1Ename
                }
            })
        }
    }

    fun Fragment.hideKeyboard() {
        // The Fragment extension hands off to the Context extension below, using the hosting
        // activity.
        activity?.let { it.hideKeyboard(view) }
    }
    /**
     * The listener is cleared on destroy, so a caller must register again before showing the dialog
     * again.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterSaveListener()
    }

    fun Context.hideKeyboard(view: View?) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the token of the view focused in the dialog's own window; if nothing is focused the
        // token is null.
        inputMethodManager.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken, 0)
    }

    fun registerSaveListener(listener: MasterItemSaveListener<CommonItemType>) {
        masterItemSaveListener = WeakReference(listener)
    }

    fun unregisterSaveListener() {
        masterItemSaveListener?.clear()
        masterItemSaveListener = null
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens here because the dialog window exists by onStart.
        makeDialogSize()
    }

    /**
     * Sets the window to half the screen width and 60% of its height, centred; e.g. a 1920x1080
     * display gives 960x648.
     */
    fun makeDialogSize() {
        val params = dialog!!.window!!.windowManager
        val metrics = Point()
        params.defaultDisplay.getSize(metrics)
        dialog!!.window!!.setLayout(
            (metrics.x * .5).toInt(),
            (metrics.y * .6).toInt()
        )
        dialog!!.getWindow()!!.setGravity(Gravity.CENTER);
    }


    override fun onUserConfirmationAlertListener(
        requestType: Int, bundle: Bundle, userConfirmation: Boolean
    ) {

    }
    private fun updateFirebase(autoId: Int) {
        val intent = Intent(context, FirebaseService::class.java).also {
            it.setAction(4.toString())
            // Sends the saved row's id widened to Long under "TABLEAUTOID", together with the
            // numeric action string set above.
            it.putExtra("TABLEAUTOID", autoId.toLong())
            requireContext().startService(it)
        }
    }

}
