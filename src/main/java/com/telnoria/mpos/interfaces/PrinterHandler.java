package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.misc.PrinterLink;

/**
 * Interface to manage printers
 */

public interface PrinterHandler {

    /**
     * Function to add a linked printer
     * @param masterPrinterId
     * @param linkedPrinterId
     */
    public void linkPrinter(int masterPrinterId, int linkedPrinterId);

    /**
     * Function to add a printer
     * @param printerName
     * @param address
     */
    public void addPrinter(String printerName, String address);

    /**
     * Function to remove a printer link available between two printers
     * @param printerLink
     */
    public void removePrinterLink(PrinterLink printerLink);

}
