package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.holder.ListViewItemCheckboxHolder;
import com.telnoria.mpos.dao.Group1;

import java.util.List;

/**
 * ListView adapter that shows each Group1 as a checkbox row labelled with getGroup1Ename().
 */
public class ListViewItemCheckbox extends BaseAdapter {
    // List view content data.
    private List<Group1> group1List = null;

    private Context ctx = null;

    public ListViewItemCheckbox(Context ctx, List<Group1> group1List) {
        this.ctx = ctx;
        this.group1List = group1List;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        int ret = 0;

        if (group1List != null) {
            ret = group1List.size();
        }
        return ret;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list. An out-of-range position still throws from List.get.
        Object ret = null;

        if (group1List != null) {
            ret = group1List.get(position);
        }

        return ret;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder rides on the row's tag so that recycled rows skip the findViewById lookups.
        ListViewItemCheckboxHolder listViewItemCheckboxHolder = null;

        // Test whether old convertView can be reused or not.
        if (convertView != null) {
            // Get ViewHolder object from the convertView Tag.
            listViewItemCheckboxHolder = (ListViewItemCheckboxHolder) convertView.getTag();
        } else {
            // Create a new convert view.
            convertView = View.inflate(ctx, R.layout.item_checkbox, null);

            // Get checkbox and text view object reference from the convertView object.
            CheckBox itemCheckBox = (CheckBox) convertView.findViewById(R.id.list_view_item_checkbox);
            TextView itemTextView = (TextView) convertView.findViewById(R.id.list_view_item_text);

            // Create a ViewHolder object.
            listViewItemCheckboxHolder = new ListViewItemCheckboxHolder(convertView);
            listViewItemCheckboxHolder.setItemCheckbox(itemCheckBox);
            listViewItemCheckboxHolder.setItemTextView(itemTextView);

            // Set the ViewHolder object as the convertView's tag.
            convertView.setTag(listViewItemCheckboxHolder);
        }

        // get the object to be performed in the current row.
        Group1 performModule = group1List.get(position);
        // Set data to ViewHolder object.
        listViewItemCheckboxHolder.setPerform(performModule);

        CheckBox itemCheckBox = listViewItemCheckboxHolder.getItemCheckbox();

            // Set on every bind because a recycled row keeps the previous row's check state. This
            // adapter only reads isSelected and never writes it back.
            itemCheckBox.setChecked(performModule.isSelected);

        // Set perform module name to item list.
        TextView itemTextView = listViewItemCheckboxHolder.getItemTextView();
        String moduleName = performModule.getGroup1Ename();
        itemTextView.setText(moduleName);

        return convertView;
    }
}
