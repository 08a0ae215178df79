package com.telnoria.mpos.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DesignationMaster
import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.dao.SubHeader
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.utils.RxJavaScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference

// This file holds one part of the CommonItemCreationDialog class. This part sets up the
// dialog's views for each item type, wires the buttons, and handles keyboard hiding and
// the save listener. It uses these members declared in other parts:
//   fun getSelectedType(): Int
//   private fun loadAllDesignation(spinner: TextView, selectedDesig: Int)
//   fun saveDetails(itemEName: String, itemAName: String)
//   private fun outletDetailInit()
//   private fun initRegisterAppDetail()
//   private fun loadTransTypeLink()
//   private fun storeTranTypeLink()
class CommonItemCreationDialog : DialogFragment(), UserConfirmationAlertListener {

    /**
     * A value of -1 in these fields means not set by the arguments.
     */
    private var selectedItem: PosMasterItemType? = null
    private var userId = -1
    private var selectedPosition = -1
    private var selectedType = -1
    private var isUpdate = false
    private var designationID = -1

    /**
     * Held weakly so this dialog does not keep the listener's owner alive. onStop clears it, so a
     * caller must register again after the dialog is stopped.
     */
    private var masterItemSaveListener: WeakReference<MasterItemSaveListener<PosMasterItemType>>? = null

    private lateinit var rxJavaScope: RxJavaScope

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity!! throws if the fragment is detached. That cannot happen in onViewCreated. The
        // scope holds the activity and view only weakly, so it does not keep them alive.
        rxJavaScope = RxJavaScope(WeakReference(activity!!), WeakReference(requireView()))

        if (arguments != null) {

            // The other arguments are read only when "selected_position" is present. Otherwise the
            // layout keeps its defaults and selectedType stays -1.
            if (arguments?.containsKey("selected_position") == true) {
                selectedPosition = arguments!!.getInt("selected_position")
                selectedItem = arguments?.getParcelable<PosMasterItemType>("selected_item")
                // Only userid has an explicit default. A missing "selected_menu_type" reads as 0,
                // which falls to the else branch.
                userId = arguments!!.getInt("userid", -1)
                selectedType = arguments!!.getInt("selected_menu_type")

                // The menu type code selects which master item form is shown
                when (selectedType) {
                    18 -> {
                        // Each form sets the third field's visibility explicitly, so every branch
                        // decides whether it is shown.
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.GONE
                        // The ot_status checkbox is shared between forms. Its label and meaning
                        // come from the branch that shows it.
                        requireView().findViewById<CheckBox>(R.id.ot_status).visibility = View.VISIBLE
                        requireView().findViewById<CheckBox>(R.id.ot_status).text =
                            getString(R.string.is_cash_type)

                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_payment_master)

                        // A null selectedItem means create mode: the fields stay empty and
                        // isUpdate stays false. A non-null item fills the form and marks it as an
                        // update.
                        selectedItem?.apply {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.spinnerText)
                            requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(this.spinnerArabicText)

                            // A type value of 1 is shown as active. Every other value leaves the
                            // box unchecked.
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            // The cast needs selectedItem to be a Payment when the menu type is
                            // 18. Any other PosMasterItemType throws ClassCastException here.
                            requireView().findViewById<CheckBox>(R.id.ot_status).isChecked =
                                (this as Payment).isCardType

                            isUpdate = true
                        }
                    }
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
                            // This form needs a TranTypeMaster item. The nature ID is shown as
                            // plain integer text to match the digits-only input type set above.
                            requireView().findViewById<TextInputEditText>(R.id.third_name).setText((this as TranTypeMaster).tranTypeNatureID.toString())

                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            isUpdate = true
                        }
                    }

                    12 -> {
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.VISIBLE
                        // The decimal flag allows charges such as 2.5. The nature field in form 9
                        // allows whole numbers only.
                        requireView().findViewById<TextInputEditText>(R.id.third_name).inputType =
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).hint =
                            getString(R.string.price_text)
                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_order_source)
                        selectedItem?.apply {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.spinnerText)
                            requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(this.spinnerArabicText)
                            // serviceCharge may be null. In that case the field shows "0.0"
                            // instead of "null".
                            requireView().findViewById<TextInputEditText>(R.id.third_name).setText(
                                (this as OrderSourceMaster).serviceCharge?.toString() ?: 0.0.toString(),
                            )

                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            isUpdate = true
                        }
                    }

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
                        requireView().findViewById<TextInputLayout>(R.id.forth_et_layout).hint =
                            getString(R.string.userCode)
                        val designationView = requireView().findViewById<TextView>(R.id.selection_spinner)
                        designationView.text = getString(R.string.designation)

                        // Unlike the other forms, this uses a type check instead of a cast. A
                        // non-User item does not throw; it is treated like create mode, with no
                        // designation preselected.
                        when (selectedItem) {
                            is User -> {
                                val currentItem = selectedItem as User
                                currentItem?.apply {
                                    requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.name)
                                    requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(this.userName)
                                    requireView().findViewById<TextInputEditText>(R.id.third_name).setText(this.password)
                                    requireView().findViewById<TextInputEditText>(R.id.forth_name).setText(this.userID.toString())

                                    // A User's active flag comes from activeStatus, not from type
                                    // == 1 as in the other forms.
                                    requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.activeStatus
                                    isUpdate = true
                                    // A null designationID becomes -1, the same value used when no
                                    // designation is preselected.
                                    loadAllDesignation(designationView, this.designationID ?: -1)
                                }
                            }
                            else -> {
                                loadAllDesignation(designationView, -1)
                            }
                        }
                    }

                    10 -> {
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).visibility = View.VISIBLE
                        requireView().findViewById<TextInputEditText>(R.id.third_name).inputType =
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        requireView().findViewById<TextInputLayout>(R.id.third_et_layout).hint =
                            getString(R.string.max_discount)

                        // In the designation form the Arabic name field is repurposed for the
                        // department ID and accepts digits only.
                        requireView().findViewById<TextInputEditText>(R.id.item_ar_name).inputType = InputType.TYPE_CLASS_NUMBER
                        requireView().findViewById<TextInputLayout>(R.id.group_name_arabic_layout).hint =
                            getString(R.string.department_id)

                        requireView().findViewById<TextView>(R.id.posmaster_item_title).text =
                            getString(R.string.create_designation)
                        selectedItem?.apply {
                            requireView().findViewById<TextInputEditText>(R.id.item_en_name).setText(this.spinnerText)

                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked = this.type == 1

                            // This form needs a DesignationMaster item. The Arabic name field is
                            // never filled here, because that field holds the department ID in
                            // this form.
                            requireView().findViewById<TextInputEditText>(R.id.third_name).setText(
                                (this as DesignationMaster).maxDiscountAllowed.toString(),
                            )
                            requireView().findViewById<TextInputEditText>(R.id.item_ar_name).setText(
                                this.departmentID.toString(),
                            )

                            isUpdate = true
                        }
                    }

                    // Types 22, 23, 19 and 24 set up their views in their own initialisers instead
                    // of these shared fields.
                    22 -> {
                        initRegisterAppDetail()
                    }

                    23 -> {
                        loadTransTypeLink()
                    }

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
            // Type 23 saves through storeTranTypeLink and never reaches saveDetails with the name
            // fields.
            if (getSelectedType() == 23) {
                storeTranTypeLink()
            } else {
                // The names are trimmed, so input made only of spaces reaches saveDetails as an
                // empty string.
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
     * Declared inside the dialog, so it is callable only here. It forwards to the Context version
     * through the attached activity and does nothing when detached.
     */
    fun Fragment.hideKeyboard() {
        activity?.let { it.hideKeyboard(view) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the item passed in the arguments once the dialog is destroyed.
        selectedItem = null
    }

    override fun onStop() {
        super.onStop()
        unregisterSaveListener()
    }

    fun Context.hideKeyboard(view: View?) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The token comes from the dialog's focused view, because the dialog has its own window
        // apart from the activity's. If nothing in the dialog has focus, the token is null and no
        // keyboard is hidden.
        imm.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken, 0)
    }

    /**
     * Replaces any previously registered listener.
     */
    fun registerSaveListener(listener: MasterItemSaveListener<PosMasterItemType>) {
        this.masterItemSaveListener = WeakReference(listener)
    }

    fun unregisterSaveListener() {
        // Clearing the reference before dropping it also empties it for any code still holding the
        // same WeakReference.
        masterItemSaveListener?.clear()
        masterItemSaveListener = null
    }
}
