/*
 * Wraps a FormRepository and routes both attach and detach of a listener handle to its forward
 * method, so the two calls act the same on the delegate.
 */
package unnamed;

public final class DelegatingSink implements CopyableSink, AttachTarget, Subscriber2, ListenerTarget, ViewHolderBase
{
    public final FormRepository delegate;

    @Override
    public final FormRepository getDelegate() {
        return this.delegate;
    }

    @Override
    public final CopyableSink copy() {
        // The copy does not share this instance's delegate; it gets a new FormRepository built
        // with 0 and false.
        return new DelegatingSink(new FormRepository(0, false));
    }

    @Override
    public final void attach(final ListenerHandle listenerHandle) {
        this.delegate.forward(listenerHandle);
    }

    @Override
    public final void detach(final ListenerHandle listenerHandle) {
        this.delegate.forward(listenerHandle);
    }

    public DelegatingSink(final FormRepository delegate) {
        this.delegate = delegate;
    }
}
