package com.zoho.accounts.externalportal.listeners;

import com.zoho.accounts.externalportal.IAMErrorCodes;
import com.zoho.accounts.externalportal.IAMToken;

/**
 * Callback to retrieve the token or error or cancel related to the user. The
 * calling client should register the callback to be called with the user action
 * result.
 */
public interface IAMTokenCallback {

    /**
     * Called when the token is retrieved successfully.
     * @param token {@link IAMToken object} related to the user.
     */
	
	void onToken(IAMToken token);

    /**
     * Called when a particular error occurs for the token request.
     * @param error {@link IAMErrorCodes enum} corresponding to the error.
     */
    
	void onError(IAMErrorCodes error);

    /**
     * Called when the user has cancelled the request.
     */
    
	void onCancel();
}
