/*
 * Implements the form module's hooks for the host app. Through them the host can push records into
 * a displayed form and refresh it, open URLs from a form screen, and build connection-auth
 * handlers. It can also close a form that is already shown, map component types to an activity,
 * handle request code 28, and create embedded form fragments. Several methods look up the fragment
 * in R.id.fragment_place and act only when it is a FormFragment, returning false or doing nothing
 * otherwise.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCComponentUtil;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment;
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener;
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule;
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;

import java.util.List;

import unnamed.ActionHandler6;
import unnamed.AppDetails;
import unnamed.AuthParams;
import unnamed.ComponentType;
import unnamed.ExpandableListing;
import unnamed.FormStateRestorationHelper;
import unnamed.FormViewModel;
import unnamed.HostActivity;
import unnamed.LoginSession;
import unnamed.MediaUtils2;
import unnamed.OpenTarget;
import unnamed.ViewComponent;

public final class ReportUtils implements FormModuleUIHelper {
    @Override
    public final boolean setRecordsToForm(HostActivity hostActivity, List recordList) {
        hostActivity.getClass();
        recordList.getClass();
        // A missing fragment throws here, while a fragment that is not a FormFragment makes the
        // method return false.
        Fragment fragment = hostActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        fragment.getClass();
        if (fragment instanceof FormFragment) {
            FormFragment formFragment = (FormFragment) fragment;
            FormViewModel formVM = formFragment.formVM;
            // An uninitialised formVM throws; no records are applied in that case.
            if (formVM == null) {
                MediaUtils2.throwUninitializedProperty("formVM");
                throw null;
            }
            ViewComponent component = formVM.component;
            // Records are set only when the view model has a component, but the form is reset and
            // reloaded either way, and true is returned.
            if (component != null) {
                component.setRecords(recordList);
            }
            formFragment.resetFormState();
            formFragment.reloadForm();
            return true;
        }
        return false;
    }

    @Override
    public final void openUrlFromForm(Context context, String url) {
        context.getClass();
        url.getClass();
        // A current activity must exist; the URL opens only when that activity is a FormActivity,
        // because the fragment passed is null.
        ZCBaseActivity currentActivity = ZCBaseUtil.currentActivity;
        currentActivity.getClass();
        if (isFormScreen(currentActivity, null)) {
            ZCBaseActivity activity = ZCBaseUtil.currentActivity;
            // The intent must carry a "ZOHOUSER" parcelable, or this throws before the URL is
            // opened.
            Parcelable parcelableExtra = activity.getIntent().getParcelableExtra("ZOHOUSER");
            parcelableExtra.getClass();
            LoginSession loginSession = (LoginSession) parcelableExtra;
            OpenUrlUtil.openUrl(activity, null, url, OpenTarget.NEW_WINDOW, "", null, 38, null, false, false);
        }
    }

    @Override
    public final ConnectionAuthHandler createConnectionAuthHandler(HostActivity hostActivity, AppDetails appDetails, ExpandableListing expandableListing, AuthParams authParams, ConnectionAuthParamsBottomSheetFragment connectionAuthParamsBottomSheetFragment) {
        hostActivity.getClass();
        appDetails.getClass();
        expandableListing.getClass();
        authParams.getClass();
        // The handler is filled field by field; the bottom sheet is not null-checked, so it may be
        // stored as null.
        ConnectionAuthHandler handler = new ConnectionAuthHandler();
        handler.listing = expandableListing;
        handler.appDetails = appDetails;
        handler.authParams = authParams;
        handler.bottomSheetFragment = connectionAuthParamsBottomSheetFragment;
        return handler;
    }

    @Override
    public final boolean dismissFormIfShown(Fragment fragment, ViewComponent component) {
        fragment.getClass();
        if (fragment instanceof FormFragment) {
            FormFragment formFragment = (FormFragment) fragment;
            FormAnimationHelper animationHelper = formFragment.animationHelper;
            if (animationHelper != null) {
                View containerView = animationHelper.containerView;
                // Visibility 0 is View.VISIBLE, so only a form currently on screen is considered.
                if (containerView != null && containerView.getVisibility() == 0) {
                    FormAnimationHelper helper = formFragment.animationHelper;
                    helper.getClass();
                    // keepOpen is set whenever the container is visible, even when the requested
                    // component turns out not to match.
                    helper.keepOpen = true;
                    // The same form is already shown, so close it instead of opening it again
                    if (component.type == ComponentType.FORM && component.getAppOwner().equals(helper.appOwner) && component.getAppLinkName().equals(helper.appLinkName) && MediaUtils2.areEqual(component.componentLinkName, helper.componentLinkName)) {
                        helper.animateOut();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void setTaskInvoker(ZCTaskInvoker taskInvoker) {
        taskInvoker.getClass();
    }

    @Override
    public final Class getActivityClass(ComponentType componentType) {
        componentType.getClass();
        // Only FORM maps to FormActivity; every other type yields null.
        if (componentType == ComponentType.FORM) {
            return FormActivity.class;
        }
        return null;
    }

    @Override
    public final StateRestorationModuleHelper getStateRestorationHelper() {
        return FormStateRestorationHelper.INSTANCE;
    }

    @Override
    public final boolean handleOpenRequest(HostActivity hostActivity, Intent intent, OpenTarget openTarget, int requestCode) {
        hostActivity.getClass();
        openTarget.getClass();
        // Only request code 28 is handled here: the popup result is set, the intent is started and
        // the host finishes; any other code returns false.
        if (requestCode == 28) {
            ZCBaseUtil.setResultForPopup(openTarget, hostActivity, intent);
            hostActivity.startActivity(intent);
            hostActivity.finish();
            return true;
        }
        return false;
    }

    @Override
    public final String getModuleName() {
        return "Form";
    }

    @Override
    public final FormFragment createEmbeddedFragment(ViewComponent component, ActionHandler6 actionHandler, EmbeddableComponentStateListener listener) {
        component.getClass();
        FormFragment formFragment = new FormFragment();
        // Embedded fragments are marked isDrawerLayout, and the session id goes into the arguments
        // before the component is attached.
        formFragment.isDrawerLayout = true;
        Bundle bundle = new Bundle();
        ZCComponentUtil.putSessionId(component, bundle);
        formFragment.setArguments(bundle);
        ZCComponentUtil.attachComponent(formFragment, component, actionHandler, listener);
        return formFragment;
    }

    @Override
    public final boolean isFormFragment(Fragment fragment) {
        fragment.getClass();
        return fragment instanceof FormFragment;
    }

    @Override
    public final boolean isFormScreen(HostActivity hostActivity, Fragment fragment) {
        hostActivity.getClass();
        // The fragment may be null, in which case the answer rests on the activity type alone.
        return fragment instanceof FormFragment || hostActivity instanceof FormActivity;
    }

    @Override
    public final void refreshForm(HostActivity hostActivity) {
        hostActivity.getClass();
        // A missing fragment or one that is not a FormFragment fails the instanceof test, making
        // this a no-op.
        Fragment fragment = hostActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        if (fragment instanceof FormFragment) {
            FormFragment formFragment = (FormFragment) fragment;
            formFragment.resetFormState();
            formFragment.reloadForm();
        }
    }

    @Override
    public final SignOutCallbackForModule getSignOutCallback() {
        // The form module supplies no sign-out callback.
        return null;
    }
}
