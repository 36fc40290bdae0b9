/*
 * Supplies a single progress-bar footer to a custom RecyclerView header/footer helper, and no
 * headers. The footer view is inflated once, at construction. It is counted only while
 * notificationInfo reports that the last item has not been reached. Because notificationInfo is a
 * var, assigning a new info object changes the footer count on the next query.
 */
package com.zoho.creator.a.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.R
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerViewHeaderFooterHelper
import com.zoho.creator.framework.model.notification.ZCNotificationListInfo
import com.zoho.creator.ui.base.ZCBaseActivity

class NotificationAdapterFooterImpl(activity: ZCBaseActivity, private val recyclerView: RecyclerView, var notificationInfo: ZCNotificationListInfo) : CustomRecyclerViewHeaderFooterHelper {

    private lateinit var footerLayout:View
    private val activity: ZCBaseActivity


    companion object;

    init {
        this.activity = activity
        configure()
    }

    private fun configure(){
        // Inflating against recyclerView without attaching creates the layout params that are
        // changed two lines below.
        val footerView = LayoutInflater.from(activity).inflate(R.layout.layout_for_small_progressbar, recyclerView, false)
        this.footerLayout = footerView
        footerLayout.visibility = View.VISIBLE
        footerLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onBindView(view: View, position: Int) {

    }

    override fun getFooterCount(): Int {
        // For example, while more notifications remain, isLastReached is false and one footer is
        // counted; once it turns true, the count drops to 0.
        val footerCount  = if (!notificationInfo.isLastReached)
            1
        else
            0
        return footerCount
    }

    override fun getView(itemType: CustomRecyclerViewHeaderFooterHelper.ItemType, viewType: Int): View? {
        // Only view type 6001, the value getViewType returns, is served. Any other type throws
        // IllegalStateException.
        if (viewType == 6001){
          return  footerLayout
        }
        throw IllegalStateException()
    }

    override fun getHeaderCount(): Int {
        return 0
    }

    /**
     * Every position and item type maps to the same view type as the footer.
     */
    override fun getViewType(itemType: CustomRecyclerViewHeaderFooterHelper.ItemType, position: Int): Int {
        return 6001
    }

}
