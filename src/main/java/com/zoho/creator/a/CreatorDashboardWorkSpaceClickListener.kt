/*
 * Reacts to a workspace being picked from the dashboard popup. It hides the app grid and
 * empty-state text, resets the view model filter and asks the view model to load that workspace's
 * apps from cache if available. It then marks the workspace current in the adapter, retitles the
 * action bar and dismisses the popup.
 */
package com.zoho.creator.a

import android.view.View
import android.widget.PopupWindow
import com.zoho.creator.a.dashboard.adapters.WorkSpaceListAdapter
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.ui.base.asyncProperties

class CreatorDashboardWorkSpaceClickListener(
    private val fragment: CreatorDashboardFragment,
    private val adapter: WorkSpaceListAdapter,
    private val popupWindow: PopupWindow
    
) : WorkSpaceListAdapter.OnItemClickListener {
    override fun onItemClick(workSpace: ZCWorkSpace) {
        val asyncProperties = fragment.viewModel.asyncProperties {
            progressbarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
            actionID = 3
            // Retry reloads the app list of this same workspace.
            retryFun = { fragment.retryAppListLoad(workSpace, true) }
        }
        fragment.gridView.visibility = View.GONE
        fragment.noAppsTextView.visibility = View.GONE
        fragment.viewModel.currentFilter = 1
        fragment.viewModel.fetchApplicationListFromCacheIfAvailable(workSpace, asyncProperties)

        adapter.currentWorkSpace = workSpace
        adapter.notifyDataSetChanged()
        fragment.actionBarTitleTextView!!.text = workSpace.getName()
        popupWindow.dismiss()
    }
}
