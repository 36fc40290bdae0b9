/*
 * Two shared continuation constants whose behavior is picked by $r8$classId: COMPLETED (0) rejects
 * any use, while RESUMED (1) reports an empty context and ignores results.
 */
package unnamed;

public final class CompletedContinuation implements Continuation {
    public final /* synthetic */ int $r8$classId;
    public static final CompletedContinuation COMPLETED = new CompletedContinuation(0);
    public static final CompletedContinuation RESUMED = new CompletedContinuation(1);

    public CompletedContinuation(int i) {
        this.$r8$classId = i;
    }

    private final void ignoreValue(Object obj) {
    }

    private final void ignoreResult(Object obj) {
    }

    @Override
    public final CoroutineContext getContext() {
        // COMPLETED throws here, so asking a finished continuation for its context fails at once;
        // RESUMED returns EmptyContext.instance.
        switch (this.$r8$classId) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return EmptyContext.instance;
        }
    }

    @Override
    public final void resumeWith(Object obj) {
        // Resuming COMPLETED throws IllegalStateException; RESUMED drops the value and does
        // nothing.
        switch (this.$r8$classId) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return;
        }
    }

    public final String toString() {
        // Only COMPLETED returns the readable message; RESUMED falls back to Object's default
        // string.
        switch (this.$r8$classId) {
            case 0:
                return "This continuation is already complete";
            default:
                return super.toString();
        }
    }
}
