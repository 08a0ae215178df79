/*
 * Shows a dialog that lists sales-report filter entries in a two-column grid, lets the user narrow
 * them with a search box, records which entries were tapped, and hands those picks to its target
 * fragment when it is destroyed. The host passes the entry list under "TEST" and the entry kind
 * under "salesSummaryFunction". onAttach registers the dialog as the activity's item listener, so
 * taps reach onSalesReportItemListener. Searching runs filter on an io thread and swaps the
 * adapter on the main thread. After the first setAdapter call, salesReportFuncList holds the full
 * list, so every recorded index refers to it.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.SalesSummaryAdapter
import com.telnoria.mpos.dao.Customer
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.Group2
import com.telnoria.mpos.dao.MenuItem
import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.SalesReportFunc
import com.telnoria.mpos.interfaces.SalesReportItemListener
import com.telnoria.mpos.misc.FragmentCallback
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.view.activity.SalesReports
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Must be attached to a SalesReports activity and shown with a target fragment set, because
 * onAttach casts the context and onDestroy calls targetFragment through !!.
 */
class SalesItemsDialog : DialogFragment(),SalesReportItemListener {

    private val TAG = "SalesItemsDialog"

    lateinit var rootView: View
    /**
     * The full entry list. Filtering reads it, and tap positions are mapped back to indexes in it,
     * so a filtered view never replaces it.
     */
    private lateinit var salesReportFuncList : List<SalesReportFunc>
    /**
     * Indexes into salesReportFuncList in tap order. Nothing removes duplicates, so tapping the
     * same entry twice records its index twice.
     */
    private lateinit var selectedItemId : MutableList<Int>

    private var onFragmentCallback : FragmentCallback? = null
    @Inject
    lateinit var mposCartImpl: MposCartImpl
    /**
     * Picks both the header text and which name fields the search compares. It is read in
     * onViewCreated before either is used.
     */
    private lateinit var salesReportFuncType : SalesReports.SALESREPORTFUNCTYPE
    /**
     * True only when Apply closed the dialog; onDestroy chooses RESULT_OK or 9999 from it.
     */
    private var isFillerApply = false
    /**
     * The running search's subscription. It is disposed on each new keystroke and in
     * onDestroyView, so a slower, older result cannot overwrite a newer one or reach a view that
     * no longer exists.
     */
    private var filterDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because a DialogFragment style only takes effect before the dialog is created.
        // The following injection fills mposCartImpl from the application's component and needs
        // the activity to be attached.
        setStyle(STYLE_NO_TITLE,android.R.style.Theme_Holo_Light_Dialog)
        (activity!!.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        Log.d(TAG,"onCreateView")
        rootView = inflater.inflate(R.layout.listview_dialog, container, false)

        // Hides the navigation and status bars while the dialog is up; with the sticky flag, a
        // swipe shows them only briefly.
        rootView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The entries must arrive as a parcelable ArrayList under "TEST"; a missing argument
        // throws at the !!.
        salesReportFuncList = arguments!!.getParcelableArrayList<SalesReportFunc>("TEST")!!
        selectedItemId = arrayListOf()
        // No adapter exists yet, so this call also stores the list as salesReportFuncList.
        setAdapter(salesReportFuncList)

        requireView().findViewById<TextView>(R.id.txt_exit_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The exit label clears the flag explicitly, so 9999 is reported even if apply was
                // tapped earlier.
                isFillerApply = false
                dismiss()
            }

        })
        // Read before changeLabelsName and before any search can run, since both depend on it. The
        // cast throws if the argument is not a SALESREPORTFUNCTYPE.
        salesReportFuncType = arguments!!.getSerializable("salesSummaryFunction") as SalesReports.SALESREPORTFUNCTYPE

        addTextWatcher()

        requireView().findViewById<Button>(R.id.btn_apply).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {

                isFillerApply = true
                dismiss()

            }

        })

        changeLabelsName()
    }

    private fun changeLabelsName(){
        // ORDERSOURCE and the report-only kinds fall to else and keep the layout's own header
        // text.
        when(salesReportFuncType){

            SalesReports.SALESREPORTFUNCTYPE.GROUP ->{
                requireView().findViewById<TextView>(R.id.panel_txt).text = getString(R.string.please_select_group)
            }

            SalesReports.SALESREPORTFUNCTYPE.SUBGROUP ->{
                requireView().findViewById<TextView>(R.id.panel_txt).text = getString(R.string.please_select_sub_group)
            }
            SalesReports.SALESREPORTFUNCTYPE.ITEM ->{
                requireView().findViewById<TextView>(R.id.panel_txt).text = getString(R.string.please_select_item)
            }

            SalesReports.SALESREPORTFUNCTYPE.TRANSTYPE ->{
                requireView().findViewById<TextView>(R.id.panel_txt).text = getString(R.string.please_select_transtype)
            }

            SalesReports.SALESREPORTFUNCTYPE.PAYMENT ->{
                requireView().findViewById<TextView>(R.id.panel_txt).text = getString(R.string.please_select_payment)
            }

            SalesReports.SALESREPORTFUNCTYPE.CASHIER ->{
                requireView().findViewById<TextView>(R.id.panel_txt).text = getString(R.string.please_select_cashier)
            }

            SalesReports.SALESREPORTFUNCTYPE.WAITER ->{
                requireView().findViewById<TextView>(R.id.panel_txt).text = getString(R.string.please_select_waiter)
            }

            SalesReports.SALESREPORTFUNCTYPE.DRIVER ->{
                requireView().findViewById<TextView>(R.id.panel_txt).text = getString(R.string.please_select_driver)
            }

            SalesReports.SALESREPORTFUNCTYPE.CUSTOMER ->{
                requireView().findViewById<TextView>(R.id.panel_txt).text = getString(R.string.please_select_customer)
            }

            else ->{
            }

        }

    }

    private fun addTextWatcher() {

        requireView().findViewById<EditText>(R.id.etxtSalesItemSearch).addTextChangedListener(
            object  : TextWatcher{
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val query: String = s.toString()
                    // Cancels any search still in flight before this keystroke is handled,
                    // including when the box has just been cleared.
                    filterDisposable?.dispose()
                    // An empty box restores the full list at once, without going through the
                    // background search.
                    if (query.isEmpty()) {
                        setAdapter(salesReportFuncList)
                    } else {

                        // Runs filter off the main thread. An empty result is turned into an error
                        // instead of an empty list.
                        Single.create<List<SalesReportFunc>>{

                            val itemList : MutableList<SalesReportFunc> = filter(query)

                            if(itemList.size > 0){
                                it.onSuccess(itemList)
                            }else{
                                // onError below does nothing, so a query with no matches leaves
                                // the grid showing the last successful result. For example, if
                                // "col" shows two cola entries and "colz" matches none, the two
                                // cola entries stay visible.
                                it.onError(NullPointerException())
                            }

                        }.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : SingleObserver<List<SalesReportFunc>>{
                                // Runs on the main thread and replaces the grid with the matching
                                // subset.
                                override fun onSuccess(group1s: List<SalesReportFunc>) {
                                    setAdapter(group1s)
                                }

                                override fun onSubscribe(d: Disposable) {
                                    filterDisposable = d
                                }

                                override fun onError(e: Throwable) {
                                }

                            })
                    }
                }

            })

    }

    /**
     * Maps the tapped entry back to its index in the full list by identity, because after a search
     * the adapter position counts only within the subset. It falls back to the raw position when
     * the entry is not found, which includes null. Example: full list [A, B, C], search shows only
     * [C], tapping C at position 0 records 2.
     */
    override fun onSalesReportItemListener(salesReportFunc: SalesReportFunc?, position: Int) {
        val index = salesReportFuncList.indexOfFirst { it === salesReportFunc }
        selectedItemId.add(if (index >= 0) index else position)
    }

    override fun onDestroyView() {
        // Stops a pending search from calling setAdapter after the view is gone.
        filterDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Lower-cases the query and keeps, in original order, each entry whose getSalesItemEName or
     * getSalesItemAName value contains it, either as is or with the name's spaces removed.
     * Example: for the name "chicken burger", the query "nbur" fails against the spaced form but
     * matches "chickenburger". The query's own spaces are kept, so "chicken b" matches only the
     * spaced form.
     */
    fun filter(query : String): MutableList<SalesReportFunc> {
        val slecteditem = query.toLowerCase()
        var itemList = mutableListOf<SalesReportFunc>()

        var itemConvertEName : String
        var itemConvertAName : String
        for (itemData in salesReportFuncList) {
            itemConvertEName = getSalesItemEName(itemData);
            itemConvertAName = getSalesItemAName(itemData);

            if (itemConvertEName.contains(slecteditem) || itemConvertAName.contains(slecteditem)
                || itemConvertEName.replace(" ", "").contains(slecteditem)
                || itemConvertAName.replace(" ", "").contains(slecteditem)
            ) {
                itemList.add(itemData)
            }
        }
        return itemList;
    }

    /**
     * Picks the lower-cased name field for the current kind by casting the entry to its concrete
     * class; the cast throws if the list holds a different class. A null name becomes "", which
     * matches no non-empty query.
     */
    private fun getSalesItemEName(salesReportFunc: SalesReportFunc): String{

        return when(salesReportFuncType){

            SalesReports.SALESREPORTFUNCTYPE.GROUP ->{
                val group = salesReportFunc as Group1
                if(group.group1Ename != null){
                    group.group1Ename.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.SUBGROUP ->{
                val group2 = salesReportFunc as Group2
                if(group2.group2Ename != null){
                    group2.group2Ename.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.ITEM ->{
                val menuItem = salesReportFunc as MenuItem
                if(menuItem.itemEname != null){
                    menuItem.itemEname.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.TRANSTYPE ->{
                val tranTypeMaster = salesReportFunc as TranTypeMaster
                if(tranTypeMaster.tranTypeName != null){
                    tranTypeMaster.tranTypeName.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.PAYMENT ->{
                val payment = salesReportFunc as Payment
                if(payment.paymentName != null){
                    payment.paymentName.toLowerCase()
                }else{
                    ""
                }
            }

            // The three staff kinds all hold User entries and compare the same name field.
            SalesReports.SALESREPORTFUNCTYPE.CASHIER, SalesReports.SALESREPORTFUNCTYPE.WAITER, SalesReports.SALESREPORTFUNCTYPE.DRIVER ->{
                val user = salesReportFunc as User
                if(user.name != null){
                    user.name.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.CUSTOMER ->{
                val customer = salesReportFunc as Customer
                if(customer.customerName!= null){
                    customer.customerName.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.ORDERSOURCE ->{
                val orderSourceMaster = salesReportFunc as OrderSourceMaster
                if(orderSourceMaster.orderSourceTypeName!= null){
                    orderSourceMaster.orderSourceTypeName.toLowerCase()
                }else{
                    ""
                }
            }

            // These kinds have no searchable name, so their entries never match a non-empty query.
            SalesReports.SALESREPORTFUNCTYPE.PERIODIC, SalesReports.SALESREPORTFUNCTYPE.DATEWISE,SalesReports.SALESREPORTFUNCTYPE.BILL, SalesReports.SALESREPORTFUNCTYPE.PERIODICSALES ->{
                ""
            }

        }

    }

    /**
     * Casts per kind the same way as getSalesItemEName, but groups, items and transaction types
     * use their A fields. Payment, user, customer and order-source entries return the same field
     * as the E name, so for them the second comparison in filter repeats the first.
     */
    private fun getSalesItemAName(salesReportFunc: SalesReportFunc): String{

        return when(salesReportFuncType){

            SalesReports.SALESREPORTFUNCTYPE.GROUP ->{
                val group = salesReportFunc as Group1
                if(group.group1Aname != null){
                    group.group1Aname.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.SUBGROUP ->{
                val group2 = salesReportFunc as Group2
                if(group2.group2Aname != null){
                    group2.group2Aname.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.ITEM ->{
                val menuItem = salesReportFunc as MenuItem
                if(menuItem.itemAname != null){
                    menuItem.itemAname.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.TRANSTYPE ->{
                val tranTypeMaster = salesReportFunc as TranTypeMaster
                if(tranTypeMaster.tranTypeAName != null){
                    tranTypeMaster.tranTypeAName.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.PAYMENT ->{
                val payment = salesReportFunc as Payment
                if(payment.paymentName != null){
                    payment.paymentName.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.CASHIER, SalesReports.SALESREPORTFUNCTYPE.WAITER, SalesReports.SALESREPORTFUNCTYPE.DRIVER ->{
                val user = salesReportFunc as User
                if(user.name != null){
                    user.name.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.CUSTOMER ->{
                val customer = salesReportFunc as Customer
                if(customer.customerName!= null){
                    customer.customerName.toLowerCase()
                }else{
                    ""
                }
            }

            SalesReports.SALESREPORTFUNCTYPE.ORDERSOURCE ->{
                val orderSourceMaster = salesReportFunc as OrderSourceMaster
                if(orderSourceMaster.orderSourceTypeName!= null){
                    orderSourceMaster.orderSourceTypeName.toLowerCase()
                }else{
                    ""
                }
            }


            SalesReports.SALESREPORTFUNCTYPE.PERIODIC, SalesReports.SALESREPORTFUNCTYPE.DATEWISE,SalesReports.SALESREPORTFUNCTYPE.BILL, SalesReports.SALESREPORTFUNCTYPE.PERIODICSALES ->{
                ""
            }

        }

    }

    /**
     * Sizes the window after super.onStart has shown the dialog, as fractions of the display size.
     * Example: a 1280x800 display with fractions 0.8 and 0.9 gives a 1024x720 window.
     */
    override fun onStart() {
        super.onStart()

        val dialog = dialog
        val window = dialog!!.window
        val size = Point()
        val display = window!!.windowManager.defaultDisplay
        display.getSize(size)
        val width = size.x
        val height = size.y
        // One TypedValue serves both lookups; the width fraction is copied out before the second
        // getValue overwrites it. value.float reads the raw float, so both dimen resources must
        // hold plain floats.
        var value = TypedValue()
        resources.getValue(R.dimen.salesitemdialog_width, value, true)
        val widthPercent = value.float
        resources.getValue(R.dimen.salesitemdialog_height, value, true)
        val heightPercent = value.float

        window.setLayout(
            (width * widthPercent).toInt(), (height * heightPercent).toInt()
        )

        window.setGravity(Gravity.CENTER)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws for any host other than SalesReports. Registering here, before the view
        // exists, makes this dialog the activity's salesReportItemListener for as long as it is
        // shown.
        onFragmentCallback = (context as SalesReports).fragmentCallback
        (context as SalesReports).salesReportItemListener = this@SalesItemsDialog
    }

    /**
     * The first call, made while no adapter is set, also stores itemList as the full list in
     * salesReportFuncList; later calls leave that field alone and only display itemList. Each call
     * builds a fresh two-column GridLayoutManager and SalesSummaryAdapter, so the grid starts
     * again from the top.
     */
    fun setAdapter(itemList :List<SalesReportFunc>){
        if (requireView().findViewById<RecyclerView>(R.id.salesItemRecyclerView).adapter == null) {
            salesReportFuncList = itemList
            val mLayoutManager = GridLayoutManager(activity, 2)
            requireView().findViewById<RecyclerView>(R.id.salesItemRecyclerView).layoutManager = mLayoutManager
            requireView().findViewById<RecyclerView>(R.id.salesItemRecyclerView).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.salesItemRecyclerView).adapter = SalesSummaryAdapter(activity!!, salesReportFuncList as MutableList<SalesReportFunc>)
        } else {
            // Drops row views cached for the previous adapter so the new adapter does not reuse
            // them.
            requireView().findViewById<RecyclerView>(R.id.salesItemRecyclerView).getRecycledViewPool().clear()
            val mLayoutManager = GridLayoutManager(activity, 2)
            requireView().findViewById<RecyclerView>(R.id.salesItemRecyclerView).layoutManager = mLayoutManager
            requireView().findViewById<RecyclerView>(R.id.salesItemRecyclerView).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.salesItemRecyclerView).adapter = SalesSummaryAdapter(activity!!, itemList as MutableList<SalesReportFunc>)
        }
    }

    /**
     * Delivers the result by calling the target fragment's onActivityResult directly, after
     * super.onDestroy. The fragment that showed this dialog must have set itself as target,
     * otherwise the !! throws.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Apply reports RESULT_OK. Every other way of closing the dialog, including the exit
        // label, reports 9999. Both carry the recorded positions under "selectionid".
        if(isFillerApply){
            targetFragment!!.onActivityResult(
                targetRequestCode,
                Activity.RESULT_OK,
                Intent().putIntegerArrayListExtra("selectionid", ArrayList(selectedItemId))
            )
        }else{
            val resultIntent = Intent()
            resultIntent.putIntegerArrayListExtra("selectionid", ArrayList(selectedItemId))

            targetFragment!!.onActivityResult(
                targetRequestCode,
                9999,
                resultIntent
            )
        }
    }


}
