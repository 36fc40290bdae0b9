/*
 * Turns the XML parts of an XLSX package, held by an XMLFileAgent, into a Workbook. Each part is
 * sent by its content type to an element parser, which is driven through XMLParserAgent. After
 * that, formula dependencies are updated, and images and charts found through drawing
 * relationships are attached. The handlers share state through fields: the theme colour scheme,
 * indexed colours, shared strings and quoted style names are filled by earlier parts and handed to
 * later style and sheet parsers, so part order in the agent's list matters. Most failures are
 * recorded as XLSXException entries in the caller's list and parsing carries on; a failure that
 * escapes a part handler aborts parse() and is rethrown, flagged as a lost feature.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.zschart.ZSChart;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParserException;

public class XLSXParser {

    private static final Logger LOGGER = Logger.getLogger(XLSXParser.class.getName());
    /**
     * Theme colour list that starts empty and is replaced by parseTheme, so style and sheet
     * parsers created before the theme part is handled receive the empty list.
     */
    private List<String> clrScheme = new ArrayList<>();
    /**
     * Indexed colour palette that starts from XLSXMLDefaults.INDEXEDCOLOR and is replaced by
     * parseStylesColors only when the styles part yields a non-empty custom palette; Arrays.asList
     * gives a fixed-size list, so nothing may be added to it or removed from it.
     */
    private List<String> indexedColors = Arrays.asList(XLSXMLDefaults.INDEXEDCOLOR);
    private final XMLFileAgent xmlfa;
    /**
     * Caller-owned problem list: every handler appends to it, and parse() also merges the
     * transformer's own problems into it when it finishes.
     */
    private final List<XLSXException> xlsxes;
    private final XLSXTransformer xlsxTransformer;
    /**
     * Null until the shared strings part is handled; each sheet transformer captures the value
     * this field holds when that transformer is created.
     */
    private List<String> sharedStrings;
    /**
     * Both lists accumulate across all drawing files, and the transformer is handed the whole list
     * each time one of them grows.
     */
    private final List<XLSXChart> xlsxCharts = new ArrayList<>();
    private final List<XLSXImage> xlsxImages = new ArrayList<>();
    /**
     * Style names taken from the styles element parser; this stays null until parseStyle gets past
     * building that parser.
     */
    private Set<String> styleNamesWithQuotes;

    /**
     * Builds the transformer around the same file agent and the target workbook; nothing is parsed
     * until parse() is called.
     */
    public XLSXParser(XMLFileAgent xmlfa, Workbook workbook, List<XLSXException> xlsxes) {
        this.xmlfa = xmlfa;
        this.xlsxes = xlsxes;
        this.xlsxTransformer = new XLSXTransformer(this.xmlfa, null, workbook);
    }

    /**
     * Runs the import in a fixed order: every XML part, then cell dependencies, an optional
     * recalculation, and last image and chart placement, which reads the drawing and chart
     * repositories filled during the part pass. The finally block merges the transformer's
     * problems into xlsxes on every exit path, including the early return and the rethrow.
     */
    public void parse() throws XLSXException {
        try {
            long starttime = System.currentTimeMillis();

            parseXmlFiles();
            updateCellDependencies();
            // Recalculation is requested by the transformer and runs only after
            // updateCellDependencies has run on the workbook.
            if (xlsxTransformer.isReEvaluate()) {
                this.xlsxTransformer.getWorkbook().recalculateFormulaCells();
            }

            LOGGER.log(Level.OFF, "[XLSX-PARSER-TIME-STATS]update-cell-dependencies :{0}ms", new Object[]{System.currentTimeMillis() - starttime});
            starttime = System.currentTimeMillis();

            LOGGER.log(Level.OFF, "[XLSX-PARSER-TIME-STATS]addPivotTable-to-workbook :{0}ms", new Object[]{System.currentTimeMillis() - starttime});

            setXlsxDrawings();

            // With no recorded problems from either source there is nothing to report, so logging
            // is skipped; the finally block still runs.
            if (xlsxes.isEmpty() && xlsxTransformer.getXlsxes().isEmpty()) {
                return;
            }

            LOGGER.log(Level.OFF, "[XLSX-NON-THREATENING-BUGS][XML-FILES] : {0}\n" + this.xmlfa.getXmlFiles());
            // Collected problems are logged at WARNING only on this normal path; the catch block
            // below rethrows without logging.
            for (XLSXException xlsx : xlsxes) {
                xlsx.log(LOGGER, Level.WARNING);
            }
            for (XLSXException xlsx : xlsxTransformer.getXlsxes()) {
                xlsx.log(LOGGER, Level.WARNING);
            }

        } catch (Exception ex) {
            // The wrapped exception is what gets rethrown, so callers always see an XLSXException
            // flagged as feature lost, even for runtime errors.
            XLSXException exp = XLSXParserUtility.wrapException(ex);
            xlsxes.add(exp);

            exp.setIsFeatureLost(true);
            throw exp;
        } finally {
            xlsxes.addAll(xlsxTransformer.getXlsxes());
        }
    }

    /**
     * Each part gets a fresh pull parser over its own in-memory bytes. Parts are handled strictly
     * in the agent's list order, and that order decides which shared fields later parts see. An
     * exception that a part handler does not catch ends the loop and skips the remaining parts.
     */
    private void parseXmlFiles() throws XLSXException, XmlPullParserException, IOException {
        List<XMLFile> xmlFiles = xmlfa.getXmlFiles();
        LOGGER.log(Level.OFF, "[XLSX-PARSER] xml-files :{0}", new Object[]{xmlFiles.toString()});
        for (XMLFile xmlf : xmlFiles) {
            try ( InputStream is = new ByteArrayInputStream(xmlf.getBytes())) {
                XMLPullParserWrapper xpp = new XMLPullParserWrapper(is);
                parseXmlFile(xmlf, xpp);
            }
        }
    }

    /**
     * Picks the handler from the part's content type. Types not listed, such as xl/media/image, do
     * nothing here and are reached later only through drawing relationships.
     */
    private void parseXmlFile(XMLFile xmlf, XMLPullParserWrapper xpp) throws XLSXException {
        String contentType = xmlf.getType();
        XMLParserAgent parser;
        long starttime;
        XLSXRelationshipParser relationshipParser;
        switch (contentType) {
            case "xl/workbook":
                parseWorkbook(xmlf, xpp);
                break;
            case "xl/styles":
                starttime = System.currentTimeMillis();
                // Custom indexed colours are read first, in a separate pass over the same bytes,
                // so that parseStyle below already uses them; a failure here is only logged and
                // the current palette is kept.
                try {
                    parseStylesColors(xmlf);
                } catch (XmlPullParserException ex) {
                    LOGGER.log(Level.OFF, "[XLSX-PARSER] Problem in reading custom indexedColors", ex);
                } catch (IOException ex) {
                    LOGGER.log(Level.OFF, "[XLSX-PARSER] Problem in reading custom indexedColors", ex);
                } catch (XLSXException ex) {
                    LOGGER.log(Level.OFF, "[XLSX-PARSER] Problem in reading custom indexedColors", ex);
                }
                parseStyle(xpp);
                LOGGER.log(Level.OFF, "[XLSX-PARSER-TIME-STATS]*******parsing-xlsx********* :{0}, TIME-TAKEN :{1}ms", new Object[]{xmlf.getFilePath(), System.currentTimeMillis() - starttime});
                break;
            case "xl/sharedStrings":
                starttime = System.currentTimeMillis();
                parseSharedStrings(xpp);
                LOGGER.log(Level.OFF, "[XLSX-PARSER-TIME-STATS]*******parsing-xlsx********* :{0}, TIME-TAKEN :{1}ms", new Object[]{xmlf.getFilePath(), System.currentTimeMillis() - starttime});
                break;
            case "xl/pivotCache/_rels/pivotCacheDefinition":
            case "xl/drawings/_rels/drawing":
            case "xl/pivotTables/_rels/pivotTable":
            case "xl/_rels/workbook":
            case "xl/worksheets/_rels/sheet":
            case "xl/chartsheets/_rels/sheet":
                // All six relationship part types go through the same relationship parser, which
                // also gets the file agent and the shared problem list.
                relationshipParser = new XLSXRelationshipParser(xmlf, xmlfa, xpp, xlsxes);
                parser = new XMLParserAgent(xpp, relationshipParser);
                parse(xpp, parser);
                break;
            case "xl/worksheets/sheet":
            case "xl/chartsheets/sheet":
                // The sheet transformer captures clrScheme, sharedStrings and styleNamesWithQuotes
                // as they are now, so the theme, shared strings and styles parts have to come
                // before a sheet in the list for its cells to see them.
                Sheet sheet = xlsxTransformer.getSheet(xmlf);
                XLSXSheetTransformer transformer = new XLSXSheetTransformer(xmlfa, xlsxTransformer, sheet, clrScheme, sharedStrings, styleNamesWithQuotes);
                XLSXSheetParser sheetParser = new XLSXSheetParser(xmlf, transformer, xpp, xlsxes, indexedColors);
                parser = new XMLParserAgent(xpp, sheetParser);
                parser.addNameSpaceToDiscard("x14:");
                // Sheet errors are not handled here; the finally block still moves the
                // transformer's collected problems into xlsxes before the exception travels up to
                // parse().
                try {
                    parse(xpp, parser);
                } catch (Exception e) {
                    throw e;
                } finally {
                    xlsxes.addAll(transformer.getXlsxExceptions());
                }
                break;
            case "xl/charts/chart":
                parseChart(xmlf, xpp);
                break;
            case "xl/pivotTables/pivotTable":
                parsePivotTable(xmlf, xpp);
                break;
            case "xl/pivotCache/pivotCacheDefinition":
                parsePivotCachedefinition(xmlf, xpp);
                break;
            case "xl/tables/table":
                parseTable(xmlf, xpp);
                break;
            case "xl/comments":
                parseComment(xmlf, xpp);
                break;
            case "xl/ctrlProps/ctrlProp":
                parseCtrlProp(xmlf, xpp);
                break;
            case "xl/drawings/drawing":
                parseDrawing(xmlf, xpp);
                break;
            case "xl/theme/theme":
                starttime = System.currentTimeMillis();
                parseTheme(xpp);
                LOGGER.log(Level.OFF, "[XLSX-PARSER-TIME-STATS]*******parsing-xlsx********* :{0}, TIME-TAKEN :{1}ms", new Object[]{xmlf.getFilePath(), System.currentTimeMillis() - starttime});
                break;
            default:
                break;
        }
    }

    /**
     * Skips leading text to the first node, then lets the agent walk the node tree with its
     * element parser; used by the handlers that need no positioning of their own.
     */
    private void parse(XMLPullParserWrapper xpp, XMLParserAgent parser) throws XLSXException {
        xpp.gotoNextNodeEscapeText();
        parser.parseNodeTree(true);
    }

    /**
     * Package-private access to the workbook being filled; parseStyle also uses it to get the
     * function locale.
     */
    Workbook getWorkbook() {
        return xlsxTransformer.getWorkbook();
    }

    /**
     * Runs after all parts are parsed and links each drawing anchor to its target through the
     * drawing's relationship part: image targets become XLSXImage entries, chart targets become
     * XLSXChart entries, and other target types are ignored. A failing rId is logged at WARNING
     * and the next rId is tried; a failing drawing file is logged at SEVERE and the next file is
     * tried.
     */
    private void setXlsxDrawings() {

        List<XMLFile> drawingFiles = xmlfa.getXLSXFilesByCType("xl/drawings/drawing");
        // A null list means the package has no drawing parts, so there is nothing to place.
        if (drawingFiles == null) {
            return;
        }
        XLSXRelationshipRepo relationshipRepository;

        for (XMLFile xmlf : drawingFiles) {
            try {
                // The file's repository must be an XLSXDrawingRepo; any other type throws
                // ClassCastException, which the outer catch records for this file.
                XLSXDrawingRepo drawingRepository = (XLSXDrawingRepo) xmlf.getXlsxRepo();
                relationshipRepository = xmlfa.getXLSXRelsRepository(xmlf);
                for (String rId : drawingRepository.getDrawingOfRId().keySet()) {
                    try {
                        Relationship relationship = relationshipRepository.getRelOfId(rId);
                        XMLFile targetFile = relationship.getTarget();
                        List<XLSXDrawing> drawings = drawingRepository.getDrawingOfRId().get(rId);
                        if ("xl/media/image".equals(targetFile.getType())) {
                            setXlsxImages(targetFile, drawings);
                        } else if ("xl/charts/chart".equals(targetFile.getType())) {
                            setXlsxCharts(targetFile, drawings);
                        }
                    } catch (Exception e) {
                        XLSXException exp = XLSXParserUtility.wrapException(e);
                        xlsxes.add(exp);
                        exp.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlf.getFilePath()));
                        exp.log(LOGGER, Level.WARNING);
                    }
                }
                // Shapes are not imported: each one only adds a not-supported, feature-lost record
                // naming its sheet, and nothing is logged for it.
                for (XLSXDrawing drawing : drawingRepository.getShapes()) {
                    XLSXException exp = new XLSXException();
                    xlsxes.add(exp);
                    exp.setIsFeatureLost(true);
                    exp.setFeature(XLSXException.FEATURE.DRAWING);
                    exp.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, drawing.sheet.getName()));
                    exp.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                }
            } catch (Exception e) {
                XLSXException exp = XLSXParserUtility.wrapException(e);
                xlsxes.add(exp);
                exp.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlf.getFilePath()));
                exp.log(LOGGER, Level.SEVERE);
            }

        }

    }

    /**
     * Creates one image record per drawing anchor that points at the same media file. The file
     * name is split on dots: if getFileName returns image1.PNG, name[0] is image1 and the
     * extension becomes .png. A name without a dot makes name[1] throw, and setXlsxDrawings
     * records that against the rId.
     */
    private void setXlsxImages(XMLFile targetFile, List<XLSXDrawing> drawings) throws XLSXException {
        for (XLSXDrawing drawing : drawings) {
            XLSXDrawingObject imageDrawing = (XLSXDrawingObject) drawing;
            XLSXImage xlsxImg = new XLSXImage();
            String path = targetFile.getFilePath();
            xlsxImg.setSheet(imageDrawing.getSheet());
            xlsxImg.setxLSXDrawingProperties(XLSXImageUtility.getDrawingProperties(imageDrawing));
            xlsxImg.setXmlf(targetFile);
            String[] name = XLSXFileUtility.getFileName(path, XLSXFileUtility.FILENAME.WITH_EXT_AND_ID).split("\\.");
            String extension = "." + name[1].toLowerCase();
            xlsxImg.setAssociativeImageName(name[0]);
            xlsxImg.setImageExtension(extension);
            xlsxImages.add(xlsxImg);
        }
        // The transformer receives the full accumulated list, including images from earlier
        // drawing files.
        xlsxTransformer.setImages(xlsxImages);
    }

    /**
     * Every chart in the target's chart repository is attached to the sheet of the first anchor in
     * drawings. An empty drawings list makes get(0) throw, and the caller records that against the
     * rId.
     */
    private void setXlsxCharts(XMLFile xmlFile, List<XLSXDrawing> drawings) throws XLSXException {
        List<ZSChart> charts = ((XLSXChartRepo) (xmlFile.getXlsxRepo())).getzSCharts();
        XLSXDrawingObject chartsDRGObject = (XLSXDrawingObject) drawings.get(0);
        Sheet sheet = chartsDRGObject.getSheet();
        for (ZSChart chart : charts) {
            XLSXImageUtility.getDrawingProperties(chartsDRGObject);
            try {
                XLSXChart xlsxChart = new XLSXChart();
                xlsxChart.setSheet(sheet);
                xlsxCharts.add(xlsxChart);
            } catch (Exception ex) {
            }
            // Called once per chart, each time with the whole accumulated chart list.
            xlsxTransformer.setChart(xlsxCharts);
        }
    }

    /**
     * Parses the styles part, then always pushes cell styles, number patterns and
     * protection-enabled style names into the transformer. The empty defaults mean that if
     * building the element parser fails, the transformer still receives empty collections rather
     * than null.
     */
    private void parseStyle(XMLPullParserWrapper xpp) {
        List<CellStyle> cellStyles = new ArrayList<>();
        Map<String, Pattern> patternOfStyleName = new HashMap<>();
        Set<String> protectEnableStyles = new HashSet<>();
        try {
            StyleSheetElementParser stypar = new StyleSheetElementParser(xpp, clrScheme, getWorkbook().getFunctionLocale(), xlsxes, indexedColors);
            XMLParserAgent parser = new XMLParserAgent(xpp, stypar);
            parser.addNameSpaceToDiscard("x:");
            parser.addNameSpaceToDiscard("x14:");

            // These collections are taken from the element parser before the tree is walked, so
            // they hold results only if the parser fills these same objects during parseNodeTree.
            cellStyles = stypar.getCellStyles();
            patternOfStyleName = stypar.getPatternOfStyleName();
            protectEnableStyles = stypar.getProtectionEnableStyleNames();
            styleNamesWithQuotes = stypar.getStyleNamesWithApostrophe();
            xpp.gotoNextNodeEscapeText();
            parser.parseNodeTree(true);

        } catch (XLSXException exp) {
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.STYLES);
            exp.log(LOGGER, Level.SEVERE);
        }
        // A failure while applying styles to the workbook is recorded under STYLES separately from
        // parse errors, and neither one stops the remaining parts.
        try {
            xlsxTransformer.addCellStylesToWorkbook(cellStyles);
            xlsxTransformer.cachePatters(patternOfStyleName);
            xlsxTransformer.setProtectionEnableStyleNames(protectEnableStyles);
        } catch (Exception ex) {
            XLSXException exp = XLSXParserUtility.wrapException(ex);
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.STYLES);
            exp.log(LOGGER, Level.SEVERE);
        }

    }

    /**
     * Reads only the colour scheme of the theme: the parser jumps to the a:clrScheme element and
     * walks from there. clrScheme is replaced by the parser's list before the walk, so only
     * parsers created after this call see the new list.
     */
    private void parseTheme(XMLPullParserWrapper xpp) {
        try {
            ClrSchemeElementParser clrParser = new ClrSchemeElementParser(xpp, xlsxes);
            XMLParserAgent clrSchemeParser = new XMLParserAgent(xpp, clrParser);
            clrScheme = clrParser.getClrScheme();
            xpp.gotoStartOfElement("a:clrScheme");
            clrSchemeParser.parseNodeTree(true);
        } catch (XLSXException exp) {
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.THEMES);
            exp.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Fills sharedStrings from the shared strings part, taking the list before the walk as
     * parseStyle does. If the element parser cannot be built, sharedStrings keeps its earlier
     * value, which is null when no earlier part set it.
     */
    private void parseSharedStrings(XMLPullParserWrapper xpp) {
        try {
            SstElementParser sstParser = new SstElementParser(xpp, xlsxes);
            XMLParserAgent sst_ElementParser = new XMLParserAgent(xpp, sstParser);
            sst_ElementParser.addNameSpaceToDiscard("x:");
            sst_ElementParser.addNameSpaceToDiscard("ssml:");
            sharedStrings = sstParser.getSharedStrings();
            xpp.gotoNextNodeEscapeText();
            sst_ElementParser.parseNodeTree(true);
        } catch (XLSXException exp) {
            exp = XLSXParserUtility.wrapException(exp);
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.SHARED_STRINGS);
            exp.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Follows the pivot table's relationship part to the first related pivot cache definition and
     * returns the repository held by that file. An empty relationship list makes get(0) throw
     * IndexOutOfBoundsException, which is not an XLSXException and so passes through
     * parsePivotTable's catch.
     */
    private XLSXPivotCacheDefinitionRepo getPivotCache(XMLFile xmlf) throws XLSXException {
        XLSXRelationshipRepo relationshipRepository = xmlfa.getXLSXRelsRepository(xmlf);
        List<Relationship> relationships = relationshipRepository.getRelsOfContetnType("xl/pivotCache/pivotCacheDefinition");
        Relationship relatoonship = relationships.get(0);
        XMLFile pivotCache = relatoonship.getTarget();
        XLSXPivotCacheDefinitionRepo pivotCacheReposipory = (XLSXPivotCacheDefinitionRepo) pivotCache.getXlsxRepo();
        return pivotCacheReposipory;
    }

    /**
     * Feeds the cache's member and field names to the table parser; any XLSXException marks the
     * pivot table as a lost feature tagged with the file path.
     */
    private void parsePivotTable(XMLFile xmlf, XMLPullParserWrapper xpp) {
        try {
            XLSXPivotCacheDefinitionRepo pivotCache = getPivotCache(xmlf);
            String[][] pivotMembersName = pivotCache.getPivotMembersName();
            String[] pivotFieldsName = pivotCache.getPivotFieldsName();
            XLSXPivotTableParser pivotTableParser = new XLSXPivotTableParser(xmlf, xpp, pivotMembersName, pivotFieldsName, xlsxes);
            XMLParserAgent parser = new XMLParserAgent(xpp, pivotTableParser);
            parse(xpp, parser);
        } catch (XLSXException exp) {
            xlsxes.add(exp);
            exp.setIsFeatureLost(true);
            exp.setFeature(XLSXException.FEATURE.PIVOT_TABLE);
            exp.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlf.getFilePath()));
            exp.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Table errors are recorded under TABLE at WARNING and the next part is handled.
     */
    private void parseTable(XMLFile xmlf, XMLPullParserWrapper xpp) {
        try {
            XLSXTableParser parser = new XLSXTableParser(xmlf, xlsxTransformer, xpp, xlsxes);
            XMLParserAgent xlsxparser = new XMLParserAgent(xpp, parser);
            parse(xpp, xlsxparser);
        } catch (XLSXException exp) {
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.TABLE);
            exp.log(LOGGER, Level.WARNING);
        }
    }

    /**
     * Comment errors are recorded under COMMENT at SEVERE without marking a lost feature.
     */
    private void parseComment(XMLFile xmlf, XMLPullParserWrapper xpp) {
        try {
            XLSXCommentsParser commentsParser = new XLSXCommentsParser(xmlf, xpp, xlsxes);
            XMLParserAgent parser = new XMLParserAgent(xpp, commentsParser);
            parse(xpp, parser);
        } catch (XLSXException exp) {
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.COMMENT);
            exp.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Drawing part errors are recorded at WARNING; setXlsxDrawings later reads whatever repository
     * this pass left on the file.
     */
    private void parseDrawing(XMLFile xmlf, XMLPullParserWrapper xpp) {
        try {
            XLSXDrawingParser parser = new XLSXDrawingParser(xmlf, xpp, xlsxes);
            XMLParserAgent agent = new XMLParserAgent(xpp, parser);
            parse(xpp, agent);
        } catch (XLSXException exp) {
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.DRAWING);
            exp.log(LOGGER, Level.WARNING);
        }
    }

    /**
     * Workbook part errors are recorded and otherwise ignored, except a PROTECTION cause, which is
     * rethrown and, through parseXmlFiles, ends the whole parse().
     */
    private void parseWorkbook(XMLFile xmlf, XMLPullParserWrapper xpp) throws XLSXException {
        try {
            XLSXWorkbookParser parser = new XLSXWorkbookParser(xmlf, xlsxTransformer, xpp, xlsxes);
            XMLParserAgent workbook = new XMLParserAgent(xpp, parser);
            parse(xpp, workbook);
        } catch (XLSXException exp) {
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.WORKBOOK);
            exp.log(LOGGER, Level.SEVERE);
            if (exp.getCauseType() == null || exp.getCauseType() != XLSXException.CAUSETYPE.PROTECTION) {
                return;
            }
            throw exp;
        }
    }

    /**
     * Cache definition errors are recorded at SEVERE under PIVOT_CACHE_DEFINITION without marking
     * a lost feature.
     */
    private void parsePivotCachedefinition(XMLFile xmlf, XMLPullParserWrapper xpp) {
        try {
            XLSXPivotCacheDefinitionParser parser = new XLSXPivotCacheDefinitionParser(xmlf, xpp, xlsxes);
            XMLParserAgent pivotCached = new XMLParserAgent(xpp, parser);
            parse(xpp, pivotCached);
        } catch (XLSXException exp) {
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.PIVOT_CACHE_DEFINITION);
            exp.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Chart part errors are recorded under CHART and do not stop the remaining parts.
     */
    private void parseChart(XMLFile xmlf, XMLPullParserWrapper xpp) {
        try {
            XLSXChartParser parser = new XLSXChartParser(xmlf, xpp, xlsxes);
            XMLParserAgent chart = new XMLParserAgent(xpp, parser);
            parse(xpp, chart);
        } catch (XLSXException exp) {
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.CHART);
            exp.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Control property errors are recorded under CTRL_PROP at WARNING.
     */
    private void parseCtrlProp(XMLFile xmlf, XMLPullParserWrapper xpp) {
        try {
            XLSXCtrlProp parser = new XLSXCtrlProp(xmlf, xpp, xlsxes);
            XMLParserAgent ctrlProp = new XMLParserAgent(xpp, parser);
            parse(xpp, ctrlProp);
        } catch (XLSXException exp) {
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.CTRL_PROP);
            exp.log(LOGGER, Level.WARNING);
        }
    }

    /**
     * A dependency failure is recorded under CELL_FORMULA and does not stop parse(), which goes on
     * to recalculation and drawings.
     */
    private void updateCellDependencies() {
        try {
            xlsxTransformer.getWorkbook().updateCellDependencies();
        } catch (Exception ex) {
            XLSXException exp = XLSXParserUtility.wrapException(ex);
            xlsxes.add(exp);
            exp.setFeature(XLSXException.FEATURE.CELL_FORMULA);
            exp.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Opens its own stream and pull parser over the styles bytes so the caller's parser stays at
     * the start of the part. An empty result keeps the current palette, so a styles part without
     * custom colours leaves the defaults in place.
     */
    private void parseStylesColors(XMLFile xmlf) throws XmlPullParserException, IOException, XLSXException {
        try ( InputStream is = new ByteArrayInputStream(xmlf.getBytes())) {
            XMLPullParserWrapper xpp = new XMLPullParserWrapper(is);
            XlsxColorsElementParser indexedColorsParser = new XlsxColorsElementParser(xpp, this.xlsxes);
            XMLParserAgent indexedColorsElementParser = new XMLParserAgent(xpp, indexedColorsParser);
            xpp.gotoNextNodeEscapeText();
            indexedColorsElementParser.parseNodeTree(true);
            List<String> parsedColors = indexedColorsParser.getColors();
            if (parsedColors.isEmpty()) {
                return;
            }
            this.indexedColors = parsedColors;
        }
    }
}
