package unnamed;

public final class FailedResult2 {
    public final Throwable failure;

    static {
        // the instance is built only for its side effects
        new FailedResult2(new FailureThrowable("Failure occurred while trying to finish a future.", 0));
    }

    public FailedResult2(Throwable th) {
        // the read makes sure TaskCompletion is initialized
        boolean strictMode = TaskCompletion.strictMode;
        // Throws NullPointerException early on a null cause.
        th.getClass();
        this.failure = th;
    }
}
