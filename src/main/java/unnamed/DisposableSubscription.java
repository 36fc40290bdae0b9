/*
 * Adapts a factory function to a start/stop/release lifecycle: start builds a Disposable2 by
 * invoking the function with ErrorDataHolder.DEFAULT, stop does nothing, and release disposes the
 * held value and clears the field.
 */
package unnamed;

public final class DisposableSubscription implements Startable2 {
    public Disposable2 disposable;
    public final UnaryFunction source;

    public DisposableSubscription(UnaryFunction unaryFunction) {
        this.source = unaryFunction;
    }

    @Override
    public final void start() {
        this.disposable = (Disposable2) this.source.invoke(ErrorDataHolder.DEFAULT);
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void release() {
        Disposable2 disposable2 = this.disposable;
        if (disposable2 != null) {
            disposable2.dispose();
        }
        this.disposable = null;
    }
}
