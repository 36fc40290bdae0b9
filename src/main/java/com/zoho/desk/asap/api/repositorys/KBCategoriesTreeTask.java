/*
 * Requests the knowledge-base category tree under the given category id. The response goes to a
 * KBCategoryHandler, which reads kbCategoryCallback from this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class KBCategoriesTreeTask extends RepositoryTask {
   public final ZDPortalCallback.KBCategoryCallback kbCategoryCallback;
   public final String categoryId;

   /**
    * Here the category id comes after the callbacks, unlike the id-first argument order of several
    * sibling tasks, so callers must keep this order.
    */
   public KBCategoriesTreeTask(TertiaryAPIRepository repository, HashMap params, ZDPortalCallback.KBCategoryCallback callback, ZDPortalCallback.KBCategoryCallback kbCategoryCallback, String categoryId) {
      super(repository, params, callback);
      this.kbCategoryCallback = kbCategoryCallback;
      this.categoryId = categoryId;
   }

   @Override
   public final void run() {
      super.run();
      if(this.error == null) {
         KBCategoryHandler handler = new KBCategoryHandler(this);
         DeskBaseAPIRepository.networkInterface.getKBCategoriesTree(this.categoryId, this.params, this.orgId).enqueue(handler);
      }

   }
}
