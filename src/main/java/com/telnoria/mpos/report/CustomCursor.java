/*
 * Holds one row of report values in an untyped array sized by the column count, and reads them
 * back through casting getters.
 */
package com.telnoria.mpos.report;

import java.util.Arrays;

public class CustomCursor {
    public Object[] column;
    private int TotalColumn;

    public CustomCursor(int TotalColumn) {
        this.TotalColumn = TotalColumn;
        column = new Object[this.TotalColumn];
    }

    public int getTotalColumn() {
        return TotalColumn;
    }

    public void setTotalColumn(int totalColumn) {
        TotalColumn = totalColumn;
        // Arrays.copyOf keeps the existing values, pads new slots with null and drops trailing
        // ones on a shrink.
        column = Arrays.copyOf(column, TotalColumn);
    }

    public int getInt(int idx) {
        // Unboxing a null slot throws NullPointerException.
        return (Integer) column[idx];
    }

    public String getString(int idx) {
        return (String) column[idx];
    }

    public double getDouble(int idx) {
        return (Double) column[idx];
    }
}
