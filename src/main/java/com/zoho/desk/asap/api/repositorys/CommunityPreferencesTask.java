/*
 * Loads the community preferences through the shared network interface, using only params and the
 * organisation id. The response goes to a CommunityPreferenceAdapter, which reads
 * preferencesCallback from this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommunityPreferencesTask extends RepositoryTask {
   public final ZDPortalCallback.CommunityPreferenceCallback preferencesCallback;

   public CommunityPreferencesTask(AsapRepository repository, HashMap params, ZDPortalCallback.CommunityPreferenceCallback callback, ZDPortalCallback.CommunityPreferenceCallback preferencesCallback) {
      super(repository, params, callback);
      this.preferencesCallback = preferencesCallback;
   }

   @Override
   public final void run() {
      super.run();
      // Skipped when the base run reports an error.
      if(this.error == null) {
         DeskBaseAPIRepository.networkInterface.getCommunityPreferences(this.params, this.orgId).enqueue(new CommunityPreferenceAdapter(this));
      }

   }
}
