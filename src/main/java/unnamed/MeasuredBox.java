/*
 * Mutable holder for an animated value: its start and end objects, start x and y, velocities along
 * x and y, and a progress value.
 */
package unnamed;

public final class MeasuredBox {
    public Object endValue;
    public Object startValue;
    public float startX;
    public float startY;
    public float velocityX;
    public float velocityY;
    public float progress;
}
