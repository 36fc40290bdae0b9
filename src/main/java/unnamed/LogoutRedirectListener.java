/*
 * After a successful logout, restarts the app from the DeepLinkHandler's SplashScreen activity. It
 * first asks the handler to relaunch with the stored session and base URL info. Only if that
 * returns false does it start the package's launch intent itself.
 */
package unnamed;

import android.content.Intent;

import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.ui.base.OpenUrlUtil;

public final class LogoutRedirectListener implements LogoutListener {
    public final DeepLinkHandler deepLinkHandler;
    public final DeepLinkOptions session;
    public final OpenUrlUtil.BaseUrlInfo baseUrlInfo;

    public LogoutRedirectListener(DeepLinkHandler deepLinkHandler, DeepLinkOptions session, OpenUrlUtil.BaseUrlInfo baseUrlInfo) {
        this.deepLinkHandler = deepLinkHandler;
        this.session = session;
        this.baseUrlInfo = baseUrlInfo;
    }

    @Override
    public final void onLogoutSuccess() {
        DeepLinkHandler deepLinkHandler = this.deepLinkHandler;
        SplashScreen splashScreen = deepLinkHandler.activity;
        if (deepLinkHandler.launchRestartedApp(this.session, this.baseUrlInfo)) {
            return;
        }
        Intent launchIntentForPackage = splashScreen.getPackageManager()
                .getLaunchIntentForPackage(splashScreen.getApplicationContext().getPackageName());
        // getClass throws if the package has no launch intent; the three flags open it in a fresh
        // task and clear existing activities.
        launchIntentForPackage.getClass();
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        splashScreen.startActivity(launchIntentForPackage);
        // Zero for both animation resources suppresses the transition.
        splashScreen.overridePendingTransition(0, 0);
    }
}
