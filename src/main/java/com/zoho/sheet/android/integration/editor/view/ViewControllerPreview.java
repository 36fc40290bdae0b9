/*
 * Declares the main editor view controller's contract without implementing it. It covers lifecycle
 * hooks, key and keyboard handling, edit-mode queries, network and permission callbacks, and
 * document-state queries. It also has getters for the grid, context menu, bottom bar, formula bar,
 * appbar, OLE and assistor controllers. Methods that act on one sheet take a SheetPreview. More
 * operations sit behind the object that getAssistorObj returns.
 */
package com.zoho.sheet.android.integration.editor.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.zoho.sheet.android.integration.editor.PermissionGrantedListenerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.userAction.SwitchSheetActionPreview;
import com.zoho.sheet.android.integration.editor.view.appbar.AppbarControllerPreview;
import com.zoho.sheet.android.integration.editor.view.bottombar.BottomBarControllerPreview;
import com.zoho.sheet.android.integration.editor.view.contextmenu.ContextMenuControllerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.FBControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.GridControllerPreview;
import com.zoho.sheet.android.integration.editor.view.ole.controller.OleControllerPreview;

public interface ViewControllerPreview {
    /**
     * The boolean result follows the shape of Android's key dispatch methods, where true reports
     * the event as handled.
     */
    boolean dispatchKeyEvent(KeyEvent keyEvent);
    void dispatchOnPause();
    void dispatchOnResume();
    void restoreState(Bundle savedInstanceState);
    void saveStateOnRotation(Bundle bundle);
    boolean backPressed();
    void notifyVersionRevert();
    void showKeyboard(EditText editText);
    void hideKeyboard(IBinder iBinder);
    void setEditMode(SheetPreview sheetRenderManager, boolean editMode);
    GridControllerPreview getGridController();
    /**
     * Returns void and takes a SheetSwitchListener, so the outcome of the switch comes back
     * through that listener and not as a return value.
     */
    void sendSheetswitchRequest(String newSheetName, SwitchSheetActionPreview.SheetSwitchListener sheetSwitchListener);
    ContextMenuControllerPreview getContextMenuController();
    BottomBarControllerPreview getBottomBarController();
    FBControllerPreview getFormulaBarController();
    /**
     * Declares the checked WorkbookPreview.NullException, so each caller must catch it or declare
     * it again.
     */
    void updateViews() throws WorkbookPreview.NullException;
    int getDocumentState();

    void initLoading();

    void onDestroy();
    AppbarControllerPreview getAppbarController();
    /**
     * Has the same shape as Activity.runOnUiThread, so code that holds only this interface can
     * still schedule view work.
     */
    void runOnUiThread(Runnable runnable);
    FragmentManager getSupportFragmentManager();
    int getTapCount();
    void onViolateDataValidation(String source);
    boolean isDocumentEditingEnabled();
    boolean isInEditMode();
    boolean isInFormulaEditMode();
    void onNetworkConnected();
    void onDocumentLoadingFinished();
    void onNetworkLost();
    /**
     * Both permission requests return void and take a PermissionGrantedListenerPreview, so the
     * grant has to arrive later through that callback.
     */
    void requestStorageAccessPermission(PermissionGrantedListenerPreview permissionGrantedListener);
    void requestContactsPermission(PermissionGrantedListenerPreview permissionGrantedListener);
    /**
     * Has the same signature as ViewControllerAssistorPreview.triggerHapticFeedback, so an
     * implementation can delegate the call to its assistor.
     */
    void triggerHapticFeedback(long duration);
    void onActiveSheetDeleted(String sheetname, boolean isSheetDeleted);
    void setSheetCopied(boolean isCurrent, String SheetName);
    void dispatchActivityResult(int requestCode, int resultCode, Intent data);
    void updateDocumentEditState();
    boolean isFullscreen();
    OleControllerPreview getOleController();
    /**
     * Returns the companion interface, whose showOleObjectError takes a ViewControllerPreview such
     * as this one.
     */
    ViewControllerAssistorPreview getAssistorObj();
}
