package com.zoho.desk.asap.kb.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

/**
 * An article shown in a home widget (most popular, recent ...), one row per widget type.
 */
@Entity(tableName = "WidgetArticles", indices = {@Index(value = {"solutionId", "localeId", "widgetType"}, unique = true)})
public class KBWidgetsArticleEntity extends KBArticleBaseEntity {

    @ColumnInfo(name = "widgetType")
    private String widgetType;

    public String getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }
}
