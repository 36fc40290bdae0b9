/*
 * Reads the head of a shared queue without removing it and parses it into a g9g pair.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

public final class SessionCache2 {
    public static WeakReference instance;
    public grg queue;

    public final synchronized g9g peekSession() {
        grg queue = this.queue;
        String entry;
        // Peeks while holding the deque's own lock, on top of the method's lock on this cache.
        synchronized (((ArrayDeque) queue.e)) {
            entry = (String) ((ArrayDeque) queue.e).peek();
        }
        Pattern pattern = g9g.d;
        g9g session = null;
        // A null or empty head gives null. Splitting with limit -1 keeps trailing empty parts:
        // "a!b" gives ("a", "b"), "a!" gives ("a", ""), and "a!b!c" or "ab" give null.
        if (!TextUtils.isEmpty(entry)) {
            // Stored entries have the form "<first>!<second>".
            String[] split = entry.split("!", -1);
            session = split.length == 2 ? new g9g(split[0], split[1]) : null;
        }
        return session;
    }
}
