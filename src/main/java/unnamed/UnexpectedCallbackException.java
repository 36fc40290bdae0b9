/*
 * Unchecked exception wrapping a throwable with a fixed message blaming non-Glide code.
 */
package unnamed;

public final class UnexpectedCallbackException extends RuntimeException {
  public UnexpectedCallbackException(Throwable cause) {
    super("Unexpected exception thrown by non-Glide code", cause);
  }
}
