/*
 * Draws CapybaraDrawable into a 400 by 300 bitmap and samples two pixels. The top-left corner must
 * be one exact colour, and a point inside the lower-right figure must have red below 0xDE.
 */
package com.tv.studyunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CapybaraDrawableTest {
    @Test public void drawsGradientWithCapybaraInTheCorner() {
        int w = 400, h = 300;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        CapybaraDrawable drawable = new CapybaraDrawable();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));

        assertEquals(0xFFFFF8E7, bitmap.getPixel(0, 0));
        // With min(400, 300) = 300: s = 138, cx = 282.7 and cy = 231, so the sampled point is
        // (249, 211).
        float s = Math.min(w, h) * 0.46f, cx = w - s * 0.85f, cy = h - s * 0.50f;
        int eye = bitmap.getPixel((int) (cx - s * 0.24f), (int) (cy - s * 0.14f));
        assertTrue(Integer.toHexString(eye), Color.red(eye) < 0xDE);
    }
}
