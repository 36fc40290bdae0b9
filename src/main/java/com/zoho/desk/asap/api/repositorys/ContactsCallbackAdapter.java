/*
 * Relays a contacts search result for a SearchContactsTask to its contactsCallback, and sends
 * errors to onException unchanged.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPContacts;

public final class ContactsCallbackAdapter extends ApiResponseHandler {
    public final SearchContactsTask owner;

    public ContactsCallbackAdapter(final SearchContactsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.contactsCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // The response is cast to ASAPContacts and passed on whole; a response of another type
        // throws ClassCastException here.
        ASAPContacts asapContacts = (ASAPContacts) response;
        owner.contactsCallback.onContactsDownloaded(asapContacts);
    }
}
