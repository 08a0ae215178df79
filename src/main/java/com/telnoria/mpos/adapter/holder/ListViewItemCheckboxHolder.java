/*
 * Ties a checkbox row to a Group1 and writes the box's checked state straight into that group's
 * isSelected flag. The checkbox and text views are handed in through setters rather than found in
 * the constructor.
 */
package com.telnoria.mpos.adapter.holder;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.dao.Group1;

public class ListViewItemCheckboxHolder extends RecyclerView.ViewHolder
    implements CompoundButton.OnCheckedChangeListener{
    private static final  String TAG="CheckboxHolder";

    private CheckBox itemCheckbox;
    private TextView itemTextView;
    private Group1 group1;

    public ListViewItemCheckboxHolder(View itemView) {
        super(itemView);
    }

    public CheckBox getItemCheckbox() {
        return itemCheckbox;
    }
    /**
     * Registers this holder as the listener, and onCheckedChanged writes to group1, so setPerform
     * must run before the box can change state, including through setChecked.
     */
    public void setItemCheckbox(CheckBox itemCheckbox) {
        this.itemCheckbox = itemCheckbox;
        this.itemCheckbox.setOnCheckedChangeListener(this);
    }

    public TextView getItemTextView() {
        return itemTextView;
    }
    public void setItemTextView(TextView itemTextView) {
        this.itemTextView = itemTextView;
    }

    public void setPerform(Group1 group1) {
        this.group1 = group1;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.d(TAG, "onCheckedChanged");
        if (isChecked) {
            group1.isSelected = true;
        } else {
            group1.isSelected = false;
        }
    }
}
