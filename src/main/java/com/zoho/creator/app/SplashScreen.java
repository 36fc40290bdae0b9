package com.zoho.creator.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ViewModelEvent;

import kotlin.Unit;

import unnamed.AppticsHelper;
import unnamed.CreatorConfig;
import unnamed.FormUtils;
import unnamed.LoginSession;
import unnamed.ScreenPresenter;
import unnamed.SplashLoginListener;
import unnamed.SplashRequestType;

/**
 * The launcher. A signed-in user goes on through the start-up work of its view model
 * ({@link ScreenPresenter}) to the dashboard; otherwise the sign-in buttons show, and signing in
 * runs through {@link SplashNavigator} (pre-login check, privacy policy, the provider's sign-in).
 * Once the view model posts the signed-in user, the splash opens the deep link it was started with
 * or the dashboard.
 *
 * Its base is the app's ZCBaseActivity, which gives it the screen theme the sign-in dialogs read.
 */
public class SplashScreen extends ZCBaseActivity {

    public static int defaultValue;

    /** The activity that holds the splash's content (this one). */
    public static final class ContainerInfo {
        public final Activity activity;

        ContainerInfo(Activity activity) {
            this.activity = activity;
        }
    }

    private ScreenPresenter splashViewModel;
    private ContainerInfo containerInfo;
    public SplashPropertiesFactory propertiesFactory;
    public SplashNavigator splashScreenHelper;

    public View splashIconImageviewContainer;
    public View signInContainer;
    public View newSignupLayout;
    public View progressbarLayout;
    private View contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        containerInfo = new ContainerInfo(this);
        contentLayout = findViewById(R.id.splash_content_layout);
        splashIconImageviewContainer = findViewById(R.id.splash_icon_imageview_container);
        signInContainer = findViewById(R.id.splash_sign_in_container);
        newSignupLayout = findViewById(R.id.splash_new_signup_layout);
        progressbarLayout = findViewById(R.id.relativelayout_splashprogress);

        splashViewModel = new ViewModelProvider(this).get(ScreenPresenter.class);
        propertiesFactory = new SplashPropertiesFactory(this, this);
        splashScreenHelper = new SplashNavigator(this, this, propertiesFactory);

        // Sign in, and sign in on the China server (which asks for the privacy policy first), go
        // on through the privacy step; the mask 14 keeps the defaults of the other arguments.
        findViewById(R.id.splash_sign_in_button).setOnClickListener(view ->
                SplashNavigator.handlePrivacyAndContinueWithDefaults(splashScreenHelper, false, false, null, 14));
        findViewById(R.id.splash_sign_in_china_button).setOnClickListener(view ->
                SplashNavigator.handlePrivacyAndContinueWithDefaults(splashScreenHelper, true, false, null, 14));
        findViewById(R.id.splash_sign_up_button).setOnClickListener(view -> startSignUp());

        splashViewModel.userEvent.observe(this, event -> onUserEvent(event, savedInstanceState));
        // A failed sign-in: cancelled, the old session invalidated, no network, or another error.
        splashViewModel.errorState.observe(this, splashScreenHelper::onSignInFailure);

        if (savedInstanceState == null) {
            start();
        }
    }

    /**
     * Not signed in: the sign-in buttons show, unless a deep link was handled. Signed in: the
     * start-up work runs and the user is loaded.
     */
    private void start() {
        if (!FormUtils.getProvider().isUserSignedIn(this)) {
            if (!handleDeepLinkIntent()) {
                setSignInVisible(true);
            }
            return;
        }
        setSignInVisible(false);
        AsyncProperties properties = propertiesFactory.createProperties(SplashRequestType.INITIAL_PROCESS, null);
        splashViewModel.execute(properties);
    }

    /**
     * The signed-in user is known (once per event): the splash opens the deep link it was started
     * with, or the dashboard (the app's own dashboard for an individual-app build).
     */
    private void onUserEvent(ViewModelEvent<LoginSession> event, Bundle savedInstanceState) {
        if (event == null || event.getHasBeenHandled()) {
            return;
        }
        LoginSession user = event.getContentIfNotHandled();
        splashScreenHelper.onUserLoaded(user, savedInstanceState);
    }

    /**
     * Whether a deep link the splash was started with has been opened without a sign-in. Links
     * (DEEP_LINKING_URL) are opened only for a signed-in user, after the user is loaded, so before
     * sign-in none is: the link stays in the intent and the sign-in shows.
     */
    public boolean handleDeepLinkIntent() {
        return false;
    }

    /**
     * Sign up: the provider is set up for the main (not the China) server, then its sign-in page
     * opens over the splash's progress view; retrying from the network error view starts again.
     */
    private void startSignUp() {
        Application application = getApplication();
        // The provider is configured before the region preference is written and the region is
        // switched.
        FormUtils.getProvider().initialize(application, false);
        // commit writes the flag synchronously, so it is stored before the sign-in starts.
        application.getSharedPreferences("BAIHUI", Context.MODE_PRIVATE).edit().putBoolean("ISBAIHUI", false).commit();
        CreatorConfig.setBaihuiEnabled(false);
        AppticsHelper.INSTANCE.initialize(application);
        // No views are touched while the activity is finishing; the click then does nothing more.
        if (isFinishing()) {
            return;
        }
        newSignupLayout.setVisibility(View.VISIBLE);
        splashIconImageviewContainer.setVisibility(View.GONE);
        signInContainer.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        AsyncProperties asyncProperties = new AsyncProperties(splashViewModel);
        asyncProperties.showLoader = true;
        asyncProperties.loaderViewId = R.id.relativelayout_splashprogress;
        asyncProperties.messageLayoutId = R.id.relativeLayoutneterrorsplash;
        asyncProperties.retainMessageLayout = true;
        asyncProperties.retryFun = () -> {
            startSignUp();
            return Unit.INSTANCE;
        };
        // The token stays null when no login session exists, and the sign-in still starts.
        String authToken = LoginSession.creatorApp != null ? LoginSession.creatorApp.getAuthToken() : null;
        FormUtils.getProvider().startLogin(this, new SplashLoginListener(splashViewModel, asyncProperties), authToken);
    }

    public ScreenPresenter getSplashViewModel() {
        return splashViewModel;
    }

    public ContainerInfo getContainerInfo() {
        return containerInfo;
    }

    /** Shows the sign-in buttons in place of the logo, or the logo alone. */
    public void setSignInVisible(boolean visible) {
        signInContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        newSignupLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        splashIconImageviewContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /** Shows or hides the splash's content (logo and sign-in) while a sign-in runs over it. */
    public void setContentVisible(boolean visible) {
        contentLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** The sign-in did not lead on: the splash shows its sign-in again. */
    public void restartLoginFlow(boolean showSignIn) {
        progressbarLayout.setVisibility(View.GONE);
        setContentVisible(true);
        setSignInVisible(showSignIn);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
