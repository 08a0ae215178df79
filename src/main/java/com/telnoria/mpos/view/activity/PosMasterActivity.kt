/*
 * Shows a full-screen list of every Master value and swaps a fragment into fragment_container for
 * the row the user picks. onCreate sets the window flags, applies a stored theme, inflates the
 * layout and binds PosMasterListAdapter, which reports taps back through onItemSelected.
 * setFragment records the choice in selectedMaster, builds a MenuItemCreationFragment or a
 * CommonMasterFragment with a "selected_item" code, and replaces the container's content.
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
import androidx.recyclerview.widget.LinearLayoutManager

import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.PosMasterListAdapter
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import com.telnoria.mpos.master.Master
import com.telnoria.mpos.misc.DividerItemDecoration
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.view.fragment.CommonMasterFragment
import com.telnoria.mpos.view.fragment.MenuItemCreationFragment

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_pos_master.*

class PosMasterActivity : AppCompatActivity(), RecyclerViewItemListener<Master>, View.OnClickListener {

    // The last Master passed to setFragment. It is null until the first selection, and
    // onItemSelected uses it to ignore repeat taps.
    var selectedMaster: Master? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Below lines are to hide the navigation buttons, also sticky immersive mode.
        val newUiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN.or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION).or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.decorView.systemUiVisibility = newUiOptions

        // The style id falls back to R.style.AppTheme when "selected_style" was never written. The
        // check below skips a zero or negative id, which is not a valid resource id.
        val sharedPref = getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
        val themeID = sharedPref.getInt("selected_style", R.style.AppTheme)
        // The style is applied before setContentView so the inflated views resolve their
        // attributes against it.
        if (themeID > 0) this@PosMasterActivity.theme.applyStyle(themeID, true)

        setContentView(R.layout.activity_pos_master)

        // setLayout below gives the window the full display size in pixels. For example, a
        // 1280x800 display gives a 1280x800 window.
        val layoutDim = getLayoutDimension()

        val width = layoutDim.first
        val height = layoutDim.second

        // Touches outside the window don't close it, so only the close button does.
        this.setFinishOnTouchOutside(false)
        this.window.setLayout(width, height)
        this.window.setGravity(Gravity.CENTER)

        // The activity is passed to the adapter as a WeakReference, and the adapter calls
        // onItemSelected on it.
        val masterListAdapter = PosMasterListAdapter(this, Master.values(), WeakReference(this))
        master_list?.addItemDecoration(DividerItemDecoration(this))
        master_list?.adapter = masterListAdapter
        master_list?.layoutManager = LinearLayoutManager(this)

        btn_close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // This replaces the anonymous listener set just above, so clicks on btn_close are handled
        // by onClick at the end of the class.
        btn_close.setOnClickListener(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // The context returned by LangUtils.onAttach becomes the base context before any resources
        // are loaded.
        super.attachBaseContext(LangUtils.onAttach(newBase))
        Log.d("test", "attachBaseContext()");
    }

    override fun onItemSelected(position: Int, item: Master) {
        // Tapping the row that is already shown returns early, so the current fragment is not
        // swapped for a fresh copy.
        if (selectedMaster != null && selectedMaster == item) return
        setFragment(item)
        Log.v("test", item.details)
    }

    override fun deleteItem(position: Int, item: Master) {

    }

    override fun itemMoved(position: Int, item: Master) {

    }

    private fun getLayoutDimension(): Pair<Int, Int> {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        return Pair(screenWidth, screenHeight)
    }

    // Each call builds a new fragment. Every branch except ITEM gives CommonMasterFragment its own
    // integer under "selected_item", so one fragment class serves most entries.
    fun setFragment(item: Master) {

        val bundle = Bundle()

        selectedMaster = item
        val fragment: Fragment
        when (item) {
            Master.ITEM -> fragment = MenuItemCreationFragment()
            Master.TRAN_TYPE_MASTER -> {
                fragment = CommonMasterFragment()
                bundle.putInt("selected_item", 9)
            }
            Master.TRAN_TYPE_GROUP -> {
                fragment = CommonMasterFragment()
                bundle.putInt("selected_item", 23)
            }
            Master.DESIGNATION -> {
                fragment = CommonMasterFragment()
                bundle.putInt("selected_item", 10)
            }
            Master.BILL_PRINTER -> {
                fragment = CommonMasterFragment()
                bundle.putInt("selected_item", 20)
            }
            Master.KITCHEN_PRINTER -> {
                fragment = CommonMasterFragment()
                bundle.putInt("selected_item", 21)
            }
            Master.ORDER_SOURCE -> {
                fragment = CommonMasterFragment()
                bundle.putInt("selected_item", 12)
            }
            Master.PAYMENT_MASTER -> {
                fragment = CommonMasterFragment()
                bundle.putInt("selected_item", 18)
            }
            Master.CONCEPT -> {
                fragment = CommonMasterFragment()
                bundle.putInt("selected_item", 11)
            }
            Master.USER -> {
                fragment = CommonMasterFragment()
                bundle.putInt("selected_item", 6)
            }
            Master.SUB_HEADER -> {
                fragment = CommonMasterFragment()
                bundle.putInt("selected_item", 8)
            }
            Master.SUB_ITEM -> {
                fragment = CommonMasterFragment()
                bundle.putInt("selected_item", 7)
            }
            else -> fragment = CommonMasterFragment()
        }

        // The arguments are set before the transaction commits, while the fragment is not yet
        // attached.
        fragment.arguments = bundle

        val fTransactiom = supportFragmentManager?.beginTransaction()
        // replace removes whatever fragment is already in fragment_container. commit schedules the
        // change rather than running it at once.
        fTransactiom?.replace(R.id.fragment_container, fragment)
        fTransactiom?.commit()

    }

    override fun onClick(v: View?) {
        // The !! throws if the view is null. Any id other than btn_close is ignored.
        when (v!!.id) {
            R.id.btn_close -> finish()
        }
    }

}
