/*
 * Loads subform field state rows from subform_field_state_info into a map from recordId to list,
 * adding one SubformFieldStateInfo per row to the list of its record. A map with more than 999
 * keys is passed to ArgumentChecker.putInChunks with a function built from this loader and the
 * connection. Smaller maps use one SELECT with an IN list whose placeholders are bound from the
 * map's keys. fieldTypeFromString turns the stored type text back into a FieldValueType.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SubformFieldStateLoader {
    public final CoroutineScope dbHelper;
    public final MultiTableInsertionAdapter cache;

    public SubformFieldStateLoader(CoroutineScope coroutineScope) {
        this.dbHelper = coroutineScope;
        this.cache = new MultiTableInsertionAdapter(29);
    }

    /**
     * Unknown text is logged and returns null rather than throwing, so a row can carry a null
     * type; a null argument makes the string switch throw NullPointerException.
     */
    public static FieldValueType fieldTypeFromString(String str) {
        switch (str) {
            case "SINGLE_CHOICE":
                return FieldValueType.SINGLE_CHOICE;
            case "MULTI_CHOICE":
                return FieldValueType.MULTI_CHOICE;
            case "NAME":
                return FieldValueType.NAME;
            case "ADDRESS":
                return FieldValueType.ADDRESS;
            case "PHONE_NUMBER":
                return FieldValueType.PHONE_NUMBER;
            case "FILE":
                return FieldValueType.FILE;
            case "URL":
                return FieldValueType.URL;
            case "AR":
                return FieldValueType.AR;
            case "TEXT":
                return FieldValueType.TEXT;
            case "UNKNOWN":
                return FieldValueType.UNKNOWN;
            default:
                Logger8.logError("Can't convert value to enum, unknown value: " + str);
                return null;
        }
    }

    /**
     * cache maps each recordId to a mutable List that is filled in place; rows whose recordId has
     * no list are skipped.
     */
    public final void loadFieldStates(DatabaseConnection connection, HashStore cache) throws Exception {
        KeySetView recordIdList = (KeySetView) cache.keySet();
        ArrayStore recordIds = recordIdList.map;
        if (recordIds.isEmpty()) {
            return;
        }
        // Large key sets are loaded in chunks to stay under the SQL variable limit
        if (cache.size > 999) {
            MultiCaseFunction2 loadState = new MultiCaseFunction2(3, this, connection);
            ArgumentChecker.putInChunks(cache, true, loadState);
            return;
        }
        StringBuilder builder = ChildViews.newBuilder("SELECT `fieldId`,`fieldLinkName`,`fieldValueType`,`isHidden`,`isDisabled`,`rowID`,`recordId` FROM `subform_field_state_info` WHERE `recordId` IN (");
        // One placeholder per key; the loop below binds keys from index 1 upward in the key set's
        // iteration order.
        ComponentsAdapterFactory.appendPlaceholders(recordIds.size, builder);
        builder.append(")");
        String sql = builder.toString();
        DatabaseStatement statement = connection.prepare(sql);
        Iterator it = recordIdList.iterator();
        int i = 1;
        while (((KeySetIterator) it).hasNext()) {
            statement.bindText(i, (String) it.next());
            i++;
        }
        try {
            // Only recordId is looked up by name; the other columns are read by their position in
            // the SELECT list, 0 to 6.
            int recordIdIndex = CursorUtil.getColumnIndex(statement, "recordId");
            // Returning here still runs the finally block, so the statement is closed.
            if (recordIdIndex == -1) {
                return;
            }
            while (statement.step()) {
                List list = (List) cache.get(statement.getText(recordIdIndex));
                if (list != null) {
                    String fieldId = statement.getText(0);
                    String fieldLinkName = statement.getText(1);
                    FieldValueType fieldValueType = fieldTypeFromString(statement.getText(2));
                    // isHidden and isDisabled are stored as integers, and any nonzero value reads
                    // as true.
                    boolean z = ((int) statement.getLong(3)) != 0;
                    boolean z2 = ((int) statement.getLong(4)) != 0;
                    long j = statement.getLong(5);
                    String recordId = statement.getText(6);
                    list.add(new SubformFieldStateInfo(fieldId, fieldLinkName, fieldValueType, z, z2, j, recordId));
                }
            }
        } finally {
            // The statement is closed even when reading a row throws.
            statement.close();
        }
    }
}
