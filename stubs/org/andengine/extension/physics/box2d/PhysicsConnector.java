// Stand-in for AndEngine's Box2D extension (real physics in a libGDX Box2D World; nothing is drawn).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;

/** Puts the entity's centre on its body's position (entities have no rotation here). */
public class PhysicsConnector {
    final Entity mEntity;
    private final Body mBody;
    private final boolean mUpdatePosition;

    /**
     * Ignores updateRotation; AndEngine also copies the body angle.
     */
    public PhysicsConnector(Entity entity, Body body, boolean updatePosition, boolean updateRotation) {
        mEntity = entity;
        mBody = body;
        mUpdatePosition = updatePosition;
    }
    void update() {
        if (!mUpdatePosition) return;
        Vector2 p = mBody.getPosition();
        float r = PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
        mEntity.setPosition(p.x * r - mEntity.getWidth() / 2, p.y * r - mEntity.getHeight() / 2);
    }
}
