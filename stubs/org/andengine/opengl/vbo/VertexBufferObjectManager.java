// Stand-in for AndEngine: there are no GL buffers to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
