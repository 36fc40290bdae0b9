/*
 * A set of public boolean switches that callers set directly to choose which parts go into a
 * response, such as the action identifier, cell styles, freeze panes, pivot info or version info.
 * It has no constructor logic and no methods that read the flags, so their effect comes from the
 * code that checks them. Most names start with include and a few start with is. Since the fields
 * are public and mutable, any code holding an instance can change them.
 */
package com.adventnet.zoho.websheet.model.response.helper;

public class ResponseHelper {
	
	/**
	 * Every flag is a plain field that defaults to false, so a new instance asks for nothing until
	 * a caller turns flags on.
	 */
	public boolean includeActionIdentifier;
	public boolean includeImage;
	public boolean includeRangeHighlight;
	public boolean includeColumnLevelFormats;
	public boolean includeMaxUsedCell;
	public boolean includeColumnHeaders;
	public boolean includeColumnHeadersDefinitions;
	public boolean includeRowHeaders;
	public boolean includeRowHeadersDefinitions;
	public boolean includeHiddenColumns;
	public boolean includeChartInfo;
	public boolean includeCellResponse;
	public boolean includeCellStyles;
	public boolean includeAppliedConditionalCellStyles;
	public boolean includeMergeCells;
	public boolean includeReplaceAllCount;
	public boolean includeDataValidationRange;
	public boolean includeDataValidationMsg;
	public boolean includeHiddenRows;
	public boolean includeConditionalFormatRange;
	public boolean includeProtectedSheet;
	public boolean includeFreezePanesInfo;
	public boolean includeArrayFormulasRange;
	public boolean includeProtectedRange;
	public boolean includeActiveInfo;
	public boolean includeSheetActiveInfo;
	public boolean includeZoomMeta;
	public boolean includeRepeatActionInfo;
	public boolean isClientAction;
	public boolean includeDeluge;
	public boolean includeUserNotification;
	public boolean includeChartServerClipObject;
	public boolean includeButtons;
	public boolean includeSparkline;
	public boolean includeDiscussions;
	public boolean includeDocumentMeta;
	public boolean includeDocumentSettings;
	public boolean includeUserMeta;
	public boolean isFetchDataAction;
	public boolean includeServerClipObject;
	public boolean includeCheckBoxRange;
	public boolean includeFormRange;
	public boolean includeInsertDeleteCells;
	public boolean includeFormSheets;
	public boolean includeImportResponse;
	public boolean includePivotInfo;
	public boolean includeFilterDetails;
	public boolean isRevertVersion;
	public boolean isEvaluate;
	public boolean includeVersionInfo;
	public boolean includeDataCleaningInfo;
	public boolean includeDocumentSettingsInfo;
	public boolean includeZiaInfo;
	public boolean isContainsOleObj;
	public boolean includeForceReloadTile;
	public boolean includeNamedRangeInfo;
	public boolean includeSheetMeta;
	public boolean includeSheetView;
	public boolean isHideGrid;
	public boolean includeSheetInfo;
	

	@Override
	public String toString() {
		return null;
	}

}
