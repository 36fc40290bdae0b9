/*
 * Declares extra editor view operations and gives no implementation of them. Callers reach it
 * through ViewControllerPreview.getAssistorObj. Several methods take the current SheetPreview, and
 * showOleObjectError takes the main controller as its argument.
 */
package com.zoho.sheet.android.integration.editor.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;

public interface  ViewControllerAssistorPreview {
    boolean isZIAVisible();
    /**
     * The String it returns has the same type as the second argument of showCalendarFab and
     * showTimeFab, so one result can be passed to either.
     */
    String getCellFormatType(SheetPreview sheetRenderManager);
    void updateGridOnSizeChange(boolean toUpdate);
    void showCalendarFab(SheetPreview sheetRenderManager,String CellForamtType);
    void showTimeFab(SheetPreview sheetRenderManager,String CellForamtType);
    void enableSaveToMyAccount(View section);
    /**
     * Marking the parameter final only stops an implementation from reassigning it. Callers see no
     * difference.
     */
    void sendOurPresence(final boolean isCurrUserAlone);
    void triggerHapticFeedback(long duration);
    void performCallOperations(String action, final String appId, final Uri data);
    void  traverseLink(String linkToTraverse);
    void updateCellStyle(SheetPreview sheet);
    void checkForCellType(SheetPreview sheet);
    /**
     * Takes the same three values as ViewControllerPreview.dispatchActivityResult, so an
     * implementation can pass them on unchanged.
     */
    void receivedFilterActivityResult(int requestcode, int resultcode, Intent data);
    void showDataValidationMessage(String message);
    boolean isSaveDialogShown();
    void showSaveToMyAccSnackBar();
    void showVersionRevertMessage();
    void showOleObjectError(ViewControllerPreview viewControllerInterface);
}
