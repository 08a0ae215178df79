/*
 * Carries a table release outcome as an error flag plus an integer value.
 */
package com.telnoria.mpos.job.events;

public class TableRelaseEvent {
    public boolean errorFlag;
    public int data;

    public TableRelaseEvent(boolean errorFlag, int data) {
        this.errorFlag = errorFlag;
        this.data = data;
    }
}
