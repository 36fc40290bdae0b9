/*
 * Retry callbacks for a list report footer. When online, onStart updates the footer adapter's
 * flags, hands the result of updateFlags to the adapter's animator when there is one, and
 * refreshes from the server. Offline it only shows the no-network toast. onStop refreshes from the
 * server without checking connectivity.
 */
package com.zoho.creator.ui.report.listreport;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.LinkedHashMap;

import unnamed.LoadRetryCallbacks;
import unnamed.MediaUtils2;
import unnamed.MultiRoleHolder;
import unnamed.RecordListingFooterAdapter;
import unnamed.ToastUtil;

public final class ReportReloadListener implements LoadRetryCallbacks {
    public final RecordListingFooterAdapter dataSource;
    public final ListReportFragment parentFragment;

    public ReportReloadListener(ListReportFragment listReportFragment, RecordListingFooterAdapter footerAdapter) {
        this.parentFragment = listReportFragment;
        this.dataSource = footerAdapter;
    }

    @Override
    public final void onStart() {
        ListReportFragment listReportFragment = this.parentFragment;
        if (ZCBaseUtil.isOnlineMode(listReportFragment.P1())) {
            RecordListingFooterAdapter recordListingFooterAdapter = this.dataSource;
            LinkedHashMap updateFlags = recordListingFooterAdapter.updateFlags(true, false, recordListingFooterAdapter.hasSearchButton);
            MultiRoleHolder animator = recordListingFooterAdapter.animator;
            // The flags change whether or not animator is null; without an animator nothing is
            // notified here, and the refresh still runs.
            if (animator != null) {
                animator.notifyItemChanges(updateFlags);
            }
            listReportFragment.refreshFromServer();
            return;
        }
        // fragmentContext must be set on the offline path; a null value ends the call in throw
        // null.
        Context context = listReportFragment.fragmentContext;
        if (context != null) {
            ToastUtil.showToast(context.getResources(), R.string.commonerror_nonetwork, context, 0);
        } else {
            MediaUtils2.throwUninitializedProperty("fragmentContext");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        this.parentFragment.refreshFromServer();
    }
}
