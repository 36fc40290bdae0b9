/*
 * Contract for a seekable, flushable sink exposing input, output and a listener.
 */
package unnamed;

public interface ByteSink {
    void release();

    Object getInput();

    Object getOutput();

    void seek(long j);

    void flush();

    void setListener(SinkListener listener);
}
