/*
 * Applies a dropdown choice, using the fragment, list and text view of the SpinnerClickListener
 * that opened it. It branches on viewType, and values other than 1 and 4 do nothing.
 */
package com.telnoria.mpos.view.fragment

import android.widget.TextView
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.ZoneMaster
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.misc.CustomFunction
import com.telnoria.mpos.view.activity.HomeScreenActivity

class SpinnerSelectionHandler(private val outer: SpinnerClickListener) :
    SpinnerItemSelectionListener {
    override fun onSpinnerItemSelected(
        id: Int, position: Int,
        spinnerType: SpinnerType
    ) {
        // 1: function popup, 4: zone popup
        when (outer.viewType) {
            // Position indexes fragment.functionList, not menuList. Only entries of type 1 fill
            // item_searchep and open the function activity.
            1 -> {
                val customFunction: CustomFunction =
                    outer.fragment.functionList[position] as CustomFunction
                if (customFunction.type == 1) {
                    val searchER: TextView =
                        outer.fragment.view!!.findViewById(R.id.item_searchep)
                    searchER.text = customFunction.spinnerText
                    outer.fragment.openFunctionActivity()
                }
            }
            4 -> {
                outer.spinnerTxt.text = (outer.menuList[position] as SpinnerType).spinnerText
                // Stops any load still running for the previous zone before loadTableList starts
                // one for the new zone.
                outer.fragment.tableListLoadJob?.cancel()
                outer.fragment.selectedZoneMaster = outer.menuList[position] as ZoneMaster
                (outer.fragment.activity as? HomeScreenActivity)?.selectedZoneMaster =
                    outer.fragment.selectedZoneMaster
                outer.fragment.loadTableList()
            }
        }
    }
}
