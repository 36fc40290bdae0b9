/*
 * Creates a contact by sending the stored JSON body through the shared network interface, after
 * the base task's run step. The call is enqueued with a ContactAdapter built on this task, so the
 * result reaches the task's public fields.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CreateContactTask extends RepositoryTask {

    public final JsonObject contact;

    public final ZDPortalCallback.ASAPContactCallback contactCallback;

    public CreateContactTask(ContactsAPIRepository repository, HashMap<String, Object> params, ZDPortalCallback.ASAPContactCallback callback, JsonObject contact, ZDPortalCallback.ASAPContactCallback secondaryCallback) {
        super(repository, params, callback);
        this.contact = contact;
        // The secondary callback is kept in its own field, apart from the callback handed to the
        // superclass constructor.
        this.contactCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // A non-null error, whether set before run or by the base run step, stops the task here,
        // so no create request is sent.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.createContact(contact, params, orgId).enqueue(new ContactAdapter(this));
    }
}
