/*
 * Reads and writes rows of the KBCategoryDetails table for the database object
 * DeskKBDatabase_Impl, supplying the abstract operations of SolutionDetailsQuery. Writes go
 * through helpers built once in the constructor: a batch insert adapter and two reusable
 * statements from ComponentListener. Each statement is acquired, run inside a transaction, then
 * handed back. Reads build a RoomSQLiteQuery, bind its arguments, turn every cursor row into a
 * KBCategoryEntitiy, and close the cursor and release the query in finally on every path. The two
 * static helpers hold the query-and-map logic, and getArticlesByCategory runs one of them inside a
 * transaction.
 */
package com.zoho.desk.asap.kb.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import unnamed.ErrorDataHolder;
import unnamed.MultiTableInsertionAdapter2;
import unnamed.TableStatementAdapter;

/**
 * One instance is bound to one database for its lifetime. All fields are final, so the same helper
 * objects are reused by every call on this DAO.
 */
public final class KBCategoryDao extends SolutionDetailsQuery {

    /**
     * Used by every instance method and read directly by the static helpers through their dao
     * argument, since they have no this.
     */
    public final DeskKBDatabase_Impl database;

    /**
     * Used by insertArticles for batch inserts. The constructor's integer and boolean are passed
     * through as given.
     */
    public final MultiTableInsertionAdapter2 categoryInsertAdapter;

    public final TableStatementAdapter deleteAdapter;

    public final TableStatementAdapter updateAdapter;

    /**
     * Reusable statement run by deleteAll with nothing bound. It must be handed back with
     * releaseStatement after each use.
     */
    public final ComponentListener clearAllStatement;

    /**
     * Reusable statement run by deleteBySolutionId with a single argument bound at index 1.
     */
    public final ComponentListener deleteCategoryStatement;


    /**
     * Builds every helper against the given database, so inserts, deletes and queries all target
     * that one instance.
     */
    public KBCategoryDao(
            DeskKBDatabase_Impl database) {
        super();
        this.database = database;
        this.categoryInsertAdapter = new MultiTableInsertionAdapter2(27, database, false);
        this.deleteAdapter = new TableStatementAdapter(19, database, false);
        this.updateAdapter = new TableStatementAdapter(20, database, false);
        this.clearAllStatement = new ComponentListener(database, 3);
        this.deleteCategoryStatement = new ComponentListener(database, 4);
    }

    /**
     * Inserts the whole list as one transaction. If the adapter throws part-way,
     * setTransactionSuccessful is skipped and endTransaction rolls the batch back, so either all
     * rows are stored or none are.
     */
    @Override
    public final void insertArticles(ArrayList data) {
        // The check runs before beginTransaction, so a call it rejects leaves no transaction open.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.categoryInsertAdapter.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Binds the categoryId argument as the statement's only value. A null binds SQL NULL instead
     * of throwing. Binding happens before beginTransaction, so a failure here opens no
     * transaction.
     */
    @Override
    public final void deleteBySolutionId(
        String categoryId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteCategoryStatement.acquireStatement();
        if(categoryId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, categoryId);
        }
        this.database.beginTransaction();
        try {
            // The returned row count is ignored, so an id that matches no rows is not treated as
            // an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Sits in finally after endTransaction, so the statement is handed back on every path,
            // including a throw from executeUpdateDelete.
            this.deleteCategoryStatement.releaseStatement(_stmt);
        }
    }

    /**
     * Follows the same sequence as deleteBySolutionId (assert, acquire, begin, execute, mark
     * successful, end, release) but binds no argument.
     */
    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.clearAllStatement.acquireStatement();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAllStatement.releaseStatement(_stmt);
        }
    }

    /**
     * Returns categories, not articles. It passes categoryId as the parent filter and locale as
     * the locale filter to getCategoriesByParentAndLocale. The helper's read happens inside a
     * transaction that is marked successful only after the helper returns, and an exception ends
     * the transaction without that mark.
     */
    @Override
    public final ArrayList getArticlesByCategory(String categoryId,
        String locale) {
        this.database.beginTransaction();
        try {
            ArrayList _result = KBCategoryDao.getCategoriesByParentAndLocale(this, categoryId, locale);
            this.database.setTransactionSuccessful();
            // Returning from inside try still runs finally, so endTransaction always follows
            // setTransactionSuccessful on the normal path.
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Reads the rootCategId column for the given categoryId, not a locale column. It returns null
     * when no row matches or the column is NULL. Example: a row with categoryId "c7" and
     * rootCategId "r1" yields "r1", and an unknown id yields null.
     */
    @Override
    public final String lookupLocale(String categoryId) {
        String _result = null;
        // The second argument, 1, is the number of placeholders and matches the single ? in the
        // SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rootCategId FROM KBCategoryDetails WHERE categoryId=?", 1);
        if(categoryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, categoryId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = this.database.query(_statement, null);
        try {
            // Only the first row is read. If several rows share the id, which one comes first is
            // not fixed, because the query has no ORDER BY.
            if(_cursor.moveToFirst()) {
                if(!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the pooled query in finally frees both even
            // when reading the column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists categories ordered by position. TextUtils.isEmpty is true for both null and "", so
     * either value selects top-level rows whose rootCategId IS NULL, with no argument bound. Any
     * other value, say "r1", selects rows whose rootCategId equals "r1". The method is static,
     * takes the DAO explicitly, reads dao.database directly and opens no transaction of its own.
     */
    public static ArrayList getCategoriesByRootId(KBCategoryDao dao, String name) {
        DeskKBDatabase_Impl _db = dao.database;
        RoomSQLiteQuery _statement;
        if(TextUtils.isEmpty(name)) {
            // Zero placeholders, so the query runs with nothing bound.
            _statement = RoomSQLiteQuery.acquire("SELECT * FROM KBCategoryDetails WHERE rootCategId IS NULL  ORDER BY position", 0);
            _db.assertNotSuspendingTransaction();
            Cursor _cursor = _db.query(_statement, null);
            try {
                // Each column index is looked up by name once per query, so the row loop reads by
                // index. These names must match the KBCategoryDetails columns exactly.
                int _cursorIndexOfRowId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "_id");
                int _cursorIndexOfId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "categoryId");
                int _cursorIndexOfParentCategoryId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "parentCategoryId");
                int _cursorIndexOfName = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfDepartmentId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "departmentId");
                int _cursorIndexOfArticlesCount = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "articlesCount");
                int _cursorIndexOfLogoUrl = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "logoUrl");
                int _cursorIndexOfDescription = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "description");
                int _cursorIndexOfTranslatedName = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "translatedName");
                int _cursorIndexOfSectionsCount = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "sectionsCount");
                int _cursorIndexOfRootCategId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "rootCategId");
                int _cursorIndexOfPosition = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "position");
                int _cursorIndexOfLocale = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "locale");
                // Capacity comes from the row count. With no matching rows the method returns an
                // empty list, never null.
                ArrayList _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    KBCategoryEntitiy _item;
                    _item = new KBCategoryEntitiy();
                    // rowId and position are read with getInt and no null check. The text columns
                    // below map SQL NULL to Java null.
                    _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                    String _tmpId;
                    if(_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    _item.setId(_tmpId);
                    String _tmpParentCategoryId;
                    if(_cursor.isNull(_cursorIndexOfParentCategoryId)) {
                        _tmpParentCategoryId = null;
                    } else {
                        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
                    }
                    _item.setParentCategoryId(_tmpParentCategoryId);
                    String _tmpName;
                    if(_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item.setName(_tmpName);
                    String _tmpDepartmentId;
                    if(_cursor.isNull(_cursorIndexOfDepartmentId)) {
                        _tmpDepartmentId = null;
                    } else {
                        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                    }
                    _item.setDepartmentId(_tmpDepartmentId);
                    // articlesCount and sectionsCount are stored and read as strings, not numbers.
                    String _tmpArticlesCount;
                    if(_cursor.isNull(_cursorIndexOfArticlesCount)) {
                        _tmpArticlesCount = null;
                    } else {
                        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
                    }
                    _item.setArticlesCount(_tmpArticlesCount);
                    String _tmpLogoUrl;
                    if(_cursor.isNull(_cursorIndexOfLogoUrl)) {
                        _tmpLogoUrl = null;
                    } else {
                        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                    }
                    _item.setLogoUrl(_tmpLogoUrl);
                    String _tmpDescription;
                    if(_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    _item.setDescription(_tmpDescription);
                    String _tmpTranslatedName;
                    if(_cursor.isNull(_cursorIndexOfTranslatedName)) {
                        _tmpTranslatedName = null;
                    } else {
                        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
                    }
                    _item.setTranslatedName(_tmpTranslatedName);
                    String _tmpSectionsCount;
                    if(_cursor.isNull(_cursorIndexOfSectionsCount)) {
                        _tmpSectionsCount = null;
                    } else {
                        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
                    }
                    _item.setSectionsCount(_tmpSectionsCount);
                    String _tmpRootCategId;
                    if(_cursor.isNull(_cursorIndexOfRootCategId)) {
                        _tmpRootCategId = null;
                    } else {
                        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
                    }
                    _item.setRootCategId(_tmpRootCategId);
                    _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                    String _tmpLocale;
                    if(_cursor.isNull(_cursorIndexOfLocale)) {
                        _tmpLocale = null;
                    } else {
                        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                    }
                    _item.setLocale(_tmpLocale);
                    // Rows are added in cursor order, which the ORDER BY position clause fixes.
                    // Rows with equal positions have no defined order among themselves.
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } else {
            // Builds each entity exactly as the branch above does. Only the filter differs: name
            // is bound as the single value compared with rootCategId.
            _statement = RoomSQLiteQuery.acquire("SELECT * FROM KBCategoryDetails WHERE rootCategId = ?  ORDER BY position", 1);
            if(name == null) {
                _statement.bindNull(1);
            } else {
                _statement.bindString(1, name);
            }
            _db.assertNotSuspendingTransaction();
            // The query runs outside any transaction unless the caller opened one, as
            // getArticlesByCategory does for the sibling helper.
            Cursor _cursor = _db.query(_statement, null);
            try {
                int _cursorIndexOfRowId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "_id");
                int _cursorIndexOfId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "categoryId");
                int _cursorIndexOfParentCategoryId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "parentCategoryId");
                int _cursorIndexOfName = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfDepartmentId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "departmentId");
                int _cursorIndexOfArticlesCount = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "articlesCount");
                int _cursorIndexOfLogoUrl = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "logoUrl");
                int _cursorIndexOfDescription = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "description");
                int _cursorIndexOfTranslatedName = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "translatedName");
                int _cursorIndexOfSectionsCount = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "sectionsCount");
                int _cursorIndexOfRootCategId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "rootCategId");
                int _cursorIndexOfPosition = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "position");
                int _cursorIndexOfLocale = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "locale");
                ArrayList _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    KBCategoryEntitiy _item;
                    _item = new KBCategoryEntitiy();
                    _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                    String _tmpId;
                    if(_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    _item.setId(_tmpId);
                    String _tmpParentCategoryId;
                    if(_cursor.isNull(_cursorIndexOfParentCategoryId)) {
                        _tmpParentCategoryId = null;
                    } else {
                        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
                    }
                    _item.setParentCategoryId(_tmpParentCategoryId);
                    String _tmpName;
                    if(_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item.setName(_tmpName);
                    String _tmpDepartmentId;
                    if(_cursor.isNull(_cursorIndexOfDepartmentId)) {
                        _tmpDepartmentId = null;
                    } else {
                        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                    }
                    _item.setDepartmentId(_tmpDepartmentId);
                    String _tmpArticlesCount;
                    if(_cursor.isNull(_cursorIndexOfArticlesCount)) {
                        _tmpArticlesCount = null;
                    } else {
                        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
                    }
                    _item.setArticlesCount(_tmpArticlesCount);
                    String _tmpLogoUrl;
                    if(_cursor.isNull(_cursorIndexOfLogoUrl)) {
                        _tmpLogoUrl = null;
                    } else {
                        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                    }
                    _item.setLogoUrl(_tmpLogoUrl);
                    String _tmpDescription;
                    if(_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    _item.setDescription(_tmpDescription);
                    String _tmpTranslatedName;
                    if(_cursor.isNull(_cursorIndexOfTranslatedName)) {
                        _tmpTranslatedName = null;
                    } else {
                        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
                    }
                    _item.setTranslatedName(_tmpTranslatedName);
                    String _tmpSectionsCount;
                    if(_cursor.isNull(_cursorIndexOfSectionsCount)) {
                        _tmpSectionsCount = null;
                    } else {
                        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
                    }
                    _item.setSectionsCount(_tmpSectionsCount);
                    String _tmpRootCategId;
                    if(_cursor.isNull(_cursorIndexOfRootCategId)) {
                        _tmpRootCategId = null;
                    } else {
                        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
                    }
                    _item.setRootCategId(_tmpRootCategId);
                    _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                    String _tmpLocale;
                    if(_cursor.isNull(_cursorIndexOfLocale)) {
                        _tmpLocale = null;
                    } else {
                        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                    }
                    _item.setLocale(_tmpLocale);
                    _result.add(_item);
                }
                // The return value passes through finally, so the cursor is closed and the query
                // released before the caller gets the list.
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }
    }

    /**
     * Filters by locale in both branches, but the parent filter differs. An empty or null name
     * selects top-level rows (rootCategId IS NULL), while a non-empty name is matched against
     * parentCategoryId, not rootCategId. Example: ("", "en") returns top-level categories in "en",
     * and ("c1", "en") returns the direct children of c1 in "en". Both branches order by position.
     */
    public static ArrayList getCategoriesByParentAndLocale(KBCategoryDao dao, String name,
        String name1) {
        DeskKBDatabase_Impl _db = dao.database;
        RoomSQLiteQuery _statement;
        if(TextUtils.isEmpty(name)) {
            _statement = RoomSQLiteQuery.acquire("SELECT * FROM KBCategoryDetails WHERE rootCategId IS NULL  AND locale = ? ORDER BY position", 1);
            // A null locale is bound as SQL NULL. Because locale = NULL is never true in SQL, the
            // result is then an empty list.
            if(name1 == null) {
                _statement.bindNull(1);
            } else {
                _statement.bindString(1, name1);
            }
            // Called from inside getArticlesByCategory's open transaction as well as directly, so
            // this check sees whatever transaction the caller holds.
            _db.assertNotSuspendingTransaction();
            Cursor _cursor = _db.query(_statement, null);
            try {
                int _cursorIndexOfRowId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "_id");
                int _cursorIndexOfId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "categoryId");
                int _cursorIndexOfParentCategoryId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "parentCategoryId");
                int _cursorIndexOfName = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfDepartmentId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "departmentId");
                int _cursorIndexOfArticlesCount = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "articlesCount");
                int _cursorIndexOfLogoUrl = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "logoUrl");
                int _cursorIndexOfDescription = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "description");
                int _cursorIndexOfTranslatedName = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "translatedName");
                int _cursorIndexOfSectionsCount = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "sectionsCount");
                int _cursorIndexOfRootCategId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "rootCategId");
                int _cursorIndexOfPosition = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "position");
                int _cursorIndexOfLocale = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "locale");
                // Filled row by row below. No matching rows gives an empty list, never null.
                ArrayList _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    KBCategoryEntitiy _item;
                    _item = new KBCategoryEntitiy();
                    _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                    String _tmpId;
                    if(_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    _item.setId(_tmpId);
                    String _tmpParentCategoryId;
                    if(_cursor.isNull(_cursorIndexOfParentCategoryId)) {
                        _tmpParentCategoryId = null;
                    } else {
                        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
                    }
                    _item.setParentCategoryId(_tmpParentCategoryId);
                    String _tmpName;
                    if(_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item.setName(_tmpName);
                    String _tmpDepartmentId;
                    if(_cursor.isNull(_cursorIndexOfDepartmentId)) {
                        _tmpDepartmentId = null;
                    } else {
                        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                    }
                    _item.setDepartmentId(_tmpDepartmentId);
                    String _tmpArticlesCount;
                    if(_cursor.isNull(_cursorIndexOfArticlesCount)) {
                        _tmpArticlesCount = null;
                    } else {
                        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
                    }
                    _item.setArticlesCount(_tmpArticlesCount);
                    String _tmpLogoUrl;
                    if(_cursor.isNull(_cursorIndexOfLogoUrl)) {
                        _tmpLogoUrl = null;
                    } else {
                        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                    }
                    _item.setLogoUrl(_tmpLogoUrl);
                    String _tmpDescription;
                    if(_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    _item.setDescription(_tmpDescription);
                    String _tmpTranslatedName;
                    if(_cursor.isNull(_cursorIndexOfTranslatedName)) {
                        _tmpTranslatedName = null;
                    } else {
                        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
                    }
                    _item.setTranslatedName(_tmpTranslatedName);
                    String _tmpSectionsCount;
                    if(_cursor.isNull(_cursorIndexOfSectionsCount)) {
                        _tmpSectionsCount = null;
                    } else {
                        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
                    }
                    _item.setSectionsCount(_tmpSectionsCount);
                    String _tmpRootCategId;
                    if(_cursor.isNull(_cursorIndexOfRootCategId)) {
                        _tmpRootCategId = null;
                    } else {
                        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
                    }
                    _item.setRootCategId(_tmpRootCategId);
                    // position is read with getInt like rowId. The remaining text columns keep the
                    // null-to-null mapping.
                    _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                    String _tmpLocale;
                    if(_cursor.isNull(_cursorIndexOfLocale)) {
                        _tmpLocale = null;
                    } else {
                        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                    }
                    _item.setLocale(_tmpLocale);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } else {
            // Two placeholders: index 1 takes the parent id and index 2 the locale. The bind calls
            // below must follow the order of the ? marks in the SQL.
            _statement = RoomSQLiteQuery.acquire("SELECT * FROM KBCategoryDetails WHERE parentCategoryId = ? AND locale = ? ORDER BY position", 2);
            if(name == null) {
                _statement.bindNull(1);
            } else {
                _statement.bindString(1, name);
            }
            if(name1 == null) {
                _statement.bindNull(2);
            } else {
                _statement.bindString(2, name1);
            }
            _db.assertNotSuspendingTransaction();
            Cursor _cursor = _db.query(_statement, null);
            try {
                // This mapping is the same as in the other three query blocks in this DAO. A
                // change to the table's columns has to be made in all four.
                int _cursorIndexOfRowId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "_id");
                int _cursorIndexOfId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "categoryId");
                int _cursorIndexOfParentCategoryId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "parentCategoryId");
                int _cursorIndexOfName = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfDepartmentId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "departmentId");
                int _cursorIndexOfArticlesCount = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "articlesCount");
                int _cursorIndexOfLogoUrl = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "logoUrl");
                int _cursorIndexOfDescription = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "description");
                int _cursorIndexOfTranslatedName = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "translatedName");
                int _cursorIndexOfSectionsCount = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "sectionsCount");
                int _cursorIndexOfRootCategId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "rootCategId");
                int _cursorIndexOfPosition = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "position");
                int _cursorIndexOfLocale = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "locale");
                ArrayList _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    KBCategoryEntitiy _item;
                    _item = new KBCategoryEntitiy();
                    _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                    String _tmpId;
                    if(_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    _item.setId(_tmpId);
                    String _tmpParentCategoryId;
                    if(_cursor.isNull(_cursorIndexOfParentCategoryId)) {
                        _tmpParentCategoryId = null;
                    } else {
                        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
                    }
                    _item.setParentCategoryId(_tmpParentCategoryId);
                    String _tmpName;
                    if(_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item.setName(_tmpName);
                    String _tmpDepartmentId;
                    if(_cursor.isNull(_cursorIndexOfDepartmentId)) {
                        _tmpDepartmentId = null;
                    } else {
                        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                    }
                    _item.setDepartmentId(_tmpDepartmentId);
                    String _tmpArticlesCount;
                    if(_cursor.isNull(_cursorIndexOfArticlesCount)) {
                        _tmpArticlesCount = null;
                    } else {
                        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
                    }
                    _item.setArticlesCount(_tmpArticlesCount);
                    String _tmpLogoUrl;
                    if(_cursor.isNull(_cursorIndexOfLogoUrl)) {
                        _tmpLogoUrl = null;
                    } else {
                        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                    }
                    _item.setLogoUrl(_tmpLogoUrl);
                    String _tmpDescription;
                    if(_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    _item.setDescription(_tmpDescription);
                    String _tmpTranslatedName;
                    if(_cursor.isNull(_cursorIndexOfTranslatedName)) {
                        _tmpTranslatedName = null;
                    } else {
                        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
                    }
                    _item.setTranslatedName(_tmpTranslatedName);
                    String _tmpSectionsCount;
                    if(_cursor.isNull(_cursorIndexOfSectionsCount)) {
                        _tmpSectionsCount = null;
                    } else {
                        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
                    }
                    _item.setSectionsCount(_tmpSectionsCount);
                    String _tmpRootCategId;
                    if(_cursor.isNull(_cursorIndexOfRootCategId)) {
                        _tmpRootCategId = null;
                    } else {
                        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
                    }
                    _item.setRootCategId(_tmpRootCategId);
                    _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                    String _tmpLocale;
                    if(_cursor.isNull(_cursorIndexOfLocale)) {
                        _tmpLocale = null;
                    } else {
                        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                    }
                    _item.setLocale(_tmpLocale);
                    _result.add(_item);
                }
                // The finally below closes the cursor and releases the query on this return path
                // too.
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }
    }
}
