/*
 * Reads component rows from three database tables into maps keyed by component id, and runs
 * settings and component records through blocking database transactions. The three loaders share
 * one flow: take the map's keys and return at once if there are none. Above 999 keys they delegate
 * to fetchInBatches. Otherwise they build an IN query with placeholders sized to the key count,
 * bind each key as text, and overwrite each matching entry with an entity built from its row. Each
 * transaction method wraps its argument in a SettingsTransaction or ComponentTransaction whose
 * last integer picks the operation. It then passes that wrapper to
 * PermissionRequester.performBlocking on the stored scope.
 */
package unnamed;

import java.util.Iterator;

public final class ComponentRepository extends AbstractSuspendTask implements MissingItemRemover {
    public final LruCache3 componentCache;
    /**
     * Scope handed to every performBlocking call made below.
     */
    public final CoroutineScope database;
    public final LruCache3 typeCache;
    public final RoomUpdateAdapter batchLockA;
    public final RoomUpdateAdapter batchLockB;

    public ComponentRepository(CoroutineScope coroutineScope) {
        this.database = coroutineScope;
        this.componentCache = new LruCache3(20);
        this.typeCache = new LruCache3(21);
        this.batchLockA = new RoomUpdateAdapter(3);
        this.batchLockB = new RoomUpdateAdapter(4);
    }

    /**
     * Fills s in place: a key whose comp_id matches a row gets a CreatorComponentEntity built from
     * that row, and a key with no row keeps its previous value.
     */
    public final void loadComponentNames(DatabaseConnection connection, HashStore s) {
        KeySetView collection = (KeySetView) s.keySet();
        if (!collection.map.isEmpty()) {
            String obj;
            // With more than 999 keys nothing is queried here; the map goes to fetchInBatches with
            // a RelationFetcher tagged 1 (0 for design texts, 2 for form info).
            if (s.size > 999) {
                ComposeHelpers2.fetchInBatches(s, false, new RelationFetcher(this, connection, 1));
                return;
            }
            StringBuilder stringBuilder = ChildViews.newStringBuilder("SELECT `comp_id`,`link_name`,`display_name`,`type`,`sub_type`,`is_hidden`,`icon_type`,`icon_class`,`icon_unicode_value` FROM `zc_creator_components` WHERE `comp_id` IN (");
            ComponentsAdapterFactory.appendPlaceholders(collection.map.size, stringBuilder);
            stringBuilder.append(")");
            String sb = stringBuilder.toString();
            DatabaseStatement statement = connection.prepare(sb);
            Iterator it = collection.iterator();
            // SQL parameter indexes start at 1, so with keys a, b and c the loop binds a to 1, b
            // to 2 and c to 3, in key-set iteration order.
            int i2 = 1;
            while (true) {
                KeyIterator keyIterator = (KeyIterator) it;
                if (!keyIterator.hasNext()) {
                    break;
                }
                statement.bindText(i2, (String) keyIterator.next());
                i2 += 1;
            }
            try {
                // If comp_id is missing from the result, the method returns without filling
                // anything, and the finally block still closes the statement.
                int columnIndex = CursorUtil.getColumnIndex(statement, "comp_id");
                if (columnIndex == -1) {
                    return;
                }
                while (statement.step()) {
                    obj = statement.getText(columnIndex);
                    // Rows whose id is not already a key are skipped, so the map never gains keys,
                    // only new values.
                    if (s.containsKey(obj)) {
                        // Columns are read by position in SELECT order: 0 comp_id, 1 link_name, 2
                        // display_name, 3 type.
                        String string = statement.getText(0);
                        String string2 = statement.getText(1);
                        String string3 = statement.getText(2);
                        int type = (int) statement.getLong(3);
                        // sub_type is nullable, so SQL NULL becomes a null Integer instead of 0.
                        Integer valueOf = statement.isNull(4) ? null : Integer.valueOf((int) statement.getLong(4));
                        boolean boolValue = false;
                        // is_hidden is stored as an integer; any nonzero value, such as 1 or -1,
                        // reads as true.
                        if (((int) statement.getLong(5)) != 0) {
                            boolValue = true;
                        }
                        int i3 = (int) statement.getLong(6);
                        String string4 = null;
                        // icon_class and icon_unicode_value may be NULL and stay null in the
                        // entity.
                        if (statement.isNull(7)) {
                            string4 = null;
                        } else {
                            string4 = statement.getText(7);
                        }
                        String string5;
                        if (statement.isNull(8)) {
                            string5 = null;
                        } else {
                            string5 = statement.getText(8);
                        }
                        s.put(obj, new CreatorComponentEntity(string, string2, string3, type, valueOf, boolValue, i3, string4, string5));
                    }
                }
            } finally {
                // Closing in finally releases the statement whether reading ends normally, returns
                // early or throws.
                statement.close();
            }
        }
    }

    /**
     * Same flow for the two-column design table; each matching key receives a DesignComponentInfo
     * whose text is null when the column is NULL.
     */
    public final void loadDesignTexts(DatabaseConnection connection, HashStore s) {
        KeySetView collection = (KeySetView) s.keySet();
        if (!collection.map.isEmpty()) {
            String obj;
            if (s.size > 999) {
                ComposeHelpers2.fetchInBatches(s, false, new RelationFetcher(this, connection, 0));
                return;
            }
            StringBuilder stringBuilder = ChildViews.newStringBuilder("SELECT `comp_id`,`text` FROM `zc_design_component_info` WHERE `comp_id` IN (");
            ComponentsAdapterFactory.appendPlaceholders(collection.map.size, stringBuilder);
            stringBuilder.append(")");
            String sb = stringBuilder.toString();
            DatabaseStatement statement = connection.prepare(sb);
            Iterator it = collection.iterator();
            int i2 = 1;
            while (true) {
                KeyIterator keyIterator = (KeyIterator) it;
                if (!keyIterator.hasNext()) {
                    break;
                }
                statement.bindText(i2, (String) keyIterator.next());
                i2 += 1;
            }
            try {
                int columnIndex = CursorUtil.getColumnIndex(statement, "comp_id");
                if (columnIndex == -1) {
                    return;
                }
                while (statement.step()) {
                    obj = statement.getText(columnIndex);
                    if (s.containsKey(obj)) {
                        String string = statement.getText(0);
                        String string2 = null;
                        if (statement.isNull(1)) {
                            string2 = null;
                        } else {
                            string2 = statement.getText(1);
                        }
                        s.put(obj, new DesignComponentInfo(string, string2));
                    }
                }
            } finally {
                statement.close();
            }
        }
    }

    /**
     * Same flow for form info: both record titles may be NULL, and is_stateless turns any nonzero
     * integer into true.
     */
    public final void loadFormInfo(DatabaseConnection connection, HashStore s) {
        KeySetView collection = (KeySetView) s.keySet();
        if (!collection.map.isEmpty()) {
            String obj;
            if (s.size > 999) {
                ComposeHelpers2.fetchInBatches(s, false, new RelationFetcher(this, connection, 2));
                return;
            }
            StringBuilder stringBuilder = ChildViews.newStringBuilder("SELECT `comp_id`,`add_record_title`,`edit_record_title`,`is_stateless` FROM `zc_form_component_info` WHERE `comp_id` IN (");
            ComponentsAdapterFactory.appendPlaceholders(collection.map.size, stringBuilder);
            stringBuilder.append(")");
            String sb = stringBuilder.toString();
            DatabaseStatement statement = connection.prepare(sb);
            Iterator it = collection.iterator();
            int i2 = 1;
            while (true) {
                KeyIterator keyIterator = (KeyIterator) it;
                if (!keyIterator.hasNext()) {
                    break;
                }
                statement.bindText(i2, (String) keyIterator.next());
                i2 += 1;
            }
            try {
                int columnIndex = CursorUtil.getColumnIndex(statement, "comp_id");
                if (columnIndex == -1) {
                    return;
                }
                while (statement.step()) {
                    obj = statement.getText(columnIndex);
                    if (s.containsKey(obj)) {
                        String string = statement.getText(0);
                        String string2 = null;
                        if (statement.isNull(1)) {
                            string2 = null;
                        } else {
                            string2 = statement.getText(1);
                        }
                        String string3;
                        if (statement.isNull(2)) {
                            string3 = null;
                        } else {
                            string3 = statement.getText(2);
                        }
                        boolean boolValue = false;
                        if (((int) statement.getLong(3)) != 0) {
                            boolValue = true;
                        }
                        s.put(obj, new FormComponentInfo(string, string2, string3, boolValue));
                    }
                }
            } finally {
                statement.close();
            }
        }
    }

    /**
     * Runs SettingsTransaction operation 2 synchronously and returns its result as a long; the
     * result must be a Number, or the cast throws.
     */
    @Override
    public final long computeLong(Object o) {
        ComponentsSettings3 settings = (ComponentsSettings3) o;
        // Dereferencing the argument makes a null settings object fail here with
        // NullPointerException before any transaction starts.
        settings.getClass();
        final SettingsTransaction block = new SettingsTransaction(this, settings, 2);
        Object value = PermissionRequester.performBlocking(this.database, false, true, block);
        return ((Number) value).longValue();
    }

    /**
     * Runs SettingsTransaction operation 1 and discards whatever it returns.
     */
    @Override
    public final void execute(Object o) {
        ComponentsSettings3 settings = (ComponentsSettings3) o;
        settings.getClass();
        SettingsTransaction block = new SettingsTransaction(this, settings, 1);
        PermissionRequester.performBlocking(this.database, false, true, block);
    }

    /**
     * A ComponentRecord runs ComponentTransaction operation 0 and returns its numeric result; any
     * other argument, including null, is reported and yields 0.
     */
    @Override
    public final long findIndex(Object obj) {
        long instructionCount = 0;
        if (obj instanceof ComponentRecord) {
            ComponentTransaction block = new ComponentTransaction(this, (ComponentRecord) obj, 0);
            Object result = PermissionRequester.performBlocking(this.database, false, true, block);
            return ((Number) result).longValue();
        } else {
            Logger8.reportError("Unknown object");
            return instructionCount;
        }
    }

    /**
     * A ComponentRecord runs ComponentTransaction operation 1; any other argument, including null,
     * is only reported.
     */
    @Override
    public final void removeItem(Object obj) {
        if (obj instanceof ComponentRecord) {
            final ComponentTransaction block = new ComponentTransaction(this, (ComponentRecord) obj, 1);
            PermissionRequester.performBlocking(this.database, false, true, block);
            return;
        }
        Logger8.reportError("Unknown object");
    }

    /**
     * Runs SettingsTransaction operation 0 and narrows the numeric result to an int.
     */
    @Override
    public final int computeInt(Object o) {
        ComponentsSettings3 settings = (ComponentsSettings3) o;
        settings.getClass();
        SettingsTransaction block = new SettingsTransaction(this, settings, 0);
        Object value = PermissionRequester.performBlocking(this.database, false, true, block);
        return ((Number) value).intValue();
    }

    /**
     * Calls the inherited execute for the settings, skipping the override above that would start
     * another blocking transaction; the connection is only null-checked.
     */
    public static void invokeSuperExecute(ComponentRepository componentRepository, ComponentsSettings3 settings, DatabaseConnection connection) {
        connection.getClass();
        componentRepository.superExecute(settings);
    }

    // Runs the inherited implementation, bypassing this class's override
    private void superExecute(Object p0) {
        super.execute(p0);
    }
}
