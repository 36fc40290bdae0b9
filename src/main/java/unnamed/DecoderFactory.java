/*
 * Contract for building a FrameDecoder from context, logger, frame config, full-mode switch,
 * executor and bit set; creation may throw FrameError.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public interface DecoderFactory {
    FrameDecoder createDecoder(Context context, ErrorLogger logger, FrameConfig frameConfig, boolean isFullMode, Executor executor, NestedBitSet nestedBitSet) throws FrameError;
}
