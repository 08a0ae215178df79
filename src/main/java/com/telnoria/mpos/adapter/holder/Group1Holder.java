/*
 * Binds a top-level menu group to a grid cell and, on tap, sends the cell's layout position to the
 * hosting context as a PosMenuListener.
 */
package com.telnoria.mpos.adapter.holder;

import android.view.View;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.Group1;
import com.telnoria.mpos.databinding.Group1LayoutBinding;
import com.telnoria.mpos.interfaces.PosMenuListener;
import com.telnoria.mpos.view.fragment.MenuFragment;

public class Group1Holder  extends SortedListAdapter.ViewHolder<Group1> implements View.OnClickListener{
    private final Group1LayoutBinding itemViewGridBinding;

    private static final String TAG="ItemHolder";

    public Group1Holder( Group1LayoutBinding itemViewGridBinding) {
        super(itemViewGridBinding.getRoot());
        this.itemViewGridBinding=itemViewGridBinding;
        this.itemViewGridBinding.getRoot().setOnClickListener(this);
    }

    @Override
    protected void performBind(Group1 group1) {
        itemViewGridBinding.setGroup1(group1);
    }

    @Override
    public void onClick(View view) {
        try {
            ((PosMenuListener)view.getContext()).groupItemClick(getLayoutPosition());
        } catch (ClassCastException e) {
            // A context without the listener gets a ClassCastException with a clearer message, so
            // the tap fails with a crash instead of being ignored.
            throw new ClassCastException(MenuFragment.class.getName() + " must implement PosMenuListener");

        }
    }

}
