// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.opengl.vbo;

/** Vertex buffers are not made here. */
public class VertexBufferObjectManager {
}
