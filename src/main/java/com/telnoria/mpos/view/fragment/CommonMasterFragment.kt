/*
 * Shows one category of master data, picked by the integer "selected_item" in the fragment
 * arguments, as a grid. onViewCreated loads that category's rows from a new DaoMaster session and
 * puts an EmptyItem placeholder at the head of the list. Taps go to onItemSelected, which opens
 * either CommonItemCreationDialog or PrinterConfigFragment as a child dialog, with this fragment
 * registered as the save listener. The dialog reports back through masterItemSaved, which patches
 * the adapter's list in place and, for type 6, starts FirebaseService. onCreate must inject master
 * before onViewCreated opens a session.
 */
package com.telnoria.mpos.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.PosMasterItemListAdapter
import com.telnoria.mpos.adapter.PosMasterItemListAdapter.EmptyItem
import com.telnoria.mpos.dao.ConceptDao
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DesignationMasterDao
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.MenuItem
import com.telnoria.mpos.dao.OrderSourceMasterDao
import com.telnoria.mpos.dao.PaymentDao
import com.telnoria.mpos.dao.PrinterMaster
import com.telnoria.mpos.dao.PrinterMasterDao
import com.telnoria.mpos.dao.SubHeaderDao
import com.telnoria.mpos.dao.SubItemDao
import com.telnoria.mpos.dao.TranTypeMasterDao
import com.telnoria.mpos.dao.UserDao
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import com.telnoria.mpos.summaryReport.FirebaseService
import com.telnoria.mpos.utils.DragViewHelperCallback

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.android.synthetic.main.common_item_master_layout.*

class CommonMasterFragment : Fragment(), RecyclerViewItemListener<PosMasterItemType>,
    MasterItemSaveListener<PosMasterItemType> {
    // Set by appComponent.inject in onCreate; reading it earlier throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var master: DaoMaster

    // The same list object is handed to the adapter. When a category branch runs, index 0 holds
    // the placeholder and the loaded rows follow from index 1.
    private lateinit var commonMenuList: MutableList<PosMasterItemType>
    lateinit var adapter: PosMasterItemListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.common_item_master_layout, container, false)
        /* Hide Navigation and android statusbar to make full window UI */
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = master.newSession()
        commonMenuList = ArrayList()
        // If the key is absent, posMasterItemType stays -1, the else branch only logs, and the
        // grid is built over an empty list.
        if (arguments != null && arguments!!.containsKey("selected_item")) {
            posMasterItemType = arguments!!.getInt("selected_item")
        }
        // Each branch runs addAll before add(0, …), so the placeholder ends up first. For example,
        // three users become [EmptyItem(6), u1, u2, u3], with the users at positions 1 to 3.
        when (posMasterItemType) {
            6 -> {
                val userList = session.userDao.queryBuilder().orderAsc(UserDao.Properties.Id).list()
                commonMenuList.addAll(userList)
                commonMenuList.add(0, EmptyItem(6))
            }
            7 -> {
                val subItemList = session.subItemDao.queryBuilder().orderAsc(SubItemDao.Properties.Id).list()
                commonMenuList.addAll(subItemList)
                commonMenuList.add(0, EmptyItem(7))
            }
            8 -> {
                val subHeaderList = session.subHeaderDao.queryBuilder().orderAsc(SubHeaderDao.Properties.Id).list()
                commonMenuList.addAll(subHeaderList)
                commonMenuList.add(0, EmptyItem(posMasterItemType))
            }
            9 -> {
                // Transaction types are sorted by OrderIndex rather than Id. They are also the
                // only category that gets drag support further down.
                val tranTypeList = session.tranTypeMasterDao.queryBuilder().orderAsc(TranTypeMasterDao.Properties.OrderIndex).list()
                commonMenuList.addAll(tranTypeList)
                commonMenuList.add(0, EmptyItem(posMasterItemType))
            }
            18 -> {
                val paymentMasterList = session.paymentDao.queryBuilder().orderAsc(PaymentDao.Properties.PaymentID).list()
                commonMenuList.addAll(paymentMasterList)
                commonMenuList.add(0, EmptyItem(posMasterItemType))
            }
            10 -> {
                val designationList = session.designationMasterDao.queryBuilder()
                    .orderAsc(DesignationMasterDao.Properties.DesignationID).list()
                commonMenuList.addAll(designationList)
                commonMenuList.add(0, EmptyItem(posMasterItemType))
            }
            11 -> {
                val conceptList =
                    session.conceptDao.queryBuilder().orderAsc(ConceptDao.Properties.ConceptID).list()
                commonMenuList.addAll(conceptList)
                commonMenuList.add(0, EmptyItem(posMasterItemType))
            }
            12 -> {
                val orderSourceList = session.orderSourceMasterDao.queryBuilder()
                    .orderAsc(OrderSourceMasterDao.Properties.OrderSourceTypeID).list()
                commonMenuList.addAll(orderSourceList)
                commonMenuList.add(0, EmptyItem(posMasterItemType))
            }
            20 -> {
                // Only non-backup printers of type code 111 are listed. Branch 21 does the same
                // with 112, and these codes are passed again as PRINTER_TYPE in
                // printerConfigDialog.
                val printerMaster =
                    session.printerMasterDao.queryBuilder().where(
                        PrinterMasterDao.Properties.PrinterType.eq(111),
                        PrinterMasterDao.Properties.IsBackupPrinter.eq(false)
                    )
                        .orderAsc(PrinterMasterDao.Properties.Id).list()
                commonMenuList.addAll(printerMaster)
                commonMenuList.add(0, EmptyItem(20))
            }
            21 -> {
                val printerMaster =
                    session.printerMasterDao.queryBuilder().where(
                        PrinterMasterDao.Properties.PrinterType.eq(112),
                        PrinterMasterDao.Properties.IsBackupPrinter.eq(false)
                    )
                        .orderAsc(PrinterMasterDao.Properties.Id).list()
                commonMenuList.addAll(printerMaster)
                commonMenuList.add(0, EmptyItem(21))
            }
            // Type 23 loads no rows. It opens the creation dialog at once with a fresh Group1 at
            // position 1, and the grid starts empty.
            23 ->
                showCommonItemCreationDialog(1, Group1(), 23)
            else -> Log.v("CommonMasterFragment", "PosMasterItem not found!")
        }

        // The number of grid columns comes from a resource, so it can differ by device
        // configuration.
        val spanCount = this.resources.getInteger(R.integer.girdcount)
        val gridLayoutManager = GridLayoutManager(this.context, spanCount)
        adapter = PosMasterItemListAdapter(activity, commonMenuList, this)
        master_list.adapter = adapter
        master_list.layoutManager = gridLayoutManager
        // Drag reordering is attached only for type 9.
        if (posMasterItemType == 9) {
            addSwipeListener(adapter)
        }
    }

    // The callback holds this fragment only through a WeakReference, so the touch helper does not
    // keep the fragment alive.
    fun addSwipeListener(adapter: PosMasterItemListAdapter) {
        val callback = DragViewHelperCallback(adapter, WeakReference(this))
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(master_list)
    }

    // -1 means no category was chosen. It is assigned in onViewCreated before the when reads it.
    var posMasterItemType = -1

    // An item with itemType 1 is treated as the placeholder and cast to EmptyItem, so any other
    // item with type 1 would throw ClassCastException. For 111 and 112, the item's own type is
    // passed both as menu type and as printer type.
    override fun onItemSelected(position: Int, item: PosMasterItemType) {
        when (item.itemType) {
            1 -> showMasterCreation(position, item, (item as EmptyItem).category)
            6 -> showCommonItemCreationDialog(position, item, 6)
            23,
            7,
            8 -> showCommonItemCreationDialog(position, item, item.itemType)
            111 ->
                printerConfigDialog(
                    position,
                    item,
                    item.itemType,
                    111
                )
            112 ->
                printerConfigDialog(
                    position,
                    item,
                    item.itemType,
                    112
                )
            else -> showCommonItemCreationDialog(position, item, item.getItemType())
        }
    }

    override fun onLongClickSelection(position: Int, item: PosMasterItemType, v: View) {
        Log.d("POS", "On Long Click .. ")
    }

    // Keyed by MenuItem.itemid. Moving the same item again overwrites its earlier position, so
    // only its latest position is kept.
    val selectedItem: MutableMap<Int, Int> = LinkedHashMap()
    // Only MenuItem entries are recorded, and other item types are ignored.
    override fun itemMoved(position: Int, item: PosMasterItemType) {
        if (item is MenuItem) {
            selectedItem[item.itemid] = position
            Log.v("Position", "-$position")
        }
    }

    /* Master Add or Update Dialog */
    private fun showMasterCreation(position: Int, item: PosMasterItemType?, category: Int) {
        // Placeholders for the printer categories 20 and 21 open the printer dialog with printer
        // type 111 or 112. Every other category opens the common dialog with a null item, which
        // creates a new record.
        when (category) {
            20 ->
                printerConfigDialog(
                    position,
                    item,
                    category,
                    111
                )
            21 ->
                printerConfigDialog(
                    position,
                    item,
                    category,
                    112
                )
            else -> showCommonItemCreationDialog(position, null, (item as EmptyItem).category)
        }
    }

    // The bundle is assigned to arguments before the parcelable is added, but it is the same
    // object, so the dialog still sees "selected_item". A non-null item that is not Parcelable
    // throws ClassCastException.
    fun showCommonItemCreationDialog(selectedPosition: Int, item: PosMasterItemType?, type: Int) {
        val commonItemCreationDialog = CommonItemCreationDialog()
        val bundle = Bundle()
        bundle.putInt("selected_position", selectedPosition)
        bundle.putInt("selected_menu_type", type)
        commonItemCreationDialog.arguments = bundle
        if (item != null) {
            bundle.putParcelable("selected_item", item as Parcelable)
        }
        commonItemCreationDialog.registerSaveListener(this)
        commonItemCreationDialog.show(
            childFragmentManager,
            "CommonItemCreationDialog"
        )
    }

    /* Printer configuration dialog */
    private fun printerConfigDialog(
        selectedPosition: Int,
        item: PosMasterItemType?,
        menuType: Int,
        printerType: Int
    ) {
        val printerConfigFragment = PrinterConfigFragment()
        val bundle = Bundle()
        bundle.putInt("selected_position", selectedPosition)
        bundle.putInt("selected_menu_type", menuType)
        bundle.putInt("PRINTER_TYPE", printerType)
        printerConfigFragment.arguments = bundle
        // A null item or a non-printer item both lead to -1 being stored as "selected_item".
        val printerMaster = item as? PrinterMaster
        if (item != null && printerMaster != null) {
            bundle.putLong("selected_item", printerMaster.id)
        } else {
            bundle.putLong("selected_item", -1)
        }
        printerConfigFragment.registerSaveListener(this)
        // The same tag as the common dialog is used, so findFragmentByTag cannot tell the two
        // dialogs apart.
        printerConfigFragment.show(childFragmentManager, "CommonItemCreationDialog")
    }

    // A negative position leaves the grid unchanged, but Firebase is still updated. On an update,
    // the row at position is replaced. A new item goes in at index 1, right after the placeholder:
    // [Empty, A, B] becomes [Empty, new, A, B].
    override fun masterItemSaved(item: PosMasterItemType?, position: Int, info: String?, isUpdate: Boolean) {
        if (position >= 0) {
            if (isUpdate) {
                adapter.menuDetailsList[position] = item
                adapter.notifyItemChanged(position)
            } else {
                adapter.menuDetailsList.add(1, item)
                adapter.notifyItemInserted(1)
            }
        }
        // This check runs after the adapter has already been changed, so a null item can be put in
        // the list and then cause a NullPointerException.
        if (item == null) {
            throw NullPointerException()
        }
        updateFirebase(item)
    }

    // Only user items (itemType 6) start the service. The intent's action is the string "6" and it
    // carries the item id as a long in TABLEAUTOID. context!! throws if the fragment is detached.
    private fun updateFirebase(t: PosMasterItemType) {
        if (t.itemType == 6) {
            val firebaseIntent = Intent(context, FirebaseService::class.java)
            firebaseIntent.action = 6.toString()
            firebaseIntent.putExtra("TABLEAUTOID", t.itemId.toLong())
            context!!.startService(firebaseIntent)
        }
    }

    override fun deleteItem(position: Int, item: PosMasterItemType) {}
}
