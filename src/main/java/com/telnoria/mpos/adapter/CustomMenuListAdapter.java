/*
 * Shows a mixed list of CustomMenuType entries, where each entry's getType() picks one of three
 * row kinds: a load-more button, an empty placeholder, or a named menu item with a delete icon.
 * getItemViewType passes the type code to onCreateViewHolder, which inflates the matching layout.
 * onBindViewHolder then casts the entry and the holder by the same code. Every holder shares one
 * weak reference to the caller's listener and forwards clicks to it with the row's layout position
 * and its bound entry.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.interfaces.RecyclerViewItemListener;
import com.telnoria.mpos.misc.CustomMenuType;

import java.lang.ref.WeakReference;
import java.util.List;

public class CustomMenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * This is the caller's own list, not a copy. Changes made to it show up only after the caller
     * notifies the adapter.
     */
    public List<CustomMenuType> menuDetailsList;
    // allows clicks events to be caught
    private WeakReference<RecyclerViewItemListener<CustomMenuType>> weakReference;

    /**
     * The listener is held weakly, so the adapter does not keep it alive. Clicks that arrive after
     * it has been collected are dropped.
     */
    public CustomMenuListAdapter(Context context, List<CustomMenuType> menuItemList,  RecyclerViewItemListener<CustomMenuType> listener){
        this.menuDetailsList=menuItemList;
        mInflater = LayoutInflater.from(context);
        weakReference = new WeakReference<>(listener);
    }



    /**
     * Row for a real menu item. Only the delete icon gets a click listener in the constructor.
     */
    public static class CustomMenuItemHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        public TextView menuItem ;
        /**
         * Set by bind and passed back to the listener on click, so a row must be bound before its
         * clicks carry an item.
         */
        private MenuItem customMenuItem;
        public ImageView deleteButton ;
        WeakReference<RecyclerViewItemListener<CustomMenuType>> weakReference;

        public CustomMenuItemHolder(View v,WeakReference<RecyclerViewItemListener<CustomMenuType>> weakReference) {
            super(v);
            this.weakReference=weakReference;
            menuItem=v.findViewById(R.id.menu_item);
            deleteButton = v.findViewById(R.id.delete_item);
            deleteButton.setOnClickListener(this);
        }

        /**
         * Shows the English name only, through getItemEname.
         */
        public void bind(MenuItem  customMenuItem) {
            this.customMenuItem = customMenuItem;
            menuItem.setText(customMenuItem.getItemEname());
        }

        @Override
        public void onClick(View v) {
            // A tap on the delete icon becomes deleteItem(position, item) on the listener.
            if(v.getId()== R.id.delete_item){
                // Both checks are needed: the reference field could be null, and the listener
                // behind it could already have been collected.
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().deleteItem(getLayoutPosition(), customMenuItem);
                }
            }else {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onItemSelected(getLayoutPosition(), customMenuItem);
                }
            }
        }
    }

    /**
     * Placeholder row: the whole view is clickable, and a tap reports the EmptyMenuItem through
     * onItemSelected.
     */
    public static class CustomMenuEmptyHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        private EmptyMenuItem emptyMenuItem;
        WeakReference<RecyclerViewItemListener<CustomMenuType>> weakReference;

        public CustomMenuEmptyHolder(View v,WeakReference<RecyclerViewItemListener<CustomMenuType>> weakReference) {
            super(v);
            this.weakReference=weakReference;
            v.setOnClickListener(this);
        }

        public void bind(EmptyMenuItem emptyMenuItem) {
            this.emptyMenuItem = emptyMenuItem;
        }

        @Override
        public void onClick(View v) {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().onItemSelected(getLayoutPosition(), emptyMenuItem);
            }
        }
    }

    /**
     * Row holding a load-more button. A tap on the button reports the LoadMoreMenuItem through
     * onItemSelected.
     */
    public static class LoadMoreItemHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        Button loadMoreButton;
        private LoadMoreMenuItem loadMoreMenuItem;
        WeakReference<RecyclerViewItemListener<CustomMenuType>> weakReference;

        public LoadMoreItemHolder(View v,WeakReference<RecyclerViewItemListener<CustomMenuType>> weakReference) {
            super(v);
            this.weakReference=weakReference;
            loadMoreButton=v.findViewById(R.id.load_more_items);
            loadMoreButton.setOnClickListener(this);
        }

        public void bind(LoadMoreMenuItem loadMoreMenuItem) {
            this.loadMoreMenuItem = loadMoreMenuItem;
        }

        @Override
        public void onClick(View v) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onItemSelected(getLayoutPosition(), loadMoreMenuItem);
                }
        }
    }

    // View types: 0 = load more, 1 = empty, 2 = menu item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Every code other than 1 or 2, including 0, gets the load-more layout. So getType must
        // return 0, 1 or 2; any other code is bound as a menu item in onBindViewHolder, and the
        // holder cast there fails.
        if (viewType == 1){
            view = mInflater.inflate(R.layout.custom_menu_add_item_holder, parent, false);
        viewHolder = new CustomMenuEmptyHolder(view,weakReference);
        }else if (viewType == 2){
            view = mInflater.inflate(R.layout.custom_menu_item_holder, parent, false);
            viewHolder = new CustomMenuItemHolder(view,weakReference);
        }else{
            view = mInflater.inflate(R.layout.custom_menu_add_more_item_holder, parent, false);
            viewHolder = new LoadMoreItemHolder(view,weakReference);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder was made for this same position's type code, so the cast in each branch
        // matches the holder's class.
        CustomMenuType customMenuType = menuDetailsList.get(position);
        if (customMenuType.getType() == 0){
            LoadMoreItemHolder loadMoreItemHolder = (LoadMoreItemHolder)holder;
            loadMoreItemHolder.bind((LoadMoreMenuItem) customMenuType);
        }else if (customMenuType.getType() == 1){
            CustomMenuEmptyHolder customMenuEmptyHolder = (CustomMenuEmptyHolder) holder;
            customMenuEmptyHolder.bind((EmptyMenuItem) customMenuType);
        }else{
            CustomMenuItemHolder customMenuItemHolder=(CustomMenuItemHolder)holder;
            customMenuItemHolder.bind((MenuItem) customMenuType);
        }
    }

    @Override
    public int getItemViewType(int position) {
       // The type code comes straight from the entry; for example, an EmptyMenuItem at position 3
       // makes position 3 use viewType 1.
       return menuDetailsList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return menuDetailsList.size();
    }


    /**
     * Marker entry with no data. Its fixed type 0 is what puts a load-more row into the list.
     */
    public static class LoadMoreMenuItem implements CustomMenuType {

        @Override
        public int getType() {
            return 0;
        }
    }

    /**
     * Marker entry with no data. Its fixed type 1 makes the row a clickable placeholder.
     */
    public static class EmptyMenuItem  implements CustomMenuType {

        @Override
        public int getType() {
            return 1;
        }
    }
}
