/*
 * Pairs a minimum-distance value, starting at Float.MAX_VALUE so any real distance is smaller,
 * with a Source2.
 */
package unnamed;

public class DistanceTracker {
    public float minDistance = Float.MAX_VALUE;
    public final Source2 source = new Source2();
}
