package com.telnoria.mpos.print;

/**
 * Last entry of an invoice from InvoicePrinter. PrintHelper takes it, like any Printable that is
 * not text, row or image, as the end of the ticket: it cuts the paper there.
 */
public class InvoiceDetailPrintable implements Printable {
}
