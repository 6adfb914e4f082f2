/*
 * An ImageSpan that draws its drawable vertically centred on the midpoint between the font's
 * ascent and descent, instead of sitting on the baseline.
 */
package com.quavazo.pinpin.disuser.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The text midpoint is y plus the average of descent and ascent (ascent is negative); half
        // the bounds' bottom, the height when bounds start at 0, is then subtracted. With y=100,
        // ascent=-40, descent=10, the midpoint is 85, and a 30-px drawable gives transY 70.
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 -
                drawable.getBounds().bottom / 2;
        // save/restore keeps the translation from shifting whatever the canvas draws afterwards.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
