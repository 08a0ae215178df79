/*
 * Spinner adapter for Concept entries. Each row shows the Arabic or the default name, depending on
 * a flag fixed at construction. The closed view uses the settings layout or the transaction-type
 * layout depending on a second flag, and drop-down rows use a separate layout. Both views inflate
 * a new row on every call and index the list passed to the constructor.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.Concept;

import java.util.List;

public class ConceptAdapter  extends ArrayAdapter<Concept> {

    private List<Concept> ConceptList;
    private Context context;
    private boolean isArabicEnabled = false;
    /**
     * Chooses the layout for the closed view only. The four-argument constructor leaves it false.
     */
    private boolean isSettingType = false;

    public ConceptAdapter(Context context, int resource,List<Concept> ConceptList, boolean isArabicEnabled) {
        super(context, resource, ConceptList);
        this.ConceptList = ConceptList;
        this.context = context;
        this.isArabicEnabled = isArabicEnabled;
    }

    /**
     * Same as the four-argument constructor, except that it also sets which closed-view layout is
     * used.
     */
    public ConceptAdapter(Context context, int resource,List<Concept> ConceptList, boolean isArabicEnabled, boolean isSettingType) {
        super(context, resource, ConceptList);
        this.ConceptList = ConceptList;
        this.context = context;
        this.isArabicEnabled = isArabicEnabled;
        this.isSettingType = isSettingType;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Delegates to ArrayAdapter, which returns the item's index in the list, or -1 when it is
     * absent.
     */
    @Override
    public int getPosition(@Nullable Concept item) {
        return super.getPosition(item);
    }

    @Override
    public View getDropDownView(int position,View convertView,@NonNull ViewGroup parent) {
        return getDropDownCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // isSettingType selects setting_trans_type_spinner; otherwise trans_type_spinner is used.
        View row = (View) inflater.inflate(isSettingType?R.layout.setting_trans_type_spinner:R.layout.trans_type_spinner, parent, false);
        TextView locationName = (TextView) row.findViewById(R.id.location_name);
        locationName.setText(isArabicEnabled?ConceptList.get(position).getConceptAname():ConceptList.get(position).getConceptName());
        // The height is set in pixels, which overrides any height the layout gives this view.
        locationName.setHeight(10);
        return row;
    }

    public View getDropDownCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // The inflated root itself is cast to TextView below, so this layout's root must be a
        // TextView.
        View row = (View) inflater.inflate(R.layout.selected_spinner_textview, parent, false);
        TextView locationName = (TextView) row;
        locationName.setText(isArabicEnabled?ConceptList.get(position).getConceptAname():ConceptList.get(position).getConceptName());
        // The minimum width is set in pixels, giving drop-down rows at least 220 px whatever the
        // length of the text.
        row.setMinimumWidth(220);
        return  row;
    }
}
