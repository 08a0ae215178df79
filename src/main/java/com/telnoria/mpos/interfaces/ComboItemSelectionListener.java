/*
 * Two selection callbacks, one for a single CustomComboItem and one for a whole CustomComboMaster.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.CustomComboItem;
import com.telnoria.mpos.dao.CustomComboMaster;

public interface ComboItemSelectionListener {
    void customComboItemSelection(CustomComboItem customComboItem);
    void customComboSelection(CustomComboMaster customComboMaster);
}
