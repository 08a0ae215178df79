/*
 * Handles a pick from the function menu popup; id picks the behaviour. With id 1 the label is
 * reset to the option text and a screen opens, chosen by the picked entry's type. With id 2 the
 * label shows the entry's own text, and any other id is ignored.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType

class FunctionViewSpinnerListener internal constructor(private val clickListener: FunctionViewClickListener): SpinnerItemSelectionListener{

    override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
        when(id){
            1 -> {
                clickListener.spinner.text = clickListener.delivery.getString(R.string.option_text)
                val selectedItem = clickListener.menuList[position]

                // advance order type opens its own detail screen
                if (selectedItem.type == 8064) {
                    clickListener.delivery.advanceOrdsDetailActivity()
                } else {
                    clickListener.delivery.openFunctionActivity()
                }
            }
            2 -> clickListener.spinner.text = clickListener.menuList[position].spinnerText
        }
    }
}
