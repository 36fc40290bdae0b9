/*
 * Passes reads through to an upstream source in chunks of chunkSize payload bytes. Before each
 * chunk after the first, it consumes a one-byte header and the block that header announces, and
 * writes any non-padding block bytes to the track output as one sample. bytesRemaining counts the
 * payload bytes left in the current chunk, and a read never crosses a chunk boundary. URI, headers
 * and listeners all come from the upstream.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ChunkedDataSource implements DataSource
{
    public final int chunkSize;
    public final DataSource upstream;
    public final ChunkOutput output;
    public final byte[] headerBuffer;
    public int bytesRemaining;
    
    public ChunkedDataSource(final DataSource dataSource, final int n, final ChunkOutput chunkOutput) {
        super();
        BitmapUtils.checkArgument(n > 0);
        this.upstream = dataSource;
        this.chunkSize = n;
        this.output = chunkOutput;
        this.headerBuffer = new byte[1];
        this.bytesRemaining = n;
    }
    
    @Override
    public long open(final DataSpec dataSpec) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }
    
    @Override
    public Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }
    
    @Override
    public void addListener(final LifecycleOwner2 lifecycleOwner2) {
        lifecycleOwner2.getClass();
        this.upstream.addListener(lifecycleOwner2);
    }
    
    @Override
    public int read(final byte[] array, final int n, final int n2) {
        if (this.bytesRemaining == 0) {
            final DataReader upstream = this.upstream;
            if (upstream.read(this.headerBuffer, 0, 1) == -1) {
                return -1;
            }
            // The header byte gives the length of the following metadata block in units of 16 bytes
            final int n3 = (this.headerBuffer[0] & 0xFF) << 4;
            if (n3 != 0) {
                final byte[] array2 = new byte[n3];
                int i = n3;
                int n4 = 0;
                // One upstream read may return fewer bytes, so this loops until the whole block is
                // in; end of input inside the block returns -1 and leaves bytesRemaining at zero,
                // so the next call starts again at a header.
                while (i > 0) {
                    final int read = upstream.read(array2, n4, i);
                    if (read == -1) {
                        return -1;
                    }
                    n4 += read;
                    i -= read;
                }
                // Trailing zero bytes are padding
                int n5;
                // Example: a 48-byte block ending in 10 zeros keeps n5 = 38 bytes, while an
                // all-zero block gives n5 = 0 and writes nothing.
                for (n5 = n3; n5 > 0 && array2[n5 - 1] == 0; --n5) {}
                if (n5 > 0) {
                    final ChunkPayload chunkPayload = new ChunkPayload(n5, array2);
                    final ChunkOutput output = this.output;
                    long startTime;
                    // The first sample takes the output's startTime; later samples take the larger
                    // of startTime and the last timestamp, so no sample is stamped before
                    // startTime.
                    if (!output.started) {
                        startTime = output.startTime;
                    }
                    else {
                        startTime = Math.max(output.timestamps.getLastTimestamp(true), output.startTime);
                    }
                    final int a = chunkPayload.remaining();
                    final TrackOutput trackOutput = output.trackOutput;
                    trackOutput.getClass();
                    trackOutput.writeData(a, chunkPayload);
                    trackOutput.writeMetadata(startTime, 1, a, 0, null);
                    output.started = true;
                }
            }
            this.bytesRemaining = this.chunkSize;
        }
        // Example: with chunkSize 100, a request for 4096 bytes reads at most 100, and the call
        // after that reads a header first.
        final int read2 = this.upstream.read(array, n, Math.min(this.bytesRemaining, n2));
        if (read2 != -1) {
            this.bytesRemaining -= read2;
        }
        return read2;
    }
}
