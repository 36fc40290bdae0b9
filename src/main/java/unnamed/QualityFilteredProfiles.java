/*
 * Wraps another profile source and hides video qualities that device quirks mark as problematic. A
 * quality code must first pass the delegate, and each VideoQualityQuirk in the set is then asked
 * about the mapped quality. Encoder profiles come from the delegate only for codes that pass both
 * steps.
 */
package unnamed;

import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk;
import androidx.camera.video.internal.compat.quirk.VideoQualityQuirk;

import java.util.HashMap;
import java.util.Iterator;

public final class QualityFilteredProfiles implements ProfilesSource {
    /**
     * Maps integer quality codes to VideoQuality values; only these six codes go through the quirk
     * check.
     */
    public static final HashMap qualityMap;
    public final ProfilesSource delegate;
    public final CameraInfoHandle deviceInfo;

    public final QuirkSet quirks;

    static {
        HashMap hashMap = new HashMap();
        qualityMap = hashMap;
        hashMap.put(1, VideoQuality.HIGHEST);
        hashMap.put(8, VideoQuality.UHD);
        hashMap.put(6, VideoQuality.FHD);
        hashMap.put(5, VideoQuality.HD);
        hashMap.put(4, VideoQuality.SD);
        hashMap.put(0, VideoQuality.LOWEST);
    }

    public QualityFilteredProfiles(ProfilesSource profilesSource, CameraInfoHandle cameraInfoHandle, QuirkSet quirkSet) {
        this.delegate = profilesSource;
        this.deviceInfo = cameraInfoHandle;
        this.quirks = quirkSet;
    }

    @Override
    public final boolean isQualitySupported(int i) {
        if (!this.delegate.isQualitySupported(i)) {
            return false;
        }
        VideoQuality quality = (VideoQuality) qualityMap.get(Integer.valueOf(i));
        // Codes without a map entry, such as 2, skip the quirk check and follow the delegate
        // alone.
        if (quality == null) {
            return true;
        }
        Iterator it = this.quirks.getAll(VideoQualityQuirk.class).iterator();
        while (it.hasNext()) {
            VideoQualityQuirk videoQualityQuirk = (VideoQualityQuirk) it.next();
            // A problematic quality stays usable only when surface processing works around it
            if (videoQualityQuirk != null && videoQualityQuirk.isProblematicVideoQuality(this.deviceInfo, quality)
                    && !((videoQualityQuirk instanceof SurfaceProcessingQuirk) && ((SurfaceProcessingQuirk) videoQualityQuirk).workaroundBySurfaceProcessing())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ListDiffSnapshot getEncoderProfiles(int i) {
        if (isQualitySupported(i)) {
            return this.delegate.getEncoderProfiles(i);
        }
        // Null means the quality is unsupported, including a quality rejected only by a quirk.
        return null;
    }
}
