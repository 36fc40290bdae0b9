package com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo;

/**
 * Property of a selection range: the selection's id, its kind (for example "FORMULA_SELECTION")
 * and, for formula selections, the colour the range is drawn in (null otherwise).
 */
public class SelectionPropsPreview {
    Integer id;
    String type;
    String color;

    public SelectionPropsPreview(Integer id, String type, String color) {
        this.id = id;
        this.type = type;
        this.color = color;
    }

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }
}
