/*
 * Lists custom menu summaries, each row showing an English and an Arabic name plus a delete icon.
 * Rows read from the public data list. Clicks go to the row view's Context, but only when that
 * Context implements RecyclerViewItemListener. A tap on the icon asks for deletion, and a tap
 * anywhere else in the row selects the summary.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.CustomMenuSummary;
import com.telnoria.mpos.interfaces.RecyclerViewItemListener;

import java.util.ArrayList;
import java.util.List;

public class CustomMenuMasterListAdapter extends RecyclerView.Adapter<CustomMenuMasterListAdapter.CustomMenuViewHolder> {

    public ArrayList<CustomMenuSummary> data = new ArrayList<>();
    /**
     * The constructor gives the LiveData the same ArrayList as data. Changing data changes what
     * observers read, but it does not notify them.
     */
    public MutableLiveData<List<CustomMenuSummary>> liveData = new MutableLiveData<>();
    private Context context;
    private LayoutInflater layoutInflater;

    public CustomMenuMasterListAdapter(Context context){
        liveData.setValue(data);
        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public CustomMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.custom_menu_master_item,parent,false);
        return new CustomMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomMenuViewHolder holder, int position) {
        // The list is read by position with no bounds check, so the caller must call notify after
        // each change to data.
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

     static class CustomMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomMenuSummary customMenuSummary;
        private TextView tvItemName;
        private TextView tvItemAName;
        private ImageView btnDelete;

        CustomMenuViewHolder(View v) {
            super(v);
            tvItemName = v.findViewById(R.id.txt_custom_menu_en);
            tvItemAName = v.findViewById(R.id.txt_custom_menu_ar);
            btnDelete = v.findViewById(R.id.img_ic_delete);
            btnDelete.setOnClickListener(this);
            v.setOnClickListener(this);
        }

        /**
         * A null summary is skipped, so a recycled row keeps the previous row's text and summary.
         */
        void bind(CustomMenuSummary customMenuSummary) {
            if (customMenuSummary != null) {
                this.customMenuSummary = customMenuSummary;
                tvItemName.setText(customMenuSummary.getSummaryName());
                tvItemAName.setText(customMenuSummary.getSummaryAName());
            }
        }

        @Override
        public void onClick(View v) {
            // No listener is stored. The callback target is found from the view's Context each
            // time, and clicks are ignored when that Context does not implement the interface.
            Context context = v.getContext();
            if(context!=null && context instanceof RecyclerViewItemListener) {
                // The delete icon and the row both use this handler, and the view id tells the two
                // apart.
                if (v.getId() == R.id.img_ic_delete)
                    ((RecyclerViewItemListener<CustomMenuSummary>) context).deleteItem(getLayoutPosition(), customMenuSummary);
                else
                    ((RecyclerViewItemListener<CustomMenuSummary>) context).onItemSelected(getLayoutPosition(), customMenuSummary);
            }

        }
    }
}
