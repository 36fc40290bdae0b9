/*
 * Renders frames onto a sphere. createSurfaceTexture sets up GL state, the mesh and a generated
 * texture, then wraps that texture in a SurfaceTexture whose frame listener points back here.
 * onProjectionData queues, per source id, a pair of projection meshes parsed from the packet's
 * bytes, or a generated default sphere when parsing yields none or an unsupported pair.
 * setTransformAt records orientation transforms by time, and release clears the rotation and
 * orientation buffers and flags a redraw.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SphereRenderer implements Renderer, TransformListener {
    public int textureId;
    public SurfaceTexture surfaceTexture;
    public byte[] projectionData;

    public final AtomicBoolean frameAvailable = new AtomicBoolean();
    public final AtomicBoolean needsRedraw = new AtomicBoolean(true);
    public final SphereMesh sphereMesh = new SphereMesh();
    public final TaggedHolder2 orientation = new TaggedHolder2(8);
    public final TimedBuffer rotationMatrices = new TimedBuffer();
    public final TimedBuffer projectionMatrices = new TimedBuffer();
    public final float[] rotationMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    /**
     * Mode used whenever a packet carries mode -1.
     */
    public volatile int defaultMode = 0;
    /**
     * Starts at -1, so the first packet skips the unchanged early return unless its resolved mode
     * is also -1 and its bytes are null.
     */
    public int currentMode = -1;

    public final SurfaceTexture createSurfaceTexture() {
        try {
            // Keeps the checked GlException catch below valid.
            if (false) {
                throw (GlException) null;
            }
            GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
            ColorUtils3.checkGlError();
            sphereMesh.init();
            ColorUtils3.checkGlError();
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            ColorUtils3.checkGlError();
            int texId = textures[0];
            ColorUtils3.bindTexture(36197, texId, 9729);
            this.textureId = texId;
        } catch (GlException e) {
            LogHelper.log("SceneRenderer", "Failed to initialize the renderer", e);
        }
        // On a GL failure textureId keeps its earlier value, yet a SurfaceTexture is still created
        // from it.
        surfaceTexture = new SurfaceTexture(this.textureId);
        surfaceTexture.setOnFrameAvailableListener(new FrameListener(this));
        return surfaceTexture;
    }

    @Override
    public final void onProjectionData(long presentationTimeUs, long sourceId, ProjectionPacket projectionData, MediaFormat format) {
        // Runs for every packet, before the unchanged check.
        rotationMatrices.add(sourceId, presentationTimeUs);
        byte[] prevData = projectionData.projectionBytes;
        int scope = projectionData.mode;
        byte[] oldData = this.projectionData;
        int oldMode = this.currentMode;
        this.projectionData = prevData;
        // -1 means the packet has no mode of its own.
        if (scope == -1) {
            scope = defaultMode;
        }
        this.currentMode = scope;
        // Same mode and equal bytes (two nulls count as equal) leave the queued projection as it
        // is.
        if (oldMode == scope && Arrays.equals(oldData, this.projectionData)) {
            return;
        }
        byte[] data = this.projectionData;
        EndpointPair pair = null;
        if (data != null) {
            int mode = this.currentMode;
            AtomReader stream = new AtomReader(data);
            ArrayList mainList = null;
            try {
                // Peeks the int after the first four bytes to choose the layout, then rewinds to
                // the start.
                stream.skipBytes(4);
                int typeCheck = stream.readInt();
                stream.setPosition(0);
                // Other values parse a mesh list from the start; the matching value means a
                // sequence of boxes, walked by size prefix after an 8-byte header until one of two
                // type codes appears.
                if (typeCheck != 1886547818) {
                    mainList = ComposableLambdaFactory.parseMeshes(stream);
                } else {
                    stream.skipBytes(8);
                    int pos = stream.position;
                    int end = stream.limit;
                    while (pos < end) {
                        int boxSize = stream.readInt();
                        int boxEnd = boxSize + pos;
                        // A size that does not move forward or runs past the data ends the scan,
                        // e.g. size 0 would otherwise loop forever.
                        if (boxEnd <= pos || boxEnd > end) {
                            break;
                        }
                        int mediaIdcc = stream.readInt();
                        if (mediaIdcc == 2037673328 || mediaIdcc == 1836279920) {
                            // Limits parsing to this box's bytes.
                            stream.setLimit(boxEnd);
                            mainList = ComposableLambdaFactory.parseMeshes(stream);
                            break;
                        }
                        stream.setPosition(boxEnd);
                        pos = boxEnd;
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // Malformed projection data: fall back to the default sphere.
            }

            if (mainList != null) {
                int count = mainList.size();
                // One mesh serves both endpoints and two give separate ones; any other count
                // leaves pair null and forces the default sphere.
                if (count != 1) {
                    if (count == 2) {
                        pair = new EndpointPair((ItemArrayHolder) mainList.get(0), (ItemArrayHolder) mainList.get(1), mode);
                    }
                } else {
                    pair = new EndpointPair((ItemArrayHolder) mainList.get(0), (ItemArrayHolder) mainList.get(0), mode);
                }
            }
        }

        // Default sphere: radius 50, 36 latitude bands over 180 degrees and 73 longitude columns
        // over 360 degrees at 5-degree steps, two vertices per column per band.
        if (pair == null || !SphereMesh.isSupported(pair)) {
            int mode2 = this.currentMode;
            float latRange = (float) Math.toRadians(180.0d);
            float lonRange = (float) Math.toRadians(360.0d);
            float latStep = latRange / 36.0f;
            float lonStep = lonRange / 72.0f;
            // Sizing: 36 × 73 × 2 = 5256 vertices plus 72 repeated ones (two per band) = 5328;
            // times 3 gives 15984 floats, times 2 gives 10656.
            float[] vertexData = new float[15984];
            float[] texData = new float[10656];
            int vIdx = 0;
            int tIdx = 0;
            for (int lat = 0; lat < 36; lat++) {
                float baseLat = (lat * latStep) - (latRange / 2.0f);
                float nextLat = ((lat + 1) * latStep) - (latRange / 2.0f);
                for (int lon = 0; lon < 73; lon++) {
                    for (int latEdge = 0; latEdge < 2; latEdge++) {
                        float currentLat = latEdge == 0 ? baseLat : nextLat;
                        float lonPos = lon * lonStep;
                        // The pi offset and half of the 360-degree range cancel, so angle is
                        // effectively lonPos.
                        double angle = lonPos + 3.1415927f - (lonRange / 2.0f);
                        vertexData[vIdx] = -((float) (50.0d * Math.sin(angle) * Math.cos(currentLat)));
                        vertexData[vIdx + 1] = (float) (Math.sin(currentLat) * 50.0d);
                        vertexData[vIdx + 2] = (float) (50.0d * Math.cos(angle) * Math.cos(currentLat));
                        texData[tIdx] = lonPos / lonRange;
                        texData[tIdx + 1] = ((lat + latEdge) * latStep) / latRange;
                        // A band's first and last vertices are written twice, so consecutive bands
                        // chain into one continuous vertex run.
                        if ((lon != 0 || latEdge != 0) && (lon != 72 || latEdge != 1)) {
                            vIdx += 3;
                            tIdx += 2;
                        } else {
                            System.arraycopy(vertexData, vIdx, vertexData, vIdx + 3, 3);
                            vIdx += 6;
                            System.arraycopy(texData, tIdx, texData, tIdx + 2, 2);
                            tIdx += 4;
                        }
                    }
                }
            }
            TimedBuffer mesh = new TimedBuffer(vertexData, 0, texData, 1);
            ItemArrayHolder holder = new ItemArrayHolder(mesh);
            pair = new EndpointPair(holder, holder, mode2);
        }
        // Queued under sourceId whether parsed or default.
        projectionMatrices.add(sourceId, pair);
    }

    @Override
    public final void setTransformAt(long time, float[] transform) {
        ((TimedBuffer) orientation.extra).add(time, transform);
    }

    @Override
    public final void release() {
        rotationMatrices.clear();
        TaggedHolder2 tempBuffer = orientation;
        ((TimedBuffer) tempBuffer.extra).clear();
        // Also resets pending on the orientation holder; queued projection meshes are kept.
        tempBuffer.pending = false;
        needsRedraw.set(true);
    }
}
