package com.zoho.accounts.externalportal;

import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;

class IAMClientSDK$2 implements IAMTokenCallback {
    @Override
    public void onToken(IAMToken token) {
        String accessToken = token.token;
        throw null;
    }

    @Override
    public void onError(IAMErrorCodes error) {
        throw null;
    }

    @Override
    public void onCancel() {

    }
}
