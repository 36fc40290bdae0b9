/*
 * Wraps one receive outcome of a channel in a single field that holds either a delivered value or
 * a ClosedToken marker. The static helpers work on such raw outcome objects directly, while
 * equals, hashCode and toString all go through the wrapped value.
 */
package unnamed;

public final class ChannelReceiveResult {
    public static final ClosedToken closedSentinel = new ClosedToken();
    public final Object value;

    public ChannelReceiveResult(Object value) {
        this.value = value;
    }

    /**
     * A ClosedToken maps to null, so a closed channel and a channel that delivered null look the
     * same to the caller.
     */
    public static final Object getOrNull(Object obj) {
        if (!(obj instanceof ClosedToken)) {
            return obj;
        }
        return null;
    }

    /**
     * Returns at once for any value that is not a ClosedToken; a ChannelClosed with a cause
     * rethrows that cause, and any other token is reported through Logger4.fail.
     */
    public static final void throwIfFailed(Object obj) {
        try {
            if (!(obj instanceof ClosedToken)) {
                return;
            }
            if (obj instanceof ChannelClosed) {
                Throwable th = ((ChannelClosed) obj).cause;
                if (th != null) {
                    throw th;
                }
                Logger4.fail("Trying to call 'getOrThrow' on a channel closed without a cause");
                return;
            }
            Logger4.fail("Trying to call 'getOrThrow' on a failed result of a non-closed channel");
        } catch (Throwable thrown) {
            // Whatever is caught, including the rethrown cause, leaves through sneakyThrow
            // unchecked, so callers need no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ChannelReceiveResult) {
            Object other = ((ChannelReceiveResult) obj).value;
            if (MediaUtils2.areEqual(this.value, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof ChannelClosed) {
            return ((ChannelClosed) obj).toString();
        }
        return "Value(" + obj + ")";
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
