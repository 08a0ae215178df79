/*
 * Shows the dine-in table grid for one zone and turns a tap on a table into the matching cart
 * action for the current mode: new order, restore, check print, merge, split or cancel. A shared
 * mode value in the companion picks which tables loadTableList asks MposCartImpl for. Each load
 * runs as a main-thread coroutine that fills tableList, which the grid adapter shares, with one
 * slot per position. Cart actions go through the parent MenuWithCartFragment and
 * HomeScreenActivity. Cancels first pass an authentication dialog, whose result comes back through
 * onUserAuthenticationIdListener and may start the cancel activity. A reservation dialog keeps its
 * input views in fields so the list's click callback can fill them.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.TableStatus
import com.telnoria.mpos.adapter.PosTableAdapter
import com.telnoria.mpos.adapter.ReserveAdapter
import com.telnoria.mpos.adapter.TableCreationAdapter
import com.telnoria.mpos.adapter.TableDetailAdapter
import com.telnoria.mpos.adapter.TableStatusAdapter
import com.telnoria.mpos.dao.AllTable
import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.dao.ReserveDetails
import com.telnoria.mpos.dao.TableSum
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.dao.ZoneMaster
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.TableSelectionListener
import com.telnoria.mpos.interfaces.TableStatusSelectionListener
import com.telnoria.mpos.interfaces.TableStausSelection
import com.telnoria.mpos.interfaces.TableType
import com.telnoria.mpos.interfaces.UserAuthenticationIdListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.AutoFitGridLayoutManager
import com.telnoria.mpos.misc.AutofitLinearLayoutManager
import com.telnoria.mpos.misc.CustomFunction
import com.telnoria.mpos.misc.GirdItemDecoration
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.misc.VerticalTextView
import com.telnoria.mpos.print.PrinterService
import com.telnoria.mpos.utils.DragManageAdapter
import com.telnoria.mpos.view.activity.CancelDuplicateBillActivity
import com.telnoria.mpos.view.activity.HomeScreenActivity
import com.telnoria.mpos.view.activity.PosFunctionActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Collections

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Implements the table, status, reservation, confirmation and authentication callbacks, so
 * adapters and dialogs that hold a WeakReference to it report back here.
 */
class AllTableFragment : Fragment(), TableSelectionListener, TableStatusSelectionListener,
    TableStausSelection, ReserveAdapter.OnItemClickListener, UserConfirmationAlertListener,
    UserAuthenticationIdListener {

    private val TAG = "AllTableFragment"

    /**
     * Injected in onCreate, so it must not be read before super.onCreate has run.
     */
    @Inject
    lateinit var user: User

    /**
     * Cart and data access used for every table, reservation and print query here. Its cart may be
     * null when no order is open.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    /**
     * The same list object is handed to PosTableAdapter, so loadTableList edits it in place and
     * then calls notifyDataSetChanged instead of swapping the list.
     */
    val tableList: MutableList<TableType> = mutableListOf()
    /**
     * Holds the single function entry shown in the option popup.
     */
    val functionList: MutableList<SpinnerType> = mutableListOf()
    /**
     * Set only through setArguments; initializeCart dereferences it, so a new order needs
     * "selected_tran_type" in the arguments.
     */
    private var tranTypeMaster: TranTypeMaster? = null
    /**
     * Kept so a zone or mode change can cancel a load that has not finished before starting the
     * next one.
     */
    internal var tableListLoadJob: Job? = null

    private var selectedTableSum: TableSum? = null
    /**
     * Set when the STATUS view is shown; the next table load then sends any removed items to the
     * kitchen once and clears it.
     */
    private var canCheckRemovalItem: Boolean = false
    /**
     * Assigned in initialSetup before the first loadTableList, which reads it for every query.
     */
    internal lateinit var selectedZoneMaster: ZoneMaster

    /**
     * Attached to the grid only in MERGE mode, so tables can be dragged only there; every other
     * mode detaches it.
     */
    var helper: ItemTouchHelper? = null

    /**
     * Injection must happen here, before onViewCreated uses user or mposCart. It needs the host
     * application to be MposApp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    /**
     * Lives for the whole process, so the chosen mode survives this fragment being recreated and
     * other classes can read it.
     */
    companion object {
        /**
         * Defaults to the empty-table mode. Each load branch writes back its own value.
         */
        var selectedTablesDetail: Int? = TableStatusSelectionListener.EMPTY
        /**
         * Throws if the mode has been set to null; tableStatusSelect is the only writer here, and
         * it passes an Int.
         */
        fun getSelectedTableDetails(): Int {
            return selectedTablesDetail!!
        }
    }

    /**
     * Inflates the layout with attachToRoot false; the fragment manager adds the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.all_table_fragment, container, false
        )
    }

    /**
     * Builds the horizontal strip of table-detail labels from the tableDetail string array, then
     * sets up the zone and table grid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each new view so a flag left from an earlier STATUS view does not trigger a
        // kitchen print.
        canCheckRemovalItem = false
        val tableDetails = resources.getStringArray(R.array.tableDetail)
        var tableDetailList: MutableList<String> = mutableListOf()
        tableDetailList.addAll(tableDetails)
        val tableAdapter =
            TableDetailAdapter(activity!!, tableDetailList, WeakReference(this))
        val mLayoutManager = AutofitLinearLayoutManager(activity!!, "tableadapter")
        mLayoutManager.orientation = RecyclerView.HORIZONTAL;
        requireView().findViewById<RecyclerView>(R.id.tableDetail).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.tableDetail).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.tableDetail).addItemDecoration(
            GirdItemDecoration(2, 1003)
        )
        requireView().findViewById<RecyclerView>(R.id.tableDetail).adapter = tableAdapter
        // Must run before the broadcast receiver is registered, because the receiver calls
        // loadTableList, which needs selectedZoneMaster.
        initialSetup()

        // Any "ALLTABLEMERGE" local broadcast reloads the grid. onDestroyView unregisters it.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(
            broadCastReceiver,
            IntentFilter("ALLTABLEMERGE")
        )
    }


    /**
     * Handles two results: a split-table cancel selection, which opens an authentication step, and
     * a finished cancel, which reloads the grid.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult() : requestCode = " + requestCode +
                " : resultCode = " + resultCode)
        // Needs both request code 8071 and result code 8077. 8071 is the code openSplitViewTables
        // sets on the split dialog.
        if (requestCode == 8071 &&
            resultCode == 8077
        ) {
            // Missing long and int extras come back as -1. A missing table or a null intent throws
            // here.
            val selectedTable: AllTable? = data!!.getParcelableExtra("selected_table")
            val tableId: Long = data.getLongExtra("TABLEAUTOID", -1L)
            val prefSplitId: Long = data.getLongExtra("prefSplitId", -1L)
            val prefSplitName: Int = data.getIntExtra("prefSplitName", -1).toInt()
            openAuthenticationDialog(
                getString(R.string.cmdSplitTableCancelOrder),
                selectedTable!!, tableId, prefSplitId, prefSplitName
            )
        } else if (resultCode == Activity.RESULT_OK && requestCode == 8083) {
            loadTableList()
        }
    }

    /**
     * Overridden to grab the transaction type when arguments are attached. A null bundle leaves
     * the previous value.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) {
            tranTypeMaster = args.getParcelable("selected_tran_type")
        }
    }

    /**
     * runBlocking lets the suspendable cart calls run on the calling thread. The trailing Unit
     * makes the function return Unit and not the last expression.
     */
    private fun initialSetup() = runBlocking {
        val zoneMasters: MutableList<SpinnerType> = mutableListOf()
        // Reads zones into a list of the spinner type so the popup can treat zones and functions
        // alike.
        zoneMasters.addAll(mposCart.getZoneMasters())
        requireView().findViewById<TextView>(R.id.item_searchep).text = getString(R.string.option_text)
        functionList.add(
            CustomFunction(
                0,
                getString(R.string.app_function), getString(R.string.app_function),
                1
            )
        )
        // View type 1 makes any chosen item open the function activity.
        setCustomSpinnerListener(requireView().findViewById(R.id.item_searchep), functionList,
            1)

        requireView().findViewById<ConstraintLayout>(R.id.search_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.zoneSpinner).visibility = View.VISIBLE
        // A zone passed in "SELECTEDZONE" wins. Otherwise the first zone is used, so at least one
        // zone must exist.
        selectedZoneMaster = arguments?.getParcelable("SELECTEDZONE")
            ?: zoneMasters[0] as ZoneMaster
        requireView().findViewById<TextView>(R.id.zoneSpinner)
            .text = selectedZoneMaster.spinnerText
        // The load is only queued here. Dispatchers.Main posts to the main thread, which
        // runBlocking holds until this function ends. So the adapter and helper created below
        // exist before getTableListDetail dereferences helper.
        loadTableList()
        // View type 4 makes a choice switch the zone and reload the grid.
        setCustomSpinnerListener(
            requireView().findViewById(R.id.zoneSpinner), zoneMasters,
            4
        )

        val mLayoutManager = AutoFitGridLayoutManager(activity!!, "tableadapter")
        // Passes the shared tableList, so later in-place edits show up after notifyDataSetChanged.
        val tableAdapter = PosTableAdapter(activity!!, tableList, WeakReference(this@AllTableFragment))
        requireView().findViewById<RecyclerView>(R.id.recycleViewTableList).adapter = tableAdapter
        requireView().findViewById<RecyclerView>(R.id.recycleViewTableList).addItemDecoration(
            GirdItemDecoration(4, 1001)
        )
        requireView().findViewById<RecyclerView>(R.id.recycleViewTableList).layoutManager =
            mLayoutManager
        // Drag and swipe are both allowed in all four directions, but the helper is attached only
        // in MERGE mode.
        helper = ItemTouchHelper(DragManageAdapter(tableAdapter,
            activity!!,
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT))
        Unit
    }

    /**
     * Builds a fresh popup on each click from menuList. Each menu item's id is its index, so the
     * click handler can map the item back with menuList[itemId].
     */
    private fun setCustomSpinnerListener(
        spinnerTxt: TextView, menuList: MutableList<SpinnerType>, viewType: Int
    ) {
        spinnerTxt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val popupMenu = PopupMenu(activity!!, spinnerTxt)
                menuList.forEachIndexed { index, item ->
                    popupMenu.menu.add(0, index, index, item.spinnerText)
                }
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    when (viewType) {
                        // The chosen item is ignored; every choice opens the same activity.
                        1 -> openFunctionActivity()
                        4 -> {
                            // Safe only because view type 4 is used with the zone list. Any other
                            // item type would fail this cast.
                            selectedZoneMaster = menuList[menuItem.itemId] as ZoneMaster
                            spinnerTxt.text = selectedZoneMaster.spinnerText
                            // Cancels an unfinished load so it cannot overwrite the grid after the
                            // new zone's load.
                            tableListLoadJob?.cancel()
                            loadTableList()
                        }
                    }
                    true
                }
                popupMenu.show()
            }
        })
    }

    // Fills the grid with empty slots up to the zone's highest position, then puts each table in its slot.
    internal fun loadTableList() {
        // Runs on the main thread because it edits the adapter's list and views. Callers cancel
        // the previous job first.
        tableListLoadJob = GlobalScope.launch(Dispatchers.Main){
            tableList.clear()
            // One slot per position from 0 up to the highest stored position. For example, a
            // highest position of 5 gives 6 slots.
            val maxNo: Int = mposCart.getMaxTablePosition(selectedZoneMaster) + 1
            tableList.addAll(MutableList(maxNo) {
                TableCreationAdapter.EmptyTable()
            })
            // Fetching the detail also applies the current mode to the views. In STATUS mode it
            // clears tableList again, so the grid ends up empty.
            getTableListDetail().forEach {
                // Each position must be below maxNo, or removeAt throws. If two tables share a
                // position, the later one replaces the earlier. For example, a table at position 2
                // replaces empty slot 2 and the size stays 6.
                val position = it.getPosition()
                tableList.removeAt(position)
                tableList.add(position, it)
            }

            // One full refresh after all slots are set, since the list is rebuilt rather than
            // edited item by item.
            requireView().findViewById<RecyclerView>(R.id.recycleViewTableList).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sets up the views for the current mode and returns that mode's tables. STATUS and RESERVED
     * return an empty list and show other UI.
     */
    private fun getTableListDetail(): List<AllTable> {
        var tableListDetail: MutableList<AllTable> = mutableListOf()
        // Only true after the STATUS view was shown. Removed items are printed once on the first
        // load after it.
        if (canCheckRemovalItem) {
            if (mposCart.isRemovalItemAvailable()) {
                printVoidItemInKitchen(true)
                canCheckRemovalItem = false
            }
        }
        when (selectedTablesDetail) {
            TableStatusSelectionListener.EMPTY -> {
                // Detaching the drag helper on every mode except MERGE turns dragging off.
                helper!!.attachToRecyclerView(null)
                disableTableStatusView()
                requireView().findViewById<RecyclerView>(R.id.recycleViewTableList).visibility =
                    View.VISIBLE
                requireView().findViewById<VerticalTextView>(R.id.txtTableSelection).text =
                    this@AllTableFragment.getString(R.string.tablempty)
                tableListDetail.addAll(
                    mposCart.getAvailable(selectedZoneMaster)
                )
                // Writes back the value the branch matched, so the mode is unchanged.
                selectedTablesDetail = TableStatusSelectionListener.EMPTY
            }
            TableStatusSelectionListener.OCCUPIED -> {
                helper!!.attachToRecyclerView(null)
                disableTableStatusView()
                requireView().findViewById<RecyclerView>(R.id.recycleViewTableList).visibility =
                    View.VISIBLE
                requireView().findViewById<VerticalTextView>(R.id.txtTableSelection).text =
                    this@AllTableFragment.getString(R.string.occupied)
                tableListDetail.addAll(
                    mposCart.getOccupiedTable(selectedZoneMaster)
                )
                selectedTablesDetail = TableStatusSelectionListener.OCCUPIED
            }
            TableStatusSelectionListener.CHECKPRINT -> {
                helper!!.attachToRecyclerView(null)
                disableTableStatusView()
                requireView().findViewById<RecyclerView>(R.id.recycleViewTableList).visibility =
                    View.VISIBLE
                requireView().findViewById<VerticalTextView>(R.id.txtTableSelection).text =
                    this@AllTableFragment.getString(R.string.checkPrint)
                tableListDetail.addAll(
                    mposCart.getCheckPrintTable(selectedZoneMaster)
                )
                selectedTablesDetail = TableStatusSelectionListener.CHECKPRINT
            }
            TableStatusSelectionListener.MERGE -> {
                helper!!.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycleViewTableList))
                disableTableStatusView()
                requireView().findViewById<RecyclerView>(R.id.recycleViewTableList).visibility =
                    View.VISIBLE
                requireView().findViewById<VerticalTextView>(R.id.txtTableSelection).text =
                    this@AllTableFragment.getString(R.string.merge)

                // Merge mode shows free and occupied tables together; selectedTable tells them
                // apart by tableAutoId.
                tableListDetail.addAll(
                    mposCart.getAvailable(selectedZoneMaster)
                )
                tableListDetail.addAll(
                    mposCart.getOccupiedTable(selectedZoneMaster)
                )
                selectedTablesDetail = TableStatusSelectionListener.MERGE
            }
            TableStatusSelectionListener.STATUS -> {
                helper!!.attachToRecyclerView(null)
                // Marks that leaving the status view must check for removed items to print.
                this@AllTableFragment.canCheckRemovalItem = true
                // Blocks until the status adapter is set; the grid itself is left empty.
                runBlocking { setTableStatusAdapter() }
                requireView().findViewById<VerticalTextView>(R.id.txtTableSelection).text =
                    this@AllTableFragment.getString(R.string.status)
            }
            TableStatusSelectionListener.RESERVED -> {
                helper!!.attachToRecyclerView(null)
                // Opens the reservation dialog. The grid keeps its empty slots, and the mode and
                // caption are not changed.
                showReserveAlertDialog()

            }

            TableStatusSelectionListener.CANCEL_TBL -> {
                helper!!.attachToRecyclerView(null)
                disableTableStatusView()
                requireView().findViewById<RecyclerView>(R.id.recycleViewTableList).visibility =
                    View.VISIBLE
                requireView().findViewById<VerticalTextView>(R.id.txtTableSelection).text =
                    this@AllTableFragment.getString(R.string.cancelTable)
                tableListDetail.addAll(
                    mposCart.getAllEngageTable(selectedZoneMaster)
                )
                selectedTablesDetail = TableStatusSelectionListener.CANCEL_TBL
            }
            TableStatusSelectionListener.SPLIT -> {
                helper!!.attachToRecyclerView(null)
                disableTableStatusView()
                requireView().findViewById<RecyclerView>(R.id.recycleViewTableList).visibility =
                    View.VISIBLE
                requireView().findViewById<VerticalTextView>(R.id.txtTableSelection).text =
                    this@AllTableFragment.getString(R.string.split)
                tableListDetail.addAll(
                    mposCart.getSplitTable(selectedZoneMaster)
                )
                selectedTablesDetail = TableStatusSelectionListener.SPLIT
            }
        }
        // Runs after every branch, so any open cart is dropped on each table load.
        checkCartInitalInitialize()
        return tableListDetail
    }

    /**
     * Drops an existing cart and sends the parent request 4003 with 4 and an empty intent. The
     * parent must be MenuWithCartFragment, or the cast throws.
     */
    private fun checkCartInitalInitialize() {
        if (mposCart.cart != null) {
            mposCart.destroyCart()
            (parentFragment as MenuWithCartFragment).sendCartFragmentReq(
                4003,
                4, Intent()
            )
        }
    }

    /**
     * Holds the date part chosen in the date picker until the time picker adds the time.
     */
    var date_time: String = ""
    var mYear: Int = -1
    var mMonth: Int = -1
    var mDay: Int = -1
    var mHour: Int = -1
    var mMinute: Int = -1
    /**
     * Pads to at least two digits: 7 gives "07", 12 gives "12", and 123 stays "123".
     */
    fun convertToTwoDecimal(value: Int): String {
        val nf = DecimalFormat("00")
        return nf.format(value)
    }

    /**
     * These dialog views are kept in fields so onItemClicked and the button listeners can reach
     * them after showReserveAlertDialog returns.
     */
    var edtMobileNoLayout: TextInputLayout? = null
    var edtNameLayout: TextInputLayout? = null
    var edtPaxLayout: TextInputLayout? = null
    var edtDateLayout: TextInputLayout? = null
    var edtMobileNo: TextInputEditText? = null
    var edtName: TextInputEditText? = null
    var edtPax: TextInputEditText? = null
    var edtDate: TextInputEditText? = null
    var btnSave: Button? = null

    /**
     * Opens a date picker starting at today; picking a date chains into the time picker, which
     * writes the result into edtDate.
     */
    private fun datePicker(edtDate: TextInputEditText) {

        // Get Current Date
        val c = Calendar.getInstance()
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            activity!!,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                date_time =
                    (convertToTwoDecimal(dayOfMonth) + "-" + convertToTwoDecimal(monthOfYear + 1) + "-"
                            + year)
                tiemPicker(edtDate)
            }, mYear, mMonth, mDay
        )
        val datePicker = datePickerDialog.getDatePicker()
        // Sets the earliest selectable date to the current moment, which disables past days.
        datePicker.setMinDate(System.currentTimeMillis() - 1000)
        datePickerDialog.show()
    }

    /**
     * Picks a time and writes "<date> HH:mm" into the field, using the date_time the date picker
     * stored.
     */
    private fun tiemPicker(edtDate: TextInputEditText) {

        // Get Current Time
        val c = Calendar.getInstance()
        mHour = c.get(Calendar.HOUR_OF_DAY)
        mMinute = c.get(Calendar.MINUTE)

        // Launch Time Picker Dialog
        val timePickerDialog = TimePickerDialog(
            activity,
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                mHour = hourOfDay
                mMinute = minute
                // hourOfDay is 0–23 even though the dialog shows a 12-hour clock, so 2:05 PM is
                // written as "14:05".
                edtDate.setText(
                    "$date_time " + convertToTwoDecimal(hourOfDay) + ":" + convertToTwoDecimal(minute)
                )
            }, mHour, mMinute, false
        )
        timePickerDialog.show()
    }

    /**
     * An AsyncTask that starts itself on construction and runs handler on a background thread,
     * returning no result.
     */
    class doAsync(val handler: () -> Unit) :
        AsyncTask<Void, Void, Void>() {

        init {
            execute()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            handler()
            return null
        }
    }

    /**
     * Fills the form from a tapped reservation and stores its id in the save button's tag, so the
     * next save updates that row instead of inserting one.
     */
    override fun onItemClicked(reserveDetail: ReserveDetails) {
        edtMobileNo!!.setText(reserveDetail.mobileNO)
        edtName!!.setText(reserveDetail.name)
        edtPax!!.setText(reserveDetail.pax.toString())
        edtDate!!.setText(reserveDetail.dateTime)
        btnSave!!.tag = reserveDetail.id.toString()
    }

    /**
     * Builds the reservation form and list. It writes the view fields on each call, so the
     * callbacks always act on the dialog shown last.
     */
    private fun showReserveAlertDialog() {
        val mView = LayoutInflater.from(activity!!).inflate(R.layout.layout_reserve_dialog, null)
        val mBuilder = AlertDialog.Builder(activity!!)
        val mAlertDialog =
            mBuilder.create()
        mAlertDialog.setView(mView)
        edtMobileNoLayout = mView.findViewById(R.id.customerMblNoLayout)
        edtNameLayout = mView.findViewById(R.id.customerNameLayout)
        edtPaxLayout = mView.findViewById(R.id.customerPaxLayout)
        edtDateLayout = mView.findViewById(R.id.customerDateLayout)
        edtMobileNo = mView.findViewById(R.id.customerMobileNo)
        edtName = mView.findViewById(R.id.customerEdtName)
        edtPax = mView.findViewById(R.id.customerPax)
        edtDate = mView.findViewById(R.id.customerEdtDate)
        btnSave = mView.findViewById(R.id.btn_save)
        val btnCancel = mView.findViewById<Button>(R.id.btn_clear)
        mView.findViewById<TextView>(R.id.btn_close)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    mAlertDialog.dismiss()
                }
            })
        edtDate!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                datePicker(edtDate!!)
            }
        })
        val recyclerReserve =
            mView.findViewById<RecyclerView>(R.id.recycler_view_reserve)
        recyclerReserve.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        // Throws if the cart returns null instead of a list.
        val reserveList = mposCart.getReserveList()!!
        sortArray(reserveList)
        val adapter =
            ReserveAdapter(reserveList, activity!!, this)
        recyclerReserve.adapter = adapter
        // A tag of "-1" means a new reservation; any other tag is the id of the row to update.
        btnSave!!.tag = "-1"
        // The clear button empties the inputs and switches back to insert mode, but leaves field
        // errors in place.
        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                edtMobileNo!!.setText("")
                edtName!!.setText("")
                edtPax!!.setText("")
                edtDate!!.setText("")
                btnSave!!.tag = "-1"
            }
        })
        // Marks every empty field as required, then saves only if all four are filled.
        btnSave!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (edtMobileNo!!.text.toString().equals("")) {
                    edtMobileNoLayout!!.error = "Required"
                }
                if (edtName!!.text.toString().equals("")) {
                    edtNameLayout!!.error = "Required"
                }
                if (edtPax!!.text.toString().equals("")) {
                    edtPaxLayout!!.error = "Required"
                }
                if (edtDate!!.text.toString().equals("")) {
                    edtDateLayout!!.error = "Required"
                }

                // The chain of empty branches lets the save run only in the final else, when no
                // field is empty.
                if (edtMobileNo!!.text.toString().equals("")) {

                } else
                if (edtName!!.text.toString().equals("")) {

                } else
                if (edtPax!!.text.toString().equals("")) {

                } else
                if (edtDate!!.text.toString().equals("")) {

                } else {
                    // The tag is read from the clicked view, which is btnSave itself.
                    if (view!!.tag.equals("-1")) {
                        mposCart.insertReserveDetail(
                            edtMobileNo!!.text.toString(),
                            edtName!!.text.toString(), edtPax!!.text.toString().toInt(),
                            edtDate!!.text.toString()
                        )
                    } else {
                        mposCart.updateReserveDetails(
                            view.tag.toString().toInt(),
                            edtMobileNo!!.text.toString(),
                            edtName!!.text.toString(), edtPax!!.text.toString().toInt(),
                            edtDate!!.text.toString()
                        )
                    }
                    // Errors are cleared only after a successful save; a failed attempt keeps the
                    // errors it set.
                    edtMobileNo!!.setText("")
                    edtName!!.setText("")
                    edtPax!!.setText("")
                    edtDate!!.setText("")
                    edtMobileNoLayout!!.error = null
                    edtNameLayout!!.error = null
                    edtPaxLayout!!.error = null
                    edtDateLayout!!.error = null

                    // Reloads the list from storage so the new or changed row shows in id order.
                    val reserveList1 = mposCart.getReserveList()!!
                    sortArray(reserveList1)
                    adapter.updateList(reserveList1)
                }
            }
        })
        mAlertDialog.show()
        // The size is applied after show so it replaces the dialog's default size. For example, a
        // 1280×800 visible frame gives a 1024×720 dialog.
        val rectangle = Rect()
        val window = activity!!.window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        mAlertDialog.window?.setLayout(
            (rectangle.width() * 0.8f).toInt(),
            (rectangle.height() * 0.9f).toInt()
        )

    }

    /**
     * Sorts in place by ascending id, so reservations appear in creation order if ids rise.
     */
    private fun sortArray(arrayList: ArrayList<ReserveDetails>) {
        Collections.sort(arrayList, Comparator<ReserveDetails> { first, second ->
            compareValues(first.id, second.id)
        })
    }

    /**
     * Called by the status adapter. It stores the new mode in the shared companion value and
     * reloads, cancelling any load still running.
     */
    override fun tableStatusSelect(tableStatus: Int) {
        Log.d(TAG, "tableStatusSelect()")
        selectedTablesDetail = tableStatus
        tableListLoadJob?.cancel()
        loadTableList()
    }

    /**
     * Hides the status header and status list used by STATUS mode. Exceptions, such as requireView
     * failing after the view is gone, are printed and not thrown.
     */
    private fun disableTableStatusView() {
        try {
            if (requireView().findViewById<ConstraintLayout>(R.id.statusViewHeader) != null) {
                requireView().findViewById<ConstraintLayout>(R.id.statusViewHeader).visibility =
                    View.GONE
            }
            if (requireView().findViewById<RecyclerView>(R.id.recycleViewTableStatus) != null) {
                requireView().findViewById<RecyclerView>(R.id.recycleViewTableStatus).visibility =
                    View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads the grid on the "ALLTABLEMERGE" broadcast; it lives only between onViewCreated and
     * onDestroyView.
     */
    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            loadTableList()
        }
    }

    /**
     * Sends a tapped table to the handler for the current mode. Taps in STATUS and RESERVED modes
     * do nothing.
     */
    override fun selectedTable(posTable: AllTable, position: Int) {
        Log.d(TAG, "selectedTable()")
        when (selectedTablesDetail) {
            TableStatusSelectionListener.EMPTY -> newOrder(posTable, position)
            TableStatusSelectionListener.OCCUPIED -> restoreCart(posTable, position)
            TableStatusSelectionListener.CANCEL_TBL -> {
                Log.d(TAG, "selectedTable() : 1")
                cancelDineInOrder(posTable, position)
            }
            TableStatusSelectionListener.MERGE -> {
                // In merge mode, a table with no order id, or a negative one, starts a new order;
                // otherwise its open order is restored.
                if (posTable.tableAutoId == null || posTable.tableAutoId < 0) {
                    newOrder(posTable, position)
                } else {
                    restoreCart(posTable, position)
                }
            }

            TableStatusSelectionListener.SPLIT -> splitTable(posTable, position)
            TableStatusSelectionListener.CHECKPRINT -> openCheckOrder(posTable, position)
        }
    }

    /**
     * Occupied and check-printed tables need authentication before their order is cancelled. Split
     * tables first open the split list with its cancel flag set. Other statuses do nothing.
     */
    private fun cancelDineInOrder(posTable: AllTable, position: Int) {
        when (posTable.tableStatus) {
            TableStatusSelectionListener.OCCUPIED -> {
                openAuthenticationDialog(
                    getString(R.string.cmdDineCancelOrder),
                    posTable
                )
            }
            TableStatusSelectionListener.CHECKPRINT -> {
                openAuthenticationDialog(
                    getString(R.string.cmdDineCancelOrder),
                    posTable
                )
            }
            TableStatusSelectionListener.SPLIT -> openSplitViewTables(posTable, true)
        }
    }

    /**
     * initializeCart creates a cart only if none exists. The table id is then narrowed from Long
     * to Int for the cart.
     */
    private fun newOrder(posTable: AllTable, position: Int) {
        initializeCart()
        mposCart.cart.tableID = posTable.id.toInt()
        mposCart.cart.tableName = posTable.tableName

        (parentFragment as MenuWithCartFragment).run {
            attachMenuFragment(2)
            initializeDineInCartView(posTable,true)
            (this@AllTableFragment.activity as? HomeScreenActivity)?.setDineInCartView(posTable.tableName, true)
            (this@AllTableFragment.activity as? HomeScreenActivity)?.setVisibilityOfPaxWaiterTable(View.VISIBLE)
        }
    }


    /**
     * The activity restores the order, and the cart must exist by the time the table fields are
     * set, because cart is read without a null check.
     */
    private fun restoreCart(posTable: AllTable, position: Int) {
        (activity as? HomeScreenActivity)?.setDineInCartView(posTable.tableName, false)
        (activity as? HomeScreenActivity)?.restoreCartForDineIn(posTable.tableAutoId)
        (activity as? HomeScreenActivity)?.setVisibilityOfPaxWaiterTable(View.VISIBLE)
        mposCart.cart.tableID = posTable.id.toInt()
        mposCart.cart.tableName = posTable.tableName
    }

    /**
     * Same as restoreCart but restores the split view, then shows the cart in split mode.
     */
    private fun restoreCartForSpilt(posTable: AllTable, position: Int) {
        (activity as? HomeScreenActivity)?.setDineInCartView(posTable.tableName, false)
        (activity as? HomeScreenActivity)?.restoreCartForSplitView(posTable.tableAutoId)
        (activity as? HomeScreenActivity)?.setVisibilityOfPaxWaiterTable(View.VISIBLE)
        mposCart.cart.tableID = posTable.id.toInt()
        mposCart.cart.tableName = posTable.tableName
        openCartViewForSplit()
    }

    /**
     * Restores the order through the parent and opens the menu, for a table whose check has been
     * printed.
     */
    private fun openCheckOrder(posTable: AllTable, position: Int) {
        (parentFragment as MenuWithCartFragment).run {
            attachMenuFragment(2)
            restoreCartForDineIn(posTable.tableAutoId)
            initializeDineInCartView(posTable, false)
            (this@AllTableFragment.activity as? HomeScreenActivity)?.setDineInCartView(posTable.tableName, false)

            this@AllTableFragment.mposCart.cart.tableID = posTable.id.toInt()
            this@AllTableFragment.mposCart.cart.tableName = posTable.tableName
        }
    }

    private fun openTableSplitFragment(posTable: AllTable, position: Int) {
        (parentFragment as MenuWithCartFragment).attachTableSplitFragment(2)
        (activity as? HomeScreenActivity)?.setDineInCartView(posTable.tableName, true)
        (activity as? HomeScreenActivity)?.setVisibilityOfPaxWaiterTable(View.VISIBLE)
    }

    private fun openCartViewForSplit() {
        (parentFragment as MenuWithCartFragment).attachCartFragment(true)
    }


    /**
     * Tags the launch with "viewfrom" 9043. The request code is -1, so no result comes back to
     * onActivityResult.
     */
    internal fun openFunctionActivity() {
        val functionActivity = Intent(activity, PosFunctionActivity::class.java)
        functionActivity.putExtra("viewfrom", 9043)
        startActivityForResult(functionActivity, -1)
    }

    /**
     * A table that is already split shows its list of splits; any other table opens the split
     * screen with its order restored.
     */
    private fun splitTable(posTable: AllTable, position: Int) {
        when (posTable.tableStatus) {
            TableStatusSelectionListener.SPLIT -> {
                openSplitViewTables(posTable, false)
            }
            else -> {
                openTableSplitFragment(posTable, position)
                restoreCartForSpilt(posTable, position)
            }
        }
    }

    /**
     * Shows the split parts of a table as a dialog, with the parent fragment as target and request
     * code 8071. isCancelReq makes the dialog part of the cancel flow.
     */
    private fun openSplitViewTables(posTable: AllTable, isCancelReq: Boolean) {
        val fm = activity!!.supportFragmentManager
        val splitTableListDialog = SplitTablesDialogFragment()
        val bundle = Bundle()
        bundle.putLong("prefSplitId", posTable.tableAutoId)
        bundle.putString("tablename", posTable.tableName)
        bundle.putBoolean("IS_SPLIT_CANCEL_REQ", isCancelReq)
        bundle.putParcelable("selected_table", posTable)
        splitTableListDialog.setTargetFragment(parentFragment as MenuWithCartFragment, 8071)
        splitTableListDialog.arguments = bundle
        splitTableListDialog.show(fm, "splitTableFragment")
    }

    /**
     * Sets the given status on every input table, including those not returned. It keeps AVAILABLE
     * tables whose access status is false and OCCUPIED tables whose access status is true.
     */
    private fun getTablesFromTableStatus(tblList: List<AllTable>, tableStatus: Int): List<AllTable> {
        val availableTable: MutableList<AllTable> = mutableListOf()
        for (table in tblList) {
            table.tableStatus = tableStatus
            if ((tableStatus == TableStatus.AVAILABLE.value && table.getAccessStatus() == false) ||
                (tableStatus == TableStatus.OCCUPIED.value && table.accessStatus == true)) {
                availableTable.add(table)
            }
        }
        return availableTable
    }

    /**
     * Sets status 2 on every table and returns them all in a new list.
     */
    private fun getCheckPrintTable(tblList: MutableList<AllTable>): MutableList<AllTable> {
        val availableTable: MutableList<AllTable> = mutableListOf()
        for (table in tblList) {
            table.tableStatus = 2
            availableTable.add(table)
        }
        return availableTable
    }

    /**
     * Swaps the table grid for the status list. INVISIBLE keeps the grid's space in the layout,
     * unlike GONE.
     */
    internal suspend fun setTableStatusAdapter() {
        coroutineScope {
            requireView().findViewById<RecyclerView>(R.id.recycleViewTableList).visibility =
                View.INVISIBLE
            tableList.clear()
            requireView().findViewById<ConstraintLayout>(R.id.statusViewHeader).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycleViewTableStatus).visibility =
                View.VISIBLE

            // Status details come from the cart; TableStatusAdapter reports taps back through the
            // onTableSelection callbacks.
            val tableStatusDetail = mposCart.getTableStatusDetail()
            requireView().findViewById<RecyclerView>(R.id.recycleViewTableStatus).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.recycleViewTableStatus).layoutManager =
                AutoFitGridLayoutManager(activity!!,"waiterDetailAdapter")
            val blackListAdapter =
                TableStatusAdapter(
                    activity!!, tableStatusDetail, WeakReference(this@AllTableFragment)
                )
            requireView().findViewById<RecyclerView>(R.id.recycleViewTableStatus).adapter = blackListAdapter

        }
    }

    /**
     * Opening a table from the status list: first prints any removed items with the table-sum
     * update flag set, which also drops the cart, then restores the table's order.
     */
    override fun onTableSelection(tableSum: TableSum) {
        Log.d(TAG, "onTableSelection()")
        if (mposCart.isRemovalItemAvailable()) {
            printVoidItemInKitchen(true)
        }
        // A split id other than -1 means the sum belongs to a split, so its table is looked up by
        // split id. The lookup must return at least one table.
        val allTable = if (tableSum.splitId != -1L) {
            mposCart.getAllTable(tableSum.splitId)
        } else {
            mposCart.getAllTable(tableSum.id)
        }

        (parentFragment as MenuWithCartFragment).run {
            restoreCartForDineIn(tableSum.id)
            this@AllTableFragment.mposCart.cart.tableID = allTable[0].id.toInt()
            this@AllTableFragment.mposCart.cart.tableName = allTable[0].tableName
            initializeDineInCartView(allTable[0].tableName, false)
            (this@AllTableFragment.activity as? HomeScreenActivity)?.setDineInCartView(allTable[0].tableName, false)
        }
    }

    /**
     * Like onTableSelection, but it records the removed items as void items before printing
     * without the table-sum update, and it also opens the menu.
     */
    override fun onTableSelectionLongPress(tableSum: TableSum) {
        Log.d(TAG, "onTableSelectionLongPress()")
        if (mposCart.isRemovalItemAvailable()) {
            mposCart.updateVoidItemDetail(mposCart.removalItemList())
            printVoidItemInKitchen(false)
        }

        val allTable = if (tableSum.splitId != -1L) {
            mposCart.getAllTable(tableSum.splitId)
        } else {
            mposCart.getAllTable(tableSum.id)
        }
        (parentFragment as MenuWithCartFragment).run {
            attachMenuFragment(2)
            restoreCartForDineIn(tableSum.id)
            this@AllTableFragment.mposCart.cart.tableID = allTable[0].id.toInt()
            this@AllTableFragment.mposCart.cart.tableName = allTable[0].tableName
            initializeDineInCartView(allTable[0], false)
            (this@AllTableFragment.activity as? HomeScreenActivity)?.setDineInCartView(allTable[0].tableName, false)
        }
    }

    /**
     * Sends the removed items of the open cart to the kitchen printer service with bill type 9050,
     * then destroys the cart. Does nothing when there is no cart.
     */
    private fun printVoidItemInKitchen(isTableSumUpdateNeed: Boolean) {
        if (mposCart.cart != null) {
            val tabOrder = TabOrderDetail()
            tabOrder.cart = mposCart.cart
            tabOrder.cartItemList = mposCart.removalItemList()
            tabOrder.cartItemModifierList = mposCart.getModifiers()
            tabOrder.appRegistrationDetail = mposCart.getAppRegistrationDetail()
            val billNo = mposCart.getBillNoDetail()
            // The sales date comes from the current bill number's date.
            tabOrder.salesDate =
                AppDataFormatter.getSalesDate(billNo.billDate)
            tabOrder.orderId = tabOrder.cart.cartID
            val intent = Intent(activity, PrinterService::class.java)
            intent.putExtra("printdetail", tabOrder)
            intent.putExtra("billtype", 9050)
            intent.putExtra("isTableSumUpdateneed", isTableSumUpdateNeed)
            intent.putExtra("isNewOrder", mposCart.cart.NOS)
            activity!!.startService(intent)
            mposCart.destroyCart()
        }
    }

    /**
     * Creates a cart only when none is open, so a second call keeps the current order. The invoice
     * number is generated from the user id.
     */
    private fun initializeCart() {
        Log.d(TAG, "initializeCart()")
        if (mposCart.cart == null) {
            val invoice = AppDataFormatter.getRandomNo(user.userid.toString())
            mposCart.initialize(
                Cart(
                    invoice, true, -1, tranTypeMaster!!.tranTypeNatureID,
                    tranTypeMaster!!.serviceCharge, user.userid
                    , -1, -1L, -1, " ", -1, false,
                    tranTypeMaster!!.tranTypeName, 0.0, -1, 0.0, 0.0
                )
            )
        }
    }

    /**
     * Asks for a user to authorize a cancel command. The command travels in "viewType" and the
     * table id in "selected_table_id"; the answer comes back through
     * onUserAuthenticationIdListener.
     */
    private fun openAuthenticationDialog(privilegeCmd: String, posTable: AllTable) {
        Log.d(TAG, "privilegeCmd = $privilegeCmd")
        val authDialog = UserAuthenticationDialog()
        authDialog.setUserAuthenticationIdListerner(WeakReference(this))
        val bundle = Bundle()
        bundle.putString("viewType", privilegeCmd)
        bundle.putLong("selected_table_id", posTable.id)
        authDialog.arguments = bundle
        authDialog.show(fragmentManager!!, "AlertDialog")
    }

    /**
     * Split-cancel variant: it also carries the order id, split id and split name that cancelOrder
     * later puts on the cancel intent.
     */
    private fun openAuthenticationDialog(
            privilegeCmd: String, posTable: AllTable,
            tableId: Long, prefSplitId: Long, prefSplitName: Int
    ) {
        Log.d(TAG, "privilegeCmd = " + privilegeCmd)
        val authDialog = UserAuthenticationDialog()
        authDialog.setUserAuthenticationIdListerner(WeakReference(this))
        val bundle = Bundle()
        bundle.putString("viewType", privilegeCmd)
        bundle.putLong("selected_table_id", posTable.id)
        bundle.putLong("TABLEAUTOID", tableId)
        bundle.putLong("prefSplitId", prefSplitId)
        bundle.putInt("prefSplitName", prefSplitName)
        authDialog.arguments = bundle
        authDialog.show(fragmentManager!!, "AlertDialog")
    }

    /**
     * Looks up the entered user id off the main thread and decides on the main thread: an
     * authorized user goes on to cancel the order, and anyone else gets an alert.
     */
    override fun onUserAuthenticationIdListener(userAuthId: Int, bundle: Bundle, viewType: String) {
        Single.create<Pair<com.telnoria.mpos.dao.User, Boolean>> { emitter ->
            val authenticationDetail: com.telnoria.mpos.dao.User? = mposCart.getAuthDetail(userAuthId)
            // An unknown id ends in onError, which shows the invalid-authentication alert.
            if (authenticationDetail != null) {
                var isAuthenticated = false
                // Only the two cancel commands can authorize, and only for designation 1; any
                // other command leaves isAuthenticated false and leads to permission denied.
                when (viewType) {
                    getString(R.string.cmdSplitTableCancelOrder),
                    getString(R.string.cmdDineCancelOrder) ->
                        if (authenticationDetail.designationID == 1)
                            isAuthenticated = true
                }
                emitter.onSuccess(Pair(authenticationDetail, isAuthenticated))
            } else {
                emitter.onError(NullPointerException())
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Pair<com.telnoria.mpos.dao.User, Boolean>> {
                    override fun onSuccess(userAuthDetail: Pair<com.telnoria.mpos.dao.User, Boolean>) {
                        if (userAuthDetail.second) {
                            // The table id comes from the bundle passed back with the callback. A
                            // missing table throws on the !! below.
                            val table = mposCart.getTable(bundle.getLong("selected_table_id"))
                            (cancelOrder(table!!, userAuthDetail.first, viewType, bundle))
                        } else {
                            alert(
                                getString(R.string.message_title),
                                getString(R.string.permission_denied),
                                9999, true
                            )
                        }
                    }

                    // The subscription is not kept, so it cannot be disposed when the view goes
                    // away.
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        alert(
                            getString(R.string.message_title),
                            getString(R.string.invalid_authentication),
                            9999,
                            true
                        )
                    }
                })
    }

    /**
     * Starts the cancel screen with extras that depend on the command. It is launched from the
     * parent fragment with code 8083, so that fragment receives the result.
     */
    private fun cancelOrder(
            allTable: AllTable, user: com.telnoria.mpos.dao.User,
            privilegeCmd: String, bundle: Bundle
    ) {
        val intent = Intent(activity, CancelDuplicateBillActivity::class.java)
        if (privilegeCmd == getString(R.string.cmdDineCancelOrder)) {
            // A dine-in cancel sends the table's own order id.
            intent.putExtra("selected_order", allTable.tableAutoId)
            intent.putExtra("DINE_IN_is_cancel_type", true)
        } else if (privilegeCmd == getString(R.string.cmdSplitTableCancelOrder)) {
            // A split cancel sends the order id and split details carried in the authentication
            // bundle.
            intent.putExtra("selected_order", bundle.getLong("TABLEAUTOID"))
            intent.putExtra("prefSplitId", bundle.getLong("prefSplitId"))
            intent.putExtra("prefSplitName", bundle.getInt("prefSplitName"))
            intent.putExtra("IS_SPLIT_CANCEL_REQ", true)
        }
        intent.putExtra("authentication_detail", user)
        intent.putExtra("selected_table", allTable)
        parentFragment!!.startActivityForResult(intent, 8083)
    }

    /**
     * A blank title is replaced by the default message title. trim with it <= ' ' also removes
     * control characters, so a title of only spaces or tabs counts as blank.
     */
    private fun alert(title: String, msg: String, requestType: Int, isAlertType: Boolean) {
        val alertDialog = UserConfirmationAlert()
        alertDialog.setUserConfirmationListener(WeakReference(this))
        val bundle = Bundle()
        if (title.trim { it <= ' ' }.isEmpty()) {
            bundle.putString("title", getString(R.string.message_title))
        } else {
            bundle.putString("title", title)
        }
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestType)
        bundle.putBoolean("isAlertType", isAlertType)
        alertDialog.arguments = bundle
        // Uses childFragmentManager, so the alert is owned by this fragment.
        alertDialog.show(childFragmentManager, "AlertDialog")
    }

    /**
     * Alerts shown here need no reply, so confirmations are ignored.
     */
    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {

    }

    /**
     * Pairs with the registration in onViewCreated so broadcasts stop reaching a fragment without
     * a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(broadCastReceiver)
    }
}
