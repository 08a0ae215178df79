/*
 * Shows a popup that loads one stored bill or order, lists its items with their modifiers and
 * payments, and lets the user reprint, refund or cancel it. onCreate picks a mode from intent
 * extras. The split, DINE_IN, HMD and avd modes load an order for cancelling, while the default
 * mode uses privilege flags to choose between refund and duplicate handling. Loading runs on an
 * RxJava io thread through mposCart and fills the shared tabOrderDetail and cartTypeList, then the
 * result moves to the main thread to bind adapters and totals. btn_apply opens either a reprint
 * confirmation or CancelReasonDialog, and that dialog's selectedReason callback runs the cancel or
 * refund call for the active mode.
 */
package com.telnoria.mpos.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CartItemAdapter
import com.telnoria.mpos.adapter.PaymentAdapter
import com.telnoria.mpos.dao.AllTable
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.dao.ReasonMaster
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.dao.TableSum
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.KeyboardSelectionListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.interfaces.VoidReasonListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.StoreOrderDetail
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.print.PrinterService
import com.telnoria.mpos.view.fragment.AppAlertDialog
import com.telnoria.mpos.view.fragment.CancelReasonDialog
import com.telnoria.mpos.view.fragment.UserConfirmationAlert
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.android.synthetic.main.cancel_duplicate_bill_activity.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class CancelDuplicateBillActivity : AppCompatActivity(),
        KeyboardSelectionListener, View.OnClickListener,
        UserConfirmationAlertListener, VoidReasonListener {
    /**
     * Log tag shared by the lifecycle and callback log lines.
     */
    private val TAG = "CancelDuplicateBill"

    /**
     * Cancelled in onDestroy when it is not null.
     */
    private var orderDetailLoadJob: Job? = null

    /**
     * Collects the subscriptions from the load, cancel and refund chains so that onDestroy can
     * dispose them; printBillDetail does not add its subscription here.
     */
    private val disposables = CompositeDisposable()

    /**
     * Injected at the start of onCreate, before any load runs; every bill read, cancel and refund
     * in this activity goes through it.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    /**
     * Set to a fresh object at the start of each database load, or taken from the intent in avd
     * mode. Printing, cancelling and refunding all read whichever order was loaded last, so they
     * rely on a load having happened first.
     */
    private lateinit var tabOrderDetail: TabOrderDetail

    /**
     * Set from the "authentication_detail" extra in every onCreate branch; it supplies the user ID
     * and name passed to cancel and refund.
     */
    private lateinit var userDetail: User

    lateinit var keyboardSelectionListener: KeyboardSelectionListener

    /**
     * Read only in the default mode; refund takes precedence over duplicate both for the header
     * text and for btn_apply.
     */
    private var privilegeStatusDuplicateBill = false
    private var privilegeStatusRefundBill = false
    /**
     * Injected; "selected_style" is read from it before the layout is inflated.
     */
    @Inject
    lateinit var preferences: SharedPreferences
    /**
     * Set to true by billStatus when the loaded bill is cancelled or refunded, which makes
     * openReasonListDialog refuse; every load resets it to false.
     */
    private var isNotActiveBill = false
    /**
     * The activity is built on the context returned by LangUtils.onAttach rather than the one
     * passed in, so resources resolve through that wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangUtils.onAttach(newBase))
        Log.d(TAG, "attachBaseContext()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as MposApp).appComponent.inject(this)

        // Full screen with sticky immersive flags hides the status and navigation bars; a swipe
        // shows them only briefly.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions

        // The style overlay must be applied before setContentView so that the inflated views use
        // it; a stored value of 0 or less is skipped.
        val selectedStyle = preferences.getInt("selected_style", R.style.AppTheme)
        if (selectedStyle > 0) {
            this.theme.applyStyle(selectedStyle, true)
        }

        setContentView(R.layout.cancel_duplicate_bill_activity)
        // Keeps the popup open when the user taps outside it, so it closes only through btn_close
        // or an explicit finish.
        setFinishOnTouchOutside(false)

        // Sizes the window slightly smaller than the screen and centres it; see getLayoutDimension
        // for the numbers.
        val popupLayout = getLayoutDimension()

        window.setLayout(popupLayout.first, popupLayout.second)
        window.setGravity(Gravity.CENTER)

        btn_close.setOnClickListener(this)
        btn_apply.setOnClickListener(this)
        btn_recentbills.setOnClickListener(this)

        // Must exist before any load, because getCartTypeDetail clears and refills this list on
        // the io thread.
        cartTypeList = mutableListOf()
        // Starts an async read of the sales date; it runs independently of the bill load below.
        getSalesDate()
        // When a "billnumber" extra is present, that bill is loaded immediately without
        // reprinting.
        if (intent.extras?.containsKey("billnumber")!!) {
            val billNumber = intent.extras?.getInt("billnumber")!!
            setBillNo(billNumber)
        }
        // The first true flag decides the mode, checked in this order: split, DINE_IN, HMD, avd,
        // then default. Each cancel mode disables the bill number field and the recent bills
        // button so that only the passed-in order can be cancelled.
        if (intent.getBooleanExtra("IS_SPLIT_CANCEL_REQ", false)) {
            btn_apply.text = getString(R.string.cancelbill)
            txt_header.text = getString(R.string.cancelbill)
            btn_recentbills.isEnabled = false
            etxt_billno.isEnabled = false
            // Read as a Long and truncated to Int for the lookup; the HMD branch reads the same
            // key as an Int extra instead.
            val prefTableId = intent.getLongExtra("selected_order", -1)
            userDetail =
                    intent.getParcelableExtra("authentication_detail")!!
            getCancelledBillDetail(false, prefTableId.toInt())
        } else if (intent.getBooleanExtra("DINE_IN_is_cancel_type", false)) {
            btn_apply.text = getString(R.string.cancelbill)
            txt_header.text = getString(R.string.cancelbill)
            btn_recentbills.isEnabled = false
            etxt_billno.isEnabled = false
            val prefTableId = intent.getLongExtra("selected_order", -1)
            userDetail =
                    intent.getParcelableExtra("authentication_detail")!!
            getCancelledBillDetail(false, prefTableId.toInt())

        } else if (intent.getBooleanExtra("HMD_is_cancel_type", false)) {
            btn_apply.text = getString(R.string.cancelbill)
            txt_header.text = getString(R.string.cancelbill)
            btn_recentbills.isEnabled = false
            etxt_billno.isEnabled = false
            // Read with getIntExtra here, unlike the Long read in the split and DINE_IN branches.
            val prefTableId = intent.getIntExtra("selected_order", -1)
            userDetail =
                    intent.getParcelableExtra("authentication_detail")!!
            loadHMDOrder(prefTableId)
        } else if (intent.getBooleanExtra("avd_is_cancel_type", false)) {
            btn_apply.text = getString(R.string.cancelbill)
            txt_header.text = getString(R.string.cancelbill)
            btn_recentbills.isEnabled = false
            etxt_billno.isEnabled = false
            userDetail =
                    intent.getParcelableExtra("authentication_detail")!!
            // runBlocking runs loadAdvOrder on the main thread and waits for it, so the order is
            // bound to the views before onCreate returns.
            runBlocking {
                loadAdvOrder()
            }
        } else {
            // Default mode: the privilege flags decide whether btn_apply refunds or reprints.
            privilegeStatusDuplicateBill =
                    intent.getBooleanExtra("privilegeDuplicateBill", false)
            privilegeStatusRefundBill =
                    intent.getBooleanExtra("privilegeRefundBill", false)
            userDetail =
                    intent.getParcelableExtra("authentication_detail")!!

            // If both flags are set, refund wins; if neither is set, the header and button keep
            // their layout text.
            if (privilegeStatusRefundBill) {
                btn_apply.text = getString(R.string.refundbill)
                txt_header.text = getString(R.string.refundbill)
            } else if (privilegeStatusDuplicateBill) {
                btn_apply.text = getString(R.string.duplicatebill)
                txt_header.text = getString(R.string.duplicatebill)
            }
        }
    }

    /**
     * Only logs the call; results are not handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult")
    }

    /**
     * Removes one fifteenth of the height and one eleventh of the width using integer division.
     * For example, a 1080x1920 screen gives 1080-98=982 wide and 1920-128=1792 high.
     */
    private fun getLayoutDimension(): Pair<Int, Int> {

        val dm = DisplayMetrics()
        this@CancelDuplicateBillActivity.windowManager.defaultDisplay.getMetrics(dm)
        val screenHeight: Int = dm.heightPixels - dm.heightPixels / 15
        val screenWidth: Int = dm.widthPixels - dm.widthPixels / 11
        return Pair(screenWidth, screenHeight)
    }

    /**
     * In the cancel modes both privilege flags stay false, so btn_apply reaches getReasonList
     * through the final else branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> {
                this@CancelDuplicateBillActivity.finish()
            }
            R.id.btn_recentbills -> {
                openBillDetailActivity()
            }
            R.id.recycleview_cartitems -> {
                openBillDetailActivity()
            }
            R.id.btn_apply -> {
                if (privilegeStatusRefundBill) {
                    getReasonList()
                } else if (privilegeStatusDuplicateBill) {
                    getDuplicateBill()
                } else {
                    getReasonList()
                }
            }
        }
    }

    /**
     * The when block has no branches, so the method only logs.
     */
    override fun onKeyboardKeysSelectionListener(view: View?) {
        Log.d(TAG, "onKeyboardKeysSelectionListener()")
        when (view?.id) {
        }
    }

    /**
     * Asks for confirmation only when the item list has rows; an empty or unbound list gives the
     * "no bill detail" alert instead.
     */
    private fun getDuplicateBill() {
        if (recycleview_cartitems.adapter != null && recycleview_cartitems.adapter?.itemCount != 0) {

            val msg = getString(R.string.duplicate_bill_alert_msg)

            // DUPLICATE_BILL_CONFIRMATION is the request type matched in
            // onUserConfirmationAlertListener to trigger the reprint.
            alertConfirmation(msg, AppPref.DUPLICATE_BILL_CONFIRMATION)

        } else {
            val msg = getString(R.string.nobilldetailavailable)

            alert(msg)
        }
    }


    /**
     * Returns null after alerting when the field is blank; Integer.parseInt throws
     * NumberFormatException for text that is not an integer.
     */
    private fun getBillNo(): Int? {
        val billNo = etxt_billno.text.toString().trim()
        return if (billNo.isNullOrEmpty()) {
            val msg = getString(R.string.please_enter_bill)
            alert(msg)
            null
        } else {
            Integer.parseInt(billNo)
        }
    }

    /**
     * Shows the number in the field and starts the async load with reprinting off.
     */
    fun setBillNo(billNo: Int?) {
        etxt_billno.setText(billNo.toString())
        getBillDetail(false, billNo)
    }

    /**
     * The field shows the table auto ID rather than a bill number until loadDineInOrder possibly
     * replaces it.
     */
    private fun loadHMDOrder(tableAutoID: Int) {
        etxt_billno.setText(tableAutoID.toString())
        getCancelledBillDetail(false, tableAutoID)
    }

    /**
     * A billID of -1 shows the row's own id instead. For example, id 12 with billID -1 shows "12",
     * while billID 340 shows "340".
     */
    private fun loadDineInOrder(tableSum: TableSum) {
        if (tableSum.billID == -1) {
            etxt_billno.setText(tableSum.id!!.toString())
        } else {
            etxt_billno.setText(tableSum.billID!!.toString())
        }
    }

    /**
     * Takes the order from the "orderDetail" extra instead of the database and binds it directly.
     * billStatus is never called here, so isNotActiveBill stays false and the reason dialog is
     * allowed.
     */
    private suspend fun loadAdvOrder() = coroutineScope {
        isNotActiveBill = false
        tabOrderDetail = intent.getParcelableExtra("orderDetail")!!
        etxt_billno.setText(tabOrderDetail.cart.cartID)
        getCartTypeDetail(tabOrderDetail)
        setCartTypeAdapter()
        setBillPaymentDetail()
        setPaymentDetailsAdapter(tabOrderDetail.paymentDetails)
    }

    /**
     * Fetches the order through getBillDetailForCancel on the io thread. A null result is turned
     * into a NullPointerException, so onError clears the views and asks the user to check the
     * bill. Unlike getBillDetail, this path binds no payments adapter and does not call
     * billStatus.
     */
    private fun getCancelledBillDetail(isNeedDuplicateBill: Boolean, tableAutoID: Int) {

        Single.create<TableSum> { emittor ->
            isNotActiveBill = false
            // A fresh object that mposCart fills in; it replaces whatever order was shown before.
            tabOrderDetail = TabOrderDetail()
            val tableSum = mposCart.getBillDetailForCancel(tableAutoID, tabOrderDetail)

            if (tableSum != null) {
                // Builds the flattened item list before emitting, so the main thread only attaches
                // the adapter.
                getCartTypeDetail(tabOrderDetail)
                emittor.onSuccess(tableSum)
            } else {
                emittor.onError(NullPointerException())
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<TableSum> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onSuccess(salesMaster: TableSum) {
                        setCartTypeAdapter()
                        setBillPaymentDetail()
                        // Only when tranTypeId is 1 does loadDineInOrder overwrite the number
                        // shown in the field.
                        if (salesMaster.tranTypeId == 1) {
                            loadDineInOrder(salesMaster)
                        }
                    }

                    override fun onError(e: Throwable) {
                        clearDetail()
                        alert(getString(R.string.please_check_bill))
                    }
                })

    }

    /**
     * Looks up the bill on the io thread, binds items, payments and totals on the main thread,
     * optionally reprints, and then applies the status panels. A null SalesMaster becomes an
     * error, which clears the views and shows the check-bill alert.
     */
    private fun getBillDetail(isNeedDuplicateBill: Boolean, billNo: Int?) {

        Single.create<SalesMaster> { emittor ->
            isNotActiveBill = false
            tabOrderDetail = TabOrderDetail()
            val salesMaster = mposCart.getBillDetail(billNo, tabOrderDetail)

            if (salesMaster != null) {
                getCartTypeDetail(tabOrderDetail)
                emittor.onSuccess(salesMaster)
            } else {
                emittor.onError(NullPointerException())
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SalesMaster?> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onSuccess(salesMaster: SalesMaster) {
                        setCartTypeAdapter()

                        setPaymentDetailsAdapter(tabOrderDetail.paymentDetails)

                        setBillPaymentDetail()

                        // setBillNo passes false, so a plain load never prints.
                        if (isNeedDuplicateBill) {
                            printBillDetail()
                        }
                        // The success value selects which status panels are shown.
                        billStatus(salesMaster!!.success!!)
                    }

                    override fun onError(e: Throwable) {
                        clearDetail()
                        alert(getString(R.string.please_check_bill))
                    }
                })

    }

    /**
     * Any value other than the four handled leaves the panels as they were. The 0 and -2 branches
     * do not set the label texts, so those labels keep their layout or earlier text.
     */
    private fun billStatus(billStatus: Int) {

        // 1: active, -1: cancelled, 0 and -2: shown as refunded
        when (billStatus) {
            1 -> {
                ordercanceledby_holder.visibility = View.INVISIBLE
                orderstatus_holder.visibility = View.INVISIBLE
                cancelreason_holder.visibility = View.INVISIBLE
            }

            -1 -> {
                isNotActiveBill = true
                cancelreason_holder.visibility = View.VISIBLE
                ordercanceledby_holder.visibility = View.VISIBLE
                orderstatus_holder.visibility = View.VISIBLE
                lbl_ordercanceledby.text = getString(R.string.lbl_ordercancelledby)
                lbl_cancelreason.text = getString(R.string.lbl_cancelreson)
                txt_ordercanceledby.text = tabOrderDetail.orderCancelledBY
                lbl_orderstatus.text = getString(R.string.lbl_ordercancelled)
                txt_cancelreason.text = tabOrderDetail.reasonMaster.reasonName
            }
            0 -> {
                isNotActiveBill = true
                cancelreason_holder.visibility = View.VISIBLE
                ordercanceledby_holder.visibility = View.VISIBLE
                orderstatus_holder.visibility = View.VISIBLE
                txt_ordercanceledby.text = tabOrderDetail.orderRefundBY
                lbl_orderstatus.text = getString(R.string.lbl_orderrefunded)
                txt_cancelreason.text = tabOrderDetail.reasonMaster.reasonName
            }
            -2 -> {
                isNotActiveBill = true
                cancelreason_holder.visibility = View.VISIBLE
                ordercanceledby_holder.visibility = View.VISIBLE
                orderstatus_holder.visibility = View.VISIBLE
                txt_ordercanceledby.text = tabOrderDetail.orderRefundBY
                lbl_orderstatus.text = getString(R.string.lbl_orderrefunded)
                txt_cancelreason.text = tabOrderDetail.reasonMaster.reasonName
            }
        }
    }

    /**
     * Flattens the order into display rows, with each item followed by its own modifiers. For
     * example, items A and B with modifier m1 on A give [A, m1, B]. A modifier whose itemGuid
     * matches no item is left out.
     */
    private fun getCartTypeDetail(tabOrderDetail: TabOrderDetail): Unit {
        cartTypeList.clear()

        tabOrderDetail.cartItemList.let {
            for (cartItem in it) {
                cartTypeList.add(cartItem)
                val modifierList = getModifierDetail(tabOrderDetail.cartItemModifierList, cartItem)

                if (modifierList.size != 0) {
                    cartTypeList.addAll(modifierList)
                }
            }
        }
    }


    /**
     * The adapter receives this same list object, so clearDetail can empty it in place and notify
     * the adapter.
     */
    private lateinit var cartTypeList: MutableList<CartType>
    /**
     * Scans every modifier once per item and matches on itemGuid, keeping the modifiers in their
     * input order.
     */
    private fun getModifierDetail(cartModifiers: List<CartItemModifier>, cartItem: CartItem): List<CartType> {
        val list: MutableList<CartType> = mutableListOf()
        for (cartModifier in cartModifiers) {
            if (cartModifier.itemGuid == cartItem.itemGuid) {
                list.add(cartModifier)
            }
        }
        return list
    }

    /**
     * Creates a new adapter on each load, so rows from the previous bill are dropped.
     */
    private fun setCartTypeAdapter() {
        recycleview_cartitems.layoutManager = LinearLayoutManager(this)
        recycleview_cartitems.adapter = CartItemAdapter(this, cartTypeList)
    }

    /**
     * Creates a new adapter each call; clearDetail passes an empty list to blank the payments
     * section.
     */
    private fun setPaymentDetailsAdapter(paymentList: List<Payment>) {
        recyclerView_payments.layoutManager = LinearLayoutManager(this)
        val adapter = PaymentAdapter(paymentList, this, 0.0)
        adapter.isCashDetail = true
        recyclerView_payments.adapter = adapter
    }

    /**
     * Opens the reason dialog only when the item list has rows; otherwise it shows the "no bill
     * detail" alert.
     */
    private fun getReasonList() {
        if (recycleview_cartitems.adapter != null && recycleview_cartitems.adapter?.itemCount != 0) {
            openReasonListDialog()
        } else {
            val msg = getString(R.string.nobilldetailavailable)

            alert(msg)
        }
    }

    /**
     * Shows AppAlertDialog with the standard title and the given message passed as arguments.
     */
    private fun alert(msg: String) {
        val fm = supportFragmentManager
        val alertDialog = AppAlertDialog()
        val args = Bundle()
        args.putString("title", getString(R.string.message_title))
        args.putString("message", msg)
        alertDialog.arguments = args
        alertDialog.show(fm, "AlertDialog")
    }

    /**
     * Chooses viewType by mode: refund privilege first, then DINE_IN, then split, and 5 otherwise,
     * which covers the HMD and avd modes. The DINE_IN and split branches need a "selected_table"
     * extra with a non-null id, or the !! throws. The listener is wrapped in a WeakReference, so
     * the dialog holds no strong reference to the activity.
     */
    private fun openReasonListDialog() {
        if (isNotActiveBill.not()) {
            val dialogFragment = CancelReasonDialog()
            val args = Bundle()
            if (privilegeStatusRefundBill) {
                args.putInt("viewType", 7)
            } else if (intent.getBooleanExtra("DINE_IN_is_cancel_type", false)) {
                val dineInTable = intent.getParcelableExtra<AllTable>("selected_table")
                args.putInt("viewType", 8076)
                args.putLong("selected_table_id", dineInTable!!.id!!)
                args.putString("tablename", dineInTable.tableName)
            } else if (intent.getBooleanExtra("IS_SPLIT_CANCEL_REQ", false)) {
                args.putInt("viewType", 8077)
                val dineInTable = intent.getParcelableExtra<AllTable>("selected_table")
                args.putLong("selected_table_id", dineInTable!!.id!!)
                args.putString("tablename", dineInTable.tableName)
                args.putLong("prefSplitId", intent.getLongExtra("prefSplitId", -1))
                args.putInt("prefSplitName", intent.getIntExtra("prefSplitName", -1))
            } else {
                args.putInt("viewType", 5)
            }
            dialogFragment.arguments = args
            dialogFragment.setVoidReasonListener(WeakReference(this))
            dialogFragment.show(supportFragmentManager, "cancelReasonDialog")
        } else {
            // Reached after billStatus marked the loaded bill as cancelled or refunded.
            alert(getString(R.string.refundedbillvalidationmsg))
        }
    }


    /**
     * Null tax, tips, discount, discount percentage and round-up amounts are replaced with 0.0 in
     * the cart itself, so later printing sees the zeros as well. The displayed gross amount, order
     * discount, order tax and net amount use !!, so any of them being null throws.
     */
    private fun setBillPaymentDetail() {
        txt_grossamount.text = AppDataFormatter.getPrice(tabOrderDetail.cart.grossAmt!!)
        txt_ordertype.text = tabOrderDetail.cart.tranTypeName
        if (tabOrderDetail.cart.taxAmount == null) {
            tabOrderDetail.cart.taxAmount = 0.0
        }
        if (tabOrderDetail.cart.tips == null) {
            tabOrderDetail.cart.tips = 0.0
        }
        if (tabOrderDetail.cart.discountAmt == null) {
            tabOrderDetail.cart.discountAmt = 0.0
        }
        if (tabOrderDetail.cart.discountPercentage == null) {
            tabOrderDetail.cart.discountPercentage = 0.0
        }
        if (tabOrderDetail.cart.roundUpAmt == null) {
            tabOrderDetail.cart.roundUpAmt = 0.0
        }

        txt_tips.text = AppDataFormatter.getPrice(tabOrderDetail.cart.tips!!)
        txt_discount.text = AppDataFormatter.getPrice(tabOrderDetail.cart.orderDiscAmount!!)
        txtRoundUpAmt.text = AppDataFormatter.getPrice(tabOrderDetail.cart.roundUpAmt!!)
        txt_tax.text = AppDataFormatter.getPrice(tabOrderDetail.cart.orderTaxAmount!!)
        txt_netamount.text = AppDataFormatter.getPrice(tabOrderDetail.cart.orderNetAmount!!)
    }

    /**
     * Picks the print layout on the io thread. A SuccessState outside the four handled values
     * emits nothing, so the Single never completes. The observer ignores every outcome, and the
     * subscription is not added to disposables.
     */
    private fun printBillDetail() {
        Single.create<Boolean> { emittor ->

            tabOrderDetail.appRegistrationDetail = mposCart.appRegistrationDetail
            // print layout depends on the stored bill state
            when (tabOrderDetail.SuccessState) {
                -1 -> {
                    print(AppPref.CANCELLEDBILL, tabOrderDetail)
                    emittor.onSuccess(true)
                }
                0 -> {
                    print(AppPref.REFUNDEDBILL, tabOrderDetail)
                    emittor.onSuccess(true)
                }
                1 -> {
                    print(AppPref.DUPLICATEBILL, tabOrderDetail)
                    emittor.onSuccess(true)
                }
                -2 -> {
                    print(AppPref.CANCEL_WITH_REFUND_BILL, tabOrderDetail)
                    emittor.onSuccess(true)
                }
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(status: Boolean) {
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    /**
     * Hands the order and bill type to PrinterService; startService returns at once and the
     * printing itself happens in the service.
     */
    private fun print(billType: Int, tabOrderDetail: TabOrderDetail) {
        val service = Intent(this, PrinterService::class.java)
        service.putExtra("printdetail", tabOrderDetail)
        service.putExtra("billtype", billType)

        startService(service)
    }

    /**
     * Used for the HMD, dine-in and split modes. On true it prints CANCELLBILL_KITCHEN, returns
     * RESULT_OK and closes; on false the popup stays open.
     */
    private fun cancelHMDBill(reasonMaster: ReasonMaster) {
        // saveCancelBill runs off the main thread with the cart's tranTypeID, the chosen reason ID
        // and the user ID; a null tranTypeID or reasonId throws inside the Single and reaches
        // onError.
        Single.create<Boolean> { emittor ->
            emittor.onSuccess(StoreOrderDetail(this@CancelDuplicateBillActivity, mposCart).saveCancelBill(tabOrderDetail, tabOrderDetail.cart.tranTypeID!!, reasonMaster.reasonId!!, userDetail.userID))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean?> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onSuccess(status: Boolean) {
                        if (status!!) {
                            print(AppPref.CANCELLBILL_KITCHEN, tabOrderDetail)
                            setResult(Activity.RESULT_OK)
                            this@CancelDuplicateBillActivity.finish()
                        } else {
                            alert(getString(R.string.orderCancelFailureMsg))
                        }

                    }

                    override fun onError(e: Throwable) {
                        alert(getString(R.string.orderCancelFailureMsg))
                    }
                })
    }

    /**
     * Stores the reason on the order before saving the cancellation. On success it clears the
     * views and shows a success alert, but unlike cancelHMDBill it sets no result and keeps the
     * popup open.
     */
    private fun cancelAdvOrder(reasonMaster: ReasonMaster) {
        Single.create<Boolean> { emittor ->
            tabOrderDetail.reasonMaster = reasonMaster
            emittor.onSuccess(StoreOrderDetail(this@CancelDuplicateBillActivity, mposCart).cancelAdvanceOrderDetail(tabOrderDetail, userDetail))

        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean?> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onSuccess(status: Boolean) {
                        if (status!!) {
                            clearDetail()
                            alert(getString(R.string.orderCancelSuccessMsg))
                        } else {

                            alert(getString(R.string.orderCancelFailureMsg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        alert(getString(R.string.orderCancelFailureMsg))
                    }
                })
    }


    /**
     * Refunds on the io thread, fills in the registration detail, reason and refunding user, and
     * queues the DOREFUND print. The Single emits only when refundStatus is true; otherwise
     * neither observer callback runs and the details stay on screen.
     */
    private fun refundBill(reasonMaster: ReasonMaster) {

        Single.create<Boolean?> { emittor ->
            var refundStatus = mposCart.refundBill(reasonMaster.reasonId!!, tabOrderDetail, userDetail.userID)
            tabOrderDetail.appRegistrationDetail = mposCart.appRegistrationDetail
            tabOrderDetail.reasonMaster = reasonMaster
            tabOrderDetail.orderRefundBY = userDetail.name
            if (refundStatus) {
                print(AppPref.DOREFUND,
                        tabOrderDetail)
                emittor.onSuccess(true)
            }

        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean?> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onSuccess(refundBill: Boolean) {
                        clearDetail()
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    /**
     * Reads the bill number, the shown sales date, the gross amount, the reason and the user name,
     * and sends a broadcast with action SMS_ACTION through LocalBroadcastManager, which reaches
     * only receivers in this process.
     */
    private fun sendSms() {
        val billno = tabOrderDetail.BillNumber!!
        val bdate = txt_sales_date.text.toString()
        val billamt = tabOrderDetail.cart.grossAmt!!
        val reasontname = tabOrderDetail.reasonMaster.reasonName
        val username = userDetail.name

        val intent = Intent()
        intent.action = "SMS_ACTION"
        intent.extras!!.putDouble("billamt", billamt)//billAmount
        intent.extras!!.getString("salesdate", bdate)//billdate
        intent.extras!!.getString("billnumber", billno.toString())//billnumber
        intent.extras!!.getString("reason", reasontname)
        intent.extras!!.getString("username", username)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

    }

    /**
     * Resets every total to default_amt, hides the three status panels and binds an empty payments
     * list. The shared item list is emptied in both branches, but the adapter is notified only
     * when it had rows to remove.
     */
    private fun clearDetail() {
        txt_grossamount.text = getString(R.string.default_amt)
        txt_discount.text = getString(R.string.default_amt)
        txt_netamount.text = getString(R.string.default_amt)
        txt_ordertype.text = getString(R.string.default_amt)
        txt_tips.text = getString(R.string.default_amt)
        txt_tax.text = getString(R.string.default_amt)
        txtRoundUpAmt.text = getString(R.string.default_amt)

        ordercanceledby_holder.visibility = View.INVISIBLE
        orderstatus_holder.visibility = View.INVISIBLE
        cancelreason_holder.visibility = View.INVISIBLE
        setPaymentDetailsAdapter(mutableListOf())

        if (recycleview_cartitems.adapter != null && recycleview_cartitems.adapter?.itemCount != 0) {
            cartTypeList.clear()
            recycleview_cartitems.adapter?.notifyDataSetChanged()
        } else {
            cartTypeList.clear()
        }
    }

    /**
     * Reads the current bill-number record on the io thread and shows its formatted billDate;
     * errors are ignored and leave the date field unchanged.
     */
    private fun getSalesDate() {
        Single.create<BillNo> { emittor ->
            val billNo: BillNo = mposCart.billNoDetail

            emittor.onSuccess(billNo)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<BillNo> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onSuccess(billNo: BillNo) {
                        txt_sales_date.text = AppDataFormatter.formatSalesDate(billNo.billDate)
                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * Checks avd, HMD, DINE_IN and split in that order, which differs from onCreate's order. HMD,
     * DINE_IN and split all use cancelHMDBill, and the default mode refunds.
     */
    override fun selectedReason(reasonMaster: ReasonMaster, position: Int) {
        if (intent.getBooleanExtra("avd_is_cancel_type", false)) {
            cancelAdvOrder(reasonMaster)
        } else if (intent.getBooleanExtra("HMD_is_cancel_type", false)) {
            cancelHMDBill(reasonMaster)
        } else if (intent.getBooleanExtra("DINE_IN_is_cancel_type", false)) {
            cancelHMDBill(reasonMaster)
        } else if (intent.getBooleanExtra("IS_SPLIT_CANCEL_REQ", false)) {
            cancelHMDBill(reasonMaster)
        } else {
            refundBill(reasonMaster)
        }
    }

    /**
     * Passes on the privileges and the user so that BillDetailActivity opens in the same mode,
     * then finishes this popup so the two screens are not stacked.
     */
    private fun openBillDetailActivity() {
        val intent = Intent(this, BillDetailActivity::class.java)
        intent.putExtra("privilegeDuplicateBill", privilegeStatusDuplicateBill)
        intent.putExtra("privilegeRefundBill", privilegeStatusRefundBill)
        intent.putExtra("authentication_detail", userDetail)
        startActivity(intent)
        this@CancelDuplicateBillActivity.finish()
    }

    /**
     * The requesttype argument is passed back in onUserConfirmationAlertListener, which is how the
     * answer gets matched to its request. The listener is held through a WeakReference.
     */
    private fun alertConfirmation(msg: String, requestType: Int) {
        val customAlertDialog = UserConfirmationAlert()
        customAlertDialog.setUserConfirmationListener(WeakReference(this))
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestType)
        customAlertDialog.arguments = bundle
        customAlertDialog.show(supportFragmentManager, "AlertDialog")
    }

    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        Log.d(TAG, "requestType = ${requestType}")

        // Only DUPLICATE_BILL_CONFIRMATION is handled. Once confirmed, it reprints the loaded bill.
        when (requestType) {
            AppPref.DUPLICATE_BILL_CONFIRMATION -> {
                if (userConfirmation) {
                    printBillDetail()
                }
            }
        }
    }

    /**
     * clear() disposes every collected subscription, so no load or cancel callback touches views
     * after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        orderDetailLoadJob?.cancel()
        disposables.clear()
    }
}
