/*
 * Wraps a decoder's IllegalStateException in an exception whose message names the decoder
 * description, and keeps the platform codec error code.
 */
package unnamed;

import android.media.MediaCodec;

public class CodecDecoderException extends AppException {
    public final int errorCode;

    public CodecDecoderException(IllegalStateException illegalStateException, DecoderInfo decoderInfo) {
        super("Decoder failed: " + (decoderInfo == null ? null : decoderInfo.description), illegalStateException);
        if (illegalStateException instanceof MediaCodec.CodecException) {
            ((MediaCodec.CodecException) illegalStateException).getDiagnosticInfo();
        }
        // Only a MediaCodec.CodecException carries an error code; any other exception yields 0.
        this.errorCode = illegalStateException instanceof MediaCodec.CodecException ? ((MediaCodec.CodecException) illegalStateException).getErrorCode() : 0;
    }
}
