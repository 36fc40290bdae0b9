/*
 * Opens the aggregate summary for the report fragment. A new AggregateSummaryFragment gets a
 * Bundle filled by putReportArguments and is placed into aggregate_summary_container through the
 * fragment's child fragment manager. The fragment's DrawerLayout view is then called with n(5).
 */
package com.zoho.creator.ui.report.listreport;

import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import unnamed.AggregateSummaryFragment;
import unnamed.AggregateSummaryHost;
import kotlin.jvm.internal.Intrinsics;

public final class AggregateSummaryOpener implements AggregateSummaryHost {
    public final ListReportFragment2 fragment;

    public AggregateSummaryOpener(ListReportFragment2 listReportFragment2) {
        this.fragment = listReportFragment2;
    }

    @Override
    public final void showAggregateSummary() {
        AggregateSummaryFragment aggregateSummaryFragment = new AggregateSummaryFragment();
        Bundle bundle = new Bundle();
        ListReportFragment2 listReportFragment2 = this.fragment;
        // Arguments are set before the transaction is built, so the summary fragment has them when
        // it is created.
        listReportFragment2.putReportArguments(bundle);
        aggregateSummaryFragment.setArguments(bundle);
        FragmentManager childFragmentManager = listReportFragment2.getChildFragmentManager();
        childFragmentManager.getClass();
        BackStackRecord transaction = new BackStackRecord(childFragmentManager);
        transaction.f(R.id.aggregate_summary_container, aggregateSummaryFragment, null);
        transaction.k(true, true);
        // The transaction has already been issued at this point; a null fragmentView then ends the
        // call in throw null.
        DrawerLayout drawerLayout = listReportFragment2.fragmentView;
        if (drawerLayout != null) {
            drawerLayout.n(5);
        } else {
            Intrinsics.throwUninitializedProperty("fragmentView");
            throw null;
        }
    }
}
