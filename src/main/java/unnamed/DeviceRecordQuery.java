/*
 * Runs one read-only query and turns the resulting Cursor into a plain Java value whose shape is
 * chosen by the integer type. The constructor fixes the dao, the query and the type. call() then
 * switches on type, opens a Cursor from zt5.E using the dao's a field cast to aqd, and reads
 * either column 0 of the rows or full DeviceRecord objects built from 33 named columns. Cases 2, 6
 * and 7 hand off to three private methods that read a single record with the same steps as the
 * default branch. Every path closes its Cursor and then calls query.d() in a finally block,
 * whether the read returns or throws.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable, so call() is declared to return Object and the caller must cast the
 * result to the shape its type selects. Depending on type, that result is a String, an ArrayList
 * of DeviceRecord, an ArrayList of Integer or String, a single DeviceRecord, or null. Nothing is
 * kept between calls: each call() opens its own Cursor and closes it before returning.
 */
public final class DeviceRecordQuery implements Callable {
    // Selects which query shape call() reads from the cursor
    public final int type;
    /**
     * Only its a field is used. It is cast to aqd and passed as the first argument to zt5.E in
     * every branch and helper, so the cast throws ClassCastException at call time if a holds any
     * other type.
     */
    public final b05 dao;
    /**
     * Every branch passes it to zt5.E to produce the Cursor. After that Cursor has been closed,
     * each finally block calls d() on it, so d() runs once for every call() that got as far as
     * opening a cursor.
     */
    public final fqd query;

    /**
     * Stores the three values without any checks. A type outside 0 to 7 is not rejected here; it
     * falls through to the default branch of call(). A null dao or query fails only once call()
     * dereferences it.
     */
    public DeviceRecordQuery(b05 dao, fqd query, int type) {
        this.type = type;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Dispatches on type. Types 0, 3, 4 and 5 read column 0: a single String for 0, a list for the
     * others. Type 1 turns every row into a DeviceRecord. Types 2, 6, 7 and any other value return
     * only the first row as a DeviceRecord, or null when the result has no rows.
     */
    @Override
    public final Object call() {

        // Copies the three fields into locals before the switch, and the inline branches use only
        // these locals. The helper methods read this.dao and this.query again themselves; because
        // the fields are final, both see the same objects.
        int i = this.type;
        fqd query = this.query;
        b05 dao = this.dao;
        // Every integer reaches some branch: 0 to 7 have explicit cases and everything else,
        // negatives included, goes to default, so call() never throws for an unexpected type
        // value.
        switch (i) {
            // Case 0 produces one nullable String taken from column 0 of the first row.
            case 0:
                // The Cursor is opened before the try, so if zt5.E throws, neither close() nor
                // query.d() runs for this call. The same holds in every other branch and helper.
                Cursor cursorQuery = zt5.E((aqd) dao.a, query, false);
                try {
                    // Returns null both when the result has no rows and when column 0 of the first
                    // row is SQL NULL. For example, a first row holding "abc" returns "abc", and
                    // any rows after the first are ignored. isNull() is tested before getString()
                    // so that a NULL becomes Java null.
                    return cursorQuery.moveToFirst() && !cursorQuery.isNull(0) ? cursorQuery.getString(0) : null;
                } finally {
                    // The finally block runs only after the return expression has been evaluated,
                    // so the String is read from the cursor before close(). Every branch uses the
                    // same order: close() first, then query.d().
                    cursorQuery.close();
                    query.d();
                }
            // Case 1 turns every row into a DeviceRecord and collects them in an ArrayList. An
            // empty result gives an empty list, never null.
            case 1:
                Cursor cursorQuery2 = zt5.E((aqd) dao.a, query, false);
                try {
                    // All 33 column positions are obtained once, before the loop, by handing the
                    // cursor and each column name to es1.K. The int returned for each name is then
                    // used directly as the column index for every getter below, for every row.
                    int colIndexUUID = es1.K(cursorQuery2, "uuid"), colIndexModel = es1.K(cursorQuery2, "model"), colIndexDeviceType = es1.K(cursorQuery2, "deviceType"), colIndexAppVersionName = es1.K(cursorQuery2, "appVersionName"), colIndexAppVersionCode = es1.K(cursorQuery2, "appVersionCode"), colIndexServProv = es1.K(cursorQuery2, "serviceProvider"), colIndexTimezone = es1.K(cursorQuery2, "timeZone"), colIndexRAM = es1.K(cursorQuery2, "ram"), colIndexROM = es1.K(cursorQuery2, "rom"), colIndexOSVersion = es1.K(cursorQuery2, "osVersion"), colIndexScreenWidth = es1.K(cursorQuery2, "screenWidth"), colIndexScreenHeight = es1.K(cursorQuery2, "screenHeight"), colIndexAppticAppVer = es1.K(cursorQuery2, "appticsAppVersionId"), colIndexAppticAppRelV = es1.K(cursorQuery2, "appticsAppReleaseVersionId"), colIndexAppticPlatformId = es1.K(cursorQuery2, "appticsPlatformId"), colIndexAppticFrameworkId = es1.K(cursorQuery2, "appticsFrameworkId"), colIndexAppticAaid = es1.K(cursorQuery2, "appticsAaid"), colIndexAppticApid = es1.K(cursorQuery2, "appticsApid"), colIndexAppticMapId = es1.K(cursorQuery2, "appticsMapId"), colIndexAppticRsa = es1.K(cursorQuery2, "appticsRsaKey"), colIndexDc = es1.K(cursorQuery2, "dc"), colIndexIsDirty = es1.K(cursorQuery2, "isDirty"), colIndexIsAnonDirty = es1.K(cursorQuery2, "isAnonDirty"), colIndexIsValid = es1.K(cursorQuery2, "isValid"), colIndexTypeId = es1.K(cursorQuery2, "deviceTypeId"), colIndexTimezoneId = es1.K(cursorQuery2, "timeZoneId"), colIndexModelId = es1.K(cursorQuery2, "modelId"), colIndexPushId = es1.K(cursorQuery2, "deviceId"), colIndexAnonId = es1.K(cursorQuery2, "anonymousId"), colIndexOSVersionId = es1.K(cursorQuery2, "osVersionId"), colIndexDateOfAddn = es1.K(cursorQuery2, "flagTime"), colIndexOSName = es1.K(cursorQuery2, "os"), colIndexDeviceId = es1.K(cursorQuery2, "rowId");
                    // The list is presized to getCount(), so it holds all the rows without
                    // growing. With zero rows it starts empty and is returned unchanged.
                    ArrayList records = new ArrayList(cursorQuery2.getCount());
                    // A newly opened cursor sits before its first row, so the first moveToNext()
                    // lands on row 0. The loop ends when moveToNext() returns false after the last
                    // row.
                    while (cursorQuery2.moveToNext()) {
                        // Each of the 21 text columns follows the same pattern: isNull() is tested
                        // first and yields Java null, otherwise getString() reads the value. A
                        // NULL in any of these columns therefore reaches the constructor as null
                        // rather than failing.
                        String string = cursorQuery2.isNull(colIndexUUID) ? null : cursorQuery2.getString(colIndexUUID);
                        String string2 = cursorQuery2.isNull(colIndexModel) ? null : cursorQuery2.getString(colIndexModel);
                        String string3 = cursorQuery2.isNull(colIndexDeviceType) ? null : cursorQuery2.getString(colIndexDeviceType);
                        String string4 = cursorQuery2.isNull(colIndexAppVersionName) ? null : cursorQuery2.getString(colIndexAppVersionName);
                        String string5 = cursorQuery2.isNull(colIndexAppVersionCode) ? null : cursorQuery2.getString(colIndexAppVersionCode);
                        String string6 = cursorQuery2.isNull(colIndexServProv) ? null : cursorQuery2.getString(colIndexServProv);
                        String string7 = cursorQuery2.isNull(colIndexTimezone) ? null : cursorQuery2.getString(colIndexTimezone);
                        String string8 = cursorQuery2.isNull(colIndexRAM) ? null : cursorQuery2.getString(colIndexRAM);
                        String string9 = cursorQuery2.isNull(colIndexROM) ? null : cursorQuery2.getString(colIndexROM);
                        String string10 = cursorQuery2.isNull(colIndexOSVersion) ? null : cursorQuery2.getString(colIndexOSVersion);
                        String string11 = cursorQuery2.isNull(colIndexScreenWidth) ? null : cursorQuery2.getString(colIndexScreenWidth);
                        String string12 = cursorQuery2.isNull(colIndexScreenHeight) ? null : cursorQuery2.getString(colIndexScreenHeight);
                        String string13 = cursorQuery2.isNull(colIndexAppticAppVer) ? null : cursorQuery2.getString(colIndexAppticAppVer);
                        String string14 = cursorQuery2.isNull(colIndexAppticAppRelV) ? null : cursorQuery2.getString(colIndexAppticAppRelV);
                        String string15 = cursorQuery2.isNull(colIndexAppticPlatformId) ? null : cursorQuery2.getString(colIndexAppticPlatformId);
                        String string16 = cursorQuery2.isNull(colIndexAppticFrameworkId) ? null : cursorQuery2.getString(colIndexAppticFrameworkId);
                        String string17 = cursorQuery2.isNull(colIndexAppticAaid) ? null : cursorQuery2.getString(colIndexAppticAaid);
                        String string18 = cursorQuery2.isNull(colIndexAppticApid) ? null : cursorQuery2.getString(colIndexAppticApid);
                        String string19 = cursorQuery2.isNull(colIndexAppticMapId) ? null : cursorQuery2.getString(colIndexAppticMapId);
                        String string20 = cursorQuery2.isNull(colIndexAppticRsa) ? null : cursorQuery2.getString(colIndexAppticRsa);
                        String string21 = cursorQuery2.isNull(colIndexDc) ? null : cursorQuery2.getString(colIndexDc);
                        // The 21 strings are passed to the constructor by position, in lookup
                        // order, uuid first and dc last. Because every argument is a String,
                        // reordering either the lookups or these arguments would compile and
                        // silently shift values into the wrong parameters.
                        DeviceRecord deviceRecord = new DeviceRecord(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16, string17, string18, string19, string20, string21);
                        // z starts false and is set true only when isValid is nonzero. It
                        // therefore ends up equal to getInt(...) != 0, the same result the default
                        // branch computes inline.
                        boolean z = false;
                        // Integer columns become booleans by comparing them with zero: isDirty 1
                        // gives valid true, 0 gives false, and any other nonzero value such as 2
                        // or -1 also gives true. The isDirty column feeds the field named valid.
                        deviceRecord.valid = cursorQuery2.getInt(colIndexIsDirty) != 0;
                        // The isAnonDirty column feeds ready by the same nonzero test.
                        deviceRecord.ready = cursorQuery2.getInt(colIndexIsAnonDirty) != 0;
                        // The isValid column decides active through z.
                        if (cursorQuery2.getInt(colIndexIsValid) != 0) {
                            z = true;
                        }
                        deviceRecord.active = z;
                        // The three id columns deviceTypeId, timeZoneId and modelId are read with
                        // getLong and stored unchanged in deviceTypeId, timezoneId and modelId.
                        deviceRecord.deviceTypeId = cursorQuery2.getLong(colIndexTypeId);
                        deviceRecord.timezoneId = cursorQuery2.getLong(colIndexTimezoneId);
                        deviceRecord.modelId = cursorQuery2.getLong(colIndexModelId);
                        // The deviceId column goes through setPushId rather than a direct field
                        // write, with Java null passed when the column is NULL.
                        deviceRecord.setPushId(cursorQuery2.isNull(colIndexPushId) ? null : cursorQuery2.getString(colIndexPushId));
                        // The anonymousId column is read with the same null-aware pattern, but it
                        // ends up in the field description.
                        String string22 = cursorQuery2.isNull(colIndexAnonId) ? null : cursorQuery2.getString(colIndexAnonId);
                        // Calling getClass() on null throws NullPointerException, so a single row
                        // with a NULL anonymousId aborts the whole list read. The finally block
                        // still closes the cursor and calls query.d(), and no partial list is
                        // returned.
                        string22.getClass();
                        deviceRecord.description = string22;
                        deviceRecord.osVersionId = cursorQuery2.getLong(colIndexOSVersionId);
                        // The flagTime column is stored as timestamp, read as a long with no
                        // conversion.
                        deviceRecord.timestamp = cursorQuery2.getLong(colIndexDateOfAddn);
                        String string23 = cursorQuery2.isNull(colIndexOSName) ? null : cursorQuery2.getString(colIndexOSName);
                        // The os column carries the same non-null requirement before it is stored
                        // in osName; a NULL there also throws and discards the list.
                        string23.getClass();
                        deviceRecord.osName = string23;
                        // The rowId column is read with getInt, not getLong, and stored in flags.
                        deviceRecord.flags = cursorQuery2.getInt(colIndexDeviceId);
                        // Rows are appended in cursor order, so the list keeps whatever ordering
                        // the query produced.
                        records.add(deviceRecord);
                    }
                    return records;
                } finally {
                    // The records hold only values already read out of the cursor, so closing it
                    // here leaves the returned list intact.
                    cursorQuery2.close();
                    query.d();
                }
            // Case 2 delegates to readDeviceRecord(), which opens its own cursor from the fields
            // and returns the first row or null.
            case 2:
                return readDeviceRecord();
            // Case 3 reads column 0 of every row as a nullable Integer.
            case 3:
                Cursor cursorQuery3 = zt5.E((aqd) dao.a, query, false);
                try {
                    ArrayList integers = new ArrayList(cursorQuery3.getCount());
                    while (cursorQuery3.moveToNext()) {
                        // isNull() is tested first, so a NULL is kept as a null element instead of
                        // being passed to getInt. For example, rows 5, NULL, 7 give [5, null, 7].
                        integers.add(cursorQuery3.isNull(0) ? null : Integer.valueOf(cursorQuery3.getInt(0)));
                    }
                    // An empty result yields an empty list rather than null.
                    return integers;
                } finally {
                    cursorQuery3.close();
                    query.d();
                }
            // Case 4 reads column 0 of every row as a nullable String; for example, rows "a",
            // NULL, "b" give ["a", null, "b"].
            case 4:
                Cursor cursorQuery4 = zt5.E((aqd) dao.a, query, false);
                try {
                    // The list is presized to the row count, as in cases 1 and 3.
                    ArrayList strings = new ArrayList(cursorQuery4.getCount());
                    while (cursorQuery4.moveToNext()) {
                        strings.add(cursorQuery4.isNull(0) ? null : cursorQuery4.getString(0));
                    }
                    return strings;
                } finally {
                    cursorQuery4.close();
                    query.d();
                }
            // Case 5 runs exactly the same steps as case 4, so any difference in its output comes
            // only from the query passed to the constructor.
            case 5:
                Cursor cursorQuery5 = zt5.E((aqd) dao.a, query, false);
                try {
                    ArrayList strings2 = new ArrayList(cursorQuery5.getCount());
                    while (cursorQuery5.moveToNext()) {
                        strings2.add(cursorQuery5.isNull(0) ? null : cursorQuery5.getString(0));
                    }
                    return strings2;
                } finally {
                    cursorQuery5.close();
                    query.d();
                }
            // Cases 6 and 7 delegate to helpers whose reading steps match readDeviceRecord() and
            // the default branch, so again only the query decides what comes back.
            case 6:
                return readDeviceRecordByKey();
            case 7:
                return readDeviceRecordFallback();
            // Every other type value lands here, including negatives and anything above 7, and
            // returns at most one DeviceRecord built from the first row.
            default:
                Cursor cursorQuery6 = zt5.E((aqd) dao.a, query, false);
                try {
                    // The same 33 name lookups as case 1, done once even though at most one row is
                    // read.
                    int colIndexUUID2 = es1.K(cursorQuery6, "uuid"), colIndexModel2 = es1.K(cursorQuery6, "model"), colIndexDeviceType2 = es1.K(cursorQuery6, "deviceType"), colIndexAppVersionName2 = es1.K(cursorQuery6, "appVersionName"), colIndexAppVersionCode2 = es1.K(cursorQuery6, "appVersionCode"), colIndexServProv2 = es1.K(cursorQuery6, "serviceProvider"), colIndexTimezone2 = es1.K(cursorQuery6, "timeZone"), colIndexRAM2 = es1.K(cursorQuery6, "ram"), colIndexROM2 = es1.K(cursorQuery6, "rom"), colIndexOSVersion2 = es1.K(cursorQuery6, "osVersion"), colIndexScreenWidth2 = es1.K(cursorQuery6, "screenWidth"), colIndexScreenHeight2 = es1.K(cursorQuery6, "screenHeight"), colIndexAppticAppVer2 = es1.K(cursorQuery6, "appticsAppVersionId"), colIndexAppticAppRelV2 = es1.K(cursorQuery6, "appticsAppReleaseVersionId"), colIndexAppticPlatformId2 = es1.K(cursorQuery6, "appticsPlatformId"), colIndexAppticFrameworkId2 = es1.K(cursorQuery6, "appticsFrameworkId"), colIndexAppticAaid2 = es1.K(cursorQuery6, "appticsAaid"), colIndexAppticApid2 = es1.K(cursorQuery6, "appticsApid"), colIndexAppticMapId2 = es1.K(cursorQuery6, "appticsMapId"), colIndexAppticRsa2 = es1.K(cursorQuery6, "appticsRsaKey"), colIndexDc2 = es1.K(cursorQuery6, "dc"), colIndexIsDirty2 = es1.K(cursorQuery6, "isDirty"), colIndexIsAnonDirty2 = es1.K(cursorQuery6, "isAnonDirty"), colIndexIsValid2 = es1.K(cursorQuery6, "isValid"), colIndexTypeId2 = es1.K(cursorQuery6, "deviceTypeId"), colIndexTimezoneId2 = es1.K(cursorQuery6, "timeZoneId"), colIndexModelId2 = es1.K(cursorQuery6, "modelId"), colIndexPushId2 = es1.K(cursorQuery6, "deviceId"), colIndexAnonId2 = es1.K(cursorQuery6, "anonymousId"), colIndexOSVersionId2 = es1.K(cursorQuery6, "osVersionId"), colIndexDateOfAddn2 = es1.K(cursorQuery6, "flagTime"), colIndexOSName2 = es1.K(cursorQuery6, "os"), colIndexDeviceId2 = es1.K(cursorQuery6, "rowId");
                    // Stays null when the result has no rows, so a missing record reaches the
                    // caller as null rather than as an exception.
                    DeviceRecord deviceRecord2 = null;
                    // Only the first row is read and any further rows are ignored: a query that
                    // matches two devices returns just the one the cursor lists first.
                    if (cursorQuery6.moveToFirst()) {
                        String string24 = cursorQuery6.isNull(colIndexUUID2) ? null : cursorQuery6.getString(colIndexUUID2);
                        String string25 = cursorQuery6.isNull(colIndexModel2) ? null : cursorQuery6.getString(colIndexModel2);
                        String string26 = cursorQuery6.isNull(colIndexDeviceType2) ? null : cursorQuery6.getString(colIndexDeviceType2);
                        String string27 = cursorQuery6.isNull(colIndexAppVersionName2) ? null : cursorQuery6.getString(colIndexAppVersionName2);
                        String string28 = cursorQuery6.isNull(colIndexAppVersionCode2) ? null : cursorQuery6.getString(colIndexAppVersionCode2);
                        String string29 = cursorQuery6.isNull(colIndexServProv2) ? null : cursorQuery6.getString(colIndexServProv2);
                        String string30 = cursorQuery6.isNull(colIndexTimezone2) ? null : cursorQuery6.getString(colIndexTimezone2);
                        String string31 = cursorQuery6.isNull(colIndexRAM2) ? null : cursorQuery6.getString(colIndexRAM2);
                        String string32 = cursorQuery6.isNull(colIndexROM2) ? null : cursorQuery6.getString(colIndexROM2);
                        String string33 = cursorQuery6.isNull(colIndexOSVersion2) ? null : cursorQuery6.getString(colIndexOSVersion2);
                        String string34 = cursorQuery6.isNull(colIndexScreenWidth2) ? null : cursorQuery6.getString(colIndexScreenWidth2);
                        String string35 = cursorQuery6.isNull(colIndexScreenHeight2) ? null : cursorQuery6.getString(colIndexScreenHeight2);
                        String string36 = cursorQuery6.isNull(colIndexAppticAppVer2) ? null : cursorQuery6.getString(colIndexAppticAppVer2);
                        String string37 = cursorQuery6.isNull(colIndexAppticAppRelV2) ? null : cursorQuery6.getString(colIndexAppticAppRelV2);
                        String string38 = cursorQuery6.isNull(colIndexAppticPlatformId2) ? null : cursorQuery6.getString(colIndexAppticPlatformId2);
                        String string39 = cursorQuery6.isNull(colIndexAppticFrameworkId2) ? null : cursorQuery6.getString(colIndexAppticFrameworkId2);
                        String string40 = cursorQuery6.isNull(colIndexAppticAaid2) ? null : cursorQuery6.getString(colIndexAppticAaid2);
                        String string41 = cursorQuery6.isNull(colIndexAppticApid2) ? null : cursorQuery6.getString(colIndexAppticApid2);
                        String string42 = cursorQuery6.isNull(colIndexAppticMapId2) ? null : cursorQuery6.getString(colIndexAppticMapId2);
                        String string43 = cursorQuery6.isNull(colIndexAppticRsa2) ? null : cursorQuery6.getString(colIndexAppticRsa2);
                        String string44 = cursorQuery6.isNull(colIndexDc2) ? null : cursorQuery6.getString(colIndexDc2);
                        // Constructor arguments follow the same uuid-to-dc order as in case 1.
                        DeviceRecord deviceRecord3 = new DeviceRecord(string24, string25, string26, string27, string28, string29, string30, string31, string32, string33, string34, string35, string36, string37, string38, string39, string40, string41, string42, string43, string44);
                        // The column-to-field mapping is the same as in case 1 (isDirty to valid,
                        // isAnonDirty to ready, isValid to active), written here as inline nonzero
                        // tests.
                        deviceRecord3.valid = cursorQuery6.getInt(colIndexIsDirty2) != 0;
                        deviceRecord3.ready = cursorQuery6.getInt(colIndexIsAnonDirty2) != 0;
                        deviceRecord3.active = cursorQuery6.getInt(colIndexIsValid2) != 0;
                        // The three id columns are copied as longs, as in case 1.
                        deviceRecord3.deviceTypeId = cursorQuery6.getLong(colIndexTypeId2);
                        deviceRecord3.timezoneId = cursorQuery6.getLong(colIndexTimezoneId2);
                        deviceRecord3.modelId = cursorQuery6.getLong(colIndexModelId2);
                        // deviceId again goes through setPushId, with null passed when the column
                        // is NULL.
                        deviceRecord3.setPushId(cursorQuery6.isNull(colIndexPushId2) ? null : cursorQuery6.getString(colIndexPushId2));
                        String string45 = cursorQuery6.isNull(colIndexAnonId2) ? null : cursorQuery6.getString(colIndexAnonId2);
                        // A NULL anonymousId throws NullPointerException here, so the whole call
                        // fails rather than returning a record with a null description. The
                        // finally block still closes the cursor.
                        string45.getClass();
                        deviceRecord3.description = string45;
                        deviceRecord3.osVersionId = cursorQuery6.getLong(colIndexOSVersionId2);
                        deviceRecord3.timestamp = cursorQuery6.getLong(colIndexDateOfAddn2);
                        String string46 = cursorQuery6.isNull(colIndexOSName2) ? null : cursorQuery6.getString(colIndexOSName2);
                        // The os column is treated the same way: a NULL throws before osName is
                        // set.
                        string46.getClass();
                        deviceRecord3.osName = string46;
                        // rowId is read as an int into flags, matching case 1.
                        deviceRecord3.flags = cursorQuery6.getInt(colIndexDeviceId2);
                        deviceRecord2 = deviceRecord3;
                    }
                    // Returns either the filled record or the null set above.
                    return deviceRecord2;
                } finally {
                    // The cursor is closed only after the record has been built, then query.d()
                    // runs, matching every other branch.
                    cursorQuery6.close();
                    query.d();
                }
        }
    }

    /**
     * Reads at most one DeviceRecord from the first row. The 33 lookups, the positional
     * constructor call, the nonzero boolean tests, setPushId for deviceId and the non-null
     * requirement on anonymousId and os are the same as in the default branch of call(). An empty
     * result returns null.
     */
    private final Object readDeviceRecord() {
        aqd database = (aqd) this.dao.a;
        fqd query = this.query;
        // Uses this.dao and this.query directly rather than the locals of call(); the fields are
        // final, so they are the same objects.
        Cursor cursorQuery = zt5.E(database, query, false);
        try {
            // Each name maps to the column index used below. Changing a name here without changing
            // its pair in call() and the other helpers would make the record shapes differ between
            // types.
            int colIndexUUID = es1.K(cursorQuery, "uuid"), colIndexModel = es1.K(cursorQuery, "model"), colIndexDeviceType = es1.K(cursorQuery, "deviceType"), colIndexAppVersionName = es1.K(cursorQuery, "appVersionName"), colIndexAppVersionCode = es1.K(cursorQuery, "appVersionCode"), colIndexServProv = es1.K(cursorQuery, "serviceProvider"), colIndexTimezone = es1.K(cursorQuery, "timeZone"), colIndexRAM = es1.K(cursorQuery, "ram"), colIndexROM = es1.K(cursorQuery, "rom"), colIndexOSVersion = es1.K(cursorQuery, "osVersion"), colIndexScreenWidth = es1.K(cursorQuery, "screenWidth"), colIndexScreenHeight = es1.K(cursorQuery, "screenHeight"), colIndexAppticAppVer = es1.K(cursorQuery, "appticsAppVersionId"), colIndexAppticAppRelV = es1.K(cursorQuery, "appticsAppReleaseVersionId"), colIndexAppticPlatformId = es1.K(cursorQuery, "appticsPlatformId"), colIndexAppticFrameworkId = es1.K(cursorQuery, "appticsFrameworkId"), colIndexAppticAaid = es1.K(cursorQuery, "appticsAaid"), colIndexAppticApid = es1.K(cursorQuery, "appticsApid"), colIndexAppticMapId = es1.K(cursorQuery, "appticsMapId"), colIndexAppticRsa = es1.K(cursorQuery, "appticsRsaKey"), colIndexDc = es1.K(cursorQuery, "dc"), colIndexIsDirty = es1.K(cursorQuery, "isDirty"), colIndexIsAnonDirty = es1.K(cursorQuery, "isAnonDirty"), colIndexIsValid = es1.K(cursorQuery, "isValid"), colIndexTypeId = es1.K(cursorQuery, "deviceTypeId"), colIndexTimezoneId = es1.K(cursorQuery, "timeZoneId"), colIndexModelId = es1.K(cursorQuery, "modelId"), colIndexPushId = es1.K(cursorQuery, "deviceId"), colIndexAnonId = es1.K(cursorQuery, "anonymousId"), colIndexOSVersionId = es1.K(cursorQuery, "osVersionId"), colIndexDateOfAddn = es1.K(cursorQuery, "flagTime"), colIndexOSName = es1.K(cursorQuery, "os"), colIndexDeviceId = es1.K(cursorQuery, "rowId");
            DeviceRecord deviceRecord = null;
            // If moveToFirst() returns false the record stays null and that null is returned;
            // otherwise only row 0 is read.
            if (cursorQuery.moveToFirst()) {
                String string = cursorQuery.isNull(colIndexUUID) ? null : cursorQuery.getString(colIndexUUID);
                String string2 = cursorQuery.isNull(colIndexModel) ? null : cursorQuery.getString(colIndexModel);
                String string3 = cursorQuery.isNull(colIndexDeviceType) ? null : cursorQuery.getString(colIndexDeviceType);
                String string4 = cursorQuery.isNull(colIndexAppVersionName) ? null : cursorQuery.getString(colIndexAppVersionName);
                String string5 = cursorQuery.isNull(colIndexAppVersionCode) ? null : cursorQuery.getString(colIndexAppVersionCode);
                String string6 = cursorQuery.isNull(colIndexServProv) ? null : cursorQuery.getString(colIndexServProv);
                String string7 = cursorQuery.isNull(colIndexTimezone) ? null : cursorQuery.getString(colIndexTimezone);
                String string8 = cursorQuery.isNull(colIndexRAM) ? null : cursorQuery.getString(colIndexRAM);
                String string9 = cursorQuery.isNull(colIndexROM) ? null : cursorQuery.getString(colIndexROM);
                String string10 = cursorQuery.isNull(colIndexOSVersion) ? null : cursorQuery.getString(colIndexOSVersion);
                String string11 = cursorQuery.isNull(colIndexScreenWidth) ? null : cursorQuery.getString(colIndexScreenWidth);
                String string12 = cursorQuery.isNull(colIndexScreenHeight) ? null : cursorQuery.getString(colIndexScreenHeight);
                String string13 = cursorQuery.isNull(colIndexAppticAppVer) ? null : cursorQuery.getString(colIndexAppticAppVer);
                String string14 = cursorQuery.isNull(colIndexAppticAppRelV) ? null : cursorQuery.getString(colIndexAppticAppRelV);
                String string15 = cursorQuery.isNull(colIndexAppticPlatformId) ? null : cursorQuery.getString(colIndexAppticPlatformId);
                String string16 = cursorQuery.isNull(colIndexAppticFrameworkId) ? null : cursorQuery.getString(colIndexAppticFrameworkId);
                String string17 = cursorQuery.isNull(colIndexAppticAaid) ? null : cursorQuery.getString(colIndexAppticAaid);
                String string18 = cursorQuery.isNull(colIndexAppticApid) ? null : cursorQuery.getString(colIndexAppticApid);
                String string19 = cursorQuery.isNull(colIndexAppticMapId) ? null : cursorQuery.getString(colIndexAppticMapId);
                String string20 = cursorQuery.isNull(colIndexAppticRsa) ? null : cursorQuery.getString(colIndexAppticRsa);
                String string21 = cursorQuery.isNull(colIndexDc) ? null : cursorQuery.getString(colIndexDc);
                // The positional order from uuid to dc is the same as in call(), so the same
                // column lands in the same constructor slot.
                DeviceRecord deviceRecord2 = new DeviceRecord(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16, string17, string18, string19, string20, string21);
                deviceRecord2.valid = cursorQuery.getInt(colIndexIsDirty) != 0;
                // z mirrors case 1: it stays false unless isValid is nonzero.
                boolean z = false;
                deviceRecord2.ready = cursorQuery.getInt(colIndexIsAnonDirty) != 0;
                if (cursorQuery.getInt(colIndexIsValid) != 0) {
                    z = true;
                }
                deviceRecord2.active = z;
                deviceRecord2.deviceTypeId = cursorQuery.getLong(colIndexTypeId);
                deviceRecord2.timezoneId = cursorQuery.getLong(colIndexTimezoneId);
                deviceRecord2.modelId = cursorQuery.getLong(colIndexModelId);
                // deviceId is routed through setPushId, with null passed for NULL.
                deviceRecord2.setPushId(cursorQuery.isNull(colIndexPushId) ? null : cursorQuery.getString(colIndexPushId));
                String string22 = cursorQuery.isNull(colIndexAnonId) ? null : cursorQuery.getString(colIndexAnonId);
                // A NULL anonymousId throws NullPointerException here, and the finally block still
                // runs.
                string22.getClass();
                deviceRecord2.description = string22;
                deviceRecord2.osVersionId = cursorQuery.getLong(colIndexOSVersionId);
                deviceRecord2.timestamp = cursorQuery.getLong(colIndexDateOfAddn);
                String string23 = cursorQuery.isNull(colIndexOSName) ? null : cursorQuery.getString(colIndexOSName);
                // The os column has the same non-null requirement.
                string23.getClass();
                deviceRecord2.osName = string23;
                // rowId is read as an int into flags.
                deviceRecord2.flags = cursorQuery.getInt(colIndexDeviceId);
                deviceRecord = deviceRecord2;
            }
            // Returns the record, or null when there were no rows.
            return deviceRecord;
        } finally {
            // The cursor is closed and then query.d() runs, on both the normal path and the
            // exception path.
            cursorQuery.close();
            query.d();
        }
    }

    /**
     * Used by case 6. Its body matches readDeviceRecord() step for step, so the supplied query
     * alone decides which row comes back, and an empty result gives null.
     */
    private final Object readDeviceRecordByKey() {
        aqd database = (aqd) this.dao.a;
        fqd query = this.query;
        Cursor cursorQuery = zt5.E(database, query, false);
        try {
            int colIndexUUID = es1.K(cursorQuery, "uuid"), colIndexModel = es1.K(cursorQuery, "model"), colIndexDeviceType = es1.K(cursorQuery, "deviceType"), colIndexAppVersionName = es1.K(cursorQuery, "appVersionName"), colIndexAppVersionCode = es1.K(cursorQuery, "appVersionCode"), colIndexServProv = es1.K(cursorQuery, "serviceProvider"), colIndexTimezone = es1.K(cursorQuery, "timeZone"), colIndexRAM = es1.K(cursorQuery, "ram"), colIndexROM = es1.K(cursorQuery, "rom"), colIndexOSVersion = es1.K(cursorQuery, "osVersion"), colIndexScreenWidth = es1.K(cursorQuery, "screenWidth"), colIndexScreenHeight = es1.K(cursorQuery, "screenHeight"), colIndexAppticAppVer = es1.K(cursorQuery, "appticsAppVersionId"), colIndexAppticAppRelV = es1.K(cursorQuery, "appticsAppReleaseVersionId"), colIndexAppticPlatformId = es1.K(cursorQuery, "appticsPlatformId"), colIndexAppticFrameworkId = es1.K(cursorQuery, "appticsFrameworkId"), colIndexAppticAaid = es1.K(cursorQuery, "appticsAaid"), colIndexAppticApid = es1.K(cursorQuery, "appticsApid"), colIndexAppticMapId = es1.K(cursorQuery, "appticsMapId"), colIndexAppticRsa = es1.K(cursorQuery, "appticsRsaKey"), colIndexDc = es1.K(cursorQuery, "dc"), colIndexIsDirty = es1.K(cursorQuery, "isDirty"), colIndexIsAnonDirty = es1.K(cursorQuery, "isAnonDirty"), colIndexIsValid = es1.K(cursorQuery, "isValid"), colIndexTypeId = es1.K(cursorQuery, "deviceTypeId"), colIndexTimezoneId = es1.K(cursorQuery, "timeZoneId"), colIndexModelId = es1.K(cursorQuery, "modelId"), colIndexPushId = es1.K(cursorQuery, "deviceId"), colIndexAnonId = es1.K(cursorQuery, "anonymousId"), colIndexOSVersionId = es1.K(cursorQuery, "osVersionId"), colIndexDateOfAddn = es1.K(cursorQuery, "flagTime"), colIndexOSName = es1.K(cursorQuery, "os"), colIndexDeviceId = es1.K(cursorQuery, "rowId");
            DeviceRecord deviceRecord = null;
            // Only the first row counts; any extra matches are ignored.
            if (cursorQuery.moveToFirst()) {
                String string = cursorQuery.isNull(colIndexUUID) ? null : cursorQuery.getString(colIndexUUID);
                String string2 = cursorQuery.isNull(colIndexModel) ? null : cursorQuery.getString(colIndexModel);
                String string3 = cursorQuery.isNull(colIndexDeviceType) ? null : cursorQuery.getString(colIndexDeviceType);
                String string4 = cursorQuery.isNull(colIndexAppVersionName) ? null : cursorQuery.getString(colIndexAppVersionName);
                String string5 = cursorQuery.isNull(colIndexAppVersionCode) ? null : cursorQuery.getString(colIndexAppVersionCode);
                String string6 = cursorQuery.isNull(colIndexServProv) ? null : cursorQuery.getString(colIndexServProv);
                String string7 = cursorQuery.isNull(colIndexTimezone) ? null : cursorQuery.getString(colIndexTimezone);
                String string8 = cursorQuery.isNull(colIndexRAM) ? null : cursorQuery.getString(colIndexRAM);
                String string9 = cursorQuery.isNull(colIndexROM) ? null : cursorQuery.getString(colIndexROM);
                String string10 = cursorQuery.isNull(colIndexOSVersion) ? null : cursorQuery.getString(colIndexOSVersion);
                String string11 = cursorQuery.isNull(colIndexScreenWidth) ? null : cursorQuery.getString(colIndexScreenWidth);
                String string12 = cursorQuery.isNull(colIndexScreenHeight) ? null : cursorQuery.getString(colIndexScreenHeight);
                String string13 = cursorQuery.isNull(colIndexAppticAppVer) ? null : cursorQuery.getString(colIndexAppticAppVer);
                String string14 = cursorQuery.isNull(colIndexAppticAppRelV) ? null : cursorQuery.getString(colIndexAppticAppRelV);
                String string15 = cursorQuery.isNull(colIndexAppticPlatformId) ? null : cursorQuery.getString(colIndexAppticPlatformId);
                String string16 = cursorQuery.isNull(colIndexAppticFrameworkId) ? null : cursorQuery.getString(colIndexAppticFrameworkId);
                String string17 = cursorQuery.isNull(colIndexAppticAaid) ? null : cursorQuery.getString(colIndexAppticAaid);
                String string18 = cursorQuery.isNull(colIndexAppticApid) ? null : cursorQuery.getString(colIndexAppticApid);
                String string19 = cursorQuery.isNull(colIndexAppticMapId) ? null : cursorQuery.getString(colIndexAppticMapId);
                String string20 = cursorQuery.isNull(colIndexAppticRsa) ? null : cursorQuery.getString(colIndexAppticRsa);
                String string21 = cursorQuery.isNull(colIndexDc) ? null : cursorQuery.getString(colIndexDc);
                DeviceRecord deviceRecord2 = new DeviceRecord(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16, string17, string18, string19, string20, string21);
                deviceRecord2.valid = cursorQuery.getInt(colIndexIsDirty) != 0;
                boolean z = false;
                deviceRecord2.ready = cursorQuery.getInt(colIndexIsAnonDirty) != 0;
                if (cursorQuery.getInt(colIndexIsValid) != 0) {
                    z = true;
                }
                deviceRecord2.active = z;
                deviceRecord2.deviceTypeId = cursorQuery.getLong(colIndexTypeId);
                deviceRecord2.timezoneId = cursorQuery.getLong(colIndexTimezoneId);
                deviceRecord2.modelId = cursorQuery.getLong(colIndexModelId);
                deviceRecord2.setPushId(cursorQuery.isNull(colIndexPushId) ? null : cursorQuery.getString(colIndexPushId));
                String string22 = cursorQuery.isNull(colIndexAnonId) ? null : cursorQuery.getString(colIndexAnonId);
                // A NULL anonymousId throws NullPointerException here, failing the call.
                string22.getClass();
                deviceRecord2.description = string22;
                deviceRecord2.osVersionId = cursorQuery.getLong(colIndexOSVersionId);
                deviceRecord2.timestamp = cursorQuery.getLong(colIndexDateOfAddn);
                String string23 = cursorQuery.isNull(colIndexOSName) ? null : cursorQuery.getString(colIndexOSName);
                // A NULL os throws here in the same way.
                string23.getClass();
                deviceRecord2.osName = string23;
                deviceRecord2.flags = cursorQuery.getInt(colIndexDeviceId);
                deviceRecord = deviceRecord2;
            }
            // Returns the record, or null when the cursor had no rows.
            return deviceRecord;
        } finally {
            // close() is followed by query.d(), in the same order as in call().
            cursorQuery.close();
            query.d();
        }
    }

    /**
     * Used by case 7. It reads the same way as the other two helpers and returns the first row as
     * a DeviceRecord, or null when there are no rows.
     */
    private final Object readDeviceRecordFallback() {
        aqd database = (aqd) this.dao.a;
        fqd query = this.query;
        Cursor cursorQuery = zt5.E(database, query, false);
        try {
            int colIndexUUID = es1.K(cursorQuery, "uuid"), colIndexModel = es1.K(cursorQuery, "model"), colIndexDeviceType = es1.K(cursorQuery, "deviceType"), colIndexAppVersionName = es1.K(cursorQuery, "appVersionName"), colIndexAppVersionCode = es1.K(cursorQuery, "appVersionCode"), colIndexServProv = es1.K(cursorQuery, "serviceProvider"), colIndexTimezone = es1.K(cursorQuery, "timeZone"), colIndexRAM = es1.K(cursorQuery, "ram"), colIndexROM = es1.K(cursorQuery, "rom"), colIndexOSVersion = es1.K(cursorQuery, "osVersion"), colIndexScreenWidth = es1.K(cursorQuery, "screenWidth"), colIndexScreenHeight = es1.K(cursorQuery, "screenHeight"), colIndexAppticAppVer = es1.K(cursorQuery, "appticsAppVersionId"), colIndexAppticAppRelV = es1.K(cursorQuery, "appticsAppReleaseVersionId"), colIndexAppticPlatformId = es1.K(cursorQuery, "appticsPlatformId"), colIndexAppticFrameworkId = es1.K(cursorQuery, "appticsFrameworkId"), colIndexAppticAaid = es1.K(cursorQuery, "appticsAaid"), colIndexAppticApid = es1.K(cursorQuery, "appticsApid"), colIndexAppticMapId = es1.K(cursorQuery, "appticsMapId"), colIndexAppticRsa = es1.K(cursorQuery, "appticsRsaKey"), colIndexDc = es1.K(cursorQuery, "dc"), colIndexIsDirty = es1.K(cursorQuery, "isDirty"), colIndexIsAnonDirty = es1.K(cursorQuery, "isAnonDirty"), colIndexIsValid = es1.K(cursorQuery, "isValid"), colIndexTypeId = es1.K(cursorQuery, "deviceTypeId"), colIndexTimezoneId = es1.K(cursorQuery, "timeZoneId"), colIndexModelId = es1.K(cursorQuery, "modelId"), colIndexPushId = es1.K(cursorQuery, "deviceId"), colIndexAnonId = es1.K(cursorQuery, "anonymousId"), colIndexOSVersionId = es1.K(cursorQuery, "osVersionId"), colIndexDateOfAddn = es1.K(cursorQuery, "flagTime"), colIndexOSName = es1.K(cursorQuery, "os"), colIndexDeviceId = es1.K(cursorQuery, "rowId");
            DeviceRecord deviceRecord = null;
            // Only row 0 is read when it exists.
            if (cursorQuery.moveToFirst()) {
                String string = cursorQuery.isNull(colIndexUUID) ? null : cursorQuery.getString(colIndexUUID);
                String string2 = cursorQuery.isNull(colIndexModel) ? null : cursorQuery.getString(colIndexModel);
                String string3 = cursorQuery.isNull(colIndexDeviceType) ? null : cursorQuery.getString(colIndexDeviceType);
                String string4 = cursorQuery.isNull(colIndexAppVersionName) ? null : cursorQuery.getString(colIndexAppVersionName);
                String string5 = cursorQuery.isNull(colIndexAppVersionCode) ? null : cursorQuery.getString(colIndexAppVersionCode);
                String string6 = cursorQuery.isNull(colIndexServProv) ? null : cursorQuery.getString(colIndexServProv);
                String string7 = cursorQuery.isNull(colIndexTimezone) ? null : cursorQuery.getString(colIndexTimezone);
                String string8 = cursorQuery.isNull(colIndexRAM) ? null : cursorQuery.getString(colIndexRAM);
                String string9 = cursorQuery.isNull(colIndexROM) ? null : cursorQuery.getString(colIndexROM);
                String string10 = cursorQuery.isNull(colIndexOSVersion) ? null : cursorQuery.getString(colIndexOSVersion);
                String string11 = cursorQuery.isNull(colIndexScreenWidth) ? null : cursorQuery.getString(colIndexScreenWidth);
                String string12 = cursorQuery.isNull(colIndexScreenHeight) ? null : cursorQuery.getString(colIndexScreenHeight);
                String string13 = cursorQuery.isNull(colIndexAppticAppVer) ? null : cursorQuery.getString(colIndexAppticAppVer);
                String string14 = cursorQuery.isNull(colIndexAppticAppRelV) ? null : cursorQuery.getString(colIndexAppticAppRelV);
                String string15 = cursorQuery.isNull(colIndexAppticPlatformId) ? null : cursorQuery.getString(colIndexAppticPlatformId);
                String string16 = cursorQuery.isNull(colIndexAppticFrameworkId) ? null : cursorQuery.getString(colIndexAppticFrameworkId);
                String string17 = cursorQuery.isNull(colIndexAppticAaid) ? null : cursorQuery.getString(colIndexAppticAaid);
                String string18 = cursorQuery.isNull(colIndexAppticApid) ? null : cursorQuery.getString(colIndexAppticApid);
                String string19 = cursorQuery.isNull(colIndexAppticMapId) ? null : cursorQuery.getString(colIndexAppticMapId);
                String string20 = cursorQuery.isNull(colIndexAppticRsa) ? null : cursorQuery.getString(colIndexAppticRsa);
                String string21 = cursorQuery.isNull(colIndexDc) ? null : cursorQuery.getString(colIndexDc);
                DeviceRecord deviceRecord2 = new DeviceRecord(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16, string17, string18, string19, string20, string21);
                deviceRecord2.valid = cursorQuery.getInt(colIndexIsDirty) != 0;
                boolean z = false;
                deviceRecord2.ready = cursorQuery.getInt(colIndexIsAnonDirty) != 0;
                if (cursorQuery.getInt(colIndexIsValid) != 0) {
                    z = true;
                }
                deviceRecord2.active = z;
                deviceRecord2.deviceTypeId = cursorQuery.getLong(colIndexTypeId);
                deviceRecord2.timezoneId = cursorQuery.getLong(colIndexTimezoneId);
                deviceRecord2.modelId = cursorQuery.getLong(colIndexModelId);
                deviceRecord2.setPushId(cursorQuery.isNull(colIndexPushId) ? null : cursorQuery.getString(colIndexPushId));
                String string22 = cursorQuery.isNull(colIndexAnonId) ? null : cursorQuery.getString(colIndexAnonId);
                // A NULL anonymousId throws NullPointerException before description is set.
                string22.getClass();
                deviceRecord2.description = string22;
                deviceRecord2.osVersionId = cursorQuery.getLong(colIndexOSVersionId);
                deviceRecord2.timestamp = cursorQuery.getLong(colIndexDateOfAddn);
                String string23 = cursorQuery.isNull(colIndexOSName) ? null : cursorQuery.getString(colIndexOSName);
                // A NULL os throws before osName is set.
                string23.getClass();
                deviceRecord2.osName = string23;
                deviceRecord2.flags = cursorQuery.getInt(colIndexDeviceId);
                deviceRecord = deviceRecord2;
            }
            // Returns the record or null.
            return deviceRecord;
        } finally {
            // Closes the cursor, then calls query.d(), even when a read above threw.
            cursorQuery.close();
            query.d();
        }
    }
}
