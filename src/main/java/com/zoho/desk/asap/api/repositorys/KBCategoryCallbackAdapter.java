package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.KBCategory;

/**
 * Callback adapter for {@link KBCategoryRequest}.
 *
 * <p>Relays the downloaded {@link KBCategory} and errors to the request's callback.
 */
public final class KBCategoryCallbackAdapter extends ApiResponseHandler {

    /**
     * The request whose categoryCallback receives either the downloaded category or the exception.
     */
    public final KBCategoryRequest owner;

    public KBCategoryCallbackAdapter(KBCategoryRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.categoryCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the parsed response is a KBCategory; any other type throws
        // ClassCastException.
        KBCategory category = (KBCategory) data;
        owner.categoryCallback.onKBCategoryDownloaded(category);
    }
}
