/*
 * Describes the tables of seven local SQLite schemas and runs the create, drop, open, post-migrate
 * and schema-check steps for the one schema chosen by version. Each overridden callback switches
 * on version: 0 and 1 through 5 have their own branches, and any other value takes the default
 * branch. Version 0's case label is empty, so its work is the code after each switch.
 * createAllTables issues the DDL, dropAllTables removes the same tables, and validateSchema
 * compares hand-built expectations with what mmf.a returns for each table, stopping at the first
 * mismatch. The drop, create and open callbacks cast the database field to the owner class of the
 * chosen branch and then call that owner's registered callbacks.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.accounts.zohoaccounts.database.AppDatabase_Impl;
import com.zoho.apptics.core.AppticsDB_Impl;
import com.zoho.desk.asap.api.localdata.ASAPCoreDatabase_Impl;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase_Impl;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase_Impl;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase_Impl;
import com.zoho.desk.asap.localdata.ZDPHomeDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Every override below is a switch on version, and the field is final. The constructor's choice
 * therefore fixes every table name, DDL string and owner cast for the life of the instance. Adding
 * a schema means adding a case to createAllTables, dropAllTables, onCreate, onOpen, onPostMigrate
 * and validateSchema alike. A value with no case of its own lands in each default branch without
 * any error.
 */
public final class SchemaDelegate extends SqliteSchemaCallback {
    // Selects which database's schema this delegate creates, drops and validates.
    public final int version;
    /**
     * The owner whose registered callbacks dropAllTables, onCreate and onOpen call, and which
     * onOpen hands the opened database to. Those three methods cast it to the class their branch
     * expects, so it must match version: 0 AppDatabase_Impl, 1 AppticsDB_Impl, 2
     * ASAPCoreDatabase_Impl, 3 DeskCommunityDatabase_Impl, 4 DeskTicketsDatabase_Impl, 5
     * DeskKBDatabase_Impl, and anything else ZDPHomeDatabase_Impl. A mismatch throws
     * ClassCastException in those three methods, while createAllTables and validateSchema never
     * read the field.
     */
    public final aqd database;

    /**
     * Binds an AppDatabase_Impl owner to version 0, so every callback runs the code after its
     * switch. That code handles the APPUSER, IAMOAuthTokens, MICSCache, TokenRefreshInfo and
     * TrustedAccountsDomains tables. This constructor cannot produce an owner that fails the
     * version 0 cast.
     */
    public SchemaDelegate(AppDatabase_Impl impl) {
        // The five constructors pass 17, 1, 3, 4 and 13 as the first superclass value and 3 as the
        // second. Only the first value differs from one constructor to the next.
        super(17, 3);
        this.version = 0;
        this.database = impl;
    }

    /**
     * Generic form, where the caller chooses both version and owner. Together with the flag-taking
     * form, it is the only way to reach versions 2, 3 and 5 and the default branch. For example,
     * version 5 with a DeskKBDatabase_Impl owner selects the KBCategoryDetails family. Version 5
     * with any other owner class still creates and validates those tables, but throws at the cast
     * in dropAllTables, onCreate or onOpen.
     */
    public SchemaDelegate(aqd owner, int version) {
        super(1, 3);
        this.version = version;
        this.database = owner;
    }

    /**
     * Fixes version 4, the DeskTickets family, whose drop, create and open branches cast the owner
     * back to DeskTicketsDatabase_Impl. The parameter type guarantees that cast succeeds.
     */
    public SchemaDelegate(DeskTicketsDatabase_Impl deskTicketsDatabase_Impl) {
        super(3, 3);
        this.version = 4;
        this.database = deskTicketsDatabase_Impl;
    }

    /**
     * Works like the (owner, version) constructor with the arguments in a different order, except
     * that it passes 4 instead of 1 as the first superclass value. The boolean is accepted but
     * never stored or read anywhere in this class.
     */
    public SchemaDelegate(int version, aqd owner, boolean flag) {
        super(4, 3);
        this.version = version;
        this.database = owner;
    }

    /**
     * Fixes version 1, the eleven tables checked by validateAppticsSchema, with the owner read
     * back as AppticsDB_Impl in the drop, create and open branches.
     */
    public SchemaDelegate(AppticsDB_Impl appticsDB_Impl) {
        super(13, 3);
        this.version = 1;
        this.database = appticsDB_Impl;
    }

    /**
     * Reached only from validateSchema when version is 1. It checks eleven tables,
     * AppticsDeviceInfo through HeatmapStats, in the order the version 1 branch of createAllTables
     * creates them, and returns at the first table whose expectation differs from the found value.
     * One run therefore reports at most one bad table and never examines the tables after it. The
     * expectations must agree exactly with those CREATE statements: a column added to the DDL but
     * not here makes every check of that table fail.
     */
    private final jgd validateAppticsSchema(SupportSQLiteDatabase database) {
        // The capacity passed to each HashMap in this class equals the table's column count. Here
        // 32 columns are put directly and rowId is added through putColumnAndNewSet, giving 33. A
        // HashMap only uses the number as a sizing hint, so a wrong value changes allocation, not
        // the contents.
        HashMap columns = new HashMap<>(33);
        // Across this class, the first jmf argument lines up with the column's place in the
        // primary key of the matching CREATE statement: 0 for no key part, 1 for rowId here. The
        // final boolean lines up with NOT NULL. Every AppticsDeviceInfo column passes true because
        // every one is declared NOT NULL.
        columns.put("uuid", new jmf(0, 1, "uuid", "TEXT", null, true));
        columns.put("model", new jmf(0, 1, "model", "TEXT", null, true));
        columns.put("deviceType", new jmf(0, 1, "deviceType", "TEXT", null, true));
        columns.put("appVersionName", new jmf(0, 1, "appVersionName", "TEXT", null, true));
        columns.put("appVersionCode", new jmf(0, 1, "appVersionCode", "TEXT", null, true));
        columns.put("serviceProvider", new jmf(0, 1, "serviceProvider", "TEXT", null, true));
        columns.put("timeZone", new jmf(0, 1, "timeZone", "TEXT", null, true));
        columns.put("ram", new jmf(0, 1, "ram", "TEXT", null, true));
        columns.put("rom", new jmf(0, 1, "rom", "TEXT", null, true));
        columns.put("osVersion", new jmf(0, 1, "osVersion", "TEXT", null, true));
        columns.put("screenWidth", new jmf(0, 1, "screenWidth", "TEXT", null, true));
        columns.put("screenHeight", new jmf(0, 1, "screenHeight", "TEXT", null, true));
        columns.put("appticsAppVersionId", new jmf(0, 1, "appticsAppVersionId", "TEXT", null, true));
        columns.put("appticsAppReleaseVersionId", new jmf(0, 1, "appticsAppReleaseVersionId", "TEXT", null, true));
        columns.put("appticsPlatformId", new jmf(0, 1, "appticsPlatformId", "TEXT", null, true));
        columns.put("appticsFrameworkId", new jmf(0, 1, "appticsFrameworkId", "TEXT", null, true));
        columns.put("appticsAaid", new jmf(0, 1, "appticsAaid", "TEXT", null, true));
        columns.put("appticsApid", new jmf(0, 1, "appticsApid", "TEXT", null, true));
        columns.put("appticsMapId", new jmf(0, 1, "appticsMapId", "TEXT", null, true));
        columns.put("appticsRsaKey", new jmf(0, 1, "appticsRsaKey", "TEXT", null, true));
        columns.put("dc", new jmf(0, 1, "dc", "TEXT", null, true));
        columns.put("isDirty", new jmf(0, 1, "isDirty", "INTEGER", null, true));
        columns.put("isAnonDirty", new jmf(0, 1, "isAnonDirty", "INTEGER", null, true));
        columns.put("isValid", new jmf(0, 1, "isValid", "INTEGER", null, true));
        columns.put("deviceTypeId", new jmf(0, 1, "deviceTypeId", "INTEGER", null, true));
        columns.put("timeZoneId", new jmf(0, 1, "timeZoneId", "INTEGER", null, true));
        columns.put("modelId", new jmf(0, 1, "modelId", "INTEGER", null, true));
        columns.put("deviceId", new jmf(0, 1, "deviceId", "TEXT", null, true));
        columns.put("anonymousId", new jmf(0, 1, "anonymousId", "TEXT", null, true));
        columns.put("osVersionId", new jmf(0, 1, "osVersionId", "INTEGER", null, true));
        columns.put("flagTime", new jmf(0, 1, "flagTime", "INTEGER", null, true));
        columns.put("os", new jmf(0, 1, "os", "TEXT", null, true));
        // In every table of this class, the column handed to putColumnAndNewSet is the last one in
        // its CREATE statement, and the returned set becomes foreignKeys. The trailing number is 1
        // exactly where one kmf is added to that set afterwards, and 0 everywhere else, as here.
        // rowId gets 1 as its first argument because it is the table's INTEGER PRIMARY KEY
        // AUTOINCREMENT.
        HashSet foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "rowId",
                new jmf(1, 1, "rowId", "INTEGER", null, true), 0);
        // Empty because the AppticsDeviceInfo DDL declares no index. Adding a CREATE INDEX for
        // this table in createAllTables needs a matching lmf here, or the equality check below
        // stops matching.
        HashSet indices = new HashSet<>(0);
        // The check goes through equals on the whole expected value. Table name, columns,
        // foreign-key set and index set all feed into it and are compared against what mmf.a
        // returns for this database and table name.
        mmf expected = new mmf("AppticsDeviceInfo", columns, foreignKeys, indices);
        mmf found = mmf.a(database, "AppticsDeviceInfo");
        if (!expected.equals(found)) {
            // On a mismatch the result carries false and a message that appendTwoValues builds
            // from the entity label, the expected value, the Found marker and the found value.
            // Both sides appear in the text, so a failure report can be compared column by column.
            return new jgd(ViewAndMathUtils.appendTwoValues("AppticsDeviceInfo(com.zoho.apptics.core.device.AppticsDeviceInfo).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // AppticsJwtInfo has no rowId. mappedDeviceId, a TEXT column, is its single primary key,
        // declared with a table-level PRIMARY KEY clause in the DDL, hence the 1 in its first
        // argument. The table has eight columns, all NOT NULL.
        columns = new HashMap<>(8);
        columns.put("mappedDeviceId", new jmf(1, 1, "mappedDeviceId", "TEXT", null, true));
        columns.put("authToken", new jmf(0, 1, "authToken", "TEXT", null, true));
        columns.put("fetchedTimeInMillis", new jmf(0, 1, "fetchedTimeInMillis", "INTEGER", null, true));
        columns.put("isAnonymous", new jmf(0, 1, "isAnonymous", "INTEGER", null, true));
        columns.put("anonymousIdTime", new jmf(0, 1, "anonymousIdTime", "INTEGER", null, true));
        columns.put("mappedIdForRefresh", new jmf(0, 1, "mappedIdForRefresh", "TEXT", null, true));
        columns.put("mappedUserIds", new jmf(0, 1, "mappedUserIds", "TEXT", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "sessionTokenFetchedTime",
                new jmf(0, 1, "sessionTokenFetchedTime", "INTEGER", null, true), 0);
        indices = new HashSet<>(0);
        expected = new mmf("AppticsJwtInfo", columns, foreignKeys, indices);
        found = mmf.a(database, "AppticsJwtInfo");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("AppticsJwtInfo(com.zoho.apptics.core.jwt.AppticsJwtInfo).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // AppticsUserInfo has eleven columns. userProperties is the only nullable column in the
        // whole version 1 family, matching the one column its CREATE statement leaves without NOT
        // NULL.
        columns = new HashMap<>(11);
        columns.put("userId", new jmf(0, 1, "userId", "TEXT", null, true));
        columns.put("appVersionId", new jmf(0, 1, "appVersionId", "TEXT", null, true));
        columns.put("isCurrent", new jmf(0, 1, "isCurrent", "INTEGER", null, true));
        columns.put("rowId", new jmf(1, 1, "rowId", "INTEGER", null, true));
        columns.put("appticsUserId", new jmf(0, 1, "appticsUserId", "TEXT", null, true));
        columns.put("orgId", new jmf(0, 1, "orgId", "TEXT", null, true));
        columns.put("appticsOrgId", new jmf(0, 1, "appticsOrgId", "TEXT", null, true));
        columns.put("fromOldSDK", new jmf(0, 1, "fromOldSDK", "INTEGER", null, true));
        columns.put("isCustomerTracked", new jmf(0, 1, "isCustomerTracked", "INTEGER", null, true));
        columns.put("userProperties", new jmf(0, 1, "userProperties", "TEXT", null, false));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "dc", new jmf(0, 1, "dc", "TEXT", null, true), 0);
        indices = new HashSet<>(1);
        // Unique over userId, orgId and dc in ascending order, exactly as created in
        // createAllTables. Since all three columns are NOT NULL, SQLite rejects a second row with
        // the same triple on insert.
        indices.add(new lmf("index_AppticsUserInfo_userId_orgId_dc", true,
                Arrays.asList(new String[]{"userId", "orgId", "dc"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        expected = new mmf("AppticsUserInfo", columns, foreignKeys, indices);
        found = mmf.a(database, "AppticsUserInfo");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("AppticsUserInfo(com.zoho.apptics.core.user.AppticsUserInfo).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // EngagementStats and HeatmapStats share the same nine columns and flags, and their DDL
        // strings differ only by table name. A column change meant for both has to be made in both
        // CREATE statements and both expectation blocks.
        columns = new HashMap<>(9);
        columns.put("deviceRowId", new jmf(0, 1, "deviceRowId", "INTEGER", null, true));
        columns.put("userRowId", new jmf(0, 1, "userRowId", "INTEGER", null, true));
        columns.put("rowId", new jmf(1, 1, "rowId", "INTEGER", null, true));
        columns.put("sessionStartTime", new jmf(0, 1, "sessionStartTime", "INTEGER", null, true));
        columns.put("statsJson", new jmf(0, 1, "statsJson", "TEXT", null, true));
        columns.put("syncFailedCounter", new jmf(0, 1, "syncFailedCounter", "INTEGER", null, true));
        columns.put("retryCount", new jmf(0, 1, "retryCount", "INTEGER", null, true));
        columns.put("firstAttemptTimestamp", new jmf(0, 1, "firstAttemptTimestamp", "INTEGER", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "lastAttemptTimestamp",
                new jmf(0, 1, "lastAttemptTimestamp", "INTEGER", null, true), 0);
        indices = new HashSet<>(0);
        expected = new mmf("EngagementStats", columns, foreignKeys, indices);
        found = mmf.a(database, "EngagementStats");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("EngagementStats(com.zoho.apptics.core.engage.EngagementStats).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // NonFatalStats is the CrashStats layout plus a sessionId column, ten columns instead of
        // nine, with nonFatalJson in place of crashJson as its TEXT payload.
        columns = new HashMap<>(10);
        columns.put("deviceRowId", new jmf(0, 1, "deviceRowId", "INTEGER", null, true));
        columns.put("userRowId", new jmf(0, 1, "userRowId", "INTEGER", null, true));
        columns.put("sessionId", new jmf(0, 1, "sessionId", "INTEGER", null, true));
        columns.put("rowId", new jmf(1, 1, "rowId", "INTEGER", null, true));
        columns.put("nonFatalJson", new jmf(0, 1, "nonFatalJson", "TEXT", null, true));
        columns.put("syncFailedCounter", new jmf(0, 1, "syncFailedCounter", "INTEGER", null, true));
        columns.put("sessionStartTime", new jmf(0, 1, "sessionStartTime", "INTEGER", null, true));
        columns.put("retryCount", new jmf(0, 1, "retryCount", "INTEGER", null, true));
        columns.put("firstAttemptTimestamp", new jmf(0, 1, "firstAttemptTimestamp", "INTEGER", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "lastAttemptTimestamp",
                new jmf(0, 1, "lastAttemptTimestamp", "INTEGER", null, true), 0);
        indices = new HashSet<>(0);
        expected = new mmf("NonFatalStats", columns, foreignKeys, indices);
        found = mmf.a(database, "NonFatalStats");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("NonFatalStats(com.zoho.apptics.core.exceptions.NonFatalStats).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // CrashStats carries the same retry bookkeeping as the other stats tables:
        // syncFailedCounter, retryCount, firstAttemptTimestamp and lastAttemptTimestamp, all
        // INTEGER NOT NULL, nine columns in total.
        columns = new HashMap<>(9);
        columns.put("deviceRowId", new jmf(0, 1, "deviceRowId", "INTEGER", null, true));
        columns.put("userRowId", new jmf(0, 1, "userRowId", "INTEGER", null, true));
        columns.put("rowId", new jmf(1, 1, "rowId", "INTEGER", null, true));
        columns.put("crashJson", new jmf(0, 1, "crashJson", "TEXT", null, true));
        columns.put("syncFailedCounter", new jmf(0, 1, "syncFailedCounter", "INTEGER", null, true));
        columns.put("sessionStartTime", new jmf(0, 1, "sessionStartTime", "INTEGER", null, true));
        columns.put("retryCount", new jmf(0, 1, "retryCount", "INTEGER", null, true));
        columns.put("firstAttemptTimestamp", new jmf(0, 1, "firstAttemptTimestamp", "INTEGER", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "lastAttemptTimestamp",
                new jmf(0, 1, "lastAttemptTimestamp", "INTEGER", null, true), 0);
        indices = new HashSet<>(0);
        expected = new mmf("CrashStats", columns, foreignKeys, indices);
        found = mmf.a(database, "CrashStats");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("CrashStats(com.zoho.apptics.core.exceptions.CrashStats).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // FeedbackEntity and AttachmentEntity keep only syncFailedCounter from that bookkeeping,
        // with no retryCount or attempt timestamps. Both end with syncFailedCounter, so that is
        // the column passed to putColumnAndNewSet.
        columns = new HashMap<>(7);
        columns.put("deviceRowId", new jmf(0, 1, "deviceRowId", "INTEGER", null, true));
        columns.put("userRowId", new jmf(0, 1, "userRowId", "INTEGER", null, true));
        columns.put("rowId", new jmf(1, 1, "rowId", "INTEGER", null, true));
        columns.put("feedbackId", new jmf(0, 1, "feedbackId", "INTEGER", null, true));
        columns.put("feedInfoJson", new jmf(0, 1, "feedInfoJson", "TEXT", null, true));
        columns.put("guestMam", new jmf(0, 1, "guestMam", "TEXT", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "syncFailedCounter",
                new jmf(0, 1, "syncFailedCounter", "INTEGER", null, true), 0);
        indices = new HashSet<>(0);
        expected = new mmf("FeedbackEntity", columns, foreignKeys, indices);
        found = mmf.a(database, "FeedbackEntity");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("FeedbackEntity(com.zoho.apptics.core.feedback.FeedbackEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // feedbackRowId is a plain INTEGER NOT NULL column. No kmf is declared and the DDL has no
        // FOREIGN KEY clause, so nothing in the schema ties an attachment row to a FeedbackEntity
        // row.
        columns = new HashMap<>(7);
        columns.put("feedbackRowId", new jmf(0, 1, "feedbackRowId", "INTEGER", null, true));
        columns.put("rowId", new jmf(1, 1, "rowId", "INTEGER", null, true));
        columns.put("fileUri", new jmf(0, 1, "fileUri", "TEXT", null, true));
        columns.put("isLogFile", new jmf(0, 1, "isLogFile", "INTEGER", null, true));
        columns.put("isDiagnosticsFile", new jmf(0, 1, "isDiagnosticsFile", "INTEGER", null, true));
        columns.put("isImageFile", new jmf(0, 1, "isImageFile", "INTEGER", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "syncFailedCounter",
                new jmf(0, 1, "syncFailedCounter", "INTEGER", null, true), 0);
        indices = new HashSet<>(0);
        expected = new mmf("AttachmentEntity", columns, foreignKeys, indices);
        found = mmf.a(database, "AttachmentEntity");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("AttachmentEntity(com.zoho.apptics.core.feedback.AttachmentEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // ANRStats has the NonFatalStats shape with timeStamp in place of sessionId and anrJson as
        // the payload, ten columns in all.
        columns = new HashMap<>(10);
        columns.put("deviceRowId", new jmf(0, 1, "deviceRowId", "INTEGER", null, true));
        columns.put("userRowId", new jmf(0, 1, "userRowId", "INTEGER", null, true));
        columns.put("timeStamp", new jmf(0, 1, "timeStamp", "INTEGER", null, true));
        columns.put("rowId", new jmf(1, 1, "rowId", "INTEGER", null, true));
        columns.put("anrJson", new jmf(0, 1, "anrJson", "TEXT", null, true));
        columns.put("syncFailedCounter", new jmf(0, 1, "syncFailedCounter", "INTEGER", null, true));
        columns.put("sessionStartTime", new jmf(0, 1, "sessionStartTime", "INTEGER", null, true));
        columns.put("retryCount", new jmf(0, 1, "retryCount", "INTEGER", null, true));
        columns.put("firstAttemptTimestamp", new jmf(0, 1, "firstAttemptTimestamp", "INTEGER", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "lastAttemptTimestamp",
                new jmf(0, 1, "lastAttemptTimestamp", "INTEGER", null, true), 0);
        indices = new HashSet<>(0);
        expected = new mmf("ANRStats", columns, foreignKeys, indices);
        found = mmf.a(database, "ANRStats");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("ANRStats(com.zoho.apptics.core.exceptions.ANRStats).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // PNStats has no userRowId and seven columns. Its DDL lists rowId first, but a HashMap
        // keeps no insertion order, so where rowId is put here has no effect on the map.
        columns = new HashMap<>(7);
        columns.put("rowId", new jmf(1, 1, "rowId", "INTEGER", null, true));
        columns.put("deviceRowId", new jmf(0, 1, "deviceRowId", "INTEGER", null, true));
        columns.put("isAnon", new jmf(0, 1, "isAnon", "INTEGER", null, true));
        columns.put("status", new jmf(0, 1, "status", "INTEGER", null, true));
        columns.put("timeStamp", new jmf(0, 1, "timeStamp", "INTEGER", null, true));
        columns.put("notificationId", new jmf(0, 1, "notificationId", "INTEGER", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "syncFailedCounter",
                new jmf(0, 1, "syncFailedCounter", "INTEGER", null, true), 0);
        indices = new HashSet<>(0);
        expected = new mmf("PNStats", columns, foreignKeys, indices);
        found = mmf.a(database, "PNStats");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("PNStats(com.zoho.apptics.pns.PNStats).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // HeatmapStats is the last table checked. Only when it also matches does the method fall
        // through to the success result.
        columns = new HashMap<>(9);
        columns.put("deviceRowId", new jmf(0, 1, "deviceRowId", "INTEGER", null, true));
        columns.put("userRowId", new jmf(0, 1, "userRowId", "INTEGER", null, true));
        columns.put("rowId", new jmf(1, 1, "rowId", "INTEGER", null, true));
        columns.put("sessionStartTime", new jmf(0, 1, "sessionStartTime", "INTEGER", null, true));
        columns.put("statsJson", new jmf(0, 1, "statsJson", "TEXT", null, true));
        columns.put("syncFailedCounter", new jmf(0, 1, "syncFailedCounter", "INTEGER", null, true));
        columns.put("retryCount", new jmf(0, 1, "retryCount", "INTEGER", null, true));
        columns.put("firstAttemptTimestamp", new jmf(0, 1, "firstAttemptTimestamp", "INTEGER", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "lastAttemptTimestamp",
                new jmf(0, 1, "lastAttemptTimestamp", "INTEGER", null, true), 0);
        indices = new HashSet<>(0);
        expected = new mmf("HeatmapStats", columns, foreignKeys, indices);
        found = mmf.a(database, "HeatmapStats");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("HeatmapStats(com.zoho.apptics.core.heatmap.HeatmapStats).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // Reached only when all eleven tables matched. A null message with true is the success
        // value that every validator in this class returns.
        return new jgd(null, true);
    }

    /**
     * Reached only from validateSchema when version is 3. It checks DeskCommunityCategory,
     * DeskCommunityTopic, DeskCommunityTopicComment and DeskCommunityWidgetTopics in that order,
     * mirroring the version 3 DDL, and returns on the first mismatch.
     */
    private final jgd validateDeskCommunitySchema(SupportSQLiteDatabase database) {
        HashMap columns = new HashMap<>(13);
        // DeskCommunityCategory requires almost every column. Only parentId and permissions are
        // nullable, so inserts must supply values such as photoUrl and description.
        columns.put("id", new jmf(1, 1, "id", "INTEGER", null, true));
        columns.put("photoUrl", new jmf(0, 1, "photoUrl", "TEXT", null, true));
        columns.put("lock", new jmf(0, 1, "lock", "INTEGER", null, true));
        columns.put("name", new jmf(0, 1, "name", "TEXT", null, true));
        columns.put("description", new jmf(0, 1, "description", "TEXT", null, true));
        columns.put("postCount", new jmf(0, 1, "postCount", "INTEGER", null, true));
        columns.put("parentId", new jmf(0, 1, "parentId", "TEXT", null, false));
        columns.put("categoryId", new jmf(0, 1, "categoryId", "TEXT", null, true));
        columns.put("commentCount", new jmf(0, 1, "commentCount", "INTEGER", null, true));
        columns.put("forumCount", new jmf(0, 1, "forumCount", "INTEGER", null, true));
        columns.put("isFollowing", new jmf(0, 1, "isFollowing", "INTEGER", null, true));
        columns.put("followerCount", new jmf(0, 1, "followerCount", "INTEGER", null, true));
        // permissions is the last column of the DDL and is nullable, hence false as the final
        // flag. No foreign keys follow, so the trailing number is 0.
        HashSet foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "permissions",
                new jmf(0, 1, "permissions", "TEXT", null, false), 0);
        HashSet indices = new HashSet<>(1);
        // Unique on categoryId, which is NOT NULL in this table, so each category id can occur in
        // only one row.
        indices.add(new lmf("index_DeskCommunityCategory_categoryId", true, Arrays.asList(new String[]{"categoryId"}),
                Arrays.asList(new String[]{"ASC"})));
        mmf expected = new mmf("DeskCommunityCategory", columns, foreignKeys, indices);
        mmf found = mmf.a(database, "DeskCommunityCategory");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("DeskCommunityCategory(com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // DeskCommunityTopic has 28 columns. topicId is its only required TEXT column, and the
        // INTEGER flags isFollowing, isVoted, isDraft, isLocked, notifyMe, isDetailsFetched and
        // isSticky are NOT NULL. Counts such as likeCount and viewCount are stored as nullable
        // TEXT.
        columns = new HashMap<>(28);
        columns.put("id", new jmf(1, 1, "id", "INTEGER", null, true));
        columns.put("topicId", new jmf(0, 1, "topicId", "TEXT", null, true));
        columns.put("subject", new jmf(0, 1, "subject", "TEXT", null, false));
        columns.put("content", new jmf(0, 1, "content", "TEXT", null, false));
        columns.put("status", new jmf(0, 1, "status", "TEXT", null, false));
        columns.put("createdTime", new jmf(0, 1, "createdTime", "TEXT", null, false));
        columns.put("isFollowing", new jmf(0, 1, "isFollowing", "INTEGER", null, true));
        columns.put("followersCount", new jmf(0, 1, "followersCount", "TEXT", null, false));
        columns.put("isVoted", new jmf(0, 1, "isVoted", "INTEGER", null, true));
        columns.put("categoryId", new jmf(0, 1, "categoryId", "TEXT", null, false));
        columns.put("commentCount", new jmf(0, 1, "commentCount", "TEXT", null, false));
        columns.put("likeCount", new jmf(0, 1, "likeCount", "TEXT", null, false));
        columns.put("viewCount", new jmf(0, 1, "viewCount", "TEXT", null, false));
        columns.put("type", new jmf(0, 1, "type", "TEXT", null, false));
        columns.put("isDraft", new jmf(0, 1, "isDraft", "INTEGER", null, true));
        columns.put("isLocked", new jmf(0, 1, "isLocked", "INTEGER", null, true));
        columns.put("webUrl", new jmf(0, 1, "webUrl", "TEXT", null, false));
        columns.put("label", new jmf(0, 1, "label", "TEXT", null, false));
        columns.put("latestCommentTime", new jmf(0, 1, "latestCommentTime", "TEXT", null, false));
        columns.put("lastCommenter", new jmf(0, 1, "lastCommenter", "TEXT", null, false));
        columns.put("bestCommentId", new jmf(0, 1, "bestCommentId", "TEXT", null, false));
        columns.put("tag", new jmf(0, 1, "tag", "TEXT", null, false));
        columns.put("attachments", new jmf(0, 1, "attachments", "TEXT", null, false));
        columns.put("notifyMe", new jmf(0, 1, "notifyMe", "INTEGER", null, true));
        columns.put("creator", new jmf(0, 1, "creator", "TEXT", null, false));
        columns.put("isDetailsFetched", new jmf(0, 1, "isDetailsFetched", "INTEGER", null, true));
        columns.put("isSticky", new jmf(0, 1, "isSticky", "INTEGER", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "ticketMeta",
                new jmf(0, 1, "ticketMeta", "TEXT", null, false), 0);
        indices = new HashSet<>(1);
        // Unique on the NOT NULL topicId, so a topic is stored at most once in this table.
        indices.add(new lmf("index_DeskCommunityTopic_topicId", true, Arrays.asList(new String[]{"topicId"}),
                Arrays.asList(new String[]{"ASC"})));
        expected = new mmf("DeskCommunityTopic", columns, foreignKeys, indices);
        found = mmf.a(database, "DeskCommunityTopic");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("DeskCommunityTopic(com.zoho.desk.asap.asap_community.entities.TopicEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // DeskCommunityTopicComment has nine columns, and apart from the id key all of them are
        // nullable, including commentId and topicId.
        columns = new HashMap<>(9);
        columns.put("id", new jmf(1, 1, "id", "INTEGER", null, true));
        columns.put("commentId", new jmf(0, 1, "commentId", "TEXT", null, false));
        columns.put("status", new jmf(0, 1, "status", "TEXT", null, false));
        columns.put("content", new jmf(0, 1, "content", "TEXT", null, false));
        columns.put("createdTime", new jmf(0, 1, "createdTime", "TEXT", null, false));
        columns.put("modifiedTime", new jmf(0, 1, "modifiedTime", "TEXT", null, false));
        columns.put("attachments", new jmf(0, 1, "attachments", "TEXT", null, false));
        columns.put("creator", new jmf(0, 1, "creator", "TEXT", null, false));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "topicId",
                new jmf(0, 1, "topicId", "TEXT", null, false), 0);
        indices = new HashSet<>(1);
        // commentId may be NULL, and SQLite treats NULLs as distinct in a unique index. Several
        // rows without a commentId can therefore coexist, while non-null ids stay unique.
        indices.add(new lmf("index_DeskCommunityTopicComment_commentId", true, Arrays.asList(new String[]{"commentId"}),
                Arrays.asList(new String[]{"ASC"})));
        expected = new mmf("DeskCommunityTopicComment", columns, foreignKeys, indices);
        found = mmf.a(database, "DeskCommunityTopicComment");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("DeskCommunityTopicComment(com.zoho.desk.asap.asap_community.entities.TopicCommentEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // DeskCommunityWidgetTopics repeats all 28 DeskCommunityTopic columns and adds widgetType
        // at the front, 29 in all. A column change to the topic table has to be copied here and
        // into both CREATE statements.
        columns = new HashMap<>(29);
        columns.put("widgetType", new jmf(0, 1, "widgetType", "TEXT", null, false));
        columns.put("id", new jmf(1, 1, "id", "INTEGER", null, true));
        columns.put("topicId", new jmf(0, 1, "topicId", "TEXT", null, true));
        columns.put("subject", new jmf(0, 1, "subject", "TEXT", null, false));
        columns.put("content", new jmf(0, 1, "content", "TEXT", null, false));
        columns.put("status", new jmf(0, 1, "status", "TEXT", null, false));
        columns.put("createdTime", new jmf(0, 1, "createdTime", "TEXT", null, false));
        columns.put("isFollowing", new jmf(0, 1, "isFollowing", "INTEGER", null, true));
        columns.put("followersCount", new jmf(0, 1, "followersCount", "TEXT", null, false));
        columns.put("isVoted", new jmf(0, 1, "isVoted", "INTEGER", null, true));
        columns.put("categoryId", new jmf(0, 1, "categoryId", "TEXT", null, false));
        columns.put("commentCount", new jmf(0, 1, "commentCount", "TEXT", null, false));
        columns.put("likeCount", new jmf(0, 1, "likeCount", "TEXT", null, false));
        columns.put("viewCount", new jmf(0, 1, "viewCount", "TEXT", null, false));
        columns.put("type", new jmf(0, 1, "type", "TEXT", null, false));
        columns.put("isDraft", new jmf(0, 1, "isDraft", "INTEGER", null, true));
        columns.put("isLocked", new jmf(0, 1, "isLocked", "INTEGER", null, true));
        columns.put("webUrl", new jmf(0, 1, "webUrl", "TEXT", null, false));
        columns.put("label", new jmf(0, 1, "label", "TEXT", null, false));
        columns.put("latestCommentTime", new jmf(0, 1, "latestCommentTime", "TEXT", null, false));
        columns.put("lastCommenter", new jmf(0, 1, "lastCommenter", "TEXT", null, false));
        columns.put("bestCommentId", new jmf(0, 1, "bestCommentId", "TEXT", null, false));
        columns.put("tag", new jmf(0, 1, "tag", "TEXT", null, false));
        columns.put("attachments", new jmf(0, 1, "attachments", "TEXT", null, false));
        columns.put("notifyMe", new jmf(0, 1, "notifyMe", "INTEGER", null, true));
        columns.put("creator", new jmf(0, 1, "creator", "TEXT", null, false));
        columns.put("isDetailsFetched", new jmf(0, 1, "isDetailsFetched", "INTEGER", null, true));
        columns.put("isSticky", new jmf(0, 1, "isSticky", "INTEGER", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "ticketMeta",
                new jmf(0, 1, "ticketMeta", "TEXT", null, false), 0);
        indices = new HashSet<>(1);
        // Uniqueness is over the pair. For example, topic T under two widget types gives two rows,
        // but inserting T with the same widgetType twice violates the index. widgetType is
        // nullable, and rows with NULL there never collide.
        indices.add(new lmf("index_DeskCommunityWidgetTopics_topicId_widgetType", true,
                Arrays.asList(new String[]{"topicId", "widgetType"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        expected = new mmf("DeskCommunityWidgetTopics", columns, foreignKeys, indices);
        found = mmf.a(database, "DeskCommunityWidgetTopics");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("DeskCommunityWidgetTopics(com.zoho.desk.asap.asap_community.entities.WidgetTopicEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // Success only after all four community tables matched their expectations.
        return new jgd(null, true);
    }

    /**
     * Reached only from validateSchema when version is 4. It checks DeskTickets, DeskTicketThread,
     * DeskTicketComment, DeskDepartment, DeskTicketFieldTranslation and
     * DeskTicketFieldPickListTranslation in the order the version 4 DDL creates them, returning on
     * the first mismatch.
     */
    private final jgd validateDeskTicketsSchema(SupportSQLiteDatabase database) {
        // DeskTickets has 38 columns, and only _id and hasBluePrint are NOT NULL. Every other
        // field, ticketId included, is nullable, so each final flag except those two is false.
        HashMap columns = new HashMap<>(38);
        columns.put("_id", new jmf(1, 1, "_id", "INTEGER", null, true));
        columns.put("ticketnumber", new jmf(0, 1, "ticketnumber", "TEXT", null, false));
        columns.put("modifiedTime", new jmf(0, 1, "modifiedTime", "TEXT", null, false));
        columns.put("subject", new jmf(0, 1, "subject", "TEXT", null, false));
        columns.put("dueDate", new jmf(0, 1, "dueDate", "TEXT", null, false));
        columns.put("departmentId", new jmf(0, 1, "departmentId", "TEXT", null, false));
        columns.put("channel", new jmf(0, 1, "channel", "TEXT", null, false));
        columns.put("threadCount", new jmf(0, 1, "threadCount", "TEXT", null, false));
        columns.put("priority", new jmf(0, 1, "priority", "TEXT", null, false));
        columns.put("assigneeId", new jmf(0, 1, "assigneeId", "TEXT", null, false));
        columns.put("closedTime", new jmf(0, 1, "closedTime", "TEXT", null, false));
        columns.put("commentCount", new jmf(0, 1, "commentCount", "TEXT", null, false));
        columns.put("createdTime", new jmf(0, 1, "createdTime", "TEXT", null, false));
        columns.put("ticketId", new jmf(0, 1, "ticketId", "TEXT", null, false));
        columns.put("status", new jmf(0, 1, "status", "TEXT", null, false));
        columns.put("responseDueDate", new jmf(0, 1, "responseDueDate", "TEXT", null, false));
        columns.put("phone", new jmf(0, 1, "phone", "TEXT", null, false));
        columns.put("resolution", new jmf(0, 1, "resolution", "TEXT", null, false));
        columns.put("productId", new jmf(0, 1, "productId", "TEXT", null, false));
        columns.put("contactId", new jmf(0, 1, "contactId", "TEXT", null, false));
        columns.put("email", new jmf(0, 1, "email", "TEXT", null, false));
        columns.put("classification", new jmf(0, 1, "classification", "TEXT", null, false));
        columns.put("descriptionData", new jmf(0, 1, "descriptionData", "TEXT", null, false));
        columns.put("category", new jmf(0, 1, "category", "TEXT", null, false));
        columns.put("creatorName", new jmf(0, 1, "creatorName", "TEXT", null, false));
        columns.put("creatorPhotoURL", new jmf(0, 1, "creatorPhotoURL", "TEXT", null, false));
        columns.put("assigneeName", new jmf(0, 1, "assigneeName", "TEXT", null, false));
        columns.put("assigneephotoURL", new jmf(0, 1, "assigneephotoURL", "TEXT", null, false));
        columns.put("modifiedByUserID", new jmf(0, 1, "modifiedByUserID", "TEXT", null, false));
        columns.put("modifiedByUsername", new jmf(0, 1, "modifiedByUsername", "TEXT", null, false));
        columns.put("modifiedByUserphotoURL", new jmf(0, 1, "modifiedByUserphotoURL", "TEXT", null, false));
        columns.put("hasBluePrint", new jmf(0, 1, "hasBluePrint", "INTEGER", null, true));
        columns.put("layoutId", new jmf(0, 1, "layoutId", "TEXT", null, false));
        columns.put("filterStatus", new jmf(0, 1, "filterStatus", "TEXT", null, false));
        columns.put("filterType", new jmf(0, 1, "filterType", "TEXT", null, false));
        columns.put("attachments", new jmf(0, 1, "attachments", "TEXT", null, false));
        columns.put("language", new jmf(0, 1, "language", "TEXT", null, false));
        // accountId closes the DDL column list, so it goes through putColumnAndNewSet. The 0
        // reflects that the ticket tables declare no foreign keys.
        HashSet foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "accountId",
                new jmf(0, 1, "accountId", "TEXT", null, false), 0);
        HashSet indices = new HashSet<>(1);
        // Unique on ticketId. Because ticketId is nullable, rows with a NULL ticketId are not
        // constrained, while two rows with the same non-null ticketId are rejected.
        indices.add(new lmf("index_DeskTickets_ticketId", true, Arrays.asList(new String[]{"ticketId"}),
                Arrays.asList(new String[]{"ASC"})));
        mmf expected = new mmf("DeskTickets", columns, foreignKeys, indices);
        mmf found = mmf.a(database, "DeskTickets");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("DeskTickets(com.zoho.desk.asap.asap_tickets.entities.TicketEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // DeskTicketThread has sixteen columns. isDraft and hasAttach are the only NOT NULL fields
        // besides _id, and threadId carries the unique index.
        columns = new HashMap<>(16);
        columns.put("_id", new jmf(1, 1, "_id", "INTEGER", null, true));
        columns.put("threadId", new jmf(0, 1, "threadId", "TEXT", null, false));
        columns.put("summary", new jmf(0, 1, "summary", "TEXT", null, false));
        columns.put("isDraft", new jmf(0, 1, "isDraft", "INTEGER", null, true));
        columns.put("createdTime", new jmf(0, 1, "createdTime", "TEXT", null, false));
        columns.put("direction", new jmf(0, 1, "direction", "TEXT", null, false));
        columns.put("responderId", new jmf(0, 1, "responderId", "TEXT", null, false));
        columns.put("channel", new jmf(0, 1, "channel", "TEXT", null, false));
        columns.put("content", new jmf(0, 1, "content", "TEXT", null, false));
        columns.put("ticketId", new jmf(0, 1, "ticketId", "TEXT", null, false));
        columns.put("fromEmail", new jmf(0, 1, "fromEmail", "TEXT", null, false));
        columns.put("hasAttach", new jmf(0, 1, "hasAttach", "INTEGER", null, true));
        columns.put("responderName", new jmf(0, 1, "responderName", "TEXT", null, false));
        columns.put("responderPhotoURL", new jmf(0, 1, "responderPhotoURL", "TEXT", null, false));
        columns.put("type", new jmf(0, 1, "type", "TEXT", null, false));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "attachment",
                new jmf(0, 1, "attachment", "TEXT", null, false), 0);
        indices = new HashSet<>(1);
        indices.add(new lmf("index_DeskTicketThread_threadId", true, Arrays.asList(new String[]{"threadId"}),
                Arrays.asList(new String[]{"ASC"})));
        expected = new mmf("DeskTicketThread", columns, foreignKeys, indices);
        found = mmf.a(database, "DeskTicketThread");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("DeskTicketThread(com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // DeskTicketComment has twelve columns, with only _id required. The unique index on
        // commentId lets each remote comment appear at most once.
        columns = new HashMap<>(12);
        columns.put("_id", new jmf(1, 1, "_id", "INTEGER", null, true));
        columns.put("commenterId", new jmf(0, 1, "commenterId", "TEXT", null, false));
        columns.put("content", new jmf(0, 1, "content", "TEXT", null, false));
        columns.put("commentId", new jmf(0, 1, "commentId", "TEXT", null, false));
        columns.put("commentedTime", new jmf(0, 1, "commentedTime", "TEXT", null, false));
        columns.put("direction", new jmf(0, 1, "direction", "TEXT", null, false));
        columns.put("modifiedTime", new jmf(0, 1, "modifiedTime", "TEXT", null, false));
        columns.put("type", new jmf(0, 1, "type", "TEXT", null, false));
        columns.put("ticketId", new jmf(0, 1, "ticketId", "TEXT", null, false));
        columns.put("commenterName", new jmf(0, 1, "commenterName", "TEXT", null, false));
        columns.put("commenterPhotoURL", new jmf(0, 1, "commenterPhotoURL", "TEXT", null, false));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "attachment",
                new jmf(0, 1, "attachment", "TEXT", null, false), 0);
        indices = new HashSet<>(1);
        indices.add(new lmf("index_DeskTicketComment_commentId", true, Arrays.asList(new String[]{"commentId"}),
                Arrays.asList(new String[]{"ASC"})));
        expected = new mmf("DeskTicketComment", columns, foreignKeys, indices);
        found = mmf.a(database, "DeskTicketComment");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("DeskTicketComment(com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // DeskDepartment has seven columns, and layoutCount is the only required one besides _id.
        // deptId is unique below, with the same NULL rule as the other nullable keys.
        columns = new HashMap<>(7);
        columns.put("_id", new jmf(1, 1, "_id", "INTEGER", null, true));
        columns.put("photoURL", new jmf(0, 1, "photoURL", "TEXT", null, false));
        columns.put("name", new jmf(0, 1, "name", "TEXT", null, false));
        columns.put("description", new jmf(0, 1, "description", "TEXT", null, false));
        columns.put("deptId", new jmf(0, 1, "deptId", "TEXT", null, false));
        columns.put("layoutCount", new jmf(0, 1, "layoutCount", "INTEGER", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "nameInCustomerPortal",
                new jmf(0, 1, "nameInCustomerPortal", "TEXT", null, false), 0);
        indices = new HashSet<>(1);
        indices.add(new lmf("index_DeskDepartment_deptId", true, Arrays.asList(new String[]{"deptId"}),
                Arrays.asList(new String[]{"ASC"})));
        expected = new mmf("DeskDepartment", columns, foreignKeys, indices);
        found = mmf.a(database, "DeskDepartment");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("DeskDepartment(com.zoho.desk.asap.asap_tickets.entities.DepartmentEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // DeskTicketFieldTranslation has four columns. Its unique index over fieldAPIName and
        // localeCode allows one row per field per locale, for example one row for a field in each
        // of two locales.
        columns = new HashMap<>(4);
        columns.put("_id", new jmf(1, 1, "_id", "INTEGER", null, true));
        columns.put("fieldAPIName", new jmf(0, 1, "fieldAPIName", "TEXT", null, false));
        columns.put("fieldDisplayName", new jmf(0, 1, "fieldDisplayName", "TEXT", null, false));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "localeCode",
                new jmf(0, 1, "localeCode", "TEXT", null, false), 0);
        indices = new HashSet<>(1);
        indices.add(new lmf("index_DeskTicketFieldTranslation_fieldAPIName_localeCode", true,
                Arrays.asList(new String[]{"fieldAPIName", "localeCode"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        expected = new mmf("DeskTicketFieldTranslation", columns, foreignKeys, indices);
        found = mmf.a(database, "DeskTicketFieldTranslation");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("DeskTicketFieldTranslation(com.zoho.desk.asap.asap_tickets.entities.ZDPTFieldTranslationEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // The pick-list variant adds fieldValue to that key. Each value of a field then gets its
        // own row per locale, and the three-column index is unique in the order fieldAPIName,
        // fieldValue, localeCode.
        columns = new HashMap<>(5);
        columns.put("_id", new jmf(1, 1, "_id", "INTEGER", null, true));
        columns.put("fieldAPIName", new jmf(0, 1, "fieldAPIName", "TEXT", null, false));
        columns.put("fieldValue", new jmf(0, 1, "fieldValue", "TEXT", null, false));
        columns.put("fieldTranslatedValue", new jmf(0, 1, "fieldTranslatedValue", "TEXT", null, false));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "localeCode",
                new jmf(0, 1, "localeCode", "TEXT", null, false), 0);
        indices = new HashSet<>(1);
        indices.add(new lmf("index_DeskTicketFieldPickListTranslation_fieldAPIName_fieldValue_localeCode", true,
                Arrays.asList(new String[]{"fieldAPIName", "fieldValue", "localeCode"}),
                Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        expected = new mmf("DeskTicketFieldPickListTranslation", columns, foreignKeys, indices);
        found = mmf.a(database, "DeskTicketFieldPickListTranslation");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("DeskTicketFieldPickListTranslation(com.zoho.desk.asap.asap_tickets.entities.ZDPTPickListFieldTranslationEntity).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // Success only after all six ticket tables matched.
        return new jgd(null, true);
    }

    /**
     * Runs the DDL for the selected schema. Each branch ends by creating room_master_table and
     * writing an identity hash into its row with id 42. IF NOT EXISTS on every table and index
     * makes a repeated call leave existing objects alone, and INSERT OR REPLACE overwrites that
     * one row rather than adding a second. Each executeAll call here receives exactly four
     * statements, and leftover statements go through execSQL. The owner is never read, so this
     * method works the same whatever owner was passed.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase database) {
        switch (this.version) {
            default: {
                // Default branch, used for any version other than 0 through 5. The backticks
                // around `order` let SQLite accept a column named after the ORDER keyword. Every
                // column except _id is nullable, which the default branch of validateSchema
                // mirrors.
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `ASAPWidgets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `widgetId` TEXT, `type` TEXT, `showName` INTEGER, `content` TEXT, `name` TEXT, `order` INTEGER)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_ASAPWidgets_widgetId` ON `ASAPWidgets` (`widgetId`)",
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2400cff6d7878f1969f5ed42ef187410')");
                return;
            }
            case 5: {
                // KBCategoryDetails references itself: parentCategoryId points at categoryId with
                // ON DELETE CASCADE. Deleting a category therefore also deletes its child
                // categories, recursively, but only while foreign keys are on, which the version 5
                // branch of onOpen ensures. The unique index on categoryId gives the reference a
                // unique parent key, which SQLite requires of a referenced column.
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `KBCategoryDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `parentCategoryId` TEXT, `title` TEXT, `departmentId` TEXT, `articlesCount` TEXT, `logoUrl` TEXT, `description` TEXT, `translatedName` TEXT, `sectionsCount` TEXT, `rootCategId` TEXT, `position` INTEGER NOT NULL, `locale` TEXT, FOREIGN KEY(`parentCategoryId`) REFERENCES `KBCategoryDetails`(`categoryId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_KBCategoryDetails_categoryId` ON `KBCategoryDetails` (`categoryId`)",
                        "CREATE TABLE IF NOT EXISTS `SolutionDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modifiedTime` TEXT, `solution` TEXT, `summary` TEXT, `disLikeVotes` INTEGER NOT NULL, `createdTime` TEXT, `likeVotes` INTEGER NOT NULL, `solutionId` TEXT, `solutionTitle` TEXT, `categoryId` TEXT, `likeOrDislike` INTEGER NOT NULL, `localeId` TEXT, `permaLink` TEXT, `author` TEXT, `tags` TEXT, `webUrl` TEXT, `categoryName` TEXT, `rootCategoryId` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_SolutionDetails_solutionId_localeId` ON `SolutionDetails` (`solutionId`, `localeId`)");
                // WidgetArticles repeats the SolutionDetails columns with widgetType in front. Its
                // unique key adds widgetType to solutionId and localeId, so one article in one
                // locale can be stored once per widget type.
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `ArticleAttachments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` INTEGER NOT NULL, `name` TEXT, `attachmentId` TEXT, `articleId` TEXT, `localeId` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_ArticleAttachments_attachmentId` ON `ArticleAttachments` (`attachmentId`)",
                        "CREATE TABLE IF NOT EXISTS `WidgetArticles` (`widgetType` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modifiedTime` TEXT, `solution` TEXT, `summary` TEXT, `disLikeVotes` INTEGER NOT NULL, `createdTime` TEXT, `likeVotes` INTEGER NOT NULL, `solutionId` TEXT, `solutionTitle` TEXT, `categoryId` TEXT, `likeOrDislike` INTEGER NOT NULL, `localeId` TEXT, `permaLink` TEXT, `author` TEXT, `tags` TEXT, `webUrl` TEXT, `categoryName` TEXT, `rootCategoryId` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_WidgetArticles_solutionId_localeId_widgetType` ON `WidgetArticles` (`solutionId`, `localeId`, `widgetType`)");
                // The master table is created only after the four KB tables exist, and then its
                // row is written. The insert has to follow this CREATE, or it would fail on a
                // fresh database for lack of the table.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6de968f0fd5c5d14927bc1804881cc3a')");
                return;
            }
            case 4: {
                // Six ticket tables, each with an AUTOINCREMENT _id key and a unique index. None
                // declares a foreign key, which is why the version 4 branch of onOpen does not
                // enable enforcement.
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `DeskTickets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticketnumber` TEXT, `modifiedTime` TEXT, `subject` TEXT, `dueDate` TEXT, `departmentId` TEXT, `channel` TEXT, `threadCount` TEXT, `priority` TEXT, `assigneeId` TEXT, `closedTime` TEXT, `commentCount` TEXT, `createdTime` TEXT, `ticketId` TEXT, `status` TEXT, `responseDueDate` TEXT, `phone` TEXT, `resolution` TEXT, `productId` TEXT, `contactId` TEXT, `email` TEXT, `classification` TEXT, `descriptionData` TEXT, `category` TEXT, `creatorName` TEXT, `creatorPhotoURL` TEXT, `assigneeName` TEXT, `assigneephotoURL` TEXT, `modifiedByUserID` TEXT, `modifiedByUsername` TEXT, `modifiedByUserphotoURL` TEXT, `hasBluePrint` INTEGER NOT NULL, `layoutId` TEXT, `filterStatus` TEXT, `filterType` TEXT, `attachments` TEXT, `language` TEXT, `accountId` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskTickets_ticketId` ON `DeskTickets` (`ticketId`)",
                        "CREATE TABLE IF NOT EXISTS `DeskTicketThread` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `threadId` TEXT, `summary` TEXT, `isDraft` INTEGER NOT NULL, `createdTime` TEXT, `direction` TEXT, `responderId` TEXT, `channel` TEXT, `content` TEXT, `ticketId` TEXT, `fromEmail` TEXT, `hasAttach` INTEGER NOT NULL, `responderName` TEXT, `responderPhotoURL` TEXT, `type` TEXT, `attachment` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskTicketThread_threadId` ON `DeskTicketThread` (`threadId`)");
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `DeskTicketComment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commenterId` TEXT, `content` TEXT, `commentId` TEXT, `commentedTime` TEXT, `direction` TEXT, `modifiedTime` TEXT, `type` TEXT, `ticketId` TEXT, `commenterName` TEXT, `commenterPhotoURL` TEXT, `attachment` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskTicketComment_commentId` ON `DeskTicketComment` (`commentId`)",
                        "CREATE TABLE IF NOT EXISTS `DeskDepartment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photoURL` TEXT, `name` TEXT, `description` TEXT, `deptId` TEXT, `layoutCount` INTEGER NOT NULL, `nameInCustomerPortal` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskDepartment_deptId` ON `DeskDepartment` (`deptId`)");
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `DeskTicketFieldTranslation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldAPIName` TEXT, `fieldDisplayName` TEXT, `localeCode` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskTicketFieldTranslation_fieldAPIName_localeCode` ON `DeskTicketFieldTranslation` (`fieldAPIName`, `localeCode`)",
                        "CREATE TABLE IF NOT EXISTS `DeskTicketFieldPickListTranslation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldAPIName` TEXT, `fieldValue` TEXT, `fieldTranslatedValue` TEXT, `localeCode` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskTicketFieldPickListTranslation_fieldAPIName_fieldValue_localeCode` ON `DeskTicketFieldPickListTranslation` (`fieldAPIName`, `fieldValue`, `localeCode`)");
                // Same two-step ending as the other branches: create the master table if needed,
                // then replace its single row with this schema's hash.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '714bfb36387203b1d736db265d30a708')");
                return;
            }
            case 3: {
                // Unlike the ticket tables, the community tables use `id` as their key and mark
                // several columns NOT NULL. The final booleans in validateDeskCommunitySchema
                // track those declarations one for one.
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `DeskCommunityCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photoUrl` TEXT NOT NULL, `lock` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `postCount` INTEGER NOT NULL, `parentId` TEXT, `categoryId` TEXT NOT NULL, `commentCount` INTEGER NOT NULL, `forumCount` INTEGER NOT NULL, `isFollowing` INTEGER NOT NULL, `followerCount` INTEGER NOT NULL, `permissions` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskCommunityCategory_categoryId` ON `DeskCommunityCategory` (`categoryId`)",
                        "CREATE TABLE IF NOT EXISTS `DeskCommunityTopic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` TEXT NOT NULL, `subject` TEXT, `content` TEXT, `status` TEXT, `createdTime` TEXT, `isFollowing` INTEGER NOT NULL, `followersCount` TEXT, `isVoted` INTEGER NOT NULL, `categoryId` TEXT, `commentCount` TEXT, `likeCount` TEXT, `viewCount` TEXT, `type` TEXT, `isDraft` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `webUrl` TEXT, `label` TEXT, `latestCommentTime` TEXT, `lastCommenter` TEXT, `bestCommentId` TEXT, `tag` TEXT, `attachments` TEXT, `notifyMe` INTEGER NOT NULL, `creator` TEXT, `isDetailsFetched` INTEGER NOT NULL, `isSticky` INTEGER NOT NULL, `ticketMeta` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskCommunityTopic_topicId` ON `DeskCommunityTopic` (`topicId`)");
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `DeskCommunityTopicComment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commentId` TEXT, `status` TEXT, `content` TEXT, `createdTime` TEXT, `modifiedTime` TEXT, `attachments` TEXT, `creator` TEXT, `topicId` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskCommunityTopicComment_commentId` ON `DeskCommunityTopicComment` (`commentId`)",
                        "CREATE TABLE IF NOT EXISTS `DeskCommunityWidgetTopics` (`widgetType` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicId` TEXT NOT NULL, `subject` TEXT, `content` TEXT, `status` TEXT, `createdTime` TEXT, `isFollowing` INTEGER NOT NULL, `followersCount` TEXT, `isVoted` INTEGER NOT NULL, `categoryId` TEXT, `commentCount` TEXT, `likeCount` TEXT, `viewCount` TEXT, `type` TEXT, `isDraft` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `webUrl` TEXT, `label` TEXT, `latestCommentTime` TEXT, `lastCommenter` TEXT, `bestCommentId` TEXT, `tag` TEXT, `attachments` TEXT, `notifyMe` INTEGER NOT NULL, `creator` TEXT, `isDetailsFetched` INTEGER NOT NULL, `isSticky` INTEGER NOT NULL, `ticketMeta` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskCommunityWidgetTopics_topicId_widgetType` ON `DeskCommunityWidgetTopics` (`topicId`, `widgetType`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'caf3c9cdeaa0039a395cd6dbe9bac7ed')");
                return;
            }
            case 2: {
                // The smallest schema: one ProfileDetails table with columns propName and
                // propValue, unique by propName, so each property name occurs once. Because
                // propName is nullable, any number of rows may hold NULL there.
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `ProfileDetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `propName` TEXT, `propValue` TEXT)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_ProfileDetails_propName` ON `ProfileDetails` (`propName`)",
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ac8e45058bd7ad2e3caad20c254cb4e')");
                return;
            }
            case 1: {
                // Every version 1 column is NOT NULL except userProperties. AppticsJwtInfo is the
                // one table keyed by TEXT through a table-level PRIMARY KEY clause, and all the
                // others use an INTEGER rowId with AUTOINCREMENT, which keeps SQLite from reusing
                // the rowId of a deleted row. Only AppticsUserInfo gets an index.
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `AppticsDeviceInfo` (`uuid` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `appVersionName` TEXT NOT NULL, `appVersionCode` TEXT NOT NULL, `serviceProvider` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `ram` TEXT NOT NULL, `rom` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `screenWidth` TEXT NOT NULL, `screenHeight` TEXT NOT NULL, `appticsAppVersionId` TEXT NOT NULL, `appticsAppReleaseVersionId` TEXT NOT NULL, `appticsPlatformId` TEXT NOT NULL, `appticsFrameworkId` TEXT NOT NULL, `appticsAaid` TEXT NOT NULL, `appticsApid` TEXT NOT NULL, `appticsMapId` TEXT NOT NULL, `appticsRsaKey` TEXT NOT NULL, `dc` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `isAnonDirty` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `deviceTypeId` INTEGER NOT NULL, `timeZoneId` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `anonymousId` TEXT NOT NULL, `osVersionId` INTEGER NOT NULL, `flagTime` INTEGER NOT NULL, `os` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `AppticsJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT NOT NULL, `fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `anonymousIdTime` INTEGER NOT NULL, `mappedIdForRefresh` TEXT NOT NULL, `mappedUserIds` TEXT NOT NULL, `sessionTokenFetchedTime` INTEGER NOT NULL, PRIMARY KEY(`mappedDeviceId`))",
                        "CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL, `userProperties` TEXT, `dc` TEXT NOT NULL)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_AppticsUserInfo_userId_orgId_dc` ON `AppticsUserInfo` (`userId`, `orgId`, `dc`)");
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackId` INTEGER NOT NULL, `feedInfoJson` TEXT NOT NULL, `guestMam` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)");
                DatabaseExtensionKt.executeAll(database,
                        "CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `HeatmapStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)");
                // Eleven tables are created in three batches before the master table, matching the
                // eleven expectations in validateAppticsSchema.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74c56cdf90b452ffba9a4afb36ab810a')");
                return;
            }
            // The case 0 label has no statements, so version 0 leaves the switch and runs the
            // AppDatabase schema below. Every other case returns before reaching it.
            case 0:
        }
        // IAMOAuthTokens references APPUSER(ZUID), APPUSER's primary key and so a valid parent
        // key, with NO ACTION on update and delete. While foreign keys are on, deleting a user who
        // still has tokens fails at the end of that statement, and a token with a NULL ZUID is
        // exempt from the check. apiDomain and state default to an empty string when an insert
        // omits them. The unique (type, ZUID) index allows one token per type per user.
        DatabaseExtensionKt.executeAll(database,
                "CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL, `INFO_UPDATED_TIME` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `SIGNED_IN` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `APP_LOCK_STATUS` TEXT, `MFA_WITH_BIOMETRIC_CONFIGURED` INTEGER NOT NULL, `MFA_SETUP_COMPLETED` INTEGER NOT NULL, `LOCALE` TEXT, `GENDER` TEXT, `FIRST_NAME` TEXT, `LAST_NAME` TEXT, `TIME_ZONE` TEXT, `PROFILE_UPDATED_TIME` TEXT, `LOCATION_META` TEXT, PRIMARY KEY(`ZUID`))",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)",
                "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, `apiDomain` TEXT DEFAULT '', `state` TEXT DEFAULT '', PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_type_ZUID` ON `IAMOAuthTokens` (`type`, `ZUID`)");
        // TokenRefreshInfo is keyed by the pair (ZUID, tokenRefreshReason), giving one row per
        // user per reason, and TrustedAccountsDomains is keyed by DC_HOST alone. MICSCache uses
        // ZUID as both its key and its reference to APPUSER. This batch's last statement creates
        // room_master_table.
        DatabaseExtensionKt.executeAll(database,
                "CREATE TABLE IF NOT EXISTS `MICSCache` (`ZUID` TEXT NOT NULL, `PAYLOAD_DATA` TEXT NOT NULL, `EXPIRY` INTEGER NOT NULL, PRIMARY KEY(`ZUID`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
                "CREATE TABLE IF NOT EXISTS `TokenRefreshInfo` (`ZUID` TEXT NOT NULL, `tokenRefreshReason` TEXT NOT NULL, `lastTokenRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`ZUID`, `tokenRefreshReason`))",
                "CREATE TABLE IF NOT EXISTS `TrustedAccountsDomains` (`DC_HOST` TEXT NOT NULL, `TRUSTED_HOSTS` TEXT NOT NULL, `LAST_FETCHED_AT` INTEGER NOT NULL, PRIMARY KEY(`DC_HOST`))",
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Placed after the batch above because that batch creates room_master_table. Writing the
        // row any earlier would fail on a new database.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '438d1198d274985a3ccf60b2bb15136f')");
    }

    /**
     * Drops every table of the selected schema with DROP TABLE IF EXISTS, so tables that are
     * already gone raise no error. It then passes the database to each of the owner's drop
     * callbacks through onDestructiveMigration. The drops run before the callbacks, so a callback
     * sees the database without those tables. room_master_table is left in place in every branch.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase database) {
        // The counter i is declared once for all branches. Only one branch runs per call, so it
        // starts at 0 for whichever loop uses it.
        int version = this.version;
        int i = 0;
        aqd owner = this.database;
        switch (version) {
            default: {
                // The cast to ZDPHomeDatabase_Impl comes after the drop, so with a wrong owner
                // class the exception arrives only after ASAPWidgets is already gone. The same
                // order holds in every branch of this method.
                database.execSQL("DROP TABLE IF EXISTS `ASAPWidgets`");
                ZDPHomeDatabase_Impl impl = (ZDPHomeDatabase_Impl) owner;
                // A null from getDropCallbacksOrNull skips the loop entirely. Otherwise the loop
                // bound is read once before iterating, so a callback added during the loop is not
                // reached.
                if (ZDPHomeDatabase_Impl.getDropCallbacksOrNull(impl) != null) {
                    int size = ZDPHomeDatabase_Impl.getCallbacksForOpen$_api_release(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) ZDPHomeDatabase_Impl.getCallbacksForDowngrade$_api_release(impl).get(i)).onDestructiveMigration(database);
                    }
                }
                return;
            }
            case 5: {
                // Drops the four KB tables. KBCategoryDetails goes first, and since its only
                // reference points at itself, removing it depends on no other table.
                DatabaseExtensionKt.executeAll(database, "DROP TABLE IF EXISTS `KBCategoryDetails`",
                        "DROP TABLE IF EXISTS `SolutionDetails`", "DROP TABLE IF EXISTS `ArticleAttachments`",
                        "DROP TABLE IF EXISTS `WidgetArticles`");
                DeskKBDatabase_Impl impl = (DeskKBDatabase_Impl) owner;
                if (DeskKBDatabase_Impl.getDropCallbacksOrNull(impl) != null) {
                    int size = DeskKBDatabase_Impl.getDropCallbacksToCount(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) DeskKBDatabase_Impl.getDropCallbacksToRun(impl).get(i)).onDestructiveMigration(database);
                    }
                }
                return;
            }
            case 4: {
                DatabaseExtensionKt.executeAll(database, "DROP TABLE IF EXISTS `DeskTickets`", "DROP TABLE IF EXISTS `DeskTicketThread`",
                        "DROP TABLE IF EXISTS `DeskTicketComment`", "DROP TABLE IF EXISTS `DeskDepartment`");
                // The last two ticket tables are dropped with execSQL because each executeAll call
                // here carries exactly four statements.
                database.execSQL("DROP TABLE IF EXISTS `DeskTicketFieldTranslation`");
                database.execSQL("DROP TABLE IF EXISTS `DeskTicketFieldPickListTranslation`");
                DeskTicketsDatabase_Impl impl = (DeskTicketsDatabase_Impl) owner;
                if (DeskTicketsDatabase_Impl.getDropCallbacksOrNull(impl) != null) {
                    int size = DeskTicketsDatabase_Impl.getDropCallbacksToCount(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) DeskTicketsDatabase_Impl.getDropCallbacksToRun(impl).get(i)).onDestructiveMigration(database);
                    }
                }
                return;
            }
            case 3: {
                // The four community tables declare no foreign keys, so these drops can run in any
                // order without reference checks.
                DatabaseExtensionKt.executeAll(database, "DROP TABLE IF EXISTS `DeskCommunityCategory`",
                        "DROP TABLE IF EXISTS `DeskCommunityTopic`",
                        "DROP TABLE IF EXISTS `DeskCommunityTopicComment`",
                        "DROP TABLE IF EXISTS `DeskCommunityWidgetTopics`");
                DeskCommunityDatabase_Impl impl = (DeskCommunityDatabase_Impl) owner;
                if (DeskCommunityDatabase_Impl.getDropCallbacksOrNull(impl) != null) {
                    int size = DeskCommunityDatabase_Impl.getDropCallbacksToCount(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) DeskCommunityDatabase_Impl.getDropCallbacksToRun(impl).get(i)).onDestructiveMigration(database);
                    }
                }
                return;
            }
            case 2: {
                // Only one table in this schema, so a single execSQL suffices before the
                // callbacks.
                database.execSQL("DROP TABLE IF EXISTS `ProfileDetails`");
                ASAPCoreDatabase_Impl impl = (ASAPCoreDatabase_Impl) owner;
                if (ASAPCoreDatabase_Impl.getDropCallbacksOrNull(impl) != null) {
                    int size = ASAPCoreDatabase_Impl.getCreateCallbacks$_api_release(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) ASAPCoreDatabase_Impl.getDowngradeCallbacks$_api_release(impl).get(i)).onDestructiveMigration(database);
                    }
                }
                return;
            }
            case 1: {
                // The eleven version 1 tables are dropped in three steps, four, four and then
                // three single statements, mirroring the batches in createAllTables.
                DatabaseExtensionKt.executeAll(database, "DROP TABLE IF EXISTS `AppticsDeviceInfo`", "DROP TABLE IF EXISTS `AppticsJwtInfo`",
                        "DROP TABLE IF EXISTS `AppticsUserInfo`", "DROP TABLE IF EXISTS `EngagementStats`");
                DatabaseExtensionKt.executeAll(database, "DROP TABLE IF EXISTS `NonFatalStats`", "DROP TABLE IF EXISTS `CrashStats`",
                        "DROP TABLE IF EXISTS `FeedbackEntity`", "DROP TABLE IF EXISTS `AttachmentEntity`");
                database.execSQL("DROP TABLE IF EXISTS `ANRStats`");
                database.execSQL("DROP TABLE IF EXISTS `PNStats`");
                database.execSQL("DROP TABLE IF EXISTS `HeatmapStats`");
                // This owner exposes its drop callbacks as a List that may be null. A null list
                // means no callbacks; otherwise each one is called in list order by the for-each
                // loop.
                List list = AppticsDB_Impl.getDropCallbacks((AppticsDB_Impl) owner);
                if (list != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) list) {
                        callback.onDestructiveMigration(database);
                    }
                }
                return;
            }
            case 0:
        }
        // Version 0 drops its five tables: four here and TrustedAccountsDomains on the next line.
        DatabaseExtensionKt.executeAll(database, "DROP TABLE IF EXISTS `APPUSER`", "DROP TABLE IF EXISTS `IAMOAuthTokens`",
                "DROP TABLE IF EXISTS `MICSCache`", "DROP TABLE IF EXISTS `TokenRefreshInfo`");
        database.execSQL("DROP TABLE IF EXISTS `TrustedAccountsDomains`");
        // A version 0 owner that is not an AppDatabase_Impl throws here. The AppDatabase_Impl
        // constructor rules that out, but the generic constructors given version 0 do not.
        AppDatabase_Impl impl = (AppDatabase_Impl) owner;
        if (AppDatabase_Impl.getDropCallbacksOrNull(impl) != null) {
            int size = AppDatabase_Impl.getDropCallbacksToCount(impl).size();
            for (; i < size; i++) {
                ((DatabaseCallback) AppDatabase_Impl.getDropCallbacksToRun(impl).get(i)).onDestructiveMigration(database);
            }
        }
    }

    /**
     * Runs no SQL of its own. It calls onCreate on each of the owner's create callbacks, passing
     * the database, with the callback list chosen by the version branch. When no list is
     * registered, the branch does nothing.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        int version = this.version;
        int i = 0;
        aqd owner = this.database;
        switch (version) {
            default: {
                // The cast comes before the null check, so a wrong owner class throws even when no
                // callbacks are registered. The same holds in every branch of onCreate.
                ZDPHomeDatabase_Impl impl = (ZDPHomeDatabase_Impl) owner;
                if (ZDPHomeDatabase_Impl.getCreateCallbacksOrNull(impl) != null) {
                    int size = ZDPHomeDatabase_Impl.getCallbacksForPreOpen$_api_release(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) ZDPHomeDatabase_Impl.getCallbacksForRecovery$_api_release(impl).get(i)).onCreate(database);
                    }
                }
                return;
            }
            case 5: {
                DeskKBDatabase_Impl impl = (DeskKBDatabase_Impl) owner;
                if (DeskKBDatabase_Impl.getCreateCallbacksOrNull(impl) != null) {
                    int size = DeskKBDatabase_Impl.getCreateCallbacksToCount(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) DeskKBDatabase_Impl.getCreateCallbacksToRun(impl).get(i)).onCreate(database);
                    }
                }
                return;
            }
            case 4: {
                DeskTicketsDatabase_Impl impl = (DeskTicketsDatabase_Impl) owner;
                if (DeskTicketsDatabase_Impl.getCreateCallbacksOrNull(impl) != null) {
                    int size = DeskTicketsDatabase_Impl.getCreateCallbacksToCount(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) DeskTicketsDatabase_Impl.getCreateCallbacksToRun(impl).get(i)).onCreate(database);
                    }
                }
                return;
            }
            case 3: {
                DeskCommunityDatabase_Impl impl = (DeskCommunityDatabase_Impl) owner;
                if (DeskCommunityDatabase_Impl.getCreateCallbacksOrNull(impl) != null) {
                    int size = DeskCommunityDatabase_Impl.getCreateCallbacksToCount(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) DeskCommunityDatabase_Impl.getCreateCallbacksToRun(impl).get(i)).onCreate(database);
                    }
                }
                return;
            }
            case 2: {
                ASAPCoreDatabase_Impl impl = (ASAPCoreDatabase_Impl) owner;
                if (ASAPCoreDatabase_Impl.getCreateCallbacksOrNull(impl) != null) {
                    int size = ASAPCoreDatabase_Impl.getCorruptionCallbacks$_api_release(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) ASAPCoreDatabase_Impl.getDestructiveCallbacks$_api_release(impl).get(i)).onCreate(database);
                    }
                }
                return;
            }
            case 1: {
                // A null list from getCreateCallbacks means no callbacks. Otherwise each one
                // receives onCreate in list order.
                List list = AppticsDB_Impl.getCreateCallbacks((AppticsDB_Impl) owner);
                if (list != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) list) {
                        callback.onCreate(database);
                    }
                }
                return;
            }
            case 0:
        }
        // Version 0 path: same pattern as the cases above, with the owner cast to
        // AppDatabase_Impl.
        AppDatabase_Impl impl = (AppDatabase_Impl) owner;
        if (AppDatabase_Impl.getCreateCallbacksOrNull(impl) != null) {
            int size = AppDatabase_Impl.getCreateCallbacksToCount(impl).size();
            for (; i < size; i++) {
                ((DatabaseCallback) AppDatabase_Impl.getCreateCallbacksToRun(impl).get(i)).onCreate(database);
            }
        }
    }

    /**
     * For the selected schema, stores the opened database in the owner through
     * access$setDatabase$p, then calls internalInitInvalidationTracker on the owner, then calls
     * onOpen on each registered open callback. The owner is given the database before the tracker
     * setup and any callback run. Only versions 5 and 0 turn on foreign-key enforcement, and they
     * are the two schemas whose DDL declares FOREIGN KEY clauses.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        int version = this.version;
        int i = 0;
        aqd owner = this.database;
        switch (version) {
            default: {
                ZDPHomeDatabase_Impl impl = (ZDPHomeDatabase_Impl) owner;
                // The owner receives the database first, so the tracker setup and callbacks below
                // run with the owner already holding it.
                ZDPHomeDatabase_Impl.access$setDatabase$p(impl, database);
                impl.internalInitInvalidationTracker(database);
                if (ZDPHomeDatabase_Impl.getOpenCallbacksOrNull(impl) != null) {
                    int size = ZDPHomeDatabase_Impl.getCallbacksForValidation$_api_release(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) ZDPHomeDatabase_Impl.getCallbacksForUpgrade$_api_release(impl).get(i)).onOpen(database);
                    }
                }
                return;
            }
            case 5: {
                DeskKBDatabase_Impl impl = (DeskKBDatabase_Impl) owner;
                DeskKBDatabase_Impl.access$setDatabase$p(impl, database);
                database.execSQL("PRAGMA foreign_keys = ON");
                impl.internalInitInvalidationTracker(database);
                if (DeskKBDatabase_Impl.getOpenCallbacksOrNull(impl) != null) {
                    int size = DeskKBDatabase_Impl.getOpenCallbacksToCount(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) DeskKBDatabase_Impl.getOpenCallbacksToRun(impl).get(i)).onOpen(database);
                    }
                }
                return;
            }
            case 4: {
                DeskTicketsDatabase_Impl impl = (DeskTicketsDatabase_Impl) owner;
                DeskTicketsDatabase_Impl.access$setDatabase$p(impl, database);
                impl.internalInitInvalidationTracker(database);
                if (DeskTicketsDatabase_Impl.getOpenCallbacksOrNull(impl) != null) {
                    int size = DeskTicketsDatabase_Impl.getOpenCallbacksToCount(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) DeskTicketsDatabase_Impl.getOpenCallbacksToRun(impl).get(i)).onOpen(database);
                    }
                }
                return;
            }
            case 3: {
                DeskCommunityDatabase_Impl impl = (DeskCommunityDatabase_Impl) owner;
                DeskCommunityDatabase_Impl.access$setDatabase$p(impl, database);
                impl.internalInitInvalidationTracker(database);
                if (DeskCommunityDatabase_Impl.getOpenCallbacksOrNull(impl) != null) {
                    int size = DeskCommunityDatabase_Impl.getOpenCallbacksToCount(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) DeskCommunityDatabase_Impl.getOpenCallbacksToRun(impl).get(i)).onOpen(database);
                    }
                }
                return;
            }
            case 2: {
                ASAPCoreDatabase_Impl impl = (ASAPCoreDatabase_Impl) owner;
                ASAPCoreDatabase_Impl.access$setDatabase$p(impl, database);
                impl.internalInitInvalidationTracker(database);
                if (ASAPCoreDatabase_Impl.getOpenCallbacksOrNull(impl) != null) {
                    int size = ASAPCoreDatabase_Impl.getOpenCallbacksToCount(impl).size();
                    for (; i < size; i++) {
                        ((DatabaseCallback) ASAPCoreDatabase_Impl.getOpenCallbacksToRun(impl).get(i)).onOpen(database);
                    }
                }
                return;
            }
            case 1: {
                AppticsDB_Impl impl = (AppticsDB_Impl) owner;
                AppticsDB_Impl.access$setDatabase$p(impl, database);
                impl.internalInitInvalidationTracker(database);
                // A null list from getOpenCallbacks skips the callbacks, but the database has
                // still been stored and the tracker set up above.
                List list = AppticsDB_Impl.getOpenCallbacks(impl);
                if (list != null) {
                    for (DatabaseCallback callback : (List<DatabaseCallback>) list) {
                        callback.onOpen(database);
                    }
                }
                return;
            }
            case 0:
        }
        AppDatabase_Impl impl = (AppDatabase_Impl) owner;
        AppDatabase_Impl.access$setDatabase$p(impl, database);
        database.execSQL("PRAGMA foreign_keys = ON");
        impl.internalInitInvalidationTracker(database);
        if (AppDatabase_Impl.getOpenCallbacksOrNull(impl) != null) {
            int size = AppDatabase_Impl.getOpenCallbacksToCount(impl).size();
            for (; i < size; i++) {
                ((DatabaseCallback) AppDatabase_Impl.getOpenCallbacksToRun(impl).get(i)).onOpen(database);
            }
        }
    }

    /**
     * Every branch, including the code after the switch for version 0, makes the same single call
     * to PermissionRequester.ensureMasterTable with the database. The version therefore makes no
     * difference to what this method does, and the owner is not read.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase database) {
        switch (this.version) {
            default: {
                PermissionRequester.ensureMasterTable(database);
                return;
            }
            case 5: {
                PermissionRequester.ensureMasterTable(database);
                return;
            }
            case 4: {
                PermissionRequester.ensureMasterTable(database);
                return;
            }
            case 3: {
                PermissionRequester.ensureMasterTable(database);
                return;
            }
            case 2: {
                PermissionRequester.ensureMasterTable(database);
                return;
            }
            case 1: {
                PermissionRequester.ensureMasterTable(database);
                return;
            }
            case 0:
        }
        PermissionRequester.ensureMasterTable(database);
    }

    /**
     * Returns new jgd(null, true) when every table of the selected schema matches its expectation,
     * or false with a message naming the first table that does not. Versions 1, 3 and 4 delegate
     * to the private validators above. Versions 5 and 2, the default branch and version 0 build
     * their expectations inline. No branch reads the owner, so validation works the same whatever
     * owner was passed.
     */
    @Override
    public final jgd validateSchema(SupportSQLiteDatabase database) {
        switch (this.version) {
            default: {
                // ASAPWidgets has seven columns. Only _id is NOT NULL; showName and order are
                // nullable INTEGER columns, so their final flags are false.
                HashMap columns = new HashMap<>(7);
                columns.put("_id", new jmf(1, 1, "_id", "INTEGER", null, true));
                columns.put("widgetId", new jmf(0, 1, "widgetId", "TEXT", null, false));
                columns.put("type", new jmf(0, 1, "type", "TEXT", null, false));
                columns.put("showName", new jmf(0, 1, "showName", "INTEGER", null, false));
                columns.put("content", new jmf(0, 1, "content", "TEXT", null, false));
                columns.put("name", new jmf(0, 1, "name", "TEXT", null, false));
                HashSet foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "order",
                        new jmf(0, 1, "order", "INTEGER", null, false), 0);
                HashSet indices = new HashSet<>(1);
                indices.add(new lmf("index_ASAPWidgets_widgetId", true, Arrays.asList(new String[]{"widgetId"}),
                        Arrays.asList(new String[]{"ASC"})));
                mmf expected = new mmf("ASAPWidgets", columns, foreignKeys, indices);
                mmf found = mmf.a(database, "ASAPWidgets");
                // With a single table in this schema, the result is returned straight from this
                // one comparison.
                if (expected.equals(found)) return new jgd(null, true);
                return new jgd(ViewAndMathUtils.appendTwoValues("ASAPWidgets(com.zoho.desk.asap.entities.ZDPWidgetEntity).\n Expected:\n",
                        expected, "\n Found:\n", found), false);
            }
            case 5: {
                // KBCategoryDetails has thirteen columns, and position is the only required column
                // besides _id.
                HashMap columns = new HashMap<>(13);
                columns.put("_id", new jmf(1, 1, "_id", "INTEGER", null, true));
                columns.put("categoryId", new jmf(0, 1, "categoryId", "TEXT", null, false));
                columns.put("parentCategoryId", new jmf(0, 1, "parentCategoryId", "TEXT", null, false));
                columns.put("title", new jmf(0, 1, "title", "TEXT", null, false));
                columns.put("departmentId", new jmf(0, 1, "departmentId", "TEXT", null, false));
                columns.put("articlesCount", new jmf(0, 1, "articlesCount", "TEXT", null, false));
                columns.put("logoUrl", new jmf(0, 1, "logoUrl", "TEXT", null, false));
                columns.put("description", new jmf(0, 1, "description", "TEXT", null, false));
                columns.put("translatedName", new jmf(0, 1, "translatedName", "TEXT", null, false));
                columns.put("sectionsCount", new jmf(0, 1, "sectionsCount", "TEXT", null, false));
                columns.put("rootCategId", new jmf(0, 1, "rootCategId", "TEXT", null, false));
                columns.put("position", new jmf(0, 1, "position", "INTEGER", null, true));
                // The trailing 1, unlike the 0 used for tables without references, matches the one
                // kmf added to the returned set on the next statement.
                HashSet foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "locale",
                        new jmf(0, 1, "locale", "TEXT", null, false), 1);
                // Mirrors the self-reference in the KBCategoryDetails DDL: the referenced table,
                // then CASCADE and NO ACTION, which match its ON DELETE CASCADE and ON UPDATE NO
                // ACTION. The column lists pair parentCategoryId with categoryId. Changing the
                // clause in createAllTables needs the same change here.
                foreignKeys.add(new kmf("KBCategoryDetails", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"parentCategoryId"}), Arrays.asList(new String[]{"categoryId"})));
                HashSet indices = new HashSet<>(1);
                indices.add(new lmf("index_KBCategoryDetails_categoryId", true,
                        Arrays.asList(new String[]{"categoryId"}), Arrays.asList(new String[]{"ASC"})));
                mmf expected = new mmf("KBCategoryDetails", columns, foreignKeys, indices);
                mmf found = mmf.a(database, "KBCategoryDetails");
                if (!expected.equals(found)) {
                    return new jgd(ViewAndMathUtils.appendTwoValues("KBCategoryDetails(com.zoho.desk.asap.kb.entities.KBCategoryEntitiy).\n Expected:\n",
                            expected, "\n Found:\n", found), false);
                }
                // SolutionDetails has eighteen columns. disLikeVotes, likeVotes and likeOrDislike
                // are the INTEGER NOT NULL fields, and everything else besides _id is nullable
                // TEXT.
                columns = new HashMap<>(18);
                columns.put("_id", new jmf(1, 1, "_id", "INTEGER", null, true));
                columns.put("modifiedTime", new jmf(0, 1, "modifiedTime", "TEXT", null, false));
                columns.put("solution", new jmf(0, 1, "solution", "TEXT", null, false));
                columns.put("summary", new jmf(0, 1, "summary", "TEXT", null, false));
                columns.put("disLikeVotes", new jmf(0, 1, "disLikeVotes", "INTEGER", null, true));
                columns.put("createdTime", new jmf(0, 1, "createdTime", "TEXT", null, false));
                columns.put("likeVotes", new jmf(0, 1, "likeVotes", "INTEGER", null, true));
                columns.put("solutionId", new jmf(0, 1, "solutionId", "TEXT", null, false));
                columns.put("solutionTitle", new jmf(0, 1, "solutionTitle", "TEXT", null, false));
                columns.put("categoryId", new jmf(0, 1, "categoryId", "TEXT", null, false));
                columns.put("likeOrDislike", new jmf(0, 1, "likeOrDislike", "INTEGER", null, true));
                columns.put("localeId", new jmf(0, 1, "localeId", "TEXT", null, false));
                columns.put("permaLink", new jmf(0, 1, "permaLink", "TEXT", null, false));
                columns.put("author", new jmf(0, 1, "author", "TEXT", null, false));
                columns.put("tags", new jmf(0, 1, "tags", "TEXT", null, false));
                columns.put("webUrl", new jmf(0, 1, "webUrl", "TEXT", null, false));
                columns.put("categoryName", new jmf(0, 1, "categoryName", "TEXT", null, false));
                foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "rootCategoryId",
                        new jmf(0, 1, "rootCategoryId", "TEXT", null, false), 0);
                // Unique over solutionId and localeId, so an article has at most one row per
                // locale, while the same solutionId in two locales gives two rows.
                indices = new HashSet<>(1);
                indices.add(new lmf("index_SolutionDetails_solutionId_localeId", true,
                        Arrays.asList(new String[]{"solutionId", "localeId"}),
                        Arrays.asList(new String[]{"ASC", "ASC"})));
                expected = new mmf("SolutionDetails", columns, foreignKeys, indices);
                found = mmf.a(database, "SolutionDetails");
                if (!expected.equals(found)) {
                    return new jgd(ViewAndMathUtils.appendTwoValues("SolutionDetails(com.zoho.desk.asap.kb.entities.KBArticleEntity).\n Expected:\n",
                            expected, "\n Found:\n", found), false);
                }
                // ArticleAttachments has six columns, with size as the only required field besides
                // _id. attachmentId is unique.
                columns = new HashMap<>(6);
                columns.put("_id", new jmf(1, 1, "_id", "INTEGER", null, true));
                columns.put("size", new jmf(0, 1, "size", "INTEGER", null, true));
                columns.put("name", new jmf(0, 1, "name", "TEXT", null, false));
                columns.put("attachmentId", new jmf(0, 1, "attachmentId", "TEXT", null, false));
                columns.put("articleId", new jmf(0, 1, "articleId", "TEXT", null, false));
                foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "localeId",
                        new jmf(0, 1, "localeId", "TEXT", null, false), 0);
                indices = new HashSet<>(1);
                indices.add(new lmf("index_ArticleAttachments_attachmentId", true,
                        Arrays.asList(new String[]{"attachmentId"}), Arrays.asList(new String[]{"ASC"})));
                expected = new mmf("ArticleAttachments", columns, foreignKeys, indices);
                found = mmf.a(database, "ArticleAttachments");
                if (!expected.equals(found)) {
                    return new jgd(ViewAndMathUtils.appendTwoValues("ArticleAttachments(com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity).\n Expected:\n",
                            expected, "\n Found:\n", found), false);
                }
                // WidgetArticles is the eighteen SolutionDetails columns plus widgetType, 19 in
                // all, with widgetType first, as in its CREATE statement.
                columns = new HashMap<>(19);
                columns.put("widgetType", new jmf(0, 1, "widgetType", "TEXT", null, false));
                columns.put("_id", new jmf(1, 1, "_id", "INTEGER", null, true));
                columns.put("modifiedTime", new jmf(0, 1, "modifiedTime", "TEXT", null, false));
                columns.put("solution", new jmf(0, 1, "solution", "TEXT", null, false));
                columns.put("summary", new jmf(0, 1, "summary", "TEXT", null, false));
                columns.put("disLikeVotes", new jmf(0, 1, "disLikeVotes", "INTEGER", null, true));
                columns.put("createdTime", new jmf(0, 1, "createdTime", "TEXT", null, false));
                columns.put("likeVotes", new jmf(0, 1, "likeVotes", "INTEGER", null, true));
                columns.put("solutionId", new jmf(0, 1, "solutionId", "TEXT", null, false));
                columns.put("solutionTitle", new jmf(0, 1, "solutionTitle", "TEXT", null, false));
                columns.put("categoryId", new jmf(0, 1, "categoryId", "TEXT", null, false));
                columns.put("likeOrDislike", new jmf(0, 1, "likeOrDislike", "INTEGER", null, true));
                columns.put("localeId", new jmf(0, 1, "localeId", "TEXT", null, false));
                columns.put("permaLink", new jmf(0, 1, "permaLink", "TEXT", null, false));
                columns.put("author", new jmf(0, 1, "author", "TEXT", null, false));
                columns.put("tags", new jmf(0, 1, "tags", "TEXT", null, false));
                columns.put("webUrl", new jmf(0, 1, "webUrl", "TEXT", null, false));
                columns.put("categoryName", new jmf(0, 1, "categoryName", "TEXT", null, false));
                foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "rootCategoryId",
                        new jmf(0, 1, "rootCategoryId", "TEXT", null, false), 0);
                indices = new HashSet<>(1);
                indices.add(new lmf("index_WidgetArticles_solutionId_localeId_widgetType", true,
                        Arrays.asList(new String[]{"solutionId", "localeId", "widgetType"}),
                        Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
                expected = new mmf("WidgetArticles", columns, foreignKeys, indices);
                found = mmf.a(database, "WidgetArticles");
                if (!expected.equals(found)) {
                    return new jgd(ViewAndMathUtils.appendTwoValues("WidgetArticles(com.zoho.desk.asap.kb.entities.KBWidgetsArticleEntity).\n Expected:\n",
                            expected, "\n Found:\n", found), false);
                }
                // Success only after all four KB tables matched.
                return new jgd(null, true);
            }
            case 4: {
                // Delegates to validateDeskTicketsSchema, which stops at its own first mismatch.
                return this.validateDeskTicketsSchema(database);
            }
            case 3: {
                return this.validateDeskCommunitySchema(database);
            }
            case 2: {
                // ProfileDetails has three columns: the id key and the nullable propName and
                // propValue.
                HashMap columns = new HashMap<>(3);
                columns.put("id", new jmf(1, 1, "id", "INTEGER", null, true));
                columns.put("propName", new jmf(0, 1, "propName", "TEXT", null, false));
                HashSet foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "propValue",
                        new jmf(0, 1, "propValue", "TEXT", null, false), 0);
                HashSet indices = new HashSet<>(1);
                indices.add(new lmf("index_ProfileDetails_propName", true, Arrays.asList(new String[]{"propName"}),
                        Arrays.asList(new String[]{"ASC"})));
                mmf expected = new mmf("ProfileDetails", columns, foreignKeys, indices);
                mmf found = mmf.a(database, "ProfileDetails");
                if (expected.equals(found)) return new jgd(null, true);
                return new jgd(ViewAndMathUtils.appendTwoValues("ProfileDetails(com.zoho.desk.asap.api.localdata.ASAPProfileEntity).\n Expected:\n",
                        expected, "\n Found:\n", found), false);
            }
            case 1: {
                return this.validateAppticsSchema(database);
            }
            case 0:
        }
        // APPUSER has 21 columns with the TEXT ZUID as its primary key. The INTEGER flags such as
        // ONEAUTHLOGGEDIN, SIGNED_IN and STATUS are NOT NULL, and the remaining TEXT fields are
        // nullable.
        HashMap columns = new HashMap<>(21);
        columns.put("ZUID", new jmf(1, 1, "ZUID", "TEXT", null, true));
        columns.put("EMAIL", new jmf(0, 1, "EMAIL", "TEXT", null, false));
        columns.put("DISPLAYNAME", new jmf(0, 1, "DISPLAYNAME", "TEXT", null, false));
        columns.put("ONEAUTHLOGGEDIN", new jmf(0, 1, "ONEAUTHLOGGEDIN", "INTEGER", null, true));
        columns.put("LOCATION", new jmf(0, 1, "LOCATION", "TEXT", null, false));
        columns.put("ENHANCED_VERSION", new jmf(0, 1, "ENHANCED_VERSION", "INTEGER", null, true));
        columns.put("INFO_UPDATED_TIME", new jmf(0, 1, "INFO_UPDATED_TIME", "TEXT", null, false));
        columns.put("CURR_SCOPES", new jmf(0, 1, "CURR_SCOPES", "TEXT", null, false));
        columns.put("BASE_URL", new jmf(0, 1, "BASE_URL", "TEXT", null, false));
        columns.put("SIGNED_IN", new jmf(0, 1, "SIGNED_IN", "INTEGER", null, true));
        columns.put("STATUS", new jmf(0, 1, "STATUS", "INTEGER", null, true));
        columns.put("APP_LOCK_STATUS", new jmf(0, 1, "APP_LOCK_STATUS", "TEXT", null, false));
        columns.put("MFA_WITH_BIOMETRIC_CONFIGURED",
                new jmf(0, 1, "MFA_WITH_BIOMETRIC_CONFIGURED", "INTEGER", null, true));
        columns.put("MFA_SETUP_COMPLETED", new jmf(0, 1, "MFA_SETUP_COMPLETED", "INTEGER", null, true));
        columns.put("LOCALE", new jmf(0, 1, "LOCALE", "TEXT", null, false));
        columns.put("GENDER", new jmf(0, 1, "GENDER", "TEXT", null, false));
        columns.put("FIRST_NAME", new jmf(0, 1, "FIRST_NAME", "TEXT", null, false));
        columns.put("LAST_NAME", new jmf(0, 1, "LAST_NAME", "TEXT", null, false));
        columns.put("TIME_ZONE", new jmf(0, 1, "TIME_ZONE", "TEXT", null, false));
        columns.put("PROFILE_UPDATED_TIME", new jmf(0, 1, "PROFILE_UPDATED_TIME", "TEXT", null, false));
        HashSet foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "LOCATION_META",
                new jmf(0, 1, "LOCATION_META", "TEXT", null, false), 0);
        HashSet indices = new HashSet<>(1);
        // Unique over EMAIL and ZUID. Since ZUID alone is already the primary key, no two rows can
        // share a ZUID in any case, and EMAIL may be NULL.
        indices.add(new lmf("index_APPUSER_EMAIL_ZUID", true, Arrays.asList(new String[]{"EMAIL", "ZUID"}),
                Arrays.asList(new String[]{"ASC", "ASC"})));
        mmf expected = new mmf("APPUSER", columns, foreignKeys, indices);
        mmf found = mmf.a(database, "APPUSER");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("APPUSER(com.zoho.accounts.zohoaccounts.UserTable).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // In IAMOAuthTokens, token is the primary key, while ZUID is nullable and has no key
        // position.
        columns = new HashMap<>(7);
        columns.put("ZUID", new jmf(0, 1, "ZUID", "TEXT", null, false));
        columns.put("token", new jmf(1, 1, "token", "TEXT", null, true));
        columns.put("scopes", new jmf(0, 1, "scopes", "TEXT", null, false));
        columns.put("expiry", new jmf(0, 1, "expiry", "INTEGER", null, true));
        columns.put("type", new jmf(0, 1, "type", "TEXT", null, false));
        // The fifth argument is "''" only for apiDomain and state, matching their DEFAULT '' in
        // the DDL. Every other column in this class passes null and declares no default.
        columns.put("apiDomain", new jmf(0, 1, "apiDomain", "TEXT", "''", false));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "state",
                new jmf(0, 1, "state", "TEXT", "''", false), 1);
        // Matches the reference from IAMOAuthTokens.ZUID to APPUSER.ZUID, with NO ACTION for both
        // actions as in the DDL.
        foreignKeys.add(new kmf("APPUSER", "NO ACTION", "NO ACTION", Arrays.asList(new String[]{"ZUID"}),
                Arrays.asList(new String[]{"ZUID"})));
        indices = new HashSet<>(1);
        indices.add(new lmf("index_IAMOAuthTokens_type_ZUID", true,
                Arrays.asList(new String[]{"type", "ZUID"}), Arrays.asList(new String[]{"ASC", "ASC"})));
        expected = new mmf("IAMOAuthTokens", columns, foreignKeys, indices);
        found = mmf.a(database, "IAMOAuthTokens");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("IAMOAuthTokens(com.zoho.accounts.zohoaccounts.database.TokenTable).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // In MICSCache, ZUID is both the primary key and the reference to APPUSER. That allows at
        // most one cache row per user, and with enforcement on, only for an existing APPUSER row.
        columns = new HashMap<>(3);
        columns.put("ZUID", new jmf(1, 1, "ZUID", "TEXT", null, true));
        columns.put("PAYLOAD_DATA", new jmf(0, 1, "PAYLOAD_DATA", "TEXT", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "EXPIRY",
                new jmf(0, 1, "EXPIRY", "INTEGER", null, true), 1);
        foreignKeys.add(new kmf("APPUSER", "NO ACTION", "NO ACTION", Arrays.asList(new String[]{"ZUID"}),
                Arrays.asList(new String[]{"ZUID"})));
        indices = new HashSet<>(0);
        expected = new mmf("MICSCache", columns, foreignKeys, indices);
        found = mmf.a(database, "MICSCache");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("MICSCache(com.zoho.accounts.zohoaccounts.database.MicsTable).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // tokenRefreshReason carries 2 and ZUID carries 1, matching PRIMARY KEY(`ZUID`,
        // `tokenRefreshReason`). For example, user U may have one row for each distinct reason,
        // but not two rows with the same reason.
        columns = new HashMap<>(3);
        columns.put("ZUID", new jmf(1, 1, "ZUID", "TEXT", null, true));
        columns.put("tokenRefreshReason", new jmf(2, 1, "tokenRefreshReason", "TEXT", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "lastTokenRefreshTime",
                new jmf(0, 1, "lastTokenRefreshTime", "INTEGER", null, true), 0);
        indices = new HashSet<>(0);
        expected = new mmf("TokenRefreshInfo", columns, foreignKeys, indices);
        found = mmf.a(database, "TokenRefreshInfo");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("TokenRefreshInfo(com.zoho.accounts.zohoaccounts.TokenRefreshInfo).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // TrustedAccountsDomains has three NOT NULL columns, keyed by DC_HOST alone, and no index
        // or reference.
        columns = new HashMap<>(3);
        columns.put("DC_HOST", new jmf(1, 1, "DC_HOST", "TEXT", null, true));
        columns.put("TRUSTED_HOSTS", new jmf(0, 1, "TRUSTED_HOSTS", "TEXT", null, true));
        foreignKeys = TableSchemaHelper.putColumnAndNewSet(columns, "LAST_FETCHED_AT",
                new jmf(0, 1, "LAST_FETCHED_AT", "INTEGER", null, true), 0);
        indices = new HashSet<>(0);
        expected = new mmf("TrustedAccountsDomains", columns, foreignKeys, indices);
        found = mmf.a(database, "TrustedAccountsDomains");
        if (!expected.equals(found)) {
            return new jgd(ViewAndMathUtils.appendTwoValues("TrustedAccountsDomains(com.zoho.accounts.zohoaccounts.database.TrustedAccountsDomainsTable).\n Expected:\n",
                    expected, "\n Found:\n", found), false);
        }
        // Reached only after all five version 0 tables matched.
        return new jgd(null, true);
    }
}
