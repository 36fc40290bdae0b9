/*
 * Holds a failure and rethrows it unchanged, checked or not, whenever d is called, ignoring both
 * arguments.
 */
package unnamed;

public final class ThrowingContinuation implements ok6 {
    public final Throwable failure;

    public ThrowingContinuation(Throwable th) {
        this.failure = th;
    }

    @Override // unnamed.ok6
    public final Object d(Object obj, av3 av) {
        throw sneakyThrow(this.failure);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
