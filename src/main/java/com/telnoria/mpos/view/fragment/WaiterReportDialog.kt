/*
 * Builds a per-waiter collection report for one bill date and lets the user print it.
 * onViewCreated takes the date from the first bill-number row and runs a grouped query over
 * successful sales on that date. It turns the cursor rows into WaiterCollectionDetails with
 * waiterReport and shows them in a list. The print button hands the list to PrinterService as an
 * intent extra, or just dismisses when the list is empty. onStart sizes the window to 70% of the
 * screen in each direction.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.WaiterCollectionAdapter
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DaoSession
import com.telnoria.mpos.misc.WaiterCollectionDetails
import com.telnoria.mpos.print.PrinterService
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class WaiterReportDialog : DialogFragment() {
    var waiterCollectionList: List<WaiterCollectionDetails>? = null
    @Inject
    lateinit var master: DaoMaster


    override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (activity?.application as MposApp).appComponent.inject(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    val rootView = inflater.inflate(R.layout.waiter_report_dialog_layout, container, false)
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val session: DaoSession = master.newSession()
        val billNoTable = session.billNoDao
        val list = billNoTable.loadAll()
        // firstOrNull() gives null if the bill number table has no rows, and the report is then
        // empty. The report date is taken from the first row.
        val data = list.firstOrNull()
        val billDate: Date? = data?.billDate
        // The date is bound as its epoch milliseconds in decimal text, so a Date whose time is
        // 1000 becomes "1000". Locale.US keeps the digits ASCII. With no bill row, an empty string
        // is bound instead.
        val iBillDate = billDate?.let { java.lang.String.format(Locale.US, "%d", it.time) } ?: ""
        // Returns one row for each waiter with a successful sale on that date. Each row holds the
        // bill count and the sum of gross plus service charge plus round-up minus discount, with
        // nulls counted as 0, so one bill of 100 + 10 + 0.5 - 5 gives 105.5. Only waiters whose
        // waiter_Id joins to a USER row appear.
        val cursor = master.database.rawQuery("" +
                " select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))" +
                "as Gross_AMT,User.NAME, User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.waiter_Id=user._id where  sm.success=1 and BILL_DATE = ? group by user._id", arrayOf(iBillDate))
        // use closes the cursor once waiterReport has copied the rows out, even if reading throws.
        waiterCollectionList = cursor.use { waiterReport(it) }

        if (waiterCollectionList!=null) {
            view.findViewById<RecyclerView>(R.id.waiter_report_details).layoutManager = LinearLayoutManager(activity!!)
            view.findViewById<RecyclerView>(R.id.waiter_report_details).adapter = WaiterCollectionAdapter(activity!!, waiterCollectionList!!)

        }

// closing dialog
        view.findViewById<Button>(R.id.bttn_cancel).setOnClickListener {
            dismiss()
        }

//printing every waiter details
        view.findViewById<Button>(R.id.bttn_print).setOnClickListener {
            if(waiterCollectionList!=null&&!waiterCollectionList!!.isEmpty()) {
                tranferWaiterCollectionList(waiterCollectionList!!)
            }
            else dismiss()
        }


    }

    //transfering every waiter details to printerservice
    fun tranferWaiterCollectionList(list: List<WaiterCollectionDetails>) {

        val newIntent = Intent(activity, PrinterService::class.java)

        // putParcelableArrayListExtra takes an ArrayList, so the list is copied into one.
        val waiterCollectionLis = ArrayList<WaiterCollectionDetails>(list)

        newIntent.putParcelableArrayListExtra("waiter_collection_list", waiterCollectionLis)

        newIntent.putExtra("billtype", 9048)

        activity?.startService(newIntent)
    }

    // reads the per-waiter bill count and amount rows from the cursor
    fun waiterReport(userWiseCursor: Cursor): List<WaiterCollectionDetails> {
        val waiterCollectionList: MutableList<WaiterCollectionDetails> = ArrayList()
        // An empty cursor gives an empty list. moveToFirst is needed before the first read, and
        // the loop ends when moveToNext finds no further row. Columns 0, 1 and 2 are the query's
        // count, amount and user name, while USER_ID and BILL_DATE are not read.
        if (userWiseCursor.count > 0) {
            userWiseCursor.moveToFirst()
            do {
                val userName = userWiseCursor.getString(2)
                val billCount = userWiseCursor.getInt(0)
                val amount = userWiseCursor.getDouble(1)
                val waiterCollection = WaiterCollectionDetails(userName, billCount, amount)
                waiterCollectionList.add(waiterCollection)
            } while (userWiseCursor.moveToNext())
        }
        return waiterCollectionList
    }

    fun hideKeyboard(fragment: Fragment) {
        fragment.activity?.let { hideKeyboard(it, fragment.view) }
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    fun hideKeyboard(context: Context, view: View?) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token comes from the dialog's focused view, not from the view argument. With
        // nothing focused, the token is null.
        inputMethodManager.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken, 0)
    }

    override fun onStart() {
        super.onStart()
        makeDialogSize()
    }
    fun makeDialogSize() {
        val dialog = dialog

        val window = dialog!!.window

        val size = Point()

        val display = window!!.windowManager.defaultDisplay
        display.getSize(size)

        val width = size.x
        val hight = size.y

        // For a 1280x800 display this gives an 896x560 window.
        window.setLayout((width * 0.7).toInt(), (hight * 0.7).toInt())
        window.setGravity(Gravity.CENTER)

    }

}
