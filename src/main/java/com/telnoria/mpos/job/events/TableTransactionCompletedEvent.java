/*
 * Signals whether a table transaction completed; the constructor overwrites the false default.
 */
package com.telnoria.mpos.job.events;

public class TableTransactionCompletedEvent {
    public boolean isCompleted = false;

    public TableTransactionCompletedEvent(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

}
