/*
 * Collects the colors of a fill element into an XLSXFillBean. Each fgColor or bgColor start tag is
 * handed to a nested ColorElementParser, driven by XMLParserAgent on the same pull parser with the
 * "x:" and "x14:" prefixes registered for discarding, and the resulting color bean is stored.
 * Other child tags are ignored, so a fill with no color children never calls either setter.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.List;
import java.util.logging.Level;

class FillElementParser extends XMLElementParser implements XMLParser {
    private final XLSXFillBean fill;

    FillElementParser(XMLPullParserWrapper xpp, List<XLSXException> exceptionBean) {
        super(xpp, exceptionBean);
        this.fill = new XLSXFillBean();
    }

    @Override
    public void beforeParse() throws XLSXException {
    }

    @Override
    public void afterParse() {
    }

    @Override
    public void parseNode(String name) throws XLSXException {
        switch (xpp.getEventType()) {
            // start tag
            case 2 -> {
                switch (name) {
                    case "fill":
                        parseFillNode();
                        break;
                    case "fgColor":
                        parseFgColorNode();
                        break;
                    case "bgColor":
                        parseBgColorNode();
                        break;
                    default:
                        break;
                }
            }
            // end tag
            case 3 -> {
                if (name.equals("fill")) {
                    parseFillEndNode();
                }
            }
        }
    }

    private XLSXColorBean getColor() {
        ColorElementParser childElementParser = new ColorElementParser(xpp, xlsxException);
        XMLParserAgent parser = new XMLParserAgent(xpp, childElementParser);
        parser.addNameSpaceToDiscard("x:");
        parser.addNameSpaceToDiscard("x14:");
        try {
            parser.parseNodeTree(true);
        }
        catch (XLSXException xLSXException) {
            xlsxException.add(xLSXException);
            xLSXException.log(logger, Level.SEVERE);
        }
        // Returned even when the subtree failed to parse; the error stays in the shared exception
        // list and the bean may hold only part of the color.
        return childElementParser.getXLSXColorBean();
    }

    private void parseFillNode() {
    }

    private void parseFgColorNode() {
        // A second fgColor tag, like a second bgColor tag, overwrites the earlier bean.
        this.fill.setFgColor(getColor());
    }

    private void parseFillEndNode() {
    }

    private void parseBgColorNode() {
        this.fill.setBgColor(getColor());
    }

    /**
     * The owner reads this after the fill subtree has been walked.
     */
    XLSXFillBean getXLSXFillBean() {
        return this.fill;
    }
}
