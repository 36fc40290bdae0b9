/*
 * Turns the children of a font element into one TextStyle. Each recognized start tag reads its val
 * attribute, or for color a nested ColorElementParser subtree, and sets the matching text
 * properties, mapping values through OdsEquivalent. The toggle tags b, i, strike and shadow set
 * fixed values only when on; when off they leave the style untouched. The outline tag and any
 * unlisted tag change nothing, and the owner reads getTextStyle once the font subtree ends.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.style.TextStyle;

import java.util.List;
import java.util.logging.Level;

class FontElementParser extends XMLElementParser implements XMLParser {
    /**
     * Created fresh for each parser and filled tag by tag; a repeated tag overwrites the earlier
     * value.
     */
    private final TextStyle textStyle;
    private final List<String> clrScheme;
    private final List<String> indexedColors;

    FontElementParser(XMLPullParserWrapper xpp, List<String> clrScheme, List<XLSXException> exceptionBean,
            List<String> indexedColors) {
        super(xpp, exceptionBean);
        this.textStyle = new TextStyle();
        this.clrScheme = clrScheme;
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
                    case "font" -> parseFontNode();
                    case "color" -> parseColorNode();
                    case "name" -> parseNameNode();
                    case "sz" -> parseSzNode();
                    case "family" -> parseFamilyNode();
                    case "b" -> parseBNode();
                    case "i" -> parseINode();
                    case "strike" -> parseStrikeNode();
                    case "outline" -> parseOutlineNode();
                    case "shadow" -> parseShadowNode();
                    case "u" -> parseUNode();
                    case "vertAlign" -> parseVertAlignNode();
                }
            }
            // end tag
            case 3 -> {
                if (name.equals("font")) {
                    parseFontEndNode();
                }
            }
        }
    }

    private void parseFontNode() {
    }

    private void parseFontEndNode() {
    }

    private void parseNameNode() {
        String font = xpp.getAttribute("val");
        this.textStyle.setFontName(font);
    }

    private void parseSzNode() {
        String fontSize = xpp.getAttribute("val");
        // The size is copied as text with "pt" appended, so val="11" gives "11pt"; the value is
        // not checked as a number.
        this.textStyle.setFontSize(fontSize.concat("pt"));
    }

    private void parseVertAlignNode() {
        String position = xpp.getAttribute("val");
        String odfPosition = null;
        try {
            odfPosition = OdsEquivalent.eqlTextPosition(position);
        }
        catch (XLSXException xLSXException) {
            xlsxException.add(xLSXException);
            xLSXException.log(logger, Level.WARNING);
        }
        // When OdsEquivalent rejects the value, a warning is recorded and null is set, which
        // clears any earlier position.
        this.textStyle.setTextPosition(odfPosition);
    }

    private void parseUNode() {
        String underline = xpp.getAttribute("val");
        String odfUnderline = null;
        try {
            odfUnderline = OdsEquivalent.eqlUnderlineType(underline);
        }
        catch (XLSXException xLSXException) {
            xlsxException.add(xLSXException);
            xLSXException.log(logger, Level.WARNING);
        }
        this.textStyle.setTextUnderlineType(odfUnderline);
        // The underline style is set only when the type maps, so an unmapped or rejected val
        // clears both type and style together.
        odfUnderline = (odfUnderline != null) ? OdsEquivalent.underLineStyle : null;
        this.textStyle.setTextUnderlineStyle(odfUnderline);
    }

    private void parseOutlineNode() {
    }

    private void parseShadowNode() {
        if (isApplied()) {
            this.textStyle.setTextShadow(OdsEquivalent.textShadow);
        }
    }

    private void parseStrikeNode() {
        if (isApplied()) {
            this.textStyle.setTextLineThroughType(OdsEquivalent.textLineThroughType);
            this.textStyle.setTextLineThroughStyle(OdsEquivalent.textLineThroughStyle);
        }
    }

    private void parseINode() {
        if (isApplied()) {
            this.textStyle.setFontStyle(OdsEquivalent.fontStyle);
        }
    }

    private void parseBNode() {
        if (isApplied()) {
            this.textStyle.setFontWeight(OdsEquivalent.fontWeight);
        }
    }

    private void parseFamilyNode() {
        String fontFamGeneric = xpp.getAttribute("val");
        // Unlike vertAlign and u, this mapping is called without a try block.
        this.textStyle.setFontFamilyGeneric(OdsEquivalent.eqlFontFamilyGeneric(fontFamGeneric));
    }

    private void parseColorNode() {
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
        XLSXColorBean colorBean = childElementParser.getXLSXColorBean();
        // One resolved color is used for the text, its underline and its line-through, so all
        // three match within a font.
        String color = ColorElementParser.rgbColor(colorBean, this.clrScheme, this.indexedColors);
        this.textStyle.setTextLineThroughColor(color);
        this.textStyle.setTextUnderlineColor(color);
        this.textStyle.setColor(color);
    }

    TextStyle getTextStyle() {
        return this.textStyle;
    }

    /**
     * A toggle element with no val counts as on; only the exact text "0" or "false" turns it off.
     */
    private boolean isApplied() {
        String val = xpp.getAttribute("val");
        // For example, <b/> and <b val="1"/> turn bold on, while <b val="0"/> returns false and
        // parseBNode sets nothing.
        return val == null || !(val.equals("0") || val.equals("false"));
    }
}
