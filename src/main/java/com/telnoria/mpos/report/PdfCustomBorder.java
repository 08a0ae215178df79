/*
 * Draws selected cell borders itself as an iText cell event. It strokes each side whose flag is
 * set in the bit mask passed to the constructor.
 */
package com.telnoria.mpos.report;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;

public class PdfCustomBorder implements PdfPCellEvent {
    private int border = 0;

    public PdfCustomBorder(int border) {
        this.border = border;
    }

    public void cellLayout(PdfPCell cell, Rectangle rect,
                           PdfContentByte[] canvas) {
        // The strokes go on the line canvas, the layer iText uses for table lines.
        PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
        cb.saveState();
        // Each side is tested on its own, so a mask such as TOP | BOTTOM draws two lines and a
        // mask of 0 draws none.
        if ((border & Rectangle.TOP) == Rectangle.TOP) {
            cb.moveTo(rect.getRight(), rect.getTop());
            cb.lineTo(rect.getLeft(), rect.getTop());
        }
        if ((border & Rectangle.BOTTOM) == Rectangle.BOTTOM) {
            cb.moveTo(rect.getRight(), rect.getBottom());
            cb.lineTo(rect.getLeft(), rect.getBottom());
        }
        if ((border & Rectangle.RIGHT) == Rectangle.RIGHT) {
            cb.moveTo(rect.getRight(), rect.getTop());
            cb.lineTo(rect.getRight(), rect.getBottom());
        }
        if ((border & Rectangle.LEFT) == Rectangle.LEFT) {
            cb.moveTo(rect.getLeft(), rect.getTop());
            cb.lineTo(rect.getLeft(), rect.getBottom());
        }
        // One stroke renders every segment added above. saveState and restoreState keep
        // drawing-state changes from reaching later content.
        cb.stroke();
        cb.restoreState();
    }
}
