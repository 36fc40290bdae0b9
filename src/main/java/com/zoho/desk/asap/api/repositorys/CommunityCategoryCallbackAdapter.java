/*
 * Bridges a single community-category API response to the owning task: errors go to
 * categoryCallback.onException, and a successful payload is cast to CommunityCategory and passed
 * to onCommunityCategoryDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityCategory;

/**
 * Callback adapter for {@link SingleCommunityCategoryTask}.
 *
 * <p>Relays the downloaded {@link CommunityCategory} and errors to the task's callback.
 */
public final class CommunityCategoryCallbackAdapter extends ApiResponseHandler {

    public final SingleCommunityCategoryTask owner;

    public CommunityCategoryCallbackAdapter(SingleCommunityCategoryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.categoryCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects a CommunityCategory payload. Any other type throws ClassCastException,
        // and the callback is then never told of the result.
        CommunityCategory category = (CommunityCategory) data;
        owner.categoryCallback.onCommunityCategoryDownloaded(category);
    }
}
