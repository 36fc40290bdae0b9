/*
 * Reads and writes topic rows in the local Room database for a community DAO, opening a
 * transaction on the shared DeskCommunityDatabase_Impl around each write and around the two
 * inherited category operations. Single-topic inserts go through an adapter built once in the
 * constructor. getTopic runs a hand-bound query and turns the one matching row into a TopicEntity
 * column by column. Text columns become strings or null, integer flags become booleans, user
 * columns are rebuilt through ApiResponseHandler.parseUser, and the tag, attachment and ticket
 * columns are JSON-decoded with Gson. toTopicEntity repeats the same mapping for any cursor
 * already positioned on a row and tolerates absent columns.
 */
package com.zoho.desk.asap.asap_community.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopicTicketMeta;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CursorUtils;
import unnamed.MultiTableInsertionAdapter2;
import unnamed.SharedStatement;
import unnamed.TableStatementAdapter;

/**
 * Overrides two CommunityTopicQueries methods only to wrap the inherited logic in a transaction.
 * Its only state is the database handle and the adapters, all set once in the constructor and
 * shared by every call.
 */
public final class TopicDaoImpl extends CommunityTopicQueries {
     /**
      * The database that every adapter, query and transaction in this class goes through, so all
      * writes and reads here share its transaction state.
      */
     public final DeskCommunityDatabase_Impl __db;

     /**
      * Built with the same database as the other adapters; its behaviour comes from
      * MultiTableInsertionAdapter2 and the numeric argument given in the constructor.
      */
     public final MultiTableInsertionAdapter2 __insertionAdapterOfTopicEntity;

     /**
      * The adapter insertTopic writes through.
      */
     public final TableStatementAdapter __insertionAdapterOfTopicEntity_1;

     public final SharedStatement __deletionAdapterOfTopicEntity;

     public final SharedStatement __updateAdapterOfTopicEntity;

     public final SharedStatement __updateAdapterOfTopicEntity_1;

     /**
      * Each adapter gets the shared database plus its own numeric argument; these numbers are
      * passed through unchanged and are not interpreted in this class.
      */
     public TopicDaoImpl(DeskCommunityDatabase_Impl __db) {
          this.__db = __db;
          this.__insertionAdapterOfTopicEntity = new MultiTableInsertionAdapter2(18, __db, false);
          this.__insertionAdapterOfTopicEntity_1 = new TableStatementAdapter(15, __db, false);
          this.__deletionAdapterOfTopicEntity = new SharedStatement(__db, 15);
          this.__updateAdapterOfTopicEntity = new SharedStatement(__db, 16);
          this.__updateAdapterOfTopicEntity_1 = new SharedStatement(__db, 17);
     }

    /**
     * Inserts one topic in its own transaction. The suspending-transaction check runs before
     * anything is begun. If insert throws, setTransactionSuccessful is skipped and endTransaction
     * rolls the write back, so a failed call leaves no partial row.
     */
    public final void insertTopic(TopicEntity topic) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Nothing here checks whether a topic with the same key already exists; any conflict
            // handling is decided inside the adapter.
            __insertionAdapterOfTopicEntity_1.insert(topic);
            // Reached only when insert returned normally; without this mark, endTransaction in the
            // finally block discards the insert.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the inherited deletion unchanged, but inside one transaction, so everything it does is
     * committed together or, if it throws, rolled back together when the finally block ends the
     * transaction.
     */
    @Override
    public final void deleteTopicsByCategory(String currentCategory, String topicType, String topicFilter) {
         __db.beginTransaction();
         try {
             // The three filters pass straight through; how a null or empty value narrows the
             // deletion is decided entirely by the superclass.
             super.deleteTopicsByCategory(currentCategory, topicType, topicFilter);
             __db.setTransactionSuccessful();
         } finally {
             __db.endTransaction();
         }
    }

    /**
     * Wraps the inherited lookup in a transaction, so whatever reads the superclass makes see the
     * database in one state rather than across concurrent writes.
     */
    @Override
    public final ArrayList<TopicEntity> getTopicsByCategory(String categoryId, String topicStatus, String query) {
         __db.beginTransaction();
         try {
             ArrayList<TopicEntity> result = super.getTopicsByCategory(categoryId, topicStatus, query);
             __db.setTransactionSuccessful();
             // The list is computed before finally runs, so the caller gets it only after
             // endTransaction has closed the transaction. If the superclass throws, the exception
             // propagates after the same cleanup, and no partial list is returned.
             return result;
         } finally {
             __db.endTransaction();
         }
    }

    /**
     * Looks up a topic by topicId and returns it, or null when no row matches. A null id is bound
     * as SQL NULL, and because topicId = NULL is never true in SQL, getTopic(null) returns null.
     */
    public final TopicEntity getTopic(String id) {
        final String _sql = "SELECT * from DeskCommunityTopic WHERE topicId =?";
        // Takes a pooled Room query with one argument slot; the finally block releases it back to
        // the pool, so it must not be touched after the method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }

        __db.assertNotSuspendingTransaction();
        // The cursor is opened outside the try, but everything after this point is inside it, so
        // the cursor is closed even if a column lookup fails.
        final Cursor _cursor = __db.query(_statement, null);
        try {
            // Column positions are resolved by name once, before any row is read, so the mapping
            // does not depend on the column order of SELECT *. These indexes are used without a -1
            // check, so every named column must be present in the result.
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
            final TopicEntity _result;
            // Only the first row is read. If several rows share a topicId, the rest are ignored,
            // and an empty result makes the method return null.
            if (_cursor.moveToFirst()) {
                _result = new TopicEntity();
                final int _tmpRowId;
                // The row id is read as a plain int with no null check, unlike the text columns
                // that follow.
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _result.setRowId(_tmpRowId);
                final String _tmpId;
                // Every text column repeats this pattern: SQL NULL becomes Java null, and any
                // other value is read with getString.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpSubject;
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null;
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                }
                _result.setSubject(_tmpSubject);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result.setContent(_tmpContent);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.setStatus(_tmpStatus);
                final String _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmpCreatedTime = null;
                } else {
                    _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                }
                _result.setCreatedTime(_tmpCreatedTime);
                final boolean _tmpIsFollowing;
                final int _tmp;
                // Flags are stored as integers. Any non-zero value gives true, so a stored 1 gives
                // true and 0 gives false; isVoted, isDraft, isLocked, notifyMe, isDetailsFetched
                // and isSticky follow the same rule.
                _tmp = _cursor.getInt(_cursorIndexOfIsFollowing);
                _tmpIsFollowing = _tmp != 0;
                _result.setFollowing(_tmpIsFollowing);
                final String _tmpFollowersCount;
                if (_cursor.isNull(_cursorIndexOfFollowersCount)) {
                    _tmpFollowersCount = null;
                } else {
                    // Counts such as followers, comments, likes and views are kept as strings on
                    // the entity, so a stored 12 comes back as the text 12, not as a number.
                    _tmpFollowersCount = _cursor.getString(_cursorIndexOfFollowersCount);
                }
                _result.setFollowersCount(_tmpFollowersCount);
                final boolean _tmpIsVoted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoted);
                _tmpIsVoted = _tmp_1 != 0;
                _result.setVoted(_tmpIsVoted);
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                _result.setCategoryId(_tmpCategoryId);
                final String _tmpCommentCount;
                if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                    _tmpCommentCount = null;
                } else {
                    _tmpCommentCount = _cursor.getString(_cursorIndexOfCommentCount);
                }
                _result.setCommentCount(_tmpCommentCount);
                final String _tmpLikeCount;
                if (_cursor.isNull(_cursorIndexOfLikeCount)) {
                    _tmpLikeCount = null;
                } else {
                    _tmpLikeCount = _cursor.getString(_cursorIndexOfLikeCount);
                }
                _result.setLikeCount(_tmpLikeCount);
                final String _tmpViewCount;
                if (_cursor.isNull(_cursorIndexOfViewCount)) {
                    _tmpViewCount = null;
                } else {
                    _tmpViewCount = _cursor.getString(_cursorIndexOfViewCount);
                }
                _result.setViewCount(_tmpViewCount);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final boolean _tmpIsDraft;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDraft);
                _tmpIsDraft = _tmp_2 != 0;
                _result.setDraft(_tmpIsDraft);
                final boolean _tmpIsLocked;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
                _tmpIsLocked = _tmp_3 != 0;
                _result.setLocked(_tmpIsLocked);
                final String _tmpWebUrl;
                if (_cursor.isNull(_cursorIndexOfWebUrl)) {
                    _tmpWebUrl = null;
                } else {
                    _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
                }
                _result.setWebUrl(_tmpWebUrl);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _result.setLabel(_tmpLabel);
                final String _tmpLatestCommentTime;
                if (_cursor.isNull(_cursorIndexOfLatestCommentTime)) {
                    _tmpLatestCommentTime = null;
                } else {
                    _tmpLatestCommentTime = _cursor.getString(_cursorIndexOfLatestCommentTime);
                }
                _result.setLatestCommentTime(_tmpLatestCommentTime);
                final String _tmpLastCommenter;
                if (_cursor.isNull(_cursorIndexOfLastCommenter)) {
                    _tmpLastCommenter = null;
                } else {
                    _tmpLastCommenter = _cursor.getString(_cursorIndexOfLastCommenter);
                }
                // The last commenter is stored as text and rebuilt into a user object by
                // ApiResponseHandler.parseUser; a NULL column passes null into that call.
                _result.setLastCommenter(ApiResponseHandler.parseUser(_tmpLastCommenter));
                final String _tmpBestCommentId;
                if (_cursor.isNull(_cursorIndexOfBestCommentId)) {
                    _tmpBestCommentId = null;
                } else {
                    _tmpBestCommentId = _cursor.getString(_cursorIndexOfBestCommentId);
                }
                _result.setBestCommentId(_tmpBestCommentId);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                // Tags are stored as JSON text and decoded with a new Gson into the type supplied
                // by the restoreTags holder. Gson returns null for a null string, so a NULL column
                // leaves the tag list null rather than empty.
                final List _tmpTag_1 = new Gson().fromJson(_tmpTag, new ListTypeConverter$Companion$restoreTags$1().getType());
                _result.setTag(_tmpTag_1);
                final String _tmpAttachments;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmpAttachments = null;
                } else {
                    _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
                }
                // Attachments take the same Gson path with their own target type from the
                // restoreAttachments holder; a NULL column again gives a null list.
                final List _tmpAttachments_1 = new Gson().fromJson(_tmpAttachments, new ListTypeConverter$Companion$restoreAttachments$1().getType());
                _result.setAttachments(_tmpAttachments_1);
                final boolean _tmpNotifyMe;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyMe);
                _tmpNotifyMe = _tmp_4 != 0;
                _result.setNotifyMe(_tmpNotifyMe);
                final String _tmpCreator;
                if (_cursor.isNull(_cursorIndexOfCreator)) {
                    _tmpCreator = null;
                } else {
                    _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                }
                // The creator column is rebuilt through the same parseUser call as the last
                // commenter.
                _result.setCreator(ApiResponseHandler.parseUser(_tmpCreator));
                final boolean _tmpIsDetailsFetched;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsDetailsFetched);
                _tmpIsDetailsFetched = _tmp_5 != 0;
                _result.setDetailsFetched(_tmpIsDetailsFetched);
                final boolean _tmpIsSticky;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsSticky);
                _tmpIsSticky = _tmp_6 != 0;
                _result.setSticky(_tmpIsSticky);
                final String _tmpTicket;
                if (_cursor.isNull(_cursorIndexOfTicketMeta)) {
                    _tmpTicket = null;
                } else {
                    _tmpTicket = _cursor.getString(_cursorIndexOfTicketMeta);
                }
                // Ticket metadata decodes to a single CommunityTopicTicketMeta object, not a list,
                // using the type from the restoreTicket holder; a NULL column gives a null ticket.
                final CommunityTopicTicketMeta _tmpTicket_1 = new Gson().fromJson(_tmpTicket, new ListTypeConverter$Companion$restoreTicket$1().getType());
                _result.setTicket(_tmpTicket_1);
            } else {
                // No matching row: null is returned instead of an empty entity, so callers must
                // check for it before using the result.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every exit, including a failed column lookup or a Gson error while decoding,
            // so the cursor is always closed and the pooled statement always returned.
            _cursor.close();
            _statement.release();
        }
    }

    // Maps the current cursor row to a TopicEntity; columns the cursor lacks are skipped.
    public static TopicEntity toTopicEntity(Cursor _cursor) {
        // Unlike getTopic, these indexes come from Cursor.getColumnIndex, which returns -1 for an
        // absent column, and each block below tests for -1, so a narrower projection still maps.
        // The cursor is neither moved nor closed here; the caller must position it on a row first
        // and close it afterwards.
        final int _cursorIndexOfRowId = _cursor.getColumnIndex("id");
        final int _cursorIndexOfId = _cursor.getColumnIndex("topicId");
        final int _cursorIndexOfSubject = _cursor.getColumnIndex("subject");
        final int _cursorIndexOfContent = _cursor.getColumnIndex("content");
        final int _cursorIndexOfStatus = _cursor.getColumnIndex("status");
        final int _cursorIndexOfCreatedTime = _cursor.getColumnIndex("createdTime");
        final int _cursorIndexOfIsFollowing = _cursor.getColumnIndex("isFollowing");
        final int _cursorIndexOfFollowersCount = _cursor.getColumnIndex("followersCount");
        final int _cursorIndexOfIsVoted = _cursor.getColumnIndex("isVoted");
        final int _cursorIndexOfCategoryId = _cursor.getColumnIndex("categoryId");
        final int _cursorIndexOfCommentCount = _cursor.getColumnIndex("commentCount");
        final int _cursorIndexOfLikeCount = _cursor.getColumnIndex("likeCount");
        final int _cursorIndexOfViewCount = _cursor.getColumnIndex("viewCount");
        final int _cursorIndexOfType = _cursor.getColumnIndex("type");
        final int _cursorIndexOfIsDraft = _cursor.getColumnIndex("isDraft");
        final int _cursorIndexOfIsLocked = _cursor.getColumnIndex("isLocked");
        final int _cursorIndexOfWebUrl = _cursor.getColumnIndex("webUrl");
        final int _cursorIndexOfLabel = _cursor.getColumnIndex("label");
        final int _cursorIndexOfLatestCommentTime = _cursor.getColumnIndex("latestCommentTime");
        final int _cursorIndexOfLastCommenter = _cursor.getColumnIndex("lastCommenter");
        final int _cursorIndexOfBestCommentId = _cursor.getColumnIndex("bestCommentId");
        final int _cursorIndexOfTag = _cursor.getColumnIndex("tag");
        final int _cursorIndexOfAttachments = _cursor.getColumnIndex("attachments");
        final int _cursorIndexOfNotifyMe = _cursor.getColumnIndex("notifyMe");
        final int _cursorIndexOfCreator = _cursor.getColumnIndex("creator");
        final int _cursorIndexOfIsDetailsFetched = _cursor.getColumnIndex("isDetailsFetched");
        final int _cursorIndexOfIsSticky = _cursor.getColumnIndex("isSticky");
        final int _cursorIndexOfTicketMeta = _cursor.getColumnIndex("ticketMeta");
        // Any field whose column is absent keeps the value TopicEntity's constructor gives it.
        final TopicEntity _result = new TopicEntity();
        if (_cursorIndexOfRowId != -1) {
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
        }
        if (_cursorIndexOfId != -1) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
        }
        if (_cursorIndexOfSubject != -1) {
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
                _tmpSubject = null;
            } else {
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            _result.setSubject(_tmpSubject);
        }
        if (_cursorIndexOfContent != -1) {
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
            } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result.setContent(_tmpContent);
        }
        if (_cursorIndexOfStatus != -1) {
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
            } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.setStatus(_tmpStatus);
        }
        if (_cursorIndexOfCreatedTime != -1) {
            final String _tmpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                _tmpCreatedTime = null;
            } else {
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
            }
            _result.setCreatedTime(_tmpCreatedTime);
        }
        // Same integer-to-boolean rule as in getTopic: non-zero is true, 0 is false.
        if (_cursorIndexOfIsFollowing != -1) {
            final boolean _tmpIsFollowing;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFollowing);
            _tmpIsFollowing = _tmp != 0;
            _result.setFollowing(_tmpIsFollowing);
        }
        if (_cursorIndexOfFollowersCount != -1) {
            final String _tmpFollowersCount;
            if (_cursor.isNull(_cursorIndexOfFollowersCount)) {
                _tmpFollowersCount = null;
            } else {
                _tmpFollowersCount = _cursor.getString(_cursorIndexOfFollowersCount);
            }
            _result.setFollowersCount(_tmpFollowersCount);
        }
        if (_cursorIndexOfIsVoted != -1) {
            final boolean _tmpIsVoted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoted);
            _tmpIsVoted = _tmp_1 != 0;
            _result.setVoted(_tmpIsVoted);
        }
        if (_cursorIndexOfCategoryId != -1) {
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
            } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _result.setCategoryId(_tmpCategoryId);
        }
        if (_cursorIndexOfCommentCount != -1) {
            final String _tmpCommentCount;
            if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                _tmpCommentCount = null;
            } else {
                _tmpCommentCount = _cursor.getString(_cursorIndexOfCommentCount);
            }
            _result.setCommentCount(_tmpCommentCount);
        }
        if (_cursorIndexOfLikeCount != -1) {
            final String _tmpLikeCount;
            if (_cursor.isNull(_cursorIndexOfLikeCount)) {
                _tmpLikeCount = null;
            } else {
                _tmpLikeCount = _cursor.getString(_cursorIndexOfLikeCount);
            }
            _result.setLikeCount(_tmpLikeCount);
        }
        if (_cursorIndexOfViewCount != -1) {
            final String _tmpViewCount;
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
                _tmpViewCount = null;
            } else {
                _tmpViewCount = _cursor.getString(_cursorIndexOfViewCount);
            }
            _result.setViewCount(_tmpViewCount);
        }
        if (_cursorIndexOfType != -1) {
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
            } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
        }
        if (_cursorIndexOfIsDraft != -1) {
            final boolean _tmpIsDraft;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDraft);
            _tmpIsDraft = _tmp_2 != 0;
            _result.setDraft(_tmpIsDraft);
        }
        if (_cursorIndexOfIsLocked != -1) {
            final boolean _tmpIsLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_3 != 0;
            _result.setLocked(_tmpIsLocked);
        }
        if (_cursorIndexOfWebUrl != -1) {
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
                _tmpWebUrl = null;
            } else {
                _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            _result.setWebUrl(_tmpWebUrl);
        }
        if (_cursorIndexOfLabel != -1) {
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
            } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _result.setLabel(_tmpLabel);
        }
        if (_cursorIndexOfLatestCommentTime != -1) {
            final String _tmpLatestCommentTime;
            if (_cursor.isNull(_cursorIndexOfLatestCommentTime)) {
                _tmpLatestCommentTime = null;
            } else {
                _tmpLatestCommentTime = _cursor.getString(_cursorIndexOfLatestCommentTime);
            }
            _result.setLatestCommentTime(_tmpLatestCommentTime);
        }
        // User columns go through ApiResponseHandler.parseUser here too, so both mapping paths
        // build the same user objects from the same text.
        if (_cursorIndexOfLastCommenter != -1) {
            final String _tmpLastCommenter;
            if (_cursor.isNull(_cursorIndexOfLastCommenter)) {
                _tmpLastCommenter = null;
            } else {
                _tmpLastCommenter = _cursor.getString(_cursorIndexOfLastCommenter);
            }
            _result.setLastCommenter(ApiResponseHandler.parseUser(_tmpLastCommenter));
        }
        if (_cursorIndexOfBestCommentId != -1) {
            final String _tmpBestCommentId;
            if (_cursor.isNull(_cursorIndexOfBestCommentId)) {
                _tmpBestCommentId = null;
            } else {
                _tmpBestCommentId = _cursor.getString(_cursorIndexOfBestCommentId);
            }
            _result.setBestCommentId(_tmpBestCommentId);
        }
        // When the tag column exists but holds NULL, Gson gets a null string and the tag list is
        // set to null; when the column is absent, setTag is not called at all.
        if (_cursorIndexOfTag != -1) {
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
            } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final List _tmpTag_1 = new Gson().fromJson(_tmpTag, new ListTypeConverter$Companion$restoreTags$1().getType());
            _result.setTag(_tmpTag_1);
        }
        if (_cursorIndexOfAttachments != -1) {
            final String _tmpAttachments;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpAttachments = null;
            } else {
                _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
            }
            final List _tmpAttachments_1 = new Gson().fromJson(_tmpAttachments, new ListTypeConverter$Companion$restoreAttachments$1().getType());
            _result.setAttachments(_tmpAttachments_1);
        }
        if (_cursorIndexOfNotifyMe != -1) {
            final boolean _tmpNotifyMe;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyMe);
            _tmpNotifyMe = _tmp_4 != 0;
            _result.setNotifyMe(_tmpNotifyMe);
        }
        if (_cursorIndexOfCreator != -1) {
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
                _tmpCreator = null;
            } else {
                _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            _result.setCreator(ApiResponseHandler.parseUser(_tmpCreator));
        }
        if (_cursorIndexOfIsDetailsFetched != -1) {
            final boolean _tmpIsDetailsFetched;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDetailsFetched);
            _tmpIsDetailsFetched = _tmp_5 != 0;
            _result.setDetailsFetched(_tmpIsDetailsFetched);
        }
        if (_cursorIndexOfIsSticky != -1) {
            final boolean _tmpIsSticky;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSticky);
            _tmpIsSticky = _tmp_6 != 0;
            _result.setSticky(_tmpIsSticky);
        }
        // Ticket metadata decodes to one CommunityTopicTicketMeta object, matching getTopic.
        if (_cursorIndexOfTicketMeta != -1) {
            final String _tmpTicket;
            if (_cursor.isNull(_cursorIndexOfTicketMeta)) {
                _tmpTicket = null;
            } else {
                _tmpTicket = _cursor.getString(_cursorIndexOfTicketMeta);
            }
            final CommunityTopicTicketMeta _tmpTicket_1 = new Gson().fromJson(_tmpTicket, new ListTypeConverter$Companion$restoreTicket$1().getType());
            _result.setTicket(_tmpTicket_1);
        }
        // Returns a new entity for every call, never null, even when none of the listed columns is
        // present; in that case every field keeps its default.
        return _result;
    }
}
