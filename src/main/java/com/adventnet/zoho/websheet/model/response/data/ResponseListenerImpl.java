/*
 * Collects per-sheet cell data for a client response and separately records cells and ranges that
 * fall outside it. updateCell asks the Constraints for each cell's viewport status. ACTIVE cells
 * are read from the sheet and merged into row runs in rowKeyMap and column runs in colKeyMap,
 * while CACHE cells are noted by a numeric key in faultyCellsListMap. Repeated rows and columns
 * are stored once as runs, so a later cell that a run already covers adds nothing. The getters
 * return the accumulated maps themselves.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.data.CellMeta.CellMetaType;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.ResponseObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ResponseListenerImpl implements ResponseListener {

	/** The faulty cells list map. */
	private HashMap<String, HashSet<Long>> faultyCellsListMap = new HashMap<String, HashSet<Long>>();

	/**
	 * Maps each sheet name to an array of row runs, each [startRow, rowCount, key]. The key is the
	 * run's position as a string and links the run to its column entries in colKeyMap.
	 */
	private HashMap<String, JSONArray> rowKeyMap = new HashMap<String, JSONArray>();

	/**
	 * Maps each sheet name to an object keyed by those row-key strings; each value is an array of
	 * column runs [startCol, colCount, cellData array].
	 */
	private HashMap<String, JSONObject> colKeyMap = new HashMap<String, JSONObject>();

	/** The faulty range list map. */
	private HashMap<String, JSONArray> faultyRangeListMap = new HashMap<String, JSONArray>();

	/**
	 * Used by getCellData to resolve conditional patterns and cell format info.
	 */
	private Workbook workbook;

	/**
	 * Decides each cell's viewport status and which metadata fields getCellData emits.
	 */
	private Constraints constraints;
	private static final Logger LOGGER = Logger.getLogger(CellResponseJsonImpl.class.getName());

	/**
	 * Instantiates a new response listener impl.
	 *
	 * @param workbook
	 *            the workbook
	 */
	public ResponseListenerImpl(Workbook workbook, Constraints constraints) {

		this.workbook = workbook;
		this.constraints = constraints;
	}

	@Override
	public Object getFaultyCellList() {
		return this.faultyCellsListMap;
	}

	@Override
	public Object getProcessedCellResponse() {
		JSONObject sheetCellResponse = new JSONObject();
		JSONArray sheetOpArray = new JSONArray();
		HashMap<String, Object> processedResponse = new HashMap<String, Object>();
		// Stores references to the live maps, so later updates also show up in a map already
		// returned.
		processedResponse.put("ROWDATA", rowKeyMap);
		processedResponse.put("COLDATA", colKeyMap);
		return processedResponse;
	}

	@Override
	public Object getFaultyRangeList() {
		return this.faultyRangeListMap;
	}

	@Override
	public void updateCellInfo(Sheet sheet, CellInfo ci) {
		// Only ACTIVE cells are added here, and any other status is dropped; updateCell, by
		// contrast, records CACHE cells as faulty.
		ViewPortStatus status = ci.getCVP();
		if (ViewPortStatus.ACTIVE == status) {
			updateResposne(sheet, ci);
		}

	}

	@Override
	public void updateCell(Cell cell) {
		// Statuses other than ACTIVE and CACHE leave no trace.
		ViewPortStatus cellStatus = constraints.getCellStatusInViewPort(cell);
		CellInfo ci = new CellInfo(cell.getRowIndex(), cell.getColumnIndex(), cellStatus);
		if (ViewPortStatus.ACTIVE == cellStatus) {
			updateResposne(cell.getRow().getSheet(), ci);
		} else if (ViewPortStatus.CACHE == cellStatus) {
			updateFaultyLists(cell.getRow().getSheet().getAssociatedName(), ci);
		}
	}

	/**
	 * Merges one cell into the sheet's run tables. It finds or creates the row run covering the
	 * row, then adds a column run with the cell's data unless an existing run already covers the
	 * column. Example on an empty sheet: cell (10,3) in a row repeated 5 times creates row run
	 * [10,5,"0"] and column run [3,n,data] under "0". A later cell (12,3) lies in rows 10 to 14
	 * and in column run 3, so nothing is added.
	 */
	private void updateResposne(Sheet sheet, CellInfo ci) {
		JSONArray rowRangeArray;
		JSONArray colRangeArray;
		JSONArray CellDataArray;
		boolean updateRowFlag = true;
		CellDataArray = new JSONArray();
		rowRangeArray = new JSONArray();
		colRangeArray = new JSONArray();
		int rowIndex = ci.getRowID();
		int colIndex = ci.getColID();
		JSONArray rowKeyArray;
		JSONObject colKeyObject;
		String sheetName = sheet.getAssociatedName();
		if (this.rowKeyMap.containsKey(sheetName)) {
			rowKeyArray = this.rowKeyMap.get(sheetName);
		} else {
			rowKeyArray = new JSONArray();
		}

		if (this.colKeyMap.containsKey(sheetName)) {
			colKeyObject = colKeyMap.get(sheetName);
		} else {
			colKeyObject = new JSONObject();
		}

		// findRowKey returns 0 for an empty array, so -1 means runs exist but none covers this
		// row; the new run then takes the next position as its key.
		int rowKeyIndex = findRowKey(rowIndex, rowKeyArray);
		if (rowKeyIndex == -1) {
			rowKeyIndex = rowKeyArray.length();
			ReadOnlyRow rowKey;
			int rowsRepeated;
			rowKey = sheet.getReadOnlyRow(rowIndex);
			rowsRepeated = rowKey.getRowsRepeated();
			// Clamps the run to end at 65536; for example, row 65530 repeated 10 times is cut to
			// 6.
			if ((rowIndex + rowsRepeated) > 65536) {
				rowsRepeated = 65536 - rowIndex;
			}
			rowRangeArray.put(0, rowIndex);
			rowRangeArray.put(1, rowsRepeated);
			rowRangeArray.put(2, Integer.toString(rowKeyIndex));
		} else {
			// A found index with an empty array means this is the sheet's first cell: findRowKey
			// returned 0, so a run with key "0" is built.
			if (rowKeyArray.isEmpty()) {
				ReadOnlyRow rowKey;
				int rowsRepeated;
				rowKey = sheet.getReadOnlyRow(rowIndex);
				rowsRepeated = rowKey.getRowsRepeated();
				if ((rowIndex + rowsRepeated) > 65536) {
					rowsRepeated = 65536 - rowIndex;
				}
				rowRangeArray.put(0, rowIndex);
				rowRangeArray.put(1, rowsRepeated);
				rowRangeArray.put(2, Integer.toString(rowKeyIndex));
			} else {
				// An existing run already covers the row and must not be appended again.
				updateRowFlag = false;
			}
		}
		boolean cellFound = false;
		// All rows of a run share one column list under its key, so this row's cell may already be
		// present.
		if (colKeyObject.has(Integer.toString(rowKeyIndex))) {
			cellFound = isCellFound(colKeyObject, rowKeyIndex, colIndex);
			CellDataArray = colKeyObject.getJSONArray(Integer.toString(rowKeyIndex));
		}
		if (!cellFound) {
			ReadOnlyCell readOnlyCell;
			int colsRepeated;// number of colums repeated (>=1)
			readOnlyCell = sheet.getReadOnlyCell(rowIndex, colIndex);
			colsRepeated = readOnlyCell.getColsRepeated();
			// Same clamp for columns at 256; for example, column 250 repeated 10 times becomes 6.
			if ((colIndex + colsRepeated) > 256) {
				colsRepeated = 256 - colIndex;
			}
			JSONArray CellData = getCellData(sheet, readOnlyCell);
			colRangeArray.put(0, colIndex);
			colRangeArray.put(1, colsRepeated);
			colRangeArray.put(2, CellData);
			CellDataArray.put(colRangeArray);
			colKeyObject.put(Integer.toString(rowKeyIndex), CellDataArray);
			// A new row run is stored only when a column run is stored with it.
			if (updateRowFlag) {
				rowKeyArray.put(rowRangeArray);
			}
		} 

		this.rowKeyMap.put(sheetName, rowKeyArray);
		this.colKeyMap.put(sheetName, colKeyObject);
	}

	private void updateFaultyLists(String sheetName, CellInfo ci) {
		int rowID;
		int colID;
		HashSet<Long> faultyCellSet;
		if (faultyCellsListMap.isEmpty() || !faultyCellsListMap.containsKey(sheetName)) {
			faultyCellSet = null;
		} else {
			faultyCellSet = faultyCellsListMap.get(sheetName);
		}
		if (faultyCellSet == null) {
			faultyCellSet = new HashSet<Long>();
		}
		rowID = ci.getRowID();
		colID = ci.getColID();
		// Packs row and column into one key with 256 columns per row; for example, row 3, column 5
		// gives 773. The set absorbs repeat reports of the same cell.
		faultyCellSet.add((long) (rowID * 256 + colID));
		this.faultyCellsListMap.put(sheetName, faultyCellSet);
	}

	/**
	 * Scans linearly for a run whose inclusive span, start to start + count - 1, holds the row;
	 * for example, run [10,5] covers rows 10 to 14. The empty case returns 0, which callers tell
	 * apart from a match by checking isEmpty.
	 */
	private int findRowKey(int rowIndex, JSONArray rowKeyArray) {
		if (rowKeyArray.isEmpty()) {
			return 0;
		}
		JSONArray valueArray = new JSONArray();
		int length = rowKeyArray.length();
		for (int i = 0; i < length; i++) {
			valueArray = rowKeyArray.getJSONArray(i);
			if (rowIndex >= valueArray.getInt(0)) {
				if (rowIndex <= (valueArray.getInt(0) + valueArray.getInt(1) - 1)) {
					return valueArray.getInt(2);
				}
			}
		}
		return -1;
	}

	/**
	 * Applies the same inclusive-span test as findRowKey to the column runs stored under the row
	 * key.
	 */
	private boolean isCellFound(JSONObject jsonObject, int rowIndex, int colIndex) {
		if (!jsonObject.has(Integer.toString(rowIndex))) {
			return false;
		} else {
			JSONArray valueArray = jsonObject.getJSONArray(Integer.toString(rowIndex));
			JSONArray colValue;
			int length = valueArray.length();
			for (int i = 0; i < length; i++) {
				colValue = valueArray.getJSONArray(i);
				if (colIndex >= colValue.getInt(0)) {
					if (colIndex <= (colValue.getInt(0) + colValue.getInt(1) - 1)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Builds a positional array of the cell's fields in a fixed order: actual value, display
	 * value, formula, style name, conditional styles, comments, link, type, pattern color,
	 * pattern, content validity, then a final link flag. Each field before the flag is added only
	 * when the constraints permit its CellMetaType, so positions shift with the permission bits.
	 */
	private JSONArray getCellData(Sheet sheet, ReadOnlyCell readOnlyCell) {
		boolean hasLink = false;
		String tempDisplayValue, formula = null, cellStyleName = null, content = null,
				cellType = null, patternColor = null;
		Map<String, Object> patternMap;
		JSONArray commentsArr = new JSONArray();
		JSONArray conditionalFormatArray = new JSONArray();
		JSONArray cellDataArray = new JSONArray();
		Cell actualCell = readOnlyCell.getCell();
		// A read-only cell with no backing Cell yields an empty array, without even the link flag.
		if (actualCell == null) {
			return cellDataArray;
		}
		content = actualCell.getContent();
		boolean isError = false;
		// An error cell keeps its content even when null, and its display value below is sent
		// without HTML encoding.
		if (actualCell.getType() == Cell.Type.ERROR) {
			isError = true;
		} else if (content == null) {
			content = "";
		}
		if (actualCell.isFormula() || ((CellImpl) actualCell).isArrayCell()) {
			formula = actualCell.getLocalizedFormula();
		} else if (actualCell.getType() == Cell.Type.BOOLEAN) {
			formula = actualCell.getLocalizedFormula();
		} else if (actualCell.getType() == Cell.Type.STRING) {
			formula = actualCell.getLocalizedFormula();
		} else {
			formula = actualCell.getLocalizedFormula();
		}

		if (this.constraints.isPermissible(CellMetaType.ACTUAL_VALUE)) {
			Value value = actualCell.getValue();
			if (isError || value == null) {
				cellDataArray.put("''");
			} else {
				// Formatted with the en_US locale and wrapped in single quotes; for example, a
				// value string 3.5 is sent as '3.5'.
				String actualValue = value.getValueString(LocaleUtil.getLocale("en", "US"));
				if (actualValue != null) {
					actualValue = "'" + actualValue + "'";
					cellDataArray.put(actualValue);
				} else {
					cellDataArray.put("''");
				}
			}
		}
		if (this.constraints.isPermissible(CellMetaType.DISPLAY_VALUE)) {
			if (content != null) {
				tempDisplayValue = "'" + content + "'";
				if (isError) {
					cellDataArray.put(tempDisplayValue);
				} else {
					cellDataArray.put(EngineUtils.encodeHTML(tempDisplayValue));
				}
			} else {
				cellDataArray.put("''");
			}
		}
		if (this.constraints.isPermissible(CellMetaType.FORMULA)) {
			if (formula != null) {
				tempDisplayValue = "'" + formula + "'";
				cellDataArray.put(tempDisplayValue);
			} else {
				cellDataArray.put("''");
			}
		}
		CellImpl impl = ((CellImpl) actualCell);
		if (this.constraints.isPermissible(CellMetaType.STYLE_NAME)) {
			cellStyleName = actualCell.getStyleName();
			cellDataArray.put(cellStyleName);
		}
		if (this.constraints.isPermissible(CellMetaType.COND_STYLE_NAME)) {
			// Always an empty array at this position.
			cellDataArray.put(conditionalFormatArray);
		}
		commentsArr = JSONArray.fromCollection(EngineUtils.getCommentsArr(actualCell));
		if (this.constraints.isPermissible(CellMetaType.ANNOTATION)) {
			cellDataArray.put(commentsArr);
		}
		if (this.constraints.isPermissible(CellMetaType.HLINK)) {
			List list = ResponseObject.getCellLinksInfo(actualCell);
			// Element 1 of the list is the link flag and element 0 the link text. hasLink stays
			// false when HLINK is not permitted, so the final flag is then 0.
			hasLink = (Boolean) list.get(1);
			if (hasLink) {
				cellDataArray.put((String) list.get(0));
			} else {
				cellDataArray.put("");
			}
		}
		// Pattern lookup order: the cell's own pattern, else the column header's, then resolved
		// against the cell value for conditional formatting.
		Pattern p = impl.getPattern(2);
		if (p == null) {
			ReadOnlyColumnHeader readOnlyColHeader = sheet.getReadOnlyColumnHeader(readOnlyCell.getColIndex());
			if (readOnlyColHeader.getColumnHeader() != null) {
				p = readOnlyColHeader.getColumnHeader().getPattern();
			}
		}
		if (p != null) {
			Value val = actualCell.getValue();
			p = p.getConditionalPattern(workbook, val);
		}
		if (this.constraints.isPermissible(CellMetaType.TYPE)) {
			// Without a pattern, or with an undefined pattern type, the cell's own type is sent;
			// otherwise the pattern's type is sent.
			if (p == null || p.getType() == Cell.Type.UNDEFINED) {
				Cell.Type type = actualCell.getType();
				if (type == Cell.Type.ERROR || type == Cell.Type.UNDEFINED) {
					if (type == Cell.Type.ERROR) {
						cellType = type.toString();
					} else {
						cellType = Cell.Type.UNDEFINED.toString();
					}
				} else {
					cellType = type.toString();
				}
			} else {
				Cell.Type patternType = p.getType();
				cellType = patternType.toString();
				if (patternType == Cell.Type.FLOAT) {
					// This reads the cell's own pattern again, and uses the resolved pattern only
					// when the cell has none of its own.
					Pattern cellPattern = ((CellImpl) actualCell).getPattern(2);
					Pattern.RegionalType regionalType = (cellPattern != null ? cellPattern : p)
							.getRegionalType();
					if (regionalType != Pattern.RegionalType.NONE) {
						cellType = regionalType.toString();
					}
				}
			}
			cellDataArray.put(cellType);
		}
		if (this.constraints.isPermissible(CellMetaType.PATTERN_COLOR)) {
			// Empty string when no pattern was found.
			patternColor = (p != null) ? p.getColor() : "";
			cellDataArray.put(patternColor);
		}
		if (this.constraints.isPermissible(CellMetaType.PATTERN)) {
			JSONObject patternJSONObject = new JSONObject();
			try {
				patternMap = CellUtil.getCellFormatInfoNew(workbook, sheet, actualCell.getRowIndex(),
						actualCell.getColumnIndex());
				if (patternMap != null && !patternMap.isEmpty()) {
					for (String key : patternMap.keySet()) {
						patternJSONObject.put(key, patternMap.get(key));
					}
				}
				cellDataArray.put(patternJSONObject);
			} catch (Exception ex) {
				cellDataArray.put(patternJSONObject);
				ex.printStackTrace();
			}
		}
		if (this.constraints.isPermissible(CellMetaType.IS_CONTENT_VALID)) {
			// If isContentValid throws, nothing is appended at this position.
			try {
				/* Sending isContent valid value to client */
				cellDataArray.put(
						actualCell.isContentValid().booleanValue() ? 1 : 0);
			} catch (Exception e) {
			}
		}
		// Appended regardless of permissions; it is 1 only when a hyperlink was found.
		if (hasLink) {
			cellDataArray.put(1);
		} else {
			cellDataArray.put(0);
		}

		return cellDataArray;
	}

	/* (non-Javadoc)
	 * @see com.adventnet.zoho.websheet.model.response.data.ResponseListener#updateFaultyRangeList(com.adventnet.zoho.websheet.model.response.helper.RangeWrapper)
	 */
	@Override
	public void updateFaultyRangeList(RangeWrapper range) {
		// Appends [startRow, startCol, endRow, endCol] to the sheet's list; repeated ranges stay
		// as separate entries and are not merged.
		JSONArray faultyRangeArray;
		String sheetName = range.getSheetName();
		if (faultyRangeListMap.isEmpty() || !faultyRangeListMap.containsKey(sheetName)) {
			faultyRangeArray = null;
		} else {
			faultyRangeArray = faultyRangeListMap.get(sheetName);
		}
		if (faultyRangeArray == null) {
			faultyRangeArray = new JSONArray();
		}
		JSONArray rangeArray = new JSONArray();
		rangeArray.put(0, range.getstartRow());
		rangeArray.put(1, range.getstartCol());
		rangeArray.put(2, range.getEndRow());
		rangeArray.put(3, range.getEndCol());
		faultyRangeArray.put(rangeArray);
		this.faultyRangeListMap.put(sheetName, faultyRangeArray);
	}

}
