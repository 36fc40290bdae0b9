/*
 * Marks the user as signed in in preferences when a set-user call succeeds; errors leave the
 * stored signed-in flag unchanged.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class SetUserSignedInCallback implements
        ZDPortalCallback.SetUserCallback {

    public final ZohoDeskAPIImpl apiImpl;

    public SetUserSignedInCallback(ZohoDeskAPIImpl apiImpl) {
        this.apiImpl = apiImpl;
    }

    @Override
    public final void onException(ZDPortalException zdPortalException) {
    }

    @Override
    public final void onUserSetSuccess() {
        apiImpl.prefUtil.setUserSignedIn(true);
    }
}
