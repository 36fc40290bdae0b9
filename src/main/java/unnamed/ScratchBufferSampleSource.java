/*
 * Track output that discards everything: format and sample metadata are ignored, parsed sample
 * bytes are skipped, and reader input is read into a 4096-byte scratch buffer and thrown away,
 * with the byte count returned.
 */
package unnamed;

public final class ScratchBufferSampleSource implements TrackOutput {
    public final byte[] scratchBuffer = new byte[4096];

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, PayloadKey cryptoData) {
    }

    @Override
    public final void sampleData(ParsableBytes source, int length, int flags) {
        source.skipBytes(length);
    }

    /**
     * Reads at most 4096 bytes per call; at end of input it returns -1 when z is true and
     * otherwise calls throwEndOfInput.
     */
    @Override
    public final int readSampleData(InputReader input, int length, boolean z) {
        byte[] bArr = this.scratchBuffer;
        int min = Math.min(bArr.length, length);
        int read = input.read(bArr, 0, min);
        if (read != -1) {
            return read;
        }
        if (z) {
            return -1;
        }
        Logger8.throwEndOfInput();
        return 0;
    }

    @Override
    public final void format(TrackFormat format) {
    }
}
