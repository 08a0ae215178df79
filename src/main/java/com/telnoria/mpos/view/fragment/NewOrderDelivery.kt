/*
 * Collects the customer, address, order source, delivery or pickup choice and delivery date and
 * time for an order, then passes them on according to the transaction type's nature id.
 * onViewCreated reads the fragment arguments, wires the listeners, loads order sources from the
 * local database and proposes a delivery time 30 minutes ahead. Typing an 8-character phone number
 * runs a local lookup that fills the customer list, and picking a row through onSelectCustomer
 * fills the name, phone and first address and enables the buttons. Start ordering and edit item
 * run getValidation, then hand an OrderTakenDetail to HomeScreenActivity, store a TabOrderDetail
 * through StoreOrderDetail, or return the selection to HomeDeliveryActivity. Callbacks share
 * selectedCustomer, selectedAddress, selectedOrdertype and the two delivery strings, and
 * tranTypeMaster must be set from the arguments before handleButtonControl first runs.
 */
package com.telnoria.mpos.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.TimePicker

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CustomerListAdapter
import com.telnoria.mpos.api.APIInterface
import com.telnoria.mpos.dao.Customer
import com.telnoria.mpos.dao.CustomerAddress
import com.telnoria.mpos.dao.CustomerAddressDao
import com.telnoria.mpos.dao.CustomerDao
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.interfaces.CustomerSelectionListener
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.CustomFunction
import com.telnoria.mpos.misc.DividerItemDecoration
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.OrderTakenDetail
import com.telnoria.mpos.misc.StoreOrderDetail
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.network.RestResponse
import com.telnoria.mpos.utils.CustomPopupWindow
import com.telnoria.mpos.utils.RxJavaScope
import com.telnoria.mpos.view.activity.AdvOrderActivity
import com.telnoria.mpos.view.activity.HomeDeliveryActivity
import com.telnoria.mpos.view.activity.HomeScreenActivity
import com.telnoria.mpos.view.activity.PosFunctionActivity
import com.telnoria.mpos.work.SalesTransferWorker

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.new_order_delivery.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.Retrofit

/**
 * The fragment registers itself as the listener for clicks, phone-field text changes, customer
 * selection from the adapter and the customer dialog, the date and time pickers, the
 * delivery/pickup radio group, and alert dialog callbacks.
 */
class NewOrderDelivery : Fragment(), View.OnClickListener, TextWatcher, CustomerSelectionListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, RadioGroup.OnCheckedChangeListener, UserConfirmationAlertListener {
    /**
     * The four injected fields are filled in onCreate by the app component, so they can only be
     * read from onCreate onwards.
     */
    @Inject
    lateinit var master: DaoMaster
    @Inject
    lateinit var retrofit: Retrofit
    @Inject
    lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var preferences: SharedPreferences

    var customerListAdapter: CustomerListAdapter? = null
    /**
     * -1 means no row has been highlighted yet. onSelectCustomer only un-highlights an old row
     * when this is 0 or more, and clearCustomerSelection resets it to 0.
     */
    var selectedCustomerPosition = -1

    /**
     * 24-hour clock values that seed the time picker. setTime and setDeliveryTime keep them in
     * step with orderDeliveryTime.
     */
    var hour = 0
    var minute = 0
    /**
     * Display strings shown in the date and time fields. Both are joined with a space and parsed
     * by AppDataFormatter.getAdvOrderDateTime, and a blank value fails getValidation.
     */
    var orderDeliveryDate = ""
    var orderDeliveryTime = ""

    /**
     * Filled by setDefaultOrderSource or by restoring a saved order. getValidation and
     * attachMenuItemFragment need it to be non-null.
     */
    var selectedOrdertype: OrderSourceMaster? = null
    /**
     * Follows the radio group: false only while pickup is checked. It is copied into every detail
     * object this fragment builds.
     */
    var isDeliveryType = true
    var selectedAddress: CustomerAddress? = null
    private var isArabicEnabled = false
    private var menuItemId = -1
    private var selectedCustomer: Customer? = null
    private var tranTypeMaster: TranTypeMaster? = null
    private var functionLoadViewJob: Job? = null
    private val disposables = CompositeDisposable()
    private var rxJavaScope: RxJavaScope? = null
    /**
     * While this is false, start_ordering stays enabled whatever is selected, and pickup orders
     * with nature id 3 pass getValidation without any customer or address.
     */
    private var ISPICKUPORDERVALIDATION = false
    /**
     * Set to true when a saved advance order is restored in getOrderDetail and back to false after
     * a successful store. openMenuItemFragment uses it to choose between storing the order and
     * handing it to the activity.
     */
    private var isRestoreCart = false
    private var isRestoringOrderType = false
    private val TAG = "NewOrderDelivery"
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to happen before onViewCreated, because that method reads mposCart and
        // preferences through handleButtonControl and getDefaultOrderSource.
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.new_order_delivery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arabic mode is on when the current language string contains the localized "arabic"
        // resource text. It decides which address, area and popup texts are shown.
        isArabicEnabled = LangUtils.getLanguage(activity).contains(getString(R.string.arabic))
        // The fragment must be created with arguments, because the !! throws on a null bundle.
        arguments!!.run {
            if (containsKey("menuItemId")) menuItemId = getInt("menuItemId")
            if (containsKey("selected_tran_type")) {
                tranTypeMaster = getParcelable("selected_tran_type")
                tranTypeMaster?.let {
                    // For nature id 6 the option/concept frame replaces the customer search view,
                    // and loadFunctionView fills both option spinners.
                    if (it.tranTypeNatureID==6){
                        requireView().frameLayout2.visibility = View.VISIBLE
                        requireView().search_view.visibility = View.GONE
                        loadFunctionView()
                    }
                }
            }
        }
        // Only weak references to the activity and view are kept here. getDefaultOrderSource uses
        // this object to look up the stored order source asynchronously.
        rxJavaScope = RxJavaScope(WeakReference(activity!!), WeakReference(requireView()))
        // This runs before any customer is chosen, so edit, address and item actions start
        // disabled. It dereferences tranTypeMaster with !!, so "selected_tran_type" must be
        // present in the arguments.
        handleButtonControl(false)
        requireView().bttn_clear?.setOnClickListener(this)
        requireView().customer_num_search?.setOnClickListener(this)
        requireView().customer_creation?.setOnClickListener(this)
        requireView().edit_customer?.setOnClickListener(this)
        requireView().create_address?.setOnClickListener(this)
        requireView().deliveryTime.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The picker opens at the last chosen or proposed time, not at the current
                    // clock time.
                    showTimePicker(hour,minute)
                }
            })
        }
        requireView().deliveryDate.setOnClickListener { showDatePicker() }
        requireView().create_address.setOnClickListener(this)
        requireView().customer_search_progressbar.visibility = View.GONE
        // This runs asynchronously. The order-source popup becomes clickable only once the
        // database read finishes on the main thread.
        fetchOrderType(requireView().order_type_spinner)
        customerListAdapter = CustomerListAdapter(activity, this)
        requireView().customer_list.addItemDecoration(DividerItemDecoration(activity))
        requireView().customer_list.layoutManager = LinearLayoutManager(activity)
        requireView().customer_list.adapter = customerListAdapter
        requireView().start_ordering?.setOnClickListener(this)
        requireView().editItem?.setOnClickListener(this)
        // The listener is attached before check(), so checking delivery runs onCheckedChanged and
        // sets the delivery hints. RadioGroup skips the callback if delivery was already checked.
        requireView().tran_type_selection?.setOnCheckedChangeListener(this)
        requireView().tran_type_selection?.check(R.id.delivery)
        // initalTime sets 12:00, but setDeliveryTime on the next line replaces hour and minute
        // with the proposed time.
        initalTime()
        setDeliveryTime()
        requireView().start_ordering?.isEnabled = !ISPICKUPORDERVALIDATION
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG,"requestCode = $requestCode : resultCode = $resultCode")
        // 9052 is the request code that showAddressDialog sets on the address dialog. 8063 is the
        // one used by advanceOrdsDetailActivity.
        when(requestCode){
            9052  ->{
                updateNewAddress(resultCode, data)
            }
            8063 ->{
                // Only result code 8064 restores an order, and in that case the result intent is
                // assumed to be non-null.
                if (resultCode==8064){
                    getOrderDetail(resultCode, data!!)
                }
            }

        }
    }

    private fun updateNewAddress(resultCode: Int, data: Intent?) {
        // The new address is added to the selected customer's own list, and the address popup is
        // reopened over that list. create_address only opens the dialog when a customer is
        // selected, which the !! relies on.
        if (resultCode == Activity.RESULT_OK) {
            val newAddress = data?.getParcelableExtra<CustomerAddress>("newaddress")
            if (newAddress!=null) {

                selectedCustomer?.address?.add(newAddress)
                updateCustomerAddress(requireView().delivery_address,selectedCustomer!!.address)
            }
        }
    }

    override fun onCheckedChanged(rgroup: RadioGroup?, checkID: Int) {
        // Any id other than pickup counts as delivery. Both branches reread the stored default
        // source for the new mode, so switching modes can replace a source the user picked by
        // hand.
        when(checkID) {
            R.id.pickup -> {
                isDeliveryType = false
                requireView().deliveryTimeLayout.hint = getString(R.string.hmd_pickup_time)
                requireView().deliveryDateLayout.hint = getString(R.string.hmd_pickup_date)
                getDefaultOrderSource()
            }
            else -> {
                isDeliveryType = true
                requireView().deliveryTimeLayout.hint = getString(R.string.hmd_delivery_time)
                requireView().deliveryDateLayout.hint = getString(R.string.hmd_delivery_date)
                getDefaultOrderSource()
            }
        }
    }

    /**
     * Proposes a time 30 minutes from now. For example, 14:50 becomes 15:20 on the same day, and
     * 23:45 becomes 00:15 on the next day, because Calendar.add rolls the date over.
     */
    private fun setDeliveryTime(){
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE,30)
        orderDeliveryDate = AppDataFormatter.formatSalesDate(calendar.time)
        orderDeliveryTime = AppDataFormatter.getDateTimeFormat(calendar.time)
        hour = AppDataFormatter.getHour(calendar.time)
        minute = AppDataFormatter.getMinute(calendar.time)
        requireView().deliveryDate.setText(orderDeliveryDate)
        requireView().deliveryTime.setText(orderDeliveryTime)
    }

    private fun showDatePicker() {
        val dpd = CustomDatePicker(activity!!, this, 0 , 0 ,0)
        // minDate is the current moment, so days before today cannot be picked.
        dpd.datePicker.minDate = System.currentTimeMillis()
        dpd.setTitle(R.string.hmd_delivery_date)
        dpd.show()
    }

    private fun showTimePicker(pFromHours: Int, pFromMinutes: Int) {
        val timePickerDialog = CustomTimePicker(activity!!, this, pFromHours,pFromMinutes,false)
        timePickerDialog.setTitle(R.string.hmd_delivery_time)
        timePickerDialog.show()
    }


    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at 0, so month 2 and day 7 give "3/7/" followed by the year.
        // AppDataFormatter then turns this into the display format.
        val date = (month + 1).toString()+"/"+dayOfMonth+"/"+year
        orderDeliveryDate = AppDataFormatter.getMonthFormattedString(date)
        requireView().deliveryDate.setText(orderDeliveryDate)
    }

    private fun callWorker() {
        val myConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val uploadInfoRequest: WorkRequest = OneTimeWorkRequest.Builder(SalesTransferWorker::class.java).setConstraints(myConstraints).build()
        WorkManager.getInstance().enqueue(uploadInfoRequest as OneTimeWorkRequest)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        setTime(hourOfDay, minute)
    }

    /**
     * Converts the 24-hour picker values to a 12-hour string: 0:05 gives "12:05 AM", 12:30 gives
     * "12:30 PM" and 13:07 gives "1:07 PM". Locale.US keeps the zero-padded minutes in ASCII
     * digits.
     */
    fun setTime(hourOfDay: Int, minute: Int){
        var aMpM = "AM"
        // Stored so that the next time picker opens at this time.
        this.minute = minute
        this.hour = hourOfDay
        orderDeliveryTime = when {
            hourOfDay >= 12 -> {
                aMpM = "PM"
                (hourOfDay % 12).let{
                    val hour = if (it==0) 12 else it
                    "$hour:"+String.format(Locale.US, "%02d",minute)+" "+aMpM
                }
            }
            else -> {
                "${(if (hourOfDay==0) 12 else hourOfDay)}:"+String.format(Locale.US, "%02d",minute)+" "+aMpM
            }
        }
        requireView().deliveryTime.setText(orderDeliveryTime)
    }

    /**
     * Called by the list adapter and by CreateCustomerDialog. The previous customer's flag is
     * cleared and its row redrawn before the new one is marked. A negative position means the
     * customer is not in the list yet, so it is inserted at the top.
     */
    override fun onSelectCustomer(customer: Customer, position: Int) {
        requireView().tv_result.visibility = View.GONE
        if (selectedCustomerPosition>=0) {
            selectedCustomer?.isSelected = false
            customerListAdapter?.notifyItemChanged(selectedCustomerPosition)
        }
        // A negative position becomes 0 because the customer is inserted at index 0 below.
        selectedCustomerPosition = if (position>=0) position else 0
        selectedCustomer = customer
        selectedCustomer?.isSelected = true
        if (position>=0)
            customerListAdapter?.notifyItemChanged(position)
        else {
            requireView().result_found.visibility = View.GONE
            customerListAdapter?.data?.add(0,customer)
            customerListAdapter?.notifyItemInserted(0)
        }
        setCustomer(customer)
    }

    /**
     * isEnable toggles the address and edit-customer buttons. The label of start_ordering depends
     * on the cart's NOS flag. Nature id 3 then overrides both: edit item is disabled and the start
     * label is used. tranTypeMaster must be non-null.
     */
    private fun handleButtonControl(isEnable: Boolean) {
        requireView().create_address?.isEnabled = isEnable
        requireView().edit_customer?.isEnabled = isEnable
        if (ISPICKUPORDERVALIDATION)
            requireView().start_ordering?.isEnabled = isEnable
        else
            requireView().start_ordering?.isEnabled = true
        // With no cart, the save-detail label is shown and edit item follows isEnable.
        if (mposCart.cart!=null && mposCart.cart.NOS){
            requireView().start_ordering?.text = getString(R.string.hmd_start_ordering)
            requireView().editItem?.isEnabled = false
        } else {
            requireView().start_ordering?.text = getString(R.string.saveDetail)
            requireView().editItem?.isEnabled = isEnable
        }
        if (tranTypeMaster!!.tranTypeNatureID==3) {
            requireView().editItem?.isEnabled = false
            requireView().start_ordering?.text = getString(R.string.hmd_start_ordering)
        }
    }

    /**
     * Resets every customer and address field and the selection. The number search is kept when
     * isClearNum is false, so a new lookup does not erase what was just typed. setDeliveryTime
     * then refills the date and time that were blanked.
     */
    private fun clearCustomerSelection(isClearNum: Boolean) {
        requireView().customerName?.setText("")
        requireView().phoneNumber?.setText("")
        requireView().act_area_name?.setText("")
        handleButtonControl(false)
        requireView().block.setText("")
        requireView().gedda.setText("")
        requireView().street.setText("")
        requireView().building.setText("")
        requireView().floor.setText("")
        requireView().flat.setText("")
        requireView().delivery_address.text = ""
        requireView().result_found.text = ""
        if (isClearNum){
            requireView().customer_num_search.setText("")
        }
        requireView().deliveryDate.setText("")
        requireView().customer_search_progressbar.visibility = View.GONE
        selectedCustomer = null
        // This is 0 rather than -1, so the next onSelectCustomer still redraws row 0.
        selectedCustomerPosition = 0
        selectedAddress = null
        setDeliveryTime()
        customerListAdapter?.let {
            if (it!=null) customerListAdapter?.clear()
        }
    }

    private fun initalTime(){
        hour = 12
        minute = 0
    }

    @SuppressLint("SetTextI18n")
    private fun setCustomer(cutomer: Customer){
        requireView().customerName.setText(cutomer.customerName)
        requireView().phoneNumber.setText(cutomer.teleLine1)
        handleButtonControl(true)
        setCustomerAddressSpinner(requireView().delivery_address,cutomer.address)
    }

    /**
     * The first address is preselected and its fields are filled, and tapping the field opens a
     * popup over the same list. With no addresses, the field is blanked and made untappable, and
     * the address fields are emptied.
     */
    private fun setCustomerAddressSpinner(addressSpinner: TextView, addressList: MutableList<CustomerAddress>) {
        requireView().edit_customer.isEnabled = true
        if (addressList.isNotEmpty()) {
            addressSpinner.text = if (isArabicEnabled) addressList[0].spinnerArabicText
            else addressList[0].spinnerText

            selectedAddress = addressList[0]
            setCustomerAddress(selectedAddress)
            addressSpinner.setOnClickListener {
                updateCustomerAddress(addressSpinner, addressList)
            }
        } else {
            addressSpinner.text = ""
            addressSpinner.setOnClickListener(null)
            setCustomerAddress(null)
        }
    }

    /**
     * Opens a dropdown as wide as the address field, directly below it. Picking an entry replaces
     * selectedAddress and refills the address fields in the current language.
     */
    private fun updateCustomerAddress(addressSpinner: TextView, addressList: MutableList<CustomerAddress>) {
        hideKeyboard()
        CustomPopupWindow(context!!, 2131362411).run {
            setAdapter(addressList, isArabicEnabled)
            width = addressSpinner.width
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            showAsDropDown(addressSpinner, 0, 0)
            setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                @SuppressLint("SetTextI18n")
                override fun onSpinnerItemSelected(defaultPosition: Int, newPosition: Int, spinnerType: SpinnerType) {
                    selectedAddress = addressList[newPosition]
                    if (isArabicEnabled) {
                        addressSpinner.text = addressList[newPosition].spinnerArabicText
                    } else {
                        addressSpinner.text = addressList[newPosition].spinnerText
                    }
                    setCustomerAddress(selectedAddress)
                }
            })
        }
    }

    /**
     * A null address clears every field to an empty string and disables create_address.
     */
    private fun setCustomerAddress(address: CustomerAddress?) {
        requireView().act_area_name?.setText(if (isArabicEnabled) address?.areaNameArabic ?: "" else address?.areaName ?: "")
        requireView().create_address.isEnabled  = address!=null
        requireView().block.setText(address?.block?:"")
        requireView().gedda.setText(address?.gadda?:"")
        requireView().street.setText(address?.street?:"")
        requireView().building.setText(address?.building?:"")
        requireView().floor.setText(address?.buildingFloor?:"")
        requireView().flat.setText(address?.buildingFlat?:"")
    }

    /**
     * The watcher is attached in onStart and removed in onStop. This keeps it from being added
     * twice on restart and stops it from firing while the fragment is not visible.
     */
    override fun onStart() {
        super.onStart()
        requireView().customer_num_search.addTextChangedListener(this)
    }
    override fun onStop() {
        super.onStop()
        requireView().customer_num_search.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    /**
     * A lookup starts only when the text is exactly 8 characters long. Typing a ninth does not
     * search again, but deleting back to 8 does.
     */
    override fun afterTextChanged(string: Editable?) {
        val enteredString = string.toString()
        if(enteredString.length == 8) {
            hideKeyboard()
            checkPhoneNumberLocalExist(enteredString)
        }
    }
    /**
     * Appends the results and reports them as inserted at 0. This relies on the list having been
     * cleared when the search started. An empty result clears the adapter and shows the no-user
     * text.
     */
    private fun displayCustomers(customerList: List<Customer>){
        requireView().customer_creation.visibility = View.VISIBLE
        requireView().customer_search_progressbar.visibility = View.GONE
        if (customerList.isNotEmpty() && customerListAdapter!=null){
            requireView().result_found.text = "${customerList.size} ${getString(R.string.hmd_result_found)}"
            requireView().tv_result.visibility = View.GONE
            customerListAdapter?.data?.addAll(customerList)
            customerListAdapter?.notifyItemRangeInserted(0,customerList.size)
        } else {
            customerListAdapter?.let {
                customerListAdapter?.data?.let {
                    customerListAdapter?.data?.clear()
                }
                customerListAdapter?.notifyDataSetChanged()
            }
            requireView().tv_result.visibility = View.VISIBLE
            requireView().tv_result.setText(R.string.hmd_no_user_found)
        }
    }
    /**
     * Loads every order source on an IO thread and clears the session afterwards. Back on the main
     * thread, it wires the popup and then applies the stored default.
     */
    private fun fetchOrderType(spinner: TextView) {
        val orderTypes = mutableListOf<OrderSourceMaster>()
        Single.create(SingleOnSubscribe<MutableList<OrderSourceMaster>>() {
            master?.newSession()?.run {
                it.onSuccess(orderSourceMasterDao.loadAll())
                clear()
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<MutableList<OrderSourceMaster>> {
            override fun onSuccess(orderSourceMasterList: MutableList<OrderSourceMaster>) {
                orderTypes.addAll(orderSourceMasterList)
                setOrderType(spinner, orderTypes)
                getDefaultOrderSource()
            }
            override fun onSubscribe(p0: Disposable) {}
            override fun onError(p0: Throwable) {}
        })
    }

    // Preselects the order source stored for pickup or delivery
    private fun getDefaultOrderSource() {
        // "PICKUP_PREF" or "DELIVERY_PREF" is read according to the radio state, and -1 means
        // nothing is stored. The lookup is skipped while a saved order is being restored.
        val id =  if (requireView().pickup.isChecked) preferences.getInt("PICKUP_PREF",-1) else preferences.getInt("DELIVERY_PREF",-1)
        if (id!=-1 && !isRestoringOrderType) {
            rxJavaScope?.getDetail(false,id, mposCart::getOrderSource, ::setDefaultOrderSource)
        }
    }

    private fun setDefaultOrderSource(orderSourceMaster:OrderSourceMaster?){
        // A null result leaves the current label and selection untouched.
        if (orderSourceMaster!=null){
            requireView().order_type_spinner.text = orderSourceMaster.orderSourceTypeName
            selectedOrdertype = orderSourceMaster
        }
    }

    private fun setOrderType(spinner: TextView, orderTypeMaster: List<OrderSourceMaster>) {
        spinner.run {
            // The label is reset to the generic order-source text until a default or user choice
            // replaces it.
            text = getString(R.string.order_source)
            setOnClickListener {
                hideKeyboard()
                CustomPopupWindow(context, 2131362411).run {
                    setAdapter(orderTypeMaster, isArabicEnabled)
                    width = spinner.width
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    showAsDropDown(spinner, 0, 0)
                    setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                        override fun onSpinnerItemSelected(defaultPosition: Int, newPosition: Int, spinnerType: SpinnerType) {
                            setDefaultOrderSource(orderTypeMaster[newPosition])
                        }
                    })
                }
            }
        }
    }

    /**
     * Clears the previous result but keeps the typed number, then shows progress. On an IO thread
     * it finds customers whose tele lines equal the number and loads each one's addresses. The
     * subscription goes into disposables so that onDestroyView can drop it.
     */
    private fun checkPhoneNumberLocalExist(enteredString:String){
        clearCustomerSelection(false)
        requireView().customer_search_progressbar.visibility = View.VISIBLE
        Single.create(SingleOnSubscribe<MutableList<Customer>>() {
            master?.newSession()?.run {
                val queryBuilder = customerDao.queryBuilder()
                queryBuilder.whereOr(CustomerDao.Properties.TeleLine1.eq(enteredString),CustomerDao.Properties.TeleLine2.eq(enteredString),CustomerDao.Properties.TeleLine3.eq(enteredString),CustomerDao.Properties.TeleLine3.eq(enteredString))
                queryBuilder.build()
                queryBuilder.list()?.let { customerList ->
                    for (cutomer in customerList) {
                        val addressQueryBuilder = customerAddressDao.queryBuilder()
                        addressQueryBuilder.where(CustomerAddressDao.Properties.CustomerID.eq(cutomer.id))
                        cutomer.address = addressQueryBuilder.list()
                    }
                    // The session is cleared before emitting, so the returned customers hold their
                    // address lists already loaded.
                    clear()
                    it.onSuccess(customerList)
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<MutableList<Customer>> {
            override fun onSuccess(cutomerList: MutableList<Customer>) {
                if (cutomerList.isNotEmpty()) {
                    displayCustomers(cutomerList)
                } else {
                    requireView().customer_creation?.visibility = View.VISIBLE
                    requireView().customer_search_progressbar?.visibility = View.GONE
                    requireView().tv_result?.visibility = View.VISIBLE
                    requireView().tv_result?.setText(R.string.hmd_no_user_found)
                }
            }
            override fun onSubscribe(p0: Disposable) {
                disposables.add(p0)
            }

            override fun onError(p0: Throwable) {
            }
        })
    }

    private fun checkPhoneNumberExistInServer(phoneNumber: String) {
        disposables.add(retrofit.create(APIInterface::class.java).fetchCustomer(LinkedHashMap(), phoneNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<RestResponse<MutableList<Customer>>>() {
            override fun onNext(response: RestResponse<MutableList<Customer>>) {
                if (response.data!=null && response.data.isNotEmpty()){
                    val session = master.newSession()
                    val customerDao = session.customerDao
                    val addressDao = session.customerAddressDao
                    for (customer in response.data) {
                        customer.setActiveStatus(true)
                        val id = customerDao.insert(customer)
                        val addressList = mutableListOf<CustomerAddress>()
                        customer.address.forEach {
                            it.customerID = id.toInt()
                            addressList += it
                        }
                        addressDao.insertInTx(addressList)
                    }
                    displayCustomers(response.data)
                    Log.v("test",response.data.size.toString())
                } else {
                    displayCustomers(listOf())
                }
            }

            override fun onError(e: Throwable) {
                requireView().customer_creation?.visibility = View.VISIBLE
                requireView().customer_search_progressbar?.visibility = View.GONE
                requireView().tv_result?.visibility = View.VISIBLE
                requireView().tv_result?.setText(R.string.hmd_no_user_found)
            }

            override fun onComplete() {

            }
        }))
    }
    /**
     * Uses the fragment view's window token. When the view is gone, the token passed on is null.
     */
    fun Fragment.hideKeyboard(){
        activity?.hideKeyboard(view)
    }
    fun Context.hideKeyboard(view: View?) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Opens the customer dialog with the phone number. In edit mode, the selected customer and its
     * list position are also passed, but only when a customer is selected.
     */
    private fun showCustomerCreationDialog(mobileNumber: String, isEditType:Boolean) {
        val customerCreationDialog = CreateCustomerDialog()
        val data = Bundle()
        customerCreationDialog.setCustomerSelectionListener(this)
        data.putString("phoneNumber", mobileNumber)
        data.putBoolean("is_edit_type", isEditType)
        if (isEditType) {
            selectedCustomer?.let {
                data.putParcelable("is_selected_customer", it)
                data.putInt("is_selected_position", selectedCustomerPosition)
            }
        }
        customerCreationDialog.arguments = data
        customerCreationDialog.show(fragmentManager!!, "CreateCustomerDialog")
    }

    private fun showAddressDialog(customerID: Int) {
        val addressCreationDialog = CreateEditAddresssDialog()
        val data = Bundle()
        data.putInt("customer_id", customerID)
        addressCreationDialog.arguments = data
        // Setting 9052 as the target request code sends the dialog's result back to
        // onActivityResult and then to updateNewAddress.
        addressCreationDialog.setTargetFragment(this,9052)
        addressCreationDialog.show(fragmentManager!!, "CreateCustomerDialog")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.start_ordering, R.id.editItem -> validateCustomerDetail(view.id)
            R.id.create_address -> selectedCustomer?.run {
                // Only acts when a customer is selected. Its customerID must be non-null.
                showAddressDialog(this.customerID!!)
            }
            // Customer creation opens only when exactly 8 characters have been entered.
            R.id.customer_creation -> if(requireView().customer_num_search?.text?.toString()!!.length == 8) showCustomerCreationDialog(requireView().customer_num_search?.text?.toString()?:"",false)
            R.id.edit_customer -> showCustomerCreationDialog(requireView().customer_num_search?.text?.toString()?:"",true)
            R.id.customer_num_search -> requireView().customer_num_search.isFocusable = true
            // Clears the result text, the selection and the typed number together.
            R.id.bttn_clear -> {
            requireView().tv_result.visibility = View.GONE
            requireView().customer_num_search.isFocusable = true
            clearCustomerSelection(true)
            customerListAdapter?.let {
                if (customerListAdapter!=null) customerListAdapter?.clear()
            }
            }
        }
    }

    private fun validateCustomerDetail(viewId: Int) {
        // When validation fails, the checks run in order: order source, then date, then time. If
        // all three are set, the missing piece is reported as the customer address.
        if(getValidation()) {
            when(viewId){
                R.id.editItem -> attachMenuItemFragment(true)
                R.id.start_ordering -> openMenuItemFragment()
            }
        } else {

            if (selectedOrdertype==null){
                AppAlertDialog().let { dialog ->
                    requireView().order_type_spinner.error = ""
                    val data = Bundle()
                    data.putString("title", getString(R.string.hmd_alert_title))
                    data.putString("message", getString(R.string.select_order_type))
                    data.putInt("requesttype", 0)
                    dialog.arguments = data
                    dialog.show(childFragmentManager, AppAlertDialog::class.java.getName()) }
            } else if (orderDeliveryDate.trim().isEmpty()) {
                alert(getString(R.string.pleaseSelectDeliveryDate))
            } else if(orderDeliveryTime.trim().isEmpty()) {
                alert(getString(R.string.pleaseSelectDeliveryTime))
            } else
                alert(getString(R.string.select_customer_address))
        }
    }

    /**
     * For nature id 3 with pickup checked and ISPICKUPORDERVALIDATION off, this returns true at
     * once. In every other case a customer, an address, an order source and non-blank date and
     * time are all required.
     */
    private fun getValidation(): Boolean {
        if (tranTypeMaster?.tranTypeNatureID==3 && requireView().pickup.isChecked){
            if (ISPICKUPORDERVALIDATION)
                return (selectedCustomer!= null && selectedAddress!=null && selectedOrdertype!=null && orderDeliveryDate.trim().length>0 && orderDeliveryTime.trim().length>0)
            else
                return true
        } else
            return (selectedCustomer!= null && selectedAddress!=null && selectedOrdertype!=null && orderDeliveryDate.trim().length>0 && orderDeliveryTime.trim().length>0)
    }

    /**
     * Nature id 6 inside HomeScreenActivity stores a restored order or hands a new one to the
     * activity. Nature id 3 returns the selection to HomeDeliveryActivity. Other nature ids and
     * hosts do nothing here.
     */
    private fun openMenuItemFragment() {
        val deliveryDateTime = "$orderDeliveryDate $orderDeliveryTime"
        if (tranTypeMaster!!.tranTypeNatureID == 6) {
            if (activity is HomeScreenActivity) {
                if (isRestoreCart) {
                    attachMenuItemFragment(false)
                } else {
                    attachMenuItemFragment(true)
                }
            }
        } else if (tranTypeMaster?.tranTypeNatureID==3) {
                // The customer's address list is cut down to the chosen address before it is
                // returned. This changes the same object that the list adapter holds.
                selectedCustomer?.address?.clear()
                selectedAddress?.let { selectedCustomer?.address?.add(it) }
            (activity as HomeDeliveryActivity).setIntentResult(selectedCustomer,selectedOrdertype,deliveryDateTime,isDeliveryType,requireView().address_remark?.text.toString())
        }
    }

    private fun loadFunctionView(){
        // Runs on the main thread and is cancelled in onDestroy. conceptList[0] needs the cart to
        // hold at least one concept.
        functionLoadViewJob = GlobalScope.launch(Dispatchers.Main) {
            val functionList = mutableListOf<CustomFunction>()
            functionList.add(CustomFunction(0,getString(R.string.app_function), getString(R.string.app_function), 1))
            functionList.add(CustomFunction(0,getString(R.string.advanceOrder), getString(R.string.advanceOrder), 8064))
            setFunctionView(requireView().item_searchep, functionList, 1)
            requireView().item_searchep.text = getString(R.string.option_text)
            val conceptList = mutableListOf<CustomFunction>()
            // Concept ids are unboxed with !!, so each concept must have one.
            for (concept in mposCart.conceptList) {
                conceptList.add(CustomFunction(0, concept.conceptName, concept.conceptAname, concept.conceptID!!))
            }
            setFunctionView(requireView().spinner_concept_selector, conceptList, 2)
            requireView().spinner_concept_selector.text = conceptList[0].spinnerText
        }
    }

    /**
     * With viewType 1 a pick starts an activity. With any other value a pick only relabels the
     * spinner. setFunctionView reads only the position, never the ids stored in the entries.
     */
    private fun setFunctionView(spinner: TextView, menuList: MutableList<CustomFunction>,viewType:Int) {
        spinner.run {
            setOnClickListener {
                hideKeyboard()
                CustomPopupWindow(context, 2131362411).run {
                    setAdapter(menuList, isArabicEnabled)
                    width = spinner.width
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    showAsDropDown(spinner, 0, 0)
                    setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                        override fun onSpinnerItemSelected(defaultPosition: Int, newPosition: Int, spinnerType: SpinnerType) {
                            if (viewType == 1) {
                                // first entry opens the POS functions, second the advance orders
                                if (newPosition == 0) openFunctionActivity() else advanceOrdsDetailActivity()
                            } else {
                                spinner.text = menuList[newPosition].spinnerText
                            }
                        }
                    })
                }
            }
        }
    }
    fun advanceOrdsDetailActivity(){
        // 8063 is the request code that onActivityResult checks before restoring a saved order.
        startActivityForResult(Intent(activity!!,AdvOrderActivity::class.java),8063)
    }

    /**
     * Restores a saved advance order. setCustomer preselects the customer's first address, so the
     * saved address and the selection fields are written after it to override that choice.
     * isRestoreCart makes the next start_ordering store the order instead of handing it off.
     */
    private fun getOrderDetail(resultCode: Int, data: Intent) {
        isRestoreCart = true
        val orderTakenDetail = data.getParcelableExtra<OrderTakenDetail>("ORDERTAKENDETAIL")
        val addressList = mposCart.getCutomerAddressList(orderTakenDetail.customer)
        orderTakenDetail.customer.address = addressList
        setCustomer(orderTakenDetail.customer)
        setCustomerAddress(orderTakenDetail.customerAddress)
        requireView().delivery_address.text = orderTakenDetail.customerAddress.spinnerText
        selectedOrdertype = orderTakenDetail.orderSourceMaster
        selectedCustomer = orderTakenDetail.customer
        selectedAddress = orderTakenDetail.customerAddress
        requireView().order_type_spinner.text = orderTakenDetail.orderSourceMaster.spinnerText
        // The date and time come from the saved timestamp, in the same formats that
        // setDeliveryTime uses.
        orderDeliveryDate = AppDataFormatter.formatSalesDate(orderTakenDetail.deliveryTimeStamp)
        orderDeliveryTime = AppDataFormatter.getDateTimeFormat(orderTakenDetail.deliveryTimeStamp)
        requireView().deliveryDate.setText(AppDataFormatter.formatSalesDate(orderTakenDetail.deliveryTimeStamp))
        requireView().deliveryTime.setText(orderDeliveryTime)
        // Checking a radio button runs onCheckedChanged; the stored default source is not
        // applied while the saved order is being restored.
        isRestoringOrderType = true
        if(orderTakenDetail.isDeliveryType){
            isDeliveryType = true
            requireView().delivery.isChecked = true
        } else {
            isDeliveryType = false
            requireView().pickup.isChecked = true
        }
        isRestoringOrderType = false
    }

    fun openFunctionActivity() {
        val intent = Intent(activity!!, PosFunctionActivity::class.java)
        // Starts the POS function screen with the "viewfrom" extra. Its result uses request code
        // 8061.
        intent.putExtra("viewfrom", 9043)
        startActivityForResult(intent, 8061)
    }

    override fun onUserConfirmationAlertListener(requestType: Int, data: Bundle, isPositiveBtn: Boolean) {
        // For request 8068, a positive answer hands the order to the activity as an advance order,
        // and a negative one stores it locally.
        when (requestType) {
            8068 -> {
                if (isPositiveBtn){
                    attachMenuItemFragment(true)
                } else {
                    attachMenuItemFragment(false)
                }
            }
        }
    }

    private fun alertConfirmation(title: String, msg: String, requestType: Int,isAlertType:Boolean) {
        val alert = UserConfirmationAlert()
        alert.setUserConfirmationListener(WeakReference(this))
        val data = Bundle()
        if(!title.trim().isEmpty()) {
            data.putString("title", title)
        } else {
            data.putString("title", getString(R.string.message_title))
        }
        data.putString("message", msg)
        data.putInt("requesttype", requestType)
        data.putBoolean("isAlertType", isAlertType)
        alert.arguments = data
        alert.show(childFragmentManager, "AlertDialog")
    }

    /**
     * Shows a plain message under the fixed alert title with request type 0. No listener is
     * attached.
     */
    private fun alert(msg: String) {
        AppAlertDialog().let { dialog ->
            val data = Bundle()
            data.putString("title", getString(R.string.hmd_alert_title))
            data.putString("message", msg)
            data.putInt("requesttype", 0)
            dialog.arguments = data
            dialog.show(childFragmentManager, AppAlertDialog::class.java.getName())
        }
    }

    /**
     * A blank title falls back to the generic message title. This fragment is registered as the
     * dialog's listener.
     */
    private fun alert(msg: String,title:String) {
        val alert = AppAlertDialog()
        val data = Bundle()
        if(!title.trim().isEmpty()) {
            data.putString("title", title)
        } else {
            data.putString("title", getString(R.string.message_title))
        }
        data.putString("message", msg)
        alert.arguments = data
        alert.setUserConfirmationListener(WeakReference(this))
        alert.show(childFragmentManager, "AlertDialog")
    }



    /**
     * true builds an OrderTakenDetail and passes it to the host, which must be HomeScreenActivity.
     * false builds a TabOrderDetail with a single CASH payment of 0.0 and stores it. Both paths
     * need a customer, an address and an order source, or the !! throws.
     */
    private fun attachMenuItemFragment(isAdvanceOrder: Boolean){
        if (isAdvanceOrder){
            val deliveryDateTime = "$orderDeliveryDate $orderDeliveryTime"
            val orderTaknDetail = OrderTakenDetail().apply {
                tranTypeMaster = this@NewOrderDelivery.tranTypeMaster
                orderSourceMaster = selectedOrdertype!!
                customer = selectedCustomer!!
                customerAddress = selectedAddress!!
                isDeliveryType = this@NewOrderDelivery.isDeliveryType
                this.isRestoreCart = this@NewOrderDelivery.isRestoreCart
                deliveryRemark = if (requireView().address_remark?.text.toString()!=null) requireView().address_remark?.text.toString() else " "
                // Date and time are joined, for example "<date> 3:05 PM", and parsed back into a
                // timestamp.
                deliveryTimeStamp = AppDataFormatter.getAdvOrderDateTime(deliveryDateTime)
            }
            (activity as HomeScreenActivity).provideDetailToFragment(orderTaknDetail)
        } else {
            val deliveryDateTime = "$orderDeliveryDate $orderDeliveryTime"
            val tabOrderDetail = TabOrderDetail().apply {
                customer = selectedCustomer!!
                customerAddress = selectedAddress!!
                isDeliveryType = this@NewOrderDelivery.isDeliveryType
                this.deliveryDateTime = AppDataFormatter.getAdvOrderDateTime(deliveryDateTime)
                orderSourceMaster = selectedOrdertype!!
                deliveryRemark = if (requireView().address_remark?.text.toString()!=null) requireView().address_remark?.text.toString() else " "
                val payment = Payment()
                payment.paymentID = 101
                payment.paymentName = "CASH"
                payment.paymentAmount = 0.0
                val paymentDetail = mutableListOf<Payment>()
                paymentDetail.add(payment)
                paymentDetails = paymentDetail
            }
            storeAddressDetail(tabOrderDetail)
        }
    }

    /**
     * initAdvanceOrder runs on an IO thread. On success, the restore flag and fragment arguments
     * are cleared and the form is reset for the next order. A false result or an error shows the
     * failure alert.
     */
    private fun storeAddressDetail(tabOrderDetail: TabOrderDetail) {
        Single.create(SingleOnSubscribe<Boolean>() {
            it.onSuccess(StoreOrderDetail(activity!!, mposCart).initAdvanceOrder(tabOrderDetail))
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Boolean> {
            override fun onSuccess(statuse: Boolean) {
                if (statuse){
                    isRestoreCart = false
                    arguments?.run{this.clear()}
                    requireView().tv_result.visibility = View.GONE
                    requireView().customer_num_search.isFocusable = true
                    clearCustomerSelection(true)
                    customerListAdapter?.let {
                        if (customerListAdapter!=null) customerListAdapter?.clear()
                    }
                    alert(getString(R.string.orderSubmissionSuccess),"")
                } else {
                    alert(getString(R.string.orderSubmissionFailed),"")
                }
            }
            override fun onSubscribe(p0: Disposable) {
                disposables.add(p0)
            }
            override fun onError(p0: Throwable) {
                alert(getString(R.string.orderSubmissionFailed),"")
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes every pending lookup and store, so their main-thread callbacks never
        // touch a destroyed view. The container can still be reused if the view is created again.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The option-loading coroutine runs in GlobalScope, so it has to be cancelled here
        // explicitly.
        functionLoadViewJob?.cancel()

    }
}
