/*
 * Handles the reply to a topic update. Unless the topic is awaiting approval or skipLocalUpdate is
 * set, it first refreshes local data and then passes the API topic to onSuccess. With
 * useCategoryCache set, it only marks the topic's category as followed. Otherwise it maps the
 * topic to a TopicEntity and, inside one transaction, merges it into the stored row found by
 * topicId. Failures go to onFailure after a null check.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.functions.Function1;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.asap_community.entities.TopicBaseEntity;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;
import com.zoho.desk.asap.asap_community.localdata.CommunityTopicQueries;
import com.zoho.desk.asap.asap_community.localdata.TopicDaoImpl;

import unnamed.LocalDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class CommunityTopicUpdateCallback implements ZDPortalCallback.CommunityUpdateTopicCallback {

    public final boolean skipLocalUpdate;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final String topicId;
    public final CommunityAPIRepo repo;
    /**
     * Chooses between the category-follow update and the stored-topic merge; it has no effect when
     * skipLocalUpdate is true.
     */
    public final boolean useCategoryCache;


    public CommunityTopicUpdateCallback(boolean skipLocalUpdate, boolean useCategoryCache, CommunityAPIRepo repo, java.lang.String topicId, Function1 onSuccess, Function1 onFailure) {
        this.skipLocalUpdate = skipLocalUpdate;
        this.useCategoryCache = useCategoryCache;
        this.repo = repo;
        this.topicId = topicId;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onTopicUpdated(CommunityTopic topic) {
        topic.getClass();
        String topicStatus = topic.getStatus();
        if (!Intrinsics.areEqual(topicStatus, "AWAITINGAPPROVAL") && !this.skipLocalUpdate) {
            if (this.useCategoryCache) {

                this.repo.getCommunityDatabase().deskCommunityCategoryDAO().updateFollowing(topic.getCategoryId(), true);
            } else {

                CommunityTopicQueries topicDao = this.repo.getCommunityDatabase().deskTopicDAO();
                java.lang.String topicId = this.topicId;
                Object jsonElement = this.repo.gson.fromJson(this.repo.gson.toJson(topic), TopicEntity.class);
                jsonElement.getClass();
                TopicEntity topicEntity = (TopicEntity) jsonElement;
                TopicDaoImpl topicDaoImpl = (TopicDaoImpl) topicDao;
                LocalDatabase database = topicDaoImpl.database;
                database.beginTransaction();
                try {
                    // The lookup uses the constructor's topicId, not the returned topic's id. When
                    // no row matches, nothing is written, but the transaction still completes and
                    // onSuccess still runs.
                    TopicBaseEntity storedTopic = topicDaoImpl.getTopicById(topicId);
                    if (storedTopic != null) {
                        // Keep the stored row and comment time, and count this view
                        topicEntity.setRowId(storedTopic.getRowId());
                        topicEntity.setDetailsFetched(true);
                        topicEntity.setLatestCommentTime(storedTopic.getLatestCommentTime());
                        String viewCount = topicEntity.getViewCount();
                        // The view count is kept as a string, so "41" becomes "42" and null stays
                        // null. A non-numeric value makes parseInt throw NumberFormatException,
                        // which skips setTransactionSuccessful while the finally block still ends
                        // the transaction.
                        topicEntity.setViewCount(viewCount != null
                                ? Integer.valueOf(Integer.parseInt(viewCount) + 1).toString() : null);
                        topicDaoImpl.updateTopicEntity(topicEntity);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        }
        // Runs with the original API topic, not the merged entity, whichever branch ran.
        this.onSuccess.invoke(topic);
    }

    @Override
    public final void onException(ZDPortalException ex) {
        ex.getClass();
        this.onFailure.invoke(ex);
    }

}
