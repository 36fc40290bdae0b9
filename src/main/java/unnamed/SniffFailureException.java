/*
 * A malformed-data exception that keeps an immutable copy of its sniff failures and appends them
 * to the message when any exist.
 */
package unnamed;

public final class SniffFailureException extends MalformedDataException {

  /**
   * Sniff failures listed in the message.
   */
  public final ImmutableList parsers;

  public SniffFailureException(String msg, ImmutableObjectArrayList sniffFailures) {
    super(msg, null, false, 1);
    this.parsers = ImmutableList.copyOf(sniffFailures);
  }

  @Override
  public final String getMessage() {
    String msg = super.getMessage();
    if (parsers.isEmpty()) {
      return msg;
    } else {
      return msg + "\nsniff failures: " + parsers;
    }
  }
}
