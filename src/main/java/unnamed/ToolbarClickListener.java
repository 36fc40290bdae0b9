/*
 * Click listener for list-report controls, where the action code fixed at construction picks the
 * behaviour. All work goes through the fragment's recycler view, view model or refresh method.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.report.listreport.ListReportFragment;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final ListReportFragment fragment;

    public ToolbarClickListener(ListReportFragment listReportFragment, int i) {
        this.action = i;
        this.fragment = listReportFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 scrolls to the top, 1 opens report search, 2 toggles selection in bulk mode, and any
        // other value refreshes the list.
        switch (this.action) {
            case 0:
                // This assumes a LinearLayoutManager, since the cast throws for any other type.
                // For example, with first visible item 40 the code calls p0(15) and then s0(0);
                // with first visible item 10 only s0(0) runs.
                RecyclerView.LayoutManager layoutManager = this.fragment.getRecyclerView().getLayoutManager();
                // Jump close to the top first so the smooth scroll stays short
                if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() > 15) {
                    this.fragment.getRecyclerView().p0(15);
                }
                this.fragment.getRecyclerView().s0(0);
                return;
            case 1:
                ReportDescriptor report = (ReportDescriptor) this.fragment.getViewModel().currentReport();
                // With no current report the click does nothing. With a report but fragmentContext
                // not yet set, the call throws.
                if (report != null) {
                    Context context = this.fragment.fragmentContext;
                    if (context == null) {
                        RuntimeChecks.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    com.zoho.creator.ui.report.base.ReportSearchLauncher.launch(context, report);
                }
                return;
            case 2:
                RecordListAdapter recordListAdapter = (RecordListAdapter) this.fragment.getRecyclerView().getAdapter();
                // Acts only in bulk select mode. applySelection receives the negation of
                // isSelectionComplete(), so a complete selection leads to applySelection(false).
                // Every row is then rebound and the count is updated.
                if (recordListAdapter != null && recordListAdapter.bulkSelectMode) {
                    recordListAdapter.applySelection(!recordListAdapter.isSelectionComplete());
                    recordListAdapter.notifyDataSetChanged();
                    this.fragment.updateBulkSelectionCount();
                }
                return;
            default:
                this.fragment.refreshOnSwipe();
                return;
        }
    }
}
