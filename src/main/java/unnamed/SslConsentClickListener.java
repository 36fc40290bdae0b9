/*
 * Click handler for the SSL security consent screen; the action code passed in picks the behavior.
 * Action 0 opens a help page from the activity. Any other value leaves the screen, either by
 * opening the home screen or by finishing the activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.zoho.creator.app.AppNavigator;
import com.zoho.creator.app.AuthManager;
import com.zoho.creator.framework.network.ssl.activities.SSLSecurityConsentActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;

public final class SslConsentClickListener implements View.OnClickListener {
    public final int action;
    public final SSLSecurityConsentActivity activity;

    public SslConsentClickListener(SSLSecurityConsentActivity sSLSecurityConsentActivity, int i) {
        this.action = i;
        this.activity = sSLSecurityConsentActivity;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = SSLSecurityConsentActivity.initMarker;
                // The help page opens only when AppGlobals.uiHandler is set; otherwise the click
                // does nothing.
                if (AppGlobals.uiHandler != null) {
                    ZCBaseUtil.openUrl(activity, null,
                            "https://docs.example/help/mobile-app.html#security_alert", false);
                }
                return;
            default:
                int i2 = SSLSecurityConsentActivity.initMarker;
                AuthManager session = AppGlobals.session;
                // A signed-in session skips the stored-account check and goes straight to the home
                // step.
                if (session == null || !session.isSignedIn()) {
                    UserAccount current = SessionStore.current;
                    // Without a signed-in session or a stored account there is nothing to continue to
                    if (current == null || current.getToken() == null) {
                        activity.finish();
                        return;
                    }
                }
                // Home opens only when uiHandler is set; if it is null the activity stays open and
                // the click has no effect.
                if (AppGlobals.uiHandler != null) {
                    AppNavigator.openHome(activity, false, false, null, null);
                }
                return;
        }
    }
}
