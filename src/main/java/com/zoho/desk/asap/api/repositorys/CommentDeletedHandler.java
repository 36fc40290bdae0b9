/*
 * Reports a comment deletion back through the owning CommentDeleteRequest's deleteCallback, and
 * forwards failures to onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

public final class CommentDeletedHandler extends ApiResponseHandler {
    public final CommentDeleteRequest owner;

    public CommentDeletedHandler(final CommentDeleteRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.deleteCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // The result object is ignored: success carries no payload, only the onCommentDeleted
        // signal.
        this.owner.deleteCallback.onCommentDeleted();
    }
}
