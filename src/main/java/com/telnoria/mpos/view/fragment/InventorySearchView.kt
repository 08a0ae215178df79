package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.GridItemViewAdapter
import com.telnoria.mpos.dao.GRNMaster
import com.telnoria.mpos.interfaces.InflaterViewDetail
import com.telnoria.mpos.interfaces.InflaterViewListener
import com.telnoria.mpos.interfaces.Inventory
import com.telnoria.mpos.interfaces.InventoryDetailListener
import com.telnoria.mpos.interfaces.PopupWindowListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.AutoFitGridLayoutManager
import com.telnoria.mpos.misc.CustomFunction
import com.telnoria.mpos.misc.GirdItemDecoration
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.report.InvMenuGrnReport
import com.telnoria.mpos.utils.ItemsListPopupWindow
import com.telnoria.mpos.utils.ViewScope
import com.telnoria.mpos.view.activity.InventoryActivity
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Handles Inventory Search View UI Class
 * Constructor with params
 * @param contextRef,  Holds the reference of Context Class.
 * @param viewType, Indicates the type of InventorySearchView screen.
 * @param inflaterViewListenerRef, Holds the listener class reference to pass the data

 */
class InventorySearchView (
    private val contextRef: WeakReference<Context>,
    private val viewType: Int,
    private val inflaterViewListenerRef: WeakReference<InflaterViewListener>
) : LinearLayout(contextRef.get()!!), InflaterViewDetail, View.OnClickListener,
    PopupWindowListener, InventoryDetailListener, RadioGroup.OnCheckedChangeListener,
    UserConfirmationAlertListener {

    private val TAG = "InventoryEditView"

    //Coroutines Job and Scope
    //Provide a scope for coroutines builders.
    private val viewScope = ViewScope()

    //Reference the InflaterViewListener callback interface
    private val inflaterViewListener: InflaterViewListener = inflaterViewListenerRef.get()!!

    //Instance Variables
    private lateinit var rgViewGroup: RadioGroup
    private lateinit var rgEmailOption: RadioGroup
    private lateinit var rgExportOption: RadioGroup
    private lateinit var txtReceivedFrom: TextView
    private lateinit var txtSearchBy: TextView
    private lateinit var txtGrnDate: TextView
    private lateinit var txtEnterBy: TextView
    private lateinit var txtGrnNo: TextView
    private lateinit var txtRefNo: TextView
    private lateinit var txtRemark: TextView
    private lateinit var txtItemName: TextView
    private var salesDate: Long = 0
    private var selectedDateRange: String = ""
    /**
     * Id -1 with empty text means nothing is selected; the last argument is the filter type 1 to
     * 5.
     */
    private var selectedGrnNo: SpinnerType = CustomFunction(-1, "", "", 1)
    private var selectedStaff: SpinnerType = CustomFunction(-1, "", "", 2)
    private var selectedSupplierType: SpinnerType = CustomFunction(-1, "", "", 3)
    private var selectedRefNo: SpinnerType = CustomFunction(-1, "", "", 4)
    private var selectedItem: SpinnerType = CustomFunction(-1, "", "", 5)

    /**
     * Shared result list, replaced by fetchDetail, fetchInvMaster and resetFilter, and read by
     * every spinner builder.
     */
    private val inventoryMasterList = mutableListOf<GRNMaster>()
    private var selectedInventoryMaster: GRNMaster? = null
    internal var selectedSearchOption: Int = 0

    /**
     * User instance
     */
    @Inject
    lateinit var user: User

    /**
     * MposCartImpl instance
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    private var itemListPopupWindow: ItemsListPopupWindow? = null
    /**
     * -1 means no item is highlighted in the item popup.
     */
    private var selectedItemPosition: Int = -1
    private var selectedInventory: Inventory? = null

    /**
     * Injection runs in init, so user and mposCart are set before any other method uses them.
     */
    init {
        (context.applicationContext as MposApp).appComponent.inject(this)
    }

    /**
     * onAttachedToWindow, this method is called when this view is attached to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(TAG, "onAttachedToWindow()")
        // Views are looked up on attach, so the layout children must exist by then.
        txtGrnDate = findViewById(R.id.txtGrnDate)
        txtSearchBy = findViewById(R.id.txtSearchBy)
        txtGrnNo = findViewById(R.id.txtGrnNo)
        txtEnterBy = findViewById(R.id.txtEnteredBy)
        txtReceivedFrom = findViewById(R.id.txtReceivedFrom)
        txtRefNo = findViewById(R.id.txtRefNo)
        txtItemName = findViewById(R.id.txtItemName)
        txtRemark = findViewById(R.id.txtRemark)

        // Both report view types wire the radio groups of the hosting Activity. For other types
        // these lateinit fields stay unset, and the print, export and email handlers would throw
        // UninitializedPropertyAccessException.
        when (viewType) {
            1034 -> {
                // The context must be an Activity, since the radio groups live in its layout,
                // outside this view.
                rgViewGroup = (context as Activity).findViewById(R.id.rg_viewGroup)
                rgEmailOption = (context as Activity).findViewById(R.id.rg_emailOption)
                rgExportOption = (context as Activity).findViewById(R.id.rg_exportOption)
                rgViewGroup.setOnCheckedChangeListener(this)
                rgEmailOption.setOnCheckedChangeListener(this)
                rgExportOption.setOnCheckedChangeListener(this)
            }
            1035 -> {
                rgViewGroup = (context as Activity).findViewById(R.id.rg_viewGroup)
                rgEmailOption = (context as Activity).findViewById(R.id.rg_emailOption)
                rgExportOption = (context as Activity).findViewById(R.id.rg_exportOption)
                rgViewGroup.setOnCheckedChangeListener(this)
                rgEmailOption.setOnCheckedChangeListener(this)
                rgExportOption.setOnCheckedChangeListener(this)
            }
            else -> {}
        }
        //Initialize Inflater View with view type.
        val viewEvent = Intent()
        // Tells the parent that the view is attached so it can send setViewDetail.
        viewEvent.action = "INVENTORY_EDIT_VIEW_ONCREATE"
        inflaterViewListener.onInflaterViewCreate(viewEvent)
    }

    /**
     * initialJob, Default EditView jobs.
     */
    internal suspend fun initialJob() {

        txtGrnDate.setOnClickListener(this)
        txtSearchBy.setOnClickListener(this)
        txtItemName.setOnClickListener(this)

        //Create Search Option Menu List.
        val optionMenuList: MutableList<SpinnerType> = mutableListOf<SpinnerType>()

        // Option ids 1 to 5 map to GRN number, entered by, received from, reference number and
        // item name.
        val functionGrnNo = CustomFunction(
            1, context.getString(R.string.grnNo_menu),
            context.getString(R.string.grnNo_menu), 15
        )
        val functionEnterBy = CustomFunction(
            2, context.getString(R.string.enteredBy_menu),
            context.getString(R.string.enteredBy_menu), 15
        )

        val functionReceivedFrom = CustomFunction(
            3, context.getString(R.string.receivedFrom_menu),
            context.getString(R.string.receivedFrom_menu), 15
        )

        val functionRefNo = CustomFunction(
            4, context.getString(R.string.refNo_menu),
            context.getString(R.string.refNo_menu), 15
        )

        val functionItemNo = CustomFunction(
            5, context.getString(R.string.itemName),
            context.getString(R.string.itemName), 15
        )

        optionMenuList.add(functionGrnNo)
        optionMenuList.add(functionEnterBy)
        optionMenuList.add(functionReceivedFrom)
        optionMenuList.add(functionRefNo)
        optionMenuList.add(functionItemNo)


        // 0 means no search option is chosen yet.
        selectedSearchOption = 0
        this.txtSearchBy.text = context.getString(R.string.Select_option)
        setCustomSpinnerListener(this.txtSearchBy, optionMenuList, 15)
    }

    /**
     * getViewReference method is called from the MainActivity/Parent View
     * to create instance of ChildView visible in the screen with the reference
     *
     * @return WeakReference<InflaterViewDetail> Holds the reference of ChildView
     */
    fun getViewReference(): WeakReference<InflaterViewDetail> {
        // A new WeakReference is created on every call, so callers never keep this view alive.
        return WeakReference(this)
    }
    /**
     * getViewDetail method is use to GetData or Set resource data
     *
     * @param viewResType Used to identify the resource type
     *
     *
     * @return Bundle. The data associated with this bundle will
     * be became part of the bundle data got created as a part of view initialization.
     * This bundle will be passed to setViewDetail method.
     *
     */
    override fun getViewDetail(viewResType: Int): Bundle {
        Log.d(TAG, "getViewDetail()")
        val bundle = Bundle()
        when (viewResType) {
            8086 -> {
                // May put null when no GRN master is selected.
                bundle.putParcelable("PREF_SELECTED_INVENTORY", selectedInventoryMaster)
            }
            //re assigning resources such as ( initialize 'selectedMenuOption' , after printed the bill and display the form again )
            8074 -> {
                selectedSearchOption = 0
                this.txtSearchBy.text = context.getString(R.string.Select_option)
                disableViewStatus()
                setDefaultSelection(CustomFunction(selectedSearchOption, "", "", selectedSearchOption))
            }
        }
        return bundle
    }

    /**
     * setViewDetail method is use to SetData on resource
     *
     * @param bundle Used to SetData to the view based on if the ResourceType
     *
     *
     */
    override fun setViewDetail(bundle: Bundle) {
        Log.d(TAG, "setViewDetail()")
        // Only a bundle carrying "salesdate" triggers the first load; other bundles are ignored.
        if (bundle.containsKey("salesdate")) {
            salesDate = bundle.getLong("salesdate", 0)

            // The first range starts 10 days before the sales date. For example, salesDate at day
            // 20 of a month gives day 10. Calendar.add rolls across month and year ends.
            val min = AppDataFormatter.formatSalesDate(Date(getMinDate()))
            val max = AppDataFormatter.formatSalesDate(Date(salesDate))
            setDateRange(min, max)
            this.txtGrnDate.text = String.format(Locale.US, "%s TO %s", min, max)
            // Loading and menu setup are launched as separate coroutines on viewScope.
            viewScope.launch {
                fetchDetail()
            }
            viewScope.launch {
                initialJob()
            }
        }
    }

    /**
     * onClick Event Listener.
     * @param p0,  Holds the reference of View.
     */
    override fun onClick(p0: View?) {
        Log.d(TAG, "onClick()")
        when (p0?.id) {
            R.id.txtGrnDate -> {
                openDateRangeWindow()
            }
            R.id.txtItemName -> {
                openItemSearchWindow()
            }
            else -> {

            }
        }
    }

    /**
     * onPopupWindowDismiss method is called when the popup window is dismissed event,
     */
    override fun onPopupWindowDismiss(viewEvent: Intent?) {
        Log.d(TAG, "onPopupWindowDismiss()")
        when (viewEvent?.action) {
            "DATE_TIME_DROP_DOWN_PICKER_WINDOW_APPLY" -> {
                // Missing extras default to 0, which formats as the epoch date.
                val min = viewEvent.getLongExtra("fromdate", 0)
                val max = viewEvent.getLongExtra("todate", 0)

                val formattedMinDate = AppDataFormatter.formatSalesDate(Date(min))
                val formattedMaxDate = AppDataFormatter.formatSalesDate(Date(max))
                this.txtGrnDate.text = String.format(Locale.US, "%s TO %s", formattedMinDate, formattedMaxDate)
                setDateRange(formattedMinDate, formattedMaxDate)
                // A new date range makes the loaded lists stale, so the search option is reset and
                // all fields cleared before reloading.
                selectedSearchOption = 0
                this.txtSearchBy.text = context.getString(R.string.Select_option)
                disableViewStatus()
                viewScope.launch {
                    fetchDetail()
                }

            }
        }

    }

    /**
     * onPopupWindowProcess method is called when the apply button is clicked
     * on popup window , Override from parent view.
     *
     */
    override fun onPopupWindowProcess(view: View?) {
        Log.d(TAG, "onPopupWindowProcess()")
        when (view?.id) {
            R.id.txtApply -> {
                // Apply is ignored until an item has been clicked in the popup.
                if (selectedInventory != null) {

                    disableViewStatus()
                    selectedSearchOption = 5
                    txtSearchBy.text = context.getString(R.string.itemName)
                    viewScope.launch {
                        fetchInvMaster()
                    }
                }
            }
        }
    }

    /**
     * onPopupWindowCreate method is called when popupwindow is create
     * This method is override from parent view , and to trigger this method PopupWindow shall call
     * This callback , when needed.
     * @param viewEvent,  Holds the popup window event.
     */
    override fun onPopupWindowCreate(viewEvent: Intent?) {
        Log.d(TAG, "onPopupWindowCreate()")
        when (viewEvent?.action) {
            "group" -> {
                // A group or subgroup switch discards the item pick, since the position refers to
                // the previous list.
                selectedItemPosition = -1
                selectedInventory = null
            }
            "subgroup" -> {
                selectedItemPosition = -1
                selectedInventory = null
            }
            else -> {

            }
        }
    }

    /**
     * onDetachedFromWindow, this method is called when this view is removed from a window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(TAG, "onDetachedFromWindow()")
        // viewScope is torn down when the view leaves the window; the loads started in
        // setViewDetail run in it.
        viewScope.destroy()
    }

    /**
     * openItemSearchWindow, this method is used to open Item Search PopUpWindow
     * in order to Select Item/Sub Item , Group Option.
     *
     */
    private fun openItemSearchWindow() {
        val txtItemGroup = (context as Activity).findViewById<TextView>(R.id.txtItemGroup)
        val txtItemCategory = (context as Activity).findViewById<TextView>(R.id.txtItemCategory)
        val txtSubCategory = (context as Activity).findViewById<TextView>(R.id.txtSubCategory)
        val imgViewSubCategoryExpand = (context as Activity).findViewById<AppCompatImageView>(R.id.imgViewSubCategoryExpand)
        val imgViewCategoryExpand = (context as Activity).findViewById<AppCompatImageView>(R.id.imgViewCategoryExpand)
        val itemLayout = (context as Activity).findViewById<View>(R.id.itemLayout)

        // Any earlier pick is dropped, so Apply in the new popup does nothing until an item is
        // clicked.
        selectedItemPosition = -1
        selectedInventory = null
        itemListPopupWindow = ItemsListPopupWindow(
            WeakReference(context), WeakReference(this),
            WeakReference(txtItemGroup)
        )
        // The popup spans the whole item row. For example, widths 100, 200, 150, 40, 40 and 300
        // give 830.
        itemListPopupWindow?.width =
            txtItemGroup.width + txtItemCategory.width + txtSubCategory.width + imgViewSubCategoryExpand.width + imgViewCategoryExpand.width + itemLayout.width
        itemListPopupWindow?.height = 420
        // The negative x offset shifts the popup left by the widths of the views after the anchor,
        // excluding imgViewSubCategoryExpand. For example, 200+150+40+300 moves it 690 pixels left
        // of txtItemGroup.
        itemListPopupWindow?.showAsDropDown(
            txtItemGroup,
            -(txtItemCategory.width + txtSubCategory.width + imgViewCategoryExpand.width + itemLayout.width),
            0
        )
        val recycleViewItem = itemListPopupWindow?.parentView?.findViewById<RecyclerView>(R.id.recycleViewSearchItem)
        val rvView: RecyclerView = recycleViewItem as RecyclerView
        val layoutManager1 = AutoFitGridLayoutManager(
            context,
            "GRID_ITEM_ADAPTER"
        )
        layoutManager1.orientation = RecyclerView.VERTICAL
        //Set item view layout manager
        rvView.layoutManager = layoutManager1
        rvView.setHasFixedSize(true)
        rvView.addItemDecoration(GirdItemDecoration(4, 8085))
        rvView.adapter =
            GridItemViewAdapter(context!!, mutableListOf(), WeakReference(this))
        itemListPopupWindow?.loadInitialJob(false)
    }

    /**
     * setCustomSpinnerListener method is used to set SetOnClick Listener on TextView
     *
     * @param spinnerCtrl, TextView reference
     * @param menuList, List of SpinnerType  items
     * @param spinnerType, Identifies who is the caller
     *
     */
    private fun setCustomSpinnerListener(spinnerCtrl: TextView, menuList: List<SpinnerType>, spinnerType: Int) {
        spinnerCtrl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //Show the menu items as a drop down below the spinner control
                val popupMenu = PopupMenu(context, spinnerCtrl)
                // Each menu item's id is its index in menuList, which is what lets the click
                // handler look the entry up with menuList[item.itemId]. Changing the ids breaks
                // that lookup.
                menuList.forEachIndexed { index, menuItem ->
                    popupMenu.menu.add(0, index, index, menuItem.spinnerText)
                }
                popupMenu.setOnMenuItemClickListener { item ->
                    val selectedMenuItem = menuList[item.itemId]
                    spinnerCtrl.text = selectedMenuItem.spinnerText
                    // Type 15 marks the search-by menu; every other type is a filter spinner and
                    // goes to setFilter.
                    if (spinnerType == 15) {
                        //Search option changed, reload the values of the chosen option
                        disableViewStatus()
                        // The option menu's ids 1 to 5 equal the filter types used by setFilter
                        // and changeActiveViewStatus.
                        selectedSearchOption = selectedMenuItem.itemId
                        viewScope.launch {
                            resetFilter()
                        }
                    } else {
                        setFilter(selectedMenuItem)
                    }
                    true
                }
                popupMenu.show()
            }
        })
    }

    /**
     * setDefaultSelection, re assign selected production details default values
     * when access the CustomSpinner control
     * @param selectedMenuItem, Selected CutSpinner value
     */
    internal fun setDefaultSelection(selectedMenuItem: SpinnerType) {
        //check requirement
        if (selectedSearchOption != selectedMenuItem.type) {
            return
        }
        //initialize
        selectedInventoryMaster = null
        // Every spinner other than the one for this type is reset to a single placeholder entry
        // with id -1 and an empty selection.
        if (1 != selectedMenuItem.type) {
            selectedGrnNo = CustomFunction(-1, "", "", 1)
            txtGrnNo.text = context.getString(R.string.selectGRN_NO)
            val menuItem =
                CustomFunction(
                    -1, context.getString(R.string.selectGRN_NO),
                    context.getString(R.string.selectGRN_NO), 1
                )
            setCustomSpinnerListener(txtGrnNo, mutableListOf(menuItem), 1)
        }
        if (2 != selectedMenuItem.type) {
            selectedStaff = CustomFunction(-1, "", "", 2)
            txtEnterBy.text = context.getString(R.string.selectStaff)
            val menuItem =
                CustomFunction(
                    -1, context.getString(R.string.selectStaff),
                    context.getString(R.string.selectStaff), 2
                )
            setCustomSpinnerListener(txtEnterBy, mutableListOf(menuItem), 2)
        }
        if (3 != selectedMenuItem.type) {
            selectedSupplierType = CustomFunction(-1, "", "", 3)
            txtReceivedFrom.text = context.getString(R.string.selectSupplier)
            val menuItem =
                CustomFunction(
                    -1, context.getString(R.string.selectSupplier),
                    context.getString(R.string.selectSupplier), 3
                )
            setCustomSpinnerListener(txtReceivedFrom, mutableListOf(menuItem), 3)
        }
        if (4 != selectedMenuItem.type) {
            selectedRefNo = CustomFunction(-1, "", "", 4)
            txtRefNo.text = context.getString(R.string.selectRefNo)
            val menuItem =
                CustomFunction(
                    -1, context.getString(R.string.selectRefNo),
                    context.getString(R.string.selectRefNo), 4
                )
            setCustomSpinnerListener(txtRefNo, mutableListOf(menuItem), 4)
        }
    }

    /**
     * setFilter method is used to filter data based on the selected CustomFunction
     */
    internal fun setFilter(selectedMenuItem: SpinnerType) {
        when (selectedMenuItem.type) {
            1 -> {
                selectedGrnNo = selectedMenuItem
                // Id -1 is the "select" placeholder entry; picking it loads nothing.
                if (selectedGrnNo.itemId != -1) {
                    viewScope.launch {
                        getInventoryMaster(selectedGrnNo)
                    }
                }
            }
            2 -> {
                selectedStaff = selectedMenuItem
                enableFilterActiveStatus()
            }
            3 -> {
                selectedSupplierType = selectedMenuItem
                enableFilterActiveStatus()
            }
            4 -> {
                selectedRefNo = selectedMenuItem
                enableFilterActiveStatus()
            }

            5 -> {
                selectedItem = selectedMenuItem
                enableFilterActiveStatus()
            }
        }
    }

    /**
     * Private Method : openDateRangeWindow method is used to open dateRangeWindow using the
     * PopupWindow instance.
     *
     * @return Unit
     */
    private fun openDateRangeWindow() {
        // formatSalesDate turns the stored strings back into Date objects, whose millis seed the
        // window.
        val min = AppDataFormatter.formatSalesDate(getSelectedDateRange(true))
        val max = AppDataFormatter.formatSalesDate(getSelectedDateRange(false))

        //Create PopupWindow instance
        val window = DateRangeWindow(
            context, min.time, max.time, salesDate,
            10, WeakReference(this)
        )
        window.width = txtGrnDate.width + 300
        window.height = 650
        window.showAsDropDown(txtGrnDate, 0, 0)
    }

    /**
     * setDateRange method is use to set From Date and To Date
     *
     * @param selectedFromDate String, From Date Value
     * @param selectedToDate String, To Date Value
     */
    private fun setDateRange(selectedFromDate: String, selectedToDate: String) {
        // Joined with '@' so getSelectedDateRange can split it back into two parts, index 0 for
        // from and 1 for to.
        this.selectedDateRange = String.format(Locale.US, "%s@%s", selectedFromDate, selectedToDate)
    }

    /**
     * getSelectedDateRange
     * method is use to get selected DateRange (from Date to To Date ), return String Value
     *
     * @param isNeedFromDate, Identify to return FromDate or ToDate
     *
     * @return String,
     */
    private fun getSelectedDateRange(isNeedFromDate: Boolean): String {
        // selectedDateRange holds "from@to", written by setDateRange. Until setDateRange has run,
        // the string is empty and split yields one element, so asking for the to-date throws
        // IndexOutOfBoundsException. The formatted dates must not contain '@'.
        val argument = selectedDateRange.split("@")
        return argument[if (isNeedFromDate) 0 else 1]
    }

    /**
     * getMinDate, this method will return the minimum date as long value, to load data.
     *
     *
     */
    private fun getMinDate(): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date(salesDate)
        calendar.add(Calendar.DAY_OF_YEAR, -10)
        val date = calendar.time
        return date.time
    }

    /**
     * fetchDetail, this method will fetch the data between Selected Dates
     *
     *
     */
    internal suspend fun fetchDetail() {
        // Cleared first so the list holds only masters of the current range.
        inventoryMasterList.clear()
        val min = getSelectedDateRange(true)
        val max = getSelectedDateRange(false)

        // The stored range strings are parsed back to Date so the query gets epoch millis.
        val startDate = AppDataFormatter.formatSalesDate(min)
        val endDate = AppDataFormatter.formatSalesDate(max)
        inventoryMasterList.addAll(
            mposCart.getInventoryMaster(
                startDate.time,
                endDate.time
            )
        )
    }

    /**
     * getInventoryMaster, method is used to load the GRNMaster of the
     * selected GRN number and show its details
     *
     */
    internal suspend fun getInventoryMaster(selectedCustomFunction: SpinnerType) {
        //Search Selected InventoryHeader information and assign to selectedHeader.
        val selectedGrnMaster: GRNMaster? = mposCart.getGRNMaster(selectedCustomFunction.spinnerText.toLong())

        if (selectedGrnMaster != null) {

            selectedInventoryMaster = selectedGrnMaster

            txtEnterBy.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)
            txtReceivedFrom.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)
            txtRefNo.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)
            txtRemark.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)
            enableFilterActiveStatus()

            this.txtGrnNo.text = selectedGrnMaster.grnNo.toString()
            this.txtEnterBy.text = selectedGrnMaster.staffName
            this.txtReceivedFrom.text = selectedGrnMaster.supplierEName
            this.txtRefNo.text = selectedGrnMaster.referenceNumber
            this.txtRemark.text = selectedGrnMaster.remark

            // The item name is shown only when searching by item; otherwise the field shows its
            // prompt.
            if (selectedSearchOption == 5) {
                this.txtItemName.text = selectedInventory?.inventoryDetailItemEName
            } else {
                this.txtItemName.text = context.getString(R.string.selectItemName)
            }


            //Send data to the inflaterViewListener.
            val viewEvent = Intent()
            viewEvent.action = "PREF_SELECTED_INVENTORY"
            // The cast requires the passed SpinnerType to implement Parcelable, otherwise it
            // throws ClassCastException.
            viewEvent.putExtra("PREF_SELECTED_INVENTORY", selectedCustomFunction as Parcelable)
            inflaterViewListener.onInflaterViewCreate(viewEvent)

        }
    }

    /**
     * fetchInvMaster, method is used to fetch InventoryMaster with Selected
     * Item Filter
     *
     */
    internal suspend fun fetchInvMaster() {
        Log.d(TAG, "fetchInvMaster()")
        // Apply is only acted on after an item was clicked, but this guard also covers direct
        // calls.
        if (selectedInventory == null) {
            return
        }

        inventoryMasterList.clear()

        //date range selected by User
        val min = getSelectedDateRange(true)
        val max = getSelectedDateRange(false)

        val startDate = AppDataFormatter.formatSalesDate(min)
        val endDate = AppDataFormatter.formatSalesDate(max)
        val inventoryMaster: List<GRNMaster> = mposCart
            .getInventoryMaster(
                startDate.time,
                endDate.time, selectedInventory
            )
        inventoryMasterList.addAll(inventoryMaster)
        Log.d(TAG, "fetchInvMaster() : inventoryMasterList size = ${this.inventoryMasterList.size}")
        changeActiveViewStatus()

        // The chosen item becomes a type-5 filter entry whose id is the item code and whose texts
        // are the item names.
        setFilter(
            CustomFunction(
                selectedInventory?.inventoryDetailItemCode!!.toInt(), selectedInventory?.inventoryDetailItemEName,
                selectedInventory?.inventoryDetailItemAName, 5
            )
        )
    }

    /**
     * changeActiveViewStatus, method is used to change the view status to activate and deactivted mode after loaded
     * filter data by search item dates
     *
     */
    internal fun changeActiveViewStatus() {
        //Reset view values
        this.txtRefNo.text = context.getString(R.string.selectRefNo)
        this.txtEnterBy.text = context.getString(R.string.selectStaff)
        this.txtReceivedFrom.text = context.getString(R.string.selectSupplier)
        this.txtGrnNo.text = context.getString(R.string.selectGRN_NO)
        // Only the spinner of the current search option is filled from the freshly loaded list;
        // the others keep the placeholder text set above.
        when (selectedSearchOption) {
            1 -> {
                txtGrnNo.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)
                this.txtGrnNo.text = context.getString(R.string.selectGRN_NO)

                val menuItemList: MutableList<SpinnerType> = mutableListOf()
                for (item in this.inventoryMasterList) {
                    menuItemList.add(
                        CustomFunction(
                            item.id.toInt(), item.grnNo.toString(),
                            item.grnNo.toString(), 1
                        )
                    )
                }
                setCustomSpinnerListener(txtGrnNo, menuItemList, 1)
            }
            2 -> {
                txtEnterBy.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)
                this.txtEnterBy.text = context.getString(R.string.selectStaff)

                val staffList: MutableList<SpinnerType> = mutableListOf()

                // The argument pair (-1, 1) is the one used for staff lists in this class; (1, -1)
                // is used for supplier lists.
                val result: List<CustomFunction> = GRNMaster().applyDistinct(this.inventoryMasterList, -1, 1)

                staffList.addAll(result)
                setCustomSpinnerListener(txtEnterBy, staffList, 2)
            }
            3 -> {
                txtReceivedFrom.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)
                this.txtReceivedFrom.text = context.getString(R.string.selectSupplier)

                val result: List<CustomFunction> = GRNMaster().applyDistinct(this.inventoryMasterList, 1, -1)
                setCustomSpinnerListener(txtReceivedFrom, result, 3)
            }
            4 -> {
                txtRefNo.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)
                this.txtRefNo.text = context.getString(R.string.selectRefNo)

                val menuRefNoList: MutableList<SpinnerType> = mutableListOf()
                for (item in this.inventoryMasterList) {
                    // Masters without a reference number add no entry.
                    if (item.referenceNumber.isNotEmpty()) {
                        menuRefNoList.add(
                            CustomFunction(
                                item.id.toInt(), item.referenceNumber,
                                item.referenceNumber, 4
                            )
                        )
                    }
                }
                setCustomSpinnerListener(txtRefNo, menuRefNoList, 4)

            }
            5 -> {

                txtItemName.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)
                this.txtItemName.text = selectedInventory?.inventoryDetailItemEName

            }
        }
    }

    /**
     * changeDeActiveViewStatus, method is used to change the view status to deactivate mode after loaded
     * filter data by search item dates
     *
     */
    private fun changeDeActiveViewStatus() {

        when (selectedSearchOption) {
            1 -> {
                txtGrnNo.background = ContextCompat.getDrawable(context, R.drawable.textbox_unselected)
                this.txtGrnNo.text = context.getString(R.string.default_amt)
            }
            2 -> {
                txtEnterBy.background = ContextCompat.getDrawable(context, R.drawable.textbox_unselected)
                this.txtEnterBy.text = context.getString(R.string.default_amt)
            }
            3 -> {
                txtReceivedFrom.background = ContextCompat.getDrawable(context, R.drawable.textbox_unselected)
                this.txtReceivedFrom.text = context.getString(R.string.default_amt)
            }
            4 -> {
                txtRefNo.background = ContextCompat.getDrawable(context, R.drawable.textbox_unselected)
                this.txtRefNo.text = context.getString(R.string.default_amt)
            }
            5 -> {
                txtItemName.background = ContextCompat.getDrawable(context, R.drawable.textbox_unselected)
                this.txtItemName.text = context.getString(R.string.default_amt)
            }
        }
    }

    /**
     * disableViewStatus, method is used to change the view status to deactivate mode while selected in searchBy Option
     *
     */
    internal fun disableViewStatus() {

        // When leaving item search, the list holds item-filtered masters from fetchInvMaster, so
        // the full range is reloaded.
        if (selectedSearchOption == 5) {
            viewScope.launch {
                resetFilter()
            }
        }

        selectedGrnNo = CustomFunction(-1, "", "", 1)
        selectedStaff = CustomFunction(-1, "", "", 2)
        selectedSupplierType = CustomFunction(-1, "", "", 3)
        selectedRefNo = CustomFunction(-1, "", "", 4)

        txtGrnNo.background = ContextCompat.getDrawable(context, R.drawable.textbox_unselected)
        txtEnterBy.background = ContextCompat.getDrawable(context, R.drawable.textbox_unselected)
        txtReceivedFrom.background = ContextCompat.getDrawable(context, R.drawable.textbox_unselected)
        txtRefNo.background = ContextCompat.getDrawable(context, R.drawable.textbox_unselected)
        txtItemName.background = ContextCompat.getDrawable(context, R.drawable.textbox_unselected)
        txtRemark.background = ContextCompat.getDrawable(context, R.drawable.textbox_unselected)


        // Clearing the master means getViewDetail(8086) returns null until a GRN is picked again.
        selectedInventoryMaster = null
        this.txtGrnNo.text = context.getString(R.string.default_amt)
        this.txtEnterBy.text = context.getString(R.string.default_amt)
        this.txtReceivedFrom.text = context.getString(R.string.default_amt)
        this.txtRefNo.text = context.getString(R.string.default_amt)
        this.txtItemName.text = context.getString(R.string.default_amt)
        this.txtRemark.text = context.getString(R.string.default_amt)


    }

    /**
     * resetFilter, method is used to reload the data of the selected date range
     * and refresh the view status of the selected searchBy Option
     *
     */
    internal suspend fun resetFilter() {
        // Same reload as fetchDetail, followed by rebuilding the active spinner.
        inventoryMasterList.clear()
        val min = getSelectedDateRange(true)
        val max = getSelectedDateRange(false)

        val startDate = AppDataFormatter.formatSalesDate(min)
        val endDate = AppDataFormatter.formatSalesDate(max)
        inventoryMasterList.addAll(
            mposCart.getInventoryMaster(
                startDate.time,
                endDate.time
            )
        )
        changeActiveViewStatus()

    }

    /**
     * enableFilterActiveStatus, method is used to change the view status to active mode
     *
     */
    private fun enableFilterActiveStatus() {
        //to load the supplier list within this filter status.
        if (3 != selectedSearchOption) {

            val defaultItem =
                CustomFunction(
                    -1, context.getString(R.string.selectSupplier),
                    context.getString(R.string.selectSupplier), 3
                )

            val updatedSelection = CustomFunction(-1, "", "", 3)

            // applyFilter takes the selections in the order GRN, staff, supplier, reference; the
            // supplier slot is blanked here.
            val formattedLIst: List<GRNMaster> = GRNMaster().applyFilter(
                inventoryMasterList, selectedGrnNo,
                selectedStaff, updatedSelection, selectedRefNo
            )

            txtReceivedFrom.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)
            // The placeholder goes first, so index 0 of the menu is always the "select" entry with
            // id -1.
            val menuItem: MutableList<SpinnerType> = mutableListOf(defaultItem)
            val result: List<CustomFunction> = GRNMaster().applyDistinct(formattedLIst, 1, -1)
            menuItem.addAll(result)
            setCustomSpinnerListener(txtReceivedFrom, menuItem, 3)

        }

        //to load the GRN_NO list within this filter status.
        if (1 != selectedSearchOption) {

            val updatedSelection = CustomFunction(-1, "", "", 1)
            // Here the GRN slot is blanked so every GRN matching the other filters is listed.
            val formattedLIst: List<GRNMaster> = GRNMaster().applyFilter(
                inventoryMasterList, updatedSelection,
                selectedStaff, selectedSupplierType, selectedRefNo
            )
            txtGrnNo.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)


            val supplierType = CustomFunction(
                -1, context.getString(R.string.selectGRN_NO),
                context.getString(R.string.selectGRN_NO), 1
            )
            val menuItem: MutableList<SpinnerType> = mutableListOf(supplierType)
            for (item in formattedLIst) {
                menuItem.add(CustomFunction(item.id.toInt(), item.grnNo.toString(), item.grnNo.toString(), 1))
            }
            setCustomSpinnerListener(txtGrnNo, menuItem, 1)
        }
        //to load the staff list within this filter status.
        if (2 != selectedSearchOption) {
            val updatedSelection = CustomFunction(-1, "", "", 1)

            val formattedLIst: List<GRNMaster> = GRNMaster().applyFilter(
                inventoryMasterList, selectedGrnNo,
                updatedSelection, selectedSupplierType, selectedRefNo
            )

            val selectedType = CustomFunction(
                -1, context.getString(R.string.selectStaff),
                context.getString(R.string.selectStaff), 2
            )
            txtEnterBy.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)
            val menuItem: MutableList<SpinnerType> = mutableListOf(selectedType)
            val result: List<CustomFunction> = GRNMaster().applyDistinct(formattedLIst, -1, 1)
            menuItem.addAll(result)
            setCustomSpinnerListener(txtEnterBy, menuItem, 2)
        }
        //to load the reference number list within this filter status.
        if (4 != selectedSearchOption) {
            val updatedSelection = CustomFunction(-1, "", "", 1)

            val formattedLIst: List<GRNMaster> = GRNMaster().applyFilter(
                inventoryMasterList, selectedGrnNo,
                selectedStaff, selectedSupplierType, updatedSelection
            )


            val selectedType = CustomFunction(
                -1, context.getString(R.string.selectRefNo),
                context.getString(R.string.selectRefNo), 4
            )

            txtRefNo.background = ContextCompat.getDrawable(context, R.drawable.textbox_background)


            val menuItem: MutableList<SpinnerType> = mutableListOf(selectedType)
            for (item in formattedLIst) {
                // Entries with an empty reference number are skipped so the menu has no blank
                // lines.
                if (item.referenceNumber.isNotEmpty()) {
                    menuItem.add(CustomFunction(1, item.referenceNumber, item.referenceNumber, 4))
                }
            }
            setCustomSpinnerListener(txtRefNo, menuItem, 4)
        }
    }


    /**
     * onInventoryDetailClickListener , method is use to get push back the selected(Clicked)Inventory Item
     *
     * @param inventoryDetail Inventory, An instance of Inventory Class
     *
     * @return Unit
     */
    override fun onInventoryDetailClickListener(inventoryDetail: Inventory?, itemPosition: Int) {
        // Only one item stays highlighted: the previous position is deselected before the new one
        // is stored.
        if (selectedItemPosition != -1) {
            itemListPopupWindow?.disableSelection(selectedItemPosition)
        }
        selectedItemPosition = itemPosition
        selectedInventory = inventoryDetail
    }

    /**
     * Implementing [RadioGroup.OnCheckedChangeListener]  for get selected(Clicked)view group
     *
     * onCheckedChanged,
     *
     * @param group RadioGroup of EmailOption,ViewOption and ExportOption
     * @param checkedId Radio button id on selected
     * @return Unit
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        var textMsg: String? = null
        // Defaults used if a branch sets nothing; every checked id either sets both values or
        // returns.
        var requestType = 1020
        // called when email selected.
        when (checkedId) {
            //1023 pdf
            R.id.rb_pdf_Email -> {
                textMsg = context.getString(R.string.do_you_want_send_email_pdf_format)
                requestType = 1023
            }
            //1025 excel
            R.id.rb_excel_Email -> {
                textMsg = context.getString(R.string.do_you_want_send_email_excel_format)
                requestType = 1025
            }
            //view
            R.id.rg_view -> {
                textMsg = context.getString(R.string.do_you_want_print_report)
                requestType = 1020
            }
            //email
            R.id.rb_email -> {
                // The email toggle only swaps which option layout is visible; no alert is shown.
                val emailOptionLayout = (context as Activity)
                    .findViewById<RelativeLayout>(R.id.emailOptionLayout)
                val exportOptionLayout = (context as Activity)
                    .findViewById<RelativeLayout>(R.id.exportOptionLayout)
                emailOptionLayout.visibility = View.VISIBLE
                exportOptionLayout.visibility = View.GONE
                return
            }
            // called when export selected.
            //1022 pdf
            R.id.rb_pdf_Export -> {
                textMsg = context.getString(R.string.do_you_want_export_report_pdf_format)
                requestType = 1022
            }
            //1024 excel
            R.id.rb_excel_Export -> {
                textMsg = context.getString(R.string.do_you_want_export_report_excel_format)
                requestType = 1024
            }
            //Export
            R.id.rb_export -> {
                val emailOptionLayout = (context as Activity)
                    .findViewById<RelativeLayout>(R.id.emailOptionLayout)
                val exportOptionLayout = (context as Activity)
                    .findViewById<RelativeLayout>(R.id.exportOptionLayout)
                emailOptionLayout.visibility = View.GONE
                exportOptionLayout.visibility = View.VISIBLE
                return
            }
            else -> {
                // Also catches -1, the id passed when a group is cleared.
                return
            }
        }
        alertConfirmation(textMsg, requestType)
    }

    /**
     * Private Method : alertConfirmation
     * Utlized to display UserConfirmationAlert.
     *
     * @param msg String message
     * @param requestType request type
     *
     * @return Unit
     */
    private fun alertConfirmation(msg: String?, requestType: Int) {
        // The context must be an InventoryActivity to reach its fragment manager.
        val supportFragmentManager = (context as InventoryActivity)
            .supportFragmentManager
        val fragment = UserConfirmationAlert()
        fragment.setUserConfirmationListener(WeakReference(this))
        val bundle = Bundle()
        bundle.putString("title", context.getString(R.string.message_title))
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestType)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "AlertDialog")
    }

    /**
     * Implementing [UserConfirmationAlertListener]
     *
     * onUserConfirmationAlertListener, Callback method of UserConfirmationAlert
     *
     * @param requestType Request Type
     * @param bundle any bundle
     * @param userConfirmation yes or no
     * @return Unit
     */
    override fun onUserConfirmationAlertListener(
        requestType: Int,
        bundle: Bundle,
        userConfirmation: Boolean
    ) {
        // Request types route back to the group that raised them: 1020 view, 1022 and 1024 export,
        // 1023 and 1025 email. The group is reset whether or not the user confirmed.
        when (requestType) {
            1020 -> {
                printOption(
                    userConfirmation,
                    requestType
                )
            }
            1022 -> {
                exportOption(
                    userConfirmation,
                    requestType
                )
            }
            1024 -> {
                exportOption(
                    userConfirmation,
                    requestType
                )
            }
            1023 -> {
                emailOption(
                    userConfirmation,
                    requestType
                )
            }
            1025 -> {
                emailOption(userConfirmation, requestType)
            }
        }
    }

    /**
     * Private method : printOption, Utilized to generate Print Query Report
     *
     * @param status Yes Or No
     * @param reportViewType Expected value
     * PRINT_REPORT = 1020
     *
     * @return Unit
     */

    private fun printOption(status: Boolean, reportViewType: Int) {
        // The listener is detached while the group is cleared, then put back. Clearing lets the
        // same radio button fire onCheckedChanged again next time, since the callback only runs
        // when the checked id changes.
        rgViewGroup.setOnCheckedChangeListener(null)
        rgViewGroup.clearCheck()
        rgViewGroup.setOnCheckedChangeListener(this)
        if (status) {
            //generate report
            generateReport(reportViewType)
        }
    }

    /**
     * Private method : exportOption, Utilized to generate Export Query Report
     *
     * @param status Yes Or No
     * @param reportViewType Expected values
     * REPORT_FORMAT_PDF = 1022
     * REPORT_FORMAT_XLS = 1024
     *
     * @return Unit
     */
    private fun exportOption(status: Boolean, reportViewType: Int) {
        rgExportOption.setOnCheckedChangeListener(null)
        rgExportOption.clearCheck()
        rgExportOption.setOnCheckedChangeListener(this)
        // The report is generated only when the user confirmed.
        if (status) {
            //generate report
            generateReport(reportViewType)
        }
    }

    /**
     * Private method : emailOption, Utilized to generate Email Query Report
     *
     * @param status Yes Or No
     * @param reportViewType Expected values
     * REPORT_FORMAT_PDF = 1023
     * REPORT_FORMAT_XLS = 1025
     *
     * @return Unit
     */
    private fun emailOption(status: Boolean, reportViewType: Int) {
        rgEmailOption.setOnCheckedChangeListener(null)
        rgEmailOption.clearCheck()
        rgEmailOption.setOnCheckedChangeListener(this)
        if (status) {
            //generate report
            generateReport(reportViewType)
        }
    }

    /**
     * Private method : generateReport , Utilized to start the report service
     *
     * @param reportViewType Report request type
     *
     * @return Unit
     */
    private fun generateReport(reportViewType: Int) {
        // The GRN number is read back from the field's text. This only parses after
        // getInventoryMaster has written a numeric grnNo there; with placeholder text no report
        // is started.
        val invMenuType = txtGrnNo.text.toString().toLongOrNull() ?: return

        val supportFragmentManager = (context as InventoryActivity)
            .supportFragmentManager
        // The progress dialog is shown before the report service starts.
        val progressbarDialog = ProgressbarDialog()
        progressbarDialog.show(supportFragmentManager, "progressbarDialog")

        val service = Intent(context, InvMenuGrnReport::class.java)
        // The report service receives the GRN number and the request type as extras.
        service.putExtra("PREF_GRN_NO", invMenuType)
        service.putExtra("reportViewOption", reportViewType)
        context.startService(service)
    }
}
