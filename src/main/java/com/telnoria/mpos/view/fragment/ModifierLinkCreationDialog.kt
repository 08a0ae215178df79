/*
 * Shows a dialog for linking a transaction type to a group, filling two tap-to-open pickers from
 * active rows in the local database and sizing the window to half the screen width. Dagger injects
 * the DaoMaster in onCreate, which must happen before loadGroup or loadTranType open a session.
 * onViewCreated then reads the arguments bundle and wires both pickers. Each picker keeps its
 * choice in selectedGroupId or selectedTranTypeId and shows the chosen row's spinnerText. A caller
 * may register a save listener, which is held weakly and cleared when the dialog is destroyed.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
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
import com.telnoria.mpos.dao.TranTypeMasterDao
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow
import com.google.android.material.textfield.TextInputLayout

import java.lang.ref.WeakReference

import javax.inject.Inject

class ModifierLinkCreationDialog : DialogFragment() {
    var selectedItem: PosMasterItemType? = null
    var isUpdate = false
    /**
     * -1 means nothing was passed or chosen. The two picker ids stay -1 until a row is picked or
     * preselected by a positive id.
     */
    var selectedPosition: Int = -1
    var userId: Int = -1
    var selectedType: Int = -1
    var selectedGroupId: Int = -1
    var selectedTranTypeId: Int = -1
    /**
     * Held weakly so this dialog does not keep the listener alive. It is cleared on destroy, so
     * callers must register again for a new dialog.
     */
    var masterItemSaveListener: WeakReference<MasterItemSaveListener<PosMasterItemType>>? =
        null

    @Inject
    lateinit var master: DaoMaster

    /**
     * The cast requires the hosting activity's application to be MposApp, and master stays unset
     * until this line runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.posmaster_link_generation, container, false)
        // Hides the navigation and status bars on the content view. The sticky immersive flag lets
        // bars that were swiped in hide again on their own.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        return view
    }

    /**
     * Queries the active transaction types once per call, so the popup shows a snapshot of them. A
     * positive selectedId preselects the matching row: for example, 7 sets the text and
     * selectedTranTypeId from the row whose id is 7. Ids of zero or below, or ids with no match,
     * leave the text and the field unchanged.
     */
    fun loadTranType(spinner: TextView, selectedId: Int) {
        val session = master.newSession()
        val tranTypeList = session.tranTypeMasterDao.queryBuilder()
            .where(TranTypeMasterDao.Properties.ActiveStatus.eq(true)).build().list()
        if (selectedId > 0) {
            val selected = tranTypeList.find {
                return@find it.tranTypeID == selectedId
            }
            selected?.let {
                spinner.apply {
                    text = selected.spinnerText
                    selectedTranTypeId = selected.tranTypeID!!
                }
            }
        }
        // Each tap builds a new popup as wide as the picker is at that moment.
        spinner.setOnClickListener {
            hideKeyboard()
            val popup = CustomPopupWindow(context!!, 2131362411)
            popup.setAdapter(tranTypeList, false)
            popup.width = spinner.width
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.showAsDropDown(spinner, 0, 0)
            popup.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
                    // position indexes tranTypeList, the same list given to setAdapter, so the
                    // adapter's row order must match the list.
                    selectedTranTypeId = tranTypeList[position].tranTypeID!!
                    spinner.text = tranTypeList[position].spinnerText
                }
            })
        }
    }

    /**
     * Follows the same flow as loadTranType over active Group1 rows, storing group1id in
     * selectedGroupId.
     */
    fun loadGroup(spinner: TextView, selectedId: Int) {
        val session = master.newSession()
        val group = session.group1Dao.queryBuilder()
            .where(Group1Dao.Properties.ActiveStatus.eq(true)).build().list()
        if (selectedId > 0) {
            val selected = group.find {
                return@find it.group1id == selectedId
            }
            selected?.let {
                spinner.apply {
                    text = selected.spinnerText
                    selectedGroupId = selected.group1id

                }
            }
        }
        spinner.setOnClickListener {
            hideKeyboard()
            val popup = CustomPopupWindow(context!!, 2131362411)
            popup.setAdapter(group, false)
            popup.width = spinner.width
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.showAsDropDown(spinner, 0, 0)
            popup.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
                    selectedGroupId = group[position].group1id!!
                    spinner.text = group[position].spinnerText
                }
            })
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only when the bundle has selected_position. Without it the pickers get no
        // click handlers, and only cancel and save are wired.
        arguments?.let { bundle ->
            if (bundle.containsKey("selected_position")) {
                selectedPosition = bundle.getInt("selected_position")
                selectedItem =
                    bundle.getParcelable<Parcelable>(
                        "selected_item"
                    ) as PosMasterItemType?
                userId = bundle.getInt("userid", -1)
                selectedType = bundle.getInt("selected_menu_type")
                requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                    getString(R.string.create_tran_link)
                // Both pickers start with -1, so no row is preselected, even when an item is being
                // edited.
                loadGroup(requireView().findViewById(R.id.spinner_link2), -1)
                loadTranType(requireView().findViewById(R.id.spinner_link1), -1)
                // With an item, active_status is checked only when its type equals 1, and the
                // dialog is marked as an update. Without an item, both picker texts are cleared.
                selectedItem?.run {
                    requireView().findViewById<CheckBox>(R.id.active_status).isChecked = type == 1
                    isUpdate = true
                } ?: run {
                    requireView().findViewById<TextView>(R.id.spinner_link2).text = ""
                    requireView().findViewById<TextView>(R.id.spinner_link1).text = ""
                }
            }
        }
        requireView().findViewById<Button>(R.id.button_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.button_save).setOnClickListener {
        }
    }

    /**
     * Resolves to this dialog's activity and does nothing while the fragment is detached.
     */
    fun Fragment.hideKeyboard() {
        activity?.hideKeyboard(view)
    }

    /**
     * Drops the item and the listener, so the destroyed dialog keeps neither.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectedItem = null
        unregisterSaveListener()
    }

    fun Context.hideKeyboard(view: View?) {
        val inputMethod = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token comes from the dialog's focused view; the view argument is not consulted.
        inputMethod.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken, 0)
    }

    fun registerSaveListener(listener: MasterItemSaveListener<PosMasterItemType>) {
        this.masterItemSaveListener = WeakReference(listener)
    }

    /**
     * Clearing the reference as well as nulling the field means any other holder of the same
     * WeakReference also sees null.
     */
    fun unregisterSaveListener() {
        masterItemSaveListener?.run {
            this.clear()
        }
        masterItemSaveListener = null
    }

    /**
     * Returns without dismissing when either name is empty, so the dialog stays open. Only when
     * both names are non-empty does it reach dismiss.
     */
    fun saveDetails(itemEName: String, itemAName: String) {
        if (itemEName.isEmpty()) {
            return
        }
        if (itemAName.isEmpty()) {
            return
        }
        when (selectedType) {

        }
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Sizing runs on each start, once the dialog's window exists.
        makeDialogSize()
    }
    fun makeDialogSize() {
        // Requires a created dialog with a window; either missing throws here.
        val dialog = dialog!!
        val window = dialog.window!!
        val windowManager = window.windowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        // The width is half the display width, truncated: for example, 1081 pixels gives 540. The
        // height wraps the content.
        window.setLayout((width * .5).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }
}
