// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Builds the game on create, runs the engine while resumed; the content view passes touches to the scene. */
public abstract class SimpleBaseGameActivity extends Activity {
    protected Engine mEngine;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

    public abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources();

    protected abstract Scene onCreateScene();

    public Engine onCreateEngine(EngineOptions options) { return new Engine(options); }
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        EngineOptions options = onCreateEngineOptions();
        final Camera camera = options.getCamera();
        mEngine = onCreateEngine(options);
        // This stub builds the resources and scene synchronously inside onCreate, whereas
        // AndEngine builds them only once its GL surface has been created.
        onCreateResources();
        mEngine.setScene(onCreateScene());
        // Touches are scaled from this plain View's pixel size to the camera's size, so a touch at
        // the right edge of a 1080-pixel-wide view in a 480-wide camera gives x = 480.
        setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent e) {
                mEngine.getScene().onSceneTouchEvent(new TouchEvent(e.getX() * camera.getWidth() / getWidth(),
                        e.getY() * camera.getHeight() / getHeight(), e.getActionMasked()));
                return true;
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        onResumeGame();
    }
    public void onResumeGame() { mEngine.start(); }
    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }
    public Engine getEngine() { return mEngine; }
    public void runOnUpdateThread(Runnable runnable) { mEngine.runOnUpdateThread(runnable); }
    public TextureManager getTextureManager() { return mTextureManager; }
    public FontManager getFontManager() { return mFontManager; }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

    /** Passes the accelerometer's readings to the listener. */
    public void enableAccelerationSensor(final IAccelerationListener listener) {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        final AccelerationData data = new AccelerationData();
        // This stub returns nothing, whereas AndEngine's enableAccelerationSensor returns a
        // boolean saying whether the sensor could be enabled.
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                data.setValues(event.values);
                listener.onAccelerationChanged(data);
            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) { listener.onAccelerationAccuracyChanged(data); }
        }, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }
}
