/*
 * Forwards the reply of an ArticleAttachmentsTask request to that task's attachmentsCallback:
 * errors arrive as a ZDPortalException for onException, and a parsed ASAPAttachmentsList goes to
 * onAttachmentsDownloaded with no change.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPAttachmentsList;

public final class AttachmentsListAdapter extends ApiResponseHandler<ASAPAttachmentsList> {

    public final ArticleAttachmentsTask owner;

    public AttachmentsListAdapter(ArticleAttachmentsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.attachmentsCallback.onException(exception);
    }

    @Override
    public final void onSuccess(ASAPAttachmentsList response) {
        owner.attachmentsCallback.onAttachmentsDownloaded(response);
    }
}
