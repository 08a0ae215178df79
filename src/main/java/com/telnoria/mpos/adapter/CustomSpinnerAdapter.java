/*
 * Spinner adapter for SpinnerType entries that shows each one's Arabic or default text, chosen
 * once by the isArabicEnabled flag given at construction. Only the closed view is customised;
 * drop-down rows use ArrayAdapter's own rendering of the resource passed in.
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
import com.telnoria.mpos.interfaces.SpinnerType;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<SpinnerType> {

    private List<SpinnerType> customMenuSummaryList;
    private Context context;
    private boolean isArabicEnabled=false;

    public CustomSpinnerAdapter(Context context, int resourceId, List<SpinnerType> customMenuSummaryList, boolean isArabicEnabled) {
        super(context, resourceId, customMenuSummaryList);
        this.customMenuSummaryList = customMenuSummaryList;
        this.context=context;
        this.isArabicEnabled=isArabicEnabled;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call and ignores convertView.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.setting_trans_type_spinner, parent, false);
        TextView locationName = (TextView) row.findViewById(R.id.location_name);
        // The flag is fixed for the adapter's life, so switching language needs a new adapter.
        locationName.setText(isArabicEnabled? customMenuSummaryList.get(position).getSpinnerArabicText(): customMenuSummaryList.get(position).getSpinnerText());
        // The height is in pixels, so the row is 40 pixels tall on any screen density.
        locationName.setHeight(40);
        return row;
    }

}
