/*
 * Collects, per sheet, the ranges whose conditional formatting styles must be sent, and wraps that
 * map into one AppliedConditionalCellStylesToRange command. When the JSON has a ranges array, each
 * entry's boundry is walked row by row, and an optional cfMissed array decides through
 * ResponseUtils which cells become one-cell wrappers. Otherwise the caller's Range map is
 * converted per sheet name and tagged DELETE for action 240, or MODIFY for any other action. With
 * neither input, the command gets an empty map.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.AppliedConditionalCellStylesToRange;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class AppliedConditionalCellStylesToRangeExtractor implements CommandExtractor{

    List<Command> commandList = new ArrayList<>();

    private static final Logger LOGGER = Logger.getLogger(AppliedConditionalCellStylesToRangeExtractor.class.getName());

    @SuppressWarnings("deprecation")
    public AppliedConditionalCellStylesToRangeExtractor(JSONObject jobj, Map<String, List<Range>> ranges) {
        Map<String, List<RangeWrapper>> appliedCondStyleRangeMap = new HashMap<>();
        if(jobj.has("ranges")){
            JSONArray jRanges= jobj.getJSONArray("ranges");
            for(int i=0; i < jRanges.length(); i++){
                JSONObject range = jRanges.getJSONObject(i);
                JSONArray boundry = range.getJSONArray("boundry");
                String sheetId = range.getString("sheetId"); 
                // Entries with the same sheetId share one list, so cells from several entries
                // accumulate together.
                List<RangeWrapper> list = appliedCondStyleRangeMap.get(sheetId);

                if(list == null){
                    list = new ArrayList<RangeWrapper>();
                    appliedCondStyleRangeMap.put(sheetId, list);
                }

                // boundry holds startRow, startCol, endRow, endCol in that order, and both ends
                // are inclusive, as the loops use <=.
                int startRow = boundry.getInt(0);
                int startCol = boundry.getInt(1);
                int endRow = boundry.getInt(2);
                int endCol = boundry.getInt(3);
                // cells are grouped in tiles of 8
                double startTileRow = Math.floor(startRow / 8);
                double startTileCol = Math.floor(startCol / 8);
                // startTileColInt is the first column of the 8-wide tile holding startCol: for
                // startCol 19, 19 / 8 = 2 in integer division, and 2 * 8 = 16.
                double startTileColDouble = startTileCol * 8;
                int startTileColInt = (int) startTileColDouble;
                JSONArray visibleArray = null;
                if(range.has("cfMissed")){
                    visibleArray = range.getJSONArray("cfMissed");
                }
                JSONArray innerArray = new JSONArray();
                // Without cfMissed, include stays false, so no wrapper is added for this entry;
                // only the column stepping runs.
                boolean isVisibilityArrayNotThere = visibleArray == null;
                // tileRow counts rows from startRow and selects the matching row inside cfMissed.
                for(int initalRow = startRow, tileRow = 0; initalRow <= endRow; initalRow++, ++tileRow) {
                    if(!isVisibilityArrayNotThere) {
                        innerArray = ResponseUtils.getInnerArray(visibleArray, tileRow);
                    }
                    boolean include = false;
                    for(int currentCol = startCol; currentCol <= endCol; ) {
                        if(!isVisibilityArrayNotThere) {
                            // Only the first column of a row is checked with isFaulty; later
                            // columns reached through getNextNonHiddenCol are included directly.
                            include = (currentCol == startCol) ? ResponseUtils.isFaulty(currentCol, startTileColInt, innerArray) : true;
                        }
                        // Each wrapper covers a single cell and is handed to
                        // ResponseUtils.mergeAndAddRangeWrapperToList along with the sheet's list.
                        int rEndCol = currentCol;
                        int rEndRow = initalRow;
                        if(include) {
                            RangeWrapper rangeWrapper = new RangeWrapper(sheetId, initalRow, currentCol, rEndRow, rEndCol, OperationType.APPLIED_CONDITIONAL_FORMATS);
                            ResponseUtils.mergeAndAddRangeWrapperToList(rangeWrapper, list);
                        }
                        // The next column comes from ResponseUtils using the tile start and
                        // innerArray; the row ends once the returned value passes endCol.
                        currentCol = ResponseUtils.getNextNonHiddenCol(rEndCol, startTileColInt, innerArray, endCol);
                    }
                }
            }
        }
        else if(ranges != null){
            // Action code 240 tags every range DELETE and any other code tags it MODIFY; getInt
            // throws if a is absent.
            OperationType op = jobj.getInt("a") == 240 ? OperationType.DELETE : OperationType.MODIFY;
            for(String sheetName : ranges.keySet()){
                List<Range> listOfRanges = ranges.get(sheetName);
                List<RangeWrapper> list = new ArrayList<>();
                appliedCondStyleRangeMap.put(sheetName, list);
                for(Range range : listOfRanges){
                    // The wrapper's sheet name comes from the Range's own sheet, while the map key
                    // is the caller's sheet name.
                    RangeWrapper rangeWrapper = new RangeWrapper(range.getSheet().getAssociatedName(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), op);
                    list.add(rangeWrapper);
                }
            }
        }
        AppliedConditionalCellStylesToRange appliedConditionalImpl = new AppliedConditionalCellStylesToRange(appliedCondStyleRangeMap);
        commandList.add(appliedConditionalImpl);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

}
