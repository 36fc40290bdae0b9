package com.zoho.accounts.externalportal;

import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;

class IAMClientSDK$3 implements IAMTokenCallback {

    @Override
    public void onToken(IAMToken token) {
    }

    @Override
    public void onError(IAMErrorCodes error) {

    }

    @Override
    public void onCancel() {

    }
}
