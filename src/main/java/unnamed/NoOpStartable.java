/*
 * Startable2 implementation whose release, start and stop calls do nothing. It only holds the
 * delegate passed in, so any call order is harmless.
 */
package unnamed;

import android.content.Context;

public final class NoOpStartable implements Startable2 {
    public final ComponentDelegate delegate;

    /**
     * The Context argument is accepted but never stored or used.
     */
    public NoOpStartable(Context context, ComponentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }
}
