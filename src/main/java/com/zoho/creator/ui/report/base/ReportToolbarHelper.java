/*
 * Drives the toolbar of a report action container activity and pops its fragments with results.
 * The constructor finds the title, done and back/cancel views in the toolbar and reads the
 * UIActionHelper objects stored as tags on two action layouts; the callbacks then change label,
 * icon, enablement and visibility through them. popWithResult hands a result to the starting
 * fragment's target, or finishes the activity.
 */
package com.zoho.creator.ui.report.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.ui.base.CustomSupportToolbar;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.toolbar.ToolbarUIAccessHelper;
import com.zoho.creator.ui.base.util.GenericIcon;
import com.zoho.creator.ui.report.base.actions.ui.ReportActionContainerActivity;

import unnamed.AlertDialogHolder;
import unnamed.AnimatorTargetHolder;
import unnamed.HistoryView;
import unnamed.ToolbarActionHost;

public final class ReportToolbarHelper implements ToolbarActionHost {

    public final ReportActionContainerActivity activity;
    public final ToolbarUIAccessHelper.UIActionHelper backCancelUIActionHelper;
    public final RelativeLayout cancelActionLayout;
    public final RelativeLayout doneActionLayout;
    public final FragmentManager fragmentManager;
    public final ToolbarUIAccessHelper.UIActionHelper doneUIActionHelper;
    public final ZCCustomTextView titleTextView;

    public ReportToolbarHelper(ReportActionContainerActivity activity) {
        this.activity = activity;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        this.fragmentManager = supportFragmentManager;
        CustomSupportToolbar toolbar = (CustomSupportToolbar) activity.findViewById(R.id.activityToolBar);
        View titleView = toolbar.findViewById(R.id.actionBarTitle);
        titleTextView = (ZCCustomTextView) titleView;
        View doneView = toolbar.findViewById(R.id.doneActionLayout);
        doneActionLayout = (RelativeLayout) doneView;
        View cancelView = toolbar.findViewById(R.id.backCancelActionLayout);
        cancelActionLayout = (RelativeLayout) cancelView;
        // Each tag must be a UIActionHelper: another type throws ClassCastException here, and no
        // tag leaves the helper field null.
        View backCancelView = toolbar.findViewById(com.zoho.creator.ui.base.R.id.backCancelActionLayout);
        Object backCancelTag = ((RelativeLayout) backCancelView).getTag();
        this.backCancelUIActionHelper = (ToolbarUIAccessHelper.UIActionHelper) backCancelTag;
        View doneTagView = toolbar.findViewById(com.zoho.creator.ui.base.R.id.doneActionLayout);
        Object doneTag = ((RelativeLayout) doneTagView).getTag();
        this.doneUIActionHelper = (ToolbarUIAccessHelper.UIActionHelper) doneTag;
    }

    /**
     * When I() returns 0 the fragment in the fragment_place container is returned; otherwise the
     * entry that H gives for index I() minus 1 supplies its i field as the tag looked up with E.
     */
    public final Fragment getTopFragment() {
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager.I() == 0) {
            return fragmentManager.D(R.id.fragment_place);
        }
        String fragmentTag = fragmentManager.H(fragmentManager.I() - 1).i;
        return fragmentManager.E(fragmentTag);
    }

    public final void popWithResult(Fragment startingFragment, AnimatorTargetHolder animatorTargetHolder) {
        FragmentManager fragmentManager = this.fragmentManager;
        // Last entry on the back stack: close the activity instead
        if (fragmentManager.I() <= 1) {
            ReportActionContainerActivity activity = this.activity;
            if (animatorTargetHolder != null) {
                // Without a holder the activity finishes with no result code set.
                activity.setResult(animatorTargetHolder.resultCode);
            }
            activity.finish();
            return;
        }
        fragmentManager.W();
        // The target receives the starting fragment's target request code; extras are wrapped in a
        // new Intent only when the holder carries a Bundle, otherwise a null intent is passed.
        if (startingFragment != null && animatorTargetHolder != null) {
            Bundle bundle = (Bundle) animatorTargetHolder.data;
            Intent intent = bundle != null ? new Intent().putExtras(bundle) : null;
            Fragment targetFragment = startingFragment.getTargetFragment();
            if (targetFragment != null) {
                targetFragment.onActivityResult(startingFragment.getTargetRequestCode(), animatorTargetHolder.resultCode, intent);
            }
        }
        // Read after W and after the result delivery, so onShownAfterPop on a HistoryView runs
        // after the target's onActivityResult.
        Fragment topFragment = getTopFragment();
        if (topFragment instanceof HistoryView) {
            ((HistoryView) topFragment).onShownAfterPop();
        }
    }

    @Override
    public void onCancel() {
        // Triggers the done layout's click listener, so cancelling runs the same handler as
        // tapping that layout.
        this.doneActionLayout.callOnClick();
    }

    @Override
    public void onPermissionChanged(int actionType, boolean enabled) {
        String string;
        // Example: actionType 2 sets the clear label; a value other than 1, 2 or 3 leaves the
        // label as it was but still applies the enabled state below.
        if (actionType != 1) {
            if (actionType != 2) {
                if (actionType == 3) {
                    string = this.activity.getResources().getString(R.string.ui_label_done);
                    this.doneUIActionHelper.setText(string);
                }
            } else {
                string = this.activity.getResources().getString(R.string.ui_label_clear);
                this.doneUIActionHelper.setText(string);
            }
        } else {
            string = this.activity.getResources().getString(R.string.searchfilterhistory_label_apply);
            this.doneUIActionHelper.setText(string);
        }
        if (enabled) {
            this.doneActionLayout.setAlpha(1.0f);
            this.doneActionLayout.setEnabled(true);
            return;
        }
        this.doneActionLayout.setAlpha(0.4f);
        this.doneActionLayout.setEnabled(false);
    }

    @Override
    public void onPermissionResult(AlertDialogHolder alertDialogHolder) {
    }

    @Override
    public void onRequestCode(int iconType) {
        // iconType 1 shows the close icon and 2 the back icon; any other value keeps the icon, yet
        // the cancel layout still ends fully opaque and enabled.
        if (iconType != 1) {
            if (iconType == 2) {
                this.backCancelUIActionHelper.setIcon(GenericIcon.ICON_BACK);
            }
        } else {
            this.backCancelUIActionHelper.setIcon(GenericIcon.ICON_CLOSE);
        }
        this.cancelActionLayout.setAlpha(1.0f);
        this.cancelActionLayout.setEnabled(true);
    }

    @Override
    public void onMessage(String title) {
        this.titleTextView.setText(title);
    }

    @Override
    public void onProgress(int button, int visibility) {
        // button 1 targets the done layout, 2 the cancel layout, other values do nothing;
        // visibility goes straight to setVisibility as a View visibility constant.
        if (button != 1) {
            if (button != 2) {
                return;
            }
            this.cancelActionLayout.setVisibility(visibility);
            return;
        }
        this.doneActionLayout.setVisibility(visibility);
    }

    @Override
    public void launchChooser(Fragment fragment, Intent intent, int resultCode) {
        // The extras are null when intent is null, and 0 is passed as the holder's third argument.
        popWithResult(fragment, new AnimatorTargetHolder(resultCode, intent != null ? intent.getExtras() : null, 0));
    }
}
