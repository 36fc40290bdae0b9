/*
 * Runs a community topic search with the query held in params. The response goes to a
 * CommunityTopicsAdapter, which is given this task so it can report to topicsCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommunityTopicsSearchTask extends RepositoryTask {
   public final ZDPortalCallback.CommunityTopicsCallback topicsCallback;

   public CommunityTopicsSearchTask(AsapRepository repository, HashMap params, ZDPortalCallback.CommunityTopicsCallback callback, ZDPortalCallback.CommunityTopicsCallback topicsCallback) {
      super(repository, params, callback);
      this.topicsCallback = topicsCallback;
   }

   @Override
   public final void run() {
      super.run();
      // The call is queued only if the base run left error null.
      if(this.error == null) {
         DeskBaseAPIRepository.networkInterface.searchTopics(this.params, this.orgId).enqueue(new CommunityTopicsAdapter(this));
      }

   }
}
