/*
 * Task that posts a reply to a community topic comment: after the base run() step and an error
 * check, it sends commentBody with topicId and parentId through addCommunityCommentReply and hands
 * the result to a CommentReplyAddedHandler built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommunityAddCommentRequest extends RepositoryTask {

    public final JsonObject commentBody;
    public final String topicId;
    public final String parentId;
    public final ZDPortalCallback.CommunityAddCommentCallback addCallback;

    public CommunityAddCommentRequest(AsapRepository repository, HashMap params,
                               ZDPortalCallback.CommunityAddCommentCallback callback, JsonObject commentBody, String topicId, String parentId, ZDPortalCallback.CommunityAddCommentCallback addCallback) {
        super(repository, params, callback);
        this.commentBody = commentBody;
        this.topicId = topicId;
        this.parentId = parentId;
        this.addCallback = addCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            return;
        }
        // orgId is read at this point, after super.run(), so the value present now, such as one
        // TokenRequestCallback.onToken stored before calling run(), is the one passed.
        DeskBaseAPIRepository.networkInterface.addCommunityCommentReply(commentBody, topicId, parentId, params, orgId).enqueue(new CommentReplyAddedHandler(this));
    }


}
