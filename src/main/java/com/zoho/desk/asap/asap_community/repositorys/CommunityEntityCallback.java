/*
 * Handles portal replies for adding a topic, updating a comment and downloading a category,
 * turning each result into a local database update or a local entity before calling onSuccess.
 * Entities come from a Gson round trip through the repo's gson: the API object is serialized to
 * JSON and parsed back as the entity class, so fields match by their JSON names. Errors go to
 * onFailure, and mode only decides whether a null exception is rejected first.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.functions.Function1;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity;

import kotlin.jvm.internal.Intrinsics;

public final class CommunityEntityCallback implements ZDPortalCallback.CommunityAddTopicCallback, ZDPortalCallback.CommunityUpdateCommentCallback, ZDPortalCallback.CommunityCategoryCallback {

    public final int mode;

    public final CommunityAPIRepo repo;

    public final Function1 onSuccess;

    public final Function1 onFailure;

    public CommunityEntityCallback(CommunityAPIRepo commuAPIRepo, Function1 func, Function1 func2, int i) {
        this.mode = i;
        this.repo = commuAPIRepo;
        this.onSuccess = func;
        this.onFailure = func2;
    }

    @Override
    public final void onException(ZDPortalException zDPortalException) {
        switch (this.mode) {
            case 0:
                // getClass dereferences the exception, so in mode 0 and any mode other than 1 a
                // null exception throws NullPointerException; mode 1 forwards it unchecked.
                zDPortalException.getClass();
                this.onFailure.invoke(zDPortalException);
                return;
            case 1:
                this.onFailure.invoke(zDPortalException);
                return;
            default:
                zDPortalException.getClass();
                this.onFailure.invoke(zDPortalException);
                return;
        }
    }

    @Override
    public void onTopicAdded(CommunityTopic communityTopic) {
        communityTopic.getClass();
        String topicStatus = communityTopic.getStatus();
        // Intrinsics.areEqual is null-safe, so a null status counts as not awaiting approval and
        // still marks the topic's category as followed. Only a topic whose status is
        // AWAITINGAPPROVAL skips the local update.
        if (!Intrinsics.areEqual(topicStatus, "AWAITINGAPPROVAL")) {
            CommunityAPIRepo communityAPIRepo = this.repo;
            communityAPIRepo.getCommunityDatabase().deskCommunityCategoryDAO().updateFollowing(communityTopic.getCategoryId(), true);
        }
        this.onSuccess.invoke(communityTopic);
    }

    @Override
    public void onTopicCommentUpdated(CommunityTopicComment communityTopicComment) {
        CommunityAPIRepo communityAPIRepo = this.repo;
        // Serializing and then parsing places the comment's JSON fields into a
        // CommunityTopicCommentEntity without a hand-written mapper.
        Object jsonElement = communityAPIRepo.gson.fromJson(communityAPIRepo.gson.toJson(communityTopicComment), CommunityTopicCommentEntity.class);
        jsonElement.getClass();
        this.onSuccess.invoke(jsonElement);
    }

    @Override
    public void onCommunityCategoryDownloaded(CommunityCategory communityCategory) {
        communityCategory.getClass();
        CommunityAPIRepo communityAPIRepo = this.repo;
        Object jsonElement = communityAPIRepo.gson.fromJson(communityAPIRepo.gson.toJson(communityCategory), CommunityCategoryEntity.class);
        jsonElement.getClass();
        this.onSuccess.invoke(jsonElement);
    }

}
