/*
 * Holds one item for the grid to draw: four edge coordinates fixed at construction, plus a start
 * point, text, paint and clip flag that can be changed afterwards. The start point defaults to the
 * top-left corner, so a caller only moves it when a label should begin elsewhere.
 */
package com.zoho.sheet.android.integration.editor.view.grid.helper;

import android.graphics.Paint;

/**
 * One item drawn on the grid: a line (left,top to right,bottom) or a text label inside that
 * rectangle, starting at (startX, startY), with its paint.
 */
public class CellInfoPreview {
    /**
     * The edges have no setters, so they stay as built.
     */
    private float leftPoint, rightPoint, topPoint, bottomPoint;
    private float startX, startY;
    private String text;
    private Paint paint;
    /**
     * Defaults to false; text and paint stay null until set.
     */
    private boolean clipRect;

    /**
     * The arguments come in the order left, right, top, bottom, not as x and y pairs. For example,
     * (10, 50, 20, 40) gives left 10, right 50, top 20 and bottom 40, and the start point becomes
     * (10, 20).
     */
    public CellInfoPreview(float leftPoint, float rightPoint, float topPoint, float bottomPoint) {
        this.leftPoint = leftPoint;
        this.rightPoint = rightPoint;
        this.topPoint = topPoint;
        this.bottomPoint = bottomPoint;
        this.startX = leftPoint;
        this.startY = topPoint;
    }

    public float getLeftPoint() {
        return leftPoint;
    }

    public float getRightPoint() {
        return rightPoint;
    }

    public float getTopPoint() {
        return topPoint;
    }

    public float getBottomPoint() {
        return bottomPoint;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public boolean isClipRect() {
        return clipRect;
    }

    public void setClipRect(boolean clipRect) {
        this.clipRect = clipRect;
    }
}
