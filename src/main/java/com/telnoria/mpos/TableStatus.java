/*
 * Table occupancy states, each carrying its integer code: AVAILABLE is 0 and OCCUPIED is 1.
 */
package com.telnoria.mpos;

public enum TableStatus {
    AVAILABLE(0),
    OCCUPIED(1);

    private int value;
    TableStatus(int available) {
        this.value = available;
    }

    public int getValue(){
        return value;
    }
}
