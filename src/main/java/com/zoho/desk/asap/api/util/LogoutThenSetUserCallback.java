/*
 * Continues a set-user request after the current user is removed. Both the success and the error
 * outcome call setUserToken again with the same user name, callback and force flag, so a failed
 * logout does not stop the new sign-in.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class LogoutThenSetUserCallback implements
        ZDPortalCallback.LogoutCallback {

    public final ZohoDeskAPIImpl apiImpl;
    public final String userName;
    public final ZDPortalCallback.SetUserCallback setUserCallback;
    public final boolean force;


    public LogoutThenSetUserCallback(ZohoDeskAPIImpl apiImpl, String userName,
                                     ZDPortalCallback.SetUserCallback setUserCallback, boolean force) {
        this.apiImpl = apiImpl;
        this.userName = userName;
        this.setUserCallback = setUserCallback;
        this.force = force;
    }

    @Override
    public final void onException(ZDPortalException zdPortalException) {
        ZDPortalCallback.SetUserCallback setUserCallback = this.setUserCallback;
        boolean force = this.force;
        apiImpl.setUserToken(userName, setUserCallback, force);
    }

    @Override
    public final void onLogoutSuccess() {
        ZDPortalCallback.SetUserCallback setUserCallback = this.setUserCallback;
        boolean force = this.force;
        // The caller's SetUserCallback receives the outcome of this second call, never the logout
        // result itself.
        apiImpl.setUserToken(userName, setUserCallback, force);
    }
}
