/*
 * Drives a screen's state through the three LoadCallback events. onLoading posts a loading
 * resource. onComplete initializes the session, pushes an offline preference to the analytics
 * listener, and finally binds the properties to the screen. onError either reports an auth
 * migration failure and stops, or records the error type and posts a success resource, so the
 * screen leaves its loading state.
 */
package unnamed;

import com.zoho.creator.app.AppSessionHelper;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;

public final class SplashLoginListener implements LoadCallback {

    public final ScreenPresenter screen;

    public final AsyncProperties properties;

    public SplashLoginListener(ScreenPresenter screen, AsyncProperties props) {
        this.screen = screen;
        this.properties = props;
    }

    @Override
    public void onComplete() {
        LoginSession session = LoginSession.currentInstance;
        String authToken = session != null ? session.token : null;
        // Stored session preferences are cleared only when a login token already exists.
        if (authToken != null) {
            AppSessionHelper.clearSessionPrefs(this.screen.application);
        }
        FormUtils.getProvider().initSession(this.screen.application);
        OfflineInfo trackingState = null;
        TokenProvider authManager = CreatorApiClient.apiClient3;
        // Eligible if the API client reports a network; otherwise, eligible only if the current
        // session holds a token.
        boolean eligible = authManager != null && authManager.isNetworkAvailable();
        if (!eligible) {
            LoginSession latestSession = LoginSession.currentInstance;
            eligible = latestSession != null && latestSession.token != null;
        }
        // trackingState stays null unless both eligibility and the region check pass. The null
        // value is still forwarded to updatePreferences.
        if (eligible && CreatorApiClient.isUaeRegion()) {
            trackingState = OfflineInfo.OFFLINE_MODE;
        }
        AppticsAnalyticsManager listener = AppticsHelper.impl;
        if (listener != null) {
            listener.updatePreferences(trackingState);
        }
        // Binding runs last, after session init and the preference update.
        ScreenPresenter.bindProperties(this.screen, this.properties);
    }

    @Override
    public void onError(SignInFailure errorType) {
        // USER_CANCELLED always falls through to recording the error. Any other error, when a
        // token exists and it is not NETWORK_ERROR, is reported as a migration failure, and the
        // screen state is left unchanged.
        if (SignInFailure.USER_CANCELLED != errorType) {
            LoginSession loginSession = LoginSession.currentInstance;
            if ((loginSession != null ? loginSession.token : null) != null && SignInFailure.NETWORK_ERROR != errorType) {
                AppSessionHelper.reportAuthMigrationFailure(this.screen.application, errorType, this.screen);
                return;
            }
        }
        this.screen.errorState.setValue(errorType);
        // The failure itself lives in errorState; the resource is marked success with an empty
        // string so loading ends.
        this.screen.getScreenResource().setValue(Resource.Companion.success("", this.properties));
    }

    @Override
    public void onLoading() {
        this.screen.getScreenResource().setValue(Resource.Companion.loading(this.properties));
    }
}
