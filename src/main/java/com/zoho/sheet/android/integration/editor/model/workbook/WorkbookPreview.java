/*
 * Contract for the client-side model of an open workbook. It covers the permission flags, the
 * active and visited sheets, sheet lifecycle by id, and column, row and cell styles. It also
 * covers named expressions, pivots, formula selections, locale and currency data, and
 * collaboration state. CountryCurrencyListPreview looks an implementation up through
 * ZSheetContainerPreview and feeds it the regional, popular, all-currency and country maps through
 * the matching setters. NullException is the checked exception caught around that lookup.
 */
package com.zoho.sheet.android.integration.editor.model.workbook;

import com.adventnet.zoho.websheet.model.Workbook;
import com.zoho.sheet.android.integration.doclisting.share.CollaboratorInfoPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.NamedExpressionPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.PivotPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface WorkbookPreview {

    /**
     * Pivots are added and modified with source and destination ranges, but removal is addressed
     * by sheet id alone.
     */
    public void addPivot(String sheetId, WRangePreview<PivotPreview> sourceRange, WRangePreview<PivotPreview> destinationRange);

    public void removePivot(String sheetId);

    public void modifyPivot(String sheetId, WRangePreview sourceRange, WRangePreview destinationRange);

    public void addNamedExpression(NamedExpressionPreview namedExpression);

    public void deleteNamedExpression(String name);

    /**
     * One call covers renaming, visibility and expression changes, with isAdd as a flag passed
     * alongside.
     */
    public void modifyNamedExpression(String oldName, int visibility, String expression, boolean isAdd);

    public boolean isEditable();

    public long getExecutedActionId();

    /**
     * Action ids are longs, set and read back through this pair.
     */
    public void setExecutedActionId(long actionId);

    public void addColumnStyle(String columnStyle, int d);

    public void addRowStyle(String rowStyle, int d);

    /**
     * Unlike the column and row variants, adding a cell style is declared to throw.
     */
    public void addCellStyle(String key, String styleName) throws Exception;

    /**
     * Permission flags are passed in as ints but read back as booleans through isEditable and
     * isSharable.
     */
    public void setIsEditable(int isEditable);

    public void setIsDocOwner(int isDocOwner);

    public void setIsCommentable(int isCommentable);

    public void setIsSharable(int isSharable);

    public void instantiateSheet(String sheetId);

    public void setActiveSheet(String sheetId);

    public SheetPreview getActiveSheet();

    /**
     * Visited state is tracked per sheet id, separately from the active sheet.
     */
    public boolean isSheetVisited(String sheetId);

    public void setSheetVisited(String sheetId);

    public String getActiveSheetId();

    /**
     * Hide and unhide both take a backup flag; unhide also takes the position and tab color to
     * restore.
     */
    public void hideSheet(String sheetId, String sheetName, boolean backup);

    public void unhideSheet(String sheetId, String sheetName, int position, String tabColor, boolean backup);

    public String getResourceId();

    public boolean isOpen();

    public void setIsOpen(boolean isOpen);

    public String getWorkbookName();

    public String getTabId();

    public void setTabId(String tabId);

    public void setTabcolor(String sheetId, String tabColor);

    public void setWorkbookName(String workbookName);

    public void setModifiedTime(long time);

    public void setAccessType(String accessType);

    public String getAccessType();

    public String getAccessIdentity();

    public void setAccessIdentity(String access);

    public void setResponseKey(String responseKey);

    public String getResponseKey();

    public boolean isSharable();

    public List<SheetPropertiesPreview> getSheetList();

    public ArrayList<SheetPropertiesPreview> getOrderedSheetPropertiesList();

    /**
     * Exposes the engine's own Workbook type from the websheet model, not a preview wrapper.
     */
    public Workbook getEngineWorkbook();

    public boolean isSheetFaulty(String sheetId);

    public void setSheetFaulty(String sheetId);

    /**
     * The init methods take raw JSON or untyped objects and are declared to throw.
     */
    public void initSheetList(JSONArray sheetList) throws JSONException;

    public void initColumnStyles(Object columnStyles) throws Exception;

    public void initRowStyles(Object columnStyles) throws Exception;

    public void initCellStyles(Object columnStyles) throws Exception;

    public void initNamedExpressions(JSONArray namedExpressions) throws JSONException;

    public void initPivot(JSONObject pivots) throws JSONException;

    public void setDocumentPath(String docPath);

    public void setDocumentExtension(String extension);

    public void setSharedUserInfo(ArrayList<CollaboratorInfoPreview> array);

    public ArrayList<CollaboratorInfoPreview> getSharedUserInfo();

    public void setEnableEdit(boolean flag);

    public boolean isEditEnabled();

    public void clearAllFormulaSelection();

    public void removeFormulaSelection(Integer id);

    /**
     * Formula selections are keyed by Integer id; the range returned here is the one later found
     * by getRangeById and removed by removeFormulaSelection.
     */
    public RangePreview<SelectionPropsPreview> addFormulaSelection(RangePreview range, Integer id, String value);

    public RangePreview<SelectionPropsPreview> getRangeById(Integer id);

    public void setLanguage(String language);

    public void setCountry(String country);

    public String getLanguage();

    public String getCountry();

    public void setCollabId(String id);

    public String getCollabId();

    public void setSeparator(String separator);

    public void setDecimalSeparator(String decimalSeparator);

    /**
     * The four currency and country setters take maps keyed by country code, as built by
     * CountryCurrencyListPreview.
     */
    public void setCountryList(Map<String, String> countryList);

    public void setAllCurrencies(Map<String, String> allCurrencies);

    public void setRemoteMode(boolean remoteMode);

    public void setPopularCurrencies(Map<String, String> popularCurrencies);

    public void setRegionalList(Map<String, String> regionalList);

    public String getPivotId(String sheetId, RangePreview range);

    public int getColumnDimension(String sheetId);

    public int getRowDimension(String sheetId);

    public boolean isRemote();

    public boolean isCollabJoined();

    public void setCollabJoined(boolean isCollabJoined);

    /**
     * Default formats take a locale string next to the value.
     */
    public void setDefaultDateFormat(String dateFormat, String locale);

    public void setDefaultTimeZone(String timeZone);

    public void setDefaultRegionalFormat(String locale);

    public String getDocId();

    public void setDocId(String docId);

    /**
     * Per-sheet queries and locks are addressed by sheet id.
     */
    public boolean sheetHasPivot(String sheetId);
    public void lockSheet(String sheetId);
    public void unlockSheet(String sheetId);
    public boolean isLocked(String sheetId);
    public CellStylePreview getCellStyle(String cellStyleName);
    public String getMappedStyleName(String shadowCellStyleName);
    public void syncCellStyles(String key, String value);
    public void syncRowStyle(String key, String value);
    public void syncColumnStyle(String key, String value);
    /**
     * Sheet operations by id; getSheetId maps a display name back to an id.
     */
    public void addSheet(String sheetId, String sheetName, int sheetPosition, String tabColor, boolean isHidden);
    public void removeSheet(String sheetId);
    public SheetPreview getSheet(String sheetId);
    public void renameSheet(String sheetId, String newName);
    public void moveSheet(String sheetId, int destinationPosition);
    public String getSheetId(String sheetName);

    /**
     * A boolean toggle with a matching getter.
     */
    public void enableClientFirstOperation(boolean enable);
    public boolean isClientFirstOperationEnabled();

    /**
     * Nested in an interface, so it is implicitly public and static; it carries only a message.
     */
    class NullException extends Exception {

        public NullException(String message) {
            super(message);
        }
    }
}
