/*
 * Paints a diagonal cream-to-tan gradient over the whole bounds and then a semi-transparent
 * capybara face near the bottom-right corner. Every shape is placed as a multiple of one size
 * value taken from the shorter side of the bounds, so the figure scales with the view.
 */
package com.tv.studyunlock;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** Gradient background with a capybara drawn procedurally in the bottom-right corner. */
public class CapybaraDrawable extends Drawable {
    private final Paint background = new Paint();
    private final Paint body = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint muzzle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blush = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static final int C_BODY = 0xFF8B6B4A;
    private static final int C_MUZZLE = 0xFFC9AE8A;
    private static final int C_DARK = 0xFF3E2E22;
    private static final int C_BLUSH = 0xFFE8A87C;

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int w = b.width(), h = b.height();
        // The shader is rebuilt on every draw so it always spans the current bounds from top-left
        // to bottom-right.
        background.setShader(new LinearGradient(0, 0, w, h, 0xFFFFF8E7, 0xFFDEB887, Shader.TileMode.CLAMP));
        canvas.drawRect(b, background);
        drawCapybara(canvas, w, h);
    }

    private void drawCapybara(Canvas c, int w, int h) {
        // The figure scales with the shorter side: on 1920×1080, s = 496.8, cx ≈ 1497.7 and cy ≈
        // 831.6.
        float s = Math.min(w, h) * 0.46f;
        float cx = w - s * 0.85f;
        float cy = h - s * 0.50f;

        // body
        body.setColor(C_BODY);
        // setColor also sets the alpha from the opaque color, so the alpha has to be applied after
        // it.
        body.setAlpha(105);
        // The oval's bottom lies at cy + 0.56s = h + 0.06s, just past the lower edge, so the face
        // is slightly cropped there; its right edge stays at w − 0.27s.
        c.drawOval(cx - s * 0.58f, cy - s * 0.46f, cx + s * 0.58f, cy + s * 0.56f, body);
        // Two circles centred 0.52s above cy overlap the top of the oval to form ears.
        c.drawCircle(cx - s * 0.38f, cy - s * 0.52f, s * 0.17f, body);
        c.drawCircle(cx + s * 0.38f, cy - s * 0.52f, s * 0.17f, body);

        // muzzle
        muzzle.setColor(C_MUZZLE);
        muzzle.setAlpha(135);
        c.drawOval(cx - s * 0.34f, cy + s * 0.02f, cx + s * 0.34f, cy + s * 0.44f, muzzle);

        // cheeks (blush)
        blush.setColor(C_BLUSH);
        blush.setAlpha(80);
        c.drawCircle(cx - s * 0.42f, cy + s * 0.10f, s * 0.08f, blush);
        c.drawCircle(cx + s * 0.42f, cy + s * 0.10f, s * 0.08f, blush);

        // eyes + nose
        dark.setColor(C_DARK);
        dark.setAlpha(140);
        // The two larger dark circles are eyes; the two smaller ones below are nostrils.
        c.drawCircle(cx - s * 0.24f, cy - s * 0.14f, s * 0.058f, dark);
        c.drawCircle(cx + s * 0.24f, cy - s * 0.14f, s * 0.058f, dark);
        c.drawCircle(cx - s * 0.10f, cy + s * 0.24f, s * 0.042f, dark);
        c.drawCircle(cx + s * 0.10f, cy + s * 0.24f, s * 0.042f, dark);
    }

    @Override public void setAlpha(int a) { }
    @Override public void setColorFilter(ColorFilter cf) { }
    /**
     * OPAQUE is reported because the gradient covers every pixel of the bounds.
     */
    @Override public int getOpacity() { return PixelFormat.OPAQUE; }
}
