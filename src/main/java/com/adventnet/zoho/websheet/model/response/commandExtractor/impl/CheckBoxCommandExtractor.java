/*
 * Turns one checkbox-related action JSON into a single CheckBoxCommandImpl holding RangeWrapper
 * entries, each a sheet range tagged with ADD, REMOVE, MODIFY or GENERATE_LIST. The constructor
 * reads the action code ("a", default -1) and the "fromundo" flag, and fetches two lists of data
 * ranges through ActionJsonUtil. An if-else chain on the action code then decides which of those
 * ranges to emit, with what operation, and whether their bounds are widened or shifted. Entries
 * keep the order in which each branch appends them, so where a branch emits both removals and
 * additions, removals come first. iterator() hands back the one command.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.CheckBoxCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class CheckBoxCommandExtractor implements CommandExtractor
{
    /**
     * Filled only by the constructor, which always adds exactly one CheckBoxCommandImpl.
     */
    List<Command> commandList = new ArrayList<>();

    public CheckBoxCommandExtractor(JSONObject action)
    {
        int actionCode = action.has("a") ? action.getInt("a") : -1;
        boolean isFromUndo = action.has("fromundo") && action.getBoolean("fromundo");

        // When no branch matches the action code, this list stays empty and is still wrapped into
        // the command.
        List<RangeWrapper> ranges = new ArrayList<RangeWrapper>();
        
        // The two calls differ only in the boolean flag. The false result feeds most branches,
        // while the true result is used only by codes 53, 123 and 124. Most branches guard against
        // a null list before looping.
        List<DataRange> listOfChangedRange = ActionJsonUtil.getListOfDataRangesFromJsonObject(action, false);
        List<DataRange> listOfRangeBeforeChange = ActionJsonUtil.getListOfDataRangesFromJsonObject(action, true);
        
        if (actionCode == -1) {
            OperationType OT = OperationType.GENERATE_LIST;
            // The only branch that takes its bounds directly from the "asn", "sr", "sc", "er" and
            // "ec" keys rather than from parsed data ranges.
            RangeWrapper wrap = new RangeWrapper(action.getString("asn"),action.getInt("sr"), action.getInt("sc"), action.getInt("er"), action.getInt("ec"), OT);
            ranges.add(wrap);
        } else if (actionCode == 321) {
            // Undo flips the operation: 321 normally adds and removes on undo. Codes 323, 61 and
            // 32 do the reverse, removing normally and adding on undo.
            OperationType OT = isFromUndo ?
                    OperationType.REMOVE
                    : OperationType.ADD;
            if (listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(),range.getStartRowIndex(),
                            range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OT);
                    ranges.add(wrap);
                }
            }
        } else if (actionCode == 322) {
            // Code 322 ignores fromundo and always tags the changed ranges MODIFY.
            OperationType OT = OperationType.MODIFY;
            if (listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(),range.getStartRowIndex(),
                            range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OT);
                    ranges.add(wrap);
                }
            }
        } else if (actionCode == 323) {
            OperationType OT = isFromUndo ?
                    OperationType.ADD
                    : OperationType.REMOVE;
            if (listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(),range.getStartRowIndex(),
                            range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OT);
                    ranges.add(wrap);
                }
            }
        } else if (actionCode == 61
                    || actionCode == 32 ) {
            OperationType OT = isFromUndo ?
                    OperationType.ADD
                    : OperationType.REMOVE;
            if (listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(),range.getStartRowIndex(),
                            range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OT);
                    ranges.add(wrap);
                }
            }
        } else if (actionCode == 52
                  || actionCode == 53
                  || actionCode == 54) {

            // For 53 the before-change ranges are emitted first; then all three codes emit the
            // changed ranges. A normal 53 thus yields REMOVE on the old ranges followed by ADD on
            // the new ones, while undo yields ADD on the old ranges then REMOVE on the new ones.
            if (actionCode == 53) {
                // the source range loses its checkboxes (restored on undo)
                OperationType OT;
                if (isFromUndo) {
                    OT = OperationType.ADD;
                } else {
                    OT = OperationType.REMOVE;
                }

                if (listOfRangeBeforeChange != null) {
                    for (DataRange range : listOfRangeBeforeChange) {
                        RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                                range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OT);
                        ranges.add(wrap);
                    }
                }
            }

            OperationType OT;
            if (isFromUndo) {
               OT = OperationType.REMOVE;
            } else {
               OT = OperationType.ADD;
            }
            if (listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(),range.getStartRowIndex(),
                            range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OT);
                    ranges.add(wrap);
                }
            }
        } else if (actionCode == 673
                  || actionCode == 674
                  || actionCode == 675
                  || actionCode == 676) {
            // 673 and 675 extend the range to the last column, the others to the last row
            OperationType OT = OperationType.REMOVE;
            if (listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    // Traced for a range at rows 5–9, columns 2–3: code 674 or 676 turns it into
                    // rows 5–65536, columns 2–3, and code 673 or 675 into rows 5–9, columns 2–256.
                    // Each widened range is emitted as REMOVE here and again as ADD in the second
                    // loop, whatever fromundo says.
                    int endRow = range.getEndRowIndex();
                    int endCol = range.getEndColIndex();
                    if (actionCode != 673 && actionCode != 675) {
                        endRow = 65536;
                    } else {
                        endCol = 256;
                    }
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                            range.getStartColIndex(), endRow, endCol, OT);
                    ranges.add(wrap);
                }
            }

            // The second pass repeats the same widening so the ADD entries match the REMOVE
            // entries above range for range.
            OT = OperationType.ADD;
            if (listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    int endRow = range.getEndRowIndex();
                    int endCol = range.getEndColIndex();
                    if (actionCode != 673 && actionCode != 675) {
                        endRow = 65536;
                    } else {
                        endCol = 256;
                    }
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                            range.getStartColIndex(), endRow, endCol, OT);
                    ranges.add(wrap);
                }
            }
        } else if (actionCode == 42) {
            // Code 42 keeps the changed rows but spans columns 0 to 255; code 43 below keeps the
            // changed columns but spans rows 0 to 65535. Both always use ADD.
            OperationType OT = OperationType.ADD;
            if (listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                            0, range.getEndRowIndex(), 255, OT);
                    ranges.add(wrap);
                }
            }
        } else if (actionCode == 43) {
            OperationType OT = OperationType.ADD;
            if (listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(), 0,
                            range.getStartColIndex(), 65535, range.getEndColIndex(), OT);
                    ranges.add(wrap);
                }
            }
        } else if (actionCode == 121
                    || actionCode == 122) {
            // Codes 121 and 122 add the changed ranges unaltered and ignore fromundo.
            OperationType OT = OperationType.ADD;
            if (listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(),range.getStartRowIndex(),
                            range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OT);
                    ranges.add(wrap);
                }
            }
        } else if (actionCode == 123 || actionCode == 124){

            // A missing "iss" counts as false.
            boolean isSelectedAll=action.has("iss")?action.getBoolean("iss"):false;

            // Only the first range of each list is used. Because nothing guards these get(0)
            // calls, both lists must be non-null and non-empty for codes 123 and 124.
            int startRowAfterChange = listOfChangedRange.get(0).getStartRowIndex();
            int endRowAfterChange = listOfChangedRange.get(0).getEndRowIndex();
            int startColAfterChange = listOfChangedRange.get(0).getStartColIndex();
            int endColAfterChange = listOfChangedRange.get(0).getEndColIndex();
            String sheetnameAfterChange = listOfChangedRange.get(0).getAssociatedSheetName();
            int startRowBeforeChange = listOfRangeBeforeChange.get(0).getStartRowIndex();
            int endRowBeforeChange = listOfRangeBeforeChange.get(0).getEndRowIndex();
            int startColBeforeChange = listOfRangeBeforeChange.get(0).getStartColIndex();
            int endColBeforeChange = listOfRangeBeforeChange.get(0).getEndColIndex();
            String sheetnameBeforeChange = listOfRangeBeforeChange.get(0).getAssociatedSheetName();
            // Without iss, the old range is removed and the new one added at its given position.
            // With iss no removal is emitted, and the new range may be shifted before it is added.
            if (!isFromUndo) {
                if (isSelectedAll) {
                    // a range lying after the other one shifts back by the other's size
                    if (actionCode == 123 && startRowAfterChange > startRowBeforeChange) {
                        // Example for 123: with before rows 2–4 and after rows 10–12, shift is 3,
                        // so the added range becomes rows 7–9.
                        int shift = endRowBeforeChange - startRowBeforeChange + 1;
                        startRowAfterChange -= shift;
                        endRowAfterChange -= shift;
                    }
                    if (actionCode == 124 && startColAfterChange > startColBeforeChange) {
                        // Same rule on columns for 124: before columns 1–2 and after columns 5–6
                        // give shift 2, so the added range becomes columns 3–4.
                        int shift = endColBeforeChange - startColBeforeChange + 1;
                        startColAfterChange -= shift;
                        endColAfterChange -= shift;
                    }
                } else {
                    RangeWrapper rangeToBeRemoved = new RangeWrapper(sheetnameBeforeChange, startRowBeforeChange, startColBeforeChange, endRowBeforeChange, endColBeforeChange, OperationType.REMOVE);
                    ranges.add(rangeToBeRemoved);
                }
                RangeWrapper rangeToBeAdded = new RangeWrapper(sheetnameAfterChange, startRowAfterChange, startColAfterChange, endRowAfterChange, endColAfterChange, OperationType.ADD);
                ranges.add(rangeToBeAdded);
            } else if (isSelectedAll) {
                if (actionCode == 123 && startRowBeforeChange > startRowAfterChange) {
                    int shift = endRowAfterChange - startRowAfterChange + 1;
                    startRowBeforeChange -= shift;
                    endRowBeforeChange -= shift;
                }
                if (actionCode == 124 && startColBeforeChange > startColAfterChange) {
                    int shift = endColAfterChange - startColAfterChange + 1;
                    startColBeforeChange -= shift;
                    endColBeforeChange -= shift;
                }
                RangeWrapper rangeToBeAdded = new RangeWrapper(sheetnameBeforeChange, startRowBeforeChange, startColBeforeChange, endRowBeforeChange, endColBeforeChange, OperationType.ADD);
                ranges.add(rangeToBeAdded);
            }

        } else if (actionCode == 149 ||
                actionCode == 152 ||
                actionCode == 151 ||
                actionCode == 150 ||
                actionCode == 37)
        {
            // Codes 149, 150, 151, 152 and 37 emit every changed range twice, first as REMOVE and
            // then as ADD, whatever fromundo says.
            OperationType OT = OperationType.REMOVE;
            if(listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                            range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OT);
                    ranges.add(wrap);
                }
            }

            OT = OperationType.ADD;
            if(listOfChangedRange != null) {
                for (DataRange range : listOfChangedRange) {
                    RangeWrapper wrap = new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                            range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OT);
                    ranges.add(wrap);
                }
            }
        }

        // All collected ranges, in their appended order, go into the single command, even when the
        // list is empty.
        CheckBoxCommandImpl checkBox = new CheckBoxCommandImpl(ranges);
        this.commandList.add(checkBox);
    }

    @Override
    public Iterator<Command> iterator() {
        return this.commandList.iterator();
    }

}
