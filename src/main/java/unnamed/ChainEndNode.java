/*
 * A job that always reports itself as cancelled and inherits its chain-end flag. At construction
 * it walks up its ancestors through their parent handles and becomes a chain end if any of them is
 * one. resetChain completes it with the unit value.
 */
package unnamed;

public class ChainEndNode extends Job {
    public final boolean isChainEnd;

    public ChainEndNode(ChainSeed chainSeed) {
        super(true);
        BaseCancellable baseCancellable;
        initParent(chainSeed);
        CancellationHandler handle = getParentHandle();
        // Only a parent handle that is an ExceptionContinuation leads to a parent job. Any other
        // handle, or none, leaves the flag false.
        if (handle instanceof ExceptionContinuation) {
            baseCancellable = (ExceptionContinuation)handle;
        } else {
            baseCancellable = null;
        }
        if (baseCancellable != null) {
            Job parentJob = ((ExceptionContinuation)baseCancellable).getJob();
            // Walks up the parent chain until a job reports a chain end or the chain stops
            while (true) {
                if (parentJob.isChainEnd()) {
                    this.isChainEnd = true;
                    return;
                }
                CancellationHandler parentHandle = parentJob.getParentHandle();
                if (parentHandle instanceof ExceptionContinuation) {
                    baseCancellable = (ExceptionContinuation)parentHandle;
                } else {
                    baseCancellable = null;
                }
                // The walk stops at the first handle that is not an ExceptionContinuation. For
                // example, a parent that is not a chain end under a grandparent that is one still
                // yields true.
                if (baseCancellable == null) {
                    break;
                }
                parentJob = ((ExceptionContinuation)baseCancellable).getJob();
            }
        }
        this.isChainEnd = false;
    }

    public final void resetChain() { complete(UnitValue.INSTANCE); }

    @Override public final boolean isChainEnd() { return this.isChainEnd; }
    @Override public final boolean isCancelled() { return true; }
}
