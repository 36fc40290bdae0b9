/*
 * Element parser that keeps the XMLFile being read, handing the pull parser and error list to its
 * superclass.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.List;

class XMLFileParser extends XMLElementParser {

    XMLFile xmlFile;

    XMLFileParser(XMLFile xmlFile, XMLPullParserWrapper xpp, List<XLSXException> errorExceptions) {
        super(xpp, errorExceptions);
        this.xmlFile = xmlFile;
    }

}
