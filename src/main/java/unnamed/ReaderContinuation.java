/*
 * Holds the suspension state for LoggingWrapper.read: its fields keep the reader, pending input,
 * charset and iterator between suspensions, and invokeSuspend stores the result, sets the sign bit
 * of suspendFlags and calls read again with this continuation.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Iterator;

public final class ReaderContinuation extends ContinuationImpl2 {

    public ByteSource2 reader;
    public InputSource2 pending;
    public Charset charset;
    public Object lastResult;
    public int suspendFlags;
    public Iterator iterator;
    public final LoggingWrapper owner;

    public ReaderContinuation(final LoggingWrapper owner, final ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.lastResult = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.read(null, null, null, this);
    }
}
