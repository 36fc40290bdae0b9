/*
 * Bridges a community-categories API response to the owning request: errors go to the request's
 * forumsCallback.onException, and a successful payload is cast to CommunityCategoriesList and
 * passed to onCommunityCategoriesDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;

/**
 * Callback adapter for {@link CommunityCategoriesRequest}.
 *
 * <p>Relays the downloaded {@link CommunityCategoriesList} and errors to the request's callback.
 */
public final class CommunityCategoriesCallbackAdapter extends ApiResponseHandler {

    public final CommunityCategoriesRequest owner;

    public CommunityCategoriesCallbackAdapter(CommunityCategoriesRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.forumsCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects the handler to deliver a CommunityCategoriesList. Any other payload
        // type throws ClassCastException before the callback runs.
        CommunityCategoriesList categories = (CommunityCategoriesList) data;
        owner.forumsCallback.onCommunityCategoriesDownloaded(categories);
    }
}
