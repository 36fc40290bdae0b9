/*
 * Forwards every query and log call to a target that resolveDelegate picks at call time. A
 * delegate assigned to the volatile field takes priority. Until then, a silent instance answers
 * with NoOpLogger and a non-silent one with a single QueuedLogger bound to the shared queue.
 * Identity rests on the name alone, so two instances with equal names are equal and hash alike.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class DelegatingLogger implements Logger2 {
    public volatile Logger2 delegate;
    public Method logMethod;
    public Boolean logMethodCached;
    public final String name;
    public final Queue queue;
    public QueuedLogger queuedLogger;
    public final boolean silent;

    public DelegatingLogger(String name, LinkedBlockingQueue queue, boolean silent) {
        this.name = name;
        this.queue = queue;
        this.silent = silent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check rules out other Logger2 types; after it, only the name is
        // compared.
        if (obj == null || DelegatingLogger.class != obj.getClass()) {
            return false;
        }
        return name.equals(((DelegatingLogger) obj).name);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final boolean isDebugEnabled() {
        return this.resolveDelegate().isDebugEnabled();
    }

    @Override
    public final boolean isErrorEnabled() {
        return this.resolveDelegate().isErrorEnabled();
    }

    @Override
    public final boolean isInfoEnabled() {
        return this.resolveDelegate().isInfoEnabled();
    }

    @Override
    public final boolean isEnabled(LogLevel level) {
        return this.resolveDelegate().isEnabled(level);
    }

    @Override
    public final boolean isTraceEnabled() {
        return this.resolveDelegate().isTraceEnabled();
    }

    @Override
    public final boolean isWarnEnabled() {
        return this.resolveDelegate().isWarnEnabled();
    }

    @Override
    public final void logError(String str) {
        this.resolveDelegate().logError(str);
    }

    @Override
    public final void logInfo(String str) {
        this.resolveDelegate().logInfo(str);
    }

    @Override
    public final void logThrowable(String str, Throwable th) {
        this.resolveDelegate().logThrowable(str, th);
    }

    @Override
    public final void logWarn(String str) {
        this.resolveDelegate().logWarn(str);
    }

    /**
     * Picks the target in this order: delegate, then NoOpLogger when silent, then a QueuedLogger
     * created on first need and reused afterwards. Once delegate is set, the queued logger is no
     * longer returned.
     */
    public final Logger2 resolveDelegate() {
        if (this.delegate != null) {
            return this.delegate;
        }
        if (this.silent) {
            return NoOpLogger.INSTANCE;
        }
        if (this.queuedLogger == null) {
            Queue queue = this.queue;
            QueuedLogger queuedLogger = new QueuedLogger();
            queuedLogger.logger = this;
            queuedLogger.name = this.name;
            queuedLogger.queue = queue;
            this.queuedLogger = queuedLogger;
        }
        return this.queuedLogger;
    }

    /**
     * Looks up a public log(StateHolder6) method on the delegate's class once and caches both the
     * Method and the yes/no answer. Later calls return the cached answer even if delegate has
     * changed. delegate must be non-null on the first call, because getClass() is called on it.
     */
    public final boolean hasLogMethod() {
        if (this.logMethodCached != null) {
            return this.logMethodCached.booleanValue();
        }
        try {
            this.logMethod = this.delegate.getClass().getMethod("log", StateHolder6.class);
            this.logMethodCached = Boolean.TRUE;
        } catch (NoSuchMethodException unused) {
            this.logMethodCached = Boolean.FALSE;
        }
        return this.logMethodCached.booleanValue();
    }
}
