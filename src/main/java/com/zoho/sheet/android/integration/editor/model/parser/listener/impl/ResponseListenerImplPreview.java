/*
 * Applies parsed server responses to a WorkbookPreview and tells the editor about the changes
 * through an EditorInteractorPreview. Each update method reads numeric string keys from a
 * JSONObject and writes the values into the workbook through its setters or its add, remove, sync
 * and init methods. For sheet, lock, action-id, revert and OLE changes, it then calls the matching
 * interactor callback. The workbook is fixed at construction, but the interactor is set later
 * through setDoucmentInteractor, which must run before any method that calls it. In the sheet,
 * lock, style, pivot and named-range methods the keys are tested in an else-if chain, so only the
 * first key present in a response is handled.
 */
package com.zoho.sheet.android.integration.editor.model.parser.listener.impl;

import android.util.Log;

import com.zoho.sheet.android.integration.doclisting.share.CollaboratorInfoPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.parser.listener.ResponseListenerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.NamedExpressionPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.PivotPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.EditorInteractorPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseListenerImplPreview implements ResponseListenerPreview {

    /**
     * The tag is taken from the interface, not this class, so log lines from here appear under the
     * ResponseListenerPreview name.
     */
    private static final String TAG = ResponseListenerPreview.class.getSimpleName();

    /**
     * Receives every model write made here; it is assigned only in the constructor.
     */
    private WorkbookPreview workbook;

    /**
     * Stays null until setDoucmentInteractor is called, so any method that calls it throws a
     * NullPointerException if it runs before then.
     */
    private EditorInteractorPreview editorInteractor;

    public ResponseListenerImplPreview(WorkbookPreview workbook) {
        this.workbook = workbook;
    }

    @Override
    public void setDoucmentInteractor(EditorInteractorPreview editorInteractor) {
        this.editorInteractor = editorInteractor;
    }

    @Override
    public void onCompleteUpdate() {
        // Forwards the end-of-update signal to the editor without touching the workbook.
        this.editorInteractor.onCompleteUpdate();
    }

    @Override
    public void updateLocaleInfo(JSONObject json) throws JSONException {
        // response keys are numeric codes sent by the server
        if (json.has(Integer.toString(219))) {
            // Re-parses the value's string form, so the nested locale data is read the same way
            // whether the server sent it as a JSON object or as a JSON-encoded string.
            JSONObject locale = new JSONObject(json.get(Integer.toString(219)).toString());
            if (locale.has(Integer.toString(145))) {
                workbook.setLanguage(locale.getString(Integer.toString(145)));
            }
            if (locale.has(Integer.toString(146))) {
                workbook.setCountry(locale.getString(Integer.toString(146)));
            }
            if (locale.has(Integer.toString(143))) {
                workbook.setSeparator(locale.getString(Integer.toString(143)));
            }
            if (locale.has(Integer.toString(144))) {
                workbook.setDecimalSeparator(locale.getString(Integer.toString(144)));
            }
            if (locale.has(Integer.toString(221))) {
                workbook.setDefaultTimeZone(locale.getString(Integer.toString(221)));
            }
            // The date format is set only when both keys are present; a response with just one of
            // them leaves the default date format unchanged.
            if (locale.has(Integer.toString(226)) && locale.has(Integer.toString(227))) {
                workbook.setDefaultDateFormat(locale.getString(Integer.toString(226)), locale.getString(Integer.toString(227)));
            }
            if (locale.has(Integer.toString(300))) {
                workbook.setDefaultRegionalFormat(locale.getString(Integer.toString(300)));
            }
        }
    }

    @Override
    public void updateDocumentMeta(JSONObject json) throws JSONException {
        if (json.has(Integer.toString(24))) {
            workbook.setWorkbookName(json.getString(Integer.toString(24)));
        }
        if (json.has(Integer.toString(109))) {
            // getInt also accepts numeric strings, so a value of "1" or 1 gives the same result; a
            // non-numeric value throws JSONException.
            workbook.setIsEditable(json.getInt(Integer.toString(109)));
        }
        if (json.has(Integer.toString(110))) {
            workbook.setIsSharable(json.getInt(Integer.toString(110)));
        }
        if (json.has(Integer.toString(294))) {
            workbook.setIsCommentable(json.getInt(Integer.toString(294)));
        }
        if (json.has(Integer.toString(112))) {
            // getString returns the text of a numeric value too, and Long.valueOf parses it; text
            // that is not a whole number throws NumberFormatException out of this method.
            workbook.setModifiedTime(Long.valueOf(json.getString(Integer.toString(112))));
        }
        if (json.has(Integer.toString(145))) {
            // Language, country and separator can also be set by updateLocaleInfo, so whichever of
            // the two methods runs later decides the stored value.
            workbook.setLanguage(json.getString(Integer.toString(145)));
        }
        if (json.has(Integer.toString(146))) {
            workbook.setCountry(json.getString(Integer.toString(146)));
        }
        if (json.has(Integer.toString(143))) {
            workbook.setSeparator(json.getString(Integer.toString(143)));
        }
        if (json.has(Integer.toString(225))) {
            workbook.setIsDocOwner(json.getInt(Integer.toString(225)));
        }
        if (json.has(Integer.toString(287))) {
            workbook.setTabId(json.getString(Integer.toString(287)));
        }

        // Collaborator data is handled last, after all scalar fields have been written.
        if (json.has(Integer.toString(237))) {
            JSONObject collaboratorData = json.getJSONObject(Integer.toString(237));
            updateSharedUserInfo(collaboratorData);
        }

    }

    /**
     * Builds one collaborator record per entry in the nested email array and adds it to the list
     * returned by getSharedUserInfo. Entries already in that list are kept, so calling this twice
     * with the same data adds the entries twice.
     */
    private void updateSharedUserInfo(JSONObject collaboratorData) throws JSONException {
        ArrayList<CollaboratorInfoPreview> sharedUserInfo = workbook.getSharedUserInfo();
        if (collaboratorData.has(Integer.toString(239))) {
            JSONObject adminData = collaboratorData.getJSONObject(Integer.toString(239));
            if (adminData.has(Integer.toString(270))) {
                JSONArray arrayEmail = adminData.getJSONArray(Integer.toString(270));
                // These values are reset for each entry, so an entry without "name", "id" or
                // "email" passes null for that value.
                for (int index = 0; index < arrayEmail.length(); index++) {
                    String name=null ,email =null ,ownerId= null;
                    JSONObject emailObj = arrayEmail.getJSONObject(index);
                    if (emailObj.has("name")){
                        name = emailObj.getString("name");
                    }
                    if (emailObj.has("id")){
                        ownerId = emailObj.getString("id");
                    }
                    if (emailObj.has("email")){
                        email = emailObj.getString("email");
                    }
                    // Only name, email and id vary between entries; the -1 and "A" arguments are
                    // the same for every record built here.
                    CollaboratorInfoPreview collaboratorInfo = new CollaboratorInfoPreview(name, email, -1, "A", ownerId);
                    sharedUserInfo.add(collaboratorInfo);
                }
            }
        }
        // The same list object that was read and extended is passed back, even when no entries
        // were found.
        workbook.setSharedUserInfo(sharedUserInfo);
    }

    @Override
    public void updateActionIdentifier(JSONObject json) throws JSONException {
        // Keys 95 and 93 are read after this one, so when one of them is also present it
        // overwrites the id stored here. For example, with 116 = 10 and 95 = 12 the stored id is
        // 12.
        if (json.has(Integer.toString(116))) {
            workbook.setExecutedActionId(json.getLong(Integer.toString(116)));
        }
        // Key 95 takes precedence over 93; when both are present, 93 is ignored. Only these two
        // keys update the logger banner.
        if (json.has(Integer.toString(95))) {
            workbook.setExecutedActionId(json.getLong(Integer.toString(95)));
            // The banner text and the stored id both read the id with getLong.
            editorInteractor.updateLoggerBanner("" + json.getLong(Integer.toString(95)));
        } else if (json.has(Integer.toString(93))) {
            workbook.setExecutedActionId(json.getLong(Integer.toString(93)));
            editorInteractor.updateLoggerBanner("" + json.getLong(Integer.toString(93)));
        }
    }

    @Override
    public void updateUserInfo(JSONObject json) throws Exception {
        // A null response is tolerated here, unlike the other update methods, which dereference
        // json directly.
        if (json != null && json.has(Integer.toString(34))) {
            // The same user id is written to two places: the profile looked up by this workbook's
            // resource id, and the shared SpreadsheetHolderPreview instance.
            ZSheetContainerPreview.getUserProfile(workbook.getResourceId()).setUserZuid(json.getString(Integer.toString(34)));
            SpreadsheetHolderPreview.getInstance().setUserZuid(json.getString(Integer.toString(34)));
        }
    }

    @Override
    public void updateActiveSheet(JSONObject json) throws Exception {

        if (json.has(Integer.toString(22))) {
            workbook.setActiveSheet(json.getString(Integer.toString(22)));
        }

    }

    @Override
    public void updateProtectedSheets(JSONObject json) throws JSONException {
        ZSLoggerPreview.LOGD(TAG, "updateProtectedSheets " + json);
        if (json.has(Integer.toString(76))) {
            JSONArray r = json.getJSONArray(Integer.toString(76));

            for (int i = 0; i < r.length(); i++) {

                JSONArray t = r.getJSONArray(i);
                // A row needs a second item equal to 1 to lock its sheet. Rows such as ["s1", 0]
                // or ["s1"] are skipped, and this branch never unlocks a sheet.
                if ((t.length() > 1) && (t.getInt(1) == 1)) {
                    workbook.lockSheet(t.getString(0));
                }
            }
            // The editor is refreshed once, after the whole list is applied, instead of once per
            // sheet.
            editorInteractor.protectedSheetsRefresh();
        } else if (json.has(Integer.toString(45))) {
            JSONArray obj = json.getJSONArray(Integer.toString(45));
            for (int i = 0; i < obj.length(); i++) {
                JSONArray msg = obj.getJSONArray(i);
                if ((msg.length() > 1) && (msg.getInt(1) == 1)) {
                    workbook.lockSheet(msg.getString(0));
                }
                // This callback runs for every row in the array, including rows whose sheet was
                // not locked by the check above.
                editorInteractor.onSheetLocked(msg.getString(0));
            }
        } else if (json.has(Integer.toString(46))) {
            JSONArray obj = json.getJSONArray(Integer.toString(46));
            for (int i = 0; i < obj.length(); i++) {
                JSONArray msg = obj.getJSONArray(i);
                // Each row needs at least two items or getInt(1) throws. For example, ["s1", 1]
                // locks s1, and ["s2", 0] unlocks s2, with a matching callback for each.
                if (msg.getInt(1) == 1) {
                    workbook.lockSheet(msg.getString(0));
                    editorInteractor.onSheetLocked(msg.getString(0));
                } else {
                    workbook.unlockSheet(msg.getString(0));
                    editorInteractor.onSheetUnlocked(msg.getString(0));
                }
            }

        } else if (json.has(Integer.toString(47))) {

            JSONArray obj = json.getJSONArray(Integer.toString(47));
            for (int i = 0; i < obj.length(); i++) {
                JSONArray msg = obj.getJSONArray(i);
                // Every row in this branch unlocks its sheet, whatever other items it holds.
                workbook.unlockSheet(msg.getString(0));
                editorInteractor.onSheetUnlocked(msg.getString(0));
            }
        }
    }

    @Override
    public void updateWorksheets(JSONObject json) throws Exception {
        ZSLoggerPreview.LOGD(TAG, "updateWorksheets " + json);
        if (json.has(Integer.toString(76))) {
            JSONArray r = json.getJSONArray(Integer.toString(76));
            // The whole sheet list is handed to the workbook in one call, with no interactor
            // callback.
            workbook.initSheetList(r);
        } else if (json.has(Integer.toString(48))) {
            JSONArray obj = json.getJSONArray(Integer.toString(48));
            for (int i = 0; i < obj.length(); i++) {
                JSONArray msg = obj.getJSONArray(i);
                // Rows with five or more items pass items 3 and 4. Shorter rows fall back to ""
                // and false, but they still need three items for getInt(2).
                if (msg.length() > 4) {
                    workbook.addSheet(msg.getString(0), msg.getString(1), msg.getInt(2), msg.getString(3), msg.getBoolean(4));
                } else {
                    workbook.addSheet(msg.getString(0), msg.getString(1), msg.getInt(2), "", false);
                }

                // The editor is notified per sheet, after the workbook has the new sheet.
                editorInteractor.onSheetInserted(msg.getString(0));
            }
        } else if (json.has(Integer.toString(49))) { //REMOVED
            JSONArray obj = json.getJSONArray(Integer.toString(49));
            for (int i = 0; i < obj.length(); i++) {
                JSONArray msg = obj.getJSONArray(i);
                String associatedSheet = msg.getString(0);
                boolean isActiveSheet = false;
                // Only the deleted sheet's name and whether it matches the current active sheet's
                // associated name go to the editor; the workbook itself is not changed in this
                // branch.
                if (workbook.getActiveSheet().getAssociatedName().equals(associatedSheet)) {
                    isActiveSheet = true;
                }
                editorInteractor.onSheetDeleted(associatedSheet,isActiveSheet);
            }
        } else if (json.has(Integer.toString(52))) { //MOVED
            JSONArray obj = json.getJSONArray(Integer.toString(52));
            for (int i = 0; i < obj.length(); i++) {
                JSONArray msg = obj.getJSONArray(i);
                // Item 1 of each row is not read; the sheet name comes from item 0 and the new
                // position from item 2. Rows with fewer than three items are skipped.
                if (msg.length() > 2) {
                    workbook.moveSheet(msg.getString(0), msg.getInt(2));
                    editorInteractor.onSheetMove(msg.getString(0), msg.getInt(2));
                }
            }

        } else if (json.has(Integer.toString(53))) { //RENAMED
            JSONArray obj = json.getJSONArray(Integer.toString(53));
            for (int i = 0; i < obj.length(); i++) {
                JSONArray msg = obj.getJSONArray(i);
                // Item 0 is the sheet's current name and item 1 the new one; both go to the
                // workbook and then to the editor.
                if (msg.length() > 1) {
                    workbook.renameSheet(msg.getString(0), msg.getString(1));
                    editorInteractor.onSheetRenamed(msg.getString(0), msg.getString(1));
                }
            }
        } else if (json.has(Integer.toString(54))) {
            JSONArray obj = json.getJSONArray(Integer.toString(54));
            for (int i = 0; i < obj.length(); i++) {
                JSONArray msg = obj.getJSONArray(i);
                // The colour comes from item 3, so a row needs four items; items 1 and 2 are not
                // read.
                if (msg.length() > 3) {
                    workbook.setTabcolor(msg.getString(0), msg.getString(3));
                    editorInteractor.onSheetTabColorChanged(msg.getString(0), msg.getString(3));
                }
            }

        } else if (json.has(Integer.toString(250))) {

            JSONArray response = json.getJSONArray(Integer.toString(250));
            ZSLoggerPreview.LOGD(" HIDE SHEET ", " Response " + response);
            for (int i = 0; i < response.length(); i++) {
                JSONArray msg = response.getJSONArray(i);
                if (msg.length() > 4) {
                    boolean isActiveSheet = false;
                    String associatedSheet = msg.getString(0);
                    // The active-sheet check runs before hideSheet, so it compares against the
                    // active sheet as it was before this row was applied.
                    if (workbook.getActiveSheet().getAssociatedName().equals(associatedSheet)) {
                        isActiveSheet = true;
                    }
                    workbook.hideSheet(msg.getString(0), msg.getString(1), msg.getBoolean(4));
                    editorInteractor.onSheetHidden(associatedSheet,isActiveSheet);
                }
            }
        } else if (json.has(Integer.toString(251))) { //UNHIDDEN

            JSONArray response = json.getJSONArray(Integer.toString(251));
            // The array has one slot per row; a slot stays null when its row has fewer than five
            // items, and those nulls are passed on to the editor.
            String[] associatedSheetNames = new String[response.length()];

            for (int i = 0; i < response.length(); i++) {
                JSONArray msg = response.getJSONArray(i);
                // Rows with five or more items are unhidden using items 0 to 4; shorter rows are
                // skipped.
                if (msg.length() > 4) {
                    workbook.unhideSheet(msg.getString(0), msg.getString(1), msg.getInt(2), msg.getString(3), msg.getBoolean(4));
                    associatedSheetNames[i] = msg.getString(0);
                }
            }

            // The editor gets a single callback with all names after the loop, not one callback
            // per sheet.
            editorInteractor.onSheetUnHidden(associatedSheetNames);

        }
    }

    @Override
    public void updateCellStyleDefinition(JSONObject json) throws Exception {
        // Key 76 replaces the definitions with the whole object. Key 80 adds entries one by one,
        // and key 79 syncs entries one by one; only the first of these keys that is present is
        // used.
        if (json.has(Integer.toString(76))) {
            workbook.initCellStyles(json.getJSONObject(Integer.toString(76)));
        } else if (json.has(Integer.toString(80))) {
            // Each key of the object is a style id, and its value is passed on as a string.
            JSONObject m = json.getJSONObject(Integer.toString(80));
            @SuppressWarnings("unchecked")
            Iterator<String> i = m.keys();
            while (i.hasNext()) {
                String id = i.next();
                workbook.addCellStyle(id, m.getString(id));
            }
        } else if (json.has(Integer.toString(79))) {
            JSONObject m = json.getJSONObject(Integer.toString(79));
            @SuppressWarnings("unchecked")
            Iterator<String> i = m.keys();
            while (i.hasNext()) {
                String id = i.next();
                // getString returns a nested object or array as its JSON text, so syncCellStyles
                // receives the text form of whatever value the server sent.
                String cs = m.getString(id);
                workbook.syncCellStyles(id, cs);
            }
        }

    }

    @Override
    public void updateRowStylesDefinition(JSONObject json) throws Exception {
        // Same three-key scheme as the cell styles, but added row style values are read with
        // getInt, so a non-numeric value throws JSONException.
        if (json.has(Integer.toString(76))) {
            workbook.initRowStyles(json.getJSONObject(Integer.toString(76)));
        } else if (json.has(Integer.toString(80))) {
            JSONObject m = json.getJSONObject(Integer.toString(80));
            @SuppressWarnings("unchecked")
            Iterator<String> i = m.keys();
            while (i.hasNext()) {
                String id = i.next();
                workbook.addRowStyle(id, m.getInt(id));
            }
        } else if (json.has(Integer.toString(79))) {
            JSONObject m = json.getJSONObject(Integer.toString(79));
            @SuppressWarnings("unchecked")
            Iterator<String> i = m.keys();
            while (i.hasNext()) {
                String id = i.next();
                String cs = m.getString(id);
                workbook.syncRowStyle(id, cs);
            }
        }
    }

    @Override
    public void updateColumnStyleDefinition(JSONObject json) throws Exception {
        // Same scheme as the row styles: key 80 values must be numeric, while key 79 values are
        // passed on as strings.
        if (json.has(Integer.toString(76))) {
            workbook.initColumnStyles(json.getJSONObject(Integer.toString(76)));
        } else if (json.has(Integer.toString(80))) {
            JSONObject m = json.getJSONObject(Integer.toString(80));
            @SuppressWarnings("unchecked")
            Iterator<String> i = m.keys();
            while (i.hasNext()) {
                String id = i.next();
                workbook.addColumnStyle(id, m.getInt(id));
            }
        } else if (json.has(Integer.toString(79))) {
            JSONObject m = json.getJSONObject(Integer.toString(79));
            @SuppressWarnings("unchecked")
            Iterator<String> i = m.keys();
            while (i.hasNext()) {
                String id = i.next();
                String cs = m.getString(id);
                workbook.syncColumnStyle(id, cs);
            }
        }
    }

    @Override
    public void updateFaultySheets(JSONObject json) throws JSONException {

        // Key 21 must be present; without it getJSONArray throws JSONException out of this method.
        // Each array item is taken as one sheet name.
        JSONArray obj = json.getJSONArray(Integer.toString(21));
        for (int i = 0; i < obj.length(); i++) {
            workbook.setSheetFaulty(obj.getString(i));
        }
    }

    @Override
    public void updatePivotInfo(JSONObject json) {
        Log.d(TAG, "updatePivotInfo: "+json);
        if (json.has(Integer.toString(76))) {
            // Each branch catches JSONException on its own and only logs it, so a malformed
            // response never leaves this method as an exception. In the add and modify branches,
            // one bad entry ends the loop, so the remaining entries are not applied.
            try {
                JSONObject meta = json.getJSONObject(Integer.toString(76));
                workbook.initPivot(meta);
            } catch (JSONException e) {
                ZSLoggerPreview.LOGD("updatePivotInfo:", e.getMessage());
            }
        } else if (json.has(Integer.toString(45))) {
            ZSLoggerPreview.LOGD(TAG, "updatePivotInfo PIVOT ADD");
            try {
                JSONObject obj = json.getJSONObject(Integer.toString(45));
                @SuppressWarnings("unchecked")
                Iterator<String> i = obj.keys();
                while (i.hasNext()) {
                    String id = i.next();
                    JSONObject dataap = obj.getJSONObject(id);
                    JSONArray sri = dataap.getJSONArray(Integer.toString(107));
                    JSONArray pra = dataap.getJSONArray(Integer.toString(108));
                    // Both arrays need at least five items: a string followed by four ints. For
                    // example, ["s1", 0, 0, 9, 3] becomes a range built from "s1", 0, 0, 9 and 3.
                    // Entries with shorter arrays are skipped without error.
                    if (sri.length() > 4 && pra.length() > 4) {
                        workbook.addPivot(id, new WRangeImplPreview<PivotPreview>(sri.getString(0), sri.getInt(1), sri.getInt(2), sri.getInt(3), sri.getInt(4)), new WRangeImplPreview<PivotPreview>(pra.getString(0), pra.getInt(1), pra.getInt(2), pra.getInt(3), pra.getInt(4)));
                    }
                }
            } catch (JSONException e) {
                ZSLoggerPreview.LOGD("updatePivotInfo:", e.getMessage());
            }

        } else if (json.has(Integer.toString(49))) {
            ZSLoggerPreview.LOGD(TAG, "updatePivotInfo PIVOT REMOVE");
            try {
                JSONObject obj = json.getJSONObject(Integer.toString(49));
                @SuppressWarnings("unchecked")
                Iterator<String> i = obj.keys();
                while (i.hasNext()) {
                    // Only the keys of the object are read; each key is taken as a pivot id to
                    // remove, and its value is ignored.
                    workbook.removePivot(i.next());
                }
            } catch (JSONException e) {
                ZSLoggerPreview.LOGD("updatePivotInfo:", e.getMessage());
            }

        } else if (json.has(Integer.toString(46))) {
            ZSLoggerPreview.LOGD(TAG, "updatePivotInfo PIVOT MODIFY");
            try {
                JSONObject obj = json.getJSONObject(Integer.toString(46));
                @SuppressWarnings("unchecked")
                Iterator<String> i = obj.keys();
                while (i.hasNext()) {
                    String id = i.next();
                    JSONObject dataap = obj.getJSONObject(id);
                    JSONArray sri = dataap.getJSONArray(Integer.toString(107));
                    JSONArray pra = dataap.getJSONArray(Integer.toString(108));
                    if (sri.length() > 4 && pra.length() > 4) {
                        // Modification reads the same two arrays and applies the same five-item
                        // checks as the add branch above.
                        workbook.modifyPivot(id, new WRangeImplPreview<PivotPreview>(sri.getString(0), sri.getInt(1), sri.getInt(2), sri.getInt(3), sri.getInt(4)), new WRangeImplPreview<PivotPreview>(pra.getString(0), pra.getInt(1), pra.getInt(2), pra.getInt(3), pra.getInt(4)));
                    }
                }
            } catch (JSONException e) {
                ZSLoggerPreview.LOGD("updatePivotInfo:", e.getMessage());
            }

        }

    }

    @Override
    public void updateRevertVersion(boolean isSuccess) {

        // The revert result goes straight to the editor; the workbook is not touched.
        editorInteractor.isVersionReverted(isSuccess);
    }


    @Override
    public void updateNamedRanges(JSONObject json) {
        // One try block covers every branch, so a JSONException stops whichever branch is running
        // and is only logged.
        try {
            if (json.has(Integer.toString(76))) {
                ZSLoggerPreview.LOGD(TAG, "updateNamedRanges META" + json);
                JSONArray metaArray = json.getJSONArray(Integer.toString(76));
                workbook.initNamedExpressions(metaArray);
            } else if (json.has(Integer.toString(45))) {
                JSONArray addArray = json.getJSONArray(Integer.toString(45));
                ZSLoggerPreview.LOGD(TAG, "updateNamedRanges ADD " + addArray);
                for (int i = 0; i < addArray.length(); i++) {
                    JSONArray jArray = addArray.getJSONArray(i);
                    // An added entry needs at least three items, with item 2 being a JSON object;
                    // it is built with this workbook's resource id before it is added.
                    if (jArray.length() > 2) {
                        NamedExpressionPreview namedRange = new NamedExpressionPreview(workbook.getResourceId(), jArray.getString(0), jArray.getInt(1), jArray.getJSONObject(2));
                        workbook.addNamedExpression(namedRange);
                    }
                }
            } else if (json.has(Integer.toString(49))) {
                JSONArray addArray = json.getJSONArray(Integer.toString(49));
                ZSLoggerPreview.LOGD(TAG, "updateNamedRanges REMOVE " + addArray);
                for (int i = 0; i < addArray.length(); i++) {
                    JSONArray jArray = addArray.getJSONArray(i);
                    // Only item 0 of each row is read, as the name of the expression to delete.
                    workbook.deleteNamedExpression(jArray.getString(0));

                }
            } else if (json.has(Integer.toString(46))) {
                JSONArray addArray = json.getJSONArray(Integer.toString(46));
                ZSLoggerPreview.LOGD(TAG, "updateNamedRanges MODIFY " + addArray);
                for (int i = 0; i < addArray.length(); i++) {
                    JSONArray jArray = addArray.getJSONArray(i);
                    // A modified entry needs at least four items: a string, an int, a string and a
                    // boolean, which are passed in that order.
                    if (jArray.length() > 3) {
                        workbook.modifyNamedExpression(jArray.getString(0), jArray.getInt(1), jArray.getString(2), jArray.getBoolean(3));
                    }
                }
            }
        } catch (JSONException e) {
            ZSLoggerPreview.LOGD(TAG, "updateNamedRanges " + e);
        }
    }

    @Override
    public void updateDocId(String docid) {
        // The id is stored as given, with no check for null or empty values.
        workbook.setDocId(docid);
    }

    @Override
    public void updateAccessIdentity(String authtoken) {
        // The value is stored as given on the workbook.
        workbook.setAccessIdentity(authtoken);
    }

    @Override
    public void updateIsContainsOleObj(boolean isContainsOleObj) {
        // The flag goes straight to the editor and is not stored on the workbook.
        editorInteractor.isContainsOleObj(isContainsOleObj);
    }

    @Override
    public void updateServerClip(String serverclip ) {
        // Only writes a debug log line; the workbook and the interactor are left unchanged.
        ZSLoggerPreview.LOGD("COPYPASTE","updateServerClip");
    }
}
