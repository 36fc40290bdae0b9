/*
 * Manages a local SQLite store for offline forms and reports. It creates per-component tables with
 * generated names, records them in fixed bookkeeping tables, reads and writes records and entry
 * status rows, and can remove all of it again. Every method works on dbManager's writable
 * database, while dataAccess supplies cached app and component objects that
 * loadOfflineAppComponents and getOfflineSetupEntries update from stored rows. queryRecords turns
 * a report's criteria, quick filters, sort, grouping and category into one parameterised SELECT:
 * appendFilterCondition writes each condition and getFilterValues produces its arguments in the
 * same order. While getFilterValues builds a date range it puts the view's time zone in a
 * thread-local, which startOfDay, endOfDay and parseDate then use.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.creator.a.localstorage.impl.db.ZCDatabase;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

public final class OfflineDbHelper {
    /**
     * Column names that offline form tables carry for bookkeeping rather than for form fields.
     * findPreviousColumn compares against exactly the first ten entries of this array, ignoring
     * case, in two loops bounded by 10. An entry added here is therefore not checked until those
     * bounds are raised as well.
     */
    public static final String[] RESERVED_COLUMNS = {
        "ZC_REC_ID", "ZC_SYNC_STATUS", "ZC_ERROR_MES",
        "ZC_FORM_TYPE", "ZC_APP_OWNER", "ZC_APP_LINK_NAME",
        "ZC_FORM_HIDDEN_FIELDS", "ZC_FORM_DISABLED_FIELDS",
        "ZC_GEO_LOCATION", "ZC_ADDED_TIME"
    };
    /**
     * Application context taken in the constructor, so the helper keeps no reference to the
     * caller's own context. clearOfflineData passes it back to the database pool together with
     * dbManager.
     */
    public final Context context;
    /**
     * Wraps the pooled ZCDatabase. Its app and component stores supply existing objects that
     * loadOfflineAppComponents and getOfflineSetupEntries reuse before they build new ones.
     */
    public ScrollListenerHolder dataAccess;
    public boolean initialized;
    /**
     * Source of the writable database that every method uses. Its secondary list holds the fixed
     * bookkeeping table names, which clearOfflineData checks before dropping a table.
     */
    public final DbMigrationHolder dbManager;
    // The view's time zone while getFilterValues computes a date range on this thread.
    private static final ThreadLocal<TimeZone> RANGE_ZONE = new ThreadLocal<>();

    /**
     * Builds the migration holder and registers the eleven fixed table names on it before asking
     * the pool for a database. The holder is therefore complete when the database is first
     * obtained for it.
     */
    public OfflineDbHelper(Context context) {
        this.initialized = false;
        this.dataAccess = null;
        this.context = context.getApplicationContext();
        Context appContext = context.getApplicationContext();
        DbMigrationHolder migrationHolder = new DbMigrationHolder(19, false);
        // clearOfflineData looks up this list before dropping a table, so any name registered here
        // survives its final prefix sweep.
        ModuleFieldList uniqueTables = new ModuleFieldList(18, (char) 0);
        uniqueTables.add("records_lastFetchTime");
        uniqueTables.add("offline_form_entries_details");
        uniqueTables.add("offline_form_components");
        uniqueTables.add("view_details");
        uniqueTables.add("lookup_synced_details");
        uniqueTables.add("app_tables_list");
        uniqueTables.add("search_filter_history");
        uniqueTables.add("notification_rfid_list");
        uniqueTables.add("app_shortcuts_id_map_tbl");
        uniqueTables.add("offline_setup_table");
        uniqueTables.add("accessed_server_url_list");
        // secondary carries the fixed table names and primary the application context; both are
        // read back later through dbManager.
        migrationHolder.secondary = uniqueTables;
        migrationHolder.primary = appContext;
        this.dbManager = migrationHolder;
        // The pool hands out a database for this context and holder pair. clearOfflineData asks
        // the pool again with the same pair and clears that database's tables.
        ZCDatabase database = ZCDatabase.pool.getInstance(context, migrationHolder);
        this.dataAccess = new ScrollListenerHolder(database, 2);
        this.initialized = false;
    }

    /**
     * Returns the zone that getFilterValues set on the current thread, or the JVM default when no
     * range is being computed. Callers outside getFilterValues therefore always get default-zone
     * behaviour.
     */
    private static TimeZone rangeZone() {
        TimeZone zone = RANGE_ZONE.get();
        return zone != null ? zone : TimeZone.getDefault();
    }

    /**
     * This uses the JVM default time zone, or the view's time zone while getFilterValues is
     * computing a range on the same thread.
     */
    public static Date startOfDay(Date date) {
        // The zone decides which midnight an instant truncates to. For example, 01:30 UTC on 5 May
        // is 21:30 on 4 May in a UTC-4 zone, so the result is 4 May 00:00 there but 5 May 00:00 in
        // UTC.
        Calendar cal = Calendar.getInstance(rangeZone());
        cal.setTime(date);
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing all
        // four keeps the date, so 14:35:07.250 becomes 00:00:00.000 of the same local day.
        cal.set(11, 0);
        cal.set(12, 0);
        cal.set(13, 0);
        cal.set(14, 0);
        return cal.getTime();
    }

    /**
     * Static form of buildFormTableName for a top-level form. It passes no subform link name, so
     * the result has no subform suffix.
     */
    public static String getFormTableName(OfflineDbHelper helper, String appLinkName, String appOwner, String compLinkName) {
        return helper.buildFormTableName(appLinkName, appOwner, compLinkName, null);
    }

    /**
     * Names the table that lists a form's subform tables. createOfflineFormTables builds it from
     * the same three parts, so app, owner and order give zcOfflineSubformHash_app_owner_order.
     */
    public static String subformHashTableName(String appLinkName, String appOwner, String compLinkName) {
        return "zcOfflineSubformHash_" + appLinkName + "_" + appOwner + "_" + compLinkName;
    }

    /**
     * Appends one field's criterion to sql as a fragment with ? placeholders and appends its
     * arguments to params. getFilterValues returns exactly the arguments for the placeholders
     * written here, so when a tag is added or moved, this switch and the value rules in
     * getFilterValues must change together.
     */
    public static void appendFilterCondition(FormField3 field, StringBuffer sql, ArrayList params, String tableName) {
        // A field adds nothing when it has no criterion or is multi-select. queryRecords resolves
        // multi-select criteria separately through the field's side table.
        if (field != null) {
            FieldType3 type = field.type;
            if (field.layout != null) {
                if (!FieldTypeUtil.isMultiSelect(type)) {
                    // Conditions from successive fields are joined with AND; the first fragment in
                    // an empty buffer gets no leading AND.
                    if (!sql.toString().isEmpty()) {
                        sql.append(" AND ");
                    }
                    StringBuffer stringBuffer = new StringBuffer();
                    String str = field.key;
                    // A sub field's column is named parent.child, matching the columns that
                    // addColumnsForField creates, so a city inside address is matched on the
                    // column address.city.
                    if (type == FieldType3.SUB_FIELD && field.parent != null) {
                        str = StringFormatter.appendAll(new StringBuilder(), field.parent.key, ".", str);
                    }
                    // Backticks quote the whole name as one identifier, which keeps a dotted sub
                    // field name from being read as table.column.
                    String q = StringFormatter.concat3("`", str, "`");
                    TagInfo criteria = field.layout;
                    switch (criteria.tagType) {
                        case 18:
                        case 29:
                        case 31:
                        case 32:
                        case 33:
                        case 49:
                        case 50:
                            // Numeric fields are cast to REAL so stored text compares by value. As
                            // plain text '10' would sort before '9'.
                            if (FieldTypeUtil.isNumeric(type)) {
                                stringBuffer.append("CAST(" + q + " as REAL) = ?");
                                break;
                            } else {
                                stringBuffer.append(q.concat(" = ?"));
                                break;
                            }
                        case 19:
                        case 30:
                            if (FieldTypeUtil.isNumeric(type)) {
                                stringBuffer.append("CAST(" + q + " as REAL) != ?");
                                break;
                            } else {
                                stringBuffer.append(q.concat(" != ?"));
                                break;
                            }
                        // The ordering tags always cast to REAL. For date fields getFilterValues
                        // first turns the literal value into milliseconds, so these comparisons
                        // work on epoch numbers.
                        case 20:
                            stringBuffer.append("CAST(" + q + " as REAL) < ?");
                            break;
                        case 21:
                            stringBuffer.append("CAST(" + q + " as REAL) > ?");
                            break;
                        case 22:
                            stringBuffer.append("CAST(" + q + " as REAL) <= ?");
                            break;
                        case 23:
                            stringBuffer.append("CAST(" + q + " as REAL) >= ?");
                            break;
                        // The LIKE tags differ only in the pattern that getFilterValues builds: a
                        // trailing % for 24, a leading % for 25, and % on both sides for 26 and
                        // 28.
                        case 24:
                        case 25:
                        case 26:
                        case 28:
                            stringBuffer.append(q.concat(" LIKE ?"));
                            break;
                        case 27:
                            stringBuffer.append(q.concat(" NOT LIKE ?"));
                            break;
                        case 34:
                            // Tag 34 includes its start and excludes its end.
                            stringBuffer.append(StringFormatter.concat5("CAST(", q, " as REAL) >= ? AND CAST(", q, " as REAL) < ?"));
                            break;
                        // These tags write a range that includes its start and excludes its end.
                        // getFilterValues supplies two arguments, start then end; for the computed
                        // date ranges both are milliseconds.
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57:
                        case 64:
                        case 70:
                        case 71:
                        case 76:
                            stringBuffer.append("(");
                            stringBuffer.append("CAST(" + q + " as REAL) >= ? AND CAST(" + q + " as REAL) < ?");
                            stringBuffer.append(") ");
                            break;
                        // Here the start is excluded and the end included. For the coming-day tags
                        // getFilterValues sets the start to today's 23:59:59.999, so today itself
                        // falls outside the range and the last day is inside.
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 65:
                            stringBuffer.append("(");
                            stringBuffer.append("CAST(" + q + " as REAL) > ? AND CAST(" + q + " as REAL) <= ?");
                            stringBuffer.append(") ");
                            break;
                        // Both bounds are included. The week ranges pass an end already at
                        // 23:59:59.999, and the month ranges pass an end one millisecond before
                        // the next period starts.
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                        case 59:
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                        case 66:
                        case 67:
                        case 68:
                        case 69:
                            stringBuffer.append("(");
                            stringBuffer.append("CAST(" + q + " as REAL) >= ? AND CAST(" + q + " as REAL) <= ?");
                            stringBuffer.append(") ");
                            break;
                        // Tag 58 writes the same inclusive range, filled from the two values the
                        // criterion gives as start;end.
                        case 58:
                            stringBuffer.append("(");
                            stringBuffer.append("CAST(" + q + " as REAL) >= ? AND CAST(" + q + " as REAL) <= ?");
                            stringBuffer.append(") ");
                            break;
                    }
                    // Criteria with several values repeat the condition once per value.
                    if (ComposableGroupQ.isFirstKeyGroup(criteria.tagType)) {
                        List items = criteria.items;
                        if (items != null && items.size() > 1) {
                            String string = stringBuffer.toString();
                            // The bare condition is repeated once per further item and the whole
                            // is wrapped in parentheses. If `f` = ? has items a and b, the
                            // fragment becomes (`f` = ? OR `f` = ?) and getFilterValues adds a,
                            // then b.
                            for (int i = 1; i < criteria.items.size(); i++) {
                                stringBuffer.append(" OR " + string);
                            }
                            stringBuffer.insert(0, "(").append(")");
                        }
                    }
                    // The fragment and its arguments are appended together, so the position of
                    // each ? in sql keeps matching its entry in params.
                    String subCriteria = stringBuffer.toString();
                    ArrayList subParams = getFilterValues(field, tableName);
                    sql.append(subCriteria);
                    params.addAll(subParams);
                }
            }
        }
    }

    /**
     * A null cursor is ignored, so the method can run in finally blocks even when the query threw
     * before the cursor was assigned. Only SQLException from close is caught and printed.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the arguments for the placeholders that appendFilterCondition writes for this field,
     * in the same order. It splits the raw criterion text, replaces it with a computed range in
     * milliseconds for the relative date tags, converts literal date and time values, and finally
     * chooses how many values to return and how to wrap them.
     */
    public static ArrayList getFilterValues(FormField3 field, String tableName) {
        ArrayList values = new ArrayList<>();
        TagInfo criteria = field.layout;
        FieldType3 type = field.type;
        int tagType = criteria.tagType;
        // A plain criterion holds one value, or two joined by a semicolon; 5;10 gives start 5 and
        // end 10, while 5 alone leaves the end empty.
        String startValue = criteria.buildString();
        String endValue;
        // For tags in the first-key group only the first item is kept as start here. The final
        // block returns all items for the tags that repeat their condition.
        if (ComposableGroupQ.isFirstKeyGroup(criteria.tagType)) {
            List items = criteria.items;
            if (items.size() <= 0) {
                startValue = "";
                endValue = "";
            } else {
                startValue = (String) items.get(0);
                endValue = "";
            }
        } else if (startValue.contains(";")) {
            String[] parts = startValue.split(";");
            startValue = parts[0];
            endValue = parts[1];
        } else {
            endValue = "";
        }
        // The date format and time zone stored for this view's table are read through the shared
        // static helper, because this method has no instance of its own.
        HashMap viewDetails = CreatorApiClient.offlineDbHelper.getViewDetails(tableName);
        String dateFormat = (String) viewDetails.get("DATE_FORMAT");
        String timeZone = (String) viewDetails.get("TIME_ZONE");
        DateFormat format = new SimpleDateFormat(dateFormat);
        (type.equals(FieldType3.DATE_TIME) ? new SimpleDateFormat(ViewAndMathUtils.concat2(dateFormat, " hh:mm a")) : format)
                .setTimeZone(TimeZone.getTimeZone(timeZone));
        // Tag 32 runs from the view's local midnight today to local midnight tomorrow. At 15:00 on
        // 5 May the values are the milliseconds of 5 May 00:00 and 6 May 00:00 in that zone.
        if (tagType == 32) {
            // This sets the view's zone for this thread only. startOfDay and endOfDay truncate to
            // the view's local midnight while it is set.
            RANGE_ZONE.set(TimeZone.getTimeZone(timeZone));
            Calendar today = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            Date start = startOfDay(today.getTime());
            // Field 5 is Calendar.DAY_OF_MONTH. Adding one day rolls over month and year ends, so
            // 31 December becomes 1 January of the next year.
            today.add(5, 1);
            Date end = startOfDay(today.getTime());
            startValue = "" + start.getTime();
            endValue = "" + end.getTime();
        } else if (tagType == 31 || tagType == 34 || tagType == 35 || tagType == 36 || tagType == 64
                || tagType == 37 || tagType == 38) {
            // Past days up to the start of today.
            RANGE_ZONE.set(TimeZone.getTimeZone(timeZone));
            // This calendar uses the view's zone that was just set on the line above.
            Calendar cal = Calendar.getInstance(rangeZone());
            Date start = null;
            Date end;
            // Each tag ends at today's midnight and starts N midnights earlier, with N of 1, 7,
            // 30, 60, 90 or 120, or the criterion's count for tag 64. Tag 34 on a Wednesday gives
            // last Wednesday 00:00 to today 00:00, and the SQL excludes that end.
            if (tagType == 31) {
                end = startOfDay(cal.getTime());
                cal.add(5, -1);
                start = startOfDay(cal.getTime());
            } else if (tagType == 34) {
                end = startOfDay(cal.getTime());
                cal.add(5, -7);
                start = startOfDay(cal.getTime());
            } else if (tagType == 35) {
                end = startOfDay(cal.getTime());
                cal.add(5, -30);
                start = startOfDay(cal.getTime());
            } else if (tagType == 36) {
                end = startOfDay(cal.getTime());
                cal.add(5, -60);
                start = startOfDay(cal.getTime());
            } else if (tagType == 37) {
                end = startOfDay(cal.getTime());
                cal.add(5, -90);
                start = startOfDay(cal.getTime());
            } else if (tagType == 38) {
                end = startOfDay(cal.getTime());
                cal.add(5, -120);
                start = startOfDay(cal.getTime());
            } else if (tagType == 64) {
                end = startOfDay(cal.getTime());
                // The criterion text must parse as an integer. Any other text throws
                // NumberFormatException out of this method.
                cal.add(5, -Integer.parseInt(field.layout.buildString()));
                start = startOfDay(cal.getTime());
            } else {
                end = null;
            }
            startValue = "" + start.getTime();
            endValue = "" + end.getTime();
        } else if (tagType == 33 || tagType == 39 || tagType == 40 || tagType == 41 || tagType == 42
                || tagType == 43 || tagType == 65) {
            // Coming days from the end of today.
            RANGE_ZONE.set(TimeZone.getTimeZone(timeZone));
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            Date start = null;
            Date end;
            // Each tag starts at today's 23:59:59.999 and ends at 23:59:59.999 N days later, with
            // N of 1, 7, 30, 60, 90 or 120, or the criterion's count for tag 65. For tags 39 to 43
            // and 65 the SQL excludes the start and includes the end, so the range covers days 1
            // to N after today.
            if (tagType == 33) {
                start = endOfDay(cal.getTime());
                cal.add(5, 1);
                end = endOfDay(cal.getTime());
            } else if (tagType == 39) {
                start = endOfDay(cal.getTime());
                cal.add(5, 7);
                end = endOfDay(cal.getTime());
            } else if (tagType == 40) {
                start = endOfDay(cal.getTime());
                cal.add(5, 30);
                end = endOfDay(cal.getTime());
            } else if (tagType == 41) {
                start = endOfDay(cal.getTime());
                cal.add(5, 60);
                end = endOfDay(cal.getTime());
            } else if (tagType == 42) {
                start = endOfDay(cal.getTime());
                cal.add(5, 90);
                end = endOfDay(cal.getTime());
            } else if (tagType == 43) {
                start = endOfDay(cal.getTime());
                cal.add(5, 120);
                end = endOfDay(cal.getTime());
            } else if (tagType == 65) {
                start = endOfDay(cal.getTime());
                cal.add(5, Integer.parseInt(field.layout.buildString()));
                end = endOfDay(cal.getTime());
            } else {
                end = null;
            }
            startValue = "" + start.getTime();
            endValue = "" + end.getTime();
        } else if (tagType == 60 || tagType == 59 || tagType == 61 || tagType == 62 || tagType == 63
                || tagType == 66 || tagType == 67) {
            // Week based ranges.
            RANGE_ZONE.set(TimeZone.getTimeZone(timeZone));
            // Hour, minute and second are cleared here but milliseconds are not. startOfDay clears
            // them below before the value is used.
            Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            startCal.set(11, 0);
            startCal.set(12, 0);
            startCal.set(13, 0);
            // Field 7 is Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday. The offsets
            // below therefore count weeks from Sunday to Saturday.
            int dayOfWeek = startCal.get(7);
            Calendar endCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            endCal.set(11, 23);
            endCal.set(12, 59);
            endCal.set(13, 59);
            // Traced for a Wednesday (4). Tag 59 gives this Sunday to this Saturday. Tag 60 gives
            // last Sunday (minus 10 days) to last Saturday (minus 4). Tag 61 gives next Sunday
            // (plus 4) to the Saturday after it (plus 10). Tag 62 gives last Sunday to this
            // Saturday, and tag 63 this Sunday to next Saturday.
            if (tagType == 59) {
                startCal.add(5, -(dayOfWeek - 1));
                endCal.add(5, 7 - dayOfWeek);
            } else if (tagType == 60) {
                startCal.add(5, -(dayOfWeek + 6));
                endCal.add(5, -dayOfWeek);
            } else if (tagType == 66) {
                // For tag 66 with n = 2 on a Wednesday, the start moves back 2 * 7 - 1 + 4 = 17
                // days, to the Sunday two weeks before this week's Sunday. The end is last
                // Saturday.
                startCal.add(5, -(Integer.parseInt(field.layout.buildString()) * 7 - 1 + dayOfWeek));
                endCal.add(5, -dayOfWeek);
            } else if (tagType == 61) {
                startCal.add(5, 8 - dayOfWeek);
                endCal.add(5, 14 - dayOfWeek);
            } else if (tagType == 67) {
                // For tag 67 with n = 1 on a Wednesday, the start is next Sunday (plus 4) and the
                // end moves 7 - 4 + 7 = 10 days, to the Saturday after that Sunday.
                int days = Integer.parseInt(field.layout.buildString()) * 7;
                startCal.add(5, 8 - dayOfWeek);
                endCal.add(5, 7 - dayOfWeek + days);
            } else if (tagType == 62) {
                startCal.add(5, -(dayOfWeek + 6));
                endCal.add(5, 7 - dayOfWeek);
            } else if (tagType == 63) {
                startCal.add(5, -(dayOfWeek - 1));
                endCal.add(5, 14 - dayOfWeek);
            }
            // The start is truncated to midnight and the end extended to 23:59:59.999, both in the
            // view zone set above. The SQL for these tags includes both bounds.
            startValue = "" + startOfDay(startCal.getTime()).getTime();
            endValue = "" + endOfDay(endCal.getTime()).getTime();
        } else if (tagType == 69 || tagType == 44 || tagType == 68 || tagType == 45 || tagType == 46) {
            // Month based ranges.
            Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            Calendar endCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            // Today's year and month come from the date formatted in the view zone, so near
            // midnight they can differ from the device's own date. Characters 0 to 4 are the year
            // and 5 to 7 the two-digit month.
            DateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd");
            todayFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            String today = todayFormat.format(new Date());
            String yearText = today.substring(0, 4);
            String monthText = today.substring(5, 7);
            int month = new Integer(monthText);
            int year = new Integer(yearText);
            String startDate;
            String endDate;
            // Tag 44 is last month. The start is the 1st of the previous month and the end is the
            // 1st of this month; the end then becomes 23:59:59.999 of the day before, below. For
            // example, in January 2024 the start is 2023-12-01.
            if (tagType == 44) {
                int previousMonth;
                if (month == 1) {
                    year--;
                    previousMonth = 12;
                } else {
                    previousMonth = month - 1;
                }
                startDate = year + "-" + previousMonth + "-01";
                endDate = StringFormatter.concat4(yearText, "-", monthText, "-01");
            } else if (tagType == 68) {
                Calendar now = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
                int currentMonth = now.get(2);
                int currentYear = now.get(1);
                int startMonth = currentMonth - Integer.parseInt(field.layout.buildString());
                int startYear = currentYear;
                while (startMonth < 0) {
                    startMonth += 12;
                    startYear--;
                }
                int previousMonth = currentMonth - 1;
                if (Integer.parseInt(field.layout.buildString()) != 0) {
                    currentMonth = previousMonth;
                }
                while (currentMonth < 0) {
                    currentMonth += 12;
                    currentYear--;
                }
                // Setting day 1 first makes getActualMaximum report the target month's own length,
                // such as 28 or 29 for February, and not a length shifted by today's day of month.
                endCal.set(currentYear, currentMonth, 1);
                int lastDay = endCal.getActualMaximum(5);
                startCal.set(startYear, startMonth, 1);
                endCal.set(currentYear, currentMonth, lastDay);
                startDate = "";
                endDate = "";
            } else if (tagType == 69) {
                Calendar now = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
                int currentMonth = now.get(2);
                int currentYear = now.get(1);
                int startMonth = currentMonth + 1;
                if (Integer.parseInt(field.layout.buildString()) == 0) {
                    startMonth = currentMonth;
                }
                int startYear = currentYear;
                while (startMonth > 11) {
                    startMonth = 12 - startMonth;
                    startYear++;
                }
                int endMonth = Integer.parseInt(field.layout.buildString()) + currentMonth;
                while (endMonth > 11) {
                    endMonth -= 12;
                    currentYear++;
                }
                endCal.set(currentYear, endMonth, 1);
                int lastDay = endCal.getActualMaximum(5);
                startCal.set(startYear, startMonth, 1);
                endCal.set(currentYear, endMonth, lastDay);
                startDate = "";
                endDate = "";
            } else if (tagType == 45) {
                // Tag 45 runs from the 1st of this month to the 1st of the next; in December the
                // end moves to 1 January of the next year. The later subtraction of one
                // millisecond puts the end at the last moment of this month.
                int nextMonth = month + 1;
                if (month == 12) {
                    year++;
                    nextMonth = 1;
                }
                startDate = StringFormatter.concat4(yearText, "-", monthText, "-01");
                endDate = year + "-" + nextMonth + "-01";
            } else if (tagType == 46) {
                // Tag 46 covers next month. In November the start is 1 December and the end is 1
                // January of the next year (13 % 12 = 1). In December both move into the next
                // year, 1 January to 1 February.
                int startMonth = month + 1;
                int endMonth = month + 2;
                int endYear;
                if (month != 11 && month != 12) {
                    endYear = year;
                    year = endYear;
                } else {
                    endYear = year + 1;
                    endMonth %= 12;
                    if (month == 12) {
                        year += 1;
                        startMonth = 1;
                    }
                }
                startDate = year + "-" + startMonth + "-01";
                endDate = endYear + "-" + endMonth + "-01";
            } else {
                startDate = "";
                endDate = "";
            }
            // The view zone is set only after the month arithmetic, and the parsing and truncation
            // below then use it.
            RANGE_ZONE.set(TimeZone.getTimeZone(timeZone));
            Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            // Tags 68 and 69 already hold calendar values, so they skip the yyyy-MM-dd strings.
            // The other month tags convert those strings into the view's date format and parse
            // them back, and then truncate the results to midnight.
            if (tagType != 68 && tagType != 69) {
                String startText = ReportUtils.convertDateFormat("yyyy-MM-dd", dateFormat, startDate);
                String endText = ReportUtils.convertDateFormat("yyyy-MM-dd", dateFormat, endDate);
                Date startParsed = parseDate(startText, dateFormat);
                Date endParsed = parseDate(endText, dateFormat);
                rangeStart.setTime(startParsed);
                rangeEnd.setTime(endParsed);
                startValue = "" + startOfDay(rangeStart.getTime()).getTime();
                // Subtracting one millisecond from the next period's midnight makes the end
                // include the whole last day of the period without reaching into the next one.
                endValue = "" + (startOfDay(rangeEnd.getTime()).getTime() - 1);
            } else {
                rangeStart.setTime(startCal.getTime());
                rangeEnd.setTime(endCal.getTime());
                startValue = "" + startOfDay(rangeStart.getTime()).getTime();
                endValue = "" + endOfDay(rangeEnd.getTime()).getTime();
            }
        } else if (tagType == 47 || tagType == 48) {
            DateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd");
            todayFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            String today = todayFormat.format(new Date());
            String yearText = today.substring(0, 4);
            String monthText = today.substring(5, 7);
            int month = new Integer(monthText);
            int year = new Integer(yearText);
            String startDate;
            String endDate;
            // Tag 47 spans last month through this month. In January, endYear keeps the current
            // year before year is decremented, so the start is 1 December of the previous year and
            // the end is 1 February. In December the end is 1 January of the next year.
            if (tagType == 47) {
                int startMonth = month - 1;
                int endMonth = month + 1;
                int endYear;
                if (month == 1) {
                    endYear = year--;
                    startMonth = 12;
                } else if (month == 12) {
                    endYear = year + 1;
                    endMonth = 1;
                } else {
                    endYear = year;
                }
                startDate = year + "-" + startMonth + "-01";
                endDate = endYear + "-" + endMonth + "-01";
            } else if (tagType == 48) {
                // Tag 48 spans this month and next. In November the end month is 13 % 12 = 1, 1
                // January of the next year; in December it is 1 February.
                int endMonth = month + 2;
                int endYear;
                if (month != 11 && month != 12) {
                    endYear = year;
                } else {
                    endMonth %= 12;
                    endYear = year + 1;
                }
                startDate = year + "-" + month + "-01";
                endDate = endYear + "-" + endMonth + "-01";
            } else {
                endDate = "";
                startDate = "";
            }
            String startText = ReportUtils.convertDateFormat("yyyy-MM-dd", dateFormat, startDate);
            String endText = ReportUtils.convertDateFormat("yyyy-MM-dd", dateFormat, endDate);
            RANGE_ZONE.set(TimeZone.getTimeZone(timeZone));
            Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            Date startParsed = parseDate(startText, dateFormat);
            Date endParsed = parseDate(endText, dateFormat);
            rangeStart.setTime(startParsed);
            rangeEnd.setTime(endParsed);
            startValue = "" + startOfDay(rangeStart.getTime()).getTime();
            endValue = "" + (startOfDay(rangeEnd.getTime()).getTime() - 1);
        } else if (tagType == 70 || tagType == 76 || tagType == 55 || tagType == 56 || tagType == 57
                || tagType == 71 || tagType == 54) {
            // Ranges spanning several years.
            DateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd");
            yearFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            String yearText = yearFormat.format(new Date()).substring(0, 4);
            int year = new Integer(yearText);
            int span;
            // With current year Y, tags 70 and 76 cover Y-n to Y, 54 covers Y-2 to Y, and 56
            // covers Y-1 to Y+1. Tag 57 covers Y to Y+2, 71 covers Y+1 to Y+1+n, and 55 covers Y+1
            // to Y+3. Each end is 1 January, which the SQL for these tags excludes.
            if (tagType == 70) {
                year -= Integer.parseInt(criteria.buildString());
                span = Integer.parseInt(criteria.buildString());
            } else if (tagType == 76) {
                year -= Integer.parseInt(criteria.buildString());
                span = Integer.parseInt(criteria.buildString());
            } else if (tagType == 54) {
                year -= 2;
                span = 2;
            } else if (tagType == 71) {
                year++;
                span = Integer.parseInt(criteria.buildString());
            } else if (tagType == 55) {
                year++;
                span = 2;
            } else if (tagType == 56) {
                year--;
                span = 2;
            } else if (tagType != 57) {
                span = 1;
            } else {
                span = 2;
            }
            String startDate = NumberText.join(year, "-01-01");
            // Java adds year and span before joining the text, so year Y with span 3 gives
            // (Y+3)-01-01 and not Y's digits followed by 3.
            String endDate = year + span + "-01-01";
            String startText = ReportUtils.convertDateFormat("yyyy-MM-dd", dateFormat, startDate);
            String endText = ReportUtils.convertDateFormat("yyyy-MM-dd", dateFormat, endDate);
            RANGE_ZONE.set(TimeZone.getTimeZone(timeZone));
            Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            Date startParsed = parseDate(startText, dateFormat);
            Date endParsed = parseDate(endText, dateFormat);
            rangeStart.setTime(startParsed);
            rangeEnd.setTime(endParsed);
            startValue = "" + startOfDay(rangeStart.getTime()).getTime();
            // No millisecond is subtracted here because the SQL for these tags already excludes
            // the end.
            endValue = "" + startOfDay(rangeEnd.getTime()).getTime();
        } else if (tagType == 52 || tagType == 51 || tagType == 53) {
            DateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd");
            yearFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            String yearText = yearFormat.format(new Date()).substring(0, 4);
            int year = new Integer(yearText);
            // Tag 52 is the current year, 51 the previous one and 53 the next. Each runs from 1
            // January to 1 January of the following year.
            if (tagType == 53) {
                year++;
            } else if (tagType == 51) {
                year--;
            }
            String startDate = NumberText.join(year, "-01-01");
            year++;
            String endDate = year + "-01-01";
            String startText = ReportUtils.convertDateFormat("yyyy-MM-dd", dateFormat, startDate);
            String endText = ReportUtils.convertDateFormat("yyyy-MM-dd", dateFormat, endDate);
            RANGE_ZONE.set(TimeZone.getTimeZone(timeZone));
            Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            Date startParsed = parseDate(startText, dateFormat);
            Date endParsed = parseDate(endText, dateFormat);
            rangeStart.setTime(startParsed);
            rangeEnd.setTime(endParsed);
            startValue = "" + startOfDay(rangeStart.getTime()).getTime();
            endValue = "" + startOfDay(rangeEnd.getTime()).getTime();
        }
        // Clears the view zone so that later calls on this thread fall back to the default zone.
        // Every range branch above sets it before truncating.
        RANGE_ZONE.remove();
        // Date and time values are compared as milliseconds.
        if (FieldTypeUtil.isDateType(type) && (tagType == 18 || tagType == 19 || tagType == 20 || tagType == 21
                || tagType == 22 || tagType == 23 || tagType == 58)) {
            // A DATE value gets a midnight time appended before conversion, so it compares as that
            // day's 00:00 with the view's format and zone. DATE_TIME values are converted as
            // written. Tag 58 converts its end the same way.
            if (FieldType3.DATE.equals(type)) {
                startValue = "" + DateConversion.toMillis(ViewAndMathUtils.concat2(startValue, " 00:00:00"), dateFormat, timeZone);
                if (tagType == 58) {
                    endValue = "" + DateConversion.toMillis(ViewAndMathUtils.concat2(endValue, " 00:00:00"), dateFormat, timeZone);
                }
            } else if (FieldType3.DATE_TIME.equals(type)) {
                startValue = "" + DateConversion.toMillis(startValue, dateFormat, timeZone);
                if (tagType == 58) {
                    endValue = "" + DateConversion.toMillis(endValue, dateFormat, timeZone);
                }
            }
        } else if (FieldType3.TIME.equals(type) && (tagType == 29 || tagType == 30 || tagType == 58 || tagType == 18
                || tagType == 19 || tagType == 20 || tagType == 21)) {
            // TIME values are converted from the time text with the view's zone; tag 58 also
            // converts its end value.
            startValue = "" + DateConversion.timeToMillis(startValue, timeZone);
            if (tagType == 58) {
                endValue = "" + DateConversion.timeToMillis(endValue, timeZone);
            }
        }
        // Traced value shapes: tags 18 to 23 and 31 to 33 return the items or the start. Tags 26
        // to 28 wrap each value in %, 49 and 50 return the literal true or false, and 29 and 30
        // return the start. Tag 24 returns start% and 25 %start, the range tags return start and
        // end, and any other tag returns only the start.
        if (tagType != 18 && tagType != 19 && tagType != 20 && tagType != 21 && tagType != 22 && tagType != 23
                && tagType != 32 && tagType != 31 && tagType != 33) {
            if (tagType != 26 && tagType != 27 && tagType != 28) {
                if (tagType == 49) {
                    values.add("true");
                    return values;
                }
                if (tagType == 50) {
                    values.add("false");
                    return values;
                }
                if (tagType != 30 && tagType != 29) {
                    if (tagType == 24) {
                        values.add(startValue + "%");
                        return values;
                    }
                    if (tagType == 25) {
                        values.add("%" + startValue);
                        return values;
                    }
                    values.add(startValue);
                    if (tagType != 58) {
                        // The listed tags are the relative ranges computed above. They and tag 58
                        // also add the end value, matching the two placeholders that
                        // appendFilterCondition writes for them.
                        if (tagType != 32 && tagType != 31 && tagType != 33 && tagType != 34 && tagType != 35
                                && tagType != 36 && tagType != 37 && tagType != 38 && tagType != 39 && tagType != 40
                                && tagType != 41 && tagType != 42 && tagType != 43 && tagType != 59 && tagType != 60
                                && tagType != 61 && tagType != 62 && tagType != 63 && tagType != 45 && tagType != 44
                                && tagType != 46 && tagType != 47 && tagType != 48 && tagType != 52 && tagType != 51
                                && tagType != 53 && tagType != 56 && tagType != 57 && tagType != 76 && tagType != 55
                                && tagType != 70 && tagType != 71 && tagType != 68 && tagType != 64 && tagType != 65
                                && tagType != 69 && tagType != 66 && tagType != 67 && tagType != 54) {
                            return values;
                        }
                    }
                    values.add(endValue);
                    return values;
                }
                values.add(startValue);
                return values;
            }
            // With items present, each item becomes its own %item% pattern, one for every LIKE
            // that appendFilterCondition repeated.
            if (ComposableGroupQ.isFirstKeyGroup(tagType)) {
                List items = criteria.items;
                if (items != null) {
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        values.add("%" + (String) iterator.next() + "%");
                    }
                    return values;
                }
            }
            values.add("%" + startValue + "%");
            return values;
        }
        // Same rule for the comparison tags: one argument per item when items exist, otherwise
        // only the single start value.
        if (ComposableGroupQ.isFirstKeyGroup(tagType)) {
            List items = criteria.items;
            if (items != null) {
                values.addAll(items);
                return values;
            }
        }
        values.add(startValue);
        return values;
    }

    /**
     * Parses in the range zone with English month names, so MMM patterns match Jan, Feb and so on
     * whatever the device locale. Text that does not match prints a stack trace and returns null.
     */
    public static Date parseDate(String dateText, String dateFormat) {
        DateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        sdf.setTimeZone(rangeZone());
        try {
            return sdf.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The end of day is 23:59:59.999 in the default time zone, or in the view's time zone while
     * getFilterValues is computing a range on the same thread.
     */
    public static Date endOfDay(Date date) {
        // The date is kept and the time set to the day's last millisecond, so 08:10:00.000 becomes
        // 23:59:59.999 of the same day. getFilterValues uses this for inclusive ends and for the
        // excluded start of the coming-day ranges.
        Calendar cal = Calendar.getInstance(rangeZone());
        cal.setTime(date);
        cal.set(11, 23);
        cal.set(12, 59);
        cal.set(13, 59);
        cal.set(14, 999);
        return cal.getTime();
    }

    /**
     * Returns the component's view table names that are neither offline nor cache tables. The
     * zcViewOffline_ and zcViewCache_ rows are the ones getOfflineViewTableName and
     * getCacheViewTableName pick out instead.
     */
    public final ArrayList getViewTableNames(String appLinkName, String appOwner, String compLinkName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        String[] args = {appLinkName, appOwner, compLinkName};
        ArrayList tableNames = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = QueryHelper.query(db, "view_details", new String[]{"TABLE_NAME"}, "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", args, null);
            while (cursor.moveToNext()) {
                String tableName = cursor.getString(cursor.getColumnIndex("TABLE_NAME"));
                if (!tableName.startsWith("zcViewOffline_") && !tableName.startsWith("zcViewCache_")) {
                    tableNames.add(tableName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return tableNames;
        } finally {
            closeQuietly(cursor);
        }
        return tableNames;
    }

    /**
     * Builds apps with their components in two passes: form rows from offline_form_components,
     * then offline report rows from view_details. Apps are keyed by owner@zc-sep@link so each
     * appears once. They are listed in first-seen order, which follows each query's owner and link
     * name sort.
     */
    public final ArrayList loadOfflineAppComponents() {
        SupportSQLiteDatabase offlineDb = this.dbManager.getWritableDb();
        HashMap<String, AppDetails> appMap = new HashMap<>();
        ArrayList<AppDetails> apps = new ArrayList<>();
        String[] noArgs = new String[0];
        Cursor componentsCursor = null;
        try {
            componentsCursor = QueryHelper.query(offlineDb, "offline_form_components", null, "", noArgs, "APP_OWNER ASC, APP_LINK_NAME ASC");
            componentsCursor.moveToFirst();
            while (!componentsCursor.isAfterLast()) {
                String owner = componentsCursor.getString(componentsCursor.getColumnIndex("APP_OWNER"));
                String link = componentsCursor.getString(componentsCursor.getColumnIndex("APP_LINK_NAME"));
                String name = componentsCursor.getString(componentsCursor.getColumnIndex("APP_DISPLAY_NAME"));
                String compLink = componentsCursor.getString(componentsCursor.getColumnIndex("COMP_LINK_NAME"));
                String compName = componentsCursor.getString(componentsCursor.getColumnIndex("COMP_DISP_NAME"));
                // Lookup order is the apps already built in this call, then the app store, then a
                // new bare AppDetails from the row's names.
                AppDetails app = appMap.get(owner + "@zc-sep@" + link);
                if (app == null) {
                    app = this.dataAccess.getAppStore().findApp(owner, link);
                    if (app == null) {
                        app = new AppDetails(owner, name, link, false, null);
                    }
                    appMap.put(owner + "@zc-sep@" + link, app);
                    apps.add(app);
                }
                // The cached component object is modified directly and not copied, so the fields
                // set below also appear wherever that object is held.
                CacheEntry2 componentEntry = this.dataAccess.getComponentStore().findComponent(app, compLink);
                ViewComponent comp = componentEntry != null ? (ViewComponent) componentEntry.value : new ViewComponent(app, ComponentType.FORM, compName, compLink);
                String linkId = "-1";
                try {
                    // An id of -1 marks a component without a real id. It is then taken from
                    // COMP_ID, or stays -1 when that column is null.
                    if (comp.id.equals("-1")) {
                        String id = componentsCursor.getString(componentsCursor.getColumnIndex("COMP_ID"));
                        if (id != null) {
                            linkId = id;
                        }
                        comp.id = linkId;
                    }
                } catch (Exception e) {
                }
                // Boolean.parseBoolean does not throw; anything but true, ignoring case, gives
                // false, including null.
                String string = componentsCursor.getString(componentsCursor.getColumnIndex("IS_STORED_OFFLINE"));
                boolean isStoredOffline = false;
                try {
                    isStoredOffline = Boolean.parseBoolean(string);
                } catch (Exception e2) {
                }
                comp.offlineSupported = isStoredOffline;
                String lastSyncedTime = componentsCursor.getString(componentsCursor.getColumnIndex("LAST_SYNCED_TIME"));
                // -1 means no sync time. A null or non-numeric column leaves the component's
                // existing lastSyncedTime unchanged.
                long lastSyncTime = -1;
                try {
                    lastSyncTime = Long.parseLong(lastSyncedTime);
                } catch (Exception e3) {
                }
                if (lastSyncTime != -1) {
                    comp.lastSyncedTime = new Date(lastSyncTime);
                }
                app.addComponent(comp);
                componentsCursor.moveToNext();
            }
            closeQuietly(componentsCursor);
            componentsCursor = QueryHelper.queryLimited(offlineDb, "view_details", null, !"".isEmpty() ? "TABLE_NAME LIKE 'zcViewOffline_%' AND " + ("") : "TABLE_NAME LIKE 'zcViewOffline_%'", noArgs, "APP_OWNER ASC, APP_LINK_NAME ASC", null);
            componentsCursor.moveToFirst();
            while (!componentsCursor.isAfterLast()) {
                // STATUS and FILES_DOWNLOAD_STATUS default to -1 when they are missing or
                // non-numeric.
                int fetchStatus = -1;
                String fetchStatusString = componentsCursor.getString(componentsCursor.getColumnIndex("STATUS"));
                try {
                    fetchStatus = Integer.parseInt(fetchStatusString);
                } catch (Exception e4) {
                }
                int fileDownloadStatus = -1;
                String downloadStatusString = componentsCursor.getString(componentsCursor.getColumnIndex("FILES_DOWNLOAD_STATUS"));
                try {
                    fileDownloadStatus = Integer.parseInt(downloadStatusString);
                } catch (Exception e5) {
                }
                // A report counts as complete only when its fetch status is 0 or 2 and its file
                // download status is not 0; complete sets syncStatus 1, otherwise 2. STATUS 2 with
                // files status -1 is complete, while STATUS 1 is not.
                boolean isComplete = true;
                if (fetchStatus != 0 && fetchStatus != 2) {
                    isComplete = false;
                }
                if (fileDownloadStatus == 0) {
                    isComplete = false;
                }
                String owner2 = componentsCursor.getString(componentsCursor.getColumnIndex("APP_OWNER"));
                String link2 = componentsCursor.getString(componentsCursor.getColumnIndex("APP_LINK_NAME"));
                String name2 = componentsCursor.getString(componentsCursor.getColumnIndex("APP_DISP_NAME"));
                String compLink2 = componentsCursor.getString(componentsCursor.getColumnIndex("COMP_LINK_NAME"));
                String viewName = componentsCursor.getString(componentsCursor.getColumnIndex("VIEW_DISP_NAME"));
                AppDetails app2 = appMap.get(owner2 + "@zc-sep@" + link2);
                if (app2 == null) {
                    app2 = this.dataAccess.getAppStore().findApp(owner2, link2);
                    if (app2 == null) {
                        app2 = new AppDetails(owner2, name2, link2, false, null);
                    }
                    appMap.put(owner2 + "@zc-sep@" + link2, app2);
                    apps.add(app2);
                }
                CacheEntry2 viewEntry = this.dataAccess.getComponentStore().findComponent(app2, compLink2);
                ViewComponent comp2 = viewEntry != null ? (ViewComponent) viewEntry.value : new ViewComponent(app2, ComponentType.REPORT, viewName, compLink2);
                try {
                    if (comp2.id.equals("-1")) {
                        String string2 = componentsCursor.getString(componentsCursor.getColumnIndex("VIEW_LINK_ID"));
                        // getClass on a null value throws NullPointerException, which the empty
                        // catch absorbs, so a null VIEW_LINK_ID leaves the id at -1.
                        string2.getClass();
                        comp2.id = string2;
                    }
                } catch (Exception e6) {
                }
                String string3 = componentsCursor.getString(componentsCursor.getColumnIndex("IS_OFFLINE_SUPPORTED"));
                boolean isOfflineSupported = false;
                try {
                    isOfflineSupported = Boolean.parseBoolean(string3);
                } catch (Exception e7) {
                }
                comp2.offlineSupported = isOfflineSupported;
                if (isComplete) {
                    comp2.syncStatus = 1;
                } else {
                    comp2.syncStatus = 2;
                }
                String lastSyncedTime2 = componentsCursor.getString(componentsCursor.getColumnIndex("LAST_SYNCED_TIME"));
                long lastSyncTime2 = -1;
                try {
                    lastSyncTime2 = Long.parseLong(lastSyncedTime2);
                } catch (Exception e8) {
                }
                if (lastSyncTime2 != -1) {
                    comp2.lastSyncedTime = new Date(lastSyncTime2);
                }
                app2.addComponent(comp2);
                componentsCursor.moveToNext();
            }
        } catch (SQLException e9) {
            Log.e("DB Helper", e9.getMessage());
        } finally {
            closeQuietly(componentsCursor);
        }
        return apps;
    }

    /**
     * Returns up to five counts. A failed query leaves its keys out of the map, so callers must
     * expect keys to be missing.
     */
    public final HashMap getOfflineEntryStats(String appOwner, String appLinkName, String compLinkName) {
        HashMap result = new HashMap();
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            // One pass over all entries gives the total, the failed count (status 1) across all
            // components, and the pending (status 0) and failed counts for the given component.
            // The three arguments appear twice because each CASE has its own placeholders.
            cursor = db.query("SELECT COUNT(*) AS total_entries, SUM(CASE WHEN ZC_SYNC_STATUS = 1 THEN 1 ELSE 0 END) AS total_failed_entries_count, SUM(CASE WHEN APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ? AND ZC_SYNC_STATUS = 0 THEN 1 ELSE 0 END) AS specific_comp_pending_entries_count, SUM(CASE WHEN APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ? AND ZC_SYNC_STATUS = 1 THEN 1 ELSE 0 END) AS specific_comp_failed_entries_count FROM offline_form_entries_details;", new Object[]{appOwner, appLinkName, compLinkName, appOwner, appLinkName, compLinkName});
            if (cursor.moveToFirst()) {
                result.put("total_entries", Integer.valueOf(cursor.getInt(0)));
                result.put("total_failed_entries_count", Integer.valueOf(cursor.getInt(1)));
                result.put("specific_comp_pending_entries_count", Integer.valueOf(cursor.getInt(2)));
                result.put("specific_comp_failed_entries_count", Integer.valueOf(cursor.getInt(3)));
            }
        } catch (Exception e) {
            Log.e("RecordsDBHelper", "Error in getOfflineDbEntriesStats", e);
        } finally {
            closeQuietly(cursor);
        }
        Cursor statusCursor = null;
        try {
            // The last sync status is added only when the component has a row in
            // offline_form_components.
            statusCursor = db.query("SELECT COMP_SYNC_STATUS FROM offline_form_components WHERE APP_OWNER = ? AND APP_LINK_NAME = ? AND COMP_LINK_NAME = ?", new Object[]{appOwner, appLinkName, compLinkName});
            if (statusCursor != null && statusCursor.moveToFirst()) {
                result.put("specific_comp_last_sync_status", Integer.valueOf(statusCursor.getInt(0)));
            }
            closeQuietly(statusCursor);
        } catch (Exception ex) {
            Log.e("DB Helper", "getOfflineDbEntriesStats: Error querying COMP_SYNC_STATUS for compLinkName=".concat(compLinkName), ex);
        } finally {
            closeQuietly(statusCursor);
        }
        return result;
    }

    /**
     * Keys join owner, app link name and component link name with ##, so owner##app##form maps to
     * that form's number of entries.
     */
    public final HashMap getCompLinkNameCounts() {
        HashMap<String, Integer> tempMap = new HashMap<>();
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT APP_OWNER, APP_LINK_NAME, COMP_LINK_NAME, COUNT(*) as count FROM offline_form_entries_details GROUP BY APP_OWNER, APP_LINK_NAME, COMP_LINK_NAME");
            while (cursor.moveToNext()) {
                String appOwner = cursor.getString(0);
                String appLinkName = cursor.getString(1);
                String compLinkName = cursor.getString(2);
                int count = cursor.getInt(3);
                tempMap.put(appOwner + "##" + appLinkName + "##" + compLinkName, Integer.valueOf(count));
            }
        } catch (Exception e) {
            Log.e("RecordsDBHelper", "Error in getCOMPLINKNAMECountStats", e);
        } finally {
            closeQuietly(cursor);
        }
        return tempMap;
    }

    /**
     * Counts the rows with status 0 by loading them. A query failure propagates to the caller.
     */
    public final int getPendingEntryCount() {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = db.query("select * from offline_form_entries_details WHERE ZC_SYNC_STATUS = 0");
            return cursor != null ? cursor.getCount() : 0;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Groups components into lists keyed by offline_form_components columns 1, 0 and 4 joined with
     * _split_, adding components that only have entries. It counts the pending (status 0) or, with
     * failedEntries, failed (status 1) entries of each. Columns of both tables are read by
     * position, so their column order must stay as it is.
     */
    public final HashMap loadOfflineEntries(boolean failedEntries) {
        HashMap returnValue = new HashMap();
        SupportSQLiteDatabase mOfflineDbHelper = this.dbManager.getWritableDb();
        HashMap tempTableNames = new HashMap();
        ArrayList delete = new ArrayList();
        Cursor c = null;
        try {
            c = mOfflineDbHelper.query("select * from offline_form_components");
            c.moveToFirst();
            while (!c.isAfterLast()) {
                for (int j = 0; j < c.getColumnCount(); j++) {
                }
                boolean isStoredOffline = Boolean.parseBoolean(c.getString(c.getColumnIndex("IS_STORED_OFFLINE")));
                // The first row for a group key creates the list and finds or builds the app.
                // Later rows reuse the app of the list's first component.
                if (returnValue.get(c.getString(1) + "_split_" + c.getString(0) + "_split_" + c.getString(4)) == null || ((List) returnValue.get(c.getString(1) + "_split_" + c.getString(0) + "_split_" + c.getString(4))).size() <= 0) {
                    ArrayList compList = new ArrayList();
                    CreatorApiClient companion = CreatorApiClient.instance;
                    AppDetails appDetails = CreatorApiClient.apiClientHolder.appCache().lookupApp(c.getString(1), c.getString(0));
                    if (appDetails == null) {
                        appDetails = new AppDetails(c.getString(1), c.getString(4), c.getString(0), false, null);
                    }
                    ViewComponent viewComponent = (ViewComponent) CreatorApiClient.getDispatcherJob().lookupComponent(appDetails, c.getString(2));
                    if (viewComponent == null) {
                        viewComponent = new ViewComponent(appDetails, ComponentType.FORM, c.getString(5), c.getString(2));
                    }
                    viewComponent.storedOffline = isStoredOffline;
                    compList.add(viewComponent);
                    returnValue.put(c.getString(1) + "_split_" + c.getString(0) + "_split_" + c.getString(4), compList);
                    // Stores column 4 under the concatenation of columns 0 and 1, so that entry
                    // rows can rebuild the same group key.
                    tempTableNames.put(c.getString(0) + c.getString(1), c.getString(4));
                } else {
                    CreatorApiClient companion2 = CreatorApiClient.instance;
                    ViewComponent viewComponent2 = (ViewComponent) CreatorApiClient.getDispatcherJob().lookupComponent(((ViewComponent) ((List) returnValue.get(c.getString(1) + "_split_" + c.getString(0) + "_split_" + c.getString(4))).get(0)).app, c.getString(2));
                    if (viewComponent2 == null) {
                        viewComponent2 = new ViewComponent(((ViewComponent) ((List) returnValue.get(c.getString(1) + "_split_" + c.getString(0) + "_split_" + c.getString(4))).get(0)).app, ComponentType.FORM, c.getString(5), c.getString(2));
                    }
                    viewComponent2.storedOffline = isStoredOffline;
                    ((List) returnValue.get(c.getString(1) + "_split_" + c.getString(0) + "_split_" + c.getString(4))).add(viewComponent2);
                }
                // delete holds one key per listed component, built from columns 1, 0 and 2 in the
                // same owner_split_app_split_component shape that the entry loop compares.
                delete.add(c.getString(1) + "_split_" + c.getString(0) + "_split_" + c.getString(2));
                c.moveToNext();
            }
        } finally {
            closeQuietly(c);
        }
        Cursor entriesCur = null;
        try {
            entriesCur = failedEntries ? mOfflineDbHelper.query("select * from offline_form_entries_details WHERE ZC_SYNC_STATUS = 1") : mOfflineDbHelper.query("select * from offline_form_entries_details WHERE ZC_SYNC_STATUS = 0");
            entriesCur.moveToFirst();
            while (!entriesCur.isAfterLast()) {
                // Entry columns 7 and 5 rebuild the tempTableNames key. Without a match, column 7
                // itself becomes the last part of the group key.
                String str = (String) tempTableNames.get(entriesCur.getString(7) + entriesCur.getString(5));
                if (str == null) {
                    str = entriesCur.getString(7);
                }
                String tableEntry = str;
                // An entry for a component not yet listed adds that component with a count of one;
                // later entries for it only raise pendingEntryCount.
                if (!delete.contains(entriesCur.getString(5) + "_split_" + entriesCur.getString(7) + "_split_" + entriesCur.getString(0))) {
                    List list = (List) returnValue.get(entriesCur.getString(5) + "_split_" + entriesCur.getString(7) + "_split_" + tableEntry);
                    CreatorApiClient companion3 = CreatorApiClient.instance;
                    ViewComponent viewComponent3 = (ViewComponent) CreatorApiClient.getDispatcherJob().lookupComponent(((ViewComponent) list.get(0)).app, entriesCur.getString(0));
                    if (viewComponent3 == null) {
                        viewComponent3 = new ViewComponent(((ViewComponent) list.get(0)).app, ComponentType.FORM, entriesCur.getString(3), entriesCur.getString(0));
                    }
                    viewComponent3.pendingEntryCount++;
                    list.add(viewComponent3);
                    delete.add(entriesCur.getString(5) + "_split_" + entriesCur.getString(7) + "_split_" + entriesCur.getString(0));
                } else {
                    List list = (List) returnValue.get(entriesCur.getString(5) + "_split_" + entriesCur.getString(7) + "_split_" + tableEntry);
                    for (int i = 0; i < list.size(); i++) {
                        // Each listed component is matched against the entry by owner, app link
                        // name and component link name joined with _split_.
                        if ((((ViewComponent) list.get(i)).app.owner + "_split_" + ((ViewComponent) list.get(i)).app.linkName + "_split_" + ((ViewComponent) list.get(i)).linkName).equals(entriesCur.getString(5) + "_split_" + entriesCur.getString(7) + "_split_" + entriesCur.getString(0))) {
                            ((ViewComponent) list.get(i)).pendingEntryCount++;
                        }
                    }
                }
                entriesCur.moveToNext();
            }
        } finally {
            closeQuietly(entriesCur);
        }
        return returnValue;
    }

    /**
     * Lists the TABLE_NAME of every offline_form_components row, in query order.
     */
    public final ArrayList getOfflineComponentTableNames() {
        ArrayList returnValue = new ArrayList();
        SupportSQLiteDatabase mOfflineDbHelper = this.dbManager.getWritableDb();
        Cursor c = null;
        try {
            c = QueryHelper.query(mOfflineDbHelper, "offline_form_components", new String[]{"TABLE_NAME"}, null, null, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    new HashMap<>();
                    returnValue.add(c.getString(0));
                    c.moveToNext();
                }
            }
            return returnValue;
        } finally {
            closeQuietly(c);
        }
    }

    /**
     * Finds an existing column that held this field's data under another name, so
     * createOfflineFormTables can copy it into the new linkName_fieldId column. Returns null when
     * nothing matches or the match is a reserved column.
     */
    public final String findPreviousColumn(FormField field, String tableName, String _zc_Row_ID) {
        ArrayList rowVals = getColumnNames(tableName);
        String _i = "_" + field.fieldId;
        String PreProcessName = null;
        // For fieldId 7 and new column amount_7, an existing price_7 matches. The new column
        // itself and reserved columns are skipped, and the last match in table order wins.
        if (field.fieldId > 1) {
            Iterator it = rowVals.iterator();
            while (it.hasNext()) {
                String rowName = (String) it.next();
                if (rowName.endsWith(_i) && !rowName.equalsIgnoreCase(_zc_Row_ID)) {
                    boolean isReserved = false;
                    int z = 0;
                    while (true) {
                        if (z >= 10) {
                            break;
                        } else if (RESERVED_COLUMNS[z].equalsIgnoreCase(rowName)) {
                            isReserved = true;
                            break;
                        } else {
                            z++;
                        }
                    }
                    if (!isReserved) {
                        PreProcessName = rowName;
                    }
                }
            }
        }
        // Without an id match, a column named exactly like the link name wins over linkName_zcold,
        // which is taken only while nothing else has matched.
        if (PreProcessName == null) {
            String linkName = field.linkName;
            String _oldName = ViewAndMathUtils.concat2(linkName, "_zcold");
            Iterator it3 = rowVals.iterator();
            while (it3.hasNext()) {
                String tempName = (String) it3.next();
                if (tempName.equals(linkName) || (PreProcessName == null && tempName.equals(_oldName))) {
                    PreProcessName = tempName;
                }
            }
        }
        // Final guard, so that a reserved column is never returned as the old data source.
        if (PreProcessName != null) {
            for (int i = 0; i < 10; i++) {
                if (RESERVED_COLUMNS[i].equalsIgnoreCase(PreProcessName)) {
                    return null;
                }
            }
        }
        return PreProcessName;
    }

    public final ArrayList getOfflineRecordIds(String appLinkName, String appOwner, String compLinkName) {
        ArrayList recordIds = new ArrayList();
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            // The parameters bind in the query's order, appOwner first, although the method takes
            // appLinkName first.
            cursor = db.query("SELECT * FROM [offline_form_entries_details] WHERE APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=?", new String[]{appOwner, appLinkName, compLinkName});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                recordIds.add(cursor.getString(cursor.getColumnIndex("ZC_REC_ID")));
                cursor.moveToNext();
            }
            return recordIds;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Returns 0 when the table is missing or the query fails, so a result of 0 does not show that
     * the table exists.
     */
    public final int getRowCount(String tableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        int returnValue = 0;
        try {
            cursor = db.query("select count(*) from [" + tableName + "]");
            if (cursor.moveToFirst()) {
                returnValue = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(cursor);
        }
        return returnValue;
    }

    /**
     * Returns the component's first view table with the zcViewOffline_ prefix, or null when there
     * is none or the query fails.
     */
    public final String getOfflineViewTableName(String appLinkName, String appOwner, String compLinkName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = QueryHelper.query(db, "view_details", new String[]{"TABLE_NAME"}, "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", new String[]{appLinkName, appOwner, compLinkName}, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("TABLE_NAME"));
                if (name.startsWith("zcViewOffline_")) {
                    return name;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Same lookup for the zcViewCache_ prefix. Failures return null without printing.
     */
    public final String getCacheViewTableName(String appLinkName, String appOwner, String compLinkName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = QueryHelper.query(db, "view_details", new String[]{"TABLE_NAME"}, "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", new String[]{appLinkName, appOwner, compLinkName}, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("TABLE_NAME"));
                if (name.startsWith("zcViewCache_")) {
                    return name;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Keys are 0, 1, 2 and so on in newest-first TIME_STAMP order, each mapping to a map of the
     * row's six text columns.
     */
    public final HashMap getSearchFilterHistory(String appLinkName, String appOwner, String compLinkName) {
        HashMap historyList = new HashMap();
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = db.query("select * from search_filter_history WHERE APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=? ORDER BY TIME_STAMP DESC", new String[]{appOwner, appLinkName, compLinkName});
            int i = 0;
            while (cursor.moveToNext()) {
                HashMap tempMap = new HashMap();
                tempMap.put("APP_LINK_NAME", cursor.getString(cursor.getColumnIndex("APP_LINK_NAME")));
                tempMap.put("APP_OWNER", cursor.getString(cursor.getColumnIndex("APP_OWNER")));
                tempMap.put("COMP_LINK_NAME", cursor.getString(cursor.getColumnIndex("COMP_LINK_NAME")));
                tempMap.put("TIME_ZONE", cursor.getString(cursor.getColumnIndex("TIME_ZONE")));
                tempMap.put("SEARCH_CRITERIA", cursor.getString(cursor.getColumnIndex("SEARCH_CRITERIA")));
                tempMap.put("FILTER_CRITERIA", cursor.getString(cursor.getColumnIndex("FILTER_CRITERIA")));
                historyList.put(Integer.valueOf(i), tempMap);
                i++;
            }
            return historyList;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * The table is zcOfflineForm_ followed by compLinkName as given, so callers pass the full
     * suffix. Status 1 or 3 counts as failed; any other value, no row or a missing table gives
     * false.
     */
    public final boolean isRecordSyncFailed(String compLinkName, String recordId) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        boolean isFailed = false;
        try {
            cursor = db.query("select * from [zcOfflineForm_" + compLinkName + "] WHERE ZC_REC_ID = ?", new String[]{recordId});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if (cursor.getString(cursor.getColumnIndex("ZC_SYNC_STATUS")).equals("1") || cursor.getString(cursor.getColumnIndex("ZC_SYNC_STATUS")).equals("3")) {
                    isFailed = true;
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(cursor);
        }
        return isFailed;
    }

    public final ArrayList getColumnNames(String tableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        ArrayList columns = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = db.query("PRAGMA table_info([" + tableName + "])");
            if (cursor.moveToFirst()) {
                do {
                    columns.add(cursor.getString(1));
                } while (cursor.moveToNext());
            }
            return columns;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Counts a form's stored entries by app link name, owner and form link name. A null form or a
     * failed query gives 0.
     */
    public final int countEntriesForForm(FormTemplate form) {
        if (form == null) {
            return 0;
        }
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = db.query("select * from offline_form_entries_details WHERE APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", new String[]{form.getAppLinkName(), form.getAppOwner(), form.linkName});
            if (cursor != null) {
                return cursor.getCount();
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * A null or empty subform link name gives zcOfflineForm_<app>_<owner>_<comp>. Otherwise
     * _<subform> is appended, as in zcOfflineForm_app_owner_order_items.
     */
    public final String buildFormTableName(String appLinkname, String appOwner, String compLinkName, String subFormLinkName) {
        return (subFormLinkName == null || subFormLinkName.isEmpty()) ? "zcOfflineForm_" + appLinkname + "_" + appOwner + "_" + compLinkName : "zcOfflineForm_" + appLinkname + "_" + appOwner + "_" + compLinkName + "_" + subFormLinkName;
    }

    public final String buildLookupHashTableName(String appLinkName, String appOwner, String compLinkName) {
        return "zcOfflineLookupHash_" + appLinkName + "_" + appOwner + "_" + compLinkName;
    }

    /**
     * A subform field adds its subform's link name before its own, so city inside subform address
     * of form order gives zcLookupOffline_app_owner_order_address_city.
     */
    public final String buildLookupTableName(FormField field, String compLinkName, String appLinkName, String appOwner) {
        if (field.isInSubform) {
            return "zcLookupOffline_" + appLinkName + "_" + appOwner + "_" + compLinkName + "_" + field.parentForm.subformField.linkName + "_" + field.linkName;
        }
        return "zcLookupOffline_" + appLinkName + "_" + appOwner + "_" + compLinkName + "_" + field.linkName;
    }

    /**
     * Reads one column of the view row for tableName. An empty string means there is no row, and a
     * query error propagates.
     */
    public final String getViewDetailValue(String columnName, String tableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        String returnValue = "";
        Cursor cursor = null;
        try {
            cursor = QueryHelper.query(db, "view_details", new String[]{columnName}, "TABLE_NAME=?", new String[]{tableName}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                returnValue = cursor.getString(0);
            }
            return returnValue;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Queues each component from loadOfflineAppComponents into offline_setup_table with TYPE 1 and
     * STATUS 0. With onlyNeverSynced, only components without a lastSyncedTime are queued.
     */
    public final void populateOfflineSetup(boolean onlyNeverSynced) {
        try {
            ArrayList allApps = loadOfflineAppComponents();
            ArrayList setupEntries = new ArrayList();
            Iterator it = allApps.iterator();
            while (it.hasNext()) {
                AppDetails app = (AppDetails) it.next();
                Iterator it2 = app.components.iterator();
                while (it2.hasNext()) {
                    ViewComponent comp = (ViewComponent) it2.next();
                    ContentValues values = new ContentValues();
                    values.put("APP_OWNER", app.owner);
                    values.put("APP_LINK_NAME", app.linkName);
                    values.put("COMP_LINK_NAME", comp.linkName);
                    values.put("COMP_TYPE", comp.type.getLabel());
                    values.put("TYPE", (Integer) 1);
                    values.put("STATUS", (Integer) 0);
                    // Both branches mark the row as not user-initiated; they differ only in the
                    // lastSyncedTime check.
                    if (onlyNeverSynced) {
                        values.put("IS_INITIATED_BY_USER", (Boolean) false);
                        if (comp.lastSyncedTime == null) {
                            setupEntries.add(values);
                        }
                    } else {
                        values.put("IS_INITIATED_BY_USER", (Boolean) false);
                        setupEntries.add(values);
                    }
                }
            }
            // 4 is the value Android defines as CONFLICT_IGNORE for the conflict algorithm.
            insertRows(4, "offline_setup_table", setupEntries);
        } catch (SQLException e) {
            Log.e("DB Helper", e.getMessage());
        }
    }

    /**
     * Hands the whole list to DbMigrationHolder.bulkInsert with the given conflict algorithm. SQL
     * and IO failures are logged and not thrown.
     */
    public final void insertRows(int conflictAlgorithm, String tableName, ArrayList valuesList) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        try {
            if (false) {
                throw (IOException) null;
            }
            DbMigrationHolder.bulkInsert(db, tableName, valuesList, conflictAlgorithm);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            Log.e("DB Helper", e2.getMessage());
        }
    }

    /**
     * Records a generated table in app_tables_list, the list from which clearOfflineData drops
     * tables and from which the delete methods remove names. It passes 4, Android's
     * CONFLICT_IGNORE.
     */
    public final void addAppTableInfo(String appLinkName, String appOwner, String tableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        try {
            ContentValues values = new ContentValues();
            values.put("APP_LINK_NAME", appLinkName);
            values.put("APP_OWNER", appOwner);
            values.put("TABLE_NAME", tableName);
            db.insert("app_tables_list", 4, values);
        } catch (Exception e) {
            Log.e("APP_DB", "User db info: " + e.getMessage());
        }
    }

    /**
     * Adds a text column named by the field key and, for fields with sub fields, a key.subkey
     * column for each. These are the names appendFilterCondition quotes.
     */
    public final void addColumnsForField(FormField3 field, String tableName) {
        addColumnIfMissing(tableName, field.key);
        if (ReportUtils.hasSubFields(field)) {
            Iterator it = field.children.iterator();
            while (it.hasNext()) {
                FormField3 subField = (FormField3) it.next();
                addColumnIfMissing(tableName, field.key + "." + subField.key);
            }
        }
    }

    /**
     * Writes the values positionally into the table's columns. Each single quote is doubled, so
     * it's is written as 'it''s'. A null value throws NullPointerException at the contains check.
     */
    public final void insertRow(String tableName, ArrayList contentValues) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        String valuesStr = "";
        for (int i = 0; i < contentValues.size(); i++) {
            String value = (String) contentValues.get(i);
            if (value.contains("'")) {
                value = value.replaceAll("'", "''");
            }
            String val = StringFormatter.concat3("'", value, "'");
            if (i != contentValues.size() - 1) {
                val = val.concat(", ");
            }
            valuesStr = valuesStr.concat(val);
        }
        db.execSQL(StringFormatter.concat5("INSERT INTO ", StringFormatter.concat3("[", tableName, "]"), " VALUES(", valuesStr, ")"));
    }

    /**
     * Adds a text column unless hasColumn finds one with that name, ignoring case. Failures are
     * printed and not thrown.
     */
    public final void addColumnIfMissing(String tableName, String columnName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        try {
            if (!hasColumn(tableName, columnName)) {
                db.execSQL("ALTER TABLE [" + tableName + "] ADD COLUMN [" + columnName + "] text;");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts an entry row by ZC_REC_ID. An existing row gets every field except ACTION updated,
     * so its first recorded action stays; a new row also stores ACTION. Conflict algorithm 0 is
     * Android's CONFLICT_NONE.
     */
    public final void saveFormEntry(String compLinkName, String recId, String action, String compDispName, String relatedViewLinkName, String appOwner, String appLinkName, String compId, String appDisplayName, String syncStatus) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            ContentValues values = new ContentValues();
            values.put("COMP_LINK_NAME", compLinkName);
            values.put("ZC_REC_ID", "" + recId);
            values.put("ZC_SYNC_STATUS", syncStatus);
            values.put("COMP_DISP_NAME", compDispName);
            values.put("APP_OWNER", appOwner);
            values.put("APP_LINK_NAME", appLinkName);
            values.put("COMP_ID", compId);
            values.put("RELATED_VIEW_LINK_NAME", relatedViewLinkName);
            values.put("APP_DISPLAY_NAME", appDisplayName);
            cursor = db.query("select * from offline_form_entries_details WHERE ZC_REC_ID=?", new String[]{recId});
            if (cursor.getCount() > 0) {
                db.update("offline_form_entries_details", 0, values, "ZC_REC_ID=?", new String[]{"" + recId});
            } else {
                values.put("ACTION", action);
                db.insert("offline_form_entries_details", 0, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Upserts a row by ZC_REC_ID with the given values, put in sorted key order. An existing row
     * is updated, so columns absent from the map keep their stored values.
     */
    public final void saveTableRow(String tableName, String recId, HashMap columnValues) {
        Cursor cursor = null;
        try {
            SupportSQLiteDatabase db = this.dbManager.getWritableDb();
            ContentValues values = new ContentValues();
            Set<String> sortedKeys = new TreeSet<>(columnValues.keySet());
            for (String key : sortedKeys) {
                values.put(key, (String) columnValues.get(key));
            }
            cursor = db.query("select * from [" + tableName + "] WHERE ZC_REC_ID=?", new String[]{recId});
            if (cursor.getCount() > 0) {
                db.update("[" + tableName + "]", 0, values, "ZC_REC_ID=?", new String[]{"" + recId});
            } else {
                db.insert("[" + tableName + "]", 0, values);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Sets STATUS 3 on the component's setup row; populateOfflineSetup creates these rows with
     * STATUS 0.
     */
    public final void markSyncFailed(AppDetails app, ViewComponent component) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        String appOwner = app.owner;
        String appLinkname = app.linkName;
        String compLinkName = component.linkName;
        try {
            ContentValues values = new ContentValues();
            values.put("STATUS", (Integer) 3);
            db.update("offline_setup_table", 0, values, "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=?", new String[]{appOwner, appLinkname, compLinkName});
        } catch (SQLException e) {
            Log.e("DB Helper", e.getMessage());
        }
    }

    /**
     * Inserts the view_details row for a new report table with its counters and flags at their
     * starting values. The DATE_FORMAT and TIME_ZONE stored here are what getFilterValues reads
     * later.
     */
    public final void insertViewDetails(FormFieldFormatterAlias report, String tableName, String appDispName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        try {
            ContentValues values = new ContentValues();
            values.put("TABLE_NAME", tableName);
            values.put("VIEW_DISP_NAME", report.displayName);
            values.put("COMP_LINK_NAME", report.linkName);
            values.put("VIEW_LINK_ID", report.id);
            values.put("APP_LINK_NAME", report.getAppLinkName());
            values.put("APP_OWNER", report.getAppOwner());
            values.put("APP_DISP_NAME", appDispName);
            values.put("DATE_FORMAT", report.dateFormat);
            values.put("TIME_ZONE", report.timeZone);
            values.put("IS_CARDVIEW", report.isCardView ? "true" : "false");
            values.put("STATUS", "0");
            values.put("TOTAL_RECORDS_COUNT", "0");
            values.put("DOWNLOADED_COUNT", "50");
            values.put("TIME_STAMP", "" + System.currentTimeMillis());
            values.put("CUSTOM_FILTER_ID", "");
            values.put("CUSTOM_FILTER_NAME", "");
            values.put("SEARCH_CRITERIA", "");
            values.put("FILTER_CRITERIA", "");
            values.put("IS_COMPLETION_VIEWED_BY_USER", "false");
            values.put("IS_USER_VIEWING_OFFLINE_VIEW", "false");
            values.put("ONE_DOWNLOAD_REQUEST_TIME", "-1");
            values.put("NO_OF_FILES_DOWNLOADED", "0");
            values.put("FILES_DOWNLOAD_STATUS", "-1");
            db.insert("view_details", 0, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every registered generated table, empties the bookkeeping tables, clears the pooled
     * database and then drops leftovers. The registry reads come before the DELETE statements
     * because those rows are the only list of names. All of it runs in one transaction, and each
     * dropTable nests its own inside it.
     */
    public final void clearOfflineData() {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        try {
            db.beginTransaction();
            Cursor cursor = db.query("SELECT TABLE_NAME FROM [offline_form_components]");
            while (cursor.moveToNext()) {
                String tableName = cursor.getString(0);
                dropTable(tableName);
            }
            closeQuietly(cursor);
            Cursor cursor2 = db.query("SELECT TABLE_NAME FROM [view_details]");
            while (cursor2.moveToNext()) {
                String tableName2 = cursor2.getString(0);
                dropTable(tableName2);
            }
            closeQuietly(cursor2);
            Cursor cursor3 = db.query("SELECT TABLE_NAME FROM app_tables_list");
            while (cursor3.moveToNext()) {
                String tableName3 = cursor3.getString(0);
                dropTable(tableName3);
            }
            closeQuietly(cursor3);
            Cursor cursor4 = db.query("SELECT TABLE_NAME FROM lookup_synced_details");
            while (cursor4.moveToNext()) {
                String tableName4 = cursor4.getString(0);
                dropTable(tableName4);
            }
            closeQuietly(cursor4);
            // Rows are deleted and the tables kept, so the fixed schema stays in place.
            db.execSQL("DELETE FROM [records_lastFetchTime]");
            db.execSQL("DELETE FROM [offline_form_entries_details]");
            db.execSQL("DELETE FROM [offline_form_components]");
            db.execSQL("DELETE FROM [view_details]");
            db.execSQL("DELETE FROM [lookup_synced_details]");
            db.execSQL("DELETE FROM [app_tables_list]");
            db.execSQL("DELETE FROM [search_filter_history]");
            db.execSQL("DELETE FROM [notification_rfid_list]");
            db.execSQL("DELETE FROM [app_shortcuts_id_map_tbl]");
            db.execSQL("DELETE FROM [offline_setup_table]");
            ZCDatabase zcDb = ZCDatabase.pool.getInstance(this.context, this.dbManager);
            zcDb.clearAllTables();
            // Drop any remaining generated offline tables that are not part of the fixed schema.
            Cursor cur = db.query("SELECT name FROM sqlite_master WHERE type='table'");
            while (cur.moveToNext()) {
                String name = cur.getString(0);
                // A table is dropped only when it is outside the pool's table lists and the fixed
                // names from the constructor, and its name starts with one of the generated
                // prefixes.
                if (!zcDb.tableNames.contains(name) && !zcDb.cacheTableNames.contains(name) && !((ModuleFieldList) this.dbManager.secondary).contains(name) && (name.startsWith("zcOfflineSubformHash_") || name.startsWith("zc_") || name.startsWith("zcOfflineForm_") || name.startsWith("zcOfflineLookupHash_") || name.startsWith("zcLookupOffline_") || name.startsWith("zclookup_"))) {
                    dropTable(name);
                }
            }
            closeQuietly(cur);
            // The outer transaction is marked successful only here; an exception earlier makes
            // endTransaction roll back everything, including the nested drops.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The name match ignores case. A missing table returns false.
     */
    public final boolean hasColumn(String tableName, String columnName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = db.query("PRAGMA table_info([" + tableName + "])");
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(1).equalsIgnoreCase(columnName)) {
                        return true;
                    }
                } while (cursor.moveToNext());
            }
            return false;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * True only when the view row's STATUS is 1. With offlineSupportedOnly the row must also have
     * IS_OFFLINE_SUPPORTED set to true. No row or a SQL error gives false.
     */
    public final boolean isViewOfflineReady(String tableName, boolean offlineSupportedOnly) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            if (offlineSupportedOnly) {
                cursor = QueryHelper.query(db, "view_details", new String[]{"STATUS"}, "TABLE_NAME=? AND IS_OFFLINE_SUPPORTED='true'", new String[]{tableName}, null);
            } else {
                cursor = QueryHelper.query(db, "view_details", new String[]{"STATUS"}, "TABLE_NAME=?", new String[]{tableName}, null);
            }
            cursor.moveToFirst();
            if (cursor.isAfterLast()) {
                return false;
            }
            return cursor.getString(0).equals("1");
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Creates a report's local table with REC_ID as primary key and one column per field. Each
     * multi-select field also gets a side table <table>_<key> of REC_ID and MULTI_SEL_VAL, which
     * queryRecords searches. Every table made here is registered in app_tables_list.
     */
    public final void createFormTable(String tableName, FormFieldFormatterAlias report, ArrayList fields) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS [" + tableName + "](REC_ID text PRIMARY KEY, FORMAT_OPTIONS_RECORD text)");
            addAppTableInfo(report.getAppLinkName(), report.getAppOwner(), tableName);
            for (int i = 0; i < fields.size(); i++) {
                FormField3 field = (FormField3) fields.get(i);
                addColumnsForField(field, tableName);
                String fieldName = field.key;
                FieldType3 fieldType = field.type;
                if (FieldTypeUtil.isMultiSelect(fieldType)) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS [" + tableName + "_" + fieldName + "](REC_ID text, MULTI_SEL_VAL text)");
                    addAppTableInfo(report.getAppLinkName(), report.getAppOwner(), tableName + "_" + fieldName);
                }
            }
            // Map reports get coordinate columns; calendar and timeline reports get start and end
            // time columns.
            if (ComponentType.MAP.equals(report.type)) {
                addColumnIfMissing(tableName, "zc-latitude");
                addColumnIfMissing(tableName, "zc-longitude");
            }
            if (report.type == ComponentType.CALENDAR || report.type == ComponentType.TIMELINE) {
                addColumnIfMissing(tableName, "start-time");
                addColumnIfMissing(tableName, "end-time");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks form components first and reports only if no form matched. With onlyNeverSynced, only
     * rows whose LAST_SYNCED_TIME is -1 count. A SQL error returns what was found so far.
     */
    public final boolean hasOfflineData(boolean onlyNeverSynced) {
        boolean hasData = false;
        Cursor cursor = null;
        try {
            SupportSQLiteDatabase db = this.dbManager.getWritableDb();
            if (onlyNeverSynced) {
                cursor = db.query("SELECT count(*) from offline_form_components WHERE LAST_SYNCED_TIME='-1' limit 1");
            } else {
                cursor = db.query("SELECT count(*) from offline_form_components limit 1");
            }
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                hasData = true;
            }
            closeQuietly(cursor);
            if (hasData) {
                return true;
            }
            if (onlyNeverSynced) {
                cursor = db.query("SELECT count(*) from view_details as report WHERE report.TABLE_NAME LIKE 'zcViewOffline_%' AND LAST_SYNCED_TIME='-1' limit 1");
            } else {
                cursor = db.query("SELECT count(*) from view_details as report WHERE report.TABLE_NAME LIKE 'zcViewOffline_%' limit 1");
            }
            if (cursor.moveToFirst()) {
                hasData = cursor.getInt(0) > 0;
            }
            return hasData;
        } catch (SQLException e) {
            Log.e("DB Helper", e.getMessage());
            return hasData;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Creates a lookup choice table and records its bracketed name in the lookupTableName
     * registry. The registry insert fails silently, while a failure to create the table is logged
     * and rethrown.
     */
    public final void createLookupChoiceTable(String tableName, String columns, String lookupTableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        try {
            String tableName2 = "[" + tableName + "]";
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName2 + " (" + columns + ")");
            SupportSQLiteDatabase db2 = this.dbManager.getWritableDb();
            try {
                ContentValues values = new ContentValues();
                values.put("ZCLOOKUP_CHOICE_TABLE_NAMES", tableName2);
                db2.insert("[" + lookupTableName + "]", 4, values);
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            Log.e("APP_DB", "Lookup_Choice_offline : " + e2.getMessage());
            throw e2;
        }
    }

    /**
     * Reports whether any setup row matches. Initiator 1 selects user-initiated rows and 2 the
     * others; setup type 2 selects TYPE 1 and type 1 selects TYPE 0. A null info, or one with
     * neither filter, checks the whole table, and a SQL error gives false.
     */
    public final boolean hasSetupEntries(ChangeInfo info) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        String whereClause = "";
        if (info != null) {
            int initiatedBy = info.initiator;
            if (initiatedBy == 1) {
                whereClause = "IS_INITIATED_BY_USER='1'";
            } else if (initiatedBy == 2) {
                whereClause = "IS_INITIATED_BY_USER='0'";
            }
            int type = info.setupType;
            if (type == 1 || type == 2) {
                if (!whereClause.isEmpty()) {
                    whereClause = whereClause.concat(" AND ");
                }
                if (info.setupType == 2) {
                    whereClause = whereClause.concat("TYPE=1");
                } else {
                    whereClause = whereClause.concat("TYPE=0");
                }
            }
            if (!whereClause.isEmpty()) {
                whereClause = " WHERE ".concat(whereClause);
            }
        }
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT * from 'offline_setup_table' " + whereClause + " limit 1");
            if (cursor.getCount() <= 0) {
                return false;
            }
        } catch (SQLException e) {
            Log.e("DB Helper", e.getMessage());
            return false;
        } finally {
            closeQuietly(cursor);
        }
        return true;
    }

    /**
     * Creates the local table for a form, or for a subform under its parent's name, and recurses
     * into each SUB_FORM field. Field columns named linkName_fieldId are added only when missing,
     * with data copied from the field's previous column, and the bookkeeping columns come last.
     */
    public final void createOfflineFormTables(FormTemplate form, boolean isSubForm, FormTemplate parentForm) {
        String appLinkName = form.getAppLinkName();
        String appOwner = form.getAppOwner();
        String compLinkName = form.linkName;
        String formTable = buildFormTableName(appLinkName, appOwner, compLinkName, null);
        if (isSubForm) {
            formTable = buildFormTableName(parentForm.getAppLinkName(), parentForm.getAppOwner(), parentForm.linkName, compLinkName);
        }
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        try {
            String q = formTable;
            // ZC_REC_ID is the key that saveTableRow, getRecordValues and the delete methods match
            // on.
            db.execSQL("CREATE TABLE IF NOT EXISTS [" + q + "](ZC_REC_ID text PRIMARY KEY)");
            addAppTableInfo(form.getAppLinkName(), form.getAppOwner(), q);
            ArrayList fields = form.getAllFields();
            // This table lists the form's subform tables; each SUB_FORM field below inserts its
            // table name into it.
            if (form.hasSubForm) {
                String tableName = subformHashTableName(form.getAppLinkName(), form.getAppOwner(), compLinkName);
                SupportSQLiteDatabase db2 = this.dbManager.getWritableDb();
                try {
                    db2.execSQL("CREATE TABLE IF NOT EXISTS [" + tableName + "](ZCSUBFORM_TABLE_NAMES text PRIMARY KEY)");
                } catch (Exception e) {
                }
            }
            for (int i = 0; i < fields.size(); i++) {
                FormField field = (FormField) fields.get(i);
                String _rowName = field.linkName + "_" + field.fieldId;
                if (!hasColumn(q, _rowName)) {
                    // The new column is added before findPreviousColumn runs, so the new name is
                    // in the column list; findPreviousColumn receives that name and skips it.
                    db.execSQL("ALTER TABLE [" + q + "] ADD COLUMN [" + _rowName + "] text;");
                    // Carry data over from the column the field used before.
                    String _oldrowname = findPreviousColumn(field, q, _rowName);
                    if (_oldrowname != null) {
                        // Copies the old column into the new one for every row; the old column
                        // itself stays in place.
                        db.execSQL("UPDATE [" + q + "] SET [" + _rowName + "] = [" + _oldrowname + "]");
                    }
                }
                if (field.type == FieldType3.SUB_FORM) {
                    FormTemplate subformField = field.subForm;
                    String tableName2 = subformHashTableName(form.getAppLinkName(), form.getAppOwner(), compLinkName);
                    String subformTableName = buildFormTableName(form.getAppLinkName(), form.getAppOwner(), compLinkName, subformField.linkName);
                    SupportSQLiteDatabase db3 = this.dbManager.getWritableDb();
                    try {
                        ContentValues values = new ContentValues();
                        values.put("ZCSUBFORM_TABLE_NAMES", subformTableName);
                        db3.insert("[" + tableName2 + "]", 4, values);
                    } catch (Exception e2) {
                    }
                    // The recursion passes this form as parent, so the subform's table is
                    // zcOfflineForm_<app>_<owner>_<form>_<subform>, the same name stored in the
                    // hash table above.
                    createOfflineFormTables(subformField, true, form);
                }
            }
            if (!hasColumn(q, "ZC_FORM_HIDDEN_FIELDS")) {
                db.execSQL("ALTER TABLE [" + q + "] ADD COLUMN ZC_FORM_HIDDEN_FIELDS text");
            }
            if (!hasColumn(q, "ZC_FORM_DISABLED_FIELDS")) {
                db.execSQL("ALTER TABLE [" + q + "] ADD COLUMN ZC_FORM_DISABLED_FIELDS text");
            }
            // Subform tables get no ZC_GEO_LOCATION or ZC_ADDED_TIME column.
            if (!isSubForm) {
                if (!hasColumn(q, "ZC_GEO_LOCATION")) {
                    db.execSQL("ALTER TABLE [" + q + "] ADD COLUMN ZC_GEO_LOCATION text");
                }
            }
            String[] errorColumnNames = new String[5];
            errorColumnNames[0] = "ZC_ERROR_MES";
            errorColumnNames[1] = "ZC_FORM_TYPE";
            errorColumnNames[2] = "ZC_APP_OWNER";
            errorColumnNames[3] = "ZC_APP_LINK_NAME";
            errorColumnNames[4] = "ZC_SYNC_STATUS";
            for (String errorColumn : errorColumnNames) {
                if (!hasColumn(q, errorColumn)) {
                    db.execSQL("ALTER TABLE [" + q + "] ADD COLUMN " + errorColumn + " text;");
                }
            }
            if (!isSubForm && !hasColumn(q, "ZC_ADDED_TIME")) {
                db.execSQL("ALTER TABLE [" + q + "] ADD COLUMN ZC_ADDED_TIME text");
            }
        } catch (SQLException e3) {
            Log.e("APP_DB", "Offline-Storing: " + e3.getMessage());
        }
    }

    /**
     * True when offline_form_components has a row for this table name; an error gives false.
     */
    public final boolean isComponentOffline(String compTableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        boolean isOffline = false;
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT * FROM [offline_form_components] WHERE TABLE_NAME=?", new String[]{compTableName});
            if (cursor.getCount() > 0) {
                isOffline = true;
            }
            return isOffline;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(cursor);
        }
    }

    public final void deleteViewDetails(String tableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        try {
            db.delete("view_details", "TABLE_NAME = ?", new String[]{tableName});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WHERE 1=0 returns no rows but still fails for a missing table, so a successful query alone
     * shows that the table exists.
     */
    public final boolean tableExists(String tableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor;
        try {
            cursor = db.query("SELECT * FROM [" + tableName + "] WHERE 1=0");
        } catch (Exception e) {
            return false;
        }
        closeQuietly(cursor);
        return true;
    }

    /**
     * Drops each lookup table selected from lookup_synced_details and deletes its app_tables_list
     * row for this owner and app. The lookup_synced_details rows themselves stay.
     */
    public final void deleteLookupSyncedTables(String appOwner, String appLinkName, String selection, String[] selectionArgs) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = QueryHelper.queryColumns(db, "lookup_synced_details", new String[]{"TABLE_NAME"}, selection, selectionArgs);
            while (cursor.moveToNext()) {
                String tableName = cursor.getString(0);
                dropTable(tableName);
                String[] deleteArgs = {appOwner, appLinkName, tableName};
                db.delete("app_tables_list", "APP_OWNER=? AND APP_LINK_NAME=? AND TABLE_NAME=?", deleteArgs);
            }
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Returns the choices as index to {key, value}, ordered by value ignoring case.
     * filterCaseCriteria goes into the WHERE clause as raw SQL. An error returns the choices read
     * so far.
     */
    public final HashMap getLookupChoices(FormTemplate form, FormField lookupField, String appLinkName, String filterCaseCriteria) {
        String tableName = StringFormatter.concat3("[", buildLookupTableName(lookupField, form.linkName, appLinkName, form.getAppOwner()), "]");
        String query = (filterCaseCriteria != null && filterCaseCriteria.length() > 0) ? StringFormatter.concat5("SELECT zclookup_key, zclookup_value FROM ", tableName, " WHERE ", filterCaseCriteria, " ORDER BY zclookup_value COLLATE NOCASE") : StringFormatter.concat3("SELECT zclookup_key, zclookup_value FROM ", tableName, " ORDER BY zclookup_value COLLATE NOCASE");
        HashMap tempMap = new HashMap();
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HashMap tempMap2 = new HashMap();
                tempMap2.put("key", cursor.getString(0));
                tempMap2.put("value", cursor.getString(1));
                tempMap.put(Integer.valueOf(count), tempMap2);
                count++;
                cursor.moveToNext();
            }
            return tempMap;
        } catch (Exception e) {
            return tempMap;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Same as deleteLookupSyncedTables, but over the tables listed in offline_form_components.
     */
    public final void deleteComponentTables(String appOwner, String appLinkName, String selection, String[] selectionArgs) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = QueryHelper.queryColumns(db, "offline_form_components", new String[]{"TABLE_NAME"}, selection, selectionArgs);
            while (cursor.moveToNext()) {
                String tableName = cursor.getString(0);
                dropTable(tableName);
                String[] deleteArgs = {appOwner, appLinkName, tableName};
                db.delete("app_tables_list", "APP_OWNER=? AND APP_LINK_NAME=? AND TABLE_NAME=?", deleteArgs);
            }
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Builds one filtered, sorted, paged query over a report's local table and returns its rows
     * column by column. The WHERE clause grows in steps that each append SQL and arguments
     * together: multi-select criteria, field criteria, quick filters, then the selected category.
     * It also sets the report's filledValueCount when that is -2, and its totalRecordCount.
     */
    public final HashMap queryRecords(FormFieldFormatterAlias report, ArrayList columns, String tableName, ComponentTypeAlias selectedCategory, int startIndex, int limit) {
        HashMap result = new HashMap<>();
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        ArrayList fields = report.getFields();
        StringBuffer selection = new StringBuffer();
        ArrayList selectionArgs = new ArrayList<>();
        ArrayList filterFields = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            FormField3 field = (FormField3) fields.get(i);
            // A field qualifies when it carries a criterion or has sub fields that do.
            if (field.layout != null || ReportUtils.hasFilterSubFields(field)) {
                filterFields.add(field);
            }
        }
        // Multi-select values live in a side table; resolve matching record ids first.
        for (int i = 0; i < filterFields.size(); i++) {
            FormField3 field = (FormField3) filterFields.get(i);
            if (FieldTypeUtil.isMultiSelect(field.type)) {
                String[] recIdColumn = {"REC_ID"};
                StringBuilder multiSelection = new StringBuilder("MULTI_SEL_VAL LIKE ?");
                ArrayList filterValues = getFilterValues(field, tableName);
                ArrayList matchedIds = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // One LIKE per filter value, joined with OR, so values %a% and %b% match
                    // REC_IDs whose MULTI_SEL_VAL contains either.
                    for (int j = 1; j < filterValues.size(); j++) {
                        multiSelection.append(" OR MULTI_SEL_VAL LIKE ?");
                    }
                    cursor = QueryHelper.queryLimited(db, "[" + tableName + "_" + field.key + "]", recIdColumn, multiSelection.toString(), (String[]) filterValues.toArray(new String[filterValues.size()]), null, null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        matchedIds.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                    if (!selection.toString().isEmpty()) {
                        selection.append(" AND ");
                    }
                    selection.append("(");
                    for (int j = 0; j < matchedIds.size(); j++) {
                        selection.append("REC_ID = ?");
                        selectionArgs.add((String) matchedIds.get(j));
                        if (j != matchedIds.size() - 1) {
                            selection.append(" OR ");
                        }
                    }
                    // With no matching ids a single REC_ID = ? with an empty argument fills the
                    // group, so the parentheses are never empty.
                    if (matchedIds.size() == 0) {
                        selection.append("REC_ID = ?");
                        selectionArgs.add("");
                    }
                    selection.append(")");
                } finally {
                    closeQuietly(cursor);
                }
            }
        }
        // Field and sub field criteria go through appendFilterCondition, which skips the
        // multi-select fields handled above.
        for (int i = 0; i < filterFields.size(); i++) {
            FormField3 field = (FormField3) filterFields.get(i);
            appendFilterCondition(field, selection, selectionArgs, tableName);
            if (ReportUtils.hasFilterSubFields(field)) {
                for (FormField3 child : (List<FormField3>) field.children) {
                    appendFilterCondition(child, selection, selectionArgs, tableName);
                }
            }
        }
        // Quick filters group the selected option values by column; values of one column are
        // joined with OR and columns with AND.
        ArrayList filterGroups = report.getFilters();
        if (filterGroups.size() > 0) {
            HashMap selectedValues = new HashMap<>();
            for (int i = 0; i < filterGroups.size(); i++) {
                FilterGroup group = (FilterGroup) filterGroups.get(i);
                ArrayList options = group.options;
                for (int j = 0; j < options.size(); j++) {
                    FilterOption option = (FilterOption) options.get(j);
                    if (option.isSelected) {
                        String columnName = group.columnName;
                        List valueList = (List) selectedValues.get(columnName);
                        if (valueList == null) {
                            valueList = new ArrayList<>();
                            selectedValues.put(columnName, valueList);
                        }
                        valueList.add(option.value);
                        selectedValues.put(columnName, valueList);
                    }
                }
            }
            if (!selection.toString().isEmpty() && selectedValues.size() > 0) {
                selection.append(" AND ");
            }
            int entryIndex = 0;
            for (Map.Entry entry : (Set<Map.Entry>) selectedValues.entrySet()) {
                String key = (String) entry.getKey();
                boolean isDate = false;
                boolean isMultiSelect = false;
                // The column's field decides the comparison: DATE and DATE_TIME as a month range,
                // multi-select as a substring LIKE, anything else as IS ?.
                for (int j = 0; j < fields.size(); j++) {
                    FormField3 field = (FormField3) fields.get(j);
                    FieldType3 type = field.type;
                    if (field.key.equals(key) && (type.equals(FieldType3.DATE) || type.equals(FieldType3.DATE_TIME))) {
                        isDate = true;
                        break;
                    }
                    if (field.key.equals(key) && FieldTypeUtil.isMultiSelect(type)) {
                        isMultiSelect = true;
                        break;
                    }
                }
                List value = (List) entry.getValue();
                selection.append("(");
                for (int k = 0; k < value.size(); k++) {
                    if (isDate) {
                        selection.append(StringFormatter.concat5("(CAST([", key, "] as REAL) >= ? AND CAST([", key, "] as REAL) <= ?)"));
                        // Values look like "MMM - yyyy"; the range covers the whole month.
                        String[] monthYear = ((String) value.get(k)).split(" - ");
                        // Uses the device's default zone and locale, not the view's. For Mar - Y
                        // the range runs from the 1st at 00:00:00 to the 31st at 23:59:59, with
                        // milliseconds 0 because the calendar is rebuilt from the parsed date.
                        Calendar cal = Calendar.getInstance();
                        cal.clear();
                        DateFormat monthFormat = new SimpleDateFormat("MMM/yyyy");
                        try {
                            Date date = monthFormat.parse(new StringBuilder().append(monthYear[0]).append("/").append(monthYear[1]).toString());
                            cal.setTime(date);
                            int firstDay = cal.getActualMinimum(5);
                            int lastDay = cal.getActualMaximum(5);
                            cal.clear();
                            cal.setTime(date);
                            cal.set(5, firstDay);
                            selectionArgs.add("" + cal.getTimeInMillis());
                            cal.clear();
                            cal.setTime(date);
                            cal.set(5, lastDay);
                            cal.set(11, 23);
                            cal.set(12, 59);
                            cal.set(13, 59);
                            selectionArgs.add("" + cal.getTimeInMillis());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // The placeholders are already written, so each still gets a value.
                            selectionArgs.add("");
                            selectionArgs.add("");
                        }
                    } else if (isMultiSelect) {
                        selection.append("[" + key + "] LIKE ?");
                        selectionArgs.add("%" + (String) value.get(k) + "%");
                    } else {
                        // IS ? behaves like = for a non-null argument.
                        selection.append("[" + key + "] IS ?");
                        selectionArgs.add((String) value.get(k));
                    }
                    if (k != value.size() - 1) {
                        selection.append(" OR ");
                    }
                }
                selection.append(")");
                if (entryIndex != selectedValues.size() - 1) {
                    selection.append(" AND ");
                }
                entryIndex++;
            }
        }
        // The report's own sort fields win; the defaults apply only when it has none.
        List sortFields = report.sortFields;
        if (sortFields.size() == 0 && report.defaultSortFields.size() > 0) {
            sortFields = report.defaultSortFields;
        }
        StringBuffer orderBy = new StringBuffer();
        if (sortFields.size() > 0) {
            for (int i = 0; i < sortFields.size(); i++) {
                String direction;
                if (!((FormField3) sortFields.get(i)).sortAscending) {
                    direction = "DESC";
                } else {
                    direction = "ASC";
                }
                FieldType3 type = ((FormField3) sortFields.get(i)).type;
                // Numeric columns sort by value through CAST. Every column uses NOCASE, so text
                // sorts ignoring case.
                if (FieldTypeUtil.isNumeric(type)) {
                    orderBy.append("CAST([" + ((FormField3) sortFields.get(i)).key + "] as REAL) COLLATE NOCASE " + direction);
                } else {
                    orderBy.append("[" + ((FormField3) sortFields.get(i)).key + "] COLLATE NOCASE " + direction);
                }
                if (i != sortFields.size() - 1) {
                    orderBy.append(",");
                }
            }
        }
        // Group-by columns follow the sort columns in the same ORDER BY list, as in [name] COLLATE
        // NOCASE ASC,[region] COLLATE NOCASE DESC.
        ArrayList groupFields = report.groupByFields;
        if (groupFields.size() > 0) {
            if (!orderBy.toString().isEmpty()) {
                orderBy.append(",");
            }
            for (int i = 0; i < groupFields.size(); i++) {
                String direction;
                if (!((FormField3) groupFields.get(i)).groupAscending) {
                    direction = "DESC";
                } else {
                    direction = "ASC";
                }
                FieldType3 type = ((FormField3) groupFields.get(i)).type;
                if (FieldTypeUtil.isNumeric(type)) {
                    orderBy.append("CAST([" + ((FormField3) groupFields.get(i)).key + "] as REAL) COLLATE NOCASE " + direction);
                } else {
                    orderBy.append("[" + ((FormField3) groupFields.get(i)).key + "] COLLATE NOCASE " + direction);
                }
                if (i != groupFields.size() - 1) {
                    orderBy.append(",");
                }
            }
        }
        String orderByText;
        if (!orderBy.toString().isEmpty()) {
            orderByText = orderBy.toString();
        } else {
            orderByText = null;
        }
        int columnCount = columns.size();
        String[] projection = new String[columnCount];
        for (int i = 0; i < columns.size(); i++) {
            projection[i] = ViewAndMathUtils.appendAndBuild(new StringBuilder("["), (String) columns.get(i), "]");
        }
        // A selected category adds = ? on the category column. For ZC_OTHER it adds != ? for every
        // other category, joined with AND.
        if (selectedCategory != null) {
            String categoryValue = selectedCategory.value;
            if (report instanceof CategorizedView) {
                if (!selection.toString().isEmpty()) {
                    selection.append(" AND ");
                }
                selection.append("(");
                if (categoryValue.equals("ZC_OTHER")) {
                    CategorizedView categorizedView = (CategorizedView) report;
                    ArrayList otherCategories = new ArrayList<>(categorizedView.categories);
                    otherCategories.remove(selectedCategory);
                    for (int i = 0; i < otherCategories.size(); i++) {
                        ComponentTypeAlias category = (ComponentTypeAlias) otherCategories.get(i);
                        if (category != selectedCategory) {
                            selection.append("[");
                            selection.append(categorizedView.categoryColumn);
                            selection.append("]");
                            selection.append(" != ?");
                            selectionArgs.add(category.value);
                            if (i != otherCategories.size() - 1) {
                                selection.append(" AND ");
                            }
                        }
                    }
                } else {
                    selection.append("[");
                    selection.append(((CategorizedView) report).categoryColumn);
                    selection.append("]");
                    selection.append(" = ?");
                    selectionArgs.add(categoryValue);
                }
                selection.append(")");
            }
        }
        // startIndex -1 continues after the records the report already holds. limit -1 gives 5000
        // for calendar and timeline, 500 for map and 50 otherwise.
        if (startIndex == -1) {
            startIndex = ReportUtils.getRecords(report).size();
        }
        if (limit == -1) {
            ComponentType type = report.type;
            if (type != ComponentType.CALENDAR && type != ComponentType.TIMELINE) {
                if (type == ComponentType.MAP) {
                    limit = 500;
                } else {
                    limit = 50;
                }
            } else {
                limit = 5000;
            }
        }
        Cursor cursor = null;
        try {
            if (selection.toString().isEmpty()) {
                // The limit text is offset,count, so 50,50 asks for the second page of 50.
                cursor = QueryHelper.queryLimited(db, "[" + tableName + "]", projection, null, null, orderByText, startIndex + "," + limit);
            } else {
                String[] args = (String[]) selectionArgs.toArray(new String[selectionArgs.size()]);
                cursor = QueryHelper.queryLimited(db, "[" + tableName + "]", projection, selection.toString(), args, orderByText, startIndex + "," + limit);
            }
            // Result is keyed by column name, each holding row index -> value.
            for (int col = 0; col < cursor.getColumnCount(); col++) {
                // The cursor is walked once per column, so three columns over ten rows take three
                // passes. result[name] then maps 0 to the first row's name, 1 to the second's and
                // so on.
                cursor.moveToFirst();
                HashMap columnValues = new HashMap<>();
                int row = 0;
                while (!cursor.isAfterLast()) {
                    columnValues.put(row, cursor.getString(col));
                    row++;
                    cursor.moveToNext();
                }
                result.put(cursor.getColumnName(col), columnValues);
            }
        } finally {
            closeQuietly(cursor);
        }
        // -2 requests a count of non-empty cells over all matching rows without paging, ignoring
        // REC_ID. The count is stored in finally, even if the query fails.
        if (report.filledValueCount == -2) {
            Cursor valueCursor = null;
            int filledCount = 0;
            try {
                if (selection.toString().isEmpty()) {
                    valueCursor = QueryHelper.queryLimited(db, "[" + tableName + "]", projection, null, null, orderByText, null);
                } else {
                    String[] args = (String[]) selectionArgs.toArray(new String[selectionArgs.size()]);
                    valueCursor = QueryHelper.queryLimited(db, "[" + tableName + "]", projection, selection.toString(), args, orderByText, null);
                }
                valueCursor.moveToFirst();
                // Cells are counted only when the cursor returned as many columns as requested.
                if (valueCursor.getColumnCount() == columnCount) {
                    while (!valueCursor.isAfterLast()) {
                        for (int i = 0; i < columnCount; i++) {
                            if (!projection[i].equals("[REC_ID]") && !projection[i].equals("REC_ID")) {
                                String text = valueCursor.getString(i);
                                if (text != null && !text.isEmpty()) {
                                    filledCount++;
                                }
                            }
                        }
                        valueCursor.moveToNext();
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                report.filledValueCount = filledCount;
                closeQuietly(valueCursor);
            }
        }
        int totalCount;
        Cursor countCursor = null;
        try {
            if (selection.toString().isEmpty()) {
                countCursor = QueryHelper.queryLimited(db, "[" + tableName + "]", new String[]{"count(*)"}, null, null, orderByText, null);
            } else {
                String[] args = (String[]) selectionArgs.toArray(new String[selectionArgs.size()]);
                countCursor = QueryHelper.queryLimited(db, "[" + tableName + "]", new String[]{"count(*)"}, selection.toString(), args, orderByText, null);
            }
            // -1 marks a count that could not be read.
            totalCount = countCursor.moveToFirst() ? countCursor.getInt(0) : -1;
        } catch (SQLException e) {
            e.printStackTrace();
            totalCount = -1;
        } finally {
            closeQuietly(countCursor);
        }
        // Cache tables leave the report's totalRecordCount unchanged.
        if (!tableName.startsWith("zcViewCache_")) {
            report.totalRecordCount = totalCount;
        }
        return result;
    }

    /**
     * Same as deleteLookupSyncedTables, but over the tables listed in view_details.
     */
    public final void deleteViewTables(String appOwner, String appLinkName, String selection, String[] selectionArgs) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = QueryHelper.queryColumns(db, "view_details", new String[]{"TABLE_NAME"}, selection, selectionArgs);
            while (cursor.moveToNext()) {
                String tableName = cursor.getString(0);
                dropTable(tableName);
                String[] deleteArgs = {appOwner, appLinkName, tableName};
                db.delete("app_tables_list", "APP_OWNER=? AND APP_LINK_NAME=? AND TABLE_NAME=?", deleteArgs);
            }
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Returns column to value for the row with this ZC_REC_ID, skipping the table's first column,
     * which is ZC_REC_ID in tables from createOfflineFormTables. No row gives an empty map, and a
     * column missing from the row maps to an empty string.
     */
    public final HashMap getRecordValues(String tableName, String recId) {
        HashMap returnValueMap = new HashMap();
        SupportSQLiteDatabase mOfflineDbHelper = this.dbManager.getWritableDb();
        Cursor c = null;
        Cursor mCurTableInfo = null;
        try {
            c = mOfflineDbHelper.query("select * from [" + tableName + "] WHERE ZC_REC_ID=?", new String[]{recId});
            mCurTableInfo = mOfflineDbHelper.query("PRAGMA table_info([" + tableName + "])");
            mCurTableInfo.moveToFirst();
            mCurTableInfo.moveToNext();
            c.moveToFirst();
            if (c.moveToFirst()) {
                while (!mCurTableInfo.isAfterLast()) {
                    String columnName = mCurTableInfo.getString(1);
                    int columnIndex = c.getColumnIndex(columnName);
                    returnValueMap.put(columnName, columnIndex != -1 ? c.getString(columnIndex) : "");
                    mCurTableInfo.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(c);
            closeQuietly(mCurTableInfo);
        }
        return returnValueMap;
    }

    /**
     * Returns the number of deleted rows; SQL errors propagate.
     */
    public final int deleteComponentEntry(String compTableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        return db.delete("[offline_form_components]", "TABLE_NAME=?", new String[]{compTableName});
    }

    public final void deleteSetupEntry(AppDetails app, ViewComponent component) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        String appOwner = app.owner;
        String appLinkname = app.linkName;
        String compLinkName = component.linkName;
        String[] deleteArgs = {appOwner, appLinkname, compLinkName};
        try {
            db.delete("offline_setup_table", "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=?", deleteArgs);
        } catch (SQLException e) {
            Log.e("DB Helper", e.getMessage());
        }
    }

    /**
     * Deletes the row only when both its id and its sync status match.
     */
    public final void deleteEntry(String tableName, String recId, String status) {
        SupportSQLiteDatabase mOfflineDbHelper = this.dbManager.getWritableDb();
        try {
            String[] strArray = {recId, status};
            mOfflineDbHelper.delete("[" + tableName + "]", "ZC_REC_ID = ? AND ZC_SYNC_STATUS = ?", strArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the input into bytes and writes them to filePath: byte arrays as given, bitmaps as PNG
     * at quality 100 when isGraph and JPEG at 70 otherwise, and streams read in full. The file is
     * opened even when no bytes were obtained, so it ends up empty; only a path that cannot be
     * opened skips writing.
     */
    public final void saveFile(Object bytes, String filePath, boolean isGraph) {
        byte[] byteContent;
        if (bytes instanceof byte[]) {
            byteContent = (byte[]) bytes;
        } else if (bytes instanceof Bitmap) {
            ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
            if (isGraph) {
                ((Bitmap) bytes).compress(Bitmap.CompressFormat.PNG, 100, bitmapStream);
            } else {
                ((Bitmap) bytes).compress(Bitmap.CompressFormat.JPEG, 70, bitmapStream);
            }
            byteContent = bitmapStream.toByteArray();
        } else {
            try {
                InputStream input = (InputStream) bytes;
                // A ByteArrayInputStream reports all its remaining bytes through available, so one
                // read gets them. Other streams are copied in 1024-byte chunks until read returns
                // -1.
                if (input instanceof ByteArrayInputStream) {
                    int available = input.available();
                    byte[] buffer = new byte[available];
                    input.read(buffer, 0, available);
                    byteContent = buffer;
                } else if (input != null) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer, 0, 1024);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    byteContent = output.toByteArray();
                } else {
                    byteContent = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                byteContent = null;
            }
        }
        FileOutputStream stream;
        try {
            stream = new FileOutputStream(new File(filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        BufferedOutputStream bos = new BufferedOutputStream(stream);
        try {
            if (byteContent != null) {
                bos.write(byteContent);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream also closes the file stream. The second close and any
            // failure in this block are ignored.
            try {
                bos.flush();
                bos.close();
                stream.close();
            } catch (Exception e) {
            }
        }
    }

    public final void deleteRow(String tableName, String recId) {
        SupportSQLiteDatabase mOfflineDbHelper = this.dbManager.getWritableDb();
        try {
            String[] strArray = {recId};
            mOfflineDbHelper.delete("[" + tableName + "]", "ZC_REC_ID = ?", strArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void markCompletionViewed(String tableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        String[] args = {tableName};
        ContentValues values = new ContentValues();
        values.put("IS_COMPLETION_VIEWED_BY_USER", "true");
        try {
            db.update("view_details", 0, values, "TABLE_NAME=?", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the table in its own transaction. Inside clearOfflineData this nests in the outer
     * transaction, so a rollback there also undoes the drop. Errors are printed and ignored.
     */
    public final void dropTable(String tableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        db.beginTransaction();
        try {
            String tempTable = "DROP TABLE IF EXISTS [" + tableName + "]";
            db.execSQL(tempTable);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public final void updateDownloadRequestTime(long lastRequestTime, String tableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        String[] args = {tableName};
        ContentValues values = new ContentValues();
        values.put("ONE_DOWNLOAD_REQUEST_TIME", "" + lastRequestTime);
        try {
            db.update("view_details", 0, values, "TABLE_NAME=?", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts entries with status 1 by loading them; a query failure propagates.
     */
    public final int getFailedEntryCount() {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = db.query("select * from offline_form_entries_details WHERE ZC_SYNC_STATUS = 1");
            return cursor != null ? cursor.getCount() : 0;
        } finally {
            closeQuietly(cursor);
        }
    }

    public final void updateViewCriteria(String tableName, String criteria) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        String[] args = {tableName};
        ContentValues values = new ContentValues();
        values.put("CRITERIA", criteria);
        try {
            db.update("view_details", 0, values, "TABLE_NAME=?", args);
        } catch (Exception e) {
            Log.e("DB Helper", "Exception in updating view details :: " + e.getMessage());
        }
    }

    /**
     * Builds the shortcut target from its app_shortcuts_id_map_tbl row, or returns null when the
     * id is unknown. An ENVIRONMENT other than development, stage or production throws
     * IllegalArgumentException, which reaches the caller because only SQLException is caught.
     */
    public final ActionInvoker3 getShortcutInfo(String shortcutId) {
        SupportSQLiteDatabase mOfflineDbHelper = this.dbManager.getWritableDb();
        Cursor cur = null;
        ActionInvoker3 result = null;
        try {
            cur = mOfflineDbHelper.query("SELECT * FROM app_shortcuts_id_map_tbl WHERE SHORTCUT_ID=?", new String[]{shortcutId});
            cur.moveToFirst();
            if (!cur.isAfterLast()) {
                String appOwner = cur.getString(cur.getColumnIndex("APP_OWNER"));
                String appLinkName = cur.getString(cur.getColumnIndex("APP_LINK_NAME"));
                String compLinkName = cur.getString(cur.getColumnIndex("COMP_LINK_NAME"));
                String compDispName = cur.getString(cur.getColumnIndex("COMP_DISP_NAME"));
                String environment = cur.getString(cur.getColumnIndex("ENVIRONMENT"));
                Environment3 env;
                switch (environment) {
                    case "development":
                        env = Environment3.DEVELOPMENT;
                        break;
                    case "stage":
                        env = Environment3.STAGE;
                        break;
                    case "production":
                        env = Environment3.PRODUCTION;
                        break;
                    default:
                        throw new IllegalArgumentException("Db value mismatch");
                }
                result = new ActionInvoker3(env, shortcutId, appOwner, appLinkName, compLinkName, compDispName);
            }
            return result;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(cur);
        }
    }

    public final void updateLastMetaFetchTime(String appLinkName, String appOwner, String compLinkName, String compId, long lastFetchTime) {
        SupportSQLiteDatabase mOfflineDbHelper = this.dbManager.getWritableDb();
        // The update matches on owner, app, component link name and COMP_ID, so a row with another
        // COMP_ID is left alone.
        String[] strArray = {appOwner, appLinkName, compLinkName, compId};
        ContentValues values = new ContentValues();
        values.put("LAST_META_FETCH_TIME", Long.toString(lastFetchTime));
        try {
            mOfflineDbHelper.update("offline_form_components", 0, values, "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=? AND COMP_ID=?", strArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateStoredOffline(String appLinkName, String appOwner, String compLinkName, String compId, boolean isStoredOffline) {
        SupportSQLiteDatabase mOfflineDbHelper = this.dbManager.getWritableDb();
        // Same four-column match as updateLastMetaFetchTime; the flag is stored as the text true
        // or false, which loadOfflineAppComponents parses back.
        String[] strArray = {appOwner, appLinkName, compLinkName, compId};
        ContentValues values = new ContentValues();
        values.put("IS_STORED_OFFLINE", Boolean.toString(isStoredOffline));
        try {
            mOfflineDbHelper.update("offline_form_components", 0, values, "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=? AND COMP_ID=?", strArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets COMP_SYNC_STATUS, which getOfflineEntryStats returns as specific_comp_last_sync_status.
     */
    public final void updateComponentSyncStatus(int syncStatus, String appLinkName, String appOwner, String compLinkName) {
        SupportSQLiteDatabase mOfflineDbHelper = this.dbManager.getWritableDb();
        Log.e("DB Helper", "updateFormComponentSyncStatus: syncStatus to update - " + syncStatus + " for compLinkName - " + compLinkName);
        try {
            String[] strArray = {appLinkName, appOwner, compLinkName};
            ContentValues values = new ContentValues();
            values.put("COMP_SYNC_STATUS", Integer.valueOf(syncStatus));
            mOfflineDbHelper.update("offline_form_components", 0, values, "APP_LINK_NAME=? AND APP_OWNER=? AND COMP_LINK_NAME=?", strArray);
        } catch (Exception ex) {
            Log.e("DB Helper", ObjectUtils.startBuilderWithInt(syncStatus, "updateFormComponentSyncStatus: exception while updating sync status for compLinkName - ", compLinkName, " with syncStatus - ", " exception - ").append(ex.getMessage()).toString());
            ex.printStackTrace();
        }
    }

    /**
     * Returns the newest view_details row for the table as a map, or null when there is none or
     * reading fails. Many columns are read by positions 0 to 17, so those depend on the table's
     * column order. IS_VIEWED_BY_USER repeats IS_COMPLETION_VIEWED_BY_USER.
     */
    public final HashMap getViewDetails(String tableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        HashMap tempMap = null;
        Cursor cursor = null;
        try {
            cursor = QueryHelper.query(db, "view_details", null, "TABLE_NAME=?", new String[]{tableName}, "TIME_STAMP DESC");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                tempMap = new HashMap();
                tempMap.put("COMP_LINK_NAME", cursor.getString(5));
                tempMap.put("VIEW_DISP_NAME", cursor.getString(1));
                tempMap.put("TABLE_NAME", cursor.getString(0));
                tempMap.put("VIEW_LINK_ID", cursor.getString(cursor.getColumnIndex("VIEW_LINK_ID")));
                tempMap.put("APP_OWNER", cursor.getString(4));
                tempMap.put("APP_LINK_NAME", cursor.getString(3));
                tempMap.put("APP_DISP_NAME", cursor.getString(6));
                tempMap.put("DATE_FORMAT", cursor.getString(7));
                tempMap.put("TIME_ZONE", cursor.getString(8));
                tempMap.put("CUSTOM_FILTER_ID", cursor.getString(10));
                tempMap.put("CUSTOM_FILTER_NAME", cursor.getString(11));
                tempMap.put("STATUS", cursor.getString(9));
                tempMap.put("START_INDEX", cursor.getString(12));
                tempMap.put("TOTAL_RECORDS_COUNT", cursor.getString(cursor.getColumnIndex("TOTAL_RECORDS_COUNT")));
                tempMap.put("DOWNLOADED_COUNT", cursor.getString(14));
                tempMap.put("TOTAL_COUNT", cursor.getString(13));
                tempMap.put("TIME_STAMP", cursor.getString(15));
                tempMap.put("SEARCH_CRITERIA", cursor.getString(16));
                tempMap.put("FILTER_CRITERIA", cursor.getString(17));
                tempMap.put("GROUP_BY_COLUMNS", cursor.getString(cursor.getColumnIndex("GROUP_BY_COLUMNS")));
                tempMap.put("IS_COMPLETION_VIEWED_BY_USER", cursor.getString(cursor.getColumnIndex("IS_COMPLETION_VIEWED_BY_USER")));
                tempMap.put("IS_VIEWED_BY_USER", cursor.getString(cursor.getColumnIndex("IS_COMPLETION_VIEWED_BY_USER")));
                tempMap.put("IS_USER_VIEWING_OFFLINE_VIEW", cursor.getString(cursor.getColumnIndex("IS_USER_VIEWING_OFFLINE_VIEW")));
                tempMap.put("ONE_DOWNLOAD_REQUEST_TIME", cursor.getString(cursor.getColumnIndex("ONE_DOWNLOAD_REQUEST_TIME")));
                tempMap.put("FILES_DOWNLOAD_STATUS", cursor.getString(cursor.getColumnIndex("FILES_DOWNLOAD_STATUS")));
                tempMap.put("NO_OF_FILES_DOWNLOADED", cursor.getString(cursor.getColumnIndex("NO_OF_FILES_DOWNLOADED")));
                tempMap.put("LAST_SYNCED_TIME", cursor.getString(cursor.getColumnIndex("LAST_SYNCED_TIME")));
                tempMap.put("IS_CARDVIEW", cursor.getString(cursor.getColumnIndex("IS_CARDVIEW")));
                tempMap.put("NEXT_RECORD_SET_CURSOR", cursor.getString(cursor.getColumnIndex("NEXT_RECORD_SET_CURSOR")));
                tempMap.put("CRITERIA", cursor.getString(cursor.getColumnIndex("CRITERIA")));
                tempMap.put("IS_OFFLINE_SUPPORTED", cursor.getString(cursor.getColumnIndex("IS_OFFLINE_SUPPORTED")));
            }
        } catch (Exception e) {
            Log.e(e.getClass().getSimpleName(), e.getMessage());
        } finally {
            closeQuietly(cursor);
        }
        return tempMap;
    }

    /**
     * Updates one column of the record with this ZC_REC_ID; errors are printed only.
     */
    public final void updateRecordValue(String tableName, String value, String columnName, String recId) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        try {
            ContentValues values = new ContentValues();
            values.put(columnName, value);
            db.update("[" + tableName + "]", 0, values, "ZC_REC_ID=?", new String[]{recId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates one column of the rows in tableName whose TABLE_NAME equals viewTableName, as in the
     * view_details table.
     */
    public final void updateViewValue(String tableName, String value, String columnName, String viewTableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        try {
            ContentValues values = new ContentValues();
            values.put(columnName, value);
            db.update("[" + tableName + "]", 0, values, "TABLE_NAME=?", new String[]{viewTableName});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file into an array sized from its length, looping because one read may
     * return fewer bytes. An IO error returns null.
     */
    public final byte[] readFileBytes(String filePath) {
        byte[] returnValue = null;
        try {
            File f = new File(filePath);
            FileInputStream is = new FileInputStream(f);
            byte[] b = new byte[(int) f.length()];
            int offset = 0;
            int numread;
            while (offset < b.length && (numread = is.read(b, offset, b.length - offset)) >= 0) {
                offset += numread;
            }
            is.close();
            returnValue = b;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * True only when the view row's IS_USER_VIEWING_OFFLINE_VIEW is true; no row or an error gives
     * false.
     */
    public final boolean isUserViewingOffline(String tableName) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        Cursor cursor = null;
        try {
            cursor = QueryHelper.query(db, "view_details", null, "TABLE_NAME=?", new String[]{tableName}, null);
            if (!cursor.moveToNext()) {
                return false;
            }
            return Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("IS_USER_VIEWING_OFFLINE_VIEW")));
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Returns the apps that have matching setup rows, each with its components attached and their
     * setup type and status taken from the row. The filters follow hasSetupEntries, but info must
     * not be null here.
     */
    public final Collection getOfflineSetupEntries(ChangeInfo info) {
        SupportSQLiteDatabase db = this.dbManager.getWritableDb();
        LinkedHashMap compsGroupedByApp = new LinkedHashMap();
        String whereClause = "";
        int initiatedBy = info.initiator;
        if (initiatedBy == 1) {
            whereClause = "IS_INITIATED_BY_USER='1'";
        } else if (initiatedBy == 2) {
            whereClause = "IS_INITIATED_BY_USER='0'";
        }
        int type = info.setupType;
        if (type == 1) {
            if (!whereClause.isEmpty()) {
                whereClause = whereClause.concat(" AND ");
            }
            whereClause = whereClause.concat("TYPE=0");
        } else if (type == 2) {
            if (!whereClause.isEmpty()) {
                whereClause = whereClause.concat(" AND ");
            }
            whereClause = whereClause.concat("TYPE=1");
        }
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT APP_OWNER, APP_LINK_NAME, COMP_LINK_NAME, COMP_TYPE as FALLBACK_COMP_TYPE, TYPE as SETUP_TYPE, STATUS, IS_INITIATED_BY_USER from 'offline_setup_table' as offline where ".concat(whereClause));
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    try {
                        String app_owner = cursor.getString(cursor.getColumnIndex("APP_OWNER"));
                        String app_link_name = cursor.getString(cursor.getColumnIndex("APP_LINK_NAME"));
                        String comp_link_name = cursor.getString(cursor.getColumnIndex("COMP_LINK_NAME"));
                        String fallbackCompType = cursor.getString(cursor.getColumnIndex("FALLBACK_COMP_TYPE"));
                        String appKey = app_owner + "@zc-sep@" + app_link_name;
                        AppDetails appDetails = (AppDetails) compsGroupedByApp.get(appKey);
                        ScrollListenerHolder scrollListenerHolder = this.dataAccess;
                        // Apps are grouped by owner@zc-sep@link in first-seen order, and the
                        // store's app object is used directly.
                        if (appDetails == null) {
                            appDetails = scrollListenerHolder.getAppStore().findApp(app_owner, app_link_name);
                            compsGroupedByApp.put(appKey, appDetails);
                        }
                        CacheEntry2 componentEntry = scrollListenerHolder.getComponentStore().findComponent(appDetails, comp_link_name);
                        ViewComponent currentComponent = (ViewComponent) componentEntry.value;
                        // A component of UNKNOWN type takes its type from the COMP_TYPE label
                        // saved in the setup row.
                        if (currentComponent.type == ComponentType.UNKNOWN) {
                            currentComponent.setType(PageTypeResolver.fromLabel(fallbackCompType));
                        }
                        String setupTypeString = cursor.getString(cursor.getColumnIndex("SETUP_TYPE"));
                        // Unparsable values fall back to setup type 0 and status 1.
                        int setupType = 0;
                        try {
                            setupType = Integer.parseInt(setupTypeString);
                        } catch (Exception ex) {
                        }
                        currentComponent.setupType = setupType;
                        String componentSyncStatusString = cursor.getString(cursor.getColumnIndex("STATUS"));
                        int componentSyncStatus = 1;
                        try {
                            componentSyncStatus = Integer.parseInt(componentSyncStatusString);
                        } catch (Exception ex) {
                        }
                        currentComponent.syncStatus = componentSyncStatus;
                        appDetails.addComponent(currentComponent);
                    } catch (Exception ex) {
                        Log.e("DB Helper", ex.getMessage());
                    }
                    cursor.moveToNext();
                }
            }
        } catch (SQLException e) {
            Log.e("DB Helper", e.getMessage());
        } catch (Exception ex2) {
            Log.e("DB Helper", ex2.getMessage());
        } finally {
            closeQuietly(cursor);
        }
        return compsGroupedByApp.values();
    }
}
