/*
 * Opens the offline components screen from the dashboard options item. After 500 ms,
 * OfflineComponentsClickRunnable removes the item's compound drawables.
 */
package com.zoho.creator.a

import android.view.View

import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * Listener class for the offline components item in DashboardOptionsFragment
 */
internal class OfflineComponentsClickListener (val fragment : DashboardOptionsFragment, val offlineComponentsItemTextView : ZCCustomTextView) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intentForOffline = DashboardOptionsActivity.getIntentForOffline(fragment.context)
        fragment.startActivity(intentForOffline)
        offlineComponentsItemTextView.postDelayed(OfflineComponentsClickRunnable(this), 500)
    }
}
