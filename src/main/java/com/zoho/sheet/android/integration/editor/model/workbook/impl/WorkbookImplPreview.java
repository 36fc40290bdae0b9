/*
 * Holds the client-side model of one spreadsheet document: its sheets, per-sheet flags (locked,
 * faulty, visited, hidden), the shared row, column and cell style definitions, formula selection
 * ranges, named expressions, pivot tables and plain session attributes. Sheet creation, lookup,
 * ordering and renaming are handed to a WorksheetsImplPreview that is built with a back-reference
 * to this workbook, and style calls go to the three shared style definitions. Named expressions
 * live in a name-keyed map and, when they are ranges, also in a range manager. Pivots are kept in
 * an id-keyed map, a destination range manager and the target sheet's own pivot ranges, so add,
 * modify and remove must keep these stores in step. The init methods rebuild state from JSON
 * payloads; the other setters store single values.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.impl;

import com.adventnet.zoho.websheet.model.Workbook;
import com.zoho.sheet.android.integration.doclisting.share.CollaboratorInfoPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.RangeListPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.WBActiveInfoPreview;
import com.zoho.sheet.android.integration.editor.model.utility.CellStyleDefinitionPreview;
import com.zoho.sheet.android.integration.editor.model.utility.StyleDefinitionPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.CountryCurrencyListPreview;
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

/**
 * One instance is created per resource id and owns every collection below, so sheet-level lookups
 * all go through it rather than through separate registries.
 */
public class WorkbookImplPreview implements WorkbookPreview{
    String docId;
    String responseKey;
    boolean isRemoteMode;
    String accessType;
    String accessIdentity;
    String activeSheetId;
    String workbookName;
    boolean enableEdit;
    String collabId;
    boolean isOpen;
    boolean isClientFirstEnable;
    private WorkSheetPreview workbookSheets;
    String resourceId;
    long executedActionId;
    /**
     * Ids of sheets locked through lockSheet; lockSheet checks before adding, so an id appears at
     * most once and the single remove in unlockSheet fully unlocks it.
     */
    private List<String> protectedSheets;
    /**
     * Faulty and visited sheet ids, each kept without duplicates by their setters; removeSheet
     * drops a deleted id from both lists so a later sheet reusing the id starts unmarked.
     */
    ArrayList<String> faultySheets;
    ArrayList<String> visitedSheets;
    /**
     * Backs isCollabJoined and setCollabJoined.
     */
    boolean documentBakeStatus;
    String language;
    String country;
    ArrayList<CollaboratorInfoPreview> sharedUserInfo;
    /**
     * Integer permission flags; only the exact value 1 reads as true, so 0, 2 or -1 all mean not
     * editable or not sharable.
     */
    int isEditable;
    int isSharable;
    /**
     * Maps a sheet id to the same SheetPropertiesPreview object held by workbookSheets, so a
     * hidden flag set through either reference is seen by both.
     */
    Map<String,SheetPropertiesPreview> hiddenSheets;
    public StyleDefinitionPreview colStyleDefinition; //Shared across all worksheets in the workbook
    public StyleDefinitionPreview rowStyleDefinition; //Shared across all worksheets in the workbook
    public CellStyleDefinitionPreview cellStyleDefinition; //Shared across all worksheets in the workbook
    RangeListPreview selectionlist;
    RangeManagerPreview<NamedExpressionPreview> namedRangeManager ;
    /**
     * Every named expression, keyed by name, whether or not it is a range; a later put with the
     * same name replaces the map entry.
     */
    HashMap<String, NamedExpressionPreview> expMap;
    private RangeManagerPreview<PivotPreview> pivotdestRangeManager;
    /**
     * Pivots keyed by pivot id; the destination ranges of the same pivots are kept in
     * pivotdestRangeManager.
     */
    HashMap<String, PivotPreview> pivotMap;
    String tabId;

    /**
     * Creates every collection and helper up front, so calls such as isLocked, isSheetFaulty or
     * deleteNamedExpression work on an empty workbook before any payload is loaded.
     */
    public WorkbookImplPreview(String resourceId){
        this.resourceId = resourceId;
        // The worksheets helper receives this workbook so it can reach back to it when creating
        // sheets.
        workbookSheets = new WorksheetsImplPreview(this);
        protectedSheets = new ArrayList<String>();
        faultySheets = new ArrayList<String>();
        visitedSheets = new ArrayList<String>();
        hiddenSheets = new HashMap<>();
        cellStyleDefinition = new CellStyleDefinitionPreview();
        colStyleDefinition = new StyleDefinitionPreview("default_co");
        rowStyleDefinition = new StyleDefinitionPreview("default_ro");
        selectionlist = new RangeListPreview();
        new WBActiveInfoPreview(this);
        namedRangeManager = new RangeManagerImplPreview<>();
        expMap = new HashMap<>();
        pivotdestRangeManager = new RangeManagerImplPreview<>();
        pivotMap = new HashMap<>();
        new HashMap<>();
        protectedSheets = new ArrayList<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        sharedUserInfo = new ArrayList<>();
    }


    @Override
    public String getResourceId() {
        return this.resourceId;

    }

    @Override
    public void setWorkbookName(String workbookName) {
        this.workbookName = workbookName;
    }

    @Override
    public String getWorkbookName() {
        return this.workbookName;
    }

    @Override
    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    @Override
    public boolean isEditable() {
        // Example: setIsEditable(1) makes this true; setIsEditable(2) makes it false.
        return isEditable ==1;
    }

    @Override
    public void setResponseKey(String responseKey) {
        this.responseKey = responseKey;
    }

    @Override
    public String getResponseKey() {
        return responseKey;
    }

    @Override
    public void setIsSharable(int isSharable) {
        this.isSharable = isSharable;
    }

    @Override
    public boolean isSharable() {
        return isSharable==1;
    }

    @Override
    public void setAccessType(String accessType) {
        this.accessType = accessType;
        // Remote mode is derived here: "auth" switches it off, while null or any other value, such
        // as "public", switches it on. A later direct setRemoteMode call overrides this result.
        if (accessType != null && accessType.equals("auth"))
            setRemoteMode(false);
        else
            setRemoteMode(true);
    }

    @Override
    public String getAccessType(){
        return accessType;
    }

    @Override
    public void setActiveSheet(String sheetId) {
        this.activeSheetId = sheetId;
    }

    @Override
    public void setEnableEdit(boolean enableEdit) {
        this.enableEdit =enableEdit;
    }

    @Override
    public boolean isEditEnabled() {
        return this.enableEdit;
    }

    @Override
    public void initSheetList(JSONArray sheetPropList) throws JSONException {
        JSONArray eachSheetProp;
        for(int i=0; i<sheetPropList.length(); i++){
            eachSheetProp = sheetPropList.getJSONArray(i);
            boolean isHideSheet = false;
            if(eachSheetProp != null && eachSheetProp.length() == 5){
                isHideSheet = eachSheetProp.getBoolean(4);
            }

            addSheet(eachSheetProp.getString(0), eachSheetProp.getString(1),
                    eachSheetProp.getInt(2) , eachSheetProp.getString(3),isHideSheet);

            }

    }


    @Override
    public void addSheet(String sheetId,  String sheetName,  int index, String sheetType,boolean hide) {
        ZSLoggerPreview.LOGD(WorkbookImplPreview.class.getSimpleName(),"addSheet "+sheetId + " "+activeSheetId);
        // Ids that already have properties are ignored, so replaying a sheet list neither
        // duplicates a sheet nor updates its stored name, index or type.
        if(!(workbookSheets.doesSheetPropertyExists(sheetId))){
            workbookSheets.create(sheetName, sheetId,index, sheetType,hide);
            // The sheet object is created only after its properties entry exists.
            instantiateSheet(sheetId);
        }
    }

    @Override
    public void instantiateSheet(String sheetId){
        workbookSheets.createSheetObject(sheetId);
    }

    @Override
    public List<SheetPropertiesPreview> getSheetList() {
        return workbookSheets.getSheetList();
    }


    @Override
    public void lockSheet(String sheetId) {
        ZSLoggerPreview.LOGD(WorkbookImplPreview.class.getSimpleName(),"lockSheet "+sheetId);
        // The contains check keeps locking idempotent.
        if(!protectedSheets.contains(sheetId)){
            protectedSheets.add(sheetId);
        }
    }

    @Override
    public void unlockSheet(String sheetId) {
        // Removes the single stored occurrence; an id that was never locked is a no-op.
        protectedSheets.remove(sheetId);
    }

    @Override
    public boolean isLocked(String sheetId) {
        return this.protectedSheets.contains(sheetId);
    }

    //----------------- WorksheetPreview ---------

    @Override
    public SheetPreview getSheet(String sheetId) {
        return workbookSheets.getSheetById(sheetId);
    }

    @Override
    public void removeSheet(String sheetId) {
        ZSLoggerPreview.LOGD(WorkbookImplPreview.class.getSimpleName(),"removeSheet start"+sheetId);
        // The sheet is removed from the worksheets helper first, then its visited and faulty marks
        // are cleared; lock and hidden state are left as they are.
        workbookSheets.removeById(sheetId);
        this.visitedSheets.remove(sheetId);
        this.faultySheets.remove(sheetId);
        ZSLoggerPreview.LOGD(WorkbookImplPreview.class.getSimpleName(),"removeSheet end "+sheetId);
    }

    @Override
    public void moveSheet(String sheetId, int index) {
        workbookSheets.moveById(sheetId,index);
    }

    @Override
    public SheetPreview getActiveSheet() {
        // Resolves the stored id on every call, so the result follows later setActiveSheet calls
        // and sheet removal.
        return getSheet(activeSheetId);
    }

    @Override
    public void renameSheet(String sheetId, String sheetName) {
        workbookSheets.renameById(sheetId, sheetName);
    }



    //---------------- Cell style definition related -----------------------//

    @Override
    public void addCellStyle(String key, String value) throws Exception {
        cellStyleDefinition.addStyle(key, value);
    }

    @Override
    public void initCellStyles(Object styles) throws Exception {
        // The payload must be a JSONObject; any other type fails the cast with a
        // ClassCastException before the definition is touched.
        JSONObject cellstyles = (JSONObject)styles;
        cellStyleDefinition.initStyles(cellstyles);
    }

    @Override
    public CellStylePreview getCellStyle(String styleName) {
        return this.cellStyleDefinition.getStyleDefinition(styleName);
    }

    @Override
    public void syncCellStyles(String currStyle, String mergeName) {
        // Delegates to the shared cell style definition, so the merge is visible to every sheet.
        cellStyleDefinition.mergeStyles(currStyle, mergeName);
    }

    //-------------- Row style definition related ----------------------//

    @Override
    public void initRowStyles(Object styles) throws Exception {
        // Same cast rule as initCellStyles; row styles fill the shared row definition.
        JSONObject rowstyles = (JSONObject)styles;
        rowStyleDefinition.initStyles(rowstyles);
    }

    @Override
    public void addRowStyle(String key, int desc) {
        rowStyleDefinition.addStyle(key,desc);
    }

    @Override
    public void syncRowStyle(String currStyle, String mergeName) {
    }

    @Override
    public int getRowDimension(String key) {
        // Looks up the row size stored under the given style key in the shared row definition.
        return rowStyleDefinition.getDimension(key);
    }

    //-------------- Column style definition related ----------------------//

    @Override
    public void initColumnStyles(Object styles) throws Exception {
        JSONObject colstyles = (JSONObject)styles;
        // Same cast rule as initCellStyles; column styles fill the shared column definition.
        colStyleDefinition.initStyles(colstyles);
    }

    @Override
    public void addColumnStyle(String key, int desc) {
        colStyleDefinition.addStyle(key, desc);
    }

    @Override
    public void syncColumnStyle(String currStyle, String mergeName) {
    }

    @Override
    public int getColumnDimension(String key) {
        // Looks up the column size stored under the given style key in the shared column
        // definition.
        return colStyleDefinition.getDimension(key);
    }

    @Override
    public String getMappedStyleName(String key) {
        // Translates a style key through the cell style definition's key mapping.
        return this.cellStyleDefinition.getMappedKey(key);
    }

    @Override
    public String getActiveSheetId() {
        return activeSheetId;
    }



    @Override
    public RangePreview<SelectionPropsPreview> addFormulaSelection(RangePreview range, Integer id, String category) {
        // Formula selection ranges are kept in selectionlist by integer id together with their
        // category; the range returned is the one stored there.
        return this.selectionlist.add(range,id,category);
    }

    @Override
    public void removeFormulaSelection(Integer rangeid) {
        this.selectionlist.remove(rangeid);
    }

    @Override
    public void clearAllFormulaSelection() {
        this.selectionlist.removeAll();
    }

    @Override
    public RangePreview<SelectionPropsPreview> getRangeById(Integer rangeid) {
        // Unchecked cast of whatever the selection list holds under this id.
        return (RangePreview)this.selectionlist.getRange(rangeid);
    }



    @Override
    public void setExecutedActionId(long actionid) {
        this.executedActionId = actionid;
    }

    @Override
    public long getExecutedActionId() {
        return executedActionId;
    }

    @Override
    public void setSheetFaulty(String sheetId) {
        // The contains check keeps each faulty id listed once.
        if(!faultySheets.contains(sheetId))
            faultySheets.add(sheetId);
    }

    @Override
    public boolean isSheetFaulty(String sheetId) {
        return faultySheets.contains(sheetId);
    }

    @Override
    public void setSheetVisited(String sheetId) {
        // The contains check keeps each visited id listed once.
        if(!visitedSheets.contains(sheetId))
            visitedSheets.add(sheetId);
    }

    @Override
    public boolean isSheetVisited(String sheetId) {
        return visitedSheets.contains(sheetId);
    }

    @Override
    public void setTabcolor(String sheetId, String color) {
        workbookSheets.setTabColor(sheetId,color);
    }


    @Override
    public void initNamedExpressions(JSONArray namedExpStrings) throws JSONException {
        // Both the expression map and namedRangeManager are reset, so re-initialising does not
        // keep named ranges from the previous load.
        this.namedRangeManager = new RangeManagerImplPreview<>();
        this.expMap.clear();
        for(int i=0;i<namedExpStrings.length();i++){
            // Each entry is an array of name, position and a JSON object, and each expression is
            // tied to this workbook's resource id. Example: ["Total", 3, {...}] creates the
            // expression "Total" at position 3.
            JSONArray namedExp = namedExpStrings.getJSONArray(i);
            this.addNamedExpression(new NamedExpressionPreview(this.resourceId,namedExp.getString(0),namedExp.getInt(1),namedExp.getJSONObject(2)));
        }
     }
    @Override
    public void addNamedExpression(NamedExpressionPreview obj) {
        // Only expressions that are ranges enter the range manager; every expression enters
        // expMap.
        if(obj.isNamedRange())
            namedRangeManager.addRange(obj.getNamedRange());
        this.expMap.put(obj.getName(),obj);
    }

    @Override
    public void modifyNamedExpression(String name,int position,String expressionValue,boolean isNamedRange) {
        NamedExpressionPreview exp = this.expMap.get(name);
        if(exp!=null) {
            // The old range flag is read before it is overwritten because the change decides the
            // manager update: false to true adds the range, true to false removes it, and no
            // change leaves the manager alone. Unknown names are ignored.
            boolean oldisnamedrange = exp.isNamedRange();
            exp.setNamedRange(isNamedRange);
            exp.setValue(expressionValue);
            exp.setPosition(position);
            if(oldisnamedrange==false && isNamedRange==true) {
                namedRangeManager.addRange(exp.getNamedRange());
            }else if(oldisnamedrange==true && isNamedRange==false){
                this.namedRangeManager.removeRange(exp.getNamedRange());
            }
        }
    }

    @Override
    public void deleteNamedExpression(String name) {
        // Unknown names are ignored; a range expression is taken out of the manager before the map
        // entry is dropped.
        if(this.expMap.containsKey(name)){
            NamedExpressionPreview obj = this.expMap.get(name);
            if(obj.isNamedRange()){
                namedRangeManager.removeRange(obj.getNamedRange());
            }
            this.expMap.remove(name);
        }
    }

    @Override
    public void removePivot(String pivotid){
        // Unknown pivot ids are a no-op. Otherwise the pivot is cleared from all three stores: the
        // target sheet's pivot ranges, the destination manager and pivotMap.
        PivotPreview pivotproperty = this.pivotMap.get(pivotid);
        if(pivotproperty!=null){
            // The target sheet must still exist, because the looked-up sheet is used directly.
            SheetPreview sheet = this.getSheet(pivotproperty.getTarget().getSheetId());
            sheet.removePivotRange(new RangeImplPreview(pivotproperty.getTarget().getStartRow(),pivotproperty.getTarget().getStartCol(),pivotproperty.getTarget().getEndRow(),pivotproperty.getTarget().getEndCol()));
            pivotdestRangeManager.removeRange(pivotproperty.getTarget());
            pivotMap.remove(pivotid);
        }
    }
    @Override
    public void addPivot(String pivotid,WRangePreview<PivotPreview> source,WRangePreview<PivotPreview> target){
        // Both ranges get the pivot as their property; sheetHasPivot and getPivotId depend on this
        // back-link to reach the pivot's id and target sheet.
        PivotPreview pivot = new PivotPreview(pivotid,source,target);
        source.setProperty(pivot);
        target.setProperty(pivot);
        pivotdestRangeManager.addRange(target);
        // The target sheet must already be loaded, because its pivot ranges are updated directly;
        // it receives a new RangeImplPreview built from the target bounds rather than the target
        // object itself.
        SheetPreview sheet = this.getSheet(target.getSheetId());
        sheet.addPivotRange(new RangeImplPreview(target.getStartRow(),target.getStartCol(),target.getEndRow(),target.getEndCol()));
        pivotMap.put(pivotid,pivot);
    }
    @Override
    public void initPivot(JSONObject pivots) throws JSONException {
        // The destination range manager is replaced and pivotMap cleared before re-adding, so
        // both hold only the pivots in the new payload.
        this.pivotdestRangeManager = new RangeManagerImplPreview();
        this.pivotMap.clear();
        // Each key is a pivot id whose object holds two arrays, each made of a sheet id followed
        // by four integers that are passed in that order to WRangeImplPreview.
        Iterator itr = pivots.keys();
        while(itr.hasNext()){
            String pivotId = (String)itr.next();
            JSONObject ranges = pivots.getJSONObject(pivotId);
            if(ranges!=null){
                // 107: source range, 108: pivot target range
                JSONArray source = ranges.getJSONArray(Integer.toString(107));
                JSONArray target = ranges.getJSONArray(Integer.toString(108));
                // addPivot fills the fresh destination manager, the cleared map and the target
                // sheet in one step for each pivot.
                this.addPivot(pivotId
                        ,new WRangeImplPreview<PivotPreview>(source.getString(0),source.getInt(1),source.getInt(2),source.getInt(3),source.getInt(4))
                        ,new WRangeImplPreview<PivotPreview>(target.getString(0),target.getInt(1),target.getInt(2),target.getInt(3),target.getInt(4)));

            }
        }
    }

    @Override
    public boolean sheetHasPivot(String sheetId) {
        // Linear scan over all pivot destination ranges, comparing each pivot's target sheet id;
        // sheetId must be non-null because equals is called on it.
        Iterator<RangePreview<PivotPreview>> itr = this.pivotdestRangeManager.getRangeList().iterator();
        while(itr.hasNext()){
            RangePreview<PivotPreview> range = itr.next();
            if(sheetId.equals(range.getProperty().getTarget().getSheetId())){
                return true;
            }
        }

        return false;
    }

    @Override
    public String getPivotId(String sheetId, RangePreview range) {
        // Returns the id of the first destination range on that sheet that intersects the given
        // range, or null when none does; if pivots overlap, the manager's list order decides which
        // id wins.
        Iterator<RangePreview<PivotPreview>> itr = this.pivotdestRangeManager.getRangeList().iterator();
        while(itr.hasNext()){
            RangePreview<PivotPreview> range1 = itr.next();
            if(sheetId.equals(range1.getProperty().getTarget().getSheetId())){
                if(range1.isIntersect(range))
                    return range1.getProperty().getId();
            }
        }
        return null;
    }

    @Override
    public void hideSheet(String sheetId,String sheetName,boolean isHideSheet) {
        ZSLoggerPreview.LOGD("HIDE SHEET","RESPONSE "+sheetId+" "+sheetName+" "+isHideSheet);
        // Only the first hide of a sheet is recorded; while the id is in hiddenSheets, later calls
        // change neither the flag nor the map. The sheet's properties must exist in
        // workbookSheets.
        if(!hiddenSheets.containsKey(sheetId)){
            SheetPropertiesPreview curSheetProperties = this.workbookSheets.getSheetPropertiesMap().get(sheetId);
            curSheetProperties.setHiddenSheet(isHideSheet);
            hiddenSheets.put(sheetId,curSheetProperties);
        }
    }

    @Override
    public void unhideSheet(String sheetId,String sheetName,int index,String sheetType,boolean isHideSheet) {
        // The flag is set on the shared properties object whether or not the sheet was recorded as
        // hidden, and any hiddenSheets entry is then dropped.
        SheetPropertiesPreview curSheetproperties = this.workbookSheets.getSheetPropertiesMap().get(sheetId);
        curSheetproperties.setHiddenSheet(isHideSheet);
        if(hiddenSheets.containsKey(sheetId)) {
            hiddenSheets.remove(sheetId);
        }
    }

    @Override
    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public String getTabId() {
        return this.tabId;
    }


    @Override
    public void modifyPivot(String pivotid, WRangePreview source, WRangePreview target) {
        // The existing source and target objects are updated in place, so the destination manager,
        // which holds the same target object, moves with them without being rebuilt.
        PivotPreview pivot = this.pivotMap.get(pivotid);
        if(pivot!=null){
            WRangePreview oldsource = pivot.getSource();
            oldsource.setSheetId(source.getSheetId());
            oldsource.setStartRow(source.getStartRow());
            oldsource.setStartCol(source.getStartCol());
            oldsource.setEndRow(source.getEndRow());
            oldsource.setEndCol(source.getEndCol());

            WRangePreview oldtarget = pivot.getTarget();
            // The old target's sheet range is removed before the target bounds are overwritten,
            // because removal needs the old coordinates.
            SheetPreview oldsheet = this.getSheet(oldtarget.getSheetId());
            oldsheet.removePivotRange(new RangeImplPreview(oldtarget.getStartRow(),oldtarget.getStartCol(),oldtarget.getEndRow(),oldtarget.getEndCol()));

            oldtarget.setSheetId(target.getSheetId());
            oldtarget.setStartRow(target.getStartRow());
            oldtarget.setStartCol(target.getStartCol());
            oldtarget.setEndRow(target.getEndRow());
            oldtarget.setEndCol(target.getEndCol());
        }
        // This runs even when pivotid is not found, so the new target sheet gains a pivot range in
        // that case as well; the target sheet must exist.
        SheetPreview newsheet =this.getSheet(target.getSheetId());
        newsheet.addPivotRange(new RangeImplPreview(target.getStartRow(),target.getStartCol(),target.getEndRow(),target.getEndCol()));
    }


    @Override
    public ArrayList<SheetPropertiesPreview> getOrderedSheetPropertiesList() {
        // Delegates to the worksheets helper, which supplies the sheets in their order.
        return this.workbookSheets.getOrderedSheetList();
    }

    @Override
    public void setDocId(String docId) {
        this.docId = docId;
    }

    @Override
    public String getDocId() {
        return docId;
    }

    @Override
    public boolean isRemote() {
        // Reflects setRemoteMode or the value derived in setAccessType, whichever ran last.
        return isRemoteMode;
    }

    @Override
    public void setRemoteMode(boolean isRemoteMode) {
        this.isRemoteMode = isRemoteMode;
    }


    @Override
    public void setAccessIdentity(String accessIdentity) {
        this.accessIdentity = accessIdentity;
    }

    @Override
    public String getAccessIdentity() {
        return accessIdentity;
    }



    @Override
    public void setCollabId(String collabId) {
        this.collabId = collabId;
    }

    @Override
    public String getCollabId() {
        return collabId;
    }

    @Override
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void enableClientFirstOperation(boolean isClientFirstEnable) {
        this.isClientFirstEnable =  isClientFirstEnable;
    }

    @Override
    public boolean isClientFirstOperationEnabled() {
        return this.isClientFirstEnable;
    }

    @Override
    public String getSheetId(String sheetName) {
        return workbookSheets.getWorksheetId(sheetName);
    }

    @Override
    public boolean isCollabJoined() {
        // True once setCollabJoined(true) has been called.
        return this.documentBakeStatus;
    }

    @Override
    public void setCollabJoined(boolean isDocCollabBaked) {
        this.documentBakeStatus = isDocCollabBaked;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
        // The currency list is built from the language already stored, so setLanguage must run
        // before setCountry for it to get the intended language.
        new CountryCurrencyListPreview(resourceId, language,getCountry());
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public ArrayList<CollaboratorInfoPreview> getSharedUserInfo() {
        // Returns the stored list itself, so changes made by the caller show up here.
        return sharedUserInfo;
    }

    @Override
    public void setSharedUserInfo(ArrayList<CollaboratorInfoPreview> sharedUserInfo) {
        // Replaces the list reference; a null argument is stored as is.
        this.sharedUserInfo = sharedUserInfo;
    }

    @Override
    public Workbook getEngineWorkbook() {
        // The preview model has no engine workbook and returns null, so callers must check the
        // result.
        return null;
    }

    @Override
    public void setAllCurrencies(Map<String, String> currencies) {
    }

    @Override
    public void setCountryList(Map<String, String> countries) {
    }

    @Override
    public void setDecimalSeparator(String separator) {
    }

    @Override
    public void setDefaultDateFormat(String dateFormat, String format) {
    }

    @Override
    public void setDefaultRegionalFormat(String regionalFormat) {
    }

    @Override
    public void setDefaultTimeZone(String timeZone) {
    }

    @Override
    public void setDocumentExtension(String extension) {
    }

    @Override
    public void setDocumentPath(String path) {
    }

    @Override
    public void setIsCommentable(int isCommentable) {
    }

    @Override
    public void setIsDocOwner(int isDocOwner) {
    }

    @Override
    public void setModifiedTime(long modifiedTime) {
    }

    @Override
    public void setPopularCurrencies(Map<String, String> currencies) {
    }

    @Override
    public void setRegionalList(Map<String, String> regions) {
    }

    @Override
    public void setSeparator(String separator) {
    }

}
