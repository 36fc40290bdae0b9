/*
 * Adapts an engine Workbook opened for offline use to the WorkbookPreview interface that the
 * editor reads. Sheet tab metadata lives in an OfflineWorksheetsImpl built over the same engine
 * workbook. Named expressions, pivot tables, formula selections and visited sheets are tracked
 * here in maps and range managers, each paired so that a map entry and its registered range are
 * added and removed together. Cell styles and row and column sizes are read from the engine
 * workbook on every call rather than cached. Many collaboration, locale and style-sync members of
 * the interface ignore their input or return fixed values.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.impl;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.zoho.sheet.android.integration.doclisting.share.CollaboratorInfoPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.RangeListPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.WBActiveInfoPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkSheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangeManagerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeManagerImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.NamedExpressionPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.PivotPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.impl.CellStyleImplPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineWorkbookImpl implements WorkbookPreview {


    /**
     * Associated name (sheet id) of the active sheet; null until setActiveSheet runs or
     * getActiveSheetId first resolves it from the engine.
     */
    String activeSheetId;
    boolean isOpen;
    /**
     * Formula-reference selections keyed by an integer selection id, managed through the add, get,
     * remove and clear methods below.
     */
    RangeListPreview selectionlist;
    Workbook workbook;
    /**
     * Holds ranges only for expressions whose isNamedRange is true; replaced with a fresh manager
     * on each initNamedExpressions.
     */
    RangeManagerPreview<NamedExpressionPreview> namedRangeManager;
    /**
     * Every named expression keyed by name, including ones that are not ranges, so lookups by name
     * work for both kinds.
     */
    HashMap<String, NamedExpressionPreview> expMap;
    /**
     * Pivot objects keyed by pivot id; its entries pair with the destination ranges held in
     * pivotdestRangeManager.
     */
    HashMap<String, PivotPreview> pivotMap;
    WorkSheetPreview workbookSheets;
    /**
     * Destination ranges of all registered pivots; getPivotId scans it to find which pivot a cell
     * range hits.
     */
    private RangeManagerPreview<PivotPreview> pivotdestRangeManager;
    /**
     * Sheet ids already visited; setSheetVisited keeps it free of duplicates and removeSheet drops
     * entries.
     */
    ArrayList<String> visitedSheets;
    long executedActionId;
    String workbookName;
    /**
     * Serves as doc id, resource id and response key at once, since setResponseKey overwrites it
     * and all three getters return it.
     */
    String resourceId;
    boolean enableEdit;
    /**
     * setCountry and setLanguage here ignore their argument, so getCountry and getLanguage fall
     * back to "US" and "en" while these fields stay null.
     */
    String country;
    String language;

    /**
     * Starts with empty selections, named expressions, pivots and visited list; sheet metadata is
     * delegated to an OfflineWorksheetsImpl that receives both the engine workbook and this
     * object.
     */
    public OfflineWorkbookImpl(String docId, Workbook workbook) {
        this.workbook = workbook;
        this.resourceId = docId;
        WBActiveInfoPreview activeInfo = new WBActiveInfoPreview(this);
        selectionlist = new RangeListPreview();
        LinkedHashMap<String, String> ae = new LinkedHashMap<>();
        LinkedHashMap<String, String> ce = new LinkedHashMap<>();
        LinkedHashMap<String, String> ge = new LinkedHashMap<>();
        LinkedHashMap<String, String> namedObj = new LinkedHashMap<>();
        visitedSheets = new ArrayList<>();
        workbookSheets = new OfflineWorksheetsImpl(workbook,this);
        namedRangeManager = new RangeManagerImplPreview<>();
        expMap = new HashMap<>();
        pivotdestRangeManager = new RangeManagerImplPreview<>();
        pivotMap = new HashMap<String, PivotPreview>();
    }


    @Override
    public void setWorkbookName(String workbookName) {
        this.workbookName = workbookName;
    }

    @Override
    public void setActiveSheet(String sheetId) {
        // The engine tracks its active sheet by display name, so the id is first resolved to the
        // engine sheet and its name is passed on; the cached id is updated afterwards.
        Sheet sheet = workbook.getSheetByAssociatedName(sheetId);
        workbook.setActiveSheetName(sheet.getName());
        activeSheetId = sheetId;
    }

    @Override
    public void renameSheet(String sheetId, String newName) {
        workbookSheets.renameById(sheetId, newName);
    }

    @Override
    public void initSheetList(JSONArray array) throws JSONException {
        // Each entry is an array of name, sheet id, index and tab colour, with an optional fifth
        // hidden flag; e.g. a four-element entry yields a visible sheet, while a five-element
        // entry with true at index 4 yields a hidden one.
        for (int i = 0; i < array.length(); i++) {
            JSONArray properties = array.getJSONArray(i);
            boolean hidden = false;//default sheet should not be hidden
            if(properties.length() == 5)
                hidden = properties.getBoolean(4);
            addSheet(properties.getString(0), properties.getString(1), properties.getInt(2), properties.getString(3), hidden);
        }
    }

    @Override
    public void addSheet(String name, String sheetId, int index, String color, boolean hidden) {
        // A name whose properties already exist is skipped, so repeating initSheetList does not
        // duplicate tabs.
        if (!workbookSheets.doesSheetPropertyExists(name)) {
            workbookSheets.create(sheetId, name, index, color, hidden);
            // Only the sheet whose name argument matches activeSheetId gets a full sheet object
            // now; the rest get properties only and need instantiateSheet later.
            if(name.equals(activeSheetId)) {
                instantiateSheet(name);
            }
        }
    }

    @Override
    public void instantiateSheet(String name) {
        workbookSheets.createSheetObject(name);
    }

    @Override
    public void removeSheet(String name) {
        // Dropping the id from visitedSheets means a sheet re-added under the same id reports as
        // not visited.
        workbookSheets.removeById(name);
        visitedSheets.remove(name);
    }

    @Override
    public void moveSheet(String name, int position) {
        workbookSheets.moveById(name, position);
    }

    @Override
    public void removeFormulaSelection(Integer id) {
        selectionlist.remove(id);
    }

    @Override
    public void clearAllFormulaSelection() {
        selectionlist.removeAll();
    }

    @Override
    public void setExecutedActionId(long actionId) {
        executedActionId = actionId;
    }

    @Override
    public void setSheetVisited(String sheetId) {
        if (!visitedSheets.contains(sheetId)) {
            visitedSheets.add(sheetId);
        }
    }

    @Override
    public void setTabcolor(String sheetId, String color) {
        workbookSheets.setTabColor(sheetId, color);
    }

    @Override
    public void initNamedExpressions(JSONArray array) throws JSONException {
        // Clearing the map and replacing the range manager first makes a second call replace the
        // set instead of merging into it.
        expMap.clear();
        namedRangeManager = new RangeManagerImplPreview<>();
        for (int i = 0; i < array.length(); i++) {
            // Each element is read as [name, integer type, JSON object], and the resource id is
            // passed so the expression knows its document.
            JSONArray exp = array.getJSONArray(i);
            NamedExpressionPreview namedExp = new NamedExpressionPreview(resourceId, exp.getString(0), exp.getInt(1),
                    exp.getJSONObject(2));
            addNamedExpression(namedExp);
        }
    }

    @Override
    public void modifyNamedExpression(String name, int type, String json, boolean isName) {
        // An unknown name is ignored without creating an entry.
        NamedExpressionPreview expPreview = expMap.get(name);

        if (expPreview != null) {
            boolean existingName = expPreview.isNamedRange();
            expPreview.setNamedRange(isName);
            expPreview.setValue(json);
            expPreview.setPosition(type);
            // The range manager is touched only when the named-range status flips: false to true
            // registers the range, true to false removes it, and no change leaves the manager as
            // is.
            if (!existingName && isName) {
                namedRangeManager.addRange(expPreview.getNamedRange());
            } else if (existingName && !isName) {
                namedRangeManager.removeRange(expPreview.getNamedRange());
            }
        }
    }

    @Override
    public void addNamedExpression(NamedExpressionPreview exp) {
        // Only named ranges go into the range manager, while every expression, range or not, is
        // stored by name in expMap.
        if (exp.isNamedRange()) {
            namedRangeManager.addRange(exp.getNamedRange());
        }
        expMap.put(exp.getName(), exp);
    }

    @Override
    public void deleteNamedExpression(String name) {
        // The range is removed from the manager before the map entry so both structures drop the
        // expression together; unknown names do nothing.
        if (expMap.containsKey(name)) {
            NamedExpressionPreview exp = expMap.get(name);
            if (exp.isNamedRange()) {
                namedRangeManager.removeRange(exp.getNamedRange());
            }
            expMap.remove(name);
        }
    }

    @Override
    public void initPivot(JSONObject pivotList) throws JSONException {
        // Resets the destination manager and pivot map so a reload replaces every earlier pivot.
        pivotdestRangeManager = new RangeManagerImplPreview<>();
        pivotMap.clear();
        Iterator<String> iterator = pivotList.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject pivotRanges = pivotList.getJSONObject(key);
            if(pivotRanges!=null) {
                // Entries under keys 107 and 108 are read as the source and destination arrays,
                // each laid out as sheet id, start row, start column, end row, end column.
                JSONArray sourceRanges = pivotRanges.getJSONArray(Integer.toString(107));
                JSONArray destRanges = pivotRanges.getJSONArray(Integer.toString(108));

                addPivot(key, new WRangeImplPreview<>(sourceRanges.getString(0), sourceRanges.getInt(1), sourceRanges.getInt(2),
                                sourceRanges.getInt(3), sourceRanges.getInt(4)),
                        new WRangeImplPreview<>(destRanges.getString(0), destRanges.getInt(1), destRanges.getInt(2),
                                destRanges.getInt(3), destRanges.getInt(4)));
            }
        }
    }

    @Override
    public void addPivot(String id, WRangePreview<PivotPreview> sourceRanges, WRangePreview<PivotPreview> destRanges) {
        PivotPreview pivotpreview = new PivotPreview(id, sourceRanges, destRanges);
        // Both ranges point back to the pivot so that code holding only a range, such as
        // getPivotId, can reach the pivot and its id.
        sourceRanges.setProperty(pivotpreview);
        destRanges.setProperty(pivotpreview);
        // Only the destination is registered, in the workbook manager and on its sheet; the source
        // range is reachable just through the pivot object.
        pivotdestRangeManager.addRange(destRanges);
        // The sheet receives its own range built from the destination bounds, not the destination
        // object itself; getSheet must find the destination sheet id here.
        getSheet(destRanges.getSheetId()).addPivotRange(new RangeImplPreview<PivotPreview>(destRanges.getStartRow(), destRanges.getStartCol(),
                destRanges.getEndRow(), destRanges.getEndCol()));
        pivotMap.put(id, pivotpreview);
    }

    @Override
    public void removePivot(String id) {
        // Unknown ids are ignored. The sheet range to remove is built afresh from the target's
        // bounds, matching how addPivot registered it.
        PivotPreview pivotpreview = pivotMap.get(id);
        if (pivotpreview != null) {
            getSheet(pivotpreview.getTarget().getSheetId()).removePivotRange(
                    new RangeImplPreview<PivotPreview>(pivotpreview.getTarget().getStartRow(), pivotpreview.getTarget().getStartCol(),
                            pivotpreview.getTarget().getEndRow(), pivotpreview.getTarget().getEndCol()));
            pivotdestRangeManager.removeRange(pivotpreview.getTarget());
            pivotMap.remove(id);
        }
    }

    @Override
    public void modifyPivot(String id, WRangePreview sourceRange, WRangePreview destRange) {
        PivotPreview pivotPreview = pivotMap.get(id);
        if (pivotPreview != null) {
            // The existing source and target objects are updated in place, so the same target
            // already held in pivotdestRangeManager carries the new bounds without being re-added.
            WRangePreview existingSourceRange = pivotPreview.getSource();
            existingSourceRange.setSheetId(sourceRange.getSheetId());
            existingSourceRange.setStartRow(sourceRange.getStartRow());
            existingSourceRange.setStartCol(sourceRange.getStartCol());
            existingSourceRange.setEndRow(sourceRange.getEndRow());
            existingSourceRange.setEndCol(sourceRange.getEndCol());

            WRangePreview existingDestRange = pivotPreview.getTarget();
            // The sheet's pivot range is removed with the old bounds before the target is
            // overwritten, since afterwards the old bounds are lost.
            getSheet(existingDestRange.getSheetId()).removePivotRange(
                    new RangeImplPreview<PivotPreview>(existingDestRange.getStartRow(), existingDestRange.getStartCol(),
                            existingDestRange.getEndRow(), existingDestRange.getEndCol()));
            existingDestRange.setSheetId(destRange.getSheetId());
            existingDestRange.setStartRow(destRange.getStartRow());
            existingDestRange.setStartCol(destRange.getStartCol());
            existingDestRange.setEndRow(destRange.getEndRow());
            existingDestRange.setEndCol(destRange.getEndCol());
        }
        // This runs whether or not the id was found, registering the new destination bounds on the
        // destination sheet.
        getSheet(destRange.getSheetId()).addPivotRange(new RangeImplPreview<PivotPreview>(destRange.getStartRow(), destRange.getStartCol(),
                destRange.getEndRow(), destRange.getEndCol()));
    }

    @Override
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
    
    @Override
    public void setEnableEdit(boolean enableEdit){
        this.enableEdit = enableEdit;
    }
    
    @Override
    public boolean isEditEnabled(){
        return this.enableEdit;
    }
    
    @Override
    public String getResourceId(){
        return resourceId;
    }
    @Override
    public String getWorkbookName() {
        return workbookName;
    }

    @Override
    public SheetPreview getActiveSheet() {
        // Goes through getActiveSheetId so the id is resolved from the engine when none was set
        // yet.
        return workbookSheets.getSheetById(getActiveSheetId());
    }

    @Override
    public SheetPreview getSheet(String name) {
        return workbookSheets.getSheetById(name);
    }

    @Override
    public List<SheetPropertiesPreview> getSheetList() {
        return workbookSheets.getSheetList();
    }


    @Override
    public CellStylePreview getCellStyle(String key) {
        // The engine produces a JSON string keyed by style name, and the entry for key is
        // extracted from it; if parsing fails the style string stays null and construction is
        // still tried, so any failure in either step returns null.
        Map<String, CellStyle> map = workbook.getCellStyleMap();
        String style = ResponseUtils.getCellStylesDefinitionFixer(workbook, map, key);
        String cellStyle = null;
        try {
            JSONObject cellStyleJson = new JSONObject(style);
            cellStyle = cellStyleJson.getString(key);
        } catch (JSONException e) {
            ZSLoggerPreview.LOGD("OfflineWorkbookImpl ","CellStyleException "+e);
        }
        try {
            return new CellStyleImplPreview(cellStyle);
        }catch (Exception e){
            ZSLoggerPreview.LOGD("OfflineWorkbookImpl ","CellStyleException   "+e);
        }

        return null;
    }

    @Override
    public int getRowDimension(String key) {
        // Starts from the workbook default height and replaces it only when a row style with an
        // explicit height exists; a missing style or height keeps the default.
        RowStyle rowStyle = workbook.getRowStyle(key);
        int rowDimeniosn = workbook.getDefaultRowHeight();
        if (rowStyle != null) {
            if (rowStyle.getRowHeight() != null) {
                rowDimeniosn = EngineUtils.convertToPixels(rowStyle.getRowHeight(), 100);
                // With the optimal-height flag set, the converted height is raised to at least the
                // default; e.g. a style converting to 12 px with a default of 17 gives 17, or 12
                // without the flag.
                if(Boolean.valueOf(rowStyle.getUseOptimalRowHeight())) {
                    rowDimeniosn = Math.max(rowDimeniosn , workbook.getDefaultRowHeight());
                }
            }
        }
        return rowDimeniosn;
    }

    @Override
    public int getColumnDimension(String key) {
        ColumnStyle columnStyle = workbook.getColumnStyle(key);
        // As with rows, the default width holds unless the column style carries an explicit width.
        int columnDimension = workbook.getDefaultColumnWidth();
        if (columnStyle != null) {
            if (columnStyle.getColumnWidth() != null) {
                columnDimension = EngineUtils.convertToPixels(columnStyle.getColumnWidth(), 100);
                if(Boolean.valueOf(columnStyle.getUseOptimalColumnWidth())){
                    columnDimension = Math.max(columnDimension,workbook.getDefaultRowHeight());
                }
            }
        }
        return columnDimension;
    }

    @Override
    public String getActiveSheetId() {
        // Resolved lazily from the engine's active sheet name to its associated name and cached,
        // so later changes made only in the engine are not seen unless setActiveSheet is called.
        if (activeSheetId == null) {
            activeSheetId=workbook.getSheet(workbook.getActiveSheetName()).getAssociatedName();
        }
        return activeSheetId;
    }

    @Override
    public RangePreview<SelectionPropsPreview> addFormulaSelection(RangePreview range, Integer selectionId,
                                                                               String wbPath) {
        // Delegates to the selection list, which returns the range it stores for this selection
        // id.
        return selectionlist.add(range, selectionId, wbPath);
    }

    @Override
    public RangePreview<SelectionPropsPreview> getRangeById(Integer id) {
        return selectionlist.getRange(id);
    }

    @Override
    public long getExecutedActionId() {
        return this.executedActionId;
    }

    @Override
    public boolean isSheetVisited(String name) {
        return visitedSheets.contains(name);
    }

    @Override
    public ArrayList<SheetPropertiesPreview> getOrderedSheetPropertiesList() {
        // Ordering is decided by the worksheets holder, unlike getSheetList which returns its
        // plain list.
        return workbookSheets.getOrderedSheetList();
    }

    @Override
    public String getDocId() {
        return resourceId;
    }

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public String getSheetId(String sheetName) {
        return workbookSheets.getWorksheetId(sheetName);
    }

    @Override
    public String getCountry() {
        return country == null ? "US" : country;
    }

    @Override
    public String getLanguage() {
        return language == null ? "en" : language;
    }

    @Override
    public String getPivotId(String sheetId, RangePreview range) {
        // Linear scan returning the first pivot whose target lies on sheetId and whose destination
        // intersects range; with overlapping pivots the earlier-registered one wins, and null
        // means no pivot there.
        List<RangePreview<PivotPreview>> destRanges = pivotdestRangeManager.getRangeList();
        for (RangePreview<PivotPreview> rangePivot : destRanges) {
            if (sheetId.equals(rangePivot.getProperty().getTarget().getSheetId()) && rangePivot.isIntersect(range)) {
                return rangePivot.getProperty().getId();
            }
        }

        return null;

    }
    @Override
    public void hideSheet(String sheetName, String sheetId, boolean hide){
        // Properties are looked up by sheet name; the sheetId argument is not used.
        SheetPropertiesPreview temp = workbookSheets.getSheetPropertiesMap().get(sheetName);
        temp.setHiddenSheet(hide);
    }
    @Override
    public void unhideSheet(String sheetName, String sheetId, int pos, String tabColor, boolean hideSheet){
        // Only the hidden flag is applied, set to hideSheet as passed; pos and tabColor are not
        // used.
        SheetPropertiesPreview temp = workbookSheets.getSheetPropertiesMap().get(sheetName);
        temp.setHiddenSheet(hideSheet);
    }

    @Override
    public void setResponseKey(String responseKey) {
        // Replaces resourceId, so the doc id, resource id and any named expressions built
        // afterwards use the new key.
        resourceId = responseKey;
    }

    @Override
    public String getResponseKey() {
        return getResourceId();
    }

    @Override
    public Workbook getEngineWorkbook() {
        return workbook;
    }


    /**
     * Permission, currency, locale and format setters from here on store nothing in this class.
     */
    @Override
    public void setIsDocOwner(int isDocOwner) {
        //Do nothing
    }

    @Override
    public void setIsEditable(int isEditable) {
        //Do nothing
    }

    @Override
    public void setIsCommentable(int isCommentable) {
        //Do nothing
    }

    @Override
    public void setIsSharable(int isSharable) {

    }

    @Override
    public boolean isSharable() {
        return false;
    }

    @Override
    public void setAllCurrencies(Map<String, String> currencies) {

    }

    @Override
    public void setPopularCurrencies(Map<String, String> currencies) {

    }

    @Override
    public void setDecimalSeparator(String decimalSeparator) {

    }

    @Override
    public void setDefaultRegionalFormat(String defaultRegionalFormat) {

    }

    @Override
    public void setRegionalList(Map<String, String> regionalList) {

    }

    @Override
    public void setSeparator(String separator) {

    }

    @Override
    public void setCountry(String country) {

    }

    @Override
    public void setCountryList(Map<String, String> countryList) {

    }

    @Override
    public void setLanguage(String language) {

    }

    @Override
    public void setRemoteMode(boolean remote) {
        //NA
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    public void setCollabId(String collabId) {
        //NA
    }

    @Override
    public void setAccessType(String accessType) {
        //NA
    }

    @Override
    public void setAccessIdentity(String accessIdentity) {
        //NA
    }

    @Override
    public void setDocumentExtension(String extension) {
        //NA
    }

    @Override
    public void setModifiedTime(long modifiedTime) {
        //NA
    }

    @Override
    public void setTabId(String tabId) {
        //NA
    }

    @Override
    public void setDocId(String docId) {
        //NA
    }

    @Override
    public void setDocumentPath(String documentPath) {
        //NA
    }

    @Override
    public void setDefaultTimeZone(String defaultTimeZone) {
        //NA
    }

    @Override
    public void setDefaultDateFormat(String dateFormat, String timeFormat) {
        //NA
    }

    @Override
    public void setSharedUserInfo(ArrayList<CollaboratorInfoPreview> list) {
        //NA

    }

    /**
     * Fixed to false and separate from isEditEnabled, which reports the flag stored by
     * setEnableEdit.
     */
    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public String getTabId() {
        //NA
        return null;
    }

    /**
     * Style initialisers store nothing; getCellStyle and the dimension getters read styles from
     * the engine workbook instead.
     */
    @Override
    public void initRowStyles(Object rows) throws Exception {
        //NA
    }

    @Override
    public void initColumnStyles(Object columns) throws Exception {
        //Na
    }

    @Override
    public void initCellStyles(Object styles) throws Exception {
        //NA
    }

    @Override
    public void addRowStyle(String key, int index){

    }

    @Override
    public void addColumnStyle(String key, int index){

    }

    @Override
    public void addCellStyle(String key, String json) throws Exception{

    }

    /**
     * No style renaming is kept, so each key maps to itself.
     */
    @Override
    public String getMappedStyleName(String key)
    {
        return key;
    }

    /**
     * Style sync calls have nothing to update because no local style copies exist.
     */
    @Override
    public void syncRowStyle(String key, String updatedKey) {
        //NA
    }


    @Override
    public void syncColumnStyle(String key, String updatedKey) {
        //NA
    }

    @Override
    public void syncCellStyles(String key, String updatedKey) {
        // NA
    }

    /**
     * Returns false regardless of pivots registered through addPivot; pivotMap is not consulted.
     */
    @Override
    public boolean sheetHasPivot(String sheetId) {
        return false;
    }

    @Override
    public ArrayList<CollaboratorInfoPreview> getSharedUserInfo() {
        return null;
    }

    @Override
    public void setCollabJoined(boolean collabJoined) {
        //NA
    }

    /**
     * Fixed to true, so callers waiting on a collaboration join proceed at once.
     */
    @Override
    public boolean isCollabJoined(){
        return true;
    }

    @Override
    public String getCollabId() {
        return null;
    }

    @Override
    public String getAccessType() {
        return null;
    }

    @Override
    public String getAccessIdentity() {
        // A fixed access identity is returned while the collab id and access type stay null.
        return "AUTH" ;
    }

    /**
     * Locking keeps no state; isLocked and isSheetFaulty report false for every sheet.
     */
    @Override
    public void lockSheet(String sheetId) {

    }

    @Override
    public void unlockSheet(String sheetId) {

    }


    @Override
    public boolean isLocked(String sheetId) {
        return false;
    }

    @Override
    public void setSheetFaulty(String sheetId) {

    }
    @Override
    public boolean isSheetFaulty(String sheetID) {
        return false;
    }

    @Override
    public void enableClientFirstOperation(boolean status){

    }

    /**
     * Fixed to true whatever enableClientFirstOperation was given.
     */
    @Override
    public boolean isClientFirstOperationEnabled(){
        return true;
    }
}
