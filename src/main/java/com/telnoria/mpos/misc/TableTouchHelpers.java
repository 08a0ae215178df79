/*
 * Swipe-to-delete for the table list held by a TableCreationAdapter: a left or right swipe removes
 * that row from the adapter's list and then redraws the list.
 */
package com.telnoria.mpos.misc;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.adapter.TableCreationAdapter;
import com.telnoria.mpos.interfaces.TableType;
import com.telnoria.mpos.interfaces.ViewTouchListener;

import java.lang.ref.WeakReference;

public class TableTouchHelpers extends ItemTouchHelper.SimpleCallback {
    private TableCreationAdapter mAdapter;
    private WeakReference<ViewTouchListener<TableType>> listener;

    public TableTouchHelpers(TableCreationAdapter adapter, WeakReference<ViewTouchListener<TableType>> listener) {
        // Drag is enabled up and down and swipe left and right; the two callbacks below handle
        // each of them.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mAdapter = adapter;
        this.listener = listener;

    }

    /**
     * Returning true reports the drag as accepted even though no data moves, so the rows keep
     * their order.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        final int fromPos = viewHolder.getAdapterPosition();
        final int toPos = target.getAdapterPosition();
        // items are not reordered in the adapter
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();

            // Removes the row from the adapter's own list by its adapter position;
            // notifyDataSetChanged then rebinds every row instead of animating a single removal.
            mAdapter.getTableList().remove(position);

        mAdapter.notifyDataSetChanged();
    }
}
