package com.zoho.creator.ui.base

import android.app.Activity
import android.view.View

/**
 * The OK button of one dialog of ZCBaseUtil.showUrlListDialog: shows the next HTML of the list in a
 * new dialog, and once the list is done hands the click to the caller's listener.
 */
class UrlListDialogClickListener(
    private val remaining: List<String>,
    private val onListDone: View.OnClickListener,
    private val activity: Activity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (remaining.isNotEmpty()) {
            ZCBaseUtil.showUrlListDialog(activity, remaining, onListDone)
        } else {
            onListDone.onClick(view)
        }
    }
}
