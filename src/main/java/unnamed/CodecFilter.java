/*
 * Predicate over MediaCodecInfo objects for one MIME type. On API 29 and later the result is the
 * platform's hardware-acceleration flag. Below that, audio MIME types are always rejected, and
 * other codecs are accepted only when their lowercased name passes the name rules.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.os.Build;

public final class CodecFilter implements ObjectPredicate {
    public final String mimeType;

    public CodecFilter(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public final boolean apply(Object mediaCodecInfo) {
        boolean isExcluded;
        MediaCodecInfo codecInfo = (MediaCodecInfo)mediaCodecInfo;
        BoundedListMultimap codecListHolder = CodecLookup.codecCache;
        if (Build.VERSION.SDK_INT >= 29) {
            return CodecInfoApi29.isHardwareAccelerated(codecInfo);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            isExcluded = CodecInfoApi29.isSoftwareOnly(codecInfo);
        } else if (!MimeTypeUtil.isAudio(this.mimeType)) {
            // Lowercasing makes every rule case-insensitive, so "OMX.Google.X" becomes
            // "omx.google.x" and is excluded.
            String codecName = CharSetter.toLowerCase(codecInfo.getName());
            // Names starting "arc." are accepted before any other rule is tried.
            if (codecName.startsWith("arc.")) {
                isExcluded = false;
            } else {
                // Names starting with neither "omx." nor "c2." are excluded as well; "omx.sec."
                // names are excluded only when they also contain ".sw.".
                isExcluded = codecName.startsWith("omx.google.") || codecName.startsWith("omx.ffmpeg.") || (codecName.startsWith("omx.sec.") && codecName.contains(".sw.")) || codecName.equals("omx.qcom.video.decoder.hevcswvdec") || codecName.startsWith("c2.android.") || codecName.startsWith("c2.google.") || (!codecName.startsWith("omx.") && !codecName.startsWith("c2."));
            }
        } else {
            isExcluded = true;
        }
        return !isExcluded;
    }
}
