// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/** Position is the top-left corner; scale is about the centre. */
public class Entity implements ITouchArea {
    protected float mX, mY, mWidth, mHeight, mScale = 1;
    private Object mUserData;
    private final ArrayList<Entity> mChildren = new ArrayList<>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

    protected Entity(float x, float y, float width, float height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }
    public float getX() { return mX; }
    public float getY() { return mY; }
    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
    public float getWidthScaled() { return mWidth * mScale; }
    public float getHeightScaled() { return mHeight * mScale; }
    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }
    public void setScale(float scale) { mScale = scale; }
    public Object getUserData() { return mUserData; }
    public void setUserData(Object userData) { mUserData = userData; }
    /**
     * No parent is recorded here, and the same child can be added twice, whereas real AndEngine
     * throws when the entity already has a parent.
     */
    public void attachChild(Entity entity) { mChildren.add(entity); }
    public boolean detachChild(Entity entity) { return mChildren.remove(entity); }
    public void detachChildren() { mChildren.clear(); }
    public int getChildCount() { return mChildren.size(); }
    public Entity getChildByIndex(int index) { return mChildren.get(index); }
    public void registerUpdateHandler(IUpdateHandler handler) { mUpdateHandlers.add(handler); }
    public void onUpdate(float seconds) { onManagedUpdate(seconds); }
    protected void onManagedUpdate(float seconds) {
        for (IUpdateHandler h : new ArrayList<>(mUpdateHandlers)) h.onUpdate(seconds);
        for (Entity e : new ArrayList<>(mChildren)) e.onManagedUpdate(seconds);
    }
    @Override
    public float[] convertSceneToLocalCoordinates(float x, float y) {
        return new float[]{(x - mX - mWidth / 2) / mScale + mWidth / 2, (y - mY - mHeight / 2) / mScale + mHeight / 2};
    }
    @Override
    public boolean contains(float x, float y) {
        float[] l = convertSceneToLocalCoordinates(x, y);
        return l[0] >= 0 && l[0] < mWidth && l[1] >= 0 && l[1] < mHeight;
    }
    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) { return false; }
}
