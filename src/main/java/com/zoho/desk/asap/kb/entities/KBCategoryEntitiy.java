/*
 * Room entity for one row of KBCategoryDetails, which holds both top-level categories and
 * sections. The self-referencing foreign key ties parentCategoryId to another row's categoryId,
 * and the unique index on categoryId gives that key a unique target. A child can only be inserted
 * once its parent row exists, while a null parentCategoryId is not checked against any row.
 * Deleting a parent cascades to its children and on through their own children.
 */
package com.zoho.desk.asap.kb.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A stored category or section of the knowledge base; a section points at its parent, and
 * deleting a category deletes its sections.
 */
@Entity(tableName = "KBCategoryDetails", indices = {@Index(value = {"categoryId"}, unique = true)}, foreignKeys = @ForeignKey(entity = KBCategoryEntitiy.class, parentColumns = "categoryId", childColumns = "parentCategoryId", onDelete = ForeignKey.CASCADE))
public class KBCategoryEntitiy {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int rowId;

    // The field id maps to the column categoryId, and name maps to title; queries and the foreign
    // key use the column names.
    @ColumnInfo(name = "categoryId")
    private String id;

    @ColumnInfo(name = "parentCategoryId")
    private String parentCategoryId;

    @ColumnInfo(name = "title")
    private String name;

    @ColumnInfo(name = "departmentId")
    private String departmentId;

    // articlesCount and sectionsCount are text columns, so they must be parsed before arithmetic
    // and they sort as strings: "10" comes before "9".
    @ColumnInfo(name = "articlesCount")
    private String articlesCount;

    @ColumnInfo(name = "logoUrl")
    private String logoUrl;

    @ColumnInfo(name = "description")
    private String description;

    @ColumnInfo(name = "translatedName")
    private String translatedName;

    @ColumnInfo(name = "sectionsCount")
    private String sectionsCount;

    @ColumnInfo(name = "rootCategId")
    private String rootCategId;

    // position is an int column, so it sorts numerically, unlike the counts above; it defaults to
    // 0.
    @ColumnInfo(name = "position")
    private int position;

    // The locale column here is named "locale", while the article tables use "localeId".
    @ColumnInfo(name = "locale")
    private String locale;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(String articlesCount) {
        this.articlesCount = articlesCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }

    public String getSectionsCount() {
        return sectionsCount;
    }

    public void setSectionsCount(String sectionsCount) {
        this.sectionsCount = sectionsCount;
    }

    public String getRootCategId() {
        return rootCategId;
    }

    public void setRootCategId(String rootCategId) {
        this.rootCategId = rootCategId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
