/*
 * Contract for a server clip entry: ids for the resource and sheet, an action code, a sheet name
 * that can be replaced, and a snackbar hook with a flag saying whether one should be shown.
 */
package com.zoho.sheet.android.integration.editor.model.serverclip;

import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;

public interface ServerClipPreview {
    String getResourceId();

    String getRsid();

    void setSheetName(String sheetName);

    String getSheetName();

    int getAction();

    String getSheetId();

    void makeSnackbar(ViewControllerPreview viewController, String message, WorkbookPreview workbook, String action);

    boolean shouldDisplaySnackbar();
}
