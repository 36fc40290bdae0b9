/*
 * Contract for one sheet axis: each header index has an integer position and dimension. Runs of
 * headers, given by an index and a duration, can be resized, inserted or deleted, and
 * getHeaderPosition maps a float position back to an index.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet;

// All index starts from ZERO. For user 0 = 1

public interface AxisPreview {

    public int getPosition(int index);

    public int getDimension(int index);

    public void setDimension(int index, int duration,float update);

    public void resize(int index, int duration, float change);

    public void insert(int index, int duration, float change);

    public void delete(int index, int duration);

    public int getHeaderPosition(float position);


}
