/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public final class ComputationException extends Exception {
    public ComputationException(String message) {
        super(message);
    }
}
