/*
 * Runnable that gives a finished token response to the SDK's parseTokenResponse, using the shared
 * static tokenCallback, and then stops its executor with shutdownNow.
 */
package com.zoho.accounts.externalportal;

import java.util.concurrent.ExecutorService;

public final class ResponseCallbackTask implements Runnable {
    public final NetworkingUtil.Response response;
    public final IAMClientSDK sdk;
    public final ExecutorService executor;
    public final int mode;

    public ResponseCallbackTask(IAMClientSDK sdk, NetworkingUtil.Response response, ExecutorService executor, int mode) {
        this.mode = mode;
        this.sdk = sdk;
        this.response = response;
        this.executor = executor;
    }

    @Override
    public void run() {
        // Mode 0 and every other value take identical steps, so mode does not change the outcome.
        switch (mode) {
            case 0:
                sdk.parseTokenResponse(response, IAMClientSDK.tokenCallback);
                executor.shutdownNow();

                break;
            default:
                sdk.parseTokenResponse(response, IAMClientSDK.tokenCallback);
                executor.shutdownNow();

        }
    }
}
