/*
 * Drives a network receipt printer. connect opens the TelnoriaPrinter at an IP address, callers
 * queue Printable items in the list from getPritableList, and print() walks that list. For each
 * item it sends mode, charset and write commands, then feeds lines, cuts the paper and stops the
 * printer. Every formatting method calls telnoriaPrinter directly, so connect must run first or
 * those calls throw. Text and row printing set bold, font and alignment per call and reset the
 * cached flags afterwards.
 */
package com.telnoria.mpos.print;

import android.graphics.Bitmap;
import android.util.Log;

import com.rtdriver.driver.BitmapConvertUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Turns ThermalPrinter calls into TelnoriaPrinter commands. The flag fields cache the mode bytes last
 * sent.
 */
public class TelnoriaPosPrinter implements ThermalPrinter {
    TelnoriaPrinter telnoriaPrinter;
    LinkedList<Printable> printableList;
    private static final String TAG = "TelnoriaPrinterProperties";

    //Charcters
    private int CharacterPerLine = 0;

    //Flags For Printer Mode Control
    private byte flagCharacterMode = 0x00;
    private byte flagAlignMode = 0x00;
    private byte flagUnderLineMode = 0x00;
    private byte flagChineseCharacterMode = 0x00;
    private byte flagInverMode = 0x00;
    /* <--- INIT --->*/
    public TelnoriaPosPrinter(int CharacterPerLine) {
        this.CharacterPerLine = CharacterPerLine;
        this.printableList = new LinkedList<>();

        init();
    }

    public void init() {
        this.printableList = new LinkedList<>();
    }

    @Override
    public void connect(String portType, String ipAddress) {
        Log.d(TAG, "ipaddress = " + ipAddress);
        // Each connect creates a new printer instance, then runs start, default settings and
        // connection in that order.
        telnoriaPrinter = new TelnoriaPrinter(null, ipAddress);
        telnoriaPrinter.Begin();
        telnoriaPrinter.SetDefaultSetting();
        telnoriaPrinter.connectPrinter();
    }

    @Override
    public void disConnect() {

    }

    @Override
    public boolean getConnectionStatus() {
        return false;
    }

    @Override
    public LinkedList<Printable> getPritableList() {
        return printableList;
    }


    /* <--- Printer Status / Mode Controls --->*/
    @Override
    public void setBold(boolean Bold) {
        if(Bold){
            // Bit value 8 toggles bold in the character mode byte. An active underline is resent
            // as 2 with bold and as 1 without, while a zero underline stays zero.
            flagCharacterMode |= 8;
            flagUnderLineMode = (byte)(flagUnderLineMode > 0 ? 2 : flagUnderLineMode);
            telnoriaPrinter.SetCharacterPrintMode(flagCharacterMode);
            telnoriaPrinter.SetUnderline(flagUnderLineMode);
        }

        else {
            flagCharacterMode &= ~8;
            flagUnderLineMode = (byte)(flagUnderLineMode > 0 ? 1 : flagUnderLineMode);
            telnoriaPrinter.SetCharacterPrintMode(flagCharacterMode);
            telnoriaPrinter.SetUnderline(flagUnderLineMode);
        }
    }

    @Override
    public void setSmallFont(boolean isSmall) {
        if (isSmall) {
            // Bit value 1 selects the small font and leaves the bold bit untouched.
            flagCharacterMode |= 1;
            telnoriaPrinter.SetCharacterPrintMode(flagCharacterMode);
        }else {
            flagCharacterMode &= ~1;
            telnoriaPrinter.SetCharacterPrintMode(flagCharacterMode);
        }

    }

    // 0 = left, 1 = center, 2 = right
    @Override
    public void setAlignment(int alignment) {
        // Values other than 0, 1 or 2 send nothing and keep the previous alignment.
        switch(alignment) {
            case 0:
                flagAlignMode = 0x00;
                telnoriaPrinter.SetAlignMode(flagAlignMode);
                break;
            case 1:
                flagAlignMode = 0x01;
                telnoriaPrinter.SetAlignMode(flagAlignMode);
                break;
            case 2:
                flagAlignMode = 0x02;
                telnoriaPrinter.SetAlignMode(flagAlignMode);
                break;

        }

    }

    @Override
    public void setChineseMode() {

        telnoriaPrinter.SelChineseCodepage();
        telnoriaPrinter.SetChineseCharacterMode(flagChineseCharacterMode);
    }

    @Override
    public void nextLine() {
        telnoriaPrinter.CR();
    }

    /* <--- Data Print Methods --->*/

    @Override
    public void isProbablyArabic(String s) {
        boolean isArabic = false;
        // Walks the string by code point so surrogate pairs count once. Any code point from 0x0600
        // to 0x06E0 marks the whole string as Arabic.
        for (int i = 0; i < s.length();) {
            int c = s.codePointAt(i);
            if (c >= 0x0600 && c <= 0x06E0) {
                isArabic = true;
            }
            i += Character.charCount(c);
        }
        // The codepage is selected for every string. Arabic text then switches to UTF-8 and
        // anything else to GBK, so the charset follows the last string checked.
        telnoriaPrinter.SelChineseCodepage();
        if (isArabic == true) {
            telnoriaPrinter.SetChineseMode();
            telnoriaPrinter.setCharsetName("UTF-8");
        } else {
            telnoriaPrinter.setCharsetName("GBK");
        }
    }

    @Override
    public void print(String text, int alignment, boolean bold) {
        setBold(bold);
        setSmallFont(false);
        setAlignment(alignment);
        //Check in given String Arabic Or Not
        isProbablyArabic(text);
        // The write comes after isProbablyArabic because that call picks the encoding used for
        // this text.
        telnoriaPrinter.WIFI_Write(text);

        //Reset propties to default value
        propertiesReset();
        nextLine();
    }

    @Override
    public void printRow(String[] contents, int[] widths, int[] colStyles, boolean bold) {
        // PrintRow turns the cells, widths and styles into a list of lines for CharacterPerLine
        // columns. Each line is written and fed separately below.
        PrintRow row = new PrintRow(contents.length, CharacterPerLine);
        ArrayList<String> rowData = row.print(contents, widths, colStyles);

        //Print Current Row
        setBold(bold);
        setSmallFont(false);
        setAlignment(0);
        for (int i = 0; i < rowData.size(); i++) {
            String rowdata = rowData.get(i).toString();
            // Blank lines skip the Arabic check and reuse the charset chosen for the previous
            // line.
            if(rowdata.trim().length() > 0){
                isProbablyArabic(rowdata);
            }

            Log.d(TAG, "rowdata = " + rowdata);
            telnoriaPrinter.WIFI_Write(rowData.get(i).toString());
            nextLine();
        }
        propertiesReset();
    }

    @Override
    public void printBitmap(Bitmap bitmap, int align, int flag) {
        setAlignment(align);
        int leftmargin[] = {384, 576};
        // Any nonzero flag selects 576 and 0 selects 384. That value goes to the sampling helper
        // as the width, with 4000 as its other limit.
        int paperwidth = flag == 0 ? leftmargin[0] : leftmargin[1];
        //Convert Bitmap to Desired Width
        Bitmap originalbitmap = BitmapConvertUtil.decodeSampledBitmapFromBitmap(bitmap, paperwidth, 4000);
        //Convert bitmap into byte Array
        byte[] data = null;

        int perPrintRows = 30;
        // Heights divisible by 30 switch to 31-row bands so the final band's height % perPrintRows
        // is not zero. For example, height 90 gives bands of 31, 31 and 28, and height 100 gives
        // 30, 30, 30 and 10.
        if(originalbitmap.getHeight() % 30 == 0) {
            perPrintRows = 31 ;
        }

        int maxRows = (originalbitmap.getHeight() + perPrintRows - 1) / perPrintRows;
        // Bytes per pixel row, rounded up to whole bytes. A 384-pixel width gives 48, sent as LW
        // 48 and HW 0.
        int rowNumber = (originalbitmap.getWidth() + 7) / 8;
        byte LW = (byte)( rowNumber % 256);
        byte HW = (byte)( rowNumber / 256);
        data = BitmapConvertUtil.convert(originalbitmap);

        for(int i = 0; i < maxRows; i++) {
            if(i != maxRows -1) {
                // Each band header carries the row byte width in two bytes, low byte first, and
                // the band height in rows. It is followed by exactly rowNumber × perPrintRows
                // bytes of pixels and a line feed.
                telnoriaPrinter.WriteCmd(new byte[]{0x1D, 0x76, 0x30, 0x00,
                        (byte) LW, (byte) HW, (byte) perPrintRows, 0x00});
                byte[] pixelData = Arrays.copyOfRange(data, rowNumber * i * perPrintRows, rowNumber * perPrintRows * (i + 1));
                telnoriaPrinter.WriteCmd(pixelData);
                telnoriaPrinter.WriteCmd(new byte[]{0x0A});
            }

            else {
                byte extraLine = (byte) (originalbitmap.getHeight() % perPrintRows);
                telnoriaPrinter.WriteCmd(new byte[]{0x1D, 0x76, 0x30, 0x00,
                        (byte) LW, (byte) HW, extraLine, 0x00});
                // The last band takes every remaining byte of data, and its header height is the
                // leftover row count.
                byte[] pixelData = Arrays.copyOfRange(data, rowNumber * i * perPrintRows, data.length);
                telnoriaPrinter.WriteCmd(pixelData);
                telnoriaPrinter.WriteCmd(new byte[]{0x0A});
            }
        }
    }

    @Override
    public void print() {
        //Print Import Documents Then At End of Printing Cut Papper
        Printable data ;
        Iterator<Printable> printables = printableList.iterator();

        while (printables.hasNext()) {
            data = printables.next();

            // Images are always centred at the 384 width and items always print bold. Entries of
            // any other type are skipped.
            if (data instanceof PrintImageData) {
                printBitmap(((PrintImageData) data).getmBitmap(),
                        1, 0);
            }


            else if (data instanceof PrintTextData) {
                PrintTextData textData = (PrintTextData) data;
                print(textData.getText(), textData.getAlignment(), textData.isBold());
            }


            else if (data instanceof PrintItemData) {
                PrintItemData dataItem = (PrintItemData) data;
                printRow(dataItem.getText(), dataItem.getWidth(), dataItem.getAlign(), true);
            }

        }

        //Cut Paper
        cutPaper();
        telnoriaPrinter.stop();

    }

    private void cutPaper() {
        try {
            // Four line feeds advance the last printed lines before the cut. Any exception is
            // printed and swallowed.
            nextLine();
            nextLine();
            nextLine();
            nextLine();
            telnoriaPrinter.CutPaper();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }




    @Override
    public void propertiesReset() {
        // Clears only the cached flags and sends no command. The next setBold or setSmallFont call
        // sends a mode byte built up from zero.
        flagCharacterMode = 0x00;
        flagAlignMode = 0x00;
        flagUnderLineMode = 0x00;
        flagChineseCharacterMode = 0x00;
        flagInverMode = 0x00;
    }
}
