package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import okhttp3.ResponseBody;

/**
 * Callback adapter for {@link AttachmentDeleteTask}.
 *
 * <p>Relays the attachment delete success and errors to the task's callback.
 */
public final class AttachmentDeletedCallbackAdapter extends ApiResponseHandler {

    /**
     * The task whose deleteCallback hears about both success and failure.
     */
    public final AttachmentDeleteTask owner;

    public AttachmentDeletedCallbackAdapter(AttachmentDeleteTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.deleteCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The body is cast but not read; success carries no data.
        ResponseBody body = (ResponseBody) data;
        owner.deleteCallback.onAttachmentDeleted();
    }
}
