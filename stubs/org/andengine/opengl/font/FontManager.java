// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.opengl.font;

/** Fonts are not loaded to a GPU here. */
public class FontManager {
}
