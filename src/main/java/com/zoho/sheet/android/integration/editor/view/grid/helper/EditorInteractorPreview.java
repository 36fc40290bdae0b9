/*
 * Declares the callbacks the model side uses to report edits to the editor UI, with
 * onCompleteUpdate marking the end of a batch. In EditorInteractorImplPreview, most sheet-level
 * callbacks only record state until onCompleteUpdate applies it on the UI thread. Image, button,
 * chart, context-menu and quick-function callbacks there update the UI directly.
 */
package com.zoho.sheet.android.integration.editor.view.grid.helper;

import com.zoho.sheet.android.integration.editor.model.workbook.ole.ButtonPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;

import java.util.List;

public interface EditorInteractorPreview{
    void onSheetInserted(String sheetId);

    void onSheetDeleted(String sheetIndex, boolean isActive);

    void onSheetMove(String sheetId, int pos);

    void onSheetRenamed(String sheetId, String newName);

    void updateGrid();

    /**
     * The implementation acts only when the given id matches the active sheet id.
     */
    void updateFreezePanes(String name);

    void refreshSelectionBox(String sheetId);

    void isContainsOleObj(boolean isContainsOleObj);

    void isVersionReverted(boolean isVersionReverted);

    void protectedSheetsRefresh();

    void onSheetLocked(String sheetId);

    void onSheetUnlocked(String sheetId);

    void updateLoggerBanner(String xaid);

    /**
     * Called after a batch's recording callbacks. In EditorInteractorImplPreview, this is the step
     * that applies them to the UI.
     */
    void onCompleteUpdate();

    void refreshContextMenu();

    void onMergeCellsUpdated(String sheetName);

    void refreshQuickFunctions();

    /**
     * When the boolean is true, the implementation tells the view controller about the active
     * sheet before its tab is hidden.
     */
    void onSheetHidden(String sheetId, boolean isActiveSheet);

    void onSheetUnHidden(String[] sheetIds);

    void onSheetTabColorChanged(String sheetId, String newTabColor);

    void updateActiveRange(String sheetName, RangePreview range);

    void initImageList(String sheetName, List<ImagePreview> list);

    void setChartData(String sheetName, List<ChartDataPreview> list);

    void onImageInserted(String sheetName, ImagePreview image);

    void onImageDeleted(String sheetName, int imageId);

    void onButtonDeleted(String sheetName, String buttonId);

    void onImageMoved(String sheetName, ImagePreview fromObj, ImagePreview toObj);

    void onImageResized(String sheetName, ImagePreview fromObj, ImagePreview toObj);

    void onImageReplaced(String sheetName, ImagePreview fromObj, ImagePreview toObj);

    void onButtonModified(String sheetName, ButtonPreview button);

    void modifyChart(String sheetName, ChartDataPreview modifiedData);

    void resizeChart(String sheetName, ChartDataPreview modifiedData);

    void deleteChart(String sheetName, String chartId);

    void moveChart(String sheetName, ChartDataPreview modifiedData);

    void insertChart(String sheetName, ChartDataPreview modifiedData);

    void editChart(String sheetName, String[] resSplit);
}
