/*
 * Combines separately wrapped columns into printable lines. Callers store each column's lines and
 * width with setColumnDetail; createRow then emits as many lines as the tallest column, joining
 * the columns left to right.
 */
package com.telnoria.mpos.print;

import java.util.ArrayList;

public class RowCreate {

    private static final String TAG = "RowCreate";
    /**
     * One line list per column; every slot must be filled through setColumnDetail before
     * createRow, because unset slots are null.
     */
    private ArrayList<String>[] mArrayList;
    private int[] ColumnTotalCharacter;
    private int TotalColumn;

    public RowCreate(int TotalColumn) {
        this.TotalColumn = TotalColumn;
        mArrayList = new ArrayList[TotalColumn];
        ColumnTotalCharacter = new int[this.TotalColumn];

    }

    /**
     * Copies the lines into a new list, so later changes to the caller's list do not affect the
     * row.
     */
    public void setColumnDetail(ArrayList<String> List, int Index, int TotalChar) {
        mArrayList[Index] = new ArrayList<String>();
        mArrayList[Index].addAll(List);
        ColumnTotalCharacter[Index] = TotalChar;

    }

    public ArrayList<String> createRow() {
        ArrayList<String> GTArrayList = new ArrayList<String>();
        int GTCount = getMaxColumnCount();
        for (int j = 0; j < GTCount; j++) {
            String ZData = createColumnData(j);
            GTArrayList.add(ZData);
        }
        return GTArrayList;
    }

    private String createColumnData(int Index) {
        String ColData = "";
        for (int k = 0; k < TotalColumn; k++) {
            if (mArrayList[k].size() > Index) {
                ColData += mArrayList[k].get(Index);
            } else {
                ColData += createSpace(ColumnTotalCharacter[k]);
            }
        }
        return ColData;
    }

    private String createSpace(int size) {
        String t_Space = "";
        for (int i = 0; i < size; i++) {
            t_Space += " ";
        }
        return t_Space;
    }

    private int getMaxColumnCount() {
        int Count[] = new int[TotalColumn];
        for (int i = 0; i < TotalColumn; i++) {
            Count[i] = mArrayList[i].size();
        }
        return getMaxValue(Count);
    }

    /**
     * Reads arr[0] first, so the array must hold at least one value.
     */
    public int getMaxValue(int[] arr) {
        int max = arr[0];
        for (int ctr = 1; ctr < arr.length; ctr++) {
            if (arr[ctr] > max) {
                max = arr[ctr];
            }
        }
        return max;
    }

    private boolean isProbablyArabic(String s) {
        for (int i = 0; i < s.length();) {
            int c = s.codePointAt(i);
            if (c >= 0x0600 && c <= 0x06E0)
                return true;
            i += Character.charCount(c);
        }
        return false;
    }
}
