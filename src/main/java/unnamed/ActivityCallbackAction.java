/*
 * Runs one of two actions on the dashboard fragment, cast from the adapter's a field. The mode is
 * fixed when the object is built, and the call returns the shared unit value.
 */
package unnamed;

import com.zoho.creator.app.CreatorDashboardFragment;

public final class ActivityCallbackAction implements a27 {
    public final int mode;
    public final CallbackAdapter adapter;

    public ActivityCallbackAction(CallbackAdapter callbackAdapter, int i) {
        this.mode = i;
        this.adapter = callbackAdapter;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        vlg unit = vlg.a;
        CallbackAdapter callbackAdapter = this.adapter;
        // Mode 0 starts the create-app flow. Any other mode, not just 1, opens the gallery apps.
        switch (i) {
            case 0:
                ((CreatorDashboardFragment) callbackAdapter.a).openCreateAppWithZia();
                return unit;
            default:
                ((CreatorDashboardFragment) callbackAdapter.a).openGalleryApps();
                return unit;
        }
    }
}
