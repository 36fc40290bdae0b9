/*
 * Collects the colors of a theme's a:clrScheme in document order as a list of strings, taking val
 * from each a:srgbClr and lastClr from each a:sysClr, for ColorElementParser.rgbColor to index
 * later.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> This class supports to parse the {@code clrScheme} element and
 * collects its colors as a list of hex strings.
 */
class ClrSchemeElementParser extends XMLElementParser implements XMLParser {

    /**
     * Order matters: rgbColor reads entry 0 for automatic colors and maps theme numbers onto
     * positions; a missing attribute adds a null entry.
     */
    private final List<String>  clrScheme = new ArrayList<>();

    ClrSchemeElementParser(XMLPullParserWrapper xmlParser, List<XLSXException> xlsxException) {
        super(xmlParser, xlsxException);
    }

    @Override
    public void beforeParse() throws XLSXException {
    }

    @Override
    public void afterParse() {
    }

    @Override
    public void parseNode(String tag) throws XLSXException {
        final int event = xpp.getEventType();
        switch (event) {
            case XmlPullParser.START_TAG:
                switch (tag) {
                    case "a:clrScheme":
                        parseClrSchemeNode();
                        break;
                    case "a:srgbClr":
                        parseSrgbClrNode();
                        break;
                    case "a:sysClr":
                        parseSysClrNode();
                        break;
                }
                break;

            case XmlPullParser.END_TAG:
                switch (tag) {
                    case "a:clrScheme":
                        parseClrSchemeEndNode();
                        break;
                }
                break;
        }

    }

    private void parseClrSchemeNode() {
        //seems to be no attributes
    }

    private void parseSrgbClrNode() {
        String val = xpp.getAttribute("val");
        getClrScheme().add(val);
    }

    private void parseSysClrNode() {
        // lastClr is the resolved hex value of a system color, which can be read like an srgbClr
        // value.
        String val = xpp.getAttribute("lastClr");
        getClrScheme().add(val);
    }

    /**
     * Returns the field itself, so later additions are visible to the caller.
     */
    public List<String> getClrScheme() {
        return clrScheme;
    }

    private void parseClrSchemeEndNode() {
    }
}
