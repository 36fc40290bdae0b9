/*
 * Accumulates errors without locks: addError retries a compare-and-set until its value lands. Once
 * terminate has swapped in TERMINATED, addError refuses further errors.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds an error, combining further errors into it, until the holder is terminated.
 */
public final class ErrorHolder extends AtomicReference<Throwable> {

    public final boolean addError(Throwable newError) {
        for (;;) {
            Throwable current = get();
            if (current == ExceptionHelper.TERMINATED) {
                return false;
            }
            Throwable next;
            if (current == null) {
                next = newError;
            } else {
                // A later error nests the stored one and the new one in a CompositeException.
                next = new CompositeException(current, newError);
            }

            if (compareAndSet(current, next)) {
                return true;
            }
        }
    }

    public final Throwable terminate() {
        Throwable current = get();
        if (current != ExceptionHelper.TERMINATED) {
            // getAndSet returns whatever was stored at the moment of the swap, so an error added
            // concurrently is still returned.
            return getAndSet(ExceptionHelper.TERMINATED);
        }
        return current;
    }
}
