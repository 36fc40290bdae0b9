/*
 * Runs one of thirty jobs on a single string, picked by queryId when invoked with a connection, an
 * emitter or another target. Most ids compile one SQL statement on the connection, bind the string
 * to its only placeholder, step through the rows and map them to a Boolean, a nullable Integer or
 * Long, a list, a map or a row object. Delete ids step once and return Unit. Each statement is
 * closed whether the job returns or throws. The remaining ids emit the string, set it as a text
 * fallback, configure a host with a handler for its cache file, or merge it with a text chunk.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class WorkDatabaseQuery implements Function1 {
    /**
     * The only input each job uses. Depending on the id, it is bound as SQL parameter 1, emitted,
     * wrapped as text, turned into a cache file or used as the text to extend.
     */
    public final String argument;
    /**
     * Selects the branch in invoke. Ids 0 to 28 have their own case, and any other value runs the
     * recordId delete in the default branch.
     */
    public final int queryId;

    public WorkDatabaseQuery(String str, int i) {
        this.queryId = i;
        this.argument = str;
    }

    /**
     * Sets the same two fields as the two-argument constructor.
     */
    public WorkDatabaseQuery(String str, SyntheticMarker syntheticMarker, int i) {
        this.queryId = i;
        this.argument = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Defaults for the Boolean branches. z starts false and is set true only by a nonzero
        // result, while z2 starts true and is cleared in branch 20.
        boolean z = false;
        boolean z2 = true;
        switch (this.queryId) {
            case 0:
                DatabaseConnection _connection = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement = _connection.compileStatement("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                try {
                    // Parameter indexes start at 1, matching the single ? in the SQL.
                    databaseStatementCompileStatement.bindString(1, this.argument);
                    // COUNT(*)>0 yields 1 or 0. With two matching dependency rows it gives 1 and
                    // the result is true; with none it gives 0 and the result stays false, as it
                    // does when no row comes back.
                    if (databaseStatementCompileStatement.step() && ((int) databaseStatementCompileStatement.getLong(0)) != 0) {
                        z = true;
                    }
                    return Boolean.valueOf(z);
                } finally {
                    databaseStatementCompileStatement.close();
                }
            case 1:
                DatabaseConnection it = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement2 = it.compileStatement("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                try {
                    databaseStatementCompileStatement2.bindString(1, this.argument);
                    ArrayList arrayList = new ArrayList();
                    // Collects the work_spec_id of every matching row in result order; no match
                    // gives an empty list, never null.
                    while (databaseStatementCompileStatement2.step()) {
                        arrayList.add(databaseStatementCompileStatement2.getString(0));
                    }
                    databaseStatementCompileStatement2.close();
                    return arrayList;
                } catch (Throwable th) {
                    databaseStatementCompileStatement2.close();
                    throw th;
                }
            case 2:
                DatabaseConnection it2 = (DatabaseConnection) obj;
                // The result is true only when the counted set is empty. With prerequisites in
                // states 2 and 1, the state-1 row is counted, COUNT(*)=0 gives 0 and the result is
                // false; with every prerequisite in state 2, or none at all, it gives 1 and true.
                DatabaseStatement databaseStatementCompileStatement3 = it2.compileStatement("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                try {
                    databaseStatementCompileStatement3.bindString(1, this.argument);
                    if (databaseStatementCompileStatement3.step()) {
                        if (((int) databaseStatementCompileStatement3.getLong(0)) != 0) {
                            z = true;
                        }
                    }
                    return Boolean.valueOf(z);
                } finally {
                    databaseStatementCompileStatement3.close();
                }
            case 3:
                DatabaseConnection driver = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement4 = driver.compileStatement("DELETE FROM zc_app_favourites_components WHERE app_id=?");
                try {
                    databaseStatementCompileStatement4.bindString(1, this.argument);
                    // Deletes run a single step and return Unit; no affected-row count is read.
                    databaseStatementCompileStatement4.step();
                    return Unit.INSTANCE;
                } finally {
                    databaseStatementCompileStatement4.close();
                }
            case 4:
                DatabaseConnection driver2 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement5 = driver2.compileStatement("DELETE FROM zc_app_favourites_components WHERE comp_id=?");
                try {
                    databaseStatementCompileStatement5.bindString(1, this.argument);
                    databaseStatementCompileStatement5.step();
                    return Unit.INSTANCE;
                } finally {
                    databaseStatementCompileStatement5.close();
                }
            case 5:
                DatabaseConnection driver3 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement6 = driver3.compileStatement("SELECT sequence_number FROM zc_app_favourites_components as fav WHERE fav.comp_id=?");
                try {
                    databaseStatementCompileStatement6.bindString(1, this.argument);
                    // Only the first row is read. Both no row and a NULL column yield null;
                    // otherwise the value is narrowed from long to int.
                    return databaseStatementCompileStatement6.step() ? databaseStatementCompileStatement6.isNull(0) ? null : Integer.valueOf((int) databaseStatementCompileStatement6.getLong(0)) : null;
                } finally {
                    databaseStatementCompileStatement6.close();
                }
            case 6:
                DatabaseConnection databaseConnection = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement7 = databaseConnection.compileStatement("DELETE FROM zc_app_favourites_list_info WHERE app_id=?");
                try {
                    databaseStatementCompileStatement7.bindString(1, this.argument);
                    databaseStatementCompileStatement7.step();
                    return Unit.INSTANCE;
                } finally {
                    databaseStatementCompileStatement7.close();
                }
            case 7:
                DatabaseConnection dbConnection = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement8 = dbConnection.compileStatement("SELECT sync_type FROM zc_app_favourites_list_info WHERE app_id=?");
                try {
                    databaseStatementCompileStatement8.bindString(1, this.argument);
                    // The null rules of branch 5 apply: no row or a NULL sync_type gives null.
                    return (databaseStatementCompileStatement8.step() && !databaseStatementCompileStatement8.isNull(0)) ? Integer.valueOf((int) databaseStatementCompileStatement8.getLong(0)) : null;
                } finally {
                    databaseStatementCompileStatement8.close();
                }
            case 8:
                DatabaseConnection _connection2 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement9 = _connection2.compileStatement("DELETE FROM field_state_info WHERE sessionId = ?");
                try {
                    databaseStatementCompileStatement9.bindString(1, this.argument);
                    databaseStatementCompileStatement9.step();
                    return Unit.INSTANCE;
                } finally {
                    databaseStatementCompileStatement9.close();
                }
            case 9:
                DatabaseConnection it3 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement10 = it3.compileStatement("SELECT * FROM fonts WHERE font_name=?");
                try {
                    databaseStatementCompileStatement10.bindString(1, this.argument);
                    // For SELECT *, column positions are looked up by name before stepping, so the
                    // mapping does not depend on the table's column order.
                    int columnIndex = StatementColumns.getColumnIndex(databaseStatementCompileStatement10, "font_name");
                    int columnIndex2 = StatementColumns.getColumnIndex(databaseStatementCompileStatement10, "font_version");
                    int columnIndex3 = StatementColumns.getColumnIndex(databaseStatementCompileStatement10, "is_custom_font");
                    int columnIndex4 = StatementColumns.getColumnIndex(databaseStatementCompileStatement10, "mobile_change_revision");
                    // Only the first matching font is returned, or null if there is none.
                    // FontsTable receives the revision first, and any nonzero is_custom_font
                    // becomes true.
                    return databaseStatementCompileStatement10.step() ? new FontsTable((int) databaseStatementCompileStatement10.getLong(columnIndex4), databaseStatementCompileStatement10.getString(columnIndex), databaseStatementCompileStatement10.getString(columnIndex2), ((int) databaseStatementCompileStatement10.getLong(columnIndex3)) != 0) : null;
                } finally {
                    databaseStatementCompileStatement10.close();
                }
            case 10:
                DatabaseConnection it4 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement11 = it4.compileStatement("SELECT mobile_change_revision FROM fonts WHERE font_name=?");
                try {
                    databaseStatementCompileStatement11.bindString(1, this.argument);
                    return databaseStatementCompileStatement11.step() ? databaseStatementCompileStatement11.isNull(0) ? null : Integer.valueOf((int) databaseStatementCompileStatement11.getLong(0)) : null;
                } finally {
                    databaseStatementCompileStatement11.close();
                }
            case 11:
                DatabaseConnection it5 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement12 = it5.compileStatement("SELECT style, download_url FROM font_styles WHERE font_name=?");
                try {
                    databaseStatementCompileStatement12.bindString(1, this.argument);
                    int columnIndex5 = StatementColumns.getColumnIndex(databaseStatementCompileStatement12, "style");
                    int columnIndex6 = StatementColumns.getColumnIndex(databaseStatementCompileStatement12, "download_url");
                    // LinkedHashMap keeps the styles in the order they were first seen.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    while (databaseStatementCompileStatement12.step()) {
                        String string = databaseStatementCompileStatement12.getString(columnIndex5);
                        if (databaseStatementCompileStatement12.isNull(columnIndex6)) {
                            // A NULL download_url aborts the whole lookup; the catch below still
                            // closes the statement before rethrowing.
                            throw new IllegalStateException("The column(s) of the map value object of type 'String' are NULL but the map's value type argument expect it to be NON-NULL");
                        }
                        String string2 = databaseStatementCompileStatement12.getString(columnIndex6);
                        // For a repeated style the first URL wins: rows (bold, u1), (bold, u2) and
                        // (italic, u3) give {bold=u1, italic=u3}.
                        if (!linkedHashMap.containsKey(string)) {
                            linkedHashMap.put(string, string2);
                        }
                    }
                    databaseStatementCompileStatement12.close();
                    return linkedHashMap;
                } catch (Throwable th2) {
                    databaseStatementCompileStatement12.close();
                    throw th2;
                }
            case 12:
                DatabaseConnection it6 = (DatabaseConnection) obj;
                // status is compared with the text '1'. Each matching row's unique name is added
                // in result order, and an empty list means no match.
                DatabaseStatement databaseStatementCompileStatement13 = it6.compileStatement("SELECT gallery_app_unique_name FROM gallery_app_installation_info WHERE workspace_id=? AND status='1'");
                try {
                    databaseStatementCompileStatement13.bindString(1, this.argument);
                    ArrayList arrayList2 = new ArrayList();
                    while (databaseStatementCompileStatement13.step()) {
                        arrayList2.add(databaseStatementCompileStatement13.getString(0));
                    }
                    databaseStatementCompileStatement13.close();
                    return arrayList2;
                } catch (Throwable th3) {
                    databaseStatementCompileStatement13.close();
                    throw th3;
                }
            case 13:
                DatabaseConnection driver4 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement14 = driver4.compileStatement("SELECT * FROM gallery_app_installation_info WHERE workspace_id=? AND status='1'");
                try {
                    databaseStatementCompileStatement14.bindString(1, this.argument);
                    // Each row becomes one GalleryAppInstallationInfo, with the colour, icon type
                    // and status columns narrowed from long to int; no match gives an empty list.
                    int columnIndex7 = StatementColumns.getColumnIndex(databaseStatementCompileStatement14, "workspace_id");
                    int columnIndex8 = StatementColumns.getColumnIndex(databaseStatementCompileStatement14, "gallery_app_unique_name");
                    int columnIndex9 = StatementColumns.getColumnIndex(databaseStatementCompileStatement14, "display_name");
                    int columnIndex10 = StatementColumns.getColumnIndex(databaseStatementCompileStatement14, "app_theme_colour");
                    int columnIndex11 = StatementColumns.getColumnIndex(databaseStatementCompileStatement14, "app_icon_type");
                    int columnIndex12 = StatementColumns.getColumnIndex(databaseStatementCompileStatement14, "app_icon_text");
                    int columnIndex13 = StatementColumns.getColumnIndex(databaseStatementCompileStatement14, "status");
                    ArrayList arrayList3 = new ArrayList();
                    while (databaseStatementCompileStatement14.step()) {
                        arrayList3.add(new GalleryAppInstallationInfo(databaseStatementCompileStatement14.getString(columnIndex7), databaseStatementCompileStatement14.getString(columnIndex8), databaseStatementCompileStatement14.getString(columnIndex9), (int) databaseStatementCompileStatement14.getLong(columnIndex10), (int) databaseStatementCompileStatement14.getLong(columnIndex11), databaseStatementCompileStatement14.getString(columnIndex12), (int) databaseStatementCompileStatement14.getLong(columnIndex13)));
                    }
                    return arrayList3;
                } finally {
                    databaseStatementCompileStatement14.close();
                }
            case 14:
                // Ids 14, 15 and 16 share this exact sequence, writing the string before the int.
                EmitterHelper.emitString((Emitter) obj, this.argument);
                EmitterHelper.emitInt((Emitter) obj, 5);
                return Unit.INSTANCE;
            case 15:
                EmitterHelper.emitString((Emitter) obj, this.argument);
                EmitterHelper.emitInt((Emitter) obj, 5);
                return Unit.INSTANCE;
            case 16:
                EmitterHelper.emitString((Emitter) obj, this.argument);
                EmitterHelper.emitInt((Emitter) obj, 5);
                return Unit.INSTANCE;
            case 17:
                StateContainer stateContainer = (StateContainer) obj;
                // The fallback is assigned before setValueOrClear(null) runs, so the container
                // already holds the new text when its value is cleared.
                stateContainer.fallback = new TextBody(this.argument, BodyDefaults.DEFAULT);
                stateContainer.setValueOrClear(null);
                return Unit.INSTANCE;
            case 18:
                Resettable2 resettable2 = (Resettable2) obj;
                // Ids 18 and 19 are identical. The target must also be a ConfigurableHost, or the
                // cast throws ClassCastException.
                CacheFile cacheFileFileFor = FileCacheBase.fileFor(this.argument);
                ((ConfigurableHost) resettable2).configure(new ResultHandler(cacheFileFileFor, 13));
                return Unit.INSTANCE;
            case 19:
                Resettable2 resettable22 = (Resettable2) obj;
                CacheFile cacheFileFileFor2 = FileCacheBase.fileFor(this.argument);
                ((ConfigurableHost) resettable22).configure(new ResultHandler(cacheFileFileFor2, 13));
                return Unit.INSTANCE;
            case 20:
                DatabaseConnection _connection3 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement15 = _connection3.compileStatement("SELECT count(*) > 0 FROM object_sessions WHERE id=? LIMIT 1");
                try {
                    databaseStatementCompileStatement15.bindString(1, this.argument);
                    // z2 stays true only when a row comes back with a nonzero value. No row or a 0
                    // clears it, so an unknown id gives false.
                    if (databaseStatementCompileStatement15.step()) {
                        if (((int) databaseStatementCompileStatement15.getLong(0)) == 0) {
                            z2 = false;
                        }
                    } else {
                        z2 = false;
                    }
                    return Boolean.valueOf(z2);
                } finally {
                    databaseStatementCompileStatement15.close();
                }
            case 21:
                DatabaseConnection _connection4 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement16 = _connection4.compileStatement("SELECT * FROM object_sessions WHERE id=?");
                try {
                    databaseStatementCompileStatement16.bindString(1, this.argument);
                    int columnIndex14 = StatementColumns.getColumnIndex(databaseStatementCompileStatement16, "id");
                    int columnIndex15 = StatementColumns.getColumnIndex(databaseStatementCompileStatement16, "parent_obj_session_id");
                    int columnIndex16 = StatementColumns.getColumnIndex(databaseStatementCompileStatement16, "obj_data");
                    int columnIndex17 = StatementColumns.getColumnIndex(databaseStatementCompileStatement16, "initial_state");
                    int columnIndex18 = StatementColumns.getColumnIndex(databaseStatementCompileStatement16, "saved_state");
                    // id and obj_data are read as they are, while parent_obj_session_id,
                    // initial_state and saved_state become null when their column is NULL. Only
                    // the first row is used.
                    return databaseStatementCompileStatement16.step() ? new ObjectSession(databaseStatementCompileStatement16.getString(columnIndex14), databaseStatementCompileStatement16.isNull(columnIndex15) ? null : databaseStatementCompileStatement16.getString(columnIndex15), databaseStatementCompileStatement16.getString(columnIndex16), databaseStatementCompileStatement16.isNull(columnIndex17) ? null : databaseStatementCompileStatement16.getString(columnIndex17), databaseStatementCompileStatement16.isNull(columnIndex18) ? null : databaseStatementCompileStatement16.getString(columnIndex18)) : null;
                } finally {
                    databaseStatementCompileStatement16.close();
                }
            case 22:
                DatabaseConnection driver5 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement17 = driver5.compileStatement("SELECT long_value FROM Preference where `key`=?");
                try {
                    databaseStatementCompileStatement17.bindString(1, this.argument);
                    // Unlike the other scalar lookups, the value stays a full 64-bit Long; no row
                    // or NULL gives null.
                    return databaseStatementCompileStatement17.step() ? databaseStatementCompileStatement17.isNull(0) ? null : Long.valueOf(databaseStatementCompileStatement17.getLong(0)) : null;
                } finally {
                    databaseStatementCompileStatement17.close();
                }
            case 23:
                DatabaseConnection databaseDriver = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement18 = databaseDriver.compileStatement("SELECT * FROM zc_app_production_app_mapping WHERE app_id=?");
                try {
                    databaseStatementCompileStatement18.bindString(1, this.argument);
                    int columnIndex19 = StatementColumns.getColumnIndex(databaseStatementCompileStatement18, "app_id");
                    int columnIndex20 = StatementColumns.getColumnIndex(databaseStatementCompileStatement18, "environment");
                    int columnIndex21 = StatementColumns.getColumnIndex(databaseStatementCompileStatement18, "production_app_id");
                    // environment is parsed by OfflineFormUtils.parseEnvironment and passed first,
                    // ahead of app_id and production_app_id. The result is null when no mapping
                    // exists.
                    return databaseStatementCompileStatement18.step() ? new ProductionAppMapping(OfflineFormUtils.parseEnvironment(databaseStatementCompileStatement18.getString(columnIndex20)), databaseStatementCompileStatement18.getString(columnIndex19), databaseStatementCompileStatement18.getString(columnIndex21)) : null;
                } finally {
                    databaseStatementCompileStatement18.close();
                }
            case 24:
                DatabaseConnection _connection5 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement19 = _connection5.compileStatement("SELECT * FROM zc_app_production_app_mapping WHERE production_app_id=?");
                try {
                    databaseStatementCompileStatement19.bindString(1, this.argument);
                    int columnIndex22 = StatementColumns.getColumnIndex(databaseStatementCompileStatement19, "app_id");
                    int columnIndex23 = StatementColumns.getColumnIndex(databaseStatementCompileStatement19, "environment");
                    int columnIndex24 = StatementColumns.getColumnIndex(databaseStatementCompileStatement19, "production_app_id");
                    ArrayList arrayList4 = new ArrayList();
                    // Every app mapped to the given production id is returned, each built as in
                    // branch 23, in result order.
                    while (databaseStatementCompileStatement19.step()) {
                        arrayList4.add(new ProductionAppMapping(OfflineFormUtils.parseEnvironment(databaseStatementCompileStatement19.getString(columnIndex23)), databaseStatementCompileStatement19.getString(columnIndex22), databaseStatementCompileStatement19.getString(columnIndex24)));
                    }
                    return arrayList4;
                } finally {
                    databaseStatementCompileStatement19.close();
                }
            case 25:
                // Writes only the string, without the trailing int of ids 14 to 16.
                EmitterHelper.emitString((Emitter) obj, this.argument);
                return Unit.INSTANCE;
            case 26:
                // With argument ab, a non-blank chunk cd gives abcd. A chunk that TextChecks
                // reports blank replaces ab if its length is 3, but leaves ab if its length is 1.
                String chunk = (String) obj;
                String this_reserve = this.argument;
                // A blank chunk only replaces the text when it is at least as long; any other chunk is appended
                return !TextChecks.isBlank(chunk) ? this_reserve.concat(chunk) : chunk.length() >= this_reserve.length() ? chunk : this_reserve;
            case 27:
                DatabaseConnection _connection6 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement20 = _connection6.compileStatement("DELETE FROM subform_record_state_info WHERE sessionId =?");
                try {
                    databaseStatementCompileStatement20.bindString(1, this.argument);
                    databaseStatementCompileStatement20.step();
                    return Unit.INSTANCE;
                } finally {
                    databaseStatementCompileStatement20.close();
                }
            case 28:
                DatabaseConnection _connection7 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement21 = _connection7.compileStatement("SELECT * FROM subform_record_state_info WHERE baseSubFieldLinkName = ? ORDER BY recordIndex ASC");
                try {
                    databaseStatementCompileStatement21.bindString(1, this.argument);
                    int columnIndex25 = StatementColumns.getColumnIndex(databaseStatementCompileStatement21, "recordId");
                    int columnIndex26 = StatementColumns.getColumnIndex(databaseStatementCompileStatement21, "sessionId");
                    int columnIndex27 = StatementColumns.getColumnIndex(databaseStatementCompileStatement21, "baseSubFieldLinkName");
                    int columnIndex28 = StatementColumns.getColumnIndex(databaseStatementCompileStatement21, "recordIndex");
                    ArrayList arrayList5 = new ArrayList();
                    while (databaseStatementCompileStatement21.step()) {
                        // Rows arrive ordered by recordIndex ascending, so the list keeps that
                        // order. SubformRecordStateInfo gets recordIndex first, then recordId,
                        // sessionId and baseSubFieldLinkName.
                        arrayList5.add(new SubformRecordStateInfo((int) databaseStatementCompileStatement21.getLong(columnIndex28), databaseStatementCompileStatement21.getString(columnIndex25), databaseStatementCompileStatement21.getString(columnIndex26), databaseStatementCompileStatement21.getString(columnIndex27)));
                    }
                    return arrayList5;
                } finally {
                    databaseStatementCompileStatement21.close();
                }
            default:
                // Any queryId not matched above, whether over 28 or negative, deletes the subform
                // state rows for the given recordId.
                DatabaseConnection _connection8 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatementCompileStatement22 = _connection8.compileStatement("DELETE FROM subform_record_state_info WHERE recordId = ?");
                try {
                    databaseStatementCompileStatement22.bindString(1, this.argument);
                    databaseStatementCompileStatement22.step();
                    return Unit.INSTANCE;
                } finally {
                    databaseStatementCompileStatement22.close();
                }
        }
    }
}
