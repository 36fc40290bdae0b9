/*
 * Immutable pair of a processing request and an image proxy; equality, hashing and the text form
 * use both.
 */
package unnamed;

public final class InputPacket {
  public final ProcessingTask processingRequest;
  public final ImageProxy imageProxy;

  public InputPacket(ProcessingTask processingRequest, ImageProxy imageProxy) {
    // processingRequest must be non-null, and construction fails otherwise.
    if (processingRequest == null) {
      ErrorUtils.nullPointer("Null processingRequest");
      throw null;
    }
    this.processingRequest = processingRequest;
    this.imageProxy = imageProxy;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof InputPacket) {
        InputPacket other = (InputPacket) o;
        if (processingRequest.equals(other.processingRequest) && imageProxy.equals(other.imageProxy)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The request hash is XORed with 0xf4243, then multiplied by 1000003, and finally the image
    // hash is XORed in, so both fields shape the result.
    int hash = (processingRequest.hashCode() ^ 0xf4243) * 1000003;
    return imageProxy.hashCode() ^ hash;
  }

  @Override
  public final String toString() {
    return "InputPacket{processingRequest=" + processingRequest + ", imageProxy=" + imageProxy + "}";
  }
}
