/*
 * Holds the column set shared by two article tables: KBArticleEntity (SolutionDetails) and
 * KBWidgetsArticleEntity (WidgetArticles) extend it and add their own unique indexes, while this
 * class carries no @Entity of its own. Room reads and fills the private fields through the getters
 * and setters. The author and tags columns hold an object and a list, which SQLite has no column
 * type for, so they need type converters.
 */
package com.zoho.desk.asap.kb.entities;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import com.zoho.desk.asap.api.response.ASAPUser;
import java.util.ArrayList;

/**
 * An article of the knowledge base as the app keeps it: its text, counts of likes and dislikes, the
 * user's own vote (likeOrDislike), its author and tags (kept as JSON through DataConverter).
 */
public class KBArticleBaseEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int rowId;

    @ColumnInfo(name = "modifiedTime")
    private String modifiedTime;

    /**
     * Several field names differ from their column names: answer is stored in "solution", id in
     * "solutionId", title in "solutionTitle", locale in "localeId", and the two counts in
     * "disLikeVotes" and "likeVotes". Queries must use the column names.
     */
    @ColumnInfo(name = "solution")
    private String answer;

    @ColumnInfo(name = "summary")
    private String summary;

    /**
     * The vote counts are plain ints; a new object holds 0 until they are set, and nothing here
     * ties them to likeOrDislike.
     */
    @ColumnInfo(name = "disLikeVotes")
    private int dislikeCount;

    @ColumnInfo(name = "createdTime")
    private String createdTime;

    @ColumnInfo(name = "likeVotes")
    private int likeCount;

    /**
     * solutionId together with localeId is the unique key of SolutionDetails, so the same article
     * in two locales gives two rows. WidgetArticles adds widgetType to that key.
     */
    @ColumnInfo(name = "solutionId")
    private String id;

    @ColumnInfo(name = "solutionTitle")
    private String title;

    @ColumnInfo(name = "categoryId")
    private String categoryId;

    @ColumnInfo(name = "likeOrDislike")
    private int likeOrDislike;

    @ColumnInfo(name = "localeId")
    private String locale;

    @ColumnInfo(name = "permaLink")
    private String permalink;

    /**
     * An ASAPUser object kept in a single column through a type converter; a null author is stored
     * as null and read back as null.
     */
    @ColumnInfo(name = "author")
    private ASAPUser author;

    @ColumnInfo(name = "tags")
    private ArrayList<String> tags;

    @ColumnInfo(name = "webUrl")
    private String webUrl;

    @ColumnInfo(name = "categoryName")
    private String categoryName;

    @ColumnInfo(name = "rootCategoryId")
    private String rootCategoryId;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getLikeOrDislike() {
        return likeOrDislike;
    }

    public void setLikeOrDislike(int likeOrDislike) {
        this.likeOrDislike = likeOrDislike;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public ASAPUser getAuthor() {
        return author;
    }

    public void setAuthor(ASAPUser author) {
        this.author = author;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getRootCategoryId() {
        return rootCategoryId;
    }

    public void setRootCategoryId(String rootCategoryId) {
        this.rootCategoryId = rootCategoryId;
    }
}
