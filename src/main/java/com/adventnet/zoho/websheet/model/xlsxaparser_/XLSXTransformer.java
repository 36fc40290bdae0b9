/*
 * Gathers what the XLSX parsers produce into one Workbook and keeps the state they share between
 * parts: cached number patterns, the running list of XLSXException records, protection data, the
 * table-name to file map, per-sheet pivot name maps and workbook flags such as the 1904 date
 * system and password protection. Parsers call addSheet while reading the workbook part, after
 * which getSheet can resolve a worksheet part to its Sheet through the workbook relationships and
 * the rId-to-name map. Many failures are not thrown but appended to the list returned by
 * getXlsxes.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookSettings;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XLSXTransformer {

    private static final Logger LOGGER = Logger.getLogger(XLSXTransformer.class.getName());
    private final Workbook workbook;
    private final WorkbookSettings workbookSettings;
    private final Map<String, Pattern> patterns = new HashMap<>();
    private final List<XLSXException> xlsxes = new ArrayList<>();
    private final List<XLSXProtectionBean> protectionBeans = new ArrayList<>();
    private final Set<String> protectionEnableStyleNames = new HashSet<>();
    private final XMLFileAgent xmlfa;
    private boolean isWorkbookPasswordProtected = false;
    private final Map<String, XMLFile> xlsxFileOfTableName;
    private boolean isReEvaluate = false;
    private boolean is1904DateSystem = false;
    /**
     * Each sheet created by addSheet starts with an empty inner map here.
     */
    private final Map<String, Map<String, String>> pivotNamesOfSheet; // keyed by sheet name

    /**
     * Default workbook settings are created and installed on the workbook before any parsing;
     * workbookSettings keeps a reference to that same object.
     */
    public XLSXTransformer(XMLFileAgent xmlfa, String docName, Workbook workbook) {
        this.xmlfa = xmlfa;
        this.workbook = workbook;
        this.workbookSettings = WorkbookSettings.getDefaultWorkbookSettings();
        this.workbook.setWorkbookSettings(workbookSettings);
        xlsxFileOfTableName = new HashMap<>();
        pivotNamesOfSheet = new HashMap<>();
    }

    public boolean is1904DateSystem() {
        return is1904DateSystem;
    }

    public void set1904DateSystem(boolean is1904DateSystem) {
        this.is1904DateSystem = is1904DateSystem;
    }

    public boolean isReEvaluate() {
        return isReEvaluate;
    }

    public void setReEvaluate(boolean isReEvaluate) {
        this.isReEvaluate = isReEvaluate;
    }

    Workbook getWorkbook() {
        return workbook;
    }

    void addCellStylesToWorkbook(final List<CellStyle> cellStyles) {
        for (CellStyle aStyle : cellStyles) {
            addCellStyleToWorkbook(aStyle);
        }
    }

    /**
     * A style named with the cell style prefix followed by "0" is the workbook's base style: it is
     * renamed to the default style name, loses its parent and flags both itself and the workbook
     * as default before being added; every other style is added unchanged.
     */
    void addCellStyleToWorkbook(final CellStyle cellStyle) {
        if (cellStyle.getStyleName().equals(XLSXConstants.CELLSTYLE_PREFIX.concat("0"))) {
            cellStyle.setIsDefaultStyle(true);
            workbook.setIsDefaultStyle(true);
            cellStyle.setStyleName(XLSXConstants.DEFAULT_STYLE_NAME);
            cellStyle.setParenStyleName(null);
        }
        this.workbook.addCellStyle(cellStyle);
    }

    /**
     * Resolves the sheet in three steps: find the relationship in workbook.xml.rels whose target
     * is this file, take its rId, and look up the sheet name recorded for that rId in the workbook
     * repository. Each missing link is recorded in xlsxes instead of thrown.
     */
    Sheet getSheet(final XMLFile xmlFile) {
        String sheetName = null;
        try {
            final String path = "xl/_rels/workbook" + XLSXFileUtility.xml_ext + XLSXFileUtility.rels_ext;
            final XLSXRelationshipRepo wbRel = (XLSXRelationshipRepo) xmlfa.getXLSXRepository(path);
            final Relationship rel = wbRel.getRelOfTarget(xmlFile);
            if (rel != null) {
                final String rId = rel.getId();
                final String wbpath = "xl/workbook" + XLSXFileUtility.xml_ext;
                final XLSXWorkbookRepo xlsxWbR = (XLSXWorkbookRepo) xmlfa.getXLSXRepository(wbpath);
                sheetName = xlsxWbR.getNameOfRId(rId);
                if (sheetName == null) {
                    final XLSXException xlsxe = new XLSXException("sheet*.xml entry missing in workbook.xml");
                    xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
                    xlsxes.add(xlsxe);
                }
            } else {
                final XLSXException e = new XLSXException("sheet*.xml entry missing in workbook.xml.rels");
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
                xlsxes.add(e);
            }
        } catch (XLSXException e) {
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, xmlFile.getFilePath()));
            this.xlsxes.add(e);
        }
        Sheet sheet;
        if (sheetName != null) {
            sheet = workbook.getSheet(sheetName);
            // A name known to the workbook part but with no Sheet object yet gets a visible sheet
            // created on the spot.
            if (sheet == null) {
                final XLSXException e = new XLSXException("sheet*.xml entry missing in workbook object");
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, sheetName));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
                this.xlsxes.add(e);
                addSheet(sheetName, false);
                sheet = workbook.getSheet(sheetName);
            }
        } else {
            // With no name from the workbook, the sheet is named after the file: its base name
            // with the first letter upper-cased, so "sheet3" becomes "Sheet3"; this needs a
            // non-empty base name. The sheet is reused if present, otherwise created visible.
            String tempFileName = XLSXFileUtility.getFileName(xmlFile.getFilePath(), XLSXFileUtility.FILENAME.WITHOUT_EXT);
            tempFileName = tempFileName.substring(0, 1).toUpperCase() + tempFileName.substring(1);
            sheet = workbook.getSheet(tempFileName);
            if (sheet == null) {
                addSheet(tempFileName, false);
                sheet = workbook.getSheet(tempFileName);
            }
        }
        return sheet;
    }

    /**
     * Creates and registers a sheet; display in its TableStyle is "false" for hidden sheets and
     * "true" otherwise. Reusing a name replaces that sheet's pivot name map with an empty one.
     */
    void addSheet(final String sheetName, final boolean isHidden) {
        final Sheet sheet = new Sheet(workbook);
        sheet.setName(sheetName);
        workbook.addSheetFromParser(sheet);
        final TableStyle tableStyle = new TableStyle();
        tableStyle.setDisplay(String.valueOf(!(isHidden)));
        sheet.setTableStyle(tableStyle);
        pivotNamesOfSheet.put(sheetName, new HashMap<>());
    }

    Pattern getPattern(final String pattern) {
        return patterns.get(pattern);
    }

    /**
     * Converts the Excel-style reference to the internal formula syntax using the JVM default
     * locale, then builds a named expression based at A1 in A1 reference mode.
     */
    void addDefinedName(final String name, final String ref) {
        final String formula = Utility.convertExcelStyleFormulaToOO(ref, Locale.getDefault());
        try {
            final NamedExpression namedExpression = new NamedExpression(workbook, name, formula, "A1", true, CellReference.ReferenceMode.A1);
            workbook.addNamedExpressionFromParser(namedExpression);
        } catch (Exception e) {
            final XLSXException xlsxe = new XLSXException();
            xlsxe.initCause(e);
            xlsxe.setIsFeatureLost(true);
            xlsxe.setFeature(XLSXException.FEATURE.NAMED_EXPRESSION);
            xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.NAME, name));
            xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, formula));
            xlsxe.log(LOGGER, Level.WARNING);
            xlsxes.add(xlsxe);
        }
    }

    void addXlsxFileOfTableName(final String tableName, final XMLFile xmlFile) {
        xlsxFileOfTableName.put(tableName, xmlFile);
    }

    /**
     * Patterns are merged in; a key already cached is overwritten by the new value.
     */
    void cachePatters(final Map<String, Pattern> patterns) {
        this.patterns.putAll(patterns);
    }

    List<XLSXException> getXlsxes() {
        return this.xlsxes;
    }

    void addProtectionBean(final XLSXProtectionBean protectionBean) {
        this.protectionBeans.add(protectionBean);
    }

    Set<String> getProtectionEnableStyleNames() {
        return this.protectionEnableStyleNames;
    }

    /**
     * Adds to the existing set rather than replacing it, so names from several calls accumulate.
     */
    void setProtectionEnableStyleNames(final Set<String> styleNames) {
        this.protectionEnableStyleNames.addAll(styleNames);
    }

    void setIsWorkbookPasswordProtected(boolean isWorkbookPasswordProtected) {
        this.isWorkbookPasswordProtected = isWorkbookPasswordProtected;
    }

    boolean isWorkbookPasswordProtected() {
        return this.isWorkbookPasswordProtected;
    }

    /**
     * Only the sheet of the first image in the list is flagged; an empty list changes nothing.
     */
    public void setImages(List<XLSXImage> xLSXImages) {
        if (this.getWorkbook() != null) {
            if (xLSXImages.size() > 0) {
                Sheet sheet = xLSXImages.get(0).getSheet();
                sheet.setContainsImage(true);
            }
        }
    }

    /**
     * Works like setImages for charts: only the first chart's sheet is flagged, and an empty list
     * changes nothing.
     */
    public void setChart(List<XLSXChart> xLSXCharts) {
        if (this.getWorkbook() != null) {
            if (xLSXCharts.size() > 0) {
                Sheet sheet = xLSXCharts.get(0).getSheet();
                sheet.setContainsChart(true);
            }
        }

    }
}
