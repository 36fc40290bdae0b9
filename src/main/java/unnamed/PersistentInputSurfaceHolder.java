/*
 * Hands out a persistent MediaCodec input surface for a video encoder through getSurface, guarding
 * the field with a private lock object. The null check and the creation run in one synchronized
 * block, so concurrent first callers all receive the same Surface.
 */
package unnamed;

import android.media.MediaCodec;
import android.view.Surface;

public final class PersistentInputSurfaceHolder implements InputSurfaceProvider {
    public final VideoEncoder encoder;
    public final Object lock;
    public Surface surface;

    public PersistentInputSurfaceHolder(VideoEncoder videoEncoder) {
        this.encoder = videoEncoder;
        this.lock = new Object();
    }

    // The surface is created once, on first use, and then reused.
    public final Surface getSurface() {
        Surface surface;
        synchronized (this.lock) {
            if (this.surface == null) {
                this.surface = MediaCodec.createPersistentInputSurface();
            }
            surface = this.surface;
        }
        return surface;
    }
}
