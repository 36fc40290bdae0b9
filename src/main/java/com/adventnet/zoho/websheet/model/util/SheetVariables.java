/*
 * Holds per-sheet working state: String grids sized rows+1 by cols+1, one per-column and one
 * per-row string array, and JSON, map and string fields. The constructor calls reInitializeValues,
 * which resets rows and cols to 40 and 18 and reallocates most grids. Every new instance therefore
 * starts with 41 by 19 grids, a 19-entry cfMap and a 41-entry rowMap.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.HashMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SheetVariables {
	/**
	 * The grid initializers below read rows and cols, so these two must stay declared above them,
	 * or Java rejects the forward reference; changing them later does not resize existing arrays.
	 */
	public int rows = 40;
	public int cols = 18;

	private String[][] missingrows = new String[rows + 1][cols + 1];
	private String[][] emptyrows = new String[rows + 1][cols + 1];
	private String[][] tempTempcolWidth = new String[rows + 1][cols + 1];
	private String[][] tempTemprowHeight = new String[rows + 1][cols + 1];
	private String[][] tempcolWidth = new String[rows + 1][cols + 1];
	private String[][] temprowHeight = new String[rows + 1][cols + 1];
	private String[][] docRowHeight = new String[rows + 1][cols + 1];
	private String[][] docColWidth = new String[rows + 1][cols + 1];

	private String[][] sheetContents = new String[rows + 1][cols + 1];
	private String[][] sheetActions = new String[rows + 1][cols + 1];

	private String[] cfMap = new String[cols + 1];
	private String[] rowMap = new String[rows + 1];

	private String[][] cfObjData = new String[rows + 1][cols + 1];

	private JSONObject cfElemTable = new JSONObject();
	private JSONArray criteriaArray = new JSONArray();
	private String[][] alterValueObj = new String[rows + 1][cols + 1];
	private String[][] sheetArray = new String[rows + 1][cols + 1];
	private String MaxActionID = new String();
	private String SheetLastActionID = new String();
	private String deletedRows = new String();
	private HashMap deletedRowsMap = new HashMap();
	private JSONObject deletedSheetCells = new JSONObject();
	private JSONObject delSheetCellArray = new JSONObject();

	private String[][] sheetvalueArray = new String[rows + 1][cols + 1];


	public SheetVariables() {
		reInitializeValues();
	}

	/**
	 * Only the arrays assigned here are replaced; alterValueObj, sheetArray, sheetvalueArray and
	 * the JSON, map and string fields keep the objects their initializers created.
	 */
	private void reInitializeValues() {
		rows = 40;
		cols = 18;

		missingrows = new String[rows + 1][cols + 1];
		emptyrows = new String[rows + 1][cols + 1];
		tempTempcolWidth = new String[rows + 1][cols + 1];
		tempTemprowHeight = new String[rows + 1][cols + 1];
		tempcolWidth = new String[rows + 1][cols + 1];
		temprowHeight = new String[rows + 1][cols + 1];
		docRowHeight = new String[rows + 1][cols + 1];
		docColWidth = new String[rows + 1][cols + 1];

		sheetContents = new String[rows + 1][cols + 1];
		sheetActions = new String[rows + 1][cols + 1];

		cfObjData = new String[rows + 1][cols + 1];

		cfMap = new String[cols + 1];
		rowMap = new String[rows + 1];
	}

}
