package com.zoho.accounts.zohoaccounts;

import java.util.Map;

/**
 * Receives the authorization headers fetched for the current user, or the error that stopped
 * the fetch.
 */
public interface HeaderHandler {

    void onHeaderFetchComplete(Map<String, String> headers);

    void onHeaderFetchFailed(IAMErrorCodes errorCode);
}
