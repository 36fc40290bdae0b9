package com.zoho.creator.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.staterestoration.SessionManagement;

import unnamed.ActionClickListener11;
import unnamed.AlertDialogHolder;
import unnamed.ApiException;
import unnamed.AppticsAnalyticsManager;
import unnamed.AppticsHelper;
import unnamed.AssetWebViewClient;
import unnamed.BidiCache;
import unnamed.CreatorConfig;
import unnamed.CrmRequestBuilder;
import unnamed.DelegateHolder;
import unnamed.DispatchClickListener;
import unnamed.DispatchingFunction2;
import unnamed.DispatchingLambda2;
import unnamed.FormUtils;
import unnamed.LoginSession;
import unnamed.MultiTaskHandler;
import unnamed.OfflineInfo;
import unnamed.ResourceLoadListener2;
import unnamed.ScreenPresenter;
import unnamed.SplashClickListener;
import unnamed.SplashRequestType;

/**
 * Navigation coordinator for SplashScreen.
 * Handles post-login routing, session restoration and the privacy policy step
 * before login.
 */
public final class SplashNavigator {

    public final ScreenPresenter viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final Context context;
    public final SplashScreen splashScreen;
    public final SplashPropertiesFactory propertiesFactory;

    /**
     * The splash screen is used as context, lifecycle owner and navigation target. The view model
     * is taken from the activity's store, so it is shared with anything else that uses the same
     * key.
     */
    public SplashNavigator(
        SplashScreen splashScreen,
        SplashScreen activity,
        SplashPropertiesFactory propertiesFactory) {
        this.splashScreen = splashScreen;
        this.context = splashScreen;
        this.propertiesFactory = propertiesFactory;
        this.lifecycleOwner = splashScreen;

        // The default provider of the activity's store, so this is the splash's own view model.
        viewModel = new ViewModelProvider(activity).get(ScreenPresenter.class);
    }

    /**
     * Navigate to a target activity with optional session restoration and extras.
     *
     * @param activityClass  the destination activity class
     * @param extras         optional bundle with extra data for the activity
     * @param immediate      if true, bypass session-check and navigate directly
     */
    public final void navigateToActivity(Class activityClass, Bundle extras, boolean immediate) {
        // The flag is set before any early return, so it is raised even when navigation stops.
        CreatorOfflineManager.splashNavigationStarted = true;

        // Under automation auth with no user event, the old login preferences are cleared and
        // login restarts instead of navigating on.
        if (viewModel.userEvent.getValue() == null  &&
                (FormUtils.getProvider() instanceof AutomationAuthProvider)) {

            Toast.makeText(
                splashScreen,
                splashScreen.getResources().getString(R.string.commonerror_erroroccured),
                Toast.LENGTH_SHORT).show();
            AppSessionHelper.clearLegacyLoginPrefs(splashScreen);
            propertiesFactory.splashScreen.restartLoginFlow(true);
            return;
        }

        AuthManager authManager = CreatorConfig.authManager;
        // Without a network and without a stored auth token there is nothing to open, so the
        // splash simply finishes.
        if ((authManager == null || !authManager.isNetworkAvailable())
                && (LoginSession.creatorApp == null
                        || LoginSession.creatorApp.getAuthToken() == null)) {

            splashScreen.finish();
            return;
        }

        ApiException apiError = viewModel.error;
        // Error code 17 shows only an alert with the message; navigation does not continue on this
        // path. A null message is shown as empty text.
        if (apiError != null  &&  apiError.errorCode == 17 ) {

            String errorMsg = apiError.getMessage();
            if (errorMsg == null) errorMsg = "";
            final String finalErrorMsg = errorMsg;

            AlertDialogHolder builder = ZCBaseUtil.showSingleButtonAlert(
                    splashScreen, finalErrorMsg, "");

            AlertDialogUtil.findButton(
                builder,
                DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(
                    new DispatchClickListener(
                     splashScreen,
                     finalErrorMsg,
                     builder,
                     28));
        } else {
            ViewModelEvent onceResult = (ViewModelEvent) viewModel.userEvent.getValue();

            LoginSession user = (onceResult != null) ? (LoginSession) onceResult.peekContent() : null;

            OfflineInfo offlineInfo = null;
            AuthManager authManager2 = CreatorConfig.authManager;
            // Offline mode is offered to the consent dialog only when the network is up or an auth
            // token exists.
            if ((authManager2 != null && authManager2.isNetworkAvailable())
                    || (LoginSession.creatorApp != null
                            && LoginSession.creatorApp.getAuthToken() != null)) {
                CreatorConfig creatorConfig = CreatorConfig.INSTANCE;
                if (CreatorConfig.isOfflineEnabled()) {
                    offlineInfo = OfflineInfo.OFFLINE_MODE;
                }
            }

            AppticsAnalyticsManager appticsManager = AppticsHelper.analyticsManager;
            if (appticsManager != null) {
                appticsManager.showConsentDialog(
                        splashScreen, user, null, true, offlineInfo);
            }
            InAppRatingManager.INSTANCE.initialize();

            if (immediate) {
                startActivityAndFinish(activityClass);
            } else {
                DispatchingLambda2 callback =
                        new DispatchingLambda2(27, this, activityClass);
            // A session restored earlier for this task, or one being restored through the intent
            // flag, skips the restore prompt and navigates at once.
            boolean sessionAlreadyRestored =
                    SessionManagement.taskInfoById.get(splashScreen.getTaskId()) != null
                            || splashScreen.getContainerInfo().activity
                                    .getIntent().getBooleanExtra("IS_RESTORING_SESSION", false);

            if (sessionAlreadyRestored) {
                callback.invoke(false);
            } else {
                MultiTaskHandler restoreHandler =
                        new MultiTaskHandler(callback, this, extras, 11);
                // After a recorded crash with saved entries, the user is asked whether to restore.
                // Both buttons go to the same handler with choice 0 or 1, and this method returns
                // while the dialog waits.
                boolean appCrashed = splashScreen.getSharedPreferences(
                        "App_Session_Management", 0)
                        .getBoolean("IS_APP_CRASHED", false);

                if (appCrashed) {
                    BidiCache persistence = SessionManagement.persistence;
                    if (persistence == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("persistence");
                        throw null;
                    }
                    if (!persistence.getEntries().isEmpty()) {
                        AlertDialogHolder dialog =
                                ZCBaseUtil.showTwoButtonAlertWithTitle(
                                        splashScreen, "",
                                        splashScreen.getString(R.string.splash_state_restoration_restore_confirm_message_after_crash),
                                        splashScreen.getString(R.string.ui_label_yes),
                                        splashScreen.getString(R.string.ui_label_no));

                        AlertDialogUtil.findButton(
                                dialog,
                                DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(
                             new SplashClickListener(
                                splashScreen, dialog,
                                restoreHandler, 0));

                        AlertDialogUtil.findButton(
                                dialog,
                                DialogInterface.BUTTON_NEGATIVE)
                        .setOnClickListener(
                             new SplashClickListener(
                                    splashScreen, dialog,
                                    restoreHandler, 1));
                        return;
                    }
                }

                // With no crash, or nothing saved, restoration is attempted without asking.
                restoreHandler.onRestoreState(
                        SessionManagement.tryRestoreSession(splashScreen));
            }
           }
        }
    }

    /**
     * Handle the privacy policy step before login.
     *
     * @param showDialog     if true, show the privacy policy dialog; if false, continue to login
     * @param privacyAccept  a value of 1 skips the pre-login check
     */
    public final void handlePrivacyAndContinue(
            boolean showDialog,
            boolean online,
            String countryCode,
            Integer privacyAccept) {

        Activity activity = splashScreen;
        // Unless privacyAccept is exactly 1, the pre-login check runs first, and this step
        // continues from its listener with the same arguments.
        if ((privacyAccept == null || privacyAccept != 1) &&
                CreatorOfflineManager.requiresPreLoginCheck(context)) {

            CreatorOfflineManager.performPreLoginCheck(
                activity,
                new ActionClickListener11(this, showDialog, online, countryCode));
        } else {
            if (showDialog) {
                FormUtils.getProvider();
                View view = LayoutInflater.from(activity).inflate(R.layout.privacy_policy_alert_dialog_layout, null);
                RelativeLayout progressLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_progressbar);
                LinearLayout buttonLayout = (LinearLayout) view.findViewById(R.id.privacy_alert_dialog_button_layout);
                View agreeButton = view.findViewById(R.id.privacy_alert_dialog_agree_button);
                View disagreeButton = view.findViewById(R.id.privacy_alert_dialog_disagree_button);
                agreeButton.setBackground(ZCBaseUtil.getRippleBackground(activity, null));
                disagreeButton.setBackground(ZCBaseUtil.getRippleBackground(activity, null));
                WebView webView = (WebView) view.findViewById(R.id.privacy_alert_dialog_webview);
                WebSettings settings = webView.getSettings();
                settings.setDefaultFontSize(17);
                settings.setLoadsImagesAutomatically(true);
                settings.setSupportZoom(true);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(false);
                settings.setDomStorageEnabled(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                webView.setWebViewClient(new AssetWebViewClient(webView, progressLayout, buttonLayout));
                // The web view stays hidden while the progress layout shows until the page loads.
                webView.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                webView.loadUrl(CreatorOfflineManager.getPrivacyPolicyUrl());
                Dialog dialog = new ZCSecureAlertDialogBuilder(activity, 0).setView(view).setCancelable(false).show();
                // Agreeing signs in on the China server; disagreeing closes the app.
                agreeButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    continueOnChinaServer();
                });
                disagreeButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    activity.finish();
                });
                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT, so the dialog fills the window.
                    window.setLayout(-1, -1);
                }
                dialog.setCanceledOnTouchOutside(false);
            } else {
                Application application = activity.getApplication();
                CrmRequestBuilder requestBuilder = FormUtils.getProvider();
                requestBuilder.initialize(application, false);

                // commit writes the preference synchronously before login starts.
                application.getSharedPreferences("BAIHUI", 0)
                    .edit().putBoolean("ISBAIHUI", false).commit();

                CreatorConfig.setBaihuiEnabled(false);
                AppticsHelper.sessionTracker.start(application);

                proceedToLogin();
            }
        }
    }

    /**
     * The privacy policy was accepted: the provider, the region preference and analytics are set
     * up for the China server, then the sign-in starts.
     */
    private void continueOnChinaServer() {
        Application application = splashScreen.getApplication();
        FormUtils.getProvider().initialize(application, true);
        // commit writes the flag synchronously, so it is stored before login starts.
        application.getSharedPreferences("BAIHUI", 0)
            .edit().putBoolean("ISBAIHUI", true).commit();
        CreatorConfig.setBaihuiEnabled(true);
        AppticsHelper.sessionTracker.start(application);
        // Login starts only after analytics and region setup have run.
        proceedToLogin();
    }

    /**
     * Bit 2 of mask forces online to false and bit 4 drops the country code. privacyAccept is
     * always null here, so the pre-login check is never skipped.
     */
    public static void handlePrivacyAndContinueWithDefaults(
            SplashNavigator navigator, boolean showDialog,
            boolean online, String countryCode,
            int mask) {

        navigator.handlePrivacyAndContinue(
                showDialog,
                (mask & 2) != 0 ? false : online,
                (mask & 4) != 0 ? null : countryCode,
                null);
    }

    /**
     * Proceed with the login flow.
     * Sets up async properties and initiates login.
     */
    public final void proceedToLogin() {
        // A splash that is already finishing starts no login.
        if (splashScreen.isFinishing()) {
            return;
        }
        propertiesFactory.splashScreen.setContentVisible(false);

        AsyncProperties properties =
                propertiesFactory.createProperties(
                    SplashRequestType.LOGIN_PROCESS,
                    new DispatchingFunction2(this, 2));

        FormUtils.getProvider();
        DelegateHolder delegateHolder = LoginSession.creatorApp;

        // The auth token is null when no session exists.
        String authToken = delegateHolder != null
            ? delegateHolder.getAuthToken() : null;

        FormUtils.getProvider().startLogin(
            splashScreen,
            new ResourceLoadListener2(viewModel, properties),
            authToken);
    }

    /**
     * Start activity and finish this activity.
     */
    public final void startActivityAndFinish(Class activityClass) {
        Activity activity = splashScreen;
        Intent intent = new Intent(activity, activityClass);
        // These flags clear the current task, so the target becomes the only activity and back
        // cannot return to the splash.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP |
                   Intent.FLAG_ACTIVITY_CLEAR_TASK |
                   Intent.FLAG_ACTIVITY_NEW_TASK;

        intent.addFlags(flags);
        intent.putExtra("IS_SUPPORT_STATE_RESTORATION", true);

        Bundle userBundle = new Bundle();
        ViewModelEvent onceResult = (ViewModelEvent) viewModel.userEvent.getValue();

        LoginSession user = (onceResult != null)
            ? (LoginSession) onceResult.peekContent() : null;

        userBundle.putParcelable("ZOHOUSER", user);
        intent.putExtras(userBundle);

        ApiException error = viewModel.error;
        if (error != null) {

            // The error is stored under a key made from the current time, and only that key goes
            // in the intent, so the receiver must fetch the object with it.
            String key = String.valueOf(System.currentTimeMillis());
            ZCBaseUtil.putSharedObject(error, key);
            intent.putExtra("ExceptionToHandle", key);
        }

        CreatorConfig config = CreatorConfig.INSTANCE;

        context.startActivity(intent);
        activity.finish();
    }
}
