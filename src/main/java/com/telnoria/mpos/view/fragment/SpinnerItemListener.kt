/*
 * Handles an item picked from the popup opened by CustomSpinnerListener, reaching all state
 * through that listener's fragment, menuList and spinner. It stores the chosen search option,
 * checks the detail text, updates the spinner label and runs the sales search that matches the
 * fragment's salesReportFuncType.
 */
package com.telnoria.mpos.view.fragment

import android.util.Log
import android.view.View
import android.widget.EditText

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.view.activity.SalesReports

class SpinnerItemListener(private val listener: CustomSpinnerListener) : SpinnerItemSelectionListener {
    override fun onSpinnerItemSelected(viewType: Int, position: Int, spinnerType: SpinnerType) {
        Log.d(listener.fragment.TAG, "onSpinnerItemSelected()")
        // The option is read from menuList by position and stored before any check, so it stays
        // set even when no search runs.
        listener.fragment.billDetailKeyboard.selectedSearchOption = (listener.menuList[position] as SpinnerType).spinnerText
        listener.fragment.getDetail()?.let {
            if (listener.fragment.billDetailKeyboard.selectedSearchOption == listener.fragment.getString(R.string.billno)) {
                val sequence = (listener.fragment.requireView().findViewById<View>(R.id.etxt_detail) as EditText).text.toString()
                // For a bill-number search, any period in the text shows the invalidnillno alert
                // and returns before the label changes.
                if (sequence.contains(listener.fragment.getString(R.string.period_symbol))) {
                    listener.fragment.alert(listener.fragment.getString(R.string.invalidnillno))
                    return
                }
            }
            listener.spinner.text = (listener.menuList[position] as SpinnerType).spinnerText
            when (listener.fragment.salesReportFuncType) {
                // Text that is no number (a lone period) shows an alert, and no search runs.
                SalesReports.SALESREPORTFUNCTYPE.DATEWISE, SalesReports.SALESREPORTFUNCTYPE.BILL -> {
                    // The Elvis return ends onSpinnerItemSelected right after the alert; text such
                    // as 1050 is searched as 1050.0.
                    listener.fragment.getSalesMasterDetail(listener.fragment.etxt_DetailVal.text.toString().toDoubleOrNull() ?: return listener.fragment.alert(listener.fragment.getString(R.string.invalid_input)), listener.fragment.billDetailKeyboard.selectedSearchOption!!)
                }
                SalesReports.SALESREPORTFUNCTYPE.PERIODIC -> {
                    listener.fragment.getSalesMasterPeriodicDetail(listener.fragment.etxt_DetailVal.text.toString().toDoubleOrNull() ?: return listener.fragment.alert(listener.fragment.getString(R.string.invalid_input)), listener.fragment.billDetailKeyboard.selectedSearchOption!!)
                }
                else -> {
                }
            }
        }
    }
}
