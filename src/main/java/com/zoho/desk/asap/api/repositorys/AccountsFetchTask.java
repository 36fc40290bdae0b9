/*
 * Runs an accounts fetch. After the base task's run it either logs the error and stops, or
 * enqueues getAccounts with the request params and orgId and hands the response to an
 * AccountsHandler built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class AccountsFetchTask extends RepositoryTask {

    public final ZDPortalCallback.AccountsCallback accountsCallback;

    public AccountsFetchTask(final DeskBaseAPIRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.AccountsCallback callbackTaskRef, final ZDPortalCallback.AccountsCallback accountsCallback) {
        super(repositoryRef, mParams, callbackTaskRef);
        this.accountsCallback = accountsCallback;
    }

    @Override
    public final void run() {
        super.run();

        // An error set during super.run() is only logged. This method calls no callback for it,
        // and the request is never sent.
        if(error != null){
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(error.getErrorMsg());
            return;
        }

        DeskBaseAPIRepository.networkInterface.getAccounts(params, orgId).enqueue(new AccountsHandler(this));
    }
}
