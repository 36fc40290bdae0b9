/*
 * Searches tickets through the shared network interface after the base task's run step, and routes
 * the response through a TicketsListAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class SearchTicketsTask extends RepositoryTask {

    public final ZDPortalCallback.TicketsCallback ticketsCallback;

    public SearchTicketsTask(SecondaryAPIRepository repository, HashMap params, ZDPortalCallback.TicketsCallback callback, ZDPortalCallback.TicketsCallback secondaryCallback) {
        super(repository, params, callback);
        this.ticketsCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // If error is set, the ticket search is skipped.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.searchTickets(params, orgId).enqueue(new TicketsListAdapter(this));
    }
}
