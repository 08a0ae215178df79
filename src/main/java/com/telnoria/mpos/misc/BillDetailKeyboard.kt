/*
 * Drives an on-screen numeric keypad laid out in the hosting Activity. It finds the digit, period,
 * clear, back, enter, apply and cancel views, registers itself as their click handler, and writes
 * key presses into an InputConnection. That connection comes from etxt_detail for BILL and
 * DATEWISE, or from setInputConnection otherwise, and must be set before any key that uses it is
 * tapped. A period counter allows only one period until that period is deleted or the field is
 * cleared. Enter, apply, cancel and an emptied field are passed on to the hosting Activity's
 * keyboard listener.
 */
package com.telnoria.mpos.misc

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.telnoria.mpos.R
import com.telnoria.mpos.view.activity.AdvOrderActivity
import com.telnoria.mpos.view.activity.BillDetailActivity
import com.telnoria.mpos.view.activity.SalesReports

class BillDetailKeyboard : View.OnClickListener {

    private val TAG = "BillDetailKeyboard"

    /**
     * Maps a key's view id to the text it commits; it is filled in init, so a lookup made before
     * init returns null.
     */
    private var keyValues = SparseArray<String>()
    private lateinit var context: Context
    private lateinit var salesReportFuncType: SalesReports.SALESREPORTFUNCTYPE
    private lateinit var etxt_detail: EditText
    private lateinit var inputConnection: InputConnection
    /**
     * Stays 0 while no period has been committed and becomes 1 after one is; only
     * setPeriodSymbolCount raises it, and checkPeriodSymbol and clearBillNo set it back to 0.
     */
    private var periodSymbolCount: Int = 0
    var serachSpinner: TextView?=null
    /**
     * checkSearchOption compares this against the lbl_searchby string; null or any other value
     * makes each key press reset the spinner text to that label.
     */
    var selectedSearchOption: String?=null

    /**
     * This constructor leaves context and the other lateinit fields unset; only the two
     * constructors below call init.
     */
    constructor() {

    }

  /**
   * With no report type given, the keypad behaves as the BILL type and binds to etxt_detail.
   */
  constructor(context: Context) : this() {
        this.context = context
        this.salesReportFuncType = SalesReports.SALESREPORTFUNCTYPE.BILL
        this.periodSymbolCount = 0
        init()
  }

    constructor(context: Context, salesReportFuncType: SalesReports.SALESREPORTFUNCTYPE) : this() {
        this.context = context
        this.salesReportFuncType = salesReportFuncType
        this.periodSymbolCount = 0
        init()
    }

  /**
   * Casts context to Activity, so the keypad views must already be inflated in that Activity; a
   * missing key makes findViewById return null into a non-null Button and throw.
   */
  private fun init() {

        keyValues = SparseArray()

      val keyone:Button = (context as Activity).findViewById(R.id.keyone)
      val keytwo:Button = (context as Activity).findViewById(R.id.keytwo)
      val keythree:Button = (context as Activity).findViewById(R.id.keythree)
      val keyfour:Button = (context as Activity).findViewById(R.id.keyfour)
      val keyfive:Button = (context as Activity).findViewById(R.id.keyfive)
      val keysix:Button = (context as Activity).findViewById(R.id.keysix)
      val keyseven:Button = (context as Activity).findViewById(R.id.key_seven)
      val keyeight:Button = (context as Activity).findViewById(R.id.key_eight)
      val keynine:Button = (context as Activity).findViewById(R.id.key_nine)
      val keyzero:Button = (context as Activity).findViewById(R.id.keyzero)
      val keyPeriodSymbol:Button = (context as Activity).findViewById(R.id.keyPeriodSymbol)
      val keyclear:Button = (context as Activity).findViewById(R.id.keyclear)
      val enterkey:Button = (context as Activity).findViewById(R.id.enter_key)
      val backkey:RelativeLayout = (context as Activity).findViewById(R.id.back_key)

    when(salesReportFuncType){

        // Only BILL and DATEWISE bind etxt_detail here; other types must supply a connection through
        // setInputConnection before any key is pressed.
        SalesReports.SALESREPORTFUNCTYPE.BILL,SalesReports.SALESREPORTFUNCTYPE.DATEWISE->{
            etxt_detail = (context as Activity).findViewById<EditText>(R.id.etxt_detail)
            inputConnection = etxt_detail.onCreateInputConnection(EditorInfo())
        }

        else -> {

        }
    }
      keyone.setOnClickListener(this)
      keytwo.setOnClickListener(this)
      keythree.setOnClickListener(this)
      keyfour.setOnClickListener(this)
      keyfive.setOnClickListener(this)
      keysix.setOnClickListener(this)
      keyseven.setOnClickListener(this)
      keyeight.setOnClickListener(this)
      keynine.setOnClickListener(this)
      keyzero.setOnClickListener(this)
      keyPeriodSymbol.setOnClickListener(this)
      keyclear.setOnClickListener(this)
      enterkey.setOnClickListener(this)
      backkey.setOnClickListener(this)
      (context as Activity).findViewById<View>(R.id.btn_apply)?.setOnClickListener(this)
      (context as Activity).findViewById<View>(R.id.btn_cancel)?.setOnClickListener(this)

    keyValues.put(R.id.keyone, "1")
    keyValues.put(R.id.keytwo, "2")
    keyValues.put(R.id.keythree, "3")
    keyValues.put(R.id.keyfour, "4")
    keyValues.put(R.id.keyfive, "5")
    keyValues.put(R.id.keysix, "6")
    keyValues.put(R.id.key_seven, "7")
    keyValues.put(R.id.key_eight, "8")
    keyValues.put(R.id.key_nine, "9")
    keyValues.put(R.id.keyzero, "0")
    keyValues.put(R.id.keyPeriodSymbol, ".")
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.keyone, R.id.keytwo, R.id.keythree, R.id.keyfour, R.id.keyfive, R.id.keysix, R.id.key_seven, R.id.key_eight, R.id.key_nine, R.id.keyzero, R.id.keyPeriodSymbol ->
      {
        var keyValue = keyValues.get(v.id)
        // The period is committed only through setPeriodSymbolCount, which drops a second one, so
        // typing 1 . 5 . leaves "1.5".
        if (keyValue == context.resources.getString(R.string.period_symbol)) {
         setPeriodSymbolCount(keyValue)
        } else {
          // A newCursorPosition of 1 puts the cursor just after the inserted digit.
          inputConnection.commitText(keyValue, 1)
        }
        // Runs after the text changes, so the search label and the empty-field check see the new
        // content.
        checkSearchOption()
      }

      R.id.keyclear -> clearBillNo()
      R.id.back_key -> {
        // With no selection one character before the cursor is deleted; with a selection,
        // committing an empty string replaces it.
        if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {

          // This must run before the delete, because it checks whether the text being removed holds
          // the period while that period is still there.
          if(periodSymbolCount == 1){
            checkPeriodSymbol()
          }

          inputConnection.deleteSurroundingText(1, 0)
        } else {
          if(periodSymbolCount == 1){
            checkPeriodSymbol()
          }
          inputConnection.commitText("", 1)
        }

        checkSearchOption()

      }

      // These keys change no text; the clicked view is passed on so the Activity can tell which
      // one fired.
      R.id.enter_key,R.id.rl_keyboard,R.id.btn_apply,R.id.btn_cancel->{
        updateListener(v)
      }

    }
  }

  /**
   * Needed for report types other than BILL and DATEWISE, and it replaces any connection bound in
   * init.
   */
  fun setInputConnection(ic:InputConnection){
    inputConnection=ic
  }

  fun setSearchSpinner(searchspinner:TextView){
    this.serachSpinner=searchspinner
  }

  private fun checkSearchOption(){

    if(!selectedSearchOption.equals(context.resources.getString(R.string.lbl_searchby),false)){
      serachSpinner!!.text=context.resources.getString(R.string.lbl_searchby)
    }

    // an emptied field is reported to the listener through a placeholder view id
    if(::etxt_detail.isInitialized && etxt_detail.text.toString().length==0){
      // A new View is made on each call, so a listener has to match it by id, not by identity.
      updateListener(View(context).also { it.id=123456789 })}

  }

  /**
   * Examines exactly what the back key is about to remove: the selection, or with none the one
   * character before the cursor, so for "1." with the cursor at the end the removed text is "."
   * and the count returns to 0.
   */
  private fun checkPeriodSymbol() {

    try {
      val selected = inputConnection.getSelectedText(0)
      val removed = if (TextUtils.isEmpty(selected)) inputConnection.getTextBeforeCursor(1, 0) else selected

      // the period is about to be removed, so it may be typed again
      if (removed != null && removed.contains(context.resources.getString(R.string.period_symbol))){
        periodSymbolCount = 0
      }
    } catch (e: Exception) {
      // If the connection throws, the error is printed and the count keeps its value.
      e.printStackTrace()
    }
  }

  private fun setPeriodSymbolCount(keyvalue: String?) {

    if(periodSymbolCount == 0) {
      inputConnection.commitText(keyvalue, 1)
      periodSymbolCount = 1
    }
  }


  /**
   * Clears the field directly, not through the connection, so it needs etxt_detail bound in init,
   * meaning the BILL or DATEWISE type.
   */
  private fun clearBillNo() {
    etxt_detail.setText("")
    periodSymbolCount = 0
  }

  private fun updateListener(v: View) {
    try {

       // Dispatches on the runtime type of context; for any other Activity the event is dropped,
       // and an exception thrown by a listener is printed rather than passed up.
       if( context is BillDetailActivity) {
         (context as BillDetailActivity).onKeyboardKeysSelectionListener(v)
       }else if (context is AdvOrderActivity) {
         (context as AdvOrderActivity).keyboardSelectionListener.onKeyboardKeysSelectionListener(v)
       }
       else if (context is SalesReports) {
         (context as SalesReports).keyboardSelectionListener.onKeyboardKeysSelectionListener(v)
       }

    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

}
