/*
 * Runs one of thirteen fixed SQL statements, chosen by opCode, on the DatabaseConnection passed to
 * invoke, binding the stored id as text and the timestamp as a long. Most cases update or delete
 * rows and return UnitValue.INSTANCE. Cases 3 and 6 return the changed-row count as an Integer,
 * and cases 5 and 7 return a list of first-column text values. Each prepared statement is closed
 * in a finally block, whether stepping succeeds or throws.
 */
package unnamed;

import java.util.ArrayList;

public final class DbWriteTask implements UnaryFunction {

    // Selects which statement invoke runs.
    public final int opCode;
    /**
     * Bound as the long parameter. Depending on the case it is a new rowID, a last-updated,
     * schedule or enqueue time, or an exclusive upper cutoff compared with "<".
     */
    public final long timestamp;
    /**
     * Bound as the text parameter. Depending on the case it matches fieldId, zuid, id,
     * workspace_id, application_id or app_id.
     */
    public final String id;

    public DbWriteTask(long timestamp, String id, int opCode) {
        this.opCode = opCode;
        this.timestamp = timestamp;
        this.id = id;
    }


    /**
     * Sets the same fields as the other constructor with the first two parameters swapped, so new
     * DbWriteTask("x", 5L, 2) and new DbWriteTask(5L, "x", 2) build equal tasks.
     */
    public DbWriteTask(String id, long timestamp, int opCode) {
        this.opCode = opCode;
        this.id = id;
        this.timestamp = timestamp;
    }


    /**
     * The cast means any argument that is not a DatabaseConnection throws ClassCastException
     * before any SQL runs.
     */
    @Override
    public final Object invoke(Object obj) {
        DatabaseConnection databaseConnection = (DatabaseConnection) obj;
        switch (this.opCode) {
            // Binding positions are 1-based and follow placeholder order in the SQL, so in the
            // UPDATE cases the timestamp fills the SET value first and the id fills the WHERE
            // clause second.
            case 0:
                DatabaseStatement statement = databaseConnection.prepare("UPDATE subform_field_state_info SET rowID = ? WHERE fieldId = ?");
                try {
                    statement.bindLong(1, this.timestamp);
                    statement.bindText(2, this.id);
                    statement.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            case 1:
                DatabaseStatement statement2 = databaseConnection.prepare("UPDATE users SET workspace_list_cache_last_updated_time=? WHERE zuid=?");
                try {
                    statement2.bindLong(1, this.timestamp);
                    statement2.bindText(2, this.id);
                    statement2.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement2.close();
                }
            case 2:
                DatabaseStatement statement3 = databaseConnection.prepare("UPDATE workspaces SET app_list_cache_last_updated_time=? WHERE id=?");
                try {
                    statement3.bindLong(1, this.timestamp);
                    statement3.bindText(2, this.id);
                    statement3.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement3.close();
                }
            case 3:
                DatabaseStatement statement4 = databaseConnection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                try {
                    statement4.bindLong(1, this.timestamp);
                    statement4.bindText(2, this.id);
                    statement4.step();
                    // The count is read from the connection after stepping and before finally
                    // closes the statement, so it reflects this UPDATE.
                    int changedRows = ConnectionUtils.getChangedRowCount(databaseConnection);
                    return java.lang.Integer.valueOf(changedRows);
                } finally {
                    statement4.close();
                }
            case 4:
                DatabaseStatement statement5 = databaseConnection.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                try {
                    statement5.bindLong(1, this.timestamp);
                    statement5.bindText(2, this.id);
                    statement5.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement5.close();
                }
            case 5:
                // The id goes first here because workspace_id is the first placeholder, followed
                // by the fixed type value 1 and the cutoff. The comparison is strict, so a row
                // whose time equals the timestamp is not selected.
                DatabaseStatement statement6 = databaseConnection.prepare("SELECT application_id FROM zc_applications WHERE workspace_id=? AND zc_mobile_app_type=? AND row_data_updated_time<?");
                try {
                    statement6.bindText(1, this.id);
                    statement6.bindLong(2, 1L);
                    statement6.bindLong(3, this.timestamp);
                    ArrayList arrayList = new ArrayList();
                    // step returns true while a row is available; with no matching rows the loop
                    // never runs and an empty list is returned, never null.
                    while (statement6.step()) {
                        arrayList.add(statement6.getText(0));
                    }
                    return arrayList;
                } finally {
                    statement6.close();
                }
            case 6:
                // Only rows older than the cutoff are removed. For example, with timestamp 100, a
                // row at 99 is deleted and a row at 100 is kept.
                DatabaseStatement statement7 = databaseConnection.prepare("DELETE FROM zc_applications WHERE application_id=? AND row_data_updated_time < ?");
                try {
                    statement7.bindText(1, this.id);
                    statement7.bindLong(2, this.timestamp);
                    statement7.step();
                    int changedRows2 = ConnectionUtils.getChangedRowCount(databaseConnection);
                    return java.lang.Integer.valueOf(changedRows2);
                } finally {
                    statement7.close();
                }
            case 7:
                // The text in column 0 (the id) of each matching row is collected in query order.
                DatabaseStatement statement8 = databaseConnection.prepare("SELECT id FROM zc_app_spaces WHERE app_id=? AND row_data_updated_time < ?");
                try {
                    statement8.bindText(1, this.id);
                    statement8.bindLong(2, this.timestamp);
                    ArrayList arrayList2 = new ArrayList();
                    while (statement8.step()) {
                        arrayList2.add(statement8.getText(0));
                    }
                    return arrayList2;
                } finally {
                    statement8.close();
                }
            // Cases 8 to 10 and the default delete one app's rows older than the cutoff from
            // separate tables, while case 11 matches a component by its own id.
            case 8:
                DatabaseStatement statement9 = databaseConnection.prepare("DELETE FROM zc_app_spaces WHERE app_id=? AND row_data_updated_time < ?");
                try {
                    statement9.bindText(1, this.id);
                    statement9.bindLong(2, this.timestamp);
                    statement9.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement9.close();
                }
            case 9:
                DatabaseStatement statement10 = databaseConnection.prepare("DELETE FROM zc_app_theme_info WHERE app_id=? AND row_data_updated_time < ?");
                try {
                    statement10.bindText(1, this.id);
                    statement10.bindLong(2, this.timestamp);
                    statement10.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement10.close();
                }
            case 10:
                DatabaseStatement statement11 = databaseConnection.prepare("DELETE FROM zc_app_translation_languages WHERE app_id=? AND row_data_updated_time < ?");
                try {
                    statement11.bindText(1, this.id);
                    statement11.bindLong(2, this.timestamp);
                    statement11.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement11.close();
                }
            case 11:
                DatabaseStatement statement12 = databaseConnection.prepare("DELETE FROM zc_components WHERE id=? AND row_data_updated_time < ?");
                try {
                    statement12.bindText(1, this.id);
                    statement12.bindLong(2, this.timestamp);
                    statement12.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement12.close();
                }
            // Any opCode outside 0 to 11, including negative values, ends up here and deletes
            // sections.
            default:
                DatabaseStatement statement13 = databaseConnection.prepare("DELETE FROM zc_sections WHERE app_id=? AND row_data_updated_time < ?");
                try {
                    statement13.bindText(1, this.id);
                    statement13.bindLong(2, this.timestamp);
                    statement13.step();
                    return UnitValue.INSTANCE;
                } finally {
                    statement13.close();
                }
        }
    }
}
