/*
 * Shows a list of plain strings in a RecyclerView, inflating pos_function_holder from the parent's
 * context for every row and letting PosFunctionHolder render each string through performBind.
 */
package com.telnoria.mpos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.holder.PosFunctionHolder;

import java.util.List;

public class PosFunctionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so changes to the caller's list show only after the caller notifies this
     * adapter; nothing here sends change events.
     */
    private List<String> posFunctionList;

    public PosFunctionsAdapter(List<String> posFunctionList) {
        this.posFunctionList = posFunctionList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_function_holder, parent, false);
        return new PosFunctionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String posFunction = posFunctionList.get(position);
        ((PosFunctionHolder) holder).performBind(posFunction);
    }

    @Override
    public int getItemCount() {
        return posFunctionList.size();
    }
}
