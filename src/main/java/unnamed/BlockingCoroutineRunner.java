/*
 * Wraps a two-argument suspending block as a job; the constructor only creates its continuation,
 * with this object as both receiver and completion, and runBody starts it by resuming the
 * intercepted continuation with UnitValue.INSTANCE.
 */
package unnamed;

public final class BlockingCoroutineRunner extends Job2 {
    public final Continuation job;

    public BlockingCoroutineRunner(Pipeline pipeline, TwoArgFunction twoArgFunction) {
        super(pipeline, false);
        this.job = ViewMetadataBuilder.createCoroutine(this, this, twoArgFunction);
    }

    @Override
    public final void runBody() {
        Continuation continuation = this.job;
        try {
            ContinuationResumer.resumeCancellable(ViewMetadataBuilder.intercepted(continuation), UnitValue.INSTANCE);
        } catch (Throwable throwable) {
            AccountMapper.reportFailure(this, throwable);
            throw null;
        }
    }
}
