/*
 * Empty MediaProjection callback that keeps every default behavior.
 */
package unnamed;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback {
}
