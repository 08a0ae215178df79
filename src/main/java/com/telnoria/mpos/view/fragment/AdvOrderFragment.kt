/*
 * Shows a list of advance orders and, for the order picked in it, that order's items and modifiers
 * with a quantity count and a price total. The order list and the item list are each created once
 * in onViewCreated and handed to their RecyclerView adapters. Every reload, selection or search
 * changes those same lists in place and then refreshes the adapters. The search popup either
 * reloads everything, runs a text search on an IO thread, or chains a date picker and a time
 * picker into a delivery-date search. The pay key passes the selected order to the host activity.
 */
package com.telnoria.mpos.view.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.AdvOrdersAdapter
import com.telnoria.mpos.adapter.CartItemAdapter
import com.telnoria.mpos.dao.AdvOrderMaster
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.DialogViewListener
import com.telnoria.mpos.interfaces.KeyboardSelectionListener
import com.telnoria.mpos.interfaces.OrderDetailSelectionListener
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.BillDetailKeyboard
import com.telnoria.mpos.misc.CustomFunction
import com.telnoria.mpos.misc.DividerItemDecoration
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.utils.CustomPopupWindow
import com.telnoria.mpos.view.activity.AdvOrderActivity

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Besides its own views, this class receives row clicks from AdvOrdersAdapter through
 * onOrderSelection, key presses, date and time picks, and dialog button clicks.
 */
class AdvOrderFragment : Fragment(), OrderDetailSelectionListener, KeyboardSelectionListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, DialogViewListener {

    val TAG = "AdvOrderFragment"

    /**
     * Flat list in display order: each cart item is followed directly by its modifiers. The same
     * instance backs CartItemAdapter.
     */
    private lateinit var cartTypeList: MutableList<CartType>
    /**
     * Passed to AdvOrdersAdapter when that adapter is first built. Later refreshes only call
     * notifyDataSetChanged and never pass a list again, so contents are replaced with clear and
     * addAll, not by reassigning.
     */
    private lateinit var advOrderMasterList: MutableList<AdvOrderMaster>
    private var advOrderMaster: AdvOrderMaster? = null
    /**
     * -1 means no order is selected. It is reset to -1 whenever the order list is reloaded or
     * replaced by search results.
     */
    private var selectedAdvOrderPosition = -1

    /**
     * These handles exist so the work can be stopped in onDestroy and onDestroyView, since every
     * callback reaches into the view with requireView.
     */
    private var advOrdersFetchJob: Job? = null
    private var advOrdersDetailFetchJob: Job? = null
    private var advOrderSearchDisposable: Disposable? = null

    @Inject
    lateinit var mposCart: MposCartImpl

    private lateinit var billDetailKeyboard: BillDetailKeyboard

    /**
     * Injection has to happen here, before onViewCreated starts the first fetch that reads
     * mposCart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.adv_order_fragment, container, false)
    }

    /**
     * The lists and the keyboard must exist before the fetch is launched. Because the fetch is
     * launched onto the main dispatcher, its body runs after this method returns, so the search
     * setup below is already in place by then.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        advOrderMasterList = ArrayList()
        cartTypeList = ArrayList()
        billDetailKeyboard = BillDetailKeyboard(activity!!)
        // The pay view goes through the same handler the activity calls for keyboard keys.
        view.findViewById<View>(R.id.fragmentPay).setOnClickListener { onKeyboardKeysSelectionListener(it) }
        getAdvOderDetails()
        addSearchOptionDetail()
    }

    /**
     * The activity's keyboard and dialog callbacks reach this fragment only when it is hosted by
     * AdvOrderActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AdvOrderActivity) {
            context.keyboardSelectionListener = this
            context.dialogViewListener = this
        }
    }

    /**
     * Reloads every order from mposCart on the main thread and empties the item panel. Both
     * branches clear the selection and refresh both adapters; only the non-empty branch also makes
     * the order list visible.
     */
    fun getAdvOderDetails() {
        advOrdersFetchJob = GlobalScope.launch(Dispatchers.Main) {
            advOrderMasterList.clear()
            cartTypeList.clear()
            advOrderMasterList.addAll(mposCart.advOrderMaster)
            // The progress layout is hidden whether or not any orders came back.
            var progressLayout = requireView().findViewById(R.id.progressLayout) as RelativeLayout
            progressLayout.visibility = View.GONE

            // When there are no orders, the progress layout is hidden, the emptied lists are shown
            // and no order stays selected.
            if (!advOrderMasterList.isNullOrEmpty()) {
                selectedAdvOrderPosition = -1
                advOrderMaster = null
                var recywillDetail =
                    requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView
                recywillDetail.visibility = View.VISIBLE
                setAdvOrderAdapter()
                setAdvOrderItemAdapter()
            } else {
                selectedAdvOrderPosition = -1
                advOrderMaster = null
                setAdvOrderAdapter()
                setAdvOrderItemAdapter()
            }
        }
    }

    /**
     * Loads the selected order's items and modifiers, flattens them into cartTypeList and shows
     * their totals. With no selection, advOrderMaster?.id is null and that null is what reaches
     * mposCart.
     */
    private fun getAdvOrderItemDetail() {
        advOrdersDetailFetchJob = GlobalScope.launch(Dispatchers.Main) {
            cartTypeList.clear()
            val advOrderItemDetails = mposCart.getAdvOrderItemDetails(advOrderMaster?.id)
            val advOrderSubItemList = mposCart.getAdvOrderSubItemList(advOrderMaster?.id)

            addCartTypeDetail(advOrderItemDetails, advOrderSubItemList)

            // With nothing to show, only the adapter is refreshed; tv_qty and tv_total keep
            // whatever text they had before.
            if (cartTypeList.size == 0) {
                setAdvOrderItemAdapter()
                return@launch
            }

            var quantityTotalPair = calculateQtyTotal()
            val qty = quantityTotalPair.first
            val tot = quantityTotalPair.second
            var tvTotal = requireView().findViewById(R.id.tv_qty) as TextView
            tvTotal.text = qty.toString()
            tvTotal = requireView().findViewById(R.id.tv_total) as TextView
            tvTotal.text = AppDataFormatter.getPrice(tot)
            setAdvOrderItemAdapter()
        }
    }

    /**
     * Deselects the previous row, selects and redraws the new one, then loads its items. Both rows
     * are redrawn with notifyItemChanged so that only two rows rebind. A bad position, for example
     * one past the end after a reload, lands in the catch and leaves nothing selected.
     */
    override fun onOrderSelection(position: Int) {
        try {
            if (selectedAdvOrderPosition != -1) {
                advOrderMasterList[selectedAdvOrderPosition].setIsSelected(false)
                var recyAdvOrder =
                    requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView
                recyAdvOrder?.adapter?.notifyItemChanged(selectedAdvOrderPosition)
            }
            selectedAdvOrderPosition = position
            advOrderMaster = advOrderMasterList.get(selectedAdvOrderPosition!!)
            advOrderMaster?.setIsSelected(true)
            var recyAdvOrder = requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView
            recyAdvOrder?.adapter?.notifyItemChanged(selectedAdvOrderPosition)
            getAdvOrderItemDetail()
        } catch (e: Exception) {
            selectedAdvOrderPosition = -1
            advOrderMaster = null
            e.printStackTrace()
        }
    }


    /**
     * The first call, made while the RecyclerView has no adapter, sets the layout manager, the
     * divider and the adapter. Because of that, the divider is added only once. Later calls clear
     * the recycled view pool and notify the existing adapter.
     */
    private fun setAdvOrderAdapter() {
        if (requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView != null && (requireView().findViewById(
                R.id.recyclerViewAdvOrder
            ) as RecyclerView)?.adapter == null
        ) {
            (requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView)?.layoutManager =
                LinearLayoutManager(
                    activity!!
                )
            val dividerItemDecoration = DividerItemDecoration(activity!!)
            (requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView)!!.addItemDecoration(
                dividerItemDecoration
            )
            (requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView)?.adapter =
                AdvOrdersAdapter(
                    activity!!,
                    advOrderMasterList,
                    WeakReference(this)
                )
        } else {
            (requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView)?.recycledViewPool?.clear()
            (requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView)?.adapter?.notifyDataSetChanged()

        }
    }

    /**
     * Skips items whose removalStatus is set, and skips their modifiers with them. Example: items
     * A (removed) and B, with modifiers m1 for A and m2 for B, give [B, m2].
     */
    private fun addCartTypeDetail(
        cartItemList: MutableList<CartItem>,
        cartItemModifierList: MutableList<CartItemModifier>
    ) {
        cartTypeList.clear()
        for (cartItem in cartItemList) {
            if (cartItem.removalStatus) {
                continue
            }
            cartTypeList.add(cartItem)

            val modifierList = getModifierDetail(cartItemModifierList, cartItem)
            if (modifierList.size != 0) {
                cartTypeList.addAll(modifierList)
            }
        }
    }

    /**
     * Scans every modifier for each item and keeps those whose itemGuid matches, in their original
     * order. The cost is items times modifiers.
     */
    private fun getModifierDetail(
        cartModifiers: MutableList<CartItemModifier>,
        cartItem: CartItem
    ): List<CartType> {
        val cartModifiersFilter = ArrayList<CartType>()
        for (cartModifeir in cartModifiers) {
            if (cartModifeir.itemGuid == cartItem.getItemGuid()) {
                cartModifiersFilter.add(cartModifeir);
            }
        }
        return cartModifiersFilter;
    }

    /**
     * Only cart items add to the quantity; modifiers add only to the total. Example: an item
     * priced 10.0 with quantity 2 and tax 1.5 gives 21.5, and a modifier priced 2.0 with quantity
     * 3 adds 6.0, so the result is quantity 2 and total 27.5. Any null price, quantity or tax
     * throws.
     */
    private fun calculateQtyTotal(): Pair<Int, Double> {
        var qty = 0
        var tot = 0.0
        for (cartType in cartTypeList) {
            if (cartType.isCartItem) {
                val cartItem = cartType as CartItem
                qty += cartItem.itemQty!!.toInt()
                tot += cartItem.itemPrice!! * cartItem.itemQty!! + cartItem.taxAmt!!
            } else {
                val cartModifier = cartType as CartItemModifier
                tot += cartModifier.subItemSalesPrice!! * cartModifier.modifierQty!!
            }
        }
        return Pair(qty, tot)
    }

    /**
     * Same build-once-then-notify pattern as setAdvOrderAdapter, without a divider, for the items
     * of the selected order.
     */
    private fun setAdvOrderItemAdapter() {

        if (requireView().findViewById(R.id.recycleview_cartitems) as RecyclerView != null && (requireView().findViewById(
                R.id.recycleview_cartitems
            ) as RecyclerView)?.adapter == null
        ) {
            (requireView().findViewById(R.id.recycleview_cartitems) as RecyclerView)?.layoutManager =
                LinearLayoutManager(
                    activity!!
                )
            (requireView().findViewById(R.id.recycleview_cartitems) as RecyclerView)?.adapter =
                CartItemAdapter(
                    activity!!,
                    cartTypeList
                )
        } else {
            (requireView().findViewById(R.id.recycleview_cartitems) as RecyclerView)?.recycledViewPool?.clear()
            (requireView().findViewById(R.id.recycleview_cartitems) as RecyclerView)?.adapter?.notifyDataSetChanged()

        }
    }

    /**
     * Pay hands the selected order to the host activity, which opens the detail screen. Without a
     * selection the user only gets an alert. The cast assumes the host is AdvOrderActivity.
     */
    override fun onKeyboardKeysSelectionListener(view: View) {
        when (view.id) {
            R.id.fragmentPay -> {
                if (advOrderMaster != null) {
                    (activity!! as AdvOrderActivity).attachAdvOrderDetailFragment(advOrderMaster!!)
                } else {
                    alert(getString(R.string.pleaseSelectAdvanceOrder))
                }
            }
        }
    }

    /**
     * Fills the search popup with one entry per string in advOrderSearchFunction, each entry using
     * that string as both of its texts. It also gives billDetailKeyboard the label view. Any
     * exception is printed and swallowed, which can leave the label without a click listener.
     */
    private fun addSearchOptionDetail() {
        try {
            (requireView().findViewById(R.id.spinner_search) as TextView).setText(getString(R.string.lbl_searchby))
            val spinnerTypeList = ArrayList<SpinnerType>()
            val orderDetailSearchOptions =
                resources.getStringArray(R.array.advOrderSearchFunction) as Array<String>

            for (advOrderSearchOption in orderDetailSearchOptions) {
                spinnerTypeList.add(
                    CustomFunction(
                        0, advOrderSearchOption,
                        advOrderSearchOption, 1
                    )
                )
            }

            billDetailKeyboard?.setSearchSpinner(requireView().findViewById(R.id.spinner_search) as TextView)
            setCustomSpinnerListener(
                requireView().findViewById(R.id.spinner_search) as TextView, spinnerTypeList, 1
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each click builds a new popup matching the label's width. A selection is routed three ways:
     * "Delivery Date" starts the date picker, the refresh option reloads all orders, and any other
     * option searches with the text typed in etxt_detail.
     */
    private fun setCustomSpinnerListener(
        spinner: TextView,
        menuList: List<SpinnerType>,
        viewType: Int
    ) {

        spinner.setOnClickListener(View.OnClickListener {

            val customPopupWindow = CustomPopupWindow(activity!!, viewType)
            customPopupWindow.setAdapter(menuList, false)
            customPopupWindow.setWidth(spinner.width)
            customPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            customPopupWindow.showAsDropDown(spinner, 0, 0)

            customPopupWindow.setSpinnerItemSelectionListener(object :
                SpinnerItemSelectionListener {
                override fun onSpinnerItemSelected(
                    spinnerId: Int,
                    position: Int,
                    spinnerType: SpinnerType
                ) {
                    Log.d(TAG, "onSpinnerItemSelected()")
                    billDetailKeyboard?.selectedSearchOption = menuList[position].spinnerText

                    // The chosen option is compared with a fixed literal here but with string
                    // resources below, so the Delivery Date entry in the array must match this
                    // literal.
                    if (!billDetailKeyboard.selectedSearchOption.equals("Delivery Date")) {
                        if (billDetailKeyboard.selectedSearchOption.equals(getString(R.string.refresh))) {
                            getAdvOderDetails()
                        } else {
                            if (getDetail() != null) {
                                // For the order-number option, text containing the period symbol
                                // is rejected before any query is made.
                                if (billDetailKeyboard.selectedSearchOption == getString(R.string.orderNo)) {
                                    if ((requireView().findViewById(R.id.etxt_detail) as EditText).text.toString()
                                            .contains(
                                                getString(R.string.period_symbol)
                                            )
                                    ) {
                                        alert(getString(R.string.invalidnillno))
                                        return
                                    }
                                }
                                getAdvanceOrderDetail(
                                    (requireView().findViewById(R.id.etxt_detail) as EditText).text.toString(),
                                    billDetailKeyboard.selectedSearchOption!!
                                )

                            }
                        }
                    } else {
                        // Both values are cleared so that an earlier pick cannot leak into the new
                        // query.
                        selectedDate = ""
                        selectedTime=""
                        openDatePicker()
                    }
                }
            })
        })
    }

    /**
     * Setting minDate to the current time keeps the user from picking a day in the past. The pick
     * arrives in onDateSet.
     */
    fun openDatePicker() {
        val datePick = CustomDatePicker(activity!!, this, 0, 0, 0)
        val _picker = datePick.datePicker
        _picker.minDate = System.currentTimeMillis()
        datePick.setTitle(R.string.hmd_delivery_date)
        datePick.show()
    }

    /**
     * Opened only from onDateSet; the pick arrives in onTimeSet.
     */
    private fun openTimePicker() {
        val timePicker = CustomTimePicker(activity!!, this, 12, 0, false)
        timePicker.setTitle(R.string.hmd_delivery_time)
        timePicker.show()
    }

    /**
     * Filled in by onDateSet and onTimeSet, then joined into the delivery-date query.
     */
    private var selectedDate = ""
    private var selectedTime = ""
    /**
     * Input that is blank or only whitespace triggers an alert, resets the search label and the
     * stored option, and returns null. Otherwise the text is returned untrimmed.
     */
    fun getDetail(): String? {
        var detail = (requireView().findViewById(R.id.etxt_detail) as EditText).text.toString()
        if (detail!!.trim().toString().isEmpty()) {
            alert(getString(R.string.pleaseenterdetail))
            (requireView().findViewById(R.id.spinner_search) as TextView)?.setText(
                getString(R.string.lbl_searchby)
            )
            billDetailKeyboard?.selectedSearchOption = getString(R.string.lbl_searchby)
            return null
        }
        return detail
    }

    /**
     * The title and message travel as arguments, so the dialog can be rebuilt from them. It is
     * shown on the child fragment manager.
     */
    fun alert(msg: String) {
        val alertDialog = AppAlertDialog()
        val args = Bundle()
        args.putString("title", getString(R.string.message_title))
        args.putString("message", msg)
        alertDialog.setArguments(args)
        alertDialog.show(childFragmentManager, "AlertDialog")
    }

    /**
     * Hides the order list, shows the progress layout, runs the query on an IO thread and delivers
     * the result on the main thread. A null or empty result is turned into an error, so the alert
     * is shown and the previous list stays as it was.
     */
    fun getAdvanceOrderDetail(strNetAmt: String, searchOption: String) {
        (requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView)?.visibility = View.INVISIBLE
        (requireView().findViewById(R.id.progressLayout) as RelativeLayout)?.visibility = View.VISIBLE

        Single.create(object : SingleOnSubscribe<List<AdvOrderMaster>> {
            override fun subscribe(@io.reactivex.annotations.NonNull emitter: SingleEmitter<List<AdvOrderMaster>>) {
                // This local list shadows the field; only the field is touched in onSuccess and
                // onError.
                val advOrderMasterList: List<AdvOrderMaster>? =
                    mposCart.getAdvanceOrderList(strNetAmt, searchOption)
                if (advOrderMasterList == null || advOrderMasterList.size == 0) {
                    emitter.onError(Throwable())
                } else {
                    // Results are handed to onSuccess, which clears the lists on the main thread
                    // before refilling them.
                    emitter.onSuccess(advOrderMasterList)
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<AdvOrderMaster>> {
                override fun onSubscribe(@io.reactivex.annotations.NonNull d: Disposable) {
                    // Kept so onDestroyView can stop a pending result from touching a destroyed
                    // view.
                    advOrderSearchDisposable = d
                }
                override fun onSuccess(@io.reactivex.annotations.NonNull advOrders: List<AdvOrderMaster>) {
                    cartTypeList.clear()
                    advOrderMasterList.clear()
                    // This first refresh shows the emptied list. The refill that follows is shown
                    // by the second call below, with the selection cleared.
                    setAdvOrderAdapter()
                    advOrderMasterList.addAll(advOrders)
                    (requireView().findViewById(R.id.progressLayout) as RelativeLayout)?.visibility = View.GONE
                    (requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView)?.visibility = View.VISIBLE
                    selectedAdvOrderPosition = -1
                    advOrderMaster = null
                    setAdvOrderAdapter()
                    setAdvOrderItemAdapter()
                }

                // The list is made visible again still holding its earlier contents; only the
                // progress layout and the alert change.
                override fun onError(@io.reactivex.annotations.NonNull e: Throwable) {
                    (requireView().findViewById(R.id.progressLayout) as RelativeLayout)?.visibility = View.GONE
                    (requireView().findViewById(R.id.recyclerViewAdvOrder) as RecyclerView)?.visibility = View.VISIBLE
                    alert(getString(R.string.nobilldetailavailable))
                }
            })

    }

    /**
     * Only the negative button of dialog type 8067 is handled, by logging; every other dialog
     * click is ignored.
     */
    override fun onClick(dialogType: Int, click: Int) {
        if (dialogType == 8067 && click == DialogInterface.BUTTON_NEGATIVE) {
            Log.d(TAG, "onClick : TIME_PICKER_ALERT CANCEL")
            return
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        Log.d(TAG, "onDateSet() : year = $year : month = $month : dayOfMonth = $dayOfMonth")
        // The month from the picker starts at zero, hence the +1. Example: day 5, month 2 and year
        // Y give "5-3-Y".
        selectedDate = dayOfMonth.toString() + "-" + (month + 1) + "-" + year
        openTimePicker()
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        Log.d(TAG, "onDateSet() hourOfDay = $hourOfDay : minute = $minute")
        // Only the hour is kept; the minute is not used. Continuing the example above, picking
        // 14:30 sends "5-3-Y#14" with the "Delivery Date" option.
        selectedTime = hourOfDay.toString()
        getAdvanceOrderDetail(selectedDate + "#" + selectedTime,"Delivery Date")
    }

    /**
     * The disposable is dropped here, while the view is going away, because onSuccess and onError
     * call requireView.
     */
    override fun onDestroyView() {
        advOrderSearchDisposable?.dispose()
        advOrderSearchDisposable = null
        super.onDestroyView()
    }

    /**
     * The coroutines are cancelled only here, so their bodies could still run between
     * onDestroyView and onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        advOrdersFetchJob?.cancel()
        advOrdersDetailFetchJob?.cancel()
    }
}
