/*
 * Shows one past sales bill, looked up by the bill number and sales date passed in the fragment
 * arguments, and lets the user print it again. onViewCreated fills the header fields and starts
 * getBillDetail, which asks the injected cart for the bill on a background thread and collects it
 * into a fresh TabOrderDetail. On success the main thread binds the item rows (each cart item
 * followed by its modifiers) and the payments to two RecyclerViews and writes the totals; on
 * failure it shows an alert. The print button sends the loaded detail to PrinterService, and the
 * recent-bills button goes back through the SalesReports activity.
 */
package com.telnoria.mpos.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CartItemAdapter
import com.telnoria.mpos.adapter.PaymentAdapter
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.print.PrinterService
import com.telnoria.mpos.view.activity.SalesReports

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

/**
 * Handles the clicks of both its buttons itself, so onClick tells them apart by view id.
 */
class SalesBillItemDetailFragment : Fragment(), View.OnClickListener
{
    private val TAG = "SalesBillItemFragment"
    // Filled by the injection in onCreate; used both for the bill lookup and, at print time, to
    // supply appRegistrationDetail.
    @Inject
    lateinit var mposCart: MposCartImpl
    private lateinit var tabOrderDetail: TabOrderDetail
    // A flat list that mixes CartItem and CartItemModifier rows in display order; a new list is
    // assigned on every load.
    private lateinit var cartTypeList: MutableList<CartType>
    // Holds the subscription handed over in onSubscribe, so onDestroyView can cancel a load that
    // is still running and its result never reaches a view that is gone.
    private var billDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp).appComponent.inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG,"onCreateView")
        // This layout is reused: onViewCreated hides its header, moves guidelineh1 to the edge and
        // relabels btn_apply as print.
        val view = inflater.inflate(R.layout.cancel_duplicate_bill_activity,container,false)
        view.systemUiVisibility =View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        return view
    }

    override fun onDestroyView() {
        billDisposable?.dispose()
        billDisposable = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ConstraintLayout>(R.id.header).visibility = View.GONE
        view.findViewById<Guideline>(R.id.guidelineh1).setGuidelinePercent(0.0F)
        view.findViewById<Button>(R.id.btn_recentbills).setOnClickListener(this)
        // The arguments must have been set, or arguments!! throws; a missing "billnumber" key
        // reads as 0. The salesdate string is shown unchanged and also parsed into the Date used
        // for the lookup.
        val billNo = arguments!!.getInt("billnumber")
        val salesDate = arguments!!.getString("salesdate")
        view.findViewById<TextView>(R.id.txt_sales_date).text = salesDate
        view.findViewById<EditText>(R.id.etxt_billno).setText(billNo.toString())
        val date = AppDataFormatter.formatSalesDate(salesDate)
        getBillDetail(date, billNo)
        view.findViewById<Button>(R.id.btn_apply).text = getString(R.string.lbl_print)
        view.findViewById<Button>(R.id.btn_apply).setOnClickListener(this)
    }

    private fun getBillDetail(salesDate: Date, billNo: Int?) {
        // Runs on the io scheduler and results are applied on the main thread. cartTypeList is
        // assigned inside this block and tabOrderDetail in onSuccess, so the onSuccess handlers
        // read them only after they are filled.
        val detail = TabOrderDetail()
        Single.create(SingleOnSubscribe<SalesMaster> {
            // The cart fills detail in place and returns the SalesMaster. A null return means no
            // bill was found and goes to onError.
            val salesMaster = mposCart.getBillDetail(salesDate, billNo,detail)
            if (salesMaster!=null)
            {
                cartTypeList= mutableListOf()
                getCartTypeDetail(detail)
                it.onSuccess(salesMaster)
            }
            else
                it.onError(NullPointerException())

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SalesMaster> {
                    override fun onSuccess(salesMaster: SalesMaster) {
                        tabOrderDetail = detail
                        setCartTypeAdapter()
                        setPaymentDetailsAdapter(tabOrderDetail.paymentDetails)
                        setBillPaymentDetail()
                    }
                    override fun onSubscribe(d: Disposable) {
                        billDisposable = d

                    }

                    override fun onError(e: Throwable) {
                        // Any exception thrown inside the create block also arrives here, so every
                        // failed lookup shows this same message.
                        alert(getString(R.string.please_check_bill))
                    }
                })
    }

    private fun setCartTypeAdapter() {
        requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).layoutManager = LinearLayoutManager(activity!!)
        requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).adapter = CartItemAdapter(activity!!, cartTypeList)
    }

    private fun setPaymentDetailsAdapter(paymentList: List<Payment>) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView_payments).layoutManager = LinearLayoutManager(activity!!)
        val paymentAdapter = PaymentAdapter(paymentList, activity!!, 0.0)
        paymentAdapter.isCashDetail = true
        requireView().findViewById<RecyclerView>(R.id.recyclerView_payments).adapter = paymentAdapter

    }

    // Keeps each item directly followed by its own modifiers. For example, items A and B with
    // modifiers m1(A), m2(B), m3(A) give [A, m1, m3, B, m2]. A modifier whose itemGuid matches no
    // item is left out, and items that share an itemGuid each get the same modifiers.
    private fun getCartTypeDetail(tabOrderDetail: TabOrderDetail)
    {
        cartTypeList.clear()
        for (cartItem in tabOrderDetail.cartItemList)
        {
            cartTypeList.add(cartItem)
            val modifierDetail = getModifierDetail(tabOrderDetail.cartItemModifierList, cartItem)
            if (modifierDetail.isEmpty())
                continue
            else
                cartTypeList.addAll(modifierDetail)
        }
    }

    // Scans the whole modifier list once per item, keeping the list's order, and returns an empty
    // list when nothing matches.
    private fun getModifierDetail(cartModifiers: List<CartItemModifier>,cartItem: CartItem): List<CartType>
    {
        val cartTypeModifiers  = mutableListOf<CartType>()
        for (modifiers  in cartModifiers)
        {
            if (modifiers.itemGuid ==cartItem.itemGuid)
                cartTypeModifiers.add(modifiers)
        }
        return cartTypeModifiers
    }

    // A null grossAmt throws at the !!. The other null amounts are set to 0.0 on the cart object
    // itself, so a later print sees zeros too. Net = gross + tips + roundUp − discount; tax is
    // shown but not added. For example, 100 + 5 + 0.2 − 10 gives 95.2.
    private fun setBillPaymentDetail() {
        requireView().findViewById<TextView>(R.id.txt_grossamount).text =
                AppDataFormatter.getPrice(tabOrderDetail.cart.grossAmt!!)
        requireView().findViewById<TextView>(R.id.txt_ordertype).text = tabOrderDetail.cart.tranTypeName
        if (tabOrderDetail.cart.tips == null)
            tabOrderDetail.cart.tips = 0.0
        if (tabOrderDetail.cart.discountAmt == null)
            tabOrderDetail.cart.discountAmt = 0.0
        if (tabOrderDetail.cart.taxAmount == null)
            tabOrderDetail.cart.taxAmount = 0.0
        if (tabOrderDetail.cart.tips == null)
            tabOrderDetail.cart.tips = 0.0
        if (tabOrderDetail.cart.discountAmt == null)
            tabOrderDetail.cart.discountAmt = 0.0
        if (tabOrderDetail.cart.discountPercentage == null)
            tabOrderDetail.cart.discountPercentage = 0.0
        if (tabOrderDetail.cart.roundUpAmt == null)
            tabOrderDetail.cart.roundUpAmt = 0.0
        requireView().findViewById<TextView>(R.id.txt_tips).text = AppDataFormatter.getPrice(tabOrderDetail.cart.tips!!)
        requireView().findViewById<TextView>(R.id.txt_discount).text = AppDataFormatter.getPrice(tabOrderDetail.cart.discountAmt!!)
        requireView().findViewById<TextView>(R.id.txtRoundUpAmt).text=AppDataFormatter.getPrice(tabOrderDetail.cart.roundUpAmt!!)
        requireView().findViewById<TextView>(R.id.txt_tax).text =
                AppDataFormatter.getPrice(tabOrderDetail.cart.taxAmount!!)
        requireView().findViewById<TextView>(R.id.txt_netamount).text =
                AppDataFormatter.getPrice(tabOrderDetail.cart.grossAmt!! + tabOrderDetail.cart.tips!!+ tabOrderDetail.cart.roundUpAmt!! - tabOrderDetail.cart.discountAmt!!)
    }


    // Passes the title and message to AppAlertDialog through its arguments. fragmentManager!!
    // requires the fragment to still be attached.
    private fun alert(msg: String) {
        val alertDialog = AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        alertDialog.arguments = bundle
        alertDialog.show(fragmentManager!!, "AlertDialog")
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // tabOrderDetail is lateinit and is assigned only when the bill load succeeds. Printing
            // depends on that load having run.
            R.id.btn_apply -> if (::tabOrderDetail.isInitialized) print(tabOrderDetail)
            // Assumes the host activity is SalesReports; under any other activity this cast
            // throws.
            R.id.btn_recentbills -> (activity!! as SalesReports).backPressEvent()
        }
    }


    private fun print(tabOrderDetail: TabOrderDetail) {
        // Printer bill type chosen from the bill's success state
        val bill_Type = when (tabOrderDetail.SuccessState) {
            -1 -> 9037
            // States 0 and -2 share one code; every state other than -1, 0 and -2 takes the else
            // code.
            0, -2 -> 9035
            else -> 9036
        }
        // Copied in before the detail is put into the intent, so the print service receives the
        // registration data together with the bill.
        tabOrderDetail.appRegistrationDetail = mposCart.appRegistrationDetail
        val intent = Intent(activity, PrinterService::class.java)
        // The cast selects the Parcelable overload of putExtra, so TabOrderDetail must implement
        // Parcelable.
        intent.putExtra("printdetail", tabOrderDetail as Parcelable)
        intent.putExtra("billtype", bill_Type)
        activity!!.startService(intent)
    }
}
