/*
 * Forwards each output-format change to two listeners with identical arguments, the downstream
 * listener first and then the controller.
 */
package unnamed;

import android.media.MediaFormat;

public final class TeeRenderer implements OutputFormatListener {
    public final PlaybackController controller;
    public final OutputFormatListener downstream;

    public TeeRenderer(PlaybackController controller, OutputFormatListener downstream) {
        this.controller = controller;
        this.downstream = downstream;
    }

    @Override // unnamed.OutputFormatListener
    public final void onFormatChanged(long presentationTime, long releaseTime, DrmSession format, MediaFormat mediaFormat) {
        // Because the calls are sequential, an exception from the downstream listener stops the
        // controller from being notified.
        this.downstream.onFormatChanged(presentationTime, releaseTime, format, mediaFormat);
        this.controller.onFormatChanged(presentationTime, releaseTime, format, mediaFormat);
    }
}
