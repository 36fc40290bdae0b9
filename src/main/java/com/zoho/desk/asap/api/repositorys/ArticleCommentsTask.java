/*
 * Fetches the comments of an article, scoped by a parent id. It enqueues getArticleComments once
 * the base task's run leaves no error, and the outcome goes to an ArticleCommentsHandler built on
 * this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ArticleCommentsTask extends RepositoryTask {

    public final String articleId;
    public final String parentId;
    public final ZDPortalCallback.ArticleCommentsCallback commentsCallback;

    public ArticleCommentsTask(final TertiaryAPIRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.ArticleCommentsCallback callbackTaskRef, final String articleId, final String parentId, final ZDPortalCallback.ArticleCommentsCallback commentsCallback) {
        super(repositoryRef, mParams, callbackTaskRef);

        this.articleId        = articleId;
        this.parentId         = parentId;
        this.commentsCallback = commentsCallback;
    }

    @Override
    public final void run() {
        super.run();

        // If super.run() set error, the method returns with no request and no log.
        if(error != null){
            return;
        }

        // articleId and parentId are passed in that order, ahead of params and orgId.
        DeskBaseAPIRepository.networkInterface.getArticleComments(articleId, parentId, params, orgId).enqueue(new ArticleCommentsHandler(this));
    }
}
