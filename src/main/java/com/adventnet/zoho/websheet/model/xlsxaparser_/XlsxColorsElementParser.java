/*
 * Collects the rgb attribute of each rgbColor start tag, in document order, into a list with the
 * first two characters removed.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 *
 * Parses the rgbColor Element in <colors></colors> Element in styles xml part
 *
 */
public class XlsxColorsElementParser extends XMLElementParser implements XMLParser {

    private List<String> colors = new ArrayList<>();

    XlsxColorsElementParser(XMLPullParserWrapper xpp, List<XLSXException> errorExceptions) {
        super(xpp, errorExceptions);
    }

    @Override
    public void parseNode(String elementName) throws XLSXException {
        // End-tag events with the same name are ignored, so each rgbColor is added once.
        if (xpp.getEventType() == XmlPullParser.START_TAG) {
            switch (elementName) {

                case "rgbColor":
                    parseRgbColorElement();
                    break;
                default:
                    break;
            }
        }
    }

    private void parseRgbColorElement() {
        String rgbColor = xpp.getAttribute("rgb");
        // An eight-digit ARGB value such as FFC0C0C0 becomes C0C0C0. A missing attribute gives
        // null and a NullPointerException.
        colors.add(rgbColor.substring(2));
    }

    @Override
    public void beforeParse() throws XLSXException {
    }

    @Override
    public void afterParse() throws XLSXException {
    }

    public List<String> getColors() {
        return colors;
    }
}
