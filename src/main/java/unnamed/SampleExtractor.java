/*
 * Contract for a media extractor that sniffs its input, writes samples to an output, seeks and
 * releases. getSupportedTracks returns an empty immutable list unless a class overrides it.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

public interface SampleExtractor {
    void release();

    int readSample(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException;

    boolean sniffInput(ExtractorInput extractorInput) throws EOFException;

    void seekTo(long j, long j2);

    void setOutput(ExtractorOutput extractorOutput);

    default List getSupportedTracks() {
        IndexedSource2 indexedSource2 = ImmutableList.emptyIterator;
        return ImmutableObjectArrayList.EMPTY;
    }
}
