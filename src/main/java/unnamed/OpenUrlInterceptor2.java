/*
 * Changes how the default open-URL handling resolves and launches targets. It takes the current
 * app configuration from CreatorApiClient and never allows a direct open. Intents are started for
 * a result through the fragment when one was given, otherwise through the activity.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.openurl.DefaultOpenUrlInterceptor;

public final class OpenUrlInterceptor2 extends DefaultOpenUrlInterceptor {
    public final HostActivity activity;
    public final Fragment fragment;

    public OpenUrlInterceptor2(HostActivity hostActivity, Fragment hostFragment) {
        super(hostActivity, hostFragment);
        this.activity = hostActivity;
        this.fragment = hostFragment;
    }

    @Override // com.zoho.creator.ui.base.openurl.DefaultOpenUrlInterceptor
    public final AppDetails createDefaultHandler() {
        CreatorApiClient instance = CreatorApiClient.INSTANCE;
        return CreatorApiClient.getCurrentAppConfig();
    }

    @Override // com.zoho.creator.ui.base.openurl.DefaultOpenUrlInterceptor
    public final boolean isDirectOpenAllowed(AppDetails resolver, OpenTarget target) {
        // Returning false for every resolver and target means no URL is ever opened directly.
        return false;
    }

    @Override // com.zoho.creator.ui.base.openurl.DefaultOpenUrlInterceptor
    public final boolean launchIntent(Intent intent, OpenTarget target, int i2) {
        HostActivity hostActivity = this.activity;
        if (hostActivity instanceof ZCBaseActivity) {
            // Only a ZCBaseActivity host passes its state-restoration setting on to the launched
            // screen, as the IS_SUPPORT_STATE_RESTORATION extra.
            intent.putExtra("IS_SUPPORT_STATE_RESTORATION", ((ZCBaseActivity) hostActivity).isSupportStateRestoration());
        }
        Fragment hostFragment = this.fragment;
        if (hostFragment != null) {
            // A fragment with no host is not attached, so no activity is started. The method still
            // returns true, so the launch counts as handled either way.
            if (hostFragment.getHost() != null) {
                hostFragment.startActivityForResult(intent, i2);
            }
        } else {
            hostActivity.startActivityForResult(intent, i2);
        }
        return true;
    }
}
