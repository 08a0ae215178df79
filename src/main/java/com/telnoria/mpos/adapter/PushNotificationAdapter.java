/*
 * Shows PushNotification entries through SortedListAdapter, which receives the item class and the
 * caller's comparator for ordering. Each row is inflated with data binding into a
 * PushNotificationHolder, and both item comparisons here return false for every pair of
 * notifications.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnoria.mpos.adapter.holder.PushNotificationHolder;
import com.telnoria.mpos.dao.PushNotification;
import com.telnoria.mpos.databinding.PushnotificationViewBinding;

import java.util.Comparator;

public class PushNotificationAdapter extends SortedListAdapter<PushNotification> {

    public PushNotificationAdapter(Context context, Comparator<PushNotification> comparator) {
        super(context, PushNotification.class, comparator);
    }

    @Override
    protected ViewHolder<? extends PushNotification> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        PushnotificationViewBinding clockItemBinding = PushnotificationViewBinding.inflate(inflater, parent, false);
        return new PushNotificationHolder(clockItemBinding);
    }

    /**
     * Returns false for every pair, so no two notifications are ever reported as the same item.
     */
    @Override
    protected boolean areItemsTheSame(PushNotification item1, PushNotification item2) {
        return false;
    }

    @Override
    protected boolean areItemContentsTheSame(PushNotification oldItem, PushNotification newItem) {
        return false;
    }

}
