/*
 * Reports a DropDownAdapter.MenuType selection with its View and an int level.
 */
package com.telnoria.mpos.interfaces;

import android.view.View;

import com.telnoria.mpos.adapter.DropDownAdapter;

public interface MenuSelectionListener {

    void onMenuSelectionListener(DropDownAdapter.MenuType type, View view, int posLevel);

}
