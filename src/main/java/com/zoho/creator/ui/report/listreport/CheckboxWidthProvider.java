/*
 * Gives the width to reserve for a checkbox column in the list report. The pixel width is read
 * once from the tableview_checkbox_width dimension at construction, and getCheckboxColumnWidth
 * returns it or 0 depending on the fragment's adapter and report data.
 */
package com.zoho.creator.ui.report.listreport;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.HorizontalScrollController;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ReportRecordsLoader;

public final class CheckboxWidthProvider implements HorizontalScrollController {
    public final int checkboxWidth;
    public final ListReportFragment2 fragment;

    public CheckboxWidthProvider(ListReportFragment2 listReportFragment2) {
        this.fragment = listReportFragment2;
        Context context = listReportFragment2.fragmentContext;
        if (context != null) {
            // getDimension returns float pixels and the cast truncates, e.g. 48.6 becomes 48.
            // fragmentContext must be set before construction.
            this.checkboxWidth = (int) context.getResources().getDimension(R.dimen.tableview_checkbox_width);
        } else {
            Intrinsics.throwUninitializedProperty("fragmentContext");
            throw null;
        }
    }

    public final int getCheckboxColumnWidth() {
        ListReportFragment2 listReportFragment = this.fragment;
        RecyclerView recyclerView = listReportFragment.recyclerView;
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            ListReportAdapter listReportAdapter = adapter instanceof ListReportAdapter ? (ListReportAdapter) adapter : null;
            if (listReportAdapter != null) {
                ReportRecordsLoader reportData = (ReportRecordsLoader) listReportFragment.getViewModel().getReportData();
                // Any one of these gives 0: an adapter that is not a ListReportAdapter, missing
                // report data, selection animating, selection mode, or an iframe report.
                if (reportData != null && !listReportAdapter.animateSelection && !listReportAdapter.selectionMode && !reportData.isIframeReport) {
                    return this.checkboxWidth;
                }
            }
            return 0;
        }
        Intrinsics.throwUninitializedProperty("recyclerView");
        throw null;
    }
}
