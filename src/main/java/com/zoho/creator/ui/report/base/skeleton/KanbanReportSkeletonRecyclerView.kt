/*
 * A RecyclerView that shows a fixed set of skeleton placeholder items for a kanban report once it
 * is inflated. If the context has no theme details, no adapter is set and nothing is shown.
 */
package com.zoho.creator.ui.report.base.skeleton

import android.content.Context
import android.util.AttributeSet
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.skeletonlayout.SkeletonRecyclerView
import com.zoho.creator.ui.base.theme.findThemeDetails
import unnamed.SkeletonAdapter
import unnamed.SkeletonOrchestrator

internal class KanbanReportSkeletonRecyclerView(context: Context, attrs: AttributeSet?): SkeletonRecyclerView(context, attrs) {
    private val zohoTheme = context.findThemeDetails()
    private val skeletonItemCount: Int = 8
    private val orchestrator = SkeletonOrchestrator()

    override fun onFinishInflate() {
        super.onFinishInflate()
        if(zohoTheme==null) return

        setPadding(0,0,0,ZCBaseUtil.dpToPxInt(context,10))
        // Eight placeholder items share a single orchestrator created with the view.
        val adapter = SkeletonAdapter(skeletonItemCount,orchestrator)
        setAdapter(adapter)
    }

}
