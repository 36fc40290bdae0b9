package unnamed;

import android.util.Size;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds synthetic encoder profiles per quality value from the camera's supported sizes and the
 * AVC encoder's capabilities, and caches each result.
 */
public final class QualityProfileProvider implements EncoderProfilesSource {
    public final CameraInfoSource config;
    public final LinkedHashMap profileCache;
    public final List qualities;
    public final VideoEncoderInfoFactory codecs;
    public final LazyValue supportedSizes;

    public QualityProfileProvider(CameraInfoSource config, List itemConverterAccessor, VideoEncoderInfoFactory videoEncoderInfoFactory) {
        config.getClass();
        videoEncoderInfoFactory.getClass();
        this.config = config;
        this.qualities = itemConverterAccessor;
        this.codecs = videoEncoderInfoFactory;
        this.supportedSizes = new LazyValue(new MultiLambda(this, 26));
        this.profileCache = new LinkedHashMap();
    }

    @Override
    public final boolean hasProfile(int i) {
        return resolveProfile(i) != null;
    }

    @Override
    public final ListDiffSnapshot getProfile(int i) {
        return resolveProfile(i);
    }

    public final ListDiffSnapshot resolveProfile(int i) {
        Integer numValueOf = Integer.valueOf(i);
        LinkedHashMap linkedHashMap = this.profileCache;
        // Null results are cached too, so containsKey is used to tell a cached miss apart from an
        // absent key.
        if (linkedHashMap.containsKey(numValueOf)) {
            return (ListDiffSnapshot) linkedHashMap.get(Integer.valueOf(i));
        }
        Iterator it = this.qualities.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            VideoQuality quality = (VideoQuality) obj;
            quality.getClass();
            if (quality.value == i) {
                break;
            }
        }
        VideoQuality videoQuality = obj instanceof VideoQuality ? (VideoQuality) obj : null;
        VideoProfileData videoProfile = null;
        if (videoQuality != null) {
            // Sizes are tried in the quality's own order; the first supported one that the encoder
            // accepts wins.
            for (Size size2 : (List<Size>) videoQuality.sizes) {
                if (((List) this.supportedSizes.getValue()).contains(size2)) {
                    int width = size2.getWidth();
                    int height = size2.getHeight();
                    int i2;
                    // Fixed target bitrates per quality: UHD 40 Mbps, FHD 10, HD 4, SD 2.
                    if (videoQuality.equals(VideoQuality.UHD)) {
                        i2 = 40000000;
                    } else if (videoQuality.equals(VideoQuality.FHD)) {
                        i2 = 10000000;
                    } else if (videoQuality.equals(VideoQuality.HD)) {
                        i2 = 4000000;
                    } else {
                        if (!videoQuality.equals(VideoQuality.SD)) {
                            Failures.illegalArgument(videoQuality, "Undefined bitrate for quality: ");
                            return null;
                        }
                        i2 = 2000000;
                    }
                    VideoProfileData profile = createVideoProfile(this, width, height, i2);
                    this.codecs.getClass();
                    VideoEncoderCapabilities videoCapabilitiesCompat = VideoEncoderInfoFactory.create("video/avc");
                    if (videoCapabilitiesCompat == null || !videoCapabilitiesCompat.isSizeSupported(width, height)) {
                        profile = null;
                    } else {
                        // When the target bitrate is outside what the encoder supports, the
                        // profile is rebuilt using the clamped value.
                        Object objClamp = videoCapabilitiesCompat.getSupportedBitrateRange().clamp(i2);
                        objClamp.getClass();
                        int iIntValue = ((Number) objClamp).intValue();
                        if (iIntValue != i2) {
                            profile = createVideoProfile(this, width, height, iIntValue);
                        }
                    }
                    if (profile != null) {
                        videoProfile = profile;
                        break;
                    }
                }
            }
        }
        EncoderProfilesData profiles = null;
        if (videoProfile != null) {
            // Wraps the video profile with a single AAC stereo track at 44.1 kHz and 96 kbps.
            profiles = EncoderProfilesData.create(60, 2, ListUtils4.listOf(new AudioProfile2(3, "audio/mp4a-latm", 96000, 44100, 1, 2)), ListUtils4.listOf(videoProfile));
        }
        linkedHashMap.put(Integer.valueOf(i), profiles);
        return profiles;
    }

    /**
     * Profile for AVC at 30 fps and 8-bit, using the given size and bitrate; the provider argument
     * is not used.
     */
    public static VideoProfileData createVideoProfile(QualityProfileProvider qualityProfileProvider, int i, int i2, int i3) {
        return new VideoProfileData(2, "video/avc", i3, 30, i, i2, -1, 8, 0, 0);
    }
}
