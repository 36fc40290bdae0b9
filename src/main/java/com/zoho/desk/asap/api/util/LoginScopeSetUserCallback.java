/*
 * Finishes a sign-in begun by SignInRunnable once the profile has been set. It notifies each
 * registered authentication contract, records the post-migration login state and tells the
 * caller's set-user callback. Failures go straight to that callback.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class LoginScopeSetUserCallback implements ZDPortalCallback.SetUserCallback {
    public final SignInRunnable parent;

    public LoginScopeSetUserCallback(SignInRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onUserSetSuccess() {
        SignupTokenCallback signupCallback = parent.signupCallback;
        // The isEmpty guard changes nothing, since looping over an empty list does nothing; each
        // contract gets the API object's context.
        if (!signupCallback.apiImpl.authenticationContractList.isEmpty()) {
            for (APIProviderContract.AuthenticationContract authenticationContract : signupCallback.apiImpl.authenticationContractList) {
                authenticationContract.signInSuccess(signupCallback.apiImpl.context);
            }
        }
        // Writes 2, the same value that LoginSetUserCallback and UserFetchSetUserCallback write,
        // before the caller is told of success.
        ZohoDeskPrefUtil.getInstance(signupCallback.apiImpl.context).setNewLoginAfterScopeMigration(2);
        signupCallback.setUserCallback.onUserSetSuccess();
    }

    @Override
    public final void onException(ZDPortalException exception) {
        parent.signupCallback.setUserCallback.onException(exception);
    }
}
