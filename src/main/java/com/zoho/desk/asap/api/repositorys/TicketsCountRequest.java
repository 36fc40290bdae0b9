/*
 * Task that calls getTicketsCountByFieldValues with params and orgId once the base run() step
 * leaves no error, passing the response to a TicketsCountHandler built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TicketsCountRequest extends RepositoryTask {

    public final ZDPortalCallback.TicketsCountCallback ticketsCountCallback;

    public TicketsCountRequest(SecondaryAPIRepository repository, HashMap params,
                                 ZDPortalCallback.TicketsCountCallback callback, ZDPortalCallback.TicketsCountCallback ticketsCountCallback) {
        super(repository, params, callback);
        this.ticketsCountCallback = ticketsCountCallback;
    }

    @Override
    public final void run() {
        super.run();
        // A set error ends run() silently here; nothing reaches ticketsCountCallback from this
        // method.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTicketsCountByFieldValues(params, orgId).enqueue(new TicketsCountHandler(this));
    }


}
