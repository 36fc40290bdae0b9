/*
 * Wraps a long read as unsigned. Ordering and decimal text treat it as unsigned, while equality
 * and hashing compare the raw bits.
 */
package unnamed;

public final class ULong implements Comparable {
  public final long value;

  public ULong(long value) {
    this.value = value;
  }

  @Override
  public final int compareTo(Object other) {
    // The cast throws ClassCastException if the other object is not a ULong.
    ULong ulong = (ULong) other;
    // flipping the sign bit makes signed comparison give the unsigned order
    long mask = 0x8000000000000000L;
    return MediaUtils2.compare(value ^ mask, ulong.value ^ mask);
  }

  @Override
  public final boolean equals(Object other) {
    return (other instanceof ULong) && value == ((ULong) other).value;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(value);
  }

  @Override
  public final String toString() {
    // Prints the value as unsigned, so -1 prints as 18446744073709551615.
    return ValueCheck.toUnsignedRadixString(10, value);
  }
}
