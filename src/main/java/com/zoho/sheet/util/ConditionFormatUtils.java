/*
 * Converts a sheet's conditional formats into client strings and JSON, and checks
 * conditional-format requests before they are applied. readConditionalFormat picks a range, sheet
 * or workbook reader by a context code. Each reader passes a JSONArray to
 * generateConditionalStyleJSON, which walks each sheet's conditional style UID list and appends
 * one object per style that passes the bounds filter. createConditionalStyleRanges turns a user
 * range string into Range objects on one sheet, and validateInputs builds temporary engine objects
 * from request JSON to find errors, reporting them as a JSON string. getValues formats rule values
 * for display, and getResponseDataRanges gathers the data ranges touched in one sheet.
 */
package com.zoho.sheet.util;

import android.graphics.Color;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ColorScale;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry.Entry_Type;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.DataBar;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator.ConditionType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.brarovel.jep.EvaluationException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Holds only static methods; the logger is the one piece of shared state, used when validation or
 * value formatting throws.
 */
public class ConditionFormatUtils {

    public static final Logger LOGGER = Logger.getLogger(ConditionFormatUtils.class.getName());

    /**
     * Builds the '~'-separated style string: background, text colour, bold, italic, underline, strike-through.
     *
     * @param applyStyle style to describe, may be null
     * @return style string
     */
    public static String getCellStyle(CellStyle applyStyle) {
        // Fields are appended in a fixed order, each followed by '~' except the last. For example,
        // background "#ff0000", null text colour, weight "bold" and the other text properties null
        // give "#ff0000~none~true~false~none~false".
        String style = "";
        if (applyStyle != null) {
            if (applyStyle.getBackgroundColor() != null) {
                style = style + applyStyle.getBackgroundColor() + "~";
            } else {
                style = style + "none~";
            }
            if (applyStyle.getTextStyle() != null) {
                TextStyle textStyle = applyStyle.getTextStyle();
                if (!(textStyle.getColor() == null || textStyle.getColor().equals("none"))) {
                    style = style + textStyle.getColor() + "~";
                } else {
                    style = style + "none~";
                }
                if (!(textStyle.getFontWeight() == null || textStyle.getFontWeight().equals("normal"))) {
                    style = style + "true~";
                } else {
                    style = style + "false~";
                }
                if (!(textStyle.getFontStyle() == null || textStyle.getFontStyle().equals("normal"))) {
                    style = style + "true~";
                } else {
                    style = style + "false~";
                }
                // Any underline style other than "none" is written as "single", so the string
                // records only whether underlining is present, not its kind.
                if (!(textStyle.getTextUnderlineStyle() == null || textStyle.getTextUnderlineStyle().equals("none"))) {
                    style = style + "single~";
                } else {
                    style = style + "none~";
                }
                if (!(textStyle.getTextLineThroughStyle() == null || textStyle.getTextLineThroughStyle().equals("none"))) {
                    style = style + "true";
                } else {
                    style = style + "false";
                }
            }
        } else {
            // A null style still yields all six tokens, so the client always receives the same
            // field layout.
            style = "none~none~false~false~none~false";
        }
        return style;
    }

    /**
     * Groups the ';'-separated pieces by lower-cased sheet name, prefixing unqualified pieces with
     * the given sheet's name, then builds Ranges for one sheet only. If every piece names the same
     * sheet, that sheet is used even when it differs from the given one. Otherwise only pieces on
     * the given sheet are kept and the rest are dropped. A SheetEngineException during conversion
     * or parsing is rethrown as IllegalArgumentException("InvalidRange").
     */
    public static List<Range> createConditionalStyleRanges(Sheet sheet, String rangeString) {
        try {
            String assocSheetName = sheet.getName();
            String formula = Utility.convertExcelStyleFormulaToOO(rangeString, EngineConstants.defaultLocale);
            String[] ranges = formula.split(";");
            Map<String, List<String>> sheetRangesMap = new HashMap<>();
            for (String range : ranges) {
                // A qualified piece such as "Sheet2.A1:B2" splits into two or more parts, and the
                // first part is taken as its sheet name.
                String[] strings = range.trim().split("\\.");
                String sheetName = strings.length >= 2 ? strings[0]
                        : assocSheetName;
                // Lower-casing the keys here, and the given sheet's name below, lets the lookup
                // match sheet names that differ only in case.
                sheetName = sheetName.toLowerCase();
                range = strings.length >= 2 ? range : assocSheetName + "." + range;

                List<String> rangesInSheet = sheetRangesMap.get(sheetName);
                if (rangesInSheet == null) {
                    rangesInSheet = new ArrayList<String>();
                    sheetRangesMap.put(sheetName, rangesInSheet);
                }
                rangesInSheet.add(range);
            }
            assocSheetName = assocSheetName.toLowerCase();
            // Example: "Sheet2.A1:B2;Sheet2.C1" produces the single key "sheet2", so both ranges
            // are returned even when the given sheet is Sheet1. "A1;Sheet2.B1" produces two keys,
            // and only "Sheet1.A1" is returned.
            if (sheetRangesMap.size() == 1) {
                for(String sheetName : sheetRangesMap.keySet()) {
                    assocSheetName = sheetName;
                }
            }
            List<String> rangesList = sheetRangesMap.get(assocSheetName);
            List<Range> rangeList = new ArrayList<Range>();
            // The list is null when several sheets are named and none of them is the given sheet;
            // the result is then an empty list.
            if(rangesList != null) {
                Workbook workbook = sheet.getWorkbook();
                for(String rStr : rangesList) {
                    // The range is resolved against the workbook, so the sheet name at the front
                    // of each string picks the sheet the Range belongs to.
                    Range range = new Range(workbook, rStr, null, CellReference.ReferenceMode.A1, false);
                    rangeList.add(range);
                }
            }
            return rangeList;
        } catch (SheetEngineException e) {
            throw new IllegalArgumentException("InvalidRange");
        }
    }
    /**
     * Produces "R1~R2~...;L": each range is rebuilt from its start and end cells and rendered with
     * getRangeStringForClient, then joined with '~'. L is the reference of the first range's start
     * cell. The list must not be empty, because trimming the trailing '~' from an empty string
     * would throw; validateInputs checks for an empty list before calling this.
     */
    private static String getRangeString(Sheet sheet, List<Range> ranges) {
        int leadCellRowIndex = ranges.get(0).getStartRowIndex();
        int leadCellColIndex = ranges.get(0).getStartColIndex();
        String rangeStr = "";
        for (Range r : ranges) {
            Range rangEval = new Range(sheet, new CellReference(sheet.getCell(r.getStartRowIndex(), r.getStartColIndex()), false, false), new CellReference(sheet.getCell(r.getEndRowIndex(), r.getEndColIndex()), false, false));
            rangeStr = rangeStr + rangEval.getRangeStringForClient() + "~";
        }
        rangeStr = rangeStr.substring(0, rangeStr.length() - 1) + ";" + CellUtil.getCellReference(sheet, leadCellRowIndex, leadCellColIndex, false, false, false);
        return rangeStr;
    }

    /**
     * Appends to the array the JSON of each conditional style of the sheet that intersects the given
     * range; the full sheet bounds (0, 0, 65535, 255) select every conditional style.
     */
    private static void generateConditionalStyleJSON(Sheet sheet, String sheetName, String asso_sheetName, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, JSONArray array) {
        // A null inRange turns off the intersection test, so every style except data bars is sent.
        DataRange inRange = null;
        if (!(startRowIndex == 0 && startColIndex == 0 && endRowIndex == 65535 && endColIndex == 255)) {
            inRange = new DataRange(sheet.getAssociatedName(), startRowIndex, startColIndex, endRowIndex, endColIndex);
        }
        Map<Integer, ConditionalStyleObject> uidCondMap = sheet.getConditionalStyleMap();
        // Output order follows the UID list, and each UID is looked up in the map to reach its
        // style object.
        for (Integer uid : sheet.getConditionalStyleUIDList()) {
            ConditionalStyleObject cStyObj = uidCondMap.get(uid);
            ConditionalStyle condStyle = cStyObj.getConditionalStyle();
            // Skipping DataBar
            if(condStyle instanceof DataBar) {
                continue;
            }
            List<Range> ranges = cStyObj.getSpecialRange().getRanges();
            // Sorting puts the range with the earliest start first, so its start cell is the lead
            // cell used below to render formulas and values relative to it.
            Collections.sort(ranges, new CellUtil.RangeStartIndexComparator());
            String r = "";
            boolean isRangeInsideViewport = false;
            if(inRange == null) {
                isRangeInsideViewport = true;
            }
            // Builds the ';'-joined client range string from all ranges and stops testing
            // intersection once any one range overlaps the requested bounds.
            for (Range range : ranges) {
                r = r + range.getRangeStringForClient() + ";";
                if(!isRangeInsideViewport) {
                    if(RangeUtil.intersection(inRange, range.toDataRange()) != null) {
                        isRangeInsideViewport = true;
                    }
                }
            }
            //If ranges are outside viewport, then no need to send those conditional styles
            if(!isRangeInsideViewport) {
                continue;
            }

            /**
             * remove semicolon from result
             */
            r = r.substring(0, r.length() - 1);
            JSONObject json = new JSONObject();
            int leadCellRowIndex = ranges.get(0).getStartRowIndex();
            int leadCellColIndex = ranges.get(0).getStartColIndex();
            String conditionalStyleType = "";
            // For a single-rule style the JSON carries the condition number, the type name, the
            // values as an array and the style as the '~' string from getCellStyle.
            if (condStyle instanceof MapStyle) {
                conditionalStyleType = "c_f";
                MapStyle mapStyle = (MapStyle) condStyle;
                json.put("cond1", mapStyle.getCondnNum());
                ConditionType conditionType = mapStyle.getConditionType();
                json.put("cr_ty1", conditionType.name());
                JSONArray values = new JSONArray();
                String val = "";
                int condNum  = mapStyle.getCondnNum();
                // Formula conditions are localised relative to the lead cell. Other types ask the
                // style for its value text, joined with ';' when there is more than one value.
                if(conditionType == ConditionType.FORMULA) {
                    val = FormulaUtil.getLocalizedFormula(mapStyle.getExpression().getNode(), sheet.getWorkbook(), leadCellRowIndex, leadCellColIndex);
                } else {
                    val = mapStyle.getValue(sheet.getWorkbook(), leadCellRowIndex, leadCellColIndex, ";", true);
                }

                String[] valArray = new String[] { val };
                // Only condition numbers 7 and 8 are split on ';' into separate array items, so
                // "10;20" becomes ["10","20"]. For any other number the whole text stays one item,
                // even if it contains ';'.
                if (condNum == 7 || condNum == 8) {
                    valArray = val.split(";");
                }
                for(String v : valArray) {
                    values.put(v);
                }
                json.put("cval1", values);
                json.put("cstyle1",getCellStyle((CellStyle) mapStyle.getApplyStyle()));

            } else {
                // Multi-entry styles write each entry under keys numbered from 1, inside a nested
                // map that becomes cstyle1.
                if (condStyle instanceof ColorScale) {
                    conditionalStyleType = "c_s";
                } else if (condStyle instanceof IconSet) {
                    conditionalStyleType = "i_s";
                } else {
                    conditionalStyleType = "d_b";
                }
                List<ConditionalFormatEntry> rCondEntryList = condStyle.getConditionalStyleEntries();
                JSONObject csmap = new JSONObject();
                for (int j = 1; j <= rCondEntryList.size(); j++) {
                    ConditionalFormatEntry rCondEntry = rCondEntryList.get(j - 1);
                    csmap.put("cr_ty" + j, rCondEntry.getType().name());
                    // Each entry's expression is regenerated relative to the lead cell, and
                    // entries holding a formula get a leading '=' so the client can tell them from
                    // literals.
                    String value = rCondEntry.regenerateConditionalExpression(sheet.getWorkbook(), leadCellRowIndex, leadCellColIndex);
                    if(rCondEntry.hasFormula()) {
                        value = "="+value;
                    }
                    csmap.put("cval" + j, value);
                    switch (conditionalStyleType) {
                    case "c_s":
                        ConditionalFormatEntry.ColorScaleObj cso = (ConditionalFormatEntry.ColorScaleObj) rCondEntry.getCSEObj();
                        csmap.put("cs_c" + j, cso.getColor());
                        break;
                    case "i_s":
                        // Reverse order and default icon size belong to the whole icon set, so
                        // they are written once at the top level while the first entry is handled.
                        // An icon set with no entries therefore gets neither key.
                        if (j == 1) {
                            json.put("rio", ((IconSet) condStyle).isReverseIconOder());
                            json.put("dis", ((IconSet) condStyle).isDefaultIconSize());
                        }
                        csmap.put("icon_name" + j, ((ConditionalFormatEntry.IconSetObj) rCondEntry.getCSEObj()).getName());
                        csmap.put("icon_id" + j, ((ConditionalFormatEntry.IconSetObj) rCondEntry.getCSEObj()).getId());
                        csmap.put("is_c" + j, ((ConditionalFormatEntry.IconSetObj) rCondEntry.getCSEObj()).getIconCriteria().name());
                        break;
                    }
                }
                // The bar direction, fill, border and axis settings are written once, after the
                // entries, into the same nested map.
                if (conditionalStyleType.equals("d_b")) {
                    csmap.put("db_dir", ((DataBar) condStyle).getDB_direction());
                    csmap.put("db_fill", ((DataBar) condStyle).getFill_type());
                    csmap.put("db_fillpc", ((DataBar) condStyle).getPositive_fill_color());
                    csmap.put("db_fillnc", ((DataBar) condStyle).getNegative_fill_color());
                    csmap.put("db_border", ((DataBar) condStyle).getBorder_type());
                    csmap.put("db_borderpc", ((DataBar) condStyle).getPositive_border_color());
                    csmap.put("db_bordernc", ((DataBar) condStyle).getNegative_border_color());
                    csmap.put("db_axist", ((DataBar) condStyle).getAxis_position());
                    csmap.put("db_axisc", ((DataBar) condStyle).getAxis_color());

                }
                // noofcond tells the client how many numbered key groups to read from cstyle1.
                json.put("noofcond", rCondEntryList.size());
                json.put("cstyle1", csmap);
                json.put("atc", cStyObj.isChangeTextColor());
                json.put("hcc", cStyObj.isHideText());
            }
            if (!json.isEmpty()) {
                // Both branches fill the object before this point, so every style that is kept
                // gets the shared keys: sheet list, associated name, UID, range string and type
                // code.
                json.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, sheet.getAssociatedName(), true));
                json.put("asn", sheet.getAssociatedName());
                json.put("csuid", uid);
                String dataRange = r;
                json.put("datarange", dataRange);
                json.put("cs_type", conditionalStyleType);
                array.put(json);
            }
        }

    }

    /**
     * Returns the JSON array text, or an empty string rather than "[]" when no style intersects
     * the bounds.
     */
    public static String readConditionalFormatForRange(Sheet sheet, String sheetName, String asso_sheetName, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
        JSONArray array = new JSONArray();
        String result = "";
        generateConditionalStyleJSON(sheet, sheetName, asso_sheetName, startRowIndex, startColIndex, endRowIndex, endColIndex, array);
        if (!array.isEmpty()) {
            result = array.toString();
        }
        return result;
    }

    /**
     * Passes the full sheet bounds, which turns off the intersection filter, so every style except
     * data bars is returned.
     */
    private static String readConditionalFormatForSheet(Sheet sheet, String sheetName, String asso_sheetName) {
        JSONArray array = new JSONArray();
        String result = "";
        generateConditionalStyleJSON(sheet, sheetName, asso_sheetName, 0, 0, 65535, 255, array);
        if (!array.isEmpty()) {
            result = array.toString();
        }
        return result;
    }
    /**
     * Appends every sheet's styles into one shared array in getSheets order, so the result is a
     * single flat list tagged per object with its sheet.
     */
    private static String readConditionalFormatForWorkbook(Workbook workbook, String sheetName, String asso_sheetName) {
        JSONArray array = new JSONArray();
        String result = "";
        Sheet[] sheets = workbook.getSheets();
        for(Sheet sheet : sheets) {
            generateConditionalStyleJSON(sheet, sheetName, asso_sheetName, 0, 0, 65535, 255, array);
        }
        if (!array.isEmpty()) {
            result = array.toString();
        }
        return result;
    }
    /**
     * Any context code other than the three handled ones yields an empty string.
     */
    public static String readConditionalFormat(Workbook workbook, Sheet sheet, String sheetName, String asso_sheetName, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, int context) {
        String result;
        switch (context) {
            // given range
            case 241:
                result = readConditionalFormatForRange(sheet, sheetName, asso_sheetName, startRowIndex, startColIndex, endRowIndex, endColIndex);
                break;
            // whole sheet
            case 242:
                result = readConditionalFormatForSheet(sheet, sheetName, asso_sheetName);
                break;
            // whole workbook
            case 243:
                result = readConditionalFormatForWorkbook(workbook, sheetName, asso_sheetName);
                break;
            default:
                result = "";
        }
        return result;
    }

    /**
     * Merges the data ranges read from the JSON, once for each value of the boolean flag, with
     * those given Ranges whose sheet is this same Sheet object. Null lists are skipped and
     * duplicates are kept.
     */
    public static List<DataRange> getResponseDataRanges(Sheet sheet, JSONObject jsonObject, List<Range> ranges) {
        List<DataRange> dataRanges = new ArrayList<DataRange>();
        List<DataRange> rangesInASheetFromJsonObject = ActionJsonUtil.getDataRangesinASheetFromJsonObject(sheet, jsonObject,false);
        List<DataRange> reffAssrangesInASheetFromJsonObject = ActionJsonUtil.getDataRangesinASheetFromJsonObject(sheet, jsonObject,true);

        if (rangesInASheetFromJsonObject != null) {
            for (DataRange dRange : rangesInASheetFromJsonObject) {
                dataRanges.add(dRange);
            }
        }
        if (reffAssrangesInASheetFromJsonObject != null) {
            for (DataRange dRange : reffAssrangesInASheetFromJsonObject) {
                dataRanges.add(dRange);
            }
        }
        for (Range range : ranges) {
            if (range.getSheet() == sheet) {
                dataRanges.add(new DataRange(sheet.getAssociatedName(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
            }
        }

        return dataRanges;
    }

    /**
     * Builds engine objects from the request only to see whether building them fails; nothing is
     * stored. The returned JSON always has isError, has errorMsg on failure, and has type when a
     * scale or icon entry was reached.
     */
    public static String validateInputs(Sheet sheet, String jsonStr, List<Range> ranges, String actionId) {
        Enum conditionType = null;
        JSONObject response;
        boolean isError = false;
        response = new JSONObject();
        try
        {
            JSONObject json = new JSONObject(jsonStr);
            // An empty range list is rejected first, since the lead cell and bounds below are read
            // from the first range.
            if(ranges.isEmpty()) {
                throw new IllegalArgumentException("InvalidRange");
            }
            int leadCellRowIndex = ranges.get(0).getStartRowIndex();
            int leadCellColIndex = ranges.get(0).getStartColIndex();
            int startRowIndex = ranges.get(0).getStartRowIndex();
            int startColIndex = ranges.get(0).getStartColIndex();
            int endRowIndex = ranges.get(0).getEndRowIndex();
            int endColIndex = ranges.get(0).getEndColIndex();
            // A "conditionalformat" action, matched ignoring case, is checked as numbered
            // single-condition rules. Any other action is checked as a colour scale or icon set
            // entry list.
            if(actionId.equalsIgnoreCase("conditionalformat")) {
                // Rules are numbered from 1 to noofrules, and a rule without its cond key is
                // reported as blank fields.
                for(int i=1;i<=json.getInt("noofrules");i++) {
                    if(!json.has("cond"+i)) {
                        throw new IllegalArgumentException("CFormat.FieldsBlank");
                    }
                    String value = json.getString("cval" + i);
                    int condNum = json.getInt("cond"+i);
                    String expression;
                    // Condition numbers 33 and 34 ignore the entered value and use the selection's
                    // range string from getRangeString as the expression.
                    if(condNum == 33 || condNum == 34 ) {
                        expression =  getRangeString(sheet, ranges);
                    } else {
                        expression = value;
                    }
                    MapStyle mapStyle = new MapStyle(ConditionType.valueOf(json.getString("cr_ty"+i)), condNum, expression, new CellStyle(), sheet, leadCellRowIndex, leadCellColIndex);
                    // The expression is compiled when the MapStyle is built, and a parse-error
                    // root node means the formula text could not be parsed.
                    if(mapStyle.getExpression().getNode() instanceof ASTParseErrorNode) {
                        throw new IllegalArgumentException("CFormat.InvalidFormula");
                    }
                }
                isError = false;
            }
            else {
                List<ConditionalFormatEntry> entryList = new ArrayList<ConditionalFormatEntry>();
                int nooferule = json.getInt("noofcond");
                // The kind of list is decided by the unnumbered keys "cs_c" and "iconSetName".
                // When neither is present, values are still checked but no entries or container
                // are built.
                boolean isColorScale = json.has("cs_c");
                boolean isIconSet = json.has("iconSetName");
                Map<Entry_Type, List<Double>> conditionDoubleValuesMap = new HashMap<>();
                // type of the last entry whose numeric value was recorded
                Entry_Type prevEntryType = null;
                for(int i=1;i<=nooferule;i++) {
                    // A missing type defaults to PERCENT and a missing value to "0". Only MINIMUM
                    // and MAXIMUM entries may have blank text.
                    Entry_Type condition = Entry_Type.PERCENT;
                    if(json.has("cr_ty"+i)) {
                        condition = Entry_Type.valueOf(json.getString("cr_ty"+i));
                    }
                    // reported in the response as the type of the entry being validated
                    conditionType = condition;
                    String value = "0";
                    if(json.has("cval"+i)) {
                        value = json.getString("cval" + i);
                    }
                    if(condition != Entry_Type.MINIMUM && condition != Entry_Type.MAXIMUM && value.trim().isEmpty()) {
                        throw new IllegalArgumentException("CFormat.FieldsBlank");
                    }
                    Object validateConditionalFormatEntry = ConditionalFormatEntry.validateConditionalFormatEntry(sheet.getWorkbook(), startRowIndex, startColIndex, condition, value);
                    // If containing formula
                    if(validateConditionalFormatEntry instanceof ExpressionImpl) {
                        ExpressionImpl exprn = (ExpressionImpl) validateConditionalFormatEntry;
                        if(exprn.getNode() instanceof ASTParseErrorNode) {
                            throw new IllegalArgumentException("CFormat.InvalidFormula");
                        }
                    } else {
                        // Numeric values are kept per type, and each new value is compared with
                        // every earlier value of the same type; values of different types are
                        // never compared. For a colour scale, the entries NUMBER 10, 50, 30 fail
                        // at the third entry because 50 > 30 and the previous recorded type is
                        // also NUMBER, giving MaxMidSwap.
                        if(condition == Entry_Type.PERCENT || condition == Entry_Type.PERCENTILE || condition == Entry_Type.NUMBER) {
                            Double d = Double.parseDouble((String)validateConditionalFormatEntry);
                            List<Double> existingList = conditionDoubleValuesMap.get(condition);
                            if(existingList == null) {
                                existingList = new ArrayList<>();
                                conditionDoubleValuesMap.put(condition, existingList);
                            } else {
                                for(Double dd : existingList) {
                                    if(dd.doubleValue() > d.doubleValue()) {
                                        if(isColorScale) {
                                            String error = "DataVal.MaxMinSwap";
                                            // When the second entry is smaller, the error is
                                            // MidMinSwap if the list has other than two entries
                                            // and MaxMinSwap if it has exactly two. Example:
                                            // PERCENT 80, NUMBER 5, PERCENT 20 gives MaxMinSwap at
                                            // the third entry, because the previous recorded type,
                                            // NUMBER, differs.
                                            if(i == 2) {
                                                if(nooferule != 2) {
                                                    error = "CFormat.MidMinSwap";
                                                }
                                            } else if(prevEntryType == condition) {
                                                error = "CFormat.MaxMidSwap";
                                            }
                                            throw new IllegalArgumentException(error);
                                        } else if(isIconSet) {
                                            throw new IllegalArgumentException("ISet.ValuesOverlap");
                                        }
                                    }
                                }
                            }
                            existingList.add(d);
                            // prevEntryType changes only for numeric entries, so formula, minimum
                            // and maximum entries leave it at the last numeric type.
                            prevEntryType = condition;
                        }
                    }
                    ConditionalFormatEntry entry = null;
                    // A colour-scale entry takes its numbered colour. An icon-set entry takes its
                    // numbered icon name and id, with the criteria left null when is_c is absent.
                    if(isColorScale) {
                        String cs_c = json.getString("cs_c"+i);
                        try {
                            Color.parseColor(cs_c);
                        } catch (NumberFormatException e) {
                            //To check whether valid color or not
                        }
                        entry = new ConditionalFormatEntry(condition,
                                validateConditionalFormatEntry,cs_c);
                    } else if(isIconSet) {
                        String iconname = json.getString("icon_name"+i);
                        Integer iconId = json.getInt("icon_id"+i);
                        String iconCriteria = null;
                        if(json.has("is_c"+i)) {
                            iconCriteria = json.getString("is_c"+i);
                        }
                        entry = new ConditionalFormatEntry(condition,
                                validateConditionalFormatEntry,iconname,iconId,iconCriteria);
                    }
                    if(entry != null) {
                        entryList.add(entry);
                    }
                }
                // The containers are built and then discarded, so only an exception thrown while
                // building them can change the response.
                if(isColorScale) {
                    new ColorScale(entryList);
                } else if(isIconSet) {
                    // Icon-set requests must carry the boolean dis and rio keys.
                    boolean disisb = json.getBoolean("dis");
                    boolean rio = json.getBoolean("rio");
                    new IconSet(json.getString("iconSetName"), entryList, disisb, rio);
                }
            }

        }catch (IllegalArgumentException e) {
            // Checks raise IllegalArgumentException with a message key such as
            // "CFormat.FieldsBlank", which becomes errorMsg. Any other exception is logged and
            // reported as the generic "DataVal.InputError".
            response.put("errorMsg", e.getMessage());
            isError = true;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Input validation error occurred!!", e.getMessage());
            response.put("errorMsg", "DataVal.InputError");
            isError = true;
        }
        // type comes from the last entry processed, even on error, written as a capital followed
        // by lower case, so PERCENTILE becomes "Percentile". The single-rule path never sets it,
        // so no type key is written there.
        if(conditionType != null) {
            String cType = conditionType.toString();
            String cTypeStr = cType.charAt(0) + cType.substring(1).toLowerCase();
            response.put("type", cTypeStr);
        }
        response.put("isError", isError);
        return response.toString();
    }
    /**
     * Splits the formula on ';' and returns one display string per piece, in order. Pieces that
     * parse to neither a number nor, for DATE conditions, a date or text are returned as they
     * were.
     */
    public static JSONArray getValues(ConditionType conditionType, Sheet sheet, String formula, String dataformat, String timeFormat) {
        JSONArray result = new JSONArray();
        String[] values = formula.split(";");
        for(String str : values) {
            Value value = Value.getInstance(str, sheet.getWorkbook().getFunctionLocale());
            Object valobj = value.getValue();
            // For DATE conditions a date or text value is formatted with the date pattern. If
            // formatting throws, the exception is logged and the piece keeps its original text.
            if(conditionType == ConditionType.DATE && (valobj instanceof Date || valobj instanceof String)) {
                try {
                    SimpleDateFormat df = new SimpleDateFormat(dataformat);
                    str = df.format(valobj);
                } catch(Exception e) {
                    LOGGER.log(Level.WARNING, "Exception while formatting date :",e.getMessage());
                }
            }
            // Numbers under a DATE condition are sorted by size and fraction: |v| < 1 (e.g. 0.5)
            // is a TIME, a fractional value (e.g. 45000.25) is a DATETIME, and a whole value (e.g.
            // 45000) is a DATE. Numbers under other conditions stay FLOAT.
            if(valobj instanceof Number) {
                Cell.Type type = Cell.Type.FLOAT;
                if(conditionType == ConditionType.DATE) {
                    type = Cell.Type.DATE;
                    double doubleValue = ((Number) valobj).doubleValue();
                    if(Math.abs(doubleValue) < 1) {
                        type = Cell.Type.TIME;
                    } else if(doubleValue%1 != 0) {
                        type = Cell.Type.DATETIME;
                    }
                }
                try {
                    // Only date and time types are turned into a Date; FLOAT values keep the
                    // original number.
                    valobj = type != Cell.Type.FLOAT ? FunctionUtil.objectToDate(valobj)
                            : valobj;
                    Value newValue = new Value(type, valobj);
                    switch (type) {
                        case DATE:
                            str = new SimpleDateFormat(dataformat).format(newValue
                                    .getValue());
                            break;
                        case TIME:
                            str = new SimpleDateFormat(timeFormat).format(newValue
                                    .getValue());
                            break;
                        case DATETIME:
                            // DATETIME uses the date pattern and the time pattern joined by one
                            // space.
                            str = new SimpleDateFormat(dataformat+" "+timeFormat)
                                    .format(newValue.getValue());
                            break;
                        default:
                            // FLOAT values are rendered with the workbook's function locale,
                            // matching the locale the piece was parsed with.
                            str = newValue.getValueString(sheet.getWorkbook()
                                    .getFunctionLocale());
                            break;
                    }
                } catch (EvaluationException e) {
                    // On an EvaluationException the piece keeps the text it had before this block.
                    LOGGER.log(Level.INFO,
                            "Issue while creating locale specific number/Date", e);
                }
            }
            result.put(str);
        }
        return result;
    }
}
