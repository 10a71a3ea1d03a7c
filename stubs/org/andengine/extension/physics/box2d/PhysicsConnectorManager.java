// Stand-in for AndEngine's Box2D extension (real physics in a libGDX Box2D World; nothing is drawn).
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.Entity;

/** The world's connectors. */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
    public PhysicsConnector findPhysicsConnectorByShape(Entity shape) {
        for (PhysicsConnector c : this) if (c.mEntity == shape) return c;
        return null;
    }
}
