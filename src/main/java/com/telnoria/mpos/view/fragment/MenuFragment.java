/*
 * Runs the point-of-sale menu screen. It is a three-level browser of groups, subgroups and menu
 * items backed by greenDAO queries, with a typed search and a barcode-scanner path that both end
 * in adding an item to the host activity's cart. Loading cascades: loadGroup1 fills the group list
 * and fetches the first group's subgroups, which in turn fetch the first subgroup's items into the
 * one shared item grid. Scanner keys arrive through dispatchKeyEvent, and the shared fields
 * keyCodeCount, isBarcaodeEventTrigger and isSearchViewOptionEnabled are read again by onClick and
 * the text watcher to decide whether the search field holds a typed query or a scanned code. The
 * transaction type must arrive through setArguments before the view is created, and the host must
 * be a HomeScreenActivity, which the code casts to in several places.
 */
package com.telnoria.mpos.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.CustomMenuListAdapter;
import com.telnoria.mpos.adapter.DropDownAdapter;
import com.telnoria.mpos.adapter.Group1Adapter;
import com.telnoria.mpos.adapter.Group2Adapter;
import com.telnoria.mpos.adapter.PosMenuItemAdapter;
import com.telnoria.mpos.dao.Concept;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.CustomMenuDetails;
import com.telnoria.mpos.dao.CustomMenuDetailsDao;
import com.telnoria.mpos.dao.CustomMenuSummary;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.Group1;
import com.telnoria.mpos.dao.Group1Dao;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.dao.Group2Dao;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.TranTypeGroup1LinkDao;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.databinding.LandscapeMenuFragmentLayoutBinding;
import com.telnoria.mpos.interfaces.DispatchKeyEvent;
import com.telnoria.mpos.interfaces.MenuItemRefreshListener;
import com.telnoria.mpos.interfaces.MenuListenerCallback;
import com.telnoria.mpos.interfaces.MenuSelectionListener;
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener;
import com.telnoria.mpos.interfaces.SpinnerType;
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener;
import com.telnoria.mpos.misc.AutoFitGridLayoutManager;
import com.telnoria.mpos.misc.AutofitLinearLayoutManager;
import com.telnoria.mpos.misc.CustomFunction;
import com.telnoria.mpos.misc.CustomMenuType;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;
import com.telnoria.mpos.utils.AppUtils;
import com.telnoria.mpos.utils.Barcode;
import com.telnoria.mpos.utils.CustomPopupWindow;
import com.telnoria.mpos.view.activity.AdvOrderActivity;
import com.telnoria.mpos.view.activity.ComboItemActivity;
import com.telnoria.mpos.view.activity.HomeScreenActivity;
import com.telnoria.mpos.view.activity.ItemDetailActivity;
import com.telnoria.mpos.view.activity.PosFunctionActivity;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

public class MenuFragment  extends Fragment implements
        MenuListenerCallback,
        MenuItemRefreshListener,
        View.OnClickListener,
        SearchView.OnQueryTextListener,
        MenuSelectionListener,
        DispatchKeyEvent,
        UserConfirmationAlertListener
{
    public static MenuFragment instance;
    private static final String TAG = "MenuFragment";

    /**
     * Filled by the app component's inject call in onCreate, so none of these injected fields can
     * be used before onCreate has run; every query opens a new session from master.
     */
    @Inject
    DaoMaster master;

    @Inject
    SharedPreferences preferences;

    @Inject
    MposCartImpl mposCart;

    @Inject
    User user;

    /**
     * Holds the layout inflated in onCreateView; every view access goes through it, so any method
     * that touches views must run between onCreateView and onDestroyView.
     */
    private LandscapeMenuFragmentLayoutBinding landscapeMenuFragmentLayoutBinding;
    private boolean isArabicEnabled = false;

    /**
     * Read from the selected_tran_type argument; loadGroup1 reads its tranTypeID in both branches,
     * so it must be set before onViewCreated starts loading groups.
     */
    private TranTypeMaster tranTypeMaster = null;
    /**
     * Stays -1 when no table id was passed; it is only forwarded to the combo item screen.
     */
    private int selectedTableID = -1;
    /**
     * Current concept, replaced by the concept popup, the CONCEPTMENU selection and
     * conceptSelectionListener, and read by setConceptAdapter, loadGroup1 and fetchAllMenuItems.
     */
    private Concept selectedConcept = null;
    /**
     * From the concept_enabled preference; when true, group and item queries are narrowed to the
     * selected concept.
     */
    private boolean isConceptEnabled = false;

    private Barcode barcode;

    PosMenuItemAdapter menuAdapter;
    private Group1Adapter group1Adapter;
    private Group2Adapter group2Adapter;

    private List<Concept> conceptList;
    /**
     * Set by qtySetCallback and put back to 1 after every menu item tap and on view creation.
     */
    double defaultQty = 1;

    /**
     * Becomes 0 when the activity supplies a non-empty concept list, otherwise stays -1.
     */
    private int selectedConceptPosition = -1;
    /**
     * True while the search field is in typed-search mode; the text watcher only searches while it
     * is set, and dispatchKeyEvent leaves the field's text alone while it is set.
     */
    private boolean isSearchViewOptionEnabled = false;
    /**
     * Set when a scan's second terminator key arrives; cleared by the next ordinary key or by
     * entering typed search.
     */
    private boolean isBarcaodeEventTrigger = false;
    /**
     * Subscription of the most recent search or barcode lookup; each new subscription overwrites
     * it, and callers dispose the old one first so only the newest result reaches the grid.
     */
    private Disposable disposables = null;

    /**
     * Passed to Group1Adapter; compares group id values, not names.
     */
    private static final Comparator<Group1> ALPHABETICAL_COMPARATOR = new Comparator<Group1>() {
        @Override
        public int compare(final Group1 a, final Group1 b) {
            return a.getGroup1id().compareTo(b.getGroup1id());
        }
    };

    /**
     * Passed to Group2Adapter; compares subgroup id values, not names.
     */
    private static final Comparator<Group2> ALPHABETICAL_COMPARATOR3 = new Comparator<Group2>() {
        @Override
        public int compare(final Group2 a, final Group2 b) {
            return a.getGroup2id().compareTo(b.getGroup2id());
        }
    };

    /**
     * Compares menu items by their item id value.
     */
    private static final Comparator<MenuItem> ALPHABETICAL_COMPARATOR2 = new Comparator<MenuItem>() {
        @Override
        public int compare(final MenuItem a, final MenuItem b) {
            return a.getItemid().compareTo(b.getItemid());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"onCreate");
        // The application must be MposApp to reach its component; injection here fills master,
        // preferences, mposCart and user.
        MposApp mposApp = (MposApp)getActivity().getApplication();
        mposApp.getAppComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG,"onCreateView");
        landscapeMenuFragmentLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.landscape_menu_fragment_layout,container,false);
        // With the vertical-scroll preference on, the group panel gets vertical weight 5 and the
        // horizontal guideline moves to 50 percent, giving the group area half the height;
        // onViewCreated reads the same preference to choose a grid layout for the group list.
        boolean isVerticalScroll = preferences.getBoolean("ISVERTICALSCROLLENABLEFORGROUP",false);
        if(isVerticalScroll)
        {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)landscapeMenuFragmentLayoutBinding.subGroupGroupLayout.getLayoutParams();
            params.verticalWeight = 5;
            landscapeMenuFragmentLayoutBinding.subGroupGroupLayout.setLayoutParams(params);

            ConstraintLayout.LayoutParams horizontalGuideLine = (ConstraintLayout.LayoutParams) landscapeMenuFragmentLayoutBinding.horizontalguidelinev1.getLayoutParams();
            horizontalGuideLine.guidePercent = 0.5f;
            landscapeMenuFragmentLayoutBinding.horizontalguidelinev1.setLayoutParams(horizontalGuideLine);
        }
        return landscapeMenuFragmentLayoutBinding.getRoot();
    }

    /**
     * Collapses the group and subgroup panel and shows the header bar in its place; a click on
     * that header calls closeAllItemView, which reverses this. The visibility checks make repeated
     * calls harmless.
     */
    public void hideGroupSubgroup()
    {
        if(landscapeMenuFragmentLayoutBinding.subGroupGroupLayout.getVisibility() == View.VISIBLE)
        {
            landscapeMenuFragmentLayoutBinding.subGroupGroupLayout.setVisibility(View.GONE);
        }
        if(landscapeMenuFragmentLayoutBinding.groupSubgroupHeader.getVisibility() == View.GONE)
        {
            landscapeMenuFragmentLayoutBinding.groupSubgroupHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses hideGroupSubgroup and then reloads the items of the subgroup at position 0, which
     * replaces any search results in the grid; when group2Adapter is null or has no first item,
     * the grid keeps its current contents.
     */
    public void showGroupSubgroup()
    {
        if(landscapeMenuFragmentLayoutBinding.subGroupGroupLayout.getVisibility() == View.GONE)
        {
            landscapeMenuFragmentLayoutBinding.subGroupGroupLayout.setVisibility(View.VISIBLE);
        }
        if(landscapeMenuFragmentLayoutBinding.groupSubgroupHeader.getVisibility() == View.VISIBLE)
        {
            landscapeMenuFragmentLayoutBinding.groupSubgroupHeader.setVisibility(View.GONE);
        }
        if(group2Adapter!=null && group2Adapter.getItem(0)!=null)
        {
            Group2 group2 = group2Adapter.getItem(0);
            fetchAllMenuItems(group2.getGroup2id());
        }
    }

    /**
     * Returns, in input order, each item whose lower-cased English or Arabic name contains the
     * lower-cased query as stored or with spaces removed, or whose selection code contains the
     * query. For example, the query ChickenBurger becomes chickenburger and matches the name
     * Chicken Burger only through the space-stripped form. The selection code is not lower-cased,
     * so its upper-case letters can never match letters of the query.
     */
    private static List<MenuItem> filter(List<MenuItem> originalList, String newText)
    {
        String lowerCaseQuery = newText.toLowerCase();
        List<MenuItem> filteredModelList = new ArrayList<>();

        for (MenuItem cCode : originalList)
        {
            // A missing name counts as an empty string, so an item without an Arabic name can
            // still match on its English name or code.
            final String cNameEn = cCode.getItemEname()==null ? "" : cCode.getItemEname().toLowerCase();
            final String cNameAr = cCode.getItemAname()==null ? "" : cCode.getItemAname().toLowerCase();
            if (cNameEn.contains(lowerCaseQuery) ||
                    cNameAr.contains(lowerCaseQuery) ||
                    cNameEn.replace(" ","").contains(lowerCaseQuery) ||
                    cNameAr.replace(" ","").contains(lowerCaseQuery) ||
                    cCode.getItemSelectionCode().contains(lowerCaseQuery))
            {
                filteredModelList.add(cCode);
            }
        }
        return filteredModelList;
    }

    /**
     * Exact-match lookup on the selection code, returning the first row the query yields, or null
     * when none match; it runs on the barcode worker thread and opens its own session each call.
     */
    private MenuItem filterBarcode(String newText) {
        List<MenuItem> filteredModelList = master.newSession().getMenuItemDao()
                .queryBuilder()
                .where(MenuItemDao.Properties.ItemSelectionCode.eq(newText))
                .list();
        if(filteredModelList.isEmpty())
        {
            return null;
        }
        else {
            return filteredModelList.get(0);
        }
    }

    /**
     * Number of consecutive DPAD_DOWN or ENTER keys in the current scan; any other key resets it
     * to 0.
     */
    int keyCodeCount = 0;
    /**
     * Receives the keys HomeScreenActivity forwards. For a scan ending ENTER, DPAD_DOWN, ENTER,
     * DPAD_DOWN, the count goes 1, 2 (trigger flag set), 3 (nothing happens), 4 (lookup of the
     * field's text). A fifth terminator does nothing until an ordinary key resets the count.
     */
    @Override
    public void dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode)
        {
            // a scanner ends its input with these keys; the fourth one triggers the barcode lookup
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_ENTER:
            {
                ++keyCodeCount;
                Log.d(TAG,"keyCodeCount = "+keyCodeCount);

                if(keyCodeCount == 2)
                {
                    isBarcaodeEventTrigger = true;
                }
                else if(keyCodeCount == 4)
                {
                    // At this point the field's text is the scanned code; any pending search or
                    // earlier lookup is disposed so its result is never delivered after this
                    // lookup starts.
                    final String val = landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.getText().toString();
                    if(disposables!=null)
                    {
                        disposables.dispose();
                    }
                    itemSearchBarcode(val);
                }

            }break;
            default:
            {
                // An ordinary key after a completed scan clears the previous code from the field,
                // but only outside typed-search mode so a user's own query is not wiped.
                if((isBarcaodeEventTrigger) & (!isSearchViewOptionEnabled))
                {
                    landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.getText().clear();
                    searchViewRequest();
                }
                // Both values reset on every ordinary key, so a terminator sequence broken by
                // another key starts counting again from zero.
                keyCodeCount = 0;
                isBarcaodeEventTrigger = false;

            }break;
        }
    }

    List<Object> conceptLists;
    /**
     * Entries of the option popup: every custom menu summary followed by one function entry. The
     * popup handler indexes this field by position, so it must hold the list the popup was built
     * from; setConceptAdapter and onConceptRefreshListener rebuild both together.
     */
    List<SpinnerType> lists;

    /**
     * Wires the group list, subgroup grid and item grid, then reads the concept list from
     * HomeScreenActivity. setConceptAdapter runs only after all three adapters exist, because it
     * starts the group, subgroup and item loading chain that writes into them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG,"onViewCreated() : start");
        defaultQty = 1;

        isConceptEnabled = preferences.getBoolean("concept_enabled",false);
        Object obj = landscapeMenuFragmentLayoutBinding.getRoot().getTag();
        if(obj!=null)
        {
            String val = (String)obj;
        }

        // The group adapter must exist before setConceptAdapter calls loadGroup1, which clears and
        // refills it.
        group1Adapter = new Group1Adapter(getActivity(), ALPHABETICAL_COMPARATOR);

        landscapeMenuFragmentLayoutBinding.groupSubgroupHeader.setOnClickListener(this);
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.spinnerConceptSelector.setOnClickListener(this);

        // Typing goes through itemSearchViewWatcher, which searches only in typed-search mode;
        // clicks on the field go to onClick, which also handles clicks that arrive during scanner
        // input.
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.addTextChangedListener(itemSearchViewWatcher);
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.setOnClickListener(this);
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.imgSearch.setOnClickListener(this);
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.imgSearchClose.setOnClickListener(this);

        boolean isVerticalScrollEnable = preferences.getBoolean("ISVERTICALSCROLLENABLEFORGROUP",false);
        if(isVerticalScrollEnable)
        {
            // The group list uses a grid in vertical-scroll mode and a horizontal row otherwise;
            // both get the same adapter.
            AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(getActivity(),"group1adapter");
            landscapeMenuFragmentLayoutBinding.groupList.setLayoutManager(layoutManager);
            landscapeMenuFragmentLayoutBinding.groupList.setHasFixedSize(true);
            landscapeMenuFragmentLayoutBinding.groupList.setAdapter(group1Adapter);
        }
        else {
            AutofitLinearLayoutManager layoutManager = new AutofitLinearLayoutManager(getActivity(),"group1adapter");
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            landscapeMenuFragmentLayoutBinding.groupList.setLayoutManager(layoutManager);
            landscapeMenuFragmentLayoutBinding.groupList.setHasFixedSize(true);
            landscapeMenuFragmentLayoutBinding.groupList.setAdapter(group1Adapter);
        }

        barcode = new Barcode();
        List<MenuItem> barcodeItems = new ArrayList<>();
        List<Object> inventoryItems = new ArrayList<>();

        // Subgroups and items always use auto-fitting grids, keyed by their own adapter name.
        AutoFitGridLayoutManager layoutManager2 = new AutoFitGridLayoutManager(getActivity(),"group2adapter");
        group2Adapter = new Group2Adapter(getActivity(), ALPHABETICAL_COMPARATOR3);
        landscapeMenuFragmentLayoutBinding.subgroupList.setLayoutManager(layoutManager2);
        landscapeMenuFragmentLayoutBinding.subgroupList.setHasFixedSize(true);
        landscapeMenuFragmentLayoutBinding.subgroupList.setAdapter(group2Adapter);

        AutoFitGridLayoutManager layoutManager5 = new AutoFitGridLayoutManager(getActivity(),"menuadapter");
        // Starts with an empty list; addMenuList later replaces its contents with group items,
        // search results or a custom menu layout.
        menuAdapter = new PosMenuItemAdapter(getActivity(), new ArrayList<>());
        landscapeMenuFragmentLayoutBinding.itemList.setLayoutManager(layoutManager5);
        landscapeMenuFragmentLayoutBinding.itemList.setHasFixedSize(true);
        landscapeMenuFragmentLayoutBinding.itemList.setAdapter(menuAdapter);

        // The activity's list object is used as is, so concept popup positions line up with it;
        // setConceptAdapter iterates it, so the activity must provide a non-null list before this
        // view is created.
        conceptList = ((HomeScreenActivity)getActivity()).conceptList;
        if(conceptList!=null && (!conceptList.isEmpty()))
        {
            selectedConceptPosition = 0;
        }
        setConceptAdapter();
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.itemSearchep.setText(R.string.option_text);

        if(selectedConcept!=null)
        {
            landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.spinnerConceptSelector.setText(selectedConcept.getConceptName());
        }
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.itemSearchep.setText(R.string.option_text);
        // Focus goes to the search field so scanner keystrokes land there as text.
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.requestFocus();
    }

    /**
     * Builds the concept popup (view type 2) and the option popup (view type 1), then loads the
     * groups for the selected concept. selectedConcept must already be set, since its id is read
     * even when concepts are disabled.
     */
    private void setConceptAdapter()
    {
        List<SpinnerType> conceptLists = new ArrayList<>();
        for(Concept concept : conceptList)
        {
            // The English and Arabic names fill the two text slots, and the concept id goes in the last argument.
            CustomFunction customFunction = new CustomFunction(0,concept.getConceptName(),concept.getConceptAname(),concept.getConceptID());
            conceptLists.add(customFunction);
        }

        // The concept entries are built in conceptList order, which is what lets the handler index
        // conceptList by popup position.
        setCustomSpinnerListener(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.spinnerConceptSelector, conceptLists, 2);

        lists = new ArrayList<>();
        lists.addAll(master.newSession().getCustomMenuSummaryDao().loadAll());
        // Appended after all the summaries; the popup handler casts an entry to CustomMenuSummary
        // only when its getType() is 0, and any other entry opens the function screen.
        lists.add(new CustomFunction(0,getString(R.string.app_function),getString(R.string.app_function),1));
        String[] transTypes = getResources().getStringArray(R.array.countersale_trans_option);

        setCustomSpinnerListener(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.itemSearchep, lists, 1);

        loadGroup1(isConceptEnabled,selectedConcept.getConceptID());
    }

    /**
     * Makes a TextView act as a dropdown. Each click builds a fresh popup as wide as the view,
     * fills it with spinnerTypes and handles the chosen entry by the view type the popup reports
     * back (1 option list, 2 concept list, 3 transaction option). Calling this again on the same
     * view replaces its click listener, which is how the popups get rebuilt.
     */
    private void setCustomSpinnerListener(final TextView spinner, final List<SpinnerType> spinnerTypes, int viewType)
    {
        spinner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomPopupWindow customPopupWindow = new CustomPopupWindow(getContext(),viewType);
                customPopupWindow.setAdapter(spinnerTypes, false);
                customPopupWindow.setWidth(spinner.getWidth());
                customPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                customPopupWindow.showAsDropDown(spinner, 0, 0);

                customPopupWindow.setSpinnerItemSelectionListener(new SpinnerItemSelectionListener() {
                    @Override
                    public void onSpinnerItemSelected(int customviewtype, int position, SpinnerType spinnerType) {
                        if(customviewtype == 1)
                        {
                            // A custom menu summary replaces the group browser with that summary's
                            // fixed layout in the item grid.
                            if(lists.get(position).getType() == 0)
                            {
                                CustomMenuSummary summary = (CustomMenuSummary)lists.get(position);
                                hideGroupSubgroup();
                                spinner.setText(summary.getSummaryName());
                                DaoSession session = master.newSession();
                                CustomMenuDetailsDao customMenuDetailsDao = session.getCustomMenuDetailsDao();
                                // The single row with the highest position gives the largest slot
                                // number, which sets the size of the grid.
                                List<CustomMenuDetails> detailsList = customMenuDetailsDao.queryBuilder()
                                        .where(CustomMenuDetailsDao.Properties.SummaryID.eq(summary.getId()))
                                        .orderDesc(CustomMenuDetailsDao.Properties.Position)
                                        .limit(1)
                                        .list();
                                List<CustomMenuDetails> customMenuDetailsList = customMenuDetailsDao.queryBuilder()
                                        .where(CustomMenuDetailsDao.Properties.SummaryID.eq(summary.getId()))
                                        .list();
                                if(detailsList.size() > 0)
                                {
                                    // fill the grid with placeholders up to the highest position, then put each item at its slot
                                    int sizze = detailsList.get(0).getPosition()+1;
                                    List<CustomMenuListAdapter.EmptyMenuItem> emptyMenuItems = AppUtils.Companion.getList(new CustomMenuListAdapter.EmptyMenuItem(),sizze);
                                    List<CustomMenuType> menuItemList = new ArrayList<>();
                                    menuItemList.addAll(emptyMenuItems);
                                    // Remove followed by add at the same index keeps the list at
                                    // sizze entries; if two details share a slot, the one later in
                                    // query order wins.
                                    for(CustomMenuDetails details : customMenuDetailsList)
                                    {
                                        int index = details.getPosition();
                                        menuItemList.remove(index);
                                        // The item is looked up by the detail's item id, and the
                                        // first match goes into the slot.
                                        List<MenuItem> menuItems = session.getMenuItemDao().queryBuilder().where(MenuItemDao.Properties.Itemid.eq(details.getItemID())).limit(1).list();
                                        menuItemList.add(index,menuItems.get(0));
                                    }
                                    menuAdapter.addMenuList(menuItemList);
                                }
                                else
                                {
                                    // A summary with no detail rows empties the grid.
                                    List<CustomMenuType> menuItemList = new ArrayList<>();
                                    menuAdapter.addMenuList(menuItemList);
                                }
                            }
                            else
                            {
                                openFunctionActivity();
                            }
                        }
                        else if(customviewtype == 2)
                        {
                            // The popup entries are built from conceptList in order, so position
                            // indexes conceptList directly.
                            landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.spinnerConceptSelector.setText(spinnerTypes.get(position).getSpinnerText());
                            selectedConcept = conceptList.get(position);
                            // Reloading the groups for the new concept also refreshes the
                            // subgroups and items through the loading cascade.
                            loadGroup1(isConceptEnabled,selectedConcept.getConceptID());
                        }
                        else if(customviewtype == 3)
                        {
                            // The chosen text is shown on the view, then the takeaway option goes
                            // to the cart.
                            spinner.setText(spinnerTypes.get(position).getSpinnerText());
                            setTransTypeOption();
                        }

                    }
                });
            }
        });
    }

    /**
     * Reads the arguments at the moment they are set rather than in onCreate. tranTypeMaster is
     * taken even when its key is absent, which leaves it null; the concept and Arabic flag keep
     * their current values when their keys are missing; the table id defaults to -1.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if(args!=null)
        {
            tranTypeMaster = args.getParcelable("selected_tran_type");
            if(args.containsKey("selected_concept"))
            {
                selectedConcept = args.getParcelable("selected_concept");
            }
            if(args.containsKey("isarabicenabled"))
            {
                isArabicEnabled = args.getBoolean("isarabicenabled");
            }
            selectedTableID = args.getInt("selected_table_id",-1);
        }
    }

    /**
     * Registers this fragment as four listeners on the host HomeScreenActivity: clicks, refreshes,
     * menu selections and forwarded key events. A host of any other class ends in a
     * ClassCastException whose message names only MenuListenerCallback.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        Log.d(TAG,"onAttach");
        try {
            ((HomeScreenActivity)context).callback = this;
            ((HomeScreenActivity)context).menuItemRefreshListener = this;
            ((HomeScreenActivity)context).menuSelectionListener = this;
            ((HomeScreenActivity)context).dispatchKeyEvent = this;
        } catch (final ClassCastException e) {
            throw new ClassCastException(MenuFragment.class.getName() + " must implement MenuListenerCallback");
        }
    }

    /**
     * Type 0 is a group tap resolved by position in group1Adapter, with myModel not used; type 1
     * is a subgroup tap carrying the Group2 itself and does nothing when it is null. Either way
     * the header text follows isArabicEnabled and the next level reloads asynchronously.
     */
    @Override
    public void clickListenerCallback(Group2 myModel,int position, int type) {
        Log.d(TAG,"clickListenerCallback");
        if(type == 0)
        {
            Group1 group1 = group1Adapter.getItem(position);
            fetchAllSubgroupItems(group1.getGroup1id());
            final String name = isArabicEnabled ? group1.getGroup1Aname() : group1.getGroup1Ename();
            landscapeMenuFragmentLayoutBinding.txtSubgroup.setText(name);
            landscapeMenuFragmentLayoutBinding.subgroupHolder.setBackgroundColor(getActivity().getResources().getColor(R.color.combo_item_bg));
        }
        else if(type == 1)
        {
            if(myModel!=null)
            {
                fetchAllMenuItems(myModel.getGroup2id());
                final String name = isArabicEnabled ? myModel.getGroup2Aname() : myModel.getGroup2Ename();
                landscapeMenuFragmentLayoutBinding.txtItems.setText(name);
            }
        }
    }

    /**
     * Resolves the tapped item by position in the adapter's current list, which may hold group
     * items, search results or a custom menu layout. Combo items open ComboItemActivity with the
     * course, transaction type, table id and the cart's combo details; other items go to the cart
     * with -1, the no-scanned-amount marker.
     */
    @Override
    public void menuItemClickListener(CourseMaster courseMaster, int position, int type)
    {
        Log.d(TAG,"menuItemClickListener");
        try
        {
            MenuItem menuItem = (MenuItem) menuAdapter.menuItemList.get(position);
            if(menuItem.getIsComboType())
            {
                Intent intent = new Intent(getActivity(),ComboItemActivity.class);
                intent.putExtra("selected_course",courseMaster);
                intent.putExtra("selected_cart_item",menuItem);
                intent.putExtra("selected_tran_type",tranTypeMaster);
                intent.putExtra("selected_table_id",selectedTableID);
                intent.putExtra("combo_item_list",mposCart.getComboDetail(menuItem.getItemid()));
                getActivity().startActivity(intent);
            }
            else
            {
                addToCart(menuItem,courseMaster,(double)-1);
            }
        }
        catch (Exception e)
        {
            // Any exception during lookup or launch is only printed, and the tap has no other
            // effect.
            e.printStackTrace();
        }
        // Runs whether or not the add succeeded, so a quantity entered before a tap applies to
        // that tap only.
        defaultQty = 1;
    }

    @Override
    public void comboItemClickListener(MenuItem menuItem, String calcType) {
        Log.d(TAG,"comboItemClickListener");
    }

    /**
     * Empty input leaves defaultQty unchanged; a non-numeric value makes parseDouble throw
     * NumberFormatException to the caller.
     */
    @Override
    public void qtySetCallback(String value)
    {
        Log.d(TAG,"qtySetCallback");
        if(!value.isEmpty())
        {
            defaultQty = Double.parseDouble(value);
        }
    }

    @Override
    public void lastAddedItemRemoved() {
        Log.d(TAG,"lastAddedItemRemoved");
    }

    @Override
    public void openItemClickListener(MenuItem item, String calcType) {
        Log.d(TAG,"openItemClickListener");
    }

    /**
     * Only records the concept; groups are not reloaded until the next loadGroup1 call.
     */
    @Override
    public void conceptSelectionListener(Concept concept) {
        Log.d(TAG,"step 1 : conceptSelectionListener");
        selectedConcept = concept;
        if(selectedConcept!=null)
        {
            Log.d(TAG,"step 2 : conceptSelectionListener");
        }
    }

    /**
     * A long press opens the item detail screen for the item at that position, passing its id and
     * English name.
     */
    @Override
    public void menuItemLongClickListener(CourseMaster courseMaster, int position, int type)
    {
        MenuItem menuItem = (MenuItem) menuAdapter.menuItemList.get(position);
        openItemInventoryActivity(menuItem.getItemid(),menuItem.getItemEname());
    }

    /**
     * Both branches keep only groups linked to the current transaction type in
     * TRAN_TYPE_GROUP1_LINK, with the ids concatenated into the SQL text as integers.
     */
    private void loadGroup1(boolean isConceptShow, int conceptID)
    {
        Group1Dao group1Dao = master.newSession().getGroup1Dao();
        List<Group1> group1List = new ArrayList<>();

        // With concepts on, a group must also own at least one menu item with status 1 in this
        // concept, and the group's own active status is not checked.
        if(isConceptShow)
        {
            Query<Group1> query =
                    group1Dao.queryBuilder().where(new WhereCondition.StringCondition(Group1Dao.Properties.Group1id.columnName+" IN (SELECT "+TranTypeGroup1LinkDao.Properties.Group1ID.columnName+" FROM TRAN_TYPE_GROUP1_LINK WHERE "+TranTypeGroup1LinkDao.Properties.TranTypeID.columnName+"="+tranTypeMaster.tranTypeID+") and "+Group1Dao.Properties.Group1id.columnName+" IN (SELECT "+MenuItemDao.Properties.Group1id.columnName+" FROM MENU_ITEM WHERE "+MenuItemDao.Properties.Status.columnName+"=1 and "+MenuItemDao.Properties.ConceptID.columnName+"="+conceptID+")")).build();
            group1List.addAll(query.list());
        }
        else {
            // With concepts off, the group's active status must be 1 or null.
            Query<Group1> query = group1Dao.queryBuilder()
                    .where(new WhereCondition.StringCondition(Group1Dao.Properties.Group1id.columnName+" IN (" +
                            "SELECT "+TranTypeGroup1LinkDao.Properties.Group1ID.columnName+ " "+
                            "FROM TRAN_TYPE_GROUP1_LINK " +
                            "WHERE "+TranTypeGroup1LinkDao.Properties.TranTypeID.columnName+"="+tranTypeMaster.tranTypeID+")"))
                    .whereOr(Group1Dao.Properties.ActiveStatus.eq(1),Group1Dao.Properties.ActiveStatus.isNull())
                    .build();
            List<Group1> list = query.list();
            group1List.addAll(list);
        }

        // The adapter is cleared and refilled in two separate edits, so the new list fully
        // replaces the old one.
        group1Adapter.edit().clear().commit();
        group1Adapter.edit().add(group1List).commit();
        // The first group's subgroups load next, which in turn load that subgroup's items into the
        // grid.
        if(!group1List.isEmpty())
        {
            fetchAllSubgroupItems(group1List.get(0).getGroup1id());
            String name = isArabicEnabled ? group1List.get(0).getGroup1Aname() : group1List.get(0).getGroup1Ename();
        }
        else
        {
            // With no groups, the subgroup list and the grid are emptied so entries from the
            // previous concept do not stay visible.
            if((group2Adapter!=null)&&(menuAdapter!=null))
            {
                group2Adapter.edit().clear().commit();
                menuAdapter.menuItemList.clear();
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads the subgroups of one group whose active status is 1 or null on an AsyncTask worker
     * thread, then replaces the subgroup adapter on the main thread. AsyncTask.execute runs tasks
     * one at a time in submission order, so quick successive taps apply their results in the order
     * tapped.
     */
    public void fetchAllSubgroupItems(final Integer group1_id)
    {
        Log.d(TAG,"fetchAllSubgroupItems");
        new AsyncTask<Integer,Void,List<Group2>>()
        {
            @Override
            protected List<Group2> doInBackground(Integer... id)
            {
                DaoSession daoSession = master.newSession();
                Group2Dao group2Dao = daoSession.getGroup2Dao();
                List<Group2> group2List = group2Dao.queryBuilder().where(Group2Dao.Properties.Group1id.eq(id[0])).whereOr(Group2Dao.Properties.ActiveStatus.eq(1),Group2Dao.Properties.ActiveStatus.isNull()).list();
                return group2List == null ? null : group2List;
            }
            @Override
            protected void onPostExecute(List<Group2> group2List)
            {
                super.onPostExecute(group2List);
                // After the replace, the first subgroup becomes current: its items are fetched and
                // its name, in the chosen language, goes into the items header.
                group2Adapter.edit().clear().commit();
                group2Adapter.edit().add(group2List).commit();
                if((group2List!=null) && (!group2List.isEmpty()))
                {
                    fetchAllMenuItems(group2List.get(0).getGroup2id());
                    String name = isArabicEnabled ? group2List.get(0).getGroup2Aname() : group2List.get(0).getGroup2Ename();
                    landscapeMenuFragmentLayoutBinding.txtItems.setText(name);
                    landscapeMenuFragmentLayoutBinding.itemHolder.setBackgroundColor(getActivity().getResources().getColor(R.color.combo_item_bg));
                }
                else
                {
                    // No subgroups means an empty grid rather than items of the previous subgroup.
                    menuAdapter.menuItemList.clear();
                    menuAdapter.notifyDataSetChanged();
                }
            }
        }.execute(group1_id);
    }

    /**
     * Loads the active, status-1 items of one subgroup on an AsyncTask worker thread, matched on
     * the Groupid column; the result replaces the grid through addMenuList.
     */
    public void fetchAllMenuItems(final Integer group2_id)
    {
        Log.d(TAG,"fetchAllMenuItems()");
        // Computed on the main thread and passed as the second task parameter: -1 when concepts
        // are off or none is selected. For example, with concepts on and concept 3 selected, only
        // this subgroup's status-1 items in concept 3 are listed.
        final int preferredConceptID = isConceptEnabled ? (selectedConcept!=null ? selectedConcept.getConceptID() : -1) : -1;
        new AsyncTask<Integer,Void,List<MenuItem>>()
        {
            @Override
            protected List<MenuItem> doInBackground(Integer... params)
            {
                DaoSession daoSession = master.newSession();
                MenuItemDao menuItemDao = daoSession.getMenuItemDao();
                QueryBuilder<MenuItem> queryBuilder = menuItemDao.queryBuilder();
                List<MenuItem> itemList;
                // Any id of 0 or less means no concept filter.
                if(params[1] > 0)
                {
                    itemList = queryBuilder.where(MenuItemDao.Properties.Groupid.eq(params[0]),MenuItemDao.Properties.Status.eq(1),MenuItemDao.Properties.ConceptID.eq(params[1])).list();
                }
                else {
                    itemList = queryBuilder.where(MenuItemDao.Properties.Groupid.eq(params[0]),MenuItemDao.Properties.Status.eq(1)).list();
                }
                return itemList == null ? null : itemList;
            }
            @Override
            protected void onPostExecute(List<MenuItem> menuItems)
            {
                super.onPostExecute(menuItems);
                menuAdapter.addMenuList(menuItems);
            }
        }.execute(group2_id,preferredConceptID);
    }

    /**
     * Formats the current date, time and milliseconds in the US locale; the single S prints
     * milliseconds without zero padding, so the string length varies. addToCart appends a random
     * suffix to it.
     */
    private String getGUIID()
    {
        return new SimpleDateFormat("yyyyMMddHHmmssS", Locale.US).format(Calendar.getInstance().getTime());
    }

    @Override
    public void onMenuItemRefreshListener() {
        Log.d(TAG,"menuItemRefreshListener listener");
    }

    /**
     * Returning false leaves submit handling to the SearchView's default behaviour.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Collapses the group panel, then loads and filters the whole menu item table on an io thread
     * and shows the matches from the top of the grid. The new subscription replaces disposables;
     * errors produce no visible change.
     */
    @Override
    public boolean onQueryTextChange(final String newText) {
        Log.d(TAG,"onQueryTextChange() newText : "+newText);
        hideGroupSubgroup();
        Single<List<MenuItem>> observable = Single.create(new SingleOnSubscribe<List<MenuItem>>() {
            @Override
            public void subscribe(SingleEmitter<List<MenuItem>> e) throws Exception {
                MenuItemDao menuItemDao = master.newSession().getMenuItemDao();
                List<MenuItem> menuItems = menuItemDao.loadAll();
                List<MenuItem> filteredList = filter(new ArrayList<>(menuItems),newText);
                e.onSuccess(filteredList);
            }
        });
        // Work runs on the io scheduler and the result is delivered on the main thread, where
        // touching the adapter and binding is allowed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<MenuItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables = d;
                    }

                    @Override
                    public void onSuccess(List<MenuItem> menuItems) {

                        if(menuAdapter != null)
                        {
                            if(menuItems != null)
                            {
                                menuAdapter.addMenuList(menuItems);
                                landscapeMenuFragmentLayoutBinding.itemList.scrollToPosition(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        return false;
    }

    /**
     * Enters typed-search mode only while the close icon is invisible, so another click while
     * already searching does nothing. Setting the search flag lets the text watcher search as the
     * user types, and clearing the trigger flag keeps dispatchKeyEvent from treating what follows
     * as a scan.
     */
    private void openAllItemView()
    {
        Log.d(TAG,"openAllItemView()");
        if(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.imgSearchClose.getVisibility() == View.INVISIBLE)
        {
            isSearchViewOptionEnabled = true;
            isBarcaodeEventTrigger = false;
            landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.imgSearchClose.setVisibility(View.VISIBLE);
            hideGroupSubgroup();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.setImeOptions(EditorInfo.IME_ACTION_DONE);
            imm.showSoftInput(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview,InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Leaves search mode and restores the group browser, whose reload of the first subgroup's
     * items replaces the search results. Clearing the text fires the watcher with an empty string,
     * which it ignores, so no search starts.
     */
    private void closeAllItemView()
    {
        showGroupSubgroup();
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.imgSearchClose.setVisibility(View.INVISIBLE);
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.getText().clear();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.getWindowToken(),0);
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.requestFocus();
        isSearchViewOptionEnabled = false;
    }

    /**
     * Performs the same reset as closeAllItemView but leaves the group panel and grid as they are;
     * it runs after a scanned item has been added.
     */
    private void clearSearchView()
    {
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.imgSearchClose.setVisibility(View.INVISIBLE);
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.getText().clear();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.getWindowToken(),0);
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.requestFocus();
        isSearchViewOptionEnabled = false;
    }

    /**
     * Hides the keyboard and returns focus to the field so the next scan's keystrokes arrive
     * there.
     */
    private void searchViewRequest()
    {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.getWindowToken(),0);
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.requestFocus();
    }

    /**
     * Rebuilds both popups from the activity's concept list and the current custom menu summaries,
     * as setConceptAdapter does, but does not reload the groups.
     */
    @Override
    public void onConceptRefreshListener() {
        Log.d(TAG,"onConceptRefreshListener listener");

        List<SpinnerType> conceptLists = new ArrayList<>();
        for(Concept concept : conceptList)
        {
            CustomFunction customFunction = new CustomFunction(0,concept.getConceptName(),concept.getConceptAname(),concept.getConceptID());
            conceptLists.add(customFunction);
        }

        setCustomSpinnerListener(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.spinnerConceptSelector, conceptLists, 2);

        lists = new ArrayList<>();
        lists.addAll(master.newSession().getCustomMenuSummaryDao().loadAll());
        lists.add(new CustomFunction(0,getString(R.string.app_function),getString(R.string.app_function),1));

        setCustomSpinnerListener(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.itemSearchep, lists, 1);
    }

    /**
     * The header bar and the close icon both leave search mode; the search icon enters it.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.group_subgroup_header:
            {
                closeAllItemView();
            }break;
            case R.id.imgSearchClose:
            {
                closeAllItemView();
            }break;
            case R.id.imgSearch:
            {
                openAllItemView();
            }break;
            case R.id.spinnerConceptSelector:
            {
                boolean isConceptList = isConceptEnabled;
            }break;
            // A click on the field can arrive during scanner input, so the barcode state picks the
            // action. After a trigger, empty text opens typed search, non-empty text with all four
            // terminators counted hides the groups and shows the keyboard, and anything else is
            // finished by barcodeEventDone. Without a trigger the click opens typed search.
            case R.id.txtSearchview:
            {
                Log.d(TAG,"clickListener");
                if(isBarcaodeEventTrigger)
                {
                    if(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.getText().toString().trim().length() == 0)
                    {
                        Log.d(TAG,"clickListener - step : 1");
                        openAllItemView();
                    }
                    else
                    {
                        // The text is already known to be non-empty in this branch, so the choice
                        // rests on keyCodeCount being 4.
                        boolean isValidEvent1 = landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.getText().toString().trim().length() != 0;
                        boolean isValidEvent2 = keyCodeCount == 4;
                        if(isValidEvent1 & isValidEvent2)
                        {
                            Log.d(TAG,"clickListener - step : 2");
                            hideGroupSubgroup();
                            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview,InputMethodManager.SHOW_IMPLICIT);
                        }
                        else
                        {
                            Log.d(TAG,"clickListener - step : 3");
                            barcodeEventDone();
                        }
                    }
                }
                else
                {
                    Log.d(TAG,"clickListener - step : 4");
                    openAllItemView();
                }
            }break;
        }
    }

    /**
     * Shows the close icon so the user can leave this state, hides the keyboard and refocuses the
     * field; the field's text is only logged.
     */
    private void barcodeEventDone()
    {
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.imgSearchClose.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.getWindowToken(),0);
        landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.requestFocus();
        final String val = landscapeMenuFragmentLayoutBinding.menuProcessTwoLayout.txtSearchview.getText().toString();
        Log.d(TAG,"val = "+val+"**");
    }

    /**
     * Only request code 8061, the code openFunctionActivity uses, is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG,"requestCode = "+requestCode+" : resultCode = "+resultCode);
        switch (requestCode)
        {
            case 8061:
            {
                openAdvanceOrderDetails(resultCode,data);
            }break;
        }
    }

    /**
     * Menu selections forwarded from HomeScreenActivity are handled according to which menu they
     * came from.
     */
    @Override
    public void onMenuSelectionListener(DropDownAdapter.MenuType menuType, View anchor, int position) {
        switch (menuType)
        {
            case TRANSTYPEMENU:
            {
                setTransTypeOption();
            }break;
            case QUICKMENU:
            {
                // The quick menu reacts only to position 5, which opens the function screen.
                if(position == 5)
                {
                    openFunctionActivity();
                }
            }break;
            // Concept menu positions index conceptList directly, and the groups reload for the
            // chosen concept.
            case CONCEPTMENU:
            {
                selectedConcept = conceptList.get(position);
                loadGroup1(isConceptEnabled,selectedConcept.getConceptID());
            }break;
        }
    }

    /**
     * Starts PosFunctionActivity with viewfrom set to 9043 and request code 8061; onActivityResult
     * hands its result to openAdvanceOrderDetails.
     */
    private void openFunctionActivity()
    {
        Intent intent = new Intent(getActivity(),PosFunctionActivity.class);
        intent.putExtra("viewfrom",9043);
        startActivityForResult(intent,8061);
    }

    /**
     * Sends the takeaway option string to the activity's cart keyboard listener; nothing happens
     * when the host or that listener is missing.
     */
    private void setTransTypeOption()
    {
        HomeScreenActivity activity = (HomeScreenActivity)getContext();
        if(activity!=null && activity.cartItemKeyboardListener!=null)
        {
            activity.cartItemKeyboardListener.cartOrderOption(getString(R.string.option_takeaway));
        }
    }

    /**
     * Runs one typed search per text change, and only in typed-search mode.
     */
    TextWatcher itemSearchViewWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, int before, int count)
        {
            Log.d(TAG,"CharSequence = "+s+" : before = "+before);
            final String itemName = s.toString();
            // Empty text is ignored, so clearing the field keeps the last results in the grid.
            if(itemName.length() == 0)
            {
                return;
            }
            // The pending search is disposed first so a slower, earlier query cannot overwrite the
            // results of the newer one.
            if(isSearchViewOptionEnabled)
            {
                if(disposables!=null)
                {
                    disposables.dispose();
                }
                itemSearch(itemName);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Loads the entire menu item table on an io thread on every call, copies it and filters it
     * with filter; the matches replace the grid on the main thread, which then scrolls to the top.
     * The stored subscription lets the next keystroke or a scan cancel it; errors produce no
     * visible change.
     */
    private void itemSearch(final String itemName)
    {
        Single<List<MenuItem>> observable = Single.create(new SingleOnSubscribe<List<MenuItem>>() {
            @Override
            public void subscribe(SingleEmitter<List<MenuItem>> e) throws Exception {
                MenuItemDao menuItemDao = master.newSession().getMenuItemDao();
                List<MenuItem> menuItems = menuItemDao.loadAll();
                List<MenuItem> filteredList = filter(new ArrayList<>(menuItems),itemName);
                e.onSuccess(filteredList);
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<MenuItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables = d;
                    }

                    @Override
                    public void onSuccess(List<MenuItem> menuItems) {
                        if(menuAdapter != null)
                        {
                            if(menuItems != null)
                            {
                                menuAdapter.addMenuList(menuItems);
                                landscapeMenuFragmentLayoutBinding.itemList.scrollToPosition(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Resolves a scanned code off the main thread and, once found, adds the item to the cart with
     * the activity's selectedCourse. A missing item is reported through onError, which shows the
     * not-found alert.
     */
    private void itemSearchBarcode(final String itemName)
    {
        Single<Pair<MenuItem,Double>> observable = Single.create(new SingleOnSubscribe<Pair<MenuItem,Double>>() {
            @Override
            public void subscribe(SingleEmitter<Pair<MenuItem,Double>> e) throws Exception
            {
                // Stays 0.0 for ordinary codes; only weight-scale codes replace it with the amount
                // carried in the code.
                Double barcodeItemamount = 0.0;
                MenuItem menuItem;
                // The shared Barcode instance is parsed here on the worker thread and then queried
                // for its kind, code and amount.
                barcode.init(itemName);
                // A weight-scale code is looked up by the item code embedded in it; any other code
                // must equal an item's selection code exactly.
                if(barcode.isWeightScaleItem())
                {
                    String barcodeItemCode = barcode.getBarcodeItemCode();
                    double barcodeItemAmount = barcode.getBarcodeItemAmount();
                    Log.d(TAG,"itemCode = "+barcodeItemCode+" ::  amt = "+barcodeItemAmount+" :: itemSelectionCode = "+itemName);
                    menuItem = filterBarcode(barcodeItemCode);
                    barcodeItemamount = barcodeItemAmount;
                }
                else
                {
                    menuItem = filterBarcode(itemName);
                }

                // A null item is reported as a NullPointerException so it takes the same error
                // path as any other failure.
                if (menuItem != null)
                {
                    e.onSuccess(new Pair<>(menuItem,barcodeItemamount));
                }
                else
                {
                    e.onError(new NullPointerException());
                }
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Pair<MenuItem, Double>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables = d;
                    }

                    @Override
                    public void onSuccess(Pair<MenuItem, Double> pair) {
                        // An amount of 0 means an ordinary code, and the item goes in with -1, the
                        // no-amount marker.
                        if(pair.second > 0)
                        {
                            // weight-scale barcode carries an amount; convert it to a quantity
                            double amount = 0;
                            // For example, an amount of 12.5 with a sales rate of 5 gives a
                            // quantity of 2.5.
                            amount = pair.second / pair.first.getSalesrate();
                            MenuFragment.this.addToCart(pair.first, ((HomeScreenActivity) MenuFragment.this.getActivity()).selectedCourse,amount);
                            clearSearchView();
                        }
                        else
                        {
                            MenuFragment.this.addToCart(pair.first, ((HomeScreenActivity) MenuFragment.this.getActivity()).selectedCourse,(double)-1);
                            clearSearchView();
                        }
                    }

                    // Any failure, including the not-found case, shows the alert and then restores
                    // the group browser.
                    @Override
                    public void onError(Throwable e) {
                        alert(getString(R.string.item_not_found));
                        closeAllItemView();
                    }
                });
    }

    /**
     * Gives every add its own order id and passes the item, course and a quantity to the
     * activity's cartItemListener; the quantity comes from a scanned amount, or is -1 when there
     * is none.
     */
    private void addToCart(MenuItem menuItem, CourseMaster courseMaster, double barcodeItemamount)
    {
        String orderGuid = getGUIID();
        Random random = new Random();
        // The suffix is 0 to 999 and unpadded, so a timestamp ending in milliseconds 7 with suffix
        // 42 ends in 742.
        orderGuid = orderGuid+random.nextInt(1000);
        ((HomeScreenActivity)getActivity()).cartItemListener.addCartItem(menuItem,orderGuid,courseMaster,barcodeItemamount);
    }

    /**
     * Request code -1 means Android returns no result to onActivityResult for this launch.
     */
    private void openItemInventoryActivity(int itemID, String itemName)
    {
        Intent intent = new Intent(getActivity(),ItemDetailActivity.class);
        intent.putExtra("menuItemId",itemID);
        intent.putExtra("menuItemName",itemName);
        startActivityForResult(intent,-1);
    }

    /**
     * Shows a message-only dialog titled with message_title.
     */
    private void alert(String message)
    {
        AppAlertDialog appAlertDialog = new AppAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",getString(R.string.message_title));
        bundle.putString("message",message);
        appAlertDialog.setArguments(bundle);
        // The dialog holds this fragment only through a weak reference.
        appAlertDialog.setUserConfirmationListener(new WeakReference<UserConfirmationAlertListener>(this));
        appAlertDialog.show(getFragmentManager(),"AlertDialog");
    }

    /**
     * Dialog responses are only logged.
     */
    @Override
    public void onUserConfirmationAlertListener(int requestCode, Bundle arguments, boolean userConfirmation) {
        Log.d(TAG,"requestType = "+requestCode+" : userConfirmation = "+userConfirmation);
    }

    /**
     * Disposes the pending search or barcode lookup before the view goes, since their callbacks
     * write to the item list and the search field through the binding.
     */
    @Override
    public void onDestroyView()
    {
        if(disposables!=null)
        {
            disposables.dispose();
            disposables = null;
        }
        super.onDestroyView();
        Log.d(TAG,"onDestroyView()");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG,"onDestroy()");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        Log.d(TAG,"onDetach()");
    }

    /**
     * RESULT_OK opens AdvOrderActivity with request code -1, so no result comes back; data must be
     * non-null in that case because an extra is read from it.
     */
    private void openAdvanceOrderDetails(int resultCode, Intent data) {
        Log.d(TAG,"openAdvanceOrderDetails()");
        switch (resultCode)
        {
            case Activity.RESULT_OK:
            {
                com.telnoria.mpos.dao.User user = data.getParcelableExtra("user_authentication");
                Intent intent = new Intent(getActivity(), AdvOrderActivity.class);
                startActivityForResult(intent,-1);
            }break;
            // Every result code other than RESULT_OK falls through to the empty RESULT_CANCELED
            // case.
            default:
            case Activity.RESULT_CANCELED:
            {

            }break;
        }
    }


}
