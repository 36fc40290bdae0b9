/*
 * Loads ticket fields for one department: the base run builds params and checks the network, then
 * getTicketFields is enqueued with a TicketFieldsHandler bound to this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TicketFieldsTask extends RepositoryTask {

    public final ZDPortalCallback.TicketFieldsCallback callback;
    public final String departmentId;

    public TicketFieldsTask(SecondaryAPIRepository repository, HashMap extraParams, ZDPortalCallback.TicketFieldsCallback caller, String departmentId, ZDPortalCallback.TicketFieldsCallback ticketsPropertiesCallback) {
        super(repository, extraParams, caller);
        this.departmentId = departmentId;
        this.callback = ticketsPropertiesCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) return;
        // departmentId comes after orgId here, unlike the id arguments in the other tasks, so keep
        // this argument order.
        DeskBaseAPIRepository.networkInterface.getTicketFields(params, orgId, departmentId).enqueue(new TicketFieldsHandler(this));
    }

}
