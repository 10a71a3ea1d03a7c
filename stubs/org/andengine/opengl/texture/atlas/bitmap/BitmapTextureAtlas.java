// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** An atlas would only be loaded to a GPU. */
public class BitmapTextureAtlas {
    public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) { }
    public void load() { }
}
