/*
 * Reads and writes favourite components, kept in the `zc_app_favourites_components` table, through
 * a RoomDatabase. Inserts and updates go through two statement adapters built once in the
 * constructor. Every other method prepares its own SQL, binds its arguments, steps it and closes
 * it in a finally block, all inside DBUtil.performBlocking. getFavouriteComponents joins
 * favourites to `zc_components`, collects the matched component ids, and then runs one IN query
 * per info table (creator, design, form) to attach related rows before building
 * ComponentTableInfoModel results in sequence order. Writes and the join run inside a transaction;
 * the two single-value lookups run read-only without one.
 */
package com.zoho.creator.a.localstorage.impl.db.user.dao.favourites;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.a.localstorage.impl.db.user.entities.favourites.FavouritesTable;
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCComponentTable;
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCCreatorComponentTable;
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCDesignComponentTable;
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCFormComponentInfoTable;
import com.zoho.creator.a.localstorage.impl.db.user.model.sections.components.ComponentTableInfoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Concrete DAO that holds no state beyond the database handle and the two adapters, so one
 * instance can serve many calls; `insertOrUpdate` delegates back to the superclass logic inside a
 * write transaction.
 */
@Keep
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouriteComponentsDao_Impl extends FavouriteComponentsDao {
  // Database every query runs against; each public method hands it to DBUtil.performBlocking,
  // which supplies the connection for the duration of the lambda.
  private final RoomDatabase __db;

  // Built once and reused for every insert; it pairs the INSERT OR IGNORE text with the per-entity
  // bind order.
  private final EntityInsertAdapter<FavouritesTable> __insertAdapterOfFavouritesTable;

  // Built once and reused for every update; matches rows by `comp_id`, so it can only touch an
  // existing favourite with the same id.
  private final EntityDeleteOrUpdateAdapter<FavouritesTable> __updateAdapterOfFavouritesTable;

  // Both adapters are created here rather than per call, so their SQL and binding logic are shared
  // by `insert`, `update` and anything the superclass routes through them.
  public FavouriteComponentsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFavouritesTable = new EntityInsertAdapter<FavouritesTable>() {
      @Override
      protected @NonNull String createQuery() {
        // OR IGNORE means a row that violates a uniqueness or key constraint is skipped silently
        // instead of failing, so re-adding an existing favourite leaves the stored row (including
        // its sequence number) untouched.
        return "INSERT OR IGNORE INTO `zc_app_favourites_components` (`comp_id`,`app_id`,`sequence_number`,`row_data_updated_time`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FavouritesTable entity) {
        // Nullable strings must be bound with bindNull explicitly; the four placeholders are
        // filled in column order comp_id, app_id, sequence_number, row_data_updated_time.
        if (entity.getComp_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getComp_id());
        }
        if (entity.getApp_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getApp_id());
        }
        // Primitive values are bound as longs; no null check is needed because the getters return
        // numbers, and sequence_number widens to long without loss.
        statement.bindLong(3, entity.getSequence_number());
        statement.bindLong(4, entity.getRow_data_updated_time());
      }
    };
    this.__updateAdapterOfFavouritesTable = new EntityDeleteOrUpdateAdapter<FavouritesTable>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT rolls back just this statement on a constraint violation; the WHERE clause
        // reuses the entity's own comp_id, so an entity whose id has no row updates nothing.
        return "UPDATE OR ABORT `zc_app_favourites_components` SET `comp_id` = ?,`app_id` = ?,`sequence_number` = ?,`row_data_updated_time` = ? WHERE `comp_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FavouritesTable entity) {
        if (entity.getComp_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getComp_id());
        }
        if (entity.getApp_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getApp_id());
        }
        statement.bindLong(3, entity.getSequence_number());
        statement.bindLong(4, entity.getRow_data_updated_time());
        // Placeholder 5 feeds the WHERE clause with the same comp_id bound to placeholder 1, so
        // the key column is rewritten to its current value and the id itself cannot be changed
        // through this adapter.
        if (entity.getComp_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getComp_id());
        }
      }
    };
  }

  @Override
  public long insert(@NonNull final FavouritesTable table) {
    // Runs as a write inside a transaction; for an ignored duplicate Room reports -1 instead of a
    // row id, so callers can tell a skipped insert from a new one.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfFavouritesTable.insertAndReturnId(_connection, table);
    });
  }

  @Override
  public void update(@NonNull final FavouritesTable table) {
    // Write inside a transaction; the adapter's handle call returns the affected-row count, which
    // this method discards.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfFavouritesTable.handle(_connection, table);
      return null;
    });
  }

  @Override
  public void insertOrUpdate(@NonNull final List<FavouritesTable> favourites) {
    // Wrapping the superclass call in one transaction makes the whole list succeed or fail
    // together, so a failure partway leaves none of the list applied.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      super.insertOrUpdate(favourites);
      return Unit.INSTANCE;
    });
  }

  @Override
  public List<ComponentTableInfoModel> getFavouriteComponents(@NonNull final String app_id) {
    // Filters on the component's app_id (zc.app_id), not the favourite row's app_id, and orders by
    // the favourite's sequence_number, so results come back in the user's favourite order.
    final String _sql = "SELECT zc.* FROM zc_app_favourites_components as fav INNER JOIN zc_components as zc ON fav.comp_id=zc.id WHERE zc.app_id=? ORDER BY fav.sequence_number";
    // Read-only but transactional, so the join and the follow-up relation queries see the same
    // snapshot of the database.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (app_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, app_id);
        }
        // Indices are resolved by name and throw if the join's `zc.*` no longer exposes a column,
        // surfacing schema drift as an exception instead of wrong data.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
        final int _cursorIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence_number");
        final int _cursorIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
        // One map per related table, keyed by component id; keys are inserted with null values
        // first and filled in by the fetch helpers, so a null value later means no related row was
        // found.
        final ArrayMap<String, ZCCreatorComponentTable> _collectionComponentCreator = new ArrayMap<String, ZCCreatorComponentTable>();
        final ArrayMap<String, ZCDesignComponentTable> _collectionComponentDesign = new ArrayMap<String, ZCDesignComponentTable>();
        final ArrayMap<String, ZCFormComponentInfoTable> _collectionComponentForm = new ArrayMap<String, ZCFormComponentInfoTable>();
        // First pass only gathers ids; each of the three maps gets every non-null id, and a
        // repeated id collapses to one key.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfId);
          }
          if (_tmpKey != null) {
            _collectionComponentCreator.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_cursorIndexOfId);
          }
          if (_tmpKey_1 != null) {
            _collectionComponentDesign.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfId);
          }
          if (_tmpKey_2 != null) {
            _collectionComponentForm.put(_tmpKey_2, null);
          }
        }
        // Rewinds the statement so the second loop can walk the same result rows again; without it
        // the second pass would see no rows and return an empty list.
        _stmt.reset();
        // Related rows are loaded before any model is built, each helper doing its own batched
        // query against the three info tables.
        __fetchRelationshipzcCreatorComponentsAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCCreatorComponentTable(_connection, _collectionComponentCreator);
        __fetchRelationshipzcDesignComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCDesignComponentTable(_connection, _collectionComponentDesign);
        __fetchRelationshipzcFormComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCFormComponentInfoTable(_connection, _collectionComponentForm);
        final List<ComponentTableInfoModel> _result = new ArrayList<ComponentTableInfoModel>();
        // Second pass builds one result per joined row, combining the component with whatever each
        // map holds for its id.
        while (_stmt.step()) {
          final ZCComponentTable _tmpSrcComponent;
          final boolean _tmp = _stmt.isNull(_cursorIndexOfId);
          final boolean _tmp_1 = _stmt.isNull(_cursorIndexOfAppId);
          final boolean _tmp_2 = _stmt.isNull(_cursorIndexOfType);
          final boolean _tmp_3 = _stmt.isNull(_cursorIndexOfSectionId);
          final boolean _tmp_4 = _stmt.isNull(_cursorIndexOfSequenceNumber);
          final boolean _tmp_5 = _stmt.isNull(_cursorIndexOfRowDataUpdatedTime);
          // The component is left null only if every selected column is NULL; any non-null column
          // produces an object.
          if (_tmp && _tmp_1 && _tmp_2 && _tmp_3 && _tmp_4 && _tmp_5) {
            _tmpSrcComponent = null;
          } else {
            final String _tmpId;
            if (_stmt.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_cursorIndexOfId);
            }
            final String _tmpApp_id;
            if (_stmt.isNull(_cursorIndexOfAppId)) {
              _tmpApp_id = null;
            } else {
              _tmpApp_id = _stmt.getText(_cursorIndexOfAppId);
            }
            final int _tmpType;
            // type and sequence_number are read without a null check, so a NULL in either column
            // arrives as 0.
            _tmpType = (int) (_stmt.getLong(_cursorIndexOfType));
            final String _tmpSection_id;
            if (_stmt.isNull(_cursorIndexOfSectionId)) {
              _tmpSection_id = null;
            } else {
              _tmpSection_id = _stmt.getText(_cursorIndexOfSectionId);
            }
            final int _tmpSequence_number;
            _tmpSequence_number = (int) (_stmt.getLong(_cursorIndexOfSequenceNumber));
            // row_data_updated_time is applied through a setter after construction because the
            // constructor does not take it.
            _tmpSrcComponent = new ZCComponentTable(_tmpId,_tmpApp_id,_tmpType,_tmpSection_id,_tmpSequence_number);
            final long _tmpRow_data_updated_time;
            _tmpRow_data_updated_time = _stmt.getLong(_cursorIndexOfRowDataUpdatedTime);
            _tmpSrcComponent.setRow_data_updated_time(_tmpRow_data_updated_time);
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_cursorIndexOfId);
          }
          final ZCCreatorComponentTable _tmpSrcComponentCreator;
          if (_tmpKey_3 != null) {
            // containsKey guards the lookup, but a key that matched no related row still maps to
            // null, so the slot ends up null in both cases.
            if (_collectionComponentCreator.containsKey(_tmpKey_3)) {
              _tmpSrcComponentCreator = _collectionComponentCreator.get(_tmpKey_3);
            } else {
              _tmpSrcComponentCreator = null;
            }
          } else {
            _tmpSrcComponentCreator = null;
          }
          final String _tmpKey_4;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _stmt.getText(_cursorIndexOfId);
          }
          final ZCDesignComponentTable _tmpSrcComponentInfo;
          if (_tmpKey_4 != null) {
            if (_collectionComponentDesign.containsKey(_tmpKey_4)) {
              _tmpSrcComponentInfo = _collectionComponentDesign.get(_tmpKey_4);
            } else {
              _tmpSrcComponentInfo = null;
            }
          } else {
            _tmpSrcComponentInfo = null;
          }
          final String _tmpKey_5;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _stmt.getText(_cursorIndexOfId);
          }
          final ZCFormComponentInfoTable _tmpSrcComponentForm;
          if (_tmpKey_5 != null) {
            if (_collectionComponentForm.containsKey(_tmpKey_5)) {
              _tmpSrcComponentForm = _collectionComponentForm.get(_tmpKey_5);
            } else {
              _tmpSrcComponentForm = null;
            }
          } else {
            _tmpSrcComponentForm = null;
          }
          // Each model always carries a component object; the three related parts may each be null
          // independently.
          _result.add(new ComponentTableInfoModel(_tmpSrcComponent,_tmpSrcComponentCreator,_tmpSrcComponentInfo,_tmpSrcComponentForm));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isComponentAvailable(@NonNull final String comp_id) {
    // The comparison makes SQLite return 1 or 0, which is converted to a boolean below.
    final String _sql = "SELECT count(*) > 0 FROM zc_app_favourites_components as fav WHERE fav.comp_id=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (comp_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, comp_id);
        }
        final boolean _result;
        // An aggregate query always yields a row, so the false branch is only a fallback.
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

  @Override
  public Integer getComponentSequenceNumber(@NonNull final String comp_id) {
    // If several rows share the id, only the first row stepped to is read.
    final String _sql = "SELECT sequence_number FROM zc_app_favourites_components as fav WHERE fav.comp_id=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (comp_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, comp_id);
        }
        final Integer _result;
        // Returns null both when no favourite has this id and when its stored sequence_number is
        // NULL, so callers cannot tell those two cases apart.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteComponentFromFavourites(@NonNull final String comp_id) {
    // Removes every favourite row with this id; an id with no rows is a no-op.
    final String _sql = "DELETE FROM zc_app_favourites_components WHERE comp_id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (comp_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, comp_id);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteFavouritesUsingAppId(@NonNull final String app_id) {
    // Clears all favourites whose own app_id matches, regardless of the component table.
    final String _sql = "DELETE FROM zc_app_favourites_components WHERE app_id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (app_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, app_id);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteOldFavouritesUsingAppId(@NonNull final String app_id,
      final long row_updated_time) {
    // Strict less-than: for rows stamped 100 and 200, calling with 200 deletes only the 100 row,
    // so rows written with the given time survive.
    final String _sql = "DELETE FROM zc_app_favourites_components WHERE app_id=? AND row_data_updated_time < ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (app_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, app_id);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, row_updated_time);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // No type converters are needed because every column maps to a primitive, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the creator-component value for each id already in the map; ids with no matching row
  // keep their null value.
  private void __fetchRelationshipzcCreatorComponentsAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCCreatorComponentTable(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ZCCreatorComponentTable> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Nothing to look up, so no query is prepared; this also avoids building an `IN ()` with zero
    // placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite's default limit on bound parameters is 999, so larger maps are split by RelationUtil
    // into smaller maps that re-enter this method; for example 2500 ids go out in batches of at
    // most 999.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipzcCreatorComponentsAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCCreatorComponentTable(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The IN list gets one `?` per key appended below, so placeholder count always equals the
    // key-set size.
    _stringBuilder.append("SELECT `comp_id`,`link_name`,`display_name`,`type`,`sub_type`,`is_hidden`,`icon_type`,`icon_class`,`icon_unicode_value` FROM `zc_creator_components` WHERE `comp_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Binding follows the key set's iteration order, one index per key starting at 1, matching the
    // placeholders one to one.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "comp_id");
      // If the result has no comp_id column, matching rows back to keys is impossible, so the
      // method leaves every value null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions are fixed because they follow the explicit column list in the SELECT above.
      final int _cursorIndexOfCompId = 0;
      final int _cursorIndexOfLinkName = 1;
      final int _cursorIndexOfDisplayName = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfSubType = 4;
      final int _cursorIndexOfIsHidden = 5;
      final int _cursorIndexOfIconType = 6;
      final int _cursorIndexOfIconClass = 7;
      final int _cursorIndexOfIconUnicodeValue = 8;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // A row with a NULL comp_id cannot be matched to any key, so it is skipped.
        if (_tmpKey == null) {
          continue;
        }
        // Only ids requested by the caller are filled; unrequested rows are ignored.
        if (_map.containsKey(_tmpKey)) {
          final ZCCreatorComponentTable _item_1;
          final String _tmpComp_id;
          if (_stmt.isNull(_cursorIndexOfCompId)) {
            _tmpComp_id = null;
          } else {
            _tmpComp_id = _stmt.getText(_cursorIndexOfCompId);
          }
          final String _tmpLink_name;
          if (_stmt.isNull(_cursorIndexOfLinkName)) {
            _tmpLink_name = null;
          } else {
            _tmpLink_name = _stmt.getText(_cursorIndexOfLinkName);
          }
          final String _tmpDisplay_name;
          if (_stmt.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplay_name = null;
          } else {
            _tmpDisplay_name = _stmt.getText(_cursorIndexOfDisplayName);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_cursorIndexOfType));
          final Integer _tmpSub_type;
          if (_stmt.isNull(_cursorIndexOfSubType)) {
            _tmpSub_type = null;
          } else {
            _tmpSub_type = (int) (_stmt.getLong(_cursorIndexOfSubType));
          }
          final boolean _tmpIs_hidden;
          final int _tmp;
          // The stored integer is treated as a boolean: any non-zero value is true.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsHidden));
          _tmpIs_hidden = _tmp != 0;
          final int _tmpIcon_type;
          _tmpIcon_type = (int) (_stmt.getLong(_cursorIndexOfIconType));
          final String _tmpIcon_class;
          if (_stmt.isNull(_cursorIndexOfIconClass)) {
            _tmpIcon_class = null;
          } else {
            _tmpIcon_class = _stmt.getText(_cursorIndexOfIconClass);
          }
          final String _tmpIcon_unicode_value;
          if (_stmt.isNull(_cursorIndexOfIconUnicodeValue)) {
            _tmpIcon_unicode_value = null;
          } else {
            _tmpIcon_unicode_value = _stmt.getText(_cursorIndexOfIconUnicodeValue);
          }
          _item_1 = new ZCCreatorComponentTable(_tmpComp_id,_tmpLink_name,_tmpDisplay_name,_tmpType,_tmpSub_type,_tmpIs_hidden,_tmpIcon_type,_tmpIcon_class,_tmpIcon_unicode_value);
          // Replaces the null placeholder; if several rows share a comp_id, the last one stepped
          // to wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Same batching, column lookup and null-placeholder rules as the creator helper, reading comp_id
  // and text from `zc_design_component_info`.
  private void __fetchRelationshipzcDesignComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCDesignComponentTable(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ZCDesignComponentTable> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipzcDesignComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCDesignComponentTable(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `comp_id`,`text` FROM `zc_design_component_info` WHERE `comp_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "comp_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCompId = 0;
      final int _cursorIndexOfText = 1;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        if (_map.containsKey(_tmpKey)) {
          final ZCDesignComponentTable _item_1;
          final String _tmpComp_id;
          if (_stmt.isNull(_cursorIndexOfCompId)) {
            _tmpComp_id = null;
          } else {
            _tmpComp_id = _stmt.getText(_cursorIndexOfCompId);
          }
          final String _tmpText;
          if (_stmt.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_cursorIndexOfText);
          }
          _item_1 = new ZCDesignComponentTable(_tmpComp_id,_tmpText);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Same batching, column lookup and null-placeholder rules as the creator helper, reading the
  // form's record titles and stateless flag from `zc_form_component_info`.
  private void __fetchRelationshipzcFormComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCFormComponentInfoTable(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ZCFormComponentInfoTable> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipzcFormComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCFormComponentInfoTable(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `comp_id`,`add_record_title`,`edit_record_title`,`is_stateless` FROM `zc_form_component_info` WHERE `comp_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "comp_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCompId = 0;
      final int _cursorIndexOfAddRecordTitle = 1;
      final int _cursorIndexOfEditRecordTitle = 2;
      final int _cursorIndexOfIsStateless = 3;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        if (_map.containsKey(_tmpKey)) {
          final ZCFormComponentInfoTable _item_1;
          final String _tmpComp_id;
          if (_stmt.isNull(_cursorIndexOfCompId)) {
            _tmpComp_id = null;
          } else {
            _tmpComp_id = _stmt.getText(_cursorIndexOfCompId);
          }
          final String _tmpAdd_record_title;
          if (_stmt.isNull(_cursorIndexOfAddRecordTitle)) {
            _tmpAdd_record_title = null;
          } else {
            _tmpAdd_record_title = _stmt.getText(_cursorIndexOfAddRecordTitle);
          }
          final String _tmpEdit_record_title;
          if (_stmt.isNull(_cursorIndexOfEditRecordTitle)) {
            _tmpEdit_record_title = null;
          } else {
            _tmpEdit_record_title = _stmt.getText(_cursorIndexOfEditRecordTitle);
          }
          final boolean _tmpIs_stateless;
          final int _tmp;
          // is_stateless is read without a null check, so NULL becomes 0 and therefore false.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsStateless));
          _tmpIs_stateless = _tmp != 0;
          _item_1 = new ZCFormComponentInfoTable(_tmpComp_id,_tmpAdd_record_title,_tmpEdit_record_title,_tmpIs_stateless);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
