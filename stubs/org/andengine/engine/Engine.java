// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/** Ticks about 60 times a second on the main looper while started. */
public class Engine {
    /**
     * Ticks run on the main looper here, whereas the real Engine updates on its own update thread,
     * so runOnUpdateThread work shares the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<>();
    private Scene mScene;
    private float mSecondsElapsedTotal;
    private boolean mRunning;
    private long mLastTick;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            onUpdate((now - mLastTick) / 1000f);
            mLastTick = now;
            if (mRunning) mHandler.postDelayed(this, 16);
        }
    };

    public Engine(EngineOptions options) { }
    public void start() {
        if (mRunning) return;
        mRunning = true;
        mLastTick = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, 16);
    }
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }
    private void onUpdate(float seconds) {
        mSecondsElapsedTotal += seconds;
        ArrayList<Runnable> runnables = new ArrayList<>(mUpdateThreadRunnables);
        mUpdateThreadRunnables.clear();
        for (Runnable r : runnables) r.run();
        for (IUpdateHandler h : new ArrayList<>(mUpdateHandlers)) h.onUpdate(seconds);
        if (mScene != null) mScene.onUpdate(seconds);
    }
    public float getSecondsElapsedTotal() { return mSecondsElapsedTotal; }
    public void registerUpdateHandler(IUpdateHandler handler) { mUpdateHandlers.add(handler); }
    public void runOnUpdateThread(Runnable runnable) { mUpdateThreadRunnables.add(runnable); }
    public Scene getScene() { return mScene; }
    public void setScene(Scene scene) { mScene = scene; }
}
