package com.zoho.accounts.zohoaccounts;

/**
 * Receives the outcome of a device verification: verified, unverified with the token that
 * continues verification, or failed.
 */
public interface DeviceVerifyCallback {

    void verifiedDevice();

    void unVerifiedDevice(String incToken);

    void onFailure(IAMErrorCodes errorCode);
}
