/*
 * Runs callback after a successful topic vote or follow, then brings the locally stored
 * TopicEntity for topicId in line by editing it inside one database transaction on the repo's
 * topic DAO. API failures skip the local update and go straight to errorCallback.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;
import com.zoho.desk.asap.asap_community.localdata.CommunityTopicQueries;
import com.zoho.desk.asap.asap_community.localdata.TopicDaoImpl;

import unnamed.aqd;

public final class TopicActionCallback implements ZDPortalCallback.CommunityVoteTopicCallback, ZDPortalCallback.CommunityFollowCallback {

    // Selects the callback variant; both variants report exceptions the same way.
    public final int type;
    public final Function0 callback;
    public final CommunityAPIRepo repo;
    public final String topicId;
    public final Function1 errorCallback;

    public TopicActionCallback(Function0 callback, CommunityAPIRepo repo,
                        String topicId, Function1 errorCallback, int type) {
        this.type = type;
        this.callback = callback;
        this.repo = repo;
        this.topicId = topicId;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onTopicVoted() {
        // callback runs before the local write, so the caller is notified even if the update below
        // throws.
        callback.invoke();
        CommunityTopicQueries topicQueries = repo.getCommunityDatabase().deskTopicDAO();
        // The cast requires deskTopicDAO to return a TopicDaoImpl, whose database field is needed
        // for the transaction.
        TopicDaoImpl topicDao = (TopicDaoImpl) topicQueries;
        aqd database = topicDao.database;
        database.beginTransaction();
        try {
            TopicEntity entity = topicDao.getTopic(topicId);
            if (entity != null) {
                String likeCount = entity.getLikeCount();
                // The count is stored as text: "7" becomes "8" and null stays null. A non-numeric
                // value throws before setTransactionSuccessful, so the transaction ends without
                // being marked successful.
                entity.setLikeCount(likeCount != null ? Integer.valueOf(Integer.parseInt(likeCount) + 1).toString()
                        : null);
                entity.setVoted(true);
                topicDao.updateTopic(entity);
            }
            // Reached even when no topic row exists, so a missing topic still marks an empty
            // transaction successful.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void onFollowSuccess() {
        callback.invoke();
        CommunityTopicQueries topicQueries = repo.getCommunityDatabase().deskTopicDAO();
        TopicDaoImpl topicDao = (TopicDaoImpl) topicQueries;
        aqd database = topicDao.database;
        database.beginTransaction();
        try {
            TopicEntity entity = topicDao.getTopic(topicId);
            if (entity != null) {
                // Toggles instead of setting true, so one success handler serves both follow and
                // unfollow.
                entity.setFollowing(!entity.isFollowing());
                topicDao.updateTopic(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void onException(ZDPortalException exception) {
        errorCallback.invoke(exception);
    }
}
