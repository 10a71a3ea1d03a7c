// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Sized by its font's measure of its text. */
public class Text extends Entity {
    private final Font mFont;
    private CharSequence mText;

    /**
     * maxChars ignored here; AndEngine throws past it.
     */
    public Text(float x, float y, Font font, CharSequence text, int maxChars, VertexBufferObjectManager vbom) {
        super(x, y, 0, 0);
        mFont = font;
        setText(text);
    }
    public CharSequence getText() { return mText; }
    public void setText(CharSequence text) {
        mText = text;
        mWidth = mFont.measureText(text.toString());
        mHeight = mFont.getLineHeight();
    }
}
