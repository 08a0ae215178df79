/*
 * Callback that receives a table action code. Eight codes are declared here, running consecutively
 * from 3001 to 3008; the int passed to tableStatusSelect is one of these codes.
 */
package com.telnoria.mpos.interfaces;

public interface TableStatusSelectionListener {

    public static final int EMPTY = 3001;
    public static final int OCCUPIED = 3002;
    public static final int CHECKPRINT =3003;
    public static final int RESERVED = 3004;
    public static final int MERGE= 3005;
    public static final int SPLIT = 3006;
    public static final int STATUS = 3007;
    public static final int CANCEL_TBL = 3008;

    /**
     * Which type of selection is made
     * @param type
     */
    public void tableStatusSelect(int type);
}
