/*
 * Carries a table paired with an engaged flag, both stored as passed to the constructor.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.misc.PosTable;

public class TableUpdationEvent {
    public PosTable posTable;
    public boolean isEngaged;

    public TableUpdationEvent(PosTable posTable, boolean isEngaged) {
        this.posTable = posTable;
        this.isEngaged = isEngaged;
    }

}
