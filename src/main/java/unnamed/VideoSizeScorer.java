/*
 * Scores a codec by how far its closest supported size for the MIME type is, in pixel area, from
 * the requested width and height. A codec with no supported size gets Integer.MAX_VALUE.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.util.Size;

public final class VideoSizeScorer implements CodecScorer {
    public final String mimeType;

    public final int width;

    public final int height;

    public VideoSizeScorer(String str, int width, int height) {
        this.mimeType = str;
        this.width = width;
        this.height = height;
    }

    // Lower is better: distance in pixel area between the requested and the supported size.
    @Override
    public final int getScore(MediaCodecInfo mediaCodecInfo) {
        Size size = CodecSizes.findSupportedSize(mediaCodecInfo, this.mimeType, this.width, this.height);
        if (size == null) {
            return Integer.MAX_VALUE;
        }
        // Example: a request for 1920x1080 (2073600 pixels) against a supported 1280x720 (921600
        // pixels) scores 1152000.
        return Math.abs((this.width * this.height) - (size.getWidth() * size.getHeight()));
    }
}
