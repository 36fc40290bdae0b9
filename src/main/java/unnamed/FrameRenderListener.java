/*
 * Implements FrameMetadataListener with an empty onFrameRendered, so rendered-frame callbacks do
 * nothing here.
 */
package unnamed;

import android.media.MediaFormat;

public final class FrameRenderListener implements FrameMetadataListener {
    @Override // unnamed.FrameMetadataListener
    public final void onFrameRendered(long j, long j2, DrmSession drmSession, MediaFormat mediaFormat) {
    }
}
