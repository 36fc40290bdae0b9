/*
 * Relays the comment list of a community topic to the owning CommunityTopicCommentsTask's
 * commentsCallback: exceptions go to onException and the list goes to
 * onCommunityTopicCommentsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import java.util.List;

/**
 * The response type is a raw List, so element types are not checked here.
 */
public final class TopicCommentListCallbackAdapter extends ApiResponseHandler<List> {
   public final CommunityTopicCommentsTask owner;

   public TopicCommentListCallbackAdapter(CommunityTopicCommentsTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.commentsCallback.onException(exception);
   }

   @Override
   public final void onSuccess(List list) {
      this.owner.commentsCallback.onCommunityTopicCommentsDownloaded(list);
   }
}
