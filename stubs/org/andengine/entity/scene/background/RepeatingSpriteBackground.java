// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.entity.scene.background;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** The image would only be drawn, tiled over the given size. */
public class RepeatingSpriteBackground {
    public RepeatingSpriteBackground(float width, float height, TextureManager textureManager,
                                     AssetBitmapTextureAtlasSource source, VertexBufferObjectManager vbom) { }
}
