/*
 * Lays out the panes of a frozen sheet, places embedded objects inside them, and works out how an
 * image crossing a freeze line is cut into pieces, with their borders and resize-handle hits.
 * Freeze mode 1 uses four quadrants (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right). Mode
 * 2 uses top 0 and bottom 1, and mode 3 uses left 0 and right 1. Any other mode uses only quadrant
 * 0. The ids returned by getIntersectingQuadrants are meant to feed splitImage. splitImage writes
 * split rectangles onto ImagePreview objects. getObjectRelativeSize, getObjectRelativePosition,
 * getSelectionBackground and getTouchCircle then read those rectangles to size, place, border and
 * hit-test each piece.
 */
package com.zoho.sheet.android.integration.editor.view.ole;

import android.graphics.drawable.LayerDrawable;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.OleObjectPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.FreezeCellsInfoPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;
import com.zoho.sheet.android.integration.editor.view.ole.controller.QuadrantPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so every call depends only on its arguments and the
 * sheet state they reach.
 */
public class OleUtilPreview {

    /**
     * Inclusive overlap test between the object's cell range and the given box: two spans overlap
     * when each starts at or before the other's end. For example, object rows 3–5 against rows
     * 5–10 overlap, because 3 <= 10 and 5 >= 5.
     */
    public static boolean isIntersects(ViewControllerPreview viewController, OleObjectPreview data, int startRow, int startCol, int endRow, int endCol) {
        // The object's range is resolved against the sheet currently held by the grid controller's
        // sheet details.
        RangePreview range = data.getRange(viewController.getGridController().getSheetDetails().getCurrentSheet());
        if (range.getStartRow() <= endRow
                && range.getEndRow() >= startRow
                && data.getStartCol() <= endCol
                && range.getEndCol() >= startCol) {
            return true;
        }
        return false;
    }

    /**
     * Reads measured sizes, so sheetLayout must already be measured; before that both sizes are 0.
     * The freeze-cell object must be non-null. The list needs 4 entries in mode 1 and 2 in modes 2
     * and 3, or get() throws.
     */
    public static void setQuadrantSizeAndPosition(ViewControllerPreview viewController, FrameLayout sheetLayout, List<QuadrantPreview> quadrants) {
        ZSLoggerPreview.LOGD(QuadrantPreview.class.getSimpleName(), "setQuadrantSizeAndPosition called");

        int parentWidth = sheetLayout.getMeasuredWidth();
        int parentHeight = sheetLayout.getMeasuredHeight();

        // These freeze sizes are the pixel extents of the frozen rows and columns, and they are
        // the cut lines between quadrants.
        int freezeWidth=viewController.getGridController().getFreezePaneWidth();
        int freezeHeight=viewController.getGridController().getFreezePaneHeight();

        switch (viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedPane()) {
            // Example: a 1080x1920 layout with freezeHeight 300 gives quadrant 0 as 1080x300 at
            // (0,0) and quadrant 1 as 1080x1620 at (0,300).
            case 2: // rows frozen
                quadrants.get(0)
                        .setDimensions(parentWidth, freezeHeight);


                quadrants.get(1)
                        .setDimensions(parentWidth,
                                parentHeight - freezeHeight);


                quadrants.get(0)
                        .setPosition(0,
                                0);

                quadrants.get(1)
                        .setPosition(0,
                                freezeHeight);
                break;

            // Mirror of the rows case along the x axis: the left quadrant takes freezeWidth and
            // the right quadrant takes the rest, starting at x = freezeWidth.
            case 3: // columns frozen
                quadrants.get(0)
                        .setDimensions(freezeWidth, parentHeight);
                quadrants.get(1)
                        .setDimensions(parentWidth - freezeWidth,
                                parentHeight);

                quadrants.get(0)
                        .setPosition(0,
                                0);

                quadrants.get(1)
                        .setPosition(freezeWidth,
                                0);
                break;

            // Example: a 1080x1920 layout with freezeWidth 200 and freezeHeight 300 gives quadrant
            // 1 as 880x300 at (200,0), quadrant 2 as 200x1620 at (0,300), and quadrant 3 as
            // 880x1620 at (200,300).
            case 1: // rows and columns frozen
                quadrants.get(0)
                        .setDimensions(freezeWidth, freezeHeight);

                quadrants.get(1)
                        .setDimensions(parentWidth - freezeWidth,
                                freezeHeight);

                quadrants.get(2)
                        .setDimensions(freezeWidth,
                                parentHeight - freezeHeight);
                quadrants.get(3)
                        .setDimensions(parentWidth - freezeWidth,
                                parentHeight - freezeHeight);


                quadrants.get(0)
                        .setPosition(0,
                                0);

                quadrants.get(1)
                        .setPosition(freezeWidth,
                                0);

                quadrants.get(2)
                        .setPosition(0,
                                freezeHeight);

                quadrants.get(3)
                        .setPosition(freezeWidth,
                                freezeHeight);
                break;

            // With no recognised freeze mode, quadrant 0 fills the whole layout and any other
            // quadrants are left untouched.
            default:
                quadrants.get(0)
                        .setDimensions(parentWidth, parentHeight);

                quadrants.get(0)
                        .setPosition(0,
                                0);

                break;
        }
    }

    /**
     * Get the intersecting quadrants.
     *
     * @param range Range to find intersect
     * @return quadrant id(0-3)
     */
    public static int[] getIntersectingQuadrants(SheetPreview sheet, RangePreview range, int freezedPane) {
        // In modes 2 and 3 an index below the freeze count lies in the frozen part. Example with
        // freezeRows 3: rows 1–5 start at 1 < 3 but end at 5 >= 3, so the result is {0,1}.
        switch (freezedPane) {
            case 2: // rows frozen
                // Check if region is split between the freeze part
                boolean startsInFreezedRegion = range.getStartRow() < sheet.getFreezeRows();
                boolean endsInFreezedRegion = range.getEndRow() < sheet.getFreezeRows();

                // Entire region in freeze section
                if (startsInFreezedRegion && endsInFreezedRegion) {
                    return new int[]{0};
                }
                // Starts in freezed region and ends in non-freezed region
                else if (startsInFreezedRegion) {
                    return new int[]{0, 1};
                }
                // Entire region in non-freeze section
                return new int[]{1};
            case 3: // columns frozen

                // Check if region is split between the freeze part
                startsInFreezedRegion = range.getStartCol() < sheet.getFreezeColumns();
                endsInFreezedRegion = range.getEndCol() < sheet.getFreezeColumns();

                // Entire region in freeze section
                if (startsInFreezedRegion && endsInFreezedRegion) {
                    return new int[]{0};
                }
                // Starts in freezed region and ends in non-freezed region
                else if (startsInFreezedRegion) {
                    return new int[]{0, 1};
                }
                // Entire region in non-freeze section
                return new int[]{1};
            case 1: // rows and columns frozen


                // Ids are collected in the order 0 to 3, so the returned array is always
                // ascending.
                List<Integer> ids = new ArrayList<Integer>();
                int frozenrows = sheet.getFreezeRows();
                int frozencols = sheet.getFreezeColumns();

                //ranges for each quadrant
                RangeImplPreview<Integer> f0 = new RangeImplPreview<>(0, 0, frozenrows - 1, frozencols - 1);
                RangeImplPreview<Integer> f1 = new RangeImplPreview<>(0, frozencols, frozenrows - 1, 255);
                RangeImplPreview<Integer> f2 = new RangeImplPreview<>(frozenrows, 0, 65535, frozencols - 1);
                RangeImplPreview<Integer> f3 = new RangeImplPreview<>(frozenrows, frozencols, 65535, 255);

                ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getIntersectingQuadrants finding intersecting quadrants for " + range);

                if (range.isIntersect(f0)) {
                    ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getIntersectingQuadrants f0");

                    ids.add(0);
                }
                if (range.isIntersect(f1)) {
                    ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getIntersectingQuadrants f1");

                    ids.add(1);
                }
                if (range.isIntersect(f2)) {
                    ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getIntersectingQuadrants f2");

                    ids.add(2);
                }
                if (range.isIntersect(f3)) {
                    ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getIntersectingQuadrants f3");

                    ids.add(3);
                }

                // The comma list is built only for the debug log below.
                StringBuffer buffer = new StringBuffer();
                for (int i : ids) {
                    buffer.append(i).append(",");
                }
                ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getIntersectingQuadrants ids " + buffer + " <-////->\n img range " + range + " freezerows=" + frozenrows + " freezecols=" + frozencols);

                // Copies the boxed list into a primitive array for callers such as splitImage's
                // varargs ids.
                int[] arr = new int[ids.size()];
                for (int i = 0; i < arr.length; i++) {
                    arr[i] = ids.get(i);
                }
                return arr;
            // Unfrozen sheets, or unknown modes, map every range to the single quadrant 0.
            default:
                return new int[]{0};
        }
    }

    /**
     * Applies size, then position, then stacking order to the view. Both size and position use the
     * same handle diameter, so the border handles straddle the object's edges.
     */
    public static void setObjectSizeAndPosition(SheetPreview sheet, OleViewPreview view, OleObjectPreview data) {
        int[] relativeSize = getObjectRelativeSize(sheet.getZoom(), data);
        ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "setObjectSizeAndPosition " + relativeSize[0] + " " + relativeSize[1]);
        view.setDimensions(relativeSize[0], relativeSize[1], OleViewPreview.selectionHandleDiameter);
        float[] relativePos = getObjectRelativePosition(sheet, data);
        view.setX(relativePos[0]
        );
        view.setY(relativePos[1]
        );
        // Z comes from the object's own z-index, so overlapping objects stack in model order.
        view.setZ(data.getZIndex());
    }

    /**
     * Adds the char codes of the id, so "ab" gives 97 + 98 = 195. Strings with the same characters
     * in another order, such as "ba", give the same value.
     */
    public static final int getIntValue(String sheetId) {
        int sheetIdValue = 0;
        for (int i = 0; i < sheetId.length(); i++) {
            sheetIdValue += sheetId.charAt(i);
        }
        return sheetIdValue;
    }

    /**
     * Returns the view size as [width, height], rounded to whole pixels after scaling with the
     * zoom.
     */
    public static int[] getObjectRelativeSize(float zoom, OleObjectPreview data) {
        int[] ints = new int[2]; // [width,height]
        ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getObjectRelativeSize " + data.isSplit());

        // A split piece is sized from its split rectangle (left, top, right, bottom), not from the
        // whole image. Split values [0, 50, 120, 200] give an unscaled piece of 120x150. A split
        // object must be an ImagePreview, or the cast throws.
        if (data.isSplit()) {
            ImagePreview imgData = (ImagePreview) data;
            ints[0] = Math.round(GridUtilsPreview.multiplyFactor(imgData.getSplitValues()[2] - imgData.getSplitValues()[0], zoom));
            ints[1] = Math.round(GridUtilsPreview.multiplyFactor(imgData.getSplitValues()[3] - imgData.getSplitValues()[1], zoom));
        } else {
            ints[0] = Math.round(GridUtilsPreview.multiplyFactor(data.getWidth(), zoom));
            ints[1] = Math.round(GridUtilsPreview.multiplyFactor(data.getHeight(), zoom));
        }
        return ints;
    }

    /**
     * Starts from the object's sheet position: the column's left edge plus the column offset, and
     * the row's top edge plus the row offset. It then subtracts the origin of the scrolling area
     * when the object lives there, so the result is relative to its quadrant. Last, it scales by
     * zoom and moves up and left by half the handle diameter.
     */
    public static float[] getObjectRelativePosition(SheetPreview sheet, OleObjectPreview data) {
        int startCol = data.getStartCol();
        int startRow = data.getStartRow();
        float offsetRowTop = data.getRowDiff();
        float offsetColLeft = data.getColDiff();
        float xPos, yPos;
        xPos = sheet.getColumnLeft(startCol) + offsetColLeft;
        yPos = sheet.getRowTop(startRow) + offsetRowTop;
        if (data.isSplit()) {
            ImagePreview img = (ImagePreview) data;
            float[] splitValues = img.getSplitValues();
            ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getImageRelativePosition " + splitValues[0] + " " + splitValues[1]);
            // A split piece's left value is added to the image's x. Pieces that start right of the
            // seam, or whose column is past the frozen columns, are shifted by the left edge of
            // the first unfrozen column. Example: image x 150, seam at 200, right piece left 50
            // gives 150 + 50 - 200 = 0, so the piece starts at its quadrant's left edge.
            if (splitValues[0] > 0 || img.getStartCol() > sheet.getFreezeColumns() - 1) {
                xPos = xPos + splitValues[0] - sheet.getColumnLeft(sheet.getFreezeColumns());
            }
            // Same rule on the y axis, using the split top and the top edge of the first unfrozen
            // row.
            if (splitValues[1] > 0 || img.getStartRow() > sheet.getFreezeRows() - 1) {
                yPos = yPos + splitValues[1] - sheet.getRowTop(sheet.getFreezeRows());
            }
        } else {
            // With 0 frozen columns, getFreezeColumns() - 1 is -1, so every column passes and x is
            // shifted by getColumnLeft(0). Objects of a non-zero type are always shifted, whatever
            // their column.
            if (data.getStartCol() > sheet.getFreezeColumns() - 1 || data.getType() != 0) {
                // The cast truncates any fraction of the origin before it is subtracted.
                xPos -= (int) sheet.getColumnLeft(sheet.getFreezeColumns());
            }
            if (data.getStartRow() > sheet.getFreezeRows() - 1 || data.getType() != 0) {
                yPos -= (int) sheet.getRowTop(sheet.getFreezeRows());
            }
            ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getObjectRelativePosition " + sheet.getRowTop(sheet.getFreezeRows()) + " " + sheet.getColumnLeft(sheet.getFreezeColumns()));
        }
        float[] pos = new float[2];
        // Subtracting half the diameter matches the padding that setDimensions adds for the handle
        // ring.
        pos[0] = GridUtilsPreview.multiplyFactor(xPos, sheet.getZoom()) - OleViewPreview.selectionHandleDiameter / 2;
        pos[1] = GridUtilsPreview.multiplyFactor(yPos, sheet.getZoom()) - OleViewPreview.selectionHandleDiameter / 2;
        return pos;

    }

    /**
     * Mutates img: its split rectangle is reset, and in most branches img itself becomes the first
     * piece while the others are clones. The four-way branch returns only clones. Split rectangles
     * are in unscaled image coordinates as (left, top, right, bottom). Returns null for unfrozen
     * sheets and for id combinations with no branch.
     */
    public static ImagePreview[] splitImage(SheetDetailsPreview detail, ImagePreview img, List<QuadrantPreview> frozenQuadrants, int... quadrantIds) {

        int freezeMode;
        // A missing freeze-cell object maps to -1, which matches no case and ends in the null
        // return.
        if (detail.getFreezeCellObj() == null) {
            freezeMode = -1;
        } else {
            freezeMode = detail.getFreezeCellObj().getFreezedPane();
        }
        SheetPreview sheet = detail.getCurrentSheet();
        // The image's top-left in unscaled sheet coordinates, and its size truncated to whole
        // units.
        float[] imgPos = new float[]{sheet.getColumnLeft(img.getStartCol()) + img.getColDiff(), sheet.getRowTop(img.getStartRow()) + img.getRowDiff()};
        int[] imgSize = new int[]{(int) img.getWidth(), (int) img.getHeight()};
        // screenCol and screenRow are the sheet coordinates of the first unfrozen column and row:
        // the seam lines the pieces are cut at.
        float screenCol = sheet.getColumnLeft(sheet.getFreezeColumns());
        float screenRow = sheet.getRowTop(sheet.getFreezeRows());

        // Clears any earlier split first, so clones taken below do not carry stale values from a
        // previous layout.
        img.setSplitRect(-1, -1, -1, -1);
        img.setSplit(false);
        switch (freezeMode) {
            case 2: // rows frozen
                // Example: image top 250, seam at 300, height 100 gives a top piece (0, 0, w, 50)
                // and a bottom piece (0, 50, w, 100). The cut sits 50 units into the image.
                ImagePreview topimage = img.setSplitRect(0, 0, imgSize[0], screenRow - imgPos[1]).setQuadrantId(0);
                ImagePreview bottomimage = img.clone().setSplitRect(0, screenRow - imgPos[1], imgSize[0], imgSize[1]).setQuadrantId(1);
                return new ImagePreview[]{topimage, bottomimage};
            case 3: // columns frozen
                ImagePreview leftPart = img.setSplitRect(0, 0, screenCol - imgPos[0], imgSize[1]).setQuadrantId(0);
                ImagePreview rightPart = img.clone().setSplitRect(screenCol - imgPos[0], 0, imgSize[0], imgSize[1]).setQuadrantId(1);

                return new ImagePreview[]{leftPart, rightPart};
            case 1: // rows and columns frozen
                // quadrantIds is expected to come from getIntersectingQuadrants; four ids mean the
                // image crosses both seams.
                if (quadrantIds.length == 4) {
                    return new ImagePreview[]{
                            img.clone().setSplitRect(0, 0, screenCol - imgPos[0], screenRow - imgPos[1]).setQuadrantId(0),
                            img.clone().setSplitRect(screenCol - imgPos[0], 0, imgSize[0], screenRow - imgPos[1]).setQuadrantId(1),
                            img.clone().setSplitRect(0, screenRow - imgPos[1], screenCol - imgPos[0], imgSize[1]).setQuadrantId(2),
                            img.clone().setSplitRect(screenCol - imgPos[0], screenRow - imgPos[1], imgSize[0], imgSize[1]).setQuadrantId(3)
                    };
                } else if (quadrantIds.length == 2) {
                    // With distinct ids in 0..3, the sum names the pair: 0+1 = 1, 0+2 = 2, 1+3 =
                    // 4, 2+3 = 5. A sum of 3 has no branch and falls through to null.
                    int sum = quadrantIds[0] + quadrantIds[1];
                    // top left and top right
                    if (sum == 1) {
                        return new ImagePreview[]{
                                img.setSplitRect(0, 0, screenCol - imgPos[0], imgSize[1]).setQuadrantId(0),
                                img.clone().setSplitRect(screenCol - imgPos[0], 0, imgSize[0], imgSize[1]).setQuadrantId(1)
                        };

                    }
                    // top left and bottom left
                    else if (sum == 2) {
                        // A left-column pair is cut across the row seam, so both pieces keep the
                        // full width.
                        return new ImagePreview[]{
                                img.setSplitRect(0, 0, imgSize[0], screenRow - imgPos[1]).setQuadrantId(0),
                                img.clone().setSplitRect(0, screenRow - imgPos[1], imgSize[0], imgSize[1]).setQuadrantId(2)
                        };
                    }
                    // top right and bottom right
                    else if (sum == 4) {
                        // A right-column pair is also cut across the row seam, and its pieces are
                        // tagged 1 and 3.
                        return new ImagePreview[]{
                                img.setSplitRect(0, 0, imgSize[0], screenRow - imgPos[1]).setQuadrantId(1),
                                img.clone().setSplitRect(0, screenRow - imgPos[1], imgSize[0], imgSize[1]).setQuadrantId(3)
                        };
                    }
                    // bottom left and bottom right
                    else if (sum == 5) {
                        // A bottom-row pair is cut down the column seam, keeping the full height,
                        // and its pieces are tagged 2 and 3.
                        return new ImagePreview[]{
                                img.setSplitRect(0, 0, screenCol - imgPos[0], imgSize[1]).setQuadrantId(2),
                                img.clone().setSplitRect(screenCol - imgPos[0], 0, imgSize[0], imgSize[1]).setQuadrantId(3)
                        };
                    }
                }
                // Four-way or pair cases that match nothing reach here and return null, like
                // unfrozen sheets.
                break;
        }
        return null;
    }

    /**
     * Maps a quadrant id (part) to the cell range visible in it, built from the sheet's viewport
     * boundaries. Frozen bounds are used for frozen axes and scrolling bounds for the others.
     */
    public static RangePreview getViewportRange(SheetPreview sheet, int freezedPane, int part) {
        int freezeStartRow = sheet.getViewportBoundaries().getFreezeStartRow();
        int freezeStartCol = sheet.getViewportBoundaries().getFreezeStartCol();
        int freezeEndRow = sheet.getViewportBoundaries().getFreezeEndRow();
        int freezeEndCol = sheet.getViewportBoundaries().getFreezeEndCol();

        int startRow = sheet.getViewportBoundaries().getStartRow();
        int startCol = sheet.getViewportBoundaries().getStartCol();
        int endRow = sheet.getViewportBoundaries().getEndRow();
        int endCol = sheet.getViewportBoundaries().getEndCol();

        switch (freezedPane) {

            // Part 1 combines frozen rows with scrolling columns, and part 2 combines scrolling
            // rows with frozen columns. Part 3, or any other value, uses the scrolling bounds on
            // both axes.
            case 1: // rows and columns frozen
                switch (part) {
                    case 0:
                        return new RangeImplPreview<Integer>(freezeStartRow, freezeStartCol, freezeEndRow, freezeEndCol);
                    case 1:
                        return new RangeImplPreview<Integer>(freezeStartRow, startCol, freezeEndRow, endCol);

                    case 2:
                        return new RangeImplPreview<Integer>(startRow, freezeStartCol, endRow, freezeEndCol);

                    default:
                        return new RangeImplPreview<Integer>(startRow, startCol, endRow, endCol);

                }

            case 3: // columns frozen
                switch (part) {
                    case 0:
                        // The frozen-column pane spans rows up to the fixed bound 65535 instead of
                        // the viewport's end row.
                        return new RangeImplPreview<Integer>(freezeStartRow, freezeStartCol, 65535, freezeEndCol);
                    default:
                        return new RangeImplPreview<Integer>(startRow, startCol, endRow, endCol);
                }


            case 2: // rows frozen
                switch (part) {
                    case 0:
                        // The frozen-row pane spans columns up to the fixed bound 255 instead of
                        // the viewport's end column.
                        return new RangeImplPreview<Integer>(freezeStartRow, freezeStartCol, freezeEndRow, 255);
                    default:
                        return new RangeImplPreview<Integer>(startRow, startCol, endRow, endCol);
                }


            default:
                return new RangeImplPreview<Integer>(startRow, startCol, endRow, endCol);

        }


    }


    /**
     * Returns the quadrant at the highest index for the freeze mode. That is index 1 for modes 2
     * and 3, index 3 for mode 1, and index 0 when the freeze info is null or the mode is unknown.
     */
    public static QuadrantPreview getLastQuadrant(FreezeCellsInfoPreview freezeCellsInfo, List<QuadrantPreview> quadrants) {
        if (freezeCellsInfo == null) {
            return quadrants.get(0);
        }
        switch (freezeCellsInfo.getFreezedPane()) {
            case 2:
            case 3:
                return quadrants.get(1);

            case 1:
                return quadrants.get(3);


        }
        return quadrants.get(0);

    }

    /**
     * Builds the selection border for one piece of an object. The freeze-cell object must be
     * non-null. mutate() gives this result its own drawable state, so the alpha changes below do
     * not leak into other drawables loaded from the same resource. Objects whose type is not 0 get
     * the full border untouched.
     */
    public static LayerDrawable getSelectionBackground(ViewControllerPreview viewController, int quadrantId, OleObjectPreview data) {
        int freezeType = viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedPane();
        LayerDrawable layerDrawable = (LayerDrawable) AppCompatResources.getDrawable(viewController.getGridController().getSheetLayout().getContext(),
                R.drawable.zs_bg_ole_selection_border).mutate();
        // Objects of type 0 lose their mid-edge handles, leaving only corner handles. An unsplit
        // one needs nothing more.
        if (data.getType() == 0) {
            layerDrawable.findDrawableByLayerId(R.id.right_mid).setAlpha(0);
            layerDrawable.findDrawableByLayerId(R.id.top_mid).setAlpha(0);
            layerDrawable.findDrawableByLayerId(R.id.left_mid).setAlpha(0);
            layerDrawable.findDrawableByLayerId(R.id.bottom_mid).setAlpha(0);
            if (!data.isSplit()) {
                return layerDrawable;
            }

            switch (freezeType) {
                case 2: // rows frozen
                    // Quadrant 0 is the top piece, so its bottom edge and bottom corners sit on
                    // the seam and are hidden. The bottom piece hides its top side instead, so the
                    // two pieces read as one border.
                    if (quadrantId == 0) {
                        layerDrawable.findDrawableByLayerId(R.id.bottom_edge)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.bottom_edge_white)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.right_bottom)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.left_bottom)
                                .setAlpha(0);
                    } else {
                        layerDrawable.findDrawableByLayerId(R.id.top_edge)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.top_edge_white)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.left_top)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.right_top)
                                .setAlpha(0);
                    }
                    return layerDrawable;

                case 3: // columns frozen
                    // Only ids 0 and 1 are changed here. The left piece hides its right side and
                    // the right piece hides its left side; any other id keeps the full border.
                    if (quadrantId == 0) {
                        layerDrawable.findDrawableByLayerId(R.id.right_edge)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.right_edge_white)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.right_top)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.right_bottom)
                                .setAlpha(0);
                    } else if (quadrantId == 1) {
                        layerDrawable.findDrawableByLayerId(R.id.left_edge)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.left_edge_white)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.left_top)
                                .setAlpha(0);
                        layerDrawable.findDrawableByLayerId(R.id.left_bottom)
                                .setAlpha(0);
                    }
                    return layerDrawable;

                case 1: // rows and columns frozen
                    SheetPreview sheet = viewController.getGridController().getSheetDetails().getCurrentSheet();
                    // These are the last frozen indices (count - 1). With 3 frozen rows the value
                    // is 2, so row 2 is frozen and row 3 is not.
                    int frozenRows = sheet.getFreezeRows() - 1;
                    int frozenCols = sheet.getFreezeColumns() - 1;


                    int startRow = data.getStartRow();
                    int startCol = data.getStartCol();

                    // End row and column are found by turning the object's bottom and right sheet
                    // coordinates back into header indices.
                    int endRow = sheet.getRowHeaderPosition(sheet.getRowTop(startRow) + data.getRowDiff() + data.getHeight());
                    int endCol = sheet.getColHeaderPosition(sheet.getColumnLeft(startCol) + data.getColDiff() + data.getWidth());

                    // Each flag says whether the object reaches that quadrant. Example with
                    // frozenRows 2 and frozenCols 2: start at (1,1) and end at (5,5) sets all four
                    // flags.
                    boolean TL = startRow <= frozenRows && startCol <= frozenCols;
                    boolean TR = startRow <= frozenRows && endCol > frozenCols;
                    boolean BL = startCol <= frozenCols && endRow > frozenRows;
                    boolean BR = endRow > frozenRows && endCol > frozenCols;

                    ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getSelectionBackground resize making " + TL + " " + TR + " " + BL + " " + BR + " " + startRow + " " + startCol + " range=" + startRow + "," + startCol + " QID=" + quadrantId);

                    // In a four-way split, each piece hides its two seam edges and the three
                    // corner handles on the seams, keeping only its outer corner. Quadrant 0 keeps
                    // left_top and quadrant 3 keeps right_bottom.
                    if (TL && TR && BL && BR) {

                        switch (quadrantId) {
                            case 0: // top left
                                layerDrawable.findDrawableByLayerId(R.id.right_edge)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.right_edge_white)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.bottom_edge)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.bottom_edge_white)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.right_top)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.right_bottom)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.left_bottom)
                                        .setAlpha(0);
                                break;

                            case 1: // top right
                                layerDrawable.findDrawableByLayerId(R.id.left_edge_white)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.left_edge)
                                        .setAlpha(0);

                                layerDrawable.findDrawableByLayerId(R.id.bottom_edge)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.bottom_edge_white)
                                        .setAlpha(0);

                                layerDrawable.findDrawableByLayerId(R.id.left_top)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.right_bottom)
                                        .setAlpha(0);

                                layerDrawable.findDrawableByLayerId(R.id.left_bottom)
                                        .setAlpha(0);

                                break;


                            case 2: // bottom left
                                layerDrawable.findDrawableByLayerId(R.id.right_edge_white)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.right_edge)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.top_edge)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.top_edge_white)
                                        .setAlpha(0);

                                layerDrawable.findDrawableByLayerId(R.id.left_top)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.right_bottom)
                                        .setAlpha(0);

                                layerDrawable.findDrawableByLayerId(R.id.right_top)
                                        .setAlpha(0);
                                break;
                            case 3: // bottom right

                                layerDrawable.findDrawableByLayerId(R.id.left_edge_white)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.left_edge)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.top_edge)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.top_edge_white)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.left_top)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.left_bottom)
                                        .setAlpha(0);
                                layerDrawable.findDrawableByLayerId(R.id.right_top)
                                        .setAlpha(0);
                                break;
                        }
                    } else if ((TL && TR) || (BL && BR)) {
                        if (quadrantId == 0 || quadrantId == 2) {


                            layerDrawable.findDrawableByLayerId(R.id.right_edge)
                                    .setAlpha(0);
                            layerDrawable.findDrawableByLayerId(R.id.right_edge_white)
                                    .setAlpha(0);
                            layerDrawable.findDrawableByLayerId(R.id.right_top)
                                    .setAlpha(0);
                            layerDrawable.findDrawableByLayerId(R.id.right_bottom)
                                    .setAlpha(0);
                        } else if (quadrantId == 1 || quadrantId == 3) {

                            layerDrawable.findDrawableByLayerId(R.id.left_edge)
                                    .setAlpha(0);
                            layerDrawable.findDrawableByLayerId(R.id.left_edge_white)
                                    .setAlpha(0);
                            layerDrawable.findDrawableByLayerId(R.id.left_top)
                                    .setAlpha(0);
                            layerDrawable.findDrawableByLayerId(R.id.left_bottom)
                                    .setAlpha(0);
                        }
                    } else if ((TL && BL) || (TR && BR)) {
                        if (quadrantId == 0 || quadrantId == 1) {
                            layerDrawable.findDrawableByLayerId(R.id.bottom_edge)
                                    .setAlpha(0);
                            layerDrawable.findDrawableByLayerId(R.id.bottom_edge_white)
                                    .setAlpha(0);

                            layerDrawable.findDrawableByLayerId(R.id.right_bottom)
                                    .setAlpha(0);
                            layerDrawable.findDrawableByLayerId(R.id.left_bottom)
                                    .setAlpha(0);

                        } else {
                            layerDrawable.findDrawableByLayerId(R.id.top_edge)
                                    .setAlpha(0);
                            layerDrawable.findDrawableByLayerId(R.id.top_edge_white)
                                    .setAlpha(0);

                            layerDrawable.findDrawableByLayerId(R.id.left_top)
                                    .setAlpha(0);
                            layerDrawable.findDrawableByLayerId(R.id.right_top)
                                    .setAlpha(0);

                        }
                    }

                    break;
            }


        }

        // Reached by objects whose type is not 0 and by freeze modes that match no case, which
        // keep every layer visible.
        return layerDrawable;
    }

    /**
     * Returns the touch circle on which the touch X,Y lies.
     *
     * @param mTouchX x-position of the touch coordinate minus Objects origin
     * @param mTouchY y-position of the touch coordinate minus Objects origin
     * @return the touched circle, or null if none
     */
    public static OleViewPreview.TouchCircle getTouchCircle(OleViewPreview view, float mTouchX, float mTouchY, float zoomLevel) {
        ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getTouchCircle x and y " + mTouchX + " " + mTouchY + " " + view.quadrantId);

        // The circles are built with a (0,0) offset, which matches touch coordinates already taken
        // relative to the object's origin.
        List<OleViewPreview.TouchCircle> circles = java.util.Arrays.asList(view.getTouchCircles(0.0f, 0.0f));

        // The first circle, in getTouchCircles order, that contains the touch and passes the
        // checks below wins.
        for (OleViewPreview.TouchCircle zsCircle : circles) {
            ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getTouchCircle " + zsCircle.toString() + " type = " + zsCircle.getType());

            OleObjectPreview oleObject = view.getData();
            if (zsCircle.isInside(mTouchX, mTouchY)) {
                // Only type-0 objects get the extra filtering. For any other type, a circle that
                // contains the touch is returned at once.
                if (oleObject.getType() == 0) {
                    // The circle centre is converted out of the zoom level, so it can be compared
                    // with unscaled image sizes and split values.
                    float sx = GridUtilsPreview.divideFactor(zsCircle.centerx, zoomLevel);
                    float sy = GridUtilsPreview.divideFactor(zsCircle.centery, zoomLevel);

                    // Handle touch event for sliced image
                    if (oleObject.isSplit()) {
                        ImagePreview imgData = (ImagePreview) oleObject;
                        float[] sv = imgData.getSplitValues();
                        float radius = GridUtilsPreview.divideFactor(zsCircle.radius, zoomLevel);
                        // Adding the piece's split offset moves the centre into whole-image
                        // coordinates. Example: a right piece with sv[0] = 50 and an unscaled
                        // centre x of 150 gives 200. With a width of 200, that lies within the
                        // radius of the right edge, so rside is true.
                        boolean lside = (((sx + sv[0]) > -radius) && ((sx + sv[0]) < radius));
                        boolean rside = (((sx + sv[0]) > (oleObject.getWidth() - radius)) && ((sx + sv[0]) < (oleObject.getWidth() + radius)));
                        boolean tside = (((sy + sv[1]) > (-radius)) && ((sy + sv[1]) < (radius)));
                        boolean bside = (((sy + sv[1]) > (oleObject.getHeight() - radius)) && ((sy + sv[1]) < (oleObject.getHeight() + radius)));
                        ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getTouchCircle " + lside + " " + rside + " " + tside + " " + bside);
                        ZSLoggerPreview.LOGD(OleUtilPreview.class.getSimpleName(), "getTouchCircle view width height = " + view.getMeasuredWidth() + " " + view.getMeasuredHeight() + " zs_circle x,y = " + zsCircle.centerx + " " + zsCircle.centery);

                        // A handle counts only if it sits near both a vertical and a horizontal
                        // edge of the whole image, meaning a real outer corner. Handles on a seam
                        // between pieces are skipped.
                        if ((lside || rside) && (tside || bside)) {
                            return zsCircle;
                        }
                        continue;
                    } else if (zsCircle.getType() % 2 != 0) {
                        ZSLoggerPreview.LOGD("OleUtil", "getTouchCircle mid zs_circle touched [type]=" + zsCircle.getType());
                        continue;
                    }
                }
                return zsCircle;

            }
        }
        return null;
    }

    /**
     * Starts from 0, so an empty list, or one where every z-index is 0 or less, returns 0.
     */
    public static int getMaximumButtonZ(List<ImagePreview> buttons) {
        int maxZ = 0;
        for (ImagePreview b : buttons) {
            if (b.getZIndex() > maxZ) {
                maxZ = b.getZIndex();
            }
        }
        return maxZ;
    }


}
