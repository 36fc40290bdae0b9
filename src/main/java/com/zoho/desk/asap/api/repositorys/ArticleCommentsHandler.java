/*
 * Forwards the result of an article comments request to the ArticleCommentsTask's
 * commentsCallback, passing the ArticleCommentsList on success and the ZDPortalException on error.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ArticleCommentsList;

public final class ArticleCommentsHandler extends ApiResponseHandler {

    public final ArticleCommentsTask handler;

    public ArticleCommentsHandler(ArticleCommentsTask handler) {
        this.handler = handler;
    }

    @Override
    public final void onError(ZDPortalException error) {
        handler.commentsCallback.onException(error);
    }

    @Override
    public final void onSuccess(Object mapper) {
        // The cast is unchecked, so a mapper of another type throws ClassCastException and
        // commentsCallback is never called.
        ArticleCommentsList response = (ArticleCommentsList) mapper;
        handler.commentsCallback.onCommentsDownloaded(response);
    }
}
