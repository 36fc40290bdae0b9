/*
 * Delivers the community categories response to the owning CommunityCategoriesTask's callback.
 * Errors reach onException unchanged, and success is cast to CommunityCategoriesList and handed to
 * onCommunityCategoriesDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;

public final class CommunityCategoriesHandler extends ApiResponseHandler {
    public final CommunityCategoriesTask owner;

    public CommunityCategoriesHandler(final CommunityCategoriesTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.callback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // The cast assumes the response is a CommunityCategoriesList; any other type throws
        // ClassCastException.
        this.owner.callback.onCommunityCategoriesDownloaded((CommunityCategoriesList) result);
    }
}
