package unnamed;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.zoho.accounts.zohoaccounts.CustomTabManager;

/**
 * The connection to the chosen browser's custom tabs service: once connected, the sign-in tab's
 * manager gets the client and opens the page in a session of it.
 */
public final class TabServiceConnection extends CustomTabsServiceConnection {
    public final CustomTabManager tab;

    public TabServiceConnection(CustomTabManager tab) {
        this.tab = tab;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        tab.onServiceConnected(client);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        tab.client = null;
        tab.session = null;
    }
}
