/*
 * Declares the drawing calls that grid rendering makes on an Android Canvas: selection and
 * copy-paste boxes, note markers, plain, dashed and border lines, header text, background fills,
 * and icons for select-all, filters, locked cells and sheets, check boxes and icon sets, plus
 * wrapped text. Implementations decide how each item is painted, and the zoom arguments pass the
 * current scale.
 */
package com.zoho.sheet.android.integration.editor.view.grid.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.StaticLayout;

public interface DrawGridComponentPreview {

    /**
     * The selection methods take the box itself, so an implementation reads bounds and type from
     * it. Only drawSelectionBox also takes an origin and a flag that controls the top border.
     */
    void drawSelectionBox(CustomSelectionBoxPreview longSelectBox, Canvas canvas, float startX, float startY, float zoom, boolean drawTopBorder);
    void drawCopyPasteSelection(CustomSelectionBoxPreview copyPasteBox, Canvas canvas, float zoom);
    void drawSelectionRect(CustomSelectionBoxPreview longSelectBox, Canvas canvas, float zoom);
    public void drawNotePath(Canvas canvas, Paint paint, Path path, float startX, float startY, float noteWidth, float noteHeight);
    public void drawLine(Canvas canvas, float startX, float startY, float stopX, float stopY);
    public void drawDashedBorderLine(Canvas canvas, Path path, float startX, float startY, float stopX, float stopY, Paint paint);
    public void drawBorderLine(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint paint);
    public void drawText(Canvas canvas, boolean isColumnHeader, String text, Paint paint, float startX, float startY, float popupWidth, float popupHeight, float x, float padding);
    public void drawBackgroundColor(Canvas canvas, int color, float startX, float startY, float totalWidth, float totalHeight);
    public void drawSelectAllImg(Canvas canvas, int selectAllHeight,int selectAllWidth, float zoomValue);
    public void drawFilterImg(Canvas canvas, String actualBorder, float totalHeight, float totalWidth, float borderWidth, float zoomValue, float iconSize);
    public void drawLockCell(Canvas canvas, float cellWidth, float iconSize, float startX, float startY);
    public void drawLockSheet(Canvas canvas, int actualRowHeight, int gridWidth);
    public void drawCheckBox(Canvas canvas, String actualBorder, float borderWidth, float totalHeight, float totalWidth, float x, float y);
    public void drawIconSets(Canvas canvas, String actualBorder, String totalHeight, float totalWidth, float borderWidth, float y, float iconSize, float zoomValue, float cellWrapHeight);
    /**
     * Takes a prebuilt StaticLayout, so line breaking is done before this call; isMerged tells the
     * implementation the text belongs to a merged cell.
     */
    public void drawWrapText(Canvas canvas, StaticLayout layout, float x, float defaultRowHeight, float totalWidth, float totalHeight, float y, float padding, boolean isMerged);
}
