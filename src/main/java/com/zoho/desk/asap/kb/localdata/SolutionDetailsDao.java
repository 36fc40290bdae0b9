/*
 * Reads and writes knowledge-base articles in the SolutionDetails table of a Room database,
 * turning each row into a KBArticleEntity. The four read methods follow one pattern. Each acquires
 * a pooled RoomSQLiteQuery and binds every argument, using NULL for a null Java value. It then
 * runs the query on the shared database, maps columns by name into entities, and closes the cursor
 * and releases the query in a finally block. Author and tags are stored as text and converted
 * through the single DataConverter, which the update adapter also reaches through this DAO. Both
 * write methods run inside a transaction that commits only once setTransactionSuccessful has been
 * reached.
 */
package com.zoho.desk.asap.kb.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.kb.entities.DataConverter;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.util.ArrayList;

import unnamed.CursorUtils;

/**
 * Every method first calls assertNotSuspendingTransaction on the same database before touching it,
 * so that check must be kept in any new query or write added here.
 */
public final class SolutionDetailsDao extends KBArticleDAO {

    /**
     * Shared Room database that every query, transaction and statement in this class runs against.
     */
    public final DeskKBDatabase_Impl database;

    /**
     * Adapter given this DAO and the database; insertArticles hands it the whole list inside one
     * transaction.
     */
    public final SolutionDetailsInsertAdapter insertAdapter;

    /**
     * Statement holder built with argument 1. deleteBySolutionId acquires a compiled statement
     * from it, binds one value into slot 1 and releases it back afterwards.
     */
    public final ArticleWidgetDaoImpl deleteStatement;

    public final ArticleWidgetDaoImpl clearStatement;

    /**
     * Single converter used to turn the stored author and tags text into objects when rows are
     * read.
     */
    public final DataConverter dataConverter;

    /**
     * Built with this DAO so that its bind step can reuse the same dataConverter when it writes
     * author and tags.
     */
    public final SolutionDetailsUpdateAdapter updateAdapter;

    public SolutionDetailsDao(DeskKBDatabase_Impl deskKBDatabase2) {
        super();
        this.database = deskKBDatabase2;
        // The converter is assigned before the adapters receive this DAO, so the field is already
        // set whenever an adapter reads it through the reference.
        dataConverter = new DataConverter();
        insertAdapter = new SolutionDetailsInsertAdapter(this, deskKBDatabase2, 0);
        updateAdapter = new SolutionDetailsUpdateAdapter(this, deskKBDatabase2);
        deleteStatement = new ArticleWidgetDaoImpl(deskKBDatabase2, 1);
        clearStatement = new ArticleWidgetDaoImpl(deskKBDatabase2, 2);
    }

    @Override
    public final void insertArticles(ArrayList list) {
        // Room check run before opening a blocking transaction on the calling thread.
        this.database.assertNotSuspendingTransaction();
        // The whole list is written in one transaction, so a failure partway through leaves none
        // of its rows committed.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            // Only reached when insert returns normally. If insert throws, endTransaction runs
            // without this mark and the transaction is rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is always closed, committing or rolling back
            // depending on whether it was marked successful.
            this.database.endTransaction();
        }
    }

    @Override
    public final KBArticleEntity getArticle(String str, String str2) {
        KBArticleEntity kBArticleEntity;
        // Two placeholders: 1 is solutionId and 2 is localeId.
        RoomSQLiteQuery rawQueryC = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE solutionId = ? AND localeId = ?", 2);
        // A null id is bound as NULL, and in SQL "solutionId = NULL" is never true, so a null
        // argument always ends in a null result rather than matching rows that have a NULL id.
        if (str == null) {
            rawQueryC.bindNull(1);
        } else {
            rawQueryC.bindString(1, str);
        }
        if (str2 == null) {
            rawQueryC.bindNull(2);
        } else {
            rawQueryC.bindString(2, str2);
        }
        this.database.assertNotSuspendingTransaction();
        // A null cancellation signal is passed, so the query cannot be cancelled from outside once
        // started.
        Cursor cursorQuery = this.database.query(rawQueryC, null);
        try {
            // Columns are resolved by name rather than by position, so the order of columns
            // returned by SELECT * does not matter to the mapping below.
            int columnIndexOrThrow = CursorUtils.getColumnIndexOrThrow(cursorQuery, "_id");
            int columnIndexOrThrow2 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "modifiedTime");
            int columnIndexOrThrow3 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solution");
            int columnIndexOrThrow4 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "summary");
            int columnIndexOrThrow5 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "disLikeVotes");
            int columnIndexOrThrow6 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "createdTime");
            int columnIndexOrThrow7 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "likeVotes");
            int columnIndexOrThrow8 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solutionId");
            int columnIndexOrThrow9 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solutionTitle");
            int columnIndexOrThrow10 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "categoryId");
            int columnIndexOrThrow11 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "likeOrDislike");
            int columnIndexOrThrow12 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "localeId");
            int columnIndexOrThrow13 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "permaLink");
            int columnIndexOrThrow14 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "author");
            int columnIndexOrThrow15 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "tags");
            int columnIndexOrThrow16 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "webUrl");
            int columnIndexOrThrow17 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "categoryName");
            int columnIndexOrThrow18 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "rootCategoryId");
            // Only the first row is used. If several rows share the same id and locale, the rest
            // are ignored, and which one comes first is not fixed by the query since it has no
            // ORDER BY.
            if (cursorQuery.moveToFirst()) {
                kBArticleEntity = new KBArticleEntity();
                // Integer columns such as the row id, vote counts and likeOrDislike are read with
                // getInt and no null check, while every text column is checked with isNull so that
                // a stored NULL stays null in the entity.
                kBArticleEntity.setRowId(cursorQuery.getInt(columnIndexOrThrow));
                kBArticleEntity.setModifiedTime(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                kBArticleEntity.setAnswer(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                kBArticleEntity.setSummary(cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4));
                kBArticleEntity.setDislikeCount(cursorQuery.getInt(columnIndexOrThrow5));
                kBArticleEntity.setCreatedTime(cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6));
                kBArticleEntity.setLikeCount(cursorQuery.getInt(columnIndexOrThrow7));
                kBArticleEntity.setId(cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8));
                kBArticleEntity.setTitle(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                kBArticleEntity.setCategoryId(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                kBArticleEntity.setLikeOrDislike(cursorQuery.getInt(columnIndexOrThrow11));
                kBArticleEntity.setLocale(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12));
                kBArticleEntity.setPermalink(cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13));
                // The raw text, or null, goes through the converter, so the converter decides what
                // a NULL author or tags column becomes.
                kBArticleEntity.setAuthor(this.dataConverter.toAuthor(cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14)));
                kBArticleEntity.setTags(this.dataConverter.toTags(cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15)));
                kBArticleEntity.setWebUrl(cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16));
                kBArticleEntity.setCategoryName(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17));
                kBArticleEntity.setRootCategoryId(cursorQuery.isNull(columnIndexOrThrow18) ? null : cursorQuery.getString(columnIndexOrThrow18));
            } else {
                kBArticleEntity = null;
            }
            return kBArticleEntity;
        } finally {
            cursorQuery.close();
            rawQueryC.release();
        }
    }

    @Override
    public final ArrayList getArticlesByCategory(String str, String str2) {
        // Placeholder 1 is categoryId and placeholder 2 is localeId. Null arguments are bound as
        // NULL, which matches no row under "=".
        RoomSQLiteQuery rawQueryC = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE categoryId = ? AND localeId = ?", 2);
        if (str == null) {
            rawQueryC.bindNull(1);
        } else {
            rawQueryC.bindString(1, str);
        }
        if (str2 == null) {
            rawQueryC.bindNull(2);
        } else {
            rawQueryC.bindString(2, str2);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(rawQueryC, null);
        try {
            int columnIndexOrThrow = CursorUtils.getColumnIndexOrThrow(cursorQuery, "_id");
            int columnIndexOrThrow2 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "modifiedTime");
            int columnIndexOrThrow3 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solution");
            int columnIndexOrThrow4 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "summary");
            int columnIndexOrThrow5 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "disLikeVotes");
            int columnIndexOrThrow6 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "createdTime");
            int columnIndexOrThrow7 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "likeVotes");
            int columnIndexOrThrow8 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solutionId");
            int columnIndexOrThrow9 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solutionTitle");
            int columnIndexOrThrow10 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "categoryId");
            int columnIndexOrThrow11 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "likeOrDislike");
            int columnIndexOrThrow12 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "localeId");
            int columnIndexOrThrow13 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "permaLink");
            int columnIndexOrThrow14 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "author");
            int columnIndexOrThrow15 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "tags");
            int columnIndexOrThrow16 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "webUrl");
            int columnIndexOrThrow17 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "categoryName");
            int columnIndexOrThrow18 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "rootCategoryId");
            // The list is sized to the row count up front. moveToNext starts before the first row,
            // so every row is visited and an empty cursor skips the loop entirely.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                KBArticleEntity kBArticleEntity = new KBArticleEntity();
                kBArticleEntity.setRowId(cursorQuery.getInt(columnIndexOrThrow));
                kBArticleEntity.setModifiedTime(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                kBArticleEntity.setAnswer(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                kBArticleEntity.setSummary(cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4));
                kBArticleEntity.setDislikeCount(cursorQuery.getInt(columnIndexOrThrow5));
                kBArticleEntity.setCreatedTime(cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6));
                kBArticleEntity.setLikeCount(cursorQuery.getInt(columnIndexOrThrow7));
                kBArticleEntity.setId(cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8));
                kBArticleEntity.setTitle(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                kBArticleEntity.setCategoryId(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                kBArticleEntity.setLikeOrDislike(cursorQuery.getInt(columnIndexOrThrow11));
                kBArticleEntity.setLocale(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12));
                kBArticleEntity.setPermalink(cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13));
                kBArticleEntity.setAuthor(this.dataConverter.toAuthor(cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14)));
                kBArticleEntity.setTags(this.dataConverter.toTags(cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15)));
                kBArticleEntity.setWebUrl(cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16));
                kBArticleEntity.setCategoryName(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17));
                kBArticleEntity.setRootCategoryId(cursorQuery.isNull(columnIndexOrThrow18) ? null : cursorQuery.getString(columnIndexOrThrow18));
                // Each row becomes its own entity; no rows are merged or skipped.
                arrayList.add(kBArticleEntity);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            rawQueryC.release();
        }
    }

    @Override
    public final ArrayList searchArticles(String str, String str2, String str3) {
        // Placeholders 1 to 3 take the pattern, 4 takes the excluded solutionId and 5 takes
        // localeId. The pattern is used exactly as given, so the caller must supply any %
        // wildcards. For example, pattern "%reset%", exclude "42" and locale "en" return every
        // "en" article other than 42 with "reset" anywhere in those three fields. SQLite's default
        // LIKE ignores ASCII case.
        RoomSQLiteQuery rawQueryC = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)  AND (localeId = ?)", 5);
        // the same pattern is matched against summary, solution and title
        if (str2 == null) {
            rawQueryC.bindNull(1);
        } else {
            rawQueryC.bindString(1, str2);
        }
        if (str2 == null) {
            rawQueryC.bindNull(2);
        } else {
            rawQueryC.bindString(2, str2);
        }
        if (str2 == null) {
            rawQueryC.bindNull(3);
        } else {
            rawQueryC.bindString(3, str2);
        }
        // The exclusion id is bound as given. "solutionId != NULL" is never true, so a null str
        // returns an empty list, and rows whose own solutionId is NULL never match either.
        if (str == null) {
            rawQueryC.bindNull(4);
        } else {
            rawQueryC.bindString(4, str);
        }
        if (str3 == null) {
            rawQueryC.bindNull(5);
        } else {
            rawQueryC.bindString(5, str3);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(rawQueryC, null);
        try {
            int columnIndexOrThrow = CursorUtils.getColumnIndexOrThrow(cursorQuery, "_id");
            int columnIndexOrThrow2 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "modifiedTime");
            int columnIndexOrThrow3 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solution");
            int columnIndexOrThrow4 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "summary");
            int columnIndexOrThrow5 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "disLikeVotes");
            int columnIndexOrThrow6 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "createdTime");
            int columnIndexOrThrow7 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "likeVotes");
            int columnIndexOrThrow8 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solutionId");
            int columnIndexOrThrow9 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solutionTitle");
            int columnIndexOrThrow10 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "categoryId");
            int columnIndexOrThrow11 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "likeOrDislike");
            int columnIndexOrThrow12 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "localeId");
            int columnIndexOrThrow13 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "permaLink");
            int columnIndexOrThrow14 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "author");
            int columnIndexOrThrow15 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "tags");
            int columnIndexOrThrow16 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "webUrl");
            int columnIndexOrThrow17 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "categoryName");
            int columnIndexOrThrow18 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "rootCategoryId");
            // Mapping is column-for-column the same as in getArticlesByCategory, so a schema
            // change must be mirrored in all three loops and in getArticle.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                KBArticleEntity kBArticleEntity = new KBArticleEntity();
                kBArticleEntity.setRowId(cursorQuery.getInt(columnIndexOrThrow));
                kBArticleEntity.setModifiedTime(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                kBArticleEntity.setAnswer(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                kBArticleEntity.setSummary(cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4));
                kBArticleEntity.setDislikeCount(cursorQuery.getInt(columnIndexOrThrow5));
                kBArticleEntity.setCreatedTime(cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6));
                kBArticleEntity.setLikeCount(cursorQuery.getInt(columnIndexOrThrow7));
                kBArticleEntity.setId(cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8));
                kBArticleEntity.setTitle(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                kBArticleEntity.setCategoryId(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                kBArticleEntity.setLikeOrDislike(cursorQuery.getInt(columnIndexOrThrow11));
                kBArticleEntity.setLocale(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12));
                kBArticleEntity.setPermalink(cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13));
                kBArticleEntity.setAuthor(this.dataConverter.toAuthor(cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14)));
                kBArticleEntity.setTags(this.dataConverter.toTags(cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15)));
                kBArticleEntity.setWebUrl(cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16));
                kBArticleEntity.setCategoryName(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17));
                kBArticleEntity.setRootCategoryId(cursorQuery.isNull(columnIndexOrThrow18) ? null : cursorQuery.getString(columnIndexOrThrow18));
                arrayList.add(kBArticleEntity);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            rawQueryC.release();
        }
    }

    @Override
    public final ArrayList searchArticlesAcrossFields(String str, String str2, String str3, String str4) {
        // Eight placeholders. Slots 1 to 3 take the first pattern, 4 to 6 the second, 7 the
        // excluded id and 8 the locale. All six LIKE tests sit in one OR group, so, for example,
        // "%wifi%" and "%router%" return articles mentioning either word.
        RoomSQLiteQuery rawQueryC = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE (summary LIKE ?  OR solution LIKE ? OR solutionTitle LIKE ? OR summary LIKE ?  OR solution LIKE ? OR solutionTitle LIKE ?) AND (solutionId!= ?) AND (localeId = ?)", 8);
        // first pattern fills the first three LIKE slots, second pattern the next three
        if (str2 == null) {
            rawQueryC.bindNull(1);
        } else {
            rawQueryC.bindString(1, str2);
        }
        if (str2 == null) {
            rawQueryC.bindNull(2);
        } else {
            rawQueryC.bindString(2, str2);
        }
        if (str2 == null) {
            rawQueryC.bindNull(3);
        } else {
            rawQueryC.bindString(3, str2);
        }
        // When the second pattern is null, its three LIKE tests yield NULL. Inside the OR group
        // that is harmless, so rows can still match through the first pattern; the same holds the
        // other way round.
        if (str3 == null) {
            rawQueryC.bindNull(4);
        } else {
            rawQueryC.bindString(4, str3);
        }
        if (str3 == null) {
            rawQueryC.bindNull(5);
        } else {
            rawQueryC.bindString(5, str3);
        }
        if (str3 == null) {
            rawQueryC.bindNull(6);
        } else {
            rawQueryC.bindString(6, str3);
        }
        // As in searchArticles, a null exclusion id makes "!=" never true, so the result is an
        // empty list.
        if (str == null) {
            rawQueryC.bindNull(7);
        } else {
            rawQueryC.bindString(7, str);
        }
        if (str4 == null) {
            rawQueryC.bindNull(8);
        } else {
            rawQueryC.bindString(8, str4);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(rawQueryC, null);
        try {
            int columnIndexOrThrow = CursorUtils.getColumnIndexOrThrow(cursorQuery, "_id");
            int columnIndexOrThrow2 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "modifiedTime");
            int columnIndexOrThrow3 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solution");
            int columnIndexOrThrow4 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "summary");
            int columnIndexOrThrow5 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "disLikeVotes");
            int columnIndexOrThrow6 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "createdTime");
            int columnIndexOrThrow7 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "likeVotes");
            int columnIndexOrThrow8 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solutionId");
            int columnIndexOrThrow9 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "solutionTitle");
            int columnIndexOrThrow10 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "categoryId");
            int columnIndexOrThrow11 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "likeOrDislike");
            int columnIndexOrThrow12 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "localeId");
            int columnIndexOrThrow13 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "permaLink");
            int columnIndexOrThrow14 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "author");
            int columnIndexOrThrow15 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "tags");
            int columnIndexOrThrow16 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "webUrl");
            int columnIndexOrThrow17 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "categoryName");
            int columnIndexOrThrow18 = CursorUtils.getColumnIndexOrThrow(cursorQuery, "rootCategoryId");
            // Same column-by-name mapping as the other list queries; the list is empty, not null,
            // when no row matches.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                KBArticleEntity kBArticleEntity = new KBArticleEntity();
                kBArticleEntity.setRowId(cursorQuery.getInt(columnIndexOrThrow));
                kBArticleEntity.setModifiedTime(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                kBArticleEntity.setAnswer(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                kBArticleEntity.setSummary(cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4));
                kBArticleEntity.setDislikeCount(cursorQuery.getInt(columnIndexOrThrow5));
                kBArticleEntity.setCreatedTime(cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6));
                kBArticleEntity.setLikeCount(cursorQuery.getInt(columnIndexOrThrow7));
                kBArticleEntity.setId(cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8));
                kBArticleEntity.setTitle(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                kBArticleEntity.setCategoryId(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                kBArticleEntity.setLikeOrDislike(cursorQuery.getInt(columnIndexOrThrow11));
                kBArticleEntity.setLocale(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12));
                kBArticleEntity.setPermalink(cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13));
                kBArticleEntity.setAuthor(this.dataConverter.toAuthor(cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14)));
                kBArticleEntity.setTags(this.dataConverter.toTags(cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15)));
                kBArticleEntity.setWebUrl(cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16));
                kBArticleEntity.setCategoryName(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17));
                kBArticleEntity.setRootCategoryId(cursorQuery.isNull(columnIndexOrThrow18) ? null : cursorQuery.getString(columnIndexOrThrow18));
                arrayList.add(kBArticleEntity);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            rawQueryC.release();
        }
    }

    @Override
    public final void deleteBySolutionId(String str) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out a compiled statement that is reused between calls, so it must be
        // returned through release even when execution fails.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        // A null argument is bound as NULL into the single parameter.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Binding happens before the transaction opens; only the execution is inside it.
        this.database.beginTransaction();
        try {
            // The number of affected rows returned here is discarded, so the caller cannot tell
            // whether anything matched.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released only after the transaction has ended, so it is not handed
            // out again while this transaction is still open.
            this.deleteStatement.release(statement);
        }
    }
}
