/*
 * Writes a KBArticleEntity back over an existing SolutionDetails row. getSql supplies an UPDATE
 * with 19 placeholders, and bind fills them from one entity in the same column order. The first 18
 * placeholders set each column and the last selects the row by _id. Author and tags are turned
 * into text through the owning DAO's DataConverter, the same converter the DAO uses on reads, so
 * both directions share one text format.
 */
package com.zoho.desk.asap.kb.localdata;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.kb.entities.DataConverter;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import unnamed.AbstractEntityDao;

public final class SolutionDetailsUpdateAdapter extends AbstractEntityDao {
    /**
     * The DAO is kept only to reach its dataConverter at bind time, not copied at construction.
     */
    public SolutionDetailsUpdateAdapter(SolutionDetailsDao solutionDetailsDao, DeskKBDatabase_Impl deskKBDatabase) {
        super(deskKBDatabase);
        this.dao = solutionDetailsDao;
    }

    public final SolutionDetailsDao dao;

    @Override // unnamed.AbstractEntityDao
    public final String getSql() {
        // Sets all 18 columns, including _id itself, on the row whose _id equals placeholder 19.
        // "OR REPLACE" means that if the new values break a uniqueness constraint, SQLite deletes
        // the conflicting rows and completes the update instead of failing.
        return "UPDATE OR REPLACE `SolutionDetails` SET `_id` = ?,`modifiedTime` = ?,`solution` = ?,`summary` = ?,`disLikeVotes` = ?,`createdTime` = ?,`likeVotes` = ?,`solutionId` = ?,`solutionTitle` = ?,`categoryId` = ?,`likeOrDislike` = ?,`localeId` = ?,`permaLink` = ?,`author` = ?,`tags` = ?,`webUrl` = ?,`categoryName` = ?,`rootCategoryId` = ? WHERE `_id` = ?";
    }

    @Override // unnamed.AbstractEntityDao
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DataConverter dataConverter = this.dao.dataConverter;
        // obj is cast without a check, so any other type throws ClassCastException before anything
        // is bound.
        KBArticleEntity kBArticleEntity = (KBArticleEntity) obj;
        // The row id goes into slot 1 and again into slot 19. With rowId 7, the statement updates
        // row 7 and writes 7 back, so the key does not change.
        supportSQLiteStatement.bindLong(1, kBArticleEntity.getRowId());
        // Each nullable text field is checked and bound as NULL when absent, because bindString
        // does not accept a null value.
        if (kBArticleEntity.getModifiedTime() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, kBArticleEntity.getModifiedTime());
        }
        if (kBArticleEntity.getAnswer() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, kBArticleEntity.getAnswer());
        }
        if (kBArticleEntity.getSummary() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, kBArticleEntity.getSummary());
        }
        // Vote counts and likeOrDislike come from primitive getters and are bound as longs with no
        // null case.
        supportSQLiteStatement.bindLong(5, kBArticleEntity.getDislikeCount());
        if (kBArticleEntity.getCreatedTime() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, kBArticleEntity.getCreatedTime());
        }
        supportSQLiteStatement.bindLong(7, kBArticleEntity.getLikeCount());
        if (kBArticleEntity.getId() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, kBArticleEntity.getId());
        }
        if (kBArticleEntity.getTitle() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, kBArticleEntity.getTitle());
        }
        if (kBArticleEntity.getCategoryId() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, kBArticleEntity.getCategoryId());
        }
        supportSQLiteStatement.bindLong(11, kBArticleEntity.getLikeOrDislike());
        if (kBArticleEntity.getLocale() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, kBArticleEntity.getLocale());
        }
        if (kBArticleEntity.getPermalink() == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, kBArticleEntity.getPermalink());
        }
        // The author is converted to text first and the result is checked for null, so a converter
        // that returns null stores NULL in the column.
        String fromAuthor = dataConverter.fromAuthor(kBArticleEntity.getAuthor());
        if (fromAuthor == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, fromAuthor);
        }
        // Tags follow the same order: convert first, then check the converted text for null before
        // binding slot 15.
        String fromTags = dataConverter.fromTags(kBArticleEntity.getTags());
        if (fromTags == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, fromTags);
        }
        if (kBArticleEntity.getWebUrl() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, kBArticleEntity.getWebUrl());
        }
        if (kBArticleEntity.getCategoryName() == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindString(17, kBArticleEntity.getCategoryName());
        }
        if (kBArticleEntity.getRootCategoryId() == null) {
            supportSQLiteStatement.bindNull(18);
        } else {
            supportSQLiteStatement.bindString(18, kBArticleEntity.getRootCategoryId());
        }
        // row id again for the WHERE clause
        supportSQLiteStatement.bindLong(19, kBArticleEntity.getRowId());
    }
}
