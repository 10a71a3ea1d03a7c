// Stand-in for AndEngine's Box2D extension (real physics in a libGDX Box2D World; nothing is drawn).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.Entity;

public class PhysicsFactory {
    static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

    public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
        FixtureDef f = new FixtureDef();
        f.density = density;
        f.restitution = elasticity;
        f.friction = friction;
        return f;
    }

    /** A box of the entity's scaled size, centred on the entity's centre. */
    public static Body createBoxBody(PhysicsWorld world, Entity entity, BodyDef.BodyType type, FixtureDef fixtureDef) {
        float r = PIXEL_TO_METER_RATIO_DEFAULT;
        BodyDef d = new BodyDef();
        d.type = type;
        d.position.set((entity.getX() + entity.getWidth() / 2) / r, (entity.getY() + entity.getHeight() / 2) / r);
        Body body = world.mWorld.createBody(d);
        PolygonShape box = new PolygonShape();
        // Entity rotation is not set on the body, unlike AndEngine.
        box.setAsBox(entity.getWidthScaled() / 2 / r, entity.getHeightScaled() / 2 / r);
        fixtureDef.shape = box;
        body.createFixture(fixtureDef);
        box.dispose();
        return body;
    }
}
