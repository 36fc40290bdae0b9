/*
 * Gives a custom recycler view no headers and one footer, a centred progress spinner, shown only
 * while the current task list model says more pages remain. The footer view is built once when the
 * object is created and handed back for every footer request.
 */
package com.zoho.creator.a.approval

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.zoho.creator.a.approval.ApprovalTasksViewModel.ApprovalTaskListModel
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerViewHeaderFooterHelper
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerViewHeaderFooterHelper.ItemType

class ApprovalTasksListHeaderFooterImpl(context: Context, var approvalTaskListModel: ApprovalTaskListModel) : CustomRecyclerViewHeaderFooterHelper {
    private val reloadLayout: View = getReloadFooter(context)

    /**
     * Reads isLastReached on every call, so replacing approvalTaskListModel or changing its flag
     * shows or hides the footer the next time the list asks.
     */
    override fun getFooterCount(): Int =
        if (!approvalTaskListModel.isLastReached) {
            1
        } else 0
    override fun getHeaderCount(): Int =
        0

    override fun getViewType(itemType: ItemType, index: Int): Int {
        // The footer is the only extra item, so every slot gets the same view type.
        return 6000
    }

    override fun getView(itemType: ItemType, index: Int): View {
        // Any header request throws, which matches getHeaderCount returning 0.
        return if (itemType === ItemType.FOOTER) {
            reloadLayout
        } else throw IllegalStateException("Unsupported Header/Footer")
    }

    /**
     * The footer has no per-position content, so there is nothing to bind.
     */
    override fun onBindView(holder: View, index: Int) {
    }

    companion object {
        fun getReloadFooter(context: Context): View {
            val density = context.resources.displayMetrics.density
            // At density 2.0 this gives 32 px padding and a 30 px spinner.
            val padding = (16 * density).toInt()
            val pb_size = (15 * density).toInt()
            val layout = LinearLayout(context)
            layout.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layout.setPadding(padding, padding, padding, padding)
            val progressBar = ProgressBar(context)
            progressBar.layoutParams = LinearLayout.LayoutParams(pb_size, pb_size)
            layout.addView(progressBar)
            layout.gravity = Gravity.CENTER
            return layout
        }
    }

}
