package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.adapter.holder.ReasonHolder;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.databinding.VoidReasonLayoutBinding;
import com.telnoria.mpos.interfaces.VoidReasonListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Lists void reasons, each in a ReasonHolder built from the data-bound layout.
 */
public class ReasonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /** Holds the reason master list **/
    private List<ReasonMaster> reasonMasterList;

    /** Object used to inflate the view of list item */
    private LayoutInflater mInflater;

    WeakReference<VoidReasonListener> voidReasonListener;
    /**
     * @param context Resource context
     * @param reasonMasterList list of reasons to display
     * @param voidReasonListener listener notified by the reason holders
     */
    public ReasonListAdapter(Context context, List<ReasonMaster> reasonMasterList, WeakReference<VoidReasonListener> voidReasonListener) {
        this.reasonMasterList = reasonMasterList;
        this.mInflater = LayoutInflater.from(context);
        // The caller's weak reference is kept as is and passed to every holder. All rows report to
        // the same listener, and none of them keeps it alive.
        this.voidReasonListener = voidReasonListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so the cast in onBindViewHolder always holds.
        VoidReasonLayoutBinding voidReasonLayoutBinding = VoidReasonLayoutBinding.inflate(mInflater, parent, false);
        return new ReasonHolder(voidReasonLayoutBinding,voidReasonListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Pickup the individual reason from the reason list.
        ReasonMaster item = reasonMasterList.get(position);
        ((ReasonHolder) holder).performBind(item);
    }

    @Override
    public int getItemCount() {
        return reasonMasterList.size();
    }

}
