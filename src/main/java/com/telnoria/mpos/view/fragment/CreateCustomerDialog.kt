/*
 * Shows a dialog form for creating a customer, or editing one passed in through the arguments,
 * along with that customer's first delivery address. On creation it injects a DaoMaster and
 * SharedPreferences. When the view is ready it fills the fields in edit mode, loads customer types
 * and areas from the database off the main thread, and wires the buttons. Submit validates the
 * form and writes the values into an in-memory Customer and CustomerAddress, then asks for
 * confirmation with request code 8069. A yes stores both rows on the io scheduler, reports the
 * customer to the listener and dismisses; cancel and close ask with code 8070 and dismiss on yes.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.AreaSpinnerAdapter
import com.telnoria.mpos.dao.AreaMaster
import com.telnoria.mpos.dao.AreaMasterDao
import com.telnoria.mpos.dao.Customer
import com.telnoria.mpos.dao.CustomerAddress
import com.telnoria.mpos.dao.CustomerTypeMaster
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.CustomerSelectionListener
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.network.AppRegistrationDetail
import com.telnoria.mpos.utils.CustomPopupWindow
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject

/**
 * Creates the interface to create a new customer
 */
class CreateCustomerDialog : DialogFragment(), UserConfirmationAlertListener{
    /**
     * Type written into the customer on save; set to the first loaded type by default or from the
     * popup, and null while no types have loaded.
     */
    var customerType : CustomerTypeMaster? = null
    /**
     * In edit mode this comes from the arguments; in create mode saveDetails builds it, and it
     * stays set if the confirmation is declined.
     */
    var selectedCustomer : Customer? = null
    /**
     * Set only by picking an area suggestion or by the area lookup in setCustomerDetails;
     * saveDetails refuses to save while it is null.
     */
    var selectedArea : AreaMaster? = null
    /**
     * Caller's list position of the edited customer, returned unchanged in the save callback; new
     * customers report -1 instead.
     */
    var selectedPosition : Int = -1
    @Inject
    lateinit var master : DaoMaster
    /**
     * Held weakly, so if the listener has been collected the save result is dropped but the dialog
     * still dismisses.
     */
    var customerSelectionListener: WeakReference<CustomerSelectionListener>? = null
    /**
     * Chooses update rather than insert in saveCustomerWithAddress and makes fetchCustomerType
     * restore the stored type.
     */
    var isEditType = false
    /**
     * Empty until fetchCustomerType succeeds; setCustomerDetails and the type popup read this same
     * list.
     */
    val customerTypes = mutableListOf<CustomerTypeMaster>()
    @Inject
    lateinit var preferences: SharedPreferences
    /**
     * Kept so onDestroyView can cancel a pending area load.
     */
    private var areaDisposable: Disposable? = null

    /**
     * Injection has to run here, before onViewCreated and saveDetails touch master and
     * preferences; the activity's application must be an MposApp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application  as MposApp).appComponent.inject(this)
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.hmd_new_customer_layout_new, container, false).apply {
            // Hides the status and navigation bars for the form's root view; sticky immersive lets
            // them reappear briefly on swipe.
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN  or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer close the dialog, so it ends only through a
        // confirmed cancel or close, or after a successful save.
        isCancelable = false
        // Edit data is read only when the arguments also carry "phoneNumber"; without that key the
        // form opens empty in create mode.
        arguments?.let { bundle ->
            if (bundle.containsKey("phoneNumber")) {

                requireView().findViewById<TextInputEditText>(R.id.customer_default).setText(bundle.getString("phoneNumber"))
                isEditType = bundle.getBoolean("is_edit_type",false)

                if(isEditType) {
                    selectedCustomer = bundle.getParcelable("is_selected_customer")
                    selectedPosition = bundle.getInt("is_selected_position", 0)
                    // The customer types usually have not loaded yet, so the type loop in
                    // setCustomerDetails finds nothing; fetchCustomerType restores the type later.
                    setCustomerDetails(selectedCustomer!!)
                }

            }
        }
        // This runs after setCustomerDetails. A new customer starts checked; an edited one shows its stored status.
        requireView().findViewById<CheckBox>(R.id.customer_activation)?.isChecked = if (isEditType) selectedCustomer?.activeStatus ?: true else true


        val customerType = requireView().findViewById<TextView>(R.id.customer_type)
        // Loads asynchronously; until it finishes, the type field has no text and no click
        // handler.
        fetchCustomerType(customerType)

        // Request code 8070 means that a positive answer dismisses the dialog without saving.
        requireView().findViewById<Button>(R.id.bttn_cancel)?.setOnClickListener {
            val doYouwantExit = getString(R.string.doYouwantExit)
            showConfirmationDialog(doYouwantExit, 8070)
        }

        // Clearing keeps edit mode and selectedCustomer, so a later save still updates the same
        // record.
        requireView().findViewById<Button>(R.id.bttn_clear)?.setOnClickListener{
            clearAll()
        }

        requireView().findViewById<Button>(R.id.bttn_submit).setOnClickListener {
            saveDetails()
        }

        // The area field gets its suggestion adapter only after this load returns a non-empty
        // list.
        fetchArea()

        requireView().findViewById<TextView>(R.id.btn_close).setOnClickListener{
            val doYouwantExit = getString(R.string.doYouwantExit)
            showConfirmationDialog(doYouwantExit, 8070)
        }



    }

    /**
     * Leaves the default phone field and the activation checkbox untouched. Because selectedArea
     * becomes null, the user must pick an area again before saving.
     */
    private fun clearAll(){
        requireView().findViewById<TextInputEditText>(R.id.customer_name)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.phone_number1)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.phone_number2)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.phone_number3)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.extension_no)?.setText("")
        requireView().findViewById<AutoCompleteTextView>(R.id.area)?.setText("")
        selectedArea = null
        requireView().findViewById<TextInputEditText>(R.id.block)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.street)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.building)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.avanue)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.street2)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.floor)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.flat)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.paci)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.email)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.fax)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.civil_id)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.remark)?.setText("")
        // Resets the type to the first loaded type and reinstalls the popup handler.
        val customerType = requireView().findViewById<TextView>(R.id.customer_type)
        setCustomerType(customerType, customerTypes)
    }

    /**
     * Copies the customer and its first address into the fields. It also records the matching area
     * and type so that an unchanged form passes the checks in saveDetails.
     */
    private fun setCustomerDetails(customer: Customer) {
        requireView().findViewById<TextInputEditText>(R.id.customer_name)?.setText(customer.customerName)
        requireView().findViewById<TextInputEditText>(R.id.phone_number1)?.setText(customer.teleLine2)
        requireView().findViewById<TextInputEditText>(R.id.phone_number2)?.setText(customer.teleLine3)

        // teleLine4 holds the third number and its extension joined by '-', as saveDetails writes
        // it; for example "22334455-12" fills 22334455 and extension 12.
        val phoneNumber = customer.teleLine4
        if (phoneNumber.isNotEmpty()) {
            val phoneExtention = phoneNumber.split("-")
            // With more than one '-', for example "1-2-3", only the first two parts are shown and
            // the rest is dropped.
            if (phoneExtention.size > 1) {
                requireView().findViewById<TextInputEditText>(R.id.phone_number3)?.setText(phoneExtention[0])
                requireView().findViewById<TextInputEditText>(R.id.extension_no)?.setText(phoneExtention[1])
            }
            else
                requireView().findViewById<TextInputEditText>(R.id.phone_number3)?.setText(customer.teleLine4)
        }


        requireView().findViewById<TextInputEditText>(R.id.email)?.setText(customer.emailID)
        requireView().findViewById<TextInputEditText>(R.id.fax)?.setText(customer.faxNo)
        requireView().findViewById<TextInputEditText>(R.id.civil_id)?.setText(customer.civilID)
        // Only index 0 is shown; saveDetails also edits only that address.
        if(customer.address !=null && customer.address.isNotEmpty()) {
            requireView().findViewById<AutoCompleteTextView>(R.id.area)?.setText(customer.address[0].areaName)
            requireView().findViewById<TextInputEditText>(R.id.block)?.setText(customer.address[0].block)
            requireView().findViewById<TextInputEditText>(R.id.street)?.setText(customer.address[0].street)
            requireView().findViewById<TextInputEditText>(R.id.building)?.setText(customer.address[0].building)
            requireView().findViewById<TextInputEditText>(R.id.street2)?.setText(customer.address[0].gadda)
            requireView().findViewById<TextInputEditText>(R.id.floor)?.setText(customer.address[0].buildingFloor)
            requireView().findViewById<TextInputEditText>(R.id.flat)?.setText(customer.address[0].buildingFlat)
            val deliveryRemark = customer.address[0].deliveryRemark
            val deliveryRemarkArr = deliveryRemark.split('-', limit = 3)
            // The three packed fields come back only when there are at least three parts. A remark
            // that itself holds '-' keeps all its text. Any other value goes whole into
            // the remark field.
            if (deliveryRemark.isNotEmpty() && deliveryRemarkArr.size > 2) {
                requireView().findViewById<TextInputEditText>(R.id.paci)?.setText(deliveryRemarkArr[0])
                requireView().findViewById<TextInputEditText>(R.id.avanue)?.setText(deliveryRemarkArr[1])
                requireView().findViewById<TextInputEditText>(R.id.remark)?.setText(deliveryRemarkArr[2])
            } else {
                requireView().findViewById<TextInputEditText>(R.id.remark)?.setText(deliveryRemark)
            }
            // Looks the area up by ID on the main thread; if no row matches, selectedArea stays
            // null and saving is blocked until an area is picked.
            val session = master.newSession()
            selectedArea = session.areaMasterDao
                    .queryBuilder().where(
                            AreaMasterDao.Properties.AreaID.eq(customer.address[0].areaID)).build().list().firstOrNull()

        }

        // Matches against whatever customerTypes holds right now, which may still be empty.
        for (type in customerTypes) {
            if(type.customerTypeID ==customer.customerTypeID){
                requireView().findViewById<TextView>(R.id.customer_type)?.text = type.customerType
                customerType = type
                break
            }
        }

        selectedCustomer = customer

        val spinner  = requireView().findViewById<TextView>(R.id.customer_type)
        // With types already loaded, this call resets the field to the first type, overriding the
        // match found just above.
        setCustomerType(spinner, customerTypes)
    }

    /**
     * Reads every field and validates it. It then either creates selectedCustomer or updates it in
     * place, attaches or edits its first address, and asks for confirmation; nothing is written to
     * the database here.
     */
    private fun saveDetails(){
        val customerName = requireView().findViewById<TextInputEditText>(R.id.customer_name)?.text.toString()
        val customerMobile = requireView().findViewById<TextInputEditText>(R.id.customer_default)?.text.toString()
        val phone1 = requireView().findViewById<TextInputEditText>(R.id.phone_number1)?.text.toString()
        val phone2 = requireView().findViewById<TextInputEditText>(R.id.phone_number2)?.text.toString()
        val phone3 = requireView().findViewById<TextInputEditText>(R.id.phone_number3)?.text.toString()
        val extension = requireView().findViewById<TextInputEditText>(R.id.extension_no)?.text.toString()
        val block = requireView().findViewById<TextInputEditText>(R.id.block)?.text.toString()
        val street = requireView().findViewById<TextInputEditText>(R.id.street)?.text.toString()
        val avenue = requireView().findViewById<TextInputEditText>(R.id.avanue)?.text.toString()
        val street2 = requireView().findViewById<TextInputEditText>(R.id.street2)?.text.toString()
        val floor = requireView().findViewById<TextInputEditText>(R.id.floor)?.text.toString()
        val flat = requireView().findViewById<TextInputEditText>(R.id.flat)?.text.toString()
        val paci = requireView().findViewById<TextInputEditText>(R.id.paci)?.text.toString()
        val email = requireView().findViewById<TextInputEditText>(R.id.email)?.text.toString()
        val building = requireView().findViewById<TextInputEditText>(R.id.building)?.text.toString()
        val fax = requireView().findViewById<TextInputEditText>(R.id.fax)?.text.toString()
        val civilID = requireView().findViewById<TextInputEditText>(R.id.civil_id)?.text.toString()
        val remark = requireView().findViewById<TextInputEditText>(R.id.remark)?.text.toString()

        // The registration detail is stored as JSON; its locationID goes into both the customer
        // and the address.
        val registrationDetailJson = preferences.getString("registrationdetail", "")
        // If nothing can be parsed, the result is null and the save branch below is not taken.
        val registrationDetail =  GsonBuilder().serializeNulls().create().fromJson<AppRegistrationDetail>(registrationDetailJson, object : TypeToken<AppRegistrationDetail>() {}.type)

        // The checks are strict: if a resource holds 2, a value needs at least 3 characters.
        val isValidName =  customerName.length > resources.getInteger(R.integer.min_customer_name)
        val isValidBlock = block.length > resources.getInteger(R.integer.min_customer_address)
        val isValidStreet = street.length > resources.getInteger(R.integer.min_customer_address)
        val isValidFloor = floor.length > resources.getInteger(R.integer.min_customer_address)
        val isValidFlat = flat.length > resources.getInteger(R.integer.min_customer_address)
        val emailPattern = Pattern.compile("^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$")
        val emailMatcher = emailPattern.matcher(email)
        // An empty or blank email counts as valid, so the field is optional.
        val isEmailValid: Boolean = if(email.trim().isNotEmpty())
            emailMatcher.matches()
        else
            true



        // Every one of these checks must pass before the customer and address objects are touched.
        if(isValidName && isValidBlock && isValidStreet && isValidFloor && registrationDetail!=null && selectedArea != null && isEmailValid) {

            // Null here means create mode with no earlier declined submit; otherwise the existing
            // object is changed in place.
            if (selectedCustomer == null)
                // Uses the location from the registration detail and the current state of the
                // activation checkbox.
                selectedCustomer = Customer(customerName,
                        customerType?.customerTypeID,
                        customerMobile,
                        phone1,
                        phone2,
                        if (extension.isNotEmpty()) "$phone3-$extension" else phone3,
                        email,
                        fax,
                        registrationDetail!!.locationID,
                        "",
                        civilID,
                        false,
                        requireView().findViewById<CheckBox>(R.id.customer_activation)?.isChecked)
            else {
                selectedCustomer?.setCustomerName(customerName)
                selectedCustomer?.setCustomerTypeID(customerType?.customerTypeID)
                selectedCustomer?.setTeleLine2((phone1))
                selectedCustomer?.setTeleLine3((phone2))
                // Joins the third number and its extension with '-', which setCustomerDetails
                // splits again; an empty extension stores the number alone.
                selectedCustomer?.setTeleLine4(if (extension.isNotEmpty()) "$phone3-$extension" else phone3)
                selectedCustomer?.setEmailID(email)
                selectedCustomer?.setFaxNo(fax)
                selectedCustomer?.setLocationID(registrationDetail!!.locationID)
                selectedCustomer?.setCivilID(civilID)
                selectedCustomer?.setSyncStatus(false)
                selectedCustomer?.setActiveStatus(requireView().findViewById<CheckBox>(R.id.customer_activation)?.isChecked)
            }
            val customerAddress: CustomerAddress
            // An existing first address is changed in place; otherwise a one-element address list
            // is created, so address[0] always exists once this block ends.
            if (selectedCustomer!!.address != null && selectedCustomer!!.address.isNotEmpty()) {
                val address = selectedCustomer!!.address[0]
                address.setAreaID(selectedArea?.areaID)
                address.setStreet(street)
                address.setBlock(block)
                address.setAreaName(selectedArea?.areaName)
                address.setAreaNameArabic(selectedArea?.areaNameArabic)
                address.setGadda(street2)
                address.setBuilding(building)
                address.setBuildingFloor(floor)
                address.setBuildingFlat(flat)
                address.setLocationID(registrationDetail!!.locationID)
                // PACI, avenue and remark are packed into one field; for example empty, "7" and
                // empty give "-7-", which setCustomerDetails splits back into "", "7" and "".
                address.setDeliveryRemark(paci + "-" + avenue + "-" + remark)
            } else {
                customerAddress = CustomerAddress(
                        selectedArea?.areaID,
                        street,
                        block,
                        selectedArea?.areaName,
                        selectedArea?.areaNameArabic,
                        street2,
                        building,
                        floor,
                        flat,
                        registrationDetail!!.locationID,
                        paci + "-" + avenue + "-" + remark,
                        true)

                selectedCustomer!!.address = ArrayList()
                selectedCustomer!!.address.add(customerAddress)
            }
            // The in-memory objects are already updated, but the database write waits for a
            // positive answer to request 8069.
            showConfirmationDialog(getString(R.string.hmd_alert_msg),8069)

        }else if(selectedArea == null){
            // Only the first failing check in this chain is flagged, and the area is checked
            // first. Its text is cleared so that a typed but unpicked name does not remain.
            requireView().findViewById<AutoCompleteTextView>(R.id.area)?.error = getString(R.string.hmd_invalid_input)
            requireView().findViewById<AutoCompleteTextView>(R.id.area)?.setText("")
        }
        else if(!isValidName){
            requireView().findViewById<TextInputEditText>(R.id.customer_name)?.error = getString(R.string.hmd_invalid_input)
        }
        else if(!isValidBlock){
            requireView().findViewById<TextInputEditText>(R.id.block)?.error = getString(R.string.hmd_invalid_input)
        }
        else if(!isValidStreet){
            requireView().findViewById<TextInputEditText>(R.id.street)?.error = getString(R.string.hmd_invalid_input)
        }
        else if(!isValidFloor){
            requireView().findViewById<TextInputEditText>(R.id.floor)?.error = getString(R.string.hmd_invalid_input)
        }else if(!isEmailValid){
            requireView().findViewById<TextInputEditText>(R.id.email)?.error = getString(R.string.hmd_invalid_input)
        }
    }
    /**
     * The alert reports its answer back through onUserConfirmationAlertListener, along with the
     * same request type.
     */
    fun showConfirmationDialog(msg : String, requestType : Int){
        val bundle = Bundle()
        bundle.putString("title",getString(R.string.hmd_alert_title))
        bundle.putString("message",msg)
        bundle.putInt("requesttype", requestType)
        val appAlertDialog = UserConfirmationAlert()
        // Passed weakly, so the open alert does not keep this dialog alive.
        appAlertDialog.setUserConfirmationListener(WeakReference(this))
        appAlertDialog.arguments = bundle
        appAlertDialog.show(fragmentManager!!,"AppAlertDialog")
    }

    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        when(requestType){
            8069 ->{
                if(userConfirmation){
                    // Index 0 is safe here because saveDetails always sets up a first address
                    // before asking with 8069.
                    selectedCustomer?.let { saveCustomerWithAddress(it, it.address[0]) }
                }
            }
            // Used by both the cancel button and the close button.
            8070 ->{
                if(userConfirmation){
                    dismiss()
                }
            }
        }
    }

    /**
     * Runs the writes on the io scheduler and delivers the result on the main thread; a failure
     * shows a toast and leaves the dialog open.
     */
    fun saveCustomerWithAddress(customer: Customer, customerAddress: CustomerAddress) {
        Single.create(SingleOnSubscribe<Customer> {
            val session = master.newSession()
            val customerDao = session.customerDao
            val customerAddressDao = session.customerAddressDao
            if(isEditType){
                customerDao.update(customer)
                // An edited customer that had no address gets a new row linked to its database id.
                if(customerAddress.id == null){
                    customerAddress.setCustomerID(customer.id!!.toInt())
                    // The row id returned by insert is copied into customerDeliveryAddressID, and
                    // the update then stores it.
                    val deliveryID = customerAddressDao.insert(customerAddress).toInt()
                    customerAddress.customerDeliveryAddressID = deliveryID
                    customerAddressDao.update(customerAddress)
                }else
                    customerAddressDao.update(customerAddress)
            }else {
                // The new row id becomes the customerID. The update at the end of this branch
                // writes it back into the stored row.
                val customerID = customerDao.insert(customer).toInt()
                customer.setCustomerID(customerID)
                customerAddress.setCustomerID(customerID)
                val customerDeliveryAddressID =
                        customerAddressDao.insert(customerAddress).toInt()
                customerDao.update(customer)
                customerAddress.customerDeliveryAddressID = customerDeliveryAddressID
                customerAddressDao.update(customerAddress)
                // The address list is rebuilt so that the customer returned to the listener holds
                // exactly the stored address.
                customer.address = ArrayList()
                customer.address.add(customerAddress)
            }
            session.clear()
            it.onSuccess(customer)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Customer> {
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {
                // Shown only while the fragment is still attached to a context.
                context?.let { ctx -> Toast.makeText(ctx, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show() }
            }
            override fun onSuccess(it: Customer) {
                // Edit mode returns the original list position; create mode returns -1.
                customerSelectionListener?.get()?.onSelectCustomer(it,if(isEditType) selectedPosition else -1)
                dismiss()
            }
        })
    }

    fun setCustomerSelectionListener(customerSelectionListener: CustomerSelectionListener) {
        this.customerSelectionListener = WeakReference<CustomerSelectionListener>(customerSelectionListener)
    }
    /**
     * Reads every area row off the main thread; an empty table leaves the area field without
     * suggestions.
     */
    private fun fetchArea() {
        Single.create(SingleOnSubscribe<List<AreaMaster>> {
            val session = master.newSession()
            val areaList = session.areaMasterDao.loadAll()
            session.clear()
            it.onSuccess(areaList)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<AreaMaster>> {
            // The disposable is stored so that onDestroyView can stop the callback from reaching a
            // view that no longer exists.
            override fun onSubscribe(d: Disposable) { areaDisposable = d }
            override fun onError(e: Throwable) {
                context?.let { ctx -> Toast.makeText(ctx, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show() }
            }
            override fun onSuccess(areaList: List<AreaMaster>) {
                Log.v("Test", areaList.size.toString())
                if (areaList.isNotEmpty()) {
                    setAreaAutoCompleteTextView(areaList)
                }
            }
        })
    }
    /**
     * Attaches the area suggestions and records the picked AreaMaster. Typing text without picking
     * a suggestion keeps any earlier selectedArea.
     */
    fun setAreaAutoCompleteTextView(areaList: List<AreaMaster>) {
        var isArabic = false
        // The flag comes from comparing the default locale's language with a string resource, and
        // is passed to AreaSpinnerAdapter.
        if (Locale.getDefault().language == getString(R.string.arabic)) isArabic = true
        val areaSpinnerAdapter = AreaSpinnerAdapter(context, R.layout.selected_spinner_textview, areaList,isArabic)
        requireView().findViewById<AutoCompleteTextView>(R.id.area)?.setAdapter(areaSpinnerAdapter)
         requireView().findViewById<AutoCompleteTextView>(R.id.area).onItemClickListener =  object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedArea = parent?.getItemAtPosition(position) as AreaMaster
            }

        }
    }
    override fun onCancel(dialog: DialogInterface) {
        Log.v("Test", "test")
    }

    /**
     * Cancelling first matters because the area callback calls requireView, which throws once the
     * view is gone.
     */
    override fun onDestroyView() {
        areaDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Loads all customer types and installs the type popup. In edit mode it then selects the
     * stored type, because setCustomerDetails ran before this list existed.
     */
    private fun fetchCustomerType(customerType: TextView) {
        Single.create(SingleOnSubscribe<List<CustomerTypeMaster>> {
            val session = master.newSession()
            it.onSuccess(session.customerTypeMasterDao.loadAll())
            session.clear()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<CustomerTypeMaster>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {}
            override fun onSuccess(it: List<CustomerTypeMaster>) {
                // Appends to the shared list; this load runs once per onViewCreated.
                customerTypes.addAll(it)
                setCustomerType(customerType,customerTypes)
                // If no type matches the stored ID, the first type set just above stays selected.
                if (isEditType) customerTypes.firstOrNull { type -> type.customerTypeID == selectedCustomer?.customerTypeID }?.let { type ->
                    customerType.text = type.customerType
                    this@CreateCustomerDialog.customerType = type
                }
            }
        })
    }

    /**
     * Declared as members so the Context version can reach this dialog's focus.
     */
    fun Fragment.hideKeyboard() {
        activity?.hideKeyboard(view)
    }

    /**
     * The view argument is not used; the token comes from whatever view currently has focus in the
     * dialog.
     */
    fun Context.hideKeyboard(view: View?) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken, 0)
    }
    /**
     * Each call replaces the click handler. The popup indexes the list passed in, which is the
     * shared customerTypes instance.
     */
    fun setCustomerType(spinner: TextView, customerTypes : List<CustomerTypeMaster>) {
            // With no types loaded, the field text and customerType keep their current values.
            if(!customerTypes.isEmpty()) {
                spinner.text = customerTypes[0].customerType
                this@CreateCustomerDialog.customerType = customerTypes[0]
            }
        spinner.setOnClickListener {
            hideKeyboard()
            // A new popup is built on each click, matching the width of the type field and opening
            // below it.
            val customPopupWindow = CustomPopupWindow(context!!, R.style.PopupWindowStyle )
            customPopupWindow.setAdapter(customerTypes, false)
            customPopupWindow.width = spinner.width
            customPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            customPopupWindow.showAsDropDown(spinner, 0,0)
            customPopupWindow.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener{
                override fun onSpinnerItemSelected(spinnerTypeID: Int, position: Int, spinnerType: SpinnerType) {
                    spinner.text = customerTypes[position].customerType
                    this@CreateCustomerDialog.customerType = customerTypes[position]
                }
            })

        }
    }

    /**
     * Sizing happens here because the dialog's window exists by onStart.
     */
    override fun onStart() {
        super.onStart()
        makeDialogSize()
    }

    /**
     * Sets the dialog to 80% of the display in each direction and centres it; a 1280x800 display
     * gives a 1024x640 dialog.
     */
    fun makeDialogSize()
    {
        val point = Point()
        dialog!!.window!!.windowManager.defaultDisplay.getSize(point)
        dialog!!.window!!.setLayout((point.x *(0.8)).toInt(),
                (point.y * (0.8)).toInt())


        dialog!!.window!!.setGravity(Gravity.CENTER)
    }
}
