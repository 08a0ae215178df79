/*
 * Runs the cart panel of the point-of-sale screen. It shows the rows of the shared, injected
 * MposCartImpl in a RecyclerView, reacts to keypad buttons that HomeScreenActivity routes to it,
 * and passes saving, printing and payment to StoreOrderDetail, PrinterService and the payment
 * activities and dialogs. mposCart holds the persisted cart, while the items list, cartTotal,
 * totalQty and the selection fields mirror it for the view, so each add, delete or quantity change
 * updates both sides. Database work runs in RxJava Singles on the io scheduler, and results are
 * applied on the main thread. setArguments must supply the tran type before onViewCreated, because
 * initializeCart and the button layout read it.
 */
package com.telnoria.mpos.view.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnoria.mpos.AppPref;
import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.CartItemAdapter;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.Concept;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.OrderSourceMaster;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.PrivilegeDao;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.databinding.LandscapeCardKeypadFragmentBinding;
import com.telnoria.mpos.dboperation.event.CartLiveUpdate;
import com.telnoria.mpos.interfaces.AddCartItemListener;
import com.telnoria.mpos.interfaces.CartItemDetailSelectionListener;
import com.telnoria.mpos.interfaces.CartItemKeyboardListener;
import com.telnoria.mpos.interfaces.CartType;
import com.telnoria.mpos.interfaces.ItemRemoveFromSplitViewListener;
import com.telnoria.mpos.interfaces.TrantypeChangeListener;
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener;
import com.telnoria.mpos.interfaces.VoidReasonListener;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.misc.CartNumericalKeyboard;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.OrderTakenDetail;
import com.telnoria.mpos.misc.StoreOrderDetail;
import com.telnoria.mpos.misc.TabOrderDetail;
import com.telnoria.mpos.misc.User;
import com.telnoria.mpos.print.PrinterService;
import com.telnoria.mpos.sunmi.bean.ItemBean;
import com.telnoria.mpos.utils.AlarmBroadCastReceiver;
import com.telnoria.mpos.utils.AppUtils;
import com.telnoria.mpos.view.activity.CashPayment;
import com.telnoria.mpos.view.activity.DineInOrderConfirmActivity;
import com.telnoria.mpos.view.activity.HMDOrderConfirmationActivity;
import com.telnoria.mpos.view.activity.HomeScreenActivity;
import com.telnoria.mpos.view.activity.ModifierDetailActivity;
import com.telnoria.mpos.view.activity.PaymentActivity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the callback interfaces that HomeScreenActivity calls. onAttach stores this fragment
 * in the activity's listener fields, so menu item picks, keypad presses, selection taps, tran type
 * changes and split-view transfers all arrive at this fragment.
 */
public class CartFragment extends Fragment implements AddCartItemListener, CartItemDetailSelectionListener,
        CartItemKeyboardListener, UserConfirmationAlertListener, TrantypeChangeListener, VoidReasonListener, ItemRemoveFromSplitViewListener {
    private static final String TAG = "CartFragment";
    @Inject
    EventBus eventBus;
    /**
     * Binding for the landscape keypad layout. It is created in onCreateView, and every method
     * that reaches views through it needs that view to exist.
     */
    private LandscapeCardKeypadFragmentBinding cardKeypadFragmentBinding;
    private CartItemAdapter cartItemAdapter;
    /**
     * Flat display list that mixes CartItem rows with the CartItemModifier rows that follow their
     * parent item. The adapter holds this same list, so each change to it is followed by a notify
     * call. Its indexes are the positions stored in the selection fields and passed to
     * handleDelete.
     */
    private List<CartType> items;
    /**
     * Keypad helper tied to the et_misc field. getQty reads the typed number through it, and
     * updateItemDetail shows the quantity and total. onDetach sets it to null.
     */
    private CartNumericalKeyboard cartNumericalKeyboard;
    /**
     * Control names built from every PrivilegeDao row when the view is created.
     */
    private List<String> controlList;
    @Inject
    MposCartImpl mposCart;
    @Inject
    DaoMaster master;
    /**
     * Copied from the isarabicenabled argument and passed on to the adapter in onViewCreated.
     */
    private boolean isArabicEnabled = false;
    /**
     * Comes from the selected_tran_type argument. Its tranTypeNatureID chooses the button layout,
     * the default take-away flag, the validation rules and where the screen goes after an order is
     * saved.
     */
    private TranTypeMaster tranTypeMaster = null;
    /**
     * Table chosen by the caller. It is -1 when the argument is missing, and initializeCart passes
     * it into the new Cart.
     */
    private int selectedTableID = -1;
    private Concept selectedConcept = null;
    /**
     * Running gross. Each item adds price times quantity plus its taxAmt, and each modifier adds
     * price times quantity. Example: an item at 5.00 with quantity 2 and taxAmt 0.50 gives 10.50,
     * and a 1.50 modifier with quantity 1 brings the total to 12.00.
     */
    double cartTotal = 0;
    /**
     * Sum of getDiscountAmt over the items. It is set back to 0 only by clearCart and
     * restoreCartView.
     */
    double discount = 0;
    private boolean isVoidSelected = false;
    /**
     * Read from the restore_cart_order argument. When true and mposCart already has a cart,
     * onViewCreated loads that order instead of starting empty. It also stops the hold and recall
     * button label from being switched on the first add or the last void.
     */
    private boolean isRestoreCart = false;
    /**
     * Selection state shared by the item and modifier tap handlers. Each handler clears the other
     * kind first, so only one kind is selected at a time. selectedItem holds the tapped row of
     * either kind, and a position of -1 means nothing is selected.
     */
    private boolean isCartItemSelected = false;
    private double totalQty = 0.0;
    private int selectedModifierItemPosition = -1;
    private boolean isModifierItemSelected = false;
    private int selectedCartItemPosition;
    private CartType selectedItem;

    @Inject
    SharedPreferences preferences;

    private LinearLayoutManager linearLayoutManager2;

    /**
     * Read from the isSplitViewEnable argument. When true, the function and check-print buttons
     * are passed to the activity's splitView, and tapping an item moves it to the split view.
     */
    private boolean isSplitViewEnable = false;

    Map<String, ItemBean> secondaryDisplayItems;

    @Inject
    User user;
    /**
     * Optional order source from the arguments. A positive service charge on it overrides the tran
     * type's service charge in initializeCart.
     */
    private OrderSourceMaster orderSourceMaster;

    public static CartFragment instance;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs here, before onViewCreated uses eventBus, mposCart, master, preferences
        // and user.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        ((MposApp) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // the container itself.
        cardKeypadFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.landscape_card_keypad_fragment, container, false);

        return cardKeypadFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
        // From this point, handleSomethingElse receives CartLiveUpdate events on the main thread.
        eventBus.register(this);

        if (getArguments() != null && getArguments().containsKey("restore_cart_order")) {
            isRestoreCart = getArguments().getBoolean("restore_cart_order");
        }
        if (getArguments() != null && getArguments().containsKey("isSplitViewEnable")) {
            isSplitViewEnable = getArguments().getBoolean("isSplitViewEnable");
        }
        // A recreated view starts with no row selected, even when the fields still hold values
        // from an earlier view.
        selectedCartItemPosition = -1;
        selectedModifierItemPosition = -1;

        // A cart that is already open in the shared mposCart is kept, for example one being
        // restored. A new Cart is built only when none exists.
        if (!mposCart.isCartIntialized()) {
            initializeCart();
        }

        // Keeps the system keyboard hidden. Digits reach et_misc from CartNumericalKeyboard
        // through the InputConnection made below.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        EditText editText = cardKeypadFragmentBinding.getRoot().findViewById(R.id.et_misc);
        // Touching the field turns its focus off, so the system keyboard does not open. Returning
        // false lets the touch continue to the default handling.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText.setFocusable(false);
                return false;
            }
        });
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);


        // Needs tranTypeMaster from setArguments. It only changes buttons, so it can run before
        // the adapter is built.
        setCartViewButton();

        // Key presses on the custom keypad are typed into et_misc through this connection.
        InputConnection inputConnection = editText.onCreateInputConnection(new EditorInfo());
        cartNumericalKeyboard = new CartNumericalKeyboard(new WeakReference<>(getActivity()));
        cartNumericalKeyboard.setInputConnection(inputConnection);
        isVoidSelected = false;


        // A session opened only to load privileges. It is cleared at the end of this method, after
        // the rows have been copied into controlList.
        DaoSession daoSession = master.newSession();
        PrivilegeDao dao = daoSession.getPrivilegeDao();

        controlList = AppUtils.Companion.convertToControlList(dao.loadAll());
        items = new ArrayList<>();

        // The adapter is given the same list object, so later changes to items show once notify is
        // called.
        cartItemAdapter = new CartItemAdapter(getActivity(), items);

        cartItemAdapter.isArabicEnabled = isArabicEnabled;

        linearLayoutManager2 = new LinearLayoutManager(getActivity());
        cardKeypadFragmentBinding.recycleviewCartitems.setLayoutManager(linearLayoutManager2);
        cardKeypadFragmentBinding.recycleviewCartitems.setHasFixedSize(true);
        cardKeypadFragmentBinding.recycleviewCartitems.setAdapter(cartItemAdapter);

        // Shows zero quantity and zero total until rows arrive.
        cartNumericalKeyboard.updateItemDetail(0, 0);

        // Restore path: the rows of mposCart.cart are loaded in the background. Otherwise only the
        // count of held bills is checked, which sets the colour of the recall button.
        if (isRestoreCart && mposCart.cart != null) {
            restoreOrder(mposCart.cart);
        } else {
            checkHoldBillsCount();
        }

        daoSession.clear();
    }


    private void setCartViewButton() {
        // Nature 1, 3 and 6 each get their own button setup. Any other value leaves the layout as
        // inflated.
        switch (tranTypeMaster.tranTypeNatureID) {
            case 1:
                setDineInCartView();
                break;
            case 3:
                setDeliveryCartView();
                break;

            case 6:
                setAdvanceOrderCartView();
                break;


        }
    }

    /**
     * Disables and greys cash and pay, and relabels the waiter and function buttons. The tag is
     * set together with the text because onCartItemKeyboardListener compares tags, not labels. The
     * send-to-kitchen tag on btn_waiter sends it to hmdOrderSendToKitchen, and the orderPreview
     * tag on btn_functions sends it to showOrderConfirmationDetail.
     */
    private void setDeliveryCartView() {
        Button btnfunction = (Button) getView().findViewById(R.id.btn_functions);
        Button btnPay = (Button) getView().findViewById(R.id.btn_pay);
        Button btnCash = (Button) getView().findViewById(R.id.btn_cash);
        Button btnWaiter = (Button) getView().findViewById(R.id.btn_waiter);

        btnPay.setEnabled(false);
        btnPay.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
        btnCash.setEnabled(false);
        btnCash.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
        btnWaiter.setText(R.string.hmd_send_to_kitchen);
        btnWaiter.setTag(getString(R.string.hmd_send_to_kitchen));
        btnfunction.setText(getString(R.string.orderPreview));
        btnfunction.setTag(getString(R.string.orderPreview));

    }

    /**
     * Hides the dozen, waiter and hold/recall buttons and shows the table, waiter, pax, take-away
     * and check-print buttons. The function button is tagged send-to-kitchen so that a press runs
     * dineInSendToKitch.
     */
    private void setDineInCartView() {
        Button btnfunction = (Button) getView().findViewById(R.id.btn_functions);

        Button btnHoldRecallBill = (Button) getView().findViewById(R.id.btn_recall_hold_bill);
        Button btnTakeOut = (Button) getView().findViewById(R.id.btn_takeAway_Eatin);
        Button btnPax = (Button) getView().findViewById(R.id.btnPax);
        Button btnHalfDozen = (Button) getView().findViewById(R.id.btn_halfdozen);
        Button btnOneDozen = (Button) getView().findViewById(R.id.btn_onedozen);
        Button btnCheckPrint = (Button) getView().findViewById(R.id.btnCheckprint);
        Button btnWaiter = (Button) getView().findViewById(R.id.btn_waiter);
        Button btnTable = (Button) getView().findViewById(R.id.btnDineInTbl);
        Button btnDineInWaiter = (Button) getView().findViewById(R.id.btnDineInWaiter);
        Button btnCash = (Button) getView().findViewById(R.id.btn_cash);
        Button btnPay = (Button) getView().findViewById(R.id.btn_pay);

        btnHalfDozen.setVisibility(View.GONE);
        btnOneDozen.setVisibility(View.GONE);
        btnWaiter.setVisibility(View.GONE);
        btnHoldRecallBill.setVisibility(View.GONE);

        btnTakeOut.setVisibility(View.VISIBLE);
        btnTable.setVisibility(View.VISIBLE);
        btnDineInWaiter.setVisibility(View.VISIBLE);
        btnPax.setVisibility(View.VISIBLE);
        btnCheckPrint.setVisibility(View.VISIBLE);
        btnfunction.setTag(getString(R.string.hmd_send_to_kitchen));
        btnfunction.setText(R.string.hmd_send_to_kitchen);

        // In split view, payment is blocked and the function button is only relabelled. Its tag
        // stays send-to-kitchen, but the keypad handler passes btn_functions to the split view
        // before looking at the tag.
        if (isSplitViewEnable) {
            btnCash.setEnabled(false);
            btnPay.setEnabled(false);
            btnCash.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
            btnPay.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
            btnfunction.setText(getString(R.string.storeSplit));

        } else {
            // Outside split view every dine-in action is enabled again. This matters when
            // onActivityResult rebuilds the layout after setStatusCartView has disabled the
            // buttons.
            btnCash.setEnabled(true);
            btnPay.setEnabled(true);
            btnTakeOut.setEnabled(true);
            btnTable.setEnabled(true);
            btnDineInWaiter.setEnabled(true);
            btnPax.setEnabled(true);
            btnCheckPrint.setEnabled(true);

            btnCash.setTextColor(getResources().getColor(R.color.white));
            btnPay.setTextColor(getResources().getColor(R.color.white));
            btnTakeOut.setTextColor(getResources().getColor(R.color.white));
            btnTable.setTextColor(getResources().getColor(R.color.white));
            btnDineInWaiter.setTextColor(getResources().getColor(R.color.white));
            btnPax.setTextColor(getResources().getColor(R.color.white));
            btnCheckPrint.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Same visible buttons as the dine-in layout, but every action button, including cash and pay,
     * is disabled and greyed. onActivityResult uses this layout for the two DINE_IN_STATUS_VIEW
     * results.
     */
    private void setStatusCartView() {
        Button btnfunction = (Button) getView().findViewById(R.id.btn_functions);

        Button btnHoldRecallBill = (Button) getView().findViewById(R.id.btn_recall_hold_bill);
        Button btnTakeOut = (Button) getView().findViewById(R.id.btn_takeAway_Eatin);
        Button btnPax = (Button) getView().findViewById(R.id.btnPax);
        Button btnHalfDozen = (Button) getView().findViewById(R.id.btn_halfdozen);
        Button btnOneDozen = (Button) getView().findViewById(R.id.btn_onedozen);
        Button btnCheckPrint = (Button) getView().findViewById(R.id.btnCheckprint);
        Button btnWaiter = (Button) getView().findViewById(R.id.btn_waiter);
        Button btnTable = (Button) getView().findViewById(R.id.btnDineInTbl);
        Button btnDineInWaiter = (Button) getView().findViewById(R.id.btnDineInWaiter);
        Button btnCash = (Button) getView().findViewById(R.id.btn_cash);
        Button btnPay = (Button) getView().findViewById(R.id.btn_pay);

        btnHalfDozen.setVisibility(View.GONE);
        btnOneDozen.setVisibility(View.GONE);
        btnWaiter.setVisibility(View.GONE);
        btnHoldRecallBill.setVisibility(View.GONE);

        btnTakeOut.setVisibility(View.VISIBLE);
        btnTable.setVisibility(View.VISIBLE);
        btnDineInWaiter.setVisibility(View.VISIBLE);
        btnPax.setVisibility(View.VISIBLE);
        btnCheckPrint.setVisibility(View.VISIBLE);
        btnfunction.setTag(getString(R.string.hmd_send_to_kitchen));
        btnfunction.setText(R.string.hmd_send_to_kitchen);

        btnCash.setEnabled(false);
        btnPay.setEnabled(false);
        btnTakeOut.setEnabled(false);
        btnTable.setEnabled(false);
        btnDineInWaiter.setEnabled(false);
        btnPax.setEnabled(false);
        btnCheckPrint.setEnabled(false);

        btnCash.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
        btnPay.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
        btnTakeOut.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
        btnTable.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
        btnDineInWaiter.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
        btnPax.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
        btnCheckPrint.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));


    }

    /**
     * Greys and disables cash, waiter and function for nature 6. The pay button keeps the state it
     * has in the layout.
     */
    private void setAdvanceOrderCartView() {

        Button btnCash = (Button) getView().findViewById(R.id.btn_cash);
        Button btnWaiter = (Button) getView().findViewById(R.id.btn_waiter);
        Button btnFunctions = (Button) getView().findViewById(R.id.btn_functions);

        btnCash.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
        btnWaiter.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));
        btnFunctions.setTextColor(getResources().getColor(R.color.hmd_dark_grey_color));

        btnWaiter.setEnabled(false);

        btnCash.setEnabled(false);
        btnFunctions.setEnabled(false);
    }


    @Override
    public void onAttach(Context context) {
        // The host must be a HomeScreenActivity, because the five listener fields are set on it
        // directly. Any other host ends in a ClassCastException.
        super.onAttach(context);
        Log.d(TAG, "onAttach");
        try {
            ((HomeScreenActivity) context).cartItemListener = this;
            ((HomeScreenActivity) context).cartItemDetailSelectionListener = this;
            ((HomeScreenActivity) context).cartItemKeyboardListener = this;
            ((HomeScreenActivity) context).trantypeChangeListener = this;
            ((HomeScreenActivity) context).itemRemoveFromSplitViewListener = this;
        } catch (ClassCastException ex) {
            throw new ClassCastException(MenuFragment.class.getName() + " must implement MenuListenerCallback");
        }

    }

    @Override
    public boolean canChangeTranType() {
        // Returns false, after a warning, while the cart holds new items not yet sent. Otherwise
        // it returns true. Before that, a dine-in cart outside split view that holds items marked
        // for removal has those removals printed to the kitchen, and the cart is destroyed.
        boolean isAllowedToPerformOperation = true;
        if (mposCart.cart != null && mposCart.isNewItemAvailable()) {
            alert(getString(R.string.app_exit_validation_msg), getString(R.string.app_exit_validation_header));
            isAllowedToPerformOperation = false;

        } else {
            if (!isSplitViewEnable && tranTypeMaster.tranTypeNatureID == 1 && mposCart.isRemovalItemAvailable()) {
                printVoidItemToKitchen(true);
            }
        }
        return isAllowedToPerformOperation;
    }

    @Override
    public void addCartItem(final MenuItem menuItem, final String lastPunchedUUID, final CourseMaster courseMaster, double qty) {
        // Any highlighted item or modifier is cleared before the new row is appended.
        disableCartItemSelection();
        disableModifierItemSelection();
        // -1 means use the keypad value. It is cut to a whole number unless the unit is KG, and
        // raised to 1 when zero. Keypad 2.7 on a piece item gives 2, 0.35 on a KG item stays 0.35,
        // and an empty keypad gives 1.
        if (qty == -1) {
            qty = getQty();
            if (!menuItem.getUOM().equals("KG")) {
                qty = (int) qty;
            }
            if (qty == 0) {
                qty = 1;
            }
        }

        final double cartItemQty = qty;

        // The item is persisted off the main thread, and the cart is created there first if none
        // exists yet. The take-away flag follows the tran type. On success, updateCartAmount
        // applies the returned row. The onError handler is empty, so a failed add leaves the list
        // and totals as they were.
        Single.create(new SingleOnSubscribe<CartItem>() {
            @Override
            public void subscribe(SingleEmitter<CartItem> emitter) throws Exception {
                if (!mposCart.isCartIntialized()) {
                    initializeCart();
                }
                CartItem cartItem = mposCart.addItem(menuItem, lastPunchedUUID, courseMaster, cartItemQty, isTakeAwayOption());
                emitter.onSuccess(cartItem);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<CartItem>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CartItem cartItem) {
                updateCartAmount(cartItem);
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    private void updateCartAmount(CartItem cartItem) {
        // Adds the new row to the totals one step at a time instead of recounting. Quantity 3 at
        // 2.00 with taxAmt 0.30 raises cartTotal by 6.30, and the cart's taxAmount by 0.30.
        // Modifier prices are not counted here. setTotal and updateCartTotalAmount add them when
        // they recount.
        totalQty = totalQty + cartItem.itemQty;
        double price = cartItem.itemQty * cartItem.getItemPrice();
        cartTotal = cartTotal + price + cartItem.taxAmt;
        discount = discount + cartItem.getDiscountAmt();

        mposCart.cart.taxAmount = mposCart.cart.taxAmount + cartItem.taxAmt;
        items.add(cartItem);
        // The row is always appended, so the adapter is told about the last index and the list
        // scrolls to show it.
        int lastPosition = items.size() - 1;
        cartItemAdapter.notifyItemInserted(lastPosition);
        cardKeypadFragmentBinding.recycleviewCartitems.smoothScrollToPosition(lastPosition);
        // Clears the keypad so the next quantity or amount starts empty.
        cartNumericalKeyboard.clear_et_misc();
        cartNumericalKeyboard.updateItemDetail(totalQty, cartTotal);
        // The running total goes to the customer display only when the host is HomeScreenActivity.
        if (getActivity() instanceof HomeScreenActivity) {
            ((HomeScreenActivity) getActivity()).showCartTotalToDisplay(cartTotal);
        }

        // The first row of a fresh cart switches the button from recall to hold. A restored order
        // keeps its own label, txt_all_orders.
        if (items.size() == 1) {
            if (!isRestoreCart) {
                cardKeypadFragmentBinding.btnRecallHoldBill.setTextColor(getResources().getColor(R.color.white));
                cardKeypadFragmentBinding.btnRecallHoldBill.setText(getText(R.string.hold_bill));
            }
        }
    }

    private boolean isTakeAwayOption() {

        // Natures 3 and 4 add new items as take-away. Nature 1 and every other value add them as
        // eat-in.
        switch (tranTypeMaster.tranTypeNatureID) {
            case 1:
                return false;
            case 3:
            case 4:
                return true;
        }

        return false;

    }


    @Override
    public void setArguments(@Nullable Bundle args) {
        // Tran type, concept, language, table and order source are copied into fields as soon as
        // the arguments are set. The restore and split-view flags are read later, in
        // onViewCreated. A missing table id gives -1.
        super.setArguments(args);
        Log.d(TAG, "setArguments()");
        if (args != null) {
            tranTypeMaster = args.getParcelable("selected_tran_type");

            if (args.containsKey("selected_concept")) {
                selectedConcept = args.getParcelable("selected_concept");
            }
            if (args.containsKey("isarabicenabled")) {
                isArabicEnabled = args.getBoolean("isarabicenabled");
            }

            selectedTableID = args.getInt("selected_table_id", -1);

            if (args.containsKey("selected_order_source")) {
                orderSourceMaster = args.getParcelable("selected_order_source");
            }

        }

    }

    private void initializeCart() {
        Log.d(TAG, "initializeCart()");
        // The cart id comes from AppDataFormatter.getRandomNo, seeded with the user id.
        String cartID = AppDataFormatter.getRandomNo(String.valueOf(user.userid));
        double serviceCharge;

        // A positive service charge on the order source wins; otherwise the tran type's charge is
        // used. With order source 10 and tran type 5 the cart gets 10. With order source 0 or null
        // it gets 5.
        if (orderSourceMaster != null && orderSourceMaster.getServiceCharge() != null && orderSourceMaster.getServiceCharge() > 0) {

            serviceCharge = orderSourceMaster.getServiceCharge();
        } else {
            serviceCharge = tranTypeMaster.getServiceCharge();
        }
        // Starts an open cart for the current table, tran type, service charge and user.
        // mposCart.initialize then makes it the shared cart.
        Cart cart = new Cart(cartID, true, selectedTableID, tranTypeMaster.getTranTypeID(), serviceCharge, user.userid, -1, -1L, -1, "", 0, false, tranTypeMaster.tranTypeName, 0.0, -1, 0.0, 0.0);

        mposCart.initialize(cart);
    }

    @Override
    public void onCartItemKeyboardListener(View v) {

        // Every keypad button arrives here and is sent on by view id. Exceptions from any branch
        // are caught and printed, so a failing action leaves the screen as it was.
        try {
            switch (v.getId()) {
                case R.id.btnPax:
                    // The guest count is parsed from the activity's txtPax text. Text that is not
                    // a number throws, and the catch below takes it.
                    TextView paxtxt = (TextView) getActivity().findViewById(R.id.txtPax);
                    mposCart.cart.guestNo = Integer.valueOf(paxtxt.getText().toString());
                    break;
                case R.id.btn_functions:
                    // In split view the function button belongs to the split view. Otherwise the
                    // tag set by the layout setup picks the action.
                    if (isSplitViewEnable) {
                        ((HomeScreenActivity) getActivity()).splitView.cartKeyboardListener(v);
                    } else {
                        if (v.getTag().equals(getString(R.string.hmd_send_to_kitchen))) {
                            dineInSendToKitch();
                        } else if (v.getTag().equals(getString(R.string.takeaway_eatin))) {
                            functionOption();
                        } else if(v.getTag().equals(getString(R.string.orderPreview))) {
                            showOrderConfirmationDetail();
                        }

                    }
                    break;
                case R.id.btn_takeAway_Eatin:
                    functionOption();
                    break;
                case R.id.btn_qty:
                    btnQtyClickListener();
                    break;

                case R.id.voidkey:
                    voidProcess();
                    break;
                case R.id.btn_remark:
                    openRemarkDialog();
                    break;
                case R.id.btn_recall_hold_bill:
                    holdRecallBill();
                    break;

                case R.id.btn_modifier:
                    showModifiersDetail();
                    break;

                // A tagged cash or pay button only writes a log line. Without a tag, cash settles
                // at once through storeCashDetail and pay opens PaymentActivity.
                case R.id.btn_cash:
                    if (v.getTag() != null) {
                        Log.v("test", "Cash");
                    } else {
                        storeCashDetail();
                    }
                    break;

                case R.id.btn_pay:
                    if (v.getTag() != null) {
                        Log.v("test", "Pay");
                    } else {
                        startPaymentActivity();
                    }
                    break;

                case R.id.btn_preview:
                    showOrderItemPreview();
                    break;
                case R.id.btnDineInWaiter:
                case R.id.btn_waiter:
                    // The send-to-kitchen tag, set by the delivery layout, saves the order
                    // directly. Otherwise an empty keypad opens the waiter list, and a typed code
                    // is looked up as a waiter id.
                    if (v.getTag() != null && v.getTag().equals(getString(R.string.hmd_send_to_kitchen))) {
                        hmdOrderSendToKitchen();
                    } else {
                        String waiterID = cardKeypadFragmentBinding.etMisc.getText().toString().trim();
                        if (waiterID.length() == 0) {
                            openWaiterDetailDialog();
                        } else {
                            getWaiterDetail();
                        }
                    }
                    break;

                case R.id.btnCheckprint:

                    if (isSplitViewEnable) {
                        ((HomeScreenActivity) getActivity()).splitView.cartKeyboardListener(v);
                    } else {
                        checkPrint();
                    }

                    break;
                case R.id.btn_logout:
                    appExit();
                    break;
                // Changing table is allowed only when canChangeTranType agrees. The cart is then
                // destroyed and the view cleared, the activity resets waiter and pax, and the
                // parent goes back to the dine-in table screen.
                case R.id.btnDineInTbl:
                    if (canChangeTranType()) {
                        mposCart.destroyCart();
                        clearCart();
                        ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(AppPref.RESETWAITERPAXDETAIL, new Bundle(), true);
                        ((MenuWithCartFragment) getParentFragment()).attachDineInFragment(0);
                    }
                    break;

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    private void functionOption() {

        // Flips the take-away flag of the selected item, redraws its row and saves it. Without a
        // selected item, nothing happens.
        if (isCartItemSelected && selectedItem != null && selectedItem instanceof CartItem) {
            ((CartItem) selectedItem).isTakeAway = !((CartItem) selectedItem).isTakeAway;
            cartItemAdapter.notifyItemChanged(selectedCartItemPosition, selectedItem);
            mposCart.updateCartItem((CartItem) selectedItem);
        }
    }

    private void checkPrint() {
        // Waiter, then guest count, then the check-print timer must pass, each with its own alert.
        // NOS then chooses between printing a new order and printing only the pending items of an
        // existing order.
        if (cartNumericalKeyboard.getWaiterId().isEmpty()) {
            alert(getString(R.string.msgWaitervalidation), getString(R.string.message_title));
        } else {
            int paxValue = cartNumericalKeyboard.getPax().length();
            if (paxValue == 0) {
                alert(getString(R.string.msgPaxValidation), getString(R.string.message_title));
            } else {
                boolean isTimerRunning = mposCart.isTimerRunning();
                if (isTimerRunning) {
                    alert(getString(R.string.msgCheckPrintTimerElapsed), getString(R.string.message_title));
                } else {
                    if (mposCart.cart.NOS) {
                        newCheckPrintOrder();
                    } else {
                        CheckPrintPendingItem();
                    }
                }

            }
        }
    }

    private void newCheckPrintOrder() {
        // A progress dialog covers the background save. On both success and failure,
        // onProgressFinish is called with an empty list.
        ProgressDialog progressDialog = new ProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("progressmsg", getString(R.string.please_wait));
        progressDialog.setArguments(bundle);
        progressDialog.show(getChildFragmentManager(), "progressDialog");
        Single.create(new SingleOnSubscribe<Long>() {

            @Override
            public void subscribe(SingleEmitter<Long> emitter) throws Exception {
                // cartTotal is copied into grossAmt before saving, so the stored order carries the
                // amount shown on screen.
                mposCart.cart.grossAmt = cartTotal;
                StoreOrderDetail storeOrderDetail = new StoreOrderDetail(getActivity(), mposCart);
                long tableAutoID = storeOrderDetail.newCheckPrintOrder();
                emitter.onSuccess(tableAutoID);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Long tableAutoID) {
                // The printer job gets the table auto id from the save, bill type 8056 and the NOS
                // flag. These extras are read from the cart before destroyCart below runs.
                Intent dineIn = new Intent(getActivity(), PrinterService.class);
                dineIn.putExtra("TABLEAUTOID", tableAutoID);
                dineIn.putExtra("billtype", 8056);
                dineIn.putExtra("isNewOrder", mposCart.cart.NOS);
                getActivity().startService(dineIn);
                // After printing starts, the cart is destroyed, the view is reset, waiter and pax
                // are cleared, and the screen goes back to the table list.
                mposCart.destroyCart();
                clearCart();
                ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(AppPref.RESETWAITERPAXDETAIL, new Bundle(), true);
                ((MenuWithCartFragment) getParentFragment()).attachDineInFragment(0);
                ArrayList<String> items = new ArrayList<>();
                progressDialog.onProgressFinish(items);

            }

            @Override
            public void onError(Throwable e) {
                ArrayList<String> items = new ArrayList<>();
                progressDialog.onProgressFinish(items);
            }
        });

    }

    private void CheckPrintPendingItem() {
        // Same steps as newCheckPrintOrder, but it stores only the pending items of an existing
        // order and prints with bill type 8057.
        ProgressDialog progressDialog = new ProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("progressmsg", getString(R.string.please_wait));
        progressDialog.setArguments(bundle);
        progressDialog.show(getChildFragmentManager(), "progressDialog");

        Single.create(new SingleOnSubscribe<Long>() {

            @Override
            public void subscribe(SingleEmitter<Long> emitter) throws Exception {
                mposCart.cart.grossAmt = cartTotal;
                StoreOrderDetail storeOrderDetail = new StoreOrderDetail(getActivity(), mposCart);
                long tableAutoID = storeOrderDetail.pendingItemForCheckPrintOrder();
                emitter.onSuccess(tableAutoID);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Long tableAutoID) {
                Intent dineIn = new Intent(getActivity(), PrinterService.class);
                dineIn.putExtra("TABLEAUTOID", tableAutoID);
                dineIn.putExtra("isNewOrder", mposCart.cart.NOS);
                dineIn.putExtra("billtype", 8057);
                getActivity().startService(dineIn);
                mposCart.destroyCart();
                clearCart();
                ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(AppPref.RESETWAITERPAXDETAIL, new Bundle(), true);
                ((MenuWithCartFragment) getParentFragment()).attachDineInFragment(0);
                progressDialog.onProgressFinish(new ArrayList<String>());

            }

            @Override
            public void onError(Throwable e) {
                progressDialog.onProgressFinish(new ArrayList<String>());
            }
        });

    }

    private void dineInSendToKitch() {
        // Uses the same waiter and guest-count checks as checkPrint, without the timer check. The
        // result of DineInOrderConfirmActivity is handled under DINEINACTIVITYREQ in
        // onActivityResult.
        if (cartNumericalKeyboard.getWaiterId().isEmpty()) {
            alert(getString(R.string.msgWaitervalidation), getString(R.string.message_title));
        } else {
            int paxValue = cartNumericalKeyboard.getPax().length();
            if (paxValue == 0) {
                alert(getString(R.string.msgPaxValidation), getString(R.string.message_title));
            } else {
                mposCart.cart.grossAmt = cartTotal;
                // Pending removals are printed to the kitchen before confirmation. The cart is
                // kept, because the confirmation screen still needs it.
                if (mposCart.isRemovalItemAvailable()) {
                    printVoidItemToKitchen(false);
                }
                Intent dineInOrderConfirmation = new Intent(getActivity(), DineInOrderConfirmActivity.class);
                startActivityForResult(dineInOrderConfirmation, AppPref.DINEINACTIVITYREQ);

            }
        }

    }

    private void holdRecallBill() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // The button label works as its state. recall_bill lists the held bills, hold_bill asks
        // for a hold remark, and txt_all_orders, shown after a restore, throws the cart away. The
        // dialogs target the parent fragment with codes 1006 and HOLDBILL_REQ, which
        // onActivityResult here handles.
        String billType = cardKeypadFragmentBinding.btnRecallHoldBill.getText().toString();
        if (billType.equals(getString(R.string.recall_bill))) {
            HoldBillDetailsDialog holdBillDetailsDialog = new HoldBillDetailsDialog();
            holdBillDetailsDialog.setTargetFragment(getParentFragment(), 1006);
            holdBillDetailsDialog.show(fragmentManager, "holdBillDetailsDialog");
        } else if (billType.equals(getString(R.string.hold_bill))) {
            HoldRemarkDialog holdRemarkDialog = new HoldRemarkDialog();
            holdRemarkDialog.setTargetFragment(getParentFragment(), AppPref.HOLDBILL_REQ);
            Bundle bundle = new Bundle();
            // The hold remark dialog opens with the hold part of the stored remark, not the order
            // remark shown on screen.
            bundle.putString("holdremark", getRemark().first);
            holdRemarkDialog.setArguments(bundle);
            holdRemarkDialog.show(fragmentManager, "remarkdialog");
        } else if (billType.equals(getString(R.string.txt_all_orders))) {
            clearStoredCartDetail();

        }
    }

    private void openRemarkDialog() {
        // A selected item gets an item remark; without one the remark applies to the whole order.
        if (isCartItemSelected) {
            showItemRemarkDialog();

        } else {
            showOrderRemarkDialog();
        }


    }

    private void showItemRemarkDialog() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        // The row position goes into the dialog and comes back in its result, so updateItemRemark
        // changes the same row. A selection on a modifier row would fail this cast, but
        // isCartItemSelected is true only for item rows.
        CartItem cartItem = (CartItem) items.get(selectedCartItemPosition);
        String item_remark = cartItem.getItemRemark();
        if (item_remark == null) item_remark = "";
        ItemRemarkDialog itemRemarkDialog = new ItemRemarkDialog();
        Bundle bundle = new Bundle();
        bundle.putString("item_remark", item_remark);
        bundle.putInt("selectedCartItemPosition", selectedCartItemPosition);
        bundle.putString("selected_cart_item", cartItem.getItemName());
        itemRemarkDialog.setArguments(bundle);
        itemRemarkDialog.setTargetFragment(getParentFragment(), AppPref.ITEMREMARKREQUSRCODE);
        itemRemarkDialog.show(fragmentManager, "ItemRemarkDialog");
    }

    private void showOrderRemarkDialog() {

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // The dialog starts from the remark currently shown above the list.
        String order_remark = cardKeypadFragmentBinding.txtRemark.getText().toString();
        if (order_remark == null) order_remark = "";
        OrderRemarkDialog orderRemarkDialog = new OrderRemarkDialog();
        Bundle bundle = new Bundle();
        bundle.putString("order_remark", order_remark);
        orderRemarkDialog.setArguments(bundle);
        orderRemarkDialog.setTargetFragment(getParentFragment(), AppPref.OREDERREMARK_REQ);
        orderRemarkDialog.show(fragmentManager, "orderRemarkDialog");
    }

    private void showOrderItemPreview() {
        // An empty cart shows an alert instead of the preview. Selections are cleared before the
        // dialog opens over the list.
        if (items.size() == 0) {
            String msg = getString(R.string.cannot_proceed_without_item);
            alert(msg, "");
        } else {
            disableCartItemSelection();
            disableModifierItemSelection();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            OrderItemPreviewDialog orderItemPreviewDialog = new OrderItemPreviewDialog();
            Bundle bundle = new Bundle();
            bundle.putString("cartId", mposCart.cart.getCartID());
            bundle.putInt("tran_type_nature_id", mposCart.cart.tranTypeID);
            bundle.putString("order_remark", cardKeypadFragmentBinding.txtRemark.getText().toString());
            orderItemPreviewDialog.setArguments(bundle);
            orderItemPreviewDialog.setTargetFragment(getParentFragment(), 1008);
            orderItemPreviewDialog.show(fragmentManager, "OrderItemPreviewDialog");
        }


    }

    private void showOrderConfirmationDetail() {

        // An empty cart cannot be confirmed. For nature 6 the parent fragment shows the
        // confirmation; every other nature opens HMDOrderConfirmationActivity.
        if (items.size() == 0) {
            String msg = getString(R.string.cannot_proceed_without_item);
            alert(msg, "");
            return;
        }

        if (tranTypeMaster.tranTypeNatureID == 6) {
            if (mposCart != null && mposCart.cart != null) {
                mposCart.cart.setGrossAmt(cartTotal);
            }
            ((MenuWithCartFragment) getParentFragment()).openOrderConfirmationFragment(mposCart.cart.getCartID(), cardKeypadFragmentBinding.txtRemark.getText().toString());
        } else {
            showHMDConfirmationActivity(mposCart.cart.getCartID(), cardKeypadFragmentBinding.txtRemark.getText().toString());
        }

    }


    private void showOrderRemark(String remark) {
        // The order remark is stored as hold part, the ˜ separator, then order part, keeping the
        // hold part that getRemark returns. If the stored remark is 'VIP˜old' and the new remark
        // is 'no salt', it becomes 'VIP˜no salt'. A blank remark hides the holder and stores 'VIP˜
        // '.
        if (remark.trim().length() == 0) {
            cardKeypadFragmentBinding.txtRemark.setText("");
            cardKeypadFragmentBinding.remarkHolder.setVisibility(View.GONE);
            mposCart.cart.orderRemark = getRemark().first + "˜ ";
        } else {
            cardKeypadFragmentBinding.remarkHolder.setVisibility(View.VISIBLE);
            cardKeypadFragmentBinding.txtRemark.setText(remark);
            mposCart.cart.orderRemark = getRemark().first + "˜" + remark;
            // Scrolls to the last row after the remark holder appears above the list.
            cardKeypadFragmentBinding.recycleviewCartitems.scrollToPosition(items.size() - 1);
        }
    }

    @Override
    public void cartOrderOption(final String orderOption) {
        // With an item selected, only that row gets the option. Otherwise every item row gets it,
        // and modifier rows are skipped. Only the rows in the list are changed here.
        if (isCartItemSelected) {

            CartItem cartItem = (CartItem) selectedItem;
            cartItem.setOrderOption(orderOption);
            cartItemAdapter.notifyItemChanged(selectedCartItemPosition, selectedItem);
        } else {

            int cartItemCount = items.size();
            for (int i = 0; i < cartItemCount; i++) {
                CartType cartItem = items.get(i);
                if (cartItem.isCartItem()) {
                    ((CartItem) cartItem).setOrderOption(orderOption);
                    cartItemAdapter.notifyItemChanged(i, cartItem);
                }
            }
        }
    }

    private String getOrderOption(String txt) {
        // The take-away option label maps to take_away. Anything else, null included, maps to
        // eatin.
        return (txt != null && txt.equals(getString(R.string.option_takeaway))) ? getString(R.string.take_away) : getString(R.string.eatin);
    }

    private void voidProcess() {

        // Removing the last row of a fresh cart turns the button back to recall_bill. The label
        // changes before the branches below, even when the void then needs authentication first.
        if (items.size() == 1) {

            if (!isRestoreCart) {
                cardKeypadFragmentBinding.btnRecallHoldBill.setText(getText(R.string.recall_bill));
            }
        }
        // When one row is left in a restored order, the void cancels the whole order, and that
        // needs authentication of type 5.
        if (items.size() == 1 & isRestoreCart) {
            openUserAuthentication(5);

        } else if (isCartItemSelected) {

            if (selectedItem != null && selectedItem.isCartItem()) {
                // An item already sent (recall status) needs authentication of type 6 and a
                // reason. An unsent item is deleted at once and the selection is cleared.
                if (((CartItem) selectedItem).getRecallStatus()) {
                    // Removal Item
                    openUserAuthentication(6);
                } else {
                    // Cancel Item
                    handleDelete((CartItem) selectedItem, selectedCartItemPosition, false);
                    selectedItem = null;
                    selectedCartItemPosition = -1;
                    isCartItemSelected = false;
                }
            }


        } else if (isModifierItemSelected) {

            if (selectedItem != null && selectedItem instanceof CartItemModifier) {
                CartItemModifier modifierDetail = (CartItemModifier) selectedItem;
                CartItem itemDetail = mposCart.getCartItem(modifierDetail.getItemGuid());
                // A modifier whose parent item is missing or already sent cannot be voided. A
                // modifier of an unsent item is deleted at once.
                if (itemDetail == null || itemDetail.getRecallStatus()) {

                    alert(getString(R.string.voidModifierMsg), getString(R.string.message_title));

                } else {

                    deleteModifierDetail(modifierDetail, selectedModifierItemPosition);
                }
            }


        } else if (items.size() > 0) {
            int lastAddedPosition = items.size() - 1;
            CartType cartType = items.get(lastAddedPosition);

            if (cartType instanceof CartItemModifier) {
                CartItemModifier modifierDetail = (CartItemModifier) cartType;
                CartItem itemDetail = mposCart.getCartItem(modifierDetail.getItemGuid());
                if (itemDetail == null || itemDetail.getRecallStatus()) {

                    alert(getString(R.string.voidModifierMsg), getString(R.string.message_title));

                } else {

                    deleteModifierDetail(modifierDetail, lastAddedPosition);

                }

            } else {

                CartItem cartItem = (CartItem) cartType;
                // When the last row is a combo child (status 2), voidCombItemMaster looks back to
                // its master, and deleting the master removes the children with it.
                if (cartItem.getComboItemStatus() == 2) {
                    voidCombItemMaster();
                } else {

                    if (cartItem.getRecallStatus()) {
                        // Removal Item
                        openUserAuthentication(6);
                    } else {
                        // Cancel Item
                        handleDelete(cartItem, items.size() - 1, false);
                        selectedItem = null;
                        selectedCartItemPosition = -1;
                        isCartItemSelected = false;
                    }
                }
            }

        }
    }

    private void openUserAuthentication(int voidType) {
        // The result comes back under request code 8057, where onActivityResult checks the entered
        // user and then asks for the void reason. The void type goes along as VOIDTYPE.
        UserAuthenticationDialog userAuthenticationDialog = new UserAuthenticationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("viewType", "auth");
        bundle.putInt("VOIDTYPE", voidType);
        userAuthenticationDialog.setArguments(bundle);

        userAuthenticationDialog.setTargetFragment(getParentFragment(), 8057);
        userAuthenticationDialog.show(getActivity().getSupportFragmentManager(), "VOIDAUTHREQ");
    }

    private void startPaymentActivity() {
        // An empty cart cannot be paid. For dine-in, a waiter and a guest count are required
        // first.
        if (items.size() != 0) {
            if (tranTypeMaster.tranTypeNatureID == 1) {
                if (cartNumericalKeyboard.getWaiterId().isEmpty()) {
                    alert(getString(R.string.msgWaitervalidation), getString(R.string.message_title));
                    return;
                } else {
                    int paxValue = cartNumericalKeyboard.getPax().length();
                    if (paxValue == 0) {
                        alert(getString(R.string.msgPaxValidation), getString(R.string.message_title));
                        return;
                    }
                }
            }


            // Cash and pay stay disabled while the payment screen is open. onActivityResult turns
            // them back on under PAYMENTDETAIL_ACTIVITY_CLOSE_REQ, whatever the result.
            cardKeypadFragmentBinding.btnCash.setEnabled(false);
            cardKeypadFragmentBinding.btnPay.setEnabled(false);
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            TabOrderDetail orderDetail = new TabOrderDetail();
            mposCart.cart.grossAmt = AppDataFormatter.getValue(cartTotal);
            intent.putExtra("taborder", orderDetail);
            intent.putExtra("gross_amt", AppDataFormatter.getPrice(cartTotal));

            // Looks at the cart's tranTypeID rather than the nature. 1 marks a dine-in settlement,
            // and 6 passes on the ORDERTAKENDETAIL this fragment received in its arguments.
            switch (mposCart.cart.tranTypeID) {
                case 1:
                    intent.putExtra("dineinsettle", true);
                    break;
                case 6:
                    intent.putExtra("ORDERTAKENDETAIL", (OrderTakenDetail) getArguments().getParcelable("ORDERTAKENDETAIL"));
                    break;
            }

            startActivityForResult(intent, AppPref.PAYMENTDETAIL_ACTIVITY_CLOSE_REQ);
        } else {
            String msg = getString(R.string.cannot_proceed_without_item);
            alert(msg, "");
        }
    }

    public void showHMDConfirmationActivity(String cartId, String order_remark) {
        // The current total is copied to the cart first. The customer, order source, delivery time
        // and remarks are read from HomeScreenActivity and sent along. The result returns under
        // HMD_ORDER_CONFIRMATON.
        if (mposCart != null && mposCart.cart != null) {
            mposCart.cart.setGrossAmt(cartTotal);
        }
        Intent pastryOrderConfirm = new Intent(getActivity(), HMDOrderConfirmationActivity.class);
        pastryOrderConfirm.putExtra("cartId", cartId);
        pastryOrderConfirm.putExtra("order_remark", order_remark);
        pastryOrderConfirm.putExtra("is_selected_customer", ((HomeScreenActivity) getActivity()).selectedCustomer);
        pastryOrderConfirm.putExtra("selected_order_source", ((HomeScreenActivity) getActivity()).orderType);
        pastryOrderConfirm.putExtra("order_delivery_datetime", ((HomeScreenActivity) getActivity()).deliveryDateTime);
        pastryOrderConfirm.putExtra("is_delivery_type", ((HomeScreenActivity) getActivity()).isDeliveryType);
        pastryOrderConfirm.putExtra("delivery_remark", ((HomeScreenActivity) getActivity()).deliveryRemark);
        startActivityForResult(pastryOrderConfirm, AppPref.HMD_ORDER_CONFIRMATON);
    }

    private void hmdOrderSendToKitchen() {
        // Saves the order without the confirmation screen. A progress window is shown until the
        // background save reports back.
        ProgressVBarWindow progressVBarWindow = new ProgressVBarWindow(new WeakReference<>(getActivity()));
        progressVBarWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);

        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                if (mposCart != null && mposCart.cart != null) {
                    mposCart.cart.setGrossAmt(cartTotal);
                }

                // Delivery time, type, order source, remark and customer are read from the host
                // activity into a TabOrderDetail. The order source is looked up from the
                // activity's orderType.
                String deliveryDateTime = ((HomeScreenActivity) getActivity()).deliveryDateTime;
                boolean isDeliveryType = ((HomeScreenActivity) getActivity()).isDeliveryType;
                int orderType = ((HomeScreenActivity) getActivity()).orderType;
                OrderSourceMaster orderSourceMaster = mposCart.getOrderSource(orderType);
                String deliveryRemark = ((HomeScreenActivity) getActivity()).deliveryRemark;
                Customer selectedCustomer = ((HomeScreenActivity) getActivity()).selectedCustomer;
                TabOrderDetail orderDetail = new TabOrderDetail();
                orderDetail.deliveryDateTime = AppDataFormatter.getDeliveryDate(deliveryDateTime);
                orderDetail.isDeliveryType = isDeliveryType;
                orderDetail.orderSourcTypeID = orderType;
                orderDetail.orderSourceName = orderSourceMaster.getOrderSourceTypeName();
                orderDetail.orderSourceMaster = orderSourceMaster;
                orderDetail.orderRemark = deliveryRemark;

                StoreOrderDetail storeOrderDetail = new StoreOrderDetail(getActivity(), mposCart);
                Boolean confirmationStatus = storeOrderDetail.saveOrder(orderDetail, selectedCustomer);
                // The persisted cart is destroyed only when saving succeeds.
                if (confirmationStatus) {
                    mposCart.destroyCart();
                }
                emitter.onSuccess(confirmationStatus);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean confirmationStatus) {
                // On a success callback the view is cleared in both cases, then either the home
                // delivery screen opens or a failure alert is shown. An exception only dismisses
                // the progress window and alerts, and the rows stay.
                progressVBarWindow.dismissWin();
                clearCart();
                if (confirmationStatus) {
                    ((HomeScreenActivity) getActivity()).startHomeDeliveryActivity(-1);
                } else {
                    alert(getString(R.string.detailStoredFailure), "");
                }

            }

            @Override
            public void onError(Throwable e) {
                progressVBarWindow.dismissWin();
                alert(getString(R.string.detailStoredFailure), "");
            }
        });


    }

    private void storeCashDetail() {
        Log.d(TAG, "storeCashDetail()");

        // isValidTendAmt also writes gross, round-up and tendered amount into the cart, which the
        // payment below relies on. A dine-in order cannot be settled while its check-print timer
        // runs.
        if (!isValidTendAmt()) {
            return;
        }
        if (tranTypeMaster.tranTypeNatureID == 1 && mposCart.isTimerRunning()) {
            alert(getString(R.string.msgCheckPrintTimerElapsed), getString(R.string.message_title));
            return;
        }
        // Disabled here so a second press does not save twice. The onError path turns them back
        // on, and the cash detail dialog's result does the same.
        cardKeypadFragmentBinding.btnCash.setEnabled(false);
        cardKeypadFragmentBinding.btnPay.setEnabled(false);


        Single.create(new SingleOnSubscribe<TabOrderDetail>() {
            @Override
            public void subscribe(SingleEmitter<TabOrderDetail> emitter) throws Exception {
                // A single payment line with id 101 named CASH, for gross plus round-up. With a
                // gross of 9.97 and a round-up of 0.03 it pays 10.00.
                Payment paymentDetail = new Payment();
                paymentDetail.setPaymentID(101);
                paymentDetail.setPaymentName("CASH");
                paymentDetail.setPaymentAmount(mposCart.cart.getGrossAmt() + mposCart.cart.getRoundUpAmt());

                List<Payment> paymentList = new ArrayList<>();
                paymentList.add(paymentDetail);

                TabOrderDetail orderDetail = new TabOrderDetail();
                orderDetail.setPaymentDetails(paymentList);

                // The table is released before saving, but only for a dine-in cart that is not a
                // split (splitId -1).
                if (tranTypeMaster.tranTypeNatureID == 1 && mposCart.cart.getSplitId() == -1) {
                    mposCart.resetTable(Long.valueOf(mposCart.cart.tableID));
                }

                boolean saveStatus = false;
                // Dine-in saves through init(orderDetail), and other natures through
                // init(orderDetail, false). A false result becomes an error, which onError turns
                // into an alert.
                if (tranTypeMaster.tranTypeNatureID == 1) {
                    saveStatus = new StoreOrderDetail(getActivity(), mposCart).init(orderDetail);
                } else {
                    saveStatus = new StoreOrderDetail(getActivity(), mposCart).init(orderDetail, false);
                }
                if (saveStatus) {
                    Log.d(TAG, "step2");
                    emitter.onSuccess(orderDetail);

                } else {
                    Log.d(TAG, "step3");
                    emitter.onError(new InternalError());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<TabOrderDetail>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(TabOrderDetail orderDetail) {
                Log.d(TAG, "onSuccess : " + Thread.currentThread().getName());
                // After a successful save the view is cleared. Nature 1 then resets waiter and pax
                // and goes back to the table screen, and nature 4 sends request 8082 to the
                // activity. In every case the cash detail dialog follows.
                clearCart();
                switch (tranTypeMaster.tranTypeNatureID) {
                    case 1:
                        isRestoreCart = false;
                        ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(AppPref.RESETWAITERPAXDETAIL, new Bundle(), true);
                        ((MenuWithCartFragment) getParentFragment()).attachDineInFragment(0);
                        break;
                    case 4:
                        ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(8082, new Bundle(), true);
                        break;
                }


                openCashDetailDialog(orderDetail);
            }

            @Override
            public void onError(Throwable e) {
                cardKeypadFragmentBinding.btnCash.setEnabled(true);
                cardKeypadFragmentBinding.btnPay.setEnabled(true);
                alert(getString(R.string.detailStoredFailure), "");
            }
        });


    }

    private void openCashDetailDialog(Intent data) {
        // Used for results from PaymentActivity. The order detail parcel is taken from the result
        // intent, and the dialog has no target fragment.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        CashDetailDialog cashDetailDialog = new CashDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderDetail", data.getParcelableExtra("orderDetail"));
        cashDetailDialog.setArguments(bundle);
        cashDetailDialog.show(fragmentManager, "show");
    }

    private void openCashDetailDialog(TabOrderDetail orderDetail) {
        // Targets the parent with CASH_PAYMENTDETAIL_FRAG_CLOSE_REQ, and onActivityResult enables
        // cash and pay again on that code.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Bundle bundle = new Bundle();
        CashDetailDialog cashDetailDialog = new CashDetailDialog();
        bundle.putParcelable("orderDetail", orderDetail);
        cashDetailDialog.setTargetFragment(getParentFragment(), AppPref.CASH_PAYMENTDETAIL_FRAG_CLOSE_REQ);
        cashDetailDialog.setArguments(bundle);
        cashDetailDialog.show(fragmentManager, "show");
    }

    private boolean isValidTendAmt() {
        // Checks the keypad value as cash tendered. When it passes, gross, round-up and tendered
        // amount are written into the cart. An empty keypad means exact cash, unless the
        // tendamtvalidation preference demands an entry.
        boolean isValidTendAmt = false;
        if (items.size() == 0) {

            alert(getString(R.string.cannot_proceed_without_item), "");
        } else {

            boolean tendAmtValidate = preferences.getBoolean("tendamtvalidation", false);
            if (getQty() == 0 && tendAmtValidate) {
                alert(getActivity().getString(R.string.pleaseentertendamt), "");
            } else {

                String tendAmt = cardKeypadFragmentBinding.etMisc.getText().toString();
                // The gross is cartTotal formatted by getPrice and parsed back, so the checks
                // compare the same value the screen shows.
                String gross_amt = AppDataFormatter.getPrice(cartTotal);


                // The round-up is stored before the tendered amount is checked, so the cart keeps
                // it even when the amount is refused.
                mposCart.cart.setRoundUpAmt(mposCart.getRoundUpAmt(Double.valueOf(gross_amt)));
                // Example with a gross of 9.97 and a round-up of 0.03: an empty keypad tenders
                // 10.00, 9.50 fails the first check, 9.99 fails the second, and 10.00 or more
                // passes.
                if (getQty() == 0) {
                    tendAmt = AppDataFormatter.getPrice(Double.valueOf(gross_amt) + mposCart.cart.getRoundUpAmt());
                } else {
                    if (Double.valueOf(tendAmt) < Double.valueOf(gross_amt)) {
                        alert(getString(R.string.entervalidamt), "");
                        return isValidTendAmt;
                    } else if (Double.valueOf(tendAmt) < (Double.valueOf(gross_amt) + mposCart.cart.getRoundUpAmt())) {
                        alert(getString(R.string.entervalidamt), "");
                        return isValidTendAmt;

                    }
                }

                mposCart.cart.setGrossAmt(Double.valueOf(gross_amt));
                mposCart.cart.tendAmount = Double.valueOf(tendAmt);
                isValidTendAmt = true;
            }
        }

        return isValidTendAmt;
    }

    private void openCashPaymentActivity() {
        Intent intent = new Intent(getActivity(), CashPayment.class);

        // The current total goes to the cart first. The result arrives under
        // CASH_PAYMENTDETAIL_ACTIVITY_CLOSE_REQ, where a stored payment clears the view.
        mposCart.cart.grossAmt = cartTotal;

        startActivityForResult(intent, AppPref.CASH_PAYMENTDETAIL_ACTIVITY_CLOSE_REQ);
    }

    private void openPosFunctionActivity() {
        mposCart.createSaleJson();
    }


    private void voidCombItemMaster() {
        // Walks back from the end to the nearest combo master (status 1) and deletes it.
        // handleDelete then extends the removal over the child rows that follow it.
        for (int i = items.size() - 1; i >= 0; i--) {
            CartItem cartItem = (CartItem) items.get(i);
            if (cartItem.getComboItemStatus() == 1) {
                handleDelete(cartItem, i, false);
                break;
            }
        }
    }

    private double getQty() {
        // An empty or unreadable keypad gives 0, and the parse error is printed. "3" gives 3.0 and
        // "abc" gives 0.
        double qty = 0;
        try {
            String quantity = cartNumericalKeyboard.et_misc.getText().toString().trim();
            if (!quantity.isEmpty()) {
                qty = Double.parseDouble(quantity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return qty;
    }

    private void btnQtyClickListener() {
        // Applies the keypad value to the selected row. Items keep fractions only when the unit is
        // KG, modifiers are always cut to whole numbers, and zero becomes 1. "2.5" gives 2 on a
        // piece item, 2.5 on a KG item and 2 on a modifier. Without a selection, nothing happens.
        if (isCartItemSelected || isModifierItemSelected) {
            double qty = getQty();


            if (isCartItemSelected) {
                if (!((CartItem) selectedItem).getUOM().equals("KG")) {
                    qty = (int) qty;
                }
                qty = qty == 0 ? 1 : qty;
                selectedCartTypeQtyChange(AppDataFormatter.getQty(qty));
            } else {
                qty = (int) qty;
                qty = qty == 0.0 ? 1.0 : qty;
                selectedCartTypeQtyChange(AppDataFormatter.getQty(qty));
            }
        }
    }

    private void showModifiersDetail() {
        try {
            int totalItem = items.size();
            if (totalItem == 0) {
                alert(getString(R.string.no_item_to_modifier), "");
            } else {

                // The target is the selected item, or the last item row when nothing is selected.
                // Items already sent cannot get modifiers.
                CartItem lastCartItem = getCartItem();
                if (lastCartItem != null && lastCartItem.getRecallStatus() != null && lastCartItem.getRecallStatus()) {
                    alert(getString(R.string.modifier_block), getString(R.string.hmd_alert_title));
                } else {
                    Intent modifierDetail = new Intent(getActivity(), ModifierDetailActivity.class);
                    double itemQty = lastCartItem.getItemQty() != null ? lastCartItem.getItemQty() : 1;
                    modifierDetail.putExtra("item_qty", itemQty);
                    String itemRemark = lastCartItem.getItemRemark() != null ? lastCartItem.getItemRemark() : "";
                    modifierDetail.putExtra("item_remark", itemRemark);
                    modifierDetail.putExtra("menu_item_id", lastCartItem.getItemCode());
                    modifierDetail.putExtra("menu_item_course_id", lastCartItem.getCourseID());
                    modifierDetail.putExtra("menu_item_guid", lastCartItem.getItemGuid());
                    modifierDetail.putExtra("submitted_order_item", false);
                    modifierDetail.putExtra("recall_status", lastCartItem.getRecallStatus());
                    // Open items send their price along, because ModifierDetailActivity gets no
                    // menu price for them.
                    if (lastCartItem.isOpenItem()) {
                        modifierDetail.putExtra("item_amt", lastCartItem.itemPrice);
                    }
                    // The position goes into the intent before disableCartItemSelection resets the
                    // field to -1. updateModifierItemDetail gets it back from the result.
                    modifierDetail.putExtra("selectedCartItemPosition", selectedCartItemPosition);
                    startActivityForResult(modifierDetail, AppPref.MODIFIERREQUESTCODE);

                    disableCartItemSelection();

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private CartItem getLastAddedCartItem() {
        // Walks back over trailing modifier rows to the nearest item. As a side effect it sets
        // selectedCartItemPosition to that index. Rows [item, mod, mod] give position 0. An empty
        // list gives null.
        CartItem cartItem = null;
        int lastAddedPosition = items.size() - 1;
        for (int i = lastAddedPosition; i >= 0; i--) {
            CartType cartType = items.get(i);
            if (cartType instanceof CartItem) {
                selectedCartItemPosition = i;
                cartItem = (CartItem) items.get(i);
                break;
            }
        }

        return cartItem;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results from activities, and from dialogs that target the parent fragment, by
        // request code. Most branches need RESULT_OK. The payment, HMD and dine-in confirmation
        // branches also look at other result codes. Any exception is logged with the request code
        // and ignored.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult() : requestCode = " + requestCode + " : resultCode = " + resultCode);
        try {
            if (resultCode == Activity.RESULT_OK && requestCode == AppPref.MODIFIERREQUESTCODE) {
                Log.d(TAG, "step 1 = " + requestCode);
                // This local position from the result hides the field of the same name.
                int selectedCartItemPosition = data.getIntExtra("selectedCartItemPosition", -1);
                List<CartItemModifier> modifierDetails = data.getParcelableArrayListExtra("cartModifiers");
                String itemRemark = data.getStringExtra("item_remark");
                updateModifierItemDetail(selectedCartItemPosition, modifierDetails, itemRemark);
            } else if (resultCode == Activity.RESULT_OK && requestCode == AppPref.CASH_PAYMENTDETAIL_FRAG_CLOSE_REQ) {
                cardKeypadFragmentBinding.btnCash.setEnabled(true);
                cardKeypadFragmentBinding.btnPay.setEnabled(true);
            } else if (requestCode == AppPref.PAYMENTDETAIL_ACTIVITY_CLOSE_REQ) {
                cardKeypadFragmentBinding.btnCash.setEnabled(true);
                cardKeypadFragmentBinding.btnPay.setEnabled(true);
                paymentClosingEvent(resultCode, data);
            } else if (resultCode == Activity.RESULT_OK && requestCode == AppPref.HOLDBILL_REQ) {

                String remark = data.getStringExtra("holdremark");
                holdBill(remark);

            } else if (resultCode == Activity.RESULT_OK && requestCode == 1006) {
                recallBillDetail(data.getStringExtra("cartId"));

            } else if (resultCode == Activity.RESULT_OK && requestCode == AppPref.OREDERREMARK_REQ) {
                showOrderRemark(data.getStringExtra("order_remark"));

            } else if (requestCode == AppPref.HMD_ORDER_CONFIRMATON) {
                if (resultCode == Activity.RESULT_OK) {
                    boolean order_status = data.getBooleanExtra("order_status", false);
                    if (order_status) {
                        clearCart();
                        if(getActivity() instanceof HomeScreenActivity) {
                            ((HomeScreenActivity) getActivity()).startHomeDeliveryActivity(-1);
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == AppPref.SELECTEDWAITERREQ) {
                com.telnoria.mpos.dao.User selectedWaiter = data.getParcelableExtra("selectedwaiter");
                updateWaiterDetail(selectedWaiter);

            } else if (resultCode == Activity.RESULT_OK && requestCode == AppPref.RESTORE_DINEIN) {
                isSplitViewEnable = false;
                setCartViewButton();
                clearCart();
                restoreCartView();

            } else if (resultCode == Activity.RESULT_OK && requestCode == AppPref.INITIALIZE_DINEIN) {
                isSplitViewEnable = false;
                setCartViewButton();
                clearCart();

            } else if (resultCode == Activity.RESULT_OK && requestCode == AppPref.DINE_IN_STATUS_VIEW) {
                isSplitViewEnable = false;
                setStatusCartView();
                clearCart();

            } else if (resultCode == Activity.RESULT_OK && requestCode == AppPref.DINE_IN_STATUS_VIEW_RESTORE) {
                isSplitViewEnable = false;
                setStatusCartView();
                clearCart();
                restoreCartView();
            } else if (AppPref.DINEINACTIVITYREQ == requestCode) {

                if (resultCode == Activity.RESULT_OK) {
                    clearCart();
                    ((MenuWithCartFragment) getParentFragment()).attachDineInFragment(0);
                    ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(AppPref.RESETWAITERPAXDETAIL, new Bundle(), true);
                } else if (resultCode == 2) {
                    updateCart();
                } else if (resultCode == 4) {
                    clearCart();
                    ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(AppPref.RESETWAITERPAXDETAIL, new Bundle(), true);
                }
            }else if(resultCode == Activity.RESULT_OK && requestCode == 8057){
                // Result of the void authentication dialog. The entered user is looked up with
                // mposCart.getUser, and only a user with designation 1 gets the reason dialog;
                // anyone else gets a permission alert.
                int userID = data.getIntExtra("admin@12345",-1);
                int viewType = data.getIntExtra("VOIDTYPE",-1);
                com.telnoria.mpos.dao.User userDetail = mposCart.getUser(3, String.valueOf(userID));

                if(userDetail!=null && userDetail.getDesignationID()==1){
                    reasonSelectionDialog(viewType, userDetail.getUserID());
                }else{
                    alert(getString(R.string.permission_denied),getString(R.string.message_title));
                }
            }else if( resultCode == Activity.RESULT_OK && requestCode ==  8059){

                // The reason picked after authentication is applied by storeVoidReason.
                int userid = data.getIntExtra("userid", -1);
                ReasonMaster reason = data.getExtras().getParcelable("reason");
                int selectedPosition = data.getIntExtra("selected_position", -1);
                storeVoidReason(reason, selectedPosition, userid);

            }
            // Checked apart from the chain above, as is the cash payment check below, so these run
            // whatever branch matched.
            if (resultCode == Activity.RESULT_OK && requestCode == AppPref.ITEMREMARKREQUSRCODE) {
                int index = data.getIntExtra("selectedCartItemPosition", -1);
                String item_remark = data.getStringExtra("item_remark");
                updateItemRemark(index, item_remark);
            }

            if (requestCode == AppPref.CASH_PAYMENTDETAIL_ACTIVITY_CLOSE_REQ && resultCode == Activity.RESULT_OK) {
                boolean cashDetailStatus = data.getBooleanExtra("paymentsdetailstorestatus", false);
                if (cashDetailStatus) {
                    clearCart();
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, "Exception = " + requestCode);
            ex.printStackTrace();
        }
    }

    private CartItem getCartItem() {
        // Returns the selected item when there is one. Otherwise it returns the last item row,
        // whose position getLastAddedCartItem stores as a side effect.
        CartItem lastCartItem = null;
        if (isCartItemSelected) {
            if (selectedItem != null) {
                lastCartItem = (CartItem) selectedItem;
            } else {
                lastCartItem = getLastAddedCartItem();
            }
        } else {
            lastCartItem = getLastAddedCartItem();
        }
        return lastCartItem;
    }

    private void paymentClosingEvent(int resultCode, Intent data) {
        // RESULT_OK with a stored payment shows the cash detail and clears the view. 8065 with its
        // flag also reopens the order-taken screen. Result 4 resets waiter and pax and goes to the
        // table screen. Result 5 with its flag does the same after showing the detail. Any other
        // result reloads the rows.
        if (resultCode == Activity.RESULT_OK) {
            boolean cashDetailStatus = data.getBooleanExtra("paymentsdetailstorestatus", false);
            if (cashDetailStatus) {
                openCashDetailDialog(data);
                clearCart();
            }

        } else if (resultCode == 8065) {
            boolean onlyTableRelease = data.getBooleanExtra("paymentsdetailstorestatus", false);
            if (onlyTableRelease) {
                clearCart();
                openCashDetailDialog(data);
                ((HomeScreenActivity) getActivity()).attachOrderTakenFragment(false);
            }

        } else if (resultCode == 4) {
            ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(AppPref.RESETWAITERPAXDETAIL, new Bundle(), true);
            ((MenuWithCartFragment) getParentFragment()).attachDineInFragment(0);
            clearCart();
        } else if (resultCode == 5) {

            boolean onlyTableRelease = data.getBooleanExtra("paymentsdetailstorestatus", false);
            if (onlyTableRelease) {
                openCashDetailDialog(data);
                clearCart();
                ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(AppPref.RESETWAITERPAXDETAIL, new Bundle(), true);
                ((MenuWithCartFragment) getParentFragment()).attachDineInFragment(0);
            }
        } else {
            updateCart();
        }
    }

    private void holdBill(final String remark) {

        Single.create(new SingleOnSubscribe<Boolean>() {

            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                mposCart.cart.setGrossAmt(cartTotal);
                // Newlines become spaces so the hold part stays on one line. The stored remark is
                // hold part, ˜, order part. "table\n4" with order part "spicy" becomes "table
                // 4˜spicy".
                String remark_text = remark.replace("\n", " ");
                mposCart.cart.orderRemark = remark_text + "˜" + getRemark().second;
                mposCart.holdBill(mposCart.cart.orderRemark);
                emitter.onSuccess(true);

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean value) {
                // After holding, the view is cleared and the count of held bills is checked again,
                // which recolours the recall button.
                clearCart();
                checkHoldBillsCount();

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    private void updateCart() {
        Log.d(TAG, "updateCart()");
        // Reloads every row of the current cart from mposCart and replaces the list. Totals are
        // recounted at once with updateCartTotalAmount. A null list ends in an error, and the view
        // is left unchanged.
        Single.create(new SingleOnSubscribe<List<CartType>>() {

            @Override
            public void subscribe(SingleEmitter<List<CartType>> emitter) throws Exception {
                List<CartType> cartItemList = mposCart.getCartTypeItems();
                if (cartItemList != null) {
                    emitter.onSuccess(cartItemList);
                } else {
                    emitter.onError(new NullPointerException());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<CartType>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<CartType> cartItemList) {
                items.clear();
                items.addAll(cartItemList);
                cartItemAdapter.notifyDataSetChanged();
                updateCartTotalAmount();

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void restoreOrder(Cart cart) {

        // Loads the rows of the given cart off the main thread. A null result ends in an error,
        // and nothing changes on screen.
        Single.create(new SingleOnSubscribe<List<CartType>>() {

            @Override
            public void subscribe(SingleEmitter<List<CartType>> emitter) throws Exception {
                List<CartType> cartItemList = mposCart.restoreOrder(cart);
                if (cartItemList != null) {
                    emitter.onSuccess(cartItemList);
                } else {
                    emitter.onError(new NullPointerException());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<CartType>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<CartType> cartItemList) {
                // clearCart runs first because it blanks the remark views. It does not touch
                // cart.orderRemark, so getRemark still returns the restored remark.
                clearCart();
                showOrderRemark(getRemark().second);
                items.addAll(cartItemList);
                cartItemAdapter.notifyDataSetChanged();
                setTotal();
                // After a restore the button reads txt_all_orders, and the next press discards the
                // cart through clearStoredCartDetail.
                cardKeypadFragmentBinding.btnRecallHoldBill.setText(getString(R.string.txt_all_orders));

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    private void recallBillDetail(final String cartID) {
        // Loads the rows of a held bill by cart id and shows them in place of the current list.
        // The button goes back to hold_bill in white, so the bill can be held again.
        Single.create(new SingleOnSubscribe<List<CartType>>() {

            @Override
            public void subscribe(SingleEmitter<List<CartType>> emitter) throws Exception {

                List<CartType> cartItemList = mposCart.recallHoldBillDetail(cartID);
                if (cartItemList != null) {
                    emitter.onSuccess(cartItemList);
                } else {
                    emitter.onError(new NullPointerException());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<CartType>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<CartType> cartItemList) {
                clearCart();
                showOrderRemark(getRemark().second);
                items.addAll(cartItemList);
                cartItemAdapter.notifyDataSetChanged();
                cardKeypadFragmentBinding.btnRecallHoldBill.setText(getString(R.string.hold_bill));
                cardKeypadFragmentBinding.btnRecallHoldBill.setTextColor(getResources().getColor(R.color.white));
                setTotal();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    private Pair<String, String> getRemark() {
        // Splits cart.orderRemark at ˜ into a hold part and an order part. Null or blank gives two
        // single spaces. "VIP˜no salt" gives ("VIP", "no salt"). Text with no separator gives ("
        // ", the remark shown on screen). "VIP˜" also takes that path, because String.split drops
        // trailing empty parts.
        Pair<String, String> remark = null;
        if (mposCart.cart.orderRemark == null) {
            remark = new Pair<>(" ", " ");
        } else if (mposCart.cart.orderRemark != null && mposCart.cart.orderRemark.trim().length() == 0) {
            remark = new Pair<>(" ", " ");
        } else {
            String[] splitDetail = mposCart.cart.orderRemark.split("˜");
            if (splitDetail.length > 1) {
                remark = new Pair<>(splitDetail[0], splitDetail[1]);
            } else {
                String order_remark = cardKeypadFragmentBinding.txtRemark.getText().toString();
                if (order_remark == null) order_remark = "";
                remark = new Pair<>(" ", order_remark);
            }

        }

        return remark;
    }

    public void selectedCartTypeQtyChange(String qty) {
        try {
            // Sends the new quantity to the right update. A combo master (status 1) changes itself
            // and its children. A sent item may change only for dine-in with alarm status 1, after
            // updateTableItemDetail; otherwise the change is refused and the keypad cleared. Other
            // items and a selected modifier change directly.
            if (isCartItemSelected) {
                if (selectedItem != null && selectedItem.isCartItem()) {
                    if (((CartItem) selectedItem).getComboItemStatus() == 1) {
                        updateComboItemQty(qty);
                    } else if (((CartItem) selectedItem).getRecallStatus() != null && ((CartItem) selectedItem).getRecallStatus()) {

                        if (tranTypeMaster.tranTypeNatureID == 1 && ((CartItem) selectedItem).getAlarmStatus() == 1) {
                            mposCart.updateTableItemDetail(((CartItem) selectedItem));
                            updateCartItemQty(qty);
                        } else {
                            alert(getString(R.string.operation_block), getString(R.string.hmd_alert_title));
                            cardKeypadFragmentBinding.etMisc.setText("");
                        }


                    } else {
                        updateCartItemQty(qty);
                    }
                }
            } else if (isModifierItemSelected && selectedItem != null && !selectedItem.isCartItem()) {
                updateModifierItemQty(qty);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateComboItemQty(String qty) {
        // The selected master and each combo child that follows it get the same quantity, then
        // totals are recounted.
        final ArrayList<Integer> comboItemsIndex = getComboItemsIndex();
        for (int index : comboItemsIndex) {
            CartItem cartItem = (CartItem) items.get(index);
            cartItem.setItemQty(Double.valueOf(qty));
            cartItemAdapter.notifyItemChanged(index, cartItem);
            cardKeypadFragmentBinding.etMisc.setText("");
        }
        setTotal();
    }


    private void updateCartItemQty(String qty) {
        ((CartItem) selectedItem).setItemQty(Double.valueOf(qty));
        Double taxAmt = ((CartItem) selectedItem).getItemPrice() * (((CartItem) selectedItem).getTaxValue() / 100.0);
        taxAmt = AppDataFormatter.getRoudingUpValue(taxAmt);
        ((CartItem) selectedItem).taxAmt = AppDataFormatter.getValue(taxAmt * Double.valueOf(qty));
        cartItemAdapter.notifyItemChanged(selectedCartItemPosition, selectedItem);


        // Saves the quantity with reason id 0, clears the keypad and recounts totals.
        mposCart.updateItem(((CartItem) selectedItem).getItemGuid(), Double.valueOf(qty), 0);
        cardKeypadFragmentBinding.etMisc.setText("");
        setTotal();
    }


    private void updateModifierItemQty(String qty) {
        ((CartItemModifier) selectedItem).setModifierQty(Double.valueOf(qty));
        cartItemAdapter.notifyItemChanged(selectedModifierItemPosition, selectedItem);

        mposCart.updateModifierItem((CartItemModifier) selectedItem);
        cardKeypadFragmentBinding.etMisc.setText("");
        setTotal();
    }

    private ArrayList<Integer> getComboItemsIndex() {
        // Collects the selected position and each row right after it with combo status 2, stopping
        // at the first other row. Rows [A(1), B(2), C(2), D(0)] with A selected give [0, 1, 2].
        ArrayList<Integer> comboItems = new ArrayList<>();
        int selectedItemPosition = selectedCartItemPosition;
        comboItems.add(selectedCartItemPosition);
        while (++selectedItemPosition < items.size()) {
            CartItem cartItem = (CartItem) items.get(selectedItemPosition);
            if (cartItem.getComboItemStatus() == 2) {
                comboItems.add(selectedItemPosition);
            } else {
                break;
            }
        }

        return comboItems;
    }

    @Override
    public void onCartItemSelectionListener(int selectedPosition) {
        try {

            // Must run before selectedItem is replaced, because it clears the flag on the modifier
            // still held in selectedItem.
            disableModifierItemSelection();
            isCartItemSelected = true;
            selectedItem = items.get(selectedPosition);

            boolean isSelected = false;
            // Tapping the selected row again flips its flag, and isCartItemSelected follows it.
            // Tapping another row clears the old row's flag and selects the new one. With no
            // earlier row, the tapped row is selected.
            if (this.selectedCartItemPosition != -1) {
                CartItem oldCartItem = (CartItem) items.get(this.selectedCartItemPosition);
                if (selectedPosition == this.selectedCartItemPosition) {
                    isSelected = !((CartItem) selectedItem).isSelected.get();
                    ((CartItem) selectedItem).isSelected.set(isSelected);
                    isCartItemSelected = isSelected;
                } else {
                    Log.d(TAG, "step 2 : isSelected = " + oldCartItem.isSelected.get());
                    oldCartItem.isSelected.set(false);
                    isSelected = true;
                    ((CartItem) selectedItem).isSelected.set(isSelected);
                }
            } else {
                isSelected = true;
                ((CartItem) selectedItem).isSelected.set(isSelected);
            }


            this.selectedCartItemPosition = selectedPosition;

            // In split view, a tap also hands the item to the split view.
            if(isSplitViewEnable){
                itemShareToSplitView(selectedItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onModifierItemSelectionListener(int selectedPosition) {
        try {
            // Runs before selectedItem is replaced, for the same reason as in the item handler,
            // because it clears the flag on the item held there.
            disableCartItemSelection();
            selectedItem = items.get(selectedPosition);
            isModifierItemSelected = true;

            boolean isSelected = false;
            // Same toggle rules as for item rows, applied to modifier rows. Only the first
            // selection asks the adapter to redraw the row.
            if (this.selectedModifierItemPosition != -1) {


                CartItemModifier oldModifierItem = (CartItemModifier) items.get(this.selectedModifierItemPosition);

                if (selectedPosition == this.selectedModifierItemPosition) {
                    isSelected = !((CartItemModifier) selectedItem).isSelected.get();
                    ((CartItemModifier) selectedItem).isSelected.set(isSelected);
                    isModifierItemSelected = isSelected;
                } else {
                    oldModifierItem.isSelected.set(false);
                    isSelected = true;
                    ((CartItemModifier) selectedItem).isSelected.set(isSelected);
                }
            } else {
                isSelected = true;
                ((CartItemModifier) selectedItem).isSelected.set(isSelected);
                cartItemAdapter.notifyItemChanged(selectedPosition);
            }


            this.selectedModifierItemPosition = selectedPosition;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Double getItemQty() {
        // The keypad value is used once: it is read, then the keypad is cleared.
        double qty = getQty();
        cartNumericalKeyboard.clear_et_misc();
        return qty;
    }

    //split

    @Override
    public void addSpiltedCartType(final CartItem cartItem, final List<CartItemModifier> modifierList, final Double qty) {
        // Takes back an item moved out of the split view, together with its modifiers and
        // quantity. Selections are cleared first.
        disableCartItemSelection();
        disableModifierItemSelection();

        Single.create(new SingleOnSubscribe<Pair<List<CartType>, Boolean>>() {

            @Override
            public void subscribe(SingleEmitter<Pair<List<CartType>, Boolean>> emitter) throws Exception {
                CartItem spiltedCartItem = null;
                Log.d(TAG, "TEST 1");
                List<CartType> insertedCartList = new ArrayList<>();
                // An item whose parent cart is this cart is merged into its row if possible, and a
                // merge adds no new row. Otherwise, and for items from another cart, a clone is
                // added as a new item and the modifiers are copied to it. For another cart's item,
                // recall and removal are cleared so it counts as new here.
                if (cartItem.getParentCartId().equals(mposCart.cart.cartID)) {
                    Log.d(TAG, "TEST 2");
                    CartItem clonedItem = (CartItem) cartItem.clone();
                    boolean isMergeSuccess = mposCart.mergeCartItem(clonedItem, modifierList, qty);
                    if (isMergeSuccess) {
                        Log.d(TAG, "TEST 3");
                        insertedCartList.add(cartItem);
                        insertedCartList.addAll(modifierList);
                        emitter.onSuccess(new Pair<>(insertedCartList, true));
                    } else {

                        Log.d(TAG, "TEST 4");
                        spiltedCartItem = mposCart.addSpiltedCartItem(clonedItem, qty, clonedItem.getItemGuid(), isTakeAwayOption());
                        insertedCartList.add(spiltedCartItem);
                        insertedCartList.addAll(modifierList);
                        addModifier(spiltedCartItem, modifierList);
                        emitter.onSuccess(new Pair<>(insertedCartList, false));

                    }

                } else {
                    Log.d(TAG, "TEST 5");
                    CartItem clonedItem = (CartItem) cartItem.clone();
                    clonedItem.setRecallStatus(false);
                    clonedItem.setRemovalStatus(false);
                    spiltedCartItem = mposCart.addSpiltedCartItem(clonedItem, qty, clonedItem.getItemGuid(), isTakeAwayOption());
                    addModifier(spiltedCartItem, modifierList);

                    insertedCartList.add(spiltedCartItem);
                    insertedCartList.addAll(modifierList);

                    emitter.onSuccess(new Pair<>(insertedCartList, false));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Pair<List<CartType>, Boolean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            // The emitted list and flag are not used; the whole cart is reloaded instead.
            @Override
            public void onSuccess(Pair<List<CartType>, Boolean> cartItemList) {
                // reload the cart contents from the database
                updateCart();
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    private void addModifier(CartItem spiltedCartItem, List<CartItemModifier> modifierList) {
        // Points the modifiers at the new item. The ids are cleared before insertModifierList, so
        // the copies do not carry the old rows' ids. An empty list inserts nothing.
        if (modifierList.isEmpty()) {
            return;
        }
        for (CartItemModifier modifierDetail : modifierList) {
            modifierDetail.setId(null);
            modifierDetail.setCartID(spiltedCartItem.getCartID());
            modifierDetail.setItemGuid(spiltedCartItem.getItemGuid());
        }

        mposCart.insertModifierList(modifierList);
    }

    private void deleteModifierDetail(CartItemModifier modifierDetail, int selectedPosition) {

        isModifierItemSelected = false;
        // Deletes the stored modifier, logs the punch for the cart's user, removes the row and
        // clears the modifier selection. Totals are recounted only while rows remain.
        mposCart.deleteModifierItem(modifierDetail.getId());
        mposCart.insertItemPunchLog(modifierDetail,mposCart.cart, mposCart.cart.userID);
        items.remove(selectedPosition);
        cartItemAdapter.notifyItemRemoved(selectedPosition);
        selectedModifierItemPosition = -1;
        if (items != null && !items.isEmpty()) {
            setTotal();
        }
    }


    private void disableCartItemSelection() {
        // Reads selectedItem as a CartItem, so it must run while selectedItem still holds the
        // selected item.
        if (isCartItemSelected) {
            isCartItemSelected = false;
            selectedCartItemPosition = -1;
            ((CartItem) selectedItem).isSelected.set(false);
        }
    }

    private void disableModifierItemSelection() {
        // Same as disableCartItemSelection, for a modifier held in selectedItem.
        if (isModifierItemSelected) {
            isModifierItemSelected = false;
            selectedModifierItemPosition = -1;
            ((CartItemModifier) selectedItem).isSelected.set(false);
        }
    }


    private void itemShareToSplitView(CartType cartType) {
        // Moves part or all of the selected item to the split view, which must be active. The
        // keypad gives the amount; empty, or more than the row holds, means 1. Row quantity 3 with
        // keypad 2 leaves 1 and moves 2. Keypad 5 moves 1 and leaves 2.
        try {
            HomeScreenActivity activity = ((HomeScreenActivity) getActivity());

            if (!activity.splitView.isSplitActive()) {
                alert(getString(R.string.pleaseActiveSplit), getString(R.string.message_title));

            } else {
                CartItem cartItem = (CartItem) cartType;
                double qtyValue = getQty();
                double cartItemQtyMax = cartItem.getItemQty();
                double maxQty = qtyValue == 0 ? 1 : qtyValue;
                if (cartItemQtyMax < maxQty) {
                    maxQty = 1;
                }

                double remainingQty = cartItemQtyMax - maxQty;
                List<CartItemModifier> modifierList;
                // Refused when the amount moved equals the total quantity of this cart, as when a
                // single item of quantity 1 is the whole cart. The selection is cleared either
                // way.
                if (maxQty == totalQty) {
                    alert(getString(R.string.notAllowSplit), getString(R.string.message_title));
                    disableCartItemSelection();
                    disableModifierItemSelection();
                    selectedItem = null;
                    selectedCartItemPosition = -1;
                    isCartItemSelected = false;
                    return;
                } else {
                    // For an item of an existing order (NOS false) with an empty cartItemGuid,
                    // this cart and the item's guid are recorded as its parent. addSpiltedCartType
                    // later compares them to decide whether to merge the item back.
                    if (!mposCart.cart.NOS && cartItem.cartItemGuid.trim().length() == 0) {
                        cartItem.setParentCartId(mposCart.cart.cartID);
                        cartItem.setParentCartItemGUUID(cartItem.getItemGuid());
                    }
                    // Empty keypad on a row of at most 1: the row is deleted and sent with its
                    // modifiers, and the stored modifiers are removed.
                    if (qtyValue == 0 && cartItemQtyMax <= 1) {
                        //complete transfer detail
                        modifierList = mposCart.getModifiers(cartItem.getItemGuid());
                        handleDelete(cartItem, selectedCartItemPosition, false);
                        maxQty = 1;
                        activity.splitView.onCartItemSelect((CartItem) cartItem.clone(), modifierList, maxQty);
                        mposCart.deleteModifier(cartItem.getCartID(), cartItem.getItemGuid());
                        selectedItem = null;
                        selectedCartItemPosition = -1;
                        isCartItemSelected = false;
                    } else if (remainingQty == 0) {
                        modifierList = mposCart.getModifiers(cartItem.getItemGuid());
                        CartItem itemDetail = (CartItem) cartItem.clone();
                        activity.splitView.onCartItemSelect(itemDetail, modifierList, maxQty);
                        handleDelete(cartItem, selectedCartItemPosition, false);
                        mposCart.deleteModifier(cartItem.getCartID(), cartItem.getItemGuid());
                        selectedItem = null;
                        selectedCartItemPosition = -1;
                        isCartItemSelected = false;
                    } else {

                        // Part of the row is moved: the row keeps the remainder and is saved, and
                        // a clone goes to the split view with no modifiers and the moved quantity.
                        cartItem.setItemQty(remainingQty);
                        mposCart.updateCartItem(cartItem);
                        cartItem.isSelected.set(false);
                        cartItemAdapter.notifyItemChanged(selectedCartItemPosition);

                        CartItem itemDetail = (CartItem) cartItem.clone();
                        activity.splitView.onCartItemSelect(itemDetail, new ArrayList<CartItemModifier>(), maxQty);
                    }


                }

                // The keypad is cleared and totals are recounted at once, not through the
                // AsyncTask in setTotal.
                cartNumericalKeyboard.clear_et_misc();
                updateCartTotalAmount();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void handleDelete(CartItem cartItem, int position, boolean isDirectUpdate) {
        // With isDirectUpdate true, only the item's quantity and reason are saved and the row
        // redrawn; the list is left as it is. Otherwise deleteItem gets the change-status flag,
        // the reason, the combo status (0 when null) and the custom-combo flag.
        isVoidSelected = false;

        if (!isDirectUpdate) {
            mposCart.deleteItem(cartItem, cartItem.getChangeStatus() != null && cartItem.getChangeStatus() == 1, cartItem.getReasonId(), cartItem.getComboItemStatus() != null ? cartItem.getComboItemStatus() : 0, cartItem.getIsCustomComboType() != null ? cartItem.getIsCustomComboType() : false);
            isCartItemSelected = false;
            int endPosition = position + 1;
            boolean isComboMasterItem = false;
            boolean isComboChildItem = false;
            int childCount = items.size();
            CartType type = items.get(position);
            if (type instanceof CartItem) {
                CartItem cartItemDetail = (CartItem) type;
                isComboMasterItem = cartItemDetail.getComboItemStatus() == 1;
                isComboChildItem = cartItemDetail.getComboItemStatus() == 2;
            }

            // extend the removal range over the rows that belong to the removed item
            for (int i = endPosition; i < childCount; i++) {
                CartType detailType = items.get(i);
                if (detailType instanceof CartItem) {
                    CartItem cartItem1 = (CartItem) detailType;
                    if (cartItem1.getComboItemStatus() == 2) {
                        if (!isComboMasterItem) {
                            break;
                        }
                    } else if (cartItem1.getComboItemStatus() != 1 || cartItem1.getComboMasterItem() <= 0) {
                        break;
                    }
                } else if (isComboChildItem) {
                    break;
                }
                endPosition++;
            }

            // A single row is removed by index. A longer range is copied first, then removed, and
            // the adapter is told about the whole range.
            if (position == endPosition - 1) {
                items.remove(position);
                cartItemAdapter.notifyItemRemoved(position);
            } else {
                ArrayList cartItemDetails = new ArrayList<>(items.subList(position, endPosition));
                items.removeAll(cartItemDetails);
                cartItemAdapter.notifyItemRangeRemoved(position, endPosition - position);
            }

            if (null != items) {
                setTotal();
            }
        } else {
            mposCart.updateItem(cartItem.getItemGuid(), cartItem.getItemQty(), cartItem.getReasonId());
            cartItemAdapter.notifyItemChanged(position);
        }

    }


    public void updateCartTotalAmount() {
        // Recounts totals on the calling thread, so cartTotal is current as soon as it returns. It
        // also sets the cart's grossAmt and tax. An item at 5.00 with quantity 2 and taxAmt 0.50,
        // plus a 1.50 modifier, gives 12.00.
        cartTotal = 0;
        totalQty = 0;

        mposCart.cart.taxAmount = 0.0;
        for (CartType cartType : items) {
            if (cartType instanceof CartItem) {
                CartItem cartItem = (CartItem) cartType;
                totalQty = totalQty + cartItem.getItemQty();
                cartTotal = cartTotal + (cartItem.getItemPrice() * cartItem.getItemQty()) + cartItem.taxAmt;
                discount = discount + cartItem.getDiscountAmt();

                mposCart.cart.taxAmount = mposCart.cart.taxAmount + cartItem.taxAmt;
            } else {
                CartItemModifier modifierDetail = (CartItemModifier) cartType;
                cartTotal = cartTotal + (modifierDetail.getSubItemSalesPrice() * modifierDetail.getModifierQty());
            }
        }
        mposCart.cart.grossAmt = cartTotal;
        cartNumericalKeyboard.updateItemDetail(totalQty, cartTotal);
    }

    public void setTotal() {
        // Zeroes the totals and recounts them on an AsyncTask. An empty list shows zeros and
        // blanks the customer display at once. Between the call and onPostExecute, cartTotal and
        // totalQty read 0.
        cartTotal = 0;
        totalQty = 0;

        mposCart.cart.taxAmount = 0.0;
        if (items.size() == 0) {
            cartNumericalKeyboard.updateItemDetail(0, 0);
            if (getActivity() instanceof HomeScreenActivity) {
                ((HomeScreenActivity) getActivity()).showEmptyDisplay();
            }
        } else {
            // The snapshot lets the background loop read a list that the main thread does not
            // change.
            final List<CartType> cartTypes = new ArrayList<>(items);
            new AsyncTask<Void, Void, Double>() {
                int itemCount = 0;
                double itemQty = 0;
                double itemDiscount = 0;
                double itemTax = 0;

                @Override
                protected Double doInBackground(Void... voids) {
                    double amount = 0;

                    for (CartType cartType : cartTypes) {
                        if (cartType instanceof CartItem) {
                            CartItem cartItem = (CartItem) cartType;
                            itemQty = itemQty + cartItem.getItemQty();
                            itemCount++;
                            amount = amount + (cartItem.getItemPrice() * cartItem.getItemQty()) + cartItem.taxAmt;
                            itemDiscount = itemDiscount + cartItem.getDiscountAmt();

                            itemTax = itemTax + cartItem.taxAmt;
                        } else {
                            CartItemModifier modifierDetail = (CartItemModifier) cartType;
                            amount = amount + (modifierDetail.getSubItemSalesPrice() * modifierDetail.getModifierQty());
                        }
                    }

                    return amount;
                }

                @Override
                protected void onPostExecute(Double aDouble) {
                    super.onPostExecute(aDouble);
                    // Results are applied only while items is still not empty, so a cart cleared
                    // in the meantime keeps its zeros.
                    if (!items.isEmpty()) {
                        cartTotal = aDouble;
                        totalQty = itemQty;
                        discount = discount + itemDiscount;
                        mposCart.cart.taxAmount = itemTax;
                        cartNumericalKeyboard.updateItemDetail(totalQty, cartTotal);
                        if (getActivity() instanceof HomeScreenActivity) {

                            ((HomeScreenActivity) getActivity()).showCartTotalToDisplay(cartTotal);
                        }
                    }
                }
            }.execute();
        }
    }


    private void alert(String msg, String title) {
        // A blank title falls back to message_title. The dialog holds this fragment only through a
        // WeakReference, so it does not keep the fragment in memory. It is shown in the child
        // fragment manager.
        AppAlertDialog appAlertDialog = new AppAlertDialog();
        Bundle bundle = new Bundle();
        if (title.trim().length() == 0) {
            bundle.putString("title", getString(R.string.message_title));
        } else {
            bundle.putString("title", title);
        }

        bundle.putString("message", msg);
        appAlertDialog.setArguments(bundle);
        appAlertDialog.setUserConfirmationListener(new WeakReference<UserConfirmationAlertListener>(this));
        appAlertDialog.show(getChildFragmentManager(), "AlertDialog");
    }


    private void alertConfirmation(String title, String msg, int requestCode, boolean isAlertType) {
        // The request code comes back to onUserConfirmationAlertListener here: 3 leads to the app
        // exit and 4401 to the waiter list.
        UserConfirmationAlert userConfirmationAlert = new UserConfirmationAlert();
        userConfirmationAlert.setUserConfirmationListener(new WeakReference<UserConfirmationAlertListener>(this));

        Bundle bundle = new Bundle();
        if (title.trim().length() == 0) {
            bundle.putString("title", getString(R.string.message_title));
        } else {
            bundle.putString("title", title);
        }

        bundle.putString("message", msg);
        bundle.putInt("requesttype", requestCode);
        bundle.putBoolean("isAlertType", isAlertType);
        userConfirmationAlert.setArguments(bundle);
        userConfirmationAlert.show(getChildFragmentManager(), "AlertDialog");
    }

    private void openAuthenticationDialog() {
        // Opens the authentication dialog with no arguments, in the parent's fragment manager.
        UserAuthenticationDialog userAuthenticationDialog = new UserAuthenticationDialog();
        userAuthenticationDialog.show(getFragmentManager(), "AlertDialog");
    }

    public void updateModifierItemDetail(final int selectedItemPosition, final List<CartItemModifier> modifierDetails, String itemRemark) {
        // Replaces the modifier rows after the item with the list from ModifierDetailActivity.
        // Removal always happens at startPosition, so each pass looks at the row that moved into
        // that slot, until an item row appears. [A, m1, m2, B] at 0 removes m1 and m2 and inserts
        // the new modifiers before B.
        try {
            CartItem cartItem = (CartItem) items.get(selectedItemPosition);
            int startPosition = selectedItemPosition + 1;

            int childCount = items.size();
            for (int i = startPosition; i < childCount; i++) {
                CartType modifierType = items.get(startPosition);
                if (modifierType.isCartItem()) {
                    break;
                } else {
                    items.remove(startPosition);
                    cartItemAdapter.notifyItemRemoved(startPosition);
                }

            }

            // The item's remark is updated and saved with updateItem after the totals are started.
            cartItem.setItemRemark(itemRemark);
            cartItemAdapter.notifyItemChanged(selectedItemPosition);
            if(modifierDetails.size() !=0){
                items.addAll(startPosition, modifierDetails);
                cartItemAdapter.notifyItemRangeInserted(startPosition, modifierDetails.size());
            }

            setTotal();
            mposCart.updateItem(cartItem.getItemGuid(), itemRemark);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void updateItemRemark(int selectedItemPosition, String itemRemark) {
        // Applies the remark from the dialog to the row at the returned index and saves it. Index
        // -1 throws, and the catch takes it.
        try {
            CartItem cartItem = (CartItem) items.get(selectedItemPosition);
            cartItem.setItemRemark(itemRemark);
            cartItemAdapter.notifyItemChanged(selectedItemPosition);
            mposCart.updateItem(cartItem.getItemGuid(), itemRemark);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void clearCart() {
        // Resets only the view and local state. mposCart keeps its cart, and callers that end an
        // order destroy it separately. The activity is told with request 5 and false, and the
        // customer display is blanked.
        cardKeypadFragmentBinding.btnRecallHoldBill.setText(getText(R.string.recall_bill));
        cardKeypadFragmentBinding.txtRemark.setText("");
        cardKeypadFragmentBinding.remarkHolder.setVisibility(View.GONE);
        selectedCartItemPosition = -1;
        selectedModifierItemPosition = -1;
        isCartItemSelected = false;
        isModifierItemSelected = false;
        cartTotal = 0;
        discount = 0;
        totalQty = 0;
        items.clear();
        cartNumericalKeyboard.updateItemDetail(0, 0);
        cardKeypadFragmentBinding.etMisc.setText("");
        cartItemAdapter.notifyDataSetChanged();
        cartNumericalKeyboard.clear_et_misc();
        ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(5, new Bundle(), false);
        if(getActivity() instanceof HomeScreenActivity) {
            ((HomeScreenActivity) getActivity()).showEmptyDisplay();
        }
    }

    private void restoreCartView() {
        // Same reset as clearCart, then the rows of mposCart.cart are loaded again and the
        // activity gets request 6.
        cardKeypadFragmentBinding.btnRecallHoldBill.setText(getText(R.string.recall_bill));
        cardKeypadFragmentBinding.txtRemark.setText("");
        cardKeypadFragmentBinding.remarkHolder.setVisibility(View.GONE);
        selectedCartItemPosition = -1;
        selectedModifierItemPosition = -1;
        isCartItemSelected = false;
        isModifierItemSelected = false;
        cartTotal = 0;
        discount = 0;
        totalQty = 0;
        items.clear();
        cartNumericalKeyboard.updateItemDetail(0, 0);
        cardKeypadFragmentBinding.etMisc.setText("");
        cartItemAdapter.notifyDataSetChanged();
        cartNumericalKeyboard.clear_et_misc();
        restoreOrder(mposCart.cart);
        ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(6, new Bundle(), false);
    }

    private void clearStoredCartDetail() {


        // The persisted cart is destroyed off the main thread. The view is then cleared and the
        // home delivery screen opened with 0.
        Single.create(new SingleOnSubscribe<Boolean>() {

            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {

                mposCart.destroyCart();
                emitter.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean clearcart) {
                clearCart();

                ((HomeScreenActivity) getActivity()).startHomeDeliveryActivity(0);

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void appExit() {

        // The app cannot exit while the cart has rows. Otherwise a confirmation with request 3
        // opens, and confirming it sends request 3 to the activity.
        if(items.size()>0){
            alert(getString(R.string.app_exit_validation_msg), getString(R.string.app_exit_validation_header));
        }else{
            alertConfirmation(getString(R.string.exit_title), getString(R.string.exit_message), 3, false);
        }

    }

    private void checkHoldBillsCount() {
        // Colours the recall button with combo_item_bg when held bills exist, and white when there
        // are none.
        Single.create(new SingleOnSubscribe<Integer>() {

            @Override
            public void subscribe(SingleEmitter<Integer> emitter) throws Exception {

                emitter.onSuccess(mposCart.holdBillCount());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Integer count) {
                if (count > 0) {
                    cardKeypadFragmentBinding.btnRecallHoldBill.setTextColor(getResources().getColor(R.color.combo_item_bg));
                } else {
                    cardKeypadFragmentBinding.btnRecallHoldBill.setTextColor(getResources().getColor(R.color.white));
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onUserConfirmationAlertListener(int requestCode, Bundle dialogData, boolean isOk) {
        // Request 3 forwards a confirmed exit to the activity. 3004 runs the hold or recall action
        // when confirmed. 4401, raised for an unknown waiter code, opens the waiter list whatever
        // the answer. Other codes are ignored.
        switch (requestCode) {
            case 3:
                if (isOk) {
                    ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(3, new Bundle(), true);
                }
                break;
            case 3004:
                if (isOk) {
                    holdRecallBill();
                }
                break;
            case 4401:
                openWaiterDetailDialog();
                break;
        }


    }

    private void cancelOrder(final int reasonId) {

        // Saves the whole cart as a cancelled bill with its tran type, reason and user. For an
        // unsplit dine-in cart, the table is released whether or not the save succeeds.
        Single.create(new SingleOnSubscribe<Boolean>() {

            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                TabOrderDetail orderDetail = new TabOrderDetail();
                orderDetail.cart = mposCart.cart;
                StoreOrderDetail storeOrderDetail = new StoreOrderDetail(getActivity(), mposCart);
                boolean cancelBillStatus = storeOrderDetail.saveCancelBill(orderDetail,mposCart.cart.tranTypeID,reasonId,mposCart.cart.userID);
                if (tranTypeMaster.tranTypeNatureID == 1 && mposCart.cart.getSplitId() == -1) {
                    mposCart.resetTable(Long.valueOf(mposCart.cart.tableID));
                }
                if(cancelBillStatus) {
                    emitter.onSuccess(true);
                }else{
                    emitter.onError(new NullPointerException());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // On success the view is cleared. Dine-in hides pax, waiter and table and goes
                // back to the table list; every other nature opens the home delivery screen. A
                // failed save changes nothing on screen.
                clearCart();
                HomeScreenActivity activity = ((HomeScreenActivity) getActivity());
                if (tranTypeMaster.tranTypeNatureID == 1) {
                    activity.setVisibilityOfPaxWaiterTable(View.GONE);
                    ((MenuWithCartFragment) getParentFragment()).attachDineInFragment(0);
                } else {

                    activity.startHomeDeliveryActivity(0);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });


    }

    private void openWaiterDetailDialog() {
        // The chosen waiter returns under SELECTEDWAITERREQ and is applied by updateWaiterDetail.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        WaiterListDialogFragment waiterListDialogFragment = new WaiterListDialogFragment();
        waiterListDialogFragment.setTargetFragment(getParentFragment(), AppPref.SELECTEDWAITERREQ);
        waiterListDialogFragment.show(fragmentManager, "AlertDialog");
    }


    private void getWaiterDetail() {
        // The keypad text is parsed as a waiter code. Text that is not a number throws here, and
        // the keypad dispatcher's catch takes it. An unknown code shows a confirmation with 4401,
        // which leads to the waiter list, and clears the keypad.
        final int waiterCode = Integer.parseInt(cardKeypadFragmentBinding.etMisc.getText().toString().trim());
        Single.create(new SingleOnSubscribe<com.telnoria.mpos.dao.User>() {

            @Override
            public void subscribe(SingleEmitter<com.telnoria.mpos.dao.User> emitter) throws Exception {
                com.telnoria.mpos.dao.User user = mposCart.getUserCodeDetail(waiterCode);
                if (user == null) {
                    emitter.onError(new NullPointerException());
                } else {
                    emitter.onSuccess(user);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<com.telnoria.mpos.dao.User>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(com.telnoria.mpos.dao.User user) {
                updateWaiterDetail(user);
            }

            @Override
            public void onError(Throwable e) {
                alertConfirmation(getString(R.string.exit_title), getString(R.string.invalid_waiter_id), 4401, true);
                cartNumericalKeyboard.clear_et_misc();
            }
        });
    }

    private void updateWaiterDetail(com.telnoria.mpos.dao.User user) {
        // The waiter's database id and name go into the cart. The activity is told with request 5
        // and true, so it can show them.
        mposCart.cart.waiterID = user.getId().intValue();
        mposCart.cart.waiterName = user.getName();
        ((UserConfirmationAlertListener) getActivity()).onUserConfirmationAlertListener(5, new Bundle(), true);
        cartNumericalKeyboard.clear_et_misc();
    }


    public void reasonSelectionDialog(int selectedPosition){

        CancelReasonDialog cancelReasonDialog = new CancelReasonDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("viewType", selectedPosition);
        cancelReasonDialog.setArguments(bundle);
        cancelReasonDialog.setVoidReasonListener(new WeakReference<VoidReasonListener>(this));

        cancelReasonDialog.show(getChildFragmentManager(), "cancelReasonDialog");

    }



    public void reasonSelectionDialog(int selectedPosition, int userid){

        CancelReasonDialog cancelReasonDialog = new CancelReasonDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("viewType", selectedPosition);
        bundle.putInt("userid",userid);
        cancelReasonDialog.setArguments(bundle);
        cancelReasonDialog.setTargetFragment(getParentFragment(), 8059);

        cancelReasonDialog.show(getActivity().getSupportFragmentManager(), "cancelReasonDialogRES");

    }

    @Override
    public void selectedReason(ReasonMaster reasonMaster, int position) {
        // One row left means the whole order is cancelled with this reason. A selected item stores
        // the reason, leaves kitchen alarm tracking if it is a dine-in item with alarm status 1,
        // and is deleted. A selected modifier is deleted. Otherwise the last row is voided the
        // same way.
        if (items.size() == 1) {
            cancelOrder(reasonMaster.getReasonId());
        } else if (isCartItemSelected) {
            CartItem cartItem = ((CartItem) selectedItem);
            cartItem.setReasonId(reasonMaster.getReasonId());
            if(tranTypeMaster.tranTypeNatureID == 1 && cartItem.getAlarmStatus() == 1){
                voidAlarmItemKitchen(cartItem);
            }

            handleDelete(cartItem, selectedCartItemPosition, false);
            selectedItem = null;
            selectedCartItemPosition = -1;
            isCartItemSelected = false;
        } else if (isModifierItemSelected) {
            deleteModifierDetail(((CartItemModifier) selectedItem), selectedModifierItemPosition);
        } else {
            int lastAddedPosition = items.size() - 1;
            CartType cartType = items.get(lastAddedPosition);

            if (cartType instanceof CartItemModifier) {
                deleteModifierDetail(((CartItemModifier) cartType), lastAddedPosition);
            } else {
                CartItem cartItem = ((CartItem) cartType);
                cartItem.setReasonId(reasonMaster.getReasonId());
                handleDelete(cartItem, lastAddedPosition, false);
                selectedItem = null;
                selectedCartItemPosition = -1;
                isCartItemSelected = false;
            }

        }
    }

    private void voidAlarmItemKitchen(CartItem item){
        // Deletes the item's table-sum entry, using its guid as a Long. When the alarm counts one
        // running item, the alarm broadcast is cancelled as well.
        if(item.getAlarmStatus() == 1){
            //void  the particular item
            mposCart.deleteTableSumDetail(Long.valueOf(item.getItemGuid()));
            int pendingItemCount = mposCart.getAlarmRunningTblItemCount(item.getAlarmId());
            if(pendingItemCount == 1){
                //void alarm
                Intent alarmIntent = new Intent(getActivity(), AlarmBroadCastReceiver.class);
                // AlarmManager.cancel finds the alarm only with an equal intent and the same
                // request code, so the receiver class and getAlarmId must match those used when
                // the alarm was set.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), item.getAlarmId(), alarmIntent, 0);
                AlarmManager manager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                manager.cancel(pendingIntent);
            }
        }
    }

    /**
     * The event bus registration made in onViewCreated is released in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        // Unregistering and destroying the keypad happen before super, while the view and keypad
        // still exist.
        eventBus.unregister(this);
        cartNumericalKeyboard.destroy();
        super.onDestroyView();
        Log.d(TAG, "onDestroyView()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The keypad outlives the view until detach, so it is released here.
        cartNumericalKeyboard = null;
        Log.d(TAG, "onDetach()");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(CartLiveUpdate cartLiveUpdate) {
        // Each updated item found in the list is marked as printed once with alarm status 4 and
        // redrawn. An unknown guid reloads the whole cart and stops the loop, because updateCart
        // replaces every row.
        Log.d(TAG, "Cart Live Update : Start");
        for (CartItem cartItem : cartLiveUpdate.cartItemList) {
            int index = getCartItemIndex(cartItem.getItemGuid());
            Log.d(TAG, "Cart Live Update : index = " + index);
            if (index == -1) {
                updateCart();
                break;
            } else {
                CartItem modifyCartItem = (CartItem) items.get(index);
                modifyCartItem.setPrintCount(1);
                modifyCartItem.setAlarmStatus(4);
                cartItemAdapter.notifyItemChanged(index);
            }
        }

        Log.d(TAG, "Cart Live Update : End");

    }

    public int getCartItemIndex(String itemGUID) {
        // Index of the first item row with this guid, skipping modifier rows. Returns -1 when
        // there is none.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCartItem() && itemGUID.equals(((CartItem) items.get(i)).getItemGuid())) {
                index = i;
                break;
            }
        }

        return index;
    }


    private void printVoidItemToKitchen(boolean destroyCartAfter) {

        // Builds a kitchen print job from the cart's removal items and modifiers, the registration
        // detail and the sales date of the current bill number, with the cart id as the order id.
        TabOrderDetail orderDetail = new TabOrderDetail();
        orderDetail.cart = mposCart.cart;
        orderDetail.cartItemList = mposCart.removalItemList();
        orderDetail.cartItemModifierList = mposCart.getModifiers();
        orderDetail.appRegistrationDetail = mposCart.getAppRegistrationDetail();
        orderDetail.salesDate = AppDataFormatter.getSalesDate(mposCart.getBillNoDetail().getBillDate());
        orderDetail.setOrderId(orderDetail.cart.cartID);
        Intent printIntent = new Intent(getActivity(), PrinterService.class);
        printIntent.putExtra("printdetail", orderDetail);
        // Bill type 9050, with the NOS flag and a request to update table sums. When
        // destroyCartAfter is true, the cart is destroyed after the service starts.
        printIntent.putExtra("billtype", 9050);
        printIntent.putExtra("isNewOrder", mposCart.cart.NOS);
        printIntent.putExtra("isTableSumUpdateneed", true);
        getActivity().startService(printIntent);
        if (destroyCartAfter) {
            mposCart.destroyCart();
        }


    }

    private void storeVoidReason(ReasonMaster reasonMaster, int selectedPosition, int userID){

        // Same rules as selectedReason, applied to the reason chosen after authentication (result
        // 8059). One row left cancels the order, a selected item or modifier is voided, and
        // otherwise the last row is.
        if (items.size() == 1) {
            cancelOrder(reasonMaster.getReasonId());
        } else if (isCartItemSelected) {
            CartItem cartItem = ((CartItem) selectedItem);
            cartItem.setReasonId(reasonMaster.getReasonId());
            if(tranTypeMaster.tranTypeNatureID == 1 && cartItem.getAlarmStatus() == 1){
                voidAlarmItemKitchen(cartItem);
            }

            handleDelete(cartItem, selectedCartItemPosition, false);
            selectedItem = null;
            selectedCartItemPosition = -1;
            isCartItemSelected = false;
        } else if (isModifierItemSelected) {
            deleteModifierDetail(((CartItemModifier) selectedItem), selectedModifierItemPosition);
        } else {
            int lastAddedPosition = items.size() - 1;
            CartType cartType = items.get(lastAddedPosition);

            if (cartType instanceof CartItemModifier) {
                deleteModifierDetail(((CartItemModifier) cartType), lastAddedPosition);
            } else {
                CartItem cartItem = ((CartItem) cartType);
                cartItem.setReasonId(reasonMaster.getReasonId());
                handleDelete(cartItem, lastAddedPosition, false);
                selectedItem = null;
                selectedCartItemPosition = -1;
                isCartItemSelected = false;
            }

        }
    }


}
