/*
 * Lists User records as selectable cards and reports taps to a UserSelectionListener held through
 * a weak reference. It reuses the stage card layout, hides its description text once per holder,
 * and shows only the user's name. A row's colours follow the user's isSelected field. A tap passes
 * the bound user and its layout position to the listener.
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
import com.telnoria.mpos.dao.User;
import com.telnoria.mpos.interfaces.UserSelectionListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class UsersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as passed; the adapter reads it on each count and bind.
     */
    private List<User> userMasterList;
    private WeakReference<UserSelectionListener> userSelectionListenerWeakReference;

    public UsersListAdapter(List<User> userMasterList, UserSelectionListener userSelectionListener) {
        this.userMasterList = userMasterList;
        this.userSelectionListenerWeakReference = new WeakReference<>(userSelectionListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as the stage list, so the stage_name and stage_desc ids are looked up below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stage_master_layout, parent, false);
        return new UserViewHolder(view, userSelectionListenerWeakReference);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        User userMaster = userMasterList.get(position);
        ((UsersListAdapter.UserViewHolder) holder).bind(userMaster);
    }

    @Override
    public int getItemCount() {
        return userMasterList.size();
    }

    static class UserViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        private WeakReference<UserSelectionListener> userSelectionListenerWeakReference;

        private CardView cardView;
        private TextView tvStageName, tvStageDesc;

        private User user;

        UserViewHolder(View itemView, WeakReference<UserSelectionListener> userSelectionListenerWeakReference) {
            super(itemView);
            this.userSelectionListenerWeakReference = userSelectionListenerWeakReference;
            cardView = itemView.findViewById(R.id.root_view);
            tvStageName = itemView.findViewById(R.id.stage_name);
            tvStageDesc = itemView.findViewById(R.id.stage_desc);
            // Hidden in the constructor rather than in bind because no user row shows a
            // description, and a recycled holder keeps the GONE state.
            tvStageDesc.setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        void bind(User user) {
            this.user = user;
            tvStageName.setText(user.getName());
            // Reads the public isSelected field directly. Selected rows use the theme's
            // color_normal background with white text, and other rows the transparent colour with
            // black text. Both branches set the colours so recycled cards do not carry over the
            // previous row's state.
            if (user.isSelected) {
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = cardView.getContext().getTheme();
                theme.resolveAttribute(R.attr.color_normal, typedValue, true);
                @ColorInt int color = typedValue.data;
                cardView.setCardBackgroundColor(color);
                tvStageName.setTextColor(Color.WHITE);
            } else {
                cardView.setCardBackgroundColor(ResourcesCompat.getColor(itemView.getContext().getResources(), R.color.transparent, null));
                tvStageName.setTextColor(Color.BLACK);
            }
        }

        @Override
        public void onClick(View v) {
            // Does nothing once the listener has been collected; otherwise sends the last bound
            // user and the position from the latest layout pass.
            if (userSelectionListenerWeakReference != null && userSelectionListenerWeakReference.get() != null) {
                userSelectionListenerWeakReference.get().onSelectedUser(user, getLayoutPosition());
            }
        }
    }

}
