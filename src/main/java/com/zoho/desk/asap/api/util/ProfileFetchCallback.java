/*
 * Saves a fetched user profile into preferences during setup. A null profile or an error is
 * ignored, and neither affects whether setup continues.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskUserProfile;

public final class ProfileFetchCallback implements ZDPortalCallback.UserDetailsCallback {

    public final AbstractSetupCallback setupCallback;

    public ProfileFetchCallback(AbstractSetupCallback setupCallback) {
        this.setupCallback = setupCallback;
    }

    @Override
    public final void onUserDetailsSuccess(DeskUserProfile userProfile) {
        if (userProfile != null) {
            // Writes through the setup callback's own preference helper, so the profile lands in
            // the same store that setup uses.
            setupCallback.prefUtil.setUserPref(userProfile);
        }
    }

    @Override
    public final void onException(ZDPortalException zdPortalException) {
    }
}
