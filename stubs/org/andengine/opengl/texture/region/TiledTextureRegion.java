// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.opengl.texture.region;

/** The size of one tile. */
public class TiledTextureRegion {
    private final float mWidth, mHeight;

    public TiledTextureRegion(float width, float height) {
        mWidth = width;
        mHeight = height;
    }
    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
}
