/*
 * Shows a dialog for picking a menu item, either by browsing two levels of groups or by typing a
 * search. onViewCreated loads every MenuItem into menuItems for searching and builds a
 * three-column grid over an empty adapter. It then calls setGroup1Spinner, which cascades into
 * setGroup2Spinner and loadMenuItems to fill the grid with the chosen second-level group's items.
 * Tapping an item hands it, together with selectedPosition, to the listener given to
 * setMenuItemListener and dismisses the dialog. The "group" and "subgroup" arguments set the
 * starting spinner positions, and onDestroy sends the final positions back to the target fragment
 * under the same keys.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.MenuItemSelectionAdapter
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.Group2
import com.telnoria.mpos.dao.Group2Dao
import com.telnoria.mpos.dao.MenuItem
import com.telnoria.mpos.dao.MenuItemDao
import com.telnoria.mpos.interfaces.MenuItemClicklistener
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow

import java.lang.ref.WeakReference

import javax.inject.Inject

class CustomMenuItemSelectionDialog: DialogFragment(), RecyclerViewItemListener<MenuItem>, SearchView.OnQueryTextListener,
    SpinnerItemSelectionListener {

    /**
     * Injected in onCreate. Every method that reads data opens its own new session from it, so
     * injection must happen before onViewCreated runs.
     */
    @Inject
    lateinit var master: DaoMaster
    private val TAG = "CashDetailDialog"
    private var group2ID: Int = -1
    /**
     * Taken only from the "selected_position" argument and passed unchanged to menuItemClick; it
     * stays -1 when that key is absent.
     */
    private var selectedPosition = -1
    /**
     * The listener is held weakly. If it has been collected, onItemSelected does nothing and the
     * dialog stays open.
     */
    private var menuItemListenerWeakReference: WeakReference<MenuItemClicklistener>? = null
    lateinit var adapter: MenuItemSelectionAdapter
    private var orderRemark: String = ""
    /**
     * These are list indexes, not ids, and must be valid for the lists loaded by the spinner
     * methods. For example, a subgroup of 3 for a group with two Group2 rows makes
     * list[selectedSubGroupPos] throw.
     */
    var selectedGroupPos = 0
    var selectedSubGroupPos = 0
    /**
     * Holds every MenuItem. It is the source for search filtering and is restored to the grid when
     * the search is closed.
     */
    val menuItems: MutableList<MenuItem> = mutableListOf()
    var group1Selected: Group1? = null
    var group2Selected: Group2? = null


    /**
     * Loads all Group1 rows and shows the one at selectedGroupPos, then fills the sub-group
     * spinner for it. The view must already exist because sub_group_spinner is looked up here. If
     * the list is empty, no text is set and no sub-group is loaded, but the popup still opens,
     * with no entries.
     */
    fun setGroup1Spinner(spinner: TextView) {
        val daoSession = master.newSession()
        val group1Dao = daoSession.group1Dao
        val list = group1Dao.loadAll()

        if(list.isNotEmpty()){
            spinner.text = list[selectedGroupPos].group1Ename
            group1Selected = list[selectedGroupPos]
            val subSpinner = view?.findViewById<TextView>(R.id.sub_group_spinner)
            setGroup2Spinner(subSpinner!!, list[selectedGroupPos])
        }

        spinner.setOnClickListener {

            val customPopupWindow =
                CustomPopupWindow(context!!, 2131362411).apply {
                    setAdapter(list, false)
                    val groupSpinner = view!!.findViewById<TextView>(R.id.group_spinner)
                    width = groupSpinner.width
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    showAsDropDown(spinner, 0, 0)
                    setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                        override fun onSpinnerItemSelected(
                            id: Int,
                            position: Int,
                            spinnerType: SpinnerType
                        ) {
                            // The old sub-group index belonged to the previous group's list, so it
                            // is reset to 0 to show the new group's first Group2 row.
                            selectedGroupPos = position
                            selectedSubGroupPos = 0
                            group1Selected = list[position]
                            spinner.text = list[position].group1Ename
                            setGroup2Spinner(
                                view!!.findViewById(R.id.sub_group_spinner),
                                list[position]
                            )
                        }
                    })
                }
        }
    }


    /**
     * Queries the Group2 rows whose Group1id matches group1, shows the one at selectedSubGroupPos
     * and loads its menu items. Each call replaces the spinner's click listener, so the popup
     * always offers the list from the latest call.
     */
    fun setGroup2Spinner(spinner: TextView, group1: Group1) {
        val daoSession = master.newSession()
        val group2Dao = daoSession.group2Dao
        val list = group2Dao.queryBuilder()
            .where(Group2Dao.Properties.Group1id.eq(group1.group1id))
            .list()
        if(list.isNotEmpty()){
            spinner.text = list[selectedSubGroupPos].group2Ename
            group2Selected = list[selectedSubGroupPos]
            // group2id must be non-null for the selected row, or the !! throws.
            loadMenuItems(list[selectedSubGroupPos].group2id!!)
        }

        spinner.setOnClickListener {
            val customPopupWindow =
                CustomPopupWindow(context!!, 2131362411).apply {
                    setAdapter(list,false)
                    width = spinner.width
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    showAsDropDown(spinner, 0, 0)
                    setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                        override fun onSpinnerItemSelected(
                            id: Int,
                            position: Int,
                            spinnerType: SpinnerType
                        ) {
                                selectedSubGroupPos = position
                                group2Selected = list[position]
                                spinner.text = list[position].group2Ename
                                loadMenuItems(list[position].group2id!!)
                        }
                    })
                }
        }
        daoSession.clear()
    }

    /**
     * Injection happens here so that master is ready before the view callbacks use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mposApp = activity?.application as MposApp
        mposApp.appComponent.inject(this)

        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.custom_menu_item_selection, container, false)
        // Hides the status and navigation bars while the dialog is shown.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val windowManager = window!!.windowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // The window is sized from the display. For example, a 1920x1080 display gives a 672x1026
        // window.
        val width = (size.x*0.35).toInt()
        val height = (size.y*0.95).toInt()
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)
    }

    fun setMenuItemListener(
        menuItemListener: MenuItemClicklistener
    ) {
        this.menuItemListenerWeakReference = WeakReference(menuItemListener)
    }


    /**
     * Reads the position as soon as the arguments are attached, so it is available before the view
     * is created.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if(args != null){
            if(args.containsKey("selected_position")){
                selectedPosition = args.getInt("selected_position")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(true)
        val daoSession = master.newSession()
        val menuItemDao = daoSession.menuItemDao
        val list = menuItemDao.loadAll()
        // Loads every item regardless of group. This list feeds the search, while the grid shows
        // one group at a time.
        if (list.size > 0) {
            menuItems.addAll(list)
        }
        // Requires arguments to be set, or the !! throws. Missing keys default to the first group
        // and sub-group.
        selectedGroupPos = arguments!!.getInt("group", 0)
        selectedSubGroupPos = arguments!!.getInt("subgroup", 0)

        val layoutManager = GridLayoutManager(activity, 3)

        // The adapter starts empty and is filled by loadMenuItems through the spinner cascade
        // started below.
        adapter = MenuItemSelectionAdapter(activity!!,  mutableListOf(), this)
        view!!.findViewById<RecyclerView>(R.id.menu_items).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.menu_items).layoutManager = layoutManager

        val searchView = view.findViewById<androidx.appcompat.widget.SearchView>(R.id.item_search)

        // Reaches the internal text field of the appcompat SearchView to make its hint and text
        // white.
        val searchTextView = searchView.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
        searchTextView.setHintTextColor(Color.WHITE)
        searchTextView.setTextColor(Color.WHITE)

        searchView.setOnQueryTextListener(this)
        // Restores the full item list. Returning false lets the SearchView also run its default
        // close handling.
        searchView.setOnCloseListener {
            adapter.addMenuList(menuItems)
            hideKeyboard(searchView)
            return@setOnCloseListener false
        }

        setGroup1Spinner(view!!.findViewById(R.id.group_spinner))
    }

    fun hideKeyboard(view: View?) {
        val imm: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Shows the items whose Groupid equals the given id. Because the adapter is updated only for a
     * non-empty result, a group with no items leaves the previously shown items in the grid.
     */
    fun loadMenuItems(group2ID: Int) {
        val daoSession = master.newSession()
        val menuItemDao = daoSession.menuItemDao
        val list = menuItemDao.queryBuilder()
            .where(MenuItemDao.Properties.Groupid.eq(group2ID))
            .list()
        if (list.size > 0) {
            adapter.addMenuList(list)
        }
    }

    /**
     * Only a live listener triggers both the callback and the dismiss.
     */
    override fun onItemSelected(position: Int, item: MenuItem) {
        if(menuItemListenerWeakReference != null) {
            if (menuItemListenerWeakReference?.get() != null) {
                menuItemListenerWeakReference?.get()!!.menuItemClick(selectedPosition, item)
                dismiss()
            }
        }
    }

    override fun deleteItem(position: Int, item: MenuItem) {

    }

    override fun itemMoved(position: Int, item: MenuItem) {

    }

    /**
     * A non-empty submit is reported as handled. The filtering itself happens as the text changes.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        if (query.length > 0) {
            return true
        }
        return false
    }

    /**
     * Empty text only clears focus and leaves the grid as it is. Any other text filters across all
     * items, not just the selected group.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        if(newText.length == 0){
            view!!.findViewById<androidx.appcompat.widget.SearchView>(R.id.item_search).clearFocus()
            return false
        }
        val filteredGroups: MutableList<MenuItem> =
            filter(menuItems, newText)
        adapter.addMenuList(filteredGroups)
        return true
    }

    override fun onLongClickSelection(position: Int, item: MenuItem) {
        super.onLongClickSelection(position, item)
    }

    /**
     * Matches case-insensitively on itemEname or itemAname, including a copy of each with spaces
     * removed. For example, the query "Chickenbu" becomes "chickenbu", which fails against
     * "chicken burger" but matches "chickenburger". A null name becomes an empty string and
     * matches nothing here, because an empty query never reaches this method.
     */
    private fun filter(
        menus: MutableList<MenuItem>,
        query: String
    ): MutableList<MenuItem> {
        val lowerCaseQuery = query.toLowerCase()

        val filteredMenus: MutableList<MenuItem> =
            ArrayList<MenuItem>()
        for (menu in menus) {
            val text = if(menu.itemEname != null) menu.itemEname!!.toLowerCase() else ""
            val textArabic = if(menu.itemAname != null) menu.itemAname!!.toLowerCase() else ""
            if (text.contains(lowerCaseQuery) ||
                textArabic.contains(lowerCaseQuery) ||
                text.replace(" ", "").contains(lowerCaseQuery) ||
                textArabic.replace(" ", "").contains(lowerCaseQuery)) {
                filteredMenus.add(menu)
            }
        }
        return filteredMenus
    }

    /**
     * Calls the target fragment directly with RESULT_OK. A target fragment must be set, or the !!
     * throws when the dialog is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val intent = Intent()
        intent.putExtra("group", selectedGroupPos)
        intent.putExtra("subgroup", selectedSubGroupPos)
        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
    }

    override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
    }
}
