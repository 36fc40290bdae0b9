/*
 * Declares the worksheet model used by the editor. It covers naming and tab color, row and column
 * insertion, sizing, hiding and deletion, used-area counters, freeze panes and viewport state. It
 * also covers images and charts, and range managers for merges, protection, data validation,
 * checkboxes, pivots, array formulas and conditional formats. Chart edits and the bulk init
 * methods take org.json payloads, so server data enters the sheet through these calls. Only
 * signatures are declared here, and each implementation decides the behavior.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet;

import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.ActiveInfoPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ConditionalStyleHolderPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.DataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangeManagerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.CheckBoxPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.DataValidationPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.ProtectPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.iconSet.IconSetStylePreview;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface SheetPreview {

	String getName();

	void rename(String string);

	public void setTabcolor(String tabcolor);

	/**
	 * insertRow and insertColumn take a start position plus a count, while setRowDimension and
	 * setColumnDimension take a start and an end position, so passing a count where an end is
	 * expected changes the affected span.
	 */
	void insertRow(int position, int count, float rowHeight);

	void insertColumn(int position, int count, float columnWidth);

	int getMaxUsedFormatRow();

	int getMaxUsedFormatCol();

	void setRowDimension(int startPosition, int endPosition, float rowHeight);

	void setColumnDimension(int startPosition, int endPosition,
							float columnWidth);

	float getColumnWidth(int column);

	float getRowHeight(int row);

	int getMaxUsedRow();

	int getMaxUsedCol();

	int getNextVisibleRow(int r);

	int getNextVisibleColumn(int c);

	int getPrevVisibleRow(int r);

	int getPrevVisibleColumn(int c);

	void resizeColumn(int position, int count, float defaultColumnWidth);

	/**
	 * The size argument is named defaultColumnWidth here even though this resizes rows; it sits in
	 * the same third place as in resizeColumn.
	 */
	void resizeRow(int position, int count, float defaultColumnWidth);

	void hideRow(int position, int count);

	boolean isRowHidden(int r);

	void hideColumn(int position, int count);

	void showRow(int position, int count, float rowHeight);

	int getNextHiddenRow(int position);

	void showColumn(int position, int count, float columnWidth);

	int getNextHiddenCol(int position);

	boolean isColumnHidden(int position);

	/**
	 * deleteRow and deleteColumn take a start and an end index, unlike hideRow and showRow, which
	 * take a position and a count.
	 */
	void deleteRow(int startRow, int endRow);

	void setGridlineVisible(boolean isGridLineVisible);

	boolean isGridlineVisible();

	void addSelection(RangePreview range);

	void setActiveCell(RangePreview range);

	void deleteColumn(int startCol, int endCol);

	void setMaxUsedCell(int maxUsedRow, int maxUsedCol);

	void setMaxUsedCellFormat(int maxUsedRow, int maxUsedCol);

	void setZoom(float zoom);

	float getZoom();

	void setPosition(int index);

	void addColStyle(int stratCol, int endCol, String styleString);


	void syncColLevelStyles(int startCol, int endCol, String string);

	public String getAssociatedName();

	public int getFreezeRows();

	public int getFreezeColumns();

	public void setActiveInfo(ActiveInfoPreview activeInfo);

	public boolean hasColumnStyle(int col);

	ActiveInfoPreview getActiveInfo();

	float getRowTop(int position);

	/**
	 * Viewport state is held in three slots: the live boundaries and two
	 * CachedViewportBoundariesPreview values (last updated and cached). Because the last two share
	 * a type, a value read from one getter can be stored through the other setter.
	 */
	void setViewportBoundaries(ViewportBoundariesPreview viewportBoundaries);

	void setLastUpdatedViewport(CachedViewportBoundariesPreview lastUpdatedViewport);

	CachedViewportBoundariesPreview getLastUpdatedViewport();

	CachedViewportBoundariesPreview getCachedViewportBoundaries();

	void setCachedViewportBoundaries(CachedViewportBoundariesPreview cachedViewportBoundaries);

	/**
	 * The init methods take raw JSON arrays and declare JSONException, so a malformed payload
	 * reaches the caller instead of being handled inside the sheet.
	 */
	void initColLevelStyles(JSONArray colObjs) throws JSONException;

	RowPreview getRowObject();

	ColumnPreview getColObject();

	float getColumnLeft(int position);

	void initConditionalformatRanges(JSONArray cfJsonArray) throws JSONException;

	void initCheckboxRanges(JSONArray checkboxjsonArray) throws JSONException;

	void shiftCellsDown(RangePreview range);

	void insertImage(ImagePreview imagePreview);

	void deleteImage(int imageId);

	ImagePreview modifyImage(ImagePreview imagePreview);

	ImagePreview replaceImage(ImagePreview imagePreview);

	RangeManagerPreview<ProtectPreview> getProtectedRanges();

	public void shiftCellsUp(RangePreview range);

	public void shiftCellsRight(RangePreview range);

	public void shiftCellsLeft(RangePreview range);

	/**
	 * Coordinates here run startRow, startCol, endRow, endCol, whereas mergeCell and
	 * removeMergeCell take startRow, endRow, startCol, endCol; swapping the middle two arguments
	 * yields a different rectangle.
	 */
	RangePreview getExtendedRange(int startRow, int startCol, int endRow, int endCol);

	RangePreview getExtendedRange(RangePreview range);

	/**
	 * Array-formula ranges are typed RangePreview<Object>, matching the
	 * RangeManagerPreview<Object> returned by getArrayFormulas.
	 */
	void addArrayFormulaCells(RangePreview<Object> onScreenRange);

	boolean hasAppliedConditionalFormat(int col, int scrollCol);

	List<CellStylePreview> getAppliedCFStyle(int col, int scrollCol);

	DataPreview getDataObject();

	/**
	 * addProtectedRange and removeProtectedRange use the ProtectPreview type parameter, the same
	 * one carried by getProtectedRanges.
	 */
	void addProtectedRange(RangePreview<ProtectPreview> protectedRangePreview);

	String[] editChartDetails(JSONObject chartJSONObject, boolean isDesktop);

	ChartDataPreview insertChartData(JSONObject chartJSONObject);

	CFMissedDataPreview getCF();

	RangeManagerPreview<Object> getArrayFormulas();

	boolean isRangeContainsConditionalFormat(RangePreview range);

	RangeManagerPreview getFormRangesManager();

	/**
	 * setRangeFaulty and setCellFaulty take a boxed Boolean, so a null argument compiles and each
	 * implementation must decide how to treat it.
	 */
	void setRangeFaulty(RangePreview range, Boolean bool);

	void updateFormRange(RangePreview formRangePreview);

	void setCellFaulty(int row, int col, Boolean bool);

	boolean isFaulty(int row, int col);

	void removeMergeCell(int startRow, int endRow, int startCol, int endCol);

	/**
	 * replaceContent is the only extra input compared with removeMergeCell, and both take the row
	 * pair first, then the column pair.
	 */
	void mergeCell(int startRow, int endRow, int startCol, int endCol, boolean replaceContent);

	CellContentPreview getCellContent(int row, int col);

	RangeManagerPreview getConditionalFormatRangeManager();

	void setPersistPosition(int row, int column);

	DataFilterPreview getDataFilter();

	void initImageRangeManager(List<ImagePreview> imagePreviews);

	void freeze(int dRow, int dColumn);

	int getColHeaderPosition(float point);

	int getRowHeaderPosition(float point);

	ViewportBoundariesPreview getViewportBoundaries();

	boolean isCellContentHidden(int row, int col);

	boolean isDataAvailable(int startr, int endr, int startc, int endc);

	String getColStyle(int i);

	RangeManagerPreview getMergedRangeManager();

	RangeManagerPreview getMergeAcrossRangeManager();

	RangePreview getMergeCell(int row, int col);

	boolean isMergeCell(int row, int col);

	boolean containsMerge(RangePreview range);

	ChartDataPreview modifyChartDetails(JSONObject json);

	ChartDataPreview moveChart(JSONObject json);

	/**
	 * The parameters are named after viewport starts, but the method receives a single row and
	 * column pair to test.
	 */
	boolean isProtectedCell(int viewportStartRow, int viewportStartCol);

	RangeManagerPreview<DataValidationPreview> getDataValidatedRanges();

	boolean hasDataValidationRange();

	RangePreview<DataValidationPreview> getDataValidationRange(int row, int col);

	void addDataValidationRange(RangePreview<DataValidationPreview> data);

	void removeDataValidationRange(RangePreview<DataValidationPreview> data);

	void addPivotRange(RangePreview pivotRange);

	void removePivotRange(RangePreview pivotRange);

	RangeManagerPreview getPivotRanges();

	ChartDataPreview resizeChart(JSONObject json);

	List<ChartDataPreview> getChartList();

	void removeProtectedRange(RangePreview<ProtectPreview> removeProtectRangePreview);

	String deleteChart(JSONObject json);

	/**
	 * getImages and getImageList are declared with the same return type, so every implementation
	 * has to supply both.
	 */
	List<ImagePreview> getImages();

	public List<ImagePreview> getImageList();

	/**
	 * Unlike the init methods, this declares the general Exception, so callers need a broader
	 * catch block.
	 */
	void setCellContents(JSONArray cellRanges, JSONObject jsonObject, JSONArray contentArr) throws Exception;

	boolean isRangeContainsCheckBox(RangePreview range);

	void addCheckBox(RangePreview<CheckBoxPreview> checkboxRange);

	void removeCheckbox(RangePreview<CheckBoxPreview> checkRange);

	boolean hasCheckbox(int row, int col);

	List<ConditionalStyleHolderPreview> getAppliedConditionalCellStyles(int row, int col);

	List<ConditionalStyleHolderPreview> getAppliedColorScaleStyle(int row, int col);

	/**
	 * getCFMissedAry and getMissedAry take the column bounds first (stc, enc) and the row bounds
	 * second, the reverse of the row-first order used elsewhere.
	 */
	JSONArray getCFMissedAry(int stc, int enc, int str, int enr);

	IconSetStylePreview getIconSetCellStyle(int row, int col);

	void removeColLevelStyle(int startCol, int endCol, String styleString);

	JSONArray getMissedAry(int stc, int enc, int sr, int er);

	void initAppliedConditionalStyles(JSONArray stylesJsonArray) throws JSONException;

	List setChartMeta(JSONObject json);

	void deleteButton(String id);

	void updateFilter(boolean isApplyAll, int[] column, int[][] criteria, int[] sortorder);

}
