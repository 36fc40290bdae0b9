/*
 * Carries document-level parts of a response: four boolean switches set through
 * setRowHeaderDefinitions, setColHeaderDefinitions, setUserMeta and setCellStylesDefinitions,
 * revert and tile-reload flags, sheet and named-range wrappers, and meta, active-info,
 * action-identifier, pivot, form and version beans. Callers set the parts that apply and a reader
 * fetches them through the matching getters; no method here validates or combines values. Booleans
 * start false and object fields null until set, and collections passed in are kept as the same
 * instances.
 */
package com.adventnet.zoho.websheet.model.response.holder;

import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;
import com.adventnet.zoho.websheet.model.response.data.FormBean;
import com.adventnet.zoho.websheet.model.response.data.ImportBean;
import com.adventnet.zoho.websheet.model.response.data.PivotBean;
import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;
import com.adventnet.zoho.websheet.model.response.helper.DocumentSettingsWrapper;
import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DocumentResponseHolder {
    /**
     * The four generate flags are read back through getters without that prefix, e.g.
     * setRowHeaderDefinitions(true) makes getRowHeaderDefinitions() return true.
     */
    private boolean generateRowHeaderDefinitions;

    private boolean generateColHeaderDefinitions;

    private boolean generateUserMeta;

    private boolean generateCellStylesDefinitions;

    private boolean isRevertVesion;

    private boolean isContainsOleObj;

    /**
     * Starts false, like the other booleans; it is read back through isForcedReloadTile rather
     * than a getter matching its own name.
     */
    private boolean isReloadTile = false;

    private List<SheetWrapper> sheetWrapper;

    private NamedRangeWrapper namedRangeWrapper;

    private DocumentMetaBean documentMetaBean;

    private ActiveInfoBean activeInfoBean;

    private ActionIdentifierBean actionIdentifierBean;

    private HashSet<String> faultySheets;

    private PivotBean pivotBean;

    private FormBean formBean;

    /**
     * Maps a string key to a set of strings; setNewlyCreatedStyles stores the caller's HashMap and
     * getNewlyCreatedstylesKeyInfo returns that same instance.
     */
    private HashMap<String, Set<String>> newlyCreatedstylesKeyInfo;

    private Map<String,Map<String,String>> syncStyleNames;

    private VersionInfoBean versionInfoBean;

    public void setVersionInfoBean(VersionInfoBean versionInfoBean){
        this.versionInfoBean = versionInfoBean;
    }

    public VersionInfoBean getVersionInfoBean(){
        return this.versionInfoBean;
    }
    /**
     * Spelled as it stands; paired with isRevertVesion, which returns the last value set, or false
     * if never set.
     */
    public void setRevertVesion(boolean isRevertVesion) {
        this.isRevertVesion = isRevertVesion;
    }
    
    public boolean isForcedReloadTile() {
        return this.isReloadTile;
 	}

    /**
     * Sets the value that isForcedReloadTile reports.
     */
    public void setReloadTile(boolean isReloadTile) {
        this.isReloadTile = isReloadTile;
    }

    public void setOleObj(boolean isOleObject) {
        isContainsOleObj = isOleObject;
    }

    public void setSheetWrapper(List<SheetWrapper> sheetWrapper) {
        this.sheetWrapper = sheetWrapper;
    }

    public void setNewlyCreatedStyles(HashMap<String, Set<String>> newlyCreatedstylesKeyInfo) {
        this.newlyCreatedstylesKeyInfo = newlyCreatedstylesKeyInfo;
    }

    public void setRowHeaderDefinitions(boolean generate) {
        this.generateRowHeaderDefinitions = generate;
    }

    public void setColHeaderDefinitions(boolean generate) {
        this.generateColHeaderDefinitions = generate;
    }

    public void setDocumentMeta(DocumentMetaBean documentMetaBean) {
        this.documentMetaBean = documentMetaBean;
    }

    /**
     * Only records the switch; getUserMeta returns it unchanged.
     */
    public void setUserMeta(boolean generate) {
        this.generateUserMeta = generate;
    }

    public void setDocumentSettingsWrapper(DocumentSettingsWrapper documentSettings) {
        
    }
    public void setCellStylesDefinitions(boolean generate) {
        this.generateCellStylesDefinitions = generate;
    }
    
    public void setActiveInfoBean(ActiveInfoBean activeInfo)
    {
        this.activeInfoBean = activeInfo;
    }

    /**
     * Stores into actionIdentifierBean, which is read back through getActiveIdetifierBean, spelled
     * differently from this setter.
     */
    public void setActiveIdentifierBean(ActionIdentifierBean actionIdentifierBean) {
        this.actionIdentifierBean = actionIdentifierBean;
    }

    /**
     * Stores the caller's set itself, so later edits to it show through getFaultySheets.
     */
    public void setFaultySheets(HashSet<String> faultySheets) {
        this.faultySheets = faultySheets;
    }

    public void setFormBean(FormBean formBean) {
        this.formBean = formBean;
    }

    public void setPivotBean(PivotBean pivotBean) {
        this.pivotBean = pivotBean;
    }

    /**
     * Returns the list given to setSheetWrapper, or null if it was never set.
     */
    public List<SheetWrapper> getSheetWrapper() {
        return this.sheetWrapper;
    }

    public void setImportBeans(List<ImportBean> wrappedBean) {

    }

    public HashMap<String, Set<String>> getNewlyCreatedstylesKeyInfo() {
        return newlyCreatedstylesKeyInfo;
    }

    public boolean getRowHeaderDefinitions() {
        return generateRowHeaderDefinitions;
    }

    public boolean getColHeaderDefinitions() {
        return generateColHeaderDefinitions;
    }

    public DocumentMetaBean getDocumentMeta() {
        return this.documentMetaBean;
    }

    public boolean getUserMeta() {
        return generateUserMeta;
    }

    public boolean getCellStylesDefinitions() {
        return generateCellStylesDefinitions;
    }

    public Map<String, Map<String, String>> getSyncStyleNames() { return syncStyleNames; }

    public ActiveInfoBean getActiveInfoBean()
    {
        return this.activeInfoBean;
    }

    /**
     * Returns the bean stored by setActiveIdentifierBean, or null.
     */
    public ActionIdentifierBean getActiveIdetifierBean()
    {
        return this.actionIdentifierBean;
    }

    public HashSet<String> getFaultySheets() {
        return this.faultySheets;
    }

    public FormBean getFormBean() {
        return this.formBean;
    }

    public PivotBean getPivotBean() {
        return this.pivotBean;
    }

    public boolean isRevertVesion() {
        return isRevertVesion;
    }

    public boolean isContainsOleObj() {
        return isContainsOleObj;
    }	
    /**
     * A second call replaces the stored wrapper; getNamedRangeWrapper returns the latest one.
     */
    public void setNamedRangeWrapper(NamedRangeWrapper namedRangeWrapper) {
        this.namedRangeWrapper = namedRangeWrapper;
    }

    public NamedRangeWrapper getNamedRangeWrapper() {
        return this.namedRangeWrapper;
    }
}
