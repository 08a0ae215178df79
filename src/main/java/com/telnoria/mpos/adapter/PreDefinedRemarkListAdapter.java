/*
 * Lists predefined remark strings and, when a row is tapped, sends the listener the remark
 * prefixed with the adapter's type label together with the row's layout position. Every row uses
 * the pos_function_holder layout and a CustomRemarkHolder, and each holder receives the same weak
 * listener reference and label at creation, so they cannot change per row.
 */
package com.telnoria.mpos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.interfaces.CustomRemarkSelectionListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class PreDefinedRemarkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /** Holds the list of predefined remarks **/
    private List<String> posFunctionList;

    public WeakReference<CustomRemarkSelectionListener> customRemarkSelectionListenerWeakReference;

    /**
     * Label copied into each holder when it is created; changing this field later does not affect
     * holders that already exist.
     */
    String type;

    /**
     * @param posFunctionList list of predefined remarks
     */
    public PreDefinedRemarkListAdapter(List<String> posFunctionList,
                                       WeakReference<CustomRemarkSelectionListener>
                                               customRemarkSelectionListenerWeakReference,
                                       String type) {
        this.posFunctionList = posFunctionList;
        this.customRemarkSelectionListenerWeakReference = customRemarkSelectionListenerWeakReference;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_function_holder,
                    parent, false);
            // The listener is passed on exactly as the caller wrapped it, so the caller decides
            // how long it stays reachable.
            return new CustomRemarkHolder(view, customRemarkSelectionListenerWeakReference, type);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The remark string is only displayed; clicks later read it back from the TextView, not
        // from this list.
        String posFunction = posFunctionList.get(position);
            ((CustomRemarkHolder) holder).performBind(posFunction);
    }

    @Override
    public int getItemCount() {
        return posFunctionList.size();
    }


    public static class CustomRemarkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /** Log tag of this holder */
        private static final String TAG = "ItemHolder";

        /** View to display the remark text in holder */
        private TextView posFunctionTV;

        String type;

        WeakReference<CustomRemarkSelectionListener> customRemarkSelectionListenerWeakReference;

        public CustomRemarkHolder(@NonNull View itemView,
                                  WeakReference<CustomRemarkSelectionListener>
                                          customRemarkSelectionListenerWeakReference, String type) {
            super(itemView);

            // Initialize the views in this block
            posFunctionTV = itemView.findViewById(R.id.function_name);
            itemView.setOnClickListener(this);
            this.customRemarkSelectionListenerWeakReference = customRemarkSelectionListenerWeakReference;
            this.type = type;
        }

        /**
         * @param posFunction the remark text to display
         */
        public void performBind(String posFunction) {
            posFunctionTV.setText(posFunction);
        }

        @Override
        public void onClick(View view) {
            if (customRemarkSelectionListenerWeakReference != null &&
                    customRemarkSelectionListenerWeakReference.get() != null) {
                // The message is the label, a spaced colon and the shown text, so type "Void" and
                // remark "Damaged" give "Void : Damaged"; a null type gives "null : Damaged"
                // through string concatenation.
                customRemarkSelectionListenerWeakReference.get().onSelectedRemark(this.type+" : "+posFunctionTV.getText().toString(), getLayoutPosition());
            }
        }

        /**
         * Gets the item name from resources based on the resource id passed as parameter
         * @param resourceID Resource id to search string
         * @return string value of resource id passed
         */
        private String getString(int resourceID) {
            return itemView.getResources().getString(resourceID);
        }
    }
}
