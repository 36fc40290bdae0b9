/*
 * Builds format codes and live previews for formatting cells. getUserJsonObject dispatches on the
 * request's frmtAction. The custom-format actions check a pattern with Pattern.getCustomPattern
 * and answer with a status or the encoded pattern. The generate action turns the request into a
 * {v, fs} object through generateFormatJsonObj, resolves that to a Pattern via ActionUtil, and
 * formats either the cell's own value or a sample value with it. generateFormatJsonObj maps each
 * requested format type to an engine type and a pattern string built with java.text.DecimalFormat.
 * Pattern strings are encoded, and most then have each '+' replaced by %20.
 */
package com.zoho.sheet.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Now;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.ZSDurationFormat;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.DateFormatUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FormatCellsUtils {
	private static final Logger LOGGER = Logger.getLogger(FormatCellsUtils.class.getName());

    /**
     * Returns null when frmtAction is not "generate" and is also not one of the four custom
     * actions sent with formatType CUSTOM. A CUSTOM request whose action is "generate" takes the
     * generate path. row and col pick the cell whose value is previewed.
     */
    public static JSONObject getUserJsonObject(Workbook workBook, Sheet sheet, int row, int col, JSONObject jsonObject) throws Exception {
		JSONObject userOutputObj = new JSONObject();
		String frmtAction = jsonObject.has("frmtAction")? jsonObject.getString("frmtAction"):null;
		String formatType = jsonObject.has("formatType")? jsonObject.getString("formatType"):null;
		String language = jsonObject.has("language")? jsonObject.getString("language"):null;
		Locale locale = null;
		if(language != null){
			// A language such as "de (AT)" is split into language "de" and country "AT". The
			// country runs up to the last character, so the text must end with ')'. Without a
			// parenthesis only a language locale is built, and with no language the workbook's
			// function locale is used.
			if(language.contains("(")){
				locale = LocaleUtil.getLocale(language.substring(0,language.indexOf("(")).trim(),language.substring(language.indexOf("(")+1, language.length()-1));
			}else{
				locale = new Locale(language);
			}
		}else{
			locale = workBook.getFunctionLocale();
		}
		
		// The format is decoded once here, and the custom actions validate this decoded form.
		String customformatString = jsonObject.has("format")?Utility.getDecodedString(jsonObject.getString("format")):null;
		
		if ("CUSTOM".equals(formatType) && frmtAction != null) {
			if ("saveCustomFormats".equals(frmtAction)) {
				if(customformatString != null && !"".equals(customformatString)){
					try{
						// The pattern is parsed only to check it. An IllegalArgumentException
						// means the engine cannot read it, and the reply is then just
						// cusFrmtStatus FormatNotSupported.
						Pattern.getCustomPattern(customformatString,locale,false);
					}catch(IllegalArgumentException e){
						userOutputObj.put("cusFrmtStatus", "FormatNotSupported");
						return userOutputObj;
					}
				    // COUNT -1 marks a newly saved format, whereas update echoes the list index.
				    // An empty or missing format skips all of this and yields an empty object.
				    userOutputObj = new JSONObject();
					String encodedCustomformatString = Utility.getEncodedString(customformatString).replace("+", "%20");
				    userOutputObj.put("CUSTOMFORMAT",encodedCustomformatString);
				    userOutputObj.put("COUNT",-1);
				}
				return userOutputObj;
			} else if ("updateCustomFormats".equals(frmtAction)) {
				// Here the check runs even on a null or empty format, unlike save.
				LOGGER.log(Level.INFO, "custom Pattern -{0}", customformatString);
				try{
					Pattern.getCustomPattern(customformatString,locale,false);
				}catch(IllegalArgumentException e){
					userOutputObj.put("cusFrmtStatus", "FormatNotSupported");
					return userOutputObj;
				}
				int index = Integer.parseInt(jsonObject.getString("index"));
				JSONObject outputObject = new JSONObject();
				if(customformatString != null && !"".equals(customformatString)){
					customformatString = Utility.getEncodedString(customformatString).replace("+", "%20");
					JSONArray userLevelCustomFormatsArray = new JSONArray();
					List userLevelCustomFormatsList = new ArrayList<>();
					userLevelCustomFormatsList = JSONArray.toList(outputObject.getJSONArray("USERLEVELCUSTOMFORMATS"));
					// Removing and then inserting at the same index replaces the entry in place,
					// so the list keeps its size. An index outside the list throws
					// IndexOutOfBoundsException.
					userLevelCustomFormatsList.remove(index);
					userLevelCustomFormatsList.add(index,customformatString);
					userLevelCustomFormatsArray = JSONArray.fromCollection(userLevelCustomFormatsList);
					// Duplicates are dropped with the first occurrence kept. A replaced entry
					// equal to an earlier one therefore disappears, and later entries shift down.
					outputObject.put("USERLEVELCUSTOMFORMATS",removeDuplicateFormats(userLevelCustomFormatsArray));
					userLevelCustomFormatsArray = new JSONArray();
					userLevelCustomFormatsList = new ArrayList<>();
					userLevelCustomFormatsList.add(outputObject);
					outputObject = new JSONObject();
					// The reply carries only the encoded pattern and the index it was stored at.
					outputObject.put("CUSTOMFORMAT",customformatString);
					outputObject.put("COUNT",index);
				}
				return outputObject;
			} else if ("deleteCustomFormats".equals(frmtAction)) {
				int index = Integer.parseInt(jsonObject.getString("index"));
				JSONObject outputObject = new JSONObject();
				JSONArray userLevelCustomFormatsArray = new JSONArray();
				List userLevelCustomFormatsList = new ArrayList<>();
				userLevelCustomFormatsList = JSONArray.toList(outputObject.getJSONArray("USERLEVELCUSTOMFORMATS"));
				userLevelCustomFormatsList.remove(index);
				userLevelCustomFormatsArray = JSONArray.fromCollection(userLevelCustomFormatsList);
				int size = userLevelCustomFormatsArray.length();
				outputObject.put("USERLEVELCUSTOMFORMATS", userLevelCustomFormatsArray);
				userLevelCustomFormatsArray = new JSONArray();
				userLevelCustomFormatsList = new ArrayList<>();
				userLevelCustomFormatsList.add(outputObject);
				JSONObject userRespJsonObj = new JSONObject();
				// The reply only echoes the deleted index as cnt.
				userRespJsonObj.put("cnt", index);
				return userRespJsonObj;
			} else if ("saveAndApplyCustomFormats".equals(frmtAction)) {
				// Unlike save, this action only checks the pattern. An empty or missing format
				// skips the check and is reported as FormatSupported.
				if(customformatString != null && !"".equals(customformatString)){
					try{
						Pattern.getCustomPattern(customformatString,locale,false);
					}catch(IllegalArgumentException e){
						userOutputObj.put("cusFrmtStatus", "FormatNotSupported");
						return userOutputObj;
					}
				}
				userOutputObj.put("cusFrmtStatus", "FormatSupported"); 
				return userOutputObj;
			}
		}
		if ("generate".equals(frmtAction)) {
			// isValidFormat is false only for a DATE request with an empty format. It blanks
			// formatcode and makes the preview fall back to the cell's own content.
			boolean isValidFormat = true;
		    if("DATE".equals(formatType)){
		    	String userFormat = jsonObject.getString("format");
		    	if("".equals(userFormat)){
		    		isValidFormat = false;
		    	}
		    }
		    JSONObject generatedFormatObject = generateFormatJsonObj(jsonObject);
			Pattern pttrn = ActionUtil.getPatternFromActionJSON(sheet, generatedFormatObject);
			String formatCode = null;
			// For these types the code shown comes from the resolved Pattern. For all other types,
			// fs is decoded back to the plain string that generateFormatJsonObj produced.
			if ("REGIONAL".equals(formatType) || "DATE".equals(formatType) || "TIME".equals(formatType) || "DATETIME".equals(formatType)) {
				formatCode = pttrn.getLocalizedPatternString();
			} else {
				formatCode = Utility.getDecodedString(generatedFormatObject.getString("fs"));
			}
			Cell wbscell = sheet.getReadOnlyCell(row, col).getCell();
			Value workBookValue = wbscell == null ? null : wbscell.getValue();
			// An UNDEFINED value counts as no value, so an empty cell gets a sample value below.
			workBookValue = workBookValue == null ? null : workBookValue.getType() == Cell.Type.UNDEFINED ? null : workBookValue;
			// When the cell holds a date or a number, that value is previewed. Otherwise a sample
			// value is chosen by type.
			if (workBookValue != null && workBookValue.getValue() != null && (workBookValue.getValue() instanceof Date || workBookValue.getValue() instanceof Number)) {
				// the cell already holds a numeric or date value, preview it as is
			}else{
				String t = formatType;
				// For CUSTOM, the sample kind follows the type the engine inferred for the
				// pattern, so a custom date pattern previews a date.
				if("CUSTOM".equals(formatType)){
					t = pttrn.getType().name();
				}
				if("DATE".equals(t) || "TIME".equals(t) || "DATETIME".equals(t)){
					// With an invalid DATE request no sample is made, so an empty cell previews as
					// an empty string.
					if(isValidFormat){
						Date nowDate;
						// Duration formats get a fixed serial number converted to a date, so their
						// preview does not change with the clock. Other date and time formats show
						// the current moment in the user's time zone.
						if (pttrn.getFormatReadOnly() instanceof ZSDurationFormat) {
							double nowValue = 1.04237268518409;
							nowDate = DateUtil.convertNumberToDate(nowValue);
						} else {
							nowDate = new Now().now(workBook.getUserTimezone());
						}
						workBookValue = new Value(Cell.Type.DATE, nowDate);
					}
				} else if ("FRACTION".equals(t)) {
					workBookValue = new Value(Cell.Type.FLOAT, 1234.67);
				}else {
					workBookValue = new Value(Cell.Type.FLOAT, 1234);
				}
			}
			JSONObject formatJsonObject = new JSONObject();
			formatJsonObject.put("formatcode", workBookValue == null?"":(!isValidFormat?"":Utility.getEncodedString(formatCode).replace("+", "%20")));
			// When isValidFormat is false, a non-null value can only have come from the cell
			// itself, so wbscell is non-null here.
			formatJsonObject.put("preview", workBookValue==null?"":(!isValidFormat?wbscell.getContent():pttrn.formatValue(sheet.getWorkbook(), workBookValue).getContent()));
			formatJsonObject.put("color", pttrn.getColorForValue(sheet.getWorkbook(), workBookValue));
			if(formatType.equals("REGIONAL")){
				// REGIONAL requests also get the locale's list of regional formats.
				JSONObject regionaltypeobj = ClientUtils.regionalFormats(locale);
				formatJsonObject.put("regional", regionaltypeobj);
			}
			if(formatType.equals("DATE") || formatType.equals("DATETIME") || formatType.equals("TIME")){
				JSONObject dateobj = new JSONObject();
				// Date-like types also get the locale's date and time patterns and the duration
				// patterns, each encoded.
				dateobj.put("datePatterns", DateFormatUtil.getDateFormats(locale));
				dateobj.put("timePatterns", DateFormatUtil.getTimeFormats(locale));
				JSONArray durations = new JSONArray();
				List<String> durpatterns = DateFormatUtil.getDurationFormats();
				for(String s:durpatterns){
					durations.put(Utility.getEncodedString(s));
				}
				dateobj.put("durationPatterns", durations);
				formatJsonObject.put("datetimepatterns", dateobj);
			}
			if("NUMBER".equals(formatType)){
				// These are sample labels for the negative-number choices. With English (US)
				// symbols and thousandsep "true", 1234 formats as 1,234.00, so the first three
				// options are -1,234.00, 1,234.00 and -1,234.00.
				DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getIntegerInstance(locale);
				String usersep = jsonObject.getString("thousandsep");
				if("true".equals(usersep)){
					decimalFormat.setGroupingUsed(true);
				}else{
					decimalFormat.setGroupingUsed(false);
				}
				decimalFormat.setMinimumFractionDigits(2);
				decimalFormat.setMaximumFractionDigits(2);
				
				String postiveNumber = decimalFormat.format(1234L);
				formatJsonObject.put("firstoption", "-" + postiveNumber);
				formatJsonObject.put("secondoption",postiveNumber);
				formatJsonObject.put("thirdoption", "-" + postiveNumber);
				
				// The negative affixes change only after the first three options are built, so
				// only the fourth and fifth show (1,234.00).
				decimalFormat.setNegativePrefix("(");
				decimalFormat.setNegativeSuffix(")");
				String negativeNumber = decimalFormat.format(-1234L);
				formatJsonObject.put("fourthoption",negativeNumber);
				formatJsonObject.put("fifthoption",negativeNumber);
			}
			
			
			if("CURRENCY".equals(formatType)){
				// The symbol field uses the same "language (COUNTRY)" form as the language field
				// and must contain '('.
				String curlocstr = jsonObject.getString("symbol");
				Locale currlocale = null;
				if(curlocstr != null){
					currlocale = LocaleUtil.getLocale(curlocstr.substring(0, curlocstr.indexOf("(")).trim() ,curlocstr.substring(curlocstr.indexOf("(")+1, curlocstr.length()-1));
				}
				DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(currlocale);
				// The pattern is read out in that locale's characters before the currency sign is
				// swapped in.
				decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(EngineConstants.defaultLocale)); // to get raw pattern
				
				String usersep = jsonObject.getString("thousandsep");
				if("true".equals(usersep)){
					decimalFormat.setGroupingUsed(true);
				}else{
					decimalFormat.setGroupingUsed(false);
				}
				
				String currSymbol = LocaleUtil.getCurrencySymbol(currlocale);
				String rawCurrPattern = decimalFormat.toLocalizedPattern();
				// The generic sign ¤ is replaced by the currency locale's symbol in single quotes,
				// which makes it a literal. The pattern then goes into a new DecimalFormat with
				// the language locale's symbols, so the samples show the currency's symbol with
				// the language's separators. Fraction digits stay at the currency locale's
				// default.
				rawCurrPattern = rawCurrPattern.replace(String.valueOf('\u00A4'),"'"+currSymbol+"'");
				decimalFormat = new DecimalFormat(rawCurrPattern, new DecimalFormatSymbols(locale));
				String postiveNumber = decimalFormat.format(1234L);
				String negativeNumber = decimalFormat.format(-1234L);
				formatJsonObject.put("firstoption", "-" + postiveNumber);
				formatJsonObject.put("secondoption",postiveNumber);
				formatJsonObject.put("thirdoption", "-" + postiveNumber);
				formatJsonObject.put("fourthoption",negativeNumber);
				formatJsonObject.put("fifthoption",negativeNumber);
			}
			 
			userOutputObj.put("format", formatJsonObject);
			return userOutputObj;
		}
		return null;
	}

    /**
     * Keeps the first occurrence of each equal entry, in the original order, so [a, b, a] becomes
     * [a, b].
     */
    private static JSONArray removeDuplicateFormats(JSONArray userLevelCustomFormatsArray) {
    	List lstObj = JSONArray.toList(userLevelCustomFormatsArray);
        return JSONArray.fromCollection(new LinkedHashSet(lstObj));
    }
    
    /**
     * Translates the request fields into the engine's {v, fs} form. v is the engine format type,
     * and fs is the encoded pattern string or null. cy and l are added only when the language
     * field holds a parenthesised country, and ccy and cl only when the symbol field does.
     */
    public static JSONObject generateFormatJsonObj(JSONObject jsonObject){
        JSONObject formatJsonObject = new JSONObject();
        // A value of -1 in decimals, leadingZeroes or negetiveNumber means the field was not read.
        // Only the types named in each check read the field, and a non-numeric value there throws
        // NumberFormatException.
        int decimals = -1;
        String formatType = jsonObject.has("formatType") ? jsonObject.getString("formatType") : null;
        if ("CURRENCY".equals(formatType) || "NUMBER".equals(formatType) || "PERCENTAGE".equals(formatType) || "SCIENTIFIC".equals(formatType)) {
            decimals = Integer.parseInt(jsonObject.getString("decimals"));
        }
        boolean isthousandSeparator = false;
        int leadingZeroes = -1;
        if ("CURRENCY".equals(formatType) || "NUMBER".equals(formatType)) {
            leadingZeroes = Integer.parseInt(jsonObject.getString("leadingzeroes"));
            isthousandSeparator = Boolean.parseBoolean(jsonObject.getString("thousandsep"));
        }
        int negetiveNumber = -1;
        if ("CURRENCY".equals(formatType) || "NUMBER".equals(formatType)) {
            negetiveNumber = Integer.parseInt(jsonObject.getString("negFrmt"));
        }
        String userlang = jsonObject.has("language") ? jsonObject.getString("language") : null;
        Locale locale = null;
        // The literal "undefined" is treated like a missing language and leaves locale null.
        if (userlang != null && !"undefined".equals(userlang)) {
            if (!userlang.contains("(")) {
                locale = new Locale(userlang);
            } else {
                String language = userlang.substring(0,userlang.indexOf("(")).trim();
                String country = userlang.substring(userlang.indexOf("(")+1, userlang.length()-1);
                locale = LocaleUtil.getLocale(language, country);
                formatJsonObject.put("cy", country);
                formatJsonObject.put("l",language);
            }
        }
        String formatString = jsonObject.has("format") ? Utility.getDecodedString(jsonObject.getString("format")) : null;
        // A request with no type gives a null fs.
        if(formatType == null){
            formatString = null;
        }else{
            switch (formatType) {
                case "AUTOMATIC":
                    formatType = "STANDARD";
                    formatString = "";
                    break;
                case "TEXT":
                	formatType = "TEXT";
                	formatString = "@";
                	break;
                // The pattern starts from a default DecimalFormat adjusted by the request fields.
                // With English (US) symbols, the thousand separator on, 2 decimals and 1 leading
                // zero, it comes out as #,##0.00.
                case "NUMBER":{
                    DecimalFormat decimalFormat = new DecimalFormat();

                    DecimalFormatSymbols numberSymbols = new DecimalFormatSymbols(locale);
                    decimalFormat.setDecimalFormatSymbols(numberSymbols);

                    decimalFormat.setGroupingUsed(isthousandSeparator);
                    if (decimals != -1) {
                        decimalFormat.setMinimumFractionDigits(decimals);
                        decimalFormat.setMaximumFractionDigits(decimals);
                    }
                    if (leadingZeroes != -1) {
                        decimalFormat.setMinimumIntegerDigits(leadingZeroes);
                    }
                    formatString = decimalFormat.toLocalizedPattern();
                    // Only the positive section before ';' is kept, so any negative section comes
                    // solely from negFrmt below.
                    int semiColon = formatString.indexOf(";");
                    if (formatString.contains(";")) {
                        formatString = formatString.substring(0, semiColon);
                    }
                    // negFrmt values 1 to 4 append a negative section; for example, 3 turns
                    // #,##0.00 into #,##0.00;(#,##0.00). Any other value, 0 included, leaves just
                    // the positive section.
                    switch (negetiveNumber) {
                        case 1:
                            formatString = formatString + ";[RED]" + formatString; //without parants red
                            break;
                        case 2:
                            formatString = formatString + ";[RED]-" + formatString;//with - red
                            break;
                        case 3:
                            formatString = formatString + ";(" + formatString + ")";//with parants
                            break;
                        case 4:
                            formatString = formatString + ";[RED](" + formatString + ")";//parants with red
                            break;
                    }
                    formatType = "FLOAT";
                }
                break;
                // Scientific starts from LocaleUtil's scientific format for the locale, with
                // decimals fixing the fraction digits.
                case "SCIENTIFIC":{
                    DecimalFormat decimalFormat = LocaleUtil.getDefaultScientificFormat(locale);

                    DecimalFormatSymbols scientificSymbols = new DecimalFormatSymbols(locale);
                    decimalFormat.setDecimalFormatSymbols(scientificSymbols);
                    if (decimals != -1){
                        decimalFormat.setMinimumFractionDigits(decimals);
                        decimalFormat.setMaximumFractionDigits(decimals);
                    }
                    formatString = decimalFormat.toLocalizedPattern();
                    int semiColon = formatString.indexOf(";"); 
                    if (formatString.contains(";")) {
                        formatString = formatString.substring(0, semiColon);
                    }
                    formatType = "SCIENTIFIC";
                }
                break;
                case "FRACTION":
                {
                    // Only the three requested codes are mapped; for example, 0/0?? becomes #
                    // ??/??. Any other string gives a null fs.
                    if (formatString != null) {
                        switch (formatString) {
                            case "0/0?":
                                formatString = "# ?/?";
                                break;
                            case "0/0??":
                                formatString = "# ??/??";
                                break;
                            case "0/0???":
                                formatString = "# ???/???";
                                break;
                            default:
                                formatString = null;
                        }
                    }
                    formatType = "FRACTION";
                }
                break;
                case "CURRENCY": {
                	// The symbol field chooses the currency locale, while the language locale
                	// supplies the separators.
                	String userSymbollang = jsonObject.has("symbol") ? jsonObject.getString("symbol") : null;
                    Locale currLocale = null;
                    if (userSymbollang != null && !"undefined".equals(userSymbollang)) {
                        String language = userSymbollang.substring(0,userSymbollang.indexOf("(")).trim();
                        String country = userSymbollang.substring(userSymbollang.indexOf("(")+1, userSymbollang.length()-1);
                        currLocale = LocaleUtil.getLocale(language, country);
                        formatJsonObject.put("ccy", country);
                        formatJsonObject.put("cl",language);
                    }
                    DecimalFormatSymbols currencySymbols = new DecimalFormatSymbols(locale);
                    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(currLocale);
                    decimalFormat.setDecimalFormatSymbols(currencySymbols);
                    if (decimals != -1){
                        decimalFormat.setMinimumFractionDigits(decimals);
                        decimalFormat.setMaximumFractionDigits(decimals);
                    }
                    if(leadingZeroes != -1){
                        decimalFormat.setMinimumIntegerDigits(leadingZeroes);
                    }
                    decimalFormat.setGroupingUsed(isthousandSeparator);
                    formatString = decimalFormat.toLocalizedPattern();
                    // Here the sign is swapped in unquoted, unlike the preview built in
                    // getUserJsonObject.
                    formatString = formatString.replace(String.valueOf('\u00A4'), LocaleUtil.getCurrencySymbol(currLocale));
                    int semiColon = formatString.indexOf(";");
                    if (formatString.contains(";")) {
                        formatString = formatString.substring(0, semiColon);
                    }
                    // Case 0 adds a plain leading minus, which NUMBER does not offer. For 3 and 4,
                    // the formatter's own negative prefix decides the shape: parentheses if it
                    // contains '(', a leading minus if it contains '-', and a trailing minus
                    // otherwise.
                    switch (negetiveNumber) {
                        case 0:
                            formatString = formatString + ";-" + formatString;
                            break;
                        case 1:
                            formatString = formatString + ";[RED]" + formatString;
                            break;
                        case 2:
                            formatString = formatString + ";[RED]-" + formatString;
                            break;
                        case 3:
                            if (decimalFormat.getNegativePrefix().contains("(")) { //parants
                                formatString = formatString + ";(" + formatString + ")";//parants
                            } else if (decimalFormat.getNegativePrefix().contains("-")) {//leading minus
                                formatString = formatString + ";-" + formatString;
                            } else {//trailing minus
                                formatString = formatString + ";" + formatString + "-";
                            }
                            break;
                        case 4:
                            if (decimalFormat.getNegativePrefix().contains("(")) { //parants
                                formatString = formatString + ";[RED](" + formatString + ")";
                            } else if (decimalFormat.getNegativePrefix().contains("-")) {//leading minus
                                formatString = formatString + ";[RED]-" + formatString;
                            } else {//trailing minus
                                formatString = formatString + ";[RED]" + formatString + "-";
                            }
                            break;
                    }
                    formatType = "CURRENCY";
                }
                break;
                case "PERCENTAGE":
                {
                    DecimalFormat decimalFormat = new DecimalFormat();
                    DecimalFormatSymbols percentSymbols = new DecimalFormatSymbols(locale);
                    decimalFormat.setDecimalFormatSymbols(percentSymbols);
                    // Grouping is always off for percentages, and the locale's percent character
                    // is appended after the number pattern.
                    decimalFormat.setGroupingUsed(false);
                    if (decimals != -1){
                        decimalFormat.setMinimumFractionDigits(decimals);
                        decimalFormat.setMaximumFractionDigits(decimals);
                    }
                    formatString = decimalFormat.toLocalizedPattern();
                    
                    int semiColon = formatString.indexOf(";");
                    if (formatString.contains(";")) {
                        formatString = formatString.substring(0, semiColon);
                    }
                    formatString = formatString + Character.valueOf(percentSymbols.getPercent()).toString();
                    formatType = "PERCENT";
                }
                break;
                case "REGIONAL":{
                    Pattern pattern = null;
                    if (formatString != null) {
                        // Mobile resolves to the same phone pattern as PhoneNumber. An unknown
                        // name leaves pattern null, which gives a null fs.
                        switch (formatString) {
                            case "ZipCode":
                                pattern=Pattern.getZipPattern(locale);
                                break;
                            case "ZipCode4":
                                pattern=Pattern.getZip_4Pattern(locale);
                                break;
                            case "PhoneNumber":
                                pattern = Pattern.getPhonePattern(locale);
                                break;
                            case "Mobile":
                                pattern = Pattern.getPhonePattern(locale);
                                break;
                            case "SSN":
                                pattern = Pattern.getSSNPattern(locale);
                                break;
                        }
                    }
                    if (pattern != null) {
                        formatString = pattern.getLocalizedPatternString();
                    } else {
                        formatString = null;
                    }
                    formatType = "REGIONAL";
                }
                    break;
                case "DATETIME":
                // DATE, TIME and DATETIME pass the decoded incoming format through unchanged.
                case "DATE":
                case "TIME":
                    break;
                case "CUSTOM":
                    formatType = "CUSTOM";
                    break;
                // An unrecognised type keeps its name as v but gets a null fs.
                default:
                    formatString = null;
                    break;
            }
        }
		// A non-null fs is encoded and each '+' becomes %20; null stays null.
		formatString = (formatString == null) ? formatString : Utility.getEncodedString(formatString).replace("+", "%20");
		formatJsonObject.put("v",formatType);
		formatJsonObject.put("fs",formatString);
        return formatJsonObject;
    }
}
