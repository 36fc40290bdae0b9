/*
 * Reads and writes community category rows in the DeskCommunityCategory table through a Room
 * database. The single lookup and the two list queries each acquire a pooled RoomSQLiteQuery and
 * open a cursor. They map every column onto a CommunityCategoryEntity with the same
 * column-to-setter rules, then close the cursor and release the query in a finally block. Writes
 * go through the insertion adapter or the shared clear statement, and each runs in its own
 * transaction. updateFollowing combines the lookup and insert to walk up the parentId chain, so a
 * post-count change reaches every ancestor. Both list queries hide categories whose postCount is
 * not above zero, so a decrement to zero drops a category from them.
 */
package com.zoho.desk.asap.asap_community.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import java.util.ArrayList;

import unnamed.ErrorDataHolder;
import unnamed.IndexedSharedStatement;
import unnamed.ItemContext;
import unnamed.MultiTableInsertionAdapter2;
import unnamed.TableStatementAdapter;

/**
 * Suppresses unchecked warnings from the raw ArrayList values that the list queries build and
 * return.
 */
@SuppressWarnings("unchecked")
public final class CommunityCategoryDaoImpl extends CommunityCategoryDAO {
    /**
     * Database that supplies the transactions, cursors and statement helpers; every method here
     * runs its work synchronously against it on the calling thread.
     */
    public final DeskCommunityDatabase_Impl database;

    /**
     * Writes a whole entity, used directly by insert and indirectly by updateFollowing.
     */
    public final MultiTableInsertionAdapter2 entityInsertionAdapter;

    public final TableStatementAdapter entityUpdateAdapter;

    /**
     * Shared statement run by deleteAll; it is acquired before use and handed back in deleteAll's
     * finally block.
     */
    public final IndexedSharedStatement clearStatement;

    public CommunityCategoryDaoImpl(DeskCommunityDatabase_Impl database) {
        this.database = database;
        this.entityInsertionAdapter = new MultiTableInsertionAdapter2(17, database, false);
        this.entityUpdateAdapter = new TableStatementAdapter(14, database, false);
        this.clearStatement = new IndexedSharedStatement(database, 14);
    }

    /**
     * Runs the shared clear statement inside a transaction after checking that no suspending
     * transaction is active; if executeUpdateDelete throws, setTransactionSuccessful is skipped,
     * so endTransaction rolls the change back.
     */
    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        ItemContext denominator = this.clearStatement;
        SupportSQLiteStatement denominator1 = denominator.acquireStatement();
        this.database.beginTransaction();

        try {
            denominator1.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is handed back only after the transaction ends, and in the finally
            // block, so a failed delete still frees it for the next call.
            denominator.releaseStatement(denominator1);
        }

    }

    /**
     * Looks up one category by its categoryId string, not by the integer row id, and returns null
     * when no row matches.
     */
    @Override
    public final CommunityCategoryEntity getCategoryById(String categoryId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DeskCommunityCategory WHERE categoryId = ?", 1);
        // A null id is bound as SQL NULL; since categoryId = NULL never evaluates true in SQL,
        // that lookup finds no row and the method returns null.
        if (categoryId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, categoryId);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor denominator = this.database.query(query, null);

        CommunityCategoryEntity result;
        try {
            // Column positions are resolved by name once before reading, so the mapping does not
            // depend on the column order that SELECT * produces.
            int idIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "id");
            int photoUrlIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "photoUrl");
            int lockIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "lock");
            int nameIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "name");
            int descriptionIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "description");
            int postCountIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "postCount");
            int parentIdIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "parentId");
            int categoryIdIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "categoryId");
            int commentCountIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "commentCount");
            int forumCountIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "forumCount");
            int isFollowingIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "isFollowing");
            int followerCountIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "followerCount");
            int permissionsIndex = ErrorDataHolder.getColumnIndexOrThrow(denominator, "permissions");

            CommunityCategoryEntity found;
            // Only the first row is read; the migration's unique index on categoryId keeps at most
            // one row per id.
            if (denominator.moveToFirst()) {
                CommunityCategoryEntity entity = new CommunityCategoryEntity();
                // The integer id column is the local row id, kept separate from the categoryId
                // string that setId receives below.
                entity.setRowId(denominator.getInt(idIndex));

                String value;
                if (denominator.isNull(photoUrlIndex)) {
                    value = null;
                } else {
                    value = denominator.getString(photoUrlIndex);
                }

                entity.setPhotoUrl(value);
                boolean flag;
                // SQLite has no boolean type and stores these flags as integers, so any nonzero
                // lock value means locked: 1 gives true and 0 gives false.
                if (denominator.getInt(lockIndex) != 0) {
                    flag = true;
                } else {
                    flag = false;
                }

                entity.setLocked(flag);
                if (denominator.isNull(nameIndex)) {
                    value = null;
                } else {
                    value = denominator.getString(nameIndex);
                }

                entity.setName(value);
                if (denominator.isNull(descriptionIndex)) {
                    value = null;
                } else {
                    value = denominator.getString(descriptionIndex);
                }

                entity.setDescription(value);
                entity.setPostCount(denominator.getInt(postCountIndex));
                if (denominator.isNull(parentIdIndex)) {
                    value = null;
                } else {
                    value = denominator.getString(parentIdIndex);
                }

                entity.setParentCategoryId(value);
                if (denominator.isNull(categoryIdIndex)) {
                    value = null;
                } else {
                    value = denominator.getString(categoryIdIndex);
                }

                // The categoryId column feeds setId, while parentId feeds setParentCategoryId, the
                // value updateFollowing follows upward.
                entity.setId(value);
                entity.setCommentCount(denominator.getInt(commentCountIndex));
                // The forumCount column is stored on the entity as its sub-forum count.
                entity.setSubForumCount(denominator.getInt(forumCountIndex));
                if (denominator.getInt(isFollowingIndex) != 0) {
                    flag = true;
                } else {
                    flag = false;
                }

                entity.setFollowing(flag);
                entity.setFollowersCount(denominator.getInt(followerCountIndex));
                String permissions;
                if (denominator.isNull(permissionsIndex)) {
                    permissions = null;
                } else {
                    permissions = denominator.getString(permissionsIndex);
                }

                // The permissions text is passed to parseList as read, null included, and the
                // parsed value becomes the entity's permissions.
                entity.setPermissions(ApiResponseHandler.parseList(permissions));
                found = entity;
            } else {
                found = null;
            }

            result = found;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when mapping
            // throws; the query object must not be used after release.
            denominator.close();
            query.release();
        }

        return result;
    }

    /**
     * Returns the top-level categories, those with a null parentId, that have at least one post;
     * an empty table or no match gives an empty list, never null.
     */
    @Override
    public final ArrayList getAllCategories() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DeskCommunityCategory WHERE parentId IS NULL AND postCount > 0", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);

        ArrayList result;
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
            // The list is sized to the cursor's row count up front, since each row yields exactly
            // one entity.
            ArrayList list = new ArrayList<>(cursor.getCount());

            // A fresh cursor sits before the first row, so this loop visits each row once and
            // skips the body entirely when the cursor is empty.
            while (cursor.moveToNext()) {
                // locked starts false and only a nonzero lock value sets it, giving the same
                // result as the if/else form in getCategoryById.
                boolean locked = false;
                CommunityCategoryEntity entity = new CommunityCategoryEntity();
                entity.setRowId(cursor.getInt(idIndex));
                String value;
                if (cursor.isNull(photoUrlIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(photoUrlIndex);
                }

                entity.setPhotoUrl(value);
                if (cursor.getInt(lockIndex) != 0) {
                    locked = true;
                }

                entity.setLocked(locked);
                if (cursor.isNull(nameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(nameIndex);
                }

                entity.setName(value);
                if (cursor.isNull(descriptionIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(descriptionIndex);
                }

                entity.setDescription(value);
                entity.setPostCount(cursor.getInt(postCountIndex));
                if (cursor.isNull(parentIdIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(parentIdIndex);
                }

                entity.setParentCategoryId(value);
                if (cursor.isNull(categoryIdIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(categoryIdIndex);
                }

                entity.setId(value);
                entity.setCommentCount(cursor.getInt(commentCountIndex));
                entity.setSubForumCount(cursor.getInt(forumCountIndex));
                boolean following = false;
                if (cursor.getInt(isFollowingIndex) != 0) {
                    following = true;
                }

                entity.setFollowing(following);
                entity.setFollowersCount(cursor.getInt(followerCountIndex));
                String permissions;
                if (cursor.isNull(permissionsIndex)) {
                    permissions = null;
                } else {
                    permissions = cursor.getString(permissionsIndex);
                }

                entity.setPermissions(ApiResponseHandler.parseList(permissions));
                list.add(entity);
            }

            result = list;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    /**
     * Returns the direct children of parentId that have postCount above zero; grandchildren are
     * not included, because only the parentId column is compared.
     */
    @Override
    public final ArrayList getCategoriesByParentId(String parentId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DeskCommunityCategory WHERE parentId = ? AND postCount > 0", 1);
        query.bindString(1, parentId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);

        ArrayList result;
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
            ArrayList list = new ArrayList<>(cursor.getCount());

            // Each row is mapped with the same column rules as in getCategoryById and
            // getAllCategories, so a change to the table's columns must be made in all three
            // readers.
            while (cursor.moveToNext()) {
                boolean locked = false;
                CommunityCategoryEntity entity = new CommunityCategoryEntity();
                entity.setRowId(cursor.getInt(idIndex));
                String value;
                if (cursor.isNull(photoUrlIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(photoUrlIndex);
                }

                entity.setPhotoUrl(value);
                if (cursor.getInt(lockIndex) != 0) {
                    locked = true;
                }

                entity.setLocked(locked);
                if (cursor.isNull(nameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(nameIndex);
                }

                entity.setName(value);
                if (cursor.isNull(descriptionIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(descriptionIndex);
                }

                entity.setDescription(value);
                entity.setPostCount(cursor.getInt(postCountIndex));
                if (cursor.isNull(parentIdIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(parentIdIndex);
                }

                entity.setParentCategoryId(value);
                if (cursor.isNull(categoryIdIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(categoryIdIndex);
                }

                entity.setId(value);
                entity.setCommentCount(cursor.getInt(commentCountIndex));
                entity.setSubForumCount(cursor.getInt(forumCountIndex));
                boolean following;
                following = false;

                if (cursor.getInt(isFollowingIndex) != 0) {
                    following = true;
                }

                entity.setFollowing(following);
                entity.setFollowersCount(cursor.getInt(followerCountIndex));
                String permissions;
                if (cursor.isNull(permissionsIndex)) {
                    permissions = null;
                } else {
                    permissions = cursor.getString(permissionsIndex);
                }

                entity.setPermissions(ApiResponseHandler.parseList(permissions));
                list.add(entity);
            }

            result = list;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    /**
     * Writes the entity through the insertion adapter in its own transaction; when updateFollowing
     * calls it, this transaction nests inside the outer one and commits only when the outermost
     * transaction ends.
     */
    @Override
    public final void insert(CommunityCategoryEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.entityInsertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    // Adjusts the post count of the category and, recursively, of all its parent categories.
    @Override
    public final void updateFollowing(String categoryId, Boolean increment) {
        // One transaction spans the whole climb, so the recursive calls and the nested insert
        // transactions commit together when the outermost endTransaction runs; an exception at any
        // level leaves every count unchanged.
        this.database.beginTransaction();
        try {
            // Reading by categoryId fetches the stored count, so each level's change starts from
            // the value in the database; an unknown id ends the walk without any change at that
            // level.
            CommunityCategoryEntity categoryById = this.getCategoryById(categoryId);
            if (categoryById != null) {
                // increment is a Boolean that is unboxed here, so passing null throws
                // NullPointerException. Example: true on a category with postCount 3 whose
                // top-level parent has 10 stores 4 and then 11; false stores 2 and 9.
                categoryById.setPostCount(increment ? categoryById.getPostCount() + 1 : categoryById.getPostCount() - 1);
                insert(categoryById);
                // The walk stops at a category whose parentId is null, which is a top-level
                // category of the kind getAllCategories selects.
                if (categoryById.getParentCategoryId() != null) {
                    updateFollowing(categoryById.getParentCategoryId(), increment);
                }
            }
            // Success is marked only after the recursion returns, so the outermost call commits
            // once every ancestor has been written.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


}
