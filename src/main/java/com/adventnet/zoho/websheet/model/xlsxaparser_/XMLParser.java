/*
 * Callbacks for one element tree: beforeParse, then parseNode for each node name, then afterParse.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

interface XMLParser {
    void beforeParse() throws XLSXException;

    void parseNode(String tagName) throws XLSXException;

    void afterParse() throws XLSXException;
}
