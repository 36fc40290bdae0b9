/*
 * A checked exception that carries only a message, with no cause.
 */
package unnamed;

public final class PayloadException extends Exception {
    public PayloadException(String message) {
        super(message);
    }
}
