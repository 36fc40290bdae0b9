/*
 * Collects bytes for a FileOutputStream in a byte array borrowed from a pool, and sends them to
 * the file only when the array fills or on flush or close. Large writes skip the array when
 * nothing is pending. Sizes come from buffer.length, not from the 65536 requested. close flushes,
 * closes the file stream even if flush fails, then returns the array to the pool and sets buffer
 * to null, so no write may follow close.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BufferedFileOutput extends OutputStream {
  /**
   * Pending bytes occupy indices 0 to count-1; count never exceeds buffer.length because a full
   * array is written out at once.
   */
  public byte[] buffer;
  
  public final BitmapPool2 pool;
  
  public int count;
  
  public final FileOutputStream out;
  
  public BufferedFileOutput(FileOutputStream out, BitmapPool2 pool) {
    this.out = out;
    this.pool = pool;
    // The pool is cast to ArrayPoolImpl for both get here and put in close, so it must be that
    // type.
    this.buffer = (byte[])((ArrayPoolImpl) pool).get(65536, byte[].class);
  }
  
  @Override
  public void write(int value) throws IOException {
    byte[] buf = this.buffer;
    int i = this.count;
    this.count = i + 1;
    buf[i] = (byte)value;
    // When the byte just stored fills the array, all of it goes to the file and count returns to
    // 0, so the next byte lands at index 0.
    if (this.count == buf.length && 
      i + 1 > 0) {
      this.out.write(buf, 0, i + 1);
      this.count = 0;
    } 
  }
  
  @Override
  public void write(byte[] bytes) throws IOException {
    write(bytes, 0, bytes.length);
  }
  
  @Override
  public void write(byte[] bytes, int offset, int length) throws IOException {
    int written = 0;
    while (true) {
      int remaining = length - written;
      int position = offset + written;
      // The bypass applies only when count is 0; with bytes pending, a direct write would put the
      // new bytes in the file ahead of the older ones.
      if (this.count == 0) {
        // Large writes bypass the buffer when it is empty.
        if (remaining >= this.buffer.length) {
          this.out.write(bytes, position, remaining);
          return;
        } 
      } 
      // Example with a 65536-byte array: count 65000 and a 1000-byte write copy 536 bytes, fill
      // and flush the array, then copy the other 464 on the next pass.
      int chunk = Math.min(remaining, this.buffer.length - this.count);
      System.arraycopy(bytes, position, this.buffer, this.count, chunk);
      this.count += chunk;
      written += chunk;
      if (this.count == this.buffer.length && 
        this.count > 0) {
        this.out.write(this.buffer, 0, this.count);
        this.count = 0;
      } 
      // A zero-length write copies nothing and leaves here on the first pass.
      if (written >= length)
        break; 
    } 
  }
  
  @Override
  public void flush() throws IOException {
    if (this.count > 0) {
      this.out.write(this.buffer, 0, this.count);
      this.count = 0;
    } 
    this.out.flush();
  }
  
  @Override
  public void close() throws IOException {
    try {
      flush();
    } finally {
      this.out.close();
    } 
    // The null check stops a second close from giving the same array back to the pool twice.
    if (this.buffer != null) {
      ((ArrayPoolImpl) this.pool).put(this.buffer);
      this.buffer = null;
    } 
  }
}
