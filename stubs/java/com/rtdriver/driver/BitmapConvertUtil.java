package com.rtdriver.driver;

import android.graphics.Bitmap;

/**
 * Stand-in for BitmapConvertUtil of the Rongta printer SDK (com.rtdriver.driver, a vendor jar that
 * no registry serves): fits a bitmap to the paper and turns it into the 1-bit raster of ESC/POS
 * GS v 0.
 */
public class BitmapConvertUtil {

    /** Scales the bitmap down, keeping its proportions, until it fits maxWidth by maxHeight. */
    public static Bitmap decodeSampledBitmapFromBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Rows of (width + 7) / 8 bytes, leftmost dot in the high bit; a dot is set where the pixel is
     * opaque and dark.
     */
    public static byte[] convert(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[bytesPerRow * height];
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                int luminance = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
                if ((c >>> 24) >= 128 && luminance < 128) {
                    data[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
