/*
 * Shows a non-focusable popup that lists inventory items and lets the user narrow them by group,
 * subgroup and the text typed into an outside TextView. The caller builds it, shows it and then
 * calls loadInitialJob, which attaches the search watcher and fills the list and the drop-down
 * handlers. Group and subgroup choices are kept in selectedGrp and selectedSubGrp, and every path
 * that picks a list reads them, so typing and drop-down changes combine into one result. Results
 * reach GridItemViewAdapter through addItem. Dismissing the popup detaches the watcher, cancels
 * pending work and reports the close to the PopupWindowListener.
 */
package com.telnoria.mpos.utils

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.GridItemViewAdapter
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.Group2
import com.telnoria.mpos.dao.MenuItem
import com.telnoria.mpos.interfaces.Inventory
import com.telnoria.mpos.interfaces.PopupWindowListener
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.view.activity.InventoryActivity
import com.telnoria.mpos.view.fragment.DropDownWindow
import com.telnoria.mpos.view.fragment.InventoryGridFragment

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ItemsListPopupWindow(
    private val contextRef: WeakReference<Context>,
    val weakReference: WeakReference<PopupWindowListener>,
    internal val parentOfDropDown: WeakReference<TextView>
) : PopupWindow(contextRef.get()), View.OnClickListener {

    /**
     * Log tag used when a drop-down item is selected.
     */
    internal val TAG = "ItemsListPopupWindow"
    /**
     * Scope for coroutines started by this popup; the dismiss listener destroys it, so it must not
     * be reused after the popup closes.
     */
    internal val viewScope = ViewScope()

    /**
     * The context must still exist at construction, or the non-null assertion throws; later casts
     * to InventoryActivity also require it to be that activity.
     */
    internal var context: Context = contextRef.get()!!

    /**
     * Injected in init; it is not usable before the inject call there.
     */
    @Inject
    lateinit
    var mposCart: MposCartImpl

    @Inject
    lateinit
    var user: User

    /**
     * Null means no group chosen yet. The filter methods treat null the same as the placeholder
     * with id -1, so both show items from every group.
     */
    private var selectedGrp: SpinnerType? = null
    private var selectedSubGrp: SpinnerType? = null


    /**
     * A copy of the cart's menu items taken in initialJob; it is the fallback list whenever no
     * real group or subgroup is chosen.
     */
    private val allMenuItemList: MutableList<Inventory> = mutableListOf()

    /**
     * Subscription of the latest search; it is disposed on each keystroke and on dismiss, so a
     * slow, stale result cannot overwrite a newer list.
     */
    private var disposable: Disposable? = null

    /**
     * Latest drop-down selection job; getItemDetail cancels it before starting another, so only
     * the most recent selection updates the list.
     */
    private var fetchItemDetailJob: Job? = null

    lateinit var parentView: View
    /**
     * Looked up by tag on each use, so it stays null if the activity has no fragment with that
     * tag.
     */
    private var parentFragment: InventoryGridFragment? = null

    internal lateinit var groupDropDownVew: TextView
    internal lateinit var subGroupDropDownVew: TextView

    private lateinit var recycleViewSearchItem: RecyclerView
    private lateinit var progressLayout: RelativeLayout
    private lateinit var dropDownSelectOption: TextView

    init {
        (context.applicationContext as MposApp).appComponent.inject(this)
        val msInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the popup itself becomes the host of this view through
        // contentView.
        parentView = msInflater.inflate(R.layout.item_list_popup_window, null)
        parentView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        contentView = parentView
        // Not focusable, so the popup does not take input focus and the outside TextView keeps
        // receiving the typed search text.
        isFocusable = false

        val txtApply = parentView.findViewById<TextView>(R.id.txtApply)
        val txtCancel = parentView.findViewById<TextView>(R.id.txtCancel)
        groupDropDownVew = parentView.findViewById<TextView>(R.id.dropDownGroup)
        subGroupDropDownVew = parentView.findViewById<TextView>(R.id.dropDownSubGroup)
        recycleViewSearchItem = parentView.findViewById(R.id.recycleViewSearchItem)
        progressLayout = parentView.findViewById(R.id.progressLayout)
        dropDownSelectOption = parentView.findViewById(R.id.dropDownSelectOption)
        // Tells the listener the popup exists, with an Intent that has no action; later calls to
        // the same callback carry "group" or "subgroup".
        weakReference.get()?.onPopupWindowCreate(Intent())
        txtApply.setOnClickListener(this)
        txtCancel.setOnClickListener(this)

        // Order matters: the watcher is removed before the scope and search are cancelled, so no
        // new search can start during teardown.
        setOnDismissListener {
            parentOfDropDown.get()?.removeTextChangedListener(textWatcher)
            viewScope.destroy()
            disposable?.dispose()
            val intent = Intent()
            intent.action = "ITEM_GRID_WINDOW_CLOSE"
            weakReference.get()?.onPopupWindowDismiss(intent)
        }
    }

    /**
     * Requires parentOfDropDown to still be alive, or the assertion throws; call it once after
     * showing the popup.
     */
    fun loadInitialJob(isInventorySelection: Boolean) {
        parentOfDropDown.get()!!.addTextChangedListener(textWatcher)
        viewScope.launch {
            initialJob(isInventorySelection)
        }
    }

    /**
     * Marks each incoming item that the grid fragment already holds as selected, using contains
     * and so the item's equality, then hands the list to the adapter and swaps the progress view
     * for the list. Requires a fragment tagged INVENTORY_GRID_FRAGMENT, because its selected list
     * is asserted non-null.
     */
    fun addItem(itemList: List<Inventory>) {
        parentFragment =
            (context as InventoryActivity).supportFragmentManager.findFragmentByTag("INVENTORY_GRID_FRAGMENT") as? InventoryGridFragment
        val selectedItemList = parentFragment?.getSelectedItemList()
        val newList = mutableListOf<Inventory>()
        itemList.forEach { menuItem ->
            if (selectedItemList!!.contains(menuItem)) {
                menuItem.setIsInventoryDetailSelected(true)
            }
            newList.add(menuItem)
        }
        (recycleViewSearchItem.adapter as GridItemViewAdapter).addItemDetail(itemList)
        recycleViewSearchItem.visibility = View.VISIBLE
        progressLayout.visibility = View.GONE
    }

    /**
     * Empties the adapter, then redraws the whole list so the cleared state shows.
     */
    fun clearItem() {
        (recycleViewSearchItem.adapter as GridItemViewAdapter).clearItem()
        recycleViewSearchItem.adapter?.notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        recycleViewSearchItem.adapter?.notifyDataSetChanged()
    }

    /**
     * Forwards the position to the adapter, which decides what disabling means.
     */
    fun disableSelection(position:Int){
        (recycleViewSearchItem.adapter as GridItemViewAdapter).disableSelection(position)
    }
    /**
     * Watches the outside TextView. Every change first cancels any running search, then either
     * reloads the current group and subgroup list or starts a new search.
     */
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            disposable?.dispose()
            val searchText = s.toString()
            // Empty text shows the list for the current group and subgroup again.
            if (searchText.isEmpty()) {
                    addItem(filteredItemList())
            }
            if (searchText.isNotEmpty())
                itemSearch(searchText)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * Filtering runs on an IO thread and the result is delivered on the main thread, where addItem
     * touches views. filteredItemList is also read on the IO thread.
     */
    private fun itemSearch(text: String) {
        // Queries of up to two characters end in an error and leave the list unchanged
        Single.create<List<Inventory>> {
            if (text.length > 2)
                it.onSuccess(filter(filteredItemList(), text))
            else it.onError(NullPointerException())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Inventory>> {
                override fun onSuccess(menuList: List<Inventory>) {
                    addItem(menuList)
                }

                // Keeping the handle lets the next keystroke or the dismiss listener cancel this
                // search.
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * Matches a case-insensitive substring of either name. It also tries each name with its spaces
     * removed. Example: query "icecream" fails on "ice cream" directly, but matches "icecream"
     * after the spaces are dropped. Spaces in the query itself are kept, so "ice cream" never
     * matches "icecream". Each item is added at most once.
     */
    private fun filter(menus: List<Inventory>, query: String): List<Inventory> {
        val lowerCaseQuery = query.toLowerCase()
        val filteredMenuList: MutableList<Inventory> = mutableListOf()
        for (menu in menus) {
            val text = menu.inventoryDetailItemEName?.toLowerCase() ?: ""
            val subText = menu.inventoryDetailItemAName?.toLowerCase() ?: ""
            if (text.contains(lowerCaseQuery) || subText.contains(lowerCaseQuery)) {
                filteredMenuList.add(menu)
            } else if (text.replace(" ", "").contains(lowerCaseQuery)) {
                filteredMenuList.add(menu)
            } else if (subText.replace(" ", "").contains(lowerCaseQuery)) {
                filteredMenuList.add(menu)
            }
        }
        return filteredMenuList
    }


    /**
     * Apply and Cancel both pass the clicked view to the listener, which can tell them apart by
     * id. Dismiss then runs the dismiss listener, so the listener gets the process call first and
     * then the close intent.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtApply -> {
                weakReference.get()?.onPopupWindowProcess(v)
                dismiss()
            }
            R.id.txtCancel -> {
                weakReference.get()?.onPopupWindowProcess(v)
                dismiss()
            }
        }
    }

    internal suspend fun initialJob(isInventorySelection: Boolean) {

        // The progress view shows until addItem below swaps it back for the list.
        recycleViewSearchItem.visibility = View.INVISIBLE
        progressLayout.visibility = View.VISIBLE

        parentFragment =
            (context as InventoryActivity).supportFragmentManager.findFragmentByTag("INVENTORY_GRID_FRAGMENT") as? InventoryGridFragment
        // Appends rather than replaces, so the list holds the cart's items from every call.
        allMenuItemList.addAll(mposCart.menuItemList)
        addItem(allMenuItemList)
        // Select Group Dropdown
        setCustomSpinnerListener(
            groupDropDownVew, 0,
            parentFragment!!.getParentDropDownWith()
        )
        groupDropDownVew.text = context.getString(R.string.selectGroup)

        // Select Sub Group DropDown
        setCustomSpinnerListener(
            subGroupDropDownVew, 1,
            parentFragment!!.getParentDropDownWith()
        )
        subGroupDropDownVew.text = context.getString(R.string.selectSubGroup)

        dropDownSelectOption.text = context.getString(R.string.option_text)

        // Without inventory selection the option view gets its text but no click handler, so it
        // opens nothing.
        if (isInventorySelection){

            // Select Option DropDown
            setCustomSpinnerListener(
                dropDownSelectOption, 9,
                parentFragment!!.getParentDropDownWith()
            )
        }
    }


    /**
     * Clicking the view opens a DropDownWindow anchored to the outside TextView. Each view type
     * moves the window left by a different amount. Example: parentView 800 wide, parentWidth 300
     * and group view 200 wide give x = -(800 - 293) = -507 for type 0 and -307 for type 1. With a
     * 40-high spinner, y is 50.
     */
    private fun setCustomSpinnerListener(spinner: TextView, viewType: Int, parentWidth: Int) {
        spinner.setOnClickListener {
            val categoryDropDownWindow = DropDownWindow(context, viewType)
            categoryDropDownWindow.width = spinner.width
            categoryDropDownWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
            when (viewType) {
                0 -> {
                    categoryDropDownWindow.showAsDropDown(
                        parentOfDropDown.get()!!,
                        -(parentView.width - (parentWidth - 7)),
                        spinner.height + 10
                    )
                }
                1 -> {
                    categoryDropDownWindow.showAsDropDown(
                        parentOfDropDown.get()!!,
                        -(parentView.width - (parentWidth - 7) - groupDropDownVew.width),
                        spinner.height + 10
                    )
                }
                9 -> {
                    categoryDropDownWindow.showAsDropDown(
                        parentOfDropDown.get()!!,
                        -(parentView.width - (parentWidth - 7) - groupDropDownVew.width- subGroupDropDownVew.width),
                        spinner.height + 10
                    )
                }
            }


            // The selected id is passed as the first argument of getItemDetail, which matches it
            // against the same codes 0, 1 and 9.
            categoryDropDownWindow.setSpinnerItemSelectionListener(object :
                SpinnerItemSelectionListener {
                override fun onSpinnerItemSelected(
                    id: Int,
                    position: Int,
                    spinnerType: SpinnerType
                ) {
                    Log.d(TAG, "id = $id :: position = $position")
                    spinner.text = spinnerType.getSpinnerText()
                    getItemDetail(id, spinnerType)
                }
            })
            // Content is loaded after the window is shown, inside viewScope, so it is cancelled if
            // the popup is dismissed.
            viewScope.launch {
                loadDropDownView(viewType, categoryDropDownWindow)
            }

        }
    }

    /**
     * Fills the drop-down for a view type. Groups and subgroups get a placeholder with id -1
     * inserted at position 0 of the list the cart returns. Choosing the placeholder later means
     * "no filter" in the filter methods.
     */
    internal suspend fun loadDropDownView(viewType: Int, categoryDropDownWindow: DropDownWindow) {

        when (viewType) {
            0 -> {
                val groupList = mposCart.groupList
                groupList.add(
                    0,
                    Group1().apply {
                        group1Aname = context.getString(R.string.selectGroup)
                        group1id = -1
                        group1Ename = context.getString(R.string.selectGroup)
                    })
                categoryDropDownWindow.setAdapter(groupList, false)
                dropDownSelectOption.text = context.getString(R.string.option_text)
            }

            1 -> {
                // Subgroups are limited to the chosen group only when that group has a real id;
                // otherwise every subgroup is offered.
                val subGroupList = selectedGrp?.let { group1 ->
                    if (group1.getItemId() != -1)
                        mposCart.getSubGroupList(group1.getItemId())
                    else mposCart.subGroupList
                } ?: mposCart.subGroupList

                subGroupList.add(
                    0,
                    Group2().apply {
                        group2id = -1
                        group2Ename = context.getString(R.string.selectSubGroup)
                        group2Aname = context.getString(R.string.selectSubGroup)
                    })
                categoryDropDownWindow.setAdapter(subGroupList, false)
                dropDownSelectOption.text = context.getString(R.string.option_text)
            }

            9 -> {
                // Two fixed entries: id -1 is the neutral option text and id 1 is select-all.
                // getItemDetail maps them to disabling and enabling select-all.
                val itemList = mutableListOf<MenuItem>()
                itemList.add(
                    MenuItem().apply {
                        itemid = -1
                        itemEname = context.getString(R.string.option_text)
                        itemAname = context.getString(R.string.option_text)

                    })
                itemList.add(
                    MenuItem().apply {
                        itemid = 1
                        itemEname = context.getString(R.string.selectAllItem)
                        itemAname = context.getString(R.string.selectAllItem)
                    })
                categoryDropDownWindow.setAdapter(itemList, false)
            }
        }
    }

    /**
     * Runs on the main dispatcher because each branch updates views. Choosing a group clears the
     * subgroup, both the label and the state, before filtering, so an old subgroup never combines
     * with a new group. The group and subgroup branches require the listener to still exist, or
     * the assertion throws. For type 9, ids other than 1 and -1 do nothing.
     */
    fun getItemDetail(viewType: Int, spinnerType: SpinnerType) {
        fetchItemDetailJob?.cancel()
        fetchItemDetailJob = GlobalScope.launch(Dispatchers.Main) {
            when (viewType) {
                0 -> {
                    subGroupDropDownVew.text = context.getString(R.string.selectSubGroup)
                    selectedSubGrp = null
                    selectedGrp = spinnerType
                    itemFilterByGrp()
                    val intent = Intent().apply {
                        action = "group"
                    }
                    weakReference.get()!!.onPopupWindowCreate(intent)
                }
                1 -> {
                    selectedSubGrp = spinnerType
                    itemFilterBySubGrp()
                    val intent = Intent().apply {
                        action = "subgroup"
                    }
                    weakReference.get()!!.onPopupWindowCreate(intent)
                }
                9 -> {
                    if (spinnerType.getItemId() == 1) {
                        (recycleViewSearchItem.adapter as GridItemViewAdapter).enableAllItem()
                    } else if (spinnerType.getItemId() == -1) {
                        (recycleViewSearchItem.adapter as GridItemViewAdapter).disableSelectAllItem()
                    }
                }

            }
        }
    }


    /**
     * With no group or the placeholder, every item is shown. Any search text is then applied with
     * filter directly; unlike itemSearch this has no minimum length, so even a one-letter query
     * filters here.
     */
    private fun itemFilterByGrp() {
        recycleViewSearchItem.visibility = View.INVISIBLE
        progressLayout.visibility = View.VISIBLE
        val menuItemList: List<Inventory> = selectedGrp?.let { group1 ->
            if (group1.getItemId() != -1)
                mposCart.getMenuItemList(group1.getItemId(), false)
            else allMenuItemList
        } ?: allMenuItemList
        if (parentOfDropDown.get()!!.text.length > 0)
            addItem(filter(menuItemList, parentOfDropDown.get()!!.text.toString()))
        else addItem(menuItemList)
    }

    private fun itemFilterBySubGrp() {
        recycleViewSearchItem.visibility = View.INVISIBLE
        progressLayout.visibility = View.VISIBLE
        // A group counts only when it is chosen and its id is not -1.
        val grpAvailable = selectedGrp?.let { it.getItemId() != -1 } ?: false
        // Four cases. Real group and real subgroup use both ids. A real subgroup alone uses
        // getMenuItemLists. A real group alone uses the group. Otherwise all items are used.
        // Example: group placeholder -1 with subgroup 12 gives getMenuItemLists(12, false).
        val menuItemList: List<Inventory> = selectedSubGrp?.let { subGrp ->
            if (subGrp.getItemId() != -1 && grpAvailable)
                mposCart.getMenuItemList(selectedGrp!!.getItemId(), subGrp.getItemId(), false)
            else if (subGrp.getItemId() != -1)
                mposCart.getMenuItemLists(subGrp.getItemId(), false)
            else if (grpAvailable)
                mposCart.getMenuItemList(selectedGrp!!.getItemId(), false)
            else allMenuItemList
        } ?: if (grpAvailable)
            mposCart.getMenuItemList(selectedGrp!!.getItemId(), false)
        else allMenuItemList
        if (parentOfDropDown.get()!!.text.length > 0)
            addItem(filter(menuItemList, parentOfDropDown.get()!!.text.toString()))
        else addItem(menuItemList)
    }

    /**
     * Like itemFilterBySubGrp, a real group without a real subgroup limits the list to that
     * group, so searching then covers only its items.
     */
    private fun filteredItemList(): List<Inventory> {
        // Makes the same choice as itemFilterBySubGrp without touching views, which is what allows
        // itemSearch to call it off the main thread.
        val grpAvailable = selectedGrp?.let { it.getItemId() != -1 } ?: false
        return selectedSubGrp?.let { subGrp ->
            if (subGrp.getItemId() != -1 && grpAvailable)
                mposCart.getMenuItemList(selectedGrp!!.getItemId(), subGrp.getItemId(), false)
            else if (subGrp.getItemId() != -1)
                mposCart.getMenuItemLists(subGrp.getItemId(), false)
            else if (grpAvailable)
                mposCart.getMenuItemList(selectedGrp!!.getItemId(), false)
            else
                allMenuItemList
        } ?: if (grpAvailable)
            mposCart.getMenuItemList(selectedGrp!!.getItemId(), false)
        else allMenuItemList
    }

    /**
     * True when either the group or the subgroup is chosen with an id other than -1; null and the
     * placeholder both count as unset.
     */
    private fun isFilterAvailable(): Boolean {
        val grpAvailable = selectedGrp?.let { it.getItemId() != -1 } ?: false
        return grpAvailable || selectedSubGrp?.let { subGrp -> subGrp.getItemId() != -1 } ?: false
    }
}
