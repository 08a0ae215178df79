/*
 * Drives a three-level menu editor: top groups, subgroups under a chosen group, and menu items
 * under a chosen subgroup, each shown in its own RecyclerView. Each level is read from mposCart on
 * an IO thread through an RxJava Single and handed on the main thread to a set...Adapter method,
 * which builds the adapter on first load and afterwards rewrites its list and redraws. Tapping a
 * group loads its subgroups, and tapping a subgroup loads its items. Tapping the placeholder entry
 * at index 0 of a list opens a creation dialog, and a long press opens an edit dialog for that
 * entry. Dialogs report back through masterItemSaved, which patches an adapter list in place or,
 * for a negative position, reloads subgroups and, through pendingItemGroupId, the items of one
 * subgroup after them. The selected concept, group and subgroup fields are shared state that later
 * queries, titles and dialog arguments read.
 */
package com.telnoria.mpos.view.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.GroupDisplayAdapter
import com.telnoria.mpos.adapter.ItemDisplayAdapter
import com.telnoria.mpos.adapter.PosMasterItemListAdapter.EmptyItem
import com.telnoria.mpos.adapter.SubGroupDisplayAdapter
import com.telnoria.mpos.dao.Concept
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.Group2
import com.telnoria.mpos.dao.MenuItem
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import com.telnoria.mpos.misc.AutoFitGridLayoutManager
import com.telnoria.mpos.misc.AutofitLinearLayoutManager
import com.telnoria.mpos.misc.CommonItemType
import com.telnoria.mpos.misc.MposCartImpl

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Acts as the click listener for all three adapters and as the save listener for all three
 * dialogs, so every callback is routed by the item's type code.
 */
class MenuItemCreationFragment : Fragment(), RecyclerViewItemListener<CommonItemType>,
    MasterItemSaveListener<CommonItemType> {
    /**
     * Kept so masterItemSaved can patch the list directly; it is assigned only when the group list
     * gets its first adapter.
     */
    private var groupDisplayAdapter: GroupDisplayAdapter? = null
    private var subGroupDisplayAdapter: SubGroupDisplayAdapter? = null
    private var itemDisplayAdapter: ItemDisplayAdapter? = null
    /**
     * Both injected fields are filled in onCreate, which runs before onViewCreated reads
     * preferences.
     */
    @Inject lateinit var mposCart: MposCartImpl
    @Inject lateinit var preferences: SharedPreferences
    /**
     * Concept filter passed to the group and menu item queries; it stays 0 when concepts are
     * disabled or the concept list is empty.
     */
    private var selectedConceptId = 0
    /**
     * Set by taps and by sorted reloads, and read for the title and as the parent passed to the
     * subgroup and item dialogs.
     */
    private var selectedGroup1: Group1? = null
    private var selectedGroup2: Group2? = null
    private var selectedItem: MenuItem? = null
    private var isConceptEnabled = false
    /**
     * Subgroup id whose items must be reloaded once the next subgroup load finishes; it is null at
     * all other times.
     */
    private var pendingItemGroupId: Int? = null

    /**
     * Injection happens here so the cart and preferences exist before the view callbacks use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.menu_creation_fragment, container, false)
    }

    /**
     * Uses requireView, so it throws if called while the fragment has no view; every caller runs
     * on the main thread after a load or a tap.
     */
    fun setTitleText(path: String) {
        requireView().findViewById<TextView>(R.id.title).text = path
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "concept_enabled" preference decides whether a concept must be picked before groups
        // are queried.
        isConceptEnabled = preferences.getBoolean("concept_enabled", false)
        if (isConceptEnabled) {
            getConceptList()
        } else {
            selectedConceptId = 0
            // Here the flag is false, so the group query runs without a concept filter and with id
            // 0.
            getGroup1List(isConceptEnabled)
        }
    }

    /**
     * Loads concepts off the main thread, selects the first one, then starts the group load; the
     * chain is concept, then groups.
     */
    private fun getConceptList() {
        Single.create<List<Concept>> { emitter -> emitter.onSuccess(mposCart.getConceptList()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:SingleObserver<List<Concept?>?> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(conceptList: List<Concept?>) {
                    if(conceptList.size>0) {
                        // The first concept becomes the filter for every later group and item
                        // query; a null first entry throws here.
                        selectedConceptId = conceptList[0]!!.conceptID
                    }
                    else{
                        selectedConceptId=0
                    }
                    // Passes false as the flag even on this path, while selectedConceptId still
                    // carries the chosen concept into the query.
                    getGroup1List(false)
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * The parameter shadows the field of the same name; only the parameter is passed to the cart,
     * together with the current selectedConceptId.
     */
    private fun getGroup1List(isConceptEnabled: Boolean) {
        Single.create<List<Group1>> { emitter ->
            emitter.onSuccess(
                mposCart.group1List(isConceptEnabled, selectedConceptId)
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:SingleObserver<List<Group1?>?> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(grp1List: List<Group1?>) {
                    setGroup1Adapter(grp1List)
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * With sort false the plain subgroup list is loaded; with sort true the list comes in
     * descending order and the parent group is re-read too.
     */
    private fun getGroup2List(grp1id: Int, sort: Boolean) {
        // Captured by the lambda, written on the IO thread, and read only in onSuccess after
        // observeOn has moved delivery to the main thread.
        var refreshedGroup1: Group1? = null
        Single.create<List<Group2>> { emitter ->
            val group2List: List<Group2>
            if (sort) {
                group2List = mposCart.group2ListWithDescOrder(grp1id)
                // With sort true, selectedGroup1 is also refreshed from the store. It is read here
                // and assigned on the main thread.
                refreshedGroup1 = mposCart.getGroup1(grp1id)
            } else {
                group2List = mposCart.group2List(grp1id)
            }
            emitter.onSuccess(group2List)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:SingleObserver<List<Group2?>?> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(group2List: List<Group2?>) {
                    if (sort) selectedGroup1 = refreshedGroup1
                    setGroup2Adapter(group2List)
                    // Cleared before the call, so a pending item reload runs once, and only after
                    // the subgroup list, and thereby the item list, has been reset.
                    pendingItemGroupId?.let { pendingItemGroupId = null; getMenuItemList(it, true) }
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Uses selectedConceptId at the time the lambda runs, so items are filtered by the concept
     * chosen at startup.
     */
    private fun getMenuItemList(subgroupId: Int, sort: Boolean) {
        var refreshedGroup2: Group2? = null
        Single.create<List<MenuItem>> { emitter ->
            var menuItems: List<MenuItem>
            if (sort) {
                menuItems = mposCart.getMenuItemListWithSorting(
                    selectedConceptId,
                    subgroupId
                )
                // With sort true, selectedGroup2 is also refreshed for this subgroupId. It is read
                // here and assigned on the main thread.
                refreshedGroup2 = mposCart.getGroup2(subgroupId)
            } else {
                menuItems = mposCart.getMenuItemList(selectedConceptId, subgroupId)
            }
            emitter.onSuccess(menuItems)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:SingleObserver<List<MenuItem?>?> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(menuItemList: List<MenuItem?>) {
                    // Only a sorted load replaces selectedGroup2, which keeps the item dialog's
                    // parent subgroup current after a save reload.
                    if (sort) selectedGroup2 = refreshedGroup2
                    setMenuItemsAdapter(menuItemList)
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * The first call sets a horizontal layout and a list of EmptyItem(1) followed by the groups.
     * On later calls grop1List is not used; the view pool is cleared and the existing list
     * redrawn.
     */
    private fun setGroup1Adapter(grop1List: List<Group1?>) {
        try {
            val actualList: MutableList<CommonItemType?> = ArrayList()
            // A missing adapter marks the first load; its presence decides between building and
            // refreshing.
            if(requireView().findViewById<RecyclerView>(R.id.group_list).adapter==null) {
                val gridLayoutManager = AutofitLinearLayoutManager(
                    activity,
                    "MASTER_GROUP1ADAPTER"
                )
                gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
                requireView().findViewById<RecyclerView>(R.id.group_list)
                    .setLayoutManager(gridLayoutManager)
                // The placeholder at index 0 is what a tap turns into the group creation dialog,
                // so real groups start at index 1.
                val emptyItem = EmptyItem(1)
                actualList.add(emptyItem)
                actualList.addAll(grop1List)
                groupDisplayAdapter = GroupDisplayAdapter(
                    requireActivity(),
                    actualList,
                    this
                )
                requireView().findViewById<RecyclerView>(R.id.group_list)
                    .setAdapter(groupDisplayAdapter)
            } else{
                requireView().findViewById<RecyclerView>(R.id.group_list).recycledViewPool.clear()
                requireView().findViewById<RecyclerView>(R.id.group_list).adapter!!
                    .notifyDataSetChanged()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun setGroup2Adapter(group2List: List<Group2?>) {
        // Results arrive asynchronously and may land after the view is destroyed, so this returns
        // early instead of letting requireView throw.
        if (view == null) return
        if(requireView().findViewById<RecyclerView>(R.id.subgroup_list).adapter==null) {
            val gridLayoutManager =
                AutoFitGridLayoutManager(activity, "MASTER_GROUP2ADAPTER")
            requireView().findViewById<RecyclerView>(R.id.subgroup_list)
                .setLayoutManager(gridLayoutManager)
            val actualList: MutableList<CommonItemType?> = ArrayList()
            // Category 2 marks this placeholder as the subgroup creator in onItemSelected.
            val emptyItem = EmptyItem(2)
            actualList.add(emptyItem)
            actualList.addAll(group2List)
            subGroupDisplayAdapter = SubGroupDisplayAdapter(
                requireActivity(),
                actualList,
                this
            )
            requireView().findViewById<RecyclerView>(R.id.subgroup_list)
                .setAdapter(subGroupDisplayAdapter)
        } else{
            // The list is rewritten in place as EmptyItem(2) plus the new subgroups, so
            // masterItemSaved keeps working on the same list object.
            if(requireView().findViewById<RecyclerView>(R.id.subgroup_list).
                adapter is SubGroupDisplayAdapter) {
                (requireView().findViewById<RecyclerView>(R.id.subgroup_list).adapter as
                        SubGroupDisplayAdapter).menuDetailsList!!.clear()
                (requireView().findViewById<RecyclerView>(R.id.subgroup_list).adapter as
                        SubGroupDisplayAdapter).menuDetailsList!!.add(
                    EmptyItem(
                        2
                    )
                )
                (requireView().findViewById<RecyclerView>(R.id.subgroup_list).adapter as
                        SubGroupDisplayAdapter).menuDetailsList!!.addAll(group2List)
            }
            // Clearing the pool drops views built for the old contents before the full redraw.
            requireView().findViewById<RecyclerView>(R.id.subgroup_list).recycledViewPool.clear()
            requireView().findViewById<RecyclerView>(R.id.subgroup_list).adapter!!
                .notifyDataSetChanged()
        }
        // Items belong to the previously chosen subgroup, so the item list is emptied, placeholder
        // included, until setMenuItemsAdapter refills it with EmptyItem(3) first.
        if(itemDisplayAdapter!=null) {
            itemDisplayAdapter!!.menuDetailsList!!.clear()
            itemDisplayAdapter!!.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.item_list).recycledViewPool.clear()
            requireView().findViewById<RecyclerView>(R.id.item_list).adapter!!
                .notifyDataSetChanged()
        }
    }

    private fun setMenuItemsAdapter(menuItems: List<MenuItem?>) {
        // Same early return as for subgroups, for item loads that finish after the view is gone.
        if (view == null) return
        if(requireView().findViewById<RecyclerView>(R.id.item_list).adapter==null) {
            val gridLayoutManager =
                AutoFitGridLayoutManager(activity, "MASTER_GROUP2ADAPTER")
            requireView().findViewById<RecyclerView>(R.id.item_list)
                .setLayoutManager(gridLayoutManager)
            val actualList: MutableList<CommonItemType?> = ArrayList()
            // Category 3 makes a tap on this placeholder fall through to the item creation dialog.
            val emptyItem = EmptyItem(3)
            actualList.add(emptyItem)
            actualList.addAll(menuItems)
            itemDisplayAdapter = ItemDisplayAdapter(
                requireActivity(),
                actualList,
                this
            )
            requireView().findViewById<RecyclerView>(R.id.item_list)
                .setAdapter(itemDisplayAdapter)
        } else{
            // In-place rewrite as EmptyItem(3) followed by the loaded items, keeping index 1 as
            // the first real item.
            if(requireView().findViewById<RecyclerView>(R.id.item_list).adapter is ItemDisplayAdapter) {
                (requireView().findViewById<RecyclerView>(R.id.item_list).adapter as
                        ItemDisplayAdapter).menuDetailsList!!.clear()
                (requireView().findViewById<RecyclerView>(R.id.item_list).adapter as
                        ItemDisplayAdapter).menuDetailsList!!.add(
                    EmptyItem(
                        3
                    )
                )
                (requireView().findViewById<RecyclerView>(R.id.item_list).adapter as
                        ItemDisplayAdapter).menuDetailsList!!.addAll(menuItems)
            }
            requireView().findViewById<RecyclerView>(R.id.item_list).recycledViewPool.clear()
            requireView().findViewById<RecyclerView>(R.id.item_list).adapter!!
                .notifyDataSetChanged()
        }
    }

    /**
     * Type 3 is a group, 4 a subgroup and 2 a menu item; any other type is checked for being a
     * placeholder.
     */
    override fun onItemSelected(position: Int, item: CommonItemType) {
        when (item.getItemType()) {
            3 -> if (item is Group1) {
                selectedGroup1 = item
                val title = item.group1Ename
                setTitleText(title)
                // A plain tap reloads subgroups without sorting and leaves selectedGroup1 as the
                // tapped object.
                getGroup2List(item.group1id, false)
            }
            4 -> if (item is Group2) {
                selectedGroup2 = item
                var title = selectedGroup1?.group1Ename
                // With group "A" and subgroup "B" the title becomes "A => B".
                title = title + " => " + selectedGroup2!!.group2Ename
                setTitleText(title)
                getMenuItemList(item.group2id, false)
            }
            2 -> if (item is MenuItem) {
                selectedItem = item
            }
            else -> if (item is EmptyItem) {
                // Category 1 opens the group dialog, 2 the subgroup dialog and any other value the
                // item dialog, each with a null item, which means create.
                if (item.category == 1) showGroupCreationDialog(
                    position,
                    null
                ) else if (item.category == 2) showSubGroupCreationDialog(
                    position,
                    null
                ) else showItemCreationDialog(position, null)
            }
        }
    }

    /**
     * A long press opens the matching dialog with the pressed entry, so it edits instead of
     * creating; types 3, 4 and 5 are handled, and any other is ignored.
     */
    override fun onLongClickSelection(position: Int, item: CommonItemType) {
        when (item.getItemType()) {
            3 -> if (item is Group1) {
                showGroupCreationDialog(position, item)
            }
            4 -> if (item is Group2) {
                showSubGroupCreationDialog(position, item)
            }
            5 -> if (item is MenuItem) {
                showItemCreationDialog(position, item)
            }
            else -> {
            }
        }
    }

    /**
     * Show Group creation dialog
     * @param selectedPosition
     * @param item
     */
    fun showGroupCreationDialog(selectedPosition: Int, item: Group1?) {
        // The position is passed on so the dialog can hand it back to masterItemSaved for an
        // in-place update.
        val creationDialog: GroupCreationDialog = GroupCreationDialog()
        val bundle = Bundle()
        bundle.putInt("selected_position", selectedPosition)
        creationDialog.arguments = bundle
        if (item != null) {
            bundle.putParcelable("selected_item", item)
        }
        creationDialog.registerSaveListener(this)
        creationDialog.show(childFragmentManager, "GroupCreationDialog")
    }

    /**
     * Show Item creation dialog
     * @param selectedPosition
     * @param item
     */
    fun showItemCreationDialog(selectedPosition: Int, item: MenuItem?) {
        val creationDialog: ItemCreationDialog = ItemCreationDialog()
        val bundle = Bundle()
        bundle.putInt("selected_position", selectedPosition)
        // The selected group and subgroup go in as parents; each key is left out when nothing at
        // that level is selected.
        if (selectedGroup1 != null) bundle.putParcelable("group", selectedGroup1)
        if (selectedGroup2 != null) bundle.putParcelable("selected_subgroup", selectedGroup2)
        if (item != null) {
            bundle.putParcelable("selected_item", item)
        }
        creationDialog.arguments = bundle
        creationDialog.registerSaveListener(this)
        creationDialog.show(childFragmentManager, "ItemCreationDialog")
    }

    /**
     * Show subGroup creation dialog
     * @param selectedPosition
     * @param group2
     */
    fun showSubGroupCreationDialog(selectedPosition: Int, group2: Group2?) {
        val creationDialog: SubGroupCreationDialog = SubGroupCreationDialog()
        val bundle = Bundle()
        bundle.putInt("selected_position", selectedPosition)
        // The parent group travels under "selected_item" here, while the subgroup being edited, if
        // any, uses "selected_subgroup".
        if (selectedGroup1 != null) {
            bundle.putParcelable("selected_item", selectedGroup1)
        }
        if (group2 != null) {
            bundle.putParcelable("selected_subgroup", group2)
        }
        creationDialog.arguments = bundle
        creationDialog.registerSaveListener(this)
        creationDialog.show(childFragmentManager, "SubGroupCreationDialog")
    }

    override fun deleteItem(position: Int, item: CommonItemType) {

    }

    override fun itemMoved(position: Int, item: CommonItemType) {

    }

    /**
     * For an update the entry at position is replaced; for a new entry it is inserted at index 1,
     * right after the placeholder. Example: [placeholder, A, B] plus new C becomes [placeholder,
     * C, A, B], with notifyItemInserted(1).
     */
    override fun masterItemSaved(item: CommonItemType, position: Int, info: String, isUpdate: Boolean) {
        // Handle save received
        when (item.getItemType()) {
            3 -> if (groupDisplayAdapter != null) {
                if (isUpdate) {
                    groupDisplayAdapter!!.menuDetailsList!!.set(position, item)
                    groupDisplayAdapter!!.notifyItemChanged(position)
                } else {
                    if (groupDisplayAdapter != null && groupDisplayAdapter!!.menuDetailsList != null) groupDisplayAdapter!!.menuDetailsList!!.add(
                        1,
                        item
                    )
                    if (groupDisplayAdapter != null) groupDisplayAdapter!!.notifyItemInserted(1)
                }
            }
            // Subgroup saves are applied only when a parent group is selected; info replaces the
            // title.
            4 -> if (subGroupDisplayAdapter != null && selectedGroup1 != null) {
                setTitleText(info)
                val group: Group2 = item as Group2
                if (position >= 0) {
                    if (isUpdate) {
                        subGroupDisplayAdapter!!.menuDetailsList!!.set(position, item)
                        if (subGroupDisplayAdapter != null) subGroupDisplayAdapter!!.notifyItemChanged(
                            position
                        )
                    } else {
                        if (subGroupDisplayAdapter != null && subGroupDisplayAdapter!!.menuDetailsList != null) subGroupDisplayAdapter!!.menuDetailsList!!.add(
                            1,
                            item
                        )
                        if (subGroupDisplayAdapter != null) subGroupDisplayAdapter!!.notifyItemInserted(1)
                    }
                } else {
                    // A negative position makes this reload the subgroup list of the saved
                    // subgroup's group in descending order, which also refreshes selectedGroup1.
                    getGroup2List(group.group1id, true)
                }
            }
            5 -> if (itemDisplayAdapter != null) {
                setTitleText(info)
                val menuItem: MenuItem = item as MenuItem
                if (position >= 0) {
                    if (isUpdate) {
                        itemDisplayAdapter!!.menuDetailsList!!.set(position, menuItem)
                        itemDisplayAdapter!!.notifyItemChanged(position)
                    } else {
                        if (itemDisplayAdapter != null && itemDisplayAdapter!!.menuDetailsList != null) itemDisplayAdapter!!.menuDetailsList!!.add(
                            1,
                            menuItem
                        )
                        if (itemDisplayAdapter != null) itemDisplayAdapter!!.notifyItemInserted(1)
                    }
                } else {
                    // A negative position stores the item's subgroup and reloads its group's
                    // subgroups; that load's success then reloads this subgroup's items with
                    // sorting.
                    pendingItemGroupId = menuItem.groupid
                    getGroup2List(menuItem.group1id, true)
                }
            }
            else -> {
            }
        }
    }
}
