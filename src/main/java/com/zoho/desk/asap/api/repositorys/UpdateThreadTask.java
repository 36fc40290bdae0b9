/*
 * Sends an update for one ticket thread: the prepared thread JSON, the thread id and the ticket id
 * go to updateThread with params and the organisation id. A ThreadDetailsAdapter given this task
 * then reports the reply through threadCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class UpdateThreadTask extends RepositoryTask {
   public final ZDPortalCallback.ThreadDetailsCallback threadCallback;
   /**
    * Passed to updateThread as given; this task neither builds nor checks it.
    */
   public final JsonObject threadJson;
   public final String threadId;
   public final String ticketId;

   public UpdateThreadTask(SecondaryAPIRepository repository, HashMap params, ZDPortalCallback.ThreadDetailsCallback callback, JsonObject threadJson, String threadId, String ticketId, ZDPortalCallback.ThreadDetailsCallback threadCallback) {
      super(repository, params, callback);
      this.threadJson = threadJson;
      this.threadId = threadId;
      this.ticketId = ticketId;
      this.threadCallback = threadCallback;
   }

   @Override
   public final void run() {
      super.run();
      if(this.error == null) {
         DeskBaseAPIRepository.networkInterface.updateThread(this.threadJson, this.threadId, this.ticketId, this.params, this.orgId).enqueue(new ThreadDetailsAdapter(this));
      }

   }
}
