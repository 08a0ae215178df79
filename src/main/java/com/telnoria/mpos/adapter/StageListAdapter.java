/*
 * Shows a list of StageMaster entries as cards and reports taps back to a StageSelectionListener.
 * The adapter inflates one card layout per row and gives each StageViewHolder the same weak
 * listener reference, so the holders never keep the listener alive. Binding copies the name and
 * description into the card and colours it by the entry's selected flag. A tap sends the bound
 * entry and its layout position to the listener, which decides what changes.
 */
package com.telnoria.mpos.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.interfaces.StageSelectionListener;
import com.telnoria.mpos.utils.StageMaster;

import java.lang.ref.WeakReference;
import java.util.List;

public class StageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is stored as passed, so changes the caller makes to it show up on the next count or
     * bind.
     */
    private List<StageMaster> stageMasterList;
    /**
     * Weak so the adapter does not keep the listener alive; once the listener is collected, clicks
     * are ignored.
     */
    private WeakReference<StageSelectionListener> stageSelectionListenerWeakReference;

    public StageListAdapter(List<StageMaster> stageMasterList, StageSelectionListener stageSelectionListener) {
        this.stageMasterList = stageMasterList;
        this.stageSelectionListenerWeakReference = new WeakReference<>(stageSelectionListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stage_master_layout, parent, false);
        return new StageViewHolder(view, stageSelectionListenerWeakReference);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StageMaster stageMaster = stageMasterList.get(position);
        ((StageViewHolder) holder).bind(stageMaster);
    }

    @Override
    public int getItemCount() {
        return stageMasterList.size();
    }

    static class StageViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        private WeakReference<StageSelectionListener> stageSelectionListenerWeakReference;

        private CardView cardView;
        private TextView tvStageName, tvStageDesc;

        private StageMaster stageMaster;

        StageViewHolder(View itemView, WeakReference<StageSelectionListener> stageSelectionListenerWeakReference) {
            super(itemView);
            this.stageSelectionListenerWeakReference = stageSelectionListenerWeakReference;
            cardView = itemView.findViewById(R.id.root_view);
            tvStageName = itemView.findViewById(R.id.stage_name);
            tvStageDesc = itemView.findViewById(R.id.stage_desc);
            itemView.setOnClickListener(this);
        }

        void bind(StageMaster stageMaster) {
            this.stageMaster = stageMaster;
            tvStageName.setText(stageMaster.getStageName());
            tvStageDesc.setText(stageMaster.getStageDesc());
            // Selected cards take their background from the theme attribute color_normal with
            // white text, and unselected cards use the transparent colour resource with black
            // text. Both branches set all three colours, or a recycled card would keep the
            // previous row's look.
            if (stageMaster.isSelected()) {
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = cardView.getContext().getTheme();
                theme.resolveAttribute(R.attr.color_normal, typedValue, true);
                @ColorInt int color = typedValue.data;
                cardView.setCardBackgroundColor(color);
                tvStageName.setTextColor(Color.WHITE);
                tvStageDesc.setTextColor(Color.WHITE);
            } else {
                cardView.setCardBackgroundColor(ResourcesCompat.getColor(itemView.getContext().getResources(), R.color.transparent, null));
                tvStageName.setTextColor(Color.BLACK);
                tvStageDesc.setTextColor(Color.BLACK);
            }
        }

        @Override
        public void onClick(View v) {
            // Checks both the reference and its target. getLayoutPosition gives the row's place in
            // the last layout pass, which can differ from its adapter position while changes are
            // pending.
            if (stageSelectionListenerWeakReference != null && stageSelectionListenerWeakReference.get() != null) {
                stageSelectionListenerWeakReference.get().onSelectedStage(stageMaster, getLayoutPosition());
            }
        }
    }

}
