/*
 * Binds a sub-item into its layout. On a tap it hands the holder's current item to the host
 * context as a PosModifierListener, and then sets the item's isSelected flag to true.
 */
package com.telnoria.mpos.adapter.holder;

import android.view.View;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.SubItem;
import com.telnoria.mpos.databinding.SubitemLayoutBinding;
import com.telnoria.mpos.interfaces.PosModifierListener;
import com.telnoria.mpos.view.activity.ModifierDetailActivity;

@SuppressWarnings(value = "unchecked")
public class SubItemHolder extends SortedListAdapter.ViewHolder<SubItem> implements View.OnClickListener {

    private static final String TAG = "ItemHolder";
    private final SubitemLayoutBinding itemViewGridBinding;


    public SubItemHolder(SubitemLayoutBinding itemViewGridBinding) {
        super(itemViewGridBinding.getRoot());
        this.itemViewGridBinding = itemViewGridBinding;
        this.itemViewGridBinding.getRoot().setOnClickListener(this);
    }

    @Override
    protected void performBind(SubItem item) {
        itemViewGridBinding.setSubitem(item);
    }


    @Override
    public void onClick(View v) {
        // call PosModifierListener on the host class
        try {
            PosModifierListener modifierListener = (PosModifierListener) v.getContext();
            // The flag is set only after subItemClickListener returns, so the callback sees the
            // earlier value. An exception from the callback leaves the flag unchanged.
            modifierListener.subItemClickListener(getCurrentItem());
            getCurrentItem().isSelected.set(true);
        } catch (ClassCastException ex) {
            // If the host context does not implement PosModifierListener, the failed cast is
            // rethrown with a message naming ModifierDetailActivity.
            throw new ClassCastException(ModifierDetailActivity.class.getName() + " must implement PosModifierListener");
        }
    }
}
