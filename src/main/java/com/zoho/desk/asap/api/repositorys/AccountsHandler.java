/*
 * Forwards the result of an accounts request to the owning AccountsFetchTask's accountsCallback,
 * passing the parsed ASAPAccounts on success and the ZDPortalException on error.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPAccounts;

public final class AccountsHandler extends ApiResponseHandler {

    public final AccountsFetchTask handler;

    public AccountsHandler(AccountsFetchTask handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(Object mapper) {
        // The cast is unchecked, so a mapper of any other type throws ClassCastException here
        // before the callback is reached.
        ASAPAccounts accounts = (ASAPAccounts) mapper;
        handler.accountsCallback.onAccountsDownloaded(accounts);
    }

    @Override
    public final void onError(ZDPortalException error) {
        handler.accountsCallback.onException(error);
    }
}
