/*
 * Hosts InventoryGridFragment for a signed-in user and a sales date. Both values come from the
 * launching Intent. onCreate applies the saved theme and shows the formatted date. It then hands
 * the user and date to a freshly built fragment as arguments. The title reads stock in or stock
 * out, depending on which radio button onRadioButtonClicked receives.
 */
package com.telnoria.mpos.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.view.fragment.InventoryGridFragment
import java.util.Date

class InventoryActivity: BaseAppCompatActivity() {
    private val TAG = "InventoryActivity"

    override fun attachBaseContext(newBase: Context)  {
        // The base context passes through LangUtils.onAttach before the activity uses it.
        super.attachBaseContext(LangUtils.onAttach(newBase))
        Log.d(TAG, "attachBaseContext()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before setContentView so the layout inflates with the chosen style. Falls back to
        // AppTheme, and a value of zero or less is skipped.
        val selectedTheme = getSharedPreferences("MPOS_SECURE_PREF",
            Context.MODE_PRIVATE).getInt("selected_style",
            R.style.AppTheme)
        if(selectedTheme > 0) {
            theme.applyStyle(selectedTheme,true)
        }
        setContentView(R.layout.inventory_activity)
        // The user extra is required. If it is missing, !! throws and onCreate fails.
        var user = intent.getParcelableExtra<User>("user_authentication")!!
        // Without a salesdate extra this is 0, so Date(0) is formatted.
        val salesDate = intent.getLongExtra("salesdate", 0)
        findViewById<TextView>(R.id.txtSalesDate).apply {
            text = AppDataFormatter.formatSalesDate(Date(salesDate))
        }

        findViewById<TextView>(R.id.txtTitle).apply {
            text = getString(R.string.stockIn)
        }

        attachInventoryFragment(user, salesDate)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult() : requestCode = $requestCode : resultCode = $resultCode")
    }

    /**
     * Any fragment under the tag is removed in its own commit, and then a new one is built. The
     * fragment on screen therefore always carries this Intent's user and date rather than older
     * arguments.
     */
    private fun attachInventoryFragment(userDetail: User, salesDate: Long) {
        val frag = supportFragmentManager.findFragmentByTag("INVENTORY_GRID_FRAGMENT")
        if(frag != null) {
            supportFragmentManager.beginTransaction().remove(frag).commit()
        }
        val fragTransaction = supportFragmentManager.beginTransaction()
        var inventoryGridFragment = InventoryGridFragment()
        inventoryGridFragment.arguments = Bundle().apply {
            putLong("salesdate", salesDate)
            putParcelable("user_authentication", userDetail)
        }

        fragTransaction.replace(R.id.container, inventoryGridFragment,
            "INVENTORY_GRID_FRAGMENT" ).commit()
    }

    fun onRadioButtonClicked(view: View) {
        Log.d(TAG, "onRadioButtonClicked() ")

        // Only rbStockIn and rbStockOut change the title. Any other view id is ignored.
        when (view.id) {
            R.id.rbStockIn -> {
                findViewById<TextView>(R.id.txtTitle).apply {
                    text = getString(R.string.stockIn)
                }
            }

            R.id.rbStockOut -> {
                findViewById<TextView>(R.id.txtTitle).apply {
                    text = getString(R.string.stockOut)
                }
            }
        }
    }
}
