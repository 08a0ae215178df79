/*
 * Binds a sub-group to a grid cell and, on tap, passes the bound Group2 itself rather than a
 * position to the hosting context as a PosMenuListener.
 */
package com.telnoria.mpos.adapter.holder;

import android.view.View;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.databinding.Group2LayoutBinding;
import com.telnoria.mpos.interfaces.PosMenuListener;
import com.telnoria.mpos.view.fragment.MenuFragment;

public class Group2Holder extends SortedListAdapter.ViewHolder<Group2> implements View.OnClickListener{

    private static final String TAG="ItemHolder";
    private final Group2LayoutBinding itemViewGridBinding;
    public Group2Holder(Group2LayoutBinding itemViewGridBinding) {
        super(itemViewGridBinding.getRoot());
        this.itemViewGridBinding=itemViewGridBinding;
        this.itemViewGridBinding.getRoot().setOnClickListener(this);
    }


    @Override
    protected void performBind(Group2 group2) {
        itemViewGridBinding.setGroup2(group2);
    }

    @Override
    public void onClick(View view) {
        try {
            ((PosMenuListener)view.getContext()).subGroupItemClick(getCurrentItem());
        } catch (ClassCastException e) {
            // Rethrows the failed cast with a message, so the tap crashes instead of being
            // ignored.
            throw new ClassCastException(MenuFragment.class.getName() + " must implement OnArticleSelectedListener");

        }
    }

}
