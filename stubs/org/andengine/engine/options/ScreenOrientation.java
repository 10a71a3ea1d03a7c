// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_SENSOR
}
