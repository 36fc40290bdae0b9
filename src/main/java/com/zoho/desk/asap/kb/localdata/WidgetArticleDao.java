/*
 * Caches article rows in the WidgetArticles table, grouped by a widgetType string, and supplies
 * the abstract operations of ZDPWidgetArticleDAO. Inserts go through a
 * SolutionDetailsInsertAdapter built with a reference to this DAO. Reads turn each row into a
 * KBWidgetsArticleEntity and use dataConverter to rebuild the author and tags values from their
 * stored text. Two reusable statements from ComponentListener delete either the rows of one widget
 * type or every row. Each runs inside its own transaction and is handed back afterwards.
 */
package com.zoho.desk.asap.kb.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.kb.entities.DataConverter;
import com.zoho.desk.asap.kb.entities.KBWidgetsArticleEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorDataHolder;

public final class WidgetArticleDao extends ZDPWidgetArticleDAO {

    public final DeskKBDatabase_Impl database;

    /**
     * The adapter receives this DAO. dataConverter is already set by then, because field
     * initialisers run before the constructor body.
     */
    public final SolutionDetailsInsertAdapter insertAdapter;

    /**
     * Rebuilds author and tags from stored text in getWidgetArticles. There is one converter per
     * DAO, shared across calls.
     */
    public final DataConverter dataConverter = new DataConverter();

    /**
     * Statement run by deleteWidgetArticles(String) with widgetType bound at index 1.
     */
    public final ComponentListener deleteByTypeStatement;

    /**
     * Statement run by the no-argument deleteWidgetArticles, with nothing bound.
     */
    public final ComponentListener deleteAllStatement;


    public WidgetArticleDao(DeskKBDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new SolutionDetailsInsertAdapter(this, database, 1);
        this.deleteByTypeStatement = new ComponentListener(database, 5);
        this.deleteAllStatement = new ComponentListener(database, 6);
    }

    /**
     * Inserts the whole list in one transaction. If the adapter throws, setTransactionSuccessful
     * is skipped and endTransaction discards the partial batch.
     */
    @Override
    public final void insertWidgetArticles(ArrayList data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row whose widgetType equals the argument, in no fixed order, since the query
     * has no ORDER BY. A null argument binds SQL NULL, which never matches, and no match gives an
     * empty list rather than null.
     */
    @Override
    public final List getWidgetArticles(String widgetType) {
        RoomSQLiteQuery _statement;
        _statement = RoomSQLiteQuery.acquire("SELECT * from WidgetArticles WHERE widgetType =?", 1);
        if(widgetType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, widgetType);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = this.database.query(_statement, null);
        try {
            int _cursorIndexOfWidgetType = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "widgetType");
            // Several column names differ from their setters: solution feeds setAnswer, solutionId
            // feeds setId, solutionTitle feeds setTitle, localeId feeds setLocale, and
            // disLikeVotes feeds setDislikeCount.
            int _cursorIndexOfRowId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfModifiedTime = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "modifiedTime");
            int _cursorIndexOfAnswer = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "solution");
            int _cursorIndexOfSummary = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "summary");
            int _cursorIndexOfDislikeCount = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "disLikeVotes");
            int _cursorIndexOfCreatedTime = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "createdTime");
            int _cursorIndexOfLikeCount = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "likeVotes");
            int _cursorIndexOfId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "solutionId");
            int _cursorIndexOfTitle = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "solutionTitle");
            int _cursorIndexOfCategoryId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "categoryId");
            int _cursorIndexOfLikeOrDislike = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "likeOrDislike");
            int _cursorIndexOfLocale = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "localeId");
            int _cursorIndexOfPermalink = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "permaLink");
            int _cursorIndexOfAuthor = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "author");
            int _cursorIndexOfTags = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "tags");
            int _cursorIndexOfWebUrl = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "webUrl");
            int _cursorIndexOfCategoryName = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "categoryName");
            int _cursorIndexOfRootCategoryId = ErrorDataHolder.getColumnIndexOrThrow(_cursor, "rootCategoryId");
            List _result = new ArrayList<KBWidgetsArticleEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                KBWidgetsArticleEntity _item;
                _item = new KBWidgetsArticleEntity();
                String _tmpWidgetType;
                if(_cursor.isNull(_cursorIndexOfWidgetType)) {
                    _tmpWidgetType = null;
                } else {
                    _tmpWidgetType = _cursor.getString(_cursorIndexOfWidgetType);
                }
                _item.setWidgetType(_tmpWidgetType);
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                String _tmpModifiedTime;
                if(_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmpModifiedTime = null;
                } else {
                    _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
                }
                _item.setModifiedTime(_tmpModifiedTime);
                String _tmpAnswer;
                if(_cursor.isNull(_cursorIndexOfAnswer)) {
                    _tmpAnswer = null;
                } else {
                    _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                }
                _item.setAnswer(_tmpAnswer);
                String _tmpSummary;
                if(_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                _item.setSummary(_tmpSummary);
                // The three vote columns, dislike, like and likeOrDislike, are read with getInt
                // and no null check. The text columns map NULL to null.
                _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
                String _tmpCreatedTime;
                if(_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmpCreatedTime = null;
                } else {
                    _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                }
                _item.setCreatedTime(_tmpCreatedTime);
                _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                String _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                String _tmpTitle;
                if(_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                String _tmpCategoryId;
                if(_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                _item.setCategoryId(_tmpCategoryId);
                _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
                String _tmpLocale;
                if(_cursor.isNull(_cursorIndexOfLocale)) {
                    _tmpLocale = null;
                } else {
                    _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                _item.setLocale(_tmpLocale);
                String _tmpPermalink;
                if(_cursor.isNull(_cursorIndexOfPermalink)) {
                    _tmpPermalink = null;
                } else {
                    _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
                }
                _item.setPermalink(_tmpPermalink);
                String _tmp;
                // Author and tags are stored as text and decoded by dataConverter. A NULL column
                // passes null to the converter, and whatever it returns is stored on the entity.
                _tmp = _cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor);
                _item.setAuthor(dataConverter.toAuthor(_tmp));
                String _tmp_1;
                _tmp_1 = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                _item.setTags(dataConverter.toTags(_tmp_1));
                String _tmpWebUrl;
                if(_cursor.isNull(_cursorIndexOfWebUrl)) {
                    _tmpWebUrl = null;
                } else {
                    _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
                }
                _item.setWebUrl(_tmpWebUrl);
                String _tmpCategoryName;
                if(_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                _item.setCategoryName(_tmpCategoryName);
                String _tmpRootCategoryId;
                if(_cursor.isNull(_cursorIndexOfRootCategoryId)) {
                    _tmpRootCategoryId = null;
                } else {
                    _tmpRootCategoryId = _cursor.getString(_cursorIndexOfRootCategoryId);
                }
                _item.setRootCategoryId(_tmpRootCategoryId);
                _result.add(_item);
            }
            // Returned from inside try, so the finally below still closes the cursor and releases
            // the query.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the rows of one widget type. The argument is bound before the transaction opens. A
     * null argument binds SQL NULL rather than throwing.
     */
    @Override
    public final void deleteWidgetArticles(String widgetType) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByTypeStatement.acquireStatement();
        if(widgetType == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, widgetType);
        }
        this.database.beginTransaction();
        try {
            // The affected row count is ignored, so a type with no stored rows is not an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Handed back in finally after endTransaction, so the statement returns even when
            // execution throws.
            this.deleteByTypeStatement.releaseStatement(_stmt);
        }
    }

    /**
     * Removes every row through the no-argument statement. A call with a null argument resolves to
     * the String overload above, not to this one.
     */
    @Override
    public final void deleteWidgetArticles() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquireStatement();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Handed back on every path, so later deleteWidgetArticles calls can acquire the
            // statement again.
            this.deleteAllStatement.releaseStatement(_stmt);
        }
    }
}
