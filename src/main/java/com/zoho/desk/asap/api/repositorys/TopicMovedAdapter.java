/*
 * Reports a MoveTopicTask outcome to its moveTopicCallback: a ZDPortalException goes to
 * onException, and on success the ResponseBody is not read and onTopicMoved is called.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import okhttp3.ResponseBody;

public final class TopicMovedAdapter extends ApiResponseHandler<ResponseBody> {

    public final MoveTopicTask owner;

    public TopicMovedAdapter(MoveTopicTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.moveTopicCallback.onException(exception);
    }

    @Override
    public final void onSuccess(ResponseBody response) {
        owner.moveTopicCallback.onTopicMoved();
    }


}
