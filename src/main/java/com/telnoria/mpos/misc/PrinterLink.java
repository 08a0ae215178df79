/*
 * Pairs a link ID with a physical and a logical printer name.
 */
package com.telnoria.mpos.misc;

public class PrinterLink {
	public int linkID;
	public String physicalPrinterName;
	public String logicalPrinterName;
}
