/*
 * Builds one ZSChart from the pull events of a chart XML part, dispatching each start or end tag
 * by its exact "c:"-prefixed name. A c:chartSpace start creates the chart and category map. Each
 * chart-group element sets the current class and a fresh series list, and each c:ser adds a Series
 * to that list. The c:tx, c:cat/c:xVal and c:val/c:yVal handlers read the formula text of their
 * c:f child into the open series, and each of them also records it as sourceSheetName. The
 * c:chartSpace end tag resolves the pivot name and hands the chart to the repository, so the tags
 * must arrive in that nesting order or the shared fields are still null.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.zschart.Series;
import com.adventnet.zoho.websheet.model.zschart.ZSChart;
import com.adventnet.zoho.websheet.model.zschart.ZSChart.CLASS;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class XLSXChartParser extends XMLFileParser implements XMLParser {

    /**
     * Created at c:chartSpace start and handed to the XLSXChartRepo at c:chartSpace end; every
     * handler in between writes into this one instance.
     */
    private ZSChart chart;
    //type
    private CLASS chartClass;
    /**
     * Maps each series to the formula text of its c:cat or c:xVal element; the key is whatever
     * series is open at that moment, which is null once its c:ser has ended.
     */
    private Map<Series, String> categoryMap;
    /**
     * Series currently being filled: set at c:ser start (and at c:bubbleSize), cleared at c:ser
     * end, so c:tx handlers outside a series leave labels alone.
     */
    private Series series ;
    /**
     * Series of the current chart group; each chart-group start replaces it, so it must exist
     * before any c:ser arrives.
     */
    private List<Series> cChartSeriesList;

    /**
     * Last formula text read by the c:tx, c:cat/c:xVal or c:val/c:yVal handlers; at c:chartSpace
     * end it is reduced to a bare sheet name, and it falls back to the pivot reference when
     * nothing was read.
     */
    private String sourceSheetName = null;

    XLSXChartParser(XMLFile xmlFile, XMLPullParserWrapper xpp, List<XLSXException> exception) {
        super(xmlFile, xpp, exception);
    }

    @Override
    public void beforeParse() {

    }

    @Override
    public void afterParse() {

    }

    @Override
    public void parseNode(String tag) throws XLSXException {
        // Only START_TAG and END_TAG events are acted on; text and other event types fall through
        // with no effect.
        switch (xpp.getEventType()) {
            case XmlPullParser.START_TAG:
            switch (tag) {
                case "c:chartSpace":
                    parseChartSpaceNode();
                    break;
                case "c:title":
                    parseTitleNode();
                    break;
                case "c:view3D":
                    parseView3DNode();
                    break;
                case "c:rAngAx":
                    parseRAngAxNode();
                    break;
                case "c:plotArea":
                    parsePlotAreaNode();
                    break;
                case "c:barChart":
                    parseBarChartNode("c:barChart", CLASS.BAR);
                    break;
                case "c:areaChart":
                    parseBarChartNode("c:areaChart", CLASS.AREA);
                    break;
                case "c:lineChart":
                    parseBarChartNode("c:lineChart", CLASS.LINE);
                    break;
                case "c:pieChart":
                    parseBarChartNode("c:pieChart", CLASS.CIRCLE);
                    break;
                case "c:scatterChart":
                    parseBarChartNode("c:scatterChart", CLASS.SCATTER);
                    break;
                case "c:radarChart":
                    parseBarChartNode("c:radarChart", CLASS.RADAR);
                    break;
                case "c:stockChart":
                    parseBarChartNode("c:stockChart", CLASS.STOCK);
                    break;
                case "c:bubbleChart":
                    parseBarChartNode("c:bubbleChart", CLASS.BUBBLE);
                    break;
                case "c:doughnutChart":
                    parseBarChartNode("c:doughnutChart", CLASS.RING);
                    break;
                // 3D charts
                case "c:area3DChart":
                    parseBarChartNode("c:area3DChart", CLASS.AREA);
                    break;
                case "c:line3DChart":
                    parseBarChartNode("c:line3DChart", CLASS.LINE);
                    break;
                case "c:pie3DChart":
                    parseBarChartNode("c:pie3DChart", CLASS.CIRCLE);
                    break;
                case "c:bar3DChart":
                    parseBarChartNode("c:bar3DChart", CLASS.BAR);
                    break;
                case "c:surfaceChart":
                    parseBarChartNode("c:surfaceChart", CLASS.SURFACE);
                    break;
                case "c:surface3DChart":
                    parseBarChartNode("c:surface3DChart", CLASS.SURFACE);
                    break;
                case "c:ofPieChart":
                    parseBarChartNode("c:ofPieChart", CLASS.CIRCLE);
                    break;
                case "c:gapWidth":
                    parseGapWidthNode();
                    break;
                case "c:overlap":
                    parseOverlapNode();
                    break;
                case "c:serLines":
                    parseSerLinesNode();
                    break;
                case "c:gapDepth":
                    parseDepthNode();
                    break;
                case "c:axId":
                    parseAxIdNode();
                    break;
                case "c:shape":
                    parseShapeNode();
                    break;
                case "c:dPt":
                    parseDPtNode();
                    break;
                case "c:marker":
                    parseMarkerNode();
                    break;
                case "c:radarStyle":
                    parseRadarStyleNode();
                    break;
                case "c:firstSliceAng":
                    parseFirstSliceAngNode();
                    break;
                case "c:hiLowLines":
                    parseHiLowLinesNode();
                    break;
                case "c:upDownBars":
                    parseUpDownBarsNode();
                    break;
                case "c:catAx":
                case "c:valAx":
                case "c:dateAx":
                case "c:serAx":
                    parseAxisNode();
                    break;
                case "c:legend":
                    parseLegendNode();
                    break;
                case "c:legendPos":
                    parseLegendPosNode();
                    break;
                case "c:plotVisOnly":
                    parsePlotVisOnlyNode();
                    break;
                case "c:dispBlanksAs":
                    parseDispBlanksAsNode();
                    break;
                case "c:pivotFmts":
                    parsePivotFormatsNode();
                    break;
                case "c:barDir":
                    parseBarDirNode();
                    break;
                case "c:grouping":
                    parseGroupingNode();
                    break;
                case "c:varyColors":
                    parseVaryColorsNode();
                    break;
                case "c:ser":
                    parseSerNode();
                    break;
                case "c:idx":
                    parseIdxNode();
                    break;
                case "c:tx":
                    parseTxNode();
                    break;
                case "c:errBars":
                    parseErrBarsNode();
                    break;
                case "c:cat":
                    parseCatNode();
                    break;
                case "c:xVal":
                    parseCatNode();// xVal parser reference to catParser
                    break;
                // Both y-values of scatter/bubble groups and ordinary values set the open series'
                // value range, so the series must not be null here.
                case "c:yVal":
                case "c:val":
                    parseValNode();
                    break;
                // A bubble-size element starts a new Series in the current group and gives it the
                // bubble-size formula as its value range; it stays the open series until the next
                // c:ser end clears it.
                case "c:bubbleSize":
                    parseSerNode();
                    parseValNode();
                    break;
                case "c:explosion":
                    parseExplosionNode();
                    break;
                case "c:dLbls":
                    parseDLblsNode();
                    break;
                case "c:trendline":
                    parseTrendLineNode();
                    break;
                case "c:name":
                    parsePivotNameNode();
                    break;
                default:
                    break;
            }
            break;
                // Of the end tags, only c:ser and c:chartSpace change state: the first closes the
                // open series, the second finishes the chart.
                case XmlPullParser.END_TAG:
                    switch (tag) {
                        case "c:barChart":
                            parseBarChartEndNode();
                            break;
                        case "c:plotArea":
                            parseAreaEndNode();
                            break;
                        case "c:chartSpace":
                            parseChartSpaceEndNode();
                            break;
                        case "c:ser":
                            parseSerEndNode();
                            break;
                        default:
                            break;
                    }
            }

    }

    //start parser func
    private void parseChartSpaceNode() {
        // Resets per-chart state so that a second c:chartSpace gets a new chart, no class and an
        // empty category map.
        chart = new ZSChart();
        chartClass = null;
        categoryMap = new HashMap<>();
    }

    /**
     * Only the first chart group sets the chart's class; in a chart with a bar group followed by a
     * line group, the chart stays BAR while each group's series still take their own class from
     * this.chartClass. Needs chart to exist, so c:chartSpace must have started first.
     */
    private void parseBarChartNode(String barChartType, CLASS chartClass) throws XLSXException {

        this.chartClass = chartClass;
        if(chart.getClass_() == null) {
            chart.setClass_(chartClass);
        }
        cChartSeriesList = new ArrayList<>();
    }

    private void parseBarDirNode() {
        xpp.getAttribute("val");
    }

    /**
     * The series copies the class of the group it sits in; cChartSeriesList must already exist,
     * which only a chart-group start guarantees.
     */
    private void parseSerNode() {
        series = new Series();
        series.setClass_(chartClass);
        cChartSeriesList.add(series);
    }

    private void parseIdxNode() {
        xpp.getAttribute("val");
    }

    /**
     * Reads the text of the c:f child, the formula naming the label cell. A c:tx outside a series,
     * such as in a title, still overwrites sourceSheetName even though no label is set.
     */
    private void parseTxNode() throws XLSXException {
        String sheetCellAddress = xpp.getTextInsideElement("c:f");
        if(series != null) {
            series.setLabelCellAddress( sheetCellAddress );
        }

        sourceSheetName =  sheetCellAddress ;
    }

    private void parseGroupingNode() {
    }

    private void parseVaryColorsNode() {
    }

    private void parseAxisNode() throws XLSXException {
    }

    private void parseTitleNode() throws XLSXException {
    }

    private void parseView3DNode() {

    }

    /**
     * Steps onto the child reference element before reading its formula; shared by c:cat and
     * c:xVal, so x-values of scatter and bubble charts also land in categoryMap.
     */
    private void parseCatNode() throws XLSXException {
        xpp.nextNodeName();
        categoryMap.put(series, parseNumRefNode() );
    }

    /**
     * Same step as the category handler, but the formula becomes the value range of the open
     * series.
     */
    private void parseValNode() throws XLSXException {
        xpp.nextNodeName();
        series.setValueCellRangeAddress( parseNumRefNode() );
    }

    /**
     * Returns the formula and stores it as sourceSheetName in one step, so the last reference read
     * in the part wins.
     */
    String parseNumRefNode() throws XLSXException {
        String sheetCellAddress = xpp.getTextInsideElement("c:f");
        return sourceSheetName = sheetCellAddress;
    }

    private void parseGapWidthNode() {
        int val = Integer.valueOf(xpp.getAttribute("val"));
    }

    private void parseOverlapNode() {
        int val = Integer.valueOf(xpp.getAttribute("val"));
    }

    private void parseAxIdNode() {
        // ToDo implementation
    }

    private void parseSerLinesNode() {
        // ToDo implementation
    }

    private void parseDLblsNode() {
        // ToDo implementation
    }

    private void parseDepthNode() {
        // ToDo implementation
    }

    private void parseShapeNode() {
        xpp.getAttribute("val");
    }

    private void parseDPtNode() {
        // ToDo implementation
    }

    private void parseMarkerNode() {
        // ToDo implementation
    }

    private void parseRAngAxNode() {
        String val = xpp.getAttribute("val");
    }

    private void parsePlotAreaNode() {
    }

    /**
     * The attribute must be present, since equals is called on it, and the comparison is
     * case-sensitive. For a radarChart group that set RADAR, "filled" switches both the current
     * class (for series created after this) and the chart's class to FILLED_RADAR.
     */
    private void parseRadarStyleNode() {
        String val = xpp.getAttribute("val");
        if(val.equals("filled")) {
            chartClass = CLASS.FILLED_RADAR;
            // A filled radar style also replaces the plain radar class that its chart group set.
            if(chart.getClass_() == null || chart.getClass_() == CLASS.RADAR) {
                chart.setClass_(chartClass);
            }
        }
    }

    private void parseExplosionNode() {
        if(series != null) {
            String val = xpp.getAttribute("val");
        }
    }

    private void parseFirstSliceAngNode() {
        String val = xpp.getAttribute("val");
    }

    private void parseHiLowLinesNode() {
    }

    private void parseUpDownBarsNode() {
    }

    private void parseLegendNode() {
    }

    private void parseLegendPosNode() {
    }

    private void parsePlotVisOnlyNode() {
        String val = xpp.getAttribute("val");
    }

    private void parseDispBlanksAsNode() {
        String val = xpp.getAttribute("val");
    }

    private void parseBarChartEndNode() {
    }

    private void parseAreaEndNode() {
    }

    private void parseTrendLineNode() {
    }

    private void parseErrBarsNode() {
    }

    //End parser
    private void parseSerEndNode() {
        // Cleared so that later c:tx or c:cat elements, such as those in axis titles, cannot
        // attach to a finished series.
        series = null;
    }

    /**
     * A pivot id is present only if a c:name element was read; the sheet name is then taken from
     * the last formula read, or from the pivot reference itself if there was none.
     */
    private void parseChartSpaceEndNode() {
        String zSCellAddress = chart.getPivotId();
        if(zSCellAddress != null) {
            String pivotName = XLSXParserUtility.getPivotNameRef(zSCellAddress);

            if( sourceSheetName == null) {
                sourceSheetName = pivotName;
            }

            // Get untweaked sheetName from the source reference
            sourceSheetName =  getUnTweakedSheetName( sourceSheetName );

            // strip the sheet name prefix from the pivot reference
            pivotName =  pivotName.startsWith("\'") ? pivotName.substring(pivotName.lastIndexOf("\'!")+2) : pivotName.substring(pivotName.indexOf("!")+1);

            chart.setPivotId(pivotName);
        }


        // The chart is added to the repository only if setPrimaryAxes succeeds. A thrown
        // XLSXException is recorded with the file path and marked as feature-lost instead of being
        // rethrown, so parsing of other parts can go on. The repository cast assumes this file's
        // repo is an XLSXChartRepo.
        try {
            setPrimaryAxes();
            ( (XLSXChartRepo) xmlFile.getXlsxRepo() ).setzSCharts(chart);
        }
        catch (XLSXException e) {
            this.xlsxException.add(e);
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
            e.setIsFeatureLost(true);
        }
    }

    private void parsePivotFormatsNode() throws XLSXException {
        xpp.escapeNode();
    }
    /**
     * The text of c:name becomes the chart's pivot id; the c:chartSpace end handler later strips
     * it to the bare name.
     */
    private void parsePivotNameNode() throws XLSXException {
        String zSCellAddress = xpp.getTextInsideElement();
        chart.setPivotId(zSCellAddress);
    }

    private void setPrimaryAxes() throws XLSXException {
        if(categoryMap.size() > 0 ) {
            String xKey = (String) categoryMap.values().toArray()[0];
        }
    }

    /**
     * Null gives null. "'Q1''s Data'!$A$1" contains a quote, so the text between the first
     * character and the last "'!" is taken ("Q1''s Data") and each doubled quote is turned into
     * one, giving "Q1's Data". "Sheet1!$B$2:$B$5" gives "Sheet1". An unquoted reference must
     * contain "!", or substring throws.
     */
    private String getUnTweakedSheetName(String xKey) {
        return xKey != null? xKey.contains("\'")?  xKey.substring(1, xKey.lastIndexOf("\'!")).replaceAll("\\'\\'", "\'") : xKey.substring(0, xKey.indexOf("!")) : null;
    }

}
