/*
 * Lays out one table row as fixed-width text lines for a printer with CharacterPerLine characters
 * per line. print converts each column's width percentage into a character count, wraps or pads
 * that column's text into lines of exactly that count, and hands the columns to a fresh RowCreate,
 * which joins them into output lines. Text containing #ar is cut at its first '#', and each of its
 * lines is wrapped in left-to-right marks.
 */
package com.telnoria.mpos.print;

import android.util.Log;

import java.util.ArrayList;

public class PrintRow {

    private static final String TAG = "PrintRow";
    private int TotalColumn;
    private int CharacterPerLine = 48;
    private RowCreate mRowCreate;
    private boolean isArabWord = false;
    private String formatter1 = "\u200e";
    private String formatter2 = "\u200e";


    /**
     * charPerLine replaces the default of 48; rowCol sets how many entries print reads from each
     * array.
     */
    public PrintRow(int rowCol,int charPerLine) {
        TotalColumn = rowCol;
        CharacterPerLine = charPerLine;
    }

    /**
     * String, Width and Align must each hold at least TotalColumn entries. Returns one string per
     * printed line, as many lines as the tallest column needs.
     */
    public ArrayList<String> print(String[] String, int[] Width, int[] Align) {
        isArabWord=false;
        mRowCreate = new RowCreate(TotalColumn);
        for (int i = 0; i < TotalColumn; i++) {
            double ColTotalChar = getColumnTotalCharacterCount(Width[i]);
            ArrayList<String> ColumnArray = createColumnData(String[i], ColTotalChar, Align[i]);
            mRowCreate.setColumnDetail(ColumnArray, i, (int) ColTotalChar);
        }
        return mRowCreate.createRow();
    }

    /**
     * A column strictly wider than its text gets a single padded line. Text as long as or longer
     * than the column goes to processData, so a value that exactly fills the column is also routed
     * there. For #ar values the length is measured on the text before '#'.
     */
    private ArrayList<String> createColumnData(String Data, double ColTotalChar, int Alig) {
        ArrayList<String> ColumnArray = new ArrayList<String>();
        int CharSize = 0;
        boolean isArabicWord=Data.contains("#ar");
        if(isArabicWord){
            CharSize=getValue(Data).length();
        }else{
            CharSize = Data.length();
        }
        int t_ColTotalChar = (int) ColTotalChar;
        if (t_ColTotalChar > CharSize) {
            if(isArabicWord){
                String processedValue=createData(getValue(Data), CharSize, t_ColTotalChar, Alig);
                ColumnArray.add(formatter1+processedValue+formatter2);
            }else{
                ColumnArray.add(createData(Data, CharSize, t_ColTotalChar, Alig));
            }}else{
            ColumnArray.addAll(getColumns(Data, ColTotalChar, Alig));
        }
        return ColumnArray;
    }

    /**
     * Align 1 centers, 2 pads on the left and 0 pads on the right. For example, "Tea" in 8 columns
     * becomes "     Tea" for 2 and "  Tea   " for 1, because center puts the odd extra space on
     * the right.
     */
    private String createData(String Data, int CharSize, int ColTotalChar, int Align) {
        String t_Data = "";

        if (Align == 1) {
            StringUtils mStringUtils = new StringUtils();
            return mStringUtils.center(Data, ColTotalChar);
        } else {
            t_Data = setGAP((int) (ColTotalChar - CharSize));
            return setAlignment(Data, t_Data, Align);
        }
    }

    /**
     * Any Align other than 0 or 2 yields an empty string.
     */
    private String setAlignment(String value1, String value2, int Align) {
        String t_Data = "";
        if (2 == Align) {
            t_Data = value2 + value1;
        } else if (Align == 0) {
            t_Data = value1 + value2;
        }
        return t_Data;
    }

    /**
     * Width is a percentage of the line. With 48 characters, 25 gives 12, and 30 gives 14.4, which
     * rounds to 14.
     */
    private double getColumnTotalCharacterCount(int Width) {
        double Percent = (Width / 100.0);
        return Math.round(CharacterPerLine * Percent);
    }

    private String setGAP(int Gap) {
        String GAP = "";
        for (int i = 0; i < Gap; i++) {
            GAP += " ";
        }
        return GAP;
    }

    private ArrayList<String> getColumns(String Data, double ColTotalChar, int Align) {
        return processData(Data, (int) ColTotalChar, Align);
    }

    /**
     * Splits text into chunks of at most ColTotalChar characters, ending a chunk just after its
     * last space when it has one, then pads each chunk to the column width. For "Green tea large"
     * at width 8, the window "Green te" is cut to "Green " (6 taken), the next window "tea larg"
     * is cut to "tea " (4 taken), and "large", shorter than 8, ends the loop. A run without spaces
     * is cut at the width. Empty text returns null.
     */
    public ArrayList<String> processData(String Data, int ColTotalChar, int Align) {
        Log.d(TAG, "processData()-Entry");
        String[] t_DataArray = new String[0];
        boolean isArabicWord=Data.contains("#ar");
        if(isArabicWord){
            Data=getValue(Data);
        }
        ArrayList<String> ColumnArray = new ArrayList<String>();
        if (Data.length() == 0)
            return null;
        int RemoveChar = Data.length();
        String t_LeftChar = "";
        String t_RightChar = "";
        int StartIndex = 0;
        do {

            // Chunks are joined with newlines here and split apart again after the loop.
            if (t_RightChar.length() != 0) {
                t_RightChar += "\n";
            }
            int LeftSize = 0;
            if (RemoveChar < ColTotalChar) {
                LeftSize = RemoveChar;
            } else {
                LeftSize = ColTotalChar;
            }
            t_LeftChar = Data.substring(StartIndex, StartIndex + LeftSize);
            // A window shorter than the width can only be the tail of the text, so it is kept
            // whole and ends the wrapping.
            if (t_LeftChar.length() < ColTotalChar) {
                t_RightChar += t_LeftChar;
                break;
            }
            String t_Chr = t_LeftChar;
            int IndexStart = 0;
            // Characters consumed by this line; shortened to end at the last space when wrapping
            int TakenChar = ColTotalChar;
            if (t_Chr.contains(" ")) {
                IndexStart = t_LeftChar.lastIndexOf(" ");
                t_LeftChar = Data.substring(StartIndex, StartIndex + IndexStart + 1);
                TakenChar = t_LeftChar.length();
            }
            t_RightChar += t_LeftChar;
            if (RemoveChar / TakenChar == 0) {
                break;
            }
            RemoveChar = RemoveChar - TakenChar;
            StartIndex = StartIndex + TakenChar;
        } while (RemoveChar > 0);
        t_DataArray = t_RightChar.split("\n");
        for (String Value : t_DataArray) {
            if(isArabicWord){
                String processedValue=createData(Value, Value.length(), ColTotalChar, Align);
                ColumnArray.add(formatter1+processedValue+formatter2);
            }else{
                ColumnArray.add(createData(Value, Value.length(), ColTotalChar, Align));
            }}
        Log.d(TAG, "processData()-End");
        return ColumnArray;
    }
    private boolean isProbablyArabic(String s) {
        boolean arabicFlag=false;
        for (int i = 0; i < s.length();) {
            int c = s.codePointAt(i);
            if (c >= 0x0600 && c <= 0x06E0) {arabicFlag=true;}
            i += Character.charCount(c);
        }
        return arabicFlag;
    }

    /**
     * Returns the text before the first '#', so "abc#ar" gives "abc"; a string without '#' comes
     * back whole.
     */
    private String getValue(String string){
        String result="";
        try {
            String[] parts = string.split("#", 2);
            result=parts[0];
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }}
