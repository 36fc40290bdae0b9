/*
 * Converts a worksheet's autoFilter element, fed tag by tag through parseNode, into a FilterRange
 * on the sheet. The autoFilter start tag creates the range from its ref, and each filterColumn
 * sets the column index that the following conditions use. The filter, customFilter, top10 and
 * colorFilter tags each build a FilterCondition and add it either to the AND filter or to an OR
 * filter created on first use. The customFilters start tag chooses which filter custom conditions
 * go to, and its end tag switches back to AND. At the autoFilter end tag the filters are chained
 * as NONE, then AND, then OR, and set on the range, so the autoFilter start tag has to come before
 * any filterColumn.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Sheet;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.logging.Level;

/**
 * <p> This class supports to parse the {@code autoFilter} element in the sheet
 * of xlsx file to {@link FilterRange} in WebSheet.
 */
class AutoFilterElementParser extends XMLElementParser implements XMLParser {
    private final Sheet             sheet;
    /**
     * Collects conditions that must all hold: every top10 and colorFilter, plus customFilter
     * entries under customFilters with and="1"; at the end tag it becomes the child of the NONE
     * root.
     */
    private final Filter            andFilter   = new Filter(Filter.Type.AND);
    /**
     * Stays null until getOrFilter first runs; if no filter tag or OR custom condition appears,
     * the AND filter gets no child.
     */
    private       Filter            orFilter    = null;
    private       FilterRange       filterRange;
    /**
     * Column index from the latest filterColumn, copied into each condition built after it; 0 when
     * the attribute is missing.
     */
    private       int               colId;
    /**
     * Routes customFilter conditions; set by the customFilters start tag and reset to true by its
     * end tag.
     */
    private       boolean           isAnd       = true;

    AutoFilterElementParser(XMLPullParserWrapper xmlparser, Sheet sheet, List<XLSXException> xlsxException) {
        super(xmlparser, xlsxException);
        this.sheet = sheet;
    }

    @Override
    public void beforeParse() throws XLSXException {    
    }

    @Override
    public void afterParse() {
    }

    @Override
    public void parseNode(String tag) throws XLSXException {
        final int event = xpp.getEventType();
        switch (event) {
            case XmlPullParser.START_TAG:
                switch (tag) {
                    case "autoFilter":
                        parseAutoFilterNode();
                        break;
                    case "filterColumn":
                        parseFilterColumnNode();
                        break;
                    case "customFilters":
                        parseCustomFiltersNode();
                        break;
                    case "filter":
                        parseFilterNode();
                        break;
                    case "customFilter":
                        parseCustomFilterNode();
                        break;
                    case "top10":
                        parseTopTenNode();
                        break;
                    case "colorFilter":
                        parseColorFilterNode();
                        break;
                }
                break;
            case XmlPullParser.END_TAG:
                switch (tag) {
                    case "autoFilter":
                        parseAutoFilterEndNode();
                        break;
                    case "customFilters":
                        parseCustomFiltersEndNode();
                        break;
                }
                break;
        }
    }

    /**
     * getBoundedIndexes turns ref into four ints; the first two locate the start cell and the last
     * two the end cell. On failure the exception is marked as a lost filter feature, tagged with
     * the sheet name, logged as severe and rethrown.
     */
    private void parseAutoFilterNode() throws XLSXException {
        String range = xpp.getAttribute("ref");
        try {
            int[] index = XLSXParserUtility.getBoundedIndexes(range);
            Cell startCell = sheet.getCell(index[0], index[1]);
            Cell endCell = sheet.getCell(index[2], index[3]);
            filterRange = new FilterRange(sheet, startCell, endCell, true, true);
        } catch (XLSXException ex) {
            ex.setFeature(XLSXException.FEATURE.FILTER);
            ex.setIsFeatureLost(true);
            ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, sheet.getName()));
            ex.log(logger, Level.SEVERE);
            throw ex;
        }
    }

    private void parseFilterColumnNode() {
        String temp = xpp.getAttribute("colId");
        if (temp != null) {
            // Integer.valueOf throws NumberFormatException when colId is not a number.
            colId = Integer.valueOf(temp);
        } else {
            colId = 0;
        }
        temp = xpp.getAttribute("hiddenButton"); //read but not used
        
        temp = xpp.getAttribute("showButton"); //here the default value is true
        // A missing attribute means true, but when it is present only the literal "true" counts,
        // so "1" gives false.
        boolean showButton = temp != null ? temp.equals("true") : true;
        // Needs filterRange, which only the autoFilter start tag sets.
        filterRange.setDisplayFilterButtons(showButton);
    }

    private void parseCustomFiltersNode() {
        String temp = xpp.getAttribute("and");
        // Only "1" selects AND; a missing attribute or any other value sends the custom conditions
        // to the OR filter.
        isAnd = temp != null ? temp.equals("1") : false;
    }

    private void parseCustomFilterNode() {
        String operator = xpp.getAttribute("operator");
        String val = xpp.getAttribute("val");
        if (operator == null) {
            operator = "equal"; //default value
        }

        try {
            // If the operator has no mapping, the exception is recorded and logged as a warning
            // with the value, and the condition is still built with the unmapped name.
            operator = OdsEquivalent.eqlConditionalCellIsOperator(operator);
        } catch (XLSXException ex) {
            xlsxException.add(ex);
            ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.VALUE, val));
            ex.log(logger, Level.WARNING);
        }
        FilterCondition cond = new FilterCondition(colId, null, val, operator);
        if (isAnd) {
            andFilter.addCondition(cond);
        } else {
            getOrFilter().addCondition(cond);
        }
    }

    /**
     * Each listed value becomes an "=" condition in the OR filter whatever isAnd holds, so values
     * "a" and "b" keep rows matching either one.
     */
    private void parseFilterNode() {
        String value = xpp.getAttribute("val");
        final String operator = "=";
        FilterCondition cond = new FilterCondition(colId, null, value, operator);
        getOrFilter().addCondition(cond);
    }

    /**
     * Builds the operator name from two flags: top="0" gives "bottom" and anything else, including
     * a missing attribute, gives "top"; percent="1" adds "percent", otherwise "values". For
     * example, no top, percent="1" and val="10" give operator "top percent" with value "10".
     */
    private void parseTopTenNode() {
        String top = xpp.getAttribute("top");
        String val = xpp.getAttribute("val");
        String percent = xpp.getAttribute("percent");

        StringBuilder builder = new StringBuilder();
        if ("0".equals(top)) {
            builder.append("bottom");
        } else {
            builder.append("top");
        }
        builder.append(" ");
        if ("1".equals(percent)) {
            builder.append("percent");
        } else {
            builder.append("values");
        }

        FilterCondition cond = new FilterCondition(colId, null, val, builder.toString());
        andFilter.addCondition(cond);
    }

    private void parseColorFilterNode() {
        String cellColor = xpp.getAttribute("cellColor");
        String id = xpp.getAttribute("dxfId");
        // The color comes from the workbook's differential style registered under this prefix plus
        // dxfId, and its background is used even for font-color filters.
        String key = XLSXConstants.CELLSTYLE_DXF_PREFIX + id;
        String color = sheet.getWorkbook().getCellStyle(key).getBackgroundColor();
        // cellColor="0" selects the font-color function and anything else the cell-color one,
        // giving a value such as "bycellcolor(<color>)" compared with "=".
        String funName = "0".equals(cellColor) ? "byfontcolor" : "bycellcolor";
        StringBuilder builder = new StringBuilder();
        builder.append(funName).append("(").append(color).append(")");
        String val = builder.toString();
        String operator = "=";
        FilterCondition cond = new FilterCondition(colId, "NUMBER", val, operator);
        andFilter.addCondition(cond);
    }

    private void parseAutoFilterEndNode() {
        // Parsed conditions reach the range only here; without the autoFilter end tag the range
        // gets no filter from this parser.
        Filter parent = new Filter(Filter.Type.NONE);
        parent.setChildFilter(andFilter);
        if (orFilter != null) {
            andFilter.setChildFilter(orFilter);
        }
        filterRange.setFilter(parent);
    }

    private void parseCustomFiltersEndNode() {
        isAnd = true;
    }

    /**
     * Creates the OR filter on first use so that it exists only when some condition needs it.
     */
    private Filter getOrFilter() {
        if (orFilter == null) {
            orFilter = new Filter(Filter.Type.OR);
        }
        return orFilter;
    }

}
