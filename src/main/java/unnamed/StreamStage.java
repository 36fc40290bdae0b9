/*
 * Stages of a stream, declared in order from start to completion.
 */
package unnamed;

public enum StreamStage {
    STARTED,

    FRAME_INFO_COMPLETE,

    STREAM_RESULTS_COMPLETE,

    COMPLETE;

    private static final EntryList entries = new EntryListImpl(
            values()
    );
}
