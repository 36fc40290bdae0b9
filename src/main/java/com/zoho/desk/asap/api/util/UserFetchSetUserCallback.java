/*
 * Completes the flow in UserFetchTokenCallback once the profile has been set. It notifies each
 * authentication contract, marks the user signed in, records the post-migration state and reports
 * success. Failures pass straight to the caller.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class UserFetchSetUserCallback implements ZDPortalCallback.SetUserCallback {
    public final UserFetchTokenCallback parent;

    public UserFetchSetUserCallback(UserFetchTokenCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onUserSetSuccess() {
        ZohoDeskAPIImpl api = parent.api;
        if (!api.authenticationContractList.isEmpty()) {
            for (APIProviderContract.AuthenticationContract authenticationContract : api.authenticationContractList) {
                authenticationContract.signInSuccess(api.context);
            }
        }
        // Unlike the login path, where LoginDelayedTask sets the flag before the profile fetch,
        // here the user is marked signed in only after the profile has been set.
        api.prefUtil.setUserSignedIn(true);
        api.prefUtil.setNewLoginAfterScopeMigration(2);
        parent.userCallback.onUserSetSuccess();
    }

    @Override
    public final void onException(ZDPortalException exception) {
        parent.userCallback.onException(exception);
    }
}
