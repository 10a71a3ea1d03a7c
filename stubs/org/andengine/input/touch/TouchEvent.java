// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene (camera) coordinates. */
public class TouchEvent {
    private final float mX, mY;
    private final int mAction;

    public TouchEvent(float x, float y, int action) {
        mX = x;
        mY = y;
        mAction = action;
    }
    public float getX() { return mX; }
    public float getY() { return mY; }
    public boolean isActionDown() { return mAction == MotionEvent.ACTION_DOWN; }
}
