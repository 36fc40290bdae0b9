/*
 * Wraps another EncoderProfilesSource and answers lookups by quality number, checking a per-camera
 * override map built once in the constructor before falling back to the wrapped source. The map is
 * built only when the device quirks contain ExtraSupportedQualityQuirk. On one specific Motorola
 * model, for camera "1", it synthesizes profiles for quality 4 by scaling the first video profile
 * of quality 1 to Resolutions.TARGET_SIZE. On any other device with the quirk, the map is empty,
 * so every lookup goes to the wrapped source.
 */
package unnamed;

import android.os.Build;
import android.util.Range;
import android.util.Size;

import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CameraProfilesOverride implements EncoderProfilesSource {
    public final EncoderProfilesSource delegate;
    /**
     * Stays null when there is no quirk, or when the model, camera or base-profile conditions
     * fail; lookup then always uses the delegate.
     */
    public HashMap overrides;

    public CameraProfilesOverride(EncoderProfilesSource encoderProfilesUtil, @NotNull QuirkSet deviceQuirks, @NotNull CameraDescriptor cameraInfo, @NotNull EncoderInfoFinder videoEncoderInfoFactory) {
        this.delegate = encoderProfilesUtil;
        ArrayList quirks = deviceQuirks.findAll(ExtraSupportedQualityQuirk.class);
        if (!quirks.isEmpty()) {
            boolean singleQuirk = quirks.size() == 1;
            Map override = null;
            DragCallback.checkState(null, singleQuirk);
            if ("motorola".equalsIgnoreCase(Build.BRAND) && "moto c".equalsIgnoreCase(Build.MODEL)) {
                // Only camera "1" is changed, and only when the delegate lacks quality 4, so
                // existing quality 4 profiles are never replaced.
                if ("1".equals(cameraInfo.getName()) && !encoderProfilesUtil.hasProfile(4)) {
                    EncoderProfiles profiles = encoderProfilesUtil.profilesFor(1);
                    List videoProfiles;
                    VideoProfile baseProfile;
                    if (profiles != null && (videoProfiles = profiles.videoProfiles()) != null) {
                        baseProfile = (VideoProfile) ListUtils3.firstOrNull(videoProfiles);
                    } else {
                        baseProfile = null;
                    }

                    // With no quality 1 video profile there is nothing to scale, and override
                    // stays null.
                    if (baseProfile != null) {
                        EncoderInfo encoderInfo = EncoderInfoFinder.find(baseProfile.mimeType);
                        Range bitrateRange;
                        if (encoderInfo != null) {
                            bitrateRange = encoderInfo.getBitrateRange();
                        } else {
                            // Without encoder info, the range spans 0 to Integer.MAX_VALUE, so the
                            // clamp leaves any non-negative scaled bitrate unchanged.
                            bitrateRange = Range.create(0, Integer.MAX_VALUE);
                        }
                        Size targetSize = Resolutions.TARGET_SIZE;

                        // Scale the base bitrate to the target size and keep it within the encoder's range
                        Comparable clamped = bitrateRange.clamp(BitrateMath.scale(
                                baseProfile.bitrate,
                                baseProfile.bitDepth,
                                baseProfile.bitDepth,
                                baseProfile.frameRate,
                                baseProfile.frameRate,
                                targetSize.getWidth(),
                                baseProfile.width,
                                targetSize.getHeight(),
                                baseProfile.height
                        ));
                        int bitrate = ((Number) clamped).intValue();

                        // Copies every field of the base profile except the bitrate and the width
                        // and height, which come from the clamped value and the target size.
                        VideoProfile scaledProfile = new VideoProfile(
                                baseProfile.codec,
                                baseProfile.mimeType,
                                bitrate,
                                baseProfile.frameRate,
                                targetSize.getWidth(),
                                targetSize.getHeight(),
                                baseProfile.profile,
                                baseProfile.bitDepth,
                                baseProfile.chromaSubsampling,
                                baseProfile.hdrFormat
                        );
                        // Reuses duration, file format and audio profiles from the quality 1
                        // profiles and swaps in the single scaled video profile.
                        EncoderProfilesSnapshot snapshot = EncoderProfilesSnapshot.create(
                                profiles.durationSeconds(),
                                profiles.fileFormat(),
                                profiles.audioProfiles(),
                                Collections.singletonList(scaledProfile)
                        );
                        HashMap result = new HashMap<>();
                        result.put(4, snapshot);
                        Size baseSize = baseProfile.resolution();
                        // Compares pixel areas; for example, a 1280x720 target (921,600 pixels)
                        // over a 640x480 base (307,200) also replaces quality 1 with the same
                        // snapshot.
                        if (targetSize.getWidth() * targetSize.getHeight() > baseSize.getWidth() * baseSize.getHeight()) {
                            result.put(1, snapshot);
                        }
                        override = result;
                    }
                }
            } else {
                // An empty map still gets copied below, so overrides becomes non-null but never
                // matches a key.
                override = Collections.EMPTY_MAP;
            }

            if (override != null) {
                // Copies into a new HashMap so the field never aliases Collections.EMPTY_MAP or
                // the local result.
                this.overrides = new HashMap(override);
            }

        }
    }

    @Override
    public final boolean hasProfile(int qual) {
        return this.lookup(qual) != null;
    }

    @Nullable
    @Override
    public final EncoderProfiles profilesFor(int qual) {
        return this.lookup(qual);
    }

    public final EncoderProfiles lookup(int qual) {
        HashMap overrides = this.overrides;
        // Uses containsKey rather than a null get, so only qualities actually put in the map
        // bypass the delegate.
        return overrides != null && overrides.containsKey(qual) ? (EncoderProfiles) overrides.get(qual) : this.delegate.profilesFor(qual);
    }
}
