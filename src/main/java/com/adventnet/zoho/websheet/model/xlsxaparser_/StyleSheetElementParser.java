/*
 * Builds cell styles from an XLSX stylesheet part as pull-parser events reach parseNode. Fonts,
 * fills and borders are gathered into lists in document order; each xf inside cellXfs then creates
 * a CellStyle named by a prefix plus its position and uses its fontId, fillId and borderId as
 * indexes into those lists, so those sections must come first. Alignment and protection children
 * modify the style just created, gated by flags set on the xf start tag and cleared at its end.
 * Each dxf becomes a style under its own prefix and counter, and child-parser errors are recorded
 * and logged without stopping the parse.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.Style;
import com.adventnet.zoho.websheet.model.style.TextStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

class StyleSheetElementParser extends XMLElementParser
		implements XMLParser
{

	private final List<String>	clrScheme;
	private List<XLSXFillBean> fills;
	/**
	 * The xf, alignment and protection handlers ignore their tags while this is false.
	 */
	private boolean isCellXfs = false;											// For identifying the cellXfs tag
	/**
	 * Reset to 0 on cellXfs and advanced after each xf there, so the n-th xf (0-based) gets
	 * CELLSTYLE_PREFIX + n as its name.
	 */
	private int xfIndex;														// Index of the cell style
	/**
	 * Reset on dxfs and advanced by parseDxfEndNode; it forms the suffix of each dxf style name.
	 */
	private int dxfIndex;
	/**
	 * Style made by the latest cellXfs xf, already in cellStyles; the alignment and protection
	 * handlers change this object.
	 */
	private CellStyle cellStyle;
	private boolean isApplyAlignment = false;									//For understanding whether to apply alignment for cellstyle
	private final Locale			locale;
	/**
	 * Keyed by numFmtId for numFmt entries and cached built-in ids, and by style name for dxfs
	 * that carry a number format.
	 */
	private final Map<String, Pattern>	patternOfNumFmtId = new HashMap<>();
	private List<TextStyle>			textStyles;
	private final List<CellStyle>		cellStyles = new ArrayList<>();
	private List<XLSXBorderBean>	borders;
	private final Map<String, Pattern>	patternOfStyleName = new HashMap<>();
	private final Set<String>			styleNameWithApostrophe = new HashSet<>();
	/**
	 * Gains a style name when its xf applies protection and loses it if that xf's protection child
	 * has locked="0".
	 */
	private final Set<String>			protectionEnableStyleNames = new HashSet<>();
	private boolean isApplyProtection = false;									// Internal flag to identify if the locked attribute has to be used

	private final List<String>		indexedColors;

	StyleSheetElementParser(XMLPullParserWrapper xpp, List<String> colorSchemes, Locale locale, List<XLSXException> xlsxExceptionList, List<String> indexedColors)
	{
		super(xpp, xlsxExceptionList);
		this.clrScheme = colorSchemes;
		this.locale = locale;
		this.indexedColors = indexedColors;
	}

	/**
	 * Dispatches by event type and tag name; unlisted tags are ignored. Font, fill, border, numFmt
	 * and dxf start tags pass their element to a child parser, while xf, alignment and protection
	 * read attributes directly.
	 */
	@Override
	public void parseNode(String tag)
			throws XLSXException
	{
		int eventType = xpp.getEventType();

		if (eventType == 2)		// start tag
		{
			switch (tag)
			{
				case "styleSheet":
					parseStyleSheetNode();
					break;
				case "numFmt":
					parseNumFmtNode();
					break;
				case "fonts":
					parseFontsNode();
					break;
				case "font":
					parseFontNode();
					break;
				case "fills":
					parseFillsNode();
					break;
				case "fill":
					parseFillNode();
					break;
				case "borders":
					parseBordersNode();
					break;
				case "border":
					parseBorderNode();
					break;
				case "xf":
					parseXfNode();
					break;
				case "alignment":
					parseAlignmentNode();
					break;
				case "protection":
					parseProtectionNode();
					break;
				case "cellXfs":
					parseCellXfsNode();
					break;
				case "dxfs":
					parseDxfsNode();
					break;
				case "dxf":
					parseDxfNode();
					break;
				case "tableStyle":
					parseTableStyleNode();
					break;
			}
		}
		else if (eventType == 3)	// end tag
		{
			switch (tag)
			{
				case "styleSheet":
					parseStyleSheetEndNode();
					break;
				case "fonts":
					parseFontsEndNode();
					break;
				case "font":
					parseFontEndNode();
					break;
				case "fills":
					parseFillsEndNode();
					break;
				case "fill":
					parseFillEndNode();
					break;
				case "borders":
					parseBordersEndNode();
					break;
				case "border":
					parseBorderEndNode();
					break;
				case "cellXfs":
					parseCellXfsEndNode();
					break;
				case "xf":
					parseXfEndNode();
					break;
				case "dxf":
					parseDxfEndNode();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Stores the child parser's result, a two-slot array of id string and Pattern, under that id,
	 * even when the child parse reported an exception.
	 */
	private void parseNumFmtNode()
	{
		NumFmtElementParser parser = new NumFmtElementParser(xpp, locale, xlsxException);
		XMLParserAgent agent = new XMLParserAgent(xpp, parser);
		agent.addNameSpaceToDiscard("x:");

		try
		{
			agent.parseNodeTree(true);
		}
		catch (XLSXException e)
		{
			xlsxException.add(e);
			e.log(logger, Level.SEVERE);
		}
		Object[] numFmtObj = parser.getNumFmt();

		patternOfNumFmtId.put((String) numFmtObj[0], (Pattern) numFmtObj[1]);
	}

	private void parseStyleSheetNode()
	{

	}

	private void parseStyleSheetEndNode()
	{

	}

	private void parseFontsNode()
	{
		textStyles = new ArrayList<>();
	}

	private void parseFontsEndNode()
	{

	}

	/**
	 * Fonts are appended in document order, so a font's list position is the fontId that xf
	 * entries use; with no list opened by a fonts start tag the font is logged and dropped.
	 */
	private void parseFontNode()
	{
		FontElementParser parser = new FontElementParser(xpp, clrScheme, xlsxException, indexedColors);
		XMLParserAgent agent = new XMLParserAgent(xpp, parser);
		agent.addNameSpaceToDiscard("x:");

		try
		{
			agent.parseNodeTree(true);
		}
		catch (XLSXException e)
		{
			xlsxException.add(e);
			e.log(logger, Level.SEVERE);
		}
		TextStyle t = parser.getTextStyle();
		if(textStyles != null)
		{
			textStyles.add(t);
		}
		else
		{
			logger.log(Level.SEVERE, "[XLSX-PARSER-SSEPARSER-EXCEPTION] Font Lost");
		}
		parseFontEndNode();
	}

	private void parseFontEndNode()
	{

	}

	/**
	 * A fresh list per fills element; positions in it are the fillId values that xf entries use.
	 */
	private void parseFillsNode()
	{
		xpp.getAttribute("count");
		fills = new ArrayList<>();
	}

	private void parseFillsEndNode()
	{

	}

	/**
	 * Appended in document order to keep each fill's position equal to its fillId.
	 */
	private void parseFillNode()
	{
		FillElementParser parser = new FillElementParser(xpp,xlsxException);
		XMLParserAgent agent = new XMLParserAgent(xpp,parser);
		agent.addNameSpaceToDiscard("x:");
		try
		{
			agent.parseNodeTree(true);
		}
		catch(XLSXException e)
		{
			xlsxException.add(e);
			e.log(logger, Level.SEVERE);
		}
		XLSXFillBean fillBean = parser.getXLSXFillBean();
		if(fills != null)
		{
			fills.add(fillBean);
		}
		else
		{
			logger.log(Level.SEVERE, "[XLSX-PARSER-SSEPARSER-EXCEPTION] Fill Lost");
		}
		parseFillEndNode();
	}

	private void parseFillEndNode()
	{

	}

	private void parseBordersNode()
	{
		xpp.getAttribute("count");
		borders = new ArrayList<>();
	}

	private void parseBordersEndNode()
	{

	}

	private void parseBorderNode()
	{
		BorderElementParser parser = new BorderElementParser(xpp,xlsxException);
		XMLParserAgent agent = new XMLParserAgent(xpp,parser);
		agent.addNameSpaceToDiscard("x:");

		try
		{
			agent.parseNodeTree(true);
		}
		catch (XLSXException e)
		{
			xlsxException.add(e);
			e.log(logger, Level.SEVERE);
		}

		XLSXBorderBean borderBean = parser.getXLSXBorderBean();
		if(borders != null)
		{
			borders.add(borderBean); //fill the borders
		}
		else
		{
			logger.log(Level.SEVERE, "[XLSX-PARSER-SSEPARSER-EXCEPTION] Border Lost");
		}
		parseBorderEndNode();
	}

	private void parseBorderEndNode()
	{

	}

	private void parseDxfsNode()
	{
		dxfIndex = 0;
	}

	/**
	 * Names the parsed style CELLSTYLE_DXF_PREFIX plus dxfIndex, so the third dxf becomes
	 * CELLSTYLE_DXF_PREFIX + "2", and appends it to cellStyles through a raw List because the
	 * parser returns a Style rather than a CellStyle. A dxf number format is stored in
	 * patternOfNumFmtId under that style name, not under a numFmtId.
	 */
	private void parseDxfNode()
	{
		DxfElementParser parser = new DxfElementParser(xpp,clrScheme,locale,xlsxException, indexedColors);
		XMLParserAgent agent = new XMLParserAgent(xpp,parser);
		agent.addNameSpaceToDiscard("x:");
		agent.addNameSpaceToDiscard("x14:");

		try
		{
			agent.parseNodeTree(true);
		}
		catch (XLSXException e)
		{
			xlsxException.add(e);
			e.log(logger, Level.SEVERE);
		}
		Style cellStyle = parser.getCellStyle();
		String dxfStyleName = XLSXConstants.CELLSTYLE_DXF_PREFIX + String.valueOf(dxfIndex);
		cellStyle.setStyleName(dxfStyleName);

		((List) getCellStyles()).add(cellStyle);

        Object[] numFmtIdObj = parser.getNumFmtMap();
        if(numFmtIdObj[0] != null)
        {
            patternOfNumFmtId.put(dxfStyleName, (Pattern) numFmtIdObj[1]);
        }

        parseDxfEndNode();
	}
	
	private void parseDxfEndNode(){
        dxfIndex++;
	}

	private void parseTableStyleNode()
	{

	}

	private void parseCellXfsNode()
	{
		isCellXfs = true;
		xfIndex = 0;
	}

	/**
	 * Sets vertical alignment to bottom and an empty ParagraphStyle, so parseAlignmentNode can
	 * call setTextAlign on it, and appends the style at once so later handlers change an object
	 * already in the output.
	 */
	private void addCellStyle(String name){
		cellStyle = new CellStyle();
		ParagraphStyle paraStyle = new ParagraphStyle();
		cellStyle.setVerticalAlign("bottom");
		cellStyle.setParagraphStyle(paraStyle);
		cellStyle.setStyleName(name);
		cellStyles.add(cellStyle);
	}

	/**
	 * Only xf entries inside cellXfs produce styles. For number format, font, fill, border and
	 * alignment, an apply attribute that is absent, "1" or any case of "true" means apply;
	 * protection applies only on "1" or exact "true". An id at or beyond the size of its list is
	 * skipped, leaving that part at its default.
	 */
	private void parseXfNode()//cell style
	{
		if(isCellXfs)
		{
			String styleName = XLSXConstants.CELLSTYLE_PREFIX + String.valueOf(xfIndex);
			addCellStyle(styleName);
			String quotePrefix = xpp.getAttribute("quotePrefix");		//getting apostrophe
			if("1".equals(quotePrefix))
			{
				getStyleNamesWithApostrophe().add(cellStyle.getStyleName());
			}
			// A failed lookup is recorded with the style name attached, and the style keeps no
			// pattern.
			String applyNumFmtStr = xpp.getAttribute("applyNumberFormat");		//getting pattern
			if (applyNumFmtStr == null || "1".equals(applyNumFmtStr) || "true".equalsIgnoreCase(applyNumFmtStr))
			{
				String numFmtId = xpp.getAttribute("numFmtId");
				try
				{
					Pattern pattern = this.getPatternForDefaultNumFmtId(numFmtId);
					if(pattern != null)
					{
						patternOfStyleName.put(cellStyle.getStyleName(), pattern);
					}
				}
				catch (XLSXException e)
				{
					xlsxException.add(e);
					e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.STYLE_NAME, cellStyle.getStyleName()));
					e.log(logger, Level.SEVERE);
				}
			}

			// With applyFont absent and fontId="2" the style takes textStyles.get(2); with
			// applyFont="0" it gets an empty TextStyle instead.
			String applyFont = xpp.getAttribute("applyFont");
			if(applyFont == null || "1".equals(applyFont) || "true".equalsIgnoreCase(applyFont))
			{
				String fontId = xpp.getAttribute("fontId");
				if(fontId != null)
				{
					int fID = Integer.valueOf(fontId);
					if(fID < textStyles.size())
					{
						cellStyle.setTextStyle(textStyles.get(fID));
					}
				}
			}
			else
			{
				cellStyle.setTextStyle(new TextStyle());
			}

			// Only the fill's foreground colour is used, converted by rgbColor with the theme and
			// indexed colour lists into the background colour.
			String applyFill = xpp.getAttribute("applyFill");
			if(applyFill == null || "1".equals(applyFill) || "true".equalsIgnoreCase(applyFill))
			{
				String fillId = xpp.getAttribute("fillId");
				if(fillId != null)
				{
					int fID = Integer.valueOf(fillId);
					if(fID < fills.size())
					{
						XLSXFillBean xlsxFillBean = fills.get(fID);
						XLSXColorBean xlsxColorBean = xlsxFillBean.getFgColor();
						cellStyle.setBackgroundColor(ColorElementParser.rgbColor(xlsxColorBean,clrScheme, indexedColors));
					}
				}
			}
			
			String applyBorder = xpp.getAttribute("applyBorder");
			if(applyBorder == null || "1".equals(applyBorder) || "true".equalsIgnoreCase(applyBorder))
			{
				String borderId = xpp.getAttribute("borderId");
				if(borderId != null)
				{
					int bID = Integer.valueOf(borderId);
					if(bID < borders.size())
					{
						XLSXBorderBean bBean = borders.get(bID);
						DxfElementParser.setBorderStyle(cellStyle, bBean, clrScheme, indexedColors);
					}
				}
			}
			// Only sets a flag; the alignment child applies the values later in
			// parseAlignmentNode.
			String applyAlignment = xpp.getAttribute("applyAlignment");
			if (applyAlignment == null || "1".equals(applyAlignment) || "true".equalsIgnoreCase(applyAlignment))
			{
				isApplyAlignment = true;
			}
			String applyProtection = xpp.getAttribute("applyProtection");
			if ("1".equals(applyProtection) || "true".equals(applyProtection))
			{
				isApplyProtection = true;
				protectionEnableStyleNames.add(cellStyle.getStyleName());
			}
			// Counted for every cellXfs xf, even one whose ids were out of range, so names stay
			// equal to positions.
			xfIndex++;
		}
	}


	/**
	 * Runs only inside cellXfs while the current xf allows alignment. The horizontal attribute
	 * feeds three settings: text-align source, paragraph text alignment and repeat content. A
	 * conversion error for vertical or horizontal is recorded as a warning and leaves that value
	 * null.
	 */
	private void parseAlignmentNode()
	{
		if (isCellXfs && isApplyAlignment)
		{
			String wrapText = xpp.getAttribute("wrapText");
			String shrinkToFit = xpp.getAttribute("shrinkToFit");
			String vertical = null;
			try
			{
				vertical = OdsEquivalent.eqlVerticalAlign(xpp.getAttribute("vertical"));
			}
			catch (XLSXException e)
			{
				xlsxException.add(e);
				e.log(logger, Level.WARNING);
			}
			String textAlignSource = OdsEquivalent.eqlTextAlignSource(xpp.getAttribute("horizontal"));

			String textAlign = null;
			try
			{
				textAlign = OdsEquivalent.eqlHorizontalAlign(xpp.getAttribute("horizontal"));
			}
			catch (XLSXException e)
			{
				xlsxException.add(e);
				e.log(logger, Level.WARNING);
			}
			String repeatContent = OdsEquivalent.eqlRepeatContent(xpp.getAttribute("horizontal"));

			cellStyle.setWrapOption(OdsEquivalent.eqlWrapOption(wrapText));
			cellStyle.setShrinkToFit(OdsEquivalent.eqlShrinkToFit(shrinkToFit));
			cellStyle.setVerticalAlign(vertical);
			cellStyle.setTextAlignSource(textAlignSource);
			cellStyle.setRepeatContent(repeatContent);
			cellStyle.getParagraphStyle().setTextAlign(textAlign);
		}
	}

	/**
	 * Clears the per-xf flags so the next xf's children do not inherit this one's alignment or
	 * protection choice.
	 */
	private void parseXfEndNode()
	{
		if (isCellXfs)
		{
			if (isApplyAlignment)
			{
				isApplyAlignment = false;
			}
			if(isApplyProtection)
			{
				isApplyProtection = false;
			}
		}
	}

	private void parseCellXfsEndNode()
	{
		isCellXfs = false;
	}

    /**
     * Returns null for a null id. An id already in patternOfNumFmtId, from a numFmt element or an
     * earlier call, is reused; otherwise the built-in format code for the id is parsed with the
     * locale and cached. For example, the first xf with an undeclared numFmtId "14" builds and
     * caches a pattern, and later xfs with "14" reuse it.
     */
    private Pattern getPatternForDefaultNumFmtId(String defaultNumFmtId)
            throws XLSXException
    {
        Pattern ret = null;
        if (defaultNumFmtId == null)
        {
            return ret;
        }

        if (patternOfNumFmtId.containsKey(defaultNumFmtId))
        {
            ret = patternOfNumFmtId.get(defaultNumFmtId);
        }
        else
        {
            String fmtCode = XLSXMLDefaults.defaultFormatCode(defaultNumFmtId);

            ret = NumFmtElementParser.getPatternFromNumFmt(fmtCode, locale);
            patternOfNumFmtId.put(defaultNumFmtId, ret);
        }

        return ret;
    }

	/**
	 * Any locked value other than "0", or none at all, leaves the style in the set.
	 */
	private void parseProtectionNode()
	{
		String locked = xpp.getAttribute("locked");
		if (isCellXfs && isApplyProtection && "0".equals(locked))
		{
			protectionEnableStyleNames.remove(cellStyle.getStyleName());
		}
	}

	/**
	 * Returns the internal list, not a copy; the getters below do the same with their collections.
	 */
	List<CellStyle> getCellStyles()
	{
		return cellStyles;
	}

	Map<String, Pattern> getPatternOfStyleName()
	{
		return patternOfStyleName;
	}

	Set<String> getStyleNamesWithApostrophe()
	{
		return styleNameWithApostrophe;
	}

	Set<String> getProtectionEnableStyleNames()
	{
		return protectionEnableStyleNames;
	}

	@Override
	public void afterParse()
	{

	}

	@Override
	public void beforeParse()
			throws XLSXException
	{

	}
}
