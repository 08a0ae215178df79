/*
 * Runs a full-screen, centred window that shows advance orders, first as a list fragment and then,
 * on request, as a detail fragment in the same container. Before the layout is inflated, it sets
 * up the context language, the saved theme and an Arabic flag. Each fragment it attaches gets that
 * flag through its arguments bundle, and the detail fragment also gets the selected order. The
 * window is then sized to the display's pixel size. The close button simply finishes the activity.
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
import com.telnoria.mpos.dao.AdvOrderMaster
import com.telnoria.mpos.interfaces.DialogViewListener
import com.telnoria.mpos.interfaces.KeyboardSelectionListener
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.view.fragment.AdvOrderDetailFragment
import com.telnoria.mpos.view.fragment.AdvOrderFragment

class AdvOrderActivity : AppCompatActivity(){
    private var isArabicEnable: Boolean = false


    override fun attachBaseContext(newBase: Context) {
        // The context returned by LangUtils.onAttach becomes the base context that this activity's
        // resources are resolved from.
        super.attachBaseContext(LangUtils.onAttach(newBase))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // Sticky immersive mode keeps the status and navigation bars hidden, and a swipe only
            // shows them briefly.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        // The stored value is a style resource id; AppTheme is used when the key is absent.
        val selectedStyle = getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE).getInt("selected_style", R.style.AppTheme)

        if (selectedStyle > 0) {
            // Applied before setContentView so the inflated layout picks up the style, and
            // force=true overrides attributes already in the theme.
            theme.applyStyle(selectedStyle, true)
        }
        val lang = LangUtils.getLanguage(this)

        // Any language string that contains "ar" turns the flag on.
        if (lang.contains("ar")) {
            isArabicEnable = true
        }

        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false)
        setContentView(R.layout.adv_order_activity)

        val (width, height) = getLayoutDimension()
        // Set after setContentView, so the window fills the display's full width and height in
        // pixels.
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)


        findViewById<TextView>(R.id.btn_close).setOnClickListener { finish() }

        attachAdvOrdersFragment()

    }
    fun attachAdvOrdersFragment(){
        findViewById<TextView>(R.id.txt_title).text = getString(R.string.advanceOders)
        val transaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()

        // An existing fragment found under this tag is reused, and otherwise a new one is created.
        var advOrderFragment = supportFragmentManager.findFragmentByTag("ADVANCEORDER_fragment") as? AdvOrderFragment
        if (advOrderFragment == null)
            advOrderFragment = AdvOrderFragment()
        bundle.putBoolean("is_arabic_enabled", isArabicEnable)
        advOrderFragment.arguments = bundle

        transaction.replace(R.id.container, advOrderFragment)
        // Unlike commit(), this does not throw if the activity state was already saved, but the
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Reading either lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogViewListener : DialogViewListener

    lateinit var keyboardSelectionListener : KeyboardSelectionListener
    fun attachAdvOrderDetailFragment(advOrderMaster : AdvOrderMaster){
        findViewById<TextView>(R.id.txt_title).text = getString(R.string.advanceOders)
        val transaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        // The detail fragment receives the chosen order as a Parcelable under this key.
        bundle.putParcelable("ADVORDERMASTER",advOrderMaster)
        bundle.putBoolean("is_arabic_enabled", isArabicEnable)

        var advOrderDetail = supportFragmentManager.findFragmentByTag("ADVANCEORDERDETAIL_fragment") as? AdvOrderDetailFragment
        if (advOrderDetail == null)
            advOrderDetail = AdvOrderDetailFragment()
        advOrderDetail.arguments = bundle
        transaction.replace(R.id.container, advOrderDetail)
        transaction.commitAllowingStateLoss()
    }
    private fun getLayoutDimension(): Pair<Int, Int> {
        val dm = DisplayMetrics()
        // These metrics give the full display size in pixels, which is used as the window size.
        windowManager.defaultDisplay.getMetrics(dm)
        // full screen size
        val height = dm.heightPixels
        val width = dm.widthPixels

        return Pair(width, height)

    }


}
