/*
 * Shows a full-screen dialog for creating or editing a menu item, with its group, subgroup,
 * concept and kitchen printers, and saves it through a DAO session. Arguments with
 * "selected_position" prefill the form and switch it to edit mode. Save runs in this order: the
 * click handler validates the fields, a confirmation alert with request type 1000 comes back
 * through onUserConfirmationAlertListener, saveMenuMaster parses the numbers, and saveItem writes
 * the row. saveItem then notifies the weakly held listener, starts FirebaseService, and hands
 * printerMasterList to RxJavaScope, whose callback dismisses the dialog. The printer list is also
 * changed through popup selections and confirmations with request types 1001 and 2000.
 */
package com.telnoria.mpos.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CommonOptionAdapter
import com.telnoria.mpos.dao.Concept
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.Group2
import com.telnoria.mpos.dao.MenuItem
import com.telnoria.mpos.dao.MenuItemDao
import com.telnoria.mpos.dao.PrinterMaster
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.CommonItemType
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.summaryReport.FirebaseService
import com.telnoria.mpos.utils.CustomPopupWindow
import com.telnoria.mpos.utils.RxJavaScope
import com.google.android.material.textfield.TextInputEditText

import java.lang.ref.WeakReference

import javax.inject.Inject

class ItemCreationDialog : androidx.fragment.app.DialogFragment() , SpinnerItemSelectionListener,UserConfirmationAlertListener {

    /**
     * The selection feeds auditTrail in saveItem, and saveItem needs it to be non-null. Picking a
     * group here clears selectedGroup2.
     */
    var selectedGroup1:Group1? = null
    var selectedGroup2:Group2? = null
    /**
     * Holds the item being edited. After an insert it is set to the new row, so the printer save
     * that follows can read its itemid.
     */
    var selectedItem:MenuItem? = null
    /**
     * Request type for the save confirmation. 1001 (add printer) and 2000 (delete printer) are
     * compared as literals in onUserConfirmationAlertListener.
     */
    val requestType = 1000

    /**
     * Shared by bindKitchenPrinterList, the RecyclerView adapter, the add and delete
     * confirmations, and the printer save in saveItem. These all work on this same list.
     */
    private val printerMasterList:MutableList<SpinnerType> = mutableListOf()
    /**
     * Kept so the add-printer confirmation can dismiss the popup that produced the choice.
     */
    private var posItemChoosenWindow:PosItemChoosenWindow?= null
    private var printer: SpinnerType?=null
    /**
     * Stays -1 until a row arrives with viewid 2000. The delete confirmation then removes the row
     * at this index.
     */
    private var seletedPrinterPosition = -1
    /**
     * Created in onViewCreated. Until then the ?. calls on it do nothing.
     */
    private var rxJavaScope: RxJavaScope?=null


    /**
     * Passed back to the save listener unchanged, or replaced by -1 when the subgroup id differs
     * from the item's stored group id.
     */
    var selectedPosition = -1
    private var groupList:MutableList<Group1> = mutableListOf()
    private var subGroupList:MutableList<Group2> = mutableListOf()
    private var conceptList:List<Concept> = mutableListOf()
    /**
     * Stays 0 unless a concept is picked in this dialog. The edit prefill does not load it, and
     * saveItem writes it for new and edited items alike.
     */
    private var selectedConceptId = 0;


    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var master: DaoMaster

    @Inject
    lateinit var mposCart: MposCartImpl

    /**
     * Set to true only when arguments carry a selected_item. It picks the update branch in
     * saveItem and is passed to masterItemSaved.
     */
    var isUpdate  = false

    /**
     * Held weakly and cleared in onDestroy. While it is null, saveItem writes nothing.
     */
    var masterItemSaveListener:WeakReference<MasterItemSaveListener<CommonItemType>>?= null

    /**
     * Injection must run here, before onViewCreated reads mposCart. The cast needs the hosting
     * application to be MposApp.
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
        val view = inflater.inflate(R.layout.menuitem_master_layout, container, false)
        // Immersive sticky flags hide the status and navigation bars while this view is shown.
        view.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return view
    }

    /**
     * Called only from saveMenuMaster once the user confirms. If the WeakReference field is null,
     * nothing is written. If it is set but its referent has been collected, the database writes
     * still happen and only the masterItemSaved callback is skipped.
     */
    private fun saveItem(
        groupEName: String,
        groupAName: String,
        itemDesc: String,
        itemADesc: String,
        isCombo: Boolean,
        rate: Double,
        isCustomCombo: Boolean,
        status: Boolean,
        returnable: Boolean,
        discountStatus: Boolean,
        lifeDays: Float,
        prepDuration : Float,
        taxValue:Double,
        conceptID:Int,
        uom: String,
        barcode: String
    ) {
        masterItemSaveListener?.let { masterItemSaveListener ->
            val daoSession = master.newSession()
            val menuItemDao = daoSession.menuItemDao
            // Reads as "Group1 name => Group2 name", for example "Drinks => Hot". The !! means a
            // group must be selected before saving.
            val auditTrail = "${selectedGroup1!!.group1Ename} => ${selectedGroup2?.group2Ename}"
            // For an edit whose subgroup was changed, this is true, so the listener gets -1
            // instead of the old position.
            val isNewGroup = ((selectedGroup2?.group2id != selectedItem?.groupid))
            // like() is a SQL LIKE with no added wildcards, so it matches whole names, and a typed
            // % or _ acts as a wildcard. The English input is compared against the English name
            // column and the Arabic input against the Arabic name column.
            val menuItemCount = menuItemDao.queryBuilder().whereOr(MenuItemDao.Properties.ItemEname.like(groupEName),MenuItemDao.Properties.ItemAname.like(groupAName)).buildCount().count()

            selectedGroup2?.let {
                if (isUpdate) {
                    // The count can include the item being edited. A match blocks the save only
                    // for a name that was changed.
                    if(menuItemCount > 0){

                        // Example: the English name is kept as "Tea" and the Arabic name is
                        // changed to one another item already has. The English check is skipped
                        // because the name is unchanged, and the Arabic check flags the Arabic
                        // field.
                        if(selectedItem?.itemEname != groupEName && menuItemDao.queryBuilder().where(MenuItemDao.Properties.ItemEname.like(groupEName)).buildCount().count() > 0){
                            val editText = requireView().findViewById<TextInputEditText>(R.id.group_en_name);

                            editText.error = getString(R.string.duplicate_entry)
                            return
                        }
                        if(selectedItem?.itemAname != groupAName && menuItemDao.queryBuilder().where(MenuItemDao.Properties.ItemAname.like(groupAName)).buildCount().count() > 0){
                            val editText = requireView().findViewById<TextInputEditText>(R.id.group_ar_name);
                            editText.error = getString(R.string.duplicate_entry)
                            return
                        }
                    }
                    // Group ids come from the subgroup, so group1id follows the subgroup's parent
                    // even if selectedGroup1 was changed separately.
                    selectedItem?.groupid = selectedGroup2!!.group2id
                    selectedItem?.group1id = selectedGroup2!!.group1id
                    selectedItem?.itemEname = groupEName
                    selectedItem?.itemAname = groupAName
                    selectedItem?.itemDesc = itemDesc
                    selectedItem?.itemADesc = itemADesc
                    selectedItem?.salesrate = rate
                    // Active and returnable are read again from their checkboxes here.
                    // saveMenuMaster reads its status and returnable arguments from the same
                    // boxes.
                    selectedItem?.status = requireView().findViewById<CheckBox>(R.id.active_status).isChecked
                    selectedItem?.returnable = requireView().findViewById<CheckBox>(R.id.is_returnable).isChecked
                    selectedItem?.discountStatus = discountStatus
                    selectedItem?.conceptID = conceptID
                    selectedItem?.taxValue = taxValue
                    // Shelf life is kept as a Float until here, where toInt drops the fraction:
                    // 2.9 becomes 2.
                    selectedItem?.lifeDays = lifeDays.toInt()
                    selectedItem?.preparationDuration = prepDuration
                    selectedItem?.itemSelectionCode = barcode
                    menuItemDao.update(selectedItem)
                    masterItemSaveListener.get()?.masterItemSaved( selectedItem, if(isNewGroup) -1 else selectedPosition, auditTrail,isUpdate  )
                    updateFirebase(selectedItem!!.itemid)

                }else {
                    // On insert, any match on either name blocks the save. The error is always
                    // shown on the English field, even when only the Arabic name matched.
                    if(menuItemCount > 0){
                        val editText = requireView().findViewById<TextInputEditText>(R.id.group_en_name);
                        editText.error = getString(R.string.duplicate_entry)
                        return
                    }

                     var itemObj = MenuItem(
                             it.group2id,
                             selectedGroup2!!.group1id,
                             groupAName,
                             groupEName,
                             itemDesc,
                             itemADesc,
                             isCombo,
                             rate,
                             isCustomCombo,
                             status,
                             uom,
                             returnable,
                             discountStatus,
                             lifeDays.toInt(),
                             prepDuration,
                             taxValue,
                             conceptID
                         )

                     itemObj.itemSelectionCode = barcode
                     // The row id returned by insert is copied into itemid and the object is
                     // written again, so the stored row and selectedItem carry that id.
                     val id = menuItemDao.insert(itemObj).toInt()
                     itemObj.itemid = id
                     menuItemDao.update(itemObj)
                     selectedItem = itemObj
                     // New items always report isUpdate as false, whatever the field holds.
                     masterItemSaveListener.get()?.masterItemSaved( itemObj, if(isNewGroup) -1 else selectedPosition, auditTrail,false )
                    updateFirebase(id)

                }
                try{
                     // Saves the printer links for the item. The callback passed, dbDpDateStatus,
                     // dismisses the dialog, so a successful save closes it from here. An
                     // exception is only printed, and the dialog stays open.
                     rxJavaScope?.rxDetail1(true,selectedItem!!.itemid,printerMasterList,mposCart::updatePrinterItemLik,::dbDpDateStatus)
                }catch (ex:Exception){
                    ex.printStackTrace()
                }

            } ?: run {
                // Reached only when no subgroup is chosen. The save click already blocks that case
                // before the confirmation.
                val spinner = requireView().findViewById<TextView>(R.id.subgroup_selection);
                spinner.error = getString(R.string.hmd_invalid_input)
            }
        }


    }

    /**
     * Dispatches on request type. 1000 always goes to saveMenuMaster, which checks the answer
     * itself. 1001 and 2000 act only on a yes.
     */
    override fun onUserConfirmationAlertListener(
        requestType: Int,
        bundle: Bundle,
        userConfirmation: Boolean
    ) {
        if(requestType == this.requestType){
            saveMenuMaster(userConfirmation)
        }else if(requestType == 1001){
            if(userConfirmation){
                dismissPosItemChooseWindow()
                // printer was stored by onSpinnerItemSelected when the popup reported viewid 1001.
                // Appending it and notifying the last index keeps the adapter in step with the
                // shared list.
                printerMasterList.add(printer!!)
                requireView().findViewById<RecyclerView>(R.id.printerRecycleView).adapter?.notifyItemInserted(printerMasterList.size-1)
            }
        }else if(requestType == 2000){
            if(userConfirmation){
                // Uses the index saved when viewid 2000 arrived, so the removed row and the
                // notified position are the same.
                printerMasterList.removeAt(seletedPrinterPosition)
                requireView().findViewById<RecyclerView>(R.id.printerRecycleView).adapter?.notifyItemRemoved(seletedPrinterPosition)
            }
        }
    }

    /**
     * Reads every field again from the view, because nothing is cached between the save click and
     * the confirmation. A "no" answer does nothing.
     */
    private fun saveMenuMaster(userConfirmation: Boolean){
        if(userConfirmation) {
            // The save click has already rejected empty names and a rate or tax that is empty or
            // only ".".
            val groupEName =
                requireView().findViewById<TextInputEditText>(R.id.group_en_name).text.toString();
            val groupAName =
                requireView().findViewById<TextInputEditText>(R.id.group_ar_name).text.toString();
            val salesRate =
                requireView().findViewById<TextInputEditText>(R.id.sales_rate).text.toString();
            val taxValue =
                requireView().findViewById<TextInputEditText>(R.id.tax).text.toString();
            val itemADesc =
                requireView().findViewById<TextInputEditText>(R.id.item_desc_arr_name).text.toString();
            val itemDesc =
                requireView().findViewById<TextInputEditText>(R.id.item_desc_en_name).text.toString();
            val prepDurationLife =
                requireView().findViewById<TextInputEditText>(R.id.prep_duration_life).text.toString();

            val barcode = requireView().findViewById<TextInputEditText>(R.id.txtBarcode)
                .text.toString()


            val shelfLifeLife =
                requireView().findViewById<TextInputEditText>(R.id.shelf_life).text.toString();
            val returnable = requireView().findViewById<CheckBox>(R.id.is_returnable).isChecked
            val discountStatus = requireView().findViewById<CheckBox>(R.id.discount_status).isChecked
            val status = requireView().findViewById<CheckBox>(R.id.active_status).isChecked

            // An empty field becomes 0. "1.5" becomes 1.5f, and text that is not a number marks
            // the field invalid and nothing is saved.
            val prepDuration = if(prepDurationLife.isEmpty()) 0f else prepDurationLife.toFloatOrNull() ?: run {
                requireView().findViewById<TextInputEditText>(R.id.prep_duration_life).error = getString(R.string.hmd_invalid_input)
                return
            }
            val shelfLife = if(shelfLifeLife.isEmpty()) 0f else shelfLifeLife.toFloatOrNull() ?: run {
                requireView().findViewById<TextInputEditText>(R.id.shelf_life).error = getString(R.string.hmd_invalid_input)
                return
            }
            // Combo and custom-combo are always false, and the unit of measure is always "PLATE",
            // for items saved from this dialog.
            saveItem(
                groupEName,
                groupAName,
                itemDesc,
                itemADesc,
                false,
                salesRate.toDouble(),
                false,
                status,
                returnable,
                discountStatus,
                shelfLife,
                prepDuration,
                taxValue.toDouble(),
                selectedConceptId,
                "PLATE",
                barcode
            )
        }
    }

    /**
     * Arguments are read only when they contain "selected_position". Group, subgroup and item are
     * each optional. A subgroup also needs its group, because its sub-list is loaded with
     * selectedGroup1!!.
     */
    @SuppressLint("WrongViewCast")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The group list is loaded once per view. The subgroup list is refilled whenever a group
        // is picked.
        groupList.addAll(mposCart.group1List(false, 0))
        conceptList = mposCart.getConceptList()
        // Holds the activity and the view weakly, and is used for the printer load, the printer
        // list and the printer save.
        rxJavaScope =   RxJavaScope(WeakReference(activity!!),WeakReference(requireView()))

        arguments?.let {
            if (it.containsKey("selected_position")) {
                selectedPosition = it.getInt("selected_position")
                selectedGroup1 = it.getParcelable("group")
                selectedGroup2 = it.getParcelable("selected_subgroup")
                selectedItem = it.getParcelable("selected_item")

                selectedGroup1?.let {
                    val spinner = requireView().findViewById<TextView>(R.id.group_selection);
                    spinner.setText(it.group1Ename)
                }

                selectedGroup2?.let {
                    val spinner = requireView().findViewById<TextView>(R.id.subgroup_selection);
                    spinner.setText(it.group2Ename)
                    // In edit mode the subgroup popup starts with the siblings of the preset
                    // subgroup, so the user can switch subgroups without picking the group again.
                    subGroupList.addAll(mposCart.group2List(selectedGroup1!!.group1id))
                }

                selectedItem?.let { item ->
                    isUpdate = true
                    val groupEnTextInputEditText =
                        requireView().findViewById<TextInputEditText>(R.id.group_en_name);
                    groupEnTextInputEditText.setText(item.itemEname)

                    val groupArTextInputEditText =
                        requireView().findViewById<TextInputEditText>(R.id.group_ar_name);
                    groupArTextInputEditText.setText(item.itemAname)

                    val salesRateTextInputEditText =
                        requireView().findViewById<TextInputEditText>(R.id.sales_rate);
                    salesRateTextInputEditText.setText("${item.salesrate}")

                    val taxTextInputEditText =
                        requireView().findViewById<TextInputEditText>(R.id.tax);
                    taxTextInputEditText.setText("${item.taxValue}")

                    val itemArDescTextInputEditText =
                        requireView().findViewById<TextInputEditText>(R.id.item_desc_arr_name);
                    itemArDescTextInputEditText.setText(item.itemADesc)

                    val itemDescTextInputEditText =
                        requireView().findViewById<TextInputEditText>(R.id.item_desc_en_name);
                    itemDescTextInputEditText.setText(item.itemDesc)

                    val prepDurationTextInputEditText =
                        requireView().findViewById<TextInputEditText>(R.id.prep_duration_life);
                    prepDurationTextInputEditText.setText("${item.preparationDuration}")

                    val shelfLifeTextInputEditText =
                        requireView().findViewById<TextInputEditText>(R.id.shelf_life);
                    shelfLifeTextInputEditText.setText("${item.lifeDays}")

                    // Null flags from the stored item show as unchecked.
                    val isReturnableCheckBox = requireView().findViewById<CheckBox>(R.id.is_returnable);
                    isReturnableCheckBox.isChecked = item.returnable?:false

                    val discountStatusCheckBox = requireView().findViewById<CheckBox>(R.id.discount_status);
                    discountStatusCheckBox.isChecked = item.discountStatus?:false
                    requireView().findViewById<TextInputEditText>(R.id.txtBarcode).setText(item.itemSelectionCode)
                    val statusCheckBox = requireView().findViewById<CheckBox>(R.id.active_status);
                    statusCheckBox.isChecked = item.status?:false

                }
                // Loads the item's printer links and hands them to bindKitchenPrinterList. Without
                // a selected item, the !! throws inside the try and no list is bound here.
                try{
                    rxJavaScope?.getDetail2(false, selectedItem!!.itemid,mposCart::getItemPrinterDetail,::bindKitchenPrinterList)
                }catch (ex:Exception){
                    ex.printStackTrace()
                }
            }
        }

        val cancelButton = view.findViewById<Button>(R.id.button_cancel);
        cancelButton.setOnClickListener { dismiss() }

        val saveButton = view.findViewById<Button>(R.id.button_save);
        // Checks fields in a fixed order and stops at the first failure, so only one field shows
        // an error at a time. Example: "." as the rate is rejected, while ".5" and "5" pass on to
        // the confirmation.
        saveButton.setOnClickListener {

            val groupEName =
                requireView().findViewById<TextInputEditText>(R.id.group_en_name).text.toString();
            val groupAName =
                requireView().findViewById<TextInputEditText>(R.id.group_ar_name).text.toString();
            val salesRate =
                requireView().findViewById<TextInputEditText>(R.id.sales_rate).text.toString();
            val taxValue =
                requireView().findViewById<TextInputEditText>(R.id.tax).text.toString();
            if(selectedGroup2==null){
                requireView().findViewById<TextView>(R.id.subgroup_selection).error = getString(R.string.hmd_invalid_input)
                return@setOnClickListener
            }
            else if(groupEName.isEmpty()){
                requireView().findViewById<TextInputEditText>(R.id.group_en_name).error = getString(R.string.hmd_invalid_input)
                return@setOnClickListener
            }else if(groupAName.isEmpty()){
                requireView().findViewById<TextInputEditText>(R.id.group_ar_name).error = getString(R.string.hmd_invalid_input)
                return@setOnClickListener
            }else if(salesRate.isEmpty() || (salesRate.startsWith(".") && salesRate.length==1)){
                requireView().findViewById<TextInputEditText>(R.id.sales_rate).error = getString(R.string.hmd_invalid_input)
                return@setOnClickListener
            }else if(taxValue.isEmpty() || (taxValue.startsWith(".") && taxValue.length==1)){
                requireView().findViewById<TextInputEditText>(R.id.tax).error = getString(R.string.hmd_invalid_input)
                return@setOnClickListener
            }

              // Only opens the alert. The save itself continues in onUserConfirmationAlertListener
              // with request type 1000.
              val msg = getString(R.string.hmd_alert_msg)
              userConfirmationAlert(msg,requestType)

        }

        requireView().findViewById<TextView>(R.id.subgroup_selection).setOnClickListener {
            Log.v("Test","User")
        }

        // Each tap builds a new popup over the current groupList and reports the pick to
        // onSpinnerItemSelected under the view id.
        requireView().findViewById<TextView>(R.id.group_selection).setOnClickListener {
            hideKeyboard(this)
            context!!.let { context ->
                val group1Spinner = CustomPopupWindow(context, R.id.group_selection);
                group1Spinner.setAdapter(groupList, false)
                group1Spinner.width =
                    requireView().findViewById<TextView>(R.id.group_selection).width
                group1Spinner.height = WindowManager.LayoutParams.WRAP_CONTENT
                group1Spinner.showAsDropDown(
                    requireView().findViewById(R.id.group_selection),
                    0,
                    0
                )
                group1Spinner.setSpinnerItemSelectionListener(this);
            }
        }

        // Shows subGroupList as it is now: empty until a group is picked or preset, and reset on
        // every group change.
        requireView().findViewById<TextView>(R.id.subgroup_selection).setOnClickListener {
            hideKeyboard(this)
            context!!.let { context ->
                val group1Spinner = CustomPopupWindow(context, R.id.subgroup_selection);
                group1Spinner.setAdapter(subGroupList, false)
                group1Spinner.width =
                    requireView().findViewById<TextView>(R.id.subgroup_selection).width
                group1Spinner.height = WindowManager.LayoutParams.WRAP_CONTENT
                group1Spinner.showAsDropDown(
                    requireView().findViewById(R.id.subgroup_selection),
                    0,
                    0
                )
                group1Spinner.setSpinnerItemSelectionListener(this);
            }
        }

        requireView().findViewById<TextView>(R.id.concept_spinner).setOnClickListener {
            hideKeyboard(this)
            context!!.let { context ->
                val group1Spinner = CustomPopupWindow(context, R.id.concept_spinner);
                group1Spinner.setAdapter(conceptList, false)
                group1Spinner.width =
                    requireView().findViewById<TextView>(R.id.subgroup_selection).width
                group1Spinner.height = WindowManager.LayoutParams.WRAP_CONTENT
                group1Spinner.showAsDropDown(
                    requireView().findViewById(R.id.concept_spinner),
                    0,
                    0
                )
                group1Spinner.setSpinnerItemSelectionListener(this);
            }
        }
        // Loads the printer list together with printerMasterList and passes the result to
        // openPinterListWindow. A pick there comes back as viewid 1001.
        requireView().findViewById<Button>(R.id.btnAddPrinter).setOnClickListener {
            rxJavaScope?.getDetail3(true,112,printerMasterList,mposCart::getPrinterList,::openPinterListWindow)
        }
    }
    /**
     * Returns quietly when the fragment has no activity. Otherwise it delegates with the
     * fragment's view.
     */
    fun hideKeyboard(fragment: Fragment) {
        val activity: Activity = fragment.activity  ?: return
        hideKeyboard(activity, fragment.view)
    }
    /**
     * The alert returns the request type from its arguments to onUserConfirmationAlertListener.
     * The listener is held weakly, and fragmentManager must be present or the !! throws.
     */
    private fun userConfirmationAlert(msg: String, requestType: Int) {
        val userConfirmationAlert = UserConfirmationAlert()
        userConfirmationAlert.setUserConfirmationListener(WeakReference(this))
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestType)
        userConfirmationAlert.arguments = bundle
        userConfirmationAlert.show(fragmentManager!!, "UserConfirmationAlert")
    }

    /**
     * One callback serves the view-id popups and the printer actions, keyed by viewid. position
     * indexes the list that popup was built from.
     */
    @SuppressLint("SetTextI18n")
    override fun onSpinnerItemSelected(viewid: Int, position: Int, spinnerType: SpinnerType) {
        when(viewid){
            R.id.group_selection->{
                selectedGroup1 = groupList[position]
                val spinner = requireView().findViewById<TextView>(R.id.group_selection);
                spinner.setText(groupList[position].group1Ename)
                // Changing the group clears the subgroup, so Save is blocked until a subgroup from
                // the new group is picked.
                subGroupList.clear()
                subGroupList.addAll(mposCart.group2List(selectedGroup1!!.group1id))
                requireView().findViewById<TextView>(R.id.subgroup_selection).text = getString(R.string.subgroup_name);
                selectedGroup2 = null
            }
            R.id.subgroup_selection->{
                selectedGroup2 = subGroupList[position]
                val spinner = requireView().findViewById<TextView>(R.id.subgroup_selection);
                spinner.setText(selectedGroup2?.group2Ename)
            }
            R.id.concept_spinner ->{
                val conceptMaster= conceptList[position]
                val spinner = requireView().findViewById<TextView>(R.id.concept_spinner);
                spinner.setText(conceptMaster.spinnerText)
                selectedConceptId = conceptMaster.getConceptID()
            }
            // Only records the chosen printer and asks for confirmation. The list is changed in
            // onUserConfirmationAlertListener.
            1001 ->{
                this.printer = spinnerType
                val msg = getString(R.string.doYouWantAddPrinter)
                userConfirmationAlert(msg,1001)
            }
            // Only stores the row index and asks for confirmation. The row is removed on a yes in
            // onUserConfirmationAlertListener.
            2000 ->{
                this.seletedPrinterPosition = position
                val msg = getString(R.string.doYouWantDeletePrinter)
                userConfirmationAlert(msg,2000)
            }
        }
    }

    /**
     * Once destroyed, saves are skipped until registerSaveListener is called again.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterSaveListener()
    }
    @Suppress("deprecation")
    fun hideKeyboard(context: Context, view: View?) {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token is always taken from the dialog's focused view
        imm.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken, 0)
    }
    /**
     * Only a WeakReference is kept, so the caller must hold the listener strongly, or
     * masterItemSaved is skipped after it is collected.
     */
    public fun registerSaveListener(masterItemSaveListener:MasterItemSaveListener<CommonItemType>){
        this.masterItemSaveListener = WeakReference(masterItemSaveListener)
    }
    /**
     * Clearing the reference first also ends any copy of that WeakReference still held elsewhere.
     */
    public fun unregisterSaveListener(){
        masterItemSaveListener?.clear()
        masterItemSaveListener = null
    }


    override fun onStart() {
        super.onStart()
        makeDialogSize()
    }

    /**
     * Runs from onStart, so the size is applied each time the dialog starts. dialog and window
     * must both be present.
     */
    fun makeDialogSize(){
        val window = dialog!!.window!!
        val size = Point()
        val display = window.windowManager.defaultDisplay
        display.getSize(size)
        val width = size.x
        val height = size.y
        // Example: a 1280x800 display gives a 1152x720 dialog, centred.
        window.setLayout((width * 0.9).toInt(), (height * 0.9).toInt())
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Replaces the shared list's contents instead of the list itself, so later adds, removes and
     * the printer save all see the same instance the adapter shows.
     */
    private fun bindKitchenPrinterList(printerList: List<PrinterMaster>){
        this.printerMasterList.clear()
        this.printerMasterList.addAll(printerList)

        requireView().findViewById<RecyclerView>(R.id.printerRecycleView).apply {
            layoutManager = LinearLayoutManager(activity!!)
            // The adapter gets a weak reference to this dialog.
            adapter =  CommonOptionAdapter(activity!!,printerMasterList, WeakReference(this@ItemCreationDialog))
        }

    }
    /**
     * Each call replaces posItemChoosenWindow, so dismissPosItemChooseWindow closes only the most
     * recent popup.
     */
    fun openPinterListWindow(kitchenPrinterList: List<PrinterMaster>){

        val dimension = getWindowSize()

        posItemChoosenWindow = PosItemChoosenWindow(activity!!,1001)
        posItemChoosenWindow?.let {
            // Example: on a 1280x800 display the popup is 640 by 520, centred over this view.
            it.width = (dimension.first*0.50).toInt()
            it.height = (dimension.second*0.65).toInt()
            it.setAdapter(kitchenPrinterList,false)
            it.setSpinnerItemSelectionListener(this)
        }
        posItemChoosenWindow?.showAtLocation(requireView(), Gravity.CENTER,0,0)
    }
    /**
     * Returns the display size as (width, height), in the same way makeDialogSize measures it.
     */
    private fun getWindowSize(): Pair<Int,Int> {

        val window = dialog!!.window!!
        val size = Point()
        val display = window.windowManager.defaultDisplay
        display.getSize(size)
        val width = size.x
        val height = size.y
        return Pair(width,height)
    }
    /**
     * Any exception from dismissing is printed and ignored, so the add-printer confirmation still
     * updates the list.
     */
    private fun dismissPosItemChooseWindow(){
        try {
            posItemChoosenWindow?.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The status value is ignored. Every completion of the printer save closes the dialog.
     */
    private fun dbDpDateStatus(status:Boolean){
        dismiss()
    }

    /**
     * The id is sent as a Long under "TABLEAUTOID". context!! means the fragment must still be
     * attached when a save finishes.
     */
    private fun updateFirebase(autoId:Int){
        val intent  = Intent(context, FirebaseService::class.java)
        intent.action = (2).toString()
        intent.putExtra("TABLEAUTOID", autoId.toLong())
        context!!.startService(intent)
    }

}
