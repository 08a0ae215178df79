package com.telnoria.mpos.interfaces;

public interface TableType {

    /**
     * Const for the empty table type
     */
    public static final int CUSTOM_TABLE_EMPTY_TYPE= 1000;

    /**
     * Const for the normal table type
     */
    public static final int CUSTOM_TABLE_TYPE= 1001;

    /**
     * Table type for loading up more tables
     */
    public static final int TABLE_LOAD_MORE = 1002;

    /**
     * Function used to return the type of the interface
     * @return
     */
    public int getType();

    public int[] getSponSize();

}
