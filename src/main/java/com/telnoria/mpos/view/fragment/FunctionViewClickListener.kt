/*
 * Shows a dropdown popup under the spinner text view, at the spinner's width, listing menuList.
 * The chosen entry goes to a FunctionViewSpinnerListener, which reads back this listener's
 * delivery, menuList and spinner.
 */
package com.telnoria.mpos.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow

internal class FunctionViewClickListener(val delivery: NewOrderDelivery, val viewType : Int, val menuList : MutableList<SpinnerType>, val spinner: TextView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The !! throws if delivery is not attached to an activity when the spinner is tapped.
        val window = CustomPopupWindow(delivery.activity!!, viewType)
        window.setAdapter(menuList, false)
        window.width = spinner.width
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.showAsDropDown(spinner as View, 0, 0)
        window.setSpinnerItemSelectionListener(FunctionViewSpinnerListener(this))
    }

}
