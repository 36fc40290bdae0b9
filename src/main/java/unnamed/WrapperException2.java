/*
 * CodedOutputException subclass that only passes a message and cause, or a cause alone, to its
 * parent.
 */
package unnamed;

public final class WrapperException2 extends CodedOutputException {
  public WrapperException2(final String message, final Throwable cause) {
    super(message, cause);
  }

  public WrapperException2(final Throwable cause) {
    super(cause);
  }
}
