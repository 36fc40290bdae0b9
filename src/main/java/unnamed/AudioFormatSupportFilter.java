/*
 * Predicate that decides whether an audio Format passes a channel-count constraint. A format
 * passes when the config does not constrain channel count, when the capabilities allow any count,
 * or when the count is unknown (-1) or at most two. A multichannel format passes only if it is one
 * of the four Dolby MIME types without immersive audio, or if the spatializer can render it with
 * the capabilities' audio attributes.
 */
package unnamed;

import android.os.Build;

public final class AudioFormatSupportFilter implements ObjectPredicate {
    public final AudioCapabilities capabilities;
    public final AudioConfig config;

    public AudioFormatSupportFilter(AudioCapabilities audioCapabilities, AudioConfig audioConfig) {
        this.capabilities = audioCapabilities;
        this.config = audioConfig;
    }

    @Override
    public final boolean apply(Object obj) {
        Format format = (Format) obj;
        AudioCapabilities audioCapabilities = this.capabilities;
        audioCapabilities.getClass();
        if (this.config.constrainAudioChannelCount) {
            Boolean bool = audioCapabilities.allowAnyChannelCount;
            if (bool == null || !bool.booleanValue()) {
                int i = format.channelCount;
                // Example: a 6-channel stream goes through the checks below, while a stereo (2) or
                // unknown (-1) stream skips them and passes at the final return.
                if (i != -1 && i > 2) {
                    String str = format.sampleMimeType;
                    if (str != null) {
                        switch (str) {
                            case "audio/eac3-joc":
                            case "audio/ac3":
                            case "audio/ac4":
                            case "audio/eac3":
                                // Dolby formats pass unless immersive audio is available
                                if (Build.VERSION.SDK_INT >= 32) {
                                    SpatializerHelper spatializerHelper = audioCapabilities.spatializerHelper;
                                    if (spatializerHelper != null && spatializerHelper.immersiveAudioEnabled) {
                                        // Breaking out sends this Dolby format to the same
                                        // spatializer test that every non-Dolby multichannel
                                        // format gets.
                                        break;
                                    }
                                }
                                return true;
                            default:
                                break;
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 32) {
                        SpatializerHelper spatializerHelper2 = audioCapabilities.spatializerHelper;
                        if (spatializerHelper2 != null && spatializerHelper2.immersiveAudioEnabled && spatializerHelper2.isSpatializerAvailable() && audioCapabilities.spatializerHelper.isSpatializerEnabled() && audioCapabilities.spatializerHelper.canSpatialize(audioCapabilities.audioAttributes, format)) {
                            return true;
                        }
                    }
                    // Reached by multichannel formats with no MIME type or a non-Dolby type, or a
                    // Dolby type under immersive audio, when the SDK is below 32 or the
                    // spatializer cannot take them.
                    return false;
                }
            }
        }
        return true;
    }
}
