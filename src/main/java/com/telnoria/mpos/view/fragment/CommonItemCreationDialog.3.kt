package com.telnoria.mpos.view.fragment

import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.Concept
import com.telnoria.mpos.dao.ConceptDao
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DesignationMaster
import com.telnoria.mpos.dao.DesignationMasterDao
import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.dao.OrderSourceMasterDao
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.dao.PaymentDao
import com.telnoria.mpos.dao.SubHeader
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.dao.UserDao
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.google.android.material.textfield.TextInputEditText
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Dialog for creating and editing master items. saveDetails checks the entered names and then
 * inserts or updates the record for the selected master type.
 */
class CommonItemCreationDialog : DialogFragment(), UserConfirmationAlertListener {

    /**
     * -1 means no designation has been chosen yet; type 6 refuses to save while it is still -1.
     */
    private var designationID = -1
    /**
     * Chooses the branch in saveDetails. A value that matches no branch saves nothing, and the
     * dialog is simply dismissed at the end.
     */
    private var selectedType = -1
    private var selectedItem: PosMasterItemType? = null
    private var isUpdate = false
    private var selectedPosition: Int = -1
    /**
     * The listener is held weakly, so the dialog does not keep it alive. If it has been collected,
     * the save still happens but nobody is notified.
     */
    private var masterItemSaveListener: WeakReference<MasterItemSaveListener<PosMasterItemType>?>? = null

    @Inject
    lateinit var master: DaoMaster

    /**
     * Written as editedBy when types 7 and 8 are updated, and passed as the last constructor
     * argument for a new SubItem or SubHeader.
     */
    private var userId: Int = -1

    /**
     * Both names must be non-empty. Otherwise the error is shown on the empty field and the dialog
     * stays open. Every early return here skips the final dismiss, so the user can correct the
     * input.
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

            // When saveAppDetail returns false, the dialog stays open.
            19 -> {
                if (!saveAppDetail())
                    return
            }
            7 -> {
                master.newSession().apply {
                    if (isUpdate) {
                        // The fields are written only when selectedItem is a SubItem. The listener
                        // is called either way, so a mismatched type gets the unchanged item back.
                        val selectedSubItem = selectedItem
                        if (selectedSubItem is SubItem) {
                            selectedSubItem.subitemAname = itemAName
                            selectedSubItem.subitemEname = itemEName
                            selectedSubItem.activeStatus =
                                requireView().findViewById<CheckBox>(R.id.active_status).isChecked
                            selectedSubItem.editedBy = userId
                            this.subItemDao.update(selectedSubItem)
                        }
                        masterItemSaveListener?.get()?.masterItemSaved(
                            selectedItem,
                            selectedPosition,
                            "",
                            isUpdate
                        )
                    } else {
                        (com.telnoria.mpos.dao.SubItem(
                            itemEName,
                            itemAName,
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked,
                            userId
                        )).also {
                            // Insert first so the generated id exists, copy it into subitemid,
                            // then write again to save it. For example, generated id 42 gives
                            // subitemid 42.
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
                        // Here the Arabic name comes before the English one, which is the reverse
                        // of SubItem. The ot_status flag also comes before active_status. Keep
                        // each argument list matched to its own constructor.
                        SubHeader(
                            itemAName,
                            itemEName,
                            requireView().findViewById<CheckBox>(R.id.ot_status).isChecked,
                            requireView().findViewById<CheckBox>(R.id.active_status).isChecked,
                            userId
                        ).also {
                            this.subHeaderDao.insert(it)
                            // Same two-step write as SubItem: subheaderid only gets a value after
                            // insert has produced the id.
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
            18 -> {
                master.newSession().apply {
                    if (isUpdate) {
                        val selectedPayment = selectedItem
                        if (selectedPayment is Payment) {
                            selectedPayment.paymentName = itemEName
                            // Names are bound as ? parameters, the two checkboxes are written as
                            // 1/0, and the ID is inlined. The object is then brought into line
                            // with the new row so the listener receives the current values.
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
                        // The next paymentID is the highest existing one plus one, or 100 when the
                        // table is empty. For example, a highest value of 104 gives 105.
                        val paymentID =
                            this.paymentDao.queryBuilder().orderDesc(PaymentDao.Properties.PaymentID)
                                .list().firstOrNull()?.let { it.paymentID.toInt() + 1 } ?: 100
                        Payment(
                            paymentID,
                            itemEName,
                            0.0
                        ).also {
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
            9 -> {
                master.newSession().apply {
                    if (isUpdate) {
                        val selectedTranType = selectedItem
                        if (selectedTranType is TranTypeMaster) {
                            // Text in third_name that is empty or not a whole number becomes 0.
                            // The same value is written to both tranTypeID and tranTypeNatureID.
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
                        // For new rows the parsed value also goes into the first constructor
                        // argument and into tranTypeCode. So ID, nature ID and code all match, for
                        // example 5, 5, 5.
                        val value =
                            requireView().findViewById<TextInputEditText>(R.id.third_name).text.toString().toIntOrNull() ?: 0
                        (TranTypeMaster(
                            value,
                            itemAName,
                            itemEName,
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
            24 -> {
                saveAppDetail()
            }
            6 -> {
                // For users, third_name holds the password and forth_name the user ID. Missing
                // values are flagged on the item_ar_name field.
                val userPassword =
                    requireView().findViewById<TextInputEditText>(R.id.third_name).text.toString()
                val userIDText =
                    requireView().findViewById<TextInputEditText>(R.id.forth_name).text.toString()
                if (userPassword.isEmpty()) {
                    requireView().findViewById<TextInputEditText>(R.id.item_ar_name)
                        .error = getString(R.string.hmd_invalid_input)
                    return
                }
                if (userIDText.isEmpty()) {
                    requireView().findViewById<TextInputEditText>(R.id.item_ar_name)
                        .error = getString(R.string.hmd_invalid_input)
                    return
                }
                if (designationID == -1) {
                    requireView().findViewById<TextView>(R.id.selection_spinner)
                        .error = getString(R.string.hmd_invalid_input)
                    return
                }
                val session = master.newSession()
                // On update, a clash means another row with the same password and the same user
                // ID; the edited row is excluded by id, and a null id is compared as 0. On insert,
                // any row with the same password clashes.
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
                    // Clears the session's cached entities before bailing out, so the rejected
                    // query leaves nothing cached behind.
                    session.clear()
                    return@saveDetails
                }
                val user = if (isUpdate) selectedItem as User else User()
                user.setUserName(itemAName)
                user.setName(itemEName)
                user.setPassword(userPassword)
                // Only emptiness is checked above, so text that is not a whole number makes toInt
                // throw.
                user.setUserID(userIDText.toInt())
                user.setActiveStatus(requireView().findViewById<CheckBox>(R.id.active_status).isChecked)
                user.setDesignationID(designationID)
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
                    session.userDao.insert(user)
                    // For new users the typed user ID is replaced by the generated row id, and the
                    // update saves it. For example, row id 57 gives userID 57.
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
            10 -> {
                master.newSession().apply {
                    if (isUpdate) {
                        val selectedDesignation = selectedItem
                        if (selectedDesignation is DesignationMaster) {
                            selectedDesignation.setDesignationName(itemEName)
                            // For designations, the Arabic-name field carries the department ID.
                            // Here toInt throws on non-numeric text, while the insert path below
                            // falls back to 0.
                            selectedDesignation.setDepartmentID(itemAName.toInt())
                            val maxDisc =
                                requireView().findViewById<TextInputEditText>(R.id.third_name).text.toString()
                            // A blank or non-numeric maximum discount is stored as 0.0.
                            selectedDesignation.setMaxDiscountAllowed(maxDisc.trim().toDoubleOrNull() ?: 0.0)
                            selectedDesignation.setActiveStatus(requireView().findViewById<CheckBox>(R.id.active_status).isChecked)
                            // The name is bound as a parameter. Department, discount, active flag
                            // and ID are inlined, and their values match the setters above.
                            this@CommonItemCreationDialog.master.database.execSQL("Update DESIGNATION_MASTER set ${DesignationMasterDao.Properties.DesignationName.columnName} = " + "? , " + "${DesignationMasterDao.Properties.DepartmentID.columnName} = " + "${itemAName.toInt()} , ${DesignationMasterDao.Properties.MaxDiscountAllowed.columnName} = ${maxDisc.trim().toDoubleOrNull() ?: 0.0} , ${DesignationMasterDao.Properties.ActiveStatus.columnName} = ${if (requireView().findViewById<CheckBox>(R.id.active_status).isChecked) 1 else 0} where ${DesignationMasterDao.Properties.DesignationID.columnName} = ${(selectedItem as DesignationMaster).designationID}", arrayOf<Any>(itemEName))
                        }
                        masterItemSaveListener?.get()?.masterItemSaved(
                            selectedItem,
                            selectedPosition,
                            "",
                            isUpdate
                        )
                    } else {
                        val designationList =
                            designationMasterDao.queryBuilder()
                                .where(DesignationMasterDao.Properties.DesignationID.isNotNull)
                                .orderDesc(
                                    DesignationMasterDao.Properties.DesignationID
                                )
                                .limit(1).list()
                        // The next designationID is the highest existing one plus one, or 1 when
                        // there are none. For example, 7 gives 8. This local shadows the
                        // designationID property.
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
            11 -> {
                master.newSession().apply {
                    if (isUpdate) {
                        val selectedConcept = selectedItem
                        if (selectedConcept is Concept) {
                            selectedConcept.setConceptName(itemEName)
                            selectedConcept.setConceptAname(itemAName)
                            selectedConcept.setActiveStatus(requireView().findViewById<CheckBox>(R.id.active_status).isChecked)
                            // Both names are bound as parameters. The active flag is written as
                            // 1/0 and the concept ID is inlined.
                            this@CommonItemCreationDialog.master.database.execSQL("Update CONCEPT set ${ConceptDao.Properties.ConceptName.columnName} = " + "? , " + "${ConceptDao.Properties.ConceptAname.columnName} = " + "? , ${ConceptDao.Properties.ActiveStatus.columnName} = ${if (requireView().findViewById<CheckBox>(R.id.active_status).isChecked) 1 else 0} where ${ConceptDao.Properties.ConceptID.columnName} = ${(selectedItem as Concept).conceptID}", arrayOf<Any>(itemEName, itemAName))
                        }
                        masterItemSaveListener?.get()?.masterItemSaved(
                            selectedItem,
                            selectedPosition,
                            "",
                            isUpdate
                        )
                    } else {
                        val designationList =
                            conceptDao.queryBuilder()
                                .where(ConceptDao.Properties.ConceptID.isNotNull)
                                .orderDesc(
                                    ConceptDao.Properties.ConceptID
                                )
                                .limit(1).list()
                        // The next conceptID is the highest plus one, or 1 for an empty table. The
                        // variable names are reused from the designation branch.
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
                    val charge = requireView().findViewById<TextInputEditText>(R.id.third_name).text.toString()
                    // A charge that is empty or just "." is rejected. Other text that does not
                    // parse becomes a charge of 0.0.
                    if (charge.isEmpty() || (charge.startsWith(".") && charge.length == 1)) {
                        requireView().findViewById<TextInputEditText>(R.id.third_name)
                            .error = getString(R.string.hmd_invalid_input)
                        return@saveDetails
                    }
                    if (isUpdate) {
                        val selectedItem = selectedItem
                        if (selectedItem is OrderSourceMaster) {
                            // A duplicate is any other row whose OrderSourceTypeName matches
                            // either the English or the Arabic name. SQLite LIKE ignores ASCII
                            // case, and % or _ in a name act as wildcards.
                            if (this.orderSourceMasterDao.queryBuilder()
                                    .where(OrderSourceMasterDao.Properties.Id.notEq(selectedItem.id))
                                    .whereOr(
                                        OrderSourceMasterDao.Properties.OrderSourceTypeName.like(
                                            itemEName
                                        ),
                                        OrderSourceMasterDao.Properties.OrderSourceTypeName.like(itemAName)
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
                        // On insert, every existing row takes part in the same name check.
                        if (this.orderSourceMasterDao.queryBuilder()
                                .whereOr(
                                    OrderSourceMasterDao.Properties.OrderSourceTypeName.like(itemEName),
                                    OrderSourceMasterDao.Properties.OrderSourceTypeName.like(itemAName)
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
                            this.orderSourceMasterDao.insert(
                                it
                            )
                            // orderSourceTypeID is taken from the generated id, so it needs the
                            // second write after insert.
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
        // Reached by every branch that did not return early, including unmatched types.
        dismiss()
    }

}
