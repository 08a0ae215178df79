/*
 * Font provider for PDF rendering from XML that answers every font request with one bundled font
 * file in Identity-H encoding. It ignores the requested name and encoding but keeps the requested
 * size and style.
 */
package com.telnoria.mpos.work;

import com.itextpdf.text.Font;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.tool.xml.XMLWorkerFontProvider;

public class PdfFontProvider extends XMLWorkerFontProvider {

  public PdfFontProvider() {
    super(null, null);
  }

  @Override
  public Font getFont(String fontname, String encoding, float size, int style) {
    System.out.println("getFont()");
    return super.getFont("assets/dejavumono.ttf", BaseFont.IDENTITY_H, size, style);
  }
}
