/*
 * Shows a bill summary for the order passed under the "orderDetail" argument, and closes itself
 * after ten seconds unless the user leaves first. onViewCreated starts a countdown and reads the
 * TabOrderDetail. getBillDetail then returns to the main thread through an RxJava Single and
 * chooses showPaymentDetail or showAdvOrderPaymentDetail by the cart's transaction type. Both fill
 * fixed text views with formatted cart amounts and, when the order has payment entries, inflate
 * one row per payment. The timer and timerState are shared by startTimer, the exit button,
 * onTimerFinished and onDestroy; onDestroy also notifies the hosting HomeScreenActivity and any
 * target fragment.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.view.activity.HomeScreenActivity
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CashDetailDialog : DialogFragment() {

    private val TAG = "CashDetailDialog"
    /**
     * Assigned from arguments in onViewCreated; every display method dereferences it with !!, so
     * they must run only after that assignment.
     */
    private var tabOrderDetail: TabOrderDetail? = null
    lateinit var rootView: View
    /**
     * Assigned in startTimer, which onViewCreated calls before the exit listener is set, so a
     * click on exit always finds it initialized.
     */
    private lateinit var timer: CountDownTimer

    enum class TimerState {
        Stopped, Paused, Running, ManualStop
    }

    /**
     * Written by startTimer, onTimerFinished and onDestroy; onDestroy cancels the timer only while
     * this is Running.
     */
    private var timerState = TimerState.Stopped

    private var secondsRemaining = 0L
    private var timerLengthSeconds = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView")
        rootView = inflater.inflate(R.layout.cash_detail_dialog, container, false)
        // Hides the status and navigation bars in sticky immersive mode while this view is shown.
        rootView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN)
        return rootView
    }

    override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()
        // Size the dialog as a fraction of the screen, taken from the dimen resources
        val window = dialog!!.window
        val display = window!!.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        val width = size.x
        val height = size.y
        val value = TypedValue()
        val widthSum: Float
        val heightSum: Float
        resources.getValue(R.dimen.cashdialog_width,value,true)
        widthSum = value.float
        resources.getValue(R.dimen.cashdialog_height,value,true)
        heightSum = value.float
        Log.d(TAG, "widthSum = " + widthSum + " : heightSum = " + heightSum)
        // The dimen values are fractions of the screen; for example, a 1080x1920 display with 0.8
        // and 0.6 gives an 864 by 1152 pixel window.
        window.setLayout((width * widthSum).toInt(), (height * heightSum).toInt())
        window.setGravity(Gravity.CENTER)

    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        Log.d(TAG, "setArguments")
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside touches no longer close the dialog, so only the exit button, the timer or other
        // code dismisses it.
        dialog!!.setCanceledOnTouchOutside(false)
        startTimer()
        Log.d(TAG, "onViewCreated")
        // Throws if the dialog was shown without an arguments bundle.
        tabOrderDetail = arguments!!.getParcelable("orderDetail")
        view.findViewById<TextView>(R.id.txt_exit_back).setOnClickListener {
            // Cancelling first stops onFinish from later calling dismiss on a dialog that is
            // already gone.
            timer.cancel()
            dismiss()
        }
        getBillDetail()
    }

    /**
     * Net is gross + tips + service charge + round-up − discount, normalized by
     * AppDataFormatter.getValue; tax is not added. For example 100 + 5 + 10 + 0.5 − 15 gives
     * 100.5.
     */
    private fun getNetAmt(): Double {
        return AppDataFormatter.getValue(
                tabOrderDetail!!.cart.grossAmt + tabOrderDetail!!.cart.tips +
                        tabOrderDetail!!.cart.serviceCharge +
                        tabOrderDetail!!.cart.roundUpAmt -
                        tabOrderDetail!!.cart.getDiscountAmt())
    }

    private fun startTimer() {
        Log.d(TAG, "startTimer")
        timerState = TimerState.Running
        // Runs 10,000 ms with a tick every 1,000 ms; ticks only log, so only onFinish has an
        // effect.
        timer = object : CountDownTimer(10000, 1000) {
            override fun onFinish() = onTimerFinished()

            override fun onTick(millisUntilFinished: Long) {
                Log.d(TAG, "onTick")
            }
        }.start()
    }

    /**
     * timerState is set to Stopped just before the ManualStop test, so the test passes and dismiss
     * is called; any exception from dismiss is caught and printed.
     */
    private fun onTimerFinished() {
        try {
            timerState = TimerState.Stopped
            Log.d(TAG, "onTimerFinished")
            if (timerState != TimerState.ManualStop) {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs however the dialog closed: a running timer is cancelled, the home screen is told to
     * show its empty display, then any target fragment receives RESULT_OK with an empty Intent.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timerState == TimerState.Running) {
            timerState = TimerState.ManualStop
            timer.cancel()
        }
        if (activity is HomeScreenActivity) {
            (activity as HomeScreenActivity).showEmptyDisplay()
        }
        if (targetFragment != null) {
            targetFragment!!.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    Intent())
        }
    }

    /**
     * The Single emits true at once; with subscribeOn io and observeOn main, the view filling
     * happens in a later main-thread pass after onViewCreated returns. The Disposable is not kept
     * and onError does nothing.
     */
    private fun getBillDetail() {
        Single.create(SingleOnSubscribe<Boolean> {
            it.onSuccess(true)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                        SingleObserver<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(item: Boolean) {
                        // A tranTypeID of 6 selects the advance-order layout; any other value
                        // selects the regular one.
                        if (tabOrderDetail!!.cart.tranTypeID != 6) {
                            showPaymentDetail()
                        } else {
                            showAdvOrderPaymentDetail()
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    /**
     * Same amount fields as showPaymentDetail, plus the advance-paid and balance-to-pay cards made
     * visible here.
     */
    private fun showAdvOrderPaymentDetail() {
        requireView().findViewById<CardView>(R.id.totalAdvancePaidHolder).visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.balanceToPayHolder).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txt_grossamt).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.grossAmt)
        requireView().findViewById<TextView>(R.id.txt_tendamountview).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.tendAmount)
        requireView().findViewById<TextView>(R.id.txt_tips).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.tips)
        requireView().findViewById<TextView>(R.id.txt_tax).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.orderTaxAmount)
        requireView().findViewById<TextView>(R.id.txt_discount).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.discountAmt)
        requireView().findViewById<TextView>(R.id.txt_service).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.serviceCharge)
        requireView().findViewById<TextView>(R.id.txtRoundUp).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.roundUpAmt)
        requireView().findViewById<TextView>(R.id.txt_netamount).text = AppDataFormatter.getPrice(getNetAmt())
        // Sums every payment except those with ID 99; payments with a null ID are counted.
        val totalAdvancePaid = getPaidAmount(tabOrderDetail!!.paymentDetails.orEmpty())
        requireView().findViewById<TextView>(R.id.txtTotalAdvancePaid).text = AppDataFormatter.getPrice(totalAdvancePaid)
        // The balance is written only while paid is below orderNetAmount (not getNetAmt); for
        // example net 200 and paid 150 shows 50, otherwise the view keeps its layout text.
        if (totalAdvancePaid < tabOrderDetail!!.cart.orderNetAmount) {
            requireView().findViewById<TextView>(R.id.txtBalanceToPayAmt).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.orderNetAmount - totalAdvancePaid)
        }
        // Exactly one payment with ID 101, or no payment list, goes to setTendAmount; any other
        // list is shown row by row.
        if (tabOrderDetail!!.paymentDetails != null &&
            tabOrderDetail!!.paymentDetails.size == 1 &&
            tabOrderDetail!!.paymentDetails[0].paymentID != null &&
            tabOrderDetail!!.paymentDetails[0].paymentID == 101) {
                setTendAmount()
        } else if (tabOrderDetail!!.paymentDetails != null) {
            requireView().findViewById<CardView>(R.id.paytype_holder).visibility = View.VISIBLE
            for (payment in tabOrderDetail!!.paymentDetails) {
                // Inflated with a null parent, so the row's root layout parameters are ignored and
                // addView supplies defaults.
                val optionItem = layoutInflater.inflate(R.layout.paytype_layout, null)
                val txtPaymentType = optionItem.findViewById<TextView>(R.id.paymentType)
                val txtAmount = optionItem.findViewById<TextView>(R.id.amount)
                txtPaymentType.text = payment.paymentName
                txtAmount.text = AppDataFormatter.getPrice(payment.paymentAmount)
                requireView().findViewById<LinearLayout>(R.id.paytype_subHolder).addView(optionItem)
            }
        } else {
            setTendAmount()
        }
    }

    private fun showPaymentDetail() {
        requireView().findViewById<TextView>(R.id.txt_grossamt).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.grossAmt)
        requireView().findViewById<TextView>(R.id.txt_tendamountview).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.tendAmount)
        requireView().findViewById<TextView>(R.id.txt_tips).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.tips)
        requireView().findViewById<TextView>(R.id.txt_tax).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.orderTaxAmount)
        requireView().findViewById<TextView>(R.id.txt_discount).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.discountAmt)
        requireView().findViewById<TextView>(R.id.txt_service).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.serviceCharge)
        requireView().findViewById<TextView>(R.id.txtRoundUp).text = AppDataFormatter.getPrice(tabOrderDetail!!.cart.roundUpAmt)
        requireView().findViewById<TextView>(R.id.txt_netamount).text = AppDataFormatter.getPrice(getNetAmt())

        // With exactly one payment whose ID is 101, a zero tendAmount defaults to net, giving a
        // balance of 0; a tend of 120 against net 100.5 shows 19.5. The default is written into
        // the cart object this fragment holds.
        if(tabOrderDetail!!.paymentDetails!=null && tabOrderDetail!!.paymentDetails.size==1 && tabOrderDetail!!.paymentDetails[0].paymentID!=null && tabOrderDetail!!.paymentDetails[0].paymentID==101){
            if(tabOrderDetail!!.cart.tendAmount==0.0) {
                tabOrderDetail!!.cart.tendAmount = getNetAmt()
            }
            requireView().findViewById<TextView>(R.id.txt_balanceamount).text =
                    AppDataFormatter.getPrice(tabOrderDetail!!.cart.tendAmount - getNetAmt())
        }else if (tabOrderDetail!!.paymentDetails != null) {
            requireView().findViewById<CardView>(R.id.paytype_holder).visibility = View.VISIBLE
            for (payment in tabOrderDetail!!.paymentDetails) {
                val optionItem = layoutInflater.inflate(R.layout.paytype_layout, null)
                val txtPaymentType = optionItem.findViewById<TextView>(R.id.paymentType)
                val txtAmount = optionItem.findViewById<TextView>(R.id.amount)
                // For a payment with ID 101, a zero tendAmount takes that payment's amount and the
                // balance is tend − that amount; with several such payments the last one's balance
                // text is what remains.
                if (payment.paymentID != null && payment.paymentID == 101) {
                    if(tabOrderDetail!!.cart.tendAmount==0.0){
                        tabOrderDetail!!.cart.tendAmount=AppDataFormatter.getValue(payment.paymentAmount)
                    }
                    requireView().findViewById<TextView>(R.id.txt_balanceamount).text =
                            AppDataFormatter.getPrice(tabOrderDetail!!.cart.tendAmount - payment.paymentAmount)
                }
                txtPaymentType.text = payment.paymentName
                txtAmount.text = AppDataFormatter.getPrice(payment.paymentAmount)
                requireView().findViewById<LinearLayout>(R.id.paytype_subHolder).addView(optionItem)
            }
        } else {
            // Without a payment list, the balance is tend − net, with a zero tend first set to net
            // as above.
            if(tabOrderDetail!!.cart.tendAmount==0.0){
                tabOrderDetail!!.cart.tendAmount=getNetAmt()
            }
            requireView().findViewById<TextView>(R.id.txt_balanceamount).text =
                    AppDataFormatter.getPrice(tabOrderDetail!!.cart.tendAmount - getNetAmt())
        }
    }

    /**
     * Views change only when the counted cash is positive and tendAmount exceeds round-up + cash;
     * for example cash 80, round-up 0.5 and tend 100 shows a balance of 19.5. Otherwise the tend
     * view keeps the value already set.
     */
    private fun setTendAmount() {
        val cashAmount=getCurrentCashAmt(tabOrderDetail!!.paymentDetails.orEmpty(), tabOrderDetail!!.paidCount)
        val totalAmount=tabOrderDetail!!.cart.roundUpAmt+cashAmount
        if (cashAmount > 0.0) {
            if (tabOrderDetail!!.cart.tendAmount > totalAmount) {
                requireView().findViewById<TextView>(R.id.txt_tendamountview).text =
                        AppDataFormatter.getPrice(tabOrderDetail!!.cart.tendAmount)
                requireView().findViewById<TextView>(R.id.txt_balanceamount).text =
                        AppDataFormatter.getPrice(tabOrderDetail!!.cart.tendAmount-totalAmount)
            }
        }
    }

    private fun getPaidAmount(paymentList: List<Payment>) : Double{
        var paidAmount= 0.0
        for (payment in paymentList) {
            if (payment.paymentID== null || payment.paymentID != 99) {
                paidAmount += payment.paymentAmount
            }
        }
        return AppDataFormatter.getValue(paidAmount)
    }

    private fun getCurrentCashAmt(paymentList: List<Payment>, paidCount: Int) :Double{
        var cashAmt = 0.0
        for (payment in paymentList) {
            // Adds each payment unless it both matches paidCount and has ID 101; for example with
            // paidCount 2, entries (101, count 2, 50), (101, count 1, 30) and (5, count 2, 20)
            // give 30 + 20 = 50.
            if (payment.paidCount != paidCount || payment.paymentID == null || payment.paymentID != 101) {
                cashAmt += payment.paymentAmount
            }
        }
        return AppDataFormatter.getValue(cashAmt)
    }
}
