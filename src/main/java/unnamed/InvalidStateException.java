/*
 * Unchecked exception carrying only a message, so no caller has to declare it.
 */
package unnamed;

public final class InvalidStateException extends RuntimeException {
  public InvalidStateException(String message) {
    super(message);
  }
}
