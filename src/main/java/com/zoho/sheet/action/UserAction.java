/*
 * Runs one client action, given as a JSON string, against the spreadsheet model and turns the
 * outcome into a JSON string for the caller. execute parses the request, normalises it through
 * ActionObject.getActionObject, reads the integer action id under "a", resolves the workbook and
 * an optional target sheet, then switches on the id. Most cases pass the action to
 * UserActionManager.doAction and copy one entry of the returned map into responseJson under a
 * client-facing key; others return a JSON object from that map directly, or return null. Goal seek
 * and solver report a trial change to the variable cells and then write back their previous
 * contents and re-evaluate dependents. Exceptions raised while dispatching are caught and answered
 * with an error JSON built by ErrorCode.
 */
package com.zoho.sheet.action;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ErrorCode;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.TabInfo;
import com.adventnet.zoho.websheet.model.UserActionManager;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.ViewPort;
import com.zoho.sheet.util.ClientUtils;
import com.zoho.sheet.util.ConditionFormatUtils;
import com.zoho.sheet.util.I18nMessage;
import com.zoho.sheet.util.LocaleMsg;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Has no instance state; callers use only the static execute method and the shared logger.
 */
public class UserAction {

	/**
	 * Used by individual cases for warnings and a trace message; the final catch block builds an
	 * error response without logging.
	 */
	public static final Logger LOGGER = Logger.getLogger(UserAction.class.getName());

	/**
	 * Returns a JSON string for every action id, or null for actions 153 and 760 when the action
	 * carries "octs". userAction must parse as a JSON object holding an integer "a".
	 */
	@TargetApi(Build.VERSION_CODES.N)
	public static String execute(WorkbookContainer workbookContainer, String userAction) throws IOException {

		JSONObject responseJson = new JSONObject();
		try {
			// actionJson keeps the request as parsed; "tabType" and the sheetList/rangeList checks
			// of case 679 read it, while every field added later is put on actionObject, which is
			// what doAction receives.
			JSONObject actionJson = new JSONObject(userAction);
			JSONObject actionObject = ActionObject.getActionObject(new JSONObject(actionJson));
			int actionId = actionObject.getInt("a");
			Workbook workbook = null;
			Sheet sheet = null;
			String sheetName = null;
			// Action 548 is dispatched without fetching workbook "0", so doAction receives a null
			// workbook for it; every other id works on that workbook.
			if(actionId != 548) {
				workbook = workbookContainer.getWorkbook("0");
			}
			// The target sheet comes from "s" if present, otherwise from the first entry of
			// "sheetList"; both are looked up by associated name, and sheet stays null when
			// neither key is given.
			if (actionObject.has("s")) {
				sheetName = actionObject.getString("s");
				sheet = workbook.getSheetByAssociatedName(sheetName);
			}
			else if (actionObject.has("sheetList")) {
				JSONArray sheetList = actionObject.optJSONArray("sheetList");
				sheetName = ActionJsonUtil.getFirstSheetFromJsonArray(sheetList);
				sheet = workbook.getSheetByAssociatedName(sheetName);
			}
			// Actions answered with their own JSON instead of responseJson
			JSONObject jsonObject;
			// Holds the map returned by doAction; several cases reuse this one variable, so a case
			// must assign it before reading it.
			HashMap<String, Object> responseMap;
			switch (actionId) {
			case 131:
				// Answered without doAction: the sheet names from getSheetNames(true) go under
				// "sl".
				responseJson.put("sl", JSONArray.fromArray(workbook.getSheetNames(true)));
				break;
			case 144: // goal seek
				// Cell dependencies are refreshed first when isDependenciesUpdated reports them
				// stale, because this case later collects and re-evaluates the variable cell's
				// dependents.
				if (!workbook.isDependenciesUpdated()) {
					workbook.updateCellDependencies();
				}
				sheet = workbook.getSheet(actionObject.getString("vcsn"));
				Cell startVariableCell = sheet.getCell(actionObject.getString("vc"));
				// The variable cell's formula is saved before the run so it can be written back
				// once the result has been reported.
				String prevFormula = startVariableCell.getFormula();
				List<Cell> startVariableCellList = new ArrayList<Cell>();
				startVariableCellList.add(startVariableCell);
				JSONObject goalseekJson = null;
				// A failing doAction is answered here with the localised generic goal seek error,
				// so such failures never reach the outer catch block.
				try {
					responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
					goalseekJson = (JSONObject) responseMap.get("responseJson");
				}
				catch (Exception e) {
					LOGGER.log(Level.WARNING, "ActionManager throws error on Goal Seek :: message: {0}", e.getMessage());
					responseJson.put("message", LocaleMsg.getMsg("GoalSeek.Msg.Error"));
					return responseJson.toString();
				}
				// The message key is replaced by its localised text; only the Success and
				// NotSuccess texts also get the "tc" value substituted as their single parameter,
				// e.g. arr = {value of "tc"}.
				if (goalseekJson.has("message")) {
					String[] arr = new String[1];
					arr[0] = actionObject.getString("tc");
					String messageValue = goalseekJson.getString("message");
					goalseekJson.put("message", LocaleMsg.getMsg(messageValue));
					if ("GoalSeek.Msg.Success".equals(messageValue) || "GoalSeek.Msg.NotSuccess".equals(messageValue)) {
						goalseekJson.put("message", I18nMessage.replaceParams(goalseekJson.getString("message"), arr));
					}
					// When a solution exists the variable cell is described as a one-cell range,
					// so a cell at row 4, column 2 gives sr 4, sc 2, er 4, ec 2, and a
					// ResponseObject is built for it and its dependents.
					if (goalseekJson.has("solution")) {
						actionObject.put("sr",startVariableCell.getRowIndex());
						actionObject.put("sc",startVariableCell.getColumnIndex());
						actionObject.put("er",startVariableCell.getRowIndex());
						actionObject.put("ec",startVariableCell.getColumnIndex());
						HashSet<Cell> togetcells = ActionUtil.getDependentCells(actionId, startVariableCellList, null, false);
						ResponseObject responseObject = new ResponseObject(workbook, actionObject, startVariableCellList, null, null, null, workbookContainer.isShowFormulas(), true, false, false, false, true, togetcells, null);
						workbookContainer.getUserProfile("0");
						String tabType = null;
						if (actionJson.has("tabType")) {
							tabType = actionJson.getString("tabType");
						}
						// Only a tab whose type ClientUtils maps to CACHED asks the ResponseObject
						// for its fixer.
						if (ClientUtils.getTabType(tabType) == TabInfo.TabType.CACHED) {
							responseObject.getResponseObjectFixer();
						}
					}
					// The saved formula is written back and the dependents are re-evaluated, so
					// the goal seek value is only reported in goalseekJson, not kept in the sheet;
					// this happens only when a message came back.
					ActionUtil.setCellValue(startVariableCell, prevFormula);
					ReEvaluate.getReEvaluateDependents(null, startVariableCellList, true);
				}
				else {
					goalseekJson.put("message", LocaleMsg.getMsg("GoalSeek.Msg.Error"));
					LOGGER.log(Level.WARNING, "message is not returned by goal seek function");
				}
				// Goal seek answers with the JSON from doAction, never with responseJson.
				return goalseekJson.toString();
			// Runs no doAction: it builds a ResponseObject for the cell named by "vcsn" and "vc"
			// as a one-cell range with its dependents and answers with the empty responseJson.
			case 145:
				sheet = workbook.getSheet(actionObject.getString("vcsn"));
				Cell variableCell = sheet.getCell(actionObject.getString("vc"));
				List<Cell> variableCellList = new ArrayList<Cell>();
				variableCellList.add(variableCell);
				actionObject.put("sr",variableCell.getRowIndex());
				actionObject.put("sc",variableCell.getColumnIndex());
				actionObject.put("er",variableCell.getRowIndex());
				actionObject.put("ec",variableCell.getColumnIndex());
				HashSet<Cell> variableCellDependents = ActionUtil.getDependentCells(actionId, variableCellList, null, false);
				new ResponseObject(workbook, actionObject, variableCellList, null, null, null, workbookContainer.isShowFormulas(), true, false, false, false, true, variableCellDependents, null);
				workbookContainer.getUserProfile(actionObject.getString("zuid"));
				break;
			case 153:
			case 760:
				// The container's executed action id is put under "xaidc" before the action runs.
				actionObject.put("xaidc", workbookContainer.getExecutedActionId());
				responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
				if(actionObject.has("octs")){
					// No need to send response to sheet-client.
					return null;
				}
				// The map must hold a String under "range" and a Boolean under "isHtml"; a missing
				// "isHtml" makes the unboxing throw, which the outer catch turns into the generic
				// error.
				String range = (String )responseMap.get("range");
				boolean isHtml = (boolean)responseMap.get("isHtml");
				String tabType = null;
				if(actionJson.has("tabType")){
					tabType = actionJson.getString("tabType");
				}
				// For a cached tab the plain range string is wrapped: key "68" holds {"81": range,
				// "82": "TEXT"} and key "292" holds {"cC": server clip}, and the wrapper's text is
				// returned instead.
				if(ClientUtils.getTabType(tabType) == TabInfo.TabType.CACHED) {
					JSONObject mobj = new JSONObject();
					JSONObject sObj = new JSONObject();
					sObj.put(Integer.toString(81), range);
					sObj.put(Integer.toString(82), "TEXT");
					String resourceId = workbookContainer.getDocId();
					JSONObject clipToSend = ActionUtil.createServerClipForRange(workbookContainer, workbookContainer.getResourceKey(), resourceId, workbookContainer.getWorkbook("0"), workbookContainer.getExecutedActionId(), actionId, actionObject.optString("zuid", null), actionObject.optString("ver", null), actionObject.optJSONArray("rangeList"), actionObject.optJSONArray("sheetList"), actionObject.optString("sn"), actionObject.optString("fl", null), actionObject.optString("rsid", null));
					JSONObject jobj = new JSONObject();
					jobj.put("cC", clipToSend);
					mobj.put(Integer.toString(68), sObj);
					mobj.put("292", jobj);
					range = mobj.toString();
				}
				return range.toString();
			case 155:
				// The JSON under "range" is returned as is; when it is null the case falls through
				// to the empty responseJson.
				jsonObject = (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("range");
				if(jsonObject != null) {
					return jsonObject.toString();
				}
				break;
			case 157:
				// A found range is reported by its four bounds; a null range leaves the answer as
				// "{}".
				Range cellRange = (Range) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("range");
				if(cellRange != null) {
					responseJson.put("sr", cellRange.getStartRowIndex());
					responseJson.put("sc", cellRange.getStartColIndex());
					responseJson.put("er", cellRange.getEndRowIndex());
					responseJson.put("ec", cellRange.getEndColIndex());
				}
				break;
			case 159:
				responseJson.put("result", (JSONArray) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("range"));
				break;
			case 161:
				// Same as the previous case, with the name of the range's sheet added under "sn".
				cellRange = (Range) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("range");
				if(cellRange != null) {
					responseJson.put("sr", cellRange.getStartRowIndex());
					responseJson.put("sc", cellRange.getStartColIndex());
					responseJson.put("er", cellRange.getEndRowIndex());
					responseJson.put("ec", cellRange.getEndColIndex());
					responseJson.put("sn", cellRange.getSheet().getName());
				}
				break;
			case 165:
				responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
				responseJson.put("row", responseMap.get("row"));
				responseJson.put("col", responseMap.get("col"));
				break;
			case 195:
				LOGGER.log(Level.INFO, "SORT_DETAILS >>> useraction");
				responseJson.put("response_array", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("responseArray"));
				break;
			case 241:
				responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
				// "DATATYPE" is added only when the map contains "dtype", while
				// "CONDITIONALFORMAT" is put in every case.
				if(responseMap.containsKey("dtype")){
					responseJson.put("DATATYPE", responseMap.get("dtype"));
				}
				responseJson.put("CONDITIONALFORMAT", responseMap.get("responsecf"));
				break;
			case 242:
			case 243:
				responseJson.put("CONDITIONALFORMAT", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("responsecf"));
				break;
			case 247:
				responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
				if(responseMap.containsKey("dtype")){
					responseJson.put("DATATYPE", responseMap.get("dtype"));
				}
				responseJson.put("CONDITIONALFORMAT", responseMap.get("responsecf"));
				break;
			case 254:
				responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
				ReadOnlyCell readCell = (ReadOnlyCell )responseMap.get("range");
				// When no cell comes back, row and col are set to -1; "nom" and "ma" are copied
				// only when present.
				if(readCell != null) {
					responseJson.put("row", readCell.getRowIndex());
					responseJson.put("col", readCell.getColIndex());
					responseJson.put("sheet", readCell.getCell().getRow().getSheet().getName());
				}
				else {
					responseJson.put("row", -1);
					responseJson.put("col", -1);
				}
				if(responseMap.containsKey("nom")) {
					responseJson.put("nom", responseMap.get("nom"));
				}
				if(responseMap.containsKey("ma")){
					responseJson.put("ma", responseMap.get("ma"));
				}
				break;
			case 271:
				responseJson.put("data", (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("responseJson"));
				break;
			case 272:
				// Uses the first range in "rangeList"; sheet must have been resolved from "s" or
				// "sheetList".
				JSONArray rangeList = actionObject.optJSONArray("rangeList");
				JSONObject currentRangeJson = ActionJsonUtil.getFirstRangeFromJsonArray(rangeList);
				int sc = currentRangeJson.getInt("sc");
				int ec = currentRangeJson.getInt("ec");
				// With a used column index of 10 and getColNum of 256, a range over columns 12 to
				// 15 lies wholly beyond the used area and below 256, so only "is_sc" is set; a
				// range over columns 5 to 15 takes the else branch and sets both flags.
				if( (ec > sheet.getUsedColumnIndex()) && (sc > sheet.getUsedColumnIndex()) ){
					if( (ec < sheet.getColNum()) || (sc < sheet.getColNum()) ){
						actionObject.put("is_sc", true);
					}
				}
				else{
					actionObject.put("is_vc", true);
					actionObject.put("is_sc", true);
				}
				HashSet<Cell> newset2 = ActionUtil.getDependentCells(actionId, null, null, false);
				ResponseObject responseObject = new ResponseObject(workbook, actionObject, null, null, null, null, false, false, false, false, false, true, newset2,null);
				if(workbookContainer.getUserProfile(actionObject.getString("zuid")) != null) {
					ViewPort vp = null;
					vp.updateViewport(sheet.getAssociatedName(), ec);
				}
				// The ResponseObject's JSON for this container goes under "response".
				responseJson.put("response", responseObject.getJSON(workbookContainer, null));
				break;
			case 309:
				// Calls changeIsNewDocStatus on the container without doAction and answers "{}".
				workbookContainer.changeIsNewDocStatus();
				break;
			case 548:
				// The whole result map is returned under "result", not a single entry.
				responseJson.put("result", UserActionManager.doAction(workbookContainer, workbook, actionObject));
				break;
			case 607: // format cells
				try{
					jsonObject = (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("responseJson");
				}
				catch (Exception e) {
					LOGGER.log(Level.WARNING, "user ActionManager throws error on format cells  :: message: {0}", e.getMessage());
					// The error is logged and rethrown so the outer catch builds the error
					// response.
					throw e;
				}
				return jsonObject.toString();
			case 609: // solver
				// The solver's variable range is the first entry of "rangeList" on the sheet named
				// "vcsns".
				JSONObject solverRangeJson = ActionJsonUtil.getFirstRangeFromJsonArray(actionObject.optJSONArray("rangeList"));
				int startRow = solverRangeJson.getInt("sr");
				int startCol = solverRangeJson.getInt("sc");
				int endRow = solverRangeJson.getInt("er");
				int endCol = solverRangeJson.getInt("ec");
				if (!workbook.isDependenciesUpdated()) {
					workbook.updateCellDependencies();
				}
				JSONObject solverGetJson = new JSONObject();
				sheet = workbook.getSheet(actionObject.getString("vcsns"));
				Range setRange = new Range(sheet, startRow, startCol, endRow, endCol);
				// The variable range's contents are read before solving; every branch below ends
				// by writing oldValue back.
				String oldValue = ActionUtil.getValueFromVariableRange(setRange);
				JSONObject solverJson = null;
				try {
					responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
					solverJson = (JSONObject) responseMap.get("solveResponseJson");
				}
				catch (Exception e) {
					LOGGER.log(Level.WARNING, null, e.getMessage());
					responseJson.put("message", LocaleMsg.getMsg("Solver.Error"));
					return responseJson.toString();
				}
				// On success the localised solution text, the values before and after solving and
				// "resultValue" are returned. Both values are URL-encoded with the single-argument
				// URLEncoder.encode, which uses the platform default encoding.
				if (solverJson.has("solution")) {
					String messageValue = solverJson.getString("solution");
					String newValue = ActionUtil.getValueFromVariableRange(setRange);
					responseJson.put("solution", LocaleMsg.getMsg(messageValue));
					responseJson.put("oldValues", URLEncoder.encode(oldValue));
					responseJson.put("variableCellValues", URLEncoder.encode(newValue));
					responseJson.put("resultValue", solverJson.getString("resultValue"));
					HashSet<Cell> dependentCells = ActionUtil.getDependentCells(actionId, null, Arrays.asList(setRange), false);
					responseObject = new ResponseObject(workbook, actionObject, null, Arrays.asList(setRange), null, null, workbookContainer.isShowFormulas(), true, false, false, false, true, dependentCells, null);
					tabType = null;
					if (actionJson.has("tabType")) {
						tabType = actionJson.getString("tabType");
					}
					if (ClientUtils.getTabType(tabType) == TabInfo.TabType.CACHED) {
						responseObject.getResponseObjectFixer();
					}
				}
				else if (solverJson.has("exception") || solverJson.has("exceptionformula") || solverJson.has("noNumber") || solverJson.has("exceptionformulaConstraint")) {
					// Checked in order exception, noNumber, exceptionformula, then the constraint
					// case, so only the first key present is reported. If none of the outer keys
					// exist, nothing is added, but the values are still restored.
					if (solverJson.has("exception")) {
						responseJson.put("exception", LocaleMsg.getMsg(solverJson.getString("exception")));
						// The exception branch restores the old values at once and builds a
						// ResponseObject for the range and its dependents.
						ActionUtil.setValueToVariableRange(setRange, oldValue);
						HashSet<Cell> dependentCells = ActionUtil.getDependentCells(actionId, null, Arrays.asList(setRange), false);
						responseObject = new ResponseObject(workbook, actionObject, null, Arrays.asList(setRange), null, null, workbookContainer.isShowFormulas(), true, false, false, false, true, dependentCells, null);
					}
					else if (solverJson.has("noNumber")) {
						responseJson.put("noNumber", LocaleMsg.getMsg(solverJson.getString("noNumber")));
					}
					else if (solverJson.has("exceptionformula")) {
						responseJson.put("exceptionformula", LocaleMsg.getMsg(solverJson.getString("exceptionformula")));
					}
					else {
						// The constraint message is localised first and then gets the solver's
						// "label" substituted as its single parameter.
						String[] arr2 = new String[1];
						arr2[0] = solverJson.getString("label");
						solverJson.put("exceptionformulaConstraint", LocaleMsg.getMsg(solverJson.getString("exceptionformulaConstraint")));
						responseJson.put("exceptionformulaConstraint", I18nMessage.replaceParams(solverJson.getString("exceptionformulaConstraint"), arr2));
					}
				}
				// The pre-solve values are written back and the dependents of the range are
				// re-evaluated, so the solver result is only reported, not kept.
				ActionUtil.setValueToVariableRange(setRange, oldValue);
				ReEvaluate.getReEvaluateDependents(Arrays.asList(setRange), Collections.<Cell>emptyList(), true);
				break;
			case 610:
				// Runs no doAction: it builds a ResponseObject for the range and its dependents,
				// as 145 does for one cell, and answers "{}".
				JSONObject variableRangeJson = ActionJsonUtil.getFirstRangeFromJsonArray(actionObject.optJSONArray("rangeList"));
				startRow = variableRangeJson.getInt("sr");
				startCol = variableRangeJson.getInt("sc");
				endRow = variableRangeJson.getInt("er");
				endCol = variableRangeJson.getInt("ec");
				sheet = workbook.getSheet(actionObject.getString("vcsns"));
				Range variableRange = new Range(sheet, startRow, startCol, endRow, endCol);
				HashSet<Cell> variableRangeDependents = ActionUtil.getDependentCells(actionId, null, Arrays.asList(variableRange), false);
				new ResponseObject(workbook, actionObject, null, Arrays.asList(variableRange), null, null, workbookContainer.isShowFormulas(), true, false, false, false, true, variableRangeDependents, null);
				workbookContainer.getUserProfile(actionObject.getString("zuid"));
				break;
			case 613:
				// Each of 613 to 616 puts the container's document owner under "down" before the
				// action and returns the map's "pvtr" entry.
				actionObject.put("down",workbookContainer.getDocOwner());
				responseJson.put("pvtr", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("pvtr"));
				break;
			case 614:
				actionObject.put("down",workbookContainer.getDocOwner());
				responseJson.put("pvtr", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("pvtr"));
				break;
			case 615:
				actionObject.put("down",workbookContainer.getDocOwner());
				responseJson.put("pvtr", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("pvtr"));
				break;
			case 616:
				actionObject.put("down",workbookContainer.getDocOwner());
				responseJson.put("pvtr", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("pvtr"));
				break;
			case 622:
				responseJson.put("fsi" , UserActionManager.doAction(workbookContainer, workbook, actionObject).get("fsi"));
				break;
			case 661:
				responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
				// The three entries are cast to JSONArray, String and left as is; an entry of
				// another type throws ClassCastException, which the outer catch turns into the
				// generic error.
				responseJson.put("result1", (JSONArray)responseMap.get("range1"));
				responseJson.put("result2", (String)responseMap.get("range2"));
				responseJson.put("result3", responseMap.get("range3"));
				break;
			case 664:
			case 665:
			case 669:
			case 671:
				// The four ids share one handler that returns the map's "dval" entry under
				// "dataval".
				responseJson.put("dataval", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("dval"));
				break;
			case 672:
			case 679:
				// For 679 with neither "sheetList" nor "rangeList" in the request, ranges are
				// derived from "datarange" in "valInpsJson" on the current sheet and written as
				// "rangeList"; "s", "r" and "c" are then set from the first sheet and the start of
				// the first range, e.g. a first range starting at row 3, column 1 gives r 3, c 1.
				if ((actionId == 679) && (!(actionJson.has("sheetList") || actionJson.has("rangeList")))) {
					List<Range> ranges = ConditionFormatUtils.createConditionalStyleRanges(sheet, actionObject.getJSONObject("valInpsJson").getString("datarange"));
					JSONArray rangeArray = new JSONArray();
					ranges.forEach((_range) -> ActionJsonUtil.addRangeInJsonArray(rangeArray, _range.getStartRowIndex(), _range.getStartColIndex(), _range.getEndRowIndex(), _range.getEndColIndex(), true));

					actionObject.put("rangeList", rangeArray);
					sheetName = ActionJsonUtil.getFirstSheetFromJsonArray(actionObject.optJSONArray("sheetList"));
					JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray((actionObject.optJSONArray("rangeList")));
					if (sheetName != null && firstRange != null) {
						actionObject.put("s", sheetName);
						actionObject.put("r", firstRange.getInt("sr"));
						actionObject.put("c", firstRange.getInt("sc"));
					}
				}
				responseJson.put("valinp", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("valinp"));
				break;
			case 677:
				responseJson.put("invalidCells", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("invalidCells"));
				break;
			case 678:
				// Ids with no response data only run the action and answer "{}".
				UserActionManager.doAction(workbookContainer, workbook, actionObject);
				break;
			case 688:
				responseJson.put("data", (JSONArray) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("responseJson"));
				break;
			case 689:
			case 690:
				// The map's "responseJson" entry is returned directly.
				jsonObject = (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("responseJson");
				return jsonObject.toString();
			case 695:
				responseJson.put("response_array", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("chartDetails"));
				break;
			case 696:
				responseJson.put("chartOptions", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("co"));
				break;
			case 697:
				responseJson.put("decTable", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("decTable"));
				break;
			case 698:
				responseJson.put("cleared", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("clearedStatus"));
				break;
			case 700:
				UserActionManager.doAction(workbookContainer, workbook, actionObject);
				break;
			case 701:
			case 702:
				responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
				// The action id and chart details are nested in one object stored under key "70".
				JSONObject responseecaJson = new JSONObject();
				responseecaJson.put("a", actionId);
				responseecaJson.put("chartdetails", responseMap.get("chartDetails"));
				responseJson.put(String.valueOf(70),responseecaJson);
				break;
			case 759:
			case 765:
				responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
				// Only the server clip is returned, under key "292"; without "sheetserverclip" the
				// answer is "{}".
				JSONObject mobj = new JSONObject();
				if(responseMap.containsKey("sheetserverclip")) {
					mobj.put(Integer.toString(292), (JSONObject)responseMap.get("sheetserverclip"));
				}
				return mobj.toString();
			case 761:
				responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
				JSONObject mObj = new JSONObject();
				if(responseMap.containsKey("sheetserverclip")) {
					mObj.put(Integer.toString(292), (JSONObject)responseMap.get("sheetserverclip"));
				}
				return mObj.toString();
			case 766:
				responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
				responseJson.put("sheetList", responseMap.get("sheetList"));
				responseJson.put("refsheetList", responseMap.get("refsheetList"));
				break;
			case 769:
				responseJson.put("newRID",UserActionManager.doAction(workbookContainer, workbook, actionObject).get("newRID"));
				break;
			case 771:
				responseJson.put("isl",UserActionManager.doAction(workbookContainer, workbook, actionObject).get("isl"));
				break;
			case 773:
				UserActionManager.doAction(workbookContainer, workbook, actionObject);
				break;
			case 889:
				responseJson.put("recList", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("recList"));
				break;
			case 890:
				// The map's "QUERY" entry is returned directly.
				jsonObject = (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("QUERY");
				return jsonObject.toString();
			case 901:
				responseMap = UserActionManager.doAction(workbookContainer, workbook, actionObject);
				// The map's "cellstylesdef" entry is returned under key "40".
				responseJson.put(Integer.toString(40), responseMap.get("cellstylesdef"));
				break;
			case 906:
				responseJson.put("isSame",UserActionManager.doAction(workbookContainer, workbook, actionObject).get("isSame"));
				break;
			case 920:
				UserActionManager.doAction(workbookContainer, workbook, actionObject);
				break;
			case 921:
				UserActionManager.doAction(workbookContainer, workbook, actionObject);
				break;
			case 1224:
				// Ids 1224 to 1231 and 1235 all copy the same map entry under the same key.
				responseJson.put("delugeResponse", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("delugeResponse"));
				break;
			case 1225:
				responseJson.put("delugeResponse", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("delugeResponse"));
				break;
			case 1226:
				responseJson.put("delugeResponse", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("delugeResponse"));
				break;
			case 1227:
				responseJson.put("delugeResponse", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("delugeResponse"));
				break;
			case 1228:
				responseJson.put("delugeResponse", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("delugeResponse"));
				break;
			case 1229:
				responseJson.put("delugeResponse", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("delugeResponse"));
				break;
			case 1230:
				responseJson.put("delugeResponse", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("delugeResponse"));
				break;
			case 1231:
				responseJson.put("delugeResponse", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("delugeResponse"));
				break;
			case 1235:
				responseJson.put("delugeResponse", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("delugeResponse"));
				break;
			case 1548:
				// Like 548, the whole result map goes under "result", but here with workbook "0"
				// passed in.
				responseJson.put("result", UserActionManager.doAction(workbookContainer, workbook, actionObject));
				break;
			case 1558:
				// The whole result map is put under "auditTrailDialog".
				responseJson.put("auditTrailDialog", UserActionManager.doAction(workbookContainer, workbook, actionObject));
				break;
			case 1559:
				responseJson.put("documentSettings", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("responseJson"));
				break;
			case 1560:
				responseJson.put("isRemoved", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("isRemoved"));
				break;
			case 1697:
				responseJson.put("response_array", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("chartDetails"));
				break;
			case 1698:
				responseJson.put("data", (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("responseJson"));
				break;
			case 6000:
				responseJson.put("cellRef", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("crv"));
				break;
			case 6003:
				responseJson.put("copiedStyle", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("ccs"));
				break;
			case 6005:
				responseJson.put("response_array", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("chartDetails"));
				break;
			case 6009:
				responseJson.put("pivotBottonRef", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("pbd"));
				break;
			case 6010:
				UserActionManager.doAction(workbookContainer, workbook, actionObject);
				// After the action the response only carries the flag "VIRTUAL_CHART" set to true.
				responseJson.put("VIRTUAL_CHART", true);
				break;
			case 9000:
			case 9002:
			case 9004:
			case 9009:
				// Ids 9000 to 9010 return one map entry directly: "META" for most, "SYNC" for
				// 9001, "DTD" for 9007, "QUERY" for 9008, and nothing for 9003. A null entry makes
				// toString throw, which the outer catch turns into an error response.
				jsonObject = (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("META");
				return jsonObject.toString();
			case 9001:
				jsonObject = (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("SYNC");
				return jsonObject.toString();
			case 9003:
				UserActionManager.doAction(workbookContainer, workbook, actionObject);
				break;
			case 9005:
				jsonObject = (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("META");
				return jsonObject.toString();
			case 9006:
			case 9010:
				jsonObject = (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("META");
				return jsonObject.toString();
			case 9007:
				jsonObject = (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("DTD");
				return jsonObject.toString();
			case 9008:
				jsonObject = (JSONObject) UserActionManager.doAction(workbookContainer, workbook, actionObject).get("QUERY");
				return jsonObject.toString();
			case 10101:
				responseJson.put("WEBDATA_LIST", UserActionManager.doAction(workbookContainer, workbook, actionObject).get("webDataList"));
				break;
			// Unknown ids run no action and answer "{}".
			default:
				break;
			}
			// Every case that breaks out of the switch answers with responseJson, which may be
			// empty.
			return responseJson.toString();
		}catch (Exception e) {
			String message = e.getMessage();
			// The generic execution error, shown as a banner, is the fallback when the message is
			// null or matches neither check below.
			JSONObject webJson = ErrorCode.getErrorMessage("Error.Action.Execution", null, ErrorCode.MsgType.ERROR, ErrorCode.DisplayType.BANNER);
			
			// A message that is itself a defined error code replaces the fallback with that code,
			// still as an error banner.
			if(message != null && ErrorCode.isDefined(message)){
				webJson = ErrorCode.getErrorMessage(message, null, ErrorCode.MsgType.ERROR, ErrorCode.DisplayType.BANNER);
				if(workbookContainer != null){
					String resourceId = workbookContainer.getResourceId();
				}
				
			}
			else if(message != null && ( message.contains("Error.Copyclip.Does.Not.Exist") || message.contains("Error.Sheet.Limit.Exceed") ||message.contains("Error.Source.Document.Trashed")
					|| message.contains("Error.Document.Not.In.Shared.State") || message.contains("Error.Sheet.Deleted"))){
				// These messages must have the form "code#consequence"; for
				// "Error.Sheet.Deleted#text" the code is "Error.Sheet.Deleted" and the consequence
				// "text", shown as a warning dialog.
				String[] errorcodes = message.split("#");
				message = errorcodes[0];
				String consequence = errorcodes[1];
				webJson = ErrorCode.getErrorMessage(message, null, ErrorCode.MsgType.WARNING, ErrorCode.DisplayType.DIALOG, consequence);
				
				return webJson.toString();
			}
			
			return webJson.toString();
		}
	}
}
