/*
 * Shows held sales bills or held inventory orders in a list, lets the user pick one row, and
 * recalls, previews, voids or clears them. onViewCreated picks the mode from targetRequestCode. It
 * then loads rows on an RxJava io thread and fills one RecyclerView on the main thread. The
 * adapters report taps back through onRecallCartDetailListener, which keeps the selection in
 * shared fields that the buttons then read. Void and clear-all first open CancelReasonDialog,
 * whose selectedReason callback does the work. Both need userDetail and viewType, which only
 * onActivityResult with request 1009 sets.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.HoldBillDetailsAdapter
import com.telnoria.mpos.adapter.InventoryHoldDetailAdapter
import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.dao.GRNMaster
import com.telnoria.mpos.dao.ReasonMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.RecallCartDetailListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.interfaces.VoidReasonListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.view.activity.PosFunctionActivity
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Implements the listener interfaces so that the adapters, the cancel-reason dialog and the
 * confirmation alert can call back into it; each of them is handed a WeakReference to this
 * fragment.
 */
class HoldBillDetailsDialog : DialogFragment(), RecallCartDetailListener, View.OnClickListener,
    UserConfirmationAlertListener, VoidReasonListener {

    private val TAG: String = "HoldBillDetailsDialog"
    private lateinit var parentContext: Context
    private var rootView: View? = null


    @Inject
    lateinit var mposCart: MposCartImpl
    /**
     * Assigned only in recallHoldBills' onSuccess, from the sorted result; voidHoldBillDetail
     * removes entries from it by selectedItemPosition.
     */
    private lateinit var holdDetailList: MutableList<Cart>
    /**
     * Current selection in bills mode; null means nothing is chosen, and the recall, show-detail
     * and void buttons check this before acting.
     */
    private var selectedCart: Cart? = null
    /**
     * Current selection in inventory mode; recallCartDetail sends it back to the target fragment.
     */
    private var selectedInventoryMaster: GRNMaster? = null
    /**
     * Adapter positions of the current and previous selection, with -1 meaning none; the tap
     * listeners move current into previous before storing the new position, so both rows can be
     * redrawn.
     */
    private var selectedItemPosition: Int = -1
    private var prevSelectedItemPosition: Int = -1
    /**
     * Passed to HoldBillDetailsAdapter when it is created.
     */
    private var isTouchListenerNeed: Boolean = true
    /**
     * Set only by onActivityResult for request 1009; clearHoldBillDetail and voidHoldBillDetail
     * read it together with viewType.
     */
    private lateinit var userDetail: User
    private var viewType: Int = -1
    /**
     * Read by selectedReason to choose between clearing every hold and voiding the selected one;
     * the clear-all and void buttons set it just before opening CancelReasonDialog.
     */
    private var isClearAllHoldBill: Boolean = false

    /**
     * Filled by recallInventoryDetail and handed to InventoryHoldDetailAdapter, so later additions
     * here belong to the same list the adapter was given.
     */
    private var holdInventoryMasters: MutableList<GRNMaster> = mutableListOf()


    /**
     * Injection has to happen here, before onViewCreated starts the loads that call mposCart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")

        (activity!!.application as MposApp).getAppComponent().inject(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView")
        rootView = inflater.inflate(R.layout.holdbilldetails_dialog, container, false);

        // Hides the status and navigation bars; the sticky immersive flag lets a swipe show them
        // briefly before they hide again.
        rootView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return rootView
    }


    override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()

        val window = dialog!!.window!!
        // Sizes the window from the display size, 90% wide and 91% high, for example 1280x800
        // gives 1152x728; this runs on every start, so the size is applied again each time the
        // dialog becomes visible.
        val point = Point()
        window.windowManager.defaultDisplay.getSize(point)
        window.setLayout((point.x * 0.9).toInt(), (point.y * 0.91).toInt())
        window.setGravity(Gravity.CENTER)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching outside does not dismiss, so the dialog closes only through btn_close or a
        // completed recall, clear or void.
        dialog!!.setCanceledOnTouchOutside(false)
        requireView().findViewById<Button>(R.id.btn_clearall).setOnClickListener(this);
        requireView().findViewById<Button>(R.id.btn_void).setOnClickListener(this);
        requireView().findViewById<Button>(R.id.btn_showdetail).setOnClickListener(this);
        requireView().findViewById<Button>(R.id.btn_recall).setOnClickListener(this);
        requireView().findViewById<TextView>(R.id.btn_close).setOnClickListener(this);

        // 1034: held inventory orders, 1006: held bills to recall
        if (targetFragment != null && targetRequestCode == 1034) {
            requireView().findViewById<ConstraintLayout>(R.id.holder_clearOption).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.holder_recalloption).visibility =
                View.VISIBLE
            recallInventoryDetail()
        } else if (targetFragment != null && targetRequestCode == 1006) {
            requireView().findViewById<ConstraintLayout>(R.id.holder_clearOption).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.holder_recalloption).visibility =
                View.VISIBLE
            recallHoldBills()
        } else {
            // With any other request code, or with no target, the dialog runs in clear mode: it
            // shows the clear options and the detail button, first shows the clear-hold message in
            // an alert, and then loads held bills just as recall mode does.
            requireView().findViewById<Button>(R.id.btn_showdetail).visibility = View.VISIBLE
            val errMsg =getString(R.string.msg_clear_hold_bill)
            alert(errMsg)
            isTouchListenerNeed = true
            requireView().findViewById<ConstraintLayout>(R.id.holder_clearOption).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.holder_recalloption).visibility =
                View.GONE
            recallHoldBills()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1009 carries the authenticated user and a view type in its extras; data is
        // expected to be non-null for this code.
        if (requestCode == 1009) {
            userDetail = data!!.getParcelableExtra("user_authentication")
            viewType = data.getIntExtra("viewType", -1)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so that the clear and void paths can cast it to PosFunctionActivity and call into
        // the host screen.
        parentContext = context!!
    }


    /**
     * Reads held carts on the io thread and delivers them on the main thread. A null or empty
     * result is sent as an error, which the observer ignores, so holdDetailList stays unassigned
     * and no adapter is built.
     */
    private fun recallHoldBills() {
        Single.create<List<Cart>> {

            val recallHoldBillDetails: List<Cart>? = mposCart.recallHoldBillDetails()
            if (recallHoldBillDetails != null && recallHoldBillDetails.isNotEmpty()) {

                // newest transactions first
                val sortedList = recallHoldBillDetails.sortedWith(Comparator { o1, o2 ->
                    return@Comparator if (AppDataFormatter.getDateTime(o1.transDate)
                            .compareTo(AppDataFormatter.getDateTime(o2.transDate)) > 0
                    ) -1 else if (AppDataFormatter.getDateTime(o1.transDate)
                            .compareTo(AppDataFormatter.getDateTime(o2.transDate)) < 0
                    ) 1 else 0
                })

                // The comparator returns -1 when o1 is later, so later dates come first; for carts
                // dated 10:00 and 11:00, the 11:00 one is listed at the top.
                it.onSuccess(sortedList)
            } else {
                it.onError(NotImplementedError())
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Cart>> {
                override fun onSuccess(recallHoldBillDetails: List<Cart>) {
                    holdDetailList = recallHoldBillDetails.toMutableList()
                    setRecallHoldBillDetail()
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Scans the INVENTORY folder under the app's external storage directory and keeps files whose
     * names split on underscores into exactly three parts, with "master" first and the userid
     * argument second. With userid 12, "master_12_a" is read, while "master_12" and "detail_12_a"
     * are skipped. Files that fail to parse are dropped.
     */
    private fun recallInventoryDetail() {
        Single.create<List<GRNMaster>> {

            val grnMasters: MutableList<GRNMaster> = mutableListOf()
            // With arguments present but no userid, this is -1, which becomes "-1" in the name
            // check; with no arguments at all it is null and compares as "null".
            val userID: Int? = arguments?.getInt("userid", -1)
            val path =
                android.os.Environment.getExternalStorageDirectory().toString() + File.separator + resources.getString(
                    R.string.appdb
                ) + File.separator + "INVENTORY"

            val fileList = File(path).listFiles()
            for (file in fileList) {

                val filename = file.name
                Log.d(TAG, "FileName = $filename")
                val parms = filename.split("_")
                if (parms.size == 3 && parms[0] == "master" && parms[1] == userID.toString()) {
                    val grnMaster = readInventoryFile(filename)
                    if (grnMaster != null) {
                        grnMasters.add(grnMaster)
                    }
                }
            }
            it.onSuccess(grnMasters)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<GRNMaster>> {
                // An empty result leaves the adapter unset, so the list stays blank.
                override fun onSuccess(recallHoldBillDetails: List<GRNMaster>) {
                    if (recallHoldBillDetails.isNotEmpty()) {
                        holdInventoryMasters.addAll(recallHoldBillDetails)
                        setRecallHoldInventoryDetail()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * On the first call it creates the layout manager and HoldBillDetailsAdapter. On later calls
     * it reports the adapter's current rows as removed and then sends holdDetailList as a change
     * payload at position holdDetailList.size.
     */
    private fun setRecallHoldBillDetail() {
        if (requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).layoutManager =
                LinearLayoutManager(activity!!)
            requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter =
                HoldBillDetailsAdapter(activity!!, holdDetailList, WeakReference(this), isTouchListenerNeed)
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter?.notifyItemRangeRemoved(
                0,
                requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter?.itemCount ?: 0
            )
            requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter?.notifyItemChanged(
                holdDetailList.size,
                holdDetailList
            )
        }
    }

    /**
     * Works the same way as setRecallHoldBillDetail but for inventory orders; the adapter's flag
     * is always true here.
     */
    private fun setRecallHoldInventoryDetail() {
        if (requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).layoutManager =
                LinearLayoutManager(activity!!)
            requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter =
                InventoryHoldDetailAdapter(activity!!, holdInventoryMasters, WeakReference(this), true)
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter?.notifyItemRangeRemoved(
                0,
                requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter?.itemCount ?: 0
            )
            requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter?.notifyItemChanged(
                holdInventoryMasters.size,
                holdInventoryMasters
            )
        }
    }


    /**
     * Clears the previous row's flag and redraws it, then sets the current row's flag and redraws
     * it; a position of -1 skips that half. Tapping row 2 after row 5 redraws row 5 unselected and
     * row 2 selected. Re-tapping the same row ends selected, because the set to true runs last.
     */
    private fun updateHoldDetailbg(selectedHoldBill: Cart?, prevSelectedHoldBill: Cart?) {
        if (requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter != null) {
            //Un-Select Prev Item
            if (prevSelectedItemPosition != -1) {
                prevSelectedHoldBill?.isSelected?.set(false)
                requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter?.notifyItemChanged(
                    prevSelectedItemPosition
                )
            }
            // Select Current Item
            if (selectedItemPosition != -1) {
                selectedHoldBill?.isSelected?.set(true)
                requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter?.notifyItemChanged(
                    selectedItemPosition
                )
            }
        }
    }

    /**
     * Counterpart of updateHoldDetailbg for GRNMaster rows, whose flag is a plain property
     * assigned directly rather than set through set().
     */
    private fun updateInventoryHoldDetailbg(
        selectedInventoryMaster: GRNMaster?,
        prevSelectedInventoryMaster: GRNMaster?
    ) {
        if (requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter != null) {
            //Un-Select Prev Item
            if (prevSelectedItemPosition != -1) {
                prevSelectedInventoryMaster?.isSelected = false
                requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter?.notifyItemChanged(
                    prevSelectedItemPosition
                )
            }
            // Select Current Item
            if (selectedItemPosition != -1) {
                selectedInventoryMaster?.isSelected = true
                requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter?.notifyItemChanged(
                    selectedItemPosition
                )
            }
        }

    }


    /**
     * Called by HoldBillDetailsAdapter with the tapped cart and its position. The old selectedCart
     * is passed as the previous item, so it must be replaced only after updateHoldDetailbg runs.
     */
    override fun onRecallCartDetailListener(cart: Cart?, position: Int) {
        selectedCart?.isSelected?.set(false)
        cart?.isSelected?.set(true)
        prevSelectedItemPosition = selectedItemPosition
        selectedItemPosition = position


        updateHoldDetailbg(cart, selectedCart)
        selectedCart = cart

    }

    /**
     * Inventory counterpart: the same shift of positions, with the old selectedInventoryMaster
     * passed as previous before it is replaced.
     */
    override fun onRecallCartDetailListener(inventoryMaster: GRNMaster?, position: Int) {
        selectedInventoryMaster?.isSelected = false
        inventoryMaster?.isSelected = true
        prevSelectedItemPosition = selectedItemPosition
        selectedItemPosition = position

        updateInventoryHoldDetailbg(inventoryMaster, selectedInventoryMaster)
        selectedInventoryMaster = inventoryMaster
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            /*(
               selected the functionality of button by using id
            * */
            R.id.btn_recall -> {
                recallCartDetail()
            }
            R.id.btn_close -> {
                dismiss()
            }
            R.id.btn_showdetail -> {
                // Only bills mode sets selectedCart, so in inventory mode this button always shows
                // the please-select message.
                if (selectedCart == null) {
                    val pleaseselectHoldBill = getString(R.string.pleaseeselectholdcart)
                    alert(pleaseselectHoldBill)
                } else {
                    showOrderItemPreview()
                }
            }
            //(
            //    VOID Selected Transaction
            // )
            R.id.btn_void -> {
                // Voiding needs a selected bill; the reason dialog gets viewType 1009, and its
                // selectedReason callback then runs voidHoldBillDetail because isClearAllHoldBill
                // is false.
                if (selectedCart == null) {
                    val pleaseselectHoldBill = getString(R.string.pleaseeselectholdcart)
                    alert(pleaseselectHoldBill)
                } else {
                    isClearAllHoldBill = false
                    val cancelReason = CancelReasonDialog()

                    Bundle().also {
                        it.putInt("viewType", 1009)
                        cancelReason.arguments = it
                    }
                    cancelReason.setVoidReasonListener(WeakReference(this))
                    cancelReason.show(fragmentManager!!, "cancelReasonDialog")
                }
            }


            //(
            //   Here will Delete Whole Holds
            // )
            R.id.btn_clearall -> {
                // Clear-all needs no selection; the reason dialog gets viewType 1015, and
                // selectedReason then calls clearHoldBillDetail.
                isClearAllHoldBill = true
                val cancelReason = CancelReasonDialog()

                Bundle().also {
                    it.putInt("viewType", 1015)
                    cancelReason.arguments = it
                }
                cancelReason.setVoidReasonListener(WeakReference(this))
                cancelReason.show(fragmentManager!!, "cancelReasonDialog")
            }
        }
    }

    /**
     * Shows a confirmation alert tagged with requestType through the parent fragment manager; the
     * answer returns through onUserConfirmationAlertListener.
     */
    private fun userConfirmationAlert(msg: String, requestType: Int) {

        val alert = UserConfirmationAlert()
        alert.setUserConfirmationListener(WeakReference(this))

        Bundle().also {
            it.putString("title", getString(R.string.message_title))
            it.putString("message", msg)
            it.putInt("requesttype", requestType)
            alert.arguments = it
        }.also {
            alert.show(fragmentManager!!, "AlertDialog")
        }
    }

    override fun onUserConfirmationAlertListener(
        requestType: Int,
        bundle: Bundle,
        userConfirmation: Boolean
    ) {
        // Only a positive answer to request type 1009 clears the holds; every other answer is
        // ignored.
        if (requestType == 1009 && userConfirmation) {
            clearHoldBillDetail()
        }
    }


    /*
   *
   *
   * Recall Selected Transaction
   * */
    private fun recallCartDetail() {

        // Inventory mode returns the whole selected GRNMaster as "orderDetail". Bills mode returns
        // only the cartID as "cartId". Both call the target's onActivityResult directly with
        // RESULT_OK and then dismiss. With a target whose code is neither 1034 nor 1006, neither
        // branch runs and the button does nothing.
        if (targetFragment != null && targetRequestCode == 1034) {
            if (selectedInventoryMaster == null) {
                val pleaseselectHoldBill = getString(R.string.pleaseeselectholdcart)
                alert(pleaseselectHoldBill)
            } else {
                val data = Intent()
                data.putExtra("orderDetail", selectedInventoryMaster)
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, data);
                dismiss()
            }
        } else if (targetFragment == null || targetRequestCode == 1006) {
            if (selectedCart == null) {
                val pleaseselectHoldBill = getString(R.string.pleaseeselectholdcart)
                alert(pleaseselectHoldBill)
            } else {
                val data = Intent()
                data.putExtra("cartId", selectedCart!!.cartID)
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, data);
                dismiss()
            }

        }


    }

    /**
     * Hands clearing to the host activity with the stored user and view type, then dismisses
     * whether or not the host call ran.
     */
    private fun clearHoldBillDetail() {
        if (parentContext != null && parentContext as PosFunctionActivity != null) {
            Log.d(TAG, "clearHoldBillDetail()")
            (parentContext as PosFunctionActivity).clearHoldBillDetail(userDetail, viewType)

        }
        dismiss()
    }

    /**
     * Shown through childFragmentManager, so the alert belongs to this dialog rather than to the
     * host.
     */
    private fun alert(msg: String) {
        val alert = AppAlertDialog()
        Bundle().also {
            it.putString("title", getString(R.string.message_title))
            it.putString("message", msg)
            alert.arguments = it
        }.also {
            alert.show(childFragmentManager, "AlertDialog")
        }
    }

    /*
    *
    *
    * Show Order Item
    * */
    private fun showOrderItemPreview() {
        // Passes the cart ID and the second part of getRemark to the preview. The target is set to
        // parentFragment with code 1008, so the preview's results go to the parent and not to this
        // dialog.
        OrderItemPreviewDialog().also {
            Bundle().also { data ->
                data.putString("cartId", selectedCart!!.cartID)
                data.putString("order_remark", getRemark(selectedCart!!).second)
                it.arguments = data
            }
            it.setTargetFragment(parentFragment, 1008)
            it.show(fragmentManager!!, "OrderItemPreviewDialog")
        }
    }

    /**
     * The chosen reason and position are only logged; isClearAllHoldBill alone decides between
     * clearing everything and voiding the selection.
     */
    override fun selectedReason(reasonMaster: ReasonMaster?, position: Int) {
        Log.d(TAG, "position = $position")
        if (isClearAllHoldBill) {
            clearHoldBillDetail()
        } else {
            if (selectedCart != null) {
                voidHoldBillDetail()
            }
        }
    }

    /**
     * Calls mposCart.voidHoldBillDetail on the io thread with the selected cart and the user's ID.
     * A false result or an exception shows error_void and leaves the selection and the list
     * unchanged.
     */
    private fun voidHoldBillDetail() {
        Single.create<Boolean> {
            val voidCheck = mposCart.voidHoldBillDetail(selectedCart, userDetail.userID!!)
            it.onSuccess(voidCheck)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(status: Boolean) {

                    // Removes the row at the position last reported by the adapter, so that
                    // position must still match holdDetailList. This runs only when the void
                    // call returned true. When the last bill is gone, the host opens the report
                    // screen.
                    if (!status) {
                        alert(getString(R.string.error_void))
                        return
                    }
                    holdDetailList.removeAt(selectedItemPosition)
                    selectedCart = null
                    selectedItemPosition = -1
                    prevSelectedItemPosition = -1
                    // Redraws every row, because removing one entry shifts the positions of all
                    // later rows; removing index 1 of 3 moves the old index 2 to index 1.
                    requireView().findViewById<RecyclerView>(R.id.recycleview_holdbilldetail).adapter?.notifyDataSetChanged()
                    if (holdDetailList.size == 0 && parentContext != null) {
                        if (parentContext != null && parentContext as PosFunctionActivity != null) {
                            Log.d(TAG, "clearHoldBillDetail()")
                            (parentContext as PosFunctionActivity).openReportActivity(
                                userDetail,
                                viewType
                            )
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    alert(getString(R.string.error_void))
                }
            })
    }


    /**
     * Splits orderRemark on its separator and drops trailing empty parts, returning the first two
     * parts. "A˜B" gives ("A","B"). "A˜" keeps only "A", so the default (" ","") is returned. A
     * null or blank remark gives (" "," ").
     */
    private fun getRemark(cart: Cart): Pair<String, String> {
        var remark: Pair<String, String> = Pair(" ", "")

        if (cart.orderRemark == null || cart.orderRemark.trim().isEmpty()) {
            remark = Pair(" ", " ")
        } else {
            var tempRemark = cart.orderRemark.split("˜").dropLastWhile { it.isEmpty() }.toTypedArray()

            if (tempRemark.size > 1) {
                remark = Pair(tempRemark?.get(0), tempRemark?.get(1))
            }
        }
        return remark
    }

    /**
     * Joins the file's lines without newlines and parses the text as JSON into a GRNMaster. Any
     * exception is printed and null is returned, so recallInventoryDetail skips that file.
     */
    private fun readInventoryFile(fileName: String): GRNMaster? {
        var grnMaster: GRNMaster? = null
        try {
            val root: String =
                android.os.Environment.getExternalStorageDirectory().toString() + File.separator + resources.getString(
                    R.string.appdb
                ) + File.separator + "INVENTORY"

            val containingFile = File(root)
            // A child name starting with the separator still resolves inside containingFile when
            // given to File(File, String).
            val file = File(containingFile, File.separator + fileName)
            val lines: List<String> = BufferedReader(FileReader(file)).readLines()
            val stringBuilder = StringBuilder()
            for (line in lines) {
                Log.d(TAG, "line = $line")
                stringBuilder.append(line)
            }
            grnMaster =
                GsonBuilder().serializeNulls().create().fromJson(
                    stringBuilder.toString(),
                    object : TypeToken<GRNMaster>() {}.type
                )

            Log.d(TAG, "stringBuilder = ${stringBuilder.toString()}")


        } catch (e: Exception) {
            e.printStackTrace()
        }
        return grnMaster
    }


}
