/*
 * Fills in a default for each buffer argument whose bit is set in a mask, then forwards all three
 * arguments to buffer.
 */
package unnamed;

public interface BufferedFlow extends Flow {
    /**
     * Bit 1 selects the pipeline default, bit 2 the capacity and bit 4 the overflow; e.g. mask 6
     * keeps the given pipeline but uses -3 and SUSPEND.
     */
    static Flow bufferWithDefaults(BufferedFlow bufferedFlow, Pipeline pipeline, int i, BufferOverflow bufferOverflow, int i2) {
        if ((i2 & 1) != 0) {
            pipeline = EmptyContext.instance;
        }
        if ((i2 & 2) != 0) {
            i = -3;
        }
        if ((i2 & 4) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        return bufferedFlow.buffer(pipeline, i, bufferOverflow);
    }

    Flow buffer(Pipeline pipeline, int i, BufferOverflow bufferOverflow);
}
