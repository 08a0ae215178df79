/*
 * Stores the picked OrderSourceMaster as delivery's selected order type and shows its type name in
 * the spinner; the id argument is ignored.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType

class OrderTypeSpinnerListener internal constructor(private val clickListener: OrderTypeClickListener): SpinnerItemSelectionListener{

    override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
        clickListener.delivery.selectedOrdertype = clickListener.orderTypeMaster[position]
        clickListener.spinner.text = clickListener.orderTypeMaster[position]
            .orderSourceTypeName
    }
}
