/*
 * Resizes and crops bitmaps for filling a target area.
 */
package com.solnevik.ghosty.util;

import android.graphics.Bitmap;

public class BitmapScaler {

    public static Bitmap scaleToFill(Bitmap bitmap, int width, int height) {
        // The larger factor makes both sides reach the target: 200×100 into 50×50 uses 0.5 and
        // gives 100×50.
        float factor = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * factor),
                Math.round(bitmap.getHeight() * factor), true);
    }

    public static Bitmap cropCenter(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // A 30×10 input gives a 10×10 square starting at x 10.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
}
