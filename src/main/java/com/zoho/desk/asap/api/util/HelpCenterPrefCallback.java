/*
 * Bridges the help center preferences fetch back into setup: it saves the preferences when present
 * and then resumes setup.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ZDPHCPreferences;

public final class HelpCenterPrefCallback implements ZDPortalCallback.HCPrefCallback {

    public final AbstractSetupCallback setupCallback;

    public HelpCenterPrefCallback(AbstractSetupCallback setupCallback) {
        this.setupCallback = setupCallback;
    }

    @Override
    public void onHCPrefDownloaded(ZDPHCPreferences zdphcPreferences) {
        AbstractSetupCallback setupCallback = this.setupCallback;
        if (zdphcPreferences != null) {
            ZohoDeskPrefUtil.getInstance(setupCallback.context).saveHCPreferences(zdphcPreferences);
        }
        setupCallback.continueSetup();
    }

    @Override
    public void onException(ZDPortalException zdPortalException) {
        // A failed fetch still resumes setup, so missing preferences never block it; nothing is
        // saved in this case.
        setupCallback.continueSetup();
    }
}
