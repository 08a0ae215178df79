/*
 * Takes a cash payment for the current cart in a centered, full-screen dialog-style window. After
 * onCreate, the cash denominations are built on the io scheduler, and then the keypad and header
 * stubs are inflated and initView and the image adapter run on the main thread. Cash taps, keypad
 * keys, tips and discount callbacks all update the shared mposCart.cart fields (tendAmount, tips,
 * discountAmt) and the local netAmount, then refresh the amount texts. settle checks the tend
 * against netAmount and stores the order with one CASH payment. onDestroy resets tend, tips and
 * discount type, and clears stored discounts on the io scheduler.
 */
package com.telnoria.mpos.view.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CashImageAdapter
import com.telnoria.mpos.dao.CartItemDao
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.interfaces.CashSelectionListener
import com.telnoria.mpos.interfaces.DiscountListener
import com.telnoria.mpos.interfaces.KeyboardSelectionListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.AutoFitGridLayoutManager
import com.telnoria.mpos.misc.CashImageDetail
import com.telnoria.mpos.misc.CashPaymentKeypad
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.StoreOrderDetail
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.view.fragment.AppAlertDialog
import com.telnoria.mpos.view.fragment.POSDiscountDialog
import com.telnoria.mpos.view.fragment.UserConfirmationAlert

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.cash_payment_activity.*

class CashPayment : AppCompatActivity(), View.OnClickListener, CashSelectionListener, DiscountListener,
    UserConfirmationAlertListener, KeyboardSelectionListener {

    // Filled by the injection call in onCreate, so none of the three injected fields may be read
    // before that call.
    @Inject lateinit var preferences: SharedPreferences
    @Inject lateinit var mposCart: MposCartImpl
    @Inject lateinit var master: DaoMaster

    private lateinit var keypadView: View
    private lateinit var headerLayout: View
    private var cashPaymentKeypad: CashPaymentKeypad? = null
    lateinit var keyboardSelectionListener: KeyboardSelectionListener
    // Amount due, kept as gross + tips - discount and rounded through AppDataFormatter.getValue;
    // every tender check compares cart.tendAmount against it.
    private var netAmount: Double = 0.0
    // Set when a store starts and cleared only by a failed store, so repeated settle triggers
    // cannot start a second store while one is running.
    private var isStoring = false
    private val TAG = "CashPayment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MposApp).getAppComponent().inject(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // The style is applied before setContentView so that it takes effect when the layout is
        // inflated; a stored value of zero or less keeps the manifest theme.
        val stylePref = preferences.getInt("selected_style", R.style.AppTheme)
        if (stylePref > 0) theme.applyStyle(stylePref, true)
        setContentView(R.layout.cash_payment_activity)
        // Touches outside the window do not close it, so a payment can only end through the exit
        // button or a completed store.
        setFinishOnTouchOutside(false)
        val (width, height) = getLayoutDimension()
        // The size is set after setContentView; see getLayoutDimension for how it is derived.
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)
        getCashImagePath()
    }

    /**
     * This function will return the confirmation dialog width & height of screen dimension.
     */
    private fun getLayoutDimension(): Pair<Int, Int>{
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Integer division trims a fifteenth of the height and an eleventh of the width; for a
        // 1080 x 1920 screen the result is 982 x 1792, since 1080/11 = 98 and 1920/15 = 128.
        val height = (displayMetrics.heightPixels - displayMetrics.heightPixels / 15)
        val width = (displayMetrics.widthPixels - displayMetrics.widthPixels / 11)
        return Pair(width, height)
    }

    /**
     * Builds the list of cash images in the background, then inflates the keypad and header and shows the images.
     */
    private fun getCashImagePath(){
        // Six denominations from 0.25 to 20.0 are listed, each with an asset URL and a value; the
        // order of adds is the order the grid shows them.
        Single.create<List<CashImageDetail>>{
            val quarterKDImg = CashImageDetail("file:///android_asset/" + getString(R.string.quarter_kd_eng), 0.25)
            val halfKDImg = CashImageDetail("file:///android_asset/" + getString(R.string.half_kd_eng), 0.50)
            val oneKDImg = CashImageDetail("file:///android_asset/" + getString(R.string.one_kd_eng), 1.0)
            val fiveKDImg = CashImageDetail("file:///android_asset/" + getString(R.string.five_kd_eng), 5.0)
            val tenKDImg = CashImageDetail("file:///android_asset/" + getString(R.string.ten_kd_eng), 10.0)
            val TwentyKDImg = CashImageDetail("file:///android_asset/" + getString(R.string.twenty_kd_eng), 20.0)
            val cashImgList = ArrayList<CashImageDetail>()
            cashImgList.add(quarterKDImg)
            cashImgList.add(halfKDImg)
            cashImgList.add(oneKDImg)
            cashImgList.add(fiveKDImg)
            cashImgList.add(tenKDImg)
            cashImgList.add(TwentyKDImg)
            it.onSuccess(cashImgList)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<CashImageDetail>> {
            override fun onSuccess(cashImgPathList: List<CashImageDetail>) {
                // The stubs are inflated here on the main thread, so the keypad, header and
                // listeners only exist after this callback, some time after onCreate returns.
                keypadView = findViewById<ViewStub>(R.id.stub_import).inflate()
                headerLayout = findViewById<ViewStub>(R.id.header_layout).inflate()
                initView()
                setCashImageAdapter(cashImgPathList)
            }

            override fun onError(e: Throwable) {
                // On failure the two stubs are still inflated, but initView and the adapter are
                // not run, so no click listeners or amounts are set up.
                keypadView = findViewById<ViewStub>(R.id.stub_import).inflate()
                headerLayout = findViewById<ViewStub>(R.id.header_layout).inflate()
            }

            override fun onSubscribe(d: Disposable) {}
        })
    }

    private fun initView(){
        headerLayout?.let { header_layout ->
            header_layout.findViewById<TextView>(R.id.txt_exit_back).setOnClickListener(this)
        }
        keypadView?.let { keyboard_view ->
            cashPaymentKeypad = CashPaymentKeypad(this)

        }
        keyboardSelectionListener = this
        btn_order_discount.setOnClickListener(this)
        btn_item_discount.setOnClickListener(this)
        btn_card_selection.setOnClickListener(this)
        // Gross and net both start at the cart gross, since the tips and tend are cleared by
        // resetAmount just below and no discount is counted yet.
        txt_grossamount.text = AppDataFormatter.getPrice(mposCart.cart.grossAmt.toDouble())
        txt_netamount.text = AppDataFormatter.getPrice(mposCart.cart.grossAmt.toDouble())
        netAmount = mposCart.cart.grossAmt.toDouble()
        resetAmount()
    }

    private fun getUserInput(): Double{
        if("".trim().length > 0){
            return "".toDouble()
        }else{
            return "0".toDouble()
        }
    }

    private fun setCashImageAdapter(cashImageDetailList: List<CashImageDetail>){
        // The first call sets the grid layout manager and adapter; later calls keep the existing
        // adapter and its list, and only drop recycled views and rebind.
        if(recycleview_cashimgdetail.adapter == null){
            recycleview_cashimgdetail.layoutManager = AutoFitGridLayoutManager(this, "cashimgadapter")
            recycleview_cashimgdetail.adapter = CashImageAdapter(this, cashImageDetailList)
        }else{
            recycleview_cashimgdetail.recycledViewPool.clear()
            recycleview_cashimgdetail.adapter?.notifyDataSetChanged()
        }
    }

    override fun onKeyboardKeysSelectionListener(view: View?) {
        // Each keypad key maps to one action here; a null view throws because of the non-null
        // assertion.
        when(view!!.id){
            R.id.btn_cleat_text   -> {
                voidDetail()
            }
            R.id.btn_expand_collapse -> {
                settle()
            }
            R.id.key_tend    -> {
                setTendAmount()
            }
            R.id.btn_tips   -> {
                setTipsAmount()
            }
        }
    }

    override fun onCashSelectionListener(cashImageDetail: CashImageDetail) {
        Log.d(TAG, "cashImageDetail = " + cashImageDetail.value)
        val cashCount = getCashCount()
        // Each tap adds the note value times the count to the running tend. For example, with a
        // net of 1.5, tapping 1.0 and then 0.5 gives a tend of 1.5, which meets the net and
        // settles at once.
        mposCart.cart.tendAmount = mposCart.cart.tendAmount + (cashImageDetail.value * cashCount)
        setBalanceAmount()
        if(mposCart.cart.tendAmount >= netAmount)
            settle()
    }

    private fun getCashCount(): Int{
        // A fixed count of 1, so each tap adds exactly one note of the chosen value.
        return 1
    }

    private fun setTendAmount(){
        val amount = getUserInput()
        // An amount below the net is refused with an alert and leaves the previous tend unchanged.
        if(netAmount > amount){
            alert(getString(R.string.entervalidamt))
        }else{
            mposCart.cart.tendAmount = amount
            setBalanceAmount()
        }
    }

    private fun setBalanceAmount(){
        Log.d(TAG, "tendAmount = "+ mposCart.cart.tendAmount)
        // A tend of exactly zero shows the default text instead of a formatted zero.
        if(mposCart.cart.tendAmount == 0.0)
            txt_tendamount.text = getString(R.string.default_amt)
        else
            txt_tendamount.text = AppDataFormatter.getPrice(mposCart.cart.tendAmount)

        // The balance is shown only when the tend exceeds the net; for example, a tend of 10.0 on
        // a net of 7.5 shows 2.5, and an equal or smaller tend shows the default text.
        if(mposCart.cart.tendAmount > netAmount)
            txt_balanceamount.text = AppDataFormatter.getPrice(mposCart.cart.tendAmount - netAmount)
        else
            txt_balanceamount.text = getString(R.string.default_amt)
    }

    private fun voidDetail(){
        // Only the tend and balance are cleared; the net, tips and discount stay as they were.
        txt_tendamount.text = getString(R.string.default_amt)
        txt_balanceamount.text = getString(R.string.default_amt)
        mposCart.cart.tendAmount = 0.0
    }

    override fun discountApplied(status: Boolean) {
        // The net is rebuilt from the cart's current fields; for example, a gross of 10, tips of 1
        // and a discount of 2 give a net of 9.
        netAmount = AppDataFormatter.getValue(((mposCart.cart.grossAmt.toDouble() +
                mposCart.cart.tips) - mposCart.cart.discountAmt)).toDouble()

        if(mposCart.cart.discountAmt == 0.0)
            txt_discount.text = getString(R.string.default_amt)
        else
            txt_discount.text = "( - )  " + AppDataFormatter.getPrice(mposCart.cart.discountAmt.toDouble())

        // When the new net is zero, the tend is cleared and every amount shows the
        // default text, so setBalanceAmount is skipped.
        if(netAmount == 0.0){
            txt_netamount.text = getString(R.string.default_amt)
            txt_tendamount.text = getString(R.string.default_amt)
            txt_balanceamount.text = getString(R.string.default_amt)
            mposCart.cart.tendAmount = 0.0
        }else{
            if(netAmount == 0.0)
                txt_netamount.text = getString(R.string.default_amt)
            else
                txt_netamount.text = AppDataFormatter.getPrice(netAmount.toDouble())

            setBalanceAmount()
        }

    }

    private fun isDiscountAvailable(posDiscountType: POSDiscountDialog.DiscountType, discountType: String, discountSelection: Int){
        // A discount of another type than the current one needs the user's confirmation first,
        // because confirming wipes the existing discount amount; with no discount, or the same
        // type, the dialog opens directly.
        if(java.lang.Double.compare(mposCart.cart.discountAmt, 0.0) > 0){
            if(mposCart.discountType != posDiscountType){
                userConfirmationAlert(getString(R.string.msg_open_discount_option), discountSelection)
            }else{
                showDiscountDialog(discountType)
            }
        }else{
            showDiscountDialog(discountType)
        }
    }


    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.txt_exit_back -> finish()
            R.id.btn_order_discount ->{
                // These three request codes must match the cases in
                // onUserConfirmationAlertListener, or the confirmation is ignored.
                isDiscountAvailable(POSDiscountDialog.DiscountType.ORDER_DISCOUNT, getString(R.string.discount_order_wise), AppPref.ORDERDISCOUNT_SELECTION)
            }
            R.id.btn_item_discount -> {
                isDiscountAvailable(POSDiscountDialog.DiscountType.ITEM_DISCOUNT, getString(R.string.discount_item_wise), AppPref.ITEMDISCOUNT_SELECTION)
            }
            R.id.btn_card_selection -> {
                isDiscountAvailable(POSDiscountDialog.DiscountType.CARD_ORDER_DISCOUNT, getString(R.string.card_selection), AppPref.CARDSELECTION_SELECTION)
            }
        }
    }

    private fun settle(){
        try{
            // When net is zero, the tend is zeroed and the order is stored without a
            // tender check. Otherwise the tend must be at least net; an equal tend is accepted.
            if(netAmount == 0.0){
                mposCart.cart.tendAmount = 0.0
                storeDatabase()
            }else if(netAmount > mposCart.cart.tendAmount){
                alert(getString(R.string.invalid_tend_amt))
            }else{
                storeDatabase()
            }
        }catch(exception: Exception){
            // Exceptions are only printed, so a failure here leaves the activity open with no
            // message shown.
            exception.printStackTrace()
        }
    }

    private fun setTipsAmount(){
        if("".trim().length == 0){
            alert(getString(R.string.msg_please_enter_amt))
            return
        }
        val amount = getUserInput()
        if(amount == 0.0){
            txt_tips.text = getString(R.string.default_amt)
            mposCart.cart.tips = 0.0
        }else{
            // The tip replaces any earlier tip instead of adding to it.
            mposCart.cart.tips = amount
            txt_tips.text = AppDataFormatter.getPrice(mposCart.cart.tips.toDouble())
        }

        // Net is recomputed as in discountApplied, so a tip of 0.5 on a gross of 10 with no
        // discount gives 10.5.
        netAmount = AppDataFormatter.getValue(((mposCart.cart.grossAmt.toDouble() +
                mposCart.cart.tips) - mposCart.cart.discountAmt)).toDouble()
        txt_netamount.text = AppDataFormatter.getPrice(netAmount)
        setBalanceAmount()
    }

    private fun storeDatabase(){
        if (isStoring) return
        isStoring = true
        // The order is stored on the io scheduler. Only a true status reaches onSuccess, which
        // returns RESULT_OK with the store flag and finishes. A false status raises InternalError,
        // whose handler only allows another store, so the activity stays open.
        Single.create<Boolean>{
            val tabOrderDetail = TabOrderDetail()
            val payment = Payment()
            // The single payment records the whole tend, not the net, so any change given back is
            // included in paymentAmount.
            payment.paymentID = AppPref.CASHPAYMENTID
            payment.paymentName = "CASH"
            payment.paymentAmount = mposCart.cart.tendAmount
            val paymentList: MutableList<Payment> = ArrayList()
            paymentList.add(payment)
            tabOrderDetail.paymentDetails = paymentList
            // StoreOrderDetail.init runs here on the io thread and its Boolean result decides
            // which observer callback runs.
            val status = StoreOrderDetail(applicationContext, mposCart).init(tabOrderDetail, false)
            if (status)
                it.onSuccess(true)
            else
                it.onError(InternalError())

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Boolean> {
            override fun onSuccess(status: Boolean) {
                Log.d(TAG, "Order Store successfully")
                val resultIntent = Intent()
                // The caller reads this extra together with RESULT_OK to learn that the order was
                // stored.
                resultIntent.putExtra("paymentsdetailstorestatus", true)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }

            override fun onError(e: Throwable) { isStoring = false }

            override fun onSubscribe(d: Disposable) {}
        })
    }

    /**
     * This function will show alert dialog with message.
     */
    private fun alert(msg: String){
        // The title is always the shared message title; only the message text varies.
        val alertDialog = AppAlertDialog()
        val bundle=Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        alertDialog.arguments = bundle
        alertDialog.show(supportFragmentManager, "AlertDialog")
    }

    private fun userConfirmationAlert(msg: String, requestType: Int){
        val confirmationAlert = UserConfirmationAlert()
        // The listener is passed inside a WeakReference, so the dialog does not keep a strong
        // reference to this activity.
        confirmationAlert.setUserConfirmationListener(WeakReference(this))
        val bundle=Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        // The request type travels with the dialog, and onUserConfirmationAlertListener switches
        // on it to route the answer.
        bundle.putInt("requesttype", requestType)
        confirmationAlert.arguments = bundle
        confirmationAlert.show(supportFragmentManager, "AlertDialog")
    }

    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        when(requestType){
            AppPref.SETTLE_CONFIRMATION -> {
                // Confirming runs the normal settle checks; declining zeroes the tend and
                // refreshes the tend and balance texts.
                if (userConfirmation) {
                    settle()
                } else {
                    mposCart.cart.tendAmount = 0.0
                    setBalanceAmount()
                }
            }

            AppPref.ORDERDISCOUNT_SELECTION ->{
                if (userConfirmation) {
                    // The old discount is zeroed before the dialog opens, and discountApplied then
                    // recomputes the net without it, so the screen shows the undiscounted amount
                    // while the user picks a new one.
                    mposCart.cart.discountAmt = 0.0
                    showDiscountDialog(getString(R.string.discount_order_wise))
                    discountApplied(true)
                }
            }

            AppPref.ITEMDISCOUNT_SELECTION ->{
                if (userConfirmation) {
                    mposCart.cart.discountAmt = 0.0
                    showDiscountDialog(getString(R.string.discount_item_wise))
                    discountApplied(true)
                }
            }

            AppPref.CARDSELECTION_SELECTION ->{
                if (userConfirmation) {
                    mposCart.cart.discountAmt = 0.0
                    showDiscountDialog(getString(R.string.card_selection))
                    discountApplied(true)
                }
            }
        }
    }

    private fun showDiscountDialog(discountType: String){
        Log.d(TAG, "discountType = "+ discountType)
        // Each call opens a new DAO session and loads every stored discount.
        val daoSession = master.newSession()
        val discountDao = daoSession.discountDao
        val discountList = discountDao.loadAll()
        val cartItemList = mposCart.cartItems
        val newFragment = POSDiscountDialog()
        val bundle = Bundle()
        // The discounts and cart items are copied into ArrayLists because putParcelableArrayList
        // needs that type.
        bundle.putParcelableArrayList("discount", ArrayList(discountList))
        bundle.putParcelableArrayList("selected_item", ArrayList(cartItemList))
        // The dialog gets the gross amount, not the net, so tips and earlier discounts are not
        // part of its base.
        bundle.putDouble("gross_amt", mposCart.cart.grossAmt.toDouble())
        bundle.putString("discountype", discountType)
        newFragment.arguments = bundle
        newFragment.show(supportFragmentManager,"add_printer")
    }


    override fun onDestroy() {
        super.onDestroy()
        // The cart fields are reset after super.onDestroy; the discount clearing then runs on the
        // io scheduler and may finish after the activity is gone.
        resetAmount()
        clearAllDiscounts()
    }

    private fun resetAmount(){
        // Tend, tips and discount type live on the shared cart, so they are cleared both when the
        // screen opens and when it closes.
        mposCart.cart.tendAmount = 0.0
        mposCart.cart.tips = 0.0
        mposCart.discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT
    }

    private fun clearAllDiscounts(){

        // This clears the discount on the cart and on every item with CartID equal to
        // cart.cartID and a DiscountAmt above zero. Items are written in one updateInTx call. The
        // subscription has no handlers.
        Single.create<Boolean>{
            val daoSession = master.newSession()
            val cartDao = daoSession.cartDao
            val cartItemDao = daoSession.cartItemDao
            val cart = mposCart.cart
            cart.discountPercentage = 0.0
            cart.discountID = 0
            cart.discountAmt = 0.0
            cartDao.update(cart)
            val cartItems = cartItemDao.queryBuilder()
                .where(CartItemDao.Properties.CartID.eq(cart.cartID),
                    CartItemDao.Properties.DiscountAmt.gt(0))
                .build().list()
            for (cartItem in cartItems) {
                cartItem.discountAmt = 0.0
                cartItem.discountID = 0
                cartItem.discountPercentage = 0.0
            }
            mposCart.discountType = POSDiscountDialog.DiscountType.NO_DISCOUNT
            cartItemDao.updateInTx(cartItems)
            it.onSuccess(true)

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

}
