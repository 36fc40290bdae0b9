/*
 * Sends a ticket reply. The JSON threadBody and threadId captured at construction are passed to
 * ticketReply with params and orgId once the base task's run has left no error. The response goes
 * to a ThreadDetailsCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ThreadDetailsTask extends RepositoryTask {

    public final JsonObject threadBody;
    public final String threadId;
    public final ZDPortalCallback.ThreadDetailsCallback threadCallback;

    public ThreadDetailsTask(final SecondaryAPIRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.ThreadDetailsCallback callbackTaskRef, final JsonObject threadBody, final  String threadId, final ZDPortalCallback.ThreadDetailsCallback threadCallback) {
        super(repositoryRef, mParams, callbackTaskRef);

        this.threadBody     = threadBody;
        this.threadId    = threadId;
        this.threadCallback = threadCallback;
    }

    @Override
    public final void run() {
        super.run();

        // On an error from super.run() the reply is not sent and nothing is logged.
        if(error != null){
            return;
        }

        DeskBaseAPIRepository.networkInterface.ticketReply(threadBody, threadId, params, orgId).enqueue(new ThreadDetailsCallbackAdapter(this));
    }
}
