/*
 * Binds a sub-header into its layout. On a tap it passes the holder's current item to the host
 * context, which must implement PosModifierListener, and then marks that item as selected.
 */
package com.telnoria.mpos.adapter.holder;

import android.view.View;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.SubHeader;
import com.telnoria.mpos.databinding.SubheaderLayoutBinding;
import com.telnoria.mpos.interfaces.PosModifierListener;
import com.telnoria.mpos.view.activity.ModifierDetailActivity;

@SuppressWarnings(value = "unchecked")
public class SubHeaderHolder extends SortedListAdapter.ViewHolder<SubHeader> implements View.OnClickListener {

    private static final String TAG = "ItemHolder";
    private final SubheaderLayoutBinding itemViewGridBinding;


    public SubHeaderHolder(SubheaderLayoutBinding itemViewGridBinding) {
        super(itemViewGridBinding.getRoot());
        this.itemViewGridBinding = itemViewGridBinding;
        this.itemViewGridBinding.getRoot().setOnClickListener(this);
    }

    @Override
    protected void performBind(SubHeader item) {
        itemViewGridBinding.setSubheader(item);
    }


    @Override
    public void onClick(View v) {
        // call PosModifierListener on the host class
        try {
            PosModifierListener modifierListener = (PosModifierListener) v.getContext();
            // The listener runs before isSelected is set, so it still sees the item's earlier
            // flag. If the listener throws, the flag is not changed.
            modifierListener.subHeaderClickListener(getCurrentItem());
            getCurrentItem().isSelected.set(true);
        } catch (ClassCastException ex) {
            // A host context that is not a PosModifierListener makes the cast fail, and the
            // exception is rethrown with a message naming ModifierDetailActivity.
            throw new ClassCastException(ModifierDetailActivity.class.getName() + " must implement PosModifierListener");
        }
    }
}
