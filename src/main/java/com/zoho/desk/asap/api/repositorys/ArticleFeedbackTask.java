/*
 * Posts one feedback entry for an article. The feedback map is turned into JSON by the
 * repository's mapToJson, then sent with the article id, feedback type, query params and
 * organisation id, and a FeedbackPostHandler given this task handles the reply.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ArticleFeedbackTask extends RepositoryTask {
   public final String articleId;
   public final String feedbackType;
   public final HashMap feedbackData;
   public final ZDPortalCallback.ArticleFeedbackCallback feedbackCallback;
   /**
    * Kept as a TertiaryAPIRepository so run can call mapToJson on it.
    */
   public final TertiaryAPIRepository repository;

   public ArticleFeedbackTask(TertiaryAPIRepository repository, HashMap params, ZDPortalCallback.ArticleFeedbackCallback callback, String articleId, String feedbackType, HashMap feedbackData, ZDPortalCallback.ArticleFeedbackCallback feedbackCallback) {
      super(repository, params, callback);
      this.repository = repository;
      this.articleId = articleId;
      this.feedbackType = feedbackType;
      this.feedbackData = feedbackData;
      this.feedbackCallback = feedbackCallback;
   }

   @Override
   public final void run() {
      super.run();
      // Nothing is converted or sent when the base run has set error.
      if(this.error == null) {
         DeskBaseAPIRepository.networkInterface.articleFeedback(this.articleId, this.feedbackType, this.repository.mapToJson(this.feedbackData), this.params, this.orgId).enqueue(new FeedbackPostHandler(this));
      }

   }
}
