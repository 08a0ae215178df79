/*
 * Shows a near-fullscreen window where the user builds or edits the modifier list of one menu item
 * held in the injected MposCart. The "menu_item_id" extra picks the mode: zero means a new item
 * taken from the intent's parcel, and any other code means an existing cart item loaded with its
 * saved modifiers. Tapping a subheader fills the sub-item grid, and tapping a sub-item appends a
 * CartItemModifier to cartItemModifierList. That list is the same object the CartModifierAdapter
 * displays, so every change is followed by a matching notify call and an off-thread total refresh.
 * An on-screen keypad types into etMisc and sends its quantity, void, OK and remark keys to
 * onKeyboardKeysSelectionListener. OK writes the modifiers to the cart and returns them, with the
 * remark, to the caller.
 */
package com.telnoria.mpos.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.CartModifierAdapter;
import com.telnoria.mpos.adapter.SubHeaderAdapter;
import com.telnoria.mpos.adapter.SubItemAdapter;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.CourseMasterDao;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.GroupSubitemLink;
import com.telnoria.mpos.dao.ItemComboLink;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.SubHeader;
import com.telnoria.mpos.dao.SubItem;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.databinding.LandscapeItemdetailActivityBinding;
import com.telnoria.mpos.interfaces.ComboItemAddRemoveListener;
import com.telnoria.mpos.interfaces.KeyboardSelectionListener;
import com.telnoria.mpos.interfaces.ModifierItemSelectionListener;
import com.telnoria.mpos.interfaces.PosModifierListener;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.misc.AutofitLinearLayoutManager;
import com.telnoria.mpos.misc.LangUtils;
import com.telnoria.mpos.misc.ModifierNumericalKeyboard;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;
import com.telnoria.mpos.view.fragment.ItemRemarkDialog;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ModifierDetailActivity extends FragmentActivity implements PosModifierListener, ModifierItemSelectionListener, ComboItemAddRemoveListener, TextWatcher, KeyboardSelectionListener {
    private static final String TAG = "ItemDetailActivity";
    LandscapeItemdetailActivityBinding itemdetailActivityBinding;
    /**
     * Table number for a new cart; -1 when the intent carries none.
     */
    int selectedTable = -1;

    MenuItem menuItem;
    /**
     * Orders modifiers by their numeric group-subitem link id, not by name; both values are
     * unboxed before comparing.
     */
    private static final Comparator<CartItemModifier> ALPHABETICAL_COMPARATOR = new Comparator<CartItemModifier>() {
        @Override
        public int compare(CartItemModifier cartItemModifier, CartItemModifier cartItemModifier1) {
            final Integer a1 = cartItemModifier.getGroup2SubItemLink();

            final Integer a2 = cartItemModifier1.getGroup2SubItemLink();
            return a1.compareTo(a2);
        }
    };
    /**
     * Orders sub-items by English name using String.compareTo, which is case-sensitive, so "Zest"
     * sorts before "apple".
     */
    private static final Comparator<SubItem> ALPHABETICAL_COMPARATOR2 = new Comparator<SubItem>() {
        @Override
        public int compare(SubItem subItem, SubItem t1) {
            final String a1 = subItem.getSubitemEname();
            final String a2 = t1.getSubitemEname();
            return a1.compareTo(a2);
        }
    };
    /**
     * Given to SubHeaderAdapter so subheaders are ordered by English name, with the same
     * case-sensitive ordering as the sub-item comparator.
     */
    private static final Comparator<SubHeader> ALPHABETICAL_COMPARATOR1 = new Comparator<SubHeader>() {
        @Override
        public int compare(SubHeader subHeader, SubHeader t1) {
            final String a1 = subHeader.getSubheaderEname();
            final String a2 = t1.getSubheaderEname();
            return a1.compareTo(a2);
        }
    };
    /**
     * The subheader last tapped; subItemClickListener adds nothing while this is null.
     */
    public SubHeader selectedSubHeader = null;
    @Inject
    User user;
    SubItem subItem = null;
    /**
     * Key that ties modifiers to their cart item; read from the intent when editing, otherwise
     * made lazily from the item id on first use.
     */
    String itemGUUID = null;
    @Inject
    DaoMaster master;
    TranTypeMaster tranTypeMaster;
    /**
     * Stays null in edit mode unless the intent names a course id that is in mCourseList.
     */
    private CourseMaster mSelectedCourse = null;
    private List<CourseMaster> mCourseList = null;
    /**
     * When true, the void key refuses to remove modifiers.
     */
    boolean isSubmittedOrderItem = false;
    boolean isArabicEnabled = false;
    /**
     * From the "sub_item_link" preference; when set, sub-items are looked up by the menu item's
     * group rather than by the tapped subheader.
     */
    boolean loadSubItemFromLinkEnabled = false;
    boolean itemRecallStatus = false;
    /**
     * Only ever read in afterTextChanged.
     */
    double qtyEntered = 0;
    /**
     * Quantity of the cart item itself, from "item_qty" with a default of 1.
     */
    private double cartItemQty = 0;
    private String remark = "";
    private SubHeaderAdapter subHeaderAdapter;
    SubItemAdapter subItemAdapter;
    CartModifierAdapter cartModifierAdapter;
    List<CartItemModifier> cartItemModifierList;
    List<ItemComboLink> comboLinkList;
    @Inject
    SharedPreferences preferences;
    /**
     * Zero selects new-item mode; any other value is looked up as an existing cart item's code.
     */
    int itemCode;
    private ModifierNumericalKeyboard modifierNumericalKeyboard;
    private CartItemModifier selectedCartItemModifier;
    /**
     * Quantity set by the keypad qty key when no modifier row is selected; addComboToCart uses it
     * as the item quantity.
     */
    private double defaultQty;
    /**
     * True while a row in the selected-modifier list is highlighted; it routes the qty and void
     * keys to that one row.
     */
    private boolean isCartItemModifierItemSelected;
    /**
     * Adapter position of selectedCartItemModifier; voidSelectedModifierItem removes by this
     * index.
     */
    private int selectedCartItemPosition;
    @Inject
    MposCartImpl mposCart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ((MposApp) this.getApplication()).getAppComponent().inject(this);
        // Together these flags hide the status and navigation bars; immersive-sticky lets a swipe
        // show them briefly before they hide again.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The theme has to be applied before setContentView so the layout inflates with it;
        // R.style.AppTheme is the default when no style was saved.
        int selectedStyle = preferences.getInt("selected_style", R.style.AppTheme);
        if (selectedStyle > 0) {
            this.getTheme().applyStyle(selectedStyle, true);
        }

        // The activity is sized to the screen minus a margin and centred, so it shows as a large
        // panel; setFinishOnTouchOutside(false) keeps an outside tap from closing it.
        itemdetailActivityBinding = DataBindingUtil.setContentView(this, R.layout.landscape_itemdetail_activity);
        getWindow().setLayout(getScreenWidth(), this.getScreenHeigth());
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);

        comboLinkList = new ArrayList<>();
        isArabicEnabled = LangUtils.getLanguage(this).contains(getString(R.string.arabic));

        String tag = "";
        // The layout variant can set a tag on its root; a value matching R.string.small_screen
        // cuts the sub-item grid to two columns further down.
        Object o = itemdetailActivityBinding.getRoot().getTag();
        if (o != null) {
            tag = (String) o;
        }
        loadSubItemFromLinkEnabled = preferences.getBoolean("sub_item_link", false);
        isSubmittedOrderItem = getIntent().getBooleanExtra("submitted_order_item", false);
        itemCode = getIntent().getIntExtra("menu_item_id", 0);
        // The keypad must exist before setKeypadDisplayText, which gives it etMisc's input
        // connection.
        modifierNumericalKeyboard = new ModifierNumericalKeyboard(this);
        setKeypadDisplayText();
        // This condition holds only when itemCode is exactly zero, i.e. no existing cart item was
        // passed.
        if (itemCode <= 0 && itemCode >= 0) {
            menuItem = getIntent().getParcelableExtra("select_product");
            tranTypeMaster = getIntent().getParcelableExtra("selected_tran_type");
            selectedTable = getIntent().getIntExtra("selected_table_for_punch", -1);
            cartItemModifierList = new ArrayList<>();

            QueryBuilder<CourseMaster> courseMasterQueryBuilder = master.newSession().getCourseMasterDao().queryBuilder();
            // A "take away" transaction type (any case) offers only courses with negative ids; any
            // other type, or none, offers ids of zero and above.
            if (tranTypeMaster != null && tranTypeMaster.getTranTypeName().equalsIgnoreCase("take away")) {
                courseMasterQueryBuilder.where(CourseMasterDao.Properties.CourseID.lt(0));
                mCourseList = courseMasterQueryBuilder.list();
            } else {
                courseMasterQueryBuilder.where(CourseMasterDao.Properties.CourseID.ge(0));
                mCourseList = courseMasterQueryBuilder.list();
            }
            // Nothing picks a course for a new item here; it takes addItem's "no course" (-1, "").
            mSelectedCourse = new CourseMaster(-1, "", "", "");
            itemdetailActivityBinding.modifierDetailContainer.setQtyText("");
            itemdetailActivityBinding.modifierDetailContainer.setTotal("");
        } else {
            // Edit mode: the item comes from the cart by its code and not from the intent.
            MenuItem item = mposCart.getMenuItem(itemCode);
            DaoSession session = master.newSession();


            // For an open item the "item_amt" extra replaces the stored sales rate, falling back
            // to that rate when the extra is missing.
            if (item != null && item.isOpenItem()) {
                // check the alternate amount
                double itemAmt = getIntent().getDoubleExtra("item_amt", item.getSalesrate());
                item.setSalesrate(itemAmt);
            }

            QueryBuilder<CourseMaster> builder = session.getCourseMasterDao().queryBuilder();
            // The transaction type is the current cart's, so mCourseList stays null if no matching
            // row exists.
            List<TranTypeMaster> list = session.getTranTypeMasterDao().queryBuilder().where(TranTypeMasterDao.Properties.TranTypeID.eq(mposCart.getCart().getTranTypeID())).list();
            if (list != null && !list.isEmpty()) {
                tranTypeMaster = list.get(0);
                if (tranTypeMaster.getTranTypeName().equalsIgnoreCase("take away")) {
                    builder.where(CourseMasterDao.Properties.CourseID.lt(0));
                    mCourseList = builder.list();
                } else {
                    builder.where(CourseMasterDao.Properties.CourseID.ge(0));
                    mCourseList = builder.list();
                }
            }
            // -1, the default, means no course; in that case, and when no id matches,
            // mSelectedCourse is left as it was.
            int mvCourseID = getIntent().getIntExtra("menu_item_course_id", -1);
            if (mvCourseID >= 0) {
                for (CourseMaster mCourse : mCourseList) {
                    if (mCourse.getCourseID().equals(mvCourseID)) {
                        mSelectedCourse = mCourse;
                        break;
                    }
                }
            }

            itemGUUID = getIntent().getStringExtra("menu_item_guid");
            if (item != null) {
                menuItem = item;
                cartItemModifierList = new ArrayList<>();
                // Modifiers already saved in the cart under this item's key are copied into the
                // working list, so edits here change the copy and not the cart's list.
                List<CartItemModifier> modifiers = mposCart.getModifiers(itemGUUID);
                if (modifiers != null && !modifiers.isEmpty()) {
                    cartItemModifierList.addAll(modifiers);
                    itemdetailActivityBinding.modifierDetailContainer.setQtyText("");
                    calculateTotalAmt();
                } else {
                    itemdetailActivityBinding.modifierDetailContainer.setQtyText("");
                    itemdetailActivityBinding.modifierDetailContainer.setTotal("0.000");
                }

            } else {
                // finish() only marks the activity to close; the rest of onCreate still runs.
                this.finish();
            }
        }

        itemdetailActivityBinding.itemDetailContainer.setSelectedItem(menuItem);
        if (menuItem != null) {
            itemdetailActivityBinding.itemname.setText(isArabicEnabled ? menuItem.getItemAname() : menuItem.getItemEname());
        }

        // A non-blank remark shows the remark row; a blank one hides it.
        String item_remark = getIntent().getStringExtra("item_remark");
        if (item_remark != null && !item_remark.isEmpty()) {
            addItemRemark(item_remark);
        }
        cartItemQty = getIntent().getDoubleExtra("item_qty", 1);
        itemRecallStatus = getIntent().getBooleanExtra("recall_status", false);

        List<SubHeader> subHeaders = mposCart.getSubHeaders();
        AutofitLinearLayoutManager layoutManager = new AutofitLinearLayoutManager(this, "modifieradapter");
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        subHeaderAdapter = new SubHeaderAdapter(this, ALPHABETICAL_COMPARATOR1);
        itemdetailActivityBinding.itemDetailContainer.recyclerViewModifier.setLayoutManager(layoutManager);
        itemdetailActivityBinding.itemDetailContainer.recyclerViewModifier.setHasFixedSize(true);
        itemdetailActivityBinding.itemDetailContainer.recyclerViewModifier.setAdapter(subHeaderAdapter);
        // The whole subheader list goes into one edit batch; nothing is selected until the user
        // taps a subheader.
        subHeaderAdapter.edit().add(subHeaders).commit();

        int numberOfColumns = 4;
        if (tag.equalsIgnoreCase(getString(R.string.small_screen))) {
            numberOfColumns = 2;
        }
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, numberOfColumns);
        subItemAdapter = new SubItemAdapter(this, ALPHABETICAL_COMPARATOR2);
        itemdetailActivityBinding.itemDetailContainer.recyclerViewModifierItem.setLayoutManager(layoutManager1);
        itemdetailActivityBinding.itemDetailContainer.recyclerViewModifierItem.setHasFixedSize(true);
        itemdetailActivityBinding.itemDetailContainer.recyclerViewModifierItem.setAdapter(subItemAdapter);

        // The adapter gets the working list itself, so every add or remove below must be followed
        // by the matching notify call or the rows drift from the data.
        cartModifierAdapter = new CartModifierAdapter(this, cartItemModifierList);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        itemdetailActivityBinding.modifierDetailContainer.recyclerViewSeletedmodifierItem.setLayoutManager(layoutManager2);
        itemdetailActivityBinding.modifierDetailContainer.recyclerViewSeletedmodifierItem.setHasFixedSize(true);
        itemdetailActivityBinding.modifierDetailContainer.recyclerViewSeletedmodifierItem.setAdapter(cartModifierAdapter);
        itemdetailActivityBinding.modifierDetailContainer.recyclerViewSeletedmodifierItem.setNestedScrollingEnabled(false);

        boolean decimalSupport = isSubmittedOrderItem;
        if (cartItemModifierList != null && !cartItemModifierList.isEmpty()) {
            cartModifierAdapter.notifyDataSetChanged();
        }
        // Turning focus off on touch stops the field taking focus; digits reach it only through
        // the keypad's input connection.
        itemdetailActivityBinding.modifierDetailContainer.etMisc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                itemdetailActivityBinding.modifierDetailContainer.etMisc.setFocusable(false);
                return false;
            }
        });
        itemdetailActivityBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifierDetailActivity.this.finish();
            }
        });
    }



    @Override
    public void selectedComboItem(ItemComboLink link, boolean isSelected) {
        if (comboLinkList == null) {
            comboLinkList = new ArrayList<>();
        }
        if (comboLinkList.contains(link))
            comboLinkList.remove(link);
        else
            comboLinkList.add(link);
    }


    /**
     * Wires etMisc to the custom keypad and must run after modifierNumericalKeyboard is created in
     * onCreate.
     */
    private void setKeypadDisplayText() {
        EditText editText = itemdetailActivityBinding.modifierDetailContainer.etMisc;
        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                editText.setFocusable(false);
                return false;
            }
        });
        // Keypad presses are written straight into etMisc through this connection, with no
        // system keyboard involved.
        InputConnection ic = editText.onCreateInputConnection(new EditorInfo());
        modifierNumericalKeyboard.setInputConnection(ic);
    }

    /**
     * Height minus one fifteenth with integer division, e.g. 1080 px gives 1080 - 72 = 1008.
     */
    private int getScreenHeigth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int removableHeight = height / 15;
        return height - removableHeight;

    }

    /**
     * Width minus one eleventh with integer division, e.g. 1920 px gives 1920 - 174 = 1746.
     */
    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int removeableWidth = width / 11;
        return (width - removeableWidth);
    }

    @Override
    public void addComboToCart(MenuItem menuItem) {
        String remark = this.remark;
        // qty1 equals defaultQty, which is 0 until the qty key stores a non-zero entry.
        String qty = String.valueOf(defaultQty);
        double qty1 = qty.isEmpty() ? 1 : Double.valueOf(qty);
        if (itemCode <= 0 && itemCode >= 0) {
            if (itemGUUID == null) {
                itemGUUID = AppDataFormatter.getGUUID(menuItem.getItemid());
            }
            // A new cart is built from the logged-in user and the intent's transaction type, so
            // tranTypeMaster must be set in this mode.
            if (!mposCart.isCartIntialized()) {
                String cartGUID = AppDataFormatter.getRandomNo(String.valueOf(user.userid));
                Cart cart = new Cart(cartGUID, true, selectedTable, tranTypeMaster.getTranTypeID(), tranTypeMaster.getServiceCharge(), user.userid, -1, -1L, -1, " ", -1, false, tranTypeMaster.getTranTypeName(), 0.0, -1, 0.0, 0.0);
                mposCart.initialize(cart);
            }
            // Course id and colour come from mSelectedCourse, which in this mode is the
            // placeholder course made in onCreate.
            CartItem cartItem = new CartItem(menuItem.getItemid(), mposCart.getCart().getCartID(), itemGUUID, menuItem.getItemEname(), menuItem.getItemAname(),
                    qty1, menuItem.getSalesrate(), remark,
                    "", mSelectedCourse.getCourseID(), mSelectedCourse.getCourseColor(), false,
                    0, false, 0, 0, 1, menuItem.getItemid().intValue(), false);
            mposCart.addItem(cartItem, cartItemModifierList, comboLinkList);
            this.finish();
        } else {
            // Here a quantity of 0 becomes 1, and existing modifiers are re-added only when the
            // list is non-empty.
            mposCart.updateItem(comboLinkList, menuItem.getItemid().intValue(), itemGUUID, qty1 == 0 ? 1 : qty1, remark, mSelectedCourse);
            if (!cartItemModifierList.isEmpty()) {
                mposCart.addModifiers(cartItemModifierList, itemGUUID);
            }
            finish();
        }
    }

    /**
     * Sums quantity times sales price over a snapshot of the list, e.g. 2 x 1.500 + 1 x 0.500 =
     * 3.500, then formats it with AppDataFormatter.getPrice on the main thread.
     */
    private void calculateTotalAmt() {
        try {
            // The copy lets the background loop run while the UI goes on changing
            // cartItemModifierList.
            final List<CartItemModifier> modifiers = new ArrayList<>(cartItemModifierList);
            new AsyncTask<Boolean, Void, Double>() {
                double totalAmt = 0;

                @Override
                protected Double doInBackground(Boolean... booleans) {
                    for (CartItemModifier cartItemModifier : modifiers) {
                        totalAmt += cartItemModifier.getModifierQty() * cartItemModifier.getSubItemSalesPrice();
                    }
                    return totalAmt;
                }

                @Override
                protected void onPostExecute(Double aDouble) {
                    super.onPostExecute(aDouble);
                    String price = AppDataFormatter.getPrice(aDouble);
                    itemdetailActivityBinding.modifierDetailContainer.setTotal(price);
                }
            }.execute(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the modifiers in the cart under itemGUUID, then returns the position (1000 when the
     * caller gave none), a copy of the modifiers and the current remark with RESULT_OK.
     */
    public void addItemToCart() {
        mposCart.addModifiers(cartItemModifierList, itemGUUID);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("selectedCartItemPosition", getIntent().getIntExtra("selectedCartItemPosition", 1000));
        returnIntent.putExtra("cartModifiers", new ArrayList<>(cartItemModifierList));
        String itemRemark = itemdetailActivityBinding.modifierDetailContainer.txtRemark.getText().toString();
        returnIntent.putExtra("item_remark", itemRemark == null ? "" : itemRemark);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private boolean checkModifierQty() {
        boolean hasItemError = false;
        int numberOfNull = 0;
        for (CartItemModifier modifier : cartItemModifierList) {
            if (modifier.getSubItemHName().equals("WITHOUT"))
                numberOfNull++;
        }
        hasItemError = !(cartItemQty >= numberOfNull);
        return hasItemError;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LangUtils.onAttach(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    private String getGUIID() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssS", Locale.US);
        Calendar calendar = Calendar.getInstance();
        Date time = calendar.getTime();
        String uuid = sdf.format(time);
        return uuid;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches keypad action keys; digit keys are not handled here because they type into etMisc
     * through the input connection.
     */
    @Override
    public void onKeyboardKeysSelectionListener(View v) {
        Log.d(TAG, "onKeyboardKeysSelectionListener()");
        int id = v.getId();
        switch (id) {
            case R.id.btn_qty:
                // With a row highlighted the entry sets that row's quantity; otherwise a non-zero
                // entry becomes defaultQty and a zero or empty one is ignored.
                if (isCartItemModifierItemSelected) {
                    selectedModifierItemUpdateQty();
                } else {
                    double qty = getQty();
                    if (qty != 0)
                        defaultQty = qty;
                }
                break;
            case R.id.voidkey:
                voidModifierItem();
                break;
            case R.id.btn_ok:
                addItemToCart();
                break;
            case R.id.btn_remark:
                openItemRemarkDialog();
                break;

        }
    }

    /**
     * Null, empty or all-space text clears the remark and hides its row.
     */
    public void addItemRemark(String remark) {
        if (remark == null || remark.trim().length() == 0) {
            this.itemdetailActivityBinding.modifierDetailContainer.txtRemark.setText("");
            this.itemdetailActivityBinding.modifierDetailContainer.remarkHolder.setVisibility(View.GONE);
        } else {
            this.itemdetailActivityBinding.modifierDetailContainer.txtRemark.setText(remark);
            this.itemdetailActivityBinding.modifierDetailContainer.remarkHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the remark dialog prefilled with the current remark and, when known, the item name in
     * the active language.
     */
    private void openItemRemarkDialog() {
        String remark = this.itemdetailActivityBinding.modifierDetailContainer.txtRemark.getText().toString();
        if (remark == null)
            remark = "";

        FragmentManager fm = getSupportFragmentManager();
        ItemRemarkDialog instance = new ItemRemarkDialog();
        Bundle arg = new Bundle();
        arg.putString("item_remark", remark);
        if (menuItem != null) {
            arg.putString("selected_cart_item", isArabicEnabled ? menuItem.getItemAname() : menuItem.getItemEname());
        }
        instance.setArguments(arg);
        instance.show(fm, "orderRemarkDialog");
    }

    /**
     * Returns 0 both for an empty field and for text that does not parse, so callers read 0 as
     * "nothing entered".
     */
    private double getQty() {
        double qty = 0;
        try {
            String value = itemdetailActivityBinding.modifierDetailContainer.etMisc.getText().toString().trim();
            if (!value.isEmpty()) {
                qty = Double.parseDouble(value);
            }
            return qty;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return qty;
    }

    @Override
    public void subHeaderClickListener(SubHeader subHeader) {
        if (selectedSubHeader != null) {
            selectedSubHeader.isSelected.set(false);
        }
        selectedSubHeader = subHeader;
        showSubItems(selectedSubHeader.getSubheaderid());
    }

    @Override
    public void ModifierItemSelectionListener(CartItemModifier itemModifier, int selectedCartItemPosition) {
        if (selectedCartItemModifier != null) {
            if (selectedCartItemPosition == this.selectedCartItemPosition) {
                boolean tag = !itemModifier.isSelected.get();
                selectedCartItemModifier.isSelected.set(tag);
                isCartItemModifierItemSelected = tag;
            } else {
                selectedCartItemModifier.isSelected.set(false);
                itemModifier.isSelected.set(true);
                isCartItemModifierItemSelected = true;
            }
        } else {
            itemModifier.isSelected.set(true);
            isCartItemModifierItemSelected = true;
        }
        selectedCartItemModifier = itemModifier;
        this.selectedCartItemPosition = selectedCartItemPosition;
    }

    /**
     * With a highlighted row the void key removes that row; otherwise it removes the last
     * modifier.
     */
    private void voidModifierItem() {
        if (isCartItemModifierItemSelected) {
            isCartItemModifierItemSelected = false;
            voidSelectedModifierItem();
        } else {
            voidModifierItems();
        }
    }

    /**
     * A zero or empty entry changes nothing; otherwise the quantity is cut to a whole number
     * unless "decimal_qty_support" is on, e.g. 2.7 becomes 2.
     */
    private void selectedModifierItemUpdateQty() {
        if (isCartItemModifierItemSelected && selectedCartItemModifier != null) {
            double qty = getQty();
            if (qty != 0) {
                double value = preferences.getBoolean("decimal_qty_support", false) ? qty : ((int) qty);
                selectedCartItemModifier.setModifierQty(value);
                cartModifierAdapter.notifyItemChanged(selectedCartItemPosition, selectedCartItemModifier);
                calculateTotalAmt();
                itemdetailActivityBinding.modifierDetailContainer.etMisc.setText("");
            }
        }
    }

    private void voidSelectedModifierItem() {
        // Modifiers of an already submitted order item are never removed; instead the highlight is
        // cleared and a toast is shown.
        if (!isSubmittedOrderItem && selectedCartItemModifier != null && cartItemModifierList != null) {
            cartItemModifierList.remove(selectedCartItemPosition);
            cartModifierAdapter.notifyItemRemoved(selectedCartItemPosition);
            selectedCartItemModifier = null;
            calculateTotalAmt();
        } else {
            selectedCartItemModifier.isSelected.set(false);
            Toast.makeText(this, getString(R.string.modifier_not_remove_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the newest modifier; after removal size() equals the removed index, e.g. 3 rows drop
     * index 2 and size() is then 2.
     */
    private void voidModifierItems() {
        if (isSubmittedOrderItem || cartItemModifierList == null || cartItemModifierList.size() == 0) {
            Toast.makeText(this, getString(R.string.modifier_not_remove_supported), Toast.LENGTH_SHORT).show();
        } else {
            cartItemModifierList.remove(cartItemModifierList.size() - 1);
            cartModifierAdapter.notifyItemRemoved(cartItemModifierList.size());
            calculateTotalAmt();
        }

    }

    /**
     * With sub-item links on, the menu item's group id is passed instead of the subheader id. The
     * grid is cleared first so sub-items of the previous subheader do not remain.
     */
    public void showSubItems(int groupId) {
        List<SubItem> subItems = mposCart.getSubitems(loadSubItemFromLinkEnabled ? menuItem.getGroupid().intValue() : groupId, loadSubItemFromLinkEnabled);
        subItemAdapter.edit().clear().commit();
        subItemAdapter.edit().add(subItems).commit();
    }

    @Override
    public void subItemClickListener(SubItem subItem) {
        Log.d(TAG, "subItemClickListener");
        if (this.subItem != null) {
            this.subItem.isSelected.set(false);
        }
        this.subItem = subItem;
        if (itemGUUID == null) {
            itemGUUID = AppDataFormatter.getGUUID(menuItem.getItemid());
        }
        // Without a selected subheader nothing is added. A zero or empty entry counts as 1.
        if (selectedSubHeader != null) {
            double qty = getQty();
            if (qty == 0) {
                qty = 1;
            }
            // The link between subheader, sub-item and group supplies the row id and price; with
            // no link a "not found" toast is shown and nothing is added.
            GroupSubitemLink modfier = mposCart.getModfier(selectedSubHeader.getSubheaderid(), subItem.getSubitemid(), menuItem.getGroupid(), loadSubItemFromLinkEnabled);
            if (modfier != null && cartModifierAdapter != null) {
                double value = preferences.getBoolean("decimal_qty_support", false) ? qty : ((int) qty);
                // The price is the link's sales rate only when the subheader has pricing on, else
                // 0; the quantity is cut to a whole number unless decimal quantities are enabled.
                CartItemModifier itemModifier = new CartItemModifier(mposCart.getCart().getCartID(), itemGUUID, menuItem.getItemid(), modfier.getMyAutoID(),
                        value,
                        selectedSubHeader.getSubheaderid(),
                        selectedSubHeader.getSubheaderEname(), selectedSubHeader.getSubheaderAname(), subItem.getSubitemid(), subItem.getSubitemEname(), subItem.getSubitemAname(),
                        selectedSubHeader.getPricingStatus() ? modfier.getSalesRate() : 0,
                        selectedSubHeader.getSubheaderEname() + subItem.getSubitemEname());
                // The new row goes last, so it is inserted at size() - 1, scrolled into view, and
                // the entry field is cleared for the next tap.
                cartItemModifierList.add(itemModifier);
                cartModifierAdapter.notifyItemInserted(cartItemModifierList.size() - 1);
                calculateTotalAmt();
                itemdetailActivityBinding.modifierDetailContainer.recyclerViewSeletedmodifierItem.smoothScrollToPosition(cartItemModifierList.size() - 1);
                itemdetailActivityBinding.modifierDetailContainer.etMisc.setText("");
            } else {
                Toast.makeText(this, R.string.no_item_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void removeModifier(CartItemModifier cartItemModifier) {

    }

    private void disableModifierItembg() {
        //disable the selected bg of modifier item
        if (isCartItemModifierItemSelected && selectedCartItemModifier != null) {
            isCartItemModifierItemSelected = false;
            selectedCartItemModifier.isSelected.set(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop()");
    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String s = editable.toString();
        if (!s.isEmpty()) {

            double cEnteredVal = Double.parseDouble(s);
            if (itemRecallStatus) {
                if (cEnteredVal < qtyEntered) {
                    if (cEnteredVal < qtyEntered) {
                        cEnteredVal = (int) qtyEntered;
                    }
                }
            }
            if (cEnteredVal == 0 && itemRecallStatus) {
            }
        }
    }
}
