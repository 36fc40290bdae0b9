/*
 * Wraps a ThreadLocal as a key, and compares keys by their wrapped ThreadLocal through
 * MediaUtils2.areEqual.
 */
package unnamed;

public final class ThreadLocalKey implements ConnectionCallback {

    public final ThreadLocal threadLocal;

    public ThreadLocalKey(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof ThreadLocalKey)) {
                return false;
            } else {
                ThreadLocalKey that = (ThreadLocalKey) other;
                if (!MediaUtils2.areEqual(this.threadLocal, that.threadLocal)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public final int hashCode() {
        // Uses the ThreadLocal's own hash, so threadLocal must not be null. Keys whose wrapped
        // values are equal hash alike.
        return this.threadLocal.hashCode();
    }

    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }
}
