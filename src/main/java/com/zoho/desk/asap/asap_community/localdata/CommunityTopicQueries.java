/*
 * Builds and runs topic queries on DeskCommunityTopic for one category, adding optional type and
 * label conditions to the WHERE clause. The instance methods cast this to TopicDaoImpl to reach
 * its database and row mapper. They therefore work only on that subclass and throw
 * ClassCastException on any other.
 */
package com.zoho.desk.asap.asap_community.localdata;

import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import unnamed.SimpleQuery;

public abstract class CommunityTopicQueries {


    // Builds the extra WHERE conditions for the topic type and label.
    public static String buildFilterClause(String status, String label) {
        String statusFilter = "";
        // UNREPLIEDPOSTS replaces both filters with commentCount == 0 and ignores label. Otherwise
        // sqlEscapeString quotes each value, so status IDEA and label new give " AND type='IDEA'
        // AND label='NEW' ", and null for both gives an empty string.
        if (Intrinsics.areEqual(status, "UNREPLIEDPOSTS")) {
            statusFilter = " AND commentCount == 0";
        } else {
            if (status != null) {
                statusFilter = statusFilter + " AND type=" + DatabaseUtils.sqlEscapeString(status) + " ";
            }
            if (label != null) {
                String upperLabel = label.toUpperCase(Locale.ROOT);
                statusFilter = statusFilter + " AND label=" + DatabaseUtils.sqlEscapeString(upperLabel) + " ";
            }
        }
        return statusFilter;
    }

    public void deleteTopicsByCategory(String categoryId,String statusFilter,String labelFilter){
        // A mostvoted label, matched case-sensitively, is dropped from the delete filter rather
        // than compared against the label column.
        String filteredQuery = "DELETE from DeskCommunityTopic WHERE categoryId = ?"
                + buildFilterClause(statusFilter, Intrinsics.areEqual(labelFilter, "mostvoted") ? null : labelFilter);
        SimpleQuery statement = new SimpleQuery(filteredQuery, new Object[]{categoryId});
        ((TopicDaoImpl) this).database.assertNotSuspendingTransaction();
        // The delete is run through a query; reading the cursor executes it.
        Cursor cursor = ((TopicDaoImpl) this).database.query(statement, null);
        ArrayList result;
        try {
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(TopicDaoImpl.toTopicEntity(cursor));
            }
        } finally {
            cursor.close();
        }

    }
    public ArrayList getTopicsByCategory(String categoryId,String statusFilter,String labelFilter){
        // For mostvoted, the label filter is dropped and rows sort by likeCount as a number; the
        // column is TEXT, so without the CAST '9' would sort above '10'. Otherwise rows sort by
        // latestCommentTime, newest first, by text comparison.
        String filteredQuery = "SELECT * from DeskCommunityTopic WHERE categoryId = ?"
                + (Intrinsics.areEqual(labelFilter, "mostvoted") ? buildFilterClause(statusFilter, null) + " ORDER BY CAST(likeCount AS INTEGER) DESC"
                        : buildFilterClause(statusFilter, labelFilter) + " ORDER BY latestCommentTime DESC");
        SimpleQuery statement = new SimpleQuery(filteredQuery, new Object[]{categoryId});
        ((TopicDaoImpl) this).database.assertNotSuspendingTransaction();
        Cursor cursor = ((TopicDaoImpl) this).database.query(statement, null);
        ArrayList result;
        try {
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(TopicDaoImpl.toTopicEntity(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
