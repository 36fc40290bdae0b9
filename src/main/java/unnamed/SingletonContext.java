/*
 * Keeps a Context and a volatile initialized flag visible across threads.
 */
package unnamed;

import android.content.Context;

public final class SingletonContext {
    public final Context context;
    public volatile boolean initialized;

    public SingletonContext(Context applicationContext) {
        this.context = applicationContext;
    }
}
