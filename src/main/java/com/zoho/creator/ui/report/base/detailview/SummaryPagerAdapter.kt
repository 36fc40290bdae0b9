/*
 * Feeds a ViewPager2 with one DetailViewFragment per loaded record. While the view model reports
 * that not all records are loaded, it adds a trailing EmptyFragment placeholder. Item IDs are
 * record positions, with -1 for the placeholder, so FragmentStateAdapter can tell which fragments
 * it keeps still belong to the data.
 */
package com.zoho.creator.ui.report.base.detailview

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.viewmodels.RecordSummaryViewModel

class SummaryPagerAdapter(
    private val fragment: Fragment,
    private val viewModel: RecordSummaryViewModel,
    private val actionHandler: ReportActionHandler,
    private val layoutBuilderHelper: LayoutBuilderHelper,
    private val report: ZCReport,
    private val records: List<ZCRecord>
) : FragmentStateAdapter(fragment) {

    companion object {
        private const val PLACEHOLDER_ITEM_ID = -1L
    }

    /**
     * With 5 records and more pending, the count is 6: positions 0 to 4 map to IDs 0 to 4, and
     * position 5 maps to -1.
     */
    override fun getItemId(position: Int): Long {
        return if (position == records.size) PLACEHOLDER_ITEM_ID else position.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Once all records are loaded, the placeholder ID is no longer contained, so its fragment
        // is dropped.
        return if (itemId == PLACEHOLDER_ITEM_ID) !viewModel.isAllRecordsLoaded else itemId >= 0 && itemId < records.size
    }

    override fun getItemCount(): Int {
        return if (viewModel.isAllRecordsLoaded) records.size else records.size + 1
    }

    override fun createFragment(position: Int): Fragment {
        // The position one past the last record is the placeholder page.
        val fragment = if (position == records.size) EmptyFragment(viewModel) else {
            val zcReport = viewModel.reportFromLiveData as ZCReport
            val subFormReportProperties = viewModel.getSubFormReportProperties()
            val zcRecord = records.get(position)
            // Passes a one-based page number, and the total record count only when all records are
            // loaded; otherwise it passes -1.
            val detailViewFragment = DetailViewFragment(
                viewModel, zcReport, subFormReportProperties, zcRecord, actionHandler, layoutBuilderHelper,
                position + 1, if (viewModel.isAllRecordsLoaded) viewModel.totalRecordsCount else -1
            )

            detailViewFragment.setOfflineFlow(viewModel.isOfflineFlow)

            // getAndResetCommentId is called for every detail fragment this adapter creates.
            detailViewFragment.setCommentId(viewModel.getAndResetCommentId())

            detailViewFragment
        }

        return fragment
    }
}
