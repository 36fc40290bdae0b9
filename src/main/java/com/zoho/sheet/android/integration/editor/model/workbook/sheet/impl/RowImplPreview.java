/*
 * Keeps row heights and row visibility for one sheet. Sizes and pixel positions go to an
 * AxisPreview, and hidden or shown state goes to a VisiblePreview. Both helpers are updated
 * together on insert and delete, so a row index names the same row in each. Header lookups combine
 * the two: a scroll offset becomes a row through the axis, then steps back past hidden rows. The
 * freeze count is only stored here and is not passed to either helper.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl;

import com.zoho.sheet.android.integration.editor.model.utility.Impl.VisibleImplPreview;
import com.zoho.sheet.android.integration.editor.model.utility.VisiblePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.AxisPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.RowPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class RowImplPreview implements RowPreview {
    private AxisPreview rowAxis;
    VisiblePreview rowVisibilityInstance;
    int freezeCount=0;

    public RowImplPreview()
    {
        rowAxis=new AxisModifiedImplPreview(128,65536,17);
        rowVisibilityInstance=new VisibleImplPreview(65536);
    }

    @Override
    public void insert(int pos, int count, float dimen) {
        rowAxis.insert(pos,count, dimen);
        rowVisibilityInstance.insert(pos,count);
    }

    @Override
    public void delete(int pos, int count) {
        rowAxis.delete(pos,count);
        rowVisibilityInstance.delete(pos,count);
    }

    @Override
    public void setHeader(int pos, int size, float dimension) {
        rowAxis.setDimension(pos, size, dimension);
    }

    @Override
    public float getDimension(int row) {
        return rowAxis.getDimension(row);
    }

    @Override
    public void hide(int start, int end) {
        resize(start,end, 0);
        rowVisibilityInstance.hide(start,end);
    }

    @Override
    public void show(int start, int end, float dimension) {
        rowVisibilityInstance.show(start,end);
    }

    @Override
    public boolean isHidden(int pos) {
        return ((rowVisibilityInstance.isVisible(pos))?false:true);
    }

    @Override
    public void setFreeze(int freezecount) {
        freezeCount=freezecount;
    }

    @Override
    public int getFreezeCount(){
        return freezeCount;
    }
    @Override
    public void resize(int row, int number, float height) {
        rowAxis.resize(row,number,height);
    }

    @Override
    public float getTop(int row) {
        return this.rowAxis.getPosition(row);
    }

    @Override
    public int getHeaderPosition(float scrollTop) {
        int rownumber = this.rowAxis.getHeaderPosition(scrollTop);
        if(!rowVisibilityInstance.isVisible(rownumber)){
            rownumber = rowVisibilityInstance.prevVisible(rownumber);
        }
        ZSLoggerPreview.LOGD("rowimpl "," rowheaderpos "+rownumber+" scrolltop "+scrollTop);
        return rownumber;
    }
    @Override
    public int nextVisibleHeader(int pos) {
        return rowVisibilityInstance.nextVisible(pos);
    }

    @Override
    public int nextHiddenHeader(int pos) {
        return rowVisibilityInstance.nextNonVisible(pos);
    }

    @Override
    public int prevVisibleHeader(int pos) {
        return rowVisibilityInstance.prevVisible(pos);
    }
}
