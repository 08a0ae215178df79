/*
 * Shows DineInOrderConfirmFragment inside an immersive, full-screen window. Before inflating,
 * onCreate hides the system bars and applies a saved theme. It then sizes the window to the whole
 * display and attaches the fragment. A tap outside the window does nothing, so the exit text view
 * is the way out.
 */
package com.telnoria.mpos.view.activity

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telnoria.mpos.R
import com.telnoria.mpos.view.fragment.DineInOrderConfirmFragment

class DineInOrderConfirmActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen and translucent navigation flags go on the window, and the sticky immersive
        // flags on the decor view, so the system bars stay hidden.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions
        // The theme is read before setContentView so the inflated layout uses it. It falls back to
        // AppTheme when no style is saved, and a value of zero or less is skipped.
        val selectedTheme = getSharedPreferences("MPOS_SECURE_PREF",
            Context.MODE_PRIVATE).getInt("selected_style",
            R.style.AppTheme)
        if(selectedTheme > 0) {
            theme.applyStyle(selectedTheme,true)
        }
        setContentView(R.layout.dinein_confim_activity)
        // Taps outside the window do not close it, so only txt_exit_back finishes the activity.
        setFinishOnTouchOutside(false)
        // The display's pixel width and height become the window size, so the window fills the
        // screen.
        val dimensions = getLayoutDimension()
        val width = dimensions.first
        val height = dimensions.second
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)

        attachFragment()
        val txtExitBack = findViewById<TextView>(R.id.txt_exit_back)
        txtExitBack.setOnClickListener( { finish() } )
    }

    private fun attachFragment() {
        val fragmentManager = supportFragmentManager
        val fragTransaction = fragmentManager.beginTransaction()
        // A fragment already held under the tag is reused, for example after recreation. Otherwise
        // a new one is built, and either way it replaces the container contents.
        var dineInOrderConfirmFragment =
            fragmentManager.findFragmentByTag("DINEORDERCONFIRMFRAGMENT") as? DineInOrderConfirmFragment
        if(dineInOrderConfirmFragment == null) {
            dineInOrderConfirmFragment = DineInOrderConfirmFragment()
            fragTransaction.replace(
                R.id.container,
                dineInOrderConfirmFragment,
                "DINEORDERCONFIRMFRAGMENT"
            )
        } else fragTransaction.replace(R.id.container, dineInOrderConfirmFragment,
            "DINEORDERCONFIRMFRAGMENT")

        fragTransaction.commit()
    }

    private fun getLayoutDimension(): Pair<Int, Int> {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        return Pair(width, height)
    }
}
