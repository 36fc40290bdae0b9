/*
 * Builds a workbook's JSON response from the flags, beans and wrappers held in a
 * DocumentResponseHolder, storing each part in one shared JSONObject under a numeric string key.
 * getCreatedResponse runs a fixed series of private update methods. Each one checks whether the
 * holder carries data for its part and, if so, adds an entry, often reading current sheets,
 * styles, pivot tables or named expressions from the workbook to fill it. JSONObject.put replaces
 * an existing key, so later steps that write keys 40, 58 and 59 replace what earlier steps stored,
 * and the call order decides the result. The holder must be filled before the response is created.
 */
package com.adventnet.zoho.websheet.model.response.creator.impl;

import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.standard.ZSJSONizerVisitor;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.response.creator.ResponseCreator;
import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;
import com.adventnet.zoho.websheet.model.response.data.FormBean;
import com.adventnet.zoho.websheet.model.response.data.PivotBean;
import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;
import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.response.holder.DocumentResponseHolder;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.ResponseObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class DocumentJsonResponseCreator implements ResponseCreator {

	private Workbook workbook = null;
	private DocumentResponseHolder responseHolder = null;
	/**
	 * Collects every entry the update methods write. It is created once per instance in the
	 * constructor and never cleared, so all output of one creator goes into this single object.
	 */
	private JSONObject responseJson = null;

	public DocumentJsonResponseCreator(Workbook workbook, DocumentResponseHolder responseHolder) {
		this.workbook = workbook;
		this.responseHolder = responseHolder;
		this.responseJson = new JSONObject();
	}

	/**
	 * Runs every update step in a fixed order against responseJson and returns it. Order matters
	 * where keys repeat: updateCellStyleDefinition writes 40, updateSyncStyleNames may replace it,
	 * and updateNewlyCreatedStyles may replace it again. Keys 58 and 59 follow the same pattern
	 * after the header definition steps. A second call writes onto the same object again.
	 */
	@Override
	public Object getCreatedResponse() {

		/*
		 * 269 -> forcedReloadTile
		 */
		updateForcedReloadTile();
		/*
		 * 118 -> versionInfo
		 */
		updateVersionInfo();
		/*
		 * 114 -> revertVersion
		 */
		updateRevertVersion();
		/*
		 * 3 -> ActionIdentifierInfo
		 */
		updateActionIdentifier();

		/*
		 * 58 -> rowHeadeDefinition
		 */
		updateRowHeaderDefinition();
		/*
		 * 59 -> colHeadeDefinition
		 */
		updateColHeaderDefinition();
		/*
		 * 76 -> documentMeta 
		 */
		updateDocumentMeta();
		/*
		 * userMeta
		 */
		updateUserMeta();
		/*
		 * 40 -> cellStyleDefinition
		 */
		updateCellStyleDefinition();
		/*
		 * 21 -> Sheet Operations 48 -> INSERT operation ( Added SheetNames) 49 ->
		 * Delete operation ( Deleted SheetNames ) 52 -> Move operation ( Updated
		 * SheetIndex) 53 -> Rename operation ( Updated SheetNames )
		 */
		updateSheetOperations();
		/*
		 * 40 -> master style names (79)
		 */
		updateSyncStyleNames();
		/*
		 * 41 -> Active Info ( ActiveSheetName: Names)
		 */
		updateActiveInfo();

		/*
		 * Newly created styles One or more style operation can be performed within
		 * transaction Add new styles (80)
		 */
		updateNewlyCreatedStyles();

		/*
		 * 84 -> Found Faulty Sheets
		 */

		updateFaultySheets();
		/*
		 * 106 -> Form Sheet
		 * 45 - Add form sheet
		 * 46 - Modify form sheet
		 * 49 - Delete form sheet
		 */
		updateFormSheets();
		/*
		 * 29 -> Pivot Information
		 *	 45 - Create pivot
		 *  265 - Update pivot
		 *  46 - Modify Pivot
		 *  49 - Delete pivot
		 */
		updatePivotInfo();
		/*
		 * 115 -> ContainsOleObj
		 */
		updateOleObjectsInfo();

		/*
		 * 16 -> NamedRange 45 - Create named range 46 - Modify Named range 49 -
		 * Delete Named range
		 */
		updateNamedRange();

		updateDocumentSettingsInfo();

		updateImportInfo();

		updateDiscussionInfo();

		updateDelugeFunctionsInfo();

		JSONObject finalResObj = new JSONObject();
		finalResObj.put(Integer.toString(23), responseJson);
		finalResObj.put(Integer.toString(43), true);
		return responseJson;
	}

	/*
	 * 269 -> forcedReloadTile
	 */
	private void updateForcedReloadTile() {
		// The value 1 serves as the flag. When the holder reports false the key is left out
		// entirely rather than written as 0.
		if (this.responseHolder.isForcedReloadTile()) {
			this.responseJson.put(Integer.toString(269), 1);
		}
	}

	/*
	 * 114 -> RevertVesrion
	 */
	private void updateRevertVersion() {
		// Uses the same present-or-absent convention as key 269.
		if (this.responseHolder.isRevertVesion()) {
			this.responseJson.put(Integer.toString(114), 1);
		}
	}

	/**
	 * 118-> VersionInfo Bean
	 */
	private void updateVersionInfo() {
		VersionInfoBean versionInfoBean = this.responseHolder.getVersionInfoBean();
		// The version number is nested under 132 inside the 118 object, so a version number of 5
		// gives {"118":{"132":5}}.
		if (versionInfoBean != null) {
			JSONObject versionObj = new JSONObject();
			versionObj.put(Integer.toString(132), versionInfoBean.getVersionNumber());
			this.responseJson.put(Integer.toString(118), versionObj);
		}
	}

	/*
	 * 58 -> Row header definition
	 */
	private void updateRowHeaderDefinition() {
		// The row styles come from the whole workbook through ResponseUtils and are nested under
		// 76. updateSyncStyleNames and updateNewlyCreatedStyles run later and can replace this 58
		// entry.
		if (this.responseHolder.getRowHeaderDefinitions()) {
			JSONObject rowStyles = ResponseUtils.getRowStyles(this.workbook);
			JSONObject rowHeaderObj = new JSONObject();
			rowHeaderObj.put(Integer.toString(76), rowStyles);
			this.responseJson.put(Integer.toString(58), rowHeaderObj);
		}
	}

	/*
	 * 59 -> Column header definition
	 */
	private void updateColHeaderDefinition() {
		// The column styles come from the whole workbook and are nested under 76. The later sync
		// and new-style steps can replace this 59 entry.
		if (this.responseHolder.getColHeaderDefinitions()) {
			JSONObject colStyles = ResponseUtils.getColStyles(this.workbook);
			JSONObject colHeaderObj = new JSONObject();
			colHeaderObj.put(Integer.toString(76), colStyles);
			this.responseJson.put(Integer.toString(59), colHeaderObj);
		}
	}

	/*
	 * 76 -> Document meta
	 */
	private void updateDocumentMeta() {
		DocumentMetaBean documentMeta = this.responseHolder.getDocumentMeta();
		// Each enabled flag adds its own part into the single metaObj through ResponseUtils. The
		// 76 entry is written whenever the bean exists, so a bean with every flag false still
		// produces an empty object.
		if (documentMeta != null) {
			JSONObject metaObj = new JSONObject();
			if (documentMeta.getDocInfo()) {
				ResponseUtils.getDocumentMeta(metaObj);
			}
			if (documentMeta.getLocaleInfo()) {
				ResponseUtils.getLocaleMeta(metaObj);
			}
			if (documentMeta.getShareInfo()) {
				ResponseUtils.getShareMeta(metaObj);
			}
			if (documentMeta.getLockedInfo()) {
				ResponseUtils.getLockedInfo(metaObj);
			}
			this.responseJson.put(Integer.toString(76), metaObj);
		}
	}

	/*
	 * UserMeta Info
	 */
	private void updateUserMeta() {
		this.responseHolder.getUserMeta();
	}

	/*
	 * 40 -> Cell style definition
	 */
	private void updateCellStyleDefinition() {
		if (this.responseHolder.getCellStylesDefinitions()) {
			JSONObject cellStylesWithDef = ResponseUtils.getCellStylesWithDef(this.workbook);
			JSONObject cellStylesObj = new JSONObject();
			cellStylesObj.put(Integer.toString(76), cellStylesWithDef);
			// The wrapper object is built first but stored only when ResponseUtils returned a
			// non-null, non-empty definition set. A null or empty result therefore leaves key 40
			// absent.
			if (cellStylesWithDef != null && !cellStylesWithDef.isEmpty()) {
				this.responseJson.put(Integer.toString(40), cellStylesObj);
			}
		}
	}

	/*
	 * 21 -> Sheet operations
	 */
	private void updateSheetOperations() {
		List<SheetWrapper> sheetWrapper = this.responseHolder.getSheetWrapper();
		// Every wrapper adds to sheetOperations, but key is reassigned on each pass, so the last
		// wrapper's operation type picks the one key that all entries are stored under. For
		// example, an INSERT followed by a RENAME puts both arrays under 53. Key 76 remains only
		// when no wrapper matched a known type.
		if (sheetWrapper != null && !sheetWrapper.isEmpty()) {
			JSONArray sheetOperations = new JSONArray();
			String key = Integer.toString(76);
			JSONArray pastedSheetsDetails = new JSONArray();
			String addedSheetsDetails = null;
			JSONObject sheetObject = new JSONObject();
			// Entries follow the five-slot layout below. Operations that need only names leave
			// slots 2 to 4 unset.
			for (SheetWrapper wrapper : sheetWrapper) {
				// 0: associated name, 1: name, 2: position, 3: tab color, 4: hidden
				JSONArray json = new JSONArray();
				json.put(0, wrapper.getAssociatedSheetName());
				json.put(1, wrapper.getSheetName());
				
				// For INSERT the sheet must already exist in the workbook under the wrapper's
				// name. Its associated name, index, tab color and hidden state are read from the
				// workbook, not from the wrapper.
				if (OperationType.INSERT == wrapper.getOperationType()) {
					String associatedName = workbook.getSheet(wrapper.getSheetName()).getAssociatedName();
					int index = workbook.getSheetIndex(wrapper.getSheetName());
					json.put(0, associatedName);
					json.put(1, wrapper.getSheetName());
					json.put(2, index);
					json.put(3, workbook.getSheet(wrapper.getSheetName()).getTableStyle().getTabColor());
					json.put(4, workbook.getSheet(wrapper.getSheetName()).isHidden());
					sheetOperations.put(json);
					key = Integer.toString(48);
				} else if (OperationType.PASTE == wrapper.getOperationType()) {
					// The pasted names must be non-null here, and each name must resolve to a
					// sheet. The same json array is reused for every name, so after the loop it
					// holds only the last pasted sheet's details. The full set of pasted sheets is
					// reported under 268 further down.
					JSONArray addedSheetNames = wrapper.getPastedSheetNames();
					for(int i = 0; i<addedSheetNames.length(); i++) {
						String sheetName = addedSheetNames.getString(i);
						Sheet sourceSheet = this.workbook.getSheet(sheetName);
						int index = sourceSheet.getSheetIndex();
						String associatedName = sourceSheet.getAssociatedName();
						json.put(0, associatedName);
						json.put(1, sheetName);
						json.put(2, index);
						json.put(3, sourceSheet.getTableStyle().getTabColor());
						json.put(4,sourceSheet.isHidden());
					}
					sheetOperations.put(json);
					key = Integer.toString(48);
				} else if (OperationType.DELETE == wrapper.getOperationType()) {
					// DELETE and RENAME send only the two name slots filled above.
					sheetOperations.put(json);
					key = Integer.toString(49);
				} else if (OperationType.RENAME == wrapper.getOperationType()) {
					sheetOperations.put(json);
					key = Integer.toString(53);
				} else if (OperationType.MOVE == wrapper.getOperationType()) {
					// MOVE takes the new position from the wrapper rather than from the workbook.
					json.put(2, wrapper.getSheetPosition());
					sheetOperations.put(json);
					key = Integer.toString(52);
				} else if (OperationType.SHEET_TABCOLOR == wrapper.getOperationType()) {
					// The new tab color comes from the wrapper and goes in slot 3 under key 54.
					json.put(3, wrapper.getTabColor());
					sheetOperations.put(json);
					key = Integer.toString(54);
				} else if (OperationType.HIDE == wrapper.getOperationType()) {
					// HIDE looks the sheet up by associated name so that its current name is sent.
					// The lookup must find a sheet, and the hidden flag comes from the wrapper.
					String sheetName = this.workbook.getSheetByAssociatedName(wrapper.getAssociatedSheetName()).getName();
					json.put(1, sheetName);
					json.put(4, wrapper.isHiddenSheet());
					sheetOperations.put(json);
					key = Integer.toString(250);

				} else if (OperationType.UNHIDE == wrapper.getOperationType()) {
					// Besides the current name, UNHIDE sends the sheet's index and its tab color,
					// read through getTableStyleReadOnly. The hidden flag comes from the wrapper.
					Sheet sheet = this.workbook.getSheetByAssociatedName(wrapper.getAssociatedSheetName());
					String sheetName = sheet.getName();
					int index = sheet.getSheetIndex();
					json.put(1, sheetName);
					json.put(2, index);
					json.put(3, sheet.getTableStyleReadOnly().getTabColor());
					json.put(4, wrapper.isHiddenSheet());
					sheetOperations.put(json);
					key = Integer.toString(251);
				} else if (OperationType.IMPORT_SHEET_INSERT == wrapper.getOperationType()) {
					// Unlike PASTE, each imported sheet gets its own five-slot array. All of them
					// are added to sheetOperations as one nested element under key 209, and the
					// pasted names must be non-null.
					JSONArray addedSheetNames = wrapper.getPastedSheetNames();
					JSONArray addedNames = new JSONArray();
					for(int i = 0; i<addedSheetNames.length(); i++) {
						JSONArray sheetsInfo = new JSONArray();
						String sheetName = addedSheetNames.getString(i);
						Sheet sheet = workbook.getSheet(sheetName);						
						sheetsInfo.put(0, sheet.getAssociatedName());
						sheetsInfo.put(1, sheetName);
						sheetsInfo.put(2, sheet.getSheetIndex());
						sheetsInfo.put(3, sheet.getTableStyle().getTabColor());
						sheetsInfo.put(4, sheet.isHidden());
						addedNames.put(sheetsInfo);
					}
					key = Integer.toString(209);
					sheetOperations.put(addedNames);
				} else if (wrapper.getAddSheetNamesAry()) {
					sheetOperations = ResponseUtils.getSheetNameList(workbook);
				}
			
			// Inserted, imported and pasted sheets also get full details under key 268, one inner
			// array per wrapper. That array lists each of the wrapper's pasted names, or only the
			// wrapper's own sheet when the pasted list is null or empty. For example, an INSERT of
			// one sheet with no pasted names adds [[assocName, name, index, color, hidden]].
			if(CommandConstants.OperationType.INSERT == wrapper.getOperationType() || CommandConstants.OperationType.IMPORT_SHEET_INSERT == wrapper.getOperationType() || CommandConstants.OperationType.PASTE == wrapper.getOperationType()) {
				JSONArray addedSheetNames = wrapper.getPastedSheetNames();
				JSONArray infoAry = new JSONArray();
				if(addedSheetNames == null || addedSheetNames.isEmpty()) {
					JSONArray sheetsInfo = new JSONArray();
					Sheet sheet = workbook.getSheet(wrapper.getSheetName());
					sheetsInfo.put(0, sheet.getAssociatedName());
					sheetsInfo.put(1, wrapper.getSheetName());
					sheetsInfo.put(2, sheet.getSheetIndex());
					sheetsInfo.put(3, sheet.getTableStyle().getTabColor());
					sheetsInfo.put(4, sheet.isHidden());
					infoAry.put(sheetsInfo);
				} else {
					for(int i = 0; i<addedSheetNames.length(); i++) {
						JSONArray sheetsInfo = new JSONArray();
						String sheetName = addedSheetNames.getString(i);
						Sheet sheet = workbook.getSheet(sheetName);						
						sheetsInfo.put(0, sheet.getAssociatedName());
						sheetsInfo.put(1, sheetName);
						sheetsInfo.put(2, sheet.getSheetIndex());
						sheetsInfo.put(3, sheet.getTableStyle().getTabColor());
						sheetsInfo.put(4, sheet.isHidden());
						infoAry.put(sheetsInfo);
					}
				}
				// Setting this key name is what later makes 268 appear. It stays null when no
				// wrapper was an insert, import or paste.
				addedSheetsDetails = Integer.toString(268);
				pastedSheetsDetails.put(infoAry);
			}
		}
			
			// The whole object is written under 21 whenever the wrapper list is non-empty. This
			// holds even when the result is only the default key 76 with an empty array.
			sheetObject.put(key, sheetOperations);
			if(addedSheetsDetails != null) {
				sheetObject.put(addedSheetsDetails, pastedSheetsDetails);
			}
			this.responseJson.put(Integer.toString(21), sheetObject);
		}
	}

	/*
	 * 40 -> Master Styles Name
	 */
	private void updateSyncStyleNames() {
		Map<String, Map<String, String>> syncStyleNames = this.responseHolder.getSyncStyleNames();
		// Each style kind that is present writes a fresh object carrying only key 79, replacing
		// any 40, 58 or 59 entry written earlier by the definition steps. A kind missing from the
		// map leaves the earlier entry as it was.
		if (syncStyleNames != null && !syncStyleNames.isEmpty()) {
			JSONObject json = new JSONObject();
			if (syncStyleNames.containsKey("cellStyle")) {
				json.put(Integer.toString(79), syncStyleNames.get("cellStyle"));
				this.responseJson.put(Integer.toString(40), json);
			}
			if (syncStyleNames.containsKey("rowStyle")) {
				JSONObject rowJson = new JSONObject();
				rowJson.put(Integer.toString(79), syncStyleNames.get("rowStyle"));
				this.responseJson.put(Integer.toString(58), rowJson);
			}
			if (syncStyleNames.containsKey("colStyle")) {
				JSONObject colJson = new JSONObject();
				colJson.put(Integer.toString(79), syncStyleNames.get("colStyle"));
				this.responseJson.put(Integer.toString(59), colJson);

			}

		}
	}

	/*
	 * 41 -> Active info
	 */
	private void updateActiveInfo() {
		ActiveInfoBean activeInfoBean = this.responseHolder.getActiveInfoBean();
		if (activeInfoBean != null) {
			JSONObject activeObj = new JSONObject();
			activeObj.put(Integer.toString(22), activeInfoBean.getActiveSheetName());
			this.responseJson.put(Integer.toString(41), activeObj);

		}
	}

	/*
	 * 3 -> Action identifier
	 */
	private void updateActionIdentifier() {
		ActionIdentifierBean activeIdetifierBean = this.responseHolder.getActiveIdetifierBean();
		if (activeIdetifierBean != null) {
			JSONObject actionObj = new JSONObject();
			// A value of -1 marks an id the bean does not have, and such ids are left out; every
			// other value is sent.
			if (activeIdetifierBean.getAid() != -1) {
				actionObj.put(Integer.toString(95), activeIdetifierBean.getAid());
			}
			if (activeIdetifierBean.getLastExecutedActionId() != -1) {
				actionObj.put(Integer.toString(93), activeIdetifierBean.getLastExecutedActionId());
			}
			if (activeIdetifierBean.getLastSavedActionId() != -1) {
				actionObj.put(Integer.toString(94), activeIdetifierBean.getLastSavedActionId());
			}
			if(activeIdetifierBean.getdocumentServedState() != -1) {
				actionObj.put(Integer.toString(116),activeIdetifierBean.getdocumentServedState());
			}
			// The rsid is sent only for actions that are not server actions. Key 91 always records
			// which case applied.
			if (!activeIdetifierBean.isServerAction()) {
				actionObj.put(Integer.toString(97), activeIdetifierBean.getRsid());
				actionObj.put(Integer.toString(91), false);
			} else {
				actionObj.put(Integer.toString(91), true);
			}
			// Key 287 is written regardless of the other fields.
			actionObj.put(Integer.toString(287), activeIdetifierBean.getUtid());
			this.responseJson.put(Integer.toString(3), actionObj);
		}
	}


	/*
	 * 40 -> Newly created styles key
	 */
	private void updateNewlyCreatedStyles() {
		HashMap<String, Set<String>> newlyCreatedstylesKeyInfo = this.responseHolder.getNewlyCreatedstylesKeyInfo();
		// Each style kind is handled on its own. A missing key set is skipped, and a set whose
		// definitions come back empty writes nothing, keeping any earlier entry for that key.
		if (newlyCreatedstylesKeyInfo != null) {
			Set<String> cellStylesKeyInfo = newlyCreatedstylesKeyInfo.get("cellStylesKey");
			JSONObject json = new JSONObject();
			if (cellStylesKeyInfo != null) {
				JSONArray jsonArray = JSONArray.fromCollection(cellStylesKeyInfo);
				JSONObject jsonObject = ResponseUtils.getCellStylesDefinitionObj(this.workbook, jsonArray);
				if(!jsonObject.isEmpty()) {
					json.put(Integer.toString(80), jsonObject);
					// Stores a new object holding only key 80, which replaces the whole 40 entry,
					// including a 79 map set by updateSyncStyleNames or definitions set by
					// updateCellStyleDefinition.
					this.responseJson.put(Integer.toString(40), json);
				}
			}
			Set<String> colStyleKeys = newlyCreatedstylesKeyInfo.get("columnStylesKey");
			if (colStyleKeys != null) {
				JSONArray jsonArray = JSONArray.fromCollection(colStyleKeys);
				JSONObject jsonObject = ResponseUtils.getColumnStylesDefinitionObj(this.workbook, jsonArray);
				if(!jsonObject.isEmpty()) {
					JSONObject json1 = new JSONObject();
					json1.put(Integer.toString(80), jsonObject);
					// As with key 40, a fresh object holding only key 80 replaces whatever the 59
					// entry held before. Key 58 below is handled the same way.
					this.responseJson.put(Integer.toString(59), json1);
				}
			}
			Set<String> rowStyleKeys = newlyCreatedstylesKeyInfo.get("rowStylesKey");
			if (rowStyleKeys != null) {
				JSONArray jsonArray = JSONArray.fromCollection(rowStyleKeys);
				JSONObject jsonObject = ResponseUtils.getRowStylesDefinitionObj(this.workbook, jsonArray);
				if(!jsonObject.isEmpty()) {
					JSONObject json2 = new JSONObject();
					json2.put(Integer.toString(80), jsonObject);
					this.responseJson.put(Integer.toString(58), json2);
				}
			}
		}
	}

	/*
	 * 84-> Faulty sheets information
	 */
	private void updateFaultySheets() {
		HashSet<String> faultySheets = this.responseHolder.getFaultySheets();
		if (faultySheets != null && !faultySheets.isEmpty()) {
			JSONObject faultyObj = new JSONObject();
			// The set is sent as an array under 21. Because the set is a HashSet, the order of
			// names is not defined.
			faultyObj.put(Integer.toString(21), faultySheets.toArray());
			this.responseJson.put(Integer.toString(84), faultyObj);

		}
	}

	/*
	 * 106-> Form Sheets information
	 */
	private void updateFormSheets() {
		FormBean formBean = this.responseHolder.getFormBean();
		if (formBean != null) {
			// Only the four operation types below can write a 106 entry; any other type leaves it
			// out.
			CommandConstants.OperationType operationType = formBean.getOperationType();
			// Lists every form in the holder's map, skipping entries whose sheet name is not in
			// the workbook. Each entry becomes [associatedName, {105: form_rid, 211: fpt}], so a
			// sheet with form_rid r1 and fpt 2 yields [assocName, {"105":"r1","211":2}]. Each map
			// object must carry form_rid and fpt.
			if (operationType == OperationType.GENERATE_LIST) {
				Map<String, JSONObject> sheetFormMap = formBean.getsheetFormMap();
				Set<String> keys = sheetFormMap.keySet();
				JSONArray formSheetInfo = new JSONArray();
				for (String s : keys) {
					Sheet sheet = workbook.getSheet(s);
					if (sheet != null) {
						String associateName = sheet.getAssociatedName();
						JSONObject sheetFormObj = sheetFormMap.get(s);
						String formrid = sheetFormObj.getString("form_rid");

						JSONObject formValObj = new JSONObject();
						formValObj.put(Integer.toString(105), formrid);
						formValObj.put(Integer.toString(211), sheetFormObj.getInt("fpt"));

						JSONArray arr = new JSONArray();
						arr.put(associateName);
						arr.put(formValObj);
						formSheetInfo.put(arr);
					}
				}
				JSONObject formObj = new JSONObject();
				formObj.put(Integer.toString(76), formSheetInfo);
				this.responseJson.put(Integer.toString(106), formObj);
			} else if (operationType == OperationType.ADD) {
				JSONObject formValObj = new JSONObject();
				formValObj.put(Integer.toString(105), formBean.getFormRid());
				formValObj.put(Integer.toString(211), formBean.getFormPubishType());

				JSONArray addFormArr = new JSONArray();
				addFormArr.put(formBean.getFormSheet());
				addFormArr.put(formValObj);
				JSONObject addFormObj = new JSONObject();
				addFormObj.put(Integer.toString(45), addFormArr);
				this.responseJson.put(Integer.toString(106), addFormObj);
			} else if (operationType == OperationType.DELETE) {
				String sheetName = formBean.getFormSheet();
				// Nothing is written for DELETE unless the bean reports the form as deleted and
				// names its sheet.
				if (formBean.isFormDeleted() && sheetName != null) {
					JSONObject deleteFormObj = new JSONObject();
					deleteFormObj.put(Integer.toString(49), sheetName);
					this.responseJson.put(Integer.toString(106), deleteFormObj);
				}
			} else if (operationType == OperationType.MODIFY) {
				JSONObject formValObj = new JSONObject();
				formValObj.put(Integer.toString(105), formBean.getFormRid());
				formValObj.put(Integer.toString(211), formBean.getFormPubishType());

				JSONArray addFormArr = new JSONArray();
				addFormArr.put(formBean.getFormSheet());
				addFormArr.put(formValObj);
				JSONObject modifyObj = new JSONObject();
				modifyObj.put(Integer.toString(46), addFormArr);
				this.responseJson.put(Integer.toString(106), modifyObj);
			}
		}
	}

	/*
	 * 29 -> Pivot Information
	 */
	private void updatePivotInfo() {
		PivotBean pivotBean = this.responseHolder.getPivotBean();
		if (pivotBean != null) {
			CommandConstants.OperationType operationType = pivotBean.getOperationType();
			// Maps each pivot name to its ranges from ResponseUtils and stores the map under 76.
			// If the workbook returns no pivot list, no 29 entry is written at all, while an empty
			// list gives an empty map.
			if (operationType != null && operationType == OperationType.GENERATE_LIST) {
				List<PivotTable> pivotTableObjs = this.workbook.getPivotTables();
				JSONObject pivotRangeObj = new JSONObject();
				if (pivotTableObjs != null) {
					for (PivotTable pivotTableObj : pivotTableObjs) {
						JSONObject jsonObject = ResponseUtils.getPivotRanges(pivotTableObj);
						pivotRangeObj.put(pivotTableObj.getName(), jsonObject);
					}
					JSONObject listObj = new JSONObject();
					listObj.put(Integer.toString(76), pivotRangeObj);
					this.responseJson.put(Integer.toString(29), listObj);
				}
			} else {
				// Every other operation type looks the pivot table up by id before branching, and
				// the ranges are computed once for the branches that send them.
				String pivotId = pivotBean.getPivotId();
				JSONObject pivotActionIdObj = new JSONObject();
				PivotTable pivotTable = this.workbook.getDataPivotTable(pivotId);
				JSONObject jsonObject = ResponseUtils.getPivotRanges(pivotTable);
				// ADD, MODIFY and UPDATE each send {pivotId: ranges}, under 45, 46 and 265
				// respectively. Any type other than these and DELETE writes nothing.
				if (operationType == CommandConstants.OperationType.ADD) {
					JSONObject obj = new JSONObject();
					obj.put(pivotId, jsonObject);
					pivotActionIdObj.put(Integer.toString(45), obj);
					this.responseJson.put(Integer.toString(29), pivotActionIdObj);
				} else if (operationType == CommandConstants.OperationType.MODIFY) {
					JSONObject obj = new JSONObject();
					obj.put(pivotId, jsonObject);
					pivotActionIdObj.put(Integer.toString(46), obj);
					this.responseJson.put(Integer.toString(29), pivotActionIdObj);
				} else if (operationType == CommandConstants.OperationType.UPDATE) {
					JSONObject obj = new JSONObject();
					obj.put(pivotId, jsonObject);
					pivotActionIdObj.put(Integer.toString(265), obj);
					this.responseJson.put(Integer.toString(29), pivotActionIdObj);
				} else if (operationType == CommandConstants.OperationType.DELETE) {
					// 1 when the pivot no longer exists, 0 otherwise
					int isDeleted = pivotTable == null ? 1 : 0;
					JSONObject obj = new JSONObject();
					obj.put(pivotId, isDeleted);
					pivotActionIdObj.put(Integer.toString(49), obj);
					this.responseJson.put(Integer.toString(29), pivotActionIdObj);
				}
			}
		}
	}

	private void updateImportInfo() {
	}

	private void updateDiscussionInfo() {
	}

	/*
	 * 115 -> ContainsOleObj
	 */
	private void updateOleObjectsInfo() {
		if (this.responseHolder.isContainsOleObj()) {
			this.responseJson.put(Integer.toString(115), 1);
		}
	}

	/*
	 * 16 -> NamedRange Information
	 */
	private void updateNamedRange() {
		NamedRangeWrapper namedRangeWrapper = this.responseHolder.getNamedRangeWrapper();
		// Only one of these three arrays reaches the response, and the choice is made after all
		// branches have run.
		JSONArray addNamedRangeArray = new JSONArray();
		JSONArray modifyNameRangeArray = new JSONArray();
		JSONArray deleteNamedRangeArray = new JSONArray();
		if (namedRangeWrapper != null) {
			CommandConstants.OperationType operationType = namedRangeWrapper.getOperationType();
			JSONObject namedRangeActionObj = new JSONObject();
			// The expression is looked up by the wrapper's name before branching. ADD and MODIFY
			// serialize it, while DELETE uses only the wrapper's name.
			NamedExpression namedExpression = workbook.getNamedExpression(namedRangeWrapper.getRangeName());
			if (operationType == CommandConstants.OperationType.GENERATE_LIST) {
				// Fills the add array with every named expression's details. No range wrappers are
				// examined on this path.
				addNamedRangeArray = new JSONArray(ResponseUtils.getNameRangeDetails(workbook));
			} else {
				if (operationType != null) {
					switch (operationType) {
						case ADD:
							// Turns the expression into JSON with ZSJSONizerVisitor in the
							// workbook's function locale, then parses it into a JSONObject. The
							// entry also carries the expression's index in the workbook's named
							// expression list, and the name must resolve to an expression because
							// its name is read.
							JSONObject namedRangeAddObj = new JSONObject(new ZSJSONizerVisitor(workbook.getFunctionLocale(), workbook).toJson(namedExpression).toString());
							addNamedRangeArray.put(
									ResponseObject.getNamedExpArray(137, namedExpression.getName(), namedRangeAddObj,
											workbook.getNamedExpressions().indexOf(namedExpression), null));
							break;
						case MODIFY:
							JSONObject namedRangeModifyObj = new JSONObject(new ZSJSONizerVisitor(workbook.getFunctionLocale(), workbook).toJson(namedExpression).toString());
							modifyNameRangeArray.put(
									ResponseObject.getNamedExpArray(138, namedExpression.getName(), namedRangeModifyObj,
											workbook.getNamedExpressions().indexOf(namedExpression), null));
							break;
						case DELETE:
							// DELETE sends the wrapper's name with index -1 and, in place of an
							// index, the current count of named expressions.
							deleteNamedRangeArray.put(ResponseObject.getNamedExpArray(139, namedRangeWrapper.getRangeName(), null, -1,
									workbook.getNamedExpressions().size()));
							break;
						default:
							break;
					}
				}
				// Range wrappers add entries on top of the case above, with every named expression
				// checked once for each wrapper.
				List<RangeWrapper> rangeWrapperlist = namedRangeWrapper.getRangeWrapper();
				if (rangeWrapperlist != null && !rangeWrapperlist.isEmpty()) {
					for (NamedExpression namedExpression1 : workbook.getNamedExpressions()) {
						if (rangeWrapperlist.size() > 0) {
							for (RangeWrapper rangeWrapper : rangeWrapperlist) {
								// REMOVE adds a delete entry for every named expression, once per
								// wrapper, so two wrappers list each name twice.
								if (operationType != null && operationType == CommandConstants.OperationType.REMOVE) {
									deleteNamedRangeArray
											.put(ResponseObject.getNamedExpArray(139, namedExpression1.getName(), null,
													workbook.getNamedExpressions().indexOf(namedExpression1), null));
								} else if (operationType != null && operationType == CommandConstants.OperationType.MODIFY) {
									// Resolves each expression's range against the active sheet
									// with offsets 0 and 0, labels it with that sheet's name, and
									// compares it with the first wrapper's range no matter which
									// wrapper the loop is on.
									Range expRange = NamedExpression.getRange(namedExpression1, workbook.getSheet(workbook.getActiveSheetName()), 0, 0);
									DataRange namedRange = new DataRange(workbook.getActiveSheetName(), expRange.getStartRowIndex(), expRange.getStartColIndex(), expRange.getEndRowIndex(),
											expRange.getEndColIndex());
									DataRange modifiedRange = new DataRange(rangeWrapperlist.get(0).getSheetName(), rangeWrapperlist.get(0).getstartRow(), rangeWrapperlist.get(0).getstartCol(),
											rangeWrapperlist.get(0).getEndRow(), rangeWrapperlist.get(0).getEndCol());
									DataRange intersection = RangeUtil.intersection(namedRange, modifiedRange);
									// An intersection equal to the named range means the named
									// range lies wholly inside the modified one. For example, a
									// named range at rows 0-1, cols 0-1 inside a modified range at
									// rows 0-9, cols 0-4 is sent, but against rows 1-9 the
									// intersection is row 1 only and it is skipped. A null
									// intersection is skipped too.
									if (intersection != null && intersection.equals(namedRange)) {
										// The JSON, name and index all come from namedExpression1.
										JSONObject namedRangeModifyObj = new JSONObject(new ZSJSONizerVisitor(workbook.getFunctionLocale(), workbook).toJson(namedExpression1)
												.toString());
										modifyNameRangeArray.put(
												ResponseObject.getNamedExpArray(138, namedExpression1.getName(), namedRangeModifyObj,
														workbook.getNamedExpressions().indexOf(namedExpression1), null));
									}
								}
							}
						}
					}
				}
			}
			// GENERATE_LIST sends its list under 76. Otherwise only one kind is sent, with modify
			// taking precedence over add and add over delete, so a DELETE or REMOVE shows only
			// when the other two arrays are empty.
			if (operationType == CommandConstants.OperationType.GENERATE_LIST) {
				namedRangeActionObj.put(Integer.toString(76), addNamedRangeArray);
			} else {
				if (!modifyNameRangeArray.isEmpty()) {
					namedRangeActionObj.put(Integer.toString(46), modifyNameRangeArray);
				} else if (!addNamedRangeArray.isEmpty()) {
					namedRangeActionObj.put(Integer.toString(45), addNamedRangeArray);
				} else if (!deleteNamedRangeArray.isEmpty()) {
					namedRangeActionObj.put(Integer.toString(49), deleteNamedRangeArray);
				}
			}
			// Key 16 is written whenever a wrapper exists, as an empty object if no array was
			// chosen.
			this.responseJson.put(Integer.toString(16), namedRangeActionObj);
		}
	}

	private void updateDocumentSettingsInfo() {

	}
	
	/* Deluge Function Defintion */
	private void updateDelugeFunctionsInfo() {
	}

}
