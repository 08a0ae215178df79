/*
 * Shows common links as a grid of master items that starts with one empty placeholder, and opens a
 * creation dialog when an item is tapped. onViewCreated builds the list and the adapter and makes
 * this fragment the item listener. onItemSelected picks create or edit mode.
 * showCommonLinkCreationDialog then passes the position, the type and any selected item to
 * CommonItemLinkCreationDialog through its arguments, and registers this fragment for the dialog's
 * save callbacks.
 */
package com.telnoria.mpos.view.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.PosMasterItemListAdapter
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import javax.inject.Inject

class CommonLinkMasterFragment:Fragment(), RecyclerViewItemListener<PosMasterItemType>,
        MasterItemSaveListener<PosMasterItemType> {
    /**
     * Stays null until onViewCreated creates it with the placeholder list.
     */
    var adapter: PosMasterItemListAdapter? = null

    /**
     * Set by injection in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var master:DaoMaster

    override fun onItemSelected(position: Int, item: PosMasterItemType) {
        // EmptyItem marks the empty "add new" placeholder
        if(item !is PosMasterItemListAdapter.EmptyItem) {
            // Existing item: edit mode, where the dialog gets the item itself and the item's own
            // type.
            showCommonLinkCreationDialog(position, item, item.getItemType())
        }else{
            // Placeholder: there is nothing to edit, so the dialog gets no item and uses the
            // placeholder's category as the menu type.
            showCommonLinkCreationDialog(position, null, item.category)
        }
    }
    override fun deleteItem(position: Int, item: PosMasterItemType) {
    }
    override fun onLongClickSelection(position: Int, item: PosMasterItemType, v: View) {
        super.onLongClickSelection(position, item, v)

    }
    override fun onLongClickSelection(position: Int, item: PosMasterItemType) {
        super.onLongClickSelection(position, item)

    }
    override fun masterItemSaved(item: PosMasterItemType?, position: Int, info: String?, isUpdate: Boolean) {
    }


    override fun itemMoved(position: Int, item: PosMasterItemType) {

    }


    /**
     * Injection has to run here, before anything reads master.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as MposApp).appComponent.inject(this);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.common_link_master, container, false).apply {
            // The immersive sticky flags hide the status and navigation bars while this view is on
            // screen.
            systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The column count is read from resources, so it can differ between device configurations.
        val spanCount= resources.getInteger(R.integer.girdcount)

        val layoutManager = GridLayoutManager(activity, spanCount)

        val items = mutableListOf<PosMasterItemType>()

        // The list begins with only the placeholder, so the first tap always opens the dialog in
        // create mode.
        items.add(PosMasterItemListAdapter.EmptyItem(5))

        adapter = PosMasterItemListAdapter(activity, items, this@CommonLinkMasterFragment)
        requireView().findViewById<RecyclerView>(R.id.link_list).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.link_list).layoutManager = layoutManager

    }

    /**
     * Position and menu type are always passed. selected_item is added only in edit mode, and the
     * item must implement Parcelable or the cast throws ClassCastException.
     */
    private fun showCommonLinkCreationDialog(selectedPosition:Int, item: PosMasterItemType? = null, type: Int){
        // The tag lookup stops a second dialog from stacking on top when the user taps quickly
        // more than once.
        if(childFragmentManager.findFragmentByTag("CommonItemCreationDialog") == null){
            val dialog = CommonItemLinkCreationDialog()

            val args = Bundle().apply {
                putInt("selected_position", selectedPosition)
                putInt("selected_menu_type", type)
            }

            dialog.arguments = args

            if(item != null) {
                args.putParcelable("selected_item", (item as Parcelable))
            }

            // The dialog reports saves back through this fragment's masterItemSaved.
            dialog.registerSaveListener(this)

            dialog.show(childFragmentManager, "CommonItemCreationDialog")
        }

    }

}
