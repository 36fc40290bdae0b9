/*
 * Wraps a stream so that at most 1048577 bytes can be read or skipped through it, then reports end
 * of stream. remaining holds the bytes still allowed, and each read, skip and available call is
 * clamped to it. mark saves remaining and reset restores it, so the budget moves back with the
 * wrapped stream's position.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
   public long markLimit;
   public long remaining;

   public LimitedInputStream(InputStream in) {
      super(in);
      // -1 means mark has not been called yet.
      this.markLimit = -1L;
      this.remaining = 1048577L;
   }


   public int available() throws IOException {
      return (int)Math.min((long)super.available(), this.remaining);
   }


   public synchronized void mark(int readlimit) {
      super.mark(readlimit);
      this.markLimit = this.remaining;
   }


   public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
      long limit = this.remaining;
      if (limit == 0L) {
         // Once the budget is spent, end of stream is reported without reading the wrapped stream.
         return -1;
      } else {
         // Example: with 10 bytes left, a request for 4096 reads at most 10, and remaining drops
         // by the count actually returned.
         byteCount = (int)Math.min((long)byteCount, limit);
         int count = super.read(buffer, byteOffset, byteCount);
         if (count != -1) {
            this.remaining -= (long)count;
         }

         return count;
      }
   }


   public synchronized void reset() throws IOException {
      // Reset checks mark support first, then whether mark was ever called, since markLimit stays
      // -1 until then.
      if (!super.markSupported()) {
         throw new IOException("Mark not supported");
      } else if (this.markLimit != -1L) {
         super.reset();
         this.remaining = this.markLimit;
      } else {
         throw new IOException("Mark not set");
      }
   }


   public long skip(long byteCount) throws IOException {
      // Only the count that the wrapped stream reports as skipped is deducted from the budget.
      byteCount = Math.min(byteCount, this.remaining);
      long count = super.skip(byteCount);
      this.remaining -= count;
      return count;
   }

   public int read() throws IOException {
      long limit = remaining;
      if (limit == 0L) {
         return -1;
      }
      int result = super.read();
      if (result != -1) {
         remaining = limit - 1L;
      }
      return result;
   }
}
