/*
 * Hides the keyboard, then shows a popup under the spinner, at its width, listing the order
 * sources. The chosen entry goes to OrderTypeSpinnerListener, which stores it on delivery.
 */
package com.telnoria.mpos.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.utils.CustomPopupWindow

internal class OrderTypeClickListener(val delivery: NewOrderDelivery,  val orderTypeMaster: MutableList<OrderSourceMaster>, val spinner: TextView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        with(delivery) { hideKeyboard() }
        // The !! throws if delivery has no context when tapped.
        val window = CustomPopupWindow(delivery.context!!, 2131362411)
        window.setAdapter(orderTypeMaster, false)
        window.width = spinner.width
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.showAsDropDown(spinner, 0, 0)
        window.setSpinnerItemSelectionListener(OrderTypeSpinnerListener(this))
    }

}
