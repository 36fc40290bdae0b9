/*
 * Base state for a reader of framed packets: a scratch buffer, a pending header, output targets, a
 * seeker, and offset and sequence counters. Frame decoding and packet reading are left to
 * subclasses.
 */
package unnamed;

public abstract class PacketReader {
    private static final int STATE_CREATED = 0;
    private static final int STATE_FIRST_PACKET_READ = 1;

    public final PacketHolder scratchBuffer = new PacketHolder();
    public MultiRoleHolder pendingHeader = new MultiRoleHolder(28, false);
    public SampleOutput trackOutput;
    public OutputSink extractorOutput;
    public StreamSeeker seeker;

    public int state;
    public long currentPageOffset;
    public long nextExpectedSequence;

    public long streamBaseOffset;
    public int sampleRate;
    public long packetLength;
    public boolean seekMapSet;
    public boolean formatSet;

    public void setOffset(long streamBaseOffset) {
        this.streamBaseOffset = streamBaseOffset;
    }

    /**
     * true discards the pending header and page offset and returns to STATE_CREATED; false keeps
     * them and moves to STATE_FIRST_PACKET_READ.
     */
    public void reset(boolean packetUid) {
        if (packetUid) {
            pendingHeader = new MultiRoleHolder(28, false);
            currentPageOffset = 0L;
            state = STATE_CREATED;
        } else {
            state = STATE_FIRST_PACKET_READ;
        }
        // Both paths clear nextExpectedSequence to -1 and streamBaseOffset to 0, so a base offset
        // must be set again with setOffset after any reset.
        nextExpectedSequence = -1;
        streamBaseOffset = 0;
    }

    public abstract boolean decodeFrame(PacketBuffer data, long positionUs, MultiRoleHolder setupData) throws MalformedDataException;

    public abstract long readNext(PacketBuffer kniFrame);
}
