/*
 * Shows each string entry of the form label~color as a row with the label in white, centred, over
 * a background of that color. The closed spinner and its drop-down list both build their rows
 * through getCustomView, so they look the same.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnoria.mpos.R;

import java.util.List;

public class CustomColorSpinnerAdapter extends ArrayAdapter<String> {

    private List<String> customMenuSummaryList;
    private Context context;
    private boolean isArabicEnabled=false;

    public CustomColorSpinnerAdapter(Context context, int resourceId, List<String> customMenuSummaryList,boolean isArabicEnabled) {
        super(context, resourceId, customMenuSummaryList);
        this.customMenuSummaryList = customMenuSummaryList;
        this.context=context;
        this.isArabicEnabled=isArabicEnabled;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call and does not reuse convertView. It splits the entry on "~",
     * so "Tea~#FF0000" gives the label "Tea" on a red background.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.setting_trans_type_spinner, parent, false);
        TextView locationName = (TextView) row.findViewById(R.id.location_name);
        locationName.setTextColor(Color.WHITE);
        locationName.setGravity(Gravity.CENTER);
        // Entries are encoded as "label~#color"
        String[] arrOfStr = customMenuSummaryList.get(position).split("~");

        // An entry without "~" splits into one piece, so the row keeps the layout's own text and
        // background. Color.parseColor throws IllegalArgumentException if the second piece is not
        // a color it can parse.
        if(arrOfStr.length>1) {
            locationName.setBackgroundColor(Color.parseColor(arrOfStr[1]));
            locationName.setText(arrOfStr[0]);
        }

        // TextView.setHeight takes pixels, so every row is exactly 40 pixels tall on any screen
        // density.
        locationName.setHeight(40);
        return row;
    }

}
