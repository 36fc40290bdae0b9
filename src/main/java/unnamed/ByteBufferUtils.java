/*
 * Static helpers that move bytes between files, streams, byte arrays and ByteBuffer objects.
 * mapFile maps a whole file read-only and closes its handles before returning. readToByteBuffer
 * drains a stream through a shared scratch array kept in CACHE. toByteArray extracts a buffer's
 * bytes up to its limit, and writeToFile replaces a file's contents with a buffer, using rewind
 * first.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ByteBufferUtils {
   /**
    * Holds at most one spare 16384-byte read array; readToByteBuffer takes it out while reading
    * and puts an array back afterward.
    */
   public static final AtomicReference CACHE = new AtomicReference();

   public static MappedByteBuffer mapFile(File file) throws IOException {
      FileChannel channel = null;
      RandomAccessFile randomAccessFile = null;
      try {
         long length = file.length();
         // Mapped buffers are indexed by int, so a length above 2147483647 (Integer.MAX_VALUE)
         // cannot be mapped in one piece.
         if (length > 2147483647L) {
            throw new IOException("File too large to map into memory");
         }

         // File.length also reports 0 for a file that does not exist, so that case is rejected
         // here as well.
         if (length == 0L) {
            throw new IOException("File unsuitable for memory mapping");
         }

         randomAccessFile = new RandomAccessFile(file, "r");
         channel = randomAccessFile.getChannel();

         MappedByteBuffer buffer;
            buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, length).load();
            // A mapping stays valid after its channel is closed, so both handles are released
            // before the buffer is returned.
            try {
               channel.close();
            } catch (IOException ignored) {
            }

            try {
               randomAccessFile.close();
            } catch (IOException ignored) {
            }

            return buffer;

      } catch (Throwable e) {
         // Either handle may still be null if opening failed, so each is closed only when set, and
         // the original throwable is rethrown.
         if (channel != null) {
            try {
               channel.close();
            } catch (IOException ignored) {
            }
         }

         if (randomAccessFile != null) {
            try {
               randomAccessFile.close();
            } catch (IOException ignored) {
            }
         }

         throw e;
      }
   }

   public static ByteBuffer readToByteBuffer(InputStream stream, boolean bufferSizeExact) throws IOException {
      ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
      AtomicReference<byte[]> cacheRef = CACHE;
      // getAndSet(null) hands the array to this caller alone; a concurrent caller finds null and
      // allocates its own.
      byte[] cachedBuffer = cacheRef.getAndSet(null);
      if (cachedBuffer == null) {
         cachedBuffer = new byte[16384];
      }

      byte[] buffer = cachedBuffer;

      try {
         while(true) {
            int bytesRead = stream.read(buffer);
            if (bytesRead < 0) {
               break;
            }
            output.write(buffer, 0, bytesRead);
         }
      } finally {

         // The array goes back to the cache even when read throws, so later calls can reuse it.
         cacheRef.set(buffer);
      }

      byte[] bytes = output.toByteArray();
      // True yields a heap buffer wrapping the collected array; false copies the bytes into a new
      // direct buffer of the same size.
      if (bufferSizeExact) {
         return ByteBuffer.wrap(bytes);
      } else {
         int capacity = bytes.length;
         ByteBuffer directBuffer = ByteBuffer.allocateDirect(capacity).put(bytes);
         // put leaves the position at capacity, so the buffer is rewound before it is read.
         return rewind(directBuffer);
      }
   }

   public static ByteBuffer rewind(ByteBuffer buf) {
      return (ByteBuffer) ((Buffer)buf).position(0);
   }

   public static byte[] toByteArray(ByteBuffer buf) {
      ArraySlice array;
      if (!buf.isReadOnly() && buf.hasArray()) {
         byte[] arrayAr = buf.array();
         int start = buf.arrayOffset();
         int end = buf.limit();
         array = new ArraySlice(arrayAr, start, end);
      } else {
         array = null;
      }

      // The backing array is returned itself only when it starts at offset 0 and the limit equals
      // its length, e.g. ByteBuffer.wrap(new byte[10]) gives offset 0 and limit 10; any other
      // buffer is copied.
      if (array != null && array.start == 0 && array.end == array.array.length) {
         return buf.array();
      }
      ByteBuffer duplicate = buf.asReadOnlyBuffer();
      byte[] bytes = new byte[duplicate.limit()];

      // The copy always runs from index 0 to the limit, whatever position the caller's buffer had.
      ByteBuffer positioned = (ByteBuffer) ((Buffer)duplicate).position(0);
      duplicate.get(bytes);

      return bytes;
   }

   public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
      ByteBuffer rewinded = rewind(buffer);
      FileChannel channel = null;
      RandomAccessFile randomAccessFile = null;

      try {
         randomAccessFile = new RandomAccessFile(file, "rw");
         channel = randomAccessFile.getChannel();
         channel.write(rewinded);
         // Truncating at the position reached by the write drops old bytes when the file was
         // longer than the buffer; force(false) flushes content without requiring metadata.
         channel.truncate(channel.position());
         channel.force(false);
         channel.close();
         randomAccessFile.close();
      } finally {
         if (channel != null) {
            try {
               channel.close();
            } catch (IOException ignored) {
            }
         }

         if (randomAccessFile != null) {
            try {
               randomAccessFile.close();
            } catch (IOException ignored) {
            }
         }

      }
   }

}
