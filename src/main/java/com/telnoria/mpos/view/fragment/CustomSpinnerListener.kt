/*
 * On a click, opens a CustomPopupWindow as a dropdown under spinner, as wide as it and filled from
 * menuList, then gives it a SpinnerItemListener that reads this object's fragment, menuList and
 * spinner when an item is picked.
 */
package com.telnoria.mpos.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow

class CustomSpinnerListener(val fragment: SalesBillReportFragment,
						   val viewType: Int,
						   val menuList: List<*>,
						   val spinner : TextView
) : View.OnClickListener {
	override fun onClick(v: View?) {
		val popUp = CustomPopupWindow(fragment.context!!, viewType)
		popUp.setAdapter(menuList as List<SpinnerType>,false)
		popUp.width = spinner.width
		popUp.height = ViewGroup.LayoutParams.WRAP_CONTENT
		popUp.showAsDropDown(spinner, 0, 0)
		val spinnerItemListener = SpinnerItemListener(this)
		popUp.setSpinnerItemSelectionListener(spinnerItemListener)
	}



}
