// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    public AnimatedSprite(float x, float y, TiledTextureRegion region, VertexBufferObjectManager vbom) { super(x, y, region, vbom); }
}
