/*
 * Shows one menu item in a full-screen, centred window with two radio tabs: description and sales
 * detail. Checking the description tab puts an ItemDescriptionFragment into R.id.container and
 * sets the header to the tab label plus menuItemName. Checking the sales tab first opens
 * UserAuthenticationDialog, which calls back onUserAuthenticationIdListener with the entered user
 * id. That user's privilege is looked up off the main thread; the result either opens
 * ItemSalesDetailFragment or switches the radio back to description and shows an alert. menuItemId
 * and menuItemName are read from the intent in onCreate and then used by the header and both
 * fragments.
 */
package com.telnoria.mpos.view.activity

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.UserAuthenticationIdListener
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.view.fragment.AppAlertDialog
import com.telnoria.mpos.view.fragment.ItemDescriptionFragment
import com.telnoria.mpos.view.fragment.ItemSalesDetailFragment
import com.telnoria.mpos.view.fragment.UserAuthenticationDialog

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.android.synthetic.main.item_inventory_activity.*

class ItemDetailActivity : AppCompatActivity(), RadioGroup.OnCheckedChangeListener, UserAuthenticationIdListener {
    // Filled by appComponent.inject(this) in onCreate, so it is set before the authentication
    // callback reads it.
    @Inject
    lateinit var mposCart: MposCartImpl

    // Stays -1 when the intent has no "menuItemId" extra, and that -1 is passed unchanged to both
    // fragments.
    private var menuItemId = -1
    private var menuItemName = ""
    private val TAG = "ItemDetailActivity"

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with LangUtils.onAttach before it is attached, so this activity
        // resolves its strings through the returned context.
        super.attachBaseContext(LangUtils.onAttach(newBase))
        Log.d(TAG, "attachBaseContext()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MposApp).appComponent.inject(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // Hides the status and navigation bars; with IMMERSIVE_STICKY a swipe shows them briefly
        // and they hide again.
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // The saved style id defaults to R.style.AppTheme and is applied only when positive,
        // before setContentView, so the inflated views use it.
        val selectedtheme =
                getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
                        .getInt("selected_style", R.style.AppTheme)
        if (selectedtheme > 0)
            theme.applyStyle(selectedtheme, true)
        setContentView(R.layout.item_inventory_activity)
        // Touches outside the window do not close it; the close button and back are the ways out.
        setFinishOnTouchOutside(false)
        // Sizes the window to the whole display in pixels, so on a 1080x1920 display it becomes
        // 1080 by 1920 and is centred.
        val (width, height) = layoutDimension
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)
        menuItemId = intent.getIntExtra("menuItemId", -1)
        menuItemName = intent.getStringExtra("menuItemName")
        // The listener is attached before item_disc is checked, so if item_disc starts unchecked,
        // onCheckedChanged sets the first header and loads the description fragment.
        radioGroup.setOnCheckedChangeListener(this)
        item_disc.isChecked = true
        btn_close.setOnClickListener { finish() }
    }

    /**
     * Full display width and height in pixels
     */
    private val layoutDimension: Pair<Int, Int>
        get() {
            val resources = DisplayMetrics()
            // getMetrics fills the passed object in place; only its pixel width and height are
            // returned.
            windowManager.defaultDisplay.getMetrics(resources)
            val width = resources.widthPixels
            val height = resources.heightPixels
            return Pair(width, height)
        }

    // Ids other than these two radio buttons are ignored. On the sales tab the header changes at
    // once, but the container changes only after authentication succeeds.
    override fun onCheckedChanged(radio: RadioGroup?, radioId: Int) {
        when (radioId) {
            R.id.item_disc -> {
                lbl_header.text = "${getString(R.string.lbl_item_description)} : $menuItemName"
                openItemDescriptionFragment()
            }

            R.id.sales_detail -> {
                lbl_header.text = "${getString(R.string.lbl_sales_detail)} : $menuItemName"
                // The same command string is sent to the dialog as "viewType" and later compared
                // in onUserAuthenticationIdListener to decide what to open.
                openAuthenticationDialog(getString(R.string.cmdItemSalesReport))
            }
        }
    }

    // Open Item Description Fragment
    private fun openItemDescriptionFragment() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // An existing fragment with this tag is reused; a fresh bundle with the current menuItemId
        // replaces its arguments before it is placed again.
        val fragment = fragmentManager.findFragmentByTag("itemdescriptionfragment")
        val itemDescriptionFragment = fragment as? ItemDescriptionFragment
        val bundle = Bundle()
        bundle.putInt("menuItemId", menuItemId)
        if (itemDescriptionFragment == null) {
            val rewiewfragment = ItemDescriptionFragment()
            rewiewfragment.arguments = bundle
            fragmentTransaction.replace(R.id.container, rewiewfragment, "itemdescriptionfragment")
        } else {
            itemDescriptionFragment.arguments = bundle
            fragmentTransaction.replace(R.id.container, itemDescriptionFragment, "itemdescriptionfragment")
        }
        // Each tab switch adds a back-stack entry; commitAllowingStateLoss does not throw after
        // state is saved, but the change may be lost if the activity is restored.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun openItemSalesDetailFragment() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag("itemsalesdetailfragment")
        val salesDetailfragment = fragment as? ItemSalesDetailFragment
        val bundle = Bundle()
        bundle.putInt("menuItemId", menuItemId)
        if (salesDetailfragment == null) {
            val rewiewfragment = ItemSalesDetailFragment()
            rewiewfragment.arguments = bundle
            fragmentTransaction.replace(R.id.container, rewiewfragment, "itemsalesdetailfragment")
        } else {
            salesDetailfragment.arguments = bundle
            fragmentTransaction
                    .replace(R.id.container, salesDetailfragment, "itemsalesdetailfragment")
        }
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // After the default handling, finish() closes the activity, so one back press leaves the
        // screen instead of stepping through back-stack entries.
        super.onBackPressed()
        finish()
    }

    fun openAuthenticationDialog(privilegeCmd: String) {
        val userAuthentication = UserAuthenticationDialog()
        // The dialog holds this activity only through a WeakReference and reports the result
        // through onUserAuthenticationIdListener.
        userAuthentication.setUserAuthenticationIdListerner(WeakReference(this))
        val bundle = Bundle()
        bundle.putString("viewType", privilegeCmd)
        userAuthentication.arguments = bundle
        userAuthentication.show(supportFragmentManager, "AlertDialog")
    }

    // Example: a known user with cmdItemSalesReport gives status = isAuthUser(designationID,
    // cmd_sales_summary_report). Any other command gives false, and an unknown id emits an error.
    override fun onUserAuthenticationIdListener(userAuthId: Int, bundle: Bundle, privilegeCmd: String) {
        val singleSubject = Single.create<Pair<User, Boolean>> { emitter ->
            val userAuth = mposCart.getAuthDetail(userAuthId)
            if (userAuth != null) {
                val status = if (privilegeCmd == getString(R.string.cmdItemSalesReport))
                    mposCart.isAuthUser(userAuth.designationID, getString(R.string.cmd_sales_summary_report)) else false
                emitter.onSuccess(Pair(userAuth, status))
            } else
                emitter.onError(NullPointerException())
        }
        // The lookup runs on the io scheduler so the main thread is not blocked; results come back
        // on the main thread because they change views and fragments.
        singleSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Pair<User, Boolean>> {
                    override fun onSuccess(userAuthDetail: Pair<User, Boolean>) {
                        when (privilegeCmd) {
                            // Only the sales report command leads anywhere; for any other command
                            // a success does nothing.
                            getString(R.string.cmdItemSalesReport) -> openItemSalesReport(userAuthDetail.second)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A failed lookup, such as an unknown user id, is handled like a denied
                        // privilege.
                        openItemSalesReport(false)
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    // Shows a message dialog titled with R.string.message_title.
    private fun alert(msg: String) {
        val alertDialog = AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        alertDialog.arguments = bundle
        alertDialog.show(supportFragmentManager, "AlertDialog")
    }

    private fun openItemSalesReport(status: Boolean) {
        // true means the user holds the sales summary privilege, so the sales fragment replaces
        // the description.
        if (status) openItemSalesDetailFragment()
        else {
            // The listener is detached while the radio reverts to item_disc, so onCheckedChanged
            // does not run again. The header is restored to the description title and the fragment
            // in the container is left as it was.
            radioGroup.setOnCheckedChangeListener(null)
            item_disc.isChecked = true
            lbl_header.text = "${getString(R.string.lbl_item_description)} : $menuItemName"
            radioGroup.setOnCheckedChangeListener(this)
            val msg = getString(R.string.invalid_authentication)
            alert(msg)
        }
    }
}
