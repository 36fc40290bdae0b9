/*
 * Runs a prepared SQL query against the database held by the DAO and turns the first row into a
 * UserEntity, or returns null when no row comes back. The kind chosen at construction only selects
 * a switch branch, and all four branches run the same read. Every branch closes the cursor and
 * releases the query in a finally block, so both happen whether the mapping succeeds or throws.
 */
package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class UserQueryCallable implements Callable {
    /**
     * Branch selector: 0, 1 and 2 have their own cases, and any other value falls to default.
     */
    public final int kind;
    /**
     * DAO whose database field must be an AppDatabase, since each branch casts it before querying.
     */
    public final AppUserInfoDao holder;
    /**
     * Query object run by the branch and released when the branch ends.
     */
    public final SqlQuery resource;

    public UserQueryCallable(AppUserInfoDao appUserInfoDao, SqlQuery query, int kind) {
        this.kind = kind;
        this.holder = appUserInfoDao;
        this.resource = query;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        // Stays null unless the cursor has a first row, so an empty result returns null rather
        // than throwing.
        Object result = null;
        SqlQuery resource = this.resource;
        AppUserInfoDao holder = this.holder;
        // Every query variant maps the first result row the same way.
        switch (kind) {
            case 0:
                {
                    // The query runs before the try, so if it throws there is no cursor to close
                    // and this block does not release the query.
                    Cursor cursor = DbUtils.query((AppDatabase) holder.database, resource, false);
                    try {
                        // Column positions are looked up by name once, before any row is read, so
                        // the mapping below does not depend on the query's column order across all
                        // eleven columns.
                        int userIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "userId");
                        int appVersionIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appVersionId");
                        int isCurrentIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isCurrent");
                        int rowIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "rowId");
                        int appticsUserIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appticsUserId");
                        int orgIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "orgId");
                        int appticsOrgIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appticsOrgId");
                        int fromOldSdkIndex = CursorUtils.getColumnIndexOrThrow(cursor, "fromOldSDK");
                        int isCustomerTrackedIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isCustomerTracked");
                        int userPropertiesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "userProperties");
                        int dcIndex = CursorUtils.getColumnIndexOrThrow(cursor, "dc");
                        // Only the first row is read: moveToFirst returns false on an empty
                        // cursor, leaving result null, and any further rows are ignored.
                        if (cursor.moveToFirst()) {
                            // Text columns are checked with isNull first so that a SQL NULL
                            // becomes a Java null field.
                            String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                            String appVersionId = cursor.isNull(appVersionIdIndex) ? null : cursor.getString(appVersionIdIndex);
                            // SQLite has no boolean type, so flags are stored as integers: 0 maps
                            // to false and any other value, such as 1 or -1, maps to true.
                            boolean isCurrent = cursor.getInt(isCurrentIndex) != 0;
                            // The constructor takes user id, app version id and current flag; the
                            // remaining fields are assigned after construction.
                            UserEntity user = new UserEntity(userId, appVersionId, isCurrent);
                            // rowId is stored on the entity as an int taken straight from the
                            // cursor.
                            user.rowId = cursor.getInt(rowIdIndex);
                            user.appticsUserId = cursor.isNull(appticsUserIdIndex) ? null : cursor.getString(appticsUserIdIndex);
                            user.orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                            user.appticsOrgId = cursor.isNull(appticsOrgIdIndex) ? null : cursor.getString(appticsOrgIdIndex);
                            user.fromOldSDK = cursor.getInt(fromOldSdkIndex) != 0;
                            user.isCustomerTracked = cursor.getInt(isCustomerTrackedIndex) != 0;
                            user.userProperties = cursor.isNull(userPropertiesIndex) ? null : cursor.getString(userPropertiesIndex);
                            user.dc = cursor.isNull(dcIndex) ? null : cursor.getString(dcIndex);
                            result = user;
                        }
                    } finally {
                        // Closing the cursor comes before releasing the query, and both run even
                        // when a column read throws.
                        cursor.close();
                        resource.release();
                    }
                    // Returns the mapped UserEntity, or null when the cursor was empty.
                    return result;
                }
            case 1:
                {
                    // Same read as kind 0, against the same DAO database and query object.
                    Cursor cursor = DbUtils.query((AppDatabase) holder.database, resource, false);
                    try {
                        int userIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "userId");
                        int appVersionIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appVersionId");
                        int isCurrentIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isCurrent");
                        int rowIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "rowId");
                        int appticsUserIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appticsUserId");
                        int orgIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "orgId");
                        int appticsOrgIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appticsOrgId");
                        int fromOldSdkIndex = CursorUtils.getColumnIndexOrThrow(cursor, "fromOldSDK");
                        int isCustomerTrackedIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isCustomerTracked");
                        int userPropertiesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "userProperties");
                        int dcIndex = CursorUtils.getColumnIndexOrThrow(cursor, "dc");
                        // Example: a row with userId u1, appVersionId NULL and isCurrent 1 yields
                        // a user with id u1, a null app version id and isCurrent true.
                        if (cursor.moveToFirst()) {
                            String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                            String appVersionId = cursor.isNull(appVersionIdIndex) ? null : cursor.getString(appVersionIdIndex);
                            boolean isCurrent = cursor.getInt(isCurrentIndex) != 0;
                            UserEntity user = new UserEntity(userId, appVersionId, isCurrent);
                            // The row id and the two flags below are read without an isNull check,
                            // unlike the text columns.
                            user.rowId = cursor.getInt(rowIdIndex);
                            user.appticsUserId = cursor.isNull(appticsUserIdIndex) ? null : cursor.getString(appticsUserIdIndex);
                            user.orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                            user.appticsOrgId = cursor.isNull(appticsOrgIdIndex) ? null : cursor.getString(appticsOrgIdIndex);
                            user.fromOldSDK = cursor.getInt(fromOldSdkIndex) != 0;
                            user.isCustomerTracked = cursor.getInt(isCustomerTrackedIndex) != 0;
                            user.userProperties = cursor.isNull(userPropertiesIndex) ? null : cursor.getString(userPropertiesIndex);
                            user.dc = cursor.isNull(dcIndex) ? null : cursor.getString(dcIndex);
                            result = user;
                        }
                    } finally {
                        // Cleanup matches kind 0: the cursor is closed, then the query is
                        // released.
                        cursor.close();
                        resource.release();
                    }
                    return result;
                }
            case 2:
                {
                    // Kind 2 repeats the read; the cast to AppDatabase fails with
                    // ClassCastException if the DAO holds another database type.
                    Cursor cursor = DbUtils.query((AppDatabase) holder.database, resource, false);
                    try {
                        int userIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "userId");
                        int appVersionIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appVersionId");
                        int isCurrentIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isCurrent");
                        int rowIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "rowId");
                        int appticsUserIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appticsUserId");
                        int orgIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "orgId");
                        int appticsOrgIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appticsOrgId");
                        int fromOldSdkIndex = CursorUtils.getColumnIndexOrThrow(cursor, "fromOldSDK");
                        int isCustomerTrackedIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isCustomerTracked");
                        int userPropertiesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "userProperties");
                        int dcIndex = CursorUtils.getColumnIndexOrThrow(cursor, "dc");
                        // With two matching rows, only the first row's values reach the result,
                        // and the cursor is closed without visiting the second.
                        if (cursor.moveToFirst()) {
                            String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                            String appVersionId = cursor.isNull(appVersionIdIndex) ? null : cursor.getString(appVersionIdIndex);
                            boolean isCurrent = cursor.getInt(isCurrentIndex) != 0;
                            UserEntity user = new UserEntity(userId, appVersionId, isCurrent);
                            user.rowId = cursor.getInt(rowIdIndex);
                            user.appticsUserId = cursor.isNull(appticsUserIdIndex) ? null : cursor.getString(appticsUserIdIndex);
                            user.orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                            user.appticsOrgId = cursor.isNull(appticsOrgIdIndex) ? null : cursor.getString(appticsOrgIdIndex);
                            // Example: fromOldSDK stored as 0 and isCustomerTracked stored as 1
                            // give false and true.
                            user.fromOldSDK = cursor.getInt(fromOldSdkIndex) != 0;
                            user.isCustomerTracked = cursor.getInt(isCustomerTrackedIndex) != 0;
                            // userProperties is kept as the raw stored string, and no parsing
                            // happens here.
                            user.userProperties = cursor.isNull(userPropertiesIndex) ? null : cursor.getString(userPropertiesIndex);
                            user.dc = cursor.isNull(dcIndex) ? null : cursor.getString(dcIndex);
                            result = user;
                        }
                    } finally {
                        cursor.close();
                        resource.release();
                    }
                    return result;
                }
            // Any kind other than 0, 1 or 2, for example 3 or -1, lands here and runs the same
            // read.
            default:
                {
                    // A fresh cursor is opened on each call, and none is kept between calls.
                    Cursor cursor = DbUtils.query((AppDatabase) holder.database, resource, false);
                    try {
                        int userIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "userId");
                        int appVersionIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appVersionId");
                        int isCurrentIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isCurrent");
                        int rowIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "rowId");
                        int appticsUserIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appticsUserId");
                        int orgIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "orgId");
                        int appticsOrgIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "appticsOrgId");
                        int fromOldSdkIndex = CursorUtils.getColumnIndexOrThrow(cursor, "fromOldSDK");
                        int isCustomerTrackedIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isCustomerTracked");
                        int userPropertiesIndex = CursorUtils.getColumnIndexOrThrow(cursor, "userProperties");
                        int dcIndex = CursorUtils.getColumnIndexOrThrow(cursor, "dc");
                        // An empty cursor skips this block, so the default branch also returns
                        // null when there are no rows.
                        if (cursor.moveToFirst()) {
                            String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                            String appVersionId = cursor.isNull(appVersionIdIndex) ? null : cursor.getString(appVersionIdIndex);
                            boolean isCurrent = cursor.getInt(isCurrentIndex) != 0;
                            UserEntity user = new UserEntity(userId, appVersionId, isCurrent);
                            user.rowId = cursor.getInt(rowIdIndex);
                            user.appticsUserId = cursor.isNull(appticsUserIdIndex) ? null : cursor.getString(appticsUserIdIndex);
                            user.orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                            user.appticsOrgId = cursor.isNull(appticsOrgIdIndex) ? null : cursor.getString(appticsOrgIdIndex);
                            user.fromOldSDK = cursor.getInt(fromOldSdkIndex) != 0;
                            user.isCustomerTracked = cursor.getInt(isCustomerTrackedIndex) != 0;
                            user.userProperties = cursor.isNull(userPropertiesIndex) ? null : cursor.getString(userPropertiesIndex);
                            // dc is the last of the eleven mapped columns; after it the entity is
                            // complete and becomes the result.
                            user.dc = cursor.isNull(dcIndex) ? null : cursor.getString(dcIndex);
                            result = user;
                        }
                    } finally {
                        // Releasing the query here ends this call's use of it, on success and
                        // failure alike.
                        cursor.close();
                        resource.release();
                    }
                    // Returns whatever result holds after cleanup, so a thrown column read never
                    // reaches this line.
                    return result;
                }
        }
    }
}
