/*
 * Fetches the articles related to one article within a given portal, once the base run leaves
 * error null. Article id and portal id are each sent as their own argument, ahead of params and
 * orgId. The reply goes to a KBArticlesCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class RelatedArticlesRequest extends RepositoryTask {

    public final String articleId;

    /**
     * Sent as a separate argument from orgId, which comes from the base task.
     */
    public final String portalId;

    public final ZDPortalCallback.ArticlesCallback articlesCallback;

    public RelatedArticlesRequest(
            TertiaryAPIRepository outerInstance, HashMap params,
            ZDPortalCallback.ArticlesCallback callback,
            String articleId, String portalId,
            ZDPortalCallback.ArticlesCallback articlesCallback) {
        super(outerInstance, params, callback);
        this.articleId = articleId;

        this.portalId = portalId;

        this.articlesCallback = articlesCallback;
    }

    @Override
    public final void run() {

        super.run();

        // Make copies of final-declared variables
        final String articleId = this.articleId;
        final String portalId = this.portalId;

        if (error != null) {
            return;
        }
        // Argument order is article id, then portal id, then params and orgId.
        DeskBaseAPIRepository.networkInterface
                .getRelatedArticles(articleId, portalId, params, orgId)
                .enqueue(new KBArticlesCallbackAdapter(RelatedArticlesRequest.this));
    }
}
