/*
 * Base for parsers of one element subtree: holds the pull parser they read from and the exception
 * list shared with whoever created them.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.List;
import java.util.logging.Logger;

class XMLElementParser {

    final Logger logger = Logger.getLogger(XMLElementParser.class.getName());
    XMLPullParserWrapper xpp;
    final List<XLSXException> xlsxException;

    XMLElementParser(XMLPullParserWrapper xpp, List<XLSXException> xlsxException) {
        this.xpp = xpp;
        this.xlsxException = xlsxException;
    }
}
