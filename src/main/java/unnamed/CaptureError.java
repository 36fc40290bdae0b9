package unnamed;

/** Information about an error when taking a picture. */
public final class CaptureError {

  /** The capture request Id to respond to */
  public final int requestId;

  /** The {@link CodedException} that occurred. */
  public final CodedException imageCaptureException;

  public CaptureError(int requestId, CodedException imageCaptureException) {
    this.requestId = requestId;
    this.imageCaptureException = imageCaptureException;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CaptureError) {
      CaptureError that = (CaptureError) o;
      if (requestId == that.requestId) {
        // The exception is compared by reference, while hashCode calls the exception's own
        // hashCode.
        return imageCaptureException == that.imageCaptureException;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Requires a non-null exception, because its hashCode is called here.
    int h = (requestId ^ 1000003) * 1000003;
    return imageCaptureException.hashCode() ^ h;
  }

  @Override
  public String toString() {
    return "CaptureError{requestId=" + requestId + ", imageCaptureException=" + imageCaptureException + "}";
  }
}
