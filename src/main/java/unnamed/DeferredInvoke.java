/*
 * Deferred callback that, when invoked, asks the dashboard fragment to load apps for the stored
 * selection and returns the shared unit value.
 */
package unnamed;

import com.zoho.creator.app.CreatorDashboardFragment;

public final class DeferredInvoke implements Function0 {
    /**
     * Picks the switch branch taken in invoke.
     */
    public final int caseIndex;
    public final CreatorDashboardFragment fragment;
    public final AppSelection selection;

    public DeferredInvoke(CreatorDashboardFragment creatorDashboardFragment, AppSelection appSelection, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = creatorDashboardFragment;
        this.selection = appSelection;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;
        AppSelection appSelection = this.selection;
        CreatorDashboardFragment creatorDashboardFragment = this.fragment;
        // Every caseIndex, including 0, leads to the same loadAppsForWorkspace call with true as
        // its second argument.
        switch (i) {
            case 0:
                creatorDashboardFragment.loadAppsForWorkspace(appSelection, true);
                return unitValue;
            default:
                creatorDashboardFragment.loadAppsForWorkspace(appSelection, true);
                return unitValue;
        }
    }
}
