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
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.LogoutClickListener;
import com.zoho.creator.ui.base.SignOutUtil;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.a.FeedbackActivity;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogContent;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.InfoModel;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.staterestoration.SessionManagement;

import unnamed.ApiException;
import unnamed.AppticsAnalyticsManager;
import unnamed.AppticsHelper;
import unnamed.BidiCache;
import unnamed.CreatorApiClient;
import unnamed.CreatorConfig;
import unnamed.DeepLinkHandler;
import unnamed.CrmRequestBuilder;
import unnamed.MobileUserStorage;
import unnamed.FormUtils;
import unnamed.LoginSession;
import unnamed.OfflineInfo;
import unnamed.SplashLoginListener;
import unnamed.ScreenPresenter;
import unnamed.SignInFailure;
import unnamed.SplashRequestType;
import unnamed.TokenProvider;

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

        TokenProvider authManager = CreatorApiClient.authManager;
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

            AlertDialog builder = ZCBaseUtil.INSTANCE.showSingleButtonAlert(
                    splashScreen, finalErrorMsg, "");

            // The button signs the user out (an empty message asks with the standard logout
            // text); the sign-out dialog shows before this one is dismissed.
            AlertDialogUtil.INSTANCE.findButton(
                builder,
                DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> {
                    LogoutHelper logoutHelper = new LogoutHelper(splashScreen, null);
                    String message = finalErrorMsg.length() == 0
                            ? splashScreen.getString(com.zoho.creator.ui.base.R.string.appsettings_logout_conformation)
                            : finalErrorMsg;
                    SignOutUtil.showSignOutDialog(splashScreen, message, true,
                            new LogoutClickListener(splashScreen, logoutHelper));
                    builder.dismiss();
                });
        } else {
            ViewModelEvent onceResult = (ViewModelEvent) viewModel.userEvent.getValue();

            LoginSession user = (onceResult != null) ? (LoginSession) onceResult.peekContent() : null;

            OfflineInfo offlineInfo = null;
            TokenProvider authManager2 = CreatorApiClient.authManager;
            // The region's restriction (tracking off, no consent asked) is handed to the consent
            // step only when the network is up or an auth token exists, as AppticsHelper does.
            if ((authManager2 != null && authManager2.isNetworkAvailable())
                    || (LoginSession.creatorApp != null
                            && LoginSession.creatorApp.getAuthToken() != null)) {
                CreatorConfig creatorConfig = CreatorConfig.INSTANCE;
                if (CreatorApiClient.isUaeRegion()) {
                    offlineInfo = OfflineInfo.OFFLINE_MODE;
                }
            }

            AppticsAnalyticsManager appticsManager = AppticsHelper.impl;
            if (appticsManager != null) {
                appticsManager.showConsentDialog(
                        splashScreen, user, null, true, offlineInfo);
            }
            InAppRatingManager.INSTANCE.initialize();

            if (immediate) {
                startActivityAndFinish(activityClass);
            } else {
                // True (a session was restored: its screens are open) only finishes the splash;
                // false opens the target and then finishes.
                Function1<Boolean, Unit> callback = restored -> {
                    if (restored) {
                        splashScreen.finish();
                    } else {
                        startActivityAndFinish(activityClass);
                    }
                    return Unit.INSTANCE;
                };
            // A session restored earlier for this task, or one being restored through the intent
            // flag, skips the restore prompt and navigates at once.
            boolean sessionAlreadyRestored =
                    SessionManagement.taskInfoById.get(splashScreen.getTaskId()) != null
                            || splashScreen.getContainerInfo().activity
                                    .getIntent().getBooleanExtra("IS_RESTORING_SESSION", false);

            if (sessionAlreadyRestored) {
                callback.invoke(false);
            } else {
                // A new session for this task is made by the first state-restoring screen it opens
                // (SessionManagementUtil.resolveSession), so the result goes on unchanged.
                Function1<Boolean, Unit> restoreHandler = callback;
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
                        AlertDialog dialog =
                                ZCBaseUtil.INSTANCE.showTwoButtonAlertWithTitle(
                                        splashScreen, "",
                                        splashScreen.getString(R.string.splash_state_restoration_restore_confirm_message_after_crash),
                                        splashScreen.getString(R.string.ui_label_yes),
                                        splashScreen.getString(R.string.ui_label_no));

                        // Yes restores the saved screens (restore runs before the dismiss); no clears
                        // all saved sessions. Either way the dialog closes and the result goes on.
                        AlertDialogUtil.INSTANCE.findButton(
                                dialog,
                                DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(v -> {
                            boolean restored = SessionManagement.tryRestoreSession(splashScreen);
                            dialog.dismiss();
                            restoreHandler.invoke(restored);
                        });

                        AlertDialogUtil.INSTANCE.findButton(
                                dialog,
                                DialogInterface.BUTTON_NEGATIVE)
                        .setOnClickListener(v -> {
                            SessionManagement.clearAllSessions(splashScreen);
                            dialog.dismiss();
                            restoreHandler.invoke(false);
                        });
                        return;
                    }
                }

                // With no crash, or nothing saved, restoration is attempted without asking.
                restoreHandler.invoke(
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
                view -> handlePrivacyAndContinue(showDialog, online, countryCode, 1));
        } else {
            if (showDialog) {
                FormUtils.getProvider();
                View view = LayoutInflater.from(activity).inflate(R.layout.privacy_policy_alert_dialog_layout, null);
                RelativeLayout progressLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_progressbar);
                LinearLayout buttonLayout = (LinearLayout) view.findViewById(R.id.privacy_alert_dialog_button_layout);
                View agreeButton = view.findViewById(R.id.privacy_alert_dialog_agree_button);
                View disagreeButton = view.findViewById(R.id.privacy_alert_dialog_disagree_button);
                agreeButton.setBackground(ZCBaseUtil.createDefaultRipple(activity, null));
                disagreeButton.setBackground(ZCBaseUtil.createDefaultRipple(activity, null));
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
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The page and the buttons show, and the progress hides, only once the
                        // page has finished loading.
                        webView.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.VISIBLE);
                    }
                });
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
                    // The dialog fills the window.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                dialog.setCanceledOnTouchOutside(false);
            } else {
                Application application = activity.getApplication();
                CrmRequestBuilder requestBuilder = FormUtils.getProvider();
                requestBuilder.initialize(application, false);

                // commit writes the preference synchronously before login starts.
                application.getSharedPreferences("BAIHUI", Context.MODE_PRIVATE)
                    .edit().putBoolean("ISBAIHUI", false).commit();

                CreatorConfig.setBaihuiEnabled(false);
                AppticsHelper.INSTANCE.initialize(application);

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
        application.getSharedPreferences("BAIHUI", Context.MODE_PRIVATE)
            .edit().putBoolean("ISBAIHUI", true).commit();
        CreatorConfig.setBaihuiEnabled(true);
        AppticsHelper.INSTANCE.initialize(application);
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
                    retryProperties -> {
                        // Retrying a failed sign-in loads the user again with these properties.
                        ScreenPresenter.bindProperties(viewModel, retryProperties);
                        return Unit.INSTANCE;
                    });

        FormUtils.getProvider();
        MobileUserStorage delegateHolder = LoginSession.creatorApp;

        // The auth token is null when no session exists.
        String authToken = delegateHolder != null
            ? delegateHolder.getAuthToken() : null;

        FormUtils.getProvider().startLogin(
            splashScreen,
            new SplashLoginListener(viewModel, properties),
            authToken);
    }

    /**
     * The signed-in user is known (the view model's userEvent): a deep link the splash was started
     * with is opened; otherwise the dashboard (the app's own dashboard for an individual-app build).
     */
    public final void onUserLoaded(LoginSession user, Bundle savedInstanceState) {
        Intent intent = splashScreen.getIntent();
        // A non-empty deep link URL opens the link and skips normal navigation. When the extra is
        // missing or empty, the dashboard is chosen by the app-creator mode instead.
        if (intent.hasExtra("DEEP_LINKING_URL")) {
            AsyncProperties properties = propertiesFactory.createProperties(SplashRequestType.DEEP_LINKING, null);
            String deepLinkUrl = intent.getStringExtra("DEEP_LINKING_URL");
            if (deepLinkUrl != null && deepLinkUrl.length() != 0) {
                DeepLinkHandler deepLinkHandler = new DeepLinkHandler(splashScreen, CreatorApiClient.getCurrentApplication(), properties);
                deepLinkHandler.handleShortcutOrDeepLink(OpenUrlUtil.INSTANCE.parseToUri(deepLinkUrl));
                return;
            }
        }
        if (!ZCBaseUtil.isIndividualCreatorApp(splashScreen)) {
            navigateToActivity(ZohoCreatorDashBoardActivity.class, savedInstanceState, false);
        } else {
            navigateToActivity(ApplicationDashboardActivityKt.class, savedInstanceState, false);
        }
    }

    /**
     * A failed sign-in (the view model's errorState). A cancelled sign-in closes the splash when a
     * user is already signed in, else shows the sign-in again; an invalidated session signs in
     * again; any other failure shows its code, then a dialog for it.
     */
    public final void onSignInFailure(SignInFailure signInError) {
        if (SignInFailure.USER_CANCELLED == signInError) {
            if (FormUtils.getProvider().isUserSignedIn(context)) {
                splashScreen.finish();
            } else {
                splashScreen.restartLoginFlow(true);
            }
            return;
        }
        // Dialogs and restarts are skipped while the splash screen is finishing, since its window
        // may already be gone.
        if (SignInFailure.AUTHTOKEN_INVALIDATED == signInError) {
            if (!splashScreen.isFinishing()) {
                splashScreen.restartLoginFlow(true);
            }
            return;
        }
        Toast.makeText(splashScreen, signInError.getErrorCode(), Toast.LENGTH_LONG).show();
        if (SignInFailure.NETWORK_ERROR == signInError || SignInFailure.ONE_AUTH_TOKEN_FETCH_FAILURE == signInError) {
            if (splashScreen.isFinishing()) {
                return;
            }
            String message = splashScreen.getString(SignInFailure.NETWORK_ERROR == signInError
                    ? R.string.loginscreen_oauth_error_networkerror
                    : R.string.loginscreen_oauth_error_disablebattersaverforoneauthapp);
            AlertDialog dialog = AlertDialogUtil.INSTANCE.createSimpleDialog(splashScreen, message, "", false);
            dialog.show();
            // The neutral button closes the alert and the sign-in shows again.
            AlertDialogUtil.INSTANCE.findButton(dialog, DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
                dialog.dismiss();
                splashScreen.restartLoginFlow(true);
            });
            return;
        }
        // Account details are read only for a signed-in user, so the title and report get no
        // email or id otherwise.
        LoginSession session = FormUtils.getProvider().isUserSignedIn(splashScreen) ? LoginSession.currentInstance : null;
        String userId = session != null ? session.accountId : null;
        String email = session != null ? session.accountEmail : null;
        StringBuilder title = new StringBuilder(splashScreen.getString(R.string.loginscreen_oauth_error_generalerror_title));
        // The email is added to the title in parentheses only when it is present and not empty.
        if (email != null && email.length() != 0) {
            title.append(" (").append(email).append(")");
        }
        String errorCode = signInError.getErrorCode();
        // These label and value pairs are listed in the dialog body.
        ArrayList<kotlin.Pair<String, String>> details = new ArrayList<>();
        details.add(new kotlin.Pair<>(splashScreen.getString(R.string.common_message_logging_key_error_code), errorCode));
        // A failure the sign-in SDK gave no description for shows an empty description.
        details.add(new kotlin.Pair<>(splashScreen.getString(R.string.common_message_logging_key_error_description),
                java.util.Objects.toString(signInError.getErrorDescription(), "")));
        details.add(new kotlin.Pair<>(splashScreen.getString(R.string.common_message_logging_key_time),
                java.text.DateFormat.getDateTimeInstance().format(new java.util.Date())));
        details.add(new kotlin.Pair<>(splashScreen.getString(R.string.common_message_logging_key_app_version),
                appVersionName()));
        String dialogMessage = splashScreen.getString(R.string.loginscreen_oauth_error_generalerror_message)
                + splashScreen.getString(R.string.generalinfo_errormessage_reportissue);
        // The failure is reported (an event and a non-fatal carrying what the sign-in caught)
        // before the dialog, so it is recorded even if the screen is finishing.
        HashMap<String, String> event = new HashMap<>(1);
        event.put("Description", errorCode);
        ZOHOCreator.INSTANCE.addJAnalyticsEvent(11003, event);
        ZOHOCreator.INSTANCE.addJAnalyticsNonFatalException("OAuth Sign in Error: " + errorCode, signInError.getThrowable());
        if (splashScreen.isFinishing()) {
            return;
        }
        AlertDialog errorDialog = AlertDialogUtil.INSTANCE.createComposeDialog(splashScreen, new AlertDialogContent(
                title.toString(), dialogMessage, new InfoModel.PairInfoModel(details),
                splashScreen.getString(R.string.ui_label_ok), splashScreen.getString(R.string.ui_label_cancel)));
        errorDialog.show();
        // The positive button opens the feedback screen with the sign-in error and the user; the
        // negative one closes the dialog and the sign-in shows again.
        AlertDialogUtil.INSTANCE.findButton(errorDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            Intent feedback = new Intent(splashScreen, FeedbackActivity.class);
            feedback.putExtra("IS_ERROR_OCCURRED_DURING_LOGIN", true);
            feedback.putExtra("TITLE", "Sign in Error");
            feedback.putExtra("LOGS_TO_APPEND_DURING_SUBMIT", "Error Description: " + errorCode);
            feedback.putExtra("LOGGED_IN_USER_ID", userId);
            feedback.putExtra("LOGGED_IN_USER_EMAIL_ID", email);
            splashScreen.startActivity(feedback);
            splashScreen.finish();
            errorDialog.dismiss();
        });
        AlertDialogUtil.INSTANCE.findButton(errorDialog, DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            errorDialog.dismiss();
            splashScreen.restartLoginFlow(true);
        });
    }

    private String appVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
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
            ZCBaseUtil.INSTANCE.putSharedObject(error, key);
            intent.putExtra("ExceptionToHandle", key);
        }

        CreatorConfig config = CreatorConfig.INSTANCE;

        context.startActivity(intent);
        activity.finish();
    }
}
