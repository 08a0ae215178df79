/*
 * Base adapter for rows kept in an androidx SortedList, which the constructor builds around a
 * callback. The callback passes ordering and sameness checks to the subclass's compare,
 * areItemsTheSame and areItemContentsTheSame, and turns each insert, remove, move and change into
 * the matching RecyclerView notify call. Callers queue list changes on an Editor from edit().
 * commit() runs them inside one batched update. On bind, the holder first records the item and
 * then runs the subclass's performBind.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * RecyclerView adapter over a SortedList kept in the order of the given comparator. Changes are
 * made through {@link #edit()} and reach the list, with their change animations, on commit().
 */
public abstract class SortedListAdapter<T> extends RecyclerView.Adapter<SortedListAdapter.ViewHolder<? extends T>> {

    /**
     * Marks the classes that are shown through a SortedListAdapter.
     */
    public interface ViewModel {
    }

    /**
     * Holder of one row; performBind shows the item.
     */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        /**
         * Set by bind just before performBind, so it is already current when read inside
         * performBind. It stays null until the holder is first bound.
         */
        private T currentItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /** The item this row shows now. */
        public T getCurrentItem() {
            return currentItem;
        }

        /**
         * Final, so a subclass cannot skip the step that stores currentItem; onBindViewHolder is
         * its caller here.
         */
        final void bind(T item) {
            currentItem = item;
            performBind(item);
        }

        protected abstract void performBind(T item);
    }

    /**
     * Collects changes; commit() applies them in the order they were made.
     */
    public final class Editor {

        /**
         * Each action keeps the list reference it was given, not a copy, so elements added to that
         * list before commit() are included when the action runs.
         */
        private final List<Runnable> actions = new ArrayList<>();

        public Editor add(List<T> items) {
            actions.add(() -> sortedList.addAll(items));
            return this;
        }

        /**
         * SortedList.replaceAll makes the given items the whole content, dispatching an insert,
         * remove or change for each difference.
         */
        public Editor update(List<T> items) {
            actions.add(() -> sortedList.replaceAll(items));
            return this;
        }

        /**
         * Queued like the others, so it clears at commit time in queue order;
         * edit().add(a).clear().commit() ends with an empty list.
         */
        public Editor clear() {
            actions.add(sortedList::clear);
            return this;
        }

        /**
         * The queue is emptied after running, so the same Editor can be committed again without
         * replaying earlier actions.
         */
        public void commit() {
            // While batching, SortedList holds back the callback's notifications and merges
            // consecutive ones of the same kind; they reach the RecyclerView at endBatchedUpdates.
            sortedList.beginBatchedUpdates();
            for (Runnable action : actions) {
                action.run();
            }
            sortedList.endBatchedUpdates();
            actions.clear();
        }
    }

    private final LayoutInflater inflater;
    /**
     * Only the Editor's actions change it; getItem and onBindViewHolder only read it.
     */
    private final SortedList<T> sortedList;

    public SortedListAdapter(Context context, Class<T> itemClass, final Comparator<T> comparator) {
        inflater = LayoutInflater.from(context);
        // SortedList takes itemClass to create its backing array of T.
        sortedList = new SortedList<>(itemClass, new SortedList.Callback<T>() {
            @Override
            public int compare(T a, T b) {
                return comparator.compare(a, b);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                // When an added item matches an existing one by areItemsTheSame, this check
                // decides whether onChanged fires for the replaced row.
                return areItemContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(T item1, T item2) {
                // The outer-class qualifier is needed because an unqualified call would resolve to
                // this callback method and recurse.
                return SortedListAdapter.this.areItemsTheSame(item1, item2);
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    protected abstract ViewHolder<? extends T> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract boolean areItemsTheSame(T item1, T item2);

    protected abstract boolean areItemContentsTheSame(T oldItem, T newItem);

    public Editor edit() {
        return new Editor();
    }

    /**
     * The item at position, or null when the list holds no such position.
     */
    public T getItem(int position) {
        // With three items, getItem(3) and getItem(-1) both return null instead of throwing.
        return position >= 0 && position < sortedList.size() ? sortedList.get(position) : null;
    }

    @NonNull
    @Override
    public final ViewHolder<? extends T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Hands the subclass the inflater created once in the constructor, so the subclass does
        // not create its own.
        return onCreateViewHolder(inflater, parent, viewType);
    }

    /**
     * The cast is unchecked, so each holder the subclass creates must accept any item that can sit
     * at its position; otherwise performBind can fail with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull ViewHolder<? extends T> holder, int position) {
        ((ViewHolder<T>) holder).bind(sortedList.get(position));
    }

    @Override
    public int getItemCount() {
        return sortedList.size();
    }
}
