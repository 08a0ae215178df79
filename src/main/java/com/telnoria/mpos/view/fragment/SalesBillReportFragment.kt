/*
 * Shows a point-of-sale sales report in one of three modes, date-wise, bill or periodic, chosen by
 * the "salesSummaryFunction" argument. getSalesDate reads the current bill date off the main
 * thread, then loads the bills of that day into a SalesDetailAdapter and sums them in a coroutine.
 * Picking a bill through the host SalesReports activity loads its items and modifiers into a
 * second list with quantity and total. Periodic mode pages the bills of a date range out of a
 * cursor, expectedLoadCount rows at a time, and puts per-day HourlyReport summary rows between
 * them. A scroll listener, a LoadItems placeholder row and the counters totalLoadedItemCount and
 * salesBillCount drive the paging, and the running day totals carry over from one page to the
 * next.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CartItemAdapter
import com.telnoria.mpos.adapter.PeriodicSalesAdapter
import com.telnoria.mpos.adapter.SalesDetailAdapter
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.KeyboardSelectionListener
import com.telnoria.mpos.interfaces.SalesBillDetail
import com.telnoria.mpos.interfaces.SalesDetailSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.BillDetailKeyboard
import com.telnoria.mpos.misc.CustomFunction
import com.telnoria.mpos.misc.DividerItemDecoration
import com.telnoria.mpos.misc.HourlyReport
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.utils.LoadItems
import com.telnoria.mpos.view.activity.SalesReports
import com.telnoria.mpos.view.activity.SalesReports.SALESREPORTFUNCTYPE
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The host activity calls the bill-selection and keyboard callbacks, because onAttach registers
 * this fragment as both listeners.
 */
class SalesBillReportFragment : Fragment(), SalesDetailSelectionListener, View.OnClickListener,
    KeyboardSelectionListener {

    /**
     * Flat cart list: each CartItem is followed by its own CartItemModifier rows. CartItemAdapter
     * holds this same list, so it is cleared and refilled in place and never reassigned.
     */
    private lateinit var cartTypeList: MutableList<CartType>
    /**
     * Target of the periodic lookups; getSalesDate's periodic branch must create it before either
     * getSalesMasterPeriodicDetail variant runs.
     */
    private lateinit var periodicSalesMasterList: MutableList<Any>
    /**
     * Rows shown by PeriodicSalesAdapter: SalesMaster bills, HourlyReport day summaries and, while
     * a page loads, one trailing LoadItems placeholder. checkDateValidation replaces it for each
     * new range.
     */
    private lateinit var periodicSalesBillDetailList: MutableList<SalesBillDetail>
    private lateinit var spinnerTxt: TextView
    /**
     * SalesDetailAdapter is bound to this list, so loaders clear it and add to it instead of
     * assigning a new list.
     */
    private lateinit var salesMasterList: MutableList<SalesMaster>
    /**
     * Bill date from getBillNoDetail; it stays fixed and seeds every date picker.
     */
    private lateinit var salesDate: Date
    /**
     * Day used by the date-wise and bill modes; picker result 1019 replaces it and reloads the
     * bills.
     */
    private lateinit var billDate: Date
    /**
     * Range bounds for periodic mode; both start as the bill date and change only through picker
     * results 1020 and 1021. Queries keep their calendar day and swap in fixed start and end
     * times.
     */
    private lateinit var fromDate: Date
    private lateinit var toDate: Date
    /**
     * Set only by the search overload of getSalesMasterDetail; checkDateValidation disposes it
     * before a new range search.
     */
    private var disposable: Disposable? = null
    lateinit var etxt_DetailVal: EditText
    internal lateinit var billDetailKeyboard: BillDetailKeyboard
    @Inject
    lateinit var master: DaoMaster
    @Inject
    lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var user: User
    /**
     * Filled from the "authentication_detail" argument when one is present.
     */
    private var userDetail: com.telnoria.mpos.dao.User? = null
    /**
     * Bill currently highlighted; its isSelected flag is cleared when another bill is picked, and
     * applyBillDetail refuses to continue while it is null.
     */
    private var selectedSalesMaster: SalesMaster? = null
    internal lateinit var salesReportFuncType: SALESREPORTFUNCTYPE

    /**
     * Running totals of the day being grouped during periodic paging. They survive between pages,
     * so a day split across two pages still gets one summary row, and checkDateValidation zeroes
     * them for each new range.
     */
    var grossAmt: Double = 0.0
    var taxAmt: Double = 0.0
    var discAmt: Double = 0.0
    var serviceCharge: Double = 0.0
    var netAmt: Double = 0.0
    /**
     * Bill date of the last row read by getSalesDetail; later pages group from this day, and the
     * closing summary row is labelled with it.
     */
    private lateinit var lastLoadedBillDate: Date

    val TAG = "SalesBillReportFragment"

    /**
     * True from the moment the scroll listener adds a placeholder until getPeriodicSalesMaster
     * delivers the page, so only one page loads at a time.
     */
    private var isLoadingRecycleView = false
    /**
     * Most cursor rows read per page, and the width of the index window asked for on later pages.
     */
    private var expectedLoadCount = 30

    /**
     * Size of the last loaded bill list; the keyboard callback compares it with salesMasterList to
     * decide on a reload.
     */
    private var totalBillCount = 0
    /**
     * Row count of the whole range's cursor, taken only on the first page; paging stops once
     * totalLoadedItemCount reaches it.
     */
    private var salesBillCount = 0
    /**
     * Bills read so far, plus one while a placeholder row is pending. loadMore adds that one and
     * updatePeriodicSalesBillDetailAdapter takes it back off.
     */
    private var totalLoadedItemCount = 0

    /**
     * Totals job on the main dispatcher. A new one cancels the previous one, and onDestroy cancels
     * it because GlobalScope is not tied to the fragment's lifecycle.
     */
    private var calcTotalSalesJob: Job? = null

    /**
     * Kept so initScrollListener can remove the old listener before adding a new one for each
     * fresh range search.
     */
    private var periodicScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Injection has to finish here, before onViewCreated, because every loader goes through the
     * injected mposCart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView")
        val view = inflater.inflate(R.layout.sales_bill_report_fragment, container, false)
        // Immersive sticky full screen: status and navigation bars stay hidden and only show
        // briefly when the user swipes from an edge.
        view.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartTypeList = ArrayList()
        requireView().findViewById<TextView>(R.id.txt_salesDate).setOnClickListener(this)
        // The mode argument is required: a missing bundle or key makes this line throw.
        salesReportFuncType = arguments!!.getSerializable("salesSummaryFunction") as SalesReports.SALESREPORTFUNCTYPE
        when(salesReportFuncType){
            // Date-wise and bill modes differ only in the apply button label; both show the date
            // row, the search field and the totals footer.
            SALESREPORTFUNCTYPE.DATEWISE -> {
                etxt_DetailVal = requireView().findViewById(R.id.etxt_detail)
                spinnerTxt = requireView().findViewById(R.id.spinner_search)
                requireView().findViewById<ConstraintLayout>(R.id.periodic_holder).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.date_holder).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_salesDate).setOnClickListener(this)
                requireView().findViewById<Button>(R.id.btn_apply).text = getString(R.string.report_option)
                billDetailKeyboard = BillDetailKeyboard(activity!!, salesReportFuncType)
                billDetailKeyboard.selectedSearchOption = getString(R.string.lbl_searchby)
                billDetailKeyboard.setSearchSpinner(spinnerTxt)
                requireView().findViewById<ConstraintLayout>(R.id.footer).visibility = View.VISIBLE
                getSalesDate()
            }
            SALESREPORTFUNCTYPE.BILL -> {
                etxt_DetailVal = requireView().findViewById(R.id.etxt_detail)
                spinnerTxt = requireView().findViewById(R.id.spinner_search)
                requireView().findViewById<ConstraintLayout>(R.id.periodic_holder).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.date_holder).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_salesDate).setOnClickListener(this)
                requireView().findViewById<Button>(R.id.btn_apply).text = getString(R.string.show_detail)
                billDetailKeyboard = BillDetailKeyboard(activity!!, salesReportFuncType)
                billDetailKeyboard.selectedSearchOption = getString(R.string.lbl_searchby)
                billDetailKeyboard.setSearchSpinner(spinnerTxt)
                getSalesDate()
                requireView().findViewById<ConstraintLayout>(R.id.footer).visibility = View.VISIBLE
            }
            // Periodic mode never assigns etxt_DetailVal or spinnerTxt, so getDetail and the
            // search spinner must not be reached in this mode.
            SALESREPORTFUNCTYPE.PERIODIC -> {
                requireView().findViewById<ConstraintLayout>(R.id.footer).visibility = View.GONE
                billDetailKeyboard = BillDetailKeyboard(activity!!, salesReportFuncType)
                requireView().findViewById<Button>(R.id.btnSearch).setOnClickListener(this)
                requireView().findViewById<TextView>(R.id.txt_periodicFromDate).setOnClickListener(this)
                requireView().findViewById<TextView>(R.id.txt_periodicToDate).setOnClickListener(this)
                requireView().findViewById<ConstraintLayout>(R.id.periodic_holder).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.date_holder).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btn_apply).text = getString(R.string.report_option)
                getSalesDate()
            }
            else -> {}
        }
    }

    /**
     * Casting the context ties this fragment to a SalesReports host; any other activity makes
     * attach throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as SalesReports).salesDetailSelectionListener = this
        (context as SalesReports).keyboardSelectionListener = this
    }

    /**
     * The request codes are the ones onClick gives each picker: 1019 for the sale date, 1020 for
     * from and 1021 for to. Each picker sends its date string back under "salesdate".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "requestCode = ${requestCode}")
        if (requestCode == 1019 && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "step1 : requestCode = ${requestCode}")
            billDate = AppDataFormatter.formatSalesDate(data!!.getStringExtra("salesdate"))

            requireView().findViewById<TextView>(R.id.txt_salesDate).text =
                AppDataFormatter.formatSalesDate(billDate)
            // Only a new sale date reloads at once; the from and to dates just update their labels
            // and wait for Search.
            getSalesMasterDetail()
        }
        // Code 1020 is the periodic "from" picker.
        if (requestCode == 1020 && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "step1 : requestCode = ${requestCode}")
            fromDate = AppDataFormatter.formatSalesDate(data!!.getStringExtra("salesdate"))
            requireView().findViewById<TextView>(R.id.txt_periodicFromDate).text =
                AppDataFormatter.formatSalesDate(fromDate)
        }
        // Code 1021 is the periodic "to" picker.
        if (requestCode == 1021 && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "step1 : requestCode = ${requestCode}")
            toDate = AppDataFormatter.formatSalesDate(data!!.getStringExtra("salesdate"))
            requireView().findViewById<TextView>(R.id.txt_periodicToDate).text =
                AppDataFormatter.formatSalesDate(toDate)
        }
    }

    //Check From Date & To Date
    private fun checkDateValidation() {
        val diff = toDate.time - fromDate.time
        val daysCount: Long = diff / (24 * 60 * 60 * 1000)
        // Cancels a search still in flight and puts the list back on screen before a new range
        // starts.
        disposable?.apply {
            this.dispose()
            disposable = null
            requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.INVISIBLE
        }
        // Equal dates pass the check and give a one-day range; only a from date after the to date
        // is rejected.
        if (fromDate.time > toDate.time) {
            alert(getString(R.string.check_fromDate_and_toDate))
        }
        else {
            val progressMsg =
                "${getString(R.string.sales_detail_processing_on)} : ${AppDataFormatter.formatSalesDate(
                    fromDate
                )} - ${AppDataFormatter.formatSalesDate(toDate)}"
            requireView().findViewById<TextView>(R.id.txtProgressMsg).text = progressMsg
            requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility = View.INVISIBLE
            requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE

            // A fresh empty list makes getPeriodicSalesMaster take its first-page path: scroll
            // listener setup and adapter creation.
            periodicSalesBillDetailList = ArrayList()
            // Clearing the adapter forces setPeriodicSalesBillDetailAdapter to build a new
            // PeriodicSalesAdapter bound to the list created just above.
            requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).adapter = null

            grossAmt = 0.0
            taxAmt = 0.0
            discAmt = 0.0
            serviceCharge = 0.0
            netAmt = 0.0
            // Zero here selects the first-page branch, which recounts salesBillCount from a cursor
            // over the whole range.
            totalLoadedItemCount = 0
            salesBillCount = 0
            getPeriodicSalesMaster()
        }
    }

    /**
     * Reads the bill date on the io scheduler and sets all four dates to it, then continues on the
     * main thread by mode: the day's bills for date-wise and bill, an empty holder list for
     * periodic.
     */
    private fun getSalesDate() {
        Single.create(SingleOnSubscribe<Boolean> {
            val billNoResult = mposCart.getBillNoDetail()
            salesDate = billNoResult.billDate
            billDate = billNoResult.billDate
            fromDate = billNoResult.billDate
            toDate = billNoResult.billDate
            // The authentication detail is optional, so it is read only when the key exists.
            if (arguments!!.containsKey("authentication_detail")) {
                userDetail = arguments?.getParcelable("authentication_detail")
            }
            it.onSuccess(true)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(successData: Boolean) {
                    if (successData) {
                        when (salesReportFuncType) {
                            SALESREPORTFUNCTYPE.DATEWISE, SALESREPORTFUNCTYPE.BILL -> {
                                addSearchOptionDetail()
                                // Created here because the property is lateinit and the next
                                // call's onSuccess clears it.
                                salesMasterList = ArrayList()
                                getSalesMasterDetail()
                                requireView().findViewById<TextView>(R.id.txt_salesDate).text =
                                    AppDataFormatter.formatSalesDate(billDate)
                            }
                            SALESREPORTFUNCTYPE.PERIODIC -> {
                                periodicSalesMasterList = ArrayList()
                            }
                            else -> {}
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Loads every bill of billDate on the io scheduler and treats a null result as empty. Both
     * outcomes go to onSuccess, which refills salesMasterList in place; setSalesBillDetailAdapter
     * then shows it and recomputes the totals.
     */
    private fun getSalesMasterDetail() {
        // The list stays hidden behind the progress layout until setSalesBillDetailAdapter or
        // onError shows it again.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility = View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
        Single.create(SingleOnSubscribe<List<SalesMaster>> {
            val loadedSalesMasterList = ArrayList<SalesMaster>()
            val salesMasterListResult = mposCart.getSalesMasterDetailList(billDate)
            if (salesMasterListResult != null) {
                loadedSalesMasterList.addAll(salesMasterListResult)
            }
            if (loadedSalesMasterList.size == 0) {
                totalBillCount = 0
                selectedSalesMaster = null
                it.onSuccess(loadedSalesMasterList)
            } else {
                totalBillCount = loadedSalesMasterList.size
                Log.d(TAG, "totalBillCount = $totalBillCount")
                it.onSuccess(loadedSalesMasterList)
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<SalesMaster>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(salesMasterList: List<SalesMaster>) {
                    // An empty day also empties the cart list, so no items from an earlier bill
                    // stay behind.
                    if (salesMasterList.isEmpty()) {
                        cartTypeList.clear()
                    }
                    this@SalesBillReportFragment.salesMasterList.clear()
                    this@SalesBillReportFragment.salesMasterList.addAll(salesMasterList)
                    setSalesBillDetailAdapter()
                }

                override fun onError(e: Throwable) {
                    // requireView throws once the view is gone, so the restore is wrapped.
                    try {
                        requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility =
                            View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.INVISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    //Get Sales Master Detail With Periodic Report (From Date - To Date)

    private fun getSalesMasterPeriodicDetail() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility = View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
        // The local fromDate and toDate shadow the fields, widening each day to 00:00:01 through
        // 23:59:59.
        Single.create(SingleOnSubscribe<List<Any>> {
            periodicSalesMasterList.clear()
            val formatedFromDate = AppDataFormatter.formatSalesDate(fromDate) + " 00:00:01"
            val fromDate = AppDataFormatter.getDateTime(formatedFromDate!!)

            val formatedToDate = AppDataFormatter.formatSalesDate(toDate) + " 23:59:59"
            val toDate = AppDataFormatter.getDateTime(formatedToDate!!)
            periodicSalesMasterList.addAll(mposCart.getSalesMasterPeriodicDetailList(fromDate, toDate))
            // An empty range goes to onError, which only shows the list again and raises no alert.
            if (periodicSalesMasterList.size == 0) {
                totalBillCount = 0
                selectedSalesMaster = null
                salesMasterList.clear()
                cartTypeList.clear()
                it.onError(Throwable())
            } else {
                totalBillCount = periodicSalesMasterList.size
                Log.d(TAG, "totalBillCount = $totalBillCount")
                it.onSuccess(periodicSalesMasterList)
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    try {
                        requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility =
                            View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.INVISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuccess(salesMasterList: List<Any>) {
                    setPeriodicSalesBillDetailAdapter()
                }
            })
    }

    /**
     * Builds the search menu from the func_search_option string array, one CustomFunction per
     * entry, and attaches it to the search text view.
     */
    private fun addSearchOptionDetail() {
        try {
            val strFunctionArray: Array<String> = resources.getStringArray(R.array.func_search_option)
            val customFuncMenu: MutableList<SpinnerType> = ArrayList()
            for (item in strFunctionArray) {
                customFuncMenu.add(CustomFunction(0, item, item, 1))
            }
            requireView().findViewById<TextView>(R.id.spinner_search).text =
                getString(R.string.lbl_searchby)
            setCustomSpinnerListener(spinnerTxt, customFuncMenu, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The text view gets a click listener built from this fragment, viewType, the menu and the
     * text view itself.
     */
    private fun setCustomSpinnerListener(spinner: TextView, menuList: List<SpinnerType>, viewType: Int) {
        spinner.setOnClickListener(CustomSpinnerListener(this, viewType, menuList, spinner))
    }

    /**
     * Search within billDate by amount and option. No match leads to onError, which shows an alert
     * and leaves the shown list alone. A match clears the bills, the selection and the cart on the
     * io thread, then adds the results on the main thread.
     */
    internal fun getSalesMasterDetail(netAmt: Double, searchOption: String) {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility = View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
        Single.create(SingleOnSubscribe<List<SalesMaster>> {
            val salesList = ArrayList<Any>()
            val salesMasterListResult = mposCart.getSalesMasterDetailList(netAmt, searchOption, billDate)
            if (salesMasterListResult == null || salesMasterListResult.size == 0) {
                it.onError(Throwable())
            } else {
                selectedSalesMaster = null
                salesMasterList.clear()
                cartTypeList.clear()
                it.onSuccess(salesMasterListResult)
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<SalesMaster>> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so checkDateValidation can cancel this search.
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility =
                        View.INVISIBLE
                    alert(getString(R.string.nobilldetailavailable))
                }

                override fun onSuccess(salesMasterDetail: List<SalesMaster>) {
                    salesMasterList.addAll(salesMasterDetail)
                    setSalesBillDetailAdapter()
                    // Refreshes the cart view, which was cleared along with the selection.
                    setCartAdapter()
                }
            })
    }

    /**
     * Range version of the search, using the same whole-day widening of fromDate and toDate as
     * getSalesMasterPeriodicDetail; an empty result gives the same alert.
     */
    internal fun getSalesMasterPeriodicDetail(netAmt: Double, searchOption: String) {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility = View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
        Single.create(SingleOnSubscribe<List<Any>> {
            val salesList = ArrayList<Any>()
            val formatedFromDate = AppDataFormatter.formatSalesDate(fromDate) + " 00:00:01"
            val fromDate = AppDataFormatter.getDateTime(formatedFromDate!!)

            val formatedToDate = AppDataFormatter.formatSalesDate(toDate) + " 23:59:59"
            val toDate = AppDataFormatter.getDateTime(formatedToDate!!)
            val periodicSalesList =
                mposCart.getPeriodicSalesMasterDetailList(netAmt, searchOption, fromDate, toDate)
            if (periodicSalesList == null || periodicSalesList.size == 0) {
                it.onError(Throwable())
            } else {
                selectedSalesMaster = null
                periodicSalesMasterList.clear()
                cartTypeList.clear()
                it.onSuccess(periodicSalesList)
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Any>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility =
                        View.INVISIBLE
                    alert(getString(R.string.nobilldetailavailable))
                }

                override fun onSuccess(salesMasterDetail: List<Any>) {
                    periodicSalesMasterList.addAll(salesMasterDetail)
                    setPeriodicSalesBillDetailAdapter()
                    setCartAdapter()
                }
            })
    }

    /**
     * Returns the typed text as entered, or null once it has shown an alert and reset the search
     * label. Blank or whitespace-only input counts as empty.
     */
    internal fun getDetail(): String? {
        val detailVal = etxt_DetailVal.text.toString()
        if (detailVal.trim().isEmpty()) {
            alert(getString(R.string.pleaseenterdetail))
            billDetailKeyboard.selectedSearchOption = getString(R.string.lbl_searchby)
            return null
        }
        return detailVal
    }

    /**
     * Each date field opens a DatePickerFragment whose target request code routes its result back
     * to onActivityResult.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_salesDate -> {
                val dlgDateFragment: DialogFragment = DatePickerFragment()
                val arg = Bundle()
                arg.putString("salesdate", AppDataFormatter.formatSalesDate(salesDate))
                dlgDateFragment.setTargetFragment(this@SalesBillReportFragment, 1019)
                dlgDateFragment.arguments = arg
                dlgDateFragment.show(fragmentManager!!, "date picker")
            }

            R.id.txt_periodicFromDate -> {
                val dlgDateFragment: DialogFragment = DatePickerFragment()
                val arg = Bundle()
                arg.putString("salesdate", AppDataFormatter.formatSalesDate(salesDate))
                arg.putString("fromdate", AppDataFormatter.formatSalesDate(salesDate))
                dlgDateFragment.setTargetFragment(this@SalesBillReportFragment, 1020)
                dlgDateFragment.arguments = arg
                dlgDateFragment.show(fragmentManager!!, "date picker")
            }

            R.id.txt_periodicToDate -> {
                val dlgDateFragment: DialogFragment = DatePickerFragment()
                val arg = Bundle()
                arg.putString("salesdate", AppDataFormatter.formatSalesDate(salesDate))
                arg.putString("todate", AppDataFormatter.formatSalesDate(fromDate))
                dlgDateFragment.setTargetFragment(this@SalesBillReportFragment, 1021)
                dlgDateFragment.arguments = arg
                dlgDateFragment.show(fragmentManager!!, "date picker")
            }

            // Search checks the label text, not the Date fields, before checkDateValidation runs
            // the range query.
            R.id.btnSearch -> {
                val periodicFromDate =
                    requireView().findViewById<TextView>(R.id.txt_periodicFromDate).text.toString()
                if (periodicFromDate.trim().isEmpty()) {
                    alert(getString(R.string.please_select_from_date))
                } else {
                    val periodicToDate =
                        requireView().findViewById<TextView>(R.id.txt_periodicToDate).text.toString()
                    if (periodicToDate.trim().isEmpty()) {
                        alert(getString(R.string.please_select_to_date))
                    } else {
                        checkDateValidation()
                    }
                }
            }
        }
    }

    /**
     * Loads a bill's items and modifiers by salesMaster.id on the io scheduler. map then runs on
     * the main thread, where it flattens them into cartTypeList and totals them.
     */
    private fun getSalesItemDetail(salesMaster: SalesMaster) {
        Single.create(SingleOnSubscribe<Pair<List<CartItem>, List<CartItemModifier>>> {
            val cartItemList = mposCart.getSalesItemDetails(salesMaster.id)
            val modifierItemList = mposCart.getSalesSubItemList(salesMaster.id)
            it.onSuccess(Pair(cartItemList, modifierItemList))
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                addCartTypeDetail(it.first, it.second)
                // A bill with no items throws here; the empty onError swallows it, so the quantity
                // and total labels keep their old values.
                if (cartTypeList.size == 0) {
                    throw Throwable()
                }
                calculateQtyTotal()
            }
            .subscribe(object : SingleObserver<Pair<Int, Double>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onSuccess(qtyTotal: Pair<Int, Double>) {
                    setCartAdapter()
                    requireView().findViewById<TextView>(R.id.tv_qty).text = qtyTotal.first.toString()
                    requireView().findViewById<TextView>(R.id.tv_total).text = AppDataFormatter.getPrice(qtyTotal.second)
                }
            })
    }

    /**
     * First call sets the layout manager, a divider and a SalesDetailAdapter bound to
     * salesMasterList. Later calls clear the recycled view pool and redraw everything. Each call
     * relaunches the totals job and cancels any earlier one.
     */
    private fun setSalesBillDetailAdapter() {
        try {
            requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.INVISIBLE
            if (requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).adapter == null) {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).layoutManager =
                    LinearLayoutManager(activity!!)
                requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment)
                    .addItemDecoration(DividerItemDecoration(activity!!))
                requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).adapter = SalesDetailAdapter(
                    activity!!,
                    salesMasterList
                )
            } else {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment)
                    ?.apply {
                        this.recycledViewPool?.clear()
                    }
                requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment)
                    ?.apply {
                        this.adapter?.notifyDataSetChanged()
                    }
            }
            calcTotalSalesJob?.apply {
                cancel()
            }
            calcTotalSalesJob = GlobalScope.launch(Dispatchers.Main) {
                sumOfOrderDetail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds up only bills whose success is 1; net is gross minus discount, with tax and service
     * charge not included. Example: gross 100, discount 10, tax 5 gives net 90. Nothing in the
     * body suspends, so once started it runs to the end on the main thread.
     */
    internal suspend fun sumOfOrderDetail() {
        var grossTotal = 0.0
        var taxTotal = 0.0
        var discTotal = 0.0
        var serviceTotal = 0.0
        var netTotal = 0.0

        val salesSize = salesMasterList.size

        for (i in 0 until salesSize) {

            if (salesMasterList.get(i).success != null && salesMasterList.get(i).success == 1) {
                grossTotal += salesMasterList.get(i).grossAmt
                taxTotal += salesMasterList.get(i).orderTaxAmount
                discTotal += salesMasterList.get(i).discAmt
                serviceTotal += salesMasterList.get(i).serviceCharge
                netTotal += salesMasterList.get(i).grossAmt - salesMasterList.get(i).discAmt
            }
        }
        requireView().findViewById<TextView>(R.id.txt_totalGrossAmt).text = AppDataFormatter.getPrice(grossTotal)
        requireView().findViewById<TextView>(R.id.txt_totalTaxAmt).text = AppDataFormatter.getPrice(taxTotal)
        requireView().findViewById<TextView>(R.id.txt_totalDiscAmt).text = AppDataFormatter.getPrice(discTotal)
        requireView().findViewById<TextView>(R.id.txt_totalServiceAmt).text = AppDataFormatter.getPrice(serviceTotal)
        requireView().findViewById<TextView>(R.id.txt_totalNetAmt).text = AppDataFormatter.getPrice(netTotal)
    }

    private fun setPeriodicSalesBillDetailAdapter() {
        try {
            requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.INVISIBLE
            // Same one-time setup as setSalesBillDetailAdapter, with the adapter bound to
            // periodicSalesBillDetailList, which later pages append to.
            if (requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).adapter == null) {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).layoutManager =
                    LinearLayoutManager(activity!!)
                requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment)
                    .addItemDecoration(DividerItemDecoration(activity!!))
                requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).adapter = PeriodicSalesAdapter(
                    activity!!,
                    periodicSalesBillDetailList
                )
            } else {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment)
                    ?.apply {
                        this.recycledViewPool?.clear()
                    }
                requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment)
                    ?.apply {
                        this.adapter?.notifyDataSetChanged()
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Expects the last row to be the LoadItems placeholder: it removes that row, takes back its
     * count and appends the page. Example: 31 rows with placeholder become 30, and a 30-row page
     * is announced as inserted at 30 with count 30.
     */
    private fun updatePeriodicSalesBillDetailAdapter(periodicSalesMasterList: List<SalesBillDetail>) {
        val removePosition = periodicSalesBillDetailList.size - 1
        periodicSalesBillDetailList.removeAt(removePosition)
        totalLoadedItemCount--
        requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment)?.apply {
            this.adapter?.notifyItemRemoved(removePosition)
        }

        periodicSalesBillDetailList.addAll(periodicSalesMasterList)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment)?.apply {
            this.adapter?.notifyItemRangeInserted(
                periodicSalesBillDetailList.size - periodicSalesMasterList.size,
                periodicSalesMasterList.size
            )
        }
    }

    /**
     * Same one-time setup pattern for the cart list, with CartItemAdapter bound to cartTypeList.
     */
    private fun setCartAdapter() {
        if (requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).layoutManager =
                LinearLayoutManager(activity!!)
            requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).adapter =
                CartItemAdapter(activity!!, cartTypeList)
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems)
                ?.apply {
                    this.recycledViewPool?.clear()
                }
            requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems)
                ?.apply {
                    this.adapter?.notifyDataSetChanged()
                }
        }
    }

    /**
     * Called by SalesReports when a bill row is picked. Only one bill stays flagged: the old flag
     * is cleared before the new one is set.
     */
    override fun onSalesDetailSelectionListener(selectedSalesDetailPosition: Int, salesMaster: SalesMaster) {
        if (selectedSalesMaster != null) {
            selectedSalesMaster?.isSelected?.set(false)
        }
        salesMaster.isSelected.set(true)
        selectedSalesMaster = salesMaster
        getSalesItemDetail(salesMaster)
    }

    /**
     * Puts modifiers right after their item by matching itemGuid. Example: items A and B with
     * modifiers m1 and m2 on A give A, m1, m2, B.
     */
    private fun addCartTypeDetail(cartItemList: List<CartItem>, cartItemModifierList: List<CartItemModifier>) {
        cartTypeList.clear()
        for (cartItem in cartItemList) {
            cartTypeList.add(cartItem)
            val modifierList = getModifierDetail(cartItemModifierList, cartItem)
            if (modifierList.size != 0) {
                cartTypeList.addAll(modifierList)
            }
        }
    }

    private fun getModifierDetail(cartModifiers: List<CartItemModifier>, cartItem: CartItem): List<CartType> {
        val modifierList = ArrayList<CartType>()
        for (cartModifier in cartModifiers) {
            if (cartModifier.itemGuid == cartItem.itemGuid) {
                modifierList.add(cartModifier)
            }
        }
        return modifierList
    }

    /**
     * Items add their quantity, cut to Int, and price times quantity plus taxAmt; modifiers add
     * price times quantity but no quantity. Example: item 2.5 x 2 with tax 0.5, plus modifier 1.0
     * x 2, gives qty 2 and total 7.5.
     */
    private fun calculateQtyTotal(): Pair<Int, Double> {
        var qty = 0
        var total = 0.0
        for (it in cartTypeList) {
            var price = 0.0
            if (it.isCartItem) {
                val cartItem = it as CartItem
                qty += cartItem.itemQty!!.toInt()
                price = (cartItem.itemPrice!! * cartItem.itemQty!!) + cartItem.taxAmt
            } else {
                val cartItemModifier = it as CartItemModifier
                price = (cartItemModifier.subItemSalesPrice!! * cartItemModifier.modifierQty!!)
            }
            total += price
        }
        return Pair(qty, total)
    }

    /**
     * Shows an AppAlertDialog with the fixed message title and the given text.
     */
    internal fun alert(msg: String) {
        val dialogFragment: DialogFragment =
            AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        dialogFragment.arguments = bundle
        dialogFragment.show(fragmentManager!!, "AlertDialog")
    }

    /**
     * Keyboard events arrive from SalesReports through the listener registered in onAttach.
     */
    override fun onKeyboardKeysSelectionListener(view: View?) {
        when (view?.id) {
            // For view id 123456789 the full day reloads only when the shown count differs from
            // the last loaded count.
            123456789 -> {
                if (totalBillCount != salesMasterList.size) {
                    getSalesMasterDetail()
                }
            }
            // Bill mode opens the selected bill. Date-wise and periodic modes pass their dates to
            // the parent, which must be a DateWiseReportFragment or the cast throws.
            R.id.btn_apply -> {
                when (salesReportFuncType) {
                    SALESREPORTFUNCTYPE.BILL -> {
                        applyBillDetail()
                    }
                    SALESREPORTFUNCTYPE.DATEWISE -> {
                        (parentFragment as DateWiseReportFragment).openReportOptionFragment(
                            billDate
                        )
                    }
                    SALESREPORTFUNCTYPE.PERIODIC -> {
                        val periodicFromDate =
                            requireView().findViewById<TextView>(R.id.txt_periodicFromDate)?.text.toString()
                        if (periodicFromDate.trim().isEmpty()) {
                            alert(getString(R.string.please_select_from_date))
                        } else {
                            val periodicToDate =
                                requireView().findViewById<TextView>(R.id.txt_periodicToDate)?.text.toString()
                            if (periodicToDate.trim().isEmpty()) {
                                alert(getString(R.string.please_select_to_date))
                            } else {

                                //Convert from date & to date to Date with time
                                val periodicFromDate =
                                    AppDataFormatter.getDateTime("${AppDataFormatter.formatSalesDate(fromDate)} 00:00:00")
                                val periodicToDate =
                                    AppDataFormatter.getDateTime("${AppDataFormatter.formatSalesDate(toDate)} 23:59:59")

                                (parentFragment as DateWiseReportFragment).openReportOptionFragment(
                                    periodicFromDate,
                                    periodicToDate, salesDate
                                )
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Needs a selected bill; it passes billDate and that bill's billID, which must not be null, to
     * the host activity.
     */
    private fun applyBillDetail() {
        if (selectedSalesMaster == null) {
            alert(getString(R.string.billdetailselect_msg))
        } else {
            (context as SalesReports).openSalesItemDetail(
                billDate,
                selectedSalesMaster?.billID!!
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView()")
    }

    /**
     * Cancelling here stops a pending totals job from touching a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy()")
        calcTotalSalesJob?.apply {
            cancel()
        }
    }

    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "onDetach()")
    }

    /**
     * Replaces any earlier listener, so a new range search never leaves two listeners paging the
     * same list.
     */
    private fun initScrollListener() {
        periodicScrollListener?.let {
            requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).removeOnScrollListener(it)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    Log.d(
                        TAG,
                        "onScrolled() : LastVisibleItemPosition - ${linearLayoutManager.findLastVisibleItemPosition()}"
                    )
                    Log.d(
                        TAG,
                        "onScrolled() : CompletelyVisibleItemPosition - ${linearLayoutManager.findLastCompletelyVisibleItemPosition()}"
                    )
                    Log.d(
                        TAG,
                        "onScrolled() : FirstVisibleItemPosition - ${linearLayoutManager.findFirstVisibleItemPosition()}"
                    )
                    Log.d(
                        TAG,
                        "onScrolled() : FirstCompletelyVisibleItemPosition - ${linearLayoutManager.findFirstCompletelyVisibleItemPosition()}"
                    )
                    Log.d(TAG, "onScrolled() : totalLoadedItemCount - $totalLoadedItemCount")

                    // A page loads only when none is in flight, bills remain unread and the last
                    // row is visible.
                    if (!isLoadingRecycleView) {
                        if (salesBillCount != totalLoadedItemCount) {
                            if (linearLayoutManager.findLastVisibleItemPosition() == periodicSalesBillDetailList.size - 1
                            ) {
                                // The flag is set before the placeholder goes in, so further
                                // scroll events cannot start a second page.
                                isLoadingRecycleView = true

                                //Add Loading View at bottom
                                periodicSalesBillDetailList.add(LoadItems())

                                //Load More Data
                                loadMore()
                            }
                        }
                    }
                }
            }.also { periodicScrollListener = it })
    }

    private fun loadMore() {
        //Post() this as the loading item is added to the end of recyclerViewList as it is also a item of recyclerViewList
        requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).post(Runnable {
            requireView().findViewById<RecyclerView>(R.id.recyclerview_salespayment).adapter!!.notifyItemInserted(
                periodicSalesBillDetailList.size - 1)
        })


        // Counts the placeholder too, so on later pages fromIndex = totalLoadedItemCount - 1
        // equals the bills already read.
        totalLoadedItemCount++
        getPeriodicSalesMaster()
    }

    /**
     * Reads one page of the range on the io scheduler. The first page queries the whole range and
     * records its row count; later pages ask for an index window. Example with 70 bills: page one
     * reads 30 (count 30); then count 31 gives fromIndex 30 and toIndex 59 and reads 30 more (61,
     * then 60 after the placeholder goes); then 61 gives fromIndex 60 and reads the last 10,
     * reaching 71 - 1 = 70 and adding the closing summary.
     */
    private fun getPeriodicSalesMaster() {
        Single.create(SingleOnSubscribe<List<SalesBillDetail>> {

            val periodicSalesMasterList = ArrayList<SalesBillDetail>()
            val salesMasterCursor: Cursor

            // The local dates shadow the fields and span whole days from 00:00:00 to 23:59:59.
            val formatedFromDate = AppDataFormatter.formatSalesDate(fromDate) + " 00:00:00"
            val fromDate = AppDataFormatter.getDateTime(formatedFromDate)

            val formatedToDate = AppDataFormatter.formatSalesDate(toDate) + " 23:59:59"
            val toDate = AppDataFormatter.getDateTime(formatedToDate)

            if (totalLoadedItemCount == 0) {
                salesMasterCursor = mposCart.getSalesMasterPeriodicDetail(fromDate, toDate)
                salesBillCount = salesMasterCursor.count
            } else {
                val fromIndex = totalLoadedItemCount - 1
                val toIndex = (fromIndex - 1) + expectedLoadCount
                salesMasterCursor = mposCart.getSalesMasterPeriodicDetail(fromDate, toDate, fromIndex, toIndex)
            }

            // Later pages carry the placeholder's extra count, which the completion check below
            // subtracts.
            val placeholderCount = if (totalLoadedItemCount == 0) 0 else 1
            if (salesMasterCursor.moveToFirst()) {
                if (totalLoadedItemCount == 0) {
                    // The first page starts grouping from the first row's day, taken from column 5
                    // read as epoch milliseconds.
                    val groupDate = AppDataFormatter.formatSalesDate(Date(salesMasterCursor.getLong(5)))
                    val salesMasterDetail = getSalesDetail(groupDate, salesMasterCursor)
                    periodicSalesMasterList.addAll(salesMasterDetail)
                } else {
                    // Later pages carry on with the day of the last bill read, so the running
                    // totals keep adding to it.
                    val groupDate = AppDataFormatter.formatSalesDate(lastLoadedBillDate)
                    val salesMasterDetail = getSalesDetail(groupDate, salesMasterCursor)
                    periodicSalesMasterList.addAll(salesMasterDetail)
                }
                // Once every bill of the range has been read, the open day's totals get their
                // summary row.
                if (totalLoadedItemCount - placeholderCount == salesBillCount) {
                    periodicSalesMasterList.add(
                        HourlyReport(
                            AppDataFormatter.formatSalesDate(lastLoadedBillDate),
                            grossAmt, serviceCharge, taxAmt, discAmt, netAmt
                        )
                    )
                }
            }
            // An empty cursor skips all reading, and the page comes back as an empty list.
            salesMasterCursor.close()
            it.onSuccess(periodicSalesMasterList)

        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<SalesBillDetail>> {
                override fun onSubscribe(d: Disposable) {
                }

                // An empty display list means this is the first page: set up the scroll listener
                // and the adapter. Otherwise the page replaces the placeholder.
                override fun onSuccess(salesMasterList: List<SalesBillDetail>) {
                    if (periodicSalesBillDetailList.size == 0) {
                        initScrollListener()
                        periodicSalesBillDetailList.addAll(salesMasterList)
                        setPeriodicSalesBillDetailAdapter()
                    } else {
                        //Update Sales Detail List
                        updatePeriodicSalesBillDetailAdapter(salesMasterList)
                    }
                    // Cleared only after the page is on screen, so the next scroll can ask for
                    // more.
                    isLoadingRecycleView = false
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Reads rows from the cursor's current position and stops after expectedLoadCount rows or at
     * the end. Each bill gets its cashier's user name and updates lastLoadedBillDate. When the day
     * changes, a HourlyReport for the previous day goes in before the new day's first bill, and
     * the totals restart from that bill. Example: day one bill with gross 110, tax 10 and discount
     * 5 gives a summary of gross 100, tax 10, discount 5 and net 105.
     */
    private fun getSalesDetail(groupDate: String, salesMasterCursor: Cursor): List<SalesBillDetail> {
        var currentDate = groupDate
        val salesMasterList = ArrayList<SalesBillDetail>()
        var totalLoadedRecord = 0
        do {
            var perSalesMaster = mposCart.getPerSalesMaster(salesMasterCursor)

            val userDetail = mposCart.getUserDetail(perSalesMaster.cashierID!!)
            perSalesMaster.userName = userDetail
            totalLoadedRecord++
            totalLoadedItemCount++
            lastLoadedBillDate = perSalesMaster.billDate
            if (currentDate == AppDataFormatter.formatSalesDate(perSalesMaster.billDate)) {
                // Here gross excludes tax, while net is raw gross minus discount.
                grossAmt += perSalesMaster.grossAmt!! - perSalesMaster.orderTaxAmount!!
                serviceCharge += perSalesMaster.serviceCharge
                discAmt += perSalesMaster.discAmt
                taxAmt += perSalesMaster.orderTaxAmount
                netAmt += perSalesMaster.grossAmt!! - perSalesMaster.discAmt!!
            } else {
                val salesDetail = HourlyReport(currentDate, grossAmt, serviceCharge, taxAmt, discAmt, netAmt)
                salesMasterList.add(salesDetail)
                currentDate = AppDataFormatter.formatSalesDate(perSalesMaster.billDate)
                grossAmt = perSalesMaster.grossAmt!! - perSalesMaster.orderTaxAmount!!
                serviceCharge = perSalesMaster.serviceCharge
                discAmt = perSalesMaster.discAmt
                taxAmt = perSalesMaster.orderTaxAmount
                netAmt = perSalesMaster.grossAmt!! - perSalesMaster.discAmt!!
            }
            salesMasterList.add(perSalesMaster)
        } while (expectedLoadCount != totalLoadedRecord && salesMasterCursor.moveToNext())
        return salesMasterList
    }
}
