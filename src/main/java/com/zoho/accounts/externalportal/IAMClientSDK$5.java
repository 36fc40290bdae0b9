package com.zoho.accounts.externalportal;

import com.zoho.accounts.externalportal.listeners.OnLogoutListener;

class IAMClientSDK$5 implements OnLogoutListener {
    @Override
    public void onLogoutSuccess() {
        throw null;
    }

    @Override
    public void onLogoutFailure() {
        throw null;
    }
}
