/*
 * Switches the grid's active sheet. A sheet that was already visited is reused when possible;
 * otherwise the sheet is instantiated and its data fetched through a deferred fetch. The result is
 * reported through a SheetSwitchListener kept in a field, so each public entry point overwrites
 * the listener that any fetch still pending on the same instance will call. After a fetch, the
 * grid details are re-initialised on the UI thread.
 */
package com.zoho.sheet.android.integration.editor.userAction;

import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.CachedViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;

public class SwitchSheetActionPreview{

    ViewControllerPreview viewController;
    /**
     * Read by the fetch callback when it completes, not captured per call.
     */
    SheetSwitchListener switchlistener;
    public SwitchSheetActionPreview(ViewControllerPreview viewController) {
        this.viewController = viewController;
    }

    /**
     * Reports false for a null or empty id, for the sheet that is already active, or when the
     * workbook lookup fails. A visited, non-faulty sheet switches at once and reports true before
     * returning; a faulty or unvisited sheet reports later, from the UI thread, after its fetch.
     */
    public void switchSheet(final String resourceId, final String sheetId,SheetSwitchListener listener){

        viewController.getGridController().getSheetDetails().getDocumentActivity();
        this.switchlistener = listener;

        try {
            final WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            if (sheetId == null || sheetId.isEmpty() || workbook.getActiveSheetId().equals(sheetId)) {
                if (switchlistener != null) {
                    switchlistener.onSheetSwitched(false);
                }
                return;
            }

            if (workbook.isSheetVisited(sheetId)) {
                workbook.setActiveSheet(sheetId);
                SheetPreview sheet = workbook.getActiveSheet();
                if(sheet != null){
                    // Each re-entry replaces the sheet's last updated viewport with a new, empty
                    // boundaries object.
                    sheet.setLastUpdatedViewport(new CachedViewportBoundariesPreview());
                }

                // A faulty sheet is already set active above, yet it is re-instantiated and
                // fetched again; the fetch callback then sets it active once more.
                if (workbook.isSheetFaulty(sheetId)) {
                    createNewSheet(workbook, sheetId);
                    fetchSheetData(workbook, resourceId, sheetId);
                } else {
                    viewController.getGridController().getSheetDetails().init();
                    if (switchlistener != null) {
                        switchlistener.onSheetSwitched(true);
                    }
                }
            } else {
                createNewSheet(workbook, sheetId);
                fetchSheetData(workbook, resourceId, sheetId);
            }
        } catch (WorkbookPreview.NullException ex) {
            ex.printStackTrace();
            if (switchlistener != null) {
                switchlistener.onSheetSwitched(false);
            }
        }

    }

    private void createNewSheet(WorkbookPreview workbook, String associatedName) {
        workbook.instantiateSheet(associatedName);
    }

    private void fetchSheetData(WorkbookPreview workbook, String resourceId, String associatedName) {
        fetchSheetDetails(workbook, resourceId, associatedName);
    }

    /**
     * When the fetch completes, the active sheet is set again on the UI thread before init, so
     * init works with the freshly fetched sheet.
     */
    private void fetchSheetDetails(final WorkbookPreview workbook, String resourceId, final String associatedName) {

        DeferredFetchDataActionPreview deferredFetchDataActionPreview = new DeferredFetchDataActionPreview();
        deferredFetchDataActionPreview.setGridListener(new GridListenerPreview() {
            @Override
            public void updateGrid() {
                viewController.getGridController().getSheetDetails().getDocumentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        workbook.setActiveSheet(associatedName);
                        viewController.getGridController().getSheetDetails().init();
                        if (switchlistener != null) {
                            switchlistener.onSheetSwitched(true);
                        }
                    }
                });

            }
        });
        deferredFetchDataActionPreview.deferredFetchData(viewController,resourceId, associatedName,true, false,false);
    }

    /**
     * Skips the empty-id, already-active, visited and faulty checks: it always instantiates a
     * fresh sheet in the given workbook and fetches it. The listener is called only from the fetch
     * callback, with true.
     */
    public void switchUnvisitedInactiveSheet(WorkbookPreview workbook, String associatedName,SheetSwitchListener listener){
        this.switchlistener = listener;
        createNewSheet(workbook, associatedName);
        fetchSheetData(workbook, workbook.getResourceId(), associatedName);
    }

    public interface SheetSwitchListener{
        void onSheetSwitched(boolean success);
    }
}
