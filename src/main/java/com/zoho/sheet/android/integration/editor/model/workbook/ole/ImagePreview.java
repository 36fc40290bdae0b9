/*
 * Adds an image's name, bitmap, link and descriptive text, actual and displayed size, and end cell
 * to the embedded-object contract, along with split-view state.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.ole;

import android.graphics.Bitmap;

public interface ImagePreview extends OleObjectPreview {
    String getName();
    void setName(String name);
    void setActualHeight(float height);
    void setActualWidth(float width);
    void setHeight(float height);
    void setWidth(float width);
    Bitmap getImageResource();
    void setImageResource(Bitmap bmp);
    String getUrl();
    void setUrl(String url);
    String getTitle();
    void setTitle(String title);
    String getDescription();
    void setDescription(String desc);
    void setId(int Id);
    int getId();
    void setHyperLink(String link);
    int getSubtype();
    void setSplit(boolean isSplit);
    void setImageStyleName(String StyleName);
    void setTextStyleName(String StyleName);
    public float[] getSplitValues();
    /**
     * Returns the image itself, so it can be chained with setSplitQuadrants and setQuadrantId.
     */
    public ImagePreview setSplitRect(float A, float B, float C, float D);

    public ImagePreview setSplitQuadrants(int... quadrantId);

    public int getQudrantId();
    public ImagePreview setQuadrantId(int quadrantId);

    public int getEndRow();
    public void setEndRow(int endRow);
    public int getEndCol();
    public void setEndCol(int endCol);
    public void setZIndex(int i);

    /**
     * Returns the interface type, so a subclass such as a button can return its own copy.
     */
    ImagePreview clone();

    public int getZIndex();
}
