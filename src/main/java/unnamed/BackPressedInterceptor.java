/*
 * Back-press hook for a fragment: when a back press is intercepted, it calls openDashboardOnBack
 * on the dashboard activity given at construction.
 */
package unnamed;

import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.ZCFragment;

public final class BackPressedInterceptor implements ZCFragment.OnBackPressedInterceptCallback {
    public final ApplicationDashboardActivityKt activity;

    public BackPressedInterceptor(ApplicationDashboardActivityKt applicationDashboardActivityKt) {
        this.activity = applicationDashboardActivityKt;
    }

    @Override
    public final void onIntercept() {
        LazyValue lazyValue = ApplicationDashboardActivityKt.logTag;
        this.activity.openDashboardOnBack();
    }
}
