/*
 * Draws one spreadsheet cell's text onto a Canvas for the grid preview. calcTextPoints pads the
 * cell rectangle and builds a fresh TextPaint. applyTextStyles then sets typeface, colour,
 * underline and strike-through, and picks a path: StaticLayout wrapping, per-line drawing of text
 * with line breaks, overflow into empty neighbour cells, or a single line through drawDigit. The
 * overflow bounds coLeftPoint and coRightPoint are instance fields shared by the overlay helpers
 * and drawDigit, with -1 meaning "not set". Within this class only the public setters reset them.
 * All painting is handed to DrawGridComponentPreview.
 */
package com.zoho.sheet.android.integration.editor.view.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.DrawGridComponentPreview;
import com.zoho.sheet.android.integration.utils.CellStyleUtilPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;

/**
 * One instance is bound to a single canvas, workbook and grid helper set. Its overflow fields
 * carry over from one calcTextPoints call to the next.
 */
public class DrawTextPreview {

    Canvas canvas;
    Context context;
    SheetPreview activeSheet;
    WorkbookPreview workbook;
    DrawGridComponentPreview drawGridComponent;
    ComputeGridDataPreview computeGridData;
    /**
     * Set on every calcTextPoints call. The overlay walkers read it to skip bitmap redraw requests
     * when the text being drawn already belongs to an overlaid cell.
     */
    boolean isOverlayedCell;
    /**
     * Static, so one value holds for every instance. When true, drawDigit lays the text out with
     * StaticLayout instead of drawing it with a single drawText call. Nothing in this class
     * changes it from false.
     */
    static boolean staticLayoutEnabled = false ;

    /**
     * A 2px white stroke that right-aligned overflow paints over the grid line between the cell
     * and a borderless neighbour.
     */
    Paint borderPaint;
    /**
     * Right edge of the overflow span. It is -1 until splitTextForCellOverlay or setCoRightPoint
     * sets it, and drawDigit falls back to the cell's own right edge while it is -1.
     */
    float coRightPoint = -1;
    /**
     * Left edge of the overflow span, with the same -1 convention. drawDigit uses it for
     * right-aligned and centred overflow.
     */
    float coLeftPoint = -1;
    /**
     * The default of 2 is overwritten in init with the grid's configured padding.
     */
    int textPadding = 2;

    /**
     * The constructor runs init immediately, so workbook and computeGridData must already be
     * usable when an instance is created.
     */
    public DrawTextPreview(Context context, DrawGridComponentPreview drawGridComponent,ComputeGridDataPreview computeGridData,WorkbookPreview workbook,Canvas canvas) {
        this.context = context;
        this.canvas = canvas;
        this.drawGridComponent = drawGridComponent;
        this.computeGridData = computeGridData;
        this.workbook = workbook;
        init();
    }

    private void init(){

        // The active sheet is captured once here. Overlay lookups keep using this sheet even if
        // the workbook later switches sheets.
        activeSheet = workbook.getActiveSheet();
        context.getApplicationContext().getResources().getDisplayMetrics();
        textPadding = computeGridData.getTextPadding();
        // Builds the paint used by cellOverlayForRightAlign to cover grid lines. A null path
        // effect gives a solid line.
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setPathEffect(null);
    }

    /**
     * Public entry for one cell. The row and col arguments identify the cell for edit-range and
     * neighbour lookups, and column is passed through to the overlay path. fontSize must already
     * be in pixels, because it is set directly as the paint's text size.
     */
    public void calcTextPoints(float leftPoint, float topPoint, float rightPoint, float bottomPoint, int row,int col, CellContentPreview cellContent,
                 CellStylePreview cellStyle, float fontSize, boolean isTypeNumeric, String finalText, String verticalAlign, int column,boolean isCFApplied,boolean isOverlayedCell) {

        // Stored in a field so the overlay loops deep in the call chain can read it without extra
        // parameters.
        this.isOverlayedCell = isOverlayedCell;
        // Apply the text padding on both sides when the cell is wide enough
        if ((rightPoint - leftPoint)>textPadding*2) {
            // For example, a cell spanning 0 to 100 with padding 2 becomes 2 to 98. A 4px-wide
            // cell keeps its full width, because 4 is not greater than 2*2.
            rightPoint = rightPoint - textPadding;
            leftPoint = leftPoint + textPadding;
        }

        // A new paint per call keeps one cell's styles from leaking into the next. Anti-aliasing
        // and linear text scaling are enabled.
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG| Paint.LINEAR_TEXT_FLAG);
        boolean isLink = false;
        // Hyperlinks start out blue. applyForeColor keeps that blue only when the cell has no
        // defined foreground colour.
        if(cellContent.getHyperLink() != null && !cellContent.getHyperLink().isEmpty()) {
            textPaint.setColor(Color.BLUE);
            isLink = true;
        }

        // The size must be set before any styling or measuring, because every later width and
        // height check reads it from the paint.
        textPaint.setTextSize(fontSize);
        applyTextStyles(cellStyle, leftPoint, topPoint, rightPoint, bottomPoint, row,col, isTypeNumeric, finalText, verticalAlign, column, textPaint, isLink,isCFApplied);
    }

    /**
     * Order matters here. The font family is applied before bold or italic because applyBoldItalic
     * derives its typeface from the current one; swapping the two would drop the weight. All
     * styling also finishes before any measurement.
     */
    private void applyTextStyles(CellStylePreview cellStyle, float leftPoint, float topPoint, float rightPoint, float bottomPoint, int row,int col, boolean isTypeNumeric,
                                 String finalText, String verticalAlign, int column, TextPaint textPaint, boolean isLink,boolean isCFApplied) {

        applyFontFamily(cellStyle, textPaint);
        applyBoldItalic(cellStyle, textPaint);
        applyForeColor(cellStyle, textPaint, isLink);

        applyStrikeThrough(cellStyle, textPaint);
        applyUnderline(cellStyle, textPaint,isLink);
        // Reserves a gap on the left of text size plus 10 when conditional formatting applies. For
        // 14px text the left edge moves right by 24.
        if(isCFApplied)
            leftPoint = leftPoint + textPaint.getTextSize()+10;
        // A wrap style that is present and not "no-wrap" always wraps, whatever the value type.
        if(CellStyleUtilPreview.checkForStyle(cellStyle.getWrap())&&!cellStyle.getWrap().equals("no-wrap"))
            wrapText(leftPoint, topPoint, rightPoint, bottomPoint, finalText, verticalAlign, textPaint,true);
        else {
            // Numeric values never spill into neighbour cells. They are drawn in place with
            // heightCheck on, either line by line or as a single line.
            if(isTypeNumeric) {
                if(finalText.contains("\n")){
                    measureMultiLineText(leftPoint, topPoint, rightPoint, bottomPoint, verticalAlign, textPaint, finalText, true);
                }else {
                    drawDigit(finalText, leftPoint, topPoint, rightPoint, bottomPoint, verticalAlign, textPaint, 0, true);
                }
            } else {
                // Text wider than the cell overflows into its neighbours, unless the cell lies in
                // the range being edited; in that case it is wrapped inside the cell instead.
                if(getTextWidth(textPaint, finalText) > (rightPoint - leftPoint)) {

                    if(!computeGridData.isEditCellRange(row,col)) {
                        splitTextForCellOverlay(finalText, leftPoint, topPoint, rightPoint, bottomPoint, row,col, verticalAlign, column, textPaint);
                    }else {
                        wrapText(leftPoint, topPoint, rightPoint, bottomPoint, finalText, verticalAlign, textPaint,true);
                    }

                } else if(textPaint.getTextSize() > (bottomPoint - topPoint)) {

                    // Text that fits in width but is taller than the cell is drawn as one line
                    // with heightCheck, so its baseline is not pushed above the top edge.
                    drawDigit(finalText, leftPoint, topPoint, rightPoint, bottomPoint, verticalAlign, textPaint, 0,true);
                }
                else {
                    // Text that fits both ways is drawn normally. Embedded line breaks are split
                    // into separate lines, and heightCheck is off.
                    if(finalText.contains("\n")){
                        measureMultiLineText(leftPoint, topPoint, rightPoint, bottomPoint, verticalAlign, textPaint, finalText, false);
                    }else {
                        drawDigit(finalText, leftPoint, topPoint, rightPoint, bottomPoint, verticalAlign, textPaint, 0, false);
                    }
                }
            }
        }
    }

    private void applyFontFamily(CellStylePreview cellStyle, TextPaint textPaint) {
        if (CellStyleUtilPreview.checkForStyle(cellStyle.getFontFamily())) {
            // The family name is lowercased before being used as the lookup key in the shared font
            // holder.
            textPaint.setTypeface(SpreadsheetHolderPreview.getInstance().getFont(cellStyle.getFontFamily().toLowerCase()));
        }
    }

    private void applyBoldItalic(CellStylePreview cellStyle, TextPaint textPaint) {
        // Both flags together give BOLD_ITALIC. Otherwise bold wins over italic, so at most one of
        // the two single styles is applied.
        if (CellStyleUtilPreview.checkForStyle(cellStyle.getBold()) && CellStyleUtilPreview.checkForStyle(cellStyle.getItalic()))
            textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), Typeface.BOLD_ITALIC));
        else {
            if (CellStyleUtilPreview.checkForStyle(cellStyle.getBold())) {
                textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), Typeface.BOLD));
            } else if (CellStyleUtilPreview.checkForStyle(cellStyle.getItalic()))
                textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), Typeface.ITALIC));
        }
    }

    private void applyForeColor(CellStylePreview cellStyle, TextPaint textPaint, boolean isLink) {
        // The literal "UNDEFINED" counts as no colour. Without a colour, text is black unless it
        // is a link, which stays blue.
        if (CellStyleUtilPreview.checkForStyle(cellStyle.getForeColor()) && !cellStyle.getForeColor().equals("UNDEFINED"))
            textPaint.setColor(CellStyleUtilPreview.convertColorCodeToInt(cellStyle.getForeColor()));
        else {
            if (!isLink)
                textPaint.setColor(Color.BLACK);
        }
    }

    private void applyUnderline(CellStylePreview cellStyle, TextPaint textPaint,boolean isLink) {
        // Links are always underlined, whatever the underline style says.
        if (CellStyleUtilPreview.checkForStyle(cellStyle.getUnderLine()) || isLink) {
            textPaint.setUnderlineText(true);
        }
    }

    private void applyStrikeThrough(CellStylePreview cellStyle, TextPaint textPaint) {
        if (CellStyleUtilPreview.checkForStyle(cellStyle.getStrikeThrough()))
            textPaint.setStrikeThruText(true);
    }

    private float getTextWidth(TextPaint textPaint, String text) {
        // Returns the advance width in pixels for the paint's current size, typeface and flags.
        float textWidth = textPaint.measureText(text);
        return textWidth;
    }

    /**
     * Lays the text out with StaticLayout at the cell width and keeps only the lines whose bottoms
     * fit within the cell height. It rebuilds the layout from that prefix and positions it
     * vertically by the height of the fitted block.
     */
    private void wrapText(float leftPoint, float topPoint, float rightPoint, float bottomPoint, String text, String verticalAlign, TextPaint textPaint,boolean isWrapText) {

        // Wrap only when a line of text fits within the cell height, otherwise draw it as a single line
        float textSize = textPaint.getTextSize();
        float height = bottomPoint - topPoint;

        // The comparison is strict, so a line exactly as tall as the cell is not wrapped.
        if (textSize < height) {
            // Alignment values ending in left map to NORMAL, values ending in center (and plain
            // center) map to CENTER, and those ending in right map to OPPOSITE. Any other value
            // stays NORMAL.
            Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;

            if(verticalAlign.equals("topleft") || verticalAlign.equals("centerleft") || verticalAlign.equals("bottomleft")) {
                align = Layout.Alignment.ALIGN_NORMAL;
            } else if(verticalAlign.equals("topcenter") || verticalAlign.equals("center") || verticalAlign.equals("bottomcenter")) {
                align = Layout.Alignment.ALIGN_CENTER;
            } else if(verticalAlign.equals("topright") || verticalAlign.equals("centerright") || verticalAlign.equals("bottomright")) {
                align = Layout.Alignment.ALIGN_OPPOSITE;
            }

            float width = rightPoint - leftPoint;

            // A zero or negative width draws nothing. This can happen when the
            // conditional-formatting shift pushes leftPoint past rightPoint.
            if (width > 0) {

                // Uses a line-spacing multiplier of 1, no extra spacing and no font padding, so
                // each line bottom is its exact offset from the top.
                StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) width, align, 1, 0, false);
                int lines = staticLayout.getLineCount();
                float lineHeight = 0;
                float fittedHeight = 0;
                int lineIndex = 0;
                // Stops at the first line whose bottom exceeds the cell height. For example, with
                // height 40 and line bottoms 17, 34 and 51, the loop ends with lineIndex 2 and
                // fittedHeight 34.
                for (; lineIndex < lines; lineIndex++) {
                    lineHeight = staticLayout.getLineBottom(lineIndex);
                    if (lineHeight > height) {
                        break;
                    }
                    fittedHeight = lineHeight;
                }
                // Keep the first line's own height when even that line overflows the cell
                if (lineIndex != 0 || lines == 0) {
                    lineHeight = fittedHeight;
                }
                int end = 0;
                try {
                    // Steps back to the last fitted line and clamps to 0, so the first line is
                    // kept even when it alone overflows. In the example, lineIndex 2 gives pos 1,
                    // and end becomes the character offset just after the second line. If the
                    // lookup throws, the whole text is kept.
                    int pos = lineIndex;
                    pos = pos - 1;
                    if (pos < 0)
                        pos = 0;
                    end = staticLayout.getLineEnd(pos);
                } catch (Throwable e) {
                    end = text.length();
                }

                if (end < 0)
                    end = 0;
                String newString = text.substring(0, end);
                if (newString.length() < text.length()) {
                    // Adds the remaining characters one at a time. It stops when the measured
                    // width of the whole text reaches width minus 1, or, for text with line
                    // breaks, when a character falls on a line whose bottom is below the cell.
                    for (int i = end; i < text.length(); i++) {
                        int line = staticLayout.getLineForOffset(i);
                        float textHeight = staticLayout.getLineBottom(line);
                        float textWidth1 = getTextWidth(textPaint, text);
                        if (textWidth1 >= (width - 1) || (text.contains("\n") && textHeight > height)) {
                            break;
                        }
                        newString += text.charAt(i);
                    }
                }
                // The layout is rebuilt from the trimmed string, so only the chosen prefix is
                // drawn.
                StaticLayout staticLayoutNew = new StaticLayout(newString, textPaint, (int) width, align, 1,0, false);
                float textY;
                // For example, a cell from 0 to 40 with a fitted height of 34 gives a centred top
                // of 20 - 17 = 3. Bottom alignment would give 6, and top alignment gives 0.
                if (verticalAlign.equals("center") || verticalAlign.equals("centerleft") || verticalAlign.equals("centerright")) {
                    textY = (topPoint + bottomPoint) / 2 - lineHeight / 2;

                } else if (verticalAlign.equals("bottomleft") || verticalAlign.equals("bottomcenter") || verticalAlign.equals("bottomright"))
                    textY = bottomPoint - lineHeight;
                else
                    textY = topPoint;

                // The trimmed layout is passed with the cell bounds and a drawing origin at
                // leftPoint and textY. heightCheck is off here.
                drawGridComponent.drawWrapText(canvas, staticLayoutNew, leftPoint, topPoint, rightPoint, bottomPoint, leftPoint, textY, false);
            }
        }else {
            // When even one line is as tall as the cell or taller, the text is drawn unwrapped
            // with heightCheck, which anchors it from the top.
            drawDigit(text, leftPoint, topPoint, rightPoint, bottomPoint, verticalAlign, textPaint, 0, true);
        }
    }

    private void measureMultiLineText(float leftPoint, float topPoint, float rightPoint, float bottomPoint, String verticalAlign, TextPaint textPaint, String text, boolean righAlignEnabled){

        // Despite its name, this holds the height of one line: ascent plus descent. It is used as
        // the step between successive lines.
        float textWidth = (-textPaint.ascent()) + textPaint.descent();

        // String.split drops trailing empty strings, so a final line break adds no extra blank
        // line.
        String[] multiLineString = text.split("\n");
        int index = 0;
        float height = topPoint;
        for(String drawText : multiLineString){
            // A line is drawn only if its running top is still above the cell bottom. For example,
            // with top 0, bottom 40 and line height 18, lines start at 0, 18 and 36, and a fourth
            // line at 54 is skipped.
            if(height < bottomPoint) {
                drawMultilineText(leftPoint, topPoint, rightPoint, bottomPoint, multiLineString.length, verticalAlign, textWidth, drawText, index, height, textPaint,righAlignEnabled);
                index = index + 1;
                height = height + textWidth;
            }
        }
    }

    /**
     * Works out where one line of a multi-line text ends, based on its index and the vertical
     * alignment. It then draws the line through drawDigit, with the running top as its upper
     * bound.
     */
    private void drawMultilineText(float leftPoint, float topPoint, float rightPoint, float bottomPoint, int length, String verticalAlign, float textWidth, String drawText, int index, float height, TextPaint textPaint, boolean righAlignEnabled) {
        String text = verticalAlign;
        float lineBottom;
        // These comparisons match on the string value of verticalAlign; any other value falls to
        // the top aligned branch.
        if (verticalAlign.equals("bottomcenter") || verticalAlign.equals("bottomleft") || verticalAlign.equals("bottomright")) {
            lineBottom = bottomPoint - (length - index - 1) * textWidth;
        } else if (verticalAlign.equals("center") || verticalAlign.equals("centerleft")|| verticalAlign.equals("centerright")) {
            lineBottom = topPoint + (((bottomPoint-topPoint)-(length * textWidth))/2) + (textWidth*(index+1));
            // Each line is placed by its own bottom, so middle alignments are drawn as bottom alignments
            if (verticalAlign.equals("center")){
                text = "bottomcenter";
            }else if (verticalAlign.equals("centerleft")){
                text = "bottomleft";
            }else if (verticalAlign.equals("centerright")) {
                text = "bottomright";
            }
        } else {
            lineBottom = bottomPoint;
        }
        // The computed bottom is used when at least one line height separates it from the running
        // top. Otherwise the bottom is clamped to one line below the running top if that still
        // fits, and if not, the cell bottom is kept.
        if (lineBottom - height >= textWidth) {
            bottomPoint = lineBottom;
        } else if (height + textWidth <= bottomPoint) {
            bottomPoint = height + textWidth;
        }
        // The possibly rewritten alignment string is passed on. Top alignments reach drawDigit
        // unchanged, and middle alignments arrive as their bottom variants.
        drawDigit(drawText, leftPoint, height, rightPoint, bottomPoint, text, textPaint, 0, righAlignEnabled);
    }

    private void splitTextForCellOverlay(String text, float leftPoint, float topPoint, float rightPoint, float bottomPoint, int row, int col, String align, int column, TextPaint textPaint) {

        // Seeds the overflow span with the cell's own edges. cellOverlay then widens it, and
        // drawDigit reads the widened span when drawing.
        coRightPoint = rightPoint;
        coLeftPoint = leftPoint;

        // Runs before drawing so that coLeftPoint and coRightPoint already cover any claimed
        // neighbours. The draw calls below still receive the original cell edges.
        cellOverlay(text, leftPoint, rightPoint, topPoint, bottomPoint, row, col, align, column, textPaint);
        if (text.contains("\n")) {
            measureMultiLineText(leftPoint, topPoint, rightPoint, bottomPoint, align, textPaint, text, true);
        } else {
            drawDigit(text, leftPoint, topPoint, rightPoint, bottomPoint, align, textPaint, 0, true);
        }
    }

    private void cellOverlay(String text, float leftPoint, float rightPoint, float topPoint, float bottomPoint, int row, int col, String align, int column, TextPaint textPaint) {

        // The longest line decides how far a multi-line text overflows
        if (text.contains("\n")) {
            String[] multiLineString = text.split("\n");
            int length = 0;
            for (int i = 0; i < multiLineString.length; i++) {
                String multiLineText = multiLineString[i];
                // Compares character counts, not measured widths, and uses a strict comparison, so
                // the first of several equally long lines wins.
                if (multiLineText.length() > length) {
                    text = multiLineText;
                    length = multiLineText.length();
                }
            }
        }

        float textWidth = getTextWidth(textPaint, text);
        // coRightPoint was just set to rightPoint, so at this point this is simply the cell's own
        // width.
        float drawAableCellWidth = coRightPoint - leftPoint;
        if (textWidth > drawAableCellWidth) {

            // Overflowing text may spread into empty neighbour cells up to column 256
            if (align.equals("bottomleft") || align.equals("topleft") || align.equals("centerleft"))
                cellOverlayForLeftAlign(row, col, drawAableCellWidth, 256, leftPoint, rightPoint, textWidth);
            else if (align.equals("bottomright") || align.equals("topright") || align.equals("centerright")) {
                // Right-aligned text spreads leftward, toward column 0.
                cellOverlayForRightAlign(row, col, drawAableCellWidth, 256, leftPoint, rightPoint, topPoint, bottomPoint, textWidth);
            } else {
                // Centred text is split at its character midpoint; for "abcdefg" the halves are
                // "abc" and "defg". The first half is measured leftward from the centre and the
                // second rightward, each against half the cell width.
                String firstText = text.substring(0, text.length() / 2);
                String secondText = text.substring(text.length() / 2, text.length());
                float centerPoint = leftPoint + (rightPoint - leftPoint) / 2;
                float firstTextWidth = getTextWidth(textPaint, firstText);
                float secondTextWidth = getTextWidth(textPaint, secondText);
                cellOverlayForRightAlign(row, col, drawAableCellWidth / 2, 256, leftPoint, centerPoint, topPoint, bottomPoint, firstTextWidth);
                cellOverlayForLeftAlign(row, col, drawAableCellWidth / 2, 256, centerPoint, rightPoint, secondTextWidth);
            }
        }

    }

    /**
     * Claims empty neighbour cells to the right, up to and including the column limit. Each
     * claimed cell widens rightPoint and coRightPoint by its column width. The walk stops at the
     * first neighbour that has no content object, shows a value, is merged or is being edited.
     */
    private void cellOverlayForLeftAlign(int row, int col, float drawAableCellWidth, int column, float leftPoint, float rightPoint, float textWidth) {
        float cellWidth = 0;

        for (int i = col + 1; i <= column; i++) {
            CellContentPreview cellDetails = activeSheet.getCellContent(row, i);
            boolean mergeCellDetails = activeSheet.isMergeCell(row, i);
            if (cellDetails != null) {
                if (cellDetails.getDisplayValue() == null || (cellDetails.getDisplayValue().equals(""))) {
                    if (!mergeCellDetails) {
                        if(!computeGridData.isEditCellRange(row,i)) {
                            // The width is multiplied by 1.0, which leaves the column width
                            // unchanged.
                            cellWidth = GridUtilsPreview.multiplyFactor(activeSheet.getColumnWidth(i), 1.0f);
                            rightPoint = rightPoint + cellWidth;
                            coRightPoint = rightPoint;
                            drawAableCellWidth = drawAableCellWidth + cellWidth;

                            // Records, under the key "row:column", which column's text now covers
                            // this neighbour.
                            cellDetails.setCellOverLayMapVal(row + ":" + i, col);

                            // Columns outside the current bitmap are asked to redraw, so the
                            // spilled text appears there too. This is skipped while drawing an
                            // overlaid cell.
                            if (!isOverlayedCell && !computeGridData.colExistInCurrentBitmap(i))
                                computeGridData.redrawBitmap(row, i);

                            // For example, with 50px available, 130px of text and 60px neighbours,
                            // the first claim gives 110 and the second gives 170, which stops the
                            // walk. coRightPoint ends 120 further right.
                            if (drawAableCellWidth > textWidth)
                                break;
                        }else
                            break;
                    }else
                        break;
                } else
                    break;
            } else
                break;
        }
    }

    /**
     * Mirrors cellOverlayForLeftAlign, walking leftward down to column 0. It widens leftPoint and
     * coLeftPoint, and it can paint over grid lines as it goes.
     */
    private void cellOverlayForRightAlign(int row, int col, float drawAableCellWidth, int column, float leftPoint, float rightPoint, float topPoint, float bottomPoint, float textWidth) {
        float cellWidth = 0;

        for (int i = col - 1; i >= 0; i--) {
            CellContentPreview cellDetails = activeSheet.getCellContent(row, i);
            boolean mergeCellDetails = activeSheet.isMergeCell(row, i);
            if (cellDetails != null) {
                if (cellDetails.getDisplayValue() == null || (cellDetails.getDisplayValue().equals(""))) {
                    if (!mergeCellDetails) {
                        if (!computeGridData.isEditCellRange(row, i)) {
                            // if the neighbour cell has no right border, draw a vertical line over the grid line
                            CellStylePreview neighboorCellStyle = CellStyleUtilPreview.getCellStyle(workbook, activeSheet, cellDetails, row, i);
                            if (neighboorCellStyle == null || neighboorCellStyle.getBorderRight()==null){
                                // The line is drawn at the current left edge minus the padding,
                                // which is the grid line between the span and the neighbour. It is
                                // drawn before leftPoint moves past that neighbour.
                                drawGridComponent.drawBorderLine(canvas,leftPoint-textPadding,topPoint,leftPoint-textPadding,bottomPoint,borderPaint);
                            }

                            cellWidth = GridUtilsPreview.multiplyFactor(activeSheet.getColumnWidth(i), 1.0f);
                            leftPoint = leftPoint - cellWidth;
                            coLeftPoint = leftPoint;
                            drawAableCellWidth = drawAableCellWidth + cellWidth;

                            cellDetails.setCellOverLayMapVal(row + ":" + i, col);

                            if (!isOverlayedCell && !computeGridData.colExistInCurrentBitmap(i))
                                computeGridData.redrawBitmap(row, i);

                            // Stops as soon as the claimed width exceeds the text width, so only
                            // the cells needed are taken.
                            if (drawAableCellWidth > textWidth)
                                break;
                        }else
                            break;
                    }else
                        break;
                } else
                    break;
            } else
                break;
        }
    }

    /**
     * Draws centred overflow as two halves split at the character midpoint. The left half ends at
     * the cell centre and is clipped to coLeftPoint; the right half starts at the centre and is
     * clipped to coRightPoint.
     */
    private void drawCenterAlignCelloverlayText(float leftPoint, float topPoint, float rightPoint, float bottomPoint, String finalText, TextPaint textPaint, boolean heightCheck, int col,String align) {

        final String leftPointText = finalText.substring(0, finalText.length() / 2);
        final String rightPointText = finalText.substring(finalText.length() / 2, finalText.length());
        float textWidth = getTextWidth(textPaint, leftPointText);

        float centerPoint = leftPoint + (rightPoint - leftPoint) / 2;

        //draw the left text for cellOverlay
        float textY = 0;
        // Only the three centre alignments set a baseline. Any other value leaves textY at 0.
        if(align.equals("topcenter"))
            textY = topPoint + textPaint.getTextSize();
        else if(align.equals("center"))
            textY = (topPoint+bottomPoint)/2 + textPaint.getTextSize()/2;
        else if(align.equals("bottomcenter"))
            textY = bottomPoint;

        if (centerPoint - coLeftPoint < textWidth) {
            float maxTextWidth = centerPoint - coLeftPoint;
            // Measuring backward counts how many trailing characters fit. For example, if only 3
            // characters of "Hello" fit, substring(2) keeps "llo".
            int i = textPaint.breakText(leftPointText, false, maxTextWidth, null);
            String newText = leftPointText.substring(leftPointText.length() - i);

            // The text is right-aligned to the centre. bottomPoint arrived from drawDigit already
            // reduced by the descent, so the descent is added back for the clip bottom.
            drawGridComponent.drawText(canvas, heightCheck, newText, textPaint, centerPoint - getTextWidth(textPaint, newText), textY, coLeftPoint, topPoint, (centerPoint), bottomPoint + textPaint.getFontMetrics().descent);
        } else {
            drawGridComponent.drawText(canvas, heightCheck, leftPointText, textPaint, centerPoint - getTextWidth(textPaint, leftPointText), textY, coLeftPoint, topPoint, (centerPoint), bottomPoint + textPaint.getFontMetrics().descent);
        }


        //draw the right text
        float rightTextWidth = getTextWidth(textPaint, rightPointText);
        if (coRightPoint - centerPoint < rightTextWidth) {
            float maxTextWidth = coRightPoint - centerPoint;
            // Measuring forward keeps the leading characters of the right half that fit before
            // coRightPoint.
            int i = textPaint.breakText(rightPointText, true, maxTextWidth, null);
            String newText = rightPointText.substring(0, i);

            drawGridComponent.drawText(canvas, heightCheck, newText, textPaint, centerPoint, textY, (centerPoint), topPoint, coRightPoint, bottomPoint + textPaint.getFontMetrics().descent);

        } else {
            drawGridComponent.drawText(canvas, heightCheck, rightPointText, textPaint, centerPoint, textY, centerPoint, topPoint, coRightPoint, bottomPoint + textPaint.getFontMetrics().descent);
        }

    }

    /**
     * Draws one line at a position computed from the alignment string. It widens or trims the text
     * using the overflow span when one is set. The column parameter is passed to the centred
     * overflow helper and not used otherwise.
     */
    private void drawDigit(String finalText, float leftPoint, float topPoint, float rightPoint, float bottomPoint, String verticalAlign, TextPaint textPaint, int column, boolean heightCheck) {

        float textWidth = getTextWidth(textPaint, finalText);
        float textY = 0;
        float textX = 0;

        // Raising the bottom by the descent makes bottom-aligned baselines leave room for
        // descenders. Every draw call adds the descent back for its clip bottom.
        bottomPoint = bottomPoint - textPaint.getFontMetrics().descent;

        // Centred text that overflows goes to the split-half drawer, but only when both overflow
        // edges are set.
        if (coLeftPoint != -1 && coRightPoint != -1 && (rightPoint - leftPoint) < textWidth) {
            if (verticalAlign.equals("center") || verticalAlign.equals("topcenter") || verticalAlign.equals("bottomcenter")) {
                drawCenterAlignCelloverlayText(leftPoint, topPoint, rightPoint, bottomPoint, finalText, textPaint, heightCheck, column,verticalAlign);
                return;
            }
        }
        float textSize = textPaint.getTextSize();
        // Overflowing right aligned text keeps only the tail that fits from the overlay's left edge
        if (coLeftPoint != -1 && (rightPoint - leftPoint) < textWidth
                && (verticalAlign.equals("topright") || verticalAlign.equals("bottomright") || verticalAlign.equals("centerright"))) {
            // For example, if the span from coLeftPoint to rightPoint fits only the last 10
            // characters, the text is reduced to those 10 and starts at coLeftPoint.
            leftPoint = coLeftPoint;
            int visibleChars = textPaint.breakText(finalText, false, rightPoint - leftPoint, null);
            finalText = finalText.substring(finalText.length() - visibleChars);
        }
        if (verticalAlign.equals("center")) {

            // For centre alignments, the baseline is half the text size below the midpoint. That
            // places the glyph body roughly in the middle of the cell.
            textY = (topPoint + bottomPoint)/2 + textSize/2;
            textX = (leftPoint + rightPoint) / 2 - textWidth / 2;

        } else if (verticalAlign.equals("topleft")) {
            textX = leftPoint;
            textY = topPoint + textSize;
        } else if (verticalAlign.equals("centerleft")) {
            textX = leftPoint;
            textY = (topPoint + bottomPoint) / 2 + textSize / 2;
        } else if (verticalAlign.equals("bottomleft")) {
            textX = leftPoint;
            // With heightCheck on, the baseline is the larger of top plus size and the bottom.
            // With top 0, size 14 and a reduced bottom of 10, textY stays 14, so the text is not
            // pushed above the cell.
            if(heightCheck){
                textY = topPoint+textSize;
                if(textY<=bottomPoint)
                    textY = bottomPoint;
            }else
                textY = bottomPoint;
        } else if (verticalAlign.equals("topcenter")) {
            textX = (leftPoint + rightPoint) / 2 - textWidth / 2;
            textY = topPoint + textSize;
        } else if (verticalAlign.equals("bottomcenter")) {
            textX = (leftPoint + rightPoint) / 2 - textWidth / 2;

            if (heightCheck){
                textY = topPoint+textSize;
                if(textY<=bottomPoint)
                    textY = bottomPoint;
            }
            else
                textY = bottomPoint;
        } else if (verticalAlign.equals("topright")) {
            textX = rightPoint - textWidth;
            textY = topPoint + textSize;
        } else if (verticalAlign.equals("centerright")) {
            textX = rightPoint - textWidth;
            textY = (topPoint + bottomPoint) / 2 + textSize / 2;
        } else if (verticalAlign.equals("bottomright")) {
            textX = rightPoint - textWidth;
            if (heightCheck){
                textY = topPoint+textSize;
                if(textY<=bottomPoint)
                    textY = bottomPoint;
            }
            else
                textY = bottomPoint;
        }

        // Text wider than its span starts at the left edge rather than a negative offset, so any
        // overflow is clipped on the right.
        if (textX < leftPoint) {
            textX = leftPoint;
        }
        // This local value shadows the field, so the cell's own right edge is used while no
        // overflow span is recorded.
        float coRightPoint = this.coRightPoint==-1?rightPoint:this.coRightPoint;

        if(staticLayoutEnabled){
            // The StaticLayout path draws from the top of the text box, so the baseline is
            // converted back to a top by subtracting the text size.
            float textHeight = textY-textSize;
            int width = (int) (coRightPoint - textX);
            Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
            if(verticalAlign.equals("topleft") || verticalAlign.equals("centerleft") || verticalAlign.equals("bottomleft")) {
                align = Layout.Alignment.ALIGN_NORMAL;
            } else if(verticalAlign.equals("topcenter") || verticalAlign.equals("center") || verticalAlign.equals("bottomcenter")) {
                align = Layout.Alignment.ALIGN_CENTER;
            } else if(verticalAlign.equals("topright") || verticalAlign.equals("centerright") || verticalAlign.equals("bottomright")) {
                align = Layout.Alignment.ALIGN_OPPOSITE;
            }
            StaticLayout staticLayout = new StaticLayout(finalText, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            drawGridComponent.drawWrapText(canvas, staticLayout, leftPoint,topPoint,coRightPoint,bottomPoint+textPaint.getFontMetrics().descent,textX,textHeight,heightCheck);
        }else{
            // The clip runs from leftPoint to the overflow or cell right edge. The descent is
            // added back to the bottom here.
            drawGridComponent.drawText(canvas, heightCheck, finalText, textPaint, textX, textY, leftPoint, topPoint, coRightPoint, bottomPoint + textPaint.getFontMetrics().descent);
        }
    }

    public float getCoRightPoint(){
        // Returns the right edge of the current overflow span, or -1 when none is set.
        return coRightPoint;
    }

    public void setCoRightPoint(int rightPoint){
        // The setters take ints, so fractional edges are truncated. Passing -1 makes drawDigit go
        // back to using the cell's own bounds.
        coRightPoint = rightPoint;
    }

    public void setCoLeftPoint(int leftPoint){
        coLeftPoint = leftPoint;
    }
}
