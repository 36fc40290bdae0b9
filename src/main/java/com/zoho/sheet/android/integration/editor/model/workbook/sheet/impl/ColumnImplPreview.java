/*
 * Holds column geometry for a sheet by pairing an axis object, which maps column indexes to pixel
 * offsets and back, with a visibility tracker for hidden columns. Insert and delete go to both
 * objects so offsets and hidden flags stay aligned by index, while width changes go only to the
 * axis. Hiding first resizes the columns to zero width on the axis and then marks them hidden. The
 * freeze count is kept as a plain value.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl;

import android.util.SparseIntArray;

import com.zoho.sheet.android.integration.editor.model.utility.Impl.VisibleImplPreview;
import com.zoho.sheet.android.integration.editor.model.utility.VisiblePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.AxisPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.ColumnPreview;

public class ColumnImplPreview implements ColumnPreview {

    VisiblePreview columnVisibilityInstance;
    private AxisPreview columnAxis;
    int freezeCount = 0;

    public ColumnImplPreview(){
        // The axis covers 256 columns in 16 blocks of 16; the 80 is the width it adds for each
        // index past the 256th when asked for a position there.
        this.columnAxis = new AxisModifiedImplPreview(16, 256, 80);
        // Sized to the same 256 columns as the axis so a column index means the same column in
        // both.
        this.columnVisibilityInstance = new VisibleImplPreview(256);
        new SparseIntArray();
    }
    @Override
    public float getLeft(int headerIndex) {
        return columnAxis.getPosition(headerIndex);
    }

    @Override
    public void insert(int startIndex, int count, float defaultVal) {
        columnAxis.insert(startIndex,count,defaultVal);
        columnVisibilityInstance.insert(startIndex, count);
    }

    @Override
    public void delete(int startIndex, int count) {
        columnAxis.delete(startIndex, count);
        columnVisibilityInstance.delete(startIndex, count);
    }

    @Override
    public void setHeader(int startIndex, int count, float delta) {
        columnAxis.setDimension(startIndex,count,delta);
    }

    @Override
    public float getDimension(int startIndex) {
        return columnAxis.getDimension(startIndex);
    }

    @Override
    public void hide(int startIndex, int count) {
        // Zero width first, so the axis reports a zero dimension and the next column's left edge
        // equals this one's.
        resize(startIndex,count,0);
        columnVisibilityInstance.hide(startIndex, count);
    }

    @Override
    public void show(int startIndex, int count, float defaultHeight) {
        columnVisibilityInstance.show(startIndex, count);
    }

    @Override
    public boolean isHidden(int headerIndex) {
        return !(columnVisibilityInstance.isVisible(headerIndex));
    }

    @Override
    public void setFreeze(int index) {
        // Stored as given; this class only hands it back through getFreezeCount.
        freezeCount = index;
    }

    @Override
    public int getFreezeCount() {
        return freezeCount;
    }

    @Override
    public void resize(int startIndex, int count, float defaultVal) {
        columnAxis.resize(startIndex,count,defaultVal);
    }

    @Override
    public int getHeaderPosition(float pos) {
        // The axis gives the column whose span holds pos; if that column is hidden, the hit is
        // reported on the preceding visible column instead.
        int index = columnAxis.getHeaderPosition(pos);
       if(!columnVisibilityInstance.isVisible(index))
            return columnVisibilityInstance.prevVisible(index);
        return index;

    }

    @Override
    public int nextVisibleHeader(int index){
        return columnVisibilityInstance.nextVisible(index);
    }

    @Override
    public int nextHiddenHeader(int index) {
        return columnVisibilityInstance.nextNonVisible(index);
    }

    @Override
    public int prevVisibleHeader(int index) {
        return columnVisibilityInstance.prevVisible(index);
    }
}
