/*
 * Hosts either the menu item creation screen or the table creation screen in a full-screen,
 * centred window. The int extra "customcreation" picks the screen. The parcelable
 * "user_authentication" extra is passed on to whichever fragment is shown, as
 * "authentication_detail". userDetail must be read from the intent before either fragment method
 * runs, because both put it in the fragment's arguments.
 */
package com.telnoria.mpos.view.activity

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.view.fragment.MenuItemCreationFragment
import com.telnoria.mpos.view.fragment.TableCreationFragment

import kotlinx.android.synthetic.main.frameview.*

class MenuCreationActivity : AppCompatActivity() {
    private val TAG = "MenuCreationActivity"
    // Defaults to 0 when the extra is missing, and 0 leads to table creation.
    private var customCreationStatus = 0
    // lateinit: it is set in onCreate from the intent; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var userDetail: User

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangUtils.onAttach(newBase))
        Log.d(TAG, "attachBaseContext()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same full-screen, immersive and saved-theme setup as the other activities, done before
        // setContentView.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val selectedtheme =
                getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
                        .getInt("selected_style", R.style.AppTheme)
        if (selectedtheme > 0)
            theme.applyStyle(selectedtheme, true)
        setContentView(R.layout.frameview)
        // Touches outside the window do not close it.
        setFinishOnTouchOutside(false)
        customCreationStatus = intent.getIntExtra("customcreation", 0)
            // Must run before openMenuItemsFragment or tableCreationFragment, which both read
            // userDetail.
            userDetail = intent.getParcelableExtra("user_authentication")
        // Only CUSTOMMENUCREATION opens menu item creation. Any other value, including the default
        // 0, opens table creation.
        if (customCreationStatus == AppPref.CUSTOMMENUCREATION) {
            // The menu branch keeps the header text from the layout; only the table branch below
            // sets it.
            val (width, height) = layoutDimension
            window.setLayout(width, height)
            window.setGravity(Gravity.CENTER)
            openMenuItemsFragment()
        } else {
            lbl_header.text = getString(R.string.tablecreation)
            // Returns the same full-display width and height as layoutDimension.
            val (width, height) = getLayoutDimension1()
            window.setLayout(width, height)
            window.setGravity(Gravity.CENTER)
            tableCreationFragment()
        }
        btn_close.setOnClickListener {
            finish()
        }
    }

    private fun openMenuItemsFragment() {
        val fragmentMenuItemDetail: Fragment?
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // An existing fragment with this tag is reused with a fresh bundle; otherwise a new one is
        // created.
        val fragment = fragmentManager.findFragmentByTag("MENUITEMCREATION_FRAGMENT")
        val menuItemCreation = fragment as? MenuItemCreationFragment
        val bundle = Bundle()
        bundle.putParcelable("authentication_detail", userDetail)
        if (menuItemCreation == null) {
            fragmentMenuItemDetail = MenuItemCreationFragment()
            fragmentMenuItemDetail.arguments = bundle
            fragmentTransaction.replace(R.id.fragment_container, fragmentMenuItemDetail,
                    "MENUITEMCREATION_FRAGMENT")
        } else {
            menuItemCreation.arguments = bundle
            fragmentTransaction.replace(R.id.fragment_container, menuItemCreation,
                    "MENUITEMCREATION_FRAGMENT")
        }
        // No back-stack entry is added, so back closes the activity; commit runs within onCreate,
        // before any state is saved.
        fragmentTransaction.commit()
    }

    // TABLE CREATION FRAGMENT INITALIZATION
    private fun tableCreationFragment() {
        val fragmentTableCreation: Fragment?
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Same tag lookup and argument replacement as openMenuItemsFragment, for
        // TableCreationFragment.
        val fragment = fragmentManager.findFragmentByTag("TABLECREATION_FRAGMENT")
        val tableCreation = fragment as? TableCreationFragment
        val bundle = Bundle()
        bundle.putParcelable("authentication_detail", userDetail)
        if (tableCreation == null) {
            fragmentTableCreation = TableCreationFragment()
            fragmentTableCreation.arguments = bundle
            fragmentTransaction.replace(R.id.fragment_container, fragmentTableCreation,
                    "TABLECREATION_FRAGMENT")
        } else {
            tableCreation.arguments = bundle
            fragmentTransaction.replace(R.id.fragment_container, tableCreation,
                    "TABLECREATION_FRAGMENT")
        }
        // Also committed without a back-stack entry.
        fragmentTransaction.commit()
    }

    /**
     * Full display width and height in pixels
     */
    private val layoutDimension: Pair<Int, Int>
        get() {
            val resources = DisplayMetrics()
            // getMetrics fills the passed object in place with the display size.
            windowManager.defaultDisplay.getMetrics(resources)
            val width = resources.widthPixels
            val height = resources.heightPixels
            return Pair(width, height)
        }

    /**
     * Full display width and height in pixels
     */
    private fun getLayoutDimension1(): Pair<Int, Int> {
        val resources = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(resources)
        // Height is read before width, but the pair is still (width, height), the same order as
        // layoutDimension.
        val height = resources.heightPixels
        val width = resources.widthPixels
        return Pair(width, height)
    }
}
