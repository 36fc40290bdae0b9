/*
 * Passes the result of a CreateContactTask request to that task's contactCallback: a
 * ZDPortalException goes to onException and the returned ASAPContact goes to onContactDownloaded,
 * each unchanged.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPContact;

public final class ContactAdapter extends ApiResponseHandler<ASAPContact> {

    public final CreateContactTask owner;

    public ContactAdapter(CreateContactTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.contactCallback.onException(exception);
    }

    @Override
    public final void onSuccess(ASAPContact response) {
        owner.contactCallback.onContactDownloaded(response);
    }
}
