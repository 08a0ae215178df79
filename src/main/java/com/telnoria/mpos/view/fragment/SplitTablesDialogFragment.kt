/*
 * Shows the splits of one dining table in a grid and hands the user's choice back to the target
 * fragment through onActivityResult, using a different result code for each outcome. onViewCreated
 * reads the arguments and calls getSplitTables, which loads the splits on an IO thread, keeps them
 * in tablesumList and fills the grid on the main thread. A tile tap arrives in onTableSelection.
 * In cancel mode it returns at once; otherwise it opens a UserConfirmationAlert whose answer comes
 * back in onUserConfirmationAlertListener. The view-split button calls openSplitView, which
 * rebuilds a cart for every loaded split in the background and returns them all, with
 * listenerStatus blocking clicks while it runs.
 */
package com.telnoria.mpos.view.fragment

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.SplitTablesAdapter
import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.dao.TableSum
import com.telnoria.mpos.interfaces.Split
import com.telnoria.mpos.interfaces.TableStausSelection
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AutoFitGridLayoutManager
import com.telnoria.mpos.misc.GirdItemDecoration
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.view.activity.HomeScreenActivity

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The fragment registers itself as the tile-selection listener, the click listener and the
 * confirmation-alert listener, so all three kinds of event come back to this instance.
 */
class SplitTablesDialogFragment : DialogFragment(), TableStausSelection, View.OnClickListener,
    UserConfirmationAlertListener {

    private val TAG = "SplitTablesFragment"
    /**
     * Filled by the app component in onCreate, so both injected fields can only be used after that
     * call.
     */
    @Inject
    lateinit var mposCart : MposCartImpl
    @Inject
    lateinit var user : User
    /**
     * Set in onTableSelection just before a confirmation is shown and read when the answer
     * arrives, so it always refers to the last tapped tile.
     */
    private var selectedTableSum : TableSum? = null
    /**
     * In cancel mode no add-split tile is appended, the view-split button is hidden and a tap
     * returns immediately without confirmation.
     */
    private var isCancelReq : Boolean = false
    /**
     * Assigned on the IO thread inside getSplitTables; openSplitView checks isInitialized before
     * reading it.
     */
    private lateinit var tablesumList : List<TableSum>
    private var restoreCartJob : Job? = null
    private var splitTablesDisposable : Disposable? = null
    /**
     * Cleared by openSplitView and set again in both its success and error paths, so clicks are
     * ignored only while the carts are being restored.
     */
    private var listenerStatus = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in a later callback.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog)
        (activity?.application as MposApp).appComponent.inject(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.split_table_dialog_fragment, container, false)
        // Hides the navigation and status bars on the dialog's root view; with the sticky flag
        // they come back only briefly after a swipe.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        return view
    }


    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so the animation and size are applied here.
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        makeDialogSize()
    }

    fun makeDialogSize(){
        val window = dialog!!.window
        val wm = window!!.windowManager
        val d= wm.defaultDisplay
        val size= Point()
        d.getSize(size)
        // The size is a fraction of the display, e.g. a 1920x1080 display gives a 1248x594 window
        // (0.65 and 0.55 of each side).
        val width = size.x*0.65
        val height = size.y*0.55
        window.setLayout(width.toInt(), height.toInt())
        window.setGravity(Gravity.BOTTOM or Gravity.START)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps outside the dialog do nothing; it closes only through the exit view or after a
        // result is sent.
        dialog!!.setCanceledOnTouchOutside(false)
        var prefSplitId : Long ? = 0
        // When the argument is missing, the value 0 is passed as the cart id to getSplitTables.
        prefSplitId = if(arguments!!.containsKey("prefSplitId")){
            arguments?.getLong("prefSplitId")
        }else{
            0L
        }

        isCancelReq = if(arguments!!.containsKey("IS_SPLIT_CANCEL_REQ")){
            arguments!!.getBoolean("IS_SPLIT_CANCEL_REQ", false)
        }else {
            false
        }
        // Loading only starts here; the grid is filled later on the main thread when the Single
        // succeeds.
        getSplitTables(prefSplitId!!)

        val mTableName = if (arguments!!.containsKey("tablename")) {
            arguments?.getString("tablename", "")
        } else {
            ""
        }

        // With no "tablename" argument, the title shows the label followed by an empty name.
        requireView().findViewById<TextView>(R.id.itemname).text = getString(R.string.txtTableName)  + " " +mTableName

        // Both go through onClick, which ignores them while openSplitView is restoring carts.
        requireView().findViewById<TextView>(R.id.txt_exit_back).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnViewSplit).setOnClickListener(this)

        if(isCancelReq){
            requireView().findViewById<Button>(R.id.btnViewSplit).visibility = View.GONE
        }

    }

    override fun onClick(view: View?) {

        // Both the exit view and the view-split button are ignored while a restore is running.
        if(!listenerStatus) return

        // A null view would throw here.
        when(view!!.id) {
            R.id.btnViewSplit ->  openSplitView()
            R.id.txt_exit_back ->  this.dismiss()
        }
    }

    private fun getSplitTables(cartID : Long){
        // The block runs on an IO thread because of subscribeOn, and the result is delivered on
        // the main thread.
        val getSplitTablesObserver = Single.create<List<Split>> { it ->
            val splitTables = mposCart.getSplitTables(cartID)
            // Keeps the raw splits for openSplitView, which rebuilds a cart from each one.
            tablesumList = splitTables

            // Trailing tile used to add a new split to the same table
            val tableSum = splitTables[splitTables.size - 1]
            // The tile is built from the fields of the last split. An empty list throws here, and
            // Single.create passes that to onError.
            val addSplitTable = SplitTablesAdapter.AddSplitTable(tableSum.splitId, tableSum.splitName + 1, tableSum.tableID)
            val listSplit = mutableListOf<Split>()
            listSplit.addAll(splitTables)
            // The add-split tile is only offered outside cancel mode.
            if(!isCancelReq){
                listSplit.add(addSplitTable)
            }

            it.onSuccess(listSplit)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // The subscription is kept so that onDestroyView can dispose of it.
        getSplitTablesObserver.subscribe(object : SingleObserver<List<Split>> {
            override fun onSubscribe(d: Disposable) {
                splitTablesDisposable = d
            }

            override fun onSuccess(list: List<Split>) {

                // Replaces the loading indicator with the grid.
                requireView().findViewById<RelativeLayout>(R.id.progressLayout).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.splitTablesRecycleView).visibility = View.VISIBLE
                setAdapter(list)

            }

            override fun onError(e: Throwable) {


            }
        })
    }
    private fun setAdapter(tableSumList : List<Split>) {
        // Each call adds one more item decoration, so this is called once per load.
        requireView().findViewById<RecyclerView>(R.id.splitTablesRecycleView).layoutManager = AutoFitGridLayoutManager(activity!!, "splitTableAdapter")
        requireView().findViewById<RecyclerView>(R.id.splitTablesRecycleView).addItemDecoration(GirdItemDecoration(4, 1006))
        // The adapter holds this fragment only through a WeakReference.
        requireView().findViewById<RecyclerView>(R.id.splitTablesRecycleView).adapter = SplitTablesAdapter(activity!!,tableSumList, WeakReference<TableStausSelection>(this))
    }

    override fun onTableSelection(tableSum: TableSum) {
        Log.d(TAG, "onTableSelection")

        // Cancel mode sends back the original "selected_table" parcelable plus the tapped split's
        // id, name and split id with result code 8077. Any of those fields that is null throws.
        if(isCancelReq){
            val returnIntent = Intent()
            returnIntent.putExtra("selected_table", arguments!!.getParcelable<Parcelable>("selected_table"))
            returnIntent.putExtra("TABLEAUTOID", tableSum.id!!)
            returnIntent.putExtra("prefSplitName", tableSum.splitName!!)
            returnIntent.putExtra("prefSplitId", tableSum.splitId!!)

            // Needs a target fragment set by the caller; without one this throws before dismiss
            // runs.
            targetFragment!!.onActivityResult(
                    targetRequestCode,
                    8077,
                    returnIntent
            )
            dismiss()
        }else{
            // An id of -2 asks about adding a new split (request 8075); any other tile asks about
            // editing that split (request 8074).
            if(tableSum.id != null && tableSum.id == -2L) {
                Log.d(TAG, "step 1: onTableSelection")
                selectedTableSum = tableSum
                alertConfirmation(
                        getString(R.string.message_title),
                        getString(R.string.doYouWwantToAddNewSplit),
                        8075,
                        false
                )

            }else{
                Log.d(TAG, "step 2 : onTableSelection")
                selectedTableSum = tableSum
                val mTableName = if (arguments!!.containsKey("tablename")) {
                    arguments?.getString("tablename", "")
                } else {
                    ""
                }
                // For a table named "T5" and split name 2, the question ends in "...T5-2?".
                alertConfirmation(getString(R.string.message_title), "${getString(R.string.doYouWwantToEdit)} ${getString(R.string.table)}$mTableName-${tableSum.splitName}?", 8074, false)
            }
        }

    }

    override fun onTableSelectionLongPress(tableSum: TableSum?) {
        Log.d(TAG, "onTableSelectionLongPress")
    }

    private fun openSplitView() {
        // Until getSplitTables has loaded the splits there is nothing to restore, and the carts
        // below must not be cleared.
        if (!::tablesumList.isInitialized) return
        // The loader and message replace the grid while the carts are rebuilt.
        requireView().findViewById<RelativeLayout>(R.id.progressLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.splitTablesRecycleView).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.txtProgressMsg).text = getString(R.string.pleaseWaitSplitViewInitializing)
        listenerStatus = false

        val restoreSplitObserver = Single.create<List<Cart>> { it ->
            mposCart.deleteUnHoldCart()
            mposCart.destroyCart()
            val reusableCartList = mutableListOf<Cart>()
            // For each split, a cart is restored and inserted, then its split cart is restored by
            // the split's id. The id must be non-null, and the toInt conversion truncates it from
            // Long.
            tablesumList.forEach {
                val cart = mposCart.restoreCart(it)
                mposCart.insertCart(cart)
                mposCart.restoreSplitCart(it.id!!.toInt())
                reusableCartList.add(cart)
            }


            it.onSuccess(reusableCartList)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        restoreSplitObserver.subscribe(object : SingleObserver<List<Cart>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(reusableCartList: List<Cart>) {
                // Clicks are enabled again before the dialog closes.
                listenerStatus = true
                requireView().findViewById<RelativeLayout>(R.id.progressLayout).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.splitTablesRecycleView).visibility = View.VISIBLE

                val returnIntent = Intent()
                // The list is copied into an ArrayList because this Intent method takes one.
                returnIntent.putParcelableArrayListExtra("RestoreSplitCart", ArrayList(reusableCartList))

                // Result code 8073 carries every rebuilt cart back to the target.
                targetFragment!!.onActivityResult(
                    targetRequestCode,
                    8073,
                    returnIntent
                )
                dismiss()

            }

            // On failure the grid returns and clicks work again, but no result is sent and the
            // dialog stays open.
            override fun onError(e: Throwable) {
                listenerStatus = true
                requireView().findViewById<RelativeLayout>(R.id.progressLayout).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.splitTablesRecycleView).visibility = View.VISIBLE

            }
        })
    }
    /**
     * Shows a UserConfirmationAlert as a child dialog; requestType is the value
     * onUserConfirmationAlertListener later switches on.
     */
    private fun alertConfirmation(title: String, msg: String, requestType: Int, isAlertType: Boolean) {

        val alert = UserConfirmationAlert()
        alert.setUserConfirmationListener(WeakReference<UserConfirmationAlertListener>(this))
        val bundle = Bundle()
        // A blank or whitespace-only title falls back to the default message title.
        var msgTitle = if(title.trim().isEmpty()){
            getString(R.string.message_title)
        }else{
            title
        }
        bundle.putString("title", msgTitle)
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestType)
        bundle.putBoolean("isAlertType", isAlertType)
        alert.setArguments(bundle)
        // Uses the child fragment manager, so the alert belongs to this dialog.
        alert.show(childFragmentManager, "AlertDialog")
    }

    /**
     * The body runs in a GlobalScope job on the main dispatcher. Because it is not a child of
     * coroutineScope, the caller's runBlocking returns right after the launch, and the job runs
     * once the main thread is free.
     */
    private suspend fun intializeCart(tableSum: TableSum) = coroutineScope {

        restoreCartJob = GlobalScope.launch(Dispatchers.Main) {

            val cartDetail = mposCart.getTableSumCartDetails(tableSum)
            // The cart detail takes the split's id as its cart id, in string form.
            cartDetail.cartID = tableSum.id!!.toString()

            val mTableName = if (arguments!!.containsKey("tablename")) {
                arguments?.getString("tablename", "")
            } else {
                ""
            }
            cartDetail.tableName = mTableName
            // The cart is first initialized from the detail, then its contents are restored by the
            // split's id.
            mposCart.initialize(cartDetail)
            mposCart.restoreCart(tableSum.id!!.toInt())
            (activity!! as HomeScreenActivity).setVisibilityOfPaxWaiterTable(View.VISIBLE)
            (activity!! as HomeScreenActivity).setDineInCartView(mTableName!!,false)
            // The waiter and guest-count labels live in the activity's layout and are filled from
            // the restored cart.
            val txtWaiter = (activity!! as HomeScreenActivity).findViewById<TextView>(R.id.txtWaiter)
            txtWaiter.text = mposCart.cart.waiterID.toString()
            val txtPax = (activity!! as HomeScreenActivity).findViewById<TextView>(R.id.txtPax)
            txtPax.text = mposCart.cart.guestNo.toString()

            val returnIntent = Intent()
            // Result code 8074 is sent with an empty intent, since the cart was already prepared
            // above.
            targetFragment!!.onActivityResult(
                    targetRequestCode,
                    8074,
                    returnIntent
            )
            // Returns early if no alert answer matches, leaving a declined confirmation with the
            // dialog still open.
            dismiss()
        }

    }

   /**
    * Only confirmed answers act; for a decline nothing is sent and the dialog stays open.
    */
   override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        when(requestType){
            8074 -> {

                if(userConfirmation){
                     // This blocks the main thread only until the job has been launched, not until
                     // the cart is ready.
                     runBlocking {
                        intializeCart(selectedTableSum!!)
                    }

                }
            }
            8075 -> {

                if(userConfirmation){

                    val mTableName = if (arguments!!.containsKey("tablename")) {
                        arguments?.getString("tablename", "")
                    } else {
                        ""
                    }

                    val returnIntent = Intent()
                    // The target gets the table id, split id, split name and table name of the
                    // tapped tile with result code 8075.
                    returnIntent.putExtra("selected_table_id", selectedTableSum!!.tableID!!)
                    returnIntent.putExtra("prefSplitId", selectedTableSum!!.splitId!!)
                    returnIntent.putExtra("prefSplitName", selectedTableSum!!.splitName!!)
                    returnIntent.putExtra("tablename", mTableName)
                    targetFragment!!.onActivityResult(
                            targetRequestCode,
                            8075,
                            returnIntent
                    )
                    dismiss()


                }
            }
        }

    }

    /**
     * A split list still loading is dropped with the view, whose list it would fill.
     */
    override fun onDestroyView() {
        splitTablesDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The GlobalScope job is not tied to this fragment's lifecycle, so it is cancelled here
        // explicitly.
        restoreCartJob?.cancel()
    }
}
