/*
 * Reads the workbook part. Each sheet entry is stored in the workbook repository as rId to name
 * and created in the workbook through the transformer, hidden when its state is "hidden" or
 * "veryHidden"; defined names are stored and converted to named expressions; workbookProtection
 * and workbookPr set the password-protection and 1904-date flags on the transformer. Element names
 * are matched both bare and with an "x:" prefix.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class XLSXWorkbookParser extends XMLFileParser implements XMLParser {

    private Map<String, String> rIdOfName;
    private XLSXWorkbookRepo repo;
    private final XLSXTransformer xlsxt;

    XLSXWorkbookParser(XMLFile xmlFile, XLSXTransformer xlsxt, XMLPullParserWrapper xpp, List<XLSXException> xlsxException) {
        super(xmlFile, xpp, xlsxException);
        this.xlsxt = xlsxt;
    }

    @Override
    public void beforeParse() throws XLSXException {
        // Throws if the file has no repository; must run before parseNode, which writes into repo.
        this.repo = (XLSXWorkbookRepo) xmlFile.getXlsxRepo();
        this.rIdOfName = new HashMap<>();
    }

    private void parseSheetNode() {
        final String name = xpp.getAttribute("name");
        final String rId = xpp.getAttribute("r:id");
        final String state = xpp.getAttribute("state");
        repo.addNameOfRId(rId, name);
        // rIdOfName is the reverse of the repository map, name to rId.
        rIdOfName.put(name, rId);
        // Any other state, or none, gives a visible sheet.
        boolean isHidden = "hidden".equals(state) || "veryHidden".equals(state);
        xlsxt.addSheet(name, isHidden);
    }

    private void parseDefinedNameNode() throws XLSXException {
        final String name = xpp.getAttribute("name");
        // The element's text is the range formula; it is stored raw in the repository and
        // separately converted by the transformer.
        final String range = xpp.getTextInsideElement();
        repo.addRangeOfName(name, range);
        xlsxt.addDefinedName(name, range);
    }

    private void pareWorkbooProtectionNode() throws XLSXException {
        final String workbookpassword = xpp.getAttribute("workbookPassword");
        final String revisionspassword = xpp.getAttribute("revisionsPassword");
        final String workbookhashvalue = xpp.getAttribute("workbookHashValue");
        final String revisionshashvalue = xpp.getAttribute("revisionsHashValue");
        // Any one of the four attributes being present marks the workbook as password protected;
        // this method never clears the flag.
        if (workbookpassword != null || revisionspassword != null || workbookhashvalue != null || revisionshashvalue != null) {
            xlsxt.setIsWorkbookPasswordProtected(true);
        }
    }

    @Override
    public void parseNode(String node) throws XLSXException {
        switch (xpp.getEventType()) {
            // 2 is a start tag and 3 an end tag; other pull events are ignored.
            case 2: // start tag
                switch (node) {
                    case "x:sheet":
                    case "sheet":
                        parseSheetNode();
                        break;
                    case "definedName":
                    case "x:definedName":
                        parseDefinedNameNode();
                        break;
                    case "workbookProtection":
                    case "x:workbookProtection":
                        pareWorkbooProtectionNode();
                        break;
                    case "workbookPr":
                    case "x:workbookPr":
                        parseWorkbooPrNode();
                        break;
                }
                break;
            case 3: // end tag
                switch (node) {
                    case "x:sheet":
                    case "sheet":
                        parseSheetsEndNode();
                }
        }
    }

    private void parseWorkbooPrNode() {
        final String date1904 = xpp.getAttribute("date1904");
        // The values "1" and "true" switch to the 1904 system; other values leave the default.
        if (date1904 != null && ("1".equals(date1904) || "true".equals(date1904))) {
            xlsxt.set1904DateSystem(true);
        }
    }

    private void parseSheetsEndNode() {
    }

    @Override
    public void afterParse() {
    }

}
