/*
 * Runs the base task first. Only if that leaves error null does it send one getContactsByIds call
 * with the shared params and orgId, enqueued with a ContactsByIdsCallbackAdapter that receives
 * this whole task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

/**
 * Task that asks for contacts matching the ids carried in params and hands the reply to
 * ContactsCallbackAdapter.
 */
public final class ContactsByIdsRequest extends RepositoryTask {

    /**
     * Held next to the callback given to the base constructor; the adapter is handed the task, not
     * this field directly.
     */
    public final ZDPortalCallback.ASAPContactsCallback contactsCallback;

    public ContactsByIdsRequest(
            ContactsAPIRepository outerInstance, HashMap params,
            ZDPortalCallback.ASAPContactsCallback callback,
            ZDPortalCallback.ASAPContactsCallback contactsCallback) {
        super(outerInstance, params, callback);
        this.contactsCallback = contactsCallback;
    }

    @Override
    public final void run() {

        super.run();

        // With error set, the method returns before any network call is built.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getContactsByIds(params, orgId).enqueue(new ContactsByIdsCallbackAdapter(ContactsByIdsRequest.this));
    }
}
