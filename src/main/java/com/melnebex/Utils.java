package com.melnebex;

import android.content.Context;
import android.graphics.Bitmap;

public class Utils {
    private static final int BLUR_RADIUS = 4;

    /**
     * Blurs in plain Java: each pixel of the new bitmap is the mean of the pixels within
     * BLUR_RADIUS of it in the given one. The given bitmap is left as it is.
     */
    public static Bitmap blur(Context context, Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        int[] blurred = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int ny = Math.max(0, y - BLUR_RADIUS); ny <= Math.min(height - 1, y + BLUR_RADIUS); ny++) {
                    for (int nx = Math.max(0, x - BLUR_RADIUS); nx <= Math.min(width - 1, x + BLUR_RADIUS); nx++) {
                        int pixel = pixels[ny * width + nx];
                        a += pixel >>> 24;
                        r += (pixel >> 16) & 0xff;
                        g += (pixel >> 8) & 0xff;
                        b += pixel & 0xff;
                        count++;
                    }
                }
                blurred[y * width + x] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
        return Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
    }
}
