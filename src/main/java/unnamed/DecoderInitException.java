/*
 * Exception carrying codec details for a failed decoder start: the codec name, an optional
 * CodecInfo, a recoverable flag and a diagnostic string.
 */
package unnamed;

public final class DecoderInitException extends Exception {

    public final CodecInfo codecInfo;
    public final String codecName;
    public final String diagnosticInfo;
    public final boolean recoverable;

    public DecoderInitException(Format format, DecodeFailure cause, boolean recoverable, int errorCode) {
        // Builds the diagnostic name from the error code and marks negative codes with neg_; e.g.
        // code -5 gives a name ending in MediaCodecRenderer_neg_5, and code 3 gives one ending in
        // _3.
        this("Decoder init failed: [" + errorCode + "], " + format, cause, format.n, recoverable, null, "androidx.media3.exoplayer.mediacodec.MediaCodecRenderer_" + (errorCode < 0 ? "neg_" : "") + Math.abs(errorCode));
    }

    public DecoderInitException(String message, Throwable cause, String codecName, boolean recoverable, CodecInfo codecInfo, String diagnosticInfo) {
        super(message, cause);
        this.codecName = codecName;
        this.recoverable = recoverable;
        this.codecInfo = codecInfo;
        this.diagnosticInfo = diagnosticInfo;
    }
}
