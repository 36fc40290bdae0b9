/*
 * Tracks a set of MediaCodecs and mirrors them into an optional platform LoudnessCodecController.
 * Codecs can be added before any controller exists and are then only tracked. recreateController
 * closes the old controller, creates one for the given session id, and registers every tracked
 * codec with it, dropping those it rejects. release clears the set and closes the controller.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;
import java.util.Iterator;

public final class LoudnessController {
    public LoudnessCodecController controller;
    public final HashSet codecs;
    public final ErrorLogger logger;

    public LoudnessController() {
        ErrorLogger defaultLogger = ErrorLogger.DEFAULT;
        this.codecs = new HashSet<>();
        this.logger = defaultLogger;
    }

    public final void addCodec(MediaCodec mediaCodec) {
        LoudnessCodecController loudnessCodecController = this.controller;
        if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(mediaCodec)) {
            // A codec the current controller refuses is not tracked; adding a codec that is
            // already tracked makes HashSet.add return false, which goes to checkState.
            StateChecks.checkState(this.codecs.add(mediaCodec));
        }
    }

    public final void release() {
        this.codecs.clear();
        LoudnessCodecController loudnessCodecController = this.controller;
        if (loudnessCodecController != null) {
            loudnessCodecController.close();
        }
    }

    public final void removeCodec(MediaCodec mediaCodec) {
        // Only tracked codecs are removed from the controller, so removing an unknown codec does
        // nothing.
        if (this.codecs.remove(mediaCodec)) {
            LoudnessCodecController loudnessCodecController = this.controller;
            if (loudnessCodecController != null) {
                loudnessCodecController.removeMediaCodec(mediaCodec);
            }
        }
    }

    public final void recreateController(int i) {
        LoudnessCodecController loudnessCodecController = this.controller;
        if (loudnessCodecController != null) {
            loudnessCodecController.close();
            // The field is cleared before create, so a failing create does not leave a closed
            // controller in place.
            this.controller = null;
        }
        LoudnessCodecController loudnessCodecControllerCreate = LoudnessCodecController.create(i, SameThreadExecutor.INSTANCE, new LoudnessUpdateListener(this));
        this.controller = loudnessCodecControllerCreate;
        // Codecs the new controller rejects are dropped from the tracked set
        Iterator it = this.codecs.iterator();
        while (it.hasNext()) {
            MediaCodec mediaCodec = (MediaCodec) it.next();
            if (!loudnessCodecControllerCreate.addMediaCodec(mediaCodec)) {
                it.remove();
            }
        }
    }
}
