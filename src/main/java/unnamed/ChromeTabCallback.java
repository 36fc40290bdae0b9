/*
 * Passes custom-tab navigation events to the base callback and marks the given ChromeTabActivity
 * as launched when event code 6 arrives.
 */
package unnamed;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

import com.zoho.accounts.zohoaccounts.ChromeTabActivity;

public final class ChromeTabCallback extends CustomTabsCallback {
    public final ChromeTabActivity activity;

    public ChromeTabCallback(ChromeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNavigationEvent(int navigationEvent, Bundle extras) {
        // The base callback runs first for every event code.
        super.onNavigationEvent(navigationEvent, extras);
        if (navigationEvent == 5) {
            int flag = ChromeTabActivity.DEFAULT_URL_FOR;
        } else {
            // Any code other than 5 or 6 returns here without touching the activity.
            if (navigationEvent != 6) {
                return;
            }
            this.activity.wasLaunched = true;
        }
    }
}
