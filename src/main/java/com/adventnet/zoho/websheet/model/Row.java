package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.util.EngineUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * represents a row of a sheet and holds its cells.
 * <p>Like the rows of a sheet, the cells are stored sparsely: the list may hold nulls, and one
 * cell can stand for several consecutive columns through its repeat count.</p>
 */
public class Row {

    public static final Logger LOGGER = Logger.getLogger(Row.class.getName());

    private Sheet sheet;

    private int rowIndex;

    /**
     * represents the number of the rows repeatedly found in the spreadsheetml document
     */
    private int rowsRepeated = 1;

    /**
     * influences the display height of the row
     */
    private String styleName;

    /**
     * influences the default formatting of the cells in the row
     */
    private String defaultCellStyleName;

    /**
     * represents visibility of this row
     */
    private String visibility;

    private Pattern pattern;

    private List<Cell> cells = new ArrayList<Cell>();

    /**
     * A row read from a file before it is placed in its sheet.
     */
    public Row() {
    }

    public Row(Sheet sheet, int rowIndex) {
        this.sheet = sheet;
        this.rowIndex = rowIndex;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public int getRowsRepeated() {
        return rowsRepeated;
    }

    /**
     * Values below 1 are clamped to 1, so the row always spans at least one row.
     */
    public void setRowsRepeated(int rowsRepeated) {
        this.rowsRepeated = rowsRepeated < 1 ? 1 : rowsRepeated;
    }

    /**
     * A null style name is reported as "default_ro".
     */
    public String getStyleName() {
        return this.styleName == null ? "default_ro" : this.styleName;
    }

    public void setStyleName(String styleName) {
        setSheetModified();
        this.styleName = styleName;
    }

    public void setStyleNameFromWriter(String styleName) {
        this.styleName = styleName;
    }

    public String getDefaultCellStyleName() {
        return defaultCellStyleName;
    }

    public void setDefaultCellStyleName(String defaultCellStyleName) {
        this.defaultCellStyleName = defaultCellStyleName;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        setVisibility(visibility, true);
    }

    public void setVisibility(String visibility, boolean isModified) {
        if (isModified) {
            setSheetModified();
        }
        this.visibility = visibility;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public void setPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    private void setSheetModified() {
        if (sheet != null) {
            sheet.setIsModified(true);
        }
    }

    public List<Cell> getCells() {
        return cells;
    }

    public void setCells(List<Cell> cells) {
        this.cells = cells;
    }

    /**
     * The logical cell count: the stored slots plus the repeat of the last cell, capped at 256.
     */
    public int getCellNum() {
        int numCells = cells.size();
        if (numCells > 0) {
            Cell lastCell = cells.get(numCells - 1);
            if (lastCell != null) {
                numCells += (lastCell.getColsRepeated() - 1);
            }
        }
        return Math.min(numCells, 256);
    }

    /**
     * The stored cell at the column, or null if none is stored there.
     */
    public Cell getCellReadOnly(int colIndex) {
        if (colIndex >= 0 && colIndex < cells.size()) {
            return cells.get(colIndex);
        }
        return null;
    }

    /**
     * Puts the cell in the slot of its column, padding the list with nulls up to it.
     */
    public void addCell(Cell cell) {
        int colIndex = cell.getColumnIndex();
        while (cells.size() < colIndex) {
            cells.add(null);
        }
        if (colIndex < cells.size()) {
            cells.set(colIndex, cell);
        } else {
            cells.add(cell);
        }
    }

    /**
     * Returns a distinct cell at exactly the column, splitting a repeated run when needed, as
     * Sheet.getRow does for rows.
     */
    public Cell getCell(int colIndex) {
        int addCount = cells.size();
        Cell cell = null;
        boolean needDuplication = false;
        if (colIndex >= addCount) {
            int usedIndex = getCellNum();
            if (colIndex > usedIndex) {
                Cell filler = new CellImpl(this, sheet.getColumn(usedIndex));
                addCell(filler);
                filler.setColsRepeated(colIndex - usedIndex);
            } else {
                needDuplication = true;
            }
            cell = new CellImpl(this, sheet.getColumn(colIndex));
            addCell(cell);
        } else {
            cell = cells.get(colIndex);
        }
        if (cell == null || needDuplication) {
            if (cell == null) {
                cell = new CellImpl(this, sheet.getColumn(colIndex));
            }
            Cell rawCell = null;
            for (int i = colIndex - 1; i >= 0; i--) {
                rawCell = getCellReadOnly(i);
                if (rawCell != null) {
                    break;
                }
            }
            if (rawCell != null && rawCell.getColsRepeated() > (colIndex - rawCell.getColumnIndex())) {
                Cell clone = rawCell.clone();
                clone.setRow(this);
                clone.setColumn(sheet.getColumn(colIndex));
                int repeatCount = rawCell.getColsRepeated();
                clone.setColsRepeated(repeatCount - (colIndex - rawCell.getColumnIndex()));
                rawCell.setColsRepeated(repeatCount - clone.getColsRepeated());
                cell = clone;
            }
            cells.set(colIndex, cell);
        }
        return cell;
    }

    /**
     * A copy of this row's own properties for another sheet; the cells are not copied.
     */
    public Row shallowCopy(Sheet sheet) {
        Row row = new Row(sheet, rowIndex);
        row.rowsRepeated = rowsRepeated;
        row.styleName = styleName;
        row.defaultCellStyleName = defaultCellStyleName;
        row.visibility = visibility;
        row.pattern = pattern;
        return row;
    }

    /**
     * @return the RowStyle of this row; a missing style is created from the workbook default
     * under the requested name and registered, as ColumnHeader does for column styles.
     */
    public RowStyle getRowStyleReadOnly() {
        String name = getStyleName();
        Workbook workbook = sheet.getWorkbook();
        RowStyle style = workbook.getRowStyle(name);
        if (style == null) {
            LOGGER.log(Level.INFO, "Engine : RowStyle found null. StyleName : {0}", name);
            style = workbook.createDefaultRowStyle();
            style.setStyleName(name);
            workbook.addRowStyle(style);
        }
        return style;
    }

    public void setRowStyle(RowStyle style, boolean isModified) {
        if (isModified) {
            setSheetModified();
        }
        style.setStyleName("temp" + UUID.randomUUID());
        sheet.getWorkbook().addRowStyle(style);
        this.styleName = style.getStyleName();
    }

    /**
     * The height in pixels; hidden rows report 0, rows without a height of their own the
     * workbook default.
     */
    public int getRowHeight() {
        if ("collapse".equals(getVisibility())) {
            return 0;
        }
        RowStyle rowStyle = getRowStyleReadOnly();
        if (rowStyle != null && rowStyle.getRowHeight() != null) {
            return EngineUtils.convertToPixels(rowStyle.getRowHeight(), 100);
        }
        return sheet.getWorkbook().getDefaultRowHeight();
    }

    /**
     * The height that fits the tallest cell of the row, and at least the workbook default.
     */
    public int getOptimalHeight() {
        int height = sheet.getWorkbook().getDefaultRowHeight();
        for (Cell cell : cells) {
            if (cell != null && cell.getContent() != null && !"".equals(cell.getContent())) {
                height = Math.max(height, cell.getOptimalHeight());
            }
        }
        return height;
    }

    @Override
    public String toString() {
        return "Row " + rowIndex + " repeated " + rowsRepeated;
    }
}
