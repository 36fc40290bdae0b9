/*
 * Declares read and write access to a mesh's Filament vertex and index buffers, its position,
 * normal, tangent and UV float buffers, and its integer index data. It also covers bounds, center,
 * extents and submeshes.
 */
package unnamed;

import com.google.android.filament.IndexBuffer;
import com.google.android.filament.VertexBuffer;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

public interface MeshBufferAccess {
    float getStride();

    Source2 getMinBounds();

    Source2 getMaxBounds();

    void setVertexBuffer(VertexBuffer vertexBuffer);

    void setMinBounds(Source2 source2);

    void setPositionBuffer(FloatBuffer floatBuffer);

    void setNormalBuffer(FloatBuffer floatBuffer);

    void setIndexBuffer(IndexBuffer indexBuffer);

    IndexBuffer getIndexBuffer();

    VertexBuffer getVertexBuffer();

    /**
     * Binds the given material target at the given index.
     */
    void bindMaterial(com.google.ar.sceneform.rendering.i target, int index);

    FloatBuffer getPositionBuffer();

    FloatBuffer getNormalBuffer();

    void setIndexData(IntBuffer intBuffer);

    FloatBuffer getTangentBuffer();

    void setTangentBuffer(FloatBuffer floatBuffer);

    FloatBuffer getUvBuffer();

    IntBuffer getIndexData();

    void setUvBuffer(FloatBuffer floatBuffer);

    void setMaxBounds(Source2 source2);

    Source2 getCenter();

    ArrayList getSubmeshes();

    Source2 getExtents();
}
