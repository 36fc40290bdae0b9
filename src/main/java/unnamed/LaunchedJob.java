/*
 * Starts block through ViewMetadataBuilder.launch while the object is being built and keeps the
 * returned scope. execute passes that scope's result and UnitValue.INSTANCE to
 * CoroutineUtils.complete and reports any Throwable to AccountMapper.
 */
package unnamed;

public final class LaunchedJob extends PendingAction2 {
    public final Resumable scope;

    public LaunchedJob(Pipeline context, TwoArgFunction block) {
        super(context, false);
        this.scope = ViewMetadataBuilder.launch(this, this, block);
    }

    @Override
    public final void execute() {
        Resumable scope = this.scope;
        try {
            CoroutineUtils.complete(ViewMetadataBuilder.getResult(scope), UnitValue.INSTANCE);
        } catch (Throwable e) {
            AccountMapper.reportFailure(this, e);
            throw null;
        }
    }
}
