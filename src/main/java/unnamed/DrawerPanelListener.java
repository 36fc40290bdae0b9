/*
 * Keeps a side panel and the section list in step with a drawer's open and close events. While the
 * drawer opens, the panel is made visible. Once open, it is raised and laid out again, and once
 * closed, it is hidden. Opened and closed events both refresh the activity's connectivity state
 * from its online mode. All three events reload the section list when its state asks for a
 * refresh.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;

public final class DrawerPanelListener implements DrawerStateListener {
    public final HamburgerDrawerController holder;
    public final RelativeLayout panel;

    public DrawerPanelListener(RelativeLayout relativeLayout, HamburgerDrawerController hamburgerDrawerController) {
        this.panel = relativeLayout;
        this.holder = hamburgerDrawerController;
    }

    @Override
    public final void onOpened(View view) {
        view.getClass();
        // The panel is raised above its siblings, then a layout is requested on the drawer so the
        // new order is applied.
        this.panel.bringToFront();
        DrawerLayout drawerLayout = this.holder.drawerLayout;
        if (drawerLayout != null) {
            drawerLayout.requestLayout();
        }
        HamburgerDrawerController hamburgerDrawerController = this.holder;
        ZCBaseActivity zCBaseActivity = hamburgerDrawerController.activity;
        zCBaseActivity.updateConnectivityState(false, ZCBaseUtil.isOnlineMode(zCBaseActivity));
        SectionListViewModel sectionListViewModel = hamburgerDrawerController.sectionListViewModel;
        if (sectionListViewModel.sectionState.needsRefresh) {
            sectionListViewModel.refreshAll();
        }
    }

    @Override
    public final void onClosed(View view) {
        view.getClass();
        // 4 is View.INVISIBLE: the panel is hidden but keeps its space in the layout.
        this.panel.setVisibility(4);
        // The controller is read as its BaseDashboardBottomBar supertype, which provides activity
        // and sectionListViewModel.
        BaseDashboardBottomBar baseDashboardBottomBar = this.holder;
        ZCBaseActivity zCBaseActivity = baseDashboardBottomBar.activity;
        zCBaseActivity.updateConnectivityState(false, ZCBaseUtil.isOnlineMode(zCBaseActivity));
        SectionListViewModel sectionListViewModel = baseDashboardBottomBar.sectionListViewModel;
        if (sectionListViewModel.sectionState.needsRefresh) {
            sectionListViewModel.refreshAll();
        }
    }

    @Override
    public final void onOpening(View view) {
        view.getClass();
        RelativeLayout relativeLayout = this.panel;
        // 0 is View.VISIBLE, so the panel is shown before the drawer finishes sliding.
        if (relativeLayout.getVisibility() != 0) {
            relativeLayout.setVisibility(0);
        }
        SectionListViewModel sectionListViewModel = this.holder.sectionListViewModel;
        if (sectionListViewModel.sectionState.needsRefresh) {
            sectionListViewModel.refreshAll();
        }
    }
}
