/*
 * Lets the user lay out a custom menu as a grid of slots and save it through greenDAO. On view
 * creation it reads the CustomMenuSummary from the arguments and builds empty slots in blocks of
 * 20. It then drops each saved MenuItem into its stored position and ends the list with a
 * load-more entry. Taps, moves and deletes edit that shared list in place, while selectedItem maps
 * each placed item id to its slot and is what a save writes back. Save and clear first show a
 * confirmation dialog, whose request type routes the answer back here.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CustomMenuListAdapter
import com.telnoria.mpos.dao.CustomMenuDetails
import com.telnoria.mpos.dao.CustomMenuDetailsDao
import com.telnoria.mpos.dao.CustomMenuSummary
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.MenuItem
import com.telnoria.mpos.dao.MenuItemDao
import com.telnoria.mpos.interfaces.MenuItemClicklistener
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.CustomMenuType
import com.telnoria.mpos.utils.TouchHelperCallback
import java.lang.ref.WeakReference
import java.util.Calendar
import javax.inject.Inject

/**
 * Acts as the listener for the grid adapter, the item selection dialog and the confirmation
 * dialog, so every edit comes back to this one fragment.
 */
class CustomMenuItemConfigureFragment: Fragment(),RecyclerViewItemListener<CustomMenuType>, MenuItemClicklistener, UserConfirmationAlertListener {

    @Inject
    lateinit var master: DaoMaster
    private lateinit var customMenuList: MutableList<CustomMenuType>
    var customMenuSummary: CustomMenuSummary? = null
    lateinit var adapter: CustomMenuListAdapter
    /**
     * Maps each placed menu item id to its slot index. Because ids are keys, an item can be placed
     * only once, and saveCustomMenu writes one row per entry.
     */
    val selectedItem = mutableMapOf<Int,Int>()
    /**
     * Block size for empty slots, used for the first grid, for each expansion and for a clear.
     */
    val emptyItemCountDefault = 20

    /**
     * Holds one more than the highest saved position for the summary. It stays 0 when nothing is saved.
     */
    var itemsToFirstLoad = 0
    /**
     * Last group and subgroup returned by the selection dialog, passed back in the arguments of
     * the next dialog opened.
     */
    var selectedGroupPos = 0
    var selectedSubGroupPos = 0

    override fun onLongClickSelection(position: Int, item: CustomMenuType) {
        super.onLongClickSelection(position, item)
    }

    override fun onLongClickSelection(position: Int, item: CustomMenuType, v: View) {
        super.onLongClickSelection(position, item, v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.custom_menu_creation, container, false)
        // Sticky immersive fullscreen hides the status and navigation bars while this layout is
        // shown.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let{
            if(it.containsKey("selected_item")){
                customMenuSummary = it.getParcelable<CustomMenuSummary>("selected_item")
                requireView().findViewById<TextView>(R.id.tv_selected_item).also { t->
                    t.text = customMenuSummary?.summaryName
                }
                val session = master.newSession()
                // Only the row with the highest position is fetched, just to size the grid. With
                // no saved rows, itemsToFirstLoad stays 0.
                val query = session.customMenuDetailsDao.queryBuilder()
                    .where(CustomMenuDetailsDao.Properties.SummaryID.eq(customMenuSummary!!.id))
                    .orderDesc(CustomMenuDetailsDao.Properties.Position).limit(1).list()

                if(query.size>0){
                    itemsToFirstLoad = query[0].position + 1
                }

            }
        }

        customMenuList = mutableListOf()
        if(itemsToFirstLoad>0){
            var moduleResult = itemsToFirstLoad

            // grow the empty grid in whole blocks so the highest saved position fits
            var addCounterSize = emptyItemCountDefault
            // Example: highest saved position 24 gives itemsToFirstLoad 25, module 24/20 = 1, so
            // 40 slots. Highest position 19 gives module 0, so 20 slots, and position 19 is the
            // last slot.
            val module = (moduleResult-1)/emptyItemCountDefault
            if(module !=0){
                addCounterSize += module*emptyItemCountDefault
            }

            customMenuList.addAll( MutableList(addCounterSize){
                CustomMenuListAdapter.EmptyMenuItem()
            })
            val session = master.newSession()
            val querylist = session.customMenuDetailsDao.queryBuilder()
                .where(CustomMenuDetailsDao.Properties.SummaryID.eq(customMenuSummary!!.id)).list()

            // Each saved row replaces the empty slot at its position. Removing and inserting at
            // the same index keeps the list size, so later positions stay aligned. Each lookup
            // takes the first MenuItem with that item id.
            querylist.forEach {
                customMenuList.removeAt(it.position)
                val menuItem =  session.menuItemDao.queryBuilder()
                    .where(MenuItemDao.Properties.Itemid.eq(it.itemID)).limit(1).list()

                customMenuList.add(it.position,menuItem[0])
            }
        }
        else {
            customMenuList.addAll( MutableList(emptyItemCountDefault){
                CustomMenuListAdapter.EmptyMenuItem()
            })
        }

        // The load-more entry sits after all slots when the list is built.
        customMenuList.add(CustomMenuListAdapter.LoadMoreMenuItem())

        val gridCount = resources.getInteger(R.integer.girdcount)
        val mLayoutManager = GridLayoutManager(activity,gridCount)

        adapter = CustomMenuListAdapter(activity,customMenuList,this)

        requireView().findViewById<RecyclerView>(R.id.custom_menu_config_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.custom_menu_config_list).layoutManager = mLayoutManager

        // View type 0 fills the whole row of gridCount columns, and every other item takes one
        // column.
        mLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = adapter.getItemViewType(position)
                return if(type == 0) gridCount else  1
            }
        })

        addSwipeListener(adapter)

        requireView().findViewById<Button>(R.id.bttn_clear_all).setOnClickListener {
            alertConfirmation(getString(R.string.clear_config),3012)
        }
        requireView().findViewById<Button>(R.id.bttn_save).setOnClickListener {
            alertConfirmation(getString(R.string.save_confirmation),3011)
        }

        val session  = master.newSession()
        val newSession  = master.newSession()

        val customMenuDetailsList = newSession.customMenuDetailsDao?.queryBuilder()

        // Seeds selectedItem from the saved rows. Items already placed are then rejected as
        // duplicates and are written again on save.
        val  customMenuDetailsQueryList = session.customMenuDetailsDao.queryBuilder()
            .where(CustomMenuDetailsDao.Properties.SummaryID.eq(customMenuSummary?.id ?: null)).list()

        if(customMenuDetailsQueryList.size>0){
            restoreItemToList(customMenuDetailsQueryList)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1019 is the request code set in showMenuItemSelectionFragment. Group and subgroup fall
        // back to 0 when the extras are missing.
        if(requestCode == 1019){
            selectedGroupPos = data!!.getIntExtra("group",0)
            selectedSubGroupPos = data.getIntExtra("subgroup",0)
        }
    }

    fun addSwipeListener(adapter: CustomMenuListAdapter){
         // The callback reaches the fragment only through a WeakReference.
         val swipeHandler = TouchHelperCallback(adapter,WeakReference(this))

        ItemTouchHelper(swipeHandler)
            .attachToRecyclerView(requireView().findViewById(R.id.custom_menu_config_list))
    }

    fun restoreItemToList(selectedItems:List<CustomMenuDetails>){
        selectedItems.forEach {
            selectedItem[it.itemID] = it.position
        }
    }

    /**
     * Records the new slot of a moved menu item so a save writes where it now sits. Other item
     * kinds are ignored.
     */
    override fun itemMoved(position: Int, item:  CustomMenuType) {
        if(item is MenuItem){
            selectedItem[item.itemid] = position
            Log.v("Position", "-$position")
        }
    }

    override fun menuItemClick(position: Int, item: MenuItem) {
        // An item id already in selectedItem is rejected with an error toast, so each item appears
        // once per menu.
        if(selectedItem.containsKey(item.itemid)){
            showToast(getString(R.string.item_already_selected),true)
        }
        else {
            // Replaces the slot in place, so the list size and every other position stay
            // unchanged.
            adapter.menuDetailsList.removeAt(position)
            adapter.menuDetailsList.add(position,item)
            adapter.notifyItemChanged(position)
            selectedItem[item.itemid] = position
        }



    }

    private fun showToast(message:String, isErrorType: Boolean){
        // With no attached activity there is no inflater, and no toast is shown.
        val inflater = activity?.layoutInflater
        if (inflater != null) {
            val layout:View
            if(isErrorType){
                layout = inflater.inflate(R.layout.custom_error_toast_layout, view?.findViewById(R.id.toast_layout_root) as ViewGroup?)
            }
            else {
                layout = inflater.inflate(R.layout.custom_toast_layout, view?.findViewById(R.id.toast_layout_root) as ViewGroup?)
            }

            // set a message
            layout.findViewById<TextView>(R.id.text).also {
                it.text = message
            }

            val toast = Toast(activity)
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            toast.duration = Toast.LENGTH_LONG
            toast.view = layout

            toast.show()
        }
    }

    fun showMenuItemSelectionFragment(position: Int){
        val fragmentview =  CustomMenuItemSelectionDialog()
        val bundle = Bundle()
        bundle.putInt("selected_position",position)
        bundle.putInt("group",selectedGroupPos)
        bundle.putInt("subgroup",selectedSubGroupPos)
        fragmentview.arguments = bundle
        // The target fragment and request code 1019 tie the dialog's result to onActivityResult
        // here.
        fragmentview.setTargetFragment(this,1019)
        fragmentview.setMenuItemListener(this)
        fragmentview.show(fragmentManager!!, "CustomMenuItemSelection")
    }

    override fun onItemSelected(position: Int, item: CustomMenuType) {

        // A type 0 item inserts 20 empty slots at its own position, pushing itself and everything
        // after it back by 20. A type 1 item opens the selection dialog for that slot.
        if(item.getType()==0){
            MutableList(emptyItemCountDefault){
                CustomMenuListAdapter.EmptyMenuItem()
            }.also {
                adapter.menuDetailsList.addAll(position, it)
                adapter.notifyItemRangeInserted(position, it.count())
            }
        }
        else if(item.getType()==1){
            showMenuItemSelectionFragment(position)
        }
    }

    override fun deleteItem(position: Int, item: CustomMenuType) {
        AlertDialog.Builder(activity as Context)
            .setMessage(R.string.delete_item)
            .setPositiveButton(R.string.yes,
                { dialog, which ->
                    if(item is MenuItem){
                        // Only menu items are cleared. The id is freed for reuse, and the slot
                        // becomes empty without shifting the others.
                        selectedItem.remove(item.itemid)
                        adapter.menuDetailsList.removeAt(position)
                        adapter.menuDetailsList.add(position,CustomMenuListAdapter.EmptyMenuItem())
                        adapter.notifyItemChanged(position)
                    }
                })
            .setNegativeButton(R.string.no, { dialog, id ->
                dialog?.dismiss() })
            .show()
    }

    private fun alertConfirmation(msg: String, requestType:Int) {
        // The request type travels in the arguments and comes back to
        // onUserConfirmationAlertListener, which picks save for 3011 or clear for 3012.
        var alertDialog = UserConfirmationAlert()
        alertDialog.setUserConfirmationListener(WeakReference(this))

        val bundle = Bundle()
        bundle.putString("title", getString(R.string.message_title))
        bundle.putString("message", msg)
        bundle.putInt("requesttype", requestType)
        alertDialog.arguments = bundle


        alertDialog?.show(fragmentManager!!, "AlertDialog")
    }

    override fun onUserConfirmationAlertListener(requestType: Int, bundle: Bundle, userConfirmation: Boolean) {
        // Acts only on a positive answer, and any other request type is ignored.
        when (requestType) {
            3011 -> {
                if (userConfirmation) {
                    saveCustomMenu()
                }
            }

            3012->{
                if(userConfirmation){
                    clearAllMenu()
                }
            }
        }
    }

    private fun clearAllMenu(){
        // Resets the grid to one block of 20 empty slots plus a load-more entry and forgets all
        // placements. The database is not touched until a save.
        adapter.menuDetailsList.clear()
        adapter.menuDetailsList.addAll(MutableList(emptyItemCountDefault){
            CustomMenuListAdapter.EmptyMenuItem()
        })
        customMenuList.add(CustomMenuListAdapter.LoadMoreMenuItem())
        adapter.notifyDataSetChanged()

        selectedItem.clear()
    }

    private fun saveCustomMenu(){

        // Three cases. Nothing placed and nothing saved gives an error. Nothing placed but rows
        // saved before deletes those rows. Otherwise the summary's rows are replaced.
        // itemsToFirstLoad is set only in onViewCreated, so it reflects what was saved when the
        // view opened.
        if(selectedItem.isEmpty() && itemsToFirstLoad==0 ){
            showToast(getString(R.string.no_item_found),true)
        }
        else if(selectedItem.isEmpty() && itemsToFirstLoad>0){
            if(customMenuSummary!=null){
                val session  = master.newSession()
                session.customMenuDetailsDao?.queryBuilder()
                    ?.where(CustomMenuDetailsDao.Properties.SummaryID.eq(customMenuSummary!!.id))?.buildDelete()?.executeDeleteWithoutDetachingEntities()
            }

            showToast(getString(R.string.saved_successfully),false)
        }
        else {
            if(customMenuSummary!=null){
                val session  = master.newSession()
                val customDailyMenus = session.customMenuDetailsDao
                // Existing rows for the summary are deleted first, so the inserts below leave
                // exactly one row per selectedItem entry.
                customDailyMenus?.queryBuilder()
                    ?.where(CustomMenuDetailsDao.Properties.SummaryID.eq(customMenuSummary!!.id))?.buildDelete()?.executeDeleteWithoutDetachingEntities()

                selectedItem.keys.forEach {
                    // Each row holds the summary id as an Int, the item id as text and as a
                    // number, its slot position, a constant 1 and the current time. Each row is
                    // inserted in its own transaction.
                    customDailyMenus?.insertInTx(CustomMenuDetails(customMenuSummary!!.id.toInt(),it.toString(),it,selectedItem[it],1,Calendar.getInstance().time))
                }
            }

            showToast(getString(R.string.saved_successfully),false)
        }
    }
}
