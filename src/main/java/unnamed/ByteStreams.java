/*
 * Reads an InputStream to its end into one byte array. It fills a deque of growing chunks, then
 * joins them with concatChunks, which needs the chunks in read order and the exact byte total.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams {
    static {
        new ByteStreamsHelper();
    }

    /**
     * Joins the first i bytes held across the deque's chunks, removing each chunk it uses; a first
     * chunk of exactly length i is returned without copying.
     */
    public static byte[] concatChunks(ArrayDeque chunkList, int i) {
        if (chunkList.isEmpty()) {
            return new byte[0];
        }
        byte[] firstChunk = (byte[]) chunkList.remove();
        if (firstChunk.length == i) {
            return firstChunk;
        }
        int remainingBytes = i - firstChunk.length;
        // copyOf also trims: if end of stream came after 50 bytes of a 128-byte first chunk,
        // remainingBytes is -78, the loop is skipped and 50 bytes come back.
        byte[] result = Arrays.copyOf(firstChunk, i);

        while (remainingBytes > 0) {
            byte[] currentChunk = (byte[]) chunkList.remove();
                int bytesToCopy = Math.min(remainingBytes, currentChunk.length);
                System.arraycopy(currentChunk, 0, result, i - remainingBytes, bytesToCopy);
            remainingBytes -= bytesToCopy;
        }
        return result;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // Fails at once with a NullPointerException on a null stream.
        inputStream.getClass();
        ArrayDeque chunks = new ArrayDeque(20);
        // Evaluates to 128, since highestOneBit(0) is 0; later chunks grow 128, 512, 2048, 8192,
        // then double.
        int initialCapacity = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalBytesRead = 0;

        while (totalBytesRead < 2147483639) {
            int maxReadSize = Math.min(initialCapacity, 2147483639 - totalBytesRead);
            byte[] currentChunk = new byte[maxReadSize];
            chunks.add(currentChunk);
            boolean eofReached = false;
            int bytesReadInChunk = 0;

            while (bytesReadInChunk < maxReadSize) {
                int bytesRead = inputStream.read(currentChunk, bytesReadInChunk, maxReadSize - bytesReadInChunk);
                if (bytesRead == -1) {
                    eofReached = true;
                    break;
                }
                bytesReadInChunk += bytesRead;
                totalBytesRead += bytesRead;
            }

            if (eofReached) {
                return concatChunks(chunks, totalBytesRead);
            }

            initialCapacity = ComposeUtils.clampToInt((long) initialCapacity * (initialCapacity < 4096 ? 4 : 2));
        }

        // Past the size cap, one more readable byte means the data cannot fit in an array.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatChunks(chunks, 2147483639);
    }
}
