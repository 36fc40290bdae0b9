/*
 * Reads a worksheet or chartsheet XML part tag by tag and turns each recognised element into calls
 * on a sheet transformer, which builds the sheet model. Simple elements are handled from their
 * attributes, while nested blocks such as conditional formatting, data validation, auto filter and
 * tab colour are handed to element parsers run through an XMLParserAgent on the same pull parser.
 * Row and cell state, such as the row style, the cell type and a pending limit error, lives in
 * fields set on start tags and cleared on end tags. Failures inside handlers are mostly caught and
 * logged, and many are added to the shared exception list, so one bad element does not stop the
 * parse. afterParse tells the transformer the sheet is finished.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * The pull parser, logger, file and exception list come from XMLFileParser; indexedColors is
 * passed on to colour resolution for conditional formats and the tab colour.
 */
class XLSXSheetParser extends XMLFileParser implements XMLParser {

    private final XLSXSheetTransformer xlsxSheetTransformer;
    /**
     * Set once addRow fails; from then on parseRowNode returns at once for every remaining row
     * element.
     */
    private boolean isRowLimitExceeded = false;
    /**
     * Holds a cell, row or column limit error raised by addCell until the cell's end tag; while
     * set, the formula and value handlers rethrow it instead of reading content.
     */
    private XLSXException limitExceededException = null;
    private final List<String> indexedColors;
    /**
     * Prefixed style name of the current row, or null when the row has no s attribute; passed to
     * addRow as the row's default cell style.
     */
    private String defaultCellStyleName;
    /**
     * activePane of the last pane element; parseSelectionNode uses it to decide which selection's
     * active cell applies.
     */
    private String activePane;
    /**
     * t attribute of the current c element, passed along when its value is stored and reset to
     * null at the cell's end tag.
     */
    private String cellType;

    XLSXSheetParser(XMLFile xmlFile, XLSXSheetTransformer xlsxSheetTransformer, XMLPullParserWrapper xpp, List<XLSXException> xlsxException, List<String> indexedColors) {
        super(xmlFile, xpp, xlsxException);

        this.xlsxSheetTransformer = xlsxSheetTransformer;
        this.indexedColors = indexedColors;
    }

    /**
     * Dispatches on the pull parser's current event: start tags open elements, end tags close
     * sheet, row and cell scope, and any other event or unlisted tag name is ignored. Both v and
     * is elements go through parseValueNode.
     */
    @Override
    public void parseNode(String localName) throws XLSXException {
        final int event = xpp.getEventType();

        switch (event) {
            case 2: // start tag
                switch (localName) {
                    case "worksheet":
                        parseWorkSheetNode();
                        break;
                    case "chartsheet":
                        parseChartSheetNode();
                        break;
                    case "sheetView":
                        parseSheetViewNode();
                        break;
                    case "sheetFormatPr":
                        parseSheetFormatPrNode();
                        break;
                    case "pane":
                        parsePaneNode();
                        break;
                    case "selection":
                        parseSelectionNode();
                        break;
                    case "col":
                        parseColumnNode();
                        break;
                    case "row":
                        parseRowNode();
                        break;
                    case "c":
                        parseCellNode();
                        break;
                    case "f":
                        parseFNode();
                        break;
                    case "v":
                    case "is":
                        parseValueNode();
                        break;
                    case "mergeCell":
                        parseMergeCellNode();
                        break;
                    case "dataValidation":
                        parseDataValidationNode();
                        break;
                    case "autoFilter":
                        parseAutoFilterNode();
                        break;
                    case "conditionalFormatting":
                        parseConditionalFormattingNode();
                        break;
                    case "hyperlink":
                        parseHyperlinkNode();
                        break;
                    case "drawing":
                        parseDrawingNode();
                        break;
                    case "oleObjects":
                        parseOleObjectsNode();
                        break;
                    case "sheetProtection":
                        parseSheetProtectionNode();
                        break;
                    case "tabColor":
                        parseTabColor();
                }
                break;
            case 3: // end tag
                switch (localName) {
                    case "worksheet":
                    case "chartsheet":
                        parseWorkSheetEndNode();
                        break;
                    case "row":
                        parseRowEndNode();
                        break;
                    // The cell end tag resets per-cell state, so the next c element starts without
                    // the previous cell's type or limit error.
                    case "c":
                        parseCellEndNode();
                        break;
                }
                break;
            default:
        }
    }

    /**
     * Hands this file to the transformer so it can finish the sheet after the last node.
     */
    @Override
    public void afterParse() throws XLSXException {
        this.xlsxSheetTransformer.endSheet(this.xmlFile);
    }

    @Override
    public void beforeParse() throws XLSXException {

    }

    /**
     * Gives a chart sheet fixed defaults; the transformer takes column width first and row height
     * second, with custom height off.
     */
    private void parseChartSheetNode() throws XLSXException {
        this.xlsxSheetTransformer.setDefaultRowHeightAndColumnWidth("10.8", "12", false);
    }

    /**
     * Only explicit values change the sheet: showGridLines="0" hides gridlines, topLeftCell sets
     * the scroll position and tabSelected="1" makes this the active sheet, while absent attributes
     * leave the transformer untouched. One try covers all three calls, so a failure in an earlier
     * call skips the later ones.
     */
    private void parseSheetViewNode() {
        final String showGridLinesAttr = this.xpp.getAttribute("showGridLines");
        final String topLeftCellAttr = this.xpp.getAttribute("topLeftCell");
        final String tabSelected = this.xpp.getAttribute("tabSelected");
        try {
            if ((showGridLinesAttr != null) && (showGridLinesAttr.equals("0"))) {
                this.xlsxSheetTransformer.setShowGrid(false);
            }
            if (topLeftCellAttr != null) {
                this.xlsxSheetTransformer.setScrollPosition(topLeftCellAttr);
            }
            if ((tabSelected != null) && (tabSelected.equals("1"))) {
                this.xlsxSheetTransformer.setActiveSheet();
            }
        } catch (final Exception ex) {
            final XLSXException xLSXException = XLSXParserUtility.wrapException(ex);
            this.xlsxException.add(xLSXException);
            xLSXException.log(this.logger, Level.WARNING);
        }
    }

    /**
     * Freezes panes at topLeftCell, which getBoundedIndexes turns into a row index at [0] and a
     * column index at [1]. activePane is stored even when topLeftCell is absent. A failed
     * conversion or freeze is recorded as a lost freeze-pane feature for this sheet and the rest
     * of the pane element is skipped.
     */
    private void parsePaneNode() throws XLSXException {
        this.xpp.getAttribute("state");
        this.xpp.getAttribute("ySplit");
        this.xpp.getAttribute("xSplit");
        final String topLeftCellAttr = this.xpp.getAttribute("topLeftCell");
        this.activePane = this.xpp.getAttribute("activePane");
        if (topLeftCellAttr != null) {
            try {
                final int[] rowAndColIndex = XLSXParserUtility.getBoundedIndexes(topLeftCellAttr);
                this.xlsxSheetTransformer.setFreezePane(rowAndColIndex[0], rowAndColIndex[1]);
            } catch (final Exception ex) {
                final XLSXException exception = XLSXParserUtility.wrapException(ex);
                xlsxException.add(exception);
                exception.setFeature(XLSXException.FEATURE.FREEZE_PANE);
                exception.setIsFeatureLost(true);
                exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, xlsxSheetTransformer.getSheetName()));
                exception.log(logger, Level.SEVERE);
                xpp.escapeNode();
            }
        }
    }

    /**
     * Applies the active cell of a selection. When both the active pane and this selection's pane
     * are known and differ, the selection belongs to another pane and is ignored; if either is
     * missing, the selection is used.
     */
    private void parseSelectionNode() {
        final String pane = this.xpp.getAttribute("pane");
        this.xpp.getAttribute("sqref");
        final String activeCell = this.xpp.getAttribute("activeCell");
        if (activeCell != null) {
            if (this.activePane != null && pane != null && !pane.equals(this.activePane)) {
                return;
            }
            try {
                this.xlsxSheetTransformer.setActiveCell(activeCell);
            } catch (final Exception ex) {
                XLSXException exception = XLSXParserUtility.wrapException(ex);
                this.xlsxException.add(exception);
                exception.log(logger, Level.WARNING);
            }
        }
    }

    /**
     * A missing defaultColWidth falls back to "10.8", while a missing defaultRowHeight is passed
     * on as null. customHeight="1" gives true; any other value, or none, gives false. Width is
     * passed before height.
     */
    private void parseSheetFormatPrNode() {
        final String defaultRowHeightAttr = this.xpp.getAttribute("defaultRowHeight");
        String defaultColumnWidthAttr = this.xpp.getAttribute("defaultColWidth");
        if (defaultColumnWidthAttr == null) {
            defaultColumnWidthAttr = "10.8";
        }
        final boolean isCustomHeightAttr = "1".equals(this.xpp.getAttribute("customHeight"));
        this.xlsxSheetTransformer.setDefaultRowHeightAndColumnWidth(defaultColumnWidthAttr, defaultRowHeightAttr, isCustomHeightAttr);
    }

    /**
     * Forwards the raw attributes of a col element, whose min and max give the span of columns it
     * covers; on failure the error is logged at FINE and the rest of the element is skipped.
     */
    private void parseColumnNode() throws XLSXException {
        final String styleAttr = this.xpp.getAttribute("style");
        final String widthAttr = this.xpp.getAttribute("width");
        final String minAttr = this.xpp.getAttribute("min");
        final String maxAttr = this.xpp.getAttribute("max");
        final String hiddenattr = this.xpp.getAttribute("hidden");
        try {
            this.xlsxSheetTransformer.addColumn(styleAttr, widthAttr, minAttr, maxAttr, hiddenattr);
        } catch (final Exception ex) {
            final XLSXException exception = XLSXParserUtility.wrapException(ex);
            this.xlsxException.add(exception);
            exception.log(this.logger, Level.FINE);
            this.xpp.escapeNode();
        }
    }

    /**
     * Row style index s becomes a prefixed style name, so s="3" turns into CELLSTYLE_PREFIX
     * followed by 3. Any addRow failure sets isRowLimitExceeded, after which no further rows are
     * added.
     */
    private void parseRowNode() throws XLSXException {
        if (isRowLimitExceeded) {
            return;
        }
        this.defaultCellStyleName = this.xpp.getAttribute("s");
        if (this.defaultCellStyleName != null) {
            this.defaultCellStyleName = XLSXConstants.CELLSTYLE_PREFIX + this.defaultCellStyleName;
        }
        final String rowRef = this.xpp.getAttribute("r");
        final String hidden = this.xpp.getAttribute("hidden");
        final String outlineAttr = this.xpp.getAttribute("outlineLevel");
        final String rowHeight = this.xpp.getAttribute("ht");
        final boolean isCustomHeightAttr = "1".equals(this.xpp.getAttribute("customHeight"));
        try {
            this.xlsxSheetTransformer.addRow(rowRef, hidden, outlineAttr, rowHeight, this.defaultCellStyleName, 1, isCustomHeightAttr);
        } catch (Exception ex) {
            XLSXException exception = XLSXParserUtility.wrapException(ex);
            this.xlsxException.add(exception);
            exception.log(this.logger, Level.FINE);
            isRowLimitExceeded = true;
        }
    }

    /**
     * Registers a cell and remembers its type for the value that follows. A failure is logged at
     * FINE; only cell, row or column limit causes are kept in limitExceededException, which makes
     * that cell's formula and value handlers throw, while other failures let the cell's content be
     * processed normally.
     */
    private void parseCellNode() throws XLSXException {
        final String ref = this.xpp.getAttribute("r");
        this.cellType = this.xpp.getAttribute("t");
        final String cellStyleIndex = this.xpp.getAttribute("s");
        try {
            this.xlsxSheetTransformer.addCell(ref, cellStyleIndex);
        } catch (Exception ex) {
            final XLSXException exception = XLSXParserUtility.wrapException(ex);
            exception.setFeature(XLSXException.FEATURE.CELL);
            exception.setIsFeatureLost(true);
            exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, xlsxSheetTransformer.getSheetName()));
            exception.log(this.logger, Level.FINE);
            if (exception.getCauseType() != null) {
                switch (exception.getCauseType()) {
                    case CELLS_LIMIT_EXCEEDED:
                    case ROW_LIMIT_EXCEEDED:
                    case COLUMN_LIMIT_EXCEEDED:
                        this.limitExceededException = exception;
                        break;
                }
            }
        }
    }

    /**
     * A pending limit error is rethrown and propagates out of parseNode. Otherwise the element
     * text is stored with the remembered cell type, and a failed store is logged at FINE with the
     * cell feature marked lost.
     */
    private void parseValueNode() throws XLSXException {
        if (this.limitExceededException != null) {
            throw this.limitExceededException;
        }
        final String cellValue = this.xpp.getTextInsideElement();

        try {
            this.xlsxSheetTransformer.setCellValue(cellValue, this.cellType);
        } catch (Exception ex) {
            XLSXException exception = XLSXParserUtility.wrapException(ex);
            exception.setFeature(XLSXException.FEATURE.CELL);
            exception.setIsFeatureLost(true);
            exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, xlsxSheetTransformer.getSheetName()));
            exception.log(this.logger, Level.FINE);
        }
    }

    /**
     * Caches the current cell's formula with its type, range and shared index. A pending limit
     * error is rethrown first; a caching failure records the ref and formula text with the error
     * and skips the rest of the f element.
     */
    private void parseFNode() throws XLSXException {
        if (this.limitExceededException != null) {
            throw this.limitExceededException;
        }
        final String formulaType = this.xpp.getAttribute("t");
        final String refAttr = this.xpp.getAttribute("ref");
        final String sharedIndex = this.xpp.getAttribute("si");
        String formula = null;
        // a shared formula only carries its text where the ref attribute is present
        if (formulaType == null || !formulaType.equals("shared") || formulaType.equals("shared") && refAttr != null) {
            formula = this.xpp.getTextInsideElement();
        }
        try {
            this.xlsxSheetTransformer.cacheExpression(formulaType, refAttr, formula, sharedIndex);
        } catch (final Exception ex) {
            XLSXException exception = XLSXParserUtility.wrapException(ex);
            this.xlsxException.add(exception);
            exception.setFeature(XLSXException.FEATURE.CELL_FORMULA);
            exception.setIsFeatureLost(true);
            exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, xlsxSheetTransformer.getSheetName()));
            exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, refAttr));
            exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula));
            exception.log(this.logger, Level.SEVERE);
            this.xpp.escapeNode();
        }
    }

    /**
     * Clearing limitExceededException here confines its effect to the one cell whose start tag
     * failed.
     */
    private void parseCellEndNode() {
        this.xlsxSheetTransformer.endCell();
        this.limitExceededException = null;
        this.cellType = null;
    }

    /**
     * Passes the ref range, such as "A1:C3", to the transformer; a failure is recorded as lost
     * merged cells for this sheet and the rest of the element is skipped.
     */
    private void parseMergeCellNode() throws XLSXException {
        final String mergedRange = this.xpp.getAttribute("ref");
        try {
            this.xlsxSheetTransformer.addMergedRange(mergedRange);
        } catch (final Exception ex) {
            XLSXException exception = XLSXParserUtility.wrapException(ex);
            this.xlsxException.add(exception);
            exception.setFeature(XLSXException.FEATURE.MERGE_CELLS);
            exception.setIsFeatureLost(true);
            exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, xlsxSheetTransformer.getSheetName()));
            exception.log(this.logger, Level.SEVERE);
            this.xpp.escapeNode();
        }
    }

    /**
     * Runs a conditional formatting element parser over the whole subtree, dropping x14: elements,
     * then moves the gathered cell styles, rules, colour scales, icon sets and patterns to the
     * transformer. Cell styles are added to the workbook first, then the formatting and the
     * patterns are cached. Any failure, whether from parsing or from the transformer, ends in the
     * outer catch, which records a lost conditional formatting feature tagged with this file's
     * path.
     */
    private void parseConditionalFormattingNode() {
        try {
            final ConditionalFormattingElementParser condFormattingElementParser = new ConditionalFormattingElementParser(xpp, xlsxSheetTransformer.getClrScheme(), xlsxSheetTransformer.getSheet().getWorkbook().getFunctionLocale(), xlsxException, indexedColors);
            XMLParserAgent condFormattingElementParserAgent = new XMLParserAgent(this.xpp, condFormattingElementParser);
            condFormattingElementParserAgent.addNameSpaceToDiscard("x14:");
            condFormattingElementParserAgent.parseNodeTree(true);
            final String refAttr = condFormattingElementParser.getSqref();
            final List<CellStyle> cellStyles = condFormattingElementParser.getCellStyles();
            final List colorScales = condFormattingElementParser.getColorScales();
            final List iconSets = condFormattingElementParser.getIconSets();
            final List mapStyleHelper = condFormattingElementParser.getMapStyleHelper();
            final Map<String, Pattern> patterns = condFormattingElementParser.getPatterns();
            try {
                this.xlsxSheetTransformer.addCellStylesToWorkbook(cellStyles);
                this.xlsxSheetTransformer.cacheConditionalFormatting(refAttr, mapStyleHelper, colorScales, iconSets);
                xlsxSheetTransformer.cachePatters(patterns);
            } catch (final Exception ex) {
                XLSXException exception = XLSXParserUtility.wrapException(ex);
                exception.setFeature(XLSXException.FEATURE.CONDITIONAL_FORMATTING);
                exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, refAttr));
                throw ex;
            }
        } catch (final Exception ex) {
            XLSXException exception = XLSXParserUtility.wrapException(ex);
            this.xlsxException.add(exception);
            exception.setFeature(XLSXException.FEATURE.CONDITIONAL_FORMATTING);
            exception.setIsFeatureLost(true);
            exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, this.xmlFile.getFilePath()));
            exception.log(this.logger, Level.WARNING);
        }
    }

    /**
     * Parses a dataValidation subtree, dropping x14: elements, and adds the rule for its sqref
     * together with its help and error messages and the allow-empty flag. A rule with no condition
     * is dropped without any error. Failures from parsing or from addDataValidation are recorded
     * as a lost data validation feature.
     */
    private void parseDataValidationNode() {
        try {
            final DataValidationElementParser dataValidationElementParser = new DataValidationElementParser(this.xpp, xlsxException);
            final XMLParserAgent dataValidationElementParserAgent = new XMLParserAgent(this.xpp, dataValidationElementParser);
            dataValidationElementParserAgent.addNameSpaceToDiscard("x14:");
            dataValidationElementParserAgent.parseNodeTree(true);
            final DVHelpMessage dVHelpMessage = dataValidationElementParser.getdVHelpMessage();
            final DVErrorMessage dVErrorMessage = dataValidationElementParser.getdVErrorMessage();
            final boolean isAllowEmptyCell = dataValidationElementParser.isIsAllowEmptyCell();
            final String refAttr = dataValidationElementParser.getSqRef();
            final String condition = dataValidationElementParser.getCondition();
            if (condition == null) {
                return;
            }
            try {
                this.xlsxSheetTransformer.addDataValidation(isAllowEmptyCell, condition, refAttr, dVHelpMessage, dVErrorMessage);
            } catch (final Exception ex) {
                XLSXException exception = XLSXParserUtility.wrapException(ex);
                exception.setFeature(XLSXException.FEATURE.DATAVALIDATION);
                exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, refAttr));
                exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.VALUE, condition));
                throw ex;
            }
        } catch (final Exception e) {
            final XLSXException ex = XLSXParserUtility.wrapException(e);
            ex.setFeature(XLSXException.FEATURE.DATAVALIDATION);
            xlsxException.add(ex);
            ex.setIsFeatureLost(true);
            ex.log(this.logger, Level.SEVERE);
        }
    }

    /**
     * Forwards the cell ref, location, display text and relationship id together with this file.
     * On failure the location is recorded with the error and the rest of the element is skipped.
     */
    private void parseHyperlinkNode() throws XLSXException {
        final String refAttr = this.xpp.getAttribute("ref");
        final String locationAttr = this.xpp.getAttribute("location");
        final String displayAttr = this.xpp.getAttribute("display");
        final String relId = this.xpp.getAttribute("r:id");
        try {
            this.xlsxSheetTransformer.addHyperLinks(refAttr, locationAttr, displayAttr, relId, this.xmlFile);
        } catch (final Exception ex) {
            XLSXException exception = XLSXParserUtility.wrapException(ex);
            this.xlsxException.add(exception);
            exception.setIsFeatureLost(true);
            exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.HYPERLINK_LOCATION, locationAttr));
            exception.log(this.logger, Level.SEVERE);
            this.xpp.escapeNode();
        }
    }

    /**
     * The auto filter element parser is given the sheet model and works on it directly; only
     * XLSXException is caught here and recorded as a lost feature.
     */
    private void parseAutoFilterNode() {
        try {
            final AutoFilterElementParser autoFilterElementParser = new AutoFilterElementParser(this.xpp, this.xlsxSheetTransformer.getSheet(), this.xlsxException);
            final XMLParserAgent autoFilterElementParserAgent = new XMLParserAgent(this.xpp, autoFilterElementParser);
            autoFilterElementParserAgent.parseNodeTree(true);
        } catch (XLSXException ex) {
            this.xlsxException.add(ex);
            ex.setIsFeatureLost(true);
            ex.log(logger, Level.SEVERE);
        }
    }

    /**
     * Caches the drawing's relationship id against this sheet file. Unlike the other handlers, it
     * builds a fresh XLSXException with the failure as its cause instead of wrapping it.
     */
    private void parseDrawingNode() {
        final String relId = this.xpp.getAttribute("r:id");
        try {

            this.xlsxSheetTransformer.cacheSheetToDrawingRepo(relId, this.xmlFile);
        } catch (final Exception ex) {

            // Logged and added to the exception list, so a lost drawing is reported to callers.
            final XLSXException exception = new XLSXException();
            exception.initCause(ex);
            this.xlsxException.add(exception);
            exception.setIsFeatureLost(true);
            exception.setFeature(XLSXException.FEATURE.DRAWING);
            exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, this.xmlFile.getFilePath()));
            exception.log(this.logger, Level.SEVERE);
        }

    }

    /**
     * Does not check isRowLimitExceeded, so endRow is called for every row end tag.
     */
    private void parseRowEndNode() {
        this.xlsxSheetTransformer.endRow();
    }

    private void parseWorkSheetEndNode() {

    }

    /**
     * Sheet start and end tags need no handling of their own; the sheet is finished in afterParse.
     */
    private void parseWorkSheetNode() throws XLSXException {

    }

    /**
     * Parses the tabColor element, dropping x: and x14: elements, and resolves its colour bean
     * against the transformer's colour scheme and the indexed colours into an RGB string for the
     * sheet tab. A parse or resolution error leaves the tab colour unset.
     */
    private void parseTabColor() {
        final ColorElementParser colorElementParser = new ColorElementParser(xpp, xlsxException);
        XMLParserAgent colorParserAgent = new XMLParserAgent(xpp, colorElementParser);
        colorParserAgent.addNameSpaceToDiscard("x:");
        colorParserAgent.addNameSpaceToDiscard("x14:");
        XLSXColorBean tabColorBean;
        try {
            colorParserAgent.parseNodeTree(true);
            tabColorBean = colorElementParser.getXLSXColorBean();
            String rgbTabColor = ColorElementParser.rgbColor(tabColorBean, xlsxSheetTransformer.getClrScheme(), indexedColors);
            xlsxSheetTransformer.setSheetTabColor(rgbTabColor);
        } catch (XLSXException ex) {
            xlsxException.add(ex);
            ex.log(logger, Level.SEVERE);
        }
    }

    /**
     * OLE objects are not imported: each oleObjects element only records a lost, not-supported
     * feature for this sheet, logged at FINE.
     */
    private void parseOleObjectsNode() {
        final XLSXException exception = new XLSXException();
        xlsxException.add(exception);
        exception.setIsFeatureLost(true);
        exception.setFeature(XLSXException.FEATURE.OLEOBJECTS);
        exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, xlsxSheetTransformer.getSheetName()));
        exception.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        exception.log(logger, Level.FINE);
    }

    /**
     * Locks the sheet only when objects, sheet and scenarios are all "1"; any missing or other
     * value leaves it unlocked. The second flag is true when a password or hashValue is present,
     * so objects="1" sheet="1" scenarios="1" with hashValue set calls setSheetLocked(true, true).
     */
    private void parseSheetProtectionNode() throws XLSXException {
        final String objectsAtr = this.xpp.getAttribute("objects");
        final String sheetAtr = this.xpp.getAttribute("sheet");
        final String scenariosAtr = this.xpp.getAttribute("scenarios");
        final String passwordAtr = this.xpp.getAttribute("password");
        final String hashValAtr = this.xpp.getAttribute("hashValue");

        boolean isTriggerLock = (passwordAtr != null) || hashValAtr != null;

        if (("1".equals(objectsAtr) && "1".equals(sheetAtr) && "1".equals(scenariosAtr))) {
            this.xlsxSheetTransformer.setSheetLocked(true, isTriggerLock);
        }

    }

}
