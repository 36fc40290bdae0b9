/*
 * An IllegalStateException whose getMessage returns the string given to the constructor.
 */
package unnamed;

public final class DetailedStateException extends IllegalStateException {
    public final String exceptionMessage;

    public DetailedStateException(String message) {
        this.exceptionMessage = message;
    }

    @Override
    public final String getMessage() {
        return this.exceptionMessage;
    }
}
