/*
 * Opens an order-type dropdown under a TextView acting as a spinner. On click it hides the
 * keyboard and fills a CustomPopupWindow with the order sources. When an item is picked, the
 * choice is stored on the activity and its name is shown in the TextView.
 */
package com.telnoria.mpos.view.activity

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow

internal class OrderTypeClickListener(
    private val activity: HMDOrderConfirmationActivity,
    private val orderTypeMaster: MutableList<OrderSourceMaster>?,
    private val spinner: TextView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity) { activity.hideKeyboard() }
        val popUpWindow = CustomPopupWindow(activity, 2131362411)
        // A null list shows an empty popup.
        popUpWindow.setAdapter(orderTypeMaster.orEmpty(), false)
        // The popup is as wide as the spinner text view and as tall as its content.
        popUpWindow.width = spinner.width
        popUpWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popUpWindow.showAsDropDown(spinner, 0, 0)

        popUpWindow.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
            override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
                // The same position indexes the list for both the stored selection and the shown
                // name. !! throws if the list is null.
                activity.selectedOrdertype = orderTypeMaster?.get(position)!!
                spinner.text = orderTypeMaster[position].orderSourceTypeName
            }
        })
    }
}
