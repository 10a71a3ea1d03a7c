// Stand-in for AndEngine's Box2D extension (real physics in a libGDX Box2D World; nothing is drawn).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

/** Steps its World on each update, then moves the connected entities. */
public class PhysicsWorld implements IUpdateHandler {
    static { Box2D.init(); }

    final World mWorld;
    private final PhysicsConnectorManager mPhysicsConnectors = new PhysicsConnectorManager();

    public PhysicsWorld(Vector2 gravity, boolean allowSleep) { mWorld = new World(gravity, allowSleep); }
    public void registerPhysicsConnector(PhysicsConnector connector) { mPhysicsConnectors.add(connector); }
    public void unregisterPhysicsConnector(PhysicsConnector connector) { mPhysicsConnectors.remove(connector); }
    public PhysicsConnectorManager getPhysicsConnectorManager() { return mPhysicsConnectors; }
    public void destroyBody(Body body) { mWorld.destroyBody(body); }
    public void setGravity(Vector2 gravity) { mWorld.setGravity(gravity); }
    @Override
    public void onUpdate(float seconds) {
        mWorld.step(seconds, 8, 8);
        for (PhysicsConnector c : mPhysicsConnectors) c.update();
    }
}
