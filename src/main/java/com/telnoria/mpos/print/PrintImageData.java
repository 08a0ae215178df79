package com.telnoria.mpos.print;

import android.graphics.Bitmap;

/**
 * One bitmap (a logo) for PrintHelper, with its alignment: 0 left, 1 centre, 2 right.
 */
public class PrintImageData implements Printable {

    private Bitmap mBitmap;
    public int alignment;

    public PrintImageData(Bitmap bitmap, int alignment) {
        this.mBitmap = bitmap;
        this.alignment = alignment;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }
}
