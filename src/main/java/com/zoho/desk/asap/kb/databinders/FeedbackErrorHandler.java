/*
 * Reacts to a failed article feedback submission by showing an error toast and taking the feedback
 * screen out of its loading state.
 */
package com.zoho.desk.asap.kb.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.kb.R;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;


public final class FeedbackErrorHandler extends Lambda implements Function1 {
    public final ArticleFeedbackBinder binder;

    @Override
    public final Object invoke(Object obj) {
        int i;
        ZDPortalException it = (ZDPortalException) obj;
        // Error code 101 selects the common no-network message; every other code shows the generic
        // feedback error.
        if (it.getErrorCode() == 101) {
            i = com.zoho.desk.asap.common.R.string.DeskPortal_errormsg_no_network_connection_toast;
        } else {
            i = R.string.DeskPortal_Errormsg_feedback_error;
        }
        ArticleFeedbackBinder articleFeedbackBinder = binder;
        ZPlatformOnUIHandler uiHandler = articleFeedbackBinder.getUiHandler();
        if (uiHandler != null) {
            String text = articleFeedbackBinder.getDeskCommonUtil().getString(articleFeedbackBinder.getContext(), i);
            uiHandler.showToast(text);
        }
        // Loading is cleared before the top navigation bar is re-rendered, so that render sees
        // loading as finished, and the loader is hidden last. The toast and the render are skipped
        // when no UI handler is set, but the state reset always happens.
        articleFeedbackBinder.setIsdataloading(false);
        ZPlatformOnUIHandler uiHandler2 = articleFeedbackBinder.getUiHandler();
        if (uiHandler2 != null) {
            uiHandler2.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
        }
        articleFeedbackBinder.hideLoader();
        return Unit.INSTANCE;
    }

    public FeedbackErrorHandler(ArticleFeedbackBinder articleFeedbackBinder) {
        super(1);
        this.binder = articleFeedbackBinder;
    }
}
