/*
 * Lists orders for one stage in a grid, searches them, and applies stage changes chosen in
 * dialogs. onViewCreated builds the adapter and search box, then fetchAllOrder loads rows through
 * rxJavaScope into updateOrderDetail. Tapping an order opens OrderStageUpdateDialog with this
 * fragment as listener, and its choice returns to updateStage. That method either writes the new
 * stage through mposCart and removes the row, hands the order to HomeDeliveryActivity, or first
 * asks for a driver or an authorised user. A cancel runs through openAuthenticationDialog,
 * onUserAuthenticationIdListener, cancelHmdOrder and finally onActivityResult, with
 * selectedOrderId and selectedPosition carrying the order between these asynchronous steps.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.OrderDetailListAdapter
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.OrderDetail
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.dao.UserDao
import com.telnoria.mpos.interfaces.OrderSelectionListener
import com.telnoria.mpos.interfaces.OrderSelectionListener1
import com.telnoria.mpos.interfaces.StageUpdateListener
import com.telnoria.mpos.interfaces.UserAuthenticationIdListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.AutoFitGridLayoutManager
import com.telnoria.mpos.misc.HMDOrder
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.network.AppRegistrationDetail
import com.telnoria.mpos.utils.RxJavaScope
import com.telnoria.mpos.view.activity.CancelDuplicateBillActivity
import com.telnoria.mpos.view.activity.HomeDeliveryActivity
import com.telnoria.mpos.view.activity.PaymentActivity
import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Implements the listener interfaces so the stage, driver and authentication dialogs it opens can
 * call back into it.
 */
class AllOrdersFragment : Fragment(), OrderSelectionListener,
    StageUpdateListener, SearchView.OnQueryTextListener,UserAuthenticationIdListener,
    OrderSelectionListener1 {

    /**
     * Injected in onCreate, so these fields must not be read before that call.
     */
    @Inject
    lateinit var master: DaoMaster
    @Inject
    lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var preferences: SharedPreferences
    /**
     * Created in onViewCreated and null before then, which is why callers reach it with ?.
     */
    var orderDetailListAdapter: OrderDetailListAdapter? = null
    private var rxJavaScope: RxJavaScope? = null
    /**
     * Holds the subscription of the most recent search so onDestroyView can dispose it and a late
     * result does not touch a destroyed view.
     */
    private var searchDisposable: Disposable? = null
    /**
     * selectedOrderId and selectedPosition keep the order being cancelled across the
     * authentication dialog and CancelDuplicateBillActivity; -1 means nothing is pending.
     */
    var selectedOrderId = -1
    var selectedPosition = -1
    /**
     * Last stage loaded by fetchAllOrder; the search uses it as a filter, and it is the stage
     * reloaded when the query is cleared.
     */
    var selectedStage = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.orders_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderDetailListAdapter = OrderDetailListAdapter(
            activity!!,
            this,
            ArrayList()
        )
        view.findViewById<RecyclerView>(R.id.order_list)
            .run {
                layoutManager = AutoFitGridLayoutManager(activity!!, "orderStage")
                adapter = orderDetailListAdapter
                // The list starts hidden with the not-found text showing, until the first load
                // decides which of the two stays visible.
                visibility = View.GONE

            }
        view.findViewById<TextView>(R.id.tv_order_not_found).visibility = View.VISIBLE

        // The fragment needs arguments, because the !! at the load below throws when they are
        // absent; a missing key only yields stage 0.
        val orderType = arguments?.getInt("selected_stage_type", 0)

        // Reaches into the SearchView's inner text field by its appcompat id so it can be styled
        // white and given Done as its IME action.
        val text = view.findViewById<SearchView>(R.id.item_search)
            .findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
        view.findViewById<SearchView>(R.id.item_search)
            .findViewById<ImageView>(R.id.search_button)
            .setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_menu_search))

        text.setHintTextColor(Color.WHITE)
        text.setTextColor(Color.WHITE)


        val searchEditText = requireView().findViewById<SearchView>(R.id.item_search).findViewById<EditText>(R.id.search_src_text)
        // On Done the keyboard is hidden and non-empty text is resubmitted with setQuery(query,
        // true), which ends in onQueryTextSubmit; the action is consumed even when the text is
        // empty.
        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                return if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(requireView().findViewById<SearchView>(R.id.item_search))
                    val query = v.text.toString()
                    if (query.length > 0){
                        requireView().findViewById<SearchView>(R.id.item_search).setQuery(query,true)
                    }
                    true

                } else {
                    false
                }
            }
        })


        // Only logs whether the inner field was found; behaviour does not depend on it.
        if (searchEditText != null)
            Log.v("TEst", "Telnoria")
        else
            Log.v("TEst", "Null")


        var searchView = requireView().findViewById<SearchView>(R.id.item_search)
        searchView.setOnQueryTextListener(this)


        // Setting Done here is what makes the editor listener above see IME_ACTION_DONE.
        text.imeOptions = EditorInfo.IME_ACTION_DONE
        text.isSingleLine = true

        var closeBtn = view.findViewById<SearchView>(R.id.item_search).findViewById<ImageView>(R.id.search_close_btn)
        // Clearing the text without submitting fires onQueryTextChange with an empty string, which
        // reloads the full stage list.
        closeBtn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                view.findViewById<SearchView>(R.id.item_search).setQuery("",false)
                hideKeyboard(requireView().findViewById<SearchView>(R.id.item_search))
            }

        })

        // Must exist before fetchAllOrder, which calls it through ?. and would otherwise load
        // nothing and leave the spinner showing.
        rxJavaScope = RxJavaScope(
            WeakReference(activity),
            WeakReference(requireView())
        )
        fetchAllOrder(orderType!!)

    }
    override fun onDestroyView() {
        searchDisposable?.dispose()
        super.onDestroyView()
    }

    fun hideKeyboard(view: View?) {
        // Needs an attached context: with a null context the cast to InputMethodManager throws.
        val imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }


    /**
     * An empty submit skips the search but still hides the keyboard; returning true tells
     * SearchView the submit was handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        if (query.length > 0)
           searchOrder(query)

        hideKeyboard(requireView().findViewById<SearchView>(R.id.item_search))
        return true
    }

    /**
     * Typing does not search live; the list only changes here when the text becomes empty, e.g.
     * deleting the last letter of "Al" reloads selectedStage.
     */
    override fun onQueryTextChange(query: String): Boolean {
        if (query.length == 0)
        {
            fetchAllOrder(selectedStage)
        }
        return true
    }

    /**
     * Callback from the stage and driver dialogs. It acts only when a registration detail is
     * stored and parses, since locationID comes from it; each stage branch produces the returned
     * Boolean.
     */
    override fun updateStage(
        stageID: Int,
        tableAutoId: Int,
        userId: Int,
        selectedOrderPosition: Int,
        user: User?
    ): Boolean {
        val registrationDetailString = preferences.getString("registrationdetail", "") ?: ""
        if (registrationDetailString.isNotEmpty()) {
            val registrationDetail = Gson().fromJson(registrationDetailString, AppRegistrationDetail::class.java)
            // run makes the parsed detail the receiver, so locationID below is its property; a
            // null parse falls through to return false.
            registrationDetail?.run {
                return when (stageID) {
                    // The row is removed before the stage is written, and only when the position
                    // is known; the branch result is what mposCart.updateStage returns.
                    2 -> {

                        if (selectedOrderPosition >= 0)
                        {
                            (orderDetailListAdapter?.getDetail() as MutableList?)?.removeAt(selectedOrderPosition)
                            orderDetailListAdapter?.notifyItemRemoved(selectedOrderPosition)
                        }

                        mposCart.updateStageInSum(tableAutoId.toLong(), stageID)
                        mposCart.updateStage(tableAutoId.toLong(), stageID, userId, locationID)

                    }
                    3 -> {

                        // Without a chosen driver, the driver list is shown first
                        if (userId == -1)
                        {
                            fetchAllDrivers(tableAutoId, stageID, selectedOrderPosition)
                            false
                        } else
                        {
                            // The bill is printed before the row is removed because printing reads
                            // the row at selectedOrderPosition, which a removal would shift; here
                            // the position must be valid, unlike the guarded removal below.
                            if (stageID == 3) {
                                if (activity is HomeDeliveryActivity) {
                                    (activity as HomeDeliveryActivity).printHMDBill(
                                        tableAutoId,
                                        orderDetailListAdapter!!.getDetail()[selectedOrderPosition],
                                        user
                                    )
                                }

                            }
                            if (selectedOrderPosition >= 0)
                            {
                                (orderDetailListAdapter?.getDetail() as MutableList?)?.removeAt(selectedOrderPosition)
                                orderDetailListAdapter?.notifyItemRemoved(selectedOrderPosition)
                            }
                            mposCart.updateStageInSum(tableAutoId.toLong(), stageID)
                            mposCart.updateStage(tableAutoId.toLong(), stageID, userId, locationID)
                        }
                    }
                    // Hands the order to the host activity and returns true without touching the
                    // list.
                    4 -> {

                        if (activity is HomeDeliveryActivity) {
                            (activity as HomeDeliveryActivity).processOrder(
                                true,
                                tableAutoId,
                                orderDetailListAdapter!!.getDetail()[selectedOrderPosition]
                            )
                        }
                        true
                    }
                    // Returns true at once although the cancel completes later; the stored id and
                    // position are read back in onUserAuthenticationIdListener and
                    // onActivityResult.
                    5 -> {
                        // Cancelling needs an authorised user; handled in onUserAuthenticationIdListener
                        selectedOrderId = tableAutoId
                        selectedPosition = selectedOrderPosition
                        openAuthenticationDialog("")
                        true
                    }
                    6 -> {
                        if (activity is HomeDeliveryActivity) {
                            (activity as HomeDeliveryActivity).settleOrder(
                                tableAutoId,
                                orderDetailListAdapter!!.getDetail()[selectedOrderPosition]
                            )
                        }
                        true
                    }
                    // Same driver flow as stage 3, but after printing it only reassigns the
                    // driver, so the row stays in the list; the result is what
                    // updateDriverReassignDetail returns.
                    7 -> {

                        if (userId == -1)
                        {
                            fetchAllDrivers(tableAutoId, stageID, selectedOrderPosition)
                            false
                        } else
                        {
                            if (stageID == 7) {
                                if (activity is HomeDeliveryActivity) {
                                    (activity as HomeDeliveryActivity).printHMDBill(
                                        tableAutoId,
                                        orderDetailListAdapter!!.getDetail()[selectedOrderPosition],
                                        user
                                    )
                                }

                            }
                            mposCart.updateDriverReassignDetail(tableAutoId.toLong(), userId)
                        }
                    }
                    8 -> {
                        if (activity is HomeDeliveryActivity) {
                            (activity as HomeDeliveryActivity).discountReApply(
                                tableAutoId,
                                orderDetailListAdapter!!.getDetail()[selectedOrderPosition]
                            )
                        }
                        true
                    }

                    else -> false
                }
            }
        }

        // Reached when no registration detail is stored or it parses to null.
        return false
    }

    fun startPaymentActivity() {
        val startPaymantActivity = Intent(activity, PaymentActivity::class.java)
        startActivity(startPaymantActivity)
    }

    /**
     * INVISIBLE keeps the list's space while the spinner shows. The stage is recorded before
     * loading, and rxJavaScope runs mposCart::getDeliveryOrderDetail and hands the rows to
     * updateOrderDetail.
     */
    private fun fetchAllOrder(stageID: Int) {
        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.order_list).visibility = View.INVISIBLE
        selectedStage = stageID
        rxJavaScope?.getDetail2(
            false,
            stageID,
            mposCart::getDeliveryOrderDetail,
            this::updateOrderDetail
        )
    }

    /**
     * The result decides between the list and the not-found text; the adapter is given the rows
     * even when empty, then fully refreshed.
     */
    private fun updateOrderDetail(orderDetailList: List<OrderDetail>) {
        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.order_list).visibility = View.VISIBLE

        if (orderDetailList.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.order_list).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_order_not_found).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.order_list).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_order_not_found).visibility = View.GONE

        }
        orderDetailListAdapter?.addDetail(orderDetailList)
        orderDetailListAdapter?.notifyDataSetChanged()
    }


    /**
     * Runs a raw SQL search on the io thread and shows the rows on the main thread, with the same
     * spinner and empty-state handling as fetchAllOrder.
     */
    private fun searchOrder(searchText:String) {
        requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.order_list).visibility = View.INVISIBLE



        Single.create(object : SingleOnSubscribe<List<OrderDetail>> {
            override fun subscribe(emitter: SingleEmitter<List<OrderDetail>>) {
                val result = ArrayList<OrderDetail>()
                val daoSession = master.newSession()
                AppDataFormatter.getSalesDate(mposCart.billNoDetail.billDate)
                val billTime = mposCart.billNoDetail.billDate

                val stringBuilder = StringBuilder()
                // Restricts results to the current bill date, compared by its time value.
                stringBuilder.append("TS.BILL_DATE = '" + billTime.time + "'")
                // Prefix match: "Al" becomes "Al%", bound to all four LIKE placeholders for area,
                // order id, customer name and phone.
                val searchQry = "$searchText%"

                // A stage of 0 or -1 searches every stage; for stage 3 the condition becomes
                // "TS.BILL_DATE = '…' and StageId =3".
                if (selectedStage > 0)
                {
                    stringBuilder.append(" and StageId =" + selectedStage)
                }

                // Joins each order to its stage rows and groups by order, taking the highest
                // Stage_Id as its current stage; the date and stage filters are formatted into the
                // SQL, while the search text is passed only as bound arguments.
                val cursorString =
                    String.format(
                        "select TS._Id,TS.TRANS_date,TS.Bill_date,TS.Delivery_Time,TS.IS_DELIVERY_TYPE,Cus._id as Customer_ID,Max(TSD.Stage_Id) as StageID ,cus.Customer_name \n"
                                + ", CD.Area_name,CD.Area_name_Arabic,CUS.TELE_LINE1 ,TS.Remark,TS.Gross_Amt ,TSD.CREATED_TIME_STAMP,TSD.CREATED_BY ,TS.Customer_ID as AddressID ,OSM.ORDER_SOURCE_TYPE_NAME as OrderSName,OSM.ORDER_SOURCE_TYPE_ANAME as  OrderSAName,UR.Name,TS.SUCCESS  from TABLE_SUM  AS TS inner join TABLE_STAGE_DETAILS as TSD ON TS._id=TSD.Table_auto_id inner join CUSTOMER_ADDRESS CD on CD._Id=TS.Customer_ID inner join CUSTOMER CUS on CUS._ID=CD.CUSTOMER_ID inner join ORDER_SOURCE_MASTER OSM on OSM.ORDER_SOURCE_TYPE_ID=TS.ORDER_SOURCE_TYPE_ID  inner join USER UR ON UR.USER_ID=TS.CASHIER_ID group by TS._id having TRAN_TYPE_ID = %d and  %s and TS.Success=1 and (lower(CD.Area_name) like ? or TS._Id like ? or lower(cus.Customer_name) like ? or CUS.TELE_LINE1 like ? ) order by TS._Id desc", 3, stringBuilder.toString())
                val cursor = daoSession.database.rawQuery(cursorString, arrayOf(searchQry, searchQry, searchQry, searchQry))

                try {
                if (cursor.moveToFirst()) {
                    do {
                        // Arguments follow a different order than the select list: column 13, then
                        // 15, 16 and 17, then 14, 18 and 19.
                        result.add( OrderDetail(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getLong(3),cursor.getInt(4) == 1, cursor.getLong(5),cursor.getInt(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getDouble(12), cursor.getLong(13), cursor.getInt(15), cursor.getString(16),cursor.getString(17),cursor.getInt(14),cursor.getString(18),cursor.getInt(19)))

                    } while (cursor.moveToNext())
                }
                } finally {
                    // The cursor is closed even when reading a row throws.
                    cursor.close()
                }
                emitter.onSuccess(result)

                // The result is emitted before the session is cleared.
                daoSession.clear()
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<OrderDetail>> {
                override fun onSubscribe(d: Disposable) {
                    searchDisposable = d

                }

                // Mirrors updateOrderDetail: not-found text for an empty result, the list
                // otherwise.
                override fun onSuccess(t: List<OrderDetail>) {

                    requireView().findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.order_list).visibility = View.VISIBLE

                    if (t.isEmpty()) {
                        requireView().findViewById<RecyclerView>(R.id.order_list).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_order_not_found).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.order_list).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_order_not_found).visibility = View.GONE

                    }
                    orderDetailListAdapter?.addDetail(t)
                    orderDetailListAdapter?.notifyDataSetChanged()

                }

                override fun onError(e: Throwable) {

                }

            })

    }

    /**
     * Opens the cancel screen for this order with the authorised user; its result comes back to
     * onActivityResult under HMD_CANCEL_ORDER_INTENT.
     */
    fun cancelHmdOrder(tableAutoID: Int, user:User) {
        val intent = Intent(activity, CancelDuplicateBillActivity::class.java)
        intent.putExtra("selected_order", tableAutoID)
        intent.putExtra("HMD_is_cancel_type", true)
        intent.putExtra("authentication_detail", user)
        startActivityForResult(intent, AppPref.HMD_CANCEL_ORDER_INTENT)
    }

    /**
     * Loads the driver users off the main thread, then opens the selection dialog with the order
     * id, stage and position so the chosen driver can be applied to the same row.
     */
    fun fetchAllDrivers(orderID: Int, stageID: Int, position: Int) {
        Single.create(object : SingleOnSubscribe<List<User>> {
            override fun subscribe(emitter: SingleEmitter<List<User>>) {
                val daoSession = master.newSession()
                val userQueryBuilder = daoSession.userDao.queryBuilder()
                // Designation 4 is a driver
                userQueryBuilder.where(UserDao.Properties.DesignationID.eq(4))
                val builder = userQueryBuilder.build()
                emitter.onSuccess(builder.list())

                daoSession.clear()
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<User>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: List<User>) {
                    // Copied into an ArrayList because putParcelableArrayList needs one.
                    showDriverSelection(ArrayList(t), orderID, stageID, position)
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    /**
     * Orders at stage 6 or already cancelled open no dialog; only delivery orders pass their
     * stage, others send -1, e.g. a delivery order at stage 3 sends 3.
     */
    override fun onSelectedOrder(selectedOrder: HMDOrder, position: Int) {
        if (selectedOrder.stageID == 6 || selectedOrder.cancelled)
            return

        val stageEditDialog = OrderStageUpdateDialog()
        stageEditDialog.setStageUpdatListener(this)

        val args = Bundle()
        args.putInt("selected_order", selectedOrder.tableAutoID.toInt())
        args.putInt(
            "selected_stage_type",
            if (selectedOrder.isDeliveryType) selectedOrder.stageID else -1
        )
        args.putInt("selected_order_position", position)
        stageEditDialog.arguments = args

        stageEditDialog.show(fragmentManager!!, "StageUpdateDialog")
    }

    /**
     * Same dialog setup for list rows: a null order throws, and orders at stage 6 or with
     * successState -1 are ignored.
     */
    override fun onSelectedOrder(selectedOrder: OrderDetail?, position: Int) {
        if (selectedOrder == null)
        {
            throw NullPointerException()
        }
        if (selectedOrder.stageId == 6 || selectedOrder.successState == -1)
            return

        val stageEditDialog = OrderStageUpdateDialog()
        stageEditDialog.setStageUpdatListener(this)

        val args = Bundle()
        args.putInt("selected_order", selectedOrder.tableAutoID.toInt())
        args.putInt(
            "selected_stage_type",
            if (selectedOrder.isDeliveryType) selectedOrder.stageId else -1
        )
        args.putInt("selected_order_position", position)
        stageEditDialog.arguments = args

        stageEditDialog.show(fragmentManager!!, "StageUpdateDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful cancel removes the stored row; resetting the position to -1 stops a
        // second result from removing another row. A null adapter or list throws instead.
        if (requestCode == AppPref.HMD_CANCEL_ORDER_INTENT && resultCode == Activity.RESULT_OK) {
            if (selectedPosition >= 0)
            {
                (orderDetailListAdapter?.getDetail() as MutableList?)?.removeAt(selectedPosition) ?: throw NullPointerException()
                orderDetailListAdapter?.notifyItemRemoved(selectedPosition)
                selectedPosition = -1
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Uses the same argument keys as the stage dialog, plus the driver list, and passes this
     * fragment as its listener.
     */
    fun showDriverSelection(userList: ArrayList<User>, orderID: Int, stageID: Int, position: Int) {
        val driverSelectionDialog = OrderDriverSelectionDialog()
        driverSelectionDialog.setStageUpdatListener(this)

        val args = Bundle()
        args.putInt("selected_order", orderID)
        args.putInt("selected_stage_type", stageID)
        args.putInt("selected_order_position", position)
        args.putParcelableArrayList("drivers", userList)
        driverSelectionDialog.arguments = args

        driverSelectionDialog.show(fragmentManager!!, "OrderDriverSelectionDialog")
    }


    /**
     * The listener is passed as a WeakReference, so the dialog does not keep the fragment alive;
     * updateStage passes an empty privilege string.
     */
    fun openAuthenticationDialog(privilegeCmd: String) {
        val userAuthenticationDialog = UserAuthenticationDialog()
        userAuthenticationDialog.setUserAuthenticationIdListerner(
            WeakReference(
                this
            )
        )

        // Pass the authentication type
        val args = Bundle()
        args.putString("viewType", privilegeCmd)
        userAuthenticationDialog.arguments = args

        userAuthenticationDialog.show(fragmentManager!!, "UserAuthenticationDialog")
    }

    /**
     * Looks up the authorised user off the main thread; an unknown id goes to the error path. A
     * cancel starts only when selectedOrderId was set by the stage 5 branch.
     */
    override fun onUserAuthenticationIdListener(userAuthId: Int, bundle: Bundle, viewType: String) {
        Single.create(object : SingleOnSubscribe<User> {
            override fun subscribe(emitter: SingleEmitter<User>) {
                val user = mposCart.getAuthDetail(userAuthId)
                user?.let {
                    emitter.onSuccess(user)
                }?: emitter.onError(NullPointerException())
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<User> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(userAuthDetail: User) {
                    Log.v("Check", "Details-"+userAuthDetail.name)
                    if (selectedOrderId > 0)
                    {
                        cancelHmdOrder(selectedOrderId, userAuthDetail)
                    }

                }

                override fun onError(e: Throwable) {

                }
            })
    }
}
