package com.zoho.accounts.externalportal.listeners;

import com.zoho.accounts.externalportal.IAMErrorCodes;
import com.zoho.accounts.externalportal.database.UserData;

/**
 * Receives the result of a user info request: the parsed user, or the error that stopped it.
 */
public interface IAMUserCallback {

    void onSuccess(UserData userData);

    void onFailure(IAMErrorCodes error);
}
