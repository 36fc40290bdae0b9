package unnamed;

/**
 * Receiver for path commands. Coordinates are floats, and arcTo's two booleans are the arc flags.
 */
public interface PathSink {
    void arcTo(float f, float f2, float f3, boolean z, boolean z2, float f4, float f5);

    void close();

    void cubicTo(float f, float f2, float f3, float f4, float f5, float f6);

    void lineTo(float f, float f2);

    void moveTo(float f, float f2);

    void quadTo(float f, float f2, float f3, float f4);
}
