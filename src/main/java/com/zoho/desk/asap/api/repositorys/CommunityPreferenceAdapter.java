/*
 * Relays the outcome of a CommunityPreferencesTask request to its preferencesCallback: a
 * ZDPortalException goes to onException, and the parsed CommunityPreference goes to
 * onCommunityPreferenceDownloaded; nothing is cached or changed on the way.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityPreference;

public final class CommunityPreferenceAdapter extends ApiResponseHandler<CommunityPreference> {

    public final CommunityPreferencesTask owner;

    public CommunityPreferenceAdapter(CommunityPreferencesTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.preferencesCallback.onException(exception);
    }

    @Override
    public final void onSuccess(CommunityPreference response) {
        owner.preferencesCallback.onCommunityPreferenceDownloaded(response);
    }
}
