/*
 * Models one selection rectangle drawn over a spreadsheet grid, together with its drag handles. A
 * caller first sets a listener with setSheetDetailsListner. updateSelectionBox then turns a cell
 * range into a position and size in sheet units, read from the current sheet. updateSelectionView
 * converts those into the on-screen box (mLeft, mTop, wt, ht), allowing for scroll, frozen rows
 * and columns, and zoom, and then places the handle points. The box-type string fixes the stroke
 * style and touchability, while the numeric selection type decides which axes span the whole grid
 * and which handles exist. Touch events run onDown, onMove, onUp; each forwards to the listener
 * and moves state through 1, 2 and 3.
 */
package com.zoho.sheet.android.integration.editor.view.grid.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangeManagerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.ViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.FreezeCellsInfoPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;

import java.util.List;

/**
 * This class gives details of  SheetPreview grid selection box and actions while selecting a or set
 * of cells in the grid
 * */
public class CustomSelectionBoxPreview {

    /**
     * Handle radius, read from a dimension resource in init; the int cast drops the fraction, so
     * 12.75 px becomes 12.
     */
    public float radius;

    /**
     * Radius of the translucent ring drawn behind a handle while it is focused, truncated to whole
     * pixels the same way as radius.
     */
    public float focusedCircleRadius;
    /**
     * Fixed size that onDown also uses for the middle-handle hit area: 15 + 30 gives a 45 px
     * half-width.
     */
    int innerCircleRadius = 15;

    /**
     * Set only when onDown hits a handle on a touchable box; onMove and onUp forward to the
     * listener only while it is true, and onUp clears it.
     */
    boolean circleFlag = false;

    /**
     * On-screen box produced by the two calc methods: values scaled by zoom, then offset by the
     * header layout sizes.
     */
    float mLeft, mTop, wt, ht;

    /**
     * Centres of the two corner or end handles, written by calcCirclePos; for box types that skip
     * calcCirclePos they keep whatever value they last had.
     */
    float tcLeft, tcTop, bcLeft, bcTop;

    PointF circleTopPoint, circleBottomPoint;

    /**
     * Null until calcCirclePos creates them; which of the four exist depends on the selection
     * type, and each run replaces them with new objects.
     */
    public CirclePos middleTopCircle, middleBottomCircle, middleLeftCircle, middleRightCircle;

    Paint paintStroke = new Paint();
    Paint whitePaintStroke = new Paint();
    Paint circlePaint = new Paint();
    Paint whiteCirclePaint = new Paint();
    Paint fillSelection = new Paint();

    Paint selectedColumnHeaderPaint = new Paint();
    Paint selectedRowHeaderPaint = new Paint();
    Paint focusedCirclePaint = new Paint(); // circle which encloses the draggable resize handle to provide better experience while resizing selection.

    /**
     * Reused rectangle from which the outline path is rebuilt for copy-paste and presence-edit
     * boxes.
     */
    RectF rectF;
    public int startRow = 0;
    public int endRow = 0;
    public int startCol = 0;
    public int endCol = 0;

    /**
     * Sheet-unit left and top of the start cell; as updateSelectionBox passes them, xRectMax and
     * yRectMax hold the width and height rather than a right or bottom edge.
     */
    public float xRect = 0, xRectMax = 0;
    public float yRect = 0, yRectMax = 0;
    SheetDetailsPreview selectionBoxListener;
    /**
     * Types 2 and 4 make the box span the full grid height, and types 1 and 4 the full grid width;
     * type 4 also makes the box filled and untouchable.
     */
    int selectionType;
    /**
     * Set to 1 by a successful onDown, 2 by each onMove during a drag and 3 by onUp.
     */
    int state;

    ViewportBoundariesPreview viewportBoundaries;

    /**
     * -1 means no handle was hit; onDown stores 0 or 4 for the corner handles and 1, 3, 5 or 7 for
     * the fill_series middle handles, and the value is handed to the listener.
     */
    int touchpoint = -1;
    boolean isTouchable = true;

    Object tag;
    int visibility;
    Integer rangeId;

    /**
     * Compared as exact strings throughout; init reads it once to build the paints.
     */
    String selectionBoxType = "Selection";
    Path path;

    Path trianglepath = new Path();
    Paint whitepaint = new Paint();
    Context context;
    boolean hideHandles = false;

    public boolean isHideHandles() {
        return this.hideHandles;
    }

    public void hideHandles(boolean hideHandles){
        this.hideHandles = hideHandles;
    }

    /**
     * The type must be stored before init runs, because init picks colours, stroke widths and
     * touchability from it.
     */
    public CustomSelectionBoxPreview(Context context, String selectionBoxType) {
        this.selectionBoxType = selectionBoxType;
        this.context = context;
        this.init();
    }

    private void init() {

        // Dimension values are converted to whole pixels here before being stored as floats.
        radius = (int) this.context.getResources().getDimension(R.dimen.selection_box_handle_radius);
        focusedCircleRadius = (int) this.context.getResources().getDimension(R.dimen.selection_box_handle_focused_bg_radius);
        path = new Path();
        rectF = new RectF();
        circleTopPoint = new PointF();
        circleBottomPoint = new PointF();

        int highlightedColor = ContextCompat.getColor(this.context, R.color.accentLight);

        paintStroke.setColor(highlightedColor);

        fillSelection.setStyle(Paint.Style.FILL);

        focusedCirclePaint.setStyle(Paint.Style.FILL);
        focusedCirclePaint.setColor(highlightedColor);
        focusedCirclePaint.setAntiAlias(true);
        // The alpha must be applied after setColor, because Paint.setColor replaces the alpha with
        // that of the colour.
        focusedCirclePaint.setAlpha(66);

        // Starting fill colour only; setSelectionType and every getFillSelection call overwrite
        // it.
        if (selectionBoxType.equals("cell_edit")) {
            fillSelection.setColor(Color.WHITE);
        } else {
            fillSelection.setColor(ContextCompat.getColor(this.context, R.color.selection_box_inside_color));
        }

        // Computed once and also given to whitePaintStroke below, so the copy-paste and
        // presence-edit width overrides that follow do not reach the white stroke.
        float weight;
        if (getSelectionBoxType().equals("cell_edit")) {
            weight = this.context.getResources().getDimension(R.dimen.cell_edit_selection_box_border_weight);
        } else {
            weight = this.context.getResources().getDimension(R.dimen.selection_box_border_weight);
        }
        paintStroke.setStrokeWidth(weight);
        paintStroke.setStyle(Paint.Style.STROKE);

        // Copy-paste boxes get a wider dashed border in the primary dark colour and are made
        // untouchable, so onDown never starts a drag on them.
        if (selectionBoxType.equals("CopyPaste")) {

            paintStroke.setStrokeWidth(this.context.getResources().getDimension(R.dimen.copy_paste_selection_box_border_weight));
            paintStroke.setColor(ContextCompat.getColor(this.context, R.color.colorPrimaryDark));
            paintStroke.setPathEffect(GridUtilsPreview.getDashPathEffect());
            setIsTouchable(false);
        }

        // Presence-edit boxes get a finer dash but, unlike copy-paste boxes, stay touchable.
        if (selectionBoxType.equals("UserPresenceEditSelection")) {
            paintStroke.setStrokeWidth(this.context.getResources().getDimension(R.dimen.user_presence_edit_selection_box_border_weight));
            paintStroke.setColor(ContextCompat.getColor(this.context, R.color.colorPrimaryDark));
            paintStroke.setPathEffect(GridUtilsPreview.getSmallDashPathEffect());
        }

        whitePaintStroke.setStrokeWidth(weight);
        whitePaintStroke.setStyle(Paint.Style.STROKE);
        whitePaintStroke.setColor(Color.WHITE);

        circlePaint.setColor(highlightedColor);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);

        whiteCirclePaint.setColor(Color.WHITE);
        whiteCirclePaint.setStyle(Paint.Style.FILL);
        whiteCirclePaint.setAntiAlias(true);

        whitepaint.setColor(Color.WHITE);
        whitepaint.setStyle(Paint.Style.FILL);

        selectedColumnHeaderPaint.setAntiAlias(true);
        selectedColumnHeaderPaint.setStyle(Paint.Style.FILL);

        selectedRowHeaderPaint.setAntiAlias(true);
        selectedRowHeaderPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * Recolours the handles, the border and the focus ring, but leaves the fill and white paints
     * as they are; the alpha is set again because setColor just reset it.
     */
    public void setColor(int color) {
        circlePaint.setColor(color);
        paintStroke.setColor(color);
        focusedCirclePaint.setColor(color);
        focusedCirclePaint.setAlpha(66);
    }

    public int getSelectionType() {
        return selectionType;
    }

    /**
     * Changes only the fill colour and touchability at once; the layout effect of the type shows
     * up on the next updateSelectionView, and getFillSelection recomputes the fill on each call.
     */
    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;

        if (selectionType == 4) {
            fillSelection.setColor(ContextCompat.getColor(this.context, R.color.selection_box_inside_color));
            setIsTouchable(false);
        } else {
            fillSelection.setColor(Color.TRANSPARENT);
            setIsTouchable(true);
        }
    }

    public String getSelectionBoxType() {
        return selectionBoxType;
    }

    /**
     * Assign values for the selection
     * */
    public void assignValues(int startRow, int endRow, int startCol, int endCol, float xRect, float yRect, float xRectMax,
                             float yRectMax) {
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
        this.yRect = yRect;
        this.xRect = xRect;
        this.yRectMax = yRectMax;
        this.xRectMax = xRectMax;
    }

    /**
     * Set the details of the sheet
     * */
    public void setSheetDetailsListner(SheetDetailsPreview selectionBoxListener) {
        this.selectionBoxListener = selectionBoxListener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }

    /**
     * Set the visibility of the selection
     * */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }

    public float getmLeft() {
        return mLeft;
    }

    public float getmTop() {
        return mTop;
    }

    public float getWt() {
        return wt;
    }

    public float getHt() {
        return ht;
    }

    public float getSelectionRowTop() {
        return yRect;
    }

    public float getSelectionColLeft() {
        return xRect;
    }

    /**
     * Top handle as centre x, centre y and radius; the bottom-handle array below carries only the
     * two coordinates.
     */
    public float[] getTopCirclePosition() {
        return new float[]{tcLeft, tcTop, radius};
    }

    public float[] getBottomCirclePosition() {
        return new float[]{bcLeft, bcTop};
    }

    public void setIsTouchable(boolean isTouchable) {
        this.isTouchable = isTouchable;
    }

    public boolean getIsTouchable() {
        return this.isTouchable;
    }

    public PointF getCircleTopPoint() {
        return this.circleTopPoint;
    }

    public PointF getCircleBottomPoint() {
        return this.circleBottomPoint;
    }

    public Path getCopyPasteSelectionPath() {
        return path;
    }

    public Path getTrianglePath() {
        return trianglepath;
    }

    /**
     * This and the other middle-handle getters throw a NullPointerException if calcCirclePos never
     * created that handle; for example, type 1 creates no left or right handle.
     */
    public float getMiddleLeftCircleLeftPos() {
        return middleLeftCircle.getLeft();
    }

    public float getMiddleLeftCircleTopPos() {
        return middleLeftCircle.getTop();
    }

    public float getMiddleRightCircleLeftPos() {
        return middleRightCircle.getLeft();
    }

    public float getMiddleRightCircleTopPos() {
        return middleRightCircle.getTop();
    }

    public float getMiddleBottomCircleLeftPos() {
        return middleBottomCircle.getLeft();
    }

    public float getMiddleBottomCircleTopPos() {
        return middleBottomCircle.getTop();
    }

    public float getMiddleTopCircleLeftPos() {
        return middleTopCircle.getLeft();
    }

    public float getMiddleTopCircleTopPos() {
        return middleTopCircle.getTop();
    }

    public float getInnerCircleRadius() {
        return innerCircleRadius;
    }

    public float getCircleRadius() {
        return radius;
    }

    public float getFocusedCircleRadius() {
        return focusedCircleRadius;
    }

    public Paint getWhitePaint() {
        return whitepaint;
    }

    public Paint getWhiteCirclePaint() {
        return whiteCirclePaint;
    }

    public Paint getCirclePaint() {
        return circlePaint;
    }

    public Paint getPaintStroke() {
        return paintStroke;
    }

    /**
     * Recomputed on every call. The fill is transparent for a single cell, for box types that take
     * no fill, and for a merged cell. Because of short-circuit order, isMergedCell and its sheet
     * lookup run only for multi-cell boxes of fill-taking types. For example, rows 3..3 and
     * columns 5..5 turn transparent without a sheet lookup.
     */
    public Paint getFillSelection() {

        if ((startCol == endCol && startRow == endRow) || !isFillSelection() || isMergedCell()) {
            fillSelection.setColor(Color.TRANSPARENT);
        } else {
            fillSelection.setColor(ContextCompat.getColor(this.context, R.color.selection_box_inside_color));
        }

        return fillSelection;
    }

    /**
     * Needs the listener to be set; a null current sheet gives false. A merge-across range counts
     * if it intersects the selection and the selection's getRowSpan is 0, while a merged range
     * must be equal to the selection by isEquals. Null managers or lists are skipped.
     */
    private boolean isMergedCell() {

        SheetPreview sheet = this.selectionBoxListener.getCurrentSheet();
        RangePreview selection = new RangeImplPreview(startRow, startCol, endRow, endCol);

        if (sheet != null) {

            RangeManagerPreview mergeAcrossRange = sheet.getMergeAcrossRangeManager();
            RangeManagerPreview mergedRange = sheet.getMergedRangeManager();

            if (mergeAcrossRange != null) {

                List<RangePreview> mergeAcrossRangeList = mergeAcrossRange.getRangeList();

                for (int i = 0; mergeAcrossRangeList != null && i < mergeAcrossRangeList.size(); i++) {

                    RangePreview temp = mergeAcrossRangeList.get(i);

                    if (selection.isIntersect(temp) && selection.getRowSpan() == 0) {
                        return true;
                    }
                }
            }
            if (mergedRange != null) {

                List<RangePreview> mergedRangeList = mergedRange.getRangeList();

                for (int i = 0; mergedRangeList != null && i < mergedRangeList.size(); i++) {

                    RangePreview temp = mergedRangeList.get(i);

                    if (selection.isEquals(temp)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Fill is not applied for collaborator edit, collaborator and copy-paste selections.
    private boolean isFillSelection() {

        return !(selectionBoxType.equals("UserPresenceEditSelection")
                || selectionBoxType.equals("UserPresenceSelection")
                || selectionBoxType.equals("CopyPaste"));
    }

    public Paint getFocusedCirclePaint() {
        return this.focusedCirclePaint;
    }

    public Paint getSelectedColumnHeaderPaint() {
        return selectedColumnHeaderPaint;
    }

    public Paint getSelectedRowHeaderPaint() {
        return selectedRowHeaderPaint;
    }

    public Paint getWhitePaintStroke() {
        return whitePaintStroke;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean onDown(float x, float y) {

        // Each hit area is a square rather than a circle, and its bounds are strict. The checks
        // run in order, so where two areas overlap the first match wins. Example: a middle handle
        // at (200, 80) with safe_space 45 accepts x in (155, 245) and y in (35, 125).
        int safe_space = innerCircleRadius + 30;

        // Reset on each press, so a miss leaves -1 rather than the handle from the previous press.
        touchpoint = -1;

        // calcCirclePos creates only the middle handles of the selection type it last ran for, so
        // a handle it never created is skipped.
        if (selectionBoxType.equals("fill_series")) {

            if (middleTopCircle != null && x > middleTopCircle.left - safe_space && x < middleTopCircle.left + safe_space
                    && y > middleTopCircle.top - safe_space && y < middleTopCircle.top + safe_space) {
                touchpoint = 1;

            } else if (middleRightCircle != null && x > middleRightCircle.left - safe_space && x < middleRightCircle.left + safe_space
                    && y > middleRightCircle.top - safe_space && y < middleRightCircle.top + safe_space) {
                touchpoint = 3;

            } else if (middleBottomCircle != null && x > middleBottomCircle.left - safe_space && x < middleBottomCircle.left + safe_space
                    && y > middleBottomCircle.top - safe_space && y < middleBottomCircle.top + safe_space) {
                touchpoint = 5;

            } else if (middleLeftCircle != null && x > middleLeftCircle.left - safe_space && x < middleLeftCircle.left + safe_space
                    && y > middleLeftCircle.top - safe_space && y < middleLeftCircle.top + safe_space) {
                touchpoint = 7;
            }
        } else {
            // Corner handles use radius + 30 as the half-width, so with a radius of 12 a touch
            // within 42 px of the centre on both axes counts.
            if (x > (tcLeft - radius - 30) && x < (tcLeft + radius + 30) && y > (tcTop - radius - 30) && y < (tcTop + radius + 30)) {

                touchpoint = 0;

            } else if (x > (bcLeft - radius - 30) && x < (bcLeft + radius + 30) && y > (bcTop - radius - 30) && y < (bcTop + radius + 30)) {

                touchpoint = 4;
            }
        }

        // On an untouchable box the touchpoint is still recorded, but no drag starts, the listener
        // is not called and false is returned.
        if (isTouchable && touchpoint != -1) {

            circleFlag = true;
            // The raw touch values go to the listener before onStart, and state is set to 1
            // between the two calls.
            this.selectionBoxListener.setRawFactorValues(x, y, this);
            state = 1;
            this.selectionBoxListener.onStart(x, y, touchpoint, this);

            return true;
        }
        return false;
    }

    /**
     * Ignored unless onDown started a drag. The fill is re-picked from the current range because
     * the listener may resize the box during the drag.
     */
    public void onMove(float x, float y, float xAfterScale, float yAfterScale, boolean flag) {

        if (circleFlag) {

            if (startCol == endCol && startRow == endRow) {
                fillSelection.setColor(Color.TRANSPARENT);
            } else {
                fillSelection.setColor(ContextCompat.getColor(this.context, R.color.selection_box_inside_color));
            }

            state = 2;
            this.selectionBoxListener.onDrag(x, y, this, xAfterScale, yAfterScale, flag);
        }
    }

    /**
     * Clears circleFlag even when no drag started, so the next gesture begins clean.
     */
    public void onUp(float x, float y) {

        if (circleFlag) {
            state = 3;
            this.selectionBoxListener.onStop(x, y, touchpoint, this);
        }

        circleFlag = false;
    }

    /**
     * Updates the selection box by calculating the height and weight of the selection and updated accordingly
     */
    public void updateSelectionBox(int startRow, int endRow, int startCol, int endCol) {

        // Needs the listener set and a non-null current sheet.
        SheetPreview currentSheet = this.selectionBoxListener.getCurrentSheet();

        float top = currentSheet.getRowTop(startRow);
        float left = currentSheet.getColumnLeft(startCol);

        float height = 0;
        float weight = 0;

        // 65535 and 255 are the last row and column indices of the sheet
        if (endRow < 65535) {
            // Height is the top of the row after endRow minus the top of startRow. With every row
            // 20 tall starting at 0, rows 2..4 give 100 - 40 = 60. An endRow above 65535 leaves
            // the height at 0.
            height = currentSheet.getRowTop(endRow + 1) - currentSheet.getRowTop(startRow);
        } else if (endRow == 65535) {
            // There is no row after the last one, so the height of endRow is added to its offset
            // from startRow instead.
            float h = currentSheet.getRowHeight(endRow);
            float y = currentSheet.getRowTop(endRow);
            float appliedY = currentSheet.getRowTop(startRow);
            height = (y - appliedY) + h;
        }

        if (endCol < 255) {
            // Same method for columns: the left of the next column minus the left of startCol, or
            // the last column's own width when endCol is 255.
            weight = (currentSheet.getColumnLeft(endCol + 1)) - (currentSheet.getColumnLeft(startCol));
        } else if (endCol == 255) {
            float w = currentSheet.getColumnWidth(endCol);
            float x = currentSheet.getColumnLeft(endCol);
            float appliedX = currentSheet.getColumnLeft(startCol);
            weight = (x - appliedX) + w;
        }

        // The arguments are passed in the order left, top, width, height, which fills xRect,
        // yRect, xRectMax and yRectMax.
        assignValues(startRow, endRow, startCol, endCol, left, top, weight, height);

        boolean temp = circleFlag;

        updateSelectionView();

    }

    /**
     * Updates the items in the SheetPreview selection box
     */
    public void updateSelectionView() {

        // A box whose four sheet values are all zero, such as one never assigned, is skipped and
        // keeps its previous on-screen values.
        if (xRect == 0 && yRect == 0 && xRectMax == 0 && yRectMax == 0) {
            return;
        }

        SheetPreview currentSheet = this.selectionBoxListener.getCurrentSheet();

        // Kept in a field because both calc methods read the scroll offsets from it, so it must be
        // set before they run.
        viewportBoundaries = currentSheet.getViewportBoundaries();
        FreezeCellsInfoPreview freezeCellsInfo = this.selectionBoxListener.getFreezeCellObj();

        ViewControllerPreview viewController = this.selectionBoxListener.getViewControl();

        // Height and width must be computed before calcCirclePos, which places the handles from
        // mLeft, mTop, wt and ht.
        calcHeightAndMarginTop(freezeCellsInfo, viewController, currentSheet);
        calcWidthAndMarginLeft(freezeCellsInfo, viewController, currentSheet);
        if (selectionBoxType.equals("Selection")
                || selectionBoxType.equals("fill_series")
                || selectionBoxType.equals("FormulaSelection")) {
            calcCirclePos(viewController, currentSheet);
        }
        // The exposed points are copied from the corner values even when calcCirclePos was skipped
        // for this box type.
        circleTopPoint.set(tcLeft, tcTop);
        circleBottomPoint.set(bcLeft, bcTop);

        // The outline path is rebuilt only for these two types; other types keep whatever path
        // they already had.
        if (selectionBoxType.equals("CopyPaste")
                || selectionBoxType.equals("UserPresenceEditSelection")) {
            rectF.set(this.mLeft, this.mTop, this.mLeft + this.wt, this.mTop + this.ht);
            path.reset();
            path.addRect(rectF, Path.Direction.CW);
        }


    }


    /**
     * Calculates the height and margin top of the selection, so that it is shown correctly
     */
    private void calcHeightAndMarginTop(FreezeCellsInfoPreview freezeCellsInfo, ViewControllerPreview viewController, SheetPreview currentSheet) {

        float marginTop = 0;

        // Types 2 and 4 take the else branch and fill the whole grid height. For the others,
        // values are worked out in sheet units and scaled by the zoom at the end.
        if (getSelectionType() != 2 && getSelectionType() != 4) {

            // Header highlight colour for cell-style selections; the else branch below picks
            // colours for full-height types.
            selectedColumnHeaderPaint.setColor(ContextCompat.getColor(this.context, R.color.headers_cell_selection_color));

            float scrollTop = viewportBoundaries.getVerticalScroll();
            ht = this.yRectMax;
            marginTop = this.yRect - scrollTop;

            // The grid's row header height, taken to sheet units with divideFactor, is the lower
            // edge that the unfrozen area is clipped against.
            int gridHeaderHeight = (int) GridUtilsPreview.divideFactor(viewController.getGridController().getRowHeaderHeight(), currentSheet.getZoom());

            // Case 1: every selected row lies in the frozen pane, so the pane's own scroll and
            // height bound the box. When no rows are frozen, only the third case below can match.
            if (this.startRow < freezeCellsInfo.getFreezedRows() && this.endRow < freezeCellsInfo.getFreezedRows()) {

                marginTop = this.yRect - viewportBoundaries.getVerticalFreezeScroll();

                float freezeYScroll = viewportBoundaries.getVerticalFreezeScroll();

                int freezeHeaderHeight = (int) GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListRowHt(), currentSheet.getZoom());

                // The box top is scrolled above the pane, so the hidden part is cut off and the
                // box starts at 0, with a height kept between 1 and the pane height.
                if (this.yRect < freezeYScroll) {

                    ht = this.yRectMax - (freezeYScroll - this.yRect);

                    if (ht < 1) {
                        ht = 1;
                    } else if (ht > freezeHeaderHeight) {
                        ht = freezeHeaderHeight;
                    }
                    marginTop = 0;
                }

                // The box runs past the pane's bottom edge, so the overflow is trimmed. If nothing
                // is left, a 1-unit box is placed at the pane's edge.
                if ((this.yRect - freezeYScroll + this.yRectMax) > freezeHeaderHeight) {
                    float t = this.yRectMax - ((this.yRect - freezeYScroll + this.yRectMax) - freezeHeaderHeight);
                    ht = t;
                    if (t < 1) {
                        ht = 1;
                        marginTop = freezeHeaderHeight;
                    } else if (t > freezeHeaderHeight) {
                        ht = freezeHeaderHeight;
                    }
                }

                // A top at or below the first unfrozen row is pushed down by the frozen pane
                // height.
                if (freezeCellsInfo.getFreezedRows() > 0 && this.yRect >= currentSheet.getRowTop(freezeCellsInfo.getFreezedRows())) {
                    marginTop += GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListRowHt(), currentSheet.getZoom());
                }
            } else if (this.startRow < freezeCellsInfo.getFreezedRows() && this.endRow >= freezeCellsInfo.getFreezedRows()) {

                // Case 2: the selection starts in the frozen pane and ends below it. Its height is
                // the visible frozen part plus the visible unfrozen part.
                float actualHeight = ht = 0;

                for (int i = this.startRow; i <= this.endRow; i++) {
                    if (i >= freezeCellsInfo.getFreezedRows()) {
                        // Calculating first the selection ht from start row to last possible row
                        actualHeight += currentSheet.getRowHeight(i);
                    }
                }

                // d is how far the unfrozen area has scrolled past the freeze boundary; that much
                // of the unfrozen rows is hidden, but never more than their total.
                float d = scrollTop - currentSheet.getRowTop(freezeCellsInfo.getFreezedRows());

                if (d > 0) {
                    actualHeight = actualHeight - d;

                    if (actualHeight < 0) {
                        actualHeight = 0;
                    }
                }

                // The unfrozen part is capped at the row header height in sheet units.
                if (actualHeight > GridUtilsPreview.divideFactor(viewController.getGridController().getRowHeaderHeight(), currentSheet.getZoom())) {
                    actualHeight = GridUtilsPreview.divideFactor(viewController.getGridController().getRowHeaderHeight(), currentSheet.getZoom());
                }

                // To set the height for the freeze part ht.

                float freezeScrollY = this.yRect - viewportBoundaries.getVerticalFreezeScroll();

                // Example: a 100-unit pane, yRect 40 and freeze scroll 0 give freezeScrollY 40, a
                // frozen part of 60 and marginTop 40. Adding 80 units of unfrozen rows less d = 30
                // then gives ht 110.
                if (freezeScrollY > 0) {
                    ht = GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListRowHt(), currentSheet.getZoom()) - freezeScrollY;
                    if (ht < 0) {
                        ht = 0;
                    }
                    if (freezeScrollY > GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListRowHt(), currentSheet.getZoom())) {
                        freezeScrollY = GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListRowHt(), currentSheet.getZoom());
                    }
                    marginTop = freezeScrollY;
                } else {
                    ht = GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListRowHt(), currentSheet.getZoom());
                    marginTop = 0;
                }

                // Adding the selection ht and freeze ht to get the actualHeight.

                ht = actualHeight + ht;
            } else if (this.startRow >= freezeCellsInfo.getFreezedRows() && this.endRow >= freezeCellsInfo.getFreezedRows()) {
                // Case 3: every selected row is unfrozen. If the top is scrolled off, the visible
                // remainder starts at 0 and is kept between 1 and gridHeaderHeight.
                if (this.yRect < scrollTop) {
                    ht = this.yRectMax - (scrollTop - this.yRect);
                    if (ht < 1) {
                        ht = 1;
                    } else if (ht > gridHeaderHeight) {
                        ht = gridHeaderHeight;
                    }
                    marginTop = 0;
                }

                // Example: yRect 480, scroll 0, height 60 and gridHeaderHeight 500 give d = 40, so
                // ht becomes 20 and the box is cut at the bottom edge.
                if ((this.yRect - scrollTop + this.yRectMax) > gridHeaderHeight) {

                    float d = (this.yRect - scrollTop + this.yRectMax) - gridHeaderHeight;

                    ht = this.yRectMax - d;

                    // If the box lies wholly below the visible area, it collapses to 1 unit at
                    // that edge.
                    if ((this.yRectMax - d) < 0) {
                        ht = 1;
                        marginTop = gridHeaderHeight;
                    }

                    if ((this.yRectMax - d) > gridHeaderHeight) {
                        ht = gridHeaderHeight;
                    }
                }

                // Unfrozen boxes sit below the frozen pane, so its height is added as an offset.
                if (freezeCellsInfo.getFreezedRows() > 0 && this.yRect >= currentSheet.getRowTop(freezeCellsInfo.getFreezedRows())) {
                    marginTop += GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListRowHt(), currentSheet.getZoom());
                }
            }
            // Sheet units are scaled to screen size here, before the layout offset is added.
            ht = GridUtilsPreview.multiplyFactor(ht, currentSheet.getZoom());
            mTop = GridUtilsPreview.multiplyFactor(marginTop, currentSheet.getZoom());
        } else {

            mTop = 0;
            ht = viewController.getGridController().getGridHeight();

            if (getSelectionType() == 4) {
                selectedColumnHeaderPaint.setColor(ContextCompat.getColor(this.context, R.color.headers_cell_selection_color));
            } else {
                selectedColumnHeaderPaint.setColor(ContextCompat.getColor(this.context, R.color.headers_selection_color));
            }
        }

        // The column-header layout height is added in both branches, after scaling, so it is not
        // multiplied by the zoom.
        mTop = mTop + viewController.getGridController().getColLayoutHeight();
    }

    /**
     * Calculates the weight and margin-left of the selection, so that it is shown correctly
     */
    private void calcWidthAndMarginLeft(FreezeCellsInfoPreview freezeCellsInfo, ViewControllerPreview viewController, SheetPreview currentSheet) {

        float marginLeft = 0;

        // Mirrors the height calculation along columns: types 1 and 4 span the full grid width,
        // and the others go through the same three freeze cases. The right-overflow branch of the
        // unfrozen case below applies only the lower bound of 1.
        if (getSelectionType() != 1 && getSelectionType() != 4) {

            selectedRowHeaderPaint.setColor(ContextCompat.getColor(this.context, R.color.headers_cell_selection_color));

            wt = this.xRectMax;

            float scrollLeft = viewportBoundaries.getHorizontalScroll();
            marginLeft = this.xRect - scrollLeft; // Without freeze panel

            // Right-hand clipping edge in sheet units, taken from the grid's column header width.
            int gridHeaderWt = (int) GridUtilsPreview.divideFactor(viewController.getGridController().getColumnHeaderWidth(), currentSheet.getZoom());

            // Case 1: every selected column is frozen, so the frozen pane's scroll and width bound
            // the box.
            if (this.startCol < freezeCellsInfo.getFreezedColumns() && this.endCol < freezeCellsInfo.getFreezedColumns()) {

                marginLeft = this.xRect - viewportBoundaries.getHorizontalFreezeScroll();
                float freezeXScroll = viewportBoundaries.getHorizontalFreezeScroll();
                int freezeHeaderWt = (int) GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListColumnsWt(), currentSheet.getZoom());

                if (this.xRect < freezeXScroll) {

                    wt = this.xRectMax - (freezeXScroll - this.xRect);

                    if (wt < 1) {
                        wt = 1;
                    } else if (wt > freezeHeaderWt) {
                        wt = freezeHeaderWt;
                    }
                    marginLeft = 0;
                } else if ((this.xRect - freezeXScroll + this.xRectMax) > freezeHeaderWt) {

                    wt = this.xRectMax - ((this.xRect - freezeXScroll + this.xRectMax) - freezeHeaderWt);

                    if (wt < 1) {
                        wt = 1;
                        marginLeft = freezeHeaderWt;
                    } else if (wt > freezeHeaderWt) {
                        wt = freezeHeaderWt;
                    }
                }

                // A left edge at or beyond the first unfrozen column is moved right by the frozen
                // pane width.
                if (freezeCellsInfo.getFreezedColumns() > 0 && this.xRect >= currentSheet.getColumnLeft(freezeCellsInfo.getFreezedColumns())) {
                    marginLeft = marginLeft + GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListColumnsWt(), currentSheet.getZoom());
                }
            } else if (this.startCol < freezeCellsInfo.getFreezedColumns() && this.endCol >= freezeCellsInfo.getFreezedColumns()) {

                // Case 2: the selection crosses the freeze boundary, so the visible unfrozen width
                // is summed and trimmed by the scroll past the boundary, then the visible frozen
                // part is added.
                float actualWt = wt = 0;

                for (int i = this.startCol; i <= this.endCol; i++) {
                    if (i >= freezeCellsInfo.getFreezedColumns()) {
                        actualWt += currentSheet.getColumnWidth(i);
                    }
                }

                float d = scrollLeft - currentSheet.getColumnLeft(freezeCellsInfo.getFreezedColumns());

                if (d > 0) {
                    actualWt = actualWt - d;

                    if (actualWt < 0) {
                        actualWt = 0;
                    }
                }

                if (actualWt > GridUtilsPreview.divideFactor(viewController.getGridController().getColumnHeaderWidth(), currentSheet.getZoom())) {
                    actualWt = GridUtilsPreview.divideFactor(viewController.getGridController().getColumnHeaderWidth(), currentSheet.getZoom());
                }

                float freezeScrollX = this.xRect - viewportBoundaries.getHorizontalFreezeScroll();

                // Frozen part: the pane width less the offset of xRect into the pane, never below
                // 0. The margin is capped at the pane width.
                if (freezeScrollX > 0) {
                    wt = GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListColumnsWt(), currentSheet.getZoom()) - freezeScrollX;
                    if (wt < 0) {
                        wt = 0;
                    }
                    if (freezeScrollX > GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListColumnsWt(), currentSheet.getZoom())) {
                        freezeScrollX = GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListColumnsWt(), currentSheet.getZoom());
                    }
                    marginLeft = freezeScrollX;
                } else {
                    wt = GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListColumnsWt(), currentSheet.getZoom());
                    marginLeft = 0;
                }
                wt = actualWt + wt;
            } else if (this.startCol >= freezeCellsInfo.getFreezedColumns() && this.endCol >= freezeCellsInfo.getFreezedColumns()) {
                // Case 3: every selected column is unfrozen. A left edge scrolled off leaves the
                // visible remainder at margin 0, kept between 1 and gridHeaderWt.
                if (this.xRect < scrollLeft) {
                    wt = this.xRectMax - (scrollLeft - this.xRect);

                    if (wt < 1) {
                        wt = 1;
                    }
                    if (wt > gridHeaderWt) {
                        wt = gridHeaderWt;
                    }
                    marginLeft = 0;
                } else if ((this.xRect - scrollLeft + this.xRectMax) > gridHeaderWt) {

                    // d is how far the box runs past the right-hand edge; if no width is left, a
                    // 1-unit box is placed at that edge.
                    float d = (this.xRect - scrollLeft + this.xRectMax) - gridHeaderWt;

                    wt = this.xRectMax - d;

                    if (wt < 1) {
                        wt = 1;
                        marginLeft = gridHeaderWt;
                    }
                }

                if (freezeCellsInfo.getFreezedColumns() > 0 && this.xRect >= currentSheet.getColumnLeft(freezeCellsInfo.getFreezedColumns())) {
                    marginLeft = marginLeft + GridUtilsPreview.divideFactor(freezeCellsInfo.getFreezedListColumnsWt(), currentSheet.getZoom());
                }
            }

            // Scaled to screen size before the row-header layout width is added below.
            wt = GridUtilsPreview.multiplyFactor(wt, currentSheet.getZoom());
            mLeft = GridUtilsPreview.multiplyFactor(marginLeft, currentSheet.getZoom());

        } else {

            // Full-width types start at the grid's left edge and span the whole grid width.
            mLeft = 0;

            wt = viewController.getGridController().getGridWidth();

            if (getSelectionType() == 4) {
                selectedRowHeaderPaint.setColor(ContextCompat.getColor(this.context, R.color.headers_cell_selection_color));
            } else {
                selectedRowHeaderPaint.setColor(ContextCompat.getColor(this.context, R.color.headers_selection_color));
            }
        }

        // The row-header layout width is added in both branches, after scaling.
        mLeft = mLeft + viewController.getGridController().getRowLayoutWidth();
    }

    /**
     * Calculates the position of the all 4 top, bottom, middle left and right circles and update the position accordingly
     */
    private void calcCirclePos(ViewControllerPreview viewController, SheetPreview currentSheet) {

        // Type 1 puts its end handles at the top and bottom centre, type 2 at the left and right
        // middle, and types 0 and 4 at the corners with all four middle handles. Any other type
        // leaves every handle position unchanged.
        if (getSelectionType() == 1) {
            tcLeft = mLeft + wt / 2;

            bcLeft = mLeft + wt / 2;

            tcTop = mTop;

            bcTop = mTop + ht;

            // These x values include mLeft, as in the type 0 and 4 branch below. onDown compares
            // touches with these stored values directly.
            middleTopCircle = new CirclePos(wt / 2 + mLeft, mTop);
            middleBottomCircle = new CirclePos(wt / 2 + mLeft, mTop + ht);
        } else if (getSelectionType() == 2) {
            tcLeft = mLeft;

            bcLeft = mLeft + wt;

            tcTop = mTop + ht / 2;

            bcTop = mTop + ht / 2;

            // Type 2 creates only the left and right middle handles; top and bottom keep whatever
            // objects they already had.
            middleLeftCircle = new CirclePos(mLeft, ht / 2 + mTop);
            middleRightCircle = new CirclePos(mLeft + wt, ht / 2 + mTop);
        } else if (getSelectionType() == 0 || getSelectionType() == 4) {
            tcLeft = mLeft;

            bcLeft = mLeft + wt;

            tcTop = mTop;

            bcTop = mTop + ht;

            middleTopCircle = new CirclePos(wt / 2 + mLeft, mTop);
            middleBottomCircle = new CirclePos(wt / 2 + mLeft, mTop + ht);
            middleLeftCircle = new CirclePos(mLeft, ht / 2 + mTop);
            middleRightCircle = new CirclePos(mLeft + wt, ht / 2 + mTop);
        }
    }


    /**
     * Holds the centre of a middle handle in screen coordinates; onDown reads its fields directly.
     */
    class CirclePos {

        float left, top;

        public CirclePos(float left, float top) {
            this.left = left;
            this.top = top;
        }

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }
    }


    /**
     * Lets the caller set or clear the active handle outside onDown; the value reaches the
     * listener only through onStart and onStop.
     */
    public void setTouchpoint(int touchpoint) {
        this.touchpoint = touchpoint;
    }

    public int getTouchpoint() {
        return touchpoint;
    }

    public Integer getRangeId() {
        return rangeId;
    }

    public void setRangeId(Integer rangeId) {
        this.rangeId = rangeId;
    }

    /**
     * Only replaces the string; the paints, touchability and widths that init chose for the old
     * type remain.
     */
    public void setSelectionBoxType(String selectionBoxType) {
        this.selectionBoxType = selectionBoxType;
    }

    /**
     * Builds a new instance through the constructor, so init runs again for the same type, then
     * copies the geometry and range. The circle, stroke, fill and header paints and the
     * middle-handle objects are shared by reference, so recolouring one box recolours the other.
     * Touchability, hidden handles, tag, visibility, state and touchpoint keep their constructor
     * values.
     */
    @Override
    public CustomSelectionBoxPreview clone() {

        CustomSelectionBoxPreview selectionBox = new CustomSelectionBoxPreview(this.context, this.selectionBoxType);

        selectionBox.selectionType = this.selectionType;
        selectionBox.selectionBoxListener = this.selectionBoxListener;
        selectionBox.rangeId = this.rangeId;
        selectionBox.mLeft = this.mLeft;
        selectionBox.mTop = this.mTop;
        selectionBox.wt = this.wt;
        selectionBox.ht = this.ht;
        selectionBox.tcLeft = this.tcLeft;
        selectionBox.tcTop = this.tcTop;
        selectionBox.bcLeft = this.bcLeft;
        selectionBox.bcTop = this.bcTop;
        selectionBox.circleTopPoint.x = this.circleTopPoint.x;
        selectionBox.circleTopPoint.y = this.circleTopPoint.y;
        selectionBox.circleBottomPoint.x = this.circleBottomPoint.x;
        selectionBox.circleBottomPoint.y = this.circleBottomPoint.y;
        selectionBox.radius = this.radius;
        selectionBox.middleTopCircle = this.middleTopCircle;
        selectionBox.middleBottomCircle = this.middleBottomCircle;
        selectionBox.middleLeftCircle = this.middleLeftCircle;
        selectionBox.middleRightCircle = this.middleRightCircle;
        selectionBox.circlePaint = this.circlePaint;
        selectionBox.paintStroke = this.paintStroke;
        selectionBox.fillSelection = this.fillSelection;
        selectionBox.selectedColumnHeaderPaint = this.selectedColumnHeaderPaint;
        selectionBox.selectedRowHeaderPaint = this.selectedRowHeaderPaint;
        selectionBox.startRow = this.startRow;
        selectionBox.endRow = this.endRow;
        selectionBox.startCol = this.startCol;
        selectionBox.endCol = this.endCol;
        selectionBox.xRect = this.xRect;
        selectionBox.xRectMax = this.xRectMax;
        selectionBox.yRectMax = this.yRectMax;
        selectionBox.yRect = this.yRect;
        return selectionBox;
    }
}
