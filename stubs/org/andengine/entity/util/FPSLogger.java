// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.entity.util;

import android.util.Log;

import org.andengine.engine.handler.IUpdateHandler;

/** Logs the frames a second of the engine's updates, once a second. */
public class FPSLogger implements IUpdateHandler {
    private int mFrames;
    private float mSeconds;

    @Override
    public void onUpdate(float seconds) {
        mFrames++;
        if ((mSeconds += seconds) < 1) return;
        Log.d("AndEngine", "FPS: " + mFrames / mSeconds);
        mFrames = 0;
        mSeconds = 0;
    }
}
