/*
 * Searches articles by tag. Every search criterion travels in params, so no extra ids are stored,
 * and the result goes to an ArticlesListAdapter given this task so it can reach articlesCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ArticlesByTagSearchTask extends RepositoryTask {
   public final ZDPortalCallback.ArticlesCallback articlesCallback;

   public ArticlesByTagSearchTask(TertiaryAPIRepository repository, HashMap params, ZDPortalCallback.ArticlesCallback callback, ZDPortalCallback.ArticlesCallback articlesCallback) {
      super(repository, params, callback);
      this.articlesCallback = articlesCallback;
   }

   @Override
   public final void run() {
      super.run();
      if(this.error == null) {
         DeskBaseAPIRepository.networkInterface.articlesSearchByTag(this.params, this.orgId).enqueue(new ArticlesListAdapter(this));
      }

   }
}
