package unnamed;

import android.util.CloseGuard;

/**
 * A sink which uses Android CloseGuard to log warnings.
 */
public final class CloseGuardLogSink implements LogSink2 {
    /**
     * write opens the guard with the message, and flush warns only if it is still open, so close
     * before flush suppresses the warning.
     */
    public final CloseGuard guard = new CloseGuard();

    @Override
    public void write(final String buffer) {
        guard.open(buffer);
    }

    @Override
    public void close() {
        guard.close();
    }

    @Override
    public void flush() {
        guard.warnIfOpen();
    }
}
