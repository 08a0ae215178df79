/*
 * Array adapter whose closed view depends on a MenuType fixed at construction. Transaction-type
 * entries are shown with toString(). Quick-menu and concept entries are cast to Concept and shown
 * by concept name. NOMENU uses ArrayAdapter's default. Drop-down rows always use ArrayAdapter's
 * default rendering.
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

import com.telnoria.mpos.dao.Concept;

import java.util.List;

public class DropDownAdapter extends ArrayAdapter<Object> {

    private Context context;
    private int resource;
    private List<Object> menus ;
    /**
     * The constructor always overwrites this default. A null menuType would make the switch in
     * getView throw NullPointerException.
     */
    private MenuType menuType = MenuType.NOMENU;

    public enum MenuType{
        TRANSTYPEMENU,
        CONCEPTMENU,
        QUICKMENU,
        NOMENU
    }

    /**
     * The resource must be a layout whose root is a TextView, because every custom branch casts
     * the inflated root to TextView.
     */
    public DropDownAdapter(@NonNull Context context, int resource, List<Object> menus,MenuType menuType) {
        super(context,resource,menus);
        this.menus = menus;
        this.context = context;
        this.resource = resource;
        this.menuType = menuType;
    }


    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rv;
        // The mode is fixed for the adapter's life, and every position is drawn the same way.
        switch (menuType){
            case TRANSTYPEMENU:
                rv = getTransTypeOption(position,convertView,parent);
                break;
            case QUICKMENU:
                rv = getQuickMenuOption(position,convertView,parent);
                break;
            case CONCEPTMENU:
                rv = getConceptOption(position,convertView,parent);
                break;
            default: rv = super.getView(position, convertView, parent);
        }

        return rv;
    }


    /**
     * Uses toString() of the entry, so any object type works here.
     */
    private View getTransTypeOption(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row;
        row = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource, parent, false);
        TextView textView = (TextView) row;
        textView.setText(menus.get(position).toString());
        return row;
    }

    /**
     * Every entry must be a Concept, or the cast throws ClassCastException. The output is the same
     * as in getConceptOption.
     */
    private View getQuickMenuOption(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row;
        row = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource, parent, false);
        TextView textView = (TextView) row;
        Concept quickMenu = (Concept) menus.get(position);
        textView.setText(quickMenu.getConceptName());
        return row;
    }

    private View getConceptOption(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row;
        row = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource, parent, false);
        TextView textView = (TextView) row;
        Concept quickMenu = (Concept) menus.get(position);
        textView.setText(quickMenu.getConceptName());
        return row;
    }
}
