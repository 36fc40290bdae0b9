package com.zoho.sheet.action;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.zoho.sheet.util.FormatCellsUtils;
import com.zoho.sheet.util.LocaleMsg;
import com.zoho.sheet.util.textimport.ContentParser;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionObject {
	private static final Logger LOGGER = Logger.getLogger(ActionObject.class.getName());
	/**
	 * Converts one client action request into the compact key form used downstream. The ranges are
	 * extracted first, so cases 51/767, 165, 287 and 9000/9007 can read "r", "c" or "rangeList"
	 * from jsonObj. The outer switch picks the action family; the inner switch picks the action.
	 */
	private static JSONObject getActionObject(WorkbookContainer openDocument , JSONObject actionObj, ActionInfo actionInfo) throws Exception {
		JSONObject jsonObj = new JSONObject();
		// Must run before the switch: several cases read what this puts into jsonObj and would
		// throw on getInt or getJSONArray without it.
		extractListOfRanges(openDocument,jsonObj,actionObj,actionInfo);
		
		switch(actionInfo.jsonObjType) {
			
			case 1:
			{
				switch(actionInfo.actionConstant) {
					
					case 102:
					{
						jsonObj.put("osn",getValFromJson(actionObj,"oldSheetName"));
						jsonObj.put("sn",getValFromJson(actionObj,"newSheetName"));
						break;
					}
					case 103:
					{
						jsonObj.put("isHide",getValFromJson(actionObj,"isHide"));
						break;
					}
												
					case 104:
					{
						jsonObj.put("iae",Boolean.valueOf(getValFromJson(actionObj,"insertAtEnd")));
						String isPivotSheet = getValFromJson(actionObj,"isPivotSheet");
						// Defaults to false when "isPivotSheet" is absent or empty, so "ips" is
						// always a boolean.
						jsonObj.put("ips",isPivotSheet != null && !isPivotSheet.equals("") ? Boolean.valueOf(isPivotSheet) : false);
						break;
					}
					case 129:
					{
						// "lastAction" must hold a JSON object string; a missing or malformed
						// value throws here.
						JSONObject _lastAction = JSONObject.fromString(getValFromJson(actionObj,"lastAction"));
						_lastAction.put("ru",actionInfo.recordUndo);
						_lastAction.put("rsid", getValFromJson(actionObj,"rsid"));
						// Returns the parsed "lastAction" object instead of jsonObj, so the ranges
						// above and addInJSONObj at the end are both skipped for this action.
						return _lastAction;
					}
					case 180: 
					case 181:
					case 182:
					case 184:
					case 185:
					case 187: 
						{
							jsonObj.put("modN",getValFromJson(actionObj,"moduleName") );
							String macroName = getValFromJson(actionObj,"macroName"); 
							jsonObj.put("macN", getValFromJson(actionObj, "macroName"));
							String sheetName = getValFromJson(actionObj, "currSheetName");
							jsonObj.put("sn", getValFromJson(actionObj, "currSheetName"));
							// Associated sheet is added for every action in this group except 185
							// and 187.
							if(actionInfo.actionConstant != 185 && actionInfo.actionConstant != 187){
								jsonObj.put("asn", getCurrentAssociatedSheet(actionObj));
							}
							jsonObj.put("mparams",getValFromJson(actionObj,"moduleContent"));
							if(getValFromJson(actionObj,"description")!= null){
							jsonObj.put("description", Utility.getDecodedString(getValFromJson(actionObj,"description")));
							}
							jsonObj.put("mnames", getValFromJson(actionObj,"moduleNames")); 
							jsonObj.put("actionowner", getValFromJson(actionObj,"actionOwner")); 
							jsonObj.put("lnum", getValFromJson(actionObj,"lineNo")); 
							break;
						}
					case 188:
					{
						jsonObj.put("sn",getValFromJson(actionObj,"currentSheetName"));
						break;
					}
					case 191:
					{
						jsonObj.put("mn",getValFromJson(actionObj,"macroName"));
						break;
					}
					case 192:
					{
						jsonObj.put("rmo",new JSONObject(getValFromJson(actionObj,"recordObj")));						
						break;
					}
					case 197: {
						// Missing "highlightSelected" gives false rather than null.
						jsonObj.put("dv_hl",getValFromJson(actionObj,"highlightSelected") != null?Boolean.parseBoolean(getValFromJson(actionObj,"highlightSelected")):false);
						if (getValFromJson(actionObj, "workBookSheets") != null) {
						jsonObj.put("fo", new JSONObject(getValFromJson(actionObj, "workBookSheets")));
						}
						jsonObj.put("sn", getValFromJson(actionObj, "currSheetName"));
						// "copyDoc" is false when absent, otherwise the raw string as sent.
						jsonObj.put("copyDoc", (getValFromJson(actionObj, "copyDoc") == null ? false : getValFromJson(actionObj, "copyDoc")));
						break;
					}
					case 207: {
						jsonObj.put("sn",getValFromJson(actionObj,"currSheetName"));
						String ver = getValFromJson(actionObj, "newVersionNo");
						jsonObj.put("vl", LocaleMsg.getMsg("AT.Reverted"));
						jsonObj.put("r_ver", ver);
						break;
					}
					case 215: {
						jsonObj.put("img_id",getValFromJson(actionObj,"imgId"));
						break;
					}
					case 288: {
						jsonObj.put("prObj",getValFromJson(actionObj, "prObj"));
						jsonObj.put("isSheet",getValFromJson(actionObj, "isSheet") != null?Boolean.parseBoolean(getValFromJson(actionObj, "isSheet")):false);
						break;
					}
					case 305:
					{
						jsonObj.put("filterval",getValFromJson(actionObj,"filterval"));
						jsonObj.put("sortval",getValFromJson(actionObj,"sortval"));
						break;
					}
					case 548:
					{
						// "versionIndex", "startPoint", "scrollHeight" and "divDimensions" must be
						// present and parseable; any missing one makes the parse throw.
						boolean isParseError = Boolean.parseBoolean(getValFromJson(actionObj,"isParseError"));
						boolean isNamedVesionOnly	 = getValFromJson(actionObj,"isNamedVesionOnly")!= null?Boolean.parseBoolean(getValFromJson(actionObj,"isNamedVesionOnly")):false;
						int index = Integer.parseInt(getValFromJson(actionObj,"versionIndex"));
						double startVersionNo = Double.parseDouble(getValFromJson(actionObj,"startPoint"));
						double scrollHeight = Double.parseDouble(getValFromJson(actionObj,"scrollHeight")); 
						JSONObject job        = new JSONObject(getValFromJson(actionObj,"divDimensions"));
						jsonObj.put("isParseError", isParseError);
						jsonObj.put("isNamedVersionOnly", isNamedVesionOnly);
						jsonObj.put("index", index);
						jsonObj.put("startVersionNo", startVersionNo);
						jsonObj.put("scrollHeight", scrollHeight);
						jsonObj.put("job", job);
						break;
					}case 613:{
						jsonObj.put("sn",getValFromJson(actionObj,"sheetName"));
						jsonObj.put("rt",getValFromJson(actionObj,"reportTitle"));
						jsonObj.put("rd", getValFromJson(actionObj,"reportDesc"));
						break;
					}
					case 614:
					case 616:{
						jsonObj.put("sn",getValFromJson(actionObj,"sheetName"));
						break;
					}
					case 615:{
						jsonObj.put("dsn",getValFromJson(actionObj,"dataSheetName"));
						jsonObj.put("ran",getValFromJson(actionObj,"rangeAddr"));
						jsonObj.put("sn",getValFromJson(actionObj,"sheetName"));
						break;
					}
					case 638: {
						String form_rid  = getValFromJson(actionObj, "frb");
						String form_rid1 = getValFromJson(actionObj, "form_rid");
						jsonObj.put("frb", form_rid);
						jsonObj.put("form_rid", form_rid1);
						break;
					}
					case 639: {
						String form_rid  = getValFromJson(actionObj, "fields");
						String form_rid1 = getValFromJson(actionObj, "form_rid");
						jsonObj.put("fields", form_rid);
						jsonObj.put("form_rid", form_rid1);
						break;
					}
					case 640: {
						String field_link_name  = getValFromJson(actionObj, "field_link_name");
						String form_rid = getValFromJson(actionObj, "form_rid");
						jsonObj.put("field_link_name", field_link_name);
						jsonObj.put("form_rid", form_rid);
						break;
					}
					case 641: {
						String form_rid  = getValFromJson(actionObj, "frb");
						String form_rid1 = getValFromJson(actionObj, "form_rid");
						jsonObj.put("frb", form_rid);
						jsonObj.put("form_rid", form_rid1);
						break;
					}
					case 682: {
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("od",getValFromJson(actionObj,"overwriteData"));
						break;
					}
					case 686: 
					case 1602: {
						// Only an existing sheet target carries the associated sheet, current
						// sheet name and overwrite flag.
						boolean _isNewSheet_ = Boolean.valueOf(getValFromJson(actionObj,"isNewSheet"));
						jsonObj.put("ins", _isNewSheet_);
						if(!_isNewSheet_) {
							jsonObj.put("asn", getCurrentAssociatedSheet(actionObj));
							jsonObj.put("sn", getValFromJson(actionObj, "currSheetName"));
							jsonObj.put("od",getValFromJson(actionObj,"overwriteData"));
						}
					}
					// falls through: these actions also get the pivot id and empty field lists
					case 683:
					{
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("cf",new JSONArray());
						jsonObj.put("rf",new JSONArray());
						break;
					}
				
					case 684:
					{
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("pft",getValFromJson(actionObj,"fieldType"));
						// "headerIndex" must be an integer string, otherwise this throws.
						jsonObj.put("hidx",Integer.parseInt(getValFromJson(actionObj, "headerIndex")));
						// The filter list is read only when not everything is selected; with
						// "selectAll" true, "pivotFilterJsonParam" may be absent.
						if(!Boolean.valueOf(getValFromJson(actionObj,"selectAll"))) {
							jsonObj.put("pfjson",JSONArray.fromString(getValFromJson(actionObj,"pivotFilterJsonParam")));
						}
						jsonObj.put("sa",Boolean.valueOf(getValFromJson(actionObj, "selectAll")));
						jsonObj.put("od",getValFromJson(actionObj,"overwriteData"));
						String fv1 = getValFromJson(actionObj,"fv1");
						String fv2 = getValFromJson(actionObj,"fv2");
						if(fv1 != null){
							// After URL decoding, real newlines in the first filter value are
							// turned into the two characters backslash and n; "fv2" is decoded
							// without this.
							jsonObj.put("fv1",URLDecoder.decode(fv1).replace("\n", "\\n"));
						}
						if(fv2 != null){
							jsonObj.put("fv2",URLDecoder.decode(fv2));
						}
						if(getValFromJson(actionObj,"filtertype") != null) {
							jsonObj.put("ftype",getValFromJson(actionObj,"filtertype"));
						}
						if(getValFromJson(actionObj,"fc1") != null) {
							jsonObj.put("fc1",getValFromJson(actionObj,"fc1"));
						}
						if(getValFromJson(actionObj,"sortMode") != null) {
							jsonObj.put("pdfi",getValFromJson(actionObj,"sortMode"));
						}
						break;
					} 
									
					case 685:
					{
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("cap",Boolean.parseBoolean(getValFromJson(actionObj, "cap")));
						break;
					}
					case 687:
					{
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("pft",getValFromJson(actionObj,"fieldType"));
						jsonObj.put("hidx",Integer.parseInt(getValFromJson(actionObj, "headerIndex")));
						jsonObj.put("as",Boolean.valueOf(getValFromJson(actionObj,"isAscending")));
						jsonObj.put("od",getValFromJson(actionObj,"overwriteData"));
						jsonObj.put("pdfi",getValFromJson(actionObj,"sortMode"));
						break;
					}
					case 689:
					{
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("v",getValFromJson(actionObj,"value"));
						break;
					}
					case 691:
					{
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("od",getValFromJson(actionObj,"overwriteData"));
						break;
					}
					case 693: {
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("ptid",getValFromJson(actionObj,"theme"));
						jsonObj.put("ptc",getValFromJson(actionObj,"color"));
						break;
					}
					case 694:{
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("sto",Boolean.valueOf(getValFromJson(actionObj,"value")));
						break;
					}
					case 765:
						{
						jsonObj.put("from", getValFromJson(actionObj, "from"));
						break;
						}
					case 804:
						// No break: replace (804) adds "rs", then shares every search key with
						// find (803).
						jsonObj.put("rs",getValFromJson(actionObj,"replaceWith"));
					// falls through: replace also carries the search parameters
					case 803:
						jsonObj.put("v",getValFromJson(actionObj,"search"));
						jsonObj.put("scp",getValFromJson(actionObj,"scope"));
						jsonObj.put("sn",getValFromJson(actionObj,"sheetName"));
						jsonObj.put("sr",getValFromJson(actionObj,"row"));
						jsonObj.put("sc",getValFromJson(actionObj,"column"));
						jsonObj.put("ics",Boolean.valueOf(getValFromJson(actionObj,"isCaseSensitive")));
						jsonObj.put("iem",Boolean.valueOf(getValFromJson(actionObj,"isExactMatch")));
						jsonObj.put("gnom",Boolean.valueOf(getValFromJson(actionObj,"getNoOfMatch")));
						break;
					case 901:
						jsonObj.put("cellstylesname", getValFromJson(actionObj, "cellStylenNames"));
						break;
					case 904: {
						
						String data = getValFromJson(actionObj, "workBookDetails");
						if (data != null) {
							jsonObj.put("fo", new JSONObject(data));
						}
						jsonObj.put("sid", getValFromJson(actionObj, "activeSheetId"));
						jsonObj.put("copyDoc", (getValFromJson(actionObj, "copyDoc")==null? false : getValFromJson(actionObj, "copyDoc")));
						break;
					}
					case 906:
					{
						jsonObj.put("clipContent",getValFromJson(actionObj, "cellContent"));
						break;
					}

					case 921: {
						jsonObj.put("form_rid",getValFromJson(actionObj,"formRid"));
						jsonObj.put("formSheetId",getValFromJson(actionObj,"sheetId" ));
						jsonObj.put("fpt", Integer.parseInt(getValFromJson(actionObj,"publishType")));
						break;
					}
					case 1130:
					{
						jsonObj.put("aaid",getValFromJson(actionObj,"aaid"));
						jsonObj.put("aaction",getValFromJson(actionObj,"aaction"));
						// "aparams" must be a JSON object string.
						JSONObject params = new JSONObject(getValFromJson(actionObj,"aparams"));
						// Older params without lists are upgraded: when "asn" and all four bounds
						// are present, they are wrapped into "sheetList" and "rangeList". A bound
						// of -1 means missing, so for example sr=2, sc=0, er=5, ec=3 gives one
						// range, while any -1 leaves params unchanged.
						if(!params.has("sheetList") && !params.has("rangeList")) {
							String sheetName = params.optString("asn");
							int sr = params.optInt("sr", -1);
							int sc = params.optInt("sc", -1);
							int er = params.optInt("er", -1);
							int ec = params.optInt("ec", -1);

							if (sheetName != null && sr != -1 && sc != -1 && er != -1 && ec != -1) {
								params.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getValFromJson(params, "asn"), true));
								params.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, sr, sc, er, ec, true));
							}
						}
						jsonObj.put("aparams",params);
						break;
					}
					case 1224:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("script",getValFromJson(actionObj,"script"));
						jsonObj.put("description",getValFromJson(actionObj,"description"));
						break;
					}
					case 1225:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("functionname",getValFromJson(actionObj,"functionname"));
						break;
					}
					case 1226:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						break;
					}
					case 1227:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("functionid",getValFromJson(actionObj,"functionid"));
						jsonObj.put("script",getValFromJson(actionObj,"script"));
						break;
					}
					case 1228:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("functionname",getValFromJson(actionObj,"functionname"));
						break;
					}

					case 1229:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("functionid",getValFromJson(actionObj,"functionid"));
						jsonObj.put("arguments",getValFromJson(actionObj,"arguments"));						
						break;
					}
					
					case 1230:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("script",getValFromJson(actionObj,"script"));
						jsonObj.put("arguments",getValFromJson(actionObj,"arguments"));																																				
						break;
					}
					
					case 1231:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("script",getValFromJson(actionObj,"script"));
						jsonObj.put("functionname",getValFromJson(actionObj,"functionname"));
						jsonObj.put("arguments",getValFromJson(actionObj,"arguments"));
						break;
					}
					case 1235:
			 		{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						break;
					}
					case 1548:
						{
							boolean isActionListRequired = Boolean.parseBoolean(getValFromJson(actionObj,"isActionListRequired"));
							boolean isNamedVesionOnly    = getValFromJson(actionObj,"isNamedVesionOnly")!= null ? Boolean.parseBoolean(getValFromJson(actionObj,"isNamedVesionOnly")):false; 
							jsonObj.put("isActionListRequired", isActionListRequired);
							jsonObj.put("isNamedVesionOnly", isNamedVesionOnly);
							break;
						}

					
					case 1558:
					{
						jsonObj.put("showAll",Boolean.valueOf(getValFromJson(actionObj,"showAll")).booleanValue());
						jsonObj.put("withMeta",Boolean.valueOf(getValFromJson(actionObj,"withMeta")));
						jsonObj.put("ver",getValFromJson(actionObj, "versionNo"));
						break;
					}
					case 1601: {
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("pft",getValFromJson(actionObj,"fieldType"));
						jsonObj.put("hidx",Integer.parseInt(getValFromJson(actionObj, "headerIndex")));
						jsonObj.put("pdfi",getValFromJson(actionObj,"sortMode"));
						// The ternaries leave the value as read, so a missing "count" or
						// "displayMemberMode" stays null.
						jsonObj.put("count",getValFromJson(actionObj,"count") != null ? getValFromJson(actionObj,"count") : null);
						jsonObj.put("dmm",getValFromJson(actionObj,"displayMemberMode") != null ? getValFromJson(actionObj,"displayMemberMode") : null);
						break;
					}
					case 1695: 
					{
						jsonObj.put("id",getValFromJson(actionObj, "pivotId"));
						jsonObj.put("rgto", Boolean.valueOf(getValFromJson(actionObj,"value")));
						break;
					}
					case 1696: {
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("cgto", Boolean.valueOf(getValFromJson(actionObj,"value")));
						break;
					}
					case 1697: {
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("asn",getCurrentAssociatedSheet(actionObj));
						break;
					}
					case 10101:
					{
						jsonObj.put("versionNumber",getValFromJson(actionObj,"versionDetailsNo"));
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						break;
					}
				}
				break;
			}
			case 2: {
				// Every type 2 action gets the associated sheet and current sheet name before its
				// own keys.
				jsonObj.put("asn",getCurrentAssociatedSheet(actionObj));
				jsonObj.put("sn",getValFromJson(actionObj,"currSheetName"));
				switch(actionInfo.actionConstant) {
					case 68: {
						jsonObj.put("schName",getValFromJson(actionObj,"webdataInterval"));
						jsonObj.put("loc", getValFromJson(actionObj,"webdataUrl"));
						jsonObj.put("cellName", getValFromJson(actionObj,"webdataCell"));
						jsonObj.put("webdatasheet", getValFromJson(actionObj,"webdataSheet"));
						jsonObj.put("mode", getValFromJson(actionObj,"mode"));
						// Appending "" turns a missing value into the four-letter text "null",
						// never a JSON null.
						jsonObj.put("selectTbls", (getValFromJson(actionObj,"selectTbls") != null ? getValFromJson(actionObj,"selectTbls"):null)+"");
						break;
					}
					case 73: {
						jsonObj.put("chartId",getValFromJson(actionObj,"id"));
						break;
					}
					case 74: {
						jsonObj.put("chartId",getValFromJson(actionObj,"id"));
						jsonObj.put("sr",getValFromJson(actionObj,"sr"));
						jsonObj.put("sc",getValFromJson(actionObj,"sc"));
						jsonObj.put("srd",getValFromJson(actionObj,"srd"));
						jsonObj.put("scd",getValFromJson(actionObj,"scd"));
						jsonObj.put("left",getValFromJson(actionObj,"left"));
						jsonObj.put("top",getValFromJson(actionObj,"top"));
						break;
					}
					case 75:
					case 652:
					case 696: {
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("chartType", getValFromJson(actionObj , "chartType"));
						jsonObj.put("dataRange", getValFromJson(actionObj , "dataRange"));
						jsonObj.put("seriesIn", getValFromJson(actionObj , "seriesIn"));
						jsonObj.put("frl", getValFromJson(actionObj , "frl"));
						jsonObj.put("fcl", getValFromJson(actionObj , "fcl"));
						jsonObj.put("lpos", getValFromJson(actionObj , "lpos"));
						jsonObj.put("sr", getValFromJson(actionObj , "sr"));
						jsonObj.put("sc", getValFromJson(actionObj , "sc"));
						jsonObj.put("srd", getValFromJson(actionObj , "srd"));
						jsonObj.put("scd", getValFromJson(actionObj , "scd"));
						jsonObj.put("left", getValFromJson(actionObj , "left"));
						jsonObj.put("top", getValFromJson(actionObj , "top"));
						jsonObj.put("wd", getValFromJson(actionObj , "wd"));
						jsonObj.put("ht", getValFromJson(actionObj , "ht"));
						jsonObj.put("lm", getValFromJson(actionObj ,"lm"));
						jsonObj.put("title", getValFromJson(actionObj , "title"));
						jsonObj.put("subTitle", getValFromJson(actionObj , "subTitle"));
						jsonObj.put("xAxisTitle", getValFromJson(actionObj , "xTitle"));
						jsonObj.put("isMarker", getValFromJson(actionObj , "isMarker"));
						jsonObj.put("tooltip", getValFromJson(actionObj , "tooltip"));
						jsonObj.put("zoom", getValFromJson(actionObj , "zoom"));
						jsonObj.put("animation", getValFromJson(actionObj , "animation"));
						jsonObj.put("isFloat", getValFromJson(actionObj , "isFloating"));
						jsonObj.put("majorGridLineWidth", getValFromJson(actionObj , "majorGridLineWidth"));
						jsonObj.put("minorTickInterval", getValFromJson(actionObj , "minorTickInterval"));
						jsonObj.put("xLabel", getValFromJson(actionObj , "xLabel"));
						jsonObj.put("yLabel", getValFromJson(actionObj , "yLabel"));
						jsonObj.put("isSingleYAxis", getValFromJson(actionObj , "isSingleYAxis"));
						jsonObj.put("ihc", getValFromJson(actionObj , "isIncludeHiddenCells"));
						jsonObj.put("stacking", getValFromJson(actionObj , "stackType"));
						jsonObj.put("slant", getValFromJson(actionObj , "slant"));
						jsonObj.put("lf", getValFromJson(actionObj , "labelFormat"));
						jsonObj.put("sline", getValFromJson(actionObj , "sline"));
						jsonObj.put("cR", getValFromJson(actionObj , "appedingWay"));
						jsonObj.put("th", getValFromJson(actionObj , "threshold"));
						jsonObj.put("tlType", getValFromJson(actionObj , "trendlineType"));
						jsonObj.put("tl", getValFromJson(actionObj , "trendline"));
						jsonObj.put("order", getValFromJson(actionObj , "degree"));
						jsonObj.put("ae", getValFromJson(actionObj , "autoExpand"));
						jsonObj.put("styleObj", getValFromJson(actionObj , "actionList"));
						jsonObj.put("isPivotChart", getValFromJson(actionObj , "isPivotChart"));
						jsonObj.put("isFromZia", getValFromJson(actionObj , "isFromZia"));
						jsonObj.put("pivotId", getValFromJson(actionObj , "pivotId"));
						jsonObj.put("isClone", getValFromJson(actionObj , "isCloned"));
						jsonObj.put("aggregation", getValFromJson(actionObj, "aggregation"));
						jsonObj.put("xPlotLines", getValFromJson(actionObj, "xPlotLines"));
						jsonObj.put("comboChartTypes", getValFromJson(actionObj, "comboChartTypes"));
						jsonObj.put("yAxis", getValFromJson(actionObj, "yAxis"));
						jsonObj.put("lineStyles", getValFromJson(actionObj, "lineStyles"));
						jsonObj.put("filter", getValFromJson(actionObj, "filter"));
						jsonObj.put("xaxisreverse", getValFromJson(actionObj, "xaxisreverse"));
						jsonObj.put("reversed", getValFromJson(actionObj, "reversed"));
						break;
					}
					case 99:
					case 768: {
						jsonObj.put("nsn", getValFromJson(actionObj, "sheetName"));
						jsonObj.put("m", getValFromJson(actionObj, "subMode"));
						jsonObj.put("ia", getValFromJson(actionObj, "insertAfter"));
						// Missing "copyLocks" means false.
						jsonObj.put("cp", getValFromJson(actionObj, "copyLocks") != null ? Boolean.parseBoolean(getValFromJson(actionObj, "copyLocks")) : false);
						break;
					}
					case 100: {
						jsonObj.put("frmdelurl", getValFromJson(actionObj, "formDeleteUrl"));
						jsonObj.put("isFormDeleted", getValFromJson(actionObj, "isFormDeleted"));
						break;
					}
					case 101: {
						jsonObj.put("pos",getValFromJson(actionObj,"position"));					
						break;
					}
					case 103: {
						jsonObj.put("asnl", JSONArray.fromString(getValFromJson(actionObj, "sheetList")));
						break;
					}
					case 121: {
						jsonObj.put("rid", getValFromJson(actionObj, "rid"));
						break;
					}
					case 122: {
						jsonObj.put("iss", Boolean.parseBoolean(getValFromJson(actionObj, "isSameSheet")));
						jsonObj.put("rid", getValFromJson(actionObj, "rid"));
						break;
					}
					case 123: {
						jsonObj.put("rid", getValFromJson(actionObj, "rid"));
						break;
					}
					case 124: {
						jsonObj.put("rid", getValFromJson(actionObj, "rid"));
						break;
					}
					case 200:
					case 201:
					case 202: 
					case 203:
					case 204:
					case 214:  
					case 218: 
					case 1126:
					case 1127:
					case 1128:
					case 1129: {
						jsonObj.put("imageJsonArray",getValFromJson(actionObj, "imageJsonArray"));
						break;
					}
					case 217:
					case 249: {
						jsonObj.put("ssn", getValFromJson(actionObj , "srcSheetName"));
						jsonObj.put("sasn", getValFromJson(actionObj , "srcSheet"));
						jsonObj.put("imageJsonArray", getValFromJson(actionObj, "imageJsonArray"));
						break;
					}
					case 221: {
						// Each "+\"\"" below makes an absent field the text "null"; "webdatasheet"
						// and "mode" stay as read and may be null.
						jsonObj.put("schName",(getValFromJson(actionObj,"webdataInterval") != null ? getValFromJson(actionObj,"webdataInterval"):null)+"");
						jsonObj.put("selectTbls", (getValFromJson(actionObj,"selectTbls") != null ?     getValFromJson(actionObj,"selectTbls"):null)+"");
						jsonObj.put("loc", (getValFromJson(actionObj,"webdataUrl") != null ?     getValFromJson(actionObj,"webdataUrl"):null)+"");
						jsonObj.put("cellName", (getValFromJson(actionObj,"webdataCell") != null ?     getValFromJson(actionObj,"webdataCell"):null)+"");
						jsonObj.put("webdataid", (getValFromJson(actionObj,"webdataId") != null ?     getValFromJson(actionObj,"webdataId"):null)+"");
						jsonObj.put("webdatasheet", getValFromJson(actionObj,"webdataSheet"));
						jsonObj.put("mode", getValFromJson(actionObj,"mode"));
						// Missing "feedupdate" defaults to false.
						jsonObj.put("feedupdate", getValFromJson(actionObj,"feedupdate") != null ? Boolean.valueOf(getValFromJson(actionObj,"feedupdate")):false);
						break;
					}

					case 230:
					case 231: {
						// Position and size must be integer strings; a missing or non-numeric
						// value throws.
						jsonObj.put("left", Integer.parseInt(getValFromJson(actionObj , "left")));
						jsonObj.put("top" , Integer.parseInt(getValFromJson(actionObj , "top")));
						jsonObj.put("ht"  , Integer.parseInt(getValFromJson(actionObj , "height")));
						jsonObj.put("wd"  , Integer.parseInt(getValFromJson(actionObj , "width")));
						jsonObj.put("dmid", getValFromJson(actionObj, "dummyId"));
						// Only the clone variant (231) carries clone type, caption and, when
						// present, the function.
						if(actionInfo.actionConstant == 231) {
							jsonObj.put("ct", getValFromJson(actionObj, "cloneType"));
							String func = getValFromJson(actionObj, "function");
							if(func != null)
							jsonObj.put("fn", func);
							jsonObj.put("cap" , getValFromJson(actionObj, "caption"));
						}
						break;
					}
					case 232: {
						jsonObj.put("left", Integer.parseInt(getValFromJson(actionObj , "left")));
						jsonObj.put("top", Integer.parseInt(getValFromJson(actionObj , "top")));
						String button = getValFromJson(actionObj, "button");
						// Without a "button" value the control is identified by "name"; otherwise
						// the button string goes under "ctrl_comp" and no "id" is set.
						if(button == null) {
							jsonObj.put("id", getValFromJson(actionObj , "name"));
						}
						else {
							jsonObj.put("ctrl_comp" , button);
						}
						break;
					}
					case 233: 
					case 234: {
						jsonObj.put("id", getValFromJson(actionObj , "name"));
						jsonObj.put("left", Integer.parseInt(getValFromJson(actionObj , "left")));
						jsonObj.put("top" , Integer.parseInt(getValFromJson(actionObj , "top")));
						jsonObj.put("ht"  , Integer.parseInt(getValFromJson(actionObj , "height")));
						jsonObj.put("wd"  , Integer.parseInt(getValFromJson(actionObj , "width")));
						jsonObj.put("cap" , getValFromJson(actionObj, "caption"));
						break;
					}
					case 235: {
						jsonObj.put("id", getValFromJson(actionObj , "name"));
						jsonObj.put("fn", getValFromJson(actionObj, "function"));
						break;
					}
					case 236: {
						jsonObj.put("id", getValFromJson(actionObj , "name"));
						break;
					}
					case 275: {
						jsonObj.put("userDocLocale", getValFromJson(actionObj, "countryName"));
						jsonObj.put("userDocTimeZOne", getValFromJson(actionObj, "timeZoneId"));
						jsonObj.put("setDefault", getValFromJson(actionObj, "setDefault"));
						jsonObj.put("sheetDirection", getValFromJson(actionObj, "sheetDirection"));
						jsonObj.put("doc_view", getValFromJson(actionObj, "doc_view"));
						break;
					}
					case 277: { 
						jsonObj.put("stbc",getValFromJson(actionObj,"sheetTabColor"));
						break;					
					}
					case 284: {
						if(getValFromJson(actionObj, "authUsers") != null) {
							jsonObj.put("au", getValFromJson(actionObj, "authUsers"));
						}
						if(getValFromJson(actionObj, "unAuthUsers") != null) {
							jsonObj.put("uau", getValFromJson(actionObj, "unAuthUsers"));
						}
						if(getValFromJson(actionObj, "authGroups") != null) {
							jsonObj.put("ag", getValFromJson(actionObj, "authGroups"));
						}
						if(getValFromJson(actionObj, "authOrgs") != null) {
							jsonObj.put("ao", getValFromJson(actionObj, "authOrgs"));
						}
						if(getValFromJson(actionObj, "isPubAuth") != null) {
							jsonObj.put("isPubA", getValFromJson(actionObj, "isPubAuth"));
						}
						break;
					}
					case 286: {
						// Stores only whether "validateSharedUsers" was sent at all, not its
						// value.
						jsonObj.put("valSh", getValFromJson(actionObj, "validateSharedUsers") != null);
						break;
					}
					case 291: {
						jsonObj.put("zoomVal", getValFromJson(actionObj, "zoomVal"));
						break;
					}
					case 621: {
						jsonObj.put("loc", (getValFromJson(actionObj,"webdataUrl") != null ?     getValFromJson(actionObj,"webdataUrl"):null)+"");
						break;
					}
					case 633: {
						jsonObj.put("fr", getValFromJson(actionObj, "formResponse"));
						jsonObj.put("iae", Boolean.valueOf(getValFromJson(actionObj, "insertAtEnd")));
						break;
					}
					case 642: {
						jsonObj.put("form_rid", getValFromJson(actionObj, "form_rid"));
						break;
					}
					case 645: {
						jsonObj.put("sr", getValFromJson(actionObj, "startRow"));
						jsonObj.put("sc", getValFromJson(actionObj, "startCol"));
						jsonObj.put("er", getValFromJson(actionObj, "endRow"));
						jsonObj.put("ec", getValFromJson(actionObj, "endCol"));
						break;
					}
					case 650: {
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("wd", getValFromJson(actionObj, "wd"));
						jsonObj.put("ht", getValFromJson(actionObj, "ht"));
						jsonObj.put("sr", getValFromJson(actionObj, "sr"));
						jsonObj.put("sc", getValFromJson(actionObj, "sc"));
						jsonObj.put("srd", getValFromJson(actionObj, "srd"));
						jsonObj.put("scd", getValFromJson(actionObj, "scd"));
						jsonObj.put("left", getValFromJson(actionObj, "left"));
						jsonObj.put("top", getValFromJson(actionObj, "top"));
						jsonObj.put("isReadChartOptions", getValFromJson(actionObj, "isReadChartOptions"));
						break;
					}
					case 653:
					case 654: {
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						break;
					}
					case 697: {
						jsonObj.put("dataRange", getValFromJson(actionObj, "dataRange"));
						jsonObj.put("isCol", getValFromJson(actionObj, "isCol"));
						jsonObj.put("currentSheet", getValFromJson(actionObj, "currentSheet"));
						break;
					}
					case 698: {
						jsonObj.put("currentSheet", getValFromJson(actionObj, "currentSheet"));
						break;
					}
					case 700: {
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						break;
					}
					case 701: {
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("sr", getValFromJson(actionObj, "sr"));
						jsonObj.put("sc", getValFromJson(actionObj, "sc"));
						jsonObj.put("srd", getValFromJson(actionObj, "srd"));
						jsonObj.put("scd", getValFromJson(actionObj, "scd"));
						jsonObj.put("left", getValFromJson(actionObj, "left"));
						jsonObj.put("top", getValFromJson(actionObj, "top"));
						break;
					}
					case 702: {
						jsonObj.put("chartList", getValFromJson(actionObj, "chartList"));
						break;
					}
					case 704: {
						jsonObj.put("fr", getValFromJson(actionObj, "formResponse"));
						jsonObj.put("iae", Boolean.valueOf(getValFromJson(actionObj, "insertAtEnd")));
						break;
					}
					case 759: {
						jsonObj.put("stc", JSONArray.fromString(getValFromJson(actionObj, "stc")));
						break;
					}
					case 762: {
						jsonObj.put("crs", getValFromJson(actionObj, "crs"));
						break;
					}
					case 766: {
						jsonObj.put("from", getValFromJson(actionObj, "from"));
						break;
					}
					case 769: {
						jsonObj.put("crs", getValFromJson(actionObj, "crs"));
						break;
					}
					case 775:
					case 776:
					case 777:
					case 778:
					case 779: {
						jsonObj.put("srid", getValFromJson(actionObj, "srid"));
						jsonObj.put("sdn", getValFromJson(actionObj, "sdn"));
						break;
					}
					case 888: {
						jsonObj.put("isrtl", getValFromJson(actionObj, "isRTL"));
						break;
					}
					case 890: {
						jsonObj.put("query", getValFromJson(actionObj, "query"));
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						jsonObj.put("currentSheetName", getValFromJson(actionObj, "currSheetName"));
						break;
					}
					case 1016: {
						jsonObj.put("state", getValFromJson(actionObj, "state"));
						jsonObj.put("isSheetBased", getValFromJson(actionObj, "isSheetBased"));
						break;
					}
					case 1122: {
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("subAction", getValFromJson(actionObj, "subAction"));
						jsonObj.put("value", getValFromJson(actionObj, "value"));
						break;
					}
					case 1699: {
						jsonObj.put("selectedReport", JSONArray.fromString(getValFromJson(actionObj, "selectedReport")));
						break;
					}
					case 3001: {
						jsonObj.put("fr", getValFromJson(actionObj, "fr"));
						jsonObj.put("sn", getValFromJson(actionObj, "currSheetName"));
						jsonObj.put("isFirstRowAsHeader", Boolean.parseBoolean(getValFromJson(actionObj, "isFirstRowAsHeader")));
						jsonObj.put("columnList",getValFromJson(actionObj, "columnList"));
						break;
					}
					case 3004: {
						jsonObj.put("form_rid_list", getValFromJson(actionObj, "form_rid_list"));
						break;
					}
					case 6000:
					case 6010: {
						jsonObj.put("cellRange", getValFromJson(actionObj, "cellRange"));
						break;
					}
					case 6001: {
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("subAction", getValFromJson(actionObj, "subAction"));
						jsonObj.put("actionList", getValFromJson(actionObj, "chartStyles"));
						break;
					}
					case 6002: {
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("psn", getValFromJson(actionObj, "psn"));
						jsonObj.put("newSheetName", getValFromJson(actionObj, "newSheetName"));
						jsonObj.put("position", getValFromJson(actionObj, "position"));
						break;
					}
					case 6003: {
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						break;
					}
					case 6004:{
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("copiedId", getValFromJson(actionObj, "copiedId"));
						break;
					}
					case 6005: {
						jsonObj.put("dataRange", getValFromJson(actionObj, "dataRange"));
						jsonObj.put("seriesIn", getValFromJson(actionObj, "seriesIn"));
						jsonObj.put("frl", getValFromJson(actionObj, "frl"));
						jsonObj.put("fcl", getValFromJson(actionObj, "fcl"));
						jsonObj.put("isIncludeHiddenCells", getValFromJson(actionObj, "isIncludeHiddenCells"));
						jsonObj.put("appedingWay", getValFromJson(actionObj, "appedingWay"));
						jsonObj.put("aggregationProcess", getValFromJson(actionObj, "aggregationProcess"));
						break;
					}
					case 6009: {
						jsonObj.put("cellRangeArray", getValFromJson(actionObj, "pivotButtonRange"));
						break;
					}
				}
				break;
			}
			case 3:
			{
				// Optimal width is signalled by -1 instead of a measured value; otherwise the
				// pixel value is converted with the factor 100.
				if(actionInfo.actionConstant == 10)
				{
					boolean isOptimal = Boolean.valueOf(getValFromJson(actionObj,"isOptimal"));
					jsonObj.put("iopt", isOptimal);
					if(isOptimal) {
						jsonObj.put("v",-1);
					}
					else
					jsonObj.put("v",EngineUtils1.convertPixelsToInches(getValFromJson(actionObj,"value"),100));
				}
				break;
			}
			
			case 4:
			{
				// Same as the width case above, but row height uses the factor 90.
				if(actionInfo.actionConstant == 41)
				{
					boolean isOptimal = Boolean.valueOf(getValFromJson(actionObj,"isOptimal"));
					jsonObj.put("iopt", isOptimal);
					if(isOptimal) {
						jsonObj.put("v",-1);
					}
					else {
						jsonObj.put("v",EngineUtils1.convertPixelsToInches(getValFromJson(actionObj,"value"),90));
					}
				}
				break;
			}
			case 12 : {
				switch(actionInfo.actionConstant) {
					case 238:
					case 239:
					case 240:
					case 752:
					case 753:
					case 780 :{
						jsonObj.put("cstylejson",Utility.getDecodedString(getValFromJson(actionObj,"conditionsparam")));
						break;
					}
					case 679 :{
						jsonObj.put("validateFor", getValFromJson(actionObj,"validateFor"));
						jsonObj.put("valInpsJson",Utility.getDecodedString(getValFromJson(actionObj,"valCFInpsJson")));
						break;
					}
					case 4000: {
						// "a" echoes the sub action code. 4006 maps to 4000 and 4008 to 4004
						// below, so those two are sent as other codes with extra keys.
						jsonObj.put("a", 4000);
						jsonObj.put("st", getValFromJson(actionObj,"sparklineType"));
						break;
					}
					case 4001: {
						jsonObj.put("a", 4001);
						break;
					}
					case 4002: {
						jsonObj.put("a", 4002);
						jsonObj.put("icg", getValFromJson(actionObj,"isCompleteGroup"));
						break;
					}
					case 4003: {
						jsonObj.put("a", 4003);
						break;
					}
					case 4004: {
						jsonObj.put("a", 4004);
						break;
					}
					case 4005: {
						jsonObj.put("a", 4005);
						break;
					}
					case 4006: {
						// Written as 4000, not 4006, together with the sparkline id.
						jsonObj.put("a", 4000);
						jsonObj.put("st", getValFromJson(actionObj,"sparklineType"));
						jsonObj.put("spid", getValFromJson(actionObj,"sparklineID"));
						break;
					}
					case 4007: {
						jsonObj.put("a", 4007);
						break;
					}
					case 4008: {
						// Written as 4004, not 4008, together with the properties.
						jsonObj.put("a", 4004);
						jsonObj.put("sprop", getValFromJson(actionObj,"sparklineProperties"));
						break;
					}
				}
			}
			// no break: type 12 continues with the type 7 handling
			case 7: {
				switch(actionInfo.actionConstant) {
					case 664: {
						jsonObj.put("tparts", Integer.parseInt(getValFromJson(actionObj, "tparts")));
						jsonObj.put("partnum", Integer.parseInt(getValFromJson(actionObj, "partnum")));
						break;
					}
					case 773: {
						jsonObj.put("x", getValFromJson(actionObj, "xPos"));
						jsonObj.put("y", getValFromJson(actionObj, "yPos"));
						jsonObj.put("wd", getValFromJson(actionObj, "width"));
						jsonObj.put("ht", getValFromJson(actionObj, "height"));
						break;
					}
					case 1698: {
					    if(getValFromJson(actionObj, "formRid") != null) {
				            jsonObj.put("form_rid", getValFromJson(actionObj, "formRid"));
						}
						break;
					}

					case 680:
					case 681:
	                                {
	                                    // "fields" must be an array of at least four arrays, in
	                                    // the order page, row, column and data fields.
	                                    JSONArray fields = JSONArray.fromString(getValFromJson(actionObj, "fields"));
	                                    JSONArray pf = fields.getJSONArray(0);
	                                    JSONArray rf = fields.getJSONArray(1);
	                                    JSONArray cf = fields.getJSONArray(2);
	                                    JSONArray df = fields.getJSONArray(3);
	                                    int fieldsLimit =5;
                                            // Any field group with more than 5 entries rejects the
                                            // whole action with an exception; exactly 5 is
                                            // allowed.
                                            if((pf.length() > fieldsLimit) || (rf.length() > fieldsLimit) || (cf.length() > fieldsLimit) || (df.length() > fieldsLimit)) {
                                                throw new Exception();
                                            }
                                            jsonObj.put("pf", pf);
                                            jsonObj.put("rf", rf);
                                            jsonObj.put("cf", cf);
                                            jsonObj.put("df", df);
	                                }
	                                // Reached only from 680/681, since the block above has no
	                                // break; functions, groups and "pivotId" are required for
	                                // these.
	                                jsonObj.put("fn", JSONArray.fromString(getValFromJson(actionObj, "pivotFunctions")));
	                                jsonObj.put("gr", JSONObject.fromString(getValFromJson(actionObj, "groups")));
	                                jsonObj.put("id", getValFromJson(actionObj, "pivotId"));
	                                jsonObj.put("od", getValFromJson(actionObj, "overwriteData"));
	                                jsonObj.put("ins", Boolean.valueOf(getValFromJson(actionObj, "isNewSheet")));
	                                if(getValFromJson(actionObj, "totalOption") != null) {
	                                	jsonObj.put("pto", JSONArray.fromString(getValFromJson(actionObj, "totalOption")));
					}
	                                if(getValFromJson(actionObj, "isFromRecommended") != null) {
		                               	jsonObj.put("ifrec", Boolean.valueOf(getValFromJson(actionObj, "isFromRecommended")));
		                        }
		                                if(getValFromJson(actionObj, "pSortDetail") != null) {
		                               	jsonObj.put("psd", JSONArray.fromString(getValFromJson(actionObj, "pSortDetail")));
					}
		                                if(getValFromJson(actionObj, "pFilterDetail") != null) {
		                               	jsonObj.put("pfd", JSONArray.fromString(getValFromJson(actionObj, "pFilterDetail")));
					}
		                                if(getValFromJson(actionObj, "pivotTemplateID") != null) {
		                               	jsonObj.put("ptid", getValFromJson(actionObj, "pivotTemplateID"));
					}

                                	break;

				}
				break;
			}
			case 8:
			{
				switch(actionInfo.actionConstant) {
					case 0:
					{
						jsonObj.put("v",getValFromJson(actionObj,"cellValue"));
						String isCSE = getValFromJson(actionObj,"isCSE");
						// "isCSE" is copied only when it is "true" in any letter case; other
						// values leave the key out.
						if(isCSE != null && isCSE.equalsIgnoreCase("true"))
						jsonObj.put("isCSE", getValFromJson(actionObj,"isCSE"));
						// "validateDV" is written only when the request has that key, so its
						// absence differs from false.
						if(actionObj.has("validateDV"))
						jsonObj.put("validateDV", Boolean.valueOf(getValFromJson(actionObj,"validateDV")));
						break;
					}
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 38:
					case 55:
					case 77:
					case 158:
					case 322:
					case 905: {
						jsonObj.put("v",getValFromJson(actionObj,"value"));
						break;
					}
					case 36: {
						jsonObj.put("v",getValFromJson(actionObj,"type"));
						jsonObj.put("bs",getValFromJson(actionObj,"borderStyle"));
						jsonObj.put("atc",false);
						break;
					}
					case 51:
					case 767: {
						// "r" and "c" come from the range extraction above; without them getInt
						// throws.
						int row = jsonObj.getInt("r");
						int col = jsonObj.getInt("c");
						ContentParser parser = new ContentParser('\t');
						// Either flag, "isHtmlData" or "pasteFormatType", set to "true" marks the
						// paste as HTML; both may set the same key.
						if("true".equals(getValFromJson(actionObj,"isHtmlData"))) {
							LOGGER.info(" [isHtmlData][pasteFormatType][TRUE][0]");
							jsonObj.put("isHtmlData", true);
						}
						if("true".equals(getValFromJson(actionObj,"pasteFormatType"))) {
							LOGGER.info(" [isHtmlData][pasteFormatType][TRUE][1]");
							jsonObj.put("isHtmlData", true);
						}
						// "isFormatApply" is always written, false unless the value is exactly
						// "true".
						if("true".equals(getValFromJson(actionObj,"isFormatApply"))) {
							LOGGER.info(" [isFormatApply][TRUE][1]");
							jsonObj.put("isFormatApply", true);
						}
						else {
							LOGGER.info(" [isFormatApply][FALSE][2]");
							jsonObj.put("isFormatApply", false);
						}
						// Parses the tab separated clipboard text into jsonObj, anchored at row
						// and col.
						getDataUsingContentParser(parser, jsonObj, getValFromJson(actionObj,"cellContent"), row, col);
						break;
					}
					case 54:{
						jsonObj.put("vc",Integer.parseInt(getValFromJson(actionObj,"srcCount")));
						jsonObj.put("fd",getValFromJson(actionObj,"fillDirection"));
						jsonObj.put("ck",Boolean.valueOf(getValFromJson(actionObj,"isCtrlPressed")));
						jsonObj.put("fst",getValFromJson(actionObj,"type"));
						break;
					}
										
					case 56:{
						String subMode = getValFromJson(actionObj,"subMode");
						jsonObj.put("m",subMode );
						// "subMode" must be present, or equals throws; removal needs no url or
						// label.
						if(!subMode.equals("remove")){
							jsonObj.put("l",getValFromJson(actionObj,"url"));
							jsonObj.put("la",getValFromJson(actionObj,"cellValue"));
						}
						break;
					}
					case 57: {
						jsonObj.put("m",getValFromJson(actionObj,"subMode"));
						jsonObj.put("v",getValFromJson(actionObj,"comment"));
						break;
					}
					case 60:{
						// orders[0] becomes the field order and orders[1] the sort order.
						String[] orders = findSortAndIndexOrder(actionObj);
						jsonObj.put("fo", orders[0]);
						jsonObj.put("so", orders[1]);
						// These three flags must be present, since toLowerCase is called on them;
						// the lower casing lets Boolean.valueOf accept values like "TRUE".
						jsonObj.put("isc", Boolean.valueOf(getValFromJson(actionObj,"isSortColumns").toLowerCase()));
						jsonObj.put("ich", Boolean.valueOf(getValFromJson(actionObj,"containsHeader").toLowerCase()));
						jsonObj.put("ics", Boolean.valueOf(getValFromJson(actionObj,"isCaseSensitive").toLowerCase()));
						break;
					}
					case 61: {
						jsonObj.put("v","standard");
						jsonObj.put("wd",true);
						jsonObj.put("ws",true);
						break;
					}
					case 137:
					case 138:{
						jsonObj.put("nor",getValFromJson(actionObj,"rangeName"));
						jsonObj.put("v",getValFromJson(actionObj,"range"));
						break;
					}
					case 139:{
						jsonObj.put("nor",getValFromJson(actionObj,"rangeName"));
						jsonObj.put("sn",getValFromJson(actionObj,"currSheetName"));
						break;
					}
					case 144: {
						jsonObj.put("vcsn", getValFromJson(actionObj,"vCellSheetName"));
						jsonObj.put("tcsn",getValFromJson(actionObj,"tCellSheetName"));
						jsonObj.put("vc", getValFromJson(actionObj,"variableCell"));
						jsonObj.put("tc", getValFromJson(actionObj,"targetCell"));
						jsonObj.put("dv",getValFromJson(actionObj,"desiredValue"));
						break;
					}
					case 145: {
						jsonObj.put("vcsn", getValFromJson(actionObj,"vCellSheetName"));
						jsonObj.put("vc", getValFromJson(actionObj,"variableCell"));
						break;
					}
					case 153:
					case 760:
					case 761:{
						jsonObj.put("sn",getValFromJson(actionObj,"currSheetName"));
						jsonObj.put("octs",getValFromJson(actionObj,"octs"));
						jsonObj.put("ver",getValFromJson(actionObj,"ver"));
						// "isRequiredTabSeparatedValues" must be present for the same reason.
						jsonObj.put("irtsv",Boolean.valueOf(getValFromJson(actionObj,"isRequiredTabSeparatedValues").toLowerCase()));
						break;
					}
					case 159:
						{
						jsonObj.put("is_ta",getValFromJson(actionObj,"isTypeAhead"));
						break;
						}
					case 161:{
						jsonObj.put("nor",getValFromJson(actionObj,"rangeName"));
						break;
					}
					case 165:{
						// "traverseMode" must be an integer string.
						jsonObj.put("tm",Integer.parseInt(getValFromJson(actionObj,"traverseMode")));
						String totalRows= getValFromJson(actionObj,"totalRows");
						String totalCols = getValFromJson(actionObj,"totalCols");
						
						// If either total is missing, both come from the end row and column of the
						// first extracted range, as ints; otherwise both are copied as the strings
						// sent.
						if(totalRows == null || totalCols == null){
							JSONObject deltaRange = ActionJsonUtil.getFirstRangeFromJsonArray(jsonObj.getJSONArray("rangeList"));
							jsonObj.put("tr",deltaRange.getInt("er"));
							jsonObj.put("tc",deltaRange.getInt("ec"));						
						}else{
							jsonObj.put("tr",totalRows);
							jsonObj.put("tc",totalCols);
						}
						
						break;
					}
					case 167: {
						jsonObj.put("v",getValFromJson(actionObj,"type"));
						jsonObj.put("fs",getValFromJson(actionObj,"formatString"));
						break;
					}
					case 168: {
						jsonObj.put("v",getValFromJson(actionObj,"type"));
						break;
					}
					case 169: {
						jsonObj.put("v","text");
						break;
					}
					case 170: {
						jsonObj.put("v","comma");
						break;
					}
					case 171: {
						jsonObj.put("v","percent");
						break;
					}
					case 172: {
						jsonObj.put("v","decimalInc");
						break;
					}
					case 173: {
						jsonObj.put("v","decimalDec");
						break;
					}
					case 174: {
						jsonObj.put("v","standard");
						break;
					}
					case 241:
					case 242:
					case 243:
					case 665:
					case 669:
					case 671: {
						jsonObj.put("dateFormat",getValFromJson(actionObj,"dateFormat"));
						jsonObj.put("timeFormat",getValFromJson(actionObj,"timeFormat"));
						break;
					}
					case 255:
					case 256: {
						// No break: replace (255/256) adds "rs", then shares the find keys of 254.
						jsonObj.put("rs",getValFromJson(actionObj,"replaceString"));
					}
					// falls through: replace also carries the find parameters
					case 254:
					{
						jsonObj.put("v",getValFromJson(actionObj,"cellContent"));
						jsonObj.put("in",Boolean.valueOf(getValFromJson(actionObj,"isNext")));
						jsonObj.put("ics",Boolean.valueOf(getValFromJson(actionObj,"isCaseSensitive")));
						jsonObj.put("iem",Boolean.valueOf(getValFromJson(actionObj,"isExactMatch")));
						jsonObj.put("tm",getValFromJson(actionObj,"traverseMode"));						
						jsonObj.put("gnom",Boolean.valueOf(getValFromJson(actionObj,"getNoOfMatch")));
						break;
					}
					case 261:
					case 274: {
						jsonObj.put("ftype",getValFromJson(actionObj,"filtertype"));
						jsonObj.put("index",getValFromJson(actionObj,"index"));
						jsonObj.put("dt",getValFromJson(actionObj,"dt"));
						String fv1 = getValFromJson(actionObj,"fv1");
						String fv2 = getValFromJson(actionObj,"fv2");
						if(fv1 != null){
							jsonObj.put("fv1",URLDecoder.decode(fv1).replace("\n", "\\n"));
						}
						if(fv2 != null){
							jsonObj.put("fv2",URLDecoder.decode(fv2));
						}
						jsonObj.put("fc1",getValFromJson(actionObj,"fc1"));
						jsonObj.put("fc2",getValFromJson(actionObj,"fc2"));
						jsonObj.put("fo",getValFromJson(actionObj,"fo"));
						break;
					}
					case 282: {
						if(getValFromJson(actionObj, "authUsers") != null) {
							jsonObj.put("au", getValFromJson(actionObj, "authUsers"));
						}
						if(getValFromJson(actionObj, "unAuthUsers") != null) {
							jsonObj.put("uau", getValFromJson(actionObj, "unAuthUsers"));
						}
						if(getValFromJson(actionObj, "authGroups") != null) {
							jsonObj.put("ag", getValFromJson(actionObj, "authGroups"));
						}
						if(getValFromJson(actionObj, "authOrgs") != null) {
							jsonObj.put("ao", getValFromJson(actionObj, "authOrgs"));
						}
						if(getValFromJson(actionObj, "isPubAuth") != null) {
							jsonObj.put("isPubA", getValFromJson(actionObj, "isPubAuth"));
						}
						break;
					}
					case 287: {
						jsonObj.put("isNew", Boolean.valueOf(getValFromJson(actionObj,"isNew")));
						boolean isExtend = Boolean.valueOf(getValFromJson(actionObj,"isExtend"));
						boolean isSheet = Boolean.valueOf(getValFromJson(actionObj,"isSheet"));
						jsonObj.put("isExtend", isExtend);
						jsonObj.put("isSheet", isSheet);
						if(isExtend) {
							if(getValFromJson(actionObj,"rangeList") != null) {
								// An extend with a range list uses the bounds of the first range,
								// taking precedence over the explicit ex* values.
								JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(jsonObj.getJSONArray("rangeList"));
								jsonObj.put("exSr",firstRange.getInt("sr"));
								jsonObj.put("exSc",firstRange.getInt("sc"));
								jsonObj.put("exEr",firstRange.getInt("er"));
								jsonObj.put("exEc",firstRange.getInt("ec"));
							}
							else {
								// Without a range list all four ex* bounds are required as integer
								// strings.
								jsonObj.put("exSr",Integer.parseInt(getValFromJson(actionObj,"exSr")));
								jsonObj.put("exSc",Integer.parseInt(getValFromJson(actionObj,"exSc")));
								jsonObj.put("exEr",Integer.parseInt(getValFromJson(actionObj,"exEr")));
								jsonObj.put("exEc",Integer.parseInt(getValFromJson(actionObj,"exEc")));
							}
						}
						break;
					}
					case 607: {
						jsonObj.put("frmtjson",getValFromJson(actionObj,"frmtCellsParam"));
						break;
					}
					case 608: {
						// Every key of the generated format object is copied onto jsonObj,
						// replacing any same-named key set earlier, range keys included.
						JSONObject formatJson = FormatCellsUtils.generateFormatJsonObj(new JSONObject(getValFromJson(actionObj,"frmtCellsParam")));
						if(formatJson != null) {
							Iterator keys = formatJson.keys();
							while(keys.hasNext()) {
								String key = (String) keys.next();
								jsonObj.put(key, formatJson.get(key));
							}
						}
						break;
					}
					case 609: {
						jsonObj.put("oc",getValFromJson(actionObj,"objectiveCell"));
						jsonObj.put("ocsn",getValFromJson(actionObj,"oCellSheetName"));
						jsonObj.put("vcsns",getValFromJson(actionObj,"vCellsSheetName"));
						jsonObj.put("cs",getValFromJson(actionObj,"currentSheet"));
						jsonObj.put("gt",getValFromJson(actionObj,"goalType"));
						jsonObj.put("nnr",Boolean.parseBoolean(getValFromJson(actionObj,"nonNegRestriction")));
						jsonObj.put("vb",Boolean.parseBoolean(getValFromJson(actionObj,"isValueboxSelected")));
						jsonObj.put("rhs",getValFromJson(actionObj,"constrRHS"));
						jsonObj.put("rel",getValFromJson(actionObj,"constrREL"));
						jsonObj.put("lhs",getValFromJson(actionObj,"constrLHS"));
						// "specificValue" is read only when the value box flag parsed as true.
						if(jsonObj.getBoolean("vb")) {
							jsonObj.put("val",getValFromJson(actionObj,"specificValue"));
						}
						break;
					}
					case 610: {
						jsonObj.put("cs",getValFromJson(actionObj,"currentSheet"));
						jsonObj.put("vcsns",getValFromJson(actionObj,"vCellsSheetName"));
						// "oldValue" must be present, since decoding it throws on null.
						jsonObj.put("ov",URLDecoder.decode(getValFromJson(actionObj,"oldValue")));
						break;
					}
					case 661: {
						updateTextToColumnJSON(actionObj, jsonObj);
						break;
					}
					case 663:{
						jsonObj.put("dvJSON",Utility.getDecodedString(getValFromJson(actionObj,"dvJSON")));
						break;
					}
					case 672 :{
						jsonObj.put("validateFor", getValFromJson(actionObj,"validateFor"));
						jsonObj.put("valInpsJson",Utility.getDecodedString(getValFromJson(actionObj,"valInpsJson")));
						break;
					}
					case 763: {
						if(getValFromJson(actionObj, "isTranspose") != null) {
							jsonObj.put("itr", getValFromJson(actionObj, "isTranspose"));
						}
						if(getValFromJson(actionObj, "isSkipBlankCells") != null) {
							jsonObj.put("isbc", getValFromJson(actionObj, "isSkipBlankCells"));
						}
						if(getValFromJson(actionObj, "PasteType") != null) {
							jsonObj.put("pstype", getValFromJson(actionObj, "PasteType"));
						}
						if(getValFromJson(actionObj, "isSameSheet") != null) {
							jsonObj.put("iss", getValFromJson(actionObj, "isSameSheet"));
						}
						break;
					}
					case 9000:
					case 9007: {
						// Puts back the same array the range extraction stored; "rangeList" must
						// exist or getJSONArray throws.
						jsonObj.put("rangeList", jsonObj.getJSONArray("rangeList"));
						break;
					}
					case 9001:
					case 9002: {
						jsonObj.put("rangeID", getValFromJson(actionObj, "query"));
						break;
					}
					case 9003: {
						jsonObj.put("rangeID", getValFromJson(actionObj, "queryIDList"));
						break;
					}
					case 9004: {
						jsonObj.put("holderID", getValFromJson(actionObj, "query"));
						jsonObj.put("range", getValFromJson(actionObj, "dataRange"));
						break;
					}
					case 9005: {
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						break;
					}
					case 9006: {
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						jsonObj.put("pRanges", getValFromJson(actionObj, "pRanges"));
						break;
					}
					case 9008: {
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						jsonObj.put("limit", getValFromJson(actionObj, "limit"));
						break;
					}
					case 9009: {
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						jsonObj.put("resetAction", getValFromJson(actionObj, "resetAction"));
						break;
					}
					case 9010: {
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						jsonObj.put("fRanges", getValFromJson(actionObj, "fRanges"));
						break;
					}
				}
				break;
			}
			case 9: {
				// Every type 9 action carries "t" from "type" before its own keys.
				jsonObj.put("t",getValFromJson(actionObj,"type"));
				switch(actionInfo.actionConstant) {
					case 148:
					{
					  jsonObj.put("iss", Boolean.parseBoolean(getValFromJson(actionObj, "isSameSheet")));
					  break;
					}
					case 52: {
						// masknull makes a missing flag parse as false.
						boolean _itr = Boolean.valueOf(Utility.masknull(getValFromJson(actionObj, "isTranspose"), "false"));
						boolean _isSkipBlankCells = Boolean.valueOf(Utility.masknull(getValFromJson(actionObj, "isSkipBlankCells"), "false"));
						jsonObj.put("itr", _itr);
						jsonObj.put("isbc", _isSkipBlankCells);
						jsonObj.put("pstype", getValFromJson(actionObj, "PasteType"));
						break;
					}
					case 662: {
						updateTextToColumnJSON(actionObj, jsonObj);
						String _colHeads = getValFromJson(actionObj,"columnHeads");
						// "columnHeads" must be present; "{}" means no column heads, and then
						// "ttcch" is left out.
						if(!_colHeads.equals("{}")){
							jsonObj.put("ttcch", _colHeads);
						}
						jsonObj.put("ttccn", getValFromJson(actionObj,"countryName"));
						break;
					}
					case 908: {
						jsonObj.put("isCopy", Boolean.valueOf(getValFromJson(actionObj,"isCopy")));
						break;
					}
						
				}
				break;
			}
		}
		// Runs for every path except 129, which returns early, so the shared action info is always
		// merged last and can overwrite keys set above.
		actionInfo.addInJSONObj(jsonObj);
		return jsonObj;
	}

}
