/*
 * Sends a KBCategoriesTask reply to that task's categoriesCallback: a failure reaches onException
 * with its ZDPortalException, and a parsed KBCategoriesList reaches onKBCategoriesDownloaded as
 * received.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.KBCategoriesList;

public final class KBCategoriesAdapter extends ApiResponseHandler<KBCategoriesList> {

    public final KBCategoriesTask owner;

    public KBCategoriesAdapter(KBCategoriesTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.categoriesCallback.onException(exception);
    }

    @Override
    public final void onSuccess(KBCategoriesList response) {
        owner.categoriesCallback.onKBCategoriesDownloaded(response);
    }
}
