/*
 * Empties the community caches in a fixed order: categories first, then topics through the topic
 * DAO's clear statement run in its own transaction, then widget topics, and finally the
 * repository's older data through clearOldData.
 */
package com.zoho.desk.asap.asap_community.utils;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.api.util.APIProviderContract;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.asap_community.localdata.TopicDaoImpl;
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo;

import unnamed.aqd;
import unnamed.yf;

public final class CommunityDataCleaner implements APIProviderContract.ClearDataContract {

    @Override
    public void clearData(Context context) {
        DeskCommunityDatabase.getInMemoryDatabase(context).deskCommunityCategoryDAO().deleteAllCategories();
        TopicDaoImpl topicDao = (TopicDaoImpl) DeskCommunityDatabase.getInMemoryDatabase(context).deskTopicDAO();
        // Checked before beginTransaction; the transaction is ended in finally whether or not the
        // delete succeeds.
        topicDao.database.assertNotSuspendingTransaction();
        yf clearStatement = topicDao.clearTopicsStatement;
        SupportSQLiteStatement statement = clearStatement.a();
        aqd database = topicDao.database;
        database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the delete does not throw.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.U(statement);
        }
        DeskCommunityDatabase.getInMemoryDatabase(context).deskWidgetTopicDAO().deleteWidgetTopics();
        CommunityAPIRepo.Companion.getInstance(context).clearOldData();
    }



}
