package com.zoho.creator.a.localstorage.impl.db.user.dao.sections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCComponentTable;
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCCreatorComponentTable;
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCDesignComponentTable;
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCFormComponentInfoTable;
import com.zoho.creator.a.localstorage.impl.db.user.model.ZCFetchedComponentModel;
import com.zoho.creator.a.localstorage.impl.db.user.model.sections.components.ComponentTableInfoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.Generated;

import kotlin.Unit;

@Generated(value = "androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZCComponentDao_Impl extends ZCComponentDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ZCComponentTable> __insertAdapterOfZCComponentTable;

  private final EntityInsertAdapter<ZCFetchedComponentModel> __insertAdapterOfZCFetchedComponentModelAsZCComponentTable;

  private final EntityDeleteOrUpdateAdapter<ZCComponentTable> __updateAdapterOfZCComponentTable;

  private final EntityDeleteOrUpdateAdapter<ZCFetchedComponentModel> __updateAdapterOfZCFetchedComponentModelAsZCComponentTable;

  public ZCComponentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfZCComponentTable = new EntityInsertAdapter<ZCComponentTable>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `zc_components` (`id`,`app_id`,`type`,`section_id`,`sequence_number`,`row_data_updated_time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ZCComponentTable entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getApp_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getApp_id());
        }
        statement.bindLong(3, entity.getType());
        if (entity.getSection_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSection_id());
        }
        statement.bindLong(5, entity.getSequence_number());
        statement.bindLong(6, entity.getRow_data_updated_time());
      }
    };
    this.__insertAdapterOfZCFetchedComponentModelAsZCComponentTable = new EntityInsertAdapter<ZCFetchedComponentModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `zc_components` (`id`,`app_id`,`type`,`row_data_updated_time`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ZCFetchedComponentModel entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getApp_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getApp_id());
        }
        statement.bindLong(3, entity.getType());
        statement.bindLong(4, entity.getRow_data_updated_time());
      }
    };
    this.__updateAdapterOfZCComponentTable = new EntityDeleteOrUpdateAdapter<ZCComponentTable>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `zc_components` SET `id` = ?,`app_id` = ?,`type` = ?,`section_id` = ?,`sequence_number` = ?,`row_data_updated_time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ZCComponentTable entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getApp_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getApp_id());
        }
        statement.bindLong(3, entity.getType());
        if (entity.getSection_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSection_id());
        }
        statement.bindLong(5, entity.getSequence_number());
        statement.bindLong(6, entity.getRow_data_updated_time());
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getId());
        }
      }
    };
    this.__updateAdapterOfZCFetchedComponentModelAsZCComponentTable = new EntityDeleteOrUpdateAdapter<ZCFetchedComponentModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR IGNORE `zc_components` SET `id` = ?,`app_id` = ?,`type` = ?,`row_data_updated_time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ZCFetchedComponentModel entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getApp_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getApp_id());
        }
        statement.bindLong(3, entity.getType());
        statement.bindLong(4, entity.getRow_data_updated_time());
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getId());
        }
      }
    };
  }

  @Override
  public long insert(@NonNull final ZCComponentTable zcComponentTable) {
    if (zcComponentTable == null) {
      throw new NullPointerException();
    }
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfZCComponentTable.insertAndReturnId(_connection, zcComponentTable);
    });
  }

  @Override
  public long insertMinimal(@NonNull final ZCFetchedComponentModel fetchedComponentMimModel) {
    if (fetchedComponentMimModel == null) {
      throw new NullPointerException();
    }
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfZCFetchedComponentModelAsZCComponentTable.insertAndReturnId(_connection, fetchedComponentMimModel);
    });
  }

  @Override
  public void update(@NonNull final ZCComponentTable zcComponentTable) {
    if (zcComponentTable == null) {
      throw new NullPointerException();
    }
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfZCComponentTable.handle(_connection, zcComponentTable);
      return null;
    });
  }

  @Override
  public void updateMinimal(@NonNull final ZCFetchedComponentModel fetchedComponentModel) {
    if (fetchedComponentModel == null) {
      throw new NullPointerException();
    }
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfZCFetchedComponentModelAsZCComponentTable.handle(_connection, fetchedComponentModel);
      return null;
    });
  }

  @Override
  public void insertOrUpdateGeneric(@NonNull final Object componentTable) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      ZCComponentDao_Impl.super.insertOrUpdateGeneric(componentTable);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void insertOrUpdate(@NonNull final ZCComponentTable zcComponentTable) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      ZCComponentDao_Impl.super.insertOrUpdate(zcComponentTable);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public List<ComponentTableInfoModel> getComponentsWithInfo(@Nullable final String appId,
      @Nullable final String sectionId) {
    final String _sql = "SELECT * FROM zc_components WHERE app_id=? AND section_id=? ORDER BY sequence_number";
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (appId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, appId);
        }
        if (sectionId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, sectionId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence_number");
        final int _columnIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
        final ArrayMap<String, ZCCreatorComponentTable> _collectionZcCreatorComponents = new ArrayMap<String, ZCCreatorComponentTable>();
        final ArrayMap<String, ZCDesignComponentTable> _collectionZcDesignComponentInfo = new ArrayMap<String, ZCDesignComponentTable>();
        final ArrayMap<String, ZCFormComponentInfoTable> _collectionZcFormComponentInfo = new ArrayMap<String, ZCFormComponentInfoTable>();
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey != null) {
            _collectionZcCreatorComponents.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_1 != null) {
            _collectionZcDesignComponentInfo.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_2 != null) {
            _collectionZcFormComponentInfo.put(_tmpKey_2, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipzcCreatorComponentsAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCCreatorComponentTable(_connection, _collectionZcCreatorComponents);
        __fetchRelationshipzcDesignComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCDesignComponentTable(_connection, _collectionZcDesignComponentInfo);
        __fetchRelationshipzcFormComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCFormComponentInfoTable(_connection, _collectionZcFormComponentInfo);
        final List<ComponentTableInfoModel> _result = new ArrayList<ComponentTableInfoModel>();
        while (_stmt.step()) {
          final ZCComponentTable _tmpComponentTable;
          final boolean _tmp = _stmt.isNull(_columnIndexOfId)
              && _stmt.isNull(_columnIndexOfAppId) && _stmt.isNull(_columnIndexOfType)
              && _stmt.isNull(_columnIndexOfSectionId) && _stmt.isNull(_columnIndexOfSequenceNumber)
              && _stmt.isNull(_columnIndexOfRowDataUpdatedTime);
          if (_tmp) {
            _tmpComponentTable = null;
          } else {
            final String _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_columnIndexOfId);
            }
            final String _tmpApp_id;
            if (_stmt.isNull(_columnIndexOfAppId)) {
              _tmpApp_id = null;
            } else {
              _tmpApp_id = _stmt.getText(_columnIndexOfAppId);
            }
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final String _tmpSection_id;
            if (_stmt.isNull(_columnIndexOfSectionId)) {
              _tmpSection_id = null;
            } else {
              _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
            }
            final int _tmpSequence_number;
            _tmpSequence_number = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
            _tmpComponentTable = new ZCComponentTable(_tmpId,_tmpApp_id,_tmpType,_tmpSection_id,_tmpSequence_number);
            final long _tmpRow_data_updated_time;
            _tmpRow_data_updated_time = _stmt.getLong(_columnIndexOfRowDataUpdatedTime);
            _tmpComponentTable.setRow_data_updated_time(_tmpRow_data_updated_time);
          }
          final ZCCreatorComponentTable _tmpZcCreatorComponentTable;
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey != null) {
            _tmpZcCreatorComponentTable = _collectionZcCreatorComponents.get(_tmpKey);
          } else {
            _tmpZcCreatorComponentTable = null;
          }
          final ZCDesignComponentTable _tmpZcDesignComponentTable;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_1 != null) {
            _tmpZcDesignComponentTable = _collectionZcDesignComponentInfo.get(_tmpKey_1);
          } else {
            _tmpZcDesignComponentTable = null;
          }
          final ZCFormComponentInfoTable _tmpZcFormComponentInfoTable;
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_2 != null) {
            _tmpZcFormComponentInfoTable = _collectionZcFormComponentInfo.get(_tmpKey_2);
          } else {
            _tmpZcFormComponentInfoTable = null;
          }
          final ComponentTableInfoModel _item = new ComponentTableInfoModel(_tmpComponentTable,_tmpZcCreatorComponentTable,_tmpZcDesignComponentTable,_tmpZcFormComponentInfoTable);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public ComponentTableInfoModel getComponentUsingLinkName(@Nullable final String appId,
      @Nullable final String compName) {
    final String _sql = "SELECT zc_components.* FROM zc_components INNER JOIN zc_creator_components as cc ON id=cc.comp_id WHERE app_id=? AND cc.link_name=?";
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (appId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, appId);
        }
        if (compName == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, compName);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence_number");
        final int _columnIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
        final ArrayMap<String, ZCCreatorComponentTable> _collectionZcCreatorComponents = new ArrayMap<String, ZCCreatorComponentTable>();
        final ArrayMap<String, ZCDesignComponentTable> _collectionZcDesignComponentInfo = new ArrayMap<String, ZCDesignComponentTable>();
        final ArrayMap<String, ZCFormComponentInfoTable> _collectionZcFormComponentInfo = new ArrayMap<String, ZCFormComponentInfoTable>();
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey != null) {
            _collectionZcCreatorComponents.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_1 != null) {
            _collectionZcDesignComponentInfo.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_2 != null) {
            _collectionZcFormComponentInfo.put(_tmpKey_2, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipzcCreatorComponentsAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCCreatorComponentTable(_connection, _collectionZcCreatorComponents);
        __fetchRelationshipzcDesignComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCDesignComponentTable(_connection, _collectionZcDesignComponentInfo);
        __fetchRelationshipzcFormComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCFormComponentInfoTable(_connection, _collectionZcFormComponentInfo);
        final ComponentTableInfoModel _result;
        if (_stmt.step()) {
          final ZCComponentTable _tmpComponentTable;
          final boolean _tmp = _stmt.isNull(_columnIndexOfId)
              && _stmt.isNull(_columnIndexOfAppId) && _stmt.isNull(_columnIndexOfType)
              && _stmt.isNull(_columnIndexOfSectionId) && _stmt.isNull(_columnIndexOfSequenceNumber)
              && _stmt.isNull(_columnIndexOfRowDataUpdatedTime);
          if (_tmp) {
            _tmpComponentTable = null;
          } else {
            final String _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_columnIndexOfId);
            }
            final String _tmpApp_id;
            if (_stmt.isNull(_columnIndexOfAppId)) {
              _tmpApp_id = null;
            } else {
              _tmpApp_id = _stmt.getText(_columnIndexOfAppId);
            }
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final String _tmpSection_id;
            if (_stmt.isNull(_columnIndexOfSectionId)) {
              _tmpSection_id = null;
            } else {
              _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
            }
            final int _tmpSequence_number;
            _tmpSequence_number = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
            _tmpComponentTable = new ZCComponentTable(_tmpId,_tmpApp_id,_tmpType,_tmpSection_id,_tmpSequence_number);
            final long _tmpRow_data_updated_time;
            _tmpRow_data_updated_time = _stmt.getLong(_columnIndexOfRowDataUpdatedTime);
            _tmpComponentTable.setRow_data_updated_time(_tmpRow_data_updated_time);
          }
          final ZCCreatorComponentTable _tmpZcCreatorComponentTable;
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey != null) {
            _tmpZcCreatorComponentTable = _collectionZcCreatorComponents.get(_tmpKey);
          } else {
            _tmpZcCreatorComponentTable = null;
          }
          final ZCDesignComponentTable _tmpZcDesignComponentTable;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_1 != null) {
            _tmpZcDesignComponentTable = _collectionZcDesignComponentInfo.get(_tmpKey_1);
          } else {
            _tmpZcDesignComponentTable = null;
          }
          final ZCFormComponentInfoTable _tmpZcFormComponentInfoTable;
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_2 != null) {
            _tmpZcFormComponentInfoTable = _collectionZcFormComponentInfo.get(_tmpKey_2);
          } else {
            _tmpZcFormComponentInfoTable = null;
          }
          _result = new ComponentTableInfoModel(_tmpComponentTable,_tmpZcCreatorComponentTable,_tmpZcDesignComponentTable,_tmpZcFormComponentInfoTable);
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
  @Nullable
  public ComponentTableInfoModel getComponent(@Nullable final String compId) {
    final String _sql = "SELECT * FROM zc_components WHERE id=?";
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (compId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, compId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
        final int _columnIndexOfSequenceNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence_number");
        final int _columnIndexOfRowDataUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_data_updated_time");
        final ArrayMap<String, ZCCreatorComponentTable> _collectionZcCreatorComponents = new ArrayMap<String, ZCCreatorComponentTable>();
        final ArrayMap<String, ZCDesignComponentTable> _collectionZcDesignComponentInfo = new ArrayMap<String, ZCDesignComponentTable>();
        final ArrayMap<String, ZCFormComponentInfoTable> _collectionZcFormComponentInfo = new ArrayMap<String, ZCFormComponentInfoTable>();
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey != null) {
            _collectionZcCreatorComponents.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_1 != null) {
            _collectionZcDesignComponentInfo.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_2 != null) {
            _collectionZcFormComponentInfo.put(_tmpKey_2, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipzcCreatorComponentsAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCCreatorComponentTable(_connection, _collectionZcCreatorComponents);
        __fetchRelationshipzcDesignComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCDesignComponentTable(_connection, _collectionZcDesignComponentInfo);
        __fetchRelationshipzcFormComponentInfoAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCFormComponentInfoTable(_connection, _collectionZcFormComponentInfo);
        final ComponentTableInfoModel _result;
        if (_stmt.step()) {
          final ZCComponentTable _tmpComponentTable;
          final boolean _tmp = _stmt.isNull(_columnIndexOfId)
              && _stmt.isNull(_columnIndexOfAppId) && _stmt.isNull(_columnIndexOfType)
              && _stmt.isNull(_columnIndexOfSectionId) && _stmt.isNull(_columnIndexOfSequenceNumber)
              && _stmt.isNull(_columnIndexOfRowDataUpdatedTime);
          if (_tmp) {
            _tmpComponentTable = null;
          } else {
            final String _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_columnIndexOfId);
            }
            final String _tmpApp_id;
            if (_stmt.isNull(_columnIndexOfAppId)) {
              _tmpApp_id = null;
            } else {
              _tmpApp_id = _stmt.getText(_columnIndexOfAppId);
            }
            final int _tmpType;
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
            final String _tmpSection_id;
            if (_stmt.isNull(_columnIndexOfSectionId)) {
              _tmpSection_id = null;
            } else {
              _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
            }
            final int _tmpSequence_number;
            _tmpSequence_number = (int) (_stmt.getLong(_columnIndexOfSequenceNumber));
            _tmpComponentTable = new ZCComponentTable(_tmpId,_tmpApp_id,_tmpType,_tmpSection_id,_tmpSequence_number);
            final long _tmpRow_data_updated_time;
            _tmpRow_data_updated_time = _stmt.getLong(_columnIndexOfRowDataUpdatedTime);
            _tmpComponentTable.setRow_data_updated_time(_tmpRow_data_updated_time);
          }
          final ZCCreatorComponentTable _tmpZcCreatorComponentTable;
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey != null) {
            _tmpZcCreatorComponentTable = _collectionZcCreatorComponents.get(_tmpKey);
          } else {
            _tmpZcCreatorComponentTable = null;
          }
          final ZCDesignComponentTable _tmpZcDesignComponentTable;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_1 != null) {
            _tmpZcDesignComponentTable = _collectionZcDesignComponentInfo.get(_tmpKey_1);
          } else {
            _tmpZcDesignComponentTable = null;
          }
          final ZCFormComponentInfoTable _tmpZcFormComponentInfoTable;
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey_2 != null) {
            _tmpZcFormComponentInfoTable = _collectionZcFormComponentInfo.get(_tmpKey_2);
          } else {
            _tmpZcFormComponentInfoTable = null;
          }
          _result = new ComponentTableInfoModel(_tmpComponentTable,_tmpZcCreatorComponentTable,_tmpZcDesignComponentTable,_tmpZcFormComponentInfoTable);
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
  public boolean isComponentAvailableInAppUsingSearchStr(@Nullable final String appId,
      @Nullable final String searchStr) {
    final String _sql = "SELECT count(*) > 0 FROM zc_components as comp INNER JOIN zc_creator_components as cc ON comp.id=cc.comp_id WHERE app_id=? AND cc.display_name LIKE ('%' || ? || '%') LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (appId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, appId);
        }
        if (searchStr == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, searchStr);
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

  @Override
  public void updateSectionId(@Nullable final String compId, @Nullable final String sectionId) {
    final String _sql = "UPDATE zc_components SET section_id=? WHERE id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (sectionId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, sectionId);
        }
        if (compId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, compId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteComponent(@Nullable final String id, final long rowDataUpdatedTime) {
    final String _sql = "DELETE FROM zc_components WHERE id=? AND row_data_updated_time < ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, id);
        }
        _stmt.bindLong(2, rowDataUpdatedTime);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteComponentUsingAppId(@Nullable final String id) {
    final String _sql = "DELETE FROM zc_components WHERE app_id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, id);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipzcCreatorComponentsAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCCreatorComponentTable(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ZCCreatorComponentTable> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipzcCreatorComponentsAscomZohoCreatorALocalstorageImplDbUserEntitiesSectionsZCCreatorComponentTable(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `comp_id`,`link_name`,`display_name`,`type`,`sub_type`,`is_hidden`,`icon_type`,`icon_class`,`icon_unicode_value` FROM `zc_creator_components` WHERE `comp_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (final String _item : __mapKeySet) {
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
        if (_tmpKey != null) {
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
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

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
    for (final String _item : __mapKeySet) {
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
        if (_tmpKey != null) {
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
      }
    } finally {
      _stmt.close();
    }
  }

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
    for (final String _item : __mapKeySet) {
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
        if (_tmpKey != null) {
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
            _tmp = (int) (_stmt.getLong(_cursorIndexOfIsStateless));
            _tmpIs_stateless = _tmp != 0;
            _item_1 = new ZCFormComponentInfoTable(_tmpComp_id,_tmpAdd_record_title,_tmpEdit_record_title,_tmpIs_stateless);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
