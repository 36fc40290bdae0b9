/*
 * Contract for components set up with a context and listeners that can also attach a consumer
 * later.
 */
package unnamed;

import android.content.Context;

public interface ActivityListener {
    void initialize(Context context, SuccessListener successListener, Consumer4 consumer4);

    void attachListener(Consumer4 consumer4);
}
