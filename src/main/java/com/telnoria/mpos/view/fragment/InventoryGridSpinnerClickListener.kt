/*
 * Opens a dropdown popup under a spinner text view and reacts to the chosen entry. On click it
 * builds a CustomPopupWindow as wide as the spinner, fills it with the menu list, shows it, and
 * then registers a selection listener. Any selection updates the spinner label. When the id is 9,
 * the label is compared with three menu strings to toggle the cart-detail and report-options
 * panels and to launch an inflation on the fragment's viewScope.
 */
package com.telnoria.mpos.view.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow
import kotlinx.coroutines.launch

internal class InventoryGridSpinnerClickListener(private val fragment: InventoryGridFragment,private val viewType:Int,private val menuList: List<*>,private val spinner: TextView):View.OnClickListener {
    override fun onClick(v: View?) {
        val window = CustomPopupWindow(fragment.activity!!, viewType)
        // The unchecked cast does not inspect elements, so a menuList holding anything other than
        // SpinnerType items fails only when those items are read as SpinnerType.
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
                spinner.text = spinnerType.spinnerText
                // Only id 9 changes panels. Matching uses the displayed text against the
                // fragment's string resources, so a label that matches none of them leaves both
                // panels as they were.
                if (id == 9) {
                    if (spinnerType.spinnerText
                            .equals(fragment.getString(R.string.createGrn_menu))
                    ) {
                        fragment.view!!.findViewById<ConstraintLayout>(R.id.cartitemsDetail).visibility = View.VISIBLE
                        fragment.view!!.findViewById<ConstraintLayout>(R.id.reportOptions).visibility = View.GONE
                        // Inflation runs as a coroutine on viewScope rather than directly inside
                        // the selection callback.
                        fragment.viewScope.launch() {
                            fragment.inflateInventoryCreateView()
                        }
                    } else if (spinnerType.spinnerText
                            .equals(fragment.getString(R.string.editGrn_menu))
                    ) {
                        fragment.view!!.findViewById<ConstraintLayout>(R.id.cartitemsDetail).visibility = View.VISIBLE
                        fragment.view!!.findViewById<ConstraintLayout>(R.id.reportOptions).visibility = View.GONE
                        fragment.viewScope.launch() {
                            fragment.inflateInventoryEditView()
                        }
                    } else if (spinnerType.spinnerText
                            .equals(fragment.getString(R.string.grnPrint_menu))
                    ) {
                        // The print entry shows the report options instead of the cart detail, but
                        // it still inflates the edit view, just as the edit entry does.
                        fragment.view!!.findViewById<ConstraintLayout>(R.id.cartitemsDetail).visibility = View.GONE
                        fragment.view!!.findViewById<ConstraintLayout>(R.id.reportOptions).visibility = View.VISIBLE
                        fragment.viewScope.launch() {
                            fragment.inflateInventoryEditView()
                        }
                    }
                }
            }
        })
    }
}
