/*
 * Key whose equality is decided field by field: two keys match when type, offset and length are
 * equal and their payload arrays hold the same bytes, even if they are different arrays. hashCode
 * mixes the same four inputs with the multiply-by-31 scheme, so equal keys hash equally.
 */
package unnamed;

import java.util.Arrays;

/**
 * A key made of a type, a byte payload, an offset and a length.
 */
public final class PayloadKey {

  public final int type;

  public final byte[] payload;

  public final int offset;

  public final int length;

  public PayloadKey(int type, byte[] payload, int offset, int length) {
    this.type = type;
    this.payload = payload;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }

    PayloadKey otherKey = (PayloadKey) other;
    // The whole arrays are compared, not just the length bytes starting at offset.
    return (type == otherKey.type)
            && (offset == otherKey.offset)
            && (length == otherKey.length)
            && Arrays.equals(payload, otherKey.payload);
  }

  @Override
  public int hashCode() {
    int hash = type;
    hash = 31 * hash + Arrays.hashCode(payload);
    hash = 31 * hash + offset;
    hash = 31 * hash + length;
    return hash;
  }
}
