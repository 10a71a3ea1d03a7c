// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/** Measures text with a Paint of its typeface and size; its glyphs would only be drawn. */
public class Font {
    private final Paint mPaint = new Paint();

    public Font(Typeface typeface, float size, boolean antiAlias, int color) {
        mPaint.setTypeface(typeface);
        mPaint.setTextSize(size);
        mPaint.setAntiAlias(antiAlias);
        mPaint.setColor(color);
    }
    public void load() { }
    public float measureText(String text) { return mPaint.measureText(text); }
    public float getLineHeight() {
        Paint.FontMetrics m = mPaint.getFontMetrics();
        return m.descent - m.ascent;
    }
}
