// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.input.sensor.acceleration;

/** An accelerometer reading in scene axes (x right, y down) for a portrait screen. */
public class AccelerationData {
    private float mX, mY;

    /** Android's x points right and reads +g when the left edge is down; its y points up. */
    public void setValues(float[] values) {
        mX = -values[0];
        mY = values[1];
    }
    public float getX() { return mX; }
    public float getY() { return mY; }
}
