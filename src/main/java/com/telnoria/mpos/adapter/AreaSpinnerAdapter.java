/*
 * Spinner and autocomplete adapter for area entries. It shows the Arabic or the default text
 * depending on a flag fixed at construction. The Filter rebuilds the visible list from tempItems,
 * a copy taken in the constructor. clear and addAll on ArrayAdapter change the same list that
 * getCustomView indexes, so rows always follow the current filter result. Filtering runs on a
 * worker thread, and publishResults runs on the UI thread.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.AreaMaster;

import java.util.ArrayList;
import java.util.List;

public class AreaSpinnerAdapter extends ArrayAdapter<AreaMaster> {

    private List<AreaMaster> customMenuSummaryList;
    private Context context;
    private boolean isArabicEnabled = false;

    public AreaSpinnerAdapter(Context context, int resource, List<AreaMaster> customMenuSummaryList, boolean isArabicEnabled) {
        super(context, resource, customMenuSummaryList);
        this.customMenuSummaryList = customMenuSummaryList;
        this.context = context;
        this.isArabicEnabled = isArabicEnabled;
        // A full copy of the initial entries. Filtering always searches this copy, so items
        // removed from the visible list by an earlier filter can still match later.
        tempItems = new ArrayList<AreaMaster>(this.customMenuSummaryList);
        suggestions = new ArrayList<AreaMaster>();
    }


    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // A new row is inflated on every call; convertView is not reused.
        View row = (View) inflater.inflate(R.layout.setting_trans_type_spinner, parent, false);
        TextView locationName = (TextView) row.findViewById(R.id.location_name);
        locationName.setText(isArabicEnabled?customMenuSummaryList.get(position).getSpinnerArabicText():customMenuSummaryList.get(position).getSpinnerText());
        // The height is set in pixels. Drop-down rows are not overridden here, so ArrayAdapter's
        // own drop-down view is used for them.
        locationName.setHeight(40);
        return row;
    }

    private List<AreaMaster> tempItems,suggestions;
    private Filter areaFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text this returns is what replaces the typed input when a suggestion is chosen.
            AreaMaster area = (AreaMaster) resultValue;
            return  (isArabicEnabled)? area.getSpinnerArabicText():area.getSpinnerText();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint yields empty FilterResults (values null, count 0). publishResults
            // then clears the list.
            if(constraint != null) {
                // Each pass builds and publishes its own suggestions list.
                List<AreaMaster> suggestions = new ArrayList<AreaMaster>();
                for (AreaMaster customers : tempItems) {
                    // This is a case-insensitive prefix match on the displayed language's text.
                    // For example, "do" matches "Downtown" but not "Old Town".
                    if ((isArabicEnabled) ? customers.getSpinnerArabicText().toLowerCase().startsWith(constraint.toString().toLowerCase()) : customers.getSpinnerText().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(customers);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<AreaMaster> filterList = (ArrayList<AreaMaster>) results.values;
            // When the count is 0 the adapter is cleared and shows no rows, rather than falling
            // back to the full list.
            if (results != null && results.count > 0) {
                clear();
                // addAll goes into the backing list, which was just cleared; tempItems is left
                // unchanged.
                addAll(filterList);
                notifyDataSetChanged();
            } else {
                clear();
                notifyDataSetChanged();
            }
        }
    };

    @NonNull
    @Override
    public Filter getFilter() {
        return areaFilter;
    }
}
