/*
 * Every method throws on every call with the given message. None returns normally, so failState
 * never actually produces a Void.
 */
package unnamed;

public abstract class ThrowHelper {
    public static final void checkArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void checkState(String message) {
        throw new IllegalStateException(message);
    }

    public static final Void failState(String message) {
        throw new IllegalStateException(message);
    }
}
