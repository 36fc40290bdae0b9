/*
 * Runs a prepared Room query against the database of a CommunityCategoryDaoImpl and turns each
 * result row into a CommunityCategoryEntity. call() runs the query on the calling thread, maps the
 * rows into a list and closes the cursor before it returns. The query object itself is released
 * only when this callable is finalized, so call() may run more than once with the same query. Both
 * queryType branches read the same columns, map them the same way and release the query the same
 * way.
 */
package com.zoho.desk.asap.asap_community.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import unnamed.ErrorDataHolder;

public final class CommunityCategoryQueryCallable implements Callable {
    /**
     * 0 selects the first branch and any other value selects the default branch; the two branches
     * behave the same.
     */
    public final int queryType;
    /**
     * Supplies the database that call() runs the query on.
     */
    public final CommunityCategoryDaoImpl dao;
    /**
     * call() never releases this query; only finalize() does.
     */
    public final RoomSQLiteQuery query;

    public CommunityCategoryQueryCallable(CommunityCategoryDaoImpl dao, RoomSQLiteQuery query, int queryType) {
        this.queryType = queryType;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        int queryType = this.queryType;
        RoomSQLiteQuery query = this.query;
        CommunityCategoryDaoImpl dao = this.dao;
        // Both query types map the rows to category entities the same way
        switch (queryType) {
            case 0:
                {
                    // The query runs on whatever thread calls call(), and the cursor is read fully
                    // before the method returns.
                    Cursor cursor = dao.database.query(query, null);
                    ArrayList list;
                    try {
                        // Column positions are looked up once by name before any row is read, so
                        // the loop reads each row by index.
                        int idIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "id");
                        int photoUrlIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "photoUrl");
                        int lockIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "lock");
                        int nameIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "name");
                        int descriptionIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "description");
                        int postCountIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "postCount");
                        int parentIdIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "parentId");
                        int categoryIdIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "categoryId");
                        int commentCountIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "commentCount");
                        int forumCountIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "forumCount");
                        int isFollowingIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "isFollowing");
                        int followerCountIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "followerCount");
                        int permissionsIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "permissions");
                        // The list is sized to the row count; a query with no rows returns an
                        // empty list, not null.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            CommunityCategoryEntity entity = new CommunityCategoryEntity();
                            // The table's "id" column becomes the entity's row id, while the
                            // "categoryId" column becomes its id.
                            entity.setRowId(cursor.getInt(idIndex));
                            entity.setPhotoUrl(cursor.isNull(photoUrlIndex) ? null : cursor.getString(photoUrlIndex));
                            // Booleans are stored as integers: 0 maps to false and any other
                            // value, such as 1, maps to true.
                            entity.setLocked(cursor.getInt(lockIndex) != 0);
                            entity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                            entity.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                            // Numeric columns are read without a null check, while text columns
                            // map SQL NULL to a Java null.
                            entity.setPostCount(cursor.getInt(postCountIndex));
                            entity.setParentCategoryId(cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex));
                            entity.setId(cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex));
                            entity.setCommentCount(cursor.getInt(commentCountIndex));
                            // The "forumCount" column fills the sub-forum count.
                            entity.setSubForumCount(cursor.getInt(forumCountIndex));
                            entity.setFollowing(cursor.getInt(isFollowingIndex) != 0);
                            entity.setFollowersCount(cursor.getInt(followerCountIndex));
                            // Permissions are stored as one text column and turned back into a
                            // list by ApiResponseHandler.parseList, which receives null when the
                            // column is NULL.
                            entity.setPermissions(ApiResponseHandler.parseList(cursor.isNull(permissionsIndex) ? null
                                    : cursor.getString(permissionsIndex)));
                            list.add(entity);
                        }
                    } finally {
                        // Closing in finally frees the cursor even if reading a row throws; the
                        // returned list holds no reference to the cursor.
                        cursor.close();
                    }
                    return list;
                }
            // Repeats the mapping in case 0 exactly, column for column.
            default:
                {
                    Cursor cursor = dao.database.query(query, null);
                    ArrayList list;
                    try {
                        int idIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "id");
                        int photoUrlIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "photoUrl");
                        int lockIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "lock");
                        int nameIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "name");
                        int descriptionIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "description");
                        int postCountIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "postCount");
                        int parentIdIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "parentId");
                        int categoryIdIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "categoryId");
                        int commentCountIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "commentCount");
                        int forumCountIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "forumCount");
                        int isFollowingIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "isFollowing");
                        int followerCountIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "followerCount");
                        int permissionsIndex = ErrorDataHolder.getColumnIndexOrThrow(cursor, "permissions");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            CommunityCategoryEntity entity = new CommunityCategoryEntity();
                            entity.setRowId(cursor.getInt(idIndex));
                            entity.setPhotoUrl(cursor.isNull(photoUrlIndex) ? null : cursor.getString(photoUrlIndex));
                            entity.setLocked(cursor.getInt(lockIndex) != 0);
                            entity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                            entity.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                            entity.setPostCount(cursor.getInt(postCountIndex));
                            entity.setParentCategoryId(cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex));
                            entity.setId(cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex));
                            entity.setCommentCount(cursor.getInt(commentCountIndex));
                            entity.setSubForumCount(cursor.getInt(forumCountIndex));
                            entity.setFollowing(cursor.getInt(isFollowingIndex) != 0);
                            entity.setFollowersCount(cursor.getInt(followerCountIndex));
                            entity.setPermissions(ApiResponseHandler.parseList(cursor.isNull(permissionsIndex) ? null
                                    : cursor.getString(permissionsIndex)));
                            list.add(entity);
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
        }
    }

    // Releases the query once this callable is collected
    @Override
    public final void finalize() {
        // Both branches release the query, so it stays held until the garbage collector finalizes
        // this object.
        int queryType = this.queryType;
        RoomSQLiteQuery query = this.query;
        switch (queryType) {
            case 0:
                query.release();
                return;
            default:
                query.release();
                return;
        }
    }
}
