package com.telnoria.mpos.interfaces;

import android.os.Parcelable;

import com.telnoria.mpos.misc.CommonItemType;

/**
 * Interface to store the type and other details of master recylcler view items such as menu, subcategory etc
 * The entries are mainly divided into a default entry to indicate that the master item list is empty
 * and a normal entry to indicate that there is an entry.
 */
public interface PosMasterItemType extends CommonItemType, SpinnerType,Parcelable {

    /**
     * Type if the menu is empty.
     * Used in combination with normal to indicate an empty menu item
     */
    static final int CUSTOM_MENU_EMPTY_TYPE = 1;

    /**
     * Function to indicated whether the cart item is selected or not
     * @return
     */
    boolean selectionStatus();
}
