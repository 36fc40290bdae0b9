package com.zoho.desk.asap.kb.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A file attached to a stored article.
 */
@Entity(tableName = "ArticleAttachments", indices = {@Index(value = {"attachmentId"}, unique = true)})
public class KBArticleAttachmentEntity {

    // With autoGenerate, Room assigns the id on insert when rowId is 0, which is the int default,
    // so new rows need no id set.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int rowId;

    @ColumnInfo(name = "size")
    private long size;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "attachmentId")
    private String attachmentId;

    // articleId and localeId point to the article only by value; no foreign key is declared, so
    // these rows are not removed together with the article.
    @ColumnInfo(name = "articleId")
    private String articleId;

    @ColumnInfo(name = "localeId")
    private String localeId;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getLocaleId() {
        return localeId;
    }

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }
}
