/*
 * Static helpers for the spreadsheet grid preview: turning column indexes into letters, parsing
 * CSS-style colour strings, drawing small triangles and dash effects, converting between screen
 * pixels and sheet units, and styling the cell input field. The main data path is getScrollRanges.
 * It takes each pane from getSheetBoundaryList, splits its rows and columns around hidden ones,
 * and turns each visible block into a JSON request object through getBoundary, storing what it
 * asked for as the sheet's last-updated viewport. closeSpreadsheet clears a workbook's
 * per-document state and, for non-remote workbooks, posts a quit request through quitCollab.
 * multiplyFactor, divideFactor and the scroll helpers built on them read device density from the
 * SpreadsheetHolderPreview singleton.
 */
package com.zoho.sheet.android.integration.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.doclisting.share.CollaboratorHolderPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.CachedViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.ViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.userAction.CloseDocumentActionPreview;
import com.zoho.sheet.android.integration.editor.userAction.PreFetchDataActionPreview;
import com.zoho.sheet.android.integration.editor.view.grid.FreezeCellsInfoPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridUtilsPreview {
    /**
     * JSON key that getBoundary uses to carry the conditional-format missed cells of a block,
     * serialised as a string.
     */
    private static final String CONDITIONAL_FORMAT_MISSED_CELLS_PARAM = "cfMissed";

    /**
     * Turns a zero-based column index into its letters, bijective base 26, so 0 gives "A", 25
     * gives "Z" and 26 gives "AA". Digits are collected least significant first and reversed at
     * the end.
     */
    public static String getColumnReference(int number) {
        int int1,int2;
        int1 = number/26;
        int2 = number%26;
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        // Each pass writes the current low digit and carries the quotient down, minus one, because
        // the scheme has no zero digit. For 27, int1=1 and int2=1: the loop writes 'B', then int2
        // becomes 0, and the final append writes 'A', so "BA" reverses to "AB". For 702 the three
        // passes give "AAA".
        while(int1!= 0){
            sb.append(int2+65 ==65 ? 'A' : (char)(int2+65));
            int2 = (int1)%26;
            int1 = int1/26;
            int2 = int2 -1;
        }

        // Writes the most significant digit, which is the only digit when number is below 26.
        sb.append( int2+65 ==65 ? 'A' : (char)(int2+65));

        for(int i=sb.length()-1;i>=0;i--){
            sb2.append(sb.charAt(i));
        }

        return sb2.toString();
    }

    /**
     * Treats null, the empty string and the literal text "null" as no content. The rest of the
     * file uses it to fall back to defaults.
     */
    public static boolean checkForContent(String content) {
        if(content == null || content.equals("") || content.equals("null")){
            return false;
        }
        return true;
    }

    /**
     * Maps the range's row and column flags to a selection code: 4 when both are set, 1 for row
     * only, 2 for column only, 0 otherwise.
     */
    public static int getSelectionType(RangePreview rangePreview) {
        boolean isRow = rangePreview.isRow();
        boolean isCol = rangePreview.isCol();
        if (isRow && isCol) {
            return 4;
        } else if (isRow) {
            return 1;
        } else if (isCol) {
            return 2;
        }
        return 0;
    }

    /**
     * Draws an equilateral-style triangle centred near (x, y) whose direction is chosen by align.
     * Only 5, 1, 7 and 3 draw anything. The contour is added to the caller's path, so the caller
     * must reset the path between calls.
     */
    public static void drawFilledTriangle(Canvas canvas, Paint paint, Path path, float x, float y, float scaleHt,int align) {
        float div_x = 5, div_y = 5;
        float apexX = -1,apexY = -1,startX = -1,startY = -1,endX = -1,endY = -1;
        // w is the triangle's base width, scaleHt times the square root of 3. Each vertex is then
        // pulled inward by 5 px (div_x, div_y). For case 1 with x=100, y=100 and scaleHt=20, w is
        // about 34.64, the apex is at (100, 85) and the base runs from about (87.68, 105) to
        // (112.32, 105).
        Double w = scaleHt* Math.sqrt(3);
        switch (align){
            // apex pointing down
            case 5:
                apexX = x;
                apexY = y + scaleHt -div_y;
                startX = x - w.floatValue()/2 + div_x;
                startY = y - scaleHt / 2 + div_y;
                endX = x + w.floatValue()/2 - div_x;
                endY = startY;
                break;

            // apex pointing up
            case 1:
                apexX = x;
                apexY = y - scaleHt + div_y;
                startX = x - w.floatValue()/2 + div_x;
                startY = y + scaleHt / 2 - div_y;
                endX = x + w.floatValue()/2 - div_x;
                endY = startY;
                break;

            // apex pointing left
            case 7:
                apexX = x - scaleHt + div_x;
                apexY = y;
                startX = x + scaleHt/2 - div_x;
                startY = y - w.floatValue() / 2 + div_y;
                endX = startX;
                endY = y + w.floatValue() / 2 - div_y;
                break;

            // apex pointing right
            case 3:
                apexX = x + scaleHt -div_x;
                apexY = y;
                startX = x - scaleHt / 2 + div_x;
                startY = y - w.floatValue() / 2 + div_y;
                endX = startX;
                endY = y + w.floatValue()/2 -div_y;
        }
        // apexX keeps -1 for any unknown align, which skips drawing. It also skips drawing when
        // the computed apex lies left of x=0.
        if(apexX >= 0) {
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(apexX, apexY);
            path.lineTo(startX, startY);
            path.lineTo(endX, endY);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * On and off intervals of 5 px each, starting at phase 0. The two helpers below use 10 and 20
     * px.
     */
    public static DashPathEffect getDottedDashPathEffect() {
        return new DashPathEffect(new float[]{5, 5}, 0);
    }

    public static DashPathEffect getSmallDashPathEffect() {
        return new DashPathEffect(new float[]{10, 10}, 0);
    }

    public static DashPathEffect getDashPathEffect() {
        return new DashPathEffect(new float[]{20, 20}, 0);
    }

    /**
     * Parses "rgb(r, g, b)" into a packed colour int, and returns white when the text does not
     * match the whole pattern.
     */
    public static int parseRGB(String rgb) {

        // Spaces are allowed after "rgb", inside the parentheses and after commas, but not before
        // a comma. Each channel is one or more digits.
        Pattern pattern = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)");
        Matcher matcher = pattern.matcher(rgb);
        if(matcher.matches()) {
            int r = Integer.valueOf(matcher.group(1));
            int g = Integer.valueOf(matcher.group(2));
            int b = Integer.valueOf(matcher.group(3));

        return Color.rgb(r, g, b);
        }
        return Color.WHITE;
    }
    /**
     * Parses "rgba(r, g, b, a)" and returns white on no match. The alpha group accepts 0 followed
     * by one decimal digit, or 1 followed by one character and 0.
     */
    public static int parseRGBA(String rgb) {

        Pattern pattern = Pattern.compile("rgba *\\( *([0-9]+), *([0-9]+), *([0-9]+), *(([0][.][0-9])|([1].[0])) *\\)");
        Matcher matcher = pattern.matcher(rgb);
        if(matcher.matches()) {
            int r = Integer.valueOf(matcher.group(1));
            int g = Integer.valueOf(matcher.group(2));
            int b = Integer.valueOf(matcher.group(3));
            float alpha = Float.valueOf(matcher.group(4));
        // Alpha is scaled to 0-255 with rounding. An alpha of 0.5 gives (int)(127.5 + 0.5) = 128.
        return Color.argb((int) ((255 * alpha) + 0.5f), r, g, b);
        }
        return Color.WHITE;
    }

    /**
     * Builds a single alignment key such as "topleft" or "centerright" from the vertical and
     * horizontal alignment. When the horizontal alignment is not explicit, it is taken from the
     * cell's format type or value type. A null cellData always gives "topleft".
     */
    public static String getAlign(String vertAlign, String horAlign, CellContentPreview cellData) {
        // To pre-select the alignment of input field which is based on format type and alignment applied to cell
        String formatType = null;
        if(cellData != null) {
            CellContentPreview.Type type =cellData.getType();
        JSONObject pattern = new JSONObject();
         pattern = (JSONObject) cellData.getPattern();
        // The format type is read as a string from the pattern object under the key "147".
        if (pattern != null && pattern.has(String.valueOf(147))) {
            try {
                formatType = (String) pattern.get(String.valueOf(147));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
            // Null, empty, "null" and "automatic" vertical alignment all count as top.
            if (!checkForContent(vertAlign) || "automatic".equals(vertAlign)) {
                vertAlign = "top";
            }
            // Explicit start, end and center map directly to left, right and center. Any other
            // value triggers the type-based default below.
            switch (horAlign) {
                case "start":
                    horAlign = "left";
                    break;
                case "end":
                    horAlign = "right";
                    break;
                case "center":
                    horAlign = "center";
                    break;
                default:
                    // The format type decides first, unless it is CUSTOM or the cell holds a
                    // string value. A format type outside both lists leaves horAlign unchanged.
                    // With no usable format type, numeric-like, error and boolean value types go
                    // right and everything else goes left.
                    if (formatType != null && !formatType.equals("CUSTOM") && type != CellContentPreview.Type.STRING) {
                        if (formatType.equals("FLOAT") ||
                                formatType.equals("DATE") || formatType.equals("DATETIME") ||
                                formatType.equals("TIME") || formatType.equals("DURATION")
                                || formatType.equals("CURRENCY") || formatType.equals("PERCENTAGE")
                                || formatType.equals("SCIENTIFIC") || formatType.equals("REGIONAL")
                                || formatType.equals("FRACTION")) {
                            horAlign = "right";
                        } else if (formatType.equals("STRING")) {
                            horAlign = "left";
                        }
                    } else if (type == CellContentPreview.Type.FLOAT || type == CellContentPreview.Type.DATE ||
                            type == CellContentPreview.Type.TIME || type == CellContentPreview.Type.DATETIME || type == CellContentPreview.Type.CURRENCY ||
                            type == CellContentPreview.Type.PERCENTAGE || type == CellContentPreview.Type.ERROR || type == CellContentPreview.Type.FRACTION
                            || type == CellContentPreview.Type.SCIENTIFIC || type == CellContentPreview.Type.SSN ||
                            type == CellContentPreview.Type.PHONE_NUMBER || type == CellContentPreview.Type.ZIPCODE || type == CellContentPreview.Type.ZIPCODE4
                            || type == CellContentPreview.Type.BOOLEAN) {
                        horAlign = "right";
                    } else {
                        horAlign = "left";
                    }
            }
            // "middle" vertical alignment produces the "center…" keys. Any vertical or horizontal
            // value outside these nine pairs ends at the "topleft" default. For example, horAlign
            // "general" with format type "DATE" and vertAlign "bottom" gives "bottomright".
            if (horAlign.equals("left") && "top".equals(vertAlign)) {
                return "topleft";
            } else if (horAlign.equals("center") && "top".equals(vertAlign)) {
                return "topcenter";
            } else if (horAlign.equals("right") && "top".equals(vertAlign)) {
                return "topright";
            } else if (horAlign.equals("left") && "middle".equals(vertAlign)) {
                return "centerleft";
            } else if (horAlign.equals("center") && "middle".equals(vertAlign)) {
                return "center";
            } else if (horAlign.equals("right") && "middle".equals(vertAlign)) {
                return "centerright";
            } else if (horAlign.equals("left") && "bottom".equals(vertAlign)) {
                return "bottomleft";
            } else if (horAlign.equals("center") && "bottom".equals(vertAlign)) {
                return "bottomcenter";
            } else if (horAlign.equals("right") && "bottom".equals(vertAlign)) {
                return "bottomright";
            }
        }
        return "topleft";
    }

    /**
     * Converts a sheet-unit length to screen pixels by multiplying by device density and zoom.
     * With density 2 and zoom 1.5, 10 becomes 30. divideFactor is the exact inverse, turning 30
     * back into 10.
     */
    public static float multiplyFactor(float value,float zoom){
        float calc = value * SpreadsheetHolderPreview.getInstance().getDeviceDensity()* zoom;
        return calc;
    }

    public static float divideFactor(float value,float zoom){
        float calc  =value / SpreadsheetHolderPreview.getInstance().getDeviceDensity()/zoom;
        return calc;
    }

    /**
     * Builds the JSON list of data requests for the visible part of each pane. Each entry covers
     * one block with no hidden rows or columns inside it. Panes whose range matches the cached
     * last-updated viewport are skipped unless isPrefetch is true.
     */
    public static JSONArray getScrollRanges(SheetPreview sheet, SheetDetailsPreview sheetDetailsPreview, boolean isPrefetch) {
        JSONArray scrollRange = null;
        scrollRange = new JSONArray();
        ViewportBoundariesPreview  viewport = sheet.getViewportBoundaries();
        CachedViewportBoundariesPreview lastupdatedviewport = new CachedViewportBoundariesPreview();
        CachedViewportBoundariesPreview savedlastupdatedviewport = sheet.getLastUpdatedViewport();
        // The map comes from a HashMap, so the order of panes, and therefore of the returned
        // entries, is not fixed.
        Map sheetBounday = getSheetBoundaryList(sheetDetailsPreview,viewport);
        Iterator it = sheetBounday.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry pair = (Map.Entry)it.next();
            JSONArray rowRanges = new JSONArray();
            JSONArray colRanges = new JSONArray();
            // Each pane array is ordered start row, end row, start column, end column.
            // RangeImplPreview takes start row, start column, end row, end column, so the indexes
            // are unpacked accordingly.
            int srow = ((int[])pair.getValue())[0];
            int erow = ((int[])pair.getValue())[1];
            int scol = ((int[])pair.getValue())[2];
            int ecol = ((int[])pair.getValue())[3];
            // extend the end column to the end of its block of 8 columns
            ecol=(ecol/8 + 1)*8 - 1;
            // skip panes whose range is unchanged since the last update, unless prefetching
            if(savedlastupdatedviewport == null || savedlastupdatedviewport.getRangesfromMap((String) pair.getKey()) == null || !(savedlastupdatedviewport.getRangesfromMap((String) pair.getKey()).isEquals(new RangeImplPreview(srow,scol,erow,ecol)))|| isPrefetch) {
                lastupdatedviewport.addRangestoMap((String) pair.getKey(), new RangeImplPreview(srow, scol, erow, ecol));
                lastupdatedviewport.addTotalRangesToMap((String) pair.getKey(), new RangeImplPreview(srow, scol, erow, ecol));
                // Splits the pane's rows into runs of visible rows. If no hidden row lies at or
                // after srow within erow, the rest of the span is one run. Otherwise the run stops
                // just before the next hidden row, and srow moves to the row that
                // getNextVisibleRow returns after it.
                while (srow <= erow) {
                    if ((sheet.getNextHiddenRow(srow) == -1) || (sheet.getNextHiddenRow(srow) > erow)) {
                        rowRanges.put(new RangeImplPreview(srow, scol, erow, ecol));
                        break;
                    } else {
                        rowRanges.put(new RangeImplPreview(srow, scol, sheet.getNextHiddenRow(srow) - 1, ecol));
                        if (sheet.getNextVisibleRow(sheet.getNextHiddenRow(srow)-1) != -1) {
                            srow = sheet.getNextVisibleRow(sheet.getNextHiddenRow(srow) - 1);
                        } else {
                            // With no visible row left, srow is set to 65535, which ends the loop
                            // whenever erow is below that value.
                            srow = 65535;
                        }
                    }
                }
                if (rowRanges.length() > 0) {
                    for (int j = 0; j < rowRanges.length(); j++) {
                        try {
                            RangePreview rngImpl = (RangePreview) rowRanges.get(j);
                            // Every row run is split the same way across columns, so a hidden
                            // column cuts every row run. The column fallback of 255 ends the
                            // column loop only when ecol is below it.
                            int colIndex = scol;
                            while (colIndex <= ecol) {
                                if ((sheet.getNextHiddenCol(colIndex) == -1) || (sheet.getNextHiddenCol(colIndex) > ecol)) {
                                    colRanges.put(new RangeImplPreview(rngImpl.getStartRow(), colIndex, rngImpl.getEndRow(), ecol));
                                    break;
                                } else {
                                    colRanges.put(new RangeImplPreview(rngImpl.getStartRow(), colIndex, rngImpl.getEndRow(), sheet.getNextHiddenCol(colIndex) - 1));
                                    int lastLastIndex = sheet.getNextHiddenCol(colIndex);
                                    if (sheet.getNextVisibleColumn(sheet.getNextHiddenCol(colIndex) - 1) != -1) {
                                        colIndex = sheet.getNextVisibleColumn(lastLastIndex - 1);
                                    } else {
                                        colIndex = 255;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Each visible block becomes one request object built by getBoundary.
                for (int k = 0; k < colRanges.length(); k++) {
                    try {
                        RangePreview rngImpl = (RangePreview) colRanges.get(k);
                        scrollRange.put(getBoundary(sheet, rngImpl.getStartRow(), rngImpl.getStartCol(), rngImpl.getEndRow(), rngImpl.getEndCol(), isPrefetch));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // The cache is replaced only when at least one pane was written in this call. It then
        // holds only those panes, so a pane skipped this time has no cached range and will be
        // requested on the next call.
        if(lastupdatedviewport.getMap().keySet() != null && lastupdatedviewport.getMap().keySet().size() > 0) {
            sheet.setLastUpdatedViewport(lastupdatedviewport);
        }
        return scrollRange;
    }

    /**
     * Builds one request object with the sheet id, the block as a [srow, scol, erow, ecol] array
     * under "boundry", and optionally "cfMissed" and "missed". A JSONException is swallowed and
     * leaves the object partly filled.
     */
    private static JSONObject getBoundary(SheetPreview sheetModel, int srow, int scol, int erow, int ecol,boolean isPrefetch) {
        JSONObject object = new JSONObject();
        try {
            JSONArray range = new JSONArray();

            range.put(srow);
            range.put(scol);
            range.put(erow);
            range.put(ecol);
            object.put("sheetId", sheetModel.getAssociatedName());
            object.put("boundry", range);
            // rangeStatus is read before the conditional-format checks. Together with the cfMissed
            // key, it decides below whether "missed" is sent.
            boolean rangeStatus = sheetModel.getDataObject().getMissedRangedStatus(srow, scol, erow, ecol);
            // When the sheet has conditional-format ranges, cfMissed is added only if one of them
            // intersects the block and the CF missed status for the block is false. Several
            // intersecting ranges write the same key with the same value. With no CF ranges at
            // all, cfMissed is always added.
            if (sheetModel.getConditionalFormatRangeManager() != null && sheetModel.getConditionalFormatRangeManager().getRangeList() != null && sheetModel.getConditionalFormatRangeManager().getRangeList().size() > 0) {
                List cfRangeList = sheetModel.getConditionalFormatRangeManager().getRangeList();
                for (int i = 0; i < cfRangeList.size(); i++) {
                    if (cfRangeList.get(i) != null && ((RangePreview) cfRangeList.get(i)).isIntersect(new RangeImplPreview(srow, scol, erow, ecol))) {
                        if (!sheetModel.getCF().getMissedStatus(srow, scol, erow, ecol)) {
                            JSONArray cfObject = sheetModel.getCFMissedAry(srow, scol, erow, ecol);
                            object.put(CONDITIONAL_FORMAT_MISSED_CELLS_PARAM, cfObject.toString());
                        }
                    }
                }
            } else {
                JSONArray cfObject = sheetModel.getCFMissedAry(srow, scol, erow, ecol);
                object.put(CONDITIONAL_FORMAT_MISSED_CELLS_PARAM, cfObject.toString());
            }
            // This reduces to "status false, or cfMissed present". A prefetch fills "missed" with
            // PreFetchDataActionPreview's dummy value for erow - srow rows instead of the sheet's
            // missed array.
            if (!rangeStatus || (rangeStatus && object.has(CONDITIONAL_FORMAT_MISSED_CELLS_PARAM))) {
                object.put("missed", isPrefetch ? PreFetchDataActionPreview.fillDummyMissed(erow - srow, scol, ecol) : sheetModel.getMissedAry(srow, scol, erow, ecol).toString());
            }
        } catch (JSONException e) {
        }

        return object;
    }

    /**
     * Returns the pane boundaries to request, keyed "pane0" to "pane3". Each value is {startRow,
     * endRow, startCol, endCol}.
     */
    public static Map getSheetBoundaryList(SheetDetailsPreview sheetDetailsPreview, ViewportBoundariesPreview viewportBoundariesPreview) {
        Map sheetBoundaryList = new HashMap();
        // The main scrolling pane is always present, even with no freeze info.
        sheetBoundaryList.put("pane0",new int[]{viewportBoundariesPreview.getStartRow(),viewportBoundariesPreview.getEndRow(),viewportBoundariesPreview.getStartCol(),viewportBoundariesPreview.getEndCol()});

        //add splitted pane boundaries
        if(sheetDetailsPreview.getFreezeCellObj() != null) {
            // Freeze code 2 or 1 adds pane2, which pairs the frozen rows with the main columns.
            // Code 3 or 1 adds pane3, the main rows with the frozen columns. Only code 1 adds
            // pane1, which uses both frozen ranges. Other codes add nothing.
            if (sheetDetailsPreview.getFreezeCellObj().getFreezedPane() == 2 || sheetDetailsPreview.getFreezeCellObj().getFreezedPane() == 1)
                sheetBoundaryList.put("pane2", new int[]{viewportBoundariesPreview.getFreezeStartRow(), viewportBoundariesPreview.getFreezeEndRow(), viewportBoundariesPreview.getStartCol(), viewportBoundariesPreview.getEndCol()});

            if (sheetDetailsPreview.getFreezeCellObj().getFreezedPane() == 3 || sheetDetailsPreview.getFreezeCellObj().getFreezedPane() == 1)
                sheetBoundaryList.put("pane3", new int[]{viewportBoundariesPreview.getStartRow(), viewportBoundariesPreview.getEndRow(), viewportBoundariesPreview.getFreezeStartCol(), viewportBoundariesPreview.getFreezeEndCol()});

            if (sheetDetailsPreview.getFreezeCellObj().getFreezedPane() == 1)
                sheetBoundaryList.put("pane1", new int[]{viewportBoundariesPreview.getFreezeStartRow(), viewportBoundariesPreview.getFreezeEndRow(), viewportBoundariesPreview.getFreezeStartCol(), viewportBoundariesPreview.getFreezeEndCol()});
        }
        return sheetBoundaryList;
    }

    /**
     * Copies a cell's colours, font style, decorations, size and alignment onto the edit field.
     * Nothing happens when either the style or the field is null.
     */
    public static void applyCellStyleToInputField(CellStylePreview cellStyle, EditText textComponent, SheetPreview sheet, int row, int colIndex) {
        if (cellStyle != null && textComponent != null) {


            /** Apply Background color to input field**/

            String applyBackgroundColour = cellStyle.getBackgroundColor();
            String applyForeGroundColour = cellStyle.getForeColor();
            // A missing foreground colour falls back to black and a missing background colour to
            // white, both passed through parseColor.
            applyForeGroundColour = !checkForContent(applyForeGroundColour) ? "#000000" : applyForeGroundColour;
            applyBackgroundColour = !checkForContent(applyBackgroundColour) ? "#FFFFFF" : applyBackgroundColour;
            textComponent.setBackgroundColor(GridUtilsPreview.parseColor(applyBackgroundColour));
            textComponent.setTextColor(GridUtilsPreview.parseColor(applyForeGroundColour));
            // The typeface calls run in sequence and each later call overrides the earlier one, so
            // both flags end on BOLD_ITALIC and neither flag ends on NORMAL.
            Boolean isBold = CellStyleUtilPreview.checkForStyle(cellStyle.getBold());
            Boolean isItalic = CellStyleUtilPreview.checkForStyle(cellStyle.getItalic());
            if (isBold) {
                textComponent.setTypeface(null,Typeface.BOLD);
            }
            if (isItalic) {
                textComponent.setTypeface(null,Typeface.ITALIC);
            }
            if (isBold && isItalic) {
                textComponent.setTypeface(null,Typeface.BOLD_ITALIC);
            }
            if (!isBold && !isItalic) {
                textComponent.setTypeface(null,Typeface.NORMAL);
            }
            Boolean isunderline = CellStyleUtilPreview.checkForStyle(cellStyle.getUnderLine());
            Boolean isStrikeAvailable = CellStyleUtilPreview.checkForStyle(cellStyle.getStrikeThrough());
            // Underline alone clears any strike flag before setting underline. Strike alone clears
            // underline. When both are set, the strike step keeps the underline already added.
            if (isunderline) {
                textComponent.setPaintFlags((textComponent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG) | Paint.UNDERLINE_TEXT_FLAG);
            }

            if (isStrikeAvailable) {
                textComponent.setPaintFlags((isunderline ? textComponent.getPaintFlags() : textComponent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG) | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Paint flags are reset to anti-alias and linear text only when neither decoration
            // applies. Otherwise the applied decorations are set and the other one is cleared.
            if (!isStrikeAvailable && !isunderline) {
                textComponent.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
            }
            // The "pt" suffix is stripped and the size is divided by 0.75 before zoom is applied.
            // At zoom 1, 12pt becomes 16 and 10pt about 13.33. TextView.setTextSize(float)
            // interprets the value in scaled pixels.
            String fontSize = cellStyle.getFontSize().replace("pt", "");
            try {
                textComponent.setTextSize((Float.parseFloat(fontSize)/0.75f)* sheet.getZoom());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // An unparseable size falls back to 13.333333 times zoom, the same value a 10pt
                // size would give.
                textComponent.setTextSize(sheet.getZoom() * 13.333333f);
            }
            // Alignment is delegated last, after the typeface and size are set.
            CellStyleUtilPreview.applyAlignmentToInputField(cellStyle, sheet, row, colIndex, textComponent);
        }
    }

    /**
     * Clears the per-document state for resourceId. Any exception is printed and swallowed, and
     * the workbook is removed from the container in the finally block even when an earlier step
     * fails, including when no workbook is found.
     */
    public static void closeSpreadsheet(String resourceId)  {
        ZSLoggerPreview.LOGD(GridUtilsPreview.class.getSimpleName(), "closeSpreadsheet <" + resourceId + "> has been closed");
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            SpreadsheetHolderPreview.getInstance().setUnreadCommentsCount(0);
            // isRemote is read before any state is cleared, because it decides whether the
            // server-side close steps run.
            boolean isRemote = workbook.isRemote();
            ShareImageUtilPreview.getInstance().deleteLeftoverFiles(SpreadsheetHolderPreview.getInstance().getApplicationContext());
            ZSheetContainerPreview.getUserProfile(resourceId).clearAllTimer();
            // Only non-remote workbooks send the quit request, run the close action and reset the
            // container resource. Both kinds reset the collaborator and spreadsheet holders.
            if(!isRemote) {

                quitCollab(resourceId);
                new CloseDocumentActionPreview().closeDocument(resourceId);
                ZSheetContainerPreview.resetResource(resourceId);
            }
            CollaboratorHolderPreview.getInstance().reset();
            SpreadsheetHolderPreview.getInstance().reset();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            ZSheetContainerPreview.removeWorkbook(resourceId);
        }
    }

    /**
     * Sends a fire-and-forget POST built from the path parts "refresh" and resourceId with action
     * code 2002. The response is only logged and failures are only printed, so the caller never
     * waits on the result.
     */
    private static void quitCollab(String resourceId) {
        List urlList = Arrays.asList("refresh", resourceId);
        RequestParametersPreview requestParam = new RequestParametersPreview(resourceId, 2002, urlList);
        Request request = new OkHttpRequest(Request.MethodType.POST, requestParam.getURL(), true, requestParam.toMap());
        // Listener slots 2 and 9 receive the completion and exception callbacks respectively.
        request.setListener(2, new Request.OnCompleteListener() {
            @Override
            public void onComplete(String response) {
                ZSLoggerPreview.LOGD(GridUtilsPreview.class.getSimpleName(), "GET_WMS_USER " + response);
            }
        });
        request.setListener(9, new Request.ExceptionCallback() {
            @Override
            public void onException(Exception e) {
                e.printStackTrace();
            }
        });
        request.send();
    }

    /**
     * Returns black for null input or any exception. Text with "rgba" or "rgb" goes to the
     * patterns above, which return white when the pattern does not match. Anything else, such as
     * "#FF0000" or a colour name, goes to Color.parseColor, which throws on unknown text.
     */
    public static int parseColor(String colorString) {

        int color = Color.BLACK;

        try {

            if(colorString != null) {
                // "rgba" must be tested first, because every rgba string also contains "rgb".
                if (colorString.contains("rgba"))
                    color = parseRGBA(colorString);
                else if (colorString.contains("rgb"))
                    color = parseRGB(colorString);
                else
                    color = Color.parseColor(colorString);
            }
        } catch (Exception e) {

        }
        return color;
    }

    /**
     * URL-decodes with UTF-8, so "%20" and "+" both become a space. Null and empty input are
     * returned unchanged.
     */
    public static String getDecodedString(String encodedString) {
        String decodedString = encodedString;
        try {
            if (encodedString != null && !encodedString.isEmpty()) {
                decodedString = URLDecoder.decode(encodedString, "UTF-8");
                return decodedString;
            }
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        return decodedString;
    }

    /**
     * URL form-encodes with UTF-8, so a space becomes "+" and "&" becomes "%26". If the encoding
     * is unsupported, the input is returned unchanged.
     */
    public static String getEncodedString(String param) {
        String decodedString = param;
        try {
            decodedString = URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        return decodedString;
    }

    /**
     * Turns a screen y into a sheet-unit vertical position by dividing out density and zoom and
     * adding the pane's scroll offset. Null freeze info, freeze code 0 and codes other than 1 and
     * 2 all use the main vertical scroll.
     */
    public static float addVerScroll(SheetPreview sheetInstance, FreezeCellsInfoPreview freezeconfig,float y){
        float yscrollPos=0;
        if(freezeconfig != null ) {
            if(freezeconfig.getFreezedPane() == 0){
                yscrollPos = divideFactor(y, sheetInstance.getZoom()) + sheetInstance.getViewportBoundaries().getVerticalScroll();
            }
            else if(freezeconfig.getFreezedPane() == 2 || freezeconfig.getFreezedPane() == 1){
                // With frozen rows (code 2 or 1), a y inside the frozen band uses the freeze
                // scroll offset.
                if(y < freezeconfig.getFreezedListRowHt()) {
                    yscrollPos = divideFactor(y, sheetInstance.getZoom()) + sheetInstance.getViewportBoundaries().getVerticalFreezeScroll();
                }
                else{
                    // Below the band, the frozen height is removed first, because the main pane
                    // starts under it. With density 2, zoom 1, a frozen height of 100 and y=160,
                    // the result is 30 plus the vertical scroll. A y exactly equal to the frozen
                    // height is not reduced.
                    if((freezeconfig.getFreezedPane() == 1 || freezeconfig.getFreezedPane() == 2) && y > freezeconfig.getFreezedListRowHt())
                        y = y - freezeconfig.getFreezedListRowHt();
                    yscrollPos = divideFactor(y, sheetInstance.getZoom()) + sheetInstance.getViewportBoundaries().getVerticalScroll();
                }
            }
            else{
                yscrollPos = divideFactor(y, sheetInstance.getZoom()) + sheetInstance.getViewportBoundaries().getVerticalScroll();
            }
        }

        else{
            yscrollPos = divideFactor(y, sheetInstance.getZoom()) + sheetInstance.getViewportBoundaries().getVerticalScroll();
        }

        return yscrollPos;
    }

    /**
     * Horizontal counterpart of addVerScroll. Frozen columns use codes 3 and 1 and the frozen
     * column width instead of the row height.
     */
    public static float addHorScroll(SheetPreview sheetInstance,FreezeCellsInfoPreview freezeconfig,float x){
        float xscrollPos=0;
        if(freezeconfig != null ) {
            if(freezeconfig.getFreezedPane() == 0){
                xscrollPos = divideFactor(x, sheetInstance.getZoom()) + sheetInstance.getViewportBoundaries().getHorizontalScroll();
            }
            else if(freezeconfig.getFreezedPane() == 3 || freezeconfig.getFreezedPane() == 1){
                // An x inside the frozen columns uses the horizontal freeze scroll. Past them, the
                // frozen width is subtracted before conversion, except when x equals it exactly.
                if(x < freezeconfig.getFreezedListColumnsWt()) {
                    xscrollPos = divideFactor(x, sheetInstance.getZoom()) + sheetInstance.getViewportBoundaries().getHorizontalFreezeScroll();
                }
                else{
                    if((freezeconfig.getFreezedPane() == 1 || freezeconfig.getFreezedPane() == 3)  && x > freezeconfig.getFreezedListColumnsWt())
                        x = x - freezeconfig.getFreezedListColumnsWt();
                    xscrollPos = divideFactor(x, sheetInstance.getZoom()) + sheetInstance.getViewportBoundaries().getHorizontalScroll();
                }
            }
            else{
                xscrollPos = divideFactor(x,sheetInstance.getZoom()) + sheetInstance.getViewportBoundaries().getHorizontalScroll();
            }
        }
        else{
            xscrollPos = divideFactor(x, sheetInstance.getZoom()) + sheetInstance.getViewportBoundaries().getHorizontalScroll();
        }
        return xscrollPos;
    }

    /**
     * Returns the selection box in window coordinates: the grid's window offset plus the top and
     * bottom handle positions.
     */
    public static Rect getSelectionBoxRect(CustomSelectionBoxPreview selectionBox, View grid){
        Rect rect = new Rect();
        final int location[] = new int[2];
        // getLocationInWindow fills location with the grid's left and top in the window, which
        // every edge below is shifted by.
        grid.getLocationInWindow(location);
        rect.left = (int) (location[0]  + selectionBox.getTopCirclePosition()[0]);
        rect.top = (int) (location[1]  + selectionBox.getTopCirclePosition()[1]);
        rect.right = (int) (location[0]  + selectionBox.getBottomCirclePosition()[0]);
        rect.bottom = (int) (location[1]  + selectionBox.getBottomCirclePosition()[1]);
        // For selection type 2 the vertical extent is replaced, starting at the grid's top and
        // spanning the root view's measured height.
        if(selectionBox.getSelectionType() == 2){
            rect.top = location[1];
            rect.bottom = rect.top + grid.getRootView().getMeasuredHeight();
        }

        return rect;
    }

    /**
     * Returns a random non-negative long as a decimal string of at most 19 digits.
     */
    public static String generateResourceId() {
        Random randomGenerator = new Random();
        Long id = randomGenerator.nextLong();
        // Negative draws are rejected and redrawn instead of negated, so Long.MIN_VALUE never
        // occurs and about half of all draws are retried.
        while(id < 0){
            id = randomGenerator.nextLong();
        }
        return id.toString();

    }

}
