// Stand-in for AndEngine's Box2D extension (real physics in a libGDX Box2D World; nothing is drawn).
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/** Reuses recycled vectors. */
public class Vector2Pool {
    private static final ArrayList<Vector2> sFree = new ArrayList<>();

    public static Vector2 obtain(float x, float y) { return (sFree.isEmpty() ? new Vector2() : sFree.remove(sFree.size() - 1)).set(x, y); }
    public static void recycle(Vector2 vector2) { sFree.add(vector2); }
}
