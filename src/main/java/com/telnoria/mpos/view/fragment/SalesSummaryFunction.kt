/*
 * Shows a four-column grid of sales report functions read from a string array resource, and opens
 * the chosen report only after a user authenticates. In onAttach the fragment registers itself as
 * the host SalesReports activity's fragmentCallback, and the host then calls onFragmentResult with
 * the chosen command. The fragment passes that command to a UserAuthenticationDialog, which calls
 * back onUserAuthenticationIdListener with a user id. The id is looked up through the injected
 * cart on an IO thread. Back on the main thread, the command is matched against resource strings
 * to call the matching SalesReports method, and userDetailDisposable tracks the current lookup.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.PosFunctionsAdapter
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.UserAuthenticationIdListener
import com.telnoria.mpos.misc.FragmentCallback
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.view.activity.SalesReports
import com.telnoria.mpos.view.activity.SalesReports.SALESREPORTFUNCTYPE
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject

class SalesSummaryFunction : Fragment() , FragmentCallback, UserAuthenticationIdListener {

    /**
     * Filled in by the app component in onCreate, so it is only usable from onCreate onward; the
     * user lookup reads authentication details from it.
     */
    @Inject
    lateinit var mposCart: MposCartImpl
    lateinit var rootView: View
    private val TAG = "SalesReportFunc"
    /**
     * Holds the subscription of the latest user lookup; onSubscribe replaces it and onDestroy
     * disposes it.
     */
    private var userDetailDisposable: Disposable? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp).appComponent.inject(this)
    }

    override fun onDestroy() {
        // Disposing here stops a lookup still running on the IO thread from delivering its result
        // to a destroyed fragment.
        userDetailDisposable?.dispose()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView")
        val view : View = inflater.inflate(R.layout.sales_summary_function, container, false)
        // The immersive sticky flags keep the status and navigation bars hidden while this view is
        // shown, bringing them back only briefly after a swipe.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as SalesReports).fragmentCallback = this
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        var resourceNameArray =
            this.resources.getStringArray(R.array.sales_summary_functions).toList()
        // Four spans per row, so the array's order sets the grid order: entries 1–4 fill the first
        // row and entry 5 starts the second.
        requireView().findViewById<RecyclerView>(R.id.recycleViewSalesSummaryFunction).layoutManager=
            GridLayoutManager(activity, 4)
        requireView().findViewById<RecyclerView>(R.id.recycleViewSalesSummaryFunction).adapter =
            PosFunctionsAdapter(
                resourceNameArray
            )
    }

    override fun onFragmentResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent
    ) {
        Log.d(TAG, "onFragmentResult")
        // Only request code 305 is handled and any other code is ignored; the !! throws if the
        // intent lacks the salesSummaryFunction extra.
        if (requestCode == 305) {
            var privilegeCmd: String = data.getStringExtra("salesSummaryFunction")!!
            openAuthenticationDialog(privilegeCmd)
        }


    }

    fun openAuthenticationDialog(privilegeCmd: String) {

        Log.d(TAG, "privilegeCmd = $privilegeCmd")

        // The dialog gets this fragment as its listener wrapped in a WeakReference, which does not
        // by itself keep the fragment reachable, and the command travels in the viewType argument
        // so it can come back with the user id.
        var userAuthenticationDialog = UserAuthenticationDialog()
        userAuthenticationDialog.setUserAuthenticationIdListerner(WeakReference(this))
        var bundle = Bundle()
        bundle.putString("viewType", privilegeCmd)
        userAuthenticationDialog.arguments = bundle
        userAuthenticationDialog.show(fragmentManager!!, "AlertDialog")
    }


    private fun alert(msg : String) {

        // Builds a generic message dialog from title and message arguments; here it is only used
        // to report failed authentication.
        val mNews = AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message",msg)
        mNews.arguments = bundle
        mNews.show(fragmentManager!!, "AlertDialog")
    }

    override fun onUserAuthenticationIdListener(userAuthId: Int, bundle: Bundle, privilegeCmd: String) {

        // Emits the found user paired with true, or fails with NullPointerException when
        // getAuthDetail returns null for the id. Since true is the only flag emitted, the check in
        // onSuccess passes whenever a user is found.
        var userDetailSingle = Single.create<Pair<User, Boolean>> { emitter ->
            var user: User? = mposCart.getAuthDetail(userAuthId)
            if (user != null) {
                emitter.onSuccess(Pair(user, true))
            } else {
                emitter.onError(NullPointerException())
            }
        }

        // The cart lookup runs on the IO scheduler, and the result is handled on the main thread
        // because it opens fragments and dialogs.
        userDetailSingle.subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : SingleObserver<Pair<User, Boolean>> {

            override fun onSuccess(userAuthDetail: Pair<User, Boolean>) {
                if (userAuthDetail.second) {
                    // The command is compared with localized strings at runtime, so it must equal
                    // the resource text exactly. For example, a command equal to
                    // getString(R.string.action_item) opens the ITEM detail. Both periodic labels
                    // map to PERIODIC, and a command matching no branch does nothing.
                    when(privilegeCmd){
                        getString(R.string.action_group) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.GROUP)
                        }
                        getString(R.string.action_sub_group) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.SUBGROUP)
                        }
                        getString(R.string.action_item) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.ITEM)
                        }
                        getString(R.string.action_transactionType) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.TRANSTYPE)
                        }
                        getString(R.string.action_payment) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.PAYMENT)
                        }
                        getString(R.string.action_cashier) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.CASHIER)
                        }
                        getString(R.string.action_waiter) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.WAITER)
                        }
                        getString(R.string.action_driver) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.DRIVER)
                        }
                        getString(R.string.action_bill) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.BILL)
                        }
                        getString(R.string.action_customer) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.CUSTOMER)
                        }
                        getString(R.string.action_datewise) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.DATEWISE)
                        }
                        getString(R.string.action_periodic_bill_summary) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.PERIODIC)
                        }
                        getString(R.string.action_periodic) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.PERIODIC)
                        }
                        getString(R.string.order_source) ->{
                            (context as SalesReports).openItemSalesDetailFragment(userAuthDetail.first,SALESREPORTFUNCTYPE.ORDERSOURCE)
                        }
                        // Unlike the detail branches, this one and the stock summary pass only the
                        // user, and the shift and waiter reports take no user at all.
                        getString(R.string.action_periodic_sales_report) ->{
                            (context as SalesReports).openReportOptionFragment(userAuthDetail.first)
                        }
                        getString(R.string.shift_report) ->{
                            (context as SalesReports).openShiftReportsDetailFragment()
                        }
                        getString(R.string.usb_action) ->{
                            try {
                                // This is an implicit intent by action name. If no installed
                                // activity handles it, startActivity throws
                                // ActivityNotFoundException, which is caught and printed so the
                                // screen stays open.
                                val intent = Intent("com.telnoria.usbpos")
                                activity!!.startActivity(intent)
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }
                        getString(R.string.stockSummary) ->{
                            (context as SalesReports).invReport(userAuthDetail.first)
                        }
                        getString(R.string.waiterOrderSummary) ->{
                            (context as SalesReports).waiterReport()
                        }

                    }
                }

            }

            override fun onError(throwable: Throwable) {
                // Every failure, including an unknown user id, shows the same
                // invalid-authentication message.
                alert(getString(R.string.invalid_authentication))
            }

            override fun onSubscribe(d: Disposable) {
                // Disposing the previous subscription first means only the most recent
                // authentication can open a report when two happen close together.
                userDetailDisposable?.dispose()
                userDetailDisposable = d

            }
        })

    }

}
