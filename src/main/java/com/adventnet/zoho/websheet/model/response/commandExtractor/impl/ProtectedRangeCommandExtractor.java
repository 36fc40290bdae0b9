/*
 * Turns a range-protection action JSON into one ProtectedRangeCommandImpl holding RangeWrapper
 * entries tagged with the protection operation. Codes 282 and 283 tag the action's ranges as lock
 * or unlock, and 673 to 676 tag them for list generation. Code 288 parses range strings out of
 * "prObj" and tags each as modified or fully unprotected. Unknown codes still produce a command,
 * with an empty list.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ProtectedRangeCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ProtectedRangeCommandExtractor implements CommandExtractor
{
	List<Command> commandList = new ArrayList<Command>();
	
	public ProtectedRangeCommandExtractor(JSONObject action)
	{
		
		int actionType = -1;
		if(action.has("a"))
			actionType = action.getInt("a");
		List<RangeWrapper> listOfDataRanges = new ArrayList<RangeWrapper>();
		// May be null; each case that reads it checks before looping.
		List<DataRange> range = ActionJsonUtil.getListOfDataRangesFromJsonObject(action, false);
		switch (actionType) {
		
		case -1:
			// Needs "asn"; the -1 coordinates leave only the sheet name to identify the target.
			listOfDataRanges.add(new RangeWrapper(action.getString("asn"), -1, -1, -1, -1, OperationType.GENERATE_LIST));
			break;
		case 282:
			if( range!=null){
				for(DataRange rangeObj  : range)
				{
					listOfDataRanges.add(new RangeWrapper(rangeObj.getAssociatedSheetName(), rangeObj.getStartRowIndex() , rangeObj.getStartColIndex(), rangeObj.getEndRowIndex(), rangeObj.getEndColIndex(), OperationType.LOCK_RANGE));
				}
			}
			break;
			
		case 673:
		case 674:
		case 675:
		case 676:
			if( range!=null){
				for(DataRange rangeObj  : range)
				{
					listOfDataRanges.add(new RangeWrapper(rangeObj.getAssociatedSheetName(), rangeObj.getStartRowIndex() , rangeObj.getStartColIndex(), rangeObj.getEndRowIndex(), rangeObj.getEndColIndex(), OperationType.GENERATE_LIST));
				}
			}
			break;
			
		case 283:
			if( range!=null){
				for(DataRange rangeObj  : range)
				{
					listOfDataRanges.add(new RangeWrapper(rangeObj.getAssociatedSheetName(), rangeObj.getStartRowIndex() , rangeObj.getStartColIndex(), rangeObj.getEndRowIndex(), rangeObj.getEndColIndex(), OperationType.UNLOCK_RANGE));
				}
			}
			break;
		case 288:
			// "isSheet" must be present, or getBoolean throws; when it is true, no ranges are
			// added.
			if(!action.getBoolean("isSheet")){
				JSONArray jArray = action.getJSONArray("prObj");
				for(int i=0;i<jArray.length();i++){
					JSONObject obj = jArray.getJSONObject(i);
					// Each "pr" must have a '.' before a ':' cell pair, e.g. "Sheet1.$A$1:$C$4"
					// becomes "Sheet1.A1:C4", then sheet "Sheet1" and cells "A1" and "C4"; a
					// missing separator throws ArrayIndexOutOfBoundsException.
					String[] range1 = obj.getString("pr").replace("$", "").split("[.]");
					String sheetName = range1[0];
					String[] cellRange = range1[1].split("[:]");
					int startRow = CellUtil.getRow(cellRange[0]);
					int startCol = CellUtil.getColumn(cellRange[0]);
					int endRow = CellUtil.getRow(cellRange[1]);
					int endCol = CellUtil.getColumn(cellRange[1]);
					// The wrapper takes its sheet from the entry's "asn" key; a true
					// "isAllUnlocked" selects REMOVE_RANGE_PROTECTION, and an absent or false
					// value selects MODIFY_LOCK_RANGE.
					if(obj.has("isAllUnlocked") && obj.getBoolean("isAllUnlocked")){
						listOfDataRanges.add(new RangeWrapper(obj.getString("asn"), startRow , startCol, endRow, endCol,OperationType.REMOVE_RANGE_PROTECTION));
					}else{
						listOfDataRanges.add(new RangeWrapper(obj.getString("asn"), startRow , startCol, endRow, endCol,OperationType.MODIFY_LOCK_RANGE));
					}
				}
			}
			break;
		}
		// Every path ends with exactly one command, even when the list is empty.
		ProtectedRangeCommandImpl mergeCommand = new ProtectedRangeCommandImpl(listOfDataRanges);
		
		commandList.add(mergeCommand);
		
	}
	
	@Override
	public Iterator<Command> iterator()
	{
		return commandList.iterator();
	}
}
