/*
 * Produces recoloured copies of bitmaps and leaves the input untouched.
 */
package com.solnevik.ghosty.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class BitmapFilter {

    public static final int GRAY_STYLE = 1;

    /**
     * Draws the input onto a new ARGB_8888 bitmap of the same size. Only GRAY_STYLE adds a filter;
     * any other style value gives a plain copy.
     */
    public static Bitmap changeStyle(Context context, Bitmap bitmap, int style) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        if (style == GRAY_STYLE) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 maps each pixel to its luminance, so pure green becomes gray 182.
            matrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    // Multiplies by the colour, so the image still shows through
    public static Bitmap createBitmapFilter(Bitmap bitmap, int color) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Each channel becomes source × colour / 255, so gray 182 with #B0BEC5 gives about 126,
        // 136 and 141.
        new Canvas(result).drawColor(color, PorterDuff.Mode.MULTIPLY);
        return result;
    }
}
