/*
 * Shows a dine-in cart as two lists, items not yet printed and items already printed for the
 * kitchen. The user selects unprinted items one at a time or by sub-group, then sends them to the
 * kitchen now or after a delay typed on an on-screen keypad. When the view is created, a
 * main-thread coroutine loads sub-groups and cart rows from mposCart, builds both lists and
 * creates the selection map, and every click and keypad callback relies on that having run.
 * Sending stages CartItems with an alarm delay and status, passes the staged copy to the
 * DineInDbProcess service and sets the activity result. EventBus events from that processing then
 * move items into the printed list and finish the activity when nothing is left pending.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.DineInCartViewAdapter
import com.telnoria.mpos.adapter.DineInSubGroupAdapter
import com.telnoria.mpos.adapter.KitchenItemAdapter
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.Group2
import com.telnoria.mpos.dboperation.DineInDbProcess
import com.telnoria.mpos.dboperation.event.DineInCartLiveUpdate
import com.telnoria.mpos.dboperation.event.DineInCartOrderStatus
import com.telnoria.mpos.interfaces.CartItemKeyboardListener
import com.telnoria.mpos.interfaces.CartItemSelectionListener
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.SubGroupClickListener
import com.telnoria.mpos.misc.AutofitLinearLayoutManager
import com.telnoria.mpos.misc.DineInCartKeypad
import com.telnoria.mpos.misc.GirdItemDecoration
import com.telnoria.mpos.misc.MposCartImpl

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Listener for the cart rows, the sub-group list and the keypad; the adapters and the keypad each
 * receive it through a WeakReference.
 */
class DineInOrderConfirmFragment : Fragment(), CartItemSelectionListener,
    CartItemKeyboardListener, SubGroupClickListener {

    /**
     * The three injected fields are filled in onCreate through the app component, so they are
     * ready before onViewCreated registers with eventBus.
     */
    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var mposCart: MposCartImpl

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Handle to the coroutine that builds the lists; onDestroyView cancels it.
     */
    private var cartItemsJob: Job? = null

    /**
     * Sent to the service as TABLEAUTOID; this class assigns it only the initial -1.
     */
    private var tableAutoId: Long = -1
    private var dineInCartKeypad: DineInCartKeypad? = null
    /**
     * Staging list of CartItems for the service: moveItemKitchenStage and removeCartViewItem fill
     * it, and storeDatabase sends a copy and empties it.
     */
    private val kitchenStageItemsList: MutableList<CartType?> = ArrayList()
    /**
     * Rows of the cart RecyclerView: each printCount 0 CartItem followed directly by its
     * modifiers, an adjacency removeItemPrintedItem depends on. Adapter positions are indices into
     * this list, so every change here is paired with a notify call.
     */
    private lateinit var unPrintedcartTypeList: MutableList<CartType>
    /**
     * Rows of the kitchen RecyclerView: printCount 1 items with their modifiers, plus items moved
     * over by the bus handlers.
     */
    private lateinit var printedcartTypeList: MutableList<CartType>
    /**
     * Selected unprinted items keyed by itemGuid, so an item selected both singly and through its
     * group is held once; it is created inside the coroutine in getCartItem.
     */
    private lateinit var selectedCartItemList:HashMap<String, CartItem>


    /**
     * Orders sub-groups by the natural order of group2id; a null group2id makes the sort throw
     * because of the !! assertions.
     */
    private val ALPHABETICAL_COMPARATOR3 =
        Comparator { group: Group2, group2: Group2 ->
            group.group2id!!.compareTo(group2.group2id!!)
        }

    /**
     * The cast assumes the hosting application is MposApp; injection must finish before any view
     * callback uses the injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dinein_order_confirm_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration lives with the view and is paired with unregister in onDestroyView.
        eventBus.register(this)
        // Result stays 2 until storeDatabase or a completed-order event sets RESULT_OK.
        activity!!.setResult(2)
        val imm =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.et_misc).windowToken, 0)
        // Making the field non-focusable on touch keeps it from taking focus, and returning false
        // leaves the touch unconsumed; its text is edited through the input connection handed to
        // the keypad.
        requireView().findViewById<EditText>(R.id.et_misc).setOnTouchListener { v, event ->
            v.isFocusable = false
            false
        }
        // The keypad writes into et_misc through this connection, which is how the delay minutes
        // are entered.
        val ic = requireView().findViewById<EditText>(R.id.et_misc).onCreateInputConnection(
            EditorInfo()
        )
        dineInCartKeypad =
            DineInCartKeypad(
                activity, WeakReference(this)
            )
        dineInCartKeypad!!.setInputConnection(ic)
        // Called last so the keypad exists before cart rows can be tapped.
        getCartItem()
    }

    /**
     * Runs on Dispatchers.Main, so the RecyclerView setup after getCartTypeWithSubGrp happens on
     * the UI thread; the pair's first element holds the sub-groups and the second the cart rows
     * split into the two lists.
     */
    private fun getCartItem() {

        cartItemsJob = GlobalScope.launch(Dispatchers.Main) {

            val cartTypeWithSubGrp = mposCart.getCartTypeWithSubGrp()
            val group2Items = cartTypeWithSubGrp.first
            val cartItemModifiers = cartTypeWithSubGrp.second
            selectedCartItemList = hashMapOf()
            // Sorted in place before the adapter receives the list, so the sub-groups appear in
            // group2id order.
            group2Items.sortWith(ALPHABETICAL_COMPARATOR3)
            val autofitLayoutManager = AutofitLinearLayoutManager(activity, "DINEINGROUP2ADAPTER")
            autofitLayoutManager.orientation = RecyclerView.HORIZONTAL


            requireView().findViewById<RecyclerView>(R.id.recycleSubGrp).layoutManager =
                autofitLayoutManager
            requireView().findViewById<RecyclerView>(R.id.recycleSubGrp).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.recycleSubGrp)
                .addItemDecoration(GirdItemDecoration(4, 1005))
            requireView().findViewById<RecyclerView>(R.id.recycleSubGrp).adapter =
                DineInSubGroupAdapter(
                    activity!!, group2Items, WeakReference(this@DineInOrderConfirmFragment)
                )
            // Built before its adapter is created; the adapter is handed this same list object, so
            // later removals here must be followed by notify calls.
            unPrintedcartTypeList = getUnPrintedItem(cartItemModifiers)

            requireView().findViewById<RecyclerView>(R.id.recycleViewCartItem).layoutManager =
                LinearLayoutManager(activity!!)
            requireView().findViewById<RecyclerView>(R.id.recycleViewCartItem).adapter =
                DineInCartViewAdapter(
                    activity!!, unPrintedcartTypeList,
                    WeakReference(this@DineInOrderConfirmFragment)
                )

            requireView().findViewById<RecyclerView>(R.id.recycleViewCartItem)
                .setHasFixedSize(true)
            // printed items
            printedcartTypeList = getKitchenItem(cartItemModifiers)
            requireView().findViewById<RecyclerView>(R.id.recycleViewKitchenItem)
                .layoutManager =
                LinearLayoutManager(activity!!)
            requireView().findViewById<RecyclerView>(R.id.recycleViewKitchenItem).adapter =
                KitchenItemAdapter(activity!!, printedcartTypeList)

            requireView().findViewById<RecyclerView>(R.id.recycleViewKitchenItem)
                .setHasFixedSize(true)
        }
    }

    /**
     * Keeps only CartItems whose printCount is exactly 1, each followed by its modifiers from
     * mposCart; other rows, and items with a null or different count, are dropped. Example: input
     * [A(1), B(0), C(1)] where A has modifiers a1 and a2 gives [A, a1, a2, C].
     */
    private fun getKitchenItem(cartTypeList: List<CartType>): MutableList<CartType> {
        val list: MutableList<CartType> = ArrayList()
        for (i in cartTypeList.indices) {
            if (cartTypeList[i].isCartItem) {
                val cartItem = cartTypeList[i] as CartItem
                if (cartItem.printCount != null && cartItem.printCount == 1) {
                    list.add(cartTypeList[i])
                    val modifierList = mposCart.getModifierList(cartItem.itemGuid)
                    if (modifierList != null && !modifierList.isEmpty())
                        list.addAll(modifierList)
                }
            }
        }
        return list
    }

    /**
     * Same walk as getKitchenItem but keeps printCount 0 items, each followed by its modifiers;
     * [A(1), B(0)] with B having modifier b1 gives [B, b1].
     */
    private fun getUnPrintedItem(cartTypeList: List<CartType>): MutableList<CartType> {
        val list: MutableList<CartType> = ArrayList()
        for (i in cartTypeList.indices) {
            if (cartTypeList[i].isCartItem) {
                val cartItem = cartTypeList[i] as CartItem
                if (cartItem.printCount != null && cartItem.printCount == 0) {
                    list.add(cartTypeList[i])
                    val modifierList = mposCart.getModifierList(cartItem.itemGuid)
                    if (modifierList != null && !modifierList.isEmpty())
                        list.addAll(modifierList)
                }
            }
        }
        return list
    }

    /**
     * Toggles one item's selection and its map entry; position is the adapter row to redraw.
     */
    override fun selectedCartItem(cartItem: CartItem, position: Int) {

        Log.d(TAG,"selectedCartItem()")
        if (cartItem.isSelected.get()!!){
            cartItem.isSelected.set(false)
            removeSelectedItemPosition(cartItem.itemGuid)
        } else {
            cartItem.isSelected.set(true)
            selectedCartItemList[cartItem.itemGuid] = cartItem
        }
        requireView().findViewById<RecyclerView>(R.id.recycleViewCartItem).adapter?.notifyItemChanged(
            position
        )

        // Only reaching exactly one or exactly zero selected items recolours the clear button; at
        // two or more its colour is left unchanged.
        if (selectedCartItemList.size == 1){
            requireView().findViewById<Button>(R.id.btnClearSelection).setTextColor(
                ContextCompat.getColor(activity!!, R.color.white)
            )
        } else if (selectedCartItemList.size == 0) {
            requireView().findViewById<Button>(R.id.btnClearSelection).setTextColor(
                ContextCompat.getColor(activity!!, R.color.hmd_dark_grey_color)
            )
        }
    }

    /**
     * Modifier rows cannot be selected; the call only logs.
     */
    override fun selectedModifierItem(cartItemModifier: CartItemModifier, position: Int) {
        Log.d(TAG,"selectedModifierItem()")
    }

    /**
     * Toggling a sub-group selects or deselects all of its unprinted items, then recolours the
     * clear button by the same one-or-zero rule as selectedCartItem.
     */
    override fun onSubItemClickListener(group2: Group2, position: Int) {
        Log.d(TAG,"onSubItemClickListener()")

        if (group2.isSelected.get()){
            group2.isSelected.set(false)
            disableCartType(group2)
        } else {
            group2.isSelected.set(true)
            enableCartType(group2)
        }

        if (selectedCartItemList.size == 1){
            requireView().findViewById<Button>(R.id.btnClearSelection).setTextColor(
                ContextCompat.getColor(activity!!, R.color.white)
            )
        } else if (selectedCartItemList.size == 0) {
            requireView().findViewById<Button>(R.id.btnClearSelection).setTextColor(
                ContextCompat.getColor(activity!!, R.color.hmd_dark_grey_color)
            )
        }

    }

    /**
     * Selects each unprinted CartItem whose group2Id matches; items already in the map are
     * skipped, so they are not redrawn again, and a group with a null group2id selects nothing.
     */
    private fun enableCartType(group2: Group2) {
        val size = unPrintedcartTypeList.size
        for (i in 0 until size) {
            if (unPrintedcartTypeList[i].isCartItem) {
                val cartItem = (unPrintedcartTypeList[i] as CartItem)
                if (group2.group2id != null && cartItem.group2Id == group2.group2id) {
                    if (!selectedCartItemList.containsKey(cartItem.itemGuid)){
                        cartItem.isSelected.set(true)
                        selectedCartItemList[cartItem.itemGuid] =cartItem
                        requireView().findViewById<RecyclerView>(R.id.recycleViewCartItem).adapter?.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * Deselects every matching item that is in the map, including items selected singly before the
     * group was toggled.
     */
    private fun disableCartType(group2: Group2) {
        val size = unPrintedcartTypeList.size
        for (i in 0 until size) {
            if (unPrintedcartTypeList[i].isCartItem) {
                val cartItem = (unPrintedcartTypeList[i] as CartItem)
                if (group2.group2id != null && cartItem.group2Id == group2.group2id) {
                    if (selectedCartItemList.containsKey(cartItem.itemGuid)){
                        cartItem.isSelected.set(false)
                        selectedCartItemList.remove(cartItem.itemGuid)
                        requireView().findViewById<RecyclerView>(R.id.recycleViewCartItem).adapter?.notifyItemChanged(i)
                    }
                }
            }
        }
    }


    /**
     * Handles keypad digits and the three action buttons by view id.
     */
    override fun onCartItemKeyboardListener(view: View) {
       Log.d(TAG,"KeyboardListener()")

        when (view.id) {
            R.id.keyone, R.id.keytwo, R.id.keythree, R.id.keyfour, R.id.keyfive,
            R.id.keysix, R.id.key_seven, R.id.key_eight, R.id.key_nine, R.id.keyzero -> {
                // Greys the send-kitchen button only when both a selection and some typed text
                // exist.
                if (!selectedCartItemList.isEmpty() &&
                    requireView().findViewById<EditText>(R.id.et_misc).text.toString().isNotEmpty())
                    requireView().findViewById<Button>(R.id.btnSendKitchen).setTextColor(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.hmd_dark_grey_color
                        )
                    )
            }
            R.id.btnClearSelection -> {

                // Clears the isSelected flags of rows still present, redraws them, then empties
                // the map after the loop has finished iterating it.
                if (selectedCartItemList.size > 0){
                    // A selected guid that is no longer in unPrintedcartTypeList is skipped.
                    for((cartItemGuid, cartType) in selectedCartItemList) {
                        val indx = cartViewItemIndex(cartItemGuid)
                        if (indx == -1) continue
                        val cartItem = (unPrintedcartTypeList[indx] as CartItem)
                        cartItem.isSelected.set(false)
                        requireView().findViewById<RecyclerView>(R.id.recycleViewCartItem).adapter?.notifyItemChanged(indx)
                    }
                    requireView().findViewById<Button>(R.id.btnClearSelection).setTextColor(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.hmd_dark_grey_color
                        )
                    )
                    selectedCartItemList.clear()
                }
            }
            // With no selection, stages every unprinted item still at alarm status -2 and sends
            // with isOrderCompleted true; with a selection only those items are sent, through
            // removeCartViewItem.
            R.id.btnSendKitchen -> {
                if (selectedCartItemList.size == 0){
                    checkStoredItemLists(0)
                    storeDatabase(true)
                } else {
                    removeCartViewItem(0)
                }
                requireView().findViewById<Button>(R.id.btnClearSelection).setTextColor(
                    ContextCompat.getColor(activity!!, R.color.hmd_dark_grey_color)
                )
            }
            // Same flow as send-kitchen, with the typed number as the delay; the text and button
            // colour are reset only on the selected-items path.
            R.id.btnSendKitchenLater ->{
                // Empty or non-numeric text leaves the order untouched.
                val minute = requireView().findViewById<EditText>(R.id.et_misc).text.toString()
                    .toIntOrNull() ?: return
                if (selectedCartItemList.size == 0){
                    checkStoredItemLists(minute)
                    storeDatabase(true)
                } else {
                    removeCartViewItem(minute)
                    requireView().findViewById<EditText>(R.id.et_misc).text.clear()
                    requireView().findViewById<Button>(R.id.btnSendKitchenLater).setTextColor(
                        ContextCompat.getColor(activity!!, R.color.hmd_dark_grey_color)
                    )
                }
                requireView().findViewById<Button>(R.id.btnClearSelection).setTextColor(
                    ContextCompat.getColor(activity!!, R.color.hmd_dark_grey_color)
                )
            }
        }
    }

    /**
     * A guid that is not in the map is ignored.
     */
    private fun removeSelectedItemPosition(itemGuid: String) {
        if (selectedCartItemList.containsKey(itemGuid))
            selectedCartItemList.remove(itemGuid)
    }

    /**
     * Delay is dialogInputTime × 1000, so 5 gives 5000 and 0 gives 0; status is -2 for immediate
     * sends and 1 for delayed ones. Items stay in unPrintedcartTypeList here; the bus handlers
     * remove them later. isOrderCompleted is true only when that list is already empty.
     */
    private fun removeCartViewItem(dialogInputTime: Int) {
        val delayTime = if (dialogInputTime == 0) 0 else dialogInputTime * 1000
        val alarmStatus = if (dialogInputTime == 0) -2 else 1
        for((cartItemGuid, cartType) in selectedCartItemList) {
            if(cartType.isCartItem){
                val cartItem:CartItem = cartType
                cartItem.setAlarmDelayTime(delayTime)
                cartItem.setAlarmStatus(alarmStatus)
                kitchenStageItemsList.add(cartItem)
            }
        }
        selectedCartItemList.clear()
        if (unPrintedcartTypeList.size == 0)
           storeDatabase(true)
        else
            storeDatabase(false)

    }

    /**
     * Returns false at the first unprinted CartItem with alarmStatus -2 and recallStatus false; a
     * null status counts as assigned, and an empty list gives true.
     */
    private fun isAllItemAssignedKitchen(): Boolean {
        for (cartType in unPrintedcartTypeList) {
            if (cartType.isCartItem) {
                val cartItem = cartType as CartItem
                if (cartItem.alarmStatus != null && cartItem.alarmStatus == -2 && !cartItem.recallStatus) return false
            }
        }
        return true
    }

    /**
     * Hands out a counter from preferences, starting at 1 and stored incremented; commit writes
     * synchronously, so two calls in a row return 1 then 2.
     */
    private fun getAlarmId(): Int {
        val alarmId = preferences.getInt("alarmPref", 1)
        preferences.edit().putInt("alarmPref", alarmId + 1).commit()

        return alarmId
    }

    /**
     * Linear search over CartItem rows by itemGuid; modifier rows are never matched, and -1 means
     * not found.
     */
    private fun cartViewItemIndex(itemGuid: String): Int {
        val size = unPrintedcartTypeList.size
        for (i in 0 until size) {
            if (unPrintedcartTypeList[i].isCartItem) {
                val cartItem = unPrintedcartTypeList[i] as CartItem
                if (itemGuid == cartItem.itemGuid)
                    return i
            }
        }
        return -1
    }

    /**
     * Stages when nothing is staged yet, or when unprinted rows remain; it skips only when staged
     * items exist and the unprinted list is empty.
     */
    private fun checkStoredItemLists(dialogInputTime: Int) {
        if (kitchenStageItemsList.size == 0) {
            moveItemKitchenStage(dialogInputTime)
        } else if (unPrintedcartTypeList.size >= 1) {
            moveItemKitchenStage(dialogInputTime)
        }
    }


    /**
     * Only items still at alarm status -2 are staged; items already delayed with status 1 or with
     * a null status are left as they are. With 0 the status stays -2 and the delay becomes 0.
     */
    private fun moveItemKitchenStage(dialogInputTime: Int) {
        val delayTime = if (dialogInputTime == 0) 0 else dialogInputTime * 1000
        val alarmStatus = if (dialogInputTime == 0) -2 else 1
        val size: Int = unPrintedcartTypeList.size
        for(i in 0 until  size) {
            if(unPrintedcartTypeList[i].isCartItem){
                val cartItem = (unPrintedcartTypeList[i] as CartItem)
                 if (cartItem.alarmStatus != null && cartItem.alarmStatus == -2) {
                    cartItem.setAlarmDelayTime(delayTime)
                    cartItem.setAlarmStatus(alarmStatus)
                    kitchenStageItemsList.add(unPrintedcartTypeList[i])
                }
            }

        }
    }

    /**
     * The staged list is copied into a new ArrayList before the clear at the end, so emptying
     * kitchenStageItemsList does not empty the extra. The result is RESULT_OK for a completed
     * order and 2 otherwise.
     */
    private fun storeDatabase(isOrderCompleted: Boolean) {
        val databaseIntent = Intent(activity!!, DineInDbProcess::class.java)
        databaseIntent.putExtra("dineindbReq", 1001)
        databaseIntent.putParcelableArrayListExtra(
            "carttypes",
            ArrayList(kitchenStageItemsList)
        )
        databaseIntent.putExtra("TABLEAUTOID", tableAutoId)
        databaseIntent.putExtra("isOrderCompleted", isOrderCompleted)
        if (isOrderCompleted)
            activity!!.setResult(Activity.RESULT_OK)
        else
            activity!!.setResult(2)
        activity!!.startService(databaseIntent)
        kitchenStageItemsList.clear()
    }

    /**
     * Closes the screen when the order is completed, otherwise refreshes the cart and
     * kitchen lists and closes the screen once every item has been assigned to the kitchen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSomethingElse(dineInCartOrderStatus: DineInCartOrderStatus) {
        // Runs on the main thread and restores the send-kitchen button to white whatever the
        // status.
        Log.d(TAG, "handleSomethingElse() : Start")
        requireView().findViewById<Button>(R.id.btnSendKitchen).setTextColor(
            ContextCompat.getColor(activity!!, R.color.white)
        )
        if (dineInCartOrderStatus.isOrderCompleted)
            activity!!.finish()
        else {
            // Applies the updated rows first, so isAllItemAssignedKitchen then checks the
            // refreshed unprinted list.
            updateDetail(dineInCartOrderStatus.cartItemList)
            if (isAllItemAssignedKitchen()) {
                activity!!.setResult(Activity.RESULT_OK)
                activity!!.finish()
            }
        }

        Log.d(TAG, "handleSomethingElse() : End")
    }

    /**
     * Moves updated items from the cart list to the kitchen list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSomethingElse(dineInCartLiveUpdate: DineInCartLiveUpdate) {
        // Updates whose itemGuid is not in the cart list are ignored. Only the item row moves; its
        // modifier rows stay in unPrintedcartTypeList. The index is looked up again for each
        // update, so earlier removals do not shift it.
        Log.d(TAG, "handleSomethingElse(): Start")
        dineInCartLiveUpdate.cartItemList.forEach {
            val index = cartViewItemIndex(it.itemGuid)
            Log.d(TAG,"Cart Live Update : index = $index")
            if (index != -1) {
                it.setPrintCount(1)
                it.setAlarmStatus(4)
                unPrintedcartTypeList.removeAt(index)
                requireView().findViewById<RecyclerView>(R.id.recycleViewCartItem).adapter?.notifyItemRemoved(
                    index
                )
                printedcartTypeList.add(it)
                requireView().findViewById<RecyclerView>(R.id.recycleViewKitchenItem).adapter?.notifyItemInserted(
                    printedcartTypeList.size - 1
                )
            }
        }

        Log.d(TAG, "handleSomethingElse(): End")

    }

    /**
     * Printed items move with their modifiers to the end of the kitchen list; other items replace
     * their cart row in place. Example: the kitchen list holds 10 rows and an item with 2
     * modifiers arrives, so it grows to 13, and the insert is reported from 13 - 2 - 1 = 10 for 3
     * rows.
     */
    private fun updateDetail(cartItemList: List<CartItem>) {

        cartItemList.forEach {
            if (it.printCount != null && it.printCount == 1) {
                removeItemPrintedItem(it,cartViewItemIndex(it.cartItemGuid))
                printedcartTypeList.add(it)
                val modifierList = mposCart.getModifiers(it.itemGuid)
                if (modifierList != null && !modifierList.isEmpty()) {
                    printedcartTypeList.addAll(modifierList)
                    requireView().findViewById<RecyclerView>(R.id.recycleViewKitchenItem).adapter?.notifyItemRangeInserted(
                        printedcartTypeList.size - modifierList.size - 1,
                        modifierList.size + 1
                    )
                } else
                requireView().findViewById<RecyclerView>(R.id.recycleViewKitchenItem).adapter?.notifyItemInserted(
                    printedcartTypeList.size - 1
                )
            } else {
                // Replaces the row with the event's copy at the same position, keeping adapter
                // order.
                val index =  cartViewItemIndex(it.cartItemGuid)
                unPrintedcartTypeList.removeAt(index)
                unPrintedcartTypeList.add(index,it)
                requireView().findViewById<RecyclerView>(R.id.recycleViewCartItem).adapter?.notifyItemChanged(index)

            }
        }
    }

    /**
     * Expects the item's modifiers in the rows right after itemIndex, with their count taken from
     * mposCart. Example: item at 3 with 2 modifiers removes rows 4 and 5, then row 3. The sublist
     * is copied because subList is a view of the list that removeAll changes.
     */
    private fun removeItemPrintedItem(cartItem: CartItem, itemIndex:Int){

        val cartTypeList = mposCart.getModifiers(cartItem.itemGuid)
        if (!cartTypeList.isNullOrEmpty()){
            val toRemove: MutableList<CartType> = ArrayList()
            toRemove.addAll(unPrintedcartTypeList.subList(itemIndex+1,itemIndex+1+cartTypeList.size))
            unPrintedcartTypeList.removeAll(toRemove)
            requireView().findViewById<RecyclerView>(R.id.recycleViewCartItem).adapter?.notifyItemRangeRemoved(itemIndex,cartTypeList.size)
        }
        requireView().findViewById<RecyclerView>(R.id.recycleViewCartItem).adapter?.notifyItemRemoved(itemIndex)
        unPrintedcartTypeList.removeAt(itemIndex)

    }

    /**
     * No action for order options on this screen.
     */
    override fun cartOrderOption(string: String) {

    }


    /**
     * Cancels the list-building coroutine and unregisters from the bus, matching the registration
     * made in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView()")
        cartItemsJob?.cancel()
        eventBus.unregister(this)
    }

    /**
     * Log tag for every Log.d call in this fragment.
     */
    private val TAG = "DineInOrderConfirmFrag"

}
