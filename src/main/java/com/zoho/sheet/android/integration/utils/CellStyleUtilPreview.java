/*
 * Builds the effective style of a grid cell and maps alignment onto an input field.
 * generateCellStyleFromName chooses a base style name, clones that workbook style and hands the
 * clone to getComposedCellStyle. getComposedCellStyle layers the cell's pattern color and then the
 * conditional styles applied at that row and column, using mergeCellStyle. All of this composition
 * writes only to the object returned by cloneStyle. isPropertyPresent and checkForStyle decide
 * which values count as set, so placeholder strings such as "null" never overwrite a property.
 */
package com.zoho.sheet.android.integration.utils;

import android.view.Gravity;
import android.widget.EditText;

import com.zoho.sheet.android.integration.editor.model.utility.ConditionalStyleHolderPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.impl.CellStyleImplPreview;

import java.util.List;

public class CellStyleUtilPreview {

    /**
     * Returns exactly what generateCellStyleFromName returns for the same arguments.
     */
    public static CellStylePreview getCellStyle(WorkbookPreview workbook, SheetPreview currentSheet,
                                                CellContentPreview cellContent, int rowIndex, int colIndex) {
        CellStylePreview cellStyle;
            cellStyle = generateCellStyleFromName(workbook, currentSheet, cellContent,
                    rowIndex, colIndex);
        return cellStyle;
    }


    public static CellStylePreview generateCellStyleFromName(WorkbookPreview workbook, SheetPreview currentSheet,
                                                             CellContentPreview cellContent, int rowIndex, int colIndex) {

        String styleName = null;

        // The base style is chosen in this order: a non-empty cell style name, then the column's
        // style if the sheet has one for colIndex, then the default "m0". For example, an unstyled
        // cell in a column styled "c3" uses "c3".
        if (cellContent != null && cellContent.getStyleName() != null && !cellContent.getStyleName().isEmpty()) {
            styleName = cellContent.getStyleName();
        } else if (currentSheet != null && currentSheet.hasColumnStyle(colIndex)) {
            styleName = currentSheet.getColStyle(colIndex);
        } else {
            styleName = "m0";
        }
        CellStylePreview clonedCellStyle = null;
        // If the workbook has no style under that name, or cloning throws, the exception is
        // swallowed and the clone stays null. getComposedCellStyle then returns null.
        try {
            clonedCellStyle = workbook.getCellStyle(styleName).cloneStyle();
        } catch (Exception e) {
        }
        //Applying composed styles(color, conditional cell styles) over existing cell style
        clonedCellStyle = getComposedCellStyle(workbook, currentSheet, rowIndex, colIndex, cellContent, clonedCellStyle);
        return clonedCellStyle;
    }

    public static CellStylePreview getComposedCellStyle(WorkbookPreview workbook, SheetPreview currentSheet,
                                                        int rowIndex, int colIndex, CellContentPreview cellContent, CellStylePreview clonedCellStyle) {
        String pattern_color = "";

        // Without a style there is nothing to compose on; callers take null as a cell without
        // style.
        if (clonedCellStyle == null) {
            return null;
        }

        if (cellContent != null) {
            pattern_color = cellContent.getPatternColor();
        }

        // The pattern color comes only from the cell content. An absent or "null" value leaves the
        // base fore color in place; any other value replaces it.
        if (isPropertyPresent(pattern_color)) {
            clonedCellStyle.setForeColor(pattern_color);
        }
        // A non-null sheet is required here, because conditional styles are looked up on it for
        // the exact row and column.
        List<ConditionalStyleHolderPreview> cdformatList = currentSheet.getAppliedConditionalCellStyles(rowIndex, colIndex);
        if (cdformatList != null) {
            // Conditional styles are applied after the pattern color, so a conditional text color
            // overrides it.
            mergeCellStyle(workbook, clonedCellStyle, cdformatList);
        }

        return clonedCellStyle;
    }


    /**
     * Holders are applied in list order, so when two holders set the same property the later one
     * wins.
     */
    public static void mergeCellStyle(WorkbookPreview workbook, CellStylePreview cellStyle,
                                      List<ConditionalStyleHolderPreview> cdformatList) {
        if (cellStyle == null) {
            cellStyle = new CellStyleImplPreview();
        }

        for (int i = 0; i < cdformatList.size(); i++) {

            CellStylePreview conditionalStyle = null;
            ConditionalStyleHolderPreview conditionalStyleHolder = cdformatList.get(i);

            // Each holder falls into one of three cases. A conditional style copies colors and
            // font flags from the named workbook style. A color scale copies its own background
            // and text colors. Any other holder copies only its background color.
            if ((conditionalStyleHolder.isConditionalStyle() || conditionalStyleHolder.isColorScaleStyle())) {
                if (conditionalStyleHolder.isConditionalStyle()) {
                    conditionalStyle = workbook.getCellStyle(conditionalStyleHolder
                            .getMappedstylename());
                    // If the mapped name has no workbook style, the lookup gives null and every
                    // property copy below is skipped.
                    if (conditionalStyle != null
                            && isPropertyPresent(conditionalStyle
                            .getBackgroundColor())) {
                        cellStyle.setBackgroundColor(conditionalStyle.getBackgroundColor());

                    }
                    if (conditionalStyle != null
                            && isPropertyPresent(conditionalStyle.getForeColor())) {
                        cellStyle.setForeColor(conditionalStyle.getForeColor());
                    }
                    // Font flags are checked with checkForStyle, so values such as "none" or
                    // "normal" never switch a flag on the merged style.
                    if (conditionalStyle != null && checkForStyle(conditionalStyle.getBold())) {
                        cellStyle.setBold(conditionalStyle.getBold());
                    }
                    if (conditionalStyle != null && checkForStyle(conditionalStyle.getItalic())) {
                        cellStyle.setItalic(conditionalStyle.getItalic());
                    }

                    if (conditionalStyle != null && checkForStyle(conditionalStyle.getUnderLine())) {
                        cellStyle.setUnderLine(conditionalStyle.getUnderLine());
                    }

                    if (conditionalStyle != null && checkForStyle(conditionalStyle.getStrikeThrough())) {
                        cellStyle.setStrikeThrough(conditionalStyle.getStrikeThrough());
                    }
                } else {
                    if (conditionalStyleHolder != null
                            && isPropertyPresent(conditionalStyleHolder.getBgColor())) {
                        cellStyle.setBackgroundColor(conditionalStyleHolder.getBgColor());
                    }
                    if (conditionalStyleHolder != null
                            && isPropertyPresent(conditionalStyleHolder.getTextColor())) {
                        cellStyle.setForeColor(conditionalStyleHolder.getTextColor());
                    }
                }
            } else {

                if (conditionalStyleHolder != null
                        && isPropertyPresent(conditionalStyleHolder.getBgColor())) {
                    cellStyle.setBackgroundColor(conditionalStyleHolder.getBgColor());

                }
            }
            // This runs for every holder after the case above, so a holder's own text color
            // overrides a fore color taken from its mapped style.
            if (conditionalStyleHolder != null
                    && isPropertyPresent(conditionalStyleHolder.getTextColor())) {
                cellStyle.setForeColor(conditionalStyleHolder.getTextColor());
            }
            // Hidden text is only ever switched on here, so a later holder cannot unhide it.
            if (conditionalStyleHolder != null
                    && conditionalStyleHolder.isTextHidden() == true) {
                cellStyle.setTextHidden(true);
            }

        }

    }

    /**
     * Treats null, the empty string and the literal text "null" as absent.
     */
    private static boolean isPropertyPresent(String data) {
        if (data != null && !data.equals("") && !data.equals("null")) {
            return true;
        }
        return false;
    }

    public static int convertColorCodeToInt(String colorCode) {
        // "rgba" is tested first because every rgba string also contains "rgb". So
        // "rgba(0,0,0,0.5)" goes to parseRGBA, "rgb(1,2,3)" goes to parseRGB, and anything else
        // goes to the general parser.
        if (colorCode != null && colorCode.contains("rgba"))
            return GridUtilsPreview.parseRGBA(colorCode);
        else if (colorCode.contains("rgb"))
            return GridUtilsPreview.parseRGB(colorCode);
        else
            return GridUtilsPreview.parseColor(colorCode);
    }

    public static void applyAlignmentToInputField(CellStylePreview cellStyle, SheetPreview currentSheet,
                                                  int rowIndex, int colIndex, EditText inputField) {

        // getAlign combines the vertical and horizontal alignment with the cell content into one
        // keyword, and each known keyword maps to a Gravity pair; for example, "bottomright" gives
        // BOTTOM | RIGHT. A keyword that matches none of them leaves the field's gravity
        // unchanged.
        String align = GridUtilsPreview.getAlign(cellStyle.getVerticalAlign(),
                cellStyle.getHorizontalAlign(), currentSheet.getCellContent(rowIndex, colIndex));
        if (align.equals("center"))
            inputField.setGravity(Gravity.CENTER);
        else if (align.equals("topleft"))
            inputField.setGravity(Gravity.TOP | Gravity.LEFT);
        else if (align.equals("centerleft"))
            inputField.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        else if (align.equals("bottomleft"))
            inputField.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        else if (align.equals("topcenter"))
            inputField.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        else if (align.equals("bottomcenter"))
            inputField.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        else if (align.equals("topright"))
            inputField.setGravity(Gravity.TOP | Gravity.RIGHT);
        else if (align.equals("centerright"))
            inputField.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        else if (align.equals("bottomright"))
            inputField.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

    }

    public static boolean checkForStyle(String data) {
        // This test is stricter than isPropertyPresent. It also rejects "none", and "undefined" or
        // "normal" in any letter case, so a font flag counts only when it carries another value.
        return data!=null && !data.equals("") && !"null".equals(data) && !"none".equals(data) && !"undefined".equalsIgnoreCase(data) && !"normal".equalsIgnoreCase(data);
    }

}
