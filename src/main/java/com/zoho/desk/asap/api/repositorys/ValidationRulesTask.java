/*
 * Loads validation rules: the base run fills params and checks the network, then
 * getValidationRules is enqueued with params and orgId, and a ValidationRulesHandler bound to this
 * task handles the reply.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ValidationRulesTask extends RepositoryTask{

    public final ZDPortalCallback.ValidationRulesCallback callback;

    public ValidationRulesTask(SecondaryAPIRepository repository, HashMap extraParams, ZDPortalCallback.ValidationRulesCallback caller, ZDPortalCallback.ValidationRulesCallback validationRulesCallback) {
        super(repository, extraParams, caller);
        this.callback = validationRulesCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) return;
        DeskBaseAPIRepository.networkInterface.getValidationRules(params, orgId).enqueue(new ValidationRulesHandler(this));
    }

}
