package com.zoho.sheet.action;

import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.zoho.sheet.util.textimport.ContentParser;
import com.zoho.sheet.util.textimport.PasteTextListener;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionObject{

	private static void updateTextToColumnJSON(JSONObject actionJson, JSONObject textToColumnJson) {
		textToColumnJson.put("ttcd", Utility.getDecodedString(getValFromJson(actionJson, "delimiters")));
		textToColumnJson.put("ttce", getValFromJson(actionJson, "enclosure"));
		textToColumnJson.put("ttcismdc", Boolean.valueOf(getValFromJson(actionJson, "isMergeDelimitersChecked")));
		textToColumnJson.put("v", getValFromJson(actionJson, "cellContent"));
		textToColumnJson.put("ttcsfr", Integer.parseInt(getValFromJson(actionJson, "startsFromRow")));
	}

	private static String[] findSortAndIndexOrder(JSONObject sortActionJSON) {
		StringBuilder indexOrder = new StringBuilder(128);
		StringBuilder sortOrder = new StringBuilder(128);
		String[] orders = new String[2];
		JSONArray jsonArray = JSONArray.fromString(getValFromJson(sortActionJSON, "sortAndIndex"));
		int length = jsonArray.length();
		// At most the first three entries are read. Entries with a null "s" or a negative "f" are
		// skipped.
		for (int i = 0; i < length && i <= 2; i++) {
			JSONObject obj = jsonArray.getJSONObject(i);
			String sort = obj.getString("s");
			if (sort != null) {
				boolean isSortAsc = sort.equalsIgnoreCase("TRUE");
				int index = obj.getInt("f");
				if (index >= 0) {
					// A comma goes before every entry except index 0, so when entry 0 is skipped
					// the output starts with a comma.
					if (i != 0) {
						indexOrder.append(",");
						indexOrder.append(index);
						sortOrder.append(",");
						sortOrder.append(isSortAsc);
					}
					else {
						indexOrder.append(index);
						sortOrder.append(isSortAsc);
					}
				}
			}
			orders[0] = indexOrder.toString();
			orders[1] = sortOrder.toString();
		}
		return orders;
	}

	private static String getCurrentAssociatedSheet(JSONObject resizeJson) throws Exception {
		String sheetName;
		if (getValFromJson(resizeJson, "sheetList") != null) {
			sheetName = JSONArray.fromString(getValFromJson(resizeJson, "sheetList")).getJSONArray(0).getString(0);
		}
		else {
			sheetName = getValFromJson(resizeJson, "currentSheet");
			if (sheetName == null) {
				// "0#" is used when neither sheetList nor currentSheet is present. Only an empty
				// sheetList name can reach the throw below.
				sheetName = "0#";
			}
		}
		if (sheetName == null || sheetName.equals("")) {
			throw new Exception("Error.Sheet.Modified.Or.Deleted");
		}
		return sheetName;
	}

	private static String getSrcSheet(JSONObject moveSheetJson) throws Exception {
		String sheetName = getValFromJson(moveSheetJson, "srcSheet");
		if (sheetName == null) {
			throw new Exception("Error.Sheet.Modified.Or.Deleted");
		}
		return sheetName;
	}

	public static void getDataUsingContentParser(ContentParser wtParser, JSONObject object, final String pasteArea, final int startRow, final int startColumn) throws Exception{
		JSONArray dataJSON = new JSONArray();
		int noaOfRows = 1;
		if (!object.has("isHtmlData")) {
			String decodedPasteArea = Utility.getDecodedString(pasteArea);
			decodedPasteArea = (decodedPasteArea == null)? "": decodedPasteArea;
			PasteTextListener pasteTextListener = new PasteTextListener();
			wtParser.addListener(pasteTextListener);
			wtParser.parseContent(decodedPasteArea);
			dataJSON = pasteTextListener.getParsedDataAsJSON();
			noaOfRows = dataJSON.length();
			// Rows are limited to 65536 in total: with startRow 65530, at most 6 parsed rows fit,
			// so 7 or more are rejected before any JSON is written.
			if(startRow + noaOfRows > 65536) {
				throw new ProhibitedActionException("Error.Row.Limit.Exceed");
			}
		}
		else {// html data is kept as a single cell
			JSONArray temp = new JSONArray();
			temp.put(pasteArea);
			dataJSON.put(temp);
		}
		object.put("v", dataJSON);
		int noOfColumns = 0;
		for(int i=0; i<noaOfRows; i++) {
			JSONArray rowObj = (JSONArray) dataJSON.get(i);
			int maxColumns = rowObj.length();
			// Every row is checked, not just the widest, so a single long row of 10 cells at
			// startColumn 250 fails the 256-column limit.
			if(startColumn + maxColumns > 256) {
				throw new ProhibitedActionException("Error.Column.Limit.Exceed");
			}
			noOfColumns = Math.max(noOfColumns, maxColumns);
		}
		// An empty parse gives zero rows, and Math.max keeps the end at the start, so the range is
		// one cell rather than inverted.
		int endRow = startRow + Math.max(0, noaOfRows-1);
		int endColumn = startColumn + Math.max(0, noOfColumns-1);
			/***
			 * updating sr,er,sc,ec for paste action
			 */
		int stId = object.optInt("a",-1);
		// Action ids 134 and 135 take flat sr/sc/er/ec keys; all other actions get a rangeList
		// entry instead.
		if (stId!=-1 && (stId==134 || stId==135)) {
			object.put("sr",startRow);
			object.put("sc",startColumn);
			object.put("er",endRow);
			object.put("ec",endColumn);
		} else {
			object.put("rangeList",ActionJsonUtil.addRangeInJsonArray(null, startRow, startColumn, endRow, endColumn, true));
		}
	}

}
