/*
 * Checks the bitmap scaling, cropping and drawable conversion helpers on small bitmaps with native
 * graphics, so that pixels set and read back are real.
 */
package com.solnevik.ghosty.util;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    private static Bitmap bitmap(int width, int height) {
        // New ARGB_8888 bitmaps start fully transparent.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    @Test
    public void scaleToFillCoversBothSides() {
        assertSize(100, 50, BitmapScaler.scaleToFill(bitmap(200, 100), 50, 50));
        // 100×400 into 50×60 has factors 0.5 and 0.15; the larger, 0.5, gives 50×200.
        assertSize(50, 200, BitmapScaler.scaleToFill(bitmap(100, 400), 50, 60));
    }

    @Test
    public void cropCenterGivesTheCenteredSquare() {
        Bitmap source = bitmap(30, 10);
        source.setPixel(10, 0, Color.BLUE);
        Bitmap square = BitmapScaler.cropCenter(source);
        assertSize(10, 10, square);
        // The 10-pixel left offset moves the blue pixel at x 10 to x 0 in the crop.
        assertEquals(Color.BLUE, square.getPixel(0, 0));
    }

    @Test
    public void drawableToBitmapDrawsAColorWithNoIntrinsicSize() {
        Bitmap drawn = ImageConverterUtils.drawableToBitmap(new ColorDrawable(Color.RED));
        // ColorDrawable has no intrinsic size, so the clamp to 1 pixel sets the size.
        assertSize(1, 1, drawn);
        assertEquals(Color.RED, drawn.getPixel(0, 0));
    }
}
