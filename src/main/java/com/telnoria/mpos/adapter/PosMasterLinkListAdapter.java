/*
 * Shows a list of PosMasterItemType entries as cards with their spinner text, marking selected
 * entries by swapping the card's background and text colors, and passes taps to a listener held
 * through a weak reference. Every row, whatever its view type, uses the same layout and
 * CustomMenuItemHolder, which keeps the entry it last bound so a click can report that entry with
 * its layout position. The adapter reads menuDetailsList on every bind and count query, so changes
 * to that list show only after the usual RecyclerView notify calls.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.RecyclerViewItemListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class PosMasterLinkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private LayoutInflater mInflater;
    /** Holds the list of menu items **/
    public List<PosMasterItemType> menuDetailsList;
    /**
     * One weak reference is made per adapter and handed to every holder, so the adapter and its
     * rows never keep the listener alive; once it is collected, taps are silently dropped.
     */
    private WeakReference<RecyclerViewItemListener<PosMasterItemType>> weakReference;

    public PosMasterLinkListAdapter(Context context, List<PosMasterItemType> menuDetailsList,
                                    RecyclerViewItemListener<PosMasterItemType> weakReference) {
        this.menuDetailsList = menuDetailsList;
        this.mInflater = LayoutInflater.from(context);
        this.weakReference = new WeakReference<>(weakReference);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onBindViewHolder casts every holder to CustomMenuItemHolder, which holds only because
        // this method returns that holder for every view type.
        View view = mInflater.inflate(R.layout.pos_menu_item_holder, parent, false);
        return new CustomMenuItemHolder(view, weakReference);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PosMasterItemType menu = menuDetailsList.get(position);
        ((CustomMenuItemHolder) holder).bind(menu);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, so rows of different types are not recycled into
        // one another even though they share a layout.
        return menuDetailsList.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return menuDetailsList.size();
    }

    public static class CustomMenuItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /** View to display the menu list item **/
        public TextView menuItem;

        WeakReference<RecyclerViewItemListener<PosMasterItemType>> weakReference;

        /**
         * Hold the data of menu which requires modification
         */
        private PosMasterItemType item;
        CardView cardView ;
        /**
         * Initializes the holder
         */
        public CustomMenuItemHolder(@NonNull View itemView,WeakReference<RecyclerViewItemListener<PosMasterItemType>> weakReference) {
            super(itemView);
            this.weakReference = weakReference;
            // Initialize the views in this block
            menuItem = itemView.findViewById(R.id.menu_item);

            cardView = itemView.findViewById(R.id.root_view);
            itemView.setOnClickListener(this);
        }

        /**
         * @param menuDetails Display the menu details in holder
         */
        public void bind(PosMasterItemType menuDetails) {
            item = menuDetails;
            menuItem.setText(menuDetails.getSpinnerText());

            // Selected rows get a color_normal background with white text; other rows get the
            // white color resource as background with color_normal text, so the two colors trade
            // places.
            if(menuDetails.selectionStatus()){
                TypedValue typedValue = new TypedValue();
                // With resolveRefs set to true, the theme attribute is followed to its final
                // value, and data then holds the packed color int.
                cardView.getContext().getTheme().resolveAttribute(R.attr.color_normal, typedValue, true);
                int fromR = typedValue.data;
                cardView.setCardBackgroundColor(fromR);
                menuItem.setTextColor(Color.WHITE);
            } else {
                TypedValue typedValue = new TypedValue();
                // The attribute is resolved here too because the unselected state still needs
                // color_normal for its text.
                cardView.getContext().getTheme().resolveAttribute(R.attr.color_normal, typedValue, true);
                int fromR = typedValue.data;
                cardView.setCardBackgroundColor(  ResourcesCompat.getColor(itemView.getContext().getResources(),R.color.white_color, null));
                menuItem.setTextColor(fromR);
            }
        }

        @Override
        public void onClick(View view) {
            // Only a click whose view id is delete_item calls deleteItem; any other id calls
            // onItemSelected, both with the current layout position and the last bound entry.
            if (view.getId() == R.id.delete_item) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().deleteItem(getLayoutPosition(),item);
                }
            } else {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onItemSelected(getLayoutPosition(),item);
                }
            }
        }
    }

}
