/*
 * Contract for a component that reports its dependencies and builds its value from an Android
 * Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentInitializer {
    List dependencies();

    Object create(Context context);
}
