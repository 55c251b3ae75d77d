/*
 * Checks Utils.blur on a 20×10 bitmap that is black left of x=10 and white from there on.
 */
package com.melnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void blurTurnsBlackAndWhiteEdgeGreyAndKeepsSize() {
        Bitmap edge = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                edge.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }

        Bitmap blurred = Utils.blur(RuntimeEnvironment.getApplication(), edge);

        assertEquals(20, blurred.getWidth());
        assertEquals(10, blurred.getHeight());
        // With radius 4, x=9 averages 5 black and 4 white columns, giving red 9180/81 = 113, and
        // x=10 averages 4 black and 5 white, giving red 141, while alpha stays 255.
        for (int x : new int[] {9, 10}) {
            int grey = Color.red(blurred.getPixel(x, 5));
            assertTrue("pixel " + x + " is " + grey, grey > 0 && grey < 255);
            assertEquals(0xff, Color.alpha(blurred.getPixel(x, 5)));
        }
        // At x=0 the window covers only columns 0 to 4, all black, so the pixel stays exactly
        // black.
        assertEquals(Color.BLACK, blurred.getPixel(0, 5));
    }
}
