/*
 * Output config that supplies its surface either directly, as a wrapped pending result, or from a
 * media session track's surface result. The constructor used fixes which path is taken.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

public final class SurfaceSizeOutput extends ConfigBase2 {
    // 0: wraps a ready Surface, 1: takes the surface from a track.
    public final int kind;
    public final Object source;

    public SurfaceSizeOutput(Surface surface, Size resultSize, int i) {
        super(i, resultSize);
        this.kind = 0;
        this.source = surface;
    }

    @Override
    public final PendingResult provideSurface() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return MediaUtils2.wrapNullable((Surface) obj);
            default:
                return ((MediaSessionTrack) obj).surfaceResult;
        }
    }

    public SurfaceSizeOutput(MediaSessionTrack mediaSessionTrack, Size size) {
        // Track-backed outputs always pass 34 as the first super argument.
        super(34, size);
        this.kind = 1;
        this.source = mediaSessionTrack;
    }
}
