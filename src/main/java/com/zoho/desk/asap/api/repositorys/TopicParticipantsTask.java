/*
 * Fetches the participants of one community topic by id. The reply goes to a
 * UsersListCallbackAdapter, which is given this task so it can reach participantsCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TopicParticipantsTask extends RepositoryTask {
   public final ZDPortalCallback.UsersCallback participantsCallback;
   public final String topicId;

   public TopicParticipantsTask(AsapRepository repository, HashMap params, ZDPortalCallback.UsersCallback callback, String topicId, ZDPortalCallback.UsersCallback participantsCallback) {
      super(repository, params, callback);
      this.topicId = topicId;
      this.participantsCallback = participantsCallback;
   }

   @Override
   public final void run() {
      super.run();
      // The request is sent only when the base run has not set error.
      if(this.error == null) {
         DeskBaseAPIRepository.networkInterface.getTopicParticipants(this.topicId, this.params, this.orgId).enqueue(new UsersListCallbackAdapter(this));
      }

   }
}
