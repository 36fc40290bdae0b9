/*
 * Stores and loads widget topics in the DeskCommunityWidgetTopics table of the local Room
 * database, each row tagged with a widget type. Writes run in transactions on the shared
 * DeskCommunityDatabase_Impl: a batch insert of a whole list, and two deletes that borrow prepared
 * statements from SharedStatement holders, one bound to a widget type and one with no arguments.
 * getWidgetTopics selects the rows for one widget type and maps each column to a
 * WidgetTopicEntity. It follows the same null, flag, user and JSON rules TopicDaoImpl uses, plus
 * the widgetType column.
 */
package com.zoho.desk.asap.asap_community.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopicTicketMeta;
import com.zoho.desk.asap.asap_community.entities.WidgetTopicEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CursorUtils;
import unnamed.MultiTableInsertionAdapter2;
import unnamed.SharedStatement;

/**
 * Implements ZDPWidgetTopicDAO. Its only state is the database handle and three adapters, created
 * once in the constructor and reused by every call.
 */
public final class WidgetTopicDaoImpl extends ZDPWidgetTopicDAO {
     public final DeskCommunityDatabase_Impl __db;

     public final MultiTableInsertionAdapter2 __insertionAdapterOfWidgetTopicEntity;

     public final SharedStatement __preparedStmtOfDeleteWidgetTopics;

     public final SharedStatement __preparedStmtOfDeleteWidgetTopics_1;

     /**
      * The two deletes use separate SharedStatement instances, so each keeps its own prepared
      * statement. The numeric arguments are passed through without being interpreted here.
      */
     public WidgetTopicDaoImpl(DeskCommunityDatabase_Impl __db) {
          this.__db = __db;
          this.__insertionAdapterOfWidgetTopicEntity = new MultiTableInsertionAdapter2(19, __db, false);
          this.__preparedStmtOfDeleteWidgetTopics = new SharedStatement(__db, 18);
          this.__preparedStmtOfDeleteWidgetTopics_1 = new SharedStatement(__db, 19);
     }

    @Override
    public final void insertWidgetTopics(ArrayList<WidgetTopicEntity> topicList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWidgetTopicEntity.insertAll(topicList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void deleteWidgetTopics(String widgetType) {
        __db.assertNotSuspendingTransaction();
        // Borrows the prepared statement from its holder. It is given back in the finally block
        // only after the transaction has ended, so it is returned even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteWidgetTopics.acquire();
        int _argIndex = 1;
        // A null widgetType is bound as SQL NULL rather than left unbound, so the statement's
        // single argument is always filled before it runs.
        if (widgetType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, widgetType);
        }
        __db.beginTransaction();
        try {
            // The number of affected rows returned here is not used, so callers get no count of
            // what was removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            this.__preparedStmtOfDeleteWidgetTopics.release(_stmt);
        }
    }

    @Override
    public final void deleteWidgetTopics() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteWidgetTopics_1.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            this.__preparedStmtOfDeleteWidgetTopics_1.release(_stmt);
        }
    }

    @Override
    public final List<WidgetTopicEntity> getWidgetTopics(String widgetType) {
        final String _sql = "SELECT * from DeskCommunityWidgetTopics WHERE widgetType =?";
        // Pooled query with one argument slot; it is released in the finally block and must not be
        // used afterwards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (widgetType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, widgetType);
        }

        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            // widgetType is the column this table has on top of the topic columns. All indexes are
            // used without a -1 check, so every named column must be in the result.
            final int _cursorIndexOfWidgetType = CursorUtils.getColumnIndexOrThrow(_cursor, "widgetType");
            final int _cursorIndexOfRowId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "topicId");
            final int _cursorIndexOfSubject = CursorUtils.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfContent = CursorUtils.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedTime = CursorUtils.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfIsFollowing = CursorUtils.getColumnIndexOrThrow(_cursor, "isFollowing");
            final int _cursorIndexOfFollowersCount = CursorUtils.getColumnIndexOrThrow(_cursor, "followersCount");
            final int _cursorIndexOfIsVoted = CursorUtils.getColumnIndexOrThrow(_cursor, "isVoted");
            final int _cursorIndexOfCategoryId = CursorUtils.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCommentCount = CursorUtils.getColumnIndexOrThrow(_cursor, "commentCount");
            final int _cursorIndexOfLikeCount = CursorUtils.getColumnIndexOrThrow(_cursor, "likeCount");
            final int _cursorIndexOfViewCount = CursorUtils.getColumnIndexOrThrow(_cursor, "viewCount");
            final int _cursorIndexOfType = CursorUtils.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsDraft = CursorUtils.getColumnIndexOrThrow(_cursor, "isDraft");
            final int _cursorIndexOfIsLocked = CursorUtils.getColumnIndexOrThrow(_cursor, "isLocked");
            final int _cursorIndexOfWebUrl = CursorUtils.getColumnIndexOrThrow(_cursor, "webUrl");
            final int _cursorIndexOfLabel = CursorUtils.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLatestCommentTime = CursorUtils.getColumnIndexOrThrow(_cursor, "latestCommentTime");
            final int _cursorIndexOfLastCommenter = CursorUtils.getColumnIndexOrThrow(_cursor, "lastCommenter");
            final int _cursorIndexOfBestCommentId = CursorUtils.getColumnIndexOrThrow(_cursor, "bestCommentId");
            final int _cursorIndexOfTag = CursorUtils.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfAttachments = CursorUtils.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfNotifyMe = CursorUtils.getColumnIndexOrThrow(_cursor, "notifyMe");
            final int _cursorIndexOfCreator = CursorUtils.getColumnIndexOrThrow(_cursor, "creator");
            final int _cursorIndexOfIsDetailsFetched = CursorUtils.getColumnIndexOrThrow(_cursor, "isDetailsFetched");
            final int _cursorIndexOfIsSticky = CursorUtils.getColumnIndexOrThrow(_cursor, "isSticky");
            final int _cursorIndexOfTicketMeta = CursorUtils.getColumnIndexOrThrow(_cursor, "ticketMeta");
            // Sized to the row count up front. moveToNext starts from before the first row, so the
            // loop visits each row once and adds nothing when the cursor is empty.
            final List<WidgetTopicEntity> _result = new ArrayList<WidgetTopicEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WidgetTopicEntity _item;
                _item = new WidgetTopicEntity();
                final String _tmpWidgetType;
                // Text columns turn SQL NULL into Java null and read any other value with
                // getString; every string field below follows this pattern.
                if (_cursor.isNull(_cursorIndexOfWidgetType)) {
                    _tmpWidgetType = null;
                } else {
                    _tmpWidgetType = _cursor.getString(_cursorIndexOfWidgetType);
                }
                _item.setWidgetType(_tmpWidgetType);
                final int _tmpRowId;
                // The row id is read as a plain int with no null check.
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRowId(_tmpRowId);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpSubject;
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null;
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                }
                _item.setSubject(_tmpSubject);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final String _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmpCreatedTime = null;
                } else {
                    _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                }
                _item.setCreatedTime(_tmpCreatedTime);
                final boolean _tmpIsFollowing;
                final int _tmp;
                // Integer flag columns map non-zero to true and 0 to false, so a stored 1 gives
                // true.
                _tmp = _cursor.getInt(_cursorIndexOfIsFollowing);
                _tmpIsFollowing = _tmp != 0;
                _item.setFollowing(_tmpIsFollowing);
                final String _tmpFollowersCount;
                if (_cursor.isNull(_cursorIndexOfFollowersCount)) {
                    _tmpFollowersCount = null;
                } else {
                    _tmpFollowersCount = _cursor.getString(_cursorIndexOfFollowersCount);
                }
                _item.setFollowersCount(_tmpFollowersCount);
                final boolean _tmpIsVoted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoted);
                _tmpIsVoted = _tmp_1 != 0;
                _item.setVoted(_tmpIsVoted);
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                _item.setCategoryId(_tmpCategoryId);
                final String _tmpCommentCount;
                if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                    _tmpCommentCount = null;
                } else {
                    _tmpCommentCount = _cursor.getString(_cursorIndexOfCommentCount);
                }
                // Counts stay strings on the entity, so a stored 5 is set as the text 5.
                _item.setCommentCount(_tmpCommentCount);
                final String _tmpLikeCount;
                if (_cursor.isNull(_cursorIndexOfLikeCount)) {
                    _tmpLikeCount = null;
                } else {
                    _tmpLikeCount = _cursor.getString(_cursorIndexOfLikeCount);
                }
                _item.setLikeCount(_tmpLikeCount);
                final String _tmpViewCount;
                if (_cursor.isNull(_cursorIndexOfViewCount)) {
                    _tmpViewCount = null;
                } else {
                    _tmpViewCount = _cursor.getString(_cursorIndexOfViewCount);
                }
                _item.setViewCount(_tmpViewCount);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final boolean _tmpIsDraft;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDraft);
                _tmpIsDraft = _tmp_2 != 0;
                _item.setDraft(_tmpIsDraft);
                final boolean _tmpIsLocked;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
                _tmpIsLocked = _tmp_3 != 0;
                _item.setLocked(_tmpIsLocked);
                final String _tmpWebUrl;
                if (_cursor.isNull(_cursorIndexOfWebUrl)) {
                    _tmpWebUrl = null;
                } else {
                    _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
                }
                _item.setWebUrl(_tmpWebUrl);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final String _tmpLatestCommentTime;
                if (_cursor.isNull(_cursorIndexOfLatestCommentTime)) {
                    _tmpLatestCommentTime = null;
                } else {
                    _tmpLatestCommentTime = _cursor.getString(_cursorIndexOfLatestCommentTime);
                }
                _item.setLatestCommentTime(_tmpLatestCommentTime);
                final String _tmpLastCommenter;
                if (_cursor.isNull(_cursorIndexOfLastCommenter)) {
                    _tmpLastCommenter = null;
                } else {
                    _tmpLastCommenter = _cursor.getString(_cursorIndexOfLastCommenter);
                }
                // The last commenter's text is rebuilt by ApiResponseHandler.parseUser, the same
                // way as in TopicDaoImpl; a NULL column passes null in.
                _item.setLastCommenter(ApiResponseHandler.parseUser(_tmpLastCommenter));
                final String _tmpBestCommentId;
                if (_cursor.isNull(_cursorIndexOfBestCommentId)) {
                    _tmpBestCommentId = null;
                } else {
                    _tmpBestCommentId = _cursor.getString(_cursorIndexOfBestCommentId);
                }
                _item.setBestCommentId(_tmpBestCommentId);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                // Tags are JSON text decoded by Gson into the list type from the restoreTags
                // holder; a NULL column gives a null list, not an empty one.
                final List _tmpTag_1 = new Gson().fromJson(_tmpTag, new ListTypeConverter$Companion$restoreTags$1().getType());
                _item.setTag(_tmpTag_1);
                final String _tmpAttachments;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmpAttachments = null;
                } else {
                    _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
                }
                final List _tmpAttachments_1 = new Gson().fromJson(_tmpAttachments, new ListTypeConverter$Companion$restoreAttachments$1().getType());
                _item.setAttachments(_tmpAttachments_1);
                final boolean _tmpNotifyMe;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyMe);
                _tmpNotifyMe = _tmp_4 != 0;
                _item.setNotifyMe(_tmpNotifyMe);
                final String _tmpCreator;
                if (_cursor.isNull(_cursorIndexOfCreator)) {
                    _tmpCreator = null;
                } else {
                    _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                }
                // The creator goes through the same parseUser call as the last commenter.
                _item.setCreator(ApiResponseHandler.parseUser(_tmpCreator));
                final boolean _tmpIsDetailsFetched;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsDetailsFetched);
                _tmpIsDetailsFetched = _tmp_5 != 0;
                _item.setDetailsFetched(_tmpIsDetailsFetched);
                final boolean _tmpIsSticky;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsSticky);
                _tmpIsSticky = _tmp_6 != 0;
                _item.setSticky(_tmpIsSticky);
                final String _tmpTicket;
                if (_cursor.isNull(_cursorIndexOfTicketMeta)) {
                    _tmpTicket = null;
                } else {
                    _tmpTicket = _cursor.getString(_cursorIndexOfTicketMeta);
                }
                // Ticket metadata decodes into a single CommunityTopicTicketMeta, and a NULL
                // column gives a null ticket.
                final CommunityTopicTicketMeta _tmpTicket_1 = new Gson().fromJson(_tmpTicket, new ListTypeConverter$Companion$restoreTicket$1().getType());
                _item.setTicket(_tmpTicket_1);
                // Each row produces a new entity appended in cursor order, so the list has exactly
                // one element per matching row.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the pooled query on every exit, including a Gson or
            // column error partway through the rows; in that case the partly filled list is never
            // returned.
            _cursor.close();
            _statement.release();
        }
    }
}
