/*
 * Fetches the widgets list. After the base task's run, an error is logged and stops the task.
 * Otherwise getWidgetsList is enqueued with the ASAP id read from the repository's prefUtil and
 * the params, and a WidgetsListCallbackAdapter built on this task handles the response.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class WidgetsListTask extends RepositoryTask {

    public final ZDPortalCallback.WidgetsListCallback widgetsCallback;
    /**
     * Kept so run() can read the id from prefUtil when the request is built, rather than at
     * construction.
     */
    public final DeskBaseAPIRepository repository;

    public WidgetsListTask(final DeskBaseAPIRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.WidgetsListCallback callbackTaskRef, final ZDPortalCallback.WidgetsListCallback widgetsCallback) {
        super(repositoryRef, mParams, callbackTaskRef);
        this.widgetsCallback = widgetsCallback;
        repository = repositoryRef;
    }

    @Override
    public final void run() {
        super.run();

        if(error != null){
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(error.getErrorMsg());
            return;
        }

        // orgId is not passed; the request carries only the ASAP id and params.
        DeskBaseAPIRepository.networkInterface.getWidgetsList(repository.prefUtil.getAsapId(), params).enqueue(new WidgetsListCallbackAdapter(this));
    }
}
