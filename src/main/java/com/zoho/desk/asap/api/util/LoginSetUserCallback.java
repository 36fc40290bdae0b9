/*
 * Completes a login after LoginDelayedTask has fetched the profile. It notifies the authentication
 * contracts, records the post-migration login state and reports success to the set-user callback.
 * It reaches everything through LoginDelayedTask's LoginTokenCallback.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class LoginSetUserCallback implements ZDPortalCallback.SetUserCallback {
    public final LoginDelayedTask parent;

    public LoginSetUserCallback(LoginDelayedTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onUserSetSuccess() {
        LoginTokenCallback loginCallback = parent.loginCallback;
        if (!loginCallback.api.authenticationContractList.isEmpty()) {
            for (APIProviderContract.AuthenticationContract authenticationContract : loginCallback.api.authenticationContractList) {
                authenticationContract.signInSuccess(loginCallback.api.context);
            }
        }
        // The preference is set before the caller is notified, so code run from onUserSetSuccess
        // already sees the value 2.
        ZohoDeskPrefUtil.getInstance(loginCallback.api.context).setNewLoginAfterScopeMigration(2);
        loginCallback.userCallback.onUserSetSuccess();
    }

    @Override
    public final void onException(ZDPortalException exception) {
        parent.loginCallback.userCallback.onException(exception);
    }
}
