/*
 * Shows a combo menu item as three linked lists: its groups in a horizontal header row, the
 * choices of the tapped group in a four-column grid, and the picked lines with their quantities in
 * a side list driven by an on-screen keypad. A tap on a header runs onComboSubItemClick, which
 * loads that group's choices as CartItems; a tap on a choice runs onComboItemClick, which records
 * the quantity in selectedComboItems under the line's group and adds or redraws the side-list row.
 * Each line's group is kept per instance in cartItemGroups, falling back to the group that is
 * open. The Void and Qty keys edit the selected row, or for Void the last row. Apply checks every
 * group's totals against its limits and, if all pass, hands selectedComboItems to the cart and
 * closes.
 */
package com.telnoria.mpos.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.CartComboItemAdapter;
import com.telnoria.mpos.adapter.ComboSubHeaderAdapter;
import com.telnoria.mpos.adapter.ComboSubItemAdapter;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.ComboItem;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.databinding.LandscapeComboItemActivityBinding;
import com.telnoria.mpos.interfaces.CartComboItemClickListener;
import com.telnoria.mpos.interfaces.CartComboItemSelectionListener;
import com.telnoria.mpos.interfaces.ComboSubItemClickListener;
import com.telnoria.mpos.interfaces.KeyboardSelectionListener;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.misc.AutofitLinearLayoutManager;
import com.telnoria.mpos.misc.CartComboItemKeyboard;
import com.telnoria.mpos.misc.ComboDetailLists;
import com.telnoria.mpos.misc.CustomHashMap;
import com.telnoria.mpos.misc.LangUtils;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements the click, keypad and selection callbacks itself, so the adapters and the keypad call
 * straight back into this activity.
 */
public class ComboItemActivity extends BaseAppCompatActivity implements ComboSubItemClickListener,
        View.OnClickListener,
        CartComboItemClickListener,
        KeyboardSelectionListener,
        CartComboItemSelectionListener {
    private static final String TAG = "ComboItemActivity";

    LandscapeComboItemActivityBinding comboItemActivityBinding;

    private ArrayList<ComboDetailLists> comboDetailLists;
    /**
     * Backs the side list; the same list object is passed to CartComboItemAdapter, so every change
     * here must be followed by the matching notify call.
     */
    private List<CartItem> cartComboItemDetailList;
    /**
     * Keyed by group; addComboSubItems seeds every group with an empty list so that addToBill also
     * checks groups where nothing was picked.
     */
    private CustomHashMap<ComboItem, ArrayList<CartItem>> selectedComboItems;

    private String cartId;
    /**
     * Set once in onCreate and shared by every line of this combo, both in each line's parent key
     * and in addComboItemToCard.
     */
    private String itemUUID;
    private CourseMaster courseMaster;
    private TranTypeMaster tranTypeMaster;

    private ComboSubItemAdapter comboSubItemAdapter;
    private CartComboItemAdapter cartComboItemAdapter;
    private CartComboItemKeyboard cartComboItemKeyboard;

    private MenuItem menuItem;
    private int selectedTableID;
    /**
     * The group opened last; null until the first header tap.
     */
    private ComboItem selectedMenuComboItem;
    /**
     * Set by onCartComboItemSelectionListener and cleared once that row is voided.
     */
    private CartItem selectedCartComboItem;
    private int selectedCartItemPosition;
    /**
     * Looks lines up by instance, not equals, so two lines built from the same item code in
     * different groups keep separate groups.
     */
    private final Map<CartItem, ComboItem> cartItemGroups = new IdentityHashMap<>();

    private boolean isArabicEnabled = false;

    @Inject
    DaoMaster master;

    @Inject
    MposCartImpl mposCart;

    @Inject
    User user;

    @Inject
    SharedPreferences preferences;
    public EditText eTxt;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, and injection must happen before preferences is read
        // just below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((MposApp) getApplication()).getAppComponent().inject(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        // Applied before the layout is inflated so the views pick up the theme; a stored value of
        // zero or less leaves the current theme in place.
        int selectedTheme = preferences.getInt("selected_style", R.style.AppTheme);
        if (selectedTheme > 0) {
            getTheme().applyStyle(selectedTheme, true);
        }

        comboItemActivityBinding = DataBindingUtil.setContentView(this, R.layout.landscape_combo_item_activity);
        setFinishOnTouchOutside(false);

        // The window fills the screen less a margin on each axis and is centred; see
        // getScreenWidth and getScreenHeigth.
        getWindow().setLayout(getScreenWidth(), getScreenHeigth());
        getWindow().setGravity(Gravity.CENTER);

        comboItemActivityBinding.btnClose.setOnClickListener(this);
        // Apply goes through the keypad handler, which dispatches by view id to addToBill.
        comboItemActivityBinding.comboItemsContainer.btnApply.setOnClickListener(this::onKeyboardKeysSelectionListener);
        isArabicEnabled = LangUtils.getLanguage(this)
                .contains(getString(R.string.arabic));
        selectedComboItems = new CustomHashMap<>();


        cartComboItemKeyboard = new CartComboItemKeyboard(this);
        setKeypadDisplayText();

        itemUUID = getGUIID();
        ArrayList<ComboItem> comboItems = getIntent().getParcelableArrayListExtra("combo_item_list");
        menuItem = getIntent().getParcelableExtra("selected_cart_item");
        courseMaster = getIntent().getParcelableExtra("selected_course");
        // Nothing sets a selected course yet; without one the lines take addItem's "no course" (-1, "").
        if (courseMaster == null) courseMaster = new CourseMaster(-1, "", "", "");
        tranTypeMaster = getIntent().getParcelableExtra("selected_tran_type");
        selectedTableID = getIntent().getIntExtra("selected_table_id", -1);

        comboDetailLists = new ArrayList<>();
        cartComboItemDetailList = new ArrayList<>();

        // Must come after tranTypeMaster and selectedTableID are read, as a new cart is built from
        // them, and before any getCartItem call, which stamps cartId on each line.
        getCartId();
        AutofitLinearLayoutManager manager = new AutofitLinearLayoutManager(this, "modifieradapter");
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        ComboSubHeaderAdapter comboSubHeaderAdapter = new ComboSubHeaderAdapter(this, ALPHABETICAL_COMPARATOR1, this);
        comboItemActivityBinding.comboDetailContainer.recyclerViewComboMenu.setLayoutManager(manager);
        comboItemActivityBinding.comboDetailContainer.recyclerViewComboMenu.setHasFixedSize(true);
        comboItemActivityBinding.comboDetailContainer.recyclerViewComboMenu.setAdapter(comboSubHeaderAdapter);
        // The header list sorts groups by group name through ALPHABETICAL_COMPARATOR1.
        comboSubHeaderAdapter.edit().update(comboItems).commit();

        comboSubItemAdapter = new ComboSubItemAdapter(this, ALPHABETICAL_COMBOITEMSADAPTER);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        comboItemActivityBinding.comboDetailContainer.recyclerViewComboItems.setHasFixedSize(true);
        comboItemActivityBinding.comboDetailContainer.recyclerViewComboItems.setLayoutManager(gridLayoutManager);
        comboItemActivityBinding.comboDetailContainer.recyclerViewComboItems.setAdapter(comboSubItemAdapter);

        ArrayList<ComboItem> rr = new ArrayList<>(comboItems);
        // Seeds selectedComboItems with one empty list per group.
        addComboSubItems(rr);


        cartComboItemAdapter = new CartComboItemAdapter(this, cartComboItemDetailList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        comboItemActivityBinding.comboItemsContainer.recyclerViewSeletedComoboItem.setHasFixedSize(true);
        comboItemActivityBinding.comboItemsContainer.recyclerViewSeletedComoboItem.setLayoutManager(layoutManager);
        comboItemActivityBinding.comboItemsContainer.recyclerViewSeletedComoboItem.setAdapter(cartComboItemAdapter);

        cartComboItemKeyboard.setText("");
        comboItemActivityBinding.comboItemsContainer.setTotal("");

        comboItemActivityBinding.itemname.setText(isArabicEnabled ?
                menuItem.getItemAname() :
                menuItem.getItemEname());
        // The total shows the menu item's own sales rate, not a sum of the picked lines.
        comboItemActivityBinding.comboItemsContainer.setTotal(AppDataFormatter.getPrice(menuItem.getSalesrate()));

    }

    private int getScreenHeigth() {

        // create a DisplayMetrics object
        DisplayMetrics metrics = new DisplayMetrics();
        // populate the DisplayMetrics object and set the result
        // to the Display object
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Get the height of the screen in pixels
        int height = metrics.heightPixels;
        // Keeps fourteen fifteenths of the height, with integer division: 1080 gives 1080 - 72 =
        // 1008.
        height = height - (height / 15);
        return height;
    }

    private int getScreenWidth() {

        // create a DisplayMetrics object
        DisplayMetrics metrics = new DisplayMetrics();

        // populate the DisplayMetrics object and set the result
        // to the Display object
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Get the width of the screen in pixels
        int width = metrics.widthPixels;
        // Keeps about ten elevenths of the width: 1920 gives 1920 - 174 = 1746.
        width = width - (width / 11);


        return width;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setKeypadDisplayText() {
        eTxt = findViewById(R.id.etMisc);
        // Stop the field from taking focus when touched
        eTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                eTxt.setFocusable(false);
                return false;
            }
        });

        // The keypad writes through the input connection of the etMisc field, so its keys land in
        // the text that getQty parses.
        InputConnection ic = eTxt.onCreateInputConnection(new EditorInfo());
        cartComboItemKeyboard.setInputConnection(ic);
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides the system keyboard only when it is taking text and some view holds focus.
        if (imm.isAcceptingText() && this.getCurrentFocus() != null) {

            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }


    @Override
    public void onComboSubItemClick(ComboItem comboItem) {
        try {
            // Recorded first so that later picks and isComboItemPreviouslySelected use this group.
            this.selectedMenuComboItem = comboItem;
            List<CartItem> comboItemList = new ArrayList<>();
            int group2Id = comboItem.getGroup2ID();
            ArrayList<ComboItem> menuComboItems = mposCart.getComboItemDetail(group2Id);
            // The count read is that of the header list, so the grid is cleared whenever any
            // header is shown.
            if (comboItemActivityBinding.comboDetailContainer.recyclerViewComboMenu.getAdapter().getItemCount() > 0) {
                this.comboSubItemAdapter.edit().clear().commit();
            }
            for (ComboItem item : menuComboItems) {
                comboItemList.add(getCartItem(item));
            }

            this.comboSubItemAdapter.edit().update(comboItemList).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh line at quantity zero with the choice's rate and the current course; its
     * parent key joins the menu item id and itemUUID, so id 12 with itemUUID "345" gives "12345".
     */
    private CartItem getCartItem(ComboItem item) {
        return new CartItem(item.getComboItemCode(),
                this.cartId,
                (menuItem.getItemid() + itemUUID),
                item.getItemName(),
                item.getItemAName(),
                0.00, item.getRate(),
                menuItem.getItemEname(),
                "",
                courseMaster.getCourseID(),
                courseMaster.getCourseColor(),
                false,
                0,
                false,
                0,
                0,
                2,
                menuItem.getItemid(),
                false);
    }

    @Override
    public void onClick(View view) {
        if (comboItemActivityBinding.btnClose.getId() == view.getId()) {
            finish();
        }
    }

    /**
     * Records the quantity under the item's group, then writes it onto the item. A list row with
     * the same item code in the same group is redrawn in place. Otherwise the item is appended
     * and scrolled into view.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onComboItemClick(CartItem cartItem, int numberEntered) {
        Log.d(TAG, "onComboItemClick");
        // Resolved before storing, so a line that already has a group keeps it even when another
        // group is open.
        ComboItem group = getGroupOf(cartItem);
        cartItemGroups.put(cartItem, group);
        this.selectedComboItems.putValue(group,
                cartItem,
                numberEntered);
        // Routed through a String: 3 becomes "3" and then 3.0.
        cartItem.setItemQty(Double.valueOf(String.valueOf(numberEntered)));

        int oldAddedCartPosition = isComboItemAddedCart(cartItem);
        if (oldAddedCartPosition != -1) {
            updateCartComboItem(cartItem, oldAddedCartPosition);
        } else {
            addCartComboItem(cartItem);
        }
    }

    @Override
    public int isComboItemPreviouslySelected(CartItem cartItem) {
        Log.d(TAG, "isComboItemPreviouslySelected");
        // Checks the open group only, not the line's recorded group.
        return this.selectedComboItems.isContainValue(this.selectedMenuComboItem, cartItem);
    }

    @Override
    public void onSelectedItemRemove(CartItem cartItem) {
        Log.d(TAG, "onSelectedItemRemove");
    }


    /**
     * Parses the field as a double and truncates, so "2.7" gives 2; empty or unreadable text gives
     * 0.
     */
    public int getQty() {
        int qty = 0;
        try {
            String qtyString = comboItemActivityBinding.comboItemsContainer.etMisc.getText().toString().trim();
            if (!qtyString.isEmpty()) {
                qty = Double.valueOf(Double.parseDouble(qtyString)).intValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qty;
    }

    private void updateCartComboItem(CartItem cartItem, int position) {
        // Redraws the row with the line as payload; the list entry itself is not replaced.
        cartComboItemAdapter.notifyItemChanged(position, cartItem);
    }


    private void addCartComboItem(CartItem cartItem) {
        cartComboItemDetailList.add(cartItem);
        // Notifies the insert at the new last index, then scrolls to it.
        cartComboItemAdapter.notifyItemInserted(cartComboItemDetailList.size() - 1);
        comboItemActivityBinding.comboItemsContainer.recyclerViewSeletedComoboItem.smoothScrollToPosition(cartComboItemDetailList.size() - 1);
    }

    /**
     * Returns the index of the first row with the same item code in the same group, or -1.
     */
    private int isComboItemAddedCart(CartItem cartItem) {
        int count = cartComboItemDetailList.size();
        for (int i = 0; i < count; i++) {
            CartItem previousCartItem = cartComboItemDetailList.get(i);
            if (cartItem.getItemCode().equals(previousCartItem.getItemCode())
                    && getGroupOf(cartItem) == getGroupOf(previousCartItem)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Lines never recorded in cartItemGroups take the open group.
     */
    private ComboItem getGroupOf(CartItem cartItem) {
        ComboItem group = cartItemGroups.get(cartItem);
        return group != null ? group : selectedMenuComboItem;
    }

    public void addComboSubItems(ArrayList<ComboItem> comboItems) {
        for (ComboItem item : comboItems) {
            selectedComboItems.put(item, new ArrayList<CartItem>());
        }
    }

    @Override
    public void onKeyboardKeysSelectionListener(View view) {
        // Views other than the three known keys are ignored.
        int id = view.getId();
        if (id == comboItemActivityBinding.comboItemsContainer.voidkey.getId()) {
            voidProcess();
        } else if (id == comboItemActivityBinding.comboItemsContainer.btnQty.getId()) {
            selectedCartItemQtyUpdate();
        } else if (id == comboItemActivityBinding.comboItemsContainer.btnApply.getId()) {
            addToBill();
        }
    }

    private void selectedCartItemQtyUpdate() {
        try {
            if (selectedCartComboItem != null) {
                int qty = getQty();
                // A quantity of 0, which includes empty keypad text, changes nothing.
                if (qty != 0) {
                    cartComboItemKeyboard.setText("");
                    // Replays onComboItemClick with the new quantity, so the group record and the
                    // side-list row are both updated.
                    onComboItemClick(selectedCartComboItem, qty);
                    isNeedUpdateSubItemAdapter(selectedCartComboItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void isNeedUpdateSubItemAdapter(CartItem cartItem) {
        // Redraws the grid only when the line's code equals the open group's combo item code.
        if (selectedMenuComboItem.getComboItemCode().equals(cartItem.getItemCode())) {
            comboSubItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCartComboItemSelectionListener(CartItem cartItem, int position) {
        // Keeps a single selection by clearing the previous row's flag before setting the new one.
        if (selectedCartComboItem != null) {
            selectedCartComboItem.isSelected.set(false);
        }
        cartItem.isSelected.set(true);
        selectedCartComboItem = cartItem;
        selectedCartItemPosition = position;
    }

    private void voidProcess() {
        try {
            if (selectedCartComboItem != null) {
                voidSelectedCartItem();
            } else {
                // With no row selected, Void removes the last row.
                voidCartItem();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void voidCartItem() {
        int count = this.cartComboItemDetailList.size();
        // On an empty list get(-1) throws, and voidProcess's catch leaves everything as it was.
        CartItem cartItem = this.cartComboItemDetailList.get(count - 1);
        this.cartComboItemDetailList.remove(count - 1);
        this.cartComboItemAdapter.notifyItemRemoved(count - 1);
        // Removes the line from the group it was recorded under, not from whichever group is open.
        this.selectedComboItems.removeValue(getGroupOf(cartItem),
                cartItem);
        isNeedUpdateSubItemAdapter(cartItem);
    }

    private void voidSelectedCartItem() {
        this.cartComboItemDetailList.remove(selectedCartItemPosition);
        this.cartComboItemAdapter.notifyItemRemoved(selectedCartItemPosition);
        this.selectedComboItems.removeValue(getGroupOf(this.selectedCartComboItem),
                this.selectedCartComboItem);
        isNeedUpdateSubItemAdapter(selectedCartComboItem);
        // Cleared so the next Void falls back to the last row.
        selectedCartComboItem = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void addToBill() {
        String status = "";
        // Walks each group, sums its line quantities and checks them against the group's limit.
        for (Map.Entry<ComboItem, ArrayList<CartItem>> map : this.selectedComboItems.entrySet()) {
            ComboItem key = map.getKey();
            ArrayList<ArrayList<CartItem>> value = this.selectedComboItems.getValue(key);
            Log.d(TAG, "werwe");
            String errorMessage = "";
            // The group's quantity limit; for example, a limit of 2 with picked lines summing to 3
            // fails the check below with the above-maximum message.
            Double selectedQty = (key.getValue());
            boolean isByQuantity = key.getIsByQty();
            boolean isExactValueRequied = key.getExactValueRequired();
            int[] comboSelectedDetail = selectedComboItemsDetail((ArrayList) value);
            if (selectedQty < comboSelectedDetail[1]) {
                errorMessage = (key.getGroup2Name() + " " + getString(R.string.above_max_value_of_item_selection));
            } else {
                String businessLogicErrorMessage = checkbusinessLogic(isByQuantity,
                        isExactValueRequied,
                        selectedQty,
                        comboSelectedDetail);
                if (businessLogicErrorMessage.trim().length() > 0) {
                    errorMessage = (key.getGroup2Name() + " " + businessLogicErrorMessage);
                }
            }
            if (errorMessage.trim().length() > 0) {
                status += errorMessage + "\n";
                // Stops at the first failing group, so only one message is shown.
                break;
            }
        }

        if (status.trim().length() == 0) {
            // Reached only when every group passes.
            this.mposCart.addComboItemToCard(selectedComboItems, menuItem, itemUUID, courseMaster);
            // The cart screen does not know these lines yet; on this update it reloads them from the store.
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.telnoria.mpos.dboperation.event.CartLiveUpdate(cartComboItemDetailList));
            finish();
        } else {
            alert(status);
        }
    }

    public void getCartId() {
        // A cart is made only when none exists yet; otherwise the existing cart's id is reused, so
        // tranTypeMaster must be set when the cart is still empty.
        if (!this.mposCart.isCartIntialized()) {
            String cartId = AppDataFormatter.getRandomNo(String.valueOf(user.userid));
            mposCart.initialize(new Cart(cartId,
                    true,
                    selectedTableID,
                    tranTypeMaster.getTranTypeID(),
                    tranTypeMaster.getServiceCharge(),
                    user.userid,
                    -1,
                    -1L,
                    -1, " ",
                    0,
                    false,
                    tranTypeMaster.tranTypeName, 0d, -1, 0.0, 0.0));
        }
        this.cartId = this.mposCart.cart.getCartID();
    }


    /**
     * Orders the header list by group name.
     */
    private static final Comparator<ComboItem> ALPHABETICAL_COMPARATOR1 = new Comparator<ComboItem>() {
        @Override
        public int compare(ComboItem a, ComboItem b) {
            return a.getGroup2Name().compareTo(b.getGroup2Name());
        }
    };

    /**
     * Orders the choice grid by item name.
     */
    private static final Comparator<CartItem> ALPHABETICAL_COMBOITEMSADAPTER = new Comparator<CartItem>() {
        @Override
        public int compare(CartItem a, CartItem b) {
            return a.getItemName().compareTo(b.getItemName());
        }
    };

    private String checkbusinessLogic(boolean isByQuantity, boolean isExactValueRequied, Double selectedQty, int[] comboSelectedDetail) {
        if (isByQuantity) {
            if (selectedQty != comboSelectedDetail[1]) {
                return getString(R.string.you_must_select_max_value_of_item_quantity);
            } else if (!isExactValueRequied && comboSelectedDetail[0] == 1) {
                return getString(R.string.same_item_quantity_more_than_one_not_allowed);
            }
        } else {
            if (comboSelectedDetail[1] == 0) {
                return getString(R.string.you_must_select_one_item);
            } else if (comboSelectedDetail[1] > 0 && !isExactValueRequied && comboSelectedDetail[0] == 1) {
                return getString(R.string.same_item_quantity_more_than_one_not_allowed);
            }
        }
        return "";
    }

    /**
     * Shows a dialog that cannot be cancelled; OK only dismisses it.
     */
    private void alert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        AlertDialog alert = builder.create();

        alert.show();

    }

    /**
     * Truncates each quantity to an int, so 1.5 counts as 1; an empty list returns {0, 0}.
     */
    private int[] selectedComboItemsDetail(ArrayList<CartItem> cartItems) {
        int[] detail = new int[2];
        detail[0] = 0;
        int count = cartItems.size();
        int sum = 0;
        for (int i = 0; i < count; i++) {
            int qty = cartItems.get(i).getItemQty().intValue();
            if (qty > 1) {
                detail[0] = 1;
            }
            sum += qty;
            detail[1] = sum;
        }
        return detail;
    }

    @SuppressLint("SimpleDateFormat")
    private String getGUIID() {
        // Formats the current time with milliseconds in the US locale for ASCII digits; two calls
        // in the same millisecond return the same value.
        String date = new SimpleDateFormat("yyyyMMddHHmmssS", Locale.US).format(Calendar.getInstance().getTime());
        return date;


    }
}
