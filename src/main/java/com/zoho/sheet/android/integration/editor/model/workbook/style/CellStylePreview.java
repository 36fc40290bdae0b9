/*
 * Declares read access to a cell's colours, four border sides, font, text decorations, wrap and
 * alignment. It also declares setters for a subset of these and a method that copies a style.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.style;

public interface CellStylePreview {

    public String getForeColor();

    public String getBackgroundColor();

    public BorderPreview.BorderProperties getBorderLeft();

    public BorderPreview.BorderProperties getBorderRight();

    public BorderPreview.BorderProperties getBorderTop();

    public BorderPreview.BorderProperties getBorderBottom();

    public String getFontSize();

    public String getFontFamily();

    public String getBold();

    public String getItalic();

    public String getUnderLine();

    public String getStrikeThrough();

    public String getWrap();

    public String getHorizontalAlign();

    public String getVerticalAlign();

    public void setForeColor(String foreColor);

    public void setBackgroundColor(String backgroundColor);

    public void setTextHidden(boolean isDotted);

    public void setBold(String bold);

    public void setItalic(String italic);

    public void setUnderLine(String underLine);

    public void setStrikeThrough(String strikeThrough);

    /**
     * The checked Exception lets an implementation fail while building the copy, so callers must
     * handle it.
     */
    public CellStylePreview cloneStyle() throws Exception;
}
