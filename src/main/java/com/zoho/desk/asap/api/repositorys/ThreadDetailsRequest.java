/*
 * Fetches the details of one thread of one ticket, once the base run leaves error null. Ticket id
 * and thread id are both needed and are passed in that order, before params and orgId. The reply
 * goes to a ThreadDetailsRequestCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ThreadDetailsRequest extends RepositoryTask {

    public final String ticketId;

    public final String threadId;

    public final ZDPortalCallback.ThreadDetailsCallback
            threadDetailsCallback;

    public ThreadDetailsRequest(
            SecondaryAPIRepository outerInstance, HashMap params,
            ZDPortalCallback.ThreadDetailsCallback callback, String ticketId,
            String threadId,
            ZDPortalCallback.ThreadDetailsCallback threadDetailsCallback) {
        super(outerInstance, params, callback);
        this.ticketId = ticketId;

        this.threadId = threadId;

        this.threadDetailsCallback = threadDetailsCallback;
    }

    @Override
    public final void run() {

        super.run();

        // Make copies of final-declared variables
        final String ticketId = this.ticketId;
        final String threadId = this.threadId;

        // The method returns before any call is built, so no thread lookup goes out after the base
        // run sets error.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface
                .getThreadDetails(ticketId, threadId, params, orgId)
                .enqueue(new ThreadDetailsRequestCallbackAdapter(ThreadDetailsRequest.this));
    }
}
