package com.telnoria.mpos.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.RecyclerViewItemListener;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Shows PosMasterItemType entries in two view types: entries whose getItemType() is 1 get the
 * add-item layout, and all others get the menu item layout.
 */
public class PosMasterItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /** Object used to inflate the view of list item */
    private LayoutInflater mInflater;

    /** Store the resource from where views are displayed- View from which context can be obtained **/
    private Context context;

    /** Holds the list of menu items **/
    public List<PosMasterItemType> menuDetailsList;

    /**
     * Holds the listener weakly so the adapter does not keep it alive. Once the listener has been
     * collected, clicks are ignored.
     */
    private WeakReference<RecyclerViewItemListener<PosMasterItemType>> weakReference;

    /**
     * @param context Resource context
     * @param menuDetailsList list of Menu
     * @param weakReference interface which helps in observing a click event of any item in menu list.
     */
    public PosMasterItemListAdapter(Context context, List<PosMasterItemType> menuDetailsList,
                                    RecyclerViewItemListener<PosMasterItemType> weakReference) {
        this.menuDetailsList = menuDetailsList;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.weakReference = new WeakReference<>(weakReference);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This test must match the one in onBindViewHolder. A holder built here for one type is
        // cast there by the same getItemType() value, so changing only one of them throws
        // ClassCastException.
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.custom_menu_add_item_holder, parent, false);
            return new CommonMenuEmptyHolder(view, weakReference);
        } else {
            View view = mInflater.inflate(R.layout.pos_menu_item_holder, parent, false);
            return new CustomMenuItemHolder(view, weakReference);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PosMasterItemType menu = menuDetailsList.get(position);
        if (menu.getItemType() == 1) {
            ((CommonMenuEmptyHolder) holder).bind(menu);
        }else {
            ((CustomMenuItemHolder) holder).bind(menu);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return menuDetailsList.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return menuDetailsList.size();
    }

    public Context getContext() {
        return context;
    }

    public static class CustomMenuItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /** View to display the menu list item **/
        public TextView menuItem;

        /** View to display the footer item which shows whether item is activated or not **/
        private TextView txtFooter;

        WeakReference<RecyclerViewItemListener<PosMasterItemType>> weakReference;

        /**
         * Hold the data of menu which requires modification
         */
        private PosMasterItemType item;

        /**
         * Initializes the holder
         */
        public CustomMenuItemHolder(@NonNull View itemView,WeakReference<RecyclerViewItemListener<PosMasterItemType>> weakReference) {
            super(itemView);
            this.weakReference = weakReference;
            // Initialize the views in this block
            menuItem = itemView.findViewById(R.id.menu_item);
            txtFooter = itemView.findViewById(R.id.txtFooter);
            itemView.setOnClickListener(this);
        }

        /**
         * @param menuDetails Display the menu details in holder
         */
        public void bind(PosMasterItemType menuDetails) {
            item = menuDetails;
            menuItem.setText(menuDetails.getSpinnerText());
            String footerMsg;

            // Let's set the footer message of menu which is activated or not
            if(menuDetails.selectionStatus()) { // Status is activated
                footerMsg = "";
            } else { // Status is not activated
                footerMsg = "ACTIVATE"; // Display ACTIVATION message
            }
            txtFooter.setText(footerMsg);
        }

        @Override
        public void onClick(View view) {
            // Clicks are routed by the clicked view's id: the delete_item id goes to deleteItem,
            // and any other id goes to onItemSelected.
            if (view.getId() == R.id.delete_item) {
                if (weakReference != null && weakReference.get() != null) {
                    // getLayoutPosition() is the position in the layout the user saw. It can
                    // differ from the adapter position while updates are pending.
                    weakReference.get().deleteItem(getLayoutPosition(),item);
                }
            } else {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onItemSelected(getLayoutPosition(),item);
                }
            }
        }
    }

    /**
     * Holder for the add-item row. It only remembers the bound item and reports every click as a
     * selection.
     */
    public static class CommonMenuEmptyHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

        WeakReference<RecyclerViewItemListener<T>> weakReference;

        /**
         * Hold the data of menu which requires modification
         */
        private T emptyMenuItem;

        public CommonMenuEmptyHolder(@NonNull View itemView, WeakReference<RecyclerViewItemListener<T>> weakReference) {
            super(itemView);
            this.weakReference = weakReference;
            itemView.setOnClickListener(this);
        }

        public void bind(T menuDetails) {
            emptyMenuItem = menuDetails;
        }

        @Override
        public void onClick(View view) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onItemSelected(getLayoutPosition(), emptyMenuItem);
                }
        }
    }

    /**
     * Placeholder entry for the add-item row. By default its getItemType() is 1, so it takes the
     * add-item layout.
     */
    public static class EmptyItem implements PosMasterItemType {

        private int type = 1;

        public EmptyItem() {
            this.category = 0;
            this.type = 1;
        }

        public EmptyItem(int category) {
            this.category = category;
            this.type = 1;
        }

        /**
         * A type other than 1 makes this entry use the menu item layout and its holder instead.
         */
        public EmptyItem(int category, int type) {
            this.category = category;
            this.type = type;
        }

        public int category;

        /**
         * Category and type are parcelled, so EmptyItem(4, 2) written and read back yields
         * category 4 and type 2.
         */
        protected EmptyItem(Parcel in) {
            category = in.readInt();
            type = in.readInt();
        }

        public static final Parcelable.Creator<EmptyItem> CREATOR = new Parcelable.Creator<EmptyItem>() {
            @Override
            public EmptyItem createFromParcel(Parcel in) {
                return new EmptyItem(in);
            }

            @Override
            public EmptyItem[] newArray(int size) {
                return new EmptyItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with the Parcel constructor: category then type are the ints written
         * and read.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(category);
            parcel.writeInt(type);
        }

        @NotNull
        @Override
        public String getSpinnerArabicText() {
            return null;
        }

        @Override public int getItemId() {
            return 0;
        }

        @NotNull
        @Override
        public String getSpinnerText() {
            return null;
        }

        @Override public int getType() {
            return 0;
        }
        @Override public boolean selectionStatus() {
            return false;
        }

        @Override public int getItemType() {
            return type;
        }
    }
}
