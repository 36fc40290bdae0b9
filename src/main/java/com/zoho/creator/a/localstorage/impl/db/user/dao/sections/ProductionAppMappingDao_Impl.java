/*
 * Stores and looks up rows that link an app id and its environment to a production app id, kept in
 * the zc_app_production_app_mapping SQLite table through Room. Each DAO method passes its work to
 * DBUtil.performBlocking on the shared database. Writes run in a write transaction, and reads run
 * read-only without one. Insert and update reuse two adapters built once in the constructor, while
 * each query prepares, binds, steps and closes its own statement. Environment values cross the
 * database boundary as text through one CommonConverters instance shared by the adapters and the
 * queries.
 */
package com.zoho.creator.a.localstorage.impl.db.user.dao.sections;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCAppToProductionAppMappingTable;
import com.zoho.creator.a.localstorage.impl.db.utils.converters.CommonConverters;
import com.zoho.creator.framework.model.ZCEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductionAppMappingDao_Impl extends ProductionAppMappingDao {
  // Database that every method passes to DBUtil.performBlocking to get a connection.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ZCAppToProductionAppMappingTable> __insertAdapterOfZCAppToProductionAppMappingTable;

  // One converter instance serves both adapters and every query, so an environment is written and
  // read back with the same text form.
  private final CommonConverters __commonConverters = new CommonConverters();

  private final EntityDeleteOrUpdateAdapter<ZCAppToProductionAppMappingTable> __updateAdapterOfZCAppToProductionAppMappingTable;

  public ProductionAppMappingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds the three columns in the column order of the INSERT. A null app id, environment text
    // or production id is written as SQL NULL rather than failing.
    this.__insertAdapterOfZCAppToProductionAppMappingTable = new EntityInsertAdapter<ZCAppToProductionAppMappingTable>() {
      @Override
      protected @NonNull String createQuery() {
        // OR IGNORE makes a row that breaks a table constraint get skipped silently instead of
        // throwing, so a repeated mapping leaves the stored row as it was.
        return "INSERT OR IGNORE INTO `zc_app_production_app_mapping` (`app_id`,`environment`,`production_app_id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ZCAppToProductionAppMappingTable entity) {
        if (entity.getApp_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getApp_id());
        }
        // The environment is converted to text before binding. If the converter yields null, the
        // column gets NULL.
        final String _tmp = __commonConverters.zcEnvironmentToString(entity.getEnvironment());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getProduction_app_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProduction_app_id());
        }
      }
    };
    // Update is keyed on app_id, so the app id is bound twice: once as the new value (slot 1) and
    // once in the WHERE clause (slot 4).
    this.__updateAdapterOfZCAppToProductionAppMappingTable = new EntityDeleteOrUpdateAdapter<ZCAppToProductionAppMappingTable>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. A row whose app_id matches
        // nothing changes no rows and raises no error.
        return "UPDATE OR ABORT `zc_app_production_app_mapping` SET `app_id` = ?,`environment` = ?,`production_app_id` = ? WHERE `app_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ZCAppToProductionAppMappingTable entity) {
        if (entity.getApp_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getApp_id());
        }
        final String _tmp = __commonConverters.zcEnvironmentToString(entity.getEnvironment());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getProduction_app_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProduction_app_id());
        }
        // Slot 4 is the WHERE key. For an entity with app id "A", both slot 1 and slot 4 get "A",
        // so only the row for "A" is rewritten. A null app id binds NULL here, and `app_id = NULL`
        // matches no row in SQL.
        if (entity.getApp_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getApp_id());
        }
      }
    };
  }

  @Override
  public long insert(@NonNull final ZCAppToProductionAppMappingTable table) {
    // Arguments false and true request a writable connection inside a transaction.
    // insertAndReturnId gives the new row id; with OR IGNORE, a skipped row reports -1 instead.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfZCAppToProductionAppMappingTable.insertAndReturnId(_connection, table);
    });
  }

  @Override
  public void update(@NonNull final ZCAppToProductionAppMappingTable table) {
    // The null return only satisfies the lambda's return type, because update has no result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfZCAppToProductionAppMappingTable.handle(_connection, table);
      return null;
    });
  }

  @Override
  public void insertOrUpdate(final ZCAppToProductionAppMappingTable table) {
    // Runs the base class's own insertOrUpdate body inside the write transaction opened here, so
    // its database work is committed or rolled back as one unit.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      ProductionAppMappingDao_Impl.super.insertOrUpdate(table);
      // Unit.INSTANCE is returned because the lambda must produce a value for the Kotlin base
      // method's Unit result.
      return Unit.INSTANCE;
    });
  }

  @Override
  public List<ZCAppToProductionAppMappingTable> getEnvironmentAppIds(final String productionAppId) {
    // Returns every mapping row that points at the given production app, one per stored app id.
    // The list is empty when none match.
    final String _sql = "SELECT * FROM zc_app_production_app_mapping WHERE production_app_id=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null production id binds NULL, and `production_app_id = NULL` never matches, so the
        // result is an empty list rather than an error.
        if (productionAppId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, productionAppId);
        }
        // Columns are looked up by name because the query uses SELECT *. A missing column throws
        // instead of reading the wrong slot.
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfEnvironment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "environment");
        final int _columnIndexOfProductionAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "production_app_id");
        final List<ZCAppToProductionAppMappingTable> _result = new ArrayList<ZCAppToProductionAppMappingTable>();
        while (_stmt.step()) {
          final String _tmpApp_id;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpApp_id = null;
          } else {
            _tmpApp_id = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpEnvironment;
          if (_stmt.isNull(_columnIndexOfEnvironment)) {
            _tmpEnvironment = null;
          } else {
            _tmpEnvironment = _stmt.getText(_columnIndexOfEnvironment);
          }
          // Conversion happens even when the stored text is null, so what a null environment
          // becomes is up to the converter.
          final ZCEnvironment _tmpEnvironment_1 = __commonConverters.stringToZCEnvironment(_tmpEnvironment);
          final String _tmpProduction_app_id;
          if (_stmt.isNull(_columnIndexOfProductionAppId)) {
            _tmpProduction_app_id = null;
          } else {
            _tmpProduction_app_id = _stmt.getText(_columnIndexOfProductionAppId);
          }
          _result.add(new ZCAppToProductionAppMappingTable(_tmpApp_id,_tmpEnvironment_1,_tmpProduction_app_id));
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding, column lookup or conversion
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public ZCAppToProductionAppMappingTable getProductionAppInfoUsingEnvAppId(final String envAppId) {
    // Reverse lookup from an app id to its mapping row. Only the first matching row is read.
    final String _sql = "SELECT * FROM zc_app_production_app_mapping WHERE app_id=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (envAppId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, envAppId);
        }
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfEnvironment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "environment");
        final int _columnIndexOfProductionAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "production_app_id");
        final ZCAppToProductionAppMappingTable _result;
        // A single step reads at most one row. No match gives null rather than an exception.
        if (_stmt.step()) {
          final String _tmpApp_id;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpApp_id = null;
          } else {
            _tmpApp_id = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpEnvironment;
          if (_stmt.isNull(_columnIndexOfEnvironment)) {
            _tmpEnvironment = null;
          } else {
            _tmpEnvironment = _stmt.getText(_columnIndexOfEnvironment);
          }
          final ZCEnvironment _tmpEnvironment_1 = __commonConverters.stringToZCEnvironment(_tmpEnvironment);
          final String _tmpProduction_app_id;
          if (_stmt.isNull(_columnIndexOfProductionAppId)) {
            _tmpProduction_app_id = null;
          } else {
            _tmpProduction_app_id = _stmt.getText(_columnIndexOfProductionAppId);
          }
          _result = new ZCAppToProductionAppMappingTable(_tmpApp_id,_tmpEnvironment_1,_tmpProduction_app_id);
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
  public String getEnvironmentAppId(final String productionAppId, final ZCEnvironment environment) {
    // Selects only app_id, so the result is read from column index 0 with no name lookup.
    final String _sql = "SELECT app_id FROM zc_app_production_app_mapping WHERE production_app_id=? AND environment=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (productionAppId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, productionAppId);
        }
        // The environment is turned into the same text form the adapters store, so the equality
        // test matches stored rows.
        final String _tmp = __commonConverters.zcEnvironmentToString(environment);
        if (_tmp == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, _tmp);
        }
        final String _result;
        // Null comes back both when no row matches and when the matching row's app_id is NULL, so
        // a caller cannot tell the two apart.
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

  @Override
  public ZCAppToProductionAppMappingTable getEnvironmentAppInfo(final String workspaceName,
      final String linkName, final ZCEnvironment environment) {
    // Resolves a workspace name and application link name to a production application id through
    // zc_applications and workspaces, then picks that app's mapping row for the given environment.
    // Only prod_map columns are returned, so the same three-column mapping is built.
    final String _sql = "SELECT prod_map.* FROM zc_app_production_app_mapping as prod_map INNER JOIN zc_applications as apps ON apps.application_id=prod_map.production_app_id INNER JOIN workspaces as ws ON ws.id=apps.workspace_id WHERE ws.name=? AND apps.link_name=? AND prod_map.environment=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding follows the placeholder order in the SQL: workspace name, then link name, then
        // environment text.
        if (workspaceName == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, workspaceName);
        }
        if (linkName == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, linkName);
        }
        final String _tmp = __commonConverters.zcEnvironmentToString(environment);
        if (_tmp == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, _tmp);
        }
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfEnvironment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "environment");
        final int _columnIndexOfProductionAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "production_app_id");
        final ZCAppToProductionAppMappingTable _result;
        // If the joins produce several rows, only the first is used. No row at all returns null.
        if (_stmt.step()) {
          final String _tmpApp_id;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpApp_id = null;
          } else {
            _tmpApp_id = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpEnvironment;
          if (_stmt.isNull(_columnIndexOfEnvironment)) {
            _tmpEnvironment = null;
          } else {
            _tmpEnvironment = _stmt.getText(_columnIndexOfEnvironment);
          }
          final ZCEnvironment _tmpEnvironment_1 = __commonConverters.stringToZCEnvironment(_tmpEnvironment);
          final String _tmpProduction_app_id;
          if (_stmt.isNull(_columnIndexOfProductionAppId)) {
            _tmpProduction_app_id = null;
          } else {
            _tmpProduction_app_id = _stmt.getText(_columnIndexOfProductionAppId);
          }
          _result = new ZCAppToProductionAppMappingTable(_tmpApp_id,_tmpEnvironment_1,_tmpProduction_app_id);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The empty list means this DAO needs no type converter supplied from outside, because
  // CommonConverters is created directly in the field above.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
