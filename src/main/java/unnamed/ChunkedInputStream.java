/*
 * Presents a chain of byte-array chunks as one InputStream. Reading starts at the source's head,
 * created through createHead on first use, and each chunk's openNext yields the following chunk or
 * null. All three read paths share currentChunk, offset and started. Each opens the head lazily,
 * steps to the next chunk once offset reaches the current array's end, and reports end of stream
 * when no bytes remain.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ChunkedInputStream extends InputStream {
    /**
     * Chunk being read, whose owner is its byte array; null both before the first read and after
     * the chain has ended, which started tells apart.
     */
    public TaggedHolder2 currentChunk;
    /**
     * Index of the next unread byte in the current chunk's array, set back to 0 on each move to
     * the next chunk.
     */
    public int offset;
    public boolean started;
    public final ChunkSource source;

    public ChunkedInputStream(ChunkSource chunkSource) {
        this.source = chunkSource;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        Objects.requireNonNull(bArr, "array");
        // Rejects negative offsets or lengths and ranges past the array end; the i + i2 >= 0 test
        // also catches int overflow of the sum.
        if (i >= 0 && i <= bArr.length && i2 >= 0 && i + i2 <= bArr.length && i + i2 >= 0) {
            // A zero-length request returns 0 even when the stream has ended, as InputStream
            // specifies.
            if (i2 == 0) {
                return 0;
            }
            if (this.currentChunk == null) {
                if (this.started) {
                    return -1;
                }
                ChunkSource chunkSource = this.source;
                if (chunkSource.head == null) {
                    chunkSource.head = chunkSource.createHead();
                }
                this.currentChunk = chunkSource.head;
                this.started = true;
            }
            TaggedHolder2 taggedHolder2 = this.currentChunk;
            if (taggedHolder2 != null && this.offset >= ((byte[]) taggedHolder2.owner).length) {
                this.currentChunk = taggedHolder2.openNext();
                this.offset = 0;
            }
            TaggedHolder2 taggedHolder22 = this.currentChunk;
            if (taggedHolder22 == null || this.offset >= ((byte[]) taggedHolder22.owner).length) {
                return -1;
            }
            // Copies no further than the current chunk, so one call never spans chunks: with 10
            // bytes, offset 7 and a request of 5 it copies 3 and returns 3, and the next call
            // moves on.
            int min = Math.min(i2, ((byte[]) taggedHolder22.owner).length - this.offset);
            System.arraycopy((byte[]) this.currentChunk.owner, this.offset, bArr, i, min);
            this.offset += min;
            return min;
        }
        MultiTaskDispatcher.throwIndexOutOfBounds();
        return 0;
    }

    @Override // java.io.InputStream
    public final long skip(long j) throws IOException {
        if (j <= 0) {
            return 0L;
        }
        long j2 = j;
        while (j2 > 0) {
            if (this.currentChunk == null) {
                if (this.started) {
                    // Nothing is left to skip once the chain has ended.
                    break;
                }
                ChunkSource chunkSource = this.source;
                if (chunkSource.head == null) {
                    chunkSource.head = chunkSource.createHead();
                }
                this.currentChunk = chunkSource.head;
                this.started = true;
            }
            TaggedHolder2 taggedHolder2 = this.currentChunk;
            if (taggedHolder2 != null && this.offset >= ((byte[]) taggedHolder2.owner).length) {
                this.currentChunk = taggedHolder2.openNext();
                this.offset = 0;
            }
            TaggedHolder2 taggedHolder22 = this.currentChunk;
            if (taggedHolder22 == null || this.offset >= ((byte[]) taggedHolder22.owner).length) {
                break;
            }
            // Each step skips at most 1024 bytes and never past the current chunk; for j = 3000
            // over a 2000-byte chunk at offset 0 the steps are 1024 then 976, after which the loop
            // advances to the next chunk or stops.
            long j3 = 1024;
            int min = Math.min((int) Math.min(j3, j2), ((byte[]) this.currentChunk.owner).length - this.offset);
            this.offset += min;
            j2 -= min;
        }
        // Returns the count actually skipped, which is less than j when the chain ends first.
        return j - j2;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        if (this.currentChunk == null) {
            if (this.started) {
                return -1;
            }
            ChunkSource chunkSource = this.source;
            if (chunkSource.head == null) {
                chunkSource.head = chunkSource.createHead();
            }
            this.currentChunk = chunkSource.head;
            this.started = true;
        }
        TaggedHolder2 taggedHolder2 = this.currentChunk;
        if (taggedHolder2 != null && this.offset >= ((byte[]) taggedHolder2.owner).length) {
            this.currentChunk = taggedHolder2.openNext();
            this.offset = 0;
        }
        TaggedHolder2 taggedHolder22 = this.currentChunk;
        if (taggedHolder22 == null || this.offset >= ((byte[]) taggedHolder22.owner).length) {
            return -1;
        }
        byte[] bArr = (byte[]) taggedHolder22.owner;
        int i = this.offset;
        int i2 = i + 1;
        this.offset = i2;
        // Masking with 255 maps the byte into 0..255, so -1 stays free to mean end of stream.
        return bArr[i] & 255;
    }
}
