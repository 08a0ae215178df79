package com.telnoria.mpos.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.GridItemViewAdapter
import com.telnoria.mpos.adapter.InventoryItemAdapter
import com.telnoria.mpos.dao.GRNDetail
import com.telnoria.mpos.dao.GRNMaster
import com.telnoria.mpos.interfaces.CartItemKeyboardListener
import com.telnoria.mpos.interfaces.InflaterViewDetail
import com.telnoria.mpos.interfaces.InflaterViewListener
import com.telnoria.mpos.interfaces.Inventory
import com.telnoria.mpos.interfaces.InventoryDetailListener
import com.telnoria.mpos.interfaces.PopupWindowListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.ViewListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.AutoFitGridLayoutManager
import com.telnoria.mpos.misc.CustomFunction
import com.telnoria.mpos.misc.InventoryKeypad
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.utils.ItemsListPopupWindow
import com.telnoria.mpos.utils.RxJavaScope
import com.telnoria.mpos.utils.ViewScope

import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Host of the inventory (GRN) screens in InventoryActivity: a grid of received items edited with
 * InventoryKeypad, the item picker (ItemsListPopupWindow), and above the grid either the new-GRN
 * form (InventoryCreateView) or the GRN search (InventorySearchView, for edit and print), chosen
 * from the menu spinner. Checkout stores the GRN through the cart; the hold key keeps an unfinished
 * GRN in files and, on an empty grid, recalls one (HoldBillDetailsDialog).
 */
class InventoryGridFragment : Fragment(), InflaterViewListener, CartItemKeyboardListener,
    ViewListener, PopupWindowListener, InventoryDetailListener {

    internal val TAG = "InventoryGridFragment"

    @Inject
    lateinit var mposCart: MposCartImpl

    @Inject
    lateinit var user: User

    internal val viewScope = ViewScope()

    internal lateinit var inventoryKeypad: InventoryKeypad

    private lateinit var rxJavaScope: RxJavaScope

    /**
     * The grid rows; ItemsListPopupWindow reads it to mark the items already taken.
     */
    private val inventoryItemList = mutableListOf<Inventory>()
    private var selectedRow = -1
    private var selectedColumn = Inventory.receivedQtyView

    private var salesDate: Long = 0
    private var authUser: com.telnoria.mpos.dao.User? = null

    /**
     * The form shown above the grid, and the GRN recalled through the search view (null while a
     * new GRN is entered).
     */
    private var inflaterViewDetail: WeakReference<InflaterViewDetail>? = null
    private var recalledGrn: GRNMaster? = null
    private var itemsListPopupWindow: ItemsListPopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.inventory_grid_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        salesDate = arguments!!.getLong("salesdate", 0)
        authUser = arguments!!.getParcelable("user_authentication")
        rxJavaScope = RxJavaScope(WeakReference(activity!!), WeakReference(view))

        inventoryKeypad = InventoryKeypad(WeakReference(activity!!), WeakReference(this))
        val etMisc = view.findViewById<EditText>(R.id.et_misc)
        inventoryKeypad.setInputConnection(etMisc.onCreateInputConnection(EditorInfo())!!)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewInventoryItem)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = InventoryItemAdapter(activity!!, inventoryItemList, WeakReference(this))

        view.findViewById<TextView>(R.id.txtItemGroup).setOnClickListener { openItemsListWindow() }

        val menuSpinner = view.findViewById<TextView>(R.id.txtInventoryMenu)
        val menuList = listOf<SpinnerType>(
            CustomFunction(1, getString(R.string.createGrn_menu), getString(R.string.createGrn_menu), 9),
            CustomFunction(2, getString(R.string.editGrn_menu), getString(R.string.editGrn_menu), 9),
            CustomFunction(3, getString(R.string.grnPrint_menu), getString(R.string.grnPrint_menu), 9)
        )
        menuSpinner.text = getString(R.string.createGrn_menu)
        menuSpinner.setOnClickListener(InventoryGridSpinnerClickListener(this, 9, menuList, menuSpinner))

        view.findViewById<View>(R.id.reportOptions).visibility = View.GONE
        viewScope.launch { inflateInventoryCreateView() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewScope.destroy()
        itemsListPopupWindow?.dismiss()
    }

    /**
     * Puts the new-GRN form above the grid and starts an empty GRN.
     */
    internal fun inflateInventoryCreateView() {
        recalledGrn = null
        clearGrid()
        val createView = InventoryCreateView(WeakReference(activity!!), WeakReference(this))
        LayoutInflater.from(activity).inflate(R.layout.inventory_create_view, createView, true)
        inflaterViewDetail = createView.getViewReference()
        showInflaterView(createView)
    }

    /**
     * Puts the GRN search above the grid: 1034 for editing a GRN, 1035 when the report options are
     * shown for printing it.
     */
    internal fun inflateInventoryEditView() {
        recalledGrn = null
        clearGrid()
        val viewType = if (view!!.findViewById<View>(R.id.reportOptions).visibility == View.VISIBLE) 1035 else 1034
        val searchView = InventorySearchView(WeakReference(activity!!), viewType, WeakReference(this))
        LayoutInflater.from(activity).inflate(R.layout.inventory_search_view, searchView, true)
        inflaterViewDetail = searchView.getViewReference()
        showInflaterView(searchView)
    }

    private fun showInflaterView(inflatedView: View) {
        val container = view!!.findViewById<LinearLayout>(R.id.inflaterLayout)
        container.removeAllViews()
        container.addView(inflatedView)
    }

    /**
     * Width the item picker's group drop-downs are laid out against.
     */
    fun getParentDropDownWith(): Int = view!!.findViewById<View>(R.id.itemLayout).width

    fun getSelectedItemList(): List<Inventory> = inventoryItemList

    private fun openItemsListWindow() {
        val anchor = view!!.findViewById<TextView>(R.id.txtItemGroup)
        val window = ItemsListPopupWindow(WeakReference(activity!!), WeakReference(this), WeakReference(anchor))
        window.width = view!!.findViewById<View>(R.id.cartitemsDetail).width
        window.height = 420
        window.showAsDropDown(anchor, 0, 0)
        val recyclerView = window.parentView.findViewById<RecyclerView>(R.id.recycleViewSearchItem)
        recyclerView.layoutManager = AutoFitGridLayoutManager(activity, "GRID_ITEM_ADAPTER").apply {
            orientation = RecyclerView.VERTICAL
        }
        recyclerView.adapter = GridItemViewAdapter(activity!!, mutableListOf(), WeakReference(this))
        window.loadInitialJob(false)
        itemsListPopupWindow = window
    }

    /**
     * An item ticked in the picker joins the grid as a new GRN row; unticking removes a row that
     * was not stored yet.
     */
    override fun onInventoryDetailClickListener(inventory: Inventory, reportType: Int) {
        val existing = inventoryItemList.indexOfFirst {
            it.inventoryDetailItemCode == inventory.inventoryDetailItemCode
        }
        if (inventory.isInventoryDetailSelected() && existing == -1) {
            inventoryItemList.add(GRNDetail(WeakReference(inventory)))
            adapter()?.notifyItemInserted(inventoryItemList.size - 1)
            rowMovement(inventoryItemList.size - 1)
        } else if (!inventory.isInventoryDetailSelected() && existing != -1 && !inventoryItemList[existing].recallStatus) {
            inventoryItemList.removeAt(existing)
            adapter()?.notifyItemRemoved(existing)
            selectedRow = -1
        }
    }

    override fun onPopupWindowCreate(intent: Intent?) {
    }

    override fun onPopupWindowProcess(view: View?) {
    }

    override fun onPopupWindowDismiss(intent: Intent) {
        if (intent.action == "ITEM_GRID_WINDOW_CLOSE") {
            itemsListPopupWindow = null
        }
    }

    /**
     * A tapped cell becomes the one the keypad writes into.
     */
    override fun selectedView(viewWeakReference: WeakReference<View>?, row: Int, col: Int) {
        val previous = selectedRow
        selectedRow = row
        if (col != 0) {
            selectedColumn = col
        }
        if (previous != -1 && previous != row && previous < inventoryItemList.size) {
            inventoryItemList[previous].setIsInventoryDetailSelected(false)
            adapter()?.notifyItemChanged(previous)
        }
        view?.findViewById<EditText>(R.id.et_misc)?.text?.clear()
    }

    /**
     * Selects the row at newPosition, scrolling it into view first when it is off screen; the
     * keypad's arrows stay off until the scroll has ended (ManualScrollListener).
     */
    internal fun rowMovement(newPosition: Int) {
        if (newPosition < 0 || newPosition >= inventoryItemList.size) return
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerViewInventoryItem)
        val holder = recyclerView.findViewHolderForAdapterPosition(newPosition)
        if (holder == null) {
            inventoryKeypad.controllerStatus(false)
            recyclerView.addOnScrollListener(ManualScrollListener(this, newPosition))
            recyclerView.scrollToPosition(newPosition)
            return
        }
        selectedView(WeakReference(holder.itemView), newPosition, selectedColumn)
        inventoryItemList[newPosition].setIsInventoryDetailSelected(true)
        inventoryItemList[newPosition].setSelectedView(selectedColumn)
        adapter()?.notifyItemChanged(newPosition)
    }

    override fun onCartItemKeyboardListener(view: View?) {
        val etMisc = this.view!!.findViewById<EditText>(R.id.et_misc)
        when (view?.id) {
            R.id.icControlUp -> rowMovement(selectedRow - 1)
            R.id.icControlDown -> rowMovement(selectedRow + 1)
            R.id.icControlPrevious -> moveColumn(-1)
            R.id.icControlNext -> moveColumn(1)
            R.id.keyClear -> etMisc.text.clear()
            R.id.btnVoid -> voidSelectedRow()
            R.id.btnCheckout -> checkout()
            R.id.btnHoldRecall -> if (inventoryItemList.isEmpty()) openHeldGrns() else holdGrn()
            else -> updateSelectedCell(etMisc.text.toString())
        }
    }

    override fun cartOrderOption(option: String) {
    }

    /**
     * Hold: the GRN being entered is kept in the INVENTORY folder as its master
     * ("master_<user>_<id>", the file HoldBillDetailsDialog lists) and its rows
     * ("detail_<user>_<id>"), and the grid is cleared for the next one.
     */
    private fun holdGrn() {
        val fileId = AppDataFormatter.getGUUID(userId())
        val grn = (recalledGrn ?: GRNMaster()).apply {
            invDetailFileName = fileId
            itemQty = inventoryItemList.sumOf { it.inventoryDetailReceivedQty }
            totalCost = inventoryItemList.sumOf { it.inventoryDetailTotalCost }
        }
        File(inventoryFolder(), "master_${userId()}_$fileId").writeText(Gson().toJson(grn))
        File(inventoryFolder(), "detail_${userId()}_$fileId").writeText(Gson().toJson(inventoryItemList))
        clearInventoryDetail()
        inventoryKeypad.changeBtnRecallStatus()
    }

    /**
     * Recall: the held GRNs of this user are listed; the one picked comes back in onActivityResult.
     */
    private fun openHeldGrns() {
        val dialog = HoldBillDetailsDialog()
        dialog.arguments = Bundle().apply { putInt("userid", userId()) }
        dialog.setTargetFragment(this, 1034)
        dialog.show(parentFragmentManager, "holdBillDetailsDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val held = data?.getParcelableExtra<GRNMaster>("orderDetail")
        if (requestCode != 1034 || held == null) return
        val master = File(inventoryFolder(), "master_${userId()}_${held.invDetailFileName}")
        val detail = File(inventoryFolder(), "detail_${userId()}_${held.invDetailFileName}")
        val rows: List<GRNDetail> = Gson().fromJson(detail.readText(), object : TypeToken<List<GRNDetail>>() {}.type)
        val heldMaster = Gson().fromJson(master.readText(), GRNMaster::class.java)
        master.delete()
        detail.delete()
        clearGrid()
        recalledGrn = heldMaster?.takeIf { it.id != null }
        inventoryItemList.addAll(rows)
        adapter()?.notifyItemRangeInserted(0, rows.size)
        inventoryKeypad.changeBtnHoldStatus()
    }

    private fun userId() = authUser?.userID?.toInt() ?: user.userid

    private fun inventoryFolder() = File(Environment.getExternalStorageDirectory().toString() + File.separator +
            getString(R.string.appdb) + File.separator + "INVENTORY")

    private fun moveColumn(step: Int) {
        val column = selectedColumn + step
        if (column in Inventory.receivedQtyView..Inventory.totalCostView) {
            selectedColumn = column
            rowMovement(selectedRow)
        }
    }

    /**
     * Writes the keypad value into the selected cell and lets the row work out the dependent
     * figure (unit cost or total).
     */
    private fun updateSelectedCell(text: String) {
        if (selectedRow == -1 || selectedRow >= inventoryItemList.size) return
        val value = text.toDoubleOrNull() ?: 0.0
        val item = inventoryItemList[selectedRow]
        val holder = view!!.findViewById<RecyclerView>(R.id.recyclerViewInventoryItem)
            .findViewHolderForAdapterPosition(selectedRow) as? InventoryItemAdapter.InventoryItemHolder
        when (selectedColumn) {
            Inventory.receivedQtyView -> {
                item.setInventoryReceivedQty(value)
                holder?.setReceivedQty(selectedRow)
            }
            Inventory.unitCostPriceView -> {
                item.setInventoryUnitCostPrice(value)
                holder?.setUnitCostPrice(selectedRow)
            }
            Inventory.totalCostView -> {
                item.setInventoryTotalCost(value)
                holder?.setTotalCost(selectedRow)
            }
        }
    }

    /**
     * Only rows not stored yet can be taken out; a recalled row stays.
     */
    private fun voidSelectedRow() {
        if (selectedRow == -1 || selectedRow >= inventoryItemList.size) return
        if (inventoryItemList[selectedRow].recallStatus) {
            Toast.makeText(activity, getString(R.string.hmd_invalid_input), Toast.LENGTH_SHORT).show()
            return
        }
        inventoryItemList.removeAt(selectedRow)
        adapter()?.notifyItemRemoved(selectedRow)
        selectedRow = -1
    }

    private fun checkout() {
        if (inventoryItemList.isEmpty() || inventoryItemList.any { it.inventoryDetailReceivedQty <= 0.0 }) {
            Toast.makeText(activity, getString(R.string.hmd_invalid_input), Toast.LENGTH_SHORT).show()
            return
        }
        if (recalledGrn == null && inflaterViewDetail?.get()?.getViewDetail(11)?.getParcelable<Parcelable>("SUPPLIER") == null) {
            Toast.makeText(activity, getString(R.string.selectSupplier), Toast.LENGTH_SHORT).show()
            return
        }
        if (recalledGrn == null) {
            rxJavaScope.rxJava(
                true,
                RestoreDetailReference(this),
                ClearInventoryDetailReference(this),
                getString(R.string.detailStoredSuccessfully),
                getString(R.string.detailStoredFailure)
            )
        } else {
            rxJavaScope.rxJava(
                true,
                RestoreDetailReference(this),
                ClearInventoryDetailReference(this),
                getString(R.string.detailStoredSuccessfully),
                getString(R.string.detailStoredFailure)
            )
        }
    }

    /**
     * Stores the GRN: a new one gets its master row (numbered from BillNo.grnNo, which then moves
     * on) and its rows; a recalled one gets its edited and added rows. Runs off the main thread.
     */
    internal fun restoreDetail(): Boolean {
        val grn = recalledGrn
        val grnDate: Date
        val grnId: Long
        if (grn == null) {
            val form = inflaterViewDetail?.get() ?: return false
            val supplier = form.getViewDetail(11).getParcelable<Parcelable>("SUPPLIER") as SpinnerType
            val grnTime = AppDataFormatter.getAdvOrderDateTime(form.getViewDetail(9045).getString("GRN_DATE_TIME"))
            // the day alone, as the GRN search and the stock summary compare days
            grnDate = AppDataFormatter.formatSalesDate(AppDataFormatter.formatSalesDate(grnTime))
            val billNo = mposCart.getBillNoDetail()
            val grnNo = billNo.grnNo ?: 1001L
            val now = Date()
            grnId = mposCart.storeInventoryMaster(
                GRNMaster(
                    null, grnNo, grnTime, grnDate, authUser?.userID?.toInt() ?: user.userid, supplier.itemId,
                    form.getViewDetail(1033).getString("REF_NO"), 1,
                    form.getViewDetail(1032).getString("card_remark"), now, now
                )
            )
            billNo.grnNo = grnNo + 1
            mposCart.upDateBillNoDetail(billNo)
        } else {
            grnDate = grn.grnDate
            grnId = grn.id
        }
        return mposCart.storeGrnDetail(grnId, inventoryItemList, grnDate, daysAfter(grnDate))
    }

    /**
     * The days after date up to the sales date, oldest first: the inventory summary carries a
     * GRN's quantity over them.
     */
    private fun daysAfter(date: Date): List<Date> {
        val days = mutableListOf<Date>()
        val day = Calendar.getInstance().apply { time = date }
        val end = Calendar.getInstance().apply { timeInMillis = salesDate }
        day.add(Calendar.DATE, 1)
        while (!day.after(end)) {
            days.add(day.time)
            day.add(Calendar.DATE, 1)
        }
        return days
    }

    /**
     * After a checkout: an empty grid and the form reset for the next GRN.
     */
    internal fun clearInventoryDetail() {
        recalledGrn = null
        clearGrid()
        inflaterViewDetail?.get()?.getViewDetail(8074)
    }

    private fun clearGrid() {
        val count = inventoryItemList.size
        inventoryItemList.clear()
        adapter()?.notifyItemRangeRemoved(0, count)
        selectedRow = -1
        view?.findViewById<EditText>(R.id.et_misc)?.text?.clear()
    }

    private fun adapter() = view?.findViewById<RecyclerView>(R.id.recyclerViewInventoryItem)?.adapter

    override fun onInflaterViewCreate(intent: Intent) {
        when (intent.action) {
            // A form is attached: it gets the sales date and who enters the GRN.
            "INVENTORY_CREATE_VIEW_ONCREATE", "INVENTORY_EDIT_VIEW_ONCREATE" -> {
                inflaterViewDetail?.get()?.setViewDetail(Bundle().apply { putLong("salesdate", salesDate) })
                inflaterViewDetail?.get()?.setViewDetail(Bundle().apply { putParcelable("user_authentication", authUser) })
            }
            // A GRN was picked in the search view: its rows fill the grid for editing.
            "PREF_SELECTED_INVENTORY" -> {
                val grn = inflaterViewDetail?.get()?.getViewDetail(8086)?.getParcelable<GRNMaster>("PREF_SELECTED_INVENTORY")
                    ?: return
                recalledGrn = grn
                viewScope.launch {
                    val details = mposCart.getInventoryDetail(grn.id)
                    clearGrid()
                    inventoryItemList.addAll(details)
                    adapter()?.notifyItemRangeInserted(0, details.size)
                }
            }
        }
    }

    /**
     * The form's remark field is filled from the keypad entry.
     */
    override fun onInflaterViewProcess(inflatedView: View, extras: Intent) {
        val remark = view!!.findViewById<EditText>(R.id.et_misc).text.toString()
        inflaterViewDetail?.get()?.setViewDetail(Bundle().apply { putString("card_remark", remark) })
    }

    override fun onInflaterViewDismiss(callerData: Intent) {
    }
}
