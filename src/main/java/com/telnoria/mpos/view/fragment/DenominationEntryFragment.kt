/*
 * Lets the user enter how many of each denomination were counted, shows the running cash total,
 * and passes the counted list to a report screen once the user confirms. The list comes in through
 * setArguments, or is refilled from the injected cart when that list is empty; a RecyclerView
 * adapter shows it and calls back here when a row is tapped. Keypad presses arrive in
 * onKeyboardKeysSelectionListener: add stores the typed count on the selected row, void zeroes it,
 * and each change refreshes that row and recomputes the total on an io thread. The report key
 * opens a confirmation dialog, whose answer comes back through onUserConfirmationAlertListener.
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
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.DenominationAmountAdapter
import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.interfaces.DenominationDetailSelectionListener
import com.telnoria.mpos.interfaces.KeyboardSelectionListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.DenominationKeypad
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.view.activity.PosClosingReportActivity
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Acts as the row-selection listener for the adapter, the key listener for the keypad and the
 * answer listener for the confirmation dialog, all on the same instance.
 */
class DenominationEntryFragment : Fragment(), DenominationDetailSelectionListener,
    KeyboardSelectionListener, UserConfirmationAlertListener{

    private val TAG = "DenominationEntryDialog"
    /**
     * The same list object is handed to the adapter, so clearing it, refilling it or editing its
     * rows shows on screen only after the adapter is notified. setArguments must fill it before
     * onViewCreated reads it.
     */
    private lateinit var denominationDetails: MutableList<DenominationDetails>
    private lateinit var parenView: View
    private lateinit var denominationKeypad : DenominationKeypad
    private var selectedDenominationPostion: Int? = null
    /**
     * Stays null until the first sum completes; it is written on the io thread.
     */
    private var sumOfDenominationAmt: Double? = null
    private var selectedDenominationDetail : DenominationDetails?= null
    /**
     * Stays 0 when the arguments carry no viewType, and then the report key matches no branch.
     */
    private var viewType: Int = 0
    @Inject
    lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var preferences: SharedPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails with NullPointerException when there is no activity, so the fragment must be
        // attached before injection can fill mposCart and preferences.
        val mposApplication:MposApp = activity?.application as MposApp?: throw NullPointerException()
        mposApplication.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept in a field because DenominationKeypad is built on this root in onViewCreated.
        parenView = inflater.inflate(R.layout.denomination_entry_layout, container, false)
        return parenView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        denominationKeypad = DenominationKeypad(parenView, this)
        // Shows a zero total first; the real value replaces it when a sum completes.
        view.findViewById<TextView>(R.id.txt_totalamt).setText(AppDataFormatter.getPrice(0.0))
        // An empty list is reloaded from the cart, and that path only builds the adapter without
        // summing. A non-empty list is shown and summed right away.
        if(denominationDetails.size ==0)
            getDenominationDetail()
        else{
            setDenominationDetailAdapter()
            sumOfDenominationAmount()
        }
        // Both steps look up views, so they must run after the view exists.
        checkPreferences()
        changeReportBtnStatus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only logs; no result is acted on.
        Log.d(TAG,"onActivityResult()")
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        when {
            // A null bundle throws before anything is read.
            args == null -> throw NullPointerException()
            args.containsKey("denomination_details") -> {
                denominationDetails = ArrayList()
                // The bundle's list replaces the field; if the key is present but the list cannot
                // be read, this throws.
                denominationDetails = args.getParcelableArrayList("denomination_details")?: throw NullPointerException()
                Log.d(TAG,"denominationDetailList size =${denominationDetails.size}")
            }
        }
        // Read separately from the list, so a bundle may carry either key alone.
        if(args!!.containsKey("viewType"))
            viewType = args.getInt("viewType")

    }


    private fun changeReportBtnStatus(){
        // 5001: closing report, 5000: shift report
        if(viewType == 5001){
            view?.findViewById<Button>(R.id.btn_report)?.setText(getString(R.string.closing_report))
        }
        else if(viewType == 5000){
            view?.findViewById<Button>(R.id.btn_report)?.setText(getText(R.string.shift_report))
        }
    }

    /**
     * Clears the shared list and refills it from the cart on an io thread, then builds or
     * refreshes the adapter on the main thread. If the cart has no list, the error handler does
     * nothing, so the list stays empty and no adapter is set.
     */
    private fun getDenominationDetail(){
        Single.create<Boolean> {
            denominationDetails.clear()
            mposCart.denominationDetail?.apply {
                denominationDetails.addAll(this)
                it.onSuccess(true)
            }?:kotlin.run {
                it.onError(NullPointerException())
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean>{
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: Boolean) {
                    setDenominationDetailAdapter()
                }

                override fun onError(e: Throwable) {

                }

            })
    }


    private fun setDenominationDetailAdapter(){
        // The first call sets the layout manager and an adapter holding the shared list and a weak
        // reference to this listener. Later calls clear the recycled views and redraw the whole
        // list.
        if(view?.findViewById<RecyclerView>(R.id.recycleview_denominationdetail)?.adapter == null){
            view?.findViewById<RecyclerView>(R.id.recycleview_denominationdetail)?.layoutManager = LinearLayoutManager(activity?:throw NullPointerException())
            view?.findViewById<RecyclerView>(R.id.recycleview_denominationdetail)?.adapter = activity?.let {
                DenominationAmountAdapter(it,denominationDetails, WeakReference(this))
            }

        }else{//if adapter theere then update data
            view?.findViewById<RecyclerView>(R.id.recycleview_denominationdetail)?.recycledViewPool?.clear()
            view?.findViewById<RecyclerView>(R.id.recycleview_denominationdetail)?.adapter?.notifyDataSetChanged()
        }
    }



    /**
     * The parameter is the tapped row and hides the list field of the same name. Only one row
     * keeps its isSelected flag set at a time.
     */
    override fun onDenominationDetailSelectionListener(denominationDetails: DenominationDetails, position: Int) {
        Log.d(TAG,"onDenominationDetailSelectionListener")
        //change the last selection to false

        selectedDenominationDetail?.let {
            it.isSelected?.set(false)
        }

        //mark the new selection
        denominationDetails.isSelected?.set(true)
        selectedDenominationDetail = denominationDetails
        selectedDenominationPostion = position
        //Update denomination detail if etxt not empty
        if(view?.findViewById<EditText>(R.id.et_misc)?.text.toString().isNotEmpty())
            updateDenominationDetail()

    }

    /**
     * Adds up total only for rows that have both count and total set. Example: a row with total
     * 30.0 and a row with total 0.0 give 30.0, shown through AppDataFormatter.getPrice.
     */
    private fun sumOfDenominationAmount(){
        var totalAmt = 0.0
        Single.create<String> {
            for(details:DenominationDetails in denominationDetails){
                details.count?: continue
                details.total?: continue
                totalAmt += details.total!!
            }
            // Saved before formatting so that the report checks use the raw number.
            sumOfDenominationAmt = totalAmt
            //return the formatted price
            it.onSuccess(AppDataFormatter.getPrice(totalAmt))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String>{
                override fun onSubscribe(d: Disposable) {

                }

                // The same formatted string goes to both the drawer total and the footer total.
                override fun onSuccess(totalCashDrawerAmt: String) {
                    //total amount in cash drawer
                    view?.findViewById<TextView>(R.id.txt_total_cash_in_cash_drawer)?.text = totalCashDrawerAmt
                    //total amount view
                    view?.findViewById<TextView>(R.id.txt_totalamt)?.text = totalCashDrawerAmt
                }

                override fun onError(e: Throwable) {

                }

            })

    }

    override fun onKeyboardKeysSelectionListener(view: View?) {
        Log.d(TAG,"onKeyboardKeysSelectionListener : $viewType")
        // Chooses the action from the id of the pressed view.
        when(view?.id){
            R.id.voidkey ->{
                voidProcess()
            }
            R.id.btn_report->{
                when(viewType){
                    5001 ->{
                        resetReportValidation()
                    }
                    5000 ->{
                        shiftReportValidation()
                    }

                }

            }
            R.id.btn_exit->{
                // Closing requires an activity; without one this throws.
                activity?.finish()?:throw NullPointerException()
            }
            R.id.btn_add_detail ->{
                updateDenominationDetail()
            }
        }
    }

    /**
     * Turns a null sum into 0.0. Request code 3000 comes back in the confirmation callback.
     */
    private fun resetReportValidation(){
        Log.d(TAG,"resetReportValidation()")
        if(sumOfDenominationAmt == null|| sumOfDenominationAmt == 0.0){
            sumOfDenominationAmt = 0.0
        }
        alertConfirmation(getString(R.string.reset_report_option),3000)
    }
    /**
     * Same as the reset check, but with request code 3005.
     */
    private fun shiftReportValidation(){
        if(sumOfDenominationAmt == null|| sumOfDenominationAmt == 0.0){
            sumOfDenominationAmt = 0.0
        }
        alertConfirmation(getString(R.string.msg_shift_report_req),3005)
    }

    /**
     * Needs a selected row and a non-empty count field and shows an alert when either is missing.
     * Example: denominationDescription "20" and entered count 4 give total 80.0. A count that
     * toInt cannot parse throws.
     */
    private fun updateDenominationDetail(){
        when {
            selectedDenominationDetail == null -> {
                alert(getString(R.string.msg_please_select_denomination_detail))
                return
            }
            view?.findViewById<EditText>(R.id.et_misc)?.text.toString().isEmpty() ->{
                alert(getString(R.string.msg_please_enter_amt))
                return
            }
        }
        //assign entered amount to selected denomination count
        selectedDenominationDetail?.count = view?.findViewById<EditText>(R.id.et_misc)?.text.toString().toInt()
       //update total = denomination value * count
        selectedDenominationDetail?.total =
            (selectedDenominationDetail?.denominationDescription?.toDouble()?: throw NullPointerException()) * (selectedDenominationDetail?.count?: throw NullPointerException())

        //clear edi text
        denominationKeypad.clear_etxt()
        //update the denomination adapter
        updateDenominationAdapter(selectedDenominationPostion?: throw NullPointerException())

    }
    /**
     * Sets the selected row's count to 0 and its total to 0.0. The row stays selected, and because
     * its count is not null it still adds 0.0 to the sum.
     */
    private fun voidProcess(){
        //reset the count and total of the selected denomination
        when {
            selectedDenominationDetail == null -> {
                alert(getString(R.string.msg_please_select_denomination_detail))
                return
            }
        }
        selectedDenominationDetail?.count = 0
        selectedDenominationDetail?.total = 0.0
        //update the denomination adapter
        updateDenominationAdapter(selectedDenominationPostion?: throw NullPointerException())
    }

    /**
     * Redraws only the changed row and then recomputes the total. With no adapter attached,
     * neither step runs.
     */
    private fun updateDenominationAdapter(position:Int){
        if(view?.findViewById<RecyclerView>(R.id.recycleview_denominationdetail)?.adapter !=null) {
            view?.findViewById<RecyclerView>(R.id.recycleview_denominationdetail)?.adapter?.notifyItemChanged(position)
            sumOfDenominationAmount()
        }

    }

    /**
     * Shows a plain message dialog in the child fragment manager under the tag "AlertDialog".
     */
    private fun alert(msg:String){
        AppAlertDialog().apply {
            arguments = Bundle().apply {  putString("title",this@DenominationEntryFragment.getString(R.string.message_title))
                putString("message",msg)
            }}.show(childFragmentManager,"AlertDialog")

    }

    /**
     * The dialog holds this fragment only through a weak reference and returns requestType with
     * the user's answer.
     */
    private fun alertConfirmation(msg:String, requestType:Int){
        UserConfirmationAlert().apply {
            setUserConfirmationListener(WeakReference(this@DenominationEntryFragment))
            arguments = Bundle().apply {  putString("title",this@DenominationEntryFragment.getString(R.string.message_title))
                putString("message",msg)
                putInt("requesttype",requestType)
            }}.show(childFragmentManager,"AlertDialog")
    }


    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        Log.d(TAG,"onUserConfirmationAlertListener")

        // 3000: reset report request, 3005: shift report request
        when(requestType){
            3000,3005 ->{

                // A declined confirmation changes nothing.
                if(userConfirmation){
                    // open the closing report and pass the denomination value s along

                    //change the last selection to false
                    selectedDenominationDetail?.let {
                        it.isSelected?.set(false)
                    }

                    (activity as? PosClosingReportActivity)?.attachResetReportFragment(
                        if(sumOfDenominationAmt == null|| sumOfDenominationAmt == 0.0) ArrayList<DenominationDetails>() else denominationDetails)
                }

            }

        }
    }

    /**
     * The preference defaults to true. When it is false, the footer is removed from the layout and
     * the drawer total is hidden but keeps its space.
     */
    private fun checkPreferences(){
        val isShowDenominationTotalAmtView= preferences.getBoolean("isShowDenominationTotalAmtView",true)
        if(isShowDenominationTotalAmtView){
            view?.findViewById<ConstraintLayout>(R.id.footer)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.txt_total_cash_in_cash_drawer)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<ConstraintLayout>(R.id.footer)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.txt_total_cash_in_cash_drawer)?.visibility = View.INVISIBLE
        }
    }

}
