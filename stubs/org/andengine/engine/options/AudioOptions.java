// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.engine.options;

/** Sound and music are not played here. */
public class AudioOptions {
    public void setNeedsSound(boolean needsSound) { }
    public void setNeedsMusic(boolean needsMusic) { }
}
