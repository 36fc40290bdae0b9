/*
 * Reads a control-properties part, acting only on the start tag of formControlPr. Its objectType
 * attribute is stored in the repository that beforeParse fetches, so beforeParse must run before
 * any node is parsed. If several formControlPr elements appear, the last one's value is the one
 * kept.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;

class XLSXCtrlProp extends XMLFileParser implements XMLParser {

    XLSXCtrlPropRepo repo;

    XLSXCtrlProp(XMLFile xmlFile, XMLPullParserWrapper xpp, List<XLSXException> exception) {
        super(xmlFile, xpp, exception);
    }

    @Override
    public void beforeParse() throws XLSXException {
        repo = (XLSXCtrlPropRepo) xmlFile.getXlsxRepo();
    }

    @Override
    public void parseNode(String tag) throws XLSXException {
        switch (xpp.getEventType()) {
            case XmlPullParser.START_TAG:
                switch (tag){
                    case "formControlPr":
                        parseFormControlPrNode();
                        break;
                }
        }
    }

    @Override
    public void afterParse() {

    }

    /**
     * The attribute is stored as given, including null when the element has no objectType.
     */
    private void parseFormControlPrNode() {
        String objectTypeString = xpp.getAttribute("objectType");
        repo.setObjectTypeString(objectTypeString);
    }
}
