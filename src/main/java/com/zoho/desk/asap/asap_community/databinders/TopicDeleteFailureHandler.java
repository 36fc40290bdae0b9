/*
 * Failure callback for deleting a topic: it turns the portal exception into a message, with the
 * topic-delete failure string as the fallback resource, and shows that message as a toast.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;


public final class TopicDeleteFailureHandler extends Lambda implements Function1 {

    public final TopicDetailsBinder binder;

    public TopicDeleteFailureHandler(TopicDetailsBinder binder) {
        super(1);
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object p1) {
        ZDPortalException ex = (ZDPortalException) p1;
        String checkAndGetErrorMsg = this.binder.getZdpCommonUtil().checkAndGetErrorMsg(ex, R.string.DeskPortal_Toastmsg_topic_delete_failure);
        // Nothing is shown if no message comes back or the binder currently has no UI handler;
        // either way the callback returns Unit.
        if (checkAndGetErrorMsg != null) {
            ZPlatformOnUIHandler uiHandler = this.binder.getUiHandler();
            if (uiHandler != null) {
                uiHandler.showToast(checkAndGetErrorMsg);
            }
        }
        return Unit.INSTANCE;
    }

}
