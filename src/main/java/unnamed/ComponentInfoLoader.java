/*
 * Loads component metadata from three database tables into caller-supplied maps, and answers
 * record id, position and prefetch requests by running lambdas through DbAccess.performRead on the
 * held database. Each load method takes a map whose keys are comp_id strings and returns at once
 * when it has no keys. Maps above 999 keys go to ArgumentChecker.putInChunks with a DispatchLambda
 * selector (0 creator, 1 design, 2 form); otherwise one IN query runs and each matching key's
 * value is replaced with a row object. Statements are closed in finally blocks, and any throwable
 * leaves through rethrowUnchecked unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ComponentInfoLoader extends AbstractSuspendTask {

    public final AppDatabase database;

    public final MultiTableInsertionAdapter componentCache;

    public final UpdateStatementAdapter stringCache;

    public ComponentInfoLoader(AppDatabase database) {
        this.database = database;
        componentCache = new MultiTableInsertionAdapter(12);
        stringCache = new UpdateStatementAdapter(10);
    }

    /**
     * Static route to the base class prefetch that skips this class's override; connection is only
     * null-checked, throwing NullPointerException when it is null.
     */
    public static void callSuperR(ComponentInfoLoader loader, ArrayList list, DatabaseConnection connection) {
        connection.getClass();
        loader.superPrefetch(list);
    }

    @Override
    public final long getRecordId(Object o) {
        FavouritesRow row = (FavouritesRow) o;
        row.getClass();
        // Selector 1 here yields the id, while getRecordPosition uses selector 0 on the same
        // lambda type. The read result is unboxed through Number, so it must be a numeric box.
        RecordLambda lambda = new RecordLambda(this, row, 1);
        return ((Number) DbAccess.performRead(database, false, true, lambda)).longValue();
    }

    @Override
    public final void prefetch(ArrayList list) {
        MultiLambda lambda = new MultiLambda(0, this, list);
        // The value returned by performRead is discarded; only the lambda's side effects matter.
        DbAccess.performRead(database, false, true, lambda);
    }

    @Override
    public final int getRecordPosition(Object o) {
        FavouritesRow row = (FavouritesRow) o;
        row.getClass();
        RecordLambda lambda = new RecordLambda(this, row, 0);
        return ((Number) DbAccess.performRead(database, false, true, lambda)).intValue();
    }

    public final void loadCreatorComponents(DatabaseConnection connection, HashStore map) {
        try {
            ArrayStore keys = (ArrayStore) map.keySet();
            StoreContents contents = keys.contents;
            if (contents.isEmpty()) {
                return;
            }
            // Too many keys for one statement: fetch in chunks
            if (map.size > 999) {
                ArgumentChecker.putInChunks(map, false, new DispatchLambda(this, connection, 0));
                return;
            }
            StringBuilder builder = ChildViews.startQuery("SELECT `comp_id`,`link_name`,`display_name`,`type`,`sub_type`,`is_hidden`,`icon_type`,`icon_class`,`icon_unicode_value` FROM `zc_creator_components` WHERE `comp_id` IN (");
            // Adds one placeholder per key, so the placeholder count and the bind loop below line
            // up.
            ComponentsAdapterFactory.appendPlaceholders(contents.count, builder);
            DatabaseStatement statement = connection.prepare(builder.append(")").toString());
            Iterator iterator = keys.iterator();
            // Bind indices are 1-based and follow key iteration order, so three keys are bound at
            // 1, 2 and 3.
            int index = 1;
            while (true) {
                KeyIterator keyIterator = (KeyIterator) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                statement.bindString(index, (String) keyIterator.next());
                index++;
            }
            try {
                int idColumn = StatementColumns.getColumnIndex(statement, "comp_id");
                // A result without a comp_id column leaves the map untouched, and the finally
                // block still closes the statement.
                if (idColumn == -1) {
                    return;
                }
                while (statement.step()) {
                    String key = statement.getString(idColumn);
                    // Rows whose id is not a requested key are skipped, and a requested id with no
                    // row keeps its prior value.
                    if (map.containsKey(key)) {
                        String compId = statement.getString(0);
                        String linkName = statement.getString(1);
                        String displayName = statement.getString(2);
                        // Column positions 0 to 8 follow the SELECT list order, so reordering the
                        // query breaks these reads.
                        int type = (int) statement.getLong(3);
                        boolean subTypeNull = statement.isNull(4);
                        String iconUnicodeValue = null;
                        // Nullable columns become null, and is_hidden is true for any nonzero
                        // value, so a stored 2 reads as hidden.
                        Integer subType = subTypeNull ? null : Integer.valueOf((int) statement.getLong(4));
                        boolean hidden = (int) statement.getLong(5) != 0;
                        int iconType = (int) statement.getLong(6);
                        String iconClass = statement.isNull(7) ? null : statement.getString(7);
                        if (!statement.isNull(8)) {
                            iconUnicodeValue = statement.getString(8);
                        }
                        // The requested key, read through idColumn, receives the row built from
                        // the positional columns.
                        map.put(key, new CreatorComponentTable(compId, linkName, displayName, type, subType, hidden, iconType, iconClass, iconUnicodeValue));
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable th) {
            // Checked and unchecked throwables alike leave with their original type; the throw
            // keyword only satisfies the compiler, since rethrowUnchecked never returns.
            throw rethrowUnchecked(th);
        }
    }

    public final void loadDesignComponentInfo(DatabaseConnection connection, HashStore map) {
        try {
            ArrayStore keys = (ArrayStore) map.keySet();
            StoreContents contents = keys.contents;
            if (contents.isEmpty()) {
                return;
            }
            // Too many keys for one statement: fetch in chunks
            if (map.size > 999) {
                // Same chunking path as the creator load, with DispatchLambda selector 1 instead
                // of 0.
                ArgumentChecker.putInChunks(map, false, new DispatchLambda(this, connection, 1));
                return;
            }
            StringBuilder builder = ChildViews.startQuery("SELECT `comp_id`,`text` FROM `zc_design_component_info` WHERE `comp_id` IN (");
            ComponentsAdapterFactory.appendPlaceholders(contents.count, builder);
            DatabaseStatement statement = connection.prepare(builder.append(")").toString());
            Iterator iterator = keys.iterator();
            int index = 1;
            while (true) {
                KeyIterator keyIterator = (KeyIterator) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                statement.bindString(index, (String) keyIterator.next());
                index++;
            }
            try {
                int idColumn = StatementColumns.getColumnIndex(statement, "comp_id");
                if (idColumn == -1) {
                    return;
                }
                while (statement.step()) {
                    String key = statement.getString(idColumn);
                    if (map.containsKey(key)) {
                        String compId = statement.getString(0);
                        // text is nullable and is stored as null when the column is null.
                        String text = statement.isNull(1) ? null : statement.getString(1);
                        map.put(key, new DesignComponentInfo(compId, text));
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final void loadFormComponentInfo(DatabaseConnection connection, HashStore map) {
        try {
            ArrayStore keys = (ArrayStore) map.keySet();
            StoreContents contents = keys.contents;
            if (contents.isEmpty()) {
                return;
            }
            // Too many keys for one statement: fetch in chunks
            if (map.size > 999) {
                // Selector 2 marks the form-info load for DispatchLambda.
                ArgumentChecker.putInChunks(map, false, new DispatchLambda(this, connection, 2));
                return;
            }
            StringBuilder builder = ChildViews.startQuery("SELECT `comp_id`,`add_record_title`,`edit_record_title`,`is_stateless` FROM `zc_form_component_info` WHERE `comp_id` IN (");
            ComponentsAdapterFactory.appendPlaceholders(contents.count, builder);
            DatabaseStatement statement = connection.prepare(builder.append(")").toString());
            Iterator iterator = keys.iterator();
            int index = 1;
            while (true) {
                KeyIterator keyIterator = (KeyIterator) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                statement.bindString(index, (String) keyIterator.next());
                index++;
            }
            try {
                int idColumn = StatementColumns.getColumnIndex(statement, "comp_id");
                if (idColumn == -1) {
                    return;
                }
                while (statement.step()) {
                    String key = statement.getString(idColumn);
                    if (map.containsKey(key)) {
                        String compId = statement.getString(0);
                        boolean addTitleNull = statement.isNull(1);
                        String editRecordTitle = null;
                        String addRecordTitle = addTitleNull ? null : statement.getString(1);
                        if (!statement.isNull(2)) {
                            editRecordTitle = statement.getString(2);
                        }
                        // is_stateless maps any nonzero value to true, and both titles may be
                        // null.
                        boolean stateless = (int) statement.getLong(3) != 0;
                        map.put(key, new FormComponentInfo(compId, addRecordTitle, editRecordTitle, stateless));
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, and the erased cast lets a checked
        // throwable pass without being declared or wrapped.
        throw (T) thrown;
    }

    /**
     * Reached only through callSuperR, which gives static code access to the inherited prefetch.
     */
    private void superPrefetch(ArrayList list) {
        super.prefetch(list);
    }
}
