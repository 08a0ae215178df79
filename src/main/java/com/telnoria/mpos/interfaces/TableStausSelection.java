package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.TableSum;

public interface TableStausSelection {

    /**
     * Called when the tablestaus card is selected
     */
    public void onTableSelection(TableSum tableSum);

    /**
     * Called when the table is long pressed
     */
    public void onTableSelectionLongPress(TableSum tableSum);
}
