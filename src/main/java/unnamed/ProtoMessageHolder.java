/*
 * Marker interface that declares nothing beyond ScreenCallbacks.
 */
package unnamed;

public interface ProtoMessageHolder extends ScreenCallbacks {
}
