/*
 * Runnable that picks or builds the fragment for a selected component and places it in
 * R.id.fragment_place. On an initial load that should show a fragment with a named pending
 * selection, it tries the navigation helper's restored fragment. Otherwise it creates one, seeds
 * its arguments with session state plus either the component or a component session id, and
 * records the pending selection on the view model. Non-initial loads always replace the container.
 * Initial loads and auto-refresh keep an existing fragment when allowReuse is set.
 */
package unnamed;

import android.os.Bundle;

import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentLoadTask implements Runnable {

    public final LoadType mode;
    public final boolean showFragment;
    public final HamburgerDrawerController params;
    public final AccountInfo2 component;
    public final boolean forceRefresh;
    public final boolean allowReuse;

    public FragmentLoadTask(LoadType mode, boolean showFragment, HamburgerDrawerController params, AccountInfo2 component, boolean forceRefresh, boolean allowReuse) {
        this.mode = mode;
        this.showFragment = showFragment;
        this.params = params;
        this.component = component;
        this.forceRefresh = forceRefresh;
        this.allowReuse = allowReuse;
    }

    @Override
    public final void run() {
        HamburgerDrawerController controller = this.params;
        ApplicationDashboardActivityKt dashboard = controller.dashboard;
        SectionListViewModel viewModel = controller.viewModel;
        ApplicationDashboardActivityKt activity = controller.activity;
        LoadType initialLoad = LoadType.INITIAL_LOAD;
        LoadType type = mode;
        Fragment fragment;
        if (type == initialLoad && this.showFragment) {
            Pair3 pendingLabel = viewModel.pendingSelection;
            ComponentHolder2 selection;
            String sectionName;
            if (pendingLabel != null && (selection = (ComponentHolder2) pendingLabel.second) != null) {
                sectionName = selection.name;
            } else {
                sectionName = null;
            }
            // Both a null and an empty section name skip restoring, so a fresh fragment is
            // created.
            if (sectionName != null && sectionName.length() != 0) {
                fragment = activity.getNavigationHelper().getRestoredFragment();
            } else {
                fragment = null;
            }
        } else {
            fragment = null;
        }
        if (fragment == null) {
            AppDetails appDetails = controller.sectionListConfig;
            AccountInfo2 request = this.component;
            fragment = ComponentNavigator.createFragment(dashboard, request, appDetails);
            // A null fragment ends the task with no transaction and no pending selection recorded.
            if (fragment == null) {
                return;
            }
            // Guarantees an arguments bundle so requireArguments below cannot throw.
            if (fragment.getArguments() == null) {
                fragment.setArguments(new Bundle());
            }
            Bundle bundle = fragment.requireArguments();
            bundle.getClass();
            dashboard.saveSessionState(bundle);
            // The component parcel is stored only for completed or pending approval types. View
            // components instead get a component session id derived from the app container's
            // session id.
            if (request instanceof ApprovalComponent) {
                ComponentType componentType = request.componentType;
                if (componentType == ComponentType.APPROVALS_COMPLETED || componentType == ComponentType.APPROVALS_PENDING) {
                    bundle.putParcelable("COMPONENT", request);
                }
            } else if (request instanceof ViewComponent) {
                ZCAppSessionManagement sessionManagement = ZCAppSessionManagement.INSTANCE;
                String sessionId = dashboard.appContainer.sessionId;
                bundle.putString("ZC_COMPONENT_SESSION_ID", sessionManagement.getComponentSession((ViewComponent) request, sessionId).sessionId);
            }
            // For components other than views, the bundle has no session id, so getString passes
            // null.
            viewModel.setPendingSelection(request, fragment.requireArguments().getString("ZC_COMPONENT_SESSION_ID"), forceRefresh);
        }
        // Looked up before any transaction; only the reuse check below reads it.
        Fragment existing = activity.getSupportFragmentManager().D(R.id.fragment_place);
        // Only INITIAL_LOAD and INITIAL_MODEL_AUTO_REFRESH reach the reuse check; every other type
        // replaces the container unconditionally.
        if (type != initialLoad) {
            if (type != LoadType.INITIAL_MODEL_AUTO_REFRESH) {

                FragmentManager manager1 = activity.getSupportFragmentManager();
                androidx.fragment.app.a transaction = ErrorMessages.createFragmentTransaction(manager1, manager1);
                transaction.f(R.id.fragment_place, fragment, null);
                transaction.k(true, true);
                return;
            }
        }
        if (allowReuse && existing != null) {
            return;
        } else {
            FragmentManager manager1 = activity.getSupportFragmentManager();
            androidx.fragment.app.a transaction = ErrorMessages.createFragmentTransaction(manager1, manager1);
            transaction.f(R.id.fragment_place, fragment, null);
            transaction.k(true, true);
            return;
        }
    }
}
