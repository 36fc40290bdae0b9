/*
 * Receives path commands one at a time: moves, lines, quadratic and cubic curves, arcs given by
 * radii, rotation, large-arc and sweep flags, and close.
 */
package unnamed;

public interface PathSink {
    void arcTo(float rx, float ry, float xAxisRotation, boolean largeArcFlag, boolean sweepFlag, float x, float y);

    void close();

    void cubicTo(float cx1, float cy1, float cx2, float cy2, float x, float y);

    void lineTo(float x, float y);

    void moveTo(float x, float y);

    void quadTo(float cx, float cy, float endX, float endY);
}
