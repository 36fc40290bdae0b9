/*
 * Contract shared by row and column headers, since RowPreview and ColumnPreview both extend it. It
 * covers float dimensions per index, resizing, inserting and deleting a run of headers, and hiding
 * and showing them. It also finds the next hidden, or next or previous visible, header and keeps a
 * freeze count.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet;

// All index starts from ZERO. For user 0 = 1

/**
 * Representing a header on any spreadsheet
 */
public interface HeaderPreview
{
    public float getDimension(int index);

    public void setHeader(int index, int duration, float update);

    public void resize(int index, int duration, float change);

    public void insert(int index, int duration, float change);

    public void delete(int index, int duration);

    /**
     * Maps a float position back to a header index.
     */
    public int getHeaderPosition(float position);

    public void hide(int index, int duration);


    public void show(int index, int duration, float update);

    public boolean isHidden(int index);

    public int nextHiddenHeader(int index);

    public int nextVisibleHeader(int index);

    public int prevVisibleHeader(int index);

    public int getFreezeCount();

    public void setFreeze(int freezeCount);

}
