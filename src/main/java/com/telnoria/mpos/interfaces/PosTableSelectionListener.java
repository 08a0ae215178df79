package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.misc.PosTable;

/**
 * Interface to notify when a pos table is selected
 */

public interface PosTableSelectionListener {

    /**
     * Notify when table is clicked
     * @param posTable
     */
    public void selectedTable(PosTable posTable);
}
