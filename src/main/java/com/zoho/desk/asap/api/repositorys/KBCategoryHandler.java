/*
 * Delivers a KBCategoriesTreeTask result to its kbCategoryCallback. Errors are passed to
 * onException unchanged, and success is cast to a single KBCategory for onKBCategoryDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.KBCategory;

public final class KBCategoryHandler extends ApiResponseHandler {
    public final KBCategoriesTreeTask owner;

    public KBCategoryHandler(final KBCategoriesTreeTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.kbCategoryCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // A result of any other type throws ClassCastException.
        this.owner.kbCategoryCallback.onKBCategoryDownloaded((KBCategory) result);
    }
}
