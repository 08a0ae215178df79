/*
 * Shows the sales date of the current bill and lets the user confirm either a closing report or a
 * shift report, chosen by viewType (5000 or 5001). setArguments stores the denomination list, user
 * and viewType, and onViewCreated then starts getSalesDate, which reads mposCart.billNoDetail on
 * an io thread and fills the labels on the main thread. The report button opens a
 * UserConfirmationAlert, and a positive answer makes closingReport ask PosClosingReportActivity to
 * open the report option fragment. closingReport reads billNo and denominationDetailList, so it
 * needs a loaded bill and arguments holding denomination_details.
 */
package com.telnoria.mpos.view.fragment

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.view.activity.PosClosingReportActivity

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Calendar

import javax.inject.Inject

class ResetReportFragment : androidx.fragment.app.Fragment(), View.OnClickListener, UserConfirmationAlertListener {

	/**
	 * Filled by appComponent.inject in onCreate; reading any injected field before that throws.
	 */
	@Inject
	lateinit var master: DaoMaster

	@Inject
	lateinit var peference: SharedPreferences

	@Inject
	lateinit var mposCart: MposCartImpl
	private  val TAG = "ResetReportFragment"
	private var userDetail: User? = null
	// 5000: shift report, 5001: closing report
	private var viewType = 5000
	/**
	 * Assigned inside the Single on the io thread and read on the main thread by closingReport;
	 * reading it before that assignment throws.
	 */
	private lateinit var billNo: BillNo
	/**
	 * Set only when the arguments hold denomination_details; btnBack and closingReport both read
	 * it.
	 */
	private lateinit var denominationDetailList: MutableList<DenominationDetails>
	/**
	 * Kept so onDestroyView can dispose the load, which stops onSuccess from calling requireView
	 * after the view is gone, where it would throw.
	 */
	private var salesDateDisposable: Disposable? = null


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		(getActivity()!!.application as MposApp).appComponent.inject(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view: View =  inflater.inflate(R.layout.reset_report_fragment, container, false)
		view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		getSalesDate()
		requireView().findViewById<Button>(R.id.btn_closing_report).setOnClickListener(this)
		requireView().findViewById<Button>(R.id.btn_back).setOnClickListener(this)
		requireView().findViewById<Button>(R.id.btn_exit).setOnClickListener(this)
	}

	override fun onDestroyView() {
		salesDateDisposable?.dispose()
		salesDateDisposable = null
		super.onDestroyView()
	}


	/**
	 * Arguments are parsed as soon as they are set, before any lifecycle call; a null bundle
	 * throws through !!, and absent keys leave the defaults in place.
	 */
	override fun setArguments(args: Bundle?) {
		super.setArguments(args)
		args!!.let {

			if (it.containsKey("denomination_details")) {
				denominationDetailList = it.getParcelableArrayList<DenominationDetails>("denomination_details")!!
				Log.d(TAG,"denominationDetailList size ="+denominationDetailList.size)
			}

			if (it.containsKey("user_authentication"))
				userDetail = it.getParcelable<User>("user_authentication")

			if (it.containsKey("viewType"))
				viewType = it.getInt("viewType")

		}
	}



	private fun getSalesDate(){
		// An exception thrown inside this block is delivered to onError.
		Single.create<BillNo>{emitter: SingleEmitter<BillNo> ->
			billNo = mposCart.billNoDetail
			if (billNo != null)
				emitter.onSuccess(billNo)
		}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : SingleObserver<BillNo> {
					override fun onSuccess(billNo: BillNo) {
						val salesDate = AppDataFormatter.formatSalesDate(billNo.billDate)
						requireView().findViewById<TextView>(R.id.txt_close_date).setText(salesDate)
						// 5001 also shows the next sales date; any other viewType relabels the
						// date as the sales date and hides the next-date card.
						if (viewType == 5001){
							requireView().findViewById<TextView>(R.id.txt_next_date).setText(getNextSalesDate(salesDate))
							val closeTxt = getString(R.string.closing_report_reset_of) +" " +salesDate
							requireView().findViewById<Button>(R.id.btn_closing_report).setText(closeTxt)
						} else {
							requireView().findViewById<TextView>(R.id.lbl_close_date).setText(getString(R.string.sales_date))
							requireView().findViewById<CardView>(R.id.next_date_holder).visibility = View.GONE
							val closeTxt = getString(R.string.shift_report_of) +" " +salesDate
							requireView().findViewById<Button>(R.id.btn_closing_report).setText(closeTxt)
						}
					}
					override fun onSubscribe(d: Disposable) {
						salesDateDisposable = d
					}
					override fun onError(e: Throwable) {
						Log.e(TAG, "Sales date fetch failed", e)
						// view?. keeps this from throwing once the view is destroyed; disabling
						// the button keeps closingReport from running without a loaded billNo.
						view?.findViewById<Button>(R.id.btn_closing_report)?.isEnabled = false
					}
				} )
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * Turns the displayed date back into a Date, adds one day and formats it again; Calendar.add
	 * carries into month and year, so the last day of December becomes the first day of January.
	 */
	private fun getNextSalesDate(currrentDate: String): String {
		val date = AppDataFormatter.formatSalesDate(currrentDate)

		val c = Calendar.getInstance()
		c.time = date
		c.add(Calendar.DAY_OF_YEAR, 1)
		return AppDataFormatter.formatSalesDate(c.time)
	}

	override fun onClick(v: View?) {
		val viewId = v?.id
		viewId?.let {
			when (it) {
				R.id.btn_back -> btnBack()
				R.id.btn_exit ->{
					activity!!.finish()
				}
				R.id.btn_closing_report ->{
					// 5001 asks with request 3001 and 5000 with 3006; any other viewType ignores
					// the click.
					if (viewType == 5001){
						val message = getString(R.string.do_you_want_close_report)
						alertConfirmation(message, 3001)
					}else if (viewType == 5000){
						val message = getString(R.string.do_you_want_shift_report)
						alertConfirmation(message, 3006)
					}
				}
			}
		}
	}

	/**
	 * The alert holds this fragment only through a WeakReference and hands requestType back to
	 * onUserConfirmationAlertListener along with the answer.
	 */
	private fun alertConfirmation(msg: String, requestType: Int){
		val alert = UserConfirmationAlert()
		alert.setUserConfirmationListener(WeakReference(this))
		val arg = Bundle()
		arg.putString("title", getString(R.string.message_title))
		arg.putString("message", msg)
		arg.putInt("requesttype", requestType)
		alert.setArguments(arg)
		alert.show(childFragmentManager,"AlertDialog")
	}


	override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
		// 3001: closing report confirmation, 3006: shift report confirmation
		when (requestType) {
			// Both codes lead to closingReport, which picks the report type from viewType rather
			// than from requestType; a negative answer does nothing.
			3001, 3006 -> {
				if (userConfirmation) {closingReport()}
			}
		}
	}


	private fun closingReport(){
		// The casts throw if the host is not PosClosingReportActivity; both branches pass the same
		// bill date, denomination list and shift report count.
		if (viewType == 5001){
			(activity as PosClosingReportActivity).openReportOptionFragment(billNo.billDate, ReportViewOptionFragment.REPORTTYPE.CLOSINGREPORT
					,denominationDetailList ,billNo.shiftReportCount)
		}
		else if (viewType == 5000){
			(activity as PosClosingReportActivity).openReportOptionFragment(billNo.billDate, ReportViewOptionFragment.REPORTTYPE.SHIFTREPORT
					,denominationDetailList ,billNo.shiftReportCount)
		}

	}

	private fun alert(msg: String){
		val dialog = AppAlertDialog()
		val arg = Bundle()
		arg.putString("title", getString(R.string.message_title))
		arg.putString("message", msg)
		dialog.setArguments(arg)
		dialog.show(childFragmentManager,"AlertDialog")
	}


	/**
	 * With as?, the click does nothing under any other host activity.
	 */
	private fun btnBack() {
		(activity as? PosClosingReportActivity)?.attachDenominationFragment(denominationDetailList)
	}

	private fun showHoldBillDetails(){

		val holdBillsDetailDialog = HoldBillDetailsDialog()
		// Request code 1009 sends the dialog's result to onActivityResult, which only passes it on
		// to super.
		holdBillsDetailDialog.setTargetFragment(this,1009)
		holdBillsDetailDialog.show(getFragmentManager()!!, "holdBillDetailsDialog")

	}




}
