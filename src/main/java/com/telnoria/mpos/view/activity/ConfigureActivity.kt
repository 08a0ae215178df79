/*
 * Shows a centered, immersive window listing configuration options in a four-column grid and opens
 * a settings dialog for the option picked. Dependencies are injected first in onCreate, so the
 * saved theme can be read and applied before the layout is inflated. Picks come back through
 * onFragmentResult as a string extra, and prepareConfigDialog matches it against string resources
 * to choose the dialog. AppConfigFragment gets an integer "configtype" argument, while
 * registration and licence update open their own dialog fragments.
 */
package com.telnoria.mpos.view.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.PosFunctionsAdapter
import com.telnoria.mpos.misc.FragmentCallback
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.view.fragment.AppConfigFragment
import com.telnoria.mpos.view.fragment.CommonItemCreationDialog
import com.telnoria.mpos.view.fragment.UsbAccessFragment
import javax.inject.Inject

class ConfigureActivity : AppCompatActivity(), FragmentCallback {
    /**
     * Set to this activity at the end of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentCallback : FragmentCallback

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var recyclerView: RecyclerView
    @Inject
    lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var preferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MposApp).appComponent.inject(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // hide nav bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // hide status bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // The theme is applied before setContentView so the inflated layout picks up its
        // attributes; a stored value of zero or less is ignored.
        val pref_theme = preferences.getInt("selected_style", R.style.AppTheme)
        if (pref_theme > 0) {
            this.theme.applyStyle(pref_theme, true)
        }
        setContentView(R.layout.pos_functions_layout)
        // Keeps the window open when the user touches outside it; only the close button finishes
        // it.
        setFinishOnTouchOutside(false)
        val layoutDimension = getLayoutDimension()
        val width = layoutDimension.first
        val height = layoutDimension.second
        val window = window
        // Sizes the window to the shrunken screen dimensions from getLayoutDimension and then
        // centers it.
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)
        var buttonArray = resources.getStringArray(R.array.appConfigure).toList()
        val button_Shift_end = findViewById<Button>(R.id.btn_shiftend)
        // The shared layout also holds shift-end and day-end buttons, which are hidden on this
        // screen.
        button_Shift_end.visibility = View.GONE
        val button_Day_end = findViewById<Button>(R.id.btn_dayend)
        button_Day_end.visibility = View.GONE
        viewManager = GridLayoutManager(this, 4)
        // The grid labels come from the appConfigure string array, and these same strings are
        // later matched in prepareConfigDialog.
        viewAdapter = PosFunctionsAdapter(buttonArray)
        val title = findViewById<TextView>(R.id.itemname)
        title.text = getString(R.string.posConfiguration)


        recyclerView = findViewById<RecyclerView>(R.id.available_pos_functions).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)
            // use a grid layout manager
            layoutManager = viewManager
            // specify an viewAdapter
            adapter = viewAdapter
        }
        this.fragmentCallback = this
        val button_close = findViewById<TextView>(R.id.btn_close)
        button_close.setOnClickListener {
            finish()
        }
    }
    /**
     * Trims a fifteenth off the screen height and an eleventh off its width, using integer
     * division. On a 1080 by 1920 display, the height is 1920 - 128 = 1792 and the width is 1080 -
     * 98 = 982, returned as (982, 1792).
     */
    private fun getLayoutDimension(): Pair<Int, Int> {
        val displayMetrics = DisplayMetrics()
        val windowmanager = this.windowManager
        windowmanager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels - displayMetrics.heightPixels / 15
        val width = displayMetrics.widthPixels - displayMetrics.widthPixels / 11
        return Pair(width, height)
    }

    /**
     * Only request code 1001 is handled and other codes are ignored; if the "configtype" extra is
     * missing, the non-null assertion throws.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent) {
        when (requestCode) {
            1001 -> {
                var contexttype = data.getStringExtra("configtype")!!
                prepareConfigDialog(contexttype)
            }
        }
    }
    /**
     * Compares against localized string resources, so a label only opens a dialog if it matches
     * one of these strings exactly; an unmatched label does nothing.
     */
    private fun prepareConfigDialog(viewId: String) {
        when (viewId) {
            getString(R.string.applicationRegister) -> openAppRegisterDialog()
            getString(R.string.licenseUpdate) -> licenseUpdate()
            else -> when (viewId) {
                getString(R.string.secondary_display) -> {
                    openConfigDialog(8092)
                }
                getString(R.string.card_reader) -> {
                    openConfigDialog(8093)
                }
                getString(R.string.summary_kitchen_print) -> {
                    openConfigDialog(8094)
                }
                getString(R.string.appauthentication) -> {
                    openConfigDialog(8091)
                }
                getString(R.string.hmd_pickup) -> {
                    openConfigDialog(8095)
                }
                getString(R.string.hmd_delivery) -> {
                    openConfigDialog(8096)
                }
                getString(R.string.firebase) -> {
                    openConfigDialog(8097)
                }
            }
        }
    }
    /**
     * Passes the integer to AppConfigFragment as its "configtype" argument, and each dialog is
     * shown under the tag "AlertDialog".
     */
    fun openConfigDialog(configtype: Int) {
        val dialog = AppConfigFragment()
        val args = Bundle()
        args.putInt("configtype", configtype)
        dialog.arguments = args
        dialog.show(supportFragmentManager, "AlertDialog")
    }
    /**
     * Passes menu type 22 with -1 for the user id and the selected position, and a null selected
     * item.
     */
    private fun openAppRegisterDialog() {
        val type = 22
        val user_id = -1
        val selectedItemPos = -1
        var selectedCart: Parcelable? = null

        val dialog = CommonItemCreationDialog()
        val args = Bundle()
        args.putInt("selected_menu_type", type)
        args.putInt("userid", user_id)
        args.putInt("selected_position", selectedItemPos)
        args.putParcelable("selected_item", selectedCart)
        dialog.arguments = args
        dialog.show(supportFragmentManager, "CommonItemCreationDialog")
    }

    /**
     * Opens UsbAccessFragment with action 99999, shown under the same tag used for the
     * registration dialog.
     */
    private fun licenseUpdate() {
        val provided_action = 99999

        val dialog = UsbAccessFragment()
        val args = Bundle()
        args.putInt("action", provided_action)
        dialog.arguments = args
        dialog.show(supportFragmentManager, "CommonItemCreationDialog")
    }
}
