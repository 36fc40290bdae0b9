/*
 * Responds to soft-keyboard events on the dashboard activity. When the keyboard appears over a
 * focused text field, it hides the bottom bar and, while apps are loading, the app refresh loader
 * of the dashboard fragment in the main content area. On a visibility change, it shows that loader
 * again while apps are loading, and shows the bottom bar when a text field has focus. The visible
 * flag is not read, so both steps run on every change.
 */
package com.zoho.creator.app;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;

public final class KeyboardVisibilityListener implements SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
    public final ZohoCreatorDashBoardActivity activity;

    public KeyboardVisibilityListener(ZohoCreatorDashBoardActivity zohoCreatorDashBoardActivity) {
        this.activity = zohoCreatorDashBoardActivity;
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean visible) {

        androidx.fragment.app.Fragment fragmentById = activity.getSupportFragmentManager().findFragmentById(R.id.main_Content_Layout);
        // isLoadingApps is a static flag on the fragment class, so it is read without any fragment
        // instance.
        if (fragmentById instanceof CreatorDashboardFragment
            && CreatorDashboardFragment.isLoadingApps) {

            CreatorDashboardFragment creatorDashboardFragment = (CreatorDashboardFragment) fragmentById;
            // rootView is checked because the fragment's view may not exist yet.
            if (CreatorDashboardFragment.isLoadingApps && creatorDashboardFragment.rootView != null) {
                View view = creatorDashboardFragment.rootView;
                LinearLayout linearLayout = view.findViewById(R.id.appRefreshLoader);
                // 0 is View.VISIBLE.
                linearLayout.setVisibility(0);
            }
        }
        if (activity.getCurrentFocus() != null && (activity.getCurrentFocus() instanceof EditText)) {
            activity.updateBottomBarVisibility(true);
        }
    }

    @Override
    public final void onKeyboardShown() {
        if (activity.getCurrentFocus() != null && (activity.getCurrentFocus() instanceof EditText)) {
            androidx.fragment.app.Fragment fragmentById = activity.getSupportFragmentManager().findFragmentById(R.id.main_Content_Layout);
            if (fragmentById instanceof CreatorDashboardFragment
                && CreatorDashboardFragment.isLoadingApps) {
                View view2 = ((CreatorDashboardFragment) fragmentById).rootView;
                // The loader lookup is null-safe on both the root view and the found child.
                LinearLayout linearLayout = view2 != null ? (LinearLayout) view2.findViewById(R.id.appRefreshLoader) : null;
                if (linearLayout != null) {
                    // 8 is View.GONE.
                    linearLayout.setVisibility(8);
                }
            }
            // The bottom bar is hidden whenever a text field has focus, whether or not apps are
            // loading.
            activity.updateBottomBarVisibility(false);
        }
    }
}
