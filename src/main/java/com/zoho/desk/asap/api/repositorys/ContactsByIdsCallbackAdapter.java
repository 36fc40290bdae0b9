/*
 * Bridges a contacts API response to the owning request: errors go to
 * contactsCallback.onException, and a successful payload is cast to ASAPContacts and passed to
 * onContactsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPContacts;

/**
 * Callback adapter for {@link ContactsByIdsRequest}.
 *
 * <p>Relays {@link ASAPContacts} results and errors to the request's callback.
 */
public final class ContactsByIdsCallbackAdapter extends ApiResponseHandler {

    public final ContactsByIdsRequest owner;

    public ContactsByIdsCallbackAdapter(ContactsByIdsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.contactsCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects an ASAPContacts payload. Any other type throws ClassCastException
        // before the callback runs.
        ASAPContacts contacts = (ASAPContacts) data;
        owner.contactsCallback.onContactsDownloaded(contacts);
    }
}
