/*
 * Looks up a contact by email address as a queued network call that passes the email, the params
 * and the inherited orgId. The reply goes to a ContactHandler built from this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

public final class ContactByEmailTask extends RepositoryTask {
    public final String email;
    /**
     * Separate from the callback given to the base constructor, though both share one type.
     */
    public final ZDPortalCallback.ASAPContactCallback contactCallback;

    public ContactByEmailTask(final ContactsAPIRepository apiRepository,
                              final HashMap<String, String> params,
                              final ZDPortalCallback.ASAPContactCallback callback,
                              final String email,
                              final ZDPortalCallback.ASAPContactCallback contactCallback) {
        super(apiRepository, params, callback);
        this.email = email;
        this.contactCallback = contactCallback;
    }

    @Override
    public final void run() {
        // A non-null error after the base run ends the task here, so no lookup is queued.
        super.run();
        if (error != null) {
            return;
        }

        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        zohoDeskNetworkInterface.getContactByEmail(email, params, orgId).enqueue(new ContactHandler(this));
    }
}
