/*
 * Turns spreadsheet model objects into the small JSON objects and property maps that the sheet
 * client reads, and serves locale lookups. getFilterDetails wraps the JSON from
 * getFilterRangeJSON. extractCellFormatInfo sorts a cell's value pattern into a map keyed by
 * FormatProps, and hands conditional currency and float patterns to
 * isOfPreDefinedConditionalPatternNew to find their negative-number layout. getSupportedLocales
 * and getSupportedLocale share the list in Constants.localeInfo, which loadSupportedLocales fills
 * from a text file the first time it is needed. regionalFormats and getTabType are plain lookups
 * that use no shared state.
 */
package com.zoho.sheet.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.TabInfo;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZFractionFormat;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.Pattern.RegionalType;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.Constants;
import com.adventnet.zoho.websheet.model.util.DateFormatUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Every member is static, and the class keeps no per-instance state; its only fields are the
 * logger, the resource map and the app-server resource list.
 */
public class ClientUtils{
    
    /**
     * loadSupportedLocales uses this logger to record encoding, missing-file and read failures at
     * INFO level instead of throwing them.
     */
    public static Logger logger = Logger.getLogger(ClientUtils.class.getName());
    
    /**
     * Always returns an object, even when the sheet has no filter: an empty object takes the place
     * of the null from getFilterRangeJSON, and "hf" then records false. With no filter the result
     * holds only "a", "DU", "hf" false and "sn".
     */
    public static JSONObject getFilterDetails(Sheet sheet){
        JSONObject filterRangeInfo = ClientUtils.getFilterRangeJSON(sheet);
        boolean hasFilter = true;
        if(filterRangeInfo == null){
            hasFilter = false;
            filterRangeInfo = new JSONObject();
        }
        // These keys are written after the filter JSON is built, so "sn" here replaces the name
        // that getFilterRangeJSON read from the range's own sheet with the name of the sheet
        // passed in.
        filterRangeInfo.put("a", 265);
        filterRangeInfo.put("DU", true);
        filterRangeInfo.put("hf", hasFilter);
        filterRangeInfo.put("sn", sheet.getName());
        return filterRangeInfo;
    }
    
    /**
     * Returns null when the sheet has no filter range, and getFilterDetails relies on that to set
     * "hf". Otherwise the result holds "sn", a nested "range" object with the start and end row
     * and column indices, and "fc".
     */
    public static JSONObject getFilterRangeJSON(Sheet sheet){
        JSONObject ret = null;
        FilterRange range = sheet.getFilterRange();
        if(range != null){
            Range rangeObj = range.getRange();
            ret = new JSONObject();
            JSONObject rangeJson = new JSONObject();

            rangeJson.put("sr",rangeObj.getStartRowIndex());

            rangeJson.put("sc",rangeObj.getStartColIndex());
            rangeJson.put("er",rangeObj.getEndRowIndex());
            rangeJson.put("ec",rangeObj.getEndColIndex());

            ret.put("sn",rangeObj.getSheet().getName());
            ret.put("range", rangeJson);

            // "fc" holds whatever ActionUtil reports as the columns of this filter range that have
            // criteria applied.
            ret.put("fc", ActionUtil.getFilterCriteriaAppliedCols(range));

        }
        return ret;
    }
    
    
    
    /**
     * Keys of the map that extractCellFormatInfo returns. Only FORMATTYPE, FORMATSTRING and
     * ISCUSTOM are present on every path; the other keys are added only by the branches that
     * recognise a pattern shape.
     */
    public static enum FormatProps
    {
    	FORMATTYPE,
		FORMATSTRING,
		LANGUAGE,
    	COUNTRY,
    	DATEFORMAT,
    	TIMEFORMAT,
    	ISCUSTOM,
    	DECIMALS,
    	LEADINGZEROES,
    	ISGROUPINGUSED,
    	REGIONALTYPE,
    	SYMBOL,
    	NEGATIVEFORMAT,
    	FRACTIONDIGITS,
        REPEATINDEX,
        REPEATLOCATION,
        REPEATCHAR,
    }
    
    /**
     * Has three kinds of result: an empty FORMATTYPE when the cell has no pattern, "UNDEFINED" for
     * an undefined or default float pattern, and otherwise "CUSTOM" with the localized pattern
     * string. In that last case it starts with isCustom true, and only a pattern whose shape
     * matches one of the simple forms below overwrites FORMATTYPE and clears isCustom.
     */
    public static HashMap<FormatProps, Object> extractCellFormatInFo(Workbook workbook, Sheet sheet,int rowIndex, int colIndex) throws Exception{
    	HashMap<FormatProps, Object> cellFormatInfo;
    	ReadOnlyCell curcell = sheet.getReadOnlyCell(rowIndex,colIndex);
    	Pattern cellPattern = null;
    	Cell cell;
    	// The assignment inside the condition means the cell is read only when the read-only
    	// wrapper exists, so an empty position falls through with cellPattern still null.
    	if(curcell != null && (cell = curcell.getCell()) != null) {
    		// value pattern of the cell
    		cellPattern = ((CellImpl)cell).getPattern(2);
    	}
    	
    	// An empty FORMATTYPE marks a cell with no pattern, kept apart from the "UNDEFINED" result
    	// below.
    	if(cellPattern == null){
    		cellFormatInfo = new HashMap<FormatProps, Object>();
    		cellFormatInfo.put(FormatProps.FORMATTYPE, "");
    		cellFormatInfo.put(FormatProps.FORMATSTRING, "");
    		cellFormatInfo.put(FormatProps.ISCUSTOM, false);
    		return cellFormatInfo;
    	}
    	
        Type cellType = cellPattern.getType();


        // A float pattern that Pattern counts as the default is reported the same way as an
        // undefined type, with no format details.
        if(cellType == Type.UNDEFINED || (cellType==Type.FLOAT && Pattern.isDefaultPattern(cellPattern)))
        {
        	cellFormatInfo = new HashMap<FormatProps, Object>();
        	cellFormatInfo.put(FormatProps.FORMATTYPE, "UNDEFINED");
    		cellFormatInfo.put(FormatProps.FORMATSTRING, "");
        	cellFormatInfo.put(FormatProps.ISCUSTOM, false);
        	return cellFormatInfo;
        }
        // The localized string, not the internal pattern, is what the date, time and conditional
        // checks below compare against.
        String cellPatternString = cellPattern.getLocalizedPatternString();
        String typeString = cellType.toString();

        Format cellFormat = cellPattern.getFormatReadOnly();

        Locale cellLocale = cellPattern.getLocale();
        cellFormatInfo = new HashMap<FormatProps, Object>();
        cellFormatInfo.put(FormatProps.FORMATTYPE, "CUSTOM");
        cellFormatInfo.put(FormatProps.FORMATSTRING, cellPatternString);

        boolean isCustom = true;
        // The labelled do/while(false) runs once and gives every case one exit: each "break loop1"
        // jumps to the ISCUSTOM put at the end, keeping whatever isCustom and FORMATTYPE hold at
        // that moment.
        loop1:
        do {
            switch(cellType){
                case FLOAT:
                case PERCENTAGE:
                case SCIENTIFIC:
                case CURRENCY:
                {
                	// Language and country are stored for all four numeric types, even when the
                	// pattern is later judged custom.
                	cellFormatInfo.put(FormatProps.LANGUAGE, cellLocale.getLanguage());
                     cellFormatInfo.put(FormatProps.COUNTRY, cellLocale.getCountry());
                    // Only FLOAT checks the regional type; a regional float is reported as
                    // "REGIONAL" with its regional type string and gets no decimal details.
                    if (cellType == Type.FLOAT) {
                        RegionalType regionalType = cellPattern.getRegionalType();
                        if (!regionalType.equals(RegionalType.NONE)) {
                        	 cellFormatInfo.put(FormatProps.FORMATTYPE, "REGIONAL");
                        	 cellFormatInfo.put(FormatProps.REGIONALTYPE, regionalType.getString());
                        	 isCustom = false;
                        	 break loop1;
                        }
                    }
                    DecimalFormat decimalFormat;
                    // A SpecialFormat wraps a DecimalFormat. Space positions, embedded text or a
                    // display factor above 1 can't be described by the decimals, leading zeros and
                    // grouping fields, so any of them leaves the format custom.
                    if (cellFormat instanceof SpecialFormat) {
                         SpecialFormat sptFormat = ((SpecialFormat) cellFormat);
                         if(sptFormat.getSpaceIndexs() != null && !sptFormat.getSpaceIndexs().isEmpty()){
                             break loop1;
                         }
                         if(sptFormat.getEmbeddedTextMap() != null && !sptFormat.getEmbeddedTextMap().isEmpty()){
                             break loop1;
                         }
                         if(sptFormat.getDisplayFactor() > 1){
                             break loop1;
                         }
                        // For a custom pattern without conditions, any prefix, or any suffix other
                        // than "%", makes it custom. For example, a null prefix with suffix "%"
                        // passes, while suffix " kg" stops here.
                        if (cellPattern.isCustomPattern() && !cellPattern.isConditionalPattern()) {
                            boolean hasprefix = (sptFormat.getPrefix() == null) ? false : true;
                            boolean hassuffix = (sptFormat.getSuffix() == null) ? false : true;
                             if (hasprefix || hassuffix) {
                                String suffix =  sptFormat.getSuffix();
                                if( hasprefix || !suffix.equals("%") ) {
                                break loop1;
                                }
                             }
                        }
                        decimalFormat = sptFormat.getDecimalFormat();
                    } else {
                        // A format that is not a SpecialFormat is cast straight to DecimalFormat
                        // for these numeric types.
                        decimalFormat = (DecimalFormat) cellFormat;
                    }

                    if(decimalFormat == null)
                        break loop1;

                    // For example, the pattern "#,##0.00" gives decimals 2, leading zeroes 1 and
                    // grouping true.
                    int decimals = decimalFormat.getMinimumFractionDigits();
                    int zeroes = decimalFormat.getMinimumIntegerDigits();
                    boolean isGrouping = decimalFormat.isGroupingUsed();
                    
                    cellFormatInfo.put(FormatProps.DECIMALS, decimals);
                    cellFormatInfo.put(FormatProps.LEADINGZEROES, zeroes);
                    cellFormatInfo.put(FormatProps.ISGROUPINGUSED, isGrouping);

                    
                    // Only FLOAT and CURRENCY are tried when the pattern has conditions or a
                    // colour. PERCENTAGE and SCIENTIFIC in that case reach the break after the
                    // switch and stay custom.
                    if (cellPattern.isConditionalPattern() || cellPattern.getColor() != null) {

                        switch(cellType){
                            case FLOAT:
                            case CURRENCY:
                                {
                                    Map<Expression, Pattern> condPatCondMap = cellPattern.getConditionalPatternsMap();
                                    // Only a single conditional sub-pattern is tried; none, or
                                    // more than one, makes the format custom.
                                    if(condPatCondMap.size() != 1){
                                        break loop1;
                                    }
                                    // The single sub-pattern must have the main pattern's type and
                                    // the same decimals, leading zeros and grouping; any
                                    // difference leaves the format custom.
                                    Pattern condPattern1 = condPatCondMap.values().iterator().next();
                                    Format  condFormat1 = condPattern1.getFormatReadOnly();
                                    if(cellType != condPattern1.getType()) {
                                        break loop1;
                                    }
                                    DecimalFormat condDecimalFormat1;
                                    if (condFormat1 instanceof SpecialFormat) {
                                        SpecialFormat sptFormat = ((SpecialFormat) condFormat1);
                                        if(sptFormat.getSpaceIndexs() != null && !sptFormat.getSpaceIndexs().isEmpty()){
                                            break loop1;
                                        }
                                        if(sptFormat.getEmbeddedTextMap() != null && !sptFormat.getEmbeddedTextMap().isEmpty()){
                                            break loop1;
                                        }
                                        condDecimalFormat1 = sptFormat.getDecimalFormat();
                                    } else {
                                        condDecimalFormat1 = (DecimalFormat) condFormat1;
                                    }
                                    if(condDecimalFormat1 == null)
                                        break loop1;
                                    int condDecimals = condDecimalFormat1.getMinimumFractionDigits();
                                    int condZeroes = condDecimalFormat1.getMinimumIntegerDigits();
                                    boolean condIsGrouping = condDecimalFormat1.isGroupingUsed();
                                    if(condDecimals != decimals || condZeroes != zeroes || isGrouping != condIsGrouping) {
                                        break loop1;
                                    }
                                    // The final choice rests on a string match of the pattern
                                    // against the five known negative-number layouts, which also
                                    // sets FORMATTYPE and NEGATIVEFORMAT when a match is found.
                                    isCustom = !(ClientUtils.isOfPreDefinedConditionalPatternNew(cellPatternString,cellType,cellFormat,cellFormatInfo,cellPattern.isCustomPattern()));
                                    break loop1;
                                }
                        }
                        break loop1;
                    } else {
                        // Patterns without conditions: percentage and scientific are accepted only
                        // without grouping and with exactly one minimum integer digit, and a plain
                        // float is always accepted. CURRENCY has no case here, so it reaches the
                        // break after the switch and stays custom.
                        switch(cellType){
                            case PERCENTAGE:
                                {
                                    // Unlike the earlier check, which allowed an empty
                                    // embedded-text map, this one requires the map to be null.
                                    if (isGrouping || zeroes != 1 || ((SpecialFormat) cellFormat).getEmbeddedTextMap() != null) {
                                        break loop1;
                                    } else {
                                    	 cellFormatInfo.put(FormatProps.FORMATTYPE, typeString);
                                        isCustom = false;
                                    }
                                    break loop1;
                                }
                            case SCIENTIFIC:
                                {
                                    if(isGrouping || zeroes != 1) {
                                        break loop1;
                                    } else {
                                    	 cellFormatInfo.put(FormatProps.FORMATTYPE, typeString);
                                        isCustom = false;
                                    }
                                    break loop1;
                                }
                            case FLOAT:
                                {
                                	 cellFormatInfo.put(FormatProps.FORMATTYPE, typeString);
                                    isCustom = false;
                                    break loop1;
                                }
                        }
                        break loop1;
                    }
                }
                // Date and time patterns with conditions stay custom. The lists of known formats
                // come from the workbook's function locale, not from the pattern's own locale.
                case DATE:
                case TIME:
                case DATETIME:
                {
                    if(cellPattern.isConditionalPattern()) {
                        break loop1;
                    }
                    Locale currentLocale = workbook.getFunctionLocale();
                    JSONArray dateJSON = DateFormatUtil.getDateFormats(currentLocale);
                    JSONArray timeJSON = DateFormatUtil.getTimeFormats(currentLocale);
                    List<String> dateFormats = JSONArray.toList(dateJSON);
                    List<String> timeFormats = JSONArray.toList(timeJSON);
                    List<String> durationFormats = DateFormatUtil.getDurationFormats();
                    // Durations are checked first, so a TIME pattern found in both the duration
                    // and time lists is reported as "DURATION".
                    if(cellType ==  Type.TIME && durationFormats.contains(cellPatternString)){
                    	cellFormatInfo.put(FormatProps.FORMATTYPE, "DURATION");
                    	isCustom = false;
                    }
                    else if( (cellType ==  Type.DATE && dateFormats.contains(cellPatternString)) || (cellType ==  Type.TIME && timeFormats.contains(cellPatternString)) )
                    {
                    	 cellFormatInfo.put(FormatProps.FORMATTYPE, typeString);
                    	 isCustom = false;
                    }
                    else if(cellType ==  Type.DATETIME)
                    {
                        String ddt[] = new String[6];
                        ddt[0] = "z h";
                        ddt[1] = "ah";
                        ddt[2] = "a h";
                        ddt[3] = "'kl";
                        ddt[4] = "h";
                        ddt[5] = "H";

                        String date = "";
                        String time = "";
                        String ddtzoho = "";
                        for(int i=0 ; i < 6 ; i++){
                            if(cellPatternString.contains(ddt[i])){
                                ddtzoho = ddt[i];
                                date = cellPatternString.substring(0,cellPatternString.indexOf(ddtzoho)-1);
                                time = cellPatternString.substring(cellPatternString.indexOf(ddtzoho));
                                break;
                            }
                        }
                        // Trimming removes any spaces left around the split point, so the parts
                        // can be compared with the listed formats.
                        date = date.trim();
                        time = time.trim();
                        // Both halves must be known formats; only then are the separate DATEFORMAT
                        // and TIMEFORMAT values recorded.
                        if(dateFormats.contains(date) && timeFormats.contains(time))
                        {
                        	cellFormatInfo.put(FormatProps.FORMATTYPE, typeString);
                        	cellFormatInfo.put(FormatProps.DATEFORMAT, date);
                        	cellFormatInfo.put(FormatProps.TIMEFORMAT, time);
                        	isCustom = false;
                        }
                    }
                    break loop1;
                }
                // Fractions without conditions are accepted when the largest denominator has at
                // most 3 digits, and FRACTIONDIGITS records that digit count; 4 or more digits
                // stay custom.
                case FRACTION:
                {
                    if(cellPattern.isConditionalPattern()) {
                        break loop1;
                    }
                    ZFractionFormat frmt = (ZFractionFormat) cellFormat;
                    int denomdigits = frmt.getMaxDenomDigits();
                    if(denomdigits > 3) {
                        break loop1;
                    }
                    else{
                    	cellFormatInfo.put(FormatProps.FORMATTYPE, typeString);
                    	cellFormatInfo.put(FormatProps.FRACTIONDIGITS, frmt.getMaxDenomDigits());
                    	isCustom = false;
                    }
                    break loop1;
                }
                // Text patterns count as plain "STRING" only when they are not custom patterns.
                case STRING:{
                    if(cellPattern.isCustomPattern()) {
                        break loop1;
                    }
                    cellFormatInfo.put(FormatProps.FORMATTYPE, cellType.toString());
                    isCustom = false;
                    break loop1;
                }
                // Boolean and any other types keep FORMATTYPE "CUSTOM" with isCustom true.
                default:
                    break loop1;
            }
        } while(false);
        
        // ISCUSTOM is written after the loop so that every path out of it records the flag.
        cellFormatInfo.put(FormatProps.ISCUSTOM, isCustom);
        return cellFormatInfo;
    }

    /**
     * Takes the positive section of the format's localized DecimalFormat pattern, strips the
     * currency symbol and quotes from the cell pattern, then checks it against five layouts of the
     * form "[>=0]pos;negative". The first match records NEGATIVEFORMAT 0 to 4 and returns true.
     * For example, with pos "#,##0.00" and cell pattern "[>=0]#,##0.00;[RED]-#,##0.00", the result
     * is NEGATIVEFORMAT 2.
     */
    private static boolean isOfPreDefinedConditionalPatternNew(String cellPatternString,Cell.Type cellType,Format cellFormat,HashMap<FormatProps, Object> cellFormatInfo,boolean isCustomPattern){
        String typeString = cellType.toString();
        SpecialFormat sptformat = null;
        DecimalFormat frmt = null;
        if(cellFormat instanceof SpecialFormat){
            sptformat = (SpecialFormat) cellFormat;
            frmt = sptformat.getDecimalFormat();
        }
        else{
            frmt = (DecimalFormat) cellFormat;
        }
        
        // The localized pattern is expected to contain ";", and only the text before the first one
        // is kept as the positive layout.
        String patternstring = frmt.toLocalizedPattern();
        String pos_patternstring = patternstring.substring(0, patternstring.indexOf(";"));

        // For currency, SYMBOL records the currency locale as language(country), for example
        // "en(US)". The locale's symbol is then removed from the cell pattern so that only the
        // number layout is compared, and spaces are also removed when the pattern is not a custom
        // one.
        if (cellType == Type.CURRENCY) {
            Locale locale = sptformat.getCurrencyLocale();
            String localestr = locale.getLanguage() + "(" + locale.getCountry() + ")";
            cellFormatInfo.put(FormatProps.SYMBOL, localestr);
            String symbol = LocaleUtil.getCurrencySymbol(locale);
            cellPatternString = cellPatternString.replace(symbol, "");
            if(!isCustomPattern){
                cellPatternString=cellPatternString.replaceAll(" ", "");
            }
        }

        // Quote characters are removed, so quoted literal text compares as plain text against the
        // built layouts.
        if(cellPatternString.contains("\"")){
            cellPatternString=cellPatternString.replaceAll("\"", "");
        }
        
        // The negative layouts map to codes as follows: 0 is a leading minus, 1 is red, 2 is red
        // with a minus, 3 is parentheses and 4 is red parentheses.
        if(cellPatternString.equals("[>=0]"+pos_patternstring+";-"+pos_patternstring)){
        	cellFormatInfo.put(FormatProps.FORMATTYPE, typeString);
        	cellFormatInfo.put(FormatProps.NEGATIVEFORMAT, 0);
            return true;
        }
        else if(cellPatternString.equals("[>=0]"+pos_patternstring+";[RED]"+pos_patternstring)){
        	cellFormatInfo.put(FormatProps.FORMATTYPE, typeString);
        	cellFormatInfo.put(FormatProps.NEGATIVEFORMAT, 1);
            return true;
        }
        else if(cellPatternString.equals("[>=0]"+pos_patternstring+";[RED]-"+pos_patternstring)){
        	cellFormatInfo.put(FormatProps.FORMATTYPE, typeString);
        	cellFormatInfo.put(FormatProps.NEGATIVEFORMAT, 2);
            return true;
        }
        else if(cellPatternString.equals("[>=0]"+pos_patternstring+";("+pos_patternstring+")")){
        	cellFormatInfo.put(FormatProps.FORMATTYPE, typeString);
        	cellFormatInfo.put(FormatProps.NEGATIVEFORMAT, 3);
            return true;
        }
        else if(cellPatternString.equals("[>=0]"+pos_patternstring+";[RED]("+pos_patternstring+")")){
        	cellFormatInfo.put(FormatProps.FORMATTYPE, typeString);
        	cellFormatInfo.put(FormatProps.NEGATIVEFORMAT, 4);
            return true;
        }
        // When no layout matches, FORMATTYPE keeps the caller's "CUSTOM", and the caller marks the
        // format custom.
        return false;        
    }
    
    /**
     * The kinds of client resource that serve as keys for the resource map and for
     * APPSERVER_RESOURCES_LIST.
     */
    public static enum ResourceType 
    {
    	JS,
    	UNCOMPRESSED_JS,
    	DOCS_JS,
    	COMPONENT_JS,
    	FRAMEWORK_JS,
    	WMS_JS,
    	FEATURE_COMPONENTS_JS,
    	FEATURE_COMPONENTS_CSS,
    	APPSHEET_FEATURE_COMPONENTS_JS,
    	APPSHEET_FEATURE_COMPONENTS_CSS,
    	CSS, 
    	COMMON_CSS,
    	DOCS_CSS,
    	WMS_CSS,
    	IMAGE,
    	COMMON_IMAGE,
    	MENUTAB_HTML,
        MENUTAB_HTML_NEW,
        I18N_JS,
        APPSHEET_I18N_JS,
        APPSHEET_JS,
        APPSHEET_CSS,
        APPSHEET_HTML,
        APPSHEET,
        APPSHEET_JSON,
    	APPSHEET_INCLUDES,
    	SHEET,
    	LISTINGPAGE_JS,
    	LISTINGPAGE_CSS,
        DELUGE,
        SECURITY_JS,
    }
    
    /**
     * An EnumMap keyed by ResourceType, which keeps its entries in the enum's declaration order.
     */
    private static final EnumMap<ResourceType, String>  map = new EnumMap(ResourceType.class);
    /**
     * Filled once, when the class loads, by the static block below with the two menu-tab HTML
     * kinds; it is visible only within this package.
     */
    static final List<ResourceType> APPSERVER_RESOURCES_LIST = new ArrayList();
    static {
    	APPSERVER_RESOURCES_LIST.add(ResourceType.MENUTAB_HTML);
        APPSERVER_RESOURCES_LIST.add(ResourceType.MENUTAB_HTML_NEW);
    } 
    
    /**
     * Returns labels for the regional number formats offered for a locale, keyed by regional type
     * name. A locale matches only when both its language and its country are equal to one of the
     * listed pairs, so fi_FI gives {"ZipCode":"Zip Code"}, while de_AT or any unlisted locale
     * gives an empty object.
     */
    public static JSONObject regionalFormats(Locale locale){
        List<String> regionalFormat = new ArrayList<>();
        JSONObject regionalTypes = new JSONObject();
        if(locale.getLanguage().equals("en") && locale.getCountry().equals("US")){
            regionalTypes.put("PhoneNumber", "Phone Number");
            regionalTypes.put("SSN", "Social Security Number");
            regionalTypes.put("ZipCode", "Zip Code");
            regionalTypes.put("ZipCode4", "Zip Code +4");
            Map<String, String> countryFormat = new HashMap<>();
            countryFormat.put("Mobile", "Mobile");
            countryFormat.put("SSN", "Socical Security Number");
        }
        else if(locale.getLanguage().equals("ar") && locale.getCountry().equals("DZ")){
            regionalTypes.put("PhoneNumber", "Phone Number");
            regionalTypes.put("SSN", "Social Security Number");
            regionalTypes.put("ZipCode", "Zip Code");
            regionalTypes.put("ZipCode4", "Zip Code +4");
        }
        else if(locale.getLanguage().equals("hr") && locale.getCountry().equals("HR")){
            regionalTypes.put("PhoneNumber", "Phone Number");
            regionalTypes.put("SSN", "Social Security Number");
            regionalTypes.put("ZipCode", "Zip Code");
        }
        else if(locale.getLanguage().equals("cs") && locale.getCountry().equals("CZ")){
            regionalTypes.put("PhoneNumber", "Phone Number");
            regionalTypes.put("ZipCode", "Zip Code");
        }
        else if(locale.getLanguage().equals("en") && locale.getCountry().equals("CA")){
            regionalTypes.put("PhoneNumber", "Phone Number");
            regionalTypes.put("SSN", "Social Security Number");
        }
        else if(locale.getLanguage().equals("de") && locale.getCountry().equals("DE")){
            regionalTypes.put("SSN", "Social Security Number");
            regionalTypes.put("ZipCode", "Zip Code");
        }
        else if(locale.getLanguage().equals("fi") && locale.getCountry().equals("FI")){
            regionalTypes.put("ZipCode", "Zip Code");
        }
        else if(locale.getLanguage().equals("fr") && locale.getCountry().equals("CA")){
            regionalTypes.put("PhoneNumber", "Phone Number");
            regionalTypes.put("SSN", "Social Security Number");
        }
        else if(locale.getLanguage().equals("fr") && locale.getCountry().equals("FR")){
            regionalTypes.put("PhoneNumber", "Phone Number");
            regionalTypes.put("SSN", "Social Security Number");
            regionalTypes.put("ZipCode", "Zip Code");
        }
        else if(locale.getLanguage().equals("it") && locale.getCountry().equals("IT")){
            regionalTypes.put("PhoneNumber", "Phone Number");
            regionalTypes.put("SSN", "Social Security Number");
        }

        return regionalTypes;
    }
    
    /**
     * Reads SupportedLocales.txt from the app's sheet/i18n folder, under the rebrand messages
     * path. From each line it takes the text between the first "[" and the first "]", splits it on
     * commas, and appends each trimmed part to Constants.localeInfo. For example, the line "x=[en,
     * fr_FR ,de]" adds "en", "fr_FR" and "de". It appends without clearing the list, so calling it
     * on a filled list adds duplicates.
     */
    public static void loadSupportedLocales(){
        String supportedLocalePath = AppResources.getProperty("app.contextPath") + File.separator + "sheet" + File.separator + "i18n" + File.separator + Constants.rebrandMessagesPath+"SupportedLocales.txt";
        BufferedReader br = null;
        String line;
        InputStreamReader iReader = null;
        try{
            iReader = new InputStreamReader(new FileInputStream(supportedLocalePath), "UTF-8");
            br = new BufferedReader(iReader);
            while ((line =br.readLine()) != null)
            {
               line = line.substring(line.indexOf("[")+1, line.indexOf("]"));
               String [] l = line.split(",");
               for(int i = 0; i < l.length; i ++){
                   Constants.localeInfo.add(l[i].trim());
               }
               
            }
        }
        catch(UnsupportedEncodingException ue ){
            logger.log(Level.INFO, "UnsupportedEncodingException >>>{0}", ue.getMessage());
        }
        catch(FileNotFoundException fe){
             logger.log(Level.INFO, "FileNotFoundException >>>{0}", fe.getMessage());
        }
        catch(IOException e){
            logger.log(Level.INFO, "IOException >>>{0}", e.getMessage());
        }
        finally{
            // Both readers are closed in the finally block, so the file is released even when
            // reading fails partway through.
            try{
                if(br != null){
                    br.close();
                }
                if(iReader != null){
                    iReader.close();
                }
            }
            catch(IOException e){
                logger.log(Level.INFO, "IOException >>>{0}", e.getMessage());
            }
        }
    }
    
    /**
     * Loads the list lazily on first use. If loading adds nothing, such as when the file is
     * missing, the list stays empty and every later call tries to load it again.
     */
    public static List<String> getSupportedLocales(){
        if(Constants.localeInfo.isEmpty()){
            loadSupportedLocales();
        }
        return Constants.localeInfo;
    }
    
    /**
     * Falls back in three steps: the exact Locale.toString() form (for example "pt_BR"), then the
     * language alone ("pt"), then "en". For example, with the list [en, pt], pt_BR gives "pt", and
     * ja_JP gives "en".
     */
    public static String getSupportedLocale(Locale locale){
        String newLocale = locale.toString();
        List<String> supportedLocale = getSupportedLocales();
        int index = supportedLocale.indexOf(newLocale);
        if(index == -1){
            index = supportedLocale.indexOf(locale.getLanguage());
            if(index != -1){
               newLocale = locale.getLanguage();
            }
            else{
               newLocale = "en";
            }
        }
        return newLocale;
    }
    
    /**
     * Only the exact, case-sensitive string "cached" gives CACHED; any other value, null included,
     * gives NON_CACHED.
     */
    public static TabInfo.TabType getTabType(String type){
        if("cached".equals(type)){
            return TabInfo.TabType.CACHED;
        }
        return TabInfo.TabType.NON_CACHED;
    }
}
