/*
 * Hosts the home delivery screen as a full-screen, centred window that swaps either a new-order
 * fragment or a stage-filtered order list into delivery_container, based on launch extras and a
 * radio group. Fragments hosted here call back into its public methods. Those methods either
 * return a result Intent to the caller and finish (customer choice, settle, edit, discount
 * reapply) or rebuild the injected cart on an IO thread to print a delivery slip. The cart is
 * shared state: printing and discount updating both destroy it, and printing re-initializes and
 * restores it from the table first. Injection in onCreate must come before any injected field is
 * read.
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
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.dao.Customer
import com.telnoria.mpos.dao.CustomerAddressDao
import com.telnoria.mpos.dao.CustomerDao
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.OrderDetail
import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HMDOrder
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.StoreOrderDetail
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.view.fragment.AllOrdersFragment
import com.telnoria.mpos.view.fragment.NewOrderDelivery

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

import kotlinx.android.synthetic.main.home_delivery_activity.*

class HomeDeliveryActivity : AppCompatActivity(), RadioGroup.OnCheckedChangeListener {
    // Shared cart: printDeliveryBill reloads it from a table and updateDiscount writes its
    // discount back and clears it, so whatever it held before either call is lost.
    @Inject
    lateinit var mposCart: MposCartImpl

    @Inject
    lateinit var master: DaoMaster

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var user: User

    // Read from the "menuItemId" launch extra; stays -1 when the extra is absent.
    private var menuItemId = -1

    // Incremented on every showStageFragment call, whether from launch, radio change or discount
    // update.
    private var countInt = 0

    // Comes from the launch intent. It is passed on to NewOrderDelivery and its name goes onto the
    // cart built for printing. It is null when the extra is missing.
    var tranTypeMaster: TranTypeMaster? = null
    // Set in onCreate and used when printing to choose orderSourceAName over orderSourceName for
    // the slip.
    var isArabicEnabled = false

    private val TAG = "HomeDeliveryActivity"
    // Wrapping the base context here makes resources resolve in the language LangUtils chooses,
    // before any layout is inflated.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangUtils.onAttach(newBase))
        Log.d(TAG, "attachBaseContext()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MposApp).getAppComponent().inject(this)

        // Fullscreen plus immersive-sticky flags hide the status and navigation bars; swiping only
        // shows them for a moment.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val window = window
        val decorView = window.decorView
        val visibilityFlags = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = visibilityFlags
        // The stored style is applied before setContentView so the inflated views take it; a
        // stored value of 0 or less is ignored.
        val themeRes = preferences.getInt("selected_style", R.style.AppTheme)
        if (themeRes > 0) theme.applyStyle(themeRes, true)
        setContentView(R.layout.home_delivery_activity)

        val language =
                LangUtils.getLanguage(this@HomeDeliveryActivity)
        val languageSel: String = this@HomeDeliveryActivity.getString(R.string.arabic)
        // The !! throws if LangUtils returns no language. Arabic is detected by substring match
        // against the localized R.string.arabic text.
        isArabicEnabled = language!!.contains(languageSel)

        // The window does not close on an outside touch, and the soft keyboard starts hidden.
        setFinishOnTouchOutside(false)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The window is resized to the full display metrics and centred, so this dialog-style
        // activity covers the screen.
        val (width, height) = getLayoutDimension()
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)

        menuItemId = intent.getIntExtra("menuItemId", -1)
        tranTypeMaster = intent.getParcelableExtra("selected_tran_type")

        // Routing order: "discount_update" wins, then a missing stage (-1) opens the new-order
        // form, else the given stage list. all_orders is checked before the listener is attached,
        // so this check does not call onCheckedChanged again.
        val stage_id = intent.getIntExtra("homedeliverystage", -1)
        if (intent.getBooleanExtra("discount_update", false))
            updateDiscount()
        else if (stage_id == -1) attachNewOrderFragment()
        else {
            all_orders.isChecked = true
            showStageFragment(stage_id)
        }
        radioGroup.setOnCheckedChangeListener(this)
        btn_close.setOnClickListener { finish() }
    }


    // Returns raw display width and height in pixels, e.g. (1920, 1080) on a landscape 1080p
    // panel.
    private fun getLayoutDimension(): Pair<Int, Int> {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        return Pair(width, height)
    }

    // Replaces any fragment in the container. The arguments bundle is set inside apply, before
    // commit, so the fragment has the transaction type when it attaches.
    private fun attachNewOrderFragment() {
        val fragment = NewOrderDelivery()
        supportFragmentManager.beginTransaction().replace(
                R.id.delivery_container,
                fragment
        )
                .apply {
                    val bundle = Bundle()
                    bundle.putParcelable("selected_tran_type", tranTypeMaster)
                    fragment.arguments = bundle
                }
                .commit()
    }

    // Each call creates a fresh AllOrdersFragment that receives the stage under
    // "selected_stage_type"; e.g. stage 2 shows the order_ready list.
    private fun showStageFragment(stageID: Int) {
        countInt++
        val fragment = AllOrdersFragment()
        supportFragmentManager.beginTransaction().replace(
                R.id.delivery_container,
                fragment
        )
                .apply { val bundle = Bundle()
                    bundle.putInt("selected_stage_type",stageID)
                    fragment.arguments = bundle
                }
                .commit()
    }

    // Maps each radio button to a stage number: all_orders→0, in_kitchen→1, order_ready→2,
    // with_driver→3, order_cancelled→5, order_delivered→6. No button maps to 4, and unknown ids do
    // nothing.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.new_order -> {
                attachNewOrderFragment()
            }
            R.id.all_orders -> {
                showStageFragment(0)
            }
            R.id.in_kitchen -> {
                showStageFragment(1)
            }
            R.id.order_ready -> {
                showStageFragment(2)
            }
            R.id.with_driver -> {
                showStageFragment(3)
            }
            R.id.order_cancelled -> {
                showStageFragment(5)
            }
            R.id.order_delivered -> {
                showStageFragment(6)
            }
        }
    }

    // Fragment callback once a new order's details are chosen. The caller gets RESULT_OK with
    // these five extras, and the activity closes.
    fun setIntentResult(
        customer: Customer?,
        orderType: OrderSourceMaster?,
        deliveryDateTime: String,
        isDeliveryType: Boolean,
        remark: String
    ) {
        val intent = Intent().apply {
            putExtra("is_selected_customer", customer)
            putExtra("selected_order_source", orderType)
            putExtra("order_delivery_datetime", deliveryDateTime)
            putExtra("is_delivery_type", isDeliveryType)
            putExtra("delivery_remark", remark)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    // Looks up the order's customer and address in a fresh DAO session and chooses the delivery or
    // pickup time by order type. The !! throws when selectedOrder is null.
    fun printHMDBill(tableAutoID: Int, selectedOrder: HMDOrder?, user: com.telnoria.mpos.dao.User?) {
        val session = master.newSession()
        val customer = session.customerDao.queryBuilder().where(
                CustomerDao.Properties.Id.eq(selectedOrder?.customerID)
        ).build().list().firstOrNull()
        val customerAddress = session.customerAddressDao.queryBuilder().where(
                CustomerAddressDao.Properties.Id.eq(selectedOrder?.addressID)
        ).build().list().firstOrNull()
        // The customer's address list is replaced by a one-element list with only this order's
        // address, which is null if no address row matched.
        customer?.address = mutableListOf()
        customer?.address?.add(customerAddress)
        val deliveryDateTime =
                if (selectedOrder!!.isDeliveryType) selectedOrder.deliveryTime else selectedOrder.pickupTime

    }

    // Same customer and address lookup as the HMDOrder overload, then hands off to
    // printDeliveryBill with the order's deliveryDate (epoch millis for Date).
    fun printHMDBill(tableAutoID: Int, selectedOrder: OrderDetail?, user: com.telnoria.mpos.dao.User?) {
        val session = master.newSession()
        val customer = session.customerDao.queryBuilder().where(
                CustomerDao.Properties.Id.eq(selectedOrder?.customerID)
        ).build().list().firstOrNull()
        val customerAddress = session.customerAddressDao.queryBuilder().where(
                CustomerAddressDao.Properties.Id.eq(selectedOrder?.addressID)
        ).build().list().firstOrNull()
        customer?.address = mutableListOf()
        customer?.address?.add(customerAddress)

        printDeliveryBill(
                customer,
                selectedOrder?.deliveryDate,
                selectedOrder,
                tableAutoID,
                user
        )

    }

    private fun printDeliveryBill(
        customer: Customer?,
        deliveryDateTime: Long?,
        order: OrderDetail?,
        tableAutoID: Int,
        user: com.telnoria.mpos.dao.User?
    ) {
        Single.create<Boolean> {
            // The cart is destroyed before the table is loaded, so items from whatever table was
            // open earlier cannot mix into the slip.
            mposCart.destroyCart()
            val data = mposCart.getTableSumDetail(tableAutoID.toLong())

            // Any !! on null summary fields throws inside Single.create; RxJava passes that throw
            // to onError, which logs and shows the toast.
            mposCart.initialize(
                Cart(
                    tableAutoID.toString(), false, -1, data.tranTypeId, data.serviceCharge,
                    this.user.userid, data.waiterID, data.splitId, data.splitName, data.remark,
                    0, false, tranTypeMaster?.tranTypeName, data.grossAmt!!,
                    data.discountID!!, data.discountPer!!, data.discAmt!!
                )
            )
            // Items are restored only after initialize, so they attach to the cart built from the
            // table summary above.
            mposCart.restoreCart(tableAutoID)

            val orderDetail = TabOrderDetail()
            orderDetail.isDeliveryType = order!!.isDeliveryType
            orderDetail.deliveryDateTime = Date(deliveryDateTime!!)
            orderDetail.orderId = tableAutoID.toString()
            // The driver name comes from the user parameter, while the cart's user id above comes
            // from the injected this.user.
            orderDetail.driverName = user?.name
            orderDetail.salesDate = AppDataFormatter.getSalesDate(data.billDate)
            orderDetail.orderSourceName = if(isArabicEnabled)
                order?.orderSourceAName
            else
                order?.orderSourceName
            // A false result from generateDeliverySlip becomes an InternalError, so printing
            // failures and thrown exceptions reach the same onError handler on the main thread.
            if (StoreOrderDetail(applicationContext, mposCart)
                    .generateDeliverySlip(
                            orderDetail, customer
                        )
            ) {
                it.onSuccess(true)
            } else {
                it.onError(InternalError())
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    // Success needs no UI change; the activity stays open on the current list.
                    override fun onSuccess(status: Boolean) {

                    }

                    override fun onError(e: Throwable) {
                        Log.e(TAG, "printDeliveryBill failed", e)
                        Toast.makeText(this@HomeDeliveryActivity, "Unable to print delivery slip", Toast.LENGTH_LONG).show()
                    }
                })

    }

    // Returns the table id with "settle_hmd_order" set. "is_delivery_type" holds a null Boolean
    // when selectedOrder is null.
    fun settleOrder(tableAutoID: Int, selectedOrder: HMDOrder?) {
        Intent().apply {
            putExtra("is_delivery_type", selectedOrder?.isDeliveryType)
            putExtra("selected_order", tableAutoID)
            putExtra("settle_hmd_order", true)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    // Same result as the HMDOrder overload, built from an OrderDetail.
    fun settleOrder(tableAutoID: Int, selectedOrder: OrderDetail?) {
        Intent().apply {
            putExtra("is_delivery_type", selectedOrder?.isDeliveryType)
            putExtra("selected_order", tableAutoID)
            putExtra("settle_hmd_order", true)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    // The caller sees "discount_reassign" instead of the settle or edit flags and uses the same
    // "selected_order" key for the table id.
    fun discountReApply(tableAutoID: Int, selectedOrder: OrderDetail?) {
        Intent().apply {
            putExtra("selected_order", tableAutoID)
            putExtra("discount_reassign", true)
            putExtra("is_delivery_type", selectedOrder?.isDeliveryType)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    // Only the edit path acts. With isEditType false, no result is set and the activity stays
    // open.
    fun processOrder(isEditType: Boolean, tableAutoID: Int, selectedOrder: HMDOrder?) {
        if (isEditType) {
            val session = master.newSession()
            val customer = session.customerDao.queryBuilder().where(
                    CustomerDao.Properties.Id.eq(selectedOrder?.customerID)
            ).build().list().firstOrNull()
            val customerAddress = session.customerAddressDao.queryBuilder().where(
                    CustomerAddressDao.Properties.Id.eq(selectedOrder?.addressID)
            ).build().list().firstOrNull()
            // Like printHMDBill, the customer travels back with just this order's address
            // attached.
            customer?.address = mutableListOf()
            customer?.address?.add(customerAddress)
            Intent().apply {
                putExtra("is_selected_customer", customer)
                putExtra("is_delivery_type", selectedOrder?.isDeliveryType)
                putExtra("selected_order", tableAutoID)
                putExtra("edit_hmd_order", isEditType)
                setResult(RESULT_OK, this)
                finish()
            }
        }
    }

    // OrderDetail variant of the edit flow above, with identical extras.
    fun processOrder(isEditType: Boolean, tableAutoID: Int, selectedOrder: OrderDetail?) {
        if (isEditType) {
            val session = master.newSession()
            val customer = session.customerDao.queryBuilder().where(
                    CustomerDao.Properties.Id.eq(selectedOrder?.customerID)
            ).build().list().firstOrNull()
            val customerAddress = session.customerAddressDao.queryBuilder().where(
                    CustomerAddressDao.Properties.Id.eq(selectedOrder?.addressID)
            ).build().list().firstOrNull()
            customer?.address = mutableListOf()
            customer?.address?.add(customerAddress)
            Intent().apply {
                putExtra("is_selected_customer", customer)
                putExtra("is_delivery_type", selectedOrder?.isDeliveryType)
                putExtra("selected_order", tableAutoID)
                putExtra("edit_hmd_order", isEditType)
                setResult(RESULT_OK, this)
                finish()
            }
        }
    }

    // Back closes the window.
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    // Hides the container behind a progress view. On an IO thread it writes the current cart's
    // discount to its table and then destroys the cart, so mposCart.cart must be set up before
    // this activity is launched with "discount_update".
    private fun updateDiscount(){
        delivery_container.visibility = View.INVISIBLE
        progress_layout.visibility = View.VISIBLE
        Single.create<Boolean>{
                mposCart.updateTableDiscountDetail(mposCart.cart.id)
                mposCart.destroyCart()
                it.onSuccess(true)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean>{
                    // Runs on the main thread, so the views can be changed directly.
                    override fun onSuccess(detail: Boolean) {
                        delivery_container.visibility = View.VISIBLE
                        progress_layout.visibility = View.INVISIBLE
                        // Repeats onCreate's stage routing. The listener is detached while
                        // all_orders is checked, so the check does not fire onCheckedChanged and
                        // replace the fragment twice.
                        val stageID = intent.getIntExtra("homedeliverystage", -1)
                        if (stageID != -1) {
                            radioGroup.setOnCheckedChangeListener(null)
                            all_orders.isChecked = true
                            showStageFragment(stageID)
                            radioGroup.setOnCheckedChangeListener(this@HomeDeliveryActivity)
                        }
                        else attachNewOrderFragment()
                    }

                    // The Disposable is not kept, so the work is not cancelled if the activity
                    // finishes.
                    override fun onSubscribe(d: Disposable) {
                        Log.d(TAG, "onSubscribe")
                    }

                    // Only the progress view is hidden. No fragment is attached on this path, so
                    // the container stays empty until a radio button is chosen.
                    override fun onError(e: Throwable) {
                        Log.d(TAG, "onError()")
                        delivery_container.visibility = View.VISIBLE
                        progress_layout.visibility = View.INVISIBLE
                    }
                })
    }

}
