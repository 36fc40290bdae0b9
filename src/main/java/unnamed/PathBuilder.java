/*
 * Replays path commands into an android.graphics.Path; the PathData given at construction is
 * enumerated straight into this builder. lastX and lastY track the current end point, so arcTo can
 * hand its start point to TextStyles.arcTo.
 */
package unnamed;

import android.graphics.Path;

public final class PathBuilder implements PathSink {
    public final Path path;
    public float lastX;
    public float lastY;

    public PathBuilder(PathData source) {
        this.path = new Path();
        // A null source leaves the path empty.
        if (source != null) {
            source.enumerate(this);
        }
    }

    @Override
    public final void quadTo(float cx, float cy, float endX, float endY) {
        this.path.quadTo(cx, cy, endX, endY);
        this.lastX = endX;
        this.lastY = endY;
    }

    @Override
    public final void moveTo(float x, float y) {
        this.path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public final void cubicTo(float cx1, float cy1, float cx2, float cy2, float x, float y) {
        this.path.cubicTo(cx1, cy1, cx2, cy2, x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public final void close() {
        // close leaves lastX and lastY unchanged, so a following arc starts from the last drawn
        // point.
        this.path.close();
    }

    @Override
    public final void arcTo(float rx, float ry, float xAxisRotation, boolean largeArcFlag, boolean sweepFlag, float x, float y) {
        // TextStyles.arcTo is given this builder as its output sink. The end point is then set to
        // (x, y) after it returns.
        TextStyles.arcTo(this.lastX, this.lastY, rx, ry, xAxisRotation, largeArcFlag, sweepFlag, x, y, this);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public final void lineTo(float x, float y) {
        this.path.lineTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }
}
