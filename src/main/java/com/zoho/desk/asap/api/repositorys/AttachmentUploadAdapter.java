/*
 * Receives the asynchronous reply for an attachment upload and hands it on unchanged: a
 * ZDPortalException goes to onException and a parsed ASAPAttachmentUploadResponse to
 * onAttachmentUploaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;

/**
 * Reports the UploadTicketAttachmentTask outcome through the task's uploadCallback field, not the
 * base-class callback.
 */
public final class AttachmentUploadAdapter extends ApiResponseHandler<ASAPAttachmentUploadResponse> {

    /**
     * The task that started the upload; its uploadCallback is read when each reply arrives, not at
     * construction.
     */
    public final UploadTicketAttachmentTask owner;

    public AttachmentUploadAdapter(UploadTicketAttachmentTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.uploadCallback.onException(exception);
    }

    @Override
    public final void onSuccess(ASAPAttachmentUploadResponse response) {
        owner.uploadCallback.onAttachmentUploaded(response);
    }
}
