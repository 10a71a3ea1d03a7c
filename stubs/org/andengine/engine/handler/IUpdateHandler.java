// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float seconds);
}
