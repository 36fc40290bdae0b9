/*
 * Adapts a ByteSource2 to ConversationDelegate and adds a one-way cancelled state. cancel closes
 * the delegate and stores an IOException as the closed cause. After that, readBuffer and
 * awaitContent throw a throwable derived from that cause before they touch the delegate.
 * isClosedForRead still asks only the delegate whether it is exhausted. awaitContent returns the
 * delegate's request result directly and never uses the continuation.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public final class ChannelWrapper implements ConversationDelegate {
    /**
     * Null while the channel is open. Once set by cancel, it makes later cancel calls return early
     * and makes every read throw.
     */
    private volatile ClosedCause closed;
    public final ByteSource2 delegate;

    public ChannelWrapper(ByteSource2 delegate) {
        super();
        // Null check: a null delegate throws NullPointerException here, before the field is
        // assigned.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public void cancel(Throwable cause) {
        try {
            if(this.closed != null) {
                return;
            }
            this.delegate.close();
            String message = "Channel was cancelled";
            // The message is the cause's message when there is a cause and it has one; otherwise
            // it is the fixed text. For example, cancel(null) yields "Channel was cancelled".
            String message2 = cause == null ? message : cause.getMessage();
            if(message2 != null) {
                message = message2;
            }
            this.closed = new ClosedCause(new IOException(message, cause));
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Throwable closedCause() {
        // Builds a new throwable on each call rather than returning the stored one. A
        // RecoverableException is copied, a CancellationException is converted by toCancellation
        // with the original as cause, and anything else is wrapped in CodedOutputException. The
        // result is null while the channel is open.
        Throwable throwable = null;
        ClosedCause closedCause = this.closed;
        if(closedCause != null) {
            Throwable cause = closedCause.cause;
            if(cause != null) {
                if((cause instanceof RecoverableException)) {
                    throwable = ((RecoverableException)cause).copy();
                }
                else if((cause instanceof CancellationException)) {
                    throwable = CreatorUtils.toCancellation(((CancellationException)cause).getMessage(), closedCause.cause);
                }
                else {
                    throwable = new CodedOutputException(cause);
                }
            }
        }
        return throwable;
    }

    @Override
    public ReadBuffer readBuffer() {
        try {
            Throwable throwable = this.closedCause();
            if(throwable != null) {
                // Rethrows the derived cause so callers see the cancellation instead of reading
                // from a closed delegate.
                throw throwable;
            }
            return this.delegate.getBuffer();
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object awaitContent(int min, SuspendContext continuation) {
        try {
            Throwable throwable = this.closedCause();
            if(throwable != null) {
                throw throwable;
            }
            return this.delegate.request(min);
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isClosedForRead() {
        // This reflects only delegate exhaustion; a cancelled but unexhausted channel still
        // reports false here.
        return this.delegate.isExhausted();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
