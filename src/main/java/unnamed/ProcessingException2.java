/*
 * Checked exception carrying a DrmSession as errorInfo, built around either a cause or a message.
 */
package unnamed;

public final class ProcessingException2 extends Exception {

  /** The error information. */
  public final DrmSession errorInfo;

  public ProcessingException2(Exception cause, DrmSession errorInfo) {
    super(cause);
    this.errorInfo = errorInfo;
  }

  public ProcessingException2(DrmSession errorInfo, String message) {
    super(message);
    this.errorInfo = errorInfo;
  }
}
