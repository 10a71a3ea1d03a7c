// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Sized from its texture region. */
public class Sprite extends Entity {
    private TiledTextureRegion mTextureRegion;

    public Sprite(float x, float y, TiledTextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y, region.getWidth(), region.getHeight());
        mTextureRegion = region;
    }
    public TiledTextureRegion getTextureRegion() { return mTextureRegion; }
    public void setTextureRegion(TiledTextureRegion region) { mTextureRegion = region; }
}
