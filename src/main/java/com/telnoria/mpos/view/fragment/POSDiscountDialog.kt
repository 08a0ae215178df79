/*
 * Shows a dialog where the cashier sets an order-wide or per-item discount, either typed on an
 * on-screen keypad or taken from a preset or card discount list, and writes the result to the
 * current cart. onViewCreated reads the discounts, chosen cart items and gross amount from the
 * arguments and builds three adapters that take turns on one RecyclerView. It then opens the tab
 * named by the "discountype" argument, or restores a discount already stored on the cart. The
 * working totals live in discountAmt, discountPer, discountID and discountApplied; keypad, tab and
 * list handlers update them, and setAmount repaints the gross, discount and net figures. Changing
 * tab while a discount is applied goes through a confirmation alert, and saving runs on an io
 * thread before the DiscountListener is told.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.AllowedDiscountAdapter
import com.telnoria.mpos.adapter.CartItemWithDiscountAdapter
import com.telnoria.mpos.adapter.DiscountListAdapter
import com.telnoria.mpos.dao.AllowedDiscount
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemDao
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.Discount
import com.telnoria.mpos.interfaces.CartSelectionListener
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.CashDetailDialogListener
import com.telnoria.mpos.interfaces.DiscountListener
import com.telnoria.mpos.interfaces.DiscountSelectionListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.FragmentCallback
import com.telnoria.mpos.misc.MposCartImpl

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Acts as the callback target for the radio group, the three list adapters, the confirmation alert
 * and the card and cash detail dialogs, so most state changes arrive through the overridden
 * listener methods below.
 */
class POSDiscountDialog : DialogFragment(), RadioGroup.OnCheckedChangeListener, DiscountSelectionListener,
        View.OnClickListener, CartSelectionListener, UserConfirmationAlertListener,
        CashDetailDialogListener, FragmentCallback {

    /**
     * Injected in onCreate; its cart is the object whose discount fields are restored from and
     * saved to.
     */
    @Inject
    lateinit var mposCartImpl: MposCartImpl
    private val TAG = "POSDiscountDialog"
    /**
     * True once a discount has been entered or restored in this dialog; it decides whether a tab
     * change needs confirmation and whether Apply saves or just closes.
     */
    var discountApplied: Boolean = false
    /**
     * Current tab: set to ORDER_DISCOUNT in onCreate, replaced by the "discountype" argument in
     * onViewCreated, then by each radio change.
     */
    lateinit var discountType: POSDiscountDialog.DiscountType
    var selectedDiscount: Discount? = null
    var discountTypeSelectionRadioGroup: RadioGroup? = null
    var discountListRecyclerView: RecyclerView? = null
    var allowedDiscountAdapter: AllowedDiscountAdapter? = null
    var cartItemAdapter: CartItemWithDiscountAdapter? = null
    var allDiscountAdapter: DiscountListAdapter? = null
    /**
     * Filled from the "discount" argument and handed to DiscountListAdapter, so changes to a
     * Discount's selection flag appear in that list.
     */
    var discountList = ArrayList<Discount>()
    /**
     * Same list object the cart item adapter shows; discount fields set on these items are what
     * gets written to the database for item tabs.
     */
    var cartItems = ArrayList<CartItem>()
    /**
     * Assigned only in onAttach when the host implements DiscountListener; being lateinit, the
     * save callbacks throw if it was never set.
     */
    lateinit var discountListener: DiscountListener
    /**
     * Index in cartItems of the chosen row, or -1 when none; used for targeted adapter refreshes.
     */
    var selectedPosition: Int = -1
    @Inject
    lateinit var master: DaoMaster
    /**
     * Running discount in currency; item discounts add into it, so it is the sum over items on
     * item tabs.
     */
    var discountAmt: Double = 0.0
    var grossAmt: Double = 0.0
    /**
     * Order percentage; stays 0.0 for amount entries and typed item discounts.
     */
    var discountPer: Double = 0.0
    var discountID: Int = 0
    var selectedItem: CartItem? = null
    var etMisc: EditText? = null
    /**
     * Keypad buttons write into etMisc through this connection, so digits land at the cursor as
     * with a soft keyboard; it is created in onViewCreated.
     */
    lateinit var inputConnection: InputConnection
    /**
     * Set when the discount came from the cart; clearing it must then also wipe the values stored
     * on the cart.
     */
    private var isStoredDiscountDetail: Boolean = false
    /**
     * Last committed tab; used to undo the radio check when the user declines a tab change and to
     * pick what to clear when they accept.
     */
    lateinit var previousDiscountType: DiscountType
    private var lastDiscID = -1
    private val itemDiscountDetail = HashMap<Int, CartItem>()

    /**
     * Injection has to happen here, before onViewCreated reads master and mposCartImpl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
        discountType = DiscountType.ORDER_DISCOUNT
        previousDiscountType = DiscountType.NO_DISCOUNT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.pos_discount_layout, container, false)
        // Keeps the navigation and status bars hidden while the dialog is up.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
        return view
    }

    /**
     * The order matters: views are bound first so etMisc exists for the input connection, and all
     * adapters exist before setDiscountType may attach one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(false)
        itemDiscountDetail.clear()
        initView(view)
        arguments?.getParcelableArrayList<Discount>("discount")?.let { discountList.addAll(it) }
        val list = arguments?.getParcelableArrayList<CartItem>("selected_item")
        // getDouble yields 0.0 when the key is absent, so grossAmt then stays 0.0 and percentage
        // discounts compute to zero.
        arguments?.getDouble("gross_amt")?.let { grossAmt = it }
        // The cart item adapter is built only when "selected_item" is supplied; otherwise it stays
        // null and the item tabs attach a null adapter.
        list?.let {
            cartItems.clear()
            cartItems.addAll(list)
            cartItemAdapter = CartItemWithDiscountAdapter(activity, cartItems, this@POSDiscountDialog)
        }
        allDiscountAdapter = DiscountListAdapter(activity, discountList, this)
        // Reads the allowed discounts synchronously on the calling thread, through a fresh DAO
        // session.
        var allowedDiscountList = loadAllowedDiscounts()
        allowedDiscountAdapter = AllowedDiscountAdapter(activity, allowedDiscountList, this)
        // The listener is attached before setDiscountType, so checking a radio there runs
        // onCheckedChanged and fills the list for that tab.
        discountTypeSelectionRadioGroup?.setOnCheckedChangeListener(this)
        etMisc?.let { it -> inputConnection = it.onCreateInputConnection(EditorInfo()) }
        // Requires arguments carrying a DiscountType under "discountype"; a missing bundle or key
        // throws here.
        discountType = arguments!!.getSerializable("discountype") as DiscountType
        setDiscountType()
    }

    /**
     * Both codes behave the same: the discount is saved and the dialog closed only when the result
     * is RESULT_OK; openCardUserDetailDialog picks which code the card dialog reports with.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent) {
        when (requestCode) {
            CARD_USER_DETAIL_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    saveDiscount()
                    dismiss()
                }
            }
            ALERT_ITEM_DISCOUNT_TO_ORDER_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    saveDiscount()
                    dismiss()
                }
            }
        }
    }

    /**
     * A discount stored on the cart takes priority over the argument type. enableTab runs straight
     * away with the argument type, before the asynchronous restore completes, so the visible pair
     * of tabs follows the argument.
     */
    private fun setDiscountType() {
        if (isPreviousDiscountAvailable()) {
            getPreviousDiscount()
        } else {
            setDiscountTab()
        }
        enableTab()
    }

    /**
     * NO_DISCOUNT falls back to the order tab. Because the radio listener is already attached, the
     * check below triggers onCheckedChanged and the tab's list setup.
     */
    private fun setDiscountTab() {
        when (discountType) {
            DiscountType.ORDER_DISCOUNT -> view?.findViewById<RadioButton>(R.id.order_disc)?.isChecked = true
            DiscountType.ITEM_DISCOUNT -> view?.findViewById<RadioButton>(R.id.item_disc)?.isChecked = true
            DiscountType.CARD_ORDER_DISCOUNT -> view?.findViewById<RadioButton>(R.id.card_order_disc)?.isChecked = true
            DiscountType.CARD_ITEM_DISCOUNT -> view?.findViewById<RadioButton>(R.id.card_item_disc)?.isChecked = true
            else -> view?.findViewById<RadioButton>(R.id.order_disc)?.isChecked = true
        }
    }

    /**
     * Shows only one pair of tabs, order with card order or item with card item, and gives that
     * pair left and right segment backgrounds; NO_DISCOUNT leaves visibility untouched.
     */
    private fun enableTab() {
        if (discountType == DiscountType.ORDER_DISCOUNT || discountType == DiscountType.CARD_ORDER_DISCOUNT) {
            view?.findViewById<RadioButton>(R.id.order_disc)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton>(R.id.card_order_disc)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton>(R.id.item_disc)?.visibility = View.GONE
            view?.findViewById<RadioButton>(R.id.card_item_disc)?.visibility = View.GONE

            view?.findViewById<RadioButton>(R.id.order_disc)?.setBackgroundResource(R.drawable.segmented_control_left)
            view?.findViewById<RadioButton>(R.id.card_order_disc)?.setBackgroundResource(R.drawable.segmented_control_right)
        } else if (discountType == DiscountType.ITEM_DISCOUNT || discountType == DiscountType.CARD_ITEM_DISCOUNT) {
            view?.findViewById<RadioButton>(R.id.order_disc)?.visibility = View.GONE
            view?.findViewById<RadioButton>(R.id.card_order_disc)?.visibility = View.GONE
            view?.findViewById<RadioButton>(R.id.item_disc)?.visibility = View.VISIBLE
            view?.findViewById<RadioButton>(R.id.card_item_disc)?.visibility = View.VISIBLE

            view?.findViewById<RadioButton>(R.id.item_disc)?.setBackgroundResource(R.drawable.segmented_control_left)
            view?.findViewById<RadioButton>(R.id.card_item_disc)?.setBackgroundResource(R.drawable.segmented_control_right)
        }
    }

    private fun isPreviousDiscountAvailable(): Boolean {
        // Reads the type stored on the cart object, not mposCartImpl.discountType, which
        // saveDiscount and clearStoredDiscountDetail write.
        return mposCartImpl.cart.discountType != DiscountType.NO_DISCOUNT
    }

    /**
     * Copies the cart's stored percentage, id and amount into the working fields on an io thread,
     * then on the main thread marks the discount applied and rebuilds the matching tab.
     */
    private fun getPreviousDiscount() {
        Single.create<Boolean> {
            val cart = mposCartImpl.cart
            discountPer = cart.discountPercentage
            discountID = cart.discountID
            discountAmt = cart.discountAmt
            it.onSuccess(true)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSuccess(t: Boolean) {
                        discountApplied = true
                        previousDiscountType = mposCartImpl.cart.discountType
                        isStoredDiscountDetail = true
                        restoreDiscount()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * The listener is detached while radios are checked here; otherwise onCheckedChanged would see
     * discountApplied true and pop the clear-discount alert during a restore. discountType is only
     * switched to the restored type at the end.
     */
    private fun restoreDiscount() {
        discountTypeSelectionRadioGroup?.setOnCheckedChangeListener(null)
        when (previousDiscountType) {
            DiscountType.ORDER_DISCOUNT -> {
                view?.findViewById<RadioButton>(R.id.order_disc)?.isChecked = true
                setOrderDiscount()
            }
            DiscountType.CARD_ORDER_DISCOUNT -> {
                view?.findViewById<RadioButton>(R.id.card_order_disc)?.isChecked = true
                // The card is marked before its adapter is attached, so the first bind already
                // shows it as chosen.
                restoreCardSelection(discountID)
                setAllDiscountAdapter()
            }
            DiscountType.ITEM_DISCOUNT -> {
                view?.findViewById<RadioButton>(R.id.item_disc)?.isChecked = true
                setAllCartItem()
            }
            // Card item restore marks the card without setting its row flag, since
            // restoreCardSelection flags rows only for card order, then shows the cart items with
            // the button that returns to the card list.
            DiscountType.CARD_ITEM_DISCOUNT -> {
                view?.findViewById<RadioButton>(R.id.card_item_disc)?.isChecked = true
                setAllDiscountAdapter()
                restoreCardSelection(discountID)
                setAllCartItem()
                view?.findViewById<Button>(R.id.btnShowCardDetail)?.visibility = View.VISIBLE
                restoreCartItemSelection()
            }
            else -> {
            }
        }

        discountTypeSelectionRadioGroup?.setOnCheckedChangeListener(this)
        discountType = previousDiscountType
    }

    /**
     * Only selectedPosition changes; selectedItem and the row flags are untouched, and the index
     * keeps its earlier value when no item has a non-zero discount.
     */
    private fun restoreCartItemSelection() {
        // select the first item that carries a discount
        for (index in cartItems.indices) {
            val cartItem = cartItems[index]
            if (cartItem.discountAmt != 0.0) {
                selectedPosition = index
                break
            }
        }
    }

    /**
     * Unconditional twin of resetDiscount: it zeroes the working totals even if discountApplied
     * was already false.
     */
    private fun clearDisCount() {
        discountApplied = false
        discountAmt = 0.0
        discountPer = 0.0
        discountID = 0
        view?.findViewById<TextView>(R.id.disc_per)?.visibility = View.GONE
    }

    /**
     * Matches the stored id against the card list; with no match selectedDiscount keeps its
     * previous value.
     */
    private fun restoreCardSelection(discountID: Int) {
        discountList.firstOrNull { it.discountID == discountID }?.let {
            selectedDiscount = it
            if (previousDiscountType == DiscountType.CARD_ORDER_DISCOUNT)
                it.isSelected.set(true)
        }
    }

    /**
     * A preset tile's value goes through setPercentage, which forces the order tab type; 10.0
     * becomes "10.0" and parses back to the same number.
     */
    override fun allowedDiscount(allowedDiscount: AllowedDiscount) {
        setPercentage(allowedDiscount.discountValue.toFloat().toString())
    }

    /**
     * Row callback from the cart item list. On the item tab, a tap with nothing chosen stores the
     * item without setting its flag; later taps clear the old flag and select and flag the tapped
     * item, except that tapping the chosen item while its flag is off clears the choice and resets
     * the index to -1.
     */
    override fun itemRemoved(cartItem: CartItem, position: Int) {
        if (discountType == DiscountType.ITEM_DISCOUNT) {
            selectedPosition = position
            if (selectedItem != null) {
                val prevSelected = selectedItem?.isSelected?.get()!!
                selectedItem?.isSelected?.set(false)
                if (selectedItem?.equals(cartItem)!! && !prevSelected) {
                    selectedItem = null
                    selectedPosition = -1
                } else {
                    selectedItem = cartItem
                    selectedItem?.isSelected?.set(true)
                }
            } else selectedItem = cartItem
        } else if (discountType == DiscountType.CARD_ITEM_DISCOUNT) {
            // Unflags the previously discounted row, guarded against an index of -1 or one past
            // the list end.
            if (discountApplied && selectedPosition in cartItems.indices)
                cartItems[selectedPosition].isSelected.set(false)
            selectedItem = cartItem
            selectedPosition = position
            cartItem.isSelected.set(true)
            setItemDiscount(true, cartItem)
        }
    }

    fun getItemDiscount(): Double {
        val session = master.newSession()
        session.cartItemDao.loadAll()
        return 0.0
    }

    override fun itemModifierRemoved(cartItemModifier: CartItemModifier?, position: Int) {
    }

    /**
     * Every keypad, clear, apply and close button routes to onClick.
     */
    fun initView(view: View) {
        discountTypeSelectionRadioGroup = view.findViewById(R.id.discount_tab)
        discountListRecyclerView = view.findViewById(R.id.discount_list)
        etMisc = view.findViewById(R.id.custom_discount_cash)
        view?.findViewById<TextView>(R.id.btn_close)?.setOnClickListener(this)
        view?.findViewById<RelativeLayout>(R.id.btn_backspace)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_clear_text)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_key_percentage)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_key_amt)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_disc_apply)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keyone)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keytwo)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keythree)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keyfour)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keyfive)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keysix)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keyseven)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keyeight)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keynine)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keyzero)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keyPeriodSymbol)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btn_keyclear)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btnShowCardDetail)?.setOnClickListener(this)
    }

    /**
     * With gross 200 and discount 30 it shows 200, a discount of -30 and net 170; a discount of
     * zero shows "--" instead.
     */
    private fun setAmount() {

        view?.findViewById<TextView>(R.id.gross_amt)?.text = AppDataFormatter.getPrice(grossAmt)
        val discount = if (discountAmt > 0) AppDataFormatter.getPrice(discountAmt.times(-1)) else "--"
        view?.findViewById<TextView>(R.id.disc_amount)?.text = discount
        view?.findViewById<TextView>(R.id.net_amount)?.text = AppDataFormatter.getPrice(grossAmt - discountAmt)

    }

    /**
     * Only acts when a discount is applied, so calling it twice leaves the second call with
     * nothing to do.
     */
    private fun resetDiscount() {
        if (discountApplied) {
            discountApplied = false
            discountAmt = 0.0
            discountPer = 0.0
            discountID = 0
            view?.findViewById<TextView>(R.id.disc_per)?.visibility = View.GONE
        }
    }

    /**
     * Digit keys commit text through inputConnection, so input goes at etMisc's cursor rather than
     * being appended.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> {
                dismiss()
            }
            R.id.btn_backspace -> {
                if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                    // no selection, so delete previous character
                    inputConnection.deleteSurroundingText(1, 0)
                } else {
                    // delete the selection
                    inputConnection.commitText("", 1)
                }
            }
            // Clear depends on the tab: item with a chosen row clears that row; order resets the
            // total; card order also unmarks the card; item with no chosen row clears every item;
            // card item with a chosen row clears that row; anything else only empties the input.
            R.id.btn_clear_text -> {
                if (discountType == DiscountType.ITEM_DISCOUNT && selectedItem != null)
                    clearItemDiscount(selectedItem!!)
                else if (discountType == DiscountType.ORDER_DISCOUNT) {
                    resetDiscount()
                    setAmount()
                } else if (discountType == DiscountType.CARD_ORDER_DISCOUNT) {
                    resetDiscount()
                    setAmount()
                    clearSelectedDiscount()
                } else if (discountType == DiscountType.ITEM_DISCOUNT) {
                    resetDiscount()
                    setAmount()
                    clearAllItemDiscount()
                } else if (discountType == DiscountType.CARD_ITEM_DISCOUNT && selectedItem != null)
                    clearItemDiscount(selectedItem!!)
                else clearMiscText()
            }
            R.id.btn_keyone -> {
                inputConnection.commitText("1", 1)
            }
            R.id.btn_keytwo -> {
                inputConnection.commitText("2", 1)
            }
            R.id.btn_keythree -> {
                inputConnection.commitText("3", 1)
            }
            R.id.btn_keyfour -> {
                inputConnection.commitText("4", 1)
            }
            R.id.btn_keyfive -> {
                inputConnection.commitText("5", 1)
            }
            R.id.btn_keysix -> {
                inputConnection.commitText("6", 1)
            }
            R.id.btn_keyseven -> {
                inputConnection.commitText("7", 1)
            }
            R.id.btn_keyeight -> {
                inputConnection.commitText("8", 1)
            }
            R.id.btn_keynine -> {
                inputConnection.commitText("9", 1)
            }
            R.id.btn_keyzero -> {
                inputConnection.commitText("0", 1)
            }
            R.id.btn_keyPeriodSymbol -> {
                // Allows one decimal point per entry, so "1.5" can be typed but a second "." is
                // ignored.
                if (!etMisc?.text.toString().contains('.')) {
                    inputConnection.commitText(".", 1)
                }
            }
            // Percentage and amount keys act only on the order and item tabs; card tabs take their
            // value from the chosen card.
            R.id.btn_key_percentage -> {
                if (discountType == DiscountType.ORDER_DISCOUNT) {
                    setPercentage(etMisc?.text.toString())
                } else if (discountType == DiscountType.ITEM_DISCOUNT) {
                    setItemDiscount(true, selectedItem)
                }
            }
            R.id.btn_key_amt -> {
                if (discountType == DiscountType.ORDER_DISCOUNT) {
                    setDiscountAmount()
                } else if (discountType == DiscountType.ITEM_DISCOUNT) {
                    setItemDiscount(false, selectedItem)
                }
            }
            // With nothing applied and nothing stored, Apply just closes. Card tabs first open the
            // card detail dialog and save only when it returns RESULT_OK. Other tabs save and
            // close at once, so the save callback runs after the dismiss.
            R.id.btn_disc_apply -> {
                if (!discountApplied && !isPreviousDiscountAvailable()) {
                    dismiss()
                } else {
                    if (discountType == DiscountType.CARD_ITEM_DISCOUNT || discountType == DiscountType.CARD_ORDER_DISCOUNT)
                        openCardUserDetailDialog()
                    else {
                        saveDiscount()
                        dismiss()
                    }
                }
            }
            // For a restored discount the user must confirm before the item discounts are dropped;
            // otherwise the item discounts are wiped, the card list comes back and the return
            // button is hidden.
            R.id.btnShowCardDetail -> {
                if (isStoredDiscountDetail) {
                    val message = getString(R.string.msg_discount_option_back)
                    userConfirmationAlert(message, ALERT_ITEM_DISCOUNT_TO_ORDER_REQUEST_CODE)
                } else {
                    clearAllItemDiscount()
                    setAllDiscountAdapter()
                    clearDisCount()
                    view?.findViewById<Button>(R.id.btnShowCardDetail)?.visibility = View.GONE
                    setAmount()
                }
            }
        }

    }

    /**
     * Unmarks the chosen card so the card list stops showing it selected.
     */
    private fun clearSelectedDiscount() {
        selectedDiscount?.let {
            it.isSelected.set(false)
            selectedDiscount = null
        }
    }

    /**
     * Zeroes discount fields and selection on every cart item but leaves discountAmt alone, so
     * callers pair it with resetDiscount or clearDisCount.
     */
    private fun clearAllItemDiscount() {
        cartItems.forEach {
            if (it is CartItem) {
                it.isSelected.set(false)
                it.discountAmt = 0.0
                it.discountID = 0
                it.discountPercentage = 0.0
            }
        }
        selectedItem = null
        selectedPosition = -1
        cartItemAdapter?.notifyDataSetChanged()
        view?.findViewById<TextView>(R.id.disc_detail_text)?.text = getString(R.string.discount_det_text)
    }

    /**
     * Acts only when the item's discount is enabled. With item discounts of 30 and 20, the total
     * of 50 drops to 20 and stays applied; clearing the second as well brings it to 0, which turns
     * discountApplied off. The row is refreshed before selectedPosition is reset.
     */
    private fun clearItemDiscount(cartItem: CartItem) {
        if (cartItem.isDiscountEnabled()) {
            if (discountAmt > 0) discountAmt -= cartItem.discountAmt
            cartItem.discountAmt = 0.0
            cartItem.discountPercentage = 0.0
            cartItem.discountID = 0
            discountPer = 0.0
            setAmount()
            if (discountAmt <= 0) discountApplied = false
            cartItemAdapter?.notifyItemChanged(selectedPosition)
            selectedItem?.let {
                it.isSelected.set(false)
                selectedItem = null
            }
            selectedPosition = -1
            view?.findViewById<TextView>(R.id.disc_detail_text)?.text = getString(R.string.discount_det_text)
        }
    }

    /**
     * Blank or non-numeric text gives 0.0, which setItemDiscount rejects as an invalid percentage.
     */
    private fun getUserInput(): Double {
        val str = etMisc!!.text.toString()
        return if (str.trim().isNotEmpty()) str.toDoubleOrNull() ?: 0.0 else 0.0
    }

    /**
     * Applies a percentage or amount to one cart item and keeps discountAmt equal to the sum over
     * items by taking out the item's old discount before adding the new one; a null item does
     * nothing.
     */
    private fun setItemDiscount(isPercentageWise: Boolean, cartItem: CartItem?) {
        if (cartItem == null) return
        val discountPresent = cartItems.firstOrNull {
            it.isDiscountEnabled()
        }
        // On the item tab, a positive total while no item carries a discount must be an order
        // discount, so it is dropped first so order and item discounts are not mixed.
        if (discountType == DiscountType.ITEM_DISCOUNT && discountAmt > 0 && discountPresent == null) {
            resetDiscount()
            clearSelectedDiscount()
        }

        if (isPercentageWise) {
            // The percentage comes from the keypad on the item tab and from the chosen card on the
            // card item tab.
            val discountPercentage = if (discountType == DiscountType.ITEM_DISCOUNT) getUserInput() else selectedDiscount!!.discountValue
            discountApplied = true

            if (discountPercentage != 0.0) {
                clearMiscText()
                val discountPer = AppDataFormatter.getRoundedDownValue(discountPercentage)
                if (discountPer > 100) {
                    val message = getString(R.string.od_invalid_discount)
                    showErroMessage(message)
                    return
                }
                // The percentage base includes tax: quantity 2 at price 50 with tax 10 gives 110,
                // and 10 % of it gives 11. If the item already had 5, the total first loses 5,
                // then gains 11.
                val itemGrossAmt = cartItem.itemQty * cartItem.itemPrice + cartItem.taxAmt
                val itemDiscAmt = AppDataFormatter.getRoundedDownValue(itemGrossAmt * (discountPer / 100))
                if (cartItem.isDiscountEnabled()) {
                    if (discountAmt > 0) discountAmt -= cartItem.discountAmt else discountAmt = 0.0
                }
                selectedItem?.discountAmt = itemDiscAmt
                selectedItem?.discountPercentage = discountPer
                selectedItem?.discountID = 0
                // Item-tab discounts leave the order percentage at 0.0, while card item discounts
                // also record the card's id and percentage for the cart.
                if (discountType == DiscountType.ITEM_DISCOUNT) {
                    discountAmt += itemDiscAmt
                    this.discountPer = 0.0
                } else {
                    discountAmt += itemDiscAmt
                    discountID = selectedDiscount!!.discountID
                    this.discountPer = selectedDiscount!!.discountValue
                }
                cartItemAdapter?.notifyItemChanged(selectedPosition)
                setAmount()
            } else {
                val message = getString(R.string.od_invalid_discount)
                showErroMessage(message)
            }
        } else {
            // The amount branch caps at quantity times price without tax: quantity 2 at 50 allows
            // up to 100, so entering 120 is rejected.
            val enteredAmount = etMisc?.text.toString()
            if (enteredAmount.toDoubleOrNull() != null) {
                clearMiscText()
                val itemTotal = cartItem.itemQty * cartItem.itemPrice
                val discountAmtC = AppDataFormatter.getRoundedDownValue(enteredAmount.toDouble())
                if (discountAmtC > itemTotal) {
                    val message = getString(R.string.od_invalid_amount)
                    showErroMessage(message)
                    return
                }
                if (cartItem.isDiscountEnabled()) {
                    if (discountAmt > 0) discountAmt -= cartItem.discountAmt else discountAmt = 0.0
                }
                discountApplied = true
                this.discountPer = 0.0
                discountAmt += discountAmtC
                selectedItem?.discountAmt = discountAmtC
                selectedItem?.discountPercentage = 0.0
                selectedItem?.discountID = 0
                cartItemAdapter?.notifyItemChanged(selectedPosition)
                setAmount()
            } else {
                val message = getString(R.string.od_invalid_discount)
                showErroMessage(message)
            }
        }
    }

    fun clearMiscText() {
        etMisc?.setText("")
    }

    /**
     * Forces the order tab type and clears any item or card discount before applying. With gross
     * 250 and "12.5", the amount comes from 31.25 and the label reads "(12.5 %)". Values above 100
     * are rejected after the input has been cleared.
     */
    fun setPercentage(enteredValue: String) {
        discountType = DiscountType.ORDER_DISCOUNT
        if (enteredValue.toDoubleOrNull() != null) {
            if (discountAmt > 0) {
                clearAllItemDiscount()
                clearSelectedDiscount()
                resetDiscount()
            }
            clearMiscText()
            val disPercentage = AppDataFormatter.getRoundedDownValue(enteredValue.toDouble())
            if (disPercentage > 100) {
                val message = getString(R.string.od_invalid_discount)
                showErroMessage(message)
                return
            }
            discountPer = disPercentage
            discountAmt = AppDataFormatter.getRoundedDownValue(grossAmt * (discountPer / 100))
            view?.findViewById<TextView>(R.id.disc_per)?.visibility = View.VISIBLE
            val per = "(" + disPercentage.toString() + " %)"
            view?.findViewById<TextView>(R.id.disc_per)?.text = per
            setAmount()
            discountApplied = true
        } else {
            val message = getString(R.string.od_invalid_discount)
            showErroMessage(message)
        }
    }

    private fun showErroMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Accepts amounts up to the gross: with gross 200, entering 200 gives net 0 while 250 gives
     * -50 and is rejected. discountPer is zeroed, so the cart records only an amount.
     */
    private fun setDiscountAmount() {
        discountApplied = true
        val enteredAmount = etMisc?.text.toString()
        if (enteredAmount.toDoubleOrNull() != null) {
            val enteredValueDouble = enteredAmount.toDouble()
            val amt = grossAmt - enteredValueDouble
            discountPer = 0.0
            if (amt >= 0) {
                if (discountAmt > 0) {
                    clearAllItemDiscount()
                    clearSelectedDiscount()
                    resetDiscount()
                }
                discountAmt = enteredValueDouble
                discountApplied = true
                setAmount()
                clearMiscText()
            } else {
                val message = getString(R.string.enter_valid_amount)
                showErroMessage(message)
                clearMiscText()
            }
        } else {
            val message = getString(R.string.od_invalid_discount)
            showErroMessage(message)
        }
    }

    /**
     * Sizes the dialog to 92 % of the screen width and 93 % of its height, centred.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val size = Point()
        // Store dimensions of the screen in `size`
        val display = window!!.windowManager.defaultDisplay
        display.getSize(size)
        // Size the dialog relative to the screen
        window.setLayout((size.x * 0.92).toInt(), (size.y * 0.93).toInt())
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Unknown ids map to card order. By the time this runs the new radio is checked and
     * discountType already changed, so declining the alert must roll back to previousDiscountType.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        Log.d("DISCOUNT", "DiscountType = $discountType")
        discountType = when (checkedId) {
            R.id.order_disc -> DiscountType.ORDER_DISCOUNT
            R.id.item_disc -> DiscountType.ITEM_DISCOUNT
            R.id.card_order_disc -> DiscountType.CARD_ORDER_DISCOUNT
            R.id.card_item_disc -> DiscountType.CARD_ITEM_DISCOUNT
            else -> DiscountType.CARD_ORDER_DISCOUNT
        }
        view?.findViewById<Button>(R.id.btnShowCardDetail)!!.visibility = View.GONE
        if (discountApplied) {
            val msg = getString(R.string.msg_discount_clear)
            userConfirmationAlert(msg, ALERT_DISCOUNT_TAB_CHANGE_REQUEST_CODE)
        } else onCheckedChange()
    }

    /**
     * The request code travels as "requesttype" and comes back in onUserConfirmationAlertListener,
     * which picks the action from it.
     */
    private fun userConfirmationAlert(msg: String, requestCode: Int) {
        val alertDailog = UserConfirmationAlert()
        alertDailog.setUserConfirmationListener(WeakReference(this))
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestCode)
        alertDailog.arguments = bundle
        alertDailog.show(fragmentManager!!, "AlertDialog")
    }

    /**
     * Commits the new tab as previousDiscountType, then sets its title, description and list.
     */
    private fun onCheckedChange() {
        previousDiscountType = discountType
        when (discountType) {
            DiscountType.ORDER_DISCOUNT -> {
                view?.findViewById<TextView>(R.id.itemname)!!.text = getText(R.string.rb_order_discount)
                view?.findViewById<TextView>(R.id.txt_disc_description)!!.text = getString(R.string.order_disc_description)
                setOrderDiscount()
            }
            DiscountType.ITEM_DISCOUNT -> {
                view?.findViewById<TextView>(R.id.itemname)!!.text = getText(R.string.rb_item_discount)
                view?.findViewById<TextView>(R.id.txt_disc_description)!!.text = getString(R.string.item_order_disc_description)
                setAllCartItem()
            }
            DiscountType.CARD_ITEM_DISCOUNT -> {
                view?.findViewById<TextView>(R.id.itemname)!!.text = getText(R.string.rb_card_item_discount)
                view?.findViewById<TextView>(R.id.txt_disc_description)!!.text = getString(R.string.card_item_disc_description)
                setAllDiscountAdapter()
            }
            else -> {
                view?.findViewById<TextView>(R.id.txt_disc_description)!!.text = getString(R.string.card_order_disc_description)
                view?.findViewById<TextView>(R.id.itemname)!!.text = getText(R.string.rb_card_order_discount)
                setAllDiscountAdapter()
            }
        }
    }

    /**
     * Declining the item-to-card alert changes nothing; accepting mirrors the unconfirmed branch
     * of the card detail button, and also wipes the stored cart discount when there is one.
     */
    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        when (requestType) {
            ALERT_DISCOUNT_TAB_CHANGE_REQUEST_CODE -> {
                discountTabChangeRequest(userConfirmation)
            }
            ALERT_ITEM_DISCOUNT_TO_ORDER_REQUEST_CODE -> {
                if (userConfirmation) {
                    clearAllItemDiscount()
                    setAllDiscountAdapter()
                    clearDisCount()
                    view?.findViewById<Button>(R.id.btnShowCardDetail)!!.visibility = View.GONE
                    setAmount()
                    if (isStoredDiscountDetail) clearStoredDiscountDetail(discountType)
                }
            }
        }
    }

    /**
     * On confirm, previousDiscountType still names the tab being left, so its discount is cleared
     * before onCheckedChange commits the new tab. On decline, the old radio is re-checked with the
     * listener detached so no further alert fires.
     */
    private fun discountTabChangeRequest(userConfirmation: Boolean) {
        if (userConfirmation) {
            when (previousDiscountType) {
                DiscountType.ORDER_DISCOUNT -> {
                    resetDiscount()
                }
                DiscountType.CARD_ORDER_DISCOUNT -> {
                    clearSelectedDiscount()
                    resetDiscount()
                }
                DiscountType.ITEM_DISCOUNT -> {
                    clearAllItemDiscount()
                    resetDiscount()
                }
                DiscountType.CARD_ITEM_DISCOUNT -> {
                    clearAllItemDiscount()
                    clearSelectedDiscount()
                    resetDiscount()
                    clearDisCount()
                }
                else -> {}
            }
            if (isStoredDiscountDetail) clearStoredDiscountDetail(previousDiscountType)
            onCheckedChange()
        } else {
            discountTypeSelectionRadioGroup?.setOnCheckedChangeListener(null)
            discountType = previousDiscountType
            when (discountType) {
                DiscountType.ORDER_DISCOUNT -> {
                    view?.findViewById<RadioButton>(R.id.order_disc)!!.isChecked = true
                }
                DiscountType.CARD_ORDER_DISCOUNT -> {
                    view?.findViewById<RadioButton>(R.id.card_order_disc)!!.isChecked = true
                }
                DiscountType.ITEM_DISCOUNT -> {
                    view?.findViewById<RadioButton>(R.id.item_disc)!!.isChecked = true
                }
                DiscountType.CARD_ITEM_DISCOUNT -> {
                    view?.findViewById<Button>(R.id.btnShowCardDetail)!!.visibility = View.VISIBLE
                    view?.findViewById<RadioButton>(R.id.card_item_disc)!!.isChecked = true
                }
                else -> {}
            }
            previousDiscountType = discountType
            discountTypeSelectionRadioGroup?.setOnCheckedChangeListener(this)
        }

    }

    private fun setOrderDiscount() {
        setAmount()
        discountListRecyclerView?.visibility = View.VISIBLE
        setAllowedDiscountAdapter()
        view?.findViewById<TextView>(R.id.disc_type)?.text = getString(R.string.discount_order_wise)
    }

    /**
     * Unflags the chosen item and resets the index but keeps selectedItem set, then refreshes the
     * whole list so flags and amounts redraw.
     */
    private fun setAllCartItem() {
        selectedItem?.let {
            selectedPosition = -1
            it.isSelected.set(false)
        }
        setAmount()
        discountListRecyclerView?.visibility = View.VISIBLE
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        discountListRecyclerView?.layoutManager = mLayoutManager
        discountListRecyclerView?.setHasFixedSize(true)
        discountListRecyclerView?.adapter = cartItemAdapter
        discountListRecyclerView?.adapter?.notifyDataSetChanged()
        view?.findViewById<TextView>(R.id.disc_type)?.text = getString(R.string.discount_item_wise)
    }

    private fun setAllDiscountAdapter() {
        setAmount()
        discountListRecyclerView?.visibility = View.VISIBLE
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        discountListRecyclerView?.layoutManager = mLayoutManager
        discountListRecyclerView?.setHasFixedSize(true)
        discountListRecyclerView?.adapter = allDiscountAdapter
        view?.findViewById<TextView>(R.id.disc_type)?.text = getString(R.string.card_selection)
    }

    /**
     * Preset discounts show as a three-column grid rather than a vertical list.
     */
    private fun setAllowedDiscountAdapter() {
        setAmount()
        discountListRecyclerView?.visibility = View.VISIBLE
        val mLayoutManager = GridLayoutManager(activity, 3)
        discountListRecyclerView?.layoutManager = mLayoutManager
        discountListRecyclerView?.setHasFixedSize(true)
        discountListRecyclerView?.adapter = allowedDiscountAdapter
        view?.findViewById<TextView>(R.id.disc_type)?.text = getString(R.string.card_selection)
    }

    /**
     * Called from the card list. Card order applies the card's percentage at once, while card item
     * only clears earlier discounts and switches to the cart items so the user taps the item next.
     * The earlier card is always unmarked first.
     */
    override fun selectedDiscount(discount: Discount) {
        selectedDiscount?.let { it.isSelected?.set(false) }
        selectedDiscount = discount
        if (this.discountType == DiscountType.CARD_ORDER_DISCOUNT) {
            discount.isSelected?.set(true)
            setPreDefinedDiscount(discount)
        } else if (this.discountType == DiscountType.CARD_ITEM_DISCOUNT) {
            setCartItemDiscount(discount)
            setAllCartItem()
            view?.findViewById<Button>(R.id.btnShowCardDetail)!!.visibility = View.VISIBLE
        }
        lastDiscID = discount.discountID
    }

    /**
     * Backing out of the cash detail dialog discards a card order discount; for card item it only
     * zeroes the cart's discountAmt.
     */
    override fun onCashDetailDismiss() {
        when (discountType) {
            DiscountType.CARD_ORDER_DISCOUNT -> {
                clearSelectedDiscount()
                resetDiscount()
                setAmount()
            }
            DiscountType.CARD_ITEM_DISCOUNT -> {
                mposCartImpl.cart.discountAmt = 0.0
            }
            else -> {}
        }
    }

    /**
     * For card item, copies the cart's current discountAmt into the working total and zeroes it on
     * the cart.
     */
    override fun onCashDetailApply(cardNo: String?, authCode: String?) {
        when (discountType) {
            DiscountType.CARD_ORDER_DISCOUNT -> {
            }
            DiscountType.CARD_ITEM_DISCOUNT -> {
                discountAmt = mposCartImpl.cart.discountAmt
                mposCartImpl.cart.discountAmt = 0.0
            }
            else -> {
            }
        }
    }

    /**
     * Like setPercentage, but the percentage and id come from the card: 5 % of gross 180 gives an
     * amount from 9 and the label "(5.0 %)".
     */
    private fun setPreDefinedDiscount(discount: Discount) {
        if (discountAmt > 0) {
            clearAllItemDiscount()
            resetDiscount()
        }
        discountApplied = true
        discountID = discount.discountID
        clearMiscText()
        discountPer = AppDataFormatter.getRoundedDownValue(discount.discountValue)
        val per = discountPer
        discountAmt = AppDataFormatter.getRoundedDownValue(grossAmt * (per / 100))
        setAmount()
        view?.findViewById<TextView>(R.id.disc_per)?.visibility = View.VISIBLE
        val perString = "($per %)"
        view?.findViewById<TextView>(R.id.disc_per)?.text = perString
    }

    private fun setCartItemDiscount(discount: Discount) {
        if (discountAmt > 0) {
            clearAllItemDiscount()
            resetDiscount()
        }
        clearMiscText()
    }

    /**
     * Copies the working totals onto the cart and writes it. When nothing is applied the status
     * becomes -1 and mposCartImpl's type NO_DISCOUNT. Item rows are written only for item tabs,
     * since only those change per-item fields. Runs on an io thread and notifies the listener on
     * the main thread.
     */
    private fun saveDiscount() {
        Single.create<Boolean> {
            val session = master.newSession()
            val cartDao = session.cartDao
            val cart = mposCartImpl.cart
            cart.discountPercentage = discountPer
            cart.discountID = discountID
            cart.discountAmt = discountAmt
            cart.discountStatus = mposCartImpl.getDisCountStatus(discountType)
            if (discountApplied) cart.discountStatus = cart.getDiscountStatus(discountType)
            else {
                cart.discountStatus = -1
                mposCartImpl.discountType = DiscountType.NO_DISCOUNT
            }
            cartDao.update(cart)
            val itemDao = session.cartItemDao
            when (discountType) {
                DiscountType.ITEM_DISCOUNT -> {
                    updateAllCartItems(cartItems, itemDao)
                }
                DiscountType.CARD_ITEM_DISCOUNT -> {
                    updateAllCartItems(cartItems, itemDao)
                }
                else -> {}
            }
            session.clear()
            it.onSuccess(true)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSuccess(t: Boolean) {
                        discountListener.discountApplied(true)
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * Writes each cart item as it stands, including zeroed discount fields left by an earlier
     * clear.
     */
    private fun updateAllCartItems(cartItems: List<CartType>, itemDao: CartItemDao) {
        cartItems.forEach {
            if (it is CartItem) itemDao.update(it)
        }
    }

    private fun updateOrderDiscount(cartItems: List<CartType>, itemDao: CartItemDao) {
        cartItems.forEach {
            if (it is CartItem) {
                val itemGrossAmt = AppDataFormatter.getValue(it.itemPrice * it.itemQty)
                it.discountAmt = getItemDiscountAmt(itemGrossAmt)
                itemDao.update(it)
            }
        }
    }

    private fun getItemDiscountAmt(itemGrossAmt: Double): Double {

        val disPer = if (discountPer == 0.0) (discountAmt / mposCartImpl.cart.grossAmt) * 100 else discountPer
        return AppDataFormatter.getRoundedDownValue(itemGrossAmt * (disPer / 100))
    }

    /**
     * The flag and mposCartImpl's type are reset at once on the calling thread, while the database
     * writes run on io. For item tabs the rows are written with whatever discount fields they hold
     * now, which callers have already zeroed. The cart's percentage, id and amount go to zero but
     * its discountStatus is left as it was.
     */
    private fun clearStoredDiscountDetail(disType: DiscountType) {
        isStoredDiscountDetail = false
        mposCartImpl.discountType = DiscountType.NO_DISCOUNT
        Single.create<Boolean> {
            val session = master.newSession()
            val cartDao = session.cartDao
            when (disType) {
                DiscountType.ITEM_DISCOUNT, DiscountType.CARD_ITEM_DISCOUNT -> {
                    val itemDao = session.cartItemDao
                    updateAllCartItems(cartItems, itemDao)
                }
                else -> {}
            }

            val cart = mposCartImpl.cart
            cart.discountPercentage = 0.0
            cart.discountID = 0
            cart.discountAmt = 0.0
            cartDao.update(cart)
            it.onSuccess(true)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSuccess(t: Boolean) {
                        discountListener.discountApplied(true)
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * The host activity becomes the listener only if it implements DiscountListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DiscountListener)
            discountListener = context
    }

    /**
     * ALERT_ITEM_DISCOUNT_TO_ORDER_REQUEST_CODE also serves as the card dialog's code for card
     * order discounts, and onFragmentResult handles it the same way as
     * CARD_USER_DETAIL_REQUEST_CODE.
     */
    companion object {

        private const val ALERT_ITEM_DISCOUNT_TO_ORDER_REQUEST_CODE = 1018
        private const val ALERT_DISCOUNT_TAB_CHANGE_REQUEST_CODE = 1010
        private const val CARD_USER_DETAIL_REQUEST_CODE = 1017
    }

    private fun loadAllowedDiscounts(): List<AllowedDiscount> {
        return master.newSession().allowedDiscountDao.loadAll()
    }

    /**
     * Requires a chosen card, since its id is read with !!. The target request code set here is
     * the code onFragmentResult switches on.
     */
    private fun openCardUserDetailDialog() {
        val cardDialog = CardUserDetail()
        cardDialog.setListener(WeakReference(this))
        if (discountType == DiscountType.CARD_ITEM_DISCOUNT)
            cardDialog.setTargetFragment(this, CARD_USER_DETAIL_REQUEST_CODE)
        else
            cardDialog.setTargetFragment(this, ALERT_ITEM_DISCOUNT_TO_ORDER_REQUEST_CODE)
        val bundle = Bundle()
        bundle.putInt("DISCOUNTID", selectedDiscount!!.discountID)
        bundle.putSerializable("discountype", discountType)
        cardDialog.arguments = bundle
        cardDialog.show(fragmentManager!!, "CardUserDetailDialog")
    }

    /**
     * NO_DISCOUNT marks a cart with no stored discount; the four others match the four tabs.
     */
    enum class DiscountType {
        CARD_ORDER_DISCOUNT, ITEM_DISCOUNT, ORDER_DISCOUNT, CARD_ITEM_DISCOUNT, NO_DISCOUNT
    }

}
