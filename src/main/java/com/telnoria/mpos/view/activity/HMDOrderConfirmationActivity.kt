/*
 * Runs the last confirmation step for a delivery or pickup order before it is saved. On create it
 * reads the cart id, remarks, customer, order source, delivery time and delivery flag from the
 * launching intent. It then loads the order sources and the cart lines on background threads and
 * fills a preview panel, which the option button swaps with a customer search panel. The chosen
 * customer, address, order source, date and time are fields shared by the click, picker and dialog
 * callbacks, and getValidation checks them before saveOrder stores the order and returns
 * RESULT_OK. The discount buttons open a discount dialog, first asking to clear a discount of the
 * other kind, and discountApplied recomputes the net amount shown.
 */
package com.telnoria.mpos.view.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.AppPref
import com.telnoria.mpos.R
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.adapter.CartItemAdapter
import com.telnoria.mpos.adapter.CustomerListAdapter
import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemDao
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.Customer
import com.telnoria.mpos.dao.CustomerAddress
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.CustomerSelectionListener
import com.telnoria.mpos.interfaces.DiscountListener
import com.telnoria.mpos.interfaces.ExceptionHandler
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.DividerItemDecoration
import com.telnoria.mpos.misc.FragmentCallback
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.StoreOrderDetail
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.utils.CustomPopupWindow
import com.telnoria.mpos.utils.RxJavaScope
import com.telnoria.mpos.view.fragment.AppAlertDialog
import com.telnoria.mpos.view.fragment.CreateCustomerDialog
import com.telnoria.mpos.view.fragment.CreateEditAddresssDialog
import com.telnoria.mpos.view.fragment.CustomDatePicker
import com.telnoria.mpos.view.fragment.CustomTimePicker
import com.telnoria.mpos.view.fragment.POSDiscountDialog
import com.telnoria.mpos.view.fragment.UserConfirmationAlert
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import kotlinx.android.synthetic.main.contact_view_layout.*
import kotlinx.android.synthetic.main.hmd_order_confirmation.*
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Implements all the listener interfaces itself, so click, picker, radio, confirmation, discount,
 * text and fragment callbacks all land on this one instance and share its selection fields.
 */
class HMDOrderConfirmationActivity : AppCompatActivity(), View.OnClickListener,CustomerSelectionListener,
		DatePickerDialog.OnDateSetListener,TimePickerDialog.OnTimeSetListener,
		 RadioGroup.OnCheckedChangeListener,UserConfirmationAlertListener,
		DiscountListener,TextWatcher, FragmentCallback,ExceptionHandler {

	override fun handleIOException(e: IOException?) {
		TODO("not implemented")
	}

	/**
	 * Wraps the base context with LangUtils.onAttach before the activity is created, so every
	 * resource lookup in this activity goes through the context LangUtils returns.
	 */
	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(LangUtils.onAttach(newBase))
		Log.d(TAG,"attachBaseContext()")
	}

	private val TAG = "HMDOrdConfActivity"

	/**
	 * Holds the panel currently inside preview_layout. inflatingView switches on its view id, 1008
	 * for the order preview and 8069 for the customer view, and previewOrderDetail finds its list
	 * and footer views through it.
	 */
	private var inflatedView: View? = null


	@Inject
	lateinit var mposCart: MposCartImpl

	@Inject
	lateinit var master:DaoMaster
	/**
	 * Created near the end of onCreate, after handleControl, and used only by afterTextChanged for
	 * the customer lookup; the safe call covers the time before it exists.
	 */
	private var rxJava:RxJavaScope?=null

	@Inject
	lateinit var pref: SharedPreferences

	/**
	 * Last chosen time of day in 24-hour form. setTime sets it and showTimePicker opens on it, so
	 * both values stay 0 until a time is set.
	 */
	var hour: Int = 0
	var minute:Int = 0

	var customerListAdapter: CustomerListAdapter? = null

	var isArabicEnabled = false
	/**
	 * Starts as the datetime string from the intent, then sendToKitchen overwrites it with the
	 * date and time texts joined by a space.
	 */
	var orderDeliveryDateTime:String? = null

	/**
	 * Mirrors the radio group: onCheckedChanged sets it to false for pickup and to true for any
	 * other checked id.
	 */
	var isDeliveryType:Boolean = true

	/**
	 * Both values are copied in previewOrderDetail's success callback; netAmount is totalValue
	 * plus serviceCharge, before any discount.
	 */
	var serviceCharge:Double = 0.0
	var netAmount:Double = 0.0


	/**
	 * Current order source, address and customer. setOrderType, the address popup and
	 * onSelectCustomer set them, and getValidation and saveOrder read them.
	 */
	var selectedOrdertype:OrderSourceMaster?=null
	var selectedAddress:CustomerAddress? = null
	var selectedCustomer:Customer? = null
	/**
	 * Display strings from the pickers. A blank value fails getValidation, and sendToKitchen joins
	 * the two into the saved datetime.
	 */
	var orderDeliveryDate = ""
	var orderDeliveryTime = ""
	/**
	 * Sum of the cart lines from previewOrderDetail. It stays 0.0 until that load succeeds, and
	 * sendToKitchen writes it into the cart's grossAmt.
	 */
	var totalValue:Double = 0.0;

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		(application as MposApp).appComponent.inject(this)
		// The stored style is applied before setContentView, so the inflated layout picks up its
		// attributes. A stored value of 0 or less leaves the manifest theme in place.
		val selectedStyle = pref.getInt("selected_style",R.style.AppTheme)

		if(selectedStyle > 0){
			theme.applyStyle(selectedStyle,true)
		}
		setContentView(R.layout.hmd_order_confirmation)
		val selectedLang = LangUtils.getLanguage(this)

		isArabicEnabled = selectedLang.contains(getString(R.string.arabic))
		// Hides the status and navigation bars; with IMMERSIVE_STICKY a swipe shows them briefly
		// and they hide again.
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
		window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
				View.SYSTEM_UI_FLAG_FULLSCREEN or
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		// A touch outside the window does not finish the activity.
		setFinishOnTouchOutside(false)
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Sizes the window to the full display in pixels and centres it, so the activity fills the
		// screen whatever window size its theme gives.
		val dsipMetrics = getLayoutDimension()
		window.setLayout(dsipMetrics.first,dsipMetrics.second)
		window.setGravity(Gravity.CENTER)

		// A customer passed by the caller is preselected. Without one, handleControl disables the
		// delivery, address and edit controls.
		selectedCustomer = intent.getParcelableExtra("is_selected_customer")
			send_to_kitchen?.setOnClickListener(this)
		deliveryDate.setOnClickListener {
			showDatePicker()
		}

		deliveryTime.setOnClickListener {
			showTimePicker(hour,minute)
		}
		// Gives 0 when the extra is absent; setOrderType then takes the first order source.
		val selectedOrderType = intent.getIntExtra("selected_order_source",0)

		orderDeliveryDateTime = intent.getStringExtra("order_delivery_datetime")
		// Defaults to pickup when the caller does not pass the flag.
		isDeliveryType = intent.getBooleanExtra("is_delivery_type",false)


		val remark = intent.getStringExtra("delivery_remark")


		address_remark.setText(remark)
		// With a saved datetime, both the date and time fields are prefilled. setTime also seeds
		// hour and minute, so the time picker opens on the saved time. The parsed value must not
		// be null, because it is unwrapped with !!.
		if(orderDeliveryDateTime!=null){
			var deliveryDateTime = AppDataFormatter.getDeliveryDate(orderDeliveryDateTime!!)
			var cal = Calendar.getInstance()
			cal.time = deliveryDateTime!!


			orderDeliveryDate = AppDataFormatter.formatSalesDate(cal.time)


			setTime(cal[Calendar.HOUR_OF_DAY],cal[Calendar.MINUTE])
			deliveryDate.setText(orderDeliveryDate)

		}



		// The listener is registered before check so that a change of checked button runs
		// onCheckedChanged, which sets isDeliveryType and the date and time hints.
		tran_type_selection.setOnCheckedChangeListener(this)
		tran_type_selection.check(if(isDeliveryType) R.id.delivery else R.id.pickup)

		var orderType = order_type_spinner
		// Loads the order sources asynchronously, so selectedOrdertype stays null until the load
		// finishes.
		fetchOrderType(orderType,selectedOrderType )

		// Starts the preview load. The cartId and order_remark extras must be present, because
		// previewOrderDetail receives them unwrapped with !!.
		handleControl()


		// Holds the activity and the parent container only by weak reference.
		rxJava = RxJavaScope(WeakReference<Context>(this), WeakReference<View>(parentContainer))


		btn_itemDisc?.setOnClickListener(this)
		btn_orderDisc?.setOnClickListener(this)
		create_address.setOnClickListener(this)
		edit_customer.setOnClickListener(this)

		btnOption.setOnClickListener(this)



	}

	/**
	 * Enables or disables the customer-dependent controls according to selectedCustomer, then
	 * always shows the order preview. With no customer, the option button is labelled with the
	 * customer action, since the preview is the panel that will be shown.
	 */
	private fun handleControl(){


		if(selectedCustomer==null){
			delivery.isEnabled = false
			edit_customer.isEnabled = false
			create_address.isEnabled = false

			btnOption.text = getString(R.string.action_customer)

		}else{
			delivery.isEnabled = true
			edit_customer.isEnabled = true
			create_address.isEnabled = true

			setCustomer(selectedCustomer)

		}

		showOrderItemPreview()

	}

	/**
	 * Only the address creation request is handled; any other request code is logged and ignored.
	 */
	override fun onFragmentResult(requestCode : Int,resultCode : Int, data : Intent) {
		Log.d(TAG,"requestCode = "+requestCode+" : resultCode = "+resultCode)
		// HMD_ADDRESS_CREATION_REQ: result of the address dialog
		if(requestCode==AppPref.HMD_ADDRESS_CREATION_REQ){

			updateNewAddress(resultCode,data)

		}

	}

	/**
	 * Does nothing unless the result is RESULT_OK and the intent carries a "newaddress"
	 * parcelable. The new address is added to the selected customer's list, and the address popup
	 * then opens over that list so the user can pick it.
	 */
	private	fun updateNewAddress(resultCode:Int,data:Intent?){
		if(resultCode == Activity.RESULT_OK){

			var address = data?.getParcelableExtra<CustomerAddress>("newaddress")

			if(address!=null){

				selectedCustomer?.address?.add(address)

				//get address spinner object reference

				var addressSpinner = delivery_address

				updateCustomerAddress(addressSpinner,selectedCustomer!!.address)

			}

		}
	}


	/**
	 * Fills the name and phone fields and rebuilds the address label. For a null customer the safe
	 * calls pass null, which leaves the text fields empty and clears the address fields.
	 */
	private fun setCustomer(customer: Customer?){

		customerName.setText(customer?.customerName)
		phoneNumber.setText(customer?.teleLine1)
		setCustomerAddressSpinner(delivery_address,customer?.address)

	}

	/**
	 * Selects and shows the first address by default. With a null or empty list, the label and its
	 * click listener are cleared and the address fields are emptied, so the popup cannot open on
	 * an empty list.
	 */
	private fun setCustomerAddressSpinner(addressSpinner:TextView,addressList : List<CustomerAddress>?){

		edit_customer.isEnabled = true
		if(addressList==null || addressList.isEmpty()){

			addressSpinner.text = ""
			addressSpinner.setOnClickListener(null)
			this.setCustomerAddress(null)
			return
		}

		// Delivery becomes selectable here once the customer has at least one address.
		delivery.isEnabled=true
		addressSpinner.text = addressList.get(0).getSpinnerText()
		selectedAddress = addressList.get(0)
		this.setCustomerAddress(selectedAddress)
		addressSpinner.setOnClickListener {

			updateCustomerAddress(addressSpinner,addressList)
		}

	}


	/**
	 * Shows the addresses in a popup anchored below the label and as wide as it. Picking an item
	 * sets selectedAddress, the label text (Arabic when enabled) and the detail fields through
	 * setCustomerAddress.
	 */
	private fun updateCustomerAddress(
					addressSpinner:TextView,
					addressList : List<CustomerAddress>){
		// Hides the soft keyboard before the dropdown opens.
		hideKeyboard()

		val popupCustomerAddress = CustomPopupWindow(this,R.layout.simple_spinner_list_select)
		popupCustomerAddress.setAdapter(addressList,isArabicEnabled)
		popupCustomerAddress.width = addressSpinner.width
		popupCustomerAddress.height = ViewGroup.LayoutParams.WRAP_CONTENT
		popupCustomerAddress.showAsDropDown(addressSpinner,0,0)

		popupCustomerAddress.setSpinnerItemSelectionListener(
						object : SpinnerItemSelectionListener {
			override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
				selectedAddress = addressList.get(position)
				if(isArabicEnabled){

					addressSpinner.text = addressList.get(position).getSpinnerArabicText()
				}else{
					addressSpinner.text = addressList.get(position).getSpinnerText()

				}

				this@HMDOrderConfirmationActivity.setCustomerAddress(selectedAddress)
			}

		} )



	}


	/**
	 * Takes the window token from the view that currently has focus.
	 */
	fun Activity.hideKeyboard() {
		val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
	}

	/**
	 * Writes each address part into its field, using an empty string for a null address or a null
	 * part, so passing null clears the form.
	 */
	fun setCustomerAddress(address:CustomerAddress?){
		act_area_name.setText(address?.areaName ?:"")
		// Adding an address is enabled while a customer is selected.
		create_address.isEnabled = (selectedCustomer!=null)
		block.setText(address?.block ?:"")
		gedda.setText(address?.gadda ?:"")
		street.setText(address?.street ?:"")
		building.setText(address?.building ?:"")
		floor.setText(address?.buildingFloor ?:"")
		flat.setText(address?.buildingFlat ?:"")

	}



	/**
	 * Returns, in list order, the modifiers whose itemGuid matches the item. CartItem entries and
	 * other types are skipped, and no match gives an empty list.
	 */
	private fun getModifierItem(cartItem:CartItem,cartTypeList:List<CartType>):List<CartItemModifier>{
		var modifierList:MutableList<CartItemModifier> = mutableListOf<CartItemModifier>()

		cartTypeList.forEach(){ cartType ->


			when(cartType){
				is CartItemModifier -> {
					if(cartItem.itemGuid == cartType.itemGuid){
						modifierList.add(cartType)
					}
				}

			}

		}

		return modifierList
	}


	companion object{
		private val LOG_TAG = "HMDOrderConfirmation"
	}


	/**
	 * Handles clicks from the activity's own buttons and from the buttons inside whichever panel
	 * is shown, since both panels register this activity as their listener.
	 */
	override fun onClick(v: View?) {
		when(v?.id){
			R.id.send_to_kitchen         -> checkOrderDetail()
			R.id.btn_cancel       -> finish()
			// Clears the selected customer together with the search number field.
			R.id.customer_close->clearCustomerSelection(true)
			R.id.create_address->{
				var customer = this.selectedCustomer
				if(customer!=null){
					showAddressDialog(customer.customerID)
				}


			}

			R.id.btnOption->inflatingView()


			R.id.edit_customer->{


				// Edit mode passes the current selectedCustomer on to showCustomerCreationDialog.
				// The number comes from the search field, and an empty string is used when that
				// field or its text is missing.
				var customerNumber = customer_num_search?.text?.toString()?:""
				showCustomerCreationDialog(customerNumber,true)

			}

			R.id.customer_creation->{

				// Creation is offered only when the typed number has exactly 8 characters, the
				// same length that starts the search in afterTextChanged.
				if(customer_num_search?.text?.toString()!!.length ==8){
					var customerNumber = customer_num_search?.text?.toString()?:""
					showCustomerCreationDialog(customerNumber,false)

				}

			}
			// When the cart already has an item-level discount, the user must confirm its removal
			// under 1012 before anything else happens. With any other discount type, or with no
			// discount, the order discount dialog opens directly.
			R.id.btn_orderDisc->{

				// check for removing item discount first
				if(mposCart.cart.discountAmt > 0.0){
					var disType = mposCart.discountType

					if(disType == POSDiscountDialog.DiscountType.ITEM_DISCOUNT || disType == POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT){
						var msg = getString(R.string.msg_open_discount_option)

						// 1012: remove all item discounts
						userConfirmationAlert(msg,1012)

					}else{

						showDiscountDialog(POSDiscountDialog.DiscountType.ORDER_DISCOUNT)

					}

				}else{

					showDiscountDialog(POSDiscountDialog.DiscountType.ORDER_DISCOUNT)
				}


			}
			// Mirrors the order discount branch: an existing order-level discount must be
			// confirmed away under 1013 before the item discount dialog opens.
			R.id.btn_itemDisc->{

				if(mposCart.cart.discountAmt > 0.0){
					var disType = mposCart.discountType
					if(disType == POSDiscountDialog.DiscountType.ORDER_DISCOUNT ||
									disType == POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT){
						var msg = getString(R.string.msg_open_discount_option)

						// 1013: remove all order discounts
						userConfirmationAlert(msg,1013)

					}else{
						showDiscountDialog(POSDiscountDialog.DiscountType.ITEM_DISCOUNT)

					}

				}else{

					showDiscountDialog(POSDiscountDialog.DiscountType.ITEM_DISCOUNT)

				}

			}
		}
	}


	/**
	 * Joins the date and time texts as shown, for example the date text, a space and "1:05 PM". It
	 * then sets grossAmt to totalValue and saves, using the Arabic or the plain order source name
	 * according to the language flag.
	 */
	private fun sendToKitchen(){

		orderDeliveryDateTime = this.orderDeliveryDate+" "+this.orderDeliveryTime

		mposCart.cart.grossAmt = totalValue


		saveOrder(selectedCustomer,orderDeliveryDateTime,isDeliveryType,
			selectedOrdertype?.orderSourceTypeID,
			if(isArabicEnabled)selectedOrdertype?.orderSourceTypeAName else selectedOrdertype?.orderSourceTypeName,address_remark.text.toString())


	}


	/**
	 * When the cart's tranTypeID is 3 and pickup is checked, the order passes with no further
	 * checks. Otherwise it needs a customer, an address, an order source and a non-blank date and
	 * time. checkOrderDetail uses the same conditions to choose its message.
	 */
	private fun getValidation():Boolean{

		if(mposCart.cart.tranTypeID == 3){

			if(pickup.isChecked) return true

		}

		if(selectedCustomer==null ||
						selectedAddress == null ||
						selectedOrdertype == null ||
						orderDeliveryDate.trim().isEmpty() ||
						orderDeliveryTime.trim().isEmpty()){

			return false
		}else{

			return true
		}



	}

	/**
	 * Switches between the two panels according to the id of the one now shown, and relabels the
	 * button to name the other panel. A null inflatedView or any other id does nothing.
	 */
	private fun inflatingView(){

			if(inflatedView == null) return
			when(inflatedView?.id){

					// order preview is shown, switch to customer view
					1008->{
						btnOption.text = getString(R.string.itemdetail)
						createCustomerView()
					}
					// customer view is shown, switch to order preview
					8069 ->{
						btnOption.text = getString(R.string.action_customer)
						showOrderItemPreview()
					}

			}
	}

	/**
	 * Replaces the panel with a new order preview each time it runs, so the totals are recomputed
	 * from mposCart.getCartDetail.
	 */
	private fun showOrderItemPreview(){


		preview_layout.removeAllViews()
		//inflate the orderList view
		val li = LayoutInflater.from(this)

		inflatedView = li.inflate(R.layout.orderitem_preview, null)
			// This id tells inflatingView that the preview panel is the one shown.
			inflatedView?.id = 1008
			//add view to framelayout
			preview_layout.addView(inflatedView)

		var close = inflatedView?.findViewById<TextView>(R.id.btn_cancel)
			close?.setOnClickListener(this)
		val cartId = intent.getStringExtra("cartId")

		val orderRemark = intent.getStringExtra("order_remark")
		previewOrderDetail(cartId!!,orderRemark!!)

	}

	/**
	 * Builds a new customer panel and a new adapter on every call. The synthetic
	 * customer_num_search and customer_list refer to views inside this panel, so they are used
	 * only after addView.
	 */
	private fun createCustomerView(){
		preview_layout.removeAllViews()
		//inflate the orderList view
		val li = LayoutInflater.from(this)
		inflatedView = li.inflate(R.layout.contact_view_layout, null)
		inflatedView?.id = 8069
		//add view to framelayout
		preview_layout.addView(inflatedView)

		// Each entry of exactly 8 characters starts a lookup through afterTextChanged.
		customer_num_search.addTextChangedListener(this)

		customerListAdapter = CustomerListAdapter(this,this)
		customer_list.addItemDecoration(DividerItemDecoration(this))
		customer_list.layoutManager = LinearLayoutManager(this)
		customer_list.adapter = customerListAdapter

		var close = inflatedView?.findViewById<TextView>(R.id.customer_close)
			close?.setOnClickListener(this)

		var creation = inflatedView?.findViewById<TextView>(R.id.customer_creation)
			creation?.setOnClickListener(this)

		var guidLayout = inflatedView?.findViewById<RelativeLayout>(R.id.guide_layout)
			guidLayout?.visibility = View.VISIBLE

		var btnClose = inflatedView?.findViewById<TextView>(R.id.btn_cancel)
			btnClose?.setOnClickListener(this)

	}

	/**
	 * Saves on an io thread through StoreOrderDetail, and the result comes back on the main
	 * thread. On success it sets RESULT_OK with "order_status" true and finishes.
	 */
	private fun saveOrder(customer:Customer?,deliveryDateTime:String?,isDeliveryType:Boolean,
												orderSourceType:Int?,orderSourceName:String?,remark:String){


		Single.create<Boolean>{

			var tabDetail = TabOrderDetail()
			tabDetail.deliveryDateTime = AppDataFormatter.getDeliveryDate(deliveryDateTime)


			tabDetail.isDeliveryType = isDeliveryType
			// Stores -1 when no order source is selected.
			tabDetail.orderSourcTypeID = orderSourceType?:-1
			tabDetail.orderSourceName = orderSourceName
			tabDetail.orderSourceMaster = this.selectedOrdertype
			tabDetail.orderRemark = remark

			val storeOrderDetail = StoreOrderDetail(applicationContext,mposCart)
			if(storeOrderDetail.saveOrder(tabDetail,customer)){
				it.onSuccess(true)
			}else{
				// On failure onError shows the failure message, and the activity stays open.
				it.onError(InternalError())
			}


		}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(object : SingleObserver<Boolean> {
							override fun onSubscribe(d: Disposable) {

							}

							override fun onSuccess(t: Boolean) {
								val returnIntent = Intent()
								returnIntent.putExtra("order_status",t)
								setResult(Activity.RESULT_OK,returnIntent)
								finish()

							}

							override fun onError(e: Throwable) {
								alert(getString(R.string.orderSubmissionFailed),"")
							}

						})


	}


	/**
	 * Returns the full width and height of the default display in pixels.
	 */
	private fun getLayoutDimension():Pair<Int,Int>{

		val metrics = DisplayMetrics()
		windowManager.defaultDisplay.getMetrics(metrics)
		var width = metrics.widthPixels
		var height = metrics.heightPixels

		return Pair(width,height)
	}

	/**
	 * Loads the cart lines on an io thread and sums the count, quantity and total into local
	 * variables. Back on the main thread it fills the list, the footer and the gross, service and
	 * net labels. An empty or missing cart goes to onError, which only logs, so none of these
	 * views are filled.
	 */
	private fun previewOrderDetail(cardId: String,remark:String){

		// itemCount and itemQty count only CartItem entries; modifiers add to the total but not to
		// the counts.
		var itemCount = 0
		var itemQty = 0.0
		var total = 0.0

		Single.create<List<CartType>>{

			var cartTypeList:MutableList<CartType> = mutableListOf()
			var cartDetails = mposCart.getCartDetail(cardId)

			if(cartDetails!=null && cartDetails.size > 0){


				cartDetails.forEach {

					if(it is CartItem){

						itemQty += it.itemQty
						// A CartItem adds price × quantity plus its tax, and a modifier adds its
						// sales price × quantity. For example, an item at 2.5 × 2 with tax 0.25
						// adds 5.25, and a modifier at 0.5 × 2 adds 1.0, giving 6.25. This runs on
						// the io thread and sums into a local total.
						total += (it.itemPrice * it.itemQty) + it.taxAmt
						++itemCount
						cartTypeList.add(it)

					}else{

						//get total modifier price
						var modifier = it as CartItemModifier
						total += modifier.subItemSalesPrice * modifier.modifierQty

						cartTypeList.add(it)

					}

				}



				it.onSuccess(cartTypeList)

			}else{
				it.onError(NullPointerException())
			}


		}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : SingleObserver<List<CartType>> {
					override fun onSubscribe(d: Disposable) {

					}

					override fun onSuccess(cartTypeList: List<CartType>) {

						// The total reaches the activity only here, so totalValue and grossAmt
						// stay 0.0 until the load succeeds.
						this@HMDOrderConfirmationActivity.totalValue = total

						if(cartTypeList.isNotEmpty()){

							val layoutManager = LinearLayoutManager(this@HMDOrderConfirmationActivity)
							var recyclerView =  inflatedView?.findViewById<RecyclerView>(R.id.preview_list_item)
							recyclerView?.layoutManager = layoutManager
							val listItemAdapter =  CartItemAdapter(this@HMDOrderConfirmationActivity,cartTypeList)
							listItemAdapter.isArabicEnabled = isArabicEnabled
							listItemAdapter.isClickable(false)
							recyclerView?.adapter = listItemAdapter
							recyclerView?.setHasFixedSize(true)

							//set footer detail

							var txtTotalItem =   inflatedView?.findViewById<TextView>(R.id.count_rows)
							var txtItemQty =   inflatedView?.findViewById<TextView>(R.id.total_qty)
							var txtItemAmt =   inflatedView?.findViewById<TextView>(R.id.total_amt)
							var txtRemark =   inflatedView?.findViewById<TextView>(R.id.remarks)

							var remarkLayout =   inflatedView?.findViewById<ConstraintLayout>(R.id.footer_layout)
							if(remark.trim().isNotEmpty()){

									remarkLayout?.visibility = View.VISIBLE
									txtRemark?.text = remark

							}


							txtTotalItem?.text = itemCount.toString()
							txtItemQty?.text = AppDataFormatter.getQty(itemQty)
							txtItemAmt?.text = AppDataFormatter.getPrice(this@HMDOrderConfirmationActivity.totalValue)


							//gross amount
							var grossAmt = findViewById<TextView>(R.id.txt_grossamt)
									?.apply {
										text = AppDataFormatter.getPrice(this@HMDOrderConfirmationActivity.totalValue)
									}

							// grossAmt must be set before the discount branch below, because the
							// order discount percentage is applied to it.
							mposCart.cart.grossAmt = this@HMDOrderConfirmationActivity.totalValue

							//service charge


							this@HMDOrderConfirmationActivity.serviceCharge = mposCart.cart.serviceCharge
							this@HMDOrderConfirmationActivity.netAmount = this@HMDOrderConfirmationActivity.totalValue + this@HMDOrderConfirmationActivity.serviceCharge

							var txtSerciceCharge = findViewById<TextView>(R.id.txt_service)
									?.apply {
										text = AppDataFormatter.getPrice(this@HMDOrderConfirmationActivity.serviceCharge)
									}

							var txtNetAmount = findViewById<TextView>(R.id.txt_netamount)
									?.apply {
										text = AppDataFormatter.getPrice(this@HMDOrderConfirmationActivity.netAmount)
									}

							// For an item discount, the cart discount is the sum of the line
							// discounts. For an order discount with a positive percentage, it is
							// recomputed from grossAmt: a gross of 20.0 at 10 percent gives 2.0
							// before AppDataFormatter.getValue. A null discount type skips the
							// whole block.
							var disType = mposCart.discountType
							disType?.also {
								when(it){

									POSDiscountDialog.DiscountType.ITEM_DISCOUNT , POSDiscountDialog.DiscountType.CARD_ITEM_DISCOUNT->{

										//get all discount item from cartTypeList
										var itemDiscountAmt = updateDiscountAmt(cartTypeList)

										this@HMDOrderConfirmationActivity.mposCart.cart.discountAmt = itemDiscountAmt

										discountApplied(true)
									}
									POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT , POSDiscountDialog.DiscountType.ORDER_DISCOUNT->{

										if (mposCart.cart.discountPercentage > 0) {
											var orderAmt = mposCart.cart.grossAmt * (mposCart.cart.discountPercentage/100)
											mposCart.cart.discountAmt = AppDataFormatter.getValue(orderAmt)
										}
										discountApplied(true)


									}


									// No discount leaves discountAmt and the labels as they were
									// set above.
									POSDiscountDialog.DiscountType.NO_DISCOUNT -> {}
								}

							}


						}

					}

					override fun onError(e: Throwable) {
						Log.d(LOG_TAG,"onError()")
					}

				})



	}


	/**
	 * Loads every order source in a new session on an io thread and passes them to setOrderType on
	 * the main thread. An error is ignored, which leaves the spinner with no selection and no
	 * click listener.
	 */
	fun fetchOrderType(spinner:TextView,selectedOrderType:Int){

		var orderTypes= ArrayList<OrderSourceMaster>()

		Single.create<List<OrderSourceMaster>>{
			var session = master.newSession()
			it.onSuccess(session.orderSourceMasterDao.loadAll())
			// The session is cleared only after the loaded list has been emitted.
			session.clear()
		}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(object :SingleObserver<List<OrderSourceMaster>>{
					override fun onSubscribe(d: Disposable) {
					}

					override fun onSuccess(t: List<OrderSourceMaster>) {

						orderTypes.addAll(t)
						setOrderType(spinner,orderTypes,selectedOrderType)
					}

					override fun onError(e: Throwable) {
					}

				})


	}


	/**
	 * Sums discountAmt over the CartItem lines whose removalStatus is false. Modifiers and removed
	 * lines add nothing, and an empty list gives 0.0.
	 */
	private fun updateDiscountAmt(cartTypeList:List<CartType>):Double{

		var discountAmt:Double = 0.0

		cartTypeList.forEach { it ->
			if(it is CartItem){
				if(!it.removalStatus){
					discountAmt += it.discountAmt
				}
			}
		}

		return discountAmt
	}

	/**
	 * With a positive id, the matching source is selected; if several share the id, the last one
	 * wins, and no match leaves selectedOrdertype unchanged. With 0 or less, the first source is
	 * taken. The click listener is attached even when the list is empty.
	 */
	fun setOrderType(spinner:TextView,orderTypeMaster: List<OrderSourceMaster>,selectedOrderType:Int

	){


		if(orderTypeMaster.isNotEmpty()){
			if(selectedOrderType > 0){


				orderTypeMaster.forEach { orderSource ->

					if(orderSource.orderSourceTypeID != null && selectedOrderType == orderSource.orderSourceTypeID) {
						spinner.text = orderSource.orderSourceTypeName
						selectedOrdertype = orderSource

					}

				}
			}else{

				spinner.text = orderTypeMaster.get(0).orderSourceTypeName
				selectedOrdertype = orderTypeMaster.get(0)
			}
		}

		// show the order types as a drop down list
		spinner.setOnClickListener {
			// Builds a new popup over the same list on each click, so the position from the
			// listener indexes orderTypeMaster directly.
			val popupOrderType = CustomPopupWindow(this,R.layout.simple_spinner_list_select)
			popupOrderType.setAdapter(orderTypeMaster,isArabicEnabled)
			popupOrderType.width = spinner.width
			popupOrderType.height = ViewGroup.LayoutParams.WRAP_CONTENT
			popupOrderType.showAsDropDown(spinner,0,0)

			popupOrderType.setSpinnerItemSelectionListener(
							object : SpinnerItemSelectionListener {
				override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
					selectedOrdertype = orderTypeMaster.get(position)
					spinner.text = orderTypeMaster.get(position).orderSourceTypeName
				}

			} )
		}



	}


	/**
	 * This activity is the dialog's selection listener. In edit mode the selected customer goes
	 * along with position -1; onSelectCustomer handles a negative position by inserting the
	 * customer at the top of the list.
	 */
	private fun showCustomerCreationDialog(mobileNumber:String,isEditType:Boolean){
		val createCustomerDialog = CreateCustomerDialog()

		val args = Bundle()

		createCustomerDialog.setCustomerSelectionListener(this)
		args.putString("phoneNumber",mobileNumber)
		args.putBoolean("is_edit_type",isEditType)

		if(isEditType){
			//fetch selected customer detail

			if(selectedCustomer!=null){
				args.putParcelable("is_selected_customer",selectedCustomer)
				args.putInt("is_selected_position",-1)

			}


		}

		createCustomerDialog.arguments = args
		createCustomerDialog.show(supportFragmentManager,"CreateCustomerDialog")



	}

	/* Show address creation dialog */
	private fun showAddressDialog(customerID:Int){
		val createEditAddresssDialog = CreateEditAddresssDialog()
		val args = Bundle()
		args.putInt("customer_id",customerID)
		createEditAddresssDialog.arguments = args
		// HMD_ADDRESS_CREATION_REQ comes back through onFragmentResult and is routed to
		// updateNewAddress.
		createEditAddresssDialog.setTargetFragment(null, AppPref.HMD_ADDRESS_CREATION_REQ)
		createEditAddresssDialog.show(supportFragmentManager,"CreateCustomerDialog")
	}


	/**
	 * Any id other than pickup, including the delivery button, counts as delivery and sets the
	 * delivery hints.
	 */
	override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

		when(checkedId){

			R.id.pickup-> {
				isDeliveryType = false
				  deliveryTimeLayout.hint = getString(R.string.hmd_pickup_time)
				  deliveryDateLayout.hint = getString(R.string.hmd_pickup_date)
			}

			else->{
				isDeliveryType = true
				  deliveryTimeLayout.hint = getString(R.string.hmd_delivery_time)
					deliveryDateLayout.hint = getString(R.string.hmd_delivery_date)
			}
		}

	}

	/**
	 * Past dates are blocked by setting the picker's minimum date to the current time.
	 */
	fun showDatePicker() {

		val datePickerDialog = CustomDatePicker(this, this, 0, 0, 0)

		var dp = datePickerDialog.getDatePicker()
		dp.setMinDate(System.currentTimeMillis())


		datePickerDialog.setTitle(R.string.hmd_delivery_date);
		datePickerDialog.show()
	}


	/**
	 * Opens on the last chosen hour and minute, which is midnight before any choice.
	 */
	fun showTimePicker(hour:Int,minute:Int) {
		val mTimePicker: TimePickerDialog
		mTimePicker = CustomTimePicker(this@HMDOrderConfirmationActivity, this@HMDOrderConfirmationActivity, hour, minute, false);

		mTimePicker.setTitle(R.string.hmd_delivery_time)

		mTimePicker.show()
	}



	/**
	 * Adds one to the picker's month, so month 2 and day 9 become "3/9/" followed by the year,
	 * before AppDataFormatter reformats the string. The formatted text is both shown and kept for
	 * validation.
	 */
	override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

			//Value range from 0 ~ 11
			var adjustedMonth = (month + 1).toString()
			var combinedDate = adjustedMonth+"/"+dayOfMonth+"/"+year

		val dateFormatted = AppDataFormatter.getMonthFormattedString(combinedDate)

			deliveryDate.setText(dateFormatted)
			this.orderDeliveryDate = dateFormatted

	}


	/**
	 * For a pick from the list, the previous selection is unmarked and redrawn (found by indexOf
	 * in the adapter data) before the new one is marked. A negative position inserts the customer
	 * at the top instead. Either way, setCustomer refills the form.
	 */
	override fun onSelectCustomer(customer: Customer, position: Int) {



		val resultFound = findViewById<TextView>(R.id.tv_result).apply {
			visibility = View.GONE
		}

		if(position>=0){
			selectedCustomer?.isSelected= false
			val previous = selectedCustomer?.let { customerListAdapter?.data?.indexOf(it) } ?: -1
			if(previous>=0) customerListAdapter?.notifyItemChanged(previous)
		}


		this.selectedCustomer = customer
		//change status of selected item
		selectedCustomer?.isSelected = true

		if(position>=0){

			customerListAdapter?.notifyItemChanged(position)
		}
		else{

			val title = findViewById<TextView>(R.id.result_found).apply {
				visibility = View.GONE
			}
			//Insert the new customer at the top of the list
			customerListAdapter?.data?.add(0,customer)
			customerListAdapter?.notifyItemInserted(0)
		}



		setCustomer(customer)
	}


	override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
			this.setTime(hourOfDay,minute)
	}


	/**
	 * Stores the 24-hour values for the picker and builds a 12-hour label: 13:05 gives "1:05 PM",
	 * 12:30 gives "12:30 PM" and 0:07 gives "12:07 AM". Minutes are padded to two digits with
	 * Locale.US, which keeps Western digits in any language.
	 */
	fun setTime(hourOfDay:Int,minute:Int){

		this.minute = minute
		this.hour = hourOfDay
		// One of the four branches below always replaces this placeholder.
		var deliveryTime ="HH:mm"

		//12 hour format h:mm AM/PM
		if (hourOfDay >= 12) {
			if (hourOfDay == 12) {
				deliveryTime = "12:" + String.format(Locale.US, "%02d", minute) + " PM";
			} else {
				deliveryTime = (hourOfDay % 12).toString()+ ":"  +  String.format(Locale.US, "%02d", minute) + " PM"
			}
		} else {
			if (hourOfDay == 0) {
				deliveryTime = "12:" + String.format(Locale.US, "%02d", minute) + " AM"
			} else {
				deliveryTime = hourOfDay.toString()+ ":"  +  String.format(Locale.US, "%02d", minute) + " AM"
			}
		}

		deliveryTime.let {

				this.deliveryTime.setText(deliveryTime)
				this.orderDeliveryTime = deliveryTime

		}

	}


	//show discount dialog
	private fun showDiscountDialog(disType:POSDiscountDialog.DiscountType){

		// Loads every discount from a new session and passes them to the dialog with the cart's
		// updateCartItems, grossAmt and the discount type. grossAmt is 0.0 unless
		// previewOrderDetail has finished.
		var session = master.newSession()
		var discountList = session.discountDao.loadAll()

		val selectedItems = this@HMDOrderConfirmationActivity.mposCart.updateCartItems
		val discDialog = POSDiscountDialog()

		val args = Bundle()
		args.putParcelableArrayList("discount", ArrayList(discountList))
		args.putParcelableArrayList("selected_item", ArrayList(selectedItems))
		//send gross amount
		var amt = this@HMDOrderConfirmationActivity.mposCart.cart.grossAmt
		args.putDouble("gross_amt", amt)
		args.putSerializable("discountype", disType)

		discDialog.arguments = args

		discDialog.show(supportFragmentManager, "add_printer");


	}




	/**
	 * On an io thread, zeroes the discount amount, id and percentage of every line in this cart
	 * whose discountAmt is above 0, and writes them in one transaction. The result is not
	 * observed.
	 */
	private fun clearAllItemDiscount(){


		Single.create<Boolean>{
			var session = master.newSession()
			val dao = session.cartItemDao


			val list =
					dao.queryBuilder()
							.where(CartItemDao.Properties.CartID.eq(mposCart.cart.cartID)
									,CartItemDao.Properties.DiscountAmt.gt(0)).build().list()

			list.forEach(){
				it.discountAmt = 0.0
				it.discountID = 0
				it.discountPercentage = 0.0
			}

			dao.updateInTx(list)

			it.onSuccess(true)
		}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()



	}

	// clear order discount
	private fun clearOrderDiscount() {
		// Zeroes the discount fields on the shared cart object and updates its row on an io
		// thread; the result is not observed.
		Single.create<Boolean> { emitter: SingleEmitter<Boolean> ->
			val session = master
			val dao = session.newSession().cartDao
			val cart: Cart = mposCart.cart
			cart.discountPercentage = 0.0
			cart.discountID = 0
			cart.discountAmt = 0.0
			dao.update(cart)
			emitter.onSuccess(true)
		}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
	}

	/**
	 * The listener is passed as a weak reference. onUserConfirmationAlertListener handles the two
	 * request types that onClick passes here, 1012 and 1013.
	 */
	private fun userConfirmationAlert(msg:String,requestType:Int){

		val alert = UserConfirmationAlert()
		alert.setUserConfirmationListener(WeakReference(this))
		val args = Bundle()
		args.putString("title",getString(R.string.message_title))
		args.putString("message",msg)
		//requestType = 1012 open order discount else item discount
		args.putInt("requesttype",requestType)

		alert.arguments = args
		alert.show(supportFragmentManager, "AlertDialog");

	}

	// update discount amount

	override fun discountApplied(status: Boolean) {

		// With no discount, e.g. after one is removed, the net goes back to gross plus service
		// charge and the discount label is emptied.
		if(mposCart.cart.discountAmt > 0){
			// The net shown is gross plus service charge minus discount, so 20.0 + 1.5 − 2.0 gives
			// 19.5. The status argument is not read, only the cart fields.
			var discount= "( - )  "+ AppDataFormatter.getPrice(mposCart.cart.discountAmt)

			//reduce discount from netamount
			findViewById<TextView>(R.id.txt_netamount)?.apply {
				text = AppDataFormatter.getPrice((mposCart.cart.grossAmt + mposCart.cart.serviceCharge) - mposCart.cart.discountAmt)
			}

					findViewById<TextView>(R.id.txt_discount)?.apply {
						text = discount
					}


		}else{
			findViewById<TextView>(R.id.txt_netamount)?.text = AppDataFormatter.getPrice(mposCart.cart.grossAmt + mposCart.cart.serviceCharge)
			findViewById<TextView>(R.id.txt_discount)?.text = ""
		}

	}
	/**
	 * On confirmation, both branches reset the in-memory cart discount fields and set the discount
	 * type to none. Each then opens the dialog of the other kind and refreshes the totals. A
	 * refusal changes nothing. 1012 clears the line discounts and the cart discount in storage,
	 * while 1013 clears only the cart discount.
	 */
	override fun onUserConfirmationAlertListener(
					requestType: Int, bundle: Bundle, userConfirmation:Boolean) {


		when(requestType){


			1013  -> {

				if(userConfirmation){

					clearOrderDiscount()
					mposCart.cart.discountAmt = 0.0
					mposCart.cart.discountPercentage = 0.0
					mposCart.cart.discountID = 0
					mposCart.cartDiscountDetail = null
					mposCart.discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT

					// open item discount dialog
					showDiscountDialog(POSDiscountDialog.DiscountType.ITEM_DISCOUNT)
					discountApplied(true)

				}

			}
			1012 ->{

				if(userConfirmation){

					clearAllItemDiscount()
					// clear order discount
					clearOrderDiscount()

					mposCart.cart.discountAmt = 0.0
					mposCart.cart.discountPercentage = 0.0
					mposCart.cart.discountID = 0
					mposCart.cartDiscountDetail = null
					mposCart.discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT

					// open order discount dialog
					showDiscountDialog(POSDiscountDialog.DiscountType.ORDER_DISCOUNT)
					discountApplied(true)

				}
			}
		}
	}

	/**
	 * A blank title falls back to the default message title; this activity is set as the dialog's
	 * confirmation listener.
	 */
	private fun alert(msg:String,title:String){
		val alert = AppAlertDialog()
		val args = Bundle()

		when(title.trim().isEmpty()){
			true -> args.putString("title",getString(R.string.message_title))
			else -> args.putString("title",title)
		}

		args.putString("message",msg)

		alert.arguments = args
		alert.setUserConfirmationListener(WeakReference(this))
		alert.show(supportFragmentManager, "AlertDialog");
	}

	/**
	 * The lookup runs only when the text is exactly 8 characters long. A ninth character, or
	 * deleting back below 8, does not search again until the length is 8 once more.
	 */
	override fun afterTextChanged(s: Editable?) {

		var searchQuery = s.toString()

		if(searchQuery.length==8){
			hideKeyboard()

			var progressbar = customer_search_progressbar

			progressbar.visibility = View.VISIBLE

			// Hands mposCart.getCustomerDetail over as the lookup and showCustomerDetail as the
			// callback for the result list.
			rxJava?.getDetail2(false,searchQuery,mposCart::getCustomerDetail,::showCustomerDetail)

		}


	}

	override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

	}


	/**
	 * Hides the progress bar and shows the create button whatever the result. An empty list, or a
	 * null adapter when the customer panel was never built, shows the no-user text; otherwise the
	 * count is shown and the adapter data is replaced.
	 */
	private fun showCustomerDetail(customerList:List<Customer>) {

		findViewById<Button>(R.id.customer_creation).apply {
			visibility = View.VISIBLE
		}


		findViewById<ProgressBar>(R.id.customer_search_progressbar).apply {
			visibility = View.GONE
		}


		if(customerList.isEmpty() || customerListAdapter==null){

			findViewById<Button>(R.id.customer_creation)?.apply {
				visibility = View.VISIBLE
			}

			findViewById<ProgressBar>(R.id.customer_search_progressbar)?.apply {
				visibility = View.GONE
			}


			findViewById<TextView>(R.id.tv_result)?.apply {
				 visibility = View.VISIBLE

			}?.setText(R.string.hmd_no_user_found)


		}else{


		val userFoundMsg = customerList.size.toString()+" "+getString(R.string.hmd_result_found)

		findViewById<TextView>(R.id.result_found).apply {
			text = userFoundMsg
		}

		findViewById<TextView>(R.id.tv_result).apply {
			visibility = View.GONE
		}


		customerListAdapter?.data?.clear()
		customerListAdapter?.data?.addAll(customerList)
		customerListAdapter?.notifyDataSetChanged()

		}
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

	}

	/**
	 * Empties the form and the selection and checks pickup, which runs onCheckedChanged and sets
	 * isDeliveryType to false. Delivery stays disabled until a customer with an address is chosen
	 * again.
	 */
	private fun clearCustomerSelection(clearNumber:Boolean){

		customerName.setText("")
		phoneNumber.setText("")
		act_area_name.setText("")
		block.setText("")
		gedda.setText("")
		street.setText("")
		building.setText("")
		floor.setText("")
		flat.setText("")
		delivery_address.setText("")

		result_found.text = ""

		if(clearNumber){
			customer_num_search.setText("")
		}

		deliveryDate.setText("")
		findViewById<ProgressBar>(R.id.customer_search_progressbar).apply {
			visibility = View.GONE
		}
		this.selectedCustomer = null
		this.selectedAddress = null
		this.delivery.isEnabled = false
		this.pickup.isChecked=true


	}


	/**
	 * When validation fails, the first missing item is reported in this order: order source, date,
	 * time, then customer or address as one message. The order source case also sets an empty
	 * error on the spinner text.
	 */
	private fun checkOrderDetail(){


		if(getValidation()){

			sendToKitchen()

		}else{

			if(selectedOrdertype==null){

				val alert =  AppAlertDialog()

				order_type_spinner.setError("")
				val args = Bundle()
				args.putString("title",getString(R.string.hmd_alert_title))
				args.putString("message",getString(R.string.select_order_type))
				args.putInt("requesttype",0)
				alert.arguments = args
				alert.show(supportFragmentManager, AppAlertDialog::class.java.name)

			}else if(orderDeliveryDate.trim().isEmpty()){
				var msg = getString(R.string.pleaseSelectDeliveryDate)
				alert(msg,"")
			}else if(orderDeliveryTime.trim().isEmpty()){
				var msg = getString(R.string.pleaseSelectDeliveryTime)
				alert(msg,"")
			}else{
				var msg = getString(R.string.select_customer_address)
				alert(msg,"")
			}

		}
	}



}
