/*
 * Reports the end of an attachment delete request to the DeleteAttachmentTask's deleteCallback,
 * signalling success without a payload or passing on the ZDPortalException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import okhttp3.ResponseBody;

public final class AttachmentDeleteHandler extends ApiResponseHandler {

    public final DeleteAttachmentTask handler;

    public AttachmentDeleteHandler(DeleteAttachmentTask handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(Object mapper) {
        ResponseBody responseBody = (ResponseBody) mapper;
        // onAttachmentDeleted takes no arguments, so only the fact of success reaches the caller
        // and the body's content is not passed on.
        handler.deleteCallback.onAttachmentDeleted();
    }

    @Override
    public final void onError(ZDPortalException error) {
        handler.deleteCallback.onException(error);
    }
}
