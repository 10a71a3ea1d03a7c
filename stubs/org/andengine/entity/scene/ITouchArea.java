// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
    boolean contains(float x, float y);

    float[] convertSceneToLocalCoordinates(float x, float y);

    boolean onAreaTouched(TouchEvent event, float localX, float localY);
}
