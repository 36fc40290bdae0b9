/*
 * Passes the result of a UserBadgesTask request to that task's badgesCallback. Failures go to
 * onException as received, and successes are cast to ASAPBadges for onBadgesDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPBadges;

public final class BadgesResultHandler extends ApiResponseHandler {
    public final UserBadgesTask owner;

    public BadgesResultHandler(final UserBadgesTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.badgesCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // The cast throws ClassCastException if the result is not an ASAPBadges.
        this.owner.badgesCallback.onBadgesDownloaded((ASAPBadges) result);
    }
}
