/*
 * Builds one range-highlight command from an action JSON and, for codes 181 and 182, from the
 * macro response. The constructor reads the action code under "a" and chooses which ranges to
 * collect. It may take the plain ranges, ranges shifted against a paired second list, filter
 * ranges in auto mode, or the macro's selection. Each range becomes a RangeWrapper carrying sheet
 * name and start and end rows and columns. The wrappers go into a single
 * RangeHighlighterCommandImpl, so all the work is done at construction and iterating afterwards
 * just returns that command.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.RangeHighlighterCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class RangeHighlighterCommandExtractor implements CommandExtractor{
    
    /**
     * After the constructor returns this holds exactly one command, even when no range was
     * collected.
     */
    List<Command> commandList = new ArrayList<>();

    public RangeHighlighterCommandExtractor (JSONObject jsonObject, MacroResponse macroResponse){

        // Wrappers are added in the order the ranges are listed. An unrecognised action code, or
        // ranges that come back null, leaves this empty, yet the command is still built from it.
        List<RangeWrapper> indexes = new ArrayList<>();

        // The action code is read with getInt, so the key must be present here; there is no -1
        // default as in the row extractors.
        int actionType = jsonObject.getInt("a");
        switch (actionType){
            case 121:
            case 122:{
                // The false flag selects the list treated as source ranges throughout this switch;
                // cases 123 and 124 also call with true for the paired list.
                List<DataRange> sourceRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
                if(sourceRanges != null){
                    for(DataRange range : sourceRanges){
                        indexes.add(new RangeWrapper(range.getAssociatedSheetName(),range.getStartRowIndex(),range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
                    }
                }
                break;
            }
            case 123:{

                List<DataRange> sourceRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
                List<DataRange> destRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, true);
                if(sourceRanges != null) {
                    int i = 0;
                    // When the destination lies above the source, shift the source rows up by the destination height.

                    for (; i< sourceRanges.size(); i++) {
                        
                        DataRange sourceDataRange = sourceRanges.get(i);
                        // The paired list is indexed by the same position, so it must be non-null
                        // and at least as long as the source list.
                        DataRange targetDataRange = destRanges.get(i);

                        // Only a strictly smaller start row triggers the shift; an equal or larger
                        // start leaves the source range as read.
                        if(targetDataRange.getStartRowIndex() < sourceDataRange.getStartRowIndex() ) {
                            // The setters change the DataRange objects from the returned list in
                            // place. Example: source rows 10 to 12 with target rows 3 to 4 gives a
                            // height of 2, so the source becomes rows 8 to 10.
                            sourceDataRange.setStartRowIndex(sourceDataRange.getStartRowIndex() - (targetDataRange.getEndRowIndex() - targetDataRange.getStartRowIndex() + 1));
                            sourceDataRange.setEndRowIndex(sourceDataRange.getEndRowIndex() - (targetDataRange.getEndRowIndex() - targetDataRange.getStartRowIndex() + 1));
                        }

                        indexes.add(new RangeWrapper(sourceDataRange.getAssociatedSheetName(), sourceDataRange.getStartRowIndex(), sourceDataRange.getStartColIndex(), sourceDataRange.getEndRowIndex(), sourceDataRange.getEndColIndex()));
                    }
                }
                break;
            }
            case 767:{
                List<DataRange> sourceRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
                if (sourceRanges != null) {
                    for (DataRange range : sourceRanges) {
                        indexes.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
                    }
                }
                break;
            }
            case 124:{
                List<DataRange> sourceRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
                List<DataRange> destRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, true);
                if(sourceRanges != null){
                    int i = 0;
                    // When the destination lies left of the source, shift the source columns left by the destination width.

                    for (; i< sourceRanges.size(); i++) {
                        
                        DataRange sourceDataRange = sourceRanges.get(i);
                        DataRange targetDataRange = destRanges.get(i);

                        // Only a strictly smaller start column triggers the shift; row indices are
                        // left untouched.
                        if(targetDataRange.getStartColIndex() < sourceDataRange.getStartColIndex() ) {
                            // Example: source columns 5 to 6 with target columns 0 to 2 gives a
                            // width of 3, so the source becomes columns 2 to 3.
                            sourceDataRange.setStartColIndex(sourceDataRange.getStartColIndex() - (targetDataRange.getEndColIndex()- targetDataRange.getStartColIndex() + 1));
                            sourceDataRange.setEndColIndex(sourceDataRange.getEndColIndex() - (targetDataRange.getEndColIndex()- targetDataRange.getStartColIndex() + 1));
                        }

                        indexes.add(new RangeWrapper(sourceDataRange.getAssociatedSheetName(), sourceDataRange.getStartRowIndex(), sourceDataRange.getStartColIndex(), sourceDataRange.getEndRowIndex(), sourceDataRange.getEndColIndex()));
                    }
                }
                break;
            }
            case 54:{

                // Highlight the filter ranges only in auto mode
                if(jsonObject.has("mode") && jsonObject.getString("mode").equals("auto")){
                    // A missing "mode", or any value other than "auto", skips this and leaves the
                    // highlight list empty.
                    List<DataRange> filterDataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
                    if (filterDataRanges != null) {
                        for(DataRange range : filterDataRanges) {
                            indexes.add(new RangeWrapper(range.getAssociatedSheetName(),range.getStartRowIndex(),range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
                        }
                    }
                }
                break;
            }
            case 181:
            case 182: {
                // Without a macro response nothing is added, and an empty highlight command is
                // still produced.
                if (macroResponse == null) break;

                JSONObject selectionJson = macroResponse.getSelectionJson();
                // The selection JSON is parsed with the same helper as an action JSON; an empty
                // selection adds no ranges.
                if(!selectionJson.isEmpty()) {
                    List<DataRange> dataRangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(selectionJson, false);
                    for (DataRange range : dataRangeList) {
                        indexes.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
                    }
                }
            }
        }
        RangeHighlighterCommandImpl commandImpl = new RangeHighlighterCommandImpl(indexes);
        commandList.add(commandImpl);

    }

    @Override
    public Iterator<Command> iterator() {
        // Yields the single highlight command built in the constructor.
        return commandList.iterator();
    }

    
}
