/*
 * Shows each PrinterMaster's printer name in a spinner, in both the closed field and the
 * drop-down, by routing getView and getDropDownView to one row builder.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.PrinterMaster;

import java.util.List;

public class LogicalPrinterSpinnerAdapter extends ArrayAdapter<PrinterMaster> {
    private Context context;
    private List<PrinterMaster> zoneList;

    public LogicalPrinterSpinnerAdapter(@NonNull Context context,int resource ,@NonNull List<PrinterMaster> zoneList) {
        // The resource id is used only by ArrayAdapter; the visible rows come from spinner_layout
        // in getCustomView.
        super(context, resource, zoneList);
        this.zoneList = zoneList;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return  getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is never reused; position indexes
        // zoneList, the same list the base class counts.
        View row = inflater.inflate(R.layout.spinner_layout, parent, false);
        TextView label = (TextView) row.findViewById(R.id.location_name);

        label.setText(zoneList.get(position).getPrinterName());

        return row;
    }
}
