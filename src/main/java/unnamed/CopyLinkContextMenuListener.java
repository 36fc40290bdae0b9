/*
 * Adds a copy-link entry to the detail view's context menu only when the fragment in
 * fragment_place is a RecordsDetailFragment whose view model result is a Report with no linked
 * record and whose session has no request. Any other fragment, a non-Report result, or a Report
 * with either value set leaves the menu unchanged.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity;

public final class CopyLinkContextMenuListener implements View.OnCreateContextMenuListener {
    public final DetailViewListActivity this$0;

    public CopyLinkContextMenuListener(DetailViewListActivity detailViewListActivity) {
        this.this$0 = detailViewListActivity;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        int i = DetailViewListActivity.DEFAULT_INDEX;
        DetailViewListActivity detailViewListActivity = this.this$0;
        // The fragment is looked up by container id each time the menu opens, so it reflects
        // whichever fragment is shown at that moment.
        androidx.fragment.app.Fragment fragment = detailViewListActivity.getSupportFragmentManager().D(R.id.fragment_place);
        if (fragment instanceof RecordsDetailFragment) {
            RecordsDetailFragment recordsDetailFragment = (RecordsDetailFragment) fragment;
            ReportViewModel reportViewModel = recordsDetailFragment.viewModel;
            // An unset viewModel throws through throwUninitializedProperty; the throw null after
            // it is reached only if that call returns.
            if (reportViewModel == null) {
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            }
            ReportResult data = reportViewModel.getResult();
            // A null result or any other result type leaves the menu unchanged.
            Report report = data instanceof Report ? (Report) data : null;
            if (report != null) {
                SessionViewModel sessionViewModel = recordsDetailFragment.viewModel;
                if (sessionViewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // Both conditions must hold; a pending request or a linked record hides the entry.
                if (sessionViewModel.request == null && report.linkedRecord == null) {
                    contextMenu.add(0, R.id.copy_link_menu, 0, detailViewListActivity.getResources().getString(R.string.ui_label_copylink));
                }
            }
        }
    }
}
