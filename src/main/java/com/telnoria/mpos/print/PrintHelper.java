/*
 * Sends a receipt, held as an ordered list of Printable items, to one printer backend chosen at
 * construction: the built-in printer through the AidlUtil singleton, or a TelnoriaPrinter reached
 * at an IP address. The constructor sets the backend flags and calls initPrinter. Callers then
 * fill or replace the list and call print, which walks it once per copy and routes each item by
 * its concrete type to a private method that branches on the same flags. Items that are not rows,
 * images or text act as cut markers.
 */
package com.telnoria.mpos.print;

import android.content.Context;
import android.util.Log;

import com.telnoria.mpos.usbdriver.LogInfo;
import com.telnoria.mpos.utils.AidlUtil;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class PrintHelper {

    private static String TAG = "PrintHelper";
    private Context context;
    /**
     * print iterates whatever list is held when it is called; setPrintList swaps the whole list.
     */
    LinkedList<Printable> printList = null;

    private UsbRongta usbRongta;
    private TelnoriaPrinter telnoriaPrinter;
    private boolean isUSBPrinter = false;
    /**
     * Set only by the network branch of initPrinter; the internal-printer constructor leaves it
     * false.
     */
    private boolean isPrinterConnected;
    private String ipAddress;
    /**
     * Set by callers before printing; only cutPaper on the internal printer compares it against
     * two codes, and the default -1 matches neither.
     */
    public int billType = -1 ;
    private boolean isInternalPrinterEnable = false;

    public PrintHelper(WeakReference<Context> nMainActivity) {

        // The flag must be set before initPrinter runs, because initPrinter uses it to choose the
        // AidlUtil branch.
        isInternalPrinterEnable = true;
        isUSBPrinter = false;
        this.context = nMainActivity.get ();
        printList = new LinkedList<>();

        initPrinter();

    }

    /*
    * Printer Constructor
    */
    public PrintHelper(String ipAddress,WeakReference<Context> nMainActivity) {

        // Network backend: ipAddress must be stored before initPrinter, which passes it to
        // connectPrinter and keeps the outcome in isPrinterConnected.
        this.context = nMainActivity.get ();
        this.ipAddress=ipAddress;
        printList = new LinkedList<>();

        isInternalPrinterEnable = false;
        initPrinter();

    }

    public LinkedList<Printable> getPrintList() {
        return printList;
    }

    public void setPrintList(LinkedList<Printable> printList) {
        this.printList = printList;
    }

    /**
     * Prints the whole list count times, so a count of 2 sends every item twice in list order;
     * zero or a negative count prints nothing. Any item not matched by the three instanceof checks
     * falls through to cutPaper.
     */
    public void print(int count) {

        Log.d (TAG, "count = " + count);

        while (count > 0) {
            for (Printable printable : printList) {
                if (printable instanceof PrintItemData) {
                    printItemData ((PrintItemData) printable);
                } else if (printable instanceof PrintImageData) {
                    printImageData ((PrintImageData) printable);
                } else if (printable instanceof PrintTextData) {
                    printTextData ((PrintTextData) printable);
                } else
                    cutPaper ();
            }
            count--;
        }

    }

    /**
     * The network branch builds a new TelnoriaPrinter each time it runs and stores the result of
     * connectPrinter.
     */
    private void initPrinter(){

        if(isInternalPrinterEnable){
            AidlUtil.getInstance ().initPrinter ();
        }else if(isUSBPrinter) {
            usbRongta = new UsbRongta (context);
            usbRongta.connect ();
        } else {
            telnoriaPrinter = new TelnoriaPrinter(30 , new WeakReference<Context> (context));
            isPrinterConnected = telnoriaPrinter.connectPrinter(ipAddress);
        }
    }

    /**
     * The non-internal path uses telnoriaPrinter, which only the network branch of initPrinter
     * creates.
     */
    public void openCashDrawer() {
        if(isInternalPrinterEnable){

            AidlUtil.getInstance ().openCashDrawer ();

        }else{

            telnoriaPrinter.OpenDrawer ((byte) 1, (byte) 25, (byte) -6);

        }
    }

    /**
     * Underline is passed only on the internal path; the network path passes text, alignment, bold
     * and size.
     */
    private void printTextData(PrintTextData printTextData) {

        if(isInternalPrinterEnable){

            AidlUtil.getInstance().printText(printTextData.text, printTextData.textSize,printTextData.isBold,printTextData.isUnderline, printTextData.alignment) ;

        }else {

            if(isUSBPrinter){

                LogInfo.appendLog ("PRINTER", "printTextData.getText() = " + printTextData.getText ());
                usbRongta.print (printTextData.getText (), 0, false);

            }else {

                telnoriaPrinter.print (printTextData.getText (), printTextData.getAlignment (), printTextData.isBold (), printTextData.textSize);

            }
        }
    }

    /**
     * The internal printer gets the whole row object. The other paths get the parallel text, width
     * and align arrays plus the bold flag, and the network path also gets printType.
     */
    private void printItemData(PrintItemData printItemData) {

        if(isInternalPrinterEnable){

            AidlUtil.getInstance().printTable(printItemData);

        }else {

            if(isUSBPrinter){

                usbRongta.printRow (printItemData.getText (), printItemData.getWidth (), printItemData.getAlign (), printItemData.isBold, printItemData.isArabicWord);

            }else
                telnoriaPrinter.printRow (printItemData.getText (), printItemData.getWidth (), printItemData.getAlign (), printItemData.isBold, printItemData.printType);

        }
    }

    private void printImageData(PrintImageData printImageData) {

        if(isInternalPrinterEnable) {
            AidlUtil.getInstance ().printBitmap (printImageData.getmBitmap ());
        }else {

            if(!isUSBPrinter)
                telnoriaPrinter.printBitmap(printImageData.getmBitmap(), 1, 0);

        }
    }

    /**
     * The internal path feeds paper with print3Line, cuts, then opens the drawer only for the two
     * billType codes. The network path cuts, sends the drawer command, then calls stop, in that
     * order, for every cut marker.
     */
    private void cutPaper() {
        if(isInternalPrinterEnable) {
            AidlUtil.getInstance().print3Line();
            AidlUtil.getInstance().cutPaper();

            // Reprinted order and payment bills also open the cash drawer
            if (billType == 9039 || billType == 9047) {
                AidlUtil.getInstance().openCashDrawer();
            }

        }else {

            if(isUSBPrinter)
                usbRongta.cutPaper ();
            else {
                telnoriaPrinter.cutPaper();
                telnoriaPrinter.OpenDrawer ((byte) 0, (byte) 25, (byte) -6);
                telnoriaPrinter.stop();
            }
        }

    }

    public boolean isPrinterConnected() {
        return isPrinterConnected;
    }

}
