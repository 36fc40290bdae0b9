/*
 * Sets a user on the accounts SDK once portal setup succeeds. continueSetup stops with an error
 * when no accounts key is set. Otherwise it records the user name as the token and either removes
 * a signed-in user first, letting LogoutThenSetUserCallback retry setUserToken, or asks the IAM
 * client for a token. Setup failure goes straight to the caller's callback.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.accounts.externalportal.IAMClientSDK;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

public final class AccountsSetUserTask extends AbstractSetupCallback {

    public final ZohoDeskAPIImpl apiImpl;
    public final ZDPortalCallback.SetUserCallback setUserCallback;
    public final String userName;
    public final boolean force;

    @Override
    public final void continueSetup() {
        ZohoDeskAPIImpl apiImpl = this.apiImpl;
        if (TextUtils.isEmpty(apiImpl.iamAccountsKey)) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Accounts key is not valid. Authentication is not setup for this app.");
            setUserCallback.onException(new ZDPortalException("Accounts key is not valid. Authentication is not setup for this app."));
            return;
        }
        String userName = this.userName;
        apiImpl.userToken = userName;
        IAMClientSDK iamClientSDK = apiImpl.iamClientSDK;
        boolean force = this.force;
        // With a client present and a user signed in, the current user is removed first. The whole
        // set-user call is then repeated from the logout callback, whatever the logout outcome.
        if (iamClientSDK != null && apiImpl.prefUtil.isUserSignedIn()) {
            apiImpl.removeUser(new LogoutThenSetUserCallback(apiImpl, userName, setUserCallback, force));
        } else {
            apiImpl.forceLoginPrompt = force;
            UserFetchTokenCallback userCallback = new UserFetchTokenCallback(apiImpl, setUserCallback);
            IAMClientSDK sdk = apiImpl.iamClientSDK;
            String iamUserId = apiImpl.iamUserId;
            // Both branches pass the value of force as the last argument, so they differ only in
            // that flag.
            if (!force) {
                sdk.refreshTokenAsync(userName, userCallback, iamUserId, false);
            } else {
                sdk.refreshTokenAsync(userName, userCallback, iamUserId, true);
            }
        }
    }

    @Override
    public final void failSetup(ZDPortalException zdPortalException) {
        setUserCallback.onException(zdPortalException);
    }

    public AccountsSetUserTask(ZohoDeskAPIImpl apiImpl, Context context, ZDPortalCallback.SetUserCallback setUserCallback,
                               String userName, boolean force) {
        super(context);
        this.apiImpl = apiImpl;
        this.setUserCallback = setUserCallback;
        this.userName = userName;
        this.force = force;
    }
}
