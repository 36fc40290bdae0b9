/*
 * Supplies the SQL text for one statement chosen by the index given at construction; the statement
 * is fixed for the object's lifetime because getSql reads only queryIndex. Most statements delete
 * rows from statistics, attachment, feedback, cache or token tables, and a few update retry or
 * failure counters. Callers must bind one value per question mark in the chosen text.
 */
package unnamed;

public final class DeleteQueries extends AbstractKeyTypeManager {

    public final int queryIndex;

    public DeleteQueries(CoroutineScope coroutineScope, int queryIndex) {
        super(coroutineScope);
        this.queryIndex = queryIndex;
    }

    @Override
    public final String getSql() {
        // Indices 0 to 28 map to explicit statements; any other value, including negatives, falls
        // through to the timestamp delete in the default case.
        switch (queryIndex) {
            case 0:
                return "DELETE FROM ANRStats WHERE syncFailedCounter >=?";
            case 1:
                return "DELETE FROM ANRStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            case 2:
                // The retry limit of 5 is written into the text, unlike the failure counter limits
                // above, which are bound parameters.
                return "DELETE FROM ANRStats WHERE retryCount >= 5";
            case 3:
                return "DELETE FROM AttachmentEntity WHERE feedbackRowId = ? AND syncFailedCounter >= 3";
            case 4:
                return "DELETE FROM AttachmentEntity where feedbackRowId =?";
            case 5:
                return "DELETE FROM CrashStats WHERE syncFailedCounter >= ?";
            case 6:
                return "DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            case 7:
                return "DELETE FROM CrashStats WHERE retryCount >= 5";
            case 8:
                // Has no WHERE clause, so every device row is reset, with ids cleared to empty
                // strings and type ids set to -1.
                return "UPDATE APPTICSDEVICEINFO SET isAnonDirty = 0, isDirty = 0, isValid = 0, deviceTypeId = -1, timeZoneId = -1, modelId = -1, osVersionId = -1, deviceId = '', anonymousId = '', flagTime = 0";
            case 9:
                return "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?";
            case 10:
                return "DELETE FROM EngagementStats WHERE rowId = ?";
            case 11:
                return "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?";
            case 12:
                return "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            case 13:
                return "DELETE FROM EngagementStats WHERE retryCount >= 5";
            case 14:
                // Lowers retryCount by one but never below zero, and binds the timestamp first and
                // the row id second.
                return "UPDATE EngagementStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp = ? WHERE rowId = ?";
            case 15:
                return "UPDATE EngagementStats SET lastAttemptTimestamp = ? WHERE rowId = ?";
            case 16:
                return "DELETE FROM FEEDBACKENTITY where rowId = ?";
            case 17:
                return "UPDATE HeatmapStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?";
            case 18:
                return "DELETE FROM HeatmapStats WHERE rowId = ?";
            case 19:
                return "DELETE FROM HeatmapStats WHERE syncFailedCounter >= ?";
            case 20:
                return "DELETE FROM HeatmapStats WHERE retryCount >= 5";
            case 21:
                return "UPDATE HeatmapStats SET lastAttemptTimestamp = ? WHERE rowId = ?";
            case 22:
                return "UPDATE HeatmapStats SET retryCount = 0, firstAttemptTimestamp = 0, lastAttemptTimestamp = ? WHERE rowId = ?";
            case 23:
                // Empties the whole table.
                return "DELETE FROM AppticsJwtInfo";
            case 24:
                return "DELETE FROM MICSCACHE WHERE ZUID = ?";
            case 25:
                // Uses a strict greater-than, so a row whose counter equals the bound value is
                // kept, whereas the other tables delete at equality.
                return "DELETE FROM NonFatalStats WHERE syncFailedCounter > ?";
            case 26:
                return "DELETE FROM NonFatalStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            case 27:
                return "DELETE FROM NonFatalStats WHERE retryCount >= 5";
            case 28:
                return "DELETE FROM PNStats WHERE syncFailedCounter >= ?";
            default:
                return "DELETE FROM PNStats WHERE timeStamp < ?";
        }
    }
}
