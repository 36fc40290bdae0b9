/*
 * Delivers a finished result to its callback on the handler's thread, then shuts down the executor
 * that produced it. The constructor used fixes kind: 0 carries an IAMToken for an
 * IAMTokenCallback, and 1 carries an IAMNetworkResponse for an IAMUserCallback. run casts payload
 * and callback back according to kind.
 */
package com.zoho.accounts.externalportal;

import com.google.gson.Gson;
import com.zoho.accounts.externalportal.database.UserData;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.accounts.externalportal.listeners.IAMUserCallback;

import java.util.concurrent.ExecutorService;

public final class ResponseDispatchTask implements Runnable {

    public final Object callback;
    public final int kind;
    public final ExecutorService executor;

    public final Object payload;

    public ResponseDispatchTask(AccountsHandler accountsHandler, IAMToken result,
                                IAMTokenCallback callback, ExecutorService executor) {
        this.kind = 0;
        this.payload = result;
        this.callback = callback;
        this.executor = executor;
    }

    public ResponseDispatchTask(IAMNetworkResponse response, IAMUserCallback callback, ExecutorService executor) {
        this.kind = 1;
        this.payload = response;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        if(kind ==0) {
            AccountsHandler.dispatchToken((IAMToken)payload, (IAMTokenCallback) callback);
            // The executor is shut down on every path after the callback runs, so it cannot take
            // later tasks.
            executor.shutdownNow();
        }else {
            IAMNetworkResponse res_ = (IAMNetworkResponse) payload;
            IAMUserCallback callback_ = (IAMUserCallback) callback;
            try {
                if (res_.success) {
                    // The JSON body is turned back into a string and mapped onto UserData with
                    // Gson.
                    UserData data = new Gson().fromJson(res_.body.toString(), UserData.class);
                    callback_.onSuccess(data);
                    executor.shutdownNow();
                } else {
                    callback_.onFailure(res_.errorCode);
                    executor.shutdownNow();
                }
            } catch (Exception e) {
                callback_.onFailure(IAMErrorCodes.general_error);
                executor.shutdownNow();
            }
        }
    }

}
