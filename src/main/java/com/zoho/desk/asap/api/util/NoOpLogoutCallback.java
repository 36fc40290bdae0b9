/*
 * Logout callback that ignores both outcomes, for logouts whose result nobody needs to act on.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class NoOpLogoutCallback implements ZDPortalCallback.LogoutCallback {

    @Override
    public final void onLogoutSuccess() {
    }

    @Override
    public final void onException(ZDPortalException zdPortalException) {
    }
}
