/*
 * Runnable that fetches cell data for the visible part of the active sheet. Each instance carries
 * a counter, and run does work only while that counter still equals
 * SheetDetailsPreview.fetchDataCounter, so a newer scheduled fetch turns older ones into no-ops.
 * When current and online, it computes the scroll ranges, flags whether any are incomplete, and
 * sends them through FetchDataActionPreview. Its grid callback redraws the canvas on the UI thread
 * unless scrolling is in progress, and it prefetches further data when editing is enabled. The
 * context is cast to EditorActivityPreview in the callback, so it must be that activity.
 */
package com.zoho.sheet.android.integration.editor.network;

import android.content.Context;

import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.userAction.FetchDataActionPreview;
import com.zoho.sheet.android.integration.editor.userAction.GridListenerPreview;
import com.zoho.sheet.android.integration.editor.userAction.PreFetchDataActionPreview;
import com.zoho.sheet.android.integration.editor.view.grid.CanvasCellViewPreview;
import com.zoho.sheet.android.integration.editor.view.grid.CustomViewPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import org.json.JSONArray;
import org.json.JSONException;

public class TimerPreview implements Runnable {
    SheetDetailsPreview sheetDetails;
    int counter;
    JSONArray ranges;
    String sheetId;
    WorkbookPreview workbook;
    SheetPreview sheet;
    Context context;
    long fetchStartTime;

    /**
     * The sheet is captured from the workbook's active sheet here, so a later sheet switch does
     * not change which sheet this instance fetches for.
     */
    public TimerPreview(final Context context, int counter, String rid, String sheetId, String title, SheetDetailsPreview sheetDetails, final WorkbookPreview workbook, CanvasCellViewPreview cell) {
        this.context = context;
        this.counter = counter;
        this.rid = rid;
        this.sheetId = sheetId;
        this.sheetDetails = sheetDetails;
        this.workbook = workbook;
        sheet = workbook.getActiveSheet();
        workbook.getActiveSheet().getDataObject();
    }

    String rid;

    @Override
    public void run() {
        if (ZSheetContainerPreview.getIsOffline(rid)) {
            return;
        }

        // Debounce check: if fetchDataCounter has moved to 5, an instance created with 4 returns
        // without fetching and only the instance holding 5 proceeds.
        if (SheetDetailsPreview.fetchDataCounter == counter) {
            fetchStartTime = System.currentTimeMillis();

            ZSLoggerPreview.LOGD("tag123", "Run for fetchdata " + counter);

            ranges = GridUtilsPreview.getScrollRanges(sheet, sheetDetails, false);

            // No request is sent when the visible area yields no ranges.
            if (ranges.length() > 0) {
                boolean hasIncomplete = false;
                for (int i = 0; i < ranges.length(); i++) {
                    try {
                        // Any range carrying a "missed" or "cfMissed" key marks the request as
                        // incomplete, and the first match ends the scan.
                        if (ranges.getJSONObject(i).has("missed")
                                || ranges.getJSONObject(i).has("cfMissed")) {
                            hasIncomplete = true;
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                FetchDataActionPreview fetchData = new FetchDataActionPreview();
                fetchData.fetchData(sheetDetails.getViewControl(), rid, sheetId, ranges.toString(), hasIncomplete);
                fetchData.setGridListener(new GridListenerPreview() {

                    @Override
                    public void updateGrid() {

                        // The elapsed time since run started, measured from fetchStartTime, is
                        // only logged.
                        long s = System.currentTimeMillis();
                        ZSLoggerPreview.LOGD("tag", "Fetchdata >> updateData before " + (s - fetchStartTime));
                        // While the grid is scrolling the redraw is skipped here, so the refresh
                        // waits for the next update.
                        if (!CustomViewPreview.isScrolling) {
                            ((EditorActivityPreview) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sheetDetails.getViewControl().getGridController().getCanvasCellView().updateGridInfo();
                                }
                            });
                        }
                        ZSLoggerPreview.LOGD("tag", " updateGrid Fetchdata >> updateData after onData " + (System.currentTimeMillis() - s));
                        // The prefetch does not depend on scrolling. It passes the sheet captured
                        // at construction together with the name of whichever sheet is active when
                        // the callback fires.
                        if (workbook.isEditEnabled())
                            PreFetchDataActionPreview.preFetchData(sheet, sheetDetails, sheetDetails.getViewControl(), workbook.getResourceId(), workbook.getActiveSheet().getAssociatedName());
                    }
                });

            }
        }
    }
}
