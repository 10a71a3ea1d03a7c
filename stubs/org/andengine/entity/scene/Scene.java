// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
    private IOnAreaTouchListener mOnAreaTouchListener;
    private IOnSceneTouchListener mOnSceneTouchListener;
    private RepeatingSpriteBackground mBackground;

    public Scene() { super(0, 0, 0, 0); }
    /**
     * The background is kept here but never drawn, whereas AndEngine draws it behind the scene
     * each frame.
     */
    public void setBackground(RepeatingSpriteBackground background) { mBackground = background; }
    public void registerTouchArea(ITouchArea touchArea) { mTouchAreas.add(touchArea); }
    public void unregisterTouchArea(ITouchArea touchArea) { mTouchAreas.remove(touchArea); }
    public void setOnAreaTouchListener(IOnAreaTouchListener listener) { mOnAreaTouchListener = listener; }
    public void setOnSceneTouchListener(IOnSceneTouchListener listener) { mOnSceneTouchListener = listener; }

    /** The areas under the point, last registered first, then the scene's own listener. */
    public boolean onSceneTouchEvent(TouchEvent event) {
        float x = event.getX(), y = event.getY();
        for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
            ITouchArea a = mTouchAreas.get(i);
            if (!a.contains(x, y)) continue;
            float[] l = a.convertSceneToLocalCoordinates(x, y);
            if (a.onAreaTouched(event, l[0], l[1])
                    || mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(event, a, l[0], l[1]))
                return true;
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, event);
    }
}
