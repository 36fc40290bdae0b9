/*
 * Creates a CodecHandle for a Format, either bound to an output Surface with a secure flag or
 * without one; both methods may throw VideoException.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.view.Surface;

public interface CodecFactory {

    CodecHandle createCodecWithSurface(Format format, Surface surface, boolean secure, LogSessionId logSessionId) throws VideoException;

    CodecHandle createCodecWithSession(Format format, LogSessionId logSessionId) throws VideoException;
}
