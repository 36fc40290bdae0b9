/*
 * Holds one embedded image in a sheet preview: its anchor cell (start row and column), its offset
 * inside that cell, its display size, its metadata and bitmap, and its split state. getRange
 * combines the anchor and the offsets with the sheet's row and column positions to work out which
 * cells the image covers. clone copies every field onto a new instance through the same setters
 * callers use. The split rectangle is copied only when the image is split. setSplitRect,
 * setQuadrantId and setSplitQuadrants return the image itself, so calls can be chained.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.ole.impl;

import android.graphics.Bitmap;

import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;

public class ImageImplPreview implements ImagePreview {

    int id;
    String name;
    int zIndex;
    String imageStyleName;
    String textStyleName;
    /**
     * The actual size is kept apart from width and height below; getRange reads only width and
     * height, and clone copies both pairs.
     */
    float actualHeight;
    float actualWidth;
    String url;
    String title;
    String description;
    String hyperLink;
    int startRow;
    int endRow;
    int startCol;
    int endCol;
    /**
     * Offsets from the top of startRow and the left of startCol, in the same units as
     * sheet.getRowTop and getColumnLeft, because getRange adds them straight to those values.
     */
    float rowDiff;
    float colDiff;
    Bitmap imageResource;
    /**
     * Set to true by setSplitRect and also settable directly through setSplit; clone reads it to
     * decide whether to copy the four split values.
     */
    boolean split;
    float splitValueA;
    float splitValueB;
    float splitValueC;
    float splitValueD;

    int qid;
    /**
     * Stored by reference as passed to setSplitQuadrants, so a clone shares the same array with
     * its source.
     */
    int[] splitQuadrants;


    /**
     * Display size that getRange uses to find the end cell.
     */
    float width;
    float height;

    @Override
    public int getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(int id) {
        this.zIndex = id;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public int getStartRow() {
        return startRow;
    }

    @Override
    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    @Override
    public int getStartCol() {
        return startCol;
    }

    @Override
    public void setStartCol(int startCol) {
        this.startCol = startCol;
    }

    @Override
    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    @Override
    public void setEndCol(int endCol) {
        this.endCol = endCol;
    }

    @Override
    public int getEndRow() {
        return endRow;
    }

    @Override
    public int getEndCol() {
        return endCol;
    }

    @Override
    public float getRowDiff() {
        return rowDiff;
    }

    @Override
    public void setRowDiff(float rowDiff) {
        this.rowDiff = rowDiff;
    }

    @Override
    public float getColDiff() {
        return colDiff;
    }

    @Override
    public void setColDiff(float colDiff) {
        this.colDiff = colDiff;
    }

    @Override
    public void setActualHeight(float height) {
        this.actualHeight = height;
    }

    @Override
    public void setActualWidth(float width) {
        this.actualWidth = width;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setImageStyleName(String imageStyleName) {
        this.imageStyleName = imageStyleName;
    }

    @Override
    public void setTextStyleName(String textStyleName) {
        this.textStyleName = textStyleName;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setHyperLink(String hyperLink) {
        this.hyperLink = hyperLink;
    }

    @Override
    public Bitmap getImageResource() {
        return imageResource;
    }

    @Override
    public void setImageResource(Bitmap imageResource) {
        this.imageResource = imageResource;
    }

    /**
     * Both type and subtype are the fixed value 0 for every instance of this class.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getSubtype() {
        return 0;
    }

    /**
     * Rebuilds the covered range from the image's geometry; the stored endRow and endCol fields
     * are not read. For example, with startRow 2, getRowTop(2) = 40, rowDiff 5 and height 30, the
     * bottom edge is 40 + 5 + 30 = 75, and getRowHeaderPosition(75) gives the end row; columns are
     * worked out the same way from left, colDiff and width.
     */
    @Override
    public RangePreview getRange(SheetPreview sheet) {
        int sr = startRow;
        int sc = startCol;


        float top = sheet.getRowTop(sr);
        float left = sheet.getColumnLeft(sc);

        float top_ = top + rowDiff;
        float left_ = left + colDiff;

        float bottom_ = top_ + height;
        float right_ = left_ + width;


        int er = sheet.getRowHeaderPosition(bottom_);
        int ec = sheet.getColHeaderPosition(right_);
        RangePreview range = new RangeImplPreview(sr, sc, er, ec);
        return range;

    }

    @Override
    public boolean isSplit() {
        return split;
    }

    @Override
    public void setSplit(boolean split) {
        this.split = split;
    }

    /**
     * Stores the four values and sets split to true in one step, so setting a rectangle always
     * marks the image as split.
     */
    @Override
    public ImagePreview setSplitRect(float splitValueA, float splitValueB, float splitValueC, float splitValueD) {
        this.splitValueA = splitValueA;
        this.splitValueB = splitValueB;

        this.splitValueC = splitValueC;
        this.splitValueD = splitValueD;
        split = true;
        return this;
    }

    /**
     * The new copy shares the bitmap and the splitQuadrants array with this image, because the
     * setters store references. The quadrant id is not copied, so it stays at 0 in the copy.
     */
    @Override
    public ImagePreview clone() {
        ImagePreview figure = new ImageImplPreview();
        figure.setColDiff(this.colDiff);
        figure.setRowDiff(this.rowDiff);
        figure.setStartCol(this.startCol);
        figure.setStartRow(this.startRow);
        figure.setImageResource(this.imageResource);
        figure.setName(this.name);

        figure.setActualHeight(this.actualHeight);
        figure.setActualWidth(this.actualWidth);
        figure.setHeight(this.height);
        figure.setWidth(this.width);

        figure.setDescription(this.description);
        figure.setEndCol(this.endCol);
        figure.setEndRow(this.endRow);
        figure.setHyperLink(this.hyperLink);
        figure.setId(this.id);
        figure.setImageStyleName(this.imageStyleName);
        figure.setTextStyleName(this.textStyleName);
        figure.setTitle(this.title);
        figure.setUrl(this.url);
        figure.setZIndex(this.zIndex);
        // Guarded because setSplitRect forces split to true, so calling it for an unsplit image
        // would make the copy split.
        if (isSplit()) {
            figure.setSplitRect(splitValueA, splitValueB, splitValueC, splitValueD);
        }
        figure.setSplitQuadrants(splitQuadrants);
        return figure;
    }

    @Override
    public ImagePreview setQuadrantId(int qudrantId) {
        this.qid = qudrantId;
        return this;
    }

    @Override
    public int getQudrantId() {
        return qid;
    }

    /**
     * Returns a new array on each call, in the order A, B, C, D.
     */
    @Override
    public float[] getSplitValues() {
        return new float[]{splitValueA, splitValueB, splitValueC, splitValueD};
    }

    @Override
    public int[] getSplitQuadrants() {
        return splitQuadrants;
    }

    /**
     * The varargs array is stored as given, so a caller that later changes its own array also
     * changes what this image returns.
     */
    @Override
    public ImagePreview setSplitQuadrants(int... quadrants) {
        this.splitQuadrants = quadrants;
        return this;
    }
}
