/*
 * Turns one cell's bottom and right borders into line segments for the sheet grid preview,
 * collecting them in caller-supplied lists rather than drawing them. applyBorder is the entry
 * point. It decides which border owns each shared edge: the right neighbour's left border and the
 * lower neighbour's top border replace this cell's own. It then checks the borders of nearby
 * cached cells to lengthen lines or add short joins at corners. Solid lines go to one list, dashed
 * and dotted lines to a second, plain gridlines to a third. Double borders become two thin
 * parallel lines, and widths come from the border's dimension string scaled by screen density.
 */
package com.zoho.sheet.android.integration.editor.view.grid;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.BorderPreview.BorderProperties;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CellInfoPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.GridDataControllerPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;

import java.util.ArrayList;

public class DrawBorderPreview {

    Context context;
    /**
     * Fixed at construction; when false, no gridline entries are ever added.
     */
    boolean isGridLineVisible;
    /**
     * One solid and one dashed paint, reconfigured with color, width and path effect before each
     * line is recorded.
     */
    Paint borderPaint, dashedBorderPaint;
    /**
     * Replaced on every applyBorder call; the add helpers append to whichever lists the latest
     * call supplied.
     */
    ArrayList borderLineArray, gridLineArray, dashedBorderLineArray;
    ComputeGridDataPreview computeGridData;
    GridDataControllerPreview gridDataController;

    /**
     * Both paints are stroke-only with antialiasing; everything line-specific is set later in
     * addBorderLineArea.
     */
    public DrawBorderPreview(Context context, ComputeGridDataPreview computeGridData, GridDataControllerPreview gridDataController, boolean isGridLineVisible) {

        this.context = context;
        this.computeGridData = computeGridData;
        this.gridDataController = gridDataController;
        this.isGridLineVisible = isGridLineVisible;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);

        dashedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Handles only the bottom edge (y = b) and the right edge (x = r), chosen by borderType.
     * isAddedGidLine turns off gridline entries for both edges. isEmptyPreviousRow turns off only
     * the bottom gridline, and isEmptyPreviousCol only the right one.
     */
    public void applyBorder(CellStylePreview styleObj, float l, float t, float r, float b, boolean isAddedGidLine, int row, int col, ComputeGridDataPreview.BorderType borderType, ArrayList gridLineArray, ArrayList borderLineArray, ArrayList dashedBorderLineArray, boolean isEmptyPreviousRow, boolean isEmptyPreviousCol) {

        // Stored before any drawing step because addBorderLineInfo, addGridLineInfo and
        // addDashedBorderLineInfo read these fields, not parameters.
        this.borderLineArray = borderLineArray;
        this.dashedBorderLineArray = dashedBorderLineArray;
        this.gridLineArray = gridLineArray;

        BorderProperties bottomRightBorderObj = styleObj.getBorderRight();
        BorderProperties bottomBorderObj = styleObj.getBorderBottom();

        // The left border of the next cell takes precedence over this cell's right border
        BorderProperties adjCellBorderObj = getAdjCellLeftBorder(row, col + 1, "none");
        // The "none" filter matches any style, so any left border on the next cell wins, even one
        // of a different style.
        if (adjCellBorderObj != null) {
            bottomRightBorderObj = adjCellBorderObj;
        }
        // Measured after the override so it is the width of the border actually drawn on the right
        // edge; 0 when there is none.
        float bottomRightBorderWidth = bottomRightBorderObj != null ? getBorderThickness(bottomRightBorderObj.getDimension()) : 0;

        if (borderType == ComputeGridDataPreview.BorderType.BOTTOM_RIGHT_BORDER || borderType == ComputeGridDataPreview.BorderType.BOTTOM_BORDER) {

            // Same precedence downward: the lower cell's top border, of any style, replaces this
            // cell's bottom border.
            adjCellBorderObj = getAdjCellTopBorder(row + 1, col, "none");
            if (adjCellBorderObj != null) {
                bottomBorderObj = adjCellBorderObj;
            }

            if (bottomBorderObj != null) {
                float width = getBorderThickness(bottomBorderObj.getDimension());
                int color = GridUtilsPreview.parseColor(bottomBorderObj.getColor());
                // Same value as width; width is used for the equality checks and this one for
                // drawing.
                float canvasLineWidth = getBorderThickness(bottomBorderObj.getDimension());

                // Any style containing "double" takes the two-line path instead of a single line.
                if (bottomBorderObj.getStyle().contains("double")) {
                    applyBottomDoubleBorder(styleObj, bottomBorderObj, l, t, r, b, isAddedGidLine,
                            row, col, color, canvasLineWidth);
                } else {
                    float startX = l;
                    float endX = r;
                    BorderProperties leftBorderObj = styleObj.getBorderLeft();
                    if (leftBorderObj != null && width == getBorderThickness(leftBorderObj.getDimension()) && leftBorderObj.getStyle().equals(bottomBorderObj.getStyle())) {
                        //If a border of the same width meets on the left, start half the line width earlier so the corner is covered
                        startX = l - canvasLineWidth / 2;
                    } else {
                        // Otherwise look for a vertical border of equal width meeting the
                        // bottom-left corner: the left neighbour's right border, then the lower
                        // cell's left border, then the lower-left cell's right border. Style
                        // matches by substring. For example, width 2 moves startX from l to l - 1.
                        BorderProperties adjcentCellBottomBorderObj = getAdjCellRightBorder(row, col - 1, bottomBorderObj.getStyle());
                        if (adjcentCellBottomBorderObj != null && width == getBorderThickness(adjcentCellBottomBorderObj.getDimension())) {
                            startX = l - canvasLineWidth / 2;
                        } else {
                            adjcentCellBottomBorderObj = getAdjCellLeftBorder(row + 1, col, bottomBorderObj.getStyle());
                            if (adjcentCellBottomBorderObj != null && width == getBorderThickness(adjcentCellBottomBorderObj.getDimension())) {
                                startX = l - canvasLineWidth / 2;
                            } else {
                                adjcentCellBottomBorderObj = getAdjCellRightBorder(row + 1, col - 1, bottomBorderObj.getStyle());
                                if (adjcentCellBottomBorderObj != null && width == getBorderThickness(adjcentCellBottomBorderObj.getDimension())) {
                                    startX = l - canvasLineWidth / 2;
                                }
                            }
                        }
                    }

                    if (bottomRightBorderObj != null && width == bottomRightBorderWidth && bottomRightBorderObj.getStyle().equals(bottomBorderObj.getStyle())) {
                        //If a border of the same width meets on the right, end half the line width later so the corner is covered
                        endX = r + canvasLineWidth / 2;
                    } else {
                        // Otherwise a vertical border below the bottom-right corner, from the
                        // lower cell's right side or the lower-right cell's left side, extends the
                        // line when its width matches.
                        BorderProperties rightBottomBorder = getAdjCellRightBorder(row + 1, col, bottomBorderObj.getStyle());
                        if (rightBottomBorder == null) {
                            rightBottomBorder = getAdjCellLeftBorder(row + 1, col + 1, bottomBorderObj.getStyle());
                        }
                        if (rightBottomBorder != null && width == getBorderThickness(rightBottomBorder.getDimension())) {
                            endX = r + canvasLineWidth / 2;
                        }
                    }

                    addBorderLineArea(startX, b, endX, b, color, canvasLineWidth, bottomBorderObj.getStyle());
                }
            } else {
                // No bottom border: a plain gridline is recorded only when all three flags allow
                // it.
                if (!isAddedGidLine && isGridLineVisible && !isEmptyPreviousRow) {
                    addGridLineInfo(l, b, r, b);
                }
            }
        }

        // Right edge, using the border chosen at the top, so the next cell's left border may be
        // the one drawn here.
        if (borderType == ComputeGridDataPreview.BorderType.BOTTOM_RIGHT_BORDER || borderType == ComputeGridDataPreview.BorderType.RIGHT_BORDER) {
            //For border right
            if (bottomRightBorderObj != null) {
                int color = GridUtilsPreview.parseColor(bottomRightBorderObj.getColor());
                float canvasLineWidth = getBorderThickness(bottomRightBorderObj.getDimension());

                if (bottomRightBorderObj.getStyle().contains("double")) {
                    applyRightDoubleBorder(styleObj, bottomRightBorderObj, l, t, r, b, isAddedGidLine,
                            row, col, color, canvasLineWidth);
                } else {
                    addBorderLineArea(r, t, r, b, color, canvasLineWidth, bottomRightBorderObj.getStyle());
                }
                // Called even when a border is drawn; its return value is not used on this path.
                computeGridData.skipRightBorder(r);
            } else {
                // A gridline is recorded only when skipRightBorder(r) returns false and the same
                // gridline flags as the bottom edge allow it.
                if (!computeGridData.skipRightBorder(r)) {
                    if (!isAddedGidLine && isGridLineVisible && !isEmptyPreviousCol) {
                        addGridLineInfo(r, t, r, b);
                    }
                }
            }
        }
    }

    /**
     * CellInfoPreview takes both x values before the y values, so the arguments are reordered here
     * and in the two helpers below.
     */
    private void addBorderLineInfo(float startX, float startY, float endX, float endY, Paint borderPaint) {

        CellInfoPreview cellInfo = new CellInfoPreview(startX, endX, startY, endY);
        cellInfo.setPaint(borderPaint);
        borderLineArray.add(cellInfo);
    }

    private void addGridLineInfo(float startX, float startY, float endX, float endY) {
        CellInfoPreview cellInfo = new CellInfoPreview(startX, endX, startY, endY);
        gridLineArray.add(cellInfo);
    }

    private void addDashedBorderLineInfo(float startX, float startY, float endX, float endY, Paint borderPaint) {
        CellInfoPreview cellInfo = new CellInfoPreview(startX, endX, startY, endY);
        cellInfo.setPaint(borderPaint);
        dashedBorderLineArray.add(cellInfo);
    }

    /**
     * Receives the border's dimension string, not its style. "pt" values are divided by 0.75 and
     * scaled by density: "1pt" at density 2 gives about 2.67. "in" values are multiplied by
     * densityDpi and divided by the density. Any other string gives 1.5. A non-numeric remainder
     * makes Float.valueOf throw NumberFormatException.
     */
    private float getBorderThickness(String style) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        float screenDensity = dm.density;
        if (context != null && context.getApplicationContext() != null) {
            // On devices flagged as tablets, densities below 2 are treated as 2, which makes thin
            // borders thicker.
            if (context.getApplicationContext().getResources().getBoolean(R.bool.isTablet) && screenDensity < 2) {
                screenDensity = 2;
            }
        }
        float borderWidth;
        if (style.contains("pt")) {
            borderWidth = Float.valueOf(style.replace("pt", ""));
            borderWidth = (borderWidth / 0.75f) * screenDensity;
        } else if (style.contains("in")) {
            borderWidth = Float.valueOf(style.replace("in", ""));
            borderWidth = borderWidth * dm.densityDpi / screenDensity;
        } else {
            borderWidth = 1.5f;
        }
        //      If the width is less than one, assign it as one
        if (borderWidth < 1) {
            borderWidth = 1;
        }
        return borderWidth;
    }

    /**
     * Returns the left border of the cached cell at (row, col) when its style contains the filter,
     * or whatever left border it has when the filter contains "none". Returns null when the cell
     * has no cached content or style, or no left border. Indices such as col - 1 are passed to the
     * controller unchecked.
     */
    private BorderProperties getAdjCellLeftBorder(int row, int col, String style) {

        CellContentPreview adjCellObj = gridDataController.getCachedCellContent(row, col);
        if (adjCellObj != null) {
            CellStylePreview adjCellStyleObj = gridDataController.getCachedCellStyle(row, col, adjCellObj);
            if (adjCellStyleObj != null) {
                BorderProperties leftBorder = adjCellStyleObj.getBorderLeft();
                if (leftBorder != null) {
                    if (style.contains("none") || leftBorder.getStyle().contains(style)) {
                        return leftBorder;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getAdjCellLeftBorder, but reading the right border.
     */
    private BorderProperties getAdjCellRightBorder(int row, int col, String style) {
        CellContentPreview adjCellObj = gridDataController.getCachedCellContent(row, col);
        if (adjCellObj != null) {
            CellStylePreview adjCellStyleObj = gridDataController.getCachedCellStyle(row, col, adjCellObj);
            if (adjCellStyleObj != null) {
                BorderProperties rightBottomBorder = adjCellStyleObj.getBorderRight();
                if (rightBottomBorder != null) {
                    if (style.contains("none") || rightBottomBorder.getStyle().contains(style)) {
                        return rightBottomBorder;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup, reading the top border.
     */
    private BorderProperties getAdjCellTopBorder(int row, int col, String style) {
        CellContentPreview adjCellObj = gridDataController.getCachedCellContent(row, col);
        if (adjCellObj != null) {
            CellStylePreview adjCellStyleObj = gridDataController.getCachedCellStyle(row, col, adjCellObj);
            if (adjCellStyleObj != null) {
                BorderProperties adjCellTopBorder = adjCellStyleObj.getBorderTop();
                if (adjCellTopBorder != null) {
                    if (style.contains("none") || adjCellTopBorder.getStyle().contains(style)) {
                        return adjCellTopBorder;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup, reading the bottom border.
     */
    private BorderProperties getAdjCellBottomBorder(int row, int col, String style) {
        CellContentPreview adjCellObj = gridDataController.getCachedCellContent(row, col);
        if (adjCellObj != null) {
            CellStylePreview adjCellStyleObj = gridDataController.getCachedCellStyle(row, col, adjCellObj);
            if (adjCellStyleObj != null) {
                BorderProperties bottomBorder = adjCellStyleObj.getBorderBottom();
                if (bottomBorder != null) {
                    if (style.contains("none") || bottomBorder.getStyle().contains(style)) {
                        return bottomBorder;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Draws the bottom double border as two lines, each a third of the full width, at b - 4 and b
     * + 4. At each corner it checks three directions for a matching border and moves the line ends
     * or adds short 8-unit vertical joins so the lines connect.
     */
    private void applyBottomDoubleBorder(CellStylePreview styleObj, BorderProperties borderProperties, float l, float t, float r, float b, boolean isAddedGidLine, int row, int col, int color, float canvasLineWidth) {

        float leftDoubleBorderWidth = canvasLineWidth / 3, rightDoubleBorderWidth = canvasLineWidth / 3;
        int shift = 4;
        float leftTopY, leftBottomY, rightTopY, rightBottomY;
        leftBottomY = b - shift;
        leftTopY = b + shift;
        rightBottomY = b - shift;
        rightTopY = b + shift;

        // Vertical border above the left corner: this cell's own left border if it has the same
        // style, else the left neighbour's right border.
        BorderProperties adjCellBorderObj = null, leftBorderObj = styleObj.getBorderLeft();
        if (leftBorderObj == null || !hasSameBorder(leftBorderObj, borderProperties)) {
            leftBorderObj = getAdjCellRightBorder(row, col - 1, borderProperties.getStyle());
        }
        // Vertical border below the left corner, from the lower cell or the lower-left cell.
        adjCellBorderObj = getAdjCellLeftBorder(row + 1, col, borderProperties.getStyle());
        if (adjCellBorderObj == null) {
            adjCellBorderObj = getAdjCellRightBorder(row + 1, col - 1, borderProperties.getStyle());
        }
        // Horizontal border continuing to the left, from the left neighbour's bottom or the
        // lower-left cell's top.
        BorderProperties leftTopBorder = getAdjCellBottomBorder(row, col - 1, borderProperties.getStyle());
        if (leftTopBorder == null) {
            leftTopBorder = getAdjCellTopBorder(row + 1, col - 1, borderProperties.getStyle());
        }
        // l is the start of the line at leftBottomY, topStartX the start of the line at leftTopY
        float topStartX;
        // The branches are checked in order, so the later ones only see the remaining
        // combinations.
        if (leftTopBorder != null && adjCellBorderObj != null && leftBorderObj != null) {
            topStartX = l + shift;
            l = topStartX;
        } else if (leftTopBorder != null && adjCellBorderObj != null) {
            topStartX = l + shift;
        } else if (leftTopBorder != null && leftBorderObj != null) {
            topStartX = l;
            l = l + shift;
        } else if (adjCellBorderObj != null && leftBorderObj != null) {
            topStartX = l + shift;
            // Join at x = l - 4 from b - 4 to b + 4.
            addBorderLineArea(topStartX - 8, leftBottomY, topStartX - 8, leftBottomY + 8, color, leftDoubleBorderWidth, borderProperties.getStyle());
            l = topStartX;
        } else if (leftTopBorder == null && adjCellBorderObj == null && leftBorderObj != null) {
            addBorderLineArea(l - shift, leftTopY - 8, l - shift, leftTopY, color, leftDoubleBorderWidth, borderProperties.getStyle());
            topStartX = l - shift - leftDoubleBorderWidth / 2;
            l = l + shift;
        } else if (leftTopBorder == null && adjCellBorderObj != null && leftBorderObj == null) {
            addBorderLineArea(l - shift, leftBottomY, l - shift, leftBottomY + 8, color, leftDoubleBorderWidth, borderProperties.getStyle());
            topStartX = l + shift;
            l = l - shift - leftDoubleBorderWidth / 2;
        } else {
            topStartX = l;
        }

        // Vertical border above the right corner: own right border if the styles match, else the
        // right neighbour's left border.
        BorderProperties rightBottomBorder = styleObj.getBorderRight();
        if (rightBottomBorder == null || !rightBottomBorder.getStyle().equals(borderProperties.getStyle())) {
            rightBottomBorder = getAdjCellLeftBorder(row, col + 1, borderProperties.getStyle());
        }
        // Horizontal border continuing right, then the vertical border below the right corner.
        BorderProperties rightTopBorder = getAdjCellBottomBorder(row, col + 1, borderProperties.getStyle());
        if (rightTopBorder == null) {
            rightTopBorder = getAdjCellTopBorder(row + 1, col + 1, borderProperties.getStyle());
        }
        BorderProperties bottomRightBorder = getAdjCellRightBorder(row + 1, col, borderProperties.getStyle());
        if (bottomRightBorder == null) {
            bottomRightBorder = getAdjCellLeftBorder(row + 1, col + 1, borderProperties.getStyle());
        }
        // r is the end of the line at rightBottomY, topEndX the end of the line at rightTopY
        float topEndX;
        // Borders in all three directions: both lines stop at r - 4.
        if (rightBottomBorder != null && rightTopBorder != null && bottomRightBorder != null) {
            r = r - shift;
            topEndX = r;
        } else if (rightBottomBorder != null && rightTopBorder != null && bottomRightBorder == null) {
            topEndX = r;
            r = r - shift;
        } else if (rightBottomBorder != null && rightTopBorder == null && bottomRightBorder != null) {
            topEndX = r - shift;
            // Join at x = r + 4, running from b - 8 to b + 4.
            addBorderLineArea(topEndX + 8, rightBottomY - shift, topEndX + 8, rightBottomY + 8, color, rightDoubleBorderWidth, borderProperties.getStyle());
            r = topEndX;
        } else if (rightBottomBorder == null && rightTopBorder != null && bottomRightBorder != null) {
            topEndX = r - shift;
        } else if (rightBottomBorder == null && rightTopBorder == null && bottomRightBorder != null) {
            addBorderLineArea(r + shift, rightBottomY, r + shift, rightBottomY + 8, color, rightDoubleBorderWidth, borderProperties.getStyle());
            topEndX = r - shift;
            r = r + shift + rightDoubleBorderWidth / 2;
        } else if (rightBottomBorder != null && rightTopBorder == null && bottomRightBorder == null) {
            addBorderLineArea(r + shift, rightTopY - 8, r + shift, rightTopY, color, rightDoubleBorderWidth, borderProperties.getStyle());
            topEndX = r + shift + rightDoubleBorderWidth / 2;
            r = r - shift;
        } else {
            topEndX = r;
        }

        addBorderLineArea(l, leftBottomY, r, rightBottomY, color, leftDoubleBorderWidth, borderProperties.getStyle());
        addBorderLineArea(topStartX, leftTopY, topEndX, rightTopY, color, rightDoubleBorderWidth, borderProperties.getStyle());
    }

    /**
     * Compares only the style strings; width and color are ignored.
     */
    private boolean hasSameBorder(BorderProperties leftBorderObj, BorderProperties borderProperties) {
        return leftBorderObj.getStyle().equals(borderProperties.getStyle());
    }

    /**
     * Chooses the paint by style substring. "dotted" is tested before "dash", so a style
     * containing both gets the dotted effect, and a null style takes the solid branch. Each entry
     * is given the shared paint after its width and color have been set for this line.
     */
    private void addBorderLineArea(float startX, float startY, float endX, float endY, int color, float canvasLineWidth, String style) {

        if (style != null && (style.contains("dash") || style.contains("dotted"))) {
            dashedBorderPaint.setStrokeWidth(canvasLineWidth);
            dashedBorderPaint.setColor(color);

            if (style.contains("dotted")) {

                dashedBorderPaint.setPathEffect(GridUtilsPreview.getDottedDashPathEffect());
            } else if (style.contains("dash")) {
                dashedBorderPaint.setPathEffect(GridUtilsPreview.getDashPathEffect());
            } else {
                dashedBorderPaint.setPathEffect(null);
            }
            addDashedBorderLineInfo(startX, startY, endX, endY, dashedBorderPaint);
        } else {
            borderPaint.setStrokeWidth(canvasLineWidth);
            borderPaint.setColor(color);
            borderPaint.setPathEffect(null);
            addBorderLineInfo(startX, startY, endX, endY, borderPaint);
        }
    }

    /**
     * Draws the right double border as two vertical lines at r - 4 and r + 4, each a third of the
     * full width. Both ends are pulled inward when a matching horizontal border meets that corner.
     */
    private void applyRightDoubleBorder(CellStylePreview styleObj, BorderProperties borderProperties, float l, float t, float r, float b, boolean isAddedGidLine, int row, int col, int color, float canvasLineWidth) {

        int shift = 4;
        float rightDoubleBorderWidth = canvasLineWidth / 3;
        float topY, bottomY, rightBottomX, rightTopX;
        topY = t + shift;
        bottomY = b - shift;
        rightTopX = r - shift;
        rightBottomX = r - shift;

        // Horizontal border at the bottom-left corner: own bottom border if the styles match, else
        // the lower cell's top border. The next lookup covers the bottom-right corner from the
        // right neighbour or the lower-right cell.
        BorderProperties bottomLeftBorder = styleObj.getBorderBottom();
        if (bottomLeftBorder == null || !bottomLeftBorder.getStyle().equals(borderProperties.getStyle())) {
            bottomLeftBorder = getAdjCellTopBorder(row + 1, col, borderProperties.getStyle());
        }
        BorderProperties bottomRightBorder = getAdjCellBottomBorder(row, col + 1, borderProperties.getStyle());
        if (bottomRightBorder == null) {
            bottomRightBorder = getAdjCellTopBorder(row + 1, col + 1, borderProperties.getStyle());
        }
        // Same two checks at the top, using this cell's top or the upper cell's bottom, and the
        // right neighbour's top or the upper-right cell's bottom.
        BorderProperties topLeftBorder = styleObj.getBorderTop();
        if (topLeftBorder == null || !topLeftBorder.getStyle().equals(borderProperties.getStyle())) {
            topLeftBorder = getAdjCellBottomBorder(row - 1, col, borderProperties.getStyle());
        }
        BorderProperties topRightBorder = getAdjCellTopBorder(row, col + 1, borderProperties.getStyle());
        if (topRightBorder == null) {
            topRightBorder = getAdjCellBottomBorder(row - 1, col + 1, borderProperties.getStyle());
        }
        // Example with t = 0, b = 40 and full width 3: a bottom match ends both lines at 36.5, and
        // a top match starts them at 3.5.
        if ((bottomLeftBorder != null) || (bottomRightBorder != null)) {
            b = bottomY + rightDoubleBorderWidth / 2;
        }
        if ((topLeftBorder != null) || (topRightBorder != null)) {
            t = topY - rightDoubleBorderWidth / 2;
        }

        addBorderLineArea(rightTopX, t, rightBottomX, b, color, canvasLineWidth / 3, borderProperties.getStyle());
        addBorderLineArea(r + shift, t, r + shift, b, color, canvasLineWidth / 3, borderProperties.getStyle());
    }

}
