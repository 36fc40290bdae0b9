/*
 * Reads a byte array as a stream of bit fields of any width. Leftover bits are kept between calls
 * in bitBuffer, and bitCount says how many of them are valid. The constructor fixes the byte order
 * to little-endian, so each new byte goes above the bits already held and fields are taken from
 * the low end. read() returns the next 8 bits.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public final class BitInputStream extends InputStream {
  public int bitCount;
  public int bitBuffer;
  public final ByteOrder byteOrder;

  public final ByteArrayInputStream input;

  public BitInputStream(ByteArrayInputStream byteArrayInputStream) {
    super();
    ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
    this.byteOrder = byteOrder;
    this.input = byteArrayInputStream;
  }

  // Reads the next count bits, or returns -1 when the input ends first
  public final int readBits(int count) throws IOException {
    int read;
    while (true) {
      if (this.bitCount >= count) {
        break;
      }
      read = this.input.read();
      if (read < 0) {
        return -1;
      }
      byte value = (byte) read;
      if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
        this.bitBuffer = (value & 255) | (this.bitBuffer << 8);
      } else {
        // Little-endian: each new byte is shifted above the bits already held. For example, with 3
        // bits held, byte 0xFF fills bits 3 to 10.
        this.bitBuffer = ((value & 255) << this.bitCount) | this.bitBuffer;
      }
      this.bitCount += 8;
    }
    // Mask of the low count bits; count 5 gives 0b11111, which is 31.
    int mask = (1 << count) - 1;
    if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
      read = (this.bitBuffer >> (this.bitCount - count)) & mask;
    } else {
      read = this.bitBuffer & mask;
      this.bitBuffer >>= count;
    }
    this.bitCount -= count;
    // Keeps only the bitCount still-unread bits. In the big-endian path the consumed bits would
    // otherwise stay above them.
    this.bitBuffer = ((1 << this.bitCount) - 1) & this.bitBuffer;
    return read;
  }

  @Override // java.io.InputStream
  public final int read() throws IOException {
    return readBits(8);
  }
}
