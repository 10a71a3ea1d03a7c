// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Calls its callback each time the interval passes (once only without auto reset). */
public class TimerHandler implements IUpdateHandler {
    private final float mInterval;
    private final boolean mAutoReset;
    private final ITimerCallback mCallback;
    private float mElapsed;
    private boolean mDone;

    public TimerHandler(float interval, boolean autoReset, ITimerCallback callback) {
        mInterval = interval;
        mAutoReset = autoReset;
        mCallback = callback;
    }
    @Override
    public void onUpdate(float seconds) {
        for (mElapsed += seconds; mElapsed >= mInterval && !mDone; mElapsed -= mInterval) {
            mDone = !mAutoReset;
            mCallback.onTimePassed(this);
        }
    }
}
