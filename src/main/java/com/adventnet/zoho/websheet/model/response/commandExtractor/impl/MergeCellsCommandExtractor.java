/*
 * Turns one merge-related action JSON into a single MergeCellsCommandImpl holding an ordered list
 * of RangeWrapper entries, each tagging a sheet range with MERGE, MERGE_SPLIT or GENERATE_LIST.
 * The constructor does all the work. It reads the action code "a" and the "fromundo" flag, pulls
 * two range lists through ActionJsonUtil, and switches on the code to decide which ranges get
 * which tag and in what order. Entries are appended in the order each branch builds them, and
 * iterator then hands out the one prepared command.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.MergeCellsCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class MergeCellsCommandExtractor implements CommandExtractor
{
	
	/**
	 * Holds exactly one command once the constructor finishes, even when the action code matches
	 * no case and the range list is empty.
	 */
	List<Command> commandList = new ArrayList<Command>();

	public MergeCellsCommandExtractor(net.sf.json.JSONObject action)
	{
		
		// -1 stands for an action without an "a" key and selects the GENERATE_LIST case, which
		// needs "asn", "sr", "sc", "er" and "ec" present or getString/getInt throw.
		int actionType = -1;
		
		if(action.has("a"))
		{
			actionType = action.getInt("a");
		}
		
		List<RangeWrapper> ranges = new ArrayList<RangeWrapper>();
		
		// Both lists come from the same action; the second is requested with the flag set to true
		// and is only read for codes 53, 123 and 124. Either may be null, so every loop below
		// checks before iterating.
		List<DataRange> listOfDataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(action, false);
		
		List<DataRange> mergeRows = ActionJsonUtil.getListOfDataRangesFromJsonObject(action, true);
		
		// Only a present and true "fromundo" switches to undo handling; a false value behaves like
		// a missing key.
		boolean fromUndo = false;
		if(action.has("fromundo") && action.getBoolean("fromundo")){
			fromUndo = true;
		}
		
		switch(actionType)
		{
			case -1:
				ranges.add(new RangeWrapper(action.getString("asn"), action.getInt("sr"), action.getInt("sc"), action.getInt("er"), action.getInt("ec"), CommandConstants.OperationType.GENERATE_LIST));
				break;
				
			case 37:
			case 151:
			case 152:
			case 150:
			case 149:
				
				// Picks the primary tag: outside undo, code 37 gives MERGE_SPLIT and codes 149 to
				// 152 give MERGE; under undo the choice flips, so 37 gives MERGE and the others
				// give MERGE_SPLIT.
				CommandConstants.OperationType type = CommandConstants.OperationType.MERGE_SPLIT;
				if(fromUndo){
					if(actionType == 37){
						type = CommandConstants.OperationType.MERGE;
					}
				}else{
					if(actionType != 37){
						type = CommandConstants.OperationType.MERGE;
					}
				}
				if(listOfDataRanges!=null){
					for(DataRange range  : listOfDataRanges)
					{
						ranges.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex() , range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), type));
					}
				}
				
				// Under undo each range is listed twice, first with the primary tag and then with
				// the other one, e.g. undoing code 150 yields MERGE_SPLIT then MERGE for the same
				// range.
				if(fromUndo){
					// undo also restores the opposite operation on the same ranges
					CommandConstants.OperationType type2 = CommandConstants.OperationType.MERGE;
					if(type==CommandConstants.OperationType.MERGE){
						type2 = CommandConstants.OperationType.MERGE_SPLIT;
					}
					if(listOfDataRanges!=null){
						for(DataRange range  : listOfDataRanges)
						{
							ranges.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex() , range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), type2));
						}
					}
				}
				break;
				
			case 54:
			case 52:
			case 767:
			case 53:
			case 61:
			case 148:
			case 676:
			case 675:
			case 673:
			case 674:
			case 42:
			case 43:
			case 123:
			case 124:
				
				// Outside undo, the listed ranges are split first (skipped for 42, 43, 123 and
				// 124), then the second list is split for 53, 123 and 124, and only after that are
				// merges added.
				if(! fromUndo){
					if(actionType != 42 && actionType != 43 && actionType != 123 && actionType != 124 && listOfDataRanges!=null){
						for(DataRange range  : listOfDataRanges)
						{
							ranges.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex() , range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), CommandConstants.OperationType.MERGE_SPLIT));
						}
					}
					if((actionType == 53 || actionType == 123 || actionType == 124) && mergeRows!=null){
						for(DataRange range  : mergeRows)
						{
							ranges.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex() , range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), CommandConstants.OperationType.MERGE_SPLIT));
						}
					}
					// Codes other than 123, 124 and 61 re-merge every listed range; 61 adds no
					// merge here, and 123 and 124 build one shifted merge below.
					if(actionType != 123 && actionType != 124){
						if(actionType != 61 && listOfDataRanges!=null){
							for(DataRange range  : listOfDataRanges)
							{
								ranges.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex() , range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), CommandConstants.OperationType.MERGE));
							}
						}
					}
					else if(listOfDataRanges!=null){
						int mergeStartRow = 0, mergeStartCol = 0, mergeEndRow = 0, mergeEndCol = 0;
						String mergesheetName =null;;
						// Only the first entry of each list is used, and an empty list makes
						// get(0) throw. The null checks on these lines always pass because the
						// enclosing branch already required listOfDataRanges to be non-null.
						mergeStartRow = listOfDataRanges!=null?listOfDataRanges.get(0).getStartRowIndex():0;
						mergeStartCol = listOfDataRanges!=null?listOfDataRanges.get(0).getStartColIndex():0;
						mergeEndRow = listOfDataRanges!=null?listOfDataRanges.get(0).getEndRowIndex():0;
						mergeEndCol = listOfDataRanges!=null?listOfDataRanges.get(0).getEndColIndex():0;
						mergesheetName = listOfDataRanges!=null?listOfDataRanges.get(0).getAssociatedSheetName():mergesheetName;
						
						int mergeStartRow1 = 0, mergeStartCol1 = 0, mergeEndRow1 = 65535, mergeEndCol1 = 255;
						// When the second list is null the block falls back to rows 0 to 65535 and
						// columns 0 to 255 as its extent.
						mergeStartRow1 = mergeRows!=null?mergeRows.get(0).getStartRowIndex():0;
						mergeStartCol1 = mergeRows!=null?mergeRows.get(0).getStartColIndex():0;
						mergeEndRow1 = mergeRows!=null?mergeRows.get(0).getEndRowIndex():65535;
						mergeEndCol1 = mergeRows!=null?mergeRows.get(0).getEndColIndex():255;
						
						// shift the merged range back by the size of the moved block when it lies after it
						if(actionType == 124 && mergeStartCol > mergeStartCol1){
							// Example for 124: a merge over columns 5 to 6 and a block at columns
							// 1 to 2 give a width of 2, so the merge becomes columns 3 to 4; a
							// merge starting at or before column 1 is left unchanged.
							mergeStartCol = mergeStartCol-(mergeEndCol1 - mergeStartCol1 + 1);
							mergeEndCol = mergeEndCol-(mergeEndCol1 - mergeStartCol1 + 1);
						}
						if(actionType == 123 && mergeStartRow > mergeStartRow1){
							mergeStartRow = mergeStartRow-(mergeEndRow1 - mergeStartRow1 + 1);
							mergeEndRow = mergeEndRow-(mergeEndRow1 - mergeStartRow1 + 1);
						}
						ranges.add(new RangeWrapper(mergesheetName, mergeStartRow, mergeStartCol, mergeEndRow, mergeEndCol, CommandConstants.OperationType.MERGE));
					}
				}
				else{
					// Under undo the listed ranges are split except for 61, 42 and 43, then the
					// second list is merged for 53, 123 and 124, and the listed ranges are merged
					// for 54, 61, 42 and 43.
					if(actionType != 61 && actionType != 43 && actionType != 42 && listOfDataRanges!=null){
						for(DataRange range  : listOfDataRanges)
						{
							ranges.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex() , range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), CommandConstants.OperationType.MERGE_SPLIT));
						}
					}
					if((actionType == 53 || actionType == 123 || actionType == 124) && mergeRows!=null){
						for(DataRange range  : mergeRows)
						{
							ranges.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex() , range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), CommandConstants.OperationType.MERGE));
						}
					}
					if((actionType == 54 || actionType == 61 || actionType == 42 || actionType == 43) && listOfDataRanges!=null){
						for(DataRange range  : listOfDataRanges)
						{
							ranges.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex() , range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), CommandConstants.OperationType.MERGE));
						}
					}
				}
				
				// Runs whether or not the action came from undo, after the branch above, and adds
				// for each range a split and then a merge.
				if(actionType == 676 || actionType == 674 || actionType == 675 || actionType == 673){
					if(listOfDataRanges!=null){
						for(DataRange range  : listOfDataRanges)
						{
							// Start row and column stay as given; codes 676 and 674 replace the
							// end row with 65536, while 673 and 675 replace the end column with
							// 256.
							int sr = range.getEndRowIndex();
							int sc = range.getEndColIndex(); 
							if(actionType == 676 || actionType == 674){
								sr = 65536;
							}else{
								sc = 256;
							}
							ranges.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex() , range.getStartColIndex(), sr, sc, CommandConstants.OperationType.MERGE_SPLIT));
						}
					}
					if(listOfDataRanges!=null){
						for(DataRange range  : listOfDataRanges)
						{
							int sr = range.getEndRowIndex();
							int sc = range.getEndColIndex(); 
							if(actionType == 676 || actionType == 674){
								sr = 65536;
							}else{
								sc = 256;
							}
							ranges.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex() , range.getStartColIndex(), sr, sc, CommandConstants.OperationType.MERGE));
						}
					}
				}
				break;
		}
		// All collected ranges, in the order appended, go into one command.
		MergeCellsCommandImpl mergeCommand = new MergeCellsCommandImpl(ranges);
		
		commandList.add(mergeCommand);
	}

	/**
	 * Each call returns a new iterator over the same one-element list.
	 */
	@Override
	public Iterator<Command> iterator()
	{
		return commandList.iterator();
	}

	
	
}
