/*
 * Posts a form request with the given headers to the user-info URL on the executor's thread. It
 * then hands the result, the callback and the executor to a ResponseDispatchTask on the Handler's
 * thread.
 */
package com.zoho.accounts.externalportal;

import android.os.Handler;

import com.zoho.accounts.externalportal.listeners.IAMUserCallback;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class UserInfoRequestTask implements Runnable {

    public final String url;
    public final HashMap<String, String> headers;

    public final ExecutorService executor;
    public final Handler handler;
    public final IAMUserCallback callback;

    public UserInfoRequestTask(String url, HashMap<String, String> headers, Handler handler, IAMUserCallback callback, ExecutorService executor) {
        this.url = url;
        this.headers = headers;
        this.handler = handler;
        this.callback = callback;
        this.executor = executor;
    }


    @Override
    public void run() {
        IAMNetworkResponse response = NetworkingUtil.getInstance().postForm(url, null, headers);
        ResponseDispatchTask responseDispatchTask = new ResponseDispatchTask(response, callback, executor);
        // The network call stays off the handler's thread, and only the dispatch runs there;
        // RemoteAuthTask supplies a main-looper handler.
        handler.post(responseDispatchTask);
    }
}
