/*
 * Routes link taps. A URL link that contains a fixed support string opens the in-app feedback
 * screen, prefilled from the production app info. Any other URL opens in a new window through the
 * host activity. Events that are not URL links are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zoho.creator.a.feedback.FeedbackActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

public final class FeedbackLinkHandler implements ActionListener {
    public final Context context;
    public final ProductionAppInfo feedbackDetails;

    public FeedbackLinkHandler(Context context, ProductionAppInfo feedbackDetails) {
        this.context = context;
        this.feedbackDetails = feedbackDetails;
    }

    @Override
    public final void handle(LinkEvent linkInputData) {
        linkInputData.getClass();

        if (linkInputData instanceof UrlLinkEvent) {
            String url = ((UrlLinkEvent) linkInputData).url;
            // The support string may appear anywhere in the URL for the match to hold.
            boolean isSupportLink = StringUtils.contains(url, "support@helpdesk.example", false);

            if (isSupportLink) {
                // Support links open the in-app feedback screen instead of the URL
                Context ctx = this.context;
                ProductionAppInfo productionAppInfo = this.feedbackDetails;
                String title = productionAppInfo.title;
                String message = productionAppInfo.message;
                ctx.getClass();

                Intent intent = new Intent(ctx, FeedbackActivity.class);
                // The extras pass the current dark-theme flag and mark the feedback as general.
                // They also carry the title and message taken from feedbackDetails.
                intent.putExtra("IS_DASHBOARD_THEME", ContextExtensionsKt.isDarkTheme(ctx));
                intent.putExtra("IS_GENERAL_FEEDBACK", true);
                intent.putExtra("PRE_FILLED_TITLE", title);
                intent.putExtra("PRE_FILLED_MESSAGE", message);
                ctx.startActivity(intent);
                return;
            }

            Context ctx1 = this.context;
            // Other URLs open only when the context is a HostActivity. With any other context the
            // tap does nothing.
            HostActivity hostActivity = ctx1 instanceof HostActivity ? (HostActivity) ctx1 : null;
            if (hostActivity != null) {
                ZCBaseUtil.openUrl(hostActivity, url, -1, null, OpenTarget.NEW_WINDOW);
            }
        }
    }
}
