/*
 * Converts spreadsheet XML conditional-formatting markup into model objects: condition strings
 * with style names, color scales, icon sets, and cell styles from inline dxf elements. parseNode
 * sends each start and end tag to a handler, and the handlers fill shared per-rule fields: range,
 * rule type, operator, text, priority, the two formulas and the style name. When a cfRule ends,
 * those fields become a condition entry in mapStyleHelper. colorScale and iconSet gather their
 * cfvo entries into conditionalFormatEntrys, and color elements fill the color slots in order; at
 * their end tags these become ColorScale or IconSet objects paired with the priority. Failures are
 * added to the shared exception list and logged rather than thrown, so parsing continues, and
 * callers read the results through the getters.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.ColorScale;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

/**
 * One instance can see several cfRule elements: the per-rule fields are overwritten by each rule,
 * while the result lists keep growing.
 */
class ConditionalFormattingElementParser extends XMLElementParser implements XMLParser {

    private String sqref;
    private String cfType;
    private String cfOperator;
    private String cfTimePeriod;
    private String cfText;
    private String priority;
    private String formula_one;
    private String formula_two;
    /**
     * Color scheme handed to the dxf and color sub-parsers so they can resolve colors.
     */
    private List<String> clrScheme = null;
    private CellStyle cellStyle = null;
    private String styleName = null;
    /**
     * Four slots per cfvo: type, value, color (filled later by a color element), and the gte flag,
     * which defaults to "1".
     */
    private String[] conditionalFormatEntry = null;
    /**
     * Entries of the current colorScale or iconSet; a new list is created at each of their start
     * tags.
     */
    private List<String[]> conditionalFormatEntrys;
    /**
     * Slot in conditionalFormatEntrys that the next color element writes to.
     */
    private int colorIndex = 0;

    /**
     * Each item is {ColorScale, priority string}.
     */
    private final List<Object[]> colorScales = new ArrayList<>();
    /**
     * Each item is {IconSet, priority string, Boolean hide-value flag}.
     */
    private final List<Object[]> iconSets = new ArrayList<>();
    /**
     * One {condition, style name or null, priority} triple per cfRule whose type maps to a
     * condition.
     */
    private final List<String[]> mapStyleHelper = new ArrayList<>();
    private final List<CellStyle> cellStyles = new ArrayList<>();
    /**
     * Number formats from inline dxf elements, keyed by slot 0 of the dxf parser's number-format
     * map.
     */
    private final Map<String, Pattern> patterns = new HashMap<>();

    private final Locale locale;
    private final List<String> indexedColors;

    ConditionalFormattingElementParser(XMLPullParserWrapper xpp, List<String> colorScheme, Locale locale, List<XLSXException> allExceptions, List<String> indexedColors) {
        super(xpp, allExceptions);
        this.locale = locale;
        this.clrScheme = colorScheme;
        this.indexedColors = indexedColors;
    }

    @Override
    public void parseNode(String name) throws XLSXException {
        int eventType = xpp.getEventType();
        switch (eventType) {
            case 2: { // start tag
                switch (name) {
                    case "conditionalFormatting": {
                        parseConditionalFormattingNode();
                        break;
                    }
                    case "cfRule": {
                        parsCfRuleNode();
                        break;
                    }
                    case "formula": {
                        parseFormulaNode();
                        break;
                    }
                    case "xm:sqref": {
                        parseXmSqrfNode();
                        break;
                    }
                    case "xm:f": {
                        parseFormulaNode();
                        break;
                    }
                    case "dataBar": {
                        parseDataBarNode();
                        break;
                    }
                    case "iconSet": {
                        parseIconSetNode();
                        break;
                    }
                    case "colorScale": {
                        parseColorScaleNode();
                        break;
                    }
                    case "cfvo": {
                        parseCfvoNode();
                        break;
                    }
                    case "color": {
                        parseColorNode();
                        break;
                    }
                    case "dxf": {
                        parsDxfNode();
                        break;
                    }
                    case "extLst": {
                        parseExtLstNode();
                        break;
                    }
                }
                break;
            }

            case 3: { // end tag
                switch (name) {
                    case "conditionalFormatting": {
                        parseConditionalFormattingEndNode();
                        break;
                    }
                    case "cfRule": {
                        parseCfRuleEndNode();
                        break;
                    }
                    case "colorScale": {
                        parseColorScaleEndNode();
                        break;
                    }
                    case "color": {
                        parseColorEndNode();
                        break;
                    }
                    case "cfvo": {
                        parseCfvoEndNode();
                        break;
                    }
                    case "iconSet": {
                        parseIconSetEndNode();
                        break;
                    }
                    case "dxf": {
                        parsDxfEndNode();
                        break;
                    }
                }
                break;
            }
        }
    }

    private void parseConditionalFormattingNode() {
        sqref = xpp.getAttribute("sqref");
    }

    private void parsCfRuleNode() {
        // The formulas are reset so that the first formula element of this rule lands in
        // formula_one.
        formula_one = null;
        formula_two = null;
        String dxfId = xpp.getAttribute("dxfId");
        String type = xpp.getAttribute("type");
        cfType = type;
        cfOperator = xpp.getAttribute("operator");
        cfTimePeriod = xpp.getAttribute("timePeriod");
        cfText = xpp.getAttribute("text");
        priority = xpp.getAttribute("priority");
        // With no dxfId, styleName is cleared so the rule does not take the previous rule's style;
        // an inline dxf may still set it.
        if (dxfId != null) {
            styleName = XLSXConstants.CELLSTYLE_DXF_PREFIX.concat(dxfId);
        } else {
            styleName = null;
        }
    }

    /**
     * The first formula of a rule fills formula_one and every later one overwrites formula_two;
     * for example, a between rule with formulas 10 and 20 gives formula_one "10" and formula_two
     * "20".
     */
    private void parseFormulaNode() throws XLSXException {
        String formula = XLSXParserUtility.convertXlsxFormulaToZS(xpp.getTextInsideElement());
        if (formula_one == null) {
            formula_one = formula;
        } else {
            formula_two = formula;
        }
    }

    /**
     * The element text replaces any sqref taken earlier from the conditionalFormatting attribute.
     */
    private void parseXmSqrfNode() throws XLSXException {
        sqref = xpp.getTextInsideElement();
    }

    private void parsDxfNode() {
        // The dxf subtree is consumed by its own sub-parser; its failures go to the shared list,
        // and the style is still read afterwards.
        DxfElementParser dxf = new DxfElementParser(xpp, clrScheme, locale, xlsxException, indexedColors);
        XMLParserAgent mapplug = new XMLParserAgent(xpp, dxf);
        mapplug.addNameSpaceToDiscard("x:");
        mapplug.addNameSpaceToDiscard("x14:");
        try {
            mapplug.parseNodeTree(true);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.log(logger, Level.SEVERE);
        }

        cellStyle = dxf.getCellStyle();
        // The running counter gives each inline dxf a distinct name, such as the X14 prefix plus
        // "0" for the first. It also replaces any dxfId-based styleName for the current rule.
        styleName = XLSXConstants.CELLSTYLE_X14DXF_PREFIX.concat(String.valueOf(x14DxfCount));
        cellStyle.setStyleName(styleName);
        cellStyles.add(cellStyle);

        Object[] map = dxf.getNumFmtMap();
        // Slot 0 holds the format key and slot 1 the Pattern; the pair is stored only when a key
        // is present.
        if (map[0] != null) {
            patterns.put((String) map[0], (Pattern) map[1]);
        }
        ++x14DxfCount;
        parsDxfEndNode();
    }

    /**
     * Turns the current rule's fields into a condition string and records it with the style name
     * and priority. An unrecognized type is logged and the rule is dropped.
     */
    private void setCondition() {
        XLSXMLDefaults.CFRuleType type;
        try {
            type = XLSXMLDefaults.getCFRuleTypeOfString(cfType);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
            e.log(logger, Level.SEVERE);
            return;
        }
        // Color scales and icon sets produce their output at their own end tags, not here.
        if (XLSXMLDefaults.CFRuleType.COLORSCALE.equals(type) || XLSXMLDefaults.CFRuleType.ICONSET.equals(type)) {
            return;
        }
        String condition = null;
        if (XLSXMLDefaults.CFRuleType.CELLIS.equals(type)) {
            condition = getConditionalCellIsOperator(cfOperator);
            if (condition != null) {
                // The lower-case check matches both between and notBetween, which take two
                // arguments: formulas 1 and 5 give the mapped operator plus "(1,5)". Other
                // operators append formula_one directly, so greaterThan with 10 gives the operator
                // followed by "10".
                if (cfOperator.toLowerCase().contains("between")) {
                    condition = condition + "(" + formula_one + "," + formula_two + ")";
                } else {
                    condition = condition + formula_one;
                }
            }
        } else if (XLSXMLDefaults.CFRuleType.TIMEPERIOD.equals(type)) {
            try {
                // On failure a warning is logged and condition stays null, so this rule adds no
                // entry.
                condition = OdsEquivalent.eqlConditionalTimePeriodOperator(cfTimePeriod);
            } catch (XLSXException e) {
                xlsxException.add(e);
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
                e.log(logger, Level.WARNING);
            }
        } else if (XLSXMLDefaults.CFRuleType.CONTAINSTEXT.equals(type) || XLSXMLDefaults.CFRuleType.NOTCONTAINSTEXT.equals(type)
                || XLSXMLDefaults.CFRuleType.BEGINSWITH.equals(type) || XLSXMLDefaults.CFRuleType.ENDSWITH.equals(type)) {
            condition = getConditionalCellIsOperator(cfOperator);
            if (condition != null) {
                // Text rules use the text attribute as their argument, not a formula.
                condition = condition + "(" + cfText + ")";
            }
        } else if (XLSXMLDefaults.CFRuleType.CONTAINSERRORS.equals(type) || XLSXMLDefaults.CFRuleType.NOTCONTAINSERRORS.equals(type)) {
            // Error rules map from the type itself and take no argument.
            condition = getConditionalCellIsOperator(cfType);
        } else if (XLSXMLDefaults.CFRuleType.CONTAINSBLANKS.equals(type) || XLSXMLDefaults.CFRuleType.NOTCONTAINSBLANKS.equals(type) || XLSXMLDefaults.CFRuleType.EXPRESSION.equals(type)) {
            // Blank and expression rules map from the type and wrap formula_one as their single
            // argument.
            condition = getConditionalCellIsOperator(cfType);
            if (condition != null) {
                condition = condition + "(" + formula_one + ")";
            }
        } else if (XLSXMLDefaults.CFRuleType.DUPLICATEVALUES.equals(type)) {
            condition = "ISDUPLICATE()";
        } else if (XLSXMLDefaults.CFRuleType.UNIQUEVALUES.equals(type)) {
            condition = "ISUNIQUE()";
        }
        // Rule types with no branch above, and rules whose mapping failed, add nothing.
        if (condition != null) {
            mapStyleHelper.add(new String[]{condition, styleName, priority});
        }
    }

    /**
     * Returns null after recording and logging a failed lookup, which makes callers skip the rule.
     */
    private String getConditionalCellIsOperator(String operator) {
        try {
            return OdsEquivalent.eqlConditionalCellIsOperator(operator);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TYPE, cfType));
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
            e.log(logger, Level.WARNING);
            return null;
        }

    }

    private void parseCfRuleEndNode() {
        setCondition();
    }

    private void parseColorScaleNode() {
        // A fresh list for each color scale keeps its entries apart from earlier scales and icon
        // sets.
        conditionalFormatEntrys = new ArrayList<>();
        colorIndex = 0;
    }

    private void parseCfvoNode() {
        conditionalFormatEntry = new String[4];
        String type = xpp.getAttribute("type");
        String val = xpp.getAttribute("val");
        String gte = xpp.getAttribute("gte");
        // A missing gte is stored as "1", which the icon-set end handler turns into "gteq".
        String gteval = gte == null ? "1" : gte;
        conditionalFormatEntry[0] = type;
        conditionalFormatEntry[1] = val;
        conditionalFormatEntry[3] = gteval;
    }

    private void parseColorNode() {
        ColorElementParser cep = new ColorElementParser(xpp, xlsxException);
        XMLParserAgent colorPlug = new XMLParserAgent(xpp, cep);
        colorPlug.addNameSpaceToDiscard("x:");
        colorPlug.addNameSpaceToDiscard("x14:");
        try {
            colorPlug.parseNodeTree(true);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.log(logger, Level.SEVERE);
        }
        XLSXColorBean cb = cep.getXLSXColorBean();
        String clr = ColorElementParser.rgbColor(cb, clrScheme, indexedColors);
        // colorIndex pairs the colors with earlier cfvo entries by position: three cfvo elements
        // followed by three color elements fill entries 0, 1 and 2. This needs entry colorIndex to
        // exist already.
        conditionalFormatEntrys.get(colorIndex)[2] = clr;
        // colorIndex is advanced here so the next color element targets the next entry.
        parseColorEndNode();
    }

    private void parseCfvoEndNode() {
        // The entry is added when the cfvo closes, so color elements that follow the cfvo elements
        // find their slot.
        conditionalFormatEntrys.add(conditionalFormatEntry);
        // A cfvo with no val attribute takes the formula read inside it. Clearing both formulas
        // afterwards stops the next cfvo from inheriting it.
        if (formula_one != null && conditionalFormatEntry != null && conditionalFormatEntry[1] == null) {
            conditionalFormatEntry[1] = formula_one;
        }
        formula_one = null;
        formula_two = null;
    }

    private void parseColorEndNode() {
        ++colorIndex;
    }

    private void parseColorScaleEndNode() {
        List<ConditionalFormatEntry> cs = new ArrayList<>();
        Iterator<String[]> itr = conditionalFormatEntrys.iterator();
        while (itr.hasNext()) {
            String[] ces = itr.next();
            String type = ces[0];
            String value = ces[1];
            String color = ces[2];

            ConditionalFormatEntry.Entry_Type entryType = null;
            try {
                // If the type lookup fails, a warning is logged and the entry is still added with
                // a null type.
                entryType = OdsEquivalent.eqlColorScaleEntryType(type);
            } catch (XLSXException e) {
                xlsxException.add(e);
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TYPE, cfType));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
                e.log(logger, Level.WARNING);
            }
            cs.add(new ConditionalFormatEntry(entryType, value, color));
        }

        // The scale is paired with the priority of the enclosing cfRule.
        getColorScales().add(new Object[]{new ColorScale(cs), priority});
    }

    private void parseIconSetNode() {
        conditionalFormatEntrys = new ArrayList<>();
        colorIndex = 0;
        // A missing name is replaced with a default when the icon set ends.
        iconSetName = xpp.getAttribute("iconSet");     //No I18N
        String reverse = xpp.getAttribute("reverse");
        // Only "1" reverses the icon order; any other value, or no attribute, leaves it normal.
        if (reverse != null && reverse.equals("1")) {
            isReverseIconSet = true;
        } else {
            isReverseIconSet = false;
        }

        String showValue = xpp.getAttribute("showValue");
        // Only "0" hides the cell values; a missing attribute shows them.
        if (showValue != null && showValue.equals("0")) {
            isHideIconSetValue = true;
        } else {
            isHideIconSetValue = false;
        }
    }

    private void parseExtLstNode() throws XLSXException {
        xpp.escapeNode();
    }

    /**
     * Maps icon-set names to other names through a fixed table. For custom and box or rating sets,
     * the choice depends on the entry count: "5Rating" with 4 entries becomes "4Arrows", and with
     * 2 or 3 entries it becomes "3Arrows".
     */
    private String replaceUnSupportedIconSetName(String iconName, int noOfConditionalFormatEntries) {
        logger.log(Level.FINE, "~~icon-name-before :" + iconName + " , size :" + noOfConditionalFormatEntries);
        switch (iconName) {
            case "2Likes":
            case "2Love":
            case "3HeartRating":
            case "3Indicators": {
                return "3Arrows";
            }
            case "3Smileys": {
                return "3Smilies";
            }
            case "5Smileys":
            case "5TrafficLights":
            case "5Weather": {
                return "5Arrows";
            }
            case "3TrafficLights": {
                return "3TrafficLights1";
            }
            case "3Symbols2": {
                return "3Symbols";
            }
            case "custom":
            case "5Boxes":
            case "5Rating":
            case "5Ratings":
            case "5BOXES": {
                switch (noOfConditionalFormatEntries) {
                    case 2:
                    case 3: {
                        return "3Arrows";
                    }
                    case 4: {
                        return "4Arrows";
                    }
                    case 5: {
                        return "5Arrows";
                    }
                }
                // Any other entry count falls through, and the name is returned unchanged.
                break;
            }
        }
        logger.log(Level.FINE, "~~icon-name-after :" + iconName + " , size :" + noOfConditionalFormatEntries);
        return iconName;
    }

    private void parseIconSetEndNode() {
        // With no iconSet attribute, the default name is used and the renaming is skipped.
        if (iconSetName == null) {
            iconSetName = "3TrafficLights1";    //No i18n
        } else {
            iconSetName = replaceUnSupportedIconSetName(iconSetName, conditionalFormatEntrys.size());
        }
        List<ConditionalFormatEntry> cs = new ArrayList<>();
        Iterator<String[]> itr = conditionalFormatEntrys.iterator();
        int count = 0;
        while (itr.hasNext()) {
            String[] ces = itr.next();
            String type = ces[0];
            String value = ces[1];
            String gte = ces[3];
            // Only gte "0" gives a strict "gt" comparison; anything else, including the default
            // "1", gives "gteq".
            String operator = "0".equals(gte) ? "gt" : "gteq";    //No I18N

            ConditionalFormatEntry.Entry_Type entryType = null;
            try {
                entryType = OdsEquivalent.eqlColorScaleEntryType(type);
            } catch (XLSXException e) {
                xlsxException.add(e);
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TYPE, cfType));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
                e.log(logger, Level.WARNING);
            }
            // count numbers the entries in document order, starting at 0.
            cs.add(new ConditionalFormatEntry(entryType, value, iconSetName, count++, operator));
        }
        // The result is stored with the priority and the hide-value flag from the start tag.
        getIconSets().add(new Object[]{new IconSet(iconSetName, cs, false, isReverseIconSet), priority, isHideIconSetValue});
    }

    private void parsDxfEndNode() {
    }

    private void parseConditionalFormattingEndNode() {
    }

    @Override
    public void beforeParse() throws XLSXException {
    }

    @Override
    public void afterParse() {
    }

    String getSqref() {
        return sqref;
    }

    List<Object[]> getColorScales() {
        return colorScales;
    }

    List<Object[]> getIconSets() {
        return iconSets;
    }

    List<String[]> getMapStyleHelper() {
        return mapStyleHelper;
    }

    List<CellStyle> getCellStyles() {
        return cellStyles;
    }

    public Map<String, Pattern> getPatterns() {
        return patterns;
    }
    /**
     * Starts at 0 and is increased for each inline dxf; cfRule never resets it, so names stay
     * unique across rules.
     */
    private int x14DxfCount;
    private boolean isReverseIconSet = false;
    private String iconSetName;
    private boolean isHideIconSetValue = false;

    /**
     * Data bars are not converted: a not-supported, feature-lost exception is recorded with the
     * rule's context, and the element is passed over.
     */
    private void parseDataBarNode() throws XLSXException {
        XLSXException databar = new XLSXException();
        xlsxException.add(databar);
        databar.setFeature(XLSXException.FEATURE.DATA_BAR);
        databar.setIsFeatureLost(true);
        databar.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        databar.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
        databar.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
        databar.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
        databar.log(logger, Level.WARNING);
        xpp.escapeNode();
    }
}
