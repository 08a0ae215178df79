package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.SubHeader;
import com.telnoria.mpos.dao.SubItem;

/**
 * Modifier event listener for the pos modifier screen
 */

public interface PosModifierListener {


    /**
     * Notify when subheader is clicked
     * @param subHeader
     */
    public void subHeaderClickListener( SubHeader subHeader);

    /**
     * Notify when item is clicked
     * @param subItem
     */
    public void subItemClickListener( SubItem subItem);

    /**
     * Notify when a modifier is removed
     * @param cartItemModifier
     */
    public void removeModifier(CartItemModifier cartItemModifier);
}
