/*
 * Reports a device detail update: the raw response text on success, or an IAMErrorCodes value on
 * failure.
 */
package com.zoho.accounts.zohoaccounts.listener;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;

public interface UpdateDeviceDetailListener {
    void onSuccess(String responseData);
    void onFailure(IAMErrorCodes error);
}
