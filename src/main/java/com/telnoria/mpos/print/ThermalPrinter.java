/*
 * Declares what a thermal printer backend offers: connecting by IP and port, styled text and row
 * printing, bitmap output, and state such as bold, font size and connection status.
 */
package com.telnoria.mpos.print;

import android.graphics.Bitmap;

import java.util.LinkedList;

public interface ThermalPrinter {

    void connect(String ip, String port);

    void disConnect();

    void setAlignment(int alignment);

    void print();

    void print(String text, int fontSize, boolean isBold);

    void setBold(boolean isBold);

    void nextLine();

    void printRow(String[] text, int width[], int align[], boolean isBold);

    void printBitmap(Bitmap bitmap, int align, int dimension);

    void isProbablyArabic(String s);

    void setSmallFont(boolean small_font);

    void setChineseMode();

    boolean getConnectionStatus();

    LinkedList<Printable> getPritableList();

    void propertiesReset();

}
