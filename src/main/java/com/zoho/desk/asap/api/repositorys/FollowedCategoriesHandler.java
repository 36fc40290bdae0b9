/*
 * Delivers followed community categories to the categoriesCallback of a MyFollowedCategoriesTask,
 * casting success data to CommunityCategoriesList, and forwards errors to the same callback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;

public final class FollowedCategoriesHandler extends ApiResponseHandler {

    public final MyFollowedCategoriesTask listener;

    public FollowedCategoriesHandler(MyFollowedCategoriesTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object communityCategoryList) {

        // A null response passes the cast and reaches the callback as null.
        listener.categoriesCallback.onCommunityCategoriesDownloaded((CommunityCategoriesList) communityCategoryList);
    }

    @Override
    public final void onError(ZDPortalException exception) {

        listener.categoriesCallback.onException(exception);
    }
}
