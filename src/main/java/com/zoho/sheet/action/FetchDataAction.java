/*
 * Serves a data-fetch request for one sheet of a workbook and returns the result as a JSON string.
 * execute reads the request flags and the "meta" object, settles on a visible sheet, and then
 * calls getDataResponse. getDataResponse asks getResponseAnalyzer for a ResponseAnalyzer, whose
 * flags come from the numeric meta fields decoded bit by bit in the parse* methods. It then runs
 * the document and constraint command executors and merges their output. When ranges are supplied,
 * updateContempViewPort also records them in the viewport held by the first user profile's cached
 * TabInfo.
 */
package com.zoho.sheet.action;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.TabInfo;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.response.analyzer.ResponseAnalyzer;
import com.adventnet.zoho.websheet.model.response.analyzer.impl.ResponseAnalyzerDataImpl;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.data.CellMeta;
import com.adventnet.zoho.websheet.model.response.data.Constraints;
import com.adventnet.zoho.websheet.model.response.data.ConstraintsImpl;
import com.adventnet.zoho.websheet.model.response.data.ContemporaryViewPort;
import com.adventnet.zoho.websheet.model.response.data.DummyConstraintsImpl;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.ConstraintResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.DocumentResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FetchDataAction 
{
    private static final Logger LOGGER = Logger.getLogger(FetchDataAction.class.getName());

	/**
	 * Returns the merged document/constraint response, or "{}" when isMenuTabPropNeeded is set.
	 * The viewport update has already happened before that early return, so the side effect occurs
	 * in both cases.
	 */
	public static String execute(WorkbookContainer wbc, String json) throws Exception {

		JSONObject jsonReq = new JSONObject(json);
		// Each flag defaults to the string "FALSE" and is treated as set only when its value
		// equals the string "true"; any other value leaves it false.
		Object isPersist = jsonReq.has("isPersist") ? jsonReq.get("isPersist") : "FALSE";
		boolean saved = "true".equals(isPersist);
		Object isTruncateViewPort = jsonReq.has("isTruncateViewPort") ? jsonReq.get("isTruncateViewPort") : "FALSE";
		boolean truncateContemporaryViewPort = "true".equals(isTruncateViewPort);
		Object isCachedData = jsonReq.has("isCachedViewPort") ? jsonReq.get("isCachedViewPort") : "FALSE";
		boolean cachedData = "true".equals(isCachedData);
		Object isDataNeeded = jsonReq.has("isDataNeeded") ? jsonReq.get("isDataNeeded") : "FALSE";
		boolean containsNonScalar = "true".equals(isDataNeeded);
		Object isMenuTabRequired = jsonReq.has("isMenuTabPropNeeded") ? jsonReq.get("isMenuTabPropNeeded") : "FALSE";
		boolean isMenuTabPropNeeded = "true".equals(isMenuTabRequired);
		// The "meta" object is required, and getJSONObject fails when it is absent. Key "78" is
		// read with an Integer cast, so that entry must hold an integer.
		JSONObject metaData = new JSONObject(jsonReq.getJSONObject("meta"));
		int reqId = 0;

		if (metaData.has(Integer.toString(78))) {
			String metaId = Integer.toString(78);
			reqId = (Integer)metaData.get(metaId);
		}

		// An absent or empty associatedSheetName falls back to the active sheet.
		String associatedSheetName = jsonReq.has("associatedSheetName") ? jsonReq.getString("associatedSheetName") : null;
		String ranges =  jsonReq.has("ranges") ? jsonReq.getString("ranges") : null;
		if(ranges!=null)
		{
			// Ranges arrive HTML-escaped. Only &quot; is turned back into a double quote before
			// the text is parsed as a JSON array further on.
			ranges=ranges.replaceAll("&quot;", "\"");
		}

		// The workbook is always requested as "0", both here and in the helper methods.
		String sheetName = "0";

		Workbook wb = wbc.getWorkbook(sheetName, false);
		Sheet sheet = null;		
		if(associatedSheetName==null || "".equals(associatedSheetName)){
			sheet = wb.getSheet(wb.getActiveSheetName());
		}else{
			sheet = wb.getSheetByAssociatedName(associatedSheetName);
		}
		// If lookup by associated name finds nothing, the first sheet is used. If every sheet is
		// hidden, the loop below leaves the hidden sheet selected.
		if(sheet==null){
			sheet = wb.getSheet(0);
		}
		// a hidden sheet is replaced by the first visible one
		if (sheet.isHidden()) {
			Sheet[] sheets = wb.getSheets();
			for(Sheet s : sheets) {
				if (!s.isHidden()) {
					sheet = s;
					break;
				}
			}
		}
		// The name is re-read from the chosen sheet, so later lookups use the sheet actually
		// served and not the one requested.
		associatedSheetName = sheet.getAssociatedName();

		// Both ids default to "01". When the utid key is present but getString yields null, utid
		// falls back to rsid.
		String rsid = jsonReq.has("rsid") ? jsonReq.getString("rsid") : "01";
		String utid = jsonReq.has("utid") ? jsonReq.getString("utid") : "01";
		utid = utid == null ? rsid : utid;
		JSONObject jsonRes = getDataResponse(wbc, wb, metaData, associatedSheetName, ranges, sheetName);

		// Without ranges there is nothing to record, so the viewport is left untouched.
		if(ranges!=null){
			updateContempViewPort(wbc, associatedSheetName, metaData, ranges, utid ,rsid, truncateContemporaryViewPort , cachedData);
		}
		if(isMenuTabPropNeeded){
			JSONObject emptyRes = new JSONObject();
			return emptyRes.toString();
		}
		return jsonRes.toString();
	}

	/**
	 * Ranges are stored in the cached TabInfo for utid/rsid. If that TabInfo cannot be fetched, a
	 * warning is logged and the method returns without changing anything.
	 */
	private static void updateContempViewPort(WorkbookContainer wbc, String associatedSheetName , JSONObject metaData , String ranges , String utid , String rsid , boolean isTruncateViewPort, boolean cachedViewPort)
	{
		JSONArray rangesArray = new JSONArray(ranges);
		int reqId = 0;
		if(metaData.has(Integer.toString(78)))
			reqId = (Integer)metaData.get(Integer.toString(78));
		
		// Only the first user profile in the container is consulted.
		UserProfile up = null;
		if(!wbc.getUserProfileList().isEmpty()) {
			up = wbc.getUserProfileList().get(0);
		}
		TabInfo ti = null;
		try {
			ti = up.getTabInfo(utid , rsid , TabInfo.TabType.CACHED);
		}catch(Exception e) {
			LOGGER.log(Level.WARNING, "[NEWCLIENT][CONSTRAINTS] cached TabInfo unavailable in FetchdataAction, viewport not updated", e);
			return;
		}

		// When truncating, any existing constraints are ignored, so the ranges go into a fresh,
		// empty ContemporaryViewPort and not into the accumulated one.
		Constraints constraints = null;
		if(!isTruncateViewPort)
		{
			constraints = ti.getConstraints();
		}
		if(constraints == null)
		{
			LOGGER.log(Level.INFO, "[NEWCLIENT][CONSTRAINTS] is null, creating new in FetchdataAction, isTruncateViewPort  {0}", isTruncateViewPort);
			// The new constraints carry reqId from meta key "78", or 0 if that key is absent.
			constraints = new ConstraintsImpl(new ContemporaryViewPort() , true , reqId);
		}
		Workbook wb = null;
		try{
		    wb = wbc.getWorkbook("0");
		}catch(Exception e){
		}
		ContemporaryViewPort cvp = constraints.getContemporaryViewPort();
		Sheet sheet = wb.getSheetByAssociatedName(associatedSheetName);
		// A cached viewport request records the ranges as data viewport; otherwise they are
		// recorded as the regular viewport.
		if(cachedViewPort) {
			cvp.updateAreaToDataViewPort(sheet ,associatedSheetName,rangesArray );
		}else {
			cvp.updateAreaToViewPort(sheet ,associatedSheetName,rangesArray );
		}
		// Storing the viewport back into the constraints and then setting them on the TabInfo is
		// what persists the update, including a newly created ConstraintsImpl.
		constraints.updateContemporaryViewPort(cvp);
		ti.setConstraints(constraints);
	}

	/**
	 * Two executors from the same analyzer fill two generators: one for document data, one for
	 * constraints. The constraint side uses a DummyConstraintsImpl, so the TabInfo constraints are
	 * not touched here. The two JSON results are merged under the container's resource key.
	 */
	private static JSONObject getDataResponse(WorkbookContainer wbc, Workbook wb, JSONObject metaData, String associatedSheetName, String ranges , String sheetName) throws Exception 
	{
		int reqId = 0;
		if(metaData.has(Integer.toString(78)))
			reqId = (Integer)metaData.get(Integer.toString(78));

		wb.getWorkbookSettings();
		ResponseAnalyzer responseAnalyzer = getResponseAnalyzer(wbc, metaData, associatedSheetName, ranges, sheetName);
		CommandExecutor commonCommand = responseAnalyzer.getCommandExecutor();
		String resourceKey = wbc.getResourceKey();
		ResponseGenerator responseGenerator = new DocumentResponseGeneratorImpl(wb);
		commonCommand.execute(responseGenerator);
		JSONObject commonResponse = (JSONObject) responseGenerator.generateResponse();
		CommandExecutor commangExecutor = responseAnalyzer.getConstraintCommandExecutor();
		DummyConstraintsImpl constraints = new DummyConstraintsImpl(reqId);
		ResponseGenerator constraintResponseGenerator = new ConstraintResponseGeneratorImpl(wbc,wb,constraints);
		commangExecutor.execute(constraintResponseGenerator);
		responseAnalyzer.getUserSpecificCommandExecutor();
		JSONObject constraintResponse = (JSONObject) constraintResponseGenerator.generateResponse();
		commonResponse = ResponseUtils.mergeResponseData(commonResponse, constraintResponse, null, resourceKey);

		return commonResponse;
	}
	/**
	 * Builds the request JSON and the ResponseHelper that decide what the response contains. Meta
	 * keys "77" and "23" may hold numbers or numeric strings, since both go through String.valueOf
	 * and Long.parseLong. Keys "78" and "139" must hold integers.
	 */
	private static ResponseAnalyzer getResponseAnalyzer( WorkbookContainer wbc, JSONObject metaData, String associatedSheetName, String ranges, String sheetName) throws Exception
	{
		int pushType = 0;
		String metaId = Integer.toString(78);
		if(metaData.has(metaId)){
			pushType = (Integer)metaData.get(metaId);
		}

		String request = null;
		long sheetMeta = 0L;
		String requestMetaId = Integer.toString(77);
		if (metaData.has(requestMetaId)) {
			request = String.valueOf(metaData.get(requestMetaId));
			sheetMeta = Long.parseLong(request);
		}
		
		long documentMeta = 0L;
		String requestDocMetaId = Integer.toString(23);
		if (metaData.has(requestDocMetaId)) {
			request = String.valueOf(metaData.get(requestDocMetaId));
			documentMeta = Long.parseLong(request);
		}

		int userMeta = 0;
		String requestUserMetaId = Integer.toString(139);
		if (metaData.has(requestUserMetaId)) {
			userMeta = (Integer)metaData.get(requestUserMetaId);
		}

		// The sheet is looked up again by associated name to get its real name, which is only sent
		// as "sn" when cell data is requested.
		String actualSheetName = wbc.getWorkbook("0").getSheetByAssociatedName(associatedSheetName).getName();
		JSONObject requestJson = new JSONObject();
		requestJson.put("asn", associatedSheetName);
		requestJson.put("leaid", wbc.getExecutedActionId());
		// Any non-zero sheet meta adds a fixed range of rows 0..65536 and columns 0..256.
		if (sheetMeta > 0L) {
			requestJson.put("sr", 0);
			requestJson.put("sc", 0);
			requestJson.put("er", 65536);
			requestJson.put("ec", 256);
		}

		ResponseHelper helper = new ResponseHelper();
		// Document flags are decoded only for a positive value, while sheet and user flags are
		// always decoded. A zero value therefore switches those off. For example, sheetMeta 0
		// leaves includeCellResponse false.
		if (documentMeta > 0L) {
			parseDocumentMetaData(documentMeta, helper);
		}
		parseSheetMetaData(sheetMeta, helper);
		parseUserMetaData(userMeta, helper);
		// Ranges are attached only when key "78" is positive and bit 0x1 of the sheet meta is set.
		// In that case ranges must be non-null JSON array text. Conditional cell styles depend on
		// the same key "78" value.
		if (pushType > 0 && helper.includeCellResponse) {
			JSONArray rangesArray = new JSONArray(ranges);
			requestJson.put("sn", actualSheetName);
			requestJson.put("ranges", rangesArray);
			helper.isFetchDataAction = true;
			helper.includeAppliedConditionalCellStyles = ResponseUtils.checkPermission(CellMeta.CellMetaType.COND_STYLE_NAME, pushType);
		}
		// These are set after parsing, so active info is included even when bit 0x10 of the
		// document meta is clear.
		helper.includeActiveInfo = true;
		helper.isContainsOleObj = true;
		return new ResponseAnalyzerDataImpl(requestJson, helper);
	}

	/**
	 * Each helper flag is set when its bit in sheetMeta is non-zero. For example, sheetMeta 0x3
	 * turns on cell response and sheet active info and nothing else. The bits are not assigned in
	 * ascending order, so check the mask and not the position when editing.
	 */
	private static ResponseHelper parseSheetMetaData(long sheetMeta, ResponseHelper helper){
		helper.includeCellResponse = checkPermission(sheetMeta, 0x00000001L );
		helper.includeSheetActiveInfo = checkPermission(sheetMeta, 0x00000002L );
		helper.includeRowHeaders = checkPermission(sheetMeta, 0x00000004L );
		helper.includeColumnHeaders = checkPermission(sheetMeta, 0x00000008L );
		helper.includeColumnLevelFormats = checkPermission(sheetMeta, 0x00000010L );
		helper.includeMergeCells = checkPermission(sheetMeta, 0x00000020L );
		helper.includeArrayFormulasRange = checkPermission(sheetMeta, 0x00000040L );
		helper.includeDataValidationRange = checkPermission(sheetMeta, 0x00000080L );
		helper.includeConditionalFormatRange = checkPermission(sheetMeta, 0x00000100L );
		helper.includeFilterDetails = checkPermission(sheetMeta, 0x00000200L );
		helper.includeFreezePanesInfo = checkPermission(sheetMeta, 0x00000400L );
		helper.includeHiddenRows = checkPermission(sheetMeta, 0x00000800L );
		helper.includeHiddenColumns = checkPermission(sheetMeta, 0x00001000L );
		helper.includeProtectedRange = checkPermission(sheetMeta, 0x00004000L );
		helper.includeFormRange = checkPermission(sheetMeta, 0x00200000L );
		helper.includeFormRange = checkPermission(sheetMeta, 0x00200000L );
		helper.includeMaxUsedCell = checkPermission(sheetMeta, 0x00400000L );
		helper.isHideGrid = checkPermission(sheetMeta, 0x00800000L );
		helper.includeCheckBoxRange = checkPermission(sheetMeta, 0x01000000L );
		helper.includeImage = checkPermission(sheetMeta, 0x00080000L );
		helper.includeChartInfo = checkPermission(sheetMeta, 0x00002000L );
		helper.includeButtons = checkPermission(sheetMeta, 0x00040000L );
		helper.includeSparkline = checkPermission(sheetMeta, 0x02000000L );
		helper.includeZoomMeta = checkPermission(sheetMeta, 0x00100000L );
		helper.includeSheetView = checkPermission(sheetMeta, 0x04000000L );
		return helper;
	}

	/**
	 * The same bit test is applied to the document mask. For example, 0x41 enables sheet meta
	 * (0x1) and document meta (0x40).
	 */
	private static ResponseHelper parseDocumentMetaData(long documentMeta, ResponseHelper helper) {

		helper.includeSheetMeta = checkPermission(documentMeta, 0x00000001L );
		helper.includeRowHeadersDefinitions = checkPermission(documentMeta, 0x00000002L );
		helper.includeColumnHeadersDefinitions = checkPermission(documentMeta, 0x00000004L );
		helper.includeCellStyles = checkPermission(documentMeta, 0x00000008L );
		helper.includeActiveInfo = checkPermission(documentMeta, 0x00000010L );
		helper.includeActionIdentifier = checkPermission(documentMeta, 0x00000020L );
		helper.includeDocumentMeta = checkPermission(documentMeta, 0x00000040L );
		helper.includeFormSheets = checkPermission(documentMeta, 0x00000080L );
		helper.includeProtectedSheet = checkPermission(documentMeta, 0x00000100L );
		helper.includePivotInfo = checkPermission(documentMeta, 0x00000200L );
		helper.includeNamedRangeInfo = checkPermission(documentMeta, 0x00000400L );
		helper.includeDeluge = checkPermission(documentMeta, 0x00000800L );
		helper.includeDiscussions = checkPermission(documentMeta, 0x00002000L );
		helper.includeDocumentSettingsInfo = checkPermission(documentMeta, 0x00001000L );
		return helper;
	}
	/**
	 * Only bit 0x1 of the user mask is read; any other bits are ignored.
	 */
	private static ResponseHelper parseUserMetaData(int userMeta, ResponseHelper helper) {

		helper.includeUserMeta = checkPermission(userMeta, 0x00000001L );
		return helper;
	}
	/**
	 * True when any bit of mask is also set in flag. Passing an int widens it to long, so user
	 * meta values work unchanged.
	 */
	private static boolean checkPermission(long flag, long mask) {

		return (flag&mask) != 0;
	}

}
