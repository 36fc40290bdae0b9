/*
 * Serializes a workbook's pivot tables into JSON objects with short keys for the output and source
 * ranges, field placement, sort and filter state, and total settings, and guesses a pivot field's
 * value type from a sample of its source column. getPivotJsonArray and getPivotJson pick the pivot
 * tables and hand each one to setPivotJson. setPivotJson calls setPivotRangeJson first, then
 * matches every pivot field to a header of the source range by decoded name. Building the JSON
 * also changes the model: a pending sort-by-data index can be written back into a field's sort
 * info.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PivotUtil {

    public static final Logger LOGGER = Logger.getLogger(PivotUtil.class.getName());

    /**
     * Collects one JSON object for each pivot table whose output range lies on the sheet with this
     * name; a null table list gives an empty array. A table whose serialization throws is logged
     * and left out, so the other tables still appear.
     */
    public static JSONArray getPivotJsonArray(Workbook workbook, String sheetname) {
        JSONArray pivotArray = new JSONArray();
        List<PivotTable> pivottables = workbook.getPivotTables();
        if (pivottables != null) {
            for (PivotTable pivotTable : pivottables) {
                Range targetRange = pivotTable.getTargetCellRange();
                if (targetRange.getSheet().getName().equals(sheetname)) {
                    JSONObject pivotJson = new JSONObject();
                    try {
                        setPivotJson(pivotTable, pivotJson);
                    } catch (Exception ex) {
                        LOGGER.log(Level.SEVERE, "exception while getting pivot json array of a sheet", ex);
                        // The continue skips the put, so a half-filled object from a failed table
                        // is never added.
                        continue;
                    }
                    pivotArray.put(pivotJson);
                }
            }
        }
        return pivotArray;
    }

    /**
     * Serializes the pivot table that the workbook finds by this sheet name. Any exception,
     * including the one a null table causes at its first call in setPivotJson, is logged and gives
     * a null result instead of a partial object.
     */
    public static JSONObject getPivotJson(Workbook workbook, String sheetName) {
        JSONObject finalJson = new JSONObject();
        try {
            PivotTable pivotTable = workbook.getDataPivotTable(sheetName);
            setPivotJson(pivotTable, finalJson);
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "returning null from getPivotJson method ", e);
            return null;

        }
        return finalJson;
    }

    /**
     * Writes the output range (asn, sr, sc, er, ec) and the source range (sasn, ssr, ser, ssc,
     * sec) as each sheet's associated name plus start and end row and column indices; keys already
     * present with these names are overwritten.
     */
    public static void setPivotRangeJson(PivotTable pivotTable, JSONObject finalJson) throws Exception {

        Range pivotRange = pivotTable.getTargetCellRange();
        Range srcRange = pivotTable.getSourceCellRange();

        finalJson.put("asn", pivotRange.getSheet().getAssociatedName());
        finalJson.put("sr", pivotRange.getStartRowIndex());
        finalJson.put("sc", pivotRange.getStartColIndex());
        finalJson.put("er", pivotRange.getEndRowIndex());
        finalJson.put("ec", pivotRange.getEndColIndex());

        finalJson.put("sasn", srcRange.getSheet().getAssociatedName());
        finalJson.put("ssr", srcRange.getStartRowIndex());
        finalJson.put("ser", srcRange.getEndRowIndex());
        finalJson.put("ssc", srcRange.getStartColIndex());
        finalJson.put("sec", srcRange.getEndColIndex());

    }

    /**
     * Fills finalJson with the full description of one pivot table. Fields go into page, row,
     * column and data lists as source column indices taken from allFields, and a data layout field
     * is entered as -1. Row and column sorts become psd entries, and filtered or display-limited
     * fields become pfd entries. Each entry is addressed by hidx, the field's position in its
     * orientation list, and by pft, the lowercased orientation.
     */
    public static void setPivotJson(PivotTable pivotTable, JSONObject finalJson) throws Exception {
        pivotTable.getTargetCellRange();
        Range srcRange = pivotTable.getSourceCellRange();

        setPivotRangeJson(pivotTable, finalJson);

        List<PivotField> fields = pivotTable.getPivotFields();
        JSONArray pageFields = new JSONArray();
        JSONArray rowFields = new JSONArray();
        JSONArray colFields = new JSONArray();
        JSONArray dataFields = new JSONArray();
        JSONArray pruneFields = new JSONArray();
        JSONArray subTotalFields = new JSONArray();
        JSONArray finalFunc = new JSONArray();
        // Header entries of the source range, each with a content string (compared after
        // Utility.getDecodedString) and a colIndex; every name lookup below searches this array.
        JSONArray allFields = ActionUtil.getPivotFields(srcRange.getSheet(), srcRange.getStartRowIndex(), srcRange.getStartColIndex(), srcRange.getEndRowIndex(), srcRange.getEndColIndex());
        boolean isSourceNotSame = false;
        // Holds the last field name assigned, which is the name the missing-field warning logs.
        String fieldName = "";
        // Set when some sort entry knows its data field only by name and so needs the second pass
        // below.
        boolean isNeed = false;

        for (PivotField field : fields) {

            fieldName = field.getSourceFieldName();
            if (fieldName.equals("")) {
                continue;
            }
            JSONObject pivotField = null;
            // -2 means no header matched; it stays -2 when allFields is empty.
            int fieldIndex = -2;
            boolean dataLayoutField = Boolean.valueOf(field.getIsDataLayoutField());
            // Only a field whose flag parses to true counts as data layout; it gets index -1 and
            // no header lookup.
            if (!dataLayoutField) {

                pivotField = new JSONObject();
                for (int i = 0; i < allFields.length(); i++) {
                    pivotField = allFields.getJSONObject(i);
                    String test = pivotField.getString("content");
                    // Matching is exact on the decoded header text, and the first match wins when
                    // headers repeat.
                    if (Utility.getDecodedString(test).equals(fieldName)) {
                        fieldIndex = pivotField.getInt("colIndex");
                        break;
                    }

                }
                // This writes into the last header entry looked at, and only when a match was
                // found, so that entry is the matched one.
                if (fieldIndex != -2 && field.getUsedHierarchy() > -1) {
                    pivotField.put("gr", field.getUsedHierarchy());
                }
            } else {
                fieldIndex = -1;
            }

            // A field whose name has no header is left out of every list, and the table is flagged
            // with is_src at the end.
            if (fieldIndex == -2) {
                isSourceNotSame = true;
                continue;
            }
            PivotField.Orientation fieldOrientation = field.getOrientation();
            // Position of the field within its page, row or column list, read before the append;
            // data fields keep 0.
            int fieldOrderIndex = 0;

            if (fieldOrientation == PivotField.Orientation.PAGE) {
                fieldOrderIndex = pageFields.length();
                pageFields.put(fieldIndex);

            } else if (fieldOrientation == PivotField.Orientation.ROW) {
                fieldOrderIndex = rowFields.length();
                rowFields.put(fieldIndex);
            } else if (fieldOrientation == PivotField.Orientation.COLUMN) {
                fieldOrderIndex = colFields.length();
                colFields.put(fieldIndex);
            } else if (fieldOrientation == PivotField.Orientation.DATA) {
                String numType = "none";
                if (field.getPivotFieldReference() != null) {
                    // The function name maps to the lowercased reference type with underscores
                    // turned into hyphens, or to none when there is no reference. fn and df stay
                    // parallel, with one entry per data field.
                    numType = field.getPivotFieldReference().getType().toString().toLowerCase().replace("_", "-");
                }
                JSONObject temp = new JSONObject();
                temp.put(field.getFunction().toString().toLowerCase(), numType);
                finalFunc.put(temp);
                dataFields.put(fieldIndex);
            }

            // Sort and prune entries are made only for fields whose data layout attribute is
            // absent, not for fields that carry it with any value.
            if (field.getIsDataLayoutField() == null) {
                String sortType = field.getPivotLevel().getPivotSortInfo().getSortMode().toString();
                // Manual sorts, data fields and page fields produce no sort entry.
                if (!sortType.equalsIgnoreCase(PivotSortInfo.SortMode.MANUAL.toString()) && fieldOrientation != PivotField.Orientation.DATA && fieldOrientation != PivotField.Orientation.PAGE) {

                    int dataFieldIndex = field.getPivotLevel().getPivotSortInfo().getDataFieldIndex();
                    PivotSortInfo.Order order = field.getPivotLevel().getPivotSortInfo().getOrder();
                    boolean asc = order.equals(PivotSortInfo.Order.ASCENDING);

                    JSONObject subTotalField = new JSONObject();

                    // A data sort with index -1 names its data field instead of pointing at it.
                    // The name is kept (null as an empty string), and the index is resolved once
                    // all data fields are known.
                    if (sortType.equalsIgnoreCase(PivotSortInfo.SortMode.DATA.toString()) && (dataFieldIndex == -1)) {
                        isNeed = true;
                        subTotalField.put("isFieldIndexNeed", true);
                        String dataField = field.getPivotLevel().getPivotSortInfo().getDatafield();
                        if (dataField == null) {
                            dataField = "";
                        }
                        subTotalField.put("Datafield", dataField);
                    } else {
                        subTotalField.put("isFieldIndexNeed", false);
                    }

                    subTotalField.put("hidx", fieldOrderIndex);
                    subTotalField.put("as", asc);
                    subTotalField.put("pft", fieldOrientation.toString().toLowerCase());
                    subTotalField.put("pdfi", dataFieldIndex);
                    subTotalFields.put(subTotalField);

                }
                // A field gets one prune entry when a filter is applied or its display info is
                // enabled; the else stops it from getting two.
                if (field.getPivotLevel().getIsFilterApplied()) {
                    JSONObject pruneField = new JSONObject();
                    pruneField.put("hidx", fieldOrderIndex);
                    pruneField.put("pft", fieldOrientation.toString().toLowerCase());

                    pruneFields.put(pruneField);
                } else if (field.getPivotLevel().getPivotDisplayInfo().isEnabled()) {
                    JSONObject pruneField = new JSONObject();
                    pruneField.put("hidx", fieldOrderIndex);
                    pruneField.put("pft", fieldOrientation.toString().toLowerCase());
                    pruneFields.put(pruneField);
                }
            }

        }

        // Sorts by data that only know the data field's name get their data field index resolved here
        if (isNeed) {

            for (int elementIndex = 0; elementIndex < subTotalFields.length(); elementIndex++) {
                JSONObject jsonObj = subTotalFields.getJSONObject(elementIndex);
                if (jsonObj.getBoolean("isFieldIndexNeed")) {
                    String dataFieldName = jsonObj.getString("Datafield");
                    JSONObject temp = new JSONObject();
                    int test = 0;
                    int index = 0;
                    // An empty data field name resolves to position 0.
                    if (!dataFieldName.equals("")) {
                        // The header lookup gives the data field's source column (0 if nothing
                        // matches), and its position in df becomes pdfi. Example: df [4, 7] and a
                        // header at colIndex 7 give pdfi 1. With no match, pdfi keeps the -1 it
                        // was given and test stays 0; with duplicates, the last matching position
                        // wins.
                        for (int i = 0; i < allFields.length(); i++) {
                            temp = allFields.getJSONObject(i);
                            String fieldNameInJson = temp.getString("content");
                            if (Utility.getDecodedString(fieldNameInJson).equals(dataFieldName)) {
                                index = temp.getInt("colIndex");
                                break;
                            }
                        }

                        for (int i = 0; i < dataFields.length(); i++) {
                            if (index == dataFields.getInt(i)) {
                                jsonObj.put("pdfi", i);
                                test = i;
                            }
                        }
                    } else {
                        jsonObj.put("pdfi", 0);
                    }
                    // The helper keys are removed so that psd entries carry only hidx, as, pft and
                    // pdfi.
                    jsonObj.remove("isFieldIndexNeed");
                    jsonObj.remove("Datafield");
                    // hidx leads back to the sorted field's source column through rf or cf. For
                    // any pft other than row or column, the column stays -1 and no header matches.
                    int pivotFieldIndex = jsonObj.getInt("hidx");
                    String orientation = (String) jsonObj.get("pft");
                    int fieldIndex = -1;
                    if (orientation.equals("row")) {
                        fieldIndex = rowFields.getInt(pivotFieldIndex);
                    } else if (orientation.equals("column")) {
                        fieldIndex = colFields.getInt(pivotFieldIndex);
                    }
                    String filedNameByIndex = null;
                    temp = new JSONObject();

                    for (int i = 0; i < allFields.length(); i++) {
                        temp = allFields.getJSONObject(i);
                        if (fieldIndex != -1) {
                            int fieldNameInJson = temp.getInt("colIndex");
                            if (fieldNameInJson == fieldIndex) {
                                filedNameByIndex = temp.getString("content");
                                break;
                            }
                        }

                    }
                    // test is written into the first PivotField whose name matches the header, but
                    // only if that field is still a data sort with index -1 on the same data field
                    // name. This way later calls find the index already set.
                    if (filedNameByIndex != null) {
                        for (PivotField field : fields) {
                            fieldName = field.getSourceFieldName();
                            if (Utility.getDecodedString(filedNameByIndex).equals(fieldName)) {
                                String sortType = field.getPivotLevel().getPivotSortInfo().getSortMode().toString();
                                int dataFieldIndex = field.getPivotLevel().getPivotSortInfo().getDataFieldIndex();
                                if (sortType.equalsIgnoreCase(PivotSortInfo.SortMode.DATA.toString()) && (dataFieldIndex == -1)) {
                                    String dataField = field.getPivotLevel().getPivotSortInfo().getDatafield();
                                    if ((dataField == null ? "" : dataField).equals(dataFieldName)) {
                                        field.getPivotLevel().getPivotSortInfo().setDataFieldIndex(test);
                                    }
                                }
                                break;

                            }
                        }
                    }

                }

            }

        }

        // is_src is added only when some field had no header; it is never written as false.
        if (isSourceNotSame) {
            LOGGER.log(Level.WARNING, "pivot field does not exists in the source range :: field name : {0}", fieldName);
            finalJson.put("is_src", true);
        }
        finalJson.put("fn", finalFunc);
        finalJson.put("pf", pageFields);
        finalJson.put("rf", rowFields);
        finalJson.put("cf", colFields);
        finalJson.put("df", dataFields);
        finalJson.put("af", allFields);
        finalJson.put("id", pivotTable.getName());
        finalJson.put("pb", pivotTable.getButtonsAsString());
        finalJson.put("ptid", pivotTable.getThemeConstant());
        finalJson.put("pfd", pruneFields);
        finalJson.put("psd", subTotalFields);
        // Old-version tables always report subtotals as on.
        finalJson.put("sto", pivotTable.isSubTotalON());
        if (pivotTable.isOldVersion()) {
            finalJson.put("sto", true);
        }

        // A null or unlisted grand total setting turns both flags on; COLUMN leaves only cgto on,
        // ROW leaves only rgto on, and NONE turns both off.
        PivotTable.GrandTotal grt = pivotTable.getGrandTotal();
        if (grt == null) {
            finalJson.put("rgto", true);
            finalJson.put("cgto", true);
        } else {
            switch (grt) {
                case COLUMN:
                    finalJson.put("rgto", false);
                    finalJson.put("cgto", true);
                    break;
                case ROW:
                    finalJson.put("rgto", true);
                    finalJson.put("cgto", false);
                    break;
                case NONE:
                    finalJson.put("rgto", false);
                    finalJson.put("cgto", false);
                    break;
                default:
                    finalJson.put("rgto", true);
                    finalJson.put("cgto", true);
                    break;

            }
        }

    }

    /**
     * Result values of getPivotFieldType; the cell content types that lead to each one are in that
     * method.
     */
    public enum FieldType {
        Tt, Tn, Td, Ud;
    }

    /**
     * Guesses a column's type from rows startRow through endRow, clipped to the sheet's used rows
     * and to at most 101 rows. A missing cell, or any content type not listed below, returns Tt at
     * once. Otherwise the result is the type of the last block read, so numbers followed by a date
     * give Td. When startRow is past the limit, the loop never runs and Tt is returned.
     */
    public static FieldType getPivotFieldType(Sheet sheet, int startRow, int endRow, int colIndex) {
        FieldType cellType = FieldType.Tt;
        int maxlength = Math.min(endRow, sheet.getUsedRowIndex());
        int length = maxlength - startRow;
        // Example: startRow 5, endRow 500 and used row index 300 give a limit of 300 and a length
        // of 295, so the limit becomes 105 and rows 5 through 105 are read.
        if (length >= 100) {
            maxlength = startRow + 100;
        }

        for (int rowIndex = startRow; rowIndex <= maxlength; rowIndex += 1) {
            ReadOnlyCell tcell = sheet.getReadOnlyCell(rowIndex, colIndex);
            int rowSpan = tcell.getRowsRepeated();
            Cell cell = tcell.getCell();
            if (cell == null) {
                return FieldType.Tt;
            }

            switch (cell.getContentType()) {
                case UNDEFINED:
                    cellType = FieldType.Ud;
                    break;
                case FLOAT:
                case CURRENCY:
                    cellType = FieldType.Tn;
                    break;
                case DATETIME:
                case DATE:
                    cellType = FieldType.Td;
                    break;
                default:
                    return FieldType.Tt;
            }
            // Together with the loop step, this moves rowIndex forward by the block's
            // rowsRepeated, so each block of repeated rows is read once.
            rowIndex += rowSpan - 1;
        }
        return cellType;
    }

    public enum HolderType {
        RowOrCol, SubTotal, GrandTotal
    }
}
