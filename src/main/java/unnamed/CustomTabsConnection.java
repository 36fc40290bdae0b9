/*
 * Reacts to the custom tabs service binding: it stores the client on the shared ChromeTabUtil,
 * registers the owning ChromeTabActivity with the SDK, launches that activity's pending URL in a
 * custom tab, and prepares a session to prefetch host.url. Disconnection clears the stored client
 * and activity.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.zoho.accounts.zohoaccounts.ChromeTabActivity;
import com.zoho.accounts.zohoaccounts.ChromeTabUtil;

public final class CustomTabsConnection extends CustomTabsServiceConnection {

    public final ChromeTabUtil host;

    public CustomTabsConnection(ChromeTabUtil host) {
        this.host = host;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        ChromeTabUtil host = this.host;
        host.client = client;
        ChromeTabActivity activity = (ChromeTabActivity) host.owner.target;
        ((SdkImpl) SdkProvider.get(activity)).chromeTabActivity = activity;
        ChromeTabUtil tabSession = activity.customTabSession;
        SdkLog.INSTANCE.getClass();
        int mode = tabSession.mode;
        String url = tabSession.url;
        try {
            CustomTabsIntent intent = tabSession.buildIntent();
            // setFlags replaces any flags the builder already put on the intent.
            intent.intent.setFlags(67108864);
            intent.launchUrl(tabSession.activity, Uri.parse(url));
        } catch (Exception e) {
            ChromeTabActivity fallbackActivity = tabSession.activity;
            SdkCallback callback = SdkImpl.callback;
            try {
                ChromeTabUtil.openFallback(fallbackActivity, url, mode);
            } catch (NullPointerException ex) {
                SdkCallback npeCallback = SdkImpl.callback;
            }
        }
        // wasLaunched is set whether the tab or the fallback path was used.
        activity.wasLaunched = true;
        client.warmup(0L);
        CustomTabsClient client2 = host.client;
        // A session is created once per client and then reused; with no client the session is
        // cleared, so mayLaunchUrl is skipped.
        if (client2 == null) {
            host.session = null;
        } else if (host.session == null) {
            host.session = client2.newSession(host.callback);
        }
        CustomTabsSession session = host.session;
        if (session != null) session.mayLaunchUrl(Uri.parse(host.url), null, null);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ChromeTabUtil host = this.host;
        host.client = null;
        host.activity = null;
        host.owner.getClass();
    }
}
