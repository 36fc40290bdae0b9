/*
 * Click and swipe handling for section-list rows, shared by three hosts: a dashboard fragment, a
 * one-column components fragment and a hamburger drawer controller. Each constructor forwards its
 * arguments to BaseRecyclerItemHandler and fixes kind and owner. Every override then switches on
 * kind, handles its own host's case and otherwise falls back to the base behavior. The drawer case
 * decides the checked state of rows and, on click, lets the open fragment take over closing the
 * current component before acting.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCFragment;

import java.util.List;

public final class DashboardItemAction extends BaseRecyclerItemHandler {
    // Selects the host the handler works for: 0 dashboard, 1 one-column list, 2 drawer.
    public final int kind;
    /**
     * Host object, cast back according to kind: DashboardFragment for 0,
     * OneColumnComponentsFragment for 1, HamburgerDrawerController for 2.
     */
    public final Object owner;

    public DashboardItemAction(DashboardFragment dashboardFragment, CustomRecyclerView customRecyclerView, ZCBaseActivity zCBaseActivity, SectionListViewModel sectionListViewModel, Callback2 callback) {
        super(zCBaseActivity, sectionListViewModel, dashboardFragment, customRecyclerView, callback);
        this.kind = 0;
        this.owner = dashboardFragment;
    }

    public DashboardItemAction(OneColumnComponentsFragment oneColumnComponentsFragment, ZCBaseActivity zCBaseActivity, SectionListViewModel sectionListViewModel, CustomRecyclerView customRecyclerView, Callback2 callback) {
        super(zCBaseActivity, sectionListViewModel, oneColumnComponentsFragment, customRecyclerView, callback);
        this.kind = 1;
        this.owner = oneColumnComponentsFragment;
    }

    public DashboardItemAction(HamburgerDrawerController hamburgerDrawerController, ApplicationDashboardActivityKt applicationDashboardActivityKt, SectionListViewModel sectionListViewModel, ApplicationDashboardActivityKt applicationDashboardActivityKt2, CustomRecyclerView customRecyclerView, Callback2 callback) {
        super(applicationDashboardActivityKt, sectionListViewModel, applicationDashboardActivityKt2, customRecyclerView, callback);
        this.kind = 2;
        this.owner = hamburgerDrawerController;
    }

    @Override
    public boolean canHandle(AccountInfo2 accountInfo2) {
        List items;
        switch (this.kind) {
            case 2:
                SectionListViewModel sectionListViewModel = ((HamburgerDrawerController) this.owner).sectionListViewModel;
                AccountInfo2 selectedSection = sectionListViewModel.getSelectedSection();
                // In the drawer, only the section currently selected in the view model can match,
                // compared by id; a null selection matches nothing.
                if (selectedSection == null || !MediaUtils2.areEqual(accountInfo2.id, selectedSection.id)) {
                    return false;
                }
                Callback2 callback = this.callback;
                // The second argument is true only when the callback and its item list exist and
                // contain this section; the view model decides the checked state from it.
                return sectionListViewModel.isSectionChecked(accountInfo2, (callback == null || (items = callback.items) == null || !items.contains(accountInfo2)) ? false : true);
            default:
                return super.canHandle(accountInfo2);
        }
    }

    @Override
    public boolean interceptClick(ViewHolderScope viewHolderScope, AccountInfo2 accountInfo2) {
        switch (this.kind) {
            case 1:
                ((OneColumnComponentsFragment) this.owner).loadComponents(accountInfo2, LoadType.UNSPECIFIED);
                return true;
            case 2:
                HamburgerDrawerController hamburgerDrawerController = (HamburgerDrawerController) this.owner;
                // new Handler() binds to the calling thread's looper, so this runnable runs only
                // after the current click handling returns.
                new Handler().post(new ControllerRunnable(hamburgerDrawerController, 1));
                Callback2 callback = this.callback;
                List items;
                boolean contains = callback != null && (items = callback.items) != null && items.contains(accountInfo2);
                DelegatingInvoker delegatingInvoker = new DelegatingInvoker(hamburgerDrawerController, accountInfo2, contains, 6);
                Fragment findFragmentById = hamburgerDrawerController.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
                // A ZCFragment in fragment_place receives a callback wrapping the same invoker. If
                // it returns false, the invoker runs at once; otherwise running it is left to that
                // fragment. Any other fragment, or none, runs the invoker immediately.
                if (findFragmentById instanceof ZCFragment) {
                    ComponentCloseCallback componentCloseCallback = new ComponentCloseCallback(delegatingInvoker);
                    if (!((ZCFragment) findFragmentById).interceptComponentClose(componentCloseCallback)) {
                        delegatingInvoker.invoke();
                    }
                } else {
                    delegatingInvoker.invoke();
                }
                return true;
            default:
                return super.interceptClick(viewHolderScope, accountInfo2);
        }
    }

    @Override
    public void onItemClicked(ViewHolderScope viewHolderScope, AccountInfo2 accountInfo2) {
        switch (this.kind) {
            case 0:
                FragmentActivity activity = ((DashboardFragment) this.owner).getActivity();
                // getClass() throws NullPointerException when the fragment has no activity. The
                // cast below also requires that activity to be an ApplicationDashboardActivityKt.
                activity.getClass();

                ((ApplicationDashboardActivityKt) activity).navigateToComponent(accountInfo2);
                return;
            default:
                super.onItemClicked(viewHolderScope, accountInfo2);
        }
    }

    @Override
    public void setSwipeEnabled(boolean z) {
        switch (this.kind) {
            case 1:
                SwipeRefreshLayout swipeRefreshLayout = ((OneColumnComponentsFragment) this.owner).swipeRefreshLayout;
                if (swipeRefreshLayout == null) {
                    // An unset swipeRefreshLayout makes the helper throw instead of dereferencing
                    // null.
                    MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
                    throw null;
                }
                // Pull-to-refresh is on exactly when z is false. Hosts other than kind 1 ignore
                // the call.
                swipeRefreshLayout.setEnabled(!z);
                return;
            default:
                return;
        }
    }
}
