/*
 * Fetches one community category by id and passes the reply to a CommunityCategoryCallbackAdapter
 * built with this task, so the adapter can reach categoryCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class SingleCommunityCategoryTask extends RepositoryTask {
   public final ZDPortalCallback.CommunityCategoryCallback categoryCallback;
   public final String categoryId;

   public SingleCommunityCategoryTask(AsapRepository repository, HashMap params, ZDPortalCallback.CommunityCategoryCallback callback, String categoryId, ZDPortalCallback.CommunityCategoryCallback categoryCallback) {
      super(repository, params, callback);
      this.categoryId = categoryId;
      this.categoryCallback = categoryCallback;
   }

   @Override
   public final void run() {
      super.run();
      // The request is queued only when the base run left error null; the category id is not
      // checked here.
      if(this.error == null) {
         DeskBaseAPIRepository.networkInterface.getSingleCommunityCategory(this.categoryId, this.params, this.orgId).enqueue(new CommunityCategoryCallbackAdapter(this));
      }

   }
}
