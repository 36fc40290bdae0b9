/*
 * Builds the JSON payloads that tell the client how a sheet's sparklines look after an operation,
 * with every key a numeric string. getSparklineResponse picks a payload shape from the bean's
 * operation type and from whether any groups were modified. Most branches embed
 * putModifiedSparklinesGroups, which serializes every group on a sheet and calls
 * isOrientationChangePossible for each one. The putMeta methods write the same serialization into
 * a caller-supplied cellInfo object: reload and faulty nest it per sheet name under "242", and
 * undo writes it at the top level. All methods are static, share no state, and change only the
 * JSON objects passed in.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSJSONizerVisitor;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SparklineResponse {

    /**
     * Returns a new object and changes otherCellDetailsMeta only in the PASTE branch, when the
     * source sheet differs from the response sheet. If modified groups exist, every operation type
     * yields keys. If none exist, only INSERT and PASTE add keys, and every other type returns an
     * empty object.
     */
    public static JSONObject getSparklineResponse(Workbook workbook, SparklineBean bean, JSONObject otherCellDetailsMeta) {

        JSONObject responseJson = new JSONObject();
        // This sheet is the one every putModifiedSparklinesGroups call serializes, except the
        // source sheet handled under PASTE.
        Sheet sheet = workbook.getSheetByAssociatedName(bean.getAssociatedSheetName());
        List<DataRange> sourceRange = bean.getSourceRange();
        List<SparklinesGroup> modifiedSparklinesGroupList = bean.getModifiedSparklinesGroupList();

        CommandConstants.OperationType operationType = bean.getOperationType();

        // A null list and an empty list both go to the second switch, which does not read the
        // group list at all.
        if ((modifiedSparklinesGroupList != null) && !modifiedSparklinesGroupList.isEmpty()) {
            try {
                // Any exception thrown inside this switch is printed and swallowed. Keys put
                // before the failure are discarded and an empty object is returned.
                switch (operationType) {
                    case GROUP:
                        JSONArray groupedSparklinesResponse = new JSONArray();
                        JSONArray groupCellList = new JSONArray();
                        for (SparklinesGroup group : modifiedSparklinesGroupList) {
                            JSONArray array = new JSONArray();
                            // Reads only the first sparkline's destination, so each group needs at
                            // least one sparkline; an empty list throws and the catch returns an
                            // empty object.
                            Range destinationRange = group.getSparklinesList().get(0).getDestinationRange();
                            // Packs the cell into one int as row * 256 + column, e.g. row 4,
                            // column 2 gives 1026; the value can be split back only while the
                            // column index is below 256.
                            array.put(destinationRange.getStartRowIndex() * 256 + destinationRange.getStartColIndex());
                            groupCellList.put(array);
                        }
                        // The per-group cells are wrapped once more, so "243" holds [[[cell],
                        // [cell], ...]].
                        groupedSparklinesResponse.put(groupCellList);
                        responseJson.put(Integer.toString(243), groupedSparklinesResponse);
                        responseJson.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));
                        break;
                    // UNGROUP and INSERT send only the sheet's full group serialization under
                    // "76".
                    case UNGROUP:
                        responseJson.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));
                        break;
                    case INSERT:
                        responseJson.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));
                        break;
                    // Group IDs of the modified groups are nested one level deep under "45", next
                    // to the full list under "76".
                    case ADD:
                        JSONArray mainSparklineCreationResponse = new JSONArray();
                        JSONArray sparklineGroupIDList = new JSONArray();
                        for (SparklinesGroup modifiedSparklineGroup : modifiedSparklinesGroupList) {
                            sparklineGroupIDList.put(modifiedSparklineGroup.getSparklinesGroupID());
                        }
                        mainSparklineCreationResponse.put(sparklineGroupIDList);

                        responseJson.put(Integer.toString(45), mainSparklineCreationResponse);
                        responseJson.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));
                        break;
                    // Uses only the first source range, so sourceRange must be non-null and
                    // non-empty, or the exception is caught and an empty object returned.
                    // barListArray is sent empty under "202", and "81" holds [[[row, col,
                    // sheetName]]].
                    case EDIT:
                        JSONArray barListArray = new JSONArray();
                        JSONArray cellListArray = new JSONArray();
                        JSONArray sparklineTypeList = new JSONArray();
                        JSONArray cellInfo = new JSONArray();
                        DataRange range3 = sourceRange.get(0);
                        cellInfo.put(range3.getStartRowIndex());
                        cellInfo.put(range3.getStartColIndex());
                        cellInfo.put(range3.getAssociatedSheetName());

                        sparklineTypeList.put(cellInfo);
                        cellListArray.put(sparklineTypeList);

                        responseJson.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));
                        responseJson.put(Integer.toString(202), barListArray);
                        responseJson.put(Integer.toString(81), cellListArray);
                        break;
                    // "241" holds a two-element array: the whole sheet's group serialization, then
                    // the modified group IDs; no separate "76" key is written.
                    case EDIT_GROUP:
                        JSONArray sparklineTypeEditGroupList = new JSONArray();
                        sparklineTypeEditGroupList.put(putModifiedSparklinesGroups(sheet));

                        JSONArray newCellList = new JSONArray();
                        for (SparklinesGroup modifiedSparklineGroup : modifiedSparklinesGroupList) {
                            newCellList.put(modifiedSparklineGroup.getSparklinesGroupID());
                        }
                        sparklineTypeEditGroupList.put(newCellList);

                        responseJson.put(Integer.toString(241), sparklineTypeEditGroupList);
                        break;
                    // Each sparkline of each modified group adds [startRow, startCol, endRow,
                    // endCol, sheetName] to "47", and "76" carries the sheet's current groups.
                    case REMOVE_GROUP:
                        JSONArray cellInfoArr = new JSONArray();
                        JSONArray cellLst = new JSONArray();
                        for (SparklinesGroup modifiedSparklineGroup : modifiedSparklinesGroupList) {
                            for (SparklinesGroup.Sparkline sparklineInfo : modifiedSparklineGroup.getSparklinesList()) {
                                Range destinationRange = sparklineInfo.getDestinationRange();
                                JSONArray cellInfoList = new JSONArray();
                                cellInfoList.put(destinationRange.getStartRowIndex());
                                cellInfoList.put(destinationRange.getStartColIndex());
                                cellInfoList.put(destinationRange.getEndRowIndex());
                                cellInfoList.put(destinationRange.getEndColIndex());
                                cellInfoList.put(destinationRange.getSheet().getAssociatedName());

                                cellLst.put(cellInfoList);
                            }
                        }
                        responseJson.put(Integer.toString(47), cellLst);
                        responseJson.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));
                        break;
                    // Java switch cases share one scope, so these are the arrays declared under
                    // REMOVE_GROUP, given fresh instances here; the output shape is the same as
                    // REMOVE_GROUP.
                    case REMOVE:
                        cellInfoArr = new JSONArray();
                        cellLst = new JSONArray();
                        for (SparklinesGroup modifiedSparklineGroup : modifiedSparklinesGroupList) {
                            for (SparklinesGroup.Sparkline sparklineInfo : modifiedSparklineGroup.getSparklinesList()) {
                                Range destinationRange = sparklineInfo.getDestinationRange();
                                JSONArray cellInfoList = new JSONArray();
                                cellInfoList.put(destinationRange.getStartRowIndex());
                                cellInfoList.put(destinationRange.getStartColIndex());
                                cellInfoList.put(destinationRange.getEndRowIndex());
                                cellInfoList.put(destinationRange.getEndColIndex());
                                cellInfoList.put(destinationRange.getSheet().getAssociatedName());

                                cellLst.put(cellInfoList);
                            }
                        }
                        responseJson.put(Integer.toString(47), cellLst);
                        responseJson.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));
                        break;
                    // Each entry is [packed first destination cell, client properties JSON], using
                    // the same row * 256 + column packing as GROUP; no "76" key is written.
                    case MODIFY:
                        JSONArray modify = new JSONArray();
                        for (SparklinesGroup modifiedSparklineGroup : modifiedSparklinesGroupList) {
                            JSONArray sparklineTypeSelectedList = new JSONArray();
                            Range destinationRange = modifiedSparklineGroup.getSparklinesList().get(0).getDestinationRange();
                            sparklineTypeSelectedList.put(destinationRange.getStartRowIndex() * 256 + destinationRange.getStartColIndex());
                            sparklineTypeSelectedList.put(modifiedSparklineGroup.getSparklineProperties().getJsonObjectForClient(modifiedSparklineGroup));

                            modify.put(sparklineTypeSelectedList);
                        }
                        responseJson.put(Integer.toString(46), modify);
                        break;
                    // Any other operation type sends each modified group ID in its own one-element
                    // array, nested under "243", plus the full list under "76".
                    default:
                        JSONArray sparklineGIDLst = new JSONArray();
                        JSONArray createdSparklineListArr = new JSONArray();

                        for (SparklinesGroup group : modifiedSparklinesGroupList) {
                            JSONArray groupArr = new JSONArray();
                            groupArr.put(group.getSparklinesGroupID());
                            createdSparklineListArr.put(groupArr);
                        }
                        sparklineGIDLst.put(createdSparklineListArr);
                        responseJson.put(Integer.toString(243), sparklineGIDLst);
                        responseJson.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                responseJson = new JSONObject();
            }
        } else {
            // Operation types other than INSERT and PASTE add nothing here, leaving the object
            // empty.
            switch (operationType) {
                case INSERT:
                    // With nothing modified, INSERT still sends an empty "48" list and the sheet's
                    // groups.
                    JSONArray cellListArr = new JSONArray();
                    responseJson.put(Integer.toString(48), cellListArr);
                    responseJson.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));
                    break;
                case PASTE:
                    JSONArray arr = new JSONArray();
                    List<RangeWrapper> destinationRangeList = bean.getDestinationRangeList();
                    cellListArr = new JSONArray();
                    // Only destination ranges on the response sheet are listed; ranges on other
                    // sheets are dropped.
                    for (RangeWrapper range : destinationRangeList) {
                        if (range.getSheetName().equals(sheet.getAssociatedName())) {
                            JSONArray cellInfoList = new JSONArray();
                            cellInfoList.put(range.getstartRow());
                            cellInfoList.put(range.getstartCol());
                            cellInfoList.put(range.getEndRow());
                            cellInfoList.put(range.getEndCol());
                            cellInfoList.put(range.getSheetName());

                            cellListArr.put(cellInfoList);
                        }
                    }

                    //Send the source sheet's sparklines group info when it differs from the destination sheet
                    if (sourceRange != null && !sourceRange.isEmpty()) {
                        Sheet sourceSheet = workbook.getSheetByAssociatedName(sourceRange.get(0).getAssociatedSheetName());
                        if (sourceSheet != null) {
                            String souSheetName = sourceSheet.getAssociatedName();
                            if (!sheet.getAssociatedName().equals(souSheetName)) {
                                // An existing entry for the source sheet is reused, so its other
                                // keys survive and only its "242" value is replaced.
                                JSONObject value = otherCellDetailsMeta.has(souSheetName)? otherCellDetailsMeta.getJSONObject(souSheetName) : new JSONObject();
                                JSONObject sheetAssociatedObj = new JSONObject();
                                sheetAssociatedObj.put(Integer.toString(76), putModifiedSparklinesGroups(sourceSheet));
                                value.put(Integer.toString(242), sheetAssociatedObj);

                                // A reused entry was already changed in place, so only a newly
                                // made one has to be added.
                                if (! otherCellDetailsMeta.has(souSheetName)) {
                                    otherCellDetailsMeta.put(souSheetName, value);
                                }
                            }
                        }
                    }

                    // Unlike the other branches, "47" and "76" are left out when their arrays are
                    // empty.
                    if (!cellListArr.isEmpty()) {
                        responseJson.put(Integer.toString(47), cellListArr);
                    }
                    JSONArray groupSparklineArr = putModifiedSparklinesGroups(sheet);
                    if (!groupSparklineArr.isEmpty()) {
                        responseJson.put(Integer.toString(76), groupSparklineArr);
                    }
                    break;
            }
        }
        return responseJson;
    }

    /**
     * Serializes every group on the sheet, modified or not, as [groupID, source expressions,
     * destination ranges, client properties, orientations, orientation-change flag]. The three
     * per-sparkline lists are filled in the same loop, so index i in each describes the same
     * sparkline.
     */
    public static JSONArray putModifiedSparklinesGroups(Sheet sheet) {
        JSONArray sparklineGroupList = new JSONArray();
        for (SparklinesGroup group : sheet.getSparklinesGroupList()) {
            int sparkilneGroupID = group.getSparklinesGroupID();
            JSONArray array = new JSONArray();
            JSONArray sourceRange = new JSONArray();
            JSONArray destinationRange = new JSONArray();
            JSONArray sparklineOrientation = new JSONArray();
            for (SparklinesGroup.Sparkline sparklineInfo : group.getSparklinesList()) {
                // dataRange holds the sparkline's destination range, sent as [startRow, startCol,
                // endRow, endCol, sheetName].
                Range dataRange = sparklineInfo.getDestinationRange();
                Expression sourceExpression = sparklineInfo.getSourceExpression();
                JSONObject sparklineExpression;
                // Only range-node expressions are serialized; any other expression gets an empty
                // object so the per-sparkline lists stay aligned by index.
                if (sourceExpression.getNode() instanceof ASTRangeNode) {
                    // A new visitor is built for each sparkline, using the workbook's locale.
                    ZSJSONizerVisitor jsonizerVisitor = new ZSJSONizerVisitor(sheet.getWorkbook().getLocale(), sheet.getWorkbook());
                    // The visitor's result is rebuilt from its string form into the JSONObject
                    // type this class uses.
                    sparklineExpression = new JSONObject(jsonizerVisitor.toJson(sourceExpression).toString());
                } else {
                    sparklineExpression = new JSONObject();
                }
                JSONArray expre = new JSONArray();
                expre.put(dataRange.getStartRowIndex());
                expre.put(dataRange.getStartColIndex());
                expre.put(dataRange.getEndRowIndex());
                expre.put(dataRange.getEndColIndex());
                expre.put(dataRange.getSheet().getAssociatedName());
                sourceRange.put(sparklineExpression);
                destinationRange.put(expre);
                sparklineOrientation.put(sparklineInfo.getSourceOrientation().toString());
            }
            array.put(sparkilneGroupID);
            array.put(sourceRange);
            array.put(destinationRange);
            array.put(group.getSparklineProperties().getJsonObjectForClient(group));
            array.put(sparklineOrientation);
            array.put(isOrientationChangePossible(group));
            sparklineGroupList.put(array);
        }
        return sparklineGroupList;
    }

    /**
     * Returns true only if every sparkline has a source range, each has the same length along its
     * own orientation as the first, and all of them together give one range with equal row and
     * column counts. The group must contain at least one sparkline, since the first is read
     * directly.
     */
    public static boolean isOrientationChangePossible(SparklinesGroup group) {
        List<SparklinesGroup.Sparkline> sparklinesList = group.getSparklinesList();
        Range sourceRange = sparklinesList.get(0).getSourceRange();
        if (sourceRange == null) {
            return false;
        }
        // initialize with first sparklines' source range,
        // to compare the other sparklines's source range with this range.
        int expectedSize;
        // The expected length is counted in columns for horizontal sources and in rows otherwise,
        // e.g. a horizontal source B2:F2 gives 5.
        if (sparklinesList.get(0).getSourceOrientation() == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
            expectedSize = sourceRange.getColSize();
        } else {
            expectedSize = sourceRange.getRowSize();
        }


        List<Range> sparklineSourceRangeList = new ArrayList();

        // To check all source range sparklines width are equal to the first sparkline's,
        // To check all sparklines source range ranges are lying in one range and without any gap in the range.
        // Ex: Not possible if some sparklines source range are not lying in one complete rectangle range,
        //          AB
        //          A
        //          BB
        for(SparklinesGroup.Sparkline sparklineInfo : sparklinesList) {
            Range sparklineSourceRange = sparklineInfo.getSourceRange();
            if (sparklineSourceRange == null) {
                return false;
            }
            // Each sparkline's own orientation picks the measure, so a vertical sparkline in a
            // horizontal-first group has its row count compared with the first one's column count.
            if (sparklineInfo.getSourceOrientation() == SparklinesGroup.SparklineOrientation.HORIZONTAL && expectedSize != sparklineSourceRange.getColSize()) {
                return false;
            }
            if (sparklineInfo.getSourceOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL && expectedSize != sparklineSourceRange.getRowSize()) {
                return false;
            }
            // The shared list collects the source ranges, and adjacent ones may be combined as
            // they are added; a gap or a ragged shape leaves more than one entry.
            RangeUtil.mergeAndAddRangeToList(sparklineSourceRange, sparklineSourceRangeList);
        }
        // E.g. horizontal sources A1:C1, A2:C2 and A3:C3 forming one 3 by 3 range give true;
        // adding A4:C4 makes it 4 by 3 and gives false.
        if (sparklineSourceRangeList.size() == 1) {
            Range sourceRangeFromList = sparklineSourceRangeList.get(0);
            return sourceRangeFromList.getColSize() == sourceRangeFromList.getRowSize();
        }
        return false;
    }

    /**
     * Does nothing for a sheet without groups. Otherwise it sets cellInfo[sheetName]["242"] to an
     * object holding "48" = [[all group IDs]] and "76" = the full serialization, replacing any
     * earlier "242" and keeping the sheet entry's other keys.
     */
    public static void putMetaForReload(Workbook workbook, JSONObject cellInfo, Sheet sheet) {
        JSONObject sheetAssociatedObj = new JSONObject();
        List<SparklinesGroup> sparklinesGroupList = sheet.getSparklinesGroupList();
        if(sparklinesGroupList.isEmpty()){
            return;
        }
        JSONArray displayCellArr = new JSONArray();
        JSONArray groupCellArr = new JSONArray();
        for(SparklinesGroup sparklineGroup : sparklinesGroupList){
            groupCellArr.put(sparklineGroup.getSparklinesGroupID());
        }
        displayCellArr.put(groupCellArr);

        sheetAssociatedObj.put(Integer.toString(48), displayCellArr);
        sheetAssociatedObj.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));

        JSONObject value = new JSONObject();
        if(cellInfo.has(sheet.getAssociatedName())) {
            value = cellInfo.getJSONObject(sheet.getAssociatedName());
        }

        value.put(Integer.toString(242), sheetAssociatedObj);

        // Putting back an existing entry stores the same object again, so one unconditional put
        // covers both new and reused entries.
        cellInfo.put(sheet.getAssociatedName(), value);
    }

    /**
     * Writes at the top level of cellInfo, not under a sheet name. A sparkline action writes "76"
     * and "244"; otherwise a changed value writes "76" only if some group's vertical axis minimum
     * or maximum is SAME or CUSTOM. In every other case nothing is added.
     */
    public static void putMetaForUndo(Workbook workbook, SparklineBean sparklineBean, JSONObject cellInfo) {
        Sheet sheet = workbook.getSheetByAssociatedName(sparklineBean.getAssociatedSheetName());
        boolean isVxAxisMinMaxGrp = sparklineBean.isValueChanged();
        if (sparklineBean.isSparklineAction()) {
            cellInfo.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));
            JSONArray arr = new JSONArray();
            // Source ranges are sent as [startRow, startCol, endRow, endCol] with no sheet name,
            // and the list must be non-null here.
            for (DataRange range : sparklineBean.getSourceRange()) {
                JSONArray array = new JSONArray();
                array.put(range.getStartRowIndex());
                array.put(range.getStartColIndex());
                array.put(range.getEndRowIndex());
                array.put(range.getEndColIndex());
                arr.put(array);
            }
            cellInfo.put(Integer.toString(244), arr);
        } else if (isVxAxisMinMaxGrp) {
            for (SparklinesGroup group : sheet.getSparklinesGroupList()) {
                SparklinesGroup.SparklineProperties sparklineProperties = group.getSparklineProperties();
                // One matching group is enough, and the value put is always the whole sheet's
                // serialization.
                if(sparklineProperties.getVerticalAxesMaximum()== SparklinesGroup.VerticalAxesValue.SAME ||
                        sparklineProperties.getVerticalAxesMaximum()== SparklinesGroup.VerticalAxesValue.CUSTOM ||
                        sparklineProperties.getVerticalAxesMinimum()== SparklinesGroup.VerticalAxesValue.SAME ||
                        sparklineProperties.getVerticalAxesMinimum()== SparklinesGroup.VerticalAxesValue.CUSTOM){
                    cellInfo.put(Integer.toString(76), putModifiedSparklinesGroups(sheet));
                    continue;
                }

            }
        }

    }

    /**
     * For each sheet it sets cellInfo[sheetName]["242"]["76"] to the full serialization, keeping
     * any other keys at both levels. Unlike putMetaForReload, a sheet without groups still gets an
     * empty array.
     */
    public static void putMetaForFaulty(Collection<Sheet> sheets, JSONObject cellInfo) {
        for (Sheet sparklineSheet : sheets) {
            JSONObject value = cellInfo.has(sparklineSheet.getAssociatedName()) ? cellInfo.getJSONObject(sparklineSheet.getAssociatedName()) : new JSONObject();
            JSONObject osc = value.has(Integer.toString(242)) ? value.getJSONObject(Integer.toString(242)) : new JSONObject();

            JSONArray modifiedlst = putModifiedSparklinesGroups(sparklineSheet);
            osc.put(Integer.toString(76), modifiedlst);
            value.put(Integer.toString(242), osc);
            // Existing nested objects were changed in place, so only a new sheet entry has to be
            // added.
            if (!cellInfo.has(sparklineSheet.getAssociatedName())) {
                cellInfo.put(sparklineSheet.getAssociatedName(), value);
            }
        }
    }
}
