/*
 * Fetches the profile info after the base run, always adding isAutoProvision=true to params; on a
 * base error it logs the message through the SDK logger and stops, otherwise a SetUserHandler
 * bound to this task handles the reply.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

public final class SetUserProfileTask extends RepositoryTask {

    public final ZDPortalCallback.SetUserCallback callback;
    /**
     * Hides the base repository field; both hold the same object.
     */
    public final DeskBaseAPIRepository repository;

    public SetUserProfileTask(DeskBaseAPIRepository repository, ZDPortalCallback.SetUserCallback caller, ZDPortalCallback.SetUserCallback callback) {
        super(repository, null, caller);
        this.repository = repository;
        this.callback = callback;
    }


    @Override
    public final void run() {
        super.run();
        params.put("isAutoProvision", String.valueOf(true));
        if (error != null) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(error.getErrorMsg());
            return;
        }
        DeskBaseAPIRepository.networkInterface.getProfileInfo(params, orgId).enqueue(new SetUserHandler(this));
    }
}
