/*
 * Passes a contact lookup result to the contactCallback of a ContactByEmailTask, casting success
 * data to ASAPContact and forwarding errors unchanged.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPContact;

public final class ContactHandler extends ApiResponseHandler {

    public final ContactByEmailTask listener;

    public ContactHandler(ContactByEmailTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object data) {
        // The callback is read from the task when the response arrives, not when the handler is
        // built.
        listener.contactCallback.onContactDownloaded((ASAPContact) data);
    }

    @Override
    public final void onError(ZDPortalException exception) {
        listener.contactCallback.onException(exception);
    }
}
