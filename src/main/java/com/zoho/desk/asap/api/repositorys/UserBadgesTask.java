/*
 * Loads the badges of one user by id and sends the reply to a BadgesResultHandler given this task
 * so it can reach badgesCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class UserBadgesTask extends RepositoryTask {
   public final ZDPortalCallback.BadgesCallback badgesCallback;
   public final String userId;

   public UserBadgesTask(PortalRepository repository, HashMap params, ZDPortalCallback.BadgesCallback callback, String userId, ZDPortalCallback.BadgesCallback badgesCallback) {
      super(repository, params, callback);
      this.userId = userId;
      this.badgesCallback = badgesCallback;
   }

   @Override
   public final void run() {
      super.run();
      // On an error from the base run, its message is logged through the SDK logger and the badges
      // request is not sent.
      if(this.error != null) {
         ZohoDeskPortalSDK.Logger.checkAndLogMessage(this.error.getErrorMsg());
      } else {
         DeskBaseAPIRepository.networkInterface.getUserBadges(this.userId, this.params, this.orgId).enqueue(new BadgesResultHandler(this));
      }

   }
}
