/*
 * Requests translated values for ticket fields by enqueuing getTicketFieldsTranslatedValues with
 * params and orgId after the base task's run. The response goes to a
 * FieldsTranslatedValuesCallbackAdapter that receives this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TicketFieldsTranslatedValuesTask extends RepositoryTask {

    public final ZDPortalCallback.FieldsTranslatedValuesCallback translatedValuesCallback;

    public TicketFieldsTranslatedValuesTask(final SecondaryAPIRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.FieldsTranslatedValuesCallback callbackTaskRef, final ZDPortalCallback.FieldsTranslatedValuesCallback translatedValuesCallback) {
        super(repositoryRef, mParams, callbackTaskRef);
        this.translatedValuesCallback = translatedValuesCallback;
    }

    @Override
    public final void run() {
        super.run();

        // If super.run() set error, the task returns without sending the request or logging.
        if(error != null){
            return;
        }

        DeskBaseAPIRepository.networkInterface.getTicketFieldsTranslatedValues(params, orgId).enqueue(new FieldsTranslatedValuesCallbackAdapter(this));
    }
}
