/*
 * Seven separate instances with no state of their own, so they can be told apart only by identity.
 */
package unnamed;

public final class Sentinel extends SentinelBase {
    public static final Sentinel FIRST = new Sentinel();
    public static final Sentinel SECOND = new Sentinel();
    public static final Sentinel THIRD = new Sentinel();
    public static final Sentinel FOURTH = new Sentinel();
    public static final Sentinel FIFTH = new Sentinel();
    public static final Sentinel SIXTH = new Sentinel();
    public static final Sentinel SEVENTH = new Sentinel();
}
