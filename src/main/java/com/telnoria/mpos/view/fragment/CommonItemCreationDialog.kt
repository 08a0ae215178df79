/*
 * A dialog that creates or edits one record of several master tables (sub items, sub headers,
 * payments, transaction types, users, designations, concepts, order sources), or edits the device
 * registration kept as JSON in shared preferences. onViewCreated reads the arguments and relabels
 * one set of generic fields for the chosen selected_menu_type. The save button sends that type to
 * saveDetails, or to storeTranTypeLink for the group-link screen. The registration screen runs
 * validateAppDetail, a confirmation alert, onUserConfirmationAlertListener, appUpdate,
 * saveAppRegisterDetail. selectedType, isUpdate, selectedItem, designationID and spinnerType carry
 * state between these steps. onCreate must inject before any database or cart use.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.PosMasterSelection
import com.telnoria.mpos.dao.Concept
import com.telnoria.mpos.dao.ConceptDao
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DesignationMaster
import com.telnoria.mpos.dao.DesignationMasterDao
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.dao.OrderSourceMasterDao
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.dao.PaymentDao
import com.telnoria.mpos.dao.SubHeader
import com.telnoria.mpos.dao.SubItem
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.dao.UserDao
import com.telnoria.mpos.interfaces.DialogDissmissListener
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AutofitLinearLayoutManager
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.NumberConverter
import com.telnoria.mpos.misc.OutletDetails
import com.telnoria.mpos.network.AppRegistrationDetail
import com.telnoria.mpos.network.CompanyDetail
import com.telnoria.mpos.utils.RxJavaScope
import com.telnoria.mpos.view.activity.BaseAppCompatActivity
import com.telnoria.mpos.view.activity.HomeScreenActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.posmaster_item_creation_layout.*

import java.lang.ref.WeakReference
import java.util.UUID
import java.util.regex.Pattern

import javax.inject.Inject

/**
 * Dialog for creating and editing master items. saveDetails checks the entered names and then
 * inserts or updates the record for the selected master type.
 */
class CommonItemCreationDialog : DialogFragment(),
    UserConfirmationAlertListener {

    companion object {
        private val TAG = CommonItemCreationDialog::class.java.simpleName
        const val CODE_LENGTH = 6
        const val MAX_ITEM_NO_LENGTH = 12
        const val MAX_PRODUCT_CODE_LENGTH = 12
        const val VATRegistered = "Vat Registered"
        const val UNRegistered = "Un Registered"
        const val MaxCaption1 = 20
        const val MaxCaption2 = 20
        const val COMPANY_NAME_MAX_LENGTH = 38
        /**
         * These three values are read from PriceBasedOn when the companion is first initialised.
         */
        val PRICE_BASED_ON_QTY = PriceBasedOn.Qty.value
        val PRICE_BASED_ON_AMT = PriceBasedOn.Amt.value
        val PRICE_BASED_ON_None = PriceBasedOn.None.value

        /**
         * Lives in the companion, so every instance of this dialog shares one listener and the
         * latest init call wins. onDialogPositiveButtonClicked calls it after a successful
         * validation.
         */
        var dialogButtonListener: DialogDissmissListener? = null
    }
    enum class RegisterType(var value: Int) {
        Individual(0),
        Organisation(1)
    }

    enum class CompanyDetailPage(var value: Int) {
        OutletDetail(0),
        CompanyDetail(1),
    }


    /**
     * Filled by the injection in onCreate. It supplies the license key shown in the outlet form
     * and the functions run by rxJavaScope on the group-link screen.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    /**
     * Filled by the injection in onCreate. Each save opens its own session with newSession. The
     * raw SQL updates for payments, designations and concepts go straight to master.database
     * instead of through a DAO.
     */
    @Inject
    lateinit var master: DaoMaster

    /**
     * Created in onViewCreated with weak references to the activity and the view. The group-link
     * screen's loads and its save run through it.
     */
    internal lateinit var rxJavaScope: RxJavaScope

    /**
     * Null when the dialog creates a new record. It is set from the "selected_item" argument, and
     * once a form has filled its fields from it, saveDetails takes the update path for that type.
     */
    var selectedItem: PosMasterItemType? = null
    /**
     * Only onViewCreated sets this, and only when selectedItem is non-null. For type 6 the item
     * must also be a User. It picks the update or insert branch in saveDetails and is passed on to
     * masterItemSaved.
     */
    var isUpdate = false

    /**
     * Held weakly so this dialog does not keep the listener's owner alive. onDestroy clears it, so a
     * caller must register again for a new dialog. If it has been collected, the save
     * still happens but nobody is notified.
     */
    var masterItemSaveListener: WeakReference<MasterItemSaveListener<PosMasterItemType>>? = null

    /**
     * The transaction type whose group links are shown and saved on the type 23 screen. It stays
     * null until loadTransTypeMaster gets a non-empty list, and storeTranTypeLink does nothing
     * while it is null.
     */
    internal var spinnerType: SpinnerType? = null

    /**
     * -1 marks each of these as not yet chosen, or not set by the arguments.
     */
    var selectedPosition: Int = -1

    /**
     * Read from the "userid" argument. It is written as editedBy on updated sub items and sub
     * headers and passed to their constructors on insert.
     */
    var userId: Int = -1

    /**
     * Chooses the branch in saveDetails. A value that matches no branch saves nothing, and the
     * dialog is simply dismissed at the end. Stays -1 until makeDialogSize or onViewCreated reads
     * the argument.
     */
    var selectedType: Int = -1

    /**
     * The designation picked for a user. loadAllDesignation sets it when the edited user already
     * has one above zero. The user branch of saveDetails refuses to save while it is still -1.
     */
    var designationID: Int = -1

    var value: String = ""
    var ctx: Activity? = null
    var locationName: String? = null
    var locationPosition: Int? = null
    /**
     * Starts false. onDialogPositiveButtonClicked saves the registration only while it is true and
     * otherwise shows the something_went_wrong toast.
     */
    var isAppPreference: Boolean = false
    var isScannerPreference: Boolean = false
    var isLocationPreference: Boolean = false
    var numberConverter: NumberConverter? = null
    private var fromList: String=""

    /**
     * The injection must finish before onViewCreated, which reads master and mposCart. The cast
     * throws if the fragment is detached or the application is not MposApp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Sets immersive-sticky fullscreen flags on the inflated root so the dialog's content does
        // not bring back the status and navigation bars.
        return inflater.inflate(R.layout.posmaster_item_creation_layout, container, false).apply {
            systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * Loads every designation at once in a new session. With selectedDesig above zero it shows the
     * matching name and records the ID. For example, 3 with a row whose ID is 3 shows that row's
     * name and sets designationID to 3. If no row matches, the text becomes null. With -1 the
     * caller's label stays and designationID is not touched, so a new user cannot be saved until
     * one is picked.
     */
    private fun loadAllDesignation(spinner: TextView, selectedDesig: Int) {
        master.newSession().apply {
            val designationList = designationMasterDao.loadAll()
            if (selectedDesig > 0) {
                spinner.text =  designationList.firstOrNull {it.designationID == selectedDesig}?.designationName
                designationID = selectedDesig
            }
            // The click listener receives the full list and the spinner view to write the chosen
            // designation into.
            spinner.setOnClickListener(DesignationClickListener(this@CommonItemCreationDialog, designationList,spinner))
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity!! throws if the fragment has been detached when the view is created.
        rxJavaScope = RxJavaScope(WeakReference(activity!!), WeakReference(requireView()))

        if (arguments != null) {

            // The per-type form is built only when "selected_position" is present. Without it the
            // default layout stays, and selectedType keeps -1 until makeDialogSize reads the
            // argument in onStart.
            if (arguments?.containsKey("selected_position") == true) {
                selectedPosition = arguments!!.getInt("selected_position")
                // Null when the dialog creates a new record, which leaves isUpdate false in every
                // branch below.
                selectedItem = arguments?.getParcelable<PosMasterItemType>("selected_item")
                userId = arguments!!.getInt("userid", -1)
                // Without this key selectedType becomes 0, which falls into the else branch below.
                selectedType = arguments!!.getInt("selected_menu_type")

                // The menu type code selects which master item form is shown
                when (selectedType) {
                    // Payment form: ot_status is shown with the is_cash_type label, and when
                    // editing it is bound to Payment.isCardType. The cast throws
                    // ClassCastException if selected_item is not a Payment.
                    18 -> {
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.GONE
                        requireView().findViewById<CheckBox>(R.id.ot_status).visibility = View.VISIBLE
                        requireView().findViewById<CheckBox>(R.id.ot_status).text =
                            getString(R.string.is_cash_type)

                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_payment_master)

                        selectedItem?.apply {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.spinnerText)
                            requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(this.spinnerArabicText)

                            // The active checkbox is ticked only when the item's type equals 1,
                            // and the same rule is used by every other form below.
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            requireView().findViewById<CheckBox>(R.id.ot_status).isChecked =
                                (this as Payment).isCardType

                            isUpdate = true
                        }
                    }
                    // Sub item form: only the two name fields and the active checkbox are used.
                    7 -> {
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_subgroup)

                        selectedItem?.apply {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.spinnerText)
                            requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(this.spinnerArabicText)
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            isUpdate = true
                        }
                    }

                    // Sub header form: ot_status is relabelled pricing_status and, when editing,
                    // mirrors SubHeader.pricingStatus.
                    8 -> {
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.GONE
                        requireView().findViewById<CheckBox>(R.id.ot_status).visibility = View.VISIBLE
                        requireView().findViewById<CheckBox>(R.id.ot_status).text =
                            getString(R.string.pricing_status)
                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_subheader)
                        selectedItem?.apply {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.spinnerText)
                            requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(this.spinnerArabicText)

                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            requireView().findViewById<CheckBox>(R.id.ot_status).isChecked =
                                (this as SubHeader).pricingStatus

                            isUpdate = true
                        }
                    }

                    // Concept form, the same two names and active flag as the sub item form.
                    11 -> {
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_concept)
                        selectedItem?.apply {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.spinnerText)
                            requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(this.spinnerArabicText)

                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            isUpdate = true
                        }
                    }

                    // Transaction type form: the third field takes whole numbers and, when
                    // editing, shows tranTypeNatureID. saveDetails writes that one number to both
                    // the type ID and the nature ID.
                    9 -> {
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.VISIBLE
                        requireView().findViewById<TextInputEditText>(R.id.third_name).inputType = InputType.TYPE_CLASS_NUMBER
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).hint =
                            getString(R.string.hint_trantype_nature)

                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_tran_type)
                        selectedItem?.apply {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.spinnerText)
                            requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(this.spinnerArabicText)
                            requireView().findViewById<TextInputEditText>(R.id.third_name).setText((this as TranTypeMaster).tranTypeNatureID.toString())

                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            isUpdate = true
                        }
                    }

                    // Order source form: the third field takes a decimal service charge. A null
                    // charge is shown as "0.0".
                    12 -> {
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.VISIBLE
                        requireView().findViewById<TextInputEditText>(R.id.third_name).inputType =
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).hint =
                            getString(R.string.price_text)
                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_order_source)
                        selectedItem?.apply {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.spinnerText)
                            requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(this.spinnerArabicText)
                            requireView().findViewById<TextInputEditText>(R.id.third_name).setText(
                                (this as OrderSourceMaster).serviceCharge?.toString() ?: 0.0.toString(),
                            )

                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            isUpdate = true
                        }
                    }

                    // User form. The generic fields are reused: item_en_name holds the full name,
                    // item_ar_name the user name, third_name the password and forth_name the user
                    // ID. The selection_spinner shows the designation picker.
                    6 -> {
                        requireView().findViewById<TextInputLayout>(R.id.forth_et_layout).visibility = View.VISIBLE
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.selection_spinner).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_user)

                        requireView().findViewById<TextInputLayout>(R.id.group_name_en_layout).hint =
                            getString(R.string.create_user_full_name)
                        requireView().findViewById<TextInputLayout>(R.id.group_name_arabic_layout).hint =
                            getString(R.string.user_name)
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).hint =
                            getString(R.string.password)
                        // The code is masked as on the login screen, so an edit does not show it.
                        requireView().findViewById<TextInputEditText>(R.id.third_name).inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        requireView().findViewById<TextInputLayout>(R.id.forth_et_layout).hint =
                            getString(R.string.userCode)
                        val designationView = requireView().findViewById<TextView>(R.id.selection_spinner)
                        designationView.text = getString(R.string.designation)

                        // Only a User item turns on edit mode here. Any other selected_item leaves
                        // isUpdate false, so saving creates a new user.
                        when (selectedItem) {
                            is User -> {
                                val currentItem = selectedItem as User
                                currentItem?.apply {
                                    requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.name)
                                    requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(this.userName)
                                    requireView().findViewById<TextInputEditText>(R.id.third_name).setText(this.password)
                                    requireView().findViewById<TextInputEditText>(R.id.forth_name).setText(this.userID.toString())

                                    requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.activeStatus
                                    isUpdate = true
                                    // A user with no designation passes -1, so the picker keeps
                                    // its label and designationID stays -1.
                                    loadAllDesignation(designationView, this.designationID ?: -1)
                                }
                            }
                            else -> {
                                loadAllDesignation(designationView, -1)
                            }
                        }
                    }

                    // Designation form: item_ar_name takes a numeric department ID instead of a
                    // second name, and the third field takes the decimal maximum discount.
                    10 -> {
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.VISIBLE
                        requireView().findViewById<TextInputEditText>(R.id.third_name).inputType =
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).hint =
                            getString(R.string.max_discount)

                        requireView().findViewById<TextInputEditText>(R.id.item_ar_name).inputType = InputType.TYPE_CLASS_NUMBER
                        requireView().findViewById<TextInputLayout>(R.id.group_name_arabic_layout).hint =
                            getString(R.string.department_id)

                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_designation)
                        selectedItem?.apply {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.spinnerText)

                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            requireView().findViewById<TextInputEditText>(R.id.third_name).setText(
                                (this as DesignationMaster).maxDiscountAllowed.toString(),
                            )
                            requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(
                                this.departmentID.toString(),
                            )

                            isUpdate = true
                        }
                    }

                    // Registration screen: the generic form is hidden and the separate app
                    // register layout takes over. Saving goes through btnRegister, not
                    // button_save.
                    22 -> {
                        initRegisterAppDetail()
                    }

                    // Group-link screen: saving goes through storeTranTypeLink.
                    23 -> {
                        loadTransTypeLink()
                    }

                    // Both codes show the fourteen-field outlet form. saveDetails stores it with
                    // saveAppDetail, showing a toast on failure only for 24.
                    19, 24 -> {
                        outletDetailInit()
                    }

                    else -> {
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_subgroup)
                        selectedItem?.apply {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.spinnerText)
                            requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(this.spinnerArabicText)
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            isUpdate = true
                        }
                    }
                }
            }
        }

        requireView().findViewById<Button>(R.id.button_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.button_save).setOnClickListener {
            // Type 23 hides both name fields, so it skips the name checks in saveDetails and saves
            // through storeTranTypeLink instead.
            if (selectedType == 23) {
                storeTranTypeLink()
            } else {
                // Both names are trimmed here, so text that is only whitespace counts as empty in
                // saveDetails.
                val itemEName =
                    requireView().findViewById<TextInputEditText>(R.id.item_en_name).text.toString().trim()

                val itemAName =
                    requireView().findViewById<TextInputEditText>(R.id.item_ar_name).text.toString().trim()

                saveDetails(itemEName = itemEName, itemAName = itemAName)
            }
        }

        requireView().findViewById<TextView>(R.id.txt_exit_back).setOnClickListener {
            dismiss()
        }
    }

    /**
     * A member extension, so it can only be called inside this class. It hands the fragment's view
     * to Context.hideKeyboard.
     */
    fun Fragment.hideKeyboard() {
        activity?.let { it.hideKeyboard(view) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the edited entity together with the save listener.
        selectedItem = null
        unregisterSaveListener()
    }

    /**
     * The view argument is never read. The window token comes from whichever view has focus in
     * this dialog.
     */
    fun Context.hideKeyboard(view: View?) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken, 0)
    }

    /**
     * Replaces any listener registered before. Only a weak reference is kept.
     */
    fun registerSaveListener(listener: MasterItemSaveListener<PosMasterItemType>) {
        this.masterItemSaveListener = WeakReference(listener)
    }

    fun unregisterSaveListener() {
        masterItemSaveListener?.clear()
        masterItemSaveListener = null
    }

    /**
     * Rejects an empty first name, then an empty second name, marking the field and returning with
     * the dialog still open. It then runs the branch for selectedType, notifies the listener when
     * a record was written, and dismisses. A return inside a branch leaves the dialog open for
     * correction. For types 19 and 24 the two names are the application ID and device name, and
     * for type 6 the full name and user name.
     */
    fun saveDetails(itemEName: String, itemAName: String) {
        if (itemEName.isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.item_en_name)
                .error = getString(R.string.hmd_invalid_input)
            return
        }

        if (itemAName.isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.item_ar_name)
                .error = getString(R.string.hmd_invalid_input)
            return
        }
        // selectedType identifies which master entity this dialog edits
        when (selectedType) {

            // A false result returns silently with the dialog open. This branch shows no toast,
            // unlike 24.
            19 -> {
                if (!saveAppDetail())
                    return
            }
            // Sub item. On update the selected entity is changed in place and written back, and
            // the listener gets that same object.
            7 -> {
                master.newSession().apply {
                    if (isUpdate) {
                        val selectedSubItem = selectedItem
                        if (selectedSubItem is SubItem) {
                            selectedSubItem.subitemAname = itemAName
                            selectedSubItem.subitemEname = itemEName
                            selectedSubItem.activeStatus =
                                requireView().findViewById<CheckBox>(R.id.active_status).isChecked
                            selectedSubItem.editedBy = userId
                            this.subItemDao.update(selectedSubItem)
                        }
                        // The listener is called in update mode even when selectedItem is not a
                        // SubItem and nothing was written.
                        masterItemSaveListener?.get()?.masterItemSaved(
                            selectedItem,
                            selectedPosition,
                            "",
                            isUpdate
                        )
                    } else {
                        (com.telnoria.mpos.dao.SubItem(
                            itemAName,
                            itemEName,
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked,
                            userId
                        )).also {
                            // Insert gives the entity its row id. subitemid is then copied from
                            // that id and a second update stores it, so a row inserted as id 15
                            // ends with subitemid 15.
                            this.subItemDao.insert(it)
                            it.subitemid = it.id.toInt()
                            this.subItemDao.update(it)
                            masterItemSaveListener?.get()?.masterItemSaved(
                                it,
                                selectedPosition,
                                "",
                                isUpdate
                            )
                        }
                    }
                }
            }
            // Sub header. Same update and insert pattern as sub items, with ot_status stored as
            // pricingStatus.
            8 -> {
                master.newSession().apply {
                    if (isUpdate) {
                        val selectedSubHeader = selectedItem
                        if (selectedSubHeader is SubHeader) {
                            selectedSubHeader.subheaderAname = itemAName
                            selectedSubHeader.subheaderEname = itemEName
                            selectedSubHeader.activeStatus =
                                requireView().findViewById<CheckBox>(R.id.active_status).isChecked
                            selectedSubHeader.pricingStatus =
                                requireView().findViewById<CheckBox>(R.id.ot_status).isChecked
                            selectedSubHeader.editedBy = userId
                            this.subHeaderDao.update(selectedSubHeader)
                        }
                        masterItemSaveListener?.get()?.masterItemSaved(
                            selectedItem,
                            selectedPosition,
                            "",
                            isUpdate
                        )
                    } else {
                        SubHeader(
                            itemAName,
                            itemEName,
                            requireView().findViewById<CheckBox>(R.id.ot_status).isChecked,
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked,
                            userId
                        ).also {
                            // Same insert-then-update pattern: subheaderid ends up equal to the
                            // row id.
                            this.subHeaderDao.insert(it)
                            it.subheaderid = it.id.toInt()
                            this.subHeaderDao.update(
                                it
                            )
                            masterItemSaveListener?.get()?.masterItemSaved(
                                it,
                                selectedPosition,
                                "",
                                isUpdate
                            )
                        }
                    }
                }


            }
            // Payment. Updates are written with one raw SQL statement instead of the DAO, and the
            // in-memory Payment is then brought in line so the listener sees the new values.
            18 -> {
                master.newSession().apply {
                    if (isUpdate) {
                        val selectedPayment = selectedItem
                        if (selectedPayment is Payment) {
                            selectedPayment.paymentName = itemEName
                            // The two names are bound to the ? placeholders in order, English then
                            // second name. The two checkbox flags are written as 1 or 0, and the
                            // row is matched by the selected payment's paymentID.
                            this@CommonItemCreationDialog.master.database.execSQL("Update PAYMENT set ${PaymentDao.Properties.PaymentName.columnName} = " + "? , " + "${PaymentDao.Properties.PaymentAName.columnName} = " + "? , ${PaymentDao.Properties.ActiveStatus.columnName} = ${if (requireView().findViewById<CheckBox>(R.id.active_status).isChecked) 1 else 0} , ${PaymentDao.Properties.IsCardType.columnName} = ${if (requireView().findViewById<CheckBox>(R.id.ot_status).isChecked) 1 else 0} where ${PaymentDao.Properties.PaymentID.columnName} = ${(selectedItem as Payment).paymentID}", arrayOf<Any>(itemEName, itemAName))
                            selectedPayment.paymentName = itemEName
                            selectedPayment.paymentAName = itemAName
                            selectedPayment.activeStatus =
                                requireView().findViewById<CheckBox>(R.id.active_status).isChecked
                            selectedPayment.isCardType =
                                requireView().findViewById<CheckBox>(R.id.ot_status).isChecked
                        }
                        masterItemSaveListener?.get()?.masterItemSaved(
                            selectedItem,
                            selectedPosition,
                            "",
                            isUpdate
                        )
                    } else {
                        // A new paymentID is one more than the highest stored, or 100 when the
                        // table is empty. For example, a highest ID of 104 gives 105.
                        val paymentID =
                            this.paymentDao.queryBuilder().orderDesc(PaymentDao.Properties.PaymentID)
                                .list().firstOrNull()?.let { it.paymentID.toInt() + 1 } ?: 100
                        Payment(
                            paymentID,
                            itemEName,
                            0.0
                        ).also {
                            it.paymentAName = itemAName
                            it.isCardType = requireView().findViewById<CheckBox>(R.id.ot_status).isChecked
                            it.activeStatus =
                                requireView().findViewById<CheckBox>(R.id.active_status).isChecked
                            this.paymentDao.insert(it)
                            masterItemSaveListener?.get()?.masterItemSaved(
                                it,
                                selectedPosition,
                                "",
                                isUpdate
                            )
                        }
                    }
                }
            }
            // Transaction type. Text in the third field that is not a whole number becomes 0. For
            // example, "5" sets both tranTypeID and tranTypeNatureID to 5, and "abc" sets both to
            // 0.
            9 -> {
                master.newSession().apply {
                    if (isUpdate) {
                        val selectedTranType = selectedItem
                        if (selectedTranType is TranTypeMaster) {
                            val value =
                                requireView().findViewById<TextInputEditText>(R.id.third_name).text.toString().toIntOrNull() ?: 0
                            selectedTranType.tranTypeAName = itemAName
                            selectedTranType.tranTypeName = itemEName
                            selectedTranType.tranTypeID = value
                            selectedTranType.tranTypeNatureID = value
                            selectedTranType.activeStatus =
                                requireView().findViewById<CheckBox>(R.id.active_status).isChecked
                            this.tranTypeMasterDao.update(selectedTranType)
                        }
                        masterItemSaveListener?.get()?.masterItemSaved(
                            selectedItem,
                            selectedPosition,
                            "",
                            isUpdate
                        )
                    } else {
                        // On insert the same number also becomes tranTypeCode. The update right
                        // after the insert stores the same values again.
                        val value =
                            requireView().findViewById<TextInputEditText>(R.id.third_name).text.toString().toIntOrNull() ?: 0
                        (TranTypeMaster(
                            value,
                            itemEName,
                            itemAName,
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked,
                            1
                        )).also {
                            it.tranTypeID = value
                            it.tranTypeNatureID = value
                            it.tranTypeCode = value
                            this.tranTypeMasterDao.insert(it)
                            this.tranTypeMasterDao.update(it)
                            masterItemSaveListener?.get()?.masterItemSaved(
                                it,
                                selectedPosition,
                                "",
                                isUpdate
                            )
                        }
                    }
                }
            }
            // Unlike 19, a failed save here shows something_went_wrong before the dialog stays
            // open.
            24 -> {
                if (!saveAppDetail()) {
                    Toast.makeText(requireActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    return
                }
            }
            6 -> {
                // For users, third_name holds the password and forth_name the user ID. Missing
                // values are flagged on their own field.
                val userPassword =
                    requireView().findViewById<TextInputEditText>(R.id.third_name).text.toString()
                val userIDText =
                    requireView().findViewById<TextInputEditText>(R.id.forth_name).text.toString()
                // The password is checked untrimmed, so a password of spaces passes.
                if (userPassword.isEmpty()) {
                    requireView().findViewById<TextInputEditText>(R.id.third_name)
                        .error = getString(R.string.hmd_invalid_input)
                    return
                }
                // The user ID must parse as an Int. Empty text or text such as "12a" is rejected
                // here.
                if (userIDText.toIntOrNull() == null) {
                    requireView().findViewById<TextInputEditText>(R.id.forth_name)
                        .error = getString(R.string.hmd_invalid_input)
                    return
                }
                if (designationID == -1) {
                    requireView().findViewById<TextView>(R.id.selection_spinner)
                        .error = getString(R.string.hmd_invalid_input)
                    return
                }
                val session = master.newSession()
                // Duplicate check. When editing, it looks for another user (different Id) with
                // both the same password and the same user ID. When creating, any user with the
                // same password counts. For example, creating a user with password "1234" while
                // any stored user has "1234" shows password_exist.
                val userList =
                    session.userDao.queryBuilder().run {
                        if (isUpdate)
                            where(
                                UserDao.Properties.Password.eq(userPassword),
                                UserDao.Properties.UserID.eq(userIDText),
                                UserDao.Properties.Id.notEq((selectedItem as User).id ?: 0)
                            ).build().list()
                        else
                            where(
                                UserDao.Properties.Password.eq(userPassword),
                            ).build().list()
                    }
                if (userList.isNotEmpty()) {
                    requireView().findViewById<TextInputEditText>(R.id.third_name)
                        .error = getString(R.string.password_exist)
                    // Clears the session's entity cache before leaving with the dialog open.
                    session.clear()
                    return@saveDetails
                }
                // The cast holds because type 6 sets isUpdate only when selectedItem is a User.
                // The edited entity is changed in place.
                val user = if (isUpdate) selectedItem as User else User()
                user.setUserName(itemAName)
                user.setName(itemEName)
                user.setPassword(userPassword)
                // The check above ensures the text is a whole number, so toInt does not throw.
                user.setUserID(userIDText.toInt())
                user.setActiveStatus(requireView().findViewById<CheckBox>(R.id.active_status).isChecked)
                user.setDesignationID(designationID)
                // Every user saved here gets location 1.
                user.setLocationID(1)
                if (isUpdate) {
                    session.userDao.update(user)
                    masterItemSaveListener?.get()?.masterItemSaved(
                        user,
                        selectedPosition,
                        "",
                        isUpdate
                    )

                } else {
                    // After the insert, userID is replaced by the new row id and stored with a
                    // second update. A user typed in as 55 whose row id is 9 ends with userID 9.
                    session.userDao.insert(user)
                    user.setUserID(user.id.toInt())
                    session.userDao.update(user)

                    masterItemSaveListener?.get()?.masterItemSaved(
                        user,
                        selectedPosition,
                        "",
                        isUpdate
                    )
                }
                dismiss()
            }
            // Designation. The second name field carries the department ID.
            10 -> {
                master.newSession().apply {
                    if (isUpdate) {
                        val selectedDesignation = selectedItem
                        if (selectedDesignation is DesignationMaster) {
                            selectedDesignation.setDesignationName(itemEName)
                            // The update path requires the department text to parse as an Int. The
                            // insert path below turns text that does not parse into 0.
                            selectedDesignation.setDepartmentID(itemAName.toInt())
                            val maxDisc =
                                requireView().findViewById<TextInputEditText>(R.id.third_name).text.toString()
                            selectedDesignation.setMaxDiscountAllowed(maxDisc.trim().toDoubleOrNull() ?: 0.0)
                            selectedDesignation.setActiveStatus(requireView().findViewById<CheckBox>(R.id.active_status).isChecked)
                            // Only the name is bound as a parameter. Department ID, maximum
                            // discount (0.0 when it does not parse) and the 1 or 0 active flag are
                            // written into the SQL text, and the row is matched by the selected
                            // designationID.
                            this@CommonItemCreationDialog.master.database.execSQL("Update DESIGNATION_MASTER set ${DesignationMasterDao.Properties.DesignationName.columnName} = " + "? , " + "${DesignationMasterDao.Properties.DepartmentID.columnName} = " + "${itemAName.toInt()} , ${DesignationMasterDao.Properties.MaxDiscountAllowed.columnName} = ${maxDisc.trim().toDoubleOrNull() ?: 0.0} , ${DesignationMasterDao.Properties.ActiveStatus.columnName} = ${if (requireView().findViewById<CheckBox>(R.id.active_status).isChecked) 1 else 0} where ${DesignationMasterDao.Properties.DesignationID.columnName} = ${(selectedItem as DesignationMaster).designationID}", arrayOf<Any>(itemEName))
                        }
                        masterItemSaveListener?.get()?.masterItemSaved(
                            selectedItem,
                            selectedPosition,
                            "",
                            isUpdate
                        )
                    } else {
                        // Reads only the row with the highest designationID to derive the next ID.
                        val designationList =
                            designationMasterDao.queryBuilder()
                                .where(DesignationMasterDao.Properties.DesignationID.isNotNull)
                                .orderDesc(
                                    DesignationMasterDao.Properties.DesignationID
                                )
                                .limit(1).list()
                        // This local shadows the field of the same name. The new ID is the highest
                        // plus one, or 1 when none exist. For example, a highest of 7 gives 8.
                        val designationID =
                            1 + (if (designationList.isNotEmpty()) designationList[0].designationID else 0)
                        val maxDisc =
                            requireView().findViewById<TextInputEditText>(R.id.third_name).text.toString()
                        DesignationMaster(
                            designationID,
                            itemEName,
                            itemAName.toIntOrNull() ?: 0,
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked,
                            maxDisc.trim().toDoubleOrNull() ?: 0.0,
                            1
                        ).also {
                            this.designationMasterDao.insert(it)
                            masterItemSaveListener?.get()?.masterItemSaved(
                                it,
                                selectedPosition,
                                "",
                                isUpdate
                            )
                        }
                    }
                }
            }
            // Concept. Updates use raw SQL with both names bound as parameters and the checkbox
            // flag written as 1 or 0.
            11 -> {
                master.newSession().apply {
                    if (isUpdate) {
                        val selectedConcept = selectedItem
                        if (selectedConcept is Concept) {
                            selectedConcept.setConceptName(itemEName)
                            selectedConcept.setConceptAname(itemAName)
                            selectedConcept.setActiveStatus(requireView().findViewById<CheckBox>(R.id.active_status).isChecked)
                            this@CommonItemCreationDialog.master.database.execSQL("Update CONCEPT set ${ConceptDao.Properties.ConceptName.columnName} = " + "? , " + "${ConceptDao.Properties.ConceptAname.columnName} = " + "? , ${ConceptDao.Properties.ActiveStatus.columnName} = ${if (requireView().findViewById<CheckBox>(R.id.active_status).isChecked) 1 else 0} where ${ConceptDao.Properties.ConceptID.columnName} = ${(selectedItem as Concept).conceptID}", arrayOf<Any>(itemEName, itemAName))
                        }
                        masterItemSaveListener?.get()?.masterItemSaved(
                            selectedItem,
                            selectedPosition,
                            "",
                            isUpdate
                        )
                    } else {
                        // Despite the designation names these locals hold concepts. The next
                        // conceptID is the highest plus one, or 1 when the table is empty.
                        val designationList =
                            conceptDao.queryBuilder()
                                .where(ConceptDao.Properties.ConceptID.isNotNull)
                                .orderDesc(
                                    ConceptDao.Properties.ConceptID
                                )
                                .limit(1).list()
                        val designationID =
                            1 + (if (designationList.isNotEmpty()) designationList[0].conceptID else 0)
                        Concept(
                            designationID,
                            itemEName,
                            itemAName,
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked,
                            1
                        ).also {
                            conceptDao.insert(it)
                            masterItemSaveListener?.get()?.masterItemSaved(
                                it,
                                selectedPosition,
                                "",
                                isUpdate
                            )
                        }
                    }
                }
            }
            12 -> {
                master.newSession().apply {
                    // The charge is checked before either path. Empty text or a lone "." is
                    // rejected, and other text that does not parse is saved as 0.0. For example,
                    // "1.5" stores 1.5 and "1.2.3" stores 0.0.
                    val charge = requireView().findViewById<TextInputEditText>(R.id.third_name).text.toString()
                    if (charge.isEmpty() || (charge.startsWith(".") && charge.length == 1)) {
                        requireView().findViewById<TextInputEditText>(R.id.third_name)
                            .error = getString(R.string.hmd_invalid_input)
                        return@saveDetails
                    }
                    if (isUpdate) {
                        // This local shadows the field, so the listener call below names the field
                        // explicitly.
                        val selectedItem = selectedItem
                        if (selectedItem is OrderSourceMaster) {
                            // A duplicate is any other row with the same English or the same
                            // Arabic name. SQLite LIKE ignores ASCII
                            // case, and % or _ in a name act as wildcards.
                            if (this.orderSourceMasterDao.queryBuilder()
                                    .where(OrderSourceMasterDao.Properties.Id.notEq(selectedItem.id))
                                    .whereOr(
                                        OrderSourceMasterDao.Properties.OrderSourceTypeName.like(
                                            itemEName
                                        ),
                                        OrderSourceMasterDao.Properties.OrderSourceTypeAName.like(itemAName)
                                    )
                                    .buildCount().count() > 0
                            ) {
                                requireView().findViewById<TextInputEditText>(R.id.item_en_name)
                                    .error =
                                    getString(R.string.duplicate_entry)
                                return@saveDetails
                            }
                            selectedItem.setOrderSourceTypeName(itemEName)
                            selectedItem.setOrderSourceTypeAName(itemAName)
                            selectedItem.setServiceCharge(charge.toDoubleOrNull() ?: 0.0)
                            selectedItem.setActiveStatus(requireView().findViewById<CheckBox>(R.id.active_status).isChecked)
                            this.orderSourceMasterDao.update(selectedItem)
                        }
                        masterItemSaveListener?.get()?.masterItemSaved(
                            this@CommonItemCreationDialog.selectedItem,
                            selectedPosition,
                            "",
                            isUpdate
                        )
                    } else {
                        // On create, a row in the table with the same English or the same second
                        // name blocks the insert.
                        if (this.orderSourceMasterDao.queryBuilder()
                                .whereOr(
                                    OrderSourceMasterDao.Properties.OrderSourceTypeName.like(itemEName),
                                    OrderSourceMasterDao.Properties.OrderSourceTypeAName.like(itemAName)
                                )
                                .buildCount().count() > 0
                        ) {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name)
                                .error =
                                getString(R.string.duplicate_entry)
                            return@saveDetails
                        }
                        OrderSourceMaster(
                            itemEName,
                            itemAName,
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked,
                            charge.toDoubleOrNull() ?: 0.0,
                            1
                        ).also {
                            // Insert, then orderSourceTypeID is set from the new row id and stored
                            // with a second update.
                            this.orderSourceMasterDao.insert(
                                it
                            )
                            it.orderSourceTypeID = it.id.toInt()
                            this.orderSourceMasterDao.update(
                                it
                            )
                            masterItemSaveListener?.get()?.masterItemSaved(
                                it,
                                selectedPosition,
                                "",
                                isUpdate
                            )
                        }
                    }
                }
            }
        }
        // Reached by every branch that did not return early, including codes with no branch.
        dismiss()
    }

    override fun onStart() {
        super.onStart()
         // Runs on every start, so the window is sized again whenever the dialog comes back.
         makeDialogSize()
    }

     // Sizes the dialog window relative to the screen, depending on the selected menu type.
     fun makeDialogSize(){
        val dialog = dialog!!
        val window: Window = dialog.window?:throw NullPointerException()
        val size = Point()
        val display = window.windowManager.defaultDisplay
        display.getSize(size)
        val windowWidth = size.x
        val windowHeight = size.y
        selectedType = arguments?.getInt("selected_menu_type",-1)?:throw NullPointerException()
        when(selectedType){
            22 ->{
                window.setLayout((windowWidth * 0.93).toInt(), (windowHeight * 0.95).toInt())
            }

          19
            ->{
                window.setLayout((windowWidth * 0.50).toInt(), (windowHeight * 0.80).toInt())
            }
           else -> {
               window.setLayout((windowWidth * 0.50).toInt(), (windowHeight * 0.60).toInt())

           }
        }
        window.setGravity(Gravity.CENTER)
    }


    /**
     * Shows the extra outlet fields, relabels all fourteen, and fills them from the stored
     * registration detail. The seventh field is filled from mposCart's license key, while
     * saveAppDetail writes that field back as serialNo.
     */
    private fun outletDetailInit(){
        requireView().findViewById<TextInputLayout>(R.id.forth_et_layout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.fifthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.sixthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.seventhEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.eightEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.ninthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.tenthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.eleventhEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.twelfthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.thirteenthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.fourteenthEtLayout).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.group_name_en_layout).hint=getString(R.string.applicationId)
        requireView().findViewById<TextInputLayout>(R.id.group_name_arabic_layout).hint=getString(R.string.deviceName)
        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).hint=getString(R.string.imeiNumber)
        requireView().findViewById<TextInputLayout>(R.id.forth_et_layout).hint=getString(R.string.locationId)
        requireView().findViewById<TextInputLayout>(R.id.fifthEtLayout).hint=getString(R.string.registerNumber)
        requireView().findViewById<TextInputLayout>(R.id.sixthEtLayout).hint=getString(R.string.secretKey)
        requireView().findViewById<TextInputLayout>(R.id.seventhEtLayout).hint=getString(R.string.licenceKey)

        requireView().findViewById<TextInputLayout>(R.id.eightEtLayout).hint=getString(R.string.hmd_area)
        requireView().findViewById<TextInputLayout>(R.id.ninthEtLayout).hint=getString(R.string.billFooterMessage)
        requireView().findViewById<TextInputLayout>(R.id.tenthEtLayout).hint=getString(R.string.hmd_block)
        requireView().findViewById<TextInputLayout>(R.id.eleventhEtLayout).hint=getString(R.string.companyName)
        requireView().findViewById<TextInputLayout>(R.id.twelfthEtLayout).hint=getString(R.string.outletName)
        requireView().findViewById<TextInputLayout>(R.id.thirteenthEtLayout).hint=getString(R.string.addr_street)
        requireView().findViewById<TextInputLayout>(R.id.fourteenthEtLayout).hint=getString(R.string.tel_text1)
        requireView().findViewById<TextInputEditText>(R.id.forth_name).inputType=InputType.TYPE_CLASS_NUMBER
        // maxEms limits the field's width in ems, not how many digits can be typed.
        requireView().findViewById<TextInputEditText>(R.id.forth_name).maxEms = 4
        val appDetail = getAppRegistrationDetail()
        requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(appDetail?.appID?: "")
        requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(appDetail?.deviceName?: "")
        requireView().findViewById<TextInputEditText>(R.id.third_name).setText(appDetail?.imeiNumber?: "")
        requireView().findViewById<TextInputEditText>(R.id.forth_name).setText(appDetail?.locationID?.toString()?: "")
        requireView().findViewById<TextInputEditText>(R.id.fifthName).setText(appDetail?.registerNo?: "")
        requireView().findViewById<TextInputEditText>(R.id.sixthName).setText(appDetail?.secretKey?: "")
        requireView().findViewById<TextInputEditText>(R.id.seventhName).setText(mposCart.getLicenseKey()?:"")
        requireView().findViewById<TextInputEditText>(R.id.eightName).setText(appDetail?.outletDetails?.area?: "")
        requireView().findViewById<TextInputEditText>(R.id.ninthName).setText(appDetail?.outletDetails?.billFooterMsg?: "")
        requireView().findViewById<TextInputEditText>(R.id.tenthName).setText(appDetail?.outletDetails?.blockNo?: "")
        requireView().findViewById<TextInputEditText>(R.id.eleventhName).setText(appDetail?.companyDetail?.companyName?: "")
        requireView().findViewById<TextInputEditText>(R.id.twelfthName).setText(appDetail?.outletDetails?.outletName?: "")
        requireView().findViewById<TextInputEditText>(R.id.thirteenthName).setText(appDetail?.outletDetails?.street?: "")
        requireView().findViewById<TextInputEditText>(R.id.fourteenthName).setText(appDetail?.outletDetails?.telNo?: "")

    }

    // Reads the stored registration details; a blank entry yields an empty instance.
    private fun getAppRegistrationDetail(): AppRegistrationDetail? {
        val sharedPrefs: SharedPreferences =
            activity?.getSharedPreferences("MPOS_SECURE_PREF", 0)
                ?:throw NullPointerException()
        val json: String = sharedPrefs.getString("registrationdetail", "")
            ?: throw NullPointerException()
        return if(json.trim().isEmpty()) AppRegistrationDetail() else {
            GsonBuilder().serializeNulls().create().fromJson<AppRegistrationDetail>(json, object : TypeToken<AppRegistrationDetail>() {}.type)
        }
    }

    /**
     * Writes the shared companion listener, so it affects every instance of this dialog.
     */
    fun init(dialogButtonListener: DialogDissmissListener) {
        Companion.dialogButtonListener = dialogButtonListener
    }


    /**
     * Checks the eight company fields for emptiness in order, marking only the first empty one. It
     * then checks the email pattern, then requires telephone and mobile to be exactly 8
     * characters. The length tests are untrimmed, so spaces count as input.
     */
    private fun companyDetailValidate(): Boolean {

        if ((requireView().findViewById<View>(R.id.txtCompanyName) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyName) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyEmail) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyEmail) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyTel) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyTel) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyMobile) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyMobile) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyArea) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyArea) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyBlock) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyBlock) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyStreet) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyStreet) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyGedda) as TextInputEditText).text.toString().length == 0) {
            (requireView().findViewById<View>(R.id.txtCompanyGedda) as TextInputEditText).error = getString(R.string.hmd_invalid_input)
            return false
        }
        val path = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$"
        val pattern = Pattern.compile(path)
        if (!pattern.matcher((requireView().findViewById<View>(R.id.txtCompanyEmail) as TextInputEditText).text.toString()).matches()) {

            (requireView().findViewById<View>(R.id.txtCompanyEmail) as TextInputEditText).error = getString(R.string.invalidFormat)
            return false
        }
        // Any length other than 8 fails. For example, "1234567" (7) and "123456789" (9) both get
        // invalid_phone.
        if ((requireView().findViewById<View>(R.id.txtCompanyTel) as TextInputEditText).text.toString().length < 8
                || (requireView().findViewById<View>(R.id.txtCompanyTel) as TextInputEditText).text.toString().length > 8) {

            (requireView().findViewById<View>(R.id.txtCompanyTel) as TextInputEditText).error = getString(R.string.invalid_phone)
            return false
        }
        if ((requireView().findViewById<View>(R.id.txtCompanyMobile) as TextInputEditText).text.toString().length < 8
                || (requireView().findViewById<View>(R.id.txtCompanyMobile) as TextInputEditText).text.toString().length > 8) {

            (requireView().findViewById<View>(R.id.txtCompanyMobile) as TextInputEditText).error = getString(R.string.invalid_phone)
            return false
        }
        return true
    }


    /**
     * Reads the stored detail, overwrites it from the fourteen outlet-form fields, and writes it
     * back as JSON. Any exception returns false with nothing written. For example, an empty or
     * non-numeric location field makes toInt throw.
     */
    private fun saveAppDetail(): Boolean {
        try {
            val appRegistrationDetail = getAppRegistrationDetail()
            /*SAVE APP PREFERENCE SETTING*/
            appRegistrationDetail?.appID = (requireView().findViewById<View>(R.id.item_en_name) as TextInputEditText).getText().toString()
            appRegistrationDetail?.deviceName = (requireView().findViewById<View>(R.id.item_ar_name) as TextInputEditText).getText().toString()
            appRegistrationDetail?.imeiNumber =
                (requireView().findViewById<View>(R.id.third_name) as TextInputEditText).getText().toString()
            appRegistrationDetail?.locationID =
                (requireView().findViewById<View>(R.id.forth_name) as TextInputEditText).getText().toString().toInt()
            appRegistrationDetail?.registerNo =
                (requireView().findViewById<View>(R.id.fifthName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.secretKey =
                (requireView().findViewById<View>(R.id.sixthName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.serialNo =
                (requireView().findViewById<View>(R.id.seventhName) as TextInputEditText).getText().toString()
            // Earlier outlet details are kept, so outlet fields not filled below keep their stored
            // values.
            appRegistrationDetail?.outletDetails = appRegistrationDetail?.outletDetails ?: OutletDetails()
            appRegistrationDetail?.outletDetails?.area = (requireView().findViewById<View>(R.id.eightName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.outletDetails?.billFooterMsg = (requireView().findViewById<View>(R.id.ninthName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.outletDetails?.blockNo = (requireView().findViewById<View>(R.id.tenthName) as TextInputEditText).getText().toString()

            // No CompanyDetail is created here, so the company name is kept only when company
            // details were already stored.
            appRegistrationDetail?.companyDetail?.companyName = (requireView().findViewById<View>(R.id.eleventhName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.outletDetails?.outletName = (requireView().findViewById<View>(R.id.twelfthName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.outletDetails?.street = (requireView().findViewById<View>(R.id.thirteenthName) as TextInputEditText).getText().toString()
            appRegistrationDetail?.outletDetails?.telNo = (requireView().findViewById<View>(R.id.fourteenthName) as TextInputEditText).getText().toString()

            val gson = Gson()
            // apply writes in the background, so true is returned before the preferences reach
            // disk.
            activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE).edit()
                .putString("registrationdetail", gson.toJson(appRegistrationDetail)).apply()

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * Company fields are validated only when at least one of them is filled. Outlet fields are
     * always validated. Example: with every company field blank except email, the company checks
     * are skipped.
     */
    private fun validateAppDetail(): Boolean {
        return (if (isNeedCompanyDetail()) {
            companyDetailValidate()
        } else true) && outletDetailValidate()
    }

    fun onDialogNeutralButtonClicked() {

    }

    fun onDialogNegativeButtonClicked() {

    }

    /**
     * Nothing happens unless validation passes. Saving is attempted only while isAppPreference is
     * true. A registered app after a save reinitialises the home screen; a failed or skipped save
     * shows something_went_wrong. A save while unregistered shows the saved warning when
     * checkAppRegistrationStatus returns true. The shared listener is then told to dismiss. The
     * casts require the host to be a HomeScreenActivity.
     */
    fun onDialogPositiveButtonClicked() {
        if (validateAppDetail()) {
            var isSaveAppDetail = false

            if (isAppPreference) {
                isSaveAppDetail = saveAppDetail()
            }

            if (isSaveAppDetail && (requireActivity() as HomeScreenActivity).isAppRegistered()) {
                (requireActivity() as HomeScreenActivity).initHomeActivity()
            } else if (!isSaveAppDetail) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (((requireActivity() as BaseAppCompatActivity)).checkAppRegistrationStatus()) {
                    Toast.makeText(requireActivity(), getString(R.string.warning_device_informaion_saved), Toast.LENGTH_SHORT).show()
                }
            }

            dialogButtonListener?.dissmissDialog()
        }
    }



    private fun outletDetailValidate(): Boolean {
        // The txt fields are read through the synthetic view properties of
        // posmaster_item_creation_layout, so this needs the view to exist.
        if (this.txtOutletName.text.toString().isEmpty()) {
            txtOutletName!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletEmail.text.toString().isEmpty()) {
            txtOutletEmail!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletTel.text.toString().isEmpty()) {
            txtOutletTel!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletMobile.text.toString().isEmpty()) {
            txtOutletMobile!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletArea.text.toString().isEmpty()) {
            txtOutletArea!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletBlock.text.toString().isEmpty()) {
            txtOutletBlock!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletStreet.text.toString().isEmpty()) {
            txtOutletStreet!!.error = getString(R.string.hmd_invalid_input)
            return false
        }
        if (this.txtOutletGedda.text.toString().isEmpty()) {
            txtOutletGedda!!.error = getString(R.string.hmd_invalid_input)
            return false
        }

        // Same email pattern as companyDetailValidate.
        val pattern = Pattern.compile("^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$")
        if (!pattern.matcher(this.txtOutletEmail.text.toString()).matches()) {
            txtOutletEmail!!.error = getString(R.string.invalidFormat)
            return false
        }

        // Telephone and mobile numbers must be exactly 8 characters long
        if (this.txtOutletTel.text.toString().length < 8
            || this.txtOutletTel.text.toString().length > 8
        ) {
            txtOutletTel!!.error = getString(R.string.invalid_phone)
            return false
        }

        if (this.txtOutletMobile.text.toString().length < 8
            || this.txtOutletMobile.text.toString().length > 8
        ) {
            txtOutletMobile!!.error = getString(R.string.invalid_phone)
            return false
        }

        return true
    }

    /**
     * True when any of seven company fields has text. Email is not among them, so an email alone
     * does not turn on company validation.
     */
    private fun isNeedCompanyDetail() : Boolean {
        var isNeed = false
        if (this.txtCompanyName.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyTel.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyMobile.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyArea.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyBlock.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyStreet.text.toString().isNotEmpty()) {
            isNeed = true
        }
        else if (this.txtCompanyGedda.text.toString().isNotEmpty()) {
            isNeed = true
        }
        return isNeed
    }

    /**
     * Builds fresh outlet and company details from the register form, so earlier outlet and
     * company data are not kept. The device name and generated ID are filled in, and the other
     * identifiers get fixed "-1" values. After writing the JSON, it derives a license key from the
     * generated ID and stores it. Any exception is printed and returns false.
     */
    private fun saveAppRegisterDetail() : Boolean {
        var isSuccess = false
        try {
            var appRegistrationDetail:AppRegistrationDetail? = this.getAppRegistrationDetail()
            appRegistrationDetail?.appID = "-1"
            appRegistrationDetail?.deviceName = this.getDeviceDetail()
            appRegistrationDetail?.imeiNumber = this.getDeviceUniqueId()
            appRegistrationDetail?.locationID = -1
            appRegistrationDetail?.registerNo = "-1"
            appRegistrationDetail?.secretKey = ""
            appRegistrationDetail?.serialNo = "-1"

            appRegistrationDetail?.outletDetails = OutletDetails()
            appRegistrationDetail?.companyDetail = CompanyDetail()

            appRegistrationDetail?.outletDetails?.area = this.txtOutletArea.text.toString()
            appRegistrationDetail?.outletDetails?.billFooterMsg = "-1"
            appRegistrationDetail?.outletDetails?.blockNo = this.txtOutletBlock.text.toString()

            appRegistrationDetail?.outletDetails?.outletName = this.txtOutletName.text.toString()
            appRegistrationDetail?.outletDetails?.street = this.txtOutletStreet.text.toString()
            appRegistrationDetail?.outletDetails?.telNo = this.txtOutletTel.text.toString()
            appRegistrationDetail?.outletDetails?.mobileNumber = this.txtOutletMobile.text.toString()
            appRegistrationDetail?.outletDetails?.emailId = this.txtOutletEmail.text.toString()
            appRegistrationDetail?.outletDetails?.gedda = this.txtOutletGedda.text.toString()


            // Company fields that hold only whitespace are stored as empty strings, and filled
            // fields are stored unchanged.
            appRegistrationDetail?.companyDetail?.area = this.getInputDetail(this.txtCompanyArea.text.toString())
            appRegistrationDetail?.companyDetail?.blockNo = this.getInputDetail(this.txtCompanyBlock.text.toString())
            appRegistrationDetail?.companyDetail?.companyName = this.getInputDetail(this.txtCompanyName.text.toString())
            appRegistrationDetail?.companyDetail?.street = this.getInputDetail(this.txtCompanyStreet.text.toString())
            appRegistrationDetail?.companyDetail?.telNo = this.getInputDetail(this.txtCompanyTel.text.toString())
            appRegistrationDetail?.companyDetail?.mobileNumber = this.getInputDetail(this.txtCompanyMobile.text.toString())
            appRegistrationDetail?.companyDetail?.emailId = this.getInputDetail(this.txtCompanyEmail.text.toString())
            appRegistrationDetail?.companyDetail?.gedda = this.getInputDetail(this.txtCompanyGedda.text.toString())


            // Replaces the empty secretKey set above.
            appRegistrationDetail?.secretKey = AppRegistrationDetail.trialAppSecretKey
            appRegistrationDetail?.licenseDays = 0
            val newAppRegDetailStr = Gson().toJson(appRegistrationDetail)
            val prefs = this.activity?.getSharedPreferences(
                "MPOS_SECURE_PREF",
                Context.MODE_PRIVATE
            ) ?: throw NullPointerException()
            prefs.edit().putString("registrationdetail", newAppRegDetailStr)
                .apply()
            // Runs after the JSON is queued, so if this step throws, the registration detail is
            // still saved but no license key is stored.
            this.setLicenseKey(
                this@CommonItemCreationDialog.getLicenseKey(
                    appRegistrationDetail?.imeiNumber ?: throw NullPointerException()
                )
            )
            isSuccess = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return isSuccess
    }


    /**
     * For example, a brand "alpha" and model "X2" give "alpha-X2".
     */
    private fun getDeviceDetail(): String = Build.BRAND + "-" + Build.MODEL

    /**
     * Only blank input is normalised. For example, "  " becomes "", while " A " is returned
     * unchanged with its spaces.
     */
    private fun getInputDetail(detail: String): String {
        return if (detail.trim().isEmpty()) {
            ""
        } else {
            detail
        }
    }
    /**
     * Builds the bundle keys AlertWindow reads and shows it centred over this dialog's view. It is
     * given a weak reference to this dialog, which implements UserConfirmationAlertListener, so
     * the user's answer reaches onUserConfirmationAlertListener with the same request type.
     */
    private fun alertWindow(msg: String, viewType: Int, requestType: Int, alertType: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("isAlertType", alertType)
            putString("title", getString(R.string.hmd_alert_title))
            putString("message", msg)
            putInt("viewType", viewType)
            putInt("requesttype", requestType)
        }

        val alertWindow = AlertWindow(WeakReference(activity!!), bundle)
        alertWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        alertWindow.initializeView(WeakReference(this))
    }

    /**
     * Only request type 8084, the one used by the register button, acts, and only on confirmation.
     * The alerts from storeDetailStatus use 0 and are ignored here.
     */
    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        when (requestType) {
            8084 -> {
                if (userConfirmation) {
                    appUpdate()
                }
            }
        }
    }

    /**
     * Swaps the scrollable form and footer for the registration layout and fills it from the
     * stored detail. The register button shows the confirmation alert only after validateAppDetail
     * passes. Its label reads register when "requesttype" equals APP_LICENCE_REQ, and save
     * otherwise, including when the key is missing.
     */
    private fun initRegisterAppDetail() {
        view!!.findViewById<NestedScrollView>(R.id.scrollableView).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.footer).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.appRegisterLayout).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.posmaster_item_title).text = getString(R.string.applicationRegister)
        view!!.findViewById<Button>(R.id.btnRegister).setOnClickListener {
            val isValidated = validateAppDetail()
            val btnName = view!!.findViewById<Button>(R.id.btnRegister).text.toString()
            if (isValidated) {
                alertWindow(getString(R.string.doYouWantsaveDetail), 0, 8084, false)
            }
        }

        val appRegistrationDetail = getAppRegistrationDetail()

        if ( arguments!!.getInt("requesttype", AppRegistrationDetail.APP_TRAIL_REQ) == AppRegistrationDetail.APP_LICENCE_REQ) {
            view!!.findViewById<Button>(R.id.btnRegister).text = getString(R.string.register)
        } else {
            view!!.findViewById<Button>(R.id.btnRegister).text = getString(R.string.save)
        }

        view!!.findViewById<TextInputEditText>(R.id.txtCompanyName).setText(appRegistrationDetail?.companyDetail?.companyName?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletName).setText(appRegistrationDetail?.outletDetails?.outletName?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletArea).setText(appRegistrationDetail?.outletDetails?.area?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletBlock).setText(appRegistrationDetail?.outletDetails?.blockNo?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletStreet).setText(appRegistrationDetail?.outletDetails?.street?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletTel).setText(appRegistrationDetail?.outletDetails?.telNo?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletMobile).setText(appRegistrationDetail?.outletDetails?.mobileNumber?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletEmail).setText(appRegistrationDetail?.outletDetails?.emailId?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtOutletGedda).setText(appRegistrationDetail?.outletDetails?.gedda?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyArea).setText(appRegistrationDetail?.companyDetail?.area?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyBlock).setText(appRegistrationDetail?.companyDetail?.blockNo?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyStreet).setText(appRegistrationDetail?.companyDetail?.street?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyTel).setText(appRegistrationDetail?.companyDetail?.telNo?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyMobile).setText(appRegistrationDetail?.companyDetail?.mobileNumber?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyEmail).setText(appRegistrationDetail?.companyDetail?.emailId?:"")
        view!!.findViewById<TextInputEditText>(R.id.txtCompanyGedda).setText(appRegistrationDetail?.companyDetail?.gedda?:"")
        // Runs on every change of the checkbox. With valid company data, checking or unchecking
        // copies it into the outlet fields. With invalid data the box is forced back to unchecked,
        // which fires this listener once more and repeats the validation.
        view!!.findViewById<AppCompatCheckBox>(R.id.chkBoxCompanyDetail).setOnCheckedChangeListener { cBox, isChecked ->
            val isCompanyDetailValid = companyDetailValidate()
            if (isCompanyDetailValid) {
                copyCompanyDetailToOutlet()
            } else {
                view!!.findViewById<AppCompatCheckBox>(R.id.chkBoxCompanyDetail).isChecked = false
            }

        }
    }
    /**
     * Derived only from ANDROID_ID's 32-bit hash, so the same device ID always produces the same
     * string.
     */
    private fun getDeviceUniqueId(): String {
        val androidId = Settings.Secure.getString(activity!!.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        val uuid = UUID(androidId.hashCode().toLong(), (androidId.hashCode() xor 32).toLong() or androidId.hashCode().toLong()).toString()
        return uuid
    }

    /**
     * Overwrites the eight outlet fields with the matching company fields, including empty ones.
     */
    private fun copyCompanyDetailToOutlet() {
        view!!.apply {
            findViewById<TextInputEditText>(R.id.txtOutletName).setText(findViewById<TextInputEditText>(R.id.txtCompanyName).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletArea).setText(findViewById<TextInputEditText>(R.id.txtCompanyArea).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletBlock).setText(findViewById<TextInputEditText>(R.id.txtCompanyBlock).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletStreet).setText(findViewById<TextInputEditText>(R.id.txtCompanyStreet).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletTel).setText(findViewById<TextInputEditText>(R.id.txtCompanyTel).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletMobile).setText(findViewById<TextInputEditText>(R.id.txtCompanyMobile).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletEmail).setText(findViewById<TextInputEditText>(R.id.txtCompanyEmail).text.toString())
            findViewById<TextInputEditText>(R.id.txtOutletGedda).setText(findViewById<TextInputEditText>(R.id.txtCompanyGedda).text.toString())

        }
    }

    /**
     * Dismisses this dialog and shows the USB access dialog through the activity's fragment
     * manager, so it is not tied to this dialog's lifetime.
     */
    private fun openUsbAccessDialog() {
        dismiss()
        val dialog = UsbAccessFragment()
        dialog.arguments = Bundle().apply {
            putInt("action", 8084)
        }
        dialog.show(activity!!.supportFragmentManager, "CommonItemCreationDialog")
    }

    /**
     * Only receivers registered with LocalBroadcastManager in this process receive the "ready"
     * action.
     */
    private fun sendBroadCast() {
        Intent().apply {
            action = "ready"
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(this)
        }
    }

    /**
     * Dashes become "a". For each distinct character, in order of first appearance, it appends the
     * character, ":" and its total count, joined by "-". For example, "ab-ab" becomes "abaab",
     * giving "a:3-b:2".
     */
    private fun getLicenseKey(licKey: String): String {
        val mLictxt = licKey.replace("-", "a")
        val keyValue = StringBuilder()

        // Indexed by character code, it holds each character's count over the whole string, so the
        // appended number is the total count, not the count so far.
        val visited =  IntArray(256)
        for (i in 0 until mLictxt.length) {
            visited[mLictxt[i].toInt()]++
        }

        for (i in 0 until mLictxt.length) {
            var count = 0
            for (j in 0..i) {
                if (mLictxt[i] == mLictxt[j]) {
                    count++
                }
            }

            // a count of 1 up to this index means this is the character's first occurrence
            if (count == 1) {
                if (keyValue.toString().isEmpty()) {
                    keyValue.append(mLictxt[i]).append(":").append(visited[mLictxt[i].toInt()])
                } else {
                    keyValue.append("-").append(mLictxt[i]).append(":").append(visited[mLictxt[i].toInt()])
                }
            }
        }

        return keyValue.toString()
    }


    /**
     * Hides the name fields and active checkbox, shows the spinner and a horizontal list backed by
     * an empty PosMasterSelection, and then starts loading transaction types without a progress
     * bar. The adapter must be set before loading starts, because loadGroupDetail casts it to
     * PosMasterSelection.
     */
    private fun loadTransTypeLink() {
        requireView().findViewById<TextInputLayout>(R.id.group_name_en_layout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.group_name_arabic_layout).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.GONE
        requireView().findViewById<CheckBox>(R.id.active_status).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.selection_spinner).visibility = View.VISIBLE

        val autofitLinearLayoutManager = AutofitLinearLayoutManager(activity, "group1adapter")
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.recycleViewPosMaster)
        layoutManager.visibility = View.VISIBLE
        autofitLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycleViewPosMaster).layoutManager =
            autofitLinearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycleViewPosMaster).adapter =
            PosMasterSelection(activity!!, arrayListOf())

        rxJavaScope?.getDetail4(
            isNeedProgressBar = false,
            startFunctionCall = TranTypeMasterFunction(mposCart),
            endFunctionCall = ::loadTransTypeMaster
        )
    }

    /**
     * An empty list returns early and leaves spinnerType null, so saving does nothing. Otherwise
     * the first type is preselected, the spinner is wired up, and the groups linked to that type's
     * itemId are loaded with a progress bar into loadGroupDetail.
     */
    private fun loadTransTypeMaster(transTypeMaster: List<TranTypeMaster>) {
        val spinnerTypeList = arrayListOf<SpinnerType>()
        spinnerTypeList.addAll(transTypeMaster)
        if (spinnerTypeList.isEmpty()) return
        spinnerType = spinnerTypeList[0]
        requireView().findViewById<TextView>(R.id.selection_spinner).text = spinnerTypeList[0].spinnerText
        spinnerType(
            requireView().findViewById(R.id.selection_spinner),
            spinnerTypeList,
            3
        )
        rxJavaScope?.getDetail2(
            isNeedProgressBar = true,
            invList = spinnerTypeList[0].itemId,
            startFunctionCall = TransTypeGroupLinkFunction(mposCart),
            endFunctionCall = ::loadGroupDetail
        )
    }

    /**
     * Adds the loaded groups to the adapter that loadTransTypeLink installed.
     */
    internal fun loadGroupDetail(grp1List: List<Group1>) {
        val groupDetail = arrayListOf<PosMasterItemType>()
        groupDetail.addAll(grp1List)
        val adapter = requireView().findViewById<RecyclerView>(R.id.recycleViewPosMaster).adapter as PosMasterSelection
        adapter.addDetail(groupDetail)
    }

    private fun spinnerType(addressSpinner: TextView, list: List<SpinnerType>, viewId: Int) {
        addressSpinner.setOnClickListener {
            val spinnerContent =
                PosMasterSpinnerFragment(
                    list,
                    viewId,
                    object : AddressSpinnerListener {
                        // The selection callback has an empty body, so choosing another entry does
                        // not change spinnerType or the group list.
                        override fun getSelectedItem(
                            listener: Int,
                            selectedItem: SpinnerType
                        ) {
                        }
                    },
                    ""
                )
            spinnerContent.show(childFragmentManager, "spinner")
        }
    }

    /**
     * Returns without doing anything until a transaction type has loaded. This local shadows the
     * Int field. The adapter's current detail is sent with the type's itemId, and the result goes
     * to storeDetailStatus.
     */
    private fun storeTranTypeLink() {
        val selectedType = spinnerType ?: return
        val detail =
            (requireView().findViewById<RecyclerView>(R.id.recycleViewPosMaster).adapter as PosMasterSelection).getDetail()
        rxJavaScope?.rxDetail(
            isNeedProgressBar = false,
            detail1 = detail,
            detail2 = selectedType.itemId,
            startFunctionCall = UpdateTranTypeLinkFunction(mposCart),
            endFunctionCall = ::storeDetailStatus
        )
    }

    private fun storeDetailStatus(status: Boolean?) {
        // A null status is treated as failure. Both alerts use request type 0, which
        // onUserConfirmationAlertListener ignores.
        if (status != null && status) {
            alertWindow(getString(R.string.detailStoredSuccessfully), 0, 0, true)

        } else {
            alertWindow(getString(R.string.detailStoredFailure), 0, 0, true)
        }
    }


    /**
     * Uses the same preferences file as the registration detail.
     */
    private fun setLicenseKey(licenseKey: String) {
        val sharedPreference = activity!!.getSharedPreferences(
            "MPOS_SECURE_PREF",
            Context.MODE_PRIVATE
        )
        sharedPreference.edit().putString("LICENSE_KEY", licenseKey).apply()
    }

    private fun posOutletDetail() {

    }

    /**
     * Both paths save the registration, send the "ready" broadcast and dismiss. Only a license
     * request also opens the USB access dialog. The result of saveAppRegisterDetail is not
     * checked, so the broadcast is sent even when saving failed.
     */
    private fun appUpdate() {
        val id = arguments!!.getInt("requesttype", AppRegistrationDetail.APP_TRAIL_REQ)
        if (id == AppRegistrationDetail.APP_LICENCE_REQ) {
            saveAppRegisterDetail()
            sendBroadCast()
            dismiss()
            openUsbAccessDialog()
        } else {
            saveAppRegisterDetail()
            sendBroadCast()
            dismiss()
        }
    }
}
