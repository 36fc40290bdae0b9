/*
 * Refreshes an access token on a background thread through AccountsHandler.refreshAccessToken. It
 * then posts a kind-0 ResponseDispatchTask through the handler, so the callback receives the token
 * and the executor is shut down.
 */
package com.zoho.accounts.externalportal;

import android.os.Handler;

import com.zoho.accounts.externalportal.database.TokenTable;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;

import java.util.concurrent.ExecutorService;

public final class TokenFetchTask implements Runnable {

    public final AccountsHandler accountsHandler;
    public final String code;
    public final String clientId;
    public final TokenTable tokenTable;
    public final Handler handler;
    public final IAMTokenCallback callback;
    public final ExecutorService executor;


    public TokenFetchTask(AccountsHandler accountsHandler, String code, String clientId,
                          TokenTable tokenTable, Handler handler, IAMTokenCallback callback,
                          ExecutorService executor) {
        this.accountsHandler = accountsHandler;
        this.code = code;
        this.clientId = clientId;
        this.tokenTable = tokenTable;
        this.handler = handler;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        IAMToken result = null;
        try {
            result = AccountsHandler.refreshAccessToken(code, clientId, tokenTable);
        } catch (Exception ze) {
                // Any exception becomes an IAMToken carrying an error code matched by name from
                // its message, ignoring case. A message of 'NETWORK_ERROR' maps to that code, and
                // anything unmatched maps to general_error.
                result = new IAMToken(Util.toErrorCode(ze.getMessage()));
        }
        ResponseDispatchTask taskRunnable = new ResponseDispatchTask(
                accountsHandler, result, callback, executor);
        handler.post(taskRunnable);
    }

}
