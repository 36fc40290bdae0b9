/*
 * Declares three ways to create a ScreenView from screen arguments: from a plain context, from an
 * activity, or through a separate context variant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * A factory for creating ScreenViews.
 */
public interface ScreenFactory {
    ScreenView createView(Context context, ScreenArgs screenArgs);

    ScreenView createViewForActivity(Activity activity, ScreenArgs screenArgs);

    ScreenView createViewForContext(Context context, ScreenArgs screenArgs);
}
