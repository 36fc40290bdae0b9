/*
 * Holds an Android Context in a final field so other code can reach it later.
 */
package unnamed;

import android.content.Context;

public final class ApplicationContextHolder {
    public final Context context;

    public ApplicationContextHolder(Context context) {
        this.context = context;
    }
}
