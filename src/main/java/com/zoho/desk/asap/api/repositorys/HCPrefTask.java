/*
 * Fetches help-centre preferences for the help-centre id kept in the repository's prefUtil, and
 * sends the reply to an HCPreferencesHandler given this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class HCPrefTask extends RepositoryTask {
   public final DeskBaseAPIRepository repository;
   public final ZDPortalCallback.HCPrefCallback hcPrefCallback;

   public HCPrefTask(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback.HCPrefCallback callback, ZDPortalCallback.HCPrefCallback hcPrefCallback) {
      super(repository, params, callback);
      this.repository = repository;
      this.hcPrefCallback = hcPrefCallback;
   }

   @Override
   public final void run() {
      super.run();
      // An error from the base run is logged by its message through the SDK logger, and no request
      // is made.
      if(this.error != null) {
         ZohoDeskPortalSDK.Logger.checkAndLogMessage(this.error.getErrorMsg());
      } else {
         HCPreferencesHandler handler = new HCPreferencesHandler(this);
         // The help-centre id is read from prefUtil at run time rather than passed in.
         DeskBaseAPIRepository.networkInterface.getHCPref(this.repository.prefUtil.getHCId(), this.params, this.orgId).enqueue(handler);
      }

   }
}
