/*
 * Shows a popup for picking inventory items on the sales reports screen, with group, sub-group and
 * option drop-downs above a searchable grid. The constructor inflates the layout and injects
 * mposCart, and initialize must then be called to wire the Apply, Cancel and search clicks and to
 * load the cart's items into the grid. Drop-down choices and typed text feed the same path:
 * selectedGrp and selectedSubGrp choose a base list through filteredItemList or itemFilterByGrp,
 * filter narrows it by name, and addItem marks already-chosen items and hands the list to the grid
 * adapter. Group and sub-group picks and Apply are reported to the PopupWindowListener held by
 * weak reference.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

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
import com.telnoria.mpos.utils.ViewScope
import com.telnoria.mpos.view.activity.SalesReports

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Extends PopupWindow and serves as the click listener for its own search field, Apply and Cancel
 * views. Each of the three weak references is dereferenced with !!, so the context, listener and
 * anchor view must still be alive whenever they are used.
 */
class InvMenuPopupWindow(
    private val contextRef: WeakReference<Context>,
    val PopupWindowListenerRef: WeakReference<PopupWindowListener>,
    internal val parentOfDropDown: WeakReference<View>
) : PopupWindow(contextRef.get()),
    View.OnClickListener {

    private val TAG = InvMenuPopupWindow::class.java.simpleName
    /**
     * Holds the last selection-handling coroutine so that a newer selection cancels one still
     * pending.
     */
    private var fetchItemDetailJob: Job? = null
    private val viewScope = ViewScope()

    /**
     * Filled by the app component in init; the group, sub-group and item lists all come from here.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    private lateinit var context: Context
    lateinit var parentView: View
    /**
     * Unfiltered copy of the cart's menu items, used whenever no group or sub-group is chosen.
     */
    private val allMenuItemList = mutableListOf<Inventory>()
    private lateinit var groupDropDownVew: TextView
    private lateinit var subGroupDropDownVew: TextView
    private lateinit var recycleViewSearchItem: RecyclerView
    private lateinit var progressLayout: RelativeLayout

    private lateinit var etxtSearch: EditText
    /**
     * Handle of the running background search, disposed on each keystroke so that results of an
     * older query are dropped.
     */
    private var disposable: Disposable? = null
    private lateinit var dropDownSelectOption: TextView
    /**
     * Current drop-down choices; null and an itemId of -1 both mean no filter at that level.
     */
    private var selectedSubGrp: SpinnerType? = null
    private var selectedGrp: SpinnerType? = null

    init {
        // The weak reference must still hold the context at construction, otherwise !! throws.
        context = contextRef.get()!!
        val app = context.applicationContext as MposApp
        // Injection has to happen here, before initialize reads mposCart.
        app.appComponent.inject(this)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        parentView = inflater.inflate(R.layout.inv_menu_window, null)
        // The immersive sticky flags keep the navigation and status bars hidden while the popup's
        // content is shown.
        parentView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // Focusable so that the search EditText can receive keyboard input.
        isFocusable = true
        isOutsideTouchable = false
        contentView = parentView
        setOnDismissListener(object : OnDismissListener {
            override fun onDismiss() {
                Log.d(TAG, "setOnDismissListener()")
            }
        })
        groupDropDownVew = parentView.findViewById(R.id.dropDownGroup)
        subGroupDropDownVew = parentView.findViewById(R.id.dropDownSubGroup)
        recycleViewSearchItem = parentView.findViewById(R.id.recycleViewSearchItem)
        progressLayout = parentView.findViewById(R.id.progressLayout)
        etxtSearch = parentView.findViewById(R.id.txt_searchview)
        dropDownSelectOption = parentView.findViewById(R.id.dropDownSelectOption)
    }

    /**
     * initHeight is the vertical offset for the drop-downs; 10 is added to it and 20 to the width
     * of tableMainLayout. If that layout has not been measured yet, its width is 0, so the
     * drop-downs start at x = 20.
     */
    fun initialize(initHeight: Int) {
        val txtApply = parentView.findViewById<TextView>(R.id.txtApply)
        val txtCancel = parentView.findViewById<TextView>(R.id.txtCancel)
        etxtSearch.setOnClickListener(this)
        txtApply.setOnClickListener(this)
        txtCancel.setOnClickListener(this)
        val tableMainLayout = parentView.findViewById<LinearLayout>(R.id.tableMainLayout)
        viewScope.launch {
            initialJob(tableMainLayout.width + 20, initHeight + 10)
        }
    }

    /**
     * Attaches the search watcher, loads the cart's items into the grid, then sets each spinner's
     * label and click handler. View types 0, 1 and 9 select the group, sub-group and option
     * drop-downs.
     */
    suspend fun initialJob(initWidth: Int, initHeight: Int) {
        etxtSearch.addTextChangedListener(textWatcher)
        allMenuItemList.addAll(mposCart.menuItemList)
        addItem(allMenuItemList)
        setCustomSpinnerListener(groupDropDownVew, 0, initWidth, initHeight)
        groupDropDownVew.setText(context.getString(R.string.selectGroup))
        setCustomSpinnerListener(subGroupDropDownVew, 1, initWidth, initHeight)
        subGroupDropDownVew.setText(context.getString(R.string.selectSubGroup))
        dropDownSelectOption.setText(context.getString(R.string.option_text))
        setCustomSpinnerListener(
            dropDownSelectOption,
            9,
            initWidth,
            initHeight
        )
    }

    /**
     * Refreshes the grid without changing its list, for callers that altered item state from
     * outside.
     */
    fun notifyDataSetChanged() {
        val adapter = recycleViewSearchItem.adapter
        adapter?.notifyDataSetChanged()
    }


    /**
     * Empty text restores the list for the current group and sub-group; any other text starts an
     * asynchronous search.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (disposable != null && disposable != null) {
                disposable!!.dispose()
            }
            val str = java.lang.String.valueOf(s)
            // Goes through itemFilterBySubGrp, which uses filteredItemList and so applies both the
            // group and the sub-group choice.
            if (str.length == 0) {
                itemFilterBySubGrp()
            }
            if (str.length > 0) {
                itemSearch(str)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }


    /*
      X, Y the position of the context_menu to be displayed on the screen
      viewType: 0 = group, 1 = sub group, 9 = item selection option
   */
    private fun setCustomSpinnerListener(
        spinner: TextView,
        viewType: Int,
        initWidth: Int,
        initHeight: Int
    ) {
        // Each click builds a new DropDownWindow as wide as the spinner. It is placed below the
        // spinners, at an x offset that adds the widths of the spinners to its left.
        spinner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dropDownWindow = DropDownWindow(context!!, viewType)
                dropDownWindow.width = spinner.width
                dropDownWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
                when (viewType) {
                    // Example: an initWidth of 120 and group and sub-group spinners 200 wide each
                    // give x = 120, 320 and 520 for types 0, 1 and 9. All three use y = initHeight
                    // plus the spinner height.
                    0 ->
                        dropDownWindow.showAtLocation(
                            parentOfDropDown.get()!!,
                            Gravity.NO_GRAVITY,
                            initWidth,
                            initHeight + spinner.height
                        )
                    1 -> dropDownWindow.showAtLocation(
                        parentOfDropDown.get()!!,
                        Gravity.NO_GRAVITY,
                        groupDropDownVew.getWidth() + initWidth,
                        initHeight + spinner.height
                    )
                    9 -> dropDownWindow.showAtLocation(
                        parentOfDropDown.get()!!,
                        Gravity.NO_GRAVITY,
                        groupDropDownVew.getWidth() + subGroupDropDownVew.getWidth() + initWidth,
                        initHeight + spinner.height
                    )
                }
                // The spinner shows the picked text at once. getItemDetail branches on the
                // reported id as its viewType, so only ids 0, 1 and 9 change the filter or the
                // selection.
                dropDownWindow.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                    override fun onSpinnerItemSelected(
                        id: Int,
                        position: Int,
                        spinnerType: SpinnerType
                    ) {
                        Log.d(TAG, "id = $id :: position = $position")
                        spinner.setText(spinnerType.spinnerText)

                        getItemDetail(id, spinnerType)
                    }
                })
                // The list is filled in viewScope after the window is already shown.
                viewScope.launch {
                    loadDropDownView(viewType, dropDownWindow)
                }
            }
        })
    }

    /**
     * Fills a drop-down with its choices, each list headed by a placeholder whose id is -1. The
     * filters read a picked placeholder as no selection.
     */
    suspend fun loadDropDownView(viewType: Int, downWindow: DropDownWindow) {

        when (viewType) {
            0 -> {
                val groupList = mposCart.groupList
                val group = Group1().apply {
                    setGroup1id(-1)
                    setGroup1Aname(context.getString(R.string.selectGroup))
                    setGroup1Ename(context.getString(R.string.selectGroup))
                }
                groupList.add(0, group)
                downWindow.setAdapter(
                    groupList,
                    false
                )
                // Opening the group or sub-group list resets the option label.
                dropDownSelectOption.setText(context.getString(R.string.option_text))
            }
            1 -> {

                // Sub-groups are limited to the chosen group when it has a real id; otherwise the
                // full sub-group list is used.
                val grp2List = selectedGrp?.let {
                    if(it.itemId != -1){
                        mposCart.getSubGroupList(it.itemId)
                    } else mposCart.subGroupList
                } ?: mposCart.subGroupList

                val group2 = Group2().apply {
                    setGroup2id(-1)
                    setGroup2Aname(context.getString(R.string.selectSubGroup))
                    setGroup2Ename(context.getString(R.string.selectSubGroup))

                }
                grp2List.add(0, group2)
                downWindow.setAdapter(
                   grp2List,
                    false
                )

                dropDownSelectOption.setText(context.getString(R.string.option_text))
            }
            // Option choices: id -1 clears select-all and id 1 selects every item, as handled in
            // getItemDetail.
            9 -> {

                val menuItem = MenuItem().apply {
                    setItemid(-1)
                    setItemEname(context.getString(R.string.option_text))
                    setItemAname(context.getString(R.string.option_text))
                }

                val selectAllItem = MenuItem().apply {
                    setItemid(1)
                    setItemEname(context.getString(R.string.selectAllItem))
                    setItemAname(context.getString(R.string.selectAllItem))

                }
                val options = arrayListOf<MenuItem>()
                options.add(menuItem)
                options.add(selectAllItem)
                downWindow.setAdapter(
                    options,
                    false
                )
            }
        }
    }

    /**
     * Runs on the main dispatcher because it touches views, and any earlier run still pending is
     * cancelled first.
     */
    fun getItemDetail(viewType: Int, spinnerType: SpinnerType) {

        fetchItemDetailJob?.cancel()
        fetchItemDetailJob = GlobalScope.launch(Dispatchers.Main) {
            when (viewType) {

                // A new group clears the sub-group choice and its label before filtering, so the
                // grid shows the whole group. The listener then gets an Intent with action group.
                0 -> {

                    subGroupDropDownVew.setText(context.getString(R.string.selectSubGroup))
                    selectedSubGrp = null
                    selectedGrp = spinnerType
                    itemFilterByGrp()
                    val intent = Intent()
                    intent.action = "group"
                    PopupWindowListenerRef.get()!!.onPopupWindowCreate(intent)
                }

                // Keeps the current group, narrows by the new sub-group, then reports action
                // subgroup.
                1 -> {
                    selectedSubGrp = spinnerType
                   itemFilterBySubGrp()
                    val intent = Intent()
                    intent.action = "subgroup"
                    PopupWindowListenerRef.get()!!.onPopupWindowCreate(intent)
                }

                // Ids other than 1 and -1 change nothing here.
                9 -> {
                    if (spinnerType.itemId == 1) {
                        (recycleViewSearchItem!!.adapter as GridItemViewAdapter).enableAllItem()
                    } else if (spinnerType.itemId == -1) {
                        (recycleViewSearchItem!!.adapter as GridItemViewAdapter).disableSelectAllItem()
                    }
                }

            }

        }
    }


    /**
     * Hides the grid and shows progress while the list is rebuilt, and addItem restores both. Only
     * the group choice is used, since the group branch has just cleared selectedSubGrp.
     */
    private fun itemFilterByGrp(){
        recycleViewSearchItem.visibility = View.INVISIBLE
        progressLayout.visibility = View.VISIBLE

        val itemLists = selectedGrp?.let {
            if (it.itemId != -1){
                mposCart.getMenuItemList(it.itemId, false)
            } else allMenuItemList
        }?: allMenuItemList


        // Existing search text is reapplied to the new base list. This happens synchronously
        // rather than through itemSearch, so even one or two characters filter.
        if (etxtSearch.text.length > 0) addItem(filter(itemLists, etxtSearch.text.toString()))
        else addItem(itemLists)
    }

    private fun itemFilterBySubGrp(){
        recycleViewSearchItem.visibility = View.INVISIBLE
        progressLayout.visibility = View.VISIBLE

        val itemLists = filteredItemList

        if (etxtSearch.text.length > 0) addItem(filter(itemLists, etxtSearch.text.toString()))
        else addItem(itemLists)
    }


    /**
     * Case-insensitive substring match on both item names, first as stored and then with the
     * spaces removed. Example: chickenwings misses Chicken Wings directly but matches its
     * space-free form. The when adds each item at most once, and null names count as empty.
     */
    private fun filter(menus: List<Inventory>, query: String): List<Inventory> {
        val query = query.toLowerCase()
        val filteredMenuModelList = arrayListOf<Inventory>()

        for (menu in menus) {
            val itemEName = menu.inventoryDetailItemEName?.toLowerCase()?:""
            val itemAName = menu.inventoryDetailItemAName?.toLowerCase()?:""
            when{
                itemEName.contains(query) -> filteredMenuModelList.add(menu)
                itemAName.contains(query) -> filteredMenuModelList.add(menu)
                itemEName.replace(" ","").contains(query) -> filteredMenuModelList.add(menu)
                itemAName.replace(" ","").contains(query) -> filteredMenuModelList.add(menu)
                else -> {}
            }
        }
        return filteredMenuModelList
    }


    /**
     * Requires the context to be a SalesReports activity and the fragment tagged
     * INV_SUMMARY_FRAGMENT to be present, since selectedList is dereferenced with !!. Items that
     * fragment already lists as selected get their flag set on the shared objects before the
     * adapter receives the list. No flag is cleared here.
     */
    fun addItem(itemList: List<Inventory>) {

        val f = (context as SalesReports).supportFragmentManager.findFragmentByTag("INV_SUMMARY_FRAGMENT")

        val selectedList = when(f){
            is InvMenuReportFragment -> f.selectedItemList
            else -> null
        }

        val inventoryList = mutableListOf<Inventory>()

        itemList.forEach {
            if (selectedList!!.contains(it)) it.setIsInventoryDetailSelected(true)
            inventoryList.add(it)
        }

        val gridItemViewAdapter: GridItemViewAdapter =
            recycleViewSearchItem!!.adapter as GridItemViewAdapter
        gridItemViewAdapter.addItemDetail(itemList)
        // Undoes the progress state set by the filter methods.
        recycleViewSearchItem.visibility = View.VISIBLE
        progressLayout.visibility = View.GONE
    }


    /**
     * Filters on an io thread and delivers the result on the main thread. Queries of one or two
     * characters end in onError, whose handler is empty, so the grid keeps its current items until
     * a third character is typed.
     */
    private fun itemSearch(text: String) {
        Single.create(object : SingleOnSubscribe<List<Inventory>?> {

            @Throws(Exception::class)
            override fun subscribe(e: SingleEmitter<List<Inventory>?>) {
                if (text.length > 2) {
                    val filteredList = filter(filteredItemList, text)
                    e.onSuccess(filteredList)

                } else {
                    e.onError(NullPointerException())
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Inventory>?> {
                override fun onSubscribe(d: Disposable) {
                    // Stored so that the next keystroke can dispose of this search.
                    disposable = d
                }

                override fun onSuccess(menuList: List<Inventory>) {
                    addItem(menuList)
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * A sub-group or group selection narrows the search base here. With nothing selected,
     * typing searches allMenuItemList.
     */
    private val filteredItemList  : List<Inventory>
            get(){

                // True only when a group with a real id, not the -1 placeholder, is chosen.
                val grpSelected = selectedGrp?.let {
                    it.itemId != -1
                }?:false

                // Example: group 5 with sub-group 12 calls getMenuItemList(5, 12, false).
                // Sub-group 12 alone calls getMenuItemLists(12, false), group 5 alone calls
                // getMenuItemList(5, false), and neither gives allMenuItemList.
                val itemLists = selectedSubGrp?.let {
                    if (it.itemId != -1 && grpSelected){
                        mposCart.getMenuItemList(selectedGrp!!.itemId,it.itemId, false)
                    }else if (it.itemId != -1) {
                        mposCart.getMenuItemLists(it.itemId, false)
                    } else if (grpSelected) {
                        mposCart.getMenuItemList(selectedGrp!!.itemId, false)
                    } else allMenuItemList
                } ?: if (grpSelected) mposCart.getMenuItemList(selectedGrp!!.itemId, false) else allMenuItemList

                return itemLists
            }



    /**
     * Clearing the text fires the watcher with an empty string, which restores the unsearched list
     * before the keyboard opens.
     */
    private fun openKeyboardView() {
        etxtSearch.getText().clear()
        val imm =
            context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etxtSearch, 0)
    }

    private fun closeKeyboardView() {
        etxtSearch.getText().clear()
        val imm =
            context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etxtSearch.getWindowToken(), 0)
    }

    /**
     * Cancel also clears the search, which refilters the grid before dismissal. Apply passes the
     * clicked view to the listener, then dismisses.
     */
    override fun onClick(v: View?) {
        val itemId = v?.id

        if (itemId == R.id.txt_searchview) {
            openKeyboardView()
        } else if (itemId == R.id.txtCancel) {
            closeKeyboardView()
            dismiss()
        } else if (itemId == R.id.txtApply) {
            PopupWindowListenerRef.get()!!.onPopupWindowProcess(v)
            dismiss()
        }
    }
}
