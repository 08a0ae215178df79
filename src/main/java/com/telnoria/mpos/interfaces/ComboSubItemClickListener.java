/*
 * Single callback carrying the ComboItem that is the parent of a clicked sub-item.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.ComboItem;

public interface ComboSubItemClickListener {
    void onComboSubItemClick(ComboItem parentItem);
}
