/*
 * Shows past sales bills in one list and, for the bill the user picks, its items with their
 * modifiers in a second list with quantity and total labels. On start it loads every bill from the
 * injected cart store on an IO thread and fills the bill list on the main thread. A search-by
 * popup, together with the entered text, then replaces that list with the matching bills. Picking
 * a bill marks it selected, loads its items and modifiers, and flattens them into one list that
 * the cart adapter reads in place. Apply hands the selected bill number, the two privilege flags
 * and the user from the starting intent to the cancel/duplicate screen, then closes this one.
 */
package com.telnoria.mpos.view.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CartItemAdapter
import com.telnoria.mpos.adapter.SalesDetailAdapter
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.KeyboardSelectionListener
import com.telnoria.mpos.interfaces.SalesDetailSelectionListener
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.BillDetailKeyboard
import com.telnoria.mpos.misc.CustomFunction
import com.telnoria.mpos.misc.DividerItemDecoration
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.utils.CustomPopupWindow
import com.telnoria.mpos.view.fragment.AppAlertDialog

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.sales_payment_fragment.*

class BillDetailActivity : AppCompatActivity(), SalesDetailSelectionListener, View.OnClickListener, KeyboardSelectionListener {

    val TAG = "BillDetailActivity"

    @Inject
    lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var preferences: SharedPreferences

    // Rows of the bill list; the bill adapter is built over this same instance, so it is only ever
    // cleared and refilled, never reassigned.
    private lateinit var salesMasterList: MutableList<SalesMaster>
    // Bill currently marked selected; null until a row is picked and again after each search
    // result, which makes apply show the select-a-bill alert.
    private var selectedSalesMaster: SalesMaster? = null
    // Flat list of items and modifiers shared with the cart adapter, which is created once with
    // this instance; it must be changed in place for notifyDataSetChanged to show the change.
    private lateinit var cartTypeList: MutableList<CartType>
    lateinit var billDetailKeyboard: BillDetailKeyboard
    // Size of the last full bill load; the load-more key compares it with the list size to decide
    // whether to reload.
    private var totalBillCount = 0

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped by LangUtils before the activity uses it; newBase is
        // asserted non-null, so a null context throws here.
        super.attachBaseContext(LangUtils.onAttach(newBase!!))
        Log.d(TAG, "attachBaseContext()")
    }

    /* Current user Detail */
    private var privilegeStatusDuplicateBill = false
    // Both privilege flags default to false and are set from the intent at the end of onCreate;
    // they are only forwarded to the next screen, not checked here.
    private var privilegeStatusRefundBill = false
    // Set from the starting intent and passed on unchanged when a bill is applied.
    private lateinit var userDetail: User


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as MposApp).appComponent.inject(this)
        // The saved style is applied before setContentView so the inflated layout picks it up; a
        // stored value of zero or less leaves the manifest theme in place.
        val styleId = preferences.getInt("selected_style", R.style.AppTheme)
        if (styleId > 0)
            this.theme.applyStyle(styleId, true)

        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // Full screen with the navigation bar hidden; immersive sticky lets a swipe show the bars
        // briefly without leaving this mode.
        this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        setContentView(R.layout.sales_payment_fragment)

        // Touches outside the window don't close the activity.
        setFinishOnTouchOutside(false)
        val dimensionPair = getLayoutDimension()
        // Width and height come from the display metrics, so the window takes the display's full
        // pixel size and is centered.
        window.setLayout(dimensionPair.first, dimensionPair.second)
        window.setGravity(Gravity.CENTER)

        // Both lists must exist before the first load below, whose result is added into them.
        salesMasterList = mutableListOf()
        cartTypeList = mutableListOf()
        btn_close.setOnClickListener(this)
        btn_apply.setOnClickListener { onKeyboardKeysSelectionListener(it) }
        btn_cancel.setOnClickListener { onKeyboardKeysSelectionListener(it) }
        // Created before addSearchOptionDetail, which hands it the search spinner; the lateinit
        // field would throw if that order changed.
        billDetailKeyboard = BillDetailKeyboard(this@BillDetailActivity)

        addSearchOptionDetail()
        // The full load runs on an IO thread and fills the bill list later, on the main thread.
        getSalesMasterDetail()

        /* Intent */
        privilegeStatusDuplicateBill = intent.getBooleanExtra("privilegeDuplicateBill",false)
        privilegeStatusRefundBill = intent.getBooleanExtra("privilegeRefundBill",false)
        // The extra must be present and be a User; a missing extra makes the cast throw and the
        // activity fails to start.
        userDetail = intent.getParcelableExtra<Parcelable>("authentication_detail") as User
    }

    // Returns (width, height) in pixels, in the order window.setLayout expects.
    private fun getLayoutDimension(): Pair<Int, Int> {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        return Pair(width, height)
    }

    private fun getSalesMasterDetail() {

        // An empty store ends in onError, which does nothing, so the bill list stays empty and
        // totalBillCount keeps its old value.
        Single.create<List<SalesMaster>> {
            val salesMasterDetail = mposCart.salesMasterDetailList.toList()
            if (salesMasterDetail.size == 0) {
                it.onError(Throwable())
            } else {
                it.onSuccess(salesMasterDetail)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<SalesMaster>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccess(salesMasterDetail: List<SalesMaster>) {
                        salesMasterList.clear()
                        salesMasterList.addAll(salesMasterDetail)
                        // Remembers the full count so the load-more key can tell a filtered list
                        // from the full one.
                        totalBillCount = salesMasterList.size
                        setSalesBillDetailAdapter()
                    }

                    override fun onError(e: Throwable) {
                    }
                })

    }

    // Each option from the string array becomes a CustomFunction with the option text in both text
    // arguments; any exception is printed and leaves the spinner without a listener.
    private fun addSearchOptionDetail() {
        try {
            spinner_search.text = getString(R.string.lbl_searchby)
            val searchOptionArray = resources.getStringArray(R.array.func_search_option)
            var searchOptionList = mutableListOf<CustomFunction>()

            searchOptionArray.forEach {
                searchOptionList.add(CustomFunction(0, it, it, 1))
            }
            billDetailKeyboard.setSearchSpinner(spinner_search)
            setCustomSpinnerListener(spinner = spinner_search, menuList = searchOptionList, viewType = 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Each tap builds a new popup as wide as the spinner; picking an entry runs the search at
    // once, with no separate search key.
    private fun setCustomSpinnerListener(spinner: TextView, menuList: List<SpinnerType>, viewType: Int) {
        spinner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val popup = CustomPopupWindow(this@BillDetailActivity, viewType)
                popup.setAdapter(menuList, false)
                popup.width = spinner.width
                popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popup.showAsDropDown(spinner, 0, 0)
                popup.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                    override fun onSpinnerItemSelected(viewType: Int, position: Int, selectedItem: SpinnerType) {
                        Log.d(TAG, "onSpinnerItemSelected()")
                        // The option text is taken from menuList by position, not from
                        // selectedItem, and stays set on the keyboard even when the checks below
                        // stop the search.
                        billDetailKeyboard.selectedSearchOption = menuList[position].spinnerText
                        // On blank text getDetail alerts and resets the option, so an empty field
                        // never reaches a search.
                        if (getDetail() != null) {
                            // Example: with the bill-number option, "12.5" is refused here, while
                            // "125" goes on to be parsed as 125.0.
                            if (billDetailKeyboard.selectedSearchOption == getString(R.string.billno)) {
                                if (etxt_detail.text.toString().contains(getString(R.string.period_symbol))) {
                                    alert(getString(R.string.invalidnillno))
                                    return
                                }
                            }
                            // The entered text is parsed as a Double and passed as netAmt whatever
                            // search option was picked. For bill numbers, text with the period
                            // symbol was already rejected above. Text that is no number (a lone
                            // period) shows an alert, and no search runs.
                            val netAmt = etxt_detail.text.toString().toDoubleOrNull()
                            if (netAmt == null) {
                                alert(getString(R.string.invalid_input))
                                return
                            }
                            getSalesMasterDetail(netAmt, billDetailKeyboard.selectedSearchOption)
                        }
                    }
                })
            }
        })
    }

    // Whitespace-only text counts as empty: it shows an alert, resets both the spinner label and
    // the keyboard option to the search-by text, and returns null. Otherwise the untrimmed text is
    // returned.
    fun getDetail(): String? {
        return if (etxt_detail.text.toString().trim().isEmpty()) {
            alert(getString(R.string.pleaseenterdetail))
            spinner_search.text = getString(R.string.lbl_searchby)
            billDetailKeyboard.selectedSearchOption = getString(R.string.lbl_searchby)
            null
        } else {
            etxt_detail.text.toString()
        }
    }

    // Only the close button is routed here; apply and cancel go through
    // onKeyboardKeysSelectionListener.
    override fun onClick(v: View?) {
        val  id = v?.id
        when(id){
            R.id.btn_close -> finish()
        }
    }

    // A null or empty result goes to onError, which alerts and leaves both lists and the selection
    // unchanged.
    fun getSalesMasterDetail(netAmt: Double, searchOption: String?) {

        Single.create<List<SalesMaster>> {
            val salesMaster = mposCart.getSalesMasterDetailList(netAmt, searchOption)
            if (salesMaster == null || salesMaster.isEmpty()) {
                it.onError(Throwable())
            } else {
                it.onSuccess(salesMaster)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<SalesMaster>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(salesMasterDetail: List<SalesMaster>) {
                        // Cleared and filled on the main thread, so
                        // the adapter sees the new rows before it is refreshed.
                        selectedSalesMaster = null
                        salesMasterList.clear()
                        cartTypeList.clear()
                        salesMasterList.addAll(salesMasterDetail)
                        setSalesBillDetailAdapter()
                        // The cart list is emptied along with the selection, so the item list goes
                        // blank, but the qty and total labels are not reset here.
                        setCartAdapter()

                    }

                    override fun onError(e: Throwable) {
                        alert(getString(R.string.nobilldetailavailable))

                    }
                })

    }

    // Items and modifiers are both read for the bill id on the IO thread, and the result reaches
    // onSuccess even when both lists are empty; an exception from either query ends in the empty
    // onError and leaves the cart list as it was.
    private fun getSalesItemDetail(salesMaster: SalesMaster) {

        Single.create<Pair<List<CartItem>, List<CartItemModifier>>> {
            val cartItemDetail = mposCart.getSalesItemDetails(salesMaster.id)
            val cartModifiersDetail = mposCart.getSalesSubItemList(salesMaster.id)
            it.onSuccess(Pair(cartItemDetail, cartModifiersDetail))
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Pair<List<CartItem>, List<CartItemModifier>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: Pair<List<CartItem>, List<CartItemModifier>>) {
                        // Rebuilds the shared list in place, then creates or refreshes the cart
                        // adapter.
                        addCartTypeDetail(t.first, t.second)
                        setCartAdapter()
                        // With no items, the qty and total labels keep the previous
                        // bill's values.
                        if (cartTypeList.size != 0) {
                            val totalDetail = calculateQtyTotal()
                            tv_qty.text = totalDetail.first.toString()
                            tv_total.text = AppDataFormatter.getPrice(totalDetail.second)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })

    }

    // A new adapter is built over the same list on each call; the divider is added only once
    // because itemDecorationCount stays above zero after the first call.
    private fun setSalesBillDetailAdapter() {
        recyclerview_salespayment.layoutManager = LinearLayoutManager(this@BillDetailActivity)
        if (recyclerview_salespayment.itemDecorationCount == 0)
            recyclerview_salespayment.addItemDecoration(DividerItemDecoration(this@BillDetailActivity))
        recyclerview_salespayment.adapter = SalesDetailAdapter(this@BillDetailActivity, salesMasterList)
    }

    // The first call binds the adapter to cartTypeList; later calls only clear cached views and
    // notify, since the adapter already holds the same list.
    private fun setCartAdapter() {
        if (recycleview_cartitems.adapter == null) {
            recycleview_cartitems.layoutManager = LinearLayoutManager(this@BillDetailActivity)
            recycleview_cartitems.adapter = CartItemAdapter(this@BillDetailActivity, cartTypeList)
        } else {
            recycleview_cartitems.recycledViewPool.clear()
            recycleview_cartitems.adapter?.notifyDataSetChanged()
        }
    }

    // Clears the previous bill's flag before setting the new one, so at most one bill is marked;
    // selecting the same bill again just reloads its items.
    override fun onSalesDetailSelectionListener(selectedSalesDetailPosition: Int, salesMaster: SalesMaster) {
        if (selectedSalesMaster != null) {
            selectedSalesMaster?.isSelected?.set(false)
        }
        salesMaster.isSelected.set(true)
        selectedSalesMaster = salesMaster
        getSalesItemDetail(salesMaster)
    }

    // Keeps each item directly followed by its modifiers. Example: items A and B with modifiers m1
    // (A), m2 (B), m3 (A) give A, m1, m3, B, m2. Modifiers whose itemGuid matches no item are left
    // out.
    private fun addCartTypeDetail(cartItemList: List<CartItem>, cartItemModifierList: List<CartItemModifier>) {
        cartTypeList.clear()
        cartItemList.forEach {
            cartTypeList.add(it)
            val cartItemModifierDetail = getModifierDetail(cartItemModifierList, it)
            if (cartItemModifierDetail.isNotEmpty())
                cartTypeList.addAll(cartItemModifierDetail)
        }
    }

    // Matches by itemGuid and keeps the order of cartModifiers; every modifier is checked once for
    // each item.
    private fun getModifierDetail(cartModifiers: List<CartItemModifier>, cartItem: CartItem): MutableList<CartType> {
        val modifierDetailList = mutableListOf<CartType>()
        cartModifiers.forEach {
            if (it.itemGuid == cartItem.itemGuid) {
                modifierDetailList.add(it)
            }
        }
        return modifierDetailList
    }

    // Item rows add price × qty plus taxAmt to the total and their qty to the count; modifier rows
    // add price × qty to the total only. Example: an item at 10.0 × 2 with tax 1.5 and a modifier
    // at 0.5 × 2 give qty 2 and total 22.5. A null in any asserted field throws.
    private fun calculateQtyTotal(): Pair<Int, Double> {
        var totalPrice = 0.0
        var totalQty = 0
        var itemPrice = 0.0
        cartTypeList.forEach {
            if (it.isCartItem()) {
                val cartItem = it as CartItem
                totalQty += cartItem.itemQty!!.toInt()
                itemPrice = ((cartItem.itemPrice!!) * cartItem.itemQty!!) + (cartItem.taxAmt)
            } else {
                val cartModifier = it as CartItemModifier
                itemPrice = (cartModifier.subItemSalesPrice!!) * (cartModifier.modifierQty!!)
            }
            totalPrice += (itemPrice)
        }
        return Pair(totalQty, totalPrice)
    }

    // Each call shows a new AppAlertDialog with the standard message title, always under the same
    // fragment tag.
    fun alert(msg: String) {
        val fm = supportFragmentManager
        val alertDialog = AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        alertDialog.arguments = bundle
        alertDialog.show(fm, "AlertDialog")
    }

    override fun onKeyboardKeysSelectionListener(v: View?) {
        when(v?.id){
            R.id.btn_apply ->applyBillDetail()
            // id of the "load more" key
            123456789-> {
                // After a search has left a list whose size differs from the last full load, this
                // key reloads every bill; when the sizes match, nothing happens. Example: 40 bills
                // loaded, a search leaves 3, and the key restores all 40.
                if (totalBillCount != salesMasterList.size) {
                    getSalesMasterDetail()
                }
            }
            R.id.btn_cancel -> finish()
        }
    }

    // Without a selected bill only an alert is shown. Otherwise the bill id (asserted non-null),
    // both privilege flags and the user are forwarded, and this screen finishes so back doesn't
    // return to it.
    private fun applyBillDetail(){
        if (selectedSalesMaster == null) {
            alert(getString(R.string.billdetailselect_msg))
        }
        else{
            val cancelDuplicateBillIntent = Intent(this@BillDetailActivity,CancelDuplicateBillActivity::class.java)
            cancelDuplicateBillIntent.putExtra("privilegeDuplicateBill",privilegeStatusDuplicateBill)
            cancelDuplicateBillIntent.putExtra("privilegeRefundBill",privilegeStatusRefundBill)
            cancelDuplicateBillIntent.putExtra("billnumber",selectedSalesMaster?.billID!!)
            cancelDuplicateBillIntent.putExtra("authentication_detail",userDetail)
            startActivity(cancelDuplicateBillIntent)
            finish()
        }
    }
}
