/*
 * Holds an attribute's fixed location plus a replaceable float buffer and position.
 */
package unnamed;

import java.nio.FloatBuffer;

public final class VertexAttribute {
    public FloatBuffer vertexBuffer;
    public final int location;
    public int bufferPosition;

    public VertexAttribute(String name, int location) {
        this.location = location;
    }
}
