/*
 * Forwards each activity-creation lifecycle event to ActivityHooks.onCreated with the new
 * activity; the other lifecycle callbacks keep the adapter's behaviour.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCreatedCallback extends ActivityLifecycleAdapter
{
    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        activity.getClass();
        final int state = ActivityStats.value;
        ActivityHooks.onCreated(activity);
    }
}
