/*
 * Fetches a ticket template's details. Once the base task's run leaves no error,
 * getTicketTemplateDetails is enqueued with templateId, params and orgId, and a
 * TemplateDetailsCallbackAdapter built on this task handles the response.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TemplateDetailsTask extends RepositoryTask {

    public final String templateId;
    public final ZDPortalCallback.TemplatesDetailsCallback templateCallback;

    public TemplateDetailsTask(final SecondaryAPIRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.TemplatesDetailsCallback callbackTaskRef, final String templateId, final ZDPortalCallback.TemplatesDetailsCallback templateCallback) {
        super(repositoryRef, mParams, callbackTaskRef);

        this.templateId       = templateId;
        this.templateCallback = templateCallback;
    }

    @Override
    public final void run() {
        super.run();

        // A non-null error from super.run() ends the task silently, with no request sent.
        if(error != null){
            return;
        }

        DeskBaseAPIRepository.networkInterface.getTicketTemplateDetails(templateId, params, orgId).enqueue(new TemplateDetailsCallbackAdapter(this));
    }
}
