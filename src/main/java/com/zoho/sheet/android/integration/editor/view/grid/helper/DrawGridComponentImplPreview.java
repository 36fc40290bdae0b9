/*
 * Draws the pieces of a spreadsheet grid onto an Android Canvas: cell fills, grid and border
 * lines, clipped or wrapped text, note markers, protection patterns, checkboxes, filter buttons,
 * conditional-format icon sets and selection boxes with their handles. The constructor builds the
 * paints and loads every drawable once, and each draw method then reuses these shared objects,
 * resetting bounds, colors or caller-supplied Paths on every call. drawIconSets maps a condition
 * name and index to a drawable, then either draws the vector directly or renders it through
 * getBitmap into a cached, size-keyed bitmap tinted with the cell's color. Public methods that
 * clip or rotate wrap their work in save/restore, so the caller's canvas state comes back
 * unchanged.
 */
package com.zoho.sheet.android.integration.editor.view.grid.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;

import java.util.HashMap;

/**
 * Instances carry mutable drawing state (paint colors, drawable bounds and alpha, the bitmap
 * cache), so one draw call leaves that state behind for the next.
 */
public class DrawGridComponentImplPreview implements DrawGridComponentPreview {

    /**
     * bgPaint is a fill paint whose color is overwritten on every drawBackgroundColor call, so it
     * holds no lasting color of its own.
     */
    private Paint bgPaint, borderPaint;
    private TextPaint zoomTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.LINEAR_TEXT_FLAG);
    private Paint zoomLayoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cache of icon-set bitmaps rendered by getBitmap, keyed by icon name plus pixel size; entries
     * are added for each new size and nothing shown here removes them.
     */
    HashMap<String,Bitmap> iconSetsBitmapMap = new HashMap<>();

    /**
     * Paint used only by drawLine for the plain grid lines; its color comes from the
     * header_divider resource in the constructor.
     */
    private Paint gridLinePaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Repeating-tile drawable built from the 10x10 bitmap of loadProtectedCellBitmap and stretched
     * over a locked cell's bounds by drawLockCell.
     */
    private BitmapDrawable protectedCell;
    private Drawable lockSheetlImg;

    private Drawable filterDownImg,filterWithArrowImg,checkBoxOnImg,checkBoxOffImg,selectAllImg;

    /**
     * Icon-set drawables, loaded once in initIconSets; getBitmap tells them apart by reference
     * identity, so these exact instances must be the ones passed to it.
     */
    private Drawable
            rectanglelIs,roundrectanglelIs,arrowIs,brokenHeartIs,cloudIs,diamondIs,dislikeIs,exclamationIs,filledHeartIs
            ,flagIs,halfHeartIs,halfPieIs,halfStarIs,quarterPieIs,rainIs,smileIs,sadIs,likeIs,threequarterPieIs,neutralIs
            ,pieIs,starIs,sunIs,tickIs,triangleIs,thunderIs,angryIs,wowIs,windIs,crossIs,heartIs;

    /**
     * Needs SpreadsheetHolderPreview to be ready, because the device density is read here; all
     * paints and drawables are created once and reused by every later draw call.
     */
    public DrawGridComponentImplPreview(Context context){
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Text size scales with screen density: at density 2 the zoom text is 40 px.
        zoomTextPaint.setTextSize(SpreadsheetHolderPreview.getInstance().getDeviceDensity() * 20);
        zoomTextPaint.setColor(Color.WHITE);
        zoomLayoutPaint.setStyle(Paint.Style.FILL);
        zoomLayoutPaint.setColor(Color.BLACK);
        // Alpha 100 of 255 turns the black fill into a translucent dark layer.
        zoomLayoutPaint.setAlpha(100);

        gridLinePaintStroke.setColor(ContextCompat.getColor(context,R.color.header_divider));
        // A 1.5 px stroke is kept at this fixed width regardless of density or zoom.
        gridLinePaintStroke.setStrokeWidth(1.5f);
        gridLinePaintStroke.setStyle(Paint.Style.STROKE);
        gridLinePaintStroke.setAntiAlias(true);

        // The tiny bitmap is wrapped in a BitmapDrawable with REPEAT tiling on both axes, so
        // drawing it over any rectangle produces a repeating pattern rather than one stretched
        // image.
        Bitmap protectedCellBitmap = loadProtectedCellBitmap();
        protectedCell = new BitmapDrawable(context.getResources(),protectedCellBitmap);
        protectedCell.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        lockSheetlImg = context.getResources().getDrawable(R.drawable.zs_ic_lock_sheet);

        checkBoxOnImg = context.getResources().getDrawable(R.drawable.zs_ic_check_on);
        checkBoxOffImg = context.getResources().getDrawable(R.drawable.zs_ic_check_off);
        filterDownImg = context.getResources().getDrawable(R.drawable.zs_ic_filter_down);
        filterWithArrowImg = context.getResources().getDrawable(R.drawable.zs_ic_filter_with_arrow);
        selectAllImg = context.getResources().getDrawable(R.drawable.zs_ic_select_all);

        // Icon-set drawables load last, after the paints and the other images.
        initIconSets(context);

    }


    /**
     * Loads every conditional-format icon drawable into its field; drawIconSets picks among these
     * fields and getBitmap compares against them by identity.
     */
    private void initIconSets(Context context){
        rectanglelIs = context.getResources().getDrawable(R.drawable.zs_ic_is_rectangle);
        roundrectanglelIs = context.getResources().getDrawable(R.drawable.zs_ic_is_roundedrect);
        arrowIs = context.getResources().getDrawable(R.drawable.zs_ic_is_arrow);
        crossIs = context.getResources().getDrawable(R.drawable.zs_ic_is_cross);
        flagIs = context.getResources().getDrawable(R.drawable.zs_ic_is_flag);
        likeIs = context.getResources().getDrawable(R.drawable.zs_ic_is_like);
        dislikeIs = context.getResources().getDrawable(R.drawable.zs_ic_is_dislike);
        pieIs = context.getResources().getDrawable(R.drawable.zs_ic_is_pie);
        halfPieIs = context.getResources().getDrawable(R.drawable.zs_ic_is_halfpie);
        quarterPieIs = context.getResources().getDrawable(R.drawable.zs_ic_is_quarterpie);
        threequarterPieIs = context.getResources().getDrawable(R.drawable.zs_ic_is_threequarterpie);
        thunderIs = context.getResources().getDrawable(R.drawable.zs_ic_is_thunder);
        windIs = context.getResources().getDrawable(R.drawable.zs_ic_is_wind);
        cloudIs = context.getResources().getDrawable(R.drawable.zs_ic_is_cloud);
        sunIs = context.getResources().getDrawable(R.drawable.zs_ic_is_sun);
        rainIs = context.getResources().getDrawable(R.drawable.zs_ic_is_rain);
        angryIs = context.getResources().getDrawable(R.drawable.zs_ic_is_angry);
        smileIs = context.getResources().getDrawable(R.drawable.zs_ic_is_smile);
        sadIs = context.getResources().getDrawable(R.drawable.zs_ic_is_sad);
        neutralIs = context.getResources().getDrawable(R.drawable.zs_ic_is_neutral);
        wowIs = context.getResources().getDrawable(R.drawable.zs_ic_is_wow);
        triangleIs = context.getResources().getDrawable(R.drawable.zs_ic_is_triangle);
        diamondIs = context.getResources().getDrawable(R.drawable.zs_ic_is_diamond);
        exclamationIs = context.getResources().getDrawable(R.drawable.zs_ic_is_exclamation);
        halfHeartIs = context.getResources().getDrawable(R.drawable.zs_ic_is_halfheart);
        halfStarIs = context.getResources().getDrawable(R.drawable.zs_ic_is_halfstar);
        starIs = context.getResources().getDrawable(R.drawable.zs_ic_is_star);
        tickIs = context.getResources().getDrawable(R.drawable.zs_ic_is_tick);
        heartIs = context.getResources().getDrawable(R.drawable.zs_ic_is_heart);
        brokenHeartIs = context.getResources().getDrawable(R.drawable.zs_ic_is_brokenheart);
        filledHeartIs = context.getResources().getDrawable(R.drawable.zs_ic_is_filledheart);

    }

    /**
     * Draws with the shared grid-line paint, unlike drawBorderLine, which takes the caller's
     * paint.
     */
    public void drawLine(Canvas c,float startX, float startY, float stopX, float stopY) {
        c.drawLine(startX, startY, stopX, stopY , gridLinePaintStroke);
    }

    /**
     * Each edge is rounded up to a whole pixel before filling, so two cells sharing an edge at
     * 50.3 both use 51 and leave neither a gap nor an overlap; for example left 10.2 and right
     * 50.7 become 11 and 51.
     */
    public void drawBackgroundColor(Canvas c, int color, float left, float top, float right, float bottom) {
        bgPaint.setColor(color);
        c.drawRect((int) Math.ceil(left),(int) Math.ceil(top),(int) Math.ceil(right),
                (int) Math.ceil(bottom),bgPaint);
    }


    /**
     * Edges are truncated to int, not rounded up as in drawBackgroundColor.
     */
    public void drawLockCell(Canvas c, float left, float top, float right, float bottom) {
        protectedCell.setBounds((int) left,(int) top,(int) right,(int) bottom);
        // Alpha 150 of 255 keeps the cell content under the pattern visible; the value persists on
        // the shared drawable between calls.
        protectedCell.setAlpha(150);
        protectedCell.draw(c);
    }

    /**
     * Centers the lock-sheet icon inside a width x height area starting at the canvas origin,
     * scaled by screen density.
     */
    public void drawLockSheet(Canvas c, int width, int height) {

        Rect sheetBgRect = new Rect(0, 0, width, height);

        int logo_height, logo_width;

        float density = SpreadsheetHolderPreview.getInstance().getDeviceDensity();
        // Tablets with density below 2 are treated as density 2 so the icon is not too small on a
        // large screen.
        if (SpreadsheetHolderPreview.getInstance().getApplicationContext().getResources().getBoolean(R.bool.isTablet) && density < 2) {
            density = 2;
        }

        // The drawable's minimum size is multiplied by density: a 24-unit-wide icon on a tablet at
        // density 1.5 becomes 24 * 2 = 48 px.
        logo_height = (int) (lockSheetlImg.getMinimumHeight() * density);
        logo_width = (int) (lockSheetlImg.getMinimumWidth() * density);
        // Half the logo size is subtracted from the center; with width 1000 and logo width 48,
        // left is 500 - 24 = 476.
        int left = sheetBgRect.centerX() - logo_width / 2;
        int top = sheetBgRect.centerY() - logo_height / 2;
        lockSheetlImg.setBounds(left, top, left+logo_width, top+logo_height);
        lockSheetlImg.setAlpha(150);
        lockSheetlImg.draw(c);
    }

    // Draws the note marker triangle in the top-right corner of the cell
    public void drawNotePath(Canvas c, Paint paint,Path path,float left,float top,float right,float bottom) {
        // The triangle's legs are 45 percent of the shorter cell side: a 100 x 40 cell gives 45
        // and 18, so the marker is 18 px.
        float sizeRatio = 0.45F;
        float markerWidth = (right - left) * sizeRatio;
        float markerHeight = (bottom - top) * sizeRatio;
        float markerSize = markerWidth > markerHeight ? markerHeight : markerWidth;
        float markerLeft = right - markerSize;
        float markerBottom = top + markerSize;
        // The contour runs from the top edge at markerLeft to the right edge at markerBottom, then
        // up to the top-right corner and back, giving a right triangle filling the corner.
        path.moveTo(markerLeft, top);
        path.lineTo(right, markerBottom);
        path.lineTo(right, top);
        path.lineTo(markerLeft, top);
        c.drawPath(path, paint);
        // Resetting leaves the caller's Path empty for its next use; anything already in the Path
        // on entry would be drawn along with the marker.
        path.reset();
    }

    public void drawBorderLine(Canvas c, float startX, float startY, float stopX, float stopY, Paint paint) {
        c.drawLine(startX, startY, stopX, stopY, paint);
    }

    /**
     * Draws a single segment as a Path so that a dash effect on the paint applies along it; the
     * Path is reset afterwards so it can be reused.
     */
    public void drawDashedBorderLine(Canvas c,Path borderPath, float startX, float startY, float stopX, float stopY, Paint paint) {
        borderPath.moveTo(startX, startY);
        borderPath.lineTo(stopX, stopY);
        c.drawPath(borderPath, paint);
        borderPath.reset();
    }

    /**
     * When clip is true, the text is drawn under a temporary clip to the cell rectangle and the
     * canvas is restored right after; otherwise it can spill past the bounds.
     */
    public void drawText(Canvas c, boolean clip,String content,Paint paint, float x, float y, float left, float top, float right, float bottom){
        if (clip) {
            c.save();
            c.clipRect(left, top, right, bottom);
            c.drawText(content, x, y, paint);
            c.restore();
        } else {
            c.drawText(content, x, y, paint);
        }
    }

    /**
     * Centers a square checkbox image in the cell and clips to the cell so the image never draws
     * outside it.
     */
    public void drawCheckBox(Canvas c, String content,float cellZoomFactor, float left, float top, float right, float bottom){
        c.save();
        c.clipRect(left, top, right, bottom);
        int cX = (int) (((left + right)) / 2);
        int cY = (int) (((top + bottom)) / 2);
        // The base size is truncated before density is applied: zoom 1.1 gives (int) 16.5 = 16,
        // and at density 2 the box spans 16 * 2 = 32 px, 16 px each side of the center.
        int size = (int) (15 * cellZoomFactor);
        // Only the text TRUE, in any letter case, shows the checked image; any other content,
        // including null, shows the unchecked one.
        if ("TRUE".equalsIgnoreCase(content)){
            checkBoxOnImg.setBounds((int)(cX - size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()/2),
                    (int)(cY - size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()/2),
                    (int)(cX + size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()/2),
                    (int)(cY + size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()/2));
            checkBoxOnImg.draw(c);
        }
        else {
            checkBoxOffImg.setBounds((int)(cX - size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()/2),
                    (int)(cY - size * SpreadsheetHolderPreview.getInstance().getDeviceDensity() /2),
                    (int)(cX + size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()/2),
                    (int)(cY + size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()/2));
            checkBoxOffImg.draw(c);
        }
        c.restore();
    }

    /**
     * Places a square filter icon flush with the cell's bottom-right corner; at zoom 1 and density
     * 3 it covers the last 45 x 45 px of the cell.
     */
    public void drawFilterImg(Canvas c, String content,float cellZoomFactor ,float left, float top, float right, float bottom){
        c.save();
        c.clipRect(left, top, right, bottom);
        int size = (int) (15 * cellZoomFactor);
        // TRUE in any case selects the image with an arrow; anything else, null included, selects
        // the plain down icon.
        if ("TRUE".equalsIgnoreCase(content)){
            filterWithArrowImg.setBounds((int)(right - size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()),
                    (int)(bottom - size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()),
                    (int)(right),
                    (int)(bottom));
            filterWithArrowImg.draw(c);
        } else {
            filterDownImg.setBounds((int)(right - size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()),
                    (int)(bottom - size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()),
                    (int)(right),
                    (int)(bottom));
            filterDownImg.draw(c);
        }
        c.restore();
    }


    /**
     * The clip is set before translate, so left, top, right and bottom are in untranslated canvas
     * coordinates while deltaLeft and deltaTop move only the layout's origin.
     */
    public void drawWrapText(Canvas c,StaticLayout staticLayout,float left,float top,float right,float bottom,float deltaLeft,float deltaTop,boolean hasToClip){
        c.save();
        if (hasToClip) {
            c.clipRect(left, top, right, bottom);
        }
        c.translate(deltaLeft, deltaTop);
        staticLayout.draw(c);
        c.restore();
    }

    /**
     * Draws the select-all icon inside the width x height corner area, inset 5 px from its bottom
     * and right edges.
     */
    public void drawSelectAllImg(Canvas c,int width, int height, float cellZoomFactor){
        c.save();
        c.clipRect(0,0,width,height);
        int right = width - 5;
        int bottom = height - 5;
        // Size is 20 scaled by zoom and then by density: zoom 1 at density 2 gives a 40 px square
        // ending at (width - 5, height - 5).
        int size = (int) (20 * cellZoomFactor);
        selectAllImg.setBounds((int)(right - size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()),
                (int)(bottom - size * SpreadsheetHolderPreview.getInstance().getDeviceDensity()),
                right,
                bottom);
        selectAllImg.draw(c);
        c.restore();
    }


    /**
     * Clip and rotation are set inside a save/restore pair, so rotations applied by the helpers
     * are undone at the end; a null conditionName draws nothing.
     */
    public void drawIconSets(Canvas c,String conditionName,String iconColor,float rotateAngle,float size,float left,float top,float right, float bottom){
        c.save();
        c.clipRect(left,top,right,bottom);
        if (conditionName != null){
            // The number after the first underscore is the icon index, so a name ending in _2
            // yields index 2; a name with no underscore or a non-numeric part throws instead of
            // drawing.
            int iconIndex = Integer.parseInt(conditionName.split("_")[1]);
            Drawable icon = null;
            Drawable iconBitmap = null;
            // Names are tested with contains in this order and the first match wins, so a name
            // containing Arrows always takes the arrow icon.
            if (conditionName.contains("Arrows")) {
                iconBitmap = arrowIs;
            } else if (conditionName.contains("3Triangle")) {
                if (iconIndex == 0 || iconIndex == 2) {
                    iconBitmap = triangleIs;
                } else if (iconIndex == 1) {
                    iconBitmap = rectanglelIs;
                }
            } else if (conditionName.contains("5TrafficLights")) {
                iconBitmap = pieIs;
            } else if (conditionName.contains("3TrafficLights")) {
                // Traffic-light icons are drawn right here, leaving both icon variables null so
                // nothing else is drawn for this name.
                drawTrafficIconSetsUsingBitmap(c,
                        conditionName,
                        iconColor,
                        rotateAngle,
                        size,
                        left,
                        right,
                        top,
                        bottom);
            } else if (conditionName.contains("3Signs")) {
                if (iconIndex == 0) {
                    iconBitmap = diamondIs;
                } else if (iconIndex == 1) {
                    iconBitmap = triangleIs;
                }
            } else if (conditionName.contains("RedToBlack")) {
                iconBitmap = pieIs;
            } else if (conditionName.contains("2Likes")) {
                if (iconIndex == 0) {
                    icon = dislikeIs;
                } else {
                    icon = likeIs;
                }
            } else if (conditionName.contains("2Love")) {
                if (iconIndex == 0) {
                    icon = filledHeartIs;
                } else {
                    icon = brokenHeartIs;
                }
            } else if (conditionName.contains("3Flags")) {
                iconBitmap = flagIs;
            } else if (conditionName.contains("Smileys")) {
                if (iconIndex == 0) {
                    icon = angryIs;
                } else if (iconIndex == 1) {
                    icon = sadIs;
                } else if (iconIndex == 2) {
                    icon = neutralIs;
                } else if (iconIndex == 3) {
                    icon = smileIs;
                } else if (iconIndex == 4) {
                    icon = wowIs;
                }
            } else if (conditionName.contains("3Symbols")) {
                // The symbols set is also drawn immediately as a tinted circle with a white symbol
                // on it; an index other than 0, 1 or 2 draws nothing.
                if (iconIndex == 0) {
                    drawSymbolsIconSetsUsingBitmap(c,
                            iconColor,
                            rotateAngle,
                            size,
                            left,
                            right,
                            top,
                            bottom,
                            crossIs);
                } else if (iconIndex == 1) {
                    drawSymbolsIconSetsUsingBitmap(c,
                            iconColor,
                            rotateAngle,
                            size,
                            left,
                            right,
                            top,
                            bottom,
                            exclamationIs);
                } else if (iconIndex == 2) {
                    drawSymbolsIconSetsUsingBitmap(c,
                            iconColor,
                            rotateAngle,
                            size,
                            left,
                            right,
                            top,
                            bottom,
                            tickIs);
                }
            } else if (conditionName.contains("2Indicators")) {
                if (iconIndex == 0) {
                    iconBitmap = crossIs;
                } else if (iconIndex == 1) {
                    iconBitmap = tickIs;
                }
            } else if (conditionName.contains("3HeartRating")) {
                if (iconIndex == 0 || iconIndex == 2) {
                    icon = heartIs;
                } else if (iconIndex == 1) {
                    icon = halfHeartIs;
                }
            } else if (conditionName.contains("3Heart")) {
                if (iconIndex == 0) {
                    icon = filledHeartIs;
                } else if (iconIndex == 1) {
                    icon = halfHeartIs;
                } else if (iconIndex == 2) {
                    icon = heartIs;
                }
            } else if (conditionName.contains("5Quarters")) {
                if (iconIndex == 0) {
                    icon = pieIs;
                } else if (iconIndex == 1) {
                    icon = quarterPieIs;
                } else if (iconIndex == 2) {
                    icon = halfPieIs;
                } else if (iconIndex == 3) {
                    icon = threequarterPieIs;
                } else if (iconIndex == 4) {
                    // Index 4 uses the bitmap path, so the full circle is tinted with iconColor,
                    // while indexes 0 to 3 draw their vectors in their own colors.
                    iconBitmap = pieIs;
                }
            } else if (conditionName.contains("3Stars")) {
                if (iconIndex == 0) {
                    icon = starIs;
                } else if (iconIndex == 1) {
                    icon = halfStarIs;
                } else if (iconIndex == 2) {
                    // As with 5Quarters, only this index is tinted; the other star indexes keep
                    // the vector's colors.
                    iconBitmap = starIs;
                }
            } else if (conditionName.contains("5Weather")) {
                if (iconIndex == 0) {
                    icon = rainIs;
                } else if (iconIndex == 1) {
                    icon = thunderIs;
                } else if (iconIndex == 2) {
                    icon = windIs;
                } else if (iconIndex == 3) {
                    icon = cloudIs;
                } else if (iconIndex == 4) {
                    icon = sunIs;
                }
            }

            // A tinted bitmap choice wins over an untinted vector; when the name or index matched
            // nothing both are null and only the clip is applied.
            if (iconBitmap != null) {
                drawIconSetsUsingBitmap(c,
                        iconColor,
                        rotateAngle,
                        size,
                        left,
                        right,
                        top,
                        bottom,
                        iconBitmap);
            } else if (icon != null) {
                drawIconSetsUsingSVG(c,
                        iconColor,
                        rotateAngle,
                        size,
                        left,
                        right,
                        top,
                        bottom,
                        icon);
            }
        }
        c.restore();
    }

    /**
     * Draws nothing unless the box view is VISIBLE; the top, left and isEditMode arguments do not
     * affect the result.
     */
    public void drawSelectionBox(CustomSelectionBoxPreview customSelectionBox, Canvas c, float extraWidth, float top, float left, boolean isEditMode){
        if (customSelectionBox.getVisibility() == View.VISIBLE) {

            // The exact, case-sensitive type UserPresenceEditSelection is the only type that skips
            // the rectangle; every other type gets it before its own extras.
            if (!customSelectionBox.getSelectionBoxType().equals("UserPresenceEditSelection")) {
                drawSelectionRect(customSelectionBox, c, extraWidth);
            }

            if (customSelectionBox.getSelectionBoxType().equalsIgnoreCase("CopyPaste")) {
                c.drawPath(customSelectionBox.getCopyPasteSelectionPath(), customSelectionBox.getPaintStroke());
            } else if (customSelectionBox.getSelectionBoxType().equalsIgnoreCase("fill_series")) {
                // Handles appear only when both height and width exceed the threshold derived from
                // extraWidth and handles are not hidden, keeping them off boxes too small to hold
                // them.
                if (customSelectionBox.getHt() > GridUtilsPreview.multiplyFactor(1F, extraWidth) && customSelectionBox.getWt() > GridUtilsPreview.multiplyFactor(1F, extraWidth) && !customSelectionBox.isHideHandles()) {
                    drawFillSeriesSelectionCircle(customSelectionBox, c);
                }
            } else if (customSelectionBox.getSelectionBoxType().equalsIgnoreCase("Selection") || customSelectionBox.getSelectionBoxType().equalsIgnoreCase("FormulaSelection")) {
                if (customSelectionBox.getHt() > GridUtilsPreview.multiplyFactor(1F, extraWidth) && customSelectionBox.getWt() > GridUtilsPreview.multiplyFactor(1F, extraWidth) && !customSelectionBox.isHideHandles()) {
                    drawSelectionCircle(customSelectionBox, c);
                }
            }
        }
    }

    /**
     * The path is drawn first, so the rectangle's stroke and fill paint over it.
     */
    public void drawCopyPasteSelection(CustomSelectionBoxPreview customSelectionBox, Canvas c, float extraWidth) {
        c.drawPath(customSelectionBox.getCopyPasteSelectionPath(), customSelectionBox.getPaintStroke());
        drawSelectionRect(customSelectionBox, c, extraWidth);
    }

    /**
     * Paints in three passes: the outer stroke, an optional inner white stroke, then the fill
     * paint over the whole box, which is last and so lies on top of both strokes.
     */
    public void drawSelectionRect(CustomSelectionBoxPreview customSelectionBox, Canvas c, float extraWidth) {

        c.drawRect(customSelectionBox.getmLeft(), customSelectionBox.getmTop(), customSelectionBox.getmLeft()+customSelectionBox.getWt(), customSelectionBox.getmTop()+customSelectionBox.getHt(), customSelectionBox.getPaintStroke());

        // The white inner outline is inset by the stroke width on every side; with a 3 px stroke
        // on a box at (10, 10) sized 100 x 50, it spans (13, 13) to (107, 57).
        if (customSelectionBox.getHt() > GridUtilsPreview.multiplyFactor(1F, extraWidth) && customSelectionBox.getWt() > GridUtilsPreview.multiplyFactor(1F, extraWidth) && !customSelectionBox.isHideHandles()) {
            float strokeWidth = customSelectionBox.getPaintStroke().getStrokeWidth();
            c.drawRect((customSelectionBox.getmLeft() + strokeWidth),
                    (customSelectionBox.getmTop() + strokeWidth),
                    (customSelectionBox.getmLeft() + customSelectionBox.getWt() - strokeWidth),
                    (customSelectionBox.getmTop() + customSelectionBox.getHt() - strokeWidth),
                    customSelectionBox.getWhitePaintStroke());
        }

        c.drawRect(customSelectionBox.getmLeft(),
                customSelectionBox.getmTop(),
                customSelectionBox.getmLeft() + customSelectionBox.getWt(),
                customSelectionBox.getmTop() + customSelectionBox.getHt(),
                customSelectionBox.getFillSelection());
    }

    /**
     * Draws circular fill-series handles with triangles on the middles of the box edges; both
     * pairs share radius innerCircleRadius + 5 and the box's triangle Path.
     */
    private void drawFillSeriesSelectionCircle(CustomSelectionBoxPreview customSelectionBox,Canvas c) {

        // A selection type of 1 skips the left and right pair and 2 skips the top and bottom pair;
        // any other value draws all four handles.
        if (customSelectionBox.getSelectionType() != 1) {
            c.drawCircle(customSelectionBox.getMiddleLeftCircleLeftPos(),customSelectionBox.getMiddleLeftCircleTopPos(),customSelectionBox.getInnerCircleRadius() + 5,customSelectionBox.getCirclePaint());
            c.drawCircle(customSelectionBox.getMiddleRightCircleLeftPos(),customSelectionBox.getMiddleRightCircleTopPos(),customSelectionBox.getInnerCircleRadius() + 5,customSelectionBox.getCirclePaint());

            GridUtilsPreview.drawFilledTriangle(c, customSelectionBox.getWhitePaint(), customSelectionBox.getTrianglePath(), customSelectionBox.getMiddleLeftCircleLeftPos(), customSelectionBox.getMiddleLeftCircleTopPos(), customSelectionBox.getInnerCircleRadius() + 5, 7);
            GridUtilsPreview.drawFilledTriangle(c, customSelectionBox.getWhitePaint(), customSelectionBox.getTrianglePath(), customSelectionBox.getMiddleRightCircleLeftPos(), customSelectionBox.getMiddleRightCircleTopPos(), customSelectionBox.getInnerCircleRadius() + 5, 3);

        }

        if (customSelectionBox.getSelectionType() != 2) {
            c.drawCircle(customSelectionBox.getMiddleTopCircleLeftPos(),customSelectionBox.getMiddleTopCircleTopPos(),customSelectionBox.getInnerCircleRadius() + 5,customSelectionBox.getCirclePaint());
            c.drawCircle(customSelectionBox.getMiddleBottomCircleLeftPos(),customSelectionBox.getMiddleBottomCircleTopPos(),customSelectionBox.getInnerCircleRadius() + 5,customSelectionBox.getCirclePaint());

            GridUtilsPreview.drawFilledTriangle(c, customSelectionBox.getWhitePaint(), customSelectionBox.getTrianglePath(), customSelectionBox.getMiddleTopCircleLeftPos(), customSelectionBox.getMiddleTopCircleTopPos(), customSelectionBox.getInnerCircleRadius() + 5, 1);
            GridUtilsPreview.drawFilledTriangle(c, customSelectionBox.getWhitePaint(), customSelectionBox.getTrianglePath(), customSelectionBox.getMiddleBottomCircleLeftPos(), customSelectionBox.getMiddleBottomCircleTopPos(), customSelectionBox.getInnerCircleRadius() + 5, 5);
        }

        // The shared triangle Path is reset after all triangles are drawn so the next call starts
        // from an empty path.
        customSelectionBox.getTrianglePath().reset();
    }

    /**
     * The focus halo is drawn first so the handle circles sit on top of it.
     */
    private void drawSelectionCircle(CustomSelectionBoxPreview customSelectionBox, Canvas c) {
        drawFocusedCircleBg(c,customSelectionBox);

        c.drawCircle(customSelectionBox.getCircleTopPoint().x, customSelectionBox.getCircleTopPoint().y, customSelectionBox.getCircleRadius(), customSelectionBox.getCirclePaint());
        // Three stacked circles shrink by one density step each: radius 20 at density 2 gives 20,
        // 18 and 16, leaving a white ring between two rings of the circle paint.
        c.drawCircle(customSelectionBox.getCircleTopPoint().x, customSelectionBox.getCircleTopPoint().y, customSelectionBox.getCircleRadius() - SpreadsheetHolderPreview.getInstance().getDeviceDensity(), customSelectionBox.getWhiteCirclePaint());
        c.drawCircle(customSelectionBox.getCircleTopPoint().x, customSelectionBox.getCircleTopPoint().y, customSelectionBox.getCircleRadius() - 2 * SpreadsheetHolderPreview.getInstance().getDeviceDensity(), customSelectionBox.getCirclePaint());

        c.drawCircle(customSelectionBox.getCircleBottomPoint().x, customSelectionBox.getCircleBottomPoint().y, customSelectionBox.getCircleRadius(), customSelectionBox.getCirclePaint());
        c.drawCircle(customSelectionBox.getCircleBottomPoint().x, customSelectionBox.getCircleBottomPoint().y, customSelectionBox.getCircleRadius() - SpreadsheetHolderPreview.getInstance().getDeviceDensity(), customSelectionBox.getWhiteCirclePaint());
        c.drawCircle(customSelectionBox.getCircleBottomPoint().x, customSelectionBox.getCircleBottomPoint().y, customSelectionBox.getCircleRadius() - 2 * SpreadsheetHolderPreview.getInstance().getDeviceDensity(), customSelectionBox.getCirclePaint());
    }

    /**
     * Only state 2 draws a halo, and only for touch point 0 (top handle) or 4 (bottom handle); any
     * other combination draws nothing.
     */
    private void drawFocusedCircleBg(Canvas c,CustomSelectionBoxPreview customSelectionBox) {
        if (customSelectionBox.getState() == 2) {
            if (customSelectionBox.getTouchpoint() == 0) {
                c.drawCircle(customSelectionBox.getCircleTopPoint().x, customSelectionBox.getCircleTopPoint().y, customSelectionBox.getFocusedCircleRadius(), customSelectionBox.getFocusedCirclePaint());
            } else if (customSelectionBox.getTouchpoint() == 4) {
                c.drawCircle(customSelectionBox.getCircleBottomPoint().x, customSelectionBox.getCircleBottomPoint().y, customSelectionBox.getFocusedCircleRadius(), customSelectionBox.getFocusedCirclePaint());
            }
        }
    }

    /**
     * Fits the vector into a size x size square at (left, top) in the drawable's own colors;
     * iconColor, right and bottom do not affect placement.
     */
    private void drawIconSetsUsingSVG(Canvas c,String iconColor,float rotateAngle,float size,float left,float right,float top, float bottom,Drawable icon){

        Rect dstRect = new Rect((int) left,(int) top, (int) (left+size),(int) (top+size));
        // Rotates about the square's center: left 100, top 50, size 20 pivots at (110, 60); the
        // rotation is undone by the restore in drawIconSets.
        c.rotate(rotateAngle,dstRect.left+dstRect.width()/2,dstRect.top+dstRect.height()/2);
        icon.setBounds(dstRect);
        icon.draw(c);

    }

    /**
     * Renders the vector through the size-keyed bitmap cache and tints it with iconColor, rotated
     * about the center of the size x size square.
     */
    private void drawIconSetsUsingBitmap(Canvas c,String iconColor,float rotateAngle,float size,float left,float right,float top, float bottom,Drawable icon){

        // The drawable must be a VectorDrawable, because getBitmap takes that type.
        Bitmap bitmap = getBitmap((VectorDrawable) icon,(int) size);

        Rect dstRect = new Rect((int) left,(int) top, (int) (left+size),(int) (size+top));
        c.rotate(rotateAngle,dstRect.left+dstRect.width()/2,dstRect.top+dstRect.height()/2);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        // SRC_IN with the parsed color replaces every visible pixel's color while keeping the
        // bitmap's alpha, so the icon becomes a single-color silhouette.
        paint.setColorFilter(new PorterDuffColorFilter(GridUtilsPreview.parseColor(iconColor), PorterDuff.Mode.SRC_IN));

        c.drawBitmap(bitmap,left,top,paint);

    }

    /**
     * Draws the rounded-rectangle background in its own colors, then a tinted circle 10 px
     * smaller, inset 5 px so it sits centered: size 30 gives a 20 px circle at (left + 5, top +
     * 5).
     */
    private void drawTrafficIconSetsUsingBitmap(Canvas c,String conditionName,String iconColor,float rotateAngle,float size,float left,float right,float top, float bottom){

        Bitmap horizontalBitmap = getBitmap((VectorDrawable) roundrectanglelIs,(int) size);
        Bitmap circleBitmap = getBitmap((VectorDrawable) pieIs,(int) size - 10);

        Rect dstRect = new Rect((int) left,(int) top, (int) (left+size),(int) (top+size));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        c.drawBitmap(horizontalBitmap,dstRect.left,dstRect.top,paint);
        dstRect = new Rect(dstRect.left+5,dstRect.top+5,dstRect.right-5,dstRect.bottom-5);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        // SRC_ATOP applies the color only where the circle bitmap has pixels, keeping its shape.
        paint.setColorFilter(new PorterDuffColorFilter(GridUtilsPreview.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP));
        c.drawBitmap(circleBitmap,dstRect.left,dstRect.top,paint);

    }

    /**
     * Builds a symbol icon from a size-pixel circle tinted with iconColor and a white symbol 10 px
     * smaller, inset 5 px so it is centered on the circle.
     */
    private void drawSymbolsIconSetsUsingBitmap(Canvas c,String iconColor,float rotateAngle,float size,float left,float right,float top, float bottom,Drawable icon){

        Bitmap circleBitmap = getBitmap((VectorDrawable) pieIs,(int) (size));
        Bitmap symbolBitmap = getBitmap((VectorDrawable) icon,(int) size - 10);

        Rect dstRect = new Rect((int) left,(int) top, (int) (left+size),(int) (top+size));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(GridUtilsPreview.parseColor(iconColor), PorterDuff.Mode.SRC_IN));

        c.drawBitmap(circleBitmap,dstRect.left,dstRect.top,paint);
        dstRect = new Rect(dstRect.left+5,dstRect.top+5,dstRect.right-5,dstRect.bottom-5);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        // Painting the symbol white with SRC_IN makes it stand out against the tinted circle.
        paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));

        c.drawBitmap(symbolBitmap,dstRect.left,dstRect.top,paint);

    }


    /**
     * Each icon is rasterized once for a given pixel size and reused: the key is a name picked by
     * identity plus the size, so pieIs at 40 px is cached as zs_circle_40.
     */
    private Bitmap getBitmap(VectorDrawable icon,int size){
        String iconName;
        Bitmap iconBitmap;

        // Any drawable not listed below, including the smiley, weather and heart vectors, falls
        // through to the arrow name and would share the arrow's cache entries.
        if (icon == pieIs){
            iconName = "zs_circle";
        } else if (icon == flagIs){
            iconName = "flag";
        } else if (icon == starIs){
            iconName = "star";
        } else if (icon == triangleIs){
            iconName = "triangle";
        } else if (icon == crossIs){
            iconName = "cross";
        } else if (icon == tickIs){
            iconName = "tick";
        } else if (icon == rectanglelIs){
            iconName = "zs_rectangle";
        } else if (icon == diamondIs){
            iconName = "diamond";
        } else if (icon == roundrectanglelIs){
            iconName = "roundrectangle";
        } else if (icon == exclamationIs){
            iconName = "exclamation";
        } else {
            iconName = "arrow";
        }


        iconName = iconName + "_" + size;

        // A cached bitmap is returned as is, so the icon is drawn only on the first request for
        // that name and size.
        if (iconSetsBitmapMap.containsKey(iconName)){
            iconBitmap = iconSetsBitmapMap.get(iconName);
        }
        else {

            // The plain rectangle icon gets a bitmap one third as tall as it is wide, so size 30
            // gives 30 x 10; every other icon is square.
            if (icon == rectanglelIs){
                iconBitmap = Bitmap.createBitmap(size, size/3, Bitmap.Config.ARGB_8888);
            }
            else {
                iconBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(iconBitmap);
            // The drawable's bounds are set to the new bitmap's full size, which scales the vector
            // to fill it; this changes the shared drawable's bounds too.
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
            iconSetsBitmapMap.put(iconName,iconBitmap);

        }

        return iconBitmap;

    }


    /**
     * Builds the 10 x 10 tile used by the locked-cell pattern: a light gray square with a white
     * outline, which repeats into a grid when tiled.
     */
    private Bitmap loadProtectedCellBitmap(){

        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.LTGRAY);

        // ARGB_8888 gives a full-color bitmap with an alpha channel.
        Bitmap bgBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bgBitmap);

        bitmapCanvas.drawRect(0,0,10,10,bgPaint);

        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.WHITE);

        // With the default stroke width of 0 this draws a one-pixel white outline along the tile's
        // edges, so neighboring tiles form white grid lines.
        bitmapCanvas.drawRect(0, 0, 9, 9, bgPaint);

        return bgBitmap;

    }
}
