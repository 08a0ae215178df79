/*
 * Hosts two child panes in one fragment: a left container (menu_item_container) that shows a menu,
 * a table list or a table split view, and a right container (card_container) that shows a cart.
 * Arguments read in setArguments decide which panes onViewCreated attaches, and the same stored
 * values are copied into each child's arguments bundle whenever a pane is rebuilt. Results
 * arriving in onActivityResult, and calls from the host activity, are matched on request and
 * result code. They are either handed to the first CartFragment or AllTableFragment child found or
 * cause a pane swap. Cart state lives in the injected MposCartImpl, which addNewSplit,
 * restoreCartForDineIn and initializeCart replace or create.
 */
package com.telnoria.mpos.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.AllTable;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.Concept;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.OrderSourceMaster;
import com.telnoria.mpos.dao.TableSum;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.ZoneMaster;
import com.telnoria.mpos.databinding.LandscapeMenuCartFragmentBinding;
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.OrderTakenDetail;
import com.telnoria.mpos.misc.User;
import com.telnoria.mpos.view.activity.HomeScreenActivity;

import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Hold Cart & Menu Fragment
 */
public class MenuWithCartFragment extends Fragment {

    /**
     * Log tag for the debug messages written when results arrive and when a split cart is built.
     */
    private static final String TAG = "MenuWithCartFragment";
    /**
     * Animation modes used when attaching child fragments
     */
    public static final int NOEFFCT = 0;
    public static final int RIGTHTOLEFT = 1;
    /**
     * Only LEFTTORIGHT changes behaviour in the attach methods, where it adds the slide_in_right
     * and slide_out_right animations; NOEFFCT and RIGTHTOLEFT both attach the pane with no custom
     * animation.
     */
    public static final int LEFTTORIGHT = 2;
    /**
     * Filled by the app component in onCreate; every cart operation here (destroy, initialize,
     * restore, summary lookup) goes through this injected instance.
     */
    @Inject
    MposCartImpl mposCart;
    /**
     * Its userid seeds the temporary cart id and is stored on every Cart built in this class.
     */
    @Inject
    User user;

    @Inject
    DaoMaster master;

    @Inject
    SharedPreferences preferences;

    @Inject
    EventBus eventBus;


    /**
     * Created in onCreateView; only its root view is used here, while child panes are placed into
     * its containers by resource id.
     */
    LandscapeMenuCartFragmentBinding landscapeMenuCartFragmentBinding;
    /**
     * Hold Reference of the Selected Transaction Type
     */
    private TranTypeMaster tranTypeMaster = null;

    /**
     * Read from the ORDERTAKENDETAIL argument and passed on to the cart pane only when
     * tranTypeNatureId is 6.
     */
    private OrderTakenDetail orderTakenDetail;

    /**
     * No method here assigns it, so attachDineInFragment passes its default null under
     * selected_order_source.
     */
    private OrderSourceMaster orderSourceMaster;

    /**
     * Contain Selected Table Id
     */
    private int selectedTableID = -1;
    /**
     * Hold Reference of the Selected Concept
     */
    private Concept selectedConcept = null;

    private boolean isConceptEnabled = false;
    /**
     * Is Arabic language is enabled or not
     */
    private boolean isArabicEnabled = false;

    /**
     * True when the arguments ask to restore a cart order; with nature id 1 it makes onViewCreated
     * open the menu instead of the table list, and it is forwarded to the cart, table and split
     * panes.
     */
    private boolean isRestore = false;
    /**
     * Nature id of the selected transaction type
     */
    private int tranTypeNatureId = -1;
    /**
     * Bind with the Selected Zone
     */
    public ZoneMaster selectedZoneMaster = null;
    /**
     * Initialize Fragment
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection has to run here, before any cart helper reads mposCart or user; it casts the
        // application to MposApp and needs the fragment to be attached to an activity.
        super.onCreate(savedInstanceState);
        ((MposApp) getActivity().getApplication()).getAppComponent().inject(this);
    }

    /**
     * Creating View
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        landscapeMenuCartFragmentBinding= DataBindingUtil.inflate(inflater, R.layout.landscape_menu_cart_fragment,container,false);
        return landscapeMenuCartFragmentBinding.getRoot();
    }

    /**
     * Attaches the child fragments for the selected transaction type nature
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The nature id comes from setArguments and defaults to -1; any id other than 1, 3, 4 or
        // 6, including that default, attaches nothing and leaves both containers empty.
        switch (tranTypeNatureId) {
            case 1:
                // With nature id 1 the left pane is the table list unless a cart order is being
                // restored, in which case the menu is shown directly; the cart pane is attached
                // either way.
                if (isRestore) {
                    //Load Menu Fragment
                    attachMenuFragment(NOEFFCT);
                } else {
                    //Load Table Fragment
                    attachDineInFragment(NOEFFCT);
                }
                //Load Cart Fragment
                attachCartFragment();
                break;
            // Ids 6 and 3 share this branch; only 6 differs later, because the cart bundle then
            // carries ORDERTAKENDETAIL.
            case 6:
            case 3:
                //Load Menu Fragment
                attachMenuFragment(NOEFFCT);
                //Load Cart Fragment
                attachCartFragment();
                break;
            // Id 4 attaches the same two panes as ids 3 and 6, without the ORDERTAKENDETAIL extra.
            case 4:
                //Load Menu Fragment
                attachMenuFragment(NOEFFCT);
                //Load Cart Fragment
                attachCartFragment();
                break;
        }
    }

    /**
     * Routes results to the matching child fragment
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult() : requestCode = " + requestCode + " : resultCode = " + resultCode);
        // Each branch tests both codes, so a result with one of these request codes but a
        // cancelled or other result code matches no branch and is ignored; requests 1002 through
        // 8059 paired with RESULT_OK are passed unchanged to the cart child.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            sendCartFragmentReq(requestCode, resultCode, data);
        } else if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            sendCartFragmentReq(requestCode, resultCode, data);
        } else if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            sendCartFragmentReq(requestCode, resultCode, data);
        } else if (requestCode == 1007 && resultCode == Activity.RESULT_OK) {
            sendCartFragmentReq(requestCode, resultCode, data);
        } else if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            sendCartFragmentReq(requestCode, resultCode, data);
        } else if (requestCode == 4002 && resultCode == Activity.RESULT_OK) {
            sendCartFragmentReq(requestCode, resultCode, data);
        }  else if (requestCode == 8057 && resultCode == Activity.RESULT_OK) {
            sendCartFragmentReq(requestCode, resultCode, data);
        } else if (requestCode == 8059 && resultCode == Activity.RESULT_OK) {
            sendCartFragmentReq(requestCode, resultCode, data);
        } else if (requestCode == 8071 && resultCode == 8073) {
            attachTableSplitFragment(LEFTTORIGHT, data);
        } else if (requestCode == 8071 && resultCode == 8074) {
            attachMenuFragment(LEFTTORIGHT);
            cartFragment(true);
        } else if (requestCode == 8071 && resultCode == 8075) {
            addNewSplit(data);
        }else if (requestCode == 8076 && resultCode == Activity.RESULT_OK) {
            sendAllTableFragmentReq(requestCode, resultCode, data);
        } else if (requestCode == 8071 && resultCode == 8077) {
            sendAllTableFragmentReq(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 8083) {
            // Request 8083 forwards a fresh empty Intent instead of data, so the table list
            // receives none of the extras the result carried.
            sendAllTableFragmentReq(requestCode, resultCode, new Intent());
        }
    }

    /**
     * Reads the passed arguments into the fields
     *
     * @param args
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        // The fields are filled when the bundle is set rather than read later from getArguments,
        // so the values are in place as soon as a caller sets them; a null bundle leaves every
        // default.
        super.setArguments(args);
        if (args != null) {
            // The transaction type must be present: unlike the other keys it has no containsKey
            // guard, and initializeCart, addNewSplit and restoreCartForDineIn all call its
            // getters.
            tranTypeMaster = args.getParcelable("selected_tran_type");
            if (args.containsKey("selected_concept")) {
                selectedConcept = args.getParcelable("selected_concept");
            }
            if (args.containsKey("isarabicenabled")) {
                isArabicEnabled = args.getBoolean("isarabicenabled");
            }
            // A missing table id falls back to -1, the same value as the field default.
            selectedTableID = args.getInt("selected_table_id", -1);
            if (args.containsKey("restore_cart_order")) {
                isRestore = args.getBoolean("restore_cart_order");
            }
            // Without this key the nature id stays -1 and onViewCreated attaches no panes.
            if (args.containsKey("tran_type_nature_id")) {
                tranTypeNatureId = args.getInt("tran_type_nature_id");
            }
            if (args.containsKey("SELECTEDZONE")) {
                selectedZoneMaster = args.getParcelable("SELECTEDZONE");
            }
            if (args.containsKey("ORDERTAKENDETAIL")){
                orderTakenDetail = args.getParcelable("ORDERTAKENDETAIL");
            }
        }
    }

    /**
     * Starts a new cart for a new split of the table
     */
    private void addNewSplit(Intent data) {

        // Missing extras default to 0 for the table id, split id and split name, and tblName is
        // then null; these values go onto the new cart and into the top bar.
        int tblId = data.getIntExtra("selected_table_id", 0);
        long splitId = data.getLongExtra("prefSplitId", 0L);
        int splitName = data.getIntExtra("prefSplitName", 0);
        String tblName = data.getStringExtra("tablename");

        Log.d(TAG, "initializeCart()");
        // Any current cart is discarded before the new one is built and handed to initialize, the
        // same order restoreCartForDineIn uses.
        mposCart.destroyCart();

        // The temporary id is derived from the user id through AppDataFormatter.getRandomNo, as
        // initializeCart also does.
        String tempCartId = AppDataFormatter.getRandomNo(String.valueOf(user.userid));
        // Matching positions with restoreCartForDineIn, the placeholders are table -1, waiter -1,
        // split id -1, split name -1, remark a single space, persons -1, gross amount 0.0,
        // discount id -1 and discount 0.0.
        Cart cart = new Cart(
                tempCartId,
                true,
                -1,
                tranTypeMaster.getTranTypeNatureID(),
                tranTypeMaster.getServiceCharge(),
                user.userid,
                -1,
                -1l,
                -1,
                " ",
                -1,
                false,
                tranTypeMaster.tranTypeName,0.0,-1,0.0,0.0);
        // Set after construction so the split id, split name and table from the result replace the
        // -1 placeholders before initialize receives the cart.
        cart.setSplitId(splitId);
        cart.setSplitName(splitName);
        cart.tableID = tblId;
        cart.tableName = tblName;
        mposCart.initialize(cart);

        //Attach Menu Fragment
        attachMenuFragment(LEFTTORIGHT);
        //update cart fragment
        cartFragment(false);

        //Update Top Bar
        HomeScreenActivity homeScreenActivity = (HomeScreenActivity) getActivity();
        // The host is cast to HomeScreenActivity, so this path requires that activity; its top bar
        // then shows the pax, waiter and table area with the new table name.
        homeScreenActivity.setVisibilityOfPaxWaiterTable(View.VISIBLE);
        homeScreenActivity.setDineInCartView(tblName, true);
    }

    /**
     * Attaches the Menu Fragment
     *
     * @param loadFragment animation mode
     */
    public void attachMenuFragment(int loadFragment) {

        // An existing MenuFragment is removed in its own committed transaction before the
        // replacement is committed; committed transactions run in the order issued, so the removal
        // happens first.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("MenuFragment");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }

        MenuFragment menuFragment = new MenuFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Only LEFTTORIGHT sets custom animations; any other mode gives a plain replace.
        if (loadFragment == LEFTTORIGHT) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
        }
        Bundle mBundle = new Bundle();
        mBundle.clear();
        mBundle.putParcelable("selected_tran_type", tranTypeMaster);
        mBundle.putParcelable("selected_concept", selectedConcept);
        // The menu receives the table id from this fragment's arguments, not the table of a split
        // later started by addNewSplit, which does not update selectedTableID.
        mBundle.putInt("selected_table_id", selectedTableID);
        mBundle.putBoolean("isarabicenabled", isArabicEnabled);
        menuFragment.setArguments(mBundle);
        // Every replace is recorded on the child back stack, so the stack grows by one entry each
        // time a pane is rebuilt.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.menu_item_container, menuFragment, "MenuFragment").commit();
    }

    /**
     * Initialize the Object of Dine In Cart
     *
     * @param
     */
    public void initializeDineInCartView(AllTable allTable, boolean isRefreshCart) {
        // Only the table name is passed; isRefreshCart chooses request code 4001, otherwise 4004,
        // and the call reaches the cart child as a RESULT_OK result.
        Intent intent = new Intent();
        intent.putExtra("tablename", allTable.getTableName());
        if (isRefreshCart) {
            sendCartFragmentReq(4001, Activity.RESULT_OK, intent);
        } else {
            sendCartFragmentReq(4004, Activity.RESULT_OK, intent);
        }
    }
    /**
     * This overload sends the name under the same extra but uses codes 8080 and 8081, which the
     * cart child receives as request codes distinct from the AllTable overload.
     */
    public void initializeDineInCartView(String allTable, boolean isRefreshCart) {
        Intent intent = new Intent();
        intent.putExtra("tablename", allTable);
        if (isRefreshCart) {
            sendCartFragmentReq(8080, Activity.RESULT_OK, intent);
        } else {
            sendCartFragmentReq(8081, Activity.RESULT_OK, intent);
        }
    }

    /**
     * Attach Reference of the Cart Fragment
     *
     * @param
     */
    private void attachCartFragment() {
        // Replacing card_container removes whatever cart child is there; the tag lets later calls
        // find the cart pane for removal.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("cartFRAGMENT");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
        CartFragment cartFragment = new CartFragment();
        Bundle mBundle = new Bundle();
        mBundle.clear();
        mBundle.putParcelable("selected_tran_type", tranTypeMaster);
        mBundle.putParcelable("selected_concept", selectedConcept);
        mBundle.putBoolean("isarabicenabled", isArabicEnabled);
        mBundle.putBoolean("restore_cart_order", isRestore);
        // ORDERTAKENDETAIL is sent only for nature id 6, so other nature ids never see it even
        // when one was passed in.
        if (tranTypeNatureId==6) {
            mBundle.putParcelable("ORDERTAKENDETAIL", orderTakenDetail);
        }
        cartFragment.setArguments(mBundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.card_container, cartFragment, "cartFRAGMENT").commit();
    }

    /**
     * Re-attaches the Cart Fragment with the given restore flag
     */
    public void cartFragment(boolean isRestore){
        // Builds the same bundle as attachCartFragment() except that restore_cart_order comes from
        // the parameter, which shadows the isRestore field; the field itself is left unchanged.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("cartFRAGMENT");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
        CartFragment cartFragment = new CartFragment();
        Bundle mBundle = new Bundle();
        mBundle.clear();
        mBundle.putParcelable("selected_tran_type", tranTypeMaster);
        mBundle.putParcelable("selected_concept", selectedConcept);
        mBundle.putBoolean("isarabicenabled", isArabicEnabled);
        mBundle.putBoolean("restore_cart_order", isRestore);
        if (tranTypeNatureId==6) {
            mBundle.putParcelable("ORDERTAKENDETAIL", orderTakenDetail);
        }
        cartFragment.setArguments(mBundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.card_container, cartFragment, "cartFRAGMENT").commit();
    }

    /**
     * Builds the same arguments as cartFragment(boolean) plus isSplitViewEnable set to true.
     */
    public void attachCartFragment(boolean isRestore) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("cartFRAGMENT");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
        CartFragment cartFragment = new CartFragment();
        Bundle mBundle = new Bundle();
        mBundle.clear();
        mBundle.putParcelable("selected_tran_type", tranTypeMaster);
        mBundle.putParcelable("selected_concept", selectedConcept);
        mBundle.putBoolean("isarabicenabled", isArabicEnabled);
        mBundle.putBoolean("restore_cart_order", isRestore);
        if (tranTypeNatureId==6) {
            mBundle.putParcelable("ORDERTAKENDETAIL", orderTakenDetail);
        }
        mBundle.putBoolean("isSplitViewEnable",true);
        cartFragment.setArguments(mBundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.card_container, cartFragment, "cartFRAGMENT").commit();
    }


    /**
     * Attaches the table list fragment
     *
     * @param loadFragment animation mode
     */
    public void attachDineInFragment(int loadFragment) {
        // Uses the same left container as the menu and split views, so attaching the table list
        // replaces whichever of them is showing.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("AllTableFragment");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }

        AllTableFragment tableFragment = new AllTableFragment();
        Bundle mBundle = new Bundle();
        mBundle.clear();
        mBundle.putParcelable("selected_tran_type", tranTypeMaster);
        mBundle.putParcelable("selected_concept", selectedConcept);
        mBundle.putBoolean("isarabicenabled", isArabicEnabled);
        mBundle.putBoolean("restore_cart_order", isRestore);
        mBundle.putParcelable("selected_order_source", orderSourceMaster);
        mBundle.putParcelable("SELECTEDZONE", selectedZoneMaster);
        tableFragment.setArguments(mBundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (loadFragment == LEFTTORIGHT) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.menu_item_container, tableFragment, "AllTableFragment").commit();
    }

    /**
     * Attaches the table split fragment
     *
     * @param loadFragment animation mode
     */
    public void attachTableSplitFragment(int loadFragment) {
        // Sends restore_cart_order from the field, while the intent overload below sends
        // isRestoreSplit and the saved split carts instead.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("TableSplitFragment");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }

        TableSplitFragment tableFragment = new TableSplitFragment();
        Bundle mBundle = new Bundle();
        mBundle.clear();
        mBundle.putParcelable("selected_tran_type", tranTypeMaster);
        mBundle.putParcelable("selected_concept", selectedConcept);
        mBundle.putBoolean("isarabicenabled", isArabicEnabled);
        mBundle.putBoolean("restore_cart_order", isRestore);
        mBundle.putParcelable("SELECTEDZONE", selectedZoneMaster);
        tableFragment.setArguments(mBundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (loadFragment == LEFTTORIGHT) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.menu_item_container, tableFragment, "TableSplitFragment").commit();

    }

    /**
     * Attaches the table split fragment restoring the split carts from the intent
     *
     * @param loadFragment animation mode
     * @param intent
     */
    public void attachTableSplitFragment(int loadFragment,Intent intent){
        Fragment fragment = getChildFragmentManager().findFragmentByTag("TableSplitFragment");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }

        TableSplitFragment tableFragment = new TableSplitFragment();
        Bundle mBundle = new Bundle();
        mBundle.clear();
        mBundle.putParcelable("selected_tran_type", tranTypeMaster);
        mBundle.putParcelable("selected_concept", selectedConcept);
        mBundle.putBoolean("isarabicenabled", isArabicEnabled);
        mBundle.putBoolean("isRestoreSplit", true);
        mBundle.putParcelable("SELECTEDZONE", selectedZoneMaster);
        // The RestoreSplitCart list is copied from the result intent, which must be non-null; a
        // missing extra passes a null list to the split view.
        mBundle.putParcelableArrayList("RestoreSplitCart",intent.getParcelableArrayListExtra("RestoreSplitCart"));
        tableFragment.setArguments(mBundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (loadFragment == LEFTTORIGHT) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.menu_item_container, tableFragment, "TableSplitFragment").commit();

    }

    public void openOrderConfirmationFragment(String orderId, String PaymentMsg) {
    }

    public void clearFragment() {
        if (getChildFragmentManager().getFragments().size() > 0) {
            for (int i = 0; i < getChildFragmentManager().getFragments().size(); i++) {
                final Fragment fragment = getChildFragmentManager().getFragments().get(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * This will send main activity request to CartFragment child fragment for data processing
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void sendCartFragmentReq(int requestCode, int resultCode, Intent data) {
        // Scans the child fragments in manager order, hands the result to the first CartFragment
        // only and stops; with no cart child attached the result is dropped.
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0) {
            for (int i = 0; i < getChildFragmentManager().getFragments().size(); i++) {
                final Fragment fragment = getChildFragmentManager().getFragments().get(i);
                if (fragment != null && fragment instanceof CartFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                    return;
                }
            }
        }
    }

    /**
     * This will send main activity request to AllTableFragment child fragment for data processing
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void sendAllTableFragmentReq(int requestCode, int resultCode, Intent data) {
        // Same lookup as sendCartFragmentReq but for the first AllTableFragment, so a result that
        // arrives while the menu or split view has replaced the table list reaches no child.
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0) {
            for (int i = 0; i < getChildFragmentManager().getFragments().size(); i++) {
                final Fragment fragment = getChildFragmentManager().getFragments().get(i);
                if (fragment != null && fragment instanceof AllTableFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                    return;
                }
            }
        }
    }

    /**
     * Restores the saved cart of a dine in table
     *
     * @param tableID
     */
    public void restoreCartForDineIn(long tableID) {
        // The cart is rebuilt from the stored table summary: its id is the table id as text, and
        // the table, waiter, split, remark, persons, amounts and discount all come from TableSum.
        mposCart.destroyCart();
        // getTableSumDetail must return a summary, since nearly every constructor argument below
        // reads from it.
        TableSum tableSumDetail = mposCart.getTableSumDetail(tableID);
        Cart cart = new Cart(String.valueOf(tableID),
                false,
                tableSumDetail.getTableID(),
                tableSumDetail.getTranTypeId(),
                tableSumDetail.getServiceCharge(),
                user.userid,
                tableSumDetail.getWaiterID(),
                tableSumDetail.getSplitId(),
                tableSumDetail.getSplitName(),
                tableSumDetail.getRemark(),
                tableSumDetail.getPersons(),
                false,
                tranTypeMaster.tranTypeName,
                tableSumDetail.getGrossAmt(),
                tableSumDetail.getDiscountID(),
                tableSumDetail.getDiscountPer(),
                tableSumDetail.getDiscAmt());
        mposCart.initialize(cart);
        // initialize runs first, so restoreCart works on the cart just built; the long id is cast
        // to int, so an id of 2147483648 would become -2147483648.
        mposCart.restoreCart((int) tableID);
        // Code 6 is then reported to the host activity through UserConfirmationAlertListener with
        // an empty bundle.
        updateListener(6);
    }

    /**
     * Initialize Cart Object
     */
    public void initializeCart() {
        Log.d(TAG, "initializeCart()");
        // A cart is created only when mposCart has none, so repeated calls keep the existing cart;
        // unlike addNewSplit nothing is destroyed first.
        if (mposCart.cart == null) {
            String tempCartId = AppDataFormatter.getRandomNo(String.valueOf(user.userid));
            mposCart.initialize(new Cart(
                    tempCartId,
                    true,
                    -1,
                    tranTypeMaster.getTranTypeNatureID(),
                    tranTypeMaster.getServiceCharge(),
                    user.userid,
                    -1,
                    -1l,
                    -1,
                    " ",
                    -1,
                    false,
                    tranTypeMaster.tranTypeName,0.0,-1,0.0,0.0));
        }
    }

    /**
     * The host must implement UserConfirmationAlertListener; a null activity or failed cast throws
     * inside the try and is only printed, so the notification is skipped.
     */
    private void updateListener(int restoreCartCode) {
        try {
            ((UserConfirmationAlertListener) Objects.requireNonNull(getActivity())).onUserConfirmationAlertListener(restoreCartCode, new Bundle(), true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
