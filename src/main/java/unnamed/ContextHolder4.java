package unnamed;

import android.content.Context;

/**
 * Holds a single Context for later use.
 */
public final class ContextHolder4 {
    public final Context context;

    public ContextHolder4(Context context) {
        this.context = context;
    }
}
