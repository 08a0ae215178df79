/*
 * Shows a dialog that links two master records: a group with a transaction type, or, for menu type
 * 7, a sub header with a sub item at a price. onViewCreated reads the arguments and picks the
 * mode. It then wires two spinner TextViews through the load methods. Each load method writes the
 * picked key into selectedID1 (spinner_link2) or selectedID2 (spinner_link1). saveDetails checks
 * both keys and writes the link through a new DAO session from the injected master. It then tells
 * the weakly held save listener and dismisses, and onStart sizes the window to half the display
 * width.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Display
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
import com.telnoria.mpos.dao.Group1Dao
import com.telnoria.mpos.dao.GroupSubitemLink
import com.telnoria.mpos.dao.SubHeaderDao
import com.telnoria.mpos.dao.SubItemDao
import com.telnoria.mpos.dao.TranTypeGroup1Link
import com.telnoria.mpos.dao.TranTypeGroup1LinkDao
import com.telnoria.mpos.dao.TranTypeMasterDao
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.lang.ref.WeakReference

import javax.inject.Inject

class CommonItemLinkCreationDialog : DialogFragment() {

    /**
     * The record being edited, taken from the "selected_item" argument; it is handed back
     * unchanged to the save listener.
     */
    var selectedItem: PosMasterItemType? = null
    /**
     * Passed back to the listener so the caller can tell which list row was saved; -1 when no
     * arguments were given.
     */
    var selectedPosition = -1
    var userId = -1
    var masterItemSaveListener: WeakReference<MasterItemSaveListener<PosMasterItemType>>? =
        null

    /**
     * Read from "selected_menu_type"; 7 switches the dialog to the priced sub header / sub item
     * mode, and any other value means the group / transaction type mode.
     */
    var selectedType = -1
    /**
     * Key of the picked sub header or group, set by loadSubHeader or loadGroup; any value of 0 or
     * below makes saveDetails flag spinner_link2 and stop.
     */
    var selectedID1 = -1
    /**
     * Key of the picked sub item or transaction type, set by loadSubItem or loadTranType; 0 or
     * below makes saveDetails flag spinner_link1.
     */
    var selectedID2 = -1
    /**
     * Set only when an existing record arrived in the arguments; in type 7 it chooses update over
     * insert, otherwise it is just reported to the listener.
     */
    var isUpdate = false

    /**
     * Set in onCreate, before onViewCreated calls the load methods; each load and each save opens
     * its own session from it.
     */
    @Inject
    lateinit var master: DaoMaster

    /**
     * The cast fails if the hosting application is not MposApp or the fragment has no activity
     * yet.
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
        val view = inflater.inflate(R.layout.posmaster_link_generation, container, false)
        // Hides the navigation and status bars; the sticky immersive flag lets a swipe show them
        // only briefly.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        return view
    }

    /**
     * Lists sub headers whose active status is true or unset, and shows the one matching
     * selectedId. Any selectedId of 0 or below, or one not in the list, leaves the text and
     * selectedID1 untouched. The list is read once, so the popup shows the rows as they were when
     * the dialog opened.
     */
    fun loadSubHeader(spinner: TextView, selectedId: Int) {
        val masterSession = master.newSession()
        val headers = masterSession.subHeaderDao.queryBuilder().whereOr(
            SubHeaderDao.Properties.ActiveStatus.isNull,
            SubHeaderDao.Properties.ActiveStatus.eq(true)
        ).build().list()
        if (selectedId > 0) {
            val header = headers.find { it.subheaderid == selectedId }
            if (header != null) {
                spinner.text = header.spinnerText
                selectedID1 = header.subheaderid
            }
        }
        spinner.setOnClickListener {
            hideKeyboard()
            val customPopupWindow =
                CustomPopupWindow(
                    requireContext(),
                    R.style.ItemSelectionPopupTheme
                )
            customPopupWindow.setAdapter(headers, false)
            customPopupWindow.width = spinner.width
            customPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            customPopupWindow.showAsDropDown(spinner, 0, 0)
            customPopupWindow.setSpinnerItemSelectionListener(object :
                SpinnerItemSelectionListener {
                override fun onSpinnerItemSelected(
                    id: Int,
                    position: Int,
                    spinnerType: SpinnerType
                ) {
                    // The popup adapter gets the same headers list, so the returned position
                    // indexes the same element here.
                    selectedID1 = headers[position].subheaderid
                    spinner.text = headers[position].spinnerText
                }
            })
        }
    }

    /**
     * Unlike the sub header and sub item queries, groups with an unset active status are left out;
     * only status true is listed.
     */
    fun loadGroup(spinner: TextView, selectedId: Int) {
        val masterSession = master.newSession()
        val groups = masterSession.group1Dao.queryBuilder()
            .where(
                Group1Dao.Properties.ActiveStatus.eq(true)
            ).build().list()
        if (selectedId > 0) {
            val group1 = groups.find { it.group1id == selectedId }
            if (group1 != null) {
                spinner.text = group1.spinnerText
                selectedID1 = group1.group1id
            }
        }
        spinner.setOnClickListener {
            hideKeyboard()
            val customPopupWindow =
                CustomPopupWindow(
                    requireContext(),
                    R.style.ItemSelectionPopupTheme
                )
            customPopupWindow.setAdapter(groups, false)
            customPopupWindow.width = spinner.width
            customPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            customPopupWindow.showAsDropDown(spinner, 0, 0)
            customPopupWindow.setSpinnerItemSelectionListener(object :
                SpinnerItemSelectionListener {
                override fun onSpinnerItemSelected(
                    id: Int,
                    position: Int,
                    spinnerType: SpinnerType
                ) {
                    // Groups share selectedID1 with sub headers; only one of the two is wired in a
                    // given mode.
                    selectedID1 = groups[position].group1id
                    spinner.text = groups[position].spinnerText
                }
            })
        }
    }

    /**
     * Same pattern as loadSubHeader, but the picked sub item key goes to selectedID2 and status
     * true or unset rows are listed.
     */
    fun loadSubItem(spinner: TextView, selectedId: Int) {
        val masterSession = master.newSession()
        val subItems = masterSession.subItemDao.queryBuilder().whereOr(
            SubItemDao.Properties.ActiveStatus.isNull,
            SubItemDao.Properties.ActiveStatus.eq(
                true
            )
        ).build().list()
        if (selectedId > 0) {
            val subItem = subItems.find { it.subitemid == selectedId }
            if (subItem != null) {
                spinner.text = subItem.spinnerText
                selectedID2 = subItem.subitemid
            }
        }
        spinner.setOnClickListener {
            hideKeyboard()
            val customPopupWindow =
                CustomPopupWindow(
                    requireContext(),
                    R.style.ItemSelectionPopupTheme
                )
            customPopupWindow.setAdapter(subItems, false)
            customPopupWindow.width = spinner.width
            customPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            customPopupWindow.showAsDropDown(spinner, 0, 0)
            customPopupWindow.setSpinnerItemSelectionListener(object :
                SpinnerItemSelectionListener {
                override fun onSpinnerItemSelected(
                    id: Int,
                    position: Int,
                    spinnerType: SpinnerType
                ) {
                    selectedID2 = subItems[position].subitemid
                    spinner.text = subItems[position].spinnerText
                }
            })
        }
    }

    /**
     * Lists only transaction types with active status true; the picked key goes to selectedID2,
     * shared with sub items.
     */
    fun loadTranType(spinner: TextView, selectedId: Int) {
        val masterSession = master.newSession()
        val tranTypes = masterSession.tranTypeMasterDao.queryBuilder()
            .where(TranTypeMasterDao.Properties.ActiveStatus.eq(true)).build().list()
        if (selectedId > 0) {
            val tranType = tranTypes.find { it.tranTypeID == selectedId }
            if (tranType != null) {
                spinner.text = tranType.spinnerText
                selectedID2 = tranType.tranTypeID
            }
        }
        spinner.setOnClickListener {
            hideKeyboard()
            val customPopupWindow =
                CustomPopupWindow(
                    requireContext(),
                    R.style.ItemSelectionPopupTheme
                )
            customPopupWindow.setAdapter(tranTypes, false)
            customPopupWindow.width = spinner.width
            customPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            customPopupWindow.showAsDropDown(spinner, 0, 0)
            customPopupWindow.setSpinnerItemSelectionListener(object :
                SpinnerItemSelectionListener {
                override fun onSpinnerItemSelected(
                    id: Int,
                    position: Int,
                    spinnerType: SpinnerType
                ) {
                    selectedID2 = tranTypes[position].tranTypeID
                    spinner.text = tranTypes[position].spinnerText
                }
            })
        }
    }

    /**
     * Without a "selected_position" argument, no spinner gets a listener. Both keys then stay -1,
     * so save always stops at the first check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            if (it.containsKey("selected_position")) {
                selectedPosition = it.getInt("selected_position")
                selectedItem = it.getParcelable("selected_item")
                userId = it.getInt("userid", -1)
                selectedType = it.getInt("selected_menu_type")
                // menu type 7 edits a sub header / sub item link with a price
                if (selectedType != 7) {
                    // Outside type 7 there is no price, so the third field is hidden and the
                    // dialog edits a group / transaction type link.
                    val layout = requireView().findViewById<TextInputLayout>(R.id.third_et_layout)
                    layout.visibility = View.GONE
                    val tv = requireView().findViewById<TextView>(R.id.posmaster_item_title)
                    tv.text = getString(R.string.create_tran_link)
                    val spinnerGroup = requireView().findViewById<TextView>(R.id.spinner_link2)
                    val spinnerTran = requireView().findViewById<TextView>(R.id.spinner_link1)
                    loadGroup(spinnerGroup, -1)
                    loadTranType(spinnerTran, -1)
                    // An existing item only presets the active checkbox and isUpdate. Both
                    // spinners were loaded with -1, so they start with nothing picked.
                    if (selectedItem != null) {
                        val box = requireView().findViewById<CheckBox>(R.id.active_status)
                        // A type of 1 means the link is active; any other value leaves the box
                        // unticked.
                        box.isChecked = selectedItem!!.type == 1
                        isUpdate = true
                    } else {
                        spinnerGroup.text = ""
                        spinnerTran.text = ""
                    }
                } else {
                    val layout = requireView().findViewById<TextInputLayout>(R.id.third_et_layout)
                    layout.visibility = View.VISIBLE
                    requireView().findViewById<TextInputEditText>(R.id.third_name).apply {
                        // Numeric keyboard with a decimal point. Input is capped at the
                        // product_price_len resource length, so the text can still fail to parse
                        // in saveDetails.
                        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        filters = arrayOf(
                            InputFilter.LengthFilter(
                                resources.getInteger(
                                    R.integer.product_price_len
                                )
                            )
                        )
                    }
                    layout.hint = getString(R.string.price_text)

                    val tv = requireView().findViewById<TextView>(R.id.posmaster_item_title)
                    tv.text = getString(R.string.sub_group_link)
                    // Type 7 needs a GroupSubitemLink even for a new link, since saveDetails fills
                    // that same object.
                    if (selectedItem is GroupSubitemLink) {
                        val spinnerGroup = requireView().findViewById<TextView>(R.id.spinner_link2)
                        loadSubHeader(
                            spinnerGroup,
                            (selectedItem as GroupSubitemLink).subheaderId ?: -1
                        )
                        val spinnerTran = requireView().findViewById<TextView>(R.id.spinner_link1)
                        loadSubItem(
                            spinnerTran,
                            (selectedItem as GroupSubitemLink).subItemId ?: -1
                        )
                        val edt = requireView().findViewById<TextInputEditText>(R.id.third_name)
                        // An unset salesRate shows as "0.0"; a rate of 12.5 shows as "12.5".
                        edt.setText(
                            "${
                                (selectedItem as GroupSubitemLink).salesRate ?: 0.0
                            }"
                        )
                        // Only a stored key above zero marks an update. A link with no key or a
                        // key of 0 or below stays an insert.
                        if (((selectedItem as GroupSubitemLink).id ?: -1L) > 0L) {
                            isUpdate = true
                            val box = requireView().findViewById<CheckBox>(R.id.active_status)
                            box.isChecked = selectedItem!!.type == 1
                        }
                    } else {
                        // Type 7 without a GroupSubitemLink closes the dialog at once, since there
                        // is nothing to fill.
                        dismiss()
                    }
                }
            }
        }
        requireView().findViewById<Button>(R.id.button_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.button_save).setOnClickListener {
            saveDetails()
        }
    }

    /**
     * Called from the spinner click listeners so the soft keyboard does not cover the popup.
     */
    fun Fragment.hideKeyboard() {
        val activity = this.activity
        if (activity != null) {
            hideKeyboard(activity, this.view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        selectedItem = null
        unregisterSaveListener()
    }

    /**
     * The token comes from the dialog's focused view, not from the view argument, since the
     * keyboard belongs to the dialog window.
     */
    fun hideKeyboard(context: Context, view: View?) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val token = dialog?.currentFocus?.windowToken
        imm.hideSoftInputFromWindow(token, 0)
    }

    /**
     * Replaces any earlier listener; only a weak reference is kept.
     */
    fun registerSaveListener(listener: MasterItemSaveListener<PosMasterItemType>) {
        masterItemSaveListener = WeakReference(listener)
    }

    /**
     * This also runs from onDestroy, so no listener outlives the dialog. The WeakReference
     * already keeps the dialog from holding the listener alive.
     */
    fun unregisterSaveListener() {
        if (masterItemSaveListener != null) {
            masterItemSaveListener!!.clear()
            masterItemSaveListener = null
        }
    }

    /**
     * Checks run in order: first key, second key, then the price in type 7. Only the first failure
     * gets an error mark. Nothing is written and the dialog stays open until all pass.
     */
    fun saveDetails() {
        if (selectedID1 <= 0) {
            val spinner = requireView().findViewById<TextView>(R.id.spinner_link2)
            spinner.error = getString(R.string.hmd_invalid_input)
            return
        } else if (selectedID2 <= 0) {
            val spinner = requireView().findViewById<TextView>(R.id.spinner_link1)
            spinner.error = getString(R.string.hmd_invalid_input)
            return
        }
        if (selectedType == 7) {
            val edt = requireView().findViewById<TextInputEditText>(R.id.third_name)
            // " 12.50 " trims and parses to 12.5; an empty or non-numeric text gives null and
            // marks the field.
            val price = edt.text?.toString()?.trim()?.toDoubleOrNull()
            if (price == null) {
                edt.error = getString(R.string.hmd_invalid_input)
                return
            } else {
                // If selectedItem is not a GroupSubitemLink, nothing is saved or reported here,
                // but the dialog still dismisses below.
                if (selectedItem is GroupSubitemLink) {
                    val grpSubItem = selectedItem as GroupSubitemLink
                    grpSubItem.subItemId = selectedID2
                    grpSubItem.subheaderId = selectedID1
                    val box = requireView().findViewById<CheckBox>(R.id.active_status)
                    grpSubItem.activeStatus = box.isChecked
                    grpSubItem.salesRate = price
                    val session = master.newSession()
                    val dao = session.groupSubitemLinkDao
                    if (isUpdate) {
                        // Insert assigns the new row key to id; it is then copied into myAutoID
                        // and written back by a second update.
                        dao.update(grpSubItem)
                    } else {
                        dao.insert(grpSubItem)
                        grpSubItem.myAutoID = grpSubItem.id.toInt()
                        dao.update(grpSubItem)
                    }
                    // Drops the entities cached by this short-lived session so later sessions read
                    // fresh rows.
                    session.clear()
                    masterItemSaveListener?.apply {
                        if (this.get() != null) {
                            // Type 7 always reports true as the last argument, whether the row was
                            // inserted or updated.
                            this.get()!!.masterItemSaved(selectedItem, selectedPosition, "", true)
                        }
                    }
                }
            }
        } else {
            // The group link has no key, so the row of this group and transaction type is
            // replaced by one with the ticked active state.
            val session = master.newSession()
            val dao = session.tranTypeGroup1LinkDao
            // Deleting by both keys first means a new pair and an existing pair both end with
            // exactly one row.
            dao.queryBuilder().where(
                TranTypeGroup1LinkDao.Properties.Group1ID.eq(selectedID1),
                TranTypeGroup1LinkDao.Properties.TranTypeID.eq(selectedID2)
            ).buildDelete().executeDeleteWithoutDetachingEntities()
            // The constructor takes the group key first and the transaction type key second,
            // matching selectedID1 and selectedID2.
            val link = TranTypeGroup1Link(selectedID1, selectedID2)
            link.activeStatus = requireView().findViewById<CheckBox>(R.id.active_status).isChecked
            dao.insert(link)
            session.clear()
            // The safe calls skip the report if no listener was registered or it has been
            // collected. selectedItem may be null here when a new link was made.
            masterItemSaveListener?.get()?.masterItemSaved(selectedItem, selectedPosition, "", isUpdate)
        }
        // Runs after either branch once validation passed, so a failed check returns before it and
        // keeps the dialog open.
        dismiss()
    }

    override fun onStart() {
        super.onStart()

        // The dialog window exists by onStart, so its layout can be set here; doing it in
        // onCreateView would be overridden.
        makeDialogSize()
    }

    /**
     * On a display 1920 pixels wide the dialog becomes 960 wide. Its height wraps the content, and
     * it is centred. The measured height is read but does not affect the layout.
     */
    fun makeDialogSize() {
        val dialog = requireDialog()
        val window = dialog.window!!
        val display: Display = window.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width: Int = size.x
        val height: Int = size.y
        window.setLayout(
            (width * 0.5).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.CENTER)
    }
}
