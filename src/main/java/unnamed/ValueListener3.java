/*
 * Listener with an empty default, so implementers override it only when needed.
 */
package unnamed;

public interface ValueListener3 {
    default void onValue(SizedDrawable drawable) {}
}
