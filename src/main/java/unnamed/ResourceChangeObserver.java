/*
 * Observer for the workspace list resource: each update hides or shows the loading view, fills the
 * recycler view with a workspace adapter on success, and routes errors to
 * ZCBaseUtil.handleErrorResponse in one of two layouts. It reads the fragment's activity and view
 * model at update time, so both must be set before the first update arrives.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

public final class ResourceChangeObserver implements Observer2 {
    public final RelativeLayout loadingView;
    public final WorkspaceChooserFragment fragment;
    public final CustomRecyclerView recyclerView;
    public final View rootView;
    public final RelativeLayout contentLayout;

    public ResourceChangeObserver(RelativeLayout relativeLayout, WorkspaceChooserFragment workspaceChooserFragment, CustomRecyclerView customRecyclerView, View view, RelativeLayout relativeLayout2) {
        this.loadingView = relativeLayout;
        this.fragment = workspaceChooserFragment;
        this.recyclerView = customRecyclerView;
        this.rootView = view;
        this.contentLayout = relativeLayout2;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        ResourceStatus resourceStatus = resource.status;
        AsyncProperties asyncProperties = resource.properties;
        ErrorInfo errorInfo = resource.error;
        RelativeLayout loadingView = this.loadingView;
        // Any status other than LOADING hides the loading view (8 is View.GONE) before the branch
        // runs.
        if (resourceStatus != ResourceStatus.LOADING) {
            loadingView.setVisibility(8);
        }
        WorkspaceChooserFragment workspaceChooserFragment = this.fragment;
        int ordinal = resource.status.ordinal();
        // Ordinal 0 takes the success path and treats data as a WorkspaceList.
        if (ordinal == 0) {
            Object obj2 = resource.data;
            WorkspaceList workspaceList = (WorkspaceList) obj2;
            ZCBaseActivity zCBaseActivity = workspaceChooserFragment.mActivity;
            if (zCBaseActivity != null) {
                WorkspaceChooserViewModel viewModel = workspaceChooserFragment.viewModel;
                if (viewModel == null) {
                    // A missing view model is reported through Checks.throwUninitialized; the
                    // throw null after it keeps the branch from continuing if that call returns.
                    Checks.throwUninitialized("viewModel");
                    throw null;
                }
                // The adapter starts from the view model's current selection, and its click
                // listener is given both the fragment and the adapter.
                WorkspaceAdapter adapter = new WorkspaceAdapter(zCBaseActivity, workspaceList.items, viewModel.selection);
                adapter.itemClickListener = new WorkspaceClickListener(workspaceChooserFragment, adapter);
                this.recyclerView.setAdapter(adapter);
                return;
            }
            Checks.throwUninitialized("mActivity");
            throw null;
        } else if (ordinal != 1) {
            if (ordinal != 2) {
                Exhaustive.fail();
            } else {
                loadingView.setVisibility(0);
            }
        } else if (errorInfo.errorCode == 5) {
            ZCBaseActivity zCBaseActivity2 = workspaceChooserFragment.mActivity;
            if (zCBaseActivity2 != null) {
                ZCBaseUtil.handleErrorResponse(zCBaseActivity2, workspaceChooserFragment, (RelativeLayout) this.rootView.findViewById(R.id.relativelayoutformessagedisplay), errorInfo, asyncProperties);
            } else {
                Checks.throwUninitialized("mActivity");
                throw null;
            }
        } else {
            ZCBaseActivity zCBaseActivity3 = workspaceChooserFragment.mActivity;
            if (zCBaseActivity3 != null) {
                ZCBaseUtil.handleErrorResponse(zCBaseActivity3, workspaceChooserFragment, this.contentLayout, errorInfo, asyncProperties);
            } else {
                Checks.throwUninitialized("mActivity");
                throw null;
            }
        }
    }
}
