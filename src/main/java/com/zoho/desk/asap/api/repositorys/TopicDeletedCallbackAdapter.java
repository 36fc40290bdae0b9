/*
 * Reports the result of a DeleteTopicRequest to its deleteTopicCallback: errors go to onException
 * and success goes to onTopicDeleted.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import okhttp3.ResponseBody;

public final class TopicDeletedCallbackAdapter extends ApiResponseHandler {
    public final DeleteTopicRequest owner;

    public TopicDeletedCallbackAdapter(final DeleteTopicRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.deleteTopicCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        ResponseBody responseBody = (ResponseBody) response;
        // onTopicDeleted takes no argument, so only the fact of success is passed on, not the
        // response body.
        owner.deleteTopicCallback.onTopicDeleted();
    }
}
