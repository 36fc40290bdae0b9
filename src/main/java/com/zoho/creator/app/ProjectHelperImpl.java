/*
 * Implements the UIProjectHelper hooks that the shared UI modules call into the host app. Most
 * activity-specific calls check for or cast to ApplicationDashboardActivityKt, then toggle its
 * bottom bar, set up its toolbar or navigate to a component. API errors go to
 * CreatorOfflineManager, and on two paths only error code 6 is routed to its session-expired
 * handler. Component screens are opened by creating a component session, optionally attaching a
 * form model holder, and putting only the session id in the intent. Several answers come from
 * "Login" shared preferences or from lazily created static singletons, and a static flag on
 * CreatorOfflineManager keeps a second shake-feedback dialog from opening while one is up.
 */
package com.zoho.creator.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.zoho.creator.a.ApplicationModuleSignOutCallbackImpl;
import com.zoho.creator.a.FeedbackActivity;
import com.zoho.creator.a.MobileUtil;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.api.APILayerVersion;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeFeatureType;
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity;
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo;
import com.zoho.creator.ui.form.FormActivity;
import com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AppConfig;
import unnamed.ApplicationStateRestorationHelper;
import unnamed.AppticsHelper;
import unnamed.AsyncCallback;
import unnamed.CreatorApiClient;
import unnamed.HostActivity;
import unnamed.HtmlRenderer;
import unnamed.TaskInvokerCallback;

public final class ProjectHelperImpl implements UIProjectHelper {
    /**
     * Returns the current app's section-list layout type, read through the dashboard's view model;
     * the activity must be an ApplicationDashboardActivityKt or the cast throws
     * ClassCastException.
     */
    @Override
    public int getWindowFlags(Activity activity) {
        // Calling getClass on a null reference throws NullPointerException, so this line and the
        // matching ones throughout the class act as non-null checks on arguments.
        activity.getClass();

        ApplicationDashboardActivityKt openDashboardActivity = (ApplicationDashboardActivityKt) activity;

        int platform = openDashboardActivity.getViewModel().getZcApp().getSectionListLayoutType();

        return platform;
    }

    /**
     * Maps flag values to bottom-bar state: 2 shows it with animation, 3 hides it without
     * animation, and any other value or a non-dashboard activity leaves it unchanged.
     */
    @Override
    public void setRequestedOrientation(Activity activity, int flags) {
        activity.getClass();

        if (!(activity instanceof ApplicationDashboardActivityKt)) {
            return;
        }

        if (flags == 2) {
            ((ApplicationDashboardActivityKt) activity).setBottomBarVisibility(true, true);
        } else if (flags == 3) {
            ((ApplicationDashboardActivityKt) activity).setBottomBarVisibility(false, false);
        }
    }

    @Override
    public void setActionBarVisible(ZCBaseActivity activity, boolean visible, boolean animate) {
        if (activity instanceof ApplicationDashboardActivityKt) {
            ((ApplicationDashboardActivityKt) activity).setBottomBarVisibility(visible, animate);
        }
    }

    /**
     * Forwards every argument to AppticsHelper.sendEventWithFlags and returns its result
     * unchanged; loadContinuation must be a kotlin Continuation or the cast throws.
     */
    @Override
    public Object createAppContainerFragment(
        Context context,
        String deviceType,
        String ownerId,
        String versionName,
        boolean isBlueprint,
        boolean isDevelopmentMode,
        List appLinkNames,
        AsyncCallback callback,
        ArrayList list,
        Object loadContinuation)
    {
        return AppticsHelper.sendEventWithFlags(
            context,
            deviceType,
            ownerId,
            versionName,
            isBlueprint,
            isDevelopmentMode,
            appLinkNames,
            callback,
            list,
            (kotlin.coroutines.Continuation) loadContinuation);
    }

    @Override
    public Toolbar getActionBarToolbar(ZCBaseActivity activity) {
        // Returns null when the activity's layout has no view with this id, and a view of another
        // type under that id makes the cast throw.
        return (Toolbar) activity.findViewById(R.id.toolBarStartScreen);
    }

    @Override
    public int getDefaultThemeId() {
        // Hands back a drawable resource id, not a style, as the default theme id.
        return R.drawable.ic_creator_notification;
    }

    /**
     * Builds an intent for FormActivity; createContainerIntent repeats the same session steps but
     * targets BulkEditActivity.
     */
    @Override
    public Intent createAppContainerIntent(
        Activity activity,
        ZCAppBasedContainerHelper zCAppBasedContainerHelper,
        ZCComponent viewComponent,
        ZCForm formTemplate)
    {
        activity.getClass();

        ZCComponentSessionInfo zCComponentSessionInfo;

        // With a container helper the session is created inside that helper's app session; without
        // one a standalone component session is made.
        if (zCAppBasedContainerHelper != null) {
            zCComponentSessionInfo = ZCAppSessionManagement
                .createComponentSessionInApp(viewComponent, zCAppBasedContainerHelper.getAppSessionId());
        } else {
            zCComponentSessionInfo = ZCAppSessionManagement.createComponentSession(viewComponent);
        }

        // A supplied form template is attached to the session as its UI model holder, so it
        // travels with the session rather than in the intent.
        if (formTemplate != null) {
            zCComponentSessionInfo.setComponentUIModelHolder(new FormUIModelHolder(formTemplate));
        }

        Intent intent = new Intent(activity, FormActivity.class);
        // Only the session id goes into the extras; the component and any form template stay in
        // the session object.
        intent.putExtra("ZC_COMPONENT_SESSION_ID", zCComponentSessionInfo.getSessionId());

        return intent;
    }

    /**
     * Assumes a dashboard activity; any other ZCBaseActivity makes the cast throw
     * ClassCastException.
     */
    @Override
    public void openComponent(ZCBaseActivity activity, ZCComponent viewComponent) {
        ((ApplicationDashboardActivityKt) activity).navigateToComponent(viewComponent);
    }

    /**
     * True exactly when the activity is the dashboard, the only type whose bottom bar the other
     * methods here change.
     */
    @Override public boolean hasBottomNavigation(Activity activity) { return activity instanceof ApplicationDashboardActivityKt; }
    @Override public void setBottomNavigationVisible(Activity activity, boolean visible, boolean animate) { if (activity instanceof ApplicationDashboardActivityKt) ((ApplicationDashboardActivityKt) activity).setBottomBarVisibility(visible, animate); }

    /**
     * Shows the bottom bar without animation, unlike setRequestedOrientation with flag 2, which
     * animates it.
     */
    @Override
    public void showBottomBar(Activity activity) {
        activity.getClass();

        if (activity instanceof ApplicationDashboardActivityKt) {
            ((ApplicationDashboardActivityKt) activity).setBottomBarVisibility(true, false);
        }
    }

    /**
     * Only checks the context for null; nothing is cleared here.
     */
    @Override
    public void clearSession(Context context) {
        context.getClass();
    }

    /**
     * Only error code 6 with a non-null invoker context reaches handleSessionExpired; any other
     * code, or a null context, is ignored. The context is cast to HostActivity, so it must be one.
     */
    @Override
    public void runTask(ZCTaskInvoker taskInvoker, ZCException apiException) {
        taskInvoker.getClass();
        apiException.getClass();

        if (apiException.getErrorCode() == 6 && taskInvoker.getContext() != null) {
            ZCComponent component = ZCBaseUtilKt.getComponentModelSession(taskInvoker);
            CreatorOfflineManager.handleSessionExpired(component, (HostActivity) taskInvoker.getContext());
        }
    }

    /**
     * Delegates to handleApiException with a TaskInvokerCallback wrapping the invoker plus the
     * caller's callback; cancelTask makes the same call but passes null for the callback.
     */
    @Override
    public void runTaskWithCallback(ZCTaskInvoker taskInvoker, ZCException apiException, AsyncCallback callback) {
        taskInvoker.getClass();
        apiException.getClass();

        CreatorOfflineManager.handleApiException(
            taskInvoker.getContext(),
            null,
            null,
            apiException,
            new TaskInvokerCallback(taskInvoker, 0),
            callback);
    }

    @Override
    public void cancelTask(ZCTaskInvoker taskInvoker, ZCException apiException) {
        taskInvoker.getClass();
        apiException.getClass();

        CreatorOfflineManager.handleApiException(
            taskInvoker.getContext(),
            null,
            null,
            apiException,
            new TaskInvokerCallback(taskInvoker, 0),
            null);
    }

    /**
     * Checks the invoker for null and does nothing else.
     */
    @Override
    public void stopTasks(ZCTaskInvoker taskInvoker) {
        taskInvoker.getClass();
    }

    /**
     * Returns true only when all three hold: the pending callback is available, the HtmlRenderer
     * singleton has shake feedback on, and the stored IS_SHAKE_FEEDBACK_ENABLED preference is
     * true, which defaults to false when never written.
     */
    @Override
    public boolean isActivityActive(ZCBaseActivity activity) {
        if (!ZCBaseUtil.pendingCallback.isAvailable()) {
            return false;
        }

        HtmlRenderer htmlRenderer = HtmlRenderer.instance;
        // An unset singleton makes this call throw UninitializedPropertyAccessException, so the
        // following throw is never reached.
        if (htmlRenderer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }

        if (htmlRenderer.shakeFeedbackEnabled) {
            Context context = ZCBaseUtil.applicationContext;

            SharedPreferences preferences = context.getSharedPreferences("SHAKE_FEEDBACK_PREFERENCES", Context.MODE_PRIVATE);

            return preferences.getBoolean("IS_SHAKE_FEEDBACK_ENABLED", false);
        }

        return false;
    }

    /**
     * Restarts the app at its launch activity with the login screen requested and the given portal
     * id attached, then finishes the current activity.
     */
    @Override
    public void setComponentTitle(HostActivity hostActivity, String blueprintPortalId) {
        Intent launchIntent = hostActivity.getPackageManager().getLaunchIntentForPackage(
            hostActivity.getApplicationContext().getPackageName());

        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // this getClass call then throws NullPointerException before any extras are set.
        launchIntent.getClass();

        launchIntent.putExtra("CUSTOMERPORTALMOBILEAPPID", blueprintPortalId);
        launchIntent.putExtra("IS_SHOW_LOGIN_SCREEN", true);
        // CLEAR_TASK together with NEW_TASK empties the existing task so the launch activity
        // starts as its new root, leaving no earlier screens to go back to.
        launchIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        hostActivity.startActivity(launchIntent);
        hostActivity.finish();
    }

    @Override
    public StateRestorationModuleHelper getStateRestorationModuleHelper() {
        return ApplicationStateRestorationHelper.INSTANCE;
    }

    @Override
    public String getAppIdentifier() {
        return "root-app";
    }

    /**
     * Builds error-report text. With prependNewlines the message is followed by four newlines and
     * then the error details, so "Oops" gives "Oops\n\n\n\n" plus details; without it the message
     * is left out and the text starts with two newlines.
     */
    @Override
    public String resolveUrl(Activity activity, String message, boolean prependNewlines) {
        activity.getClass();

        return new StringBuilder(prependNewlines ? message + "\n\n" : "")
            .append("\n\n")
            .append(CreatorOfflineManager.getErrorDetails(activity))
            .toString();
    }

    /**
     * Shows either a one-button notice, when already on the feedback screen, or the two-button
     * shake-feedback prompt.
     */
    @Override
    public void setComponentVisible(HostActivity hostActivity, boolean alreadyOnFeedback) {
        // A call made while a dialog is up returns here, so repeated shakes do not stack dialogs;
        // the flag is cleared only by a dismiss listener.
        if (CreatorOfflineManager.feedbackDialogShown) {
            return;
        }

        CreatorOfflineManager.feedbackDialogShown = true;

        if (alreadyOnFeedback) {
            AlertDialog alertDialogHolder = AlertDialogUtil.INSTANCE.createSimpleDialog(
                hostActivity,
                hostActivity.getResources().getString(R.string.feedback_message_alreadyonfeedbackalert),
                "", false);
            // Clearing the flag on dismiss lets the next shake show a dialog again; without it no
            // further dialog would appear for the life of the process.
            alertDialogHolder.setOnDismissListener(dialog -> CreatorOfflineManager.feedbackDialogShown = false);

            return;
        }

        AlertDialog shakeDialog = ZCBaseUtil.INSTANCE.showTwoButtonAlert(
            hostActivity,
            hostActivity.getResources().getString(R.string.generalinfo_choosermessage_shakesendfeedback),
            hostActivity.getResources().getString(R.string.generalinfo_message_feedbackconformation,
                hostActivity.getResources().getString(R.string.ui_label_appname)),
            hostActivity.getResources().getString(R.string.generalinfo_label_sendfeedback));

        // Taps outside the prompt do not close it, so it is closed through its buttons, and each
        // of them triggers the dismiss listener below.
        shakeDialog.setCanceledOnTouchOutside(false);

        // The positive button counts the event and opens the feedback screen.
        AlertDialogUtil.INSTANCE
            .findButton(shakeDialog, DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(v -> {
                CreatorApiClient.sendEvent(12002);
                hostActivity.startActivity(new Intent(hostActivity, FeedbackActivity.class));
                shakeDialog.dismiss();
            });

        // The negative button only dismisses, and the dismiss listener then resets the flag.
        AlertDialogUtil.INSTANCE
            .findButton(shakeDialog, DialogInterface.BUTTON_NEGATIVE)
            .setOnClickListener(v -> shakeDialog.dismiss());

        shakeDialog.setOnDismissListener(dialog -> CreatorOfflineManager.feedbackDialogShown = false);
    }

    /**
     * Forwards its arguments to AppticsHelper.sendEvent and returns the result unchanged;
     * projectHelperLoader must be a kotlin Continuation or the cast throws.
     */
    @Override
    public Object createOfflineFragment(
        Context context,
        String alias,
        String path,
        String displayName,
        boolean useCache,
        ArrayList privateLinks,
        AsyncCallback callback,
        Object projectHelperLoader)
    {
        return AppticsHelper.sendEvent(
            context,
            alias,
            path,
            displayName,
            useCache,
            privateLinks,
            callback,
            (kotlin.coroutines.Continuation) projectHelperLoader);
    }

    /**
     * Returns -1 whenever theme details are found for the activity. Otherwise a dashboard activity
     * in an individual creator app or a customer portal gets 8 dp converted to pixels and
     * truncated, so density 2.75 gives 22 and density 1.75 gives 14; everything else gets -1.
     */
    @Override
    public int getComponentPosition(HostActivity hostActivity) {
        hostActivity.getClass();

        if (ContextExtensionsKt.findThemeDetails(hostActivity) != null) {
            return -1;
        }

        return hostActivity instanceof ApplicationDashboardActivityKt
            && (ZCBaseUtil.INSTANCE.isIndividualCreatorApp(hostActivity) || ZCBaseUtil.INSTANCE.isCustomerPortal(hostActivity))
            ? (int) (hostActivity.getResources().getDisplayMetrics().density * 8.0f)
            : -1;
    }

    /**
     * Only error code 6 is handled, and only when a component can be found from the context,
     * fragment and async properties; other codes are ignored.
     */
    @Override
    public void loadAsync(
        Context context,
        Fragment fragment,
        AsyncProperties asyncProperties,
        ZCException apiException)
    {
        context.getClass();
        asyncProperties.getClass();
        apiException.getClass();

        if (apiException.getErrorCode() == 6) {
            ZCComponent component = ZCBaseUtilKt.getCurrentComponentModelSession(context, fragment, asyncProperties);

            if (component != null) {
                CreatorOfflineManager.handleSessionExpired(component, context);
            }
        }
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout(Activity activity) {
        activity.getClass();

        // Returns null when the activity has no view with id snackbarlocation.
        return (CoordinatorLayout) activity.findViewById(R.id.snackbarlocation);
    }

    @Override
    public String getAppDetailsForFeedbackForm(
        Activity activity,
        boolean isCodeSignedApp,
        boolean isSignInError,
        String logMessageToAppend)
    {
        activity.getClass();

        // The text always starts with two newlines and the error details, the same text resolveUrl
        // builds without a message.
        StringBuilder details = new StringBuilder("\n\n").append(CreatorOfflineManager.getErrorDetails(activity));
        // A code-signed app is told apart by its own package; the full app shares one.
        if (isCodeSignedApp) {
            details.append("\nPackage: ").append(activity.getPackageName());
        }
        // After a failed sign-in there is no account yet to name.
        if (!isSignInError && ZOHOCreator.INSTANCE.getCurrentUser() != null) {
            details.append("\nSigned in: yes");
        }
        return details.toString();
    }

    @Override
    public boolean isWorkApp() {
        return MobileUtil.isWorkApp();
    }

    /**
     * Sets up the dashboard toolbar; other activity types are left unchanged.
     */
    @Override
    public void initActionBar(ZCBaseActivity activity) {
        if (activity instanceof ApplicationDashboardActivityKt) {
            ((ApplicationDashboardActivityKt) activity).setupToolbar();
        }
    }

    /**
     * Passes the fragment and async properties to handleApiException with no task callback, unlike
     * runTaskWithCallback, which passes a task callback and no fragment.
     */
    @Override
    public void loadAsyncWithCallback(
        Context context,
        Fragment fragment,
        AsyncProperties asyncProperties,
        ZCException apiException,
        AsyncCallback callback)
    {
        context.getClass();
        asyncProperties.getClass();
        apiException.getClass();

        CreatorOfflineManager.handleApiException(
            context,
            fragment,
            asyncProperties,
            apiException,
            null,
            callback);
    }

    @Override
    public void onAppReset(Context context) {
    }

    /**
     * Stores TRUE under the shared-object key ISAPPLINKNAMEERROR; nothing else is reset here.
     */
    @Override
    public void resetState() {
        ZCBaseUtil.INSTANCE.putSharedObject(Boolean.TRUE, "ISAPPLINKNAMEERROR");
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException.
     */
    @Override
    public void showMessage(Context context, String message) {
        context.getClass();
        CreatorOfflineManager.showErrorMessage((Activity) context, true, false, message, null);
    }

    /**
     * Records in Login preferences whether the app was last used in multi-window mode, writing
     * only when the value changes. Each switch into multi-window raises a counter: with false
     * stored, a call with true stores true and takes the count from 0 to 1, and a second true call
     * writes nothing, so the count stays 1.
     */
    @Override
    public void setDebugMode(boolean moduleInitContext) {
        Context context = ZCBaseUtil.applicationContext;
        SharedPreferences prefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor;

        if (prefs.getBoolean("Is_App_Last_Accessed_In_Multi_Window_Mode", false) != moduleInitContext) {
            editor = prefs.edit();

            editor.putBoolean("Is_App_Last_Accessed_In_Multi_Window_Mode", moduleInitContext);

            if (moduleInitContext) {
                editor.putInt(
                    "Multi_Window_Mode_Access_Count",
                    prefs.getInt("Multi_Window_Mode_Access_Count", 0) + 1).apply();
            }

            editor.apply();
        }
    }

    /**
     * Creates the AppConfig singleton on the first call and returns that same instance afterwards;
     * a context passed on a later call is only null-checked.
     */
    @Override
    public AppConfig getAppConfig(Context context) {
        context.getClass();
        AppConfig instance = AppConfig.instance;

        if (instance == null) {
            // Built from the application context; requireNonNull throws NullPointerException if
            // that context is null.
            AppConfig newInstance = new AppConfig(
                Objects.requireNonNull(context.getApplicationContext()));

            AppConfig.instance = newInstance;
            instance = newInstance;
        }

        return instance;
    }

    /**
     * Treats being on the dashboard activity as signed in; no account state is consulted.
     */
    @Override
    public boolean isSignedIn(Activity activity) {
        activity.getClass();

        return activity instanceof ApplicationDashboardActivityKt;
    }

    /**
     * Returns true when the feature's flag in Login preferences is false or absent. CONNECTIONS
     * also needs the API layer at V2_5_0 or later; AI_SKILL and CHAT_AGENT depend only on their
     * own flag, and every other type gives false.
     */
    @Override
    public boolean isFeatureEnabled(Context context, OnDemandScopeFeatureType onDemandScopeFeatureType) {
        context.getClass();
        onDemandScopeFeatureType.getClass();

        if (onDemandScopeFeatureType == OnDemandScopeFeatureType.CONNECTIONS) {
            APILayerVersion apiVersion = CreatorApiClient.apiVersion;

            APILayerVersion requiredVersion = APILayerVersion.V2_5_0;
            requiredVersion.getClass();

            // Below V2_5_0, or with the flag already set, CONNECTIONS passes both later checks
            // untouched and ends at the false return.
            if (apiVersion.compareTo(requiredVersion) >= 0) {
                SharedPreferences prefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
                if (!prefs.getBoolean("IS_LOGGED_IN_WITH_DELETE_SCOPE_ADDED_IN_CONNECTIONS_FEATURE", false)) {
                    return true;
                }
            }
        }

        if (onDemandScopeFeatureType == OnDemandScopeFeatureType.AI_SKILL) {
            SharedPreferences prefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
            boolean isLoggedIn = !prefs.getBoolean("IS_USER_LOGGED_IN_WITH_AI_SKILL_SCOPES", false);

            if (isLoggedIn) {
                return true;
            }
        }

        // Reached by CONNECTIONS and AI_SKILL when their checks fail, and by every other type;
        // only CHAT_AGENT continues past here.
        if (onDemandScopeFeatureType != OnDemandScopeFeatureType.CHAT_AGENT) {
            return false;
        }

        SharedPreferences prefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        return !prefs.getBoolean("IS_USER_LOGGED_IN_WITH_CREATOR_CHAT_SCOPES", false);
    }

    /**
     * Returns true only when STATE_RESTORATION_PREF equals 2, which is also the default when it
     * was never written; any other stored value gives false.
     */
    @Override
    public boolean isNetworkAvailable(Context context) {
        int state = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
            .getInt("STATE_RESTORATION_PREF", 2);

        if (state != 2) {
            return false;
        }

        return true;
    }

    /**
     * Uses the same session setup as createAppContainerIntent, but the intent targets
     * BulkEditActivity.
     */
    @Override
    public Intent createContainerIntent(
        Activity activity,
        ZCAppBasedContainerHelper zCAppBasedContainerHelper,
        ZCComponent viewComponent,
        ZCForm formTemplate)
    {
        activity.getClass();

        ZCComponentSessionInfo zCComponentSessionInfo;

        if (zCAppBasedContainerHelper != null) {
            zCComponentSessionInfo = ZCAppSessionManagement.createComponentSessionInApp(
                viewComponent,
                zCAppBasedContainerHelper.getAppSessionId());
        } else {
            zCComponentSessionInfo = ZCAppSessionManagement.createComponentSession(viewComponent);
        }

        if (formTemplate != null) {
            zCComponentSessionInfo.setComponentUIModelHolder(new FormUIModelHolder(formTemplate));
        }

        Intent intent = new Intent(activity, BulkEditActivity.class);
        intent.putExtra("ZC_COMPONENT_SESSION_ID", zCComponentSessionInfo.getSessionId());

        return intent;
    }

    @Override
    public void attachContainer(ZCAppBasedUIContainerActivity activity) {
        activity.setTheme(R.style.ZohoCreatorDashboardActivityTheme);
    }

    /**
     * Builds the LayoutConfig singleton once. Search is enabled only when the app is neither a
     * customer portal nor an individual creator app, and later calls keep that first result.
     */
    @Override
    public LayoutConfig getNavigationHelper() {
        if (LayoutConfig.instance == null) {
            LayoutConfig layoutConfig = new LayoutConfig();

            layoutConfig.searchEnabled = false;

            Context context = ZCBaseUtil.applicationContext;

            layoutConfig.searchEnabled =
                !ZCBaseUtil.INSTANCE.isCustomerPortal(context) &&
                    !ZCBaseUtil.INSTANCE.isIndividualCreatorApp(context);

            LayoutConfig.instance = layoutConfig;
        }

        return LayoutConfig.instance;
    }

    /**
     * Reports the exception through handleApiException with only the fragment, passing no async
     * properties, task callback or completion callback.
     */
    @Override
    public void showDialog(Context context, Fragment fragment, ZCException apiException) {
        context.getClass();
        apiException.getClass();

        CreatorOfflineManager.handleApiException(
            context,
            fragment,
            null,
            apiException,
            null,
            null);
    }

    @Override
    public SignOutCallbackForModule getSignOutCallback() {
        return ApplicationModuleSignOutCallbackImpl.INSTANCE;
    }
}
