/*
 * Loads the portal's layouts using only params and the organisation id, and passes the reply to a
 * LayoutsAdapter given this task so it can reach layoutsCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class LayoutsTask extends RepositoryTask {
   public final ZDPortalCallback.LayoutsCallback layoutsCallback;

   public LayoutsTask(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback.LayoutsCallback callback, ZDPortalCallback.LayoutsCallback layoutsCallback) {
      super(repository, params, callback);
      this.layoutsCallback = layoutsCallback;
   }

   @Override
   public final void run() {
      super.run();
      // On an error from the base run, the message is logged through the SDK logger and the
      // layouts request is not sent.
      if(this.error != null) {
         ZohoDeskPortalSDK.Logger.checkAndLogMessage(this.error.getErrorMsg());
      } else {
         DeskBaseAPIRepository.networkInterface.getLayouts(this.params, this.orgId).enqueue(new LayoutsAdapter(this));
      }

   }
}
