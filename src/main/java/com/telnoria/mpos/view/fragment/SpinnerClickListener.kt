/*
 * On click, opens a CustomPopupWindow under spinnerTxt, matching its width and filled with
 * menuList. Selections go to a SpinnerSelectionHandler that reads this object's fields.
 */
package com.telnoria.mpos.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow

class SpinnerClickListener(
    val fragment: AllTableFragment,
    val viewType: Int,
    val menuList: MutableList<*>,
    val spinnerTxt: TextView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val sortWindow = CustomPopupWindow(fragment.context!!, viewType)
        // The cast is unchecked, so items must implement SpinnerType.
        sortWindow.setAdapter(menuList as List<SpinnerType>, false)
        sortWindow.width = spinnerTxt.width
        sortWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        sortWindow.showAsDropDown(spinnerTxt, 0, 0)
        sortWindow.setSpinnerItemSelectionListener(SpinnerSelectionHandler(this))
    }
}
