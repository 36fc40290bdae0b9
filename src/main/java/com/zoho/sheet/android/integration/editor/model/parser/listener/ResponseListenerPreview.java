/*
 * Extends the workbook callbacks with a completion signal and a setter that hands the listener an
 * EditorInteractorPreview.
 */
package com.zoho.sheet.android.integration.editor.model.parser.listener;

import com.zoho.sheet.android.integration.editor.view.grid.helper.EditorInteractorPreview;

public interface ResponseListenerPreview extends WorkbookListenerPreview {
    void onCompleteUpdate();
    void setDoucmentInteractor(EditorInteractorPreview editorInteractorPreview);
}
