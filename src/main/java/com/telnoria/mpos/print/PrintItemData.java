/*
 * Holds one table row as parallel per-column text, width and alignment arrays sized by the
 * constructor. The getters return the arrays themselves, so callers fill cells by index.
 */
package com.telnoria.mpos.print;

public class PrintItemData implements Printable {

    private String[ ] text ;
    private int [ ] width ;
    private int [ ] align ;

    public boolean isBold ;
    public boolean isArabicWord = false;
    public int printType = 0;

    public PrintItemData(int column , boolean isBold) {

        text = new String[column];
        width = new int[column];
        align = new int[column];

        this.isBold = isBold;

    }

    public PrintItemData(int column) {

        text = new String[column];
        width = new int[column];
        align = new int[column];

    }

    /**
     * Resets the first column entries to empty text, width 1 and align 0; column must not exceed
     * the size given to the constructor.
     */
    public void intialize(int  column ){

        for ( int i = 0 ; i < column ; i++){

            align [i] = 0 ;
            text [i] = "" ;
            width [i] = 1 ;
        }
    }

    public String[] getText() {
        return text;
    }

    public int[] getWidth() {
        return width;
    }

    public int[] getAlign() {
        return align;
    }

}
