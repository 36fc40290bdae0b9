/*
 * Suspended-state frame for PageFetchHelper.decodeResponseBody. Its public fields hold the values
 * that must survive a suspension, and resuming it re-enters that method with this frame.
 */
package unnamed;

import java.nio.charset.Charset;

public final class DownloadContinuation extends ContinuationImpl2 {
    public Long length;
    public Dispatcher2 output;
    public ByteSource source;
    public Charset charset;
    public byte[] byteArray;
    public Buffer2 buffer;
    public Buffer2 secondaryBuffer;
    public int index;
    public Object result;
    /**
     * Step counter for the resumed method; its sign bit is set on each resume.
     */
    public int label;
    public final PageFetchHelper owner;

    public DownloadContinuation(PageFetchHelper pageFetchHelper, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = pageFetchHelper;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit flags this call as a resumption that decodeResponseBody can test
        // before reading the saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.decodeResponseBody(null, null, null, null, this);
    }
}
