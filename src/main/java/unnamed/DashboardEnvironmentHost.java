/*
 * Dashboard bottom-bar host for the one-column layout. It keeps a single
 * OneColumnComponentsFragment in R.id.fragment_place and routes view state, section loads, configs
 * and back presses to it. When that fragment does not exist yet, updateViewState and loadSection
 * store the request in SectionListViewModel. updateViewState stores the view state and clears
 * previousSection, while loadSection stores the section and clears sectionPager, so the view model
 * holds only the most recent kind of pending request. setupLayout must run before the other
 * methods can reach the fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.CustomSupportToolbar;
import com.zoho.creator.ui.base.EnvironmentConfigureLayout;
import com.zoho.creator.ui.base.ZCFragment;

public final class DashboardEnvironmentHost extends BaseDashboardBottomBar {


    @Override
    public final void setupLayout() {
        // The offline-entries layout is looked up in the activity and passed to the base class on
        // every call.
        View findViewById = this.dashboardActivity.findViewById(R.id.offline_entries_layout_for_one_col_layout);
        RelativeLayout it = (RelativeLayout) findViewById;
        setOfflineEntriesLayout(it);
        Fragment current = this.dashboardActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        // A fragment is created only when fragment_place does not already hold a one-column
        // fragment. This keeps a restored fragment after recreation instead of stacking a second
        // one.
        if ((current instanceof OneColumnComponentsFragment ? (OneColumnComponentsFragment) current : null) == null) {
            Fragment newInstance = new OneColumnComponentsFragment();
            // The new fragment gets an empty Bundle rather than null arguments.
            newInstance.setArguments(new Bundle());
            FragmentManager supportFragmentManager = this.dashboardActivity.getSupportFragmentManager();
            // Builds a transaction on the activity's fragment manager that places the new fragment
            // into fragment_place.
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
            transaction.f(R.id.fragment_place, newInstance, null);
            transaction.k(true, true);
        }
    }

    @Override
    public final EnvironmentConfigureLayout getEnvironmentConfigureLayout() {
        // The result is cast directly, so this method assumes any fragment in fragment_place is a
        // OneColumnComponentsFragment. It returns null when there is no fragment or the fragment
        // has no view yet.
        Fragment fragment = (OneColumnComponentsFragment) this.dashboardActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        if (fragment != null) {
            View view = fragment.getView();
            if (view != null) {
                return (EnvironmentConfigureLayout) view.findViewById(R.id.environment_configure_layout);
            }
        }
        return null;
    }

    @Override
    public final boolean usesCustomNavigation() {
        return false;
    }

    @Override
    public final boolean handleBackPress(BackPressedInterceptor condition) {
        // Only a ZCFragment can consume the back press. In every other case this returns false, so
        // the activity handles the press.
        Fragment current = this.dashboardActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        boolean z = false;
        if (current instanceof ZCFragment) {
            z = ((ZCFragment) current).interceptBackPress(condition);
        }
        return z;
    }

    @Override
    public final boolean configureToolbar(CustomSupportToolbar toolbar) {
        return false;
    }

    @Override
    public final boolean updateViewState(ViewState viewState) {
        // Routes to the fragment when it exists. Otherwise the state is stored and previousSection
        // is cleared. This method always returns true.
        OneColumnComponentsFragment oneColumnComponentsFragment = (OneColumnComponentsFragment) this.dashboardActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        if (oneColumnComponentsFragment != null) {
            oneColumnComponentsFragment.updateState(viewState);
        } else {
            SectionListViewModel sectionListViewModel = this.viewModel;
            sectionListViewModel.previousSection = null;
            sectionListViewModel.sectionPager = viewState;
        }
        return true;
    }

    @Override
    public final void loadSection(AccountInfo2 sectionId, LoadType loadType) {
        // Routes to the fragment when it exists. Otherwise the section is stored and sectionPager
        // is cleared.
        OneColumnComponentsFragment oneColumnComponentsFragment = (OneColumnComponentsFragment) this.dashboardActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        if (oneColumnComponentsFragment != null) {
            oneColumnComponentsFragment.loadComponents(sectionId,loadType);
        } else {
            SectionListViewModel sectionListViewModel = this.viewModel;
            sectionListViewModel.previousSection = sectionId;
            sectionListViewModel.sectionPager = null;
        }
    }

    /**
     * Passes the given config to the one-column fragment, then loads the given section if one is set.
     *
     * @param config The config to render, or null to render nothing.
     * @param accountInfo An optional section to load afterwards.
     * @param viewState The state from which the load type is derived.
     */
    @Override
    public final void applyConfig(AbstractConfig config, AccountInfo2 accountInfo, ViewState3 viewState) {
        OneColumnComponentsFragment oneColumnComponentsFragment = (OneColumnComponentsFragment) this.dashboardActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);

        if (oneColumnComponentsFragment != null) {
            if (config != null) {
                LifecycleHost lifecycleOwner = oneColumnComponentsFragment.getViewLifecycleOwner();

                // Scope tied to the fragment's view lifecycle.
                LifecycleScope viewLifecycleScope = DurationFactory.lifecycleScope(lifecycleOwner.getLifecycle());

                // The search results are tied to the fragment's view lifecycle, so their work
                // stops when the view is destroyed.
                CompositeSearchResults searchResults = new CompositeSearchResults(viewLifecycleScope, config);
                oneColumnComponentsFragment.componentsData = searchResults;

                SectionListViewModel viewModel = oneColumnComponentsFragment.viewModel;
                if (viewModel != null) {
                    // Carries the view model's last query into the new results, so an active
                    // search survives a config change.
                    searchResults.query = viewModel.lastQuery;

                    LifecycleHost owner = oneColumnComponentsFragment.getViewLifecycleOwner();

                    EventStream events = searchResults.events;

                    // Observes result events only while the fragment's view lifecycle is active.
                    ObserverAdapter2 obs = new ObserverAdapter2(27, new ViewModelObserver(oneColumnComponentsFragment, 0));
                    events.observe(owner, obs);

                    oneColumnComponentsFragment.renderComponents(oneColumnComponentsFragment.componentsData);

                } else {
                    // Reaching this branch means the fragment's viewModel was never initialised.
                    // The helper reports that, and execution never continues past this point.
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
            } else {
                oneColumnComponentsFragment.renderComponents(null);
            }
        }

        // Runs even when the fragment is absent, in which case loadSection stores the section for
        // later.
        if (accountInfo != null) {
            loadSection(accountInfo, NavigationMapper.fromViewState(viewState));
        }
    }

    public DashboardEnvironmentHost(ApplicationDashboardActivityKt dashboardActivity, SectionListViewModel viewModel, ResponseHandler responseHandler) {
        super(dashboardActivity, viewModel, responseHandler);
    }
}
