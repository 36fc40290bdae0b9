/*
 * Holds read and write flags, position and limit counters, and two byte buffers for a stream
 * attached to an OutputTarget; it defines no methods of its own.
 */
package unnamed;

public final class StreamBufferState extends BaseFragmentProvider {
    public boolean isReading;
    public boolean isWriting;
    public int limit;
    public int position;
    public final ByteReader outputBuffer;

    /**
     * The temporary buffer starts from ComposeUtils.INITIAL_DATA, while the output buffer is
     * created in the constructor.
     */
    public final ByteReader tempBuffer = new ByteReader(ComposeUtils.INITIAL_DATA);

    public StreamBufferState(OutputTarget output) {
        super(output, 16);
        this.outputBuffer = new ByteReader(4);
    }
}
