/*
 * Opens a single Room database and reads and writes users and their tokens through its DAOs.
 * getInstance builds the database once, guarded by a lock, and then returns one shared DBHelper.
 * The static database field is set only by initDatabase, so every query method needs getInstance
 * to have run first. The migrations take a version 1 schema through versions 2 and 3 to version 4,
 * and any other version gap is handled by rebuilding the database from scratch.
 */
package com.zoho.accounts.externalportal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.zoho.accounts.externalportal.database.AppDatabase;
import com.zoho.accounts.externalportal.database.TokenTable;
import com.zoho.accounts.externalportal.database.User;
import com.zoho.accounts.externalportal.database.UserWithToken;
import com.zoho.accounts.externalportal.prefutil.NewSharedPref;

public class DBHelper {
    public static AppDatabase database;
    public static DBHelper instance;
    public static final Object lock = new Object();

    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Foreign keys are turned off while tables are copied, dropped and renamed, so the
            // rebuild is not blocked by references to the old tables.
            database.execSQL("PRAGMA foreign_keys=OFF");

            // The copy keeps the same columns in the same order as USER, which is what lets the
            // SELECT * below line up. Compared with the 1→2 schema, the foreign key here has no ON
            // UPDATE or ON DELETE CASCADE.
            database.execSQL("CREATE TABLE `USER_new` (`ZUID` TEXT NOT NULL DEFAULT 'zohouserZuid', `portalId` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `FIRSTNAME` TEXT, `LASTNAME` TEXT, `CLIENT_SECRET` TEXT, PRIMARY KEY(`ZUID`,`portalId`), FOREIGN KEY(`portalId`) REFERENCES `PORTAL`(`portalId`))");
            database.execSQL("INSERT INTO `USER_new` SELECT * FROM `USER`");
            database.execSQL("DROP TABLE `USER`");
            database.execSQL("ALTER TABLE `USER_new` RENAME TO `USER`");
            // The table rename drops the old index along with the old table, so the unique index
            // is created again.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_USER_portalId_ZUID` ON `USER` (`portalId`, `ZUID`)");

            // The token table is rebuilt the same way, keeping its composite key and a foreign key
            // to USER.
            database.execSQL("CREATE TABLE `IAMOAuthTokens_new` (`ZUID` TEXT NOT NULL, `portalId` TEXT NOT NULL, `token` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `enhancedVersion` INTEGER NOT NULL, `tokenType` TEXT, PRIMARY KEY(`ZUID`, `refreshToken`, `portalId`), FOREIGN KEY(`ZUID`,`portalId`) REFERENCES `USER`(`ZUID`,`portalId`))");
            database.execSQL("INSERT INTO `IAMOAuthTokens_new` SELECT * FROM `IAMOAuthTokens`");
            database.execSQL("DROP TABLE `IAMOAuthTokens`");
            database.execSQL("ALTER TABLE `IAMOAuthTokens_new` RENAME TO `IAMOAuthTokens`");

            database.execSQL("PRAGMA foreign_keys=ON");
        }
    };
    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // CLIENT_ID is appended as the last column, so USER's column order still matches
            // USER_new below.
            database.execSQL("ALTER TABLE USER ADD COLUMN CLIENT_ID TEXT" );
            // The scalar subquery gives NULL to any user whose portalId has no PORTAL row.
            database.execSQL("UPDATE USER SET CLIENT_ID = ( SELECT clientId FROM PORTAL WHERE PORTAL.portalId = USER.portalId)");
            // Once client ids are copied into USER, PORTAL has no further use, and USER_new has no
            // foreign key pointing at it.
            database.execSQL("DROP TABLE PORTAL" );
            database.execSQL("CREATE TABLE `USER_new` (`ZUID` TEXT NOT NULL DEFAULT 'zohouserZuid', `portalId` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `FIRSTNAME` TEXT, `LASTNAME` TEXT, `CLIENT_SECRET` TEXT, `CLIENT_ID` TEXT, PRIMARY KEY(`ZUID`,`portalId`))");
            database.execSQL("INSERT INTO `USER_new` SELECT * FROM `USER`");
            database.execSQL("DROP TABLE `USER`");
            database.execSQL("ALTER TABLE `USER_new` RENAME TO `USER`");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_USER_portalId_ZUID` ON `USER` (`portalId`, `ZUID`)");

        }
    };
    public static void initDatabase(Context context) {
        RoomDatabase.Builder<AppDatabase> builder =
                Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "iam-client-portal-oauthlib.db");

        // This permits DAO calls on the main thread, which the synchronous helper methods below
        // depend on.
        builder.allowMainThreadQueries();
        // When no migration path exists between two versions, Room drops all tables and recreates
        // them, losing their data. Downgrades are handled the same way.
        builder.fallbackToDestructiveMigration();
        builder.fallbackToDestructiveMigrationOnDowngrade();
        // Room chains the migrations, so a version 1 database runs 1→2, then 2→3, then 3→4 in that
        // order.
        builder.addMigrations(new Migration(1, 2) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Every migrated user row gets the default ZUID, because only CLIENT_SECRET and
                // portalId are copied from APPUSER.
                database.execSQL("CREATE TABLE `USER` " +
                        "(`ZUID` TEXT NOT NULL DEFAULT 'zohouserZuid', "
                        + "`portalId` TEXT  NOT NULL, `EMAIL` TEXT,"
                        + " `DISPLAYNAME` TEXT,  `FIRSTNAME` TEXT,"
                        + " `LASTNAME` TEXT," + "`CLIENT_SECRET` TEXT, "
                        +" PRIMARY KEY(`ZUID`,`portalId`),"
                        + "FOREIGN KEY(`portalId`) REFERENCES `PORTAL`(`portalId`) ON UPDATE CASCADE ON DELETE CASCADE)");
                database.execSQL(
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_USER_portalId_ZUID` ON `USER` (`portalId`, `ZUID`)");

                database.execSQL("INSERT INTO `USER` (`CLIENT_SECRET`, `portalId`) SELECT `clientSecret`, `portalId` FROM `APPUSER`;");

                database.execSQL("CREATE TABLE IF NOT EXISTS `PORTAL` (`portalId` TEXT NOT NULL, `clientId` TEXT, PRIMARY KEY(`portalId`)) ");
                // PORTAL takes the portal and client id from each APPUSER row before APPUSER is
                // dropped.
                database.execSQL("INSERT INTO `PORTAL` (`portalId`, `clientId`) SELECT `portalId`, `clientId` FROM `APPUSER`;");

                database.execSQL("DROP TABLE APPUSER;");

                // Adding the column with the same default ZUID as USER keeps the existing token
                // rows joinable to their migrated user rows.
                database.execSQL("ALTER TABLE `IAMOAuthTokens` ADD COLUMN `ZUID` TEXT NOT NULL DEFAULT 'zohouserZuid'");
                database.execSQL("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT NOT NULL,`portalId` TEXT NOT NULL, `token` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `enhancedVersion` INTEGER NOT NULL, `tokenType` TEXT, PRIMARY KEY(`ZUID`,`refreshToken`,`portalId`), FOREIGN KEY(`ZUID`,`portalId`) REFERENCES `USER`(`ZUID`,`portalId`) ON UPDATE CASCADE ON DELETE CASCADE)");
                // Only one token row survives: ordering by expiry descending with LIMIT 1 keeps
                // the row with the latest expiry.
                database.execSQL("INSERT INTO `IAMOAuthTokens2`(ZUID, portalId, token, refreshToken,scopes, expiry, enhancedVersion,tokenType) SELECT ZUID, portalId, token, refreshToken,scopes, expiry, enhancedVersion,tokenType FROM IAMOAuthTokens order by expiry Desc limit 1");
                database.execSQL("DROP TABLE IAMOAuthTokens;");
                database.execSQL("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                // The flag is stored through a NewSharedPref built on the context given to
                // initDatabase, not on the application context.
                NewSharedPref prefs = new NewSharedPref(context);
                prefs.putBooleanValue("migration_3_4", Boolean.TRUE);
            
            }
        }, migration2To3, migration3To4);


        database = builder.build();
    }

    /**
     * The method is synchronized and also checks a second time under the lock, so initDatabase
     * runs at most once for the process.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (lock){
                if (instance == null) {
                    initDatabase(context);
                    instance = new DBHelper();
                }
            }
        }
        return instance;
    }
    public static User getUser(String portalId, String zuid) {
        return database.getUserDao().findByPortalAndZuid(portalId, zuid);
    }

    public final User getUserFromPortalId(String portalId) {
        return database.getUserDao().findByPortalId(portalId);
    }

    public final void insertUser(User user) {
        database.getUserDao().save(user);
    }

    public final void insertToken(TokenTable tokenTable) {
        database.getTokenDao().insertToken(tokenTable);
    }

    /**
     * The token row stored for the user with this portal id and zuid, or null when there is none.
     */
    public final TokenTable getTokenTable(String portalId, String zuid) {
        // The lookup returns one combined user and token object, and this method takes the token
        // from it.
        UserWithToken userWithToken = database.getUserDao().findWithToken(portalId, zuid);
        return userWithToken != null ? userWithToken.getTokenTable() : null;
    }
}
