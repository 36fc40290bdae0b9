/*
 * Exposes the video capabilities of an Android MediaCodec encoder through the VideoEncoderInfo
 * interface. The constructor passes the codec info and MIME type to the base class, then reads
 * VideoCapabilities from the codecCapabilities field that the base class provides and keeps them.
 * Each getter forwards to those capabilities. The two size-dependent range queries turn any
 * failure into an IllegalArgumentException.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.util.Range;

public final class VideoEncoderInfoImpl extends BaseFragmentProvider implements VideoEncoderInfo {
    public static final VideoEncoderInfoFactory FACTORY = new VideoEncoderInfoFactory();
    public final MediaCodecInfo.VideoCapabilities capabilities;

    public VideoEncoderInfoImpl(MediaCodecInfo videoCodecInfo, String videoMimeType) {
        super(videoCodecInfo, videoMimeType);
        // getVideoCapabilities returns null for a codec without video support, and then every
        // later getter throws NullPointerException.
        MediaCodecInfo.VideoCapabilities videoCapabilities = ((MediaCodecInfo.CodecCapabilities) codecCapabilities).getVideoCapabilities();
        this.capabilities = videoCapabilities;
    }

    @Override
    public final Range getBitrateRange() {
        Range<Integer> bitrateRange = this.capabilities.getBitrateRange();
        return bitrateRange;
    }

    @Override
    public final int getHeightAlignment() {
        // Encoded heights must be a multiple of this alignment value.
        return this.capabilities.getHeightAlignment();
    }

    @Override
    public final Range getSupportedHeights() {
        Range<Integer> supportedHeights = this.capabilities.getSupportedHeights();
        return supportedHeights;
    }

    @Override
    public final Range getSupportedHeightsFor(int width) {
        try {
            Range supportedHeightsFor = this.capabilities.getSupportedHeightsFor(width);
            return supportedHeightsFor;
        } catch (Throwable th) {
            // Any failure is reported as an IllegalArgumentException
            IllegalArgumentException th2 = th instanceof IllegalArgumentException ? (IllegalArgumentException) th : null;
            // An IllegalArgumentException is rethrown as it is, and anything else is wrapped with
            // the original as its cause.
            if (th2 != null) {
                throw th2;
            }
            throw new IllegalArgumentException(th);
        }
    }

    @Override
    public final Range getSupportedWidths() {
        Range<Integer> supportedWidths = this.capabilities.getSupportedWidths();
        return supportedWidths;
    }

    @Override
    public final Range getSupportedWidthsFor(int height) {
        try {
            Range supportedWidthsFor = this.capabilities.getSupportedWidthsFor(height);
            return supportedWidthsFor;
        } catch (Throwable th) {
            // Same rule as getSupportedHeightsFor: an IllegalArgumentException passes through and
            // anything else is wrapped.
            IllegalArgumentException th2 = th instanceof IllegalArgumentException ? (IllegalArgumentException) th : null;
            if (th2 != null) {
                throw th2;
            }
            throw new IllegalArgumentException(th);
        }
    }

    @Override
    public final int getWidthAlignment() {
        // Encoded widths must be a multiple of this alignment value.
        return this.capabilities.getWidthAlignment();
    }

    @Override
    public final boolean isSizeSupported(int i, int i2) {
        // The arguments are forwarded in order as width then height.
        return this.capabilities.isSizeSupported(i, i2);
    }

    @Override
    public final boolean isVideoSupported() {
        // Returns true for every instance, without consulting the capabilities.
        return true;
    }
}
