/*
 * Amounts live on the injected cart and on the Payment objects in paymentList. Every change to the
 * tend, the tips, the discount or a tender goes through computeDue, refreshPayments or both, and
 * these work out cash again and redraw the totals. onCreate needs the inject call done first; it
 * then resets the tend, computes the amount due and loads the payment types off the main thread.
 * settle checks that the tenders cover the amount, and storeOrder guards against a second run,
 * stores on an io thread, and either finishes with a result or turns Settle back on. Leaving
 * without a settle puts the tend and the tips back in onDestroy.
 */
package com.telnoria.mpos.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CashImageAdapter
import com.telnoria.mpos.adapter.PaymentAdapter
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.databinding.PaymentActivityBinding
import com.telnoria.mpos.interfaces.CashDetailDialogListener
import com.telnoria.mpos.interfaces.CashSelectionListener
import com.telnoria.mpos.interfaces.DiscountListener
import com.telnoria.mpos.interfaces.KeyboardSelectionListener
import com.telnoria.mpos.interfaces.PaymentDetailClickListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.AutoFitGridLayoutManager
import com.telnoria.mpos.misc.CashImageDetail
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.OrderTakenDetail
import com.telnoria.mpos.misc.PaymentKeyboard
import com.telnoria.mpos.misc.StoreOrderDetail
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.view.fragment.AppAlertDialog
import com.telnoria.mpos.view.fragment.CardDetailInputFragment
import com.telnoria.mpos.view.fragment.POSDiscountDialog
import com.telnoria.mpos.view.fragment.UserConfirmationAlert

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Payment screen for the cart (request 1003), the home-delivery settle and discount reassign
 * (request 2003) and advance orders (ORDERTAKENDETAIL). The amount due is split over the active
 * payment types: cash takes whatever the other tenders leave, up to the cash tendered (a zero tend
 * means exact cash); card tenders ask for card number and auth code. Settle stores the order
 * through StoreOrderDetail, which also prints the bill, and returns paymentsdetailstorestatus and
 * orderDetail: result 5 for a dine-in settle, 8065 for an advance order, RESULT_OK otherwise. In
 * discount-reassign mode only the discount can change, and Apply returns 9045.
 */
class PaymentActivity : AppCompatActivity(), View.OnClickListener, KeyboardSelectionListener,
    PaymentDetailClickListener, CashDetailDialogListener, CashSelectionListener, DiscountListener,
    UserConfirmationAlertListener {

    /**
     * Set by the inject call in onCreate, so none of these four may be read before that call; this
     * screen changes tendAmount, tips, roundUpAmt and discountAmt on the cart in place.
     */
    @Inject lateinit var mposCart: MposCartImpl
    @Inject lateinit var master: DaoMaster
    @Inject lateinit var preferences: SharedPreferences
    @Inject lateinit var userDetail: User

    /**
     * PaymentKeyboard forwards its function keys here.
     */
    lateinit var keyboardSelectionListener: KeyboardSelectionListener
    private lateinit var binding: PaymentActivityBinding
    private lateinit var paymentKeyboard: PaymentKeyboard
    private lateinit var tabOrderDetail: TabOrderDetail
    private var orderTakenDetail: OrderTakenDetail? = null
    private var isDiscountReassign = false
    private val paymentList = ArrayList<Payment>()
    private var paymentAdapter: PaymentAdapter? = null
    /**
     * The payment that the keypad's Tend key applies to; its isSelected flag is the one set in the
     * list.
     */
    private var selectedPayment: Payment? = null
    // The card payment whose card number and auth code are being asked for.
    private var cardPayment: Payment? = null
    /**
     * What still has to be paid: the net amount less any advance already paid, never below zero.
     * Every cap and the settle check are measured against it.
     */
    private var dueAmount = 0.0
    /**
     * Set only after a successful store; it stops onDestroy from resetting the tend and the tips.
     */
    private var isSettled = false
    /**
     * True from the start of storeOrder until a failure; it blocks a second store and any further
     * cash taps.
     */
    private var isStoring = false
    private val TAG = "PaymentActivity"

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangUtils.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MposApp).getAppComponent().inject(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        val stylePref = preferences.getInt("selected_style", R.style.AppTheme)
        // The style is applied before setContentView so the inflated views use it; a stored value
        // of zero or less leaves the current theme in place.
        if (stylePref > 0) theme.applyStyle(stylePref, true)
        binding = DataBindingUtil.setContentView(this, R.layout.payment_activity)
        setFinishOnTouchOutside(false)

        // Without a taborder extra an empty TabOrderDetail is used; this object is later filled
        // with the payments and returned to the caller.
        tabOrderDetail = intent.getParcelableExtra("taborder") ?: TabOrderDetail()
        orderTakenDetail = intent.getParcelableExtra("ORDERTAKENDETAIL")
        // For an advance order the customer and delivery data are copied onto tabOrderDetail,
        // which is the object that gets stored and returned.
        orderTakenDetail?.let {
            tabOrderDetail.customer = it.customer
            tabOrderDetail.customerAddress = it.customerAddress
            tabOrderDetail.orderSourceMaster = it.orderSourceMaster
            tabOrderDetail.deliveryRemark = it.deliveryRemark
            tabOrderDetail.isDeliveryType = it.isDeliveryType
            tabOrderDetail.deliveryDateTime = it.deliveryTimeStamp
        }
        isDiscountReassign = intent.getBooleanExtra("discount_reassign", false)

        keyboardSelectionListener = this
        paymentKeyboard = PaymentKeyboard(this)
        paymentKeyboard.isDiscountReassign = isDiscountReassign
        paymentKeyboard.viewInit()
        // In discount-reassign mode tend entry, Settle and Tips are turned off, while both
        // discount buttons stay enabled.
        paymentKeyboard.enableTendAmt(!isDiscountReassign)
        findViewById<View>(R.id.btnBack)?.setOnClickListener(this)
        with(binding.paymentKeypad) {
            btnSettle.setOnClickListener(this@PaymentActivity)
            keyTips.setOnClickListener(this@PaymentActivity)
            btnOrderDiscount.setOnClickListener(this@PaymentActivity)
            btnItemDiscount.setOnClickListener(this@PaymentActivity)
            btnSettle.isEnabled = !isDiscountReassign
            keyTips.isEnabled = !isDiscountReassign
        }
        binding.paymentDetail.advanceAmountHolder.visibility =
                if (orderTakenDetail != null) View.VISIBLE else View.GONE

        // Each opening starts in exact-cash mode. computeDue runs here on an empty payment list,
        // so it drops no tenders.
        mposCart.cart.tendAmount = 0.0
        computeDue()
        loadPayments()
    }

    private fun loadPayments() {
        // Payment types are read on an io thread and applied on the main thread. Until they arrive
        // paymentList is empty, so cash taps do nothing and settle sees a paid total of zero.
        Single.create<List<Payment>> {
            it.onSuccess(mposCart.getPaymentList())
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<Payment>> {
            override fun onSuccess(payments: List<Payment>) {
                paymentList.clear()
                paymentList.addAll(payments)
                // Every tender starts at zero, and updateCashAmount then gives cash the whole
                // amount due.
                for (payment in paymentList) setAmount(payment, 0.0)
                updateCashAmount()
                paymentAdapter = PaymentAdapter(paymentList, this@PaymentActivity, dueAmount)
                binding.paymentKeypad.recyclerViewPayments.layoutManager = LinearLayoutManager(this@PaymentActivity)
                binding.paymentKeypad.recyclerViewPayments.adapter = paymentAdapter
                // Cash is selected first; without a cash type the first type is selected, and with
                // an empty list nothing is.
                selectPayment(cashPayment() ?: paymentList.firstOrNull())
                setCashImageAdapter()
                showAmounts()
            }

            // A load failure is only printed; the list stays empty and no payment types are shown.
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onSubscribe(d: Disposable) {}
        })
    }

    private fun setCashImageAdapter() {
        val cashImgList = ArrayList<CashImageDetail>()
        // Each image carries its face value, and onCashSelectionListener adds that value to the
        // cash tendered.
        cashImgList.add(CashImageDetail("file:///android_asset/" + getString(R.string.quarter_kd_eng), 0.25))
        cashImgList.add(CashImageDetail("file:///android_asset/" + getString(R.string.half_kd_eng), 0.50))
        cashImgList.add(CashImageDetail("file:///android_asset/" + getString(R.string.one_kd_eng), 1.0))
        cashImgList.add(CashImageDetail("file:///android_asset/" + getString(R.string.five_kd_eng), 5.0))
        cashImgList.add(CashImageDetail("file:///android_asset/" + getString(R.string.ten_kd_eng), 10.0))
        cashImgList.add(CashImageDetail("file:///android_asset/" + getString(R.string.twenty_kd_eng), 20.0))
        binding.paymentDetail.recyclerViewCashimages.layoutManager = AutoFitGridLayoutManager(this, "paymentcashimgadapter")
        binding.paymentDetail.recyclerViewCashimages.adapter = CashImageAdapter(this, cashImgList)
    }

    /**
     * Round-up is taken on gross + service charge + tips - discount; what an advance order has
     * already paid is not due again.
     */
    private fun computeDue() {
        val cart = mposCart.cart
        // Example: gross 10, service 1, tips 0.5 and discount 2 give 9.5 as the base for the
        // round-up.
        cart.roundUpAmt = mposCart.getRoundUpAmt(cart.grossAmt + cart.serviceCharge + cart.tips - cart.discountAmt)
        // Example: a net of 12 with 5 paid in advance gives 7 due; an advance of 15 gives 0, not
        // -3.
        dueAmount = Math.max(0.0, AppDataFormatter.getValue(cart.orderNetAmount - cart.paidAmount))
        // Tenders that no longer fit the new amount are dropped.
        if (nonCashTotal(null) > dueAmount) {
            // All non-cash tenders are cleared, not only the excess. A card of 8 after the due
            // falls to 6 goes to 0 and loses its card data, and cash takes the full 6 on the next
            // refresh.
            for (payment in paymentList) {
                if (payment.paymentID != CASH_PAYMENT_ID) clearPayment(payment)
            }
        }
    }

    private fun cashPayment(): Payment? = paymentList.firstOrNull { it.paymentID == CASH_PAYMENT_ID }

    /**
     * Sum of the non-cash amounts, with null counted as 0. The except payment is left out by
     * identity, so a tender being entered again is not capped by its own old amount.
     */
    private fun nonCashTotal(except: Payment?): Double =
            paymentList.filter { it.paymentID != CASH_PAYMENT_ID && it !== except }.sumOf { it.paymentAmount ?: 0.0 }

    /**
     * Rounded with getValue so that settle compares at the same precision as dueAmount.
     */
    private fun paidTotal(): Double = AppDataFormatter.getValue(paymentList.sumOf { it.paymentAmount ?: 0.0 })

    private fun setAmount(payment: Payment, amount: Double) {
        payment.paymentAmount = AppDataFormatter.getValue(amount)
        // The observable amount is kept equal to paymentAmount, so each row shows the rounded
        // value.
        payment.amount.set(payment.paymentAmount)
    }

    private fun clearPayment(payment: Payment) {
        setAmount(payment, 0.0)
        payment.cardNo = null
        // The card data goes with the amount, so a tender that is set again needs a new card
        // number and auth code.
        payment.authCode = null
    }

    /**
     * Cash covers what the other tenders leave, but no more than the cash tendered.
     */
    private fun updateCashAmount() {
        val cash = cashPayment() ?: return
        // Example: due 10 with a card of 4 leaves 6. A tend of 5 makes cash 5, a tend of 20 makes
        // cash 6, and no tend makes cash 6.
        val remaining = Math.max(0.0, dueAmount - nonCashTotal(null))
        val tend = mposCart.cart.tendAmount
        setAmount(cash, if (tend > 0) Math.min(tend, remaining) else remaining)
    }

    /**
     * Cash is worked out again before the list and the totals are redrawn, so every caller sees
     * cash that fits the current tenders.
     */
    private fun refreshPayments() {
        updateCashAmount()
        paymentAdapter?.notifyDataSetChanged()
        showAmounts()
    }

    private fun showAmounts() {
        val cart = mposCart.cart
        val paid = paidTotal()
        val tend = cart.tendAmount
        val cashAmount = cashPayment()?.paymentAmount ?: 0.0
        with(binding.paymentDetail) {
            txtGrossamount.text = AppDataFormatter.getPrice(cart.grossAmt)
            txtDiscount.text = AppDataFormatter.getPrice(cart.discountAmt)
            txtTax.text = AppDataFormatter.getPrice(cart.taxAmount)
            txtService.text = AppDataFormatter.getPrice(cart.serviceCharge)
            txtTips.text = AppDataFormatter.getPrice(cart.tips)
            txtRoundUp.text = AppDataFormatter.getPrice(cart.roundUpAmt)
            txtNetamount.text = AppDataFormatter.getPrice(cart.orderNetAmount)
            txtAdvAmount.text = AppDataFormatter.getPrice(cart.paidAmount)
            txtPaidAmt.text = AppDataFormatter.getPrice(paid)
            txtBalanceToPay.text = AppDataFormatter.getPrice(Math.max(0.0, dueAmount - paid))
            // With a tend, the tendered total is the cash given plus the other tenders. Due 10, a
            // card of 4 and a tend of 20 give cash 6 and paid 10, so 24 is shown here and a change
            // of 14 on the line below.
            txtTendamount.text = AppDataFormatter.getPrice(if (tend > 0) tend - cashAmount + paid else paid)
            // The change is only the amount by which the cash given exceeds the cash used.
            txtBalanceamount.text = AppDataFormatter.getPrice(if (tend > cashAmount) tend - cashAmount else 0.0)
        }
        binding.paymentKeypad.etPaymentbalance.text = AppDataFormatter.getPrice(Math.max(0.0, dueAmount - paid))
    }

    private fun selectPayment(payment: Payment?) {
        selectedPayment = payment
        // Payments are compared by identity; a null payment clears every selection flag.
        for (item in paymentList) item.isSelected.set(item === payment)
        paymentAdapter?.notifyDataSetChanged()
    }

    private fun getUserInput(): Double? {
        // Blank or non-numeric text gives null, and every caller turns null into the enter-amount
        // alert.
        return binding.paymentKeypad.etMisc.text.toString().trim().toDoubleOrNull()
    }

    /**
     * The keypad amount becomes the selected payment's tender. Cash may exceed what is due (the
     * rest is change); any other payment may not.
     */
    private fun setTendAmount() {
        val payment = selectedPayment ?: return
        val amount = getUserInput()
        if (amount == null) {
            alert(getString(R.string.msg_please_enter_amt))
            return
        }
        if (payment.paymentID == CASH_PAYMENT_ID) {
            // Cash entered on the keypad replaces the tend rather than adding to it, unlike the
            // note images and the 100 and 500 keys.
            mposCart.cart.tendAmount = amount
        } else {
            // The cap is what is due less the other non-cash tenders. With due 10 and another card
            // of 3, up to 7 is accepted and 8 is refused.
            if (amount > AppDataFormatter.getValue(dueAmount - nonCashTotal(payment))) {
                alert(getString(R.string.entervalidamt))
                return
            }
            // Clearing first drops the old card data; an amount of 0 removes this tender.
            clearPayment(payment)
            setAmount(payment, amount)
            // A card tender with an amount opens the card dialog at once, and onCashDetailDismiss
            // drops the tender if no auth code comes back.
            if (payment.isCardType == true && amount > 0) openCardDetail(payment)
        }
        paymentKeyboard.clear_et_misc()
        refreshPayments()
    }

    private fun setTipsAmount() {
        val amount = getUserInput()
        if (amount == null) {
            alert(getString(R.string.msg_please_enter_amt))
            return
        }
        // Tips replace the earlier value; computeDue follows because the tips are part of the
        // round-up base.
        mposCart.cart.tips = amount
        paymentKeyboard.clear_et_misc()
        computeDue()
        refreshPayments()
    }

    private fun addCash(value: Double) {
        // No cash is taken in discount-reassign mode or while an order is being stored.
        if (isDiscountReassign || isStoring) return
        val cash = cashPayment() ?: return
        selectPayment(cash)
        mposCart.cart.tendAmount = mposCart.cart.tendAmount + value
        refreshPayments()
        // Reaching what the non-cash tenders leave settles at once. With due 10 and no other
        // tender, two taps of 5 settle on the second tap.
        if (mposCart.cart.tendAmount >= AppDataFormatter.getValue(dueAmount - nonCashTotal(null))) settle()
    }

    private fun clearPayments() {
        paymentKeyboard.clear_et_misc()
        // With the tend and every tender at zero, cash goes back to the whole amount due.
        mposCart.cart.tendAmount = 0.0
        for (payment in paymentList) clearPayment(payment)
        refreshPayments()
    }

    private fun openCardDetail(payment: Payment) {
        // Remembered so the apply and dismiss callbacks know which tender the entered data belongs
        // to.
        cardPayment = payment
        val cardDetailInputFragment = CardDetailInputFragment()
        cardDetailInputFragment.setPaymentDetail(WeakReference(payment), paymentList.indexOf(payment))
        cardDetailInputFragment.show(supportFragmentManager, "CardDetailInputFragment")
    }

    override fun onCashDetailApply(cardNo: String?, authCode: String?) {
        cardPayment?.cardNo = cardNo
        cardPayment?.authCode = authCode
        // Cleared after use, so a dismiss that follows an apply leaves this tender alone.
        cardPayment = null
        refreshPayments()
    }

    /**
     * A card tender without an auth code is not taken.
     */
    override fun onCashDetailDismiss() {
        // The amount cleared here goes back to cash on the refresh below.
        cardPayment?.let { if (it.authCode.isNullOrBlank()) clearPayment(it) }
        cardPayment = null
        refreshPayments()
    }

    override fun onPaymentDetailClickListener(selectedItemPosition: Int) {
        selectPayment(paymentList[selectedItemPosition])
    }

    override fun onCardDetailClickListener(selectedItemPosition: Int) {
        // Tapping a card row opens the dialog again even when the tender's amount is zero.
        val payment = paymentList[selectedItemPosition]
        selectPayment(payment)
        openCardDetail(payment)
    }

    override fun onCashSelectionListener(cashImageDetail: CashImageDetail) {
        addCash(cashImageDetail.value)
    }

    override fun onKeyboardKeysSelectionListener(view: View?) {
        // A null view throws here.
        when (view!!.id) {
            R.id.btn_cleat_text -> clearPayments()
            R.id.key_tend, R.id.btnTend -> setTendAmount()
            R.id.btn100 -> addCash(100.0)
            R.id.btn500 -> addCash(500.0)
            R.id.btnApply -> {
                if (isDiscountReassign) {
                    // Only the result code goes back; no intent data is returned in this mode.
                    setResult(DISCOUNT_UPDATE_ORDER)
                    finish()
                } else {
                    settle()
                }
            }
            // Cancel leaves without storing, and onDestroy then resets the tend and the tips.
            R.id.btnCancel -> finish()
        }
    }

    override fun onClick(v: View?) {
        val keypad = binding.paymentKeypad
        // Keypad buttons are matched by object. The back button is found by id outside the keypad
        // binding, so it is matched by id.
        when (v) {
            keypad.btnSettle -> settle()
            keypad.keyTips -> setTipsAmount()
            keypad.btnOrderDiscount -> isDiscountAvailable(POSDiscountDialog.DiscountType.ORDER_DISCOUNT, getString(R.string.discount_order_wise), AppPref.ORDERDISCOUNT_SELECTION)
            keypad.btnItemDiscount -> isDiscountAvailable(POSDiscountDialog.DiscountType.ITEM_DISCOUNT, getString(R.string.discount_item_wise), AppPref.ITEMDISCOUNT_SELECTION)
            else -> if (v?.id == R.id.btnBack) finish()
        }
    }

    /**
     * The tenders must cover what is due, except for an advance order taking a deposit.
     */
    private fun settle() {
        // An advance order may be stored with a part payment as a deposit, except when its cart
        // stage is the settle stage.
        val partPaymentAllowed = orderTakenDetail != null && mposCart.cart.stage != ADV_ORDER_SETTLE_STAGE
        // Example: due 10 with 9.5 tendered brings up the alert unless part payment is allowed.
        if (paidTotal() < AppDataFormatter.getValue(dueAmount) && !partPaymentAllowed) {
            alert(getString(R.string.invalid_tend_amt))
            return
        }
        storeOrder()
    }

    private fun storeOrder() {
        // Guards against a second store, whether from a double tap or from an automatic settle in
        // addCash.
        if (isStoring) return
        isStoring = true
        binding.paymentKeypad.btnSettle.isEnabled = false
        val paidPayments = paymentList.filter { (it.paymentAmount ?: 0.0) > 0 }
        // Only tenders above zero are stored. When there are none, as when nothing is due, the
        // cash payment alone is sent; if there is no cash type, the list is empty.
        tabOrderDetail.paymentDetails = ArrayList(if (paidPayments.isEmpty()) listOfNotNull(cashPayment()) else paidPayments)
        tabOrderDetail.userDetail = userDetail
        val isDineInSettle = intent.getBooleanExtra("dineinsettle", false)
        // Worked out on the main thread before the store; an advance order takes precedence over
        // the dine-in settle flag.
        val resultCode = when {
            orderTakenDetail != null -> ADV_ORDER_PAYMENT_RESULT
            isDineInSettle -> DINE_IN_PAYMENT_SETTLE
            else -> Activity.RESULT_OK
        }
        Single.create<Boolean> {
            val storeOrderDetail = StoreOrderDetail(applicationContext, mposCart)
            // Same order of precedence as the result code: advance order, then dine-in, then the
            // plain path, which passes the delivery flag.
            val status = when {
                orderTakenDetail != null -> storeOrderDetail.initAdvanceOrder(tabOrderDetail)
                isDineInSettle -> storeOrderDetail.init(tabOrderDetail)
                else -> storeOrderDetail.init(tabOrderDetail, intent.getBooleanExtra("is_delivery_type", false))
            }
            it.onSuccess(status)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Boolean> {
            // isSettled is set before finish so that onDestroy keeps the tend and the tips on the
            // cart.
            override fun onSuccess(status: Boolean) {
                if (status) {
                    Log.d(TAG, "Order stored")
                    isSettled = true
                    val resultIntent = Intent()
                    resultIntent.putExtra("paymentsdetailstorestatus", true)
                    resultIntent.putExtra("orderDetail", tabOrderDetail)
                    setResult(resultCode, resultIntent)
                    finish()
                } else {
                    // A false status takes the same path as an exception, so the user can press
                    // Settle again.
                    onError(InternalError())
                }
            }

            override fun onError(e: Throwable) {
                isStoring = false
                binding.paymentKeypad.btnSettle.isEnabled = true
                alert(getString(R.string.detailStoredFailure))
            }

            override fun onSubscribe(d: Disposable) {}
        })
    }

    private fun isDiscountAvailable(posDiscountType: POSDiscountDialog.DiscountType, discountType: String, discountSelection: Int) {
        // A discount of another type must be confirmed before it is replaced.
        if (java.lang.Double.compare(mposCart.cart.discountAmt, 0.0) > 0 && mposCart.discountType != posDiscountType) {
            userConfirmationAlert(getString(R.string.msg_open_discount_option), discountSelection)
        } else {
            showDiscountDialog(posDiscountType)
        }
    }

    private fun showDiscountDialog(discountType: POSDiscountDialog.DiscountType) {
        // Read from the database on the main thread.
        val discountList = master.newSession().discountDao.loadAll()
        val newFragment = POSDiscountDialog()
        val bundle = Bundle()
        bundle.putParcelableArrayList("discount", ArrayList(discountList))
        bundle.putParcelableArrayList("selected_item", ArrayList(mposCart.cartItems))
        bundle.putDouble("gross_amt", mposCart.cart.grossAmt)
        bundle.putSerializable("discountype", discountType)
        newFragment.arguments = bundle
        newFragment.show(supportFragmentManager, "pos_discount")
    }

    /**
     * The status is not checked; the due amount and the tenders are worked out again either way.
     */
    override fun discountApplied(status: Boolean) {
        computeDue()
        refreshPayments()
    }

    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        if (!userConfirmation) return
        when (requestType) {
            AppPref.ORDERDISCOUNT_SELECTION -> {
                mposCart.cart.discountAmt = 0.0
                // The cart discount is set to zero before the dialog opens, and the recompute
                // below runs at once, so the amounts shown while the dialog is open carry no
                // discount.
                showDiscountDialog(POSDiscountDialog.DiscountType.ORDER_DISCOUNT)
                discountApplied(true)
            }
            AppPref.ITEMDISCOUNT_SELECTION -> {
                mposCart.cart.discountAmt = 0.0
                showDiscountDialog(POSDiscountDialog.DiscountType.ITEM_DISCOUNT)
                discountApplied(true)
            }
        }
    }

    private fun alert(msg: String) {
        val alertDialog = AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        alertDialog.arguments = bundle
        alertDialog.show(supportFragmentManager, "AlertDialog")
    }

    private fun userConfirmationAlert(msg: String, requestType: Int) {
        val confirmationAlert = UserConfirmationAlert()
        // Held through a weak reference so the alert does not keep this activity alive.
        confirmationAlert.setUserConfirmationListener(WeakReference(this))
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestType)
        confirmationAlert.arguments = bundle
        confirmationAlert.show(supportFragmentManager, "AlertDialog")
    }

    // A screen left without settling takes back its tend and tips; the discount stays on the cart.
    override fun onDestroy() {
        super.onDestroy()
        if (!isSettled && mposCart.isCartIntialized()) {
            mposCart.cart.tendAmount = 0.0
            mposCart.cart.tips = 0.0
        }
    }

    companion object {
        /**
         * Cash is told apart from every other tender only by this id.
         */
        private const val CASH_PAYMENT_ID = 101
        /**
         * Cart stage under which settle refuses a part payment for an advance order.
         */
        private const val ADV_ORDER_SETTLE_STAGE = 9054
        /**
         * This constant and the two below are result codes for the calling screen.
         */
        private const val DINE_IN_PAYMENT_SETTLE = 5
        private const val ADV_ORDER_PAYMENT_RESULT = 8065
        private const val DISCOUNT_UPDATE_ORDER = 9045
    }
}
