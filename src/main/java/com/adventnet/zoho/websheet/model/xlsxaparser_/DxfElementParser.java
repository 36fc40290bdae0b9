/*
 * Builds one CellStyle from a dxf element by handing each numFmt, font, fill and border start tag
 * to a nested element parser, which XMLParserAgent drives on the same pull parser, and then
 * copying that child's result into the shared cellStyle. When a child fails, its error is appended
 * to the shared exception list and logged, and whatever the child collected is still used. The
 * number format is not stored in the style; it is kept as a separate id/pattern pair. Callers read
 * getCellStyle and getNumFmtMap after parsing ends, and the font, fill, border and dxf end tags do
 * nothing.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

class DxfElementParser extends XMLElementParser implements XMLParser {
    /**
     * One style filled in across calls: a font element sets its text and paragraph styles, a fill
     * sets its background, and a border sets its edges; a second font or fill element overwrites
     * what the first one set.
     */
    private final CellStyle cellStyle;
    /**
     * Theme and indexed color lists, passed on to the font parser and to
     * ColorElementParser.rgbColor whenever a color bean is resolved to a color string.
     */
    private final List<String> clrScheme;
    private final List<String> indexedColors;
    private final Locale locale;
    /**
     * A two-element id/pattern pair that stays {null, null} until a numFmt element is parsed,
     * after which the child's pair replaces it.
     */
    private Object[] numFmt;

    DxfElementParser(XMLPullParserWrapper xpp, List<String> clrScheme, Locale locale, List<XLSXException> exceptionBean,
            List<String> indexedColors) {
        super(xpp, exceptionBean);
        this.cellStyle = new CellStyle();
        this.numFmt = new Object[2];
        this.clrScheme = clrScheme;
        this.locale = locale;
        this.indexedColors = indexedColors;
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
                    case "numFmt":
                        parseNumFmtNode();
                        break;
                    case "font":
                        parseFontNode();
                        break;
                    case "fill":
                        parseFillNode();
                        break;
                    case "border":
                        parseBorderNode();
                        break;
                    case "dxf":
                        parseDxfNode();
                        break;
                    default:
                        break;
                }
            }
            // end tag
            case 3 -> {
                switch (name) {
                    case "font":
                        parseFontEndNode();
                        break;
                    case "fill":
                        parseFillEndNode();
                        break;
                    case "border":
                        parseBorderEndNode();
                        break;
                    case "dxf":
                        parseDxfEndNode();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void parseNumFmtNode() {
        NumFmtElementParser childElementParser = new NumFmtElementParser(xpp, this.locale, xlsxException);
        XMLParserAgent parser = new XMLParserAgent(xpp, childElementParser);
        parser.addNameSpaceToDiscard("x:");
        try {
            parser.parseNodeTree(true);
        }
        catch (XLSXException xLSXException) {
            xlsxException.add(xLSXException);
            xLSXException.log(logger, Level.SEVERE);
        }
        // This runs even after a failed parse, so a pair with null entries can replace an earlier
        // one.
        this.numFmt = childElementParser.getNumFmt();
    }

    private void parseFontNode() {
        FontElementParser childElementParser = new FontElementParser(xpp, this.clrScheme, xlsxException,
                this.indexedColors);
        XMLParserAgent parser = new XMLParserAgent(xpp, childElementParser);
        try {
            parser.parseNodeTree(true);
        }
        catch (XLSXException xLSXException) {
            xlsxException.add(xLSXException);
            xLSXException.log(logger, Level.SEVERE);
        }
        TextStyle textStyle = childElementParser.getTextStyle();
        // Each font element installs a fresh empty ParagraphStyle, replacing any earlier one.
        ParagraphStyle paragraphStyle = new ParagraphStyle();
        this.cellStyle.setTextStyle(textStyle);
        this.cellStyle.setParagraphStyle(paragraphStyle);
    }

    private void parseFontEndNode() {
    }

    private void parseFillNode() {
        FillElementParser childElementParser = new FillElementParser(xpp, xlsxException);
        XMLParserAgent parser = new XMLParserAgent(xpp, childElementParser);
        parser.addNameSpaceToDiscard("x:");
        try {
            parser.parseNodeTree(true);
        }
        catch (XLSXException xLSXException) {
            xlsxException.add(xLSXException);
            xLSXException.log(logger, Level.SEVERE);
        }
        // Only the fill's bgColor becomes the cell background; any fgColor the child collected is
        // not used here.
        XLSXFillBean fillBean = childElementParser.getXLSXFillBean();
        XLSXColorBean bgColor = fillBean.getBgColor();
        this.cellStyle.setBackgroundColor(ColorElementParser.rgbColor(bgColor, clrScheme, this.indexedColors));
        parseFillEndNode();
    }

    private void parseBorderNode() {
        BorderElementParser childElementParser = new BorderElementParser(xpp, xlsxException);
        XMLParserAgent parser = new XMLParserAgent(xpp, childElementParser);
        parser.addNameSpaceToDiscard("x:");
        try {
            parser.parseNodeTree(true);
        }
        catch (XLSXException xLSXException) {
            xlsxException.add(xLSXException);
            xLSXException.log(logger, Level.SEVERE);
        }
        XLSXBorderBean borderBean = childElementParser.getXLSXBorderBean();
        setBorderStyle(this.cellStyle, borderBean, this.clrScheme, this.indexedColors);
        parseBorderEndNode();
    }

    private void parseBorderEndNode() {
    }

    private void parseFillEndNode() {
    }

    private void parseDxfNode() {
    }

    private void parseDxfEndNode() {
    }

    CellStyle getCellStyle() {
        return this.cellStyle;
    }

    /**
     * The bean's start and end edges become the cell's left and right borders. The single diagonal
     * definition feeds both diagonal setters, gated by the up and down flags.
     */
    static void setBorderStyle(CellStyle cellStyle, XLSXBorderBean bdBean, List<String> clrScheme,
            List<String> indexedColors) {
        cellStyle.setBorderBottomFromParser(getBorderStyle(bdBean.getBottom(), clrScheme, indexedColors));
        cellStyle.setBorderLeftFromParser(getBorderStyle(bdBean.getStart(), clrScheme, indexedColors));
        cellStyle.setBorderTopFromParser(getBorderStyle(bdBean.getTop(), clrScheme, indexedColors));
        cellStyle.setBorderRightFromParser(getBorderStyle(bdBean.getEnd(), clrScheme, indexedColors));
        // Each diagonal is passed on only when its flag is true; with the flag false it is cleared
        // to null.
        XLSXBorderPrBean tempBorder = (bdBean.isIsDiagonalUp()) ? bdBean.getDiagonal() : null;
        cellStyle.setDiagonalBLTR(getBorderStyle(tempBorder, clrScheme, indexedColors));
        tempBorder = (bdBean.isIsDiagonalDown()) ? bdBean.getDiagonal() : null;
        cellStyle.setDiagonalTLBR(getBorderStyle(tempBorder, clrScheme, indexedColors));
    }

    /**
     * Returns null for a null border, a null style, or a style OdsEquivalent cannot map, so no
     * color is ever emitted without a style. A mapping failure is only logged; it is not added to
     * any exception list. Otherwise a space and the resolved color are appended to the mapped
     * style, and #000000 is used when the color does not resolve; for example, a mapped style S
     * with no usable color becomes "S #000000".
     */
    private static String getBorderStyle(XLSXBorderPrBean border, List<String> clrScheme, List<String> indexedColors) {
        if (border == null) {
            return null;
        }
        String borderStyle = null;
        try {
            if (border.getBorderStyle() != null) {
                borderStyle = OdsEquivalent.eqlBorderStyle(border.getBorderStyle());
            }
        }
        catch (XLSXException ex) {
            ex.log(Logger.getLogger(DxfElementParser.class.getName()), Level.WARNING);
        }
        if (borderStyle != null) {
            XLSXColorBean clrObj = border.getColor();
            String hexColor = ColorElementParser.rgbColor(clrObj, clrScheme, indexedColors);
            if (hexColor != null) {
                borderStyle += " " + hexColor;
            }
            else {
                borderStyle += " #000000";
            }
        }
        return borderStyle;
    }

    /**
     * Returns the field itself, not a copy; element 0 is the numFmtId string and element 1 is the
     * Pattern or null.
     */
    Object[] getNumFmtMap() {
        return this.numFmt;
    }
}
