/*
 * Handles splash screen clicks, with the action chosen at construction. Actions 0 and 1 continue
 * through the SplashNavigator privacy step and differ only in the first flag. Any other action
 * clears ISBAIHUI in the BAIHUI preferences, initialises the request provider, shows the sign-in
 * layout and starts login with a loader and a message layout. A required view or helper that was
 * never set makes the listener throw through throwUninitializedProperty.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.zoho.creator.app.R;
import com.zoho.creator.app.SplashNavigator;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.ui.base.AsyncProperties;

public final class SplashClickListener2 implements View.OnClickListener {
    public final int action;
    public final SplashScreen screen;

    public SplashClickListener2(SplashScreen splashScreen, int i) {
        this.action = i;
        this.screen = splashScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        String str = null;
        SplashScreen splashScreen = this.screen;
        switch (i) {
            case 0:
                SplashNavigator splashNavigator = splashScreen.splashScreenHelper;
                if (splashNavigator == null) {
                    MediaUtils2.throwUninitializedProperty("splashScreenHelper");
                    throw null;
                }
                // Both privacy actions pass false, null and 14 for the remaining arguments; the
                // first flag is false for action 0 and true for action 1.
                SplashNavigator.handlePrivacyAndContinueWithDefaults(splashNavigator, false, false, null, 14);
                return;
            case 1:
                SplashNavigator splashNavigator2 = splashScreen.splashScreenHelper;
                if (splashNavigator2 == null) {
                    MediaUtils2.throwUninitializedProperty("splashScreenHelper");
                    throw null;
                }
                SplashNavigator.handlePrivacyAndContinueWithDefaults(splashNavigator2, true, false, null, 14);
                return;
            default:
                int i2 = SplashScreen.defaultValue;
                CrmRequestBuilder provider = FormUtils.getProvider();
                Application application = splashScreen.getApplication();
                application.getClass();
                // The provider is initialised with the application before the login call below
                // uses it.
                provider.initialize(application, false);
                Context context = splashScreen.getApplication();
                // ISBAIHUI false makes the dashboard's feedback URL use the en language code;
                // commit writes it synchronously before updateRegionDomains(false) runs.
                SharedPreferences.Editor edit = context.getSharedPreferences("BAIHUI", 0).edit();
                edit.putBoolean("ISBAIHUI", false);
                edit.commit();
                CreatorApiClient.updateRegionDomains(false);
                Application application2 = splashScreen.getApplication();
                application2.getClass();
                AppticsHelper.Companion.getInstance(application2);
                // Once the activity is finishing, the view changes and the login are skipped.
                if (!splashScreen.isFinishing()) {
                    View view2 = splashScreen.newSignupLayout;
                    view2.getClass();
                    // 0 is View.VISIBLE and 8 is View.GONE, so the signup layout and sign-in
                    // container are shown while the splash icon and progress bar are hidden.
                    view2.setVisibility(0);
                    View view3 = splashScreen.splashIconImageviewContainer;
                    // Views are checked one at a time, so if a later view is unset, the earlier
                    // visibility changes have already been applied when it throws.
                    if (view3 != null) {
                        view3.setVisibility(8);
                        View view4 = splashScreen.signInContainer;
                        if (view4 != null) {
                            view4.setVisibility(0);
                            View view5 = splashScreen.progressbarLayout;
                            if (view5 != null) {
                                view5.setVisibility(8);
                                ScreenPresenter presenter = splashScreen.getSplashViewModel();
                                presenter.getClass();
                                AsyncProperties asyncProperties = new AsyncProperties(presenter);
                                // The loader shows in relativelayout_splashprogress and messages
                                // use relativeLayoutneterrorsplash; the callback is a
                                // SplashAsyncCallback bound to this screen and these properties.
                                asyncProperties.showLoader = true;
                                asyncProperties.loaderViewId = R.id.relativelayout_splashprogress;
                                asyncProperties.messageLayoutId = R.id.relativeLayoutneterrorsplash;
                                asyncProperties.retainMessageLayout = true;
                                asyncProperties.callback = new SplashAsyncCallback(splashScreen, asyncProperties, 0);
                                FormUtils.getProvider();
                                MobileUserStorage delegateHolder = LoginSession.creatorApp;
                                // The auth token stays null when no creatorApp holder exists, and
                                // startLogin then receives null.
                                if (delegateHolder != null) {
                                    str = delegateHolder.getAuthToken();
                                }
                                CrmRequestBuilder provider2 = FormUtils.getProvider();
                                ScreenPresenter presenter2 = splashScreen.getSplashViewModel();
                                presenter2.getClass();
                                provider2.startLogin(splashScreen, new SplashLoginListener(presenter2, asyncProperties), str);
                                return;
                            }
                            MediaUtils2.throwUninitializedProperty("progressbarLayout");
                            throw null;
                        }
                        MediaUtils2.throwUninitializedProperty("signIncontainer");
                        throw null;
                    }
                    MediaUtils2.throwUninitializedProperty("splashIconImageViewContainerLayout");
                    throw null;
                }
                return;
        }
    }
}
