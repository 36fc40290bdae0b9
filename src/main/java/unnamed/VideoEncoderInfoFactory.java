/*
 * Builds a VideoEncoderInfo for a MIME type from cached encoder info. It returns null and logs a
 * warning if MediaCodecException is thrown.
 */
package unnamed;

public final class VideoEncoderInfoFactory {

    public static VideoEncoderInfo from(String mimeType) {
        try {
            return EncoderInfoUtils.wrap(new EncoderInfoWrapper(EncoderInfoCache.getEncoderInfo(mimeType), mimeType), null);
        } catch (MediaCodecException e) {
            MediaUtils2.logWarning("VideoEncoderInfoImpl");
            return null;
        }
    }
}
