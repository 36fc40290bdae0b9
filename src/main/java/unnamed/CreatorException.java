/*
 * Checked exception carrying an ErrorType; a null type fails the getClass call before it is
 * stored.
 */
package unnamed;

public final class CreatorException extends Exception {
    public final ErrorType detail;

    public CreatorException(ErrorType type) {
        type.getClass();
        this.detail = type;
    }
}
