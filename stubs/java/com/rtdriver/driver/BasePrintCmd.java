package com.rtdriver.driver;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Stand-in for BasePrintCmd of the Rongta printer SDK (com.rtdriver.driver, a vendor jar that no
 * registry serves). It builds the ESC/POS commands the app calls and hands the bytes to
 * WriteCmd(byte[]), which each printer class implements for its own connection.
 */
public abstract class BasePrintCmd {

    /** Charset for text written through WriteCmd(String). */
    protected String mCharsetName = "GBK";

    public abstract void WriteCmd(byte[] buffer);

    public void WriteCmd(byte[] buffer, int count) {
        WriteCmd(Arrays.copyOf(buffer, count));
    }

    public void WriteCmd(String strData) {
        WriteCmd(strData, false);
    }

    /** isRaw sends each character as one byte (ISO-8859-1), otherwise mCharsetName is used. */
    public void WriteCmd(String strData, boolean isRaw) {
        try {
            WriteCmd(strData.getBytes(isRaw ? "ISO-8859-1" : mCharsetName));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /** Three NUL bytes wake a sleeping printer. */
    public void WakeUpPritner() {
        WriteCmd(new byte[]{0x00, 0x00, 0x00});
    }

    /** ESC p m t1 t2: drawer pulse on pin m. */
    public void OpenDrawer(byte pin, byte onTime, byte offTime) {
        WriteCmd(new byte[]{0x1B, 0x70, pin, onTime, offTime});
    }

    /** ESC @: back to the power-on settings. */
    public void SetDefaultSetting() {
        WriteCmd(new byte[]{0x1B, 0x40});
    }

    /** ESC ! n: font, bold (0x08), double height and width, underline bits. */
    public void SetCharacterPrintMode(byte mode) {
        WriteCmd(new byte[]{0x1B, 0x21, mode});
    }

    /** ESC - n: underline off (0), one dot (1) or two dots (2). */
    public void SetUnderline(byte mode) {
        WriteCmd(new byte[]{0x1B, 0x2D, mode});
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public void SetAlignMode(byte mode) {
        WriteCmd(new byte[]{0x1B, 0x61, mode});
    }

    /** FS C 0: the Chinese code system. */
    public void SelChineseCodepage() {
        WriteCmd(new byte[]{0x1C, 0x43, 0x00});
    }

    /** FS ! n: print mode of Chinese characters. */
    public void SetChineseCharacterMode(byte mode) {
        WriteCmd(new byte[]{0x1C, 0x21, mode});
    }

    /** FS &: Chinese character mode on. */
    public void SetChineseMode() {
        WriteCmd(new byte[]{0x1C, 0x26});
    }

    public void LF() {
        WriteCmd(new byte[]{0x0A});
    }

    public void CR() {
        WriteCmd(new byte[]{0x0D});
    }

    /** GS V 66 0: feed to the cutter and cut. */
    public void CutPaper() {
        WriteCmd(new byte[]{0x1D, 0x56, 0x42, 0x00});
    }
}
