/*
 * Copies the stretch of a measured path between two distances into a destination's android Path,
 * and logs a warning instead when no destination is given.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class PathMeasureWrapper {
    public final PathMeasure pathMeasure;

    public PathMeasureWrapper(PathMeasure pathMeasure) {
        this.pathMeasure = pathMeasure;
    }

    public final void extractSegment(float start, float stop, AndroidPath destination) {
        if (destination != null) {
            Path path = destination.path;
            this.pathMeasure.getSegment(start, stop, path, true);
            return;
        }
        TooltipLogger.warn("Unable to obtain android.graphics.Path");
    }
}
