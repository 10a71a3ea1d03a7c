// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/** Moves its entity by its velocity (pixels a second). */
public class PhysicsHandler implements IUpdateHandler {
    private final Entity mEntity;
    private float mVelocityX, mVelocityY;

    public PhysicsHandler(Entity entity) { mEntity = entity; }
    public void setVelocity(float velocityX, float velocityY) {
        mVelocityX = velocityX;
        mVelocityY = velocityY;
    }
    public void setVelocityX(float velocityX) { mVelocityX = velocityX; }
    public void setVelocityY(float velocityY) { mVelocityY = velocityY; }
    @Override
    public void onUpdate(float seconds) { mEntity.setPosition(mEntity.getX() + mVelocityX * seconds, mEntity.getY() + mVelocityY * seconds); }
}
