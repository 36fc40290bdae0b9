/*
 * Declares the callbacks through which a parsed workbook response is handed out one section at a
 * time, each as a JSONObject, a String or a boolean. No call order is declared here. Each method
 * stands alone, and the implementation decides what to keep from its payload.
 */
package com.zoho.sheet.android.integration.editor.model.parser.listener;

import org.json.JSONException;
import org.json.JSONObject;

public interface WorkbookListenerPreview {
    /**
     * Callers must catch a general Exception here, but only JSONException for the methods that
     * declare that narrower type. updateNamedRanges and the String, boolean and remaining
     * JSONObject setters declare no checked exception.
     */
    void updateWorksheets(JSONObject worksheets) throws Exception;

    void updateActiveSheet(JSONObject activeSheetJson) throws Exception;

    void updateProtectedSheets(JSONObject protectedSheetsJson) throws JSONException;

    void updateNamedRanges(JSONObject ranegJson);

    void updateDocId(String docId);

    void updateColumnStyleDefinition(JSONObject colStyleDefJson) throws Exception;

    void updateRowStylesDefinition(JSONObject rowStylesDefJson) throws Exception;

    void updateCellStyleDefinition(JSONObject cellStyleDefinitionJson) throws Exception;

    void updateUserInfo(JSONObject userInfo) throws Exception;

    void updateActionIdentifier(JSONObject actionIdentifier) throws JSONException;

    void updateIsContainsOleObj(boolean isContainsOleObj);

    void updateAccessIdentity(String accessIdentity);

    void updateDocumentMeta(JSONObject documentMeta) throws JSONException;

    void updateLocaleInfo(JSONObject localeInfo) throws JSONException;

    void updateServerClip(String serverClip);

    void updatePivotInfo(JSONObject pivotInfo);

    void updateFaultySheets(JSONObject faultySheets) throws JSONException;

    void updateRevertVersion(boolean revertVersion);
}
