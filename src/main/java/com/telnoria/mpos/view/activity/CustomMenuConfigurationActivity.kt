/*
 * Runs a full-screen screen for creating, editing and deleting the custom menu summaries held in
 * the injected mposCart. onCreate copies the cart's summary list into the adapter. Tapping a row
 * loads its fields into the form, records selectedPosition and shows a configure fragment for that
 * item. Save broadcasts a refresh request, then either updates the selected row or inserts a new
 * summary at the top. Deletion waits for a confirmation dialog whose answer returns through
 * onUserConfirmationAlertListener, and clear resets the form so the next save inserts again.
 */
package com.telnoria.mpos.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CustomMenuMasterListAdapter
import com.telnoria.mpos.dao.CustomMenuSummary
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.DividerItemDecoration
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.view.fragment.CustomMenuItemConfigureFragment
import com.telnoria.mpos.view.fragment.UserConfirmationAlert
import com.google.android.material.textfield.TextInputEditText

import java.lang.ref.WeakReference
import java.util.Calendar

import javax.inject.Inject

class CustomMenuConfigurationActivity : AppCompatActivity(),View.OnClickListener,
    RecyclerViewItemListener<CustomMenuSummary>, UserConfirmationAlertListener {

    private val TAG = "CustMenuConfActivity"
    /**
     * -1 means no row is selected, so saveCustomMenu creates a new summary; a value of 0 or more
     * is an adapter index, and saveCustomMenu edits that row instead.
     */
    var selectedPosition: Int = -1
    /**
     * Index of the row waiting for delete confirmation, kept between deleteItem and the dialog's
     * answer.
     */
    private var deletePosition: Int = -1
    var customMenuListAdapter : CustomMenuMasterListAdapter? = null

    @Inject
    lateinit var mposCart: MposCartImpl

    @Inject
    lateinit var preferences : SharedPreferences

    /**
     * The context returned by LangUtils.onAttach becomes the base context, so every later
     * getString call resolves through it.
     */
    override fun attachBaseContext(newBase: Context) {

        super.attachBaseContext(LangUtils.onAttach(newBase))
        Log.d(TAG, "attachBaseContext()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as MposApp).appComponent.inject(this)

        // These flags and the immersive bits set below are set again by hideSystemUI whenever
        // focus returns.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        // preferences is injected above, so this read must come after injection; a stored style id
        // above zero is applied before setContentView so the inflated views use it.
        val selectedStyle = preferences.getInt("selected_style",R.style.AppTheme)
        if (selectedStyle > 0)
            theme.applyStyle(selectedStyle, true)

        setContentView(R.layout.custom_menu_screen)

        // The window takes the display's full pixel size and is centred, so it covers the whole
        // screen.
        val (layoutWidth, layoutHeight) = getLayoutDimension()
        window.setLayout(layoutWidth, layoutHeight)
        window.setGravity(Gravity.CENTER)

        findViewById<Button>(R.id.bttn_save)?.setOnClickListener(this)
        findViewById<Button>(R.id.bttn_exit)?.setOnClickListener(this)

        // The adapter is given this activity, which implements RecyclerViewItemListener with
        // onItemSelected, deleteItem and itemMoved.
        customMenuListAdapter = CustomMenuMasterListAdapter(this)

        findViewById<RecyclerView>(R.id.custom_menu_list).addItemDecoration(DividerItemDecoration(this))
        findViewById<RecyclerView>(R.id.custom_menu_list).adapter = customMenuListAdapter

        val customerMenuSummaryList = mposCart.customerMenuSummaryList
        // A null or empty cart list leaves the adapter empty; otherwise the n copied entries are
        // announced with a single range insert starting at 0.
        if(!customerMenuSummaryList.isNullOrEmpty()){
            customMenuListAdapter?.data?.addAll(customerMenuSummaryList)
            customMenuListAdapter?.notifyItemRangeInserted(0, customerMenuSummaryList.size)
        }
        setCustomMenuListVisibility(customMenuListAdapter?.data)

        findViewById<TextView>(R.id.tv_close).setOnClickListener(this)
    }

    /**
     * Reads pixel sizes from the default display; for example, a 1280 by 800 display gives
     * Pair(1280, 800).
     */
    private fun getLayoutDimension(): Pair<Int, Int> {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        return Pair(width, height)
    }

    /**
     * Swaps between the no_items label and the list only when the current state is the opposite
     * one, so repeated calls with the same data change nothing.
     */
    fun setCustomMenuListVisibility(customMenuList: List<CustomMenuSummary>?) {
        if(customMenuList == null || customMenuList.isEmpty()){
            if(findViewById<TextView>(R.id.no_items).visibility == View.GONE){
                findViewById<TextView>(R.id.no_items).visibility = setVisibility(true)
                findViewById<RecyclerView>(R.id.custom_menu_list).visibility = setVisibility(false)
            }
        }else{
            if(findViewById<TextView>(R.id.no_items).visibility == View.VISIBLE){
                findViewById<TextView>(R.id.no_items).visibility = setVisibility(false)
                findViewById<RecyclerView>(R.id.custom_menu_list).visibility = setVisibility(true)
            }
        }
    }

    /**
     * Maps true to View.VISIBLE and false to View.GONE.
     */
    fun setVisibility(visible: Boolean): Int {
        return if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The summary travels as a Parcelable under "selected_item", and replace keeps at most one
     * configure fragment in the container.
     */
    fun setFragment(customMenuSummary: CustomMenuSummary) {
        val fragment = CustomMenuItemConfigureFragment()
        val bundle = Bundle()
        bundle.putParcelable("selected_item", customMenuSummary)
        fragment.arguments = bundle

        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
    }

    /**
     * clear runs even when the container holds no fragment, so the exit button always resets the
     * form and the selection.
     */
    fun removeFragment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commit()
        }

        clear()
    }

    override fun itemMoved(position: Int, item: CustomMenuSummary) {
        //Not used
    }

    /**
     * Any view not matched here, which is the save button, first sends the refresh broadcast and
     * then saves, even when validation later fails.
     */
    override fun onClick(view : View){
        when(view.id){
            R.id.bttn_exit -> { removeFragment() }
            R.id.tv_close -> { finish() }
            else -> { refreshConcept(); saveCustomMenu() }
        }
    }

    /**
     * Both names are required; when either is empty, only the first missing field gets an error,
     * checking the name before the Arabic name.
     */
    fun saveCustomMenu() {
        val customerMenuName = findViewById<TextInputEditText>(R.id.menu_name).text.toString()
        val customerMenuArabicName = findViewById<TextInputEditText>(R.id.menu_arabic_name).text.toString()
        val activeStatus = findViewById<CheckBox>(R.id.active_status).isChecked

        if(customerMenuName.isNotEmpty() && customerMenuArabicName.isNotEmpty()){
            // Edit path: the adapter's own object is changed in place, then passed to the cart
            // with true; the cart's return value is ignored and the form is cleared regardless.
            if(selectedPosition >= 0){
                val selectedItem = customMenuListAdapter?.data?.get(selectedPosition)
                    selectedItem?.summaryAName = customerMenuArabicName
                    selectedItem?.summaryName = customerMenuName
                    selectedItem?.activeStatus = activeStatus

                mposCart.addCustomerMenuSummary(selectedItem, true)
                customMenuListAdapter?.notifyItemChanged(selectedPosition)
                clear()
            }else{
                // New summary built from both names, 1, the current time and the active flag; it
                // enters the list at index 0 only if the cart accepts it, otherwise the form keeps
                // its input.
                val customerMenuSummary = CustomMenuSummary(customerMenuName,  customerMenuArabicName,1,
                    Calendar.getInstance().time, activeStatus)
                if(mposCart.addCustomerMenuSummary(customerMenuSummary,false)){
                    customMenuListAdapter?.data?.add(0, customerMenuSummary)
                    customMenuListAdapter?.notifyItemInserted(0)
                    clear()
                }
                // After the first successful insert, this switches the display from the empty
                // label to the list.
                setCustomMenuListVisibility(customMenuListAdapter?.data)
            }
        }else{
            if(customerMenuName.isEmpty())
                findViewById<TextInputEditText>(R.id.menu_name).error = getString(R.string.enter_menu_name)
            else
                findViewById<TextInputEditText>(R.id.menu_arabic_name).error = getString(R.string.enter_arabic_menu_name)
        }
    }

    /**
     * Re-applies immersive mode each time the window regains focus, for example after the
     * confirmation dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    fun clear(){
        findViewById<TextInputEditText>(R.id.menu_name)?.setText("")
        findViewById<TextInputEditText>(R.id.menu_arabic_name)?.setText("")
        findViewById<CheckBox>(R.id.active_status)?.isChecked = false

        findViewById<TextInputEditText>(R.id.menu_name)?.clearFocus()
        findViewById<TextInputEditText>(R.id.menu_arabic_name)?.clearFocus()
        // Resetting to -1 makes the next save an insert, and lets a tap on the previously selected
        // row load it again.
        selectedPosition = -1
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden through the window token of each field, one field after the
        // other.
        inputManager.hideSoftInputFromWindow(findViewById<TextInputEditText>(R.id.menu_name).windowToken,0)
        val inputManager2 = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager2.hideSoftInputFromWindow(findViewById<TextInputEditText>(R.id.menu_arabic_name).windowToken,0)
    }

    /**
     * Called for a row delete; the confirmation dialog opens first and nothing is removed yet.
     */
    override fun deleteItem(position: Int, item: CustomMenuSummary) {
        // The position is kept until the dialog answers. Request code REQ_CUSTOM_MENU_DELETE must
        // match the case in onUserConfirmationAlertListener.
        deletePosition = position
        val message = getString(R.string.delete_item)
        alertConfirmation(message, AppPref.REQ_CUSTOM_MENU_DELETE)
    }

    /**
     * Tapping the row already selected does nothing; for example, with selectedPosition 2, tapping
     * row 2 is ignored, while tapping row 4 loads row 4's fields and replaces the fragment.
     */
    override fun onItemSelected(position: Int, item: CustomMenuSummary) {
        if(selectedPosition != position){
            selectedPosition = position
            findViewById<TextInputEditText>(R.id.menu_name)?.setText(item.summaryName)
            findViewById<TextInputEditText>(R.id.menu_arabic_name)?.setText(item.summaryAName)
            findViewById<CheckBox>(R.id.active_status)?.isChecked = item.activeStatus
            setFragment(item)
        }
    }

    /**
     * Only the delete request type is handled, and a negative answer leaves the list and the cart
     * unchanged.
     */
    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        when(requestType){
            AppPref.REQ_CUSTOM_MENU_DELETE -> if(userConfirmation) {
                val summaryData = customMenuListAdapter?.data?.get(deletePosition)
                // The row leaves the adapter only when the cart reports a successful delete.
                if(mposCart.deleteCustomerMenuSummary(summaryData)){
                    customMenuListAdapter?.data?.remove(summaryData)
                    // This runs before removeFragment, which clears the form and the selection.
                    customMenuListAdapter?.notifyItemRemoved(deletePosition)
                    setCustomMenuListVisibility(customMenuListAdapter?.data)

                    if(deletePosition>=0){
                        removeFragment()
                    }
                }
            }
        }
    }

    /**
     * The dialog holds this activity through a WeakReference and gets the request type in its
     * bundle under "requesttype", so its answer can be matched in onUserConfirmationAlertListener.
     */
    private fun alertConfirmation(message: String, requestType: Int) {
        val messageAlertDialog = UserConfirmationAlert()
        messageAlertDialog.setUserConfirmationListener(WeakReference(this))
        val dialogBundle = Bundle()
        dialogBundle.putString("title", getString(R.string.message_title))
        dialogBundle.putString("message", message)
        dialogBundle.putInt("requesttype", requestType)
        messageAlertDialog.arguments = dialogBundle
        messageAlertDialog.show(supportFragmentManager, "AlertDialog")
    }

    /**
     * Sends a local broadcast with the action "com.telnoria.mpos.homeScreen" and the extra
     * homeScreenReq set to HS_CONCEPT_REFRESH_REQ.
     */
    private fun refreshConcept(){
        val intent = Intent("com.telnoria.mpos.homeScreen")
        intent.putExtra("homeScreenReq", AppPref.HS_CONCEPT_REFRESH_REQ)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
