/*
 * Defines the Room schema migrations for the apptics-core database, one object for each step from
 * version 1 up to version 7. Room chains these steps in order. For example, a version-3 file
 * opened at version 7 runs 3_4, 4_5, 5_6 and then 6_7. Most steps only add NOT NULL columns with a
 * default value. Steps 5_6 and 6_7 instead rebuild tables by renaming the old table, creating a
 * new one, copying rows across and dropping the old one.
 */
package com.zoho.apptics.core

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rows that already exist get 0 in the new column, because a NOT NULL column added by
        // ALTER needs a default.
        database.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN fromOldSDK INTEGER NOT NULL DEFAULT 0")
    }
}

internal val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The same column is added to all three stats tables, so rows stored before this step all
        // read a session start time of 0.
        database.execSQL("ALTER TABLE EngagementStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE CrashStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE NonFatalStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0")
    }
}

internal val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing users get an empty orgId, and the unique (userId, orgId) index that 6_7 creates
        // later relies on this value.
        database.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN orgId TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN appticsOrgId TEXT NOT NULL DEFAULT ''")
    }
}

internal val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE CrashStats ADD COLUMN isJsCrash INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE NonFatalStats ADD COLUMN isJsException INTEGER NOT NULL DEFAULT 0")
    }
}

internal val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Renaming first keeps the old rows readable while new tables are created under the
        // original names.
        database.execSQL("ALTER TABLE CrashStats RENAME TO temp_CrashStats")
        database.execSQL("ALTER TABLE NonFatalStats RENAME TO temp_NonFatalStats")
        // The new CrashStats has no isJsCrash column, so the flag added in 4_5 is not carried
        // over.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, " +
                "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, " +
                "`syncFailedCounter` INTEGER NOT NULL, " +
                "`sessionStartTime` INTEGER NOT NULL)"
        )
        // The new NonFatalStats likewise leaves out isJsException from 4_5.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, " +
                    "`sessionId` INTEGER NOT NULL, " +
                    "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, " +
                    "`syncFailedCounter` INTEGER NOT NULL, " +
                    "`sessionStartTime` INTEGER NOT NULL)"
        )
        // Only the listed columns are copied, and rowId values are kept, so the AUTOINCREMENT keys
        // stay the same.
        database.execSQL("INSERT INTO `CrashStats` (`deviceRowId`, `userRowId`, `rowId`, `crashJson`, `syncFailedCounter`, `sessionStartTime`) " +
                "SELECT `deviceRowId`, `userRowId`, `rowId`, `crashJson`, `syncFailedCounter`, `sessionStartTime` " +
                "FROM temp_CrashStats")
        database.execSQL("INSERT INTO `NonFatalStats`(`deviceRowId`,`userRowId`,`sessionId`,`rowId`, `nonFatalJson`, `syncFailedCounter`, `sessionStartTime`) " +
                "SELECT `deviceRowId`,`userRowId`,`sessionId`, `rowId`, `nonFatalJson`, `syncFailedCounter`,`sessionStartTime` FROM temp_NonFatalStats")
        // The temporary tables are dropped only after both copies have finished.
        database.execSQL("DROP TABLE temp_CrashStats")
        database.execSQL("DROP TABLE temp_NonFatalStats")
        // ANRStats starts empty because nothing is copied into it.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, " +
                    "`userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, " +
                    "`sessionStartTime` INTEGER NOT NULL)"
        )
    }
}

internal val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, " +
            "`status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, " +
            "`notificationId` INTEGER NOT NULL, " +
            "`syncFailedCounter` INTEGER NOT NULL)"
        )
        // AppticsUserInfo is rebuilt so that the new unique index and the isCustomerTracked column
        // come with it.
        database.execSQL("ALTER TABLE AppticsUserInfo RENAME TO temp_AppticsUserInfo")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (" +
            "`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, " +
            "`isCurrent` INTEGER NOT NULL, `appticsUserId` TEXT NOT NULL, " +
            "`orgId` TEXT NOT NULL, `appticsOrgId` TEXT NOT NULL, " +
            "`fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL)"
        )
        // The index exists before the copy, so any old rows that share a userId and orgId make the
        // INSERT below fail. Two rows with the same userId and the empty orgId from 3_4 would
        // collide.
        database.execSQL(
            "CREATE UNIQUE INDEX index_AppticsUserInfo_userId_orgId ON `AppticsUserInfo` (`userId`, `orgId`)"
        )
        // Every migrated user gets isCustomerTracked = 1, from the literal in the SELECT.
        database.execSQL(
            "INSERT INTO `AppticsUserInfo` (`rowId`, `userId`, `appVersionId`, `isCurrent`, `appticsUserId`, " +
            "`orgId`, `appticsOrgId`, `fromOldSDK`, `isCustomerTracked`) " +
            "SELECT `rowId`, `userId`, `appVersionId`, `isCurrent`, `appticsUserId`, `orgId`, `appticsOrgId`, " +
            "`fromOldSDK`, 1 FROM temp_AppticsUserInfo"
        )
        database.execSQL("DROP TABLE temp_AppticsUserInfo")
    }
}
