/*
 * Searches contacts through the shared network interface after the base task's run step, and
 * routes the response through a ContactsCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class SearchContactsTask extends RepositoryTask {

    public final ZDPortalCallback.ASAPContactsCallback contactsCallback;

    public SearchContactsTask(ContactsAPIRepository repository, HashMap<String, Object> params, ZDPortalCallback.ASAPContactsCallback callback, ZDPortalCallback.ASAPContactsCallback secondaryCallback) {
        super(repository, params, callback);
        this.contactsCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // A non-null error ends the task without sending the search.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.searchContactsByAccount(params, orgId).enqueue(new ContactsCallbackAdapter(this));   }
}
