/*
 * Loads the threads for the id held in topicId: the base run fills params and checks the network,
 * then getThreads is enqueued with topicId, params and orgId and a TicketThreadsCallbackAdapter
 * bound to this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ThreadsTask extends RepositoryTask {

    public final ZDPortalCallback.ThreadsCallback callback;
    public final String topicId;

    public ThreadsTask(SecondaryAPIRepository repository, HashMap extraParams, ZDPortalCallback.ThreadsCallback caller, String topicId, ZDPortalCallback.ThreadsCallback threadsCallback) {
        super(repository, extraParams, caller);
        this.callback = threadsCallback;
        this.topicId = topicId;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) return;
        DeskBaseAPIRepository.networkInterface.getThreads(topicId, params, orgId).enqueue(new TicketThreadsCallbackAdapter(this));
    }

}
