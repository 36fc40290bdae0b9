/*
 * Retry callbacks for a list report's footer. onStart retries only when the device is online: it
 * sets the footer adapter's hasLoadMore, clears hasNetworkError, redraws whatever adapter the
 * fragment's recyclerView holds, then asks the fragment to refresh its records. Offline it shows
 * the no-network toast and loads nothing. onStop refreshes the records with no connectivity check.
 */
package com.zoho.creator.ui.report.listreport;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCBaseUtil;

import unnamed.LoadRetryCallbacks;
import unnamed.MediaUtils2;
import unnamed.RecordListingFooterAdapter;
import unnamed.ToastUtil;

public final class AdapterRefreshListener implements LoadRetryCallbacks {
    public final RecordListingFooterAdapter dataSource;
    public final ListReportFragment2 fragment;

    public AdapterRefreshListener(ListReportFragment2 listReportFragment2, RecordListingFooterAdapter footerAdapter) {
        this.fragment = listReportFragment2;
        this.dataSource = footerAdapter;
    }

    @Override
    public final void onStart() {
        ListReportFragment2 listReportFragment2 = this.fragment;
        Context context = listReportFragment2.fragmentContext;
        // fragmentContext must already be set, and so must recyclerView on the online path; a null
        // one ends the call in throw null, so it never returns normally.
        if (context != null) {
            if (ZCBaseUtil.isOnlineMode(context)) {
                RecordListingFooterAdapter recordListingFooterAdapter = this.dataSource;
                recordListingFooterAdapter.hasLoadMore = true;
                recordListingFooterAdapter.hasNetworkError = false;
                RecyclerView recyclerView = listReportFragment2.recyclerView;
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        // The redraw comes after the flag changes so rebound rows read the new
                        // footer state, and before refreshRecords starts the reload.
                        adapter.notifyDataSetChanged();
                    }
                    listReportFragment2.refreshRecords();
                    return;
                }
                MediaUtils2.throwUninitializedProperty("recyclerView");
                throw null;
            }
            Context context2 = listReportFragment2.fragmentContext;
            if (context2 != null) {
                ToastUtil.showToast(context2.getResources(), R.string.commonerror_nonetwork, context2, 0);
            } else {
                MediaUtils2.throwUninitializedProperty("fragmentContext");
                throw null;
            }
        } else {
            MediaUtils2.throwUninitializedProperty("fragmentContext");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        this.fragment.refreshRecords();
    }
}
