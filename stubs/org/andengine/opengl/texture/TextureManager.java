// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.opengl.texture;

/** Textures are not loaded to a GPU here. */
public class TextureManager {
}
