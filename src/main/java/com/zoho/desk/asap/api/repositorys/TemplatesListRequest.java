/*
 * Task that loads ticket templates with getTicketTemplates after the base run() step, skipping the
 * call when an error is recorded, and routes the response to a TemplatesCallbackAdapter.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TemplatesListRequest extends RepositoryTask {

    /**
     * Kept apart from the callback given to the base task, although both have the same type.
     */
    public final ZDPortalCallback.TemplatesListCallback templatesCallback;

    public TemplatesListRequest(SecondaryAPIRepository repository, HashMap params,
                                 ZDPortalCallback.TemplatesListCallback callback, ZDPortalCallback.TemplatesListCallback templatesCallback) {
        super(repository, params, callback);
        this.templatesCallback = templatesCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTicketTemplates(params, orgId).enqueue(new TemplatesCallbackAdapter(this));
    }

}
