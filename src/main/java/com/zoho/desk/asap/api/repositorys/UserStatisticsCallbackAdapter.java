/*
 * Bridges a user-statistics API response to the owning request: errors go to
 * statisticsCallback.onException, and a successful payload is cast to ASAPUserStatistics and
 * passed to onUserStatisticsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPUserStatistics;

/**
 * Callback adapter for {@link UserStatisticsRequest}.
 *
 * <p>Relays the downloaded {@link ASAPUserStatistics} and errors to the request's callback.
 */
public final class UserStatisticsCallbackAdapter extends ApiResponseHandler {

    public final UserStatisticsRequest owner;

    public UserStatisticsCallbackAdapter(UserStatisticsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.statisticsCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects an ASAPUserStatistics payload. Any other type throws
        // ClassCastException, and the callback is not reached.
        ASAPUserStatistics statistics = (ASAPUserStatistics) data;
        owner.statisticsCallback.onUserStatisticsDownloaded(statistics);
    }
}
