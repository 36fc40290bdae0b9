/*
 * Reads one table part of the workbook: beforeParse pulls the table repository and its sheet from
 * the XMLFile, parseNode is then fed each pull event and fills in the table's name and ref or
 * hands an autoFilter subtree to a nested parser, and afterParse registers the file under the
 * table name with the transformer. Tables themselves are not imported; afterParse always records
 * and logs an XLSXException marking the table feature as lost and not supported.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;

import java.util.List;
import java.util.logging.Level;

class XLSXTableParser extends XMLFileParser implements XMLParser {

    private XLSXTableRepo repo;
    private final XLSXTransformer xlsxt;
    private Sheet sheet;

    XLSXTableParser(XMLFile xmlFile, XLSXTransformer xlsxt, XMLPullParserWrapper xpp, List<XLSXException> xlsxException) {
        super(xmlFile, xpp, xlsxException);
        this.xlsxt = xlsxt;
    }

    @Override
    public void parseNode(String node) throws XLSXException {
        // Event type 2 is a start tag; other events, including end tags, are ignored.
        switch (xpp.getEventType()) {
            case 2: // start tag
                switch (node) {
                    case "table":
                        parseTableNode();
                        break;
                    case "autoFilter": {
                        parseAutoFilterNode();
                        break;
                    }
                }
        }
    }

    @Override
    public void beforeParse() throws XLSXException {
        final XLSXRepository xlsxRepo = xmlFile.getXlsxRepo();
        this.repo = (XLSXTableRepo) xlsxRepo;
        this.sheet = repo.getSheet();
    }

    @Override
    public void afterParse() {
        // Table names map to their files; a second table with the same name replaces the earlier
        // entry.
        xlsxt.addXlsxFileOfTableName(repo.getName(), xmlFile);
        XLSXException xlsx = new XLSXException();
        xlsxException.add(xlsx);
        xlsx.setFeature(XLSXException.FEATURE.TABLE);
        xlsx.setIsFeatureLost(true);
        xlsx.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.NAME, repo.getName()));
        xlsx.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
        if (sheet != null) {
            xlsx.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, sheet.getName()));
        }
        xlsx.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, repo.getRef()));
        xlsx.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        xlsx.log(logger, Level.INFO);
    }

    private void parseTableNode() {
        final String name = xpp.getAttribute("name");
        final String ref = xpp.getAttribute("ref");
        repo.setName(name);
        repo.setRef(ref);
    }


    private void parseAutoFilterNode() {
        // The subtree is parsed only while the sheet has no filter range, so the first autoFilter
        // applied to a sheet wins and later ones are skipped.
        if (sheet.getFilterRange() == null) {
            final AutoFilterElementParser anotherParser = new AutoFilterElementParser(xpp, sheet, xlsxException);
            final XMLParserAgent anotherAgent = new XMLParserAgent(xpp, anotherParser);
            try {
                anotherAgent.parseNodeTree(true);
            } catch (XLSXException e) {
                e.log(logger, Level.WARNING);
            }
        }
    }

}
