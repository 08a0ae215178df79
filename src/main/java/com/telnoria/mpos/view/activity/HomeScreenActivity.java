/*
 * Shows the post-login home screen. It loads active transaction types and concepts from the local
 * greenDAO database, builds a segmented radio group of those types, and swaps the content area
 * between a menu-with-cart fragment and an order-taken fragment according to the chosen type's
 * nature. Home delivery runs in a separate delivery activity, followed by a payment activity;
 * their results either restore a stored order into the injected cart or return the screen to the
 * type used before. Hosted fragments assign the public listener fields to receive forwarded
 * events, and confirmation dialogs report back through onUserConfirmationAlertListener keyed by
 * request type. When the secondary_display preference is set, a customer-facing display is driven
 * through DSKernel.
 */
package com.telnoria.mpos.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnoria.mpos.AppPref;
import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.Concept;
import com.telnoria.mpos.dao.ConceptDao;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.OrderSourceMaster;
import com.telnoria.mpos.dao.TableDiscountDetail;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.dao.ZoneMaster;
import com.telnoria.mpos.interfaces.AddCartItemListener;
import com.telnoria.mpos.interfaces.CartDetailSelectionLister;
import com.telnoria.mpos.interfaces.CartItemDetailSelectionListener;
import com.telnoria.mpos.interfaces.CartItemKeyboardListener;
import com.telnoria.mpos.interfaces.DispatchKeyEvent;
import com.telnoria.mpos.interfaces.ItemAddToSplitViewListener;
import com.telnoria.mpos.interfaces.ItemRemoveFromSplitViewListener;
import com.telnoria.mpos.interfaces.MenuItemRefreshListener;
import com.telnoria.mpos.interfaces.MenuListenerCallback;
import com.telnoria.mpos.interfaces.MenuSelectionListener;
import com.telnoria.mpos.interfaces.PosMenuListener;
import com.telnoria.mpos.interfaces.PosTableSelectionListener;
import com.telnoria.mpos.interfaces.TrantypeChangeListener;
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.misc.LangUtils;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.OrderTakenDetail;
import com.telnoria.mpos.misc.PosTable;
import com.telnoria.mpos.misc.SecondaryDisplayHandler;
import com.telnoria.mpos.misc.TabOrderDetail;
import com.telnoria.mpos.misc.User;
import com.telnoria.mpos.network.AppRegistrationDetail;
import com.telnoria.mpos.utils.SMSBroadcastReceiver;
import com.telnoria.mpos.view.fragment.MenuWithCartFragment;
import com.telnoria.mpos.view.fragment.OrderTakenFragment;
import com.telnoria.mpos.view.fragment.UserConfirmationAlert;
import com.google.gson.Gson;

import de.greenrobot.dao.query.QueryBuilder;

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

import javax.inject.Inject;

import sunmi.ds.DSKernel;
import sunmi.ds.callback.IConnectionCallback;

/**
 * <p>HomeScreenActivity is the home screen of the mPos Landscape Apk.
 * It lets the user select a {@link TranTypeMaster} and hosts the fragments
 * for Dine in, Counter, Delivery and OrderTaken transactions.</p>
 * <p>
 * Confirmations from the user are taken through {@link UserConfirmationAlert}
 */
public class HomeScreenActivity extends BaseAppCompatActivity implements PosMenuListener, DialogInterface.OnClickListener, PosTableSelectionListener
        , View.OnClickListener, CartDetailSelectionLister, IConnectionCallback, UserConfirmationAlertListener {
    private static final String TAG = "HomeScreenActivity";
    /**
     * Injected debug flag
     */
    @Inject
    boolean isDebug;

    /**
     * Injected {@link SharedPreferences} Instance
     */
    @Inject
    SharedPreferences preferences;
    /**
     * Injected {@link User} Instance
     */
    @Inject
    User user;
    /**
     * Inejcted {@link MposCartImpl} Instance
     */
    @Inject
    MposCartImpl mposCart;

    /**
     * Opens a fresh DaoSession for each query in getConcept and getTranTypeMaster.
     */
    @Inject
    DaoMaster master;
    /**
     * Receives the group, sub group, menu item and confirmation events that this activity
     * forwards. Every use in this class checks it for null first, so events are dropped while no
     * fragment has set it.
     */
    public MenuListenerCallback callback;
    public ItemAddToSplitViewListener splitView;
    public ItemRemoveFromSplitViewListener itemRemoveFromSplitViewListener;
    /**
     * Taken from the delivery activity's result extras. restoreCartForDelivery uses it to choose
     * the delivery time over the pickup time, and startPaymentActivityForDeliveryBill copies it
     * into the TabOrderDetail.
     */
    public boolean isDeliveryType;
    /**
     * Starts empty and is overwritten either by the delivery_remark result extra or by the
     * TableSum remark of a restored delivery order.
     */
    public String deliveryRemark = "";
    /**
     * Request code for HomeDeliveryActivity. onActivityResult compares requestCode against it to
     * pick the delivery branch.
     */
    private int HOME_DELIVERY_INTENT = 500;
    /**
     * When set, this listener receives every key event before the activity's normal dispatch.
     */
    public DispatchKeyEvent dispatchKeyEvent;
    /**
     * Holds either the raw order_delivery_datetime extra or a value formatted from the stored
     * delivery or pickup time.
     */
    public String deliveryDateTime;
    /**
     * Non-null while a home-delivery customer is chosen. Changing the transaction type then asks
     * for confirmation under HMD_HOMEDELIVERY. loadTransType clears it for natures 1 and 4, and
     * both home-delivery launchers clear it.
     */
    public Customer selectedCustomer = null;
    public MenuSelectionListener menuSelectionListener;
    /**
     * Passed to callback with every menu item click and long click. Its null check belongs to the
     * receiver, not to this class.
     */
    public CourseMaster selectedCourse;
    private SMSBroadcastReceiver smsBroadcastReceiver;

    /**
     * Wraps the base context with LangUtils.onAttach before any resource is resolved, so layouts
     * and strings load in the chosen language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LangUtils.onAttach(base));
        Log.d(TAG, "attachBaseContext()");
    }

    /**
     * View that contains Text View
     * used to Display Whether to Exit or Back Option
     */
    private TextView txtExitBack;
    /**
     * View that contains Text View
     * used to Display Shope Name and Todays Sales Date
     */
    private TextView txtShopnameSalesdate;
    /**
     * isArabicEnabled specifies whether its a Arabic Language or not
     */
    private boolean isArabicEnabled = false;
    /**
     * selectedConcept specifies the {@link Concept} Position selected
     */
    private int selectedConcept = -1;
    /**
     * conceptList is used to hold List of {@link Concept}'s Values
     */
    public List<Concept> conceptList = null;
    /**
     * tranTypeMasterList contains List of {@link TranTypeMaster} values
     */
    public List<TranTypeMaster> tranTypeMasterList = null;
    /**
     * tranTypeMaster is used to hold user selected TransactionType {@link TranTypeMaster} value
     */
    TranTypeMaster tranTypeMaster = null;

    /**
     * The type to return to when home delivery is cancelled in onActivityResult. The view click
     * handler also compares clicks against it. It is first filled from the first list entry in
     * setTranTypeMasterList.
     */
    private TranTypeMaster previousSelectedTranTypeMaster;

    /**
     * type helps to maintain the current View, dialog or Alert Shows
     */
    int type;

    /**
     * Order source type id, taken from the chosen OrderSourceMaster for a new delivery order or
     * from TableSum when a stored order is restored.
     */
    public int orderType;
    /**
     * posTable holds the selected {@link PosTable}
     */
    PosTable posTable = null;
    public AddCartItemListener cartItemListener;
    public CartItemDetailSelectionListener cartItemDetailSelectionListener;
    /**
     * Receives the exit/back label from onBackPressed when no table transaction is open.
     * onBackPressed calls it without a null check, so a fragment must set it before back is
     * pressed in that state.
     */
    public CartItemKeyboardListener cartItemKeyboardListener;
    /**
     * Holds only the dialog from the latest showDialog call, which is the only one hideDialog can
     * dismiss.
     */
    ProgressDialog dialog;
    /**
     * Called when a broadcast with HS_CONCEPT_REFRESH_REQ arrives, so it must be set by then.
     */
    public MenuItemRefreshListener menuItemRefreshListener;
    /**
     * Read once in onCreate. It decides whether DSKernel is set up in onCreate and onRestart and
     * torn down in onStop.
     */
    private boolean secondaryDisplayExist = false;
    SecondaryDisplayHandler secondaryDisplayHandler;
    /**
     * Stays null when no secondary display is configured and is set to null in onDestroy.
     * showEmptyDisplay and showCartTotalToDisplay check for null and for a live connection before
     * using it.
     */
    DSKernel dsKernel;
    /**
     * Asked canChangeTranType before any switch of type. While it is null, a click always loads
     * the new type and never shows the home-delivery prompt.
     */
    public TrantypeChangeListener trantypeChangeListener;
    /**
     * Each radio button's id equals its tranTypeID, so check(tranTypeID) selects the button for a
     * given transaction type.
     */
    RadioGroup trantypeListRadioGroup;
    /**
     * Becomes true when startMenuForDineIn pushes the table menu onto the back stack.
     * onBackPressed pops that entry and resets it, and the exit label reads Back while it is true.
     */
    private boolean isTableTranscationStarted = false;
    /**
     * Passed to the fragment as SELECTEDZONE, but only for nature 1.
     */
    public ZoneMaster selectedZoneMaster = null;
    /**
     * Shared by every transaction-type button. It finds the type whose tranTypeID equals the
     * clicked view's id, then either refuses the switch, asks about abandoning home delivery, or
     * loads the new type.
     */
    View.OnClickListener radioButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tranTypeMasterList != null) {
                for (int i = 0, size = tranTypeMasterList.size(); i < size; i++) {
                    if (v.getId() == tranTypeMasterList.get(i).tranTypeID) {
                        // When the active fragment refuses the change, the button of the type
                        // still loaded is checked again. The radio group then matches what is
                        // shown; for example, tapping Counter during an open dine-in order leaves
                        // the Dine In button selected.
                        if (trantypeChangeListener != null
                                && !trantypeChangeListener.canChangeTranType()) {
                            trantypeListRadioGroup.check(tranTypeMaster.tranTypeID);
                            return;
                        }
                        // With a home-delivery customer already chosen, the new trantype is stored
                        // before asking, and previousSelectedTranTypeMaster is left alone; request
                        // HMD_HOMEDELIVERY then either loads it on confirm or switches back to
                        // trantype id 3 on decline.
                        if (selectedCustomer != null
                                && trantypeChangeListener != null
                                && trantypeChangeListener.canChangeTranType()) {
                            tranTypeMaster = getTranType(tranTypeMasterList.get(i).tranTypeID);
                            alertConfirmation(getString(R.string.hmd_alert_title), getString(R.string.hmd_abort_homedelivery), AppPref.HMD_HOMEDELIVERY);
                            return;
                        }
                        // Keeps the outgoing type so that a cancelled home delivery can return to
                        // it in onActivityResult.
                        previousSelectedTranTypeMaster = tranTypeMaster;
                        tranTypeMaster = getTranType(tranTypeMasterList.get(i).tranTypeID);
                        loadTransType(tranTypeMaster.tranTypeNatureID);
                    }
                }
            }
        }
    };
    /**
     * Registered in onCreate for the local action com.telnoria.mpos.homeScreen and unregistered in
     * onDestroy. Senders choose the request through the homeScreenReq int extra.
     */
    private BroadcastReceiver homeScreenBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : homeScreenBroadCastReceiver");
            // HS_CONCEPT_REFRESH_REQ refreshes the concepts through menuItemRefreshListener;
            // HS_SALESDATE_UPDATE_REQ rewrites the sales date label from the current bill. Other
            // values are ignored.
            int type = intent.getIntExtra("homeScreenReq", 0);
            switch (type) {
                case AppPref.HS_CONCEPT_REFRESH_REQ: {
                    menuItemRefreshListener.onConceptRefreshListener();
                    break;
                }
                case AppPref.HS_SALESDATE_UPDATE_REQ: {
                    txtShopnameSalesdate.setText(AppDataFormatter.formatSalesDate(getBillDetail().getBillDate()));
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MposApp) getApplication()).getAppComponent().inject(this);
        // A stored style resource id replaces the theme before setContentView inflates the layout.
        // A value of 0 or less keeps the theme already in effect.
        int style = preferences.getInt("selected_style", R.style.AppTheme);
        if (style > 0) {
            setTheme(style);
        }
        setContentView(R.layout.land_activity_home_screen);
        // With no logged-in user (null, or userid of 0 or less), the login screen is started and
        // this activity is finished.
        if (user == null || user.userid <= 0) {
            startActivity(new Intent(HomeScreenActivity.this, XLoginActivity.class));
            finish();
        }
        secondaryDisplayExist = preferences.getBoolean("secondary_display", false);
        // DSKernel is initialised only when it is not already connected. This activity is the
        // connection callback, so the result arrives in onConnected or onDisConnect.
        if (secondaryDisplayExist) {
            dsKernel = DSKernel.newInstance();
            if (!dsKernel.isConnected()) {
                dsKernel.init(this, this);
            }
            secondaryDisplayHandler = new SecondaryDisplayHandler(dsKernel);
        }
        // Computed once for the fragment bundles. The public isArabicEnabled() method recomputes
        // it on every call instead.
        isArabicEnabled = LangUtils.getLanguage(this).contains(getString(R.string.arabic));
        // Concepts and transaction types must be loaded before setTranTypeMasterList builds the
        // buttons. Loading the first type there reads conceptList.get(selectedConcept).
        getConcept();
        getTranTypeMaster();
        txtExitBack = findViewById(R.id.txt_exit_back);
        txtShopnameSalesdate = findViewById(R.id.txt_shopname_salesdate);
        // Needs txtShopnameSalesdate, which is looked up just above.
        setUserDetail();
        setTranTypeMasterList();
        LocalBroadcastManager.getInstance(HomeScreenActivity.this).registerReceiver(homeScreenBroadCastReceiver, new IntentFilter("com.telnoria.mpos.homeScreen"));
    }

    /**
     * Adds one radio button per {@link TranTypeMaster} to {@link #trantypeListRadioGroup}
     * and loads the first trantype when none was selected before
     */
    private void setTranTypeMasterList() {
        // Runs only once per onCreate. Each call adds buttons to the group without removing any
        // existing ones.
        trantypeListRadioGroup = findViewById(R.id.trantypeList);
        if (tranTypeMasterList != null) {
            int size = tranTypeMasterList.size();
            RadioButton rBtn;
            RadioGroup.LayoutParams layoutParams;
            Typeface typeface = ResourcesCompat.getFont(this, R.font.proxima_nova);
            int radioButtonWidth = getResources().getInteger(R.integer.radio_button_tran_type_width);
            int paddingSize = getResources().getInteger(R.integer.radio_button_tran_type_padding);
            // All buttons share one LayoutParams object. setMarginStart(-2) on every pass gives
            // each button the same start margin of minus two pixels, so neighbouring segments
            // overlap slightly.
            layoutParams = new RadioGroup.LayoutParams(radioButtonWidth, RadioGroup.LayoutParams.WRAP_CONTENT);
            for (int index = 0; index < size; index++) {
                rBtn = new RadioButton(HomeScreenActivity.this);
                rBtn.setText(tranTypeMasterList.get(index).getTranTypeName());
                rBtn.setAllCaps(true);
                // The click listener, getTranType lookups and every check() call find a
                // transaction type through this id.
                rBtn.setId(tranTypeMasterList.get(index).getTranTypeID());
                rBtn.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.trantype_checked_text_state_color_changer, getTheme()));
                rBtn.setBackgroundTintList(ResourcesCompat.getColorStateList(getResources(), R.color.trantype_checked_background_state_color_changer, getTheme()));
                rBtn.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                // Every button starts checked, and the position branch below then decides the
                // final checked state and background.
                rBtn.setChecked(true);
                rBtn.setTextSize(this.getResources().getInteger(R.integer.trans_type_text));
                rBtn.setButtonDrawable(null);
                rBtn.setTypeface(typeface, Typeface.BOLD);
                rBtn.setIncludeFontPadding(false);
                rBtn.setPadding(paddingSize, 0, paddingSize, 0);
                layoutParams.setMarginStart(-2);
                rBtn.setOnClickListener(radioButtonClickListener);
                // Picks the segment shape by position. With three types, index 0 is checked with
                // the left drawable, index 1 gets the center drawable and index 2 the right
                // drawable. A single type is checked with the single-segment drawable.
                if (size > 1 && index == 0) {
                    rBtn.setChecked(true);
                    rBtn.setBackground(getDrawable(R.drawable.segmented_control_trantype_left));
                } else if (size > 1 && index == (size - 1)) {
                    rBtn.setChecked(false);
                    rBtn.setBackground(getDrawable(R.drawable.segmented_control_trantype_right));
                } else if (size > 1 && index < (size - 1)) {
                    rBtn.setChecked(false);
                    rBtn.setBackground(getDrawable(R.drawable.segmented_trantype_control_center));
                } else if (size == 1) {
                    rBtn.setChecked(true);
                    rBtn.setBackground(getDrawable(R.drawable.segmented_control_single));
                }
                trantypeListRadioGroup.addView(rBtn, layoutParams);
            }
            // Only on the first build does this select and load the first type in OrderIndex
            // order, matching the checked first button. An empty list loads nothing and leaves the
            // content area empty.
            if (previousSelectedTranTypeMaster == null && !tranTypeMasterList.isEmpty()) {
                previousSelectedTranTypeMaster = getTranType(tranTypeMasterList.get(0).tranTypeID);
                tranTypeMaster = previousSelectedTranTypeMaster;
                loadTransType(tranTypeMaster.tranTypeNatureID);
            }
        }
    }

    /**
     * Returns the first visible fragment in the order the FragmentManager lists them, or null when
     * none is visible.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

    /**
     * Only logs, and only when isDebug is set.
     */
    @Override
    public void onDisConnect() {
        if (isDebug) {
            Log.v("Test", "Disconnect");
        }
    }

    /**
     * Shows the welcome screen on the secondary display as soon as the connection is up.
     */
    @Override
    public void onConnected(IConnectionCallback.ConnState state) {
        if (isDebug) {
            Log.v("Test", "Connected");
        }
        showEmptyDisplay();
    }

    /**
     * Sends the outlet name from the stored registration and the welcome text. Does nothing unless
     * DSKernel exists and is connected.
     */
    public void showEmptyDisplay() {
        if (dsKernel != null && dsKernel.isConnected()) {
            SecondaryDisplayHandler.Companion.showEmptyDisplay(
                    dsKernel,
                    getOutletName(),
                    getString(R.string.welcome_text));
        }
    }

    /**
     * Sends the cart total and a localised title to the secondary display, under the same
     * connection guard as showEmptyDisplay.
     */
    public void showCartTotalToDisplay(double cartToatal) {
        if (dsKernel != null && dsKernel.isConnected()) {
            String title = getString(R.string.amount_to_pay_title);
            SecondaryDisplayHandler.Companion.showCartTotal(
                    dsKernel,
                    cartToatal,
                    title);
        }
    }

    /**
     * used to get the {@link TranTypeMaster} detail for selected trantype Id
     *
     * @param tranTypeId is the TransType Id
     * @return {@link TranTypeMaster} detail esle null
     */
    public TranTypeMaster getTranType(int tranTypeId) {
        // Does a linear search and returns the first match. tranTypeMasterList must be non-null,
        // which getTranTypeMaster ensures in onCreate even when the table is empty.
        TranTypeMaster tranTypeMaster = null;
        for (TranTypeMaster type : tranTypeMasterList) {
            if (tranTypeId == type.tranTypeID) {
                tranTypeMaster = type;
                break;
            }
        }
        return tranTypeMaster;
    }

    /**
     * loads the interface for the given trantype nature:
     * 1 dine in, 3 home delivery, 4 counter sale and 6 order taken
     */
    private void loadTransType(int nature) {
        // Both the counter-sale panel and the dine-in pax/waiter/table panel are hidden first, and
        // only nature 4 shows its panel again. For example, switching from counter sale to dine in
        // leaves counterSaleDetailHolder hidden.
        ConstraintLayout orderTypeView = findViewById(R.id.counterSaleDetailHolder);
        orderTypeView.setVisibility(View.GONE);
        setVisibilityOfPaxWaiterTable(View.GONE);
        switch (nature) {
            // Dine in drops any delivery customer and opens a menu fragment. Passing false as
            // isRestorableCart makes provideDetailToFragment start a new cart.
            case 1: {
                selectedCustomer = null;
                provideDetailToFragment(nature, tranTypeMaster,
                        null, false);
                break;
            }
            // Home delivery keeps the current fragment in place and opens the delivery activity at
            // stage -1. The outcome returns through onActivityResult.
            case 3:
                startHomeDeliveryActivity(-1);
                break;
            case 4: {
                selectedCustomer = null;
                provideDetailToFragment(nature, tranTypeMaster,
                        null, false);
                orderTypeView.setVisibility(View.VISIBLE);
                break;
            }
            // Order taken opens OrderTakenFragment with a new cart. Any nature not listed only
            // hides the two panels.
            case 6: {
                attachOrderTakenFragment(false);
                break;
            }
        }
    }

    /**
     * Drops the customer and any live cart, then passes the current type and stage to the delivery
     * activity. loadTransType uses stage -1, and the return from payment uses stage 0.
     */
    public void startHomeDeliveryActivity(int stage) {
        selectedCustomer = null;
        if (mposCart.isCartIntialized()) {
            mposCart.destroyCart();
        }
        Intent intent = new Intent(HomeScreenActivity.this, HomeDeliveryActivity.class);
        intent.putExtra("selected_tran_type", tranTypeMaster);
        intent.putExtra("homedeliverystage", stage);
        this.startActivityForResult(intent, HOME_DELIVERY_INTENT);
    }

    /**
     * Works like startHomeDeliveryActivity but keeps the cart and adds discount_update. It is used
     * when payment returns DISCOUNT_UPDATE_ORDER.
     */
    public void startHomeDeliveryActivityDiscountUpdate(int stage) {
        selectedCustomer = null;
        Intent intent = new Intent(HomeScreenActivity.this, HomeDeliveryActivity.class);
        intent.putExtra("selected_tran_type", tranTypeMaster);
        intent.putExtra("homedeliverystage", stage);
        intent.putExtra("discount_update", true);
        this.startActivityForResult(intent, HOME_DELIVERY_INTENT);
    }

    /**
     * Parses the registrationdetail preference as JSON with Gson. Returns an empty string when the
     * preference is missing or empty, or when it has no outletDetails.
     */
    public String getOutletName() {
        String outletName = "";
        String outletDetail = preferences.getString("registrationdetail", "");
        if (!outletDetail.isEmpty()) {
            AppRegistrationDetail registrationDetail = new Gson().fromJson(outletDetail, AppRegistrationDetail.class);
            if (registrationDetail != null && registrationDetail.outletDetails != null) {
                outletName = registrationDetail.outletDetails.outletName;
            }
        }
        return outletName;
    }

    /**
     * Rebuilds a delivery order from its TableSum row. The table is -1 and the guest count 0, and
     * the cart id is set to the order id. The steps run in order: destroy the old cart, initialise
     * the new one, load its items through restoreCart, then overlay any stored discount.
     * getTableSumDetail must find the order, and tranTypeMaster must be set.
     */
    public void restoreCartForDelivery(int orderId) {
        mposCart.destroyCart();
        TableSum sum = mposCart.getTableSumDetail(Long.valueOf(orderId));
        Cart cart = new Cart(String.valueOf(orderId),
                false,
                -1,
                sum.getTranTypeId(),
                sum.getServiceCharge(),
                user.userid,
                sum.getWaiterID(),
                sum.getSplitId(),
                sum.getSplitName(), sum.getRemark(),
                0, false, tranTypeMaster.tranTypeName, sum.getGrossAmt(), sum.getDiscountID(), sum.getDiscountPer(), sum.getDiscAmt());
        cart.setId((long) orderId);
        cart.setDiscountStatus(sum.getDiscountStatus());
        mposCart.initialize(cart);
        orderType = sum.getOrderSourceTypeID();
        // isDeliveryType must be set before this call, as onActivityResult does. True picks the
        // delivery time, false the pickup time.
        deliveryDateTime = AppDataFormatter.getDeliveryDateTime(isDeliveryType ? sum.getDeliveryTime() : sum.getPickupTime());
        deliveryRemark = sum.getRemark();
        mposCart.restoreCart(orderId);
        TableDiscountDetail discountDetail = mposCart.getTableDiscountDetail((long) orderId);
        // A stored TableDiscountDetail overrides the discount id, percentage and amount taken from
        // TableSum, and sets the cart's discount type from its status.
        if (discountDetail != null) {
            mposCart.cart.discountAmt = discountDetail.getDiscountAmt();
            mposCart.cart.discountPercentage = discountDetail.getDiscountPer();
            mposCart.cart.discountID = discountDetail.getDiscountID();
            mposCart.discountType = mposCart.getDisCountStatus(discountDetail.getDiscountStatus());
        }
    }

    /**
     * Rebuilds a dine-in cart from TableSum using its table id and person count. It then shows the
     * waiter's user id and the pax, and reopens the menu fragment in restore mode.
     */
    public void restoreCartForDineIn(long id) {
        mposCart.destroyCart();
        TableSum sum = mposCart.getTableSumDetail(id);
        Cart cart = new Cart(String.valueOf(id),
                false,
                sum.getTableID(),
                sum.getTranTypeId(),
                sum.getServiceCharge(),
                user.userid,
                sum.getWaiterID(),
                sum.getSplitId(),
                sum.getSplitName(), sum.getRemark(),
                sum.getPersons(), false, tranTypeMaster.tranTypeName, sum.getGrossAmt(), sum.getDiscountID(), sum.getDiscountPer(), sum.getDiscAmt());
        cart.waiterID = sum.getWaiterID();
        mposCart.initialize(cart);
        mposCart.restoreCart((int) id);
        TextView txtWaiter = findViewById(R.id.txtWaiter);
        // Looks up the waiter with mposCart.getUser(1, id). The label is a single space when no
        // user is found.
        com.telnoria.mpos.dao.User waiter = mposCart.getUser(1, String.valueOf(mposCart.cart.waiterID));
        txtWaiter.setText(waiter == null ? " " : String.valueOf(waiter.getUserID()));
        TextView txtPax = findViewById(R.id.txtPax);
        txtPax.setText(String.valueOf(mposCart.cart.guestNo));
        // Passing true skips initializeCart, so the cart restored above stays in place.
        provideDetailToFragment(tranTypeMaster.tranTypeNatureID, tranTypeMaster, null, true);
    }

    /**
     * Builds the cart the same way as restoreCartForDineIn, but shows the raw waiterID instead of
     * looking up the user, and leaves the current fragment unchanged.
     */
    public void restoreCartForSplitView(long id) {
        mposCart.destroyCart();
        TableSum sum = mposCart.getTableSumDetail(id);
        Cart cart = new Cart(String.valueOf(id),
                false,
                sum.getTableID(),
                sum.getTranTypeId(),
                sum.getServiceCharge(),
                user.userid,
                sum.getWaiterID(),
                sum.getSplitId(),
                sum.getSplitName(), sum.getRemark(),
                sum.getPersons(), false, tranTypeMaster.tranTypeName, sum.getGrossAmt(), sum.getDiscountID(), sum.getDiscountPer(), sum.getDiscAmt());
        cart.waiterID = sum.getWaiterID();
        mposCart.initialize(cart);
        mposCart.restoreCart((int) id);
        TextView txtWaiter = findViewById(R.id.txtWaiter);
        txtWaiter.setText(String.valueOf(mposCart.cart.waiterID));
        TextView txtPax = findViewById(R.id.txtPax);
        txtPax.setText(String.valueOf(mposCart.cart.guestNo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode = " + requestCode + " : resultCode = " + resultCode);
        // The delivery activity's result is handled first. RESULT_OK acts on the returned order;
        // any other result code returns to a previous or default transaction type.
        if (requestCode == HOME_DELIVERY_INTENT) {
            if (resultCode == RESULT_OK) {
                // Flags are checked in order. settle_hmd_order restores the order and opens
                // payment. edit_hmd_order restores it and reopens the menu in restore mode.
                // discount_reassign restores it and opens payment in reassign mode. With none of
                // them set, a new delivery order starts with a fresh cart and the returned
                // customer, source, time and remark.
                if (tranTypeMaster != null) {
                    boolean isHMDOrderSettlement = data.getBooleanExtra("settle_hmd_order", false);
                    if (isHMDOrderSettlement) {
                        // Defaults to -1 when the extra is missing, which restoreCartForDelivery
                        // then looks up as an order id.
                        int selectedOrderID = data.getIntExtra("selected_order", -1);
                        isDeliveryType = data.getBooleanExtra("is_delivery_type", isDeliveryType);
                        restoreCartForDelivery(selectedOrderID);
                        startPaymentActivityForDeliveryBill();
                    } else {
                        boolean isHMDOrderEdit = data.getBooleanExtra("edit_hmd_order", false);
                        if (isHMDOrderEdit) {
                            selectedCustomer = data.getParcelableExtra("is_selected_customer");
                            OrderSourceMaster selectedOrderSourceMaster = data.getParcelableExtra("selected_order_source");
                            int selectedOrderID = data.getIntExtra("selected_order", -1);
                            isDeliveryType = data.getBooleanExtra("is_delivery_type", isDeliveryType);
                            restoreCartForDelivery(selectedOrderID);
                            provideDetailToFragment(tranTypeMaster.tranTypeNatureID, tranTypeMaster, selectedOrderSourceMaster, true);
                        } else {
                            boolean reassignDiscount = data.getBooleanExtra("discount_reassign", false);
                            if (reassignDiscount) {
                                int selectedOrderID = data.getIntExtra("selected_order", -1);
                                isDeliveryType = data.getBooleanExtra("is_delivery_type", isDeliveryType);
                                restoreCartForDelivery(selectedOrderID);
                                discountReassign();
                            } else {
                                selectedCustomer = data.getParcelableExtra("is_selected_customer");
                                OrderSourceMaster selectedOrderSourceMaster = data.getParcelableExtra("selected_order_source");
                                // This branch needs the selected_order_source extra, since its
                                // order source type id is read directly.
                                orderType = selectedOrderSourceMaster.getOrderSourceTypeID();
                                deliveryDateTime = data.getStringExtra("order_delivery_datetime");
                                isDeliveryType = data.getBooleanExtra("is_delivery_type", isDeliveryType);
                                deliveryRemark = data.getStringExtra("delivery_remark");
                                provideDetailToFragment(tranTypeMaster.tranTypeNatureID, tranTypeMaster, selectedOrderSourceMaster, false);
                            }
                        }
                    }
                }
            } else {
                // With only one transaction type there is nothing to switch back to, so the exit
                // confirmation is shown under request type 3.
                if (tranTypeMasterList != null && tranTypeMasterList.size() == 1) {
                    alertConfirmation(getString(R.string.exit_title), getString(R.string.exit_message), 3);
                } else if (previousSelectedTranTypeMaster != null) {
                    // When the type being returned to is named DELIVERY (any case), the second
                    // list entry replaces it.
                    if (previousSelectedTranTypeMaster.tranTypeName.equalsIgnoreCase("DELIVERY")) {
                        previousSelectedTranTypeMaster = tranTypeMasterList.get(1);
                        tranTypeMaster = previousSelectedTranTypeMaster;
                    }
                    // Swaps current and previous. For example, with previous Dine In and current
                    // Delivery, Dine In is checked and loaded and previous becomes Delivery.
                    TranTypeMaster temp = tranTypeMaster;
                    trantypeListRadioGroup.check(previousSelectedTranTypeMaster.tranTypeID);
                    tranTypeMaster = previousSelectedTranTypeMaster;
                    previousSelectedTranTypeMaster = temp;
                    loadTransType(tranTypeMaster.tranTypeNatureID);
                } else if (previousSelectedTranTypeMaster == null) {
                    // Without a previous type, falls back to the type whose tranTypeAName equals
                    // Counter Sales ignoring case. It is stored as both current and previous.
                    previousSelectedTranTypeMaster = tranTypeMaster = getCounterSalesId(tranTypeMasterList);
                    trantypeListRadioGroup.check(tranTypeMaster.tranTypeID);
                    loadTransType(tranTypeMaster.tranTypeNatureID);
                }
            }
        } else if (requestCode == AppPref.PAYMENTDETAIL_ACTIVITY_FOR_HMD) {
            // PAYMENTDETAIL_ACTIVITY_FOR_HMD is the payment screen's request code. Result
            // DISCOUNT_UPDATE_ORDER reopens home delivery in discount-update mode and keeps the
            // cart; any other result drops the cart and reopens home delivery at stage 0.
            if (resultCode == AppPref.DISCOUNT_UPDATE_ORDER) {
                startHomeDeliveryActivityDiscountUpdate(0);
            } else {
                if (mposCart != null) {
                    mposCart.destroyCart();
                }
                startHomeDeliveryActivity(0);
            }
        }
    }

    /**
     * Returns the first type whose tranTypeAName equals Counter Sales ignoring case, or null when
     * none matches.
     */
    private TranTypeMaster getCounterSalesId(List<TranTypeMaster> tranTypeMasterList) {
        TranTypeMaster counterSalesMaster = null;
        for (TranTypeMaster tranTypeMaster : tranTypeMasterList) {
            if (tranTypeMaster.tranTypeAName.equalsIgnoreCase("Counter Sales")) {
                counterSalesMaster = tranTypeMaster;
                break;
            }
        }
        return counterSalesMaster;
    }

    /**
     * onStop destroys DSKernel, so a new instance is created and connected here when the activity
     * returns to the foreground.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (secondaryDisplayExist) {
            dsKernel = DSKernel.newInstance();
            if (!dsKernel.isConnected()) {
                dsKernel.init(this, this);
            }
            secondaryDisplayHandler = new SecondaryDisplayHandler(dsKernel);
        }
    }

    /**
     * Removes this activity's connection callback while connected, then destroys the kernel.
     * onRestart builds a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (secondaryDisplayExist) {
            dsKernel.checkConnection();
            if (dsKernel != null && dsKernel.isConnected()) {
                dsKernel.removeConnCallback(this);
            }
            dsKernel.onDestroy();
        }
    }

    public void startPaymentActivityForDeliveryBill() {
        Intent intent = new Intent(HomeScreenActivity.this, PaymentActivity.class);
        TabOrderDetail detail = new TabOrderDetail();
        detail.isDeliveryType = isDeliveryType;
        // The cart's grossAmt is replaced by getValue's result before the price string is built.
        // The payment result returns under request PAYMENTDETAIL_ACTIVITY_FOR_HMD.
        mposCart.cart.grossAmt = AppDataFormatter.getValue(mposCart.cart.grossAmt);
        intent.putExtra("taborder", detail);
        // Always true for this launch, while the TabOrderDetail carries the actual isDeliveryType
        // value.
        intent.putExtra("is_delivery_type", true);
        intent.putExtra("gross_amt", AppDataFormatter.getPrice(mposCart.cart.grossAmt));
        this.startActivityForResult(intent, AppPref.PAYMENTDETAIL_ACTIVITY_FOR_HMD);
    }


    /**
     * Launches the same payment screen under the same request code as a delivery bill, but sets
     * discount_reassign instead of is_delivery_type. The result is therefore handled by the
     * PAYMENTDETAIL_ACTIVITY_FOR_HMD branch.
     */
    public void discountReassign() {
        Intent intent = new Intent(HomeScreenActivity.this, PaymentActivity.class);
        TabOrderDetail detail = new TabOrderDetail();
        mposCart.cart.grossAmt = AppDataFormatter.getValue(mposCart.cart.grossAmt);
        intent.putExtra("taborder", detail);
        intent.putExtra("discount_reassign", true);
        intent.putExtra("gross_amt", AppDataFormatter.getPrice(mposCart.cart.grossAmt));
        this.startActivityForResult(intent, AppPref.PAYMENTDETAIL_ACTIVITY_FOR_HMD);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dsKernel = null;
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(HomeScreenActivity.this).unregisterReceiver(homeScreenBroadCastReceiver);
    }

    /**
     * Both concept flags come from preferences and read false when never stored.
     */
    public boolean isConceptEnabled() {
        return preferences.getBoolean("concept_enabled", false);
    }

    public boolean isMultiConceptInOneBillEnabled() {
        return preferences.getBoolean("multi_concept_in_bill", false);
    }

    /**
     * Reads the current language on every call, unlike the isArabicEnabled field, which is fixed
     * in onCreate.
     */
    public boolean isArabicEnabled() {
        return LangUtils.getLanguage(this).contains(getString(R.string.arabic));
    }

    /**
     * Loads the rows with ActiveStatus 1, in ascending OrderIndex. An empty result gives an empty
     * ArrayList, so later loops and getTranType never meet a null list. Returns true in both
     * branches.
     */
    private boolean getTranTypeMaster() {
        DaoSession session = master.newSession();
        TranTypeMasterDao dao = session.getTranTypeMasterDao();
        int defaultTranTypeId = preferences.getInt("default_trantype", 4);
        QueryBuilder<TranTypeMaster> queryBuilder = dao.queryBuilder()
                .where(TranTypeMasterDao.Properties.ActiveStatus.eq(1));
        queryBuilder.orderAsc(TranTypeMasterDao.Properties.OrderIndex);
        queryBuilder.build();
        if (queryBuilder.list().isEmpty()) {
            tranTypeMasterList = new ArrayList<>();
            return true;
        }
        tranTypeMasterList = queryBuilder.list();
        return true;
    }

    /**
     * Loads every concept in ascending ConceptID. selectedConcept becomes 0 when at least one
     * exists and stays -1 otherwise. The fragment builders index conceptList with it, so at least
     * one concept is needed.
     */
    private boolean getConcept() {
        DaoSession session = master.newSession();
        ConceptDao dao = session.getConceptDao();
        QueryBuilder<Concept> queryBuilder = dao.queryBuilder();
        queryBuilder.orderAsc(ConceptDao.Properties.ConceptID);
        conceptList = queryBuilder.list();
        if (conceptList != null && !conceptList.isEmpty()) {
            selectedConcept = 0;
        }
        // Clears the session cache after listing; the entities already in conceptList remain
        // usable.
        session.clear();
        return true;
    }


    /**
     * used to replace the current Fragment with {@link MenuWithCartFragment}
     *
     * @param selectedTranType is the user selected {@link TranTypeMaster}
     */
    public void provideDetailToFragment(int tranTypeNature, TranTypeMaster selectedTranType, OrderSourceMaster sourceMaster, boolean isRestorableCart) {
        // Old menu and order-taken fragments are removed, each in its own commit, before the
        // replacement is committed.
        removeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putParcelable("selected_tran_type", selectedTranType);
        bundle.putBoolean("isarabicenabled", isArabicEnabled);
        bundle.putInt("tran_type_nature_id", tranTypeNature);
        // The customer is passed only while a home-delivery customer is chosen.
        if (selectedCustomer != null) {
            bundle.putParcelable("is_selected_customer", selectedCustomer);
        }
        if (sourceMaster != null) {
            bundle.putParcelable("selected_order_source", selectedCustomer);
        }
        // Needs a non-empty conceptList; with no concepts selectedConcept is -1 and this lookup
        // fails.
        bundle.putParcelable("selected_concept", conceptList.get(selectedConcept));
        if (tranTypeNature == 1) {
            bundle.putParcelable("SELECTEDZONE", selectedZoneMaster);
        }
        // When a source master is given, this put leaves it as the value stored under
        // selected_order_source.
        if (sourceMaster != null) {
            bundle.putParcelable("selected_order_source", sourceMaster);
        }
        bundle.putBoolean("restore_cart_order", isRestorableCart);
        // A new cart is started only for a fresh order, so a cart restored by
        // restoreCartForDelivery or restoreCartForDineIn survives.
        if (!isRestorableCart) {
            if (mposCart != null)
                initializeCart();
        }
        MenuWithCartFragment menuWithCart = new MenuWithCartFragment();
        menuWithCart.setArguments(bundle);
        // The menu_with_cart_fragment tag lets removeFragment and startMenuForDineIn find this
        // fragment later.
        transaction.replace(R.id.container_holder, menuWithCart, "menu_with_cart_fragment").commit();
    }

    /**
     * Order-taken variant of the menu launch. The restore flag and the detail parcel come from
     * OrderTakenDetail, and the current tranTypeMaster supplies type and nature.
     */
    public void provideDetailToFragment(OrderTakenDetail orderTakenDetail) {
        removeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putParcelable("selected_tran_type", tranTypeMaster);
        bundle.putBoolean("isarabicenabled", isArabicEnabled);
        bundle.putInt("tran_type_nature_id", tranTypeMaster.tranTypeNatureID);
        bundle.putParcelable("selected_concept", conceptList.get(selectedConcept));
        bundle.putBoolean("restore_cart_order", orderTakenDetail.isRestoreCart);
        bundle.putParcelable("ORDERTAKENDETAIL", orderTakenDetail);
        if (!orderTakenDetail.isRestoreCart) {
            if (mposCart != null)
                initializeCart();
        }
        MenuWithCartFragment menuWithCart = new MenuWithCartFragment();
        menuWithCart.setArguments(bundle);
        transaction.replace(R.id.container_holder, menuWithCart, "menu_with_cart_fragment").commit();
    }

    /**
     * Uses the orderTakenFragment tag, which removeFragment looks up.
     */
    public void attachOrderTakenFragment(boolean isRestorableCart) {
        removeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putParcelable("selected_tran_type", tranTypeMaster);
        bundle.putBoolean("isarabicenabled", isArabicEnabled);
        bundle.putInt("tran_type_nature_id", tranTypeMaster.tranTypeNatureID);
        bundle.putParcelable("selected_concept", conceptList.get(selectedConcept));
        bundle.putBoolean("restore_cart_order", isRestorableCart);
        if (!isRestorableCart) {
            if (mposCart != null)
                initializeCart();
        }
        OrderTakenFragment menuWithCart = new OrderTakenFragment();
        menuWithCart.setArguments(bundle);
        transaction.replace(R.id.container_holder, menuWithCart, "orderTakenFragment").commit();
    }

    /**
     * Each tag found is removed in its own committed transaction, so either one or both may be
     * removed.
     */
    private void removeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("menu_with_cart_fragment");
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
        fragment = fragmentManager.findFragmentByTag("orderTakenFragment");
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * starts a new cart for the current {@link #tranTypeMaster} and login user
     */
    private void initializeCart() {
        Log.d(TAG, "initializeCart()");
        // The cart number comes from AppDataFormatter.getRandomNo seeded with the user id. Table,
        // waiter and person fields get -1 where restored carts carry stored values, and every
        // amount starts at zero.
        String randomNo = AppDataFormatter.getRandomNo(String.valueOf(user.userid));
        Integer noValue = -1;
        mposCart.initialize(new Cart(randomNo, true, noValue,
                tranTypeMaster.getTranTypeNatureID(), tranTypeMaster.getServiceCharge(), user.userid,
                noValue, -1L, -1, " ", noValue, false, tranTypeMaster.tranTypeName, 0.0,
                -1, 0.0, 0.0));
    }

    public void releaseMenu() {

    }

    /**
     * forwards a group click to {@link #callback}
     *
     * @param groupID contains the Group Id of the selected Group
     */
    @Override
    public void groupItemClick(int groupID) {
        Log.d(TAG, "groupItemClick");
        if (callback != null) {
            // The third argument tells the callback the source: 0 for a group, 1 for a sub group,
            // 2 for menu items. A sub group passes -1 as its id.
            callback.clickListenerCallback(null, groupID, 0);
        }
    }

    /**
     * forwards a menu item click to {@link #callback} with the {@link #selectedCourse}
     *
     * @param menuID contains the Menu Id of the selected Menu
     */
    @Override
    public void menuItemClick(int menuID, MenuItem selectedMenuItem) {
        Log.d(TAG, "menuItemClick");
        if (callback != null) {
            callback.menuItemClickListener(selectedCourse, menuID, 2);
        }
    }

    /**
     * forwards a sub group click to {@link #callback}
     *
     * @param subGroupID contains the selected sub Group
     */
    @Override
    public void subGroupItemClick(Group2 subGroupID) {
        Log.d(TAG, "subGroupItemClick");
        if (callback != null) {
            callback.clickListenerCallback(subGroupID, -1, 1);
        }
    }

    /**
     * forwards a menu item long click to {@link #callback} with the {@link #selectedCourse}
     *
     * @param menuID contains the Menu Id of the selected Menu
     */
    @Override
    public void menuItemLongClick(int menuID) {
        Log.d(TAG, "menuItemLongClick");
        if (callback != null) {
            callback.menuItemLongClickListener(selectedCourse, menuID, 2);
        }
    }

    @Override
    public void onBackPressed() {
        // When a table menu was pushed by startMenuForDineIn, back pops it and the label returns
        // to Exit. Otherwise back is handed to cartItemKeyboardListener with the label view.
        Fragment menuWithCart = getSupportFragmentManager().findFragmentById(R.id.container_holder);
        if (isTableTranscationStarted) {
            PosTable posTable = this.posTable;
            getSupportFragmentManager().popBackStack();
            isTableTranscationStarted = false;
            changeExit_BackOption();
        } else {
            cartItemKeyboardListener.onCartItemKeyboardListener(txtExitBack);
        }
    }

    /**
     * A blank or whitespace-only title is replaced by the default message title. The alert holds
     * this activity through a WeakReference and returns requesttype to
     * onUserConfirmationAlertListener.
     */
    private void alertConfirmation(String title, String message, int type) {
        UserConfirmationAlert alert = new UserConfirmationAlert();
        alert.setUserConfirmationListener(new WeakReference<>((UserConfirmationAlertListener) HomeScreenActivity.this));
        Bundle bundle = new Bundle();
        if (title.trim().length() == 0) {
            bundle.putString("title", getString(R.string.message_title));
        } else {
            bundle.putString("title", title);
        }
        bundle.putString("message", message);
        bundle.putInt("requesttype", type);
        alert.setArguments(bundle);
        alert.show(getSupportFragmentManager(), "AlertDialog");
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Switches on the type field, not on the dialog. Only the positive button acts, and each
        // case mirrors the same request type in onUserConfirmationAlertListener.
        switch (type) {
            case 1: {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    user.clearUser();
                    // Calls the parent's back handling, which bypasses this class's onBackPressed
                    // and its keyboard-listener path.
                    super.onBackPressed();
                }
                break;
            }
            case 2: {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    mposCart.destroyCart();
                    releaseMenu();
                }
                break;
            }
            case 3: {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    user.clearUser();
                    mposCart.destroyCart();
                    startLoginActivity();
                }
                break;
            }
            case 4: {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    mposCart.destroyCart();
                    if (callback != null) {
                        callback.lastAddedItemRemoved();
                    }
                }
                break;
            }
            case 0: {
                break;
            }
        }
    }

    /**
     * called when a table is selected;
     * an engaged or check printed table is only accepted when it has a table code
     *
     * @param restaurantTable contains the selected {@link PosTable}
     */
    @Override
    public void selectedTable(PosTable restaurantTable) {
        Log.d(TAG, "selectedTable()");
        // A busy table (engaged or check printed) is accepted only when its tableCode is above 0,
        // and its cart is kept. A free table first drops the current cart. For example,
        // engagedStatus 1 with tableCode 0 gets the access-denied alert, whose request type 0
        // triggers no action. The wait dialog stays up until hideDialog is called.
        if (restaurantTable.tableCode > 0 && (restaurantTable.engagedStatus == 1 || restaurantTable.checkprintStatus == 1)) {
            this.showDialog(getString(R.string.please_wait));
            posTable = restaurantTable;
        } else if (!(restaurantTable.engagedStatus == 1 || restaurantTable.checkprintStatus == 1)) {
            this.showDialog(getString(R.string.please_wait));
            mposCart.destroyCart();
            posTable = restaurantTable;
        } else {
            alertConfirmation(getString(R.string.access_denied), getString(R.string.access_deny_message), 0);
        }
    }

    /**
     * Each call creates a new non-cancelable dialog and replaces the reference. An earlier dialog
     * still showing can no longer be dismissed through hideDialog.
     */
    public void showDialog(String message) {
        dialog = new ProgressDialog(this);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Sets the window to keep the soft keyboard hidden, then hides it for the given view's window.
     */
    private void hideDefaultKeyboard(View view) {
        HomeScreenActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void startLoginActivity() {
        Intent intent = new Intent(this, XLoginActivity.class);
        intent.putExtra("ready", false);
        // Clearing the task means back cannot return to this screen after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * opens the menu for the selected dine in {@link #posTable}
     */
    public void startMenuForDineIn() {
        // Set before the commit so that onBackPressed pops this entry instead of going to the
        // keyboard listener.
        isTableTranscationStarted = true;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Reuses an existing menu_with_cart_fragment and gives it the new arguments. Either way it
        // is placed under the tran_menu_fragment tag.
        MenuWithCartFragment fragment = (MenuWithCartFragment) fragmentManager.findFragmentByTag("menu_with_cart_fragment");
        Bundle bundle = new Bundle();
        bundle.clear();
        // posTable must already be set, which selectedTable does for accepted tables.
        bundle.putInt("selected_table_id", posTable.tableID);
        bundle.putParcelable("selected_tran_type", tranTypeMaster);
        bundle.putBoolean("isarabicenabled", isArabicEnabled);
        bundle.putParcelable("selected_concept", conceptList.get(selectedConcept));
        if (fragment == null) {
            fragment = new MenuWithCartFragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.container_holder, fragment, "tran_menu_fragment");
        } else {
            fragment.setArguments(bundle);
            transaction.replace(R.id.container_holder, fragment, "tran_menu_fragment");
        }
        // This back-stack entry is what onBackPressed pops while isTableTranscationStarted is
        // true.
        transaction.addToBackStack(null);
        // Allowing state loss lets the commit go through even after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss();
        changeExit_BackOption();
    }

    @Override
    public void onCartItemSelectionListener(int itemPosition) {
        // Forwards cart row selections to the fragment that set cartItemDetailSelectionListener,
        // and drops them when it is null.
        if (cartItemDetailSelectionListener != null) {
            cartItemDetailSelectionListener.onCartItemSelectionListener(itemPosition);
        }
    }

    @Override
    public void onModifierItemSelectionListener(int modifierPosition) {
        if (cartItemDetailSelectionListener != null) {
            cartItemDetailSelectionListener.onModifierItemSelectionListener(modifierPosition);
        }
    }

    private void changeExit_BackOption() {
        // The label follows isTableTranscationStarted, so it must be called after that flag
        // changes.
        if (isTableTranscationStarted) {
            txtExitBack.setText(getString(R.string.back));
        } else {
            txtExitBack.setText(getString(R.string.exit));
        }
    }

    /**
     * used to set User Detail
     * Sets the view {@link #txtShopnameSalesdate} with Login user name and Sales date
     */
    private void setUserDetail() {
        try {
            // Produces text such as Name(user)  : date. A failure in the bill lookup or date
            // formatting is caught, and the label then keeps its layout text.
            txtShopnameSalesdate.setText(user.staffName + "(" + user.username + ")" + "  : " + AppDataFormatter.formatSalesDate(getBillDetail().getBillDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the current bill number record, including its bill date, from the cart.
     */
    private BillNo getBillDetail() {
        return mposCart.getBillNoDetail();
    }

    @Override
    public void onUserConfirmationAlertListener(int type, Bundle values, boolean isPositive) {
        // type is the requesttype passed to alertConfirmation, and isPositive is the user's
        // answer.
        switch (type) {
            case 1: {
                /**
                 * when request calls for {@link HomeScreenActivity} layout back
                 */
                if (isPositive) {
                    user.clearUser();
                    super.onBackPressed();
                }
                break;
            }
            case 2: {
                /**
                 * when request calls for MenuFragment layout back
                 */
                if (isPositive) {
                    mposCart.destroyCart();
                    releaseMenu();
                }
                break;
            }
            case 3: {
                /**
                 * when request calls for logout
                 */
                if (isPositive) {
                    user.clearUser();
                    mposCart.destroyCart();
                    startLoginActivity();
                }
                break;
            }
            // On a positive answer, the cart is destroyed and callback is told the last added item
            // was removed.
            case 4: {
                if (isPositive) {
                    mposCart.destroyCart();
                    if (callback != null) {
                        callback.lastAddedItemRemoved();
                    }
                }
                // falls through to refresh the waiter detail
            }
            case 5: {
                if (isPositive) {
                    updateWaiterDetail();
                }
                break;
            }
            // Runs whatever the answer. It shows the pax/waiter/table panel and fills the waiter
            // id and pax at once, while updateWaiterDetail refreshes the waiter again in the
            // background.
            case 6: {
                updateWaiterDetail();
                setVisibilityOfPaxWaiterTable(View.VISIBLE);
                TextView txtWaiter = findViewById(R.id.txtWaiter);
                com.telnoria.mpos.dao.User waiter = mposCart.getUser(1, String.valueOf(mposCart.cart.waiterID));
                txtWaiter.setText(waiter == null ? " " : String.valueOf(waiter.getUserID()));
                TextView txtPax = findViewById(R.id.txtPax);
                txtPax.setText(String.valueOf(mposCart.cart.guestNo));
                break;
            }
            case 8079: {
                // Resets the cart's guest count to -1 whatever the answer.
                mposCart.cart.guestNo = -1;
                break;
            }
            case 8078: {
                // Clears the cart's waiter id and name whatever the answer.
                mposCart.cart.waiterID = -1;
                mposCart.cart.waiterName = "";
                break;
            }
            case 8082: {
                TextView txtWaiter1 = findViewById(R.id.txtWaiter1);
                txtWaiter1.setText("");
                break;
            }
            case 4008: {
                setVisibilityOfPaxWaiterTable(View.GONE);
                break;
            }
            case AppPref.HMD_HOMEDELIVERY: {
                // On confirm, the delivery customer and cart are dropped, and the type stored by
                // the radio click is checked and loaded. On decline, the screen stays on the type
                // with tranTypeID 3. For example, tapping Dine In from delivery and declining
                // makes previous Dine In and checks button 3 without reloading anything.
                if (isPositive) {
                    selectedCustomer = null;
                    mposCart.destroyCart();
                    trantypeListRadioGroup.check(tranTypeMaster.tranTypeID);
                    loadTransType(tranTypeMaster.tranTypeNatureID);
                } else if (selectedCustomer != null) {
                    previousSelectedTranTypeMaster = tranTypeMaster;
                    tranTypeMaster = getTranType(3);
                    trantypeListRadioGroup.check(tranTypeMaster.tranTypeID);
                }
                break;
            }
        }
    }

    private void updateWaiterDetail() {
        // Looks up the waiter on the io scheduler and delivers the result on the main thread. A
        // missing waiter is emitted as an error, and the empty onError leaves the labels
        // unchanged. The subscription is not kept or disposed.
        Single.create(new SingleOnSubscribe<com.telnoria.mpos.dao.User>() {
            @Override
            public void subscribe(SingleEmitter<com.telnoria.mpos.dao.User> emitter) throws Exception {
                com.telnoria.mpos.dao.User waiter = mposCart.getUser(mposCart.cart.waiterID);
                if (waiter == null) {
                    emitter.onError(new NullPointerException());
                } else {
                    emitter.onSuccess(waiter);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<com.telnoria.mpos.dao.User>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(com.telnoria.mpos.dao.User waiter) {
                // Nature 1 shows the waiter's user id in txtWaiter, and nature 4 shows the name in
                // txtWaiter1. Other natures only keep the name unset.
                switch (tranTypeMaster.tranTypeNatureID) {
                    case 1: {
                        mposCart.cart.waiterName = waiter.getName();
                        TextView txtWaiter = findViewById(R.id.txtWaiter);
                        txtWaiter.setText(String.valueOf(waiter.getUserID()));
                        break;
                    }
                    case 4: {
                        mposCart.cart.waiterName = waiter.getName();
                        TextView txtWaiter = findViewById(R.id.txtWaiter1);
                        txtWaiter.setText(mposCart.cart.waiterName);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Ignores a click on the previous type's button, so previousSelectedTranTypeMaster must be
        // set before any click. Otherwise it asks about abandoning home delivery when a customer
        // is chosen and a change is allowed.
        if (view.getId() == previousSelectedTranTypeMaster.tranTypeID) {
            return;
        }
        if (selectedCustomer != null && trantypeChangeListener != null && trantypeChangeListener.canChangeTranType()) {
            alertConfirmation(getString(R.string.hmd_alert_title), getString(R.string.hmd_abort_homedelivery), AppPref.HMD_HOMEDELIVERY);
        }
    }

    public void setVisibilityOfPaxWaiterTable(int visibility) {
        // This holder contains the pax, waiter and table fields, which restoreCartForDineIn and
        // onUserConfirmationAlertListener fill.
        ConstraintLayout dineInDetailHolder = findViewById(R.id.dineInDetailHolder);
        dineInDetailHolder.setVisibility(visibility);
    }

    public void setDineInCartView(String tableName, boolean isEmptyField) {
        TextView lblPax = findViewById(R.id.lblPax);
        TextView txtPax = findViewById(R.id.txtPax);
        TextView lblWaiter = findViewById(R.id.lblWaiter);
        TextView txtWaiter = findViewById(R.id.txtWaiter);
        TextView lblTable = findViewById(R.id.lblTable);
        TextView txtTable = findViewById(R.id.txtTable);
        // The table name is always written, while pax and waiter are blanked only when
        // isEmptyField is true.
        txtTable.setText(tableName);
        if (isEmptyField) {
            txtPax.setText("");
            txtWaiter.setText("");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        Log.d(TAG, "dispatchKeyEvent keyCode = " + event.getKeyCode());
        // The listener sees each key event first, and normal dispatch runs afterwards whether or
        // not a listener is set.
        if (dispatchKeyEvent != null) {
            dispatchKeyEvent.dispatchKeyEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * The opposite of checkAppRegistrationStatus: a registration has been saved.
     */
    public boolean isAppRegistered() {
        return !checkAppRegistrationStatus();
    }

    /**
     * Builds the home screen again, so it shows newly saved registration and outlet details.
     */
    public void initHomeActivity() {
        // recreate runs onDestroy and then onCreate. The receiver is therefore unregistered and
        // registered again, and the database queries and radio group are rebuilt from scratch.
        recreate();
    }
}
