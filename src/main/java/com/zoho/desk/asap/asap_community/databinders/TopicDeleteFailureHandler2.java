/*
 * Error callback for a topic deletion made by the drafts binder. It builds the localized
 * delete-failure text, hands it with the exception to the binder's toast handling, and then leaves
 * the dispatcher group so waiting work goes on after the failure.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;


public final class TopicDeleteFailureHandler2 extends Lambda implements Function1 {

    public final TopicDraftsListBinder draftsBinder;
    public final ASAPDispatcherGroup dispatcherGroup;

    public TopicDeleteFailureHandler2(TopicDraftsListBinder draftsBinder, ASAPDispatcherGroup dispatcherGroup) {
        super(1);
        this.draftsBinder = draftsBinder;
        this.dispatcherGroup = dispatcherGroup;
    }

    @Override
    public final Object invoke(Object p1) {
        invoke((ZDPortalException) p1);
        return Unit.INSTANCE;
    }

    private void invoke(ZDPortalException p1) {
        TopicDraftsListBinder self = this.draftsBinder;
        String message = self.getDeskCommonUtil().getString(self.getContext(), R.string.DeskPortal_Toastmsg_topic_delete_failure);
        self.handleErrorToast(p1, message);
        // Leaving here keeps the group from waiting on a request that has already failed.
        this.dispatcherGroup.leave();
    }
}
