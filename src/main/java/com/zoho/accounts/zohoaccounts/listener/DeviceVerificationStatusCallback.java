/*
 * Reports a device verification outcome: success, or an IAMErrorCodes failure.
 */
package com.zoho.accounts.zohoaccounts.listener;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;

public interface DeviceVerificationStatusCallback {
    void deviceVerified();
    void onError(IAMErrorCodes iamErrorCodes);
}
