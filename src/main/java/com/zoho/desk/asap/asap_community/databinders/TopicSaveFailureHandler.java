/*
 * Error callback for saving a topic or draft. It records a failure message chosen from four
 * resource strings (draft or topic, added or updated) and shows the error toast. It then returns
 * the binder to an idle, non-draft state before re-rendering the top navigation bar.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.common.R;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;


public final class TopicSaveFailureHandler extends Lambda implements Function1 {

    public final AddEditTopicBinder addEditBinder;

    public TopicSaveFailureHandler(AddEditTopicBinder addEditBinder) {
        super(1);
        this.addEditBinder = addEditBinder;
    }

    @Override
    public final Object invoke(Object p1) {
        invoke((ZDPortalException) p1);
        return Unit.INSTANCE;
    }

    private void invoke(ZDPortalException p1) {
        AddEditTopicBinder self = this.addEditBinder;
        // getToastMessage picks among the four strings from binder state; the exception is not
        // passed to it.
        self.setServerErrorMsg(self.getToastMessage(R.string.DeskPortal_Toastmsg_draft_added_failed, com.zoho.desk.asap.asap_community.R.string.DeskPortal_Toastmsg_topic_added_failure, R.string.DeskPortal_Toastmsg_draft_updated_failed, com.zoho.desk.asap.asap_community.R.string.DeskPortal_Toastmsg_topic_update_failure));
        self.handleErrorToast(p1);
        self.hideLoader();
        // Clearing the loading and draft flags lets a later save start from a clean state.
        self.setIsdataloading(false);
        self.setSaveAsDraft(false);
        ZPlatformOnUIHandler uiHandler = self.getUiHandler();
        if (uiHandler != null) {
            uiHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
        }
    }
}
