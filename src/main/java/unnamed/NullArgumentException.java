/*
 * A NullPointerException subclass that only passes its message to the parent constructor.
 */
package unnamed;

public final class NullArgumentException extends NullPointerException {
    public NullArgumentException(String message) {
        super(message);
    }
}
