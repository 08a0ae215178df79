/*
 * Shows a read-only preview of a cart and gathers what is needed to place it as an order:
 * customer, delivery address, order source, pickup or delivery, date, time, remark and discounts.
 * onViewCreated reads the cart id and earlier choices from the fragment arguments, starts
 * background loads of the cart lines and the order sources, and fills the form; totals are summed
 * while the lines load and are shown on the main thread. Pickers, popups and dialogs write the
 * user's choices into this fragment's fields, and send_to_kitchen reads those fields when it saves
 * the order through StoreOrderDetail on an io thread. Discount state lives on the injected
 * MposCartImpl, and an item discount and an order discount are not kept together: choosing one
 * while the other is applied goes through a confirmation that clears the old one first.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.TimePicker

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CartItemAdapter
import com.telnoria.mpos.dao.CartDao
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemDao
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.Customer
import com.telnoria.mpos.dao.CustomerAddress
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DaoSession
import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.CustomerSelectionListener
import com.telnoria.mpos.interfaces.DiscountListener
import com.telnoria.mpos.interfaces.ExceptionHandler
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.StoreOrderDetail
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.utils.CustomPopupWindow
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

/**
 * Acts as its own listener for clicks, the date and time pickers, the pickup/delivery radio group,
 * customer selection, confirmation alerts and discounts, so each callback updates the shared
 * fields below directly.
 */
class OderConfirmFragment : Fragment(), View.OnClickListener, CustomerSelectionListener,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
        RadioGroup.OnCheckedChangeListener, UserConfirmationAlertListener, DiscountListener, ExceptionHandler {

    @Inject lateinit var pref: SharedPreferences
    /**
     * Current cart and its discount state, shared with other screens. This fragment reads and
     * writes cart.grossAmt, discountAmt, discountPercentage and discountID, and discountType
     * decides which discount button first asks for confirmation.
     */
    @Inject lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var master: DaoMaster
    var selectedOrdertype: OrderSourceMaster? = null
    var selectedAddress: CustomerAddress? = null
    var selectedCustomer: Customer? = null
    private var previewDisposable: Disposable? = null
    /**
     * Gross total summed in previewOrderDetail. It starts at 0.0 and is only ever added to, so it
     * holds one cart's total after a single preview load.
     */
    var totalValue = 0.0
    var serviceCharge: Double = 0.0
    var netAmount: Double = 0.0
    /**
     * Comes from the arguments first; on send it is replaced by the picked date and time text
     * joined with one space.
     */
    var orderDeliveryDateTime: String? = null
    /**
     * Set by onDateSet and setTime. Each stays "" until its picker or a parsed argument fills it.
     */
    var orderDeliveryDate: String = ""
    var orderDeliveryTime: String = ""
    /**
     * Last chosen time, so the time picker reopens at it. Both are 0 until a time is set.
     */
    var hour: Int = 0
    var minute: Int = 0
    /**
     * True for delivery and false for pickup. It is first read from the arguments and afterwards
     * kept in step with the radio group by onCheckedChanged.
     */
    var isDeliveryType: Boolean = true

  var isArabicEnabled = false

    private val TAG = "HMDOrdConfActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // cartId and order_remark must be in the arguments; a missing one makes the !! throw.
        val cartId: String = arguments!!.getString("cartId")!!
        val remark: String = arguments!!.getString("order_remark")!!

        // May be null, in which case the form starts without a customer and create_address stays
        // disabled.
        selectedCustomer = arguments!!.getParcelable("is_selected_customer")

        // Runs asynchronously, so the preview and totals fill in after the rest of this method has
        // finished.
        previewOrderDetail(cartId, remark)


        requireView().findViewById<FrameLayout>(R.id.preview_layout)?.findViewById<TextView>(R.id.preview_close)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.send_to_kitchen)?.setOnClickListener(this)
        // Both customer buttons start disabled; setCustomer at the end of this method enables them
        // again.
        handleButtonControl(false)

        requireView().findViewById<TextInputEditText>(R.id.deliveryDate)?.setOnClickListener {
            showDatePicker()
        }
        requireView().findViewById<TextInputEditText>(R.id.deliveryTime)?.setOnClickListener {
            showTimePicker(hour, minute)
        }

        // 0 means no stored choice, and setOrderType then preselects the first order source.
        val orderSourceType = arguments!!.getInt("selected_order_source", 0)
        orderDeliveryDateTime = arguments!!.getString("order_delivery_datetime")
        isDeliveryType = arguments!!.getBoolean("is_delivery_type", false)
        val deliveryRemark: String? = arguments!!.getString("delivery_remark")
        requireView().findViewById<TextInputEditText>(R.id.address_remark)?.setText(deliveryRemark)

        // For a stored value whose time is 13:07, the date field gets the formatted date and
        // setTime writes "1:07 PM" and keeps hour 13 and minute 7 for the time picker. Without a
        // stored value the date and time strings stay "".
        if(orderDeliveryDateTime!=null){
            val deliveryDate: Date? = AppDataFormatter.getDeliveryDate(orderDeliveryDateTime!!)
            val cal: Calendar = Calendar.getInstance()
            // The stored string must parse; a null result from getDeliveryDate makes this !!
            // throw.
            cal.time = deliveryDate!!
            orderDeliveryDate = AppDataFormatter.formatSalesDate(cal.time)
            setTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
            requireView().findViewById<TextInputEditText>(R.id.deliveryDate)?.setText(orderDeliveryDate)

        }
        // The listener is attached before check, so when check changes the selection,
        // onCheckedChanged sets isDeliveryType and the date and time hints.
        requireView().findViewById<RadioGroup>(R.id.tran_type_selection)?.setOnCheckedChangeListener(this)
        requireView().findViewById<RadioGroup>(R.id.tran_type_selection)?.check(if (isDeliveryType) R.id.st_delivery else R.id.st_pickup)
        val orderType: TextView? = requireView().findViewById(R.id.order_type_spinner)
        // The order source text view must exist in the layout, because the !! throws otherwise.
        fetchOrderType(orderType!!, orderSourceType)

        // The field was already set above, and this order matters because setCustomerAddress reads
        // the field rather than its argument to decide whether create_address is enabled.
        setCustomer(selectedCustomer)

        requireView().findViewById<Button>(R.id.btn_itemDisc)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_orderDisc)?.setOnClickListener(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 9052: the address dialog's new address, see showAddressDialog.
        if (requestCode == 9052) updateNewAddress(resultCode, data)
    }

    /**
     * Only RESULT_OK with a "newaddress" extra changes anything. The address is added to the
     * selected customer's list, and the address popup then opens at once over the grown list so
     * the user can pick it.
     */
    private fun updateNewAddress(resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK) {
            val customerAddress = data?.getParcelableExtra<CustomerAddress?>("newaddress")
            if (customerAddress != null) {
                selectedCustomer?.address?.add(customerAddress)
                updateCustomerAddress(requireView().findViewById<TextView?>(R.id.delivery_address), selectedCustomer!!.address!!)
            }
        }

    }

    /**
     * With a null customer, the name and phone fields are emptied. handleButtonControl(true)
     * enables both buttons, and setCustomerAddress then sets create_address according to whether a
     * customer is selected.
     */
    private fun setCustomer(selectedCustomer: Customer?) {
        requireView().findViewById<TextInputEditText>(R.id.customerName)?.setText(selectedCustomer?.customerName)
        requireView().findViewById<TextInputEditText>(R.id.phoneNumber)?.setText(selectedCustomer?.teleLine1)
        handleButtonControl(true)
        setCustomerAddressSpinner(requireView().findViewById(R.id.delivery_address), selectedCustomer?.address)
    }

    /**
     * Also attaches the click listeners. setOnClickListener replaces any earlier listener, so
     * calling this more than once does not stack them.
     */
    private fun handleButtonControl(status: Boolean) {

        requireView().findViewById<Button>(R.id.create_address).isEnabled = status

        requireView().findViewById<Button>(R.id.edit_customer).isEnabled = status
        requireView().findViewById<Button>(R.id.create_address).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.edit_customer).setOnClickListener(this)
    }

    /**
     * The first address is preselected and its fields are filled. An empty or null list clears the
     * text, removes the popup listener and blanks the address fields. The first label always uses
     * spinnerText, while later choices from the popup follow isArabicEnabled.
     */
    private fun setCustomerAddressSpinner(customerAddressSpinner: TextView, addressList: MutableList<CustomerAddress>?) {

        requireView().findViewById<Button>(R.id.edit_customer).isEnabled = true
        if (addressList == null || addressList.isEmpty()) {
            customerAddressSpinner.text = ""
            customerAddressSpinner.setOnClickListener(null)
            setCustomerAddress(null)
            return
        }

        customerAddressSpinner.text = addressList[0].spinnerText
        selectedAddress = addressList[0]
        setCustomerAddress(selectedAddress)

        customerAddressSpinner.setOnClickListener {
            updateCustomerAddress(customerAddressSpinner, addressList)
        }
    }

    /**
     * Opens a dropdown popup over addressList anchored under the address view and as wide as it. A
     * pick stores the address, shows its Arabic or English label and refills the address fields.
     */
    private fun updateCustomerAddress(customerAddressSpinner: TextView?, addressList: MutableList<CustomerAddress>) {
        val customPopupWindow = CustomPopupWindow(activity as Activity, 2131362411)
        customPopupWindow.setAdapter(addressList, isArabicEnabled)
        customPopupWindow.width = customerAddressSpinner!!.width
        customPopupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        customPopupWindow.showAsDropDown(customerAddressSpinner, 0, 0)
        customPopupWindow.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
            override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
                selectedAddress = addressList[position]
              if(isArabicEnabled)
                customerAddressSpinner.text = addressList[position].spinnerArabicText
               else
                customerAddressSpinner.text = addressList[position].spinnerText

                setCustomerAddress(selectedAddress)
            }
        })
    }

    /**
     * Declared inside the fragment, so this extension on Activity can only be called from this
     * class.
     */
    fun Activity.hideKeyboard() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * Every field is set, to "" when the address is null, so no value from a previously selected
     * address remains. create_address is enabled while a customer is selected, so a customer with
     * no address can get a first one.
     */
    fun setCustomerAddress(customerAddress: CustomerAddress?) {
        requireView().findViewById<TextInputEditText>(R.id.act_area_name)?.setText(customerAddress?.areaName ?: "")
        requireView().findViewById<Button>(R.id.create_address).isEnabled = selectedCustomer != null
        requireView().findViewById<TextInputEditText>(R.id.block)?.setText(customerAddress?.block ?: "")
        requireView().findViewById<TextInputEditText>(R.id.gedda)?.setText(customerAddress?.gadda ?: "")
        requireView().findViewById<TextInputEditText>(R.id.street)?.setText(customerAddress?.street ?: "")
        requireView().findViewById<TextInputEditText>(R.id.building)?.setText(customerAddress?.building ?: "")
        requireView().findViewById<TextInputEditText>(R.id.floor)?.setText(customerAddress?.buildingFloor ?: "")
        requireView().findViewById<TextInputEditText>(R.id.flat)?.setText(customerAddress?.buildingFlat ?: "")
    }

    /**
     * For each CartItem, looks up the printers linked to its item code and appends the item,
     * followed by its modifiers, to every list in groupedMap whose key matches a returned printer
     * IP. Modifier entries in cartTypeList are only reached through their item.
     */
    private fun kitchenSectionItem(groupedMap: Map<String, MutableList<CartType>>, cartTypeList: List<CartType>) {
        val session: DaoSession = master.newSession()
        val readAbleDb: SQLiteDatabase = session.database

        cartTypeList.forEach { cartType ->
            if (cartType is CartItem) {
                // Joins item code, then logical printer, then physical printer and returns one
                // Printer_IP row per link. An item linked to two printers gets two rows and is
                // added to both lists.
                val cursor = readAbleDb.rawQuery("select PPM.Printer_IP,IPl.Item_Code from Printer_Master as PM inner join " +
                        " Physical_Logical_Printer_Link PLP on PM.Printer_ID=PLP.Logical_Printer_ID " +
                        "inner join  Physical_Printer_master PPM on  PPM._id=PLP.Physical_printer_id " +
                        " inner  join Item_printer_link  IPL on IPL.printer_ID=PM.Printer_ID "
                        + "where item_code=?", arrayOf<String>(cartType.itemCode.toString()))
                if (cursor!!.moveToFirst()) {
                    do {
                        val kitchenSectionId = cursor.getString(0)
                        // The caller must prebuild a list for each key; an IP with no list in the
                        // map is skipped silently.
                        val mutableList = groupedMap.get(kitchenSectionId)
                        mutableList?.add(cartType)
                        // Appending the modifiers right after their item keeps each list in
                        // item-then-modifiers order.
                        mutableList?.addAll(getModifierItem(cartType, cartTypeList))
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
        }
        // Drops the entities cached by this session once all items are placed.
        session.clear()
    }

    /**
     * Returns the modifiers whose itemGuid equals the item's, in cart order. It scans the whole
     * list for each item, so the work grows with items times lines.
     */
    private fun getModifierItem(cartItemType: CartItem, cartTypeList: List<CartType>): List<CartItemModifier> {
        val transferableList = mutableListOf<CartItemModifier>()
        cartTypeList.forEach { cartType ->
            if (cartType is CartItemModifier) {
                cartItemType.let {
                    if (it.itemGuid == cartType.itemGuid) {
                        transferableList.add(cartType)
                    }
                }
            }
        }
        return transferableList
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.preview_close -> {
            }

            R.id.send_to_kitchen -> {

                val connManager = requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

                // With Wi-Fi off, only an alert is shown and nothing is saved.
                if (!connManager.isWifiEnabled) {
                    alert("Please enabled Wifi", getString(R.string.hmd_alert_title))
                } else {
                    // Joins the two picker strings with one space; saveOrder parses this back with
                    // AppDataFormatter.getDeliveryDate.
                    orderDeliveryDateTime = "$orderDeliveryDate $orderDeliveryTime"

                    /**
                     *  Update Total Amount to Cart
                     */
                    mposCart.cart.grossAmt = totalValue

                    // The Arabic name is used when isArabicEnabled is set. With no order source
                    // selected, both the name and the id are null, and saveOrder stores the id as
                    // -1.
                    val orderTypeName: String? =if (isArabicEnabled)  selectedOrdertype?.orderSourceTypeAName
                        else selectedOrdertype?.orderSourceTypeName
                    saveOrder(selectedCustomer, orderDeliveryDateTime, isDeliveryType, selectedOrdertype?.orderSourceTypeID  ?: null, orderTypeName,requireView().findViewById<TextInputEditText>(R.id.address_remark).text.toString())

                }

            }

            R.id.create_address -> {
                /**
                 * Open Address Dialog for selected Customer
                 */
                selectedCustomer?.customerID?.let {
                    showAddressDialog(it)
                }

            }
            R.id.edit_customer -> {
            }

            R.id.btn_itemDisc -> {
                val discountAmount = mposCart.cart.discountAmt
                // An order discount already on the cart blocks the item discount dialog until the
                // user confirms. Request 1013 leads to the branch that clears only the order
                // discount and then opens the item dialog.
                if (discountAmount > 0.0 && (mposCart.discountType == POSDiscountDialog.DiscountType.ORDER_DISCOUNT || mposCart.discountType == POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT)) {
                    // if discount available, ask the user to remove the discount
                    userConfirmationAlert(getString(R.string.msg_open_discount_option), 1013)
                } else
                    showDiscountDialog(POSDiscountDialog.DiscountType.ITEM_DISCOUNT)

            }

            R.id.btn_orderDisc -> {
                val discountAmount = mposCart.cart.discountAmt
                // The mirror case: an item discount blocks the order discount dialog, and request
                // 1012 clears both the item discounts and the order discount before opening the
                // order dialog.
                if (discountAmount > 0.0 && (mposCart.discountType == POSDiscountDialog.DiscountType.ITEM_DISCOUNT || mposCart.discountType == POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT)) {
                    // if discount available, ask the user to remove the discount
                    userConfirmationAlert(getString(R.string.msg_open_discount_option), 1012)
                } else
                    showDiscountDialog(POSDiscountDialog.DiscountType.ORDER_DISCOUNT)

            }

        }
    }

    /**
     * Builds the order detail and saves it on the io scheduler, then reports the outcome on the
     * main thread. A false result from StoreOrderDetail, or any exception thrown inside create,
     * reaches onError.
     */
    private fun saveOrder(selectedCustomer: Customer?, orderDeliveryDateTime: String?, isDeliveryType: Boolean, orderSourcTypeID: Int?, orderSourceName: String?, remark: String) {
        Single.create<Boolean> {
            val tabOrderDetail = TabOrderDetail()
            tabOrderDetail.deliveryDateTime = AppDataFormatter.getDeliveryDate(orderDeliveryDateTime)
            tabOrderDetail.isDeliveryType = isDeliveryType
            // -1 is stored when no order source id is known.
            tabOrderDetail.orderSourcTypeID = orderSourcTypeID ?: -1
            tabOrderDetail.orderRemark = remark
            tabOrderDetail.orderSourceName = orderSourceName
            tabOrderDetail.orderSourceMaster = selectedOrdertype

            val isOrderSaved = StoreOrderDetail(requireActivity(), mposCart).saveOrder(tabOrderDetail, selectedCustomer)
            if (isOrderSaved) {
                it.onSuccess(true)
            } else {
                it.onError(InternalError())
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSuccess(orderSaved: Boolean) {
                        val returnData = Intent().putExtra("order_status", orderSaved)
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        // The empty title is blank, so alert falls back to the message_title
                        // string.
                        alert(getString(R.string.orderSubmissionFailed), "")
                    }

                })

    }


    /**
     * Loads the cart lines on the io scheduler and sums them. Each CartItem adds price × qty +
     * tax, and each modifier adds price × qty: an item at 5 × 2 plus 0.5 tax and a modifier at 1 ×
     * 2 give 10.5 + 2 = 12.5. Only CartItems count toward itemCount and totalQty.
     */
    private fun previewOrderDetail(cartId: String, remark: String) {
        var totalQty = 0.0
        var itemCount = 0

        Single.create<MutableList<CartType>> {
            val cartTypeList = mposCart.getCartDetail(cartId)
            // A null or empty cart is sent to onError as a NullPointerException; onError is empty,
            // so the preview stays unfilled.
            if (cartTypeList != null && cartTypeList.size > 0) {
                cartTypeList.forEach { cartType ->
                    if (cartType is CartItem) {
                        totalQty += cartType.itemQty
                        totalValue += (cartType.itemPrice!! * cartType.itemQty!!) + cartType.taxAmt!!
                        itemCount++
                    } else {
                        // Any line that is not a CartItem is cast to CartItemModifier. A failed
                        // cast, like any null value hit by the !! above, throws inside create and
                        // also ends in onError.
                        cartType as CartItemModifier
                        totalValue += cartType.subItemSalesPrice!! * cartType.modifierQty!!
                    }
                }
                it.onSuccess(cartTypeList.toMutableList())
            } else
                it.onError(NullPointerException())
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<MutableList<CartType>> {
                    override fun onSuccess(cartTypeList: MutableList<CartType>) {
                        if (cartTypeList.isNotEmpty()) {
                            val largestLayoutManager = LinearLayoutManager(requireActivity())
                            requireView().findViewById<FrameLayout>(R.id.preview_layout)?.findViewById<RecyclerView>(R.id.cart_item)?.layoutManager = largestLayoutManager
                            val cartItemAdapter = CartItemAdapter(requireActivity(), cartTypeList)
                            cartItemAdapter.isArabicEnabled = isArabicEnabled
                            cartItemAdapter.isClickable(false)
                            requireView().findViewById<FrameLayout>(R.id.preview_layout)?.findViewById<RecyclerView>(R.id.cart_item)?.adapter = cartItemAdapter
                            requireView().findViewById<FrameLayout>(R.id.preview_layout)?.findViewById<RecyclerView>(R.id.cart_item)?.setHasFixedSize(true)

                            val itemTotalCount: TextView? = requireView().findViewById<FrameLayout>(R.id.preview_layout)?.findViewById(R.id.preview_item_count)
                            val qty: TextView? = requireView().findViewById<FrameLayout>(R.id.preview_layout)?.findViewById(R.id.preview_item_qty_count)
                            val grossAmount: TextView? = requireView().findViewById<FrameLayout>(R.id.preview_layout)?.findViewById(R.id.preview_item_total)
                            val remakrText: TextView? = requireView().findViewById<FrameLayout>(R.id.preview_layout)?.findViewById(R.id.remarks)
                            val remakrLayout: ConstraintLayout? = requireView().findViewById<FrameLayout>(R.id.preview_layout)?.findViewById(R.id.layout_remarks)
                            // The remarks block is made visible only for a remark with non-blank
                            // text; otherwise it keeps its layout visibility.
                            if (remark.trim().length > 0) {
                                remakrLayout?.visibility = View.VISIBLE
                                remakrText?.text = remark
                            }
                            itemTotalCount?.text = itemCount.toString()
                            qty?.text = AppDataFormatter.getQty(totalQty)
                            val totalValueText = AppDataFormatter.getPrice(totalValue)
                            grossAmount?.text = totalValueText
                            requireView().findViewById<TextView>(R.id.txt_grossamt)?.text = totalValueText
                            // Writes the summed gross back to the cart, because the order discount
                            // percentage below and the discount dialog both read cart.grossAmt.
                            mposCart.cart.grossAmt = totalValue
                            serviceCharge = mposCart.cart.serviceCharge
                            // Net without any discount. discountApplied further down rewrites the
                            // net label when a discount is present.
                            netAmount = totalValue + serviceCharge

                            requireView().findViewById<TextView>(R.id.txt_service)?.text = AppDataFormatter.getPrice(serviceCharge)
                            requireView().findViewById<TextView>(R.id.txt_netamount)?.text = AppDataFormatter.getPrice(netAmount)


                            // An item discount is re-summed from the lines. An order discount with
                            // a percentage is recomputed from gross: 50 at 10% gives 5. With
                            // percentage 0, the cart's existing discountAmt is kept as it is. With
                            // no discount type, the labels set above stand.
                            when (mposCart.discountType) {
                                POSDiscountDialog.DiscountType.ITEM_DISCOUNT, POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT -> {
                                    mposCart.cart.discountAmt = updateDiscountAmt(cartTypeList)
                                    discountApplied(true)
                                }
                                POSDiscountDialog.DiscountType.ORDER_DISCOUNT, POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT -> {
                                    if (mposCart.cart.discountPercentage > 0) {
                                        mposCart.cart.discountAmt = AppDataFormatter.getValue(mposCart.cart.grossAmt * (mposCart.cart.discountPercentage / 100))
                                    }
                                    discountApplied(true)
                                }

                                else -> {
                                }
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Kept so that onDestroyView can dispose the load.
                        previewDisposable = d
                    }
                    override fun onError(e: Throwable) {}
                })


    }

    /**
     * A preview still loading is dropped with the view that it would fill.
     */
    override fun onDestroyView() {
        previewDisposable?.dispose()
        super.onDestroyView()
    }


    /**
     * Loads every order source on the io scheduler and hands the list to setOrderType on the main
     * thread. If the load fails, onError does nothing, and the spinner gets neither a text nor a
     * click listener.
     */
    fun fetchOrderType(orderTypeSpinner: TextView, selectedOrderType: Int) {
        var orderTypeMasterList: List<OrderSourceMaster> = mutableListOf()
        Single.create<List<OrderSourceMaster?>?> {
            val daoSession = master.newSession()
            it.onSuccess(daoSession.orderSourceMasterDao.loadAll())
            daoSession.clear()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<OrderSourceMaster?>?> {
                    override fun onSuccess(orderTypeMaster: List<OrderSourceMaster?>) {
                        // The cast treats the list as holding no null entries.
                        orderTypeMasterList = orderTypeMaster as List<OrderSourceMaster>
                        setOrderType(orderTypeSpinner, orderTypeMasterList, selectedOrderType)
                    }

                    override fun onSubscribe(d: Disposable) {}
                    override fun onError(e: Throwable) {}
                })
    }


    /**
     * Sums discountAmt over CartItems whose removalStatus is false and skips modifiers. Items with
     * discounts 1.5 and 0.5, where the second is removed, give 1.5.
     */
    private fun updateDiscountAmt(cartTypeList: List<CartType>): Double {
        var discAmt = 0.0
        cartTypeList.forEach { cartType ->
            (cartType as? CartItem)?.apply {
                if (!this.removalStatus)
                    discAmt += this.discountAmt
            }
        }
        return discAmt
    }

    /**
     * With a positive id, the source with that id is selected. With 0 or less, the first source is
     * selected. If the list is empty or no id matches, the text and selectedOrdertype stay as they
     * were. The click listener is attached in every case.
     */
    fun setOrderType(orderTypeSpinner: TextView, orderTypeMaster: List<OrderSourceMaster>, selectedOrderType: Int) {

        if (orderTypeMaster.isNotEmpty()) {
            if (selectedOrderType > 0) {
                orderTypeMaster.forEach { orderSourceMaster ->
                    if (orderSourceMaster.orderSourceTypeID != null && selectedOrderType == orderSourceMaster.orderSourceTypeID) {
                        orderTypeSpinner.text = orderSourceMaster.orderSourceTypeName
                        selectedOrdertype = orderSourceMaster
                    }
                }
            } else {
                orderTypeSpinner.text = orderTypeMaster[0].orderSourceTypeName
                selectedOrdertype = orderTypeMaster[0]
            }
        }

        // A new popup is built on each click. Its list is always given false for Arabic, and the
        // chosen label uses orderSourceTypeName.
        orderTypeSpinner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val customPopupWindow = CustomPopupWindow(activity as Activity, 2131362411)
                customPopupWindow.setAdapter(orderTypeMaster, false)
                customPopupWindow.width = orderTypeSpinner.width
                customPopupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
                customPopupWindow.showAsDropDown(orderTypeSpinner, 0, 0)
                customPopupWindow.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                    override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
                        selectedOrdertype = orderTypeMaster[position]
                        orderTypeSpinner.text = orderTypeMaster[position].orderSourceTypeName
                    }
                })
            }
        })
    }

    /**
     * In edit mode with a customer selected, that customer is passed along with position -1. This
     * fragment is registered as the selection listener, so a chosen customer comes back through
     * onSelectCustomer.
     */
    private fun showCustomerCreationDialog(phoneNumber: String, isEdit: Boolean = false) {
        val createCustomerDialog = CreateCustomerDialog()
        val bundle = Bundle()
        createCustomerDialog.setCustomerSelectionListener(this)
        bundle.putString("phoneNumber", phoneNumber)
        bundle.putBoolean("is_edit_type", isEdit)
        if (isEdit && this.selectedCustomer != null) {
            bundle.putParcelable("is_selected_customer", this.selectedCustomer)
            bundle.putInt("is_selected_position", -1)
        }
        createCustomerDialog.arguments = bundle
        createCustomerDialog.show(childFragmentManager, "CreateCustomerDialog")
    }

    private fun showAddressDialog(customerId: Int) {
        val createEditAddresss = CreateEditAddresssDialog()
        val bundle = Bundle()

        // The dialog receives only the customer id; the saved address comes back as the
        // "newaddress" extra read in updateNewAddress.
        bundle.putInt("customer_id", customerId)
        createEditAddresss.arguments = bundle
        // Target request 9052 routes the new address back through onActivityResult to
        // updateNewAddress. A target must share the dialog's FragmentManager, so the dialog is
        // shown on this fragment's own manager.
        createEditAddresss.setTargetFragment(this, 9052)

        createEditAddresss.show(parentFragmentManager, "CreateCustomerDialog")
    }


    /**
     * Written as an expression body. Only st_pickup means pickup, and any other id is treated as
     * delivery and switches the hints to the delivery strings.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) =
            if (checkedId == R.id.st_pickup) {
                isDeliveryType = false
                requireView().findViewById<TextInputLayout>(R.id.deliveryTimeLayout).hint = getString(R.string.hmd_pickup_time)
                requireView().findViewById<TextInputLayout>(R.id.deliveryDateLayout).hint = getString(R.string.hmd_pickup_date)
            } else {
                isDeliveryType = true
                requireView().findViewById<TextInputLayout>(R.id.deliveryTimeLayout).hint = getString(R.string.hmd_delivery_time)
                requireView().findViewById<TextInputLayout>(R.id.deliveryDateLayout).hint = getString(R.string.hmd_delivery_date)
            }

    fun showDatePicker() {
        val picker = CustomDatePicker(requireActivity(), this, 0, 0, 0)
        // Days before today cannot be picked. The title always reads as the delivery date, even
        // for pickup.
        picker.datePicker.minDate = System.currentTimeMillis()
        picker.setTitle(R.string.hmd_delivery_date)
        picker.show()
    }

    fun showTimePicker(hour: Int, minute: Int) {
        // Opens at the last time set through setTime, or 0:00 if none was set.
        val picker = CustomTimePicker(requireActivity(), this, hour, minute, false)
        picker.setTitle(R.string.hmd_delivery_time)
        picker.show()
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // DatePicker months count from 0, so 1 is added. The month/day/year text is then
        // reformatted by AppDataFormatter for both the field and orderDeliveryDate.
        val date = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
        var monthFormattedString: String = AppDataFormatter.getMonthFormattedString(date)
        requireView().findViewById<TextInputEditText>(R.id.deliveryDate).setText(monthFormattedString)
        orderDeliveryDate = monthFormattedString
    }

    override fun onSelectCustomer(selectedCustomer: Customer, position: Int) {
        // The field is assigned before setCustomer, because setCustomerAddress reads the field to
        // enable create_address.
        this.selectedCustomer = selectedCustomer
        setCustomer(selectedCustomer)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        setTime(hourOfDay, minute)
    }

    /**
     * Converts to 12-hour text, keeps the raw hour and minute for the picker, and fills the field
     * and orderDeliveryTime. For example 0:05 gives "12:05 AM", 12:00 gives "12:00 PM" and 13:07
     * gives "1:07 PM"; minutes are always padded to two digits.
     */
    fun setTime(hourOfDay: Int, minute: Int) {
        var timeText: String
        this.minute = minute
        this.hour = hourOfDay
        if (hourOfDay >= 12)
            timeText = (if (hourOfDay % 12 == 0) 12 else hourOfDay % 12).toString() + ":" + String.format("%02d", minute) + " PM"
        else timeText = (if (hourOfDay == 0) 12 else hourOfDay).toString() + ":" + String.format("%02d", minute) + " AM"

        requireView().findViewById<TextInputEditText>(R.id.deliveryTime).setText(timeText)
        orderDeliveryTime = timeText
    }


    /* Discount Related Code*/


    private fun showDiscountDialog(discountType: POSDiscountDialog.DiscountType) {
        val daoSession = master.newSession()
        val discountList = daoSession.discountDao.loadAll()
        val cartItemList = mposCart.updateCartItems
        val dialog = POSDiscountDialog()
        val fragmentArguments = Bundle()
        fragmentArguments.putParcelableArrayList("discount", ArrayList(discountList))
        fragmentArguments.putParcelableArrayList("selected_item", ArrayList(cartItemList))
        fragmentArguments.putDouble("gross_amt", mposCart.cart.grossAmt)
        fragmentArguments.putSerializable("discountype", discountType)
        dialog.arguments = fragmentArguments
        dialog.show(childFragmentManager, "add_printer")
    }

    /**
     * Runs on the io scheduler. It finds this cart's items whose DiscountAmt is above 0 and zeroes
     * their amount, id and percentage. Items already at 0 are left alone.
     */
    private fun clearAllItemDiscount() {
        Single.create<Boolean> {
            val daoSession: DaoSession = master.newSession()
            val cartItemDao: CartItemDao = daoSession.cartItemDao
            val cartItems: MutableList<CartItem?> = cartItemDao.queryBuilder()
                    .where(CartItemDao.Properties.CartID.eq(mposCart.cart.cartID), CartItemDao.Properties.DiscountAmt.gt(0))
                    .build().list()

            cartItems.forEach { cartItem ->
                cartItem?.let {
                    it.discountAmt = 0.0
                    it.discountID = 0
                    it.discountPercentage = 0.0
                }
            }
            // Writes all the changed items back in one transaction.
            cartItemDao.updateInTx(cartItems)
            it.onSuccess(true)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    /**
     * Zeroes the discount fields on the shared in-memory cart object and writes that cart row, all
     * on the io scheduler.
     */
    private fun clearOrderDiscount() {
        Single.create<Boolean> {
            val daoSession = master.newSession()
            val cartDao: CartDao = daoSession.cartDao
            mposCart.cart.discountPercentage = 0.0
            mposCart.cart.discountID = 0
            mposCart.cart.discountAmt = 0.0
            cartDao.update(mposCart.cart)
            it.onSuccess(true)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    /**
     * The alert holds this fragment only through a WeakReference. The same requestType is matched
     * in onUserConfirmationAlertListener.
     */
    private fun userConfirmationAlert(msg: String, requestType: Int) {
        val alert = UserConfirmationAlert()
        alert.setUserConfirmationListener(WeakReference(this))
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestType)
        alert.arguments = bundle
        alert.show(childFragmentManager, "AlertDialog")
    }

    /**
     * Net = gross + service charge − discount, e.g. 40 + 2 − 4 = 38. With no discount, e.g. after
     * one is removed, the net is gross + service charge and the discount label is emptied. The
     * status argument is not read.
     */
    override fun discountApplied(status: Boolean) {
        if (mposCart.cart.discountAmt > 0.0) {
            val discountAmountText = "( - )  " + AppDataFormatter.getPrice(mposCart.cart.discountAmt)
            requireView().findViewById<TextView>(R.id.txt_netamount)?.text = AppDataFormatter.getPrice(mposCart.cart.grossAmt + mposCart.cart.serviceCharge - mposCart.cart.discountAmt)
            requireView().findViewById<TextView>(R.id.txt_discount)?.text = discountAmountText

        } else {
            requireView().findViewById<TextView>(R.id.txt_netamount)?.text = AppDataFormatter.getPrice(mposCart.cart.grossAmt + mposCart.cart.serviceCharge)
            requireView().findViewById<TextView>(R.id.txt_discount)?.text = ""
        }
    }

    /**
     * A declined confirmation changes nothing. 1012 comes from the order button and clears item
     * and order discounts. 1013 comes from the item button and clears only the order discount.
     * Both reset the in-memory cart fields here on the main thread, separately from the background
     * database writes, then open the requested dialog and refresh the totals.
     */
    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, isSuccess: Boolean) {
        when (requestType) {
            1012 -> {
                if (isSuccess) {
                    clearAllItemDiscount()
                    clearOrderDiscount()
                    mposCart.cart.discountAmt = 0.0
                    mposCart.cart.discountPercentage = 0.0
                    mposCart.cart.discountID = 0
                    mposCart.cartDiscountDetail = null
                    mposCart.discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT
                    showDiscountDialog(POSDiscountDialog.DiscountType.ORDER_DISCOUNT)

                    discountApplied(true)
                }
            }
            1013 -> {
                if (isSuccess) {
                    clearOrderDiscount()
                    mposCart.cart.discountAmt = 0.0
                    mposCart.cart.discountPercentage = 0.0
                    mposCart.cart.discountID = 0
                    mposCart.cartDiscountDetail = null
                    mposCart.discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT
                    showDiscountDialog(POSDiscountDialog.DiscountType.ITEM_DISCOUNT)
                    // With discountAmt now 0, the net label becomes gross + service charge and the
                    // discount label is emptied.
                    discountApplied(true)
                }
            }
        }
    }

    override fun handleIOException(IOException: IOException?) {
        TODO("not implemented")
    }


    /**
     * Trims characters at or below ' ' from both ends of the title. If nothing is left, the
     * message_title string is used instead; otherwise the untrimmed title is passed on.
     */
    private fun alert(msg: String, title: String) {
        val alert = AppAlertDialog()
        val bundle = Bundle()

        var finalTitle = ""
        val str: CharSequence = title

        var startIndex = 0
        var endIndex = str.length - 1
        var isStartIndexStabilized = false
        // The first phase moves startIndex past leading blanks, and the second moves endIndex back
        // over trailing ones. "  Hi " gives startIndex 2 and endIndex 3, so the result is "Hi". An
        // all-blank title ends with startIndex past endIndex, so the result is empty.
        while (startIndex <= endIndex) {
            val index = if (isStartIndexStabilized) endIndex else startIndex
            val match = str[index] <= ' '
            if (!isStartIndexStabilized) {
                if (!match)
                    isStartIndexStabilized = true
                else
                    startIndex++
            } else {
                if (match)
                    endIndex--
                else
                    break
            }
        }
        finalTitle = str.subSequence(startIndex, endIndex + 1).toString()

        if (finalTitle.length == 0) {
            bundle.putString("title", getString(R.string.message_title))
        } else {
            bundle.putString("title", title)
        }
        bundle.putString("message", msg)

        alert.arguments = bundle
        alert.setUserConfirmationListener(WeakReference(this))
        alert.show(childFragmentManager, "AlertDialog")
    }


    companion object {
        private const val LOG_TAG = "HMDOrderConfirmation"
    }

}
