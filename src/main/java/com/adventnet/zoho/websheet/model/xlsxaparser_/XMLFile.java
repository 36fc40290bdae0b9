/*
 * Represents one part of the XLSX package by its path: the constructor derives a type string from
 * the path and picks the matching repository, which the part's parser later fills and other
 * parsers read through getXlsxRepo. The raw bytes of the part are held separately through getBytes
 * and setBytes.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.logging.Logger;

public class XMLFile {

    /**
     * type is the path-derived key used to choose the repository; it may be null.
     */
    private String filePath, type;
    private XLSXRepository xlsxRepo;
    private byte[] bytes;

    public XMLFile(String filePath) {
        final Logger logger = Logger.getLogger(XMLFile.class.getName());
        this.filePath = null;
        this.xlsxRepo = null;
        this.filePath = filePath;
        XLSXFileUtility.getFileName(filePath, XLSXFileUtility.FILENAME.WITH_EXT_AND_ID);
        this.type = XLSXFileUtility.getTypeString(filePath);
        setRepository();
    }

    String getType() {
        return this.type;
    }

    String getFilePath() {
        return this.filePath;
    }

    /**
     * Fails with a REPOSITORY_NULL XLSXException naming this file when no repository was chosen,
     * so callers get an exception rather than null.
     */
    XLSXRepository getXlsxRepo() throws XLSXException {
        if (this.xlsxRepo == null) {
            final XLSXException xlsxe = new XLSXException();
            xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REPO_FILE, this.getFilePath()));
            xlsxe.setCauseType(XLSXException.CAUSETYPE.REPOSITORY_NULL);
            throw xlsxe;
        }
        return this.xlsxRepo;
    }

    /**
     * Relationship parts of several kinds share XLSXRelationshipRepo; a null type or any type not
     * listed here leaves xlsxRepo null, so getXlsxRepo throws for such files.
     */
    private void setRepository() {
        if (this.type != null) {
            switch (this.type) {
                case "xl/workbook":
                    this.xlsxRepo = new XLSXWorkbookRepo();
                    break;
                case "xl/chartsheets/_rels/sheet":
                case "xl/pivotTables/_rels/pivotTable":
                case "xl/worksheets/_rels/sheet":
                case "xl/pivotCache/_rels/pivotCacheDefinition":
                case "xl/_rels/workbook":
                case "xl/drawings/_rels/drawing":
                    this.xlsxRepo = new XLSXRelationshipRepo();
                    break;
                case "xl/tables/table":
                    this.xlsxRepo = new XLSXTableRepo();
                    break;
                case "xl/comments":
                    this.xlsxRepo = new XLSCommentsRepo();
                    break;
                case "xl/drawings/drawing":
                    this.xlsxRepo = new XLSXDrawingRepo();
                    break;
                case "xl/pivotTables/pivotTable":
                    this.xlsxRepo = new XLSXPivotTableRepo();
                    break;
                case "xl/pivotCache/pivotCacheDefinition":
                    this.xlsxRepo = new XLSXPivotCacheDefinitionRepo();
                    break;
                case "xl/ctrlProps/ctrlProp":
                    this.xlsxRepo = new XLSXCtrlPropRepo();
                    break;
                case "xl/media/image":
                    this.xlsxRepo = new XLSXImageRepo();
                    break;
            }
        }
    }

    @Override
    public String toString() {
        return this.getFilePath();
    }

    byte[] getBytes() {
        return bytes;
    }

    void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

}
