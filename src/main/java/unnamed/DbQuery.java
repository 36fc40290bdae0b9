/*
 * Carries out one of many fixed single-argument operations, chosen by queryKind, on the receiver
 * passed to invoke, with arg as the only input. Most kinds cast the receiver to a
 * DatabaseConnection and prepare one SQL statement. They bind arg as text to parameter 1, step
 * through the rows and map columns into records, strings, ints, booleans or lists, closing the
 * statement in a finally block. Kinds 1, 2 and 6 look arg up in a LookupReceiver's source instead,
 * while 25 to 27 and the default write arg into an Emitter. Instances hold no mutable state, so
 * one object may be invoked many times, and any Throwable leaves invoke unwrapped.
 */
package unnamed;

import java.util.ArrayList;

public final class DbQuery implements Function1 {
    /**
     * Picks the branch of invoke: values 0 to 28 have their own case, and every other value,
     * negative ones included, falls to the default Emitter write.
     */
    public final int queryKind;
    /**
     * The single value every branch uses: the text bound to the SQL parameter, the lookup key, or
     * the text written to an Emitter.
     */
    public final String arg;

    /**
     * The parameter order is arg first, then queryKind, which is the reverse of the field order,
     * so callers must not swap them.
     */
    public DbQuery(String arg, int queryKind) {
        this.queryKind = queryKind;
        this.arg = arg;
    }

    /**
     * The receiver's runtime type must match the kind: a DatabaseConnection, LookupReceiver or
     * Emitter passed to the wrong kind fails with ClassCastException, and a null receiver fails at
     * the getClass call in the database and lookup branches.
     */
    @Override
    public final Object invoke(Object receiver) {
        try {
            int kind = this.queryKind;
            // Returned by the write statements and the Emitter branches, which have no data to
            // give back.
            UnitValue unit = UnitValue.INSTANCE;
            String arg = this.arg;
            switch (kind) {
                case 0: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    // getClass throws NullPointerException on a null connection before prepare is
                    // reached.
                    conn.getClass();
                    // Kind 0 returns every creation-details row of workspace arg, in the order the
                    // database yields them, since there is no ORDER BY; no match gives an empty
                    // list, never null.
                    DatabaseStatement stmt = conn.prepare("SELECT * FROM ai_app_creation_details WHERE workspace_id = ?");
                    try {
                        stmt.bindText(1, arg);
                        // Column positions are resolved by name once, before the loop, so the
                        // mapping does not depend on the column order that SELECT * produces.
                        int colId = CursorUtil.columnIndex(stmt, "id");
                        int colWorkspaceId = CursorUtil.columnIndex(stmt, "workspace_id");
                        int colDisplayName = CursorUtil.columnIndex(stmt, "display_name");
                        int colAppLinkName = CursorUtil.columnIndex(stmt, "app_link_name");
                        int colBgColor = CursorUtil.columnIndex(stmt, "bg_color");
                        int colStatus = CursorUtil.columnIndex(stmt, "status");
                        int colCreatedTime = CursorUtil.columnIndex(stmt, "app_creation_initiated_time");
                        ArrayList result = new ArrayList();
                        while (stmt.step()) {
                            // The id is read as a long and narrowed to int, so a stored value
                            // above Integer.MAX_VALUE wraps to a negative number.
                            int id = (int) stmt.getLong(colId);
                            String workspaceId = stmt.getText(colWorkspaceId);
                            String displayName = stmt.getText(colDisplayName);
                            String appLinkName = stmt.getText(colAppLinkName);
                            // A NULL bg_color maps to null; the other text columns are read
                            // without a NULL check.
                            String bgColor = stmt.isNull(colBgColor) ? null : stmt.getText(colBgColor);
                            int status = (int) stmt.getLong(colStatus);
                            long createdTime = stmt.getLong(colCreatedTime);
                            result.add(new AppCreationDetails(id, workspaceId, displayName, appLinkName, bgColor, status, createdTime));
                        }
                        return result;
                    } finally {
                        // Closing in finally releases the statement even when a getter or a
                        // constructor throws partway through the rows.
                        stmt.close();
                    }
                }
                case 1: {
                    // Kinds 1, 2 and 6 run the same lookup of arg in the receiver's source and
                    // return whatever Lookups.find gives, null included.
                    LookupReceiver lookupReceiver = (LookupReceiver) receiver;
                    lookupReceiver.getClass();
                    return Lookups.find(lookupReceiver.source, arg);
                }
                case 2: {
                    LookupReceiver lookupReceiver = (LookupReceiver) receiver;
                    lookupReceiver.getClass();
                    return Lookups.find(lookupReceiver.source, arg);
                }
                case 3: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 3 tells whether any menu config row exists for app arg: count(*)>0
                    // yields 1 or 0, so three matching rows give 1 and the result is true.
                    DatabaseStatement stmt = conn.prepare("SELECT count(*)>0 FROM zc_app_menu_config WHERE app_id=?");
                    try {
                        stmt.bindText(1, arg);
                        // The && short-circuits, so getLong is only called when step found a row;
                        // an aggregate always yields one row, so false comes from a 0 count.
                        return stmt.step() && ((int) stmt.getLong(0)) != 0;
                    } finally {
                        stmt.close();
                    }
                }
                case 4: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 4 maps only the first menu config row of app arg to an AppMenuConfig,
                    // or returns null when the app has none.
                    DatabaseStatement stmt = conn.prepare("SELECT * FROM zc_app_menu_config WHERE app_id=?");
                    try {
                        stmt.bindText(1, arg);
                        int colAppId = CursorUtil.columnIndex(stmt, "app_id");
                        int colShowSpaceIcons = CursorUtil.columnIndex(stmt, "show_space_icons");
                        int colShowSectionIcons = CursorUtil.columnIndex(stmt, "show_section_icons");
                        int colShowComponentIcons = CursorUtil.columnIndex(stmt, "show_component_icons");
                        int colIconType = CursorUtil.columnIndex(stmt, "icon_type");
                        int colRowDataUpdatedTime = CursorUtil.columnIndex(stmt, "row_data_updated_time");
                        int colDefaultSpaceId = CursorUtil.columnIndex(stmt, "default_space_id");
                        if (stmt.step()) {
                            String appId = stmt.getText(colAppId);
                            // Flags are stored as integers: 0 becomes false and any nonzero value,
                            // such as 1 or 2, becomes true.
                            boolean showSpaceIcons = ((int) stmt.getLong(colShowSpaceIcons)) != 0;
                            boolean showSectionIcons = ((int) stmt.getLong(colShowSectionIcons)) != 0;
                            boolean showComponentIcons = ((int) stmt.getLong(colShowComponentIcons)) != 0;
                            String iconType = stmt.isNull(colIconType) ? null : stmt.getText(colIconType);
                            AppMenuConfig menuConfig = new AppMenuConfig(appId, showSpaceIcons, showSectionIcons, showComponentIcons, iconType);
                            // rowDataUpdatedTime and defaultSpaceId are not constructor
                            // parameters, so they are assigned after the object is built, and a
                            // NULL default space stays null.
                            menuConfig.rowDataUpdatedTime = stmt.getLong(colRowDataUpdatedTime);
                            if (stmt.isNull(colDefaultSpaceId)) {
                                menuConfig.defaultSpaceId = null;
                            } else {
                                menuConfig.defaultSpaceId = stmt.getText(colDefaultSpaceId);
                            }
                            return menuConfig;
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 5: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 5 returns the app's default space id only if that id names a space of
                    // the same app, which the inner join enforces. A missing config, a space id
                    // with no matching space row, or a NULL default all give null.
                    DatabaseStatement stmt = conn.prepare("SELECT config.default_space_id FROM zc_app_menu_config as config INNER JOIN zc_app_spaces as spaces ON config.app_id=spaces.app_id AND config.default_space_id=spaces.id WHERE config.app_id=?");
                    try {
                        stmt.bindText(1, arg);
                        if (stmt.step()) {
                            if (!stmt.isNull(0)) {
                                return stmt.getText(0);
                            }
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 6: {
                    LookupReceiver lookupReceiver = (LookupReceiver) receiver;
                    lookupReceiver.getClass();
                    return Lookups.find(lookupReceiver.source, arg);
                }
                case 7: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 7 sets the sequence named arg back to '0' in one step and returns the
                    // unit value; a name with no row changes nothing and is not an error.
                    DatabaseStatement stmt = conn.prepare("UPDATE zc_app_sequence SET seq='0' WHERE name=?");
                    try {
                        stmt.bindText(1, arg);
                        stmt.step();
                        return unit;
                    } finally {
                        stmt.close();
                    }
                }
                case 8: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 8 returns last_intent_id_on_freeze of session arg, or null when the
                    // session is missing or the column is NULL.
                    DatabaseStatement stmt = conn.prepare("SELECT last_intent_id_on_freeze FROM app_sessions WHERE id=?");
                    try {
                        stmt.bindText(1, arg);
                        if (stmt.step()) {
                            if (!stmt.isNull(0)) {
                                return stmt.getText(0);
                            }
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 9: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 9 returns freeze_type as an Integer only for a session whose
                    // is_activity_stack_freezed equals 1; an unfrozen session, a missing session
                    // or a NULL type gives null.
                    DatabaseStatement stmt = conn.prepare("SELECT freeze_type FROM app_sessions WHERE id=? AND is_activity_stack_freezed=1");
                    try {
                        stmt.bindText(1, arg);
                        if (stmt.step()) {
                            if (!stmt.isNull(0)) {
                                return (int) stmt.getLong(0);
                            }
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 10: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 10 maps the first session row whose android_task_id equals arg to an
                    // AppSession2, or returns null when none matches.
                    DatabaseStatement stmt = conn.prepare("SELECT * FROM app_sessions WHERE android_task_id=?");
                    try {
                        stmt.bindText(1, arg);
                        int colId = CursorUtil.columnIndex(stmt, "id");
                        int colAndroidTaskId = CursorUtil.columnIndex(stmt, "android_task_id");
                        int colIsActivityStackFreezed = CursorUtil.columnIndex(stmt, "is_activity_stack_freezed");
                        int colLastIntentIdOnFreeze = CursorUtil.columnIndex(stmt, "last_intent_id_on_freeze");
                        int colFreezeType = CursorUtil.columnIndex(stmt, "freeze_type");
                        if (stmt.step()) {
                            String id = stmt.getText(colId);
                            String androidTaskId = stmt.getText(colAndroidTaskId);
                            // The stored flag becomes true for any nonzero value, as with the menu
                            // flags.
                            boolean isActivityStackFreezed = ((int) stmt.getLong(colIsActivityStackFreezed)) != 0;
                            String lastIntentIdOnFreeze;
                            if (stmt.isNull(colLastIntentIdOnFreeze)) {
                                lastIntentIdOnFreeze = null;
                            } else {
                                lastIntentIdOnFreeze = stmt.getText(colLastIntentIdOnFreeze);
                            }
                            int freezeType = (int) stmt.getLong(colFreezeType);
                            // The constructor takes freezeType first, ahead of the ids, unlike the
                            // order in which the columns are read.
                            return new AppSession2(freezeType, id, androidTaskId, lastIntentIdOnFreeze, isActivityStackFreezed);
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 11: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 11 deletes the session with id arg; a missing id deletes nothing and
                    // still returns the unit value.
                    DatabaseStatement stmt = conn.prepare("DELETE FROM app_sessions WHERE id=?");
                    try {
                        stmt.bindText(1, arg);
                        stmt.step();
                        return unit;
                    } finally {
                        stmt.close();
                    }
                }
                case 12: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 12 returns the id of the first session bound to task id arg, or null
                    // when there is none.
                    DatabaseStatement stmt = conn.prepare("SELECT id FROM app_sessions WHERE android_task_id=?");
                    try {
                        stmt.bindText(1, arg);
                        if (stmt.step()) {
                            if (!stmt.isNull(0)) {
                                return stmt.getText(0);
                            }
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 13: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 13 lists the fragment ids of every intent in session arg, sorted by
                    // each owning intent's stack_order ascending; fragments of one intent have no
                    // set order among themselves. A session with no fragments gives an empty list.
                    DatabaseStatement stmt = conn.prepare("SELECT frag.id FROM app_session_intent_fragments as frag INNER JOIN app_session_intents as intent ON frag.intent_id=intent.id  WHERE intent.session_id=? ORDER BY intent.stack_order ASC");
                    try {
                        stmt.bindText(1, arg);
                        ArrayList result = new ArrayList();
                        while (stmt.step()) {
                            result.add(stmt.getText(0));
                        }
                        return result;
                    } finally {
                        stmt.close();
                    }
                }
                case 14: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 14 returns the saved_state text of fragment arg, or null when the row
                    // is missing or the value is NULL.
                    DatabaseStatement stmt = conn.prepare("SELECT saved_state FROM app_session_intent_fragments WHERE id=?");
                    try {
                        stmt.bindText(1, arg);
                        if (stmt.step()) {
                            if (!stmt.isNull(0)) {
                                return stmt.getText(0);
                            }
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 15: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 15 joins like kind 13 but keeps only the one intent with id arg, so
                    // every row shares one stack_order and the ORDER BY does not decide their
                    // order.
                    DatabaseStatement stmt = conn.prepare("SELECT frag.id FROM app_session_intent_fragments as frag INNER JOIN app_session_intents as intent ON frag.intent_id=intent.id  WHERE intent.id=? ORDER BY intent.stack_order ASC");
                    try {
                        stmt.bindText(1, arg);
                        ArrayList result = new ArrayList();
                        while (stmt.step()) {
                            result.add(stmt.getText(0));
                        }
                        return result;
                    } finally {
                        stmt.close();
                    }
                }
                case 16: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 16 maps fragment arg to an AppSessionFragmentRecord, or returns null
                    // when the fragment is missing. parent_fragment_id, initial_data and
                    // saved_state may be NULL, while the other text columns are read directly.
                    DatabaseStatement stmt = conn.prepare("SELECT * FROM app_session_intent_fragments WHERE id=?");
                    try {
                        stmt.bindText(1, arg);
                        int colId = CursorUtil.columnIndex(stmt, "id");
                        int colClassIdentifier = CursorUtil.columnIndex(stmt, "class_identifier");
                        int colViewContainerId = CursorUtil.columnIndex(stmt, "view_container_id");
                        int colParentFragmentId = CursorUtil.columnIndex(stmt, "parent_fragment_id");
                        int colIntentId = CursorUtil.columnIndex(stmt, "intent_id");
                        int colInitialData = CursorUtil.columnIndex(stmt, "initial_data");
                        int colSavedState = CursorUtil.columnIndex(stmt, "saved_state");
                        if (stmt.step()) {
                            String id = stmt.getText(colId);
                            String classIdentifier = stmt.getText(colClassIdentifier);
                            String viewContainerId = stmt.getText(colViewContainerId);
                            String parentFragmentId;
                            if (stmt.isNull(colParentFragmentId)) {
                                parentFragmentId = null;
                            } else {
                                parentFragmentId = stmt.getText(colParentFragmentId);
                            }
                            String intentId = stmt.getText(colIntentId);
                            String initialData;
                            if (stmt.isNull(colInitialData)) {
                                initialData = null;
                            } else {
                                initialData = stmt.getText(colInitialData);
                            }
                            AppSessionFragmentRecord fragmentRecord = new AppSessionFragmentRecord(id, classIdentifier, viewContainerId, parentFragmentId, intentId, initialData);
                            // savedState is not a constructor parameter, so it is assigned after
                            // construction.
                            if (stmt.isNull(colSavedState)) {
                                fragmentRecord.savedState = null;
                            } else {
                                fragmentRecord.savedState = stmt.getText(colSavedState);
                            }
                            return fragmentRecord;
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 17: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 17 reports whether fragment arg exists, with the same count-to-boolean
                    // mapping as kind 3.
                    DatabaseStatement stmt = conn.prepare("SELECT count(*) > 0 FROM app_session_intent_fragments WHERE id=?");
                    try {
                        stmt.bindText(1, arg);
                        return stmt.step() && ((int) stmt.getLong(0)) != 0;
                    } finally {
                        stmt.close();
                    }
                }
                case 18: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 18 lists every intent of session arg in ascending stack_order, so
                    // stored orders 2, 0, 1 come back as 0, 1, 2; a session with no intents gives
                    // an empty list.
                    DatabaseStatement stmt = conn.prepare("SELECT * FROM app_session_intents WHERE session_id=? ORDER BY stack_order ASC");
                    try {
                        stmt.bindText(1, arg);
                        int colId = CursorUtil.columnIndex(stmt, "id");
                        int colClassIdentifier = CursorUtil.columnIndex(stmt, "class_identifier");
                        int colSessionId = CursorUtil.columnIndex(stmt, "session_id");
                        int colInitialData = CursorUtil.columnIndex(stmt, "initial_data");
                        int colStackOrder = CursorUtil.columnIndex(stmt, "stack_order");
                        int colSavedState = CursorUtil.columnIndex(stmt, "saved_state");
                        ArrayList result = new ArrayList();
                        while (stmt.step()) {
                            String id = stmt.getText(colId);
                            String classIdentifier = stmt.getText(colClassIdentifier);
                            String sessionId = stmt.getText(colSessionId);
                            String initialData;
                            if (stmt.isNull(colInitialData)) {
                                initialData = null;
                            } else {
                                initialData = stmt.getText(colInitialData);
                            }
                            // stack_order is narrowed from long to int before it is passed as the
                            // first constructor argument.
                            int stackOrder = (int) stmt.getLong(colStackOrder);
                            AppSessionIntent intent = new AppSessionIntent(stackOrder, id, classIdentifier, sessionId, initialData);
                            if (stmt.isNull(colSavedState)) {
                                intent.savedState = null;
                            } else {
                                intent.savedState = stmt.getText(colSavedState);
                            }
                            result.add(intent);
                        }
                        return result;
                    } finally {
                        stmt.close();
                    }
                }
                case 19: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 19 deletes the intent with id arg and returns the unit value, whether
                    // or not a row matched.
                    DatabaseStatement stmt = conn.prepare("DELETE FROM app_session_intents WHERE id=?");
                    try {
                        stmt.bindText(1, arg);
                        stmt.step();
                        return unit;
                    } finally {
                        stmt.close();
                    }
                }
                case 20: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 20 finds the android_task_id of the session that owns intent arg; an
                    // intent whose session row is missing gives null because of the inner join.
                    DatabaseStatement stmt = conn.prepare("SELECT session.android_task_id FROM app_session_intents as intent INNER JOIN app_sessions as session ON session.id=intent.session_id WHERE intent.id=?");
                    try {
                        stmt.bindText(1, arg);
                        if (stmt.step()) {
                            if (!stmt.isNull(0)) {
                                return stmt.getText(0);
                            }
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 21: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 21 reports whether intent arg exists, mapping the count to a boolean as
                    // in kind 3.
                    DatabaseStatement stmt = conn.prepare("SELECT count(*) > 0 FROM app_session_intents WHERE id=?");
                    try {
                        stmt.bindText(1, arg);
                        return stmt.step() && ((int) stmt.getLong(0)) != 0;
                    } finally {
                        stmt.close();
                    }
                }
                case 22: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 22 returns the highest stack_order in session arg, so orders 0 to 4
                    // give 4, or null when the session has no intents.
                    DatabaseStatement stmt = conn.prepare("SELECT stack_order FROM app_session_intents WHERE session_id=? ORDER BY stack_order DESC LIMIT 1");
                    try {
                        stmt.bindText(1, arg);
                        if (stmt.step()) {
                            if (!stmt.isNull(0)) {
                                return (int) stmt.getLong(0);
                            }
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 23: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 23 returns the saved_state text of intent arg, or null when the row is
                    // missing or the value is NULL.
                    DatabaseStatement stmt = conn.prepare("SELECT saved_state FROM app_session_intents WHERE id=?");
                    try {
                        stmt.bindText(1, arg);
                        if (stmt.step()) {
                            if (!stmt.isNull(0)) {
                                return stmt.getText(0);
                            }
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 24: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 24 returns the id of the intent with the highest stack_order in session
                    // arg, or null; when two intents share that order, the row the database yields
                    // first wins.
                    DatabaseStatement stmt = conn.prepare("SELECT id FROM app_session_intents WHERE session_id=? ORDER BY stack_order DESC LIMIT 1");
                    try {
                        stmt.bindText(1, arg);
                        if (stmt.step()) {
                            if (!stmt.isNull(0)) {
                                return stmt.getText(0);
                            }
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                case 25: {
                    Emitter emitter = (Emitter) receiver;
                    // Kind 25 writes the kind value 1 before arg as text, and that order of writes
                    // is kept.
                    StatementBindings.putKind(emitter, 1);
                    StatementBindings.putText(emitter, arg);
                    return unit;
                }
                case 26: {
                    Emitter emitter = (Emitter) receiver;
                    // Kind 26 writes arg only through putLabel.
                    StatementBindings.putLabel(emitter, arg);
                    return unit;
                }
                case 27: {
                    Emitter emitter = (Emitter) receiver;
                    // Kind 27 writes arg as text, then sets the emitter's value for
                    // TranslationKey.valueKey to 0.0f.
                    StatementBindings.putText(emitter, arg);
                    EventKey key = TranslationKey.valueKey;
                    PropertyRef property = StatementBindings.properties[11];
                    // getClass throws NullPointerException if the static key is null, before
                    // anything is set on the emitter.
                    key.getClass();
                    emitter.set(key, Float.valueOf(0.0f));
                    return unit;
                }
                case 28: {
                    DatabaseConnection conn = (DatabaseConnection) receiver;
                    conn.getClass();
                    // Kind 28 returns the logo of workspace arg as a CompanyLogo only when a
                    // matching workspaces row exists, because of the inner join; only the first
                    // match is mapped.
                    DatabaseStatement stmt = conn.prepare("SELECT logo.* FROM company_logos as logo INNER JOIN workspaces as ws ON ws.id = logo.workspace_id WHERE workspace_id=?");
                    try {
                        stmt.bindText(1, arg);
                        int colWorkspaceId = CursorUtil.columnIndex(stmt, "workspace_id");
                        int colFileName = CursorUtil.columnIndex(stmt, "file_name");
                        if (stmt.step()) {
                            String workspaceId = stmt.getText(colWorkspaceId);
                            String fileName = stmt.getText(colFileName);
                            return new CompanyLogo(workspaceId, fileName);
                        }
                        return null;
                    } finally {
                        stmt.close();
                    }
                }
                default: {
                    // Any queryKind outside 0 to 28 writes arg as text into the Emitter.
                    StatementBindings.putText((Emitter) receiver, arg);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, is rethrown unchanged through sneakyThrow, since
            // invoke declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
