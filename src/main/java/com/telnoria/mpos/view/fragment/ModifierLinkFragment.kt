/*
 * Links sub items to a chosen sub header using two grids. The first grid lists every sub header.
 * Tapping a header (itemType 8) highlights it and loads all sub items on an io thread, flagging
 * those with a GroupSubitemLink row for that header. The second grid then shows them, and
 * subItemLinkModifier holds those rows. Tapping a sub item (itemType 7) opens
 * CommonItemLinkCreationDialog with its link. When the dialog reports a saved item of type 17, the
 * last tapped sub item is flagged. The switch only records subGroupLinkEnabled.
 */
package com.telnoria.mpos.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.PosMasterLinkListAdapter
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.GroupSubitemLink
import com.telnoria.mpos.dao.GroupSubitemLinkDao
import com.telnoria.mpos.dao.SubHeader
import com.telnoria.mpos.dao.SubItem
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.RecyclerViewItemListener

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ModifierLinkFragment : Fragment(), RecyclerViewItemListener<PosMasterItemType>, MasterItemSaveListener<PosMasterItemType>, CompoundButton.OnCheckedChangeListener {

    /**
     * Filled in onCreate, so it is set before onViewCreated and fetchAllSubItems open sessions
     * from it.
     */
    @Inject
    lateinit var master: DaoMaster

    var subHeaderAdapter: PosMasterLinkListAdapter? = null

    var subItemAdapter: PosMasterLinkListAdapter? = null

    /**
     * Adapter position of the highlighted header; -1 means none yet, so there is no old highlight
     * to clear.
     */
    var selectedPosition: Int = -1

    var selectedHeader: SubHeader? = null

    var selectedSubItem : SubItem? = null

    var subGroupLinkEnabled: Boolean = false

    /**
     * Links for the current header, keyed by sub item id; its contents are replaced on every
     * successful fetch.
     */
    val subItemLinkModifier : MutableMap<Int, GroupSubitemLink> = mutableMapOf()

    /**
     * Tracks only the latest sub item load, so a newer load or onDestroyView can cancel it before
     * it touches the view.
     */
    private var subItemDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.modifer_link_fragment_layout, container, false)
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gridcount = resources.getInteger(R.integer.girdcount)
        val gridLayoutManager = GridLayoutManager(activity, gridcount)

        val session = master.newSession()
        val headerDao = session.subHeaderDao
        val itemsDao = session.subItemDao

        val subItemList: MutableList<SubItem> = mutableListOf()
        val subHeaderList: MutableList<PosMasterItemType> = mutableListOf()
        subHeaderList.addAll(headerDao.loadAll())

        subItemList.addAll(itemsDao.loadAll())
        subHeaderAdapter = PosMasterLinkListAdapter(activity, subHeaderList, this)
        requireView().findViewById<RecyclerView>(R.id.link_list_one).adapter = subHeaderAdapter
        requireView().findViewById<RecyclerView>(R.id.link_list_one).layoutManager = gridLayoutManager

        // The switch only updates subGroupLinkEnabled; no query here reads it.
        requireView().findViewById<Switch>(R.id.enable_subgroup_link).setOnCheckedChangeListener(this)
    }

    override fun onDestroyView() {
        subItemDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        subGroupLinkEnabled = isChecked
    }

    override fun onItemSelected(position: Int, item: PosMasterItemType) {

        when (item.itemType) {

            // sub item
            7 -> {
                val subItem = item as SubItem
                selectedSubItem = subItem
                // A flagged sub item reuses its stored link, which is null if the map lacks it.
                // Otherwise a new link is built from 0.0, the sub item id and the header id. For
                // example, unflagged sub item 12 under header 3 gives GroupSubitemLink(0.0, 12,
                // 3); with no header chosen the header id is null.
                val link = if (subItem.selectionStatus) subItemLinkModifier[subItem.subitemid] else GroupSubitemLink(
                    0.0,
                    subItem.subitemid,
                    selectedHeader?.subheaderid
                )
                showCommonLinkCreationDialog(position, link, subItem.itemType)
            }


            // sub header
            8 -> {
                val selectedHeaderItem = item as SubHeader

                // Clears the old header's highlight first. If the same header is tapped again, it
                // is cleared and then set once more.
                selectedHeader?.let {
                    if (selectedPosition >= 0) {
                        it.selectionStatus = false
                        subHeaderAdapter?.notifyItemChanged(selectedPosition)
                    }
                }

                selectedHeaderItem.selectionStatus = true
                subHeaderAdapter?.notifyItemChanged(position)

                selectedHeader = selectedHeaderItem
                selectedPosition = position

                fetchAllSubItems(selectedHeaderItem.subheaderid)
                requireView().findViewById<TextView>(R.id.link_header).text = item.spinnerText
            }
        }

    }


    override fun masterItemSaved(item: PosMasterItemType?, position: Int, info: String?, isUpdate: Boolean) {
        when (item?.itemType) {
            in listOf(17) -> {
                selectedSubItem?.selectionStatus = true
                subItemAdapter?.notifyItemChanged(position)
            }
        }
    }


    private fun fetchAllSubItems(headerId: Int) {
        // The spinner shows and the list hides until onSuccess swaps them back.
        requireView().findViewById<ProgressBar>(R.id.loading_subitem).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.link_list_two).visibility = View.GONE

        // Filled on the io thread and copied into subItemLinkModifier on the main thread in
        // onSuccess.
        val links: MutableMap<Int, GroupSubitemLink> = mutableMapOf()
        Single.create<List<SubItem>> {
            val session = master.newSession()
            val itemsDao = session.subItemDao
            val groupLinkDao = session.groupSubitemLinkDao

            val queryBuilder = groupLinkDao.queryBuilder()
            // Only link rows for this header are read, so items are flagged per header.
            queryBuilder.where(GroupSubitemLinkDao.Properties.SubheaderId.eq(headerId))

            val subItemLinks: MutableList<GroupSubitemLink> = queryBuilder.build().list()
            // Keyed by sub item id; if two rows share an id, the later one wins.
            links.putAll(subItemLinks.associateBy(
                { it.subItemId },
                { it }))

            val subItems = itemsDao.loadAll()
            // Every sub item is returned; only those with a link are flagged. For example, links
            // for ids 4 and 9 flag just those two items.
            subItems.forEach {
                if(links.containsKey(it.subitemid))
                    it.selectionStatus = true
            }

            // The result is emitted before the session is cleared, so the emitted items are
            // already built.
            it.onSuccess(subItems)

            session.clear()

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<SubItem>> {
                override fun onSubscribe(d: Disposable) {
                    // Cancels the previous header's load, so a slow earlier query cannot overwrite
                    // a newer header's grid.
                    subItemDisposable?.dispose()
                    subItemDisposable = d
                }

                override fun onError(e: Throwable) {

                }

                override fun onSuccess(t: List<SubItem>) {
                    subItemLinkModifier.clear()
                    subItemLinkModifier.putAll(links)
                    requireView().findViewById<ProgressBar>(R.id.loading_subitem).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.link_list_two).visibility = View.VISIBLE
                    // Each load builds a fresh adapter and layout manager for the second grid.
                    setSubItemList(t)
                }
            })
    }


    override fun deleteItem(position: Int, item: PosMasterItemType) {

    }

    override fun itemMoved(position: Int, item: PosMasterItemType) {
    }

    override fun onLongClickSelection(position: Int, item: PosMasterItemType) {
        super.onLongClickSelection(position, item)

    }

    override fun onLongClickSelection(position: Int, item: PosMasterItemType, v: View) {
        super.onLongClickSelection(position, item, v)

    }


    fun showCommonLinkCreationDialog(selectedPosition: Int, item: PosMasterItemType?, type: Int) {
        val dialog = CommonItemLinkCreationDialog()
        val bundle = Bundle()
        bundle.putInt("selected_position", selectedPosition)
        bundle.putInt("selected_menu_type", type)
        dialog.arguments = bundle
        item?.let {
            // The key lands in the same bundle already set as arguments, so the dialog still sees
            // it; with a null item the key is simply absent.
            bundle.putParcelable("selected_item", it)
        }
        // Makes this fragment the target of masterItemSaved when the dialog saves.
        dialog.registerSaveListener(this@ModifierLinkFragment)
        dialog.show(childFragmentManager, "CommonItemCreationDialog")
    }

    private fun setSubItemList(subItemList: List<SubItem>) {
        val gridcount = resources.getInteger(R.integer.girdcount)
        val gridLayoutManager = GridLayoutManager(activity, gridcount)
        subItemAdapter = PosMasterLinkListAdapter(activity, subItemList, this)
        requireView().findViewById<RecyclerView>(R.id.link_list_two).adapter = subItemAdapter
        requireView().findViewById<RecyclerView>(R.id.link_list_two).layoutManager = gridLayoutManager
    }
}
