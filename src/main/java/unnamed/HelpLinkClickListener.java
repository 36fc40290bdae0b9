/*
 * Handles a click on a span by closing the tooltip, then opening the AR requirements help page in
 * a custom tab through the client's host.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.CustomClickableSpan;
import com.zoho.creator.ui.base.ZCBaseUtil;

public final class HelpLinkClickListener implements CustomClickableSpan.SpanClickListener {
    public final TooltipView dialog;
    public final ARViewerClient client;

    public HelpLinkClickListener(TooltipView dialog, ARViewerClient client) {
        this.dialog = dialog;
        this.client = client;
    }

    @Override
    public final void onSpanClicked(View view) {
        // The tooltip is dismissed before the tab opens, so it does not stay behind the page.
        this.dialog.dismiss();
        ZCBaseUtil.openCustomTabWithClose(this.client.host, null, "https://help.example/microservices/understand-augmented-reality.html#ar_requirements", false);
    }
}
