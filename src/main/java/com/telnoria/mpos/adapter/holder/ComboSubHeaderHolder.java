/*
 * Shows a combo group header row and hands the item currently bound to the row to a click listener
 * supplied at construction. Exceptions thrown in the handler, or a null listener, are printed
 * rather than crashing the tap.
 */
package com.telnoria.mpos.adapter.holder;

import android.view.View;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.ComboItem;
import com.telnoria.mpos.databinding.LandscapeComboSubHeaderLayoutBinding;
import com.telnoria.mpos.interfaces.ComboSubItemClickListener;

public class ComboSubHeaderHolder extends SortedListAdapter.ViewHolder<ComboItem> implements View.OnClickListener  {
    LandscapeComboSubHeaderLayoutBinding subHeaderLayoutBinding;
    private static final String TAG="ComboSubHeaderHolder";
    private   ComboSubItemClickListener comboSubItemClickListener;
    public ComboSubHeaderHolder(LandscapeComboSubHeaderLayoutBinding subHeaderLayoutBinding, ComboSubItemClickListener comboSubItemClickListener) {
        super(subHeaderLayoutBinding.getRoot());
        this.subHeaderLayoutBinding=subHeaderLayoutBinding;
        this.comboSubItemClickListener=comboSubItemClickListener;
        this.subHeaderLayoutBinding.getRoot().setOnClickListener(this);
    }

    @Override
    protected void performBind(ComboItem comboItem) {
        subHeaderLayoutBinding.setComboItem(comboItem);
    }

    @Override
    public void onClick(View view) {
        try {
            // Passes the holder's current item; the one given to performBind is not stored here.
            comboSubItemClickListener.onComboSubItemClick(getCurrentItem());
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
