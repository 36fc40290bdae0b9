/*
 * Turns the result of a comment delete call into calls on the deleteCallback held by a
 * DeleteTopicCommentTask: success reports the deletion, and failure forwards the exception
 * unchanged.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

public final class CommentDeleteHandler extends ApiResponseHandler {

    public final DeleteTopicCommentTask listener;

    public CommentDeleteHandler(DeleteTopicCommentTask listener) {
        this.listener = listener;
    }


    @Override
    public final void onSuccess(Object data) {

        // The response data is ignored; only the fact of success is reported.
        listener.deleteCallback.onCommentDeleted();
    }

    @Override
    public final void onError(ZDPortalException exception) {

        listener.deleteCallback.onException(exception);
    }
}
