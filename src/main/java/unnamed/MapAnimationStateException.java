/*
 * IllegalStateException subtype that only hands its message to the superclass.
 */
package unnamed;

public final class MapAnimationStateException extends IllegalStateException {
    public MapAnimationStateException(String message) {
        super(message);
    }
}
