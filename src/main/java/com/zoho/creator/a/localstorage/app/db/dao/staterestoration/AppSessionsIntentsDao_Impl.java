/*
 * Stores, updates and reads the per-session intent stack in the `app_session_intents` table
 * through Room's blocking connection API. Each public method passes a worker to
 * `DBUtil.performBlocking`: writes run with the read-only flag false and the transaction flag
 * true, and reads run the other way round. The constructor builds four adapters that turn an
 * entity into one INSERT or UPDATE. Two adapters cover full rows including `saved_state`, and two
 * cover rows without it. The query workers each prepare a statement on the given connection, bind
 * one or two nullable text parameters, step through the result and close the statement in a
 * `finally` block, so a throwing bind or read cannot leak it.
 */
package com.zoho.creator.a.localstorage.app.db.dao.staterestoration;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.a.localstorage.app.db.entities.staterestoration.AppSessionIntentsTable;
import com.zoho.creator.a.localstorage.app.db.model.staterestoration.SessionIntentWithoutState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO whose adapters are created once per instance; every statement is prepared fresh on the
 * connection handed in by `performBlocking`.
 */
public final class AppSessionsIntentsDao_Impl extends AppSessionsIntentsDao {
    private final RoomDatabase __db;
    /**
     * Full-row insert. With `INSERT OR IGNORE`, a row whose `id` already exists is left as it is,
     * and `insertAndReturnId` then reports -1 because no row changed.
     */
    private final EntityInsertAdapter __insertAdapterOfAppSessionIntentsTable;
    /**
     * Inserts everything except `saved_state`, so a new row takes the table's default for that
     * column rather than any stored state.
     */
    private final EntityInsertAdapter __insertAdapterOfSessionIntentWithoutStateAsAppSessionIntentsTable;
    /**
     * Full-row update keyed on the entity's current id. `OR ABORT` makes a constraint conflict
     * fail the statement instead of skipping it.
     */
    private final EntityDeleteOrUpdateAdapter __updateAdapterOfAppSessionIntentsTable;
    /**
     * Updates the metadata columns while leaving `saved_state` as stored. `OR IGNORE` silently
     * skips a row that would violate a constraint.
     */
    private final EntityDeleteOrUpdateAdapter __updateAdapterOfSessionIntentWithoutStateAsAppSessionIntentsTable;

    public AppSessionsIntentsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfAppSessionIntentsTable = new EntityInsertAdapter<AppSessionIntentsTable>() {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `app_session_intents` (`id`,`class_identifier`,`session_id`,`initial_data`,`stack_order`,`saved_state`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, AppSessionIntentsTable entity) {
                // Each nullable text field is bound as SQL NULL when absent, because `bindText`
                // needs a non-null string.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getId());
                }
                if (entity.getIntentClassId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getIntentClassId());
                }
                if (entity.getSessionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getSessionId());
                }
                if (entity.getInitialData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getInitialData());
                }
                // `stack_order` is bound as a 64-bit integer with no null branch, so the getter
                // must always yield a number.
                statement.bindLong(5, entity.getStack_order());
                if (entity.getSavedState() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getSavedState());
                }
            }
        };
        this.__insertAdapterOfSessionIntentWithoutStateAsAppSessionIntentsTable = new EntityInsertAdapter<SessionIntentWithoutState>() {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `app_session_intents` (`id`,`class_identifier`,`session_id`,`initial_data`,`stack_order`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, SessionIntentWithoutState entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getId());
                }
                if (entity.getIntentClassId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getIntentClassId());
                }
                if (entity.getSessionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getSessionId());
                }
                if (entity.getInitialData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getInitialData());
                }
                // Only five placeholders exist here, matching the five columns named in the INSERT
                // above.
                statement.bindLong(5, entity.getStack_order());
            }
        };
        this.__updateAdapterOfAppSessionIntentsTable = new EntityDeleteOrUpdateAdapter<AppSessionIntentsTable>() {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `app_session_intents` SET `id` = ?,`class_identifier` = ?,`session_id` = ?,`initial_data` = ?,`stack_order` = ?,`saved_state` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, AppSessionIntentsTable entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getId());
                }
                if (entity.getIntentClassId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getIntentClassId());
                }
                if (entity.getSessionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getSessionId());
                }
                if (entity.getInitialData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getInitialData());
                }
                statement.bindLong(5, entity.getStack_order());
                if (entity.getSavedState() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getSavedState());
                }
                // Parameter 7 is the WHERE key. It is the same id bound as parameter 1, so the row
                // is matched by its current id and the id value itself stays the same.
                if (entity.getId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getId());
                }
            }
        };
        this.__updateAdapterOfSessionIntentWithoutStateAsAppSessionIntentsTable = new EntityDeleteOrUpdateAdapter<SessionIntentWithoutState>() {
            @Override
            protected String createQuery() {
                return "UPDATE OR IGNORE `app_session_intents` SET `id` = ?,`class_identifier` = ?,`session_id` = ?,`initial_data` = ?,`stack_order` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, SessionIntentWithoutState entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getId());
                }
                if (entity.getIntentClassId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getIntentClassId());
                }
                if (entity.getSessionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getSessionId());
                }
                if (entity.getInitialData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getInitialData());
                }
                statement.bindLong(5, entity.getStack_order());
                // The WHERE key is the sixth parameter here, because this UPDATE sets one column
                // fewer than the full-row one.
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getId());
                }
            }
        };
    }

    @Override
    public long insert(final AppSessionIntentsTable entity) {
        // The worker returns a boxed `Long`, which `performBlocking` hands back as an Object; it
        // is cast to `Number` and unboxed. The value is SQLite's rowid, not the text `id` column.
        return ((Number) DBUtil.performBlocking(this.__db, false, true,
                connection -> runInsert(entity, connection))).longValue();
    }

    /**
     * Runs on the transaction connection supplied by `performBlocking`.
     */
    private Long runInsert(AppSessionIntentsTable entity, SQLiteConnection it) {
        return Long.valueOf(this.__insertAdapterOfAppSessionIntentsTable.insertAndReturnId(it, entity));
    }

    @Override
    public long insertSessionIntent(final SessionIntentWithoutState entity) {
        // Same path as `insert`, but through the adapter that omits `saved_state`.
        return ((Number) DBUtil.performBlocking(this.__db, false, true,
                connection -> runInsertSessionIntent(entity, connection))).longValue();
    }

    private Long runInsertSessionIntent(SessionIntentWithoutState entity, SQLiteConnection it) {
        return Long.valueOf(this.__insertAdapterOfSessionIntentWithoutStateAsAppSessionIntentsTable.insertAndReturnId(it, entity));
    }

    @Override
    public void update(final AppSessionIntentsTable entity) {
        // The affected-row count from `handle` is discarded, so updating an id that is not in the
        // table changes nothing and raises no error.
        DBUtil.performBlocking(this.__db, false, true, connection -> runUpdate(entity, connection));
    }

    /**
     * Returns null only because the block passed to `performBlocking` must produce a value.
     */
    private Object runUpdate(AppSessionIntentsTable entity, SQLiteConnection it) {
        this.__updateAdapterOfAppSessionIntentsTable.handle(it, entity);
        return null;
    }

    @Override
    public void updateSessionIntent(final SessionIntentWithoutState entity) {
        // Leaves any stored state untouched, unlike `update`, which overwrites `saved_state` with
        // the entity's value, including null.
        DBUtil.performBlocking(this.__db, false, true, connection -> runUpdateSessionIntent(entity, connection));
    }

    private Object runUpdateSessionIntent(SessionIntentWithoutState entity, SQLiteConnection it) {
        this.__updateAdapterOfSessionIntentWithoutStateAsAppSessionIntentsTable.handle(it, entity);
        return null;
    }

    @Override
    public boolean isIntentIdExists(final String id) {
        // Runs read-only and outside a transaction; the Boolean result is unboxed for the caller.
        return ((Boolean) DBUtil.performBlocking(this.__db, true, false,
                connection -> queryIntentIdExists(id, connection))).booleanValue();
    }

    public static Boolean queryIntentIdExists(String id, SQLiteConnection it) {
        // An aggregate query always returns exactly one row holding 0 or 1, so `step()` succeeds
        // even when nothing matches.
        SQLiteStatement statement = it.prepare("SELECT count(*) > 0 FROM app_session_intents WHERE id=?");
        try {
            // Binding NULL makes `id=NULL`, which SQL never treats as true, so a null id always
            // yields false.
            if (id == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, id);
            }
            boolean _result = false;
            if (statement.step()) {
                // Any nonzero count value means at least one matching row exists.
                if (((int) statement.getLong(0)) != 0) {
                    _result = true;
                }
            }
            return Boolean.valueOf(_result);
        } finally {
            statement.close();
        }
    }

    @Override
    public List<AppSessionIntentsTable> getIntents(final String sessionId) {
        // The raw cast is needed because `performBlocking` returns an untyped result.
        return (List) DBUtil.performBlocking(this.__db, true, false,
                connection -> queryIntents(sessionId, connection));
    }

    public static List<AppSessionIntentsTable> queryIntents(String sessionId, SQLiteConnection it) {
        // Rows come back ascending by stack position: stored orders 2, 0, 1 are returned as 0, 1,
        // 2. A null `sessionId` matches nothing and gives an empty list.
        SQLiteStatement statement = it.prepare("SELECT * FROM app_session_intents WHERE session_id=? ORDER BY stack_order ASC");
        try {
            if (sessionId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, sessionId);
            }
            // Column positions are looked up once, before the loop. A column missing from `SELECT
            // *` throws here rather than returning partial rows.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int _columnIndexOfIntentClassId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "class_identifier");
            int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "session_id");
            int _columnIndexOfInitialData = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "initial_data");
            int _columnIndexOfStackOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stack_order");
            int _columnIndexOfSavedState = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "saved_state");
            List<AppSessionIntentsTable> _result = new ArrayList<>();
            while (statement.step()) {
                String _tmpId = statement.isNull(_columnIndexOfId) ? null : statement.getText(_columnIndexOfId);
                String _tmpClass_identifier = statement.isNull(_columnIndexOfIntentClassId) ? null : statement.getText(_columnIndexOfIntentClassId);
                String _tmpSession_id = statement.isNull(_columnIndexOfSessionId) ? null : statement.getText(_columnIndexOfSessionId);
                String _tmpInitial_data = statement.isNull(_columnIndexOfInitialData) ? null : statement.getText(_columnIndexOfInitialData);
                // Read without a null check: a NULL `stack_order` would come back as 0 from
                // SQLite's integer read.
                int _tmpStack_order = (int) statement.getLong(_columnIndexOfStackOrder);
                // `saved_state` is not a constructor argument, so it is assigned through the
                // setter after the item is built.
                AppSessionIntentsTable _item = new AppSessionIntentsTable(_tmpId, _tmpClass_identifier, _tmpSession_id, _tmpInitial_data, _tmpStack_order);
                _item.setSavedState(statement.isNull(_columnIndexOfSavedState) ? null : statement.getText(_columnIndexOfSavedState));
                _result.add(_item);
            }
            // Empty, never null, when the session has no intents.
            return _result;
        } finally {
            statement.close();
        }
    }

    @Override
    public String getSavedState(final String intentId) {
        // Returns null both when no row has this id and when the row's state is NULL; callers
        // cannot tell those apart.
        return (String) DBUtil.performBlocking(this.__db, true, false,
                connection -> querySavedState(intentId, connection));
    }

    public static String querySavedState(String intentId, SQLiteConnection it) {
        SQLiteStatement statement = it.prepare("SELECT saved_state FROM app_session_intents WHERE id=?");
        try {
            if (intentId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, intentId);
            }
            String _result = null;
            // `step()` false means no matching row; `isNull(0)` guards a row whose state column
            // holds NULL.
            if (statement.step() && !statement.isNull(0)) {
                _result = statement.getText(0);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    @Override
    public String getAndroidTaskId(final String intentId) {
        return (String) DBUtil.performBlocking(this.__db, true, false,
                connection -> queryAndroidTaskId(intentId, connection));
    }

    public static String queryAndroidTaskId(String intentId, SQLiteConnection it) {
        // The inner join needs both the intent row and its owning `app_sessions` row. A missing
        // intent, a missing session or a NULL task id all give null, and the task id is read as
        // text.
        SQLiteStatement statement = it.prepare("SELECT session.android_task_id FROM app_session_intents as intent INNER JOIN app_sessions as session ON session.id=intent.session_id WHERE intent.id=?");
        try {
            if (intentId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, intentId);
            }
            String _result = null;
            if (statement.step() && !statement.isNull(0)) {
                _result = statement.getText(0);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    @Override
    public String getLastIntentId(final String sessionId) {
        // Gives the id at the top of the session's stack.
        return (String) DBUtil.performBlocking(this.__db, true, false,
                connection -> queryLastIntentId(sessionId, connection));
    }

    public static String queryLastIntentId(String sessionId, SQLiteConnection it) {
        // Descending order with `LIMIT 1` picks the highest position: orders 0, 1, 2 return the id
        // stored at 2. Rows that tie on the highest value come back in no defined order.
        SQLiteStatement statement = it.prepare("SELECT id FROM app_session_intents WHERE session_id=? ORDER BY stack_order DESC LIMIT 1");
        try {
            if (sessionId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, sessionId);
            }
            String _result = null;
            if (statement.step() && !statement.isNull(0)) {
                _result = statement.getText(0);
            }
            return _result;
        } finally {
            statement.close();
        }
    }

    @Override
    public Integer getLastStackOrderNumber(final String sessionId) {
        return (Integer) DBUtil.performBlocking(this.__db, true, false,
                connection -> queryLastStackOrderNumber(sessionId, connection));
    }

    public static Integer queryLastStackOrderNumber(String sessionId, SQLiteConnection it) {
        // With stored orders 0, 1 and 4, this returns 4. A session with no rows, or a top row
        // whose order is NULL, returns null.
        SQLiteStatement statement = it.prepare("SELECT stack_order FROM app_session_intents WHERE session_id=? ORDER BY stack_order DESC LIMIT 1");
        try {
            if (sessionId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, sessionId);
            }
            Integer num = null;
            if (statement.step() && !statement.isNull(0)) {
                // The stored 64-bit value is narrowed to int, matching how `stack_order` is read
                // in `queryIntents`.
                num = Integer.valueOf((int) statement.getLong(0));
            }
            return num;
        } finally {
            statement.close();
        }
    }

    @Override
    public void saveState(final String intentId, final String state) {
        // The worker takes `state` before `intentId`, the reverse of this method's signature, so
        // the lambda passes them in swapped order on purpose.
        DBUtil.performBlocking(this.__db, false, true,
                connection -> runSaveState(state, intentId, connection));
    }

    public static Object runSaveState(String state, String intentId, SQLiteConnection it) {
        // Writes only `saved_state`. An id with no row updates nothing and reports nothing, and a
        // null `state` clears the column.
        SQLiteStatement statement = it.prepare("UPDATE app_session_intents SET saved_state=? WHERE id=?");
        try {
            if (state == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, state);
            }
            if (intentId == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, intentId);
            }
            // `step()` runs the UPDATE; its boolean result is ignored because a write returns no
            // rows.
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    @Override
    public void removeIntent(final String id) {
        // Runs as a write inside a transaction, like the other mutating methods.
        DBUtil.performBlocking(this.__db, false, true, connection -> runRemoveIntent(id, connection));
    }

    public static Object runRemoveIntent(String id, SQLiteConnection it) {
        // Deletes at most the row with this id. A null or unknown id deletes nothing, and the
        // remaining rows keep their `stack_order` values unchanged.
        SQLiteStatement statement = it.prepare("DELETE FROM app_session_intents WHERE id=?");
        try {
            if (id == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, id);
            }
            // Executes the DELETE; nothing is read back, so the caller does not learn whether a
            // row was removed.
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    /**
     * No type converters are needed, because every column here is read and written as plain text
     * or integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
