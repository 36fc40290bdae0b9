/*
 * Static helpers that apply cell, row, column and column-default styles and number patterns over
 * rectangular sheet areas, and that find, clip, split, merge and classify ranges. The styling
 * methods walk a sheet's rows and cells as repeated blocks. A null slot is either inside an
 * earlier block or starts a run of empty slots that gets one new repeated object, and anything
 * past the last row or cell is covered by one extra repeated object. Each styling pass keeps a map
 * from old style name to new style name, so objects that shared a style before the change still
 * share one afterwards. Range helpers work on DataRange rectangles named by sheet and on Range
 * objects tied to a Sheet, and the formula helpers resolve the two corner references of a range
 * node against a reference row or column.
 */
package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSRefEvaluator;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.JepException;
import com.brarovel.jep.parser.ASTVarNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Holds only static methods and static nested types, so no instance of it is needed or used.
 */
public class RangeUtil {

    private static final Logger LOGGER = Logger.getLogger(RangeUtil.class.getName());


    /**
     * Wraps one namespace, property and value into single-element lists and delegates to the list
     * form. A null propertyVal is passed through as a null list entry; setPattern relies on this
     * for dataStyleName.
     */
    public static void setCellStyleProperty(Sheet sheet, int startRow, int startCol, int endRow, int endCol,
            String namespace, String property, String propertyVal) {
        List<String> namespaceList = new ArrayList<>();
        namespaceList.add(namespace);
        List<String> propertyList = new ArrayList<>();
        propertyList.add(property);
        List<String> propertyValList = new ArrayList<>();
        propertyValList.add(propertyVal);
        setCellStyleProperty(sheet, startRow, startCol, endRow, endCol, namespaceList, propertyList, propertyValList);
    }

    /**
     * Applies the same namespace/property/value triples to every cell of the area, index i of each
     * list forming one triple. The three lists must therefore be the same length, or
     * IllegalArgumentException is thrown before anything is touched.
     */
    public static void setCellStyleProperty(Sheet sheet, int startRow, int startCol, int endRow, int endCol, List<String> namespaceList, List<String> propertyList, List<String> propertyValList) throws IllegalArgumentException {
        if (namespaceList.size() != propertyList.size() || propertyList.size() != propertyValList.size()) {
            throw new IllegalArgumentException("The 3 lists must be uniform in size ...");
        }
        // Rows 0 through 65535 mean whole columns. setCHCellStyleProperty handles them by changing
        // the column headers' default cell style rather than walking every row.
        if (startRow == 0 && endRow == 65535) {
            setCHCellStyleProperty(sheet, startCol, endCol, namespaceList, propertyList, propertyValList);
            return;
        }

        // Only visible row blocks are styled, so hidden rows between them keep their current
        // styles.
        for (DataRange visibleRowRange : getVisibleRowsRange(sheet, startRow, startCol, endRow, endCol, false)) {
            int sr = visibleRowRange.getStartRowIndex();
            int er = visibleRowRange.getEndRowIndex();
            sheet.setIsModified(true);
            // True when at least one value is neither null nor "none". setNewCellStyle only
            // creates a style for an unstyled cell when this is set, so clearing properties on
            // unstyled cells leaves them unstyled.
            boolean anyStylePropToUpdate = false;
            for (String propertyVal : propertyValList) {
                if (propertyVal != null && !propertyVal.equals("none")) {
                    anyStylePropToUpdate = true;
                    break;
                }
            }
            // Shared by every cell of this visible block: the first cell with a given old style
            // name creates the new style, and later cells with that name reuse it, the null key
            // included. A fresh map per block means two visible blocks produce two separate new
            // styles.
            Map<String, String> newStyleNameMap = new HashMap<>();
            Row row = null;
            // Last row to visit among the sheet's existing rows; if sr lies past them, row sr is
            // still visited once. Example: getRowNum() 20, sr 5, er 30 gives 19, and rows 20..30
            // are handled after the loop.
            int lastRowToIterate = Math.min(er, Math.max(sr, sheet.getRowNum() - 1));
            for (int i = sr; i <= lastRowToIterate; i++) {
                row = sheet.getRowReadOnly(i);
                // A null slot means the row is either covered by an earlier repeated row or lies
                // in a run with no row object. Both cases end with a Row obtained through
                // sheet.getRow(i), so the cells below can be reached.
                if (row == null) {
                    //Handle rows covered by an earlier repeated row
                    Row lastSetRow = null;
                    // Walks back to the nearest slot holding a row, which is the only block that
                    // could repeat over row i.
                    for (int li = i - 1; li >= 0; li--) {
                        lastSetRow = sheet.getRowReadOnly(li);
                        if (lastSetRow != null) {
                            break;
                        }
                    }
                    // Row i is inside the earlier block when that block's repeat count reaches
                    // past i. Example: a row at 10 repeated 5 covers 10..14, so i = 12 qualifies
                    // because 5 > 2.
                    if (lastSetRow != null && lastSetRow.getRowsRepeated() > (i - lastSetRow.getRowIndex())) {
                        row = sheet.getRow(i);
                    } else {
                        // Otherwise the run of empty slots starting at i, bounded by er, becomes
                        // one new row repeated that many times.
                        int rCount = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), i, er);
                        row = sheet.getRow(i);
                        row.setRowsRepeated(rCount);
                    }

                }
                // When the current block repeats past er, getRow(er + 1) is called and its result
                // discarded; the call is made only for its effect on the sheet at the row just
                // after the range.
                if (row.getRowsRepeated() > er - i + 1) {
                    sheet.getRow(er + 1);
                }
                Cell cell = null;
                // Same clamping as for rows: columns past the row's last cell are covered by one
                // extra cell after the loop, and startCol is visited even when it lies beyond
                // them.
                int maxCol = Math.min(endCol, Math.max(startCol, row.getCellNum() - 1));
                for (int j = startCol; j <= maxCol; j++) {
                    cell = sheet.getCellReadOnly(i, j);
                    // Cells use the same two cases as rows: covered by an earlier repeated cell on
                    // this row, or the start of an empty run bounded by endCol that becomes one
                    // repeated cell.
                    if (cell == null) {
                        //Handle cells covered by an earlier repeated cell.
                        Cell lastSetCell = null;
                        for (int li = j - 1; li >= 0; li--) {
                            lastSetCell = sheet.getCellReadOnly(i, li);
                            if (lastSetCell != null) {
                                break;
                            }
                        }
                        if (lastSetCell != null && lastSetCell.getColsRepeated() > (j - lastSetCell.getColumnIndex())) {
                            cell = sheet.getCell(i, j);
                        } else {
                            int rCount = GeneralUtil.getConsecutiveNullCount(row.getCells(), j, endCol);
                            cell = sheet.getCell(i, j);
                            cell.setColsRepeated(rCount);
                        }
                    }
                    // When the cell repeats past endCol, getCell(i, endCol + 1) is called for its
                    // effect on the sheet only.
                    if (cell.getColsRepeated() > endCol - j + 1) {
                        sheet.getCell(i, endCol + 1);
                    }
                    // For an unstyled cell, the cell where either its own repetition or its column
                    // header's repetition ends is requested through getCell, again only for the
                    // effect on the sheet.
                    if (cell.getStyleName() == null) {
                        ColumnHeader ch = sheet.getColumnHeader(cell.getColumnIndex());
                        sheet.getCell(i, cell.getColumnIndex() + Math.min(cell.getColsRepeated(), ch.getColsRepeated()));
                    }
                    setNewCellStyle(cell, newStyleNameMap, namespaceList, propertyList, propertyValList, anyStylePropToUpdate);
                    // Skips the rest of the repeated cell, since one object carries the style for
                    // every column it covers; the loop's j++ supplies the last step.
                    j += cell.getColsRepeated() - 1;
                }
                // Columns past the row's cells get one styled cell at maxCol + 1, repeated up to
                // endCol. Example: cells at 0..4 and range 2..10 give maxCol 4, so a cell at 5
                // repeated 6 covers 5..10.
                if (endCol > maxCol) {
                    Cell extraCell = sheet.getCell(i, maxCol + 1);
                    setNewCellStyle(extraCell, newStyleNameMap, namespaceList, propertyList, propertyValList, anyStylePropToUpdate);
                    extraCell.setColsRepeated(endCol - maxCol);
                }
                // Skips the rest of the repeated row in the same way, so a block of rows is styled
                // once through its cells.
                i += row.getRowsRepeated() - 1;
            }
            // Rows past the sheet's rows get one styled cell at lastRowToIterate + 1 spanning
            // startCol..endCol, and its row is repeated to reach er. With the earlier numbers, a
            // row at 20 repeated 11 covers 20..30.
            if (er > lastRowToIterate) {
                Cell extraCell = sheet.getCell(lastRowToIterate + 1, startCol);
                setNewCellStyle(extraCell, newStyleNameMap, namespaceList, propertyList, propertyValList, anyStylePropToUpdate);
                extraCell.setColsRepeated(endCol - startCol + 1);
                extraCell.getRow().setRowsRepeated(er - lastRowToIterate);
            }
        }
    }

    /**
     * Reports whether applying the triples would change the style. It is true at the first index
     * whose current value differs from the new one, with two nulls counting as equal. Example: old
     * "bold" and new "bold" is unchanged, while old null and new "none" is a change.
     */
    private static boolean isPropertyChanged(CellStyle oldCellStyle, List<String> namespaceList, List<String> propertyList, List<String> propertyValList) {
        boolean result = false;
        for (int i = 0; i < namespaceList.size(); i++) {
            String oldVal = (String) oldCellStyle.getStyleProperty(namespaceList.get(i), propertyList.get(i));
            String newVal = propertyValList.get(i);
            if (!((oldVal == null) ? (newVal == null) : (oldVal.equals(newVal)))) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Gives a Cell or a ColumnHeader the style that results from applying the triples to its
     * current cell style, reusing entries in newStyleNameMap. When no new style is needed, because
     * the target is unstyled with nothing to set or already holds the values, it keeps its style
     * and the map is not updated. The next object with that name is then checked again.
     */
    private static void setNewCellStyle(Object cellOrCh, Map<String, String> newStyleNameMap, List<String> namespaceList, List<String> propertyList, List<String> propertyValList, boolean anyStylePropToUpdate) {
        boolean isCell = cellOrCh instanceof Cell;
        CellStyle oldCellStyle = null;
        if (isCell) {
            oldCellStyle = ((CellImpl) cellOrCh).getCellStyleReadOnly();
        } else {
            oldCellStyle = ((ColumnHeader) cellOrCh).getCellStyleReadOnly();
        }
        String oldCellStylename = (oldCellStyle == null) ? null : oldCellStyle.getStyleName();
        String newCellStylename = newStyleNameMap.get(oldCellStylename);
        if (newCellStylename == null) {
            boolean isoldCellStyleNull = false;
            // An unstyled target gets a fresh CellStyle only when some value actually sets a
            // property.
            if (oldCellStyle == null && anyStylePropToUpdate) {
                isoldCellStyleNull = true;
                oldCellStyle = new CellStyle();
            }
            if (oldCellStyle != null && (isoldCellStyleNull || isPropertyChanged(oldCellStyle, namespaceList, propertyList, propertyValList))) {
                // An existing style is cloned and the clone is changed, so the style under the old
                // name keeps its properties for everything else that uses it; a fresh style is
                // used directly.
                CellStyle newCellStyle = (isoldCellStyleNull) ? oldCellStyle : oldCellStyle.clone();
                newCellStyle.setStyleProperty(namespaceList, propertyList, propertyValList);
                // The new style gets a "temp" name with a random UUID, so it is very unlikely to
                // clash with names already in the workbook. It is registered with the workbook and
                // recorded in the map before the target is pointed at it.
                newCellStylename = "temp" + UUID.randomUUID();
                newCellStyle.setStyleName(newCellStylename);
                Sheet sheet = isCell ? ((CellImpl) cellOrCh).getRow().getSheet() : ((ColumnHeader) cellOrCh).getColumn().getSheet();
                sheet.getWorkbook().addCellStyle(newCellStyle);
                newStyleNameMap.put(oldCellStylename, newCellStylename);
            }
        }
        // Cells take the name through setStyleName(name, false), while column headers take it as
        // their default cell style.
        if (newCellStylename != null) {
            if (isCell) {
                ((CellImpl) cellOrCh).setStyleName(newCellStylename, false);
            } else {
                ((ColumnHeader) cellOrCh).setDefaultCellStyleNameFromWriter(newCellStylename);
            }
        }
    }

    /**
     * Sets the number pattern on the cells of the visible row blocks of the area and returns each
     * Cell that received it, one entry per repeated block. The sheet is marked modified before any
     * work starts.
     */
    public static List<Cell> setPattern(Sheet sheet, int startRow, int startCol, int endRow, int endCol, Pattern pattern) {
        sheet.setIsModified(true);
        List<Cell> cellsList = new ArrayList<>();
        // A null or empty pattern also clears dataStyleName in the area's cell styles before the
        // patterns are set.
        if (pattern == null || pattern.equals(Pattern.EMPTY_PATTERN)) {
            setCellStyleProperty(sheet, startRow, startCol, endRow, endCol, "CellStyle", "dataStyleName", null);
        }

        // Rows and cells are walked exactly as in setCellStyleProperty, including the extra
        // repeated cells past the sheet's rows and a row's cells, with setPattern in place of
        // setNewCellStyle.
        for (DataRange visibleRowRange : getVisibleRowsRange(sheet, startRow, startCol, endRow, endCol, false)) {
            int sr = visibleRowRange.getStartRowIndex();
            int er = visibleRowRange.getEndRowIndex();
            Row row = null;
            int lastRowToIterate = Math.min(er, Math.max(sr, sheet.getRowNum() - 1));
            for (int i = sr; i <= lastRowToIterate; i++) {
                row = sheet.getRowReadOnly(i);
                if (row == null) {
                    //Handle rows covered by an earlier repeated row
                    Row lastSetRow = null;
                    for (int li = i - 1; li >= 0; li--) {
                        lastSetRow = sheet.getRowReadOnly(li);
                        if (lastSetRow != null) {
                            break;
                        }
                    }
                    if (lastSetRow != null && lastSetRow.getRowsRepeated() > (i - lastSetRow.getRowIndex())) {
                        row = sheet.getRow(i);
                    } else {
                        int rCount = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), i, er);
                        row = sheet.getRow(i);
                        row.setRowsRepeated(rCount);
                    }

                }
                if (row.getRowsRepeated() > er - i + 1) {
                    sheet.getRow(er + 1);
                }
                Cell cell = null;
                int maxCol = Math.min(endCol, Math.max(startCol, row.getCellNum() - 1));
                for (int j = startCol; j <= maxCol; j++) {
                    cell = sheet.getCellReadOnly(i, j);
                    if (cell == null) {
                        //Handle cells covered by an earlier repeated cell.
                        Cell lastSetCell = null;
                        for (int li = j - 1; li >= 0; li--) {
                            lastSetCell = sheet.getCellReadOnly(i, li);
                            if (lastSetCell != null) {
                                break;
                            }
                        }
                        if (lastSetCell != null && lastSetCell.getColsRepeated() > (j - lastSetCell.getColumnIndex())) {
                            cell = sheet.getCell(i, j);
                        } else {
                            int rCount = GeneralUtil.getConsecutiveNullCount(row.getCells(), j, endCol);
                            cell = sheet.getCell(i, j);
                            cell.setColsRepeated(rCount);
                        }
                    }
                    if (cell.getColsRepeated() > endCol - j + 1) {
                        sheet.getCell(i, endCol + 1);
                    }
                    ((CellImpl) cell).setPattern(pattern, false, false);
                    // A repeated cell is added once, though it stands for all the columns it
                    // covers.
                    cellsList.add(cell);
                    j += cell.getColsRepeated() - 1;
                }
                if (endCol > maxCol) {
                    Cell extraCell = sheet.getCell(i, maxCol + 1);
                    // The extra cell covers columns maxCol + 1..endCol before it receives the
                    // pattern.
                    extraCell.setColsRepeated(endCol - maxCol);
                    ((CellImpl) extraCell).setPattern(pattern, false, false);
                    cellsList.add(extraCell);
                }
                i += row.getRowsRepeated() - 1;
            }
            // Rows past the sheet's rows become one cell spanning the columns, whose row is
            // repeated up to er, as in setCellStyleProperty.
            if (er > lastRowToIterate) {
                Cell extraCell = sheet.getCell(lastRowToIterate + 1, startCol);
                extraCell.setColsRepeated(endCol - startCol + 1);
                ((CellImpl) extraCell).setPattern(pattern, false, false);
                cellsList.add(extraCell);
                extraCell.getRow().setRowsRepeated(er - lastRowToIterate);
            }
        }

        return cellsList;
    }

//for row
    public static void setRowStyleProperty(Sheet sheet, int startCellRow, int endCellRow, List<String> styleAttributes, List<String> getStyleValues) {
        // Applies parallel lists of row style attributes and values to the visible rows of
        // startCellRow..endCellRow; rows already holding the values are left alone.
        sheet.setIsModified(true);

        // Hidden rows are dropped by getRows, but rows past the sheet's last row are still
        // included as one repeated block.
        List<Row> rowList = getRows(sheet, startCellRow, endCellRow, true);
        Map<String, String> newStyleNameMap = new HashMap<>(); //To avoid Row member instances with same style are getting different style after set !

        for (Row row : rowList) {
            String oldCellStylename = row.getStyleName();
            // A row whose old style name was already converted takes the recorded new name
            // directly. Otherwise its style is cloned, changed and set, and the resulting name is
            // recorded for later rows with the same old name.
            String newCellStylename = newStyleNameMap.get(oldCellStylename);
            if (newCellStylename == null) {
                RowStyle oldRowStyle = row.getRowStyleReadOnly();
                if (isPropertyChanged(oldRowStyle, styleAttributes, getStyleValues)) {
                    RowStyle newRowStyle = oldRowStyle.clone();
                    newRowStyle.setStyleProperty(styleAttributes, getStyleValues);
                    row.setRowStyle(newRowStyle, false);
                    newStyleNameMap.put(oldCellStylename, newRowStyle.getStyleName());
                }
            } else {
                row.setStyleNameFromWriter(newCellStylename);
            }
        }
    }

    /**
     * Row-style form of the check: true at the first attribute whose current value differs from
     * the new one, with nulls counting as equal.
     */
    private static boolean isPropertyChanged(RowStyle oldRowStyle, List<String> styleAttributes, List<String> getStyleValues) {
        boolean result = false;
        for (int i = 0; i < styleAttributes.size(); i++) {
            String oldVal = (String) oldRowStyle.getStyleProperty(styleAttributes.get(i));
            String newVal = getStyleValues.get(i);
            if (!((oldVal == null) ? (newVal == null) : (oldVal.equals(newVal)))) {
                result = true;
                break;
            }
        }
        return result;
    }

//for column
    public static void setColumnStyleProperty(Sheet sheet, int startCol, int endCol, List<String> styleAttributes, List<String> getStyleValues) {
        // Applies parallel lists of column style attributes and values to the column headers
        // covering startCol..endCol. Unlike the row form, hidden columns are not skipped, and
        // headers that shared an old style end up sharing one new style.
        sheet.setIsModified(true);

        List<ColumnHeader> chList = getColumnHeaders(sheet, startCol, endCol);
        Map<String, String> newStyleNameMap = new HashMap<>();

        for (ColumnHeader ch : chList) {
            String oldCellStylename = ch.getStyleName();
            String newCellStylename = newStyleNameMap.get(oldCellStylename);
            if (newCellStylename == null) {
                ColumnStyle oldColumnStyle = ch.getColumnStyleReadOnly();
                if (isPropertyChanged(oldColumnStyle, styleAttributes, getStyleValues)) {
                    ColumnStyle newColumnstyle = oldColumnStyle.clone();
                    newColumnstyle.setStyleProperty(styleAttributes, getStyleValues);
                    ch.setColumnStyle(newColumnstyle, false);
                    newStyleNameMap.put(oldCellStylename, newColumnstyle.getStyleName());
                }
            } else {
                ch.setStyleName(newCellStylename);
            }
        }
    }

    /**
     * Column-style form of the check, with the same first-difference rule and null handling as the
     * row form.
     */
    private static boolean isPropertyChanged(ColumnStyle oldColumnStyle, List<String> styleAttributes, List<String> getStyleValues) {
        boolean result = false;
        for (int i = 0; i < styleAttributes.size(); i++) {
            String oldVal = (String) oldColumnStyle.getStyleProperty(styleAttributes.get(i));
            String newVal = getStyleValues.get(i);
            if (!((oldVal == null) ? (newVal == null) : (oldVal.equals(newVal)))) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static void setCHCellStyleProperty(Sheet sheet, int startCol, int endCol, List<String> namespaceList, List<String> propertyList, List<String> propertyValList) {
        // Changes the default cell style of the column headers of startCol..endCol. It then
        // reconciles the cells of existing rows in those columns, so visible rows show the change
        // and hidden rows keep what they showed before.
        sheet.setIsModified(true);

        Map<String, String> newStyleNameMap = new HashMap<>();
        // Records each column's header cell style before the change, one entry per covered column
        // index, so that hidden rows can be pinned to the old look later.
        Map<Integer, CellStyle> colIndexVsOldColumnHeaderCellStyle = new HashMap<>();
        for (ColumnHeader ch : getColumnHeaders(sheet, startCol, endCol)) {
            CellStyle oldColStyle = ch.getCellStyleReadOnly();
            for (int j = 0; j < ch.getColsRepeated(); j++) {
                colIndexVsOldColumnHeaderCellStyle.put(ch.getColumn().getColumnIndex() + j, oldColStyle);
            }
            // anyStylePropToUpdate is passed as true, so a header with no cell style still gets a
            // new one.
            setNewCellStyle(ch, newStyleNameMap, namespaceList, propertyList, propertyValList, true);
        }
        int lastRowIndex = sheet.getRowNum();
        int lastColIndex = sheet.getColNum();
        for (int i = 0; i < lastRowIndex; i++) {
            Row row = sheet.getRowReadOnly(i);
            if (row != null) {
                Cell cell = null;
                // Cells are visited only up to the sheet's column count, since columns beyond it
                // have no cells to reconcile.
                int maxCol = Math.min(endCol, Math.max(startCol, lastColIndex - 1));
                for (int j = startCol; j <= maxCol; j++) {
                    cell = sheet.getCellReadOnly(i, j);
                    if (cell == null) {
                        //Handle cells covered by an earlier repeated cell.
                        Cell lastSetCell = null;
                        for (int li = j - 1; li >= 0; li--) {
                            lastSetCell = sheet.getCellReadOnly(i, li);
                            if (lastSetCell != null) {
                                break;
                            }
                        }
                        if (lastSetCell != null && lastSetCell.getColsRepeated() > (j - lastSetCell.getColumnIndex())) {
                            cell = sheet.getCell(i, j);
                        } else {
                            int rCount = GeneralUtil.getConsecutiveNullCount(row.getCells(), j, endCol);
                            cell = sheet.getCell(i, j);
                            cell.setColsRepeated(rCount);
                        }
                    }
                    if (cell.getColsRepeated() > endCol - j + 1) {
                        sheet.getCell(i, endCol + 1);
                    }
                    // Cells with their own style are restyled only in visible rows. The flag that
                    // allows building a style from scratch is set only when the style is named
                    // "Default".
                    String oldCellStylename = cell.getStyleName();
                    if (oldCellStylename != null) {
                        if (row.getVisibility() == null || "visible".equals(row.getVisibility())) {
                            setNewCellStyle(cell, newStyleNameMap, namespaceList, propertyList, propertyValList, cell.getStyleName().equals("Default"));
                        }
                    } else {
                        // An unstyled cell in a hidden row is given the column's previous header
                        // style, or "Default" when none was recorded, so the header change does
                        // not reach it. In a visible row the style name is set to null.
                        if (row.getVisibility() != null && !"visible".equals(row.getVisibility())) {
                            CellStyle chCellStyle = colIndexVsOldColumnHeaderCellStyle.get(j);
                            if (chCellStyle == null) {
                                //CH is null
                                ((CellImpl) cell).setStyleName("Default", false);
                            } else {
                                if (sheet.getWorkbook().getCellStyle(chCellStyle.getStyleName()) == null) {
                                    //style might be applied from extra area and not added to style manager yet.
                                    sheet.getWorkbook().addCellStyle(chCellStyle);
                                }
                                ((CellImpl) cell).setStyleName(chCellStyle.getStyleName(), false);
                            }
                        } else {
                            ((CellImpl) cell).setStyleName(null, false);
                        }
                    }
                    j += cell.getColsRepeated() - 1;
                }
                // Hidden and visible rows alike are skipped as whole repeated blocks.
                i += row.getRowsRepeated() - 1;
            }
        }
        // Makes one row block at the sheet's row count that repeats up to row 65535. Example: 100
        // rows gives a row at 100 repeated 65436.
        if (lastRowIndex < 65536) {
            sheet.getRow(lastRowIndex).setRowsRepeated(65536 - lastRowIndex);
        }
    }

    /**
     * Returns column headers that together cover startCol..endCol, obtaining them where the sheet
     * has none. An empty run becomes one repeated header, and a column covered by an earlier
     * repeated header is fetched through getColumnHeader. Columns past the sheet's count become
     * one extra header repeated to endCol. Each repeated header appears once in the list.
     */
    public static List<ColumnHeader> getColumnHeaders(Sheet sheet, int startCol, int endCol) {
        List<ColumnHeader> result = new ArrayList<>();
        ColumnHeader col = null;
        int lastColumn = Math.min(endCol, Math.max(startCol, sheet.getColNum() - 1));
        for (int j = startCol; j <= lastColumn; j++) {
            col = sheet.getColumnHeaderReadOnly(j);
            if (col == null) {
                //Handle columns covered by an earlier repeated column.
                ColumnHeader lastSetCol = null;
                for (int li = j - 1; li >= 0; li--) {
                    lastSetCol = sheet.getColumnHeaderReadOnly(li);
                    if (lastSetCol != null) {
                        break;
                    }
                }
                // The earlier header's start column comes from getColumn().getColumnIndex() for
                // the coverage test. Example: a header at 3 repeated 4 covers column 5 because 4 >
                // 2.
                if (lastSetCol != null && lastSetCol.getColsRepeated() > (j - lastSetCol.getColumn().getColumnIndex())) {
                    col = sheet.getColumnHeader(j);
                } else {
                    int rCount = GeneralUtil.getConsecutiveNullCount(sheet.getColumnHeaders(), j, endCol);
                    col = sheet.getColumnHeader(j);
                    col.setColsRepeated(rCount);
                }
            }
            // When the header repeats past endCol, getColumnHeader(endCol + 1) is called for its
            // effect on the sheet only.
            if (col.getColsRepeated() > endCol - j + 1) {
                sheet.getColumnHeader(endCol + 1);
            }
            result.add(col);
            j += col.getColsRepeated() - 1;
        }
        if (endCol > lastColumn) {
            ColumnHeader extraCell = sheet.getColumnHeader(lastColumn + 1);
            extraCell.setColsRepeated(endCol - lastColumn);
            result.add(extraCell);
        }
        return result;
    }

    /**
     * Returns rows covering startRow..endRow in the same way as getColumnHeaders, each repeated
     * block once. With considerVisibility set, rows whose visibility is neither null nor "visible"
     * are left out, but the extra block past the sheet's last row is added either way.
     */
    public static List<Row> getRows(Sheet sheet, int startRow, int endRow, boolean considerVisibility) {
        List<Row> rowList = new ArrayList<>();
        Row row = null;
        int lastRowIndex = Math.min(endRow, Math.max(startRow, sheet.getRowNum() - 1));
        for (int i = startRow; i <= lastRowIndex; i++) {
            row = sheet.getRowReadOnly(i);
            if (row == null) {
                //Handle rows covered by an earlier repeated row
                Row lastSetRow = null;
                for (int li = i - 1; li >= 0; li--) {
                    lastSetRow = sheet.getRowReadOnly(li);
                    if (lastSetRow != null) {
                        break;
                    }
                }
                if (lastSetRow != null && lastSetRow.getRowsRepeated() > (i - lastSetRow.getRowIndex())) {
                    row = sheet.getRow(i);
                } else {
                    int rCount = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), i, endRow);
                    row = sheet.getRow(i);
                    row.setRowsRepeated(rCount);
                }
            }
            if (row.getRowsRepeated() > endRow - i + 1) {
                sheet.getRow(endRow + 1);
            }
            if (!considerVisibility || (considerVisibility && (row.getVisibility() == null || "visible".equals(row.getVisibility())))) {
                rowList.add(row);
            }
            i += row.getRowsRepeated() - 1;
        }
        if (endRow > lastRowIndex) {
            // Example: getRowNum() 50 with endRow 60 gives a row at 50 repeated 11, covering
            // 50..60.
            Row extraCell = sheet.getRow(lastRowIndex + 1);
            extraCell.setRowsRepeated(endRow - lastRowIndex);
            rowList.add(extraCell);
        }
        return rowList;
    }

    /**
     * Returns the overlap of two rectangles, or null when they name different sheets or do not
     * overlap. Example: rows 0..5, cols 0..5 and rows 3..9, cols 4..8 give rows 3..5, cols 4..5,
     * while rows 0..2 and rows 3..9 give null.
     */
    public static DataRange intersection(DataRange dr1, DataRange dr2) {

        DataRange intersect = null;
        if (dr1.getAssociatedSheetName().equals(dr2.getAssociatedSheetName())) {
            int isr = Math.max(dr1.getStartRowIndex(), dr2.getStartRowIndex());
            int isc = Math.max(dr1.getStartColIndex(), dr2.getStartColIndex());
            int ier = Math.min(dr1.getEndRowIndex(), dr2.getEndRowIndex());
            int iec = Math.min(dr1.getEndColIndex(), dr2.getEndColIndex());
            if (ier >= isr && iec >= isc) {
                intersect = new DataRange(dr1.getAssociatedSheetName(), isr, isc, ier, iec);

            }

        }
        return intersect;
    }

    /**
     * Splits rows startIndex..endIndex into runs of visible rows, each returned as a DataRange
     * with columns startCol..endCol. Rows with no Row object count as visible, and rows are
     * stepped by each read-only row's repeat count. Example: rows 0..9 with 3..4 hidden give 0..2
     * and 5..9; an area where every row is hidden gives an empty list.
     */
    public static List<DataRange> getVisibleRowsRange(Sheet sheet, int startIndex, int startCol, int endIndex, int endCol, boolean considerUsedRowIndex) {
        List<DataRange> result = new ArrayList<>();
        int firstVisibleIndex = -1;
        boolean started = false;
        int rowsRepeated;
        for (int i = startIndex; i <= endIndex; i += rowsRepeated) {
            ReadOnlyRow crr = sheet.getReadOnlyRow(i);
            rowsRepeated = crr.getRowsRepeated();
            Row row = crr.getRow();
            if ((row == null) || (row.getVisibility() == null || "visible".equals(row.getVisibility()))) {
                if (!started) {
                    started = true;
                    firstVisibleIndex = i;
                }
            } else if (started) {
                // A run ends at the row before the first hidden block that follows it.
                result.add(new DataRange(sheet.getAssociatedName(), firstVisibleIndex, startCol, i - 1, endCol));
                started = false;
            }
        }
        // A run still open at the end is closed at endIndex, so a block repeating past endIndex is
        // clipped.
        if (started) {
            result.add(new DataRange(sheet.getAssociatedName(), firstVisibleIndex, startCol, endIndex, endCol));
        }

        return result;
    }

    /**
     * Grows the block outward, first upward from startRow - 1 and then downward from endRow + 1.
     * On each row the columns are widened to take in adjacent filled cells. If they did not widen,
     * the row's cells in the current columns are checked, and an entirely blank row stops the
     * search in that direction. Column changes made on the way up carry into the downward pass.
     */
    public static DataRange expandFilterRange(Sheet sheet, int startRow, int startCol, int endRow, int endCol, boolean isRefresh) throws Exception {

        //Iterate : 0 - Upward , 1 - Downward
        for (int iterate = 0; iterate < 2; iterate++) {

            int startRowCount = (0 == iterate) ? (startRow - 1) : (endRow + 1);
            int increament = (0 == iterate) ? -1 : +1;
            // The loop bound ends the search at row 0 going up and at the sheet's used row index
            // going down.
            for (int i = startRowCount; i >= 0 && i <= sheet.getUsedRowIndex(); i += increament) {
                // For left and right limit searching

                int leftLimit;
                int rightLimit;
                // leftLimit and rightLimit are the farthest filled columns reached from startCol
                // going left and from endCol going right on row i.
                leftLimit = findColumnIndex(sheet, i, startCol, -1, isRefresh);
                rightLimit = findColumnIndex(sheet, i, endCol, 1, isRefresh);

                // For top/below from top , find if any values exists/ not all blanks -  upto limit found
                if (leftLimit != startCol || rightLimit != endCol) {
                    startCol = leftLimit;
                    endCol = rightLimit;
                } else {
                    boolean allblank = true;
                    RangeIterator ri = new RangeIterator(sheet, i, startCol, i, endCol, RangeIterator.IterationStartPositionEnum.TOP_LEFT, isRefresh, false, false, false, false);
                    ReadOnlyCell rc = ri.next();
                    // When the iterator yields nothing for this row, the row is passed over and
                    // startRow or endRow is not moved to it.
                    if (rc == null) {
                        continue;
                    }
                    while (rc != null) {
                        Cell c = rc.getCell();
                        if (c != null) {
                            // For merged cell
                            if (sheet.isCoveredUnderMerge(c.getRowIndex(), c.getColumnIndex())) {
                                c = sheet.getMergeParentCell(c.getRowIndex(), c.getColumnIndex());
                            }
                            if (c.getValue().getValue() != null) {
                                allblank = false;
                                // A filled merged cell moves i past the remaining rows of its
                                // merge in the current direction, so those rows are taken in
                                // without being examined. Example: a parent spanning 3 rows adds 2
                                // to i going down.
                                i = i + ((sheet.getMergeCellSpans(c)[0] - 1) * increament);
                            }
                        }
                        rc = ri.next();
                    }
                    if (allblank) {
                        break;
                    }
                }
                // startRow or endRow follows i, clamped to 0 and 65535.
                if (0 == iterate) {
                    startRow = Math.max(0, i);//MAX Val of both
                } else {
                    endRow = Math.min(65535, i);
                }
            }
        }

        DataRange adjusted = new DataRange(sheet.getAssociatedName(), startRow, startCol, endRow, endCol);

        return adjusted;
    }

    /**
     * Expands from a single anchor cell with expandFilterRange, then trims columns from both ends
     * of the result's top row while their cells hold no value, so the range starts and ends at
     * top-row values. If the top row has no value at all, the trimming leaves only the last
     * column.
     */
    public static DataRange expandPivotRange(Sheet sheet, int anchorRow, int anchorCol) throws Exception {
        DataRange expandedRange = RangeUtil.expandFilterRange(sheet, anchorRow, anchorCol, anchorRow, anchorCol, false);
        //Top row
        int topRow = expandedRange.getStartRowIndex();
        int startCol = expandedRange.getStartColIndex();
        int endCol = expandedRange.getEndColIndex();

        //trim the columns
        for (; startCol < endCol; startCol++) {
            Cell c = sheet.getCell(topRow, startCol);
            if (c != null && c.getValue().getValue() != null) {
                break;
            }
        }
        for (; endCol > startCol; endCol--) {
            Cell c = sheet.getCell(topRow, endCol);
            if (c != null && c.getValue().getValue() != null) {
                break;
            }
        }

        return new DataRange(sheet.getAssociatedName(), topRow, startCol, expandedRange.getEndRowIndex(), endCol);
    }

    /**
     * Steps from startCol by increament (-1 or +1 in this file) while the next column is within
     * CellUtil's column bounds and not blank, and returns the last column reached. Example:
     * startCol 3 and increament +1, with columns 4 and 5 filled and 6 blank, return 5. Any
     * exception during the walk returns the column reached so far.
     */
    public static int findColumnIndex(Sheet sheet, int row, int startCol, int increament, boolean isRefresh) throws Exception {
        int i = startCol;
        try {
            while (CellUtil.isColumnRangeBound(i + increament)) {
                if (isBlankCell(sheet, row, i + increament, isRefresh)) {
                    return i;
                } else {
                    i = i + increament;
                }
            }
        } catch (Exception e) {
            return i;
        }
        return i;

    }

    /**
     * True when every cell the iterator yields has no Cell object or a null value; the first cell
     * with a value returns false at once.
     */
    public static boolean isBlankRange(Sheet sheet, int startRow, int startCol, int endRow, int endCol, boolean isRefresh) {
        RangeIterator ri = new RangeIterator(sheet, startRow, startCol, endRow, endCol, RangeIterator.IterationStartPositionEnum.TOP_LEFT, isRefresh, false, false, true, false);
        while (ri.hasNext()) {
            Cell c = ri.next().getCell();
            if (c != null && c.getValue().getValue() != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Single-cell form of isBlankRange, used by findColumnIndex.
     */
    private static boolean isBlankCell(Sheet sheet, int row, int col, boolean isRefresh) {
        return isBlankRange(sheet, row, col, row, col, isRefresh);
    }

    /**
     * Returns the index of the rowCount-th visible row at or after startRowIndex, with rowCount 0
     * treated as 1, or 65535 when the limit comes first. Hidden blocks are skipped whole, and
     * visible blocks use up as much of the remaining count as they hold. Example: start 10, count
     * 3, rows 10..11 visible, 12..15 hidden and 16 visible reach 11, then 15, and return 16.
     */
    public static int getNthVisibleRowIndex(Sheet sheet, int startRowIndex, int rowCount) {
        int result = startRowIndex - 1;
        int count = rowCount;
        if (count == 0) {
            count = 1;
        }
        int sheetUsedRowIndex = 65535;
        while (result < sheetUsedRowIndex) {
            result++;
            int n;
            ReadOnlyRow row = RangeIterator.getReadOnlyRowAtSheet(sheet, result);
            boolean isRowVisible = (row.getRow() == null) || (row.getRow().getVisibility() == null || "visible".equals(row.getRow().getVisibility()));
            if (isRowVisible) {
                n = Math.min(row.getRowsRepeated(), count);
                count -= n;
            } else {
                n = row.getRowsRepeated();
            }
            // result points at the first row of the block, so adding n - 1 lands on the last row
            // taken from it.
            result += n - 1;
            if (count == 0) {
                return result;
            }
        }

        return sheetUsedRowIndex;

    }

    /**
     * Counts visible rows between startRow and endRow inclusive, swapping the two when they are
     * given in reverse order. Each read-only row block counts as a whole unless it is hidden.
     */
    public static int getVisibleRowCount(Sheet sheet, int startRow, int endRow) {
        if (startRow > endRow) {
            int tempRow = endRow;
            endRow = startRow;
            startRow = tempRow;
        }
        int count = 0;
        ReadOnlyRow row;
        for (int i = startRow; i <= endRow; i += row.getRowsRepeated()) {
            row = RangeIterator.getReadOnlyRowAtSheet(sheet, i);
            Row r = row.getRow();
            if ((r != null) && (r.getVisibility() != null && !"visible".equals(r.getVisibility()))) {
                continue;
            }
            // The term equals endRow - i + 1, the rows of this block still inside the range.
            // Example: rows 5..10 in one visible block repeated 20 count min(6, 20) = 6.
            count = count + Math.min(endRow - (i - 1), row.getRowsRepeated());
        }
        return count;
    }

    /**
     * Builds a new list in which each input Range is absorbed by, merged with or added next to the
     * ranges gathered so far through mergeAndAddRangeToList; the input collection is not changed.
     */
    public static List<com.adventnet.zoho.websheet.model.Range> mergeRanges(Collection<com.adventnet.zoho.websheet.model.Range> input) {
        List<com.adventnet.zoho.websheet.model.Range> dataRangeList = new ArrayList<>();
        for (com.adventnet.zoho.websheet.model.Range dataRange : input) {
            mergeAndAddRangeToList(dataRange, dataRangeList);
        }
        return dataRangeList;
    }

    /**
     * First cuts each range out of those before it with splitDataRanges, so the pieces cover the
     * union without overlap and the later range keeps the shared cells. It then joins the pieces
     * back into larger rectangles with mergeAndAddDataRangeToList.
     */
    public static List<DataRange> splitAndMergeDataRanges(Collection<DataRange> input) {
        List<DataRange> splitDataRangeList = new ArrayList<>();
        for (DataRange dataRange : input) {
            splitDataRangeList = splitDataRanges(splitDataRangeList, dataRange);
        }

        List<DataRange> dataRangeList = new ArrayList<>();
        for (DataRange dataRange : splitDataRangeList) {
            mergeAndAddDataRangeToList(dataRange, dataRangeList);
        }
        return dataRangeList;
    }

    /**
     * Returns a new list in which every range overlapping splitRange is replaced by up to four
     * pieces around the overlap, followed by splitRange itself; ranges that do not overlap pass
     * through. Example: rows 0..9, cols 0..9 split by rows 3..5, cols 2..4 give 0..2 x 0..9, 3..9
     * x 0..1, 6..9 x 2..9 and 3..5 x 5..9, which is 100 - 9 cells in all.
     */
    public static List<DataRange> splitDataRanges(Collection<DataRange> dataRangeList, DataRange splitRange) {
        List<DataRange> newDataRangeList = new ArrayList<>();
        for (DataRange dataRange : dataRangeList) {
            DataRange inter = intersection(splitRange, dataRange);
            if (inter != null) {
                int sr = dataRange.getStartRowIndex();
                int sc = dataRange.getStartColIndex();
                int er = dataRange.getEndRowIndex();
                int ec = dataRange.getEndColIndex();
                // Each trim narrows sr, sc or er before the next piece is cut, which keeps the
                // top, left, bottom and right pieces from overlapping.
                if (sr < splitRange.getStartRowIndex()) {
                    //trim and add the top
                    newDataRangeList.add(new DataRange(dataRange.getAssociatedSheetName(), sr, sc, splitRange.getStartRowIndex() - 1, ec));
                    sr = splitRange.getStartRowIndex();
                }
                if (sc < splitRange.getStartColIndex()) {
                    //trim and add the left
                    newDataRangeList.add(new DataRange(dataRange.getAssociatedSheetName(), sr, sc, er, splitRange.getStartColIndex() - 1));
                    sc = splitRange.getStartColIndex();
                }
                if (er > splitRange.getEndRowIndex()) {
                    //trim and add the bottom
                    newDataRangeList.add(new DataRange(dataRange.getAssociatedSheetName(), splitRange.getEndRowIndex() + 1, sc, er, ec));
                    er = splitRange.getEndRowIndex();
                }
                if (ec > splitRange.getEndColIndex()) {
                    //trim and add the right;
                    newDataRangeList.add(new DataRange(dataRange.getAssociatedSheetName(), sr, splitRange.getEndColIndex() + 1, er, ec));
                }
            } else {
                newDataRangeList.add(dataRange);
            }
        }
        newDataRangeList.add(splitRange);
        return newDataRangeList;
    }

    /**
     * Adds dataRange to the list, keeping the list free of ranges contained in others and of
     * neighbours that can join into one rectangle. It returns true when dataRange was inside an
     * existing range or was merged, and false when it was appended unchanged. A merge removes the
     * old range and re-adds the combined rectangle recursively, so it can join further neighbours.
     */
    public static boolean mergeAndAddRangeToList(com.adventnet.zoho.websheet.model.Range dataRange, List<com.adventnet.zoho.websheet.model.Range> dataRangeList) {
        Sheet sheet = dataRange.getSheet();
        int sr = dataRange.getStartRowIndex();
        int sc = dataRange.getStartColIndex();
        int er = dataRange.getEndRowIndex();
        int ec = dataRange.getEndColIndex();
        int rangeListSize = dataRangeList.size();
        for (int i = 0; i < rangeListSize; i++) {
            com.adventnet.zoho.websheet.model.Range oldDataRange = dataRangeList.get(i);
            Sheet oldSheet = oldDataRange.getSheet();
            int osr = oldDataRange.getStartRowIndex();
            int osc = oldDataRange.getStartColIndex();
            int oer = oldDataRange.getEndRowIndex();
            int oec = oldDataRange.getEndColIndex();
            //dataRange is completely inside oldDataRange
            if (oldDataRange.isMember(sheet, sr, sc) && oldDataRange.isMember(sheet, er, ec)) {
                return true;
            }
            //oldDataRange is completely inside dataRange
            if (dataRange.isMember(oldSheet, osr, osc) && dataRange.isMember(oldSheet, oer, oec)) {
                dataRangeList.remove(i--);
                rangeListSize = dataRangeList.size();
                continue;
            }
            // Same column span: the two join when dataRange ends at most one row above the old
            // range or inside it, or starts inside it or right below it. Example: old rows 0..4
            // and new rows 5..9 in column 0 fail the first test (9 > 4) but pass the second (5 <=
            // 5 and 5 >= 0), becoming rows 0..9.
            if (sc == osc && ec == oec) {
                if (er >= (osr - 1) && er <= oer) {
                    dataRangeList.remove(i);
                    com.adventnet.zoho.websheet.model.Range newDataRange = new com.adventnet.zoho.websheet.model.Range(dataRange.getSheet(), sr, sc, oer, ec);
                    mergeAndAddRangeToList(newDataRange, dataRangeList);
                    return true;
                } else if (sr <= (oer + 1) && sr >= osr) {
                    dataRangeList.remove(i);
                    com.adventnet.zoho.websheet.model.Range newDataRange = new com.adventnet.zoho.websheet.model.Range(dataRange.getSheet(), osr, sc, er, ec);
                    mergeAndAddRangeToList(newDataRange, dataRangeList);
                    return true;
                }
            } else if (sr == osr && er == oer) {
                if (ec >= (osc - 1) && ec <= oec) {
                    dataRangeList.remove(i);
                    com.adventnet.zoho.websheet.model.Range newDataRange = new com.adventnet.zoho.websheet.model.Range(dataRange.getSheet(), sr, sc, er, oec);
                    mergeAndAddRangeToList(newDataRange, dataRangeList);
                    return true;
                } else if (sc <= (oec + 1) && sc >= osc) {
                    dataRangeList.remove(i);
                    com.adventnet.zoho.websheet.model.Range newDataRange = new com.adventnet.zoho.websheet.model.Range(dataRange.getSheet(), sr, osc, er, ec);
                    mergeAndAddRangeToList(newDataRange, dataRangeList);
                    return true;
                }
            }
        }
        dataRangeList.add(dataRange);
        return false;
    }

    /**
     * DataRange form of mergeAndAddRangeToList, with the same cases and return value, matching
     * sheets by their associated names.
     */
    public static boolean mergeAndAddDataRangeToList(DataRange dataRange, List<DataRange> dataRangeList) {
        String sheetName = dataRange.getAssociatedSheetName();
        int sr = dataRange.getStartRowIndex();
        int sc = dataRange.getStartColIndex();
        int er = dataRange.getEndRowIndex();
        int ec = dataRange.getEndColIndex();
        int rangeListSize = dataRangeList.size();
        for (int i = 0; i < rangeListSize; i++) {
            DataRange oldDataRange = dataRangeList.get(i);
            String oldSheetName = oldDataRange.getAssociatedSheetName();
            int osr = oldDataRange.getStartRowIndex();
            int osc = oldDataRange.getStartColIndex();
            int oer = oldDataRange.getEndRowIndex();
            int oec = oldDataRange.getEndColIndex();
            //dataRange is completely inside oldDataRange
            if (oldDataRange.isMember(sheetName, sr, sc) && oldDataRange.isMember(sheetName, er, ec)) {
                return true;
            }
            //oldDataRange is completely inside dataRange
            if (dataRange.isMember(oldSheetName, osr, osc) && dataRange.isMember(oldSheetName, oer, oec)) {
                dataRangeList.remove(i--);
                rangeListSize = dataRangeList.size();
                continue;
            }
            if (sc == osc && ec == oec) {
                if (er >= (osr - 1) && er <= oer) {
                    dataRangeList.remove(i);
                    DataRange newDataRange = new DataRange(dataRange.getAssociatedSheetName(), sr, sc, oer, ec);
                    mergeAndAddDataRangeToList(newDataRange, dataRangeList);
                    return true;
                } else if (sr <= (oer + 1) && sr >= osr) {
                    dataRangeList.remove(i);
                    DataRange newDataRange = new DataRange(dataRange.getAssociatedSheetName(), osr, sc, er, ec);
                    mergeAndAddDataRangeToList(newDataRange, dataRangeList);
                    return true;
                }
            } else if (sr == osr && er == oer) {
                if (ec >= (osc - 1) && ec <= oec) {
                    dataRangeList.remove(i);
                    DataRange newDataRange = new DataRange(dataRange.getAssociatedSheetName(), sr, sc, er, oec);
                    mergeAndAddDataRangeToList(newDataRange, dataRangeList);
                    return true;
                } else if (sc <= (oec + 1) && sc >= osc) {
                    dataRangeList.remove(i);
                    DataRange newDataRange = new DataRange(dataRange.getAssociatedSheetName(), sr, osc, er, ec);
                    mergeAndAddDataRangeToList(newDataRange, dataRangeList);
                    return true;
                }
            }
        }
        dataRangeList.add(dataRange);
        return false;
    }

    /**
     * Classifies the content of the ranges as "number", "date" or "text" by counting cells of each
     * kind, a repeated cell counting once per row and column it covers inside the range. Each
     * range is cut to the sheet's used area and skipped when it has no sheet or starts beyond that
     * area. UNDEFINED cells are not counted.
     */
    public static String getDataType(List<com.adventnet.zoho.websheet.model.Range> ranges) {
        int dateCount = 0;
        int textCount = 0;
        int numCount = 0;
        rangeLoop:
        for (com.adventnet.zoho.websheet.model.Range range : ranges) {
            Sheet sheet = range.getSheet();
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();
            if (sheet == null || startRow > sheet.getUsedRowIndex() || startCol > sheet.getUsedColumnIndex()) {
                continue;
            }
            endRow = Math.min(endRow, sheet.getUsedRowIndex());
            endCol = Math.min(endCol, sheet.getUsedColumnIndex());
            // Example: rows 0..9 and columns 0..3 give 40 cells and a limit of 20.
            int cellLimit = ((endRow - startRow) + 1) * ((endCol - startCol) + 1);
            int limit = cellLimit / 2;
            for (int i = startRow; i <= endRow; i++) {
                ReadOnlyRow row = sheet.getReadOnlyRow(i);
                // Rows with no Row object are skipped as a whole block.
                if (row.getRow() == null) {
                    i += row.getRowsRepeated() - 1;
                    continue;
                }
                // Rows of this block that lie inside the range, used as a multiplier for each
                // cell's column count.
                int rowCount = Math.min(row.getRowsRepeated(), endRow - i + 1);
                ReadOnlyCell cell;
                for (int j = startCol; j <= endCol; j += cell.getColsRepeated()) {
                    // Leaves the current range once any kind has more than half of that range's
                    // cells. The counts carry over, so later ranges can stop sooner.
                    if (numCount > limit || dateCount > limit || textCount > limit) {
                        continue rangeLoop;
                    }
                    cell = sheet.getReadOnlyCell(row.getRow().getRowIndex(), j);
                    Cell c = cell.getCell();
                    if (c != null) {
                        com.adventnet.zoho.websheet.model.Cell.Type type = c.getContentType();
                        if (type != com.adventnet.zoho.websheet.model.Cell.Type.UNDEFINED) {
                            int colCount = Math.min(cell.getColsRepeated(), endCol - j + 1);
                            if (type.isDateType()) {
                                dateCount += (colCount * rowCount);
                            } else if (type.isNumberType()) {
                                numCount += (colCount * rowCount);
                            } else {
                                textCount += (colCount * rowCount);
                            }
                        }
                    }
                }
                i += row.getRowsRepeated() - 1;
            }
        }
        // "number" wins when there are no dates and no text, or when it has the strictly highest
        // count. "date" or "text" need the strictly highest count, and every other case falls back
        // to "number". Example: 3 dates, 3 text and 1 number give "number".
        return ((dateCount == 0 && textCount == 0) || (numCount > dateCount && numCount > textCount)) ? "number" : (dateCount > textCount && dateCount > numCount) ? "date" : (textCount > dateCount && textCount > numCount) ? "text" : "number";
    }

    /**
     * getSheetRange to get the common range from multiple range eg: Arrays of
     * Row, Cell and columns
     *
     * @param input
     * @return SheetRange
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static SheetRange getSheetRange(String input) throws SheetEngineException {
        // The input is split on ":" and each part is read with CellUtil.getRow and
        // CellUtil.getColumn. Both found makes a cell, only a row makes a whole row, only a column
        // makes a whole column, and neither throws SheetEngineException.
        String[] rangeArr = input.split(":");
        List<SheetRow> rowList = new LinkedList<>();
        List<SheetColumn> columnList = new LinkedList<>();
        List<SheetCell> cellList = new LinkedList<>();
        int minRow = -1;
        int maxRow = -1;
        int minCol = -1;
        int maxCol = -1;
        for (int i = 0; i < rangeArr.length; i++) {
            String key = rangeArr[i];
            int row = CellUtil.getRow(key);
            int col = CellUtil.getColumn(key);
            if (row != -1 && col != -1) {
                cellList.add(new SheetCell(row, col));
            } else if (row != -1) {
                rowList.add(new SheetRow(row));
            } else if (col != -1) {
                columnList.add(new SheetColumn(col));
            } else {
                throw new SheetEngineException("Invalid Range String: " + input);
            }
        }
        if (rowList.isEmpty() && columnList.isEmpty() && cellList.isEmpty()) {
            throw new SheetEngineException("Invalid Range String: " + input);
        } else if ((rowList.size() == 1 || columnList.size() == 1)) {
            throw new SheetEngineException("Invalid Range String: " + input);
        } else {
            // Whole rows make the columns span 0..255, and whole columns make the rows span
            // 0..65535; when both kinds appear, the result covers the whole sheet.
            if (!rowList.isEmpty()) {
                minCol = 0;
                maxCol = 255;//websheet supports 256 cols only
            }
            if (!columnList.isEmpty()) {
                minRow = 0;
                maxRow = 65535;
            }
            // Otherwise each axis spans the minimum and maximum over the parts that carry it.
            // Example: two cells at rows 2 and 7, columns 4 and 1, give rows 2..7 and columns
            // 1..4.
            if (minRow == -1 && maxRow == -1) {
                minRow = IntStream.concat(rowList.stream().mapToInt(SheetRow::getRowIndex), cellList.stream().mapToInt(SheetCell::getRowIndex)).min().getAsInt();
                maxRow = IntStream.concat(rowList.stream().mapToInt(SheetRow::getRowIndex), cellList.stream().mapToInt(SheetCell::getRowIndex)).max().getAsInt();
            }
            if (minCol == -1 && maxCol == -1) {
                minCol = IntStream.concat(columnList.stream().mapToInt(SheetColumn::getColIndex), cellList.stream().mapToInt(SheetCell::getColIndex)).min().getAsInt();
                maxCol = IntStream.concat(columnList.stream().mapToInt(SheetColumn::getColIndex), cellList.stream().mapToInt(SheetCell::getColIndex)).max().getAsInt();
            }
        }
        return new SheetRange(minRow, minCol, maxRow, maxCol);
    }

    /**
     * Returns the parts of the sheet's checkbox ranges that fall inside the given area, each
     * clipped by intersection into a new Range on this sheet; checkbox ranges outside the area are
     * left out.
     */
    public static List<Range> getCheckboxRanges(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        List<Range> checkboxRanges = new ArrayList<>();
        DataRange selectedRange = new DataRange(sheet.getAssociatedName(), startRow, startCol, endRow, endCol);
        for (Range checkboxRange : sheet.getCheckboxRangeList()) {
            DataRange inter = intersection(selectedRange, checkboxRange.toDataRange());
            if (inter != null) {
                checkboxRanges.add(new Range(sheet, inter.getStartRowIndex(), inter.getStartColIndex(), inter.getEndRowIndex(), inter.getEndColIndex()));
            }
        }
        return checkboxRanges;
    }

    /**
     * Immutable rectangle of row and column indexes with no sheet attached. The constructor orders
     * the corners so that start is never after end; for example (5, 3, 2, 1) gives rows 2..5 and
     * columns 1..3.
     */
    public static class SheetRange {

        private final int startRowIndex;
        private final int startColIndex;
        private final int endRowIndex;
        private final int endColIndex;

        public SheetRange(int startRow, int startCol, int endRow, int endCol) {
            this.startRowIndex = Math.min(startRow, endRow);
            this.startColIndex = Math.min(startCol, endCol);
            this.endRowIndex = Math.max(startRow, endRow);
            this.endColIndex = Math.max(startCol, endCol);
        }

        public int getStartRowIndex() {
            return startRowIndex;
        }

        public int getStartColIndex() {
            return startColIndex;
        }

        public int getEndRowIndex() {
            return endRowIndex;
        }

        public int getEndColIndex() {
            return endColIndex;
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 59 * hash + this.startRowIndex;
            hash = 59 * hash + this.startColIndex;
            hash = 59 * hash + this.endRowIndex;
            hash = 59 * hash + this.endColIndex;
            return hash;
        }

        /**
         * Equality uses all four indexes, as the hash does, and accepts only objects of exactly
         * this class.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (SheetRange.class != obj.getClass()) {
                return false;
            }
            final SheetRange other = (SheetRange) obj;
            if (this.startRowIndex != other.startRowIndex) {
                return false;
            }
            if (this.startColIndex != other.startColIndex) {
                return false;
            }
            if (this.endRowIndex != other.endRowIndex) {
                return false;
            }
            return this.endColIndex == other.endColIndex;
        }

        @Override
        public String toString() {
            return "SheetRange{" + "startRowIndex=" + startRowIndex + ", startColIndex=" + startColIndex + ", endRowIndex=" + endRowIndex + ", endColIndex=" + endColIndex + '}';
        }

    }

    /**
     * Whole-row part of a parsed range string, equal to another only by row index and exact class.
     */
    public static class SheetRow {

        private final int rowIndex;

        public SheetRow(int rowIndex) {
            this.rowIndex = rowIndex;
        }

        public int getRowIndex() {
            return rowIndex;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 97 * hash + this.rowIndex;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (SheetRow.class != obj.getClass()) {
                return false;
            }
            final SheetRow other = (SheetRow) obj;
            return this.rowIndex == other.rowIndex;
        }

    }

    /**
     * Whole-column part of a parsed range string, equal to another only by column index and exact
     * class.
     */
    public static class SheetColumn {

        private final int colIndex;

        public SheetColumn(int colIndex) {
            this.colIndex = colIndex;
        }

        public int getColIndex() {
            return colIndex;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 97 * hash + this.colIndex;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (SheetColumn.class != obj.getClass()) {
                return false;
            }
            final SheetColumn other = (SheetColumn) obj;
            return this.colIndex == other.colIndex;
        }

    }

    /**
     * Single-cell part of a parsed range string, equal to another by both indexes and exact class.
     */
    public static class SheetCell {

        private final int rowIndex;
        private final int colIndex;

        public SheetCell(int rowIndex, int colIndex) {
            this.rowIndex = rowIndex;
            this.colIndex = colIndex;
        }

        public int getRowIndex() {
            return rowIndex;
        }

        public int getColIndex() {
            return colIndex;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 67 * hash + this.rowIndex;
            hash = 67 * hash + this.colIndex;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (SheetCell.class != obj.getClass()) {
                return false;
            }
            final SheetCell other = (SheetCell) obj;
            if (this.rowIndex != other.rowIndex) {
                return false;
            }
            return this.colIndex == other.colIndex;
        }

    }

    /**
     * Row index of the range's top reference resolved against refRow, the top being whichever
     * child resolves to the smaller row.
     */
    public static int getVarTopRowIndex(ASTRangeNode rangeNode, int refRow) throws EvaluationException {
        return FormulaUtil.getVarRowIndex(getTop(rangeNode, refRow), refRow);
    }

    /**
     * Row index of the range's bottom reference resolved against refRow.
     */
    public static int getVarBottomRowIndex(ASTRangeNode rangeNode, int refRow) throws EvaluationException {
        return FormulaUtil.getVarRowIndex(getBottom(rangeNode, refRow), refRow);
    }

    /**
     * Column index of the range's left reference resolved against refCol.
     */
    public static int getVarLeftColIndex(ASTRangeNode rangeNode, int refCol) throws EvaluationException {
        return FormulaUtil.getVarColIndex(getLeft(rangeNode, refCol), refCol);
    }

    /**
     * Column index of the range's right reference resolved against refCol.
     */
    public static int getVarRightColIndex(ASTRangeNode rangeNode, int refCol) throws EvaluationException {
        return FormulaUtil.getVarColIndex(getRight(rangeNode, refCol), refCol);
    }

    /**
     * Moves the bottom reference by -amount rows on rangeNode itself. A negative amount moves it
     * down, which is how getRange extends a range.
     */
    public static void shrinkBottomBy(ASTRangeNode rangeNode, int refRow, int amount) throws EvaluationException {
        getBottom(rangeNode, refRow).transposeBy(-amount, 0, true, true);
    }

    /**
     * Moves the right reference by -amount columns on rangeNode itself, with the same sign rule as
     * shrinkBottomBy.
     */
    public static void shrinkRightBy(ASTRangeNode rangeNode, int refCol, int amount) throws EvaluationException {
        getRight(rangeNode, refCol).transposeBy(0, -amount, true, true);
    }

    /**
     *
     * @param rangeNode : The range node with the region for which the top needs to be calculated
     * @param refRow : The row w.r.t which the var top node index must be resolved
     * @return The var node representing the top row of the range node
     * @throws EvaluationException
     */
    public static ASTVarNode getTop(ASTRangeNode rangeNode, int refRow) throws EvaluationException {
        int start = FormulaUtil.getVarRowIndex((ASTVarNode) rangeNode.jjtGetChild(0), refRow);
        int end = FormulaUtil.getVarRowIndex((ASTVarNode) rangeNode.jjtGetChild(1), refRow);
        // With equal rows the first child is returned, while getBottom returns the second, so a
        // one-row range yields different nodes for top and bottom.
        if (end < start) {
            return (ASTVarNode) rangeNode.jjtGetChild(1);
        }
        return (ASTVarNode) rangeNode.jjtGetChild(0);
    }

    /**
     *
     * @param rangeNode : The range node with the region for which the bottom needs to be calculated
     * @param refRow : The row w.r.t which the var bottom index must be resolved
     * @return The var node representing the bottom row of the rangenode
     * @throws EvaluationException
     */
    public static ASTVarNode getBottom(ASTRangeNode rangeNode, int refRow) throws EvaluationException {
        int start = FormulaUtil.getVarRowIndex((ASTVarNode) rangeNode.jjtGetChild(0), refRow);
        int end = FormulaUtil.getVarRowIndex((ASTVarNode) rangeNode.jjtGetChild(1), refRow);
        if (start > end) {
            return (ASTVarNode) rangeNode.jjtGetChild(0);
        }
        return (ASTVarNode) rangeNode.jjtGetChild(1);
    }

    /**
     *
     * @param rangeNode : The range node with the region for which the left needs to be calculated
     * @param refCol : The col w.r.t which the var left node index must be resolved
     * @return The var node representing the left most column of the range node
     * @throws EvaluationException
     */
    public static ASTVarNode getLeft(ASTRangeNode rangeNode, int refCol) throws EvaluationException {
        int start = FormulaUtil.getVarColIndex((ASTVarNode) rangeNode.jjtGetChild(0), refCol);
        int end = FormulaUtil.getVarColIndex((ASTVarNode) rangeNode.jjtGetChild(1), refCol);
        // With equal columns the first child is returned, while getRight returns the second.
        if (end < start) {
            return (ASTVarNode) rangeNode.jjtGetChild(1);
        }
        return (ASTVarNode) rangeNode.jjtGetChild(0);
    }

    /**
     *
     * @param rangeNode : The range node with the region for which the right most column needs to be calculated
     * @param refCol : The column w.r.t which the var right node index must be resolved
     * @return The var node representing the right most column of the range node
     * @throws EvaluationException
     */
    public static ASTVarNode getRight(ASTRangeNode rangeNode, int refCol) throws EvaluationException {
        int start = FormulaUtil.getVarColIndex((ASTVarNode) rangeNode.jjtGetChild(0), refCol);
        int end = FormulaUtil.getVarColIndex((ASTVarNode) rangeNode.jjtGetChild(1), refCol);
        if (start > end) {
            return (ASTVarNode) rangeNode.jjtGetChild(0);
        }
        return (ASTVarNode) rangeNode.jjtGetChild(1);
    }

    /**
     * Chooses whether getRange extends a range node down its rows or across its columns.
     */
    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    /**
     * Evaluates the range node w.r.t the cell refCell and returns the resulting range.
     * If offset is non zero, a copy of the range node is used instead; it must span a
     * single row (VERTICAL) or a single column (HORIZONTAL), and its bottom or right
     * reference is moved by offset before the evaluation.
     *
     * @param origRangeNode
     * @param refCell
     * @param orientation
     * @param offset : the offset vertically or horizontally as per the Orientation by which the bottom or right
     * reference of the copied range node is moved
     *
     * @return The first range on evaluating the (possibly adjusted) range node w.r.t refCell, or null if there is none
     * @throws JepException
     */
    public static com.adventnet.zoho.websheet.model.Range getRange(ASTRangeNode origRangeNode, Cell refCell, Orientation orientation, int offset) throws JepException {
        // A negative offset is rejected with IllegalArgumentException, and zero evaluates the node
        // as given.
        if (offset < 0) {
            throw new IllegalArgumentException();
        }
        ASTRangeNode rangeNode;
        if (offset == 0) {
            rangeNode = origRangeNode;
        } else {
            rangeNode = (ASTRangeNode) Workbook.getDeepCopyVisitor().deepCopy(origRangeNode);
            // The copy must span one row for VERTICAL or one column for HORIZONTAL at refCell,
            // otherwise IllegalArgumentException is thrown. Example: a one-row range at row 5 with
            // offset 3 becomes rows 5..8.
            switch (orientation) {
                case VERTICAL:
                    if (RangeUtil.getVarTopRowIndex(rangeNode, refCell.getRowIndex()) != RangeUtil.getVarBottomRowIndex(rangeNode, refCell.getRowIndex())) {
                        throw new IllegalArgumentException();
                    }
                    RangeUtil.shrinkBottomBy(rangeNode, refCell.getRowIndex(), -offset);
                    break;
                case HORIZONTAL:
                    if (RangeUtil.getVarLeftColIndex(rangeNode, refCell.getColumnIndex()) != RangeUtil.getVarRightColIndex(rangeNode, refCell.getColumnIndex())) {
                        throw new IllegalArgumentException();
                    }
                    RangeUtil.shrinkRightBy(rangeNode, refCell.getColumnIndex(), -offset);
                    break;
            }
        }
        // The reference evaluator returns a Set of ranges, and only the first one its iterator
        // yields is returned.
        Set result = ((ZSRefEvaluator) Workbook.getRefJep().getEvaluator()).evaluate(rangeNode, refCell);
        return result.isEmpty() ? null : (com.adventnet.zoho.websheet.model.Range) result.iterator().next();
    }

    /**
     * Cuts a list of ranges around the cell at rc. The first range on rc's sheet containing that
     * cell is split by split(DataRange, int, int), and the result holds two lists: everything
     * before the cell in list order and reading order, then everything after it. When rc is null,
     * the list is empty or no range contains the cell, a one-element array holding the original
     * list is returned, so callers must check the array length.
     */
    public static List<DataRange>[] split(List<DataRange> list, ReadOnlyCell rc) {
        List<DataRange>[] result = new List[]{list};
        if (rc == null || list.isEmpty()) {
            return result;
        }
        int row = rc.getRowIndex();
        int col = rc.getColIndex();
        String sheetName = rc.getSheet().getAssociatedName();
        List<DataRange> list1 = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            DataRange dr = list.get(i);
            if (sheetName.equals(dr.getAssociatedSheetName()) && row >= dr.getStartRowIndex() && row <= dr.getEndRowIndex() && col >= dr.getStartColIndex() && col <= dr.getEndColIndex()) {
                index = i;
                break;
            } else {
                list1.add(dr);
            }
        }
        if (index != -1) {
            List<DataRange>[] split = split(list.get(index), rc.getRowIndex(), rc.getColIndex());
            list1.addAll(split[0]);
            List<DataRange> list2 = new ArrayList<>();
            list2.addAll(split[1]);
            for (int i = index + 1; i < list.size(); i++) {
                list2.add(list.get(i));
            }
            result = new List[]{list1, list2};
        }
        return result;
    }

    /**
     * Splits dr around the cell (row, col) into the part before it in row-major order and the part
     * after it, leaving out the cell itself and any empty pieces. Example: rows 0..4, cols 0..4
     * around (2, 2) give before = 0..1 x 0..4 and 2 x 0..1, and after = 2 x 3..4 and 3..4 x 0..4.
     * A cell outside dr gives a one-element array holding a list with dr.
     */
    public static List<DataRange>[] split(DataRange dr, int row, int col) {
        List<DataRange>[] result;
        if (row >= dr.getStartRowIndex() && row <= dr.getEndRowIndex() && col >= dr.getStartColIndex() && col <= dr.getEndColIndex()) {
            List<DataRange> list1 = new ArrayList<>();
            List<DataRange> list2 = new ArrayList<>();
            int top = row - 1;
            int left = col - 1;
            int bottom = row + 1;
            int right = col + 1;
            //top
            if (top >= dr.getStartRowIndex()) {
                list1.add(new DataRange(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), top, dr.getEndColIndex()));
            }
            //left
            if (left >= dr.getStartColIndex()) {
                list1.add(new DataRange(dr.getAssociatedSheetName(), row, dr.getStartColIndex(), row, left));
            }
            //right
            if (right <= dr.getEndColIndex()) {
                list2.add(new DataRange(dr.getAssociatedSheetName(), row, right, row, dr.getEndColIndex()));
            }
            //bottom
            if (bottom <= dr.getEndRowIndex()) {
                list2.add(new DataRange(dr.getAssociatedSheetName(), bottom, dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex()));
            }
            result = new List[]{list1, list2};
        } else {
            List<DataRange> list = new ArrayList<>();
            list.add(dr);
            result = new List[]{list};
        }
        return result;
    }

    /**
     * Sorts the given list in place by start row and returns the same list. List.sort is stable,
     * so ranges with equal start rows keep their order.
     */
    public static List<DataRange> sortRowAscendingOrder(List<DataRange> list) {
        list.sort((DataRange o1, DataRange o2) -> {
            int sr1 = o1.getStartRowIndex();
            int sr2 = o2.getStartRowIndex();
            return (sr1 < sr2) ? -1 : (sr1 > sr2) ? 1 : 0;
        });
        return list;
    }

    /**
     * Sorts the given list in place by start column and returns the same list, keeping the order
     * of ranges with equal start columns.
     */
    public static List<DataRange> sortColAscendingOrder(List<DataRange> list) {
        list.sort((DataRange o1, DataRange o2) -> {
            int sc1 = o1.getStartColIndex();
            int sc2 = o2.getStartColIndex();
            return (sc1 < sc2) ? -1 : (sc1 > sc2) ? 1 : 0;
        });
        return list;
    }

    /**
     * To merge Cells list
     */
    public static class MergeCells {

        /**
         * Sheet whose name or object is given to every range built by toDataRanges and toRanges.
         */
        Sheet sheet = null;
        /*
         * startRowList - Start row of Merged Range
         * startColList - Start column of Merged Range
         * endRowList - End row of Merged Range
         * endColList - End column of Merged Range
        */
        List<Integer> startRowList = new ArrayList<>();
        /**
         * Entry i of the four lists describes one rectangle. The lists are only appended together
         * or have endRowList changed in place, so their sizes stay equal.
         */
        List<Integer> startColList = new ArrayList<>();
        List<Integer> endRowList = new ArrayList<>();
        List<Integer> endColList = new ArrayList<>();

        /**
         * Constructor
         *
         * @param sheet
         * @param rangeList
         */
        @TargetApi(Build.VERSION_CODES.N)
        public MergeCells(Sheet sheet, Collection<SheetRange> rangeList) {
            this.sheet = sheet;
            // Ranges are ordered by start row and then start column, so ranges sharing a start row
            // sit next to each other from left to right.
            List<SheetRange> sortedRangeList = rangeList.stream().sorted((SheetRange range1, SheetRange range2) -> {
                int r1 = range1.startRowIndex;
                int r2 = range2.startRowIndex;
                if (r1 == r2) {
                    r1 = range1.startColIndex;
                    r2 = range2.startColIndex;
                }
                return r1 > r2 ? 1 : r1 < r2 ? -1 : 0;
            }).collect(Collectors.toList());
            for (int i = 0; i < sortedRangeList.size(); i++) {
                SheetRange sRange = sortedRangeList.get(i);
                int sr = sRange.startRowIndex;
                int sc = sRange.startColIndex;
                int er = sRange.endRowIndex;
                int ec = sRange.endColIndex;
                // Following ranges on the same start row whose first column comes right after ec
                // are folded in. Only ec grows, so the first range's rows sr..er are kept.
                // Example: cells at (0,0) and (0,1) give row 0, columns 0..1.
                while (i < sortedRangeList.size() - 1) {
                    sRange = sortedRangeList.get(++i);
                    if (sRange.startColIndex == (ec + 1) && sRange.startRowIndex == sr) { // combine cells ranges where possible 
                        ec = sRange.endColIndex;
                    } else {
                        --i;
                        break;
                    }
                }
                // extend a range ending on the previous row with the same columns
                boolean exist = false;
                // An entry ending on row sr - 1 with the same columns is extended down to er
                // instead of adding a new one. Example: the row-0 entry for columns 0..1 meets the
                // row-1 run for columns 0..1 and becomes rows 0..1, one 2 x 2 rectangle.
                int index = endRowList.indexOf(sr - 1);
                if (index != -1) {
                    int lastIndex = endRowList.lastIndexOf(sr - 1);
                    for (int j = index; j <= lastIndex; j++) {
                        if (startColList.get(j) == sc && endColList.get(j) == ec && endRowList.get(j) == (sr - 1)) {
                            exist = true;
                            index = j;
                            break;
                        }
                    }
                }

                if (exist) {
                    endRowList.set(index, er);
                } else {
                    startRowList.add(sr);
                    startColList.add(sc);
                    endRowList.add(er);
                    endColList.add(ec);
                }
            }
        }

        /**
         * Constructor
         *
         * @param mergedCells
         */
        @TargetApi(Build.VERSION_CODES.N)
        public MergeCells(List<Cell> mergedCells) { // mergedCells must not be empty
            // Each cell becomes a SheetRange covering its repeated rows and columns, and the sheet
            // comes from the first cell, so an empty list fails at get(0) with
            // IndexOutOfBoundsException.
            this(mergedCells.get(0).getRow().getSheet(), mergedCells.stream().map((Cell c) -> new SheetRange(c.getRowIndex(), c.getColumnIndex(), (c.getRowIndex() + c.getRow().getRowsRepeated() - 1), ((c.getColumnIndex() + c.getColsRepeated() - 1)))).collect(Collectors.toList()));
        }

        /**
         * To convert Merged Range to DataRangeList
         *
         * @return DataRangeList
         */
        public List<DataRange> toDataRanges() {
            List<DataRange> drList = new ArrayList<>();
            // One DataRange per entry, in the order the entries were first added, named by the
            // sheet's associated name.
            for (int i = 0; i < startRowList.size(); i++) {
                drList.add(new DataRange(sheet.getAssociatedName(), startRowList.get(i), startColList.get(i), endRowList.get(i), endColList.get(i)));
            }
            return drList;
        }

        /**
         * To convert Merged Range to RangeList
         *
         * @return RangeList
         */
        public List<Range> toRanges() {
            List<Range> rangeList = new ArrayList<>();
            // One Range per entry on the stored Sheet, in the same order as toDataRanges.
            for (int i = 0; i < startRowList.size(); i++) {
                rangeList.add(new Range(sheet, startRowList.get(i), startColList.get(i), endRowList.get(i), endColList.get(i)));
            }
            return rangeList;
        }
    }
}
