/*
 * Steps through samples one at a time, reading each sample's timestamp from the sample table and,
 * at each run boundary, reading the next chunk index from the chunk table. The constructor must
 * run first: it moves both readers past their headers, reads the counts and leaves sampleIndex at
 * -1, so the first advance lands on sample 0.
 */
package unnamed;

public final class ChunkRunCursor {
    public int chunkIndex;
    public long timestamp;
    public int nextChunkBoundary;
    public final BufferReader chunkTable;
    public final BufferReader sampleTable;
    public final boolean chunkTableHasMoreRuns;
    public final int sampleCount;
    public int remainingRuns;
    public int sampleIndex;

    public ChunkRunCursor(BufferReader chunkTable, BufferReader sampleTable, boolean chunkTableHasMoreRuns) throws MalformedDataException {
        this.chunkTable = chunkTable;
        this.sampleTable = sampleTable;
        this.chunkTableHasMoreRuns = chunkTableHasMoreRuns;
        // Skip the 12-byte table header before reading the entry count.
        sampleTable.setPosition(12);
        this.sampleCount = sampleTable.readUnsignedIntToInt();
        chunkTable.setPosition(12);
        this.remainingRuns = chunkTable.readUnsignedIntToInt();
        // The first run must start at 1, and nextChunkBoundary starts at 0, so the first advance
        // always reads the first run's chunk index.
        AnimatorListener.checkInput("first_chunk must be 1", chunkTable.readInt() == 1);
        this.sampleIndex = -1;
    }

    public final boolean advance() {
        int i = this.sampleIndex + 1;
        this.sampleIndex = i;
        if (i == this.sampleCount) {
            return false;
        }
        // chunkTableHasMoreRuns chooses the width of each timestamp: an unsigned 64-bit read when
        // true, an unsigned 32-bit read when false.
        this.timestamp = this.chunkTableHasMoreRuns ? this.sampleTable.readUnsignedLongToLong() : this.sampleTable.readUnsignedInt();
        if (this.sampleIndex == this.nextChunkBoundary) {
            this.chunkIndex = this.chunkTable.readUnsignedIntToInt();
            this.chunkTable.skipBytes(4);
            int i2 = this.remainingRuns - 1;
            this.remainingRuns = i2;
            // Run starts are 1-based, so a next start of 5 gives boundary 4; after the last run
            // the boundary is -1, which no sample index matches.
            this.nextChunkBoundary = i2 > 0 ? this.chunkTable.readUnsignedIntToInt() - 1 : -1;
        }
        return true;
    }
}
