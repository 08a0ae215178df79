/*
 * Shows a CustomPopupWindow dropdown under a spinner that belongs to an InventorySearchView and
 * routes the chosen entry back to that view. The popup uses the search view's context and the
 * spinner's width. The label is updated only after the view has handled the selection.
 */
package com.telnoria.mpos.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow

internal class InventorySearchSpinnerClickListener(private val searchView: InventorySearchView,private val viewType:Int,private val menuList: List<*>,private val spinner: TextView):View.OnClickListener {
    override fun onClick(v: View?) {
        val window = CustomPopupWindow(searchView.context, viewType)
        window.setAdapter(menuList as List<SpinnerType>, false)
        window.width = spinner.width
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.showAsDropDown(spinner, 0, 0)
        window.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
            override fun onSpinnerItemSelected(
                id: Int,
                position: Int,
                spinnerType: SpinnerType
            ) {
                // For viewType 15, the selected itemId becomes the active search option, set
                // between disabling and re-enabling the view status. Other types set the default
                // selection first and then apply it as a filter.
                if(viewType==15){
                    searchView.disableViewStatus()
                    searchView.selectedSearchOption=spinnerType.itemId
                    searchView.changeActiveViewStatus()
                }else {
                    searchView.setDefaultSelection(spinnerType)
                    searchView.setFilter(spinnerType)
                }
                spinner.text = spinnerType.spinnerText
            }
        })
    }
}
