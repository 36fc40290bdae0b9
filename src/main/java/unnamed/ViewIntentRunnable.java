/*
 * Opens a URL from an ActionHost when run. Mode 0 builds a VIEW intent and starts it with a
 * fallback action; any other mode opens the URL in a browser in a new window, passing the host's
 * fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

public final class ViewIntentRunnable implements Runnable {
    public final String url;
    public final ActionHost actionHost;
    public final int mode;

    public ViewIntentRunnable(String str, ActionHost actionHost, int i) {
        this.url = str;
        this.actionHost = actionHost;
        this.mode = i;
    }

    @Override
    public final void run() {
        ActionHost actionHost = this.actionHost;
        String str = this.url;
        switch (this.mode) {
            case 0:
                final Intent intent = new Intent("android.intent.action.VIEW");
                // A null url gives an intent with no data rather than a parse call on null.
                intent.setData(str != null ? Uri.parse(str) : null);
                // HostIntentAction, built with the same host and intent, is the fallback passed to
                // the start call.
                ZCBaseUtilKt.startExternalIntentWithFallback$default(actionHost.activity, intent, new HostIntentAction(2, actionHost, intent), null, 24);
                return;
            default:
                // Every mode other than 0 takes this path.
                ZCBaseUtil.openUrlInBrowser$default(str, actionHost.activity, OpenTarget.NEW_WINDOW, "", 27, actionHost.fragment);
                return;
        }
    }
}
