/*
 * Relays an attachment upload outcome to the uploadCallback of its UploadCommunityAttachmentTask.
 * Errors go to onException unchanged, and a success result is cast to ASAPAttachmentUploadResponse
 * before onAttachmentUploaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;

public final class AttachmentUploadHandler extends ApiResponseHandler {
    public final UploadCommunityAttachmentTask owner;

    public AttachmentUploadHandler(final UploadCommunityAttachmentTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.uploadCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // A result of any other type makes this cast throw ClassCastException.
        this.owner.uploadCallback.onAttachmentUploaded((ASAPAttachmentUploadResponse) result);
    }
}
