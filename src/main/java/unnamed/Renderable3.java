/*
 * Marker interface extending ScreenCallbacks without adding any members.
 */
package unnamed;

public interface Renderable3 extends ScreenCallbacks {
}
