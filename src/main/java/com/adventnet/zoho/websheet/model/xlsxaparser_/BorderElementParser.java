/*
 * Builds an XLSXBorderBean from a border element and its child tags. The border start tag creates
 * a new bean and sets its two diagonal flags. Each side tag (left, right, top, bottom, diagonal,
 * vertical, horizontal) fetches the matching property bean from the border, stores its style
 * attribute and remembers that bean in borderPr. A color tag that follows is parsed by a nested
 * ColorElementParser, and its result goes to the remembered side, so side tags depend on a border
 * start tag and color tags on a side tag.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.logging.Level;

/**
 * <p> This class supports to parse the {@code border} in xlsx format to
 * {@link XLSXBorderBean}.
 */
class BorderElementParser extends XMLElementParser implements XMLParser {

    /**
     * Bean from the most recent border start tag; each new border tag replaces it.
     */
    private XLSXBorderBean  border;
    /**
     * The side seen last; a following color element is stored on this one.
     */
    private XLSXBorderPrBean borderPr;

    BorderElementParser(XMLPullParserWrapper xmlParser, List<XLSXException> xlsxException) {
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
                    case "border":
                        parseBorderNode();
                        break;
                    case "left":
                        parseLeftNode();
                        break;
                    case "right":
                        parseRightNode();
                        break;
                    case "top":
                        parseTopNode();
                        break;
                    case "bottom":
                        parseBottomNode();
                        break;
                    case "diagonal":
                        parseDiagonalNode();
                        break;
                    case "vertical":
                        parseVerticalNode();
                        break;
                    case "horizontal":
                        parseHorizontalNode();
                        break;
                    case "color":
                        parseColorNode();
                }
                break;

            case XmlPullParser.END_TAG:
                switch (tag) {
                    case "border":
                        parseBorderEndNode();
                        break;
                }
                break;
        }

    }

    private void parseBorderNode() {
        border = new XLSXBorderBean();
        // The flags say which of the two diagonals the diagonal element draws.
        border.setIsDiagonalUp(isTrue(xpp.getAttribute("diagonalUp")));
        border.setIsDiagonalDown(isTrue(xpp.getAttribute("diagonalDown")));
    }

    private static boolean isTrue(String val) {
        // Null or any value other than "1" or "true" counts as false.
        return "1".equals(val) || "true".equals(val);
    }

    private void parseHorizontalNode() {
        String borderStyle = xpp.getAttribute("style");
        borderPr = border.getHorizontalFromParser();
        borderPr.setBorderStyle(borderStyle);

    }

    private void parseVerticalNode() {
        String borderStyle = xpp.getAttribute("style");
        borderPr = border.getVerticalFromParser();
        borderPr.setBorderStyle(borderStyle);

    }

    private void parseDiagonalNode() {
        String borderStyle = xpp.getAttribute("style");
        borderPr = border.getDiagonalFromParser();
        borderPr.setBorderStyle(borderStyle);
    }

    private void parseBottomNode() {
        String borderStyle = xpp.getAttribute("style");
        borderPr = border.getBottomFromParser();
        borderPr.setBorderStyle(borderStyle);
    }

    private void parseTopNode() {
        String borderStyle = xpp.getAttribute("style");
        borderPr = border.getTopFromParser();
        borderPr.setBorderStyle(borderStyle);
    }

    private void parseRightNode() {
        String borderStyle = xpp.getAttribute("style");
        // The right edge is stored as the border's end property.
        borderPr = border.getEndFromParser();
        borderPr.setBorderStyle(borderStyle);
    }

    private void parseLeftNode() {
        String borderStyle = xpp.getAttribute("style");
        // The left edge is stored as the border's start property.
        borderPr = border.getStartFromParser();
        borderPr.setBorderStyle(borderStyle);
    }

    private void parseColorNode() {
        // A nested agent consumes the color subtree with the "x:" and "x14:" prefixes discarded.
        // If it fails, the error is recorded and logged and the side still receives whatever the
        // nested parser collected, since its bean starts out empty rather than null.
        final ColorElementParser eleParser = new ColorElementParser(xpp, xlsxException);
        final XMLParserAgent agent = new XMLParserAgent(xpp, eleParser);
        agent.addNameSpaceToDiscard("x:");
        agent.addNameSpaceToDiscard("x14:");
        try {
            agent.parseNodeTree(true);
        } catch (XLSXException ex) {
            xlsxException.add(ex);
            ex.log(logger, Level.SEVERE);
        }
        borderPr.setColor(eleParser.getXLSXColorBean());
        parseBorderEndNode();
    }

    /**
     * Returns null until a border start tag has been parsed.
     */
    XLSXBorderBean getXLSXBorderBean() {
        return border;
    }

    private void parseBorderEndNode() {
    }
}
