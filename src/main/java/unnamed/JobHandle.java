/*
 * Declares a cancellable handle that can be awaited, iterated and asked for its parent and result,
 * extending ChannelContract; DEFAULT points to ChannelDefaults.INSTANCE.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface JobHandle extends ChannelContract {
    public static final ChannelDefaults DEFAULT = ChannelDefaults.INSTANCE;

    void cancel(CancellationException cancellationException);

    Object await(ParallelFetch parallelFetch);

    ChannelIteratorImpl iterator();

    ActionCallback2 getParent();

    Object getResult();

    Object awaitWith(ArityContinuation arityContinuation);
}
