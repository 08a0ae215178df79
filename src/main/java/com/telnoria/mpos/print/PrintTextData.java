/*
 * Carries one piece of text with its style for PrintHelper: size, bold, underline and alignment,
 * each public and also exposed through getters and setters.
 */
package com.telnoria.mpos.print;

public class PrintTextData implements Printable {

    /**
     * These defaults apply to whichever fields a constructor leaves unset: size 28, empty text and
     * alignment 0, while underline and bold default to false.
     */
    public float textSize = 28;
    public String text = "";
    public int alignment = 0;
    public boolean isUnderline;
    public boolean isBold;

    /**
     * Leaves text empty, so the caller must supply it later through setText.
     */
    public PrintTextData(int alignment,float textSize,boolean isBold) {

        this.isBold = isBold;
        this.textSize = textSize;
        this.alignment=alignment;

    }
    /**
     * Keeps the default size of 28 and no underline.
     */
    public PrintTextData(String text, int alignment,boolean isBold) {

        this.text = text;
        this.alignment = alignment;
        this.isBold = isBold;

    }

    /**
     * Alignment stays at its default of 0.
     */
    public PrintTextData(boolean isUnderline, boolean isBold, float textSize,String printString) {

        this.isUnderline = isUnderline;
        this.isBold = isBold;
        this.textSize = textSize;
        text=printString;

    }

    public PrintTextData(boolean isUnderline, boolean isBold, float textSize,String printString,int Alignment) {

        this.isUnderline = isUnderline;
        this.isBold = isBold;
        this.textSize = textSize;
        text=printString;
        alignment=Alignment;

    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }
}
