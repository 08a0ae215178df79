/*
 * Shows a grid of Group2 entries in a RecyclerView. The adapter is built with a comparator on the
 * English group name and receives its entries through edit and commit calls. addNewList can run
 * before the view exists, because the list is stored and then applied in onViewCreated, or after
 * the view exists, because it then replaces the adapter's contents directly.
 */
package com.telnoria.mpos.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.Group2Adapter;
import com.telnoria.mpos.dao.Group2;

import java.util.Comparator;
import java.util.List;

public class SlideMenuFragment extends Fragment {
    /**
     * Orders groups by getGroup2Ename using String.compareTo, which is case-sensitive, so "Zebra"
     * sorts before "apple". A null name on either side throws NullPointerException.
     */
    private static final Comparator<Group2> ALPHABETICAL_COMPARATOR2 = new Comparator<Group2>() {
        @Override
        public int compare(Group2 group1, Group2 group2) {
            return group1.getGroup2Ename().compareTo(group2.getGroup2Ename());
        }
    };
    Group2Adapter group2Adapter;
    List<Group2> itemList;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.slide_menu_fragment, container, false);
    }


    /**
     * Keeps the reference rather than a copy. Before onViewCreated the adapter is null, so only
     * the field is set. Afterwards, the clear and the add are two separate commits on the adapter.
     */
    public void addNewList(List<Group2> itemList) {
        this.itemList = itemList;
        if (group2Adapter != null) {
            group2Adapter.edit().clear().commit();
            group2Adapter.edit().add(itemList).commit();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView group2RecyclerView = view.findViewById(R.id.menuList);
        int columns = getResources().getInteger(R.integer.sub_group_grid_count);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), columns);
        group2Adapter = new Group2Adapter(getActivity(), ALPHABETICAL_COMPARATOR2);
        group2RecyclerView.setLayoutManager(gridLayoutManager);
        group2RecyclerView.setHasFixedSize(true);
        group2RecyclerView.setAdapter(group2Adapter);
        // Replays a list that arrived before the view was created; a list arriving later goes
        // through addNewList instead.
        if (itemList != null)
            group2Adapter.edit().add(itemList).commit();
    }
}
