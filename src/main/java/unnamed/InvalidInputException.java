/*
 * Checked exception whose text lives in its own message field. Nothing is passed to super, so
 * getMessage is not involved.
 */
package unnamed;

public final class InvalidInputException extends Exception {
    public final String message;

    public InvalidInputException(String message) {
        this.message = message;
    }
}
