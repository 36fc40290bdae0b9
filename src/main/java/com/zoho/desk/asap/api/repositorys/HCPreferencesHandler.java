/*
 * Hands the response of an HCPrefTask request to that task's hcPrefCallback. Errors go to
 * onException as received, and success results are cast to ZDPHCPreferences for
 * onHCPrefDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ZDPHCPreferences;

public final class HCPreferencesHandler extends ApiResponseHandler {
    public final HCPrefTask owner;

    public HCPreferencesHandler(final HCPrefTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.hcPrefCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // A result of another type makes this cast throw ClassCastException.
        this.owner.hcPrefCallback.onHCPrefDownloaded((ZDPHCPreferences) result);
    }
}
