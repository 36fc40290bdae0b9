/*
 * Receives parse events for one worksheet of an XLSX package and writes them into a Sheet model:
 * column and row definitions, cells with values, formulas and styles, merges, hyperlinks,
 * conditional formats, data validations and sheet settings. Cell handling keeps state between
 * calls: addCell selects the current cell, cacheExpression may stash a formula for it, and
 * setCellValue or endCell attaches value and formula and then clears that state, so these run in
 * that order for each cell. Lock values from column, row and cell styles accumulate in a
 * protection range builder, while hidden rows and prioritised conditional formats are collected
 * for later. endSheet applies the collected data, links related package parts to the sheet, and
 * enforces the protection and workbook cell-count limits. Many recoverable problems are added to a
 * list read through getXlsxExceptions; some are only logged and a few are thrown.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ColorScale;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.MapStyleAdapter;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SpecialRange;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.WorkbookSettings;
import com.adventnet.zoho.websheet.model.ext.ZSString;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.FEATURE;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.Identity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each instance fills exactly one sheet, given at construction, and reports to the workbook-level
 * transformer for patterns, protection and re-evaluation.
 */
public class XLSXSheetTransformer
{
    private final Sheet sheet;
    private final XLSXTransformer xlsxWorkbookTransformer;
    /**
     * Problems recorded while parsing this sheet, returned as-is by getXlsxExceptions.
     */
    private final List<XLSXException> xlsxExceptions;
    /**
     * Conditional formats that carry a priority, keyed by that priority; a later format with the
     * same priority replaces the earlier one, and endSheet adds them in descending priority.
     */
    private final Map<Integer, ConditionalStyleObject> priorityOfConditionalStyle;
    /**
     * Expressions of shared-formula master cells keyed by their shared index, so later cells that
     * give only the index reuse the same expression object.
     */
    private final Map<String, ExpressionImpl> formulaStringOfSi;
    /**
     * Zero-based indexes of rows marked hidden; setFilteredRowsVisibility later splits them into
     * filter-hidden rows and plain hidden rows.
     */
    private final List<Integer> hiddenRowsIndex;
    /**
     * Cell style names whose shared-string values are wrapped in a ZSString created with its flag
     * set to true.
     */
    private final Set<String> styleNamesWithQuotes;
    /**
     * Collects lock values (-1 or 1) from column, row and cell styles; setProtection turns them
     * into locked ranges when the sheet is locked.
     */
    private final XLSXProtectionRangeBuilder xlsxProtectionRangeBuilder;

    /**
     * Per-cell formula state set by cacheExpression and cleared once the formula has been attached
     * to the current cell.
     */
    private String formulaType;
    private String formulaRef;
    /**
     * Current cell chosen by addCell; setCellValue, cacheExpression, endCell and the used-area
     * update all act on it, so addCell must run first for each cell.
     */
    private CellImpl cell;
    private ExpressionImpl expression;

    /**
     * Row style name given to row 0 by setDefaultRowHeightAndColumnWidth; getExistingRowStyleName
     * returns it for rows that give no height.
     */
    private String defaultRowStyleName;
    /**
     * Set by setSheetLocked and read by setProtection during endSheet.
     */
    private boolean isSheetLocked;
    private boolean isPasswordProtected;
    /**
     * Set by addColumn for a hidden column and by setFilteredRowsVisibility for hidden rows
     * outside any filter; together with a sheet password these make setProtection throw.
     */
    private boolean isContainsHiddenColumn;
    private boolean isContainsHiddenRow;

    private final List<String> sharedStrings;
    private final List<String> clrScheme;
    private final XMLFileAgent xmlFileAgent;

    private final static Logger LOGGER = Logger.getLogger(XLSXSheetTransformer.class.getName());

    XLSXSheetTransformer(XMLFileAgent xmlFileAgent, XLSXTransformer xWBT, Sheet sheet , List<String> clrScheme,
            List<String> sharedStrings, Set<String> stylesWithQuotes) {
        // Only dependencies are passed in; every collection starts empty and every protection and
        // hidden flag starts false.
        this.formulaStringOfSi = new HashMap<>();
        this.priorityOfConditionalStyle = new HashMap<>();
        this.xlsxExceptions = new ArrayList<>();
        this.hiddenRowsIndex = new ArrayList<>();
        this.isContainsHiddenColumn = false;
        this.isContainsHiddenRow = false;
        this.xlsxProtectionRangeBuilder = new XLSXProtectionRangeBuilder();
        this.isSheetLocked = false;
        this.isPasswordProtected = false;

        this.xmlFileAgent = xmlFileAgent;
        this.xlsxWorkbookTransformer = xWBT;
        this.sheet = sheet;
        this.clrScheme = clrScheme;
        this.sharedStrings = sharedStrings;
        this.styleNamesWithQuotes = stylesWithQuotes;
    }

    /**
     * Grid visibility is stored per sheet name in the workbook settings rather than on the sheet
     * object.
     */
    void setShowGrid(boolean flag) {
        this.sheet.getWorkbook().getWorkbookSettings().setShowGrid(sheet.getName(), flag);
    }

    /**
     * The A1-style reference is split into row and column indexes before being stored per sheet
     * name.
     */
    void setActiveCell(String activeCellRef) {
        int row = CellUtil.getRow(activeCellRef);
        int col = CellUtil.getColumn(activeCellRef);
        this.sheet.getWorkbook().getWorkbookSettings().setActiveCellIndex(sheet.getName(), row, col);
    }

    void setScrollPosition(String topLeftCellRef) {
        int rowIndex = CellUtil.getRow(topLeftCellRef);
        int colIndex = CellUtil.getColumn(topLeftCellRef);
        this.sheet.getWorkbook().getWorkbookSettings().setScrollPosition(sheet.getName(), rowIndex, colIndex);
    }

    /**
     * Records this sheet as active in two places: the workbook's active sheet name and the
     * workbook settings.
     */
    void setActiveSheet() {
        this.sheet.getWorkbook().setActiveSheetName(sheet.getName());
        this.sheet.getWorkbook().getWorkbookSettings().setActiveSheet(sheet.getName());
    }

    /**
     * Split counts become inclusive zero-based end indexes: a row split of 3 freezes rows 0 to 2,
     * and a column split of 1 freezes column 0 only.
     */
    void setFreezePane(int nRowSplit, int nColSplit) {
        WorkbookSettings ws =  this.sheet.getWorkbook().getWorkbookSettings();
        ws.setFreezePaneRows(sheet.getName(), 0, nRowSplit-1);
        ws.setFreezePaneCols(sheet.getName(), 0, nColSplit-1);
    }

    /**
     * Keeps any existing table style and only changes its tab color; a new TableStyle is created
     * when the sheet has none.
     */
    void setSheetTabColor(String argb) {
        TableStyle ts = sheet.getTableStyle();
        if(ts == null) {ts = new TableStyle();}
        ts.setTabColor(argb);
        sheet.setTableStyle(ts);
    }

    /**
     * Sets sheet-wide defaults: column header 0 gets a width style repeated over all 256 columns,
     * and row 0 gets a height style repeated over 65536 rows. Later addColumn and addRow calls set
     * their own styles on the headers and rows they name.
     */
    void setDefaultRowHeightAndColumnWidth(String cWidth, String rHeight, boolean customHeight) {
        ColumnStyle defaultColumnStyle = new ColumnStyle();
        // Appending the sheet index makes the default column style name distinct for each sheet.
        String defaultColumnStyleName = XLSXConstants.DEFAULT_COLUMN_STYLE_PREFIX.concat(String.valueOf(sheet.getSheetIndex()));
        defaultColumnStyle.setStyleName(defaultColumnStyleName);
        sheet.getWorkbook().addColumnStyle(defaultColumnStyle);
        defaultColumnStyle.setColumnWidth(XLSXParserUtility.getColumnWidthInPoints(cWidth));
        ColumnHeader columnHeader = sheet.getColumnHeader(0);
        columnHeader.setStyleName(defaultColumnStyleName);
        columnHeader.setColsRepeated(256);

        // Reuses a row style with the same height and optimal flag; when customHeight is false the
        // height is treated as optimal.
        String defaultRowStyleName = getExistingRowStyleName(rHeight, !customHeight);

        if (defaultRowStyleName == null) {
            // A random UUID keeps new row style names distinct from every existing one.
            defaultRowStyleName = XLSXConstants.ROWSTYLE_PREFIX + UUID.randomUUID();
            RowStyle defaultRowStyle = new RowStyle();
            defaultRowStyle.setStyleName(defaultRowStyleName);
            this.sheet.getWorkbook().addRowStyle(defaultRowStyle);
            defaultRowStyle.setRowHeight(rHeight.concat(XLSXConstants.LENGTH_UNIT_POINT));
            defaultRowStyle.setUseOptimalRowHeight((!customHeight));
        }
        // Stored so that getExistingRowStyleName can hand it to rows that give no height.
        this.defaultRowStyleName = defaultRowStyleName;
        Row defaultRow = sheet.getRow(0);
        defaultRow.setStyleName(defaultRowStyleName);
        defaultRow.setRowsRepeated(65536);
    }

    /**
     * Applies one column definition with 1-based inclusive bounds. A hidden column keeps no width
     * and sets the hidden-column flag that setProtection checks.
     */
    void addColumn(String defaulfCellStyleName, String colWidth, String startIndex,
            String endIndex, String hidden) throws XLSXException {

        if ((hidden != null) && "1".equals(hidden)) {
            this.isContainsHiddenColumn = true;
            colWidth = null;
        }
        int startColumnIndex = Integer.parseInt(startIndex);
        // Only start indexes 1 to 256 are accepted; anything else aborts this column with
        // COLUMN_LIMIT_EXCEEDED.
        if (startColumnIndex < 1 || startColumnIndex > 256) {
            XLSXException e = new XLSXException();
            e.setFeature(XLSXException.FEATURE.COLUMN);
            e.setIsFeatureLost(true);
            e.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, getSheetName()));
            e.addIdentity(new Identity(Identity.TYPE.COLUMN, startIndex));
            e.setCauseType(XLSXException.CAUSETYPE.COLUMN_LIMIT_EXCEEDED);
            throw e;
        }
        int endColumnIndex = Integer.parseInt(endIndex);
        // The end is clamped instead of rejected: start 3 with end 300 gives end 256 and a repeat
        // count of 254.
        endColumnIndex = endColumnIndex < 256 ? endColumnIndex : 256 ;
        int colRepeat = endColumnIndex - startColumnIndex + 1;
        // The style name is the prefix, the sheet index and the zero-based start column
        // concatenated as text.
        String columnStyleName = XLSXConstants.COLUMN_STYLE_PREFIX + String.valueOf(sheet.getSheetIndex()) + String.valueOf(startColumnIndex - 1);

        ColumnStyle columnStyle = new ColumnStyle();
        columnStyle.setStyleName(columnStyleName);
        this.sheet.getWorkbook().addColumnStyle(columnStyle);
        if (colWidth != null) {
            columnStyle.setColumnWidth(XLSXParserUtility.getColumnWidthInPoints(colWidth));
        }

        // Column headers are zero-based, so file column 1 maps to header 0.
        ColumnHeader columnHeader = sheet.getColumnHeader(startColumnIndex-1);
        columnHeader.setStyleName(columnStyleName);
        columnHeader.setColsRepeated(colRepeat);
        // Cell styles are referenced with the cell-style prefix, the same form addCell uses and
        // getPattern looks up.
        if (defaulfCellStyleName != null) {
            defaulfCellStyleName = XLSXConstants.CELLSTYLE_PREFIX + defaulfCellStyleName;
            columnHeader.setDefaultCellStyleNameFromParser(defaulfCellStyleName);
            Pattern p = this.xlsxWorkbookTransformer.getPattern(defaulfCellStyleName);
            if(p!=null){
                columnHeader.setPattern(p,false);
            }
            // A style in the protection-enabled set gives -1 and any other style 1; the range is
            // zero-based, so start 3 with repeat 3 marks columns 2 to 4.
            int value = xlsxWorkbookTransformer.getProtectionEnableStyleNames().contains(defaulfCellStyleName) ? -1 : 1;
            this.xlsxProtectionRangeBuilder.addColsLockPpt(startColumnIndex - 1, startColumnIndex + colRepeat - 2, value);
        }
    }

    /**
     * Applies one row definition. A null index skips the row; the 1-based index is made zero-based
     * and must fall in 0 to 65535, otherwise ROW_LIMIT_EXCEEDED is thrown.
     */
    void addRow(String startIndex, String hidden, String defaultRowStyleName, String height, String defaultCellStyleName, int cellCount, boolean customHeight) throws XLSXException {
        if(startIndex==null){
            return;
        }
        int startRowIndex = Integer.parseInt(startIndex);
        startRowIndex = startRowIndex - 1;
        if(startRowIndex < 0 || startRowIndex >= 65536){
            XLSXException e = new XLSXException();
            e.setFeature(XLSXException.FEATURE.ROW);
            e.setIsFeatureLost(true);
            e.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, getSheetName()));
            e.addIdentity(new Identity(Identity.TYPE.ROW, startIndex));
            e.setCauseType(XLSXException.CAUSETYPE.ROW_LIMIT_EXCEEDED);
            throw e;
        }

        // Hidden rows are only recorded here; endSheet decides whether each one belongs to the
        // autofilter.
        if ("1".equals(hidden)) {
            this.hiddenRowsIndex.add(startRowIndex);
        }

        Row row = sheet.getRow(startRowIndex);

        // A row without a custom height looks for a style marked optimal; a null height returns
        // the stored default row style name.
        String rowStyleName = getExistingRowStyleName(height, (customHeight == false));
        if(rowStyleName==null){
            rowStyleName = XLSXConstants.ROWSTYLE_PREFIX + UUID.randomUUID();
            RowStyle rowStyle = new RowStyle();
            rowStyle.setStyleName(rowStyleName);
            this.sheet.getWorkbook().addRowStyle(rowStyle);
            // A new style for a row without a height gets neither a height nor an optimal flag.
            if (height != null) {
                rowStyle.setRowHeight(height.concat(XLSXConstants.LENGTH_UNIT_POINT));
                rowStyle.setUseOptimalRowHeight((customHeight == false));
            }
        }
        row.setStyleName(rowStyleName);
        // The cellCount argument is passed through unchanged as the row repeat count.
        row.setRowsRepeated(cellCount); 
        if(defaultCellStyleName != null) {
            row.setDefaultCellStyleName(defaultCellStyleName);
            int currentCellCount = row.getCells().size();
            // Columns not yet holding cells are covered by one cell repeated up to column 256:
            // with 10 existing cells, the cell at column index 10 is repeated 246 times with the
            // row's default style.
            int cellRepeated = 256 - currentCellCount;
            if(cellRepeated > 0) {
                CellImpl defaultCell = (CellImpl) sheet.getCell(row.getRowIndex(), currentCellCount);
                defaultCell.setStyleNameFromParser(defaultCellStyleName);
                defaultCell.setColsRepeated(cellRepeated);
            }
            Pattern p = this.xlsxWorkbookTransformer.getPattern(defaultCellStyleName);
            if(p != null) {
                row.setPattern(p);
            }
            // One lock value for the whole row, -1 when the style is in the protection-enabled set
            // and 1 otherwise.
            int value = xlsxWorkbookTransformer.getProtectionEnableStyleNames().contains(defaultCellStyleName) ? -1 : 1;
            this.xlsxProtectionRangeBuilder.addRowLockPpt(startRowIndex, value);
        }
    }

    /**
     * Returns the first row style whose height equals the given height with the point unit
     * appended and whose optimal flag matches; among several equal styles the winner depends on
     * the key set's iteration order. Returns null when no row styles exist yet or none match.
     */
    private String getExistingRowStyleName(String rowHeight,boolean isOptimalRowHeight){
        Set<String> existingRowStyles = this.sheet.getWorkbook().getRowStyleMap().keySet();
        if(existingRowStyles.isEmpty()){
            return null;
        } else {
            // Rows with no height fall back to the default row style name, which stays null until
            // setDefaultRowHeightAndColumnWidth has stored one.
            if(rowHeight==null){
                return this.defaultRowStyleName;
            }
            for(String name:existingRowStyles){
                RowStyle existingStyle=this.sheet.getWorkbook().getRowStyle(name);
                if((existingStyle.getRowHeight().equals(rowHeight+XLSXConstants.LENGTH_UNIT_POINT))
                        &&(isOptimalRowHeight==existingStyle.getUseOptimalRowHeight())){
                    return existingStyle.getStyleName();
                }
            }
        }
        return null;
    }

    /**
     * Selects the current cell for the following value and formula calls, and applies its prefixed
     * style and lock value.
     */
    void addCell(String cellRef,String styleName) throws XLSXException
    {
        int index[] = XLSXParserUtility.getBoundedIndexes(cellRef);
        int startRow = index[0];
        int startColumn = index[1];				
        cell = (CellImpl)sheet.getCell(startRow, startColumn);
        if(styleName!=null){
            styleName = XLSXConstants.CELLSTYLE_PREFIX + styleName;	
        }	
        // When the fetched cell covers more than one column and is not at the last index 255, the
        // next column is requested from the sheet and the repeat is left alone; otherwise the
        // repeat is set to 1.
        if ((cell.getColsRepeated() > 1) && (startColumn < 255)){
            sheet.getCell(startRow, startColumn + 1);
        } else {		
            cell.setColsRepeated(1);
        }
        if(styleName!=null){
            cell.setStyleNameFromParser(styleName);						
            // The single-cell lock value follows the same -1/1 rule as rows and columns.
            int value = xlsxWorkbookTransformer.getProtectionEnableStyleNames().contains(styleName) ? -1 : 1;
            this.xlsxProtectionRangeBuilder.addCellLockPpt(startRow, startColumn, value);
        }
    }

    /**
     * Attaches the parsed value, any cached formula and the style's number pattern to the current
     * cell, then widens the sheet's used area.
     */
    void setCellValue(String text,String valueType){
        Pattern pattern = null;
        String styleName = cell.getStyleName();
        if (styleName != null) {
            pattern = this.xlsxWorkbookTransformer.getPattern(styleName);
            // In the 1904 date system a date, time or datetime serial is shifted by 1462 days into
            // the 1900 system, so serial 0 becomes 1462.0; text that is not a number is logged and
            // kept unshifted.
            if (pattern != null && text != null && (pattern.getType() == Cell.Type.DATE
                    || pattern.getType() == Cell.Type.TIME
                    || pattern.getType() == Cell.Type.DATETIME)
                    && this.xlsxWorkbookTransformer.is1904DateSystem()) {
                try {
                    text = String.valueOf(Double.parseDouble(text) + 1462.0);
                }catch(NumberFormatException e) {
                    LOGGER.log(Level.OFF, "[XLSX-Parser-Exception] Cannot convert date to 1900 Date System, From 1904", e);
                }
            }
        }
        Value value = getValue(text ,valueType);
        cell.setValueFromParser(value);
        // Attaching and clearing the cached formula here means endCell, which only acts while an
        // expression remains, does nothing more for this cell.
        if(this.expression != null){
            setExpressionToCell();
            this.formulaType = null;
            this.formulaRef = null;
            this.expression = null;
        }
        if(pattern != null){
            cell.setPatternFromXlsxParser(pattern);
        }
        updateUsedRowAndColumnIndexOfSheet();
    }


    /**
     * Caches the formula of the current cell, where s is the formula type, ref its range, f its
     * text and si the shared index. It must follow addCell because the expression is anchored at
     * the current cell's row and column.
     */
    void cacheExpression(String s,String ref,String f,String si){
        formulaType = s;
        formulaRef = ref;

        if(si != null){
            // A shared master (type shared with a ref) compiles its text and registers the
            // expression under si; a cell with only si takes the master's expression, still
            // anchored at the master's cell, or null if no master with that index was seen.
            if((s!=null&&s.equals("shared"))&&(ref != null)) {
                String formulaZS = XLSXParserUtility.convertXlsxFormulaToZS(f);
                this.expression=new ExpressionImpl(sheet.getWorkbook(), formulaZS, cell.getRowIndex(), cell.getColumnIndex(),false,CellReference.ReferenceMode.A1);
                this.formulaStringOfSi.put(si, expression);							
            }else{
                this.expression = formulaStringOfSi.get(si);
            }
        } else if(f != null) {
            String formulaZS = XLSXParserUtility.convertXlsxFormulaToZS(f);
            expression = new ExpressionImpl(sheet.getWorkbook(), formulaZS, cell.getRowIndex(), cell.getColumnIndex(),false,CellReference.ReferenceMode.A1);
        } else {
            // Without si or text there is nothing to compile; the problem is logged at FINE and
            // not added to the exception list.
            XLSXException ex = new XLSXException();
            ex.setIsFeatureLost(true);
            ex.setFeature(FEATURE.CELL_FORMULA);
            ex.addIdentity(new Identity(Identity.TYPE.REF, cell.getCellRef()));
            ex.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheet.getName()));
            ex.setCause("it should be an array formula");
            ex.log(LOGGER, Level.FINE);
        }
    }

    /**
     * Patterns are stored on the workbook transformer, where getPattern later looks them up by
     * prefixed style name.
     */
    void cachePatters(Map<String, Pattern> map) {
        this.xlsxWorkbookTransformer.cachePatters(map);
    }

    void addCellStylesToWorkbook(List<CellStyle> css){
        this.xlsxWorkbookTransformer.addCellStylesToWorkbook(css);
    }

    /**
     * Registers a merge anchored at the cell at the range's first row and first column.
     */
    void addMergedRange(String ref) throws XLSXException {
        int[] indexes = XLSXParserUtility.getBoundedIndexes(ref);
        int colSpanned = indexes[2] - indexes[0] + 1;
        int rowSpanned = indexes[3] - indexes[1] + 1;
        CellImpl topRight = (CellImpl) sheet.getCell(indexes[0], indexes[1]);
        // A cell with a repeat below 1 is given a repeat of 1 before the merge is recorded.
        if (topRight.getColsRepeated() < 1) {
            topRight.setColsRepeated(1);
        }
        this.sheet.addMergeCellDetails(topRight, colSpanned, rowSpanned);
    }

    /**
     * Builds conditional formats for one space-separated list of ranges. Each formula entry holds
     * formula, style name and priority; color scale and icon set entries hold the style object and
     * priority, icon sets also a hide-text flag. References that fail to parse are recorded and
     * left out of the range list.
     */
    @TargetApi(24)
    void cacheConditionalFormatting(String range,List<String[]> listOfFormula, List<Object[]> listOfColorScale, List<Object[]> listOfIconSet) {
        List<Range> rangeList = new ArrayList<>();
        for(String ref : range.split(" ")) {
            try {
                int[] indexes = XLSXParserUtility.getBoundedIndexes(ref);
                rangeList.add(new Range(sheet, indexes[0], indexes[1], indexes[2], indexes[3]));
            } catch(XLSXException e) {
                e.setFeature(FEATURE.CONDITIONAL_FORMATTING);
                e.setIsFeatureLost(true);
                e.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheet.getName()));
                e.log(LOGGER, Level.SEVERE);
                this.xlsxExceptions.add(e);
            }
        }
        // The top-left cell of the first range is passed as the base address of every formula
        // entry.
        Range currentCR = rangeList.get(0);
        String addressToReplace = CellUtil.getCellReference(sheet, currentCR.getStartRowIndex(), currentCR.getStartColIndex(), true, false, false);

        for(String[] eachFormula: listOfFormula) {
            String styleName ;
            String formula;
            try {
                styleName = eachFormula[1];
                // A missing style name falls back to the style named Default.
                if (styleName == null) {
                    styleName = "Default";
                }
                formula = eachFormula[0];
                // The ISUNIQUE() and ISDUPLICATE() markers become COUNTIF tests over all ranges,
                // as absolute references joined by ~, against the base address: a count of exactly
                // 1 means unique, more than 1 means duplicate.
                if ("ISUNIQUE()".equals(formula)) {
                    StringJoiner joiner = new StringJoiner("~");
                    for (Range ranges : rangeList) {
                        joiner.add(XLSXParserUtility.getAbsoluteReference(ranges));
                    }
                    formula = "formula-is(COUNTIF(" + joiner.toString() + ";" + addressToReplace + ")=1)";
                } else if ("ISDUPLICATE()".equals(formula)) {
                    StringJoiner joiner = new StringJoiner("~");
                    for (Range ranges : rangeList) {
                        joiner.add(XLSXParserUtility.getAbsoluteReference(ranges));
                    }
                    formula = "formula-is(COUNTIF(" + joiner.toString() + ";" + addressToReplace + ")>1)";
                }
                ConditionalStyle conditionalStyle = new MapStyleAdapter(sheet.getWorkbook(), formula, addressToReplace, styleName, false);
                // Index 2 holds the priority; a null priority adds the format immediately,
                // otherwise it waits in the priority map for endSheet.
                addCFTRangeToSheet(rangeList, conditionalStyle, eachFormula[2], false);
            } catch(Exception exp) {
                XLSXException e = new XLSXException();
                e.initCause(exp);
                e.setFeature(FEATURE.CONDITIONAL_FORMATTING);
                e.setIsFeatureLost(true);
                e.addIdentity(new Identity(Identity.TYPE.REF, currentCR.getCellRangeAddress()));
                e.log(LOGGER, Level.SEVERE);
                this.xlsxExceptions.add(e);
            }
        }
        for(Object[] eachColorScale: listOfColorScale) {
            ColorScale colorScale = (ColorScale) eachColorScale[0];
            // Formula entries inside color scales and icon sets are compiled before adding;
            // failures while adding them are logged but not put in the exception list.
            ConditionalStyle cscs = convertColorScaleToConditionalStyle(colorScale);
            try {
                addCFTRangeToSheet(rangeList, cscs, (String) eachColorScale[1], false);
            }catch(Exception exp) {
                XLSXException e = new XLSXException();
                e.initCause(exp);
                e.setFeature(FEATURE.CONDITIONAL_FORMATTING);
                e.setIsFeatureLost(true);
                e.addIdentity(new Identity(Identity.TYPE.REF, range));
                e.log(LOGGER, Level.SEVERE);
            }
        }
        for(Object[] eachIconSet: listOfIconSet) {
            IconSet iconSet = (IconSet) eachIconSet[0];
            ConditionalStyle cssis = convertIconSetToConditionalStyle(iconSet);
            try {
                // For icon sets, index 2 carries the hide-text flag.
                addCFTRangeToSheet(rangeList, cssis, (String) eachIconSet[1], (Boolean) eachIconSet[2]);
            }catch(Exception exp) {
                XLSXException e = new XLSXException();
                e.initCause(exp);
                e.setFeature(FEATURE.CONDITIONAL_FORMATTING);
                e.setIsFeatureLost(true);
                e.addIdentity(new Identity(Identity.TYPE.REF, range));
                e.log(LOGGER, Level.SEVERE);
            }
        }
    }

    /**
     * Each space-separated reference gets its own validation with a fresh name stamped on every
     * cell of its rectangle, so A1:B2 marks four cells; the expression is anchored at the
     * reference's top-left cell.
     */
    void addDataValidation(boolean allowEmptyCellValue, String formula, String range, DVHelpMessage dvHelpMessage, DVErrorMessage dvErrorMessage) {
        for(String ref : range.split(" ")) {
            try {
                String contentValidationName = XLSXConstants.DATAVALIDATION_PREFIX + UUID.randomUUID();
                int[] indexes = XLSXParserUtility.getBoundedIndexes(ref);
                int startRow = indexes[0];
                int endRow = indexes[2];
                int startCol = indexes[1];
                int endCol = indexes[3];

                for(int i = startRow ; i <= endRow ; i++) {
                    for(int j = startCol; j <= endCol ; j++){
                        CellImpl cell = (CellImpl)sheet.getCell(i, j);
                        cell.setContentValidationName(contentValidationName);
                    }
                }
                String expRef=CellUtil.getCellReference(sheet, indexes[0], indexes[1],true,false,false);
                // The formula is converted using the workbook's function locale.
                String expString = convertExcelStyleFormulaToOO(formula);
                ContentValidation contentValidation = new ContentValidation(sheet.getWorkbook(), expString, expRef);
                contentValidation.setName(contentValidationName);
                contentValidation.setIsAllowEmptyCell(allowEmptyCellValue);
                contentValidation.setDisplayList(ContentValidation.LIST_DISPLAY_TYPE.UNSORTED);
                contentValidation.setHelpMessage(dvHelpMessage);
                contentValidation.setErrorMessage(dvErrorMessage);
                this.sheet.getWorkbook().addContentValidation(contentValidation);
            } catch(XLSXException e){
                this.xlsxExceptions.add(e);
                e.setFeature(FEATURE.DATAVALIDATION);
                e.setIsFeatureLost(true);
                e.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheet.getName()));
                e.log(LOGGER, Level.SEVERE);
            }catch(Exception ex){
                XLSXException xlsxEx = new XLSXException();
                xlsxEx.initCause(ex);
                xlsxEx.setFeature(FEATURE.DATAVALIDATION);
                xlsxEx.setIsFeatureLost(true);
                xlsxEx.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheet.getName()));
                xlsxEx.addIdentity(new Identity(Identity.TYPE.REF, range));
                xlsxEx.log(LOGGER, Level.SEVERE);
            }
        }
    }

    /**
     * Builds the link target: an external target from the relationship id, optionally followed by
     * #location, or #location alone after conversion with the default locale. With neither an id
     * nor a location it throws ARGUMENT_NULL.
     */
    void addHyperLinks(String ref, String location, String display, String r_ID, XMLFile hostFile) throws XLSXException {
        int index[] = XLSXParserUtility.getBoundedIndexes(ref);

        String address;

        if (r_ID != null) {
            // The relationship id is resolved in the relationships of the part that holds the
            // hyperlink.
            XLSXRelationshipRepo repository = this.xmlFileAgent.getXLSXRelsRepository(hostFile.getFilePath());
            Relationship rel = repository.getRelOfId(r_ID);
            address = rel.getTargetString();
            if (location != null) {
                address += '#' + location;
            }
        }
        else if (location != null) {
            address = Utility.convertExcelStyleFormulaToOO(location,Locale.getDefault());
            address = "#" + address;
        } else {
            XLSXException ex = new XLSXException();
            ex.setFeature(FEATURE.HYPERLINK);
            ex.addIdentity(new Identity(Identity.TYPE.XMLFile, hostFile.getFilePath()));
            ex.addIdentity(new Identity(Identity.TYPE.REF, ref));
            ex.addIdentity(new Identity(Identity.TYPE.HYPERLINK_DISPLAY, display));
            ex.setCauseType(XLSXException.CAUSETYPE.ARGUMENT_NULL);
            throw ex;
        }

        CellImpl cell=(CellImpl)sheet.getCell(index[0],index[1]);
        // Text already in the cell wins over the display attribute; with neither, the string form
        // of the cell's value is used, so cell values must be set before this runs.
        String text=cell.getContent();
        if(text!=null){
            display=text;
        } else if(display==null) {
            display=String.valueOf(cell.getValue().getValue());
        }
        Link link=new Link(address,display,0);
        cell.addLink(link);
    }

    /**
     * Resolves the drawing part named by the relationship id and points every drawing in it, both
     * the shapes list and the drawings grouped by relationship id, at this sheet.
     */
    void cacheSheetToDrawingRepo(String target, XMLFile file){
        try{
            XLSXRelationshipRepo repo = this.xmlFileAgent.getXLSXRelsRepository(file);
            Relationship rel = repo.getRelOfId(target);
            XLSXDrawingRepo sheetDrawingRepo=(XLSXDrawingRepo)rel.getTarget().getXlsxRepo();
            for (XLSXDrawing drawing : sheetDrawingRepo.getShapes()) {
                drawing.setSheet(this.sheet);
            }
            Set<String> rIds=sheetDrawingRepo.getDrawingOfRId().keySet();
            for(String id : rIds){
                // Map values are cast through a raw List to a list of drawings.
                List<XLSXDrawing> dwing = (List<XLSXDrawing>) (List) sheetDrawingRepo.getDrawingOfRId().get(id);
                for(XLSXDrawing d:dwing){
                    d.setSheet(sheet);
                }
            }
        }catch(XLSXException ex){
            this.xlsxExceptions.add(ex);
            ex.setIsFeatureLost(true);
            ex.setFeature(FEATURE.DRAWING);
            ex.addIdentity(new Identity(Identity.TYPE.XMLFile, file.getFilePath()));
            ex.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Widens the used area only for cells with a value or a comment. The column index stored is
     * one past the last covered column, so column 4 with repeat 1 gives 5. The row is overwritten
     * rather than compared, so it tracks the highest row only while cells arrive in ascending row
     * order.
     */
    private void updateUsedRowAndColumnIndexOfSheet(){
        if(cell.getValue().getValue()!=null||cell.getAnnotation()!=null){
            int col = cell.getColumnIndex() + cell.getColsRepeated();
            if (col > sheet.getUsedColumnIndex()) {
                sheet.setUsedColumnIndex(col);
            }
            sheet.setUsedRowIndex(cell.getRowIndex());
        }
    }

    /**
     * Finishes the sheet once all its cells are parsed. Hidden rows are sorted first because
     * setProtection reads the hidden-row flag that step sets; protection failures and the cell
     * limit are thrown, while failures in related parts are recorded and skipped.
     */
    void endSheet(XMLFile file) throws XLSXException {

        setFilteredRowsVisibility();

        // protection
        setProtection();

        XLSXRelationshipRepo relationshipRepo = null;
        // A sheet without a relationship part still finishes; the lookup failure is ignored and
        // the related-part steps are skipped.
        try {
            relationshipRepo = this.xmlFileAgent.getXLSXRelsRepository(file);
        }catch(XLSXException ex){
            // sheet has no relationship repository
        }
        if(relationshipRepo!=null){
            // Each pivot table part learns the name of the sheet that links to it; a failure for
            // one does not stop the others.
            List<Relationship> pivotTableRels=relationshipRepo.getRelsOfContetnType("xl/pivotTables/pivotTable");
            if(pivotTableRels!=null){
                for(Relationship rel:pivotTableRels){
                    try {
                        XLSXPivotTableRepo pivotTableRepo=(XLSXPivotTableRepo)rel.getTarget().getXlsxRepo();
                        pivotTableRepo.setSheetName(sheet.getName());
                    }catch(Exception e){
                        XLSXException ex=XLSXParserUtility.wrapException(e);
                        this.xlsxExceptions.add(ex);
                        ex.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheet.getName()));
                        ex.log(LOGGER, Level.SEVERE);
                    }
                }
            }

            // Each comment is placed on the cell at its reference; a bad reference is recorded and
            // the remaining comments are still applied.
            List<Relationship> commentsFiles=relationshipRepo.getRelsOfContetnType("xl/comments");
            if(commentsFiles!=null){
                for(Relationship rel:commentsFiles){
                    try {
                        XLSCommentsRepo commentsRepo=(XLSCommentsRepo)rel.getTarget().getXlsxRepo();
                        Map<String,Annotation> annoOfRef=commentsRepo.getAnnotationOfRef();
                        for(String ref:annoOfRef.keySet()){
                            try{
                                int index[] = XLSXParserUtility.getBoundedIndexes(ref);
                                CellImpl c = (CellImpl)sheet.getCell(index[0],index[1]);
                                c.setAnnotation(annoOfRef.get(ref));
                            }catch(Exception e){
                                XLSXException ex=XLSXParserUtility.wrapException(e);
                                this.xlsxExceptions.add(ex);
                                ex.setFeature(FEATURE.COMMENT);
                                ex.setIsFeatureLost(true);
                                ex.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, this.sheet.getName()));
                                ex.log(LOGGER, Level.SEVERE);
                            }
                        }
                    }catch(Exception e){
                        XLSXException ex=XLSXParserUtility.wrapException(e);
                        this.xlsxExceptions.add(ex);
                        ex.setFeature(FEATURE.COMMENT);
                        ex.setIsFeatureLost(true);
                        ex.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheet.getName()));
                        ex.log(LOGGER, Level.SEVERE);
                    }
                }
            }

            // Each table part is linked to this sheet object, with failures recorded per table.
            List<Relationship> tableFiles=relationshipRepo.getRelsOfContetnType("xl/tables/table");

            if(tableFiles!=null){
                for(Relationship rel:tableFiles){
                    try {
                        XLSXTableRepo tableRepo=(XLSXTableRepo)rel.getTarget().getXlsxRepo();
                        tableRepo.setSheet(sheet);
                    }catch(Exception e){
                        XLSXException ex=XLSXParserUtility.wrapException(e);
                        this.xlsxExceptions.add(ex);
                        ex.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheet.getName()));
                        ex.log(LOGGER, Level.SEVERE);
                    }
                }
            }
            
            
            // Form controls are not converted; each one is recorded as a lost NOTSUPPORTED feature
            // with its object type and part path.
            List<Relationship> formControlFiles=relationshipRepo.getRelsOfContetnType("xl/ctrlProps/ctrlProp");
            if(formControlFiles!=null){
                for(Relationship rel:formControlFiles){
                    try {
                        XMLFile cntrlPropFile=rel.getTarget();
                        XLSXCtrlPropRepo cntrlPropRepo=(XLSXCtrlPropRepo)cntrlPropFile.getXlsxRepo();
                        XLSXException ex = new XLSXException();
                        this.xlsxExceptions.add(ex);
                        ex.setFeature(FEATURE.CONTROLS);
                        ex.setIsFeatureLost(true);
                        ex.addIdentity(new Identity(Identity.TYPE.TYPE, cntrlPropRepo.getObjectTypeString()));
                        ex.addIdentity(new Identity(Identity.TYPE.XMLFile, cntrlPropFile.getFilePath()));
                        ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                        ex.log(LOGGER, Level.FINE);
                    }catch(Exception e){
                        XLSXException ex=XLSXParserUtility.wrapException(e);
                        this.xlsxExceptions.add(ex);
                        ex.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheet.getName()));
                        ex.log(LOGGER, Level.FINE);
                    }
                }
            }                
        }
        
        try {
            // Prioritised conditional formats are added only now, after every rule of the sheet
            // has been cached and ordered.
            addConditionalFormatingsToSheet();
        }catch(Exception e){
            XLSXException ex=XLSXParserUtility.wrapException(e);
            this.xlsxExceptions.add(ex);
            ex.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheet.getName()));
            ex.setFeature(FEATURE.CONDITIONAL_FORMATTING);
            ex.setIsFeatureLost(true);
            ex.log(LOGGER, Level.SEVERE);
        }

        int usedRowIndex = sheet.getUsedRowIndex();
        int usedColumnIndex = sheet.getUsedColumnIndex();
        sheet.setUsedRowIndex(usedRowIndex);
        sheet.setUsedColumnIndex(usedColumnIndex);  
        
        // The limit counts the used rectangle of every sheet in the workbook, not only this one;
        // more than 2,000,000 cells aborts with CELLS_LIMIT_EXCEEDED.
        if( getUsedCellCount() > 2000000){
        	XLSXException e = new XLSXException();
            e.setFeature(FEATURE.WORKBOOK);
            e.setIsFeatureLost(true);
            e.addIdentity(new Identity(Identity.TYPE.SHEET_NAME,sheet.getName()));
            e.setCauseType(XLSXException.CAUSETYPE.CELLS_LIMIT_EXCEEDED);
            throw e;
        }

    }

    /**
     * Sums (used row + 1) × (used column + 1) per sheet, so a sheet with used row 999 and used
     * column 9 counts 10,000 cells even where the rectangle is sparse.
     */
    private int getUsedCellCount() {
        Sheet[] sheets = this.xlsxWorkbookTransformer.getWorkbook().getSheets();
        int i = 0;
        for(Sheet sheet : sheets) {
            i += ((sheet.getUsedRowIndex() + 1) * (sheet.getUsedColumnIndex() + 1));
        }
        return i;
    }

    /**
     * Maps the XLSX cell type code to an engine value: n numbers, s shared-string index, b
     * booleans 0 or 1, e errors wrapped in a Throwable, str and inlineStr plain text. Types that
     * yield nothing fall through to the fallbacks after the switch.
     */
    private Value getValue(String text,String valueType){
        Value result=null;

        if(valueType!=null&&text!=null){
            String str;
            switch(valueType){
                case "n": result=Value.getInstance(Cell.Type.FLOAT, Double.parseDouble(text));
                break;
                // The text is an index into the shared-string list; a null entry becomes the empty
                // string.
                case "s": str=sharedStrings.get(Integer.valueOf(text));
                String strValue = "";
                    if(str!=null){
                        strValue=str;
                    }
                    if(this.cell.getCellStyle() != null)
                    {
                            String style = this.cell.getCellStyle().getStyleName();
                            // Styles listed in styleNamesWithQuotes wrap the string in a ZSString
                            // created with its flag set to true; other styles, or no style, give a
                            // plain string.
                            if(styleNamesWithQuotes.contains(style))
                            {
                                    ZSString zsString = new ZSString(strValue, true);
                                    result= Value.getInstance(Cell.Type.STRING,zsString);
                            }

                            else
                                    result = Value.getInstance(Cell.Type.STRING,strValue);
                    }
                    else
                    result=Value.getInstance(Cell.Type.STRING,strValue);
                break;
                // Boolean text other than 0 or 1 leaves result null and reaches the fallbacks.
                case "b": if("0".equals(text)){
                    result=Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
                }else if("1".equals(text)){
                    result=Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
                }
                break;
                case "e": result=Value.getInstance(Cell.Type.ERROR, new Throwable(text));
                break;
                case "str": result=Value.getInstance(Cell.Type.STRING,text);
                break;
                case "inlineStr":result=Value.getInstance(Cell.Type.STRING,text);
                break;
                case "d": // NOT USED while Cell type Attribute
                break;
                default:
                    LOGGER.log(Level.WARNING, "[XLSX-PARSER] unavilable valueType", new Object[]{valueType});
            }
        }
        if(result!=null){
            return result;
        }
        // A formula cell without a cached value gets an empty string.
        if(text==null&&expression!=null){
            return Value.getInstance(Cell.Type.STRING, "");
        }

        // A cell with neither text nor formula is recorded as a CELL problem, with both the sheet
        // name and the cell reference added as REF identities.
        if(text==null){
            XLSXException e = new XLSXException();
            this.xlsxExceptions.add(e);
            e.setFeature(FEATURE.CELL);
            if(this.sheet!=null){
                e.addIdentity(new Identity(Identity.TYPE.REF,this.sheet.getName()));
            }
            if(this.cell!=null){
                e.addIdentity(new Identity(Identity.TYPE.REF,cell.getCellRef()));
            }
        }
        // Otherwise the value is built from the raw text with the engine's default locale.
        return Value.getInstance(text, EngineConstants.DEFAULT_LOCALE);
    }

    /**
     * For an array formula the ref's row and column spans become the cell's array span; a bad ref
     * is recorded and the formula is still attached.
     */
    private void setExpressionToCell(){
        if(this.formulaRef != null) {
            if("array".equals(formulaType)){
                try {
                    int rowSpan = XLSXParserUtility.getRowSpan(formulaRef);
                    int colSpan = XLSXParserUtility.getColumnSpan(formulaRef);
                    cell.setArraySpan(rowSpan,colSpan);
                }catch(XLSXException e){
                    this.xlsxExceptions.add(e);
                    e.log(LOGGER, Level.SEVERE);
                }
            }
        }
        this.cell.setExpression(this.expression, false);
    }

    private String convertExcelStyleFormulaToOO(String formula){
        return Utility.convertExcelStyleFormulaToOO(formula,this.sheet.getWorkbook().getFunctionLocale());
    }

    Sheet getSheet(){
        return this.sheet;
    }

    /**
     * Null-tolerant name lookup used when building exception identities.
     */
    String getSheetName(){
        if(this.sheet==null){
            return null;
        }
        return this.sheet.getName();
    }

    List<String> getClrScheme(){
        return this.clrScheme;
    }

    List<XLSXException> getXlsxExceptions(){
        return this.xlsxExceptions;
    }

    /**
     * Replaces each FORMULA entry of a color scale with one holding a compiled expression and the
     * same color, keeping other entries in order; a style that is not a ColorScale is returned
     * unchanged.
     */
    private ConditionalStyle convertColorScaleToConditionalStyle(ConditionalStyle style) {
        ConditionalStyle cscs = style;
        if(style instanceof ColorScale) {
            ColorScale cS = (ColorScale) style;
            List<ConditionalFormatEntry> listOfEntries = new ArrayList<>();
            for(ConditionalFormatEntry cE : cS.getConditionalStyleEntries()) {
                if(cE.getType() == ConditionalFormatEntry.Entry_Type.FORMULA) {
                    Expression exp = ExpressionImpl.getInstanceFromXMLConditionFormula(this.sheet.getWorkbook(), (String) cE.getValue(), null,CellReference.ReferenceMode.A1);
                    cE = new ConditionalFormatEntry(cE.getType(), exp, ((ConditionalFormatEntry.ColorScaleObj) cE.getCSEObj()).getColor());
                }
                listOfEntries.add(cE);
            }
            cscs = new ColorScale(listOfEntries);
        }
        return cscs;
    }

    /**
     * Same conversion for icon sets: FORMULA entries get a compiled expression while keeping icon
     * name, id and criteria, and the set keeps its name, default-size and reverse-order flags;
     * other styles are returned unchanged.
     */
    private ConditionalStyle convertIconSetToConditionalStyle(ConditionalStyle style) {
        ConditionalStyle cssis = style;
        if(style instanceof IconSet) {
            IconSet iS = (IconSet) style;
            List<ConditionalFormatEntry> listOfEntries = new ArrayList<>();
            for(ConditionalFormatEntry cE : iS.getConditionalStyleEntries()) {
                if(cE.getType() == ConditionalFormatEntry.Entry_Type.FORMULA) {
                    Expression exp = ExpressionImpl.getInstanceFromXMLConditionFormula(this.sheet.getWorkbook(), (String) cE.getValue(), null,CellReference.ReferenceMode.A1);
                    ConditionalFormatEntry.IconSetObj iO = (ConditionalFormatEntry.IconSetObj) cE.getCSEObj();
                    cE = new ConditionalFormatEntry(cE.getType(), exp, iO.getName(), iO.getId(), iO.getIconCriteria().name());
                }
                listOfEntries.add(cE);
            }
            cssis =  new IconSet(iS.getName(),listOfEntries, iS.isDefaultIconSize(), iS.isReverseIconOder());
        }
        return cssis;
    }

    void endRow(){
    }

    /**
     * Runs at the end of each cell and acts only when a formula is still cached, meaning no value
     * reached setCellValue; it then flags the workbook for re-evaluation, attaches formula and
     * pattern, and widens the used area.
     */
    public void endCell(){
        if(this.expression != null){
            xlsxWorkbookTransformer.setReEvaluate(true);
            setExpressionToCell();
            this.formulaType = null;
            this.formulaRef = null;
            this.expression = null;
            String styleName = cell.getStyleName();
            if(styleName != null) {
                Pattern cellPattern = this.xlsxWorkbookTransformer.getPattern(styleName);
                if(cellPattern != null) {
                    cell.setPatternFromXlsxParser(cellPattern);
                }
            }
            this.updateUsedRowAndColumnIndexOfSheet();
        }
    }

    /**
     * Adds prioritised formats in descending priority, so keys 1, 3 and 2 are added as 3, 2, 1.
     * Formats without a priority were added earlier by addCFTRangeToSheet, so they precede all of
     * these in the sheet's format map.
     */
    private void addConditionalFormatingsToSheet(){
        if(this.priorityOfConditionalStyle != null){
            List<Integer> keyList = new ArrayList<>(priorityOfConditionalStyle.keySet());
            Collections.sort(keyList,new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    if(a.equals(b)) {
                        return 0;
                    }
                    else {
                        return a < b ? 1 : -1;
                    }
                }
            });
            for(Integer priority : keyList){
                ConditionalStyleObject csso = priorityOfConditionalStyle.get(priority);
                this.sheet.addToFormatMap(csso.getSpecialRange().getRanges(), csso.getConditionalStyle(),ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME, csso.isChangeTextColor(),csso.isHideText());
            }
        }
    }

    /**
     * A null priority adds the format to the sheet at once without a text color change; otherwise
     * it is wrapped with its ranges and hide flag and queued under the parsed priority.
     */
    private void addCFTRangeToSheet(List<Range> rangeList,ConditionalStyle conditionalStyle,String cfPriority,boolean hideText){
        if(cfPriority == null) {
            this.sheet.addToFormatMap(rangeList, conditionalStyle, ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME, false , hideText);
        }
        else {
            int priority = Integer.parseInt(cfPriority);
            ConditionalStyleObject csso = new ConditionalStyleObject();
            SpecialRange sRange = new SpecialRange(rangeList, false);
            csso.setSpecialRange(sRange);
            csso.setConditionalStyle(conditionalStyle);
            csso.setIsHideText(hideText);
            this.priorityOfConditionalStyle.put(priority, csso);
        }
    }

    /**
     * Hidden rows inside the autofilter range are hidden as filtered rows; any hidden row outside
     * it, or any hidden row when there is no filter, sets the hidden-row flag.
     */
    private void setFilteredRowsVisibility() {
        FilterRange filterRange = this.sheet.getFilterRange();
        if(filterRange != null) {
            int startRowIndex = filterRange.getRange().getStartRowIndex();
            int endRowIndex = filterRange.getRange().getEndRowIndex();
            for(int rowIndex : hiddenRowsIndex) {
                if(rowIndex >= startRowIndex && rowIndex <= endRowIndex) {
                    Row row = sheet.getRow(rowIndex);
                    row.setVisibility("filter",false);
                }
                else {
                    this.isContainsHiddenRow = true;
                }
            }
        }
        else {
            if(!hiddenRowsIndex.isEmpty()) {
                this.isContainsHiddenRow = true;
            }
        }
    }

    /**
     * Must be called before endSheet, because setProtection reads these flags there.
     */
    void setSheetLocked(boolean isSheetLocked, boolean isPasswordProtected) throws XLSXException {
        this.isSheetLocked = isSheetLocked;
        this.isPasswordProtected = isPasswordProtected;
    }

    /**
     * Throws a PROTECTION error when the workbook has a password and the sheet is hidden, or the
     * sheet has a password and holds hidden columns or rows. The feature is SHEETPROTECTION for a
     * sheet password and WORKBOOKROTECTION otherwise.
     */
    private void setProtection() throws XLSXException {
        String sheetDisplay = this.sheet.getTableStyle().getDisplay();
        // A sheet counts as hidden when its display value is the text false, compared ignoring
        // case.
        boolean isHiddenSheet = sheetDisplay != null && String.valueOf(false).equalsIgnoreCase(sheetDisplay);
        if( (this.xlsxWorkbookTransformer.isWorkbookPasswordProtected() && isHiddenSheet ) ||
                        ( isPasswordProtected && (isContainsHiddenColumn || isContainsHiddenRow) )){
            XLSXException e = new XLSXException();
            if(!isPasswordProtected) {
                if(this.xlsxWorkbookTransformer.isWorkbookPasswordProtected()) {
                    e.setFeature(FEATURE.WORKBOOKROTECTION);
                }
            }
            else {
                e.setFeature(FEATURE.SHEETPROTECTION);
            }
            e.setIsFeatureLost(true);
            e.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, getSheetName()));
            e.setCauseType(XLSXException.CAUSETYPE.PROTECTION);
            throw e;
        }
        // A locked sheet becomes a protection bean, fully locked when the builder reports so,
        // otherwise with the ranges the builder derives from the collected lock values; the bean
        // is handed to the workbook transformer.
        if(isSheetLocked) {
            XLSXProtectionBean bean = new XLSXProtectionBean();
            bean.setSheet(this.sheet);
            if(xlsxProtectionRangeBuilder.isEntireSheetLocked()) {
                bean.setEntireSheetLocked(true);
            } else {
                long st = System.currentTimeMillis();
                List<Range> lockedRanges = xlsxProtectionRangeBuilder.getLockedRanges(sheet);
                long end = System.currentTimeMillis();
                LOGGER.log(Level.OFF, "[XLSX-PARSER-XLSXSheetTransformer][Locked-Range-Build-Time] for "+sheet.getName()+" :"+(end - st));
                bean.addProtectedRange(lockedRanges);
            }
            this.xlsxWorkbookTransformer.addProtectionBean(bean);
        }
    }

}
