package com.telnoria.mpos.view.fragment

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.PosMasterSelection
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AutofitLinearLayoutManager
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.network.AppRegistrationDetail
import com.telnoria.mpos.utils.RxJavaScope
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class CommonItemCreationDialog : DialogFragment(), UserConfirmationAlertListener {

    @Inject
    lateinit var mposCart: MposCartImpl

    private var rxJavaScope: RxJavaScope<Any>? = null

    private var spinnerType: SpinnerType? = null

    /**
     * Turns the dialog into a trans type selector. The entry fields are hidden, and the group list
     * starts with an empty adapter. Loading runs as a chain: trans types, then the groups of the
     * first type.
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
            rxImplType = false,
            rxQuery = mposCart::transTypeLinkQuery,
            rxResultSetter = ::loadTransTypeMaster
        )
    }

    /**
     * The first trans type becomes the default selection, both shown on the selector and used as
     * the key for the first group query.
     */
    private fun loadTransTypeMaster(transTypeMaster: List<TranTypeMaster>) {
        val spinnerTypeList = arrayListOf<SpinnerType>()
        spinnerTypeList.addAll(transTypeMaster)
        spinnerType = spinnerTypeList[0]
        requireView().findViewById<TextView>(R.id.selection_spinner).text = spinnerTypeList[0].spinnerText
        spinnerType(
            requireView().findViewById(R.id.selection_spinner),
            spinnerTypeList,
            3
        )
        rxJavaScope?.getDetail2(
            rxImplType = true,
            t = spinnerTypeList[0].itemId,
            rxQuery = mposCart::groupQuery,
            rxResultSetter = ::loadGroupDetail
        )
    }

    /**
     * Expects loadTransTypeLink to have installed a PosMasterSelection adapter on the list; this
     * fills it with the groups for the selected trans type.
     */
    private fun loadGroupDetail(grp1List: List<Group1>) {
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
     * spinnerType is set only by loadTransTypeMaster, so this must run after the trans types have
     * loaded.
     */
    private fun storeTranTypeLink() {
        val detail =
            (requireView().findViewById<RecyclerView>(R.id.recycleViewPosMaster).adapter as PosMasterSelection).detail
        rxJavaScope?.rxDetail(
            rxImpl = false,
            partialMasterList = detail,
            isTypePresent = spinnerType!!.itemId,
            rxQuery = mposCart::storeTranTypeQuery,
            rxResultSetter = ::storeDetailStatus
        )
    }

    /**
     * A null status counts as a failure, the same as false.
     */
    private fun storeDetailStatus(status: Boolean?) {
        if (status != null && status) {
            alertWindow(getString(R.string.detailStoredSuccessfully), 0, 0, true)

        } else {
            alertWindow(getString(R.string.detailStoredFailure), 0, 0, true)
        }
    }


    private fun setLicenseKey(licenseKey: String) {
        val sharedPreference = activity!!.getSharedPreferences(
            "MPOS_SECURE_PREF",
            Context.MODE_PRIVATE
        )
        // apply() commits in memory at once and writes to disk in the background, so the save does
        // not block the UI thread.
        sharedPreference.edit().putString("LICENSE_KEY", licenseKey).apply()
    }

    private fun posOutletDetail() {

    }

    private fun appUpdate() {
        // With no "requesttype" argument the request is treated as a trial request.
        val id = arguments!!.getInt("requesttype", AppRegistrationDetail.APP_TRAIL_REQ)
        // Both branches save and broadcast before dismissing. A licence request also opens the USB
        // access dialog after the dismiss.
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
