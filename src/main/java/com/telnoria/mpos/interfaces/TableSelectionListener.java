/*
 * Callback reporting the chosen AllTable and its list position.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.AllTable;

public interface TableSelectionListener {

    public void selectedTable(AllTable allTable, int loc);
}
