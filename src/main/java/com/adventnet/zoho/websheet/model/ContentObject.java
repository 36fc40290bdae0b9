/*
 * Immutable holder for a cell's displayed text, its color and its value type. A single shared
 * empty instance stands for cells that have no content.
 */
package com.adventnet.zoho.websheet.model;

/**
 * ContentObject represents the content/value of the Cell.
 */
public class ContentObject {
    /**
     * Shared sentinel with null content, null color and type UNDEFINED. All fields are final, so
     * one instance can be handed to every empty cell.
     */
    public static final ContentObject EMPTY_CONTENTOBJECT = new ContentObject();

    private final String content;
    private final String color;
    private final Cell.Type type;

    private ContentObject() {
        this.content = null;
        this.color = null;
        this.type = Cell.Type.UNDEFINED;
    }

    public ContentObject(String value, String color, Cell.Type type, int cellId, String cellRef) {
        this.content = value;
        this.color = color;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getColor() {
        return color;
    }

    public Cell.Type getType() {
        return type;
    }

    public String toString() {
        return getType() + " : " + getContent() + " : " + getColor();
    }
}
