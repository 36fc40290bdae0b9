package com.zoho.accounts.zohoaccounts.networking;

/**
 * Receives the response of an asynchronous request.
 */
public interface SuccessListener {
    void onSuccess(IAMResponse response);
}
