/*
 * Declares the callbacks a workbook parser raises while reading an ODS document. The parsers in
 * this package take an implementation in their constructors. Callbacks receive either built model
 * objects, such as sheets, rows, cells and styles, or plain strings and flags for named
 * expressions, protection, validation, sparklines and conditional formats. Sheets and rows each
 * have a start and an end callback. Only startWorkbook has a default body, so every other callback
 * must be implemented, and only startConditionalFormat declares a checked exception.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.DataBar;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Forms;
import com.adventnet.zoho.websheet.model.Frame;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;

public interface ODSEventListener {
    /**
     * The default does nothing with the version string, so listeners that ignore it need no
     * override.
     */
    default public void startWorkbook(String ver) {
    }
    
    public void startSheet(Sheet sheet);
    
    public void endSheet(Sheet sheet);
    
    public void startRow(Row row);
    
    public void endRow(Row row);
    
    public void updateColumnHeader(ColumnHeader header);
    
    public void updateCellStyle(CellStyle cs);
    
    public void updateTextStyle(TextStyle ts);
    
    public void updateNumberStyle(NumberStyle ns);
    
    public void updateParagraphStyle(ParagraphStyle ps);
    
    public void updateColumnStyle(ColumnStyle cs);
    
    public void updateRowStyle(RowStyle cs);
    
    public void updateTableStyle(TableStyle ts);
    
    public void updateCell(Cell cell);
    
    /**
     * updateArrayParentCells, updateMergeCells and updateAutoArrayParentCells share one shape: an
     * anchor cell with its row span and column span.
     */
    public void updateArrayParentCells(Cell cell, int rowSpan, int colSpan);
    
    public void startConditionalFormats();
    
    public void updateFontFace(FontFace fontFace);
    
    /**
     * Map styles and conditions are passed by key as strings, and updateMapStyle also carries the
     * condition's value as an untyped Object.
     */
    public void updateMapStyle(String key, String style, String condition, Object value);
    
    public void updateCondition(String key, String condition, String styleName);
    
    public void updateNamedExpression(String name, String exp, String baseCellAddress, boolean createDefault);
    
    public void updateFormRange(String name, String tableName);
    
    /**
     * Protection details arrive as separate strings: the password, algorithm, hash, salt and
     * iteration count.
     */
    public void updateProtectedRange(String range, String range_id, String password, String algorithm, String hash, String salt, String iterations);
    
    public void updateForms(Forms forms);
    
    public void updateFrameList(Frame frames);
    
    public void publishDefaultColumnWidth(String width);
    
    public void updateDerivedPatternCells(Cell cell);
    
    public void updateMergeCells(Cell cell, int rowSpan, int colSpan);
    
    public void putExpressionNameExpressionEntry(String key, String value);
    
    /**
     * Data bars, color scales and icon sets each have a header callback and a matching entry
     * callback that takes a ConditionalFormatEntry.Entry_Type.
     */
    public void updateDataBar(DataBar.Direction direction_s, DataBar.Type minimum_type_s, String minimum_value_s, String minimum_color_s, DataBar.Type maximum_type_s, String maximum_value_s, String maximum_color_s, DataBar.Axis axis, String axis_color_s, boolean show_value_s, boolean simple_b);
    
    public void updateDataBarEntry(ConditionalFormatEntry.Entry_Type type, String value);
    
    public void updateColorScale(boolean start_b, boolean end_b);
    
    public void updateColorScaleEntry(ConditionalFormatEntry.Entry_Type type, String value, String color);
    
    public void updateIconSet(String icon_range_s, boolean show_value_s, boolean show_label_s, boolean reverse_b, boolean custom_b);
    
    public void updateIconSetEntry(ConditionalFormatEntry.Entry_Type type, String value, String icon_set, Integer index, String operator);
    
    public void updateContentValidation(String name, String base_cell, String condition, boolean allow_empty_cell_b, String type, DVHelpMessage validation_message, DVErrorMessage error_message);
    
    public void updateCommentRange(String table_name, String row, String column);
    
    public void updateCheckboxRange(String range, String range_state);
    
    /**
     * updateSparkline and updateSparklineProperties both take a group range string as their first
     * argument.
     */
    public void updateSparkline(String group_range_s, String location_range_s, String type_s, String color_s, String axis_type_s);
    
    public void updateSparklineProperties(String group_range_s, String axis_color_s, boolean axis_smart_b, String marker_color_s, String negative_color_s, String low_color_s, String high_color_s, String first_color_s, String last_color_s, String line_color_s, String property_s, boolean show_last_visible_b, String axis_minvalue_s, String axis_maxvalue_s, boolean axis_manual_b);
    
    public void updateSparklinesGroup();
    
    public void updateFilterRange(FilterRange filterRange);
    
    /**
     * The only callback that may throw SheetEngineException, so callers have to handle it.
     */
    public void startConditionalFormat(String key, String conditional_format) throws SheetEngineException;
    
    public void putCellExpressionNameEntry(String address, Cell exp_cell);
    
    public void updatePivotTable(PivotTable pt);
    
    public void updateAutoArrayParentCells(Cell cell, int rowSpan, int colSpan);
}
