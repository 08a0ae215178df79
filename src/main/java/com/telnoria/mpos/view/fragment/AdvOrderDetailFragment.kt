/*
 * Shows one advance order and lets an authorised user act on it. showCustomerDetail copies the
 * shared tabOrderDetail into the customer, address, date and amount fields. It then launches two
 * main-thread jobs: one flattens the cart items and their modifiers into cartTypeList for the item
 * and payment lists, and the other builds the payment summary rows and enables the action buttons.
 * Each action button opens an authentication dialog tagged with a privilege string;
 * onUserAuthenticationIdListener receives the result, checks the user's designation on an io
 * thread and dispatches on the main thread to edit, duplicate print, cancel, settle or add
 * payment. Edit, settle and add payment rebuild the injected cart from tabOrderDetail before
 * handing over to the caller or to PaymentActivity.
 */
package com.telnoria.mpos.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CartItemAdapter
import com.telnoria.mpos.adapter.PaymentAdapter
import com.telnoria.mpos.adapter.PaymentSumAdapter
import com.telnoria.mpos.dao.AdvOrderMaster
import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.UserAuthenticationIdListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.DividerItemDecoration
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.OrderTakenDetail
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.print.PrinterService
import com.telnoria.mpos.view.activity.CancelDuplicateBillActivity
import com.telnoria.mpos.view.activity.PaymentActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AdvOrderDetailFragment : Fragment() , View.OnClickListener , UserAuthenticationIdListener {

    /**
     * Flattened display list: each kept CartItem is followed by its CartItemModifier entries. It
     * is created in showCustomerDetail, so reading it before that call throws
     * UninitializedPropertyAccessException. addCartTypeDetail clears and refills it in place, so
     * the CartItemAdapter holding this instance sees the new contents on notifyDataSetChanged.
     */
    private lateinit var cartTypeList: MutableList<CartType>
    /**
     * The item-list and payment-sum coroutines are launched in GlobalScope, which is not tied to
     * the fragment, so onDestroy cancels them through these handles.
     */
    private var advItemDetailFetchJob: Job? = null
    private var getPaymentSumDetailJob: Job? = null
    private var userAuthCheckJob: Job? = null
    /**
     * Cancelled in onDestroy together with the other two jobs whenever it is non-null.
     */
    internal var advOrderDetailFetchJob: Job? = null
    /**
     * Read from the is_arabic_enabled argument in onViewCreated, defaulting to false; it selects
     * the Arabic order source, address and area names in showCustomerDetail.
     */
    var isArabicEnable: Boolean = false
    /**
     * Shared state for the whole fragment: the order's cart, items, modifiers, payments, customer
     * and address. The display code reads it, and the action handlers change cart.stage and
     * appRegistrationDetail on it before passing it whole as an extra to the print service or to
     * the next activity.
     */
    val tabOrderDetail = TabOrderDetail()

    /**
     * Injected in onCreate; it supplies payment sums, authentication lookups and registration
     * detail, and holds the cart that restoreCart rebuilds.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    /**
     * Injected user holder that the userDetail function overwrites with whoever passed
     * authentication.
     */
    @Inject
    lateinit var userDetail: User

    /**
     * Injection runs here, before onViewCreated, so mposCart and userDetail are ready for every
     * later call; activity!! throws if the fragment is not attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.adv_order_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // arguments!! throws when the fragment was created without a bundle. Without
        // ADVORDERMASTER nothing is loaded, but the five buttons below are still wired to onClick.
        isArabicEnable = arguments!!.getBoolean("is_arabic_enabled",false)

        if(arguments!!.containsKey("ADVORDERMASTER")){
            val advOrderMaster = arguments!!.getParcelable<AdvOrderMaster>("ADVORDERMASTER")!!
            // runBlocking returns once the fetch is launched. The fetch, item and payment jobs are
            // launched in GlobalScope, not as its children, so they are posted to the main thread
            // and run after onViewCreated returns.
            runBlocking {
                getAdvanceOrderDetailFetch(advOrderMaster)
            }
        }

        requireView().findViewById<Button>(R.id.btnEditOrder).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnDuplicatePrint).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnAddPayment).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnCancelOrder).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnSettle).setOnClickListener(this)

    }

// Loads the advance order detail into tabOrderDetail and shows it
    internal suspend fun getAdvanceOrderDetailFetch(advOrderMaster: AdvOrderMaster) {
        coroutineScope {
            fetchAdvanceOrderDetail(advOrderMaster)
        }
    }

    /**
     * Copies tabOrderDetail and the delivery timestamp from advOrderMaster into the form, so
     * tabOrderDetail must already be filled when this runs. It ends by creating cartTypeList and
     * starting the item and payment-sum jobs, so calling it again starts both jobs again.
     */
    internal fun showCustomerDetail(advOrderMaster: AdvOrderMaster) {
        requireView().findViewById<ConstraintLayout>(R.id.headerpanel).visibility = View.GONE

        requireView().findViewById<TextInputEditText>(R.id.customerName).setText(tabOrderDetail.customer.customerName)
        requireView().findViewById<TextInputEditText>(R.id.phoneNumber).setText(tabOrderDetail.customer.teleLine1)

        // Arabic names are used only when is_arabic_enabled was true; the same switch picks the
        // address and area text on the lines below.
        val customerOrderSource = if(isArabicEnable)
            tabOrderDetail.orderSourceMaster.orderSourceTypeAName
        else
            tabOrderDetail.orderSourceMaster.orderSourceTypeName


        requireView().findViewById<TextInputEditText>(R.id.order_type_spinner).setText(customerOrderSource)
        requireView().findViewById<TextInputEditText>(R.id.delivery_address).setText(if(isArabicEnable) tabOrderDetail.customerAddress.spinnerArabicText else tabOrderDetail.customerAddress.spinnerText)
        requireView().findViewById<TextInputEditText>(R.id.act_area_name).setText(if(isArabicEnable) tabOrderDetail.customerAddress.areaNameArabic else tabOrderDetail.customerAddress.areaName)
        requireView().findViewById<TextInputEditText>(R.id.block).setText(tabOrderDetail.customerAddress.block)
        requireView().findViewById<TextInputEditText>(R.id.street).setText(tabOrderDetail.customerAddress.street)
        requireView().findViewById<TextInputEditText>(R.id.gedda).setText(tabOrderDetail.customerAddress.gadda)
        requireView().findViewById<TextInputEditText>(R.id.building).setText(tabOrderDetail.customerAddress.building)
        requireView().findViewById<TextInputEditText>(R.id.floor).setText(tabOrderDetail.customerAddress.buildingFloor)
        requireView().findViewById<TextInputEditText>(R.id.flat).setText(tabOrderDetail.customerAddress.buildingFlat)

        // Order date and time both come from transDate, while delivery date and time come from
        // advOrderMaster.deliveryDateTime. Each timestamp is split into a date part and a time
        // part by the two formatters.
        requireView().findViewById<TextInputEditText>(R.id.orderDate).setText(AppDataFormatter.formatSalesDate(tabOrderDetail.transDate))
        requireView().findViewById<TextInputEditText>(R.id.orderTime).setText(AppDataFormatter.getDateTimeFormat(tabOrderDetail.transDate))
        requireView().findViewById<TextInputEditText>(R.id.deliveryDate).setText(AppDataFormatter.formatSalesDate(advOrderMaster.deliveryDateTime))
        requireView().findViewById<TextInputEditText>(R.id.deliveryTime).setText(AppDataFormatter.getDateTimeFormat(advOrderMaster.deliveryDateTime))

        requireView().findViewById<TextView>(R.id.txtGrossAmt).text = AppDataFormatter.getPrice(tabOrderDetail.cart.grossAmt)
        requireView().findViewById<TextView>(R.id.txtRoundUpAmt).text = AppDataFormatter.getPrice(tabOrderDetail.cart.roundUpAmt)
        requireView().findViewById<TextView>(R.id.txtTaxAmt).text = AppDataFormatter.getPrice(tabOrderDetail.cart.orderTaxAmount)

        // A positive discount is shown with a "( - )" marker and formatted by getRoundedDownPrice,
        // unlike the other totals, which use getPrice. Zero or less shows the default_amt string.
        if (tabOrderDetail.cart.getDiscountAmt() != null && tabOrderDetail.cart.getDiscountAmt() > 0.0) {
            val discountAmt = "( - )  " + AppDataFormatter.getRoundedDownPrice(tabOrderDetail.cart.getDiscountAmt())
            requireView().findViewById<TextView>(R.id.txtDiscAmt).text = discountAmt
        } else {
            requireView().findViewById<TextView>(R.id.txtDiscAmt).text = getString(R.string.default_amt)
        }

        requireView().findViewById<TextView>(R.id.txtServiceChargeAmt).text = AppDataFormatter.getPrice(tabOrderDetail.cart.serviceCharge)

        requireView().findViewById<TextView>(R.id.txtNetAmt).text = AppDataFormatter.getPrice(tabOrderDetail.cart.orderNetAmount)

        requireView().findViewById<TextInputEditText>(R.id.address_remark).setText(advOrderMaster.deliveryRemark)

        // Only the pickup case is set here: the pickup radio is checked and the date and time
        // hints are relabelled. For a delivery order the layout's own radio state and hints stay
        // as they are.
        if (!tabOrderDetail.isDeliveryType) {
            requireView().findViewById<RadioButton>(R.id.pickup).isChecked = true
            requireView().findViewById<TextInputLayout>(R.id.deliveryDateLayout).hint = getString(R.string.hmd_pickup_date)
            requireView().findViewById<TextInputLayout>(R.id.deliveryTimeLayout).hint = getString(R.string.hmd_pickup_time)
        }

        // With both listeners removed, tapping either radio runs no handler code from this
        // fragment.
        requireView().findViewById<RadioButton>(R.id.delivery).setOnClickListener(null)
        requireView().findViewById<RadioButton>(R.id.pickup).setOnClickListener(null)

        // A fresh list is created before the item job starts because that job fills it and hands
        // this instance to CartItemAdapter.
        cartTypeList = ArrayList<CartType>()
        val cartItemList = tabOrderDetail.cartItemList
        val cartItemModifierList = tabOrderDetail.cartItemModifierList
        // Both calls launch separate main-thread jobs, and neither waits for the other.
        getAdvOrderItemDetail(cartItemList, cartItemModifierList)
        getPaymentSumDetail(advOrderMaster)

    }

    /**
     * Fills cartTypeList, then shows the quantity, total and item count and sets the item and
     * payment adapters. If no item survives the removal filter, it returns early: the labels keep
     * their layout text and neither adapter is created, so the payments list stays empty too.
     */
    private fun getAdvOrderItemDetail(cartItemList: MutableList<CartItem>, cartItemModifierList: MutableList<CartItemModifier>) {

        advItemDetailFetchJob = GlobalScope.launch(Dispatchers.Main) {

            addCartTypeDetail(cartItemList,cartItemModifierList)

            if (cartTypeList.isEmpty()) {
                return@launch
            }

            // For example, an item priced 2.5 with qty 2 and taxAmt 0.5, plus one of its modifiers
            // at 1.0 with qty 2, gives qty 2 and total 2.5*2+0.5+1.0*2 = 7.5.
            val (qty, total) = calculateQtyTotal()
            requireView().findViewById<TextView>(R.id.txt_qty).text = qty.toString()
            requireView().findViewById<TextView>(R.id.txt_total).text = AppDataFormatter.getPrice(total)
            // This counts every entry of cartItemList, including removed ones that were left out
            // of cartTypeList and of qty.
            requireView().findViewById<TextView>(R.id.txt_itemcount).text = cartItemList.size.toString()

            setAdvanceOrderAdapter()
            setPaymentAdapter()

        }

    }

    /**
     * Builds one summary row per recorded payment, each carrying the balance left after it, shows
     * the rows and then enables the action buttons. The try only guards building and launching the
     * coroutine; an exception thrown inside the launched block is not caught by it.
     */
    private fun getPaymentSumDetail(advOrderMaster: AdvOrderMaster) {

        try {
            // The net amount is read once before the launch, so the balances below use the value
            // as it was at call time.
            val updateOrderNetAmt = tabOrderDetail.cart.orderNetAmount

            // Running total of payments, updated by the coroutine as it walks the rows in the
            // order they were returned.
            var paidamt = 0.0

            getPaymentSumDetailJob = GlobalScope.launch(Dispatchers.Main) {
                val paymentSumDetail = mposCart.getPaymentSumDetail(advOrderMaster.id)
                for (paymentsum in paymentSumDetail) {

                    paymentsum.orderNo = advOrderMaster.id.toInt()

                    // Running balance example: net 100.0 with payments 30.0 then 50.0 gives
                    // balances 70.0 and 20.0 on the two rows, each passed through
                    // AppDataFormatter.getValue.
                    paidamt += paymentsum.paidAmt

                    paymentsum.balanceAmt = AppDataFormatter.getValue(updateOrderNetAmt - paidamt)
                }

                // With no payments, one placeholder row is added so the list still shows the full
                // net amount as the balance. paidamt is still 0.0 here because the loop did not
                // run, so both paidAmt assignments give 0.0.
                if (paymentSumDetail.isEmpty()) {
                    val paySumDetail = PaymentSumAdapter.PaymentSumDetail(0)

                    paySumDetail.orderNo = advOrderMaster.id.toInt()
                    paySumDetail.paidAmt = 0.00
                    paySumDetail.balanceAmt = AppDataFormatter.getValue(updateOrderNetAmt)
                    paySumDetail.paidCount = 0.00
                    paySumDetail.paidAmt = paidamt
                    paySumDetail.receivedBy = ""
                    paySumDetail.paymentDate = 0L
                    paymentSumDetail.add(paySumDetail)
                }

                setPaymentSumAdapter(paymentSumDetail)

                // The buttons are enabled only after the summary is shown; if onDestroy cancels
                // the job first, this step is skipped.
                handleButtonControl(true)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The first call sets the layout manager, the divider and the adapter with the given list.
     * Later calls only clear the recycled view pool and call notifyDataSetChanged, so they redraw
     * the list the adapter was first built with, not the list passed in.
     */
    private fun setPaymentSumAdapter(paymentSumDetailLists: List<PaymentSumAdapter.PaymentSumDetail>) {

        if (requireView().findViewById<RecyclerView>(R.id.recycleViewPaymentSumDetail).adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.recycleViewPaymentSumDetail).layoutManager = LinearLayoutManager(activity!!)
            requireView().findViewById<RecyclerView>(R.id.recycleViewPaymentSumDetail).addItemDecoration(DividerItemDecoration(activity!!))
            requireView().findViewById<RecyclerView>(R.id.recycleViewPaymentSumDetail).adapter = PaymentSumAdapter(activity!!, paymentSumDetailLists)

        } else {
            requireView().findViewById<RecyclerView>(R.id.recycleViewPaymentSumDetail).recycledViewPool.clear()
           requireView().findViewById<RecyclerView>(R.id.recycleViewPaymentSumDetail).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds cartTypeList in place. Each item whose removalStatus is false is added, followed
     * directly by the modifiers whose itemGuid matches it. A removed item drops its modifiers too,
     * and a modifier whose itemGuid matches no kept item is never shown.
     */
    private fun addCartTypeDetail(cartItemList: MutableList<CartItem>,cartItemModifierList: MutableList<CartItemModifier>) {

        cartTypeList.clear()

        for (i in cartItemList.indices) {
            if (cartItemList[i].removalStatus) {
                continue
            }
            cartTypeList.add(cartItemList[i])

            // Inside its own initializer the new val is not yet in scope, so getModifierDetail
            // receives the method parameter; from the next line on, the name means the per-item
            // result.
            val cartItemModifierList = getModifierDetail(cartItemModifierList,cartItemList[i])

            if(cartItemModifierList.isNotEmpty()) {
                cartTypeList.addAll(cartItemModifierList)
            }
        }

    }

    /** Get the cart Item Modifier detail */
    private fun getModifierDetail(cartModifiers: MutableList<CartItemModifier>, cartItem: CartItem): List<CartType>
    {
        // Scans all modifiers once for each item and keeps their original order; an item with no
        // matching modifier gets an empty list.
        val cartItemModifierList = mutableListOf<CartType>()

        for (i in cartModifiers.indices) {
            if (cartModifiers[i].itemGuid == cartItem.itemGuid) {
                cartItemModifierList.add(cartModifiers[i])
            }
        }

        return cartItemModifierList
    }

    /**
     * Item rows add price*qty plus taxAmt to the total and their qty to the count. Modifier rows
     * add subItemSalesPrice*modifierQty to the total but nothing to the count. A null price or qty
     * throws at the !!.
     */
    private fun calculateQtyTotal(): Pair<Int, Double> {

        var total = 0.0
        var qty = 0

        for (i in cartTypeList.indices) {

            var itemTotal = 0.0

            if (cartTypeList[i].isCartItem()) {
                val cartItem = (cartTypeList[i] as CartItem)
                // If itemQty holds a fraction, toInt drops it, so 1.5 counts as 1.
                qty += cartItem.itemQty!!.toInt()
                itemTotal += ((cartItem.itemPrice!! * cartItem.itemQty!!) + cartItem.taxAmt)
            }
            else {
                val cartModifier = (cartTypeList[i] as CartItemModifier)
                itemTotal += (cartModifier.subItemSalesPrice!! * cartModifier.modifierQty!!)
            }

            total += itemTotal

        }

        return Pair(qty, total)

    }

    /**
     * The first call attaches a layout manager and a CartItemAdapter over cartTypeList. Later
     * calls clear the recycled pool and notify, relying on cartTypeList having been refilled in
     * place.
     */
    private fun setAdvanceOrderAdapter() {

        if (requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).layoutManager = LinearLayoutManager(activity!!)
            requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).adapter = CartItemAdapter(activity!! , cartTypeList)

        } else {
            requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).recycledViewPool.clear()
            requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).adapter?.notifyDataSetChanged()

        }

    }

    /**
     * Payments are shown from tabOrderDetail.paymentDetails, with netAmount 0.0 and isCashDetail
     * set before the adapter is attached; later calls only refresh it.
     */
    private fun setPaymentAdapter() {

        if (requireView().findViewById<RecyclerView>(R.id.recyclerView_payments).adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView_payments).layoutManager = LinearLayoutManager(activity!!)
            val paymentadapter = PaymentAdapter( tabOrderDetail.paymentDetails, activity!!, netAmount = 0.0)
            paymentadapter.isCashDetail = true
            requireView().findViewById<RecyclerView>(R.id.recyclerView_payments).adapter = paymentadapter

        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView_payments).recycledViewPool.clear()
            requireView().findViewById<RecyclerView>(R.id.recyclerView_payments).adapter?.notifyDataSetChanged()

        }

    }

    /**
     * Every button only opens the authentication dialog with its privilege string. The action
     * itself runs once onUserAuthenticationIdListener receives a privilegeCmd and compares it with
     * these same strings, so each string here must match a branch there.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.btnEditOrder -> {
                val authenticationPrivilege = getString(R.string.cmdChangStage)
                openAuthenticationDialog(authenticationPrivilege)
            }
            R.id.btnDuplicatePrint -> {
                val authenticationPrivilege = getString(R.string.cmd_Duplicate_Bill)
                openAuthenticationDialog(authenticationPrivilege)
            }
            R.id.btnCancelOrder -> {
                val authenticationPrivilege = getString(R.string.cmdCancelOrder)
                openAuthenticationDialog(authenticationPrivilege)
            }
            R.id.btnSettle -> {
                val authenticationPrivilege = getString(R.string.cmdAdvOrderSettle)
                openAuthenticationDialog(authenticationPrivilege)
            }
            R.id.btnAddPayment -> {
                val authenticationPrivilege = getString(R.string.cmdAddPayment)
                openAuthenticationDialog(authenticationPrivilege)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Jobs launched in GlobalScope would otherwise keep running after the fragment is
        // destroyed and call requireView() on it.
        advOrderDetailFetchJob?.cancel()

        //advance order Item Detail get job cancel
        advItemDetailFetchJob?.cancel()

        //Payment Sum detail  get job cancel
        getPaymentSumDetailJob?.cancel()
    }

//Restore the cart from the order detail
    private fun restoreCart(advOrderMaster: AdvOrderMaster) {

        // Replaces any cart in mposCart with one rebuilt from tabOrderDetail: destroy, look up the
        // transaction type, create the Cart, then insert items and modifiers. The stage is copied
        // from tabOrderDetail.cart, so callers set it first. If the type lookup returns null, the
        // !! throws and the catch prints it, leaving the old cart destroyed with nothing
        // initialised in its place.
        try {
            if (mposCart.isCartIntialized()) {
                mposCart.destroyCart()
            }

            val cartType = mposCart.getTranTypeMaster(tabOrderDetail.cart.tranTypeID)

            val cart = Cart(tabOrderDetail.cart.cartID, false, -1, cartType!!.tranTypeNatureID, cartType.serviceCharge,
                    tabOrderDetail.cart.userID, tabOrderDetail.cart.waiterID, -1, -1,
                    advOrderMaster.remark, -1, false, cartType.tranTypeName, tabOrderDetail.cart.grossAmt,
                    tabOrderDetail.cart.discountID, tabOrderDetail.cart.discountPercentage, tabOrderDetail.cart.discountAmt)

            cart.discountStatus = tabOrderDetail.cart.discountStatus
            cart.taxAmount = tabOrderDetail.cart.taxAmount
            cart.paidAmount = tabOrderDetail.cart.paidAmount
            cart.roundUpAmt = tabOrderDetail.cart.roundUpAmt
            cart.paidRoundUpAmt = tabOrderDetail.cart.roundUpAmt
            cart.stage = tabOrderDetail.cart.stage

            mposCart.initialize(cart)
            mposCart.insertCartItemList(tabOrderDetail.cartItemList)
            mposCart.insertModifierList(tabOrderDetail.cartItemModifierList)

        }
        catch (e: Exception) {
            e.printStackTrace()
        }

    }

//Enable or disable the action buttons
    internal fun handleButtonControl(status: Boolean) {
        // Covers edit, cancel, duplicate print and settle; btnAddPayment is not touched here. Text
        // colour follows the state: white when enabled and dark grey when disabled.
        requireView().findViewById<Button>(R.id.btnEditOrder).setEnabled(status)
        requireView().findViewById<Button>(R.id.btnCancelOrder).setEnabled(status)
        requireView().findViewById<Button>(R.id.btnDuplicatePrint).setEnabled(status)
        requireView().findViewById<Button>(R.id.btnSettle).setEnabled(status)

        if (status) {
            requireView().findViewById<Button>(R.id.btnEditOrder).setTextColor(ContextCompat.getColor(activity!!, R.color.white_color))
            requireView().findViewById<Button>(R.id.btnCancelOrder).setTextColor(ContextCompat.getColor(activity!!, R.color.white_color))
            requireView().findViewById<Button>(R.id.btnDuplicatePrint).setTextColor(ContextCompat.getColor(activity!!, R.color.white_color))
            requireView().findViewById<Button>(R.id.btnSettle).setTextColor(ContextCompat.getColor(activity!!, R.color.white_color))

        } else {

            requireView().findViewById<Button>(R.id.btnEditOrder).setTextColor(ContextCompat.getColor(activity!!, R.color.hmd_dark_grey_color))
            requireView().findViewById<Button>(R.id.btnCancelOrder).setTextColor(ContextCompat.getColor(activity!!, R.color.hmd_dark_grey_color))
            requireView().findViewById<Button>(R.id.btnDuplicatePrint).setTextColor(ContextCompat.getColor(activity!!, R.color.hmd_dark_grey_color))
            requireView().findViewById<Button>(R.id.btnSettle).setTextColor(ContextCompat.getColor(activity!!, R.color.hmd_dark_grey_color))


        }
    }

    private fun openAuthenticationDialog(authenticationPrivilege: String) {

        // The dialog receives the listener as a WeakReference, so it does not keep this fragment
        // alive, and it gets the privilege string as viewType. It is shown on
        // childFragmentManager, so it is tied to this fragment.
        val userAuthenticationDialog = UserAuthenticationDialog()

        userAuthenticationDialog.setUserAuthenticationIdListerner(WeakReference(this))

        val bundle = Bundle()

        bundle.putString("viewType", authenticationPrivilege)

        userAuthenticationDialog.arguments = bundle

        userAuthenticationDialog.show(childFragmentManager, "AlertDialog")

    }

    override fun onUserAuthenticationIdListener(userAuthId: Int, bundle: Bundle, privilegeCmd: String) {
        // The lookup and privilege check run on an io thread, and the result is handled on the
        // main thread. When getAuthDetail returns null, the flow goes to onError and shows the
        // invalid_authentication alert. A privilegeCmd matching none of the five strings yields
        // authStatus false, and onSuccess then calls no action.
        Single.create<Pair<com.telnoria.mpos.dao.User, Boolean>> { observable ->

            val authenticationDetail = mposCart.getAuthDetail(userAuthId)

            if (authenticationDetail == null) {
                observable.onError(NullPointerException())
            }
            else {

                var authStatus = false

                if (privilegeCmd == getString(R.string.cmdChangStage)) {
                    authStatus = mposCart.isAuthUser(authenticationDetail.designationID, getString(R.string.cmdChangStage))
                }
                else if (privilegeCmd == getString(R.string.cmd_Duplicate_Bill)) {
                    authStatus = mposCart.isAuthUser(authenticationDetail.designationID, getString(R.string.cmd_Duplicate_Bill))
                }
                else if (privilegeCmd == getString(R.string.cmdCancelOrder)) {
                    authStatus = mposCart.isAuthUser(authenticationDetail.designationID, getString(R.string.cmdCancelOrder))
                }
                else if (privilegeCmd == getString(R.string.cmdAdvOrderSettle)) {
                    authStatus = mposCart.isAuthUser(authenticationDetail.designationID, getString(R.string.cmdChangStage))
                }
                else if (privilegeCmd == getString(R.string.cmdAddPayment)) {
                    authStatus = mposCart.isAuthUser(authenticationDetail.designationID, getString(R.string.cmdChangStage))
                }

                observable.onSuccess(Pair(authenticationDetail, authStatus))

            }// end of else

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Pair<com.telnoria.mpos.dao.User, Boolean>> {
                    override fun onSubscribe(d: Disposable) {
                        //do nothing
                    }

                    override fun onSuccess(pair: Pair<com.telnoria.mpos.dao.User, Boolean>) {

                        // The authenticated user is copied into the injected User before dispatch,
                        // whether or not the privilege check passed. userDetail(...) resolves to
                        // the private function, not to the field of the same name.
                        userDetail(pair.first)

                        if (privilegeCmd == getString(R.string.cmdChangStage)) {
                            editAdvanceOrder(pair.second)

                        }
                        else if (privilegeCmd == getString(R.string.cmd_Duplicate_Bill)) {
                            duplicateBill(pair.second)
                        }
                        else if (privilegeCmd == getString(R.string.cmdCancelOrder)) {
                            cancelOrder(pair.second,pair.first)
                        }
                        else if (privilegeCmd == getString(R.string.cmdAdvOrderSettle)) {
                            orderSettle(pair.second,pair.first)
                        }
                        else if (privilegeCmd == getString(R.string.cmdAddPayment)) {
                            addPayment(pair.second,pair.first)
                        }

                    }

                    // Reached when getAuthDetail returned null or when anything in the io-side
                    // block threw, because Single.create routes a thrown exception to onError.
                    // Both cases show the same message.
                    override fun onError(e: Throwable) {
                        //alert and display error
                        val errorMessage = getString(R.string.invalid_authentication)
                        alert(errorMessage)
                    }
                })

    }

    //alert with error message
    private fun alert(msg: String) {
        // Uses the same "AlertDialog" tag as the authentication dialog on the same fragment
        // manager.
        val alertDialog = AppAlertDialog()

        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)

        alertDialog.arguments = bundle

        alertDialog.show(childFragmentManager, "AlertDialog")
    }

//Check The User Authorisation For the Edit order option
    private fun editAdvanceOrder(userAccessStatus: Boolean) {

        // On success, the customer, address, order source, delivery time and type are copied into
        // an OrderTakenDetail flagged for cart restore. The cart is rebuilt with stage 1, and the
        // host activity returns it with result code AppPref.ADVORDERDETAIL and finishes. Otherwise
        // only the permission_denied alert is shown.
        if(userAccessStatus){

            // The !! throws if the fragment was opened without ADVORDERMASTER; the same holds in
            // orderSettle and addPayment.
            val advOrderMaster = arguments!!.getParcelable<AdvOrderMaster>("ADVORDERMASTER")!!

            val orderTakenDetail = OrderTakenDetail()

            orderTakenDetail.isRestoreCart = true
            orderTakenDetail.deliveryRemark = tabOrderDetail.deliveryRemark
            orderTakenDetail.customer = tabOrderDetail.customer
            orderTakenDetail.customerAddress = tabOrderDetail.customerAddress
            orderTakenDetail.orderSourceMaster = tabOrderDetail.orderSourceMaster
            orderTakenDetail.deliveryTimeStamp = advOrderMaster.deliveryDateTime
            orderTakenDetail.isDeliveryType = tabOrderDetail.isDeliveryType

            // The stage must be set before restoreCart, which copies it into the new Cart.
            // restoreCart does not copy tendAmount, so that value stays only on
            // tabOrderDetail.cart.
            tabOrderDetail.cart.stage = 1
            tabOrderDetail.cart.tendAmount = 0.00

            restoreCart(advOrderMaster)

            val intent = Intent()
            intent.putExtra("ORDERTAKENDETAIL", orderTakenDetail)
            activity!!.setResult(AppPref.ADVORDERDETAIL, intent)
            activity!!.finish()

        }else{

            val errorMessage = getString(R.string.permission_denied)
            alert(errorMessage)

        }

    }

//Check The User Authorisation for the duplicate print option
    private fun duplicateBill( userAccessStatus: Boolean) {
        // On success, this sets KOT from cartID, attaches the registration detail and starts
        // PrinterService with the whole tabOrderDetail and bill type 9052; the fragment stays
        // open. Integer.parseInt throws NumberFormatException when cartID is not a decimal
        // integer, and nothing here catches it.
        if (userAccessStatus) {
            val cartID = tabOrderDetail.cart.cartID
            tabOrderDetail.KOT = Integer.parseInt(cartID)
            tabOrderDetail.appRegistrationDetail = mposCart.getAppRegistrationDetail()
            val printService = Intent(context, PrinterService::class.java)
            printService.putExtra("printdetail", tabOrderDetail)
            printService.putExtra("billtype", 9052)
            activity!!.startService(printService)
        } else {
            val errorMessage = getString(R.string.permission_denied)
            alert(errorMessage)
        }

    }

//Check The User Authorisation for Cancel Order option
    private fun cancelOrder( userAccessStatus:Boolean, user:com.telnoria.mpos.dao.User){

        // Unlike edit, settle and add payment, cancel opens CancelDuplicateBillActivity on top and
        // neither finishes the host activity nor touches mposCart. It passes the authenticated
        // user, the order detail and a cancel flag.
        if (userAccessStatus) {
            tabOrderDetail.appRegistrationDetail = mposCart.getAppRegistrationDetail()

            val intent = Intent(activity!!, CancelDuplicateBillActivity::class.java)
            intent.putExtra("authentication_detail", user)
            intent.putExtra("orderDetail", tabOrderDetail)
            intent.putExtra("avd_is_cancel_type", true)
            activity!!.startActivity(intent)
        } else {
            val errorMessage = getString(R.string.permission_denied)
            alert(errorMessage)
        }

    }

//Check The User Authorisation for Order settle Payement
    private fun orderSettle(userAccessStatus:Boolean, user:com.telnoria.mpos.dao.User){

        // Follows the same handover as addPayment, with stage 9054 in place of 10: the cart is
        // rebuilt, PaymentActivity is started with taborder and ORDERTAKENDETAIL, and the host
        // activity is finished.
        if (userAccessStatus) {
            tabOrderDetail.appRegistrationDetail = mposCart.getAppRegistrationDetail()

            //get the advanceorderMaster detail
            val advOrderMaster = arguments!!.getParcelable<AdvOrderMaster>("ADVORDERMASTER")!!
            val orderTakenDetail = OrderTakenDetail()

            orderTakenDetail.isRestoreCart = true
            orderTakenDetail.deliveryRemark = tabOrderDetail.deliveryRemark
            orderTakenDetail.customer = tabOrderDetail.customer
            orderTakenDetail.customerAddress = tabOrderDetail.customerAddress
            orderTakenDetail.orderSourceMaster = tabOrderDetail.orderSourceMaster
            orderTakenDetail.deliveryTimeStamp = advOrderMaster.deliveryDateTime
            orderTakenDetail.isDeliveryType = tabOrderDetail.isDeliveryType

            tabOrderDetail.cart.stage = 9054

            restoreCart(advOrderMaster)

            // Inside its own initializer, the local name activity still refers to the fragment's
            // activity property. After this line it names the Intent, which is why the host is
            // finished through this.activity.
            val activity = Intent(activity!!, PaymentActivity::class.java)
            activity.putExtra("taborder", tabOrderDetail)
            activity.putExtra("ORDERTAKENDETAIL", orderTakenDetail)

            startActivity(activity)
            this.activity!!.finish()

        } else {
            val errorMessage = getString(R.string.permission_denied)
            alert(errorMessage)
        }

    }

//Check The User Authorisation for Add Payment
    private fun addPayment(userAccessStatus:Boolean, user:com.telnoria.mpos.dao.User){

        if (userAccessStatus) {
            tabOrderDetail.appRegistrationDetail = mposCart.getAppRegistrationDetail()

            //get the advanceorderMaster detail
            val advOrderMaster = arguments!!.getParcelable<AdvOrderMaster>("ADVORDERMASTER")!!

            val orderTakenDetail = OrderTakenDetail()

            orderTakenDetail.isRestoreCart = true
            orderTakenDetail.deliveryRemark = tabOrderDetail.deliveryRemark
            orderTakenDetail.customer = tabOrderDetail.customer
            orderTakenDetail.customerAddress = tabOrderDetail.customerAddress
            orderTakenDetail.orderSourceMaster = tabOrderDetail.orderSourceMaster
            orderTakenDetail.deliveryTimeStamp = advOrderMaster.deliveryDateTime
            orderTakenDetail.isDeliveryType = tabOrderDetail.isDeliveryType

            // Set before restoreCart so the rebuilt cart carries stage 10; tabOrderDetail, which
            // is passed to PaymentActivity, carries it too.
            tabOrderDetail.cart.stage = 10

            restoreCart(advOrderMaster)

            val activity = Intent(activity!!, PaymentActivity::class.java)
            activity.putExtra("taborder", tabOrderDetail)
            activity.putExtra("ORDERTAKENDETAIL", orderTakenDetail)
            startActivity(activity)
            this.activity!!.finish()
        } else {
            val errorMessage = getString(R.string.permission_denied)
            alert(errorMessage)
        }

    }

    //User Details
    private fun userDetail( user:com.telnoria.mpos.dao.User){

        // Overwrites five fields of the injected User in place; any other fields keep their
        // earlier values.
        userDetail.userid = user.userID
        userDetail.staffName = user.name
        userDetail.username = user.userName
        userDetail.password = user.password
        userDetail.designationID = user.designationID

    }

}// end of main
