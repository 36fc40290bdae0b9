/*
 * Stores and reads fragment records in the app_session_intent_fragments table, one row per
 * fragment keyed by a text id and tied to an intent row through intent_id. Every write goes
 * through performBlocking as a non-read-only call inside a transaction, and every read as a
 * read-only call outside one. There are two adapter pairs: the full entity writes all seven
 * columns including saved_state, while the state-free model writes only the first six. That lets a
 * fragment's structure be inserted or refreshed without touching its saved state, which is read
 * and written on its own through getSavedState and updateSavedState.
 */
package com.zoho.creator.a.localstorage.app.db.dao.staterestoration;

import static androidx.room.util.DBUtil.performBlocking;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.a.localstorage.app.db.entities.staterestoration.AppSessionFragmentsTable;
import com.zoho.creator.a.localstorage.app.db.model.staterestoration.FragmentSessionWithoutState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppSessionsFragmentsDao_Impl extends AppSessionsFragmentsDao {
  /**
   * Database handle passed to every performBlocking call; the adapters below do not hold it and
   * receive a connection per call.
   */
  private final RoomDatabase __db;

  /**
   * Writes all seven columns; INSERT OR IGNORE means a row that conflicts with an existing one is
   * skipped instead of replacing it, so any saved_state already stored survives.
   */
  private final EntityInsertAdapter<AppSessionFragmentsTable> __insertAdapterOfAppSessionFragmentsTable;

  /**
   * Same table and conflict rule, but saved_state is not in the column list, so a new row gets
   * that column's default value.
   */
  private final EntityInsertAdapter<FragmentSessionWithoutState> __insertAdapterOfFragmentSessionWithoutStateAsAppSessionFragmentsTable;

  /**
   * Full update; it binds eight parameters because the id appears twice, once as the new value in
   * SET and once in WHERE.
   */
  private final EntityDeleteOrUpdateAdapter<AppSessionFragmentsTable> __updateAdapterOfAppSessionFragmentsTable;

  /**
   * Partial update that leaves saved_state as it is; it uses OR IGNORE, unlike the full update's
   * OR ABORT.
   */
  private final EntityDeleteOrUpdateAdapter<FragmentSessionWithoutState> __updateAdapterOfFragmentSessionWithoutStateAsAppSessionFragmentsTable;

  public AppSessionsFragmentsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAppSessionFragmentsTable = new EntityInsertAdapter<AppSessionFragmentsTable>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AppSessionFragmentsTable entity) {
        // Placeholders are numbered from 1 in the same order as the column list in createQuery, so
        // a reordered column list must also reorder these bindings.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getClass_identifier() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getClass_identifier());
        }
        if (entity.getView_container_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getView_container_id());
        }
        if (entity.getParent_fragment_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getParent_fragment_id());
        }
        if (entity.getIntent_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getIntent_id());
        }
        if (entity.getInitial_data() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getInitial_data());
        }
        if (entity.getSaved_state() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSaved_state());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `app_session_intent_fragments` (`id`,`class_identifier`,`view_container_id`,`parent_fragment_id`,`intent_id`,`initial_data`,`saved_state`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__insertAdapterOfFragmentSessionWithoutStateAsAppSessionFragmentsTable = new EntityInsertAdapter<FragmentSessionWithoutState>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FragmentSessionWithoutState entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getClass_identifier() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getClass_identifier());
        }
        if (entity.getView_container_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getView_container_id());
        }
        if (entity.getParent_fragment_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getParent_fragment_id());
        }
        if (entity.getIntent_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getIntent_id());
        }
        if (entity.getInitial_data() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getInitial_data());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `app_session_intent_fragments` (`id`,`class_identifier`,`view_container_id`,`parent_fragment_id`,`intent_id`,`initial_data`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfAppSessionFragmentsTable = new EntityDeleteOrUpdateAdapter<AppSessionFragmentsTable>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AppSessionFragmentsTable entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getClass_identifier() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getClass_identifier());
        }
        if (entity.getView_container_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getView_container_id());
        }
        if (entity.getParent_fragment_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getParent_fragment_id());
        }
        if (entity.getIntent_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getIntent_id());
        }
        if (entity.getInitial_data() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getInitial_data());
        }
        if (entity.getSaved_state() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSaved_state());
        }
        // Parameter 8 is the WHERE id; it is the same getId value as parameter 1, so this update
        // never changes a row's id.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `app_session_intent_fragments` SET `id` = ?,`class_identifier` = ?,`view_container_id` = ?,`parent_fragment_id` = ?,`intent_id` = ?,`initial_data` = ?,`saved_state` = ? WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfFragmentSessionWithoutStateAsAppSessionFragmentsTable = new EntityDeleteOrUpdateAdapter<FragmentSessionWithoutState>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FragmentSessionWithoutState entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getClass_identifier() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getClass_identifier());
        }
        if (entity.getView_container_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getView_container_id());
        }
        if (entity.getParent_fragment_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getParent_fragment_id());
        }
        if (entity.getIntent_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getIntent_id());
        }
        if (entity.getInitial_data() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getInitial_data());
        }
        // Parameter 7 is the WHERE id here because this statement has only six SET columns.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `app_session_intent_fragments` SET `id` = ?,`class_identifier` = ?,`view_container_id` = ?,`parent_fragment_id` = ?,`intent_id` = ?,`initial_data` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * The returned long is SQLite's row id from insertAndReturnId, not the text id stored in the id
   * column.
   */
  @Override
  public long insert(@NonNull final AppSessionFragmentsTable table) {
    return performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfAppSessionFragmentsTable.insertAndReturnId(_connection, table);
    });
  }

  @Override
  public long insertFragmentSession(@NonNull final FragmentSessionWithoutState table) {
    return performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfFragmentSessionWithoutStateAsAppSessionFragmentsTable.insertAndReturnId(_connection, table);
    });
  }

  /**
   * If no row has the entity's id, the WHERE clause matches nothing and the call changes no data.
   */
  @Override
  public void update(@NonNull final AppSessionFragmentsTable table) {
    performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfAppSessionFragmentsTable.handle(_connection, table);
      return null;
    });
  }

  @Override
  public void updateFragmentSession(@NonNull final FragmentSessionWithoutState table) {
    performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfFragmentSessionWithoutStateAsAppSessionFragmentsTable.handle(_connection, table);
      return null;
    });
  }

  /**
   * count(*) always yields exactly one row of 0 or 1, so the step-false branch is only a fallback.
   * A null id binds NULL, and id=NULL matches no row, so the result is false.
   */
  @Override
  public boolean isFragmentIdExists(final String id) {
    final String _sql = "SELECT count(*) > 0 FROM app_session_intent_fragments WHERE id=?";
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns null when no row matches; otherwise only the first matching row is read.
   */
  @Override
  public AppSessionFragmentsTable getFragmentInfo(final String id) {
    final String _sql = "SELECT * FROM app_session_intent_fragments WHERE id=?";
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Column positions are resolved by name before stepping, so the mapping does not depend on
        // the order of SELECT * columns; a missing column throws instead of yielding wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfClassIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "class_identifier");
        final int _columnIndexOfViewContainerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "view_container_id");
        final int _columnIndexOfParentFragmentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_fragment_id");
        final int _columnIndexOfIntentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intent_id");
        final int _columnIndexOfInitialData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "initial_data");
        final int _columnIndexOfSavedState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saved_state");
        final AppSessionFragmentsTable _result;
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpClass_identifier;
          if (_stmt.isNull(_columnIndexOfClassIdentifier)) {
            _tmpClass_identifier = null;
          } else {
            _tmpClass_identifier = _stmt.getText(_columnIndexOfClassIdentifier);
          }
          final String _tmpView_container_id;
          if (_stmt.isNull(_columnIndexOfViewContainerId)) {
            _tmpView_container_id = null;
          } else {
            _tmpView_container_id = _stmt.getText(_columnIndexOfViewContainerId);
          }
          final String _tmpParent_fragment_id;
          if (_stmt.isNull(_columnIndexOfParentFragmentId)) {
            _tmpParent_fragment_id = null;
          } else {
            _tmpParent_fragment_id = _stmt.getText(_columnIndexOfParentFragmentId);
          }
          final String _tmpIntent_id;
          if (_stmt.isNull(_columnIndexOfIntentId)) {
            _tmpIntent_id = null;
          } else {
            _tmpIntent_id = _stmt.getText(_columnIndexOfIntentId);
          }
          final String _tmpInitial_data;
          if (_stmt.isNull(_columnIndexOfInitialData)) {
            _tmpInitial_data = null;
          } else {
            _tmpInitial_data = _stmt.getText(_columnIndexOfInitialData);
          }
          // The constructor takes only the first six fields, so saved_state is read afterwards and
          // applied through its setter.
          _result = new AppSessionFragmentsTable(_tmpId,_tmpClass_identifier,_tmpView_container_id,_tmpParent_fragment_id,_tmpIntent_id,_tmpInitial_data);
          final String _tmpSaved_state;
          if (_stmt.isNull(_columnIndexOfSavedState)) {
            _tmpSaved_state = null;
          } else {
            _tmpSaved_state = _stmt.getText(_columnIndexOfSavedState);
          }
          _result.setSaved_state(_tmpSaved_state);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * The raw List holds Strings, one fragment id per row, and is empty when the session has no
   * fragments.
   */
  @Override
  public List getFragmentIDsUsingSessionID(final String sessionID) {
    // The inner join drops fragments whose intent_id matches no intent row. Rows are ordered by
    // their intent's stack_order, so fragments of earlier intents come first; the query gives no
    // order among fragments of the same intent.
    final String _sql = "SELECT frag.id FROM app_session_intent_fragments as frag INNER JOIN app_session_intents as intent ON frag.intent_id=intent.id  WHERE intent.session_id=? ORDER BY intent.stack_order ASC";
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (sessionID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, sessionID);
        }
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Every matched row belongs to the single intent given, so they all share one stack_order and
   * the ORDER BY does not fix the order of the ids.
   */
  @Override
  public List getFragmentIDsUsingIntentID(final String intentID) {
    final String _sql = "SELECT frag.id FROM app_session_intent_fragments as frag INNER JOIN app_session_intents as intent ON frag.intent_id=intent.id  WHERE intent.id=? ORDER BY intent.stack_order ASC";
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (intentID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, intentID);
        }
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Null comes back both when no row has this id and when the row's saved_state is NULL;
   * isFragmentIdExists tells these two cases apart.
   */
  @Override
  public String getSavedState(final String id) {
    final String _sql = "SELECT saved_state FROM app_session_intent_fragments WHERE id=?";
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final String _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Parameter 1 is savedState and parameter 2 is id, matching the order of the placeholders in the
   * SQL rather than the method's argument order.
   */
  @Override
  public void updateSavedState(final String id, final String savedState) {
    final String _sql = "UPDATE app_session_intent_fragments SET saved_state=? WHERE id=?";
    performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (savedState == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, savedState);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // A single step runs the update; when no row has this id nothing changes and no error is
        // raised.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Empty because every column is bound and read as plain text, so no type converters are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
