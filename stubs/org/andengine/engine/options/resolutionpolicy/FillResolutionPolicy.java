// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.engine.options.resolutionpolicy;

/** The content view fills the window and its touches are scaled to the camera. */
public class FillResolutionPolicy {
}
