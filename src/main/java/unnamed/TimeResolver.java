/*
 * Declares a single method that turns a content position, a second position and a TextDirection
 * into a long time value.
 */
package unnamed;

public interface TimeResolver {
    public abstract long resolveTime(long contentPosition, long positionUs, TextDirection direction);
}
