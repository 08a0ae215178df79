/*
 * Lists the shifts recorded for the current bill date and, once a shift is chosen, fills summary
 * text views with that shift's sales totals read from SALES_MASTER. After the view is created, a
 * main-dispatcher coroutine reads the bill date from the injected cart, loads that date's shift
 * rows, inflates the ViewStub and binds the RecyclerView. The fragment sets itself as the host
 * activity's shiftDetailListener so that selections can reach onShiftDetailsListener, which moves
 * the selection flag and recomputes the totals. The Generate Report button needs both a stored
 * selection and salesDate. Both coroutine jobs are cancelled in onDestroy.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.ShiftReportsAdapter
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DenominationEntrySum
import com.telnoria.mpos.interfaces.ShiftDetailsListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.view.activity.PosClosingReportActivity
import com.telnoria.mpos.view.activity.SalesReports

import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ShiftReportsDetailFragment : Fragment(), ShiftDetailsListener {

    /**
     * Injected in onCreate and used only to open a new session for the raw totals query.
     */
    @Inject
    lateinit var master: DaoMaster

    /**
     * Supplies the bill date and the per-shift rows shown in the list.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    /**
     * Both jobs are launched in GlobalScope, so they are kept only so that onDestroy can cancel
     * them.
     */
    private var initialJob: Job? = null
    private var fetchShiftDetailJob: Job? = null

    private val TAG = "ShiftReportsFragment"

    /**
     * Set by getShiftDetails and reused as the BILL_DATE filter and as the date passed to the
     * report options.
     */
    private var salesDate: Date? = null
    /**
     * The shift row currently selected; null until the first selection, and that null is what
     * blocks Generate Report.
     */
    private var entrySum: DenominationEntrySum? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before onViewCreated reads master or mposCart; activity!! throws if the
        // fragment is not attached.
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp).getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.shift_reports_detail_fragment, container, false)
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this fragment only with the two known host types; other hosts never deliver
        // selections.
        when (context){
            is PosClosingReportActivity -> context.shiftDetailListener = this
            is SalesReports -> (context as SalesReports).shiftDetailListener = this
        }

    }

    override fun onDetach() {
        val host = activity
        // The identity check clears the listener only if this instance still owns it, so a
        // listener set by another fragment is kept.
        when (host) {
            is PosClosingReportActivity -> if (host.shiftDetailListener === this) host.shiftDetailListener = null
            is SalesReports -> if (host.shiftDetailListener === this) host.shiftDetailListener = null
        }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getShiftDetails()
        requireView().findViewById<Button>(R.id.btnGenerateReport).setOnClickListener {
            if(entrySum==null){
                val msg = getString(R.string.please_select_shift_detail)
                alert(msg)
            }else{
               // Only a PosClosingReportActivity host opens the report options; under SalesReports
               // a click with a selection does nothing.
               val activity = activity
                if (activity is PosClosingReportActivity) {
                        (activity as PosClosingReportActivity).openReportOptionFragment(salesDate!!, ReportViewOptionFragment.REPORTTYPE.SHIFTREPORT, entrySum!!.shift!!)
                }
            }
        }
    }
    private fun getShiftDetails(){
        // Runs on the main dispatcher so the view lookups happen on the UI thread; any exception
        // is only printed, leaving the list empty.
        initialJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                Log.d(TAG,"step 1")
                val objCart = mposCart.getBillNoDetail()
                salesDate = objCart.getBillDate()
                val posCashInOut: List<DenominationEntrySum> = mposCart.getDenominationEntrySum(salesDate)
                // The stub is inflated before the RecyclerView lookups below.
                requireView().findViewById<ViewStub>(R.id.viewStub).inflate()

                requireView().findViewById<RecyclerView>(R.id.recycleViewShiftDetail).layoutManager = LinearLayoutManager(activity)
                requireView().findViewById<RecyclerView>(R.id.recycleViewShiftDetail).adapter = ShiftReportsAdapter(context!!, posCashInOut)
                requireView().findViewById<RecyclerView>(R.id.recycleViewShiftDetail).setHasFixedSize(true)
            }catch (exe : Exception){
              exe.printStackTrace()
            }
        }
    }

    override fun onShiftDetailsListener(denominationEntrySum: DenominationEntrySum) {
        // Clears the flag on the previous selection first, so at most one row stays marked.
        entrySum?.let {
            entrySum!!.isSelected?.set(false)
        }

        fetchShiftDetail(denominationEntrySum)
    }

    private fun fetchShiftDetail(sum: DenominationEntrySum){
        fetchShiftDetailJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                // The new selection is stored inside the coroutine, not at the moment of the
                // callback.
                entrySum = sum
                entrySum?.let {
                    entrySum!!.isSelected?.set(true)
                }
                val session = master.newSession()
                val db = session.database
                var query = ""
                // Returns one aggregate row for the shift and date; by the query's aliases,
                // success = 0 rows are refunds and success = -1 rows are cancellations. Columns 0
                // to 2 are counts that are never read; columns 3 to 17 are read by position, so
                // the select order must stay in step with the getDouble indices.
                query = "select count(bill_id) AS TotalBillCount," + "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount," + "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount," +
                        "  ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt,"+
                        "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt,"+
                        "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt,"+
                        "  ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,"+
                        "SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt,"+
                        "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt,"+
                        "  ifnull(sum(service_charge),0) as TotalServiceCharge,"+
                        " SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,"+
                        "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage,"+
                        "  ifnull(sum(disc_amt),0) as TotalDISC,"+
                        "SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt,"+
                        "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt,"+
                        "  ifnull(sum(round_up),0) as TotalRoundOff,"+
                        "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up,"+
                        "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up" +
                        "  from SALES_MASTER where SHIFT_COUNT = ? and BILL_DATE = ? order by bill_id ";

                // The shift number and the epoch milliseconds of salesDate are bound as decimal
                // strings formatted in Locale.US, so no locale-specific digits or separators
                // appear.
                val c = db.rawQuery(query, arrayOf<String>(java.lang.String.format(Locale.US, "%d", sum.shift), java.lang.String.format(Locale.US, "%d", salesDate?.time)))
                var TotalGrossAmt = 0.0
                var TotalTaxAmt = 0.0
                var TotalServiceCharge = 0.0
                var TotalDISC = 0.0
                var TotalRoundOff = 0.0
                var TotalRefundAmt = 0.0
                var RefundedGrossAmt = 0.0
                var RefundedTaxAmt = 0.0
                var RefundedServiceChage = 0.0
                var RefundedDiscAmt = 0.0
                var RefundedRound_Up = 0.0
                var CanceledGrossAmt = 0.0
                var canceledTaxAmt = 0.0
                var CanceledServiceChage = 0.0
                var CanceledDiscAmt = 0.0
                var CanceledRound_Up = 0.0
                // An aggregate query always yields one row, even when no bills match. The
                // un-wrapped SUM columns are then NULL, which getDouble reads as 0.0.
                c.moveToFirst()
                TotalGrossAmt = c.getDouble(3)
                RefundedGrossAmt = c.getDouble(4)
                CanceledGrossAmt = c.getDouble(5)
                TotalTaxAmt = c.getDouble(6)
                RefundedTaxAmt = c.getDouble(7)
                canceledTaxAmt = c.getDouble(8)
                TotalServiceCharge = c.getDouble(9)
                RefundedServiceChage = c.getDouble(10)
                CanceledServiceChage = c.getDouble(11)
                TotalDISC = c.getDouble(12)
                RefundedDiscAmt = c.getDouble(13)
                CanceledDiscAmt = c.getDouble(14)
                TotalRoundOff = c.getDouble(15)
                RefundedRound_Up = c.getDouble(16)
                CanceledRound_Up = c.getDouble(17)
                // The refund shown is the refunded gross before tax, not a net figure.
                TotalRefundAmt = RefundedGrossAmt

                c.close()

                // Gross removes only cancellations, while the other totals remove both
                // cancellations and refunds. Example: gross 1000 with 100 canceled shows 900, and
                // tax 100 with 20 refunded and 10 canceled shows 70.
                TotalGrossAmt = TotalGrossAmt - CanceledGrossAmt

                TotalTaxAmt = TotalTaxAmt - (canceledTaxAmt + RefundedTaxAmt)
                TotalServiceCharge = TotalServiceCharge - (CanceledServiceChage + RefundedServiceChage)
                TotalDISC = TotalDISC - (CanceledDiscAmt + RefundedDiscAmt)
                TotalRoundOff = TotalRoundOff - (CanceledRound_Up + RefundedRound_Up)

                // Discount and round-off are subtracted. Example: 900 + 70 + 30 service − (20
                // discount + 5 round-off) = 975.
                val TotalSalesAmt = TotalGrossAmt + TotalTaxAmt + TotalServiceCharge - (TotalDISC + TotalRoundOff)

                requireView().findViewById<TextView>(R.id.txt_txtGrossAmt).text = AppDataFormatter.getPrice(TotalGrossAmt)
                requireView().findViewById<TextView>(R.id.txtTaxAmt).text = AppDataFormatter.getPrice(TotalTaxAmt)
                requireView().findViewById<TextView>(R.id.txtServiceAmt).text = AppDataFormatter.getPrice(TotalServiceCharge)
                // Discount, round-off and refund go through getAmount, so they show as deductions
                // or as a dash.
                requireView().findViewById<TextView>(R.id.txt_DiscAmt).text = getAmount(TotalDISC)
                requireView().findViewById<TextView>(R.id.txtRoundOff).text = getAmount(TotalRoundOff)
                requireView().findViewById<TextView>(R.id.txtRefundAmt).text = getAmount(TotalRefundAmt)

                requireView().findViewById<TextView>(R.id.txtSalesAmt).text = AppDataFormatter.getPrice(TotalSalesAmt)


            }catch (exe : Exception){
                exe.printStackTrace()
            }
        }
    }

    /**
     * The jobs are not tied to the fragment's lifecycle, so cancelling them here stops late view
     * access after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        initialJob?.cancel()
        fetchShiftDetailJob?.cancel()
    }


    /**
     * Positive amounts get a "(-) " prefix, for example 12.5 becomes "(-) " plus the formatted
     * price; zero or negative amounts show "---".
     */
    private fun getAmount(amount: Double): String {
        return if (amount > 0) {
            "(-) " + AppDataFormatter.getPrice(amount)
        } else {
            "---"
        }
    }

    /**
     * Passes the title and message under the "title" and "message" keys and shows the dialog on
     * the child fragment manager.
     */
    private fun alert(msg: String) {
        val appAlertDialog = AppAlertDialog()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        appAlertDialog.setArguments(bundle)
        appAlertDialog.show(this.childFragmentManager, "AlertDialog")
    }
}
