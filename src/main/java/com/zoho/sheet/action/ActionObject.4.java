package com.zoho.sheet.action;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Builds the "ranges" JSON for an action: sheetList/rangeList (and src* variants), resolved sheet
 * names, and the first sheet, row and column as "s", "r" and "c". Lists are nested: one inner
 * array per group of sheets or ranges.
 */
public class ActionObject {

    /**
     * Writes into the caller's "ranges" object in place. A present but non-numeric field makes
     * Integer.parseInt throw NumberFormatException, and a missing required field gives
     * parseInt(null), which also throws. Both propagate to the caller.
     */
    private static void extractListOfRanges(
                                            WorkbookContainer workbookContainer,
                                            JSONObject ranges,
                                            JSONObject action,
                                            ActionInfo actionInfoObj)
        throws Exception {

        // Ranges already given as sheet/range lists or an active cell
        if (getValFromJson(action, "sheetList") != null ||
            getValFromJson(action, "rangeList") != null ||
            getValFromJson(action, "activeCell") != null) {
            // Each of the three lists is read only when non-null and non-empty, so an empty string
            // leaves the key out of "ranges" entirely.
            String sheetNamesString = getValFromJson(action, "sheetList");
            String rangesArrayString = action.has("rangeList")
                    ? getValFromJson(action, "rangeList") : null;
            String srcSheetNamesString = action.has("srcSheetList")
                    ? getValFromJson(action, "srcSheetList") : null;
            String srcRangesArrayString = action.has("srcRangeList")
                    ? getValFromJson(action, "srcRangeList") : null;

            if (sheetNamesString != null && !sheetNamesString.isEmpty()) {
                JSONArray sheetsJSONArray = JSONArray.fromString(sheetNamesString);
                ranges.put("sheetList", sheetsJSONArray);
                ranges.put("sheetNamesList",
                           ActionObject.getSheetNamesArray(workbookContainer, sheetsJSONArray));
            }
            if (rangesArrayString != null && !rangesArrayString.isEmpty()) {
                JSONArray jsonArray = JSONArray.fromString(rangesArrayString);
                // Rewrites each range object in place to the short sr/sc/er/ec keys that the later
                // steps and ActionJsonUtil read.
                ActionObject.modifyArrayOfRanges(jsonArray);
                ranges.put("rangeList", jsonArray);
            }
            if (srcSheetNamesString != null && !srcSheetNamesString.isEmpty()) {
                JSONArray srcSheetsJSONArray = JSONArray.fromString(srcSheetNamesString);
                ranges.put("srcSheetList", srcSheetsJSONArray);
                ranges.put("srcSheetNamesList",
                           ActionObject.getSheetNamesArray(workbookContainer, srcSheetsJSONArray));
            }

            if (srcRangesArrayString != null && !srcRangesArrayString.isEmpty()) {
                JSONArray jsonArray = JSONArray.fromString(srcRangesArrayString);
                ActionObject.modifyArrayOfRanges(jsonArray);
                ranges.put("srcRangeList", jsonArray);
            }

            String activeCellJsonString = getValFromJson(action, "activeCell");
            if (activeCellJsonString != null && !activeCellJsonString.isEmpty()) {
                JSONObject cellSelection = JSONObject.fromString(activeCellJsonString);
                // Values are copied as given, with no parseInt, so "r" and "c" keep whatever JSON
                // type the client sent.
                ranges.put("s", cellSelection.get("s"));
                ranges.put("c", cellSelection.get("c"));
                ranges.put("r", cellSelection.get("r"));
            }

            ActionInfo.ActionSelectionProperties actionSelectionPropertyObj = actionInfoObj.actionSelectionProperties;
            // Overlap splitting applies only to rangeList, never to srcRangeList, and only for the
            // multi-range or cross-sheet selection types.
            if (actionSelectionPropertyObj.isAllowedOverLapping) {
                ActionInfo.RangeSelectionType rangeSelectionType = actionSelectionPropertyObj.rangeSelectionType;
                if (rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET ||
                    rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION ||
                    rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION_MULTIPLE_SHEET) {
                    JSONArray originalRangesArray = ranges.optJSONArray("rangeList");
                    if (originalRangesArray != null) {
                        JSONArray splittedRangesArray = ActionJsonUtil.splitOverLappingRanges(originalRangesArray);
                        ranges.put("rangeList", splittedRangesArray);
                    }
                }
            }
            // An explicit list or an active cell wins outright. The action-type conversion below
            // and the default "s", "r" and "c" fill are skipped, and sheetNamesList is built only
            // if sheetList was given.
            return;
        }

        int jsonObjectType = actionInfoObj.jsonObjType;
        String row, column;
        switch (jsonObjectType) {
            case 1:
                switch (actionInfoObj.actionConstant) {
                    case 102:
                    case 104:
                    case 129:
                    case 180:
                    case 184:
                    case 1697:
                        // These actions carry only a sheet, so no rangeList is built and "r"/"c"
                        // stay unset further down.
                        ranges.put("sheetList",
                                   ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                        break;
                    case 181:
                    case 182:
                        ranges.put("sheetList",
                                   ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "startRow")),
                                                                      Integer.parseInt(getValFromJson(action, "startCol")),
                                                                      Integer.parseInt(getValFromJson(action, "endRow")),
                                                                      Integer.parseInt(getValFromJson(action, "endCol")),
                                                                      true));
                        break;
                    case 686:
                        ranges.put("sheetList",
                                   ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                        // A single-cell range at row/column. The trailing "r"/"c" step rereads the
                        // same keys, so they match this cell.
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "row")),
                                                                      Integer.parseInt(getValFromJson(action, "column")),
                                                                      Integer.parseInt(getValFromJson(action, "row")),
                                                                      Integer.parseInt(getValFromJson(action, "column")),
                                                                      true));
                        break;
                    case 691:
                        // Only source lists are filled here. With no sheetList the names step
                        // below is skipped, and with no rangeList "r"/"c" are never set.
                        JSONArray shlist = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                        ranges.put("srcSheetList", shlist);
                        ranges.put("srcSheetNamesList", ActionObject.getSheetNamesArray(workbookContainer, shlist));
                        ranges.put("srcRangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "sourceStartRow")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceStartCol")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceEndRow")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceEndCol")),
                                                                      true));
                        break;
                    default:
                        break;

                }
                break;
            case 2:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));

                switch (actionInfoObj.actionConstant) {
                    case 645:
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "startRow")),
                                                                      Integer.parseInt(getValFromJson(action, "startCol")),
                                                                      Integer.parseInt(getValFromJson(action, "endRow")),
                                                                      Integer.parseInt(getValFromJson(action, "endCol")),
                                                                      true));
                        // no break: the row/column range below replaces this one
                    case 137:
                    case 138:
                        row = getValFromJson(action, "row");
                        column = getValFromJson(action, "column");
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      row == null ? 0 : Integer.parseInt(row),
                                                                      column == null ? 0 : Integer.parseInt(column),
                                                                      row == null ? 0 : Integer.parseInt(row),
                                                                      column == null ? 0 : Integer.parseInt(column),
                                                                      true));
                        break;
                    case 779:
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "startRow")),
                                                                      Integer.parseInt(getValFromJson(action, "startCol")),
                                                                      Integer.parseInt(getValFromJson(action, "startRow")),
                                                                      Integer.parseInt(getValFromJson(action, "startCol")),
                                                                      true));
                        break;
                    case 121:
                        // Whole-row span: columns 0 to 255 are the fixed full-width bounds used
                        // throughout this method.
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "destStartRow")),
                                                                      0,
                                                                      Integer.parseInt(getValFromJson(action, "destEndRow")),
                                                                      255, true));
                        break;
                    case 122:
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null, 0, Integer
                                       .parseInt(getValFromJson(action, "destStartCol")),
                                                                      65535, Integer
                                                                          .parseInt(getValFromJson(action, "destEndCol")),
                                                                      true));
                        break;
                    case 123:
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "destStartRow")),
                                                                      0,
                                                                      Integer.parseInt(getValFromJson(action, "destStartRow")),
                                                                      255, true));
                        break;
                    case 124:
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null, 0,
                                                                      Integer
                                                                          .parseInt(getValFromJson(action, "destStartCol")),
                                                                      65535, Integer
                                                                          .parseInt(getValFromJson(action, "destStartCol")),

                                                                      true));
                        break;
                    default:
                        break;

                }
                break;
            case 3:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              Integer.parseInt(getValFromJson(action, "startRow")),
                                                              0,
                                                              Integer.parseInt(getValFromJson(action, "endRow")),
                                                              255, true));
                break;
            case 4:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              0,
                                                              Integer.parseInt(getValFromJson(action, "startCol")),
                                                              65535,
                                                              Integer.parseInt(getValFromJson(action, "endCol")),
                                                              true));
                break;
            case 5:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                String countOfRows = getValFromJson(action, "count");
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              Integer.parseInt(getValFromJson(action, "row")),
                                                              0,
                                                              Integer.parseInt(getValFromJson(action, "row"))
                                                                  + (countOfRows == null ? 1 : Integer.parseInt(countOfRows)) - 1,
                                                              255, true));
                break;
            case 6:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                String countOfCols = getValFromJson(action, "count");
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              0,
                                                              Integer.parseInt(getValFromJson(action, "column")),
                                                              65535,
                                                              Integer.parseInt(getValFromJson(action, "column"))
                                                                  + (countOfCols == null ? 1 : Integer.parseInt(countOfCols)) - 1,
                                                              true));
                break;
            case 7:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                // The destination cell is set for every constant of this type. Only 680 and 681
                // also add a source range.
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              Integer.parseInt(getValFromJson(action, "row")),
                                                              Integer.parseInt(getValFromJson(action, "column")),
                                                              Integer.parseInt(getValFromJson(action, "row")),
                                                              Integer.parseInt(getValFromJson(action, "column")),
                                                              true));
                switch (actionInfoObj.actionConstant) {
                    case 680:
                    case 681:
                        JSONArray shlist = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                        JSONArray shnamelist = ActionObject.getSheetNamesArray(workbookContainer, shlist);
                        ranges.put("srcSheetList", shlist);
                        ranges.put("srcSheetNamesList", shnamelist);
                        ranges.put("srcRangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "sourceStartRow")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceStartCol")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceEndRow")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceEndCol")),
                                                                      true));
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                boolean isAllRows = false, isAllCols = false;
                switch (actionInfoObj.actionConstant) {
                    case 767:
                    case 51:
                        isAllRows = true;
                        isAllCols = true;
                        break;
                    default:
                        isAllRows = false;
                        isAllCols = false;
                        break;
                }
                row = getValFromJson(action, "startRow");
                // A missing bound becomes -1 and is passed on as it is. The end bounds copy the
                // start only for 767 and 51.
                int startRow = row != null ? Integer.parseInt(row) : -1;
                row = getValFromJson(action, "endRow");
                int endRow = row != null ? Integer.parseInt(row) : (isAllRows) ? startRow : -1;
                column = getValFromJson(action, "startCol");
                int startCol = column != null ? Integer.parseInt(column) : -1;
                column = getValFromJson(action, "endCol");
                int endCol = ((column != null) ? Integer.parseInt(column)
                        : ((isAllCols) ? startCol : -1));
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              startRow,
                                                              startCol,
                                                              endRow,
                                                              endCol,
                                                              true));
                break;
            case 9:
                JSONArray shlist = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                JSONArray shnamelist = ActionObject.getSheetNamesArray(workbookContainer, shlist);
                ranges.put("srcSheetList", shlist);
                ranges.put("srcSheetNamesList", shnamelist);
                ranges.put("srcRangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              Integer.parseInt(getValFromJson(action, "startRow")),
                                                              Integer.parseInt(getValFromJson(action, "startCol")),
                                                              Integer.parseInt(getValFromJson(action, "endRow")),
                                                              Integer.parseInt(getValFromJson(action, "endCol")),
                                                              true));
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));

                int destStartRow = Integer.parseInt(getValFromJson(action, "destStartRow"));
                int destStartCol = Integer.parseInt(getValFromJson(action, "destStartCol"));
                int destEndRow;
                int destEndCol;
                // destEndCol is read whenever destEndRow is present, so the two are expected to
                // come together. With destEndRow present but no destEndCol, parseInt(null) throws.
                if (getValFromJson(action, "destEndRow") != null) {
                    destEndRow = Integer.parseInt(getValFromJson(action, "destEndRow"));
                    destEndCol = Integer.parseInt(getValFromJson(action, "destEndCol"));
                } else if (actionInfoObj.actionConstant != 662) {
                    // Without an explicit end, the destination takes the source's size. For
                    // example, source rows 2 to 5 pasted at destStartRow 10 end at row 13, and
                    // columns are handled the same way.
                    JSONObject srcRange = ActionJsonUtil.getFirstRangeFromJsonArray(ranges.getJSONArray("srcRangeList"));
                    destEndRow = destStartRow + srcRange.getInt("er") - srcRange.getInt("sr");
                    destEndCol = destStartCol + srcRange.getInt("ec") - srcRange.getInt("sc");
                } else {
                    // For 662 with no explicit end, the destination collapses to the single start
                    // cell.
                    destEndRow = destStartRow;
                    destEndCol = destStartCol;
                }
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              destStartRow,
                                                              destStartCol,
                                                              destEndRow,
                                                              destEndCol,
                                                              true));
                break;
            case 12:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                break;
            default:
                break;
        }
        // Names are resolved after the switch so that every case that set sheetList gets a
        // matching sheetNamesList.
        if (ranges.has("sheetList")) {
            ranges.put("sheetNamesList",
                       ActionObject.getSheetNamesArray(workbookContainer, ranges.getJSONArray("sheetList")));
        }
        // optJSONArray gives null when the key is absent, so s and range are null for types that
        // never set those lists.
        String s = ActionJsonUtil.getFirstSheetFromJsonArray(ranges.optJSONArray("sheetList"));
        JSONObject range = ActionJsonUtil.getFirstRangeFromJsonArray(ranges.optJSONArray("rangeList"));

        if (s != null) {
            ranges.put("s", s);
        }
        if (range != null) {

            // Explicit "row" and "column" fields take precedence over the range start. So for
            // types 3 and 4, which ignore those fields in their range, "r"/"c" can still differ
            // from the range.
            row = ActionObject.getValFromJson(action, "row");
            if (row != null) {
                ranges.put("r", Integer.parseInt(row));
            } else {
                ranges.put("r", range.getInt("sr"));
            }

            column = ActionObject.getValFromJson(action, "column");
            if (column != null) {
                ranges.put("c", Integer.parseInt(column));
            } else {
                ranges.put("c", range.getInt("sc"));
            }

        }
        // OLD FORMAT CONVERSION ENDS

    }


    /**
     * Mutates the argument and returns the same array. Each inner object must have startRow,
     * startCol, endRow and endCol, or getInt throws. A null input is returned unchanged.
     */
    public static JSONArray modifyArrayOfRanges(JSONArray actionRangeArray) {
        if (actionRangeArray != null) {
            for (int j = 0; j < actionRangeArray.length(); j++) {
                JSONArray singleRange = actionRangeArray.getJSONArray(j);
                for (int k = 0; k < singleRange.length(); k++) {
                    JSONObject range = singleRange.getJSONObject(k);
                    JSONObject newRange = new JSONObject();
                    newRange.put("sr", range.getInt("startRow"));
                    newRange.put("sc", range.getInt("startCol"));
                    newRange.put("er", range.getInt("endRow"));
                    newRange.put("ec", range.getInt("endCol"));
                    singleRange.put(k, newRange);
                }
            }
        }

        return actionRangeArray;
    }

    /**
     * Maps the nested associated-name arrays to display names with the same shape, always looking
     * in the workbook with id "0". An unknown name becomes the REF error string, so positions stay
     * aligned. Any exception, such as a non-array element, yields null instead of a partial
     * result.
     */
    public static JSONArray getSheetNamesArray(WorkbookContainer workbookContainer, JSONArray sheets) {
        if (sheets != null) {
            try {
                JSONArray namesOfWorkbook = new JSONArray();
                for(int i = 0; i < sheets.length(); i++) {
                    JSONArray singleSheets = sheets.getJSONArray(i);
                    JSONArray namesOfSheet = new JSONArray();
                    for(int j = 0; j < singleSheets.length(); j++) {
                        String associatedName = singleSheets.getString(j);
                        Sheet sheet = workbookContainer.getWorkbook("0").getSheetByAssociatedName(associatedName);
                        namesOfSheet.put(sheet != null ? sheet.getName() : CellUtil.getErrorString(Cell.Error.REF));
                    }
                    namesOfWorkbook.put(namesOfSheet);
                }
                return namesOfWorkbook;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private static String getValFromJson(JSONObject object, String key) {
        // Absent keys give null, and present values are read with getString.
        return object.has(key) ? object.getString(key) : null;
    }
}
