/*
 * View holder for a record-list group header row, holding a nullable text view reference that
 * starts out null.
 */
package com.zoho.creator.ui.report.base.quickview

import android.view.View

import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.ui.base.ZCCustomTextView

internal class RecordListAdapterHeaderViewHolder constructor(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
    var groupHeaderTextView: ZCCustomTextView? = null
}
